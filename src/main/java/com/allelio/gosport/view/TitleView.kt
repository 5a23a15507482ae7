/*
 * A title bar widget that inflates its own layout once during construction and keeps the inflated
 * root in mView for later lookups. The init step sizes the titleBar child to the status bar
 * height, applies the XML attributes (background, back icon, title text and colour) and only then
 * adds the root as a child. After that, the public setters and getters find child views by id on
 * each call to show, hide, restyle or hand out the back icon, the centre title and the optional
 * right-hand text and icon.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.StatusBarUtil

class TitleView : ConstraintLayout {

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

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * Holds the inflated layout root; it is set in init before any other method runs, so the later
     * lookups only come back null if an id is missing from the layout.
     */
    private var mView: View? = null

    private fun init(context: Context, attrs: AttributeSet?) {
        // The layout is inflated with attachToRoot false so its views can be configured first; it
        // is attached by the addView call at the end of init.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_title_view, this, false)

        // The titleBar child gets a full-width height equal to the status bar height, for example
        // 24dp on a typical phone.
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            StatusBarUtil.getStatusBarHeight(context)
        )
        mView?.findViewById<View?>(R.id.titleBar)?.layoutParams = lp

        // With no attrs (the code-only constructor), no attributes are applied and the layout
        // keeps its own defaults.
        attrs?.let {
            val typedArray = context?.obtainStyledAttributes(it, R.styleable.TitleView)
            // The styleable indices are read as follows: 2 is the title text, 3 the title colour,
            // 0 the back drawable, 1 the back-visibility flag and 4 the background colour. The
            // colour and flag reads fall back to the given defaults when the attribute is absent.
            val title = typedArray?.getString(2)
            val titleColor = typedArray?.getColor(
                3,
                ContextCompat.getColor(context, R.color.color_0B0B0B)
            )
            val backImg = typedArray?.getDrawable(0)
            val isShowBackIv = typedArray?.getBoolean(1, true)
            val clBgColor = typedArray?.getColor(
                4,
                ContextCompat.getColor(context, R.color.color_white)
            )

            // 顶部背景色
            clBgColor?.let { color ->
                mView?.findViewById<LinearLayout?>(R.id.clBg)?.setBackgroundColor(color)
            }

            // The back icon is only hidden when the flag is false. INVISIBLE keeps its space in
            // the layout, so the title does not shift.
            isShowBackIv?.let { show ->
                if (!show) {
                    mView?.findViewById<AppCompatImageView?>(R.id.ivBack)?.visibility =
                        View.INVISIBLE
                }
            }

            title?.let { title ->
                mView?.findViewById<AppCompatTextView?>(R.id.tvTitle)?.text = title
            }

            backImg?.let { img ->
                mView?.findViewById<AppCompatImageView?>(R.id.ivBack)?.setImageDrawable(img)
            }

            titleColor?.let { color ->
                mView?.findViewById<AppCompatTextView?>(R.id.tvTitle)?.setTextColor(color)
            }


            // The TypedArray is recycled only after every value has been read from it.
            typedArray?.recycle()
        }

        // The root becomes a child here, so findViewById calls on this view (as in setTitle) only
        // find its children after init has finished.
        addView(mView)
    }

    val backIv: AppCompatImageView? get() {
        return mView?.findViewById(R.id.ivBack)
    }

    /**
     * This toggles between VISIBLE and INVISIBLE, never GONE, the same as the XML flag.
     */
    fun setBackVisible(isShow: Boolean) {
        mView?.findViewById<AppCompatImageView?>(R.id.ivBack)?.visibility =
            if (isShow) View.VISIBLE else View.INVISIBLE
    }

    fun setBackWhiteColor() {
        mView?.findViewById<AppCompatImageView?>(R.id.ivBack)
            ?.setColorFilter(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * A null title leaves the current text unchanged.
     */
    fun setTitle(title: String?) {
        title?.let {
            findViewById<AppCompatTextView>(R.id.tvTitle).text = it
        }
    }

    fun getTitle(): AppCompatTextView? {
        return mView?.findViewById(R.id.tvTitle)
    }

    /**
     * A null title does nothing, so the right text stays hidden unless a non-null value is passed.
     */
    fun setTitleRight(title: String?) {
        title?.let {
            mView?.findViewById<AppCompatTextView>(R.id.tvRightTitle)?.text = it
            mView?.findViewById<AppCompatTextView>(R.id.tvRightTitle)?.visibility = View.VISIBLE
        }
    }

    /**
     * This is like the one-argument overload, but it also installs a click listener. A later call
     * replaces that listener, and a null title leaves both the text and any earlier listener
     * unchanged.
     */
    fun setTitleRight(title: String?, clickResult: () -> Unit) {
        title?.let {
            mView?.findViewById<AppCompatTextView>(R.id.tvRightTitle)?.text = it
            mView?.findViewById<AppCompatTextView>(R.id.tvRightTitle)?.visibility = View.VISIBLE

            mView?.findViewById<AppCompatTextView?>(R.id.tvRightTitle)?.setOnClickListener(object :
                XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    clickResult.invoke()
                }
            })
        }
    }

    val rightTitle: AppCompatTextView? get() {
        return mView?.findViewById(R.id.tvRightTitle)
    }

    /**
     * img is a drawable resource id. The icon is made visible here, and no method in this class
     * hides it again.
     */
    fun setRightIcon(img: Int) {
        mView?.findViewById<AppCompatImageView?>(R.id.ivRightIcon)?.setImageResource(img)
        mView?.findViewById<AppCompatImageView?>(R.id.ivRightIcon)?.visibility = View.VISIBLE
    }

    val rightIcon: AppCompatImageView? get() {
        return mView?.findViewById(R.id.ivRightIcon)
    }
}
