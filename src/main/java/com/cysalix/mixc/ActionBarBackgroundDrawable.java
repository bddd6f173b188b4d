/*
 * Paints an action bar background by drawing drawables held on the given container rather than any
 * of its own. Both draw and getOutline branch on the container's n flag. When n is set they use
 * only m; otherwise they use k, and draw also paints l after k when o is set. The fields are read
 * on every call, so changes to the container show on the next draw.
 */
package com.cysalix.mixc;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {
	public final ActionBarContainer container;
	
	public ActionBarBackgroundDrawable(ActionBarContainer container) {
		this.container = container;
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (container.n) {
            if (container.m != null) {
                container.m.draw(canvas);
            }
        } else {
            if (container.k != null) {
                container.k.draw(canvas);
            }
            // l is skipped while o is false, and also when it is null even if o is set.
            if (container.l != null && container.o) {
                container.l.draw(canvas);
            }
        }
	}

	@Override
	public void setAlpha(int alpha) {
		
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	@RequiresApi(21)
	public void getOutline(@NonNull Outline outline) {
		if (container.n) {
			if (container.m != null) {
				OutlineHelper.getDrawableOutline(container.m, outline);
			}
        } else {
            if (container.k != null) {
				OutlineHelper.getDrawableOutline(container.k, outline);
            }
        }
	}

	/**
	 * The outline call on the wrapped drawable goes through this nested class, which carries the
	 * API 21 mark.
	 */
	@RequiresApi(21)
	public static class OutlineHelper{
		public static void getDrawableOutline(Drawable drawable, Outline outline){
			drawable.getOutline(outline);
		}
	}
}
