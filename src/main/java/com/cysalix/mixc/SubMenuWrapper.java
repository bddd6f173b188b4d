/*
 * Adapts a SupportSubMenu to the platform SubMenu interface on top of MenuWrapper2. Each header
 * and icon setter forwards to the wrapped submenu and returns this wrapper, so chained calls stay
 * on the platform-facing object. getItem passes the submenu's item through the inherited
 * wrapMenuItem.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.core.internal.view.SupportSubMenu;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class SubMenuWrapper extends MenuWrapper2 implements SubMenu {

  /**
   * Kept typed as SupportSubMenu so the submenu-specific calls can go straight to it, while the
   * superclass gets the same object.
   */
  public final SupportSubMenu subMenu;

  public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
    super(context, subMenu);
    this.subMenu = subMenu;
  }

  /**
   * Returning the wrapper rather than the wrapped submenu keeps callers from receiving the support
   * type.
   */
  @Override
  public SubMenu setHeaderTitle(int titleRes) {
    subMenu.setHeaderTitle(titleRes);
    return this;
  }

  @Override
  public SubMenu setHeaderTitle(CharSequence title) {
    subMenu.setHeaderTitle(title);
    return this;
  }

  @Override
  public SubMenu setHeaderIcon(int iconRes) {
    subMenu.setHeaderIcon(iconRes);
    return this;
  }

  @Override
  public SubMenu setHeaderIcon(Drawable icon) {
    subMenu.setHeaderIcon(icon);
    return this;
  }

  @Override
  public SubMenu setHeaderView(View view) {
    subMenu.setHeaderView(view);
    return this;
  }

  @Override
  public void clearHeader() {
    subMenu.clearHeader();
  }

  @Override
  public SubMenu setIcon(int iconRes) {
    subMenu.setIcon(iconRes);
    return this;
  }

  @Override
  public SubMenu setIcon(Drawable icon) {
    subMenu.setIcon(icon);
    return this;
  }

  /**
   * The raw support item is never handed out; it always goes through wrapMenuItem first.
   */
  @Override
  public MenuItem getItem() {
    return wrapMenuItem(subMenu.getItem());
  }
}
