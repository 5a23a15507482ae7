/*
 * Personal-info row with a label icon and name plus a subtitle set at runtime. Each constructor
 * inflates item_personal_info_view into this layout, and XML attributes supply the icon and name.
 * setSubDes writes the subtitle text later.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R

/**
 *Description: 个人信息页面左边label右边箭头的item
 */
class PersonalInfoItemView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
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

    fun initView(context: Context, attrs: AttributeSet?){
        LayoutInflater.from(context).inflate(R.layout.item_personal_info_view, this, true)

        // Without attributes, the icon and name stay as the layout defines them. Index 0 of the
        // styleable array gives the icon and index 1 the name.
        attrs?.let { attrs ->

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalInfoItemView)
            val drawable_label = typedArray.getDrawable(0)
            val item_name = typedArray.getString(1)

            findViewById<AppCompatImageView>(R.id.ivLabel).setImageDrawable(drawable_label)
            findViewById<AppCompatTextView>(R.id.tvItemName).text = item_name

            typedArray.recycle()
        }
    }


    /**
     * 设置副标题的内容
     */
    fun setSubDes(des: String){
        // Looks up tvSubDes on each call, so it works any time after construction and replaces the
        // previous subtitle.
        findViewById<AppCompatTextView>(R.id.tvSubDes).apply {
            text = des
        }

    }


}
