/*
 * Builds the bottom bar of a multiple-purchase order detail through OrderViewFactory2 for a model
 * with order number O1, clicks its buttons, and checks both the shown text and the listener calls.
 * The listener is a dynamic proxy that writes every call into one shared list, so the final
 * assertion depends on the exact order of the views built and clicks made in the test.
 */
package com.melretec.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.MultiplePurchaseActionListener;
import com.cysalix.mixc.OrderViewFactory2;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** An order detail's bottom bar by status: waiting to pay (cancel, and pay only while time is left),
 * closed (delete), none otherwise. */
@RunWith(RobolectricTestRunner.class)
public class OrderBottomViewTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Each call is logged as the method name, a space, and the order number of the first argument
     * when that argument is an order model. Any other call is logged with an empty order number,
     * which is why countdown entries end in a bare space.
     */
    private final MultiplePurchaseActionListener listener = (MultiplePurchaseActionListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{MultiplePurchaseActionListener.class}, (proxy, method, args) -> {
                calls.add(method.getName() + " " + (args != null && args[0] instanceof MultiplePurchaseOrderDetailModel
                        ? ((MultiplePurchaseOrderDetailModel) args[0]).getOrderNo() : ""));
                return null;
            });

    /**
     * Only the order number, the status and the time-out in seconds are set on the model. Every
     * other field keeps its default value.
     */
    private View bar(int status, long timeOutSeconds) {
        MultiplePurchaseOrderDetailModel model = new MultiplePurchaseOrderDetailModel();
        model.setOrderNo("O1");
        model.setOrderStatus(status);
        model.setTimeOutStamp(timeOutSeconds);
        return OrderViewFactory2.createOrderView(RuntimeEnvironment.getApplication(), model, listener);
    }

    @Test
    public void barFollowsTheOrderStatus() {
        // Four clicks below leave only three entries that are not countdown entries. So one click
        // adds nothing: the pay click on the bar with zero seconds left. Each waiting-to-pay bar
        // also asks for a countdown callback when it is built.
        View waitPay = bar(1, 0);
        waitPay.findViewById(R.id.tv_go_pay).performClick();
        waitPay.findViewById(R.id.tv_cancel_order).performClick();
        // With no time left, the pay button carries the time-out notice counting 0 hours 0 minutes
        // 0 seconds in place of a pay label.
        assertEquals("剩余0小时0分0秒，超时订单将自动关闭", ((TextView) waitPay.findViewById(R.id.tv_go_pay)).getText().toString());
        bar(1, 600).findViewById(R.id.tv_go_pay).performClick();
        bar(3, 0).findViewById(R.id.tv_delete_order).performClick();
        assertEquals("[getCountdownCallback , onOrderRefund O1, getCountdownCallback , onOrderEvaluate O1, onOrderPay O1]",
                calls.toString());
        // Status 2 gets no bar at all: the factory returns null instead of a view.
        assertNull(bar(2, 0));
    }
}
