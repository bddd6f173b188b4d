/*
 * Tests the shop-finding page that the /findShop route opens, against a test backend. setUp starts
 * the server, clears the static config loader, selects mall 1102A001, drops that mall's cached
 * floor data and fetches the mall information. It then waits until the shop-type module list has
 * two entries, so each test starts with that mall's types and floors stored. Each test builds
 * MallShopHomeActivity from the started intent, takes its fragment pages from the view pager's
 * adapter and compares shop names through names(), waiting first because the lists load
 * asynchronously. Filters are driven by clicking popup column children by position. tearDown
 * clears the chosen mall before stopping the server.
 */
package com.melretec.shop;

import static com.melretec.bookedreservation.BookingPagesTest.clickText;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MallSelectionHelper;
import com.melretec.basecommonlib.model.MallModel;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.bookedreservation.BookingPagesTest;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.WrapSpaceFloorModel;
import com.melretec.main.restful.AppConfigRestful;
import com.melretec.main.restful.MallInfoRestful;
import com.melretec.shop.activity.ShopMapActivity;
import com.melretec.shop.shopHome.activity.MallShopHomeActivity;
import com.melretec.shop.shopHome.fragment.MallShopFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Find a shop, opened by its route: a list per shop type of the mall, filtered by the floor picked. */
@RunWith(RobolectricTestRunner.class)
public class MallShopHomeActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // the configuration loader is one per process: an earlier test's unanswered load would keep it busy
        ReflectionHelpers.setStaticField(AppConfigRestful.class, "mAppConfigRestful", null);
        // The mall-information fetch and the shop lists read this number; some tests switch it to
        // another mall.
        BasePrefs.saveString(app, "mallNo", "1102A001");
        // the prefs outlive a test: the areas' key shows when this mall's information has come
        BasePrefs.get(app).edit().remove("space_floor_1102A001").commit();
        // the mall's information as the start fetches it: shop types and floors
        MallInfoRestful.newInstance().getMallInfo();
        // Waits for the two shop types of module list 3. The page below then has three pages: the
        // all-types page plus one per type.
        awaitTrue(() -> ModuleModelDaoHelper.newInstance().getModuleListById(3, false).size() == 2);
    }

    @After
    public void tearDown() {
        // Clears the saved mall number and the current mall info, so the next test does not start
        // with this mall chosen.
        BasePrefs.saveString(app, "mallNo", "");
        BasePrefs.saveObject(app, "currentMallInfo", null);
        TestBackend.stop(server);
    }

    /**
     * Returns the shop names of the fragment's current items, in list order. The result is empty
     * until the list loads, which is why callers wait on it.
     */
    private static List<String> names(MallShopFragment fragment) {
        List<String> names = new ArrayList<>();
        for (BaseShopModel shop : fragment.items) {
            names.add(shop.getShopName());
        }
        return names;
    }

    @Test
    public void listsTheShopsByTypeAndByFloor() {
        // Called with no context, the start is still recorded on the application's shadow and read
        // below.
        ARouter.newInstance().build("/findShop").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        MallShopHomeActivity activity = Robolectric.buildActivity(MallShopHomeActivity.class, intent).setup().get();
        // Page 0 is the all-types page, and each following page belongs to one type.
        List<?> pages = ((MallShopHomeActivity.ShopFragmentAdapter) activity.shopViewPager.getAdapter()).fragments;
        assertEquals(3, pages.size());
        assertEquals("全部分类", activity.firstTab.getText().toString());
        MallShopFragment all = (MallShopFragment) pages.get(0);
        awaitTrue(() -> names(all).size() == 2);
        // The all-types page lists both of this mall's shops, in the order the server returns
        // them.
        assertEquals(List.of("晨光咖啡", "悦读书店"), names(all));

        // the second type tab (餐饮) shows its own page with that type's shops
        ((ViewGroup) activity.classTabLayout.getChildAt(0)).getChildAt(1).performClick();
        // Tab 1 in the strip selects page 2, so here the page index is one more than the tab's
        // position.
        assertEquals(2, activity.shopViewPager.getCurrentItem());
        MallShopFragment food = (MallShopFragment) pages.get(2);
        awaitTrue(() -> names(food).equals(List.of("晨光咖啡")));
        assertEquals(List.of("晨光咖啡"), names(food));

        // floor L2 (after "all floors" and L1) filters every list; a hidden list reloads when shown again
        TextView floorFilter = activity.findViewById(R.id.tv_floor_filter);
        floorFilter.performClick();
        activity.filterController.floorPopup.floorColumn.getChildAt(2).performClick();
        assertEquals("L2", floorFilter.getText().toString());
        // Showing the all-types page again reloads it with the L2 filter, which leaves the one
        // shop on L2.
        activity.firstTab.performClick();
        awaitTrue(() -> names(all).equals(List.of("悦读书店")));
        assertEquals(List.of("悦读书店"), names(all));
    }

    /** Another mall lists its own shops only. */
    @Test
    public void listsTheMallsOwnShops() {
        // This shop belongs only to mall 1102A002. Switching the saved mall before routing makes
        // the lists ask for that mall.
        server.store().shops.put("S2001", Store.map("shopId", "S2001", "mallNo", "1102A002", "shopName", "江畔花店",
                "shopFloor", "L1", "shopTypeName", "零售"));
        BasePrefs.saveString(app, "mallNo", "1102A002");
        ARouter.newInstance().build("/findShop").navigation();
        MallShopHomeActivity activity = Robolectric.buildActivity(MallShopHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        MallShopFragment all = (MallShopFragment) ((MallShopHomeActivity.ShopFragmentAdapter) activity.shopViewPager.getAdapter()).fragments.get(0);
        // Only the added shop is listed, not the first mall's two.
        awaitTrue(() -> names(all).size() == 1);
        assertEquals(List.of("江畔花店"), names(all));
    }

    /** A mall with areas (西湖天地): the floor filter offers its areas, and an area lists its own shops. */
    @Test
    public void areaFiltersTheShops() {
        // the first mall's information has come (it is kept under the mall chosen when it comes)
        awaitTrue(() -> BasePrefs.readObject(app, "space_floor_1102A001", WrapSpaceFloorModel.class) != null);
        // Fetching again after the switch stores space_floor_2101B001. Waiting on that key ensures
        // the areas exist before the page opens.
        BasePrefs.saveString(app, "mallNo", "2101B001");
        MallInfoRestful.newInstance().getMallInfo();
        awaitTrue(() -> BasePrefs.readObject(app, "space_floor_2101B001", WrapSpaceFloorModel.class) != null);
        ARouter.newInstance().build("/findShop").navigation();
        MallShopHomeActivity activity = Robolectric.buildActivity(MallShopHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        MallShopFragment all = (MallShopFragment) ((MallShopHomeActivity.ShopFragmentAdapter) activity.shopViewPager.getAdapter()).fragments.get(0);
        awaitTrue(() -> names(all).size() == 2);
        activity.findViewById(R.id.tv_floor_filter).performClick();
        // The area column lists all areas first, then this mall's two areas.
        assertEquals(List.of("全部区域", "湖滨区", "天地区"), BookingPagesTest.texts(activity.filterController.floorPopup.spaceColumn));
        // 天地区, then all its floors
        activity.filterController.floorPopup.spaceColumn.getChildAt(2).performClick();
        // Floor child 0 keeps all of the chosen area's floors, so only the area narrows the list.
        activity.filterController.floorPopup.floorColumn.getChildAt(0).performClick();
        awaitTrue(() -> names(all).equals(List.of("天地花艺")));
        assertEquals(List.of("天地花艺"), names(all));
    }

    /** The category filter offers the mall's operating categories; picking one lists the shops of that category. */
    @Test
    public void operatingCategoryFiltersTheShops() {
        ARouter.newInstance().build("/findShop").navigation();
        MallShopHomeActivity activity = Robolectric.buildActivity(MallShopHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        MallShopFragment all = (MallShopFragment) ((MallShopHomeActivity.ShopFragmentAdapter) activity.shopViewPager.getAdapter()).fragments.get(0);
        awaitTrue(() -> names(all).size() == 2);
        // Taken from the popup's root view, so the reset and confirm buttons are found along with
        // the categories.
        activity.findViewById(R.id.tv_category_filter).performClick();
        View popup = activity.filterController.categoryPopup.contentView.getRootView();
        assertEquals(List.of("会员折扣", "积分卡", "礼品卡", "新店", "重置", "确定"), BookingPagesTest.texts(popup));
        // assertTrue fails the test when clickText reports no view with that text.
        assertTrue(clickText(popup, "礼品卡"));
        // The pick takes effect on confirm, after which the list holds the one shop of that
        // category.
        popup.findViewById(R.id.btn_confirm).performClick();
        awaitTrue(() -> names(all).equals(List.of("悦读书店")));
        assertEquals(List.of("悦读书店"), names(all));
    }

    @Test
    public void theMallMapOpensTheShopMapAndAShopTappedThereShows() {
        // the app's configuration stores which malls have a map
        AppConfigRestful.newInstance().loadConfig();
        awaitTrue(() -> BasePrefs.readObject(app, "mallMap", Object.class) != null);
        // the mall the member chose
        MallModel mall = new MallModel();
        mall.setMallCode("1102A001");
        mall.setMallName("城东中心");
        // The chosen mall's name is what the page header is checked for below.
        MallSelectionHelper.saveSelectedMall(mall);
        ARouter.newInstance().build("/findShop").navigation();
        MallShopHomeActivity activity = Robolectric.buildActivity(MallShopHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View mapEntry = activity.findViewById(R.id.shop_home_main_header_mall_map);
        assertEquals(View.VISIBLE, mapEntry.getVisibility());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("城东中心"));

        // The map entry starts ShopMapActivity, which is read from the application's shadow like
        // the routed pages.
        mapEntry.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopMapActivity.class.getName(), intent.getComponent().getClassName());
        ShopMapActivity map = Robolectric.buildActivity(ShopMapActivity.class, intent).setup().get();
        View root = map.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(List.of("L1", "L2", "洗手间")));

        // The shop is passed as a JSON string; the page then shows its name and the bottom detail
        // panel.
        map.onShopClick("{\"shopId\":\"S1001\",\"shopName\":\"晨光咖啡\",\"shopFloor\":\"L1\",\"shopCode\":\"L1-01\"}");
        awaitTrue(() -> texts(root).contains("晨光咖啡"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_shop_detail_bottom).getVisibility());
        // The location joins floor and shop code with a hyphen: L1 and L1-01 give L1-L1-01.
        assertTrue(texts(root).contains("L1-L1-01"));
    }
}
