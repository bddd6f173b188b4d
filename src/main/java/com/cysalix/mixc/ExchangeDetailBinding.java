/*
 * Holds typed references to the views of the activity_exchange_detail layout, whose root is a
 * ScrollView. The static inflate methods build the view tree from that layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order, wraps the nested voucher_layout
 * in a VoucherLayoutBinding, and only then calls the constructor. When any lookup comes back null,
 * bind stops and throws a NullPointerException naming the missing id, so every view a returned
 * binding looked up is non-null. Fields are final and set once, so a binding always reflects the
 * one tree it was built from.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.view.PointActionStatusView;

public final class ExchangeDetailBinding implements e08 {
    @yx4
    public final ScrollView rootView;
    @yx4
    public final SimpleDraweeView codeImage;
    @yx4
    public final TextView codeState;
    @yx4
    public final RelativeLayout codyLayout;
    @yx4
    public final View divider;
    @yx4
    public final View divider1;
    @yx4
    public final View divider2;
    @yx4
    public final RelativeLayout layoutContent;
    @yx4
    public final RelativeLayout layoutPointSuccess;
    @yx4
    public final LinearLayout llExchangeHint;
    @yx4
    public final TextView redeemCode;
    @yx4
    public final RelativeLayout relativeLayout;
    @yx4
    public final ScrollView scrollView;
    @yx4
    public final TextView shopFloor;
    @yx4
    public final RelativeLayout shopLayout;
    @yx4
    public final TextView shopName;
    @yx4
    public final TextView textView12;
    @yx4
    public final CountdownView tvCountDown;
    @yx4
    public final TextView tvExchangeTotal;
    @yx4
    public final TextView tvExchangeUse;
    @yx4
    public final TextView tvMakeOrderTime;
    @yx4
    public final TextView tvSurplueDate;
    @yx4
    public final PointActionStatusView viewPointHandler;
    @yx4
    public final VoucherLayoutBinding voucherLayout;

    /**
     * Stores each reference as given, without checking for null; bind is the path that makes sure
     * every looked-up view exists before calling this.
     */
    public ExchangeDetailBinding(@yx4 ScrollView rootView, @yx4 SimpleDraweeView codeImage,
            @yx4 TextView codeState, @yx4 RelativeLayout codyLayout, @yx4 View divider,
            @yx4 View divider1, @yx4 View divider2, @yx4 RelativeLayout layoutContent,
            @yx4 RelativeLayout layoutPointSuccess, @yx4 LinearLayout llExchangeHint,
            @yx4 TextView redeemCode, @yx4 RelativeLayout relativeLayout,
            @yx4 ScrollView scrollView, @yx4 TextView shopFloor,
            @yx4 RelativeLayout shopLayout, @yx4 TextView shopName,
            @yx4 TextView textView12, @yx4 CountdownView tvCountDown,
            @yx4 TextView tvExchangeTotal, @yx4 TextView tvExchangeUse,
            @yx4 TextView tvMakeOrderTime, @yx4 TextView tvSurplueDate,
            @yx4 PointActionStatusView viewPointHandler, @yx4 VoucherLayoutBinding voucherLayout) {
        this.rootView = rootView;
        this.codeImage = codeImage;
        this.codeState = codeState;
        this.codyLayout = codyLayout;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.layoutContent = layoutContent;
        this.layoutPointSuccess = layoutPointSuccess;
        this.llExchangeHint = llExchangeHint;
        this.redeemCode = redeemCode;
        this.relativeLayout = relativeLayout;
        this.scrollView = scrollView;
        this.shopFloor = shopFloor;
        this.shopLayout = shopLayout;
        this.shopName = shopName;
        this.textView12 = textView12;
        this.tvCountDown = tvCountDown;
        this.tvExchangeTotal = tvExchangeTotal;
        this.tvExchangeUse = tvExchangeUse;
        this.tvMakeOrderTime = tvMakeOrderTime;
        this.tvSurplueDate = tvSurplueDate;
        this.viewPointHandler = viewPointHandler;
        this.voucherLayout = voucherLayout;
    }

    @Override
    @yx4
    public ScrollView getRoot() {
        // Returns the same ScrollView that the scrollView field holds.
        return this.rootView;
    }

    @yx4
    public static ExchangeDetailBinding inflate(@yx4 LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params generated
        // from a parent; the caller places it wherever it is needed.
        return inflate(inflater, null, false);
    }

    @yx4
    public static ExchangeDetailBinding inflate(@yx4 LayoutInflater inflater, @d45 ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent still
        // supplies layout params for the root. Attaching is done by hand below so that bind
        // receives the layout's own root; inflate would return the parent instead if it attached.
        View root = inflater.inflate(com.melretec.mixcmarket.R.layout.activity_exchange_detail, parent, false);
        // A caller passing true must also pass a non-null parent, since addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @yx4
    public static ExchangeDetailBinding bind(@yx4 View rootView) {
        // id is assigned before every lookup. If a lookup yields null and control falls out of the
        // nested ifs, id still holds the id that failed, and that id names it in the exception.
        int id;
        String missingId;

        id = com.melretec.mixcmarket.R.id.code_image;
        // Each step casts the looked-up view to the type its field needs. A view with the right id
        // but a different class makes the cast throw ClassCastException instead of the
        // missing-view exception.
        SimpleDraweeView codeImage = (SimpleDraweeView) g08.a(rootView, id);
        // Checks run in field order from code_image onward, and the first missing view ends the
        // search. Only that view is reported, even if several are absent.
        if (codeImage != null) {
            id = com.melretec.mixcmarket.R.id.code_state;
            TextView codeState = (TextView) g08.a(rootView, id);
            if (codeState != null) {
                id = com.melretec.mixcmarket.R.id.cody_layout;
                RelativeLayout codyLayout = (RelativeLayout) g08.a(rootView, id);
                if (codyLayout != null) {
                    id = com.melretec.mixcmarket.R.id.divider;
                    // divider, divider1 and divider2 are kept as plain View with no cast, so a
                    // view of any class with those ids passes.
                    View divider = g08.a(rootView, id);
                    if (divider != null) {
                        View divider1;
                        id = com.melretec.mixcmarket.R.id.divider1;
                        divider1 = g08.a(rootView, id);
                        if (divider1 != null) {
                            View divider2;
                            id = com.melretec.mixcmarket.R.id.divider2;
                            divider2 = g08.a(rootView, id);
                            if (divider2 != null) {
                                RelativeLayout layoutContent;
                                id = com.melretec.mixcmarket.R.id.layout_content;
                                layoutContent = (RelativeLayout) g08.a(rootView, id);
                                if (layoutContent != null) {
                                    RelativeLayout layoutPointSuccess;
                                    id = com.melretec.mixcmarket.R.id.layout_point_success;
                                    layoutPointSuccess = (RelativeLayout) g08.a(rootView, id);
                                    if (layoutPointSuccess != null) {
                                        LinearLayout llExchangeHint;
                                        id = com.melretec.mixcmarket.R.id.ll_exchange_hint;
                                        llExchangeHint = (LinearLayout) g08.a(rootView, id);
                                        if (llExchangeHint != null) {
                                            RelativeLayout relativeLayout;
                                            TextView redeemCode;
                                            id = com.melretec.mixcmarket.R.id.redeem_code;
                                            redeemCode = (TextView) g08.a(rootView, id);
                                            if (redeemCode != null) {
                                                id = com.melretec.mixcmarket.R.id.relativeLayout;
                                                relativeLayout = (RelativeLayout) g08.a(rootView, id);
                                                if (relativeLayout != null) {
                                                    // The root itself fills scrollView. This cast, like
                                                    // the one in the constructor call, throws
                                                    // ClassCastException if the view given to bind is
                                                    // not a ScrollView.
                                                    ScrollView scrollView = (ScrollView) rootView;
                                                    RelativeLayout shopLayout;
                                                    TextView shopFloor;
                                                    id = com.melretec.mixcmarket.R.id.shop_floor;
                                                    shopFloor = (TextView) g08.a(rootView, id);
                                                    if (shopFloor != null) {
                                                        id = com.melretec.mixcmarket.R.id.shop_layout;
                                                        shopLayout = (RelativeLayout) g08.a(rootView, id);
                                                        if (shopLayout != null) {
                                                            TextView shopName;
                                                            id = com.melretec.mixcmarket.R.id.shop_name;
                                                            shopName = (TextView) g08.a(rootView, id);
                                                            if (shopName != null) {
                                                                TextView textView12;
                                                                id = com.melretec.mixcmarket.R.id.textView12;
                                                                textView12 = (TextView) g08.a(rootView, id);
                                                                if (textView12 != null) {
                                                                    CountdownView tvCountDown;
                                                                    id = com.melretec.mixcmarket.R.id.tv_countDown;
                                                                    tvCountDown = (CountdownView) g08.a(rootView, id);
                                                                    if (tvCountDown != null) {
                                                                        TextView tvExchangeTotal;
                                                                        id = com.melretec.mixcmarket.R.id.tv_exchange_total;
                                                                        tvExchangeTotal = (TextView) g08.a(rootView, id);
                                                                        if (tvExchangeTotal != null) {
                                                                            TextView tvExchangeUse;
                                                                            id = com.melretec.mixcmarket.R.id.tv_exchange_use;
                                                                            tvExchangeUse = (TextView) g08.a(rootView, id);
                                                                            if (tvExchangeUse != null) {
                                                                                TextView tvMakeOrderTime;
                                                                                id = com.melretec.mixcmarket.R.id.tv_make_order_time;
                                                                                tvMakeOrderTime = (TextView) g08.a(rootView, id);
                                                                                if (tvMakeOrderTime != null) {
                                                                                    TextView tvSurplueDate;
                                                                                    id = com.melretec.mixcmarket.R.id.tv_surplue_date;
                                                                                    tvSurplueDate = (TextView) g08.a(rootView, id);
                                                                                    if (tvSurplueDate != null) {
                                                                                        PointActionStatusView viewPointHandler;
                                                                                        id = com.melretec.mixcmarket.R.id.view_point_handler;
                                                                                        viewPointHandler = (PointActionStatusView) g08.a(rootView, id);
                                                                                        if (viewPointHandler != null) {
                                                                                            View voucherLayout;
                                                                                            id = com.melretec.mixcmarket.R.id.voucher_layout;
                                                                                            voucherLayout = g08.a(rootView, id);
                                                                                            if (voucherLayout != null) {
                                                                                                // The voucher view is wrapped in its own binding
                                                                                                // before construction, so its children are bound
                                                                                                // through VoucherLayoutBinding.bind rather than
                                                                                                // looked up here.
                                                                                                VoucherLayoutBinding binding = VoucherLayoutBinding.bind(voucherLayout);

                                                                                                // Reached only when all twenty-two lookups
                                                                                                // succeeded; the constructor receives the root
                                                                                                // twice, as rootView and as scrollView.
                                                                                                return new ExchangeDetailBinding((ScrollView) rootView,
                                                                                                        codeImage, codeState, codyLayout, divider, divider1, divider2,
                                                                                                        layoutContent, layoutPointSuccess, llExchangeHint, redeemCode, relativeLayout,
                                                                                                        scrollView, shopFloor, shopLayout, shopName, textView12, tvCountDown,
                                                                                                        tvExchangeTotal, tvExchangeUse, tvMakeOrderTime, tvSurplueDate, viewPointHandler,
                                                                                                        binding);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing numeric id into its resource name. For example, if tv_countDown is
        // absent, id still equals R.id.tv_countDown, and the message ends in that id's
        // package:type/entry name.
        missingId = rootView.getResources().getResourceName(id);
        // A layout missing any required child therefore fails here at bind time, instead of
        // leaving a null field for later code to trip over.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
