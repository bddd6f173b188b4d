/*
 * Container of coupon rows built on UGCBaseDiscountView, which holds the row views in
 * cacheViewList. It supplies the layout, the container lookup, and the factory and binder for
 * UGCPubDiscountItemView rows. On top of that it adds rules: at most maxItems rows, at least one
 * row kept by removeItemAt, a divider on every row but the last, and indexes renumbered after each
 * removal. Rows report Enter, delete and empty-on-blur back here through an ItemViewListener.
 * Adds, removals and row edits all reach the same PubDiscountViewListener.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.TipsDialog;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCDiscountItemModel;

/**
 * 优惠券容器
 */

public class UGCPubDiscountView extends UGCBaseDiscountView<UGCDiscountItemModel, UGCPubDiscountItemView> {


    public PubDiscountViewListener pubDiscountListener;


    public UGCPubDiscountView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor sets the background. The one-argument constructor passes through it
     * and gets the background, but a direct call to the three-argument constructor does not.
     */
    public UGCPubDiscountView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        initBackground(context);
    }

    public UGCPubDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTipsClick();
    }

    /**
     * Row cap checked by addItem, 10 by default.
     */
    public int maxItems = 10;

    public final void initBackground(Context context) {
        setBackgroundColor(context.getResources().getColor(R.color.color_f9f9f9));
    }


    @Override
    public LinearLayoutCompat findContainer(View view) {
        return findViewById(R.id.ugc_detail_discount_container);
    }

    @Override
    public View getLayoutView() {
        return View.inflate(getContext(), R.layout.layout_ugc_pub_container_view, null);
    }


    public PubDiscountViewListener getPubDiscountViewListener() {
        return pubDiscountListener;
    }

    /**
     * Each row gets the listener that is current at creation, so setPubDiscountViewListener
     * affects only rows created afterwards. The index captured here is fixed and reaches
     * focusNextItem only for logging.
     */
    @Override
    public UGCPubDiscountItemView createItemView(UGCDiscountItemModel model,final int index) {

        final UGCPubDiscountItemView itemView = new UGCPubDiscountItemView(getContext());
        itemView.setPubDiscountViewListener(pubDiscountListener);

        itemView.setItemViewListener(new UGCPubDiscountItemView.ItemViewListener() {
            @Override
            public void onItemRemoveRequested(UGCPubDiscountItemView itemView, int index) {
                removeItemAt(itemView, index);
            }

            @Override
            public void onEditorDone(UGCPubDiscountItemView itemView) {
                focusNextItem(itemView, index);
            }

            @Override
            public void onDeleteClick(UGCPubDiscountItemView itemView, int index) {

                // Deleting the only row is refused with a toast rather than ignored silently.
                if (cacheViewList.size() == 1) {
                    ToastUtils.toast(R.string.ugc_pub_check_no_discount);
                    return;
                }
                removeItemAt(itemView, index);
            }
        });

        return itemView;
    }

    @Override
    public boolean addItem(UGCDiscountItemModel itemModel) {

        // With 10 rows, a further add shows the cap tip and returns false without changing the
        // list.
        if (cacheViewList.size() >= maxItems) {
            String maxTips = getContext().getString(R.string.ugc_detail_discount_item_max, maxItems);
            ToastUtils.toast(maxTips);
            return false;
        }

        boolean add = super.addItem(itemModel);

        if (pubDiscountListener != null) {
            pubDiscountListener.onItemsChanged();
        }
        updateDividers();
        return add;
    }

    public final void removeItemAt(UGCPubDiscountItemView itemView, int index) {

        // Enforces the one-row minimum on every removal path, including removeIfEmpty.
        if (cacheViewList.size() <= 1) return;

        removeItem(itemView.getItemModel(), itemView, index);
        // Renumbering keeps each row's index equal to its position, because later delete callbacks
        // pass that index back.
        updateIndexes();

        if (pubDiscountListener != null) {
            pubDiscountListener.onItemsChanged();
        }

        updateDividers();


    }

    /**
     * Moves focus to the following item. From the last item, it appends a new empty item and reads
     * it at position + 1. When the cap blocks the add, focus stays where it is.
     */
    public final void focusNextItem(UGCPubDiscountItemView itemView,final int index) {

        // The position is looked up by identity because the index argument may be out of date
        // after removals.
        final int position = cacheViewList.indexOf(itemView);

        LogUtil.e("pubDiscount", "内容:" + itemView.getInputText() + "对应的index：" + index);

        if (position < 0) return;

        UGCPubDiscountItemView findNextItem = null;

        if (position != cacheViewList.size() - 1) {
            findNextItem = cacheViewList.get(position + 1);
        }

        if (findNextItem == null) {
            final boolean add = addItem(new UGCDiscountItemModel());
            if(add) {
                findNextItem = cacheViewList.get(position + 1);
            }
        }

        if (findNextItem != null) {
            findNextItem.requestInputFocus();
        }
    }


    @Override
    public void bindItemView(UGCDiscountItemModel itemModel, UGCPubDiscountItemView itemView, int index) {

        itemView.setItemModel(itemModel);
        itemView.setIndex(index);
    }

    public void clearAllFocus() {

        final int size = cacheViewList.size();

        if (size == 0) return;


        // Walks from the last row to the first, so if removeIfEmpty shrinks cacheViewList, only
        // positions already visited shift. Because removeItemAt keeps at least one row, when every
        // row is empty the first row remains.
        for(int i=size-1;i>=0;i--){
            final UGCPubDiscountItemView itemView = cacheViewList.get(i);
            itemView.removeIfEmpty();
        }

    }

    /**
     * For example, three rows get dividers true, true and false, and a single row gets none.
     */
    public final void updateDividers() {

        if(cacheViewList==null || cacheViewList.size()==0){
            return;
        }

        if(cacheViewList.size()==1){
            final UGCPubDiscountItemView itemView = cacheViewList.get(0);
            itemView.setDividerVisible(false);
            return;
        }

        for (int i = 0; i < cacheViewList.size(); i++) {

            if (i != cacheViewList.size() - 1) {
                cacheViewList.get(i).setDividerVisible(true);
            } else {
                cacheViewList.get(i).setDividerVisible(false);
            }
        }
    }

    public void setPubDiscountViewListener(PubDiscountViewListener pubDiscountViewListener) {
        this.pubDiscountListener = pubDiscountViewListener;
    }

    public final void updateIndexes() {
        for (int i = 0; i < cacheViewList.size(); i++) {
            UGCPubDiscountItemView itemView = cacheViewList.get(i);
            itemView.setIndex(i);
        }
    }


    /**
     * Each tap builds and shows a new TipsDialog.
     */
    public void initTipsClick(){
        final TextView tips = findViewById(R.id.ugc_pub_see_tips);
        tips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsDialog dialog = new TipsDialog(getContext());
                dialog.show();
            }
        });
    }


    /**
     * Fired after adds and removals, and after each in-cap text change in any row created once the
     * listener was set.
     */
    public interface PubDiscountViewListener {

        void onItemsChanged();
    }
}
