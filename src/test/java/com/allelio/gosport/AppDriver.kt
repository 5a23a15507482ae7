/*
 * Runs the app's activities and services under Robolectric against PlatformStub, FBFeedStub,
 * OBFeedStub and PushStub servers. Their URLs are written into MMKV and the platform's venue map
 * at construction. Callers launch the manifest's launcher activity, then step forward with next(),
 * which takes the Intent the current activity started and builds that activity; activity always
 * holds the latest one. waitUntil is the one waiting loop: it advances the main looper in 50ms
 * steps, delivers queued service starts, and sleeps in real time so background threads can answer,
 * failing after a timeout. View lookups see only visible views, and taps first check that a finger
 * could reach the view. stop() tears down everything this driver built.
 */
package com.allelio.gosport

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.stub.FBFeedStub
import com.allelio.gosport.stub.OBFeedStub
import com.allelio.gosport.stub.PlatformStub
import com.allelio.gosport.stub.PushStub
import com.allelio.gosport.util.MMKVUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.allelio.library.view.BottomBar
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the app in Robolectric as a phone would: the platform stand-in up and named in API_LIST,
 * the launcher activity of the manifest started, the main looper run while the io threads answer,
 * each activity the app starts brought up in turn, and the manifest's services created, started and
 * bound as the system would.
 */
class AppDriver {
    val platform = PlatformStub()
    /** The FB sport feed (platform 41), named as apiSrc in the venue login's reply. */
    val fbFeed = FBFeedStub(platform)
    /** The OB sport feed (platform 43's apiSrc) and its live push. */
    val obFeed = OBFeedStub(platform)
    val push = PushStub(obFeed)
    var activity: Activity? = null
        private set
    private val app = RuntimeEnvironment.getApplication()
    private val services = HashMap<String, ServiceController<out Service>>()
    /** Every activity brought up, destroyed by stop() so app-wide observers of their screens go. */
    private val activities = ArrayList<ActivityController<out Activity>>()

    init {
        UserCache.clean() // the app's statics outlive a test: each one starts logged out
        // API_LIST then holds only this driver's platform URL, so start-up talks to it unless a
        // test overwrites the list before launch.
        MMKVUtil.setArray(listOf(platform.url()), Constants.API_LIST)
        // Venue logins for these ids answer with the feed URLs, which is how the app finds each
        // feed.
        platform.venueApi[FBFeedStub.PLATFORM_ID] = fbFeed.url()
        platform.venueApi[OBFeedStub.VENUE] = obFeed.url()
        MMKVUtil.getInstance().saveString(Constants.SPORT_PUSH_URL, push.url())
        // Every manifest service is created up front and its binder registered for bindService
        // with this intent, so binding returns a live service at once; a null services list skips
        // this step.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services?.forEach { info ->
            val type = Class.forName(info.name).asSubclass(Service::class.java)
            val controller = Robolectric.buildService(type).create()
            services[info.name] = controller
            val intent = Intent(app, type)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName(app, type), controller.get().onBind(intent))
        }
    }

    /** Delivers the start commands the app has sent to its services. */
    private fun startServices() {
        while (true) {
            // Each call takes the next queued startService intent, and null ends the loop.
            val intent = shadowOf(app).nextStartedService ?: return
            // A start for a service not in the map is skipped by the null-safe lookup; the flags
            // are 0 and the start id is always 1.
            services[intent.component!!.className]?.withIntent(intent)?.startCommand(0, 1)
        }
    }

    fun launch(): Activity {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Fails here if the manifest declares no launcher activity for this package.
        val component = app.packageManager.resolveActivity(main, 0)!!.activityInfo
        val type = Class.forName(component.name).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(type, main).also { activities.add(it) }.setup().get()
        return activity!!
    }

    /** Runs the main looper until [done] holds (the io threads answer meanwhile). */
    fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // The message names the current activity so that a timeout shows where the app
            // stopped.
            check(System.currentTimeMillis() < end) { "timed out on ${activity?.javaClass?.simpleName}" }
            // Advances only the main looper's clock; the real sleep below is what gives background
            // threads time to reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            startServices()
            Thread.sleep(20)
        }
    }

    /** Waits for the current activity to start another one. */
    fun started(timeoutMs: Long = 20_000): Intent {
        var started: Intent? = null
        // nextStartedActivity consumes the intent, so each started activity is returned once and a
        // second call waits for a new one.
        waitUntil(timeoutMs) { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /** Waits for the current activity to start another one, and brings that one up. */
    fun next(timeoutMs: Long = 20_000): Activity {
        val started = started(timeoutMs)
        val type = Class.forName(started.component!!.className).asSubclass(Activity::class.java)
        // The new activity replaces activity without pausing the previous one, which stays in
        // activities until stop().
        activity = Robolectric.buildActivity(type, started).also { activities.add(it) }.setup().get()
        return activity!!
    }

    /** The shown view with this id (hidden fragments may hold views with the same ids). */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> view(id: Int): T = shown(activity!!.window.decorView, id) as T? ?: error("no shown view $id")

    /** Whether the current activity shows a view with this id. */
    fun isShown(id: Int) = activity?.let { shown(it.window.decorView, id) } != null

    private fun shown(view: View, id: Int): View? = when {
        // An invisible view cuts off its whole subtree, because the search never descends into it.
        view.visibility != View.VISIBLE -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }

    fun type(id: Int, text: String) = type(view<EditText>(id), text)

    /**
     * Sets the text directly, without key events, once the field is reachable.
     */
    fun type(field: EditText, text: String) = reachable(field).setText(text)

    fun click(id: Int) = tap { view<View>(id) }

    /** Taps the view [find] looks up once past the single-click guard, so a list rebound meanwhile is read afresh. */
    fun tap(find: () -> View) {
        // Advances the main looper's clock by one second before looking the view up, so the lookup
        // sees the UI as it is after that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the single-click guard
        reachable(find()).performClick()
        // Runs whatever the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The view, once a finger could reach it: it has a size and shows on the screen, or a part around it scrolls to it. */
    private fun <T : View> reachable(view: T): T {
        // Walks every ancestor up to the root; any one that can scroll in either direction on
        // either axis counts.
        val scrolls = generateSequence(view.parent as? View) { it.parent as? View }
            .any { part -> listOf(-1, 1).any { part.canScrollVertically(it) || part.canScrollHorizontally(it) } }
        // A zero-size view, or one with no part on screen and no scrolling ancestor, fails with
        // its id name and size.
        check(view.width > 0 && view.height > 0 && (view.getGlobalVisibleRect(android.graphics.Rect()) || scrolls)) {
            val name = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)
            "$name (${view.width}×${view.height}) can't be reached by a finger"
        }
        return view
    }

    /** Runs the main looper for a while, the io threads answering meanwhile. */
    fun idle(ms: Long = 1_000) {
        val end = System.currentTimeMillis() + ms
        // The timeout is ms + 5000, so the wait itself never expires first; idle(500) runs about
        // 500ms of real time.
        waitUntil(ms + 5_000) { System.currentTimeMillis() > end }
    }

    /** From the launcher through the login screen to MainActivity, as this account (added to the stand-in if new). */
    fun logIn(name: String = "player01", password: String = "123456"): Activity {
        // Adds the account only when missing, so an account a caller seeded with balances is kept.
        if (platform.account(name) == null) platform.addAccount(name, password)
        launch()
        next()
        type(R.id.et_user_name, name)
        type(R.id.et_passward, password)
        click(R.id.layout_btn_login)
        // The second next() brings up what the login screen starts after the tap, MainActivity
        // when the login succeeds.
        return next()
    }

    /** As if the user had ticked 今日不再提示 earlier today: the home notice popup stays shut. */
    fun noticeSeenToday() = MMKVUtil.getInstance().saveString(Constants.NOTICE_NO_MORE_TIME, System.currentTimeMillis().toString())

    /** Taps a bottom tab of MainActivity: 0 home, 1 promotions, 2 service, 3 sport, 4 mine. */
    fun tab(position: Int) {
        // The BottomBar's child index is taken as the tab position.
        reachable(view<BottomBar>(R.id.bottomBar).getChildAt(position)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the shown view with this text under root (or its nearest clickable parent). */
    fun clickText(text: String, root: View = activity!!.window.decorView) = tap {
        var found: View? = null
        // Waits up to 10s for the text to appear, replacing waitUntil's timeout with a message
        // that names the text.
        runCatching { waitUntil(10_000) { found = withText(root, text); found != null } }.onFailure { error("no shown text $text") }
        var target: View = found!!
        // Climbs to the nearest clickable ancestor; with none it stops at the top view and clicks
        // that.
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target
    }

    /** The texts the current activity shows. */
    fun texts(): List<String> = texts(activity!!.window.decorView)

    /** The newest added, visible fragment of this type, at any depth of the current activity. */
    fun <T : Fragment> fragment(type: Class<T>): T? {
        // Flattens depth-first, each fragment before its children, so lastOrNull picks the most
        // deeply nested and latest added match.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
            .lastOrNull { type.isInstance(it) && it.isAdded && !it.isHidden }?.let(type::cast)
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    fun stop() {
        // Tears down the newest activity first; runCatching lets one failing teardown leave the
        // rest to run.
        activities.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        services.values.forEach { it.destroy() }
        fbFeed.stop()
        // Push is shut down before obFeed, which it was built on, and every server before the
        // platform they point to.
        push.shutdown()
        obFeed.stop()
        platform.stop()
    }

    companion object {
        /** The first shown view under view with this text. */
        fun withText(view: View, text: String): View? = when {
            view.visibility != View.VISIBLE -> null
            // Matches the whole text exactly, so a trailing space in the search string matters.
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
            else -> null
        }

        /** The texts a screen shows, in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            // Blank texts are skipped; everything else keeps its layout order.
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
