// Stand-in for Tencent MMKV (native only): keeps values in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

/**
 * Key-value store with the members the app calls. Values live in one SharedPreferences file
 * ([PREFERENCES_NAME]); a Parcelable is marshalled through [Parcel] and kept as a Base64 string.
 * Encoding null removes the key.
 */
class MMKV private constructor() {

    companion object {
        private const val PREFERENCES_NAME = "mmkv_default"

        private var context: Context? = null

        private val defaultInstance = MMKV()

        /**
         * Opens the store in the given app. Must run before [defaultMMKV]; returns the name of the
         * preferences file that holds the values.
         */
        @JvmStatic
        fun initialize(context: Context): String {
            synchronized(this) {
                this.context = context.applicationContext
            }
            return PREFERENCES_NAME
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = synchronized(this) {
            context ?: throw IllegalStateException("MMKV.initialize(context) has not been called")
            defaultInstance
        }
    }

    /**
     * The preferences of the app that initialized the store last.
     */
    private val preferences: SharedPreferences
        get() = context!!.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return remove(key)
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            val text = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
            preferences.edit().putString(key, text).apply()
        } finally {
            parcel.recycle()
        }
        return true
    }

    fun encode(key: String, value: Boolean): Boolean {
        preferences.edit().putBoolean(key, value).apply()
        return true
    }

    fun encode(key: String, value: String?): Boolean {
        if (value == null) return remove(key)
        preferences.edit().putString(key, value).apply()
        return true
    }

    /**
     * Null when the key is absent or holds something that is not a [clazz].
     */
    fun <T : Parcelable> decodeParcelable(key: String, clazz: Class<T>): T? {
        val text = readOrNull { preferences.getString(key, null) } ?: return null
        val bytes = try {
            Base64.decode(text, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            val value = parcel.readParcelable<Parcelable>(clazz.classLoader)
            return if (clazz.isInstance(value)) clazz.cast(value) else null
        } catch (e: RuntimeException) {
            return null
        } finally {
            parcel.recycle()
        }
    }

    fun decodeBool(key: String, defaultValue: Boolean): Boolean =
        readOrNull { if (preferences.contains(key)) preferences.getBoolean(key, defaultValue) else null }
            ?: defaultValue

    fun decodeString(key: String, defaultValue: String?): String? =
        readOrNull { preferences.getString(key, null) } ?: defaultValue

    private fun remove(key: String): Boolean {
        preferences.edit().remove(key).apply()
        return true
    }

    /** A key written with another type reads as absent. */
    private inline fun <T> readOrNull(read: () -> T?): T? = try {
        read()
    } catch (e: ClassCastException) {
        null
    }
}
