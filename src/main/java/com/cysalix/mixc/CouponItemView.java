/*
 * View contract exposing the title, subtitle and icon widgets of a coupon item.
 */
package com.cysalix.mixc;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;

public interface CouponItemView extends IBaseView {
	TextView getTitleTextView();

	TextView getSubtitleTextView();

	ImageView getIconImageView();
}
