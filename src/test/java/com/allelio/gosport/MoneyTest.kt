package com.allelio.gosport

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.stub.PlatformStub
import com.allelio.gosport.stub.WalletRoutes
import com.allelio.gosport.ui.mine.FastWxAliPayFragment
import com.allelio.gosport.ui.mine.WalletDepositFragment
import com.allelio.gosport.ui.wallet.DepositPayNewFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deposit, withdrawal, transfer and bank cards, through the app's screens against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoneyTest {
    private val app = AppDriver()
    private lateinit var account: PlatformStub.Account

    @After
    fun tearDown() = app.stop()

    private fun dump(v: View, ind: String) {
        val name = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "?" }
        println("DUMP $ind${v.javaClass.simpleName} $name vis=${v.visibility} ${v.width}x${v.height} ${(v as? TextView)?.text ?: ""}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ")
    }

    private fun logIn(balance: Double = 0.0, trueName: String = "") {
        account = app.platform.addAccount("player01", "123456")
        account.balance = balance
        account.trueName = trueName
        app.logIn()
        app.tab(4)
    }

    private fun toast(previous: String? = app.lastToast()): String {
        app.waitUntil { app.lastToast() != previous }
        return app.lastToast()!!
    }

    /** The row of a list that shows this text. */
    private fun row(text: String): View {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var row = find(app.activity!!.window.decorView) ?: error("no row $text")
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Opens the deposit screen from the mine tab and the page of a deposit type (0 bank … 4 USDT by the stand-in's sort). */
    private fun depositPage(type: String, index: Int): View {
        app.click(R.id.tvDeposit)
        app.waitUntil { app.texts().contains(type) }
        app.clickText(type)
        val deposit = app.fragment(WalletDepositFragment::class.java)!!
        app.waitUntil { deposit.childFragmentManager.findFragmentByTag("f$index")?.view != null }
        app.idle()
        return deposit.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private val deposits get() = account.records.filter { it.kind == "deposit" }

    private fun decodeQr(view: ImageView): String {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun bankTransferDepositShowsTheAccountToPayAndConfirmingMarksTheOrderPaid() {
        logIn()
        val page = depositPage("网银转账", 0)
        page.type(R.id.et_deposit_ebpay, "500")
        page.type(R.id.ed_ebpay_owner_name, "张三")
        app.click(R.id.layout_select_bank_card)
        row("招商银行").findViewById<View>(R.id.root_view).performClick()
        app.click(R.id.sel_item_deposit_type)
        app.clickText("ATM转账")
        app.click(R.id.btn_deposit)
        app.waitUntil { app.fragment(DepositPayNewFragment::class.java) != null }
        assertEquals(listOf("500.00", "中国工商银行", "王五", "6222020200112233445"),
            listOf(R.id.tvPrice, R.id.tvBankNameValue, R.id.tvPayeeNameValue, R.id.tvBankNumberValue).map { app.view<TextView>(it).text.toString() })
        assertEquals(listOf(500.0 to "pending"), deposits.map { it.amount to it.status })

        app.click(R.id.btnDepositSuccess)
        app.click(R.id.tvConfirm)
        app.waitUntil { app.fragment(DepositPayNewFragment::class.java) == null }
        assertEquals("paid", deposits.single().status)
        assertEquals(0.0, account.balance, 0.0)
    }

    @Test
    fun explore() {
        try {
            logIn()
            val page = depositPage("支付宝", 1)
            page.type(R.id.et_deposit_ebpay, "200")
            app.click(R.id.btn_deposit)
            app.waitUntil { app.fragment(FastWxAliPayFragment::class.java) != null }
            app.idle()
            println("TEXTS " + app.texts())
            println("QR " + decodeQr(app.view(R.id.ivQrCode)))
        } catch (e: Throwable) {
            println(e.stackTraceToString())
            dump(app.activity!!.window.decorView, "")
            throw e
        }
    }
}
