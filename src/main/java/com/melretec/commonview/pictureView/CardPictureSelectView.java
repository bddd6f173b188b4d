/*
 * A picture picker widget that shows picList in a three-column grid, lets the user reorder entries
 * by long-press dragging, and keeps a trailing add placeholder while fewer than maxNum pictures
 * are present. The constructor reads maxNum from XML and seeds the placeholder. onFinishInflate
 * then builds the RecyclerView and the adapter on that same picList instance, so later changes
 * edit the list in place and then call notifyDataSetChanged. Drag start, drag end and item
 * selection are passed on to the host listener.
 */
package com.melretec.commonview.pictureView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CardPictureAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.OnRecyclerItemClickListener;
import com.cysalix.mixc.PictureClickListener;
import com.melretec.commonview.R;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片选择控件，网格布局，每行3列
 */
public class CardPictureSelectView extends FrameLayout implements PictureClickListener {
    public final int defaultMaxNum = 9;
    public int maxNum = defaultMaxNum;

    /**
     * Reused buffer returned by getRealPicList; each call clears and refills it, so a list
     * obtained earlier changes as well.
     */
    public List<CardPictureModel> realPicList = new ArrayList<>();
    public List<CardPictureModel> picList = new ArrayList<>();
    public CardPictureModel addModel = new CardPictureModel(true);
    public RecyclerView recyclerView;
    public CardPictureAdapter adapter;

    public CardPictureViewListener pictureListener;

    public CardPictureSelectView(@NonNull Context context) {
        this(context, null);
    }

    public CardPictureSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CardPictureSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        // Runs before onFinishInflate, so the placeholder is already in picList when the adapter
        // is created from it.
        refreshAddButton();
    }

    public final void refreshAddButton() {
        ensureAddButton();
    }

    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.card_picture_view, 0, 0);
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.card_picture_view_max_num) {
                maxNum = ta.getInt(R.styleable.card_picture_view_max_num, defaultMaxNum);
            }
        }
        ta.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views are built only here, so adapter and recyclerView stay null until the view has been
        // inflated from XML; methods that notify the adapter depend on this having happened.
        recyclerView = new RecyclerView(getContext());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CardPictureAdapter(getContext(), picList);
        adapter.setPictureClickListener(this);
        recyclerView.setAdapter(adapter);

        initRecyclerView();
    }

    public final void initRecyclerView() {
        PictureDragCallback drag = new PictureDragCallback(adapter, picList);
        ItemTouchHelper touchHelper = new ItemTouchHelper(drag);
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                //单击不触发拖拽
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The layout position indexes picList directly; an entry reporting isLastEmpty is
                // never dragged.
                if (picList.get(vh.getLayoutPosition()).isLastEmpty()) {
                    return;
                }
                touchHelper.startDrag(vh);
            }
        });
        drag.setDragListener(new PictureDragCallback.DragListener() {
            @Override
            public void setDragging(boolean dragging) {

            }

            @Override
            public void onItemMoved(int from, int to) {

            }

            @Override
            public void setInterceptEnabled(boolean interceptEnabled) {

            }

            @Override
            public void clearView() {
                // Only the clearView signal is forwarded, and the host receives it as its drag-end
                // event.
                if (pictureListener != null) {
                    pictureListener.onDragEnd();
                }
            }
        });
    }

    /**
     * Drops entries reporting isLastEmpty: a picList of 4 entries with one flagged yields 3.
     */
    public List<CardPictureModel> getRealPicList() {
        realPicList.clear();
        for (CardPictureModel pic : picList) {
            if (!pic.isLastEmpty()) {
                realPicList.add(pic);
            }
        }
        return realPicList;
    }

    /**
     * Counts by presence of addModel, so 5 photos plus the placeholder gives 6 - 1 = 5.
     */
    public int getRealPhotosNum() {
        if (picList.contains(addModel)) {
            return picList.size() - 1;
        } else {
            return picList.size();
        }
    }

    /**
     * Returns null on empty input or when the total would pass maxNum; for maxNum 9, 7 existing
     * plus 3 new gives 10, so a toast shows and nothing changes. isNetUrl picks which constructor
     * argument receives each string.
     */
    public List<CardPictureModel> addPictures(List<String> pictures, boolean isNetUrl) {
        if (pictures == null || pictures.isEmpty()) {
            return null;
        }
        if (pictures.size() + getRealPhotosNum() > maxNum) {
            ToastUtils.toast(getContext(), getContext().getResources().getString(R.string.ugc_max_num_warning, maxNum));
            return null;
        }

        // The placeholder is removed first so new pictures go before it and ensureAddButton can
        // append it at the end again.
        if (picList.contains(addModel)) {
            picList.remove(addModel);
        }

        for (String picItem : pictures) {
            CardPictureModel model = new CardPictureModel(!isNetUrl ? picItem : null, isNetUrl ? picItem : null);
            picList.add(model);
        }
        // Copied before ensureAddButton runs, so the placeholder is not in the returned list.
        ArrayList<CardPictureModel> result = new ArrayList<>(picList);
        ensureAddButton();
        adapter.notifyDataSetChanged();

        return result;
    }

    @Override
    public void onItemSelected(CardPictureModel pictureModel) {
        if (pictureListener != null) {
            pictureListener.onItemSelected(pictureModel);
        }
    }

    @Override
    public void onPicRemove(CardPictureModel pictureModel) {

    }

    @Override
    public void onDragStart() {
        if (pictureListener != null) {
            pictureListener.onDragStart();
        }
    }

    /**
     * 是否能添加更多了
     *
     * @return true 添加更多
     */
    public boolean canAddMore() {
        // One extra slot is allowed while the placeholder is present: with maxNum 9, 8 photos plus
        // placeholder is 9 < 10 (true), and 9 photos alone is 9 < 9 (false).
        int count = maxNum;
        if (picList.contains(addModel)) {
            count++;
        }
        return picList.size() < count;
    }

    /**
     * 保证使用了末尾按钮
     */
    public final void ensureAddButton() {
        // Only adds and never removes, which is why addPictures takes the placeholder out before
        // filling the last slots.
        if (!canAddMore()) {
            return;
        }

        if (!picList.contains(addModel)) {
            picList.add(addModel);
        }
    }

    /**
     * 设置主图
     *
     * @param index
     */
    public void setMainPicture(int index) {
        // Index 0 is the main picture; the swap moves the chosen entry there and the former first
        // entry to index, which must lie within picList or swap throws.
        Collections.swap(picList, 0, index);
        adapter.notifyDataSetChanged();
    }

    public void setPictureViewListener(CardPictureViewListener pictureViewListener) {
        this.pictureListener = pictureViewListener;
    }

    public CardPictureViewListener getPictureViewListener() {
        return pictureListener;
    }

    public void setData(List<CardPictureModel> data) {
        if (data == null) {
            return;
        }
        // Cleared and refilled in place because the adapter holds this same list; a null argument
        // changes nothing.
        picList.clear();
        picList.addAll(data);
        ensureAddButton();
        adapter.notifyDataSetChanged();
    }

    public interface CardPictureViewListener {
        /**
         * 开始拖拽事件
         */
        void onDragStart();

        /**
         * 结束拖拽事件
         */
        void onDragEnd();

        /**
         * 选中item事件
         *
         * @param pictureModel
         */
        void onItemSelected(CardPictureModel pictureModel);
    }
}
