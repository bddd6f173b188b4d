/*
 * A constraint widget that keeps its own list of child widgets and passes several calls down that
 * list. addChild appends a widget and hands this container to the widget's S1, removeChild drops
 * it and calls its R0, and the W0 and Q1 overrides run on this widget first and then on each child
 * in list order, so nested containers are reached by recursion.
 */
package com.cysalix.mixc;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ChildWidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();
    public ChildWidgetContainer() {

    }

    public ChildWidgetContainer(int width, int height) {
        super(width, height);
    }

    public ChildWidgetContainer(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void addChild(ConstraintWidget widget) {
        children.add(widget);
        // If U() on the widget returns something, it is cast to ChildWidgetContainer and told to
        // remove the widget, which also runs the widget's R0 before S1; any other type there
        // throws ClassCastException.
        if (widget.U() != null) {
            ChildWidgetContainer container = (ChildWidgetContainer) widget.U();
            container.removeChild(widget);
        }
        widget.S1(this);
    }

    public void addChildren(ConstraintWidget... widgets) {
        for (ConstraintWidget widget : widgets) {
            addChild(widget);
        }
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    /**
     * Follows U() upward from this widget and keeps the last widget of type d it meets, so the
     * outermost one wins; returns null when none of them is a d.
     */
    public androidx.constraintlayout.core.widgets.d findRootContainer() {
        androidx.constraintlayout.core.widgets.d result = null;
        if (this instanceof  androidx.constraintlayout.core.widgets.d) {
            result = (androidx.constraintlayout.core.widgets.d) this;
        }
        ConstraintWidget container = U();
        while (container != null) {
            ConstraintWidget parent = container.U();
            if (container instanceof  androidx.constraintlayout.core.widgets.d) {
                result = (androidx.constraintlayout.core.widgets.d) container;
            }
            container = parent;
        }
        return result;
    }

    /**
     * Recursively visits all child containers.
     */
    public void resetChildren() {
        if (children == null) return;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof ChildWidgetContainer) {
                ((ChildWidgetContainer)widget).resetChildren();
            }
        }
    }

    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        widget.R0();
    }

    public void clearChildren() {
        children.clear();
    }

    @Override
    public void R0() {
        children.clear();
        super.R0();
    }

    @Override
    public void W0(androidx.constraintlayout.core.c_2 system) {
        super.W0(system);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget child = children.get(i);
            child.W0(system);
        }
    }

    @Override
    public void Q1(int x, int y) {
        super.Q1(x, y);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            // Each child gets the values of Y() and Z() as read after super.Q1, not the raw x and
            // y passed in.
            widget.Q1(Y(), Z());
        }
    }
}
