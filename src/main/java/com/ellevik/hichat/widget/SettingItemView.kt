/*
 * A settings row built on ConstraintLayout that inflates a shared item layout into itself and
 * applies styled attributes once, during construction, to set texts, colors, margins and which
 * trailing control appears. The trailing control is either a switch or an ImageView arrow that can
 * show a checkmark. The mShowSwitchBtn flag, read at construction, decides which of the two
 * isChecked and setChecked use. The divider's end constraint is attached to whichever trailing
 * view stays visible. A badge is created on first request, bound to the root view, and reused by
 * later calls.
 */
package com.ellevik.hichat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.switchmaterial.SwitchMaterial
import com.ellevik.hichat.R

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * 设置项item，用于单独设置
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initLayout, which the init block calls, so these views are set before any public
     * method can run.
     */
    private lateinit var mRootView: View
    private lateinit var mIvLogo: ImageView
    private lateinit var mIvRightArrow: ImageView
    private lateinit var mTvTitle: TextView //标题
    private lateinit var mTvSubTitle: TextView
    private lateinit var mTvNotifyPoint: TextView //消息提醒补丁点
    private lateinit var mLlSubTitle: View
    private lateinit var mDividerLine: View //分割线
    private lateinit var mSwitch: SwitchMaterial //开关按钮
    /**
     * Null until the first showBadgeCount or showBadgeDot call creates it.
     */
    private var mBadgeView: Badge? = null

    /**
     * Fixed at construction; decides whether the checked state lives in the switch or in the
     * arrow's tag.
     */
    private var mShowSwitchBtn: Boolean = false
    private var mShowRightArrow: Boolean = false //右侧箭头

    private fun initLayout(c: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(c)
        // With this view passed as root, the layout's children are attached to this view, so the
        // lookups below search them.
        val view = inflater.inflate(R.layout.layout_item_info, this)
        mRootView = view.findViewById(R.id.root_view)
        mIvLogo = view.findViewById(R.id.iv_logo)
        mTvTitle = view.findViewById(R.id.tv_title)
        mTvSubTitle = view.findViewById(R.id.tv_subTitle)
        mTvNotifyPoint = view.findViewById(R.id.tv_notify_point)
        mIvRightArrow = view.findViewById(R.id.iv_more)
        mLlSubTitle = view.findViewById(R.id.ll_subTitle)
        mSwitch = view.findViewById(R.id.switch_item)
        mDividerLine = view.findViewById(R.id.v_divider_line)

        /**
         * 通过typeArray获取自定义属性
         */
        val typeArray = c.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        // Null when the attribute is absent, which hides the logo below.
        val logo = typeArray.getDrawable(R.styleable.SettingItemView_sivLogo)
        val title = typeArray.getString(R.styleable.SettingItemView_sivTitle)
        // Falls back to resource colors when the attribute is not set.
        val titleColor = typeArray.getColor(
            R.styleable.SettingItemView_sivTitleColor,
            c.getColor(R.color.colorPrimaryText)
        )
        val subTitle = typeArray.getString(R.styleable.SettingItemView_sivSubTitle)
        val subTitleColor = typeArray.getColor(
            R.styleable.SettingItemView_sivSubTitleColor,
            c.getColor(R.color.colorSecondText)
        )
        // Defaults: switch hidden, arrow shown, divider hidden.
        mShowSwitchBtn = typeArray.getBoolean(R.styleable.SettingItemView_sivVisibleSwitch, false)
        mShowRightArrow = typeArray.getBoolean(R.styleable.SettingItemView_sivVisibleRightArrow, true)
        val showDividerLine = typeArray.getBoolean(R.styleable.SettingItemView_sivVisibleDivider, false)
        // The dimension is in pixels and is truncated, e.g. 12.7 becomes 12; 0 keeps the layout's
        // own margins.
        val startLayoutMargin =
            typeArray.getDimension(R.styleable.SettingItemView_sivMarginStart, 0f).toInt()
        val endLayoutMargin =
            typeArray.getDimension(R.styleable.SettingItemView_sivMarginEnd, 0f).toInt()
        // Every attribute read happens before recycle, since the array must not be used
        // afterwards.
        typeArray.recycle()

        mTvTitle.text = title
        mTvTitle.setTextColor(titleColor)
        mTvSubTitle.text = subTitle
        mTvSubTitle.setTextColor(subTitleColor)

        //设置layout的margin
        if (startLayoutMargin != 0) {
            (mTvTitle.layoutParams as LayoutParams).goneStartMargin = startLayoutMargin
            (mIvLogo.layoutParams as LayoutParams).marginStart = startLayoutMargin
        }
        // goneStartMargin and goneEndMargin apply only while the view they are constrained to is
        // GONE, so these margins replace the spacing of a hidden neighbor.
        if (endLayoutMargin != 0) {
            (mIvRightArrow.layoutParams as LayoutParams).marginEnd = endLayoutMargin
            (mLlSubTitle.layoutParams as LayoutParams).goneEndMargin = endLayoutMargin
            (mSwitch.layoutParams as LayoutParams).marginEnd = endLayoutMargin
        }
        //是否展示logo
        if (logo != null) {
            // Shown only when the attribute supplied a drawable.
            mIvLogo.visibility = View.VISIBLE
            mIvLogo.setImageDrawable(logo)
        } else {
            mIvLogo.visibility = View.GONE
        }
        //开关按钮或右侧箭头设置
        if (mShowSwitchBtn) { //开关
            // In switch mode the arrow, notify dot and subtitle are all hidden, leaving the switch
            // as the only trailing element, and the divider ends at it.
            mIvRightArrow.visibility = View.GONE
            mTvNotifyPoint.visibility = View.GONE
            mTvSubTitle.visibility = View.GONE
            (mDividerLine.layoutParams as LayoutParams).endToEnd = R.id.switch_item
            mSwitch.visibility = View.VISIBLE
        } else { //右箭头
            // Arrow mode: the divider ends at the arrow when shown, otherwise at the subtitle.
            mSwitch.visibility = View.GONE
            if (mShowRightArrow) {
                (mDividerLine.layoutParams as LayoutParams).endToEnd = R.id.iv_more
                mIvRightArrow.visibility = View.VISIBLE
            } else {
                (mDividerLine.layoutParams as LayoutParams).endToEnd = R.id.tv_subTitle
                mIvRightArrow.visibility = View.GONE
            }
        }
        // INVISIBLE rather than GONE keeps the divider's space, so toggling it doesn't shift views
        // constrained to it.
        mDividerLine.visibility = if (showDividerLine) View.VISIBLE else View.INVISIBLE
    }

    val title: String
        get() = mTvTitle.text.toString()

    var subTitle: String
        get() = mTvSubTitle.text.toString()
        set(value) {
            mTvSubTitle.text = value
        }

    /**
     * Same visibility rule as at construction.
     */
    fun showDividerLine(show: Boolean) {
        mDividerLine.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * In arrow mode the state is the Boolean that setChecked stored in the arrow's tag; before any
     * setChecked the tag is null, giving false.
     */
    fun isChecked(): Boolean {
        if (mShowSwitchBtn) {
            return mSwitch.isChecked
        }
        return (mIvRightArrow.tag ?: false) as Boolean
    }

    /**
     * In arrow mode this also makes the arrow visible and replaces its image with a checkmark, or
     * with resource id 0 when unchecked.
     */
    fun setChecked(checked: Boolean) {
        if (mShowSwitchBtn) {
            mSwitch.isChecked = checked
        } else {
            mIvRightArrow.visibility = View.VISIBLE
            mIvRightArrow.setImageResource(if (checked) R.mipmap.icon_selected else 0)
            mIvRightArrow.tag = checked
        }
    }

    /**
     * Calling showNotify() with no argument shows the dot.
     */
    fun showNotify(show: Boolean = true) {
        mTvNotifyPoint.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Forwards only changes made while the switch is pressed, so calls to setChecked don't reach
     * the listener; a new call replaces the previous listener.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        mSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                listener.onCheckedChanged(buttonView, isChecked)
            }
        }
    }

    /**
     * 显示徽章，数字
     */
    fun showBadgeCount(count: Int) {
        // The first call creates and binds the badge; later calls change the number on that same
        // badge, so a row never gets two badges.
        if (mBadgeView == null) {
            mBadgeView = addBadgeAtCount(count)
        } else {
            mBadgeView?.setBadgeNumber(count)
        }
    }

    /**
     * 显示徽章，红点
     */
    fun showBadgeDot(show: Boolean) {
        if (mBadgeView == null) {
            // show passes -1 and hide passes 0 as the badge number.
            mBadgeView = addBadgeAtCount(if (show) -1 else 0)
        } else {
            mBadgeView?.setBadgeNumber(if (show) -1 else 0)
        }
    }

    private fun addBadgeAtCount(number: Int): Badge {
        // The badge is bound to mRootView, placed at the end and vertically centered, with no
        // shadow.
        return QBadgeView(context).setBadgeNumber(number)
            .setShowShadow(false)
            .setBadgeTextSize(8F, true)
            .setBadgeGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            .setGravityOffset(32F, 0F, true)
            .bindTarget(mRootView)
    }

    /**
     * This block comes after all property declarations because Kotlin runs initializers in order;
     * placed earlier, the initializers of mShowSwitchBtn and mShowRightArrow would overwrite the
     * values initLayout read.
     */
    init {
        initLayout(context, attrs)
        mShowRightArrow = true
    }
}
