/*
 * Builds one pager page of odds cells for a match. For each play group in fbPagerBean it adds a
 * title to llPlayTop and a row of option cells to llOddParent, and each row is filled from that
 * group's first market. setData must run before initData, and initView must supply the inflater
 * before initData runs. A tap posts a bet-info object on a LiveDataBus channel chosen by menuType.
 * observerOl ties each cell to its own channel, so pushed odds redraw the cell and flash a
 * three-second up or down marker.
 */
package com.allelio.gosport.ui.sport.fbsport

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.FBPagerBean
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.fbsport.FBBetMatchInfoBean
import com.allelio.gosport.bean.fbsport.FBHomeListBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.util.ActivityUtils
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

import kotlinx.android.synthetic.main.item_fb_vp.*

class FBSportNormalVpItemFragment : BaseFragment<MainSportPresenter>() {

    // Assigned in initView; initData inflates every title, row and cell with it.
    private lateinit var mInflater: LayoutInflater
    // Filled only by setData; if initData runs before setData, reading it throws
    // UninitializedPropertyAccessException.
    private lateinit var fbPagerBean: FBPagerBean
    // Picks the channel a tap posts to: 2 sends to "FB_SERIES_ADD", and any other value sends to
    // "FB_NORMAL_BET".
    private var menuType = 0

    override fun initPresenter() {
    }

    override fun getLayoutId(): Int {
        return R.layout.item_fb_vp
    }

    override fun initView() {
        mInflater = LayoutInflater.from(context)
    }

    fun setData(data: FBPagerBean, menuType: Int) {
        fbPagerBean = data
        this.menuType = menuType
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        // Both containers are emptied first, so calling initData again rebuilds the page instead
        // of adding a second copy of the titles and rows.
        llOddParent.removeAllViews()
        llPlayTop.removeAllViews()
        // Each pass adds one title and one row, so the i-th title in llPlayTop matches the i-th
        // row in llOddParent.
        for (i in 0 until fbPagerBean.mgBeanList.size) {
            val mgBean = fbPagerBean.mgBeanList[i]
            val view = mInflater.inflate(R.layout.item_fb_odd_title, llPlayTop, false)
            val tvTitle = view.findViewById<TextView>(com.allelio.library.R.id.tvTitle)
            tvTitle.text = mgBean.nm
            llPlayTop.addView(view)

            val llParent =
                mInflater.inflate(R.layout.item_fb_sport_ll_parent, llOddParent, false) as ViewGroup
            // Only the first market of each play group is shown
            val mksBean = mgBean.mks[0]
            // Every group must hold at least one market for mks[0] to work; each option of that
            // market becomes one cell in llParent.
            for (j in 0 until mksBean.op.size) {
                val opBean = mksBean.op[j]

                val llHomeWin =
                    mInflater.inflate(R.layout.item_fb_sport_odd_ll, llParent, false)
                val tvOddName = llHomeWin.findViewById<TextView>(R.id.tvOddName)
                val flHomeWinOdds = llHomeWin.findViewById<ConstraintLayout>(R.id.flHomeWinOdds)
                val tvHomeWinOdds = llHomeWin.findViewById<TextView>(R.id.tvHomeWinOdds)
                val ivOddLock = llHomeWin.findViewById<ImageView>(R.id.ivOddLock)
                val ivAllHandicapTopLock =
                    llHomeWin.findViewById<ImageView>(R.id.ivAllHandicapTopLock)
                // Stamps the market id on the option so the observer key built from id and ty
                // points to this market's option.
                opBean.id = mksBean.id
                tvOddName.text = opBean.nm
                // In "HK" mode the stake is taken off the shown odds, so an od of 1.85 shows as
                // 0.85; in other modes od is formatted as it is.
                if (Constants.FB_PLAY == "HK") {
                    tvHomeWinOdds.text = StringUtils.getRoundTwo(opBean.od - 1)
                } else {
                    tvHomeWinOdds.text = StringUtils.formatTwoPointMoneyNo(opBean.od)
                }
                // Registered per cell, so later pushes for this option update this cell's text,
                // colour and marker.
                observerOl(tvHomeWinOdds, tvOddName, opBean, ivOddLock)
                // The listener captures this pass's mgBean, mksBean and opBean, so each tap
                // reports its own market and option type.
                flHomeWinOdds.setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        val fbBetMatchInfoBean = FBBetMatchInfoBean()
                        fbBetMatchInfoBean.type = opBean.ty
                        fbBetMatchInfoBean.marketId = mksBean.id
                        fbBetMatchInfoBean.matchId = fbPagerBean.recordId
                        fbBetMatchInfoBean.typeName = mgBean.nm
                        fbBetMatchInfoBean.name = fbPagerBean.nm
                        fbBetMatchInfoBean.matchName = fbPagerBean.lgBean.na
                        if (menuType == 2) {
                            LiveDataBus.get().with("FB_SERIES_ADD")
                                .setValue(fbBetMatchInfoBean)
                        } else {
                            LiveDataBus.get().with("FB_NORMAL_BET")
                                .setValue(fbBetMatchInfoBean)
                        }
                    }
                })
                // Marks a selection: an FBMSERIESLIST entry with this match and market gives the
                // matching option shape_f8edd7_r3 and the other options shape_f5f6fa_r3. Markets
                // with no entry in a non-empty list keep the layout's own background.
                if (ListUtil.isNotEmpty(Constants.FBMSERIESLIST)) {
                    for (item in Constants.FBMSERIESLIST) {
                        if (item.matchId == fbPagerBean.recordId && item.marketId == mksBean.id) {
                            if (item.type == opBean.ty) {
                                flHomeWinOdds.setBackground(ResUtil.getDrawable(R.drawable.shape_f8edd7_r3))
                            } else {
                                flHomeWinOdds.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3))
                            }
                        }
                    }
                } else {
                    flHomeWinOdds.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3))
                }
                llParent.addView(llHomeWin)
            }
            llOddParent.addView(llParent)
        }
        // Shows tms followed by a plus sign; for example, 12 shows as "12+".
        tvFirstNum.text = "${fbPagerBean.tms}+"
    }

    // Builds an observer that redraws one cell when new odds for its option arrive, and binds it
    // to this fragment's lifecycle.
    private fun observerOl(
        tvHomeWinOdds: TextView,
        tvTitle: TextView?,
        opBean: FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean,
        ivOddLock: ImageView
    ) {
        // The pushed value is handled on the UI thread of the top activity before any view is
        // touched.
        val clickOb = Observer<FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean> {
            ActivityUtils.getTopActivity()
                .runOnUiThread(Runnable {
                    // Compared against opBean.od, which this observer updates after each push, so
                    // each push is judged against the previous push.
                    if (it.od > opBean.od) {
                        if (Constants.FB_PLAY == "HK") {
                            tvHomeWinOdds.text = StringUtils.getRoundTwo(it.od - 1)
                        } else {
                            tvHomeWinOdds.text = StringUtils.getRoundTwo(it.od)
                        }
                        // A rise turns the odds red and shows the red up icon.
                        tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_CC3333))
                        tvTitle?.text = it.nm
                        ivOddLock.setImageResource(R.mipmap.icon_sport_up_red)
                        ivOddLock.visibility = View.VISIBLE
                        // After 3000 ms the colour goes back to color_131313 and the icon is
                        // hidden again.
                        tvHomeWinOdds.postDelayed({
                            tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_131313))
                            ivOddLock.visibility = View.INVISIBLE
                        }, 3000)
                    } else if (it.od < opBean.od) {
                        if (Constants.FB_PLAY == "HK") {
                            tvHomeWinOdds.text = StringUtils.getRoundTwo(it.od - 1)
                        } else {
                            tvHomeWinOdds.text = StringUtils.getRoundTwo(it.od)
                        }
                        tvTitle?.text = it.nm
                        tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_57B557))
                        ivOddLock.setImageResource(R.mipmap.icon_sport_down_green)
                        ivOddLock.visibility = View.VISIBLE
                        tvHomeWinOdds.postDelayed({
                            tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_131313))
                            ivOddLock.visibility = View.INVISIBLE
                        }, 3000)
                    }
                    // Saves the pushed odds so the next push is compared with this one.
                    opBean.od = it.od
                })

        }
        LiveDataBus.get()
            .with(opBean.id.toString() + opBean.ty, FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean::class.java)
            .removeObserver(clickOb)
        // The key joins id and ty as text; for example, id 501 with ty 1 gives "5011".
        LiveDataBus.get()
            .with(opBean.id.toString() + opBean.ty, FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean::class.java)
            .observe(this, clickOb)
    }


}
