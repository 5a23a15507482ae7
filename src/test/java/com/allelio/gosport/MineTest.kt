/*
 * Drives the mine tab and the screens behind it through Robolectric: dashboard refresh, funding
 * history, the unlock fund, custom date ranges, VIP levels, friend referral, bet history, profile
 * fields, password changes, update checks, logout and maintenance. Tests seed accounts, records,
 * venue balances and OB sport bets on app.platform and app.obFeed before logging in, then check
 * shown texts, toasts and the server's account state after each action. app.platform.route works
 * both ways here: it reads a route's handler and it replaces one, so a test can save a handler,
 * make replies fail or change, and then put the saved handler back. Date pickers are driven by
 * finding WheelView widgets in the window and dragging them with synthetic touch events to their
 * first or last item.
 */
package com.allelio.gosport

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.stub.OBFeedStub
import com.allelio.gosport.stub.PlatformStub
import com.allelio.gosport.ui.LoginRegisterActivity
import com.allelio.gosport.ui.home.MainMineFragment
import com.allelio.gosport.ui.login_register.SystemMaintenanceActivity
import com.allelio.gosport.ui.mine.BetRecordCommonDetailFragment
import com.allelio.gosport.ui.mine.BetRecordDetailFragment
import com.allelio.gosport.ui.mine.BetRecordSportDetailFragment
import com.allelio.gosport.ui.mine.FundDetailFragment
import com.allelio.gosport.ui.mine.FundRuleFragment
import com.allelio.gosport.ui.mine.RecommendedFriendsNewFragment
import com.allelio.gosport.ui.mine.UpgradeModelChessPageFragment
import com.allelio.gosport.ui.mine.UpgradeModelRealPageFragment
import com.allelio.gosport.ui.mine.WalletDepositFragment
import com.allelio.gosport.ui.mine.recommend.InviteSecondDetailFragment
import com.allelio.gosport.ui.mine.recommend.InviteThirdDetailFragment
import com.allelio.gosport.util.MMKVUtil
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.contrarywind.view.WheelView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate
import java.time.YearMonth

/** The mine tab and the account jobs, through the app's screens against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, which tearDown
     * stops.
     */
    private val app = AppDriver()
    /**
     * The application context, used for string resources, permission grants and file paths.
     */
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    private fun string(id: Int) = context.getString(id)

    /**
     * Calls app.noticeSeenToday before logging in, then opens tab 4, the mine tab.
     */
    private fun mine() {
        app.noticeSeenToday()
        app.logIn()
        app.tab(4)
    }

    /**
     * Waits up to ten seconds. On a timeout, waitUntil's IllegalStateException is turned into an
     * AssertionError naming the texts still missing (expected minus shown) and everything on
     * screen.
     */
    private fun shows(vararg texts: String) = try {
        app.waitUntil(10_000) { app.texts().containsAll(texts.toList()) }
    } catch (e: IllegalStateException) {
        throw AssertionError("${texts.toList() - app.texts().toSet()} not in ${app.texts()}")
    }

    private fun <T : androidx.fragment.app.Fragment> opens(type: Class<T>) = app.waitUntil { app.fragment(type) != null }

    /** Waits for the screen holding this view to close. */
    private fun closes(id: Int) = app.waitUntil { !app.isShown(id) }

    /**
     * Matches only the latest toast, so an earlier toast that has since been replaced does not
     * count.
     */
    private fun toast(text: String) = app.waitUntil { app.lastToast() == text }

    /** Taps the text inside the shown view with this id (other lists may show the same text). */
    private fun clickIn(id: Int, text: String) {
        // Limits the text search to the view with this id, then idles so the tap's effects land.
        app.clickText(text, app.view(id))
        app.idle()
    }

    /**
     * Collects every WheelView under this view, depth-first.
     */
    private fun wheels(view: View): List<WheelView> = when (view) {
        is WheelView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { wheels(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun dashboardShowsThePlayerAndFundAndRefreshes() {
        mine()
        shows("player01", "VIP0", "300.00")
        // the tab's own request answered first, so its late reply can't overwrite the refreshed balance
        app.waitUntil { app.fragment(MainMineFragment::class.java)!!.mPresenter.playInfoStateData.value != null }
        // Changes the balance on the server only; the screen shows it after the refresh.
        app.platform.account("player01").balance = 88.5
        app.click(R.id.ivRefresh)
        toast(string(R.string.refreshSuccess))
        // The refreshed balance shows as "88.5", not padded to two decimals.
        app.waitUntil { app.view<TextView>(R.id.tvMoney).text.toString() == "88.5" }

        // The info route now throws, so the next refresh fails and shows refreshFailed.
        app.platform.route("POST v1/Select/PlayerInfoItem") { throw IllegalStateException("down") }
        app.click(R.id.ivRefresh)
        toast(string(R.string.refreshFailed))
    }

    @Test
    fun fundingHistoryShowsTheAccountsRecordsByType() {
        val account = app.platform.addAccount("player01", "123456")
        // creditDeposit adds a completed deposit, shown as 成功. The pending deposit shows 未支付, and
        // the pending withdrawal shows 待审核.
        app.platform.creditDeposit(account, 200.0)
        account.records.add(PlatformStub.Record("deposit", 300.0, 0).apply { status = "pending" })
        account.records.add(PlatformStub.Record("withdraw", 50.0, 0).apply { status = "pending" })
        // A transfer to venue 43 is listed as "转入-DB体育".
        account.records.add(PlatformStub.Record("transfer", 100.0, 43))
        mine()
        app.click(R.id.itemCapital)
        shows("存款", "200.00", "成功", "300.00", "未支付")
        app.click(R.id.rbWithdrawal)
        shows("取款", "50.00", "待审核")
        app.click(R.id.rbTransfer)
        shows("转入-DB体育", "100.00")
        // the period page shown (each period page reloads, and a late deposit reply may still land on the others)
        val pager = app.view<ViewPager2>(R.id.viewPager)
        // ViewPager2's first child is its inner RecyclerView. The holder at currentItem is the
        // period page on screen.
        val page = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView }
        // Waits until the current page shows the transfer and no longer the 200 deposit.
        app.waitUntil { AppDriver.texts(page()).containsAll(listOf("转入-DB体育", "100.00")) && !AppDriver.texts(page()).contains("200.00") }
    }

    @Test
    fun unlockFundShowsTheDailyGrantAndPaysAReachedTaskOnce() {
        MMKVUtil.getInstance().saveString(Constants.GRANT_NO_MORE_TIME, "") // the store outlives a test
        // an unpaid deposit order; 200 of sport bets, which with the seeded 800 at web-page venues reach the bet task
        val account = app.platform.addAccount("player01", "123456")
        // The pending deposit leaves the deposit task unreached.
        account.records.add(PlatformStub.Record("deposit", 500.0, 0).apply { status = "pending" })
        // Puts 200 in the OB venue and places one 200 bet there, counted toward the bet task.
        account.venues[OBFeedStub.VENUE] = 200.0
        app.obFeed.placeSingle(account, app.obFeed.oddsIds("m2", "1")[0], 200.0)
        mine()
        app.click(R.id.itemUnlockFund)
        shows("30.00", "10%") // the day's grant: 10% of the 300 locked
        // Opening the page stores a mark under GRANT_NO_MORE_TIME.
        assertNotNull(MMKVUtil.getInstance().getString(Constants.GRANT_NO_MORE_TIME))
        // The red envelope opens the unlock task list.
        app.click(R.id.iv_red_envelope)
        shows("100.00", "去完成", "解锁")         // deposit task not reached, bet task reached
        app.clickText("解锁")
        // The locked 300 plus the 30 grant is 330; unlocking 100 into the centre balance leaves
        // 230.
        shows("230.00", "已解锁")
        assertEquals(100.0, account.balance, 0.001)
        // Tapping the task again pays nothing. The records hold the seeded deposit and a single
        // fund entry.
        app.clickText("已解锁")
        app.idle()
        assertEquals(100.0, account.balance, 0.001)
        assertEquals(listOf("deposit", "fund"), account.records.map { it.kind })

        app.click(R.id.tv_fund_detail)
        // The incoming tab lists the 300 registration grant and the 30 daily grant; the taken tab
        // lists the 100 unlocked.
        shows("注册赠送基金", "+300.0", "平台赠送基金", "+30.0")
        app.click(R.id.rb_take_detail)
        shows("-100.0")
        app.activity!!.onBackPressed()
        app.click(R.id.tv_fund_rule)
        opens(FundRuleFragment::class.java)
        app.activity!!.onBackPressed()
        // The unreached deposit task opens the deposit screen.
        app.clickText("去完成")
        opens(WalletDepositFragment::class.java)
    }

    @Test
    fun customDateRangesCheckTheirDates() {
        app.platform.addAccount("player01", "123456").records.add(PlatformStub.Record("deposit", 200.0, 0))
        mine()
        app.click(R.id.itemCapital)
        // Tab index 4 of the funding history is its custom range.
        app.view<TabLayout>(R.id.tl_capital_subsidiary).getTabAt(4)!!.select()
        app.idle()
        // Reloading with no dates picked is refused with a toast.
        app.click(R.id.btnReload)                  // funding history: no dates picked yet
        toast(string(R.string.must_select_date_can_reload))
        app.activity!!.onBackPressed()

        app.click(R.id.itemUnlockFund)
        app.click(R.id.tv_fund_detail)
        opens(FundDetailFragment::class.java)
        // Tab index 3 of the fund detail is its custom range.
        app.view<TabLayout>(R.id.tab_layout_time).getTabAt(3)!!.select()
        app.idle()
        pick(R.id.tv_select_start_date, -1)        // start and end on the same day of 1970
        pick(R.id.tv_select_end_date, -1)
        // Moving the start date to today puts it after the 1970 end date, so the start is refused.
        pick(R.id.tv_select_start_date, 1)         // start today, after the end
        toast(string(R.string.start_date_tips))
        // With the end moved to today, the range from 1970 to today holds the registration grant.
        pick(R.id.tv_select_end_date, 1)           // end today: 1970 to today
        shows("注册赠送基金")
        pick(R.id.tv_select_start_date, 1)         // start today
        // Moving the end date back to 1970, before today's start, is refused.
        pick(R.id.tv_select_end_date, -1)          // end in 1970, before the start
        toast(string(R.string.end_date_tips))
    }

    /** Opens a date picker, turns its year wheel to the first (-1) or last (1) year, and confirms. */
    private fun pick(id: Int, way: Int) {
        app.click(id)
        // Turns the first wheel found in the window, which is the picker's year wheel.
        turn(wheels(app.activity!!.window.decorView).first(), way)
        app.clickText(string(R.string.confirm))
    }

    /** Turns a picker wheel to its first (-1) or last (1) item, as a finger would. */
    private fun turn(wheel: WheelView, way: Int) {
        val time = SystemClock.uptimeMillis()
        // A drag of 100 000 px runs past either end of any wheel. way 1 drags up to the last item,
        // and way -1 drags down to the first.
        val to = way * -100_000f
        // Down, move and up events, spaced 500 ms and 1500 ms after the touch starts, make up one
        // drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 0f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_MOVE, 10f, to, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 1500, MotionEvent.ACTION_UP, 10f, to, 0))
        // Idling lets the wheel's settle animation finish before the picker is confirmed.
        app.idle(800)
    }

    @Test
    fun vipShowsTheLevelsTheBetsReachAndTheRulePages() {
        val account = app.platform.addAccount("player01", "123456")
        account.venues[OBFeedStub.VENUE] = 35_000.0
        // Seven 5000 bets make 35000 of sport bets, matching the 35000 put in the venue.
        repeat(7) { app.obFeed.placeSingle(account, app.obFeed.oddsIds("m2", "1")[0], 5000.0) }
        mine()
        app.click(R.id.itemUpgradeModel)
        shows("player01", "2", "30.0 C$/周", "15000.0 元") // sport: 35000 of bets reaches level 2 (3万+), 5万 next
        app.click(R.id.ll_real_rule)
        opens(UpgradeModelRealPageFragment::class.java)
        // The left tab switches from the live-casino rule page to the chess rule page.
        app.click(R.id.tv_tab_left)
        opens(UpgradeModelChessPageFragment::class.java)
        shows("3万+")
    }

    @Test
    fun referFriendsShowsTheInviteQrAndTheFriendsRewards() {
        // Lets the QR save write its file.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        mine()
        // an invite reply without a link still opens the popup, and saving it says it failed
        val invite = app.platform.route("GET v1/BuddyDo/BuddyInviteUrl")
        // The reply succeeds but its Data holds one empty map, with no link.
        app.platform.route("GET v1/BuddyDo/BuddyInviteUrl") { mapOf("HttpCode" to 200, "IsSuc" to true, "Data" to listOf(emptyMap<String, Any>())) }
        app.click(R.id.clRecommend)
        // Waits for the page's presenter to hold the invite reply before tapping the invite
        // button.
        app.waitUntil { app.fragment(RecommendedFriendsNewFragment::class.java)?.mPresenter?.InviteUrlData?.value != null }
        app.click(R.id.clFloatInvite)
        app.waitUntil { app.isShown(R.id.tvSaveQr) }
        app.click(R.id.tvSaveQr)
        toast("保存失败")
        app.click(R.id.ivClose)
        app.activity!!.onBackPressed()
        // Waits for the referral page to close, so it opens again afresh with the restored route.
        app.waitUntil { app.fragment(RecommendedFriendsNewFragment::class.java) == null }
        app.platform.route("GET v1/BuddyDo/BuddyInviteUrl", invite)
        app.click(R.id.clRecommend)
        // The reward tiers from the restored reply.
        shows(">100", "18", ">5000")
        // the invite button does nothing until the page has its invite link
        app.waitUntil { app.fragment(RecommendedFriendsNewFragment::class.java)?.mPresenter?.InviteUrlData?.value != null }
        app.click(R.id.clFloatInvite)
        // The invite link is built on app.platform's URL and shown in the popup.
        val link = app.platform.url() + "register?code=1"
        shows(link)
        assertNotNull(app.view<ImageView>(R.id.ivQrCode).drawable)
        app.click(R.id.tvSaveQr)
        toast("保存成功")
        // The QR is saved as a non-empty file in the app's external downloads folder, named with
        // the "invite_friend_" prefix.
        assertTrue(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.any { it.name.startsWith("invite_friend_") && it.length() > 0 })
        app.click(R.id.ivClose)

        app.clickText("礼金明细")
        shows("friend01", "friend02", "friend03")
        app.click(R.id.rbSecond)
        // YearMonth's toString gives "yyyy-MM", the label the month lists show.
        val month = YearMonth.now().toString()
        clickIn(R.id.rcvInviteSecond, month) // the third page, beside it, lists months too
        opens(InviteSecondDetailFragment::class.java)
        shows("friend01", "1500.0", "friend02", "1200.0")
        app.activity!!.onBackPressed()
        app.click(R.id.rbThird)
        clickIn(R.id.rcvInviteThird, month)
        opens(InviteThirdDetailFragment::class.java)
        shows("friend01", "6000")
        app.clickText("筛选")                       // the month picker: its first month
        // Turning every wheel to its first item picks the month eleven months back, which has no
        // friend01 entry.
        wheels(app.activity!!.window.decorView).forEach { turn(it, -1) }
        app.clickText("完成")
        shows("${YearMonth.now().minusMonths(11)} 明细")
        assertFalse(app.texts().contains("friend01"))
        app.activity!!.onBackPressed()
        app.clickText("本月详情")
        // 7500 of valid bets at 1.0% pays 75.0.
        shows("7500.0", "1.0%", "75.0", "再有效投注12500.0元，返佣比例可提升至1.5%")
    }

    @Test
    fun betHistoryGoesFromDaysToVenuesToBets() {
        // a DB sport bet of 100 placed in the sport tab, beside the seeded 500 at AG today
        app.platform.addAccount("player01", "123456").balance = 1000.0
        app.noticeSeenToday()
        app.logIn()
        // Places a DB sport bet on the first 2.10 odds with a stake of 100, on the sport tab.
        app.tab(3)
        app.clickText("2.10")
        shows("投注")
        app.clickText("100")
        app.click(R.id.tvBet)
        toast("投注成功")
        app.tab(4)
        app.click(R.id.itemBetRecord)
        val today = LocalDate.now().toString()
        // Today's row: two bets worth 600.00 in all, the 100 sport bet plus the seeded 500 at AG.
        shows(today, "2", "600.00", "-500.00")
        app.clickText(today)
        opens(BetRecordDetailFragment::class.java)
        shows("体育", "100.00", "真人", "500.00")
        // a pull-down the stand-in refuses, or fails to answer, still closes (the build sets no
        // header of its own, so the test gives the layout a plain one to pull)
        val venues = app.platform.route("POST v1/Select/GetBetRecordPlatform")
        var asked = 0
        // The first answer is a refused reply and the second a thrown exception. Each must still
        // end the pull-down.
        for (answer in listOf({ mapOf("HttpCode" to 500, "IsSuc" to false) }, { throw IllegalStateException("down") })) {
            // asked counts the requests, so the wait below knows the refresh really reached the
            // server.
            app.platform.route("POST v1/Select/GetBetRecordPlatform") { asked++; answer() }
            val pull = app.view<SmartRefreshLayout>(R.id.srlBetRecord)
            if (pull.refreshHeader == null) pull.setRefreshHeader(object : SimpleComponent(context, null, 0), RefreshHeader {})
            val before = asked
            pull.autoRefresh()
            // The refresh is over once the request was made and the layout is back to
            // RefreshState.None.
            app.waitUntil { asked > before && pull.state == RefreshState.None }
        }
        app.platform.route("POST v1/Select/GetBetRecordPlatform", venues)
        app.clickText("体育")
        opens(BetRecordSportDetailFragment::class.java)
        shows("DB体育", "100.00")
        app.activity!!.onBackPressed()
        app.clickText("真人")
        opens(BetRecordCommonDetailFragment::class.java)
        shows("AG真人", "B1002")
        app.activity!!.onBackPressed()
        app.activity!!.onBackPressed()

        // the range again, now with no bets in it: no rows and no totals
        app.platform.account("player01").bets.clear()
        app.clickText("本周")
        // Confirms the 本周 range, which reloads the day rows.
        app.click(R.id.tvSure)
        app.waitUntil { !app.texts().contains(today) }
        assertFalse(app.texts().contains("600.00"))
    }

    @Test
    fun profileFieldsAreStoredOnceAndShownFromPlayerInfo() {
        mine()
        app.click(R.id.itemInfo)
        // A new profile shows as unverified at 25% complete; with the phone added it reaches 100%.
        shows(string(R.string.unverified), "25%")
        app.click(R.id.itemRealName)
        app.type(R.id.etRealName, "张三")
        app.click(R.id.btnSave)
        // Each edit screen closes after a save, and the value then shows in the list.
        closes(R.id.etRealName)
        shows("张三")
        app.click(R.id.itemEmail)
        app.type(R.id.etEmail, "a@b.cn")
        app.click(R.id.btnSave)
        closes(R.id.etEmail)
        shows("a@b.cn")
        app.click(R.id.itemPhone)
        app.type(R.id.etPhone, "13800000000")
        app.click(R.id.btnSave)
        closes(R.id.etPhone)
        shows("13800000000", "100%")
        app.click(R.id.itemBirthday)
        // Confirming the birthday picker without turning it stores 1970-01-01.
        app.clickText(string(R.string.confirm))
        shows("1970-01-01")
        val account = app.platform.account("player01")
        assertEquals(listOf("张三", "a@b.cn", "13800000000", "1970-01-01"),
            listOf(account.trueName, account.email, account.tell, account.birthday))

        UserCache.clean() // PlayerInfoItem brings the stored fields back; a set field is read-only
        app.logIn()
        app.tab(4)
        app.click(R.id.itemInfo)
        shows("张三", "a@b.cn")
        app.click(R.id.itemRealName)
        // A field that already holds a value opens with its edit box disabled.
        assertFalse(app.view<View>(R.id.etRealName).isEnabled)
    }

    @Test
    fun changePasswordChangesItOnTheServerAndLogsOut() {
        mine()
        app.click(R.id.itemChangePassword)
        app.type(R.id.etOriginalPwd, "123456")
        app.type(R.id.etNewPwd, "abcd")
        app.type(R.id.etConfirmPwd, "abcd")
        app.click(R.id.btnCommit)
        // A successful change sends the player to the login screen with change_success and clears
        // the login.
        assertEquals(LoginRegisterActivity::class.java.name, app.started().component!!.className)
        assertEquals(string(R.string.change_success), app.lastToast())
        assertEquals("abcd", app.platform.account("player01").password)
        assertFalse(UserCache.isLogin())
    }

    @Test
    fun changePasswordRules() {
        mine()
        app.click(R.id.itemChangePassword)
        // Typing a new password before the original one shows register_please_old_psd.
        app.type(R.id.etNewPwd, "abcd")
        assertEquals(string(R.string.register_please_old_psd), app.lastToast())
        val commit = app.view<View>(R.id.btnCommit)
        assertFalse(commit.isEnabled)
        app.type(R.id.etOriginalPwd, "654321")
        app.type(R.id.etConfirmPwd, "abc")
        assertFalse(commit.isEnabled)
        app.type(R.id.etNewPwd, "abc")
        assertFalse(commit.isEnabled)          // equal but too short
        app.type(R.id.etNewPwd, "abce")
        app.type(R.id.etConfirmPwd, "abcd")
        assertFalse(commit.isEnabled)          // long enough but not equal
        app.type(R.id.etNewPwd, "abcd")
        assertTrue(commit.isEnabled)
        app.click(R.id.btnCommit)
        // A wrong original password is refused by the server, and the stored password stays as it
        // was.
        toast("原密码错误")
        assertEquals("123456", app.platform.account("player01").password)
    }

    @Test
    fun updateCheckOffersANewerVersionAndDownloadsIt() {
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Version 1.7.0 is offered as an update with this note.
        app.platform.appVersion = "1.7.0"
        app.platform.appText = "新版本说明"
        mine()
        app.idle()
        app.click(R.id.itemCheckUpdate)
        shows("新版本说明")
        // A plain update keeps its cancel button visible.
        assertEquals(View.VISIBLE, app.view<View>(R.id.tvUpdateCancel).visibility)
        app.click(R.id.tvUpdateNow)
        // Updating downloads gosport.apk into filesDir and starts an ACTION_VIEW intent to install
        // it.
        val install = app.started()
        assertEquals(Intent.ACTION_VIEW, install.action)
        val apk = File(context.filesDir, "gosport.apk")
        assertTrue(apk.isFile && apk.length() > 0)
    }

    @Test
    fun updateCheckWithNothingNewerSaysSoAndAForcedUpdateHasNoCancel() {
        mine()
        app.idle()
        app.click(R.id.itemCheckUpdate)
        // With no newer version on offer, the check only shows a toast.
        toast("已是最新版本")

        app.platform.appVersion = "2.0.0"
        app.platform.appText = "必须更新"
        // appEnforce 0 makes the update forced: its dialog shows no cancel button.
        app.platform.appEnforce = 0
        // Clears the login so that launching the app ends on the login screen.
        UserCache.clean()
        app.launch()
        app.next()                                 // the login screen checks by itself
        shows("必须更新")
        assertEquals(View.GONE, app.activity!!.findViewById<View>(R.id.tvUpdateCancel).visibility)
    }

    @Test
    fun logOutClearsTheSessionAndOpensLogin() {
        mine()
        app.click(R.id.itemExit)
        // Logging out opens the login screen and clears the session in UserCache.
        assertEquals(LoginRegisterActivity::class.java.name, app.started().component!!.className)
        assertFalse(UserCache.isLogin())
    }

    @Test
    fun maintenanceNoticeShowsTheTimesAndOpensTheServiceLink() {
        // With maintenance on, the launch goes to SystemMaintenanceActivity.
        app.platform.maintenance = true
        app.platform.maintenanceStart = "2026-01-01 02:00"
        app.platform.maintenanceEnd = "2026-01-01 06:00"
        app.launch()
        assertEquals(SystemMaintenanceActivity::class.java, app.next().javaClass)
        // The start and end times are joined with 至.
        shows("2026-01-01 02:00至2026-01-01 06:00")
        app.idle()
        app.click(R.id.tvContactService)
        opens(BaseWebFragment::class.java)
        // The service link is passed to BaseWebFragment under its ACTIVITY_URL argument.
        assertEquals(app.platform.url() + "service",
            app.fragment(BaseWebFragment::class.java)!!.arguments!!.getString(BaseWebFragment.ACTIVITY_URL))
    }
}
