/*
 * Displays one gift by reading the NewGiftModel that NewGiftHomeActivity stored in its arguments
 * under giftModelKey, then filling its container with the view NewGiftViewFactory builds for that
 * model.
 */
package com.melretec.main.activity.newgift.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.cysalix.mixc.NewGiftViewFactory;
import com.cysalix.mixc.R;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.main.model.NewGiftModel;

public class NewGiftFragment extends BaseFragment {

    private NewGiftModel giftModel;

    /**
     * The key shared with NewGiftHomeActivity, which writes the model under it.
     */
    public static String giftModelKey = "newGiftModel";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_gift;
    }

    @Override
    protected void initView() {
        loadArguments();
        showGiftView();
    }

    /**
     * Arguments must be set before the view is created; the model comes back through Serializable
     * under the shared key.
     */
    private void loadArguments() {
        giftModel = (NewGiftModel) getArguments().getSerializable(giftModelKey);
    }

    private void showGiftView() {
        FrameLayout fragmentLayout = (FrameLayout) $(R.id.layout_gift_type);
        // Clears any earlier content first; if the factory returns null, the container stays
        // empty.
        fragmentLayout.removeAllViews();
        View giftContentView = NewGiftViewFactory.createView(getContext(), giftModel);
        if (giftContentView != null) {
            fragmentLayout.addView(giftContentView);
        }
    }
}
