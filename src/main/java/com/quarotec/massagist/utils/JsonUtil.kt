/*
 * Wraps one shared Gson instance, created lazily on first use, for converting objects to JSON and
 * JSON to objects or lists.
 */
package com.quarotec.massagist.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonUtil {
    val gson: Gson by lazy { Gson() }

    fun objToJson(any: Any): String {
        return gson.toJson(any)
    }

    fun <T> jsonToObj(json: String?, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    inline fun <reified T> jsonToList(jsonArr: String): List<T> {
        // The reified T lets the TypeToken keep the element type.
        val typeT = object : TypeToken<List<T>>() {}.type
        return gson.fromJson(jsonArr, typeT)
    }

}
