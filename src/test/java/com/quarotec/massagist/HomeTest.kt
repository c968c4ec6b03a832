/*
 * Drives the app's Home dashboard end to end under Robolectric. Each test makes a fresh backend
 * account, logs it in through AppDriver, then taps views, waits on conditions and checks both the
 * screen and the account record the backend holds. The backend, its state and its routes are
 * reached through the AppDriver type rather than through the per-test driver, so they outlive a
 * single test. That is why each created account takes a new phone number and why a replaced route
 * is put back after the test. Helpers such as home, tapGrid, setTime and submitTimes bundle the
 * tap-then-wait sequences. waitFor turns a wait that runs out into a failed assertion.
 */
package com.quarotec.massagist

import android.content.Intent
import android.net.Uri
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.quarotec.massagist.backend.Account
import com.quarotec.massagist.backend.Call
import com.quarotec.massagist.backend.Refusal
import com.quarotec.massagist.ui.home.activity.BasicInfoActivity
import com.quarotec.massagist.ui.home.activity.ContactCustomerServiceActivity
import com.quarotec.massagist.ui.home.activity.FAQActivity
import com.quarotec.massagist.ui.home.activity.MassagistQualificationActivity
import com.quarotec.massagist.ui.home.activity.PersonalDataActivity
import com.quarotec.massagist.ui.home.activity.TakeOrderTimeActivity
import com.quarotec.massagist.ui.main.MainActivity
import com.quarotec.massagist.ui.previewimage.activity.PreviewImageActivity
import com.quarotec.massagist.ui.previewimage.bean.PreviewImageBean
import com.quarotec.massagist.ui.video.VideoActivity
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.SwipeRefreshLayoutUtil
import com.quarotec.massagist.widget.LoopView
import com.quarotec.massagist.widget.MultipleStatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * JUnit makes a new instance for each test method, so every test gets its own driver while sharing
 * the backend state.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Built fresh for each test; the screens it launches do not carry over from one test to the
     * next.
     */
    private val driver = AppDriver()
    /**
     * A getter, so each use reads the backend's current state rather than a copy taken when the
     * test was built.
     */
    private val state get() = AppDriver.backend.state
    /**
     * Set only by a test that replaces the dashboard route, and it holds the real route so that
     * route can be restored.
     */
    private lateinit var indexRoute: (Call) -> Any

    @After
    fun restoreRoute() {
        // The isInitialized check skips tests that never replaced the route. Without the restore,
        // the wrapping route installed by the retry test would stay in the shared routes map for
        // later tests.
        if (::indexRoute.isInitialized) AppDriver.backend.routes["api/massage/index"] = indexRoute
    }


    /** A new account like the seeded one (registration finished, under contract with merchant 1), with [changes]. */
    private fun account(vararg changes: Pair<String, String>): Account = synchronized(state) {
        // %08d pads the counter to eight digits after 137. For example, nextPhone 12345 gives
        // 13700012345. Incrementing inside the lock on state keeps two callers from taking the
        // same number.
        val phone = "137%08d".format(nextPhone++)
        // Copies the first seeded account's profile, and Map.plus lets each pair in changes
        // replace the seeded value of its key. For example, "auth_step" to "5" overrides the
        // seeded step.
        state.addAccount(phone, PASSWORD, state.seed.accounts[0].profile + changes)
    }

    /** Logs the account in from the app's start and waits for the Home dashboard to load. */
    private fun home(account: Account): MainActivity {
        // The cast fails if login ends on any screen other than MainActivity.
        val main = driver.login(account.phone, PASSWORD) as MainActivity
        // Waits on the status text because it is empty until the dashboard data arrives. follow =
        // false keeps the wait on the current screen, and the result is not asserted here.
        driver.runUntil(follow = false) { text(R.id.tv_massagist_status).isNotEmpty() }
        return main
    }

    private fun text(id: Int) = driver.find<TextView>(id).text.toString()

    private fun string(id: Int) = driver.app.getString(id)

    /** The tips text of the dialog showing, if it has one. */
    private fun tips() = driver.dialog?.findViewById<TextView>(R.id.tv_tips_content)?.text?.toString()

    /**
     * Null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a view
     * inside a hidden layout counts as not shown.
     */
    private fun shown(id: Int) = driver.find<View>(id).isShown

    /** Taps the Home grid item at [position] (0 take-order time, 1 cancel contract, 2 identity, 3 platform). */
    private fun tapGrid(position: Int) {
        // findViewHolderForAdapterPosition returns null for an item that has not been laid out,
        // and the !! turns that into an immediate failure.
        driver.find<RecyclerView>(R.id.rv_order_service).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs the work the click posted, so the screen or dialog it opens is present when the
        // helper returns.
        driver.idle()
    }

    /** The number of the dialer the app opened last, if any. */
    private fun dialed() = shadowOf(driver.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_DIAL }?.data?.toString()

    /**
     * runUntil returns whether the condition became true, and this helper fails the test when it
     * did not.
     */
    private fun waitFor(condition: () -> Boolean) = assertTrue(driver.runUntil(follow = false, condition = condition))

    /** Follows the screen the app starts until it is a [type]. */
    private fun open(type: Class<*>) = assertTrue(driver.runUntil { type.isInstance(driver.current) })

    /** Pulls Home down to refresh, as the swipe gesture's end does. */
    private fun pull() {
        // The listener is read from the library's private mListener field, so getDeclaredField
        // throws NoSuchFieldException if that field is absent. Calling onRefresh runs only the
        // app's refresh handler and skips the drag itself.
        val swipe = driver.find<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Checks tab switching through the fragment manager, the title colours and the visible titles,
     * and then the double-back exit.
     */
    @Test
    fun bottomBarSwitchesTabsAndBackTwiceLeaves() {
        // Tabs are fragments tagged "0", "1" and "2" in MainActivity's fragment manager.
        val main = home(account())
        val tabs = main.supportFragmentManager
        // Lists the indices of the tab fragments that are not hidden. The !! fails if a tag is
        // missing.
        fun showing() = (0..2).filter { !tabs.findFragmentByTag(it.toString())!!.isHidden }
        // A tab counts as selected when its title's text colour equals the green colour resource.
        fun selected() = listOf(R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3)
            .map { driver.find<TextView>(it).currentTextColor == driver.app.getColor(R.color.green_07A8A5) }
        // the shown tab's title bar holds its title at a visible height
        fun titleShown(tab: Int, title: String): Boolean {
            // Searches the view tree recursively. A TextView matches only if it is shown, has
            // exactly the title text and has a non-zero height; a ViewGroup matches if any shown
            // child does.
            fun shows(view: View): Boolean = view.isShown && when (view) {
                is TextView -> view.text.toString() == title && view.height > 0
                is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it)) }
                else -> false
            }
            // Starts the search at the tab fragment's root view, so a title on another tab cannot
            // match.
            return shows(tabs.findFragmentByTag(tab.toString())!!.requireView())
        }
        assertEquals(listOf(0), showing())
        assertEquals(listOf(true, false, false), selected())
        assertTrue(titleShown(0, "首页"))
        driver.click(R.id.ll_bottom_navigation_bar_2)
        assertEquals(listOf(1), showing())
        assertEquals(listOf(false, true, false), selected())
        assertTrue(titleShown(1, "订单"))
        driver.click(R.id.ll_bottom_navigation_bar_3)
        assertEquals(listOf(2), showing())
        assertTrue(titleShown(2, "我的"))
        driver.click(R.id.ll_bottom_navigation_bar_1)
        assertEquals(listOf(0), showing())

        // Only ACTION_DOWN is sent, which is enough for the activity's back handling here.
        fun back() = main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The first press only shows the exit toast, and the activity stays open.
        back()
        assertEquals(string(R.string.exit_tips), toast())
        // Running 2100 ms passes the two-second window, so the next press counts as a new first
        // press.
        driver.run(2100)
        back()
        assertFalse("a second press after two seconds only warns again", main.isFinishing)
        // This press falls within the window of the one before it, so the activity finishes.
        back()
        assertTrue(main.isFinishing)
    }

    /**
     * The dashboard route fails once, and the test checks the retry, the loaded values, a
     * pull-to-refresh and the spinner's final state.
     */
    @Test
    fun dashboardLoadsRefreshesByPullAndRetriesAfterAFailedLoad() {
        // Kept so the wrapper below can delegate to the real route and restoreRoute can reinstall
        // it.
        indexRoute = AppDriver.backend.routes.getValue("api/massage/index")
        var failNext = 1
        // failNext starts at 1. The first call sees 1 > 0, throws a 500 Refusal and leaves 0. The
        // second call sees 0 > 0 as false and reaches the real route.
        AppDriver.backend.routes["api/massage/index"] = { call -> if (failNext-- > 0) throw Refusal(500, "系统繁忙") else indexRoute(call) }
        val account = account()
        driver.login(account.phone, PASSWORD)
        // The failed load leaves the status layout showing its load-error text instead of the
        // dashboard.
        waitFor { driver.texts().contains(string(R.string.msl_load_error)) }

        (driver.find<View>(R.id.swipe_refresh_layout).parent as MultipleStatusLayout).performClick()
        // Tapping the status layout wrapped around the refresh view reloads, and this time the
        // route answers with the seeded profile.
        waitFor { text(R.id.tv_massagist_name) == "张晓雨" }
        val texts = driver.texts()
        // These are values from the seeded merchant and profile as the dashboard renders them.
        listOf("接单中", "正常", "静安悦康养生馆（状态）：", "营业中", "上海", "上海市静安区南京西路1266号").forEach {
            assertTrue("$it in $texts", it in texts)
        }
        listOf(R.string.take_order_time, R.string.merchant_cancellation, R.string.identity_authentication,
            R.string.contact_platform_customer_service).forEach { assertTrue(string(it) in texts) }
        // The load also stores the last sign-in time in CacheUtil.
        assertEquals("2024-05-20 09:12", CacheUtil.massagistLastSignInTime)
        // The avatar is fetched on its own, so the wait lasts until a decoded bitmap replaces the
        // placeholder.
        waitFor { driver.find<ImageView>(R.id.riv_massagist_avatar).drawable is BitmapDrawable }

        // Changes only the backend record under its lock, so the new address can reach the screen
        // only through a reload.
        synchronized(state) { account["real_address"] = "上海市黄浦区人民大道200号" }
        pull()
        // Waits for the new address and for the spinner to stop, which confirms that the refresh
        // both reloaded and finished.
        waitFor { text(R.id.tv_current_address) == "上海市黄浦区人民大道200号" && !driver.find<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing }
        // A reply handled before the posted show has run still ends the spinner.
        val swipe = driver.find<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        SwipeRefreshLayoutUtil.showSwipeRefreshLayout(swipe)
        SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipe)
        // Runs the pending posted work so the assertion sees the state left after both calls.
        driver.idle()
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun newAccountIsPromptedToItsRegistrationStep() {
        // addAccount without a profile gives an account that has not started registration, unlike
        // the helper's copy of the seeded profile.
        val account = synchronized(state) { state.addAccount("137%08d".format(nextPhone++), PASSWORD) }
        driver.login(account.phone, PASSWORD)
        waitFor { tips() != null }
        assertEquals(string(R.string.basic_info_tips), tips())
        driver.click(R.id.btn_confirm)
        // nextStartedActivity takes the recorded start without building the screen, so only its
        // class is checked.
        assertEquals(BasicInfoActivity::class.java.name, shadowOf(driver.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun registrationStepFiveIsFinishedBySettingTheTimes() {
        // Step 5 with both times blank makes the login prompt ask for take-order times.
        val account = account("auth_step" to "5", "work_start_time" to "", "work_end_time" to "")
        driver.login(account.phone, PASSWORD)
        waitFor { tips() != null }
        assertEquals(string(R.string.set_take_order_time_tips), tips())
        driver.click(R.id.btn_confirm)
        open(TakeOrderTimeActivity::class.java)
        // the screen's own load of the (blank) times ends first
        driver.run(1500)
        // Sets 10:00 to 20:00; minute index 0 is zero minutes.
        setTime(R.id.cl_start_time_view, 10, 0)
        setTime(R.id.cl_end_time_view, 20, 0)
        submitTimes()
        // Saving the times completes registration, and the backend then stores step "0".
        assertEquals("0", account["auth_step"])
        // Back on Home, the reload (posted by the screen) asks for no further step.
        driver.run(1500)
        assertEquals(null, driver.dialog)
    }

    /** Picks hour and minute wheel positions in the time dialog opened from the row [row]. */
    private fun setTime(row: Int, hour: Int, minuteIndex: Int) {
        // Opens the time picker dialog for that row.
        driver.click(row)
        // The hour wheel position equals the hour, so 8 shows as 08.
        driver.find<LoopView>(R.id.loop_view_time).setCurrentPosition(hour)
        // The minute wheel moves in 5-minute steps, as the later test shows: index 6 gives 30, so
        // (8, 6) yields 08:30.
        driver.find<LoopView>(R.id.loop_view_minute).setCurrentPosition(minuteIndex)
        driver.click(R.id.tv_confirm)
    }

    /** Submits the take-order times, confirms, and waits for the screen to close. */
    private fun submitTimes() {
        // Submitting first opens a confirm dialog, and the save happens only after btn_confirm.
        driver.click(R.id.btn_submit)
        waitFor { tips() != null }
        driver.click(R.id.btn_confirm)
        // Success is seen when the toast appears and the time screen has closed back to
        // MainActivity.
        waitFor { toast() == string(R.string.setting_success) && driver.current is MainActivity }
    }

    /**
     * Clicking the status icon twice takes the account offline and back online, and the backend
     * status follows.
     */
    @Test
    fun takingOrdersTogglesOnlineAndOffline() {
        val account = account()
        home(account)
        // The seeded profile starts in the taking-orders state, so the online layout is shown
        // first.
        assertTrue(shown(R.id.ll_status_on_line))
        driver.click(R.id.iv_massagist_status)
        waitFor { text(R.id.tv_massagist_status) == "已下线" }
        assertTrue(shown(R.id.ll_status_off_line) && !shown(R.id.ll_status_on_line))
        // Going offline makes the backend store status "4".
        assertEquals("4", account["status"])
        driver.click(R.id.iv_massagist_status)
        waitFor { text(R.id.tv_massagist_status) == "接单中" }
        assertTrue(shown(R.id.ll_status_on_line))
    }

    /**
     * Going online without a start time, and going offline while serving, both end in a tip dialog
     * and leave the status unchanged.
     */
    @Test
    fun takingOrdersIsRefusedWithoutTimesOrWhileServing() {
        // Offline with a blank start time, so the tap asks to go online without times.
        val account = account("status" to "4", "status_text" to "已下线", "work_start_time" to "")
        home(account)
        driver.click(R.id.iv_massagist_status)
        waitFor { tips() != null }
        assertEquals("您还未设置接单时间，请先设置接单时间", tips())
        driver.click(R.id.btn_confirm)
        // Confirming the tip only closes it, and the status stays "4".
        assertEquals("4", account["status"])

        // The status is changed in the backend to serving, so only a refresh brings it to the
        // screen.
        synchronized(state) { listOf("work_start_time" to "09:00", "status" to "1", "status_text" to "服务中").forEach { account[it.first] = it.second } }
        pull()
        waitFor { text(R.id.tv_massagist_status) == "服务中" }
        driver.click(R.id.iv_massagist_status)
        waitFor { tips() != null }
        assertEquals("您正在服务中，暂不能下线", tips())
        // The refusal leaves the backend status at "1".
        assertEquals("1", account["status"])
    }

    /**
     * Loads the seeded 09:00–22:00 times, changes the start with the wheels, saves, and reads the
     * saved time back.
     */
    @Test
    fun takeOrderTimesAreSetWithTheWheelsAndReadBack() {
        val account = account()
        home(account)
        tapGrid(0)
        open(TakeOrderTimeActivity::class.java)
        // The seeded start time, once the screen's load finishes.
        waitFor { text(R.id.tv_start_time) == "09:00" }
        assertEquals("22:00", text(R.id.tv_end_time))
        // Hour 8 with minute index 6 gives 08:30.
        setTime(R.id.cl_start_time_view, 8, 6)
        assertEquals("08:30", text(R.id.tv_start_time))
        driver.click(R.id.btn_submit)
        // For this same-day range the confirm dialog shows the fixed tip resource, whereas the
        // overnight range in the next test gets a text naming both days.
        assertEquals(string(R.string.order_time_setting_tips_1), text(R.id.tv_tips_content))
        driver.click(R.id.btn_confirm)
        waitFor { toast() == string(R.string.setting_success) && driver.current is MainActivity }
        // Only the start time changed in the backend; the end stays at 22:00.
        assertEquals("08:30" to "22:00", account["work_start_time"] to account["work_end_time"])

        // Reopening loads from the backend again, so the new start shows that the save persisted.
        tapGrid(0)
        open(TakeOrderTimeActivity::class.java)
        waitFor { text(R.id.tv_start_time) == "08:30" }
    }

    /**
     * Submitting with blank times runs the per-field checks in order, then an end before the start
     * is shown as an overnight range.
     */
    @Test
    fun emptyTimesShowTheirTipsAndAnOvernightRangeSaysNextDay() {
        home(account("work_start_time" to "", "work_end_time" to ""))
        tapGrid(0)
        open(TakeOrderTimeActivity::class.java)
        // Waits for the time screen to finish building before tapping submit.
        waitFor { shown(R.id.btn_submit) }
        driver.click(R.id.btn_submit)
        // The start time is checked first and stops the submit with a toast.
        assertEquals(string(R.string.select_start_time_tips), toast())
        setTime(R.id.cl_start_time_view, 22, 0)
        driver.click(R.id.btn_submit)
        // Once a start is set, the missing end gets its own toast.
        assertEquals(string(R.string.select_end_time_tips), toast())
        // 02:00 is earlier than 22:00, so the dialog reads it as 22:00 on the day to 02:00 on the
        // next day.
        setTime(R.id.cl_end_time_view, 2, 0)
        driver.click(R.id.btn_submit)
        assertEquals("接单时间为当天22:00 至次日02:00，确定提交吗？", text(R.id.tv_tips_content))
    }

    /**
     * Opens the qualification list, taps the first certificate and checks what the preview screen
     * receives and shows.
     */
    @Test
    fun qualificationsListAndPreviewACertificate() {
        home(account())
        driver.click(R.id.ll_qualification_view)
        open(MassagistQualificationActivity::class.java)
        // Waits until the certificate list has loaded.
        waitFor { "按摩师资格证" in driver.texts() }
        assertTrue(string(R.string.health_certificate) in driver.texts())
        val grid = driver.find<RecyclerView>(R.id.rv_qualification)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.riv_image).performClick()
        // peekNextStartedActivity leaves the start in place, so open can still follow it into the
        // preview.
        val intent = shadowOf(driver.app).peekNextStartedActivity()
        @Suppress("DEPRECATION")
        val urls = intent.getBundleExtra("bundle_data")!!.getParcelableArrayList<PreviewImageBean>("preview_image_data")!!.map { it.url }
        // Both qualification images are passed as their big versions, in list order, even though
        // only the first was tapped.
        assertEquals(listOf("cert_1_big.png", "health_1_big.png"), urls.map { it.substringAfterLast('/') })
        open(PreviewImageActivity::class.java)
        // The tapped first image is shown as position 1 of 2.
        assertEquals("1 / 2", text(R.id.tv_indicator))
        // Paging to the second image updates the indicator.
        driver.find<ViewPager2>(R.id.view_pager).currentItem = 1
        driver.idle()
        assertEquals("2 / 2", text(R.id.tv_indicator))
    }

    @Test
    fun anAccountWithoutCertificatesSeesNoData() {
        // With both image URLs blank, the screen shows its no-data state instead of an empty grid.
        home(account("cert_url" to "", "health_url" to ""))
        driver.click(R.id.ll_qualification_view)
        open(MassagistQualificationActivity::class.java)
        waitFor { string(R.string.msl_no_data) in driver.texts() }
    }

    /**
     * The contact-us dialog, the platform grid item, the emergency button and the change-name tip
     * each end at the dialer or the backend, and the test checks the number or record for each.
     */
    @Test
    fun contactUsEmergencyCallAndChangeNameReachTheDialer() {
        val account = account()
        home(account)
        driver.click(R.id.iv_contact_us)
        // The contact dialog builds its list asynchronously, so the wait lasts until its list view
        // exists.
        waitFor { driver.dialog?.findViewById<View>(R.id.rv_content) != null }
        assertTrue(driver.texts().any { it.startsWith("2. ") && it.contains("（技师APP-我的）") })
        driver.click(R.id.btn_confirm)
        // With a merchant under contract, contact-us dials the merchant's number; after
        // cancellation below it dials the platform's.
        assertEquals("tel:02162881234", dialed())

        tapGrid(3)
        // Peeking waits for the dial start without using it up, so dialed can read it next.
        waitFor { shadowOf(driver.app).peekNextStartedActivity() != null }
        assertEquals("tel:4008001234", dialed())

        driver.click(R.id.ll_emergency_button)
        assertEquals(string(R.string.emergency_call_tips), text(R.id.tv_tips_content))
        driver.click(R.id.btn_confirm)
        waitFor { toast() == string(R.string.emergency_call_success) }
        // Confirming records one urgency entry in the account's backend profile.
        assertEquals(1, (account.profile["urgencies"] as List<*>).size)

        driver.click(R.id.tv_change_name)
        assertEquals(string(R.string.change_name_contact_merchant), text(R.id.tv_tips_content))
        driver.click(R.id.btn_confirm)
        // Changing the name is routed to the merchant by phone.
        assertEquals("tel:02162881234", dialed())
    }

    /**
     * Cancels the contract from the grid, then checks the dialog layout, the cleared merchant
     * fields and what the app does without a merchant.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cancellingTheContractLeavesHomeWithoutAMerchant() {
        val account = account()
        home(account)
        tapGrid(1)
        waitFor { driver.dialog?.findViewById<View>(R.id.tv_content_1) != null }
        // The dialog text names the current merchant.
        assertEquals("解约后您将无法再接取「静安悦康养生馆」的订单", text(R.id.tv_content_1))
        // with all its text, the dialog's window holds the whole confirm button
        val confirm = driver.find<View>(R.id.btn_confirm_cancel_contract)
        val visible = Rect()
        // getGlobalVisibleRect is false when the view is fully clipped, and matching its width and
        // height rules out partial clipping.
        assertTrue(confirm.getGlobalVisibleRect(visible) && visible.width() == confirm.width && visible.height() == confirm.height)
        driver.click(R.id.btn_confirm_cancel_contract)
        // Success both shows the toast and clears the merchant name on the dashboard.
        waitFor { toast() == string(R.string.cancel_contract_success) && text(R.id.tv_merchant_name).isEmpty() }
        assertFalse(shown(R.id.tv_merchant_business_status))
        // The backend's supplier_id is now empty, which the later checks rely on.
        assertEquals("", account["supplier_id"])
        driver.run(1000)

        // Without a merchant, contact-us answers with the platform, and the server refuses a second cancellation.
        driver.click(R.id.iv_contact_us)
        waitFor { driver.dialog?.findViewById<View>(R.id.rv_content) != null }
        driver.click(R.id.btn_confirm)
        // With no merchant, the contact dialog's confirm dials the platform number instead.
        assertEquals("tel:4008001234", dialed())
        tapGrid(1)
        driver.click(R.id.btn_confirm_cancel_contract)
        // The app sends the second cancellation anyway, and the server's refusal text comes back
        // in a tip dialog.
        waitFor { tips() == "您还未入驻商家" }
    }

    @Test
    fun identityIsAuthenticatedFromTheGrid() {
        // Starts as not authenticated, so the grid item runs authentication instead of only
        // telling the user.
        val account = account("is_authenticate" to "0")
        home(account)
        tapGrid(2)
        waitFor { toast() == string(R.string.authentication_success) }
        // The backend flag flips to "1".
        assertEquals("1", account["is_authenticate"])
        driver.run(1000)
        tapGrid(2)
        // Once authenticated, a second tap only shows the already-authenticated toast.
        assertEquals(string(R.string.authenticated_tips), toast())
    }

    @Test
    fun identityStepPromptAuthenticatesAndMovesToTheMerchantStep() {
        // Step 2 and not authenticated, so the login prompt asks for identity authentication.
        val account = account("auth_step" to "2", "is_authenticate" to "0", "supplier_id" to "")
        driver.login(account.phone, PASSWORD)
        waitFor { tips() != null }
        assertEquals(string(R.string.identity_authentication_tips), tips())
        driver.click(R.id.btn_confirm)
        waitFor { toast() == string(R.string.authentication_success) }
        // Authenticating also moves the backend step from 2 to 3.
        assertEquals("1" to "3", account["is_authenticate"] to account["auth_step"])
        // The dashboard then prompts for the next step, joining a merchant.
        waitFor { tips() == string(R.string.enter_merchant_tips) }
    }

    @Test
    fun personalDataOpensFromHomeAndTheOtherScreensFromAnIntent() {
        home(account())
        driver.click(R.id.ll_edit_personal_data_view)
        open(PersonalDataActivity::class.java)
        assertTrue(string(R.string.personal_data) in driver.texts())
        // driver.start builds the activity straight from the intent, without a tap on Home.
        driver.start(Intent(driver.app, FAQActivity::class.java))
        assertTrue(string(R.string.faq) in driver.texts())
        driver.start(Intent(driver.app, ContactCustomerServiceActivity::class.java))
        assertTrue(string(R.string.contact_customer_service) in driver.texts())

        val url = AppDriver.backend.baseUrl + "files/intro.mp4"
        // The video screen reads a "url" or a "path" from the "bundle_data" bundle and hands it to
        // its VideoView.
        driver.start(Intent(driver.app, VideoActivity::class.java).putExtra("bundle_data", bundleOf("url" to url)))
        assertEquals(url, playing())
        driver.start(Intent(driver.app, VideoActivity::class.java).putExtra("bundle_data", bundleOf("path" to "/sdcard/intro.mp4")))
        assertEquals("/sdcard/intro.mp4", playing())
        // An intent with no bundle leaves the screen with a data-error dialog.
        val none = driver.start(Intent(driver.app, VideoActivity::class.java))
        assertEquals(string(R.string.data_error), text(R.id.tv_tips_content))
        driver.click(R.id.btn_confirm)
        // Confirming that dialog finishes the video screen.
        assertTrue(none.isFinishing)
    }

    /** The URI the video screen's player was given. */
    private fun playing() = ReflectionHelpers.getField<Uri>(driver.find<VideoView>(R.id.video_view), "mUri")?.toString()

    /**
     * The password is shared by every account the tests create. nextPhone starts from the current
     * epoch seconds modulo 90000000, so its value is below 90000000 and %08d pads it to exactly
     * eight digits. Runs started at different times then begin at different numbers in the shared
     * backend.
     */
    companion object {
        const val PASSWORD = "home12345"
        var nextPhone = (System.currentTimeMillis() / 1000 % 90000000).toInt()
    }
}
