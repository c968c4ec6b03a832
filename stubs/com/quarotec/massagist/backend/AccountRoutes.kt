/*
 * Account endpoints of the backend stand-in (see BackendServer.kt): SMS codes, register, login, token refresh,
 * and the articles and platform phone that the login screens read.
 */
package com.quarotec.massagist.backend

private val PHONE = Regex("1\\d{10}")

fun accountRoutes(routes: MutableMap<String, (Call) -> Any>, state: BackendState) {
    routes["api/massage/get-verify-code"] = { call ->
        val phone = call.require("phone", "请输入手机号")
        if (!PHONE.matches(phone)) throw Refusal(400, "手机号格式不正确")
        checkCaptcha(call)
        state.sendSmsCode(phone)
        emptyMap<String, Any>()
    }
    routes["api/massage/get-phone-code"] = { call ->
        val account = call.account
        checkCaptcha(call)
        state.sendSmsCode(account.phone)
        emptyMap<String, Any>()
    }
    routes["api/massage/do-register"] = { call ->
        val phone = call.require("phone", "请输入手机号")
        if (!PHONE.matches(phone)) throw Refusal(400, "手机号格式不正确")
        val code = call.require("verify_code", "请输入验证码")
        if (phone in state.accounts) throw Refusal(400, "该手机号已注册，请直接登录")
        state.consumeSmsCode(phone, code)
        val password = state.randomText(8)
        val session = state.openSession(state.addAccount(phone, password))
        mapOf(
            "accountInfo" to mapOf(
                "accountNo" to phone,
                "accountPwd" to password,
                "token" to session.token,
                "refresh_token" to session.refreshToken
            )
        )
    }
    routes["api/massage/do-login"] = { call ->
        val phone = call.require("phone", "请输入手机号")
        val account = state.accounts[phone]
        when (call["login_type"]) {
            "1" -> {
                val password = call.require("pass_word", "请输入密码")
                if (account == null || !state.passwordMatches(account, password)) throw Refusal(400, "账号或密码错误")
            }
            "2" -> {
                val code = call.require("verify_code", "请输入验证码")
                if (account == null) throw Refusal(400, "该手机号未注册")
                state.consumeSmsCode(phone, code)
            }
            else -> throw Refusal(400, "登录方式错误")
        }
        val session = state.openSession(account!!)
        mapOf("token" to session.token, "refresh_token" to session.refreshToken)
    }
    routes["api/massage/refresh-token"] = { call ->
        val session = state.refresh(call["refresh_token"])
        mapOf("token" to session.token, "refresh_token" to session.refreshToken)
    }
    routes["api/massage-index/article-info"] = { call ->
        val article = state.seed.articles[call["article_code"]] ?: throw Refusal(404, "文章不存在")
        mapOf("articleInfo" to article)
    }
    routes["api/massage-index/contact-platform"] = { _ ->
        mapOf("contactPhone" to state.seed.platformPhone)
    }
}

/**
 * The hosted captcha's plain stand-in: a ticket and randstr from the captcha page pass.
 */
private fun checkCaptcha(call: Call) {
    call.require("ticket", "请先完成安全验证")
    call.require("randstr", "请先完成安全验证")
}
