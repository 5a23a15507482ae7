/*
 * Shows bet record details for one date and record type as a paged list, with summary totals,
 * pull-to-refresh and load-more. newInstance stores the date and type in the fragment arguments.
 * initView reads them, wires the title bar's support action and the refresh, load-more and reload
 * handlers, then requests page 1. Every list request goes through the presenter's
 * GetBetRecordDetail, and each reply reaches the betThirdStateData observer, which fills or
 * appends the adapter, advances page and switches between the empty view and the summary header.
 * The support action opens a cached link directly, or asks the presenter for one and opens it when
 * the reply arrives.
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
import com.allelio.gosport.adapter.BetRecordSportCommonAdapter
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
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

class BetRecordCommonDetailFragment : BaseFragment<BetRecordPresenter>() {
    private var mAdapter: BetRecordSportCommonAdapter? = null
    /**
     * Next page to request. It starts at 1, refresh and reload set it back to 1, and only a reply
     * that carries items moves it forward.
     */
    private var page = 1
    private var dateTime: String? = null
    private var type: String? = null
    override fun initPresenter() {
        mPresenter = BetRecordPresenter()
    }

    override fun initView() {
        // Missing argument keys fall back to empty strings, and those values are passed unchanged
        // to every request.
        arguments?.run {
            dateTime = getString(Constants.INTENT_DATA_STRING, "")
            type = getString(Constants.INTENT_DATA, "")
        }
        mView?.run {
            findViewById<TextView>(R.id.tvTime)?.text = dateTime
        }
        mView?.run {
            findViewById<TitleView>(R.id.titleView)?.setTitleRight("联系客服") {
                val onlineLink = MMKVUtil.getInstance().getString(Constants.CUSTOM_SERVICE)
                // No cached support link yet, so request it from the server first
                if (TextUtils.isEmpty(onlineLink)) {
                    showLoading()
                    mPresenter.onlineCustomSupportLink()
                } else {
                    start(BaseWebFragment.newInstance(onlineLink, "在线客服"))
                }
            }
        }
        // The observers are registered before the first request at the end of initView is sent.
        applyLiveData()
        initRecycleView()
        mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord).setOnRefreshListener {
            // Restarting at page 1 makes the success handler replace the list rather than append
            // to it.
            page = 1
            mPresenter.GetBetRecordDetail(page, dateTime, type)
        }
        mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord).setOnLoadMoreListener {
            // The current page value already points one past the last page that returned items, so
            // no increment is needed here.
            mPresenter.GetBetRecordDetail(page, dateTime, type)
        }
        mView.findViewById<XEmptyView>(R.id.xEmptyView).tvReload?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showLoading()
                page = 1
                mPresenter.GetBetRecordDetail(page, dateTime, type)
            }
        })
        showLoading()
        mPresenter.GetBetRecordDetail(page, dateTime, type)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bet_record_common_detail
    }

    private fun initRecycleView() {
        // The adapter starts empty, and only the success observer below fills it.
        mAdapter = BetRecordSportCommonAdapter(R.layout.item_bet_record_sport_common, null)
        mView.findViewById<RecyclerView>(R.id.rcvBetRecord).layoutManager =
            LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)
        mView.findViewById<RecyclerView>(R.id.rcvBetRecord).adapter = mAdapter
    }

    private fun applyLiveData() {
        mPresenter?.betThirdStateData?.observe(this, object : BaseCallBack<BetRecordThirdBean>() {
            override fun onSuccess(t: BetRecordThirdBean?) {
                hideLoading()
                // Every response clears the refresh and load-more spinners.
                mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord).finishLoadMore()
                mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord).finishRefresh()
                t ?: return
                // An unsuccessful or null reply only stops the spinners and loading indicator, so
                // the list, totals and headers keep their previous state.
                if (t.isIsSuc) {
                    val listBet = t.data.betRecordDataItems
                    if (!ListUtil.isEmpty(listBet)) {
                        mView.findViewById<TextView>(R.id.tvTotalPrizeValue).text =
                            StringUtils.formatTwoPointMoney(t.data.validAmountSum)
                        mView.findViewById<TextView>(R.id.tvWinOrLoseValue).text =
                            StringUtils.formatTwoPointMoney(t.data.betWinAmountSum)
                        mView.findViewById<TextView>(R.id.tvRecordNumValue).text = t.data.quantitySum.toString()
                        // Example: page 1 returns 20 items, so the list is replaced and page
                        // becomes 2. The next load-more fetches page 2, appends its items, and
                        // page becomes 3.
                        if (page == 1) {
                            mAdapter?.setList(t.data.betRecordDataItems)
                        } else {
                            mAdapter?.addData(t.data.betRecordDataItems)
                        }
                        page += 1
                    } else if (page == 1) {
                        mAdapter?.setList(null)
                    }
                    // This check uses the adapter's full contents, not just this reply, so after
                    // an empty later page the header and load-more stay visible.
                    if (ListUtil.isEmpty(mAdapter?.data)) {
                        mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(1)
                        mView.findViewById<ConstraintLayout>(R.id.clBetHeadData).visibility = View.GONE
                        mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord).setEnableLoadMore(false)
                    } else {
                        mView.findViewById<XEmptyView>(R.id.xEmptyView).visibility = View.GONE
                        mView.findViewById<ConstraintLayout>(R.id.clBetHeadData).visibility = View.VISIBLE
                        mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord).setEnableLoadMore(true)
                    }
                    // The outer header is shown after any successful reply, including one with no
                    // records.
                    mView.findViewById<ConstraintLayout>(R.id.clHeader).visibility = View.VISIBLE
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord).finishLoadMore()
                mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord).finishRefresh()
                showToast(throwable?.message)
            }
        })
        mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                t?.run {
                    // The reply's resultMessage is used as the address of the web page that opens.
                    start(BaseWebFragment.newInstance(resultMessage, "在线客服"))
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
    }

    companion object {
        /**
         * These argument keys must match the ones initView reads, or the date and type arrive as
         * empty strings.
         */
        fun newInstance(dateTime: String, type: String): BetRecordCommonDetailFragment {
            val args = Bundle()
            args.putString(Constants.INTENT_DATA_STRING, dateTime)
            args.putString(Constants.INTENT_DATA, type)
            val fragment = BetRecordCommonDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
