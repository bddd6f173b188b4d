/*
 * Opens the pay-type picker with two pay types and an amount, from a blank caller activity. It
 * then checks that the list shows the types and that tapping a row returns that type as the
 * picker's result.
 */
package com.melretec.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.RouterNavigator;
import com.melretec.groupbuy.activity.PayTypeSelectActivity;
import com.util.pay.model.PayTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The pay-type picker lists the types it is given and hands the tapped one back to the page that opened it. */
@RunWith(RobolectricTestRunner.class)
public class PayTypeSelectActivityTest {

    @Test
    public void returnsTheTappedPayType() {
        // A blank activity is enough as the caller. The picker's start() only needs something to
        // start it from for a result.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<PayTypeModel> types = new ArrayList<>();
        types.add(new PayTypeModel(3, "支付宝"));
        types.add(new PayTypeModel(50, "银联支付"));
        // 银联支付 is placed at index 1 with pay type 50. The index tapped below and the pay type
        // checked at the end both depend on this order.
        PayTypeSelectActivity.start(caller, types, "99.00");

        // The picker is started for a result, so its intent is taken from the queue of activities
        // started for a result.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        PayTypeSelectActivity picker = Robolectric.buildActivity(PayTypeSelectActivity.class, started).setup().get();
        RecyclerView list = picker.findViewById(R.id.pop_lv);
        // A RecyclerView binds no rows until it is measured and laid out. Idling the main looper
        // then runs the pending adapter work, so the row texts exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(list).contains("银联支付"));

        // Tapping index 1 should hand back the type added second, pay type 50. The picker sets
        // RESULT_OK and finishes.
        picker.onItemClick(1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        PayTypeModel chosen = (PayTypeModel) shadowOf(picker).getResultIntent()
                .getSerializableExtra(RouterNavigator.payTypeCompleteInfoKey);
        assertEquals(50, chosen.getPayType());
    }
}
