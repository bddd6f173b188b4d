package com.melretec.mixcmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretec.basecommonlib.view.CustomLottieAnimView;
import com.melretec.commonview.nestscroll.NSParentRecycleView;
import com.melretec.mixcmarket.R;

/**
 * View binding of res/layout/fragment_mixc_new_market.xml.
 */
public final class FragmentMixcNewMarketBinding {

    private final FrameLayout rootView;
    public final NSParentRecycleView recycleGift;
    public final View layoutHeader;
    public final View layoutTitle;
    public final TextView signinRule;
    public final TextView myPoint;
    public final TextView myPointValue;
    public final TextView pointOverDate;
    public final EditText keyEt;
    public final ImageView signin;
    public final FrameLayout layoutStarLottie;
    public final CustomLottieAnimView startLottie;

    private FragmentMixcNewMarketBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.recycleGift = rootView.findViewById(R.id.recycle_gift);
        this.layoutHeader = rootView.findViewById(R.id.layout_header);
        this.layoutTitle = rootView.findViewById(R.id.layout_title);
        this.signinRule = rootView.findViewById(R.id.signin_rule);
        this.myPoint = rootView.findViewById(R.id.my_point);
        this.myPointValue = rootView.findViewById(R.id.my_point_value);
        this.pointOverDate = rootView.findViewById(R.id.point_over_date);
        this.keyEt = rootView.findViewById(R.id.key_et);
        this.signin = rootView.findViewById(R.id.signin);
        this.layoutStarLottie = rootView.findViewById(R.id.layout_star_lottie);
        this.startLottie = rootView.findViewById(R.id.start_lottie);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMixcNewMarketBinding inflate(LayoutInflater inflater) {
        return new FragmentMixcNewMarketBinding((FrameLayout) inflater.inflate(R.layout.fragment_mixc_new_market, null, false));
    }
}
