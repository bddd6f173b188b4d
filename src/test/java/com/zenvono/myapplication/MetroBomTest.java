package com.zenvono.myapplication;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cysalix.mixc.MixcApplication;
import com.zenvono.library.SHQRLib;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.bean.MetroQrCodeInfo;
import com.zenvono.library.ble.CloudBomCard;
import com.zenvono.library.ui.bom.BomActivity;
import com.zenvono.library.ui.bom.InStationOverTimeActivity;
import com.zenvono.library.util.ApplicationHolder;
import com.zenvono.library.util.HexUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6: a code that entered a station six hours ago is settled through the fare adjustment's overtime page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class MetroBomTest extends MetroTestSupport {

    /** A card that entered station 0101 at gate 0002, the entry time moved back by the given seconds. */
    static String enteredCode(int secondsAgo) throws Exception {
        MetroQrCodeInfo info = new MetroQrCodeInfo();
        info.setBluetoothAddress("138000000030");
        info.setCardType("0001");
        info.setLocation("ffff");
        info.setFactor("12345678");
        info.setProcessKey("PK");
        info.setQrInterval(30);
        CloudBomCard.buildQrCode(info);
        byte[] gate = new byte[60];
        gate[2] = 0x01;
        gate[4] = 0x01;
        gate[5] = 0x01;
        gate[7] = 0x02;
        CloudBomCard.writeBack(gate);
        byte[] card = HexUtils.hexToBytes(CloudBomCard.getQrCode());
        int entered = HexUtils.getBeijingTimestamp() - secondsAgo;
        for (int i = 0; i < 4; i++) {
            card[33 + i] = (byte) (entered >>> (24 - 8 * i));
        }
        return HexUtils.bytesToHex(card);
    }

    @Test
    public void overtimeEntrySettledByFareAdjustment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.setApplication(app);
        SHQRLib.init(app, "上海", "13800000003");
        String code = enteredCode(6 * 60 * 60);

        ZenvoNoHelper.getInstance().startCloudBomPage(Robolectric.buildActivity(Activity.class).setup().get(), code);
        BomActivity bom = Robolectric.buildActivity(BomActivity.class, awaitStarted(BomActivity.class)).setup().get();
        bom.findViewById(R.id.vOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();

        InStationOverTimeActivity overtime = Robolectric.buildActivity(InStationOverTimeActivity.class,
                awaitStarted(InStationOverTimeActivity.class)).setup().get();
        awaitTrue(() -> texts(overtime.getWindow().getDecorView()).contains("进站站点：1号线·人民广场"));
        assertTrue(texts(overtime.getWindow().getDecorView()).contains("进站站点：1号线·人民广场"));
        overtime.findViewById(R.id.confirmBtn).performClick();
        awaitTrue(overtime::isFinishing);
        assertEquals("补票成功", ShadowToast.getTextOfLatestToast());
    }
}
