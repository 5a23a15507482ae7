/*
 * Shows a quick WeChat or Alipay deposit screen built from a FastPayData passed in the fragment
 * arguments. initView picks the mode: a link lets the user jump to the payment app, while QR
 * content draws a QR code that can be saved to a file. initView also marks the customer-service
 * phrase as a link and colours the notice phrase in the tip texts, then starts a five-minute
 * countdown that closes the page when it ends. initData observes the presenter's customer-service
 * link result, which the clickable span requests. onDestroy cancels the countdown.
 */
package com.allelio.gosport.ui.mine

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.FastPayData
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.presenter.wallet.PayServerPresenter
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.util.PermissionUtils
import com.allelio.gosport.util.ResUtil
import com.allelio.library.base.LibraryApplication
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Fragment whose layout must provide the amount, pay-type icon, QR image, action button, countdown
 * and the two tip TextViews used below.
 */
class FastWxAliPayFragment : BaseFragment<PayServerPresenter>() {

    companion object {

        /**
         * Argument key under which the caller stores the FastPayData parcelable.
         */
        const val EXTRA_FAST_PAY = "EXTRA_FAST_PAY"
    }

    override fun getLayoutId(): Int = R.layout.fragment_wx_ali_fast_pay

    /**
     * Held so that onDestroy can cancel the countdown and stop onFinish running after the page is
     * gone.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Read from the arguments once, on first access. It is null when there are no arguments or the
     * key is absent, and every later read then treats link and qrContent as empty.
     */
    private val depositData: FastPayData? by lazy {
        val parcelable = arguments?.getParcelable<FastPayData>(EXTRA_FAST_PAY)
        if (parcelable is FastPayData) {
            parcelable
        } else {
            null
        }
    }

    /**
     * Chooses the action button's behaviour: true saves the QR image, false opens the payment
     * link. It is true only when there is QR content and no link.
     */
    private var isQrCode = false

    override fun initPresenter() {
        mPresenter = PayServerPresenter()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun initView() {
        mView?.findViewById<TextView>(R.id.tv_amount)?.run {
            text = depositData?.orderAmount.toString()
        }
        // Link mode: show the WeChat or Alipay icon, hide the QR views and label the button with
        // the app to open.
        if (!depositData?.link.isNullOrEmpty()) {
            isQrCode = false
            mView?.findViewById<ImageView>(R.id.iv_pay_type)?.visibility = View.VISIBLE
            mView?.findViewById<ImageView>(R.id.iv_pay_type)?.run {
                setImageResource(if (depositData?.isWeChat == true) {
                    R.mipmap.icon_charge_wechat
                } else {
                    R.mipmap.icon_charge_alipay
                })
            }
            mView?.findViewById<ImageView>(R.id.ivRecommendBg)?.visibility = View.INVISIBLE
            mView?.findViewById<ImageView>(R.id.ivQrCode)?.visibility = View.INVISIBLE
            mView?.findViewById<TextView>(R.id.tvSaveQr)?.run {
                text = "点击前往${if (depositData?.isWeChat == true) "微信" else "支付宝"}支付"
            }

        }
        // QR mode replaces the link mode's visibility settings. When both a link and QR content
        // are present, the QR is shown but isQrCode stays false, so the button still opens the
        // link.
        if (!depositData?.qrContent.isNullOrEmpty()) {
            mView?.findViewById<ImageView>(R.id.iv_pay_type)?.visibility = View.INVISIBLE
            mView?.findViewById<ImageView>(R.id.ivRecommendBg)?.visibility = View.VISIBLE
            mView?.findViewById<ImageView>(R.id.ivQrCode)?.visibility = View.VISIBLE

            genCode()

            if (depositData?.link.isNullOrEmpty()) {
                isQrCode = true
                mView?.findViewById<TextView>(R.id.tvSaveQr)?.run {
                    text = "保存二维码"
                }
            }
        }

        // With neither a link nor QR content there is nothing to pay with, so the page shows a
        // toast and closes itself.
        if (depositData?.link.isNullOrEmpty()){
            if (depositData?.qrContent.isNullOrEmpty()){
                showToast("暂时无法支付，请稍后重试")
                _mActivity.onBackPressedSupport()
            }
        }

        mView?.findViewById<TextView>(R.id.tvSaveQr)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {

                // Saving the image needs storage write permission, so the save runs only from the
                // permission callback.
                if (isQrCode) {
                    PermissionUtils.singlePermissionRequest(
                        context as SupportActivity,
                        {
                            saveQrcodeToFile()
                        }, null, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    // The link is opened in the browser-handling app only after checking that the
                    // matching payment app is present; otherwise the user is told to install it.
                    if (depositData?.isWeChat == true) {
                        if (checkWxInstall()) {
                            depositData?.link?.run {
                                LogUtil.e("link", this)
                                goOutWeb(this)
                            }
                        } else {
                            showToast(resources.getString(R.string.string_install_wx_notify))
                        }
                    } else {
                        if (checkAliInstall()) {
                            depositData?.link?.run {
                                LogUtil.e("link", this)
                                goOutWeb(this)
                            }
                        } else {
                            showToast(resources.getString(R.string.string_install_alipay_notify))
                        }
                    }

                }
            }
        })

        // indexOf returns -1 when the phrase is missing, and a missing TextView falls back to 0.
        // The check position > 0 skips the span in both cases.
        val position = mView?.findViewById<TextView>(R.id.tv_tip_connect)?.text?.indexOf("在线客服") ?: 0
        if (position > 0) {
            val source = SpannableString(mView?.findViewById<TextView>(R.id.tv_tip_connect)?.text ?: "")
            // The span covers the four characters of the customer-service phrase (position to
            // position + 4). A tap shows the loading state and asks the presenter for the support
            // link, and the observer set up in initData handles the reply.
            source.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showLoading()
                    mPresenter?.onlineCustomSupportLink()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResUtil.getColor(R.color.color_286AEF)
                    ds.isUnderlineText = true
                }
            }, position, position + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mView?.findViewById<TextView>(R.id.tv_tip_connect)?.run {
                text = source
            }
            mView?.findViewById<TextView>(R.id.tv_tip_connect)?.run {
                // LinkMovementMethod is needed, or taps on the ClickableSpan are not delivered.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }


        // Colours the five-character phrase starting at index (index to index + 5) in the second
        // tip.
        val index = mView?.findViewById<TextView>(R.id.tv_tip_change)?.text?.indexOf("不定期更换") ?: 0

        val strForegroundSpan = SpannableString(mView?.findViewById<TextView>(R.id.tv_tip_change)?.text ?: "")
        strForegroundSpan.setSpan(ForegroundColorSpan(ResUtil.getColor(R.color.color_FF6600)), index, index + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mView?.findViewById<TextView>(R.id.tv_tip_change)?.run {
            text = strForegroundSpan
        }

        showCountDownTimer()
    }

    /**
     * Hands the URL to whichever activity handles ACTION_VIEW for it, for example a payment app's
     * URL scheme.
     */
    fun  goOutWeb(url:String){
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url)
        intent.data = content_url
        startActivity(intent)
    }

    override fun initData() {
        super.initData()
        // Receives the reply to the span's request. On success, the result message is opened as
        // the URL of a web fragment. Both branches hide the loading that the span click showed.
        mPresenter?.customSupportLinkStateData?.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                t?.run {
                    start(BaseWebFragment.newInstance(this.resultMessage))
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
    }

    private fun showCountDownTimer() {
        // Counts down 300000 ms (5 × 60 × 1000) with a tick every second. Each tick rewrites the
        // remaining time as 00:mm:ss.
        countDownTimer = object : CountDownTimer(5 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 245000 ms left gives 245 s, so min = 4 and sec = 5, and the text shows
                // 00:04:05. The hour part is always the literal 00.
                var min = millisUntilFinished / 1000 / 60 % 60
                var sec = millisUntilFinished / 1000 % 60
                mView?.findViewById<TextView>(R.id.tv_pay_time)?.run {
                    text = "${"00"}:${if (min < 10) "0$min" else min}:${if (sec < 10) "0$sec" else sec}"
                }
            }

            // When the time runs out, the page closes and the user is told that the payment has
            // timed out.
            override fun onFinish() {
                _mActivity.onBackPressedSupport()
                showToast("支付超时，请重新发起支付")
            }
        }
        countDownTimer?.start()
    }


    /**
     * Encodes qrContent as a 200×200 QR bitmap into ivQrCode. If encoding fails, the stack trace
     * is printed and the image is left unset.
     */
    private fun genCode() {
        try {
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.encodeBitmap(depositData?.qrContent, BarcodeFormat.QR_CODE, 200, 200)
            mView?.findViewById<ImageView>(R.id.ivQrCode)?.run {
                setImageBitmap(bitmap)
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after the storage permission has been granted. It reads the bitmap back from the QR
     * ImageView, so it depends on genCode having set one.
     */
    fun saveQrcodeToFile() {
        val ivQrCode = mView?.findViewById<ImageView>(R.id.ivQrCode)
        val bd = ivQrCode?.drawable as BitmapDrawable
        val bimap = bd.bitmap
        var mIsSuccess = true

        context?.apply {
            // Writes into the app-specific external Downloads folder and creates it if it does not
            // exist.
            val fileDir = File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.getAbsolutePath())
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            // The millisecond timestamp in the file name keeps repeated saves from overwriting
            // each other.
            val fileName = fileDir.resolve("fast_pay_${System.currentTimeMillis()}.jpg")
            var file: FileOutputStream? = null
            try {
                file = FileOutputStream(fileName)
                // JPEG at quality 100. Any failure while opening, writing or flushing marks the
                // save as failed, and the stream is closed in finally whatever the outcome.
                bimap.compress(Bitmap.CompressFormat.JPEG, 100, file)
                file.flush()
            } catch (e: Exception) {
                mIsSuccess = false
            } finally {
                file?.run {
                    try {
                        this.close()
                    } catch (e: IOException) {
                    }
                }

            }

            try {
                // Also registers the file in the system image gallery. An error here is only
                // printed and does not change the toast that follows.
                MediaStore.Images.Media.insertImage(contentResolver, fileName.absolutePath, "invite_friend_qrcode", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // The result toast reflects only whether the file was written, and it uses the
            // application context.
            if (mIsSuccess) {
                Toast.makeText(LibraryApplication.getLibraryApp(), "保存成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(LibraryApplication.getLibraryApp(), "保存失败", Toast.LENGTH_SHORT).show()
            }
        }

    }


    /**
     * Detects Alipay by asking whether any activity resolves the alipays scheme intent. It returns
     * false when the fragment has no context.
     */
    private fun checkAliInstall(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val it = Intent(Intent.ACTION_VIEW, uri)

        context?.apply {
            val componentName = it.resolveActivity(packageManager)
            return componentName != null
        }

        return false

    }

    /**
     * Detects WeChat by scanning the installed package list for its package name and returns true
     * on the first match.
     */
    private fun checkWxInstall(): Boolean {
        val packageInfos = _mActivity.packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)

        packageInfos.forEach {
            if (it.packageName.equals("com.tencent.mm")) {
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

}
