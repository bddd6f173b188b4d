/*
 * A panel of suggested comments: a tip label followed by a RecyclerView of comment tags fed by
 * QuickCommentAdapter. setData refills the shared comments list and lays the two children out
 * either stacked, with one or two scrolling rows, or side by side with a single row. show and hide
 * slide the panel in and out with two animations loaded once at construction, and cancelAnimations
 * stops both.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CommentActionListener3;
import com.cysalix.mixc.QuickCommentAdapter;
import com.cysalix.mixc.ugc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐评论 views
 *
 */

public class UGCQuickCommentView extends LinearLayout {
    public TextView tipView;
    public RecyclerView recyclerView;
    public CommentActionListener3 listener;
    public QuickCommentAdapter adapter;
    /**
     * Running width used only inside getSpanCount.
     */
    public int totalWidth;
    /**
     * Never reassigned; this same list object was passed to the adapter, and setData clears and
     * refills it in place.
     */
    public List<String> comments = new ArrayList<>();
    public Animation inAnimation;
    public Animation outAnimation;

    public UGCQuickCommentView(Context context) {
        this(context, null);
    }

    public UGCQuickCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UGCQuickCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Decides between one and two rows by measuring each comment in a throwaway item view.
     * measure(0, 0) uses an unspecified spec, so each width is the text's natural width. Once the
     * running total plus the next width exceeds 1.2 screen widths, it returns 2. Example with a
     * 1080 px screen (limit 1296): widths 500, 500 and 400 give 500, then 1000, then 1000 + 400 =
     * 1400 > 1296, so 2. An empty list returns 1.
     */
    private int getSpanCount() {
        View view = inflate(getContext(), R.layout.item_ugc_quick_comment, null);
        TextView tagTextView = view.findViewById(R.id.comment_tag);
        totalWidth = 0;
        for (int i = 0; i < comments.size(); i++) {
            tagTextView.setText(comments.get(i));
            view.measure(0, 0);
            int w = view.getMeasuredWidth();
            if (totalWidth + w > 1.2f * ScreenUtils.getScreenW()) {
                //两排
                return 2;
            }
            // totalWidth is a field; it starts again from 0 on each call.
            totalWidth += w;
        }
        //一排
        return 1;
    }

    public final void initViews() {
        // Both animations are loaded once here and reused by every show and hide.
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_from_bottom_slide_to_top);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_form_top_slide_to_bottom);
        tipView = new TextView(getContext());
        tipView.setText(R.string.ugc_detail_quick_comment_tip);
        // The tip size is given in dp, so it scales with display density and not with the user's
        // font-size setting.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tipView.setTextColor(ResourceUtils.getColor(R.color.black));
        // The tip and the list are added without layout params; setData assigns the real params
        // and padding for the chosen orientation.
        addView(tipView);

        adapter = new QuickCommentAdapter(getContext(), comments);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setAdapter(adapter);
        addView(recyclerView);
    }

    /**
     * Drops the view's running animation and cancels both stored animations; any exception is
     * printed and swallowed so teardown does not fail.
     */
    public void cancelAnimations(){
        try {
            clearAnimation();
            if (inAnimation!=null){
                inAnimation.cancel();
            }
            if (outAnimation!=null){
                outAnimation.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @param isHorizontal 是否横排
     */
    public void setData(boolean isHorizontal,
                        List<String> commentList,
                        CommentActionListener3 listener) {
        this.listener = listener;
        comments.clear();
        comments.addAll(commentList);
        // Stacked layout: a centred tip above a full-width list whose row count comes from
        // getSpanCount.
        if (!isHorizontal) {
            setOrientation(VERTICAL);
            LinearLayout.LayoutParams tipParams;
            LinearLayout.LayoutParams recyclerParams;
            tipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tipView.setGravity(Gravity.CENTER_HORIZONTAL);
            tipView.setLayoutParams(tipParams);
            tipView.setPadding(0, ResourceUtils.getDimension(R.dimen.d_20), 0, ResourceUtils.getDimension(R.dimen.dp_16));

            // getSpanCount must run after the list is refilled above, because it measures the
            // current comments.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getSpanCount(), RecyclerView.HORIZONTAL));
            recyclerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            recyclerView.setPadding(ResourceUtils.getDimension(R.dimen.dp_16), 0, 0, ResourceUtils.getDimension(R.dimen.dp_16));
            recyclerView.setLayoutParams(recyclerParams);

        }
        else {
            LinearLayout.LayoutParams tipParams;
            LinearLayout.LayoutParams recyclerParams;

            tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tipView.setLayoutParams(tipParams);
            tipView.setPadding(ResourceUtils.getDimension(R.dimen.dp_16), ResourceUtils.getDimension(R.dimen.dp_16), ResourceUtils.getDimension(R.dimen.dp_16), ResourceUtils.getDimension(R.dimen.dp_16));
            // Side-by-side layout: the tip keeps its natural width and the list takes the
            // remaining width.
            setOrientation(HORIZONTAL);

            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL));
            // Zero width with weight 1 makes the list fill the space left after the tip, and the
            // list is always a single row.
            recyclerParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            recyclerParams.weight = 1;
            recyclerParams.gravity = Gravity.CENTER_VERTICAL;
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setLayoutParams(recyclerParams);
        }
        // The listener is passed to the adapter on every call, so the latest setData listener
        // wins.
        adapter.setItemClickListener(listener);
        // Full refresh, because the list contents and possibly the layout manager were both
        // replaced.
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when the panel is already visible or when there are no comments, so an empty
     * panel is never shown. clearAnimation drops any slide still running before the slide-in
     * starts.
     */
    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        if (comments == null || comments.size() <= 0) {
            return;
        }
        clearAnimation();
        setVisibility(VISIBLE);
        startAnimation(inAnimation);
    }

    /**
     * The slide-out plays while the view is still VISIBLE, and GONE is applied 200 ms later by a
     * posted Runnable. During that window getVisibility still reports VISIBLE.
     */
    public void hide() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        clearAnimation();
        startAnimation(outAnimation);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        },200);
    }
}
