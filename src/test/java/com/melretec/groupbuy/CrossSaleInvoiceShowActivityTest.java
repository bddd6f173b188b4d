/*
 * Opens the invoice page the way the order detail does: through the router, with an invoice
 * picture URL as an extra. It checks that the started intent names CrossSaleInvoiceShowActivity,
 * that the built page shows the title "查看发票", and that its SimpleDraweeView has a controller. No
 * server is started for this test.
 */
package com.melretec.groupbuy;

import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.CrossSaleInvoiceShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An order's invoice, opened as the order detail opens it, shows the invoice picture under its title. */
@RunWith(RobolectricTestRunner.class)
public class CrossSaleInvoiceShowActivityTest {

    @Test
    public void showsTheInvoicePicture() {
        Application app = RuntimeEnvironment.getApplication();
        // The URL is passed under the same "invoicePic" key that the route's query names.
        ARouter.newInstance().build("/orderSellDetailInvoiceShow?invoicePic=%1$s")
                .withString("invoicePic", "http://127.0.0.1/static/invoice.png").navigation(app);
        // Under Robolectric the navigation only records the started intent. The intent is read
        // from the application's shadow and then handed to buildActivity to create the page.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CrossSaleInvoiceShowActivity.class.getName(), intent.getComponent().getClassName());
        CrossSaleInvoiceShowActivity activity = Robolectric.buildActivity(CrossSaleInvoiceShowActivity.class, intent).setup().get();

        assertTrue(texts(activity.getWindow().getDecorView()).contains("查看发票"));
        SimpleDraweeView image = activity.findViewById(R.id.sd_invoice_img);
        // A non-null controller shows that the page gave the SimpleDraweeView an image request.
        assertTrue(image.getController() != null);
    }
}
