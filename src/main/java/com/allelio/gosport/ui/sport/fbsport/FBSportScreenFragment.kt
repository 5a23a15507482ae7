/*
 * Shows a list of selectable leagues and returns the ids the user picked. It fetches the leagues
 * through FBSportScreenPresenter, sorts them by `or` and gives each one its own row holding a
 * single tappable chip. The selection lives only in each bean's isSelected flag inside matchList,
 * and item() repaints a chip from that flag. The select-all, select-none and invert buttons
 * rewrite the flags and rebuild every row. The confirm button passes the selected ids back as a
 * fragment result and leaves the screen.
 */
package com.allelio.gosport.ui.sport.fbsport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.sport.FBSportLegueBean
import com.allelio.gosport.bean.sport.SportScreenBean
import com.allelio.gosport.presenter.sport.FBSportScreenPresenter
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.FlowLayout
import com.allelio.gosport.view.TitleView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil

class FBSportScreenFragment : BaseFragment<FBSportScreenPresenter>() {
    /**
     * Sorted copy of the last successful response. It holds the same bean objects the chips
     * toggle, so the bulk buttons and confirm see every tap. It stays null until the first
     * success, so before then those buttons do nothing.
     */
    var matchList: ArrayList<FBSportLegueBean>? = null
    var mMatchMap: LinkedHashMap<Int, ArrayList<SportScreenBean.SportVOsBean.TournamentListBean>>? =
        null
    /**
     * Ids to show as already selected. newInstance sets this field directly rather than through
     * the bundle, and only the first onSuccess reads it.
     */
    var legueIdS: ArrayList<Int>? = null

    override fun initPresenter() {
        mPresenter = FBSportScreenPresenter()
    }

    companion object {
        /**
         * The type goes into the arguments under "type" and is sent with the fetch. A null
         * legueIdS means no league starts out selected.
         */
        fun newInstance(type: Int, legueIdS: ArrayList<Int>? = null): FBSportScreenFragment {
            val fragment = FBSportScreenFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            fragment.legueIdS = legueIdS
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sport_screen
    }

    override fun initView() {
        mView.findViewById<TitleView>(R.id.titleView).setTitleRight("联系客服")
        mView?.findViewById<TitleView>(R.id.titleView)?.rightTitle?.visibility = View.GONE
        // This is null when the fragment has no arguments, and it is passed on to getSportScreen
        // unchanged.
        val type = arguments?.getInt("type")

        mMatchMap = LinkedHashMap()

        // The observer is registered before getSportScreen is called at the end of this block, so
        // the response has somewhere to go. Both callbacks call hideLoading to balance the
        // showLoading call.
        mPresenter?.sportScreenData?.observe(this, object : BaseFBSportCallBack<List<FBSportLegueBean>?>() {
            override fun onSuccess(t: List<FBSportLegueBean>?) {
                hideLoading()
                // Sorts ascending by `or`, and the sort is stable. For example, `or` values 3, 1,
                // 2 come out in the order 1, 2, 3. A null response leaves matchList null and draws
                // no rows.
                val sortedList = t?.sortedBy {
                    it.or
                }
                matchList = sortedList?.let { ArrayList(it) }
                sortedList?.forEach {
                    // Each league gets its own row with one FlowLayout holding one chip.
                    // attachToRoot is false, so the row is added to llMatch explicitly at the end
                    // of the loop.
                    val match =
                        LayoutInflater.from(_mActivity)
                            .inflate(R.layout.item_sport_flowlayout, mView?.findViewById(R.id.llMatch), false)

                    val flLayout = match.findViewById<FlowLayout>(R.id.flLayout)
                    // Converts dp to pixels. At a density of 3, 6.67dp is roughly 20 px
                    // horizontally and 10dp is 30 px vertically.
                    flLayout.horizontalSpacing = DisplayMetricsUtil.dip2px(_mActivity, 6.67f)
                    flLayout.verticalSpacing = DisplayMetricsUtil.dip2px(_mActivity, 10f)
                    val flLayoutChild =
                        LayoutInflater.from(_mActivity)
                            .inflate(R.layout.item_sport_flowlayout_child, flLayout, false)

                    val tvItem = flLayoutChild.findViewById<TextView>(R.id.tvItem)
                    // This only ever sets the flag, so a bean already flagged stays selected. When
                    // legueIdS is null the comparison with true is false.
                    if (legueIdS?.contains(it.id) == true) {
                        it.isSelected = true
                    }
                    // Paints the starting state before the chip can be tapped.
                    item(it, tvItem)
                    tvItem.setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            // Flips the shared bean's flag in place, so the confirm button later
                            // reads the same value the chip shows.
                            it.isSelected = !it.isSelected
                            item(it, tvItem)
                        }
                    })
                    tvItem.text = it.na
                    flLayout.addView(flLayoutChild)
                    mView?.findViewById<LinearLayout>(R.id.llMatch)?.addView(match)
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
            }
        })
        showLoading()
        mPresenter?.getSportScreen(type)

        // Select all. The handler keeps no references to the existing TextViews, so it clears
        // llMatch and rebuilds every row from matchList with every flag set to true.
        mView?.findViewById<TextView>(R.id.tvAll)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mMatchMap?.entries?.iterator()
                mView?.findViewById<LinearLayout>(R.id.llMatch)?.removeAllViews()
                matchList?.forEach {
                    it.isSelected = true
                    val match =
                        LayoutInflater.from(_mActivity)
                            .inflate(R.layout.item_sport_flowlayout, mView?.findViewById(R.id.llMatch), false)
                    val flLayout = match.findViewById<FlowLayout>(R.id.flLayout)
                    flLayout.horizontalSpacing = DisplayMetricsUtil.dip2px(_mActivity, 6.67f)
                    flLayout.verticalSpacing = DisplayMetricsUtil.dip2px(_mActivity, 10f)
                    val flLayoutChild =
                        LayoutInflater.from(_mActivity)
                            .inflate(R.layout.item_sport_flowlayout_child, flLayout, false)

                    val tvItem = flLayoutChild.findViewById<TextView>(R.id.tvItem)
                    item(it, tvItem)
                    tvItem.setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            it.isSelected = !it.isSelected
                            item(it, tvItem)
                        }
                    })
                    tvItem.text = it.na
                    flLayout.addView(flLayoutChild)
                    mView?.findViewById<LinearLayout>(R.id.llMatch)?.addView(match)
                }
            }
        })
        // Select none. It rebuilds all rows the same way after clearing every flag.
        mView?.findViewById<TextView>(R.id.tvAllNo)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mMatchMap?.entries?.iterator()
                mView?.findViewById<LinearLayout>(R.id.llMatch)?.removeAllViews()
                matchList?.forEach {
                    it.isSelected = false
                    val match =
                        LayoutInflater.from(_mActivity)
                            .inflate(R.layout.item_sport_flowlayout, mView?.findViewById(R.id.llMatch), false)
                    val flLayout = match.findViewById<FlowLayout>(R.id.flLayout)
                    flLayout.horizontalSpacing = DisplayMetricsUtil.dip2px(_mActivity, 6.67f)
                    flLayout.verticalSpacing = DisplayMetricsUtil.dip2px(_mActivity, 10f)
                    val flLayoutChild =
                        LayoutInflater.from(_mActivity)
                            .inflate(R.layout.item_sport_flowlayout_child, flLayout, false)

                    val tvItem = flLayoutChild.findViewById<TextView>(R.id.tvItem)
                    item(it, tvItem)
                    tvItem.setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            it.isSelected = !it.isSelected
                            item(it, tvItem)
                        }
                    })
                    tvItem.text = it.na
                    flLayout.addView(flLayoutChild)
                    mView?.findViewById<LinearLayout>(R.id.llMatch)?.addView(match)
                }
            }
        })
        // Invert. It flips each flag before rebuilding. For example, if A is selected and B is
        // not, then afterwards B is selected and A is not.
        mView?.findViewById<TextView>(R.id.tvInvertSelection)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mMatchMap?.entries?.iterator()
                mView?.findViewById<LinearLayout>(R.id.llMatch)?.removeAllViews()
                matchList?.forEach {
                    it.isSelected = !it.isSelected
                    val match =
                        LayoutInflater.from(_mActivity)
                            .inflate(R.layout.item_sport_flowlayout, mView?.findViewById(R.id.llMatch), false)
                    val flLayout = match.findViewById<FlowLayout>(R.id.flLayout)
                    flLayout.horizontalSpacing = DisplayMetricsUtil.dip2px(_mActivity, 6.67f)
                    flLayout.verticalSpacing = DisplayMetricsUtil.dip2px(_mActivity, 10f)
                    val flLayoutChild =
                        LayoutInflater.from(_mActivity)
                            .inflate(R.layout.item_sport_flowlayout_child, flLayout, false)

                    val tvItem = flLayoutChild.findViewById<TextView>(R.id.tvItem)
                    item(it, tvItem)
                    tvItem.setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            it.isSelected = !it.isSelected
                            item(it, tvItem)
                        }
                    })
                    tvItem.text = it.na
                    flLayout.addView(flLayoutChild)
                    mView?.findViewById<LinearLayout>(R.id.llMatch)?.addView(match)
                }
            }
        })
        mView?.findViewById<TextView>(R.id.tvSportSure)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Collects the selected ids in the same order as matchList, which is sorted by
                // `or`.
                val tidBuilder = ArrayList<Int>()
                matchList?.forEach {
                    if (it.isSelected) {
                        tidBuilder.add(it.id)
                    }
                }
                // With nothing selected, it shows a toast and stays on the screen without setting
                // a result.
                if (ListUtil.isEmpty(tidBuilder)) {
                    showToast("至少选中一个联赛")
                    return
                }
                val bundle = Bundle()
                // ArrayList is Serializable, so the list can go into the bundle as it is.
                bundle.putSerializable("tidBuilder", tidBuilder)
                // Result code 1 is set before onBackPressed, so the previous screen receives the
                // ids when this one is popped.
                setFragmentResult(
                    1,
                    bundle
                )
                _mActivity.onBackPressed()
            }
        })
    }

    /**
     * Colors a chip from its bean's flag: a dark background with white text when selected, and a
     * light background with dark text otherwise. It leaves the chip's text unchanged, so callers
     * set `na` on their own.
     */
    fun item(
        sportLegueBean: FBSportLegueBean,
        tvItem: TextView
    ) {
        if (sportLegueBean.isSelected) {
            tvItem.background = ResUtil.getDrawable(R.drawable.shape_6c7ba8_r_20)
            tvItem.setTextColor(ResUtil.getColor(R.color.color_white))
        } else {
            tvItem.background = ResUtil.getDrawable(R.drawable.shape_f7f8fb_r20)
            tvItem.setTextColor(ResUtil.getColor(R.color.color_31384B))
        }
    }
}
