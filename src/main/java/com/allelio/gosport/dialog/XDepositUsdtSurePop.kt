/*
 * Shows a centered confirmation popup for a USDT deposit order, filling its text fields from the
 * deposit result and rate beans passed to the constructor. onCreate binds the amounts, transfer
 * address and order number, wires the close and copy actions, and calls genCode to put a QR image
 * into ivQrCode. A tap on tvPayed is forwarded to the listener set through
 * setOnPayedClickListener. setPayed switches the layout to its waiting state by toggling view
 * visibility. Both genCode and setPayed look up views from the inflated layout, so they depend on
 * the layout being in place.
 */
package com.allelio.gosport.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.bean.UsdtDepositResBean
import com.allelio.gosport.bean.UsdtRateBean
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.StringUtils

class XDepositUsdtSurePop(
    context: Context,
    private var usdtDepositResBean: UsdtDepositResBean.DataBean?,
    private var usdtRateBean: UsdtRateBean.DataBean?
) : CenterPopupView(context) {
    interface OnPayedClickListener {
        fun payedClick()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_deposit_usdt_sure
    }


    /**
     * Set by setOnPayedClickListener and read only when tvPayed is tapped; while it is null that
     * tap does nothing.
     */
    private var mListener: OnPayedClickListener? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Each value comes through a safe call, so a null bean or field is rendered as the literal
        // text null inside these strings, e.g. USDT-null.
        findViewById<TextView>(R.id.tvUsdtType).text = "USDT-${usdtRateBean?.usdtType}"
        findViewById<TextView>(R.id.tvPayValue).text =
            "${usdtDepositResBean?.payAmount.toString()} USDT"
        findViewById<TextView>(R.id.tvUsdtMoney).text = "¥${usdtDepositResBean?.orderAmount}"
        findViewById<TextView>(R.id.tvUsdtAddress).text = usdtDepositResBean?.transferInAddress
        findViewById<TextView>(R.id.tvOrderAmount).text = usdtDepositResBean?.orderSn

        // Only reports the tap; the popup stays open, and any change of state is left to the
        // listener, such as calling setPayed.
        findViewById<TextView>(R.id.tvPayed).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mListener?.payedClick()
            }
        })
        findViewById<TextView>(R.id.tvClose).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })

        genCode()
        usdtDepositResBean?.transferInAddress
        // The address text and the tvCopy icon both copy the text currently shown in tvUsdtAddress
        // rather than reading the bean again.
        findViewById<TextView>(R.id.tvUsdtAddress).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                StringUtils.copy(context, findViewById<TextView>(R.id.tvUsdtAddress))
            }
        })
        findViewById<ImageView>(R.id.tvCopy).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                StringUtils.copy(context, findViewById<TextView>(R.id.tvUsdtAddress))
            }
        })

        findViewById<TextView>(R.id.tvUsdtAddress).post {
        }
    }


    /**
     * 显示订单的二维码图片（imageBase 为 base64 数据）
     */
    fun genCode() {
        val bas64Code: String? = usdtDepositResBean?.imageBase
        // A null or empty imageBase leaves ivQrCode as the layout defines it; neither the decode
        // nor the fallback runs.
        if (!TextUtils.isEmpty(bas64Code)) {
            // Only the segment after the first comma is decoded, e.g. "data:image/png;base64,AAAA"
            // gives "AAAA"; any later segments are dropped.
            val bytes = bas64Code!!.split(",")
            val baseBytes = Base64.decode(bytes[1], Base64.DEFAULT)
            // decodeByteArray returns null when the bytes are not a supported image, which is the
            // case the fallback below checks.
            val qrBitmap = BitmapFactory.decodeByteArray(baseBytes, 0, baseBytes.size)
            findViewById<ImageView>(R.id.ivQrCode)?.setImageBitmap(qrBitmap)


            // Encodes the full imageBase string as a 200×200 pixel QR code, shown only when the
            // bitmap above could not be decoded.
            val barcodeEncoder = BarcodeEncoder()
            try {
                val bitmap: Bitmap = barcodeEncoder.encodeBitmap(
                    usdtDepositResBean?.imageBase,
                    BarcodeFormat.QR_CODE,
                    200,
                    200
                )
                if (qrBitmap == null) findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(bitmap)
            } catch (e: WriterException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Moves the popup to its after-payment state: the address block, pay button and tip are
     * hidden, while the order amount row, waiting image and close button are shown. clQrCode uses
     * INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    fun setPayed() {
        findViewById<ConstraintLayout>(R.id.llAddress).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llOrderAmount).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.clQrCode).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ivQrCodeWait).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvPayed).visibility = View.GONE
        findViewById<TextView>(R.id.tvClose).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvUsdtTip).visibility = View.GONE
    }


    fun setOnPayedClickListener(listener: OnPayedClickListener) {
        mListener = listener
    }

}
