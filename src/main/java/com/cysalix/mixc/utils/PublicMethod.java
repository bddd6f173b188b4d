/*
 * Gathers static helpers used across screens: a verification-code countdown that writes remaining
 * seconds into a TextView and mirrors them into MixcApplication, regex checks for phone numbers,
 * ID numbers and six-digit codes, and layout math that places an indicator line under tab titles.
 * It also scales image heights from server dimensions, routes custom link clicks to in-app
 * screens, login, the web view or an external handler, formats money and masked phone numbers, and
 * appends common query parameters to URLs. The class keeps no state of its own; shared values live
 * in MixcApplication and in preferences read through PreferenceUtils.
 */
package com.cysalix.mixc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.NativeActivity;
import com.cysalix.mixc.activity.NewYearGameActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.usercenter.UserVipUnBindCardActivity;
import com.cysalix.mixc.activity.usercenter.VipPrivilegeWebViewActivity;
import com.cysalix.mixc.model.UserInfoModel;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublicMethod {

    /**
     * Counts down on a TextView held through a WeakReference, so a screen closed mid-count is not
     * kept alive by the timer; once the view is gone, ticks and the finish do nothing, including
     * no update of the stored times. type selects which MixcApplication counter mirrors the
     * remaining seconds.
     */
    public static class CodeCountDownTimer extends CountDownTimer {

        private WeakReference<TextView> viewRef;
        private String type;
        private int secondResId; // 时间单位，是秒or天

        public CodeCountDownTimer(TextView view, long millisInFuture, long countDownInterval, String type, int secondId) {
            super(millisInFuture, countDownInterval);
            viewRef = new WeakReference<>(view);
            this.type = type;
            this.secondResId = secondId;
        }

        @Override
        public void onTick(long l) {
            // Whole seconds left by integer division, e.g. 59600 ms gives 59, shown followed by
            // the unit string from secondResId.
            Long localCode = l / 1000;
            String time = (l / 1000) + ResourceUtils.getString(MixcApplication.getInstance(), this.secondResId);

            TextView view = viewRef.get();
            if (null != view) {

                view.setText(time);
                // The view stays unclickable for the whole count, so a new code cannot be
                // requested until onFinish re-enables it.
                view.setClickable(false);
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_999999));

                // Only the type codes listed here store the remaining time; any other type still
                // updates the text and colour but saves nothing.
                if (type.equals("31")) {

                    MixcApplication.getInstance().setQuickLoginCodeTime(localCode.intValue());

                } else if (type.equals("21")) {

                    MixcApplication.getInstance().setFindPswCodeTime(localCode.intValue());

                } else if (type.equals("11")) {

                    MixcApplication.getInstance().setCodeTime(localCode.intValue());

                } else if (type.equals("41")) {// 修改 手机号 码变更先输入旧手机号验证码

                    MixcApplication.getInstance().setmChangeOldPhoneCodeTime(localCode.intValue());

                } else if (type.equals("42")) {// 修改 手机号 请输入新手机号验证码

                    MixcApplication.getInstance().setmChangeNewPhoneCodeTime(localCode.intValue());

                } else if (type.equals("51")) {// 电子卡验证码 电子卡首次领取获取验证码

                    MixcApplication.getInstance().setElectronicCardTime(localCode.intValue());

                }

            }
        }

        /**
         * Resets the matching stored time to 60 and restores the clickable request-code text; for
         * a type not listed, only the colour changes, so the view keeps its last count text and
         * stays unclickable.
         */
        @Override
        public void onFinish() {

            TextView view = viewRef.get();
            if (null != view) {
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.orange));

                if (type.equals("31")) {

                    MixcApplication.getInstance().setQuickLoginCodeTime(60);

                    view.setClickable(true);
                    view.setText(ResourceUtils.getString(MixcApplication.getInstance(), R.string.take_code));

                } else if (type.equals("21")) {

                    MixcApplication.getInstance().setFindPswCodeTime(60);

                    view.setClickable(true);
                    view.setText(ResourceUtils.getString(MixcApplication.getInstance(), R.string.take_code));

                } else if (type.equals("11")) {

                    MixcApplication.getInstance().setCodeTime(60);

                    view.setClickable(true);
                    view.setText(ResourceUtils.getString(MixcApplication.getInstance(), R.string.take_code));

                } else if (type.equals("41")) {// 修改 手机号 码变更先输入旧手机号验证码

                    MixcApplication.getInstance().setmChangeOldPhoneCodeTime(60);

                    view.setClickable(true);
                    view.setText(ResourceUtils.getString(MixcApplication.getInstance(), R.string.take_code));

                } else if (type.equals("42")) {// 修改 手机号 请输入新手机号验证码

                    MixcApplication.getInstance().setmChangeNewPhoneCodeTime(60);

                    view.setClickable(true);
                    view.setText(ResourceUtils.getString(MixcApplication.getInstance(), R.string.take_code));

                } else if (type.equals("51")) {// 电子卡验证码 电子卡首次领取获取验证码

                    MixcApplication.getInstance().setElectronicCardTime(60);

                    view.setClickable(true);
                    view.setText(ResourceUtils.getString(MixcApplication.getInstance(), R.string.take_code));

                }

            }
        }
    }

    /**
     * 倒计时
     */
    public static void countDown(final TextView pauseTextView, final int START_TIME, final String type) {
        // Uses the seconds unit string; the other overload takes a different unit resource.
        countDown(pauseTextView, START_TIME, type, R.string.second);
    }

    public static void countDown(final TextView pauseTextView, final int START_TIME, final String type,
                                 final int second_res) {
        // Sets the full count at once, so the view shows it before the timer's first callback.
        pauseTextView.setText(START_TIME + ResourceUtils.getString(MixcApplication.getInstance(), second_res));

        // START_TIME is in seconds and the timer ticks once a second, e.g. 60 runs for 60000 ms.
        new CodeCountDownTimer(pauseTextView, START_TIME * 1000, 1000, type, second_res).start();
    }

    /**
     * 验证手机号
     */
    public static boolean isMobile(String mobile) {
        // Accepts exactly 11 digits starting with 1 and then 3, 4, 5, 7 or 8, e.g. 13812345678;
        // matches() needs the whole string to fit, and a null argument throws.
        Pattern p = Pattern.compile("^[1][34578][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(mobile);
        return m.matches();

    }

    /**
     * 验证身份证
     */
    public static boolean isID(String mobile) {
        // matches() tests the whole input against either branch, so it accepts exactly 15 digits,
        // or 17 digits followed by a digit, x or X.
        Pattern p = Pattern.compile("^[\\d]{15}|[\\d]{17}[\\dxX]{1}$");
        Matcher m = p.matcher(mobile);
        return m.matches();

    }

    /**
     * 验证身份证
     */
    public static boolean isPersionID(String mobile) {
        // Accepts the same strings as isID, since \d in a Java pattern without flags covers only
        // ASCII 0 to 9.
        Pattern p = Pattern.compile("^[0-9]{15}|[0-9]{17}[0-9xX]{1}$");
        Matcher m = p.matcher(mobile);
        return m.matches();

    }

    /**
     * 验证验证码
     */
    public static boolean isCode(String mobile) {
        // Exactly six ASCII digits, e.g. 012345 passes, while 12345 and 1234567 fail.
        Pattern p = Pattern.compile("^[0-9]{6}$");
        Matcher m = p.matcher(mobile);
        return m.matches();

    }

    /**
     * 设置动画条位置及宽度
     *
     * @return 动画条的宽度和左边距
     */
    public static int[] initLine(TextView mTvGift, TextView mTvShop, View mLine,
                                 final LinearLayout mLayoutTitleCenter, final Activity mActivity) {
        // 获取屏幕宽度
        Display display = mActivity.getWindowManager().getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);

        // Half the screen width in pixels, the screen centre, around which the title layout is
        // taken to be centred.
        int w = metrics.widthPixels / 2;

        // The line's parent must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLine.getLayoutParams();
        // Left edge of the centred title layout; all views must already be measured, since
        // getMeasuredWidth returns 0 before layout.
        int leftMargin = w - mLayoutTitleCenter.getMeasuredWidth() / 2;
        int lineWidth = mTvGift.getMeasuredWidth() - mLine.getMeasuredWidth();
        leftMargin = leftMargin + lineWidth / 2;
        layoutParams.leftMargin = leftMargin;
        mLine.setLayoutParams(layoutParams);

        // Derived from the title's right edge (w plus half its width) less the mTvShop, half-line
        // and start-margin terms; callers get it first in the result and the margin second.
        int spaceWidth = mLayoutTitleCenter.getMeasuredWidth() / 2 + w - mTvShop.getMeasuredWidth() / 2 - mLine.getMeasuredWidth() / 2 - mTvShop.getMeasuredWidth() - leftMargin;

        int[] result = new int[]{spaceWidth, leftMargin};

        return result;
    }

    /**
     * Places the line under slot index of a row of two 90dp slots centred on screen, with the 80dp
     * line centred in its slot. Example where one dip is one pixel on a 360px screen: space is
     * (360-180)/2 + 5 = 95, so index 1 gives a margin of 185. Returns the slot width and the
     * first-slot margin so callers can move the line between slots.
     */
    public static int[] initLinePosition(View mLine, int index) {
        int w = UITools.getScreenWidth(MixcApplication.getInstance());

        int lineWidth = UITools.dip2px(MixcApplication.getInstance(), 80);
        int dividerWidth = UITools.dip2px(MixcApplication.getInstance(), 90);
        int space = (w - UITools.dip2px(MixcApplication.getInstance(), 180)) / 2 + (dividerWidth - lineWidth) / 2;
        int[] result = new int[]{dividerWidth, space};

        // The line's parent must be a FrameLayout for this cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLine.getLayoutParams();
        layoutParams.leftMargin = space + (index * dividerWidth);
        mLine.setLayoutParams(layoutParams);

        return result;
    }

    /**
     * 设置动画条位置及宽度
     *
     * @return 动画条的宽度和左边距
     */
    public static int[] initLine(LinearLayout mLayout, View mLine, int index) {
        // 获取屏幕宽度
        int w = UITools.getScreenWidth(MixcApplication.getInstance());

        int lineWidth = ResourceUtils.getDimension(MixcApplication.getInstance(), R.dimen.center_order_line_width);
        // One equal slot per child of mLayout, so the layout needs at least one child or this
        // divides by zero; e.g. 1080px with 4 children gives 270.
        int dividerWidth = w / mLayout.getChildCount();
        // Centres the line in its slot: with a 60px line, (270-60)/2 = 105, and index 2 then gives
        // 105 + 540 = 645.
        int space = (dividerWidth - lineWidth) / 2;
        int[] result = new int[]{dividerWidth, space};

        // The line's parent must be a LinearLayout for this cast.
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) mLine.getLayoutParams();
        layoutParams.leftMargin = space + (index * dividerWidth);
        mLine.setLayoutParams(layoutParams);

        return result;
    }

    /**
     * 设置动画条位置及宽度
     *
     * @return 动画条的宽度和左边距
     */
    public static int[] initLine(TabLayout mLayout, View mLine, int index) {
        // 获取屏幕宽度
        int w = UITools.getScreenWidth(MixcApplication.getInstance());

        int lineWidth = ResourceUtils.getDimension(MixcApplication.getInstance(), R.dimen.value_20);
        // Divides the screen into five equal columns, e.g. 1080px gives 216 per column.
        int dividerWidth = w / 5;
        int space = (dividerWidth - lineWidth) / 2;
        int[] result = new int[]{dividerWidth, space};

        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) mLine.getLayoutParams();
        layoutParams.leftMargin = space + (index * dividerWidth);
        mLine.setLayoutParams(layoutParams);

        return result;
    }

    /**
     * 获取图片的高度
     */
    public static int getImageHeight(Context mContext, String imgUrl, final int widthScreen) {

        // WRAP_CONTENT is the result whenever the URL has no w parameter or anything below throws.
        int imgHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        try {

            Uri uri = Uri.parse(imgUrl); // 服务器返回的图片地址

            if (uri != null) {

                // The original size comes from the w and h query parameters, e.g. a query of
                // w=750&h=400.
                String imgWidth = uri.getQueryParameter("w");//获取参数w
                String imgHeigh = uri.getQueryParameter("h");//获取参数h

                if (!TextUtils.isEmpty(imgWidth)) {
                    // A non-positive widthScreen falls back to the full screen width.
                    int width = widthScreen <= 0 ? UITools.getScreenWidth(mContext) : widthScreen;


            /*得到目标宽度/原图宽度之后的比例*/
                    float ratio = width / Float.parseFloat(imgWidth);

                    // Scales h by target width over original width, e.g. 1080 / 750 = 1.44, so h
                    // 400 gives 576; a missing or non-numeric h makes parseInt throw, which yields
                    // WRAP_CONTENT.
                    imgHeight = (int) (Integer.parseInt(imgHeigh) * ratio);
                }
            }
        } catch (Exception e) {
            imgHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        return imgHeight;
    }

    /**
     * description:  服务器给的图片宽度和高度
     */
    public static int getImageHeight(Context mContext, int w, int h, final int widthScreen) {

        // -1 is returned only if the computation throws; otherwise the result is h scaled by the
        // target width over w.
        int imgHeight = -1;

        try {
            int width = widthScreen <= 0 ? UITools.getScreenWidth(mContext) : widthScreen;

            // Float division keeps the fraction, e.g. w 750, h 400 and a target of 375 give 0.5
            // and a height of 200.
            float ratio = width / Float.parseFloat(String.valueOf(w));

            imgHeight = (int) (h * ratio);
        } catch (Exception e) {
            imgHeight = -1;
        }

        return imgHeight;
    }

    /**
     * 处理自定义链接的点击跳转
     */
    public static void onCustomClick(Context mContext, String url) {
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(url))
            return;

        // Branch order matters because the checks are substring matches: a scheme URL containing
        // lottery goes to the lottery page even if it also contains vip.
        if (url.startsWith(UrlConstants.APP_SCHEME_PREFIX)) {//如果是app的自定义协议，则跳转到客户端内

            if (url.contains("lottery")) { // 跳转到抽奖页
                gotoLotteryActivity(mContext, url);

            } else if (url.contains("vip")) {// 跳转到vip会员页面

                // The vip route needs a login first, then a bound card: bound users open the
                // privilege web page, unbound users open UserVipUnBindCardActivity.
                if (UserInfoModel.isLogin(mContext)) {

                    if (UserInfoModel.isBindingCard(mContext)) {
                        VipPrivilegeWebViewActivity.gotoVipPrivilegeWebViewActivity(mContext,
                                String.format(UrlConstants.VIP_PRIVILEGE_URL_FORMAT, false));
                    } else {
                        Intent intent = new Intent(mContext, UserVipUnBindCardActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity, such as the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } else {
                    LoginHelper.gotoLogin(mContext, true);
                }

            } else {
                try {
                    if (url.contains("newYearGame")) {
                        NewYearGameActivity.gotoWebViewActivityNeedVerificationLogin(mContext, UrlConstants.NEW_YEAR_GAME_URL);
                    } else if (NativeUrlUtils.isNativeUrl(url) && !url.equals(FragmentFactory.NATIVE_EXCLUDED_URL)) {
                        // Native URLs open NativeActivity, except
                        // FragmentFactory.NATIVE_EXCLUDED_URL, which falls through to the system
                        // view intent.
                        NativeActivity.gotoNativeActivity(mContext, url);
                    } else {
                        // Any other scheme URL goes to whatever app resolves it; if none does, the
                        // exception is swallowed and the click does nothing.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // An exact match of the new-gift web URL is redirected to the in-app scheme instead of
            // the web view.
            if (url.equals(UrlConstants.NEW_GIFT_URL)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mixc://app/newGift"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }

            } else {
                // Every remaining non-scheme URL opens in WebViewActivity.
                WebViewActivity.gotoWebViewActivity(mContext, url);
            }
        }
    }

    /**
     * 跳转到抽奖页面
     */
    private static void gotoLotteryActivity(Context mContext, String url) {
        try {
            Uri uri = Uri.parse(url);
            // A missing parameter comes back null, which String.format writes as the text null.
            String eventId = uri.getQueryParameter("eventId"); // 活动id
            String mediaSource = uri.getQueryParameter("mediaSource"); // 活动来源

            WebViewActivity.gotoWebViewActivityNeedVerificationLogin(mContext,
                    String.format(UrlConstants.LOTTERY_URL_FORMAT, eventId, mediaSource));

        } catch (Exception e) {
        }
    }

    /**
     * Inserts a comma after every three digits of the integer part, counting from the right;
     * strings of three characters or fewer are returned unchanged.
     */
    public static String getMoneyFormatString(String money) {
        if (TextUtils.isEmpty(money)) {
            return "";
        }

        if (money.length() > 3) {
            LinkedList<String> list = new LinkedList<>();
            char[] chars = money.toCharArray();
            int k = 0;
            int m = chars.length - 1;

            if (money.contains(".")) {
                // With a decimal point, only the digits before it are walked, and the result holds
                // just the grouped integer part, e.g. 1234567.89 gives 1,234,567.
                m = money.indexOf(".") - 1;
            }

            // Walks from the units digit leftward, prepending each digit and then a comma after
            // every third one, e.g. 1234 gives 1,234.
            for (int i = m; i >= 0; i--) {
                list.addFirst(String.valueOf(chars[i]));
                k += 1;

                // 最高位之前不加逗号
                if (i != 0 && k % 3 == 0) {
                    list.addFirst(",");
                }
            }

            StringBuffer stringBuffer = new StringBuffer();
            for (String item : list) {
                stringBuffer.append(item);
            }

            return stringBuffer.toString();
        }
        return money;
    }

    /**
     * 手机号转义
     */
    public static String getTransPhoneNum(Context mContext) {
        // Reads the mobile number from the user info saved in preferences.
        String mobile = UserInfoModel.getUserInfoModelFromPrefs(mContext.getApplicationContext()).getMobile();
        if (mobile != null) {
            if (mobile.length() >= 11) {
                // Keeps the first three characters and everything from index 7, e.g. 13812345678
                // becomes 138****5678; numbers shorter than 11 are returned unmasked.
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            }
        } else {
            // A missing mobile yields the literal unknow.
            mobile = "unknow";
        }
        return mobile;
    }

    /**
     * 添加通用的参数
     *
     * @param url
     * @return 添加参数后的url
     */
    public static String addBaseParams(String url) {

        StringBuffer sb = new StringBuffer(url);
        // Joins with & when the url already has a query. Example: "a?x=1" →
        // "a?x=1&timestamp=…&appVersion=…&mallNo=…".
        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        // timestamp is the current epoch time in milliseconds, so calls in different milliseconds
        // yield different URLs.
        sb.append("timestamp").append("=").append(System.currentTimeMillis());
        sb.append("&appVersion").append("=")
                .append(NetTools.getVersionName(MixcApplication.getInstance())).append("&");

        // mallNo comes from preferences, falling back to the fixed default when none is saved.
        sb.append("mallNo")
                .append("=")
                .append(PreferenceUtils.getString(
                        MixcApplication.getInstance(), "mallNo",
                        "1102A001"));

        return sb.toString();
    }

    /**
     * type 1 formats value as coins and 2 as points; any other type returns an empty string.
     */
    public static String getValueString(int type, int value) {
        if (type == 1) {
            return MixcApplication.getInstance().getString(R.string.mixc_coin, value);
        } else if (type == 2) {
            return MixcApplication.getInstance().getString(R.string.mixc_point, value);
        }

        return "";
    }

    /**
     * Shows mCardLayout with the card names joined by " /" in the strResId format, or hides it
     * when there is nothing to show; a null view makes it a no-op.
     */
    public static void updateCardLayout(List<String> cardList, int strResId,
                                        RelativeLayout mCardLayout, TextView mCardView) {
        if (mCardLayout == null || mCardView == null) {
            return;
        }

        if (cardList != null && !cardList.isEmpty()) {
            int size = cardList.size();
            mCardLayout.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < size; i++) {
                String cardName = cardList.get(i);

                // Empty names are skipped but their separators kept, e.g. A, empty, B gives A /
                // /B, so only a lone empty name yields empty text and hides the layout.
                if (!TextUtils.isEmpty(cardName)) {
                    stringBuffer.append(cardName);
                }

                if (i < size - 1) {
                    stringBuffer.append(" /");
                }
            }

            String cardName = stringBuffer.toString();

            if (TextUtils.isEmpty(cardName)) {
                mCardLayout.setVisibility(View.GONE);
            } else {
                mCardView.setText(MixcApplication.getInstance().getString(strResId, cardName));
                mCardLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mCardLayout.setVisibility(View.GONE);
        }
    }

    public static Spanned getHtmlSpannable(String html) {
        // CRLF line breaks become <br /> so Html.fromHtml keeps them instead of treating them as
        // plain whitespace.
        String htmlFilter = html.replace("\r\n", "<br />").replace(" ", " ");
        return Html.fromHtml(htmlFilter);
    }

    /**
     * 是否是万象天地
     */
    public static boolean isWanXiangTianDi() {
        // A missing mallNo reads as empty and so gives false.
        return PreferenceUtils.getString(MixcApplication.getInstance(), "mallNo", "").equals("0205A101");
    }

    /**
     * 设置TabLayout指示器宽度
     */
    public static void setIndicatorWidth(TabLayout mTabLayout, boolean isNeedMargin) {
        // Reads private fields of the support TabLayout and its tab views by reflection; if a
        // field is absent, the exception is printed and the remaining tabs keep their layout.
        try {
            //拿到tabLayout的mTabStrip属性
            Field mTabStripField = mTabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStripField.setAccessible(true);

            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(mTabLayout);

            //Tab数较多时使用较小的间距
            int dp10;
            // dp10 holds 10dp with five or more tabs and 20dp otherwise, and becomes each tab's
            // left and right margin.
            if (mTabLayout.getTabCount() >= 5) {
                dp10 = UITools.dip2px(MixcApplication.getInstance(), 10);
            } else {
                dp10 = UITools.dip2px(MixcApplication.getInstance(), 20);
            }

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);

                //拿到tabView的mTextView属性
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);

                TextView mTextView = (TextView) mTextViewField.get(tabView);

                // Padding is cleared so each tab, and with it the indicator line, is exactly as
                // wide as its text.
                tabView.setPadding(0, 0, 0, 0);

                //字多宽线就多宽，所以测量mTextView的宽度
                int width = 0;
                width = mTextView.getWidth();
                // A tab not yet laid out has width 0, so measure(0, 0), unspecified on both axes,
                // gives the text's natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }

                //设置tab左右间距
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Tabs sit in the strip, a LinearLayout, so their params are
                // LinearLayout.LayoutParams.
                params.width = width;
                params.leftMargin = dp10;
                params.rightMargin = dp10;
                tabView.setLayoutParams(params);

                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
