package com.allelio.gosport

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allelio.gosport.adapter.fbsport.FBSportHotMatchAdapter
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.net.SportFBRetrofitServiceManager
import com.allelio.gosport.stub.FBFeedStub
import com.allelio.gosport.stub.PlatformStub
import com.allelio.gosport.ui.home.FBSportFragment
import com.allelio.gosport.ui.sport.fbsport.FBSportAttFragment
import com.allelio.gosport.ui.sport.fbsport.FBSportBetSlipFragment
import com.allelio.gosport.ui.sport.fbsport.FBSportPlayShowFragment
import com.allelio.gosport.ui.sport.fbsport.FBSportSearchFragment
import com.allelio.gosport.util.MMKVUtil
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * FB sport (platform 41), the sport tab's page "FB体育", against the platform and FB feed stand-ins.
 * A tall screen, so the match list shows its few seeded leagues without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class FBSportTest {
    private val app = AppDriver()

    @Before
    fun reset() {
        Constants.FB_PLAY = "HK"
        Constants.FBMSERIESLIST.clear()
        UserCache.setFBSportToken(null)
    }

    @After
    fun tearDown() = app.stop()

    /** Logs in with this much in the FB venue wallet, opens the sport tab and taps its page "FB体育". */
    private fun openFB(venue: Double = 1000.0): PlatformStub.Account {
        val account = app.platform.addAccount("player01", "123456")
        account.venues[FBFeedStub.PLATFORM_ID] = venue
        app.logIn()
        app.tab(3)
        app.clickText("FB体育")
        page("阿森纳", "切尔西")
        return account
    }

    /** The FB page's view (page 0, DB sport, sits beside it in the pager). */
    private fun fbPage(): View = app.fragment(FBSportFragment::class.java)!!.mView

    /** Waits until the FB page shows all these texts, and returns what it shows. */
    private fun page(vararg texts: String): List<String> {
        runCatching { app.waitUntil { AppDriver.texts(fbPage()).containsAll(texts.toList()) } }
            .onFailure { error("the FB page shows ${AppDriver.texts(fbPage())}, not all of ${texts.toList()}") }
        return AppDriver.texts(fbPage())
    }

    /** Waits for the FB page's hot-league chips to be these many. */
    private fun hotLeagues(count: Int): RecyclerView {
        val hot = fbPage().findViewById<RecyclerView>(R.id.recHot)!!
        app.waitUntil { hot.adapter is FBSportHotMatchAdapter && hot.adapter!!.itemCount == count && hot.childCount == count }
        return hot
    }

    /** Taps the shown view with this text under root (or its nearest clickable parent). */
    private fun tap(text: String, root: View = fbPage()) = app.clickText(text, root)

    /** Taps the FB page's view with this id (page 0 may hold views with the same ids). */
    private fun tapId(id: Int) = app.tap { fbPage().findViewById(id) }

    /** The screen (a fragment started over the main one) shows these texts. */
    private fun screen(vararg texts: String) = runCatching { app.waitUntil { app.texts().containsAll(texts.toList()) } }
        .onFailure { error("the screen shows ${app.texts()}, not all of ${texts.toList()}") }

    private fun tapOnScreen(text: String) = tap(text, app.activity!!.window.decorView)

    /** Opens the sport drawer and picks one of its entries. */
    private fun drawer(entry: Int) {
        app.click(R.id.ivSportMenu)
        app.click(entry)
    }

    private fun toast(text: String) = runCatching { app.waitUntil { app.lastToast() == text } }
        .onFailure { error("last toast ${app.lastToast()}, not $text") }

    /** Taps a shown odds cell on the list and waits for the single bet popup. */
    private fun betOn(odds: String) {
        tap(odds)
        app.waitUntil { app.isShown(R.id.tvBet) }
    }

    @Test
    fun enteringTheFBPageMovesTheCentreWalletInAndLogsIntoTheFeed() {
        val account = app.platform.addAccount("player01", "123456").apply { balance = 100.0 }
        app.logIn()
        app.tab(3) // page 0 (DB sport) takes the centre wallet first
        app.waitUntil { account.venues[43] == 100.0 }
        // DB sport's balance lands after its list, in the same header: wait for it before leaving
        app.waitUntil { app.view<TextView>(R.id.tvBalance).text == "100.00" }
        account.balance = 300.0
        app.clickText("FB体育")
        page("阿森纳", "切尔西")
        assertEquals(300.0, account.venues[FBFeedStub.PLATFORM_ID]!!, 0.001)
        assertEquals(0.0, account.balance, 0.001)
        assertEquals("player01", app.platform.accountForVenueToken(UserCache.getFBSportToken())!!.name)
        assertEquals(app.fbFeed.url(), SportFBRetrofitServiceManager.getInstance().requestPath)
        app.waitUntil { app.view<TextView>(R.id.tvBalance).text == "300.00" } // the feed's balance, in the tab's header
    }

    @Test
    fun browseByTabSportChipHotLeagueAndAll() {
        // 皇家马德里's match with seven markets: its row's first page shows the first three
        val madrid = app.fbFeed.matches.map { it.asJsonObject }.first { it["ts"].asJsonArray[0].asString == "皇家马德里" }
        val market = madrid["mg"].asJsonArray[0].asJsonObject
        madrid.add("mg", JsonArray().apply { (1..7).forEach { add(market.deepCopy().apply { addProperty("nm", "盘口$it") }) } })
        openFB()
        val today = page("今日", "4", "早盘", "1", "串关", "2", "足球 ", "篮球", "英格兰超级联赛", "西班牙甲级联赛", "利物浦", "皇家马德里", "盘口1", "盘口3")
        assertFalse(today.contains("湖人"))
        // a menu tab's hot leagues come after its list: wait for them before the next tab (a late reply would replace them)
        hotLeagues(2)
        tap("篮球")
        assertFalse(page("湖人", "勇士", "美国职业篮球联赛").contains("阿森纳"))
        tap("早盘")
        assertFalse(page("皇家马德里").contains("阿森纳"))
        hotLeagues(1)
        tap("今日")
        page("阿森纳", "皇家马德里")
        // the second hot league of today's football (西甲) alone
        app.tap { hotLeagues(2).getChildAt(1) }
        app.waitUntil { !AppDriver.texts(fbPage()).contains("阿森纳") }
        page("皇家马德里")
        tap("全部")
        page("阿森纳", "皇家马德里")
        // nothing left on sale
        while (app.fbFeed.matches.size() > 0) app.fbFeed.matches.remove(0)
        tap("全部")
        toast("暂无比赛，请稍候再试")
    }

    @Test
    fun singleBetFromTheListTakesTheStakeAndRefreshesTheBalance() {
        val account = openFB(1000.0)
        betOn("1.10") // 阿森纳 to win at 2.10, shown in Hong Kong odds
        assertTrue(app.texts().containsAll(listOf("阿森纳 vs 切尔西", "全场独赢", "阿森纳", "1.10")))
        app.click(R.id.tvMoney100)
        app.click(R.id.tvBet)
        toast("投注成功")
        val order = app.fbFeed.orders.single()
        assertEquals(100.0, order.stake, 0.001)
        assertEquals(210.0, order.maxWin, 0.001)
        assertEquals(900.0, account.venues[FBFeedStub.PLATFORM_ID]!!, 0.001)
        app.waitUntil { app.view<TextView>(R.id.tvBalance).text == "900.00" }
    }

    @Test
    fun stakesOutsideTheMarketLimitsAreRefusedBeforeSending() {
        val account = openFB(1000.0)
        betOn("1.10")
        app.click(R.id.itemFirst) // 1
        app.click(R.id.tvBet)
        assertEquals("最新单笔投注金额为10", app.lastToast())
        app.click(R.id.tvMoney2000)
        app.click(R.id.itemTen) // 20000
        app.click(R.id.tvBet)
        assertEquals("最大单笔投注金额为5000", app.lastToast())
        app.idle(500)
        assertTrue(app.fbFeed.orders.isEmpty())
        assertEquals(1000.0, account.venues[FBFeedStub.PLATFORM_ID]!!, 0.001)
    }

    @Test
    fun theBetCarriesTheOddsFormatChosenInTheDrawer() {
        openFB()
        betOn("1.10") // Hong Kong odds by default
        app.click(R.id.tvMoney100)
        app.click(R.id.tvBet)
        toast("投注成功")
        app.click(R.id.ivSportMenu)
        app.click(R.id.clEU)
        page("2.10", "3.20") // European odds now
        betOn("2.10")
        app.click(R.id.tvMoney200)
        app.click(R.id.tvBet)
        app.waitUntil { app.fbFeed.orders.size == 2 }
        assertEquals(listOf(2, 1), app.fbFeed.orders.map { it.oddsFormat })
        assertEquals(listOf("1.1", "2.1"), app.fbFeed.orders.map { it.legs[0].get("bo").asString })
    }

    @Test
    fun anExpiredTokenIsClearedAndTheVenueLoginRunsAgain() {
        val account = openFB()
        val expired = UserCache.getFBSportToken()
        app.fbFeed.expire(expired)
        tap("全部") // the list, asked for with the expired token, answers 14010
        app.waitUntil { UserCache.getFBSportToken().let { !it.isNullOrEmpty() && it != expired } }
        assertNotEquals(expired, UserCache.getFBSportToken())
        assertEquals(account.name, app.platform.accountForVenueToken(UserCache.getFBSportToken())!!.name)
        tap("全部")
        page("阿森纳", "切尔西")
    }

    @Test
    fun leagueFilterShowsOnlyTheChosenLeagues() {
        openFB()
        tapId(R.id.flFilter)
        screen("英格兰超级联赛", "西班牙甲级联赛", "美国职业篮球联赛", "确定")
        tapOnScreen("确定") // nothing chosen
        toast("至少选中一个联赛")
        tapOnScreen("西班牙甲级联赛")
        tapOnScreen("确定")
        app.waitUntil { !AppDriver.texts(fbPage()).contains("阿森纳") }
        page("西班牙甲级联赛", "皇家马德里")
    }

    @Test
    fun parlayOfTwoMatchesPickedOnTheParlayTab() {
        val account = openFB(1000.0)
        tap("串关")
        app.waitUntil { !AppDriver.texts(fbPage()).contains("利物浦") } // not offered for parlays
        page("阿森纳", "皇家马德里")
        tap("1.10") // 阿森纳 to win at 2.10
        tap("1.20") // 皇家马德里 to win at 2.20
        page("2", "串关投注")
        tapId(R.id.clMatchNum)
        screen("2串1", "阿森纳", "皇家马德里", "全场独赢")
        app.click(R.id.tvOne)
        app.click(R.id.tvZero)
        app.click(R.id.tvZero)
        app.click(R.id.clBet)
        toast("投注成功")
        val order = app.fbFeed.orders.single()
        assertEquals("2串1", order.series)
        assertEquals(listOf("阿森纳", "皇家马德里"), order.legs.map { it.get("onm").asString })
        assertEquals(100.0 * 2.10 * 2.20, order.maxWin, 0.001)
        assertEquals(900.0, account.venues[FBFeedStub.PLATFORM_ID]!!, 0.001)
        assertTrue(Constants.FBMSERIESLIST.isEmpty())
    }

    @Test
    fun aParlayStakeAboveTheLimitIsBetAtTheLimit() {
        val account = openFB(10000.0)
        tap("串关")
        app.waitUntil { !AppDriver.texts(fbPage()).contains("利物浦") }
        page("阿森纳", "皇家马德里")
        tap("1.10")
        tap("1.20")
        page("2", "串关投注")
        tapId(R.id.clMatchNum)
        screen("2串1")
        listOf(R.id.tvSix, R.id.tvZero, R.id.tvZero, R.id.tvZero).forEach { app.click(it) }
        assertEquals("5000", app.view<TextView>(R.id.etSeries).text.toString())
        app.click(R.id.clBet)
        toast("投注成功")
        assertEquals(5000.0 * 2.10 * 2.20, app.fbFeed.orders.single().maxWin, 0.001)
        assertEquals(5000.0, account.venues[FBFeedStub.PLATFORM_ID]!!, 0.001)
    }

    @Test
    fun matchDetailShowsItsMarketsTakesABetAndKeepsTheStar() {
        val account = openFB(1000.0)
        tap("利物浦") // the match row
        app.waitUntil { app.fragment(FBSportPlayShowFragment::class.java) != null }
        val detail = { app.fragment(FBSportPlayShowFragment::class.java)!!.mView }
        runCatching { app.waitUntil { AppDriver.texts(detail()).containsAll(listOf("英格兰超级联赛", "利物浦", "曼城", "全部", "热门", "全场独赢", "1.50")) } }
            .onFailure { error("the detail shows ${AppDriver.texts(detail())}") }
        tap("1.50", detail()) // 利物浦 to win at 2.50
        app.waitUntil { app.isShown(R.id.tvBet) }
        app.click(R.id.tvMoney200)
        app.click(R.id.tvBet)
        toast("投注成功")
        assertEquals("利物浦", app.fbFeed.orders.single().legs[0].get("onm").asString)
        assertEquals(800.0, account.venues[FBFeedStub.PLATFORM_ID]!!, 0.001)
        // the star keeps the match in the local favourites
        app.tap { detail().findViewById(R.id.clInfoRight) }
        assertEquals(listOf(5002), MMKVUtil.getArray("FB_COLLECTION", 0))
    }

    @Test
    fun searchFindsMatchesByKeywordAndOpensOne() {
        openFB()
        drawer(R.id.clSearch)
        app.waitUntil { app.fragment(FBSportSearchFragment::class.java) != null }
        tapOnScreen("搜索")
        toast("请输入关键字")
        assertFalse("no search was sent, so no loading shows", ShadowDialog.getLatestDialog()?.isShowing == true)
        app.type(R.id.etMatch, "马德里")
        tapOnScreen("搜索")
        screen("足球 ", "皇家马德里", "巴塞罗那")
        assertFalse(app.texts().contains("阿森纳"))
        tapOnScreen("皇家马德里")
        app.waitUntil { app.fragment(FBSportPlayShowFragment::class.java) != null }
        screen("西班牙甲级联赛", "皇家马德里", "巴塞罗那", "全场独赢")
    }

    @Test
    fun favouritesShowTheStarredMatches() {
        openFB()
        // the star of the match row of 利物浦 vs 曼城, looked up as it is tapped (a list refresh rebinds rows to other matches)
        app.tap { (AppDriver.withText(fbPage(), "利物浦")!!.parent as View).findViewById(R.id.ivAttention) }
        assertEquals(listOf(5002), MMKVUtil.getArray("FB_COLLECTION", 0))
        drawer(R.id.clMyAtt)
        app.waitUntil { app.fragment(FBSportAttFragment::class.java) != null }
        screen("英格兰超级联赛", "利物浦", "曼城")
        assertFalse(app.texts().contains("阿森纳"))
    }

    @Test
    fun betRecordsBySettledStateAndTime() {
        openFB(1000.0)
        betOn("1.10") // 阿森纳 to win, 100
        app.click(R.id.tvMoney100)
        app.click(R.id.tvBet)
        toast("投注成功")
        betOn("1.50") // 利物浦 to win, 200
        app.click(R.id.tvMoney200)
        app.click(R.id.tvBet)
        app.waitUntil { app.fbFeed.orders.size == 2 }
        val (arsenal, liverpool) = app.fbFeed.orders
        app.fbFeed.settle(liverpool, 500.0)
        drawer(R.id.clMyBet)
        app.waitUntil { app.fragment(FBSportBetSlipFragment::class.java) != null }
        // today's unsettled bets
        screen("阿森纳 vs 切尔西", "阿森纳", " @1.1", "100.0", arsenal.id)
        assertFalse(app.texts().contains(liverpool.id))
        // today's settled ones
        app.click(R.id.clBetSlipType)
        app.click(R.id.tvHasSettled)
        screen("利物浦 vs 曼城", "赢", "300.00", liverpool.id)
        assertFalse(app.texts().contains(arsenal.id))
        // settled yesterday: none
        app.click(R.id.clBetSlipTime)
        app.click(R.id.tvYesterDay)
        app.waitUntil { !app.texts().contains(liverpool.id) }
        // settled within seven days, the bet taken three days ago among them
        liverpool.time -= 3 * 24 * 3600_000L
        app.click(R.id.clBetSlipTime)
        app.click(R.id.tvSevenDay)
        screen(liverpool.id)
    }
}
