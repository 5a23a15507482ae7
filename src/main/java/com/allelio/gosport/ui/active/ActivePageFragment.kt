/*
 * Shows an activity page with yesterday's and today's deposits, the number of red envelopes the
 * user can take, and a countdown to when the bonus ends. initView registers LiveData observers
 * first, then asks the presenter for the page data and the bonus end time, so results always find
 * an observer. The end-time result starts an RxJava interval that rewrites the countdown digit
 * views every second on the main thread. Taking an envelope goes popup, then presenter, then
 * bonusStateData observer, then result popup; the countdown subscription is disposed in onDestroy.
 */
package com.allelio.gosport.ui.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.ActivePageBean
import com.allelio.gosport.bean.BonusAcionBean
import com.allelio.gosport.bean.BonusEndBean
import com.allelio.gosport.dialog.OpenRedEnvelopePopup
import com.allelio.gosport.dialog.TakeRedEnvelopePopup
import com.allelio.gosport.presenter.ActivePagePresenter
import com.allelio.gosport.ui.mine.CapitalSubsidiaryFragment
import com.allelio.gosport.util.DateFormatUtils
import com.allelio.gosport.util.LiveDataBus
import com.allelio.library.clickListener.XSingleClickListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_activity_page.view.*

class ActivePageFragment : BaseFragment<ActivePagePresenter>() {

    // Red envelope count from the last page result; it is passed to TakeRedEnvelopePopup when the
    // take button is clicked, so it stays 0 until the page data has arrived.
    private var bonusNumber = 0
    // Compared with the digit count of the day value; whenever they differ, the day row is
    // rebuilt.
    private var dayLenth = 0
    // Countdown subscription started by timeDownGetState, kept so onNext and onDestroy can stop
    // it.
    private var disposable: DisposableObserver<*>? = null

    override fun initPresenter() {
        mPresenter = ActivePagePresenter()
    }

    override fun getLayoutId() = R.layout.fragment_activity_page

    override fun initView() {
        initLiveData()
        showLoading()
        // Both requests run together; only the active-page result hides the loading shown just
        // above.
        mPresenter.getActive()
        mPresenter.getBonusEndTime()
        mView.tv_active_details.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Posts true on the "discount" channel of LiveDataBus before leaving, so listeners
                // on that key see it after the back navigation.
                LiveDataBus.get().with("discount").value = true
                _mActivity.onBackPressed()
            }

        })

        mView.tv_red_envelopes_record.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                val fragment = CapitalSubsidiaryFragment()
                val bundle = Bundle()
                bundle.putBoolean("isActiveJump", true)//判断是否来自于活动
                fragment.arguments = bundle
                start(fragment)
            }

        })

        // show() returns the popup as a general type, so it is cast back to TakeRedEnvelopePopup
        // to attach the click callback.
        mView.layout_take_red_envelope.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                (XPopup.Builder(_mActivity)
                        .dismissOnBackPressed(true)//点击返回键是否关闭弹框，默认开启
                        .dismissOnTouchOutside(false)//点击外部是否关闭弹框，默认开启
                        .asCustom(TakeRedEnvelopePopup(_mActivity, bonusNumber))
                        .show() as TakeRedEnvelopePopup)
                        .setClickRedEnvelopCallback {

                            onClickRedEnvelop()

                        }

            }

        })

        mView.ivBack.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                _mActivity.onBackPressedSupport()
            }

        })


    }

    // Each observer is bound to this fragment's lifecycle; the result and loading state of each
    // request are handled only here.
    private fun initLiveData() {
        mPresenter?.activeStateData?.observe(this, object : BaseCallBack<ActivePageBean>() {
            override fun onSuccess(data: ActivePageBean?) {
                hideLoading()
                data?.let {
                    mView?.tv_yesterday_money?.text = "${it.yesterDayDeposit}元"
                    mView?.tv_today_money?.text = "${it.todayDeposit}元"
                    bonusNumber = it.bonusCount
                    // Inserts bonusCount into the receive_red_envelopes_des format string.
                    mView?.tv_receive_red_envelopes_dec?.text = _mActivity.resources.getString(R.string.receive_red_envelopes_des, it.bonusCount)
                }
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                e?.let {
                    showToast(it.message)
                }
            }

        })

        // Result of openBonus; shows the server's resultMessage in an OpenRedEnvelopePopup and
        // ends the loading started by onClickRedEnvelop.
        mPresenter?.bonusStateData?.observe(this, object : BaseCallBack<BonusAcionBean>() {
            override fun onSuccess(data: BonusAcionBean?) {
                hideLoading()
                data?.let {
                    XPopup.Builder(_mActivity)
                            .dismissOnBackPressed(true)//点击返回键是否关闭弹框，默认开启
                            .dismissOnTouchOutside(false)//点击外部是否关闭弹框，默认开启
                            .asCustom(OpenRedEnvelopePopup(_mActivity, it.resultMessage))
                            .show()
                }
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                e?.let {
                    showToast(it.message)
                }
            }

        })

        // On failure no countdown is started and the digit views keep their layout defaults.
        mPresenter?.bonusEndStateData?.observe(this, object : BaseCallBack<BonusEndBean>() {
            override fun onSuccess(data: BonusEndBean?) {
                //返回红包结束时间判断
                data?.let {
                    // The parsed end date and the current time are both divided by 1000, so the
                    // remaining time is in whole seconds; a past date gives a negative value.
                    val time = (DateFormatUtils.formatDateYYMMDD(it.resultMessage)) / 1000 - System.currentTimeMillis() / 1000
                    timeDownGetState(time)

                }
            }

            override fun onError(e: Throwable?) {

            }

        }
        )


    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the per-second ticks so they no longer write to this fragment's views after it is
        // destroyed.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }


    // interval(0, 1s) emits 0, 1, 2, … with the first value at once, and each is subtracted from
    // time; e.g. time = 5 gives 5, 4, 3, 2, 1, 0, and at 0 the subscription disposes itself. A
    // null time fails with a NullPointerException in the map step.
    fun timeDownGetState(time: Long?) {

        //每秒发出剩余秒数
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(Function<Long, Long> { increaseTime -> time!! - increaseTime })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onNext(t: Long) {
                        // Disposes on the first value at or below zero, so a past end date stops
                        // on the first tick without drawing anything.
                        if (t.toInt() <= 0) {
                            if (!disposable!!.isDisposed) {
                                disposable?.dispose()
                                return
                            }
                        }

                        if (t.toInt() != 0) {
                            formatDepositTime(t)
                        }

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })

    }

    // Splits seconds into day, hour, minute and second; e.g. 90061 gives day 1 (90061 / 86400),
    // remainder 3661, hour 1, minute 1 and second 1, so the digit pairs show 01, 01, 01.
    fun formatDepositTime(time: Long) {

        var day = time / 86400
        var hour = (time % 86400 / 3600)
        var minute = (time % 86400 % 3600 / 60)
        var seconds = (time % 86400 % 3600 % 60)//返回秒
        // The day row has one inflated item_bonus_text view per digit of day, e.g. three views for
        // 123.
        if (day.toString().length != dayLenth) {


            mView?.llDay?.removeAllViews()
            for (i in 0..(day.toString().length - 1)) {
                val view = LayoutInflater.from(_mActivity).inflate(R.layout.item_bonus_text, mView?.llDay, false)
                val textView = view.findViewById<TextView>(R.id.tvFirst)
                textView.text = day.toString().substring(i, i + 1)
                mView?.llDay?.addView(view)
            }
        }


        // Values of ten or more are split into their two digits; smaller values get a leading "0",
        // e.g. 7 shows as 0 and 7.
        if (hour != 0L && hour >= 10) {
            mView?.vBonusTime?.firstTv?.text = hour.toString().substring(0, 1)
            mView?.vBonusTime?.secondTv?.text = hour.toString().substring(1, 2)
        } else {
            mView?.vBonusTime?.firstTv?.text = "0"
            mView?.vBonusTime?.secondTv?.text = hour.toString()
        }

        if (minute != 0L && minute >= 10) {
            mView?.vBonusTime?.thirdTv?.text = minute.toString().substring(0, 1)
            mView?.vBonusTime?.fourthTv?.text = minute.toString().substring(1, 2)
        } else {
            mView?.vBonusTime?.thirdTv?.text = "0"
            mView?.vBonusTime?.fourthTv?.text = minute.toString()
        }

        if (seconds != 0L && seconds >= 10) {
            mView?.vBonusTime?.fiveTv?.text = seconds.toString().substring(0, 1)
            mView?.vBonusTime?.sixTv?.text = seconds.toString().substring(1, 2)
        } else {
            mView?.vBonusTime?.fiveTv?.text = "0"
            mView?.vBonusTime?.sixTv?.text = seconds.toString()
        }

    }

    // Called from the take popup's callback; the loading shown here is hidden by the
    // bonusStateData observer when the result or an error arrives.
    fun onClickRedEnvelop() {
        showLoading()
        mPresenter?.openBonus()
    }


}
