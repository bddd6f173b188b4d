package com.cysalix.mixc;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <pre>
 * 功能说明：服务相关工具类
 * </pre>
 */
public final class ServiceUtils {

	/**
	 * Throws on every construction, reflection included, so the class can only be used through its
	 * static methods.
	 */
	public ServiceUtils() {
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	/**
	 * 安全绑定服务
	 *
	 * @param intent 意图
	 * @param conn   通信器
	 * @param flags  标志
	 * @see Context#BIND_AUTO_CREATE
	 * @see Context#BIND_DEBUG_UNBIND
	 * @see Context#BIND_NOT_FOREGROUND
	 * @see Context#BIND_ABOVE_CLIENT
	 * @see Context#BIND_ALLOW_OOM_MANAGEMENT
	 * @see Context#BIND_WAIVE_PRIORITY
	 * @see Context#BIND_IMPORTANT
	 * @see Context#BIND_ADJUST_WITH_ACTIVITY
	 */
	public static void bindServiceSafely(@NonNull Intent intent, @NonNull ServiceConnection conn, int flags) {
		// Any exception from the bind is printed and swallowed, so the caller gets no signal that
		// the bind failed.
		try {
			com.blankj.utilcode.util.j.a().bindService(intent, conn, flags);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据类绑定服务
	 *
	 * @param cls   服务类
	 * @param conn  通信器
	 * @param flags 标志
	 * @see Context#BIND_AUTO_CREATE
	 * @see Context#BIND_DEBUG_UNBIND
	 * @see Context#BIND_NOT_FOREGROUND
	 * @see Context#BIND_ABOVE_CLIENT
	 * @see Context#BIND_ALLOW_OOM_MANAGEMENT
	 * @see Context#BIND_WAIVE_PRIORITY
	 * @see Context#BIND_IMPORTANT
	 * @see Context#BIND_ADJUST_WITH_ACTIVITY
	 */
	public static void bindServiceByClass(@NonNull Class<?> cls, @NonNull ServiceConnection conn, int flags) {
		bindServiceSafely(new Intent(com.blankj.utilcode.util.j.a(), cls), conn, flags);
	}

	/**
	 * 根据类名称绑定服务
	 *
	 * @param className 服务全名称（包名+类名）
	 * @param conn      通信器
	 * @param flags     标志
	 * @see Context#BIND_AUTO_CREATE
	 * @see Context#BIND_DEBUG_UNBIND
	 * @see Context#BIND_NOT_FOREGROUND
	 * @see Context#BIND_ABOVE_CLIENT
	 * @see Context#BIND_ALLOW_OOM_MANAGEMENT
	 * @see Context#BIND_WAIVE_PRIORITY
	 * @see Context#BIND_IMPORTANT
	 * @see Context#BIND_ADJUST_WITH_ACTIVITY
	 */
	public static void bindServiceByName(@NonNull String className, @NonNull ServiceConnection conn, int flags) {
		try {
			// An unknown class name ends here as a printed ClassNotFoundException, and no bind is
			// attempted.
			bindServiceByClass(Class.forName(className), conn, flags);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取所有运行的服务名称
	 */
	public static Set<String> getRunningServiceNames() {
		ActivityManager am = (ActivityManager) com.blankj.utilcode.util.j.a().getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service without a cap. Since Android 8.0 the
		// platform returns only the caller's own services.
		List<ActivityManager.RunningServiceInfo> procList = am.getRunningServices(Integer.MAX_VALUE);
		Set<String> resultSet = new HashSet<>();
		// A null or empty list gives null rather than an empty set, so callers must check for
		// null.
		if (procList == null || procList.size() == 0) {
			return null;
		}
		for (ActivityManager.RunningServiceInfo info : procList) {
			// Only the class name is kept, so a class reported more than once shows up a single
			// time in the set.
			resultSet.add(info.service.getClassName());
		}
		return resultSet;
	}

	/**
	 * 判断服务是否运行
	 *
	 * @param cls 服务类
	 */
	public static boolean isServiceRunning(@NonNull Class<?> cls) {
		return isServiceRunningByName(cls.getName());
	}

	/**
	 * 判断服务是否运行
	 *
	 * @param className 服务全名称（包名+类名）
	 */
	public static boolean isServiceRunningByName(@NonNull String className) {
		// Any exception gives false, so false means "not running" or "could not be checked".
		try {
			ActivityManager am = (ActivityManager) com.blankj.utilcode.util.j.a().getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> procs = am.getRunningServices(Integer.MAX_VALUE);
			if (procs == null || procs.size() == 0) {
				return false;
			}
			for (ActivityManager.RunningServiceInfo info : procs) {
				// The match is on the fully qualified class name, the same form Class.getName()
				// returns.
				if (className.equals(info.service.getClassName())) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * 启动服务
	 *
	 * @param intent 服务意图
	 */
	public static void startServiceSafely(Intent intent) {
		try {
			// setFlags replaces any flags the caller put on the intent, leaving only
			// FLAG_INCLUDE_STOPPED_PACKAGES.
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			// From API 26 the service is started as a foreground service. It must call
			// startForeground soon after starting or the system stops it with an error.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				com.blankj.utilcode.util.j.a().startForegroundService(intent);
			} else {
				com.blankj.utilcode.util.j.a().startService(intent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动服务
	 *
	 * @param cls 服务类
	 */
	public static void startServiceByClass(@NonNull Class<?> cls) {
		startServiceSafely(new Intent(com.blankj.utilcode.util.j.a(), cls));
	}

	/**
	 * 启动服务
	 *
	 * @param className 服务全名称（包名+类名）
	 */
	public static void startServiceByName(@NonNull String className) {
		try {
			startServiceByClass(Class.forName(className));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止服务
	 *
	 * @param name 服务意图
	 */
	public static boolean stopServiceSafely(@NonNull Intent name) {
		try {
			// An exception yields false, the same result as "no such service was running".
			return com.blankj.utilcode.util.j.a().stopService(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 停止服务
	 *
	 * @param cls 服务类
	 */
	public static boolean stopServiceByClass(@NonNull Class<?> cls) {
		return stopServiceSafely(new Intent(com.blankj.utilcode.util.j.a(), cls));
	}

	/**
	 * 停止服务
	 *
	 * @param className 服务全名称（包名+类名）
	 */
	public static boolean stopServiceByName(@NonNull String className) {
		try {
			return stopServiceByClass(Class.forName(className));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 解绑服务
	 */
	public static void unbindServiceSafely(@NonNull ServiceConnection conn) {
		// Unlike the other helpers this one has no catch, so exceptions from unbindService reach
		// the caller.
		com.blankj.utilcode.util.j.a().unbindService(conn);
	}
}
