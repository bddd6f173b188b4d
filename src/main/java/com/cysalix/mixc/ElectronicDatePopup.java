/*
 * Shows a full-screen popup for choosing a begin and an end date with a date wheel. Two text
 * fields act as tabs: whichever is selected receives each wheel result, and that value is also
 * stored in beginTime or endTime. Confirming passes both stored strings to the listener, then
 * dismisses the popup. The constructor builds the popup, so showPopup can display it right away.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.melretec.basecommonlib.view.DateWheelView;
import com.melretec.electroniccard.R;

public class ElectronicDatePopup implements View.OnClickListener {
    public Context context;
    public PopupWindow popupWindow;
    public TextView beginTimeView;
    public TextView endTimeView;
    public String beginTime;
    public String endTime;
    public OnDateSelectListener selectListener;
    public ElectronicDatePopup(Context context,OnDateSelectListener selectListener){
         this.context=context;
         this.selectListener=selectListener;
         initPopup();
    }

    /**
     * 初始化pop
     */
    public final void initPopup() {
        // Inflated with a null parent, because the PopupWindow supplies the sizing.
        View popView=LayoutInflater.from(context).inflate(R.layout.view_select_electronic_date_pop,null);
        TextView btnCancle=popView.findViewById(R.id.btn_cancel);
        TextView btnSure=popView.findViewById(R.id.btn_sure);
        beginTimeView=popView.findViewById(R.id.tv_begin_time);
        endTimeView=popView.findViewById(R.id.tv_end_time);
        View popBg=popView.findViewById(R.id.view_outside);
        DateWheelView customWheelView=popView.findViewById(R.id.view_wheel);
        // MATCH_PARENT in both directions makes the popup cover the screen, so view_outside fills
        // the area around the panel and catches taps that should close it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // content window dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Begin starts selected so that the first wheel result fills the begin field.
        beginTimeView.setSelected(true);
        btnCancle.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        beginTimeView.setOnClickListener(this);
        popBg.setOnClickListener(this);
        customWheelView.setCustomWheelSelectListener(new CustomWheelView.CustomWheelSelectListener() {
            @Override
            public void onWheelSelectResult(String result) {
                // Both checks are independent, but onClick keeps only one field selected at a
                // time, so one result updates exactly one field.
                if(beginTimeView.isSelected()){
                    beginTimeView.setText(result);
                    beginTime=result;
                }
                if(endTimeView.isSelected()){
                    endTimeView.setText(result);
                    endTime=result;
                }
            }
        });
    }


    /**
     * 显示日期选择pop
     */
    public void showPopup(View rootView){
        if(popupWindow==null){
            initPopup();
        }else{
            // Anchored at the bottom and centred horizontally with no offset; rootView only
            // supplies the window token.
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        }
    }

    /**
     * 关闭日期选择pop
     */
    public void dismissPopup(){
           // Checks isShowing so that repeated cancel or outside taps do nothing once the popup is
           // already closed.
           if(popupWindow!=null&&popupWindow.isShowing()){
               popupWindow.dismiss();
           }
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.btn_cancel||id==R.id.view_outside){
            dismissPopup();
        }else if(id==R.id.btn_sure){
            if(selectListener!=null){
                // beginTime or endTime is still null if the wheel never reported a value while
                // that field was selected.
                selectListener.onDateSelected(beginTime,endTime);
                Log.e("beginTime_pop","beginTime="+beginTime+",endTime="+endTime);
            }
            dismissPopup();
        }else if(id==R.id.tv_begin_time){
            // Switching tabs only moves the selection; the stored values and texts stay as they
            // were.
            beginTimeView.setSelected(true);
            endTimeView.setSelected(false);
        }else if(id==R.id.tv_end_time){
            beginTimeView.setSelected(false);
            endTimeView.setSelected(true);
        }
    }

    public interface OnDateSelectListener{
          void onDateSelected(String beginTime,String endTime);
    }
}
