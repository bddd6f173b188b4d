package com.cysalix.mixc;

import bolts.UnobservedTaskException;
import bolts.Task;

/**
 * When this object is garbage collected, reports the error of the associated task
 * to the task's unobserved exception handler, unless the task has been cleared.
 * <p/>
 * java's garbage collector calls {@code finalize} on an instance when it is collected.
 */
public class UnobservedTaskReporter {

    public Task<?> task;

    public UnobservedTaskReporter(Task<?> task) {
        this.task = task;
    }

    /**
     * Clears the underlying task such that the task is not reported as unobserved after this instance is finalized.
     */
    public void clearTask() {
        this.task = null;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            Task<?> t = task;
            if (t != null) {
                Task.UnobservedExceptionHandler handler = Task.getUnobservedExceptionHandler();
                if (handler != null) {
                    handler.unobservedException(t, new UnobservedTaskException(t.getError()));
                }
            }
        } finally {
            super.finalize();
        }
    }
}
