/*
 * Binds the item_epd_divide layout. inflate creates the view tree, and bind finds the single
 * required child with id content, throwing a NullPointerException with that resource name when it
 * is absent. The root FrameLayout is exposed twice, as rootView and as contentContainer.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretec.eco.R;

public final class ItemEpdDivideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View content;

  @NonNull
  public final FrameLayout contentContainer;

  public ItemEpdDivideBinding(@NonNull FrameLayout rootView, @NonNull View content,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.content = content;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpdDivideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpdDivideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the returned binding always wraps the layout
    // root. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_epd_divide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpdDivideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Not searched for: the root itself is the container, so contentContainer and rootView are
      // the same object and no id check can fail here.
      FrameLayout contentContainer = (FrameLayout) rootView;

      return new ItemEpdDivideBinding((FrameLayout) rootView, content, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
