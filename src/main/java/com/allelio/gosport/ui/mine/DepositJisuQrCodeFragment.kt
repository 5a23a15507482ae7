/*
 * Shows a deposit address and its QR code for one currency protocol, chosen by index from the
 * protocol list passed in the arguments. newInstance stores the currency bean, an initial address
 * bean and the index in the Bundle. initView reads them back, fills the labels, registers an
 * observer on the presenter's address data and draws the first QR through genCode. Picking another
 * protocol in the popup calls onClickIndex, which clears the shown address, requests the new
 * chain's address and lets the observer store the reply and call genCode again. qrBitmap is
 * written only by genCode and read by the save button.
 */
package com.allelio.gosport.ui.mine

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.DepositJISUAddressBean
import com.allelio.gosport.bean.DepositJisuUSDTBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.XJiSuProtocolPopup
import com.allelio.gosport.presenter.mine.CapitalSubsidiaryPresenter
import com.allelio.gosport.util.PermissionUtils
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportActivity
import com.allelio.library.utils.BitmapUtils
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.ScreenInfoUtils
import com.allelio.library.utils.SpannableUtil
import com.allelio.library.utils.StringUtils
import kotlinx.android.synthetic.main.fragment_deposit_jisu_qr_code.view.*

/**
 * description 入款二维码
 */
class DepositJisuQrCodeFragment : BaseFragment<CapitalSubsidiaryPresenter.DepositPresenter>() {

    private var mDataBean: DepositJisuUSDTBean.DataBean? = null
    // Address and QR text for the selected protocol; null while a new chain's address is being
    // fetched.
    private var mAddDataBean: DepositJISUAddressBean.DataBean? = null
    // Last encoded QR image, kept so saveQrcodeToFile can write it; null when the current address
    // has no QR text.
    private var qrBitmap: Bitmap? = null
    // Position in mDataBean's currencyProtocolList of the protocol being shown.
    private var index = 0

    companion object {
        /**
         * Beans go in as Serializable under three Constants keys that initView reads back in the
         * same pairing.
         */
        fun newInstance(dataBean: DepositJisuUSDTBean.DataBean, mAddDataBean: DepositJISUAddressBean.DataBean, index: Int): DepositJisuQrCodeFragment {
            val args = Bundle()
            val fragment = DepositJisuQrCodeFragment()
            args.putSerializable(Constants.INTENT_DATA, dataBean)
            args.putSerializable(Constants.INTENT_DATA_STRING, mAddDataBean)
            args.putInt(Constants.INTENT_DATA_STRING1, index)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initPresenter() {
        mPresenter = CapitalSubsidiaryPresenter.DepositPresenter()
    }

    override fun initView() {
        mDataBean = arguments?.getSerializable(Constants.INTENT_DATA) as DepositJisuUSDTBean.DataBean?
        mAddDataBean = arguments?.getSerializable(Constants.INTENT_DATA_STRING) as DepositJISUAddressBean.DataBean?
        index = arguments!!.getInt(Constants.INTENT_DATA_STRING1, -1)
        // The label comes from the protocol at the stored index, so the list must hold at least
        // index + 1 entries.
        mView.tvPro.text = mDataBean?.currencyProtocolList!![index]?.currencyProtocolName
        mView.tvDepositTip.text = Html.fromHtml(ResUtil.getString(R.string.deposit_jisu_top_tip, mDataBean?.currencyName, mDataBean?.currencyAlias))
        mView.tvTipFirst.text = Html.fromHtml(ResUtil.getString(R.string.deposit_jisu_first_tip, UserCache.getPlayerInfoBean().playerName))
        // The observer is tied to this fragment's lifecycle, so replies arriving after it is gone
        // are not delivered.
        mPresenter.getJISUAddStateData.observe(this as LifecycleOwner, object : BaseCallBack<DepositJISUAddressBean>() {
            override fun onSuccess(t: DepositJISUAddressBean?) {
                hideLoading()
                // A null response keeps the address and QR that onClickIndex cleared; only the
                // loading state is hidden here.
                t?.run {
                    mAddDataBean = t.data
                    genCode()
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                throwable?.run {
                    showToast(throwable.message)
                }
            }
        })

        // Draws the QR for the address bean passed to newInstance, before any request is made.
        genCode()
        // Only the first activity is shown, for example describe "A" and ratio "5%" give the text
        // "A5%优惠", with the ratio part coloured and made clickable.
        if (ListUtil.isNotEmpty(mDataBean?.currencyProtocolActivityList)) {
            val preferential = mDataBean?.currencyProtocolActivityList?.get(0)?.activityDescribe
            val percent = mDataBean?.currencyProtocolActivityList?.get(0)?.activityRatio
            val wholeStrJisu = preferential + "$percent" + "优惠"
            SpannableUtil.setSpanClick(preferential, percent, wholeStrJisu, ResUtil.getColor(R.color.color_CC3333), mView.tvTipSecond,
                    object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.run {
                                color = ds.color
                                isUnderlineText = false //去下划线
                            }

                        }

                        // Clicks on the highlighted ratio are accepted but do nothing.
                        override fun onClick(widget: View) {

                        }
                    })
        }
        mView.flChange.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                XPopup.Builder(_mActivity)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(true)
                        .maxWidth(ScreenInfoUtils.getScreenWidth(_mActivity))
                        .asCustom(XJiSuProtocolPopup(_mActivity, mDataBean?.currencyProtocolList!!, index, this@DepositJisuQrCodeFragment::onClickIndex))
                        .show()
            }

        })

        mView.tvSaveQr.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Nothing happens when no QR was generated, so the permission prompt is shown only
                // when there is an image to save.
                if (qrBitmap != null) {
                    PermissionUtils.singlePermissionRequest(context as SupportActivity, this@DepositJisuQrCodeFragment::saveQrcodeToFile, null, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }

        })
        mView.tvCopy.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                StringUtils.copy(_mActivity, mView.tvUsdtAddress)
            }

        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_deposit_jisu_qr_code

    // Called once the storage permission request succeeds; the toast is shown without checking the
    // save result.
    fun saveQrcodeToFile() {
        BitmapUtils.saveBitmap(_mActivity, qrBitmap)
        showToast("保存成功")
    }

    // Order matters: the label and index change first, then the old address is cleared and genCode
    // blanks the address and QR so nothing from the previous chain stays visible while loading.
    fun onClickIndex(index: Int, pros: List<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean>) {
        this.index = index
        showLoading()
        mView.tvPro.text = pros[index]?.currencyProtocolName
        // Clearing the bean makes genCode take its empty branch, setting qrBitmap to null and
        // disabling saving until a new address arrives.
        mAddDataBean = null
        genCode()
        mPresenter.getJISUAddress(pros[index].currencyChain)
    }

    fun genCode() {
        mView.tvUsdtAddress.text = mAddDataBean?.address
        // With an empty addressQr the address text is still updated and the old bitmap is
        // removed, so no address is paired with another chain's QR.
        if (!TextUtils.isEmpty(mAddDataBean?.addressQr)) {
            val barcodeEncoder = BarcodeEncoder()
            try {
                // Encodes the QR text as a 210 by 210 pixel bitmap; on a WriterException the
                // previous bitmap and image stay as they were.
                val bitmap = barcodeEncoder.encodeBitmap(mAddDataBean?.addressQr, BarcodeFormat.QR_CODE, 210, 210)
                qrBitmap = bitmap
                mView.ivQrCode.setImageBitmap(bitmap)
            } catch (e: WriterException) {
                e.printStackTrace()
            }
        } else {
            qrBitmap = null
            mView.ivQrCode.setImageBitmap(null)
        }
    }
}
