/*
 * Glue between a publish page's views and a CacheController that holds the publish request. Each
 * bind method stores its view where later updates need it and installs listeners. Those listeners
 * either write into pubPresenter's request and call refresh, or open a picker route with a request
 * code. The page must route onActivityResult to the matching on...Result method, which reads the
 * extra, updates the request and redraws the bound view. setPubPresenter and the matching bind
 * calls must run before any listener fires or result arrives, because these fields start null.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.cysalix.mixc.ugc.R;
import com.melretec.basecommonlib.model.ListItemModule;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.view.UGCPubActivityTagView;
import com.cysalix.mixc.ugc.view.UGCPubLocationView;
import com.cysalix.mixc.ugc.view.UGCPubTitleBar;
import com.cysalix.mixc.ugc.view.UgcPubBottomTagsContainerView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.GoodsModel;
import com.melretec.commonview.countNumEditText.CountNumEditTextView;
import com.melretec.commonview.itemEditView.ItemEditView;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;
import com.melretec.commonview.pictureView.ListPictureSelectView;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The two publish pages' shared form: binds the title bar, title, pictures, goods, place, topic and
 * event views to the presenter's request, opens the pickers and takes their results back.
 * Request codes: gallery 7, photo viewer 1003, place 1002, event 1005, topic 1006, goods 1007.
 */
public class UgcPubController {
    /**
     * Cap on recommended goods, used both as the edit view's maximum and as the goods picker's
     * select_max.
     */
    private static final int MAX_GOODS = 6;
    private final Activity activity;
    /**
     * Holds the publish request and draft state; every listener and result method dereferences it.
     */
    private CacheController pubPresenter;
    /**
     * Set by the bind methods; the update and result methods assume the matching bind has already
     * run.
     */
    private ListPictureSelectView pictureSelectView;
    private ItemEditView goodsEditView;
    private UGCPubLocationView locationView;
    private UGCPubActivityTagView activityTagView;
    private TextView topicTextView;

    public UgcPubController(Activity activity) {
        this.activity = activity;
    }

    public void setPubPresenter(CacheController pubPresenter) {
        this.pubPresenter = pubPresenter;
    }

    public void bindTitleBar(UGCPubTitleBar titleBar) {
        titleBar.setTitleBarListener(new UGCPubTitleBar.TitleBarListener() {
            @Override
            public void onBackClick() {
                // Back goes through confirmClose, so leaving with changes shows the leave dialog
                // first.
                confirmClose();
            }

            @Override
            public void onRightBarClick() {
                // The right bar button calls showLoading on the presenter and nothing else here.
                pubPresenter.showLoading();
            }
        });
    }

    public void bindTitleEditView(CountNumEditTextView titleView, int maxLength) {
        titleView.setMaxNum(maxLength);
        titleView.setEditTextViewListener(new CountNumEditTextView.TextCountListener() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change copies the whole text into the request's title and refreshes,
                // so the request always matches the field; the other text callbacks do nothing.
                pubPresenter.getPublishRequest().setTitle(s.toString());
                pubPresenter.refresh();
            }

            @Override
            public void onMaxExceeded() {
            }
        });
    }

    public void bindPictureSelectView(ListPictureSelectView view) {
        pictureSelectView = view;
        // The view starts with an empty picture list.
        view.setData(new ArrayList<CardPictureModel>());
        view.setPictureViewListener(new ListPictureSelectView.ListPictureViewListener() {
            @Override
            public void onDragStart() {
            }

            @Override
            public void onDragEnd() {
                // After a drag the presenter receives a copy of the new order, separate from the
                // view's own list object.
                pubPresenter.setPictures(new ArrayList<>(pictureSelectView.getRealPicList()));
            }

            @Override
            public void onItemSelected(CardPictureModel pictureModel) {
                // The trailing empty slot opens the multi-select gallery, answered in
                // onPhotoUrlsResult; any other picture opens the viewer, answered in
                // onPictureResult.
                if (pictureModel.isLastEmpty()) {
                    GalleryLauncher.startImageHomeForResult(activity, GalleryLauncher.TYPE_MULTI, GalleryLauncher.CUT_OFF, null);
                    return;
                }
                List<CardPictureModel> pictures = pictureSelectView.getRealPicList();
                // A copy of the real pictures is sent, with currentPicIdKey set to the tapped
                // picture's position; indexOf yields -1 if that model is not in the list.
                ARouter.newInstance().build("/ugc/pub/photos")
                        .withSerializable(PublishConstants.photoKey, new ArrayList<>(pictures))
                        .withInt(PublishConstants.currentPicIdKey, pictures.indexOf(pictureModel))
                        .setRequestCode(PublishConstants.REQUEST_CODE_1003)
                        .navigation(activity);
            }
        });
    }

    public ListPictureSelectView getPictureSelectView() {
        return pictureSelectView;
    }

    public void bindBottomTags(UgcPubBottomTagsContainerView container) {
        // The topic and goods tags are added first, and the event tag after them.
        bindBottomTagsNoActivity(container);
        container.addItemData(new UgcPubTagItem(R.drawable.icon_ugc_pub_activity, activity.getString(R.string.ugc_pub_tag_activity), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityPicker();
            }
        }));
    }

    public void bindBottomTagsNoActivity(UgcPubBottomTagsContainerView container) {
        container.addItemData(new UgcPubTagItem(R.mipmap.icon_ugc_pub_topic_tag_detail, activity.getString(R.string.ugc_pub_tag_topic), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopicPicker();
            }
        }));
        container.addItemData(new UgcPubTagItem(R.mipmap.icon_goods_recommend, activity.getString(R.string.ugc_pub_tag_goods), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsPicker();
            }
        }));
    }

    public void bindActivityTagView(UGCPubActivityTagView view) {
        activityTagView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event tag and the event item of the bottom tags open the same picker with
                // the current event.
                openActivityPicker();
            }
        });
    }

    /** Scrolling the form puts the keyboard away. */
    public void bindScrollView(NestedScrollView scrollView) {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                KeyboardUtils.hideSoftInput(v);
            }
        });
    }

    public void bindGoodsEditView(ItemEditView view) {
        goodsEditView = view;
        // Same limit as the goods picker's select_max.
        view.setMaxNum(MAX_GOODS);
        view.setItemEditListener(new ListItemListener() {
            @Override
            public void onListCleared() {
                // Clearing or removing in the view is mirrored into the request's goods list;
                // remove matches by equals, so it only takes out an entry equal to the removed
                // item.
                pubPresenter.getPublishRequest().getGoodsModels().clear();
            }

            @Override
            public void onItemAdded(ListItemModule listItemModule) {
                // Adding opens the goods picker, and onGoodsSelectResult appends what it returns.
                openGoodsPicker();
            }

            @Override
            public void onItemRemoved(ListItemModule listItemModule) {
                pubPresenter.getPublishRequest().getGoodsModels().remove(listItemModule);
            }
        });
    }

    public void bindLocationView(UGCPubLocationView view) {
        locationView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current place is passed to the place picker, whose answer comes back in
                // onLocationResult.
                ARouter.newInstance().build("/ugc/locations")
                        .withSerializable(PublishConstants.selectLocationKey, pubPresenter.getPublishRequest().getLocationModel())
                        .setRequestCode(PublishConstants.REQUEST_CODE_1002)
                        .navigation(activity);
            }
        });
    }

    public UGCPubLocationView getLocationView() {
        return locationView;
    }

    public void bindTopicTextView(TextView view) {
        topicTextView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopicPicker();
            }
        });
    }

    public void bindSelectedTextView(TextView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the same showLoading as the title bar's right button.
                pubPresenter.showLoading();
            }
        });
    }

    public void updateTopicTag(UGCTopicItemModel topic) {
        // A topic without a title counts as none: for example, a topic whose title is "" clears
        // the text and hides the view, just like a null topic.
        boolean shown = topic != null && !TextUtils.isEmpty(topic.getTitle());
        topicTextView.setText(shown ? activity.getString(R.string.ugc_pub_title_add_title_prefix, topic.getTitle()) : "");
        topicTextView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void updateActivityTag(UGCActivityItemModel activityItem) {
        // The item goes straight to the tag view, null included.
        activityTagView.setData(activityItem);
    }

    /** Leaving with changes asks whether to keep them as a draft. */
    public void confirmClose() {
        // With no changes the page finishes at once and no dialog is shown.
        if (!pubPresenter.hasChanges()) {
            activity.finish();
            return;
        }
        // The one-element array lets the anonymous listener reach the dialog it is passed into,
        // because a captured local must be effectively final and the dialog does not exist yet
        // when the listener is built.
        final UgcLeaveDialog[] dialog = new UgcLeaveDialog[1];
        dialog[0] = new UgcLeaveDialog(activity, new UgcLeaveDialog.LeaveDialogListener() {
            @Override
            public void onDiscard() {
                // Discard calls clearCache(true) before finishing, while save calls dismissLoading
                // and leaves the cache alone.
                pubPresenter.clearCache(true);
                dialog[0].dismiss();
                activity.finish();
            }

            @Override
            public void onSave() {
                pubPresenter.dismissLoading();
                dialog[0].dismiss();
                activity.finish();
            }
        });
        dialog[0].show();
    }

    /**
     * Returns the request's place after applying any result, so a cancelled result or one without
     * a place returns the earlier choice, which may be null.
     */
    public UGCLocationItemModel onLocationResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            UGCLocationItemModel location = (UGCLocationItemModel) data.getSerializableExtra(PublishConstants.selectLocationKey);
            if (location != null) {
                pubPresenter.getPublishRequest().setLocationModel(location);
                locationView.setChooseLocationView(location.getComplexName());
                pubPresenter.refresh();
            }
        }
        return pubPresenter.getPublishRequest().getLocationModel();
    }

    /** The gallery's local paths are added to the pictures. */
    public void onPhotoUrlsResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The paths are added to the existing pictures rather than replacing them, and the
        // presenter gets a new copy only when addPictures returns non-null.
        if (pictureSelectView.addPictures(data.getStringArrayListExtra(GalleryLauncher.KEY_PHOTO_URLS), false) != null) {
            pubPresenter.setPictures(new ArrayList<>(pictureSelectView.getRealPicList()));
        }
    }

    /** The photo viewer hands back what is left after deleting. */
    @SuppressWarnings("unchecked")
    public void onPictureResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The viewer's list replaces the view's data entirely; a missing extra leaves both the
        // view and the presenter unchanged.
        List<CardPictureModel> pictures = (List<CardPictureModel>) data.getSerializableExtra(PublishConstants.photoKey);
        if (pictures != null) {
            pictureSelectView.setData(pictures);
            pubPresenter.setPictures(new ArrayList<>(pictureSelectView.getRealPicList()));
        }
    }

    public void onTopicResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A result without the extra sets the topic to null, which also clears and hides the topic
        // text.
        UGCTopicItemModel topic = (UGCTopicItemModel) data.getSerializableExtra(PublishConstants.tagItemsKey);
        pubPresenter.getPublishRequest().setTopicItemModel(topic);
        updateTopicTag(topic);
        pubPresenter.refresh();
    }

    @SuppressWarnings("unchecked")
    public void onGoodsSelectResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Picked goods are appended to the request's goods, and the edit view is then reset from
        // that whole list.
        ArrayList<GoodsModel> picked = (ArrayList<GoodsModel>) data.getSerializableExtra("selected_list");
        if (picked != null) {
            pubPresenter.getPublishRequest().getGoodsModels().addAll(picked);
            goodsEditView.setData(pubPresenter.getPublishRequest().getGoodsModels());
        }
    }

    private void openTopicPicker() {
        // Each picker receives the request's current choice under its own key, and its request
        // code decides which result method the page calls.
        ARouter.newInstance().build("/ugc/topicList")
                .withSerializable(PublishConstants.selectTopicKey, pubPresenter.getPublishRequest().getTopicItemModel())
                .setRequestCode(PublishConstants.REQUEST_CODE_1006)
                .navigation(activity);
    }

    private void openActivityPicker() {
        ARouter.newInstance().build("/ugc/activities")
                .withSerializable(PublishConstants.selectActivityKey, pubPresenter.getPublishRequest().getActivityItemModel())
                .setRequestCode(PublishConstants.REQUEST_CODE_1005)
                .navigation(activity);
    }

    private void openGoodsPicker() {
        // The current goods go to the picker as filter_list, together with the same MAX_GOODS
        // limit as select_max.
        ARouter.newInstance().build("/ugc/select/goods")
                .withSerializable("filter_list", pubPresenter.getPublishRequest().getGoodsModels())
                .withInt("select_max", MAX_GOODS)
                .setRequestCode(PublishConstants.REQUEST_CODE_1007)
                .navigation(activity);
    }
}
