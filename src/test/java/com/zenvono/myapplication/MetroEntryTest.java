/*
 * Walks the /sh/metro route for a signed-in member with no metro account. The router opens
 * ZenvoNoActivity, which leads to MetroActivity, the consent screen, the real-name form and the
 * payment channel list, each built by hand from the intent awaitStarted returns. Checks cover the
 * stored mall code and mobile, the toasts for missing consent and a short ID number, and that
 * channels still show as unopened with no metro uid. The second test gives MetroActivity an
 * unknown token and expects it to close with a toast.
 */
package com.zenvono.myapplication;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.SpUtil;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.main.third.ZenvoNoActivity;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.ui.MetroPaymentManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** /sh/metro for a member without a metro account leads through consent and real-name entry to the pay channels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class MetroEntryTest extends MetroTestSupport {

    @Test
    public void entryOpensAccountThroughConsentAndRealName() {
        // Signing in on the stub server makes the member's token resolve when the metro flow asks
        // for the member.
        TestBackend.signIn(server, "13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // The route's mallNo ends up stored as "mallCode", as checked below.
        ARouter.newInstance().build("/sh/metro").withString("mallNo", "M001").navigation(app);
        Robolectric.buildActivity(ZenvoNoActivity.class, awaitStarted(ZenvoNoActivity.class)).setup();
        Robolectric.buildActivity(MetroActivity.class, awaitStarted(MetroActivity.class)).setup();

        // no metro account yet: the consent screen, with the member's data
        Intent prompt = awaitStarted(AuthPromptActivity.class);
        assertEquals("M001", SpUtil.getString(app, "mallCode", ""));
        assertEquals("13800000001", ZenvoNoHelper.getInstance().getConfig().getMobile());
        AuthPromptActivity consent = Robolectric.buildActivity(AuthPromptActivity.class, prompt).setup().get();
        consent.findViewById(R.id.authBtn).performClick();
        // Without the box ticked, the button only toasts; the box is ticked next and the button
        // tapped again.
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) consent.findViewById(R.id.checkbox_agree)).setChecked(true);
        consent.findViewById(R.id.authBtn).performClick();

        // real name and ID number: a wrong number stays, a valid one opens the pay channels
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, awaitStarted(AuthActivity.class)).setup().get();
        ((EditText) auth.findViewById(R.id.etRealName)).setText("张三");
        ((EditText) auth.findViewById(R.id.etCertNo)).setText("11010119900307123");
        // The first ID number has 17 characters, so submit shows the length toast and stays; the
        // second adds a final X to make 18.
        auth.findViewById(R.id.btnSubmit).performClick();
        assertEquals("身份证号码长度必须为18位", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.etCertNo)).setText("11010119900307123X");
        auth.findViewById(R.id.btnSubmit).performClick();
        // A valid submit stores the real name in the helper's config.
        assertEquals("张三", ZenvoNoHelper.getInstance().getConfig().getRealName());

        MetroPaymentManagerActivity channels = Robolectric.buildActivity(MetroPaymentManagerActivity.class,
                awaitStarted(MetroPaymentManagerActivity.class)).setup().get();
        awaitTrue(() -> texts(channels.getWindow().getDecorView()).contains("支付宝支付"));
        assertTrue(texts(channels.getWindow().getDecorView()).contains("未开通"));
        // No metro uid exists until a channel is actually opened.
        assertNull(ZenvoNoHelper.getInstance().getConfig().getMetroUid());
    }

    @Test
    public void unknownMemberTokenClosesEntry() {
        // The stub server knows no member with this token.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MetroActivity.class)
                .putExtra("mallCode", "M001").putExtra("mixcAccessToken", "not-a-member");
        MetroActivity entry = Robolectric.buildActivity(MetroActivity.class, intent).setup().get();
        // The page finishes after its failed lookup, so the wait comes before the toast check.
        awaitTrue(entry::isFinishing);
        assertTrue(entry.isFinishing());
        assertEquals("乘车码服务暂不可用，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
