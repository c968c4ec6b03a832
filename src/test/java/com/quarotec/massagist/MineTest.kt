/*
 * Exercises the entries of the Mine tab against the seeded account and its merchant, on a fixed
 * phone-size screen. tapMine logs in only when MainActivity is not already current, opens the tab,
 * waits for its six entries and clicks one by its label; openMine also builds the screen that
 * opens. The account, merchant and service projects are read afresh from the shared backend on
 * each access, so assertions see what the app changed. Tests that change this shared record undo
 * the change in a finally block, so later tests still find the seeded password, projects and empty
 * deletion request.
 */
package com.quarotec.massagist

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.ui.login.activity.CaptchaActivity
import com.quarotec.massagist.ui.login.activity.LoginActivity
import com.quarotec.massagist.ui.main.MainActivity
import com.quarotec.massagist.ui.mine.activity.ChangePasswordActivity
import com.quarotec.massagist.ui.mine.activity.LogoutAccountActivity
import com.quarotec.massagist.ui.mine.activity.ServiceProjectActivity
import com.quarotec.massagist.ui.mine.activity.ServiceProjectDetailActivity
import com.quarotec.massagist.ui.mine.activity.ShopDataActivity
import com.quarotec.massagist.ui.mine.fragment.MineFragment
import com.quarotec.massagist.ui.previewimage.activity.PreviewImageActivity
import com.quarotec.massagist.ui.previewimage.bean.PreviewImageBean
import com.quarotec.massagist.ui.webview.WebViewActivity
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.widget.dialog.ErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A common phone's screen, on which the three seeded service projects fit. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * A new driver per test, while the backend behind AppDriver is shared.
     */
    private val driver = AppDriver()
    private val state get() = AppDriver.backend.state
    /**
     * getValue throws if the seeded phone has no account in the backend.
     */
    private val account get() = state.accounts.getValue(AppDriver.SEEDED_PHONE)
    /**
     * The merchant is the first merchant record with the account's supplier_id, and first throws
     * if there is none.
     */
    private val merchant get() = state.records("merchants").first { it["supplier_id"] == account["supplier_id"] }
    /**
     * Filters the live records on every call, so after a delete it no longer includes the removed
     * project.
     */
    private fun goods() = state.records("service_projects").filter { it["supplier_id"] == account["supplier_id"] }

    private fun string(id: Int) = driver.app.getString(id)

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun text(id: Int) = driver.find<TextView>(id).text.toString()

    /** The item views of a list, as laid out. */
    private fun rows(id: Int) = driver.find<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /** The number of items a list holds. */
    private fun count(id: Int) = driver.find<RecyclerView>(id).adapter!!.itemCount

    /** Logs in (once) and taps the Mine tab's entry with the given label; the screen it starts is not built. */
    private fun tapMine(label: Int) {
        // driver.current is read inside runCatching, so a failure to read it counts as not being
        // on MainActivity and leads to a login.
        if (driver.runCatching { current }.getOrNull() !is MainActivity) driver.login()
        driver.click(R.id.ll_bottom_navigation_bar_3)
        // The tab is found by type among the fragments, not by its tag.
        val fragment = (driver.current as FragmentActivity).supportFragmentManager.fragments.first { it is MineFragment }
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.rv_order_service)
        // Six entries: the five screens mapped in mineMenuOpensEachEntry plus logout. The wait's
        // result is not asserted; a missing label fails at first below.
        driver.runUntil(follow = false) { grid.childCount == 6 }
        (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_text).text == string(label) }.performClick()
        driver.idle()
    }

    /** Taps the entry and builds the screen it starts. */
    private fun openMine(label: Int) {
        tapMine(label)
        // Builds the screen the tap started, so it becomes driver.current.
        driver.follow()
    }

    private fun confirm() = driver.click(R.id.btn_confirm)

    /**
     * Takes the recorded start off Robolectric's list, so each entry's start is read once.
     */
    private fun nextStarted(): Intent = shadowOf(driver.app).nextStartedActivity

    @Test
    fun mineMenuOpensEachEntry() {
        val screens = mapOf(
            R.string.service_project to ServiceProjectActivity::class.java,
            R.string.change_password to ChangePasswordActivity::class.java,
            R.string.privacy_policy to WebViewActivity::class.java,
            R.string.shop_data to ShopDataActivity::class.java,
            R.string.logout_account to LogoutAccountActivity::class.java
        )
        // tapMine does not build the started screens, so MainActivity stays current and each later
        // tap skips logging in again.
        screens.forEach { (label, screen) ->
            tapMine(label)
            assertEquals(screen.name, nextStarted().component!!.className)
        }
        tapMine(R.string.logout)
        // Logout starts no screen and shows a confirm dialog.
        assertTrue(driver.texts().contains(string(R.string.logout_tips)))
    }

    @Test
    fun serviceProjectsListCallDetailsAndDelete() {
        // Lists the merchant's projects, calls the merchant, opens a detail page and deletes the
        // first project.
        openMine(R.string.service_project)
        val projects = goods()
        // Waits for both the adapter count to match the backend and the rows to be laid out,
        // because the clicks below need a real row view.
        driver.runUntil { count(R.id.rv_service_project) == projects.size && rows(R.id.rv_service_project).isNotEmpty() }
        val first = projects.first()
        assertTrue(driver.texts().containsAll(projects.map { it["goods_name"] }))
        // Duration and price are drawn from the first record, using the minute and per-session
        // string resources.
        assertTrue(driver.texts().contains("${first["service_time"]}${string(R.string.minute)}"))
        assertTrue(driver.texts().contains("￥${first["price"]} / ${string(R.string.ren_ci)}"))

        driver.click(R.id.ll_contact_merchant)
        // The contact button dials the merchant's contacts_phone.
        assertEquals("tel:${merchant["contacts_phone"]}", nextStarted().data.toString())

        rows(R.id.rv_service_project).first().performClick()
        driver.runUntil { driver.current is ServiceProjectDetailActivity && text(R.id.tv_service_name) == first["goods_name"] }
        driver.run(300)
        assertTrue(driver.texts().contains(first["service_process"]))
        // Each named field holds a list, and every entry of it must appear on the detail page.
        listOf("service_efficacy_lists", "service_tool_lists", "apply_group_lists", "unfavorable_group_lists").forEach {
            assertTrue(it, driver.texts().containsAll(first[it] as List<*>))
        }
        // Finishing the detail page returns to the list for the delete below.
        driver.current.finish()

        rows(R.id.rv_service_project).first().findViewById<View>(R.id.iv_delete_icon).performClick()
        assertTrue(driver.texts().contains(string(R.string.delete_tips)))
        confirm()
        // The list shrinks by exactly one once the server confirms.
        driver.runUntil { count(R.id.rv_service_project) == projects.size - 1 }
        assertEquals(string(R.string.delete_succeed), toast())
        assertFalse(driver.texts().contains(first["goods_name"]))
        // goods() re-reads the backend, so this checks the record itself is gone and not just the
        // row.
        assertFalse(goods().contains(first))
    }

    @Test
    fun deletingAGoneProjectKeepsTheRowAndAnUnknownOneShowsNoDetails() {
        openMine(R.string.service_project)
        val projects = goods()
        driver.runUntil { count(R.id.rv_service_project) == projects.size && rows(R.id.rv_service_project).isNotEmpty() }
        val gone = projects.first()
        // Only the backend loses the record; the list on screen still shows it.
        state.records("service_projects").remove(gone)
        try {
            rows(R.id.rv_service_project).first().findViewById<View>(R.id.iv_delete_icon).performClick()
            confirm()
            driver.runUntil { driver.dialog is ErrorDialog }
            assertTrue(driver.texts().contains("服务项目不存在"))
            // After the refused delete, the row count is unchanged.
            assertEquals(projects.size, count(R.id.rv_service_project))
            confirm()

            rows(R.id.rv_service_project).first().performClick()
            // Opening the missing project shows the server's message as a toast, and the detail
            // fields stay hidden.
            driver.runUntil { driver.current is ServiceProjectDetailActivity && toast() == "服务项目不存在" }
            assertEquals("服务项目不存在", toast())
            assertFalse(driver.find<View>(R.id.tv_service_name).isShown)
        } finally {
            // Puts the record back at index 0 so the shared backend keeps its original order for
            // later tests.
            state.records("service_projects").add(0, gone)
        }
    }

    @Test
    fun shopDataShowsTheMerchantCallsAndPreviewsTheLicence() {
        openMine(R.string.shop_data)
        // Waits for the merchant data to arrive before comparing fields.
        driver.runUntil { text(R.id.tv_shop_name).isNotEmpty() }
        assertEquals(merchant["supplier_name"], text(R.id.tv_shop_name))
        assertEquals(merchant["active_state_name"], text(R.id.tv_shop_status))
        assertEquals(merchant["contacts_name"], text(R.id.tv_shop_contacts))
        assertEquals(merchant["contacts_phone"], text(R.id.tv_shop_contacts_phone))
        assertTrue(text(R.id.tv_shop_introduce).startsWith("悦康养生馆位于上海市静安区"))
        // The introduction is rendered from HTML, so the raw paragraph tags must not appear as
        // text.
        assertFalse(text(R.id.tv_shop_introduce).contains("<p>"))

        driver.click(R.id.ll_shop_contacts_phone)
        assertEquals("tel:${merchant["contacts_phone"]}", nextStarted().data.toString())

        // Tapping the licence image starts the image preview.
        driver.click(R.id.riv_shop_business_license)
        driver.follow()
        assertTrue(driver.current is PreviewImageActivity)
        val images = driver.current.intent.getBundleExtra("bundle_data")!!.getParcelableArrayList<PreviewImageBean>("preview_image_data")!!
        // The preview gets exactly one image, the licence file under the backend's base URL.
        assertEquals(AppDriver.backend.baseUrl + "files/license_1.png", images.single().url)
    }

    @Test
    fun changePasswordChecksGetsACodeAndLogsOut() {
        val newPassword = "newpass456"
        try {
            openMine(R.string.change_password)
            // Each case types a new password and its confirmation, taps get-code and expects a
            // tip. Lengths 5 and 16 both hit the length tip, while the 10-character newPassword
            // passes.
            listOf(
                Triple("", "", R.string.new_password_tips),
                Triple("12345", "", R.string.password_length_tips),
                Triple("1234567890123456", "", R.string.password_length_tips),
                Triple(newPassword, "", R.string.confirm_password_tips),
                Triple(newPassword, "newpass457", R.string.entered_passwords_differ)
            ).forEach { (password, again, tip) ->
                driver.type(R.id.et_new_password, password)
                driver.type(R.id.et_confirm_password, again)
                // The form is validated when a code is requested, before any captcha.
                driver.click(R.id.tv_get_verification_code)
                assertEquals(string(tip), toast())
            }
            driver.type(R.id.et_confirm_password, newPassword)
            driver.click(R.id.btn_submit)
            // With valid passwords but no code entered, submitting is stopped by the code tip.
            assertEquals(string(R.string.verification_code_tips), toast())

            driver.click(R.id.tv_get_verification_code)
            driver.runUntil { driver.current is CaptchaActivity }
            (driver.current as CaptchaActivity).getCaptchaResult("""{"ticket":"t","randstr":"r"}""")
            driver.runUntil { driver.current is ChangePasswordActivity }
            assertEquals(string(R.string.verification_code_succeed), toast())
            // Reads the code the backend sent to the seeded phone from its SMS outbox.
            driver.type(R.id.et_verification_code, state.smsOutbox.last { it.first == AppDriver.SEEDED_PHONE }.second)
            driver.click(R.id.btn_submit)
            assertTrue(driver.texts().contains(string(R.string.modification_tips)))
            confirm()
            driver.runUntil { driver.current is LoginActivity }
            assertEquals(string(R.string.modification_succeed), toast())
            // A successful change logs out by clearing the stored token.
            assertNull(CacheUtil.getTokenData())

            driver.type(R.id.et_phone, AppDriver.SEEDED_PHONE)
            driver.type(R.id.et_password, AppDriver.SEEDED_PASSWORD)
            driver.click(R.id.iv_select)
            driver.click(R.id.btn_login)
            driver.runUntil { driver.dialog is ErrorDialog }
            // The old password is now refused with an error dialog.
            assertTrue(driver.texts().contains("账号或密码错误"))
            confirm()
            driver.type(R.id.et_password, newPassword)
            driver.click(R.id.btn_login)
            driver.runUntil { driver.current is MainActivity }
            assertTrue(driver.current is MainActivity)
        } finally {
            // Resets the seeded password so later tests can still log in with it.
            state.setPassword(account, AppDriver.SEEDED_PASSWORD)
        }
    }

    @Test
    fun aWrongCodeIsRefusedAndThePasswordStays() {
        openMine(R.string.change_password)
        // Sends a real code from the backend, so the one typed below is sure to be wrong.
        state.sendSmsCode(AppDriver.SEEDED_PHONE)
        val code = state.smsOutbox.last().second
        driver.type(R.id.et_new_password, "other789")
        driver.type(R.id.et_confirm_password, "other789")
        // Chooses whichever fixed code differs from the real one: if the real code is 111111 it
        // types 222222, otherwise 111111.
        driver.type(R.id.et_verification_code, if (code == "111111") "222222" else "111111")
        driver.click(R.id.btn_submit)
        confirm()
        driver.runUntil { toast() == "验证码错误" }
        assertEquals("验证码错误", toast())
        assertTrue(driver.current is ChangePasswordActivity)
        // The backend password still matches the seeded one after the refusal.
        assertTrue(state.passwordMatches(account, AppDriver.SEEDED_PASSWORD))
    }

    @Test
    fun accountDeletionAppliesShowsPendingAndRevokes() {
        openMine(R.string.logout_account)
        driver.runUntil { driver.find<View>(R.id.btn_submit).isShown }
        driver.click(R.id.btn_submit)
        // Submitting with an empty reason stops with a toast.
        assertEquals(string(R.string.logoff_reason_hint), toast())
        driver.type(R.id.et_logoff_reason, "不再从事按摩工作")
        driver.click(R.id.btn_submit)
        assertTrue(driver.texts().contains(string(R.string.submit_logoff_tips)))
        confirm()
        driver.runUntil { driver.current is MainActivity }
        assertEquals(string(R.string.submit_logoff_succeed_tips), toast())

        openMine(R.string.logout_account)
        driver.runUntil { driver.find<View>(R.id.btn_revocation_logoff).isShown }
        // Reopening shows the pending request's reason, and the form to apply is hidden.
        assertEquals("不再从事按摩工作", text(R.id.tv_logoff_reason))
        assertFalse(driver.find<View>(R.id.btn_submit).isShown)
        assertFalse(driver.find<View>(R.id.et_logoff_reason).isShown)
        driver.click(R.id.btn_revocation_logoff)
        assertTrue(driver.texts().contains(string(R.string.revocation_logoff_tips)))
        confirm()
        driver.runUntil { driver.current is MainActivity }
        assertEquals(string(R.string.revocation_logoff_succeed), toast())
        // Revoking removes the deletion request from the backend profile.
        assertNull(account.profile["destroyInfo"])
    }

    @Test
    fun aSecondApplicationWhileOneIsPendingIsRefused() {
        openMine(R.string.logout_account)
        driver.runUntil { driver.find<View>(R.id.btn_submit).isShown }
        // Plants a pending request in the backend after the screen has loaded, so the form is
        // still shown and the server must refuse the submit.
        account["destroyInfo"] = mapOf("id" to "99", "reason" to "另一台设备提交")
        try {
            driver.type(R.id.et_logoff_reason, "重复提交")
            driver.click(R.id.btn_submit)
            confirm()
            driver.runUntil { driver.dialog is ErrorDialog }
            assertTrue(driver.texts().contains("您已提交注销申请，请勿重复提交"))
            // The request already stored is kept rather than overwritten.
            assertEquals("另一台设备提交", (account.profile["destroyInfo"] as Map<*, *>)["reason"])
        } finally {
            // Clears the planted request so other tests start without one.
            account["destroyInfo"] = null
        }
    }

    @Test
    fun logoutConfirmedReturnsToLogin() {
        tapMine(R.string.logout)
        // Confirming the logout dialog returns to login and clears the token.
        confirm()
        driver.runUntil { driver.current is LoginActivity }
        assertTrue(driver.current is LoginActivity)
        assertNull(CacheUtil.getTokenData())
    }

    @Test
    fun privacyPolicyOpensInTheWebView() {
        openMine(R.string.privacy_policy)
        assertTrue(driver.current is WebViewActivity)
        val webView = driver.find<WebView>(R.id.webView)
        // The policy arrives through loadDataWithBaseURL, so the wait lasts until the web view has
        // received that call.
        driver.runUntil { shadowOf(webView).lastLoadDataWithBaseURL != null }
        // The loaded HTML contains the seeded privacy-policy article's content.
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data
            .contains(state.seed.articles.getValue("ADW_Massagist_Privacy_Policy").post_content))
        assertTrue(driver.texts().contains(string(R.string.privacy_policy)))
    }
}
