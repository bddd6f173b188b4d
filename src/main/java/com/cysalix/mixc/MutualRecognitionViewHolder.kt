/*
 * Binds one BrandPrivilegeItem into a privilege card row. setData runs five steps, and each reads
 * colours from the item's optional privilegeItemStyleModel and writes them to views in the shared
 * viewBinding. updateInfo chooses between a full-width cover image and a styled background, and
 * addTags rebuilds the tag chips. When the look button is clicked, the holder records a trace
 * event and then either shows a locked toast or passes the item to CouponActionHelper. The holder
 * is recycled, so each step resets the visibility, filters or children it touches, and nothing
 * carries over from an item bound earlier.
 */
package com.cysalix.mixc

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ColorUtil
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.lib.utils.ToastUtils
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeItem
import com.melretec.main.activity.brandprivilege.model.style.ItemBgStyleModel
import com.melretec.main.activity.brandprivilege.model.style.TagStyleModel

class MutualRecognitionViewHolder(itemView: View, val viewBinding: ItemPrivilegeMutualRecognitionBinding) :
    BaseKotlinRecyclerViewHolder<BrandPrivilegeItem>(itemView) {

    /**
     * Card width in px is the screen width minus a dp_16 margin on each side; for example, a 1080
     * px screen with dp_16 = 48 px gives 984.
     */
    private val itemWidth = ScreenUtils.getScreenW() - 2 * ResourceUtils.getDimension(R.dimen.dp_16)
    /**
     * Keeps a fixed 2.39:1 aspect ratio; the 984 px example gives about 411.7, which becomes 411
     * when applied to bgImage.
     */
    private val itemHeight = itemWidth / 2.3900f

    override fun setData(model: BrandPrivilegeItem) {
        updateInfo(model)
        addTags(model)
        updateSubTitle(model.subtitle, model.privilegeItemStyleModel?.tagColors)
        updateLookPrivilegeText(model.privilegeItemStyleModel?.buttonColors, model)
        updateIconColor(model.privilegeItemStyleModel?.imageColor)
    }

    /**
     * Both icons get the same colour in SRC_IN mode, so each keeps its shape and all of its
     * visible pixels take that colour.
     */
    private fun updateIconColor(color: String? = "#FFFFFF") {
        viewBinding.firstIcon.apply {
            clearColorFilter()
            setColorFilter(PorterDuffColorFilter(ColorUtil.parseColor(color), PorterDuff.Mode.SRC_IN))
        }

        viewBinding.secondIcon.apply {
            clearColorFilter()
            setColorFilter(PorterDuffColorFilter(ColorUtil.parseColor(color), PorterDuff.Mode.SRC_IN))
        }
    }


    private fun updateInfo(item: BrandPrivilegeItem) {
        viewBinding.privilegeNameText.text = item.privilegeName
        viewBinding.privilegeNameText.setTextColor(ColorUtil.parseColor(item.privilegeItemStyleModel?.titleColor))
        // cover holds eventCover only when that string is non-null and non-empty; otherwise the
        // style-driven background branch runs.
        val cover = item.eventCover.takeIf { it.isNullOrEmpty() === false }
        cover?.let {

            // In cover mode the cover image replaces both the styled background and vImage, and
            // each of the three views gets an explicit visibility so a recycled holder shows
            // nothing left over.
            viewBinding.vImage.visibility = View.GONE
            viewBinding.bgLayout.visibility = View.GONE
            viewBinding.bgImage.visibility = View.VISIBLE
            loadImage(it, viewBinding.bgImage, R.drawable.transparent)

            // imageCoverColor is drawn over the cover's visible pixels; when unset the cover is
            // shown as is.
            item.privilegeItemStyleModel?.imageCoverColor?.let { coverColor ->
                viewBinding.bgImage.setColorFilter(
                    PorterDuffColorFilter(
                        ColorUtil.parseColor(
                            coverColor
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                )
            } ?: viewBinding.bgImage.clearColorFilter()
            // Reassigning layoutParams fixes the cover view to the card's computed width and
            // height, so the view keeps the 2.39:1 frame.
            viewBinding.bgImage.apply {
                layoutParams = layoutParams.apply {
                    width = itemWidth
                    height = itemHeight.toInt()
                }
            }
        } ?: run {
            // With no cover, the background layout draws bgStyle, which may be null, and vImage
            // appears only when vImageUrl is non-null.
            viewBinding.bgLayout.visibility = View.VISIBLE
            viewBinding.bgImage.visibility = View.GONE
            viewBinding.bgLayout.brandItemBgStyleModel = item.privilegeItemStyleModel?.bgStyle
            item.privilegeItemStyleModel?.vImageUrl?.let {
                viewBinding.vImage.visibility = View.VISIBLE
                loadImage(it, viewBinding.vImage, R.drawable.transparent)
            } ?: run {
                viewBinding.vImage.visibility = View.GONE
            }
        }

    }


    /**
     * Styles the pill-shaped button and its lock icon and wires the click; textColor tints both
     * the label and the lock icon.
     */
    private fun updateLookPrivilegeText(buttonStyle: ItemBgStyleModel?, item: BrandPrivilegeItem) {
        viewBinding.lookPrivilegeText.setTextColor(ColorUtil.parseColor(buttonStyle?.textColor))
        viewBinding.lookPrivilegeButton.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // A 90 px radius fully rounds the ends of any button up to 180 px tall.
            cornerRadius = 90f
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(
                ColorUtil.parseColor(buttonStyle?.fillStartColor),
                ColorUtil.parseColor(buttonStyle?.fillEndColor)
            )
        }
        viewBinding.lockedImage.apply {
            visibility = if (item.isLocked) View.VISIBLE else View.GONE
            setColorFilter(ColorUtil.parseColor(buttonStyle?.textColor))
        }

        // The click is always tracked first. A locked item with a non-empty lockedToastString only
        // shows the toast, while a locked item without one still goes on to handleAction.
        viewBinding.lookPrivilegeButton.setOnClickListener {
            ResourceUtils.getString(R.string.analysys_brand_look).apply {
                BrandPrivilegeDataTraceUtils.clickDataTrack(
                    this,
                    item.cardName,
                    item.privilegeName
                )
            }
            if (item.isLocked && !TextUtils.isEmpty(item.lockedToastString)) {
                ToastUtils.toast(item.lockedToastString)
                return@setOnClickListener
            }
            CouponActionHelper.handleAction(item, context)
        }

    }

    /**
     * setData passes tagColors here; the subtitle is hidden only when it is null, so an empty
     * string leaves a visible empty line.
     */
    private fun updateSubTitle(subtitle: String?, model: TagStyleModel?) {
        viewBinding.subtitleText.apply {
            subtitle?.let {
                visibility = View.VISIBLE
                text = it
                setTextColor(ColorUtil.parseColor(model?.titleColor))
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    fun addTags(data: BrandPrivilegeItem) {
        viewBinding.tagLayout.apply {
            // Hidden when tagList is null or empty; removeAllViews clears the chips from the
            // previous bind, so tags never pile up on a recycled holder.
            visibility = if (data.tagList.isNullOrEmpty()) View.GONE else View.VISIBLE
            gravity = Gravity.CENTER_HORIZONTAL
            removeAllViews()
            horizontalSpacing = ScreenUtils.dp2px(8f)
            data.tagList?.forEach { tag ->
                addView(
                    createTagTextView(tag, data.privilegeItemStyleModel?.tagColors),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    private fun createTagTextView(
        textName: String,
        tagStyleModel: TagStyleModel?
    ): TextView {
        val childAt = TextView(context)
        childAt.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        childAt.text = textName
        childAt.setTextColor(ColorUtil.parseColor(tagStyleModel?.titleColor))
        // textName is non-null here, so this only catches an empty string, which gets zero padding
        // instead of the 6 dp by 3 dp insets.
        if (textName.isNullOrEmpty()) {
            childAt.setPadding(0, 0, 0, 0)
        } else {
            childAt.setPadding(
                ScreenUtils.dp2px(6f),
                ScreenUtils.dp2px(3f),
                ScreenUtils.dp2px(6f),
                ScreenUtils.dp2px(3f),

                )
        }
        childAt.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Uses 4 dp corners and a 1 px border in borderColor; the text size is fixed at 10
            // dip, and the view's tag holds its text.
            cornerRadius = DensityUtils.dp2px(4f).toFloat() // 设置圆角半径
            setStroke(
                1,
                ColorUtil.parseColor(tagStyleModel?.borderColor)
            ) // 设置边框颜色和宽度
        }
        childAt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        childAt.tag = textName
        return childAt
    }
}
