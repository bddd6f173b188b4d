/*
 * Abstract view base for park-service order panels; each subclass fills itself through bindData.
 * createItems turns an order state code into at most two panels: slot 0 holds the main panel and
 * slot 1 an extra panel. callPhone asks the user to confirm a number in a dialog before opening
 * the dialer with it.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

public abstract class ParkServiceItem extends BaseCommonView {

    public OrderStateCallback parkModel;

    public OrderStateData callback;

    public ParkServiceItem(Context context, OrderStateCallback parkModel, OrderStateData callback) {
        super(context);
        this.parkModel = parkModel;
        this.callback = callback;
    }

    public abstract void bindData(ParkServiceOrderInfoResultData data);

    public static ParkServiceItem[] createItems(Context context, OrderStateCallback parkModel,
                                                OrderStateData orderRemarkCallback, int orderState) {
        // The array always has two slots, and either slot may stay null, so callers must check
        // both. For example, state 20 gives a main panel and a null slot 1, while 87 gives a null
        // slot 0 and the default extra panel.
        ParkServiceItem[] items = new ParkServiceItem[2];
        switch (orderState) {
            case 10:
                items[0] = new ParkOrderStateOrdered(context, parkModel, orderRemarkCallback);
                break;
            case 20:
                items[0] = new ParkOrderTakingState(context, parkModel, orderRemarkCallback);
                break;
            case 26:
                items[0] = new ParkOrderStatus26Item(context, parkModel, orderRemarkCallback);
                items[1] = new ParkOrderStatus26ExtraItem(context, parkModel, orderRemarkCallback);
                break;
            case 32:
                items[0] = new ParkOrderStatus32Item(context, parkModel, orderRemarkCallback);
                break;
            case 36:
                items[0] = new ParkOrderPickingState(context, parkModel, orderRemarkCallback);
                items[1] = new ParkOrderPickingExtraState(context, parkModel, orderRemarkCallback);
                break;
            case 38:
                items[0] = new ParkOrderStatus38Item(context, parkModel, orderRemarkCallback);
                items[1] = new ParkOrderStatus38ExtraItem(context, parkModel, orderRemarkCallback);
                break;
            // States 0, 87 and 88 fill only slot 1, with the default extra panel.
            case 0:
            case 87:
            case 88:
                items[1] = new ParkOrderDefaultExtraItem(context, parkModel, orderRemarkCallback);
                break;
            // Any code not listed, such as 50, returns two null slots.
            default:
                break;
        }
        return items;
    }

	public void callPhone(final String phoneNum) {
        //弹出打电话提示框，是否确定打电话
        if (!TextUtils.isEmpty(phoneNum)) {
            PromptDialog dialog = new PromptDialog(getContext());
            dialog.showCancelBtn(com.melretec.park.R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.showSureBtn(com.melretec.park.R.string.call, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            });
            dialog.setContent(phoneNum);
            dialog.show();
        } else {
            ToastUtils.toast(getContext(), com.melretec.park.R.string.phone_num_null_tip);
        }
    }

}
