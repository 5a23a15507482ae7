/*
 * Launches the app through AppDriver with player01 already added to app.platform. It prints each
 * activity's texts as that activity is reached, then types the credentials into the login screen,
 * taps login, prints the next activity and stops.
 */
package com.allelio.gosport

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): the app in Robolectric, its host, against the platform stand-in,
 * from the manifest's launcher through the login screen to the main screen, printing what each
 * screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    private fun show(activity: Activity) =
        println("== ${activity.javaClass.simpleName}: " + AppDriver.texts(activity.window.decorView).joinToString(" | "))

    @Test
    fun run() {
        val app = AppDriver()
        app.platform.addAccount("player01", "123456")
        show(app.launch())
        show(app.next())
        println("-- logging in as player01")
        app.type(R.id.et_user_name, "player01")
        app.type(R.id.et_passward, "123456")
        app.click(R.id.layout_btn_login)
        show(app.next())
        app.stop()
    }
}
