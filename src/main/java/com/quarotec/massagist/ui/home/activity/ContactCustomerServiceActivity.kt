/*
 * Shows the contact customer service screen under its title; initView and initData do nothing, so
 * everything shown comes from the inflated layout.
 */
package com.quarotec.massagist.ui.home.activity

import android.os.Bundle
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseActivity
import com.quarotec.massagist.databinding.ActivityContactCustomerServiceBinding

class ContactCustomerServiceActivity : BaseActivity<ActivityContactCustomerServiceBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

    override fun getViewBinding() = ActivityContactCustomerServiceBinding.inflate(layoutInflater)

    override fun setTitle() = R.string.contact_customer_service

}
