package com.cysalix.mixc;

import com.melretec.special.specialView.SpecialDetailOutView;

/**
 * What a special's page view asks its container: to switch to the next or the previous special
 * (true when it switched), and how far the page is dragged past its end.
 */
public interface PageChangeListener {

    boolean switchToNext();

    boolean switchToPrevious();

    void onPageDrag(SpecialDetailOutView outView, int pageTrans, float defaultHeight);
}
