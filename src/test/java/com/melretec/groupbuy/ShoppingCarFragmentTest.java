package com.melretec.groupbuy;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.fragment.ShoppingCarFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart (/shoppingcar) of a signed-in member shows the stand-in's cart good under its mall. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
        TestBackend.userService().clearUserInfo();
    }

    @Test
    public void showsTheMembersCartGood() {
        TestBackend.signIn(server, "13800000000");
        Fragment fragment = (Fragment) ARouter.newInstance().build("/shoppingcar").navigation(RuntimeEnvironment.getApplication());
        assertTrue(fragment instanceof ShoppingCarFragment);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);

        RecyclerView list = fragment.getView().findViewById(R.id.rv_shoppingcar);
        awaitTrue(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return texts(list).contains("精装文集套票");
        });
        assertTrue(texts(list).contains("悦读书店"));
    }
}
