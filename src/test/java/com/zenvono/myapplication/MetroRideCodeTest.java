package com.zenvono.myapplication;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.MetroRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The ride code page fetches the code data through the black-user check and shows the code (a barred member gets their
 * notice instead); an unpaid ride is repaid first, from the signed default channel only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class MetroRideCodeTest extends MetroTestSupport {

    @Test
    public void showsRideCodeFromServerData() {
        // openRideCode turns this mobile into the metro uid "M13800000005", the key the server
        // state uses.
        ShowQrCodeActivity page = MetroTestSupport.openRideCode("13800000005");
        awaitTrue(() -> page.qrCodeContent != null);
        // Only the prefix is checked, and the content itself is the failure message, so a mismatch
        // shows what the page built.
        assertTrue(page.qrCodeContent, page.qrCodeContent.startsWith("84138000000050"));
        assertEquals(View.VISIBLE, page.qrCodeImage.getVisibility());
        assertEquals("二维码对准闸机扫描口刷码进站", ((TextView) page.findViewById(R.id.tipTv)).getText().toString());
        // The label follows the default channel that openRideCode set, aliPay.
        assertEquals("支付宝", ((TextView) page.findViewById(R.id.tv_payment)).getText().toString());
        // The success entry reaches the server's log list through a separate request, so it may
        // arrive after the code is shown; the test waits for it first.
        awaitTrue(() -> MetroRoutes.last.logs.stream().anyMatch(l -> l.contains("生码成功")));
        assertTrue(MetroRoutes.last.logs.stream().anyMatch(l -> l.contains("生码成功")));
    }

    @Test
    public void barredMemberIsShownTheirNoticeInsteadOfACode() {
        // The blacklist is keyed by the uid ("M" plus the mobile) and is filled before the page
        // opens, so the first check already bars the member; the stored text is the notice the
        // page must show.
        server.store().metroBlacklist.put("M13800000009", "您的乘车账户已冻结，请联系客服");
        ShowQrCodeActivity page = MetroTestSupport.openRideCode("13800000009");
        TextView tip = page.findViewById(R.id.tipTv);
        // contentEquals is used because getText returns a CharSequence, not a String.
        awaitTrue(() -> "您的乘车账户已冻结，请联系客服".contentEquals(tip.getText()));
        assertEquals("您的乘车账户已冻结，请联系客服", tip.getText().toString());
        // A barred member gets no code at all, not a code plus a notice.
        assertNull(page.qrCodeContent);
    }

    @Test
    public void unpaidRideIsRepaidBeforeCodeShows() {
        // The debt is registered before opening, so the page's first fetch finds the unpaid ride
        // and asks for repayment instead of building a code.
        MetroRoutes.last.arrears.add("M13800000007");
        ShowQrCodeActivity page = MetroTestSupport.openRideCode("13800000007");
        // texts walks the dialog's whole decor view, so the check does not depend on which
        // TextView holds the message.
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您有一笔乘车订单扣款失败，请补缴后乘车"));
        assertNull(page.qrCodeContent);
        // Confirming repays from the default channel, aliPay, which is still ACTIVE here.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        awaitTrue(() -> page.qrCodeContent != null);
        // The server drops the uid from arrears once the repayment succeeds, and only then is the
        // code built.
        assertTrue(MetroRoutes.last.arrears.isEmpty());
        assertEquals(View.VISIBLE, page.qrCodeImage.getVisibility());
    }

    @Test
    public void unpaidRideStaysWithoutASignedChannel() {
        MetroRoutes.last.arrears.add("M13800000008");
        ShowQrCodeActivity page = MetroTestSupport.openRideCode("13800000008");
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您有一笔乘车订单扣款失败，请补缴后乘车"));
        // The agreement is released after the dialog appears but before confirming, so the
        // repayment finds no signed channel. This put works because openRideCode stores a mutable
        // HashMap.
        MetroRoutes.last.agreements.get("M13800000008").put("aliPay", "RELEASE");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        // The refusal surfaces only as a toast; the dialog flow itself gives no other sign.
        awaitTrue(() -> "扣款失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("扣款失败", ShadowToast.getTextOfLatestToast());
        // A failed repayment leaves the debt in place and no code is built.
        assertTrue(MetroRoutes.last.arrears.contains("M13800000008"));
        assertNull(page.qrCodeContent);
    }
}
