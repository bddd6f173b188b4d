/*
 * Wraps support menu items and submenus in platform MenuItem and SubMenu wrappers, keeping one
 * wrapper per support object in lazily created caches so repeated calls return the same wrapper.
 * Objects that are not support types pass through unwrapped. clearCache empties both caches, while
 * removeByGroupId and removeById drop cached item wrappers by the group or item id that each
 * wrapper reports.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapper {
    public ArrayMap2<SupportMenuItem, MenuItem> menuItemCache;
    public ArrayMap2<SupportSubMenu, SubMenu> subMenuCache;

    public final Context context;

    public MenuWrapper(final Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(final MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            // The caches stay null until the first support object is wrapped, which is why the
            // clear and remove methods check for null.
            if (this.menuItemCache == null) {
                this.menuItemCache = new ArrayMap2<>();
            }
            MenuItem wrappedItem = this.menuItemCache.get(menuItem);
            if (wrappedItem == null) {
                wrappedItem = new SupportMenuItemWrapper(this.context, (SupportMenuItem) menuItem);
                this.menuItemCache.put((SupportMenuItem) menuItem, wrappedItem);
            }
            return wrappedItem;
        }

        return menuItem;
    }

    public final SubMenu wrapSubMenu(final SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            if (this.subMenuCache == null) {
                this.subMenuCache = new ArrayMap2<>();
            }
            SubMenu wrappedMenu = this.subMenuCache.get(subMenu);
            if (wrappedMenu == null) {
                wrappedMenu = new SubMenuWrapper(this.context, (SupportSubMenu) subMenu);
                this.subMenuCache.put((SupportSubMenu) subMenu, wrappedMenu);
            }
            return wrappedMenu;
        }

        return subMenu;
    }

    public final void clearCache() {
        if (this.menuItemCache != null) {
            this.menuItemCache.clear();
        }

        if (this.subMenuCache != null) {
            this.subMenuCache.clear();
        }
    }

    public final void removeByGroupId(final int groupId) {
        if (this.menuItemCache == null) {
            return;
        }
        for (int i = 0; i < this.menuItemCache.size(); i++) {
            // After removeAt the next entry shifts into slot i, so i is stepped back to check it
            // again: with matching entries at 0 and 1, both are removed.
            final int currentGroupId = this.menuItemCache.valueAt(i).getGroupId();
            if (currentGroupId == groupId) {
                this.menuItemCache.removeAt(i);
                i--;
            }
        }
    }

    public final void removeById(final int id) {
        if (this.menuItemCache == null) {
            return;
        }
        for (int i = 0; i < this.menuItemCache.size(); i++) {
            if (this.menuItemCache.valueAt(i).getItemId() == id) {
                this.menuItemCache.removeAt(i);
                // Only the first wrapper with this id is removed.
                break;
            }
        }
    }
}
