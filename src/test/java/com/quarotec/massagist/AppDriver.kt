package com.quarotec.massagist

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarotec.massagist.backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Runs the app under Robolectric the way a launcher and a person would: starts the manifest's launcher activity,
 * builds each activity that a screen starts, lets the main looper run through the app's real-time delays, and
 * reads the texts on screen. The backend stand-in runs in-process; the app reaches it through the
 * massagist.baseUrl setting, unless one is given.
 */
class AppDriver {
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    val app = RuntimeEnvironment.getApplication()

    /**
     * The activity on top: the last one built that has not finished.
     */
    val current: Activity get() = controllers.map { it.get() }.last { !it.isFinishing && !it.isDestroyed }

    /**
     * Starts the app from the launcher intent that the manifest declares.
     */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /**
     * Builds the activity that the app started last, if any, as the system would.
     */
    fun follow(): Activity? {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        return start(intent)
    }

    /**
     * Runs the main looper for about the given real time (the app's delays are RxJava timers).
     */
    fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        idle()
    }

    /**
     * Runs the main looper until the condition holds, following started activities, for at most the given time.
     */
    fun runUntil(timeoutMillis: Long = 10000, follow: Boolean = true, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            idle()
            if (follow) follow()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The dialog shown last, while it is showing.
     */
    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * The texts shown: those of the current activity, then those of the dialog over it.
     */
    fun texts(): List<String> =
        texts(current.window.decorView) + (dialog?.window?.decorView?.let { texts(it) } ?: emptyList())

    fun <T : View> find(id: Int): T = (dialog?.findViewById<T>(id) ?: current.findViewById(id))!!

    fun click(id: Int) {
        find<View>(id).performClick()
        idle()
    }

    fun finishAll() = controllers.forEach { runCatching { it.pause().stop().destroy() } }

    companion object {
        /**
         * The backend stand-in shared by every run in this JVM, started once before the app's network code
         * reads its base URL.
         */
        val backend: BackendServer by lazy {
            BackendServer(File("stubs/backend-seed.json")).start().also {
                System.setProperty("massagist.baseUrl", it.baseUrl)
            }
        }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
