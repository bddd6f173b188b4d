/*
 * Shows the first page of an invoice PDF from a local file as a bitmap. If that gives no bitmap,
 * it opens the pdfPath URL in a browser and closes. renderPdfPage opens the file read-only, checks
 * the page index and renders the page for display at its own size. It then closes the page, the
 * renderer and the descriptor in that order.
 */
package com.melretec.user.activity;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import com.cysalix.lib.utils.LogUtil;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;

import java.io.File;
import java.io.IOException;

@Router(path = "/user/invoiceImage")
public class InvoiceImageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_image;
    }

    @Override
    public void initView() {
        ImageView imageView = (ImageView) findViewById(R.id.image_view);
        String invoicePath = getIntent().getStringExtra("filePath");
        String invoiceUrl = getIntent().getStringExtra("pdfPath");

        LogUtil.e("invoice path:" + invoicePath);

        File invoiceFile = new File(invoicePath);
        Bitmap bitmap = null;
        // Rendering errors come back as null. An IOException thrown while closing is caught here
        // and also leaves bitmap null.
        try {
            bitmap = renderPdfPage(invoiceFile, 0);
        } catch (IOException e) {
        }
        if (bitmap == null) {
            // 渲染失败时改用浏览器打开
            PublicMethod.openBrowser(this.getApplicationContext(), invoiceUrl);
            // finish follows the browser launch, so the empty image page does not stay open.
            finish();
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    public Bitmap renderPdfPage(File file, int pageNumber) throws IOException {
        PdfRenderer pdfRenderer = null;
        PdfRenderer.Page currentPage = null;
        Bitmap bitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            int pageCount = pdfRenderer.getPageCount();

            // Page 0 of an empty PDF fails this check. The exception is swallowed below, and null
            // is returned.
            if (pageNumber < 0 || pageNumber >= pageCount) {
                throw new IllegalArgumentException("Invalid page index");
            }

            currentPage = pdfRenderer.openPage(pageNumber);
            // The bitmap matches the page size that PdfRenderer reports in points.
            bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            return bitmap;
        } catch (Exception e) {
        } finally {
            // The page must close before the renderer, and the renderer before the descriptor.
            // Closing a renderer that has an open page throws.
            if (currentPage != null) {
                currentPage.close();
            }
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        }
        return null;
    }
}
