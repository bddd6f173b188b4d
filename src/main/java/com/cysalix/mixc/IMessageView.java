package com.cysalix.mixc;

/**
 * A hint view that a form shows or hides (the login agreement hint).
 */
public interface IMessageView {
    void show();

    void hide();

    boolean isShowing();
}
