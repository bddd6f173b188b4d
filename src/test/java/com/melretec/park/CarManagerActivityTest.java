/*
 * Drives the my-cars page against a stub server with a logged-in member. The list starts empty,
 * and a plate is entered key by key on the add page's keyboard. The saved car then appears in the
 * list, and deleting it through the confirm dialog empties the list again.
 */
package com.melretec.park;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.melretec.park.ParkTestSupport.findText;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.melretec.park.activity.AddCarActivity;
import com.melretec.park.activity.CarManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My cars (/park/carManager): add a car with the plate keyboard, see it listed, delete it. */
@RunWith(RobolectricTestRunner.class)
public class CarManagerActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ParkTestSupport.startWithMember("13800000000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addedCarIsListedAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/park/carManager").navigation(app);
        CarManagerActivity cars = Robolectric.buildActivity(CarManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // A new member has no cars, so the empty layout shows once loading ends.
        awaitTrue(() -> cars.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, cars.emptyLayout.getVisibility());

        findText(cars.emptyLayout, "添加车辆").performClick();
        // The add page is started from the cars activity, so its intent is taken from that
        // activity's shadow.
        Intent addIntent = shadowOf(cars).getNextStartedActivity();
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, addIntent).setup().get();
        // The first key sets the province character, and the body keys give the remaining six
        // characters.
        findText(add.headInputLayout, "粤").performClick();
        for (String key : new String[]{"B", "1", "2", "3", "4", "5"}) {
            findText(add.bodyInputLayout, key).performClick();
        }
        // The confirm button is enabled once all seven characters are entered.
        assertTrue(add.confirmView1.isEnabled());
        add.confirmView1.performClick();

        awaitTrue(() -> cars.contentLayout.getVisibility() == View.VISIBLE);
        // The list shows the plate with a space after its first two characters.
        assertTrue(texts(cars.carListLayout).contains("粤B 12345"));
        assertTrue(add.isFinishing());

        // Each row's delete icon asks first, and only 确定 in the prompt removes the car.
        cars.carListLayout.getChildAt(0).findViewById(R.id.img_car_delete).performClick();
        PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
        findText(prompt.getWindow().getDecorView(), "确定").performClick();
        awaitTrue(() -> cars.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, cars.emptyLayout.getVisibility());
    }
}
