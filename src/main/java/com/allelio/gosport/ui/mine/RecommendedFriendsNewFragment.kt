/*
 * Builds the refer-a-friend screen. It first attaches observers to the presenter's LiveData
 * fields, then fires the three rule requests and the invite-link request, so results that arrive
 * later land in callbacks that are already attached. Each rule tier inflates one row per item into
 * its own container. The second tier also records a deposit total, which the title's right-hand
 * action passes on to a prize list fragment. The stored invite-link bean feeds a QR popup opened
 * from two different buttons.
 */
package com.allelio.gosport.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.recommend.InviteDetailBean
import com.allelio.gosport.bean.recommend.InviteUrlBean
import com.allelio.gosport.bean.recommend.RecommendHomeFirst
import com.allelio.gosport.bean.recommend.RecommendHomeSecondBean
import com.allelio.gosport.bean.recommend.RecommendHomeThreeBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.XRecommendQrCodePopup
import com.allelio.gosport.presenter.mine.RecommendedFriendsPresenter
import com.allelio.gosport.ui.mine.recommend.InvitePrizeListNewFragment
import com.allelio.gosport.view.TitleView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.StringUtils

class RecommendedFriendsNewFragment :
    BaseFragment<RecommendedFriendsPresenter>() {
    /**
     * Null until the invite-link request delivers a non-null result; showQrCode reads it and
     * ignores taps while it is still null.
     */
    private var inviteUrlBean: InviteUrlBean? = null

    override fun initPresenter() {
        mPresenter = RecommendedFriendsPresenter()
    }

    /**
     * Deposit total handed to InvitePrizeListNewFragment; it stays 0.0 if second-tier data never
     * arrives or has no rows.
     */
    private var sumAmount: Double = 0.0
    private var inviteStr: String = ""
    override fun initView() {
        mView.findViewById<TitleView>(R.id.titleView).setTitleRight("礼金明细")
        mView.findViewById<TitleView>(R.id.titleView).rightTitle?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View) {
                val inviteStrFragment = InvitePrizeListNewFragment()
                val bundle = Bundle()
                // The total is read when the click happens, so a tap before second-tier data
                // arrives passes 0.0.
                bundle.putDouble(Constants.INTENT_DATA_STRING, sumAmount)
                inviteStrFragment.arguments = bundle
                start(inviteStrFragment)
            }

        })

        // The floating badge and the bottom text both open the same QR popup.
        mView.findViewById<ConstraintLayout>(R.id.clFloatInvite).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View) {
                showQrCode()
            }
        })

        mView?.findViewById<TextView>(R.id.ivInviteBottom)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View) {
                   showQrCode()
                }
            })

        mPresenter.inviteDetail.observe(this, object : BaseCallBack<InviteDetailBean?>() {
            override fun onSuccess(result: InviteDetailBean?) {
                hideLoading()
                // The content is made visible on both success and error, so a failed detail
                // request does not leave the screen hidden.
                mView.findViewById<ScrollView>(R.id.scroll_view_content).visibility = View.VISIBLE
                checkTLinkSetting(result?.gettLink())
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                mView.findViewById<ScrollView>(R.id.scroll_view_content).visibility = View.VISIBLE
                checkTLinkSetting(null)
            }
        })
        mPresenter.recommendRuleDetail.observe(this, object : BaseCallBack<RecommendHomeFirst?>() {
            override fun onSuccess(t: RecommendHomeFirst?) {
                hideLoading()
                t?.let {
                    for ((index, itemData) in it.data.withIndex()) {
                        // Inflating against llFirst with attachToRoot false gives the row that
                        // container's layout params without adding it; addView below attaches it.
                        // Rows are appended without clearing the container, so each delivery adds
                        // to the rows already present.
                        var view = LayoutInflater.from(_mActivity).inflate(
                            R.layout.item_recommend_first, mView.findViewById<LinearLayout>(R.id.llFirst), false
                        )
                        view?.findViewById<TextView>(R.id.tvDeposit100)?.text =
                            ">" + StringUtils.formatNoKMoney(itemData.firstDepositAmount)
                        view?.findViewById<TextView>(R.id.tvPrice8)?.text =
                            StringUtils.formatNoKMoney(itemData.giftMoney)
                        // recommend_multiple is a format string filled with the turnover multiple
                        // converted to text.
                        view?.findViewById<TextView>(R.id.tvOrderRequireData)?.text =
                            _mActivity.resources.getString(
                                R.string.recommend_multiple, itemData.turnoverMultiple.toString()
                            )
                        mView?.findViewById<LinearLayout>(R.id.llFirst)?.addView(view)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                // Of the four observers that take rule or link data, only this first-tier one
                // surfaces an error, and only when the throwable is non-null.
                throwable?.let {
                    showToast(it.message)
                }
            }
        })
        mPresenter?.recommendRuleSecond?.observe(this, object : BaseCallBack<RecommendHomeSecondBean?>() {
            override fun onSuccess(t: RecommendHomeSecondBean?) {
                hideLoading()
                t?.let {
                    for ((index, itemData) in it.data.withIndex()) {
                        var view = LayoutInflater.from(_mActivity).inflate(
                            R.layout.item_recommend_second, mView.findViewById<LinearLayout>(R.id.llSecond), false
                        )
                        view?.findViewById<TextView>(R.id.tvSecondDeposit100)?.text =
                            itemData.accountNum.toString()
                        view?.findViewById<TextView>(R.id.tvSecondPrice8)?.text =
                            StringUtils.formatNoKMoney(itemData.giftMoney)
                        view?.findViewById<TextView>(R.id.tvSecondOrderRequireData)?.text =
                            _mActivity.resources.getString(
                                R.string.recommend_multiple, itemData.turnoverMultiple.toString()
                            )
                        mView?.findViewById<LinearLayout>(R.id.llSecond)?.addView(view)
                        // Overwritten on every row, so the last row's value wins. Rows with
                        // sumDepositAmount 100 then 250 leave sumAmount at 250.0. tvInvite is
                        // rewritten each pass too, so it ends up showing that last total.
                        sumAmount = itemData.sumDepositAmount.toDouble()
                        mView?.findViewById<TextView>(R.id.tvInvite)?.text =
                            _mActivity.resources.getString(
                                R.string.recommend_deposit,
                                StringUtils.formatNoKMoney(sumAmount)
                            )
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })
        mPresenter?.recommendRuleThird?.observe(this, object : BaseCallBack<RecommendHomeThreeBean?>() {
            override fun onSuccess(t: RecommendHomeThreeBean?) {
                hideLoading()
                t?.let {
                    for ((index, itemData) in it.data.withIndex()) {
                        var view = LayoutInflater.from(_mActivity).inflate(
                            R.layout.item_recommend_third, mView.findViewById<LinearLayout>(R.id.llThird), false
                        )
                        view?.findViewById<TextView>(R.id.tvThirdDeposit100)?.text =
                            ">" + StringUtils.formatNoKMoney(itemData.bettingAmount)
                        // The third tier's reward is a proportion rather than a fixed amount, so
                        // it is printed with a "%" suffix instead of going through formatNoKMoney.
                        view?.findViewById<TextView>(R.id.tvThirdPrice8)?.text =
                            itemData.giftMoneyProportion.toString() + "%"
                        view?.findViewById<TextView>(R.id.tvThirdOrderRequireData)?.text =
                            _mActivity.resources.getString(
                                R.string.recommend_multiple, itemData.turnoverMultiple.toString()
                            )
                        mView?.findViewById<LinearLayout>(R.id.llThird)?.addView(view)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })
        mPresenter?.InviteUrlData?.observe(this, object : BaseCallBack<InviteUrlBean?>() {
            override fun onSuccess(t: InviteUrlBean?) {
                t?.let {
                    // The bean is replaced only when the result is non-null, so a null delivery
                    // keeps any link already stored.
                    inviteUrlBean = it
                }
            }
            override fun onError(throwable: Throwable?) {
            }
        })
        // These calls run after every observer above is attached, so each result reaches its
        // callback.
        mPresenter.getRecommendRule()
        mPresenter.getRecommendRuleSecond()
        mPresenter.getRecommendRuleThree()
        mPresenter.getRecommendInviteUrl()

    }

    private fun showQrCode() {
        // A null bean means the link has not loaded yet, and the tap does nothing.
        if (inviteUrlBean != null) {
            // The popup closes on an outside touch or a back press.
            var builder = XPopup.Builder(_mActivity).dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
            builder.asCustom(
                XRecommendQrCodePopup(
                    _mActivity,
                    inviteUrlBean!!
                )
            ).show()
        }
    }

    private fun checkTLinkSetting(tLink: String?) {
        if (UserCache.getCommonUrlBean().data == null || TextUtils.isEmpty(tLink)) {
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_recommended_friends_new

    companion object {
        const val REQUEST_WRITE_EXTERNAL_STORAGE = 111
    }
}
