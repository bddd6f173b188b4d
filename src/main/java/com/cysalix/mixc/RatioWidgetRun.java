/*
 * Extends WidgetRun for a widget that the code casts to the core widgets class f. d() links field
 * h into the parent's e_3 or f_3 nodes, chosen by whether m2() equals 1, and a() later sets h from
 * its first linked node scaled by the value the code names ratio. e() copies h.g back to the
 * widget through f2 or g2 on the same m2() test.
 */
package com.cysalix.mixc;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public class RatioWidgetRun extends WidgetRun {

    public RatioWidgetRun(ConstraintWidget widget) {
        super(widget);
        widget.e_3.f();
        widget.f_3.f();
        this.f = ((androidx.constraintlayout.core.widgets.f) widget).m2();
    }


    @Override
    public void a(Linkable node) {
        if (!h.c) {
            return;
        }
        if (h.j) {
            return;
        }
        DependencyNode target = h.l.get(0);
        androidx.constraintlayout.core.widgets.f guideline = (androidx.constraintlayout.core.widgets.f) b;
        float ratio = guideline.q2();
        // Rounds half up for non-negative products: g of 401 times ratio 0.5 gives 200.5, plus 0.5
        // truncates to 201.
        int resolvedValue = (int) (0.5f + target.g * ratio);
        h.e(resolvedValue);
    }

    @Override
    public boolean p() {
        return false;
    }

    @Override
    public void d() {
        androidx.constraintlayout.core.widgets.f guideline = (androidx.constraintlayout.core.widgets.f) b;
        int begin = guideline.n2();
        int end = guideline.p2();
        guideline.q2();
        if (guideline.m2() == 1) {
            // A value of -1 skips a branch: begin gives a positive offset, else end gives its
            // negation, so end 50 sets -50; with neither, h.b is set and h links to node i.
            if (begin != -1) {
                // Each link is written on both sides, into h.l and the target's k list, while
                // connectNode adds the reverse pair so the lists stay matched.
                h.l.add(b.c0.e_3.h);
                b.c0.e_3.h.k.add(h);
                h.f = begin;
            } else if (end != -1) {
                h.l.add(b.c0.e_3.i);
                b.c0.e_3.i.k.add(h);
                h.f = -end;
            } else {
                h.b = true;
                h.l.add(b.c0.e_3.i);
                b.c0.e_3.i.k.add(h);
            }
            connectNode(b.e_3.h);
            connectNode(b.e_3.i);
        } else {
            if (begin != -1) {
                h.l.add(b.c0.f_3.h);
                b.c0.f_3.h.k.add(h);
                h.f = begin;
            } else if (end != -1) {
                h.l.add(b.c0.f_3.i);
                b.c0.f_3.i.k.add(h);
                h.f = -end;
            } else {
                h.b = true;
                h.l.add(b.c0.f_3.i);
                b.c0.f_3.i.k.add(h);
            }
            connectNode(b.f_3.h);
            connectNode(b.f_3.i);
        }
    }

    public final void connectNode(DependencyNode node) {
        h.k.add(node);
        node.l.add(h);
    }

    @Override
    public void e() {
        if (((androidx.constraintlayout.core.widgets.f) b).m2() == 1) {
            b.f2(h.g);
        } else {
            b.g2(h.g);
        }
    }

    @Override
    public void f() {
        h.c();
    }

    @Override
    public void n() {
        h.j = false;
        i.j = false;
    }
}
