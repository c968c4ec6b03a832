/*
 * Creates the presenter on the first read of activityPresenter and copies this activity's activity
 * and context properties into it.
 */
package com.quarotec.massagist.base

import androidx.viewbinding.ViewBinding

abstract class BaseMvpActivity<out P : BasePresenter<*>, VB : ViewBinding> : BaseActivity<VB>() {
    val activityPresenter by lazy {
        getPresenter().apply {
            this.activity = this@BaseMvpActivity.activity
            this.context = this@BaseMvpActivity.context
        }
    }

    /**
     * 获取Presenter
     */
    abstract fun getPresenter(): P
}
