// Stand-in for the Baidu Location SDK options (com.baidu.location, native): records the options the
// app sets. The stand-in LocationClient reads coorType and isNeedAddress; the rest is kept only.
package com.baidu.location

class LocationClientOption {

    enum class LocationMode {
        Hight_Accuracy
    }

    var locationMode: LocationMode = LocationMode.Hight_Accuracy

    var isNeedAddress: Boolean = false

    var isNeedLocationDescribe: Boolean = false

    var isNeedLocationPoiList: Boolean = false

    private var coorType: String = "gcj02"
    private var scanSpan: Int = 0
    private var needDeviceDirect: Boolean = false
    private var ignoreKillProcess: Boolean = true
    private var ignoreCacheException: Boolean = true
    private var openGnss: Boolean = true

    fun setCoorType(coorType: String) {
        this.coorType = coorType
    }

    fun getCoorType(): String = coorType

    /** Recorded only: the stand-in always reports a single location. */
    fun setScanSpan(scanSpan: Int) {
        this.scanSpan = scanSpan
    }

    fun setNeedDeviceDirect(needDeviceDirect: Boolean) {
        this.needDeviceDirect = needDeviceDirect
    }

    fun setIgnoreKillProcess(ignoreKillProcess: Boolean) {
        this.ignoreKillProcess = ignoreKillProcess
    }

    fun SetIgnoreCacheException(ignoreCacheException: Boolean) {
        this.ignoreCacheException = ignoreCacheException
    }

    fun setOpenGnss(openGnss: Boolean) {
        this.openGnss = openGnss
    }
}
