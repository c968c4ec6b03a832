/*
 * Holds a global context. setContext must run before getContext or getResources, which otherwise
 * throw.
 */
package com.quarotec.massagist.utils

import android.content.Context
import android.content.res.Resources

object ContextUtil {

    private var _context:Context? = null

    /**
     * 上下文
     */
    fun getContext(): Context = _context!!

    fun setContext(value: Context) {
        _context = value
    }

    /**
     * 资源
     */
    fun getResources(): Resources = getContext().resources
}
