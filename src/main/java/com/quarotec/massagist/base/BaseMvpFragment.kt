/*
 * Creates the presenter on the first read of fragmentPresenter and caches the fragment's activity
 * and context, which stay null if it is read before attachment.
 */
package com.quarotec.massagist.base

import androidx.viewbinding.ViewBinding

abstract class BaseMvpFragment<out P : BasePresenter<*>, VB : ViewBinding> : BaseFragment<VB>() {
    val fragmentPresenter by lazy {
        getPresenter().apply {
            this.activity = this@BaseMvpFragment.activity
            this.context = this@BaseMvpFragment.context
        }
    }

    /**
     *获取Presenter
     */
    abstract fun getPresenter(): P
}
