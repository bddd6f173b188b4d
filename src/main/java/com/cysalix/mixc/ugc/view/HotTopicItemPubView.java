/*
 * Shows one tag as a tappable chip. The constructor inflates the content from createContentView
 * and adds it with 4 dp side and 5 dp vertical margins, then initViews finds the title and delete
 * views and installs a click handler. A tap passes the current itemModel to the
 * OnUgcTagSelectedListener if one is set. setItemModel fills the title, and setDeleteVisible shows
 * or hides the delete view.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.OnUgcTagSelectedListener;
import com.cysalix.mixc.TagItemView;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

public class HotTopicItemPubView extends FrameLayout implements TagItemView {



    public TextView titleView;
    public UGCTagItemModel itemModel;
    public OnUgcTagSelectedListener itemViewListener;
    public TextView deleteView;

    public HotTopicItemPubView(@NonNull Context context) {
        super(context);
        // createContentView is called from this constructor, so a subclass override runs before
        // the subclass's own fields are set. initViews must come after addView because it looks up
        // children of the inflated content.
        addView(createContentView(), getContentLayoutParams());
        initViews();
    }

    @Override
    public void setDeleteVisible(boolean isVisible) {
        // Depends on initViews having found deleteView; GONE hides the delete view so it takes no
        // space.
        deleteView.setVisibility(isVisible?VISIBLE:GONE);
    }

    public View createContentView() {
        return View.inflate(getContext(), R.layout.item_topic_hot_item, null);
    }

    public void initViews() {
        titleView = findViewById(R.id.item_topic_hot_name);
        deleteView=findViewById(R.id.item_topic_hot_name_delete);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemViewListener != null) {
                    // The model passed is the one set at tap time, which is null if setItemModel
                    // was never called.
                    itemViewListener.onTagSelected(itemModel);
                }
            }
        });
    }

    public LayoutParams getContentLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenUtils.dp2px(4), ScreenUtils.dp2px(5),
                ScreenUtils.dp2px(4), ScreenUtils.dp2px(5));
        return layoutParams;
    }

    @Override
    public UGCTagItemModel getItemModel() {
        return itemModel;
    }

    public OnUgcTagSelectedListener getItemViewListener() {
        return itemViewListener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setItemModel(UGCTagItemModel itemModel) {
        this.itemModel = itemModel;
        // A null model is stored, but the previous title text stays on screen.
        if (this.itemModel != null) {
            titleView.setText(itemModel.getTitle());
        }
    }

    @Override
    public void setItemViewListener(OnUgcTagSelectedListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }


}
