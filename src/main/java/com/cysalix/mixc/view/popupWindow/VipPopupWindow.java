package com.cysalix.mixc.view.popupWindow;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.CardType;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity presented as a dialog showing the user's membership card art, a message naming the card
 * type, and a pager of privilege icons with dot indicators. onCreate sets the layout, then
 * initView runs everything in order. It finds the views and fills mLists via initData before
 * attaching the adapter. It wires page changes to the indicators and the button to finish(). It
 * then sizes the window to full width and wrap-content height. Last, it picks the card art from
 * the stored user info.
 */
public class VipPopupWindow extends Activity {
    private ImageView mCardBg;

    private LinearLayout mLayoutPoint;

    private ViewPager mViewPager;

    private TextView mTvKnow;

    /**
     * Item count used by createPoint to size the indicator row, one dot per four items rounded up.
     */
    private int count = 1;

    private TextView mCardMessageTv;

    /**
     * Pairs a drawable resource id with a label for one privilege cell.
     */
    class Privilege {
        private int res;
        private String name;

        public Privilege(int res, String name) {
            this.res = res;
            this.name = name;
        }

        public int getRes() {
            return res;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Each inner list is one pager page; the adapter shows at most its first three entries.
     */
    private List<List<Privilege>> mLists = new ArrayList<List<Privilege>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_dialog);
        initView();
    }

    private void initListener() {
        mTvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipPopupWindow.this.finish();
            }
        });
    }

    public void initView() {
        mCardBg = (ImageView) findViewById(R.id.icon_card_bg);
        mLayoutPoint = (LinearLayout) findViewById(R.id.layout_point);
        mViewPager = (ViewPager) findViewById(R.id.vp_privilege);
        mTvKnow = (TextView) findViewById(R.id.tv_know);
        mCardMessageTv = (TextView) findViewById(R.id.tv_card_message);

        // Must run before setAdapter, since getCount reads mLists.size().
        initData();

        mViewPager.setAdapter(new MyPagerAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the indicator child at the selected position is enabled; indices 0 through
                // page count minus one are read from mLayoutPoint.
                for (int i = 0; i < mLists.size(); i++) {
                    if (i == position) {
                        mLayoutPoint.getChildAt(i).setEnabled(true);
                    } else {
                        mLayoutPoint.getChildAt(i).setEnabled(false);
                    }
                }

                mLayoutPoint.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initListener();

        // Applied after setContentView so the activity window spans the screen width and its
        // height wraps the content.
        Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        // A bound card's level selects its CardType; with no bound card the art and message fall
        // back to CardType.POINT.
        UserInfoModel mUserInfoModel = Prefs.getUserInfoModel(this);
        // 绑定过卡
        if (mUserInfoModel.getBindCard() != null) {
            CardType mCardType = CardType.getGenderTypeByType(mUserInfoModel.getBindCard().getCardLevel());
            mCardBg.setImageResource(mCardType.getWindowId());
            // The card type's value is substituted into the formatted vip_dialog_message string.
            mCardMessageTv.setText(getString(R.string.vip_dialog_message, mCardType.getValue()));
        } else {
            CardType mCardType = CardType.POINT;
            mCardBg.setImageResource(mCardType.getWindowId());
            mCardMessageTv.setText(getString(R.string.vip_dialog_message, mCardType.getValue()));
        }
    }

    public void initData() {
        List<Privilege> list = new ArrayList<Privilege>();
        List<Privilege> list2 = new ArrayList<Privilege>();
        List<Privilege> list3 = new ArrayList<Privilege>();
        // All three entries share one label; only the icon is later shown by the adapter.
        list.add(new Privilege(R.mipmap.gift, "停车优惠"));
        list.add(new Privilege(R.mipmap.park, "停车优惠"));
        list.add(new Privilege(R.mipmap.sofa, "停车优惠"));
        mLists.add(list);
    }

    public void createPoint() {

        int section;
        // Equivalent to ceil(count / 4): count=8 gives 2, count=9 gives (9-1)/4+1 = 3, count=1
        // gives 1.
        if (count % 4 == 0) {
            section = count / 4;
        } else {
            section = (count - count % 4) / 4 + 1;
        }

        // Dots are 5dp squares; from the second dot on, the params get a 5dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UITools.dip2px(this, 5),
                UITools.dip2px(this, 5));

        for (int x = 0; x < section; x++) {
            TextView textView = new TextView(this);
            // First dot starts enabled to match the pager's initial page 0.
            if (x == 0) {
                textView.setEnabled(true);
            } else {
                params.leftMargin = UITools.dip2px(this, 5);
                textView.setEnabled(false);
            }
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.shape_ring);
            mLayoutPoint.addView(textView);
        }
    }

    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // suffices.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without a parent and added to the container explicitly below.
            View privilege_view = LayoutInflater.from(VipPopupWindow.this).inflate(R.layout.vip_dialog_content, null);
            TextView tvPrivilege1 = (TextView) privilege_view.findViewById(R.id.tv_privilege1);
            TextView tvPrivilege2 = (TextView) privilege_view.findViewById(R.id.tv_privilege2);
            TextView tvPrivilege3 = (TextView) privilege_view.findViewById(R.id.tv_privilege3);

            // Icons are applied as top compound drawables to the three fixed cells; names are not
            // set, and entries past index 2 are ignored.
            List<Privilege> list = mLists.get(position);
            for (int i = 0; i < list.size(); i++) {
                Privilege mPrivilege = list.get(i);
                if (i == 0) {
                    tvPrivilege1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(mPrivilege.getRes()), null, null);
                } else if (i == 1) {
                    tvPrivilege2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(mPrivilege.getRes()), null, null);
                } else if (i == 2) {
                    tvPrivilege3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(mPrivilege.getRes()), null, null);
                }
            }

            container.addView(privilege_view);
            return privilege_view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

    }

}
