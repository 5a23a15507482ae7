/*
 * Drives a deposit screen: after a short delay it asks the presenter for the enabled deposit
 * types, sorts them by Sort from high to low and builds one page per type inside a ViewPager2
 * whose swipe is disabled, so only the three-column type grid switches pages. Picking a type marks
 * it, moves the pager to the same index and requests that type's channels. The channel reply fills
 * a second list whose first entry is auto-selected and handed to the current page. Promotions are
 * fetched once the types load and are passed to every page, and the deposit button asks the
 * current page to validate and then confirm.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.allelio.gosport.R
import com.allelio.gosport.adapter.wallet.DepositPayChannelAdapter
import com.allelio.gosport.adapter.wallet.DepositPayTypeAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.PromotionListBean
import com.allelio.gosport.bean.wallet.DepositChannelData
import com.allelio.gosport.bean.wallet.DepositFormResponse
import com.allelio.gosport.bean.wallet.DepositTypeData
import com.allelio.gosport.bean.wallet.DepositTypeResponse
import com.allelio.gosport.presenter.wallet.WalletDepositPresenter
import com.allelio.gosport.util.IWalletDeposit
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportFragment
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.view.GridSpaceItemDecoration

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WalletDepositFragment : BaseFragment<WalletDepositPresenter>() {

    /**
     * Holds one page per deposit type, in the same sorted order as payTypeList, so index i in
     * either list refers to the same type; the pager, the button and the channel handler all index
     * it by currentPosition.
     */
    private val depositFragmentList = ArrayList<SupportFragment>()
    private val payTypeList = ArrayList<DepositTypeResponse>()
    private val payTypeAdapter: DepositPayTypeAdapter by lazy { DepositPayTypeAdapter() }
    /**
     * Index of the selected type in payTypeList, or -1 while nothing is selected.
     */
    private var currentPosition = -1

    /**
     * Index of the selected channel in payChannelList, or -1 when the channel list is empty or not
     * yet loaded.
     */
    private var currentChannelPosition = -1
    private val payChannelList = ArrayList<DepositFormResponse>()
    private val payChannelAdapter: DepositPayChannelAdapter by lazy { DepositPayChannelAdapter() }

    override fun initPresenter() {
        mPresenter = WalletDepositPresenter()
    }

    /**
     * Both lists get their adapters before the observers are registered, so a reply that arrives
     * later finds its adapter already attached.
     */
    override fun initView() {
        initPayTypeView()
        initPayChannelView()
        mPresenter.enableDepositStateData
            .observe(this, object : BaseCallBack<DepositTypeData>() {
                override fun onSuccess(t: DepositTypeData?) {
                    // Loading is hidden on both success and error, closing the spinner shown in
                    // initData.
                    hideLoading()
                    t?.let { data ->
                        refreshTypeMenu(data.Data)
                    }
                }

                override fun onError(throwable: Throwable?) {
                    hideLoading()
                }

            })

        mPresenter.depositChannelStateData
            .observe(this, object : BaseCallBack<DepositChannelData>() {
                override fun onSuccess(t: DepositChannelData?) {
                    t?.let { response ->
                        // A late reply for a type that is no longer selected is dropped, so its
                        // channels never reach another type's page.
                        val channelCode = response.Data?.firstOrNull()?.ChannelCode
                        // A reply with no entries has no code to compare, so it is always applied
                        // and hides the channel section.
                        if (channelCode == null || channelCode == payTypeList.getOrNull(currentPosition)?.ChannelCode) {
                            refreshChannelMenu(response.Data)
                        }
                    }
                }

                // On failure nothing changes, so the previous channel list and the page's payment
                // data stay as they were.
                override fun onError(throwable: Throwable?) {
                }

            })

        mPresenter.promotionListStateData
            .observe(this, object : BaseCallBack<PromotionListBean>() {
                override fun onSuccess(t: PromotionListBean?) {
                    // The same promotion list goes to every page, not only the visible one; each
                    // page must implement IWalletDeposit or the cast throws.
                    t?.let { data ->
                        depositFragmentList.forEach { tmpFragment ->
                            val depositFragment = tmpFragment as IWalletDeposit
                            depositFragment.setPromotionList(data.getPromotions())
                        }
                    }
                }

                override fun onError(throwable: Throwable?) {
                }

            })

        mView.findViewById<AppCompatButton>(R.id.btn_deposit)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View) {
                    // currentPosition stays -1 until the type list has loaded with at least one
                    // entry, so a click before that (or after an empty list) does nothing.
                    if (currentPosition == -1) return
                    // The page is picked by the selected type's index, which lines up because the
                    // pages were built in the type list's sorted order.
                    val tmpFragment = depositFragmentList[currentPosition] as IWalletDeposit
                    if (tmpFragment.checkCommitData()) {
                        tmpFragment.confirmDeposit()
                    }
                }

            })
    }

    override fun initData() {
        super.initData()
        showLoading()
        // The type request runs on the main thread after a 150 ms pause; the loading shown just
        // before is cleared by the type observer on success or error.
        MainScope().launch {
            delay(150)
            mPresenter.getEnableDepositList()
        }
    }

    private fun initPayTypeView() {
        mView.findViewById<RecyclerView>(R.id.recycler_pay_type).adapter = payTypeAdapter
        // Three columns, with two 8 dp spacing values converted to pixels for the device.
        mView.findViewById<RecyclerView>(R.id.recycler_pay_type).addItemDecoration(
            GridSpaceItemDecoration(3,
                DisplayMetricsUtil.dip2px(_mActivity, 8f),
                DisplayMetricsUtil.dip2px(_mActivity, 8f))
        )
        payTypeAdapter.setOnItemClickListener { adapter, view, position ->
            refreshSelectType(position)
        }
        payTypeAdapter.setNewInstance(payTypeList)
    }

    private fun initPayChannelView() {
        mView.findViewById<RecyclerView>(R.id.recycler_pay_channel).adapter =
            payChannelAdapter
        payChannelAdapter.setOnItemClickListener { adapter, view, position ->
            refreshChannelSelectType(position)
        }
        payChannelAdapter.setNewInstance(payChannelList)
    }

    private fun refreshTypeMenu(typeList: ArrayList<DepositTypeResponse>?) {
        typeList?.let { list ->
            if (list.size > 1) {
                // Sorts in place, highest Sort first, with a missing Sort counted as 0; Sort
                // values 1, null and 5 end up in the order 5, 1, null. The pages and payTypeList
                // are both built from this sorted list, which keeps their indexes aligned.
                list.sortByDescending { it.Sort ?: 0 }
            }
        }
        typeList?.forEach { bean ->
            val tmpFragment = WalletDepositDefaultFragment() as IWalletDeposit
            tmpFragment.setDepositInfo(bean)
            depositFragmentList.add(tmpFragment as SupportFragment)
        }
        initDepositPage()

        payTypeList.clear()
        payTypeList.addAll(typeList ?: arrayListOf())
        // Every flag is cleared first so that refreshSelectType(0) leaves exactly one type marked.
        payTypeList.forEach { bean -> bean.select = false }
        if (payTypeList.size > 0) {
            refreshSelectType(0)
        }
        // Promotions are requested only after the pages exist, so the promotion observer has pages
        // to fill.
        mPresenter.getDepositPromotionList()
    }

    private fun refreshChannelMenu(typeList: ArrayList<DepositFormResponse>?) {
        payChannelList.clear()
        payChannelList.addAll(typeList ?: arrayListOf())

        payChannelList.forEach { bean -> bean.select = false }
        if (payChannelList.size > 0) {
            mView.findViewById<LinearLayout>(R.id.ll_channel_title).visibility =
                View.VISIBLE
            mView.findViewById<RecyclerView>(R.id.recycler_pay_channel).visibility =
                View.VISIBLE
            // refresh is true because the list was just replaced, and the old index may lie past
            // the end of the new list. For example, index 3 is out of range after a swap to two
            // channels, so it must not be cleared.
            refreshChannelSelectType(0, true)
        } else {
            // Reset so that a later click does not try to unmark an index from the discarded list.
            currentChannelPosition = -1
            mView.findViewById<LinearLayout>(R.id.ll_channel_title).visibility =
                View.GONE
            mView.findViewById<RecyclerView>(R.id.recycler_pay_channel).visibility =
                View.GONE
        }
    }

    private fun initDepositPage() {
        mView.findViewById<ViewPager2>(R.id.viewpager_deposit).adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return depositFragmentList.size
                }

                override fun createFragment(position: Int): SupportFragment {
                    // Returns the prebuilt instance, so the page shown is the one that already
                    // received its type data.
                    return depositFragmentList[position]
                }
            }

        // Setting as many offscreen pages as there are types keeps every page alive. With no types
        // the default is used, because ViewPager2 rejects a limit of 0.
        mView.findViewById<ViewPager2>(R.id.viewpager_deposit).offscreenPageLimit =
            if (depositFragmentList.isEmpty()) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            else depositFragmentList.size
        mView.findViewById<ViewPager2>(R.id.viewpager_deposit).isUserInputEnabled = false
    }

    private fun refreshSelectType(position: Int) {
        if (currentPosition != -1) {
            payTypeList[currentPosition].select = false
            payTypeAdapter.notifyItemChanged(currentPosition)
        }

        payTypeList[position].select = true
        currentPosition = position
        payTypeAdapter.notifyItemChanged(currentPosition)
        mView.findViewById<ViewPager2>(R.id.viewpager_deposit)
            .setCurrentItem(currentPosition)

        // Channels are requested only when the type has a code; without one, the channel list is
        // left as it was.
        payTypeList[currentPosition].ChannelCode?.let { channelCode ->
            mPresenter.getDepositChannel(channelCode)
        }
    }

    private fun refreshChannelSelectType(position: Int, refresh: Boolean = false) {
        if (currentChannelPosition != -1 && !refresh) {
            payChannelList[currentChannelPosition].select = false
            payChannelAdapter.notifyItemChanged(currentChannelPosition)
        }

        payChannelList[position].select = true
        currentChannelPosition = position
        if (refresh) {
            // After a full replace the whole list is rebound instead of one row, since every row's
            // select flag may have changed.
            payChannelAdapter.setList(payChannelList)
        } else {
            payChannelAdapter.notifyItemChanged(currentChannelPosition)
        }
        // Channel results arrive after a type is selected, so currentPosition is already set here,
        // and a result for another type was dropped on arrival: the channel data is handed to the
        // page of the type that requested it.
        val tmpFragment = depositFragmentList[currentPosition] as IWalletDeposit
        tmpFragment.setPaymentInfo(payChannelList[currentChannelPosition])
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_deposit_new
    }
}
