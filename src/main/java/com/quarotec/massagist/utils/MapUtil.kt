/*
 * Fetches the device location once through the Baidu location SDK and hands it to a callback as a
 * LocationDataBean. getLocationData creates a new LocationClient per call, then registers a
 * MapLocationListener, configures the client and starts it. The listener converts the result and
 * then stops the client and unregisters itself. Error codes and a null location give a no-argument
 * LocationDataBean. Other results fill in coordinates and address fields.
 */
package com.quarotec.massagist.utils

import android.content.Context
import com.quarotec.massagist.bean.LocationDataBean
import com.quarotec.massagist.extension.formatNullString
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/**
 * 地图定位功能
 */
object MapUtil {

    fun getLocationData(context: Context?, locationResultListener: (LocationDataBean) -> Unit) {
        if (context == null) return
        // Privacy consent is set before the LocationClient is constructed, so it is in place when
        // the client starts.
        LocationClient.setAgreePrivacy(true)
        // Using the application context keeps the client from holding on to an Activity.
        val locationClient = LocationClient(context.applicationContext)
        val option = LocationClientOption()
        // The listener is registered before start so the first result reaches it. It holds the
        // client so it can stop it afterwards.
        locationClient.registerLocationListener(
            MapLocationListener(
                locationResultListener,
                locationClient
            )
        )
        // 可选，设置定位模式，默认高精度
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        // 可选，设置返回经纬度坐标类型，默认gcj02
        option.setCoorType("gcj02")
        // 可选，首次定位请求 0正常定位，其他值代表是延时调起定位
        option.setScanSpan(0)
        // 可选，设置是否需要地址信息，默认不需要
        option.isNeedAddress = true
        // 可选，设置是否需要地址描述
        option.isNeedLocationDescribe = true
        // 可选，设置是否需要设备方向结果
        option.setNeedDeviceDirect(true)
        // 可选，定位SDK内部是一个 SERVICE，并放到独立进程，设置是否在 stop 的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true)
        // 可选，设置是否需要地址描述
        option.isNeedLocationDescribe = true
        // 可选，设置是否需要POI结果
        option.isNeedLocationPoiList = true
        option.SetIgnoreCacheException(false)
        //可选，是否开启冷启动定位，默认开启 true。 冷启动是指定位初始的时候，缺少合适的参考位置，此时若不使用gnss辅助，有可能造成定位启动等待时间非常长；
        //开启冷启动定位后，sdk通过监听设备传感器和卫星状态来判断此时是否可以启动gnss进行辅助定位。 当前检测到设备有卫星或者连接外部设备时，才启动gnss。
        option.setOpenGnss(true)

        // The option is assigned before start() so these settings apply. start() returns at once,
        // and the result arrives later in onReceiveLocation.
        locationClient.locOption = option;
        locationClient.start()
    }

    /**
     * Turns one BDLocation into a LocationDataBean for the callback and then shuts the client
     * down, so later results are not delivered.
     */
    private class MapLocationListener(
        private val locationResultListener: ((LocationDataBean) -> Unit),
        private val locationClient: LocationClient
    ) : BDAbstractLocationListener() {

        override fun onReceiveLocation(location: BDLocation?) {
            if (location != null) {
                // Only the three listed locType error codes count as failure. Any other locType
                // builds a bean with locationSuccess = true.
                when (location.locType) {
                    // 服务端网络定位失败
                    BDLocation.TypeServerError -> {
                        locationResultListener.invoke(
                            LocationDataBean()
                        )
                    }
                    // 网络不通导致定位失败
                    BDLocation.TypeNetWorkException -> {
                        locationResultListener.invoke(
                            LocationDataBean()
                        )
                    }
                    // 无法获取有效定位依据
                    BDLocation.TypeCriteriaException -> {
                        locationResultListener.invoke(
                            LocationDataBean()
                        )
                    }
                    else -> {

                        // poiName takes the first POI name, and an empty or absent POI list
                        // gives formatNullString of null. Address parts are passed through
                        // formatNullString as well.
                        locationResultListener.invoke(
                            LocationDataBean(
                                locationSuccess = true,
                                latitude = location.latitude,
                                longitude = location.longitude,
                                address = location.address.address.formatNullString(),
                                country = location.country.formatNullString(),
                                province = location.province.formatNullString(),
                                city = location.city.formatNullString(),
                                district = location.district.formatNullString(),
                                street = location.street.formatNullString(),
                                streetNum = location.address.streetNumber.formatNullString(),
                                cityCode = location.cityCode.formatNullString(),
                                adCode = location.adCode.formatNullString(),
                                poiName = location.poiList?.firstOrNull()?.name.formatNullString()
                            )
                        )

                    }
                }
            } else {
                // A null location is reported the same way as an error, with a no-argument bean.
                locationResultListener.invoke(
                    LocationDataBean()
                )
            }

            // 停止定位
            locationClient.stop()
            // After stop(), unregistering leaves nothing attached to the client. The next
            // getLocationData call builds its own client and listener.
            locationClient.unRegisterLocationListener(this);
        }

    }
}
