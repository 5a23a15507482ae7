/*
 * Renders one page of a match's markets and reacts to taps and live value changes on them. A
 * caller first passes the page data and an optional listener through setData; initData then binds
 * three market groups, read from positions 0, 1 and 2 of hpsPagerBean.hps. Each group uses only
 * the first entry of its hl list and shows either value cells or lock views. Each visible value
 * cell subscribes, through observerOl, to a LiveDataBus channel keyed by the option's oid, so
 * later updates rewrite its text and briefly show a red up or green down arrow. Tapping a cell
 * enriches the option in setCheckBg and posts it on the "normal_bet" channel, while tapping the
 * count text builds a SportDetailBundleBean for obClickListener.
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
import kotlinx.android.synthetic.main.item_sport_series_vp.view.*

class SportNormalChildFragment : BaseFragment<MainSportPresenter>() {

    // Set only by setData and read by initData and by every click listener created there, so the
    // listeners always see the bean held at the time they fire.
    private lateinit var hpsPagerBean: HPSPagerBean

    // Optional; when it is null, tapping the count text builds the detail bundle but nothing
    // receives it.
    private var obClickListener: OBSportFragment.OBClickListener? = null

    // The synthetic view references used inside requireView().apply in initData, such as
    // tvFirstNum and clAllHandicapTop, all come from this layout.
    override fun getLayoutId() = R.layout.item_sport_series_vp

    // No presenter or view setup is done here; all binding happens in initData from the bean given
    // to setData.
    override fun initPresenter() {}

    override fun initView() {}

    // Must be called before initData runs; if hpsPagerBean was never set, initData returns early
    // and binds nothing.
    fun setData(data: HPSPagerBean, obClickListener: OBSportFragment.OBClickListener?) {
        // setData only stores the references and does not call initData itself, so calling it
        // again does not refresh views that are already bound.
        this.hpsPagerBean = data
        this.obClickListener = obClickListener
    }

    override fun initData() {
        // The base implementation runs before any check or binding below.
        super.initData()
        // Returns early when hpsPagerBean was never set, e.g. after the system recreates the
        // fragment without calling setData.
        if (!::hpsPagerBean.isInitialized) return
        // requireView throws if the fragment has no view yet, so initData must run after the view
        // is created.
        requireView().apply {
            // The count text is mc followed by a plus sign, so an mc of 35 shows as "35+".
            tvFirstNum.text = "${hpsPagerBean!!.mc}" + "+"
            // Positions 0, 1 and 2 of hps are each read and cast to HpsBean without a size check
            // in this method, so hps needs at least three such entries.
            val firstModel = hpsPagerBean!!.hps[0] as SportMatchListBean.HpsBean
            // The tap builds a detail bundle from mid, sportId and isTf of the page bean and hands
            // it to obClickListener.goToDetail when a listener is set.
            tvFirstNum.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View) {
                    val detail = SportDetailBundleBean().apply {
                        mid = hpsPagerBean!!.mid
                        sportId = hpsPagerBean!!.sportId
                        tf = hpsPagerBean!!.isTf
                    }
                    if (obClickListener != null) {
                        obClickListener?.goToDetail(detail)
                    }

                }
            })

            //第一个盘口列表
            if (hpsPagerBean!!.sportId == "2") {
                // The middle cell is hidden when sportId is "2" and shown otherwise, but the lock
                // branch below hides it again whenever the first market is locked.
                tvPing.visibility = View.GONE
            } else {
                tvPing.visibility = View.VISIBLE
            }
            // If the first market has no hl entries, this whole block is skipped and its views
            // keep whatever state the layout or an earlier bind left.
            if (ListUtil.isNotEmpty(firstModel.hl)) {
                val firstHlModel = firstModel.hl[0] as SportMatchListBean.HpsBean.HlBean
                val firstOl = firstHlModel.ol
                // The lock layout is chosen unless the first hl entry has options and its hs
                // equals "0"; for example, hs "1" hides all three value cells and shows all three
                // lock views.
                if (!ListUtil.isNotEmpty(hpsPagerBean!!.hps) || !ListUtil.isNotEmpty(firstModel.hl) || !ListUtil.isNotEmpty(
                        firstOl
                    )
                    || firstHlModel.hs != "0"
                ) {
                    //没开哨
                    tvHomeWinOdds.visibility = View.GONE
                    tvAwayWinOdds.visibility = View.GONE
                    tvPing.visibility = View.GONE
                    tvHomeLock.visibility = View.VISIBLE
                    tvPingLock.visibility = View.VISIBLE
                    tvAwayLock.visibility = View.VISIBLE
                } else {
                    // Value cells of the first market show the integer form of ov through
                    // getRoundTwo without the HK adjustment used by the second and third markets.
                    tvFirst.text = firstModel.hpn
                    // Options are routed by ot: "1" goes to the home cell, "2" to the middle cell,
                    // and any other value to the away cell, so if several options fall into one
                    // branch the last one in the list wins that cell.
                    for (olBean in firstOl) {
                        if (olBean.ot == "1") {
                            if (olBean.os == 1) {
                                // A null ov is passed to getRoundTwo as 0.
                                tvHomeWinOdds.text = StringUtils.getRoundTwo(
                                    olBean.ov?.toInt() ?: 0
                                )
                                tvHomeWinOdds.visibility = View.VISIBLE
                                tvHomeLock.visibility = View.GONE
                                // Subscribes this cell to live updates for this option, starting
                                // from the value just rendered.
                                observerOl(tvHomeWinOdds, olBean, ivHomeState)
                                tvHomeWinOdds.setOnClickListener(object :
                                    XSingleClickListener() {
                                    override fun onSingleClick(v: View) {
                                        // Position 0 tells setCheckBg to take market fields from
                                        // hps[0], and firstHlModel supplies hn and hid.
                                        setCheckBg(hpsPagerBean!!, tvHomeWinOdds, 0, olBean, firstHlModel)
                                    }
                                })
                            } else {
                                // When os is anything other than 1 the option is treated as
                                // unavailable and its lock view is shown.
                                tvHomeLock.visibility = View.VISIBLE
                            }
                        } else if (olBean.ot == "2") {
                            if (olBean.os == 1) {
                                tvPing.text = StringUtils.getRoundTwo(
                                    olBean.ov?.toInt() ?: 0
                                )
                                tvPing.visibility = View.VISIBLE
                                tvPingLock.visibility = View.GONE
                                // The middle cell uses ivPingState as its arrow image.
                                observerOl(tvPing, olBean, ivPingState)

                                tvPing.setOnClickListener(object : XSingleClickListener() {
                                    override fun onSingleClick(v: View) {
                                        setCheckBg(hpsPagerBean!!, tvPing, 0, olBean, firstHlModel)
                                    }
                                })
                            } else {
                                tvPingLock.visibility = View.VISIBLE
                            }
                        } else {
                            // Reached for every ot that is neither "1" nor "2".
                            if (olBean.os == 1) {
                                tvAwayWinOdds.text = StringUtils.getRoundTwo(
                                    olBean.ov?.toInt() ?: 0
                                )
                                tvAwayWinOdds.visibility = View.VISIBLE
                                tvAwayLock.visibility = View.GONE
                                observerOl(tvAwayWinOdds, olBean, ivAwayWinOddsState)

                                tvAwayWinOdds.setOnClickListener(object : XSingleClickListener() {
                                    override fun onSingleClick(v: View) {
                                        setCheckBg(hpsPagerBean!!, tvAwayWinOdds, 0, olBean, firstHlModel)
                                    }
                                })
                            } else {
                                tvAwayLock.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            //第二个盘口列表
            val secondModel = hpsPagerBean!!.hps[1] as SportMatchListBean.HpsBean
            // The second market binds two cell pairs, and the top and bottom containers each hold
            // a value and its lock.
            if (ListUtil.isNotEmpty(secondModel.hl)) {
                val secondHlModel = secondModel.hl[0] as SportMatchListBean.HpsBean.HlBean
                val secondOl = secondHlModel.ol
                // Same lock rule as the first market, applied to the first hl entry of hps[1]:
                // both lock containers are shown and all four text views hidden.
                if (!ListUtil.isNotEmpty(hpsPagerBean!!.hps) || !ListUtil.isNotEmpty(secondModel.hl) || !ListUtil.isNotEmpty(
                        secondOl
                    ) || secondHlModel.hs != "0"
                ) {
                    clAllHandicapTopLock.visibility = View.VISIBLE
                    clAllHandicapBottomLock.visibility = View.VISIBLE

                    tvAllHandicapFirstBottom.visibility = View.GONE
                    tvAllHandicapFirstTop.visibility = View.GONE

                    tvAllHandicapSecondBottom.visibility = View.GONE
                    tvAllHandicapSecondTop.visibility = View.GONE

                } else {
                    // Options are split by ots: "T1" fills the top pair (the First views) and any
                    // other value fills the bottom pair (the Second views).
                    tvSecond.text = secondModel.hpn
                    for (olBean in secondOl) {
                        if (olBean.ots == "T1") {
                            if (olBean.os == 1) {
                                // The preference is read from UserCache on every bind, so a
                                // changed preference only affects values rendered from then on.
                                val userBean = UserCache.getSportUserBean()
                                // With preference "HK", 100000 is subtracted from the integer ov
                                // before formatting; for example, an ov of 185000 passes 85000,
                                // and any other preference passes 185000 unchanged.
                                if (userBean.userMarketPrefer == "HK") {
                                    tvAllHandicapFirstBottom.text = StringUtils.getRoundTwo(
                                        (olBean.ov?.toInt() ?: 0) - 100000
                                    )
                                } else {
                                    tvAllHandicapFirstBottom.text = StringUtils.getRoundTwo(
                                        olBean.ov?.toInt() ?: 0
                                    )
                                }

                                // The option's on text is shown in the top line of the cell, above
                                // the value.
                                tvAllHandicapFirstTop.text = olBean.on

                                observerOl(tvAllHandicapFirstBottom, olBean, ivAllHandicapFirstState)
                                tvAllHandicapFirstBottom.visibility = View.VISIBLE
                                tvAllHandicapFirstTop.visibility = View.VISIBLE
                                clAllHandicapTopLock.visibility = View.GONE

                                // The tap target is the whole container rather than the text, and
                                // position 1 makes setCheckBg read market fields from hps[1].
                                clAllHandicapTop.setOnClickListener(object : XSingleClickListener() {
                                    override fun onSingleClick(v: View) {
                                        setCheckBg(hpsPagerBean!!, clAllHandicapTop, 1, olBean, secondHlModel)
                                    }
                                })

                            } else {

                                // An unavailable top option shows only its lock container.
                                clAllHandicapTopLock.visibility = View.VISIBLE
                            }
                        } else {
                            if (olBean.os == 1) {
                                val userBean = UserCache.getSportUserBean()
                                if (userBean.userMarketPrefer == "HK") {
                                    tvAllHandicapSecondBottom.text =
                                        StringUtils.getRoundTwo((olBean.ov?.toInt() ?: 0) - 100000)
                                } else {
                                    tvAllHandicapSecondBottom.text =
                                        StringUtils.getRoundTwo(olBean.ov?.toInt() ?: 0)
                                }
                                tvAllHandicapSecondTop.text = olBean.on
                                // Hiding the bottom lock container lets the value and on text
                                // underneath show through.
                                clAllHandicapBottomLock.visibility = View.GONE
                                tvAllHandicapSecondBottom.visibility = View.VISIBLE
                                tvAllHandicapSecondTop.visibility = View.VISIBLE
                                observerOl(
                                    tvAllHandicapSecondBottom,
                                    olBean,
                                    ivAllHandicapSecondState
                                )

                                clAllHandicapBottom.setOnClickListener(object :
                                    XSingleClickListener() {
                                    override fun onSingleClick(v: View) {
                                        setCheckBg(hpsPagerBean!!, clAllHandicapBottom, 1, olBean, secondHlModel)
                                    }
                                })
                            } else {
                                // An unavailable bottom option shows only its lock container.
                                clAllHandicapBottomLock.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            //第三个盘口列表
            val thirdModel = hpsPagerBean!!.hps[2] as SportMatchListBean.HpsBean
            // The third market repeats the second market's logic, including the HK subtraction, on
            // the big-small views, and its taps pass position 2.
            if (ListUtil.isNotEmpty(thirdModel.hl)) {
                val thirdHlModel = thirdModel.hl[0] as SportMatchListBean.HpsBean.HlBean
                val thirdOl = thirdHlModel.ol
                // The lock rule applies to the first hl entry of hps[2].
                if (!ListUtil.isNotEmpty(hpsPagerBean!!.hps) || !ListUtil.isNotEmpty(thirdModel.hl) || !ListUtil.isNotEmpty(
                        thirdOl
                    ) || thirdHlModel.hs != "0"
                ) {

                    clAllBigSmallBallBottomLock.visibility = View.VISIBLE
                    clAllBigSmallBallTopLock.visibility = View.VISIBLE
                    tvAllBigSmallBallFirstBottom.visibility = View.GONE
                    tvAllBigSmallBallFirstTop.visibility = View.GONE
                    tvAllBigSmallBallSecondBottom.visibility = View.GONE
                    tvAllBigSmallBallSecondTop.visibility = View.GONE
                } else {
                    tvThird.text = thirdModel.hpn
                    for (olBean in thirdOl) {
                        // "T1" fills the top pair, and any other ots fills the bottom pair.
                        if (olBean.ots == "T1") {
                            if (olBean.os == 1) {


                                // The preference is read per option, as in the second market.
                                val userBean = UserCache.getSportUserBean()
                                if (userBean.userMarketPrefer == "HK") {
                                    tvAllBigSmallBallFirstBottom.text = StringUtils.getRoundTwo(
                                        (olBean.ov?.toInt() ?: 0) - 100000
                                    )
                                } else {
                                    tvAllBigSmallBallFirstBottom.text = StringUtils.getRoundTwo(
                                        olBean.ov?.toInt() ?: 0
                                    )
                                }

                                tvAllBigSmallBallFirstTop.text = olBean.on
                                tvAllBigSmallBallFirstBottom.visibility = View.VISIBLE
                                tvAllBigSmallBallFirstTop.visibility = View.VISIBLE
                                clAllBigSmallBallTopLock.visibility = View.GONE
                                observerOl(
                                    tvAllBigSmallBallFirstBottom,
                                    olBean,
                                    ivAllBigSmallBallFirstState
                                )
                                clAllBigSmallBallTop.setOnClickListener(object :
                                    XSingleClickListener() {
                                    override fun onSingleClick(v: View) {
                                        // Position 2 and thirdHlModel are the market and hl entry
                                        // that setCheckBg copies fields from.
                                        setCheckBg(hpsPagerBean!!, clAllBigSmallBallTop, 2, olBean, thirdHlModel)
                                    }
                                })
                            } else {
                                clAllBigSmallBallTopLock.visibility = View.VISIBLE
                            }
                        } else {
                            if (olBean.os == 1) {

                                val userBean = UserCache.getSportUserBean()
                                if (userBean.userMarketPrefer == "HK") {
                                    tvAllBigSmallBallSecondBottom.text =
                                        StringUtils.getRoundTwo((olBean.ov?.toInt() ?: 0) - 100000)
                                } else {
                                    tvAllBigSmallBallSecondBottom.text =
                                        StringUtils.getRoundTwo(olBean.ov?.toInt() ?: 0)
                                }

                                tvAllBigSmallBallSecondTop.text = olBean.on
                                tvAllBigSmallBallSecondBottom.visibility = View.VISIBLE
                                tvAllBigSmallBallSecondTop.visibility = View.VISIBLE
                                clAllBigSmallBallBottomLock.visibility = View.GONE
                                observerOl(
                                    tvAllBigSmallBallSecondBottom,
                                    olBean,
                                    ivAllBigSmallBallSecondState
                                )
                                clAllBigSmallBallBottom.setOnClickListener(object :
                                    XSingleClickListener() {
                                    override fun onSingleClick(v: View) {
                                        setCheckBg(hpsPagerBean!!, clAllBigSmallBallBottom, 2, olBean, thirdHlModel)
                                    }
                                })
                            } else {
                                // An unavailable bottom option shows only its lock container.
                                clAllBigSmallBallBottomLock.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 更新下注项数据
     */
    private fun observerOl(tvHomeWinOdds: TextView, olBean: SportOlBean,imageView: ImageView) {
        // lastOv is captured by this call's observer, so each subscribed cell tracks its own
        // previous value, starting from the ov rendered in initData.
        var lastOv = olBean.ov
        // Runs on each value posted to the channel named by this option's oid.
        val observer: Observer<SportOlBean> = object : Observer<SportOlBean> {
            override fun onChanged(newOlBean: SportOlBean) {
                // View changes go through runOnUiThread of the activity returned by
                // ActivityUtils.getTopActivity, so they run on the main thread.
                ActivityUtils.getTopActivity().runOnUiThread(object : Runnable {
                    override fun run() {
                        // Compared against the last value shown for this row, so the arrow and
                        // colour reflect the most recent change.
                        if (newOlBean.ov == lastOv) {
                            return
                        }
                        // The first market's three cells show the raw value with no HK
                        // adjustment, while every other cell goes through the preference check
                        // below. Keep this id list in step with the initial rendering in
                        // initData if either side changes.
                        if (tvHomeWinOdds.id == R.id.tvHomeWinOdds || tvHomeWinOdds.id == R.id.tvPing || tvHomeWinOdds.id == R.id.tvAwayWinOdds) {
                            // Cells of the first market are refreshed without the HK subtraction,
                            // matching how initData drew them.
                            tvHomeWinOdds.text = StringUtils.getRoundTwo(
                                newOlBean.ov?.toInt() ?: 0
                            )
                        } else {
                            // Every other cell applies the HK subtraction, which keeps refreshed
                            // values consistent with initData.
                            val userBean = UserCache.getSportUserBean()
                            if (userBean.userMarketPrefer == "HK") {
                                tvHomeWinOdds.text = StringUtils.getRoundTwo(
                                    (newOlBean.ov?.toInt() ?: 0) - 100000
                                )
                            } else {
                                tvHomeWinOdds.text = StringUtils.getRoundTwo(
                                    newOlBean.ov?.toInt() ?: 0
                                )
                            }
                        }


                        //新数据大于旧数据，红色向上
                        if ((newOlBean.ov?.toInt() ?: 0) > (lastOv?.toInt() ?: 0)) {
                            // Old and new values are compared as integers with null treated as 0;
                            // for example, going from 185000 to 190000 turns the text red with an
                            // up arrow, and going to 180000 turns it green with a down arrow.
                            tvHomeWinOdds.setTextColor(
                                ResUtil.getColor(R.color.color_CC3333)
                            )
                            imageView.setImageResource(R.mipmap.icon_sport_up_red)
                        } else {
                            if ((newOlBean.ov?.toInt() ?: 0) < (lastOv?.toInt() ?: 0)) {
                                //新数据小于旧数据，绿色向下
                                tvHomeWinOdds.setTextColor(
                                    ResUtil.getColor(R.color.color_57B557)
                                )
                                // If both integer forms are equal, neither the colour nor the icon
                                // changes, but the icon is still made visible below.
                                imageView.setImageResource(R.mipmap.icon_sport_down_green)
                            }
                        }
                        // Updated before the delayed reset is posted, so the next update is
                        // compared against this value.
                        lastOv = newOlBean.ov
                        // After 3000 ms the text goes back to color_131313 and the arrow becomes
                        // INVISIBLE, and each update posts its own reset.
                        tvHomeWinOdds.postDelayed(object : Runnable {
                            override fun run() {
                                tvHomeWinOdds.setTextColor(
                                    ResUtil.getColor(
                                        R.color.color_131313
                                    )
                                )
                                imageView.setVisibility(View.INVISIBLE)
                            }

                        }, 3000)
                        // Runs immediately, before the delayed reset, so the arrow shows for
                        // roughly three seconds.
                        imageView.setVisibility(View.VISIBLE)
                    }
                })

            }
        }
        LiveDataBus.get().with(olBean.oid, SportOlBean::class.java)
            .removeObserver(observer)

        // Observing with the fragment as LifecycleOwner stops delivery when the fragment is
        // destroyed, and the equality check above ignores a replayed value whose ov has not
        // changed.
        LiveDataBus.get().with(olBean.oid, SportOlBean::class.java).observe(this, observer)
    }

    // setCheckBg fills in context on the same olBean instance the cell's click listener holds, so
    // the changes remain on that object for later taps. The context comes from the page bean, from
    // the market at hpsPosition in hps and from the given hl entry. It then posts the option on
    // the "normal_bet" channel.
    private fun setCheckBg(
        item: HPSPagerBean,
        view: View,
        hpsPosition: Int,
        olBean: SportOlBean,
        hlBean: SportMatchListBean.HpsBean.HlBean
    ) {
        // Callers pass 0, 1 or 2, matching the market block the tapped cell belongs to.
        val model = item.hps[hpsPosition] as SportMatchListBean.HpsBean
        olBean.sportId = item.sportId
        olBean.sportName = item.sportName
        olBean.tournamentId = item.tournamentId
        olBean.matchName = item.matchName
        olBean.hn = hlBean.hn
        // mid is taken from the market model here, while the detail bundle built in initData takes
        // mid from the page bean.
        olBean.mid = model.mid
        olBean.tournamentLevel = item.tournamentLevel
        olBean.matchProcessId = item.matchProcessId
        // hn and hid come from the hl entry passed in, which is always the first hl entry of that
        // market.
        olBean.hid = hlBean.hid
        olBean.hpid = model.hpid
        olBean.hpt = model.hpt
        olBean.hpn = model.hpn
        // Whatever observes "normal_bet" receives the enriched option object itself rather than a
        // copy made here.
        LiveDataBus.get().with("normal_bet")
            .setValue(olBean)
    }
}
