/*
 * Stores a RoundRectDrawable as each card's background and forwards every property read and write
 * to it. Setters that change radius, elevation, max elevation or padding mode then call release,
 * which copies the drawable's minimum size and shadow padding back into the CardState. initStatic
 * installs a static callback on RoundRectDrawable that paints a rounded rectangle from four
 * quarter-circle wedges and three bands, reusing this delegate's arcRect. initializeCard must run
 * before any other per-card call, because getCardDrawable reads the drawable back by casting the
 * state's background.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class CardViewDelegateImpl implements CardViewDelegate {

    /**
     * Scratch rectangle shared by every call of the draw callback, so each call overwrites it.
     */
    public final RectF arcRect = new RectF();

    @Override
    public void initStatic() {
        // The callback is a static field, so the delegate that called initStatic last supplies the
        // arcRect used by all drawables.
        RoundRectDrawable.drawRoundRectCallback = new RoundRectDrawable.DrawRoundRectCallback() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds, float radius, Paint paint) {
                // innerWidth and innerHeight are the distances between opposite corner centres.
                // Example: bounds 100×60, radius 10 gives twoRadius 20, innerWidth 79 and
                // innerHeight 39.
                float twoRadius = radius * 2.0F;
                float innerWidth = bounds.width() - twoRadius - 1.0F;
                float innerHeight = bounds.height() - twoRadius - 1.0F;
                float roundedCornerRadius;
                // Below radius 1 no corners or top and bottom bands are drawn; only the middle
                // band at the end fills the bounds.
                if (radius >= 1.0F) {
                    roundedCornerRadius = radius + 0.5F;
                    // The arc box is centred on the origin and is half a unit larger than radius,
                    // so each corner is drawn after translating the canvas to that corner's
                    // centre.
                    CardViewDelegateImpl.this.arcRect.set(-roundedCornerRadius, -roundedCornerRadius, roundedCornerRadius, roundedCornerRadius);
                    int saved = canvas.save();
                    canvas.translate(bounds.left + roundedCornerRadius, bounds.top + roundedCornerRadius);
                    // Start 180 and sweep 90 with useCenter true fill the upper-left quarter
                    // wedge, which is the top-left corner.
                    canvas.drawArc(CardViewDelegateImpl.this.arcRect, 180.0F, 90.0F, true, paint);
                    // Moving along the current x axis and then rotating 90° clockwise brings the
                    // next corner's centre to the origin with the same arc facing outward. With
                    // the example numbers, x reaches left + 10.5 + 79 = right − 10.5, and the
                    // later translate by innerHeight reaches bottom − 10.5.
                    canvas.translate(innerWidth, 0.0F);
                    canvas.rotate(90.0F);
                    canvas.drawArc(CardViewDelegateImpl.this.arcRect, 180.0F, 90.0F, true, paint);
                    canvas.translate(innerHeight, 0.0F);
                    canvas.rotate(90.0F);
                    canvas.drawArc(CardViewDelegateImpl.this.arcRect, 180.0F, 90.0F, true, paint);
                    canvas.translate(innerWidth, 0.0F);
                    canvas.rotate(90.0F);
                    canvas.drawArc(CardViewDelegateImpl.this.arcRect, 180.0F, 90.0F, true, paint);
                    // Restoring the canvas removes the translation and rotation, so the bands
                    // below use plain bounds coordinates.
                    canvas.restoreToCount(saved);
                    // The top band spans between the corner centres and extends one unit into each
                    // corner, so it overlaps the wedges.
                    canvas.drawRect(bounds.left + roundedCornerRadius - 1.0F, bounds.top, bounds.right - roundedCornerRadius + 1.0F, bounds.top + roundedCornerRadius, paint);
                    canvas.drawRect(bounds.left + roundedCornerRadius - 1.0F, bounds.bottom - roundedCornerRadius, bounds.right - roundedCornerRadius + 1.0F, bounds.bottom, paint);
                }

                // The middle band runs the full width from top + radius to bottom − radius and is
                // drawn for every radius.
                canvas.drawRect(bounds.left, bounds.top + radius, bounds.right, bounds.bottom - radius, paint);
            }
        };
    }

    /**
     * No per-card setup happens here. The drawable is created in initializeCard.
     */
    @Override
    public void initialize(CardState cardState) {
    }

    /**
     * Recomputes minimum size and shadow padding from the drawable. Every change to radius,
     * elevation or padding mode must end with this call. Example: drawable min width 2.3 gives min width 3.
     */
    @Override
    public void release(CardState cardState) {
        // A fresh Rect receives the padding the drawable reserves for its shadow.
        Rect shadowPadding = new Rect();
        this.getCardDrawable(cardState).getShadowPadding(shadowPadding);
        // The minimum size comes from the drawable through getMinWidth and getMinHeight.
        int minWidth = (int) Math.ceil(this.getMinWidth(cardState));
        int minHeight = (int) Math.ceil(this.getMinHeight(cardState));
        cardState.setMinWidthHeight(minWidth, minHeight);
        cardState.setShadowPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom);
    }

    @Override
    public void setRadius(CardState cardState, float radius) {
        // release must follow, so the new radius is reflected in the minimum size and padding.
        this.getCardDrawable(cardState).setRadius(radius);
        this.release(cardState);
    }

    @Override
    public void setElevation2(CardState state, float radius) {
        // The value is passed to the drawable as its elevation and then reapplied to the state
        // through release.
        this.getCardDrawable(state).setElevation(radius);
        this.release(state);
    }

    @Override
    public void updatePadding(CardState state) {
        // The padding mode is copied from the state into the drawable, and release then updates
        // the padding from the drawable.
        this.getCardDrawable(state).setPaddingMode(state.getPaddingMode());
        this.release(state);
    }

    @Override
    public void initializeCard(CardState state, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        // The background has to be set before release, because release reads the drawable back
        // through the state.
        RoundRectDrawable drawable = this.createRoundRectDrawable(context, backgroundColor, radius, elevation, maxElevation);
        drawable.setPaddingMode(state.getPaddingMode());
        state.setCardBackground(drawable);
        this.release(state);
    }

    @Override
    public float getRadius(CardState cardState) {
        return this.getCardDrawable(cardState).getRadius();
    }

    @Override
    public ColorStateList getBackgroundColor(CardState cardState) {
        return this.getCardDrawable(cardState).getColor();
    }

    @Override
    public float getMaxElevation(CardState cardState) {
        return this.getCardDrawable(cardState).getMaxElevation();
    }

    @Override
    public float getMinWidth(CardState cardState) {
        return this.getCardDrawable(cardState).getMinWidth();
    }

    @Override
    public void setBackgroundColor(CardState cardState, @Nullable3 ColorStateList color) {
        // Only the colour changes. release is not called here.
        this.getCardDrawable(cardState).setColor(color);
    }

    @Override
    public float getMinHeight(CardState cardState) {
        return this.getCardDrawable(cardState).getMinHeight();
    }

    @Override
    public void setMaxElevation(CardState cardState, float maxElevation) {
        // A new max elevation changes the computed padding, so release runs afterwards.
        this.getCardDrawable(cardState).setMaxElevation(maxElevation);
        this.release(cardState);
    }

    @Override
    public float getElevation2(CardState cardState) {
        return this.getCardDrawable(cardState).getElevation();
    }

    public final RoundRectDrawable createRoundRectDrawable(Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        return new RoundRectDrawable(context.getResources(), backgroundColor, radius, elevation, maxElevation);
    }

    public final RoundRectDrawable getCardDrawable(CardState cardState) {
        // Throws ClassCastException if the background is not a RoundRectDrawable, which is the
        // case before initializeCard has run.
        return (RoundRectDrawable) (cardState.getCardBackground());
    }
}
