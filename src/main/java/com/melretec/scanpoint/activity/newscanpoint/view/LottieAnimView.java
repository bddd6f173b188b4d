/*
 * Drives a sequence of four stacked Lottie animations loaded from assets: a one-shot reduce, a
 * looping load, a one-shot duihao and a one-shot expand. Callers begin with playReduceAnim. When
 * reduce ends, the pending value in state picks what follows: the duihao state, the expand state,
 * or, with nothing pending, the looping load animation plus onLoadingStart. expand() and
 * collapse() either queue into state while reduce runs or switch at once. Start and end of the
 * duihao and expand animations are reported through LottieAnimViewListener.
 */
package com.melretec.scanpoint.activity.newscanpoint.view;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LottieAnimView extends FrameLayout {
    public static final int STATE_COLLAPSE = 1;
    public static final int STATE_EXPAND = 2;
    public static final int STATE_IDLE = 0;
    private boolean isAnimating;
    private LottieAnimationView loadAnimView;
    private LottieAnimationView reduceAnimView;
    private LottieAnimationView duihaoAnimView;
    private LottieAnimationView expandAnimView;
    /**
     * Pending choice that the reduce end listener reads and then clears. 1 leads to the duihao
     * state, 2 to the expand state and 0 to the looping load animation.
     */
    private int state = 0;
    private LottieAnimViewListener listener;

    public LottieAnimView(@NonNull Context context) {
        this(context, null);
    }

    private void addAnimListeners() {
        this.reduceAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                // This listener belongs to reduceAnimView only; the other three views have their
                // own. Example: expand() called mid-reduce sets state to 1, so this end handler
                // calls showDuihaoState.
                switch (LottieAnimView.this.state) {
                    case 1:
                        LottieAnimView.this.showDuihaoState();
                        break;
                    case 2:
                        LottieAnimView.this.showExpandState();
                        break;
                    default:
                        // With nothing pending, the looping load animation starts over the reduce
                        // view, which stays visible, and any duihao or expand view left over is
                        // hidden.
                        LottieAnimView.this.startAnimView(LottieAnimView.this.loadAnimView);
                        LottieAnimView.this.reduceAnimView.setVisibility(View.VISIBLE);
                        LottieAnimView.this.hideDuihaoAndExpandViews();
                        if (LottieAnimView.this.listener != null) {
                            LottieAnimView.this.listener.onLoadingStart();
                            break;
                        }
                        break;
                }
                // State is cleared after every end, so a request queued during one reduce run does
                // not carry into the next.
                LottieAnimView.this.state = 0;
            }
        });
        this.duihaoAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
                // Fires when duihao playback begins. showDuihaoState also calls onCheckAnimStart
                // itself, so a listener can receive that callback from both places.
                if (LottieAnimView.this.listener != null) {
                    LottieAnimView.this.listener.onCheckAnimStart();
                }
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                if (LottieAnimView.this.listener != null) {
                    LottieAnimView.this.listener.onCheckAnimEnd();
                }
            }
        });
        this.expandAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
                if (LottieAnimView.this.listener != null) {
                    LottieAnimView.this.listener.onExpandAnimStart();
                }
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                if (LottieAnimView.this.listener != null) {
                    LottieAnimView.this.listener.onExpandAnimEnd();
                }
            }
        });
    }

    /**
     * Each view fills this frame (-1 is MATCH_PARENT both ways) and starts GONE. An empty name
     * leaves the view without an animation, and loop decides whether playback repeats.
     */
    private LottieAnimationView createAnimView(String animFileName, boolean loop) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        LottieAnimationView view = new LottieAnimationView(getContext());
        if (!TextUtils.isEmpty(animFileName)) {
            view.setAnimation(animFileName);
        }
        view.loop(loop);
        view.setLayoutParams(layoutParams);
        view.setVisibility(View.GONE);
        return view;
    }

    private void initViews(Context context) {
        this.reduceAnimView = createAnimView("confirmpoint/reduce.json", false);
        this.loadAnimView = createAnimView("confirmpoint/load.json", true);
        this.duihaoAnimView = createAnimView("confirmpoint/duihao.json", false);
        this.expandAnimView = createAnimView("confirmpoint/expand.json", false);
        // Later children of a FrameLayout draw above earlier ones, so reduce sits at the bottom
        // and duihao draws over a still-visible reduce view.
        addView(this.reduceAnimView);
        addView(this.loadAnimView);
        addView(this.duihaoAnimView);
        addView(this.expandAnimView);
        // Listeners are attached only after all four views exist, because the reduce end listener
        // touches the others.
        addAnimListeners();
    }

    /**
     * While reduceAnimView.isAnimating() is true, the request is only stored in state and applied by the
     * reduce end listener. Otherwise expand shows at once. collapse() leads to the expand
     * animation.
     */
    public void collapse() {
        if (this.reduceAnimView.isAnimating()) {
            this.state = 2;
        } else {
            this.state = 0;
            showExpandState();
        }
    }

    /**
     * Mirrors collapse(): while reduce runs, the request waits as state 1. Otherwise state is
     * cleared and the duihao state shows at once.
     */
    public void expand() {
        if (this.reduceAnimView.isAnimating()) {
            this.state = 1;
        } else {
            this.state = 0;
            showDuihaoState();
        }
    }

    public void setLottieAnimViewListener(LottieAnimViewListener lottieAnimViewListener) {
        this.listener = lottieAnimViewListener;
    }

    /**
     * Entry point of the sequence. It clears every other animation, then replays reduce from its
     * first frame, and the reduce end listener decides what comes next.
     */
    public void playReduceAnim() {
        hideDuihaoAndExpandViews();
        hideAnimView(this.loadAnimView);
        startAnimView(this.reduceAnimView);
    }

    /**
     * Hides the view first, then cancels only if it is running. Any exception from cancelling is
     * printed and swallowed, so the hide still takes effect.
     */
    private void hideAnimView(LottieAnimationView view) {
        view.setVisibility(View.GONE);
        try {
            if (view.isAnimating()) {
                view.cancelAnimation();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startAnimView(LottieAnimationView view) {
        view.setVisibility(View.VISIBLE);
        // Resetting progress to 0 makes a reused view play from its first frame instead of where
        // it last stopped.
        view.setProgress(0.0f);
        view.playAnimation();
    }

    private void hideDuihaoAndExpandViews() {
        hideAnimView(this.duihaoAnimView);
        hideAnimView(this.expandAnimView);
    }

    public void showExpandState() {
        // Reduce is hidden here but kept visible in showDuihaoState, so duihao plays over it while
        // expand plays alone.
        this.reduceAnimView.setVisibility(View.GONE);
        hideAnimView(this.duihaoAnimView);
        hideAnimView(this.loadAnimView);
        startAnimView(this.expandAnimView);
    }

    public void showDuihaoState() {
        this.reduceAnimView.setVisibility(View.VISIBLE);
        hideAnimView(this.expandAnimView);
        hideAnimView(this.loadAnimView);
        startAnimView(this.duihaoAnimView);
        if (this.listener != null) {
            this.listener.onCheckAnimStart();
        }
    }

    public LottieAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * All constructors end here, so the four child views and their listeners exist as soon as any
     * constructor returns.
     */
    public LottieAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Every method must be implemented. LottieAnimView only checks that the listener is non-null
     * before calling it.
     */
    public interface LottieAnimViewListener {
        void onCheckAnimEnd();

        void onExpandAnimEnd();

        void onCheckAnimStart();

        void onLoadingStart();

        void onExpandAnimStart();
    }
}
