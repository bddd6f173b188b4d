package com.cysalix.mixc;

/**
 * Listener of the alphabet side bar: the letter chosen, and how many header rows come before
 * the lettered list.
 */
public interface AlphaSideBarListener {

    default void onLetterSelected(String letter) {
        onAlphaChosen(letter);
    }

    default void onAlphaChosen(String alpha) {
    }

    int getHeaderCount();

    /**
     * The first list position that carries a letter.
     */
    default int getStartPosition() {
        return getHeaderCount();
    }
}
