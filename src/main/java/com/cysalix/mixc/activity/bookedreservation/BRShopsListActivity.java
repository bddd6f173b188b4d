/*
 * Lists shops page by page on top of BaseRvActivity, which receives the adapter and presenter from
 * getAdapter and getPresenter. Two header tabs, shop type and floor, each open one filter panel.
 * resetTabs collapses both before a tab opens and after any choice. Picking a cuisine or floor
 * stores its code, restarts paging at 1 and reloads, and doRefresh sends the page number with both
 * codes to the presenter. A shared LoadingView covers the loading, empty and error states, and
 * tapping a shop opens ShopDetailActivity with its id.
 */
package com.cysalix.mixc.activity.bookedreservation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.BRShopsListAdapter;
import com.cysalix.mixc.BRShopsListPresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.bookedreservation.view.CuisinesAndServiceRecyclerView;
import com.cysalix.mixc.activity.search.ShopDetailActivity;
import com.cysalix.mixc.baserv.BaseRvActivity;
import com.cysalix.mixc.model.BRBookInfoModel;
import com.cysalix.mixc.model.BRShopModel;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.view.typeRecyclerView.TypeRecyclerView;

import java.util.List;

public class BRShopsListActivity extends BaseRvActivity<BRShopModel, BRShopsListAdapter,
        BRShopsListPresenter> implements CuisinesAndServiceRecyclerView.CuisinesAndServiceClickListener
        ,TypeRecyclerView.TypeClickListener {

    private TypeRecyclerView typeRecycler;
    private CuisinesAndServiceRecyclerView cuisinesRecycler;
    private TextView allTypeText, allFloorText;
    private ImageView allTypeArrow, allFloorArrow;

    private LoadingView loadingView;

    /**
     * The same object getPresenter returns; the filter-list and selection calls use it, while
     * doRefresh goes through the base class field mBaseRvPresenter.
     */
    private BRShopsListPresenter presenter;

    /**
     * Filled once by loadFilterLists. The shop-type tab hands serviceList to cuisinesRecycler, and
     * the floor tab hands floorList to typeRecycler.
     */
    private List<ModuleModel> serviceList;
    private List<ModuleModel> floorList;
    /**
     * Both codes start as empty strings, are replaced when a filter item is picked, and go out
     * together on every refresh.
     */
    private String floorCode = "";
    private String cuisinesCode = "";
    /**
     * True after the shop-type tab opens and false after the floor tab opens; onTypeClick uses it
     * to decide which header and list a selection updates.
     */
    private boolean shopTypeMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brshops_list;
    }

    @Override
    protected void initView() {
        // The loading view and header widgets are bound before super.initView, so they are already
        // set if the base initialisation calls the overridden showLoadingView or hideLoadingView.
        initAdapter();
        super.initView();
    }

    /**
     * Builds three sample shops with different room, table and discount values. It then appends
     * them to mList in rotation four times.
     */
    private void initPresenter(){
        BRShopModel shop = new BRShopModel();
        BRBookInfoModel book = new BRBookInfoModel();
        book.setHasCompartment(1);
        book.setOrderTables(0);
        book.setWaitTables(2);
        shop.setBookInfo(book);
        shop.setShopName("测试");
        shop.setCuisines("粤菜");
        shop.setHasDiscountInfo(0);

        BRShopModel shop2 = new BRShopModel();
        BRBookInfoModel book2 = new BRBookInfoModel();
        book2.setHasCompartment(0);
        book2.setOrderTables(1);
        book2.setWaitTables(-1);
        shop2.setBookInfo(book2);
        shop2.setShopName("测试");
        shop2.setCuisines("粤菜");
        shop2.setHasDiscountInfo(1);

        BRShopModel shop3 = new BRShopModel();
        BRBookInfoModel book3 = new BRBookInfoModel();
        book3.setHasCompartment(1);
        book3.setOrderTables(-1);
        book3.setWaitTables(0);
        shop3.setBookInfo(book3);
        shop3.setShopName("测试");
        shop3.setCuisines("粤菜");
        shop3.setHasDiscountInfo(0);

        // Twelve entries but only three model instances, so a change to one shop's model shows in
        // every row that shares it.
        mList.add(shop);
        mList.add(shop2);
        mList.add(shop3);
        mList.add(shop);
        mList.add(shop2);
        mList.add(shop3);
        mList.add(shop);
        mList.add(shop2);
        mList.add(shop3);
        mList.add(shop);
        mList.add(shop2);
        mList.add(shop3);
    }

    // 绑定筛选控件并获取筛选数据
    @Override
    protected void initViews() {
        // Both filter lists come from presenter, so this relies on getPresenter having run first.
        bindFilterViews();
        loadFilterLists();
    }

    // 绑定加载视图和筛选栏控件
    private void initAdapter(){
        loadingView = (LoadingView) $(R.id.layout_loading);
        loadingView.setBG(getResources().getColor(R.color.transparent));
        loadingView.setReloadDataDelegate(this);

        allTypeText = (TextView) $(R.id.tv_shop_all_type);
        allFloorText = (TextView) $(R.id.tv_shop_all_floor);
        allTypeArrow = (ImageView) $(R.id.iv_all_type);
        allFloorArrow = (ImageView) $(R.id.iv_all_floor);
    }

    private void bindFilterViews(){
        typeRecycler = (TypeRecyclerView) $(R.id.view_type);
        typeRecycler.setTypeClickListener(this);
        cuisinesRecycler = (CuisinesAndServiceRecyclerView) $(R.id.view_cuisines);
        cuisinesRecycler.setCuisinesAndServiceClickListener(this);
    }

    private void loadFilterLists(){
        floorList = presenter.getFloorList();
        serviceList = presenter.getServiceList();
    }

    // 创建 Adapter
    @Override
    protected BRShopsListAdapter getAdapter() {
        return new BRShopsListAdapter(this, mList);
    }

    // 初始化 Presenter
    @Override
    protected BRShopsListPresenter getPresenter() {
        // Saving the instance before returning it gives the filter code a typed reference to the
        // presenter handed to the base class.
        presenter = new BRShopsListPresenter(this);
        return presenter;
    }

    // 刷新接口
    @Override
    protected void doRefresh(int curPageNum) {
        // The last picked cuisine and floor codes go with every page request, so filters stay
        // applied while paging.
        mBaseRvPresenter.loadShopList(curPageNum, cuisinesCode, floorCode);
    }

    // RecyclerView Item点击事件监听
    @Override
    protected void onRvItemClick(int pos, BRShopModel model) {
        // Only the shop id is passed on; ShopDetailActivity loads the rest itself.
        ShopDetailActivity.gotoShopDetailActivity(this, model.getShopId());
    }

    /**
     * 商铺类型 点击事件
     */
    public void onShopTypeClick(View v){
        // resetTabs first hides both panels; selectShopTypeTab then reveals only the cuisine
        // panel, which is given serviceList.
        resetTabs();
        selectShopTypeTab();
        cuisinesRecycler.setServiceList(serviceList);
    }

    /**
     * 楼层选择
     * */
    public void onFloorTypeClick(View view) {
        resetTabs();
        selectFloorTab();
        // Floor choices appear in typeRecycler, whose clicks come back through onTypeClick with
        // shopTypeMode now false.
        typeRecycler.setList(floorList);
    }

    /**
     * select shop type tab;
     * */
    private void selectShopTypeTab() {
        shopTypeMode = true;
        allTypeText.setSelected(true);
        allFloorText.setSelected(false);
        allTypeArrow.setImageResource(R.mipmap.icon_extend_up);
        allFloorArrow.setImageResource(R.mipmap.icon_extend_down);
        // Only one filter panel is visible at a time; the arrows point up on the open tab and down
        // on the other.
        typeRecycler.setVisibility(View.GONE);
        cuisinesRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * select floor tab;
     * */
    private void selectFloorTab() {
        shopTypeMode = false;
        allTypeText.setSelected(false);
        allFloorText.setSelected(true);
        allTypeArrow.setImageResource(R.mipmap.icon_extend_down);
        allFloorArrow.setImageResource(R.mipmap.icon_extend_up);
        typeRecycler.setVisibility(View.VISIBLE);
        cuisinesRecycler.setVisibility(View.GONE);
    }

    /**
     * reset tabs;
     * */
    private void resetTabs() {
        // Collapses both filter panels and returns both headers to the unselected, arrow-down
        // look. It runs before a tab opens and after every choice, so no panel stays open once a
        // filter is picked.
        cuisinesRecycler.setVisibility(View.GONE);
        typeRecycler.setVisibility(View.GONE);
        allFloorArrow.setImageResource(R.mipmap.icon_extend_down);
        allFloorText.setSelected(false);
        allTypeArrow.setImageResource(R.mipmap.icon_extend_down);
        allTypeText.setSelected(false);
    }

    /**
     * 显示Loading视图
     */
    @Override
    protected void showLoadingView() {
        loadingView.showLoadingView();
    }

    /**
     * 隐藏Loading视图
     */
    @Override
    protected void hideLoadingView() {
        loadingView.hideLoadingView();
    }

    /**
     * 当数据为空时显示数据为空的视图
     */
    @Override
    protected void showEmptyView(String emptyTip, int emptyDrawableResorceId){
        // Calls showLoadingView before asking the same LoadingView for its empty state;
        // showErrorView below follows the same order for the error state.
        showLoadingView();
        loadingView.showEmptyView(emptyTip, emptyDrawableResorceId);
    }

    /**
     * 当发生错误显示加载失败
     */
    @Override
    protected void showErrorView(String tipString, int tipIcon) {
        showLoadingView();
        loadingView.showErrorView(tipString, tipIcon);
    }

    /**
     * 当选择类型
     */
    @Override
    public void onTypeClick(String typeCode, String name) {
        // In shop-type mode only the header label and the selected mark in serviceList change.
        // floorCode is replaced only in floor mode, where updateSelectedItem marks the picked name
        // in floorList.
        if (shopTypeMode) {
            allTypeText.setText(name);
            presenter.updateSelectedItem(serviceList, name);
        } else {
            floorCode = typeCode;
            allFloorText.setText(name);
            presenter.updateSelectedItem(floorList, name);
        }
        resetTabs();

        // 加载筛选之后的店铺信息
        mPageNum = 1;
        // Paging is reset to 1 just before onReload, so the filtered list is fetched from its
        // first page.
        onReload();
    }

    @Override
    public void typeRecyclerViewVisible(int visibility) {
        // The reported visibility is not inspected; any such notice collapses both panels.
        resetTabs();
    }

    @Override
    public void onCuisinesTypeClick(String cuisinesCode, String cuisinesName) {
        // Stores the code that doRefresh sends, shows the cuisine name in the type header, closes
        // the panels and reloads from page 1.
        this.cuisinesCode = cuisinesCode;
        allTypeText.setText(cuisinesName);
        resetTabs();
        mPageNum = 1;
        onReload();
    }

}
