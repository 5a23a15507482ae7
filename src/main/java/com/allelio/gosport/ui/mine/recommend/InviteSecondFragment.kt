/*
 * Shows a list of second-level invite records inside a parent InvitePrizeListNewFragment and fills
 * it from an InvitePrizeNewPresenter. initView registers the LiveData observer, sets up the
 * RecyclerView, then sends the first request. Every request goes through getInviteSecond with the
 * same two DateFormatUtils values. Responses come back through inviteSecondData, which fills or
 * clears the adapter. The page field is shared by every request path and the observer, which reads
 * it to choose between appending and replacing.
 */
package com.allelio.gosport.ui.mine.recommend

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.recommend.InviteSecondAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.recommend.InviteSecondBean
import com.allelio.gosport.dialog.XAttachInfoPopup
import com.allelio.gosport.presenter.mine.recommend.InvitePrizeNewPresenter
import com.allelio.gosport.util.DateFormatUtils
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils
import kotlinx.android.synthetic.main.fragment_invite_second.view.*

class InviteSecondFragment : BaseFragment<InvitePrizeNewPresenter>(), OnRefreshListener,
    OnLoadMoreListener {

    // Created in initRec and null until then, so the observer and the click handler reach it only
    // through safe calls.
    private var mInviteSecondAdapter: InviteSecondAdapter? = null

    // Read by the observer: 1 means the response replaces the list, above 1 means it is appended;
    // each fresh request sets it back to 1.
    private var page: Int = 1
    private var pageSize: Int = 15

    override fun getLayoutId(): Int = R.layout.fragment_invite_second

    // Creates the presenter that initView, the reload button and the refresh callbacks call.
    override fun initPresenter() {
        mPresenter = InvitePrizeNewPresenter()
    }

    // The observer and the adapter are set up before the first request, so its response has a list
    // to fill.
    override fun initView() {
        applyLiveData()
        initRec()
        showLoading()
        page = 1
        mPresenter.getInviteSecond(
            DateFormatUtils.getLastYearYYMM(),
            DateFormatUtils.getCurrentYearYYMM()
        )

        // The empty view's reload button repeats the first-page request with the loading indicator
        // shown.
        mView.xEmptyView.tvReload?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showLoading()
                page = 1
                mPresenter.getInviteSecond(
                    DateFormatUtils.getLastYearYYMM(),
                    DateFormatUtils.getCurrentYearYYMM()
                )
            }
        })

        // The cast requires the parent to be an InvitePrizeListNewFragment; any other parent
        // throws ClassCastException, and the same cast is used on item clicks.
        mView?.tvInvite?.text = _mActivity.resources.getString(
            R.string.invite_second_firend,
            StringUtils.formatNoKMoney((parentFragment as InvitePrizeListNewFragment).amount)
        )

        // Built once and anchored to llPerson, so each popup attaches to that view without a
        // dimmed background.
        val mAttachontPopupBuilder =
            XPopup.Builder(_mActivity).hasShadowBg(false).watchView(mView?.llPerson)

        mView?.llPerson?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Each long press builds a new XAttachInfoPopup with the fixed text; returning
                // true consumes the event.
                mAttachontPopupBuilder.asCustom(
                    XAttachInfoPopup(
                        _mActivity,
                        "\u6bcf\u6708\u7b2c\u4e00\u5929\u8fdb\u884c\u7edf\u8ba1\u4e0a\u4e00\u4e2a\u6708\u8fbe\u5230\u6709\u6548\u7684\u4eba\u6570\u5e76\u8fdb\u884c\u793c\u91d1\u7684\u53d1\u653e\uff0c\u65e0\u9700\u7533\u8bf7\n\u6bcf\u6708\u7b2c\u4e00\u5929\u7edf\u8ba1\u5b8c\u6210\u540e\uff0c\u5c06\u5f00\u59cb\u65b0\u4e00\u4e2a\u6708\u7684\u7edf\u8ba1\uff0c\u4e0a\u4e00\u4e2a\u6708\u7684\u4eba\u6570\u4e0d\u4f1a\u5ef6\u7eed\u5230\u65b0\u7684\u4e00\u4e2a\u6708"
                    )
                ).show()
                return true
            }
        })

    }

    private fun initRec() {
        mView?.rcvInviteSecond?.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)
        // Starts with no data; the observer fills it later.
        mInviteSecondAdapter = InviteSecondAdapter(R.layout.item_invite_second,null)
        mView?.rcvInviteSecond?.adapter = mInviteSecondAdapter
        mInviteSecondAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Looks up the clicked row by its position and passes that item's time to the
                // parent's startSecondDetail.
                mInviteSecondAdapter?.data?.let {
                    (parentFragment as InvitePrizeListNewFragment).startSecondDetail(
                        it[position].time
                    )
                }
            }
        })
    }

    private fun applyLiveData() {
        mPresenter?.inviteSecondData?.observe(
            this as LifecycleOwner,
            object : BaseCallBack<InviteSecondBean?>() {
                override fun onSuccess(t: InviteSecondBean?) {
                    hideLoading()
                    // A null response leaves the current list unchanged.
                    t?.also {
                        // When appending, an empty page adds nothing and page keeps its value.
                        if (page > 1) {
                            if (!ListUtil.isEmpty(it.data)) {
                                mInviteSecondAdapter?.addData(it.data)
                                page++
                            }
                        } else {
                            // For the first page, missing or empty data clears the list with
                            // setList(null).
                            if (!ListUtil.isEmpty(it.data)) {
                                mInviteSecondAdapter?.setList(it.data)
                            } else {
                                mInviteSecondAdapter?.setList(null)
                            }
                        }
                    }
                    if (ListUtil.isEmpty(mInviteSecondAdapter?.data)) {
                    }
                }

                override fun onError(throwable: Throwable?) {
                    hideLoading()
                    // Sets the empty view to state 2 only when no rows are shown, so an existing
                    // list stays visible after a failed request.
                    if (ListUtil.isEmpty(mInviteSecondAdapter?.data)) {
                        mView.xEmptyView.setEmpty(2)
                    }

                    throwable?.let {
                        showToast(it.message)
                    }
                }

            }
        )
    }

    // Pull-to-refresh resets page to 1, so the response replaces the list.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mPresenter.getInviteSecond(
            DateFormatUtils.getLastYearYYMM(),
            DateFormatUtils.getCurrentYearYYMM()
        )
    }

    // Sends the same request without changing page, so the observer's page value decides whether
    // the response is appended or replaces the list.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.getInviteSecond(
            DateFormatUtils.getLastYearYYMM(),
            DateFormatUtils.getCurrentYearYYMM()
        )
    }

}
