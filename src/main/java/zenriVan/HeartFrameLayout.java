package zenriVan;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.cysalix.mixc.HeartItem;
import com.cysalix.mixc.ScreenPoint;
import com.melretec.commonview.R;

import java.util.List;

/**
 * The post detail's like layer. A double tap (when the page allows it and the member is signed in)
 * or {@link #showHeart} shows a large heart, a spreading circle and a burst of small hearts at the
 * point. The three managers animate their hearts and ask for frames through {@link HeartFrameHandler}:
 * 0 redraws, 1 hands the large heart over, 3 the first small heart, 4 the rest of the burst.
 */
public class HeartFrameLayout extends FrameLayout {

    private final HeartFrameHandler handler = new HeartFrameHandler(this);
    private final LargeHeartManager largeHeart = new LargeHeartManager(handler);
    private final FloatingHeartManager floatingHearts = new FloatingHeartManager(handler);
    private final CircleEffectManager circleEffect = new CircleEffectManager(handler);
    private GestureDetector detector;
    private HeartFrameLayoutListener listener;

    public HeartFrameLayout(Context context) {
        this(context, null);
    }

    public HeartFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        largeHeart.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ugc_detail_heart));
        floatingHearts.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ugc_detail_heart));
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null && listener.isHeartEnabled() && listener.checkLogin()) {
                    showHeart(listener.getHeartPoint());
                }
                return true;
            }
        });
    }

    public void setHeartFrameLayoutListener(HeartFrameLayoutListener listener) {
        this.listener = listener;
    }

    public void showHeart(ScreenPoint point) {
        largeHeart.sendHeart(point);
        floatingHearts.sendBurst(point);
        circleEffect.addHeart(point);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        circleEffect.draw(canvas);
        largeHeart.draw(canvas);
        floatingHearts.drawHearts(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        largeHeart.release();
        floatingHearts.release();
        circleEffect.reset();
        super.onDetachedFromWindow();
    }

    /** Where and whether the page shows hearts, and its login check. */
    public interface HeartFrameLayoutListener {
        ScreenPoint getHeartPoint();

        boolean isHeartEnabled();

        boolean checkLogin();
    }

    /** Runs the managers' requests on the main thread. */
    public static class HeartFrameHandler extends Handler {
        private final HeartFrameLayout layout;

        HeartFrameHandler(HeartFrameLayout layout) {
            super(Looper.getMainLooper());
            this.layout = layout;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    layout.largeHeart.setHeart((HeartItem) msg.obj);
                    break;
                case 3:
                    layout.floatingHearts.addHeart((HeartItem) msg.obj, false);
                    break;
                case 4:
                    for (Object heart : (List<?>) msg.obj) {
                        layout.floatingHearts.addHeart((HeartItem) heart, true);
                    }
                    break;
                default:
                    break;
            }
            layout.invalidate();
        }
    }
}
