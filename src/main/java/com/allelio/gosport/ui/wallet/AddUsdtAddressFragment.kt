/*
 * Lets the user type an address or paste plain text from the clipboard, then submits it through
 * WithdrawalPresenter.setUsdtAddress. Submitting shows a loading indicator, and the reply on
 * addUsdtAddressStateData hides it. A successful reply closes the screen with a back press, and a
 * failed one shows its error message. initPresenter must run before initView, because the click
 * handler and the observer both use mPresenter.
 */
package com.allelio.gosport.ui.wallet

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.presenter.wallet.WithdrawalPresenter
import com.allelio.library.clickListener.XSingleClickListener

/**
 * description：添加 USDT地址
 */
class AddUsdtAddressFragment : BaseFragment<WithdrawalPresenter>() {

	override fun initPresenter() {
		mPresenter = WithdrawalPresenter()
	}

	override fun initView() {
		mView?.findViewById<TextView>(R.id.tvCommit)?.setOnClickListener(object: XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				// The text is read when the button is tapped. An empty field only shows a hint
				// toast and sends nothing.
				val etContent: String = mView?.findViewById<TextView>(R.id.etContent)?.text.toString()
				if (!TextUtils.isEmpty(etContent)) {
					showLoading()
					mPresenter.setUsdtAddress(etContent)
				} else showToast("请先复制您的虚拟币地址后粘贴在此")
			}
		})

		mView?.findViewById<TextView>(R.id.tvClear)?.setOnClickListener(object: XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				mView?.findViewById<TextView>(R.id.etContent)?.text = ""
			}
		})

		mView?.findViewById<TextView>(R.id.tvPaste)?.setOnClickListener(object: XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				val cmb = _mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				// A paste happens only when the clipboard holds a clip described as plain text,
				// and only the first item's text is used. If that item has no text, the field is
				// left unchanged.
				if (!cmb.hasPrimaryClip()) return
				if (!cmb.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)!!) return
				val item: ClipData.Item = cmb.primaryClip?.getItemAt(0) ?: return
				val pasteData = item.text ?: return
				mView?.findViewById<TextView>(R.id.etContent)?.text = pasteData
			}
		})

		mPresenter?.addUsdtAddressStateData?.observe(this, object: BaseCallBack<SimpleResultBean>() {
			override fun onSuccess(addressAck: SimpleResultBean?) {
				hideLoading()
				// A null reply only hides the loading indicator, and the screen stays open.
				if (addressAck != null) {
					if (addressAck.isSuc) {
						_mActivity.onBackPressed()
					} else {
						showToast(addressAck.errorMessage)
					}
				}
			}

			override fun onError(throwable: Throwable?) {
				hideLoading()
				showToast(throwable?.message)
			}
		})
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_add_usdt_address
	}

}
