/*
 * Shows the amount and payee bank details of a deposit passed in as a DepositRequestBean argument,
 * with a countdown that leaves the screen when it runs out. initView reads the argument, starts
 * the timer, registers the presenter observers and click handlers, then fills the text fields. The
 * timer's disposable is kept in a field, so onNext can stop it at zero and onDestroyView can stop
 * it when the view goes away. The contact button opens a stored service link, or first asks the
 * presenter for one.
 */
package com.allelio.gosport.ui.wallet

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.DepositRequestBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.XDepositPaySurePopup
import com.allelio.gosport.presenter.mine.CapitalSubsidiaryPresenter
import com.allelio.gosport.util.MMKVUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.StringUtils
import com.lxj.xpopup.XPopup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 功能：去充值
 */
class DepositPayFragment: BaseFragment<CapitalSubsidiaryPresenter.DepositPresenter>() {

	private var depositRequestBean: DepositRequestBean? = null
	private var disposable: DisposableObserver<*>? = null

	override fun initPresenter() {
		mPresenter = CapitalSubsidiaryPresenter.DepositPresenter()
	}

	override fun initView() {
		depositRequestBean = arguments?.getSerializable(Constants.INTENT_DATA) as DepositRequestBean
		// 300 seconds makes a five-minute countdown, first shown by passing "05" and "00" to
		// wallet_count_down_tip.
		timeDownGetState(300)
		applyLiveData()
		initClickListener()
		mView.findViewById<TextView>(R.id.tvPrice).text = StringUtils.formatTwoPointMoney(depositRequestBean!!.depositAmount!!)
		mView.findViewById<TextView>(R.id.tvBankNameValue).text = depositRequestBean?.bankName
		mView.findViewById<TextView>(R.id.tvPayeeNameValue).text = depositRequestBean?.bankHolder
		mView.findViewById<TextView>(R.id.tvBankNumberValue).text = depositRequestBean?.bankNumber
	}

	fun timeDownGetState(time: Int?) {
		// interval emits 0, 1, 2 and so on, one second apart and starting at once. map turns each
		// value into seconds left, so 300 gives 300, 299 down to 0. Ticks are handled on the main
		// thread because onNext updates views.
		disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
				.map(Function { aLong: Long? -> time!! - aLong!! })
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object: DisposableObserver<Long?>() {
					override fun onNext(aLong: Long?) {
						// At zero the stream is disposed before the back press, so no further tick
						// reaches a closing screen.
						if (aLong!!.toInt() <= 0 && !disposable!!.isDisposed) {
							disposable!!.dispose()
							_mActivity.onBackPressed()
							return
						}
						if (aLong.toInt() != 0) {
							val time = formatDepositTime(aLong)
							mView?.findViewById<TextView>(R.id.tvTime)?.text = time
						}
					}

					override fun onError(e: Throwable) {
					}

					override fun onComplete() {
					}
				})
	}

	/**
	 * Splits seconds into zero-padded minutes and seconds. For example, 125 gives "02" and "05".
	 * Minutes are not capped, so 600 gives "10" and "00".
	 */
	fun formatDepositTime(time: Long): String {
		val mins = time / 60
		val ss = time % 60
		var minPrefix = ""
		var ssPrefix = ""
		if (mins < 10) minPrefix += "0"
		if (ss < 10) ssPrefix += "0"
		return _mActivity.resources.getString(R.string.wallet_count_down_tip, "$minPrefix$mins", "$ssPrefix$ss")
	}

	private fun initClickListener() {
		mView?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(object: XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				_mActivity.onBackPressed()
			}
		})

		mView?.findViewById<AppCompatButton>(R.id.btnDepositSuccess)?.setOnClickListener(object: XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				// This only opens a confirmation popup, and the screen closes when its confirm
				// callback runs. Tapping outside the popup or pressing back dismisses it without
				// leaving.
				val xTeacherQuitPopup = XDepositPaySurePopup(_mActivity)
				xTeacherQuitPopup.setOnConfirmListener(object: XDepositPaySurePopup.OnConfirmListener {
					override fun confirm() {
						_mActivity.onBackPressed()
					}
				})
				XPopup.Builder(_mActivity).
					dismissOnTouchOutside(true)
					.dismissOnBackPressed(true)
					.asCustom(xTeacherQuitPopup).show()
			}
		})

		//联系
		mView?.findViewById<TextView>(R.id.tvContactService)?.setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				// A cached link from MMKV opens directly. An empty or missing one triggers a
				// presenter request, and its reply is handled by customSupportLinkStateData in
				// applyLiveData.
				val url: String? = MMKVUtil.getInstance().getString(Constants.CUSTOM_SERVICE)
				if (TextUtils.isEmpty(url)) {
					showLoading()
					mPresenter.onlineCustomSupportLink()
				} else start(BaseWebFragment.newInstance(url))
			}
		})
		//复制
		mView?.findViewById<TextView>(R.id.tvPriceCopy)?.setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				StringUtils.copy(_mActivity, mView?.findViewById(R.id.tvPrice))
			}
		})
		mView?.findViewById<TextView>(R.id.tvBankCopy)?.setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				StringUtils.copy(_mActivity, mView?.findViewById(R.id.tvBankNameValue))
			}
		})
		mView?.findViewById<TextView>(R.id.tvPayeeCopy)?.setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				StringUtils.copy(_mActivity, mView?.findViewById(R.id.tvPayeeNameValue))
			}
		})
		mView?.findViewById<TextView>(R.id.tvBankNumberCopy)?.setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				StringUtils.copy(_mActivity, mView?.findViewById(R.id.tvBankNumberValue))
			}
		})
	}

	private fun applyLiveData() {
		mPresenter.depositStateData.observe(this, object: BaseCallBack<SimpleResultBean>() {
			override fun onSuccess(t: SimpleResultBean?) {
				hideLoading()
				showToast(t?.resultMessage)
				_mActivity.onBackPressed()
			}

			override fun onError(throwable: Throwable?) {
				hideLoading()
				showToast(throwable?.message)
			}
		})
		mPresenter.customSupportLinkStateData.observe(this, object: BaseCallBack<SimpleResultBean>() {
			override fun onSuccess(simpleBean: SimpleResultBean?) {
				hideLoading()
				// The reply's resultMessage is used as the URL to open, and a null reply only
				// hides the loading indicator.
				if (simpleBean != null) start(BaseWebFragment.newInstance(simpleBean.resultMessage))
			}

			override fun onError(throwable: Throwable?) {
				hideLoading()
				showToast(throwable?.message)
			}
		})
	}

	override fun onDestroyView() {
		// Disposing here stops ticks from updating views or pressing back after the view is gone.
		disposable?.dispose()
		super.onDestroyView()
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_deposit_pay
	}

}
