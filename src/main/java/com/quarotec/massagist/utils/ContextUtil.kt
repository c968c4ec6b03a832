package com.quarotec.massagist.utils

import android.content.Context
import android.content.res.Resources

object ContextUtil {

    private var _context:Context? = null

    /**
     * 上下文
     */
    var context:Context
        get() = _context!!
        set(value) {
            _context = value
        }

    /**
     * 资源
     */
    val resources:Resources
        get() = context.resources
}
