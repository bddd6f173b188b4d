/*
 * Seeds a member's centurion data (a mall code and an upgrade tip) in the stub store, signs the
 * member in through the user service with a nickname, and routes "/centurioncard" to the detail
 * page. After the privilege count appears, it checks that the header animation runs from 0.9 to
 * full scale, and that the name, mall name, tip and three privileges show. Clicking the first
 * privilege must start a link that the scheme filter turns into the car park page, and the close
 * button must finish the page. The user info is cleared at the end.
 */
package com.melretec.main.activity.newusercenter.centurion;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.main.R;
import com.melretec.main.activity.newusercenter.centurion.activity.UserCenturionDetailActivity;
import com.melretec.main.activity.newusercenter.centurion.view.UserCenturionHeaderView;
import com.melretec.park.activity.ParkServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The centurion card page shows the member, the mall and tip of the member's card and its privileges; its close button ends it. */
@RunWith(RobolectricTestRunner.class)
public class UserCenturionDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void showsPrivilegesAndCloses() {
        UserInfoResultData user = new UserInfoResultData();
        // login creates the member record that userOf returns on the next line.
        user.setToken(server.store().login("13800000000"));
        // Only a mall code is seeded; the page is expected to show that mall's name, not the code.
        server.store().userOf("13800000000").put("centurion", Store.map("mallCode", "1102A002", "upgradeTip", "再消费 2 万元保级"));
        user.setNickname("百夫长会员");
        IUserInfoService userInfo = (IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME);
        // Storing the user locally sends the token on requests and supplies the nickname checked
        // below.
        userInfo.updateUserInfo(user);
        Application app = RuntimeEnvironment.getApplication();

        ARouter.newInstance().build("/centurioncard").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserCenturionDetailActivity activity = Robolectric.buildActivity(UserCenturionDetailActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_privilege_count);
        // The count text fills only once the server's answer arrives.
        awaitTrue(() -> count.getText().length() > 0);

        assertEquals("3项专属权益", count.getText().toString());
        // the header zooms in from 0.9 to its full size, as the page shows it
        UserCenturionHeaderView header = activity.findViewById(R.id.centurion_header);
        // A one-element array lets the lambda write the running minimum; it starts at 1 so any
        // lower scale replaces it.
        float[] least = {1f};
        // Records the smallest scaleX seen on each animation frame.
        header.animate().setUpdateListener(a -> least[0] = Math.min(least[0], header.getScaleX()));
        header.showAnimation(0.9f);
        // Idling runs the animation to its end, so the minimum being 0.9 and the final scale being
        // 1 show it starts small and finishes at full size.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.9f, least[0], 0.001f);
        assertEquals(1f, header.getScaleX(), 0.001f);
        assertEquals("百夫长会员", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals("滨江广场", ((TextView) activity.findViewById(R.id.tv_mall_name)).getText().toString());
        assertEquals("再消费 2 万元保级", ((TextView) activity.findViewById(R.id.upgrade_tip)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_centurion_privilege);
        list.measure(0, 0);
        // Measuring and laying out creates the rows, so getChildAt(0) is the first privilege.
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("专属停车位", ((TextView) list.getChildAt(0).findViewById(R.id.tv_centurion_name)).getText().toString());
        // the parking space's privilege opens the car park
        list.getChildAt(0).findViewById(R.id.cl_centurion).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("mixc://app/car", link.getDataString());
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        // Waits until the scheme filter has started the parking activity.
        awaitStarted(ParkServiceActivity.class);

        activity.findViewById(R.id.iv_centurion_close).performClick();
        assertEquals(true, activity.isFinishing());
        // Signs the member out so later tests start without this token.
        userInfo.clearUserInfo();
    }
}
