/*
 * Lays out up to three selection wheels side by side and reports the joined text of their current
 * choices to a listener whenever one of them turns. Each wheel is created by an addXWheel call and
 * filled by the matching updateXWheelAdapter, which also records the starting choice; onChanged
 * updates the choice for the wheel that moved. Subclasses supply initData, which runs during
 * construction, and notifyDataChange, which runs when a listener is set. A wheel must be added
 * before its data is updated, since the update uses that wheel's field.
 */
package com.cysalix.lib.view.pickerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 自定义滚轮
 * 主要用于多选需求  省市区 省 、 市、区、学校、班级、 年级 等多种滚轮组合
 */

public abstract class CustomWheelView extends LinearLayout implements OnWheelChangedListener{
    /**
     * Each wheel field stays null until its add method runs; onChanged and setVisibleItem check
     * for null before using one.
     */
    protected WheelView mFirstWheelView;
    protected WheelView mSencondWheelView;
    protected WheelView mThirdWheelView;
    /**
     * The lists passed to the update methods are kept as given, and onChanged indexes them with
     * the wheel's new index.
     */
    protected List<String> mFirstWheelData;
    protected List<String> mSencondWheelData;
    protected List<String> mThirdWheelData;
    /**
     * 自定义滚轮结果监听器
     */
    private CustomWheelSelectListener mCustomWheelSelectListener;

    /**
     * 第一个滚轮选择结果
     */
    private String mFirstSelectString;

    /**
     * 第二个滚轮选择结果
     */
    private String mSecondSelectString;

    /**
     * 第三个滚轮选择结果
     */
    private String mThirdSelectString;

    /**
     * 是否允许滚动，不允许时拦截触摸事件
     */
    private boolean isCanScroll=true;

    /**
     * Every constructor ends in initView, which calls the abstract initData before any subclass
     * constructor body or field initialiser has run.
     */
    public CustomWheelView(Context context) {
        super(context);
        initView();
    }

    public CustomWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public abstract void initData();

    public abstract void notifyDataChange();


    /**
     * Each call creates a new wheel, appends it to the row and registers this view as its change
     * listener; a second call adds another wheel, and the field then points to the newer one.
     */
    private void initFirstWheelView(boolean isCyclic){
        mFirstWheelView = new WheelView(getContext());
        mFirstWheelView.setLayoutParams(getLayoutParams(mFirstWheelView));
        mFirstWheelView.setCyclic(isCyclic); //可循环滚动
        mFirstWheelView.addChangingListener(this);//添加监听
        addView(mFirstWheelView);
    }

    private void initSecondWheelView(boolean isCyclic){
        mSencondWheelView = new WheelView(getContext());
        mSencondWheelView.setLayoutParams(getLayoutParams(mSencondWheelView));
        mSencondWheelView.setCyclic(isCyclic); //可循环滚动
        mSencondWheelView.addChangingListener(this);//添加监听
        addView(mSencondWheelView);
    }

    private void initThirdWheelView(boolean isCyclic){
        mThirdWheelView = new WheelView(getContext());
        mThirdWheelView.setLayoutParams(getLayoutParams(mThirdWheelView));
        mThirdWheelView.setCyclic(isCyclic); //可循环滚动
        mThirdWheelView.addChangingListener(this);//添加监听
        addView(mThirdWheelView);
    }

    public LinearLayout.LayoutParams getLayoutParams(View view){
        // Each wheel starts 200 px wide with weight 1, so the row's remaining width is split
        // evenly among the wheels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        return layoutParams;
    }

    /**
     * 添加第一个可循环滚轮
     */
    public void addFirstWheel(){
        initFirstWheelView(true);
    }

    /**
     * 添加第2个可循环滚轮
     */
    public void addSecondWheel(){
        initSecondWheelView(true);
    }

    /**
     * 添加第3个可循环滚轮
     */
    public void addThirdWheel(){
        initThirdWheelView(true);
    }

    /**
     * 添加第一个滚轮   注意需要 调用notifyDataChange();方法才会刷新View
     */
    public void addFirstWheel(boolean isCyclic){
        initFirstWheelView(isCyclic);
    }

    /**
     * 添加第2个滚轮   注意需要 调用notifyDataChange();方法才会刷新View
     */
    public void addSecondWheel(boolean isCyclic){
        initSecondWheelView(isCyclic);
    }

    /**
     * 添加第3个滚轮   注意需要 调用notifyDataChange();方法才会刷新View
     */
    public void addThirdWheel(boolean isCyclic){
        initThirdWheelView(isCyclic);
    }


    /**
     * 更新第一个滚轮数据
     * @param data 数据
     * @param selectIndex 当前选中INDEX
     */
    public void updateFirstWheelAdapter(List<String> data,int selectIndex){
        if (data!=null){
            this.mFirstWheelData=data;
            // selectIndex must be a valid index into data, or get throws; an empty list fails even
            // with index 0.
            mFirstSelectString=mFirstWheelData.get(selectIndex);
            updateWheelAdapter(mFirstWheelView,data,selectIndex);
        }
    }

    /**
     * 更新第2个滚轮数据
     * @param data 数据
     * @param selectIndex 当前选中INDEX
     */
    public void updateSecondWheelAdapter(List<String> data,int selectIndex){
        if (data!=null){
            this.mSencondWheelData=data;
            mSecondSelectString=mSencondWheelData.get(selectIndex);
            updateWheelAdapter(mSencondWheelView,data,selectIndex);
        }
    }

    /**
     * 更新第3个滚轮数据
     * @param data 数据
     * @param selectIndex 当前选中INDEX
     */
    public void updateThirdWheelAdapter(List<String> data,int selectIndex){
        if (data!=null){
            this.mThirdWheelData=data;
            mThirdSelectString=mThirdWheelData.get(selectIndex);
            updateWheelAdapter(mThirdWheelView,data,selectIndex);
        }
    }

    /**
     * 更新滚轮
     */
    private void updateWheelAdapter(WheelView wheelView,List<String> data,int selectIndex) {
        // The wheel gets an array copy of the list, so it shows later list changes only after
        // another update.
        wheelView.setAdapter(new ArrayWheelAdapter<String>(data.toArray(new String[data .size()]), data.size()));
        wheelView.setCurrentItem(selectIndex);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel is matched by identity; a change from a wheel not held here updates no choice
        // but still reports the joined text.
        if (mFirstWheelView!=null&&wheel==mFirstWheelView){
            mFirstSelectString = mFirstWheelData.get(newValue);
        }else if (mSencondWheelView!=null&&wheel==mSencondWheelView){
            mSecondSelectString = mSencondWheelData.get(newValue);
        }else if(mThirdWheelView!=null&&wheel==mThirdWheelView){
            mThirdSelectString=mThirdWheelData.get(newValue);
        }

        // Non-empty choices are joined with no separator: "A", "B" and an unset third choice give
        // "AB".
        StringBuffer stringBuffer=new StringBuffer();
        if (!TextUtils.isEmpty(mFirstSelectString)){
            stringBuffer.append(mFirstSelectString);
        }
        if (!TextUtils.isEmpty(mSecondSelectString)){
            stringBuffer.append(mSecondSelectString);
        }

        if (!TextUtils.isEmpty(mThirdSelectString)){
            stringBuffer.append(mThirdSelectString);
        }
        if (mCustomWheelSelectListener!=null){
            mCustomWheelSelectListener.onWheelSelectResult(stringBuffer.toString());
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while scrolling is disabled keeps every touch in this layout, so no wheel
        // can be turned.
        return !isCanScroll;
    }

    public boolean isCanScroll() {
        return isCanScroll;
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    public CustomWheelSelectListener getmCustomWheelSelectListener() {
        return mCustomWheelSelectListener;
    }

    public void setCustomWheelSelectListener(CustomWheelSelectListener listener) {
        mCustomWheelSelectListener = listener;
        //刷新View
        notifyDataChange();
    }

    private void initView() {
        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        initData();
    }


    /**
     * 设置item浅色显示滚轮项目条数
     */
    public void setVisibleItem(int visibleItem){
        // Applies only to wheels already added; a wheel added afterwards keeps its own setting.
        if (mFirstWheelView!=null){
            mFirstWheelView.setVisibleItems(visibleItem);
        }

        if (mSencondWheelView!=null){
            mSencondWheelView.setVisibleItems(visibleItem);
        }
        if (mThirdWheelView!=null){
            mThirdWheelView.setVisibleItems(visibleItem);
        }
    }

    public interface CustomWheelSelectListener{
        void onWheelSelectResult(String result);
    }

}
