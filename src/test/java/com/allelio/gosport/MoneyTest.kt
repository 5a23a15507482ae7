package com.allelio.gosport

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Deposit, withdrawal, transfer and bank cards, through the app's screens against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp") // room for every row of these long forms
class MoneyTest {
    private val app = AppDriver()
    private lateinit var account: PlatformStub.Account

    @After
    fun tearDown() = app.stop()

    @get:org.junit.Rule
    val dumpOnFailure = object : org.junit.rules.TestWatcher() {
        override fun failed(e: Throwable?, d: org.junit.runner.Description?) { app.activity?.let { dump(it.window.decorView, "") } }
    }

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

    /** The toast the action leads to. */
    private fun toastOf(action: () -> Unit): String {
        val shown = ShadowToast.shownToastCount()
        action()
        app.waitUntil { ShadowToast.shownToastCount() > shown }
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

    /** The page of a deposit type (0 bank … 4 USDT by the stand-in's sort), opening the deposit screen from the mine tab first. */
    private fun depositPage(type: String, index: Int): View {
        if (app.fragment(WalletDepositFragment::class.java) == null) app.click(R.id.tvDeposit)
        app.waitUntil { app.texts().contains(type) }
        app.clickText(type)
        val deposit = app.fragment(WalletDepositFragment::class.java)!!
        app.waitUntil { deposit.childFragmentManager.findFragmentByTag("f$index")?.view != null }
        app.idle()
        return deposit.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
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
    fun depositOpensWhatEachReplyStyleAsksFor() {
        logIn()
        // Link: the payment page in the app
        var page = depositPage("支付宝", 1)
        app.clickText("支付宝H5")
        page.type(R.id.et_deposit_ebpay, "200")
        app.click(R.id.btn_deposit)
        app.waitUntil { app.fragment(BaseWebFragment::class.java) != null }
        val order = deposits.last()
        assertEquals(app.platform.url() + "pay/" + order.orderSn,
            app.fragment(BaseWebFragment::class.java)!!.requireArguments().getString(BaseWebFragment.ACTIVITY_URL))
        app.activity!!.onBackPressed()
        app.waitUntil { app.fragment(WalletDepositFragment::class.java) != null }
        // Link_Open: the payment page in the browser
        page = depositPage("微信支付", 2)
        page.type(R.id.et_deposit_ebpay, "300")
        app.click(R.id.btn_deposit)
        val browse = app.started()
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals(app.platform.url() + "pay/" + deposits.last().orderSn, browse.dataString)
        // MSG: the stand-in's message
        page = depositPage("云闪付", 3)
        page.type(R.id.et_deposit_ebpay, "400")
        val message = toastOf { app.click(R.id.btn_deposit) }
        assertEquals("订单${deposits.last().orderSn}已提交，请联系客服完成400.00元存款", message)
        assertEquals(listOf(200.0, 300.0, 400.0), deposits.map { it.amount })
    }

    @Test
    fun usdtDepositShowsTheAddressToPayAndIHavePaidMarksTheOrder() {
        logIn()
        val wallet = WalletRoutes.of(app.platform)
        val paidFrom = "TXa1b2c3d4e5f6g7h8i9jAkBmCnDpEqFrG"
        wallet.addAddress(account, "TRC20", paidFrom, true)
        val page = depositPage("USDT", 4)
        tap(page.findViewById(R.id.etOtherMoney))
        app.click(R.id.itemSeven)
        app.click(R.id.itemDoubleZero)
        app.click(R.id.tvSure)
        // the address history the stand-in holds fills the address
        page.findViewById<View>(R.id.etAddress).requestFocus()
        app.idle()
        tap(row("TXa1b2c3......pEqFrG"))
        assertEquals(paidFrom, page.findViewById<EditText>(R.id.etAddress).text.toString())
        app.click(R.id.btn_deposit)
        app.waitUntil { app.texts().contains("我已支付") }
        assertEquals("USDT-TRC20", app.view<TextView>(R.id.tvUsdtType).text.toString())
        assertEquals("97.22 USDT", app.view<TextView>(R.id.tvPayValue).text.toString())
        assertEquals("¥700", app.view<TextView>(R.id.tvUsdtMoney).text.toString())
        assertEquals("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", app.view<TextView>(R.id.tvUsdtAddress).text.toString())
        assertEquals(listOf(700.0 to "pending"), deposits.map { it.amount to it.status })

        app.click(R.id.tvPayed)
        app.waitUntil { app.texts().contains("关闭") }
        assertEquals("paid", deposits.single().status)
        assertEquals(deposits.single().orderSn, app.view<TextView>(R.id.tvOrderAmount).text.toString())
    }

    @Test
    fun qrPayShowsTheCodeOfTheOrderCountsDownAndSavesIt() {
        logIn()
        shadowOf(app.activity!!.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = depositPage("支付宝", 1)
        tap(row("200"))
        app.click(R.id.btn_deposit)
        app.waitUntil { app.fragment(FastWxAliPayFragment::class.java) != null }
        assertEquals(app.platform.url() + "pay/" + deposits.single().orderSn, decodeQr(app.view(R.id.ivQrCode)))
        assertEquals("200.0", app.view<TextView>(R.id.tv_amount).text.toString())
        assertTrue(app.view<TextView>(R.id.tv_pay_time).text.startsWith("00:04:"))

        assertEquals("保存成功", toastOf { app.clickText("保存二维码") })
        val saved = app.activity!!.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!
        assertTrue(saved.single().name.startsWith("fast_pay_") && saved.single().length() > 0)
    }

}
