// Stand-in for the Baidu Map SDK initializer (com.baidu.mapapi, native): records the privacy consent
// and the initialization and does nothing else.
package com.baidu.mapapi

import android.content.Context

object SDKInitializer {

    /** The consent last given through [setAgreePrivacy]. */
    var privacyAgreed: Boolean = false
        private set

    /** True once [initialize] has run. */
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun setAgreePrivacy(context: Context, agree: Boolean) {
        privacyAgreed = agree
    }

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }
}
