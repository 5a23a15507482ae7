/*
 * Shows a pull-to-refresh list of discounts. initView binds discountList to MainDiscountAdapter,
 * covers the RecyclerView with a skeleton, registers the result observer in applyData, and then
 * asks MainDiscountPresenter for the list. Refresh, load-more and the empty view's reload button
 * ask for it again. Results observed on disCountStateDate reach onSuccess or onError; both stop
 * every loading indicator, then update the shared list, the load-more switch and the empty view.
 * Taps on item children first check login, then open a target chosen from the tapped bean.
 */
package com.allelio.gosport.ui.home

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.MainDiscountAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseJSBridgeFragment
import com.allelio.gosport.bean.DiscountParentBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.MainDiscountPresenter
import com.allelio.gosport.ui.mine.UpgradeModelNewFragment
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.view.LoadViewPop
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.ListUtil

class MainDiscountNewFragment : BaseFragment<MainDiscountPresenter>() {

    /**
     * This is the same list object the adapter displays, so rows change by filling it and calling
     * notifyDataSetChanged.
     */
    private var discountList: ArrayList<DiscountParentBean.DataBean>? = null
    private var mainDiscountAdapter: MainDiscountAdapter? = null
    /**
     * Reset to 1 on refresh and on reload. onSuccess replaces the list only when this is 1 and
     * appends otherwise.
     */
    private var page = 1
    private var pageSize = 15

    var skeleton: SkeletonScreen? = null

    override fun initPresenter() {
        mPresenter = MainDiscountPresenter()
    }

    override fun initView() {
        discountList = ArrayList()

        mView?.findViewById<RecyclerView>(R.id.rcvDiscount)?.layoutManager =
            LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        mainDiscountAdapter = MainDiscountAdapter(R.layout.item_discount, discountList)
        mView?.findViewById<RecyclerView>(R.id.rcvDiscount)?.adapter = mainDiscountAdapter

        // Shows five placeholder rows from item_disccount_skeleton over the list until onSuccess
        // or onError hides them; the reload button shows them again.
        skeleton = Skeleton.bind(mView.findViewById<RecyclerView>(R.id.rcvDiscount))
            .adapter(mainDiscountAdapter)
            .load(R.layout.item_disccount_skeleton)
            .shimmer(false)
            .count(5)
            .show();
        applyData()

        mPresenter.getDiscountList()
        mView.findViewById<SmartRefreshLayout>(R.id.srlDiscount).setOnRefreshListener {
            page = 1
            mPresenter.getDiscountList()
        }
        mView.findViewById<SmartRefreshLayout>(R.id.srlDiscount).setOnLoadMoreListener {
            mPresenter.getDiscountList()
        }
        mainDiscountAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A user who is not logged in is sent to login and nothing else opens.
                if (!UserCache.isLogin()) {
                    UserCache.goLogin(_mActivity)
                } else {
                    // The position indexes discountList, which matches the adapter rows because
                    // both use the same list.
                    val bean = discountList?.get(position)
                    // A bean whose url equals this fixed string only posts true to the OBReal
                    // channel of LiveDataBus; a null url does not match. Otherwise id 8 opens
                    // UpgradeModelNewFragment, and any other bean opens its url and name in a
                    // BaseJSBridgeFragment. Both of those casts need the parent to be
                    // MainFragment, or they throw ClassCastException.
                    if (bean?.url.equals("/#/Goto?launch=gamePlatformLaunch_new&platformId=33&gameId=0&mode=0&language=1&app=1")) {
                        LiveDataBus.get().with("OBReal").setValue(true)
                    } else if (bean?.id == 8) {
                        (parentFragment as MainFragment).start(UpgradeModelNewFragment())
                    } else {
                        (parentFragment as MainFragment).startBrotherFragment(
                            BaseJSBridgeFragment.newInstance(
                                bean?.url,
                                bean?.name
                            )
                        )
                    }
                }
            }
        })

        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.tvReload?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Hides the empty view and brings back the skeleton before asking for the first
                // page again.
                mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.visibility = View.GONE
                skeleton?.show()

                page = 1
                mPresenter.getDiscountList()

            }
        })
    }

    private fun applyData() {
        mPresenter.disCountStateDate.observe(this, object : BaseCallBack<DiscountParentBean?>() {
            override
            fun onSuccess(t: DiscountParentBean?) {
                mView.findViewById<LoadViewPop>(R.id.loadViewLayout).hideLoading()
                mView.findViewById<SmartRefreshLayout>(R.id.srlDiscount).finishRefresh()
                mView.findViewById<SmartRefreshLayout>(R.id.srlDiscount).finishLoadMore()
                skeleton?.hide();
                // A null result leaves the list as it was; only the indicators above are stopped.
                if (t != null) {
                    if (page == 1) {
                        discountList?.clear()
                        discountList?.addAll(t.data)
                    } else {
                        discountList?.addAll(t.data)
                    }
                    mainDiscountAdapter?.notifyDataSetChanged()

                    // Example: a reply of 12 rows is under pageSize 15, so load-more is turned
                    // off. A reply of 15 or more turns it back on.
                    if (t.data.size < pageSize) {
                        mView.findViewById<SmartRefreshLayout>(R.id.srlDiscount).setEnableLoadMore(false)
                    } else {
                        mView.findViewById<SmartRefreshLayout>(R.id.srlDiscount).setEnableLoadMore(true)
                    }

                    // Checked on the merged list: no rows shows the empty view with state 1, and
                    // any rows hide it.
                    if (ListUtil.isEmpty(discountList)) {
                        mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(1)
                    } else {
                        mView.findViewById<XEmptyView>(R.id.xEmptyView).setVisibility(View.GONE)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                mView.findViewById<LoadViewPop>(R.id.loadViewLayout).hideLoading()
                mView.findViewById<SmartRefreshLayout>(R.id.srlDiscount).finishRefresh()
                mView.findViewById<SmartRefreshLayout>(R.id.srlDiscount).finishLoadMore()
                skeleton?.hide();
                // A failure keeps any rows already shown. The empty view with state 2 appears only
                // when there are none.
                if (ListUtil.isEmpty(discountList)) {
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(2)
                }
                if (throwable != null) {
                    showToast(throwable.message)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_discount_new
    }
}
