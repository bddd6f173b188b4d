/*
 * Runs tasks one after another on the wrapped executor, in submission order. execute wraps and
 * queues each task, active holds the task currently handed to the executor, and each wrapper's
 * finally block calls scheduleNext to start the next task.
 */
package com.cysalix.mixc;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import androidx.annotation.NonNull;

/**
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor.
 */
public class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks;
    public final Executor executor;
    public Runnable active;
    public SerialExecutor(@NonNull Executor executor) {
        this.tasks = new ArrayDeque<>();
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.executor.execute(this.active);
        }

    }

    @Override
    public synchronized void execute(final Runnable command) {
        // The finally block starts the next task even when this one throws; with A then B
        // submitted, B waits in tasks until A finishes.
        this.tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    SerialExecutor.this.scheduleNext();
                }

            }
        });
        // A non-null active means a task is already in flight and will pull this one later.
        if (this.active == null) {
            this.scheduleNext();
        }

    }
}
