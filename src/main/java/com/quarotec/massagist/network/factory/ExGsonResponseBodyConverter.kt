/*
 * Converts a Retrofit response body with Gson, first reading the common code field. Any code other
 * than 200 yields a bare HttpResponse instead of the requested type.
 */
package com.quarotec.massagist.network.factory

import com.quarotec.massagist.network.response.HttpResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 *
 * 描述：Gson 转换器
 */
internal class ExGsonResponseBodyConverter<T> constructor(private val gson: Gson, private val type: Type) :
    Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        // The body can be read only once, so the string is kept for up to two parses.
        val response: String = value.string()
        try {
            val httpResponse = gson.fromJson(response, HttpResponse::class.java)
            if (httpResponse.code != 200) { //无数据类型,完成对实体类型的数据，T还是HttpResponse
                return gson.fromJson(response, httpResponse.javaClass as Type)
            }
        } catch (e: JsonSyntaxException) {
            // Parse failure is only logged; parsing falls through to the target type.
            e.printStackTrace()
        }
        //成功一般数据类型
        return gson.fromJson(response, type)
    }
}
