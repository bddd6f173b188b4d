/*
 * Keeps a support tint list and tint mode for a CompoundButton's button drawable and applies them
 * to that drawable. loadFromAttributes reads the button drawable and its tint from XML attributes
 * through TintedTypedArray and sets them on the view. Each setter stores its value, raises the
 * matching has-flag and calls applyButtonTint. onCheckedChanged also reapplies the tint, guarded
 * by skipNextApply.
 */
package com.cysalix.mixc;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

public class CompoundButtonHelper {
    /**
     * The has-flags let an explicitly set null tint still count as set; applyButtonTint acts only
     * when at least one of them is true.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    /**
     * Set just before onCheckedChanged calls applyButtonTint, and cleared by the next
     * onCheckedChanged call, which then returns without applying.
     */
    public boolean skipNextApply;
    @NonNull2
    public final CompoundButton view;

    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;

    public CompoundButtonHelper(@NonNull2 CompoundButton view) {
        this.view = view;
    }

    public void loadFromAttributes(@Nullable3 AttributeSet attrs, int defStyleAttr) {
        // Records whether buttonCompat produced a drawable, so android:button is read only as a
        // fallback.
        boolean applied = false;
        TintedTypedArray a = TintedTypedArray.G(this.view.getContext(),
                attrs, androidx.appcompat.R.styleable.CompoundButton,
                defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(this.view, this.view.getContext(),
                androidx.appcompat.R.styleable.CompoundButton, attrs, a.B(), defStyleAttr, 0);

        try {
            int resourceId;
            // A resource id of zero is treated as absent, so nothing is loaded for it.
            if (a.C(androidx.appcompat.R.styleable.CompoundButton_buttonCompat)
                    && (resourceId = a.u(androidx.appcompat.R.styleable.CompoundButton_buttonCompat, 0)) != 0) {
                try {
                    this.view.setButtonDrawable(AppDrawableManager.getDrawable(
                            this.view.getContext(), resourceId));
                    applied = true;
                } catch (Resources.NotFoundException e) {
                    // fall back to android:button below
                }
            }
            // Reached when buttonCompat was missing, was zero or failed to load; android:button
            // then supplies the drawable.
            if (!applied && a.C(androidx.appcompat.R.styleable.CompoundButton_android_button) && (resourceId = a.u(androidx.appcompat.R.styleable.CompoundButton_android_button, 0)) != 0) {
                this.view.setButtonDrawable(AppDrawableManager.getDrawable(
                        this.view.getContext(), resourceId));
            }
            if (a.C(androidx.appcompat.R.styleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(this.view,
                        a.d(androidx.appcompat.R.styleable.CompoundButton_buttonTint));
            }
            if (a.C(androidx.appcompat.R.styleable.CompoundButton_buttonTintMode)) {
                // A missing mode value reads as -1 and is passed to parseTintMode with a null
                // default.
                CompoundButtonCompat.setButtonTintMode(this.view, TintModeUtils.parseTintMode(
                        a.o(androidx.appcompat.R.styleable.CompoundButton_buttonTintMode, -1),
                        null));
            }
        } finally {
            // Inside finally, this call on a runs whether or not a drawable lookup above throws.
            a.I();
        }
    }

    /**
     * Stores the tint even when it is null, then applies it at once to the current button
     * drawable.
     */
    public void setSupportButtonTintList(ColorStateList tint) {
        this.buttonTintList = tint;
        this.hasButtonTint = true;
        applyButtonTint();
    }

    public ColorStateList getSupportButtonTintList() {
        return this.buttonTintList;
    }

    public void setSupportButtonTintMode(@Nullable3 PorterDuff.Mode tintMode) {
        this.buttonTintMode = tintMode;
        this.hasButtonTintMode = true;
        applyButtonTint();
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        return this.buttonTintMode;
    }

    public void onCheckedChanged() {
        // setButtonDrawable inside applyButtonTint triggers this again; skip that nested call
        if (this.skipNextApply) {
            this.skipNextApply = false;
            return;
        }
        this.skipNextApply = true;
        applyButtonTint();
    }

    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this.view);
        // With no drawable, or with neither tint value ever set, the view is left untouched.
        if (buttonDrawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
            // Wrapping and mutating keeps the tint from spreading to other drawables that share
            // the same constant state.
            Drawable buttonDrawable2 = DrawableCompat.wrap(buttonDrawable).mutate();
            if (this.hasButtonTint) {
                DrawableCompat.setTintList(buttonDrawable2, this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                DrawableCompat.setTintMode(buttonDrawable2, this.buttonTintMode);
            }
            // Stateful drawables get the view's current drawable state, so the tint matches states
            // such as checked at once.
            if (buttonDrawable2.isStateful()) {
                buttonDrawable2.setState(this.view.getDrawableState());
            }
            // The tinted wrapper replaces the original drawable on the view.
            this.view.setButtonDrawable(buttonDrawable2);
        }
    }

    /**
     * Returns superValue unchanged; no adjustment is made here.
     */
    public int getCompoundPaddingLeft(int superValue) {
        return superValue;
    }
}
