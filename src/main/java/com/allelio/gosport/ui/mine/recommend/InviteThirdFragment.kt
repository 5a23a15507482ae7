/*
 * Shows a list of friend medal records and two totals (friends' effective betting and jackpot
 * amounts), loaded through the presenter for the span from last year's month to the current month.
 * initView registers the LiveData observer before it builds the list and sends the first request.
 * Refresh, load-more and the empty view's reload button all set page to 1 and send the same
 * request. onSuccess reads page to decide whether to replace or append rows, and then picks the
 * empty-view state from the adapter's data. Item child clicks pass the row's time to the parent
 * fragment.
 */
package com.allelio.gosport.ui.mine.recommend

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.recommend.InviteThirdAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.recommend.InviteThirdBean
import com.allelio.gosport.presenter.mine.recommend.InvitePrizeNewPresenter
import com.allelio.gosport.util.DateFormatUtils
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

/*
* 3、推荐活动-好友奖章
* */
class InviteThirdFragment : BaseFragment<InvitePrizeNewPresenter>(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Created in initRec and null before that, so every use goes through a safe call.
     */
    private var mInviterThirdAdapter: InviteThirdAdapter?=null
    /**
     * Read by onSuccess, where 1 replaces the list and any value above 1 appends to it. It goes up
     * by one after each non-empty result, so a first load that returns rows leaves it at 2.
     */
    private var page = 1
    private val pageSize= 15

    override fun initView() {
        applyLiveData()
        initRec()
        //加载数据
        showLoading()
        page=1
        // Both bounds come from DateFormatUtils: last year's month as the start and the current
        // month as the end.
        mPresenter.getInviteThird(
                DateFormatUtils.getLastYearYYMM(), DateFormatUtils.getCurrentYearYYMM()
        )
        // The reload button repeats the initial load and shows the loading indicator again.
        mView.findViewById<XEmptyView>(R.id.xEmptyView).tvReload?.setOnClickListener(object :XSingleClickListener(){
            override fun onSingleClick(view: View?) {
                //重新请求
                showLoading()
                page=1
                mPresenter.getInviteThird(
                        DateFormatUtils.getLastYearYYMM(), DateFormatUtils.getCurrentYearYYMM()
                )
            }
        })
    }

    private fun initRec() {
        mView?.findViewById<RecyclerView>(R.id.rcvInviteThird)?.layoutManager=LinearLayoutManager(_mActivity,LinearLayoutManager.VERTICAL,false)

        // Starts with null data; the observer fills it through setList or addData.
        mInviterThirdAdapter= InviteThirdAdapter(R.layout.item_invite_third,null)
        mView?.findViewById<RecyclerView>(R.id.rcvInviteThird)?.adapter=mInviterThirdAdapter
        mInviterThirdAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position indexes the adapter's current data. The cast throws a
                // ClassCastException unless this fragment sits inside InvitePrizeListNewFragment.
                mInviterThirdAdapter?.data?.let { liseData ->
                    (parentFragment as InvitePrizeListNewFragment).startThirdDetail(liseData[position].time)
                }
            }

        })
    }

    private fun applyLiveData() {
        // Bound to this fragment's lifecycle, so results are delivered only while it is active.
        mPresenter?.inviteThirdData?.observe(this, object : BaseCallBack<InviteThirdBean>() {
            override fun onSuccess(t: InviteThirdBean?) {
                hideLoading()
                if (t!=null){
                    // Appending mode: a page with no rows leaves the list and the counter
                    // unchanged.
                    if (page>1){
                        if (ListUtil.isEmpty(t.data.result)){
                            //无更多数据
                        }else{
                            mInviterThirdAdapter?.addData(t.data.result)
                            page++
                        }
                    }else{
                        //刷新
                        if (ListUtil.isEmpty(t.data.result)){
                            //无数据
                            mInviterThirdAdapter?.setList(null)
                        }else{

                            // Replaces all rows. The empty branch above clears the list with
                            // setList(null).
                            mInviterThirdAdapter?.setList(t.data.result)
                            page++
                        }
                    }
                    // Both totals are updated on every non-null response, whichever list branch
                    // ran.
                    mView?.findViewById<TextView>(R.id.tvFriendBetTotal)?.text=StringUtils.formatNoKMoney(t.data.sumEffectiveBettingAmount)
                    mView?.findViewById<TextView>(R.id.tvGetBetMoney)?.text=StringUtils.formatNoKMoney(t.data.sumJackpotAmount)

                }

                // Checked against the adapter's data after the update: empty state 1 when no rows
                // exist, otherwise the empty view is hidden.
                if (ListUtil.isEmpty(mInviterThirdAdapter?.data)) {
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(1)
                }else{
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).visibility=View.GONE
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                if (ListUtil.isEmpty(mInviterThirdAdapter?.data)) {//重新加载
                    // State 2 is the reload state. It is set only when no rows are shown, so a
                    // failed request keeps rows that are already on screen.
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(2)
                }
                throwable?.let { showToast(it.message) }
            }
        })

    }

    override fun initPresenter() {
        mPresenter = InvitePrizeNewPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invite_third
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page makes the next success replace the list instead of appending to it.
        page=1
        mPresenter.getInviteThird(
                DateFormatUtils.getLastYearYYMM(), DateFormatUtils.getCurrentYearYYMM()
        )
    }

    /**
     * Sends the same request as a refresh, with no page argument, so each load-more fetches the
     * whole range again; page is reset so onSuccess replaces the list instead of appending it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //只得全部加载
        page=1
        mPresenter.getInviteThird(
                DateFormatUtils.getLastYearYYMM(), DateFormatUtils.getCurrentYearYYMM()
        )
    }
}
