/*
 * Adds device and app details and a timestamp to a request parameter map, drops blank values, then
 * signs the map in place. The signature sorts keys alphabetically and keeps only timestamp and
 * values shorter than 10 characters. It RSA-encrypts their key=value& string with the bundled
 * public key as sign, and stores the same keys joined by | as sign_key.
 */
package com.quarotec.massagist.network.request

import android.os.Build
import android.util.Base64
import com.quarotec.massagist.app.NetworkConstant
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.LogUtil
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * 页面描述：
 *
 * Map集合接口请求参数加密
 */

fun MutableMap<String, String>.encrypt(): MutableMap<String, String> {
    //添加设备类型
    this["device"] = "adw_android"
    //添加项目内版本号
    this["version"] = ""
    //添加系统当前时间戳
    this["timestamp"] = System.currentTimeMillis().toString()
    //添加手机品牌
    this["phone_brand"] = CommonUtil.getDeviceManufacturer()
    //添加手机型号
    this["phone_model"] = if (Build.MODEL.isNullOrEmpty()) "none" else Build.MODEL
    //添加应用版本号
    this["app_version"] = CommonUtil.getVersionName()
    //移除value为空的
    entries.removeIf { it.value.isNullOrBlank() }
    //对请求参数排序
    val sortMap = this.toSortedMap()
    //报文签名
    this["sign"] = encrypt(sortMap, EncryptType.AsymmetricEncrypt)
    //密钥签名
    this["sign_key"] = encrypt(this.toSortedMap(), EncryptType.SignKey)
    LogUtil.d(mapToString(this))
    return this
}

//加密方式
private fun encrypt(map: Map<String, String>, type: EncryptType): String {
    val contentBuilder = StringBuilder()
    val keyBuilder = StringBuilder()
    for (entry in map.entries) {
        // Example: {a=1, device=adw_android, timestamp=123} gives content a=1&timestamp=123& and
        // keys a|timestamp|; device is skipped because its 11 characters reach the limit.
        if (entry.key == "timestamp" || entry.value.length < 10) {
            contentBuilder.append(entry.key).append("=").append(entry.value).append("&")
            keyBuilder.append(entry.key).append("|")
        }
    }
    return when (type) {
        EncryptType.AsymmetricEncrypt -> {
            val publicKey = getPublicKey()
            // PKCS#1 padding limits the plain text to the key length minus 11 bytes, so a longer
            // content string makes doFinal throw.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val encryptedByteArray = cipher.doFinal(contentBuilder.trim().toString().toByteArray(Charset.forName("UTF-8")))
            Base64.encodeToString(encryptedByteArray, Base64.DEFAULT)
        }
        EncryptType.SignKey -> {
            // When sign_key is built the map already holds sign, but its Base64 value is longer
            // than 10 characters, so it never enters the key list.
            keyBuilder.trim().toString()
        }
    }
}

//取得公钥
private fun getPublicKey(): PublicKey {
    // The constant must be Base64 of an X.509 encoded public key for X509EncodedKeySpec to accept
    // it.
    val byteKey = Base64.decode(NetworkConstant.PUBLIC_KEY, Base64.DEFAULT)
    val x509KeySpec = X509EncodedKeySpec(byteKey)
    val keyFactory = KeyFactory.getInstance("RSA")
    return keyFactory.generatePublic(x509KeySpec)
}

//格式化查看
private fun mapToString(map: Map<String, String>): String {
    val builder = StringBuilder()
    for (entry in map.entries) {
        builder.append(entry.key).append(entry.value).append("\n")
    }
    return builder.toString()
}
