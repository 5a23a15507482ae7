/*
 * Takes a loaded football match detail and pushes it into the owning FBSportPlayShowFragment's
 * header and tab pager. onSuccess swaps the fragment's current match, cancelling the outgoing
 * match's timer, then fills in the league name, team badges and names, and the period score. It
 * then picks how the clock text is shown and which info panels are visible. It ends by rebuilding
 * listTitle from the category list and reconciling fragmentList so each tab has a child page at
 * the same index, and only then notifies both adapters. Both callbacks clear the loading indicator
 * first.
 */
package com.allelio.gosport.ui.sport.fbsport

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.allelio.gosport.R
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.sport.FBMatchDetailBean
import com.allelio.gosport.util.DateFormatUtils
import com.allelio.gosport.util.GlideUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.util.SportStrUtils
import com.allelio.gosport.view.TitleView
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

import java.util.Date

class MatchDetailCallBack(private val fragment: FBSportPlayShowFragment) : BaseFBSportCallBack<FBMatchDetailBean>() {
    override fun onSuccess(t: FBMatchDetailBean?) {
        fragment.hideLoading()
        // A null result clears only the loading state; the header, timer and tabs keep showing the
        // previous match.
        if (t == null) {
            return
        }
        // 联赛名
        fragment.mView.findViewById<TitleView?>(R.id.titleView)?.setTitle(t.lg?.na)
        // 当前赛事
        if (fragment.mCurrSportMatchBean != null) {
            // The outgoing match has its timer cancelled before the reference is replaced, so only
            // the new match's timer can be started below.
            fragment.mCurrSportMatchBean!!.cancelTime()
        }
        fragment.mCurrSportMatchBean = t
        // 顶部联赛名
        fragment.mView.findViewById<TextView?>(R.id.tvTopTitle)?.text = t.lg.na

        // Index 0 fills the left side and index 1 the right side, and any extra entries are
        // ignored; fewer than two teams leaves the previous team views untouched.
        if (ListUtil.isNotEmpty(t.ts) && t.ts.size >= 2) {
            val leftUrl = t.ts[0].lurl
            val rightUrl = t.ts[1].lurl
            // 队标
            GlideUtil.loadImage(fragment._mActivity as Context, rightUrl,
                fragment.mView.findViewById<ImageView>(R.id.ivRightTeam)
            )
            GlideUtil.loadImage(fragment._mActivity as Context, leftUrl,
                fragment.mView.findViewById<ImageView>(R.id.ivLeftTeam)
            )
            fragment.mView?.findViewById<TextView?>(R.id.tvLeftName)?.text = t.ts[0].na
            fragment.mView?.findViewById<TextView?>(R.id.tvRightName)?.text = t.ts[1].na
        }

        //主场队伍得分
        if (t.nsg != null) {
            t.nsg.forEach {
                // Only entries whose pe leaves remainder 1 modulo 1000 and whose tyg is 5 are
                // shown. The sc values are truncated to integers, so sc [2.0, 1.0] gives "2 - 1".
                // If several entries match, the last one in the list wins.
                if (it.pe % 1000 == 1 && it.tyg == 5 && it.sc.size >= 2) {
                    val leftName = it.sc[0].toInt().toString()
                    val rightName = it.sc[1].toInt().toString()
                    val strScore = "$leftName - $rightName"
                    fragment.mView.findViewById<TextView?>(R.id.tvMatchScore)?.text = strScore
                }
            }
        }

        //时间监听
        if (t.mc != null && t.mc.isR) {
            // The timer starts only when mc exists and its isR flag is true.
            t.startTime()
        }
        //未滚球或者是计算的时间
        if (t.ms == 4 || t.mc == null) {
            // An ms of 4, or a missing mc, shows the start time bt as a formatted date instead of
            // a running clock.
            fragment.mView?.findViewById<TextView?>(R.id.tvVideoTime)?.text = DateFormatUtils.formatDateMMDDHHMM(Date(t.bt))
        } else if (t.sid == 1 || t.sid == 3) {
            // For sid 1 or 3 the clock text is first built from mc.s and is then refreshed by
            // handler messages, whose obj must be a String. The handler is bound to the calling
            // thread's looper, so this must run on a thread that has one.
            fragment.mView?.findViewById<TextView?>(R.id.tvVideoTime)?.text = SportStrUtils.getTime(t, StringUtils.getMatchTime(t.mc.s.toString()))
            t.setHandler(object : Handler(Looper.myLooper()!!) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    fragment.mView?.findViewById<TextView?>(R.id.tvVideoTime)?.text = SportStrUtils.getTime(t, msg.obj as String)
                }
            })
        } else {
            // Any other sid gets its text from getTime with an empty time string.
            fragment.mView?.findViewById<TextView?>(R.id.tvVideoTime)?.text = SportStrUtils.getTime(t, "")
        }
        // Video counts as available only when both videoUrl and web are non-empty.
        var isShowVideo = StringUtils.isNotEmpty(t.vs?.videoUrl) && StringUtils.isNotEmpty(t.vs?.web)
        val isHasActivities = ListUtil.isNotEmpty(t.`as`) ///活动是否存在
        // The four branches set panel visibility and backgrounds so the visible panels join up.
        // With both shown, the left, mid and right pieces are used. With only activities, the mid
        // panel takes the left-end background. With neither, the right panel alone gets the
        // full-width background.
        if (isShowVideo && isHasActivities) {
            //显示2个 视频和活动
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoLeft)?.visibility = View.VISIBLE
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoMid)?.visibility = View.VISIBLE
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoMid)?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_mid_normal)
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoLeft)?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_left_normal)
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoRight)?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_right_normal)

        } else if (isShowVideo) {

            //视频显示
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoLeft)?.visibility = View.VISIBLE
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoMid)?.visibility = View.GONE
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoLeft)?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_left_normal)
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoRight)?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_right_normal)
        } else if (isHasActivities) {
            //活动显示
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoLeft)?.visibility = View.GONE
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoMid)?.visibility = View.VISIBLE
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoMid)?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_left_normal)
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoRight)?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_right_normal)
        } else {
            //都不显示，全屏显示
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoLeft)?.visibility = View.GONE
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoMid)?.visibility = View.GONE
            fragment.mView?.findViewById<ConstraintLayout?>(R.id.clInfoRight)?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_all_normal)
        }
        // 列表数据
        fragment.listTitle?.clear()
        // cateGoryList replaces the tab titles wholesale, and the navigator adapter is then told
        // to redraw.
        fragment.listTitle?.addAll(t.cateGoryList)
        fragment.walletNavigatorAdapter?.notifyDataSetChanged()

        fragment.listTitle?.forEachIndexed { index, item ->
            var itemFragment = fragment.fragmentList?.firstOrNull { it.marketId == item.id } //获取已有的fragment
            if (itemFragment == null) { //不存在就创建添加
                // A new page takes the record id and menuType from recordsBean and shares the
                // parent's presenter.
                itemFragment = FBSportPlayShowClildFragment.newInstance(item.id, fragment.recordsBean?.id.toString(), fragment.recordsBean?.menuType!!)
                itemFragment.mPresenter = fragment.mPresenter
                itemFragment.updateList(item) //更新子类详情
                fragment.fragmentList?.add(index, itemFragment)
            } else if (fragment.fragmentList?.indexOf(itemFragment) != index) {
                // Move an existing page to the tab's index so pages follow listTitle order.
                fragment.fragmentList?.remove(itemFragment)
                fragment.fragmentList?.add(index, itemFragment)
            }
            // Every page, whether new or reused, is refreshed with its current category data.
            itemFragment.updateList(item) //更新子类详情
        }
        // Pages past the last tab belong to categories no longer listed.
        fragment.listTitle?.size?.let { count ->
            while ((fragment.fragmentList?.size ?: 0) > count) {
                // Example: with three tabs and five pages, index 3 is removed twice, leaving three
                // pages.
                fragment.fragmentList?.removeAt(count)
            }
        }
        // The pager adapter is notified only after fragmentList matches listTitle in both order
        // and length.
        fragment.mWalletPagerAdapter?.notifyDataSetChanged()
    }

    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
        // A failure only reports its message; the header and tabs stay as they were.
        fragment.showToast(throwable?.message)
    }

}
