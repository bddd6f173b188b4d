/*
 * Tests the flash sale list, both on its own page and as a tab of the /groupbuy page, finding
 * buttons by their exact text with the find helper. Reminder state lives in the server store's
 * flashSaleReminders, keyed by the member's mobile and holding sale ids such as FS2. The tab tests
 * seed it before opening and check it after taps. The first two tests sign in before opening. The
 * third opens as a guest, signs in after the reminder tap and posts an EventListRefreshEvent.
 * setUp saves the mall number; tearDown clears the user info and stops the server.
 */
package com.melretec.groupbuy;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.FlashSaleActivity;
import com.melretec.groupbuy.activity.GPGoodListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flash sale (/flashsale) shows the selling and the coming sessions; a signed-in member sets a reminder. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void showsSessionsAndSetsAReminder() {
        TestBackend.signIn(server, "13800000000");

        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/flashsale").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FlashSaleActivity activity = Robolectric.buildActivity(FlashSaleActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs at 1080 by 4000 give the page a fixed size tall enough for both sessions'
        // rows to be laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);

        // Measure and layout are repeated on every check, because rows that arrive after a layout
        // pass are bound only on the next pass.
        awaitTrue(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return texts(root).contains("手冲咖啡双杯");
        });
        assertTrue(texts(root).contains("招牌牛肉面"));
        assertTrue(texts(root).contains("马上抢"));
        assertTrue(texts(root).contains("提醒我"));

        // find returns null when no text matches; the contains check just above ensures this
        // button exists.
        TextView remind = find(root, "提醒我");
        remind.performClick();
        // The wait is on the visible label changing to "取消提醒", so it checks what the member sees
        // after the tap.
        awaitTrue(() -> find(root, "取消提醒") != null);
        assertTrue(texts(root).contains("取消提醒"));
    }

    /** The /groupbuy page's flash sale tab: the selling sale to buy, the coming one with the member's reminder, cancelled and set there. */
    @Test
    public void groupBuyTabListsSalesAndCancelsAndSetsAReminder() {
        TestBackend.signIn(server, "13800000000");
        // FS2 is stored as already reminded, so the tab opens with a cancel button. List.of is
        // copied into a LinkedHashSet because the server must remove from and add to this set, and
        // the List.of result cannot be changed.
        server.store().flashSaleReminders.put("13800000000", new java.util.LinkedHashSet<>(java.util.List.of("FS2")));
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/groupbuy").navigation(app);
        GPGoodListActivity activity = Robolectric.buildActivity(GPGoodListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // The cancel label appears only after both the sales and the member's reminders have
        // loaded.
        awaitTrue(() -> find(root, "取消提醒") != null);
        assertTrue(texts(root).containsAll(java.util.List.of("招牌牛肉面", "马上抢", "手冲咖啡双杯")));

        find(root, "取消提醒").performClick();
        // Both sides must change: the stored set empties and the button switches to "开抢提醒".
        awaitTrue(() -> server.store().flashSaleReminders.get("13800000000").isEmpty() && find(root, "开抢提醒") != null);
        // set again: the sale starts in three hours, far enough off for a reminder
        find(root, "开抢提醒").performClick();
        // Setting the reminder again puts FS2 back into the same set and returns the button to
        // "取消提醒".
        awaitTrue(() -> server.store().flashSaleReminders.get("13800000000").contains("FS2") && find(root, "取消提醒") != null);
        assertTrue(server.store().flashSaleReminders.get("13800000000").contains("FS2") && find(root, "取消提醒") != null);
    }

    /** A guest's reminder tap on the /groupbuy tab asks for login; the login's result event reloads the tab with the member's reminder. */
    @Test
    public void groupBuyTabReloadsAfterLogin() {
        // Reminders are seeded before anyone signs in, so the guest first sees "开抢提醒" even though
        // FS2 is stored.
        server.store().flashSaleReminders.put("13800000000", new java.util.LinkedHashSet<>(java.util.List.of("FS2")));
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/groupbuy").navigation(app);
        GPGoodListActivity activity = Robolectric.buildActivity(GPGoodListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> find(root, "开抢提醒") != null);
        find(root, "开抢提醒").performClick();
        // Signing in on the server after the tap means the member exists by the time the tab
        // reloads.
        TestBackend.signIn(server, "13800000000");
        // This event is what makes the tab reload. The reload then finds FS2 among the member's
        // reminders and shows the cancel label.
        EventBus.getDefault().post(new EventListRefreshEvent(1, true));
        awaitTrue(() -> find(root, "取消提醒") != null);
    }

    /**
     * A depth-first walk of the view tree that returns the first TextView whose text equals the
     * given string exactly, visiting children in index order. Buttons match too, since they are
     * TextViews. It returns null when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
