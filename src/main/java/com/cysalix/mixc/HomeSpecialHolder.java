/*
 * Builds the specials row: a title row with a more link, a horizontal list of the home data's
 * specials, and an over-scroll container. Releasing a pull on the container opens the special
 * list, as the more link does. The inner SpecialAdapter reads the holder's data field directly, so
 * bindData only notifies it. Each cell is built in code as a vertical layout holding a 150 by 84
 * dp picture over a one-line title. Each cell carries its special as the view tag for the click.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.main.R;
import com.melretec.main.fragment.homeview.HomeOverScrollViewContainer;
import com.melretec.main.fragment.homeview.VerticalTextView;
import com.melretec.main.model.HomeSpecialModel;

import java.util.List;

/**
 * Home row of the specials: a title, a horizontal list of special pictures and a "more" hint that
 * opens the special list when the list is pulled past its end.
 */
public class HomeSpecialHolder extends BaseHomeHolder<List<HomeSpecialModel>> {

    public TextView titleView;
    public TextView moreView;
    public RecyclerView specialList;
    public HomeOverScrollViewContainer scrollContainer;
    public VerticalTextView moreText;
    public SpecialAdapter adapter;

    public HomeSpecialHolder(View itemView, HomeView homeView) {
        super(itemView, homeView);
    }

    @Override
    public void initView() {
        super.initView();
        titleView = $(R.id.home_item_frag_title_left_name);
        moreView = $(R.id.home_item_frag_title_right_name);
        specialList = $(R.id.rv_special);
        scrollContainer = $(R.id.scroll_view);
        moreText = $(R.id.tv_more);
        titleView.setText(R.string.home_special_title);
        moreView.setText(R.string.home_special_more);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpecialList();
            }
        });
        specialList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new SpecialAdapter();
        specialList.setAdapter(adapter);
        // The release opens the same page as the more link, and the container's hint text is
        // passed to the vertical more text.
        scrollContainer.setOnReleaseListener(new HomeOverScrollViewContainer.OnReleaseListener() {
            @Override
            public void onRelease() {
                openSpecialList();
            }

            @Override
            public void onHintChanged(String text) {
                moreText.setText(text);
            }
        });
    }

    /**
     * This is called both from the more link and from the over-scroll release.
     */
    public void openSpecialList() {
        // "/special" is a fragment: it shows as a page in the proxy activity, as the scheme filter opens fragments
        ARouter.newInstance().build("/proxyFragmentActivity").withString("fragmentClassPath", "/special")
                .withBoolean("needTitle", true).navigation();
    }

    @Override
    public List<HomeSpecialModel> getModel() {
        return homeView.getData() == null ? null : homeView.getData().getSpecials();
    }

    @Override
    public void bindData() {
        adapter.notifyDataSetChanged();
    }

    /**
     * One picture with its title per special; a tap opens the special.
     */
    public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.SpecialViewHolder> {

        @Override
        public SpecialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cells are built in code with no layout file; the 10dp left padding spaces them
            // apart.
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(ScreenUtils.dp2px(10), 0, 0, 0);
            return new SpecialViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(SpecialViewHolder holder, int position) {
            HomeSpecialModel special = data.get(position);
            // The tag tells the click listener which special a cell shows. That listener is set
            // once when the cell is made, while the cell is reused for other positions.
            holder.itemView.setTag(special);
            loadImage(special.specialPic, holder.picView);
            holder.titleView.setText(special.specialTitle);
        }

        @Override
        public int getItemCount() {
            // The count is zero while the holder has no data, so the list is empty before the
            // first bind.
            return data == null ? 0 : data.size();
        }

        public class SpecialViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView picView;
            public TextView titleView;

            public SpecialViewHolder(LinearLayout layout) {
                super(layout);
                picView = new SimpleDraweeView(layout.getContext());
                // The title below the picture gets the same 150dp width and is kept to one line.
                layout.addView(picView, new LinearLayout.LayoutParams(ScreenUtils.dp2px(150), ScreenUtils.dp2px(84)));
                titleView = new TextView(layout.getContext());
                titleView.setMaxLines(1);
                layout.addView(titleView, new LinearLayout.LayoutParams(ScreenUtils.dp2px(150), LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeSpecialModel special = (HomeSpecialModel) v.getTag();
                        // pageType is passed as a string, with null as the third argument.
                        RouterNavigator.openSpecialPage(special.specialId, String.valueOf(special.pageType), null);
                    }
                });
            }
        }
    }
}
