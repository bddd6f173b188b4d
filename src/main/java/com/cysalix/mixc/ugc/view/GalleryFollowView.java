/*
 * Builds the pages of a gallery of recommended creators. For each UGCRecommendModel,
 * createItemView inflates a card with the creator's name, a location and tags line, the avatar, a
 * follow button and up to four attachment pictures. Tapping the card opens the author detail route
 * through ARouter. Tapping the follow button goes through FollowClickListener to the
 * FollowActionListener held here, and FollowRequestCallback later calls setFollowState on this
 * view. Images load with the context stored at construction, which the three-argument constructor
 * lets differ from the view's own context.
 */
package com.cysalix.mixc.ugc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.gallery.GalleryView;
import com.cysalix.mixc.FollowActionListener;
import com.cysalix.mixc.LocationFormatter;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationModel;
import com.cysalix.mixc.ugc.model.UGCRecommendModel;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.google.gson.Gson;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.commonview.multiPicFeeds.model.UGCRequestAttachmentModel;

import java.util.List;

public class GalleryFollowView extends GalleryView<UGCRecommendModel> {

    /**
     * Used only for ImageLoader calls; inflation and resource lookups still go through the
     * container's or this view's own context.
     */
    public final Context context;
    /**
     * Public and read through getFollowActionListener by FollowClickListener; it stays null until
     * setFollowActionListener is called.
     */
    public FollowActionListener followActionListener;

    /**
     * Four picture slots in layout order; loadAttachmentImages fills slot i with attachment i and
     * ignores attachments past the fourth.
     */
    public final int[] pictureIds = {
            R.id.iv_pic_1,
            R.id.iv_pic_2,
            R.id.iv_pic_3,
            R.id.iv_pic_4,
    };


    public GalleryFollowView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public GalleryFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    // The last context is the one used for loading images
    public GalleryFollowView(@NonNull Context context, @Nullable AttributeSet attrs, Context imageContext) {
        super(context, attrs);
        this.context = imageContext;
    }

    private void setShadow(ConstraintLayout layout) {
        // The outline shadow color setters exist only from API 28 (Android P), so older versions
        // get a smaller 6 dp elevation with default shadow colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layout.setElevation(ScreenUtils.dp2px(30));
            layout.setOutlineAmbientShadowColor(getResources().getColor(R.color.color_000000));
            layout.setOutlineSpotShadowColor(getResources().getColor(R.color.color_1A000000));
        } else {
            layout.setElevation(ScreenUtils.dp2px(6));
        }
    }


    public View createItemView(ViewGroup container, int position, List<UGCRecommendModel> list) {
        // Inflated with no parent, so the root's layout attributes are not turned into layout
        // params here.
        View view = View.inflate(container.getContext(), R.layout.item_gallery_follow, null);
        // A null list or null entry returns the bare layout with no data and no click listeners;
        // position must still be within the list size.
        if (list == null || list.get(position) == null) {
            return view;
        }
        // Holds the looked-up picture views, one slot per entry in pictureIds.
        SimpleDraweeView[] pics = new SimpleDraweeView[4];

        ConstraintLayout rootView = view.findViewById(R.id.root_view);

        setShadow(rootView);

        TextView followView = view.findViewById(R.id.tv_follow);
        TextView locationAndTagsView = view.findViewById(R.id.tv_user_location_tags);
        TextView nameView = view.findViewById(R.id.tv_user_name);
        SimpleDraweeView   iconView =view.findViewById(R.id.iv_user_icon);
        UGCRecommendModel recommendModel = list.get(position);
        // Creator info may be null. Then name, location, avatar and follow state stay as inflated,
        // and both click handlers see a null model and do nothing.
        UGCUserPersonalModel userModel = recommendModel.getCreatorInfo();
        if (userModel != null ) {
            String locationName="";
            setNameText(userModel.getName(), nameView);
            // Location is stored as JSON text, which is parsed into UGCLocationModel and
            // formatted. Any parse or format failure leaves locationName empty, so only the tags
            // show.
            try {
                if (userModel.getLocation() != null) {
                        locationName = LocationFormatter.format(new Gson().fromJson(userModel.getLocation(), UGCLocationModel.class));
                }

            }catch (Exception e){
                 // location stays empty when it can't be parsed
            }
            setLocationAndTags(userModel.getTags(),locationName  , locationAndTagsView);

                loadAvatar(userModel.getAvatar(), iconView);

            // The follow button's look is taken from the model's isFollow flag each time a card is
            // built.
            setFollowState(userModel.isFollow(), followView);
        }
        // Runs even when creator info is null; attachments must be non-null because
        // loadAttachmentImages calls size() on it.
        loadAttachmentImages(recommendModel.getAttachments(), view, pics);
        followView.setOnClickListener(new FollowClickListener(this,userModel,followView));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userModel != null) {
                    // The creator id fills the authorId query value, e.g. id 42 gives
                    // /ugc/author/detail?authorId=42.
                    ARouter.newInstance().build(String.format("/ugc/author/detail?authorId=%1$s", userModel.getCreatorId())).navigation();
                }
            }
        });
        return view;
    }

    /**
     * Static accessor used by FollowClickListener to reach the listener of the view that built the
     * card.
     */
    public static FollowActionListener getFollowActionListener(GalleryFollowView view){
        return view.followActionListener;
    }

    /**
     * Puts a space before every tag, so tags [a, b] give " a b" with a leading space. A null or
     * empty list gives an empty string, which setLocationAndTags treats as no tags.
     */
    public final String joinTags(List<String> tags) {
        if (tags != null && tags.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer("");
            for (int i = 0; i < tags.size(); i++) {
                stringBuffer.append(" ");
                stringBuffer.append(tags.get(i));

            }
            return stringBuffer.toString();
        }
        return "";
    }

    /**
     * background is a drawable resource id and foreColor a color resource id; the color is
     * resolved through the application's resources, not this view's.
     */
    public void updateButton(TextView view,int  background,int foreColor,String text) {
        view.setText(text);
        view.setBackgroundResource(background);
        view.setTextColor(BaseLibApplication.getInstance().getResources().getColor(foreColor));
    }


    /**
     * Not followed shows the follow label in white on the black rounded background; followed shows
     * the followed label in grey on the unfollow background.
     */
    public void setFollowState(boolean isFollow, TextView textView) {
        if (!isFollow) {
            updateButton(textView,R.drawable.bg_follow_black_corner,R.color.white, ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.follow));
        } else {
            updateButton(textView,R.drawable.bg_unfollow_corner,R.color.color_666666, ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.have_followed));
        }
    }


    /**
     * A null or empty URL skips loading and leaves whatever the avatar view already shows;
     * requests are resized to 36 dp square.
     */
    public final void loadAvatar(String url, SimpleDraweeView view) {

        if (!TextUtils.isEmpty(url)) {
            ImageLoader.newInstance(context).setImage(view, url, new ResizeOptions(ScreenUtils.dp2px(36), ScreenUtils.dp2px(36)));
        }

    }

    @Override
    @SuppressLint("StringFormatMatches")
    public View instantiateItem(ViewGroup container, int position, List<UGCRecommendModel> list) {
        return createItemView(container, position, list);
    }

    public final void loadAttachmentImages(List<UGCRequestAttachmentModel> attachments, View view, SimpleDraweeView[] pics) {

        // Walks attachments in order and stops after the fourth, e.g. six attachments fill slots 1
        // to 4 and the last two are dropped; slots with no attachment keep their inflated state.
        for (int i = 0; i < attachments.size(); i++) {

            if (i >= pictureIds.length) {
                break;
            }
            // at most one picture per slot
            pics[i] = view.findViewById(pictureIds[i]);
            // Reuses the view's existing hierarchy when there is one, otherwise builds a default
            // one, and forces center-crop scaling before setting it back.
            GenericDraweeHierarchy hierarchy = pics[i].getHierarchy();
            if (hierarchy == null) {
                hierarchy = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources())
                        .build();
            }
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            pics[i].setHierarchy(hierarchy);
            ImageLoader.newInstance(context).setImage(pics[i], attachments.get(i).getUrl());

        }
    }

    public final void setLocationAndTags(List<String> tags,String locationName, TextView view) {
        String tagString = joinTags(tags);
        // Four cases. When both are present, the location, the " 丨" separator and the tag string
        // are joined, e.g. location A and tags [x] give "A 丨 x" because the tag string already
        // starts with a space. When only one is present, only that one is shown, and when neither
        // is present the view is hidden.
        if (!TextUtils.isEmpty(locationName) && !TextUtils.isEmpty(tagString)) {
            view.setVisibility(VISIBLE);
            view.setText(locationName + " 丨" + tagString);
        } else if (TextUtils.isEmpty(locationName) && !TextUtils.isEmpty(tagString)) {
            view.setVisibility(VISIBLE);
            view.setText(tagString);
        } else if (TextUtils.isEmpty(tagString) && !TextUtils.isEmpty(locationName)) {
            view.setVisibility(VISIBLE);
            view.setText(locationName);
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * Hides the name line entirely when the name is null or empty, instead of showing blank text.
     */
    public final void setNameText(String name, TextView view) {
        if (!TextUtils.isEmpty(name)) {
            view.setVisibility(VISIBLE);
            view.setText(name);
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * Must be set before any follow tap, since FollowClickListener calls this listener directly.
     */
    public void setFollowActionListener(FollowActionListener listener) {
        this.followActionListener = listener;
    }

}
