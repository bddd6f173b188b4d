/*
 * Receives the result of a favorite or unfavorite request, with its action string.
 */
package com.cysalix.mixc.activity.collection.view;

import com.cysalix.lib.activity.view.IBaseView;

public interface ICollectionActionView extends IBaseView {
    void collectionActionSuccess(String action);

    void collectionActionFail(String action, String msg);
}
