package com.cysalix.mixc;

import androidx.media3.datasource.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the transfer listeners and the current DataSpec, and passes each transfer event to every
 * listener along with isNetwork.
 */
@UnstableApi
public abstract class BaseDataSource implements DataSource {

    public final boolean isNetwork;
    public final ArrayList<TransferEventListener> transferListeners;
    /**
     * Equals transferListeners.size(). Every notify loop runs up to this count.
     */
    public int listenerCount;

    @Nullable
    public DataSpec dataSpec;

    /**
     * Creates base data source.
     *
     * @param isNetwork Flag passed on to the transfer listeners.
     */
    public BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
        // Sized for one listener. The list grows if more are added.
        transferListeners = new ArrayList<>(/* initialCapacity= */ 1);
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return DataSource.super.getResponseHeaders();
    }

    @Override
    @UnstableApi
    public final void addTransferListener(TransferEventListener transferListener) {
        Assertions.checkNotNull(transferListener);
        // A listener that is already present (by equals) is not added again, so it receives each
        // event once.
        if (!transferListeners.contains(transferListener)) {
            transferListeners.add(transferListener);
            listenerCount++;
        }
    }

    /**
     * Called when bytes have been transferred.
     *
     * @param bytesTransferred The number of bytes that have been transferred.
     */
    public final void bytesTransferred(int bytesTransferred) {
        // Requires a dataSpec set by transferInitializing and not yet cleared by transferEnded.
        DataSpec dataSpec = Util.castNonNull(this.dataSpec);
        for (int i = 0; i < listenerCount; i++) {
            transferListeners.get(i).onBytesTransferred(this, dataSpec, isNetwork, bytesTransferred);
        }
    }

    /**
     * Notifies listeners that a transfer has ended and clears the current {@link DataSpec}.
     */
    public final void transferEnded() {
        DataSpec dataSpec = Util.castNonNull(this.dataSpec);
        for (int i = 0; i < listenerCount; i++) {
            transferListeners.get(i).onTransferEnd(this, dataSpec, isNetwork);
        }
        // Cleared, so the next transfer has to begin with transferInitializing again.
        this.dataSpec = null;
    }

    /**
     * Notifies listeners that a transfer start event should occur.
     *
     * @param dataSpec The request that has been sent.
     */
    public final void notifyTransferStart(DataSpec dataSpec) {
        // Does not store dataSpec. Later events rely on transferInitializing having run.
        for (int i = 0; i < listenerCount; i++) {
            transferListeners.get(i).onTransferStart(this, dataSpec, isNetwork);
        }
    }

    /**
     * Stores the {@link DataSpec} and notifies listeners that a transfer is being initialized.
     *
     * @param dataSpec The {@link DataSpec} whose transfer is being initialized.
     */
    public final void transferInitializing(DataSpec dataSpec) {
        // Stored before notifying, so bytesTransferred and transferEnded can use it later.
        this.dataSpec = dataSpec;
        for (int i = 0; i < listenerCount; i++) {
            transferListeners.get(i).onTransferInitializing(this, dataSpec, isNetwork);
        }
    }
}
