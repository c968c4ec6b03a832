/*
 * Sets up the FAQ screen: inflates its binding, attaches an FAQPresenter with this activity as its
 * view and sets the title, while initView and initData do nothing.
 */
package com.quarotec.massagist.ui.home.activity

import android.os.Bundle
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityFaqBinding
import com.quarotec.massagist.ui.home.presenter.FAQPresenter
import com.quarotec.massagist.ui.home.view.FAQView

/**
 * 常见问题
 */
class FAQActivity : BaseMvpActivity<FAQPresenter, ActivityFaqBinding>(), FAQView {

    override fun getViewBinding() = ActivityFaqBinding.inflate(layoutInflater)

    override fun getPresenter() = FAQPresenter().apply { view = this@FAQActivity }

    override fun setTitle() = R.string.faq

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

}
