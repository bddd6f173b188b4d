/*
 * Builds poster views from a SharePosterRawMaterialModel and picks the builder by the model's
 * generate type. The two entry points, createPostersView and createPosterViewToSaved, switch on
 * the same types 1 to 5. They differ only for types 1 to 3, where the save path inflates separate
 * "for saved" layouts and forces the top image drawable visible. Types 4 and 5 behave the same on
 * both paths: type 4 hands back the model's own view, and type 5 inflates a sized image. QR
 * bitmaps and dp-to-pixel conversion come from the listener given at construction; with no
 * listener the QR view is left as the layout defines it.
 */
package com.umeng.so.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.so.R;
import com.umeng.so.model.SharePosterRawMaterialModel;

/**
 * 海报生成器类
 */
public class PosterViewFactory {

    /**
     * May be null; every builder checks it before asking for a QR code, so a null listener yields
     * posters without a generated QR image.
     */
    PosterViewFactoryListener listener;

    public PosterViewFactory(PosterViewFactoryListener listener) {
        this.listener = listener;
    }

    /**
     * 根据海报的类型生成对应的海报View
     * <p>
     * 1:活动 2:专场 3:商品 4:密码输入框 5:图片
     */
    public View createPostersView(Context context, SharePosterRawMaterialModel data) {
        // Missing input returns null instead of throwing, so callers must null-check the result.
        if (context == null || data == null) {
            return null;
        }
        View view = null;
        int type = data.getGenerateType();
        // The switch has no default branch, so a generate type outside 1 to 5 (for example 0 or 6)
        // leaves view null and null is returned.
        switch (type) {
            case 1:
                view = initPosterActivityView(context, data);
                break;
            case 3:
                view = initPosterCommodityView(context, data);
                break;
            case 2:
                view = initPosterSpecialView(context, data);
                break;
            case 5:
                view = initImageView(context, data);
                break;
            case 4:
                view = initPosterPswActivityView(context, data);
                break;
        }
        return view;
    }

    /**
     * 根据海报的类型，生成图片保存的海报样式View
     */
    public View createPosterViewToSaved(Context context, SharePosterRawMaterialModel data) {
        if (context == null || data == null) {
            return null;
        }
        View view = null;
        int type = data.getGenerateType();
        // Cases 1 to 3 use the save-specific builders; cases 4 and 5 reuse the display builders
        // unchanged.
        switch (type) {
            case 1:
                view = initPosterActivityViewForSaved(context, data);
                break;
            case 3:
                view = initPosterCommodityViewForSaved(context, data);
                break;
            case 2:
                view = initPosterSpecialViewForSaved(context, data);
                break;
            case 5:
                view = initImageView(context, data);
                break;
            case 4:
                view = initPosterPswActivityView(context, data);
                break;
        }
        return view;
    }


    public View initPosterPswActivityView(Context context, SharePosterRawMaterialModel data) {

        if (context == null || data == null) {
            return null;
        }
        // No layout is inflated; the view stored on the model is returned as is.
        return data.getShareView();
    }

    /**
     * 初始化图片（直接加载网络URL的图片）
     */
    public View initImageView(Context context, SharePosterRawMaterialModel data) {
        if (context == null || data == null) {
            return null;
        }
        // Inflated with no parent, so the view is not attached to any window when it is returned.
        View view = View.inflate(context, R.layout.layout_view_posters_image, null);
        SimpleDraweeView imgView = view.findViewById(R.id.iv_posters_image);
        // The cast requires the image's parent in this layout to be a FrameLayout; any other
        // parent type would throw ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgView.getLayoutParams();
        // Width is the screen width minus the d_30 dimension; for example, a 1080 px screen with
        // d_30 at 90 px gives 990 px.
        int width = ScreenUtils.getScreenW(context) - (int) ResourceUtils.getDimension(context, R.dimen.d_30);
        layoutParams.width = width;
        // Height follows from the model's ratio as width divided by ratio; for example, 990 with a
        // ratio of 1.5 gives 660 px.
        layoutParams.height = (int) (width / data.getImageRatio());
        imgView.setAspectRatio(data.getImageRatio());
        // Marks the drawable visible even though the view has not been attached to a window.
        imgView.getDrawable().setVisible(true, true);
        imgView.setImageURI(data.getImageUrl());
        GenericDraweeHierarchy hierarchy = imgView.getHierarchy();
        // If the view has no hierarchy, a default one is built from the context's resources;
        // otherwise the existing hierarchy is set back unchanged.
        if (hierarchy == null) {
            hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build();
        }
        imgView.setHierarchy(hierarchy);

        return view;
    }

    /**
     * 初始化活动海报
     */
    public View initPosterActivityView(Context context, SharePosterRawMaterialModel data) {

        if (context == null || data == null) {
            return null;
        }
        View view = View.inflate(context, R.layout.layout_view_posters_activity, null);
        SimpleDraweeView imgTopShow = view.findViewById(R.id.top_image_show);
        TextView txtTitle = view.findViewById(R.id.posters_view_title);
        TextView txtDuration = view.findViewById(R.id.posters_view_duration);
        TextView txtLocation = view.findViewById(R.id.posters_view_location);
        SimpleDraweeView imgQRCode = view.findViewById(R.id.poster_view_qr_code);

        imgTopShow.setImageURI(data.getImageUrl());
        txtTitle.setText(data.getTitle());  //活动劵标题
        txtDuration.setText(data.getDuration()); //活动劵有效时间
        txtLocation.setText(data.getLocation()); //地址

        //加载二维码
        if (listener != null) {
            // The QR code is requested at 54 dp square, converted by the listener; if the listener
            // scales by 3, that is 162 by 162 px. The call is synchronous, so the bitmap must be
            // ready on return.
            Bitmap QRCodeBitMap = listener.askQRCodeImage(data.getQrCodeUrl()
                    , listener.getDpToPx(54)
                    , listener.getDpToPx(54));
            // A null bitmap leaves the QR view showing whatever the layout defines.
            if (QRCodeBitMap != null)
                imgQRCode.setImageBitmap(QRCodeBitMap);
        }
        return view;
    }

    /**
     * 初始化活动海报-专供保存图片使用
     */
    public View initPosterActivityViewForSaved(Context context, SharePosterRawMaterialModel data) {

        if (context == null || data == null) {
            return null;
        }

        // Same fields as the display activity poster, but a different layout; it also forces the
        // top image drawable visible.
        View view = View.inflate(context, R.layout.layout_view_posters_activity_for_saved, null);
        SimpleDraweeView imgTopShow = view.findViewById(R.id.top_image_show);
        TextView txtTitle = view.findViewById(R.id.posters_view_title);
        TextView txtDuration = view.findViewById(R.id.posters_view_duration);
        TextView txtLocation = view.findViewById(R.id.posters_view_location);
        SimpleDraweeView imgQRCode = view.findViewById(R.id.poster_view_qr_code);

        txtTitle.setText(data.getTitle());  //活动劵标题
        txtDuration.setText(data.getDuration()); //活动劵有效时间
        txtLocation.setText(data.getLocation()); //地址

        imgTopShow.setImageURI(data.getImageUrl());
        // Called after setImageURI so that the drawable set for the new URI is the one marked
        // visible.
        imgTopShow.getDrawable().setVisible(true, true);

        //加载二维码
        if (listener != null) {
            Bitmap QRCodeBitMap = listener.askQRCodeImage(data.getQrCodeUrl()
                    , listener.getDpToPx(54)
                    , listener.getDpToPx(54));
            if (QRCodeBitMap != null)
                imgQRCode.setImageBitmap(QRCodeBitMap);
        }
        return view;
    }

    /**
     * 初始化商品海报
     */
    public View initPosterCommodityView(Context context, SharePosterRawMaterialModel data) {

        if (context == null || data == null) {
            return null;
        }
        // Unlike the saved variant, this commodity poster never asks for a QR code.
        View view = View.inflate(context, R.layout.layout_view_posters_commodity, null);
        SimpleDraweeView imgTopShow = view.findViewById(R.id.top_image_show);
        TextView txtTitle = view.findViewById(R.id.posters_view_title);
        RelativeLayout rlGroupNumContainer = view.findViewById(R.id.poster_view_group_buy_num_container);
        TextView txtPrice = view.findViewById(R.id.poster_view_commodity_price);
        TextView txtGroupNumLabels = view.findViewById(R.id.poster_view_group_buy_num);

        imgTopShow.setImageURI(data.getImageUrl());
        txtTitle.setText(data.getTitle());  //标题
        txtPrice.setText(data.getPrice());
        // The group-buy container is shown only for group-buy items; otherwise the container is
        // hidden and the label is emptied.
        if (data.isTypeGroupBuy()) {
            rlGroupNumContainer.setVisibility(View.VISIBLE);
            // The label is formatted from the app-wide resources, not from the context passed in,
            // with the group-buy head count filling the string's placeholder.
            txtGroupNumLabels.setText(BaseLibApplication.getInstance().getResources().getString(R.string.group_buy_num_label, data.getGroupBuyPeopleNum()));
        } else {
            rlGroupNumContainer.setVisibility(View.GONE);
            txtGroupNumLabels.setText("");
        }

        return view;
    }

    /**
     * 初始化商品海报-专门保存海报图片使用
     */
    public View initPosterCommodityViewForSaved(Context context, SharePosterRawMaterialModel data) {

        if (context == null || data == null) {
            return null;
        }
        // Save-specific layout. It matches the display commodity poster, adds a QR code and forces
        // the image drawable visible.
        View view = View.inflate(context, R.layout.layout_view_posters_commodity_for_save, null);
        SimpleDraweeView imgTopShow = view.findViewById(R.id.top_image_show);
        //设置标题
        TextView txtTitle = view.findViewById(R.id.posters_view_title);
        //拼团人数容器
        RelativeLayout rlGroupNumContainer = view.findViewById(R.id.poster_view_group_buy_num_container);
        //价格
        TextView txtPrice = view.findViewById(R.id.poster_view_commodity_price);
        //拼团人数
        TextView txtGroupNumLabels = view.findViewById(R.id.poster_view_group_buy_num);
        //商品二维码
        SimpleDraweeView imgQRCode = view.findViewById(R.id.poster_view_qr_code);

        //设置标题,价格,拼团人数标签
        txtTitle.setText(data.getTitle());  //标题
        txtPrice.setText(data.getPrice());

        // Same group-buy toggle as the display variant.
        if (data.isTypeGroupBuy()) {
            rlGroupNumContainer.setVisibility(View.VISIBLE);
            txtGroupNumLabels.setText(BaseLibApplication.getInstance().getResources().getString(R.string.group_buy_num_label, data.getGroupBuyPeopleNum()));
        } else {
            rlGroupNumContainer.setVisibility(View.GONE);
            txtGroupNumLabels.setText("");
        }

        //设置商品图片
        imgTopShow.setImageURI(data.getImageUrl());
        // Done after the URI is set, as in the other save builders.
        imgTopShow.getDrawable().setVisible(true, true);


        //加载二维码
        if (listener != null) {
            // Same 54 dp QR request as the other posters, again skipped when there is no listener.
            Bitmap QRCodeBitMap = listener.askQRCodeImage(data.getQrCodeUrl()
                    , listener.getDpToPx(54)
                    , listener.getDpToPx(54));
            if (QRCodeBitMap != null)
                imgQRCode.setImageBitmap(QRCodeBitMap);
        }

        return view;

    }

    /**
     * 初始化专场海报
     */
    public View initPosterSpecialView(Context context, SharePosterRawMaterialModel data) {

        if (context == null || data == null) {
            return null;
        }
        // Special poster: only a top image, a title and a QR code.
        View view = View.inflate(context, R.layout.layout_view_posters_special, null);
        SimpleDraweeView imgTopShow = view.findViewById(R.id.top_image_show);
        TextView txtTitle = view.findViewById(R.id.posters_view_title);
        //二维码
        SimpleDraweeView imgQRCode = view.findViewById(R.id.poster_view_qr_code);

        imgTopShow.setImageURI(data.getImageUrl());
        txtTitle.setText(data.getTitle());  //标题

        //加载二维码
        if (listener != null) {
            Bitmap QRCodeBitMap = listener.askQRCodeImage(data.getQrCodeUrl()
                    , listener.getDpToPx(54)
                    , listener.getDpToPx(54));
            if (QRCodeBitMap != null)
                imgQRCode.setImageBitmap(QRCodeBitMap);
        }
        return view;
    }

    /**
     * 初始化专场海报-专门用于保存海报的样式
     */
    public View initPosterSpecialViewForSaved(Context context, SharePosterRawMaterialModel data) {

        if (context == null || data == null) {
            return null;
        }
        // Save-specific layout for the special poster; apart from the layout and the
        // forced-visible drawable, it matches initPosterSpecialView.
        View view = View.inflate(context, R.layout.layout_view_posters_special_for_save, null);
        SimpleDraweeView imgTopShow = view.findViewById(R.id.top_image_show);
        TextView txtTitle = view.findViewById(R.id.posters_view_title);
        //二维码
        SimpleDraweeView imgQRCode = view.findViewById(R.id.poster_view_qr_code);

        txtTitle.setText(data.getTitle());  //标题
        imgTopShow.setImageURI(data.getImageUrl());
        // Forces the drawable visible after the URI is set, for the detached view.
        imgTopShow.getDrawable().setVisible(true, true);

        //加载二维码
        if (listener != null) {
            // QR size and null handling are the same as in the other posters.
            Bitmap QRCodeBitMap = listener.askQRCodeImage(data.getQrCodeUrl()
                    , listener.getDpToPx(54)
                    , listener.getDpToPx(54));
            if (QRCodeBitMap != null)
                imgQRCode.setImageBitmap(QRCodeBitMap);
        }
        return view;
    }


    /**
     * Callbacks the factory needs for QR posters. Both methods are called synchronously from the
     * builders, and the returned values are used right away.
     */
    public interface PosterViewFactoryListener {

        /**
         * 加载二维码
         */
        Bitmap askQRCodeImage(String url, int width, int height);

        /**
         * dp转px方法，实现dp转像素的操作
         */
        int getDpToPx(int dp);
    }
}
