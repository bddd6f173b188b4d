package com.selsaria.pictureselector.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.GalleryLauncher;
import com.melretec.basecommonlib.page.BaseActivity;
import com.cysalix.mixc.GalleryPagerAdapter;
import com.selsaria.pictureselector.R;
import com.selsaria.pictureselector.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Same flow as the bounce gallery, but with a single fixed layout and the GalleryPagerAdapter.
 */
public class GalleryActivity extends BaseActivity implements View.OnClickListener, PhotoActionDialog.OnSaveListener, View.OnLongClickListener {
    public static int requestCode = 101;
    public int defaultRequestCode = 101;

    public GalleryPagerAdapter adapter;
    public TextView indexView;
    public ArrayList<String> imagePaths;
    public CustomViewPager viewPager;
    public int currentIndex = 0;
    public Class<?> resultClass;
    public RelativeLayout guideLayout;
    public boolean isSaveInProgress = false;
    public PhotoActionDialog actionDialog;
    /**
     * Read from the intent with a default of 2, the same default as the grid screen.
     */
    public int mode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    public void initView() {
        // Order matters: initViews needs imagePaths, and hideGuide needs guideLayout, which
        // initViews assigns.
        readIntentExtras();
        initViews();
        hideGuide();

        viewPager.setCurrentItem(currentIndex);
        // Shows the 1-based position, e.g. pager index 0 is shown as 1.
        updateIndexText(currentIndex + 1);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        imagePaths = intent.getStringArrayListExtra(GalleryLauncher.KEY_IMAGES);
        currentIndex = intent.getIntExtra(GalleryLauncher.KEY_INDEX, 0);
        mode = intent.getIntExtra(GalleryLauncher.KEY_SAVE, 2);
        // resultClass stays null unless the caller supplied it, and that decides whether onBack
        // returns a result.
        if (intent.hasExtra(GalleryLauncher.KEY_TARGET_CLASS)) {
            resultClass = (Class<?>) intent.getSerializableExtra(GalleryLauncher.KEY_TARGET_CLASS);
        }
    }

    public final void hideGuide() {
        guideLayout.setVisibility(View.GONE);
    }

    public final void initViews() {
        guideLayout = findViewById(R.id.layout_guide_gallery);
        viewPager = findViewById(R.id.gallery_layout_pager);
        // The activity is passed as the context and twice more. Because it implements
        // View.OnClickListener and View.OnLongClickListener, any click it receives ends in onBack
        // and any long click opens the action dialog.
        adapter = new GalleryPagerAdapter(this, imagePaths, this, this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new GalleryPageListener());
        // The layout's save button is hidden, and INVISIBLE keeps its space in the layout.
        findViewById(R.id.tv_sava).setVisibility(View.INVISIBLE);
        indexView = findViewById(R.id.tv_image_index);
    }

    public final void updateIndexText(final int index) {
        // With a single image the counter is hidden.
        if (imagePaths.size() == 1) {
            indexView.setVisibility(View.GONE);
        } else {
            indexView.setVisibility(View.VISIBLE);
            // The format gets int arguments here, e.g. index 4 of 9 images passes 4 and 9.
            indexView.setText(getResources().getString(R.string.image_page_index, index, imagePaths.size()));
        }
    }

    public class GalleryPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int page) {
            // currentIndex must follow the selected page, because onBack returns it and
            // saveCurrentImage uses it to pick the URL.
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

    public void onBack() {
        // Only when a result class was passed is a RESULT_OK intent carrying the current index
        // set. In every case the activity finishes.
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
            if (actionDialog == null) {
                // Built once on the first long press and reused afterwards. The empty path does
                // not matter, since onSave ignores it.
                actionDialog = new PhotoActionDialog(this, "", this);
            }
            if (!actionDialog.isShowing())
                actionDialog.show();
        }

        // False leaves the long click unconsumed.
        return false;
    }

    public void savaBitmap(View view) {
        checkPermissionThenSave();
    }

    public final void checkPermissionThenSave() {
        // Only when the check fails is permission requested. A denial shows a toast, and only a
        // grant leads to the save.
        if (!McPermissionChecker.checkPermission(this, 2)) {
            // With no inherited permissionChecker, nothing is saved and no feedback is shown.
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

    public void saveCurrentImage() {
        // The index must lie within the list, and an empty URL is skipped, so neither case reaches
        // ImageLoader.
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
}
