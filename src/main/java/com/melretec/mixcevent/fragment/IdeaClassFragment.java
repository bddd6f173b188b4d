/*
 * Shows a paged list of idea class events, which can be limited to a category taken from the
 * fragment arguments. Without a category it adds a header of four icons built from the mall
 * service's module list, and each icon opens IdeaClassActivity with its index. Sort and
 * shop-category choices live in orderModel. setOrderModel copies new choices into it and
 * refreshes, and loadPage sends them with the category to IdeaClassPresenter.
 */
package com.melretec.mixcevent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.IdeaClassAdapter;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.RouterNavigator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.activity.IdeaClassActivity;
import com.melretec.mixcevent.model.IdeaClassModel;
import com.melretec.mixcevent.model.IdeaOrderModel;
import com.melretec.mixcevent.presenter.IdeaClassPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：创意课列表
 *
 * @see IdeaClassAdapter
 * @see IdeaOrderModel
 * @see IdeaClassActivity
 * @see ModuleModel
 * @see ResizeOptions
 * @see IdeaClassModel
 */
@Router(path = "/event/idea")
public class IdeaClassFragment extends BaseRvFragment<IdeaClassModel, IdeaClassAdapter, IdeaClassPresenter>
        implements IdeaClassActivity.OrderModelHolder {

    public static final String CATEGORY_KEY = "event_category";
    public static final String CATEGORY_TYPE_ONE = "1";
    public static final String CATEGORY_TYPE_TWO = "2";

    /**
     * The three id arrays are read side by side: index i gives the image, text and background of
     * icon slot i, matching the four-slot view arrays below.
     */
    public static int[] ICON_IMAGE_IDS = {
            R.id.img_icon1, R.id.img_icon2, R.id.img_icon3, R.id.img_icon4
    };
    public static int[] ICON_TEXT_IDS = {
            R.id.tv_icon1, R.id.tv_icon2, R.id.tv_icon3, R.id.tv_icon4
    };
    public static int[] ICON_BG_IDS = {
            R.id.bg_icon1, R.id.bg_icon2, R.id.bg_icon3, R.id.bg_icon4
    };
    public String category;
    public View[] iconBgViews = new View[4];
    public SimpleDraweeView[] iconImages = new SimpleDraweeView[4];
    public TextView[] iconTexts = new TextView[4];
    public ResizeOptions iconResizeOptions;
    public ArrayList<ModuleModel> moduleList;
    /**
     * One shared instance for the fragment's lifetime. setOrderModel copies values into it rather
     * than replacing it, so any holder of getOrderModel's result keeps seeing current values.
     */
    public IdeaOrderModel orderModel = new IdeaOrderModel();

    @Override
    public IdeaClassPresenter createPresenter() {
        return new IdeaClassPresenter(this);
    }

    @Override
    public void initData() {
        initCategory();
        // Icons are decoded at 34dp square, converted to pixels for this screen.
        double single = 34f;
        iconResizeOptions = new ResizeOptions(ScreenUtils.dp2px((float)single), ScreenUtils.dp2px((float)single));
        // The module list is read only once here, so the header shows what the service held at
        // data setup. A null list leaves the icons as the layout defines them.
        moduleList = ((MallService) ARouter.newInstance().findServiceByName("mallService"))
                .getModuleList();
    }

    public final void initCategory() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            category = bundle.getString(CATEGORY_KEY);
        }
        // Set even when there are no arguments. In that case the category stays null and the
        // header view is shown.
        orderModel.mEventCategory = category;
    }


    @Override
    public void loadPage(int pageNum) {
        ((IdeaClassPresenter) presenter).requestPage(pageNum, category,
                orderModel.mShopCategoryCode, orderModel.mEventTimeOrder,
                orderModel.mPointOrder, orderModel.mMoneyOrder);
    }

    @Override
    public void onItemSelected(int position, IdeaClassModel model) {
        if (model != null) {
            RouterNavigator.openIdeaDetail(model.getEventId());
        }

    }

    @Override
    public View createHeaderView() {
        if (null == category) { //显示创意icon
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_idea_class_head, recyclerView, false);
            //icon
            for (int i = 0; i < ICON_IMAGE_IDS.length; i++) {
                iconImages[i] = headView.findViewById(ICON_IMAGE_IDS[i]);
                iconTexts[i] = headView.findViewById(ICON_TEXT_IDS[i]);
                iconBgViews[i] = headView.findViewById(ICON_BG_IDS[i]);
                // The slot index is stored as the tag so the shared click listener can tell the
                // slots apart.
                iconBgViews[i].setTag(i);
                iconBgViews[i].setOnClickListener(iconClickListener);
            }
            //数据加载，设置到View上
            if (null != moduleList) {
                // With two modules, for example, slots 0 and 1 show an icon and a name, while
                // slots 2 and 3 are made invisible but keep their layout space.
                for (int i = 0; i < 4; i++) {
                    if (i < moduleList.size()) {
                        ModuleModel moduleModel = moduleList.get(i);
                        iconImages[i].setVisibility(View.VISIBLE);
                        iconTexts[i].setVisibility(View.VISIBLE);
                        iconBgViews[i].setVisibility(View.VISIBLE);
                        ImageLoader.newInstance(getContext())
                                .setImage(iconImages[i], moduleModel.getIcon(), iconResizeOptions);
                        iconTexts[i].setText(moduleModel.getName());
                    } else {
                        iconImages[i].setVisibility(View.INVISIBLE);
                        iconTexts[i].setVisibility(View.INVISIBLE);
                        iconBgViews[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
            return headView;
        }
        return null;
    }

    public View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without a tag are ignored. The header backgrounds carry their slot index, 0 to
            // 3.
            if (null != v.getTag()) {
                int index = (int) v.getTag();
                IdeaClassActivity.launch(getContext(), index);
            }
        }
    };

    @Override
    public IdeaOrderModel getOrderModel() {
        return orderModel;
    }

    @Override
    public void setOrderModel(IdeaOrderModel orderModel) {
        // Only the sort and shop-category fields are copied. The category set from the arguments
        // stays unchanged.
        this.orderModel.mMoneyOrder = orderModel.mMoneyOrder;
        this.orderModel.mPointOrder = orderModel.mPointOrder;
        this.orderModel.mEventTimeOrder = orderModel.mEventTimeOrder;
        this.orderModel.mShopCategoryCode = orderModel.mShopCategoryCode;
        // Jumps to the top and shows the loading view, then refreshes with the new order settings.
        recyclerView.scrollToPosition(0);
        showLoadingView();
        onRefresh();

    }

    @Override
    public IdeaClassAdapter createAdapter() {
        return new IdeaClassAdapter(getContext(), items);
    }

    @Override
    public void initView() {
        super.initView();
        mDefaultBg = R.color.white;
        setLoadingViewBG(R.color.transparent);
    }

    @Override
    public void loadDataComplete(List<IdeaClassModel> data) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        hideLoadingView();
        // pageNum is taken from the page the presenter just loaded. Page 1 clears the old rows
        // first, then the data is added and pageNum moves to the next page. For example, loading
        // page 3 leaves pageNum at 4.
        if ((pageNum = presenter.getPageNum()) == 1) {
            items.clear();
        }
        adapter.addData(data, pageNum);
        pageNum++;
    }

    @Override
    public void loadDataEmpty() {
        super.loadDataEmpty();
        showEmptyView(getString(R.string.idea_class_list_empty_tip), R.mipmap.empty_idea_class_list);
    }
}
