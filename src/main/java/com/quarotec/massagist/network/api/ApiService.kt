/*
 * Declares the endpoints that HttpManager.getService turns into Retrofit proxies. All but download
 * are form-encoded POSTs relative to the builder's base URL. Each takes every field from one
 * string map and returns an Observable of HttpResponse around the typed payload, or Any when none
 * is typed. HttpManager registers RxJava3CallAdapterFactory.create(), so each request runs
 * synchronously on the subscribing thread when the Observable is subscribed, and each new
 * subscription sends it again. download differs: it takes a full URL and emits the raw streamed
 * body.
 */
package com.quarotec.massagist.network.api

import com.quarotec.massagist.bean.ArticleBean
import com.quarotec.massagist.bean.CustomItemBean
import com.quarotec.massagist.bean.FacadeAuthBean
import com.quarotec.massagist.bean.FileUploadBean
import com.quarotec.massagist.bean.OfficialPhoneNumberBean
import com.quarotec.massagist.bean.PrivacyNumberBean
import com.quarotec.massagist.bean.TokenBean
import com.quarotec.massagist.network.response.HttpResponse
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
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Every method shares the same input shape, so the fields each call needs are set by whoever
 * builds the map; nothing here checks them.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("api/massage/get-phone-code")
    fun validationCaptchaData(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * Same shape as the call above; only the path differs, get-verify-code rather than
     * get-phone-code.
     */
    @FormUrlEncoded
    @POST("api/massage/get-verify-code")
    fun validationCaptchaDataWithPhone(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/massage/do-register")
    fun register(@FieldMap map: Map<String, String>): Observable<HttpResponse<RegisterBean>>

    /**
     * The TokenBean payload is only returned here; HttpManager's token interceptor reads tokens
     * from CacheUtil, so later requests use this token only once it is stored there.
     */
    @FormUrlEncoded
    @POST("api/massage/do-login")
    fun login(@FieldMap map: Map<String, String>): Observable<HttpResponse<TokenBean>>

    @FormUrlEncoded
    @POST("api/massage/do-change-password")
    fun changePassword(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/massage/index")
    fun getHomeData(@FieldMap map: Map<String, String>): Observable<HttpResponse<HomeBean>>

    @FormUrlEncoded
    @POST("api/massage-index/article-info")
    fun getArticleData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ArticleBean>>

    /**
     * FileUploadBean comes from the get-upload-auth path; no file content is sent through this
     * interface.
     */
    @FormUrlEncoded
    @POST("api/massage/get-upload-auth")
    fun getUploadData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FileUploadBean>>

    @FormUrlEncoded
    @POST("api/massage/do-profile-save")
    fun submitBasicInfoData(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * Like the other upload-named calls here, this posts only string form fields; the interface
     * declares no multipart parts.
     */
    @FormUrlEncoded
    @POST("api/massage/do-id-card-save")
    fun uploadIdCard(@FieldMap map: Map<String, String>): Observable<HttpResponse<UploadIdCardResultBean>>

    @FormUrlEncoded
    @POST("api/massage-image/do-sign-in")
    fun signIn(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/massage/get-certification-info")
    fun getMassagistQualificationData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistQualificationBean>>

    @FormUrlEncoded
    @POST("api/massage-image/do-avatar-save")
    fun uploadAvatar(@FieldMap map: Map<String, String>): Observable<HttpResponse<UploadAvatarResultBean>>

    @FormUrlEncoded
    @POST("api/massage/do-urgency")
    fun emergencyCall(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * Status changes return no typed payload, so callers get the HttpResponse wrapper around Any.
     */
    @FormUrlEncoded
    @POST("api/massage/do-change-status")
    fun changeTakeOrderStatus(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * These two form a read and write pair on the massage-work paths: get-time returns
     * TakeOrderTimeBean, and set-time takes the same map form and returns an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/massage-work/get-time")
    fun getTakeOrderTimeData(@FieldMap map: Map<String, String>): Observable<HttpResponse<TakeOrderTimeBean>>

    @FormUrlEncoded
    @POST("api/massage-work/set-time")
    fun setTakeOrderTime(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * List and detail share the massage-order prefix and return OrderListBean and OrderDetailBean.
     */
    @FormUrlEncoded
    @POST("api/massage-order/lists")
    fun getOrderListData(@FieldMap map: Map<String, String>): Observable<HttpResponse<OrderListBean>>

    @FormUrlEncoded
    @POST("api/massage-order/info")
    fun getOrderDetailData(@FieldMap map: Map<String, String>): Observable<HttpResponse<OrderDetailBean>>

    @FormUrlEncoded
    @POST("api/massage-order/do-set-out")
    fun startOff(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * Returns a PrivacyNumberBean from the contact-user path rather than a plain string.
     */
    @FormUrlEncoded
    @POST("api/massage-order/contact-user")
    fun contactCustomer(@FieldMap map: Map<String, String>): Observable<HttpResponse<PrivacyNumberBean>>

    @FormUrlEncoded
    @POST("api/massage-order/do-receive-order")
    fun takeOrder(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/massage-supplier/lists")
    fun getEnterMerchantListData(@FieldMap map: Map<String, String>): Observable<HttpResponse<EnterMerchantBean>>

    @FormUrlEncoded
    @POST("api/massage-supplier/info")
    fun getShopDataData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ShopDataBean>>

    /**
     * These paths are paired: apply-rescind-contract returns CancelContractTipsBean, while
     * do-rescind-contract below returns an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/massage-supplier/apply-rescind-contract")
    fun getCancelContractTipsData(@FieldMap map: Map<String, String>): Observable<HttpResponse<CancelContractTipsBean>>

    @FormUrlEncoded
    @POST("api/massage-supplier/do-rescind-contract")
    fun cancelContractMerchant(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * The massage-destroy group has three paths: apply returns LogoutAccountDataBean, and do-save
     * and do-revoke return untyped payloads.
     */
    @FormUrlEncoded
    @POST("api/massage-destroy/apply")
    fun getLogoutAccountData(@FieldMap map: Map<String, String>): Observable<HttpResponse<LogoutAccountDataBean>>

    @FormUrlEncoded
    @POST("api/massage-destroy/do-save")
    fun submitLogoutAccount(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/massage-destroy/do-revoke")
    fun revocationLogoutAccount(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/massage-index/contact-platform")
    fun getOfficialPhoneNumber(@FieldMap map: Map<String, String>): Observable<HttpResponse<OfficialPhoneNumberBean>>

    /**
     * The massage-goods group offers lists, info and del; no path here creates or edits a goods
     * item.
     */
    @FormUrlEncoded
    @POST("api/massage-goods/lists")
    fun getServiceProjectData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ServiceProjectBean>>

    @FormUrlEncoded
    @POST("api/massage-goods/info")
    fun getServiceProjectDetailData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ServiceProjectDetailBean>>

    @FormUrlEncoded
    @POST("api/massage-goods/del")
    fun deleteServiceProject(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * The get-question-by-code path returns CustomItemBean.
     */
    @FormUrlEncoded
    @POST("api/massage-question/get-question-by-code")
    fun getCustomItemData(@FieldMap map: Map<String, String>): Observable<HttpResponse<CustomItemBean>>

    @FormUrlEncoded
    @POST("api/massage-supplier/do-join")
    fun enterMerchant(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/massage-image/get-avatar-info")
    fun getAvatarData(@FieldMap map: Map<String, String>): Observable<HttpResponse<AvatarBean>>

    /**
     * Four certify and describe pairs share this shape: picture here, then sign, authenticate and
     * city update further down. Each first path returns FacadeAuthBean. Only the picture pair
     * types its second result; the other three return Any.
     */
    @FormUrlEncoded
    @POST("api/massage-image/get-picture-certify")
    fun getAvatarComparePhotoFacadeAuthData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FacadeAuthBean>>

    @FormUrlEncoded
    @POST("api/massage-image/get-picture-describe")
    fun getAvatarComparePhotoFacadeAuthResultData(@FieldMap map: Map<String, String>): Observable<HttpResponse<AvatarComparePhotoFacadeAuthResultBean>>

    @FormUrlEncoded
    @POST("api/massage-image/do-avatar-del")
    fun deleteAvatar(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * get-city-by-name returns CityIdBean, and the lookup key travels in the map like every other
     * field.
     */
    @FormUrlEncoded
    @POST("api/massage-city/get-city-by-name")
    fun getCityId(@FieldMap map: Map<String, String>): Observable<HttpResponse<CityIdBean>>

    @FormUrlEncoded
    @POST("api/massage-image/get-sign-certify")
    fun getSignInFacadeAuthData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FacadeAuthBean>>

    @FormUrlEncoded
    @POST("api/massage-image/get-sign-describe")
    fun getSignInFacadeAuthResultData(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/massage-image/get-authenticate-certify")
    fun getIdentityAuthenticationFacadeAuthData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FacadeAuthBean>>

    @FormUrlEncoded
    @POST("api/massage-image/get-authenticate-describe")
    fun getIdentityAuthenticationFacadeAuthResultData(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/massage-city/apply-update-city")
    fun getRefreshAddressFacadeAuthData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FacadeAuthBean>>

    @FormUrlEncoded
    @POST("api/massage-city/do-update-city")
    fun getRefreshAddressFacadeAuthResultData(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/massage-city/query-location-city")
    fun getMerchantOpenCityData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MerchantOpenCityBean>>

    @FormUrlEncoded
    @POST("api/massage/contact-us")
    fun getContactUsData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ContactUsBean>>

    @GET
    @Headers("Referer:https://static.service.example/")
    @Streaming
    fun download(@Url url: String): Observable<ResponseBody>
}
