/*
 * Renders one match's three fixed markets, entries 0, 1 and 2 of an HPSPagerBean's hps list, as
 * price cells, lock overlays and tap targets. The host must call setData before initData runs.
 * initData reads only the first hl entry of each market and, for each outcome, shows either its
 * price or a lock depending on os. Each shown price observes a LiveDataBus channel keyed by the
 * outcome's oid, so later pushes recolour it for three seconds. Tapping a price enriches that
 * outcome bean and publishes it on "series_add", while tapping the match count passes a
 * SportDetailBundleBean to the optional OBClickListener.
 */
package com.allelio.gosport.ui.sport

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.HPSPagerBean
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportOlBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.ui.home.OBSportFragment
import com.allelio.gosport.util.ActivityUtils
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils
import kotlinx.android.synthetic.main.item_sport_series_vp.*

/**
 * describe:串关
 */
class SportSeriesChildFragment : BaseFragment<MainSportPresenter>() {

    // Assigned only through setData. initData checks isInitialized first, so if this is never set
    // the inflated layout is left as it is instead of throwing.
    private lateinit var hpsPagerBean: HPSPagerBean
    // May stay null, so the detail tap below is guarded and does nothing without a listener.
    private var obClickListener: OBSportFragment.OBClickListener? = null

    override fun getLayoutId(): Int = R.layout.item_sport_series_vp

    override fun initPresenter() {
    }

    override fun initView() {
    }

    // Call this before the fragment reaches initData; if hpsPagerBean was never set, initData
    // returns early and binds nothing.
    fun setData(data: HPSPagerBean, obClickListener: OBSportFragment.OBClickListener?){
        // This only stores the bean. Nothing here re-runs initData, so calling setData after
        // initData has run does not refresh the views.
        hpsPagerBean = data
        this.obClickListener = obClickListener

    }

    override fun initData() {
        super.initData()
        if (!::hpsPagerBean.isInitialized) return

        //独赢 固定0位置
        val hpsBean = hpsPagerBean.hps[0] as SportMatchListBean.HpsBean
        // The count mc is shown with a trailing plus; for example, mc 36 displays "36+".
        tvFirstNum.text = "${hpsPagerBean.mc}+"
        tvFirstNum.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(view: View) {
                // The bundle is built at tap time, so it carries the hpsPagerBean fields as they
                // are when the tap happens.
                var bundle = SportDetailBundleBean()
                bundle.mid = hpsPagerBean.mid
                bundle.sportId = hpsPagerBean.sportId
                bundle.tf = hpsPagerBean.isTf

                // The listener is null where the list has none (the favourites page).
                if (obClickListener != null){
                    obClickListener?.goToDetail(bundle)
                }
            }

        })
        // Only hl[0] is used. If hl is empty, the whole block is skipped and the three cells keep
        // whatever state the layout gave them, neither priced nor forced to locked.
        if (ListUtil.isNotEmpty(hpsBean.hl)){
            val hlBean = hpsBean.hl[0] as SportMatchListBean.HpsBean.HlBean
            val olList = hlBean.ol
            // Prices are shown only when hs is exactly "0" and ol is non-empty. Any other hs, or
            // an empty ol, takes the else branch, which hides all three prices and shows all three
            // locks.
            if (ListUtil.isNotEmpty(hpsPagerBean.hps) && ListUtil.isNotEmpty(hpsBean.hl) && ListUtil.isNotEmpty(olList)
                 && hlBean.hs == "0"
            ) {


                tvFirst.text = hpsBean.hpn
                // Each outcome is routed by ot: "1" fills the home cell, "2" fills tvPing, and any
                // other value fills the away cell. If two outcomes share a route, the later one
                // overwrites the text and the click listener. When os is not 1, only the lock is
                // made visible.
                for (i in olList.indices) {
                    val olBean = olList[i]
                    if (olBean.ot == "1") {
                        if (olBean.os == 1) {

                            // ov is converted to Int, with 0 when ov is null, and then formatted
                            // by StringUtils.getRoundTwo.
                            tvHomeWinOdds.text = StringUtils.getRoundTwo(olBean.ov?.toInt() ?: 0)

                            tvHomeWinOdds.visibility = View.VISIBLE
                            tvHomeLock.visibility = View.GONE
                            observerOl(tvHomeWinOdds, olBean, ivHomeState)
                            tvHomeWinOdds.setOnClickListener(object : XSingleClickListener() {
                                override fun onSingleClick(view: View) {
                                    // Position 0 tells setCheckBg to attach hps[0], the market
                                    // this cell belongs to.
                                    setCheckBg(hpsPagerBean, tvHomeWinOdds, 0, olBean, hlBean)
                                }
                            })

                        } else {

                            tvHomeLock.visibility = View.VISIBLE
                        }
                    } else if (olBean.ot == "2") {
                        if (olBean.os == 1) {


                            tvPing.text = StringUtils.getRoundTwo(olBean.ov?.toInt() ?: 0)

                            tvPingLock.visibility = View.GONE
                            tvPing.setOnClickListener(object : XSingleClickListener() {
                                override fun onSingleClick(view: View) {
                                    setCheckBg(hpsPagerBean, tvPing, 0, olBean, hlBean)
                                }
                            })

                            tvPing.visibility = View.VISIBLE
                            observerOl(tvPing, olBean, ivPingState)
                        } else {
                            tvPingLock.visibility = View.VISIBLE
                        }

                    } else {
                        if (olBean.os == 1) {
                            tvAwayWinOdds.text = StringUtils.getRoundTwo(olBean.ov?.toInt() ?: 0)
                            tvAwayWinOdds.visibility = View.VISIBLE
                            tvAwayLock.visibility = View.GONE
                            observerOl(tvAwayWinOdds, olBean, ivAwayWinOddsState)
                            tvAwayWinOdds.setOnClickListener(object : XSingleClickListener() {
                                override fun onSingleClick(view: View) {
                                    setCheckBg(hpsPagerBean, tvAwayWinOdds, 0, olBean, hlBean)
                                }
                            })
                        } else {
                            tvAwayLock.visibility = View.VISIBLE
                        }
                    }

                }

            }else{
                // This fallback hides every price and shows every lock, so no stale price from the
                // layout stays tappable.
                tvHomeWinOdds.visibility = View.GONE
                tvAwayWinOdds.visibility = View.GONE
                tvPing.visibility = View.GONE
                tvHomeLock.visibility = View.VISIBLE
                tvPingLock.visibility = View.VISIBLE
                tvAwayLock.visibility = View.VISIBLE
            }

        }


        //全场让分 固定1位置 hpsPagerBean.hps[1]
        val hpsBean1 = hpsPagerBean.hps[1] as SportMatchListBean.HpsBean
        // The same layout as the market above: only hl[0] is used, and it needs hs "0" and a
        // non-empty ol before any price appears.
        if (ListUtil.isNotEmpty(hpsBean1.hl)){
            val hlBean = hpsBean1.hl[0]
            val olList = hlBean.ol
            if (ListUtil.isNotEmpty(hpsPagerBean.hps) && ListUtil.isNotEmpty(hpsBean1.hl) && ListUtil.isNotEmpty(olList)
                 && hlBean.hs == "0"
            ) {
                tvSecond.text = hpsBean1.hpn
                for (i in olList.indices) {
                    val olBean = olList[i]

                    // Here the row is chosen by ots rather than ot: "T1" fills the top row, and
                    // any other value fills the bottom row.
                    if (olBean.ots == "T1") {
                        if (olBean.os == 1) {
                            // The user's market preference is read for each outcome. With "HK",
                            // 100000 is subtracted before formatting; for example, ov 185000 is
                            // passed as 85000. Any other preference passes ov unchanged.
                            val sportUserBean = UserCache.getSportUserBean()
                            if (sportUserBean.userMarketPrefer == "HK"){
                                tvAllHandicapFirstBottom.text = StringUtils.getRoundTwo((olBean.ov?.toInt() ?: 0) - 100000)

                            }else{
                                tvAllHandicapFirstBottom.text = StringUtils.getRoundTwo(olBean.ov?.toInt() ?: 0)
                            }
                            // The outcome name on is shown above the price.
                            tvAllHandicapFirstTop.text = olBean.on

                            observerOl(tvAllHandicapFirstBottom, olBean, ivAllHandicapFirstState)

                            tvAllHandicapFirstBottom.visibility = View.VISIBLE
                            tvAllHandicapFirstTop.visibility = View.VISIBLE
                            clAllHandicapTopLock.visibility = View.GONE
                            // The tap target is the whole clAllHandicapTop container, not only the
                            // price text, and it publishes with position 1.
                            clAllHandicapTop.setOnClickListener(object : XSingleClickListener() {
                                override fun onSingleClick(view: View) {
                                    setCheckBg(hpsPagerBean, clAllHandicapTop, 1, olBean, hlBean)
                                }
                            })
                        } else {

                            clAllHandicapTopLock.visibility = View.VISIBLE
                        }
                    } else {
                        if (olBean.os == 1) {
                            val sportUserBean = UserCache.getSportUserBean()
                            if (sportUserBean.userMarketPrefer == "HK"){
                                tvAllHandicapSecondBottom.text = StringUtils.getRoundTwo((olBean.ov?.toInt() ?: 0) - 100000)

                            }else{
                                tvAllHandicapSecondBottom.text = StringUtils.getRoundTwo(olBean.ov?.toInt() ?: 0)
                            }
                            tvAllHandicapSecondTop.text = olBean.on
                            clAllHandicapBottomLock.visibility = View.GONE

                            tvAllHandicapSecondBottom.visibility = View.VISIBLE
                            tvAllHandicapSecondTop.visibility = View.VISIBLE
                            observerOl(tvAllHandicapSecondBottom, olBean, ivAllHandicapSecondState)

                            clAllHandicapBottom.setOnClickListener(object : XSingleClickListener() {
                                override fun onSingleClick(view: View) {
                                    setCheckBg(hpsPagerBean, clAllHandicapBottom, 1, olBean, hlBean)
                                }
                            })

                        } else {

                            clAllHandicapBottomLock.visibility = View.VISIBLE
                        }
                    }

                }
            }else{
                // This fallback locks both rows and hides their name and price texts.
                clAllHandicapTopLock.visibility = View.VISIBLE
                clAllHandicapBottomLock.visibility = View.VISIBLE
                tvAllHandicapFirstBottom.visibility = View.GONE
                tvAllHandicapFirstTop.visibility = View.GONE
                tvAllHandicapSecondBottom.visibility = View.GONE
                tvAllHandicapSecondTop.visibility = View.GONE
            }

        }

        //全场大小 固定2位置 hpsPagerBean.hps[2]
        val hpsBean2 = hpsPagerBean.hps[2] as SportMatchListBean.HpsBean
        // The third market uses the same rules: hl[0] only, hs "0" with a non-empty ol, and ots
        // "T1" for the top row.
        if (ListUtil.isNotEmpty(hpsBean2.hl)){
            val hlBean = hpsBean2.hl[0]
            val olList = hlBean.ol
            if (ListUtil.isNotEmpty(hpsPagerBean.hps) && ListUtil.isNotEmpty(hpsBean2.hl) && ListUtil.isNotEmpty(olList)
                 && hlBean.hs == "0") {

                tvThird.text = hpsBean2.hpn
                for (i in olList.indices) {
                    val olBean = olList[i]

                    if (olBean.ots == "T1") {
                        if (olBean.os == 1) {
                            val sportUserBean = UserCache.getSportUserBean()
                            if (sportUserBean.userMarketPrefer == "HK"){
                                // The same "HK" shift applies here: 100000 is subtracted from the
                                // Int value of ov.
                                tvAllBigSmallBallFirstBottom.text = StringUtils.getRoundTwo((olBean.ov?.toInt() ?: 0) - 100000)

                            }else{
                                tvAllBigSmallBallFirstBottom.text = StringUtils.getRoundTwo(olBean.ov?.toInt() ?: 0)
                            }
                            tvAllBigSmallBallFirstTop.text = olBean.on

                            tvAllBigSmallBallFirstBottom.visibility = View.VISIBLE
                            tvAllBigSmallBallFirstTop.visibility = View.VISIBLE
                            clAllBigSmallBallTopLock.visibility = View.GONE

                            observerOl(tvAllBigSmallBallFirstBottom, olBean, ivAllBigSmallBallFirstState)

                            // Taps publish with position 2, so setCheckBg attaches hps[2] to this
                            // outcome.
                            clAllBigSmallBallTop.setOnClickListener(object : XSingleClickListener() {
                                override fun onSingleClick(view: View) {
                                    setCheckBg(hpsPagerBean, clAllBigSmallBallTop, 2, olBean, hlBean)
                                }
                            })

                        } else {

                            clAllBigSmallBallTopLock.visibility = View.VISIBLE
                        }
                    } else {
                        if (olBean.os == 1) {
                            val sportUserBean = UserCache.getSportUserBean()
                            if (sportUserBean.userMarketPrefer == "HK"){
                                tvAllBigSmallBallSecondBottom.text = StringUtils.getRoundTwo((olBean.ov?.toInt() ?: 0) - 100000)

                            }else{
                                tvAllBigSmallBallSecondBottom.text = StringUtils.getRoundTwo(olBean.ov?.toInt() ?: 0)
                            }
                            tvAllBigSmallBallSecondTop.text = olBean.on
                            tvAllBigSmallBallSecondBottom.visibility = View.VISIBLE
                            tvAllBigSmallBallSecondTop.visibility = View.VISIBLE
                            clAllBigSmallBallBottomLock.visibility = View.GONE
                            observerOl(tvAllBigSmallBallSecondBottom, olBean, ivAllBigSmallBallSecondState)

                            clAllBigSmallBallBottom.setOnClickListener(object : XSingleClickListener() {
                                override fun onSingleClick(view: View) {
                                    setCheckBg(hpsPagerBean, clAllBigSmallBallBottom, 2, olBean, hlBean)
                                }
                            })

                        } else {

                            clAllBigSmallBallBottomLock.visibility = View.VISIBLE
                        }
                    }

                }
            }else{
                // This fallback locks both rows and hides their texts, just as the other two
                // markets do.
                clAllBigSmallBallBottomLock.visibility = View.VISIBLE
                clAllBigSmallBallTopLock.visibility = View.VISIBLE
                tvAllBigSmallBallFirstBottom.visibility = View.GONE
                tvAllBigSmallBallFirstTop.visibility = View.GONE
                tvAllBigSmallBallSecondBottom.visibility = View.GONE
                tvAllBigSmallBallSecondTop.visibility = View.GONE
            }

        }

    }

    // The parameter named tvHomeWinOdds is used for any price cell. The observer compares each
    // pushed ov with the ov of olBean as captured at bind time. The observer never changes olBean,
    // so every push is measured against that bind-time value, not against the previous push. An
    // equal value changes nothing.
    private fun observerOl(tvHomeWinOdds: TextView, olBean: SportOlBean, imageView: ImageView){
        // Highlights odds changes for this outcome and resets the highlight after 3 seconds
        val observer1: Observer<SportOlBean> =
            Observer<SportOlBean> { bean ->
                ActivityUtils.getTopActivity().runOnUiThread {
                    // For example, with a bound value of 180, a push of 195 turns the text red
                    // with an up icon, and a push of 170 turns it green with a down icon. Either
                    // change reverts after 3000 ms.
                    if ((bean.ov?.toInt() ?: 0) > (olBean.ov?.toInt()?:0)){
                        tvHomeWinOdds.text = StringUtils.getRoundTwo(bean.ov?.toInt() ?: 0)
                        tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_CC3333))
                        imageView.setImageResource(R.mipmap.icon_sport_up_red)
                        imageView.visibility = View.VISIBLE
                        // The reset is posted on the cell itself. INVISIBLE hides the icon but
                        // keeps its space, so the row layout does not shift.
                        tvHomeWinOdds.postDelayed({
                            tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_131313))
                            imageView.visibility = View.INVISIBLE
                        }, 3000)
                    }else if ((bean.ov?.toInt() ?: 0) < (olBean.ov?.toInt()?:0)){
                        tvHomeWinOdds.text = StringUtils.getRoundTwo(bean.ov?.toInt() ?: 0)
                        tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_57B557))
                        imageView.setImageResource(R.mipmap.icon_sport_down_green)
                        tvHomeWinOdds.postDelayed({
                            tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_131313))
                            imageView.visibility = View.INVISIBLE
                        }, 3000)
                    }
                }

            }
        // A new observer1 instance is created on each call, and it is passed here before being
        // registered.
        LiveDataBus.get().with(olBean.oid, SportOlBean::class.java).removeObserver(observer1)
        // Registering with this fragment as the lifecycle owner ties delivery to the fragment's
        // lifecycle. Each oid has its own channel, so a push only reaches cells bound to that
        // outcome.
        LiveDataBus.get().with(olBean.oid, SportOlBean::class.java).observe(this@SportSeriesChildFragment, observer1)
    }

    // This is called only from click handlers, so assigning value to the "series_add" channel
    // happens on the main thread. position selects which hps entry's mid and hp fields are copied.
    private fun setCheckBg(hpsPagerBean: HPSPagerBean, view: View, position: Int, olBean: SportOlBean, hlBean: SportMatchListBean.HpsBean.HlBean) {
        val hpsBean = hpsPagerBean.hps[position] as SportMatchListBean.HpsBean

        hpsBean.mid
        val data = getSeriesCallBackBean(hpsPagerBean, olBean, hpsBean, hlBean)
        val liveDataBus = LiveDataBus.get().with("series_add")

        liveDataBus.value = data
    }

    // The olBean passed in is filled in place and returned as the same instance. After a tap, the
    // bean inside hlBean.ol, and the one captured by that cell's observer and listener, carry
    // these fields. mid and the hp fields come from the market's HpsBean, hn and hid come from the
    // line, and the remaining fields come from the pager bean.
    private fun getSeriesCallBackBean(hpsPagerBean: HPSPagerBean, olBean: SportOlBean, hpsBean: SportMatchListBean.HpsBean,
                                      hlBean: SportMatchListBean.HpsBean.HlBean): SportOlBean{

        olBean.sportId = hpsPagerBean.sportId
        olBean.mid = hpsBean.mid
        olBean.sportName = hpsPagerBean.sportName
        olBean.tournamentId = hpsPagerBean.tournamentId
        olBean.matchName = hpsPagerBean.matchName
        olBean.hn = hlBean.hn
        olBean.tournamentLevel = hpsPagerBean.tournamentLevel
        olBean.matchProcessId = hpsPagerBean.matchProcessId
        olBean.hid = hlBean.hid
        olBean.hpid = hpsBean.hpid
        olBean.hpt = hpsBean.hpt
        olBean.hpn = hpsBean.hpn
        return olBean
    }


}
