/*
 * Exercises fare adjustment against CloudBomCard's static card state and the stub server.
 * enteredCode builds a card's ride code, writes an entry back and moves the entry time in the code
 * bytes. openCannotLeave registers a metro user, opens the adjustment page with that code and
 * confirms the can't-leave option. An entry six hours old lands on the overtime page, one a minute
 * old on the entry-station picker, and after confirming the tests read station, gate and time from
 * CloudBomCard.cardData.
 */
package com.zenvono.myapplication;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.MetroRoutes;
import com.cysalix.stubserver.Store;
import com.zenvono.library.SHQRLib;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.bean.MetroQrCodeInfo;
import com.zenvono.library.ble.CloudBomCard;
import com.zenvono.library.ui.bom.BomActivity;
import com.zenvono.library.ui.bom.BomInActivity;
import com.zenvono.library.ui.bom.InStationOverTimeActivity;
import com.zenvono.library.util.ApplicationHolder;
import com.zenvono.library.util.HexUtils;
import com.zenvono.library.widget.dialogs.LinePickerDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Fare adjustment from the ride code's card. A code that entered a station six hours ago is settled on the
 * overtime page; one that cannot leave gets the entry station picked by line. The server writes the record the card gets back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class MetroBomTest extends MetroTestSupport {

    /** A card that entered station 0118 (徐家汇, line 1) at gate 0002, the entry time moved back by the given seconds. */
    static String enteredCode(int secondsAgo) throws Exception {
        MetroQrCodeInfo info = new MetroQrCodeInfo();
        info.setBluetoothAddress("138000000030");
        info.setCardType("0001");
        info.setLocation("ffff");
        info.setFactor("12345678");
        info.setProcessKey("PK");
        info.setQrInterval(30);
        // Builds the card state from info; writeBack and getQrCode below act on that state, so
        // this call must come first.
        CloudBomCard.buildQrCode(info);
        // Same layout as the gate packets in GateTest: kind at byte 2, station at bytes 4–5 (here
        // 0118), gate's low byte at byte 7.
        byte[] gate = new byte[60];
        gate[2] = 0x01;
        gate[4] = 0x01;
        gate[5] = 0x18;
        gate[7] = 0x02;
        CloudBomCard.writeBack(gate);
        byte[] card = HexUtils.hexToBytes(CloudBomCard.getQrCode());
        // Seconds now minus the offset; for six hours the offset is 21600.
        int entered = HexUtils.getBeijingTimestamp() - secondsAgo;
        // Writes the 32-bit entry time big-endian into bytes 33–36: i = 0 shifts by 24 for the top
        // byte, i = 3 by 0 for the lowest, and the cast keeps only the low 8 bits.
        for (int i = 0; i < 4; i++) {
            card[33 + i] = (byte) (entered >>> (24 - 8 * i));
        }
        return HexUtils.bytesToHex(card);
    }

    /** Opens the fare adjustment for a registered metro user's card and taps "can't leave" (vOut) and its confirm. */
    private static void openCannotLeave(String code) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.setApplication(app);
        SHQRLib.init(app, "上海", "13800000003");
        // The account is seeded under the same uid the helper is given, so the server knows this
        // user.
        MetroRoutes.last.accounts.put("M13800000003", Store.map("mobile", "13800000003"));
        ZenvoNoHelper.getInstance().setMetroUid("M13800000003");
        ZenvoNoHelper.getInstance().startCloudBomPage(Robolectric.buildActivity(Activity.class).setup().get(), code);
        BomActivity bom = Robolectric.buildActivity(BomActivity.class, awaitStarted(BomActivity.class)).setup().get();
        bom.findViewById(R.id.vOut).performClick();
        // The option opens a confirmation dialog, and the flow goes on only after its confirm
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
    }

    private static String cardHex(int from, int to) {
        // Hex of cardData from index from up to but not including to; 29–33 holds station and gate
        // as 8 hex characters, 33–37 the entry time.
        return HexUtils.bytesToHex(Arrays.copyOfRange(CloudBomCard.cardData, from, to));
    }

    @Test
    public void overtimeEntrySettledByFareAdjustment() throws Exception {
        // Six hours back takes the overtime path; the third test's 60 seconds takes the station
        // picker.
        openCannotLeave(enteredCode(6 * 60 * 60));
        InStationOverTimeActivity overtime = Robolectric.buildActivity(InStationOverTimeActivity.class,
                awaitStarted(InStationOverTimeActivity.class)).setup().get();
        // The entry station's line and name are loaded asynchronously, so the text is awaited.
        awaitTrue(() -> texts(overtime.getWindow().getDecorView()).contains("进站站点：1号线·徐家汇"));
        assertTrue(texts(overtime.getWindow().getDecorView()).contains("进站站点：1号线·徐家汇"));
        overtime.findViewById(R.id.confirmBtn).performClick();
        awaitTrue(overtime::isFinishing);
        assertEquals("补票成功", ShadowToast.getTextOfLatestToast());
        // the entry is written anew at the same station and gate, now
        assertEquals("01180002", cardHex(29, 33));
        // The 8 hex characters parsed base 16 must be within 60 seconds of now, so the entry time
        // was rewritten.
        assertTrue(HexUtils.getBeijingTimestamp() - Integer.parseInt(cardHex(33, 37), 16) < 60);
    }

    @Test
    public void overtimeSettledWithNoCardInMemoryWritesTheReturnedCard() throws Exception {
        String code = enteredCode(6 * 60 * 60);
        // With no card in memory, settlement has to write the card the server returns.
        CloudBomCard.loadCardData(null);
        openCannotLeave(code);
        InStationOverTimeActivity overtime = Robolectric.buildActivity(InStationOverTimeActivity.class,
                awaitStarted(InStationOverTimeActivity.class)).setup().get();
        awaitTrue(() -> texts(overtime.getWindow().getDecorView()).contains("进站站点：1号线·徐家汇"));
        overtime.findViewById(R.id.confirmBtn).performClick();
        awaitTrue(overtime::isFinishing);
        assertNotNull(CloudBomCard.cardData);
        assertEquals("01180002", cardHex(29, 33));
    }

    @Test
    public void entryStationPickedByLineIsWrittenToTheCard() throws Exception {
        openCannotLeave(enteredCode(60));
        BomInActivity in = Robolectric.buildActivity(BomInActivity.class, awaitStarted(BomInActivity.class)).setup().get();
        // The click is retried until the picker dialog shows, since station data may not have
        // loaded yet.
        awaitTrue(() -> {
            in.findViewById(R.id.tvInStation).performClick();
            return ShadowDialog.getLatestDialog() instanceof LinePickerDialog;
        });
        LinePickerDialog picker = (LinePickerDialog) ShadowDialog.getLatestDialog();
        // line 1's stations come first; then line 2 (the second line; the maglev is left out) and its third station
        awaitTrue(() -> picker.getSelectedStation() != null);
        assertEquals("莘庄", picker.getSelectedStation().toString());
        ((RecyclerView) picker.findViewById(R.id.recycler1)).scrollToPosition(1);
        // Scrolls the station list to its third entry, retrying until the selection is station
        // 0243.
        awaitTrue(() -> {
            ((RecyclerView) picker.findViewById(R.id.recycler2)).scrollToPosition(2);
            return picker.getSelectedStation() != null && "0243".equals(picker.getSelectedStation().getStation().stNo);
        });
        assertEquals("静安寺", picker.getSelectedStation().toString());
        picker.findViewById(R.id.btnSure).performClick();
        in.findViewById(R.id.tvCommit).performClick();
        awaitTrue(in::isFinishing);
        assertEquals("补票成功", ShadowToast.getTextOfLatestToast());
        // Station 0243 with gate 0000, since a station picked by line carries no gate.
        assertEquals("02430000", cardHex(29, 33));
    }
}
