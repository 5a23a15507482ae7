/*
 * Shows an attached popup with four market options, HK, EU, ML and ID, marks the option matching
 * the cached user preference when it opens, and reports each later tap through the onDish
 * callback. Marking is done by hand: the highlighted option gets a B6BDD3 background with white
 * text, and the others get white backgrounds with 31384B text. Each click handler restyles all
 * four option views before calling back. The popup neither saves the choice nor dismisses itself;
 * it only passes the chosen code string to onDish.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.AttachPopupView
import com.allelio.gosport.R
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener

/**
 * onDish receives one of the literal codes "HK", "EU", "ML" or "ID", matching the option tapped,
 * and can be called several times while the popup stays open.
 */
class XSportDishPopup(context: Context, private var onDish: (dish: String) -> Unit) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.xpop_sport_dish
    }

    /**
     * Builds the opening highlight from the preference cached in UserCache when the content is
     * created, then attaches the four click handlers.
     */
    override fun onCreate() {
        super.onCreate()
        val sportUserBean = UserCache.getSportUserBean()
        // Only an exact "HK" match highlights HK; any other value, including "ML", "ID" or an
        // unset preference, falls to the else branch, which shows EU as selected. This branch sets
        // backgrounds for HK and EU only, so ML and ID keep whatever background the layout gives
        // them.
        if (sportUserBean.userMarketPrefer == "HK") {
            findViewById<TextView>(R.id.tvHK)?.background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_top_r7)
            findViewById<TextView>(R.id.tvEU)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_bottom_r7)
            findViewById<TextView>(R.id.tvHK)?.setTextColor(ResUtil.getColor(R.color.color_white))
            findViewById<TextView>(R.id.tvEU)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
            findViewById<TextView>(R.id.tvML)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
            findViewById<TextView>(R.id.tvID)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
        } else {
            findViewById<TextView>(R.id.tvHK)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_top_r7)
            findViewById<TextView>(R.id.tvEU)?.background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_bottom_r7)
            findViewById<TextView>(R.id.tvML)?.background = ResUtil.getDrawable(R.drawable.shape_white)
            findViewById<TextView>(R.id.tvID)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_bottom_r7)

            findViewById<TextView>(R.id.tvHK)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
            findViewById<TextView>(R.id.tvEU)?.setTextColor(ResUtil.getColor(R.color.color_white))
            findViewById<TextView>(R.id.tvML)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
            findViewById<TextView>(R.id.tvID)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
        }
        // Each of the four click handlers repeats the full restyle for all four views, so the
        // result does not depend on which option was highlighted before. A new option has to be
        // added to every handler and to both opening branches.
        findViewById<TextView>(R.id.tvHK)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                findViewById<TextView>(R.id.tvHK)?.background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_top_r7)
                findViewById<TextView>(R.id.tvEU)?.background = ResUtil.getDrawable(R.drawable.shape_white)
                findViewById<TextView>(R.id.tvML)?.background = ResUtil.getDrawable(R.drawable.shape_white)
                findViewById<TextView>(R.id.tvID)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_bottom_r7)

                findViewById<TextView>(R.id.tvHK)?.setTextColor(ResUtil.getColor(R.color.color_white))
                findViewById<TextView>(R.id.tvEU)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvML)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvID)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                // Styling is applied before the callback, so the popup already shows the new
                // selection when the receiver runs.
                onDish?.invoke("HK")
            }
        })
        // EU handler: applies the same look as the non-HK opening branch, with EU highlighted,
        // then passes "EU".
        findViewById<TextView>(R.id.tvEU)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                findViewById<TextView>(R.id.tvHK)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_top_r7)
                findViewById<TextView>(R.id.tvEU)?.background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_bottom_r7)
                findViewById<TextView>(R.id.tvML)?.background = ResUtil.getDrawable(R.drawable.shape_white)
                findViewById<TextView>(R.id.tvID)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_bottom_r7)

                findViewById<TextView>(R.id.tvHK)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvEU)?.setTextColor(ResUtil.getColor(R.color.color_white))
                findViewById<TextView>(R.id.tvML)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvID)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                onDish?.invoke("EU")
            }
        })

        // ML handler: highlights ML, resets HK, EU and ID to white backgrounds with dark text,
        // then passes "ML".
        findViewById<TextView>(R.id.tvML)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                findViewById<TextView>(R.id.tvHK)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_top_r7)
                findViewById<TextView>(R.id.tvEU)?.background = ResUtil.getDrawable(R.drawable.shape_white)
                findViewById<TextView>(R.id.tvML)?.background = ResUtil.getDrawable(R.color.color_B6BDD3)
                findViewById<TextView>(R.id.tvID)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_bottom_r7)

                findViewById<TextView>(R.id.tvHK)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvEU)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvML)?.setTextColor(ResUtil.getColor(R.color.color_white))
                findViewById<TextView>(R.id.tvID)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                onDish?.invoke("ML")
            }
        })

        // ID handler: highlights ID and resets the other three in the same way before passing
        // "ID".
        findViewById<TextView>(R.id.tvID)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                findViewById<TextView>(R.id.tvHK)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_top_r7)
                findViewById<TextView>(R.id.tvEU)?.background = ResUtil.getDrawable(R.drawable.shape_white)
                findViewById<TextView>(R.id.tvML)?.background = ResUtil.getDrawable(R.drawable.shape_white)
                findViewById<TextView>(R.id.tvID)?.background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_bottom_r7)

                findViewById<TextView>(R.id.tvHK)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvEU)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvML)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvID)?.setTextColor(ResUtil.getColor(R.color.color_white))
                onDish?.invoke("ID")
            }
        })
    }
}
