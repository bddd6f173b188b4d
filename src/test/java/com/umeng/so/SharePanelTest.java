/*
 * Opens the Flutter share bridge activity with a ShareContentModel in its "shareModel" extra,
 * waits for the share popup, and taps panel rows by their visible text. One test copies the link
 * and checks the clipboard, then that both the panel and the bridge have closed. The other adds
 * poster material and checks that the poster row swaps the share panel for a poster panel. Rows
 * are found by a recursive text search, and a click goes to the row that holds the text.
 */
package com.umeng.so;

import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melretec.mixcflutter.activity.FlutterShareBridgeActivity;
import com.umeng.so.model.SharePosterRawMaterialModel;
import com.umeng.so.model.ShareContentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The share panel that pages hand their content to (here the Flutter share bridge). */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    @Test
    public void copyLinkFromThePanelFillsTheClipboardAndEndsTheBridge() {
        ShareContentModel content = new ShareContentModel();
        content.setTitle("冬季新品上市");
        content.setUrl("https://example.invalid/special/P4001");
        FlutterShareBridgeActivity bridge = open(content);

        // The panel is a PopupWindow rather than a view in the activity, so it is reached through
        // the application shadow's latest popup.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        // All five share targets, copy link among them, must be on the panel before one is tapped.
        assertTrue(texts(panel.getContentView()).containsAll(java.util.List.of("微信", "朋友圈", "新浪微博", "QQ", "复制链接")));

        click(panel.getContentView(), "复制链接");

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.invalid/special/P4001", clipboard.getText().toString());
        // Copying ends the whole bridge, not just the popup.
        assertTrue(!panel.isShowing() && bridge.isFinishing());
    }

    @Test
    public void posterItemSwitchesToThePosterPanel() {
        ShareContentModel content = new ShareContentModel();
        content.setUrl("https://example.invalid/special/P4001");
        SharePosterRawMaterialModel poster = new SharePosterRawMaterialModel();
        poster.setGenerateType(2);
        poster.setTitle("冬季新品上市");
        poster.setQrCodeUrl("https://example.invalid/special/P4001");
        content.setSharePosterRawMaterialModel(poster);
        open(content);

        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "生成海报");
        // The poster panel is shown by a posted step, so the looper runs before the latest popup
        // is read again.
        ShadowLooper.idleMainLooper();

        View posterPanel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(posterPanel).contains("冬季新品上市"));
        assertTrue(texts(posterPanel).contains("保存图片"));
        // The poster row's text being gone shows the latest popup is the new poster panel, not the
        // old share panel.
        assertTrue(!texts(posterPanel).contains("生成海报"));
    }

    private static FlutterShareBridgeActivity open(ShareContentModel content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlutterShareBridgeActivity.class).putExtra("shareModel", content);
        FlutterShareBridgeActivity bridge = Robolectric.buildActivity(FlutterShareBridgeActivity.class, intent).setup().get();
        // Advances 300 ms of main-looper time so a delayed panel show has fired before the tests
        // look for the popup.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return bridge;
    }

    /** Taps the panel row that shows the text. */
    public static void click(View view, String text) {
        // The text view is not the clickable part; its parent row holds the listener. Unknown text
        // leaves row null, and the next line throws NullPointerException.
        View row = find(view, text);
        ((View) row.getParent()).performClick();
    }

    /**
     * Depth-first search in child order that returns the first view whose text equals the given
     * string exactly.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither this view nor any descendant shows the text.
        return null;
    }
}
