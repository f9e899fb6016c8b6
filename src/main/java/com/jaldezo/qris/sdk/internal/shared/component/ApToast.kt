/*
 * Shows a top-anchored transient bar built on the Material bottom bar and styled by type, mode and
 * content. make walks up from the given view to find a parent and inflates the layout. It then
 * builds the bar and sets binding, type, mode and content, whose setters rerun initComponent and
 * helperContent against that binding. initComponent applies colors, icons and icon gravity from
 * type and mode. helperContent decides whether the right button is hidden, a text button or an
 * icon. An optional dismiss listener is registered once in init.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentToastBinding
import com.jaldezo.qris.sdk.internal.enums.ButtonContent
import com.jaldezo.qris.sdk.internal.enums.ButtonType
import com.jaldezo.qris.sdk.internal.enums.ToastContent
import com.jaldezo.qris.sdk.internal.enums.ToastMode
import com.jaldezo.qris.sdk.internal.enums.ToastType
import com.jaldezo.qris.sdk.internal.helpers.TextSpan
import com.jaldezo.qris.sdk.internal.helpers.setHTMLText
import com.jaldezo.qris.sdk.internal.helpers.setSpannableText
import com.google.android.material.snackbar.BaseTransientBottomBar

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.ContentViewCallback as MaterialContentViewCallback

class ApToast private constructor(
  parent: ViewGroup,
  content: View,
  contentViewCallback: ContentViewCallback,
  private val dismissListener: Function0<Unit>?,
) : BaseTransientBottomBar<ApToast>(parent, content, contentViewCallback) {

  private lateinit var binding: QrisComponentToastBinding

  /**
   * Scales the content vertically from 0 to full height when shown and back to 0 when hidden,
   * using the delay and duration the bar supplies.
   */
  class ContentViewCallback(private val content: View) : MaterialContentViewCallback {
    override fun animateContentIn(delay: Int, duration: Int) {
      content.scaleY = 0F
      ViewCompat.animate(content).scaleY(1F).setDuration(duration.toLong()).setStartDelay(delay.toLong())
    }

    override fun animateContentOut(delay: Int, duration: Int) {
      content.scaleY = 1F
      ViewCompat.animate(content).scaleY(0F).setDuration(duration.toLong()).setStartDelay(delay.toLong())
    }
  }

  //region Properties
  var toastTitle: String = "Title Here"
    set(value) {
      field = value
      binding.title.text = value
    }

  var toastDescription = "Put your description"
    set(value) {
      field = value
      binding.description.text = value
    }

  var type: ToastType = ToastType.SUCCESS
    set(value) {
      field = value
      initComponent()
    }


  var mode: ToastMode = ToastMode.SINGLE_LINE
    set(value) {
      field = value
      initComponent()
    }


  var content: ToastContent = ToastContent.PLAIN
    set(value) {
      // Only helperContent reruns here, so the icon gravities in initComponent that depend on
      // BUTTON content apply only if content is set before type or mode.
      field = value
      helperContent()
    }

  var toastButtonText = "Button"
    set(value) {
      field = value
      binding.rightIconBtnToast.setButtonLabel(value)
    }

  //endregion

  init {
    // Inflated here so initComponent and helperContent have views during construction; make then
    // swaps in the binding whose root is the shown content.
    binding = QrisComponentToastBinding.inflate(
      LayoutInflater.from(
        context
      )
    )
    initComponent()
    helperContent()
    // Runs on every dismissal, whatever the event code.
    dismissListener?.let { onDismiss ->
      addCallback(object : BaseCallback<ApToast>() {
        override fun onDismissed(transientBottomBar: ApToast?, event: Int) = onDismiss()
      })
    }
  }


  companion object {
    /**
     * Walks up the parent chain and returns the first CoordinatorLayout or the content
     * FrameLayout. Otherwise it returns the last other FrameLayout passed, which is the outermost
     * one. It returns null when the view is null or no FrameLayout is found, and make then throws
     * IllegalArgumentException.
     */
    private fun findSuitableParent(view: View?): ViewGroup? {
      var fallback: ViewGroup? = null
      var currentView = view
      do {
        if (currentView is CoordinatorLayout) {
          return currentView
        } else if (currentView is FrameLayout) {
          if (currentView.id == android.R.id.content) {
            return currentView
          } else {
            fallback = currentView
          }
        }

        if (currentView != null) {
          val parent = currentView.parent;
          currentView = if (parent is View) parent else null
        }
      } while (currentView != null)
      return fallback
    }

    fun make(context: Context?, view: View?, duration: Int, dismissListener: Function0<Unit>? = null): ApToast {
      val binding = QrisComponentToastBinding.inflate(
        LayoutInflater.from(
          context
        )
      )
      val content = binding.root as View
      val callback = ContentViewCallback(content)
      val parent =
        findSuitableParent(view) ?: throw IllegalArgumentException(
          "No suitable parent found from the given view. Please provide a valid view."
        )

      return ApToast(parent, binding.root, callback, dismissListener).apply {
        this.view.setBackgroundColor(
          ContextCompat.getColor(
            parent.context,
            R.color.transparent
          )
        )
        this.duration = duration
        // This binding's root is the bar's content, so setters from here on style the views
        // actually shown.
        this.binding = binding
        this.type = ToastType.SUCCESS
        this.mode = ToastMode.SINGLE_LINE
        this.content = ToastContent.PLAIN

        // The 170 pixels of top padding, with the TOP gravity below, push the bar down from the
        // parent's top edge.
        this.view.setPadding(0, 170, 0, 0)
        // The bar's params are those of its parent: a coordinator layout or a frame layout.
        when (val params = this.view.layoutParams) {
          is CoordinatorLayout.LayoutParams -> params.gravity = Gravity.TOP
          else -> (params as FrameLayout.LayoutParams).gravity = Gravity.TOP
        }
      }
    }
  }

  private fun helperContent() {
    // The weight is changed on the existing params object. PLAIN hides the button with INVISIBLE,
    // which keeps its space, and gives the wording weight 0.1 against 0.5 for other content.
    val wordingLayoutParams = (binding.wordingLayout.layoutParams as LinearLayout.LayoutParams)
    if (content == ToastContent.PLAIN) {
      binding.rightIconBtnToast.visibility = View.INVISIBLE
      wordingLayoutParams.weight = 0.1f
    } else {
      binding.rightIconBtnToast.visibility = View.VISIBLE
      wordingLayoutParams.weight = .5f
    }

    // Only BUTTON gets a text label; every other content value, PLAIN included, switches the
    // button to an icon.
    if (content == ToastContent.BUTTON) {
      binding.rightIconBtnToast.setButtonContent(ButtonContent.TEXT)
      binding.rightIconBtnToast.setButtonLabel(toastButtonText)
    } else {
      binding.rightIconBtnToast.setButtonContent(ButtonContent.ICON)
      binding.rightIconBtnToast.isClickable = true
    }
  }


  private fun initComponent() {
    binding.toastLayout.setBackgroundResource(type.backgroundDrawable)
    binding.title.setTextColor(ContextCompat.getColor(context, type.titleColor))
    binding.description.setTextColor(ContextCompat.getColor(context, type.descriptionColor))

    binding.leftIcon.backgroundTintList =
      ContextCompat.getColorStateList(context, type.leftIconColor)
    binding.leftIcon.setBackgroundResource(type.leftIconImageDrawable)

    // Needs ButtonType to have a constant named like each ToastType; a missing name makes valueOf
    // throw IllegalArgumentException.
    binding.rightIconBtnToast.setButtonType(ButtonType.valueOf(type.name))
    binding.title.visibility = mode.titleVisibility
    binding.description.visibility = mode.descriptionVisibility

    if (mode == ToastMode.SINGLE_LINE) {
      val leftIconParams = binding.leftIcon.layoutParams as LinearLayout.LayoutParams
      val rightIconParams = binding.rightIcon.layoutParams as LinearLayout.LayoutParams
      leftIconParams.gravity = Gravity.CENTER_VERTICAL
      binding.leftIcon.layoutParams = leftIconParams
      if (content == ToastContent.BUTTON) {
        rightIconParams.gravity = Gravity.CENTER_VERTICAL
      }
    } else if (mode == ToastMode.DOUBLE_LINE) {
      val rightIconParams = binding.rightIcon.layoutParams as LinearLayout.LayoutParams
      val leftIconParams = binding.leftIcon.layoutParams as LinearLayout.LayoutParams
      val descriptionParams = binding.description.layoutParams as LinearLayout.LayoutParams
      // Resetting first means the 100-pixel bottom margin below is present only when content is
      // BUTTON at the time of this call.
      descriptionParams.setMargins(0, 0, 0, 0)
      if (content == ToastContent.BUTTON) {
        rightIconParams.gravity = Gravity.END or Gravity.BOTTOM
        leftIconParams.gravity = Gravity.START or Gravity.TOP
        descriptionParams.setMargins(0, 0, 0, 100)
      }
    }
  }

  /**
   * Attaches the action to the right button, which helperContent makes invisible for PLAIN
   * content.
   */
  fun onClick(action: Function0<Unit>) {
    binding.rightIconBtnToast.setOnClick(action)
  }

  /**
   * These HTML and spannable setters write the views directly and leave toastTitle and
   * toastDescription unchanged.
   */
  fun setToastHTMLDescription(text: String) {
    binding.description.text = setHTMLText(text = text)
  }

  fun setToastHTMLTitle(text: String) {
    binding.title.text = setHTMLText(text = text)
  }

  fun setToastSpannableDescription(spans: List<TextSpan>) {
    binding.description.setSpannableText(spans)
  }

  fun setToastSpannableTitle(spans: List<TextSpan>) {
    binding.title.setSpannableText(spans)
  }

}
