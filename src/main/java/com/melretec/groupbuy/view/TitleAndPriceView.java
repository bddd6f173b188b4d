/*
 * Fills the title block of a goods detail page: name, sales count, an activity price badge, a
 * new-member mark, a member-points row and a joined line of discount labels. The constructors
 * clear children and add the layout returned by inflateView, which also caches its views. bindItem
 * then sets each part and hands the points row and the label line to their own update methods,
 * which hide their rows when given nothing.
 */
package com.melretec.groupbuy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.model.NewMemberInfo;
import com.melretec.groupbuy.R;

import java.util.List;

public class TitleAndPriceView extends FrameLayout {
    public TextView giftNameText;
    public TextView buyNumberText;
    public ImageView newMemberImage;
    public ImageView benefitTipImage;

    // 赠送积分
    public LinearLayout memberScoreLayout;
    public TextView memberScoreDescText;

    // 优惠标签
    public LinearLayout discountLabelLayout;
    public TextView discountLabelText;

    public TitleAndPriceView(@NonNull Context context) {
        super(context);
        removeAllViews();
        addView(inflateView(context));
    }

    public TitleAndPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        removeAllViews();
        addView(inflateView(context));
    }

    public TitleAndPriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllViews();
        addView(inflateView(context));
    }

    /**
     * Inflated with no parent and returned for the caller to add; each constructor adds it right
     * after removeAllViews.
     */
    public final View inflateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_title_and_price, null);

        giftNameText = view.findViewById(R.id.tv_gift_name);
        buyNumberText = view.findViewById(R.id.tv_buy_number);
        benefitTipImage = view.findViewById(R.id.img_benifit_tip);
        newMemberImage = view.findViewById(R.id.iv_new_member_exclusive);

        memberScoreLayout = view.findViewById(R.id.member_score_layout_container);
        memberScoreDescText = view.findViewById(R.id.member_score_layout_detail_desc);

        discountLabelLayout = view.findViewById(R.id.layout_good_discounts_label);
        discountLabelText = view.findViewById(R.id.tv_discount_label);

        return view;
    }


    /**
     * 优惠标签，多个标签以 · 连接展示
     */
    public final void updateDiscountLabels(List<String> discountLabels) {
        if (discountLabels != null && discountLabels.size() > 0) {
            discountLabelLayout.setVisibility(VISIBLE);
            String labels = "";
            // A separator follows every label except the last, so A, B, C becomes A · B · C and a
            // single label gets none; a null element makes concat throw.
            for (int i = 0; i < discountLabels.size(); i++) {
                labels = labels.concat(discountLabels.get(i));
                if (i != discountLabels.size() - 1) {
                    labels = labels.concat(" \u00b7 ");
                }
            }
            discountLabelText.setText(labels);
        } else {
            discountLabelLayout.setVisibility(GONE);
        }
    }

    /**
     * 是否送积分，积分描述
     */
    public final void updateMemberScore(String memberScore) {
        // Null and empty strings both hide the row; any other text, even only spaces, is shown as
        // given.
        boolean validMemberScore = !TextUtils.isEmpty(memberScore);
        if (validMemberScore) {
            memberScoreLayout.setVisibility(VISIBLE);
            memberScoreDescText.setText(memberScore);
        } else {
            memberScoreLayout.setVisibility(GONE);
        }
    }

    /**
     *
     * @param benefitType 活动类型
     * @param isSpecialGoods  是否显示活动价标识
     * @param goodsTitle 商品名称
     * @param expressType 为 1 时显示套餐价标识
     * @param salesCount 购买数量
     * @param memberInfo 新人专享内容
     * @param memberScore 积分
     * @param discountLabels 优惠标签
     */
    public void bindItem(int benefitType, boolean isSpecialGoods, String goodsTitle, int expressType
            , String salesCount, NewMemberInfo memberInfo, String memberScore, List<String> discountLabels) {
        giftNameText.setText(goodsTitle);

        // The badge needs isSpecialGoods. benefitType is checked first, so expressType 1 picks the
        // package badge only when benefitType is not 1 to 4. Example: benefitType 2 with
        // expressType 1 shows the group-buy badge, benefitType 0 with expressType 1 shows the
        // package badge, and benefitType 0 with expressType 0 hides it.
        if (isSpecialGoods) {
            benefitTipImage.setVisibility(VISIBLE);
            if (benefitType == 1) {//限时购
                benefitTipImage.setImageResource(R.mipmap.good_timespike_benifit_price);
            } else if(benefitType == 2) {//团购
                benefitTipImage.setImageResource(R.mipmap.good_group_buy_benifit_price);
            } else if (benefitType == 4){//优购
                benefitTipImage.setImageResource(R.mipmap.good_goodbuying_benifit_price);
            } else if (benefitType == 3){
                benefitTipImage.setImageResource(R.mipmap.good_package_benifit_price);
            } else if (expressType == 1) {
                benefitTipImage.setImageResource(R.mipmap.good_package_benifit_price);
            } else {
                benefitTipImage.setVisibility(GONE);
            }
        } else {
            benefitTipImage.setVisibility(GONE);
        }

        // salesCount is shown exactly as passed, with no formatting.
        buyNumberText.setText(salesCount);
        // Only whether memberInfo is null decides the new-member mark.
        newMemberImage.setVisibility(memberInfo == null ? GONE : VISIBLE);

        updateMemberScore(memberScore);

        updateDiscountLabels(discountLabels);
    }

}
