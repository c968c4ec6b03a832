package com.quarotec.massagist.network.exception

/**
 * 页面描述：
 *
 * 自定义异常
 */
class ResponseThrowable(throwable: Throwable, val code: Int, val msg: String, val errorData: String?) : Exception(throwable)
