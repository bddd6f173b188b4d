/*
 * Opens the refund confirmation fragment for one order. The GPOrderModel passed as a Serializable
 * "model" extra is read from the intent and handed to GPGoodOrderRefundConfirmFragment in its
 * arguments under the same key, and the fragment is added to fl_content. It reuses the order
 * detail layout, title and help title action.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.groupPurchase.fragment.GPGoodOrderRefundConfirmFragment;
import com.cysalix.mixc.model.GPOrderModel;

public class GPGoodOrderRefundConfirmActivity extends BaseActivity {

    private GPOrderModel orderModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.gpgood_order_detail), true, false);
        updateTitleAction(0, getString(R.string.gpgood_order_help), true);
        // Must run before the bundle is built; a missing extra gives null, which goes into the
        // arguments as is.
        readOrderModel();
        GPGoodOrderRefundConfirmFragment fragment = new GPGoodOrderRefundConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", orderModel);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    private void readOrderModel() {
        Intent intent = getIntent();
        orderModel = (GPOrderModel) intent.getSerializableExtra("model");
    }

    public static void gotoOrderDetailActvitiy(Context context, GPOrderModel model) {
        Intent intent = new Intent(context, GPGoodOrderRefundConfirmActivity.class );
        intent.putExtra("model", model);
        context.startActivity(intent);
    }
}
