/*
 * Drives the sport tab end to end under Robolectric: each test builds a fresh AppDriver, usually
 * calls toSport to log player01 in and open tab 3, then taps views or texts and polls with until
 * until the screen or the server-side records agree. Assertions read both the UI (app.texts(),
 * views by id, the last toast) and what app.platform, app.obFeed and app.push recorded, such as
 * wallet balances, orders, favourites, odds format and push subscriptions. Screen work is
 * asynchronous, so every check after a tap waits through until instead of asserting at once. The
 * helpers addLeg, drawer and back wrap the steps whose order matters. tearDown clears
 * Constants.MSERIESLIST and stops the app so the next test starts empty.
 */
package com.allelio.gosport

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.sport.SportMenuDrawerPopup
import com.allelio.gosport.stub.OBFeedStub
import com.allelio.gosport.ui.home.OBSportFragment
import com.allelio.gosport.ui.mine.WalletDepositFragment
import com.allelio.gosport.ui.sport.SportAttFragment
import com.allelio.gosport.ui.sport.SportBetSlipFragment
import com.allelio.gosport.ui.sport.SportSearchFragment
import com.allelio.gosport.ui.wallet.GameTransferFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sport tab's DB sport (OB, platform 43) against the platform, OB feed and push stand-ins. */
@RunWith(RobolectricTestRunner::class)
class OBSportTest {
    private val app = AppDriver()
    /**
     * Lazy because the account exists only once toSport or the test itself has called addAccount;
     * reading it earlier would fail on the !!.
     */
    private val player by lazy { app.platform.account("player01")!! }

    @After
    fun tearDown() {
        // MSERIESLIST lives on Constants rather than in this test's app, so it is emptied here to
        // keep one test's entries out of the next.
        Constants.MSERIESLIST.clear()
        app.stop()
    }

    /** Logs in with 1000 in the centre wallet and opens the sport tab's DB page. */
    private fun toSport() {
        // The 1000 goes into the centre wallet; opening the tab is expected to move all of it into
        // the venue wallet, as the first test checks.
        app.platform.addAccount("player01", "123456").balance = 1000.0
        app.logIn()
        app.tab(3)
        // 阿森纳 is on the first page of today's football, so seeing it means the list has loaded and
        // later steps start from it.
        shows("阿森纳")
    }

    /** Waits for the condition; if it never holds, fails with what the screen shows. */
    private fun until(done: () -> Boolean) = try {
        // waitUntil reports a timeout with IllegalStateException; turning that into an
        // AssertionError makes JUnit report a failure that carries every text on screen.
        app.waitUntil(done = done)
    } catch (e: IllegalStateException) {
        throw AssertionError("screen: ${app.texts()}", e)
    }

    /**
     * Holds when every given text is somewhere on screen, in any order and any number of times.
     */
    private fun shows(vararg text: String) = until { app.texts().containsAll(text.toList()) }

    /**
     * Compares only the most recent toast, and exactly: a toast replaced by a later one before the
     * poll never matches, and one still showing from an earlier step matches at once.
     */
    private fun toast(text: String) = until { app.lastToast() == text }

    /**
     * Adds the odds with this text to the parlay slip and waits for the slip's legs, limits and
     * series counts to come back for it: the page does not drop a reply that an earlier tap asked for.
     */
    private fun addLeg(odds: String) {
        val joins = app.fragment(OBSportFragment::class.java)!!.mPresenter.countJoinData
        val before = joins.value
        app.clickText(odds)
        // Compares by identity, so a newly posted reply counts even when its content equals the
        // previous one.
        until { joins.value !== before }
    }

    /** Taps an item of the menu drawer (the sport page's header shows 转账 too). */
    private fun drawer(item: String) {
        app.click(R.id.ivSportMenu)
        // Walks up from tvRecharge through its parents to the SportMenuDrawerPopup and passes it
        // to clickText as the root, so the header's text of the same name is not hit; first()
        // throws if no ancestor is the drawer.
        app.clickText(item, generateSequence(app.view<View>(R.id.tvRecharge)) { it.parent as? View }.first { it is SportMenuDrawerPopup })
    }

    private fun back() {
        app.activity!!.onBackPressed()
        // Lets the app run (idle 500) so the popped screen is gone before the next drawer tap.
        app.idle(500)
    }

    @Test
    fun sportTabMovesTheWalletIntoTheVenueAndLogsIntoItsFeed() {
        toSport()
        // 1000 in the centre wallet before, 0 after: the whole balance was moved into the venue
        // wallet keyed by OBFeedStub.VENUE.
        assertEquals(0.0, player.balance, 0.0)
        assertEquals(1000.0, player.venues[OBFeedStub.VENUE]!!, 0.0)
        // the feed knows the player by the venue token and reports the venue wallet
        until { app.view<TextView>(R.id.tvBalance).text.toString() == "1,000.00" } // it comes after the list
    }

    @Test
    fun venueUnderMaintenanceShowsTheOverlayUntilAReloadLogsIn() {
        // Set before logging in so the first venue login is answered with maintenance.
        app.platform.venueMaintenance.add(OBFeedStub.VENUE)
        app.platform.addAccount("player01", "123456")
        app.logIn()
        app.tab(3)
        until { app.isShown(R.id.clSportMaintenance) } // a shown overlay: the DB page's, once the venue login answers
        // Waits a further while to check that the overlay stays and no list loads behind it while
        // maintenance holds.
        app.idle(2000)
        assertTrue(app.texts().contains("重新加载"))
        assertFalse(app.texts().contains("阿森纳"))

        // With maintenance lifted, the reload tap logs in again and brings the list.
        app.platform.venueMaintenance.clear()
        app.clickText("重新加载")
        shows("阿森纳")
        assertTrue(app.texts().none { it == "重新加载" })
    }

    @Test
    fun browseMenusSportsLeaguesAndChampions() {
        toSport()
        // menu tabs and sport chips with the feed's counts, today's football first
        assertEquals(listOf("今日", "3", "滚球", "1", "早盘", "1", "串关", "4", "冠军", "1", "足球", "2", "篮球", "1"),
            app.texts().dropWhile { it != "今日" }.take(14))
        // hot-league chips: the leagues of the chosen sport's matches
        val chips = app.fragment(OBSportFragment::class.java)!!.mView.findViewById<RecyclerView>(R.id.recHot)
        until { chips.adapter?.itemCount == 2 } // football's leagues, come before basketball's are asked for
        app.clickText("篮球")
        shows("湖人")
        // basketball's one league, come before football's are asked for (a late reply would replace them)
        until { chips.adapter?.itemCount == 1 }
        assertFalse(app.texts().contains("阿森纳"))
        app.clickText("足球")
        shows("阿森纳")

        // today's football leagues; the second is La Liga
        until { chips.adapter!!.itemCount == 2 }
        // The second chip, after football's first league; the list then keeps only that league's
        // matches, so 阿森纳 goes.
        app.tap { chips.getChildAt(1) }
        until { !app.texts().contains("阿森纳") }
        assertTrue(app.texts().containsAll(listOf("西班牙甲级联赛", "皇家马德里")))
        // 全部 drops the league filter, and today's full football list comes back.
        app.clickText("全部")
        shows("阿森纳")

        app.click(R.id.clSecond)
        shows("曼城")
        assertTrue(app.texts().contains("利物浦"))
        // clFive's list is the outright market, with one price per team rather than per match.
        app.click(R.id.clFive)
        shows("英超2024/25冠军")
        assertTrue(app.texts().containsAll(listOf("曼城", "2.50", "利物浦", "3.20", "阿森纳", "4.00")))
    }

    @Test
    fun leagueFilterReloadsTheListWithTheChosenLeagues() {
        toSport()
        app.click(R.id.flFilter)
        shows("英格兰超级联赛", "西班牙甲级联赛", "确定")
        // No league is chosen when the dialog opens, so confirming at once is refused with a
        // toast.
        app.clickText("确定")
        toast("至少选中一个联赛")
        app.clickText("西班牙甲级联赛")
        // With only 西班牙甲级联赛 chosen, the reloaded list has 皇家马德里 and no 阿森纳.
        app.clickText("确定")
        shows("皇家马德里")
        assertFalse(app.texts().contains("阿森纳"))
    }

    @Test
    fun loadMoreAppendsTheNextPage() {
        // Adds a further today's-football match copied from m2, shown as 阿森纳20. The test expects
        // it only after load more, when the list reaches 3 rows.
        app.obFeed.copyMatch("m2", 20)
        toSport()
        val list = app.view<RecyclerView>(R.id.revMatch)
        assertFalse(app.texts().contains("阿森纳20"))
        // reaching the end of the list: the refresh layout asks its listener for more
        val refresh = app.view<SmartRefreshLayout>(R.id.srlSport)
        // The refresh layout keeps its load-more switch and listener in private fields, so the
        // test reads them by reflection and calls the listener itself instead of scrolling to the
        // end; a rename of either field breaks this test.
        val enabled = SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").apply { isAccessible = true }
        assertTrue(enabled.getBoolean(refresh))
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (listener.get(refresh) as OnLoadMoreListener).onLoadMore(refresh)
        until { list.adapter!!.itemCount == 3 }
        // Scrolls to the third row so it is laid out and its text reaches app.texts().
        list.scrollToPosition(2)
        shows("阿森纳20")
        // the feed had two pages of today's football: no more to load
        assertFalse(enabled.getBoolean(refresh))
    }

    @Test
    fun pushesChangeTheOddsTheyNameAndTheScore() {
        // the tab starts in HK odds: the win market shows raw, the others less 1
        toSport()
        // Waits until m2 is subscribed; a push sent earlier would have no subscriber to reach.
        until { app.push.subscriptions.values.any { it.contains("m2") } }
        // checked as the push shows, before the next poll redraws the list
        app.push.odds("m2", app.obFeed.oddsIds("m2", "1")[0], 222000)
        until { app.texts().any { it == "2.22" || it == "1.22" } }
        assertTrue(app.texts().containsAll(listOf("2.22", "3.30", "3.50")))
        // 2.10, the win price before the push, is gone: the push replaced it and did not add a
        // row.
        assertFalse(app.texts().contains("2.10"))
        app.push.odds("m2", app.obFeed.oddsIds("m2", "4")[0], 201000)
        until { app.texts().any { it == "2.01" || it == "1.01" } }
        // Market 4 is not the win market, so in HK format 201000 (2.01) shows as 1.01.
        assertTrue(app.texts().contains("1.01"))

        app.click(R.id.clSecond)
        shows("曼城")
        // The live list subscribes to its own matches; wait for m1 before pushing to it.
        until { app.push.subscriptions.values.any { it.contains("m1") } }
        // A score of 2:0 splits into a top score of 2 and a bottom score of 0.
        app.push.score("m1", "2:0")
        until { app.view<TextView>(R.id.tvTopScore).text.toString() == "2" }
        assertEquals("0", app.view<TextView>(R.id.tvBottomScore).text.toString())
    }

    @Test
    fun singleBetTakesTheStakeFromTheVenueWallet() {
        toSport()
        // 2.10 is the home-win price of 阿森纳-切尔西 (m2), and tapping it opens the single-bet panel.
        app.clickText("2.10")
        shows("投注")
        assertTrue(app.texts().containsAll(listOf("阿森纳-切尔西", "阿森纳", "主胜")))
        // The hint shows the stake limits, 10 to 5000.
        assertEquals("10-5000", app.view<TextView>(R.id.tvMoney).hint.toString())
        app.clickText("100")
        app.click(R.id.tvBet)
        toast("投注成功")
        // 1000 less the 100 stake leaves 900 in the venue wallet, and the feed holds one order of
        // 100.
        assertEquals(900.0, player.venues[OBFeedStub.VENUE]!!, 0.0)
        assertEquals(listOf(100.0), app.obFeed.orders.map { it.amount })
        until { app.view<TextView>(R.id.tvBalance).text.toString() == "900.00" }
    }

    @Test
    fun singleBetStakesOutsideTheLimitsAreRefused() {
        toSport()
        app.clickText("2.10")
        shows("投注")
        // The first stake is below the minimum of 10 and the second is above 5000. The checks
        // below show that no order reached the feed and the wallet kept 1000.
        app.click(R.id.itemFive)
        app.click(R.id.tvBet)
        toast("最新单笔投注金额为10")
        app.clickText("2000")
        app.click(R.id.itemTen)
        app.click(R.id.tvBet)
        toast("最大单笔投注金额为5000")
        assertTrue(app.obFeed.orders.isEmpty())
        assertEquals(1000.0, player.venues[OBFeedStub.VENUE]!!, 0.0)
    }

    @Test
    fun parlayTakesEachSeriesOfTheChosenLegs() {
        toSport()
        // clFour opens the parlay menu, whose list is drawn by sportHomeSeriesAdapter.
        app.click(R.id.clFour)
        // the parlay list (rows of its own adapter) in place of today's
        val list = app.view<RecyclerView>(R.id.revMatch)
        val page = app.fragment(OBSportFragment::class.java)!!
        // Waits for that exact adapter instance so the taps below land on parlay rows, not on
        // today's list that may still be on screen.
        until { list.adapter != null && list.adapter === page.sportHomeSeriesAdapter && app.texts().contains("2.10") }
        addLeg("2.10")
        // With one leg chosen, the slip counter reads 1.
        until { app.view<TextView>(R.id.tvSeriesNum).text.toString() == "1" }
        // Brings the second match's row into layout so its 2.30 can be tapped.
        list.scrollToPosition(1)
        shows("2.30")
        addLeg("2.30")
        addLeg("1.75")
        // Each addLeg waited for its own reply, so the counter settles at 3.
        until { app.view<TextView>(R.id.tvSeriesNum).text.toString() == "3" }
        app.click(R.id.clMatchNum)
        // below the legs, the series of three legs as the feed counts them
        val slip = app.view<RecyclerView>(R.id.recSeriesPop)
        // Scrolls to the last row on each poll so the rows below the legs get laid out. Three legs
        // give three doubles (2串1), one treble (3串1) and 3串4, which counts 3 + 1 = 4 bets.
        until {
            slip.scrollToPosition(slip.adapter!!.itemCount - 1)
            app.texts().containsAll(listOf("2串1", "3串1", "3串4"))
        }
        app.click(R.id.clBet)
        // Betting with no stake entered is refused with a toast.
        toast("请输入投注金额")
        // 10 a bet on each of the 3 doubles
        val doubles = (0 until slip.childCount).map { slip.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvSeriesNumType)?.text?.toString() == "2串1" }
        // Taps the stake field in the doubles row, found by its type text, then keys 1 and 0 for a
        // stake of 10.
        app.tap { doubles.findViewById(R.id.etSeries) }
        app.click(R.id.tvOne)
        app.click(R.id.tvZero)
        app.click(R.id.clBet)
        toast("投注成功")
        // 10 on each of the three doubles (3 legs taken two at a time) gives one 2串1 order of 30,
        // and 1000 − 30 leaves 970.
        assertEquals(listOf("2串1" to 30.0), app.obFeed.orders.map { it.seriesValue to it.amount })
        assertEquals(970.0, player.venues[OBFeedStub.VENUE]!!, 0.0)
    }

    @Test
    fun matchDetailShowsMarketsAnimationAndVideoAndTakesFavouritesAndBets() {
        toSport()
        app.click(R.id.clSecond)
        shows("曼城")
        // Tapping the team name opens the match detail.
        app.clickText("曼城")
        shows("动画直播")
        shows("独赢")
        assertTrue(app.texts().containsAll(listOf("英格兰超级联赛", "曼城", "1 - 0", "利物浦", "1.85", "平局", "3.40", "4.10")))

        val screen = app.view<FrameLayout>(R.id.flContainer)
        app.clickText("动画直播")
        until { screen.childCount == 1 }
        // The animation page is the feed's url plus animation/m1, loaded in the one WebView inside
        // flContainer.
        assertEquals(app.obFeed.url() + "animation/m1", shadowOf(screen.getChildAt(0) as WebView).lastLoadedUrl)
        app.clickText("视频直播")
        // The video page carries the live stream address as its url query value. The container
        // still holds one child, so the WebView was not added alongside the first.
        until { shadowOf(screen.getChildAt(0) as WebView).lastLoadedUrl.endsWith("&url=" + app.obFeed.url() + "live/m1") }
        assertEquals(1, screen.childCount)

        app.click(R.id.clInfoRight)
        // clInfoRight stars the match, and the feed records m1 under player01.
        until { app.obFeed.favourites["player01"]?.contains("m1") == true }

        app.clickText("1.85")
        shows("投注")
        app.clickText("100")
        app.click(R.id.tvBet)
        toast("投注成功")
        assertEquals(listOf(100.0), app.obFeed.orders.map { it.amount })
    }

    @Test
    fun searchFindsMatchesByTeamAndWantsAKeyword() {
        toSport()
        drawer("搜索")
        assertNotNull(app.fragment(SportSearchFragment::class.java))
        // Searching before any keyword is typed must toast instead of listing matches.
        app.click(R.id.flSearch)
        toast("\u8bf7\u8f93\u5165\u5173\u952e\u5b57")
        app.type(R.id.etMatch, "皇家")
        app.click(R.id.flSearch)
        shows("皇家马德里")
        assertTrue(app.texts().contains("巴塞罗那"))
        // Matches without the keyword, such as 阿森纳's, are left out.
        assertFalse(app.texts().contains("阿森纳"))
        app.clickText("皇家马德里")
        shows("动画直播")
        shows("西班牙甲级联赛")
    }

    @Test
    fun favouritesListTheStarredMatches() {
        toSport()
        // ivAttention stars the first row's match, m2, and the feed's set for player01 must be
        // exactly that one.
        app.click(R.id.ivAttention)
        until { app.obFeed.favourites["player01"] == setOf("m2") }
        drawer("我的关注")
        // Only starred matches are listed, so 阿森纳 of m2 is there and the unstarred 皇家马德里 is not.
        until { app.fragment(SportAttFragment::class.java) != null && app.texts().contains("阿森纳") }
        assertFalse(app.texts().contains("皇家马德里"))
    }

    @Test
    fun betSlipsListTheOrdersByStatusAndTime() {
        toSport()
        // Places a 50 bet on m2's win price directly on the feed, so the list shows an order that
        // the UI did not make.
        app.obFeed.placeSingle(player, app.obFeed.oddsIds("m2", "1")[0], 50.0)
        drawer("我的注单")
        shows("阿森纳 v 切尔西[]")
        // 最高可赢 105.0 is the 50 stake times m2's win price of 2.10.
        assertTrue(app.texts().containsAll(listOf("未结算", "今日", "50.0", "最高可赢", "105.0", "投注成功")))

        app.click(R.id.clBetSlipType)
        // The one order is still unsettled, so the settled filter shows nothing.
        app.click(R.id.tvHasSettled)
        shows("暂无注单")
        // Status 1 marks the order settled; choosing the filter again reloads the list, and the
        // order now shows as settled.
        app.obFeed.orders[0].status = "1"
        app.click(R.id.clBetSlipType)
        app.click(R.id.tvHasSettled)
        shows("返还")

        app.click(R.id.clBetSlipTime)
        // The order was placed today, so the yesterday range is empty.
        app.click(R.id.tvYesterDay)
        shows("暂无注单")
    }

    @Test
    fun drawerRefreshesTheBalanceSwitchesOddsAndOpensItsScreens() {
        toSport()
        app.click(R.id.ivSportMenu)
        assertTrue(app.texts().containsAll(listOf("player01", "充值", "转账", "香港盘", "欧洲盘")))
        // Changes the venue wallet without the app knowing; only the refresh button brings the new
        // value to the screen.
        player.venues[OBFeedStub.VENUE] = 777.0
        app.click(R.id.ivSportRefresh)
        // After the refresh, 777.00 must appear in two places on screen.
        until { app.texts().count { it == "777.00" } == 2 }
        app.clickText("欧洲盘")
        toast("设置成功")
        // Choosing 欧洲盘 stores EU as player01's market preference on the feed.
        assertEquals("EU", app.obFeed.marketPrefer["player01"])
        // Switching back through the drawer stores HK again.
        drawer("香港盘")
        until { app.obFeed.marketPrefer["player01"] == "HK" }

        drawer("充值")
        until { app.fragment(WalletDepositFragment::class.java) != null }
        // Each screen opened from the drawer is closed with back before the next drawer tap.
        back()
        drawer("转账")
        until { app.fragment(GameTransferFragment::class.java) != null }
        back()
        drawer("我的注单")
        until { app.fragment(SportBetSlipFragment::class.java) != null }
    }
}
