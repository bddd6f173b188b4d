/*
 * Binds the activity_user_service layout to typed fields for its back view, feedback text and
 * service list. bind looks up each required child in turn and throws a NullPointerException
 * carrying the resource name of the first one absent; inflate creates the layout, attaches it when
 * asked, and then binds it.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;

public final class UserServiceBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView back;

	@NonNull
	public final TextView feedBack;

	@NonNull
	public final CustomRecyclerView userCenterService;

	public UserServiceBinding(@NonNull ConstraintLayout root, @NonNull ImageView back,
			@NonNull TextView feedBack, @NonNull CustomRecyclerView userCenterService) {
		this.root = root;
		this.back = back;
		this.feedBack = feedBack;
		this.userCenterService = userCenterService;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static UserServiceBinding bind(@NonNull View rootView) {
		// The last id assigned before a failed lookup is the one reported in the exception.
		int id;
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
			// The root is cast instead of looked up, so a root that is not a ConstraintLayout
			// throws ClassCastException.
			return new UserServiceBinding((ConstraintLayout) rootView, back, feedBack,
					userCenterService);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static UserServiceBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static UserServiceBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// parent only supplies layout parameters here; it must be non-null when attachToParent is
		// true, because addView is then called on it.
		View root = inflater.inflate(com.melretec.user.R.layout.activity_user_service, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
