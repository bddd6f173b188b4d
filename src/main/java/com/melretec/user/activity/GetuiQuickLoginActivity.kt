/*
 * Runs a one-tap phone-number login screen through GYManager and then hands the resulting token to
 * the app's login presenter. initWidget sets up the SDK parameters and then wires the remaining
 * buttons. The SDK callback parses the token, shows a progress dialog and calls
 * loginWithPnvsToken. Afterwards the activity reacts only to EventBus events: a type-1
 * EventListRefreshEvent either closes the screen or hides the progress, and a type-2 PageEvent
 * closes it.
 */
package com.melretec.user.activity

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import com.cysalix.lib.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import com.cysalix.mixc.SnackbarBuilder
import com.cysalix.mixc.ToastHelper
import com.cysalix.mixc.UrlConstants
import com.cysalix.mixc.WeChatLoginManager
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.cysalix.mixc.EventListRefreshEvent
import com.cysalix.mixc.PageEvent
import com.melretec.basecommonlib.page.BaseKotlinActivity
import com.melretec.router.annotation.annotation.Router
import com.melretec.user.R
import com.melretec.user.databinding.ActivityGetuiLoginBinding

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Router(path = "/user/login/getui")
class GetuiQuickLoginActivity : BaseKotlinActivity() {
    /**
     * Inflated on first access, so getContentView and initLoginParams share the same views.
     */
    private  val viewBinding: ActivityGetuiLoginBinding by lazy {
        ActivityGetuiLoginBinding.inflate(layoutInflater)
    }


    companion object {
        private const val TAG = "GetuiQuickLogin"
    }

    /**
     * The privacy text is filled in before the views are handed to EloginActivityParam, and all of
     * this happens before eAccountLogin starts.
     */
    private fun initLoginParams() {
        val privacyTextview = viewBinding.privacyTextview
        initPrivacyTv(privacyTextview)
        val eLoginUseParam = EloginActivityParam()
        eLoginUseParam.setActivity(this)
            .setNumberTextview(viewBinding.numberTextview)
            .setSloganTextview(viewBinding.sloganTextview)
            .setLoginButton(viewBinding.loginButton)
            .setPrivacyCheckbox(viewBinding.privacyCheckbox)
            .setPrivacyTextview(viewBinding.privacyTextview)
            .setUiErrorListener { s -> logUiError(s) }
            .setLoginOnClickListener { view -> onLoginClick(this, view) }

        // 调用一键登录方法
        GYManager.getInstance().eAccountLogin(eLoginUseParam, 5000,object : GyCallBack{
            override fun onSuccess(response: GYResponse?) {
                Log.d(TAG, "登录成功 response:" + response)
                SnackbarBuilder.dismissCurrent()
                try {
                    // A null msg becomes "", which JSONObject rejects with an exception. The catch
                    // then stops the method, so no progress dialog is shown and no login call is
                    // made.
                    val msgObj = JSONObject(response?.msg ?: "")
                    val dataObj = msgObj.getJSONObject("data")
                    val token = dataObj.getString("token")
                    val expiredTime = dataObj.getLong("expiredTime")
                    Log.d(TAG, "token:" + token + "  expiredTime:" + expiredTime)
                    // Both token and gyuid must be non-empty. Otherwise the callback ends silently
                    // after the snackbar is dismissed.
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(response?.gyuid)) {
                        showProgress(R.string.user_login_tip)
                        // The outcome is not returned here. The screen closes, or the progress is
                        // hidden, only when onEventMainThread receives a type-1
                        // EventListRefreshEvent.
                        WeChatLoginManager.getInstance().getLoginPresenter().loginWithPnvsToken(token, response?.gyuid);
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailed(response: GYResponse?) {
                Log.e(TAG, "登录失败 response:" + response)
                try {
                    val msgObj = JSONObject(response?.msg ?: "")
                    val errorCode = msgObj.getInt("errorCode")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This step runs after the try block, so the progress dialog and snackbar are
                // cleared even when msg cannot be parsed.
                hideProgress()
                SnackbarBuilder.dismissCurrent()
            }

        })
    }

    private fun initPrivacyTv(textView: TextView) {
        // 使占位符控件可点击
        textView.movementMethod = LinkMovementMethod.getInstance()

        // preLoginResult supplies the third agreement's name and URL and is used without a null
        // check.
        val result = GYManager.getInstance().preLoginResult
        textView.text = "";
        // The text reads "同意", then the two fixed agreements, then the SDK's agreement, with
        // single spaces between them.
        textView.append("同意");
        val HTTP_USER_XIEYI = UrlConstants.USER_AGREEMENT_URL;
        textView.append(generateSpan("《平台会员服务协议》",HTTP_USER_XIEYI))
        textView.append(" ");
        val HTTP_USER_PRIVITE = UrlConstants.PRIVACY_POLICY_URL;
        textView.append(generateSpan("《用户隐私权益政策》",HTTP_USER_PRIVITE))
        textView.append(" ");
        textView.append(generateSpan("《"+result.privacyName+"》",result.privacyUrl))
    }

    private fun generateSpan(name :String,url:String):SpannableString{
        val spannableString = SpannableString(name)
        val span = PrivacySpan(name, url)
        // The span covers the whole bracketed title. For example, "《平台会员服务协议》" has 10 characters,
        // so the span runs from 0 to 10 and the brackets are clickable too.
        spannableString.setSpan(span, 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString;
    }

    private fun logUiError(s: String) {
        Log.e(TAG, "UIErrorListener.onError:" + s)
    }

    private fun onLoginClick(activity: GetuiQuickLoginActivity, view: View) {
        Log.d(TAG, "一键登录按钮 onLoginClick:")
        // The checkbox is checked at click time. If it is unchecked, the user sees a toast and the
        // listener ends by throwing IllegalStateException instead of returning.
        if (!activity.viewBinding.privacyCheckbox.isChecked) {
            ToastUtils.toast("登录前请勾选协议")
            throw IllegalStateException("请先仔细阅读协议并勾选，然后再点击登录")
        }
    }

    /**
     * This is a nested class rather than an inner one, so it holds no activity reference. It
     * reaches TAG through the companion object.
     */
    class PrivacySpan(private val name: String,private val url: String) : ClickableSpan() {
        override fun onClick(view: View) {
            Log.d(TAG, "点击了隐私协议：" + name + "  " + url)
            ToastHelper.openWebUrl(url);
        }

        override fun updateDrawState(ds: TextPaint) {
            try {
                // Replaces the default link colour and removes the underline.
                ds.color = -0xc68c01
                ds.isUnderlineText = false
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Order of setup: transparent background, entry animation, SDK login setup, then the other
     * button listeners.
     */
    override fun initWidget() {
        setDeFaultBg(android.R.color.transparent)
        overridePendingTransition(R.anim.anim_one_bottom_in, R.anim.anim_one_bottom_out)
        initLoginParams()
        initBaseWidget()
    }

    fun initBaseWidget() {
        viewBinding.cancelButton.setOnClickListener { view -> onCancelClick(this, view) }
        viewBinding.closeButton.setOnClickListener { view -> onCloseClick(this, view) }
        viewBinding.otherLoginButton.setOnClickListener { view -> onLogoutClick(this, view) }
        viewBinding.wechatLoginButton.setOnClickListener { view -> onPrivacyToggleClick(viewBinding, view) }
    }

    private fun onCancelClick(activity: GetuiQuickLoginActivity, view: View) {
        activity.finish()
    }

    private fun onCloseClick(activity: GetuiQuickLoginActivity, view: View) {
        activity.finish()
    }

    /**
     * Closes this screen and then asks WeChatLoginManager to open its login page.
     */
    private fun onLogoutClick(activity: GetuiQuickLoginActivity, view: View) {

        activity.finish()
        WeChatLoginManager.getInstance().openLoginPage()
    }

    private fun onPrivacyToggleClick(binding: ActivityGetuiLoginBinding, view: View) {
        // Copies the current checkbox state into WeChatLoginManager before that flow starts.
        WeChatLoginManager.getInstance().setAgreementChecked(binding.privacyCheckbox.isChecked)
        WeChatLoginManager.getInstance().startWeChatLogin()

    }




    override  fun getContentView(): View {
        return viewBinding.root
    }

    fun needAntiHijack(): Boolean =true
    override fun needSwipe(): Boolean =false
    override fun shouldSecureWindow(): Boolean =true
    override fun reduceLayout(): Boolean =true
    override fun isEventBusEnabled(): Boolean = true

    /**
     * Every exit path, whether a button or an event, passes through here, so each close plays the
     * same animation pair used on entry.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_one_bottom_in, R.anim.anim_one_bottom_out)
    }

    protected fun hideProgress() {
        hideProgressDialog()
    }

    protected  fun showProgress(resId: Int) {
        showProgressDialog(resId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(loginResultEvent: EventListRefreshEvent) {
        // Other event types are ignored. Success closes the screen; failure clears the progress
        // dialog shown in onSuccess.
        if (loginResultEvent.type != 1) {
            return
        }
        if (loginResultEvent.success) {
            finish()
        } else {
            hideProgress()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PageEvent) {
        // A type-2 PageEvent closes the screen whether or not a login is in progress.
        if (event.type == 2) {
            finish()
        }
    }

}
