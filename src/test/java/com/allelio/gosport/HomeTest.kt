/*
 * Drives the home, promotions and service tabs through Robolectric, as a logged-in player or as a
 * guest, and checks them against what app.platform serves: banners, the notice popup and marquee,
 * game tiles, the slot lobby and its search, favourites, deposit polling, announcements and
 * customer service. Each test seeds accounts on app.platform, logs in through AppDriver and then
 * waits on shown texts, started intents or fragments, because the app's replies arrive
 * asynchronously. The helpers wrap the recurring steps: closing the notice popup the home tab
 * opens, finding a fragment's WebView to read the URL it loaded, tapping banners and tapping the
 * left bar's tabs. One test swaps RxJava's computation scheduler for a TestScheduler, and tearDown
 * resets it before stopping the driver.
 */
package com.allelio.gosport

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.allelio.gosport.base.BaseJSBridgeFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.base.BaseWebViewFragment
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.stub.HomeRoutes
import com.allelio.gosport.ui.LoginRegisterActivity
import com.allelio.gosport.ui.MainActivity
import com.allelio.gosport.ui.home.GameListFragment
import com.allelio.gosport.ui.home.GameWebActivity
import com.allelio.gosport.ui.home.HomeNewNoticeFragment
import com.allelio.gosport.ui.home.SearchGameResultFragment
import com.allelio.gosport.ui.mine.AnnounceDetailFragment
import com.allelio.gosport.ui.mine.AnnouncementFragment
import com.allelio.gosport.ui.mine.UpgradeModelNewFragment
import com.allelio.gosport.ui.wallet.GameTransferFragment
import com.allelio.gosport.util.MMKVUtil
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Home, promotions and service tabs through the app's screens against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver, and tearDown
     * stops it.
     */
    private val app = AppDriver()
    /**
     * A getter, so HomeRoutes.of(app.platform) is looked up again on each use instead of once at
     * construction.
     */
    private val home get() = HomeRoutes.of(app.platform)

    @After
    fun tearDown() {
        // Without this reset, the TestScheduler from the deposit test would stay installed, and
        // later tests in the same JVM would get computation timers that never fire.
        RxJavaPlugins.reset()
        app.stop()
    }

    /**
     * Substring match over every shown text, so "已到账" also matches a longer line such as "您的存款
     * ¥300.00 已到账".
     */
    private fun shows(text: String) = app.texts().any { it.contains(text) }

    /**
     * Polls the screen until some shown text contains this one.
     */
    private fun waitFor(text: String) = app.waitUntil { shows(text) }

    /** Closes the day's notice popup the home tab opens. */
    private fun closeNotice() {
        // The popup's "no more" checkbox is the sign that it is up; tapping the close button
        // earlier would hit nothing.
        app.waitUntil { app.isShown(R.id.check_no_more) }
        app.click(R.id.layout_close)
    }

    private fun logInToHome() {
        app.logIn()
        closeNotice()
    }

    /**
     * Depth-first search of the view tree that returns the first WebView in child order, or null
     * when the tree holds none.
     */
    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    /** The URL the newest fragment of this type loaded in its web view. */
    private fun <T : Fragment> pageOf(type: Class<T>): String? {
        // requireView throws until the fragment has a view, so the test waits for the view first.
        app.waitUntil { app.fragment(type)?.view != null }
        // Robolectric's shadow WebView records the last URL given to loadUrl; a null from
        // webViewIn fails here.
        return shadowOf(webViewIn(app.fragment(type)!!.requireView())).lastLoadedUrl
    }

    private fun back() {
        // Half a second of idling after the back press lets the fragment pop and any pending
        // replies settle before the next step.
        app.activity!!.onBackPressed()
        app.idle(500)
    }

    /** Taps the banner page with this title as soon as the carousel shows it. */
    private fun tapBanner(title: String) {
        // The lambda runs at tap time. It waits for the title to appear in the carousel and then
        // hands back the title's parent, the banner page that takes the tap.
        app.tap {
            var page: View? = null
            app.waitUntil { page = AppDriver.withText(app.activity!!.window.decorView, title); page != null }
            page!!.parent as View
        }
        app.idle(500)
    }

    /** Taps a tab of the home tab's left bar, which turns the game pager to that page. */
    private fun leftTab(name: String) {
        // Finds the tab's label, steps up to its row and taps that row's slItem view. The idle
        // that follows lets the pager turn and the page's list arrive.
        app.tap { (AppDriver.withText(app.activity!!.window.decorView, name)!!.parent as View).findViewById(R.id.slItem) }
        app.idle(1_000)
    }

    /** Logs player01 in and opens the PG slot lobby on its first games. */
    private fun pgLobby() {
        app.platform.addAccount("player01", "123456")
        logInToHome()
        leftTab("电子")
        app.click(R.id.ivPGElectronic)
        // "宝石侠" on screen means the lobby's first page of games has loaded.
        waitFor("宝石侠")
    }

    /**
     * Reads the newest started intent: guests are sent to LoginRegisterActivity.
     */
    private fun opensLogin() = assertEquals(LoginRegisterActivity::class.java.name, app.started().component!!.className)

    @Test
    fun homeShowsTheStandInsBannersNoticesAndPlayer() {
        // The balance and VIP name are set before login, so the header shows them in its first
        // load.
        app.platform.addAccount("player01", "123456").apply { balance = 250.0; vipName = "VIP3" }
        app.logIn()
        // The banner, the VIP name and the popup come from separate replies, so the test waits for
        // all three together.
        app.waitUntil { shows("新人首存送彩金") && shows("VIP3") && app.isShown(R.id.check_no_more) }
        assertTrue(app.texts().containsAll(listOf("player01", "250.0", "系统维护公告", "存款通道升级")))
        // the bar shows the text the notices' HTML reads as; the picture-only notice adds none
        assertEquals("本周二 02:00-04:00 系统例行维护，期间暂停存取款。　　　　USDT 存款通道已升级，到账更快。",
            app.view<TextView>(R.id.marqueeView).text.toString())
        // the popup's first page shows the notice's HTML, decoded from tContent
        val pages = (app.activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<HomeNewNoticeFragment>()
        // Only the notice page on screen is resumed, so the test reads the WebView of that page.
        val page = pages.first { it.isResumed }.requireView().findViewById<WebView>(R.id.web_view)
        // The page loads the decoded HTML through loadDataWithBaseURL, so the check is on that
        // call's data.
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("系统例行维护"))
        app.click(R.id.layout_close)

        tapBanner("新人首存送彩金")
        // This banner opens a JS-bridge web fragment on the page URL given by app.platform.
        assertEquals(app.platform.url() + "page/first-deposit", pageOf(BaseJSBridgeFragment::class.java))
        back()
        tapBanner("VIP晋级礼金")
        // The VIP banner opens a native fragment, not a web page.
        app.waitUntil { app.fragment(UpgradeModelNewFragment::class.java) != null }
    }

    @Test
    fun noticeNoMoreTodayKeepsThePopupShutThatDay() {
        app.logIn()
        app.waitUntil { app.isShown(R.id.check_no_more) }
        // The box is ticked directly before the close, and the close stores the current time under
        // NOTICE_NO_MORE_TIME.
        app.view<CheckBox>(R.id.check_no_more).isChecked = true
        app.click(R.id.layout_close)
        assertFalse(app.isShown(R.id.check_no_more))
        // The mark is stored as a string of milliseconds. toLong throws if nothing was stored.
        val stored = MMKVUtil.getInstance().getString(Constants.NOTICE_NO_MORE_TIME).toLong()
        assertTrue(System.currentTimeMillis() - stored < 60_000)

        // Builds a fresh MainActivity through its whole lifecycle, then idles two seconds for its
        // replies.
        fun reopenMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { app.idle(2_000) }
        val sameDay = reopenMain()
        // The same day's mark keeps the popup shut.
        assertFalse(AppDriver.texts(sameDay.window.decorView).contains("系统维护公告"))
        // a mark from yesterday no longer holds
        MMKVUtil.getInstance().saveString(Constants.NOTICE_NO_MORE_TIME, (stored - 86_400_000).toString())
        // Moving the mark back by 86 400 000 ms, one day, makes it count as another day, so the
        // popup shows again.
        val nextDay = reopenMain()
        assertTrue(AppDriver.texts(nextDay.window.decorView).contains("系统维护公告"))
        // a rotation rebuilds the screen, and the notice pages come back from their arguments
        val rotated = Robolectric.buildActivity(MainActivity::class.java).setup().also { app.idle(2_000) }.recreate()
        app.idle(2_000)
        // The fragment manager restores the HomeNewNoticeFragment pages from their saved
        // arguments.
        assertTrue(rotated.get().supportFragmentManager.fragments.filterIsInstance<HomeNewNoticeFragment>().isNotEmpty())
    }

    @Test
    fun gameTilesOpenTheVenuePageTheStandInReturns() {
        val player = app.platform.addAccount("player01", "123456")
        logInToHome()

        // The DB sport tile logs into the venue first. Its intent carries the game URL, with the
        // venue token the app stored in UserCache.
        app.click(R.id.view_db_Sport)
        val sport = app.started()
        val token = UserCache.getSportToken()
        assertTrue(sport.getStringExtra("url")!!.startsWith(app.platform.url() + "game/43?token=$token&gameId=0&mode=3&language=1"))
        // The token maps back to the logged-in account on app.platform.
        assertEquals(player, app.platform.accountForVenueToken(token))

        // This tile hands its URL to an outside browser through ACTION_VIEW, not to an in-app web
        // view.
        app.click(R.id.view_xiaojin_sport)
        val browser = app.started()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.startsWith(app.platform.url() + "game/4?"))

        leftTab("捕鱼") // the fishing list has arrived: its tiles log in with the listed game
        app.click(R.id.ivSkyHunter)
        val fish = app.started()
        // The fishing tile's URL carries both the venue path and the game id and mode from the
        // fishing list.
        assertTrue(fish.getStringExtra("url")!!.contains("game/49?") && fish.getStringExtra("url")!!.contains("gameId=HMSH&mode=6"))
        assertEquals("HM深海捕鱼", fish.getStringExtra("title"))

        leftTab("真人")
        app.click(R.id.view_ag_real)
        // app.next() gives the activity the intent started. Its class shows that AG live opens
        // inside the app.
        val game = app.next()
        assertEquals(GameWebActivity::class.java, game.javaClass)
        val url = pageOf(BaseWebViewFragment::class.java)!!
        // The URL is passed as the assertion message, so a failure prints it.
        assertTrue(url, url.startsWith(app.platform.url() + "game/8?") && url.endsWith("&mode=1&language=zh-CN"))
        assertTrue(app.texts().contains("AG真人"))
        app.click(R.id.ivTransfer)
        app.waitUntil { app.fragment(GameTransferFragment::class.java) != null }
        // The transfer button passes the venue id "8", the same id as the game/8 path, to
        // GameTransferFragment.
        assertEquals("8", app.fragment(GameTransferFragment::class.java)!!.requireArguments().getString(Constants.INTENT_DATA))
    }

    @Test
    fun slotLobbyListsVenueGamesSearchesAndOpensAGame() {
        pgLobby()
        assertTrue(app.texts().containsAll(listOf("麻将胡了", "赏金船长")))
        // "水果拉霸" is listed only under 热门. Switching tabs replaces the list, so "宝石侠" leaves the
        // screen.
        assertFalse(shows("水果拉霸"))
        app.clickText("热门")
        app.waitUntil { shows("水果拉霸") && !shows("宝石侠") }
        assertTrue(shows("麻将胡了"))

        app.click(R.id.ivRightIcon)
        app.type(R.id.etGame, "麻将")
        // The search runs on the keyboard's search action, so the test sends that action to the
        // field directly.
        app.view<EditText>(R.id.etGame).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.waitUntil { app.fragment(SearchGameResultFragment::class.java)?.view != null }
        app.waitUntil { shows("麻将胡了") }
        assertFalse(shows("水果拉霸"))

        // the results take a heart and open a game as the lobby does
        val results = app.fragment(SearchGameResultFragment::class.java)!!.requireView()
        // Tapping the first result's heart makes player01's favourite set on the server exactly
        // that game's id.
        app.tap { results.findViewById(R.id.ivlike) }
        app.waitUntil { home.favouritesOf("player01") == setOf(101) }
        app.clickText("麻将胡了", results)
        // A game opened from the results starts GameWebActivity with the venue path and the game
        // id in its URL.
        val game = app.started()
        assertEquals(GameWebActivity::class.java.name, game.component!!.className)
        assertTrue(game.getStringExtra("url")!!.contains("game/47?"))
        assertTrue(game.getStringExtra("url")!!.endsWith("gameId=65&mode=3&language=1"))
    }

    @Test
    fun favouriteOnThenOffChangesTheStandInsList() {
        pgLobby()
        // The heart on the lobby's first row favourites 麻将胡了 on the server.
        app.click(R.id.ivlike) // the first game, 麻将胡了
        // the lobby has taken the reply too (a late one would flip the favourites list's first row back)
        app.waitUntil { home.favouritesOf("player01") == setOf(101) && app.fragment(GameListFragment::class.java)!!.mPresenter.gameFavoriteDate.value != null }
        // The favourites tab lists only favourited games, so "宝石侠" disappears.
        app.clickText("收藏")
        app.waitUntil { shows("麻将胡了") && !shows("宝石侠") }
        // Tapping the heart here removes the game on the server and drops it from this list.
        app.click(R.id.ivlike)
        app.waitUntil { home.favouritesOf("player01").isEmpty() && !shows("麻将胡了") }
    }

    @Test
    fun depositCreditedByTheOperatorPopsUpOnTheNextPoll() {
        // The TestScheduler is installed before login, so the deposit poll is built on it and
        // fires only when the test moves time forward.
        val ticks = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        val player = app.platform.addAccount("player01", "123456")
        logInToHome()
        app.platform.creditDeposit(player, 300.0)
        // Fifteen seconds is enough time for the next poll to report the credit.
        ticks.advanceTimeBy(15, TimeUnit.SECONDS)
        waitFor("您的存款 ¥300.00 已到账")
        // tvKnow dismisses the arrival notice.
        app.click(R.id.tvKnow)
        // nothing credited since that poll: the notice stays shut
        ticks.advanceTimeBy(15, TimeUnit.SECONDS)
        app.idle(1_000)
        assertFalse(shows("已到账"))
        // The next poll reports only the new credit of 50, not the running total.
        app.platform.creditDeposit(player, 50.0)
        ticks.advanceTimeBy(15, TimeUnit.SECONDS)
        waitFor("您的存款 ¥50.00 已到账")
    }

    @Test
    fun announcementsFromTheBellAndFromMineShowTheDecodedContent() {
        app.platform.addAccount("player01", "123456")
        logInToHome()
        // The bell opens the announcement list. The picture-only notice "视频截图" still appears there
        // by its title.
        app.click(R.id.iv_message)
        waitFor("存款通道升级")
        assertTrue(app.texts().containsAll(listOf("系统维护公告", "视频截图")))
        app.clickText("存款通道升级")
        app.waitUntil { app.fragment(AnnounceDetailFragment::class.java) != null }
        // The detail shows the notice's decoded HTML content as plain text.
        waitFor("USDT 存款通道已升级，到账更快。")
        // Two backs: the first leaves the detail, the second leaves the list.
        back()
        back()
        app.tab(4)
        // The mine tab's message entry opens the same announcement list.
        app.click(R.id.flMsg)
        app.waitUntil { app.fragment(AnnouncementFragment::class.java) != null && shows("存款通道升级") }
    }

    @Test
    fun promotionsTabListsTheActivitiesAndOpensTheirPages() {
        app.platform.addAccount("player01", "123456")
        logInToHome()
        app.tab(1)
        waitFor("体育周末返水")
        // The promotion's period is shown as app.platform sends it.
        assertTrue(app.texts().containsAll(listOf("新人首存礼", "活动时间：2026-03-01 至 2026-12-31")))
        app.clickText("体育周末返水")
        // This promotion opens a JS-bridge web page; its title also shows in the page header.
        assertEquals(app.platform.url() + "page/weekend-rebate", pageOf(BaseJSBridgeFragment::class.java))
        assertTrue(app.texts().contains("体育周末返水"))
        back()
        // Scrolls the VIP row into place so that clickText can find a view laid out on screen.
        app.view<RecyclerView>(R.id.rcvDiscount).scrollToPosition(2)
        app.clickText("VIP晋级礼金")
        app.waitUntil { app.fragment(UpgradeModelNewFragment::class.java) != null }
    }

    @Test
    fun guestBrowsesHomePromotionsAndServiceButIsSentToLoginElsewhere() {
        // Launches the app, moves to the login screen and takes tvGoFirst to browse as a guest.
        app.launch()
        app.next()
        app.click(R.id.tvGoFirst)
        app.next()
        assertFalse(UserCache.isLogin())
        closeNotice()
        waitFor("新人首存送彩金")
        // Guests see the no-login header instead of the money panel.
        assertTrue(app.isShown(R.id.clNoLogin))
        assertFalse(app.isShown(R.id.clMoney))
        // Deposits, banners and venue tiles all send a guest to the login screen.
        app.click(R.id.clDeposit); opensLogin()
        tapBanner("新人首存送彩金"); opensLogin()
        app.click(R.id.view_db_Sport); opensLogin()

        app.tab(1)
        waitFor("体育周末返水")
        app.clickText("体育周末返水"); opensLogin()
        app.tab(2)
        // Customer service opens without a login.
        app.click(R.id.layout_cs_btn)
        assertEquals(app.platform.url() + "service", pageOf(BaseWebFragment::class.java))
        back()
        // The sport and mine tabs both need a login.
        app.tab(3); opensLogin()
        app.tab(4); opensLogin()
    }

    @Test
    fun customServiceOpensTheStandInsServicePage() {
        app.platform.addAccount("player01", "123456")
        app.launch()
        app.next()
        // Customer service can be reached from the login screen before logging in.
        app.click(R.id.tv_contact_cs)
        assertEquals(app.platform.url() + "service", pageOf(BaseWebFragment::class.java))
        back()
        // Logs in through the login form instead of app.logIn, and then reaches customer service
        // from its tab.
        app.type(R.id.et_user_name, "player01")
        app.type(R.id.et_passward, "123456")
        app.click(R.id.layout_btn_login)
        app.next()
        closeNotice()
        app.tab(2)
        app.click(R.id.layout_cs_btn)
        assertEquals(app.platform.url() + "service", pageOf(BaseWebFragment::class.java))
    }
}
