/*
 * Overlay that shows a payment result's coupons in a horizontal list, with a count and a close
 * button. initView inflates the layout, wires a ShopPayCouponAdapter to the ticketList field and
 * hooks up the close button. setModels refills that same list, updates the count text and notifies
 * the adapter.
 */
package com.melretec.shop.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.ShopPayCouponAdapter;
import com.melretec.shop.R;
import com.melretec.basecommonlib.model.TicketModel;

import java.util.ArrayList;
import java.util.List;

public class PayResultCouponView extends RelativeLayout{


    private ShopPayCouponAdapter adapter;

    /**
     * The adapter uses this list as its data, so setModels changes it in place rather than
     * replacing it; the initializer runs before initView is called in each constructor.
     */
    private List<TicketModel> ticketList = new ArrayList<>();

    private RecyclerView recyclerView;

    public PayResultCouponView(Context context) {
        super(context);
        initView();
    }
    public PayResultCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PayResultCouponView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initView();
    }


    private TextView couponCountView;


    private void initView(){
        setBackgroundResource(R.color.color_60_0000);
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.view_pay_result_coupon, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_shop_ticket);

        adapter = new ShopPayCouponAdapter(getContext(), ticketList);
        recyclerView.setHasFixedSize(true);
        // Coupons scroll sideways, in horizontal orientation and not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(adapter);

        couponCountView = (TextView) view.findViewById(R.id.tv_coupons_size);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the overlay with GONE; the view stays attached, so making it
                // visible again shows its current coupons.
                PayResultCouponView.this.setVisibility(GONE);
            }
        });
        addView(view);
    }

    private ImageView closeButton;


    public void setModels(List<TicketModel> models){
        ticketList.clear();
        // The models are copied into ticketList; a null argument makes addAll throw, and an empty
        // list shows a count of 0.
        ticketList.addAll(models);
        // The count text is shop_buy_coupon_size formatted with the number of models, so three
        // coupons fill its placeholder with 3.
        couponCountView.setText(getContext().getString(R.string.shop_buy_coupon_size,models.size()));
        adapter.notifyDataSetChanged();
    }

}
