/*
 * Shows a paged list of bet records for one date taken from the fragment arguments, with totals
 * for valid amount, win/lose amount and record count above the list. initView reads the date, adds
 * the customer-support action to the title, registers the presenter observer, builds the list and
 * sends the first request. Refresh, load-more and the empty view's reload button all call the same
 * presenter method with the shared page counter. The observer alone advances page, fills or
 * appends the adapter, and switches the empty view, header blocks and load-more.
 */
package com.allelio.gosport.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.BetRecordSecondAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.BetRecordSecondBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.presenter.mine.BetRecordPresenter
import com.allelio.gosport.view.TitleView
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

class BetRecordDetailFragment : BaseFragment<BetRecordPresenter>() {
    private var dateTime: String? = null
    /**
     * The 1-based number of the next page to request. Refresh and reload reset it to 1, and only a
     * successful non-empty reply increments it, so after two such replies it is 3.
     */
    private var page: Int = 1
    private var mAdapter: BetRecordSecondAdapter? = null
    override fun initPresenter() {
        mPresenter = BetRecordPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bet_record_detail
    }

    override fun initView() {
        // Gives "" when the key is absent and null when there are no arguments, and either value
        // is then sent with every request.
        dateTime = arguments?.getString(Constants.INTENT_DATA_STRING, "")
        mView?.let {
            it.findViewById<TextView>(R.id.tvTime)?.text = dateTime
        }
        mView?.let { view ->
            view.findViewById<TitleView>(R.id.titleView)?.setTitleRight("联系客服") {
                showLoading()
                mPresenter.onlineCustomSupportLink()
            }
        }
        // The observer and the adapter are set up before the first request is sent at the end of
        // this method.
        applyLiveData()
        initRecycleView()
        mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)!!.setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter.GetBetRecordPlatform(page, dateTime)
            }
        })
        mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)!!.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Page is not changed here because the observer already moved it past the last
                // page that was loaded.
                mPresenter.GetBetRecordPlatform(page, dateTime)
            }
        })
        mView.findViewById<XEmptyView>(R.id.xEmptyView)!!.tvReload?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View) {
                showLoading()
                page = 1
                mPresenter.GetBetRecordPlatform(page, dateTime)
            }
        })
        showLoading()
        mPresenter.GetBetRecordPlatform(page, dateTime)
    }

    private fun initRecycleView() {
        // The adapter starts with no rows, and rows arrive only through the observer's setList or
        // addData.
        mAdapter = BetRecordSecondAdapter(R.layout.item_bet_record_second_detail, null)
        mView.findViewById<RecyclerView>(R.id.rcvBetRecord)!!.layoutManager =
            LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        mView.findViewById<RecyclerView>(R.id.rcvBetRecord)!!.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes the adapter's own data, which is the list built by setList
                // and addData.
                val item = mAdapter?.data?.get(position)
                // game type "1" opens the sport detail page, every other type the common one
                if (item?.gameType.equals("1", ignoreCase = false)) {
                    start(BetRecordSportDetailFragment.newInstance(item?.betTime!!, item?.gameType!!))
                } else {
                    start(BetRecordCommonDetailFragment.newInstance(item?.betTime!!, item?.gameType!!))
                }
            }
        })
    }

    private fun applyLiveData() {
        mPresenter?.betSecondStateData?.observe(this@BetRecordDetailFragment,
            object : BaseCallBack<BetRecordSecondBean?>() {
                override fun onSuccess(t: BetRecordSecondBean?) {
                    hideLoading()
                    // Both spinners are stopped on every reply, successful or not, because the same
                    // callback serves refresh and load-more and the fragment does not track which
                    // one started the request.
                    mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)!!.finishLoadMore()
                    mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)!!.finishRefresh()
                    if (null != t && t.isIsSuc) {
                        // An empty page clears the list only when it is page 1. On later pages the
                        // rows and totals are kept and page is not advanced, so the next load-more
                        // asks for the same page again.
                        if (ListUtil.isEmpty(t.getData().getBetRecordPlatformDataItems())) {
                            if (page == 1) {
                                mAdapter?.setList(null)
                            }
                        } else {
                            // The totals are overwritten by every non-empty reply, later pages
                            // included, so they show the values from the latest reply.
                            mView.findViewById<TextView>(R.id.tvTotalPrizeValue)!!.text =
                                StringUtils.formatTwoPointMoney(t.data.validAmountSum)
                            mView.findViewById<TextView>(R.id.tvWinOrLoseValue)!!.text =
                                StringUtils.formatTwoPointMoney(t.data.betWinAmountSum)
                            mView.findViewById<TextView>(R.id.tvRecordNumValue)!!.text =
                                t.data.quantitySum.toString()
                            if (page == 1) {
                                // Page 1 replaces the rows, dropping those from before a refresh,
                                // while later pages are appended after them.
                                mAdapter?.setList(t.data.betRecordPlatformDataItems)
                            } else {
                                mAdapter?.addData(t.data.betRecordPlatformDataItems)
                            }
                            page++
                        }
                        // This checks the adapter's full list, not only this reply. If page 2
                        // comes back empty while rows from page 1 remain, the list stays visible
                        // and load-more stays enabled.
                        if (ListUtil.isEmpty(mAdapter?.data)) {
                            mView.findViewById<XEmptyView>(R.id.xEmptyView)!!.setEmpty(1)
                            mView.findViewById<ConstraintLayout>(R.id.clBetHeadData)!!.visibility = View.GONE
                            mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)!!
                                .setEnableLoadMore(false)
                        } else {
                            mView.findViewById<XEmptyView>(R.id.xEmptyView)!!.visibility = View.GONE
                            mView.findViewById<ConstraintLayout>(R.id.clBetHeadData)!!.visibility = View.VISIBLE
                            mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)!!
                                .setEnableLoadMore(true)
                        }
                        // The outer header is shown after any successful reply, even an empty one.
                        // A null reply or one with isIsSuc false only stops the loading and
                        // spinners, with no toast and no change to page.
                        mView.findViewById<ConstraintLayout>(R.id.clHeader)!!.visibility = View.VISIBLE
                    }
                }

                override fun onError(e: Throwable?) {
                    // Errors dismiss the loading dialog and both spinners; the page number is
                    // unchanged.
                    hideLoading()
                    mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)!!.finishLoadMore()
                    mView.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)!!.finishRefresh()
                    showToast(e?.message)
                }
            })
    }

    companion object {
        /**
         * Stores the date under the same key that initView reads back.
         */
        fun newInstance(dateTime: String): BetRecordDetailFragment {
            val args = Bundle()
            args.putString(Constants.INTENT_DATA_STRING, dateTime)
            val fragment = BetRecordDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
