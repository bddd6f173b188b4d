/*
 * Records the settings for one guideline widget and pushes them onto it. The fluent setters store
 * a start anchor, an end anchor or a percent, and each setter clears the other two. apply then
 * copies the order and the one remaining setting onto the widget. The widget is created lazily by
 * getConstraintWidget or handed in through setConstraintWidget, and apply needs one of these to
 * have run first.
 */
package com.cysalix.mixc;

import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

/**
 * Reference to a guideline widget built from a {@link State}.
 **/
public class GuidelineReference implements WidgetReference, WidgetFacade {
    public final State state;
    public Object key;
    public androidx.constraintlayout.core.widgets.f guideline;
    /**
     * -1 marks an unset anchor; apply tries the start anchor first, then the end anchor, and
     * otherwise uses percent, which defaults to 0.
     */
    public int startReference = -1;
    public int endReference = -1;
    public float percent = 0;
    public int order;

    public GuidelineReference(State state) {
        this.state = state;
    }

    /**
     * set the guideline parameter
     */
    public GuidelineReference setStartAnchor(Object reference) {
        // The last setter called wins: setStartAnchor(a) followed by setPercent(0.5f) leaves both
        // anchors at -1, so apply passes 0.5 to y2.
        this.startReference = state.f(reference);
        this.endReference = -1;
        this.percent = 0;
        return this;
    }

    /**
     * set the guideline parameter
     */
    public GuidelineReference setPercent(float value) {
        this.startReference = -1;
        this.endReference = -1;
        this.percent = value;
        return this;
    }

    /**
     * set the guideline parameter
     */
    public GuidelineReference setEndAnchor(Object reference) {
        this.startReference = -1;
        this.endReference = state.f(reference);
        this.percent = 0;
        return this;
    }

    /**
     * get the guideline parameter
     */
    public int getOrder() {
        return order;
    }

    /**
     * set the guideline parameter
     */
    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public ConstraintWidget getConstraintWidget() {
        if (guideline == null) {
            guideline = new androidx.constraintlayout.core.widgets.f();
        }
        return guideline;
    }

    @Override
    public void apply() {
        guideline.B2(order);
        if (startReference != -1) {
            guideline.w2(startReference);
        } else if (endReference != -1) {
            guideline.x2(endReference);
        } else {
            guideline.y2(percent);
        }
    }

    @Override
    public void setConstraintWidget(ConstraintWidget widget) {
        if (widget instanceof androidx.constraintlayout.core.widgets.f) {
            guideline = (androidx.constraintlayout.core.widgets.f) widget;
        } else {
            // A widget of any other type clears the field, so the next getConstraintWidget call
            // creates a fresh guideline.
            guideline = null;
        }
    }

    @Override
    public void setKey(Object key) {
        this.key = key;
    }

    @Override
    public WidgetReference getWrappedReference() {
        return null;
    }

    @Override
    public Object getKey() {
        return key;
    }
}
