/*
 * Keeps a static registry of instances made through create() and posts a delayed long toast
 * showing the warning string resource. show() posts the warning only when the instance is the most
 * recently registered one. The toast appears only if the state is still STATE_SHOWING when the
 * task runs. hide(), pause() and resume() move the state, and destroy() cancels any pending task
 * and unregisters the instance.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.util.ArrayList;

public class AntiHijackToast {
	public static final int STATE_HIDDEN = 0;//app不可见
	public static final int STATE_SHOWING = 1;//app可见
	public static final int STATE_PAUSED = 2;//临时进入后台
	public static ArrayList<AntiHijackToast> INSTANCES = new ArrayList<AntiHijackToast>(5);
	public static final int SHOW_DELAY_MS = 100;
	public Handler handler;
	public Context context;
	public int state = 1;
	public Runnable warningRunnable;
	public AntiHijackToast(Context context) {
		this.context = context;
		handler = new Handler();
		warningRunnable = new Runnable() {
			@Override
			public void run() {
				// The state is checked when the delayed task runs, not when it is posted, so a
				// hide() or pause() within the 100 ms delay suppresses the toast.
				if (AntiHijackToast.this.context != null && state == STATE_SHOWING) {
					CustomToast.makeText(BaseCommonLibApplication.getInstance(), com.melretec.basecommonlib.R.string.anti_hijack_warning_string, Toast.LENGTH_LONG).show();
				}
			}
		};
	}

	public static AntiHijackToast create(Context context) {
		// Only the application context is kept, so the static INSTANCES list does not hold a
		// reference to an Activity.
		context = context.getApplicationContext();
		AntiHijackToast instance = new AntiHijackToast(context);
		INSTANCES.add(instance);
		return instance;
	}

	public void hide() {
		state = STATE_HIDDEN;
	}

	public void pause() {
		state = STATE_PAUSED;
	}

	public void destroy() {
		handler.removeCallbacks(warningRunnable);
		warningRunnable = null;
		INSTANCES.remove(this);
	}

	public void resume() {
		// A hidden instance stays hidden. Only a paused instance, or one already showing, returns
		// to STATE_SHOWING.
		if (state != STATE_HIDDEN) {
			state = STATE_SHOWING;
		}
	}

	public void show() {
		// only the most recently created instance shows the warning
		if (INSTANCES.get(INSTANCES.size()-1) == this) {
			handler.postDelayed(warningRunnable, SHOW_DELAY_MS);
		}
	}
}
