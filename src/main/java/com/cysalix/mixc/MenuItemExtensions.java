/*
 * Static helpers that forward a content description or tooltip text to a SupportMenuItem and
 * return whatever MenuItem that call returns, so calls can be chained.
 */
package com.cysalix.mixc;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MenuItemExtensions {
  @NonNull
  public static MenuItem setContentDescription(SupportMenuItem menuItem,
      @Nullable CharSequence contentDescription) {
    return menuItem.setContentDescription(contentDescription);
  }

  @NonNull
  public static MenuItem setTooltipText(SupportMenuItem menuItem,
      @Nullable CharSequence tooltipText) {
    return menuItem.setTooltipText(tooltipText);
  }
}
