/*
 * Draws a vertical column of index letters and turns touches on it into letter selections.
 * setAlphaList builds letterMap from a HeaderIdProvider, keyed by the item position where each run
 * of equal sort letters begins. onDraw spreads those letters over the view height and highlights
 * selectedIndex. dispatchTouchEvent maps the touch height to an entry, reports the letter and
 * finger position through OnTouchingLetterChangedListener and shows the letter in the optional
 * textView. setFirstVisibleIndex moves the highlight from a list position instead, so
 * selectedIndex is the state shared by touch, drawing and position syncing.
 */
package com.melretec.commonview.alphaSideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.AlphaSideBarListener;
import androidx.collection.ArrayMap;
import com.cysalix.mixc.HeaderIdProvider;
import com.cysalix.mixc.SortLettersModel;
import com.melretec.commonview.R;

public class AlphaBar extends View {

    // 显示的字母
    public ArrayMap<Integer, Character> letterMap = new ArrayMap<Integer, Character>();
    public Paint paint = new Paint();
    /**
     * Entry index in letterMap of the highlighted letter; -1 until a touch selects one, and while
     * it is -1 setFirstVisibleIndex does nothing.
     */
    public int selectedIndex = -1;
    public OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    public TextView textView;
    /**
     * Touches above this y hide the floating textView instead of moving it.
     */
    public float touchMargin;
    public Context context;
    public AlphaSideBarListener alphaChooseSideBarListener;

    public AlphaBar(Context context) {
        this(context, null);
    }


    public AlphaBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AlphaBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        touchMargin = getResources().getDimension(R.dimen.mall_list_indicator_margins);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        float y = event.getY();
        float x = event.getX();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Scales the touch height to an entry: with a 260px view and 26 letters, y = 55 gives 55 /
        // 260 * 26 = 5.5, truncated to 5. A y beyond the height yields an index past the end,
        // which the range check below rejects.
        final int newSelectedIndex = (int) (y / getHeight() * letterMap.size());
        LogUtil.e("位置：" + y + "整体高度：" + getHeight());
        switch (action) {
            // On release or cancel the dialog is hidden but selectedIndex is kept, so the last
            // touched letter stays highlighted.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                if (listener != null) {
                    listener.onPositionChanged(x, y);
                }
                invalidate();
                break;
            default:
                // Only a change of entry notifies the listener, so moving within one letter's slot
                // does not repeat onLetterSelected.
                if (oldSelectedIndex != newSelectedIndex) {
                    if (newSelectedIndex >= 0 && newSelectedIndex < letterMap.size()) {
                        if (listener != null) {
                            listener.onLetterSelected(String.valueOf(letterMap.get(letterMap.keyAt(newSelectedIndex))));
                        }
                        if (textView != null) {
                            textView.setText(String.valueOf(letterMap.get(letterMap.keyAt(newSelectedIndex))));
                            textView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = newSelectedIndex;
                        invalidate();
                    }
                }
                // Dialog visibility here is handled only when a listener is set; the dialog
                // follows the finger while it stays between touchMargin and the bottom edge.
                if (listener != null) {
                    if (y < touchMargin || y > getHeight()) {
                        if (textView != null) {
                            textView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        listener.onPositionChanged(x, y);
                    }
                }
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    public AlphaSideBarListener getAlphaChooseSideBarListener() {
        return alphaChooseSideBarListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
         if(letterMap.size()<=0){
             return;
         }
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal slot and integer division drops the remainder, so 26 letters
        // on 260px give 10px slots with baselines at 10, 20 ... 260.
        int singleHeight = height / letterMap.size();
        for (int i = 0; i < letterMap.size(); i++) {
            paint.setColor(getResources().getColor(R.color.color_333333));
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(ScreenUtils.dp2px(context,11.0F));
            // The selected letter replaces the black default with the highlight color and fake
            // bold.
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.color_fe694b));
                paint.setFakeBoldText(true);
            }
            // Centres the letter horizontally by subtracting half its measured width from the
            // middle of the view.
            float xPos = width / 2 - paint.measureText(String.valueOf(letterMap.get(letterMap.keyAt(i)))) / 2;
            canvas.drawText(String.valueOf(letterMap.get(letterMap.keyAt(i))), xPos, singleHeight * (i + 1), paint);
            // Resetting after each letter keeps the highlight color and bold from carrying over to
            // the next one, since the loop sets every property again.
            paint.reset();
        }
    }


    public void setAlphaChooseSideBarListener(AlphaSideBarListener alphaBarListener) {
        this.alphaChooseSideBarListener = alphaBarListener;
    }

    public void setAlphaList(HeaderIdProvider headerIdProvider) {
        if(headerIdProvider==null){
            return;
        }

        // Positions before the listener's start position are skipped; without a listener the scan
        // starts at 0.
        letterMap.clear();
        int next = 0;
        if (alphaChooseSideBarListener != null) {
            next = alphaChooseSideBarListener.getStartPosition();
        }
        // Records only the first position of each run of equal sort letters, so items A, A, B, C,
        // C from position 0 give {0: A, 2: B, 3: C}. An item whose predecessor is null is not
        // recorded.
        for (int i = next; i < headerIdProvider.getItemCount(); i++) {
            SortLettersModel itemEntity = headerIdProvider.getItem(i);
            if (i == next) {
                letterMap.put(i, itemEntity.getSortLetters());
            } else {
                SortLettersModel laseItemEntity = headerIdProvider.getItem(i - 1);
                if (laseItemEntity != null) {
                    if (laseItemEntity.getSortLetters() != itemEntity.getSortLetters()) {
                        letterMap.put(i, itemEntity.getSortLetters());
                    }
                }
            }
        }
        invalidate();
    }

    public void setFirstVisibleIndex(int firstVisibleIndex) {
        if(selectedIndex==-1){
            return;
        }
        // Picks the last letter whose start position is at or before firstVisibleIndex, relying on
        // keyAt returning positions in ascending order. With {0: A, 2: B, 3: C} and index 2 it
        // selects B (entry 1); an index before the first start leaves the highlight unchanged.
        int tagIndex = -1;
        if (letterMap != null && letterMap.size() > 0) {
            for (int i = 0; i < letterMap.size(); i++) {
                int firstPos = letterMap.keyAt(i);
                if (firstPos > firstVisibleIndex) {
                    break;
                }
                tagIndex = i;
            }
        }
        if (tagIndex != -1) {
            selectedIndex = tagIndex;
            invalidate();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Callbacks for a chosen letter, passed as a one-character string, and for the raw touch
     * coordinates used to place the dialog.
     */
    public interface OnTouchingLetterChangedListener {
        void onLetterSelected(String s);

        void onPositionChanged(float x, float y);
    }
}
