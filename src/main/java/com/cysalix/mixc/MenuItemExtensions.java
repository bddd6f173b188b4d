package com.cysalix.mixc;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

/**
 * Each helper calls the item's own setter and returns what that setter returns, so calls can be
 * chained.
 */
public final class MenuItemExtensions {
  @NonNull2
  public static MenuItem setContentDescription(SupportMenuItem $this$contentDescription,
      @Nullable3 CharSequence contentDescription) {
    return $this$contentDescription.setContentDescription(contentDescription);
  }

  @NonNull2
  public static MenuItem setTooltipText(SupportMenuItem $this$tooltipText,
      @Nullable3 CharSequence tooltipText) {
    return $this$tooltipText.setTooltipText(tooltipText);
  }
}
