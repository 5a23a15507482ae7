/*
 * Shows the user's fund screen: two fund figures, a list of unlock tasks, and links to the detail,
 * rule, upgrade and support pages. initView wires clicks that either start other fragments or call
 * the presenter. initData subscribes to the presenter's result streams, and their callbacks update
 * the views, hide the loading indicator and chain further requests. Each time the fragment is
 * shown, onSupportVisible asks for the amount and task list again. It asks for a grant only if the
 * grant timestamp saved in MMKV is missing or not from today, and a successful claim reruns that
 * same refresh and grant check.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.xuexiang.xutil.data.DateUtils
import com.allelio.gosport.R
import com.allelio.gosport.adapter.FundTaskAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.FundAmountResponse1
import com.allelio.gosport.bean.FundOkResponse
import com.allelio.gosport.bean.FundTaskDetailResponse
import com.allelio.gosport.bean.FundTaskResponse
import com.allelio.gosport.bean.GrantFundingResponse
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.GrantUnlockFundingPopup
import com.allelio.gosport.presenter.mine.UnlockFundingPresenter
import com.allelio.gosport.util.MMKVUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener

class UnlockFundFragment : BaseFragment<UnlockFundingPresenter>() {
    /**
     * Backing list for taskAdapter; the task-detail callback clears and refills it, so it holds
     * only the rows of the latest response instead of piling them up.
     */
    private val taskList: ArrayList<FundTaskDetailResponse> by lazy { ArrayList<FundTaskDetailResponse>() }
    private var taskAdapter: FundTaskAdapter? = null

    override fun initPresenter() {
        mPresenter = UnlockFundingPresenter()
    }

    override fun initView() {
        mView.findViewById<AppCompatImageView>(R.id.ivBack)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    _mActivity.onBackPressed()
                }
            })
        mView.findViewById<TextView>(R.id.tv_fund_detail)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    start(FundDetailFragment())
                }
            })
        mView.findViewById<ImageView>(R.id.img_fund_rule)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    start(FundRuleFragment())
                }
            })
        mView.findViewById<TextView>(R.id.tv_fund_rule)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    start(FundRuleFragment())
                }
            })
        mView.findViewById<TextView>(R.id.tv_upgrade_mode)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    start(UpgradeModelNewFragment())
                }
            })
        taskAdapter = FundTaskAdapter(R.layout.item_unlock_fund_task, this@UnlockFundFragment.taskList)
        // Item clicks branch on the task's status. Status 0 with jobType 1 opens the deposit page,
        // and status 0 with any other jobType does nothing. Status 1 claims the task through
        // fundOk, and any other status is ignored. The item is read from the adapter's data at the
        // clicked position.
        taskAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
                val detailResponse = taskAdapter?.data?.get(pos)
                if (detailResponse?.status == 0) {
                    // 前往
                    if (detailResponse.jobType == 1) {
                        start(WalletDepositFragment())
                    }
                } else if (detailResponse?.status == 1) {
                    // 领取
                    showLoading()
                    mPresenter.fundOk(detailResponse.id)
                }
            }
        })
        val taskRecycler = mView.findViewById<RecyclerView>(R.id.recycler_fund)
        taskRecycler.adapter = taskAdapter
        mView.findViewById<TextView>(R.id.tv_contact_server)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Hidden again by the support-link callback in initData, which then opens a
                    // web page built from the returned resultMessage.
                    showLoading()
                    mPresenter.onlineCustomSupportLink()
                }
            })
    }

    override fun initData() {
        super.initData()
        // Each presenter request made in initView, onSupportVisible or a callback below reports
        // back through one of the observers registered here.
        mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                // A null result still hides the loading indicator but opens nothing.
                t?.run {
                    start(BaseWebFragment.newInstance(resultMessage))
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        mPresenter.fundOkStateData.observe(this, object : BaseCallBack<FundOkResponse>() {
            override fun onSuccess(t: FundOkResponse?) {
                hideLoading()
                // After a successful claim the fund amount and task list are requested again, so
                // the callbacks below redraw the totals and the claimed task's new status.
                mPresenter.getFundAmount()
                mPresenter.getFundDetail()
                //领取完基金检查免费赠送弹窗
                val lastDate = MMKVUtil.getInstance().getString(Constants.GRANT_NO_MORE_TIME, "")
                // Same once-a-day gate as in onSupportVisible. For example, a timestamp saved
                // yesterday fails isToday, so a grant request goes out, while one saved earlier
                // today skips it.
                if (lastDate.isNullOrEmpty() ||
                    !DateUtils.isToday(lastDate.toLong())
                ) {
                    mPresenter.getUnlockGrantFunding()
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        // 获取基金数值
        mPresenter.fundAmount1StateData.observe(this, object : BaseCallBack<FundAmountResponse1>() {
            override fun onSuccess(t: FundAmountResponse1?) {
                mView.findViewById<TextView>(R.id.tv_fund_amount).text = t?.data
            }

            override fun onError(throwable: Throwable?) {
                showToast(throwable?.message)
            }
        })
        // 解锁基金数据
        mPresenter.fundDetailStateData.observe(this, object : BaseCallBack<FundTaskResponse>() {
            override fun onSuccess(t: FundTaskResponse?) {
                // Cleared before the null checks, so a response without detail leaves the task
                // list empty rather than showing the previous rows.
                taskList.clear()
                mView.findViewById<TextView>(R.id.tv_fund_unlock_amount).text = t?.data?.amount
                taskList.addAll(t?.data?.detail ?: arrayListOf())
                taskAdapter?.setList(taskList)
            }

            override fun onError(throwable: Throwable?) {
                showToast(throwable?.message)
            }
        })
        // 平台免费赠送资金
        mPresenter.unlockGrantFundingStateData.observe(this, object : BaseCallBack<GrantFundingResponse>() {
            override fun onSuccess(t: GrantFundingResponse?) {
                // Both the popup and the saved timestamp depend on data being non-null; an empty
                // response saves nothing, so the next visit asks again.
                t?.data?.let {
                    // The back key can close this popup, but a touch outside it cannot.
                    XPopup.Builder(_mActivity)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(GrantUnlockFundingPopup(_mActivity, it))
                        .show()
                    // 记录免费赠送时间
                    MMKVUtil.getInstance().saveString(Constants.GRANT_NO_MORE_TIME, System.currentTimeMillis().toString())
                }
            }

            override fun onError(throwable: Throwable?) {
                showToast(throwable?.message)
            }
        })
    }

    /**
     * Runs each time this fragment is shown, so the figures and tasks are fetched again on every
     * return to it, not only on first display.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        //查询解锁基金
        mPresenter.getFundAmount()
        mPresenter.getFundDetail()
        //查询免费赠送，当天不再弹出
        val lastDate = MMKVUtil.getInstance().getString(Constants.GRANT_NO_MORE_TIME, "")
        if (lastDate.isNullOrEmpty() ||
            !DateUtils.isToday(lastDate.toLong())
        ) {
            mPresenter.getUnlockGrantFunding()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_unlock_fund
    }
}
