/*
 * Runs the self-service ticket screen: it shows a one-time warning, loads a fixed HTTPS page in a
 * WebView, and routes the user from two buttons to follow-up screens. initView reads the hex
 * "qrCode" extra into qrCode, which checkQrExpired decodes and every started screen receives
 * unchanged. The vIn button looks at card bytes from CloudBomUtils instead: it either calls
 * cloudBom directly or opens BomOutActivity. The vOut button uses checkQrExpired to choose between
 * InStationOverTimeActivity and BomInActivity. Every child screen is started with request code
 * 1000, and an OK result from any of them also closes this screen.
 */
package com.zenvono.library.ui.bom;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenvono.library.R;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.ble.CloudBomUtils;
import com.zenvono.library.SHQRLib;
import com.zenvono.library.base.BaseActivity;
import com.zenvono.library.ble.CloudBomCard;
import com.zenvono.library.dialog.BaseDialog;
import com.zenvono.library.dialog.MessageDialog;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.model.CloudBomBean;
import com.cysalix.mixc.ColorUtils2;
import com.zenvono.library.util.HexUtils;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.util.ToastUtils;

import java.util.Arrays;
import java.util.Date;

public class BomActivity extends BaseActivity {

    /**
     * Hex string taken from the "qrCode" intent extra in initView; it is passed on under the same
     * key to every screen started from here.
     */
    private String qrCode;
    /**
     * Fixed HTTPS page that initView loads into webView.
     */
    private String bomUrl = "https://h5.example/interaction-putting/40006/published/PL66320521615919/index.html";
    private WebView webView;

    // 检查二维码是否超时
    private boolean checkQrExpired() {
        // Returns true only when the decoded code is non-empty, byte 28 passes both HexUtils bit
        // checks, and the time in bytes 33–36 is more than 18000 seconds (5 hours) old; every
        // other path returns false. The four bytes are turned back into an eight-character hex
        // string and parsed with CloudBomCard.RADIX.
        byte[] qrCodeByte = HexUtils.hexToBytes(qrCode);
        if (qrCodeByte != null && qrCodeByte.length > 0) {
            int lastTime = Integer.parseInt(HexUtils.bytesToHex(Arrays.copyOfRange(qrCodeByte, 33, 37)), CloudBomCard.RADIX);
            long lastTs = lastTime - (8 * 60 * 60); // 减去8小时

            boolean isHasTopBit01 = HexUtils.hasTopBitsZeroOne(Arrays.copyOfRange(qrCodeByte, 28, 29));
            String useType = HexUtils.getThirdBinaryDigit(Arrays.copyOfRange(qrCodeByte, 28, 29));
            if (isHasTopBit01 && TextUtils.equals(useType, "0")) {
                // getTime() is in milliseconds, so lastTs is scaled by 1000 before subtracting and
                // the result is divided back to seconds; because lastTs is a long, lastTs * 1000
                // cannot overflow int. Example: a lastTs 20000 seconds in the past gives 20000 >
                // 18000, so the method returns true; at 10000 seconds it returns false.
                long diffInSeconds = (new Date().getTime() - (lastTs * 1000)) / 1000;
                if (diffInSeconds > 5 * 60 * 60) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.metro_activity_bom;
    }

    @Override
    public void initData() {
        // Warning with no cancel button; the confirm listener takes no further action.
        new MessageDialog.Builder(getActivity())
                .setTitle("注意")
                .setConfirm("我知道了")
                .setConfirmColor(R.color.metro_color_1677FF)
                .setCancel(null)
                .setMessage("如果您的二维码可以正常使用，请不要随意使用自助补票/更新功能哦<br/><br/><font color='#FF0000'>成功使用自助补票/更新功能后，根据您提交的信息，可能会产生费用哦</font>")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                    }

                })
                .show();
    }

    @Override
    public void initView() {
        qrCode = getIntent().getStringExtra("qrCode");
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ColorUtils2.getColor(R.color.metro_white));
        StatusBarUtils.setLightMode(this, true);
        setTitleText("自助补票/更新");
        TextView tvIn = findViewById(R.id.vIn);
        TextView tvOut = findViewById(R.id.vOut);
        setOnClickListener(R.id.backTv, R.id.vIn, R.id.vOut);

        webView = (WebView) findViewById(R.id.webBom);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedSslError(
                    WebView view, SslErrorHandler handler,
                    SslError error)
            {
                // 证书校验失败时不加载页面
                handler.cancel();

            }
        });
        // Mixed content is never allowed, so http subresources on the HTTPS page are blocked; file
        // access is off while JavaScript and DOM storage stay on for the page.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);

        webView.loadUrl(bomUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BomOutActivity, BomInActivity and InStationOverTimeActivity all share request code 1000,
        // so an OK result from any of them closes this screen too; BomInActivity returns OK after
        // a successful submission.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backTv ) {
            finish();
        }else if(view.getId() ==  R.id.vIn){
              // The action runs only after the user confirms the fee warning; "我再想想" just
              // dismisses the dialog.
              new MessageDialog.Builder(getActivity())
                      .setTitle("注意").setConfirm("确认操作").setCancel("我再想想")
                    .setMessage("<font color='#FF0000'>使用自助补票/更新功能后，根据您提交的信息，系统处理后。可能会产生费用哦！</font>")
                      .setListener(new MessageDialog.OnListener() {
                          @Override
                          public void onConfirm(BaseDialog dialog) {
                              // This branch reads bytes from CloudBomUtils, not the qrCode extra.
                              // With no stored code it goes straight to BomOutActivity.
                              byte[] qrCodeByte = CloudBomUtils.getCardData();
                              if (qrCodeByte == null || qrCodeByte.length == 0) {
                                  Intent intent = new Intent(BomActivity.this, BomOutActivity.class);
                                  intent.putExtra("qrCode", qrCode);
                                  startActivityForResult(intent, 1000);
                                  return;
                              }
                              // If bytes 33–36 are all zero there is no time to compare, so the
                              // else branch opens BomOutActivity without any time check.
                              if (!HexUtils.bytesToHex(Arrays.copyOfRange(qrCodeByte, 33, 37)).equals("00000000")) {
                                  int lastTime = Integer.parseInt(HexUtils.bytesToHex(Arrays.copyOfRange(qrCodeByte, 33, 37)), CloudBomCard.RADIX);
                                  long lastTs = lastTime - (8 * 60 * 60); // 减去8小时
                                  // Seconds since that card time, computed with the same
                                  // conversion as in checkQrExpired.
                                  long diffInSeconds = (new Date().getTime() - (lastTs * 1000)) / 1000;

                                          if (diffInSeconds < 15 * 60) {//15分钟内直接补票
                                              // Here the request goes straight to cloudBom with
                                              // type "1". It sends bytes 29–30 of the card data as
                                              // a four-character hex station value together with
                                              // the qrCode extra, not the card bytes. Example: a
                                              // diff of 600 seconds takes this path, while 900 or
                                              // more opens BomOutActivity.
                                              String bytesToHexStation = HexUtils.bytesToHex(Arrays.copyOfRange(qrCodeByte, 29, 31));
                                              showLoading();

                                              ZenvoNoHelper.getInstance().cloudBom(BomActivity.this, qrCode, bytesToHexStation, "1", new IFuncCallback<CloudBomBean>() {
                                                  @Override
                                                  public void success(CloudBomBean data) {
                                                      hideLoading();

                                                          // The returned code is written through
                                                          // buildTicketInfo with type 2 only when present. The
                                                          // toast and finish still happen when data or
                                                          // qrCodeData is empty, and no result is set for a
                                                          // caller.
                                                          if (data != null) {
                                                              if (data.data != null && !TextUtils.isEmpty(data.data.qrCodeData)) {
                                                                  CloudBomUtils.buildTicketInfo(BomActivity.this, HexUtils.hexToBytes(data.data.qrCodeData), 2, SHQRLib.getUserMobile(), SHQRLib.getPayType(), SHQRLib.getCityName());
                                                              }
                                                          }
                                                          ToastUtils.show("补票成功");
                                                          finish();


                                                  }

                                                  @Override
                                                  public void error(String code, String msg) {
                                                      hideLoading();
                                                      // On error the screen stays open, and a toast
                                                      // appears only when msg is non-empty.
                                                      if (!TextUtils.isEmpty(msg)) {
                                                          ToastUtils.show(msg);
                                                      }
                                                  }
                                              });
                                              return;
                                          }else {//出站
                                              Intent intent = new Intent(BomActivity.this, BomOutActivity.class);
                                              intent.putExtra("qrCode", qrCode);
                                              startActivityForResult(intent, 1000);
                                          }
                              } else {
                                  Intent intent = new Intent(BomActivity.this, BomOutActivity.class);
                                  intent.putExtra("qrCode", qrCode);
                                  startActivityForResult(intent, 1000);
                              }
                          }
                      })
                      .show();


        }else if(view.getId() ==  R.id.vOut){
            //出闸
            new MessageDialog.Builder(getActivity()).setTitle("注意").setConfirm("确认操作").setCancel("我再想想").setMessage("<font color='#FF0000'>使用自助补票/更新功能后，根据您提交的信息，系统处理后。可能会产生费用哦！</font>")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // This branch checks age on the qrCode extra, not on the card bytes:
                            // expired codes go to InStationOverTimeActivity and all others go to
                            // BomInActivity.
                            if(checkQrExpired()){
                                //跳转输入入站站点页面
                                Intent intent = new Intent(BomActivity.this, InStationOverTimeActivity.class);
                                intent.putExtra("qrCode",qrCode);
                                startActivityForResult(intent, 1000);
                            }else {

                                //跳转输入入站站点页面
                                Intent intent = new Intent(BomActivity.this, BomInActivity.class);
                                intent.putExtra("qrCode", qrCode);
                                startActivityForResult(intent, 1000);
                            }
                        }
                    }).show();
        }
    }
}
