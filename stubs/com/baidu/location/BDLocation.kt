// Stand-in for the Baidu Location SDK result (com.baidu.location, native): one location as the
// device reports it, with the fields the app reads. Coordinates are not converted; coorType only
// records the type the option asked for.
package com.baidu.location

class BDLocation {

    companion object {
        /** A satellite (GPS) fix. */
        const val TypeGpsLocation = 61

        /** No usable basis for a location (no fix, or no permission to read one). */
        const val TypeCriteriaException = 62

        /** The network could not be reached. */
        const val TypeNetWorkException = 63

        /** A fix from the network or fused provider. */
        const val TypeNetWorkLocation = 161

        /** The location server failed. */
        const val TypeServerError = 167
    }

    var locType: Int = TypeCriteriaException
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var coorType: String? = null

    var address: Address = Address()
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var street: String? = null

    /** Baidu's own city and area codes; the device has no equivalent, so they stay null. */
    var cityCode: String? = null
    var adCode: String? = null

    var poiList: List<Poi>? = null
}
