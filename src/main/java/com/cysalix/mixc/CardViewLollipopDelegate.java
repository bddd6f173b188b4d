/*
 * Drives a card through its CardState, keeping a RoundRectDrawableWithShadow as the card
 * background. initializeCard installs that drawable, enables outline clipping, sets the view
 * elevation and then calls setRadius. setRadius pushes its value and the compat-padding and
 * corner-overlap flags into the drawable, then calls release to recompute the shadow padding from
 * the drawable's max elevation and min width. Most other methods read or write the drawable
 * through getCardDelegate, so initializeCard must have run first.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

@TargetApi(21)
public class CardViewLollipopDelegate implements CardViewDelegate {
    @Override
    public void initStatic() {
        // nothing to do
    }

    @Override
    public void initialize(CardState cardView) {
        // The drawable's max elevation is passed as the setRadius argument here and in
        // updatePadding, so both re-apply it and recompute the padding.
        final float elevation = getMaxElevation(cardView);
        setRadius(cardView, elevation);
    }

    @Override
    public void release(CardState cardView) {
        // Without compat padding, the shadow padding is reset to zero and no insets are computed.
        if (!cardView.getUseCompatPadding()) {
            cardView.setShadowPadding(0, 0, 0, 0);
            return;
        }
        final float elevation = getMaxElevation(cardView);
        final float radius = getMinWidth(cardView);
        // Both insets are rounded up with ceil, for example 3.2 becomes 4, so the integer padding
        // is never smaller than the computed float.
        final int hPadding = (int) Math
                .ceil(RoundRectDrawable.calculateHorizontalPadding(elevation, radius,
                        cardView.getPreventCornerOverlap()));
        final int vPadding = (int) Math
                .ceil(RoundRectDrawable.calculateVerticalPadding(elevation, radius,
                        cardView.getPreventCornerOverlap()));
        cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void setRadius(CardState cardView, float radius) {
        RoundRectDrawableWithShadow cardBackground = getCardDelegate(cardView);
        cardBackground.setRadiusAndPadding(radius,cardView.getUseCompatPadding(),
                cardView.getPreventCornerOverlap());
        // Every radius change ends in release, so the shadow padding always follows the drawable's
        // current values.
        release(cardView);
    }

    @Override
    public void setElevation2(CardState cardView, float elevation) {
        getCardDelegate(cardView).setElevation(elevation);
    }

    @Override
    public void updatePadding(CardState cardView) {
        final float elevation = getMaxElevation(cardView);
        setRadius(cardView, elevation);
    }

    @Override
    public void initializeCard(CardState cardView, Context context, ColorStateList backgroundColor,
            float radius, float elevation, float maxElevation) {
        RoundRectDrawableWithShadow cardBackground = new RoundRectDrawableWithShadow(
                 backgroundColor, radius
        );
        cardView.setCardBackground(cardBackground);
        View view = cardView.getCardView();
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // The drawable's radius comes only from the constructor. setRadius receives maxElevation
        // here.
        setRadius(cardView, maxElevation);
    }

    @Override
    public float getRadius(CardState cardView) {
        // Twice the drawable's min width. getElevation2 returns the same value.
        return getMinWidth(cardView) * 2;
    }

    @Override
    public ColorStateList getBackgroundColor(CardState cardView) {
        return getCardDelegate(cardView).getColor();
    }

    @Override
    public float getMaxElevation(CardState cardView) {
        return getCardDelegate(cardView).getMaxElevation();
    }

    @Override
    public float getMinWidth(CardState cardView) {
        return getCardDelegate(cardView).getMinWidth();
    }

    @Override
    public void setBackgroundColor(CardState cardView,
            @Nullable ColorStateList color) {
        getCardDelegate(cardView).setColor(color);
    }

    @Override
    public float getMinHeight(CardState cardView) {
        // Reads the view's platform elevation, the same value setMaxElevation writes.
        return cardView.getCardView().getElevation();
    }

    @Override
    public void setMaxElevation(CardState cardView, float elevation) {
        cardView.getCardView().setElevation(elevation);
    }

    @Override
    public float getElevation2(CardState cardView) {
        return getMinWidth(cardView) * 2;
    }

    /**
     * Casts the stored background. This requires initializeCard to have installed a
     * RoundRectDrawableWithShadow.
     */
    public final RoundRectDrawableWithShadow getCardDelegate(CardState cardView) {
        return (RoundRectDrawableWithShadow) cardView.getCardBackground();
    }
}
