// Stand-in for the Baidu Location SDK listener (com.baidu.location, native): receives the one
// BDLocation that the stand-in LocationClient reports.
package com.baidu.location

abstract class BDAbstractLocationListener {

    /** Called on the main thread with the result of [LocationClient.start]. */
    abstract fun onReceiveLocation(location: BDLocation?)
}
