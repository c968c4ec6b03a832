/*
 * Opens the image preview. The list and the starting index go into a Bundle stored under the
 * bundle_data extra, the soft keyboard is closed, and then PreviewImageActivity starts.
 */
package com.quarotec.massagist.ui.previewimage.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quarotec.massagist.ui.previewimage.activity.PreviewImageActivity
import com.quarotec.massagist.ui.previewimage.bean.PreviewImageBean
import com.quarotec.massagist.utils.KeyboardUtil

object PreviewImageUtil {
    fun startPreviewImage(activity: Activity, list: ArrayList<PreviewImageBean>?, selectIndex:Int=0){
        // A null list does nothing; an empty list or an out-of-range selectIndex is passed on
        // unchecked.
        if(list!=null){
            val bundle=Bundle()
            bundle.putParcelableArrayList("preview_image_data",list)
            bundle.putInt("preview_image_select_index",selectIndex)
            val intent= Intent(activity, PreviewImageActivity::class.java)
            intent.putExtra("bundle_data",bundle)
            KeyboardUtil.closeKeyBoard(activity)
            activity.startActivity(intent)
        }
    }
}
