/*
 * Shows one points ticket record in a RecyclerView row. setData stores the ticket, fills the row
 * through setContent (state first, then header), and attaches a click handler that opens the
 * ticket's images. How the points were earned decides the layout. Scan records hide the review
 * area and show a disabled time label. Other records show the review area and a link for viewing
 * the ticket. The ticket state value then picks which review texts, colours and icon appear. The
 * view fields are filled in initView and reused on every bind.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.ImageModel;
import androidx.annotation.LayoutRes;

import com.melretec.scanpoint.R;
import com.melretec.scanpoint.model.PointTicketModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分票据Holder
 */
public class PointTicketViewHolder2 extends BaseRecyclerViewHolder<PointTicketModel> {

    /**
     * 积分商城信息
     */
    public TextView mallNameText;

    /**
     * 获取积分方式
     */
    public TextView wayEarnPointText;

    /**
     * 积分状况
     */
    public TextView resultStateText;

    /**
     * 积分备注。
     */
    public TextView remarkText;

    /**
     * 积分状况分布
     */
    public LinearLayout integralStateLayout;

    /**
     * 待审核时间
     */
    public TextView waitReviewDateText;

    /**
     * 待审核时间提示
     */
    public TextView waitReviewText;

    /**
     * 结果状态图标
     */
    public ImageView resultIcon;

    /**
     * 审核/失败 时间
     */
    public TextView resultDateText;

    /**
     * 审核/失败 提示
     */
    public TextView resultText;

    /**
     * 底部分割线
     */
    public View bottomDivider;

    /**
     * 查看小票
     */
    public TextView lookPicText;

    /**
     * 查看小票右边箭头
     */
    public ImageView lookPicArrow;


    /**
     * The currently bound ticket. The click handler reads it at click time, so it acts on the
     * latest setData value. It becomes null after setData(null).
     */
    public PointTicketModel ticket;


    public PointTicketViewHolder2(ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
    }

    @Override
    public void initView() {
        // Fills the view fields that setData and its helpers dereference, so this must run before
        // any bind.
        findViews();
    }

    /**
     * 查看照片
     */
    public final void viewImage(List<ImageModel> imageList, int position) {
        // Collects picture URLs in the same order as imageList, so position indexes the same image
        // in the viewer; an empty imageList gives an empty URL list.
        ArrayList<String> list = new ArrayList<>();
        for (ImageModel imageModel : imageList) {
            list.add(imageModel.getPictureUrl());
        }
        RouterNavigator.openImageSelect(position, RouterNavigator.modeDefault, list);
    }

    /**
     * 绑定点击事件
     */
    public final void bindListener() {
        // Each bind sets a new listener that replaces the old one. The listener reads the ticket
        // field when clicked and opens the images from the first one. For scan tickets,
        // setTicketState has already disabled this view, and a disabled view delivers no clicks.
        lookPicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClickEvent(getContext(), "1200004");
                viewImage(ticket.getImages(), 0);
            }
        });
    }

    /**
     * 查找View
     */
    public final void findViews() {
        mallNameText = (TextView) $(R.id.tv_mall_name);
        wayEarnPointText = (TextView) $(R.id.tv_way_earn_point);
        resultStateText = (TextView) $(R.id.tv_result_state);
        remarkText = (TextView) $(R.id.tv_remark);
        integralStateLayout = (LinearLayout) $(R.id.ll_camera_integral_state);
        waitReviewDateText = (TextView) $(R.id.tv_wait_review_date);
        waitReviewText = (TextView) $(R.id.tv_wait_review);
        resultIcon = (ImageView) $(R.id.iv_result);
        resultDateText = (TextView) $(R.id.tv_result_date);
        resultText = (TextView) $(R.id.tv_result);
        bottomDivider = $(R.id.bottom_divider_line);
        lookPicText = (TextView) $(R.id.tv_look_pic);
        lookPicArrow = (ImageView) $(R.id.iv_look_pic_arrow);
    }


    @Override
    public void setData(PointTicketModel ticket) {
        this.ticket = ticket;
        // A null ticket stops here after being stored, so the views keep whatever the previous
        // binding put in them.
        if (ticket == null) {
            return;
        }

        //设置数据
        setContent();

        //绑定事件
        bindListener();
    }

    /**
     * 设置头部数据
     */
    public final void setHeaderData() {
        //商场名称
        String mallName = "";
        // Falls back to an empty string when the mall name is null or empty.
        if (!TextUtils.isEmpty(ticket.getMallName())) {
            mallName = ticket.getMallName();
        }
        mallNameText.setText(mallName);

        //获取积分方式
        int type = ticket.getAddPointType();
        // Type 1 shows the scan-code label. Type 2 and every other value, including 0, fall
        // through to default and share the camera label.
        switch (type) {
            //扫码
            case 1:
                wayEarnPointText.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.scan_code));
                break;
            //提交小票
            case 2:
            default:
                wayEarnPointText.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.way_integral_camera));
                break;
        }
    }


    /***
     * 设置小票状态数据
     */
    public final void setTicketState() {
        int addPointType = ticket.getAddPointType();
        // Only type 1 counts as a scan. Every other value takes the ticket-submission branch,
        // matching the header's default.
        int scanType = 1;
        if (addPointType == scanType) {
            //扫码积分，隐藏提交小票值评审控件和右边箭头，底部线
            integralStateLayout.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            lookPicArrow.setVisibility(View.GONE);
            // For scans the link text shows the success time instead, and disabling it keeps the
            // image click from firing.
            lookPicText.setText(DateFormats.formatDotDateTimeMinute(ticket.getTicketSuccessTime()));
            lookPicText.setEnabled(false);
        } else {
            //小票积分，显示提交小票值评审控件和右边箭头，底部线
            integralStateLayout.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            lookPicArrow.setVisibility(View.VISIBLE);
            lookPicText.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.integral_check_ticket));
            lookPicText.setEnabled(true);
        }

        //积分小票状态，1、2-待审核；3-审核成功；4-审核失败
        int ticketState = ticket.getTicketState();
        // States 1 and 2 share the pending display. State 3 shows the earned points, and state 4
        // shows the rejection remark in a different colour. Any other value changes nothing, so
        // texts and icons from an earlier binding remain.
        switch (ticketState) {
            case 1:
            case 2:
                //未审核状态
                remarkText.setVisibility(View.GONE);
                resultStateText.setVisibility(View.GONE);
                resultText.setText(R.string.integral_verify);
                // The result date is cleared so that a recycled row does not keep the date from a
                // previously reviewed ticket.
                resultDateText.setText("");
                waitReviewDateText.setText(DateFormats.formatDotDateTimeMinute(ticket.getTicketUploadTime()));
                resultText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_cccccc));
                resultIcon.setImageResource(R.mipmap.scan_integral_fail_small);
                break;
            case 3:
                //审核通过状态
                resultStateText.setVisibility(View.VISIBLE);
                resultStateText.setText(R.string.scan_ticket_get_point);
                remarkText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
                remarkText.setVisibility(View.VISIBLE);
                // The point value is shown as its String.valueOf text, for example 150 becomes
                // "150".
                remarkText.setText(String.valueOf(ticket.getPoint()));
                resultText.setText(R.string.integral_success);
                resultDateText.setText(DateFormats.formatDotDateTimeMinute(ticket.getTicketSuccessTime()));
                waitReviewDateText.setText(DateFormats.formatDotDateTimeMinute(ticket.getTicketUploadTime()));
                resultText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_333333));
                resultIcon.setImageResource(R.mipmap.scan_integral_success_small);
                break;
            case 4:
                //审核失败状态
                remarkText.setVisibility(View.VISIBLE);
                remarkText.setText(ticket.getRemarks());
                resultStateText.setVisibility(View.VISIBLE);
                resultStateText.setText(R.string.scan_ticket_point_fail);
                remarkText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_fd6759));
                resultText.setText(R.string.integral_fail);
                resultDateText.setText(DateFormats.formatDotDateTimeMinute(ticket.getTicketSuccessTime()));
                waitReviewDateText.setText(DateFormats.formatDotDateTimeMinute(ticket.getTicketUploadTime()));
                resultText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_333333));
                resultIcon.setImageResource(R.mipmap.scan_integral_success_small);
                break;
            default:
                break;
        }
    }

    /**
     * 设置数据
     */
    public final void setContent() {

        //设置状态数据
        setTicketState();

        //设置头部数据
        setHeaderData();
    }


}
