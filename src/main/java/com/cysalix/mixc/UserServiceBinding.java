package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;

/**
 * Binds the views of activity_user_service; the root must be a ConstraintLayout.
 */
public final class UserServiceBinding implements ViewBinding {
	@NonNull2
	public final ConstraintLayout root;

	@NonNull2
	public final ImageView back;

	@NonNull2
	public final TextView feedBack;

	@NonNull2
	public final CustomRecyclerView userCenterService;

	public UserServiceBinding(@NonNull2 ConstraintLayout root, @NonNull2 ImageView back,
			@NonNull2 TextView feedBack, @NonNull2 CustomRecyclerView userCenterService) {
		this.root = root;
		this.back = back;
		this.feedBack = feedBack;
		this.userCenterService = userCenterService;
	}

	@Override
	@NonNull2
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull2
	public static UserServiceBinding bind(@NonNull2 View rootView) {
		int id;
		// A null lookup breaks out with id set to that view, so the message names the first
		// missing one in the order back, feed_back, user_center_service.
		missingId: {
			id = com.melretec.user.R.id.back;
			ImageView back = ViewFinder.findChildView(rootView, id);
			if (back == null) {
				break missingId;
			}
			id = com.melretec.user.R.id.feed_back;
			TextView feedBack = ViewFinder.findChildView(rootView, id);
			if (feedBack == null) {
				break missingId;
			}
			id = com.melretec.user.R.id.user_center_service;
			CustomRecyclerView userCenterService = ViewFinder.findChildView(rootView, id);
			if (userCenterService == null) {
				break missingId;
			}
			// The root is cast, not looked up, so a different root type throws ClassCastException.
			return new UserServiceBinding((ConstraintLayout) rootView, back, feedBack,
					userCenterService);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull2
	public static UserServiceBinding inflate(@NonNull2 LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull2
	public static UserServiceBinding inflate(@NonNull2 LayoutInflater inflater,
			@Nullable3 ViewGroup parent, boolean attachToParent) {
		// The parent only supplies LayoutParams here; attaching happens below when asked.
		View root = inflater.inflate(com.melretec.user.R.layout.activity_user_service, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
