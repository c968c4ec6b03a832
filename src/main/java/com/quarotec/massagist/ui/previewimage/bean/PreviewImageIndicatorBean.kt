/*
 * Mutable selected state of one indicator dot.
 */
package com.quarotec.massagist.ui.previewimage.bean

/*
  预览图片指示器配置
 */
data class PreviewImageIndicatorBean(
    var selected:Boolean=false,//是否是选中状态
){
    /**
     * Equality and the hash depend only on selected, so two separate dots in the same state
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PreviewImageIndicatorBean
        if (selected != other.selected) return false
        return true
    }

    override fun hashCode(): Int {
        return selected.hashCode()
    }
}
