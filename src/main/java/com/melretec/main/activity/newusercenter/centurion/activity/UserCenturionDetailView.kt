/*
 * Frame view for the member's Centurion card: a header plus a list of privileges. initViews must
 * run before loadData, because it inflates the layout, finds the header and wires the close button
 * and the RecyclerView. loadData fetches the detail, and on a success with a body, showData builds
 * the header model and hands the privilege list to the adapter. The close button reports to
 * whichever delegate setCenturionDelegateView stored, if any.
 */
package com.melretec.main.activity.newusercenter.centurion.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.restful.RestApiInterfaceFactory
import com.cysalix.lib.service.IUserInfoService
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.ApiEndpoints
import com.cysalix.mixc.ApiRequestParams
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.main.R
import com.melretec.main.activity.newusercenter.centurion.adapter.UserCenturionPrivilegeAdapter
import com.melretec.main.activity.newusercenter.centurion.model.UserCenturionDetailModel
import com.melretec.main.activity.newusercenter.centurion.model.UserCenturionHeaderModel
import com.melretec.main.activity.newusercenter.centurion.view.UserCenturionHeaderView
import com.melretec.main.restful.UserInfoRestful

/**
 * 百夫长卡详情：头部卡面与权益列表，数据来自百夫长信息接口
 */
class UserCenturionDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Delegate {
        fun onClose()
    }

    private var delegate: Delegate? = null
    /**
     * Assigned in initViews; if showData runs before initViews, this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerView: UserCenturionHeaderView
    /**
     * Created together with the view, so the RecyclerView and showData share one adapter instance.
     */
    private val adapter = UserCenturionPrivilegeAdapter()

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_user_centurion_detail, this, true)
        // !! makes a missing child fail here, at inflation, rather than later on first use.
        headerView = findViewById<UserCenturionHeaderView>(R.id.centurion_header)!!
        // The delegate is read at click time, so it can be set after initViews; with none set, the
        // click does nothing.
        findViewById<ImageView>(R.id.iv_centurion_close)!!.setOnClickListener { delegate?.onClose() }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_centurion_privilege)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    fun setCenturionDelegateView(delegate: Delegate) {
        this.delegate = delegate
    }

    fun loadData() {
        RestApiInterfaceFactory.newInstance().createRetrofitInterface(UserInfoRestful::class.java)
            .getCenturionDetail(ApiRequestParams.buildRequestParams(ApiEndpoints.personalCenterCenturionMethod, HashMap()))
            .enqueue(object : MixcBaseCallback<UserCenturionDetailModel>() {
                override fun onSuccess(data: UserCenturionDetailModel?) {
                    // A null body leaves the view as it was.
                    data?.let { showData(it) }
                }
            })
    }

    private fun showData(model: UserCenturionDetailModel) {
        // Looked up by name on each call; if no service is found, or it is not an
        // IUserInfoService, userName is null.
        val userInfoService = ARouter.newInstance().findServiceByName("userInfo") as? IUserInfoService
        // A null list counts as empty: privilegeSize becomes 0 and the adapter is cleared.
        val privileges = model.privilegeList ?: emptyList()
        headerView.setData(
            UserCenturionHeaderModel(
                mallName = model.mallName,
                userName = userInfoService?.nickname,
                upgradeTipString = model.upgradeTip,
                privilegeSize = privileges.size,
                userNameTextColor = ResourceUtils.getColor(R.color.color_centurion_user_name),
                centurionCardImageResource = R.drawable.bg_centurion_card,
                bgLineResource = R.drawable.bg_centurion_line
            )
        )
        adapter.setList(privileges)
        // Started only after the header data and the list are set.
        headerView.showAnimation(0.9f)
    }
}
