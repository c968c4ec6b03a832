package com.quarotec.massagist.network.factory

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 *
 * 描述：Gson 转换工厂
 *
 * Only response bodies are converted, through [ExGsonResponseBodyConverter]. Request bodies are left
 * to Retrofit's built-in converters, because the api sends form fields only.
 */
class ExGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {

        /**
         * 使用默认 [Gson] 创建
         */
        fun create(): ExGsonConverterFactory = ExGsonConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = ExGsonResponseBodyConverter<Any>(gson, type)
}
