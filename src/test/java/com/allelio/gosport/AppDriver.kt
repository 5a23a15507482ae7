package com.allelio.gosport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.stub.PlatformStub
import com.allelio.gosport.util.MMKVUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the app in Robolectric as a phone would: the platform stand-in up and named in API_LIST,
 * the launcher activity of the manifest started, the main looper run while the io threads answer,
 * and each activity the app starts brought up in turn.
 */
class AppDriver {
    val platform = PlatformStub()
    var activity: Activity? = null
        private set

    init {
        MMKVUtil.setArray(listOf(platform.url()), Constants.API_LIST)
    }

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val component = app.packageManager.resolveActivity(main, 0)!!.activityInfo
        val type = Class.forName(component.name).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(type, main).setup().get()
        return activity!!
    }

    /** Runs the main looper until [done] holds (the io threads answer meanwhile). */
    fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${activity?.javaClass?.simpleName}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Waits for the current activity to start another one. */
    fun started(timeoutMs: Long = 20_000): Intent {
        var started: Intent? = null
        waitUntil(timeoutMs) { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /** Waits for the current activity to start another one, and brings that one up. */
    fun next(timeoutMs: Long = 20_000): Activity {
        val started = started(timeoutMs)
        val type = Class.forName(started.component!!.className).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(type, started).setup().get()
        return activity!!
    }

    /** The shown view with this id (hidden fragments may hold views with the same ids). */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> view(id: Int): T = shown(activity!!.window.decorView, id) as T? ?: error("no shown view $id")

    private fun shown(view: View, id: Int): View? = when {
        view.visibility != View.VISIBLE -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the single-click guard
        view<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    fun stop() = platform.stop()

    companion object {
        /** The texts a screen shows, in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
