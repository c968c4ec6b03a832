package com.quarotec.massagist

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarotec.massagist.backend.BackendServer
import com.quarotec.massagist.ui.login.activity.LoginActivity
import com.quarotec.massagist.utils.CacheUtil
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

    /**
     * Each activity built by [start] with the activity that was on top then and the intent, to hand its result back.
     */
    private val callers = mutableMapOf<Activity, Pair<Activity, Intent>>()
    val app = RuntimeEnvironment.getApplication()

    init {
        // before the app's network code first reads its base URL
        backend
        // the last run's screens end, and with them the requests and delays bound to them; the app's unbound
        // delays (120-350 ms after a reply) still due from it run out before this run starts its screens
        previous?.let {
            it.finishAll()
            run(500)
        }
        previous = this
    }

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
        val caller = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        if (caller != null) callers[controller.get()] = caller to intent
        idle()
        return controller.get()
    }

    /**
     * Builds the activity of this app that the app started last, if any, as the system would; an intent for another
     * app (the dialer, a map) stays recorded for the caller to read.
     */
    fun follow(): Activity? {
        val intent = shadowOf(app).peekNextStartedActivity() ?: return null
        if (intent.component?.packageName != app.packageName) return null
        return start(shadowOf(app).nextStartedActivity)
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

    /**
     * Runs what the main looper has queued, and hands the result of each finished activity back to the activity
     * that started it, as the system does.
     */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        callers.filterKeys { it.isFinishing }.forEach { (child, started) ->
            callers.remove(child)
            runCatching { shadowOf(started.first).receiveResult(started.second, shadowOf(child).resultCode, shadowOf(child).resultIntent) }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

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

    fun type(id: Int, text: String) {
        find<TextView>(id).text = text
        idle()
    }

    /**
     * A later launch (protocol accepted before), then a password login on the Login screen; returns the screen
     * reached (MainActivity when the login is accepted).
     */
    fun login(phone: String = SEEDED_PHONE, password: String = SEEDED_PASSWORD): Activity {
        CacheUtil.isFirstOpenApp = false
        launch()
        runUntil { current is LoginActivity }
        type(R.id.et_phone, phone)
        type(R.id.et_password, password)
        click(R.id.iv_select)
        click(R.id.btn_login)
        runUntil { current !is LoginActivity }
        return current
    }

    fun finishAll() = controllers.forEach { runCatching { it.pause().stop().destroy() } }

    companion object {
        private var previous: AppDriver? = null

        const val SEEDED_PHONE = "13800000001"
        const val SEEDED_PASSWORD = "massage123"

        /**
         * How far the backend stand-in's clock runs ahead of real time (to let tokens and codes expire).
         */
        var backendClockOffset = 0L

        /**
         * The backend stand-in shared by every run in this JVM, started once before the app's network code
         * reads its base URL.
         */
        val backend: BackendServer by lazy {
            BackendServer(File("stubs/backend-seed.json"), clock = { System.currentTimeMillis() + backendClockOffset }).start().also {
                System.setProperty("massagist.baseUrl", it.baseUrl)
                System.setProperty("massagist.uploadHost", it.baseUrl + "upload/")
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
