/*
 * Builds a CardGroupHelper for this RecyclerView, defaulting to a new CardGroupAdapter wrapped in
 * a DataProvider and to LayoutInfo(1).
 */
package com.cysalix.mixc

import androidx.recyclerview.widget.RecyclerView

import com.belberio.lib.page.group.CardGroupAdapter

fun RecyclerView.createCardGroupHelper(
    dataProvider: DataProvider<CardGroupAdapter> = DataProvider(CardGroupAdapter()),
    layoutInfo: LayoutInfo = LayoutInfo(1),
): CardGroupHelper = CardGroupHelper(this, dataProvider, layoutInfo)
