/*
 * Shows a paged list of idea-class events, one IdeaClassFragment per category from the mall
 * service, under a tab title bar and a shared row of sort and shop-type filter controls. Every
 * filter or sort change is written into the activity's single orderModel and pushed to the
 * fragment on the current page. Switching pages copies that page's fragment model back into
 * orderModel and redraws the controls, so each tab keeps its own filters. Fragments are recreated
 * or found again by the tags saved in onSaveInstanceState, which needs savedState to be set before
 * initView runs.
 */
package com.melretec.mixcevent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.mixc.CollectionPagerAdapter;
import com.cysalix.mixc.MallService;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.smoothTitleView.SmoothTitleView;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.eventView.ArrowOrderView;
import com.melretec.mixcevent.eventView.TickSelectView;
import com.melretec.mixcevent.fragment.IdeaClassFragment;
import com.melretec.mixcevent.model.IdeaOrderModel;

import java.util.ArrayList;

/**
 * 创意课堂列表页
 */
public class IdeaClassActivity extends BaseActivity implements TickSelectView.OnSelectListener, ArrowOrderView.OnOrderChangeListener
{
    public static final String INDEX = "index";
    public static final String FRAGMENT_TAG = "fragment_tag";

    /**
     * Filter and sort state for the visible page only; its fields are overwritten on every page
     * change, and the object itself is handed to fragments by updateCurrentFragment.
     */
    public IdeaOrderModel orderModel = new IdeaOrderModel();

    public ArrayList<ModuleModel> categoryModels;

    public ArrayList<IdeaClassFragment> fragments;

    public ArrowOrderView timeOrderView;
    public ArrowOrderView pointOrderView;
    public ArrowOrderView moneyOrderView;
    public TickSelectView shopType1View;
    public TickSelectView shopType2View;
    public SmoothTitleView titleView;
    public ViewPager viewPager;

    /**
     * Holds the restore bundle only until createFragments has used it, then is cleared.
     */
    public Bundle savedState;

    public static void launch(Context context, int position)
    {
        Intent intent = new Intent(context, IdeaClassActivity.class);
        intent.putExtra(INDEX, position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_idea_class;
    }

    @Override
    public void initView()
    {
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        categoryModels = mallService.getModuleList();

        Intent intent = getIntent();
        int index = intent.getIntExtra(INDEX, 0);

        // Closes the page when there are no categories or the requested index is past the end of
        // the list, so none of the views are bound in that case.
        if (categoryModels == null || categoryModels.size() == 0 || index > categoryModels.size())
        {
            finish();
            return;
        }

        initTitleView(getString(R.string.idea_class_list_title), true, false);

        titleView = (SmoothTitleView) $(R.id.title_view);
        viewPager = (ViewPager) $(R.id.vp);
        timeOrderView = (ArrowOrderView) $(R.id.order_time);
        pointOrderView = (ArrowOrderView) $(R.id.order_point);
        moneyOrderView = (ArrowOrderView) $(R.id.order_money);
        shopType1View = (TickSelectView) $(R.id.shop_type_1);
        shopType2View = (TickSelectView) $(R.id.shop_type_2);


        timeOrderView.setOnOrderChangeListener(this);
        pointOrderView.setOnOrderChangeListener(this);
        moneyOrderView.setOnOrderChangeListener(this);
        shopType1View.setOnSelectListener(this);
        shopType2View.setOnSelectListener(this);

        timeOrderView.setText(getString(R.string.idea_class_category_time_tip));
        pointOrderView.setText(getString(R.string.idea_class_category_point_tip));
        moneyOrderView.setText(getString(R.string.idea_class_category_money_tip));
        shopType1View.setText(getString(R.string.idea_class_category_self_tip));
        shopType2View.setText(getString(R.string.idea_class_category_other_tip));

        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0 ; i < categoryModels.size(); i++)
        {
            titles.add(categoryModels.get(i).getName());
        }

        titleView.setTitles(titles);
        titleView.setupWithViewPager(viewPager);

        // Fragments must exist before the adapter is set below, because getCount and getItem read
        // the list directly.
        createFragments(savedState);
        // Cleared so a later call cannot look up fragment tags from an old restore.
        savedState = null;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int i)
            {
                // Fields are copied one by one rather than replacing orderModel, so the activity
                // keeps its own object and the fragment's model is not changed until a filter is
                // touched.
                IdeaOrderModel ideaOrderModel = fragments.get(i).getOrderModel();
                orderModel.mShopCategoryCode = ideaOrderModel.mShopCategoryCode;
                orderModel.mEventTimeOrder = ideaOrderModel.mEventTimeOrder;
                orderModel.mPointOrder = ideaOrderModel.mPointOrder;
                orderModel.mMoneyOrder = ideaOrderModel.mMoneyOrder;

                timeOrderView.setOrderType(orderModel.mEventTimeOrder);
                pointOrderView.setOrderType(orderModel.mPointOrder);
                moneyOrderView.setOrderType(orderModel.mMoneyOrder);
                // Shop category code "1" ticks the first shop-type view and "2" the second; null
                // leaves both unticked.
                shopType1View.setSelect("1".equals(orderModel.mShopCategoryCode));
                shopType2View.setSelect("2".equals(orderModel.mShopCategoryCode));
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });

        // A limit equal to the category count keeps every category page alive, so fragments in the
        // list are not dropped when off screen.
        viewPager.setOffscreenPageLimit(categoryModels.size());
        viewPager.setAdapter(new IdeaClassPagerAdapter(getSupportFragmentManager()));
        // Opens the tab given by the launch index, which defaults to 0.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setDeFaultBg(R.color.transparent, 2);

        // Stored before super.onCreate so that createFragments can read it if initView is run
        // during the base class's onCreate.
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        for (int i = 0; i < fragments.size(); i++) {
            // Saves each fragment's tag under "fragment_tag" plus its position, for example
            // "fragment_tag0", matching the keys createFragments reads.
            outState.putString(FRAGMENT_TAG + i, fragments.get(i).getTag());
        }
    }

    public final void createFragments(Bundle savedState){
        fragments = new ArrayList<>(4);
        final FragmentManager fm = getSupportFragmentManager();
        // Builds one fragment per category, in the same order as the titles, so page i always
        // shows category i.
        for (int i = 0; i < categoryModels.size(); i++) {
            IdeaClassFragment fragment = null;
            if (savedState != null) {
                final String tag = savedState.getString(FRAGMENT_TAG + i);
                fragment = (IdeaClassFragment) fm.findFragmentByTag(tag);
            }
            // A fragment is only built fresh when there is no saved bundle or no fragment with the
            // saved tag; a new one gets its category code as the "event_category" argument.
            if (fragment == null) {
                fragment = new IdeaClassFragment();
                Bundle bundle = new Bundle();
                bundle.putString("event_category", categoryModels.get(i).getCode());
                fragment.setArguments(bundle);
            }
            fragments.add(fragment);
        }
    }

    public final void updateCurrentFragment()
    {
        // Hands the shared orderModel to the fragment shown at the current page; other pages keep
        // their own models.
        fragments.get(viewPager.getCurrentItem()).setOrderModel(orderModel);
    }

    @Override
    public void onSelectChanged(TickSelectView view, boolean select)
    {
        // The two shop-type ticks exclude each other: choosing one clears the other, and unticking
        // sets the code to null, meaning no shop filter.
        if (shopType1View == view)
        {
            shopType2View.setSelect(false);
            orderModel.mShopCategoryCode = select ? "1" : null;
        }
        else
        {
            shopType1View.setSelect(false);
            orderModel.mShopCategoryCode = select ? "2" : null;
        }

        updateCurrentFragment();
    }

    @Override
    public void onOrderChanged(ArrowOrderView view, String orderType)
    {
        // Time order is independent, while point and money order exclude each other, for example
        // choosing a point order clears the money arrow with "" and sets mMoneyOrder to null.
        if (timeOrderView == view)
        {
            orderModel.mEventTimeOrder = orderType;
        }
        else if (pointOrderView == view)
        {
            moneyOrderView.setOrderType("");
            orderModel.mPointOrder = orderType;
            orderModel.mMoneyOrder = null;
        }
        else if (moneyOrderView == view)
        {
            pointOrderView.setOrderType("");
            orderModel.mMoneyOrder = orderType;
            orderModel.mPointOrder = null;
        }

        updateCurrentFragment();
    }


    /**
     * Contract for a page that owns its own filter model, read on page change and written on every
     * filter change.
     */
    public interface OrderModelHolder
    {
        IdeaOrderModel getOrderModel();

        void setOrderModel(IdeaOrderModel orderModel);
    }

    /**
     * Pages come straight from the fragments list, so the page count equals the number of
     * categories.
     */
    public class IdeaClassPagerAdapter extends CollectionPagerAdapter
    {

        public IdeaClassPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i)
        {
            return fragments.get(i);
        }

    }
}
