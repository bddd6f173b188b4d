/*
 * Shows a full-screen, edge-to-edge gift pop-up for the home privilege model and drives its
 * animations. newInstance stores the model in the arguments, and onCreateView sets up the window,
 * reads the model back and builds the view. Building the view starts the intro animations and logs
 * an exposure. Tapping the entry opens the model's url and dismisses at once, while the close
 * button first plays a closing animation. On dismissal the caller's end action runs.
 */
package com.melretec.main.mixchome.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.BadgeViewUtils
import com.cysalix.mixc.BannerNewGiftAnimationEndEvent
import com.cysalix.mixc.ResourceStatistics
import com.cysalix.mixc.EventTracker
import com.cysalix.mixc.WindowCutoutUtils
import org.greenrobot.eventbus.EventBus
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.main.R
import com.melretec.main.databinding.DialogNewGiftV2Binding
import com.melretec.main.mixchome.model.HomePrivilegeModel

class NewGiftDialogV2 : DialogFragment() {

    companion object {

        @JvmStatic
        fun newInstance(
            homePrivilegeModel: HomePrivilegeModel
        ): NewGiftDialogV2 {
            // The key "homePrivilegeModel" must match the one read in onCreateView; keeping the
            // model in the arguments lets it be read back if the fragment is recreated.
            return NewGiftDialogV2().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "homePrivilegeModel",
                        homePrivilegeModel
                    )
                }
            }
        }
    }

    // 倒计时相关
    var currentSecond = 5  // 当前倒计时秒数
    private var countdownRunnable: Runnable? = null
    private var onProgressChangeListener: ((Float) -> Unit)? = null

    /**
     * Inflated on first access and then reused, so every method here works on the same view
     * hierarchy.
     */
    val viewBinding by lazy {
        DialogNewGiftV2Binding.inflate(
            layoutInflater
        )
    }

    // 数据和事件监听
    private var onLottieEndAction: (() -> Unit)? = null
    /**
     * Set only from the arguments in onCreateView, so it is null before that.
     */
    var homePrivilegeModel: HomePrivilegeModel? = null

    // -------------------------- 生命周期方法 --------------------------
    override fun getTheme(): Int { return R.style.FullScreenDialog }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The window is adjusted before the view is returned; if there is no dialog yet, none of
        // these settings apply.
        val window = dialog?.window
        val layoutParams = window?.attributes

        layoutParams?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        dialog?.window?.apply {
            attributes = layoutParams
            setDimAmount(0.8f)

            // Combined with the transparent bar colors, content is drawn under the status and
            // navigation bars, and hidden bars come back only briefly on a swipe.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val controller = WindowInsetsControllerCompat(this, decorView)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 适配刘海屏
                val lp = attributes
                WindowCutoutUtils.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES) // 内容区域可以延伸到刘海区域
                // The edited attributes must be assigned back for the window to use the cutout
                // mode.
                attributes = lp
            }
        }

        // The cast is to a non-null type, so a dialog created without this argument throws here.
        homePrivilegeModel = arguments?.getSerializable("homePrivilegeModel") as HomePrivilegeModel
        return createView(inflater, container)
    }

    private fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // 根布局宽高铺满
        BadgeViewUtils.setViewSize(viewBinding.root, -1, -1)

        // 加载lottie
        loadLottie(homePrivilegeModel)

        // 曝光打点
        ResourceStatistics.trackNewGiftExposure()

        return viewBinding.root
    }

    private fun loadLottie(model: HomePrivilegeModel?) {
        val binding = viewBinding
        
        // 加载lightfirst动画
        binding.lightFirst.apply {
            this.setOnProgressChangeListener {}
            // Played once (false); the end action below then switches to the looping animation, so
            // the light runs an intro followed by an endless loop.
            setAnimationUrl("https://assets.example/app/new_gift/lightfirst2.json", false)
            startAnim()
            setOnLottieEndAction {
                // lightfirst动画结束后，加载lightloop动画并循环播放
                setAnimationUrl("https://assets.example/app/new_gift/lightloop2.json", true)
                startAnim()
            }
        }
        
        // 加载data12动画
        binding.data1.apply {
            setAnimationUrl("https://assets.example/app/new_gift/data12.json", false)
            startAnim()
            setOnClickListener {
                // The url may be null when no model was given; this path dismisses directly,
                // without the closing animation used by the close button.
                PublicMethod.onCustomClick(context, model?.url)
                EventTracker.trackButtonClick(ResourceUtils.getString(R.string.analysys_home_new_gift), ResourceUtils.getString(R.string.analysys_home_new_gift_get))
                dismiss()
            }
        }
        
        // 点击关闭按钮
        binding.close.setOnClickListener {
            // Closing through dialogDismiss plays the closing animation before the dialog goes
            // away.
            dialogDismiss()
        }
    }
    
    /**
     * Public so callers can also close with the animation; the dialog is dismissed only when the
     * data2 animation reports its end.
     */
    fun dialogDismiss() {
        val binding = viewBinding
        
        // 先隐藏其他控件，播放关闭动画，动画结束后关闭弹窗
        binding.lightFirst.visibility = View.GONE
        // Hiding these leaves only data2 visible and blocks further taps on the entry or close
        // button while it plays.
        binding.data1.visibility = View.GONE
        binding.close.visibility = View.GONE

        binding.data2.apply {
            setAnimationUrl("https://assets.example/app/new_gift/data22.json", false)
            startAnim()
            setOnLottieEndAction { dismiss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 清理倒计时任务
        countdownRunnable?.let {
            viewBinding.root.handler?.removeCallbacks(it)
        }

        // 清理动画
        viewBinding.lightFirst.clearAnimation()
        viewBinding.data1.clearAnimation()
        viewBinding.data2.clearAnimation()
        // Posted each time the view is destroyed, whichever path closed the dialog: the new-gift
        // animation has ended, and the home pop-ups can follow.
        EventBus.getDefault().postSticky(BannerNewGiftAnimationEndEvent())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the action given to setOnLottieEndAction after either close path, the direct one
        // from the entry or the animated one from the close button.
        onLottieEndAction?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Applies the full-screen size again once the dialog starts, matching the size set in
        // onCreateView.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    // 设置 onLottieEndAction
    fun setOnLottieEndAction(listener: () -> Unit) {
        // Only one action is kept; a later call replaces the earlier one.
        this.onLottieEndAction = listener
    }

    // 设置进度变化监听器
    fun setOnProgressChangeListener(listener: ((Float) -> Unit)) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.onProgressChangeListener = listener
    }
}
