/*
 * Switches between the login and main screens, storing or clearing the token through CacheUtil
 * before switching.
 */
package com.quarotec.massagist.utils

import android.app.Activity
import android.content.Intent
import com.quarotec.massagist.app.ActivityManager
import com.quarotec.massagist.bean.TokenBean
import com.quarotec.massagist.ui.login.activity.LoginActivity
import com.quarotec.massagist.ui.main.MainActivity

/**
 * 登录工具类
 */
object LoginUtil {

    /**
     * 登录
     */
    fun login(tokenBean: TokenBean, activity: Activity) {
        // The token is saved before MainActivity starts. Finishing the current activity removes it
        // from the back stack.
        CacheUtil.setTokenData(tokenBean)
        val mainIntent = Intent(activity, MainActivity::class.java)
        KeyboardUtil.closeKeyBoard(activity)
        activity.startActivity(mainIntent)
        activity.finish()
    }

    /**
     * 退出登录
     */
    fun logout(activity: Activity?) {
        if (activity == null) return
        // Passing null clears the stored token before the task is cleared and LoginActivity opens.
        CacheUtil.setTokenData(null)
        ActivityManager.removeTaskAll(activity)
        val loginIntent = Intent(activity, LoginActivity::class.java)
        KeyboardUtil.closeKeyBoard(activity)
        activity.startActivity(loginIntent)
        activity.finish()
    }

}
