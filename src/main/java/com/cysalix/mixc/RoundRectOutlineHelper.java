/*
 * When initStatic runs, installs a static callback on RoundRectDrawable that draws each rounded
 * rectangle with a single Canvas.drawRoundRect call, using the same radius on both axes.
 */
package com.cysalix.mixc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

@RequiresApi(17)
public class RoundRectOutlineHelper extends CardViewDelegateImpl {
    @Override
    public void initStatic() {
        RoundRectDrawable.drawRoundRectCallback = new RoundRectDrawable.DrawRoundRectCallback() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            }
        };
    }
}
