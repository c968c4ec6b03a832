/*
 * Tests the app's launch path. A first launch shows the user-protocol dialog: accepting it goes to
 * login and clears CacheUtil's first-open flag, while declining it finishes the launch screen and
 * keeps the flag. A later launch skips the dialog and picks its next screen by whether a token is
 * stored.
 */
package com.quarotec.massagist

import com.quarotec.massagist.bean.TokenBean
import com.quarotec.massagist.ui.login.activity.LoginActivity
import com.quarotec.massagist.ui.main.MainActivity
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.widget.dialog.UserProtocolDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun firstLaunchAcceptingTheProtocolReachesLogin() {
        val driver = AppDriver()
        // With the first-open flag still set, the protocol dialog appears at once.
        driver.launch()
        assertTrue(driver.dialog is UserProtocolDialog)
        driver.click(R.id.btn_confirm)
        assertTrue(driver.runUntil { driver.current is LoginActivity })
        assertFalse(CacheUtil.isFirstOpenApp)
    }

    @Test
    fun firstLaunchDecliningTheProtocolFinishesTheApp() {
        val driver = AppDriver()
        val launch = driver.launch()
        driver.click(R.id.btn_cancel)
        assertTrue(launch.isFinishing)
        // Declining does not clear the flag, so the next launch asks again.
        assertTrue(CacheUtil.isFirstOpenApp)
    }

    @Test
    fun laterLaunchGoesToLoginWithoutTokenAndToMainWithOne() {
        CacheUtil.isFirstOpenApp = false
        val driver = AppDriver()
        driver.launch()
        assertTrue(driver.dialog == null)
        assertTrue(driver.runUntil { driver.current is LoginActivity })

        // Storing a token beforehand sends the second launch to MainActivity instead of login.
        CacheUtil.setTokenData(TokenBean("token", "refresh"))
        val launch = driver.launch()
        val app = shadowOf(driver.app)
        // follow = false and a peek record MainActivity's start without building it.
        assertTrue(driver.runUntil(5000, follow = false) { app.peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(launch.isFinishing)
    }
}
