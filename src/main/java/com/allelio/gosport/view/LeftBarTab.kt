/*
 * Side-bar tab that pairs a background image, an icon and a label, and switches all three between
 * a selected and an unselected look. The code-only constructor supplies the two icon resources and
 * the label text. init then sizes the icon by matching the label against localized home-section
 * names and starts the tab unselected. Selection goes through the overridden setSelected, which
 * the tabPosition setter also calls for position 0, and clicks attach to the inner shadow
 * container.
 */
package com.allelio.gosport.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lihang.ShadowLayout
import com.allelio.gosport.R
import com.allelio.gosport.util.ResUtil
import com.allelio.library.utils.DisplayMetricsUtil

/**
 * 侧边栏item
 */
class LeftBarTab : ConstraintLayout {

    /**
     * Icon resource ids for the unselected and selected states, -1 until the code-only constructor
     * assigns them.
     */
    private var unIcon:Int=-1
    private var icon:Int=-1
    private var itemTabIcon: Drawable? = null
    private var itemSelectTabIcon: Drawable? = null


    /**
     * Setting 0 marks this tab selected. Any other value only stores the position and leaves the
     * current selection as it is.
     */
    var tabPosition: Int = -1
        set(value) {
            field = value
            if (value == 0) {
                isSelected = true
            }
        }


    private var itemName = ""
    private var mContext: Context? = null


    /**
     * The fields are assigned before init because init reads unIcon and itemName. Property
     * initializers have already run at this point, so calling init first would leave it seeing -1
     * and the empty string.
     */
    constructor(context: Context,icon:Int,unIcon:Int,itemName:String) : super(context){
        this.icon=icon
        this.unIcon=unIcon
        this.mContext = context
        this.itemName = itemName
        init(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)

    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_home_item_rb, this, true)
        attrs?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeftBarTab)
            itemTabIcon = typedArray.getDrawable(1)
            itemSelectTabIcon = typedArray.getDrawable(0)
            typedArray.recycle()
        }
        // The tab always starts in the unselected look: the unselected background here, then
        // unIcon and the color_4C5665 text colour below.
        findViewById<ImageView>(R.id.ivBg).setImageResource(R.mipmap.icon_home_left_unselect_bg)
        //图标布局大小
        val layoutParams = when {
            // Width depends on which section the label names, compared with the current-locale
            // strings, so itemName must equal the resource text exactly. For example, the esport
            // label gives 37.67 by 33 dp. Any unmatched label, including the empty one from the
            // XML constructors, falls to the 33.33 by 33 dp default.
            itemName.equals(ResUtil.getString(R.string.home_sport)) -> {
                LayoutParams(
                    DisplayMetricsUtil.dip2px(context, 33.33f),
                    DisplayMetricsUtil.dip2px(context, 33f)
                )
            }
            itemName.equals(ResUtil.getString(R.string.home_live)) -> {
                LayoutParams(
                    DisplayMetricsUtil.dip2px(context, 34f),
                    DisplayMetricsUtil.dip2px(context, 33f)
                )
            }
            itemName.equals(ResUtil.getString(R.string.home_lottery)) -> {
                LayoutParams(
                    DisplayMetricsUtil.dip2px(context, 33f),
                    DisplayMetricsUtil.dip2px(context, 33f)
                )
            }
            itemName.equals(ResUtil.getString(R.string.home_chess)) -> {
                LayoutParams(
                    DisplayMetricsUtil.dip2px(context, 33.33f),
                    DisplayMetricsUtil.dip2px(context, 33f)
                )
            }
            itemName.equals(ResUtil.getString(R.string.home_esport)) -> {
                LayoutParams(
                    DisplayMetricsUtil.dip2px(context, 37.67f),
                    DisplayMetricsUtil.dip2px(context, 33f)
                )
            }
            itemName.equals(ResUtil.getString(R.string.home_slot)) -> {
                LayoutParams(
                    DisplayMetricsUtil.dip2px(context, 37.67f),
                    DisplayMetricsUtil.dip2px(context, 38f)
                )
            }
            itemName.equals(ResUtil.getString(R.string.home_fishing)) -> {
                LayoutParams(
                    DisplayMetricsUtil.dip2px(context, 35f),
                    DisplayMetricsUtil.dip2px(context, 33f)
                )
            }
            else->{
                LayoutParams(
                    DisplayMetricsUtil.dip2px(context, 33.33f),
                    DisplayMetricsUtil.dip2px(context, 33f)
                )
            }
        }
        // Centres the icon horizontally on ivBg and pins it to ivBg's top with a 2 dp margin, so
        // it sits over the background image.
        layoutParams.startToStart = com.allelio.gosport.R.id.ivBg
        layoutParams.endToEnd = com.allelio.gosport.R.id.ivBg
        layoutParams.topToTop = com.allelio.gosport.R.id.ivBg
        layoutParams.topMargin = DisplayMetricsUtil.dip2px(context, 2f)
        findViewById<ImageView>(R.id.ivItemIcon).layoutParams = layoutParams

        findViewById<ImageView>(R.id.ivItemIcon).setImageResource(unIcon)
        findViewById<TextView>(R.id.tvItem).text = itemName
        findViewById<TextView>(R.id.tvItem).setTextColor(ResUtil.getColor(R.color.color_4C5665))
    }

    /**
     * Swaps background, icon and label colour together, using icon when selected and unIcon
     * otherwise.
     */
    override fun setSelected(selected: Boolean) {
        if (selected) {
            findViewById<ImageView>(R.id.ivBg)?.setImageResource(R.mipmap.icon_home_left_select_bg)
            findViewById<ImageView>(R.id.ivItemIcon).setImageResource(icon)
            findViewById<TextView>(R.id.tvItem).setTextColor(ResUtil.getColor(R.color.color_white))

        } else {
            findViewById<ImageView>(R.id.ivBg)?.setImageResource(R.mipmap.icon_home_left_unselect_bg)
            findViewById<ImageView>(R.id.ivItemIcon).setImageResource(unIcon)
            findViewById<TextView>(R.id.tvItem).setTextColor(ResUtil.getColor(R.color.color_4C5665))
        }
    }


    /**
     * The listener goes on slItem rather than on this view, so only taps that reach that container
     * trigger it.
     */
    fun setCustomClickListener(clickListener:OnClickListener){
        findViewById<ShadowLayout>(R.id.slItem).setOnClickListener(clickListener)

    }
}
