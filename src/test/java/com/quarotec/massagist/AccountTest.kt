/*
 * Runs Robolectric tests of the account screens through AppDriver, which drives activities,
 * dialogs and views. The tests check results against the state held in AppDriver.backend. They
 * cover password login, SMS login, registration, the customer-service phone link, the protocol
 * links and token refresh. SMS codes are read from state.smsOutbox after the captcha screen is
 * passed. Some values are shared across tests: CacheUtil's stored token and first-open flag, and
 * AppDriver's backend routes and clock offset. Tests that change them set or restore them
 * themselves.
 */
package com.quarotec.massagist

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.quarotec.massagist.app.NetworkConstant
import com.quarotec.massagist.ui.login.activity.CaptchaActivity
import com.quarotec.massagist.ui.login.activity.LoginActivity
import com.quarotec.massagist.ui.login.activity.RegisterActivity
import com.quarotec.massagist.ui.main.MainActivity
import com.quarotec.massagist.ui.webview.WebViewActivity
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.widget.dialog.ErrorDialog
import com.quarotec.massagist.widget.dialog.RegisterSuccessDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val driver = AppDriver()
    /**
     * This is a getter, so each access reads the backend state as it is at that moment.
     */
    private val state get() = AppDriver.backend.state

    private fun toLogin() {
        // The first-open flag is cleared before launch, and the helper then expects LoginActivity
        // to be reached. The protocol-links test launches without clearing it and finds tv_content
        // instead.
        CacheUtil.isFirstOpenApp = false
        driver.launch()
        driver.runUntil { driver.current is LoginActivity }
    }

    /**
     * This is null when no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Passes the captcha screen the way its page does, and returns the code that the SMS gateway would text.
     */
    private fun passCaptcha(phone: String): String {
        driver.runUntil { driver.current is CaptchaActivity }
        (driver.current as CaptchaActivity).getCaptchaResult("""{"ticket":"t-1","randstr":"r-1"}""")
        driver.runUntil { driver.current !is CaptchaActivity }
        // The latest code texted to this phone is used, so codes sent earlier are ignored. last
        // throws if none was sent.
        return state.smsOutbox.last { it.first == phone }.second
    }

    private fun clickSpan(textView: TextView, text: String) {
        val spanned = textView.text as Spanned
        val start = spanned.toString().indexOf(text)
        // The span is looked up at the first character of the visible text, and first throws if no
        // ClickableSpan is found there. idle lets the click's effects run before the next step.
        spanned.getSpans(start, start + 1, ClickableSpan::class.java).first().onClick(textView)
        driver.idle()
    }

    @Test
    fun passwordLoginChecksEachFieldThenReachesMain() {
        toLogin()
        // Each click checks the next missing input in turn: empty phone, then a ten-digit phone,
        // then no password, then the unticked agreement. Only then does the request go out, with a
        // wrong password first.
        driver.click(R.id.btn_login)
        assertEquals(driver.app.getString(R.string.phone_tips), toast())
        driver.type(R.id.et_phone, "1380000000")
        driver.click(R.id.btn_login)
        assertEquals(driver.app.getString(R.string.phone_right_tips), toast())
        driver.type(R.id.et_phone, AppDriver.SEEDED_PHONE)
        driver.click(R.id.btn_login)
        assertEquals(driver.app.getString(R.string.password_tips), toast())
        driver.type(R.id.et_password, "wrong-password")
        driver.click(R.id.btn_login)
        assertEquals(driver.app.getString(R.string.user_protocol_tips), toast())
        driver.click(R.id.iv_select)
        driver.click(R.id.btn_login)
        driver.runUntil { driver.dialog is ErrorDialog }
        assertTrue(driver.texts().contains("账号或密码错误"))
        driver.click(R.id.btn_confirm)
        driver.type(R.id.et_password, AppDriver.SEEDED_PASSWORD)
        driver.click(R.id.btn_login)
        driver.runUntil { driver.current !is LoginActivity }
        assertTrue(driver.current is MainActivity)
        assertTrue(CacheUtil.getTokenData()!!.token!!.isNotBlank())
    }

    @Test
    fun smsCodeFromTheCaptchaScreenLogsIn() {
        toLogin()
        // Tab 1 is the SMS code login. The same et_phone and iv_select ids are then used on that
        // tab.
        driver.find<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        driver.type(R.id.et_phone, AppDriver.SEEDED_PHONE)
        driver.click(R.id.tv_get_verification_code)
        val code = passCaptcha(AppDriver.SEEDED_PHONE)
        assertEquals(driver.app.getString(R.string.verification_code_succeed), toast())
        // After a code is sent, the button label ends with the second_regain text, meaning the
        // countdown has started.
        assertTrue(driver.find<TextView>(R.id.tv_get_verification_code).text.endsWith(driver.app.getString(R.string.second_regain)))
        driver.type(R.id.et_verification_code, code)
        driver.click(R.id.iv_select)
        driver.click(R.id.btn_login)
        driver.runUntil { driver.current !is LoginActivity }
        assertTrue(driver.current is MainActivity)
    }

    /**
     * From Login to Register, with a code fetched through the captcha screen, up to the register confirmation.
     */
    private fun register(phone: String) {
        toLogin()
        driver.click(R.id.tv_register_account)
        driver.runUntil { driver.current is RegisterActivity }
        driver.type(R.id.et_phone, phone)
        driver.click(R.id.tv_get_verification_code)
        driver.type(R.id.et_verification_code, passCaptcha(phone))
        driver.click(R.id.iv_select)
        driver.click(R.id.btn_register)
        driver.click(R.id.btn_confirm)
    }

    @Test
    fun registeringShowsTheGeneratedPasswordAndRefusesTheSamePhoneAgain() {
        // The number is 13900000 followed by three random digits, which makes an eleven-digit
        // phone. Repeated runs are unlikely to reuse one already registered.
        val phone = "13900000${(100..999).random()}"
        register(phone)
        driver.runUntil { driver.dialog is RegisterSuccessDialog }
        val password = driver.find<TextView>(R.id.tv_password).text.removePrefix(driver.app.getString(R.string.password_colon))
        assertEquals(driver.app.getString(R.string.account_colon) + phone, driver.find<TextView>(R.id.tv_account).text.toString())
        // The password shown in the dialog must match the hash stored for the new account, not
        // just be present.
        assertTrue(state.passwordMatches(state.accounts.getValue(phone), password.toString()))
        driver.click(R.id.btn_confirm)
        driver.runUntil { driver.current !is RegisterActivity }
        assertTrue(driver.current is MainActivity)

        driver.finishAll()
        // The stored token is cleared before the second register run, which goes through toLogin
        // again. The same phone must then be refused with the "already registered" message.
        CacheUtil.setTokenData(null)
        register(phone)
        driver.runUntil { driver.dialog is ErrorDialog }
        assertTrue(driver.texts().contains("该手机号已注册，请直接登录"))
    }

    @Test
    fun contactCustomerServiceDialsThePlatformPhone() {
        toLogin()
        driver.click(R.id.tv_contact_customer_service)
        driver.runUntil { shadowOf(driver.app).peekNextStartedActivity() != null }
        val dial = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent must carry exactly the platform phone from the backend seed as a tel:
        // uri.
        assertEquals("tel:${state.seed.platformPhone}", dial.data.toString())
    }

    @Test
    fun protocolLinksOpenTheArticlesInTheWebView() {
        driver.launch()
        clickSpan(driver.find(R.id.tv_content), driver.app.getString(R.string.privacy_policy))
        driver.runUntil { driver.current is WebViewActivity }
        // The test waits for the WebView to receive HTML, then checks that the seeded article body
        // appears in it.
        driver.runUntil { shadowOf(driver.find<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL != null }
        val page = shadowOf(driver.find<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains(state.seed.articles.getValue("ADW_Massagist_Privacy_Policy").post_content))

        toLogin()
        clickSpan(driver.find(R.id.tv_login_tips), "《服务协议》")
        driver.runUntil { driver.current is WebViewActivity }
        driver.runUntil { shadowOf(driver.find<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(driver.find<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
            .contains(state.seed.articles.getValue("ADW_Massagist_User_Protocol").post_content))
    }

    @Test
    fun anExpiredTokenIsRefreshedAndARefusedRefreshLogsOut() {
        // Home's loads run in parallel; each would meet the expired token and race for the one refresh token.
        val homeLoads = with(NetworkConstant.RequestUrl) {
            listOf(GET_CONTACT_US_DATA, GET_CANCEL_CONTRACT_TIPS_DATA, GET_OFFICIAL_PHONE_NUMBER)
        }
        val routes = AppDriver.backend.routes
        val answered = java.util.Collections.synchronizedSet(mutableSetOf<String>())
        val saved = homeLoads.associateWith { routes.getValue(it) }
        // Each route is wrapped so that its path is recorded after the original route has
        // answered. saved keeps the originals.
        saved.forEach { (path, route) -> routes[path] = { call -> route(call).also { answered += path } } }
        driver.login()
        driver.runUntil { answered.containsAll(homeLoads) }
        // The original routes are put back once the home loads have answered, so later tests see
        // the unwrapped routes.
        routes.putAll(saved)
        driver.idle()
        val first = CacheUtil.getTokenData()!!
        try {
            // Shifting the backend clock by tokenTtl makes the login token expire. Passing the
            // captcha then has to get a new token, which the test checks by comparing it with the
            // old one.
            AppDriver.backendClockOffset = state.tokenTtl
            driver.start(Intent(driver.app, CaptchaActivity::class.java))
            passCaptcha(AppDriver.SEEDED_PHONE)
            assertNotEquals(first.token, CacheUtil.getTokenData()!!.token)

            // At twice refreshTtl the refresh token has expired too. The app is then expected to
            // drop the stored token and show LoginActivity.
            AppDriver.backendClockOffset = state.refreshTtl * 2
            driver.start(Intent(driver.app, CaptchaActivity::class.java))
            (driver.current as CaptchaActivity).getCaptchaResult("""{"ticket":"t-2","randstr":"r-2"}""")
            driver.runUntil { driver.current is LoginActivity }
            assertTrue(driver.current is LoginActivity)
            assertEquals(null, CacheUtil.getTokenData())
        } finally {
            // The clock offset lives on AppDriver, so it is reset even when an assertion fails, to
            // keep other tests from seeing expired tokens.
            AppDriver.backendClockOffset = 0
        }
    }
}
