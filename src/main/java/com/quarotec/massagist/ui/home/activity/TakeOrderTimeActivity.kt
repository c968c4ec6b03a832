/*
 * Lets the user set an order-taking time window: it shows five tip texts with a key phrase in red,
 * asks the presenter to load the time data, lets the user pick start and end times in dialogs, and
 * submits them. The activity and presenter talk through TakeOrderTimeView, where the presenter can
 * set the shown times and read the chosen ones back when submitting. When opened with start_source
 * "register_auth", leaving the screen posts a RefreshHomeMessageEvent.
 */
package com.quarotec.massagist.ui.home.activity

import android.os.Bundle

import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityTakeOrderTimeBinding
import com.quarotec.massagist.enevt.RefreshHomeMessageEvent
import com.quarotec.massagist.extension.getTextString
import com.quarotec.massagist.extension.richTextColor
import com.quarotec.massagist.extension.sendMessageEvent
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.ui.home.presenter.TakeOrderTimePresenter
import com.quarotec.massagist.ui.home.view.TakeOrderTimeView
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.widget.MultipleStatusLayout

class TakeOrderTimeActivity : BaseMvpActivity<TakeOrderTimePresenter, ActivityTakeOrderTimeBinding>(),
    TakeOrderTimeView {


    override fun getViewBinding(): ActivityTakeOrderTimeBinding  = ActivityTakeOrderTimeBinding.inflate(layoutInflater)

    /**
     * The view is attached as the presenter is created, so presenter callbacks reach this
     * activity.
     */
    override fun getPresenter(): TakeOrderTimePresenter = TakeOrderTimePresenter().also { it.setView(this) }

    /**
     * 是否从注册认证进入，返回时需刷新首页
     */
    private var refreshHomeData: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        val bundle = intent.getBundleExtra("bundle_data")
        // The literal is compared first, so a missing bundle or key leaves the flag false instead
        // of failing.
        refreshHomeData = "register_auth" == bundle?.getString("start_source", "")

        // The second argument is the phrase within the tip text to colour red.
        binding.tvTips1.text = stringResToString(R.string.take_order_time_setting_tips_1).richTextColor("一次预约时间", R.color.red_EF2929)

        binding.tvTips2.text = stringResToString(R.string.take_order_time_setting_tips_2).richTextColor("请将技师状态调到下线", R.color.red_EF2929)

        binding.tvTips3.text = stringResToString(R.string.take_order_time_setting_tips_3).richTextColor("0:00–23:50(23:55)", R.color.red_EF2929)

        binding.tvTips4.text = stringResToString(R.string.take_order_time_setting_tips_4).richTextColor("12:00–次日02:00", R.color.red_EF2929)

        binding.tvTips5.text = stringResToString(R.string.take_order_time_setting_tips_5).richTextColor("“下线”改为“上线”", R.color.red_EF2929)
    }

    override fun initData() {
        activityPresenter.getTakeOrderTimeData()
    }

    override fun addListener() {
        super.addListener()
        // Retry reruns the same load as initData, so a failed first load can be repeated.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getTakeOrderTimeData()
        }
        // All three views share this activity as listener, and onViewClick tells them apart by id.
        setOnClickListener(
            binding.clStartTimeView,
            binding.clEndTimeView,
            binding.btnSubmit,
            listener = this
        )
    }

    override fun onViewClick(viewId: Int?) {
        when (viewId) {
            R.id.cl_start_time_view -> {
                //选择开始时间
                DialogUtil.showTakeOrderTimeDialog(
                    context,
                    stringResToString(R.string.select_start_time_tips)
                ) {
                    // The picked time only replaces the shown text; nothing is sent until submit.
                    binding.tvStartTime.text = it
                }
            }
            R.id.cl_end_time_view -> {
                DialogUtil.showTakeOrderTimeDialog(
                    context,
                    stringResToString(R.string.select_end_time_tips)
                ) {
                    binding.tvEndTime.text = it
                }
            }
            R.id.btn_submit -> {
                // The presenter reads the values back through getStartTime and getEndTime.
                activityPresenter.submitTakeOrderTime()
            }
            else -> {

            }
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout =
        binding.multipleStatusLayout


    /**
     * The shown text is the only store of the chosen start time; there is no separate field.
     */
    override fun getStartTime(): String = binding.tvStartTime.getTextString()

    override fun setStartTime(time: String) {
        binding.tvStartTime.text = time
    }

    override fun getEndTime(): String = binding.tvEndTime.getTextString()

    override fun setEndTime(time: String) {
        binding.tvEndTime.text = time
    }

    override fun back() {
        // The event is posted before super.back(), so it goes out before this screen closes.
        if (refreshHomeData) {
            RefreshHomeMessageEvent().sendMessageEvent()
        }
        super.back()
    }

    override fun setTitle(): Int = R.string.take_order_time
}
