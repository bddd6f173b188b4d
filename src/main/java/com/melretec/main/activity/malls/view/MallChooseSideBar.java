/*
 * Draws a vertical strip of index letters beside a mall list and turns touches on it into letter
 * selections. setAlphaList scans the adapter and keeps, keyed by adapter position, the letter of
 * the first mall in each run of equal sort letters. onDraw splits the view height evenly among
 * those letters and highlights currentIndex. dispatchTouchEvent maps the touch's y to a slot,
 * updates currentIndex, the optional overlay TextView and the listener, and clears the selection
 * when the finger lifts.
 */
package com.melretec.main.activity.malls.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.melretec.main.R;
import com.melretec.basecommonlib.model.MallModel;

/**
 * 类描述：侧边栏
 */
public class MallChooseSideBar extends View {

    private MallChooseSideBar.OnTouchingLetterChangedListener listener;

    private TextView textView;

    /**
     * ArrayMap orders entries by key hash, which for Integer keys is ascending position, so slot i
     * is the i-th group from the top.
     */
    private ArrayMap<Integer, Character> letters = new ArrayMap<>();
    /**
     * 当前离散坐标
     */
    private int currentIndex = -1;

    private Paint paint = new Paint();

    private Context context;

    public MallChooseSideBar(Context context) {
        this(context, null);
    }

    public MallChooseSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MallChooseSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置letters list
     * 如果第0位是显示全部这项数据, 从第1位开始
     */
    public void setAlphaList(BaseRecyclerViewAdapter<MallModel> adapter) {
        // A null adapter leaves the previous letters and drawing unchanged.
        if (adapter == null) {
            return;
        }
        letters.clear();
        // 判断0位是显示全部 子位1 还是分页子位0
        int position = 0;
        MallModel mallModel = adapter.getItem(0);
        // Example: with a show-all row at position 0 and malls A, A, B, C, C at positions 1 to 5,
        // scanning starts at 1 and letters becomes {1: A, 3: B, 4: C}.
        if (mallModel != null && mallModel.getShowType() == 1) {
            position = 1;
        }
        for (int i = position; i < adapter.getItemCount(); i++) {
            MallModel thisMall = adapter.getItem(i);
            // The first scanned item always opens a group, and later items open one only when
            // their letter differs from the previous item's.
            if (i == position) {
                letters.put(i, thisMall.getSortLetters());
            } else {
                MallModel preMall = adapter.getItem(i - 1);
                if (preMall != null) {
                    if (preMall.getSortLetters() != thisMall.getSortLetters()) {
                        letters.put(i, thisMall.getSortLetters());
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning on an empty map also avoids dividing by zero when the slot height is computed.
        if (letters.size() <= 0)
            return;
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // This is integer division, so with height 610 and 3 letters each slot is 203 px and the
        // last 1 px stays blank.
        int singleHeight = height / letters.size();// 获取每一个字母的高度

        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(getResources().getColor(R.color.color_333333));
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(dipToPx(context, 11));
            if (i == currentIndex) {
                paint.setColor(getResources().getColor(R.color.color_fe694b));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(String.valueOf(letters.get(letters.keyAt((i)))) + "") / 2;
            // The baseline sits at the bottom of slot i, for example 203, 406 and 609 for three
            // slots of 203.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(String.valueOf(letters.get(letters.keyAt((i)))) + "", xPos, yPos, paint);
            // Resetting clears fake bold and the highlight color so they do not carry into the
            // next letter.
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final float x = event.getX();
        final int oldChoose = currentIndex;
        final MallChooseSideBar.OnTouchingLetterChangedListener listener = this.listener;
        // This is the slot under the finger: y = 250 on a 600 px view with 3 letters gives (int)
        // 1.25 = 1, and values outside 0 to size - 1 are ignored below.
        final int c = (int) (y / getHeight() * letters.size());

        switch (action) {
            // Lifting or cancelling clears the highlight, hides the overlay and still reports the
            // final touch position.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                if (listener != null) {
                    listener.onTouchPosition(x, y);
                }
                break;
            default:
                // Callbacks fire only when the finger enters a different slot, not on every move
                // inside the same one.
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.size()) {
                        if (listener != null) {
                            listener.onLetterChanged(String.valueOf(letters.get(letters.keyAt(c))));
                        }
                        if (textView != null) {
                            // 更新屏幕中上部固定的字母
                            textView.setText(String.valueOf(letters.get(letters.keyAt(c))));
                            textView.setVisibility(View.VISIBLE);
                        }
                        if (listener != null) {
                            listener.onTouchPosition(x, y);
                        }
                        // 更新选中那个离散点的坐标
                        currentIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the whole gesture, including the final up, on this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String letter);

        void onTouchPosition(float x, float y);
    }

    /**
     * Rounds to the nearest pixel: 11 dp at density 1.5 gives 16.5 + 0.5 = 17.
     */
    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Optional overlay that shows the selected letter while dragging and is hidden again on
     * release.
     */
    public void setTextView(TextView mTextDialog) {
        this.textView = mTextDialog;
    }

}
