package com.allelio.gosport

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.allelio.gosport.stub.OBFeedStub
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OBSportTest {
    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private fun step(name: String, block: () -> Unit) {
        try { block() } catch (e: Throwable) { var c: Throwable = e; while (c.cause != null) c = c.cause!!; println("STEP $name FAILED: " + e.toString().take(300) + " ROOT: " + c.stackTraceToString().take(2500)) }
        println("STEP $name TEXTS: " + app.texts())
        println("STEP $name TOAST: " + app.lastToast())
    }

    private fun back() { app.activity!!.onBackPressed(); app.idle(500) }

    @Test
    fun explore() {
        app.platform.addAccount("player01", "123456").balance = 1000.0
        app.obFeed.copyMatch("m2", 20)
        app.logIn()
        app.tab(3)
        step("list") { app.waitUntil(15_000) { app.texts().contains("阿森纳") } }
        step("loadmore") {
            val srl = app.view<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srlSport)
            println("LM state " + srl.state + " auto " + srl.autoLoadMore())
            app.idle(3000)
            println("LM state " + srl.state)
            val rv = app.view<RecyclerView>(R.id.revMatch)
            println("RV count " + rv.adapter?.itemCount)
            rv.scrollToPosition(rv.adapter!!.itemCount - 1); app.idle(500)
        }
        step("live push") {
            app.click(R.id.clSecond); app.waitUntil { app.texts().contains("曼城") }
            app.waitUntil { app.push.subscriptions.values.any { it.contains("m1") } }
            app.push.score("m1", "2:0")
            app.waitUntil(12_000) { app.texts().containsAll(listOf("2", "0")) }
        }
        step("series") {
            app.click(R.id.clFour); app.waitUntil { app.texts().contains("切尔西") }
            app.clickText("2.10"); app.idle(1000)
            val rv = app.view<RecyclerView>(R.id.revMatch)
            println("RV count " + rv.adapter?.itemCount)
            rv.scrollToPosition(1); app.idle(1000)
            app.clickText("2.30"); app.idle(1500)
        }
        step("series popup") { app.click(R.id.clMatchNum); app.idle(1000) }
        step("series zero") { app.click(R.id.clBet); app.idle(500) }
        step("series stake") { app.click(R.id.tvOne); app.click(R.id.tvZero); app.click(R.id.tvZero); app.idle(300); app.click(R.id.clBet); app.waitUntil { app.lastToast() == "投注成功" }
            println("ORDERS " + app.obFeed.orders.map { it.seriesValue + ":" + it.amount } + " venue " + app.platform.account("player01")!!.venues) }
        step("drawer refresh") {
            app.platform.account("player01")!!.venues[43] = 777.0
            app.click(R.id.ivSportMenu); app.click(R.id.ivSportRefresh); app.idle(1000)
        }
        step("recharge") { app.click(R.id.tvRecharge); app.idle(1500) }
    }
}
