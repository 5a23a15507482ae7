/*
 * Shows a paged list of first-level invite records with pull-to-refresh and load-more, plus a
 * button that fetches invite data and shows it in a QR-code popup. initView attaches the LiveData
 * observers and builds the adapter before it sends the first page request. The page field is
 * shared by every request path. Refresh and the reload button set it back to 1. Each non-empty
 * successful response sets it to the server's pageIndex plus one, and onLoadMore then asks for
 * that page. The success observer replaces or appends adapter rows depending on whether page is
 * above 1, then toggles the empty view and the bottom bar.
 */
package com.allelio.gosport.ui.mine.recommend

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.recommend.InviteFirstAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.recommend.InviteFirstBean
import com.allelio.gosport.bean.recommend.InviteUrlBean
import com.allelio.gosport.dialog.XRecommendQrCodePopup
import com.allelio.gosport.presenter.mine.recommend.InvitePrizeNewPresenter
import com.allelio.gosport.view.NoScrollRecyclerView
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil

/**
 * 一级推荐列表
 */
class InviteFirstFragment : BaseFragment<InvitePrizeNewPresenter>(), OnRefreshListener,
        OnLoadMoreListener {
    /**
     * Created empty in initRec, then filled or appended to only by the inviteFirstData observer.
     */
    private var mInviteFirstAdapter: InviteFirstAdapter? = null
    /**
     * Next page to request. A value of 1 means a first load or refresh, whose response replaces
     * the list; any larger value means load-more, whose response is appended.
     */
    private var page: Int = 1
    private var pageSize: Int = 15
    override fun getLayoutId(): Int = R.layout.fragment_invite_first

    override fun initPresenter() {
        mPresenter = InvitePrizeNewPresenter()
    }

    /**
     * Observers are registered before the first getInviteFirst call, so that response is handled
     * by applyLiveData's callbacks.
     */
    override fun initView() {
        applyLiveData()
        initRec()
        page = 1
        showLoading()
        mPresenter.getInviteFirst(page, pageSize)
        mView?.findViewById<TextView>(R.id.tvInvite)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                showLoading()
                mPresenter.getRecommendInviteUrl()
            }
        })
        // Reloading from the empty view restarts at page 1, so the response replaces whatever the
        // adapter holds.
        mView!!.findViewById<XEmptyView>(R.id.xEmptyView).tvReload?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showLoading()
                page = 1
                mPresenter.getInviteFirst(page, pageSize)
            }
        })
    }

    private fun initRec() {
        //layoutManager
        mView?.findViewById<NoScrollRecyclerView>(R.id.rcvInviteFirst)?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        //adapter
        mInviteFirstAdapter = InviteFirstAdapter(R.layout.item_invite_first, null)
        mView?.findViewById<NoScrollRecyclerView>(R.id.rcvInviteFirst)?.adapter = mInviteFirstAdapter
        mView!!.findViewById<SmartRefreshLayout>(R.id.srlInviteFirst)
                .setOnRefreshListener(this)
        mView!!.findViewById<SmartRefreshLayout>(R.id.srlInviteFirst)
                .setOnLoadMoreListener(this)
    }

    private fun applyLiveData() {
        // Both refresh and load-more animations are finished on every response, whichever of the
        // two started the request.
        mPresenter?.inviteFirstData?.observe(this, object : BaseCallBack<InviteFirstBean>() {
            override fun onSuccess(t: InviteFirstBean?) {
                hideLoading()
                mView!!.findViewById<SmartRefreshLayout>(R.id.srlInviteFirst)
                        .finishRefresh()
                mView!!.findViewById<SmartRefreshLayout>(R.id.srlInviteFirst)
                        .finishLoadMore()
                if (t != null) {
                    //加载更多
                    if (page > 1) {
                        // An empty load-more page adds nothing and leaves page unchanged, so the
                        // next load-more requests the same page again.
                        if (!ListUtil.isEmpty(t.data.items)) {
                            //添加数据
                            mInviteFirstAdapter?.addData(t.data.items)
                            //cur加1
                            page = t.data.pageIndex
                            // Example: a response with pageIndex 2 and some items sets page to 3
                            // for the next load-more.
                            page++
                        }
                    } else {//首次加载或者刷新
                        //初始加载为空
                        if (ListUtil.isEmpty(t.data.items)) {
                            //为空则，清空数据
                            mInviteFirstAdapter?.setList(null)
                        } else {//初始加载不为空
                            //填充数据
                            mInviteFirstAdapter?.setList(t.data.items)
                            //cur加1
                            page = t.data.pageIndex
                            // The first page's pageIndex plus one, for example 1 becomes 2, is
                            // where load-more continues.
                            page++
                        }
                    }
                }
                //如果初始数据为空
                if (ListUtil.isEmpty(mInviteFirstAdapter?.data)) {
                    // The check uses all rows in the adapter, not just this response, so an empty
                    // load-more page keeps earlier rows visible and the bottom bar shown.
                    mView!!.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(1)
                    mView!!.findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.GONE
                } else {
                    mView!!.findViewById<XEmptyView>(R.id.xEmptyView).visibility = View.GONE
                    mView!!.findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.VISIBLE

                }
            }

            // page is left untouched on failure, so a retry asks for the same page. The error
            // state is shown only when nothing is listed yet; rows already loaded stay visible.
            override fun onError(throwable: Throwable?) {
                hideLoading()
                mView!!.findViewById<SmartRefreshLayout>(R.id.srlInviteFirst)
                        .finishRefresh()
                mView!!.findViewById<SmartRefreshLayout>(R.id.srlInviteFirst)
                        .finishLoadMore()
                if (ListUtil.isEmpty(mInviteFirstAdapter?.data)) {
                    mView!!.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(2)
                }
                throwable?.let { showToast(it.message) }
            }
        })

        //邀请信息刷新
        mPresenter?.InviteUrlData?.observe(this, object : BaseCallBack<InviteUrlBean>() {
            // A null bean only clears the loading state; a non-null one is handed to the QR-code
            // popup.
            override fun onSuccess(t: InviteUrlBean?) {
                hideLoading();
                if (null != t) {
                    //生成二维码
                    XPopup.Builder(_mActivity)
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(true)
                            .asCustom(XRecommendQrCodePopup(_mActivity!!, t))
                            .show()
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
    }

    /**
     * Resetting to 1 makes the success observer replace the list instead of appending.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mPresenter.getInviteFirst(page, pageSize)
    }

    /**
     * Requests the page set by the last successful non-empty response, one past the server's
     * pageIndex.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.getInviteFirst(page, pageSize)
    }
}
