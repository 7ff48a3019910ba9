/*
 * A Dialog built from a ready-made view and a theme, with its window centered and optionally given
 * a fixed width and height. OnCustomTouchListener sees every touch before normal dispatch.
 * OnTouchOutsideListener fires for unconsumed touches that fall beyond the decor view plus the
 * window touch slop. Both listeners are optional, and setDim changes the background dim after
 * construction.
 */
package com.ellevik.hichat.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

class CustomDialog : Dialog {

    private var mOnTouchOutsideListener: OnTouchOutsideListener? = null
    private var mOnCustomTouchListener: OnCustomTouchListener? = null

    constructor(context: Context, layout: View, style: Int) : super(context, style) {
        setContentView(layout)
        // This constructor requires a window, while the sized constructor skips layout changes
        // when the window is null.
        val window = window!!
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    /**
     * width and height go straight into the window layout params, so they take pixel sizes or the
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    constructor(context: Context, width: Int, height: Int, layout: View, style: Int) : super(context, style) {
        setContentView(layout)
        val window = window
        if (window != null) {
            val attributes = window.attributes
            attributes.width = width
            attributes.height = height
            attributes.gravity = Gravity.CENTER
            window.attributes = attributes
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before normal dispatch for every event, including ones that child views later
        // consume.
        mOnCustomTouchListener?.onTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    public fun setDim(dimAmount: Float) {
        val attributes = window!!.attributes
        attributes.dimAmount = dimAmount

        // Assigning the attributes back is what applies the new dim to the window.
        window!!.attributes = attributes
    }

    fun setOnTouchOutsideListener(onTouchOutsideListener: OnTouchOutsideListener) {
        mOnTouchOutsideListener = onTouchOutsideListener
    }

    fun setOnCustomTouchListener(onCustomTouchListener: OnCustomTouchListener) {
        mOnCustomTouchListener = onCustomTouchListener
    }

    /**
     * Dialog receives only touches that no view consumed. super still runs afterwards, so the
     * dialog's own outside-touch handling is kept.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isOutOfBounds(context, event))
            mOnTouchOutsideListener?.onTouchOutside()
        return super.onTouchEvent(event)
    }

    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop: Int = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window!!.decorView
        // For example, with a slop of 16 and a decor width of 600, x = -10 counts as inside and x
        // = 620 counts as outside, since it is greater than 616.
        return x < -slop || y < -slop || x > decorView.width + slop ||
                y > decorView.height + slop
    }

    /**
     * Reads only the given context's display metrics and uses no dialog state.
     */
    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    interface OnTouchOutsideListener {
        fun onTouchOutside()
    }

    interface OnCustomTouchListener {
        fun onTouch(event: MotionEvent)
    }
}
