/*
 * Shows the merchant's service items in a vertical list and lets the user open one, delete one, or
 * call the merchant. ServiceProjectPresenter loads the data when the screen starts and again on
 * retry from the status layout. It reaches the list through getServiceProjectAdapter and reports
 * the merchant phone through setMerchantPhone. A row tap sends the item's goods_id, under "id"
 * inside a "bundle_data" bundle, to ServiceProjectDetailActivity, which reads those same keys.
 */
package com.quarotec.massagist.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityServiceProjectBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.ui.mine.adapter.ServiceProjectAdapter
import com.quarotec.massagist.ui.mine.bean.ServiceProjectBean
import com.quarotec.massagist.ui.mine.presenter.ServiceProjectPresenter
import com.quarotec.massagist.ui.mine.view.ServiceProjectView
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.KeyboardUtil
import com.quarotec.massagist.widget.MultipleStatusLayout
import com.quarotec.massagist.widget.decoration.NormalLinearDecoration
import com.chad.library.adapter4.BaseQuickAdapter

class ServiceProjectActivity : BaseMvpActivity<ServiceProjectPresenter, ActivityServiceProjectBinding>(),
    ServiceProjectView, BaseQuickAdapter.OnItemClickListener<ServiceProjectBean.ListBean>,
    BaseQuickAdapter.OnItemChildClickListener<ServiceProjectBean.ListBean> {

    /**
     * Created on first use in initView; getServiceProjectAdapter returns this same instance, so
     * the activity and presenter work on one list.
     */
    private val serviceProjectRecyclerViewAdapter by lazy { ServiceProjectAdapter() }
    /**
     * Stays empty until setMerchantPhone is called, so dialing before then uses the cached number.
     */
    private var merchantPhone = ""

    override fun getViewBinding() = ActivityServiceProjectBinding.inflate(layoutInflater)

    /**
     * Attaches this activity as the view so the presenter's results come back to the methods
     * below.
     */
    override fun getPresenter() = ServiceProjectPresenter().apply {
        setView(this@ServiceProjectActivity)
    }

    override fun setTitle() = R.string.service_project

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvServiceProject.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_8, R.color.transparent))
            adapter = serviceProjectRecyclerViewAdapter
        }
    }

    override fun initData() {
        activityPresenter.getServiceProjectData()
    }

    override fun addListener() {
        super.addListener()
        // Retry repeats the same request as initData and needs no state reset.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getServiceProjectData()
        }
        // Routes taps on the contact row to onViewClick, which matches on that row's id.
        setOnClickListener(binding.llContactMerchant, listener = this)
        serviceProjectRecyclerViewAdapter.setOnItemClickListener(this)
        // Only taps on a row's delete icon reach onItemClick; taps elsewhere in the row go to
        // onClick.
        serviceProjectRecyclerViewAdapter.addOnItemChildClickListener(R.id.iv_delete_icon, this)
    }

    override fun onViewClick(viewId: Int?) {
        when (viewId) {
            // Falls back to the cached merchant phone when none was loaded
            R.id.ll_contact_merchant -> CommonUtil.startToDial(context, merchantPhone.ifBlank {
                // ifBlank also treats a whitespace-only phone as missing.
                CacheUtil.merchantPhone.formatNullString()
            })
        }
    }

    override fun onClick(adapter: BaseQuickAdapter<ServiceProjectBean.ListBean, *>, view: View, position: Int) {
        // getItem gives null for a position outside the list, and then nothing happens.
        serviceProjectRecyclerViewAdapter.getItem(position)?.let { item ->
            val activity: Activity = this@ServiceProjectActivity
            val bundle = Bundle()
            // Bundle name and key must match what ServiceProjectDetailActivity.initData reads, or
            // that screen shows its data-error dialog and closes.
            bundle.putString("id", item.goods_id.formatNullString())
            val intent = Intent(activity, ServiceProjectDetailActivity::class.java)
            intent.putExtra("bundle_data", bundle)
            KeyboardUtil.closeKeyBoard(activity)
            activity.startActivity(intent)
        }
    }

    // Child click on the delete icon
    override fun onItemClick(adapter: BaseQuickAdapter<ServiceProjectBean.ListBean, *>, view: View, position: Int) {
        // Only the position is passed; the presenter works out which item to delete.
        activityPresenter.deleteServiceProject(position)
    }

    /**
     * 返回多状态布局容器View
     * @return MultipleStatusLayout
     */
    override fun getMultipleStatusView(): MultipleStatusLayout = binding.multipleStatusLayout

    /**
     * 获取服务项目适配器
     * @return ServiceProjectAdapter
     */
    override fun getServiceProjectAdapter() = serviceProjectRecyclerViewAdapter

    /**
     * 设置商家电话
     * @param phone String
     */
    override fun setMerchantPhone(phone: String) {
        // From now on, onViewClick dials this number instead of the cached one, unless it is
        // blank.
        merchantPhone = phone
    }
}
