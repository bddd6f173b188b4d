/*
 * Drives Pay.startPay for Alipay and UnionPay orders and records every status, and for Alipay
 * every order number, that the result listener receives. In the Alipay case PayTask answers with
 * cancel until setNextResultStatus is given "9000", after which the listener reports success for
 * that order. The UnionPay case calls dealUnionPayResult directly. A result without a pay_result
 * extra leaves the count at the single status recorded after startPay, while one carrying
 * "success" adds a success status.
 */
package com.melretec.basecommonlib.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.util.pay.model.PayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Filled by the listener, which answers on the main looper; awaitResults reads its size as the
     * number of answers so far.
     */
    private final List<Integer> statuses = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();

    @Test
    public void alipayIsNotPaidUnlessTheStandInIsSetToPaid() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Pay pay = new Pay(activity, (orderNo, payType, msg, status) -> {
            orders.add(orderNo);
            statuses.add(status);
        });

        // With no configured result, PayTask answers with a status the listener reports as
        // STATUS_CANCEL.
        pay.startPay(new PayModel("A001", "app_id=1&biz_content={}&sign=x", PayModel.PAY_AILI));
        awaitResults(1);
        assertEquals(Pay.PayResultListener.STATUS_CANCEL, (int) statuses.get(0));

        PayTask.setNextResultStatus("9000");
        pay.startPay(new PayModel("A002", "app_id=1&biz_content={}&sign=x", PayModel.PAY_AILI));
        awaitResults(2);
        assertEquals(Pay.PayResultListener.STATUS_SUCCESS, (int) statuses.get(1));
        assertEquals("A002", orders.get(1));
    }

    @Test
    public void unionPayIgnoresAnActivityResultWithoutPayResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Pay pay = new Pay(activity, (orderNo, payType, msg, status) -> statuses.add(status));
        pay.startPay(new PayModel("U001", "", 50));

        // Request code 1 and RESULT_OK without the pay_result extra; the one status counted is the
        // one recorded after startPay.
        pay.dealUnionPayResult(1, Activity.RESULT_OK, new Intent());
        assertEquals(1, statuses.size());

        pay.dealUnionPayResult(1, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals(Pay.PayResultListener.STATUS_SUCCESS, (int) statuses.get(1));
    }

    /** The Alipay call runs on a worker thread and answers on the main looper. */
    private void awaitResults(int count) throws InterruptedException {
        // Gives up after five seconds without failing; the caller's statuses.get then fails
        // instead.
        long end = System.currentTimeMillis() + 5000;
        while (statuses.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Idles the main looper each turn so a result posted from the worker reaches the
            // listener.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
