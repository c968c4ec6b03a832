/*
 * Common response envelope: status code, optional payload and message.
 */
package com.quarotec.massagist.network.response

/**
 * 接口返回数据基类
 */
class HttpResponse<T> {
    var code:Int = 0
    var data: T? = null
    var message: String = ""
}
