/*
 * Robolectric tests that drive the massagist app's Order tab and order detail screen through
 * AppDriver against an in-memory backend. They read and edit that backend's "orders" records to
 * set up each case and to check what the app wrote. Helpers open a status tab, find an order's row
 * by its shown order number, scroll to the list footer and open an order's details from its row.
 * Tests then click, confirm dialogs and wait with runUntil. watchLists swaps the order-list route
 * for a recording, failing wrapper, and restoreRoute puts the original back after each test.
 */
package com.quarotec.massagist

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quarotec.massagist.backend.Call
import com.quarotec.massagist.backend.Refusal
import com.quarotec.massagist.ui.main.MainActivity
import com.quarotec.massagist.ui.order.activity.OrderDetailActivity
import com.quarotec.massagist.ui.order.fragment.OrderChildFragment
import com.quarotec.massagist.widget.dialog.ContactCustomerDialog
import com.quarotec.massagist.widget.dialog.ErrorDialog
import com.quarotec.massagist.widget.dialog.MapNavigationDialog
import com.quarotec.massagist.widget.dialog.NormalDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class OrderTest {
    private val driver = AppDriver()
    /**
     * A getter, so each use reads AppDriver.backend.state at that moment rather than a value
     * captured when the test object was built.
     */
    private val state get() = AppDriver.backend.state

    /** The pages the app asked api/massage-order/lists for, and how many of the next requests to refuse. */
    private val pagesAsked = mutableListOf<String>()
    /**
     * Counts down in the wrapper; at 0 every request passes through to the real route.
     */
    private var failNext = 0
    /**
     * The unwrapped route, kept so restoreRoute can put it back. It stays uninitialized in tests
     * that never call watchLists.
     */
    private lateinit var listsRoute: (Call) -> Any

    @After
    fun restoreRoute() {
        // The isInitialized check skips tests that never wrapped the route, where reading the
        // lateinit would throw. The backend is reached through AppDriver's companion, so a wrapper
        // left in place would carry into the next test.
        if (::listsRoute.isInitialized) AppDriver.backend.routes["api/massage-order/lists"] = listsRoute
    }


    /** Wraps the list route to note each page asked for and to refuse the next [failNext] requests. */
    private fun watchLists() {
        // Captured before the map entry is replaced, so the wrapper calls the real route and not
        // itself. getValue throws if the route is not registered.
        listsRoute = AppDriver.backend.routes.getValue("api/massage-order/lists")
        AppDriver.backend.routes["api/massage-order/lists"] = { call ->
            pagesAsked += call["status"] + ":" + call["page"]
            if (failNext > 0) {
                // The page is recorded before this check, so a refused page still appears in
                // pagesAsked. With failNext = 1, the first call is recorded and refused, and the
                // next one is recorded and served.
                failNext--
                throw Refusal(500, "系统繁忙")
            }
            listsRoute(call)
        }
    }

    /**
     * Returns the live record map, so assigning a key here changes what the backend serves next.
     * first throws when no record has that order_id.
     */
    private fun order(id: String) = state.records("orders").first { it["order_id"] == id }

    private fun o(id: String, key: String) = order(id)[key].toString()

    private fun string(id: Int) = driver.app.getString(id)

    /**
     * Null when no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /** The status tab's page (0 all … 5 cancelled) after the Order tab is opened from the app's start. */
    private fun orderTab(position: Int, loaded: Boolean = true): OrderChildFragment {
        // A failing read of current is treated as not being on MainActivity, which triggers a
        // login first.
        if (driver.runCatching { current }.getOrNull() !is MainActivity) driver.login()
        driver.click(R.id.ll_bottom_navigation_bar_2)
        driver.find<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        driver.idle()
        // The child fragment is matched by getType against the tab index as text, e.g. position 5
        // finds type "5", so tab order and type codes must agree.
        val child = (driver.current as FragmentActivity).supportFragmentManager.fragments
            .first { it is OrderChildFragment && it.getType() == position.toString() } as OrderChildFragment
        // Callers pass loaded = false for tabs expected to stay empty or fail, where this wait
        // would never be met.
        if (loaded) driver.runUntil(follow = false) { child.getOrderAdapter().items.isNotEmpty() }
        return child
    }

    private fun ids(child: OrderChildFragment) = child.getOrderAdapter().items.map { it.order_id }

    /** The order's row on screen (scrolled to), as laid out; null while the list does not hold it. */
    private fun row(child: OrderChildFragment, id: String): View? {
        val rv = child.getOrderRecyclerView()
        // An id missing from the adapter gives index -1 and returns null before any scrolling.
        rv.scrollToPosition(ids(child).indexOf(id).takeIf { it >= 0 } ?: return null)
        driver.idle()
        // Only laid-out children are searched. Matching on the end of the order number text allows
        // the label prefix seen in the first test.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_order_number)?.text?.endsWith(o(id, "order_sn")) == true }
    }

    /** Scrolls the list to its end (where the footer asks for the next page) until the footer's view [id] shows. */
    private fun footer(child: OrderChildFragment, id: Int): View? {
        val rv = child.getOrderRecyclerView()
        var view: View? = null
        driver.runUntil(follow = false) {
            // The scroll repeats on each attempt because a newly loaded page moves the end of the
            // list.
            rv.scrollToPosition(rv.adapter!!.itemCount - 1)
            // The last child is taken as the footer. The isShown filter ignores footer views that
            // exist but are hidden for the current load state.
            view = rv.getChildAt(rv.childCount - 1)?.findViewById<View>(id)?.takeIf { it.isShown }
            view != null
        }
        return view
    }

    /** Opens the order's details from its row in the status tab. */
    private fun openDetail(position: Int, id: String): OrderDetailActivity {
        val child = orderTab(position)
        row(child, id)!!.performClick()
        driver.runUntil { driver.current is OrderDetailActivity }
        val detail = driver.current as OrderDetailActivity
        // The detail screen fills in after its own request, so the order number text is the sign
        // that loading is done.
        driver.runUntil { detail.binding.tvOrderNumber.text.isNotEmpty() }
        return detail
    }

    private fun text(id: Int) = driver.find<TextView>(id).text.toString()

    private fun visible(id: Int) = driver.find<View>(id).isShown

    private fun confirm() {
        driver.runUntil { driver.dialog is NormalDialog }
        driver.click(R.id.btn_confirm)
    }

    @Test
    fun statusTabsListPageRefreshRetryAndShowTheEmptyView() {
        // Wrapping before the tab opens makes the first page request appear in pagesAsked.
        watchLists()
        val waiting = orderTab(1)
        val seeded = state.records("orders").filter { it["status"] == "1" && it["massagist_phone"] == AppDriver.SEEDED_PHONE }
        // The first page holds the first 10 matching records, in backend order.
        assertEquals(seeded.take(10).map { it["order_id"] }, ids(waiting))
        assertEquals("${string(R.string.order_sn_colon)}${seeded[0]["order_sn"]}",
            row(waiting, seeded[0]["order_id"].toString())!!.findViewById<TextView>(R.id.tv_order_number).text.toString())

        // A failed next page shows the footer's retry, which asks for that same page again.
        failNext = 1
        // The refused request is page 2, so the footer shows its error view. The click asks for
        // page 2 again, and the footer then reaches its end view.
        footer(waiting, R.id.load_more_error)!!.performClick()
        assertTrue(footer(waiting, R.id.load_more_end) != null)
        // Page 1, then page 2 refused, then page 2 retried.
        assertEquals(listOf("1:1", "1:2", "1:2"), pagesAsked.filter { it.startsWith("1:") })
        assertEquals(seeded.map { it["order_id"] }, ids(waiting))

        // Pull-to-refresh reads the list anew from page 1.
        order(seeded[0]["order_id"].toString())["status"] = "5"
        // Status "5" drops the first order from this status-1 list. onRefresh is called directly
        // rather than through a swipe.
        waiting.onRefresh()
        driver.runUntil(follow = false) { ids(waiting).first() != seeded[0]["order_id"] }
        assertEquals(seeded.drop(1).take(10).map { it["order_id"] }, ids(waiting))
        // The status is set back so later checks in this test see the seeded data unchanged.
        order(seeded[0]["order_id"].toString())["status"] = "1"

        // A failed first load shows the error view; tapping it loads again. An empty list shows its empty view.
        val cancelled = state.records("orders").filter { it["status"] == "5" }
        // Moving every cancelled order to "9" leaves tab 5 with nothing to list, and failNext
        // makes its first load fail.
        cancelled.forEach { it["status"] = "9" }
        failNext = 1
        val tab = orderTab(5, loaded = false)
        driver.runUntil(follow = false) { AppDriver.texts(tab.requireView()).contains(string(R.string.msl_load_error)) }
        // Tapping the error layout loads again. This time the request passes, returns no orders,
        // and the adapter shows its state view with the no-data text.
        tab.getMultipleStatusLayout().performClick()
        driver.runUntil(follow = false) { tab.getOrderAdapter().stateView?.isShown == true }
        assertTrue(AppDriver.texts(tab.requireView()).contains(string(R.string.no_order_data)))
        cancelled.forEach { it["status"] = "5" }
    }

    @Test
    fun detailShowsTheOrderAndTheButtonsItsFlagsAllow() {
        // Order 1013 in the underway tab has a one-part address, so the second address line stays
        // hidden.
        openDetail(2, "1013")
        val o = order("1013")
        assertEquals(o["consignee"], text(R.id.tv_contacts))
        assertEquals(o["mobile"], text(R.id.tv_contacts_phone))
        assertEquals("上海市静安区南京西路1266号", text(R.id.tv_contact_address))
        assertFalse(visible(R.id.tv_detail_contact_address))
        // The distance is shown as the tips prefix, then the backend's distance, then "km".
        assertEquals(string(R.string.order_distance_tips_1) + o["distance"] + "km", text(R.id.tv_distance))
        assertEquals(o["best_time_text"], text(R.id.tv_appointment_time))
        assertEquals(o["confirm_time_text"], text(R.id.tv_take_order_time))
        assertEquals("￥" + o["order_amount"], text(R.id.tv_aggregate))
        assertEquals("全身推拿", text(R.id.tv_service_name))
        assertEquals("￥198.00 / 人次 60分钟", text(R.id.tv_service_info))
        assertTrue(visible(R.id.btn_start_off) && visible(R.id.tv_contact_customer))
        assertFalse(visible(R.id.btn_take_order))
    }

    @Test
    fun detailAddressInTwoOrThreePartsFinishedOrdersAndOthersOrders() {
        driver.login()
        fun show(id: String) {
            // The detail screen is started directly with the id inside a "bundle_data" bundle,
            // bypassing the list, so orders from any tab or owner can be shown.
            driver.start(Intent(driver.app, OrderDetailActivity::class.java)
                .putExtra("bundle_data", Bundle().apply { putString("id", id) }))
            // The wait ends on either a loaded order number or the not-found toast.
            driver.runUntil { text(R.id.tv_order_number).isNotEmpty() || toast() == "订单不存在" }
        }
        // Order 1005's second address part is appended in parentheses on one line. Only the
        // take-order button shows.
        show("1005")
        assertEquals("上海市徐汇区漕溪北路88号 (圣爱大厦1号楼1203室)", text(R.id.tv_contact_address))
        assertFalse(visible(R.id.tv_detail_contact_address))
        assertTrue(visible(R.id.btn_take_order))
        assertFalse(visible(R.id.btn_start_off) || visible(R.id.tv_contact_customer))
        // Order 1021's third part moves to the detail line. No action buttons show, and the
        // service end time is filled in.
        show("1021")
        assertEquals("上海市浦东新区世纪大道100号 (陆家嘴)", text(R.id.tv_contact_address))
        assertEquals("环球金融中心35层3501", text(R.id.tv_detail_contact_address))
        assertFalse(visible(R.id.btn_take_order) || visible(R.id.btn_start_off) || visible(R.id.tv_contact_customer))
        assertEquals(o("1021", "serve_end_time_text"), text(R.id.tv_end_time))
        // Another massagist's order is refused.
        show("2001")
        // runUntil reports whether its condition was met, so this asserts that the refusal toast
        // appeared.
        assertTrue(driver.runUntil { toast() == "订单不存在" })
    }

    @Test
    fun takingAWaitingOrderMovesItUnderwayAndOffersStartOff() {
        openDetail(1, "1002")
        driver.click(R.id.btn_take_order)
        // Taking an order asks for confirmation first. After that the backend marks the order
        // status "2" and records the take time shown on screen.
        confirm()
        driver.runUntil { visible(R.id.btn_start_off) }
        assertEquals(string(R.string.take_order_success), toast())
        assertFalse(visible(R.id.btn_take_order))
        assertEquals("2", o("1002", "status"))
        assertEquals(o("1002", "confirm_time_text"), text(R.id.tv_take_order_time))
    }

    @Test
    fun startingOffOffersSignInInTheList() {
        openDetail(2, "1014")
        driver.click(R.id.btn_start_off)
        confirm()
        driver.runUntil { !visible(R.id.btn_start_off) }
        assertEquals(string(R.string.start_off_success), toast())
        assertTrue(o("1014", "depart_time").isNotEmpty())
        // The detail screen is closed and the tab refreshed, so the list reads the new
        // depart_time.
        driver.current.finish()
        val underway = orderTab(2)
        underway.onRefresh()
        // The row for 1014 now offers sign-in, 1013 (not departed) does not, and 1017 shows as
        // already signed in.
        assertTrue(driver.runUntil(follow = false) { row(underway, "1014")?.findViewById<View>(R.id.tv_sign_in)?.isShown == true })
        assertFalse(row(underway, "1013")!!.findViewById<View>(R.id.tv_sign_in).isShown)
        assertTrue(row(underway, "1017")!!.findViewById<View>(R.id.tv_already_sign_in).isShown)
    }

    @Test
    fun contactingTheCustomerChecksThePhoneThenDialsTheServersNumber() {
        openDetail(2, "1016")
        driver.click(R.id.tv_contact_customer)
        driver.runUntil { driver.dialog is ContactCustomerDialog }
        assertEquals(AppDriver.SEEDED_PHONE, text(R.id.et_user_phone))
        driver.click(R.id.tv_user_phone_change)
        assertTrue(driver.find<View>(R.id.et_user_phone).isFocusableInTouchMode)
        // Ten digits are refused with a toast. The eleven digits that follow are accepted and
        // saved as the order's massage_phone.
        driver.type(R.id.et_user_phone, "1391111222")
        driver.click(R.id.btn_immediate_call)
        assertEquals(string(R.string.phone_error_tips), toast())
        driver.type(R.id.et_user_phone, "13911112222")
        driver.click(R.id.btn_immediate_call)
        lateinit var dial: Intent
        // peekNextStartedActivity leaves the intent in place and is polled until a start is
        // recorded.
        driver.runUntil(follow = false) { shadowOf(driver.app).peekNextStartedActivity()?.also { dial = it } != null }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent uses the order's mobile from the backend, not the number typed in.
        assertEquals("tel:" + o("1016", "mobile"), dial.dataString)
        assertEquals("13911112222", o("1016", "massage_phone"))
    }

    @Test
    fun copyingTheAddressPutsItsNavigationPartOnTheClipboard() {
        openDetail(2, "1015")
        driver.click(R.id.tv_copy_address)
        val clipboard = driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard receives only the address's navigation part, the text shown on the second
        // address line.
        assertEquals("环球金融中心35层3501", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", toast())
    }

    @Test
    fun navigationListsTheInstalledMapsAndOpensTheChosenOne() {
        openDetail(2, "1015")
        driver.click(R.id.tv_navigation)
        // With no map app installed, navigation shows an error dialog, which the confirm button
        // dismisses.
        driver.runUntil(follow = false) { driver.dialog is ErrorDialog }
        assertTrue(driver.texts().contains(string(R.string.navigation_tips)))
        driver.click(R.id.btn_confirm)

        listOf("com.autonavi.minimap", "com.baidu.BaiduMap").forEach {
            // Registering two packages with the shadow package manager makes the map dialog list
            // exactly these two apps.
            shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = it })
        }
        driver.click(R.id.tv_navigation)
        driver.runUntil(follow = false) { driver.dialog is MapNavigationDialog }
        val maps = driver.find<RecyclerView>(R.id.rv_map)
        driver.runUntil(follow = false) { maps.childCount == 2 }
        assertTrue(driver.texts().containsAll(listOf("高德地图", "百度地图")))
        // The second row is the second map app listed. Its intent's URI carries the direction
        // path, driving mode and a destination built from latitude, longitude and the navigation
        // part of the address.
        maps.getChildAt(1).performClick()
        driver.idle()
        val open = shadowOf(driver.app).nextStartedActivity
        assertEquals("baidumap://map/direction" to "driving", open.data!!.run { scheme + "://" + host + path to getQueryParameter("mode") })
        assertEquals("latlng:31.241865,121.514302|name:环球金融中心35层3501", open.data!!.getQueryParameter("destination"))
    }

    @Test
    fun signingInOnArrivalFromTheListMarksTheOrderSigned() {
        // The location and camera permissions are granted up front, so sign-in does not stop at a
        // permission request.
        shadowOf(driver.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA
        )
        val locationManager = driver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The location switch is turned on and a GPS fix is pushed for the location manager to
        // report.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.235
            longitude = 121.5068
        })
        val underway = orderTab(2)
        row(underway, "1015")!!.findViewById<View>(R.id.tv_sign_in).performClick()
        assertTrue(driver.runUntil(follow = false) { toast() == string(R.string.sign_in_success) })
        assertTrue(o("1015", "arrive_time").isNotEmpty())
        assertTrue(driver.runUntil(follow = false) { row(underway, "1015")?.findViewById<View>(R.id.tv_already_sign_in)?.isShown == true })
        assertFalse(row(underway, "1015")!!.findViewById<View>(R.id.tv_sign_in).isShown)
        // Below Android 9 the location switch can't be read, and the sign-in goes on.
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to API 27 for this tap only. The finally block restores it, so later
        // tests on the same runner see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.O_MR1)
        try {
            row(underway, "1016")!!.findViewById<View>(R.id.tv_sign_in).performClick()
            assertTrue(driver.runUntil(follow = false) { o("1016", "arrive_time").isNotEmpty() })
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
