package com.cysalix.mixc;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each helper calls the item's own setter and returns what that setter returns, so calls can be
 * chained.
 */
public final class MenuItemExtensions {
  @NonNull
  public static MenuItem setContentDescription(SupportMenuItem $this$contentDescription,
      @Nullable CharSequence contentDescription) {
    return $this$contentDescription.setContentDescription(contentDescription);
  }

  @NonNull
  public static MenuItem setTooltipText(SupportMenuItem $this$tooltipText,
      @Nullable CharSequence tooltipText) {
    return $this$tooltipText.setTooltipText(tooltipText);
  }
}
