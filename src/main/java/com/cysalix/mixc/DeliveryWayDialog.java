/*
 * Builds a dialog of tappable text rows anchored at the bottom of the window, one row per delivery
 * way, checked in the order self mention then express. A way gets a row only if supportedByAll
 * finds it in every good's supported list. The row that matches the current deliveryWay is marked
 * selected. Tapping a row reports that row's way to the listener and then dismisses the dialog.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ShoppingCarGood;

import java.util.List;

/**
 * Picks how an order's goods come to the member: picked up at the mall (5) or sent by express (2).
 * A way shows only when every good supports it; the current way is marked.
 */
public class DeliveryWayDialog extends Dialog {

    public interface Listener {
        void onDeliveryWayChanged(int deliveryWay);
    }

    public DeliveryWayDialog(Activity activity, List<ShoppingCarGood> goods, final Listener listener, int deliveryWay, String mallName) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtils.dp2px(16);
        content.setPadding(padding, padding, padding, padding);
        // The order of this array is the order the rows appear in.
        int[] ways = {ShoppingCarGood.SELF_MENTION, ShoppingCarGood.EXPRESS};
        for (final int way : ways) {
            if (!supportedByAll(goods, way)) {
                continue;
            }
            TextView option = new TextView(activity);
            option.setPadding(0, padding / 2, 0, padding / 2);
            String name = activity.getString(way == ShoppingCarGood.SELF_MENTION ? R.string.groupbuy_shoppingcar_self_mention : R.string.groupbuy_shoppingcar_express);
            // Only the self-mention row gets the mall name, appended after a space, and only when
            // mallName is non-null.
            option.setText(way == ShoppingCarGood.SELF_MENTION && mallName != null ? name + " " + mallName : name);
            option.setSelected(way == deliveryWay);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeliveryWayChanged(way);
                    dismiss();
                }
            });
            content.addView(option);
        }
        setContentView(content);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Returns false as soon as one good has no supported list or lacks the way. An empty goods
     * list returns true, so every way gets a row.
     */
    public static boolean supportedByAll(List<ShoppingCarGood> goods, int way) {
        for (ShoppingCarGood good : goods) {
            if (good.getSupportDeliveryWays() == null || !good.getSupportDeliveryWays().contains(way)) {
                return false;
            }
        }
        return true;
    }
}
