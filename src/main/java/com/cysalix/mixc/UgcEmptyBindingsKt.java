/*
 * Holds four static binders that take a UgcListView and an empty-state model or text. Every body
 * is empty, so calls have no effect.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCEmptyModel;

public final class UgcEmptyBindingsKt {
    public static void bindEmptyState(UgcListView listView, UGCEmptyModel state) {
    }

    public static void bindEmptyHint(UgcListView listView, String hint) {
    }

    public static void bindEmptyModel(UgcListView listView, UGCEmptyModel emptyModel) {
    }

    public static void bindEmptyText(UgcListView listView, String emptyText) {
    }
}
