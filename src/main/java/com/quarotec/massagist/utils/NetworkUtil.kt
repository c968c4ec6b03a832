package com.quarotec.massagist.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 网络工具
 */
object NetworkUtil {

    /**
     * 是否连接了网络
     *
     * A network counts as connected when the active network has internet capability or runs over
     * Wi-Fi, cellular, ethernet or VPN. A null context falls back to the application context, and
     * with no context at all the result is false.
     *
     * @param context 上下文
     * @return true 已连接网络
     */
    fun isNetworkConnect(context: Context?): Boolean {
        val currentContext = context ?: runCatching { ContextUtil.getContext() }.getOrNull() ?: return false
        val connectivityManager =
            currentContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
