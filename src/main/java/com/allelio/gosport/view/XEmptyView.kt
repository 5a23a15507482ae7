/*
 * Shows an empty-state panel made of a status image and a description, with a reload text view
 * exposed for callers. The layout is inflated into this view during construction. setEmpty then
 * fills the image and text for one of the two type constants and makes the panel visible. The
 * getters look up their views by id on each access, so callers can change the description or
 * attach a reload handler.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.allelio.gosport.R

class XEmptyView : ConstraintLayout {

    /**
     * These constants are the only values that setEmpty maps to content.
     */
    companion object {
        const val NO_DATA = 1
        const val NO_NETWORK = 2
    }

    /**
     * The context is stored by initView and used by setEmpty to load string resources.
     */
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        initView(context, null)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.layout_x_empty_view, this, true)
    }

    /**
     * An unknown type leaves the image and text as they were, but still makes the view visible.
     */
    fun setEmpty(type: Int) {
        when (type) {
            NO_DATA -> {
                findViewById<AppCompatImageView>(R.id.ivStatus).setImageResource(R.mipmap.empty)
                findViewById<AppCompatTextView>(R.id.tvStateDes).text =
                    mContext?.resources?.getString(
                        R.string.not_found
                    )
            }
            NO_NETWORK -> {
                findViewById<AppCompatImageView>(R.id.ivStatus).setImageResource(R.mipmap.icon_no_network)
                findViewById<AppCompatTextView>(R.id.tvStateDes).text =
                    mContext?.resources?.getString(R.string.retry_connect_network)
            }
        }

        visibility = View.VISIBLE
    }

    val tvStateDes: AppCompatTextView get() {
        return findViewById(R.id.tvStateDes)
    }
    val tvReload: AppCompatTextView get() {
        // The id here is spelled tvReLoad, which differs in case from the property name.
        return findViewById(R.id.tvReLoad)
    }

}
