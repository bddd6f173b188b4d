/*
 * Presents a list of payment methods in a popup and reports the one the user picks. The
 * constructor inflates dialog_payment_method and builds a PaymentMethodAdapter over the given
 * list. initView then wires a vertical RecyclerView with 1px separators, a close icon and an item
 * click handler. A tap on any row always dismisses the popup, but the listener registered with
 * addClickListener is told only about rows whose status is not RELEASE.
 */
package com.zenvono.myapplication.dialog;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.PaymentMethod;
import com.zenvono.myapplication.R;
import com.zenvono.myapplication.adapter.PaymentMethodAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 支付方式弹窗
 */
public class PaymentMethodDialog extends BasePopupWindow {

    private PaymentMethodAdapter paymentMethodAdapter;
    private RecyclerView recyclerView;
    private IPaymentMethodDialog iPaymentMethodDialog;

    public interface IPaymentMethodDialog {
        void onClickItem(PaymentMethod item);
    }


    public PaymentMethodDialog(Activity activity, List<PaymentMethod> data) {
        super(activity);
        setContentView(createPopupById(R.layout.dialog_payment_method));
        // The adapter must exist before initView runs, because initView attaches it to the
        // RecyclerView and sets its item click listener.
        paymentMethodAdapter = new PaymentMethodAdapter(data);
        initView(activity);
    }

    private void initView(Activity activity) {
        recyclerView = findViewById(R.id.rv_payment);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(paymentMethodAdapter);
        // 添加分割线
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 最后一个item不设置底部间距
                if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = 1; // 1px的分割线
                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                final int childCount = parent.getChildCount();
                final int left = parent.getPaddingLeft();
                final int right = parent.getWidth() - parent.getPaddingRight();

                // 遍历所有可见的item，在最后一个item后不绘制分割线
                for (int i = 0; i < childCount - 1; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + 1; // 分割线高度1px

                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#F4F4F4"));
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        });

        // 关闭按钮点击事件
        findViewById(R.id.icon_close).setOnClickListener(v -> dismiss());

        // Item点击事件
        paymentMethodAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaymentMethod item = paymentMethodAdapter.getItem(position);
            // Rows whose status is RELEASE are not reported to the listener, but the popup closes
            // either way.
            if (item != null && !item.getStatus().equals("RELEASE")) {
                if(iPaymentMethodDialog!=null){
                    iPaymentMethodDialog.onClickItem(item);
                }
            }
            dismiss();
        });
    }

    public void addClickListener(IPaymentMethodDialog iPaymentMethodDialog) {
        this.iPaymentMethodDialog = iPaymentMethodDialog;
    }

}
