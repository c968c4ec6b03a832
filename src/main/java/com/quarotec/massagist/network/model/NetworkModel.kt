/*
 * Turns the endpoints of the service returned by HttpManager.getService into Observables that
 * screens subscribe to, with one method per endpoint. Every method except download follows the
 * same path: get the service, call the endpoint with the caller's map (or, when the method takes
 * no map, the result of encrypt() on a new empty LinkedHashMap), compose DefaultTransformer, then
 * bindUntilEvent with the caller's LifecycleOwner at ON_DESTROY. download skips the transformer,
 * passes addToken = false and printLog = false, and binds only when an owner is given. The object
 * holds no mutable state, and its only field is the shared end event, so the object itself imposes
 * no order on calls.
 */
package com.quarotec.massagist.network.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.quarotec.massagist.bean.ArticleBean
import com.quarotec.massagist.bean.CustomItemBean
import com.quarotec.massagist.bean.FacadeAuthBean
import com.quarotec.massagist.bean.FileUploadBean
import com.quarotec.massagist.bean.OfficialPhoneNumberBean
import com.quarotec.massagist.bean.PrivacyNumberBean
import com.quarotec.massagist.bean.TokenBean
import com.quarotec.massagist.network.HttpManager
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.transformer.DefaultTransformer
import com.quarotec.massagist.ui.home.bean.AvatarBean
import com.quarotec.massagist.ui.home.bean.AvatarComparePhotoFacadeAuthResultBean
import com.quarotec.massagist.ui.home.bean.CancelContractTipsBean
import com.quarotec.massagist.ui.home.bean.CityIdBean
import com.quarotec.massagist.ui.home.bean.ContactUsBean
import com.quarotec.massagist.ui.home.bean.EnterMerchantBean
import com.quarotec.massagist.ui.home.bean.HomeBean
import com.quarotec.massagist.ui.home.bean.MassagistQualificationBean
import com.quarotec.massagist.ui.home.bean.MerchantOpenCityBean
import com.quarotec.massagist.ui.home.bean.TakeOrderTimeBean
import com.quarotec.massagist.ui.home.bean.UploadAvatarResultBean
import com.quarotec.massagist.ui.home.bean.UploadIdCardResultBean
import com.quarotec.massagist.ui.login.bean.RegisterBean
import com.quarotec.massagist.ui.mine.bean.LogoutAccountDataBean
import com.quarotec.massagist.ui.mine.bean.ServiceProjectBean
import com.quarotec.massagist.ui.mine.bean.ServiceProjectDetailBean
import com.quarotec.massagist.ui.mine.bean.ShopDataBean
import com.quarotec.massagist.ui.order.bean.OrderDetailBean
import com.quarotec.massagist.ui.order.bean.OrderListBean
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

/**
 *
 *
 *
 *
 * Model
 *
 *
 *
 *
 */

object NetworkModel {
    /**
     * Single end event shared by every bindUntilEvent call below, so every chain built here stops
     * when its owner reaches ON_DESTROY. Changing it to ON_STOP, for example, would cut off every
     * request, including uploads and order actions, as soon as the screen left the foreground.
     */
    private val defaultBindLifecycleEvent = Lifecycle.Event.ON_DESTROY

    /**
     *
     *
     * 文件下载
     *
     *
     *
     */
    fun download(
        url: String, owner: LifecycleOwner? = null
    ): Observable<ResponseBody> {
        // Unlike every other method here, the raw ResponseBody is returned without
        // DefaultTransformer, and the url goes to the service unchanged.
        val observable = HttpManager.getService(addToken = false, printLog = false).download(url)
        // owner is optional. If it is an Activity, the download stops when that Activity reaches
        // ON_DESTROY. If it is null, the elvis branch returns the unbound observable, and the
        // caller alone must dispose of it or let it finish.
        return owner?.let {
            // bindUntilEvent never yields null, so the elvis fallback on the next line is reached
            // only when owner itself is null.
            observable.bindUntilEvent(it, defaultBindLifecycleEvent)
        } ?: observable
    }

    /**
     *
     *
     * 获取一篇文章的内容
     *
     *
     *
     */
    fun getArticleData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<ArticleBean> {
        // Sent with addToken = false, like login and register. The caller's map reaches the
        // service unchanged, because this method adds nothing to it, unlike the no-argument
        // methods that build their own map through encrypt().
        return HttpManager.getService(addToken = false)
            .getArticleData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 获取官方电话号码
     *
     *
     *
     */
    fun getOfficialPhoneNumber(
        owner: LifecycleOwner
    ): Observable<OfficialPhoneNumberBean> {
        // Takes no caller input: the request map is a fresh empty LinkedHashMap passed through
        // encrypt(). Of the methods that build their map this way, this is the only one that
        // passes addToken = false; the others use getService's defaults.
        return HttpManager.getService(addToken = false)
            .getOfficialPhoneNumber(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 获取上传信息
     *
     *
     *
     */
    fun getUploadData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<FileUploadBean> {
        // getService() is called without arguments, so its default addToken and printLog apply.
        // Login, register, getArticleData, getOfficialPhoneNumber and the phone captcha call pass
        // addToken = false instead. Moving a call from one form to the other changes what
        // getService receives.
        return HttpManager.getService()
            .getUploadData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 订单台相关
     *
     *
     *
     */
    fun getCustomItemData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<CustomItemBean> {
        // Uses getService's defaults, like most methods below. The map is forwarded exactly as
        // given, so any field the endpoint needs must already be in it when this is called.
        return HttpManager.getService()
            .getCustomItemData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //忘记密码验证码相关
    fun validationCaptchaDataWithPhone(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // This captcha call passes addToken = false, while validationCaptchaData below uses the
        // defaults. Keep the two distinct when editing either one.
        return HttpManager.getService(addToken = false)
            .validationCaptchaDataWithPhone(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //其他地方验证码相关
    fun validationCaptchaData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Typed Observable<Any>: the value that DefaultTransformer emits has no declared type, so
        // a subscriber that needs its content must cast it.
        return HttpManager.getService()
            .validationCaptchaData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 登录
     *
     *
     *
     */
    fun login(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<TokenBean> {
        // Login passes addToken = false like register. The emitted TokenBean is the only value
        // this call produces before completion.
        return HttpManager.getService(addToken = false)
            .login(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 注册
     *
     *
     *
     */
    fun register(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<RegisterBean> {
        // Yields RegisterBean rather than the TokenBean of login, and, like login, forwards the
        // caller's map without adding to it.
        return HttpManager.getService(addToken = false)
            .register(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 首页数据
     *
     *
     *
     */
    fun getHomeData(
        owner: LifecycleOwner
    ): Observable<HomeBean> {
        // Same empty-map pattern as getOfficialPhoneNumber, but through getService()'s defaults,
        // so the two calls differ only in what getService receives. If the owner is destroyed
        // before a value arrives, bindUntilEvent ends the stream and no HomeBean reaches the
        // subscriber.
        return HttpManager.getService()
            .getHomeData(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 上传身份证
     *
     *
     *
     */
    fun uploadIdCard(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<UploadIdCardResultBean> {
        // Only a Map<String, String> is passed and no file part is attached here, so everything
        // this upload sends travels in the map's string entries.
        return HttpManager.getService()
            .uploadIdCard(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 获取城市ID
     *
     *
     *
     */
    fun getCityId(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<CityIdBean> {
        // The emitted CityIdBean is not cached by this object, so every call builds a new chain
        // through getService.
        return HttpManager.getService()
            .getCityId(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 提交基本信息
     *
     *
     *
     */
    fun submitBasicInfoData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Typed Any, so a subscriber sees the outcome as an emission or an error, not as a typed
        // result. The map is forwarded unchanged.
        return HttpManager.getService()
            .submitBasicInfoData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 身份认证相关
     *
     *
     *
     */
    //阿里云人脸时间戳相关
    fun getIdentityAuthenticationFacadeAuthData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<FacadeAuthBean> {
        // First of a pair with getIdentityAuthenticationFacadeAuthResultData. The two are
        // independent chains, and nothing here feeds the FacadeAuthBean emitted by this call into
        // the second. A caller that needs it must subscribe to this call first and build the
        // second map from its value.
        return HttpManager.getService()
            .getIdentityAuthenticationFacadeAuthData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //阿里云人脸结果相关
    fun getIdentityAuthenticationFacadeAuthResultData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Second call of the identity pair, typed Any. It runs whether or not the first call was
        // made, since this object does not check the order.
        return HttpManager.getService()
            .getIdentityAuthenticationFacadeAuthResultData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取商家列表相关
    fun getEnterMerchantListData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<EnterMerchantBean> {
        // Returns the list as an EnterMerchantBean. enterMerchant below is a separate call, and
        // this object passes no chosen entry from one to the other.
        return HttpManager.getService()
            .getEnterMerchantListData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //选择商家相关
    fun enterMerchant(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // The chosen merchant can reach the server only through the caller's map. The Any result
        // carries no declared type.
        return HttpManager.getService()
            .enterMerchant(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 头像相关
     *
     *
     *
     */
    //获取头像
    fun getAvatarData(
        owner: LifecycleOwner
    ): Observable<AvatarBean> {
        // Builds its own empty map through encrypt(), so the caller cannot add parameters to this
        // avatar request.
        return HttpManager.getService()
            .getAvatarData(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //上传头像
    fun uploadAvatar(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<UploadAvatarResultBean> {
        // Returns a typed UploadAvatarResultBean, whereas deleteAvatar below yields only Any. As
        // with uploadIdCard, the content travels in string entries of the map.
        return HttpManager.getService()
            .uploadAvatar(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //删除头像
    fun deleteAvatar(
        owner: LifecycleOwner
    ): Observable<Any> {
        // Takes no map, so the request names no particular avatar: the body is only the encrypt()
        // result of an empty map.
        return HttpManager.getService()
            .deleteAvatar(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 比对照片相关
     *
     *
     *
     */
    //阿里云人脸时间戳相关
    fun getAvatarComparePhotoFacadeAuthData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<FacadeAuthBean> {
        // Like the three other face-auth start calls here, this returns a FacadeAuthBean, and it
        // is not linked to the result call below by anything in this object.
        return HttpManager.getService()
            .getAvatarComparePhotoFacadeAuthData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //阿里云人脸结果相关
    fun getAvatarComparePhotoFacadeAuthResultData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<AvatarComparePhotoFacadeAuthResultBean> {
        // The only face-auth result call that returns a typed bean
        // (AvatarComparePhotoFacadeAuthResultBean). The identity, sign-in and refresh-address
        // result calls all yield Any.
        return HttpManager.getService()
            .getAvatarComparePhotoFacadeAuthResultData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 接单时间相关
     *
     *
     *
     */
    //获取接单时间
    fun getTakeOrderTimeData(
        owner: LifecycleOwner
    ): Observable<TakeOrderTimeBean> {
        // Reads the settings with an empty encrypted map. The matching write, setTakeOrderTime,
        // needs a map from the caller instead.
        return HttpManager.getService()
            .getTakeOrderTimeData(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //设置接单时间
    fun setTakeOrderTime(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // The new times travel only in the caller's map. Nothing here checks them against the last
        // getTakeOrderTimeData result.
        return HttpManager.getService()
            .setTakeOrderTime(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 紧急呼叫
     *
     *
     *
     */
    fun emergencyCall(
        owner: LifecycleOwner
    ): Observable<Any> {
        // Takes no map, so the body is built here from an empty LinkedHashMap through encrypt(),
        // and no caller state such as location is added by this method.
        return HttpManager.getService()
            .emergencyCall(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 联系我们页面相关
     *
     *
     *
     */
    fun getContactUsData(
        owner: LifecycleOwner
    ): Observable<ContactUsBean> {
        // Empty encrypted map with getService's defaults. The result is typed ContactUsBean,
        // unlike the addToken = false phone-number call above.
        return HttpManager.getService()
            .getContactUsData(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 上班、下班（开启订单、关闭订单 正常接单、谢绝订单）
     *
     *
     *
     */
    fun changeTakeOrderStatus(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // The single call for both directions, going on and off duty. Which state is wanted is
        // decided only by the caller's map, and this method does not know the current status.
        return HttpManager.getService()
            .changeTakeOrderStatus(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 签到相关
     *
     *
     *
     */
    //阿里云人脸时间戳相关
    fun getSignInFacadeAuthData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<FacadeAuthBean> {
        // Starts the sign-in face check. The FacadeAuthBean it emits is independent of the result
        // and signIn calls that follow, so the caller must sequence them.
        return HttpManager.getService()
            .getSignInFacadeAuthData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //阿里云人脸结果相关
    fun getSignInFacadeAuthResultData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Second sign-in face call, typed Any. Its map must be built by the caller, typically from
        // what the previous call emitted, as nothing here carries it over.
        return HttpManager.getService()
            .getSignInFacadeAuthResultData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //签到
    fun signIn(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Separate from both face-auth calls, so this object does not enforce that they succeeded
        // before signIn is subscribed.
        return HttpManager.getService()
            .signIn(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 开通城市
     *
     *
     *
     */
    fun getMerchantOpenCityData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<MerchantOpenCityBean> {
        // Forwards the map unchanged and emits MerchantOpenCityBean. There is no link to
        // getCityId, whose result the caller may need to put in this map.
        return HttpManager.getService()
            .getMerchantOpenCityData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 刷新地址
     *
     *
     *
     */
    //阿里云人脸时间戳相关
    fun getRefreshAddressFacadeAuthData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<FacadeAuthBean> {
        // Start of the refresh-address face pair. It returns FacadeAuthBean like the other three
        // start calls, and its chain is bound to its own owner.
        return HttpManager.getService()
            .getRefreshAddressFacadeAuthData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //阿里云人脸结果相关
    fun getRefreshAddressFacadeAuthResultData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Result of the refresh-address pair, typed Any. Since each method binds to the owner
        // passed in, the two calls of a pair may even use different owners.
        return HttpManager.getService()
            .getRefreshAddressFacadeAuthResultData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 推拿师资质
     *
     *
     *
     */
    fun getMassagistQualificationData(
        owner: LifecycleOwner
    ): Observable<MassagistQualificationBean> {
        // No parameters: the body is the encrypted empty map, and getService's defaults decide
        // token handling.
        return HttpManager.getService()
            .getMassagistQualificationData(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 解除合同相关
     *
     *
     *
     */
    //获取提示
    fun getCancelContractTipsData(
        owner: LifecycleOwner
    ): Observable<CancelContractTipsBean> {
        // Reads the tips with an empty encrypted map. This object does not require it to run
        // before cancelContractMerchant.
        return HttpManager.getService()
            .getCancelContractTipsData(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //解除合同
    fun cancelContractMerchant(
        owner: LifecycleOwner
    ): Observable<Any> {
        // Takes no map from the caller, so nothing in this method names which contract is meant;
        // the body is again the encrypted empty map.
        return HttpManager.getService()
            .cancelContractMerchant(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 获取订单列表
     *
     *
     *
     */
    fun getOrderListData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<OrderListBean> {
        // Any paging or filter values must be in the caller's map. This object does not track
        // pages between calls.
        return HttpManager.getService()
            .getOrderListData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 获取订单详情
     *
     *
     *
     */
    fun getOrderDetailData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<OrderDetailBean> {
        // Emits OrderDetailBean for whatever the map identifies. The order id comes from the
        // caller, for example from an entry of getOrderListData.
        return HttpManager.getService()
            .getOrderDetailData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 接单
     *
     *
     *
     */
    fun takeOrder(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Typed Any. Its outcome reaches the subscriber only if the owner is still alive, because
        // ON_DESTROY ends the chain.
        return HttpManager.getService()
            .takeOrder(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 出发
     *
     *
     *
     */
    fun startOff(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Forwarded map, Any result. Like takeOrder, it is not chained to any other order call
        // here.
        return HttpManager.getService()
            .startOff(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 联系客户
     *
     *
     *
     */
    fun contactCustomer(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<PrivacyNumberBean> {
        // Unlike the other order actions, this returns a typed PrivacyNumberBean, which is the
        // value the caller needs in order to place the call.
        return HttpManager.getService()
            .contactCustomer(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 获取服务项目数据
     *
     *
     *
     */
    fun getServiceProjectData(
        owner: LifecycleOwner
    ): Observable<ServiceProjectBean> {
        // Empty encrypted map: the list request accepts no caller filters.
        return HttpManager.getService()
            .getServiceProjectData(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 获取服务项目详情
     *
     *
     *
     */
    fun getServiceProjectDetailData(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<ServiceProjectDetailBean> {
        // The project to load is named only by the caller's map, and the detail comes back as
        // ServiceProjectDetailBean.
        return HttpManager.getService()
            .getServiceProjectDetailData(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 删除服务项目
     *
     *
     *
     */
    fun deleteServiceProject(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Deletion result is typed Any. Nothing here refreshes getServiceProjectData afterwards,
        // so the caller must reload it if needed.
        return HttpManager.getService()
            .deleteServiceProject(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 修改密码
     *
     *
     *
     */
    fun changePassword(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Uses getService's defaults, unlike validationCaptchaDataWithPhone, which serves the
        // forgotten-password path.
        return HttpManager.getService()
            .changePassword(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 获取店铺数据
     *
     *
     *
     */
    fun getShopDataData(
        owner: LifecycleOwner
    ): Observable<ShopDataBean> {
        // The doubled name getShopDataData is the method's real name and must be used as written.
        // The body is an empty encrypted map.
        return HttpManager.getService()
            .getShopDataData(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 注销账号提示信息
     *
     *
     *
     */
    fun getLogoutAccountData(
        owner: LifecycleOwner
    ): Observable<LogoutAccountDataBean> {
        // Fetches the account-deletion tips with an empty encrypted map. Submitting and revoking
        // are the two calls below.
        return HttpManager.getService()
            .getLogoutAccountData(linkedMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 提交注销账号
     *
     *
     *
     */
    fun submitLogoutAccount(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Submits the account-deletion request with the caller's map and a result typed Any.
        return HttpManager.getService()
            .submitLogoutAccount(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    /**
     *
     *
     * 撤销注销账号
     *
     *
     *
     */
    fun revocationLogoutAccount(
        map: Map<String, String>, owner: LifecycleOwner
    ): Observable<Any> {
        // Reverses submitLogoutAccount through a separate request. This object keeps no record of
        // whether a submission was made.
        return HttpManager.getService()
            .revocationLogoutAccount(map)
            .compose(DefaultTransformer())
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }
}
