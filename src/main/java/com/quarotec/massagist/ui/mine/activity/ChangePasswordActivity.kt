/*
 * Screen for changing the password: the user enters the new password twice, passes a captcha
 * screen to request a verification code, then submits through the presenter, which can read the
 * entered values back through the ChangePasswordView getters. A successful captcha result starts a
 * sixty-second countdown that locks the get-code text until it finishes. The countdown is created
 * in initData and cancelled in onDestroy.
 */
package com.quarotec.massagist.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.result.contract.ActivityResultContracts
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityChangePasswordBinding
import com.quarotec.massagist.extension.colorResToColorId
import com.quarotec.massagist.extension.getTextString
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.ui.login.activity.CaptchaActivity
import com.quarotec.massagist.ui.mine.presenter.ChangePasswordPresenter
import com.quarotec.massagist.ui.mine.view.ChangePasswordView
import com.quarotec.massagist.utils.KeyboardUtil

class ChangePasswordActivity : BaseMvpActivity<ChangePasswordPresenter, ActivityChangePasswordBinding>(),
    ChangePasswordView {

    /**
     * Registered as a property initializer so it is in place before the activity starts, which the
     * Activity Result API requires; only RESULT_OK starts the countdown.
     */
    private val captchaActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                showToast(R.string.verification_code_succeed)
                timeCount?.start()
            }
        }

    private var timeCount: TimeCount? = null

    override fun getViewBinding(): ActivityChangePasswordBinding = ActivityChangePasswordBinding.inflate(layoutInflater)

    override fun getPresenter(): ChangePasswordPresenter = ChangePasswordPresenter().apply { setView(this@ChangePasswordActivity) }

    override fun initView(savedInstanceState: Bundle?) {}

    override fun addListener() {
        super.addListener()
        setOnClickListener(arrayOf(binding.tvGetVerificationCode, binding.btnSubmit), this)
    }

    override fun onViewClick(viewId: Int?) {
        when (viewId) {
            // Both passwords are checked before a code can be requested, and the first failing
            // check shows its toast and stops. Lengths 6 through 15 pass, so a 5-character or
            // 16-character password is rejected.
            R.id.tv_get_verification_code -> {
                val password = getNewPassword()
                val confirmPassword = getConfirmPassword()
                if (password.isBlank()) {
                    showToast(R.string.new_password_tips)
                } else if (password.length < 6 || password.length > 15) {
                    showToast(R.string.password_length_tips)
                } else if (confirmPassword.isBlank()) {
                    showToast(R.string.confirm_password_tips)
                } else if (password != confirmPassword) {
                    showToast(R.string.entered_passwords_differ)
                } else {
                    val intent = Intent(this, CaptchaActivity::class.java)
                    KeyboardUtil.closeKeyBoard(this)
                    captchaActivityForResult.launch(intent)
                }
            }
            R.id.btn_submit -> {
                // Submits without repeating the checks made before the code request.
                activityPresenter.changePassword()
            }
        }
    }

    override fun initData() {
        timeCount = TimeCount(60 * 1000, 1000)
    }

    override fun setTitle(): Int = R.string.change_password

    override fun getNewPassword(): String = getTextString(binding.etNewPassword)

    override fun getConfirmPassword(): String = getTextString(binding.etConfirmPassword)

    override fun getVerificationCode(): String = getTextString(binding.etVerificationCode)

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvGetVerificationCode.run {
                // Clicks are blocked while counting, so a new code cannot be requested before the
                // minute ends.
                isClickable = false
                // Integer division drops the remainder: 42500 ms left shows 42 followed by the
                // suffix string.
                text = "${millisUntilFinished / 1000}${getString(R.string.second_regain)}"
                setTextColor(colorResToColorId(R.color.green_800BACA8))
            }
        }

        // Restores the clickable state and the normal colour once the minute is over.
        override fun onFinish() {
            binding.tvGetVerificationCode.run {
                isClickable = true
                text = getString(R.string.click_regain)
                setTextColor(colorResToColorId(R.color.green_0BACA8))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from touching the view binding after the activity is destroyed.
        timeCount?.cancel()
        timeCount = null
    }

}
