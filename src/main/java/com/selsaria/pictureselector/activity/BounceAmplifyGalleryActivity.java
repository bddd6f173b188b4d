/*
 * Shows a list of image paths from the launching intent in a swipeable pager, with a "current /
 * total" label that follows the selected page. initView runs in a fixed order: readIntentExtras
 * fills the fields, setupViews picks one of two layouts and builds the pager, and only then is the
 * start page applied. currentIndex is shared state: the page listener updates it, and both the
 * back result and the save action read it. Saving goes through a storage-permission check before
 * the current image is handed to ImageLoader.
 */
package com.selsaria.pictureselector.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.GalleryLauncher;
import com.melretec.basecommonlib.page.BaseActivity;
import com.cysalix.mixc.ZoomableImagePagerAdapter;
import com.selsaria.pictureselector.R;
import com.selsaria.pictureselector.model.PhotoParam;
import com.selsaria.pictureselector.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class BounceAmplifyGalleryActivity extends BaseActivity implements View.OnClickListener, PhotoActionDialog.OnSaveListener, View.OnLongClickListener {
    public static int requestCode = 101;
    public int defaultRequestCode = 101;

    public ZoomableImagePagerAdapter adapter;
    public TextView indexView;
    public ArrayList<String> imagePaths;
    public CustomViewPager viewPager;
    public int currentIndex = 0;
    public Class<?> resultClass;
    public RelativeLayout guideLayout;
    public boolean isSaveInProgress = false;
    public PhotoActionDialog actionDialog;
    public int mode;
    /**
     * Layout variant from the intent: 1 selects the white, top-bar layout in setupViews, and any
     * other value, including the default 0, selects the black, bottom-bar one.
     */
    public int layoutStyle = 0;
    /**
     * Read from the intent and passed unchanged to the pager adapter.
     */
    public PhotoParam photoParam;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery_v2;
    }

    @Override
    public void initView() {
        // Must run first, because setupViews builds the adapter from imagePaths and photoParam and
        // branches on layoutStyle.
        readIntentExtras();
        setupViews();
        // Has to follow setupViews, which is where guideLayout is looked up.
        hideGuide();

        viewPager.setCurrentItem(currentIndex);
        // Converts the 0-based pager index to the 1-based number shown, so a start index of 2
        // shows page 3.
        updateIndexText(currentIndex + 1);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        imagePaths = intent.getStringArrayListExtra(GalleryLauncher.KEY_IMAGES);
        currentIndex = intent.getIntExtra(GalleryLauncher.KEY_INDEX, 0);
        mode = intent.getIntExtra(GalleryLauncher.KEY_SAVE, 2);
        layoutStyle = intent.getIntExtra(GalleryLauncher.KEY_STYLE, 0);
        photoParam = (PhotoParam) intent.getSerializableExtra(GalleryLauncher.KEY_PHOTO_PARAM);

        // Without this extra, resultClass stays null and onBack finishes without setting a result.
        if (intent.hasExtra(GalleryLauncher.KEY_TARGET_CLASS)) {
            resultClass = (Class<?>) intent.getSerializableExtra(GalleryLauncher.KEY_TARGET_CLASS);
        }
    }

    public final void hideGuide() {
        guideLayout.setVisibility(View.GONE);
    }

    public final void setupViews() {
        // The two branches show different nav bars, so indexView is bound to the label inside
        // whichever bar is visible.
        if (layoutStyle != 1) {
            findViewById(R.id.root_parent).setBackgroundColor(Color.BLACK);
            findViewById(R.id.nav_top).setVisibility(View.GONE);
            findViewById(R.id.nav_bottom).setVisibility(View.VISIBLE);
            indexView = findViewById(R.id.bottom_image_index);
        } else {
            hideStatusBar();
            // Light status-bar mode keeps the status bar readable against the white background
            // this branch sets.
            StatusBarLightModeUtil.setStatusBarLightMode(getWindow(), true);
            findViewById(R.id.root_parent).setBackgroundColor(Color.WHITE);
            findViewById(R.id.nav_top).setVisibility(View.VISIBLE);
            findViewById(R.id.nav_bottom).setVisibility(View.GONE);
            findViewById(R.id.top_back).setOnClickListener(view -> onBackClick(view));
            indexView = findViewById(R.id.top_image_index);
        }

        guideLayout = findViewById(R.id.layout_guide_gallery);
        viewPager = findViewById(R.id.gallery_layout_pager);
        adapter = new ZoomableImagePagerAdapter(imagePaths, photoParam);
        // Tapping an image finishes the activity directly, so no RESULT_OK intent carrying the
        // index is set on this path, unlike back navigation.
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new BouncePageListener());
    }

    public final void closeActivity() {
        finish();
    }

    public final void updateIndexText(final int index) {
        // With exactly one image the counter is hidden, because "1 / 1" says nothing.
        if (imagePaths.size() == 1) {
            indexView.setVisibility(View.GONE);
        } else {
            indexView.setVisibility(View.VISIBLE);
            // Both numbers are passed as strings, e.g. index 3 of 7 images gives the arguments "3"
            // and "7" to the image_page_index format.
            indexView.setText(getResources().getString(R.string.image_page_index, String.valueOf(index), String.valueOf(imagePaths.size())));
        }
    }

    public class BouncePageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int page) {
            // Keeps currentIndex equal to the visible page, since onBack and saveCurrentImage both
            // read it.
            currentIndex = page;
            updateIndexText(currentIndex + 1);
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onClick(View view) {
        onBack();
    }

    /**
     * Shared by the system back key, onClick and the top back button. When a result class was
     * supplied, the caller receives the index of the page being viewed.
     */
    public void onBack() {
        if (resultClass != null) {
            Intent intent = new Intent(this, resultClass);
            intent.putExtra(GalleryLauncher.KEY_INDEX, currentIndex);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onLongClick(View view) {
        if (!isFinishing()) {
            // The dialog is created once and reused. Its path argument is empty because the save
            // that follows uses currentIndex, not the path.
            if (actionDialog == null) {
                actionDialog = new PhotoActionDialog(this, "", this);
            }
            if (!actionDialog.isShowing())
                actionDialog.show();
        }

        // Returning false reports the long click as not consumed.
        return false;
    }

    public void savaBitmap(View view) {
        checkPermissionThenSave();
    }

    public void saveCurrentImage() {
        // Guards against a stale index, so an index equal to or beyond the list size saves
        // nothing. Empty paths are skipped as well.
        if (currentIndex < imagePaths.size()) {
            String url = imagePaths.get(currentIndex);
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.newInstance(this).savaImage(this, url);
            }
        }
    }

    @Override
    public void onSave(final String path) {
        checkPermissionThenSave();
    }

    public final void checkPermissionThenSave() {
        // When the check fails, permission is requested through the inherited permissionChecker,
        // and the save runs only in onGrant.
        if (!McPermissionChecker.checkPermission(this, 2)) {
            // If the inherited checker is null, the save request ends here without a message.
            if (permissionChecker != null) {
                McPermissionChecker.CustomRequest request = new McPermissionChecker.CustomRequest();
                request.setInterceptTip(ResourceUtils.getString(R.string.permission_photo_sd));
                permissionChecker.requestStorage(request, null, new McPermissionChecker.RequestCallback() {
                    @Override
                    public void onDeny(int requestCode, McPermissionChecker.CallParam callParam, List<String> allow, List<String> forever) {
                        ToastUtils.toast(R.string.p_storage);
                    }

                    @Override
                    public void onGrant(int requestCode, McPermissionChecker.CallParam callParam) {
                        saveCurrentImage();
                    }
                });
            }
        } else {
            saveCurrentImage();
        }
    }

    private void onBackClick(View view) {
        onBack();
    }
}
