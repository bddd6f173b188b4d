/*
 * Hosts six order-list fragments in a ViewPager under a sliding tab strip, and opens on the tab
 * chosen by the "pageTag" string argument. On lazy load it binds the views and fills the fragments
 * list. It then attaches an adapter that reads that list, selects the starting tab and sends a
 * tracking event. The steps run in that order because the adapter needs the list and tab selection
 * needs an adapter in place. Pager position, list index and title index all refer to the same
 * page.
 */
package com.melretec.groupbuy.fragment;

import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.cysalix.mixc.CollectionPagerAdapter;
import com.cysalix.mixc.EventTracker;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.groupbuy.R;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderListFragment extends SimpleLazyLoadFragment {
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public static final String INDEX_KEY = "index";

    public BaseMultiplePurchaseOrderListActionFragment allOrdersFragment;
    public BaseMultiplePurchaseOrderListActionFragment waitReceiveFragment;
    public BaseMultiplePurchaseOrderListActionFragment refundFragment;
    public BaseMultiplePurchaseOrderListActionFragment waitConsumeFragment;
    public BaseMultiplePurchaseOrderListActionFragment waitGroupBuyFragment;
    public BaseMultiplePurchaseOrderListActionFragment waitPayFragment;

    public int selectedTab = -1;

    /**
     * The index in this list is the pager position, and it matches the titles array in
     * initViewPager; initFragments fills it.
     */
    public List<BaseMultiplePurchaseOrderListActionFragment> fragments = new ArrayList<>();
    @Override
    public String getPageId() {
        return "104200";
    }


    /**
     * Order matters: initViewPager uses the views bound by initViews and the list filled by
     * initFragments, and trackPageEnter moves the pager, so it must run after the adapter is set.
     */
    @Override
    public void lazyLoad() {
        initViews();
        initFragments();
        initViewPager();
        setPageChangeListener();
        trackPageEnter();
    }

    public final void trackPageEnter() {
        selectTabFromTag();
        EventTracker.onClickEvent(getContext(), getPageEventId());

    }

    /**
     * Maps the page tag to a tracking event id; for example tag 4 gives "4200009". Tag 5 yields
     * null, and a tag outside 0 to 5 yields the empty string.
     */
    public final String getPageEventId() {
        String eventId = "";
        int tag = getPageTag();
        if (tag == 1) {
            eventId = "4200001";
        } else if (tag == 2) {
            eventId = "4200002";
        } else if (tag == 4) {
            eventId = "4200009";
        } else if (tag == 5) {
            eventId = null;
        } else if (tag == 3) {
            eventId = "4200003";
        } else if (tag == 0) {
            eventId = "4200004";
        }
        return eventId;
    }


    /**
     * Maps the tag to a pager position in fragments order: 1 to wait-pay (0), 2 to wait-consume
     * (1), 5 to wait-receive (2), 4 to group-buy wait (3), 3 to refund (4), 0 to all orders (5).
     * Any other tag leaves the pager on its current page.
     */
    public final void selectTabFromTag() {
        int tag = getPageTag();
        if (tag == 1) {
            setCurrentPage(0);
        } else if (tag == 2) {
            setCurrentPage(1);

        } else if (tag == 5) {
            setCurrentPage(2);
        } else if (tag == 4) {
            setCurrentPage(3);
        } else if (tag == 3) {
            setCurrentPage(4);
        } else if (tag == 0) {
            setCurrentPage(5);

        }
    }

    /**
     * Reads "pageTag" as a decimal string. A missing bundle, missing key or empty value gives 0,
     * which selectTabFromTag turns into the all-orders tab. A non-numeric value makes
     * Integer.valueOf throw NumberFormatException.
     */
    public final int getPageTag() {
        BaseBundle bundle = getArguments();

        if (bundle != null && bundle.containsKey("pageTag")
                && !TextUtils.isEmpty(bundle.getString("pageTag"))) {
            return Integer.valueOf(bundle.getString("pageTag"));
        }
        return 0;
    }

    public final void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    public final void setPageChangeListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multiple_purchase_order_center;
    }

    public final void initViews() {
        viewPager = (ViewPager) $(R.id.vp_order);
        tabLayout = (SlidingTabLayout) $(R.id.oder_list_title_tab);
    }

    public final void initViewPager() {
        // With six pages, a limit of 6 keeps every order fragment alive while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(new CollectionPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // Titles follow the same order as the fragments list, so title i labels page i.
        String[] titles = {
                getString(R.string.gpgood_wait_pay),
                getString(R.string.gpgood_have_pay),
                getString(R.string.group_buying_wait_receive),
                getString(R.string.group_buying_wait_tag),
                getString(R.string.gpgood_order_exit),
                getString(R.string.exchange_record_all)};

        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setTextsize(12.0F);
    }

    /**
     * Creates new fragment instances and appends them; the add order fixes each fragment's
     * position, which selectTabFromTag and the titles array both rely on.
     */
    public final void initFragments() {
        waitPayFragment = new MultiplePurchaseOrderListWaitPayFragment();
        waitConsumeFragment = new MultiplePurchaseOrderListWaitConsumeFragment();
        waitReceiveFragment = new GroupBuyingOrderWaitReceiveFragment();
        waitGroupBuyFragment = new GroupBuyingOrderWaitFragment();
        refundFragment = new MultiplePurchaseOrderListRefundFragment();
        allOrdersFragment = new MultiplePurchaseOrderListAllFragment();

        fragments.add(waitPayFragment);
        fragments.add(waitConsumeFragment);
        fragments.add(waitReceiveFragment);
        fragments.add(waitGroupBuyFragment);
        fragments.add(refundFragment);
        fragments.add(allOrdersFragment);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
