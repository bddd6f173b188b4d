/*
 * Groups resource ids into nested LayoutRes, IdRes, StringRes and ColorRes classes. Each field
 * copies the R constant of the same name, so pages can reach these resources through one class.
 */
package com.cysalix.mixc;

/**
 * R stand-in: the names the pages look resources up by, each pointing at the app's R.
 */
public final class AppResources {

    /**
     * The private constructor means the class is never instantiated; only the nested static fields
     * are read.
     */
    private AppResources() {
    }

    /**
     * Field names mirror R's names exactly, so renaming or removing a resource breaks compilation
     * here, not at lookup time.
     */
    public static final class LayoutRes {
        public static final int activity_user_address_list = R.layout.activity_user_address_list;
        public static final int view_user_add_address_footview = R.layout.view_user_add_address_footview;
    }

    /**
     * View ids for findViewById. A view missing from the inflated layout still yields null at
     * runtime, even though this id compiles.
     */
    public static final class IdRes {
        public static final int rv_address_list = R.id.rv_address_list;
        public static final int tv_add_address = R.id.tv_add_address;
        public static final int tv_cancel_edit = R.id.tv_cancel_edit;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_edit_complete = R.id.tv_edit_complete;
        public static final int tv_user_location = R.id.tv_user_location;
        public static final int iv_user_location_select = R.id.iv_user_location_select;
        public static final int cet_contact = R.id.cet_contact;
        public static final int cet_phone_num = R.id.cet_phone_num;
        public static final int cet_address_detail = R.id.cet_address_detail;
        public static final int cet_zip_code = R.id.cet_zip_code;
    }

    /**
     * String ids, not text: a Context's getString turns each into text in the current locale.
     */
    public static final class StringRes {
        public static final int user_info_address = R.string.user_info_address;
        public static final int add_new_address = R.string.add_new_address;
        public static final int address_area_info = R.string.address_area_info;
        public static final int cancel = R.string.cancel;
        public static final int confirm = R.string.confirm;
        public static final int edit_address_cancel = R.string.edit_address_cancel;
        public static final int please_input_contact = R.string.please_input_contact;
        public static final int confirm_phone_hint = R.string.confirm_phone_hint;
        public static final int please_input_address = R.string.please_input_address;
        public static final int please_input_detail_address = R.string.please_input_detail_address;
        public static final int please_input_zip_code = R.string.please_input_zip_code;
        public static final int address_no_change = R.string.address_no_change;
        public static final int edit_address_success = R.string.edit_address_success;
        public static final int add_address_success = R.string.add_address_success;
    }

    /**
     * Color ids, not color values. A Context is still needed, for example through
     * ContextCompat.getColor, to turn one into an ARGB int.
     */
    public static final class ColorRes {
        public static final int backgroud_color = R.color.backgroud_color;
        public static final int color_cccccc = R.color.color_cccccc;
        public static final int color_999999 = R.color.color_999999;
        public static final int color_333333 = R.color.color_333333;
        public static final int color_cdab6a = R.color.color_cdab6a;
    }
}
