/*
 * Chooses the recommended-gift card layout from the number of gifts and returns that card's root
 * view. The factory is a process-wide singleton that keeps the Context it was first created with.
 */
package com.cysalix.mixc.fragment.view;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.model.MixcMarketHomeGiftModel;

import java.util.List;

public class MixcMarketRecommentViewFactory {
    private static MixcMarketRecommentViewFactory mMixcMarketRecommentViewFactory;

    private Context mContext;

    private MixcMarketRecommentViewFactory(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so two threads cannot each create a factory; later calls ignore their context
     * and return the factory holding the first one.
     */
    public static synchronized MixcMarketRecommentViewFactory newInstance(Context context) {
        if (mMixcMarketRecommentViewFactory == null) {
            mMixcMarketRecommentViewFactory = new MixcMarketRecommentViewFactory(context);
        }
        return mMixcMarketRecommentViewFactory;
    }

    public View createRecommentView(List<MixcMarketHomeGiftModel> list) {
        // The list must not be null; its size picks the card.
        int size = list.size();
        View view;
        switch (size) {
            case 1:
                view = new MixcMarketOneRecommentView(mContext, list).getView();
                break;
            case 2:
                view = new MixcMarketTwoRecommentView(mContext, list).getView();
                break;
            case 3:
                view = new MixcMarketThreeRecommentView(mContext, list).getView();
                break;
            // Sizes above three also get the three-card view, which reads only indices 0 to 2, so
            // a list of five shows its first three; this branch needs at least three items.
            default:
                view = new MixcMarketThreeRecommentView(mContext, list).getView();
                break;
        }
        return view;
    }
}
