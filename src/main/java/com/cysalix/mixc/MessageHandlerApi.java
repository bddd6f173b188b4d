/*
 * Abstracts a handler bound to a Looper. Callers post runnables, either at once or after a delay.
 * They can also obtain pending messages keyed by a what code, with optional int arguments and an
 * object, and send them later. Queued work can be checked or removed by code, by object or by
 * runnable.
 */
package com.cysalix.mixc;

import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;

/**
 * Posts runnables and messages to a {@link Looper}.
 */
@UnstableApi
public interface MessageHandlerApi {

    /**
     * A message bound to a target handler.
     */
    interface PendingMessage {

        /**
         * A pending message is built by one of the obtain methods and queued only when send is
         * called; getTarget returns the handler it was obtained from.
         */
        void send();

        MessageHandlerApi getTarget();
    }

    boolean post(Runnable runnable);

    boolean postDelayed(Runnable runnable, long delay);

    PendingMessage obtainMessage(int what);

    PendingMessage obtainMessageWithObject(int what, int arg1, int arg2,
                                           @Nullable Object obj);

    PendingMessage obtainMessageByWhat(int what, @Nullable Object obj);

    PendingMessage obtainMessageWithArgs(int what, int arg1, int arg2);

    boolean sendMessageAtTime(int message, long timeDelay);

    void removeMessagesWithObject(@Nullable Object message);

    boolean removeMessage(MessageHandlerApi.PendingMessage message);

    void removeMessages(int what);

    Looper getLooper();

    boolean hasMessages(int id, int position);

    boolean hasMessage(int id);

    boolean hasMessagesOfType(int id);

    boolean hasCallbacks(Runnable runnable);

}
