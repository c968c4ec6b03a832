/*
 * Holds the app's shared constants in nested objects: cache folder names, stored-setting keys,
 * delays, permission and start-source tags, intent extra keys, decoration types, and upload and
 * order type codes. Every value is a compile-time constant, so callers inline it and comparisons
 * are by string or number value.
 */
package com.quarotec.massagist.app

object Constant {

    //文件相关
    object FilePath {
        const val DEFAULT_CACHE = "adw_cache"
        const val DEFAULT_PUBLIC_CACHE = "adw_picture"
        const val SIGN_IN_CACHE = "sign_in_cache"
    }

    //空字符串
    const val EMPTY_STRING = ""

    //SharePreference Key 存储相关
    object Cache {

        /**
         * These strings are the stored keys, so changing a value makes data saved under the old
         * text unreachable even if the constant name stays the same; the key text, not the name,
         * is what persists.
         */
        const val FIRST_OPEN_APP = "first_open_app"

        const val TOKEN_DATA = "token_data"

        const val IS_FIRST_REQUEST_CAMERA_PERMISSION = "is_first_request_avatar_permission"
        const val IS_FIRST_REQUEST_STORAGE_PERMISSION = "is_first_request_storage_permission"
        const val IS_FIRST_REQUEST_SIGN_IN_PERMISSION = "is_first_request_sign_in_permission"
        const val IS_FIRST_REQUEST_LOCATION_PERMISSION = "is_first_request_location_permission"
        const val IS_FIRST_REQUEST_REFRESH_ADDRESS_PERMISSION =
            "is_first_request_refresh_address_permission"

        const val MASSAGIST_LAST_SIGN_IN_TIME = "massagist_last_sign_in_time"

        const val MERCHANT_PHONE = "merchant_phone"

    }

    //Handler相应延迟
    object Delay {
        /**
         * DEFAULT_NETWORK and FIRST_NETWORK share the value 120 but are separate constants, so
         * either can change without affecting the other.
         */
        const val DEFAULT = 300L
        const val DEFAULT_NETWORK = 120L
        const val FIRST_NETWORK = 120L
    }

    //权限申请相关来源
    object PermissionRequestSource {
        /**
         * Source tags are plain strings, so a receiver can tell sources apart only by exact string
         * match; every value in this group is distinct.
         */
        const val ENTER_MERCHANT = "enter_merchant"                     //入驻商家
        const val AVATAR = "avatar"                                     //头像上传
        const val ALBUM_UPLOAD = "album_upload"                         //相册上传
        const val AVATAR_UPDATE_COMPARE_PHOTO = "avatar_update_compare_photo"   //变更头像比对照片更新
        const val SIGN_IN = "sign_in"                                   //签到
        const val HOME_REFRESH_ADDRESS = "home_refresh_address"         //首页地址更新
        const val HOME_SWITCHOVER_ORDER_CITY = "home_switchover_order_city" //首页切换定位城市
        const val CERTIFICATE_UPLOAD = "certificate_upload"             //证书上传
        const val BASIC_INFO_ID_CARD = "basic_info_id_card"             //入驻基础信息身份证上传
        const val BASIC_INFO_ENTER_CITY = "basic_info_enter_city"       //入驻基础信息工作城市上传
    }

    //意图携带参数KEY
    object IntentBundle {
        /**
         * The sender and the receiver of an intent must use the same key string for an extra to be
         * found.
         */
        const val INTENT_BUNDLE_NAME_DEFAULT = "bundle_data"

        const val BUNDLE_PARAMETER_NAME_TYPE = "type"
        const val BUNDLE_PARAMETER_NAME_ID = "id"
        const val BUNDLE_PARAMETER_NAME_TITLE = "title"
        const val BUNDLE_PARAMETER_NAME_PHONE = "phone"
        const val BUNDLE_PARAMETER_NAME_START_SOURCE = "start_source"
        const val BUNDLE_PARAMETER_NAME_ARTICLE_CODE = "article_code"
        const val BUNDLE_PARAMETER_NAME_ACCOUNT = "account"
        const val BUNDLE_PARAMETER_NAME_PASSWORD = "password"
        const val BUNDLE_PARAMETER_NAME_URL = "url"
        const val BUNDLE_PARAMETER_NAME_PATH = "path"

        const val BUNDLE_PARAMETER_NAME_PREVIEW_IMAGE_SELECT_INDEX =
            "preview_image_select_index"
        const val BUNDLE_PARAMETER_NAME_PREVIEW_IMAGE_DATA = "preview_image_data"
    }

    //RecyclerView ItemDecoration 类型
    object RecyclerViewDecorationType {
        /**
         * LoadMoreAdapter maps 1 to dp_16 padding, 2 to dp_8, and any other value to 0 top
         * padding.
         */
        const val DECORATION_TYPE_DEFAULT = 1 //默认
        const val DECORATION_TYPE_THICK = 2   //加粗
    }

    //起点来源标识
    object StartSource {
        const val REGISTER_AUTH = "register_auth"                               //快速入驻-人脸认证
        const val BASIC_INFO = "basic_info"                                     //快速入驻-基础信息
        const val HEALTH_CERT = "health_cert"                                   //快速入驻-健康证
        /**
         * MASSAGE_CERT here has the same string as UploadServiceType.MASSAGE_CERT, so the two
         * compare equal as strings though they belong to different groups.
         */
        const val MASSAGE_CERT = "massage_cert"                                 //快速入驻-按摩证
        const val SWITCHOVER_TAKE_ORDER_CITY = "switchover_take_order_city"     //选择接单城市
        const val REFRESH_ADDRESS = "refresh_address"                           //首页刷新家政位置按钮
        const val PERSONAL_DATA = "personal_data"                               //个人资料认证
    }

    //签到类型
    object SignInType {
        /**
         * Sign-in types are the strings "1" and "2", so they compare as text, not as numbers.
         */
        const val COMMON_SIGN_IN = "1"  //普通签到
        const val ORDER_SIGN_IN = "2"   //工单签到
    }

    //business全局常量
    object UploadServiceType {
        const val AVATAR = "massage_avatar"                 //头像上传类型
        const val ALBUM = "massage_album"                   //相册上传类型
        const val MASSAGE_CERT = "massage_cert"             //按摩证上传类型
        const val HEALTH_CERT = "massage_health"            //健康证上传类型
        const val SIGN_IN = "massage_sign_qn"               //签到上传类型
        const val IDENTITY_CARD = "massage_auth"            //入驻身份证上传类型
    }

    //business全局常量
    object OrderServiceType {
        const val CONTACT_CUSTOMER_SERVICE = "contact_customer_service" //联系客服
        const val ACTIVITY = "activity"    //活动
        const val PRIVACY_POLICY = "privacy_policy"
        const val IDENTITY_AUTHENTICATION = "identity_authentication"
        const val MERCHANT_CANCELLATION = "merchant_cancellation"
        const val LOGOUT = "logout"
    }

    /**
     * Unlike the lowercase values above, these identifiers are mixed case, and string comparison
     * on them is case-sensitive.
     */
    object ArticleIdentifier {
        const val USER_PROTOCOL = "ADW_Massagist_User_Protocol"
        const val PRIVACY_POLICY = "ADW_Massagist_Privacy_Policy"
    }

}
