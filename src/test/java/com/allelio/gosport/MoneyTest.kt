/*
 * Drives the app's money screens end to end under Robolectric against the platform held by
 * AppDriver: deposits of each reply style, USDT and QR pay, withdrawals to a card or a USDT
 * address, transfers between the centre wallet and a venue, and adding bank cards. Each test first
 * calls logIn, which creates the account and lands on tab 4, where the tvDeposit, tvWithdrawal,
 * tvTransfer and itemBankCard entries are clicked. Tests act through AppDriver clicks and typing,
 * wait on screen text or fragments, and then check both the UI and the platform's account records.
 * Helpers find list rows by their text, capture toasts and read QR bitmaps.
 */
package com.allelio.gosport

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.stub.PlatformStub
import com.allelio.gosport.stub.WalletRoutes
import com.allelio.gosport.ui.mine.AddBankCardFragment
import com.allelio.gosport.ui.mine.FastWxAliPayFragment
import com.allelio.gosport.ui.mine.RealNameFragment
import com.allelio.gosport.ui.mine.WalletDepositFragment
import com.allelio.gosport.ui.wallet.AddUsdtAddressFragment
import com.allelio.gosport.ui.wallet.DepositPayNewFragment
import com.allelio.gosport.ui.wallet.GameTransferFragment
import com.allelio.gosport.ui.wallet.WithdrawalNewFragment
import com.allelio.gosport.view.AddBankCardItemView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Deposit, withdrawal, transfer and bank cards, through the app's screens against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp") // room for every row of these long forms
class MoneyTest {
    /**
     * Owns the running activity and the platform; every test reads and changes server-side state
     * through app.platform.
     */
    private val app = AppDriver()
    /**
     * Set only by logIn, so any test or helper that reads account must have logged in first.
     */
    private lateinit var account: PlatformStub.Account

    @After
    fun tearDown() = app.stop()

    /**
     * The balance and real name are written onto the account before logging in, so the app's first
     * fetch after login already sees them.
     */
    private fun logIn(balance: Double = 0.0, trueName: String = "") {
        account = app.platform.addAccount("player01", "123456")
        account.balance = balance
        account.trueName = trueName
        app.noticeSeenToday()
        app.logIn()
        // Tab 4 is where the money entries that the tests click next are found.
        app.tab(4)
    }

    /** The toast the action leads to. */
    private fun toastOf(action: () -> Unit): String {
        // Counting toasts before the action means an older toast with the same text cannot satisfy
        // the wait.
        val shown = ShadowToast.shownToastCount()
        action()
        app.waitUntil { ShadowToast.shownToastCount() > shown }
        return app.lastToast()!!
    }

    /** The row of a list that shows this text. */
    private fun row(text: String): View {
        // Depth-first search that skips invisible subtrees and returns the first TextView whose
        // text equals the given text exactly, so hidden copies of the same words elsewhere are
        // never matched.
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Searches the whole window from the decor view, dialogs added to the activity's window
        // included.
        var row = find(app.activity!!.window.decorView) ?: error("no row $text")
        // Climbs from the matched text to the child the RecyclerView holds, which is the item
        // view; the text must sit inside a RecyclerView item, since climbing past the root casts a
        // non-View parent.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** The page of a deposit type (0 bank … 4 USDT by the stand-in's sort), opening the deposit screen from the mine tab first. */
    private fun depositPage(type: String, index: Int): View {
        // The deposit screen is opened only when it is not already shown, so later calls in the
        // same test just switch type.
        if (app.fragment(WalletDepositFragment::class.java) == null) app.click(R.id.tvDeposit)
        app.waitUntil { app.texts().contains(type) }
        app.clickText(type)
        val deposit = app.fragment(WalletDepositFragment::class.java)!!
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, so this waits
        // until the page at index has a view.
        app.waitUntil { deposit.childFragmentManager.findFragmentByTag("f$index")?.view != null }
        // Idles once more so the page's own startup work finishes before the caller types into it.
        app.idle()
        return deposit.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    /**
     * Looks the id up inside the given page, so typing lands in that page's field and not in a
     * same-id view elsewhere.
     */
    private fun View.type(id: Int, text: String) = app.type(findViewById<EditText>(id), text)

    /**
     * A getter, so each read filters the account's current records and sees orders placed after
     * earlier reads.
     */
    private val deposits get() = account.records.filter { it.kind == "deposit" }

    private fun decodeQr(view: ImageView): String {
        // The QR image must be set as a BitmapDrawable, or the cast fails.
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the pixels as ARGB ints, the form RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // ZXing throws if it finds no code, so a blank or broken image fails the test here and not
        // in an assertion.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun bankTransferDepositShowsTheAccountToPayAndConfirmingMarksTheOrderPaid() {
        logIn()
        val page = depositPage("网银转账", 0)
        page.type(R.id.et_deposit_ebpay, "500")
        page.type(R.id.ed_ebpay_owner_name, "张三")
        // Bank, deposit type and discount are each picked from a list that opens on click; the
        // rows are tapped through their root_view child.
        app.click(R.id.layout_select_bank_card)
        app.tap { row("招商银行").findViewById(R.id.root_view) }
        app.click(R.id.sel_item_deposit_type)
        app.clickText("ATM转账")
        app.click(R.id.ebpay_discount)
        app.tap { row("首存送20%").findViewById(R.id.root_view) }
        app.click(R.id.btn_deposit)
        app.waitUntil { app.fragment(DepositPayNewFragment::class.java) != null }
        // The payee shown is the platform's receiving account, not the bank the player picked.
        assertEquals(listOf("500.00", "中国工商银行", "王五", "6222020200112233445"),
            listOf(R.id.tvPrice, R.id.tvBankNameValue, R.id.tvPayeeNameValue, R.id.tvBankNumberValue).map { app.view<TextView>(it).text.toString() })
        // Submitting creates exactly one pending deposit of 500.
        assertEquals(listOf(500.0 to "pending"), deposits.map { it.amount to it.status })
        // The chosen discount is stored on the wallet under the order's number.
        assertEquals(101, WalletRoutes.of(app.platform).wallet(account).promotions[deposits.single().orderSn])
        app.click(R.id.tvBankNumberCopy)
        // The copy button puts the full card number on the clipboard unchanged.
        assertEquals("6222020200112233445", app.activity!!.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        app.click(R.id.btnDepositSuccess)
        app.click(R.id.tvConfirm)
        app.waitUntil { app.fragment(DepositPayNewFragment::class.java) == null }
        // Confirming payment only marks the order paid; the balance stays 0, so no money is
        // credited by this step.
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
        // The Link style opens the payment URL inside the app, built as the platform URL plus
        // "pay/" plus the order number.
        app.waitUntil { app.fragment(BaseWebFragment::class.java) != null }
        val order = deposits.last()
        assertEquals(app.platform.url() + "pay/" + order.orderSn,
            app.fragment(BaseWebFragment::class.java)!!.requireArguments().getString(BaseWebFragment.ACTIVITY_URL))
        app.activity!!.onBackPressed()
        app.waitUntil { app.fragment(WalletDepositFragment::class.java) != null }
        // a type left before its channels came: their late reply stays off the type chosen since
        val channels = app.platform.route("POST v1/Do/GetPayment")
        val held = mapOf("UNIONPAY" to CountDownLatch(1), "WECHAT" to CountDownLatch(1))
        // Each request for a held channel code blocks on its latch for up to ten seconds, then
        // answers through the original handler; other codes answer at once.
        app.platform.route("POST v1/Do/GetPayment") { held[it.param("channel_code")]?.await(10, TimeUnit.SECONDS); channels.apply(it) }
        app.clickText("云闪付")
        app.clickText("微信支付")
        // UNIONPAY's reply is released first, after WECHAT has already been chosen, so it arrives
        // late.
        held.getValue("UNIONPAY").countDown()
        app.idle()
        // The late reply must not fill the channel list of the type now shown.
        assertFalse(AppDriver.texts(app.view(R.id.recycler_pay_channel)).contains("云闪付转账"))
        held.getValue("WECHAT").countDown()
        // Only the reply for the chosen type fills the list.
        app.waitUntil { AppDriver.texts(app.view(R.id.recycler_pay_channel)).contains("微信跳转") }
        // Restores the original handler so the later deposits answer at once.
        app.platform.route("POST v1/Do/GetPayment", channels)
        // Link_Open: the payment page in the browser
        page = depositPage("微信支付", 2)
        page.type(R.id.et_deposit_ebpay, "300")
        app.click(R.id.btn_deposit)
        // Link_Open starts an ACTION_VIEW intent with the same URL form for the browser rather
        // than opening a screen in the app.
        val browse = app.started()
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals(app.platform.url() + "pay/" + deposits.last().orderSn, browse.dataString)
        // MSG: the stand-in's message
        page = depositPage("云闪付", 3)
        page.type(R.id.et_deposit_ebpay, "400")
        val message = toastOf { app.click(R.id.btn_deposit) }
        // The MSG style shows the platform's message as a toast, naming the order and the amount
        // with two decimals.
        assertEquals("订单${deposits.last().orderSn}已提交，请联系客服完成400.00元存款", message)
        // Every style creates its order before replying, so all three deposits exist, in the order
        // placed.
        assertEquals(listOf(200.0, 300.0, 400.0), deposits.map { it.amount })
    }

    @Test
    fun usdtDepositShowsTheAddressToPayAndIHavePaidMarksTheOrder() {
        logIn()
        val wallet = WalletRoutes.of(app.platform)
        val paidFrom = "TXa1b2c3d4e5f6g7h8i9jAkBmCnDpEqFrG"
        wallet.addAddress(account, "TRC20", paidFrom, true)
        val page = depositPage("USDT", 4)
        // Tapping the amount field opens a keypad; seven then double zero gives 700, and tvSure
        // confirms it.
        app.tap { page.findViewById(R.id.etOtherMoney) }
        app.click(R.id.itemSeven)
        app.click(R.id.itemDoubleZero)
        app.click(R.id.tvSure)
        // the address history the stand-in holds fills the address
        page.findViewById<View>(R.id.etAddress).requestFocus()
        app.idle()
        // Saved addresses show the first 8 and last 6 characters: "TXa1b2c3" and "pEqFrG" around
        // dots.
        app.tap { row("TXa1b2c3......pEqFrG") }
        assertEquals(paidFrom, page.findViewById<EditText>(R.id.etAddress).text.toString())
        app.click(R.id.btn_deposit)
        app.waitUntil { app.texts().contains("我已支付") }
        assertEquals("USDT-TRC20", app.view<TextView>(R.id.tvUsdtType).text.toString())
        // 700 yuan shows as 97.22 USDT, which is about 7.20 yuan per USDT.
        assertEquals("97.22 USDT", app.view<TextView>(R.id.tvPayValue).text.toString())
        assertEquals("¥700", app.view<TextView>(R.id.tvUsdtMoney).text.toString())
        // The address to pay is the platform's receiving address, not the address paid from.
        assertEquals("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", app.view<TextView>(R.id.tvUsdtAddress).text.toString())
        assertEquals(listOf(700.0 to "pending"), deposits.map { it.amount to it.status })

        app.click(R.id.tvPayed)
        app.waitUntil { app.texts().contains("关闭") }
        assertEquals("paid", deposits.single().status)
        // The result page shows the order number in the tvOrderAmount view.
        assertEquals(deposits.single().orderSn, app.view<TextView>(R.id.tvOrderAmount).text.toString())
    }

    @Test
    fun qrPayShowsTheCodeOfTheOrderCountsDownAndSavesIt() {
        logIn()
        // Storage permission is granted up front so saving the QR code can write its file.
        shadowOf(app.activity!!.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = depositPage("支付宝", 1)
        // Tapping the quick-amount row "200" fills the amount without typing.
        app.tap { row("200") }
        app.click(R.id.btn_deposit)
        app.waitUntil { app.fragment(FastWxAliPayFragment::class.java) != null }
        // The QR code encodes the same pay URL that the Link style opens.
        assertEquals(app.platform.url() + "pay/" + deposits.single().orderSn, decodeQr(app.view(R.id.ivQrCode)))
        // The amount is shown as Double text, "200.0", not with two decimals.
        assertEquals("200.0", app.view<TextView>(R.id.tv_amount).text.toString())
        // The countdown starts below five minutes, so it reads 00:04: once the screen is shown.
        assertTrue(app.view<TextView>(R.id.tv_pay_time).text.startsWith("00:04:"))

        assertEquals("保存成功", toastOf { app.clickText("保存二维码") })
        val saved = app.activity!!.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!
        // The code is saved to the app's external Downloads folder as one non-empty file named
        // with the fast_pay_ prefix.
        assertTrue(saved.single().name.startsWith("fast_pay_") && saved.single().length() > 0)

        // five minutes on, the order has timed out
        val timedOut = toastOf { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5)) }
        assertEquals("支付超时，请重新发起支付", timedOut)
        app.waitUntil { app.fragment(FastWxAliPayFragment::class.java) == null }
    }


    @Test
    fun withdrawToACardTakesTheAmountFromTheBalance() {
        logIn(balance = 1000.0, trueName = "张三")
        val wallet = WalletRoutes.of(app.platform)
        wallet.addCard(account, "中国工商银行", "6222021234567890123", "张三", "朝阳支行", "北京市", "朝阳区")
        val other = wallet.addCard(account, "招商银行", "6225881234567890", "张三", "南山支行", "广东省", "深圳市")
        app.click(R.id.tvWithdrawal)
        // Waits for the card list, the formatted balance and today's withdrawal count together,
        // since they arrive separately.
        app.waitUntil {
            app.texts().contains("招商银行") && app.view<TextView>(R.id.tvCenter).text == "1,000.00" &&
                app.view<TextView>(R.id.tvWithdrawalTime).text == "今日可提款次数：5次"
        }
        // Tapping a card makes it the default on the platform; the test polls the returned card
        // until it does.
        app.tap { row("招商银行").findViewById(R.id.clBankItem) }
        app.waitUntil { other.isDefault }

        app.type(R.id.etMoney, "300")
        assertEquals("提款申请已提交", toastOf { app.click(R.id.btnWithdrawal) })
        // 1000 less the 300 requested leaves 700 at once, while the withdrawal itself stays
        // pending.
        assertEquals(700.0, account.balance, 0.0)
        assertEquals(listOf(300.0 to "pending"), account.records.filter { it.kind == "withdraw" }.map { it.amount to it.status })
        // the balance and today's limits, fetched again
        app.waitUntil { app.view<TextView>(R.id.tvCenter).text == "700.00" && app.view<TextView>(R.id.tvWithdrawalTime).text == "今日可提款次数：4次" }
    }

    @Test
    fun withdrawUsdtConfirmsTheRateThenTakesTheAmount() {
        logIn(balance = 1000.0, trueName = "张三")
        val wallet = WalletRoutes.of(app.platform)
        wallet.addAddress(account, "ERC20", "0x52908400098527886E0F7030069857D2E4169EE7", false)
        val chosen = wallet.addAddress(account, "TRC20", "TJYeasTPa6gpEEfYAHvEbWLqvtnTUchM2Q", false)
        app.click(R.id.tvWithdrawal)
        app.click(R.id.rbUsdt)
        // the bank form, with its own amount input, is folded away in USDT mode
        assertFalse(app.fragment(WithdrawalNewFragment::class.java)!!.requireView().findViewById<View>(R.id.etMoney).isShown)
        // Addresses are masked as first 8, six stars, last 6.
        app.waitUntil { app.texts().contains("TJYeasTP******UchM2Q") }
        app.tap { row("TJYeasTP******UchM2Q").findViewById(R.id.clUsdt) }
        app.waitUntil { chosen.isDefault }
        app.type(R.id.etMoneyUsdt, "710")
        app.click(R.id.btnWithdrawalUsdt)
        app.waitUntil { app.texts().contains("确认提款") }
        // The confirm sheet shows the amount as typed plus "RMB"; 710 yuan as 100.00 USDT is 7.10
        // yuan per USDT.
        assertEquals(listOf("TRC20", "710RMB", "100.00 USDT", "TJYeasTPa6gpEEfYAHvEbWLqvtnTUchM2Q"),
            listOf(R.id.tvUsdtType, R.id.tvMoneyRmb, R.id.tvPayValue, R.id.tvUsdtAddress).map { app.view<TextView>(it).text.toString() })

        assertEquals("提款申请已提交", toastOf { app.click(R.id.tvPayed) })
        // Confirming takes the full 710 yuan: 1000 − 710 = 290.
        assertEquals(290.0, account.balance, 0.0)
        assertEquals(listOf(710.0), account.records.filter { it.kind == "withdraw" }.map { it.amount })
        app.waitUntil { !app.texts().contains("确认提款") }
    }

    @Test
    fun addingAUsdtAddressAsksForTheRealNameFirst() {
        logIn()
        app.click(R.id.tvWithdrawal)
        app.click(R.id.rbUsdt)
        app.waitUntil { app.view<View>(R.id.clAddUsdt).isShown }
        // With no real name, adding an address shows a toast and opens the real-name screen
        // instead of the form.
        assertEquals("请先完善真实姓名", toastOf { app.click(R.id.clAddUsdt) })
        app.waitUntil { app.fragment(RealNameFragment::class.java) != null }
        app.activity!!.onBackPressed()

        // The name is set on the platform directly, so the next click finds it and opens the
        // address form.
        account.trueName = "张三"
        val address = "0x52908400098527886E0F7030069857D2E4169EE7"
        app.click(R.id.clAddUsdt)
        app.waitUntil { app.fragment(AddUsdtAddressFragment::class.java) != null }
        app.activity!!.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("address", address))
        // Paste fills the field from the clipboard, which was set just before.
        app.click(R.id.tvPaste)
        app.click(R.id.tvCommit)
        app.waitUntil { app.fragment(AddUsdtAddressFragment::class.java) == null }
        // An address starting with 0x is stored as ERC20.
        assertEquals(listOf("ERC20" to address), WalletRoutes.of(app.platform).wallet(account).usdtAddresses.map { it.type to it.address })
        app.waitUntil { app.texts().contains("0x529084******169EE7") }
    }

    @Test
    fun transferMovesMoneyBetweenTheCentreWalletAndAVenueBothWays() {
        logIn(balance = 1000.0)
        app.click(R.id.tvTransfer)
        // The transfer screen starts with the centre wallet as source and the venue as target.
        app.waitUntil { app.view<TextView>(R.id.tvCenter).text == "1,000.00" }
        assertEquals(listOf("中心钱包", "DB体育"), listOf(R.id.tvTransferOutVenue, R.id.tvTransferInVenue).map { app.view<TextView>(it).text.toString() })
        app.type(R.id.etMoney, "200")
        assertEquals("转账成功", toastOf { app.click(R.id.btnTransfer) })
        // Centre 1000 − 200 = 800; the venue keyed 43 in account.venues goes from 0 to 200.
        assertEquals(800.0 to 200.0, account.balance to account.venues[43])
        app.waitUntil { app.view<TextView>(R.id.tvCenter).text == "800.00" && row("DB体育").findViewById<TextView>(R.id.tvBalance).text == "200.00" }

        // the centre wallet as the target makes the venue the source
        app.click(R.id.clTransferIn)
        // A 2000-pixel drag pulls the wheel to its first item; confirming makes the centre wallet
        // the target and the venue the source.
        drag(app.view(R.id.wvView), 2000f)
        app.click(R.id.tvSure)
        assertEquals(listOf("DB体育", "中心钱包"), listOf(R.id.tvTransferOutVenue, R.id.tvTransferInVenue).map { app.view<TextView>(it).text.toString() })
        app.type(R.id.etMoney, "50")
        assertEquals("转账成功", toastOf { app.click(R.id.btnTransfer) })
        // The other way: 800 + 50 = 850 in the centre, 200 − 50 = 150 in the venue.
        assertEquals(850.0 to 150.0, account.balance to account.venues[43])
        app.waitUntil { app.view<TextView>(R.id.tvCenter).text == "850.00" }

        app.click(R.id.ivAutoTransfer)
        val transfer = app.fragment(GameTransferFragment::class.java)!!.requireView()
        // Turning auto transfer on hides the manual transfer panel and sets the flag on the
        // wallet.
        app.waitUntil { transfer.findViewById<View>(R.id.flTransferBottom).visibility == View.GONE }
        assertTrue(WalletRoutes.of(app.platform).wallet(account).autoTransfer)
        assertEquals("回收成功", toastOf { app.click(R.id.tvKeyRecovery) })
        // Recovering brings all venue money back: 850 + 150 = 1000, venue 0.
        assertEquals(1000.0 to 0.0, account.balance to account.venues[43])
        app.waitUntil { app.view<TextView>(R.id.tvCenter).text == "1,000.00" }
    }

    @Test
    fun myBankCardsListTheCardsAndTappingOneMakesItTheDefault() {
        logIn(trueName = "张三")
        val wallet = WalletRoutes.of(app.platform)
        wallet.addCard(account, "中国工商银行", "6222021234567890123", "张三", "朝阳支行", "北京市", "朝阳区")
        val other = wallet.addCard(account, "招商银行", "6225881234567890", "张三", "南山支行", "广东省", "深圳市")
        app.click(R.id.itemBankCard)
        app.waitUntil { app.texts().contains("招商银行") }
        // Card numbers are grouped by four with two tabs after each group: the 19-digit card ends
        // in a group of 3 with no tabs, and the 16-digit card ends with tabs after its last group.
        assertEquals(listOf("中国工商银行", "6222\t\t0212\t\t3456\t\t7890\t\t123", "张三", "招商银行", "6225\t\t8812\t\t3456\t\t7890\t\t", "张三", "添加银行卡"),
            AppDriver.texts(app.view(R.id.rcvBankCard)))
        // Tapping a card's cvBank view makes it the default on the platform.
        app.tap { row("招商银行").findViewById(R.id.cvBank) }
        app.waitUntil { other.isDefault }
    }

    @Test
    fun addingABankCardBindsItInTheRealName() {
        // The account starts with no real name, so saving the card also sets it.
        addCardForm()
        fillCard("张三", "招商银行", "广东省", "深圳市", "南山支行", "6225881234567890", "6225881234567890")
        app.click(R.id.btnSave)
        app.waitUntil { app.fragment(AddBankCardFragment::class.java) == null }
        assertEquals(listOf(listOf("招商银行", "6225881234567890", "张三", "南山支行", "广东省", "深圳市")),
            WalletRoutes.of(app.platform).wallet(account).cards.map { listOf(it.bankName, it.number, it.trueName, it.branch, it.province, it.city) })
        // Binding the card writes its holder name onto the account as the real name.
        assertEquals("张三", account.trueName)
        app.waitUntil { app.texts().contains("招商银行") }
    }

    @Test
    fun depositFormChecksWhatItsChannelShows() {
        logIn()
        var page = depositPage("网银转账", 0)
        fun deposit() = toastOf { app.click(R.id.btn_deposit) }
        // Checks run in order: amount, name, bank, type, then range; each toast names the first
        // missing item.
        assertEquals("请选择或输入存款金额", deposit())
        page.type(R.id.et_deposit_ebpay, "500")
        page.type(R.id.ed_ebpay_owner_name, "zhang")
        // Latin letters are dropped by the name field, so "zhang" leaves it empty and the name
        // check still fails.
        assertEquals("", page.findViewById<EditText>(R.id.ed_ebpay_owner_name).text.toString())
        assertEquals("请输入姓名", deposit())
        page.type(R.id.ed_ebpay_owner_name, "张三")
        assertEquals("请选择存款银行", deposit())
        app.click(R.id.layout_select_bank_card)
        app.tap { row("招商银行").findViewById(R.id.root_view) }
        assertEquals("请选择存款类型", deposit())
        app.click(R.id.sel_item_deposit_type)
        app.clickText("柜台转账")
        page.type(R.id.et_deposit_ebpay, "60000")
        // 60000 is above the 50000 limit the toast names, so the order is refused.
        assertEquals("存款金额须在100~50000之间", deposit())

        page = depositPage("USDT", 4)
        // The USDT page checks the amount first, then the paying address.
        assertEquals("请输入存款金额", deposit())
        app.tap { page.findViewById(R.id.etOtherMoney) }
        app.click(R.id.itemFive)
        app.click(R.id.itemDoubleZero)
        app.click(R.id.tvSure)
        assertEquals("支付地址不能为空", deposit())
        // No failed check creates an order.
        assertTrue(deposits.isEmpty())
    }

    @Test
    fun withdrawalButtonsNeedAnAmountWithinTheBalanceAndACardOrAddress() {
        logIn(balance = 500.0, trueName = "张三")
        app.click(R.id.tvWithdrawal)
        app.waitUntil { app.view<TextView>(R.id.tvCenter).text == "500.00" }
        app.type(R.id.etMoney, "100")
        // With a valid amount the bank button stays disabled while there is no card.
        assertFalse(app.view<View>(R.id.btnWithdrawal).isEnabled) // no card
        app.click(R.id.rbUsdt)
        app.type(R.id.etMoneyUsdt, "100")
        assertFalse(app.view<View>(R.id.btnWithdrawalUsdt).isEnabled) // no address
        app.click(R.id.clAddUsdt)
        app.waitUntil { app.fragment(AddUsdtAddressFragment::class.java) != null }
        // Committing an empty field asks for a pasted address; a short "T123" fails the TRC20 or
        // ERC20 format check.
        assertEquals("请先复制您的虚拟币地址后粘贴在此", toastOf { app.click(R.id.tvCommit) })
        app.type(R.id.etContent, "T123")
        assertEquals("请输入正确的TRC20或ERC20地址", toastOf { app.click(R.id.tvCommit) })
        // The first back closes the address form and the second closes the withdrawal screen, so
        // reopening it fetches the new card and address.
        app.activity!!.onBackPressed()
        app.activity!!.onBackPressed()
        app.waitUntil { app.fragment(WithdrawalNewFragment::class.java) == null }

        val wallet = WalletRoutes.of(app.platform)
        wallet.addCard(account, "招商银行", "6225881234567890", "张三", "南山支行", "广东省", "深圳市")
        wallet.addAddress(account, "TRC20", "TJYeasTPa6gpEEfYAHvEbWLqvtnTUchM2Q", false)
        app.click(R.id.tvWithdrawal)
        app.waitUntil { app.texts().contains("招商银行") && app.view<TextView>(R.id.tvCenter).text == "500.00" }
        val button = app.view<View>(R.id.btnWithdrawal)
        // Empty is disabled, 600 is over the 500 balance and disabled, 100 is enabled.
        assertEquals(listOf(false, false, true), listOf("", "600", "100").map { app.type(R.id.etMoney, it); button.isEnabled })
        app.type(R.id.etMoney, "50")
        // 50 is within the balance, so the button is enabled, but the 100-yuan minimum is checked
        // on click.
        assertEquals("单笔提款金额不得低于100元", toastOf { app.click(R.id.btnWithdrawal) })
        app.click(R.id.rbUsdt)
        app.waitUntil { app.texts().contains("TJYeasTP******UchM2Q") }
        val usdtButton = app.view<View>(R.id.btnWithdrawalUsdt)
        // The USDT button follows the same balance rule: 600 is over 500, and 300 is within it.
        assertEquals(listOf(false, false, true), listOf("", "600", "300").map { app.type(R.id.etMoneyUsdt, it); usdtButton.isEnabled })
        assertEquals(500.0, account.balance, 0.0)
    }

    @Test
    fun transferButtonNeedsAWholeAmountWithinTheSourceBalance() {
        logIn(balance = 100.0)
        app.click(R.id.tvTransfer)
        app.waitUntil { app.view<TextView>(R.id.tvCenter).text == "100.00" }
        val button = app.view<View>(R.id.btnTransfer)
        // Disabled for empty, for 0.5 as not whole, for 150 as over the 100 balance; 100 is
        // enabled.
        assertEquals(listOf(false, false, false, true), listOf("", "0.5", "150", "100").map { app.type(R.id.etMoney, it); button.isEnabled })
        app.type(R.id.etMoney, "150")
        // The tip names the source that is short, here the centre wallet.
        assertEquals("中心钱包余额不足", app.view<TextView>(R.id.tvTransferBottomTip).text.toString())
        app.click(R.id.clTransferIn)
        drag(app.view(R.id.wvView), 2000f)
        app.click(R.id.tvSure)
        app.type(R.id.etMoney, "10")
        // After the swap the venue is the source, with nothing in it, so even 10 is refused.
        assertFalse(button.isEnabled)
        assertEquals("DB体育场馆余额不足", app.view<TextView>(R.id.tvTransferBottomTip).text.toString())
    }

    @Test
    fun addBankCardChecksItsFieldsInOrder() {
        addCardForm()
        fun save() = toastOf { app.click(R.id.btnSave) }
        assertEquals("请输入真实姓名", save())
        // Each call fills only its one field, so each save shows the next check in the order.
        fillCard("张三", null, null, null, null, null, null)
        assertEquals("请选择银行", save())
        fillCard(null, "招商银行", null, null, null, null, null)
        assertEquals("请选择省份", save())
        // The city picker refuses to open before a province is chosen.
        assertEquals("请先选择省份", toastOf { app.click(R.id.itemCounties) })
        fillCard(null, null, "广东省", null, null, null, null)
        assertEquals("请选择城市", save())
        fillCard(null, null, null, "深圳市", null, null, null)
        assertEquals("请输入开户支行", save())
        fillCard(null, null, null, null, "南山支行", null, null)
        assertEquals("请输入银行卡号", save())
        fillCard(null, null, null, null, null, "6225881234567890", null)
        assertEquals("请再次输入银行卡号", save())
        fillCard(null, null, null, null, null, null, "6225881234567891")
        assertEquals("两次输入的银行卡号不一致", save())
        // Equal numbers pass the match check but fail the 16–19 digit length check.
        fillCard(null, null, null, null, null, "1234", "1234")
        assertEquals("银行卡号须为16-19位数字", save())
        // No refused save binds a card.
        assertTrue(WalletRoutes.of(app.platform).wallet(account).cards.isEmpty())
    }

    /** Logs in and opens the add-card form from My bank cards. */
    private fun addCardForm() {
        logIn()
        app.click(R.id.itemBankCard)
        // the list's add row; the no-card panel above it carries the same words until the list comes
        app.waitUntil { AppDriver.texts(app.view(R.id.rcvBankCard)).contains("添加银行卡") }
        app.tap { row("添加银行卡").findViewById(R.id.tv_Add_next) }
        // the form and its bank list: a bank can be picked once GetWithdrawalBank has answered
        app.waitUntil { app.fragment(AddBankCardFragment::class.java)?.mPresenter?.addBankItemStateData?.value != null }
    }

    /** Fills the add-card form; null leaves a field as it is. */
    private fun fillCard(name: String?, bank: String?, province: String?, city: String?, branch: String?, number: String?, confirm: String?) {
        // The name is typed through the item's EditText; branch and numbers are set through
        // setContent.
        name?.let { app.type(app.view<AddBankCardItemView>(R.id.itemName).etContent, it) }
        // Bank, province and city each open a picker and tap the text given, which must be an item
        // of that picker.
        bank?.let { app.click(R.id.itemOpenBank); app.clickText(it) }
        province?.let { app.click(R.id.itemProvince); app.clickText(it) }
        city?.let { app.click(R.id.itemCounties); app.clickText(it) }
        branch?.let { app.view<AddBankCardItemView>(R.id.itemBankBranch).setContent(it) }
        number?.let { app.view<AddBankCardItemView>(R.id.itemBankNumber).setContent(it) }
        confirm?.let { app.view<AddBankCardItemView>(R.id.itemBankNumberConfirm).setContent(it) }
    }

    /** Drags a wheel by dy pixels (down moves it towards its first item). */
    private fun drag(view: View, dy: Float) {
        // All three events share one down time, with move and up 500 ms apart, at a fixed x, so
        // the gesture is a vertical drag of dy.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10f, 100f + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10f, 100f + dy, 0))
        // Idles so the wheel settles on its new item before the caller confirms.
        app.idle()
    }
}
