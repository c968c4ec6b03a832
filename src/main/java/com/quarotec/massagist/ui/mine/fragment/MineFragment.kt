/*
 * Shows the mine screen as a four-column grid of six shortcut entries and routes taps on them.
 * Through the base fragment's hooks, the view binding is inflated, the presenter is created with
 * this fragment as its view, initView attaches the adapter, initData fills it and addListener
 * sends item clicks to onClick. Each entry carries a type string that onClick switches on. An
 * "activity" entry opens the entry's class, "privacy_policy" opens a web page described by a
 * bundle, and "logout" asks for confirmation before logging out. The adapter is created lazily and
 * shared by those steps.
 */
package com.quarotec.massagist.ui.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpFragment
import com.quarotec.massagist.databinding.FragmentMineBinding
import com.quarotec.massagist.extension.startToActivity
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.ui.home.bean.OrderServiceBean
import com.quarotec.massagist.ui.mine.activity.ChangePasswordActivity
import com.quarotec.massagist.ui.mine.activity.LogoutAccountActivity
import com.quarotec.massagist.ui.mine.activity.ServiceProjectActivity
import com.quarotec.massagist.ui.mine.activity.ShopDataActivity
import com.quarotec.massagist.ui.mine.adapter.OrderServiceMineAdapter
import com.quarotec.massagist.ui.mine.presenter.MinePresenter
import com.quarotec.massagist.ui.mine.view.MineView
import com.quarotec.massagist.ui.webview.WebViewActivity
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.KeyboardUtil
import com.quarotec.massagist.utils.LoginUtil
import com.quarotec.massagist.utils.TimeUtil
import com.chad.library.adapter4.BaseQuickAdapter

class MineFragment : BaseMvpFragment<MinePresenter, FragmentMineBinding>(), MineView,
    BaseQuickAdapter.OnItemClickListener<OrderServiceBean> {

    companion object {
        /**
         * Returns a fresh fragment with no arguments set.
         */
        fun newInstance(): Fragment {
            return MineFragment()
        }
    }

    /**
     * Built lazily, so initView, initData and addListener all work on the same adapter instance.
     */
    private val orderServiceAdapter: OrderServiceMineAdapter by lazy {
        OrderServiceMineAdapter()
    }

    override fun getViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): MinePresenter {
        // Sets this fragment as the presenter's view before the presenter is handed out.
        return MinePresenter().also {
            it.setView(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvOrderService.apply {
            // With four columns, the six entries fill one full row of four and a second row of
            // two.
            this.layoutManager = GridLayoutManager(context, 4)
            this.adapter = this@MineFragment.orderServiceAdapter
        }
    }

    override fun initData() {
        // List order is display order. Each "activity" entry carries the class to open, while the
        // "privacy_policy" and "logout" entries carry none and are handled by their type in
        // onClick.
        orderServiceAdapter.submitList(
            mutableListOf(
                OrderServiceBean(
                    R.drawable.ic_mine_service_project,
                    stringResToString(R.string.service_project),
                    "activity",
                    ServiceProjectActivity::class.java
                ),
                OrderServiceBean(
                    R.drawable.ic_mine_change_password,
                    stringResToString(R.string.change_password),
                    "activity",
                    ChangePasswordActivity::class.java
                ),
                OrderServiceBean(
                    R.drawable.ic_mine_privacy_policy,
                    stringResToString(R.string.privacy_policy),
                    "privacy_policy"
                ),
                OrderServiceBean(
                    R.drawable.ic_mine_shop_data,
                    stringResToString(R.string.shop_data),
                    "activity",
                    ShopDataActivity::class.java
                ),
                OrderServiceBean(
                    R.drawable.ic_mine_logout_account,
                    stringResToString(R.string.logout_account),
                    "activity",
                    LogoutAccountActivity::class.java
                ),
                OrderServiceBean(
                    R.drawable.ic_mine_logout,
                    stringResToString(R.string.logout),
                    "logout"
                )
            )
        )
    }

    override fun addListener() {
        // Calls super first so any listeners the base fragment sets are kept.
        super.addListener()
        orderServiceAdapter.setOnItemClickListener(this)
    }

    override fun setTitle(): Int = R.string.mime

    override fun isHideTitleBar(): Boolean = false

    override fun onClick(adapter: BaseQuickAdapter<OrderServiceBean, *>, view: View, position: Int) {
        // A position with no item gives null and the tap is ignored. A type that matches no branch
        // below also does nothing.
        orderServiceAdapter.getItem(position)?.let {
            when (it.type) {
                "privacy_policy" -> {
                    // The title and article code go into a nested bundle stored under the extra
                    // key "bundle_data", not into top-level extras.
                    val bundle = Bundle().apply {
                        putString("title", stringResToString(R.string.privacy_policy))
                        putString(
                            "article_code",
                            "ADW_Massagist_Privacy_Policy"
                        )
                    }
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("bundle_data", bundle)
                    KeyboardUtil.closeKeyBoard(activity)
                    startActivity(intent)
                }

                "activity" -> {
                    // The non-null assertion relies on every "activity" entry having a class, as
                    // all four built in initData do.
                    startToActivity(it.clazz!!)
                }

                "logout" -> {
                    // The trailing lambda passed to showNormalDialog shows a loading dialog and
                    // then, after a delay, logs out.
                    DialogUtil.showNormalDialog(
                        context,
                        stringResToString(R.string.logout_tips)
                    ) {
                        val dialog = DialogUtil.loadingDialog(context)
                        // loadingDialog can return null, so show is called only on a non-null
                        // dialog.
                        dialog?.show()
                        // Logout is deferred through TimeUtil.delay with this fragment and 1500,
                        // so the loading dialog is already showing before LoginUtil.logout runs
                        // with the host activity.
                        TimeUtil.delay(this, 1500) {
                            LoginUtil.logout(activity)
                        }
                    }
                }
            }
        }
    }
}
