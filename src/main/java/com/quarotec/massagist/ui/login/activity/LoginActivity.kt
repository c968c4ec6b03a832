/*
 * Runs the login screen: two custom tabs switch between password entry and verification-code
 * entry. The chosen mode, the field text and the consent toggle are exposed as LoginView
 * properties that the presenter can read. Getting a code first checks the phone number and then
 * opens CaptchaActivity; only an OK result starts the 60-second resend countdown. An OK result
 * from RegisterActivity switches to the password tab and fills in the returned account and
 * password. The consent text carries two clickable spans that open agreement pages, and back
 * presses go through a timestamp observer that exits on a quick second press.
 */
package com.quarotec.massagist.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import com.quarotec.massagist.R
import com.quarotec.massagist.app.ActivityManager
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityLoginBinding
import com.quarotec.massagist.databinding.TablayoutTextBinding
import com.quarotec.massagist.extension.*
import com.quarotec.massagist.ui.login.presenter.LoginPresenter
import com.quarotec.massagist.ui.login.view.LoginView
import com.quarotec.massagist.ui.webview.WebViewActivity
import com.quarotec.massagist.utils.KeyboardUtil
import com.google.android.material.tabs.TabLayout
import kotlin.properties.Delegates

class LoginActivity : BaseMvpActivity<LoginPresenter, ActivityLoginBinding>(), LoginView, TabLayout.OnTabSelectedListener {

    private var selected = false
    /**
     * Created in initData and cancelled and cleared in onDestroy; the null-safe calls on it mean a
     * late captcha result does nothing once it is cleared.
     */
    private var timeCount: TimeCount? = null

    /**
     * 登录方式：1=密码登录，2=验证码登录
     */
    override var loginType = "1"
        private set

    /**
     * The countdown starts only when the captcha screen returns RESULT_OK, so a cancelled captcha
     * leaves the get-code button clickable.
     */
    private val captchaActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            showToast(R.string.verification_code_succeed)
            timeCount?.start()
        }
    }

    private val registerActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Missing extras become empty strings, so the fields are overwritten with blank
                // text rather than keeping old input.
                val account = result.data?.getStringExtra("account") ?: ""
                val password = result.data?.getStringExtra("password") ?: ""
                // Selecting the password tab makes sure the password fields, which receive the
                // returned values, are the visible ones.
                binding.tabLayout.getTabAt(0)?.select()
                binding.etPhone.setText(account)
                binding.etPassword.setText(password)
            }
        }

    override fun setTitle() = R.string.empty_string

    override fun isHideTitleBar() = true

    override fun getPresenter(): LoginPresenter {
        // Each call builds a new presenter and attaches this activity to it as its view.
        return LoginPresenter().also { it.setView(this) }
    }

    override fun getViewBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        val content = R.string.login_protocol_tips.stringResToString()
        // Span bounds come from the first occurrence of each bracketed title, and both titles must
        // appear in the string, since indexOf returns -1 for a missing one.
        val serviceProtocolStart = content.indexOf("《服务协议》")
        val serviceProtocolEnd = content.indexOf("《服务协议》") + "《服务协议》".length
        val privacyPolicyStart = content.indexOf("《隐私政策》")
        val privacyPolicyEnd = content.indexOf("《隐私政策》") + "《隐私政策》".length
        // LinkMovementMethod is what lets taps reach the ClickableSpan objects; without it the
        // spans would only change how the text is drawn.
        binding.tvLoginTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLoginTips.text = SpannableStringBuilder(content).also {
            it.setSpan(ServiceProtocolClickableSpan(), serviceProtocolStart, serviceProtocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(PrivacyPolicyClickableSpan(), privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun initData() {
        // A total of 60000 ms with a 1000 ms interval gives about one tick per second for one
        // minute.
        timeCount = TimeCount(60000, 1000)
        binding.tabLayout.also {
            // The first tab is styled as selected (black, bold) because TabLayout selects the
            // first tab added, and the second starts gray and normal. Returning true from each
            // long-click listener consumes long presses on the tabs.
            it.newTab().let { tab ->
                tab.view.setOnLongClickListener { true }
                tab.setCustomView(TablayoutTextBinding.inflate(LayoutInflater.from(it.context)).also { itemBinding ->
                    itemBinding.text.setTextColor(R.color.black_333333.colorResToColorId())
                    itemBinding.text.text = R.string.password_login.stringResToString()
                    itemBinding.text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    itemBinding.text.textSize = R.dimen.sp_17.spToTextSize()
                }.root)
                it.addTab(tab)
            }
            it.newTab().let { tab ->
                tab.view.setOnLongClickListener { true }
                tab.setCustomView(TablayoutTextBinding.inflate(LayoutInflater.from(it.context)).also { itemBinding ->
                    itemBinding.text.setTextColor(R.color.gray.colorResToColorId())
                    itemBinding.text.text = R.string.verification_code_login.stringResToString()
                    itemBinding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    itemBinding.text.textSize = R.dimen.sp_17.spToTextSize()
                }.root)
                it.addTab(tab)
            }
        }
        activityPresenter.getOfficialPhoneNumber()
    }

    override fun addListener() {
        super.addListener()
        // All five views go through onViewClick, which switches on the view id.
        setOnClickListener(
            arrayOf(
                binding.tvGetVerificationCode,
                binding.ivSelect,
                binding.btnLogin,
                binding.tvContactCustomerService,
                binding.tvRegisterAccount
            ), this
        )
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onViewClick(viewId: Int?) {
        when (viewId) {
            R.id.tv_get_verification_code -> {
                phone.also {
                    when {
                        // The blank check runs before the length check, so an empty field shows
                        // phone_tips and not the length message. Only the length is tested, so any
                        // 11-character text passes.
                        it.isBlank() -> showToast(R.string.phone_tips)
                        it.length != 11 -> showToast(R.string.phone_right_tips)
                        else -> {
                            val bundle = Bundle()
                            bundle.putString("phone", it)
                            val intent = Intent(this, CaptchaActivity::class.java)
                            intent.putExtra("bundle_data", bundle)
                            // The keyboard is closed before another activity is launched, as it
                            // also is for registration and the agreement pages.
                            KeyboardUtil.closeKeyBoard(this)
                            captchaActivityForResult.launch(intent)
                        }
                    }
                }
            }
            R.id.iv_select -> {
                // The toggle is the only source of the protocol consent state read by
                // protocolSelectStatus.
                selected = !selected
                binding.ivSelect.setImageResource(if (selected) R.drawable.ic_circle_select_selected else R.drawable.ic_circle_select_normal)
            }
            // Login and customer-service actions are passed to the presenter, which can read the
            // current input through the LoginView properties below.
            R.id.btn_login -> activityPresenter.login()
            R.id.tv_contact_customer_service -> activityPresenter.contactCustomerService()
            R.id.tv_register_account -> {
                val intent = Intent(this, RegisterActivity::class.java)
                KeyboardUtil.closeKeyBoard(this)
                registerActivityForResult.launch(intent)
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.also {
            it.setTextColor(R.color.black_333333.colorResToColorId())
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            when {
                // The tab is identified by comparing its label with the two string resources. The
                // labels set in initData must stay equal to these strings, or neither branch runs
                // and the visible group and loginType stay unchanged.
                it.text == R.string.password_login.stringResToString() -> {
                    binding.llPasswordView.visible()
                    binding.llCodeView.gone()
                    // loginType is read by the presenter as view.loginType: "1" is password
                    // login, "2" is verification code login.
                    loginType = "1"
                }
                it.text == R.string.verification_code_login.stringResToString() -> {
                    binding.llPasswordView.gone()
                    binding.llCodeView.visible()
                    loginType = "2"
                }
            }
        }

    }

    /**
     * Reverts the label to the gray, normal style of the unselected tab, in step with
     * onTabSelected.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.also {
            it.setTextColor(R.color.gray.colorResToColorId())
            it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * These getters read the widget text on every access instead of caching it.
     */
    override val phone: String get() = binding.etPhone.getTextString()

    override val password: String get() = binding.etPassword.getTextString()

    override val verificationCode: String get() = binding.etVerificationCode.getTextString()

    override val protocolSelectStatus: Boolean get() = selected

    // A second back press within two seconds closes the app
    private var exitTime: Long by Delegates.observable(0L) { _, oldValue, newValue ->
        if (newValue - oldValue > 2000) {
            showToast(R.string.exit_tips)
        } else {
            ActivityManager.removeTaskAll()
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here, so the default handling never closes the screen directly and only
        // the exitTime observer decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitTime = System.currentTimeMillis()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from touching the binding of a destroyed activity.
        timeCount?.cancel()
        timeCount = null
    }

    /**
     * Opens WebViewActivity with a title and an article code placed in a bundle under
     * "bundle_data". PrivacyPolicyClickableSpan does the same with its own two values.
     */
    private inner class ServiceProtocolClickableSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            val bundle = Bundle()
            bundle.putString("title", R.string.user_protocol.stringResToString())
            bundle.putString("article_code", "ADW_Massagist_User_Protocol")
            val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
            intent.putExtra("bundle_data", bundle)
            KeyboardUtil.closeKeyBoard(this@LoginActivity)
            startActivity(intent)
        }

        /**
         * Keeps the default link paint but colors it blue and removes the underline. The privacy
         * span draws the same way.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = R.color.blue_2A82CF.colorResToColorId()
            ds.isUnderlineText = false
        }

    }

    private inner class PrivacyPolicyClickableSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            val bundle = Bundle()
            bundle.putString("title", R.string.privacy_policy.stringResToString())
            bundle.putString("article_code", "ADW_Massagist_Privacy_Policy")
            val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
            intent.putExtra("bundle_data", bundle)
            KeyboardUtil.closeKeyBoard(this@LoginActivity)
            startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = R.color.blue_2A82CF.colorResToColorId()
            ds.isUnderlineText = false
        }

    }

    /**
     * Drives the get-code label. While counting, the view is not clickable and shows whole seconds
     * left: for example, 42300 ms left gives "42" followed by the second_regain text. onFinish
     * makes it clickable again and sets the click_regain label.
     */
    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            binding.tvGetVerificationCode.isClickable = false
            binding.tvGetVerificationCode.text = "${millisUntilFinished / 1000}${getString(R.string.second_regain)}"
            binding.tvGetVerificationCode.setTextColor(R.color.green_800BACA8.colorResToColorId())
        }

        override fun onFinish() {
            binding.tvGetVerificationCode.isClickable = true
            binding.tvGetVerificationCode.setText(R.string.click_regain)
            binding.tvGetVerificationCode.setTextColor(R.color.green_0BACA8.colorResToColorId())
        }

    }

}
