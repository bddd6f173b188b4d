/*
 * Shows the details of one store. The POI arrives as JSON in the "poi" extra, and the screen
 * closes if parsing yields nothing. initView must run before the store request so that the
 * asynchronous callback can fill the description, banner pages, logo, address and phone. The
 * callback also rebuilds the POI from the returned store, and that POI is what the location button
 * sends to the AR navigation screen. The phone button opens the dialer with the shown number, and
 * the more button toggles the description between two lines and full length.
 */
package com.veltara.mapkit;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.mixc.BannerImageItem;
import androidx.viewpager.widget.PagerAdapter;
import com.cysalix.mixc.ShopDetailHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.view.MyViewPager;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.model.Store;
import com.jalbemex.common.utils.RMConfig;
import com.jalbemex.core.model.RMStoreDetail;
import com.jalbemex.net.RMStoreDetailUtil;
import com.jalbemex.net.ifs.OnStoreDetailsFetchedListener;
import com.solrotro.libnar.ArHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class MapKitDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private SimpleDraweeView logoView;
    private TextView titleText;
    private TextView detailText;
    private TextView moreButton;
    private TextView addressText;
    private TextView locationGoButton;
    private TextView phoneText;
    private TextView phoneGoButton;
    private MyViewPager bannerPager;
    /**
     * Created in initView; it holds its own copy of the banner items.
     */
    private BannerPagerAdapter bannerAdapter;
    private List<DetailBannerItem> bannerItems = new ArrayList<>();
    /**
     * True while the description is shown at full length; each tap on the more button flips it.
     */
    private boolean expanded = false;

    private int currentPage = 0;
    private String mapKey;
    private String buildId;
    private String floor;
    private POI poi;
    private ShopDetailHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapkit_a_shop_lay);

        String action = getIntent().getStringExtra("action");
        //poi转换json传递
        String poiJson = getIntent().getStringExtra("poi");//for JSON
        POI parsedPoi = null;
        // A missing "poi" extra and a parse that yields null both end at the same finish below.
        if (poiJson != null) {
            parsedPoi = com.jalbemex.common.model.POI.fromJson(poiJson);
        }
        if (parsedPoi == null) {
            finish();
            return;
        }

        // Building and floor come from the parsed POI before any network data arrives.
        buildId = parsedPoi.getBuildId();
        floor = parsedPoi.getFloor();
        this.poi = parsedPoi;

        initView();

        mapKey = RMConfig.getMetaData(this, "RTMAP_KEY");
        // Started after initView because the callback writes to the views.
        RMStoreDetailUtil.fetch(mapKey, parsedPoi, new OnStoreDetailsFetchedListener() {
            @Override
            public void onFetched(RMStoreDetail detail) {
                // A failed or empty response leaves the layout defaults and the POI from the
                // intent in place.
                if (detail == null || detail.getError_code() != 0) {
                    return;
                }
                Store store = detail.getStore();
                if (store == null) {
                    return;
                }
                // Replaces the intent POI, so later taps on the location button navigate with the
                // store's building, floor and coordinates.
                poi = new POI(store.getBuildId(), store.getFloor(), store.getPoiNO(), store.getName(), store.getX(), store.getY());
                String storeDesc = store.getDesc();
                // Each text field is overwritten only when the store value is non-empty, so blank
                // values keep whatever the layout shows.
                if (storeDesc != null && !TextUtils.isEmpty(storeDesc)) {
                    detailText.setText(storeDesc);
                }

                String[] banners = store.getFocusPictures();

                // Clearing the activity list does not touch the pager, because setItems copies the
                // items into the adapter's own list.
                bannerItems.clear();
                BannerImageItem item;
                // One banner page per focus picture URL, in the order returned.
                for (int i = 0; i < banners.length; i++) {
                    item = new BannerImageItem(MapKitDetailActivity.this);
                    item.setImageUrl(banners[i]);
                    bannerItems.add(item);
                }

                bannerAdapter.setItems(bannerItems);

                String storeLogo = store.getLogoImage();
                if (storeLogo != null && !TextUtils.isEmpty(storeLogo)) {
                    logoView.setImageURI(storeLogo);
                }

                String businessAddress = store.getBusinessAddress();
                if (businessAddress != null && !TextUtils.isEmpty(businessAddress)) {
                    addressText.setText(businessAddress);
                }

                String businessPhone = store.getBusinessPhone();
                if (businessPhone != null && !TextUtils.isEmpty(businessPhone)) {
                    phoneText.setText(businessPhone);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter intentFilter = new IntentFilter();
    }


    /**
     * Each page's view is owned by its item and built once; the pager only adds and removes that
     * view.
     */
    class BannerPagerAdapter extends PagerAdapter{

        private List<DetailBannerItem> items = new ArrayList<>();

        private int cachedCount = 0;

        public void setItems(List<DetailBannerItem> items) {
            this.items.clear();
            this.items.addAll(items);

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity.
            DetailBannerItem item = items.get(position);
            View view = item.view;
            item.bind();
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Whenever there is at least one page, every page reports POSITION_NONE, so
            // notifyDataSetChanged after setItems makes the pager drop and re-create all pages
            // instead of keeping old ones. With no pages it defers to the default.
            int count = getCount();
            cachedCount = count;
            if (count > 0) {
                count = count - 1;
                cachedCount = count;
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }
    }

    private void initView() {
        bannerPager = (MyViewPager) findViewById(R.id.vp_banner);
        backButton = (ImageView) findViewById(R.id.iv_goback);
        logoView = (SimpleDraweeView) findViewById(R.id.iv_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        detailText = (TextView) findViewById(R.id.tv_detail);
        moreButton = (TextView) findViewById(R.id.tv_more);

        addressText = (TextView) findViewById(R.id.tv_location);
        locationGoButton = (TextView) findViewById(R.id.tv_location_go);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        phoneGoButton = (TextView) findViewById(R.id.tv_phone_go);

        titleText.setText(R.string.lib_mapkit_shop_info);
        // Reads the line limit set in the layout; the more button shows only when that limit is
        // two or more.
        int maxLines = TextViewCompat.getMaxLines(detailText);
        if (maxLines >= 2) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        locationGoButton.setOnClickListener(this);
        phoneGoButton.setOnClickListener(this);

        bannerAdapter = new BannerPagerAdapter();
        bannerPager.setAdapter(bannerAdapter);

        // The helper is created only once, even if initView runs again.
        if (helper == null) {
            helper = new ShopDetailHelper(this);
        }

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Records the selected banner page.
                currentPage = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_goback) {
            finish();
        } else if (viewId == R.id.tv_more) {
            // Collapsing returns to two lines; expanding uses a limit of 1000 lines to show the
            // whole description.
            if (expanded) {
                detailText.setMaxLines(2);
                moreButton.setText(R.string.lib_mapkit_more);
            } else {
                detailText.setMaxLines(1000);
                moreButton.setText(R.string.lib_mapkit_less);
            }
            expanded = !expanded;
        } else if (viewId == R.id.tv_location_go) {
            Intent intent = new Intent(this, ArHomeActivity.class);
            // Sends the current POI as the route end, along with its building and floor.
            intent.putExtra("buildId", poi.getBuildId());
            intent.putExtra("floor", poi.getFloor());
            intent.putExtra("end", poi);
            startActivity(intent);
        } else if (viewId == R.id.tv_phone_go) {
            // Uses whatever the phone field shows: the store phone once it has loaded, the layout
            // text before that.
            String phone = phoneText.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                dialPhone(phone);
            }
        }
    }

    /**
     * 播打电话号码
     */
    private void dialPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
