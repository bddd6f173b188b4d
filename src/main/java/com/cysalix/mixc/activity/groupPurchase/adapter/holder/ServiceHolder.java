/*
 * Row holder for one tip of the good-info result: initView finds the title and introduction text
 * views, and setData copies the tip's title and introduction into them unchanged.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;

public class ServiceHolder extends BaseRecyclerViewHolder<PGGoodInfoResultData.Tip> {

	private TextView mTitle;
	private TextView mIntroduction;

	public ServiceHolder(ViewGroup parent, @LayoutRes int res) {
		super(parent, res);
	}

	@Override
	public void setData(PGGoodInfoResultData.Tip data) {
		// This relies on initView having filled both view fields first.
		mTitle.setText(data.getTitle());
		mIntroduction.setText(data.getIntroduction());

	}

	@Override
	public void initView() {
		mTitle = (TextView) $(R.id.tv_tip_title);
		mIntroduction = (TextView) $(R.id.tv_tip_introduction);
	}
}
