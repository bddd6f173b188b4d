package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's MediaSource: the item it loads. */
public interface MediaSource {
    MediaItem getMediaItem();
}
