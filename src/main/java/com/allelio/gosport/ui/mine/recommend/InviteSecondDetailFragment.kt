/*
 * Shows one month's paged list of invite second detail rows, fetched through
 * InvitePrizeNewPresenter and shown in a RecyclerView inside a SmartRefreshLayout. newInstance
 * packs a yyyy-MM month string and an amount into the arguments, and initView reads them before
 * wiring the filter button, pull-to-refresh, load-more, the empty-view reload link and a
 * long-press hint. Every request goes through getInviteSecondDetailList, and every result returns
 * through the one LiveData observer set up in applyLiveData. That observer replaces or appends
 * rows depending on the shared page field. The month picker rewrites monthDate and restarts from
 * page 1.
 */
package com.allelio.gosport.ui.mine.recommend

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.recommend.InviteSecondDetailAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.recommend.InviteSecondDetailBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.XAttachInfoPopup
import com.allelio.gosport.presenter.mine.recommend.InvitePrizeNewPresenter
import com.allelio.gosport.util.DateFormatUtils
import com.allelio.gosport.view.TitleView
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class InviteSecondDetailFragment : BaseFragment<InvitePrizeNewPresenter>(), OnRefreshListener,
    OnLoadMoreListener {

    private var mInviteSecondDetailAdapter: InviteSecondDetailAdapter? = null

    /**
     * Initial selection for the picker, set back to monthDate each time the picker opens.
     */
    private var selectedDate: Calendar? = null //选择的日期
    /**
     * Rebuilt on every opening of the filter; the custom layout's buttons reach the picker through
     * this field.
     */
    private var timePicker: TimePickerView? = null

    /**
     * Next page number to request. It is reset to 1 for any fresh load, and after a successful
     * non-empty response it becomes the server's pageIndex plus one, so 1 becomes 2 once the first
     * page arrives. The observer also reads it to choose between replacing and appending.
     */
    private var page: Int = 1
    private var pageSize: Int = 15

    /**
     * Month being shown as yyyy-MM; showFliterPop parses it with that pattern and overwrites it
     * with the picked month.
     */
    private var monthDate: String = ""
    /**
     * Shown formatted in the long-press hint.
     */
    private var mAmount: Double? = 0.0
    override fun initPresenter() {
        mPresenter = InvitePrizeNewPresenter()
    }

    override fun initView() {

        // Both values come from the bundle built in newInstance; getDouble yields 0.0 when the key
        // is absent.
        monthDate = arguments?.getString(Constants.INTENT_DATA).toString()
        mAmount = arguments?.getDouble(Constants.INTENT_DATA_STRING)

        mView?.findViewById<TextView>(R.id.vDivTop)?.let {
            it.text = _mActivity.resources.getString(R.string.recommend_time_detail, monthDate)
        }

        mView?.findViewById<TitleView>(R.id.titleView)?.let {
            it.setTitleRight("筛选")
        }

        // XSingleClickListener wraps every click listener on this screen, here the right title
        // text acting as the filter button.
        mView?.findViewById<TitleView>(R.id.titleView)?.rightTitle?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showFliterPop()
            }
        })

        // The observer and adapter are set up before the first request, so its response lands in a
        // ready list.
        applyLiveData()
        initRec()
        showLoading()
        page = 1
        mPresenter.getInviteSecondDetailList(page, pageSize, monthDate)

        // Both gestures share this layout: refresh restarts at page 1, while load-more asks for
        // the stored page.
        mView.findViewById<SmartRefreshLayout>(R.id.srlInviteSecondDetail)
            .setOnRefreshListener(this)
        mView.findViewById<SmartRefreshLayout>(R.id.srlInviteSecondDetail)
            .setOnLoadMoreListener(this)

        // Reload from the empty view repeats the initial load from page 1 with a loading
        // indicator.
        mView.findViewById<XEmptyView>(R.id.xEmptyView)
            .tvReload?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    showLoading()
                    page = 1
                    mPresenter.getInviteSecondDetailList(
                        page,
                        pageSize,
                        monthDate
                    )
                }
            })

        //长按显示dalog
        var watchBuilder = XPopup.Builder(_mActivity).hasShadowBg(false)
            .watchView(mView?.findViewById<LinearLayout>(R.id.llisE))
        // Long-pressing llisE shows a popup attached to that view that states the amount;
        // returning true consumes the press.
        mView?.findViewById<LinearLayout>(R.id.llisE)?.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                watchBuilder.asCustom(
                    XAttachInfoPopup(
                        _mActivity, "好友累计存款达到${StringUtils.formatNoKMoney(mAmount!!)} 即可算作有效")).show()
               return true
            }
        })
    }

    companion object {
        /**
         * initView reads both values back under these same keys.
         */
        fun newInstance(monthDate:String,amount:Double): InviteSecondDetailFragment {
            val mInviteSecondDetailFragment = InviteSecondDetailFragment()
            val mBundle = Bundle()
            mBundle.putString(Constants.INTENT_DATA, monthDate)
            mBundle.putDouble(Constants.INTENT_DATA_STRING,amount)
            mInviteSecondDetailFragment.arguments = mBundle
            return mInviteSecondDetailFragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_invite_second_detail
    }

    /**
     * 显示筛选
     */
    fun showFliterPop() {
        val calendar: Calendar = Calendar.getInstance()
        val df = SimpleDateFormat("yyyy-MM")
        // Lower bound of the pickable range. With the upper bound at now, this offers twelve
        // months, the current one included.
        calendar.add(Calendar.MONTH, -11)

        // monthDate must match yyyy-MM, because SimpleDateFormat.parse throws ParseException
        // otherwise.
        var date = df.parse(monthDate)

        if (selectedDate == null) {
            selectedDate = Calendar.getInstance()
        }

        // The picker opens on the month now shown, not on today.
        selectedDate?.setTime(date)

        var endCal = Calendar.getInstance()
        var timePickerBuilder: TimePickerBuilder
        timePickerBuilder = TimePickerBuilder(
            _mActivity
        ) { date, v ->
            val currDateTemp = DateFormatUtils.formatDateYYMMDD(date)
            var currNormal = DateFormatUtils.formatDateYYMMDDNOZero(date)
            val timeStr = currNormal.split("-")
            val year = StringUtils.formatStringToInt(timeStr[0])
            val month = StringUtils.formatStringToInt(timeStr[1])
            // Only the year-month string is kept, formatted with the same yyyy-MM pattern, and the
            // list reloads from page 1 for it.
            monthDate = df.format(date)


            showLoading()
            page = 1
            mPresenter.getInviteSecondDetailList(
                page,
                pageSize,
                monthDate
            )
        }.setLayoutRes(R.layout.xpop_recommend_time_custom, CustomListener { v ->
            val tv_finish = v?.findViewById<TextView>(R.id.tv_finish)
            val iv_cancel = v?.findViewById<ImageView>(R.id.iv_cancel)
            // Finish calls returnData, which in this picker library fires the select callback
            // above, then closes the picker. Cancel only closes it, so monthDate stays unchanged.
            tv_finish?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (timePicker != null) {
                        timePicker?.returnData()
                    }
                    if (timePicker != null) {
                        timePicker?.dismiss()
                    }
                }
            })
            iv_cancel?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (timePicker != null) {
                        timePicker?.dismiss()
                    }
                }
            })
        }).setDate(selectedDate)
            .setRangDate(calendar, endCal)
            .setContentTextSize(18)
        // The picker is mounted inside clContainer instead of the activity root, and the type
        // flags turn on only the year and month wheels.
        timePicker = timePickerBuilder.setDecorView(mView.findViewById<ConstraintLayout>(R.id.clContainer))
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLineSpacingMultiplier(2.5f)
            .isCenterLabel(false)
            .build()
        if (timePicker != null) {
            timePicker?.show()
        }
    }

    private fun initRec(){
        mView?.findViewById<RecyclerView>(R.id.rcvInviteSecondDetail)?.let {
            it.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        }
        // The adapter starts empty; rows arrive through setList or addData in the observer.
        mInviteSecondDetailAdapter = InviteSecondDetailAdapter(R.layout.item_invite_second_detail, null)
        mView?.findViewById<RecyclerView>(R.id.rcvInviteSecondDetail)?.let {
            it.adapter = mInviteSecondDetailAdapter
        }
    }

    private fun applyLiveData(){
        // This one observer serves every list request and cannot tell which call started a
        // response, so the current page value decides the mode.
        mPresenter?.inviteSecondDetailData?.observe(this, object : BaseCallBack<InviteSecondDetailBean>() {
            override fun onSuccess(t: InviteSecondDetailBean?) {
                hideLoading()
                // Both finish calls run on every result, so whichever gesture started the request
                // stops its indicator.
                mView.findViewById<SmartRefreshLayout>(R.id.srlInviteSecondDetail).finishRefresh()
                mView.findViewById<SmartRefreshLayout>(R.id.srlInviteSecondDetail).finishLoadMore()
                t?.let {
                    // A page above 1 means load-more: non-empty items are appended and page
                    // advances. An empty page leaves both list and page as they were, so the next
                    // load-more asks for the same page number.
                    if (page > 1){
                        if (!ListUtil.isEmpty(it.data.items)){
                            mInviteSecondDetailAdapter?.addData(it.data.items)
                            page = it.data.pageIndex
                            page++
                        }
                    }else{
                        // Page 1 means a fresh load: rows replace the list, or setList(null)
                        // clears it when the month has none.
                        if (!ListUtil.isEmpty(it.data.items)){
                            mInviteSecondDetailAdapter?.setList(it.data.items)
                            page = it.data.pageIndex
                            page++
                        }else{
                            mInviteSecondDetailAdapter?.setList(null)
                        }
                    }
                    // The header is rewritten because the filter may have changed monthDate after
                    // initView.
                    mView?.findViewById<TextView>(R.id.vDivTop)?.let {
                        it.text = _mActivity.resources.getString(R.string.recommend_time_detail, monthDate)
                    }
                }

                // Empty state 1 shows only when the list ends up with no rows; otherwise the empty
                // view is hidden.
                if (ListUtil.isEmpty(mInviteSecondDetailAdapter?.data)){
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(1)
                }else{
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).visibility = View.GONE
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                mView.findViewById<SmartRefreshLayout>(R.id.srlInviteSecondDetail).finishRefresh()
                mView.findViewById<SmartRefreshLayout>(R.id.srlInviteSecondDetail).finishLoadMore()
                // On failure, empty state 2 appears only when nothing is listed, so rows from
                // earlier pages stay visible after a failed load-more. The message goes to a
                // toast.
                if (ListUtil.isEmpty(mInviteSecondDetailAdapter?.data)) {
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(2)
                }
                throwable?.let {
                    showToast(it.message)
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mPresenter.getInviteSecondDetailList(page, pageSize, monthDate)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Sends page as the last successful response left it, with no increment here.
        mPresenter.getInviteSecondDetailList(page, pageSize, monthDate)
    }
}
