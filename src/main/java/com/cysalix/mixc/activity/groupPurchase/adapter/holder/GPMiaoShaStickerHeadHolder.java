/*
 * Renders a sticky section header for the goods list. The adapter sets the header decoration and
 * the section type before it calls setData. Type 1 draws the gp_red_line in-progress header with a
 * countdown. Any other type draws a gp_item-coloured header whose title is the rule's time text,
 * with no countdown.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter.holder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.Rule;
import com.cysalix.mixc.view.CountdownView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class GPMiaoShaStickerHeadHolder extends BaseRecyclerViewHolder<Rule> {
    public StickyRecyclerHeadersDecoration mHeadersDecor;
    private TextView     mItemName;
    private TextView     mRuleTextView;
    private View         mDividerView;
    private CountdownView mCountdownView;
    private int          mType;

    public GPMiaoShaStickerHeadHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    public void setHeadersDecor(StickyRecyclerHeadersDecoration headersDecor) {
        this.mHeadersDecor = headersDecor;
    }

    @Override
    public void setData(Rule data) {
        // setData depends on mType, so setType must be called first; otherwise the header takes
        // the style for the default type 0.
        if (mType == 1) {
            mDividerView.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.gp_red_line));
            mItemName.setTextColor(ResourceUtils.getColor(getContext(), R.color.gp_red_line));
            mItemName.setText(getContext().getString(R.string.gplist_buy_doing));
            mRuleTextView.setText(data.getUpdateRule());
            showCountTime(data);
        } else {
            //顺次推荐 没有计时器
            mCountdownView.setVisibility(View.INVISIBLE);
            mDividerView.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.gp_item));
            mItemName.setTextColor(ResourceUtils.getColor(getContext(), R.color.gp_item));
            mItemName.setText(data.getTimeRule());
            mRuleTextView.setText(data.getUpdateRule());
        }
    }

    private void showCountTime(Rule data) {
        //倒计时 开始
        if (!TextUtils.isEmpty(data.getTimeRule())) {
            mCountdownView.setVisibility(View.VISIBLE);
            // The countdown receives the decoration that the adapter gave this holder before
            // calling setData.
            mCountdownView.setmHeadersDecor(mHeadersDecor);
            try {
                mCountdownView.start(Long.parseLong(data.getTimeRule()) * 1000);
            } catch (Exception e) {
                // 时间格式无效时不启动倒计时
            }
        } else {
            mCountdownView.setVisibility(View.GONE);
        }
    }


    @Override
    public void initView() {
        mDividerView = $(R.id.view_divider);
        mItemName = (TextView) $(R.id.tv_shell_name);
        mRuleTextView = (TextView) $(R.id.tv_rule);
        mCountdownView = (CountdownView) $(R.id.tv_countDown);
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
