package com.melretec.comment;

import static com.zenvono.myapplication.MetroTestSupport.texts;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the events, specials and comments tests share: the stand-in server, a member, the router, waiting. */
public final class EventsPartTests {

    private EventsPartTests() {
    }

    /** Stops the server and signs the member out: the member store outlives a test in this sandbox. */
    public static void stopServer(StubServer server) {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    /** Opens a route that starts an activity and builds that activity from the intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build(url).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a route that gives a fragment, shown in a plain activity. */
    public static Fragment showFragment(String url) {
        Fragment fragment = (Fragment) ARouter.newInstance().build(url).navigation(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /** Lays a list out so its rows exist, then gives its texts. */
    public static List<String> laidOutTexts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return texts(view);
    }
}
