/*
 * Fills a match header view on the fragment from a loaded SportMatchListBean, or shows the error
 * message as a toast on failure. onSuccess first hides loading and stores the bean on the
 * fragment. It then sets the title, follow icon, team logos and names, score, time label and info
 * panel layout. For a non-zero mmp with csid "1" or "2", it also attaches a MatchTimeHandler on
 * the calling thread's Looper.
 */
package com.allelio.gosport.ui.sport

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.allelio.gosport.R
import com.allelio.gosport.base.sport.BaseOBPBCallBack
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.util.DateFormatUtils
import com.allelio.gosport.util.GlideUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.util.SportStrUtils
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

import java.util.Date

class SportPlayShowCallBack(val fragment: SportPlayShowFragment) : BaseOBPBCallBack<SportMatchListBean>() {
    override fun onSuccess(t: SportMatchListBean?) {
        fragment.hideLoading()
        if (t != null) {
            fragment.mCurrSportMatchBean = t
            fragment.mView.findViewById<TextView>(R.id.tvTopTitle)?.text = t.tn
            // isMf is force-unwrapped, so a null value throws here after the title has already
            // been set.
            if (t.isMf!!) {
                fragment.mView?.findViewById<ImageView>(R.id.ivAttention)?.setImageResource(R.mipmap.icon_sport_attention)
            } else {
                fragment.mView?.findViewById<ImageView>(R.id.ivAttention)?.setImageResource(R.mipmap.icon_sport_unattention)

            }

            // Each logo URL is the base prefix plus the first entry of that team's logo list.
            val homeLogo = Constants.IMAGE_SPORT_URL_SUB + t.mhlu[0]
            val awayLogo = Constants.IMAGE_SPORT_URL_SUB + t.malu[0]

            GlideUtil.loadImage(fragment._mActivity, awayLogo, fragment.mView.findViewById(R.id.ivRightTeam))
            GlideUtil.loadImage(fragment._mActivity, homeLogo, fragment.mView.findViewById(R.id.ivLeftTeam))

            if (ListUtil.isNotEmpty(t.msc)) {
                val matchResult = t.msc[0]
                // The first msc entry is split on "|" and its second part on ":", so an entry such
                // as "a|2:1" is shown as "2 - 1".
                val result = matchResult.split("|")
                val scoresStr = result[1]
                val home = scoresStr.split(":")[0]
                val away = scoresStr.split(":")[1]
                val score = home + " - " + away
                fragment.mView.findViewById<TextView>(R.id.tvMatchScore)?.text = score
            }

            // Whenever mmp is not "0", startTime runs before the time label is set and before any
            // handler is attached.
            if (t?.mmp != "0") {
                t?.startTime()
            }

            if (t.mmp != "0") {
                if (t.csid == "1" || t.csid == "2") {
                    fragment.mView?.findViewById<TextView>(R.id.tvVideoTime)?.text = SportStrUtils.getTime(t,StringUtils.getMatchTime(t.mst))
                    // Binds the handler to this thread's Looper and throws if the thread has none.
                    val current = Looper.myLooper() ?: throw NullPointerException()
                    t.handler = MatchTimeHandler(t, current, this)
                } else {
                    fragment.mView?.findViewById<TextView>(R.id.tvVideoTime)?.text = SportStrUtils.getTime(t, "")

                }
            } else {
                // When mmp is "0", mgt is parsed to a long and shown as a formatted date instead
                // of a running time.
                fragment.mView?.findViewById<TextView>(R.id.tvVideoTime)
                    ?.text = DateFormatUtils.formatDateMMDDHHMM(Date(StringUtils.formatStringToLong(t.mgt)))
            }

            fragment.mView?.findViewById<TextView>(R.id.tvLeftName)?.text = t.mhn

            fragment.mView?.findViewById<TextView>(R.id.tvRightName)?.text = t.man

            // A positive mms shows the left panel and gives the middle panel the mid background;
            // otherwise the left panel is removed and the middle panel takes the left background.
            if (t.mms > 0) {
                fragment.mView?.findViewById<ConstraintLayout>(R.id.clInfoLeft)?.visibility = View.VISIBLE

                fragment.mView?.findViewById<ConstraintLayout>(R.id.clInfoMid)
                    ?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_mid_normal)
            } else {
                fragment.mView?.findViewById<ConstraintLayout>(R.id.clInfoLeft)?.visibility = View.GONE

                fragment.mView?.findViewById<ConstraintLayout>(R.id.clInfoMid)
                    ?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_left_normal)
            }
        }

    }

    override fun onError(throwable: Throwable?) {
        // Loading is hidden on failure too, so the indicator clears whichever way the request
        // ends.
        fragment.hideLoading()
        fragment.showToast(throwable?.message)
    }

}
