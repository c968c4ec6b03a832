/*
 * Shows the details of one service item, whose id arrives under "id" in the "bundle_data" intent
 * bundle. initData checks that id and then either asks ServiceProjectDetailPresenter to load, or
 * shows a data-error dialog that finishes the screen. The load call takes no argument, so the id
 * is exposed through getServiceId. Results come back through the setters: three fill text views,
 * and four replace the tag lists of separate ServiceTagAdapter instances, each shown in a wrapping
 * flexbox layout.
 */
package com.quarotec.massagist.ui.mine.activity

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityServiceProjectDetailBinding
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.ui.mine.adapter.ServiceTagAdapter
import com.quarotec.massagist.ui.mine.presenter.ServiceProjectDetailPresenter
import com.quarotec.massagist.ui.mine.view.ServiceProjectDetailView
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.widget.MultipleStatusLayout
import com.quarotec.massagist.widget.decoration.NormalGridDecoration
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class ServiceProjectDetailActivity : BaseMvpActivity<ServiceProjectDetailPresenter, ActivityServiceProjectDetailBinding>(),
    ServiceProjectDetailView {

    /**
     * Each tag list has its own adapter, so each list keeps its own items.
     */
    private val serviceEfficacyAdapter by lazy { ServiceTagAdapter() }
    private val serviceToolsAdapter by lazy { ServiceTagAdapter() }
    private val suitableCandidateAdapter by lazy { ServiceTagAdapter() }
    private val notSuitableCandidateAdapter by lazy { ServiceTagAdapter() }
    /**
     * Empty until initData reads it from the intent.
     */
    private var serviceId = ""

    override fun getViewBinding() = ActivityServiceProjectDetailBinding.inflate(layoutInflater)

    override fun getPresenter() = ServiceProjectDetailPresenter().apply {
        setView(this@ServiceProjectDetailActivity)
    }

    override fun setTitle() = R.string.service_detail

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvServiceEfficacy.initRecyclerView(serviceEfficacyAdapter)
        binding.rvServiceTools.initRecyclerView(serviceToolsAdapter)
        binding.rvSuitableCandidate.initRecyclerView(suitableCandidateAdapter)
        binding.rvNotSuitableCandidate.initRecyclerView(notSuitableCandidateAdapter)
    }

    /**
     * Places tags left to right in rows and wraps to a new row when one is full. Tags line up at
     * the start of each row and at the top of it.
     */
    private fun RecyclerView.initRecyclerView(adapter: ServiceTagAdapter) {
        layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        // Spacing between tags comes from the dp_4 dimension and is drawn transparent.
        addItemDecoration(NormalGridDecoration(R.dimen.dp_4, R.color.transparent))
        this.adapter = adapter
    }

    override fun initData() {
        val bundle = intent.getBundleExtra("bundle_data")
        // A missing bundle and a blank id end in the same error dialog. isFinish closes the
        // screen, since there is nothing to load.
        if (bundle != null) {
            // Defaults to empty when the key is absent, so the isNotBlank check then fails.
            serviceId = bundle.getString("id", "")
            if (serviceId.isNotBlank()) {
                activityPresenter.getServiceProjectDetailData()
            } else {
                DialogUtil.showErrorDialog(activity, R.string.data_error.stringResToString(), isFinish = true)
            }
        } else {
            DialogUtil.showErrorDialog(activity, R.string.data_error.stringResToString(), isFinish = true)
        }
    }

    override fun addListener() {
        super.addListener()
        // Retry repeats the load, using the serviceId that initData already set.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getServiceProjectDetailData()
        }
    }

    override fun getMultipleStatusView(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun setServiceName(name: String) {
        binding.tvServiceName.text = name
    }

    override fun setServiceTime(time: String) {
        binding.tvServiceTime.text = time
    }

    override fun setServiceProcess(process: String) {
        binding.tvServiceProcess.text = process
    }

    override fun setServiceEfficacy(list: List<String>?) {
        // submitList replaces the adapter's current tags rather than adding to them, so a repeated
        // load does not duplicate tags.
        serviceEfficacyAdapter.submitList(list)
    }

    override fun setServiceTools(list: List<String>?) {
        serviceToolsAdapter.submitList(list)
    }

    override fun setSuitableCandidate(list: List<String>?) {
        suitableCandidateAdapter.submitList(list)
    }

    override fun setNotSuitableCandidate(list: List<String>?) {
        notSuitableCandidateAdapter.submitList(list)
    }

    /**
     * Gives the presenter the id for the load, since getServiceProjectDetailData takes no
     * argument.
     */
    override fun getServiceId() = serviceId
}
