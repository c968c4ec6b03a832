/*
 * Drives the Home flows that need device hardware, end to end under Robolectric. Each test logs in
 * through AppDriver, edits account records in the in-process backend, taps through screens, then
 * checks both the screen and what the backend stored. The @Before step resets the static shadows
 * that tests change: the location fix and geocoded address, the front camera, and the face count.
 * GalleryProvider.image is not reset there; pick sets it before each use. The backend is shared by
 * every test in the JVM, so tests change records under its lock and put back the records and
 * routes they alter.
 */
package com.quarotec.massagist

import org.robolectric.util.ReflectionHelpers
import com.luck.picture.lib.utils.DoubleUtils
import android.os.CancellationSignal
import android.os.Bundle
import android.content.ContentResolver
import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.media.FaceDetector
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.quarotec.massagist.backend.Account
import com.quarotec.massagist.ui.home.activity.AvatarActivity
import com.quarotec.massagist.ui.home.activity.BasicInfoActivity
import com.quarotec.massagist.ui.home.activity.EnterMerchantActivity
import com.quarotec.massagist.ui.home.activity.SignInActivity
import com.quarotec.massagist.ui.home.activity.capture.CameraPreview
import com.quarotec.massagist.ui.main.MainActivity
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.FileUtil
import com.sun.net.httpserver.HttpServer
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.time.Duration
import java.util.Locale
import kotlin.random.Random

/**
 * The Home jobs that need the device: location, camera, face verification, the picker and uploads. The run plays
 * the device through Robolectric's shadows: a location fix (and the address a geocoder finds for it), a front
 * camera whose frames the test hands over, a face for android.media.FaceDetector, granted permissions.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HomeDeviceTest.FaceDetectorShadow::class, HomeDeviceTest.GeocoderShadow::class])
class HomeDeviceTest {
    /**
     * A new driver for each test instance. JUnit 4 builds one instance per test, and the driver's
     * init finishes the previous run's screens and lets their delays run out.
     */
    private val driver = AppDriver()
    /**
     * The backend is one object for the whole JVM, so accounts, sign-ins and files written by one
     * test are still there in later tests.
     */
    private val backend get() = AppDriver.backend

    /**
     * PASSWORD is the password given to accounts that newAccount creates, so driver.login can sign
     * into them.
     */
    private companion object {
        const val PASSWORD = "massage123"
    }

    /**
     * Runs before each test. It puts back the defaults that single tests override: one detectable
     * face, and the first city's fix and address.
     */
    @Before
    fun device() {
        // These permissions are granted on the shadow application, so the app's permission checks
        // find them already granted.
        shadowOf(driver.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
        )
        // The default fix, in GCJ-02 as locate expects. The geocoder's locality and district come
        // back with it.
        locate(31.229, 121.455, "上海市", "静安区")
        // A single camera, id 0, facing front with a 270-degree orientation. ShadowCamera returns
        // this info when the app asks for camera info.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_FRONT
            orientation = 270
        })
        // One face per detection, so the face checks pass unless a test sets this to 0.
        FaceDetectorShadow.faces = 1
    }

    /**
     * Pauses, stops and destroys every activity this test built.
     */
    @After
    fun end() = driver.finishAll()

    /**
     * is_sign "1" leads the sign-in screen into the camera path. The next test's "0" records a
     * sign-in straight from Home.
     */
    @Test
    fun clockInWithPhoto() {
        val account = account(AppDriver.SEEDED_PHONE) { it["is_sign"] = "1" }
        home()
        driver.click(R.id.ll_sign_in_view)
        // The test waits for the CameraPreview as well as the activity, because frame() hands its
        // bytes to that preview.
        assertTrue(driver.runUntil { driver.current is SignInActivity && preview() != null })
        // The camera opens 200 ms after the preview is placed; then a frame with a face comes.
        driver.run(400)
        frame()
        // driver.texts() reads both the activity and any dialog over it, so the success text is
        // found wherever it shows.
        assertTrue(driver.runUntil { "人脸识别成功" in driver.texts() })
        // The frame written to the sign-in cache is closed once saved.
        val open = File("/proc/self/fd").listFiles()!!.mapNotNull { runCatching { Files.readSymbolicLink(it.toPath()).toString() }.getOrNull() }
        assertEquals(emptyList<String>(), open.filter { "sign_in_cache" in it })
        driver.click(R.id.btn_sign_in)
        // This wait allows 20 s, because the photo upload and the sign-in request both run before
        // Home returns.
        assertTrue(driver.runUntil(20000) { driver.current is MainActivity })
        val signIn = signIns(account).last()
        // photo_url is the backend's baseUrl plus "files/" plus a key. Removing that prefix leaves
        // the key, which must name a file the backend holds.
        assertTrue(signIn["photo_url"]!!.removePrefix(backend.baseUrl + "files/") in backend.state.files)
        // The geocoder's locality ends in 市. The server is expected to get the city without that
        // character, and the district as given.
        assertEquals("上海" to "静安区", signIn["city_name"] to signIn["district_name"])
        // The cached time has to match the backend's sign_time_text, which shows Home read the new
        // sign-in back.
        assertTrue(driver.runUntil { CacheUtil.massagistLastSignInTime == account["sign_time_text"] })
    }

    /**
     * sign_ins keeps growing across tests in the shared backend, so the test counts from the size
     * before the click, not from zero.
     */
    @Test
    fun clockInWithFaceVerification() {
        val account = account(AppDriver.SEEDED_PHONE) { it["is_sign"] = "0" }
        val before = signIns(account).size
        home()
        driver.click(R.id.ll_sign_in_view)
        assertTrue(driver.runUntil { signIns(account).size == before + 1 })
        // The fix is GCJ-02; the server gets it in BD-09.
        assertEquals("31.235263" to "121.461453", signIns(account).last().let { it["latitude"] to it["longitude"] })
        // Both the toast and the refreshed cached time are waited for in a single condition.
        assertTrue(driver.runUntil { ShadowToast.showedToast("签到成功") && CacheUtil.massagistLastSignInTime == account["sign_time_text"] })
    }

    /**
     * With faces set to 0, the frame yields no face. The later noFix call removes the fix for the
     * second visit.
     */
    @Test
    fun clockInNeedsAFaceAndALocation() {
        account(AppDriver.SEEDED_PHONE) { it["is_sign"] = "1" }
        FaceDetectorShadow.faces = 0
        home()
        driver.click(R.id.ll_sign_in_view)
        assertTrue(driver.runUntil { preview() != null })
        // This 400 ms covers the camera opening 200 ms after the preview is placed.
        driver.run(400)
        frame()
        // This gives detection time to run on the frame, so the missing success text means no
        // face, not a check still pending.
        driver.run(300)
        assertFalse("人脸识别成功" in driver.texts())
        driver.click(R.id.btn_sign_in)
        // driver.click idles the looper, so the toast from the button is already the latest one.
        assertEquals("请先拍摄人脸照片", ShadowToast.getTextOfLatestToast())
        // The title bar's back arrow leaves; without a fix the screen says so and closes.
        driver.click(R.id.iv_back)
        // The back arrow finishes SignInActivity, and current skips finishing activities, so Home
        // is on top again.
        assertTrue(driver.current is MainActivity)
        // Clears the GPS last-known location. Location stays enabled, so only the fix is missing.
        noFix()
        driver.click(R.id.ll_sign_in_view)
        assertTrue(driver.runUntil { "定位失败，请检查定位权限和网络后重试" in driver.texts() })
        // find() looks in the showing dialog first, so this confirms the failure dialog.
        driver.click(R.id.btn_confirm)
        assertTrue(driver.runUntil { driver.current is MainActivity })
    }

    @Test
    fun refreshAddressAndSwitchTakeOrderCity() {
        // The account's take-order city is set to the fix's city, so the refresh follows the
        // same-city path.
        val account = account(AppDriver.SEEDED_PHONE) {
            it["city_id"] = "310100"
            it["city_name"] = "上海"
        }
        home()
        // Same city: the address moves at once.
        driver.click(R.id.ll_refresh_address_view)
        // real_address must equal the address line that locate built from city, district and
        // street for the default fix.
        assertTrue(driver.runUntil { account["real_address"] == "上海市静安区南京西路1266号" })
        assertTrue(driver.runUntil { ShadowToast.showedToast("刷新成功") })
        // A place in two open cities: the choice, then the face check, then the new city.
        locate(31.385, 120.981, "苏州市", "昆山市")
        driver.click(R.id.btn_take_order_city)
        // The dialog lists the cities that are open there. The test waits until the second label
        // holds the one it will choose.
        assertTrue(driver.runUntil { driver.dialog?.findViewById<TextView>(R.id.tv_city_name_2)?.text == "昆山" })
        driver.click(R.id.tv_city_name_2)
        // Choosing a city runs the face check first. It passes because faces is 1.
        assertTrue(driver.runUntil { account["city_name"] == "昆山" })
        assertTrue(driver.runUntil { ShadowToast.showedToast("切换接单城市成功") && "昆山" in driver.texts() })
    }

    @Test
    fun takeOrderCityBranchesOnOpenCities() {
        // The account starts in the first city, so each new fix below is a change of city.
        val account = account(AppDriver.SEEDED_PHONE) {
            it["city_id"] = "310100"
            it["city_name"] = "上海"
        }
        home()
        // No open city there: the contact-merchant dialog.
        locate(32.041, 118.784, "南京市", "玄武区")
        driver.click(R.id.btn_take_order_city)
        assertTrue(driver.runUntil { "当前城市暂未开通接单服务" in driver.texts() && "联系商家" in driver.texts() })
        // The dialog is dismissed directly, so the next click opens a fresh flow for the next
        // city.
        driver.dialog!!.dismiss()
        // One open city: straight on to the face check.
        locate(30.274, 120.155, "杭州市", "西湖区")
        driver.click(R.id.btn_take_order_city)
        // With one open city there is no choice dialog, and the account's city changes after the
        // face check alone.
        assertTrue(driver.runUntil { account["city_name"] == "杭州" })
    }

    @Test
    fun uploadAvatarAndKeepIt() {
        // Gives the account a comparison photo. The "{base}" form is how the backend stores it.
        val account = account(AppDriver.SEEDED_PHONE) { it["picture"] = "{base}files/face_capture.png" }
        avatarScreen()
        // A noisy 1000 px photo compresses to a large JPEG, so it passes the app's size check.
        pick(R.id.tv_upload_avatar, photo(1000, noisy = true))
        // The dialog that holds the avatar view is the similarity result, shown after upload and
        // comparison.
        assertTrue(driver.runUntil(20000) { driver.dialog?.findViewById<View>(R.id.riv_massagist_avatar) != null })
        val score = account["score"]
        // The shown text begins with the backend's stored score, followed by the similarity
        // wording.
        assertTrue(driver.texts().any { it.startsWith(score + "%的相似度") })
        driver.click(R.id.btn_confirm)
        assertTrue(driver.runUntil { driver.current is MainActivity && ShadowToast.showedToast("上传成功") })
        // avatar_url keeps the "{base}files/" form. The rest is the key of the uploaded file.
        assertTrue(account["avatar_url"].removePrefix("{base}files/") in backend.state.files)
    }

    @Test
    fun smallAvatarIsRefusedAndCancelDeletesTheNewOne() {
        val account = account(AppDriver.SEEDED_PHONE) { it["picture"] = "{base}files/face_capture.png" }
        // Saved so the test can show that cancelling puts the previous avatar back on the backend.
        val before = account["avatar_url"]
        avatarScreen()
        // At 100 px the photo compresses small enough for the app to refuse it.
        pick(R.id.tv_upload_avatar, photo(100, noisy = true))
        assertTrue(driver.runUntil(10000) { "图片过小，请重新选择清晰的头像照片" in driver.texts() })
        driver.click(R.id.btn_confirm)
        pick(R.id.tv_upload_avatar, photo(1000, noisy = true))
        // The backend's avatar_url changes as soon as the new photo is uploaded, before the person
        // decides in the result dialog.
        assertTrue(driver.runUntil(20000) { account["avatar_url"] != before && driver.dialog?.findViewById<View>(R.id.btn_cancel) != null })
        driver.click(R.id.btn_cancel)
        assertTrue(driver.runUntil { account["avatar_url"] == before })
    }

    @Test
    fun updateComparePhoto() {
        // An empty picture means there is no comparison photo until the update button sets one.
        val account = account(AppDriver.SEEDED_PHONE) { it["picture"] = "" }
        avatarScreen()
        driver.click(R.id.tv_update_compare_photo)
        assertTrue(driver.runUntil { "对比照更新成功" in driver.texts() })
        val score = account["score"]
        assertTrue("头像与对比照相似度：$score%" in driver.texts())
        driver.click(R.id.btn_confirm)
        // Once the dialog closes, the screen's own label shows the same score as the dialog.
        assertEquals("相似度：$score%", driver.find<TextView>(R.id.tv_similarity).text.toString())
        assertEquals("{base}files/face_capture.png", account["picture"])
    }

    @Test
    fun fillBasicInfo() {
        // Step "1" makes Home's prompt lead to BasicInfoActivity.
        val account = newAccount("13800000061", "1")
        // With no platform number to be had, contacting customer service asks once more, then says it failed.
        val contact = backend.routes.getValue("api/massage-index/contact-platform")
        var asked = 0
        // Counts every call and answers with an empty contactPhone.
        backend.routes["api/massage-index/contact-platform"] = { _ -> asked++; mapOf("contactPhone" to "") }
        driver.login(account.phone, PASSWORD)
        confirmStep()
        assertTrue(driver.runUntil { driver.current is BasicInfoActivity })
        // Lets any request made when the screen starts arrive before the count is taken.
        driver.run(500)
        val before = asked
        driver.click(R.id.btn_contact_customer_service)
        assertTrue(driver.runUntil { "操作失败，请稍后重试" in driver.texts() })
        // The route is put back before the assertion, so a failure cannot leave the stub in place
        // for later tests.
        backend.routes["api/massage-index/contact-platform"] = contact
        assertEquals(before + 1, asked)
        driver.click(R.id.btn_confirm)
        // Going on without card photos raises the upload prompt, which the next click dismisses.
        driver.click(R.id.btn_next_step)
        assertTrue(driver.runUntil { "请上传身份证正反面照片" in driver.texts() })
        driver.click(R.id.btn_confirm)
        // A 900 x 570 photo, wider than tall, stands in for a card photographed in landscape.
        pick(R.id.cl_id_card_view, photo(900, noisy = true, height = 570))
        // Waits for the real name the backend returns for the uploaded card to fill the field.
        assertTrue(driver.runUntil(20000) { driver.find<TextView>(R.id.tv_real_name).text.toString() == "李静怡" })
        // the card is uploaded whole, landscape as photographed
        val card = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Decodes only the bounds of the stored card image, found by the account's card_key.
        backend.state.files.getValue(account["card_key"]).let { BitmapFactory.decodeByteArray(it, 0, it.size, card) }
        assertTrue(card.outWidth > card.outHeight)
        assertEquals("330106199203154321", driver.find<TextView>(R.id.tv_id_card_number).text.toString())
        driver.click(R.id.btn_next_step)
        assertTrue(driver.runUntil { "请选择从业经验" in driver.texts() })
        driver.click(R.id.btn_confirm)
        // Opening each picker and confirming at once keeps its first option. The final check
        // expects "1" for both experience and distance.
        driver.click(R.id.tv_working_experience)
        driver.click(R.id.tv_confirm)
        driver.click(R.id.tv_take_order_distance)
        driver.click(R.id.tv_confirm)
        driver.click(R.id.tv_enter_city)
        // The enter-city field fills from the current fix, here the default first city.
        assertTrue(driver.runUntil { driver.find<TextView>(R.id.tv_enter_city).text.toString() == "上海" })
        // Toggling the round-trip fare is what the final check sees as traffic_type "2".
        driver.click(R.id.ll_round_trip_fare_view)
        // This introduction has 6 characters, under the 10 to 30 range. The one typed later has
        // 14.
        driver.type(R.id.et_self_introduction, "擅长肩颈推拿")
        driver.click(R.id.btn_next_step)
        assertTrue(driver.runUntil { "自我介绍需为10～30个字" in driver.texts() })
        driver.click(R.id.btn_confirm)
        driver.type(R.id.et_self_introduction, "擅长肩颈推拿与足疗，从业五年")
        driver.click(R.id.btn_next_step)
        driver.click(R.id.btn_confirm)
        // A successful submit moves the account from step 1 to step 2.
        assertTrue(driver.runUntil { account["auth_step"] == "2" })
        assertEquals(listOf("李静怡", "1", "1", "310100", "2"), listOf("real_name", "experience", "max_distance", "city_id", "traffic_type").map { account[it] })
        assertTrue(driver.runUntil { driver.current is MainActivity })
    }

    @Test
    fun joinMerchantFromTheList() {
        // Step "3" makes Home's prompt lead to EnterMerchantActivity.
        val account = newAccount("13800000062", "3")
        // The first must-read entry has no lines yet; the screen goes on without an error that would end the app.
        val first = synchronized(backend.state) { backend.state.records("questions").first() }
        // put returns the old content, which is kept so it can be put back once the screen has
        // loaded.
        val content = first.put("content", emptyList<String>())
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        val uncaught = mutableListOf<Throwable>()
        // Errors from the main thread are collected rather than ending the run. The old handler
        // comes back before any assertion.
        main.setUncaughtExceptionHandler { _, e -> uncaught += e }
        driver.login(account.phone, PASSWORD)
        confirmStep()
        // Ten or more items means the first page of merchants has loaded.
        assertTrue(driver.runUntil { driver.current is EnterMerchantActivity && merchants()?.adapter?.itemCount ?: 0 >= 10 })
        main.uncaughtExceptionHandler = handler
        first["content"] = content
        assertEquals(emptyList<Throwable>(), uncaught)
        assertTrue("入驻商家需要满足什么条件？" in driver.texts())
        driver.click(R.id.ll_see_all_view)
        assertTrue("如何更换入驻的商家？" in driver.texts())
        driver.click(R.id.iv_close)
        // The second page fails while the merchants close; the retry asks for it again.
        val closed = synchronized(backend.state) { backend.state.records("merchants").filter { it["city_name"] == "上海" && it["active_state"] == "1" }.takeLast(3) }
        closed.forEach { it["active_state"] = "0" }
        scrollToEnd()
        assertTrue(driver.runUntil { driver.current.findViewById<View>(R.id.load_more_error)?.isShown == true })
        // Reopened before the retry, so the retried request succeeds.
        closed.forEach { it["active_state"] = "1" }
        driver.click(R.id.load_more_error)
        assertTrue(driver.runUntil { names().size == 12 })
        // Twelve distinct names shows the retried page was not added twice.
        assertEquals(12, names().toSet().size)
        // Call the first merchant, then join it.
        merchantItem(0, R.id.tv_contact_merchant).performClick()
        // The dial intent has no component, so follow() leaves it in place; this reads it off the
        // queue.
        val dial = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:02162881234", dial.action to dial.data.toString())
        merchantItem(0, R.id.tv_enter_merchant).performClick()
        driver.click(R.id.btn_confirm)
        assertTrue(driver.runUntil { account["supplier_id"] == "1" && account["auth_step"] == "4" })
    }

    /**
     * The download and its answers run against a local HttpServer of the test, not the backend.
     */
    @Test
    fun aDownloadBrokenOffIsFetchedWholeTheNextTime() {
        // 20000 bytes of the repeating sequence 0 to 255, so a short or shifted copy does not
        // compare equal.
        val whole = ByteArray(20000) { it.toByte() }
        var answers = 0
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/video.mp4") { exchange ->
            exchange.sendResponseHeaders(200, whole.size.toLong())
            // The first answer breaks off halfway.
            exchange.responseBody.write(whole, 0, if (answers++ == 0) whole.size / 2 else whole.size)
            // Closing after a short body can throw. runCatching keeps that from failing the
            // handler.
            runCatching { exchange.close() }
        }
        server.start()
        try {
            // downloadFile takes an RxAppCompatActivity, which the screen reached after login is
            // cast to.
            val activity = driver.login() as RxAppCompatActivity
            val url = "http://127.0.0.1:${server.address.port}/video.mp4"
            val dir = File(driver.app.cacheDir, "downloads")
            FileUtil.downloadFile(url, activity, dir)
            // After the first, broken answer, 500 ms lets that download's failure settle before
            // the second try.
            driver.runUntil { answers == 1 }
            driver.run(500)
            var file: File? = null
            FileUtil.downloadFile(url, activity, dir) { file = it }
            assertTrue(driver.runUntil { file != null })
            // Every byte must match, so the half kept from the first answer was not reused.
            assertTrue(whole.contentEquals(file!!.readBytes()))
        } finally {
            // Runs even when an assertion fails, so the port is released.
            server.stop(0)
        }
    }

    @Test
    fun joinMerchantWithInvitationCode() {
        val account = newAccount("13800000063", "3")
        driver.login(account.phone, PASSWORD)
        confirmStep()
        assertTrue(driver.runUntil { driver.current is EnterMerchantActivity })
        // A 5-character code is refused at once with a toast, without a request.
        driver.type(R.id.et_invitation_code, "SH000")
        driver.click(R.id.btn_submit)
        assertEquals("邀请码为6位，请重新输入", ShadowToast.getTextOfLatestToast())
        driver.type(R.id.et_invitation_code, "SH0004")
        driver.click(R.id.btn_submit)
        // Confirms the dialog that opens after a 6-character code is submitted.
        driver.click(R.id.btn_confirm)
        assertTrue(driver.runUntil { account["supplier_id"] == "4" })
        assertTrue(driver.runUntil { ShadowToast.showedToast("申请已提交，请等待商家审核") })
    }

    private fun avatarScreen() {
        home()
        driver.click(R.id.riv_massagist_avatar)
        // Waits for the upload control to reach full alpha, not only for the screen to start.
        assertTrue(driver.runUntil { driver.current is AvatarActivity && driver.find<View>(R.id.tv_upload_avatar).alpha == 1f })
    }

    /** Confirms the registration-step prompt that Home shows. */
    private fun confirmStep() {
        // The prompt is found by its confirm button in the showing dialog over Home.
        assertTrue(driver.runUntil { driver.current is MainActivity && driver.dialog?.findViewById<View>(R.id.btn_confirm) != null })
        driver.click(R.id.btn_confirm)
    }

    /**
     * An account left by an earlier run in this JVM is reused, and its auth_step is set only when
     * the account is created.
     */
    private fun newAccount(phone: String, step: String): Account = synchronized(backend.state) {
        backend.state.accounts[phone] ?: backend.state.addAccount(phone, PASSWORD).also { it["auth_step"] = step }
    }

    /**
     * Null while the current screen has no merchant list.
     */
    private fun merchants() = driver.current.findViewById<RecyclerView>(R.id.rv_merchant_list)

    /**
     * Reads the adapter's items, so rows not laid out on screen are counted too.
     */
    private fun names() = (driver.current as EnterMerchantActivity).getEnterMerchantListAdapter().items.map { it.supplier_name }

    /**
     * Scrolls, then runs 100 ms so the row is laid out and its view holder exists.
     */
    private fun merchantItem(position: Int, id: Int): View {
        merchants()!!.scrollToPosition(position)
        driver.run(100)
        return merchants()!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /**
     * Scrolling to the last item makes the list ask for its next page. 200 ms lets that request go
     * out.
     */
    private fun scrollToEnd() {
        merchants()!!.scrollToPosition(merchants()!!.adapter!!.itemCount - 1)
        driver.run(200)
    }

    /** A front-camera frame (NV21, 640 x 480, the camera's preview size). */
    private fun frame() = preview()!!.onPreviewFrame(ByteArray(640 * 480 * 3 / 2) { 100 }, null)

    /** A photo in the gallery: a noisy one compresses to a large file, a plain one to a small file. */
    private fun photo(size: Int, noisy: Boolean, height: Int = size): File {
        // Noisy pixels are random values with alpha forced to 0xFF, so they are opaque. Plain
        // pixels are one opaque colour.
        val pixels = IntArray(size * height) { if (noisy) Random.nextInt() or (0xFF shl 24) else 0xFFE9C2A6.toInt() }
        // nanoTime gives each photo its own name, so photos from earlier calls are not
        // overwritten.
        val file = File(driver.app.cacheDir, "gallery_${System.nanoTime()}.jpg")
        file.outputStream().use { Bitmap.createBitmap(pixels, size, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    /** The gallery: [trigger] opens the picker on [file] as the only image; the person ticks it and taps done. */
    private fun pick(trigger: Int, file: File) {
        // The provider reads this static field on every query and openFile.
        GalleryProvider.image = file
        Robolectric.setupContentProvider(GalleryProvider::class.java, "media")
        // Both URIs use id 1, the _id the provider reports, and each returns the file's bytes.
        listOf("content://media/external/images/media/1", "content://media/external/file/1").forEach { uri ->
            shadowOf(driver.app.contentResolver).registerInputStreamSupplier(Uri.parse(uri)) { file.inputStream() }
        }
        // The picker ignores taps less than 600 ms after its last one, by the device's clock (kept across runs).
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
        // One second between taps on the shadow clock keeps every tap past the 600 ms window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        driver.click(trigger)
        // Allows 30 s for the picker to start and show its select button.
        val shown = driver.runUntil(30000) { driver.current is PictureSelectorSupporterActivity && driver.current.findViewById<View>(com.luck.picture.lib.R.id.btnCheck) != null }
        assertTrue(shown)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        driver.click(com.luck.picture.lib.R.id.btnCheck)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        driver.click(com.luck.picture.lib.R.id.ps_complete_select)
        val done = driver.runUntil(10000) { driver.current !is PictureSelectorSupporterActivity }
        assertTrue(done)
    }

    private fun noFix() {
        // Clears only the GPS last-known location, which locate sets.
        val manager = driver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
    }

    private fun home() {
        driver.login()
        // A cached last sign-in time shows that Home's data has loaded. The 800 ms run lets later
        // delays finish before the test taps.
        assertTrue(driver.runUntil { driver.current is MainActivity && CacheUtil.massagistLastSignInTime != null })
        driver.run(800)
    }

    /**
     * Null until SignInActivity is on top and a CameraPreview child has been added to its circle
     * layout.
     */
    private fun preview(): CameraPreview? =
        (driver.current as? SignInActivity)?.findViewById<ViewGroup>(R.id.circle_camera_layout)
            ?.let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) }.firstOrNull { it is CameraPreview } as CameraPreview? }

    /**
     * getValue throws when the phone has no account. change runs under the backend lock.
     */
    private fun account(phone: String, change: (Account) -> Unit = {}): Account =
        synchronized(backend.state) { backend.state.accounts.getValue(phone).also(change) }

    /**
     * Copied under the lock, so entries the server adds later do not alter the list a test is
     * reading.
     */
    @Suppress("UNCHECKED_CAST")
    private fun signIns(account: Account) =
        synchronized(backend.state) { (account.profile["sign_ins"] as List<Map<String, String>>).toList() }

    /** The device's fix (GCJ-02, as phones give it) and the address its geocoder finds there. */
    private fun locate(latitude: Double, longitude: Double, city: String, district: String) {
        val manager = driver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Enabled so the app finds location on. The fix's time is now, so it counts as current.
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
        GeocoderShadow.address = Address(Locale.CHINA).apply {
            locality = city
            subLocality = district
            setAddressLine(0, "$city$district" + "南京西路1266号")
        }
    }

    /** The device's media store, holding one image: [image]. */
    class GalleryProvider : ContentProvider() {
        override fun onCreate() = true

        /**
         * Answers every query with the same single row, built from values and read through the
         * offset the bundle overload sets.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            val file = image!!
            val values = mapOf(
                "_id" to 1L, "_data" to file.absolutePath, "mime_type" to "image/jpeg", "media_type" to 1,
                "width" to 1000, "height" to 1000, "duration" to 0L, "_size" to file.length(), "orientation" to 0,
                "bucket_display_name" to "Camera", "_display_name" to file.name, "bucket_id" to 1L,
                "date_added" to file.lastModified() / 1000, "date_modified" to file.lastModified() / 1000, "count" to 1
            )
            // Without a projection, every known column is returned.
            val columns = projection?.map { it.toString() } ?: values.keys.toList()
            // The first page holds the image; later pages (offset > 0) are empty.
            if (offset > 0) return MatrixCursor(columns.toTypedArray())
            return MatrixCursor(columns.toTypedArray()).apply {
                // An aliased column such as "x AS count" is looked up by its last word. A column
                // that is not known gets 1.
                addRow(columns.map { column -> values[column.substringAfterLast(' ').lowercase()] ?: values[column.lowercase()] ?: 1 })
            }
        }

        /**
         * Set by the Bundle overload just before it calls the query above, so the call order
         * matters.
         */
        private var offset = 0

        override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
            // A limit like "60 offset 120" gives 120. A limit with no " offset " part gives "0",
            // and so 0.
            offset = queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.substringAfter(" offset ", "0")?.trim()?.toIntOrNull() ?: 0
            return query(uri, projection, queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null)
        }

        /**
         * Every URI opens the same file, read only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(image!!, ParcelFileDescriptor.MODE_READ_ONLY)

        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * Writes change nothing: insert gives no URI, and delete and update report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            var image: File? = null
        }
    }

    /** The face detector's natives, which Robolectric lacks: finds [faces] faces, centred, eyes 130 px apart. */
    @Implements(FaceDetector::class)
    class FaceDetectorShadow {
        @RealObject
        lateinit var detector: FaceDetector

        @Implementation
        fun __constructor__(width: Int, height: Int, maxFaces: Int) {
        }

        @Implementation
        fun findFaces(bitmap: Bitmap, faces: Array<FaceDetector.Face?>): Int {
            val constructor = FaceDetector.Face::class.java.getDeclaredConstructor(FaceDetector::class.java)
            constructor.isAccessible = true
            // Fills min(array size, faces) slots. With a one-slot array and faces 1 that is one
            // face, and with faces 0 none. Confidence, midpoint (20 px above centre) and eye
            // distance are written into private fields.
            repeat(faces.size.coerceAtMost(FaceDetectorShadow.faces)) { index ->
                faces[index] = constructor.newInstance(detector).also { face ->
                    mapOf("mConfidence" to 0.6f, "mMidPointX" to bitmap.width / 2f, "mMidPointY" to bitmap.height / 2f - 20, "mEyesDist" to 130f)
                        .forEach { (name, value) ->
                            FaceDetector.Face::class.java.getDeclaredField(name).apply { isAccessible = true }.setFloat(face, value)
                        }
                }
            }
            // The same count as the slots filled above.
            return faces.size.coerceAtMost(FaceDetectorShadow.faces)
        }

        companion object {
            var faces = 1
        }
    }

    /** The geocoder: the address set by [locate]. */
    @Implements(Geocoder::class)
    class GeocoderShadow {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOfNotNull(address)

        companion object {
            var address: Address? = null

            @JvmStatic
            @Implementation
            fun isPresent() = true
        }
    }
}
