/*
 * Extension helpers that open screens from an Activity or Fragment. Each builds an explicit Intent
 * and attaches an optional Bundle under the key "bundle_data". It then calls
 * KeyboardUtil.closeKeyBoard and starts the target, either directly or through an
 * ActivityResultLauncher, optionally finishing the host activity afterwards. The settings variants
 * instead open this app's system details page through a launcher.
 */
package com.quarotec.massagist.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.quarotec.massagist.utils.KeyboardUtil

/**
 * 执行跳转
 */
inline fun <reified A : Activity> Activity.startToActivity(bundle: Bundle? = null, finish: Boolean = false) {
    // Reified A lets callers write startToActivity<Target>() without passing a Class; inlining
    // keeps the type available at runtime.
    val intent = Intent(this, A::class.java)
    // The whole Bundle is nested under one key, so the target must read
    // getBundleExtra("bundle_data") rather than individual extras.
    bundle?.let { intent.putExtra("bundle_data", it) }
    KeyboardUtil.closeKeyBoard(this)
    startActivity(intent)
    // Finishing only after startActivity means the current screen closes after the next one has
    // been launched.
    if (finish)
        finish()
}

/**
 * Non-reified variant for when the target class is known only at runtime.
 */
fun Activity.startToActivity(clazz: Class<*>, bundle: Bundle? = null, finish: Boolean = false) {
    val intent = Intent(this, clazz)
    bundle?.let { intent.putExtra("bundle_data", it) }
    KeyboardUtil.closeKeyBoard(this)
    startActivity(intent)
    if (finish)
        finish()
}

////////////////////////////////////////////////////////////

/**
 * 执行跳转
 */
inline fun <reified A : Activity> Fragment.startToActivity(bundle: Bundle? = null, finish: Boolean = false) {
    val intent = Intent(this.context, A::class.java)
    bundle?.let { intent.putExtra("bundle_data", it) }
    KeyboardUtil.closeKeyBoard(this.activity)
    startActivity(intent)
    if (finish)
        // Closes the whole host activity, not only the fragment; does nothing when the fragment is
        // detached.
        this.activity?.finish()
}

fun Fragment.startToActivity(clazz: Class<*>, bundle: Bundle? = null, finish: Boolean = false) {
    val intent = Intent(this.context, clazz)
    bundle?.let { intent.putExtra("bundle_data", it) }
    KeyboardUtil.closeKeyBoard(this.activity)
    startActivity(intent)
    if (finish)
        this.activity?.finish()
}


////////////////////////////////////////////////////////////

/**
 * 执行跳转
 */
inline fun <reified A : Activity> Activity.startToActivityForResult(
    activityResultLauncher: ActivityResultLauncher<Intent>,
    bundle: Bundle? = null,
    finish: Boolean = false
) {
    val intent = Intent(this, A::class.java)
    bundle?.let { intent.putExtra("bundle_data", it) }
    KeyboardUtil.closeKeyBoard(this)
    // The result comes back through the callback registered with this launcher, not through
    // onActivityResult.
    activityResultLauncher.launch(intent)
    if (finish)
        finish()
}

////////////////////////////////////////////////////////////

/**
 * 执行跳转
 */
inline fun <reified A : Activity> Fragment.startToActivityForResult(
    activityResultLauncher: ActivityResultLauncher<Intent>,
    bundle: Bundle? = null,
    finish: Boolean = false
) {
    val intent = Intent(this.context, A::class.java)
    bundle?.let { intent.putExtra("bundle_data", it) }
    KeyboardUtil.closeKeyBoard(this.activity)
    activityResultLauncher.launch(intent)
    if (finish)
        this.activity?.finish()

}


////////////////////////////////////////////////////////////

fun Activity.startToSettingActivityForResult(
    activityResultLauncher: ActivityResultLauncher<Intent>,
) {
    val intent = Intent()
    // Opens the system app-details screen, where the user can change this app's permissions.
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The package: URI scheme selects which app's details page is shown.
    intent.data = Uri.parse("package:" + getPackageName())
    activityResultLauncher.launch(intent)
}

fun Fragment.startToSettingActivityForResult(
    activityResultLauncher: ActivityResultLauncher<Intent>,
) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.data = Uri.parse("package:" + this.context?.packageName)
    activityResultLauncher.launch(intent)
}
