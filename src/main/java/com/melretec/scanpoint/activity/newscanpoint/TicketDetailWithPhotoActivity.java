/*
 * Shows ticket photos in a swipeable pager, starting at the index passed in the Intent. When the
 * passed ticket model has an amount, sale time or shop name, it also opens a bottom dialog with
 * the ticket details. The dialog and the tv_ticket label take turns on screen: hiding the dialog
 * makes the label visible, and tapping the label reopens the dialog and hides the label.
 * loadIntentData has to run first, because the adapter and the dialog check read what it stores.
 */
package com.melretec.scanpoint.activity.newscanpoint;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ConfirmDialog;
import com.cysalix.mixc.GalleryLauncher;
import com.cysalix.mixc.GalleryPagerAdapter;
import com.cysalix.mixc.PointActivityNavigator;
import com.selsaria.pictureselector.view.CustomViewPager;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.model.PointTicketModel;

import java.util.ArrayList;

/**
 * 票据大图显示
 */
public class TicketDetailWithPhotoActivity extends BaseActivity implements View.OnLongClickListener, View.OnClickListener {

    /**
     * Page shown first; replaced by the Intent value, which also defaults to 0.
     */
    private int currentIndex = 0;
    private ArrayList<String> photoUrls;
    private PointTicketModel ticketModel;
    private ConfirmDialog ticketDialog;
    private TextView ticketView;
    private CustomViewPager viewPager;
    private GalleryPagerAdapter photoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_detail_with_photo;
    }

    @Override
    public void initView() {
        // Fills photoUrls, ticketModel and currentIndex before the adapter is built; the check
        // below dereferences ticketModel, so the Intent is expected to carry one.
        loadIntentData();
        ticketView = (TextView) $(R.id.tv_ticket);

        // The pager id comes from the picture-selector library's R class, not this module's.
        viewPager = (CustomViewPager) findViewById(com.selsaria.pictureselector.R.id.gallery_layout_pager);

        photoAdapter = new GalleryPagerAdapter(this, photoUrls, this, this);
        viewPager.setAdapter(photoAdapter);
        viewPager.setCurrentItem(currentIndex);

        // The dialog is built only when at least one of the three fields is non-empty; otherwise
        // ticketDialog stays null, which the null checks in the click and destroy handlers cover.
        if (!TextUtils.isEmpty(ticketModel.getAmountStr()) || !TextUtils.isEmpty(ticketModel.getSaleDateTime())
                || !TextUtils.isEmpty(ticketModel.getShopName())) {
            showTicketDialog();
        }
    }

    private void loadIntentData() {
        Intent data = getIntent();
        photoUrls = data.getStringArrayListExtra(GalleryLauncher.KEY_IMAGES);
        ticketModel = (PointTicketModel) data.getSerializableExtra(PointActivityNavigator.KEY_TICKET_MODEL);
        currentIndex = data.getIntExtra(GalleryLauncher.KEY_INDEX, 0);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Runs onBack and, if the dialog is up, dismisses it and restores the label.
     */
    public void onBackClick(View view) {
        onBack();
        if(ticketDialog != null && ticketDialog.isShowing()) {
            ticketView.setVisibility(View.VISIBLE);
            ticketDialog.dismiss();
        }
    }

    /**
     * Reopens the dialog only if it exists and is hidden, then hides the label in either case.
     */
    public void onTicketClick(View view) {
        if(ticketDialog !=null && !ticketDialog.isShowing()) {
            ticketDialog.show();
        }
        ticketView.setVisibility(View.GONE);
    }

    private void showTicketDialog() {
        // The confirm button is the dialog's hide action, so confirming dismisses the dialog and
        // brings the label back.
        ticketDialog = new ConfirmDialog(TicketDetailWithPhotoActivity.this, Gravity.BOTTOM, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                ticketDialog.dismiss();
                ticketView.setVisibility(View.VISIBLE);
            }
        });

        ticketDialog.setConfirmText(getString(R.string.ticket_hide));
        ticketDialog.setTitle(getString(R.string.ticket_detail));
        ticketDialog.setStyle(4);
        ticketDialog.setButtonHeight(ScreenUtils.dp2px(40.0f));
        ticketDialog.setTitleHeight(ScreenUtils.dp2px(56.0f));
        ticketDialog.setContentPadding(ScreenUtils.dp2px(15.0f));
        ticketDialog.setTicketModel(ticketModel);
        ticketDialog.show();
        // Registered after show() so that dismissals not made through the confirm button also make
        // the label visible again.
        ticketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ticketView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        
    }

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its activity window.
        if(ticketDialog !=null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
        super.onDestroy();
    }
}
