/*
 * Card showing the CMS share info attached to a topic: the share logo loaded into a Fresco drawee,
 * the share title and the share description.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcCmsModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcRefModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class UgcTopicCmsView extends FrameLayout {
    public SimpleDraweeView shopPicture;
    public TextView shopName;
    public TextView shopSubTitle;

    public UgcTopicCmsView(@NonNull Context context) {
        this(context, null);
    }

    public UgcTopicCmsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UgcTopicCmsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background is a state-dependent selector, and the tag layout is inflated as the
        // card's only child.
        setBackgroundResource(R.drawable.item_selector_shop_background);
        addView(inflate(getContext(), R.layout.item_topic_detail_tag, null));
        shopPicture = findViewById(R.id.sdv_shop_picture);
        shopName = findViewById(R.id.tv_shop_name);
        shopSubTitle = findViewById(R.id.tv_shop_sub_title);

    }

    public void setData(UgcRefModel refModel) {
        // With no ref model or no CMS info, the method returns early and the card keeps whatever
        // it showed before.
        if(refModel==null||refModel.getCmsInfo()==null){
            return;
        }
        UgcCmsModel cmsInfo = refModel.getCmsInfo();
        // The share logo value is passed to ImageLoader as given, with no check here for null or
        // empty.
        ImageLoader.newInstance(getContext()).setImage(shopPicture,cmsInfo.getShareLogo());
        shopName.setText(cmsInfo.getShareTitle());
        shopSubTitle.setText(cmsInfo.getShareDesc());
    }
}
