/*
 * Drives the space page: it picks a container fragment and a floating buoy and pushes them into
 * the ImageHeaderView. The URL comes first from the mall service's "space" tab. When that is
 * empty, it comes from a space config taken from SpaceConfigRestful memory or the BasePrefs cache,
 * and in the cache-or-nothing case a network request is also sent. applyConfig stores the model
 * before showBuoy reads its container type, and containerUrl is shared state. That field both
 * picks the fragment and prevents rebuilding it when the tab URL is unchanged.
 */
package com.melretec.main.activity.space.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ImageHeaderView;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.ScrollListener;
import com.cysalix.mixc.WeChatProgramManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.TabThemeModel;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.activity.space.fragment.SpaceWebViewFragment;
import com.melretec.main.activity.space.model.SpaceBuoyModel;
import com.melretec.main.activity.space.model.SpaceConfigModel;
import com.melretec.main.restful.SpaceConfigRestful;

public class SpacePresenter extends BasePresenter<ImageHeaderView> {
    /**
     * Set only in applyConfig; showBuoy dereferences it, so it must be assigned before showBuoy
     * runs.
     */
    public SpaceConfigModel spaceConfigModel;
    public boolean buoyShown = false;
    /**
     * URL of the fragment currently set; starts empty so the first non-empty tab URL always
     * triggers a build.
     */
    public String containerUrl = "";
    /**
     * Passed to each SpaceWebViewFragment created for http(s) container URLs.
     */
    public ScrollListener scrollStateListener;

    public SpacePresenter(ImageHeaderView baseView, ScrollListener webViewScrollStateListener) {
        super(baseView);
        scrollStateListener = webViewScrollStateListener;
    }

    /**
     * Delegates to trackSpacePage, which sends the same two fixed strings whatever position is
     * passed.
     */
    public static void reportBuoyClick(SpacePresenter presenter, String position) {
        presenter.trackSpacePage(position);
    }

    /**
     * A non-empty tab URL replaces the fragment only when it differs from containerUrl, so
     * repeated calls with the same URL do nothing. An empty tab URL falls back to the config path
     * instead.
     */
    public void refreshContainer() {
        String spaceUrl = findSpaceTabUrl();
        if (!TextUtils.isEmpty(spaceUrl)) {
            if (!spaceUrl.equals(containerUrl)) {
                containerUrl = spaceUrl;
                getBaseView().setFragment(createContainerFragment());
            }
        } else {
            loadSpaceConfig();
        }
    }

    /**
     * Case-sensitive substring test: "a.gif" and "a.GIF" match, but "a.Gif" does not, and neither
     * does a URL without the extension.
     */
    public final boolean isGifUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return (url.contains(".GIF") || url.contains(".gif"));
    }

    public boolean isBuoyShown() {
        return buoyShown;
    }

    /**
     * Only acts when the buoy view is visible and its controller exposes an Animatable. In
     * practice that is the GIF case in showBuoy, where an animated controller is set.
     */
    public void controlBuoyAnimation(boolean isPlay) {
        SimpleDraweeView imageView = getBaseView().getImageView();
        if (imageView == null) {
            return;
        }
        if (imageView.getVisibility() == View.VISIBLE
                && imageView.getController() != null
                && imageView.getController().getAnimatable() != null) {
            if (isPlay) {
                imageView.getController().getAnimatable().start();
            } else {
                imageView.getController().getAnimatable().stop();
            }
        }
    }

    public final void trackSpacePage(String position) {
        EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.page_name_space),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.space_all_goods));
    }

    /**
     * A null config is ignored. Otherwise the order is: store the model, take its URL, show the
     * buoy, then always rebuild the fragment, even if the URL matches the current one.
     */
    public void applyConfig(SpaceConfigModel config) {
        if (config == null) {
            return;
        }
        spaceConfigModel = config;
        containerUrl = config.getSpaceContainerUrl();
        if (config.getBuoyInfo() != null) {
            showBuoy(config.getBuoyInfo());
        }
        getBaseView().setFragment(createContainerFragment());
    }

    /**
     * http and https URLs become a web view fragment. Any other non-empty string is resolved as an
     * ARouter route, and routing exceptions yield null. An empty URL also gives null, which is
     * then passed to setFragment.
     */
    public BaseFragment createContainerFragment() {
        if (TextUtils.isEmpty(containerUrl)) {
            return null;
        }
        if (URLUtil.isHttpUrl(containerUrl) || URLUtil.isHttpsUrl(containerUrl)) {
            return new SpaceWebViewFragment(containerUrl, false, scrollStateListener);
        }
        Object target = null;
        try {
            target = ARouter.newInstance().build(containerUrl).navigation();
        } catch (Exception ignored) {
        }
        return target != null ? (BaseFragment) target : null;
    }

    /**
     * Only issues the request; no response is handled in this class.
     */
    public void requestSpaceConfig() {
        SpaceConfigRestful.newInstance().getSpaceConfig();
    }

    /**
     * Scans every tab theme. If several tabs are named "space" with a URL, the last one wins; with
     * none, the result is "".
     */
    public String findSpaceTabUrl() {
        String spaceTabUrl = "";
        for (TabThemeModel tab : ((MallService) ARouter.newInstance()
                .findServiceByName("mallService")).getTabThemes()) {
            if (tab.getTabModuleName().equals("space") && !TextUtils.isEmpty(tab.getUrl())) {
                spaceTabUrl = tab.getUrl();
            }
        }
        return spaceTabUrl;
    }

    /**
     * The ECOM check runs before the view is touched. A null buoyInfo or a status other than
     * STATE_SHOW hides the view and clears buoyShown. GIF icons get an auto-playing Fresco
     * controller, while other icons go through loadImage.
     */
    public void showBuoy(SpaceBuoyModel buoyInfo) {
        String containerType = spaceConfigModel.getSpaceContainerType();
        if (!TextUtils.isEmpty(containerType) && containerType.equals(SpaceConfigModel.SPACE_TYPE_ECOM)) {
            return;
        }
        SimpleDraweeView buoyImageView = getBaseView().getImageView();
        if (buoyInfo != null && buoyInfo.getShowTimeStatus() == SpaceBuoyModel.STATE_SHOW) {
            buoyShown = true;
            buoyImageView.setVisibility(View.VISIBLE);
            if (isGifUrl(buoyInfo.getIconUrl())) {
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(buoyInfo.getIconUrl()))
                        .setAutoPlayAnimations(true)
                        .build();
                buoyImageView.setController(controller);
            } else {
                loadImage(buoyImageView, buoyInfo.getIconUrl());
            }
            buoyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buoyInfo.getBusinessType() == SpaceBuoyModel.TYPE_H5) {
                        PublicMethod.onCustomClick(BaseCommonLibApplication.getApp(), buoyInfo.getNativeUrl());
                    } else if (buoyInfo.getBusinessType() == SpaceBuoyModel.TYPE_WXA) {
                        new WeChatProgramManager().launchMiniProgram(BaseCommonLibApplication.getApp(), buoyInfo.getAppId(), buoyInfo.getNativeUrl());
                    }
                    // Reported after the open attempt, with an empty nativeUrl mapped to "".
                    SpacePresenter.reportBuoyClick(SpacePresenter.this, TextUtils.isEmpty(buoyInfo.getNativeUrl()) ? "" : buoyInfo.getNativeUrl());
                }
            });
        } else {
            buoyShown = false;
            buoyImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The in-memory model wins and no request is sent. Otherwise a cached copy is applied if
     * present, and a fresh request is always sent, so the page can show stale data first.
     */
    public final void loadSpaceConfig() {
        SpaceConfigModel configModel = SpaceConfigRestful.newInstance().getSpaceConfigModel();
        if (configModel != null) {
            applyConfig(configModel);
            return;
        }

        SpaceConfigModel cachedModel = BasePrefs.readObject(BaseCommonLibApplication.getApp(), SpaceConfigModel.NAME, SpaceConfigModel.class);
        if (cachedModel != null) {
            applyConfig(cachedModel);
        }

        requestSpaceConfig();
    }
}
