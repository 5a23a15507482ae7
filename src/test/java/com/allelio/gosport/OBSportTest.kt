package com.allelio.gosport

import com.allelio.gosport.stub.OBFeedStub
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OBSportTest {
    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    @Test
    fun explore() {
        app.platform.addAccount("player01", "123456").balance = 1000.0
        app.logIn()
        app.tab(3)
        try {
            app.waitUntil(15_000) { app.texts().contains("曼城") || app.texts().contains("阿森纳") }
        } catch (e: Throwable) { println(e.stackTraceToString()) }
        println("TEXTS: " + app.texts())
        println("VENUE: " + app.platform.account("player01")!!.venues)
    }
}
