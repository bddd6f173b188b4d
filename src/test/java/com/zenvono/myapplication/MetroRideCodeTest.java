package com.zenvono.myapplication;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.MetroRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 3: the ride code page fetches the code data through the black-user check and shows the code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class MetroRideCodeTest extends MetroTestSupport {

    @Test
    public void showsRideCodeFromServerData() {
        ShowQrCodeActivity page = MetroTestSupport.openRideCode("13800000005");
        awaitTrue(() -> page.qrCodeContent != null);
        assertTrue(page.qrCodeContent, page.qrCodeContent.startsWith("84138000000050"));
        assertEquals(View.VISIBLE, page.qrCodeImage.getVisibility());
        assertEquals("二维码对准闸机扫描口刷码进站", ((TextView) page.findViewById(R.id.tipTv)).getText().toString());
        assertEquals("支付宝", ((TextView) page.findViewById(R.id.tv_payment)).getText().toString());
        awaitTrue(() -> MetroRoutes.last.logs.stream().anyMatch(l -> l.contains("生码成功")));
        assertTrue(MetroRoutes.last.logs.stream().anyMatch(l -> l.contains("生码成功")));
    }
}
