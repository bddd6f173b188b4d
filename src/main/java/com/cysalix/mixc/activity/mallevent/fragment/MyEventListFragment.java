/*
 * Shows the user's signed-up events in a list built on the base recycler fragment. A boolean read
 * from the fragment arguments decides which list the presenter loads and which page id is
 * reported. Deletion goes through a second presenter. The adapter's delete action reaches
 * onDelete, which shows a progress dialog and starts the request. The result comes back through
 * deleteEventSuc or deleteEventFailed, and both close the dialog.
 */
package com.cysalix.mixc.activity.mallevent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cysalix.mixc.EventDeletePresenter;
import com.cysalix.mixc.MyEventListPresenter;
import com.cysalix.mixc.MyEventListView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.SignUpEventAdapter;
import com.cysalix.mixc.activity.mallevent.EventResultActivity;
import com.cysalix.mixc.baserv.BaseRvFragment;
import com.cysalix.mixc.restful.resultdata.SignUpEventResultData;

/**
 * 我的活动列表
 */
public class MyEventListFragment extends BaseRvFragment<SignUpEventResultData, SignUpEventAdapter, MyEventListPresenter>
        implements SignUpEventAdapter.OnEventDeleteListener, MyEventListView {
    /**
     * Argument key for the list mode. If the arguments or the key are missing, showAllEvents stays
     * true.
     */
    public static final String TYPE_ALL = "type_all";
    private boolean showAllEvents = true;
    private EventDeletePresenter deletePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            showAllEvents = bundle.getBoolean(TYPE_ALL, true);
        }
        // The delete presenter gets this fragment as its view, so its results arrive through the
        // deleteEventSuc and deleteEventFailed overrides below.
        deletePresenter = new EventDeletePresenter(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected SignUpEventAdapter getAdapter() {
        // Passing this as the delete listener routes the adapter's delete action to onDelete. The
        // adapter shares mList with the base class, so a row removed in deleteEventSuc disappears
        // once the adapter is notified.
        return new SignUpEventAdapter(getActivity(), mList, this);
    }

    @Override
    protected MyEventListPresenter getPresenter() {
        // The flag set in onCreate is handed to the presenter, which decides which events are
        // loaded.
        return new MyEventListPresenter(this, showAllEvents);
    }

    @Override
    protected void onRvItemClick(int pos, SignUpEventResultData data) {
        EventResultActivity.startEventResult(getActivity(), data);
    }

    @Override
    public void onDelete(SignUpEventResultData data) {
        showProgressDialog(R.string.my_event_list_deleting);
        deletePresenter.deleteEvent(data);
    }

    @Override
    public void deleteEventSuc(SignUpEventResultData data) {
        // Removes the row that was passed back from the delete request, then refreshes the adapter
        // and closes the dialog opened in onDelete.
        mList.remove(data);
        mAdapter.notifyDataSetChanged();
        hideProgressDialog();
    }

    @Override
    public void deleteEventFailed(String errorMsg) {
        hideProgressDialog();
        showToast(errorMsg);
    }

    @Override
    public void loadDataEmpty() {
        super.loadDataEmpty();
        Context context = getContext();
        // getString needs an attached fragment, so the empty view is only shown while a context is
        // available.
        if (context != null) {
            showEmptyView(getString(R.string.event_event_list_empty), R.mipmap.event_empty);
        }
    }

    @Override
    protected String getPageId() {
        // true maps to "104302" and false to "104301".
        return showAllEvents ? "104302" : "104301";
    }
}
