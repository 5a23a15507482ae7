/*
 * Row for the main "mine" page. Each constructor inflates item_main_mine into this LinearLayout.
 * When XML attributes exist, it fills the label icon, name and name colour, and decides whether to
 * show the update block with the current version name. setUpdateNew separately toggles only the
 * new-version marker, independent of the block set up at construction.
 */
package com.allelio.gosport.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R
import com.allelio.library.utils.VersionUtil

/**
 * 主页面 我的 item
 */
class MainMineItemView : LinearLayout {


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }


    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.item_main_mine, this,true)

        attrs?.let { attrs ->

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainMineItemView)
            // Indices into the styleable array: 0 is the icon, 1 the name, 3 the update flag
            // (default false) and 2 the name colour (default #252525).
            val drawable_label = typedArray.getDrawable(0)
            val item_name = typedArray.getString(1)
            val item_new_isShow = typedArray.getBoolean(3,false)
            val item_labelColor = typedArray.getColor(2,
                Color.parseColor("#252525"))


            if (item_new_isShow){
                findViewById<ConstraintLayout>(R.id.clUpdate).visibility = View.VISIBLE
                // The version text is app_current_version formatted with the version name from
                // VersionUtil. It is filled only when the block is made visible.
                findViewById<TextView>(R.id.tvVersion).text = context.resources.getString(R.string.app_current_version,VersionUtil.getVersionName(context))

            } else {
                findViewById<ConstraintLayout>(R.id.clUpdate).visibility = View.GONE
            }

            findViewById<AppCompatImageView>(R.id.ivLabel).setImageDrawable(drawable_label)
            findViewById<AppCompatTextView>(R.id.tvItemName).text = item_name
            findViewById<AppCompatTextView>(R.id.tvItemName).setTextColor(item_labelColor)

            typedArray.recycle()
        }
    }

    /**
     * Changes only ivVersionNew's visibility; clUpdate keeps whatever the attributes chose at
     * construction.
     */
    fun setUpdateNew(isNew:Boolean){
        if (isNew){
            findViewById<ImageView>(R.id.ivVersionNew).visibility = View.VISIBLE

        } else {
            findViewById<ImageView>(R.id.ivVersionNew).visibility = View.GONE
        }


    }


}
