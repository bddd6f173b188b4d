/*
 * Wraps AlphaBar in a FrameLayout together with a floating letter dialog and an indicator, all
 * inflated from one layout. The bar's letter callbacks are forwarded to an AlphaSideBarListener,
 * and its position callbacks move the dialog so it follows the finger. The listener should be set
 * before setAlphaList, because the bar reads its start position from it when building the letter
 * list.
 */
package com.melretec.commonview.alphaSideBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.mixc.AlphaSideBarListener;
import com.cysalix.mixc.HeaderIdProvider;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.commonview.R;

public class AlphaChooseSideBar extends FrameLayout {

    public AlphaBar alphaBar;
    public TextView dialogView, indicatorView;
    public float indicatorSize;
    /**
     * Still null while initView runs in the constructor, so initView hands the bar a null listener
     * and the setter passes the real one down later.
     */
    public AlphaSideBarListener alphaChooseSideBarListener;
    public AlphaChooseSideBar(@NonNull Context context) {
        this(context,null);
    }



    public AlphaChooseSideBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public AlphaChooseSideBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
   public final void initView(){
       indicatorSize = getResources().getDimension(R.dimen.mall_list_indicator);
       View tempView= View.inflate(getContext(),R.layout.layout_view_alpha_side_bar,null);
       this.addView(tempView);
       alphaBar =  tempView.findViewById(R.id.contact_sidebar);
       dialogView =  tempView.findViewById(R.id.contact_dialog);
       indicatorView =  tempView.findViewById(R.id.contact_sidebar_indicator);
       alphaBar.setAlphaChooseSideBarListener(alphaChooseSideBarListener);
       alphaBar.setTextView(dialogView);
       alphaBar.setOnTouchingLetterChangedListener(new AlphaBar.OnTouchingLetterChangedListener() {
           @Override
           public void onLetterSelected(String s) {
               // Reads the field at callback time, so a listener set after construction still
               // receives letters.
               if(alphaChooseSideBarListener!=null){
                   alphaChooseSideBarListener.onLetterSelected(s);
               }
           }

           @Override
           public void onPositionChanged( float x,float y) {
               // Shifts the dialog up by half the indicator size so its centre sits at the touch
               // height.
               dialogView.setY(y - indicatorSize / 2);
           }
       });
   }
    public AlphaSideBarListener getAlphaChooseSideBarListener() {
        return alphaChooseSideBarListener;
    }

    public void setAlphaChooseSideBarListener(AlphaSideBarListener alphaBarListener) {
        this.alphaChooseSideBarListener = alphaBarListener;
        // the inner bar reads the start position from this listener
        if (alphaBar != null) {
            alphaBar.setAlphaChooseSideBarListener(alphaBarListener);
        }
    }

    public void setAlphaList(HeaderIdProvider headerIdProvider) {
        alphaBar.setAlphaList(headerIdProvider);
        // The indicator becomes visible only once a letter list has been supplied.
        indicatorView.setVisibility(VISIBLE);
    }

    /**
     * Lets a list position, such as the first visible item, move the bar's highlight; the bar
     * ignores it until a touch has selected a letter.
     */
    public void setFirstVisibleIndex(int firstVisibleIndex) {
        if(alphaBar!=null){
            alphaBar.setFirstVisibleIndex(firstVisibleIndex);
        }
    }
}
