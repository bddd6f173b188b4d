/*
 * Renders one new-gift page: it reads the NewGiftModel passed in its arguments and places the view
 * that NewGiftViewFactory builds for that model into a container.
 */
package com.cysalix.mixc.activity.newgift.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.cysalix.mixc.NewGiftViewFactory;
import com.cysalix.mixc.R;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.model.NewGiftModel;

public class NewGiftFragment extends BaseFragment {

    public static String NEW_GIFT_MODEL = "newGiftModel";
    private NewGiftModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_gift;
    }

    @Override
    protected void initView() {
        loadModel();
        showGiftView();
    }

    private void loadModel() {
        // Expects the arguments set by the creator under NEW_GIFT_MODEL; there is no fallback
        // model.
        model = (NewGiftModel) getArguments().getSerializable(NEW_GIFT_MODEL);
    }

    private void showGiftView() {
        FrameLayout layout = (FrameLayout) $(R.id.layout_gift_type);
        // Cleared first so the container never holds more than one gift view; when the factory
        // returns null, it stays empty.
        layout.removeAllViews();
        View giftView = NewGiftViewFactory.createGiftView(getContext(), model);
        if (giftView != null) {
            layout.addView(giftView);
        }
    }
}
