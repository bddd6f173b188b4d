/*
 * Behaves as HomeLinearHolder in every respect except getLine, which it overrides to return 1.
 */
package com.cysalix.mixc;

import android.view.View;

/**
 * Second row of the on-sale goods.
 */
public class HomeSecondLinearHolder extends HomeLinearHolder {

    public HomeSecondLinearHolder(View itemView, HomeView homeView) {
        super(itemView, homeView);
    }

    @Override
    public int getLine() {
        return 1;
    }
}
