/*
 * Row holder that shows one won gift: its picture, its name and its coin amount. initView binds
 * the three widgets, and setData fills them, so setData relies on the fields initView assigns.
 */
package com.cysalix.mixc.activity.scanpoint.adapter.holder;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.BaseGiftInfoResultData;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Description       获取中奖积分记录的holder
 */
public class ScanIntegralResultHolder extends BaseRecyclerViewHolder<BaseGiftInfoResultData>{
    private SimpleDraweeView mGiftPictureSdv;
    private TextView mGiftNameTv;
    private TextView mGiftCoinTv;
    public ScanIntegralResultHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(BaseGiftInfoResultData data) {
        // Uri.parse throws on a null string, so the gift must carry a picture URL.
        mGiftPictureSdv.setImageURI(Uri.parse(data.getGiftPictureUrl()));
        mGiftNameTv.setText(data.getGiftName());
        // gift_count is a format string whose placeholder takes the coin value, so a gift worth 20
        // coins shows that string with 20 filled in.
        mGiftCoinTv.setText(String.format(ResourceUtils.getString(getContext(), R.string.gift_count),data.getMixcCoin()));
    }

    @Override
    public void initView() {
        mGiftPictureSdv = (SimpleDraweeView) $(R.id.sdv_gift_picture);
        mGiftNameTv = (TextView) $(R.id.tv_gift_name);
        mGiftCoinTv = (TextView) $(R.id.tv_gift_coin);
    }
}
