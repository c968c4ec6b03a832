/*
 * Lets the user pick an installed map app and opens it with a route to a given address.
 * setAddressData must run before show: it keeps only the default map entries whose package is
 * installed, builds each one's launch URL and fills the grid. show refuses to open when that list
 * is empty and shows an error dialog instead. Tapping a grid item dismisses the dialog and starts
 * the chosen app through its stored URL.
 */
package com.quarotec.massagist.widget.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quarotec.massagist.R
import com.quarotec.massagist.bean.NavigationMapItemBean
import com.quarotec.massagist.databinding.DialogMapNavigationBinding
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.ui.order.adapter.MapNavigationAdapter
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.DataFactoryHelper
import com.quarotec.massagist.utils.DialogUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

//地图导航对话框
class MapNavigationDialog(private val activity: Activity) : BottomSheetDialog(activity, R.style.BottomSheetDialogNormalStyle),
    BaseQuickAdapter.OnItemClickListener<NavigationMapItemBean> {
    private val binding by lazy { DialogMapNavigationBinding.inflate(layoutInflater) }
    private val mapData by lazy { mutableListOf<NavigationMapItemBean>() }
    private val mapNavigationAdapter by lazy { MapNavigationAdapter() }

    init {
        setContentView(binding.root)
        mapNavigationAdapter.setOnItemClickListener(this)
    }

    fun setAddressData(address: String, latitude: String, longitude: String) {
        // Each default entry whose package is installed gets its mapStartUrl filled and is added
        // to mapData; entries that are not installed are skipped.
        DataFactoryHelper.getDefaultMapList().forEach {
            if (CommonUtil.isInstalled(it.mapPackageName)) {
                if ("1" == it.mapId) {
                    // For mapId "1" the coordinates are converted with bd09ToGCJ02 before going
                    // into the URL, while the other branch uses latitude and longitude as given;
                    // the address is URI-encoded in both.
                    val bean = CommonUtil.bd09ToGCJ02(latitude, longitude)
                    it.mapStartUrl = "amapuri://route/plan/?dlat=${bean.latitude}&dlon=${bean.longitude}&dname=${Uri.encode(address)}&dev=0&t=0"
                } else {
                    it.mapStartUrl = "baidumap://map/direction?destination=latlng:${latitude},${longitude}|name:${Uri.encode(address)}&mode=driving"
                }
                mapData.add(it)
            }
        }
        if (mapData.isNotEmpty()) {
            binding.rvMap.let {
                // Using one column per installed app puts them all in one row, so two apps give a
                // span count of two. The isNotEmpty guard keeps the span count above zero, which
                // GridLayoutManager requires.
                it.layoutManager = GridLayoutManager(it.context, mapData.size)
                it.adapter = mapNavigationAdapter
            }
            mapNavigationAdapter.submitList(mapData)
        }
    }

    override fun show() {
        if (mapData.isNotEmpty()) {
            super.show()
        } else {
            DialogUtil.showErrorDialog(activity, stringResToString(R.string.navigation_tips))
        }
    }

    override fun onClick(
        adapter: BaseQuickAdapter<NavigationMapItemBean, *>,
        view: View,
        position: Int
    ) {
        dismiss()
        mapNavigationAdapter.getItem(position)?.let {
            if ("1" == it.mapId) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it.mapStartUrl)
                    )
                )
            } else {
                activity.startActivity(Intent().apply {
                    data = Uri.parse(it.mapStartUrl)
                })
            }
        }
    }
}
