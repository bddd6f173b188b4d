package com.cysalix.mixc;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ArchTaskExecutor extends TaskExecutor {
    public static volatile ArchTaskExecutor sInstance;
    @NonNull
    public final TaskExecutor mDefaultTaskExecutor;
    @NonNull
    public TaskExecutor mDelegate;

    @NonNull
    public static Executor getDiskIOExecutor() {
        return DISK_IO_EXECUTOR;
    }

    @NonNull
    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }

    @NonNull
    public static Executor getMainThreadExecutor() {
        return MAIN_THREAD_EXECUTOR;
    }

    @NonNull
    public static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            ArchTaskExecutor.getInstance().postToMainThread(command);
        }
    };

    @NonNull
    public static final Executor DISK_IO_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            ArchTaskExecutor.getInstance().executeOnDiskIO(command);
        }
    };

    /**
     * Posts a runnable into main thread.
     *
     * @param runnable The runnable to run on the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        getInstance().postToMainThread(runnable);
    }

    /**
     * Posts a runnable into disk io thread.
     *
     * @param runnable the runnable to run on disk io thread
     */
    public static void runOnDiskIO(Runnable runnable) {
        getInstance().executeOnDiskIO(runnable);
    }

    /**
     * The default executor is kept in its own field so that setDelegate(null) can return to it.
     */
    public ArchTaskExecutor() {
        mDefaultTaskExecutor = new DefaultTaskExecutor();
        mDelegate = mDefaultTaskExecutor;
    }

    @Override
    public void executeOnDiskIO(@NonNull Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }

    @Override
    public void postToMainThread(@NonNull Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    /**
     * Sets a delegate to which all calls are forwarded. If null is given, it resets to default
     * delegate.
     *
     * @param taskExecutor The task executor which should get all calls.
     */
    public void setDelegate(@Nullable TaskExecutor taskExecutor) {
        mDelegate = taskExecutor == null ? mDefaultTaskExecutor : taskExecutor;
    }
}
