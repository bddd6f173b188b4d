/*
 * Shows the shops a deal applies to as one tappable row whose look and click target depend on a
 * shop count. The constructors inflate the row layout and cache its views. bindData then picks one
 * of three states from the count and installs a matching click handler, reading only the first
 * entry of the shop list.
 */
package com.melretec.groupbuy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.RouterNavigator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.model.ApplyShopInfo;
import com.melretec.groupbuy.R;

import java.util.List;

public class DetailShopInfoView extends ConstraintLayout {
    public TextView shopCountText;
    public TextView shopNameText;
    public SimpleDraweeView shopIcon;
    public ConstraintLayout contentView;

    public DetailShopInfoView(Context context) {
        super(context);
        initViews();
    }

    public DetailShopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailShopInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public final void initViews() {
        // Inflated with no parent and then added with -1, -1, which is MATCH_PARENT for width and
        // height, so the findViewById calls below resolve against the added child.
        contentView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_detail_shop_info, null);
        addView(contentView,-1,-1);

        shopCountText = findViewById(R.id.tv_shop_count);
        shopNameText = findViewById(R.id.tv_shop_name);
        shopIcon = findViewById(R.id.img_shop_icon);

    }

    /**
     * shopCount: 0 = none, -1 = all shops, 1 = single shop, any other value = several. Each branch
     * sets the visibility of this view, shopIcon and shopCountText that it needs.
     */
    public void bindData(List<ApplyShopInfo> infos, final int shopCount,final String id, final int type, final OnShopClickListener listener) {
        if(shopCount == 0){
            //没有适用门店，隐藏
            setVisibility(GONE);
        }else if(shopCount == -1 || shopCount == 1){
            //所有门店或者只有一个适用门店，展示第一个门店的名字和图片
            setVisibility(VISIBLE);
            shopIcon.setVisibility(VISIBLE);
            shopCountText.setVisibility(shopCount == -1 ? GONE : VISIBLE);
            // With a null or empty list the row stays visible, but its text, image and click
            // handler keep whatever an earlier bind set.
            if (infos != null && infos.size() > 0){
                ApplyShopInfo shopInfo = infos.get(0);
                shopCountText.setText("");
                String shopName = TextUtils.isEmpty(shopInfo.getShopName()) ? "": shopInfo.getShopName();
                // For -1 the all-shops tip is appended to the first shop's name; a missing name
                // becomes an empty string so concat always has a receiver.
                shopNameText.setText(
                        shopName
                        .concat((shopCount == -1 ? getContext().getString(R.string.common_all_shop_tip) : "")));
                shopNameText.setTextColor(ResourceUtils.getColor(BaseLibApplication.getInstance(), R.color.color_333333));
                ImageLoader.newInstance(getContext()).setImage(shopIcon,shopInfo.getShopPicture());
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the all-shops row does nothing; a single-shop row opens that
                        // shop's detail page by its id.
                        if(shopCount != -1){
                            RouterNavigator.openShopDetail(shopInfo.getShopId());
                        }
                    }
                });
            }
        }else{
            setVisibility(VISIBLE);
            shopCountText.setVisibility(VISIBLE);
            shopIcon.setVisibility(GONE);
            // Several shops: the icon is hidden, the name becomes a grey fixed tip and the count
            // text shows the number, for example 3.
            shopNameText.setText(R.string.common_multi_shop_tip);
            shopNameText.setTextColor(ResourceUtils.getColor(BaseLibApplication.getInstance(), R.color.color_999999));
            shopCountText.setText(String.valueOf(shopCount));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener, if set, is told first, then RouterNavigator.openGoodsSuit is
                    // called with the bound id and type.
                    if(listener != null) listener.onSelected();
                    RouterNavigator.openGoodsSuit(id,type);
                }
            });
        }

    }

    /**
     * Callback fired only from the multi-shop branch of bindData when that row is tapped.
     */
    public interface OnShopClickListener {
        void onSelected();
    }
}
