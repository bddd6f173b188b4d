/*
 * Drives GPOrderConfirmPresenter.clampBuyCount through a helper that builds a GPOrderConfirmModel
 * from stock, purchase limit, count already bought, once-maximum and minimum, then clamps a typed
 * count.
 */
package com.melretec.groupbuy;

import static org.junit.Assert.assertEquals;

import com.melretec.groupbuy.model.GPOrderConfirmModel;
import com.melretec.groupbuy.presenter.GPOrderConfirmPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The count typed on the order confirm page is held to the stock, the member's allowance and the once-maximum. */
@RunWith(RobolectricTestRunner.class)
public class GPOrderConfirmPresenterTest {

    @Test
    public void buyCountIsClampedByStockAllowanceAndOnceMaximum() {
        // Stock 10, a limit of 5 with 2 already bought leaves 3, which is below the once-maximum
        // of 4, so a typed 8 becomes 3.
        assertEquals(3, clamp(10, 5, 2, 4, 1, 8));
        // Here stock 4 is the lowest bound, so a typed 8 becomes 4.
        assertEquals(4, clamp(4, 9, 0, 9, 1, 8));
        // Here the once-maximum of 4 is the lowest bound, so 6 becomes 4.
        assertEquals(4, clamp(10, 9, 0, 4, 1, 6));
        assertEquals(2, clamp(10, 9, 0, 4, 3, 2));
        assertEquals(6, clamp(4, 9, 0, 9, 6, 1));
    }

    @Test
    public void noPurchaseLimitLeavesTheCountToStockAndOnceMaximum() {
        // A limit of 0 means no purchase limit: stock 10 and a once-maximum of 4 leave a typed 3
        // unchanged.
        assertEquals(3, clamp(10, 0, 0, 4, 1, 3));
    }

    /**
     * The presenter gets null as its first argument, so clampBuyCount works from the model alone.
     */
    private static int clamp(int left, int limit, int already, int once, int min, int count) {
        GPOrderConfirmModel order = new GPOrderConfirmModel();
        order.setLeftCount(left);
        order.setLimitCount(limit);
        order.setAlreadyBuyCount(already);
        order.setMaxLimitBuyOnce(once);
        order.setMinLimitBuy(min);
        return new GPOrderConfirmPresenter(null, order).clampBuyCount(count);
    }
}
