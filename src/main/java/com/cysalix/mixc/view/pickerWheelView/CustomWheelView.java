/*
 * Abstract base for pickers with up to three side-by-side wheels. Every constructor sets a
 * horizontal layout and then calls initData, where a subclass creates its wheels with the add
 * methods and fills them with the update methods. Each update stores the list and its selected
 * entry, so onChanged can map a wheel index back to text. onChanged concatenates the current text
 * of the wheels and reports it through the listener, while setCustomWheelSelectListener has the
 * subclass report at once through notifyDataChange.
 */
package com.cysalix.mixc.view.pickerWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cysalix.lib.view.pickerview.OnWheelChangedListener;
import com.cysalix.lib.view.pickerview.WheelView;

import java.util.List;

public abstract class CustomWheelView extends LinearLayout implements OnWheelChangedListener {

    /**
     * Each wheel is null until its add method runs; wheels that are never added stay null.
     */
    protected WheelView mFirstWheelView;
    protected WheelView mSencondWheelView;
    protected WheelView mThirdWheelView;

    private WheelSelectListener listener;
    protected List<String> mFirstWheelData;
    protected List<String> mSencondWheelData;
    protected List<String> mThirdWheelData;

    /**
     * Text currently chosen on each wheel; onChanged joins the ones that are not null or empty.
     */
    private String firstSelected;
    private String secondSelected;
    private String thirdSelected;

    public CustomWheelView(Context context) {
        super(context);
        init();
    }

    public CustomWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        // initData runs inside this constructor, before a subclass's own field initializers, so
        // subclass fields that have initial values are still null or zero there.
        initData();
    }

    public abstract void initData();

    /**
     * New wheels are cyclic, so they wrap around at the ends; a subclass that needs a bounded list
     * turns this off after creating the wheel.
     */
    private void createFirstWheel() {
        mFirstWheelView = new WheelView(getContext());
        mFirstWheelView.setLayoutParams(createWheelParams(mFirstWheelView));
        mFirstWheelView.setCyclic(true);
        mFirstWheelView.addChangingListener(this);
        addView(mFirstWheelView);
    }

    private void createSecondWheel() {
        mSencondWheelView = new WheelView(getContext());
        mSencondWheelView.setLayoutParams(createWheelParams(mSencondWheelView));
        mSencondWheelView.setCyclic(true);
        mSencondWheelView.addChangingListener(this);
        addView(mSencondWheelView);
    }

    private void createThirdWheel() {
        mThirdWheelView = new WheelView(getContext());
        mThirdWheelView.setLayoutParams(createWheelParams(mThirdWheelView));
        mThirdWheelView.setCyclic(true);
        mThirdWheelView.addChangingListener(this);
        addView(mThirdWheelView);
    }

    /**
     * 更新第一轮数据
     */
    public void updateFirstWheelAdapter(List<String> data, int index) {
        // index must be a valid position in data, since List.get reads it right away. Null data
        // leaves the wheel, the stored list and the selection unchanged.
        if (data != null) {
            mFirstWheelData = data;
            firstSelected = mFirstWheelData.get(index);
            setWheelAdapter(mFirstWheelView, data, index);
        }
    }

    /**更新第二轮数据
     */
    public void updateSecondWheelAdapter(List<String> data, int index) {
        if (data != null) {
            mSencondWheelData = data;
            secondSelected = mSencondWheelData.get(index);
            setWheelAdapter(mSencondWheelView, data, index);
        }
    }

    /**
     * 更新第三轮数据
     */
    public void updateThirdWheelAdapter(List<String> data, int index) {
        if (data != null) {
            mThirdWheelData = data;
            thirdSelected = mThirdWheelData.get(index);
            setWheelAdapter(mThirdWheelView, data, index);
        }
    }

    private void setWheelAdapter(WheelView mainWheelView, List<String> data, int index) {
        mainWheelView.setAdapter(new ArrayWheelAdapter<String>(data.toArray(new String[data.size()]), data.size()));
        mainWheelView.setCurrentItem(index);
    }

    public void addFirstWheel() {
        createFirstWheel();
    }

    public void addSecondWheel() {
        createSecondWheel();
    }

    public void addThirdWheel() {
        createThirdWheel();
    }

    /**
     * Applies only to wheels already added, so call it after the add methods.
     */
    public void setVisibleItem(int count) {
        if (mFirstWheelView != null) {
            mFirstWheelView.setVisibleItems(count);
        }

        if (mSencondWheelView != null) {
            mSencondWheelView.setVisibleItems(count);
        }

        if (mThirdWheelView != null) {
            mThirdWheelView.setVisibleItems(count);
        }
    }


    /**
     * A fixed 200-pixel base width plus weight 1, so the added wheels split the leftover width
     * equally.
     */
    private LayoutParams createWheelParams(View view) {
        LayoutParams params = new LayoutParams(200, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        return params;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue indexes the list stored by the last update call for that wheel; the null checks
        // skip wheels that were never added.
        if (mFirstWheelView != null && wheel == mFirstWheelView) {
            firstSelected = mFirstWheelData.get(newValue);
        } else if (mSencondWheelView != null && wheel == mSencondWheelView) {
            secondSelected = mSencondWheelData.get(newValue);
        } else if(mThirdWheelView !=null && wheel == mThirdWheelView){
            thirdSelected = mThirdWheelData.get(newValue);
        }

        // Selections are joined with no separator: "A" on the first wheel and "B" on the second
        // give "AB". An empty or unset selection adds nothing.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(firstSelected)) {
            stringBuffer.append(firstSelected);
        }

        if (!TextUtils.isEmpty(secondSelected)) {
            stringBuffer.append(secondSelected);
        }

        if (!TextUtils.isEmpty(thirdSelected)) {
            stringBuffer.append(thirdSelected);
        }

        // Without a listener the change is still recorded but not reported.
        if (listener != null) {
            listener.onWheelSelectResult(stringBuffer.toString());
        }
    }

    /**
     * The subclass decides in notifyDataChange what is reported on registration;
     * CertificatesWheelView overrides this method and keeps its own listener.
     */
    public void setCustomWheelSelectListener(WheelSelectListener mCustomWheelSelectListener) {
        this.listener = mCustomWheelSelectListener;
        notifyDataChange();
    }

    public WheelSelectListener getmCustomWheelSelectListener(){
        return listener;
    }

    protected abstract void notifyDataChange();

    public interface WheelSelectListener{
        void onWheelSelectResult(String result);
    }

}
