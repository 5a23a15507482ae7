/*
 * Shows a payment page for a deposit record passed in the fragment arguments. The page either
 * opens an external payment link in the Alipay app, renders a QR code from the record's qrcode
 * text, or both. initView picks the mode from which fields are present, wires the single action
 * button, styles two tip texts, and starts a five-minute countdown that closes the page when it
 * runs out. Tapping the support phrase in a tip calls the presenter, whose result, observed in
 * initData, opens a web fragment and clears the loading indicator. onDestroy cancels the timer so
 * no tick or back navigation runs after the fragment is gone.
 */
package com.allelio.gosport.ui.mine

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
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
import android.text.TextUtils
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
import com.allelio.gosport.bean.BankToBankNewBean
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

class SecondAliPayFragment : BaseFragment<PayServerPresenter>() {
    /**
     * Held so onDestroy can cancel the running timer; set once by showCountDownTimer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Chooses what the action button does: true saves the QR image, false opens payUrl. It only
     * becomes true when qrcode is present and payUrl is empty.
     */
    private var isQrCode = false
    override fun initPresenter() {
        mPresenter = PayServerPresenter()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun initView() {
        mView?.findViewById<TextView>(R.id.tv_amount)?.text = payAmount



        // A non-empty payUrl puts the page in link mode: the Alipay icon shows and the QR views
        // are hidden.
        if (!depositData?.payUrl.isNullOrEmpty()) {
            isQrCode = false
            mView?.findViewById<ImageView>(R.id.iv_pay_type)?.visibility = View.VISIBLE
            mView?.findViewById<ImageView>(R.id.iv_pay_type)
                ?.setImageResource(R.mipmap.icon_charge_alipay)
            mView?.findViewById<ImageView>(R.id.ivRecommendBg)?.visibility = View.INVISIBLE
            mView?.findViewById<ImageView>(R.id.ivQrCode)?.visibility = View.INVISIBLE
            mView?.findViewById<TextView>(R.id.tvSaveQr)?.text = "点击前往支付宝支付"

        }
        // This block runs after the link block, so when both fields are set the QR views become
        // visible again and the code is rendered. In that case isQrCode stays false and the button
        // keeps opening the link.
        if (!depositData?.qrcode.isNullOrEmpty()) {
            mView?.findViewById<ImageView>(R.id.iv_pay_type)?.visibility = View.INVISIBLE
            mView?.findViewById<ImageView>(R.id.ivRecommendBg)?.visibility = View.VISIBLE
            mView?.findViewById<ImageView>(R.id.ivQrCode)?.visibility = View.VISIBLE
            genCode()
            if (TextUtils.isEmpty(depositData?.payUrl)){
                isQrCode =  true
                mView?.findViewById<TextView>(R.id.tvSaveQr)?.text = "保存二维码"
            }
        }

        // With neither field set there is nothing to pay with, so the page closes at once;
        // initView still carries on afterwards to wire the views.
        if (TextUtils.isEmpty(depositData?.payUrl) && TextUtils.isEmpty(depositData?.qrcode)){
            showToast("暂时无法支付，请稍后重试")
            _mActivity.onBackPressedSupport()
        }

        // In QR mode, saving waits until PermissionUtils has the storage permission granted.
        mView?.findViewById<TextView>(R.id.tvSaveQr)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(view: View?) {
                if (isQrCode){
                    PermissionUtils.singlePermissionRequest(context as SupportActivity,
                        this@SecondAliPayFragment::saveQrcodeToFile,
                        null, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    // checkAliInstall only tests whether any activity resolves the Alipay scheme;
                    // without that check, startActivity in goOutWeb could have no target.
                    if (checkAliInstall()) {
                        depositData?.payUrl?.let {
                            LogUtil.e("link", it)
                            goOutWeb(it)
                        }
                    } else {
                        showToast(resources.getString(R.string.string_install_alipay_notify))
                    }
                }
            }
        })

        // Only a match after position 0 gets the link; a match at the very start, or no match
        // (-1), leaves the text plain. The span covers the four characters of the matched phrase.
        var index = mView?.findViewById<TextView>(R.id.tv_tip_connect)?.text?.indexOf("在线客服")
        if ((index ?: 0) > 0) {
            var text =
                SpannableString(mView?.findViewById<TextView>(R.id.tv_tip_connect)?.text)

            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The loading indicator is hidden again in the observer registered in
                    // initData, on both success and error.
                    showLoading()
                    mPresenter.onlineCustomSupportLink()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResUtil.getColor(R.color.color_286AEF)
                    ds.isUnderlineText = true
                }
            }, index ?: 0, (index ?: 0) + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mView?.findViewById<TextView>(R.id.tv_tip_connect)?.text = text
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            mView?.findViewById<TextView>(R.id.tv_tip_connect)?.movementMethod =
                LinkMovementMethod.getInstance()
        }

        // Colors the five characters of the matched phrase; the index falls back to 0 only when
        // the view or its text is null.
        index = mView?.findViewById<TextView>(R.id.tv_tip_change)?.text?.indexOf("不定期更换")
        var text =
            SpannableString(mView?.findViewById<TextView>(R.id.tv_tip_change)?.text)

        text.setSpan(
            ForegroundColorSpan(ResUtil.getColor(R.color.color_FF6600)),
            index ?: 0,
            (index ?: 0) + 5,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mView?.findViewById<TextView>(R.id.tv_tip_change)?.text = text

        showCountDownTimer()
    }


    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it. startActivity is not guarded
     * here, so callers check first, as the button does with checkAliInstall.
     */
    fun goOutWeb(url: String){
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val url = Uri.parse(url)
        intent.data = url
        startActivity(intent)
    }

    override fun initData() {
        super.initData()
        (mPresenter as PayServerPresenter).customSupportLinkStateData.observe(this,
            object : BaseCallBack<SimpleResultBean>() {
                override fun onSuccess(result: SimpleResultBean?) {
                    hideLoading()
                    result?.let {
                        start(BaseWebFragment.newInstance(it.resultMessage))
                    }
                }

                override fun onError(e: Throwable?) {
                    hideLoading()
                    showToast(e?.message)
                }

            })
    }

    private fun showCountDownTimer() {
        // Runs for 300,000 ms, ticking every 1,000 ms.
        countDownTimer = object : CountDownTimer(5 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 125,000 ms left gives 125 s, minute 2 and second 5, shown as
                // "00:02:05". The hour part is fixed at "00" because the timer never exceeds five
                // minutes.
                var secondsTime = millisUntilFinished / 1000
                var minute = secondsTime / 60 % 60
                var second = secondsTime % 60

                mView?.findViewById<TextView>(R.id.tv_pay_time)?.text =
                    "00:" + (if (minute < 10) "0$minute" else minute.toString()) + ":" + (if (second < 10) "0$second" else second.toString())
            }

            override fun onFinish() {
                // On timeout the page is left and the user is told to start the payment again.
                _mActivity.onBackPressedSupport()
                showToast("支付超时，请重新发起支付")
            }

        }.apply { start() }
    }

    /**
     * Encodes the qrcode text as a 200 by 200 pixel QR bitmap; an encoding failure is only logged
     * and leaves the image view empty.
     */
    private fun genCode() {
        val encoder = BarcodeEncoder()
        try {
            val bitmap = encoder.encodeBitmap(
                depositData?.qrcode,
                BarcodeFormat.QR_CODE, 200, 200
            )
            mView?.findViewById<ImageView>(R.id.ivQrCode)?.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the QR image shown on screen as a JPEG into the app's external Downloads directory,
     * then also asks MediaStore to add it to the gallery.
     */
    fun saveQrcodeToFile() {

        val bitmap = (mView?.findViewById<ImageView>(R.id.ivQrCode)
            ?.drawable as BitmapDrawable).bitmap
        // 首先保存图片
        var outStream: FileOutputStream? = null
        // Tracks only the file write; a failed gallery insert is logged but success is still
        // reported.
        var rs = true
        context?.let {
            val appDir = File(
                requireActivity().getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS
                )?.absolutePath
            )
            if (!appDir.exists()) {
                appDir.mkdirs()
            }
            // The current time in milliseconds in the name keeps repeated saves from overwriting
            // each other.
            val file = File(appDir, "fast_pay_${System.currentTimeMillis()}.jpg")
            try {
                outStream = FileOutputStream(file)
                // 下面参数中的 100 就是图片质量，100 就是最好，只是会影响图片的大小
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                outStream?.flush()
            } catch (e: Exception) {
                rs = false
            } finally {
                try {
                    // Closing in finally releases the stream even when compress or flush throws.
                    outStream?.close()
                } catch (e: IOException) {
                    // ignore
                }
            }
            // 其次把文件插入到系统图库
            try {
                MediaStore.Images.Media.insertImage(
                    it.contentResolver,
                    file.absolutePath, "invite_friend_qrcode", null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (rs) {
                // Uses the application context, so the toast does not depend on this fragment.
                Toast.makeText(LibraryApplication.getLibraryApp(), "保存成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(LibraryApplication.getLibraryApp(), "保存失败", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun checkAliInstall(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // No context means the fragment is detached, which counts as not installed.
        val packageManager = context?.packageManager ?: return false
        val componentName = intent.resolveActivity(packageManager)
        return componentName != null
    }

    private fun checkWxInstall(): Boolean {
        var pkgInfo: PackageInfo? = null
        var pkgList: List<PackageInfo> = _mActivity.packageManager.getInstalledPackages(
            PackageManager.MATCH_UNINSTALLED_PACKAGES
        )
        for (p in pkgList) {
            if (p.packageName.equals("com.tencent.mm")) {
                pkgInfo = p
            }
        }
        return pkgInfo != null
    }

    /**
     * Read lazily from the arguments under EXTRA_SECOND_PAY. It is null if missing or of another
     * type, and initView then treats both fields as empty and closes the page.
     */
    private val depositData: BankToBankNewBean.DataBean? by lazy {
        arguments?.getSerializable(EXTRA_SECOND_PAY) as? BankToBankNewBean.DataBean
    }

    /**
     * Shown as-is in tv_amount; null leaves that view empty.
     */
    private val payAmount: String? by lazy {
        arguments?.getString(EXTRA_AMOUNT_PAY)
    }

    companion object {
        const val EXTRA_SECOND_PAY = "EXTRA_SECOND_PAY"
        const val EXTRA_AMOUNT_PAY = "EXTRA_AMOUNT_PAY"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wx_ali_fast_pay
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

}
