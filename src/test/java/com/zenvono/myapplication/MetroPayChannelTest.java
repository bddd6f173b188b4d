/*
 * Starts on the real-name page with a metro token stored and the wallet app installed, then
 * follows one channel to its opened state. The path runs through the channel list, the
 * instructions page, registration that binds the metro uid, the wallet sign request, and the
 * result page that leads to the ride code. The stub server's MetroRoutes maps are both input,
 * mapping token to mobile, and evidence, in bindings and defaults. The wallet's part is played by
 * fetching the sign URL and returning RESULT_OK.
 */
package com.zenvono.myapplication;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.SpUtil;
import com.cysalix.stubserver.MetroRoutes;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.ui.MetroInstructionsActivity;
import com.zenvono.library.ui.MetroOpenResultActivity;
import com.zenvono.library.ui.MetroPaymentManagerActivity;
import com.zenvono.library.util.ApplicationHolder;
import com.zenvono.myapplication.model.UserResponse;
import com.zenvono.myapplication.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;

/**
 * From the real-name page, an unopened channel is registered and signed in the wallet; the
 * metro uid is bound to the member and the ride code opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class MetroPayChannelTest extends MetroTestSupport {

    @Test
    public void signAlipayBindsAccountAndOpensRideCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.setApplication(app);
        // Requests sent with the stored token authenticate on the stub as this member's mobile.
        MetroRoutes.last.tokens.put("metro-token", "13800000004");
        SpUtil.putString(app, RetrofitClient.TOKEN_KEY, "metro-token");
        ZenvoNoHelper.getInstance().getConfig().setMobile("13800000004");
        ZenvoNoHelper.getInstance().getConfig().setThirdUid("U4");
        // With no metro uid, registration has to produce one and the binding below can be
        // observed.
        ZenvoNoHelper.getInstance().setMetroUid(null);
        // A package with the wallet's name and an enabled application makes the app treat the
        // wallet as installed.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        alipay.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(alipay);

        // An empty UserData extra is enough for the real-name page to start.
        Intent intent = new Intent(app, AuthActivity.class).putExtra("userData", new UserResponse.UserData());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        ((EditText) auth.findViewById(R.id.etRealName)).setText("李四");
        ((EditText) auth.findViewById(R.id.etCertNo)).setText("310101198501011234");
        auth.findViewById(R.id.btnSubmit).performClick();

        MetroPaymentManagerActivity channels = Robolectric.buildActivity(MetroPaymentManagerActivity.class,
                awaitStarted(MetroPaymentManagerActivity.class)).setup().get();
        RecyclerView list = channels.findViewById(R.id.recycler);
        // The channel list loads asynchronously; three channels are expected.
        awaitTrue(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Robolectric does not lay out this list on its own, so it is measured and laid out at
        // 1080 by 1920 to create view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 is the wallet channel whose scheme and default are checked below.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        MetroInstructionsActivity instructions = Robolectric.buildActivity(MetroInstructionsActivity.class,
                awaitStarted(MetroInstructionsActivity.class)).setup().get();
        instructions.findViewById(R.id.confirmAuthTv).performClick();

        // registration reports the metro uid, which the real-name page binds to the member
        awaitTrue(() -> "M13800000004".equals(MetroRoutes.last.bindings.get("13800000004")));
        assertEquals("M13800000004", MetroRoutes.last.bindings.get("13800000004"));

        // the wallet is asked to sign; the user signs there and comes back
        awaitTrue(() -> shadowOf(instructions).peekNextStartedActivity() != null);
        Intent wallet = shadowOf(instructions).getNextStartedActivity();
        assertEquals("alipays", wallet.getData().getScheme());
        // Everything after "sign_params=", which is 12 characters long, is taken as the sign URL.
        String signUrl = wallet.getDataString().substring(wallet.getDataString().indexOf("sign_params=") + 12);
        // Fetching the sign URL plays the wallet's part; the body is read in full and discarded.
        try (InputStream in = new URL(signUrl).openStream()) {
            in.readAllBytes();
        }
        // Returning RESULT_OK plays the user coming back from the wallet.
        shadowOf(instructions).receiveResult(wallet, Activity.RESULT_OK, null);

        MetroOpenResultActivity result = Robolectric.buildActivity(MetroOpenResultActivity.class,
                awaitStarted(MetroOpenResultActivity.class)).setup().get();
        assertTrue(texts(result.getWindow().getDecorView()).contains("开通成功"));
        result.findViewById(R.id.handleResultTv).performClick();
        awaitStarted(ShowQrCodeActivity.class);
        // The signed channel becomes the default pay channel for the new metro uid.
        assertEquals("aliPay", MetroRoutes.last.defaults.get("M13800000004"));
    }
}
