/*
 * Maps data-binding layout attributes onto CardView. Four attributes go straight to existing
 * setters through the class annotations, and the five content-padding attributes go through the
 * static adapters below. Each per-side adapter rewrites all four sides with one setContentPadding
 * call and reads back the three sides it leaves alone. When a layout sets both contentPadding and
 * a per-side attribute, whichever adapter runs last decides that side.
 */
package com.cysalix.mixc;

import androidx.annotation.RestrictTo;
import androidx.cardview.widget.CardView;

/**
 * Binding adapter class for all properties declared in CardView.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods(value = {
        @BindingMethod(type = CardView.class,
                attribute = "cardCornerRadius",
                method = "setRadius"),
        @BindingMethod(type = CardView.class,
                attribute = "cardMaxElevation",
                method = "setMaxCardElevation"),
        @BindingMethod(type = CardView.class,
                attribute = "cardPreventCornerOverlap",
                method = "setPreventCornerOverlap"),
        @BindingMethod(type = CardView.class,
                attribute = "cardUseCompatPadding",
                method = "setUseCompatPadding"),
})
public class CardViewBindingAdapter {

    @BindingAdapter("contentPadding")
    public static void setContentPadding(
            CardView cardView, int padding) {
        // Applies one value to every side, so a padding of 8 gives left, top, right and bottom of
        // 8.
        cardView.setContentPadding(padding, padding, padding, padding);
    }

    @BindingAdapter("contentPaddingBottom")
    public static void setContentPaddingBottom(
            CardView cardView, int padding) {
        // Left, top and right are read back and passed through unchanged, so padding 4,4,4,4 with
        // a bottom of 12 becomes 4,4,4,12.
        cardView.setContentPadding(cardView.getContentPaddingLeft(),
                cardView.getContentPaddingTop(), cardView.getContentPaddingRight(),
                padding);
    }

    @BindingAdapter("contentPaddingLeft")
    public static void setContentPaddingLeft(
            CardView cardView, int padding) {
        // Same read-back pattern as the bottom adapter, with only the left value replaced.
        cardView.setContentPadding(padding, cardView.getContentPaddingTop(),
                cardView.getContentPaddingRight(), cardView.getContentPaddingBottom());
    }

    @BindingAdapter("contentPaddingRight")
    public static void setContentPaddingRight(
            CardView cardView, int padding) {
        cardView.setContentPadding(cardView.getContentPaddingLeft(),
                cardView.getContentPaddingTop(), padding, cardView.getContentPaddingBottom());
    }

    @BindingAdapter("contentPaddingTop")
    public static void setContentPaddingTop(
            CardView cardView, int padding) {
        cardView.setContentPadding(cardView.getContentPaddingLeft(), padding,
                cardView.getContentPaddingRight(), cardView.getContentPaddingBottom());
    }
}
