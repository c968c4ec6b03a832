/*
 * Keeps a page counter starting at 1 against a settable total, for stepping forward, stepping back
 * and resetting paged loads.
 */
package com.quarotec.massagist.bean

/**
 * <p>
 *     说明：实现上划、或下拉刷新时的页码加载
 * </p>
 *
 */

class PageInfo {

    //起始页，默认为1
    private var page = 1
    //默认总页数设为1
    private var totalPage = 1

    fun setTotalPage(totalPage: Int) {
        this.totalPage = totalPage
    }

    fun nextPage() {
        page++
    }

    val currentPage: Int
        get() = page


    /**
     * With the default total of 1, page 1 already counts as the end.
     */
    val isEndPage: Boolean
        get() = page == totalPage

    fun resetPage() {
        page = 1
    }

    fun subtractPage() {
        page--
    }

    val isStartPage: Boolean
        get() = page == 1
}
