package com.melretec.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cysalix.mixc.RouterNavigator;
import com.melretec.api.launcher.ARouter;
import com.melretec.eco.page.home.EcoHomeFragment;
import com.melretec.eco.page.productdetail.EcoProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route table $eco: a goods link opens the eco product detail with its gbId; /eco/home gives the shop's home fragment. */
@RunWith(RobolectricTestRunner.class)
public class EcoRouteTableTest {

    @Test
    public void ecoLinksOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        RouterNavigator.openEcoProductDetail("g1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EcoProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g1", intent.getStringExtra("gbId"));
        assertTrue(ARouter.newInstance().build("/eco/home").navigation(app) instanceof EcoHomeFragment);
    }
}
