/*
 * Shows the signed-in player's name and their current VIP level figures for three categories
 * (chess, sport and live), and opens a rules page for each category. initView places the title bar
 * below the status bar and attaches the result observer in applayLiveData before it asks the
 * presenter for data with getUpdateModel. On success, the observer fills twelve text views with
 * the levels and the weekly amounts. On error, it shows the exception message as a toast. Each
 * rule row starts UpgradeModelDetailFragment with its own index.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.UpdateModelBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.mine.UpgradeModelPresenter
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.StatusBarUtil

class UpgradeModelNewFragment : BaseFragment<UpgradeModelPresenter>() {

    override fun initPresenter() {
        mPresenter = UpgradeModelPresenter()
    }

    override fun initView() {
        // The status bar height becomes the title bar's top margin, so the title sits below the
        // status bar instead of under it.
        val statusHeight = StatusBarUtil.getStatusBarHeight(context)
        val layoutTitle = mView.findViewById<ConstraintLayout>(R.id.layout_title)
        val layoutParams = layoutTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = statusHeight
        // The changed params are assigned back to the view so that it picks up the new margin.
        mView.findViewById<ConstraintLayout>(R.id.layout_title).layoutParams = layoutParams
        // The observer is attached here, before the request on the next data step is made.
        applayLiveData()
        //user data
        mView?.findViewById<AppCompatTextView>(R.id.tvVipAccount)?.text =
                UserCache.getPlayerInfoBean().playerName
        // Starts the fetch, whose outcome reaches the onSuccess or onError callback registered in
        // applayLiveData.
        mPresenter?.getUpdateModel()
        mView?.apply {
            findViewById<AppCompatImageView>(R.id.ivBack)
                    ?.setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            _mActivity.onBackPressed()
                        }
                    })
            findViewById<LinearLayout>(R.id.ll_chess_rule)
                    ?.setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            // Index 0 is used for the chess row; the sport and real rows below
                            // pass 1 and 2.
                            start(UpgradeModelDetailFragment.newInstance(0))
                        }
                    })
            findViewById<LinearLayout>(R.id.ll_sport_rule)
                    ?.setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            start(UpgradeModelDetailFragment.newInstance(1))
                        }
                    })
            findViewById<LinearLayout>(R.id.ll_real_rule)
                    ?.setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            start(UpgradeModelDetailFragment.newInstance(2))
                        }
                    })
        }
    }

    /**
     * Observes the presenter's update data with this fragment as the lifecycle owner, and maps the
     * result onto the three blocks of text views. It does nothing if the presenter or its data
     * holder is null.
     */
    private fun applayLiveData() {
        mPresenter?.apply {
            updateModelStateDate?.observe(
                    this@UpgradeModelNewFragment,
                    object : BaseCallBack<UpdateModelBean>() {
                        override fun onSuccess(data: UpdateModelBean?) {
                            // Loading is hidden on both the success and the error path, so it is
                            // cleared whichever way the request ends.
                            this@UpgradeModelNewFragment.hideLoading()
                            // A null result only hides loading and leaves every text view with its
                            // previous text.
                            data?.apply {
                                //chess data
                                mView?.findViewById<TextView>(R.id.tv_chess_grade)?.text = currentCardBetVipLevel.toString()
                                // Each category follows the same pattern: the level is shown bare,
                                // the current and next amounts get the " C$/周" suffix, and the
                                // next bet amount gets " 元". For example, a value printing as 30
                                // shows "30 C$/周".
                                mView?.findViewById<TextView>(R.id.tv_available_amount_chess)?.text =
                                        currentCardLevelFund.toString() + " C$/周"
                                mView?.findViewById<TextView>(R.id.tv_next_amount_chess)?.text =
                                        nextCardLevelBonus.toString() + " C$/周"
                                mView?.findViewById<TextView>(R.id.tv_next_bet_chess)?.text =
                                        nextCardLevelBetAmount.toString() + " 元"
                                //sport data
                                mView?.findViewById<TextView>(R.id.tv_sport_grade)?.text = currentSportBetVipLevel.toString()
                                mView?.findViewById<TextView>(R.id.tv_available_amount_sport)?.text =
                                        currentSportLevelFund.toString() + " C$/周"
                                mView?.findViewById<TextView>(R.id.tv_next_amount_sport)?.text =
                                        nextSportLevelBonus.toString() + " C$/周"
                                mView?.findViewById<TextView>(R.id.tv_next_bet_sport)?.text =
                                        nextSportLevelBetAmount.toString() + " 元"
                                //live data
                                mView?.findViewById<TextView>(R.id.tv_real_grade)?.text = currentLiveBetVipLevel.toString()
                                mView?.findViewById<TextView>(R.id.tv_available_amount_real)?.text =
                                        currentLiveLevelFund.toString() + " C$/周"
                                mView?.findViewById<TextView>(R.id.tv_next_amount_real)?.text =
                                        nextLiveLevelBonus.toString() + " C$/周"
                                mView?.findViewById<TextView>(R.id.tv_next_bet_real)?.text =
                                        nextLiveLevelBetAmount.toString() + " 元"
                            }
                        }

                        override fun onError(e: Throwable?) {
                            this@UpgradeModelNewFragment.hideLoading()
                            // A null throwable shows no toast at all; a throwable with no message
                            // still passes that null message to showToast.
                            e?.let { this@UpgradeModelNewFragment.showToast(it.message) }
                        }
                    })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_upgrade_model_new
    }

}
