/*
 * Feeds GPCreateOrderAndPayPresenter four pay-check answers and then one cancelled payment. Each
 * call on the stub VerifyPayView is recorded as a string in shown, and the whole sequence is
 * compared at the end. hideLoading records nothing, so only shown results, errors, loading and
 * toasts appear in the list.
 */
package com.melretec.groupbuy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cysalix.mixc.VerifyPayView;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;
import com.melretec.groupbuy.presenter.GPCreateOrderAndPayPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** What an order's pay check answers: paid opens the result, "0" is still checking, anything else failed;
 * a cancelled payment is not checked with the server. */
@RunWith(RobolectricTestRunner.class)
public class GPCreateOrderAndPayPresenterTest {

    /**
     * The final assertion compares this list in full, so both the order and the number of calls
     * matter.
     */
    private final List<String> shown = new ArrayList<>();

    private final VerifyPayView view = new VerifyPayView() {
        public void showVerifyResult(VerifyPayResultData data) {
            shown.add("result");
        }

        public void showError(String error) {
            shown.add("error " + error);
        }

        public void showLoading() {
            shown.add("loading");
        }

        public void hideLoading() {
        }

        public void showToast(String text) {
            shown.add(text);
        }
    };

    @Test
    public void verifyAnswersAndCancelledPayment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GPCreateOrderAndPayPresenter presenter = new GPCreateOrderAndPayPresenter(activity, view);
        // "Y", "0", "N" and null produce the result, still checking, failed and still checking, in
        // that order; null is handled like "0", not like "N".
        for (String answer : new String[]{"Y", "0", "N", null}) {
            VerifyPayResultData data = new VerifyPayResultData();
            data.setPayResult(answer);
            presenter.handleVerifyResult(data);
        }
        // This call adds "loading" and then the cancel toast to shown, and the last check expects
        // verifying to stay false, so no check is started.
        presenter.onPayResult("A1", 3, "", 3);
        assertEquals(List.of("result", "订单验证中…", "支付失败", "订单验证中…", "loading", "支付已取消"), shown);
        assertEquals(false, presenter.verifying);
    }
}
