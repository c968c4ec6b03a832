/*
 * State of the backend stand-in (see BackendServer.kt): accounts with hashed passwords, sessions (token pairs that
 * expire), SMS codes and the seed data that the server starts from.
 */
package com.quarotec.massagist.backend

import com.google.gson.Gson
import java.io.File
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * The seed data file's content. Records are kept as JSON-like maps whose keys are the field names the app reads.
 */
class Seed(
    val platformPhone: String = "",
    val articles: Map<String, Article> = emptyMap(),
    /** The profile that a newly registered account starts with. */
    val newAccountProfile: Map<String, Any?> = emptyMap(),
    val accounts: List<SeedAccount> = emptyList(),
    /** Lists of records by name (merchants, cities, orders, …), each area reading its own. */
    val records: Map<String, List<Map<String, Any?>>> = emptyMap()
)

class Article(val id: String = "", val post_title: String = "", val post_content: String = "")

class SeedAccount(val phone: String = "", val password: String = "", val profile: Map<String, Any?> = emptyMap())

/**
 * An account: its phone, hashed password and the massagist's profile (fields as the app names them).
 */
class Account(val phone: String, var salt: String, var passwordHash: String) {
    val profile = mutableMapOf<String, Any?>()

    operator fun get(key: String): String = profile[key]?.toString().orEmpty()

    operator fun set(key: String, value: Any?) {
        profile[key] = value
    }
}

class Session(val phone: String, val token: String, val refreshToken: String, val expiresAt: Long, val refreshExpiresAt: Long)

private class SmsCode(val code: String, val expiresAt: Long)

class BackendState(seedFile: File, val clock: () -> Long) {
    val seed: Seed = Gson().fromJson(seedFile.readText(), Seed::class.java)
    val accounts = mutableMapOf<String, Account>()
    private val sessions = mutableMapOf<String, Session>()
    private val refreshSessions = mutableMapOf<String, Session>()
    private val smsCodes = mutableMapOf<String, SmsCode>()
    private val random = SecureRandom()

    /**
     * The SMS gateway's outbox: (phone, code) in the order they would have been texted.
     */
    val smsOutbox = mutableListOf<Pair<String, String>>()

    var tokenTtl = 2 * 60 * 60 * 1000L
    var refreshTtl = 30 * 24 * 60 * 60 * 1000L
    var smsTtl = 5 * 60 * 1000L

    /**
     * The seed's records, copied so that the server can change them.
     */
    val records: Map<String, MutableList<MutableMap<String, Any?>>> =
        seed.records.mapValues { (_, list) -> list.map { it.toMutableMap() }.toMutableList() }

    /**
     * Files kept by the upload host's stand-in (and the seed's images), by key.
     */
    val files = mutableMapOf<String, ByteArray>()

    init {
        seed.accounts.forEach { addAccount(it.phone, it.password, it.profile) }
        File(seedFile.parentFile, "files").listFiles()?.forEach { files[it.name] = it.readBytes() }
    }

    fun addAccount(phone: String, password: String, profile: Map<String, Any?> = seed.newAccountProfile): Account {
        val salt = randomText(16)
        return Account(phone, salt, hash(password, salt)).also {
            it.profile += profile
            it["phone"] = phone
            accounts[phone] = it
        }
    }

    /**
     * The records of one kind, e.g. records("merchants").
     */
    fun records(name: String): MutableList<MutableMap<String, Any?>> = records[name] ?: mutableListOf()

    fun passwordMatches(account: Account, password: String) = hash(password, account.salt) == account.passwordHash

    fun setPassword(account: Account, password: String) {
        account.salt = randomText(16)
        account.passwordHash = hash(password, account.salt)
    }

    /**
     * A new token pair for the account.
     */
    fun openSession(account: Account): Session {
        val now = clock()
        return Session(account.phone, randomText(32), randomText(32), now + tokenTtl, now + refreshTtl).also {
            sessions[it.token] = it
            refreshSessions[it.refreshToken] = it
        }
    }

    /**
     * An unknown token is refused with code 401 (the app logs out); an expired one gets HTTP 401 (the app refreshes).
     */
    fun accountForToken(token: String): Account {
        val session = sessions[token] ?: throw Refusal(401, "登录已失效，请重新登录")
        if (clock() >= session.expiresAt) throw HttpStatus(401)
        return accounts[session.phone] ?: throw Refusal(401, "账号不存在")
    }

    /**
     * Trades a valid refresh token for a new pair, retiring the old one; anything else gets HTTP 402.
     */
    fun refresh(refreshToken: String): Session {
        val old = refreshSessions[refreshToken] ?: throw HttpStatus(402)
        if (clock() >= old.refreshExpiresAt) throw HttpStatus(402)
        endSession(old)
        return openSession(accounts[old.phone] ?: throw HttpStatus(402))
    }

    fun endSessions(phone: String) = sessions.values.filter { it.phone == phone }.forEach { endSession(it) }

    private fun endSession(session: Session) {
        sessions.remove(session.token)
        refreshSessions.remove(session.refreshToken)
    }

    /**
     * Issues a 6-digit code for the phone; the SMS gateway's stand-in logs it instead of texting it.
     */
    fun sendSmsCode(phone: String) {
        val code = (random.nextInt(900000) + 100000).toString()
        smsCodes[phone] = SmsCode(code, clock() + smsTtl)
        smsOutbox += phone to code
        println("[sms] to $phone: 验证码 $code")
    }

    /**
     * Checks the code sent to the phone and uses it up.
     */
    fun consumeSmsCode(phone: String, code: String) {
        val sent = smsCodes[phone]
        if (sent == null || sent.code != code) throw Refusal(400, "验证码错误")
        smsCodes.remove(phone)
        if (clock() >= sent.expiresAt) throw Refusal(400, "验证码已过期，请重新获取")
    }

    fun randomText(length: Int): String {
        val alphabet = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return (1..length).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
    }

    private fun hash(password: String, salt: String): String {
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(), 10000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return Base64.getEncoder().encodeToString(key)
    }
}
