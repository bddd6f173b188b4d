/*
 * Base for coupon list hosts, which must supply onRefresh to reload their content.
 */
package com.melretec.coupon.fragment;

import com.melretec.basecommonlib.page.BaseFragment;

public abstract class MyCouponListBaseFragment extends BaseFragment {

    public abstract void onRefresh();
}
