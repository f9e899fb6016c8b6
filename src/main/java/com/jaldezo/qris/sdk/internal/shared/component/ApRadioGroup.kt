/*
 * Turns its direct ApRadioButton children into a single-choice group: once inflation finishes,
 * each button gets a click handler that unchecks every button, checks the tapped one and reports
 * it with its value to the listener. The listener is read at tap time, so setOnChangeListener may
 * be called before or after inflation.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.jaldezo.qris.sdk.databinding.QrisComponentRadiogroupBinding

import androidx.core.view.children

class ApRadioGroup(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
  private val binding: QrisComponentRadiogroupBinding

  init {
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Attaching to this group makes the layout's own views children too, so the loops below also
    // see them; only ApRadioButton children are touched.
    binding = QrisComponentRadiogroupBinding.inflate(layoutInflater, this, true)
    orientation = VERTICAL
  }

  private var listener: ApRadioGroupListener? = null

  /**
   * Reaches direct children only, so a button nested inside another layout is never unchecked.
   */
  private fun resetRadioButtons() {
    children.toList()
      .forEach { child ->
        if (child is ApRadioButton)
          child.setChecked(false)
      }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    children.toList()
      .forEach { child ->
        if (child is ApRadioButton) {
          // The button's inner radio and row take the tap, so the group listens through them.
          child.setOnRadioButtonClickListener { button, _ ->
            resetRadioButtons()
            child.setChecked(true)
            listener?.change(
              view = button,
              value = button.value
            )
          }
        }
      }
  }

  fun setOnChangeListener(l: (ApRadioButton, String) -> Unit) {
    listener = object : ApRadioGroupListener {
      override fun change(view: ApRadioButton, value: String) {
        l(view, value)
      }
    }
  }

  interface ApRadioGroupListener {
    fun change(view: ApRadioButton, value: String)
  }
}
