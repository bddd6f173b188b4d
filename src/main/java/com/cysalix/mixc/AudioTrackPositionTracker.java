/*
 * Tracks whether an AudioTrack's timestamps can be used, by polling AudioTrack.getTimestamp
 * through the nested poller on SDK 19 and newer and moving between states 0 to 4. A caller passes
 * the current time to updateTimestamp, which polls only after the current state's poll interval
 * and then advances or resets the state. getPlaybackHeadPosition and getSystemTimeUs expose the
 * last successful poll. Every state change goes through setState, which also sets the next poll
 * interval. Below SDK 19 there is no poller, the tracker starts in state 3, and reset does
 * nothing.
 */
package com.cysalix.mixc;

import android.annotation.TargetApi;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackPositionTracker {
    public static final int STATE_NO_TIMESTAMP = 3;
    public static final int STATE_PAUSED = 4;
    /**
     * Poll intervals in microseconds. setState writes the same values as literals: 10000 for
     * states 0 and 1, 10000000 for states 2 and 3, and 500000 for state 4.
     */
    public static final int FAST_POLL_INTERVAL_US = 10000;
    public static final int SLOW_POLL_INTERVAL_US = 10000000;
    public static final int INITIALIZING_DURATION_US = 500000;
    public static final int PAUSED_POLL_INTERVAL_US = 500000;
    /**
     * Time of the last poll. Entering state 0 sets it to 0, so the first update after a reset is
     * not held back by a sample taken earlier.
     */
    public long lastSampleTimeUs;
    public long pollIntervalUs;
    /**
     * Frame position recorded when state 1 is entered, and -1 after a reset. State 2 is reached
     * only once a poll goes past it.
     */
    public long startPositionFrames;
    /**
     * Time of the last reset, taken as System.nanoTime() / 1000. Values passed to updateTimestamp
     * are compared with it, so they must use the same microsecond base.
     */
    public long startSystemTimeUs;
    public int state;
    @Nullable3
    public final AudioTimestampPoller timestampPoller;
    public static final int STATE_INITIALIZING = 0;
    public static final int STATE_TIMESTAMP = 1;
    public static final int STATE_TIMESTAMP_ADVANCING = 2;

    public AudioTrackPositionTracker(AudioTrack audioTrack) {
        if (Util.sdkInt >= 19) {
            this.timestampPoller = new AudioTimestampPoller(audioTrack);
            reset();
            return;
        }
        this.timestampPoller = null;
        setState(3);
    }

    public void resetIfPaused() {
        if (this.state == 4) {
            reset();
        }
    }

    /**
     * Returns the position from the last successful poll, including 32-bit wraps, rather than
     * querying the track. Returns -1 when there is no poller.
     */
    @TargetApi(19)
    public long getPlaybackHeadPosition() {
        AudioTimestampPoller audioTimestampPoller = this.timestampPoller;
        return audioTimestampPoller != null ? audioTimestampPoller.getPositionFrames() : -1L;
    }

    /**
     * Returns -9223372036854775807, which is Long.MIN_VALUE + 1, when there is no poller.
     */
    @TargetApi(19)
    public long getSystemTimeUs() {
        AudioTimestampPoller audioTimestampPoller = this.timestampPoller;
        return audioTimestampPoller != null ? audioTimestampPoller.getSystemTimeUs() : -9223372036854775807L;
    }

    /**
     * True only in state 2.
     */
    public boolean isStalled() {
        return this.state == 2;
    }

    public boolean isPlaying() {
        int currentState = this.state;
        return currentState == 1 || currentState == 2;
    }

    /**
     * Returns false without polling when there is no poller or less than pollIntervalUs has
     * passed. Example: with the last sample at 1000000 in state 1, a call at 1005000 returns false
     * because 5000 < 10000.
     */
    @TargetApi(19)
    public boolean updateTimestamp(long systemTimeUs) {
        AudioTimestampPoller audioTimestampPoller = this.timestampPoller;
        if (audioTimestampPoller == null || systemTimeUs - this.lastSampleTimeUs < this.pollIntervalUs) {
            return false;
        }
        // Stored before polling, so a failed poll also waits a full interval before the next
        // attempt.
        this.lastSampleTimeUs = systemTimeUs;
        boolean pollTimestamp = audioTimestampPoller.pollTimestamp();
        switch (this.state) {
            case 0:
                if (!pollTimestamp) {
                    // Gives up on timestamps only 500000 µs after the reset. Example: after a
                    // reset at 2000000, a failing poll at 2400000 stays in state 0, and one at
                    // 2600000 moves to state 3.
                    if (systemTimeUs - this.startSystemTimeUs > INITIALIZING_DURATION_US) {
                        setState(3);
                        break;
                    }
                } else if (this.timestampPoller.getSystemTimeUs() >= this.startSystemTimeUs) {
                    // Only a timestamp taken at or after the reset fixes the start position.
                    this.startPositionFrames = this.timestampPoller.getPositionFrames();
                    setState(1);
                    break;
                } else {
                    // A timestamp from before the reset is stale, so the method returns false even
                    // though the poll succeeded.
                    return false;
                }
                break;
            case 1:
                if (!pollTimestamp) {
                    // Losing timestamps in state 1 or 2 restarts initialization from state 0.
                    reset();
                    break;
                } else if (this.timestampPoller.getPositionFrames() > this.startPositionFrames) {
                    // Example: with a start of 4800 frames, a poll at 5200 frames moves to state 2
                    // and the poll interval becomes 10 s.
                    setState(2);
                    break;
                }
                break;
            case 2:
                if (!pollTimestamp) {
                    reset();
                    break;
                }
                break;
            case 3:
                if (pollTimestamp) {
                    // A timestamp appearing in state 3 triggers a reset, so it is verified again
                    // from state 0.
                    reset();
                    break;
                }
                break;
            case 4:
                // While paused, polls still happen every 500000 µs but the state does not change.
                break;
            default:
                // Reached only if the public state field was given a value outside 0 to 4
                // directly.
                throw new IllegalStateException();
        }
        return pollTimestamp;
    }

    public void pause() {
        setState(4);
    }

    /**
     * Does nothing without a poller, so below SDK 19 the state is left as it is.
     */
    public void reset() {
        if (this.timestampPoller != null) {
            setState(0);
        }
    }

    /**
     * Any value other than 0 to 4 throws, after state has already been assigned. Entering state 0
     * also clears the sample time and start position and stamps startSystemTimeUs with the current
     * time.
     */
    public final void setState(int newState) {
        this.state = newState;
        if (newState == 0) {
            this.lastSampleTimeUs = 0L;
            this.startPositionFrames = -1L;
            this.startSystemTimeUs = System.nanoTime() / 1000;
            this.pollIntervalUs = 10000L;
        } else if (newState != 1) {
            if (newState != 2 && newState != 3) {
                if (newState == 4) {
                    this.pollIntervalUs = 500000L;
                    return;
                }
                throw new IllegalStateException();
            }
            this.pollIntervalUs = 10000000L;
        } else {
            this.pollIntervalUs = 10000L;
        }
    }

    /**
     * Wraps one AudioTrack and a single reused AudioTimestamp. pollTimestamp fills the timestamp
     * and turns the raw frame count into a running position, and the getters read the results of
     * the last successful poll.
     */
    @RequiresSdk(19)
    public static final class AudioTimestampPoller {
        public final AudioTimestamp audioTimestamp = new AudioTimestamp();
        public final AudioTrack audioTrack;
        public long lastRawFramePosition;
        public long positionFrames;
        public long wrapCount;

        public AudioTimestampPoller(AudioTrack audioTrack) {
            this.audioTrack = audioTrack;
        }

        public long getPositionFrames() {
            return this.positionFrames;
        }

        public long getSystemTimeUs() {
            return this.audioTimestamp.nanoTime / 1000;
        }

        public boolean pollTimestamp() {
            // When this returns false, positionFrames and the wrap state are left unchanged.
            boolean timestamp = this.audioTrack.getTimestamp(this.audioTimestamp);
            if (timestamp) {
                long framePosition = this.audioTimestamp.framePosition;
                // The raw frame position is 32 bits wide; count wrap-arounds.
                if (this.lastRawFramePosition > framePosition) {
                    this.wrapCount++;
                }
                this.lastRawFramePosition = framePosition;
                // Example: a previous raw value of 4294967000 followed by 200 counts one wrap,
                // giving 200 + 4294967296 = 4294967496. Any decrease in the raw value counts as a
                // wrap.
                this.positionFrames = framePosition + (this.wrapCount << 32);
            }
            return timestamp;
        }
    }
}
