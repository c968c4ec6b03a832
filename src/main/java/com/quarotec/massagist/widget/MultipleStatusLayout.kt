/*
 * A container that switches between its ordinary content children and one placeholder per status.
 * A placeholder comes from three sources in priority order: a layout named in XML attributes and
 * inflated once at init, a layoutId passed to a show method, or a built-in binding layout. Every
 * placeholder is tagged with its MultipleStatus and inserted at index 0. Showing a status makes
 * visible only the children carrying that tag, and showContentView hides all tagged children and
 * reveals the rest. The status field is shared with the whole-layout click handler, which runs the
 * retry callback only in the error and no-network states.
 */
package com.quarotec.massagist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.MultipleStatusCommonErrorBinding
import com.quarotec.massagist.databinding.MultipleStatusEmptyBinding
import com.quarotec.massagist.databinding.MultipleStatusLoadErrorBinding
import com.quarotec.massagist.databinding.MultipleStatusLoadingBinding
import com.quarotec.massagist.databinding.MultipleStatusLoadingListBinding
import com.quarotec.massagist.databinding.MultipleStatusNoDataBinding
import com.quarotec.massagist.databinding.MultipleStatusNoNetworkBinding

/**
 * 统一管理应用中各种状态页面
 */
class MultipleStatusLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

  /**
   * 默认加载数据中的类型
   */
  private var loadingType: Int = LoadingType.DEFAULT.ordinal

  /**
   * 默认布局参数
   */
  private val defaultLayoutParams = LayoutParams(
    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
  )

  /**
   * 用于创建View视图
   */
  private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

  /**
   * 当前显示的状态
   */
  private var status = MultipleStatus.CONTENT

  /**
   * 默认重试点击监听
   */
  private var retryClickListener: (() -> Unit)? = null

  /**
   * 各种状态View
   */
  private var loadingView: View? = null                // 数据加载中显示的视图
  private var loadErrorView: View? = null        // 数据加载失败显示的视图
  private var commonErrorView: View? = null    // 通用错误提示显示的视图
  private var noDataView: View? = null              // 没有数据显示的视图
  private var noNetworkView: View? = null           // 没有网络显示的视图

  /**
   * 视图状态切换
   */
  enum class MultipleStatus {
    CONTENT,        // 显示内容
    LOADING,        // 数据加载中
    LOAD_ERROR,     // 数据加载失败
    COMMON_ERROR,   // 通用错误
    NO_DATA,        // 没有数据
    NO_NETWORK,     // 没有网络
  }

  /**
   * 加载中视图类型
   */
  enum class LoadingType {
    DEFAULT,
    LIST
  }

  /**
   * The inflater delegate declared above is initialised on its first use inside this block.
   */
  init {
    // 读取相关属性
    context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusLayout).run {
      // The finally block recycles the TypedArray even if one of the inflations throws.
      try {
        // 资源文件转换成视图
        getResourceId(R.styleable.MultipleStatusLayout_msl_loading_view, -1).takeIf {
          // -1 is the fallback when the attribute is absent, so only declared layouts produce a
          // reusable view.
          it != -1
        }?.let {
          // This is inflated without a parent; its size comes later from defaultLayoutParams when
          // it is added.
          loadingView = inflater.inflate(it, null)
        }
        getResourceId(R.styleable.MultipleStatusLayout_msl_load_error_view, -1).takeIf {
          it != -1
        }?.let {
          loadErrorView = inflater.inflate(it, null)
        }
        getResourceId(R.styleable.MultipleStatusLayout_msl_common_error_view, -1).takeIf {
          it != -1
        }?.let {
          commonErrorView = inflater.inflate(it, null)
        }
        getResourceId(R.styleable.MultipleStatusLayout_msl_no_data_view, -1).takeIf {
          it != -1
        }?.let {
          noDataView = inflater.inflate(it, null)
        }
        getResourceId(R.styleable.MultipleStatusLayout_msl_no_network_view, -1).takeIf {
          it != -1
        }?.let {
          noNetworkView = inflater.inflate(it, null)
        }
        // 设置加载中视图类型
        loadingType = getInt(R.styleable.MultipleStatusLayout_msl_loading_type, LoadingType.DEFAULT.ordinal)
      }finally {
        // Without recycle() here the TypedArray would not be returned for reuse.
        recycle()
      }
    }

    // 设置重试点击监听
    setOnClickListener {
      // Reads the status left by the most recent show call. Clicks arrive only when they reach
      // this layout itself.
      when (status) {
        MultipleStatus.LOAD_ERROR, MultipleStatus.COMMON_ERROR, MultipleStatus.NO_NETWORK -> {
          retryClickListener?.invoke()
        }
        else -> {
          // 其他状态没有点击效果
        }
      }
    }
  }

  /**
   * 显示加载中视图
   */
  fun showLoadingView(layoutId: Int = -1) {
    // The default -1 means no layout override, which falls through to the XML view or the built-in
    // layout.
    addMultipleStatusView(loadingView, layoutId, MultipleStatus.LOADING)
  }

  /**
   * 显示数据加载失败视图
   */
  fun showLoadErrorView(layoutId: Int = -1) {
    addMultipleStatusView(loadErrorView, layoutId, MultipleStatus.LOAD_ERROR)
  }

  /**
   * 显示通用错误视图
   */
  fun showCommonErrorView(layoutId: Int = -1) {
    addMultipleStatusView(commonErrorView, layoutId, MultipleStatus.COMMON_ERROR)
  }

  /**
   * 显示没有数据视图
   */
  fun showNoDataView(layoutId: Int = -1) {
    addMultipleStatusView(noDataView, layoutId, MultipleStatus.NO_DATA)
  }

  /**
   * 显示没有网络视图
   */
  fun showNoNetworkView(layoutId: Int = -1) {
    addMultipleStatusView(noNetworkView, layoutId, MultipleStatus.NO_NETWORK)
  }

  /**
   * 显示内容视图
   */
  fun showContentView() {
    // The status is set before the loop, so the retry handler stops responding at once.
    status = MultipleStatus.CONTENT
    (0 until childCount).forEach {
      with(getChildAt(it)) {
        // Children must not carry a MultipleStatus tag other than CONTENT to be treated as
        // content. For example, an untagged list stays VISIBLE while a LOADING-tagged child
        // becomes GONE.
        visibility = when (tag) {
          MultipleStatus.LOADING, MultipleStatus.LOAD_ERROR, MultipleStatus.COMMON_ERROR,
          MultipleStatus.NO_DATA, MultipleStatus.NO_NETWORK -> GONE
          else -> VISIBLE
        }
      }
    }
  }

  /**
   * 添加视图
   * @param multipleView  在xml文件中已经实例化好的对象
   * @param layoutId      通过类文件传入的layoutId，进行视图实例化
   * @param status        显示当前状态
   */
  private fun addMultipleStatusView(multipleView: View?, layoutId: Int, status: MultipleStatus) {
    // The status is stored first, so the click handler sees the new state regardless of which
    // branch builds the view.
    this.status = status
    when {
      multipleView != null -> {
        // The tag is reapplied on every call because the show step finds views only by tag.
        multipleView.tag = status
        // 已添加过的视图不能重复添加
        if (multipleView.parent == null) {
          addView(multipleView, 0, defaultLayoutParams)
        }
      }
      // This branch and the built-in ones below create and add a new view on every call, instead
      // of reusing an earlier one.
      layoutId != -1 -> inflater.inflate(layoutId, null).also {
        it.tag = status
        // Index 0 places placeholders ahead of the content children; the ones that are not shown
        // are GONE.
        addView(it, 0, defaultLayoutParams)
      }
      else -> when (status) {
        MultipleStatus.LOAD_ERROR -> MultipleStatusLoadErrorBinding.inflate(inflater).root.also {
          it.tag = status
          addView(it, 0, defaultLayoutParams)
        }
        MultipleStatus.COMMON_ERROR -> MultipleStatusCommonErrorBinding.inflate(inflater).root.also {
          it.tag = status
          addView(it, 0, defaultLayoutParams)
        }
        MultipleStatus.NO_NETWORK -> MultipleStatusNoNetworkBinding.inflate(inflater).root.also {
          it.tag = status
          addView(it, 0, defaultLayoutParams)
        }
        // loadingType holds the integer read from msl_loading_type; 0 selects DEFAULT, 1 selects
        // LIST, and any other value falls back to the default loading layout.
        MultipleStatus.LOADING -> when (loadingType) {
          LoadingType.DEFAULT.ordinal -> MultipleStatusLoadingBinding.inflate(inflater).root.also {
            it.tag = status
            addView(it, 0, defaultLayoutParams)
          }
          LoadingType.LIST.ordinal -> MultipleStatusLoadingListBinding.inflate(inflater).root.also {
            it.tag = status
            addView(it, 0, defaultLayoutParams)
          }
          else -> MultipleStatusLoadingBinding.inflate(inflater).root.also {
            it.tag = status
            addView(it, 0, defaultLayoutParams)
          }
        }
        MultipleStatus.NO_DATA -> MultipleStatusNoDataBinding.inflate(inflater).root.also {
          it.tag = status
          addView(it, 0, defaultLayoutParams)
        }
        else -> MultipleStatusEmptyBinding.inflate(inflater).root.also {
          it.tag = status
          addView(it, 0, defaultLayoutParams)
        }
      }
    }
    // Runs after every branch, including the one where the XML view was already attached, so
    // visibility is always recomputed.
    showMultipleStatusView(status)
  }

  /**
   * 显示多种状态视图
   */
  private fun showMultipleStatusView(tag: MultipleStatus) {
    (0 until childCount).forEach {
      with(getChildAt(it)) {
        // This is an equality match on the tag. For example, after showNoDataView, the NO_DATA
        // child is VISIBLE while the loading placeholder and every content child become GONE.
        visibility = when (this.tag) {
          tag -> VISIBLE
          else -> GONE
        }
      }
    }
  }

  /**
   * 设置重试点击监听
   */
  fun setOnRetryClickListener(retryClickListener: (() -> Unit)) {
    // Only one retry callback is kept; a later call replaces the earlier one.
    this.retryClickListener = retryClickListener
  }
}
