/*
 * Builds one key of a number pad from XML attributes: padTitle text, defaulting to "0", and a
 * backspace flag that shows an icon in place of the label. Taps on the inner card report the
 * stored title to the callback given to onClick, and a later onClick call replaces the earlier
 * callback.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentKeyboardNumberItemBinding

class JaldezoSdkCompKeyboardNumberItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private var binding: QrisComponentKeyboardNumberItemBinding
    private val titleData: String
    init {
        val typeKeyboardStyleable = context.obtainStyledAttributes(
            attrs,
            R.styleable.JaldezoSdkCompKeyboardNumberItemView,
            0,
            0
        )
        titleData = typeKeyboardStyleable.getString(R.styleable.JaldezoSdkCompKeyboardNumberItemView_padTitle) ?: "0"
        val modeBackspace = typeKeyboardStyleable.getBoolean(
            R.styleable.JaldezoSdkCompKeyboardNumberItemView_modeBackspace,
            false
        )
        typeKeyboardStyleable.recycle()
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = QrisComponentKeyboardNumberItemBinding.inflate(layoutInflater)
        binding.labelPadTitle.text = titleData
        // A backspace key hides its label but still reports titleData, so it sends its padTitle,
        // or "0" when none is set.
        binding.labelPadTitle.visibility = if (modeBackspace) View.GONE else View.VISIBLE
        binding.imgIcon.visibility = if (modeBackspace) View.VISIBLE else View.GONE
        addView(binding.root)
    }

    fun onClick(callback: (title: String) -> Unit) {
        binding.cardPad.setOnClickListener {
            callback(titleData)
        }
    }

    /**
     * The card, not this frame, receives taps, so its enabled state follows clickability.
     */
    override fun setClickable(clickable : Boolean) {
        super.setClickable(clickable)
        binding.cardPad.isEnabled = clickable
    }
}
