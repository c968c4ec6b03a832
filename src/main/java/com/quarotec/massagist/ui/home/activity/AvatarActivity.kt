/*
 * Shows a massagist's avatar and comparison photo, lets them replace both, and shows grids of
 * example photos that pass and fail. initData fills the two example adapters with fixed drawables
 * and asks the presenter for the avatar data. The presenter replies through the AvatarView
 * overrides, and those replies set canEdit. canEdit gates the avatar and compare-photo taps, each
 * of which first asks for storage or camera permission. A picked, cropped image is shown at once,
 * the failure views are hidden, and the image goes to the presenter for upload.
 */
package com.quarotec.massagist.ui.home.activity

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityAvatarBinding
import com.quarotec.massagist.enevt.RefreshHomeMessageEvent
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.loadImage
import com.quarotec.massagist.extension.loadImagePath
import com.quarotec.massagist.extension.sendMessageEvent
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.ui.home.adapter.AvatarDemonstrationAdapter
import com.quarotec.massagist.ui.home.bean.AvatarDemonstrationItemBean
import com.quarotec.massagist.ui.home.presenter.AvatarPresenter
import com.quarotec.massagist.ui.home.view.AvatarView
import com.quarotec.massagist.utils.PermissionsUtil
import com.quarotec.massagist.utils.RequestPermissionUtil
import com.quarotec.massagist.utils.mediafileselector.MediaFileSelectorUtil
import com.quarotec.massagist.widget.MultipleStatusLayout
import com.quarotec.massagist.widget.decoration.NormalGridDecoration

/**
 *    desc   : 按摩师头像 页面
 */
class AvatarActivity : BaseMvpActivity<AvatarPresenter, ActivityAvatarBinding>(), AvatarView {

  /**
   * Starts false, so avatar and compare-photo taps do nothing until the presenter calls
   * setEditStatus(true).
   */
  private var canEdit = false // 是否可以编辑
  private val correctDemonstrationAdapter by lazy { AvatarDemonstrationAdapter() }
  private val subparDemonstrationAdapter by lazy { AvatarDemonstrationAdapter() }
  /**
   * Set once in initData from the launch bundle and read only in back.
   */
  private var refreshHomeData = false

  override fun getViewBinding(): ActivityAvatarBinding =
    ActivityAvatarBinding.inflate(layoutInflater)

  override fun setTitle(): Int {
    return R.string.massagist_avatar
  }

  override fun getPresenter(): AvatarPresenter {
    // The presenter gets this activity as its view, so its results come back through the
    // AvatarView overrides below.
    return AvatarPresenter().apply {
      setView(this@AvatarActivity)
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    binding.rvCorrectDemonstration.apply {
      // Four columns: the two good examples fill half a row and the four bad examples fill exactly
      // one row.
      layoutManager = GridLayoutManager(context, 4)
      addItemDecoration(NormalGridDecoration(R.dimen.dp_4, R.color.transparent))
      adapter = correctDemonstrationAdapter
    }

    binding.rvSubparDemonstration.apply {
      layoutManager = GridLayoutManager(context, 4)
      addItemDecoration(NormalGridDecoration(R.dimen.dp_4, R.color.transparent))
      adapter = subparDemonstrationAdapter
    }
  }

  override fun initData() {
    // True only when "bundle_data" exists and its "start_source" is "register_auth". A missing
    // bundle yields null, which compares false.
    refreshHomeData =
      intent.getBundleExtra("bundle_data")?.getString("start_source", "") == "register_auth"

    correctDemonstrationAdapter.submitList(
      mutableListOf(
        AvatarDemonstrationItemBean(R.drawable.ic_avatar_good_image_1),
        AvatarDemonstrationItemBean(R.drawable.ic_avatar_good_image_2),
      )
    )
    subparDemonstrationAdapter.submitList(
      mutableListOf(
        AvatarDemonstrationItemBean(
          R.drawable.ic_avatar_bad_image_1,
          R.drawable.ic_avatar_bad,
          "歪头吊带"
        ),
        AvatarDemonstrationItemBean(
          R.drawable.ic_avatar_bad_image_2,
          R.drawable.ic_avatar_bad,
          "背景杂乱"
        ),
        AvatarDemonstrationItemBean(
          R.drawable.ic_avatar_bad_image_3,
          R.drawable.ic_avatar_bad,
          "只显示头部"
        ),
        AvatarDemonstrationItemBean(
          R.drawable.ic_avatar_bad_image_4,
          R.drawable.ic_avatar_bad,
          "突出胸部"
        ),
      )
    )
    // Runs after both example lists are submitted, so the examples show whatever the load returns.
    activityPresenter.getAvatarData()
  }

  override fun addListener() {
    super.addListener()

    // Retry repeats the same load that initData starts.
    binding.multipleStatusLayout.setOnRetryClickListener {
      activityPresenter.getAvatarData()
    }

    setOnClickListener(
      binding.rivMassagistAvatar,
      binding.tvUploadAvatar,
      binding.rivComparePhoto,
      binding.tvUpdateComparePhoto,
      listener = this
    )
  }

  override fun onViewClick(viewId: Int?) {
    when (viewId) {
      R.id.riv_massagist_avatar,
      R.id.tv_upload_avatar -> {
        // With canEdit false the tap is dropped silently; the auditing view that
        // setEditStatus(false) shows is the only cue.
        if (canEdit)
          RequestPermissionUtil.requestStoragePermission(
            this,
            "avatar",
            startSettingStoragePermissionActivityForResult
          ) {
            selectImage()
          }
      }

      R.id.riv_compare_photo,
      R.id.tv_update_compare_photo -> {
        if (canEdit)
          RequestPermissionUtil.requestCameraPermission(
            context,
            this,
            null,
            "avatar_update_compare_photo",
            startSettingCameraPermissionActivityForResult
          ) {
            // Once camera permission is granted, the presenter fetches the face-auth data; this
            // activity does not open the camera itself.
            activityPresenter.getAvatarComparePhotoFacadeAuthData()
          }
      }
    }
  }

  override fun getMultipleStatusLayout(): MultipleStatusLayout {
    return binding.multipleStatusLayout
  }

  override fun setEditStatus(status: Boolean) {
    canEdit = status
    // 可编辑时按钮不透明，否则半透明并显示审核中view
    if (status) {
      binding.tvUploadAvatar.alpha = 1f
      binding.tvUpdateComparePhoto.alpha = 1f
      // 审核中view
      binding.clAuditingView.gone()
    } else {
      // Dims both buttons to 0.52 while editing is locked; setEditStatus(true) restores them to 1.
      binding.tvUploadAvatar.alpha = 0.52f
      binding.tvUpdateComparePhoto.alpha = 0.52f
      // 显示审核中view
      binding.clAuditingView.visible()
    }
  }

  override fun setRefuseReason(canEdit: Boolean, reason: CharSequence) {
    // The failure view needs both conditions. For example, canEdit true with the reason "  " still
    // hides it.
    if (canEdit && !reason.isBlank()) {
      binding.llAuditFailedView.visible()

      binding.tvRefuseReason.text = reason
      binding.tvAuditFailed.visible()
    } else {
      binding.llAuditFailedView.gone()

      binding.tvAuditFailed.gone()
    }
  }

  override fun setAvatar(url: String) {
    // A blank URL keeps the current image; only resetAvatar switches back to the placeholder.
    if (!url.isBlank())
      binding.rivMassagistAvatar.loadImage(url)
  }

  override fun setComparePhoto(url: String) {
    if (!url.isBlank())
      binding.rivComparePhoto.loadImage(url)
  }

  override fun setSimilarity(similarity: String) {
    // A blank or "0" value hides the block. Otherwise the value must be an integer string: "85"
    // shows the label followed by "85%" and sets the progress bar to 85.
    if (similarity.isBlank() || similarity == "0") {
      binding.clSimilarityView.gone()
    } else {
      binding.clSimilarityView.visible()
      binding.tvSimilarity.text = R.string.similarity_colon.stringResToString() + similarity + "%"
      binding.progressBar.progress = similarity.toInt()
    }
  }

  override fun resetAvatar() {
    binding.rivMassagistAvatar.setImageResource(R.drawable.ic_select_avatar)
  }

  // Register the startSettingPermissionActivityForResult request.
  private val startSettingStoragePermissionActivityForResult =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      // Runs when the user comes back from the settings screen, and continues to image selection
      // only if storage permission is now granted.
      if (PermissionsUtil.isHaveStoragePermission(context)) { // 是否有读取文件权限
        selectImage()
      }
    }
  private fun selectImage() {
    // The preview and the failure-view reset happen before the presenter's upload, so the new
    // avatar shows before the upload result arrives.
    MediaFileSelectorUtil.pictureSelectorShow(
      context,
      isCrop = true,
      resultPathListener = {
        binding.rivMassagistAvatar.loadImagePath(it)

        binding.llAuditFailedView.gone()

        binding.tvAuditFailed.gone()

        activityPresenter.uploadAvatar(it)
      })
  }

  // Register the startSettingPermissionActivityForResult request.
  private val startSettingCameraPermissionActivityForResult =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      // Same recovery path as the storage launcher, ending in the face-auth request when camera
      // permission is now present.
      if (PermissionsUtil.isHaveCameraPermission(context)) { // 是否有相机权限
        activityPresenter.getAvatarComparePhotoFacadeAuthData()
      }
    }

  override fun back() {
    // The event is sent before super.back, so the home screen is told to refresh when this screen
    // was opened from registration.
    if (refreshHomeData)
      sendMessageEvent(RefreshHomeMessageEvent())
    super.back()
  }

}
