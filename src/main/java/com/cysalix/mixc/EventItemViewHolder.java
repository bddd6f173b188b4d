/*
 * Shows one mall event as a list row whose views are built in code, not inflated from XML.
 * initView creates a vertical stack of a poster frame, title, points line, time line and divider,
 * and keeps them in the public fields. setData then fills those fields from a
 * BaseMallEventResultData, so it depends on initView having run first. The poster frame overlays a
 * browse-count badge and a member price strip, and its height follows a 1.6 width-to-height ratio.
 */
package com.cysalix.mixc;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.shop.R;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.basecommonlib.view.memberPrice.MemberPriceView;

public class EventItemViewHolder extends BaseRecyclerViewHolder<BaseMallEventResultData> {
    public TextView titleText;
    public TextView pointsText;
    public TextView timeText;
    public TextView browseCountText;
    public SimpleDraweeView posterImage;
    /**
     * Decode size for the poster: the full screen width, by the screen width minus 24 dp, divided
     * by 1.6 and truncated. At 1080 px and 3 px per dp, that is 1080 by (1080 - 72) / 1.6 = 630.
     */
    public ResizeOptions imageResizeOptions = new ResizeOptions(ScreenUtils.getScreenW(getContext()), (int) ((ScreenUtils.getScreenW(getContext()) - ScreenUtils.dp2px(getContext(), 24))/1.6F));
    public MemberPriceView memberPriceView;

    public EventItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BaseMallEventResultData model) {
        loadImage(model.getEventPictureUrl(), posterImage, imageResizeOptions);
        titleText.setText(model.getEventSubject());
        // Always sets the formatted points first; the sign-up check below may replace this text
        // with the free label or hide the line.
        pointsText.setText(getContext().getString(com.melretec.shop.R.string.mixc_point, model.getPoint()));
        timeText.setText(model.getEventTime());
        String eventBrowseCount = NumberFormatUtils.formatCount(model.getEventBrowseCount());
        String text = getContext().getString(com.melretec.shop.R.string.event_browse_count2, eventBrowseCount);
        browseCountText.setText(text);
        // When the sign-up flag is null or empty, pointsText is shown, as on a fresh holder.
        // "1" shows it, and any other non-empty value hides it.
        pointsText.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(model.getIsCanSignUp())){
            if(model.getIsCanSignUp().equals("1")){
                pointsText.setVisibility(View.VISIBLE);
                // Only with sign-up "1" and zero points does the free string replace the points
                // text set above; any other point value keeps it.
                if( model.getPoint() == 0 ) {
                    pointsText.setText(com.melretec.shop.R.string.free);
                }
            }else{
                pointsText.setVisibility(View.GONE);
            }
        }
        memberPriceView.setMemberPrice(2, model.getMemeberPriceCardNames(), model.getMemeberPrice());
    }

    @Override
    public void initView() {
        // itemView must be a LinearLayout, because it is cast and reconfigured here; any other
        // root throws ClassCastException.
        LinearLayout linearLayout = (LinearLayout) itemView;
        linearLayout.setBackgroundResource(com.melretec.shop.R.drawable.item_transparent_selector);

        // margin is the 12 dp row inset, and padding is the 9 dp side inset of the badge. fiveDp
        // holds 10 dp, and its half, 5 dp, sets the eye icon gap and the price strip's top margin.
        int margin = ScreenUtils.dp2px(getContext(), 12);
        int padding = ScreenUtils.dp2px(getContext(), 9);

        int fiveDp = ScreenUtils.dp2px(getContext(), 10);

        linearLayout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is zero, so the divider added last sits on the row's bottom edge.
        linearLayout.setPadding(margin, margin, margin,0);

        FrameLayout frameLayout = new FrameLayout(getContext());
        posterImage = new SimpleDraweeView(getContext());
        // The poster is added first, so the badge and price strip added after it draw on top of it
        // in the FrameLayout.
        frameLayout.addView(posterImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        browseCountText = new TextView(getContext());
        browseCountText.setPadding(padding,0, padding,0);
        browseCountText.setCompoundDrawablePadding(fiveDp/2);
        browseCountText.setGravity(Gravity.CENTER);
        browseCountText.setBackgroundColor(Color.parseColor("#33222222"));
        browseCountText.setTextColor(ContextCompat.getColor(getContext(), com.melretec.shop.R.color.white));
        Drawable drawable = ContextCompat.getDrawable(getContext(), com.melretec.shop.R.mipmap.list_eye);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first; without bounds the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        browseCountText.setCompoundDrawables(drawable, null, null, null);
        browseCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);


        // No gravity is given, so the badge sits at the frame's top-start corner over the poster.
        frameLayout.addView(browseCountText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        memberPriceView = new MemberPriceView(getContext());
        // The price strip spans the full width at a fixed 17 dp height and is pinned to the
        // poster's bottom center.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ScreenUtils.dp2px(getContext(), 17));
        lp2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp2.topMargin = fiveDp / 2;
        frameLayout.addView(memberPriceView, lp2);
        // Frame height is the inner width divided by 1.6. At 1080 px and 3 px per dp, that is
        // (1080 - 72) / 1.6 = 630 px, matching the decode size, since 24 dp equals the two 12 dp
        // margins.
        int imageHeight = (int) ((ScreenUtils.getScreenW(getContext()) - margin * 2)/1.6F);
        linearLayout.addView(frameLayout,ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);

        titleText = new TextView(getContext());
        titleText.setPadding(padding,0,padding,0);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // This is the padding left in effect: 10 dp at each side and 14 dp on top.
        titleText.setPadding(fiveDp, ScreenUtils.dp2px(getContext(), 14), fiveDp,0);
        titleText.setGravity(Gravity.CENTER);
        titleText.setMaxLines(2);
        titleText.setTextColor(ContextCompat.getColor(getContext(), com.melretec.shop.R.color.black));

        linearLayout.addView(titleText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pointsText = new TextView(getContext());
        pointsText.setPadding(0,ScreenUtils.dp2px(getContext(),2),0,0);
        pointsText.setTextColor(ContextCompat.getColor(getContext(), com.melretec.shop.R.color.color_999999));
        pointsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        pointsText.setGravity(Gravity.CENTER);
        linearLayout.addView(pointsText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        timeText = new TextView(getContext());
        timeText.setPadding(0,ScreenUtils.dp2px(getContext(),2),0,ScreenUtils.dp2px(getContext(), 25));
        timeText.setTextColor(ContextCompat.getColor(getContext(), com.melretec.shop.R.color.color_999999));
        timeText.setGravity(Gravity.CENTER);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        linearLayout.addView(timeText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = new View(getContext());
        view.setBackgroundResource(com.melretec.shop.R.color.divider_dfdfdf);
        // A 0.5 dp divider closes each row.
        linearLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 0.5f));
    }
}
