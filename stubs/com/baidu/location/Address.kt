// Stand-in for the Baidu Location SDK address (com.baidu.location, native): the parts of an address
// the app reads, filled from android.location.Geocoder when it finds one.
package com.baidu.location

class Address(
    /** The whole address on one line. */
    @JvmField val address: String? = null,
    @JvmField val streetNumber: String? = null
)
