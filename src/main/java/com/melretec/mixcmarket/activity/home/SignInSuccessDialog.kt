/*
 * Shows a full-screen sign-in result dialog. A point animation first counts the displayed balance
 * up from the user's original points, and when it ends the dialog reveals the result texts, coupon
 * rows, two more animations and a close button. That button counts down from currentSecond and
 * then dismisses the dialog. onCreateView sets up the window, reads the model that newInstance put
 * in the arguments, and hands off to createView. The countdown is posted on the root view's
 * handler and removed in onDestroyView, and any dismissal runs the callback registered through
 * setOnLottieEndAction.
 */
package com.melretec.mixcmarket.activity.home

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.BadgeViewUtils
import com.cysalix.mixc.DialogSigninSuccessfulBinding
import com.cysalix.mixc.SigninCouponItemBinding
import com.cysalix.mixc.WindowCutoutUtils
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.mixcmarket.R
import com.melretec.mixcmarket.activity.home.model.SignInResultModel

class SignInSuccessDialog : DialogFragment() {

    /**
     * Filled from the arguments in onCreateView; updateCouponName reads this field, while
     * signSuccessful works from its parameter.
     */
    var signInResultModel: SignInResultModel? = null

    /**
     * Inflated on first access and then kept for the lifetime of this fragment object.
     */
    val viewBinding: DialogSigninSuccessfulBinding by lazy {
        DialogSigninSuccessfulBinding.inflate(layoutInflater)
    }

    fun signSuccessful(model: SignInResultModel?) {
        updateViewsVisible(false)
        // With a null model the listener leaves the point text untouched.
        viewBinding.addPointLottie.setOnProgressChangeListener { progress ->
            model?.let {
                // Example: point 20, progress 0.5 and original 100 give 10, so 110 is shown; on
                // the last frame the exact point is used so float rounding cannot leave the total
                // short.
                var point = (it.point * progress).toInt()
                if (progress == 1f) {
                    point = it.point
                }
                viewBinding.myPointValueView.text = (point + it.userOriginalPoint).toString()
            }
        }
        viewBinding.addPointLottie.setAnimationUrl(
            "https://res.example/app/brandprivilege/add_point.json", false
        )
        viewBinding.addPointLottie.startAnim()
        // The close label is set from currentSecond (5 at first) before startCountdown begins
        // decrementing it, so the first value shown is the full count.
        viewBinding.addPointLottie.setOnLottieEndAction {
            updateViewsVisible(true)
            viewBinding.singinSuccessPoint.text =
                ResourceUtils.getString(R.string.signin_success_point, model?.point ?: 0)
            viewBinding.singinSuccessSub.text =
                ResourceUtils.getString(R.string.signin_next_point, model?.nextPoint ?: 0)
            viewBinding.close.text =
                ResourceUtils.getString(R.string.signin_close, currentSecond)
            // Appends one row per step each time it runs.
            updateCouponName()
            startCountdown()
            viewBinding.signinSuccessLottie.setAnimationUrl(
                "https://res.example/app/brandprivilege/signin_success.json", false
            )
            viewBinding.signinSuccessLottie.startAnim()
            viewBinding.topLottie.setAnimationUrl(
                "https://res.example/app/brandprivilege/top_lottie.json", false
            )
            viewBinding.topLottie.startAnim()
        }
    }

    /**
     * Seconds left before auto-dismiss, shown on the close button.
     */
    var currentSecond = 5

    private var countdownRunnable: Runnable? = null

    private var onProgressChangeListener: ((Float) -> Unit)? = null

    fun setOnProgressChangeListener(listener: (Float) -> Unit) {
        onProgressChangeListener = listener
    }

    private var onLottieEndAction: (() -> Unit)? = null

    /**
     * Stores the dialog's own dismissal callback, separate from the animation view's method of the
     * same name; onDismiss invokes it.
     */
    fun setOnLottieEndAction(listener: () -> Unit) {
        onLottieEndAction = listener
    }


    private fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        BadgeViewUtils.setViewSize(
            viewBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        signSuccessful(signInResultModel)
        viewBinding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
        return viewBinding.root
    }

    /**
     * 启动关闭按钮倒计时
     */
    private fun startCountdown() {
        // The runnable re-posts itself each second. Starting from 5, runs one to four show 4, 3, 2
        // and 1, and the fifth run reaches 0 and dismisses, about five seconds in all. If the root
        // has no handler, nothing is posted and the dialog never closes by itself.
        countdownRunnable = object : Runnable {
            override fun run() {
                currentSecond--
                if (currentSecond <= 0) {
                    dismissAllowingStateLoss()
                } else {
                    viewBinding.close.text =
                        ResourceUtils.getString(R.string.signin_close, currentSecond)
                    viewBinding.root.handler?.postDelayed(this, 1000)
                }
            }
        }
        viewBinding.root.handler?.postDelayed(countdownRunnable!!, 1000)
    }

    private fun updateCouponName() {
        // A null stepList adds no rows.
        signInResultModel?.stepList?.let {
            for (item in it) {
                val signinCouponItemBinding = SigninCouponItemBinding.inflate(layoutInflater)
                signinCouponItemBinding.couponName.text = item.couponName
                viewBinding.couponLayout.addView(signinCouponItemBinding.root)
            }
        }
    }

    private fun updateViewsVisible(isVisible: Boolean) {
        viewBinding.signinSuccessLottie.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.singinSuccessPoint.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.singinSuccessSub.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.topLottie.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.couponLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The point animation is shown exactly when the result views are hidden, and the reverse.
        viewBinding.addPointLottie.visibility = if (isVisible) View.GONE else View.VISIBLE
        viewBinding.close.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(
            signInResultModel: SignInResultModel
        ): SignInSuccessDialog {
            val dialog = SignInSuccessDialog()
            // The model travels as a Serializable argument; the key must match the one read in
            // onCreateView.
            val args = Bundle().apply {
                putSerializable("signInResultModel", signInResultModel)
            }
            dialog.arguments = args
            return dialog
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window attributes are edited and then assigned back so the gravity and size take
        // effect.
        val layoutParams = dialog?.window?.attributes
        layoutParams?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.apply {
            attributes = layoutParams
            setDimAmount(0.8f)
            // 关键：禁止自动改变布局，让我们自己处理
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val windowInsetsController = WindowInsetsControllerCompat(this, this.decorView)
            // Transparent bars, together with the edge-to-edge setting, let the dim and the
            // content run under the system bars.
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Display cutout modes exist only from API 28; short-edges mode lets the window draw into
        // the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog?.window?.let {
                val layoutParams = it.attributes
                WindowCutoutUtils.setCutoutMode(
                    layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                )
                it.attributes = layoutParams
            }
        }
        // The non-null cast throws if the argument is missing, so the dialog has to be created
        // through newInstance.
        signInResultModel = arguments?.getSerializable("signInResultModel") as SignInResultModel
        return createView(inflater, container)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // 清理Handler，避免内存泄漏
        countdownRunnable?.let {
            // Stops a pending countdown tick from touching the binding or dismissing after the
            // view is gone.
            viewBinding.root.handler?.removeCallbacks(it)
        }
        viewBinding.signinSuccessLottie.clearAnimation()
        viewBinding.topLottie.clearAnimation()
        viewBinding.addPointLottie.clearAnimation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the close button, the countdown or any other path.
        onLottieEndAction?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Reapplies full-screen size once the dialog is shown, since the dialog may otherwise
        // reset the window size.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The extension is only usable inside this class. If the current text does not parse as a
     * plain integer, it counts as 0, so any non-zero number is set and bounced.
     */
    fun TextView.setNumberWithBounce(newNumber: Int) {
        val currentNumber = text.toString().toIntOrNull() ?: 0
        if (newNumber != currentNumber) {
            text = PublicMethod.getMoneyFormatString(newNumber.toString())
            // 取消已有动画
            animate().cancel()
            // 执行放大再缩小
            scaleX = 1f
            scaleY = 1f
            // Scales up to 1.3 over 250 ms and then back to 1 over another 250 ms; the earlier
            // cancel and scale reset keep repeated calls from stacking.
            animate().scaleX(1.3f).scaleY(1.3f).setDuration(250).withEndAction {
                animate().scaleX(1f).scaleY(1f).setDuration(250)
            }
        }
    }
}
