/*
 * Holds a presenter's view, context, activity and the NetworkModel object. The view must be set
 * through attachView before it is read, otherwise Delegates.notNull throws IllegalStateException.
 */
package com.quarotec.massagist.base

import android.app.Activity
import android.content.Context
import com.quarotec.massagist.network.model.NetworkModel
import kotlin.properties.Delegates

open class BasePresenter<V : Any> {
    var view: V by Delegates.notNull()
    var context: Context? = null
    var activity: Activity? = null
    val model: NetworkModel by lazy { NetworkModel }

    @JvmName("attachView")
    fun setView(view: V) {
        this.view = view
    }
}
