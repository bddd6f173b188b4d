/*
 * Steps a counter once a second on a java.util.Timer background thread. With order 0 it counts
 * down from start to end, and with order 1 it counts up. Each new value goes to the callback with
 * a flag that is false only on the last step, after which the timer cancels itself.
 */
package com.solrotro.parking.utils;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {
	/**
	 * If order is neither 0 nor 1, the ticks do nothing and the timer keeps running.
	 */
	private int order = 0 ;
    private Timer timer = null;
    private int start = 0;
    private int end = 0;
    private TimerCallBack timerCallBack;

    public TimerUtil(int start, int end, TimerCallBack timerCallBack) {
        this.start = start;
        this.end = end;
        this.timerCallBack = timerCallBack;
    }

    public TimerUtil( int start, int end,int order, TimerCallBack timerCallBack) {
        this.start = start;
        this.end = end;
        this.timerCallBack = timerCallBack;
        this.order = order ;
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // The first run has no delay, so the first value reported is already one step from start.
        // Example: start 3, end 0 gives 2 (true), 1 (true), 0 (false), and then the timer stops.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if(order == 0){
	                start--;
	                if (start <= end) {
	                	// end
	                    timerCallBack.timerCallBack(start, false);
	                    stopTimer();
	                } else {
	                    // go on
	                    timerCallBack.timerCallBack(start, true);
	                }
                }else if(order == 1){
                	start++;
	                if (start >= end) {
	                	// end
	                	timerCallBack.timerCallBack(start, false);
	                    stopTimer();
	                } else {
	                    // go on
	                	timerCallBack.timerCallBack(start, true);
	                }
                }
            }
        }, 0, 1000);
    }

    public interface TimerCallBack {
        void timerCallBack(int time, boolean go);
    }

    /**
     * Timer is not set back to null, and a cancelled Timer throws IllegalStateException if it is
     * scheduled again. Each instance can therefore run only once, which is why SMSCodeUtil creates
     * a new one to restart.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
