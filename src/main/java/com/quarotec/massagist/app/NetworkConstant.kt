package com.quarotec.massagist.app

/**
 * 网络状态、请求类型、请求参数、请求链接、错误码等常量
 */
object NetworkConstant {

    /**
     * 接口地址（可由 JVM 系统属性 massagist.baseUrl 覆盖）
     */
    val BASE_URL: String = System.getProperty("massagist.baseUrl", "https://api.example/")

    /**
     * 接口版本号
     */
    const val VERSION = "v1"

    /**
     * 分页查询条数
     */
    const val PAGE_SIZE = "10"

    /**
     * RSA公钥
     */
    const val PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2f4IbzxI1gKswCrqHBm/\nM+3/y/e8YyoHFRQZnUBR6qfcG2+uSaWjlnnl3HC4tn6YLGeDPcwjAxQcCTVowdaM\nrRgjYzgUvEwyHdX0Z84kyZdDqzF/NttrfkXxCjgu5FNTGz6+2XrwziwMiM24cEPy\nL9zxWaWmm4w9VcfNwi/STVnqtgdA9Zz878UuKY012m8A/oO1x3tlKF6RaTsXxU5D\nSBsWijACZQ6CKjlPzxJCHs5Le4tsP5KOULFk4gm/4G1rakk7MAf+EMdZunuwTiAJ\njBDGi+E0R2WGlvq7XNO4PKF8ft6gWbmsaM9Zb+VaSBoWgOo/u3W20p7BqCZ1Kfqw\nkwIDAQAB"

    /**
     * 设备类型
     */
    const val DEVICE_TYPE = "adw_android"

    /**
     * Referrer
     */
    const val REFERRER_URL = "https://referrer.example/"

    /**
     * 调试日志标签
     */
    const val DEBUG_TAG = "QuaroTec_Massagist"

    /**
     * 请求类型
     */
    object RequestType {

        /**
         * 默认请求数据
         */
        const val DEFAULT_REQUEST_DATA = 0

        /**
         * 首次加载数据
         */
        const val FIRST_LOAD_DATA = 1

        /**
         * 刷新数据
         */
        const val REFRESH_DATA = 2

        /**
         * 加载更多数据
         */
        const val LOAD_MORE_DATA = 3

        /**
         * 加载框
         */
        const val LOADING_BOX = 4
    }

    /**
     * 请求链接
     */
    object RequestUrl {

        /**
         * 执行-获取验证码
         */
        const val VALIDATION_CAPTCHA_DATA = "api/massage/get-phone-code"

        /**
         * 执行-获取验证码-带手机号
         */
        const val VALIDATION_CAPTCHA_DATA_WITH_PHONE = "api/massage/get-verify-code"

        /**
         * 执行-执行登录
         */
        const val LOGIN = "api/massage/do-login"

        /**
         * 执行-执行注册
         */
        const val REGISTER = "api/massage/do-register"

        /**
         * 执行-刷新令牌
         */
        const val REFRESH_TOKEN = "api/massage/refresh-token"

        /**
         * 执行-提交基础资料
         */
        const val SUBMIT_BASIC_INFO_DATA = "api/massage/do-profile-save"

        /**
         * 执行-上传身份证信息
         */
        const val UPLOAD_ID_CARD = "api/massage/do-id-card-save"

        /**
         * 获取-首页
         */
        const val GET_HOME_DATA = "api/massage/index"

        /**
         * 执行-紧急联系
         */
        const val EMERGENCY_CALL = "api/massage/do-urgency"

        /**
         * 获取-上传资料
         */
        const val GET_UPLOAD_DATA = "api/massage/get-upload-auth"

        /**
         * 获取-联系我们
         */
        const val GET_CONTACT_US_DATA = "api/massage/contact-us"

        /**
         * 获取-技师资质
         */
        const val GET_MASSAGIST_QUALIFICATION_DATA = "api/massage/get-certification-info"

        /**
         * 获取-自定义条目
         */
        const val GET_CUSTOM_ITEM_DATA = "api/massage-question/get-question-by-code"

        /**
         * 执行-修改密码
         */
        const val CHANGE_PASSWORD = "api/massage/do-change-password"

        /**
         * 获取-(刷新)地址-面容认证
         */
        const val GET_REFRESH_ADDRESS_FACADE_AUTH_DATA = "api/massage-city/apply-update-city"

        /**
         * 获取-(刷新)地址-面容认证结果
         */
        const val GET_REFRESH_ADDRESS_FACADE_AUTH_RESULT_DATA = "api/massage-city/do-update-city"

        /**
         * 获取-商家资质数据
         */
        const val GET_SHOP_DATA_DATA = "api/massage-supplier/info"

        /**
         * 获取-开通服务城市数据
         */
        const val GET_MERCHANT_OPEN_CITY_DATA = "api/massage-city/query-location-city"

        /**
         * 获取-根据城市名称获取城市id
         */
        const val GET_CITY_ID = "api/massage-city/get-city-by-name"

        /**
         * 获取-可入驻的商家列表数据
         */
        const val GET_ENTER_MERCHANT_LIST_DATA = "api/massage-supplier/lists"

        /**
         * 执行-入驻商家
         */
        const val ENTER_MERCHANT = "api/massage-supplier/do-join"

        /**
         * 获取-商家解约提示数据
         */
        const val GET_CANCEL_CONTRACT_TIPS_DATA = "api/massage-supplier/apply-rescind-contract"

        /**
         * 执行-解除商家签约
         */
        const val CANCEL_CONTRACT_MERCHANT = "api/massage-supplier/do-rescind-contract"

        /**
         * 获取-(申请)注销账户-面容认证
         */
        const val GET_LOGOUT_ACCOUNT_DATA = "api/massage-destroy/apply"

        /**
         * 执行-(提交)注销账户
         */
        const val SUBMIT_LOGOUT_ACCOUNT = "api/massage-destroy/do-save"

        /**
         * 执行-(撤销)注销账户
         */
        const val REVOCATION_LOGOUT_ACCOUNT = "api/massage-destroy/do-revoke"

        /**
         * 获取-文章数据
         */
        const val GET_ARTICLE_DATA = "api/massage-index/article-info"

        /**
         * 获取-接单时间数据
         */
        const val GET_TAKE_ORDER_TIME_DATA = "api/massage-work/get-time"

        /**
         * 执行-设置接单时间
         */
        const val SET_TAKE_ORDER_TIME = "api/massage-work/set-time"

        /**
         * 获取-签到-面容认证
         */
        const val GET_SIGN_IN_FACADE_AUTH_DATA = "api/massage-image/get-sign-certify"

        /**
         * 获取-签到-面容认证结果
         */
        const val GET_SIGN_IN_FACADE_AUTH_RESULT_DATA = "api/massage-image/get-sign-describe"

        /**
         * 执行-执行签到
         */
        const val SIGN_IN = "api/massage-image/do-sign-in"

        /**
         * 获取-获取头像
         */
        const val GET_AVATAR_DATA = "api/massage-image/get-avatar-info"

        /**
         * 执行-保存头像
         */
        const val UPLOAD_AVATAR = "api/massage-image/do-avatar-save"

        /**
         * 执行-删除头像
         */
        const val DELETE_AVATAR = "api/massage-image/do-avatar-del"

        /**
         * 获取-获取头像比对照片-面容认证
         */
        const val GET_AVATAR_COMPARE_PHOTO_FACADE_AUTH_DATA = "api/massage-image/get-picture-certify"

        /**
         * 获取-获取头像比对照片-面容认证结果
         */
        const val GET_AVATAR_COMPARE_PHOTO_FACADE_AUTH_RESULT_DATA = "api/massage-image/get-picture-describe"

        /**
         * 获取-获取身份认证-面容认证
         */
        const val GET_IDENTITY_AUTHENTICATION_FACADE_AUTH_DATA = "api/massage-image/get-authenticate-certify"

        /**
         * 获取-获取身份认证-面容认证结果
         */
        const val GET_IDENTITY_AUTHENTICATION_FACADE_AUTH_RESULT_DATA = "api/massage-image/get-authenticate-describe"

        /**
         * 执行-执行接单
         */
        const val TAKE_ORDER = "api/massage-order/do-receive-order"

        /**
         * 执行-修改接单状态
         */
        const val CHANGE_TAKE_ORDER_STATUS = "api/massage/do-change-status"

        /**
         * 获取-服务项目入驻门店列表数据
         */
        const val GET_SERVICE_PROJECT_DATA = "api/massage-goods/lists"

        /**
         * 获取-读取服务项目详情数据
         */
        const val GET_SERVICE_PROJECT_DETAIL_DATA = "api/massage-goods/info"

        /**
         * 执行-删除服务项目数据
         */
        const val DELETE_SERVICE_PROJECT = "api/massage-goods/del"

        /**
         * 获取-订单列表
         */
        const val GET_ORDER_LIST_DATA = "api/massage-order/lists"

        /**
         * 获取-订单详情
         */
        const val GET_ORDER_DETAIL_DATA = "api/massage-order/info"

        /**
         * 执行-执行外出(现场)
         */
        const val START_OFF = "api/massage-order/do-set-out"

        /**
         * 执行-联系客户
         */
        const val CONTACT_CUSTOMER = "api/massage-order/contact-user"

        /**
         * 获取-官方电话
         */
        const val GET_OFFICIAL_PHONE_NUMBER = "api/massage-index/contact-platform"
    }

    /**
     * 网络状态
     */
    object NetworkStatus {

        /**
         * 未知
         */
        const val UNKNOWN = "unknown"

        /**
         * WiFi
         */
        const val WIFI = "wifi"

        /**
         * 蜂窝数据
         */
        const val CELLULAR = "cellular"

        /**
         * 未连接网络
         */
        const val NOT_NETWORK = "not_network"
    }

    /**
     * 请求参数
     */
    object RequestParameter {

        /**
         * TOKEN
         */
        const val TOKEN = "token"

        /**
         * 设备类型
         */
        const val DEVICE_TYPE = "device"

        /**
         * 版本号
         */
        const val VERSION = "version"

        /**
         * 密码
         */
        const val PASSWORD = "password"

        /**
         * 密码
         */
        const val PASS_WORD = "pass_word"

        /**
         * MetaInfo
         */
        const val META_INFO = "metaInfo"

        /**
         * 时间戳
         */
        const val TIMESTAMP = "timestamp"

        /**
         * 票据
         */
        const val TICKET = "ticket"

        /**
         * RAND STR
         */
        const val RANDSTR = "randstr"

        /**
         * 签名明文
         */
        const val SIGN_KEY = "sign_key"

        /**
         * 手机号
         */
        const val PHONE = "phone"

        /**
         * 验证码
         */
        const val VERIFY_CODE = "verify_code"

        /**
         * 登录类型
         */
        const val LOGIN_TYPE = "login_type"

        /**
         * 真实姓名
         */
        const val REAL_NAME = "real_name"

        /**
         * 详细地址
         */
        const val ADDRESS = "address"

        /**
         * 手机品牌
         */
        const val PHONE_BRAND = "phone_brand"

        /**
         * 手机型号
         */
        const val PHONE_MODEL = "phone_model"

        /**
         * 城市id
         */
        const val CITY_ID = "city_id"

        /**
         * 城市名称
         */
        const val CITY_NAME = "city_name"

        /**
         * 区县名称
         */
        const val DISTRICT_NAME = "district_name"

        /**
         * app版本
         */
        const val APP_VERSION = "app_version"

        /**
         * Referrer
         */
        const val REFERRER = "Referer"

        /**
         * 签名
         */
        const val SIGN = "sign"

        /**
         * 文章编码
         */
        const val ARTICLE_CODE = "article_code"

        /**
         * 分类编码
         */
        const val CATE_CODE = "cate_code"

        /**
         * 供应商编码
         */
        const val SUPPLIER_CODE = "supplier_code"

        /**
         * 服务类型
         */
        const val SERVICE_TYPE = "service_type"

        /**
         * 刷新令牌
         */
        const val REFRESH_TOKEN = "refresh_token"

        /**
         * 页数
         */
        const val PAGE = "page"

        /**
         * 数量
         */
        const val NUM = "num"

        /**
         * 分页条数
         */
        const val PAGE_SIZE = "page_size"

        /**
         * 纬度
         */
        const val LATITUDE = "latitude"

        /**
         * 经度
         */
        const val LONGITUDE = "longitude"

        /**
         * 距离
         */
        const val MAX_DISTANCE = "max_distance"

        /**
         * DESC
         */
        const val DESC = "desc"

        /**
         * 开始时间
         */
        const val START_TIME = "start_time"

        /**
         * 结束时间
         */
        const val END_TIME = "end_time"

        /**
         * 证书ID
         */
        const val CERTIFY_ID = "certify_id"

        /**
         * 状态
         */
        const val STATUS = "status"

        /**
         * 证书卡号
         */
        const val CARD_ID = "card_id"

        /**
         * 证书照地址KEY
         */
        const val CARD_KEY = "card_key"

        /**
         * 头像与证件照KEY
         */
        const val FILE_KEY = "file_key"

        /**
         * 签名类型
         */
        const val SIGN_TYPE = "sign_type"

        /**
         * 经验丰富时长
         */
        const val EXPERIENCE = "experience"

        /**
         * 服务项目ID
         */
        const val GOODS_ID = "goods_id"

        /**
         * 流量类型
         */
        const val TRAFFIC_TYPE = "traffic_type"

        /**
         * 取消理由
         */
        const val REASON = "reason"

        /**
         * 订单ID
         */
        const val ORDER_ID = "order_id"

        /**
         * 头像KEY
         */
        const val AVATAR_KEY = "avatar_key"

        /**
         * ID
         */
        const val ID = "id"
    }

    /**
     * 错误码
     */
    object ErrorCode {

        /**
         * 系统繁忙
         */
        const val SYSTEM_BUSY = 6000

        /**
         * 未授权
         */
        const val UNAUTHORIZED = 401

        /**
         * 未授权重新登录
         */
        const val UNAUTHORIZED_RELOGIN = 402

        /**
         * 解析异常
         */
        const val PARSING_EXCEPTION = 6001

        /**
         * SSL异常
         */
        const val SSL_EXCEPTION = 6002

        /**
         * 连接超时
         */
        const val CONNECTION_TIMEOUT = 6003

        /**
         * 无网络
         */
        const val NO_NETWORK = 6004

        /**
         * 请求上传失败
         */
        const val UPLOAD_FAILED = 6006

        /**
         * 未知异常
         */
        const val UNKNOWN_EXCEPTION = 6005

        /**
         * 网关超时
         */
        const val GATEWAY_TIMEOUT = 504
    }
}
