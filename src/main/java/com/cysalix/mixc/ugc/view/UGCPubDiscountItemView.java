/*
 * One editable coupon line with a length cap of maxLength, a remaining-count label and a delete
 * button. The text watcher cuts over-long input, refreshes the count, stores the text into the
 * bound UGCDiscountItemModel and notifies the container's PubDiscountViewListener. Focus decides
 * whether the count label or the delete button is shown. Enter, delete taps and removeIfEmpty
 * report to an ItemViewListener with this view and its index, and the container changes the row
 * list. setItemModel must run before the user types, because the watcher writes into itemModel.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import androidx.annotation.Nullable;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.ugc.R;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.view.dashview.DashView;
import com.melretec.commonview.multiPicFeeds.model.UGCDiscountItemModel;

/**
 * 优惠券
 *
 */

public class UGCPubDiscountItemView extends FrameLayout {


    /**
     * Model this row writes its text into. The watcher uses it on every change that stays within
     * the cap.
     */
    public UGCDiscountItemModel itemModel;

    public EditText inputEdit;
    public TextView deleteView;
    public DashView dividerView;

    /**
     * Position of this row in its container, passed back with delete and removal requests. The
     * container renumbers it after removals.
     */
    public int index;


    /**
     * Cap compared against TextHelper.getEditableLength. It is also the count shown before any
     * text is entered.
     */
    public final int maxLength = 40;

    public TextView countView;

    public boolean hasFocusFlag = false;

    public ItemViewListener itemViewListener;

    public UGCPubDiscountView.PubDiscountViewListener pubDiscountViewListener;

    public UGCPubDiscountItemView(@NonNull Context context) {
        this(context, null);
    }

    public UGCPubDiscountItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCPubDiscountItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addView(View.inflate(getContext(), R.layout.layout_item_ugc_pub_discount, null));

        initViews();

    }

    public final void initViews() {
        dividerView = findViewById(R.id.ugc_discount_tag_top_divider);
        inputEdit = findViewById(R.id.ugc_discount_tag_content);
        deleteView = findViewById(R.id.icon_right_delete_discount_item);
        countView = findViewById(R.id.icon_right_delete_discount_item_count_num);
        // The count starts at the full cap of 40.
        countView.setText("" + maxLength);


        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                boolean exceedMax = false;


                // Over the cap, the text is cut to maxLength code points, set back into the field
                // and the cursor is moved to the end. setText fires this watcher again with the
                // shortened text, and that nested pass stores the text in the model and notifies
                // the listener.
                if (TextHelper.getEditableLength(s) > maxLength) {

                    final String complianceString = TextHelper.truncateByCodePoints(s.toString(), maxLength);

                    inputEdit.setText(complianceString);
                    inputEdit.setSelection(inputEdit.getText().toString().length());
                    exceedMax = true;
                }

                updateCountText(s);
                // The outer pass stops here, so the over-long text is never written into the
                // model.
                if (exceedMax) return;


                itemModel.setContent(s.toString());
                if (pubDiscountViewListener != null) {
                    pubDiscountViewListener.onItemsChanged();
                }


            }
        });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only a key event for Enter is handled. Actions without a key event return false
                // and keep their default behaviour. Enter is consumed on both key down and key up,
                // but the listener fires only on up, so one press reports once.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    final int act = event.getAction();
                    if (act == KeyEvent.ACTION_UP) {
                        if (itemViewListener != null) {
                            itemViewListener.onEditorDone(UGCPubDiscountItemView.this);
                        }
                    }
                    return true;
                }

                return false;
            }
        });

        inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {


                // A focused row shows the remaining count, and an unfocused row shows the delete
                // button instead.
                if (hasFocus) {
                    deleteView.setVisibility(GONE);
                    countView.setVisibility(VISIBLE);
                } else {
                    deleteView.setVisibility(VISIBLE);
                    countView.setVisibility(GONE);
                }
            }
        });

        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemViewListener != null) {
                    itemViewListener.onDeleteClick(UGCPubDiscountItemView.this, UGCPubDiscountItemView.this.index);
                }
            }
        });
    }

    /**
     * Remaining equals maxLength minus the current length, clamped at 0 with a toast when
     * negative. For example, 35 characters shows 5, and 45 shows 0 with the tip.
     */
    public final void updateCountText(Editable s) {
        int editableLength = TextHelper.getEditableLength(s);
        int leftLength = maxLength - editableLength;

        if (leftLength < 0) {
            String toast = getContext().getString(R.string.ugc_pub_discount_max_tips, maxLength);
            ToastUtils.toast(toast);
            leftLength = 0;
        }

        countView.setText(String.valueOf(leftLength));

    }

    /**
     * Focus is cleared first, so the row switches to its delete-button look. A removal request
     * follows only when the field is empty, and the container decides whether to honour it.
     */
    public void removeIfEmpty() {
        inputEdit.clearFocus();
        if (TextUtils.isEmpty(inputEdit.getText())) {
            if (itemViewListener != null) {
                itemViewListener.onItemRemoveRequested(this, index);
            }
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The model is assigned before setText because setText triggers the watcher, which writes into
     * itemModel and notifies the listener. Empty content leaves the field as it is.
     */
    public void setItemModel(UGCDiscountItemModel itemModel) {
        this.itemModel = itemModel;

        if (inputEdit != null && !TextUtils.isEmpty(itemModel.getContent())) {
            inputEdit.setText(itemModel.getContent());
        }
    }

    public UGCDiscountItemModel getItemModel() {
        return itemModel;
    }

    /**
     * INVISIBLE keeps the divider's space, so the row height stays the same whether or not the
     * divider shows.
     */
    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }


    public String getInputText() {
        return inputEdit.getText().toString();
    }

    public ItemViewListener getItemViewListener() {
        return itemViewListener;
    }

    public void setItemViewListener(ItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    public void setPubDiscountViewListener(UGCPubDiscountView.PubDiscountViewListener pubDiscountViewListener) {
        this.pubDiscountViewListener = pubDiscountViewListener;
    }

    public UGCPubDiscountView.PubDiscountViewListener getPubDiscountViewListener() {
        return pubDiscountViewListener;
    }

    public void requestInputFocus() {
        this.inputEdit.requestFocus();
    }

    public interface ItemViewListener {

        void onItemRemoveRequested(UGCPubDiscountItemView itemView, int index);

        void onEditorDone(UGCPubDiscountItemView itemView);

        void onDeleteClick(UGCPubDiscountItemView itemView, int index);
    }
}
