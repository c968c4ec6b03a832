// Stand-in for the Alipay ZIM face-verification factory (com.alipay.face.api, an AAR on no public
// registry): creates the stand-in ZIMFacade.
package com.alipay.face.api

import android.content.Context

object ZIMFacadeBuilder {

    @JvmStatic
    fun create(context: Context): ZIMFacade = ZIMFacade(context.applicationContext ?: context)
}
