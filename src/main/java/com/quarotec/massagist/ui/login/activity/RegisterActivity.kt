/*
 * Registration screen: the user enters a phone number, opens CaptchaActivity for a result, and
 * then enters the code they receive. Only RESULT_OK starts a 60-second countdown on the get-code
 * label. The protocol check box flips `selected`. The register button hands off to the presenter,
 * which reads phone, verificationCode and protocolSelectStatus back through RegisterView. The
 * timer exists only between initData and onDestroy, so every use of it goes through a null check.
 */
package com.quarotec.massagist.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityRegisterBinding
import com.quarotec.massagist.extension.colorResToColorId
import com.quarotec.massagist.extension.getTextString
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.ui.login.presenter.RegisterPresenter
import com.quarotec.massagist.ui.login.view.RegisterView
import com.quarotec.massagist.ui.webview.WebViewActivity
import com.quarotec.massagist.utils.KeyboardUtil
import com.gyf.immersionbar.ImmersionBar

/**
 * @description 注册页
 */

class RegisterActivity :
    BaseMvpActivity<RegisterPresenter, ActivityRegisterBinding>(), RegisterView {

    /**
     * The launcher is a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; calling it later from a click handler would throw.
     */
    private val captchaActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

        // A cancelled or failed captcha leaves the label unchanged and clickable, so the user can
        // simply tap it again.
        if (Activity.RESULT_OK == it.resultCode) {
            showToast(R.string.verification_code_succeed)
            // 启动倒计时
            timeCount?.start()
        }

    }

    /**
     * Created in initData and cleared in onDestroy; a result arriving outside that window reaches
     * a null timer and nothing starts.
     */
    private var timeCount: TimeCount? = null

    /**
     * Whether the protocol box is ticked; the presenter reads it through protocolSelectStatus.
     */
    private var selected: Boolean = false

    override fun getViewBinding(): ActivityRegisterBinding =
        ActivityRegisterBinding.inflate(layoutInflater)

    override fun getPresenter(): RegisterPresenter = RegisterPresenter().apply {
        setView(this@RegisterActivity)
    }

    /**
     * The protocol string must contain both bracketed titles. Otherwise indexOf gives -1 and
     * setSpan is handed a negative start. Each title is 6 characters, so a title found at index 10
     * gets a span covering 10 until 16.
     */
    override fun initView(savedInstanceState: Bundle?) {

        // 获取String.xml`登录协议文本
        val loginTipsText = stringResToString(R.string.login_protocol_tips)

        // `《服务协议》`文本显示开始位置
        val userProtocolTextStart = loginTipsText.indexOf("《服务协议》")

        // `《服务协议》`文本显示结束位置
        val userProtocolTextEnd = loginTipsText.indexOf("《服务协议》") + "《服务协议》".length

        // `《隐私政策》`文本显示开始位置
        val privacyPolicyTextStart = loginTipsText.indexOf("《隐私政策》")

        // `《隐私政策》`文本显示结束位置
        val privacyPolicyTextEnd = loginTipsText.indexOf("《隐私政策》") + "《隐私政策》".length

        // 设置文本可点击
        binding.tvLoginTips.movementMethod = LinkMovementMethod.getInstance()

        // The LinkMovementMethod set just above is what routes taps to these ClickableSpans;
        // without it the spans would draw but never fire.
        binding.tvLoginTips.text = SpannableStringBuilder(loginTipsText).apply {

            // 给`《服务协议》`文本设置点击事件
            setSpan(
                ServiceProtocolClickableSpan(),
                userProtocolTextStart,
                userProtocolTextEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 给`《隐私政策》`文本设置点击事件
            setSpan(
                PrivacyPolicyClickableSpan(),
                privacyPolicyTextStart,
                privacyPolicyTextEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }

    }

    override fun initData() {
        // 60,000 ms in total with a tick every 1,000 ms, so the label counts down in whole
        // seconds.
        timeCount = TimeCount(60 * 1000L, 1000L)
    }

    override fun initStatusBarSetting() {
        super.initStatusBarSetting()
        // isHideTitleBar returns true, so the layout's own title container is passed to
        // ImmersionBar to be placed below the status bar.
        ImmersionBar.with(this, false).apply {
            titleBar(binding.clTitleView)
            init()
        }
    }

    override fun addListener() {

        super.addListener()

        // 设置控件监听
        setOnClickListener(
            binding.ivBack,
            binding.tvGetVerificationCode,
            binding.ivSelect,
            binding.btnRegister,
            listener = this
        )

    }

    /**
     * A null or unlisted id matches no branch and does nothing. The register branch leaves all
     * validation to the presenter.
     */
    override fun onViewClick(viewId: Int?) {

        when (viewId) {

            // 返回
            R.id.iv_back -> back()

            // 获取验证码
            R.id.tv_get_verification_code -> {

                val phone = this.phone

                // The blank check comes first, so an empty field shows phone_tips rather than the
                // length message.
                if (phone.isBlank()) {
                    showToast(R.string.phone_tips)
                    return
                }

                // Only the length is checked, not whether the characters are digits: a
                // 10-character entry shows phone_right_tips, while any 11 characters pass.
                if (phone.length != 11) {
                    showToast(R.string.phone_right_tips)
                    return
                }

                KeyboardUtil.closeKeyBoard(this)
                // The phone number travels inside a nested "bundle_data" Bundle under "phone"; the
                // receiving screen must read those same keys.
                captchaActivityForResult.launch(
                    Intent(
                        this,
                        CaptchaActivity::class.java
                    ).apply {
                        putExtra("bundle_data", Bundle().apply {
                            putString("phone", phone)
                        })
                    }
                )

            }

            // 选择框
            R.id.iv_select -> {
                // The image is swapped on every tap so the drawable always matches the flag the
                // presenter reads.
                selected = !selected
                binding.ivSelect.setImageResource(
                    if (selected) R.drawable.ic_circle_select_selected else R.drawable.ic_circle_select_normal
                )
            }

            // 注册
            R.id.btn_register -> activityPresenter.register()

        }

    }

    /**
     * Read fresh from the EditText on every access, so the presenter always sees the current
     * input.
     */
    override val phone: String get() = binding.etPhone.getTextString()

    override val verificationCode: String get() = binding.etVerificationCode.getTextString()

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick from writing to views after the activity is gone, and clearing
        // the field turns later timer calls into no-ops.
        timeCount?.cancel()
        timeCount = null
    }

    override fun isHideTitleBar(): Boolean = true

    override fun setTitle(): Int = R.string.empty_string

    /**
     * Live value of the check box; it starts false, so the box is unticked until the user taps it.
     */
    override val protocolSelectStatus: Boolean get() = selected

    /**
     * An inner class so that the tick callbacks can reach binding and the activity's resources.
     */
    private inner class TimeCount(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {//参数依次为总时长,和计时的时间间隔

        /**
         * Integer division floors the remaining time: 59,400 ms shows 59 followed by
         * second_regain. The label stays unclickable so no second captcha can start mid-countdown.
         */
        override fun onTick(millisUntilFinished: Long) {///计时过程显示
            binding.tvGetVerificationCode.isClickable = false
            binding.tvGetVerificationCode.text = "${
                millisUntilFinished.div(1000)
            }${getString(R.string.second_regain)}"
            binding.tvGetVerificationCode.setTextColor(colorResToColorId(R.color.green_800BACA8))
        }

        /**
         * Undoes every change onTick made, restoring clickability, the regain text and the
         * full-strength colour.
         */
        override fun onFinish() {//计时完毕时触发

            binding.tvGetVerificationCode.isClickable = true
            binding.tvGetVerificationCode.setText(R.string.click_regain)
            binding.tvGetVerificationCode.setTextColor(colorResToColorId(R.color.green_0BACA8))

        }

    }

    /**
     * 服务协议文本点击事件
     */
    private inner class ServiceProtocolClickableSpan : ClickableSpan() {

        /**
         * Opens WebViewActivity with a display title and an article_code key inside "bundle_data";
         * the keyboard is closed first so the page is not covered.
         */
        override fun onClick(view: View) {

            KeyboardUtil.closeKeyBoard(this@RegisterActivity)
            startActivity(
                Intent(
                    this@RegisterActivity,
                    WebViewActivity::class.java
                ).apply {
                    putExtra("bundle_data",
                        Bundle().apply {
                            putString("title", stringResToString(R.string.user_protocol))
                            putString("article_code", "ADW_Massagist_User_Protocol")
                        })
                }
            )

        }

        /**
         * The default ClickableSpan look is kept except for the link colour and the underline,
         * which is removed.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = colorResToColorId(R.color.blue_2A82CF)
            ds.isUnderlineText = false
        }

    }

    /**
     * 隐私政策文本点击事件
     */
    private inner class PrivacyPolicyClickableSpan : ClickableSpan() {

        /**
         * Same flow as the service span, differing only in the title and article code sent.
         */
        override fun onClick(view: View) {

            KeyboardUtil.closeKeyBoard(this@RegisterActivity)
            startActivity(
                Intent(
                    this@RegisterActivity,
                    WebViewActivity::class.java
                ).apply {
                    putExtra("bundle_data",
                        Bundle().apply {
                            putString("title", stringResToString(R.string.privacy_policy))
                            putString("article_code", "ADW_Massagist_Privacy_Policy")
                        })
                }
            )

        }

        /**
         * Styled the same as the service span so both links look alike.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = colorResToColorId(R.color.blue_2A82CF)
            ds.isUnderlineText = false
        }
    }

}
