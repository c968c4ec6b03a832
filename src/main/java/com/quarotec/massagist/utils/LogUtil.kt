/*
 * Provides log calls for each level and for JSON text; every body is empty, so nothing is printed.
 */
package com.quarotec.massagist.utils

object LogUtil {

    fun v(printText: String?) {
    }

    fun d(printText: String?) {
    }

    fun i(printText: String?) {
    }

    fun w(printText: String?) {
    }

    fun e(printText: String?) {
    }

    fun json(jsonString: String?) {
    }

}
