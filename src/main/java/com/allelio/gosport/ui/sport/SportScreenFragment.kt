/*
 * Lets the user choose which tournaments to filter by and hands the chosen ids back to the screen
 * that opened it. initView reads the type, euid and tid arguments, registers observers on the
 * presenter's LiveData, and then requests the screen data. On success, the nested sports →
 * sportVOs → tournamentList response is flattened into mMatchList, already-chosen ids are marked,
 * the list is sorted, and it is grouped by tournamentLevel into mMatchMap; each group becomes one
 * FlowLayout row of chips inside llMatch. The all, none and invert buttons rewrite every
 * isSelected flag and rebuild the rows from mMatchMap. The confirm button joins the selected ids,
 * returns them as fragment result 1, and goes back.
 */
package com.allelio.gosport.ui.sport

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.gosport.bean.sport.SportScreenBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.wallet.TransferCenterPresenter
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.FlowLayout
import com.allelio.gosport.view.TitleView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil

class SportScreenFragment : BaseFragment<TransferCenterPresenter>() {

    /**
     * Holds every tournament in the response. Its bean objects are the same ones stored in
     * mMatchMap, so an isSelected change made through the rows is seen here when the confirm
     * button reads the selection.
     */
    private var mMatchList: ArrayList<SportScreenBean.SportVOsBean.TournamentListBean>? = null // 排序后的数据
    /**
     * Maps a tournamentLevel to its tournaments. The LinkedHashMap keeps keys in first-seen order
     * of the sorted list, and that order is the row order on screen. For example, sorted levels 1,
     * 1, 2 give key 1 with two beans, then key 2 with one.
     */
    private var mMatchMap: LinkedHashMap<Int, ArrayList<SportScreenBean.SportVOsBean.TournamentListBean>>? = null
    private var matchList: ArrayList<SportMatchParentBean>? = null


    override fun getLayoutId(): Int = R.layout.fragment_sport_screen

    /**
     * One presenter serves both the tournament screen data and the customer-support link request.
     */
    override fun initPresenter() {
        mPresenter = TransferCenterPresenter()
    }

    companion object {
        /**
         * tid is a comma-separated list of already-selected tournament ids and may be null; euid
         * is read back later as the eventType request parameter.
         */
        fun newInstance(type: String, euid: String, tid: String?): SportScreenFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("euid", euid)
            args.putString("tid", tid)
            val fragment = SportScreenFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {

        mView.findViewById<TitleView>(R.id.titleView).setTitleRight("联系客服")
        // The tap shows loading and asks for the support link. The answer arrives through the
        // customSupportLinkStateData observer registered further down, which hides loading on both
        // success and error.
        mView?.findViewById<TitleView>(R.id.titleView)?.rightTitle?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showLoading()
                mPresenter.onlineCustomSupportLink()
            }
        })

        //筛选联赛入参(type,eventType,已选tid)
        val type = arguments?.getString("type")
        val eventType = arguments?.getString("euid")
        val tid = arguments?.getString("tid")
        // Splitting "3,7" gives ["3", "7"]; each part is later compared as a string against a
        // tournament's id.
        val arr = tid?.split(",")
        mMatchList = ArrayList()
        mMatchMap = LinkedHashMap()

        // This observer is registered before the request is sent at the end of this block. It
        // fills mMatchList and mMatchMap and draws the rows once.
        mPresenter?.sportScreenData?.observe(this, object : BaseSportCallBack<List<SportScreenBean>>() {
            override fun onSuccess(taskBeans: List<SportScreenBean>?) {
                hideLoading()
                if (ListUtil.isEmpty(taskBeans).not()) {
                    for (m in taskBeans!!.indices) {
                        val sportMatchBean = taskBeans[m]
                        val sportVOsBeanList = sportMatchBean.sportVOs
                        if (ListUtil.isEmpty(sportVOsBeanList).not()) {
                            for (n in sportVOsBeanList.indices) {
                                val sportVOsBean = sportVOsBeanList[n]
                                val tournamentListBeans = sportVOsBean.tournamentList // 联赛集合
                                if (ListUtil.isEmpty(tournamentListBeans).not()) {
                                    for (i in tournamentListBeans.indices) {
                                        val sportMatchParentBean = tournamentListBeans[i]
                                        // The inner loop sets the flag false on each mismatch and
                                        // true on a match, then stops. So the final value is true
                                        // exactly when the id appears in arr. For example, with
                                        // arr ["3","7"] and id "7", j=0 sets false and j=1 sets
                                        // true. If arr is empty, the flag keeps whatever value
                                        // came with the bean.
                                        if (ListUtil.isEmpty(arr).not()) {
                                            for (j in arr!!.indices) {
                                                if (arr[j] == sportMatchParentBean.id) {
                                                    sportMatchParentBean.isSelected = true
                                                    break
                                                } else {
                                                    sportMatchParentBean.isSelected = false
                                                }
                                            }
                                        }
                                        // Every tournament is added whether or not it is selected;
                                        // selection only changes the flag.
                                        mMatchList?.add(sportMatchParentBean)
                                    }
                                }
                            }
                        }
                    }
                    // sort() relies on the bean's natural ordering. This order decides both how
                    // beans group into rows and the order of ids in the confirm result.
                    mMatchList?.sort()

                    //分层转成hashMap
                    mMatchList?.let {
                        for (i in it.indices) {
                            val sportMatchParentBean = it[i]
                            // Get-or-create grouping. The put below stores the list on the first
                            // sighting of a level and re-stores the same list on later ones.
                            var subList = mMatchMap?.get(sportMatchParentBean.tournamentLevel)
                            if (null == subList) {
                                subList = ArrayList()
                                subList.add(sportMatchParentBean)
                            } else {
                                subList.add(sportMatchParentBean)
                            }
                            mMatchMap?.put(sportMatchParentBean.tournamentLevel, subList)
                        }
                    }

                    //开始动态生成分层联赛信息
                    val hashMap = mMatchMap

                    //规括所有
                    for ((_, value) in hashMap!!) {
                        val view =
                            LayoutInflater.from(this@SportScreenFragment._mActivity).inflate(
                                R.layout.item_sport_flowlayout,
                                mView?.findViewById(R.id.llMatch),
                                false
                            )
                        val flLayout = view.findViewById<FlowLayout>(R.id.flLayout)
                        // Chip spacing is given in dp and converted to pixels for the FlowLayout.
                        flLayout.horizontalSpacing = DisplayMetricsUtil.dip2px(
                            this@SportScreenFragment._mActivity,
                            6.67f
                        )
                        flLayout.verticalSpacing =
                            DisplayMetricsUtil.dip2px(this@SportScreenFragment._mActivity, 10f)
                        for (j in value.indices) {
                            val sportMatchParentBean = value[j]
                            val baseItemView = LayoutInflater.from(this@SportScreenFragment._mActivity).inflate(
                                R.layout.item_sport_flowlayout_child,
                                flLayout,
                                false
                            )
                            val tvItem = baseItemView.findViewById<TextView>(R.id.tvItem)

                            // 这里设置view颜色
                            item(sportMatchParentBean, tvItem)
                            tvItem.setOnClickListener(object : XSingleClickListener() {
                                override fun onSingleClick(v: View?) {
                                    // The toggle changes the shared bean rather than a copy, so it
                                    // survives a rebuild by the all/none/invert buttons and is
                                    // read by the confirm button.
                                    sportMatchParentBean.isSelected = !sportMatchParentBean.isSelected
                                    // 这里设置view颜色
                                    item(sportMatchParentBean, tvItem)
                                }
                            })
                            tvItem.text = sportMatchParentBean.nameText
                            flLayout.addView(baseItemView)
                        }
                        mView?.findViewById<LinearLayout>(R.id.llMatch)?.addView(view)
                    }
                }
            }

            // On error, nothing is added to the list or map, so llMatch stays empty.
            override fun onError(throwable: Throwable?) {
                hideLoading()
            }
        })

        showLoading()
        val sportUserBean = UserCache.getSportUserBean()

        // The user id comes from the cached sport user and can be null when there is none. The
        // current time in milliseconds is sent as a string.
        mPresenter?.getSportScreen(
            type, eventType, sportUserBean?.userId, "v2_h5_st",
            System.currentTimeMillis().toString(), ""
        )


        // On success, the link in resultMessage is opened in a web fragment titled for online
        // support. On error, only the message is shown.
        mPresenter.customSupportLinkStateData
            .observe(this, object : BaseCallBack<SimpleResultBean?>() {
                override fun onSuccess(customLinkBean: SimpleResultBean?) {
                    hideLoading()
                    if (customLinkBean != null) {
                        start(
                            BaseWebFragment.newInstance(
                                customLinkBean.resultMessage, "在线客服"
                            )
                        )
                    }
                }

                override fun onError(throwable: Throwable?) {
                    hideLoading()
                    showToast(throwable?.message)
                }
            })


        // Select all. llMatch is cleared first, so the rows are not duplicated, and then every row
        // is rebuilt from mMatchMap. mMatchMap is non-null here because it is created earlier in
        // initView, before any listener is attached.
        mView?.findViewById<TextView>(R.id.tvAll)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val hashMap = mMatchMap
                mView?.findViewById<LinearLayout>(R.id.llMatch)?.removeAllViews()
                //规括所有
                for ((_, value) in hashMap!!) {
                    val view =
                        LayoutInflater.from(this@SportScreenFragment._mActivity).inflate(
                            R.layout.item_sport_flowlayout,
                            mView?.findViewById(R.id.llMatch),
                            false
                        )
                    val flLayout = view.findViewById<FlowLayout>(R.id.flLayout)
                    flLayout.horizontalSpacing = DisplayMetricsUtil.dip2px(
                        this@SportScreenFragment._mActivity,
                        6.67f
                    )
                    flLayout.verticalSpacing =
                        DisplayMetricsUtil.dip2px(this@SportScreenFragment._mActivity, 10f)
                    for (j in value.indices) {
                        val sportMatchParentBean = value[j]
                        val baseItemView = LayoutInflater.from(this@SportScreenFragment._mActivity).inflate(
                            R.layout.item_sport_flowlayout_child,
                            flLayout,
                            false
                        )
                        val tvItem = baseItemView.findViewById<TextView>(R.id.tvItem)
                        // Every bean is forced to selected before its chip is colored, so
                        // mMatchList also reports all ids selected at confirm.
                        sportMatchParentBean.isSelected = true
                        // 这里设置view颜色
                        item(sportMatchParentBean, tvItem)
                        tvItem.setOnClickListener(object : XSingleClickListener() {
                            override fun onSingleClick(v: View?) {
                                sportMatchParentBean.isSelected = !sportMatchParentBean.isSelected
                                // 这里设置view颜色
                                item(sportMatchParentBean, tvItem)
                            }
                        })
                        tvItem.text = sportMatchParentBean.nameText
                        flLayout.addView(baseItemView)
                    }
                    mView?.findViewById<LinearLayout>(R.id.llMatch)?.addView(view)
                }
            }
        })

        // Select none. It uses the same rebuild as select all, but each bean is cleared instead.
        mView?.findViewById<TextView>(R.id.tvAllNo)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val hashMap = mMatchMap
                mView?.findViewById<LinearLayout>(R.id.llMatch)?.removeAllViews()
                //规括所有
                for ((_, value) in hashMap!!) {
                    val view =
                        LayoutInflater.from(this@SportScreenFragment._mActivity).inflate(
                            R.layout.item_sport_flowlayout,
                            mView?.findViewById(R.id.llMatch),
                            false
                        )
                    val flLayout = view.findViewById<FlowLayout>(R.id.flLayout)
                    flLayout.horizontalSpacing = DisplayMetricsUtil.dip2px(
                        this@SportScreenFragment._mActivity,
                        6.67f
                    )
                    flLayout.verticalSpacing =
                        DisplayMetricsUtil.dip2px(this@SportScreenFragment._mActivity, 10f)
                    for (j in value.indices) {
                        val sportMatchParentBean = value[j]
                        val baseItemView = LayoutInflater.from(this@SportScreenFragment._mActivity).inflate(
                            R.layout.item_sport_flowlayout_child,
                            flLayout,
                            false
                        )
                        val tvItem = baseItemView.findViewById<TextView>(R.id.tvItem)
                        // Once everything is cleared, pressing confirm without picking a chip
                        // shows the at-least-one toast.
                        sportMatchParentBean.isSelected = false
                        // 这里设置view颜色
                        item(sportMatchParentBean, tvItem)
                        tvItem.setOnClickListener(object : XSingleClickListener() {
                            override fun onSingleClick(v: View?) {
                                sportMatchParentBean.isSelected = !sportMatchParentBean.isSelected
                                // 这里设置view颜色
                                item(sportMatchParentBean, tvItem)
                            }
                        })
                        tvItem.text = sportMatchParentBean.nameText
                        flLayout.addView(baseItemView)
                    }
                    mView?.findViewById<LinearLayout>(R.id.llMatch)?.addView(view)
                }
            }
        })

        // Invert. It uses the same rebuild, with each bean's flag flipped once; for example, 5 of
        // 8 selected becomes the other 3.
        mView?.findViewById<TextView>(R.id.tvInvertSelection)?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val hashMap = mMatchMap
                mView?.findViewById<LinearLayout>(R.id.llMatch)?.removeAllViews()
                //规括所有
                for ((_, value) in hashMap!!) {
                    val view =
                        LayoutInflater.from(this@SportScreenFragment._mActivity).inflate(
                            R.layout.item_sport_flowlayout,
                            mView?.findViewById(R.id.llMatch),
                            false
                        )
                    val flLayout = view.findViewById<FlowLayout>(R.id.flLayout)
                    flLayout.horizontalSpacing = DisplayMetricsUtil.dip2px(
                        this@SportScreenFragment._mActivity,
                        6.67f
                    )
                    flLayout.verticalSpacing =
                        DisplayMetricsUtil.dip2px(this@SportScreenFragment._mActivity, 10f)
                    for (j in value.indices) {
                        val sportMatchParentBean = value[j]
                        val baseItemView = LayoutInflater.from(this@SportScreenFragment._mActivity).inflate(
                            R.layout.item_sport_flowlayout_child,
                            flLayout,
                            false
                        )
                        val tvItem = baseItemView.findViewById<TextView>(R.id.tvItem)
                        // The flip happens exactly once per bean per press, because each bean sits
                        // in only one level's list.
                        sportMatchParentBean.isSelected = !sportMatchParentBean.isSelected
                        // 这里设置view颜色
                        item(sportMatchParentBean, tvItem)
                        tvItem.setOnClickListener(object : XSingleClickListener() {
                            override fun onSingleClick(v: View?) {
                                sportMatchParentBean.isSelected = !sportMatchParentBean.isSelected
                                // 这里设置view颜色
                                item(sportMatchParentBean, tvItem)
                            }
                        })
                        tvItem.text = sportMatchParentBean.nameText
                        flLayout.addView(baseItemView)
                    }
                    mView?.findViewById<LinearLayout>(R.id.llMatch)?.addView(view)
                }
            }
        })

        // Builds the result by scanning mMatchList in sorted order and comma-joining the ids of
        // selected beans. For example, selected ids 3 and 7 give "3,7", with no leading or
        // trailing comma, thanks to isFirst.
        mView?.findViewById<TextView>(R.id.tvSportSure)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val tidBuilder = java.lang.StringBuilder()
                var isFirst = true
                mMatchList?.let {
                    for (i in it.indices) {
                        val parentBean = it[i]
                        if (parentBean.isSelected) {
                            if (isFirst) {
                                tidBuilder.append(parentBean.id)
                                isFirst = false
                            } else {
                                tidBuilder.append("," + parentBean.id)
                            }
                        }
                    }
                }

                // An empty builder means no tournament is selected. The toast is shown and the
                // screen stays open.
                if (TextUtils.isEmpty(tidBuilder.toString())) {
                    showToast("至少选中一个联赛")
                    return
                }
                val bundle = Bundle()
                bundle.putString("tidBuilder", tidBuilder.toString())
                // The opener reads request code 1 and the "tidBuilder" key. The value has the same
                // comma format as the tid argument, so it can be passed back into newInstance.
                setFragmentResult(1, bundle)
                _mActivity.onBackPressed()
            }
        })
    }

    /**
     * Sets a chip's background and text color from the bean's isSelected flag. It is called when a
     * chip is created and after every toggle, so the view always matches the bean.
     */
    fun item(
        sportMatchParentBean: SportScreenBean.SportVOsBean.TournamentListBean,
        tvItem: TextView
    ) {
        if (sportMatchParentBean.isSelected) {
            tvItem.background = ResUtil.getDrawable(R.drawable.shape_6c7ba8_r_20)
            tvItem.setTextColor(ResUtil.getColor(R.color.color_white))
        } else {
            tvItem.background = ResUtil.getDrawable(R.drawable.shape_f7f8fb_r20)
            tvItem.setTextColor(ResUtil.getColor(R.color.color_31384B))
        }
    }
}
