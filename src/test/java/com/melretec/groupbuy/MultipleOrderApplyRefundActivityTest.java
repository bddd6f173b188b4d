/*
 * Checks that the refund page, started through startRefundWithGoods for the first good of a
 * one-good list, opens with a count of one and that good's amount, and that pressing apply before
 * any refund reason is chosen shows a toast asking for one.
 */
package com.melretec.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.melretec.groupbuy.activity.MultipleOrderApplyRefundActivity;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The refund page opens at one of the good with its amount; a refund is not sent without a reason. */
@RunWith(RobolectricTestRunner.class)
public class MultipleOrderApplyRefundActivityTest {

    @Test
    public void opensAtOneGoodAndAsksForAReason() {
        // Clears ThreadPoolUtil's static sCpuThreadPool by reflection before the page is built, so
        // a value set by an earlier test in the same process is not carried into this one.
        ReflectionHelpers.setStaticField(ThreadPoolUtil.class, "sCpuThreadPool", null);
        MultiplePurchaseGoodsModel goods = new MultiplePurchaseGoodsModel();
        goods.setGbPrice("20.00");
        goods.setNum("1");
        goods.setTitle("双人套餐");
        ArrayList<MultiplePurchaseGoodsModel> goodsList = new ArrayList<>();
        goodsList.add(goods);
        MultiplePurchaseOrderDetailModel order = new MultiplePurchaseOrderDetailModel();
        order.setOrderNo("O1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 0 opens the page at the first good of the list; the caller only records the start,
        // so the intent is taken from its shadow.
        MultipleOrderApplyRefundActivity.startRefundWithGoods(caller, order, goodsList, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MultipleOrderApplyRefundActivity page = Robolectric.buildActivity(MultipleOrderApplyRefundActivity.class, intent).setup().get();

        // the page opens at one of the good, with its amount
        assertEquals("1", page.tvCurCount.getText().toString());
        // The price string 20.00 for one piece shows as ¥20.0, so the amount is printed as a
        // number rather than copied from the string.
        assertEquals("¥20.0", page.tvApplyRefundAmount.getText().toString());
        // No reason has been picked yet, so the apply press ends at the toast checked below.
        page.tvApplyRefund.performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
    }
}
