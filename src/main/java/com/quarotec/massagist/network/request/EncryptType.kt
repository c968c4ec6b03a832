package com.quarotec.massagist.network.request

/**
 * 页面描述：
 *
 * 加密类型枚举
 */

enum class EncryptType {
    AsymmetricEncrypt, //非对称加密
    SignKey //参与签名的参数键名
}
