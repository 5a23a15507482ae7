/*
 * Shows a wallet transfer screen with the center wallet, locked and total amounts, a grid of
 * per-venue balances, and a form that moves a whole-number amount between the center wallet and
 * one venue. Taps call TransferCenterPresenter, and each result comes back through a LiveData
 * observer registered in applyLiveData, which hides loading and often reloads balances. The
 * balance response drives the screen: it updates the cached player balance, rebuilds the venue
 * lists, removes placeholder views and calls initVenue to pick or refresh the out and in
 * selections. The popups and transfer button expect one side to be the center wallet entry, whose
 * platform code is "0".
 */
package com.allelio.gosport.ui.wallet

import android.graphics.Rect
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.GridLayoutManager

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.adapter.GameTransferAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.PlatformBalanceResultBean
import com.allelio.gosport.bean.PlayBalanceBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.XGameTransferPopup
import com.allelio.gosport.presenter.wallet.TransferCenterPresenter
import com.allelio.gosport.util.ResUtil
import com.allelio.library.broccoli.Broccoli
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

import kotlinx.android.synthetic.main.fragment_game_transfer.view.*

class GameTransferFragment : BaseFragment<TransferCenterPresenter>() {

    // Placeholder group for the amount area; shown in initView and removed on the first successful
    // balance response.
    var moneyBroccoli = Broccoli()
    // Placeholder group for the fold toggle and the transfer form; cleared at the same time as
    // moneyBroccoli.
    var venueBroccoli = Broccoli()
    var xOutVenueChoosePopup: XGameTransferPopup? = null
    var xIntVenueChoosePopup: XGameTransferPopup? = null
    // Grid adapter; it is given gameVenueList itself, so that list is changed in place and
    // followed by notifyDataSetChanged.
    private var gameTransferAdapter: GameTransferAdapter? = null
    // Rows the grid actually shows: either all of allGameVenueList or at most its first 8.
    private var gameVenueList: ArrayList<PlayBalanceBean.DataBean>? = null
    // Every venue from the last non-empty balance response, in server order.
    private var allGameVenueList: ArrayList<PlayBalanceBean.DataBean>? = null
    // Center wallet entry (code "0") at index 0, followed by every venue; the out and in popups
    // offer this list.
    private var mHaveCenterVenueList: ArrayList<PlayBalanceBean.DataBean>? = null
    // Mirrors the server's auto-transfer flag, and flips only after a successful setAutoTransfer
    // response.
    private var isAutoTransfer = false
    // True while the grid shows every venue; it is kept across balance reloads, so a folded grid
    // stays folded.
    private var isUnfold = true
    var skeleton: SkeletonScreen? = null
    // Platform code from the fragment arguments that initVenue tries to preselect as the in side;
    // "0" means no preference.
    private var defaultPlatform: String? = ""

    /**
     * 转出平台
     */
    var firstSelectPlatform: PlayBalanceBean.DataBean? = null

    /**
     * 转入平台
     */
    var secondSelectPlatform: PlayBalanceBean.DataBean? = null

    override fun initPresenter() {
        mPresenter = TransferCenterPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_transfer
    }

    override fun initView() {
        mView.titleView.setTitleRight("联系客服")
        // A missing argument bundle or key both give "0", so initVenue then falls back to the
        // first venue.
        defaultPlatform = arguments?.getString(Constants.INTENT_DATA, "0") ?: "0"
        addLayoutListener(mView.layout_root, mView.btnTransfer)
        // Characters from index 4 to the end are colored, which is the last five of this
        // nine-character tip.
        val welcome = SpannableString("场馆之间不支持互转")
        welcome.setSpan(
            ForegroundColorSpan(ResUtil.getColor(R.color.color_CC3333)),
            4,
            welcome.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        mView?.tvTransferTopTip?.text = welcome
        // Stays hidden until a balance load succeeds, which makes it visible.
        mView?.tvTransferTopTip?.visibility = View.INVISIBLE
        // Listeners and LiveData observers are attached before the first playerBalance request
        // goes out.
        initClickListener()
        initAdapter()
        applyLiveData()
        mPresenter.playerBalance()

        moneyBroccoli.addPlaceholders(
            mView.ivTopBg, mView.ivBottomBg, mView.vDiv, mView.tvCenterName, mView.tvLockName,
            mView.tvLock, mView.tvCenter, mView.ivTransferRefresh, mView.clCenter, mView.tvMoneyLeft, mView.tvMoneyValue,
            mView.ivTopBg, mView.tvKeyRecovery
        )
        moneyBroccoli.show()

        venueBroccoli.addPlaceholders(
            mView.tvShowOrClose, mView.clShowOrClose, mView.vShowOrCloseLeft, mView.vShowOrCloseRight,
            mView.vAutoTransMask, mView.clMoneyEdit, mView.tvMoneyLabel, mView.tvTransferBottomTip, mView.etMoney,
            mView.tvMaxMoney, mView.vDivFirst, mView.btnTransfer
        )
        venueBroccoli.show()
    }

    // Scrolls the root view up by the part of the transfer button that the soft keyboard covers.
    // Example: with a root height of 2000 and a visible bottom of 1200, the keyboard height is
    // 800, above 2000/4 = 500; a button at y 1300 with height 100 ends at 1400, so the root
    // scrolls by 1400 − 1200 = 200.
    private fun addLayoutListener(main: View, scroll: View) {
        main.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                //获取当前界面可视部分
                main.getWindowVisibleDisplayFrame(r)
                //获取屏幕的高度
                val screenHeight: Int = main.rootView.height
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                val keyboardHeight = main.rootView.height - r.bottom
                // A gap of no more than a quarter of the screen is treated as no keyboard, so
                // small insets such as a navigation bar do not cause a scroll.
                if (keyboardHeight > screenHeight / 4) {
                    val location = IntArray(2)
                    scroll.getLocationInWindow(location)
                    val srollHeight: Int = location[1] + scroll.height
                    val offset: Int = srollHeight - r.bottom
                    // If the button is already above the keyboard the offset is zero or negative
                    // and the view is left unscrolled.
                    if (offset > 0) {
                        main.scrollTo(0, offset)
                    }
                } else {
                    // Runs on every layout pass without a keyboard, which resets the scroll after
                    // the keyboard closes.
                    main.scrollTo(0, 0)
                }
            }
        })
    }

    private fun initAdapter() {
        gameVenueList = ArrayList()
        allGameVenueList = ArrayList()
        mHaveCenterVenueList = ArrayList()
        gameTransferAdapter = GameTransferAdapter(R.layout.item_game_transfer_venue, gameVenueList)

        // With 4 columns, the 8-item folded view fills two rows.
        mView?.rcvTransferVenue?.layoutManager = GridLayoutManager(_mActivity, 4)
        // Shows 12 skeleton cells in place of the real adapter until the balance observer calls
        // skeleton.hide().
        skeleton = Skeleton.bind(mView.rcvTransferVenue)
            .adapter(gameTransferAdapter)
            .shimmer(false)
            .load(R.layout.item_game_transfer_venue_skeleton)
            .count(12)
            .show()
    }

    /**
     * 检测是否能够转账,返回true,则转账可以点击
     */
    private fun checkConfirmTransfer(): Boolean {
        //转账金额为空或为0
        if (TextUtils.isEmpty(mView.etMoney.text)) {
            return false
        }
        if (StringUtils.formatStringToFloorInt(mView.etMoney.text.trim().toString()) == 0) {
            return false
        }
        val surAmount = mView.etMoney.text.toString()
        //转出场馆信息
        if (firstSelectPlatform?.platformCode.equals("0")) {
            if (StringUtils.formatStringToFloorInt(surAmount).toDouble() > UserCache.getPlayerInfoBean().balance) {
                return false
            }
        } else {
            if (StringUtils.formatStringToFloorInt(surAmount).toDouble() > StringUtils.formatStringToDouble(
                    firstSelectPlatform?.balance
                )
            ) {
                return false
            }
        }
        return true
    }

    private fun initClickListener() {
        mView?.titleView?.rightTitle?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showLoading()
                // The link comes back through customSupportLinkStateData and opens in a web
                // fragment.
                mPresenter.onlineCustomSupportLink()
            }
        })
        mView?.tvMaxMoney?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Fills in the whole-number balance of the out side; setText triggers
                // afterTextChanged, which then updates the tip and the button state.
                if (firstSelectPlatform?.platformCode.equals("0")) {
                    mView?.etMoney?.setText(
                        StringUtils
                            .formatStringToFloorInt(UserCache.getPlayerInfoBean().balance.toString())
                            .toString()
                    )
                } else {
                    mView?.etMoney?.setText(
                        StringUtils
                            .formatStringToFloorInt(firstSelectPlatform?.balance.toString()).toString()
                    )
                }
            }
        })

        mView?.etMoney?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit: it toggles the empty hint, shows an insufficient-balance tip
            // using the same comparison as checkConfirmTransfer, and sets the button state from
            // that check.
            override fun afterTextChanged(s: Editable?) {
                val surAmount = s.toString()
                if (TextUtils.isEmpty(s)) {
                    mView?.tvEditHint?.visibility = View.VISIBLE
                } else {
                    mView?.tvEditHint?.visibility = View.GONE
                }
                //显示转账金额异常
                //转出场馆信息
                if (firstSelectPlatform?.platformCode.equals("0")) {
                    if (StringUtils.formatStringToFloorInt(surAmount)
                            .toDouble() > UserCache.getPlayerInfoBean().balance
                    ) {
                        mView?.tvTransferBottomTip?.text = "中心钱包余额不足"
                        mView?.tvTransferBottomTip?.visibility = View.VISIBLE
                    } else {
                        mView?.tvTransferBottomTip?.visibility = View.INVISIBLE
                    }
                } else {
                    if (StringUtils.formatStringToFloorInt(surAmount)
                            .toDouble() > StringUtils.formatStringToDouble(
                            firstSelectPlatform?.balance
                        )
                    ) {
                        mView?.tvTransferBottomTip?.text =
                            firstSelectPlatform?.platformName.toString() + "场馆余额不足"
                        mView?.tvTransferBottomTip?.visibility = View.VISIBLE
                    } else {
                        mView?.tvTransferBottomTip?.visibility = View.INVISIBLE
                    }
                }
                // The button is re-evaluated only here, so it reflects the amount as of the last
                // edit.
                mView?.btnTransfer?.isEnabled = checkConfirmTransfer()
            }
        })

        mView?.ivTransferRefresh?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showLoading()
                mPresenter.playerBalance()
            }
        })

        mView?.tvKeyRecovery?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showLoading()
                // A successful recycle shows a toast and reloads balances through oneKeyStateData.
                mPresenter?.oneKeyRecycle()
            }
        })

        mView?.btnTransfer?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Checked again at tap time, since balances can change after the last edit.
                if (checkConfirmTransfer()) {
                    showLoading()
                    val surAmount =
                        StringUtils.formatStringToFloorInt(mView.etMoney.text.toString())
                    val platformId: Int
                    val transferDirection: Int

                    // 从中心钱包转出到场馆
                    if (firstSelectPlatform?.platformCode == "0") {
                        transferDirection = 1
                        platformId =
                            StringUtils.formatStringToInt(secondSelectPlatform?.platformCode)
                    } else {
                        //从场馆转入中心钱包
                        transferDirection = 2
                        platformId =
                            StringUtils.formatStringToInt(firstSelectPlatform?.platformCode)
                    }
                    // The result arrives in platformTranscationStateData, which reloads balances
                    // on success.
                    mPresenter?.platformTranscationAction(
                        UserCache.getPlayerInfoBean().playerName,
                        platformId,
                        surAmount.toString(),
                        transferDirection.toString()
                    )
                }
            }
        })

        mView?.clTransferOut?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                //转出场馆
                xOutVenueChoosePopup = XPopup.Builder(_mActivity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        XGameTransferPopup(
                            _mActivity, mHaveCenterVenueList,
                            firstSelectPlatform!!
                        )
                    )
                    .show() as XGameTransferPopup
                xOutVenueChoosePopup?.setOnSelectedListener(object : XGameTransferPopup.OnSelectedListener {
                    override fun selected(dataBean: PlayBalanceBean.DataBean) {
                        // Keeps exactly one side on the center wallet. If the center is picked
                        // while the in side is also the center, the in side moves to index 1, the
                        // first venue; if a venue is picked, the in side is forced to index 0, the
                        // center.
                        if (dataBean.platformCode == "0") {
                            if (secondSelectPlatform?.platformCode == "0") {
                                mView?.tvTransferInVenue?.text = mHaveCenterVenueList?.get(1)?.platformName
                                secondSelectPlatform = mHaveCenterVenueList?.get(1)
                            }
                        } else {
                            mView?.tvTransferInVenue?.text = mHaveCenterVenueList?.get(0)?.platformName
                            secondSelectPlatform = mHaveCenterVenueList?.get(0)
                        }
                        firstSelectPlatform = dataBean
                        mView.tvTransferOutVenue.text = dataBean.platformName
                    }
                })
            }
        })
        mView?.clTransferIn?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                //转入场馆
                xIntVenueChoosePopup = XPopup.Builder(_mActivity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        XGameTransferPopup(
                            _mActivity, mHaveCenterVenueList,
                            secondSelectPlatform!!
                        )
                    )
                    .show() as XGameTransferPopup
                xIntVenueChoosePopup?.setOnSelectedListener(object : XGameTransferPopup.OnSelectedListener {
                    override fun selected(dataBean: PlayBalanceBean.DataBean) {
                        // Picking the center while the out side is the center moves the out side
                        // to the first venue; picking a venue forces the out side to the center.
                        if (dataBean.platformCode == "0") {
                            if (firstSelectPlatform?.platformCode == "0") {
                                mView?.tvTransferOutVenue?.text = mHaveCenterVenueList?.get(1)?.platformName
                                firstSelectPlatform = mHaveCenterVenueList?.get(1)
                            }
                        } else {
                            mView?.tvTransferOutVenue?.text = mHaveCenterVenueList?.get(0)?.platformName
                            firstSelectPlatform = mHaveCenterVenueList?.get(0)
                        }
                        secondSelectPlatform = dataBean
                        mView.tvTransferInVenue.text = dataBean.platformName
                    }
                })
            }
        })
        mView?.ivAutoTransfer?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showLoading()
                // Asks for the opposite of the current state; the local flag and icon change only
                // in the success callback.
                if (isAutoTransfer) {
                    mPresenter?.setAutoTransfer("0")
                } else {
                    mPresenter?.setAutoTransfer("1")
                }
            }
        })

        mView?.tvShowOrClose?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Unfolded to folded: keeps the first min(size, 8) venues, so 11 venues show 8 and
                // 5 venues show 5. Folded to unfolded: restores the full list.
                if (isUnfold) {
                    gameVenueList?.clear()
                    // allGameVenueList is created in initAdapter, which runs before any click
                    // listener can fire.
                    val size = allGameVenueList!!.size
                    for (i in 0 until size.coerceAtMost(8)) {
                        gameVenueList?.add(allGameVenueList!![i])
                    }
                    isUnfold = false
                    gameTransferAdapter?.notifyDataSetChanged()
                    mView?.tvShowOrClose?.text = "查看全部场馆余额"
                } else {
                    gameVenueList?.clear()
                    isUnfold = true
                    gameVenueList?.addAll(allGameVenueList!!)
                    mView?.tvShowOrClose?.text = "收起"
                    gameTransferAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    private fun applyLiveData() {
        mPresenter?.oneKeyStateData?.observe(this, object : BaseCallBack<Any?>() {
            override fun onSuccess(res: Any?) {
                hideLoading()
                showToast("回收成功")
                //刷新 余额 数据
                mPresenter.playerBalance()
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                showToast(e?.message)
            }
        })

        mPresenter?.autoTransferStateData?.observe(this, object : BaseCallBack<Any?>() {
            override fun onSuccess(res: Any?) {
                hideLoading()
                // Flips the stored state only once the server accepts it, then shows or hides the
                // manual transfer section to match.
                if (isAutoTransfer) {
                    mView?.ivAutoTransfer?.setImageResource(R.mipmap.icon_game_transfer_close)
                    isAutoTransfer = false
                } else {
                    isAutoTransfer = true
                    mView?.ivAutoTransfer?.setImageResource(R.mipmap.icon_game_transfer_on)
                }
                bottomVis()
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                showToast(e?.message)
            }
        })

        mPresenter.platformTranscationStateData.observe(this, object : BaseCallBack<PlatformBalanceResultBean?>() {
            override fun onSuccess(res: PlatformBalanceResultBean?) {
                hideLoading()
                // A null result closes the loading dialog without a toast; only a result marked
                // successful triggers a balance reload.
                if (res != null) {
                    showToast(res.resultBean.resultMessage)
                    if (res.resultBean.isSuc) {
                        UserCache.getPlayerInfoBean()
                        mPresenter.playerBalance()
                    }
                }
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                showToast(e?.message)
            }
        })

        mPresenter.playerBalanceStateData.observe(this, object : BaseCallBack<PlayBalanceBean?>() {
            override fun onSuccess(res: PlayBalanceBean?) {
                // Placeholders, the mask and the skeleton are cleared before the null check, so
                // even an empty response reveals the real layout.
                moneyBroccoli.removeAllPlaceholders()
                mView.vAutoTransMask.visibility = View.INVISIBLE
                mView.tvTransferTopTip.visibility = View.VISIBLE
                venueBroccoli.removeAllPlaceholders()
                skeleton?.hide()
                hideLoading()
                if (res != null) {
                    val playerInfoBean = UserCache.getPlayerInfoBean()
                    // Writes the fresh center balance into the cache that checkConfirmTransfer and
                    // the max-amount button read.
                    playerInfoBean.balance = res.balance
                    mView?.tvCenter?.text = StringUtils.formatTwoPointMoney(res.balance)
                    mView?.tvMoneyValue?.text =
                        StringUtils.formatTwoPointMoney(StringUtils.formatStringToDouble(res.sumAmount))
                    mView?.tvLock?.text =
                        StringUtils.formatTwoPointMoney(StringUtils.formatStringToDouble(res.lockBalance))
                    // Server state replaces any local toggle, and bottomVis then shows or hides
                    // the manual form to match.
                    isAutoTransfer = res.isAuTransfer
                    if (res.isAuTransfer) {
                        mView?.ivAutoTransfer?.setImageResource(R.mipmap.icon_game_transfer_on)
                    } else {
                        mView?.ivAutoTransfer?.setImageResource(R.mipmap.icon_game_transfer_close)
                    }
                    bottomVis()
                    // A response with no venues leaves the lists and current selections as they
                    // were, and the scroll view is not made visible.
                    if (!ListUtil.isEmpty(res.data)) {
                        allGameVenueList?.clear()
                        mHaveCenterVenueList?.clear()
                        allGameVenueList?.addAll(res.data)
                        // Builds a center wallet entry with code "0" and puts it at index 0, which
                        // the popup handlers and initVenue index against.
                        val playBalanceBean = PlayBalanceBean.DataBean()
                        playBalanceBean.platformName = ResUtil.getString(R.string.common_center_wallet)
                        playBalanceBean.platformCode = "0"
                        mHaveCenterVenueList?.add(playBalanceBean)
                        mHaveCenterVenueList?.addAll(res.data)
                        // Honors the current fold state, so a folded grid stays at most 8 items
                        // after a refresh.
                        if (isUnfold) {
                            gameVenueList?.clear()
                            gameVenueList?.addAll(allGameVenueList!!)
                            mView?.tvShowOrClose?.text = "收起"
                        } else {
                            gameVenueList?.clear()
                            val size = allGameVenueList!!.size
                            for (i in 0 until size.coerceAtMost(8)) {
                                gameVenueList?.add(allGameVenueList!![i])
                            }
                        }
                        gameTransferAdapter?.notifyDataSetChanged()
                        // The fold toggle is offered only when there are more venues than the
                        // 8-item folded view holds.
                        if (res.data.size > 8) {
                            mView?.clShowOrClose?.visibility = View.VISIBLE
                        } else {
                            mView?.clShowOrClose?.visibility = View.GONE
                        }
                        // Runs after the lists are rebuilt, because it picks selections from them.
                        initVenue()
                        mView?.svGameTransfer?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                showToast(e?.message)
            }
        })

        mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean?>() {
            override fun onSuccess(res: SimpleResultBean?) {
                hideLoading()
                if (res != null) {
                    // The resultMessage field is used as the page address for the web fragment.
                    start(BaseWebFragment.newInstance(res.resultMessage, "在线客服"))
                }
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                showToast(e?.message)
            }
        })
    }

    // Auto-transfer on hides the amount area and the transfer button area; off shows both.
    fun bottomVis() {
        if (isAutoTransfer) {
            mView?.clMoneyBottom?.visibility = View.GONE
            mView?.flTransferBottom?.visibility = View.GONE
        } else {
            mView?.clMoneyBottom?.visibility = View.VISIBLE
            mView?.flTransferBottom?.visibility = View.VISIBLE
        }
    }

    // Existing selections are kept across refreshes and their labels are redrawn. Each selection
    // is swapped for the refreshed entry with the same platform code, so its balance is current.
    private fun initVenue() {
        // First load: the out side starts on the center wallet entry at index 0 of
        // mHaveCenterVenueList.
        if (firstSelectPlatform == null) {
            mView?.tvTransferOutVenue?.text = ResUtil.getString(R.string.common_center_wallet)
            firstSelectPlatform = mHaveCenterVenueList?.get(0)
        } else {
            firstSelectPlatform = mHaveCenterVenueList?.firstOrNull {
                it.platformCode == firstSelectPlatform?.platformCode
            } ?: firstSelectPlatform
            mView?.tvTransferOutVenue?.text = firstSelectPlatform?.platformName
        }
        if (secondSelectPlatform == null) {
            // Looks for the argument's code in gameVenueList, which never holds the center entry
            // and holds at most 8 items when folded. If several items match, the last one wins.
            if (defaultPlatform != "0") {
                gameVenueList?.forEach {
                    if (defaultPlatform?.equals(it.platformCode)!!) {
                        secondSelectPlatform = it
                    }
                }
                // With no match, the first venue in the grid becomes the in side.
                if (secondSelectPlatform == null) {
                    mView?.tvTransferInVenue?.text = gameVenueList?.get(0)?.platformName
                    secondSelectPlatform = gameVenueList?.get(0)
                } else {
                    mView?.tvTransferInVenue?.text = secondSelectPlatform?.platformName
                }
            } else {
                mView?.tvTransferInVenue?.text = gameVenueList?.get(0)?.platformName
                secondSelectPlatform = gameVenueList?.get(0)
            }
        } else {
            // The search includes the center entry at index 0, so an in side set to the center by
            // the out popup also keeps its place.
            secondSelectPlatform = mHaveCenterVenueList?.firstOrNull {
                it.platformCode == secondSelectPlatform?.platformCode
            } ?: secondSelectPlatform
            mView?.tvTransferInVenue?.text = secondSelectPlatform?.platformName
        }
    }
}
