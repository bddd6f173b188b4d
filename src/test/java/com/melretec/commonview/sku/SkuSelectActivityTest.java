/*
 * Builds SkuModel instances in code, passes them in the intent under skuModelExtraKey, and drives
 * SkuSelectActivity, idling the main looper after each step so posted UI work runs. The first test
 * checks that the option chips appear in the category's value order. It then checks that picking M
 * and confirming finishes with RESULT_OK, returning the model with sku-m chosen and a count of 1.
 * The second test uses two categories whose items pair S with 红 and M with 蓝. It checks that
 * selecting S makes 蓝 unclickable and that deselecting S makes it clickable again.
 */
package com.melretec.commonview.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.rental.RentalTest;
import com.melretec.commonview.R;
import com.melretec.commonview.sku.model.SkuCategoryModel;
import com.melretec.commonview.sku.model.SkuItemModel;
import com.melretec.commonview.sku.model.SkuModel;
import com.melretec.commonview.sku.view.FlexLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The spec picker shows the sizes it is given; picking one and confirming returns the model with
 * that item chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class SkuSelectActivityTest {

    @Test
    public void showsOptionsAndReturnsTheChosenItem() {
        SkuCategoryModel size = new SkuCategoryModel();
        size.setSkuName("尺码");
        size.setSkuValues(new ArrayList<>(Arrays.asList("S", "M")));
        // Each item's value list follows the categories in order; there is one category here, so
        // each item has one value.
        SkuItemModel small = new SkuItemModel(Arrays.asList("S"), 3, "10", "sku-s", "");
        SkuItemModel medium = new SkuItemModel(Arrays.asList("M"), 4, "12", "sku-m", "");
        SkuModel skuModel = new SkuModel();
        skuModel.setType(SkuModel.TYPE_GOOD);
        skuModel.setSkuCategoryList(new ArrayList<>(Arrays.asList(size)));
        skuModel.setSkuList(new ArrayList<>(Arrays.asList(small, medium)));
        // The count is never changed, so the returned 1 is the starting count, within both limits
        // of 5.
        skuModel.setLimitedCountPerOrder(5);
        skuModel.setPerLimitCount(5);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuSelectActivity.class)
                .putExtra(SkuSelectActivity.skuModelExtraKey, skuModel);
        ActivityController<SkuSelectActivity> controller = Robolectric.buildActivity(SkuSelectActivity.class, intent).setup();
        SkuSelectActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        FlexLayout options = activity.findViewById(R.id.layout_flex);
        List<String> shown = new ArrayList<>();
        // Every child of the FlexLayout is read as a TextView; their order must match the values
        // list.
        for (int i = 0; i < options.getChildCount(); i++) {
            shown.add(((TextView) options.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("S", "M"), shown);

        // Index 1 is the M chip, given the order just asserted.
        options.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // onConfirmClick is called directly, with the pay button as its view, rather than through
        // a click.
        activity.onConfirmClick(activity.findViewById(R.id.btn_pay));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra is deserialized, so it is compared by the chosen item's id rather than
        // by identity.
        SkuModel result = (SkuModel) shadowOf(activity).getResultIntent().getSerializableExtra(SkuSelectActivity.skuModelExtraKey);
        assertEquals("sku-m", result.getSelectSkuItem().getSkuId());
        assertEquals(1, result.getBuyNumb());
    }

    /** A size that rules out a colour rules it out no more once it is deselected. */
    @Test
    public void deselectingASizeEnablesTheColoursItRuledOut() {
        SkuCategoryModel size = new SkuCategoryModel();
        size.setSkuName("尺码");
        size.setSkuValues(new ArrayList<>(Arrays.asList("S", "M")));
        SkuCategoryModel colour = new SkuCategoryModel();
        colour.setSkuName("颜色");
        colour.setSkuValues(new ArrayList<>(Arrays.asList("红", "蓝")));
        SkuModel skuModel = new SkuModel();
        skuModel.setType(SkuModel.TYPE_GOOD);
        skuModel.setSkuCategoryList(new ArrayList<>(Arrays.asList(size, colour)));
        // No item pairs S with 蓝 or M with 红, so choosing a size leaves one colour possible.
        skuModel.setSkuList(new ArrayList<>(Arrays.asList(new SkuItemModel(Arrays.asList("S", "红"), 3, "10", "sku-s", ""),
                new SkuItemModel(Arrays.asList("M", "蓝"), 4, "12", "sku-m", ""))));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuSelectActivity.class)
                .putExtra(SkuSelectActivity.skuModelExtraKey, skuModel);
        SkuSelectActivity activity = Robolectric.buildActivity(SkuSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        // RentalTest.find looks a view up by its text; the second click on S below deselects it.
        RentalTest.find(root, "S").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RentalTest.find(root, "蓝").isClickable());
        RentalTest.find(root, "S").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RentalTest.find(root, "蓝").isClickable());
    }
}
