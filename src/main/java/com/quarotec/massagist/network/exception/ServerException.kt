package com.quarotec.massagist.network.exception

/**
 * description ： 处理服务器错误
 */
class ServerException(val code: Int, val msg: String, val errorData: String?) : RuntimeException()
