/*
 * Holds a chain's bias and chain style on top of the base reference, with setters that return this
 * so calls can be chained.
 */
package com.cysalix.mixc;

import androidx.constraintlayout.core.state.State;

public class ChainReference extends androidx.constraintlayout.core.state.a {
    public float bias = 0.5f;
    public State.Chain chainStyle = State.Chain.SPREAD;
    public ChainReference(State state, State.Helper helper) {
        super(state, helper);
    }

    /**
     * Sets the bias of the chain.
     */
    @Override
    public ChainReference m(float bias) {
        // Stored without any range check.
        this.bias = bias;
        return this;
    }

    public float getBias() {
        return bias;
    }
    /**
     * Always SPREAD, whatever chainStyle was set through setChainStyle.
     */
    public State.Chain getDefaultChainStyle() {
        return State.Chain.SPREAD;
    }
    public ChainReference setChainStyle(State.Chain style) {
        this.chainStyle = style;
        return this;
    }


}
