// Stand-in for the Alipay ZIM face-verification result (com.alipay.face.api, an AAR on no public
// registry): a DTResponse handed to ZIMCallback.
package com.alipay.face.api

import com.dtf.face.api.DTResponse

class ZIMResponse : DTResponse()
