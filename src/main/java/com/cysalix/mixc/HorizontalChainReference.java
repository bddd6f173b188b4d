/*
 * Builds a horizontal chain over the keys in l0, resolving each key to a reference through j0.e.
 * The first loop calls u on every reference before any links are made. The second loop links each
 * neighbouring pair in both directions, and the head and tail take their outer call from the first
 * non-null of several fields. The head then takes n0 and a code for o0.
 */
package com.cysalix.mixc;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.State;

import java.util.Iterator;

public class HorizontalChainReference extends oe0 {
  public HorizontalChainReference(State state) {
    super(state, State.Helper.HORIZONTAL_CHAIN);
  }

  @Override
  public void apply() {
    for (Object reference : l0) {
      ConstraintReference constraintReference = j0.e(reference);
      constraintReference.u();
    }
    ConstraintReference first = null;
    ConstraintReference previous = null;
    Iterator<Object> it = l0.iterator();
    while (it.hasNext()) {
      Object key = it.next();
      ConstraintReference reference = j0.e(key);
      // For the head only, the first non-null of O, P, K, L picks the call. If all four are null,
      // A0 is called with State.j.
      if (first == null) {
        if (O != null) {
          reference.A0(O).b0(m).d0(s);
        } else if (P != null) {
          reference.z0(P).b0(m).d0(s);
        } else if (K != null) {
          reference.A0(K).b0(k).d0(q);
        } else if (L != null) {
          reference.z0(L).b0(k).d0(q);
        } else {
          reference.A0(State.j);
        }
        first = reference;
      }
      // Every later reference is linked both ways with its predecessor, through A on the previous
      // one and z0 on this one. Keys a, b, c give the links a–b and b–c.
      if (previous != null) {
        previous.A(reference.getKey());
        reference.z0(previous.getKey());
      }
      previous = reference;
    }

    // previous is now the tail. The first non-null of Q, R, M, N picks its call, or else z with
    // State.j. With a single key, the same reference is both head and tail.
    if (previous != null) {
        if (Q != null) {
          previous.A(Q).b0(n).d0(t);
        } else if (R != null) {
          previous.z(R).b0(n).d0(t);
        } else if (M != null) {
          previous.A(M).b0(l).d0(r);
        } else if (N != null) {
          previous.z(N).b0(l).d0(r);
        } else {
          previous.z(State.j);
        }
    }

    // An empty l0 leaves first null, so no n0 or o0 value is applied.
    if (first == null) {
      return;
    }
    if (n0 != 0.5f) {
      first.X(n0);
    }
    // SPREAD, SPREAD_INSIDE and PACKED map to 0, 1 and 2. Any other value leaves r0 uncalled.
    switch (o0) {
      case SPREAD:
        first.r0(0);
        break;
      case SPREAD_INSIDE:
        first.r0(1);
        break;
      case PACKED:
        first.r0(2);
        break;
      default:
        break;
    }
  }
}
