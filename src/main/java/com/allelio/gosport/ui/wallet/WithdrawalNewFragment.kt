/*
 * Drives a withdrawal screen with two modes, bank card and USDT address, chosen by a radio group,
 * above a panel showing the central wallet, locked and per-venue balances. initView wires the
 * click handlers, builds the adapters and shimmer placeholders, and registers an observer on each
 * presenter LiveData before it requests the balance and the withdrawal config. Each time the
 * screen becomes visible it also requests bank cards and USDT addresses. Every response arrives
 * through an observer that removes its placeholders, fills the shared lists and toggles panels.
 * Both submit checks compare the typed amount against the cached player balance, which the balance
 * observer writes. A USDT withdrawal takes two steps: a pre-check that opens a confirm popup, then
 * the actual call made from that popup.
 */
package com.allelio.gosport.ui.wallet

import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.adapter.BankCardWithdrawalAdapter
import com.allelio.gosport.adapter.GameTransferAdapter
import com.allelio.gosport.adapter.WithdrawalUsdtAddressAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.BankListBean
import com.allelio.gosport.bean.PlayBalanceBean
import com.allelio.gosport.bean.PlayerBankBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.UsdtAddressBean
import com.allelio.gosport.bean.UsdtWithdrawalPreBean
import com.allelio.gosport.bean.WithdrawalConfigBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.XUsdtWithdrawalSurePop
import com.allelio.gosport.presenter.wallet.WithdrawalPresenter
import com.allelio.gosport.ui.mine.AddBankCardFragment
import com.allelio.gosport.ui.mine.RealNameFragment
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.NoScrollRecyclerView
import com.allelio.library.broccoli.Broccoli
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

import java.util.ArrayList

class WithdrawalNewFragment : BaseFragment<WithdrawalPresenter>() {

    /**
     * Venues handed to gameTransferAdapter at construction; later it is only cleared and refilled
     * in place, followed by notifyDataSetChanged, and never reassigned.
     */
    private var gameVenueList: ArrayList<PlayBalanceBean.DataBean>? = null
    /**
     * Full venue list from the last balance response; gameVenueList holds either all of it or its
     * first 8 entries, depending on isUnfold.
     */
    private var allGameVenueList: ArrayList<PlayBalanceBean.DataBean>? = null
    /**
     * Every bound card from the last bank-list response; bankList holds either all of them or only
     * the first, depending on isUnBankFold.
     */
    private var allBankList: ArrayList<PlayerBankBean>? = null
    /**
     * Rows given to bankCardAdapter; the item decoration also indexes it by adapter position, so
     * it must hold exactly the rows the adapter shows.
     */
    private var bankList: ArrayList<PlayerBankBean>? = null
    private var gameTransferAdapter: GameTransferAdapter? = null
    private var bankCardAdapter: BankCardWithdrawalAdapter? = null
    private var mUsdtAddressAdapter: WithdrawalUsdtAddressAdapter? = null
    /**
     * Rows for the USDT list: the player's addresses, plus one extra entry of item type 1 when
     * there are fewer than 3.
     */
    private var usdtAddressList: ArrayList<UsdtAddressBean.DataBean>? = null
    /**
     * True while every venue is listed; false while only the first 8 are.
     */
    private var isUnfold = true
    /**
     * Id of the chosen bank card; -1 until bankDisplayHandle picks one. The item decoration reads
     * it to decide which card overlaps the next.
     */
    private var mSelectId: Int = -1

    /**
     * True while every bound card is listed; false while only the first card is.
     */
    private var isUnBankFold = true

    /**
     * Kept so the withdrawal-result observer can close the confirm popup after a successful USDT
     * withdrawal.
     */
    internal var xUsdtWithdrawalSurePop: XUsdtWithdrawalSurePop? = null

    /**
     * Id of the chosen USDT address, sent with both USDT requests; 0 until an address flagged
     * default arrives or the user taps one.
     */
    internal var mUstdId: Int? = 0

    /**
     * Shimmer placeholders over the balance area, the venue fold control and the bank withdrawal
     * form; each group is removed when its data arrives.
     */
    var moneyBroccoli = Broccoli()
    var venueBroccoli = Broccoli()
    var bankBroccoli = Broccoli()

    var skeleton: SkeletonScreen? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_withdrawal_new
    }

    override fun initPresenter() {
        mPresenter = WithdrawalPresenter()
    }

    /**
     * Listeners and adapters are set up first, then the observers are registered, and only then
     * are the first requests made, so views and handlers exist when a response lands.
     */
    override fun initView() {
        initClickListener()
        initAdapter()
        applyLiveData()
        mPresenter.playerBalance()
        mPresenter.getWithdrawalConfig()
    }

    /**
     * Bank cards and USDT addresses are fetched on every visibility rather than once in initView,
     * so cards or addresses added on pages started from here show up on return.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mPresenter.getBankList()
        mPresenter.getUsdtAddAddress("0")
    }

    private fun initAdapter() {
        gameVenueList = ArrayList()
        allGameVenueList = ArrayList()
        usdtAddressList = ArrayList()

        // Built over gameVenueList, which is afterwards changed only in place.
        gameTransferAdapter = GameTransferAdapter(
            R.layout.item_game_transfer_venue,
            gameVenueList
        )

        // Four venues per row.
        var rcvWithdrawalVenue = mView?.findViewById<NoScrollRecyclerView>(R.id.rcvWithdrawalVenue)
        rcvWithdrawalVenue?.layoutManager = GridLayoutManager(_mActivity, 4)

        moneyBroccoli.apply {
            addPlaceholders(
                mView.findViewById<ImageView>(R.id.ivTopBg),
                mView.findViewById<ImageView>(R.id.ivBottomBg),
                mView.findViewById<TextView>(R.id.tvCenterName),
                mView.findViewById<TextView>(R.id.tvLockName),
                mView.findViewById<TextView>(R.id.tvLock),
                mView.findViewById<TextView>(R.id.tvCenter),
                mView.findViewById<ImageView>(R.id.ivTransferRefresh),
                mView.findViewById<ConstraintLayout>(R.id.clCenter),
                mView.findViewById<TextView>(R.id.tvMoneyLeft),
                mView.findViewById<TextView>(R.id.tvMoneyValue),
                mView.findViewById<ImageView>(R.id.ivTopBg),
                mView.findViewById<TextView>(R.id.tvKeyRecovery)
            )

            show()
        }
        // The venue adapter is handed to the skeleton instead of being set on the list directly;
        // hiding the skeleton in the balance observer is what puts gameTransferAdapter in place.
        // Twelve placeholder rows are drawn until then.
        skeleton = Skeleton.bind(mView.findViewById<NoScrollRecyclerView>(R.id.rcvWithdrawalVenue))
            .adapter(gameTransferAdapter)
            .shimmer(false)
            .load(R.layout.item_game_transfer_venue_skeleton)
            .count(12)
            .show();

        // Removed only on a successful balance response; an error leaves it showing.
        venueBroccoli.apply {
            addPlaceholders(
                mView.findViewById<TextView>(R.id.tvShowOrClose),
                mView.findViewById<ConstraintLayout>(R.id.clShowOrClose)
            )

            show()
        }

        // Removed in bankDisplayHandle, which runs on success and on error alike.
        bankBroccoli.apply {
            addPlaceholders(
                mView.findViewById<RadioButton>(R.id.rbBank),
                mView.findViewById<RadioButton>(R.id.rbUsdt),
                mView.findViewById<ConstraintLayout>(R.id.clRcvBankCard),
                mView.findViewById<TextView>(R.id.tvAddCardTopTip),
                mView.findViewById<ImageView>(R.id.ivAddRight),
                mView.findViewById<TextView>(R.id.tvWithdrawalTime),
                mView.findViewById<TextView>(R.id.tvWithdrawalMoney),
                mView.findViewById<ConstraintLayout>(R.id.clMoneyBottom),
                mView.findViewById<TextView>(R.id.tvMoneyLabel),
                mView.findViewById<EditText>(R.id.etMoney),
                mView.findViewById<View>(R.id.vDivFirst),
                mView.findViewById<AppCompatButton>(R.id.btnWithdrawal)
            )

            show()
        }

        bankCardAdapter = BankCardWithdrawalAdapter(R.layout.item_bank_card_withdrawal)

        var rcvBankCard = mView?.findViewById<NoScrollRecyclerView>(R.id.rcvBankCard)
        rcvBankCard?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        rcvBankCard?.adapter = bankCardAdapter

        var recyclerView = mView?.findViewById<NoScrollRecyclerView>(R.id.rcvBankCard)
        // Decoration for the bank card list, which holds the same cards as bankList.
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // bankList is assigned in bankDisplayHandle before setList is called, so it exists
                // whenever the adapter has rows to lay out; the -10 dp bottom offset on the
                // selected card pulls the following card up by 10 dp.
                val bean = bankList!![parent.getChildAdapterPosition(view)]
                // the selected card overlaps the next one
                if (bean.id == mSelectId) {
                    outRect.bottom = DisplayMetricsUtil.dip2px(_mActivity, -10f)
                }
            }
        })

        mUsdtAddressAdapter = WithdrawalUsdtAddressAdapter(usdtAddressList)
        var rcvUsdt = mView?.findViewById<NoScrollRecyclerView>(R.id.rcvUsdt)
        rcvUsdt?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        rcvUsdt?.adapter = mUsdtAddressAdapter

        // Tapping an address row makes it the only default locally, redraws the list and tells the
        // presenter; tapping the already chosen row does nothing. The add-address row first asks
        // for the player's info, and the infoStateData observer handles the answer.
        mUsdtAddressAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.clUsdt -> {
                        // Example: mUstdId is 5 and the row with id 7 is tapped; every row's
                        // default flag is cleared, row 7's is set, mUstdId becomes 7 and the
                        // presenter is asked to make 7 the default.
                        if (mUstdId != usdtAddressList?.get(position)?.id) {
                            usdtAddressList?.forEach { it ->
                                it.setDefault(false)
                            }

                            usdtAddressList?.get(position)?.let { it.setDefault(true) }

                            mUstdId = usdtAddressList?.get(position)?.id
                            mUsdtAddressAdapter?.notifyDataSetChanged()
                            mPresenter.setUsdtDefaultAddress(mUstdId.toString())
                        }
                    }

                    // Same path as the clAddUsdt panel: the loading indicator stays up until
                    // infoStateData answers.
                    R.id.clAddAddress -> {
                        showLoading()
                        mPresenter.getCompleteInfo()
                    }
                }
            }
        })
    }

    /**
     * Each observer answers a presenter request made elsewhere in this fragment and is tied to its
     * lifecycle through the owner argument.
     */
    private fun applyLiveData() {
        // Last step of the USDT flow, answering callWithdrawAction from the confirm popup. The
        // message is always shown; the popup is closed only on success and is left open otherwise.
        mPresenter?.callWithdrawalStateData?.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                t?.let {
                    showToast(it.resultMessage)
                    if (it.isSuc) {
                        xUsdtWithdrawalSurePop?.dismiss()
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        // Answers getCompleteInfo: a failed result shows its error and opens RealNameFragment,
        // while a successful one opens AddUsdtAddressFragment.
        mPresenter?.infoStateData?.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                t?.let {
                    if (!it.isSuc) {
                        showToast(it.errorMessage)
                        start(RealNameFragment())
                    } else {
                        start(AddUsdtAddressFragment())
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        // Answers the USDT pre-check from btnWithdrawalUsdt. On success it shows the confirm popup
        // built from the response data, and the popup's pay action calls callWithdrawAction, whose
        // answer reaches the callWithdrawalStateData observer. On a failed result it shows the
        // error and no popup.
        mPresenter?.setUsdtWithdrawPreStateData?.observe(this, object : BaseCallBack<UsdtWithdrawalPreBean>() {
            override fun onSuccess(t: UsdtWithdrawalPreBean?) {
                hideLoading()
                t?.let {
                    if (it.isIsSuc) {
                        xUsdtWithdrawalSurePop =
                            XPopup.Builder(_mActivity)
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(true)
                                .asCustom(XUsdtWithdrawalSurePop(_mActivity, it.data))
                                .show() as XUsdtWithdrawalSurePop
                        xUsdtWithdrawalSurePop?.setOnPayedClickListener(object :
                            XUsdtWithdrawalSurePop.OnPayedUsdtClickListener {
                            override fun payedClick() {
                                showLoading()
                                // The amount is parsed again from the field at confirm time, and
                                // mUstdId is likewise read at that moment.
                                var etMoneyUsdt = mView.findViewById<EditText>(R.id.etMoneyUsdt)
                                val withdrawMoney = StringUtils.formatStringToInt(etMoneyUsdt.text.toString())
                                mPresenter?.callWithdrawAction(mUstdId.toString(), withdrawMoney.toString())
                            }
                        })
                    } else {
                        hideLoading()
                        showToast(it.errorMessage)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        // Answers getUsdtAddAddress. An empty list shows the add-address panel and hides the list
        // without clearing usdtAddressList; otherwise the list is rebuilt from the response.
        mPresenter?.getUsdtAddressStateData?.observe(this, object : BaseCallBack<UsdtAddressBean>() {
            override fun onSuccess(t: UsdtAddressBean?) {
                t?.let {
                    if (ListUtil.isEmpty<UsdtAddressBean.DataBean>(it.data)) {
                        mView?.findViewById<ConstraintLayout>(R.id.clAddUsdt)?.visibility = View.VISIBLE
                        mView?.findViewById<NoScrollRecyclerView>(R.id.rcvUsdt)?.visibility = View.GONE
                    } else {
                        usdtAddressList?.clear()

                        mView?.findViewById<ConstraintLayout>(R.id.clAddUsdt)?.visibility = View.GONE
                        mView?.findViewById<NoScrollRecyclerView>(R.id.rcvUsdt)?.visibility = View.VISIBLE

                        // If several entries are flagged default, the last one wins; if none is,
                        // mUstdId keeps its earlier value.
                        for (e in it.data) {
                            if (e.isIsDefault) {
                                mUstdId = e.id
                            }
                        }

                        // Example: 2 addresses give 3 rows, the last a fresh DataBean with item
                        // type 1; 3 or more addresses give no extra row.
                        if (it.data.size < 3) {
                            usdtAddressList?.addAll(it.data)
                            val bean = UsdtAddressBean.DataBean()
                            bean.setItemType(1)
                            usdtAddressList?.add(bean)
                        } else {
                            usdtAddressList?.addAll(it.data)
                        }

                        mUsdtAddressAdapter?.setList(usdtAddressList)
                    }

                    // Re-evaluated here because the USDT check needs non-empty adapter data, which
                    // this response changes.
                    mView?.findViewById<AppCompatButton>(R.id.btnWithdrawalUsdt)?.isEnabled = checkConfirmTransferUsdt()
                }
            }

            override fun onError(throwable: Throwable?) {}
        })

        // Answers getWithdrawalConfig. The same count and sum are written into both the bank and
        // USDT panels, so switching modes shows identical figures.
        mPresenter?.withdrawalConfigStateData?.observe(this, object : BaseCallBack<WithdrawalConfigBean>() {
            override fun onSuccess(t: WithdrawalConfigBean?) {
                t?.let { data ->
                    mView?.findViewById<TextView>(R.id.tvWithdrawalUsdtTime)?.run {
                        text = this@WithdrawalNewFragment.resources.getString(R.string.withdrawal_time, data.data.withdawCount)
                    }

                    mView?.findViewById<TextView>(R.id.tvWithdrawalUsdtMoney)?.run {
                        text = this@WithdrawalNewFragment.resources.getString(R.string.withdrawal_money, data.data.withdawSumAmount)
                    }

                    mView?.findViewById<TextView>(R.id.tvWithdrawalTime)?.run {
                        text = this@WithdrawalNewFragment.resources.getString(R.string.withdrawal_time, data.data.withdawCount)
                    }

                    mView?.findViewById<TextView>(R.id.tvWithdrawalMoney)?.run {
                        text = this@WithdrawalNewFragment.resources.getString(R.string.withdrawal_money, data.data.withdawSumAmount)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {}
        })

        //玩家余额
        mPresenter.playerBalanceStateData.observe(this, object : BaseCallBack<PlayBalanceBean>() {

            // Answers playerBalance, which is requested at start, after a withdrawal or recycle
            // succeeds, and from the refresh icon. The skeleton and venue placeholders are cleared
            // on any success; the balance placeholders only when a body is present.
            override fun onSuccess(playBalanceBean: PlayBalanceBean?) {
                skeleton?.hide()
                venueBroccoli.removeAllPlaceholders()

                playBalanceBean?.let { it ->
                    moneyBroccoli.removeAllPlaceholders()

                    // Overwrites the cached player's balance. Both submit checks compare the typed
                    // amount against this cached value.
                    var playerInfoBean = UserCache.getPlayerInfoBean()
                    playerInfoBean.balance = it.balance

                    mView?.findViewById<TextView>(R.id.tvCenter)?.text = StringUtils.formatTwoPointMoney(it.balance)
                    mView?.findViewById<TextView>(R.id.tvMoneyValue)?.text =
                            StringUtils.formatTwoPointMoney(StringUtils.formatStringToDouble(it.sumAmount))
                    mView?.findViewById<TextView>(R.id.tvLock)?.text =
                            StringUtils.formatTwoPointMoney(StringUtils.formatStringToDouble(it.lockBalance))

                    if (!ListUtil.isEmpty<PlayBalanceBean.DataBean>(it.data)) {
                        allGameVenueList?.clear()
                        allGameVenueList?.addAll(it.data)

                        var data = PlayBalanceBean.DataBean()
                        data.platformName = ResUtil.getString(R.string.common_center_wallet)
                        data.platformCode = "0"

                        // Keeps the user's fold choice across refreshes. Example: with 11 venues
                        // and isUnfold false, venues 0 to 7 are listed, and because 11 > 8 the
                        // fold control is shown.
                        if (isUnfold) {
                            gameVenueList?.clear()
                            gameVenueList?.addAll(allGameVenueList!!)
                            mView?.findViewById<TextView>(R.id.tvShowOrClose)?.text = "收起"
                        } else {
                            gameVenueList?.clear()
                            for (i in 0 until (allGameVenueList?.size!!)) {
                                if (i >= 8) break

                                gameVenueList?.add(allGameVenueList!![i])
                            }
                        }

                        gameTransferAdapter?.notifyDataSetChanged()

                        // The fold control is offered only when there are more than 8 venues, the
                        // most the folded view shows.
                        if (it.data.size > 8) {
                            mView?.findViewById<ConstraintLayout>(R.id.clShowOrClose)?.visibility = View.VISIBLE
                        } else {
                            mView?.findViewById<ConstraintLayout>(R.id.clShowOrClose)?.visibility = View.GONE
                        }

                        // The balance scroll area is made visible only once a non-empty venue list
                        // has arrived.
                        mView?.findViewById<ScrollView>(R.id.svGameWithdrawal)?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                showToast(throwable?.message)
            }
        })

        //提款申请结果
        mPresenter.withdrawStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {

            // Answers withdrawAction from the bank button. Any message is shown; on success both
            // the config figures and the balance are requested again.
            override fun onSuccess(simpleResultBean: SimpleResultBean?) {
                simpleResultBean?.let {
                    if (!TextUtils.isEmpty(simpleResultBean.resultMessage)) {
                        showToast(simpleResultBean.resultMessage)
                    }

                    if (simpleResultBean.isSuc) {
                        //提款申请成功，刷新提款配置和玩家余额
                        mPresenter.getWithdrawalConfig()
                        mPresenter.playerBalance()
                    }

                    hideLoading()
                }
            }

            override fun onError(throwable: Throwable?) {

                showToast(throwable?.message)
                hideLoading()
            }
        })


        //一键回收
        mPresenter?.oneKeyStateData?.observe(this, object : BaseCallBack<Any>() {
            // Answers oneKeyRecycle; the balance is requested again so the panel shows the amounts
            // after recycling.
            override fun onSuccess(o: Any?) {
                hideLoading()
                showToast("回收成功")
                //重新设置主钱包余额
                mPresenter.playerBalance()
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()

                showToast(throwable?.message)
            }
        })

        //绑定银行卡列表
        mPresenter.bankListStateData.observe(this, object : BaseCallBack<BankListBean>() {
            // A null body, a null playerBanks and an error all end in bankDisplayHandle(null),
            // which shows the add-card panel; a non-null list is passed on as it is.
            override fun onSuccess(bankListBean: BankListBean?) {
                bankListBean?.let {
                    val playBankBean = it.playerBanks
                    playBankBean?.let { it1 -> bankDisplayHandle(it1) }
                } ?: bankDisplayHandle(null)
            }

            override fun onError(throwable: Throwable?) {
                bankDisplayHandle(null)
            }
        })
    }

    /**
     * Rebuilds both card lists from a fresh response, picks the selected card and switches between
     * the add-card panel and the card list; a null or empty list shows the add-card panel. It also
     * clears the bank placeholders, sets the item-click listener again on each call and re-checks
     * the submit button.
     */
    private fun bankDisplayHandle(playBankBean: List<PlayerBankBean>?) {
        bankList = ArrayList()
        allBankList = ArrayList()

        bankBroccoli.removeAllPlaceholders()

        playBankBean?.let {
            bankList?.addAll(it)
            allBankList?.addAll(it)
            if (ListUtil.isEmpty<PlayerBankBean>(it)) {
                mView.findViewById<ConstraintLayout>(R.id.clAddBankCard).visibility = View.VISIBLE
                mView.findViewById<ConstraintLayout>(R.id.clRcvBankCard).visibility = View.GONE
            } else {
                // The last card flagged default wins. If none is flagged and mSelectId is still
                // -1, the first card is chosen (ids 3 and 9 with no default give 3); a value left
                // from an earlier response is kept.
                for (e in it) {
                    if (e.isDefault) {
                        mSelectId = e.id
                    }
                }
                if (mSelectId == -1) {
                    mSelectId = it[0].id
                }
                bankCardAdapter?.setSelectId(mSelectId)
                // The add icon shows with fewer than 3 cards; INVISIBLE keeps its space in the
                // layout at 3 or more.
                if (it.size < 3) {
                    mView.findViewById<ImageView>(R.id.ivAddRight).visibility = View.VISIBLE
                } else {
                    mView.findViewById<ImageView>(R.id.ivAddRight).visibility = View.INVISIBLE
                }

                // With a single card there is nothing to fold, so the fold row is hidden.
                if (it.size == 1) {
                    mView?.let {
                        it.findViewById<ConstraintLayout>(R.id.clWithdrawalFold)?.visibility = View.GONE
                    }
                } else {
                    mView?.let {
                        it.findViewById<ConstraintLayout>(R.id.clWithdrawalFold)?.visibility = View.VISIBLE
                    }
                }

                mView.findViewById<ConstraintLayout>(R.id.clAddBankCard).visibility = View.GONE
                mView.findViewById<ConstraintLayout>(R.id.clRcvBankCard).visibility = View.VISIBLE
            }
        } ?: run {
            mView.findViewById<ConstraintLayout>(R.id.clRcvBankCard).visibility = View.GONE
            mView.findViewById<ConstraintLayout>(R.id.clAddBankCard).visibility = View.VISIBLE
        }

        bankCardAdapter?.setList(bankList)

        // Tapping a card selects it in both the fragment and the adapter, then asks the presenter
        // to make it the default; the id sent with a withdrawal comes from the adapter's
        // selection.
        bankCardAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = bankCardAdapter?.getItem(position) as PlayerBankBean
                mSelectId = item.id
                bankCardAdapter?.changeSelectId(item.id)

                mPresenter.setBankDefault(item.id.toString())
            }
        })

        // Card availability is part of checkConfirmTransfer, so the button is re-checked whenever
        // the card list changes.
        mView?.findViewById<AppCompatButton>(R.id.btnWithdrawal)?.isEnabled = checkConfirmTransfer()
    }

    /**
     * Every handler is looked up through mView, so this must run after the layout is inflated.
     */
    private fun initClickListener() {

        mView?.let {
            it.findViewById<ConstraintLayout>(R.id.clAddUsdt)?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    showLoading()
                    mPresenter.getCompleteInfo()
                }
            })
        }

        mView?.let {
            it.findViewById<RadioGroup>(R.id.rgChoose)
                ?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    // Only visibility changes here; each mode keeps its own amount field, hint and
                    // submit button.
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        when (checkedId) {
                            R.id.rbBank -> {
                                mView?.findViewById<RelativeLayout>(R.id.clBankWithdrawal)?.let { it.visibility = View.VISIBLE }
                                mView?.findViewById<RelativeLayout>(R.id.rlUsdt)?.let { it.visibility = View.GONE }
                            }

                            R.id.rbUsdt -> {
                                mView?.findViewById<RelativeLayout>(R.id.clBankWithdrawal)?.let { it.visibility = View.GONE }
                                mView?.findViewById<RelativeLayout>(R.id.rlUsdt)?.let { it.visibility = View.VISIBLE }
                            }
                        }
                    }
                })
        }

        mView?.let {
            // Folding keeps the first 8 venues of allGameVenueList and unfolding restores all of
            // them; the label text and isUnfold follow, and the balance observer reads isUnfold on
            // the next refresh.
            it.findViewById<TextView>(R.id.tvShowOrClose)?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (isUnfold) {
                        gameVenueList?.clear()

                        for (i in 0 until allGameVenueList!!.size) {
                            if (i >= 8) break
                            gameVenueList?.add(allGameVenueList!![i])
                        }

                        isUnfold = false
                        gameTransferAdapter?.notifyDataSetChanged()
                        mView?.findViewById<TextView>(R.id.tvShowOrClose)?.text = "查看全部场馆余额"
                    } else {
                        gameVenueList?.clear()

                        isUnfold = true
                        gameVenueList?.addAll(allGameVenueList!!)
                        mView?.findViewById<TextView>(R.id.tvShowOrClose)?.text = "收起"
                        gameTransferAdapter?.notifyDataSetChanged()
                    }
                }
            })
        }

        mView?.let {
            it.findViewById<ConstraintLayout>(R.id.clAddBankCard)?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    start(AddBankCardFragment())
                }
            })
        }

        mView?.let {
            it.findViewById<ImageView>(R.id.ivAddRight)?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    start(AddBankCardFragment())
                }
            })
        }

        mView?.let {
            // Folding lists only index 0 of allBankList and unfolding lists all of them, each
            // through setList; the arrow icon follows. mSelectId and the adapter's selection are
            // left unchanged.
            it.findViewById<ConstraintLayout>(R.id.clWithdrawalFold)?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (isUnBankFold) {
                        bankList?.clear()
                        for (i in 0 until allBankList!!.size) {
                            if (i >= 1) break
                            bankList?.add(allBankList!![i])
                        }
                        isUnBankFold = false
                        bankCardAdapter?.setList(bankList)
                        mView?.let {
                            it.findViewById<ImageView>(R.id.ivImageFoldArrow)?.setImageResource(R.mipmap.icon_withdrawal_bank_fold)
                        }
                    } else {
                        bankList?.clear()

                        isUnBankFold = true
                        bankList?.addAll(allBankList!!)
                        bankCardAdapter?.setList(bankList)
                        mView?.let {
                            it.findViewById<ImageView>(R.id.ivImageFoldArrow)?.setImageResource(R.mipmap.icon_withdrawal_bank_unfold)
                        }
                    }
                }
            })
        }

        mView?.let {
            it.findViewById<EditText>(R.id.etMoney)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Emptiness alone drives the hint; the enable rule itself lives in
                // checkConfirmTransfer.
                override fun afterTextChanged(s: Editable?) {
                    val content = s.toString()
                    if (TextUtils.isEmpty(s)) {
                        mView?.let {
                            it.findViewById<TextView>(R.id.tvEditHint)?.visibility = View.VISIBLE
                        }
                    } else {
                        mView?.let {
                            it.findViewById<TextView>(R.id.tvEditHint)?.visibility = View.GONE
                        }
                    }

                    mView?.let {
                        it.findViewById<AppCompatButton>(R.id.btnWithdrawal)?.run {
                            isEnabled = checkConfirmTransfer()
                        }
                    }
                }
            })
        }

        mView?.let {
            it.findViewById<EditText>(R.id.etMoneyUsdt)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Same as the bank field, but for the USDT hint and checkConfirmTransferUsdt.
                override fun afterTextChanged(s: Editable?) {
                    val content = s.toString()
                    if (TextUtils.isEmpty(s)) {
                        mView?.let {
                            it.findViewById<TextView>(R.id.tvEditHintUsdt)?.visibility = View.VISIBLE
                        }
                    } else {
                        mView?.let {
                            it.findViewById<TextView>(R.id.tvEditHintUsdt)?.visibility = View.GONE
                        }
                    }

                    mView?.let {
                        it.findViewById<AppCompatButton>(R.id.btnWithdrawalUsdt)?.run {
                            isEnabled = checkConfirmTransferUsdt()
                        }
                    }
                }
            })
        }

        mView?.let {
            // Requests balances only; the result goes through the balance observer.
            it.findViewById<ImageView>(R.id.ivTransferRefresh)?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    mPresenter.playerBalance()
                }
            })
        }

        mView?.let {
            // The loading indicator stays up until the oneKeyStateData observer answers.
            it.findViewById<TextView>(R.id.tvKeyRecovery)?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    showLoading()
                    mPresenter?.oneKeyRecycle()
                }
            })
        }

        mView?.let {
            // The check is repeated on click because the button state is refreshed only by text
            // and card-list events, while the cached balance can change in between. The amount is
            // validated as a double but sent as the result of formatStringToInt.
            it.findViewById<AppCompatButton>(R.id.btnWithdrawal)?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (checkConfirmTransfer()) {
                        showLoading()
                        val playerInfoBean = UserCache.getPlayerInfoBean()
                        var etMoney = mView.findViewById<EditText>(R.id.etMoney)
                        val withdrawMoney = StringUtils.formatStringToInt(etMoney.text.toString())
                        // The adapter's own selected id is sent, not mSelectId; the card-click
                        // handler and bankDisplayHandle set both to the same card.
                        mPresenter.withdrawAction(playerInfoBean.playerName, withdrawMoney, bankCardAdapter!!.getSelectId())
                    }
                }
            })
        }

        mView?.let {
            // Starts the USDT flow with a pre-check only; the withdrawal itself is sent from the
            // confirm popup shown by the setUsdtWithdrawPreStateData observer.
            it.findViewById<AppCompatButton>(R.id.btnWithdrawalUsdt)?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (checkConfirmTransferUsdt()) {
                        showLoading()
                        var etMoneyUsdt = mView.findViewById<EditText>(R.id.etMoneyUsdt)
                        val withdrawMoney = StringUtils.formatStringToInt(etMoneyUsdt.text.toString())
                        mPresenter.getUsdtWithdrawalPre(mUstdId.toString(), withdrawMoney.toString())
                    }
                }
            })
        }
    }

    /**
     * True only for a non-empty amount that is not above the cached balance, with a non-empty USDT
     * adapter list. Example: with a cached balance of 100.0, typing 120 gives false, while 80
     * gives true if addresses are listed.
     */
    private fun checkConfirmTransferUsdt(): Boolean {
        val transferMoney = mView!!.findViewById<EditText>(R.id.etMoneyUsdt).text
        //金额为空
        if (TextUtils.isEmpty(transferMoney)) return false

        //余额不足
        val withdrawalMoney = StringUtils.formatStringToDouble(mView!!.findViewById<EditText>(R.id.etMoneyUsdt).text.toString())
        val playerInfoBean = UserCache.getPlayerInfoBean()
        if (withdrawalMoney > playerInfoBean.balance) return false

        return !ListUtil.isEmpty(mUsdtAddressAdapter?.data)
    }

    /**
     * Same rule for the bank form: a non-empty amount, not above the cached balance, and at least
     * one card in the adapter; after folding that is the single card shown.
     */
    private fun checkConfirmTransfer(): Boolean {
        val transferMoney = mView!!.findViewById<EditText>(R.id.etMoney).text
        //金额为空
        if (TextUtils.isEmpty(transferMoney)) return false

        //余额不足
        val withdrawalMoney = StringUtils.formatStringToDouble(mView!!.findViewById<EditText>(R.id.etMoney).text.toString())
        val playerInfoBean = UserCache.getPlayerInfoBean()
        if (withdrawalMoney > playerInfoBean.balance) return false

        return !ListUtil.isEmpty(bankCardAdapter?.data)
    }
}
