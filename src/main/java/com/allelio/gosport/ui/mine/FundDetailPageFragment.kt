/*
 * Shows one page of a paged fund-flow list, filtered by a time range and a flow type, loading rows
 * through UnlockFundingPresenter into a pull-to-refresh list. initView works out the start and end
 * date strings from the timeType argument, sets up the list, registers one observer on the
 * presenter's fundAmountStateData, then requests page 1. Every request goes through loadPageData,
 * which saves the page and reload flag in fields that the observer reads back when the response
 * arrives; isLoading blocks overlapping refresh and load-more requests. The custom-time page loads
 * only once the user has picked both dates and the interval is valid. A flow-type change that
 * arrives while a request is running is held back and replayed the next time the page becomes
 * visible.
 */
package com.allelio.gosport.ui.mine

import android.content.Context
import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.FundDetailAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.FundAmountData
import com.allelio.gosport.bean.FundAmountResponse
import com.allelio.gosport.presenter.mine.UnlockFundingPresenter
import com.allelio.gosport.util.DateFormatUtils
import com.allelio.gosport.view.EmptyPageView
import com.allelio.library.clickListener.XSingleClickListener
import kotlinx.android.synthetic.main.fragment_funding_details_page.view.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

//资金明细的一个页面的fragment
class FundDetailPageFragment : BaseFragment<UnlockFundingPresenter>(),OnRefreshListener,OnLoadMoreListener {
    override fun initPresenter() {
        mPresenter = UnlockFundingPresenter()
    }

    companion object {
        const val PAGE_TODAY = 0//今天
        const val PAGE_LAST_WEEK = 1//最近一周
        const val PAGE_LAST_MONTH = 3//最近一个月
        const val PAGE_CUSTOMER_TIME = 4//自定义时间


        /**
         * initView reads the value back with getInt under the same "timeType" key.
         */
        public fun newInstance(timeType: Int):  FundDetailPageFragment {
            val bundle = Bundle()
            bundle.putInt("timeType",timeType)
            val fragment =  FundDetailPageFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    private var isInit:Boolean = false//是否已经初始化
    /**
     * Last page that returned rows; onLoadMore asks for currnetPage+1, and only a non-empty
     * response moves it.
     */
    private var currnetPage:Int = 0

    /**
     * Set by loadPageData and cleared by endLoading in either observer callback; refresh,
     * load-more and changeDataType check it first.
     */
    private var isLoading:Boolean = false
    var skeleton: SkeletonScreen? = null
    /**
     * The response does not say which request it answers, so the observer uses this copy; a second
     * request sent before the first returns overwrites it.
     */
    private  var tempIsReLoad:Boolean = false//临时存储的isReload
    private var tempLoadPage = 0//临时存储的loadpage

    private val dataList = ArrayList<FundAmountData>()
    /**
     * The adapter is built on dataList itself, so checkLoadData edits dataList and then only needs
     * notifyDataSetChanged.
     */
    private val adapter = FundDetailAdapter(R.layout.item_fund_detail,dataList)

    /**
     * Set by changeDataType when a request is running, and used up once by checkLoadFromTypeChange
     * on the next onSupportVisible.
     */
    private var isNeedLoadFromTypeChange = false//收支类型切换的需要加载的用
    
    /**
     * checkFirstLoadSet clears this after the first response, success or error, so the empty view
     * and load-more are switched on only from then.
     */
    private var isFirstLoad = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_funding_details_page
    }

    /**
     * Sent to the presenter as a string; starts at 1 and is replaced by changeDataType.
     */
    private var dataType = 1//流水类型

    /**
     * The date strings are compared with compareTo, so their order matches time order only while
     * both have the same fixed-width format.
     */
    private var dateStartFormatStr: String = ""  //开始日期
    private var dateStartDisplayStr = ""        //开始日期显示
    private var dateEndFormatStr: String = ""//结束日期
    private var dateEndDisplayStr = ""//结束日期显示
    /**
     * Nullable because initView reads it through arguments?, which gives null when the fragment
     * has no arguments.
     */
    private var timeType: Int? = 0//时间类型


    override fun onSupportVisible() {
        super.onSupportVisible()
        checkLoadFromTypeChange()
    }

    /**
     * The flag is cleared before the check, so a deferred load that fails isCanCheckLoad is
     * dropped, not kept for later.
     */
    private fun checkLoadFromTypeChange() {
        if(isNeedLoadFromTypeChange){
            isNeedLoadFromTypeChange = false
            if(isCanCheckLoad()){
                loadPageData(1,false)
            }
        }
    }

    //是否可以进行加载
    private fun isCanCheckLoad():Boolean{
        // Only the custom page needs a valid start/end pair; every other time type can load at
        // once.
        if(timeType == PAGE_CUSTOMER_TIME){
            if(isDateIntervalCorrect()){
                return true
            }else{
                return false
            }
        }
        return true
    }

    //根据timetype设置开始结束日期
    private fun checkDateStrForTimeType() {
        // Example: at 14:30:05, PAGE_TODAY gives a start of that day at 00:00:00 and an end of
        // 14:30:05; the pattern leaves out milliseconds, so they need no reset.
        val formatDateStr: SimpleDateFormat = SimpleDateFormat("yy-MM-dd HH:mm:ss")
        var calendar = Calendar.getInstance()
        calendar.run {
            val dateStr = formatDateStr.format(time)
            when(timeType){
                PAGE_TODAY ->{
                    var calendarTmp = Calendar.getInstance()
                    calendarTmp.run {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        val formatDateTodayStartStr = formatDateStr.format(calendarTmp.time)
                        dateStartFormatStr = formatDateTodayStartStr
                        dateEndFormatStr = dateStr
                    }

                }
                PAGE_LAST_WEEK ->{
                    // add acts on the run receiver, which is calendar, while dateStr was taken
                    // before the shift, so the end stays at now and only the start moves back 7
                    // days.
                    add(Calendar.DATE,-7)
                    val formatDateLastWeekStr = formatDateStr.format(calendar.time)
                    dateStartFormatStr = formatDateLastWeekStr
                    dateEndFormatStr = dateStr
                }
                PAGE_LAST_MONTH ->{
                    // Calendar clamps the day when the month is shorter, so on 31 March the start
                    // becomes the last day of February.
                    add(Calendar.MONTH,-1)
                    val formatDateLastMonthStr = formatDateStr.format(calendar.time)
                    dateStartFormatStr = formatDateLastMonthStr
                    dateEndFormatStr = dateStr
                }
                // Nothing is set here, so both strings stay empty until the user picks dates, and
                // isCanCheckLoad returns false until then.
                PAGE_CUSTOMER_TIME ->{

                }
            }
        }
    }

    override fun initView() {
        isInit = true
        timeType = arguments?.getInt("timeType")
        checkDateStrForTimeType()//初始化开始结束日期
        if(timeType != PAGE_CUSTOMER_TIME){
            mView.layout_select_date.visibility = View.GONE
        }else{
            mView.layout_select_date.visibility = View.VISIBLE
            //设置点击监听
            mView.tv_select_start_date.setOnClickListener(object :XSingleClickListener(){
                override fun onSingleClick(view: View?) {
                    seletCustomerDate(true)
                }
            })
            mView.tv_select_end_date.setOnClickListener(object :XSingleClickListener(){
                override fun onSingleClick(view: View?) {
                    seletCustomerDate(false)
                }
            })
            mView.tv_select_start_date.text = dateStartDisplayStr
            mView.tv_select_end_date.text = dateEndDisplayStr
        }


        initRecyclerView()

        // Both callbacks hide the skeleton, clear isLoading and show the refresh layout before
        // they handle the result.
        mPresenter.fundAmountStateData.observe(this,object : BaseCallBack<FundAmountResponse>(){
            override fun onSuccess(bean: FundAmountResponse?) {
                skeleton?.hide()
                endLoading()
                mView.layout_refresh_page_funding_details.visibility = View.VISIBLE
                bean?.let {
                    checkLoadData(it,tempIsReLoad)
                }
            }

            override fun onError(throwable: Throwable) {
                skeleton?.hide()
                endLoading()
                checkFirstLoadSet()
                mView.layout_refresh_page_funding_details.visibility = View.VISIBLE
                // Only a failed first-page request clears the old rows; a failed later page keeps
                // what is shown, and both cases stop further load-more.
                if(tempLoadPage == 1){
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                }
                mView.layout_refresh_page_funding_details.setNoMoreData(true)
            }

        })

        if(isCanCheckLoad()){
            loadPageData(1,false)
        }
    }

    //选择自定义日期
    private fun seletCustomerDate(isStartDate: Boolean) {
        // The picker opens on the current start or end date if one is set, otherwise on today.
        context?.run {
            var selectYear:Int
            var selectMounth:Int
            var selectDay:Int
            //获取初次选择日期
            val showDefaultDateStr = if(isStartDate) dateStartFormatStr else dateEndFormatStr//用来默认显示的日期
            if(showDefaultDateStr.isNullOrEmpty()){
                var calendar = Calendar.getInstance()
                selectYear = calendar.get(Calendar.YEAR)//获取当前日期
                selectMounth = calendar[Calendar.MONTH]
                selectDay = calendar[Calendar.DATE]
            }else{
                // Takes the date part before the space and splits it on '-'; one is subtracted
                // from the month because Calendar months start at 0.
                val startDatestrArray = showDefaultDateStr.split(" ")[0].split("-")
                if(startDatestrArray.size == 3){
                    selectYear = startDatestrArray[0].toInt()
                    selectMounth = startDatestrArray[1].toInt()-1//月份需要-1
                    selectDay = startDatestrArray[2].toInt()
                }else{
                    var calendar = Calendar.getInstance()
                    selectYear = calendar.get(Calendar.YEAR)
                    selectMounth = calendar[Calendar.MONTH]
                    selectDay = calendar[Calendar.DATE]
                }
            }


            //最小范围为1970
            val rangeStartDate = Calendar.getInstance()
            rangeStartDate.set(1970,0,1)
            //默认选中的日期
            val selectDate = Calendar.getInstance()
            selectDate.set(selectYear,selectMounth,selectDay)
            //最大范围为当前时间
            val rangeEndDate = Calendar.getInstance()


            // Because rangeEndDate is now, future dates cannot be picked.
            val mPvTime = TimePickerBuilder(_mActivity as Context, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    // The same picked value is used for either end; it is stored without loading
                    // while the other end is still empty, rejected with a toast if it would put
                    // the start after the end, and otherwise stored and followed by a page-1 load.
                    val dateStartStrFormat = DateFormatUtils.formatDateYYMMDD000000(date)
                    val dateStartStrDisplay = DateFormatUtils.formatDateYYMMDD(date)
                    if(isStartDate){
                        //自定义开始日期
                        if(dateEndFormatStr.isNullOrEmpty()){
                            //结束日期还没选择
                            dateStartFormatStr = dateStartStrFormat
                            dateStartDisplayStr = dateStartStrDisplay
                            mView.tv_select_start_date.text = dateStartDisplayStr//设置一下开始时间显示
                        }else{
                            if(dateStartStrFormat.compareTo(dateEndFormatStr)>0){
                                //开始时间大于结束时间
                                showToast(getString(R.string.start_date_tips))
                            }else{
                                dateStartFormatStr = dateStartStrFormat
                                dateStartDisplayStr = dateStartStrDisplay
                                mView.tv_select_start_date.text = dateStartDisplayStr//设置一下开始时间显示
                                // This load runs without checking isLoading.
                                loadPageData(1,false)
                            }
                        }
                    }else{
                        //结束日期
                        if(dateStartFormatStr.isNullOrEmpty()){
                            //开始日期还没选择
                            dateEndFormatStr = dateStartStrFormat
                            dateEndDisplayStr = dateStartStrDisplay
                            mView.tv_select_end_date.text = dateEndDisplayStr//设置一下结束时间显示
                        }else{
                            if(dateStartFormatStr.compareTo(dateStartStrFormat)>0){
                                //开始日期大于结束日期
                                showToast(getString(R.string.end_date_tips))
                            }else{
                                dateEndFormatStr = dateStartStrFormat
                                dateEndDisplayStr = dateStartStrDisplay
                                mView.tv_select_end_date.text = dateEndDisplayStr//设置一下结束时间显示
                                loadPageData(1,false)
                            }
                        }
                    }

                }
            })
                .setDate(selectDate)
                .setRangDate(rangeStartDate,rangeEndDate)
                .setContentTextSize(18)
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))

            //显示日期选择
            mPvTime.setDecorView(mView.clContainer)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day),
                    getString(R.string.hour),
                    getString(R.string.min), getString(R.string.sec))
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .build().show()
        }
    }

    //设置第一次加载状态
    private fun checkFirstLoadSet(){
        // Runs once; later calls do nothing.
        if(isFirstLoad){
            adapter.isUseEmpty = true
            mView.layout_refresh_page_funding_details.setEnableLoadMore(true)
            isFirstLoad = false
        }
    }

    /**
     * Example: currnetPage is 2, load-more asks for page 3, 20 rows come back and are appended,
     * and currnetPage becomes 3; an empty body only stops load-more and leaves currnetPage
     * unchanged.
     */
    private fun checkLoadData(bean:FundAmountResponse,isReload:Boolean){
        //设置第一次加载状态
        checkFirstLoadSet()

        // An empty page 1 clears the list so the empty view can show.
        if (bean.data.isNullOrEmpty() ){
            if(tempLoadPage == 1){
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
            mView.layout_refresh_page_funding_details.setNoMoreData(true)
        }else{
            this.currnetPage = tempLoadPage
            //更新数据
            if(this.currnetPage == 1){
                //重新加载第一页
                dataList.clear()

            }
            bean.data?.let {
                dataList.addAll(it)
            }

            // The refresh or load-more animation is finished only on this non-empty branch.
            adapter?.notifyDataSetChanged()

            //有更多数据
            if(isReload){
                mView.layout_refresh_page_funding_details.finishRefresh()
            }else{
                mView.layout_refresh_page_funding_details.finishLoadMore()
            }
        }
    }

    //判断是否是正确日期
    private fun isDateIntervalCorrect():Boolean{
        // The start must be strictly before the end; equal strings fail here.
        if(dateStartFormatStr.isNullOrEmpty()){
            return false
        }
        if(dateEndFormatStr.isNullOrEmpty()){
            return false
        }
        if(dateStartFormatStr.compareTo(dateEndFormatStr)>=0){
            return false
        }
        return true
    }

    private fun initRecyclerView() {
        mView.layout_refresh_page_funding_details.setOnRefreshListener(this)
        mView.layout_refresh_page_funding_details.setOnLoadMoreListener(this)
        // Five placeholder rows cover the list until the observer hides them.
        skeleton = Skeleton.bind(mView.rv_page_funding_details)
            .adapter(adapter)
            .load(R.layout.funding_detail_page_rcv_skeleton)
            .count(5)
            .shimmer(false)
            .show()
        //设置自定义空视图
        context?.let {
            val emptyPageView = EmptyPageView(it)
            adapter.setEmptyView(emptyPageView)
            // The empty view's retry action leads to checkReload.
            emptyPageView.setCallback(this::checkReload)
        }
    }

    /**
     * For the custom page this checks only that both dates are set, not their order.
     */
    private fun checkReload() {
        if(timeType != PAGE_CUSTOMER_TIME){
            skeleton?.show()
            loadPageData(1,false)
        }else{
            if(dateStartFormatStr.isNullOrEmpty() || dateEndFormatStr.isNullOrEmpty()){
                showToast(getString(R.string.must_select_date_can_reload))
            }else{
                skeleton?.show()
                loadPageData(1,false)
            }
        }
        // Runs right after loadPageData's showLoading, so on this path the loading indicator is
        // hidden at once and the skeleton alone shows progress.
        hideLoading()
    }

    private fun endLoading() {
        hideLoading()
        isLoading = false
    }

    //加载页面数据
    private fun loadPageData(loadPage:Int,isReload:Boolean){
        // Saved before the request so the observer can tell a refresh from a load-more and a first
        // page from a later one.
        tempIsReLoad = isReload//保存成临时变量
        isLoading = true
        tempLoadPage = loadPage
        // The date strings are sent as they are; on the custom page they may still be empty when
        // changeDataType calls this.
        mPresenter.GetFundAmountDetail(dateStartFormatStr,dateEndFormatStr,dataType.toString(),loadPage.toString())
        //显示加载中
        showLoading()
    }

    //类型改变变更页面
    fun changeDataType(type:Int){
        // The same type does nothing; while a request is running the load is put off until the
        // next onSupportVisible.
        if(dataType != type){
            dataType = type
            if(isLoading){
                isNeedLoadFromTypeChange = true
            }else{
                loadPageData(1,false)
            }
        }
    }




    override fun onRefresh(refreshLayout: RefreshLayout) {
        // An invalid custom interval still has to finish the refresh animation, or it would keep
        // spinning.
        if(!isCanCheckLoad()){
            mView.layout_refresh_page_funding_details.finishRefresh()
            return
        }
        if(!isLoading){
            loadPageData(1,true)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if(!isCanCheckLoad()){
            mView.layout_refresh_page_funding_details.finishLoadMore()
            return
        }
        // Asks for the page after the last one that returned rows, not after the last one
        // requested.
        if(!isLoading){
            loadPageData(currnetPage+1,false)
        }
    }
}
