// Stand-in for the Alipay ZIM face-verification callback (com.alipay.face.api, an AAR on no public
// registry): receives the result of ZIMFacade.verify.
package com.alipay.face.api

fun interface ZIMCallback {

    /** The return value is not used by the stand-in. */
    fun response(response: ZIMResponse): Boolean
}
