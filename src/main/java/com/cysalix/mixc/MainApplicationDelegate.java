/*
 * Module lifecycle delegate registered under the name main. onCreate subscribes it to the default
 * EventBus and schedules a saved sign-up reminder, and onDestroy unsubscribes it. When a
 * ConfirmState event arrives confirmed, it preloads the home data cache in a CPU thread pool task.
 * The remaining lifecycle hooks do nothing.
 */
package com.cysalix.mixc;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.LogUtil;
import com.melretec.router.annotation.annotation.Module;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Module(name = "main")
public class MainApplicationDelegate implements LifecycleCallback {


	@Override
	public void onCreate() {
		// Registering here must be matched by the unregister in onDestroy, since the default bus
		// keeps this instance subscribed until then.
		EventBus.getDefault().register(this);
		LogUtil.e("MainApplicationDelegate oncreate");
		SignUpNotificationHelper.scheduleSavedSignUpReminder();
	}

	@Override
	public void onLowMemory() {

	}

	@Override
	public void onTrimMemory(int level) {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
	}

	public final void initCommonModules() {
		// Runs the preload off the calling thread.
		ThreadPoolUtil.execCpu(new Runnable() {
			@Override
			public void run() {
				HomeDataCache.getInstance().preload();
			}
		});
	}

	@Subscribe
	public void onEventMainThread(ConfirmState privacyPolicyTipEvent){
		// Unconfirmed events are ignored, and each confirmed event starts another preload.
		if(privacyPolicyTipEvent.isConfirmed()){
			//隐私协议初始化
			LogUtil.e("init privacy :main Common");
			initCommonModules();
		}
	}
}
