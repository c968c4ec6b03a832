// Stand-in for the Baidu Location SDK client (com.baidu.location, native): start() takes the
// device's last known fix from android.location.LocationManager (GPS, network and fused providers;
// under Robolectric set through ShadowLocationManager), fills the address from
// android.location.Geocoder when one is found, and reports one BDLocation to the registered
// listeners on the main thread. Coordinates are passed on as the device gives them (no conversion).
package com.baidu.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class LocationClient(context: Context) {

    companion object {

        /** The consent last given; recorded only. */
        @Volatile
        var privacyAgreed: Boolean = false
            private set

        @JvmStatic
        fun setAgreePrivacy(agree: Boolean) {
            privacyAgreed = agree
        }
    }

    private val context: Context = context.applicationContext ?: context

    private val listeners = CopyOnWriteArrayList<BDAbstractLocationListener>()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var pendingReport: Runnable? = null

    var locOption: LocationClientOption = LocationClientOption()

    var isStarted: Boolean = false
        private set

    fun registerLocationListener(listener: BDAbstractLocationListener) {
        listeners.addIfAbsent(listener)
    }

    fun unRegisterLocationListener(listener: BDAbstractLocationListener) {
        listeners.remove(listener)
    }

    /**
     * Posts one report to the main thread. A second start() before stop() does nothing.
     */
    fun start() {
        if (isStarted) return
        isStarted = true
        val report = Runnable {
            pendingReport = null
            val location = locate()
            for (listener in listeners) {
                listener.onReceiveLocation(location)
            }
        }
        pendingReport = report
        mainHandler.post(report)
    }

    /** Drops a report that has not been delivered yet. */
    fun stop() {
        isStarted = false
        pendingReport?.let { mainHandler.removeCallbacks(it) }
        pendingReport = null
    }

    private fun locate(): BDLocation {
        val result = BDLocation()
        result.coorType = locOption.getCoorType()
        val fix = lastKnownFix()
        if (fix == null) {
            result.locType = BDLocation.TypeCriteriaException
            return result
        }
        result.locType = if (fix.provider == LocationManager.GPS_PROVIDER) {
            BDLocation.TypeGpsLocation
        } else {
            BDLocation.TypeNetWorkLocation
        }
        result.latitude = fix.latitude
        result.longitude = fix.longitude
        if (locOption.isNeedAddress) {
            fillAddress(result)
        }
        return result
    }

    /** The newest last known fix of the GPS, network and fused providers, or null. */
    private fun lastKnownFix(): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null
        return listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.FUSED_PROVIDER
        ).mapNotNull { provider ->
            try {
                manager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }.maxByOrNull { it.time }
    }

    /** Leaves the address fields blank when no Geocoder or no address is found. */
    private fun fillAddress(result: BDLocation) {
        if (!Geocoder.isPresent()) return
        val found = try {
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.getDefault()).getFromLocation(result.latitude, result.longitude, 1)
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
        val address = found?.firstOrNull() ?: return
        result.address = Address(
            address = if (address.maxAddressLineIndex >= 0) address.getAddressLine(0) else null,
            streetNumber = address.subThoroughfare
        )
        result.country = address.countryName
        result.province = address.adminArea
        result.city = address.locality ?: address.subAdminArea
        result.district = address.subLocality
        result.street = address.thoroughfare
    }
}
