/*
 * Drives drag-to-reorder for a horizontal list of card pictures through ItemTouchHelper. Long
 * press is off, so a drag starts only when outside code calls the helper's startDrag. Each drag
 * step swaps entries in the models list the caller passed in, then reports the move to the adapter
 * and to an optional DragListener. The listener is also told when the drag indicator should show
 * or hide. clearView ends the gesture by rebinding the whole adapter and resetting the indicator,
 * the active state and the animating flag. Any step whose source or target is an entry flagged
 * isLastEmpty changes nothing, so that placeholder is never dragged or swapped directly.
 */
package com.melretec.commonview.pictureView;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.Collections;
import java.util.List;

/**
 * <p>描述：卡券图片拖拽 CallBack</p>
 *
 */

public class CardPictureDragCallback extends ItemTouchHelper.Callback {
    public DragListener dragListener;
    public RecyclerView.Adapter adapter;
    public List<CardPictureModel> models;
    /**
     * getMovementFlags sets these to LEFT|RIGHT with a swipe value of 0 for linear layouts; for
     * any other layout manager they keep their previous values, 0 at first, so no drag is allowed.
     */
    public int dragFlags;
    public int swipeFlags;

    /**
     * 是否已开始拖拽动画
     */
    public boolean animating = false;

    /**
     * 禁用长按拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    public CardPictureDragCallback(RecyclerView.Adapter adapter, List<CardPictureModel> models) {

        this.adapter = adapter;
        this.models = models;
    }

    /**
     * Clears the listener's active state and indicator, then the animating flag; clearView calls
     * this once a drag ends, and it is public so callers can reset the state too.
     */
    public final void resetState(){
        if(dragListener != null){
            dragListener.setDragActive(false);
            dragListener.setDragIndicatorVisible(false);
        }
        animating = false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        final int fromPosition = source.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();

        // If either end is the placeholder, the list and the adapter stay as they are; returning
        // true still lets ItemTouchHelper treat the step as done.
        if(models.get(toPosition).isLastEmpty() || models.get(fromPosition).isLastEmpty()){
            return true;
        }
        // Adjacent swaps carry the dragged entry one slot at a time, so every item between the two
        // ends shifts by one. For example, from 1 to 3: swap(1,2) then swap(2,3) puts the item at
        // index 3 and moves the old 2 and 3 to 1 and 2, which matches notifyItemMoved(1, 3).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(models, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(models, i, i - 1);
            }
        }
        if(dragListener != null){
            dragListener.onItemMoved(fromPosition, toPosition);
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder,
                         int direction) {
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // GridLayoutManager extends LinearLayoutManager, so grids also get horizontal drag only.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 拖拽动画的持续时间
     */
    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx,
                                     float animateDy) {
        long duration = super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
        // ItemTouchHelper asks for this duration when a drop or return animation starts, so the
        // flag is raised here as a side effect and cleared only by resetState.
        animating = true;
        return duration;
    }

    /**
     * 拖拽过程中调用，只是产生拖拽效果
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (dragListener == null) {
            return;
        }

        // On each frame the active state is cleared, and the indicator is hidden once the dragged
        // view is invisible; super then translates the view by dX and dY.
        if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
            dragListener.setDragIndicatorVisible(false);
        }
        dragListener.setDragActive(false);

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

    }

    /**
     * 选中状态变化时调用，开始拖拽时显示拖拽提示
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            if (dragListener != null) {
                dragListener.setDragIndicatorVisible(true);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Rebinds every item after the gesture, since each step only sent notifyItemMoved.
        adapter.notifyDataSetChanged();

        resetState();

        if (dragListener != null) {
            dragListener.clearView();
        }
    }

    /**
     * Callbacks to the host: indicator visibility, active state, each completed move with its
     * adapter positions, and the end of the gesture.
     */
    public interface DragListener {
        void setDragIndicatorVisible(boolean visible);

        void setDragActive(boolean visible);

        void onItemMoved(int fromPosition, int toPosition);

        void clearView();
    }
}
