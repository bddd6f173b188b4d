/*
 * Draws a row of equal-width tab titles above a thin divider, with a short colored bar that slides
 * under them as a ViewPager scrolls. setTitles rebuilds the row: updateTitles first lays down
 * evenly spaced vertical guidelines, then builds one TextView per title constrained between
 * neighbouring guidelines, reusing views from the recycled arrays. setupWithViewPager links
 * scrolling to updateIndicator, which moves the bar through its left margin, and links page
 * selection to the title colors. Clicking a title asks the pager to switch page.
 */
package com.melretec.basecommonlib.view.smoothTitleView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.R;

import java.util.List;

public class SmoothTitleView extends ConstraintLayout implements View.OnClickListener{

    public View indicator;
    public List<String> titles;
    /**
     * Keyed by view id. Views removed on a rebuild are parked in recycledTextViews and taken back
     * by createTextView.
     */
    public SparseArray<TextView> textViews = new SparseArray<>(4);
    public SparseArray<TextView> recycledTextViews = new SparseArray<>(4);

    public SparseArray<Guideline> guidelines = new SparseArray<>(4);
    public SparseArray<Guideline> recycledGuidelines = new SparseArray<>(4);

    public View bottomLine;

    public ViewPager viewPager;

    /**
     * Pixels from the left edge of a tab to the left edge of the bar, which centers the bar in its
     * tab.
     */
    public int indicatorOffset;
    public int indicatorWidth;
    public int itemWidth;

    public int unselectTextColor;
    public int selectTextColor;

    public static final int DEFAULT_TEXT_SIZE = 14;
    public static final int DEFAULT_INDICATOR_COLOR_RES = R.color.color_fd6759;
    public static final int DEFAULT_UNSELECT_COLOR_RES = R.color.color_999999;
    public static final int DEFAULT_SELECT_COLOR_RES = DEFAULT_INDICATOR_COLOR_RES;
    public static final int DEFAULT_INDICATOR_WIDTH = 17;
    public static final int DEFAULT_INDICATOR_HEIGHT = 3;

    public SmoothTitleView(Context context) {
        super(context);
        initView();
    }

    public SmoothTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmoothTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Takes a color resource id and stores the resolved color. Titles already shown keep their
     * color until the next page selection.
     */
    public void setTextSelectColor(int color){
        this.selectTextColor = ContextCompat.getColor(getContext(), color);
    }

    public void setTextUnSeletColor(int color){
        this.unselectTextColor = ContextCompat.getColor(getContext(), color);
    }

    public void setupWithViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               updateIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // valueAt(i) is treated as title i. This holds because titles are appended in
                // order with ascending generated ids, and recycled views are reused lowest key
                // first, so key order matches title order.
                for(int i = 0; i < textViews.size(); i++){
                    TextView tv = textViews.valueAt(i);
                    tv.setTextColor(position == i? selectTextColor : unselectTextColor);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Requires setTitles to have run, since titles is read without a null check. If setTitles ran
     * before layout, itemWidth is still zero and is computed here. Example: width 1080, three
     * titles and indicatorWidth 51 px give itemWidth 360 and offset 154; page 1 scrolled halfway
     * (offset 0.5) puts the bar at 360 + 154 + 180 = 694.
     */
    public final void updateIndicator(int pos, float  offset){
        if(titles.size() <= 0){
            return;
        }
        if(itemWidth == 0){
            itemWidth = getMeasuredWidth() / titles.size();
            indicatorOffset = (itemWidth - indicatorWidth)/2;
        }
        int left = (int) ((pos * itemWidth) + indicatorOffset + (offset * itemWidth));
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) indicator.getLayoutParams();
        // A left margin moves the bar because initView anchored its left edge to the parent's
        // left.
        layoutParams.leftMargin = left;
        indicator.setLayoutParams(layoutParams);
    }

    public List<String> getTitles() {
        return titles;
    }

    // Reuses a recycled guideline when one is available
    private Guideline getGl(){
        Guideline gl = null;
        LayoutParams lp = null;
        if(recycledGuidelines.size() > 0){
            gl = recycledGuidelines.valueAt(0);
            recycledGuidelines.removeAt(0);
            lp = (LayoutParams) gl.getLayoutParams();
        }else {
            // A new guideline gets a generated id because that id becomes both its key and the
            // constraint target for the titles.
            gl = new Guideline(getContext());
            gl.setId(View.generateViewId());
            lp = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        lp.orientation = LayoutParams.VERTICAL;
        gl.setLayoutParams(lp);
        return gl;
    }

    public final void updateTitles(){
        // Guidelines must be rebuilt first, because createTextView reads their keys to constrain
        // each title.
        updateGuidelines();

        for(int i = 0; i < textViews.size(); i++){
            int key = textViews.keyAt(i);
            TextView gl = textViews.get(key);
            recycledTextViews.append(key, gl);
            removeView(gl);
        }
        textViews.removeAtRange(0, textViews.size());

        for(int i = 0; i < titles.size(); i++){
            TextView titleView = createTextView(i);
            titleView.setText(titles.get(i));
            textViews.append(titleView.getId(), titleView);
            addView(titleView);
        }
        if(textViews.size() > 0){
            // Only the first title is switched to the selected color here.
            textViews.valueAt(0).setTextColor(selectTextColor);
        }
    }

    // Splits the width evenly with vertical guidelines between the titles
    public final void updateGuidelines(){
        for(int i = 0; i < guidelines.size(); i++){
            int key = guidelines.keyAt(i);
            Guideline gl = guidelines.get(key);
            recycledGuidelines.append(key, gl);
            removeView(gl);
        }
        guidelines.removeAtRange(0, guidelines.size());
        // n titles give n - 1 guidelines at 1/n, 2/n and so on, so four titles give 0.25, 0.5 and
        // 0.75. With no titles, len is -1 and no guidelines are added.
        float offset = 1f / titles.size();
        int len = titles.size() - 1;
        for(int i = 0; i < len; i++){
            Guideline gl = getGl();
            gl.setGuidelinePercent( offset * (i + 1));
            guidelines.append(gl.getId(), gl);
            addView(gl);
        }
    }

    /**
     * The title at index i spans from guideline i - 1 (or the parent's left for i = 0) to
     * guideline i (or the parent's right for the last title). The unused side of each pair is set
     * to UNSET so a reused view drops its old anchor. The tag stores the index for onClick.
     */
    public final TextView createTextView(int index){
        TextView tv = null;
        LayoutParams lp = null;

        if(recycledTextViews.size() > 0){
            tv = recycledTextViews.valueAt(0);
            recycledTextViews.removeAt(0);
            lp = (LayoutParams) tv.getLayoutParams();
        }else{
            tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE);
            tv.setTextColor(unselectTextColor);
            tv.setId(View.generateViewId());
            tv.setGravity(Gravity.CENTER);
            lp = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT_SPREAD, LayoutParams.MATCH_PARENT);
            tv.setOnClickListener(this);
        }

        tv.setTag(index);

        if(index == 0){
            lp.leftToLeft = LayoutParams.PARENT_ID;
            lp.leftToRight = LayoutParams.UNSET;
        }else {
            lp.leftToRight = guidelines.keyAt(index - 1);
            lp.leftToLeft = LayoutParams.UNSET;
        }
        if(index < guidelines.size()){
            lp.rightToLeft = guidelines.keyAt(index);
            lp.rightToRight = LayoutParams.UNSET;
        }else{
            lp.rightToRight = LayoutParams.PARENT_ID;
            lp.rightToLeft = LayoutParams.UNSET;
        }
        tv.setLayoutParams(lp);

        return tv;
    }

    public final void initView(){
        indicator = new View(getContext());
        indicator.setBackgroundResource(DEFAULT_INDICATOR_COLOR_RES);
        selectTextColor = ContextCompat.getColor(getContext(), DEFAULT_SELECT_COLOR_RES);
        unselectTextColor = ContextCompat.getColor(getContext(), DEFAULT_UNSELECT_COLOR_RES);
        indicatorWidth = ScreenUtils.dp2px(DEFAULT_INDICATOR_WIDTH);
        LayoutParams layoutParams = new Constraints.LayoutParams(indicatorWidth, ScreenUtils.dp2px(DEFAULT_INDICATOR_HEIGHT));
        // 0 is the parent id, so the bar sits at the bottom-left and only its left margin
        // positions it horizontally.
        layoutParams.bottomToBottom = 0;
        layoutParams.leftToLeft = 0;
        addView(indicator, layoutParams);

        bottomLine = new View(getContext());
        int lineHeight = ScreenUtils.dp2px(0.5f);
        bottomLine.setBackgroundResource(R.color.color_dedede);
        LayoutParams lineParams = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
        lineParams.bottomToBottom = 0;
        addView(bottomLine, lineParams);
    }

    /**
     * Integer division drops the remainder, so 1000 px over three titles gives itemWidth 333.
     * Before layout the measured width is zero, which leaves itemWidth at zero until
     * updateIndicator or onSizeChanged computes it again.
     */
    public final void updateIndicatorWidth(){
        if(titles.size() <= 0){
            return;
        }
        itemWidth = getMeasuredWidth() / titles.size();
        indicatorOffset = (itemWidth - indicatorWidth)/2;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        updateTitles();
        updateIndicatorWidth();
    }

    @Override
    public void onClick(View view) {
        // The tag is the title index set in createTextView. The title colors then change through
        // onPageSelected when the pager switches.
        int index = (int) view.getTag();
        if(viewPager != null){
            viewPager.setCurrentItem(index, true);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateIndicatorWidth();
    }
}
