/*
 * Shows post photos in a swipeable pager, with a position/total title and, unless read-only, a
 * delete button. readIntentData loads the picture list and start index from the intent, and
 * setupPager builds the matching list of image URLs that the pager shows. pictures and imageUrls
 * are kept index for index, so a delete removes the same position from both. The back key, the
 * back button and deleting the last photo all return the remaining pictures under photoKey with
 * RESULT_OK.
 */
package com.cysalix.mixc.ugc.activity;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.mixc.PublishConstants;
import com.cysalix.mixc.ZoomableImagePagerAdapter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.view.UGCPhotoListTitleBar;
import com.selsaria.pictureselector.view.CustomViewPager;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.commonview.pictureView.model.CardPictureModel;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/ugc/pub/photos")
public class UGCPhotoListViewActivity extends BaseActivity {
    public UGCPhotoListTitleBar titleBar;
    public List<CardPictureModel> pictures ;
    public CustomViewPager viewPager;
    public int currentIndex = 0;
    public ZoomableImagePagerAdapter pagerAdapter;
    public ArrayList<String> imageUrls=new ArrayList();
    /**
     * Set from readOnlyKey; true hides the delete button.
     */
    public boolean showDelete;
    public int  photoIndex;

    @Override
    public int getLayoutId() {
        return R.layout.layout_photo_ugc_list;
    }

    @Override
    public void initView() {
        titleBar = (UGCPhotoListTitleBar) $(R.id.ugc_photo_list_title_bar);
        viewPager = (CustomViewPager) $(R.id.ugc_photo_list_phtoto_banner);
        initListeners();
        readIntentData();
    }

    public final void initListeners() {
        titleBar.setTitleBarListener(new UGCPhotoListTitleBar.PhotoTitleBarListener() {
            @Override
            public void onBackClick() {
finishWithPhotos(new Intent());
            }

            @Override
            public void onDeleteClick() {

deleteCurrentPhoto();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) { currentIndex=position;
updateTitle();

            }
        });
    }

    /**
     * Shows a 1-based position, e.g. index 2 of 5 pictures gives 3/5; nothing changes while
     * pictures is null or empty.
     */
    public  void updateTitle(){

        if(pictures!=null&&!pictures.isEmpty()){
            StringBuilder  sb=new StringBuilder();
            sb.append( currentIndex+1);
            sb.append(  "/");
            sb.append(pictures.size());
            titleBar.setTitleText(  sb.toString() );
        }
    }

    /**
     * After a removal the index is clamped to the new last position: deleting index 4 of 5 leaves
     * 4 pictures and index 3. When the last picture goes, the title is left as it was and the
     * screen closes with the empty list.
     */
    public final void deleteCurrentPhoto() {
if(     !pictures.isEmpty()  ) { 
    pictures.remove(  currentIndex ); imageUrls.remove(currentIndex);
    pagerAdapter.notifyDataSetChanged();
    currentIndex = Math.min(currentIndex, pictures.size() - 1);
    viewPager.setCurrentItem(currentIndex);
    updateTitle(); }

if(pictures.isEmpty()){
    finishWithPhotos( new Intent() );
}

    }

    /**
     * Without a photo list extra, nothing is set up and pictures stays null. An out-of-range start
     * index falls back to 0, e.g. 7 with 3 pictures gives 0.
     */
    public final void readIntentData() {
List<CardPictureModel> list   = (List<CardPictureModel>) getIntent().getSerializableExtra(PublishConstants.photoKey);
if(list==null) {
    return;
}

        this.currentIndex = getIntent().getIntExtra(PublishConstants.currentPicIdKey,0);
if(currentIndex<0||currentIndex>=list.size()){
    currentIndex=0;
} 

this.pictures=list;
this.showDelete=   getIntent().getBooleanExtra(PublishConstants.readOnlyKey,false);
this.titleBar.setDeleteVisible(!this.showDelete);
setupPager();


    }

    /**
     * Returns pictures after any deletions; it is null if the intent carried no list.
     */
    public void finishWithPhotos( Intent intent ){
        intent.putExtra(PublishConstants.photoKey,(ArrayList)pictures);
        setResult(android.app.Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
finishWithPhotos( new Intent() );
    }

    public final void setupPager() {
for(     CardPictureModel m:this.pictures  ){
    // URLs are added in the same order as pictures so both lists share indices.
    this.imageUrls.add( m.getImageUrlWithFilePrefix() );
}
        this.pagerAdapter = new ZoomableImagePagerAdapter();
        this.pagerAdapter.setImages(this.imageUrls,  R.drawable.ic_camera, R.drawable.ic_launcher);

        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(this.currentIndex);
        updateTitle();
    }


}
