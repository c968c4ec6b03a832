package com.quarotec.massagist.ui.mine.view

/**
 * 我的 View
 */
interface MineView {
}
