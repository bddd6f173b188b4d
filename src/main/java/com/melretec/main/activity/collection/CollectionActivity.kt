/*
 * Hosts a "my collection" screen that shows four collection lists as pages of a ViewPager with
 * tabs, and switches between a browsing mode and an edit mode for deleting selected entries. Setup
 * runs in order: the fragments are built and given this activity as their callback, then the
 * pager, tabs and page listener are wired, then the edit and delete buttons. Fragments report back
 * through the selection callbacks, which update the select-all label and the delete button's count
 * and enabled state. Edit mode hides the tabs and locks paging, so every action targets the
 * fragment at the pager's current item. Tab titles and the fragment list are matched by index.
 */
package com.melretec.main.activity.collection

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.view.dialog.PromptDialog
import com.cysalix.mixc.CollectionPagerAdapter
import com.melretec.basecommonlib.page.BaseKotlinActivity
import com.melretec.main.R
import com.melretec.main.activity.collection.fragment.BaseCollectionFragment
import com.melretec.main.activity.collection.fragment.CollectionEventFragment
import com.melretec.main.activity.collection.fragment.CollectionGiftFragment
import com.melretec.main.activity.collection.fragment.CollectionPromotionFragment
import com.melretec.main.activity.collection.fragment.CollectionShopFragment
import com.melretec.main.databinding.ActivityCollectionV2Binding
import com.melretec.router.annotation.annotation.Router

/**
 * desc   :我的收藏
 */
@Router(path = "/myCollection")
class CollectionActivity : BaseKotlinActivity(),
    BaseCollectionFragment.CollectionSelectStateChange {

    private val viewBinding by lazy {
        ActivityCollectionV2Binding.inflate(layoutInflater)
    }

    private val mGiftFragment by lazy {
        CollectionGiftFragment()
    }

    private val mShopFragment by lazy {
        CollectionShopFragment()
    }

    private val mEventFragment by lazy {
        CollectionEventFragment()
    }

    private val mPromotionFragment by lazy {
        CollectionPromotionFragment()
    }

    /**
     * The order set in createFragments fixes the page index (0 shop, 1 promotion, 2 gift, 3
     * event), and it must match the order of tabTitles.
     */
    private var fragments = ArrayList<BaseCollectionFragment<*,*,*>>()
    private var currentTabTitle: String? = ""
    private var currentPosition = 0
    /**
     * The mode is decided by the edit button's text, not by this flag; the flag is only set and
     * then passed to the current fragment's setEdit.
     */
    private var isEdit = true
    //tab
    private var tabTitles = Array<String?>(4) { null }

    override fun getPageId(): String = "104500"

    override fun getContentView(): View = viewBinding.root

    /**
     * Fragments must exist and have their callback before the adapter and the button listeners
     * index into the list.
     */
    override fun initWidget() {
        createFragments()
        initTabLayoutViewPager()
        addEditListener()
        addDeleteListener()
    }

    private fun addEditListener() {
        viewBinding.editButton.setOnClickListener {
            // If the button reads the edit label, edit mode starts: the delete button shows, the
            // tabs hide, swiping is locked and the title becomes the current tab's name. Otherwise
            // every one of these steps is undone.
            if (viewBinding.editButton.text == ResourceUtils.getString(this, R.string.collection_edit)) {
                viewBinding.deleteButton.visibility = View.VISIBLE
                viewBinding.tabLayout.visibility = View.GONE
                viewBinding.viewPager.setScrolled(false)
                viewBinding.titleView.text = currentTabTitle
                viewBinding.editButton.text =
                    ResourceUtils.getString(R.string.complete)
                isEdit = true
            } else {
                viewBinding.deleteButton.visibility = View.GONE
                viewBinding.tabLayout.visibility = View.VISIBLE
                viewBinding.viewPager.setScrolled(true)
                viewBinding.titleView.text =
                    ResourceUtils.getString(R.string.collection_title)
                viewBinding.editButton.text =
                    ResourceUtils.getString(R.string.collection_edit)
                isEdit = false
            }
            // After edit mode is left, the delete button is gone, so editVisible refreshes the
            // edit button's visibility for the current page.
            editVisible()
            fragments[viewBinding.viewPager.currentItem].setEdit(isEdit)
        }
    }

    private fun createFragments() {
        mGiftFragment.mCollectionSelectStateChange = this
        mShopFragment.mCollectionSelectStateChange = this
        mEventFragment.mCollectionSelectStateChange = this
        mPromotionFragment.mCollectionSelectStateChange = this
        fragments.add(mShopFragment)
        fragments.add(mPromotionFragment)
        fragments.add(mGiftFragment)
        fragments.add(mEventFragment)
    }

    private fun initTabLayoutViewPager() {
        // With four pages, a limit of 4 keeps every fragment attached, so switching tabs does not
        // rebuild a page and lose its selection.
        viewBinding.viewPager.offscreenPageLimit = 4
        viewBinding.viewPager.adapter = object : CollectionPagerAdapter(supportFragmentManager) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }

        tabTitles = arrayOf(
            getString(R.string.shop),
            getString(R.string.promotion),
            getString(R.string.good),
            getString(R.string.activity)
        )
        viewBinding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Records the page so that editVisible can later refresh the same tab, and updates the
            // title and edit button for it.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                updateCurrentTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        viewBinding.tabLayout.setViewPager(viewBinding.viewPager, tabTitles)
        viewBinding.tabLayout.setTextsize(12f)


        viewBinding.backButton.setOnClickListener {
            onBackPressed()
        }
    }


    //onclick 传递
    fun onSelectAllClick(view: View) {
        // Uses the same text check as the edit button: if the label reads select-all, everything
        // on the current page is selected, otherwise all is cleared. The label itself changes only
        // through collectionSelectStateChangeListener.
        if (viewBinding.selectAllButton.text == ResourceUtils.getString(this, R.string.collection_select_all)) {
            fragments[viewBinding.viewPager.currentItem].selectOrUnSelectAll(true)
        } else {
            fragments[viewBinding.viewPager.currentItem].selectOrUnSelectAll(false)
        }
    }

    /**
     * 全选或者全反选按钮状态改变
     * 改变文字
     */
    override fun collectionSelectStateChangeListener(isAllSelect: Boolean) {
        if (isAllSelect) {
            viewBinding.selectAllButton.text =
                ResourceUtils.getString(R.string.collection_unselect_all)
        } else {
            viewBinding.selectAllButton.text =
                ResourceUtils.getString(R.string.collection_select_all)
        }
    }

    /**
     * 选中回调
     */
    override fun selectSize(size: Int) {
        // With zero selected, delete is disabled and shows its plain label. With, for example, 3
        // selected, delete_num is formatted with "3" and the button is enabled.
        if (size == 0) {
            viewBinding.deleteButton.isEnabled = false
            viewBinding.deleteButton.text =
                ResourceUtils.getString(R.string.delete)
        } else {
            viewBinding.deleteButton.text = getString(R.string.delete_num,"$size")
            viewBinding.deleteButton.isEnabled = true
        }
    }

    /**
     * 非编辑状态下更新编辑按钮显示状态
     */
    override fun editVisible() {
        // GONE or INVISIBLE means the screen is not in edit mode.
        if (viewBinding.deleteButton.visibility == View.GONE || viewBinding.deleteButton.visibility == View.INVISIBLE) {
            updateCurrentTab(currentPosition)
        }
    }

    private fun addDeleteListener(){
        viewBinding.deleteButton.setOnClickListener {
            val dialog = PromptDialog(this)
            dialog.setContent(
                ResourceUtils.getString(this, R.string.collection_del)
            )
            dialog.showSureBtn(
                ResourceUtils.getString(this, R.string.confirm),
                View.OnClickListener {
                    // After deleting on the current page, the button is reset to the
                    // zero-selection state before the dialog closes.
                    fragments[viewBinding.viewPager.currentItem].deleteSelectModels()
                    viewBinding.deleteButton.text =
                        ResourceUtils.getString(R.string.delete)
                    viewBinding.deleteButton.isEnabled = false
                    dialog.dismiss()
                })
            dialog.showCancelBtn(
                ResourceUtils.getString(this, R.string.cancel),
                View.OnClickListener { dialog.dismiss() })
            dialog.show()
        }
    }

    /**
     * Lets other code toggle edit mode through the same click handler, so the UI and the fragment
     * stay in sync.
     */
    fun onEditClick(){
        viewBinding.editButton.performClick()
    }

    private fun updateCurrentTab(position: Int) {
        // The position indexes both tabTitles and fragments, so it must be 0 to 3. The edit button
        // is hidden when that page's list is empty.
        currentTabTitle = tabTitles[position]

        viewBinding.editButton.visibility = if (!fragments[position].isListIsEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
