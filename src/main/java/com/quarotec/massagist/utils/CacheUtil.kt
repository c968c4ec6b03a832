/*
 * Keeps the login token, first-launch and first-permission-request flags, and two strings in the
 * default MMKV store, with each property reading and writing its own key directly. Unset flags
 * read as true and unset strings as empty, so callers see a first-time state until a value is
 * stored. kv is created on first access to the object, so MMKV must be initialised before then.
 */
package com.quarotec.massagist.utils

import com.quarotec.massagist.bean.TokenBean
import com.tencent.mmkv.MMKV

object CacheUtil {
    private val kv = MMKV.defaultMMKV()

    /**
     * Returns null when no token has been stored.
     */
    fun getTokenData(): TokenBean? = kv.decodeParcelable("token_data", TokenBean::class.java)

    fun setTokenData(value: TokenBean?) {
        kv.encode("token_data", value)
    }

    var isFirstOpenApp: Boolean
        get() = kv.decodeBool("first_open_app", true)
        set(value) {
            kv.encode("first_open_app", value)
        }

    var massagistLastSignInTime: String?
        get() = kv.decodeString("massagist_last_sign_in_time", "")
        set(value) {
            kv.encode("massagist_last_sign_in_time", value)
        }

    var merchantPhone: String?
        get() = kv.decodeString("merchant_phone", "")
        set(value) {
            kv.encode("merchant_phone", value)
        }

    var isFirstRequestStoragePermission: Boolean
        get() = kv.decodeBool("is_first_request_storage_permission", true)
        set(value) {
            kv.encode("is_first_request_storage_permission", value)
        }

    var isFirstRequestLocationPermission: Boolean
        get() = kv.decodeBool("is_first_request_location_permission", true)
        set(value) {
            kv.encode("is_first_request_location_permission", value)
        }

    var isFirstRequestSignInPermission: Boolean
        get() = kv.decodeBool("is_first_request_sign_in_permission", true)
        set(value) {
            kv.encode("is_first_request_sign_in_permission", value)
        }

    /**
     * The stored key says avatar, not camera. Changing it would make every stored value read as
     * unset (true) again.
     */
    var isFirstRequestCameraPermission: Boolean
        get() = kv.decodeBool("is_first_request_avatar_permission", true)
        set(value) {
            kv.encode("is_first_request_avatar_permission", value)
        }

    var isFirstRequestRefreshAddressPermission: Boolean
        get() = kv.decodeBool("is_first_request_refresh_address_permission", true)
        set(value) {
            kv.encode("is_first_request_refresh_address_permission", value)
        }
}
