/*
 * Personal data screen in the MVP setup: it supplies the presenter, the inflated binding and the
 * title, while initView and initData do nothing.
 */
package com.quarotec.massagist.ui.home.activity

import android.os.Bundle
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityPersonalDataBinding
import com.quarotec.massagist.ui.home.presenter.PersonalDataPresenter
import com.quarotec.massagist.ui.home.view.PersonalDataView

/**
 *
 * - @Description: 个人资料页面
 */
class PersonalDataActivity :
    BaseMvpActivity<PersonalDataPresenter, ActivityPersonalDataBinding>(),
    PersonalDataView {

    /**
     * Each call builds a new presenter and attaches this activity as its view before returning it.
     */
    override fun getPresenter(): PersonalDataPresenter = PersonalDataPresenter().also { it.setView(this) }

    override fun getViewBinding(): ActivityPersonalDataBinding {
        return ActivityPersonalDataBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun setTitle(): Int {
        return R.string.personal_data
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
