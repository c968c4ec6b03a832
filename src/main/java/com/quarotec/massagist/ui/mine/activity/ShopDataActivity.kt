/*
 * Shows a merchant's shop profile. The presenter is linked to this activity as its view, and
 * initData asks it for the shop data. The setShop* callbacks write the values into the binding.
 * Two of them also keep their values in fields, so a later tap can dial the contact phone or open
 * the license image in a preview. A retry on the status layout repeats the same request.
 */
package com.quarotec.massagist.ui.mine.activity

import android.os.Bundle
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityShopDataBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.loadImage
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.ui.mine.presenter.ShopDataPresenter
import com.quarotec.massagist.ui.mine.view.ShopDataView
import com.quarotec.massagist.ui.previewimage.bean.PreviewImageBean
import com.quarotec.massagist.ui.previewimage.utils.PreviewImageUtil
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.widget.MultipleStatusLayout

class ShopDataActivity : BaseMvpActivity<ShopDataPresenter, ActivityShopDataBinding>(),ShopDataView {

    /**
     * Set only by setShopBusinessLicenseImage. Until that runs it stays empty, and the preview
     * click passes it on as is.
     */
    private var businessLicenseImageUrl = ""
    /**
     * Set only by setShopContactsPhone and read only in onViewClick, where a blank value gives way
     * to the cached merchant phone.
     */
    private var contactsPhone = ""


    /**
     * 获取资源文件中的布局
     */
    override fun getViewBinding() = ActivityShopDataBinding.inflate(layoutInflater)

    /**
     * 需要加载数据的头部 stringId
     */
    override fun setTitle(): Int = R.string.shop_data

    override fun getPresenter(): ShopDataPresenter {
        return ShopDataPresenter().apply {
            // The view is attached inside apply, so the presenter comes back already linked to
            // this activity.
            setView(this@ShopDataActivity)
        }
    }

    /**
     * 部分代码初始化
     */
    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * 请求加载数据
     */
    override fun initData() {
        // Same call as the retry listener, so a retry repeats exactly this first load.
        activityPresenter.getShopDataData()
    }

    /**
     * View的监听
     */
    override fun addListener() {
        super.addListener()

        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getShopDataData()
        }

        // Both views get this activity as their listener, so their taps arrive in onViewClick
        // keyed by view id.
        setOnClickListener(
            binding.llShopContactsPhone,
            binding.rivShopBusinessLicense,
            listener = this
        )
    }

    /**
     * View的监听回调
     *
     * @param viewId 监听的资源Id
     */
    override fun onViewClick(viewId: Int?) {
        // viewId is nullable. Null or any other id matches no branch and does nothing.
        when(viewId){
            // A blank contactsPhone, whether not loaded yet or sent back empty, falls back to
            // CacheUtil.merchantPhone.
            R.id.ll_shop_contacts_phone -> CommonUtil.startToDial(context,contactsPhone.ifBlank { CacheUtil.merchantPhone.formatNullString() })
            // The single URL is wrapped in a one-item list, so the preview holds just the license
            // image.
            R.id.riv_shop_business_license -> PreviewImageUtil.startPreviewImage(this, arrayListOf(PreviewImageBean(businessLicenseImageUrl)))
        }
    }

    /**
     * p层需要的布局 onLoadError中需要
     */
    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    /**
     * 设置商家名称回调
     */
    override fun setShopName(name: String) {
        binding.tvShopName.text = name
    }

    /**
     * 设置商家状态
     */
    override fun setShopStatus(status: String) {
        binding.tvShopStatus.text = status
    }

    /**
     * 设置商家联系人
     */
    override fun setShopContacts(contacts: String) {
        binding.tvShopContacts.text = contacts
    }

    /**
     * 设置商家联系人手机号
     */
    override fun setShopContactsPhone(phone: String) {
        // Stored before display, so a later tap on the phone row dials the same number that is
        // shown.
        contactsPhone = phone
        binding.tvShopContactsPhone.text = phone
    }

    /**
     * 设置商家介绍
     */
    override fun setShopIntroduce(introduce: String) {
        binding.tvShopIntroduce.text = introduce
    }

    /**
     * 设置商家营业执照图片
     */
    override fun setShopBusinessLicenseImage(url: String) {
        // Kept so the preview opens the same URL that was loaded into the thumbnail.
        businessLicenseImageUrl = url
        binding.rivShopBusinessLicense.loadImage(url)
    }
}
