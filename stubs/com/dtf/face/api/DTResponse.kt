// Stand-in for the result base class of the Alipay/Aliyun face-verification SDK (com.dtf.face.api,
// an AAR on no public registry): the public fields the app logs and reads.
package com.dtf.face.api

open class DTResponse {

    /** Result code: 1000 means the verification finished. */
    @JvmField
    var code: Int = 0

    @JvmField
    var reason: String? = null

    @JvmField
    var retMessageSub: String? = null

    @JvmField
    var deviceToken: String? = null
}
