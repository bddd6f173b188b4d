package com.cysalix.mixc;

/**
 * A list that removes favourites through CollectionActionPresenter. That presenter reports a done
 * request through showCouponError(action) and a failed one through showCouponInfo(action, message);
 * both are passed on under the names the lists use.
 */
public interface ICollectionActionView extends CouponDetailView {

    void collectionActionSuccess(String action);

    void collectionActionFail(String action, String errorMsg);

    @Override
    default void showCouponError(String action) {
        collectionActionSuccess(action);
    }

    @Override
    default void showCouponInfo(String action, String errorMsg) {
        collectionActionFail(action, errorMsg);
    }
}
