/*
 * Lets a grid of picture cards be reordered by dragging in four directions, moving the item
 * through the caller's list one swap at a time and telling the adapter about the move. Any move
 * where either end is a card flagged isLastEmpty is left undone. Drag progress is reported to an
 * optional DragListener: it is marked as dragging when a drag is selected, and it is reset when
 * the dragged view is cleared. Long-press dragging is off, so a drag begins only when startDrag is
 * called on the ItemTouchHelper.
 */
package com.melretec.commonview.pictureView;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.Collections;
import java.util.List;

public class PictureDragCallback extends ItemTouchHelper.Callback {
    public RecyclerView.Adapter adapter;
    /**
     * The list passed to the constructor is reordered in place by onMove.
     */
    public List<CardPictureModel> pictureModels;
    public DragListener dragListener;
    /**
     * These start at 0 and are set only for grid layouts. They then keep their values on later
     * calls, so a non-grid layout gets no movement until a grid has been seen.
     */
    public int dragFlags;
    public int swipeFlags;

    /**
     * Set to true each time the helper asks for an animation duration, and cleared in
     * resetDragState.
     */
    public boolean animating;

    public PictureDragCallback(RecyclerView.Adapter adapter, List<CardPictureModel> dataList) {
        super();
        this.adapter = adapter;
        pictureModels = dataList;
    }

    /**
     * 判断是否是网格布局
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only grid layouts get drag directions, and swiping is always 0.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                    ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            swipeFlags = 0;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 条目移动
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int end = target.getAdapterPosition();
        // If either position holds the isLastEmpty card, the list, the listener and the adapter
        // are all left unchanged.
        if (!pictureModels.get(end).isLastEmpty() && !pictureModels.get(from).isLastEmpty()) {
            // Adjacent swaps act like a remove followed by an insert. For example, from 1 to 4
            // swaps (1,2), (2,3) and (3,4), so the dragged item lands at 4 and items 2 to 4 shift
            // back by one, which matches notifyItemMoved.
            if (from < end) {
                for (int i = from; i < end; i++) {
                    Collections.swap(pictureModels, i, i + 1);
                }
            } else {
                for (int i = from; i > end; i--) {
                    Collections.swap(pictureModels, i, i - 1);
                }
            }
            // The listener hears about the move before the adapter is notified.
            if (dragListener != null) {
                dragListener.onItemMoved(from, end);
            }
            adapter.notifyItemMoved(from, end);
        }
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means a drag must be started explicitly through
        // ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // This only sets dragging to true. It is set back to false in resetDragState, or in
        // onChildDraw when the item is invisible.
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            if (dragListener != null) {
                dragListener.setDragging(true);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        animating = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // 完成拖动后，重置状态
        adapter.notifyDataSetChanged();
        resetDragState();
        if (dragListener != null) {
            dragListener.clearView();
        }
    }

    /**
     * Clears both listener flags and the animating flag, and is called at the end of every drag
     * from clearView.
     */
    public final void resetDragState() {
        if (dragListener != null) {
            dragListener.setInterceptEnabled(false);
            dragListener.setDragging(false);
        }
        animating = false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //侧滑事件
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //自定义的拖放效果
        if (dragListener == null) return;
        // Runs on every draw frame; a hidden item reports that dragging has stopped, and
        // interception is switched off each frame.
        if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
            dragListener.setDragging(false);
        }
        dragListener.setInterceptEnabled(false);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Callbacks for the host view: dragging and interception flags, each completed move, and the
     * end of a drag.
     */
    public interface DragListener {
        void setDragging(boolean dragging);

        void setInterceptEnabled(boolean interceptEnabled);

        void onItemMoved(int oldPosition, int newPosition);

        void clearView();
    }

}
