/*
 * Checks that ImageLoader.setImage gives a SimpleDraweeView a Fresco controller whose image
 * request carries the given URL.
 */
package com.cysalix.lib.common.image;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void setImageGivesTheViewAControllerForTheUrl() {
        Context context = RuntimeEnvironment.getApplication();
        ImageConfig.getInstance(context).initImageConfig();
        SimpleDraweeView view = new SimpleDraweeView(context);
        String url = "https://127.0.0.1/images/banner.jpg";

        ImageLoader.newInstance(context).setImage(view, url);

        // The pipeline controller describes its image request, uri included.
        String controller = String.valueOf(view.getController());
        // The trailing comma stops a longer URL that merely starts with this one from passing. The
        // controller string doubles as the failure message.
        assertTrue(controller, controller.contains("uri=" + url + ","));
    }
}
