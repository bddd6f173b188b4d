/*
 * Loads the hobby-tag catalogue and submits the user's personal details together with the chosen
 * tags. The two requests are told apart by TYPE_TAGS_LIST and TYPE_COMMIT_INFO, which the
 * callbacks carry back so onSuccess and onFail can route to the matching view methods.
 * toChangedTagsModels turns server tag groups into selectable items that all start unselected, and
 * toHobbyTagsModels turns them back, keeping only the selected titles, which is the shape
 * commitUserInfo sends. A successful commit stores the returned user info locally before the view
 * is notified.
 */
package com.melretec.user.presenter;

import android.text.TextUtils;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.UserHobbyView;
import com.cysalix.mixc.UserInfoStorage;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.model.TagsTitleModel;
import com.melretec.user.model.UserHobbyTagsChangedModel;
import com.melretec.user.model.UserHobbyTagsModel;
import com.melretec.user.restful.UserCompleteInfoRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserHobbyPresenter extends BasePresenter<UserHobbyView> {

    /**
     * 加载爱好标签集合
     */
    public static final int TYPE_TAGS_LIST = 1;

    /**
     * 提交个人信息
     */
    public static final int TYPE_COMMIT_INFO = 2;

    public UserHobbyPresenter(UserHobbyView view) {
        super(view);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType error, int errorCode, String msg) {
        // A request code matching neither constant is ignored.
        if (requestCode == TYPE_TAGS_LIST) {
            getBaseView().onLoadTagsFail(msg);
        } else if (requestCode == TYPE_COMMIT_INFO) {
            getBaseView().onCommitInfoFail(msg);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        if (requestCode == TYPE_TAGS_LIST) {
            BaseRestfulListResultData<UserHobbyTagsModel> dataList = (BaseRestfulListResultData<UserHobbyTagsModel>) data;
            List<UserHobbyTagsModel> tagsList = dataList.getList();
            // A null or zero-length group list goes to the empty state.
            if (tagsList == null || tagsList.size() == 0) {
                getBaseView().onTagsEmpty();
            } else if (isTagsEmpty(tagsList)) { // 所有标签都没有值
                getBaseView().onTagsEmpty();
            } else {
                getBaseView().onTagsLoaded(tagsList);
            }
        } else if (requestCode == TYPE_COMMIT_INFO) {
            // The cast assumes the commit endpoint returns user info; it is stored before the view
            // hears of success, so the view can read the updated data.
            UserInfoResultData resultData = (UserInfoResultData) data;
            UserInfoStorage.saveUserInfo(BaseCommonLibApplication.getInstance(), resultData);
            getBaseView().onCommitInfoSuccess();
        }
    }

    /**
     * 判断标签集合是否都没有值
     */
    public boolean isTagsEmpty(List<UserHobbyTagsModel> list) {
        // An empty list counts as having no values.
        if (list.isEmpty()) {
            return true;
        }

        for (UserHobbyTagsModel model : list) {
            // A group counts as filled when its values are non-null and non-empty; for
            // [{values:null}, {values:[]}, {values:["a"]}] the loop returns false on the third
            // group.
            if (model.getValues() != null && model.getValues().size() > 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取标签集合
     */
    public void loadHobbyTags() {
        HashMap<String, String> params = new HashMap<>();
        UserCompleteInfoRestful service = createApi(UserCompleteInfoRestful.class);
        // ListDataCallBack carries TYPE_TAGS_LIST so the result reaches the tag branch of
        // onSuccess and onFail.
        service.getUserHobbyTagsList(
                getProtocolParams("v1/member/tags", params))
                .enqueue(new ListDataCallBack<>(TYPE_TAGS_LIST, this));
    }

    /**
     * 提交个人信息及爱好标签
     */
    public void commitUserInfo(String realname, String sex, String birthday, String prov, String city, String area, String detailAddress,
                                List<UserHobbyTagsModel> list) {
        // Values are Object because attributeTags is a list, so the map goes to buildSignedParams
        // rather than the string-only variant used elsewhere.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", realname);
        map.put("gender", sex);
        map.put("birthday", birthday);
        // Address fields are all-or-nothing: they are sent only when province, city, area and
        // detail address are all non-empty, so a missing area drops all four.
        if (!(TextUtils.isEmpty(prov) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area) || TextUtils.isEmpty(detailAddress))) {
            map.put("province", prov);
            map.put("city", city);
            map.put("area", area);
            map.put("address", detailAddress);
        }
        // A null list omits attributeTags; an empty list is still sent.
        if (list != null) {
            map.put("attributeTags", list);
        }
        UserCompleteInfoRestful service = createApi(UserCompleteInfoRestful.class);
        service.commitUserInfo(
                ApiRequestParams.buildSignedParams("v1/member/improvePersonalInfo", map))
                .enqueue(new BaseCallback<>(TYPE_COMMIT_INFO, this));
    }

    /**
     * Expects a non-null list; each group's null or empty type and typeName become "".
     */
    public List<UserHobbyTagsChangedModel> toChangedTagsModels(List<UserHobbyTagsModel> list) {
        List<UserHobbyTagsChangedModel> changedModels = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            UserHobbyTagsModel tagsModel = list.get(i);
            UserHobbyTagsChangedModel changedModel = new UserHobbyTagsChangedModel();
            changedModel.setType(TextUtils.isEmpty(tagsModel.getType()) ? "" : tagsModel.getType());
            changedModel.setTypeName(TextUtils.isEmpty(tagsModel.getTypeName()) ? "" : tagsModel.getTypeName());

            List<TagsTitleModel> titleModelList = new ArrayList<>();
            // A group with null values keeps its values unset rather than getting an empty list;
            // toHobbyTagsModels keeps the same distinction.
            if(tagsModel.getValues() != null){
                List<String> values = tagsModel.getValues();
                for(String str : values){
                    TagsTitleModel titleModel = new TagsTitleModel();
                    titleModel.setTitle(str);
                    // Every item starts unselected, so selections are not carried over from an
                    // earlier list.
                    titleModel.setSelected(false);
                    titleModelList.add(titleModel);
                }
                changedModel.setValues(titleModelList);
            }
            changedModels.add(changedModel);
        }

        return changedModels;
    }

    /**
     * Keeps only selected titles: for a(selected), b, c(selected) the group's values become ["a",
     * "c"].
     */
    public List<UserHobbyTagsModel> toHobbyTagsModels(List<UserHobbyTagsChangedModel> list) {
        List<UserHobbyTagsModel> tagsModelList = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            UserHobbyTagsChangedModel changedModel = list.get(i);
            UserHobbyTagsModel tagsModel = new UserHobbyTagsModel();
            tagsModel.setType(TextUtils.isEmpty(changedModel.getType()) ? "" : changedModel.getType());
            tagsModel.setTypeName(TextUtils.isEmpty(changedModel.getTypeName()) ? "" : changedModel.getTypeName());

            List<String> nameList = new ArrayList<>();
            if(changedModel.getValues() != null){
                List<TagsTitleModel> titleModels = changedModel.getValues();
                for(TagsTitleModel model : titleModels){
                    if(model.isSelected()){
                        nameList.add(model.getTitle());
                    }
                }
                // A group with values but nothing selected still gets an empty list and stays in
                // the result.
                tagsModel.setValues(nameList);
            }

            tagsModelList.add(tagsModel);
        }

        return tagsModelList;
    }
}
