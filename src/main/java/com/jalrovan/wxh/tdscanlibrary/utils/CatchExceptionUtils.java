/*
 * Installs a process-wide uncaught exception handler that shows the stack trace in a Toast, writes
 * it to the crash log and then ends the process. init must run first, because it stores the
 * Context the Toast uses and saves the previous default handler. On a crash, handlerException
 * builds the message and starts a Looper thread for the Toast and the log. uncaughtException then
 * sleeps three seconds to give that thread time before it kills the process.
 */
package com.jalrovan.wxh.tdscanlibrary.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CatchExceptionUtils implements Thread.UncaughtExceptionHandler {
    private static CatchExceptionUtils mInstance;
    private Context mContext;
    //系统默认的异常处理器
    private Thread.UncaughtExceptionHandler mDefaultException;

    public static CatchExceptionUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CatchExceptionUtils();
        }
        return mInstance;
    }

    /**
     * Returns false only for a null throwable; otherwise it hands the work to a new thread and
     * returns true at once.
     */
    private boolean handlerException(Throwable e) {
        if (e == null) {
            return false;
        }
        //收集异常堆栈信息
        final StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        //逐层打印异常的原因
        Throwable cause = e.getCause();
        // printStackTrace on e already prints the Caused by chain, so this loop prints each
        // cause's full trace a second time.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        final String msg = stringWriter.toString();
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();//子线程中显示Toast需要Looper
                Toast.makeText(mContext, "程序出错:" + msg.toString(), Toast.LENGTH_LONG).show();
                LogToFileUtils.crash(String.format("全局异常%s", msg));
                // Blocks this helper thread in its message loop so the Toast can be shown; it
                // returns only if the Looper is quit.
                Looper.loop();
            }
        }.start();
        return true;
    }

    public void init(Context context) {
        this.mContext = context;
        mDefaultException = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //未能自己处理且有默认处理器时 交给系统处理
        if (!handlerException(e) && mDefaultException != null) {
            //系统提供默认的处理
            mDefaultException.uncaughtException(t, e);
        } else {
            try {
                //等待提示和日志完成
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                LogToFileUtils.crash(String.format("全局异常%s", e1.getMessage()));
            } catch (Exception e1) {
                LogToFileUtils.crash(String.format("全局异常%s", e1.getMessage()));
            }
            //杀死自己
            android.os.Process.killProcess(android.os.Process.myPid());
            //退出虚拟机
            System.exit(10);
        }
    }
}
