/*
 * Shows a paged list of bet records for one date and type, with summary totals, pull-to-refresh,
 * load-more and a customer-service shortcut. initView reads the arguments, wires the title button
 * and registers the presenter observers through applyLiveData. It then builds the list and fires
 * the first page request. Every fetch path calls GetBetRecordDetail with the shared page counter,
 * and refresh and reload reset it to 1 first. The bet-record observer is the only place that
 * advances page, and it replaces or appends rows depending on whether page is 1 when the answer
 * arrives.
 */
package com.allelio.gosport.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.BetRecordSportDetailAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.BetRecordThirdBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.presenter.mine.BetRecordPresenter
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.view.TitleView
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.ISupportFragment
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

class BetRecordSportDetailFragment : BaseFragment<BetRecordPresenter>() {


    private var mAdapter: BetRecordSportDetailAdapter? = null
    /**
     * The next page to request. It starts at 1 and grows only after a successful non-empty
     * response, so load-more after an empty or failed answer asks for the same page again.
     */
    private var page = 1
    private var dateTime: String? = null
    private var type: String? = null

    override fun initPresenter() {
        mPresenter = BetRecordPresenter()
    }

    override fun initView() {
        // Both values fall back to an empty string when the key is absent, and stay null when
        // there are no arguments at all; they go unchanged into every detail request.
        dateTime = arguments?.getString(Constants.INTENT_DATA_STRING, "")
        type = arguments?.getString(Constants.INTENT_DATA, "")
        mView?.findViewById<TextView>(R.id.tvTime)?.text = dateTime

        mView?.let { view ->
            view.findViewById<TitleView>(R.id.titleView)?.setTitleRight("联系客服") {
                // A cached link opens the web page at once. With none cached, the presenter is
                // asked for one and the customSupportLinkStateData observer opens the page when it
                // arrives.
                val resString = MMKVUtil.getInstance().getString(Constants.CUSTOM_SERVICE)
                if (TextUtils.isEmpty(resString)) {
                    //加载客服链接
                    showLoading()
                    mPresenter.onlineCustomSupportLink()
                } else {
                    start(BaseWebFragment.newInstance(resString, "在线客服") as ISupportFragment?)
                }
            }

        }

        // Observers are registered here, before any request in this method is issued.
        applyLiveData()

        initRecycleView()
        mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.let { srl ->
            srl.setOnRefreshListener {
                // Resetting to page 1 makes the observer replace the rows instead of appending to
                // them.
                page = 1
                mPresenter.GetBetRecordDetail(page, dateTime, type)
            }
            srl.setOnLoadMoreListener {
                // Reuses the current page, which the last non-empty response has already advanced.
                mPresenter.GetBetRecordDetail(page, dateTime, type)
            }
        }
        //点击重新加载
        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.tvReload?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showLoading()
                page = 1
                mPresenter.GetBetRecordDetail(page, dateTime, type)
            }
        })
        //第一次自动刷新
        showLoading()
        // Initial load with page still 1, so the result fills an empty list.
        mPresenter.GetBetRecordDetail(page, dateTime, type)

    }

    private fun initRecycleView() {
        // The adapter starts with no data; rows arrive only from the observer through setList or
        // addData.
        mAdapter = BetRecordSportDetailAdapter(
            R.layout.item_bet_record_sport_detail,
            null
        )
        mView?.findViewById<RecyclerView>(R.id.rcvBetRecord)
            ?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        mView?.findViewById<RecyclerView>(R.id.rcvBetRecord)?.adapter = mAdapter
    }


    private fun applyLiveData() {
        //投注记录数据回调
        mPresenter?.betThirdStateData?.observe(this, object : BaseCallBack<BetRecordThirdBean?>() {
            override fun onSuccess(t: BetRecordThirdBean?) {
                hideLoading()
                mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.finishLoadMore()
                mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.finishRefresh()
                // When the result is not successful nothing else is updated.
                if (t?.isIsSuc == true) {


                    // Totals and rows change only when this page has items. For example, if page 3
                    // returns items, the header shows that response's sums, the rows are appended
                    // and page becomes 4.
                    if (!ListUtil.isEmpty(t.data.betRecordDataItems)) {
                        mView?.findViewById<TextView>(R.id.tvTotalPrizeValue)?.text =
                            StringUtils.formatTwoPointMoney(t.data.validAmountSum)
                        mView?.findViewById<TextView>(R.id.tvWinOrLoseValue)?.text =
                            StringUtils.formatTwoPointMoney(t.data.betWinAmountSum)
                        mView?.findViewById<TextView>(R.id.tvRecordNumValue)?.text =
                            t.data.quantitySum.toString()

                        if (page == 1) {
                            mAdapter?.setList(t.data.betRecordDataItems)
                        } else {
                            mAdapter?.addData(t.data.betRecordDataItems)
                        }
                        page++
                    } else {
                        // An empty page 1 clears old rows, while an empty later page leaves the
                        // list as it is and does not advance page.
                        if (page == 1) {
                            mAdapter?.setList(null)
                        }
                    }

                    // Visibility follows all rows now held by the adapter, not just this response.
                    // An empty page 3 after filled pages keeps the list and header visible and
                    // load-more enabled.
                    if (ListUtil.isEmpty(mAdapter?.data)) {
                        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.setEmpty(1)
                        mView?.findViewById<ConstraintLayout>(R.id.clBetHeadData)?.visibility =
                            View.GONE
                        mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.setEnableLoadMore(
                            false
                        )
                    } else {
                        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.visibility =
                            View.GONE
                        mView?.findViewById<ConstraintLayout>(R.id.clBetHeadData)?.visibility =
                            View.VISIBLE
                        mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.setEnableLoadMore(
                            true
                        )
                    }
                    // The outer header is shown after any successful response, including an empty
                    // one.
                    mView?.findViewById<ConstraintLayout>(R.id.clHeader)?.visibility =
                        View.VISIBLE
                }
            }

            override fun onError(throwable: Throwable?) {
                // Errors hide loading, finish the indicators and show the message; page and list
                // are left as they were, so a retry resumes from the same page.
                hideLoading()
                mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.finishLoadMore()
                mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.finishRefresh()
                showToast(throwable?.message)
            }
        })

        //加载客服链接
        mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean?>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                // resultMessage is passed where the title button passes the cached link. A null
                // result only hides loading and opens nothing.
                t?.let { start(BaseWebFragment.newInstance(it.resultMessage, "在线客服") as ISupportFragment?) }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bet_record_sport_detail
    }

    companion object {

        /**
         * Stores the date and type under the same keys that initView reads back.
         */
        fun newInstance(dateTime: String, type: String): BetRecordSportDetailFragment {
            val args = Bundle()
            args.putString(Constants.INTENT_DATA_STRING, dateTime)
            args.putString(Constants.INTENT_DATA, type)
            val fragment = BetRecordSportDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
