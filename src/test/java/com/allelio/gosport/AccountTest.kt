/*
 * Drives start-up, login and registration through the app's real activities with AppDriver. Each
 * test seeds PlatformStub accounts or MMKV values, launches the launcher activity, and checks
 * which activity comes next and what it shows. A new AppDriver per test instance, together with
 * stop() in tearDown, keeps activities, services and stub servers from carrying over between
 * tests. The helpers cover the common path: toLoginScreen brings up whatever the launcher starts,
 * and logIn fills both fields and taps the login button.
 */
package com.allelio.gosport

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.ui.LoginRegisterActivity
import com.allelio.gosport.ui.MainActivity
import com.allelio.gosport.ui.login_register.RegisterFragment
import com.allelio.gosport.ui.login_register.SystemMaintenanceActivity
import com.allelio.gosport.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/** Start-up, log-in and register, through the app's screens against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    /**
     * Compares class names because started() returns only the Intent the current activity sent,
     * without building that activity.
     */
    private fun opens(screen: Class<*>) = assertEquals(screen.name, app.started().component!!.className)

    private fun toLoginScreen() {
        app.launch()
        // Brings up the activity the launcher starts; with no saved login this is the login
        // screen, as the first test checks.
        app.next()
    }

    private fun logIn(name: String, password: String) {
        app.type(R.id.et_user_name, name)
        app.type(R.id.et_passward, password)
        app.click(R.id.layout_btn_login)
    }

    private fun toast(): String {
        // Waits for any toast at all, because some toasts only appear after a server reply.
        app.waitUntil { app.lastToast() != null }
        return app.lastToast()!!
    }

    @Test
    fun startWithNothingSavedOpensLoginAfterStoringTheApiKey() {
        app.launch()
        opens(LoginRegisterActivity::class.java)
        // the key the platform sent encrypted, as AESUtils decrypts it
        assertEquals(app.platform.apiKey, MMKVUtil.getInstance().getString(Constants.API_KEY))
    }

    @Test
    fun startWithSavedLoginLogsInByItself() {
        // With the account on the platform and its credentials saved in MMKV, launching should log
        // in without the form.
        app.platform.addAccount("player01", "123456")
        MMKVUtil.getInstance().saveString(Constants.USER_NAME, "player01")
        MMKVUtil.getInstance().saveString(Constants.USER_PSD, "123456")
        app.launch()
        opens(MainActivity::class.java)
        assertEquals("player01", UserCache.getPlayerInfoBean().playerName)
    }

    @Test
    fun startWithNoRouteAnsweringOpensLoginAfterTheCountdown() {
        // Binds a free port and closes the socket at once through use, so this URL refuses
        // connections.
        val closed = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        // Replaces the platform URL that AppDriver wrote, leaving only the dead route to try.
        MMKVUtil.setArray(listOf(closed), Constants.API_LIST)
        app.launch()
        opens(LoginRegisterActivity::class.java)
    }

    @Test
    fun startDuringMaintenanceOpensTheMaintenanceNotice() {
        app.platform.maintenance = true
        app.launch()
        opens(SystemMaintenanceActivity::class.java)
    }

    @Test
    fun logInWithTheRightPasswordOpensMainWithItsFiveTabs() {
        app.platform.addAccount("player01", "123456")
        toLoginScreen()
        logIn("player01", "123456")
        val main = app.next()
        assertEquals(MainActivity::class.java, main.javaClass)
        val shown = AppDriver.texts(main.window.decorView)
        // take(5) because the tab titles come first in layout order, before the texts of the page
        // itself.
        assertEquals(listOf("首页", "优惠", "客服", "体育", "我的"), shown.take(5))
        assertTrue(shown.contains("player01"))
    }

    @Test
    fun logInFailuresShowWhy() {
        app.platform.addAccount("player01", "123456")
        toLoginScreen()
        // An empty name is refused with the app's own string resource.
        logIn("", "123456")
        assertEquals(app.activity!!.getString(R.string.register_please_input_account), toast())
        logIn("player01", "654321")
        // Waits until the toast differs from the first message, because the wrong-password toast
        // only comes after the server answers.
        app.waitUntil { app.lastToast() != app.activity!!.getString(R.string.register_please_input_account) }
        assertEquals("用户名或密码错误", app.lastToast())
    }

    @Test
    fun aNewUserRegistersAndCanThenLogIn() {
        toLoginScreen()
        app.click(R.id.layout_btn_signup)
        app.type(R.id.et_user_name, "newuser01")
        app.type(R.id.et_phone_number, "13800000000")
        app.type(R.id.et_passward, "abc12345")
        // the password is masked until its eye is tapped
        val masked = { app.view<EditText>(R.id.et_passward).transformationMethod is PasswordTransformationMethod }
        // Sampled before and after tapping the eye, so the expected pair is [true, false].
        val maskedAtFirst = masked()
        app.click(R.id.ivRegisterPsdHidden)
        assertEquals(listOf(true, false), listOf(maskedAtFirst, masked()))
        app.type(R.id.et_passward_again, "abc12345")
        // the stand-in asks for no captcha (registerCaptcha off): once it has said so, its input is not shown
        val register = app.fragment(RegisterFragment::class.java)!!
        // Waits until the presenter's captcha state has a value; only then does a hidden etCa
        // reflect the answer rather than the initial layout.
        app.waitUntil { register.mPresenter.registerCodeStateDate.value != null }
        assertFalse(register.requireView().findViewById<View>(R.id.etCa).isShown)
        app.click(R.id.layout_btn_register)
        opens(MainActivity::class.java)
        // Registration must create the account on the platform, not only open MainActivity.
        assertNotNull(app.platform.account("newuser01"))

        // Drops the session that registration left, before the second pass through the login form.
        UserCache.clean()
        toLoginScreen()
        logIn("newuser01", "abc12345")
        opens(MainActivity::class.java)
    }
}
