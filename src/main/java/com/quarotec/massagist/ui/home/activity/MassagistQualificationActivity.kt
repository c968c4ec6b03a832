/*
 * Displays the massagist's qualification images in a two-column grid and opens a full-size preview
 * when an image is tapped. initView attaches the grid and adapter, initData starts the request,
 * and addListener wires the retry button and the image click. The same adapter instance is filled
 * by the loader and read by the click handler. A response becomes at most two entries, the massage
 * certificate and the health certificate. When both are missing, the no-data view is shown.
 */
package com.quarotec.massagist.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseActivity
import com.quarotec.massagist.databinding.ActivityMassagistQualificationBinding
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.model.NetworkModel
import com.quarotec.massagist.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.quarotec.massagist.ui.home.adapter.MassagistQualificationAdapter
import com.quarotec.massagist.ui.home.bean.MassagistQualificationBean.QualificationBean
import com.quarotec.massagist.ui.previewimage.bean.PreviewImageBean
import com.quarotec.massagist.ui.previewimage.utils.PreviewImageUtil
import com.quarotec.massagist.widget.decoration.NormalGridDecoration
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseQuickAdapter.OnItemChildClickListener

class MassagistQualificationActivity :
    BaseActivity<ActivityMassagistQualificationBinding>(),
    OnItemChildClickListener<QualificationBean> {

    /**
     * Created on first use and shared by the grid, the child-click listener, onItemClick and the
     * loader's submitList, so all of them see the same item list.
     */
    private val qualificationAdapter by lazy { MassagistQualificationAdapter() }

    override fun getViewBinding(): ActivityMassagistQualificationBinding {
        return ActivityMassagistQualificationBinding.inflate(layoutInflater)
    }

    override fun setTitle(): Int {
        return R.string.quality_certification
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvQualification.apply {
            // Two columns, so the two possible entries sit side by side in one row.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(NormalGridDecoration(R.dimen.dp_8, R.color.transparent))
            adapter = qualificationAdapter
        }
    }

    override fun initData() {
        getMassagistQualificationData()
    }

    override fun addListener() {
        super.addListener()
        // Retry re-runs the whole request, and a successful response replaces the adapter's list
        // through submitList.
        binding.multipleStatusLayout.setOnRetryClickListener {
            getMassagistQualificationData()
        }
        // Only clicks on the riv_image child view reach onItemClick; taps elsewhere on a cell are
        // not routed here.
        qualificationAdapter.addOnItemChildClickListener(R.id.riv_image, this@MassagistQualificationActivity)
    }

    /**
     * Builds the preview list from every adapter item's urlBig in adapter order, so position
     * indexes straight into it. For example, tapping the second of two items opens the preview at
     * index 1, and both images can be swiped through.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<QualificationBean, *>, view: View, position: Int) {
        val previewImageBeanList = arrayListOf<PreviewImageBean>()
        qualificationAdapter.items.forEach {
            previewImageBeanList.add(PreviewImageBean(it.urlBig))
        }
        PreviewImageUtil.startPreviewImage(this, previewImageBeanList, position)
    }

    /**
     * When the response or its massageInfo is null, the let block is skipped and nothing is
     * submitted or shown by this code.
     */
    private fun getMassagistQualificationData() {
        NetworkModel.getMassagistQualificationData(this)
            .subscribeMultipleStatusLayoutIntactly(
                activity = activity,
                multipleStatusLayout = binding.multipleStatusLayout,
                onSuccess = { massagistQualificationBean ->
                massagistQualificationBean?.massageInfo?.let { massageInfoBean ->
                    val qualificationList = mutableListOf<QualificationBean>()

                    // 按摩师证书
                    if (!massageInfoBean.cert_name.isNullOrBlank() && !massageInfoBean.cert_url.isNullOrBlank()) {
                        // The certificate entry needs both a non-blank name and a non-blank url.
                        // When cert_url_big is blank, the small url is reused for the full-size
                        // preview.
                        qualificationList.add(
                            QualificationBean(
                                name = massageInfoBean.cert_name,
                                url = massageInfoBean.cert_url,
                                urlBig = if (massageInfoBean.cert_url_big.isNullOrBlank()) {
                                    massageInfoBean.cert_url
                                } else {
                                    massageInfoBean.cert_url_big
                                }
                            )
                        )
                    }

                    // 健康证
                    if (!massageInfoBean.health_url.isNullOrBlank()) {
                        // The health certificate needs only a non-blank url, because its name
                        // comes from a string resource. Its large image falls back to health_url
                        // in the same way.
                        qualificationList.add(
                            QualificationBean(
                                name = R.string.health_certificate.stringResToString(),
                                url = massageInfoBean.health_url,
                                urlBig = if (massageInfoBean.health_url_big.isNullOrBlank()) {
                                    massageInfoBean.health_url
                                } else {
                                    massageInfoBean.health_url_big
                                }
                            )
                        )
                    }

                    // An empty list is never submitted. If neither entry qualified, the no-data
                    // view is shown instead.
                    if (qualificationList.isNotEmpty()) {
                        qualificationAdapter.submitList(qualificationList)
                    } else {
                        binding.multipleStatusLayout.showNoDataView()
                    }
                }
            })
    }
}
