/*
 * Centred popup for sharing an invite link. It shows the first link from the InviteUrlBean,
 * renders it as a 200×200 QR code, copies the link text on request and saves the QR image after a
 * storage-permission request. genCode must run before saveQrcodeToFile, because saving reads the
 * bitmap back from the image view instead of encoding it again. The saved JPEG goes to the app's
 * external Downloads folder and is also inserted into the media store. A toast then reports
 * whether the file write worked.
 */
package com.allelio.gosport.dialog

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.bean.recommend.InviteUrlBean
import com.allelio.gosport.util.PermissionUtils
import com.allelio.library.base.LibraryApplication
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportActivity
import com.allelio.library.utils.StringUtils
import kotlinx.android.synthetic.main.xpop_recommend_qrcode.view.*
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class XRecommendQrCodePopup : CenterPopupView {

    val inviteUrl:InviteUrlBean?

    constructor(context: Context, inviteUrl:InviteUrlBean?) : super(context) {
        this.inviteUrl=inviteUrl
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_recommend_qrcode
    }

    override fun onCreate() {
        super.onCreate()

        // Only the first entry of data is shown; a null bean or null data leaves the text null.
        tvShareUrl.text = inviteUrl?.data?.get(0)?.link

        tvCopyUrl.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Copies from the TextView set above, so whatever link is displayed is what gets
                // copied.
                StringUtils.copy(context, tvShareUrl)
            }

        })

        tvSaveQr.setOnClickListener(object :XSingleClickListener(){
            override fun onSingleClick(v: View) {
                // The popup's context is cast to SupportActivity for the request; saving happens
                // in the lambda handed over together with WRITE_EXTERNAL_STORAGE.
                PermissionUtils.singlePermissionRequest(context as SupportActivity
                    ,{ saveQrcodeToFile()},null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        })

        ivClose.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                dismiss()
            }

        })

        // Runs during onCreate, so the QR image is already in place before the save button can be
        // used.
        genCode()


    }

    fun genCode(){

        val barcodeEncoder: BarcodeEncoder = BarcodeEncoder()
        try {
            // Encodes the same link shown in tvShareUrl at 200 by 200 pixels; a WriterException is
            // only logged, which leaves the image view empty.
            val bitmap: Bitmap = barcodeEncoder.encodeBitmap(inviteUrl?.data?.get(0)?.link, BarcodeFormat.QR_CODE, 200, 200)
            ivQrCode.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

    }


    fun saveQrcodeToFile() {
        // Reads the bitmap back from the view, so it relies on genCode having set a
        // BitmapDrawable; without one (no link to encode) the write fails and says so.
        val bit = (ivQrCode.getDrawable() as? BitmapDrawable)?.getBitmap()
        var isSuccess = true
        if (context != null) {
            // Uses the app's own external Downloads directory and creates it if it is missing.
            val downLoadsFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath)
            if (!downLoadsFile.exists()) {
                downLoadsFile.mkdirs()
            }
            // The millisecond timestamp makes each save a new file, for example
            // invite_friend_123456.jpg.
            val targetFile = File(downLoadsFile, "invite_friend_" + System.currentTimeMillis() + ".jpg")
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(targetFile)
                // A quality of 100 is the highest JPEG quality; any exception in this block,
                // including one from a null bitmap, marks the save as failed.
                bit!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            } catch (e: Exception) {
                isSuccess = false
            } finally {
                // Errors while closing are swallowed, so they do not change isSuccess.
                try {
                    fos?.close()
                } catch (e: IOException) {
                }
            }
            try {
                // Runs whether or not the file write succeeded; a failure here is only logged and
                // does not change the toast.
                MediaStore.Images.Media.insertImage(context.contentResolver, targetFile.absolutePath, "invite_friend_qrcode", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The toast reflects only the file write: the first message on success, the second on
            // failure, both shown through the library application context.
            if (isSuccess) {
                Toast.makeText(LibraryApplication.getLibraryApp(), "保存成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(LibraryApplication.getLibraryApp(), "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
    }


}
