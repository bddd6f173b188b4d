/*
 * Extends SpinnerAdapter with a getter and a setter for the theme used by drop-down views, and
 * supplies DropDownHelper to back them. The helper keeps a plain inflater for its context and an
 * optional drop-down inflater. setDropDownTheme decides which inflater drop-down views use, and
 * getDropDownInflater falls back to the plain one while none is set.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.SpinnerAdapter;

/**
 * 下拉列表适配器接口，扩展了SpinnerAdapter，添加了对下拉视图主题的支持
 */
public interface DropDownAdapter extends SpinnerAdapter {

    /**
     * 获取下拉视图的主题资源
     *
     * @return 返回主题，未设置时返回null
     */
    @MaybeNull
    Resources.Theme getDropDownViewTheme();

    /**
     * 设置下拉视图的主题资源
     *
     * @param theme 要设置的主题资源，可以为null以使用默认主题
     */
    void setDropDownViewTheme(@MaybeNull Resources.Theme theme);

    /**
     * 用于获取当前用于下拉视图的布局渲染器的辅助类，并设置主题。在实现
     * {@link DropDownAdapter}时使用。
     */
    final class DropDownHelper {
        public final Context mContext;
        /**
         * Null means no drop-down theme is set. Otherwise it holds either mInflater itself or an
         * inflater on a themed context.
         */
        public LayoutInflater mDropDownInflater;

        public final LayoutInflater mInflater;

        public DropDownHelper(@NeverNull Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * 获取当前用于下拉视图的布局渲染器，如果未设置主题则返回标准的布局渲染器
         *
         * @return 布局渲染器
         */
        public @NeverNull
        LayoutInflater getDropDownInflater() {
            // Never returns null, because mInflater is always assigned in the constructor.
            return mDropDownInflater != null ? mDropDownInflater : mInflater;
        }

        /**
         * 获取当前设置的下拉列表主题
         *
         * @return 当前设置的主题，如果未设置则返回null
         */
        public @MaybeNull
        Resources.Theme getDropDownTheme() {
            // Reads the theme back from the inflater's context instead of keeping a separate theme
            // field.
            return mDropDownInflater == null ? null : mDropDownInflater.getContext().getTheme();
        }

        /**
         * 设置下拉列表的主题
         *
         * @param theme 要设置的下拉列表主题，如果为null则清除当前主题设置
         */
        public void setDropDownTheme(@MaybeNull Resources.Theme theme) {
            if (theme == null) {
                mDropDownInflater = null;
            } else if (theme.equals(mContext.getTheme())) {
                // A theme equal to the context's own reuses the plain inflater, so
                // getDropDownTheme then returns the context theme rather than null.
                mDropDownInflater = mInflater;
            } else {
                // Any other theme gets a new inflater built on a ThemedContext created from the
                // helper's context and that theme.
                final Context themedContext = new ThemedContext(mContext, theme);
                mDropDownInflater = LayoutInflater.from(themedContext);
            }
        }
    }
}
