package com.quarotec.massagist.ui.mine.view

import com.quarotec.massagist.widget.MultipleStatusLayout

/**
 * 注销账号界面
 */
interface LogoutAccountView {

    /**
     * 设置提交按钮可见性
     */
    fun setSubmitButtonVisibility(isVisible: Boolean)

    /**
     * 设置编辑框状态
     */
    fun setEditStatus(canEdit: Boolean)

    /**
     * 获取注销原因
     */
    fun getLogoffReason(): String

    /**
     * 设置注销原因
     */
    fun setLogoffReason(logoffReason: String)

    /**
     * 设置撤销按钮可见性
     */
    fun setRevocationLogoffButtonVisibility(isVisible: Boolean)

    /**
     * 获取多种状态布局
     */
    fun getMultipleStatusLayout(): MultipleStatusLayout
}
