/*
 * Drives a withdrawal screen: it loads the player's bank cards and balance, lets the user pick a
 * card and an amount, and sends a withdrawal request. Each request goes through the
 * WithdrawalPresenter, whose observable results (balance, bank list, withdrawal result, support
 * link) are handled by callbacks registered in initView. Those callbacks update the cached player
 * info and the views. A successful withdrawal triggers a fresh balance request. The isInit flag
 * links initView and onSupportVisible so that the first display does not load the bank list twice.
 */
package com.allelio.gosport.ui.mine

import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allelio.gosport.R
import com.allelio.gosport.adapter.BankCardItemSelAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.BankListBean
import com.allelio.gosport.bean.PlayBalanceBean
import com.allelio.gosport.bean.PlayerBankBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.wallet.WithdrawalPresenter
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.StringUtils

/**
 * The layout comes from getLayoutId, and bankCardAdapter holds both the card list and the
 * currently selected card id that the withdrawal request uses.
 */
class WithdrawalFragment : BaseFragment<WithdrawalPresenter>() {

    override fun initPresenter() {
        mPresenter = WithdrawalPresenter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_withdrawal
    val bankCardAdapter = BankCardItemSelAdapter(R.layout.item_withdraw_bank_card)

    /**
     * Set by initView and cleared by the first onSupportVisible that follows, so only that first
     * visibility skips the reload.
     */
    var isInit = false

    /**
     * Later visibilities, such as returning from AddBankCardFragment, fetch the bank list again so
     * that a newly added card appears.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!isInit) {
            mPresenter.getBankList()
        } else {
            isInit = false
        }
    }

    override fun initView() {
        isInit = true
        initRecyclerView()
        initClick()
        // Observers are registered before the first requests below, so their results reach these
        // callbacks.
        with(mPresenter as WithdrawalPresenter) {
            playerBalanceStateData.observe(this@WithdrawalFragment,
                object : BaseCallBack<PlayBalanceBean>() {
                    override fun onSuccess(t: PlayBalanceBean?) {
                        hideLoading()
                        if (t != null) {
                            //更新player info
                            val playerInfoBean = UserCache.getPlayerInfoBean()
                            // Writing to the cached player info keeps the "all in" button in step
                            // with the latest balance, because it reads this cache.
                            playerInfoBean.balance = t.balance
                            mView.findViewById<AppCompatTextView>(R.id.tv_money).text =
                                "${t.balance}"
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        hideLoading()
                        showToast(throwable?.message)
                    }
                })

            bankListStateData.observe(this@WithdrawalFragment,
                object : BaseCallBack<BankListBean>() {
                    override fun onSuccess(t: BankListBean?) {
                        // A missing list and a failed request are both sent to bankDisplayHandle
                        // as null, which hides the add-card button.
                        if (t != null && t.playerBanks != null) {
                            bankDisplayHandle(t.playerBanks)
                        } else {
                            bankDisplayHandle(null)
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        bankDisplayHandle(null)
                    }
                })

            //成功或失败
            withdrawStateData.observe(this@WithdrawalFragment,
                object : BaseCallBack<SimpleResultBean>() {
                    override fun onSuccess(t: SimpleResultBean?) {
                        hideLoading()
                        if (t != null) {
                            showToast(t.resultMessage)
                            // The message is shown whatever the outcome, but the balance is
                            // reloaded only when isSuc is true; loading is shown again because the
                            // line above just hid it.
                            if (t.isSuc) {//刷新获取balance数据
                                Log.i("DepositTest", "get success")
                                showLoading()
                                playerBalance()
                            }
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        hideLoading()
                        showToast(throwable?.message)
                    }
                })
            customSupportLinkStateData.observe(this@WithdrawalFragment,
                object : BaseCallBack<SimpleResultBean>() {
                    override fun onSuccess(t: SimpleResultBean?) {
                        hideLoading()
                        if (t != null) {
                            // The result message is treated as the address that the web page
                            // opens.
                            start(BaseWebFragment.newInstance(t.resultMessage))
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        hideLoading()
                        showToast(throwable?.message)
                    }
                })
            // One loading indicator covers both requests; the balance callbacks hide it, while the
            // bank list callbacks never do.
            showLoading()
            getBankList()
            playerBalance()
        }
    }


    /**
     * 银行卡信息处理
     */
    private fun bankDisplayHandle(playBankBean: List<PlayerBankBean>?) {
        val bankSource = arrayListOf<PlayerBankBean>()
        if (playBankBean != null) {
            //最多绑定十张卡,超出十张卡隐藏添加按钮
            bankSource.addAll(playBankBean)
            // The add-card button stays visible below ten cards: with 9 cards it shows, and with
            // 10 or more it is hidden.
            if (playBankBean.size < 10) {
                mView.findViewById<ConstraintLayout>(R.id.layout_plus_add_bank_card).visibility = View.VISIBLE
            } else {
                mView.findViewById<ConstraintLayout>(R.id.layout_plus_add_bank_card).visibility = View.GONE
            }
        } else {
            mView.findViewById<ConstraintLayout>(R.id.layout_plus_add_bank_card).visibility = View.GONE
        }
        bankCardAdapter.setList(playBankBean)
        // The listener is set again on every refresh; tapping a card's child view stores that
        // card's id as the selection.
        bankCardAdapter.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The selection is keyed by the card's id rather than its position, so
                // withdrawAction receives that id.
                val bean = bankCardAdapter.getItem(position) as PlayerBankBean
                bankCardAdapter.changeSelectId(bean.id)
            }

        })
    }

    /**
     * 初始化Recycler控件
     */
    private fun initRecyclerView() {
        // Cards are laid out in a vertical, non-reversed list.
        with(mView.findViewById<RecyclerView>(R.id.rv_bank_card_list)) {
            layoutManager = LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)
        }
        mView.findViewById<RecyclerView>(R.id.rv_bank_card_list).adapter = bankCardAdapter
    }

    /**
     * 初始化onclick
     */
    private fun initClick() {
        // Assigning flags replaces all of the paint's existing flags, which is why anti-aliasing
        // is switched back on in the next line.
        mView.findViewById<AppCompatTextView>(R.id.tv_bottom_tips).paint.flags =
            Paint.UNDERLINE_TEXT_FLAG
        mView.findViewById<AppCompatTextView>(R.id.tv_bottom_tips).paint.isAntiAlias = true
        mView.findViewById<AppCompatTextView>(R.id.tv_bottom_tips)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    showLoading()
                    mPresenter.onlineCustomSupportLink()
                }
            })
        mView.findViewById<ConstraintLayout>(R.id.layout_btn_all_in)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    val playerInfoBean = UserCache.getPlayerInfoBean()
                    // The cached balance is truncated to an integer, so a balance of 150.75 fills
                    // the field with "150".
                    mView.findViewById<AppCompatEditText>(R.id.ed_deposit_money).setText(
                        "${
                            playerInfoBean.balance.toInt()
                        }"
                    )
                }
            })
        mView.findViewById<ConstraintLayout>(R.id.layout_plus_add_bank_card)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    start(AddBankCardFragment())
                }
            })
        mView.findViewById<ConstraintLayout>(R.id.layout_btn_confirm_withdraw)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (checkWithrawState()) {
                        val playerInfoBean = UserCache.getPlayerInfoBean()
                        // Reached only after checkWithrawState passes, so the field is non-empty
                        // and its formatted value is at least 100.
                        val money =
                            "${mView.findViewById<AppCompatEditText>(R.id.ed_deposit_money).text}".toInt()
                        showLoading()
                        // The request uses the cached player name, the typed amount and the
                        // selected card id; the result arrives through withdrawStateData.
                        mPresenter.withdrawAction(
                            playerInfoBean.playerName,
                            money,
                            bankCardAdapter.selectId
                        )
                    }

                }
            })

    }

    /**
     * The checks run in order and stop at the first failure, with each failure showing its own
     * toast.
     */
    private fun checkWithrawState(): Boolean {

        // A selectId of -1 means no card has been tapped yet.
        if (bankCardAdapter.selectId == -1) {
            showToast(getString(R.string.please_select_bank_card))
            return false
        }
        if (TextUtils.isEmpty(mView.findViewById<AppCompatEditText>(R.id.ed_deposit_money).text)) {
            showToast(getString(R.string.please_input_withdraw_amount))
            return false
        }
        // Amounts below 100 are rejected: "99" fails, while "100" passes.
        if (StringUtils.formatStringToInt("${mView?.findViewById<AppCompatEditText>(R.id.ed_deposit_money)?.text}") < 100) {
            showToast(ResUtil.getString(R.string.withdraw_amount_tips))
            return false
        }
        return true

    }

}
