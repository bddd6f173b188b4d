/*
 * Row holder for one scanned-receipt point record, showing a status timeline and a strip of
 * receipt thumbnails. setData stores the record and calls updateView, which runs three switches on
 * getTicketState to set the remark, the left icon and line, and the times. In those switches 1 and
 * 2 mean pending, 3 success and 4 failure. initGridView then fills a one-row GridView through the
 * inner ImageAdapter, and tapping a thumbnail opens GalleryActvity at that image.
 */
package com.cysalix.mixc.activity.scanpoint.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.GalleryActvity;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.PointTicketModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description       扫小票积分记录holder
 */
public class ScanTicketRecordHolder extends BaseRecyclerViewHolder<PointTicketModel>{
    private TextView mRemarkTv;
    private ImageView mPointIv;
    private TextView mWaitTv;
    private TextView mUploadSuccessTv;
    private TextView mReviewedTimeTv;
    private TextView mPointTimeTv;
    private TextView mPointStateTv;
    private View mLineRight;
    private TextView mTitleTimeTv;
    private GridView mGridView;
    /**
     * The record last passed to setData. The thumbnail click listener reads it at click time, so a
     * reused holder opens the images of the record it now shows.
     */
    private PointTicketModel model;
    public ScanTicketRecordHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(PointTicketModel data) {
        // Stored before initGridView runs, so the click listener set there sees this record.
        model = data;
        updateView(data);//更新视图
        initGridView(data.getImages());//初始化小票图片

    }

    @Override
    public void initView() {
        initWidget();
    }

    /**
     * 初始化组件
     */
    private void initWidget() {
        mRemarkTv = (TextView) $(R.id.tv_remark);
        mPointIv = (ImageView) $(R.id.iv_point);
        mLineRight = $(R.id.line_right);
        mWaitTv = (TextView) $(R.id.tv_wait);
        mUploadSuccessTv = (TextView) $(R.id.tv_up_load_success);
        mReviewedTimeTv = (TextView) $(R.id.tv_reviewed_time);
        mPointTimeTv = (TextView) $(R.id.tv_point_time);
        mPointStateTv = (TextView) $(R.id.tv_point_state);
        mTitleTimeTv = (TextView) $(R.id.tv_title_time);
        mGridView = (GridView) $(R.id.grid);
    }

    /**
     * 更新视图
     * @param data
     */
    private void updateView(final PointTicketModel data) {
        updateRemarkTv(data);//更新备注
        updateImgAndTv(data);//更新左侧图标和文字
        updateTimeTv(data);//更新时间
        // The title row shows the upload time as well.
        mTitleTimeTv.setText(data.getTicketUploadTime());
    }

    /**
     * 扫小票结果以图片和文字的形式呈现
     * @param data
     */
    private void updateImgAndTv(PointTicketModel data){
        // States 1 and 2 share one branch, and a value outside 1 to 4 matches no case, which
        // leaves these widgets as they were last set.
        switch (data.getTicketState()){
            case 1:
            case 2://未审核
                mWaitTv.setText(ResourceUtils.getString(getContext(), R.string.scan_ticket_wait));
                mPointIv.setImageDrawable(ResourceUtils.getDrawable(getContext(),R.drawable.shape_circular_gray));
                mLineRight.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.backgroud_color));
                mPointStateTv.setText(ResourceUtils.getString(getContext(), R.string.scan_ticket_point_success));
                mPointStateTv.setTextColor(ResourceUtils.getColor(getContext(), R.color.scan_ticket_date));
                break;
            case 3://成功
                mWaitTv.setText(ResourceUtils.getString(getContext(), R.string.scan_ticket_have));
                // Success and failure share the same wait text and orange line, and differ only in
                // icon, state text and state color.
                mPointIv.setImageDrawable(ResourceUtils.getDrawable(getContext(),R.mipmap.scan_integral_success_small));
                mLineRight.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.orange));
                mPointStateTv.setText(ResourceUtils.getString(getContext(), R.string.scan_ticket_point_success));
                mPointStateTv.setTextColor(ResourceUtils.getColor(getContext(), R.color.orange));
                break;
            case 4://失败
                mWaitTv.setText(ResourceUtils.getString(getContext(), R.string.scan_ticket_have));
                mPointIv.setImageDrawable(ResourceUtils.getDrawable(getContext(),R.mipmap.scan_integral_fail_small));
                mLineRight.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.orange));
                mPointStateTv.setText(ResourceUtils.getString(getContext(), R.string.scan_ticket_point_fail));
                mPointStateTv.setTextColor(ResourceUtils.getColor(getContext(), R.color.ticket_point_fail));
                break;
        }
    }

    /**
     * 更新备注视图
     * @param data
     */
    private void updateRemarkTv(PointTicketModel data){
        // Pending records hide the remark, while success and failure show it with their own color
        // and leading icon.
        switch (data.getTicketState()){
            case 1:
            case 2://未审核
                mRemarkTv.setVisibility(View.GONE);
                break;
            case 3://成功
                mRemarkTv.setVisibility(View.VISIBLE);
                mRemarkTv.setText(data.getRemarks());
                mRemarkTv.setTextColor(ResourceUtils.getColor(getContext(), R.color.orange));
                Drawable drawable = ResourceUtils.getDrawable(getContext(),R.mipmap.scan_integral_success);
                // setCompoundDrawables draws each drawable within its own bounds, so the bounds
                // are set to the minimum size first, and with the default empty bounds the icon
                // would not show.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRemarkTv.setCompoundDrawables(drawable,null,null,null);
                break;
            case 4://失败
                mRemarkTv.setVisibility(View.VISIBLE);
                mRemarkTv.setText(data.getRemarks());
                Drawable draw = ResourceUtils.getDrawable(getContext(),R.mipmap.scan_integral_fail);
                draw.setBounds(0,0,draw.getMinimumWidth(),draw.getMinimumHeight());
                mRemarkTv.setCompoundDrawables(draw,null,null,null);
                mRemarkTv.setTextColor(ResourceUtils.getColor(getContext(), R.color.ticket_point_fail));
                break;
        }
    }

    /**
     * 更新时间视图
     * @param data
     */
    private void updateTimeTv(PointTicketModel data){
        // The upload time is set in every state, including a state outside 1 to 4.
        mUploadSuccessTv.setText(data.getTicketUploadTime());//小票上传时间
        switch (data.getTicketState()){
            case 1:
            case 2://未审核
                // While the record is pending, the review-time row shows the upload time, and the
                // success time is inserted into the scan_estimate_time format string.
                mReviewedTimeTv.setText(data.getTicketUploadTime());
                String pointTime = ResourceUtils.getString(getContext(), R.string.scan_estimate_time);
                mPointTimeTv.setText(String.format(pointTime, data.getTicketSuccessTime()));
                break;
            case 3://成功
                // Success and failure fill the time rows in the same way.
                mReviewedTimeTv.setText(data.getTicketReviewedTime());
                mPointTimeTv.setText(data.getTicketSuccessTime());
                break;
            case 4://失败
                mReviewedTimeTv.setText(data.getTicketReviewedTime());
                mPointTimeTv.setText(data.getTicketSuccessTime());
                break;
        }
    }




    /**
     * 初始化小票信息图片集合
     * @param images
     */
    private void initGridView(List<ImageModel> images) {
        ImageAdapter adapter = new ImageAdapter(getContext());
        adapter.setImages(images);
        // The grid is sized at title_height per image, so three images give a width of 3 ×
        // title_height. An empty list gives zero width, and the list must not be null because
        // size() is read.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtils.getDimension(getContext(), R.dimen.title_height) * images.size(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mGridView.setLayoutParams(params);
        mGridView.setAdapter(adapter);// 设置图片Adapter
        // One column per image keeps all thumbnails on a single row.
        mGridView.setNumColumns(adapter.getCount());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {
                // Reads the images from model rather than from the method argument, so the handler
                // follows whatever record the holder currently shows.
                gotoGalleryActvity(model.getImages(), position);
            }
        });
    }

    /**
     * 打开画廊页面
     * @param list
     * @param pos
     */
    private void gotoGalleryActvity(List<ImageModel> list,int pos){
        // The gallery is given plain URL strings, so each ImageModel is reduced to its picture URL
        // in list order, which keeps pos aligned with the tapped thumbnail.
        ArrayList<String> images = new ArrayList<>();
        for(ImageModel model:list){
            images.add(model.getPictureUrl());
        }
        Intent intent = new Intent(getContext(), GalleryActvity.class);
        intent.putStringArrayListExtra(GalleryActvity.IMAGES,images);
        intent.putExtra(GalleryActvity.NEED_SAVA, GalleryActvity.SAVA);
        // INDEX tells the gallery which image to open first.
        intent.putExtra(GalleryActvity.INDEX, pos);
        getContext().startActivity(intent);
    }

    /**
     * Thumbnail adapter for the grid. It starts from an empty list and inflates rows with the
     * outer holder's context.
     */
    public class ImageAdapter extends BaseAdapter {
        private List<ImageModel> images = new ArrayList<>();
        private Context mContext;

        public ImageAdapter(Context context) {
            mContext=context;
        }

        public List<ImageModel> getImages() {
            return images;
        }

        public void setImages(List<ImageModel> images) {
            // Stores the caller's list itself rather than a copy, so later changes to that list
            // show up in getCount and getView.
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        //创建View方法
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // A row is inflated only when no recycled view is offered, and the ViewHolder kept in
            // its tag saves the findViewById lookup when the row is reused.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_scan_ticket_record_holder,null);
                viewHolder = new ViewHolder();
                viewHolder.imageView=(SimpleDraweeView) convertView.findViewById(R.id.iv_ticket);
                convertView.setTag(viewHolder);
            } else {
                viewHolder=(ViewHolder) convertView.getTag();
            }
            // The picture is requested on every call, for new and reused rows alike, so each row
            // gets its own position's image. Both resize dimensions use title_height, the same
            // width that initGridView gives each column.
            loadImage(images.get(position).getPictureUrl(), viewHolder.imageView, createResizeOptions(ResourceUtils.getDimension(getContext(), R.dimen.title_height),ResourceUtils.getDimension(getContext(), R.dimen.title_height)));
            return convertView;
        }

        /**
         * Holds the thumbnail view found in one inflated row.
         */
        public class ViewHolder {
            public SimpleDraweeView imageView;
        }
    }
}
