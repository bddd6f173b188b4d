/*
 * Binds the malls footer layout, a RelativeLayout root with one text view. inflate creates the
 * tree, optionally adds it to parent, and passes it to bind. bind finds the text view by id and
 * throws a NullPointerException naming the resource when that view is absent.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MallsFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView mallsWaitOpenText;

  public MallsFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mallsWaitOpenText) {
    this.rootView = rootView;
    this.mallsWaitOpenText = mallsWaitOpenText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout parameters come from parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(com.melretec.main.R.layout.view_malls_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallsFooterBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the labeled block exits early only when that text view is
    // missing, leaving its id for the message.
    missingId: {
      id = com.melretec.main.R.id.tv_malls_wait_open;
      TextView mallsWaitOpenText = (TextView) ViewFinder.findChildView(rootView, id);
      if (mallsWaitOpenText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new MallsFooterBinding((RelativeLayout) rootView, mallsWaitOpenText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
