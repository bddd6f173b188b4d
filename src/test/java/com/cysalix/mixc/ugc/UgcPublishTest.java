/*
 * Robolectric tests cover publishing posts from the add-post dialog's note and discount entries,
 * the publish page's checks and draft, and the pickers the page opens, against a stub backend with
 * a member signed in. openAndFill and pickPictureAndPlace fill a page the way a user would: the
 * gallery result goes back through receiveResult against the recorded request, while the place,
 * topic and goods results are injected with callOnActivityResult without starting their pickers.
 * Publishing tests click submit, agree in the contract dialog, wait for the page to finish, and
 * then open the sent post or its author's page. tearDown destroys pages opened with
 * openUntilTearDown, stops the stub, empties the prefs the pages write, and clears the creator id
 * that a first post sets.
 */
package com.cysalix.mixc.ugc;

import static com.cysalix.mixc.rental.RentalTest.awaitTrue;
import static com.cysalix.mixc.rental.RentalTest.clickRow;
import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.destroyOpened;
import static com.zenvono.myapplication.MetroTestSupport.openUntilTearDown;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.GalleryLauncher;
import com.cysalix.mixc.PubPostDialog;
import com.cysalix.mixc.PublishConstants;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.ugc.activity.UGCActivityListActivity;
import com.cysalix.mixc.ugc.activity.UGCDetailActivity;
import com.cysalix.mixc.ugc.activity.UGCDiscountPubContentsActivity;
import com.cysalix.mixc.ugc.activity.UGCLocationListActivity;
import com.cysalix.mixc.ugc.activity.UGCPersonalDetailActivity;
import com.cysalix.mixc.ugc.activity.UGCPubContentsActivity;
import com.cysalix.mixc.ugc.activity.UGCTagListActivity;
import com.cysalix.mixc.ugc.activity.choose.ChooseMallActivity;
import com.cysalix.mixc.ugc.activity.choose.SearchShopActivity;
import com.cysalix.mixc.ugc.activity.choose.SelectGoodsActivity;
import com.cysalix.mixc.ugc.activity.topicList.UGCTopicListActivity;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;
import com.cysalix.mixc.ugc.presenter.UGCPubPresenter;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.google.gson.Gson;
import com.melretec.basecommonlib.model.GoodsModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.groupbuy.activity.GoodDetailInfoActivity;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDiscountItemModel;
import com.melretec.commonview.countNumEditText.CountNumEditTextView;
import com.melretec.commonview.pictureView.ListPictureSelectView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Publishing a post from the add-post dialog (route /ugc/publish) with a member signed in. */
@RunWith(RobolectricTestRunner.class)
public class UgcPublishTest {

    private StubServer server;
    private Application app;
    /**
     * The publish page set by openAndFill; the tests that use that helper read it afterwards.
     */
    private UGCPubContentsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        // Closes the activities that openUntilTearDown opened in this test.
        destroyOpened();
        TestBackend.stop(server);
        // These prefs are reset to empty or false so the next test neither restores a draft, sees
        // a publish flag, reads a current mall, nor gets cached place choices for mall 1102A001.
        BasePrefs.saveString(app, PublishConstants.PUB_DETAIL_CACHE_KEY, "");
        BasePrefs.saveBoolean(app, "is_publish_success", false);
        BasePrefs.saveString(app, "currentMallInfo", "");
        BasePrefs.saveString(app, "ugcLocationChooseCache_1102A001", "");
        // a first post makes the member a creator in the app's UGC service, which outlives the test
        ((UGCService) ARouter.newInstance().findServiceByName("mxicUGCService")).clearCreatorId();
    }

    /** Opens the page, waits for the agreement state and fills title, one gallery picture and optionally a place. */
    private void openAndFill(boolean withPlace) throws Exception {
        // the home page's add-post dialog, its note entry
        new PubPostDialog(app, "pathFromHomePageToPub").noteItem.performClick();
        // The dialog starts the page from the application context; the test polls until
        // Robolectric has recorded that start.
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UGCPubContentsActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(UGCPubContentsActivity.class, intent).setup().get();
        // The presenter is a private field, so it is read by reflection.
        UGCPubPresenter presenter = ReflectionHelpers.getField(activity, "presenter");
        // The test waits until the presenter knows the creator must agree to the contract; the
        // publishing tests rely on this so that submit shows the agreement dialog.
        awaitTrue(() -> presenter.getPublishRequest().isShouldCheckContract());
        ((CountNumEditTextView) activity.findViewById(R.id.ugc_pub_content_title_input)).setText("周末探店");
        ((EditText) activity.findViewById(R.id.ugc_pub_conntent_content_input)).setText("新开的咖啡店");
        // By default no place is picked, which is the case the place-less tests need.
        pickPictureAndPlace(activity, withPlace);
    }

    /** Picks one gallery picture on the page and optionally the mall as its place. */
    private void pickPictureAndPlace(Activity activity, boolean withPlace) throws Exception {
        ListPictureSelectView pictures = activity.findViewById(R.id.ugc_content_picture_view);
        // Selecting the add model is what tapping the add tile does; it starts the gallery for a
        // result with REQUEST_CODE_IMAGE_HOME.
        pictures.onItemSelected(pictures.addModel);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryLauncher.REQUEST_CODE_IMAGE_HOME, gallery.requestCode);
        // A real 8x8 PNG is written to the cache dir so the page can read a file at the path it
        // receives back.
        File photo = new File(app.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add(photo.getAbsolutePath());
        // receiveResult matches the recorded gallery intent, so the result reaches the page under
        // the gallery's request code.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(GalleryLauncher.KEY_PHOTO_URLS, urls));

        if (withPlace) {
            MallModel mall = new MallModel();
            mall.setMallCode("1102A001");
            mall.setMallName("城东中心");
            UGCLocationItemModel place = new UGCLocationItemModel();
            place.setMallType(true);
            place.setChooseMall(mall);
            // The place is handed back as the result of REQUEST_CODE_1002 as a mall-type location
            // with the chosen mall, without opening the place picker.
            shadowOf(activity).callOnActivityResult(PublishConstants.REQUEST_CODE_1002, Activity.RESULT_OK,
                    new Intent().putExtra(PublishConstants.selectLocationKey, place));
        }
    }

    @Test
    public void aFirstPostIsSentOnceTheCreatorAgrees() throws Exception {
        // A place is needed, since submit without one is refused, as aPostWithoutAPlaceIsNotSent
        // shows.
        openAndFill(true);
        activity.findViewById(R.id.ugc_submit_to_pub).performClick();
        // A first post's submit shows the contract dialog; only agreeing there sends the post.
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_contract_agree).performClick();
        awaitTrue(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The page sets this flag on success, and tearDown resets it.
        assertTrue(BasePrefs.getBoolean(app, "is_publish_success", false));
        // from the home page, a post leads to its author's page, which lists it
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        // After publishing, the app starts the author's page, and this test opens it from the
        // recorded intent.
        Intent author = shadowOf(app).getNextStartedActivity();
        assertEquals(UGCPersonalDetailActivity.class.getName(), author.getComponent().getClassName());
        UGCPersonalDetailActivity page = openUntilTearDown(UGCPersonalDetailActivity.class, author);
        // The post's card lies below the first screen, so the feed is scrolled before the title is
        // searched among the shown texts.
        page.feedsView.scrollBy(0, 2000);
        awaitTrue(() -> shownTexts(page.getWindow().getDecorView()).contains("周末探店"));
        assertTrue(shownTexts(page.getWindow().getDecorView()).contains("周末探店"));
        // a tap on its card there opens the post's page, through the scheme filter that its link goes to
        clickRow(page.getWindow().getDecorView(), "周末探店");
        // The card's intent goes through SchemeFilterActivity, which starts the detail page that
        // is taken next.
        Robolectric.buildActivity(SchemeFilterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View post = openUntilTearDown(UGCDetailActivity.class, shadowOf(app).getNextStartedActivity()).getWindow().getDecorView();
        awaitTrue(() -> texts(post).contains("新开的咖啡店"));
        assertTrue(texts(post).contains("新开的咖啡店"));
    }

    /** A post of offers, from the dialog's discount entry, shows its offers and its topic in its detail. */
    @Test
    public void aPostsOffersShowInItsDetail() throws Exception {
        new PubPostDialog(app, "pathFromHomePageToPub").discountItem.performClick();
        UGCDiscountPubContentsActivity page = Robolectric.buildActivity(UGCDiscountPubContentsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The discount page needs the same contract-state wait before it is submitted.
        awaitTrue(() -> page.presenter.getPublishRequest().isShouldCheckContract());
        page.titleInputView.setText("周末满减");
        // The page opens with one blank row, which is filled here; addItem adds a second offer.
        page.discountView.getCacheModelList().get(0).setContent("满200减30");
        UGCDiscountItemModel memberOffer = new UGCDiscountItemModel();
        memberOffer.setContent("会员九折");
        page.discountView.addItem(memberOffer);
        // The helper takes any Activity, so the same picture and place steps work on the discount
        // page.
        pickPictureAndPlace(page, true);
        UGCTopicItemModel topic = new UGCTopicItemModel();
        topic.setId("T1");
        // The topic is returned as the result of REQUEST_CODE_1006 under tagItemsKey; T1 is the
        // topic the topic picker lists as 周末探店, which the detail later shows.
        shadowOf(page).callOnActivityResult(PublishConstants.REQUEST_CODE_1006, Activity.RESULT_OK, new Intent().putExtra(PublishConstants.tagItemsKey, topic));
        page.findViewById(R.id.ugc_submit_to_pub).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_contract_agree).performClick();
        awaitTrue(page::isFinishing);

        // The detail is opened with bizId S1, which the test expects to be the post just sent.
        ARouter.newInstance().build("/ugc/detail?bizId=S1").navigation(app);
        View root = Robolectric.buildActivity(UGCDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("满200减30"));
        assertTrue(texts(root).containsAll(List.of("会员九折", "周末探店")));
    }

    /** A sent post's goods row opens the good's page. */
    @Test
    public void aPostsGoodsOpenTheirPage() throws Exception {
        openAndFill(true);
        ArrayList<GoodsModel> picked = new ArrayList<>();
        // A GoodsModel carrying only saleId GB1 is enough for the page; it arrives as the
        // REQUEST_CODE_1007 result under selected_list.
        picked.add(new Gson().fromJson("{\"saleId\":\"GB1\"}", GoodsModel.class));
        shadowOf(activity).callOnActivityResult(PublishConstants.REQUEST_CODE_1007, Activity.RESULT_OK, new Intent().putExtra("selected_list", picked));
        activity.findViewById(R.id.ugc_submit_to_pub).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_contract_agree).performClick();
        awaitTrue(activity::isFinishing);

        ARouter.newInstance().build("/ugc/detail?bizId=S1").navigation(app);
        // awaitStarted waits for the detail intent that the navigation records.
        View root = Robolectric.buildActivity(UGCDetailActivity.class, awaitStarted(UGCDetailActivity.class)).setup().get().getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("精装文集套票"));
        clickRow(root, "精装文集套票");
        Intent link = shadowOf(app).getNextStartedActivity();
        // The goods row links by scheme with gbId GB1 and type=2, and SchemeFilterActivity turns
        // that link into GoodDetailInfoActivity with the gbId extra.
        assertEquals("mixc://app/groupbuyDetail?gbId=GB1&type=2", link.getDataString());
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        assertEquals("GB1", awaitStarted(GoodDetailInfoActivity.class).getStringExtra("gbId"));
    }

    @Test
    public void aPostWithoutAPlaceIsNotSent() throws Exception {
        openAndFill(false);
        activity.findViewById(R.id.ugc_submit_to_pub).performClick();
        // Submit is refused before any dialog: a toast asks for a place and the page stays open.
        assertEquals("请选择地点", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingWithChangesKeepsADraftThatTheNextVisitRestores() throws Exception {
        openAndFill(false);
        // Back with unsaved changes shows the leave dialog, and its save option keeps a draft.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_pub_leave_save).performClick();
        assertTrue(activity.isFinishing());
        // A fresh page with a plain intent restores the title from the draft pref, which tearDown
        // later empties.
        UGCPubContentsActivity again = Robolectric.buildActivity(UGCPubContentsActivity.class,
                new Intent(app, UGCPubContentsActivity.class)).setup().get();
        CountNumEditTextView title = again.findViewById(R.id.ugc_pub_content_title_input);
        assertEquals("周末探店", title.editText.getText().toString());
    }

    /** The goods picker leaves out the goods already chosen and locks the rest at the limit. */
    @Test
    public void goodsPickerHidesChosenGoodsAndStopsAtTheLimit() {
        ArrayList<GoodsModel> chosen = new ArrayList<>();
        chosen.add(new Gson().fromJson("{\"saleId\":\"GB1\"}", GoodsModel.class));
        // G9 is inserted first and belongs to mall 1102A002 rather than the saved 1102A001; the
        // picker is expected to hide it as well as the already chosen GB1.
        server.store().ugcGoods.add(0, Store.map("saleId", "G9", "mallNo", "1102A002", "marketTitle", "滨江围巾", "coverImgUrl", server.store().image("goods_G9")));
        // With a limit of 2 and one good already chosen, one more pick fills the limit, so the
        // second tap is refused with the max toast.
        Intent intent = new Intent(app, SelectGoodsActivity.class).putExtra("filter_list", chosen).putExtra("select_max", 2);
        SelectGoodsActivity picker = Robolectric.buildActivity(SelectGoodsActivity.class, intent).setup().get();
        View root = picker.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("双人下午茶"));
        assertFalse(texts(root).contains("精装文集套票") || texts(root).contains("滨江围巾"));
        clickRow(root, "双人下午茶");
        clickRow(root, "优惠好物1");
        assertEquals(picker.getString(R.string.ugc_select_goods_max), ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.btn_submit).performClick();
        // The result holds only the new pick, GB2, and not the goods passed in as filter_list, so
        // its size is 1.
        ArrayList<?> picked = (ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("selected_list");
        assertEquals("GB2", ((GoodsModel) picked.get(0)).getSaleId());
        assertEquals(1, picked.size());
    }

    /** The mall picker lists the malls by letter without location permission and returns the one tapped. */
    @Test
    public void mallPickerReturnsTheTappedMall() {
        // Under Robolectric no location permission is granted, so the page shows its prompt to
        // open location and lists malls without it.
        Intent intent = new Intent(app, ChooseMallActivity.class).putExtra("chooseTaskType", 1);
        ChooseMallActivity picker = Robolectric.buildActivity(ChooseMallActivity.class, intent).setup().get();
        View root = picker.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("滨江广场"));
        assertTrue(texts(root).contains(picker.getString(R.string.ugc_choose_mall_open_location)));
        clickRow(root, "滨江广场");
        MallModel mall = (MallModel) shadowOf(picker).getResultIntent().getSerializableExtra("mall_info");
        // 滨江广场 is the mall 1102A002 row.
        assertEquals("1102A002", mall.getMallCode());
    }

    /** The post's place picker (/ugc/locations) lists the chosen mall's own row, then its shops (v1/search/type), and hands the tapped shop back; opened again it keeps room for its list below the recent places. */
    @Test
    public void placePickerListsTheMallsShopsAndTheMall() throws Exception {
        MallModel mall = new MallModel();
        mall.setMallCode("1102A001");
        mall.setMallName("城东中心");
        // The current mall is saved as an object pref so the place picker lists that mall's own
        // row and its shops.
        BasePrefs.saveObject(app, "currentMallInfo", mall);
        openAndFill(false);
        UGCLocationListActivity picker = openPlacePicker();
        View root = picker.getWindow().getDecorView();
        awaitTrue(() -> texts(root).containsAll(List.of("城东中心", "晨光咖啡", "悦读书店")));
        clickRow(root, "晨光咖啡");
        assertTrue(picker.isFinishing());
        // The result-for-request record is still there because openPlacePicker only peeked at it;
        // taking it here sends the picker's result back to the page.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(texts(activity.findViewById(R.id.ugc_hot_location_title_container)).contains("晨光咖啡"));
        // The second open has the chosen shop among recent places and must still lay out its
        // search bar and list below them.
        UGCLocationListActivity again = openPlacePicker();
        awaitTrue(() -> texts(again.findViewById(R.id.recycle_mixc_home)).contains("悦读书店"));
        assertTrue(again.searchTitleBar.getHeight() > 0);
    }

    private UGCLocationListActivity openPlacePicker() {
        activity.findViewById(R.id.ugc_hot_location_title_container).performClick();
        // The picker is built from a peeked intent, so the page's pending request stays recorded
        // for the later receiveResult.
        return Robolectric.buildActivity(UGCLocationListActivity.class, shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** The post's event picker (/ugc/activities) lists the chosen mall's events (mixc.app.posts.eventTags) and returns the one tapped. */
    @Test
    public void eventPickerListsTheMallsEventsAndReturnsTheTappedOne() {
        // An event of another mall is seeded so the test can check that only the current mall's
        // events are listed.
        server.store().ugcEvents.put("UE8", Store.map("code", "UE8", "name", "滨江夜跑", "mallNo", "1102A002"));
        MallModel mall = new MallModel();
        mall.setMallCode("1102A001");
        BasePrefs.saveObject(app, "currentMallInfo", mall);
        // The picker is built without an intent; it reads the mall from the saved pref.
        UGCActivityListActivity picker = Robolectric.buildActivity(UGCActivityListActivity.class).setup().get();
        View root = picker.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("晒出你的周末好店"));
        assertFalse(texts(root).contains("滨江夜跑"));
        clickRow(root, "晒出你的周末好店");
        UGCActivityItemModel event = (UGCActivityItemModel) shadowOf(picker).getResultIntent().getSerializableExtra(PublishConstants.selectActivityKey);
        assertEquals("UE1", event.getCode());
    }

    /** The post's topic picker (/ugc/topicList, from the page's topic button) lists the topics (mixc.app.topics.selector) and returns the one tapped. */
    @Test
    public void topicPickerReturnsTheTappedTopic() {
        // A null selected topic means nothing is preselected.
        ARouter.newInstance().build("/ugc/topicList").withSerializable(PublishConstants.selectTopicKey, null).navigation(app);
        UGCTopicListActivity picker = Robolectric.buildActivity(UGCTopicListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = picker.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("周末探店"));
        clickRow(root, "周末探店");
        UGCTopicItemModel topic = (UGCTopicItemModel) shadowOf(picker).getResultIntent().getSerializableExtra(PublishConstants.tagItemsKey);
        assertEquals("T1", topic.getId());
    }

    /** The tag picker (/ugc/taglist) lists the brand tags (mixc.app.posts.tags); a tapped row is ticked. */
    @Test
    public void tagPickerTicksTheTappedTag() {
        // A brand tag is seeded with the same title as a shop so the test can find it in the tag
        // list.
        server.store().ugcBrands.put("BT9", Store.map("code", "BT9", "title", "悦读书店"));
        ARouter.newInstance().build("/ugc/taglist").withSerializable(PublishConstants.tagItemsKey, new ArrayList<>()).navigation(app);
        UGCTagListActivity picker = Robolectric.buildActivity(UGCTagListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = picker.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("悦读书店"));
        // findViewById takes the first row's container and checkbox.
        root.findViewById(R.id.item_ugc_hot_topic_container).performClick();
        assertTrue(((CheckBox) root.findViewById(R.id.item_ugc_hot_topic_check)).isChecked());
    }

    /** The shop search lists the mall's shops that match the words typed and returns the one tapped. */
    @Test
    public void shopSearchReturnsTheTappedShop() {
        MallModel mall = new MallModel();
        mall.setMallCode("1102A001");
        Intent intent = new Intent(app, SearchShopActivity.class).putExtra("mall_info", mall);
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class, intent).setup().get();
        View root = search.getWindow().getDecorView();
        // Typing into the title bar's edit text starts the search for the given mall.
        search.searchTitleBar.getEditTextView().setText("书店");
        awaitTrue(() -> texts(root).contains("悦读书店"));
        assertFalse(texts(root).contains("晨光咖啡"));
        clickRow(root, "悦读书店");
        UGCLocationItemModel shop = (UGCLocationItemModel) shadowOf(search).getResultIntent().getSerializableExtra("shop_info");
        // S1002 is the shop id of the row tapped.
        assertEquals("S1002", shop.getShopId());
    }

    /** The discount page (the other entry of the add-post dialog) opens with one blank row and sends nothing without a discount. */
    @Test
    public void aDiscountPostNeedsADiscount() {
        // Opened directly with a plain intent, the page starts with one blank discount row.
        UGCDiscountPubContentsActivity page = Robolectric.buildActivity(UGCDiscountPubContentsActivity.class,
                new Intent(app, UGCDiscountPubContentsActivity.class)).setup().get();
        assertEquals(1, page.discountView.getCacheModelList().size());
        page.titleInputView.setText("周末满减");
        // A title alone is not enough: submit shows the no-discount toast and the page stays open.
        page.findViewById(R.id.ugc_submit_to_pub).performClick();
        assertEquals(page.getString(R.string.ugc_pub_check_no_discount), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    /** The keyboard's done key on a discount row (it sends no key event) keeps the row as typed. */
    @Test
    public void keyboardDoneOnADiscountRowKeepsIt() {
        UGCDiscountPubContentsActivity page = Robolectric.buildActivity(UGCDiscountPubContentsActivity.class,
                new Intent(app, UGCDiscountPubContentsActivity.class)).setup().get();
        EditText row = page.findViewById(R.id.ugc_discount_tag_content);
        row.setText("满100减20");
        // onEditorAction is called directly with IME_ACTION_DONE, sending no key event, just as
        // the keyboard's done key does.
        row.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The row must survive with its typed content, so the count stays at 1.
        assertEquals(1, page.discountView.getCacheModelList().size());
        assertEquals("满100减20", page.discountView.getCacheModelList().get(0).getContent());
    }
}
