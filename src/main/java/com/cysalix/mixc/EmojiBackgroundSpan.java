/*
 * Replacement span that draws its emoji through the rasterizer. When EmojiCompat's span indicator
 * is enabled, it first fills a rectangle behind the emoji. The fill paint is created lazily, once,
 * and shared by all instances through a static field.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;

import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

@RequiresApiLevel(Build.VERSION_CODES.KITKAT)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class EmojiBackgroundSpan extends ReplacementSpanBase {

    @Nullable3
    public static Paint backgroundPaint;

    public EmojiBackgroundSpan(@NonNull2 SpanOptions options) {
        super(options);
    }

    @NonNull2
    public static Paint getBackgroundPaint() {
        // The colour is read from EmojiCompat only when the paint is first built, so a later
        // change to the indicator colour does not reach the cached paint.
        if (backgroundPaint == null) {
            backgroundPaint = new TextPaint();
            backgroundPaint.setColor(EmojiCompat.get().getEmojiSpanIndicatorColor());
            backgroundPaint.setStyle(Paint.Style.FILL);
        }
        return backgroundPaint;
    }

    @Override
    public void draw(@NonNull2 Canvas canvas, @SuppressLint("UnknownNullness") CharSequence text,
                     @ValueRange(from = 0) int start, @ValueRange(from = 0) int end, float x,
                     int top, int y, int bottom, @NonNull2 Paint paint) {
        // Highlight emoji spans with a background when the indicator is enabled
        if (EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
            // The rectangle covers the span's width from x and runs from the line's top to its
            // bottom. It is drawn before the glyph so the emoji stays on top.
            canvas.drawRect(x, top, x + getWidth(), bottom, getBackgroundPaint());
        }
        getRasterizer().draw(canvas, x, y, paint);
    }
}
