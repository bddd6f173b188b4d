package com.melretec.commonview.nestscroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A home tab page that hands its main list to the floors nested in it.
 */
public interface IHomeActionDelegate {

    RecyclerView getMainRecyclerView();
}
