/*
 * Shows one invoice image. initView reads the invoicePic intent extra and hands it to ImageLoader,
 * which loads it into the drawee view beneath a titled, divided header.
 */
package com.melretec.groupbuy.activity;

import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.R;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/orderSellDetailInvoiceShow?invoicePic=%1$s")
public class CrossSaleInvoiceShowActivity extends BaseActivity {
    public SimpleDraweeView invoiceImage;
    @Override
    public int getLayoutId() {
        return R.layout.activity_cross_sale_show_invoice;
    }

    @Override
    public void initView() {
        initTitleView(getString(R.string.cross_sale_invoice_show_title),true,false);
        setTitleDividerVisible(true);
        invoiceImage = (SimpleDraweeView) $(R.id.sd_invoice_img);
        // A missing extra yields null, which is passed to setImage as is.
        String invoicePic = getIntent().getStringExtra("invoicePic");
        ImageLoader.newInstance(this).setImage(invoiceImage,invoicePic);
    }

}
