package com.quarotec.massagist.utils

import androidx.annotation.ColorRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarotec.massagist.R

object SwipeRefreshLayoutUtil {

    /**
     * @param swipeRefreshLayout swipeRefreshLayout
     * @param colorResId 进度条颜色id
     */
    fun setColorSchemeResources(
        swipeRefreshLayout: SwipeRefreshLayout?,
        @ColorRes colorResId: Int = R.color.main_color
    ) {
        swipeRefreshLayout?.setColorSchemeResources(colorResId)
    }

    /**
     * @param swipeRefreshLayout swipeRefreshLayout
     */
    fun showSwipeRefreshLayout(
        swipeRefreshLayout: SwipeRefreshLayout?,
    ) {
        swipeRefreshLayout?.run {
            this.isEnabled = false

            // The refresh is set in a posted runnable, so it takes effect after isEnabled is
            // already true again.
            post { this.isRefreshing = true }

            this.isEnabled = true
        }
    }

    /**
     * @param swipeRefreshLayout swipeRefreshLayout
     */
    fun hideSwipeRefreshLayout(
        swipeRefreshLayout: SwipeRefreshLayout?
    ) {
        swipeRefreshLayout?.run {
            // Checked when the post runs, after a show that is still queued, so that show is ended
            // too.
            post {
                if (this.isRefreshing) {
                    this.isRefreshing = false
                }
            }
        }
    }
}
