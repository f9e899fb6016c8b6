/*
 * Wraps the voucher RecyclerView with a title, a view-more button and a loading indicator, and
 * passes view-more taps to the callback set by onLoadMoreListener. The loading indicator starts
 * hidden. After that, the button and the indicator change visibility only when the caller invokes
 * the show, hide and validate methods.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentApplyVoucherListBinding

class ApplyVoucherListComponent(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {
    private val binding: QrisComponentApplyVoucherListBinding

    private var onLoadMore: (
        () -> Unit
    )? = null

    init {
        // The styled attributes are recycled without being read, so XML attributes set on this
        // view have no effect here.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.JaldezoSdkCompRecyclerView, 0, 0)
        typedArray.recycle()
        // Inflated without a parent, then attached through addView below.
        binding = QrisComponentApplyVoucherListBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        binding.waitMore.visibility = GONE
        binding.btnViewMore.setOnClick {
            onLoadMore?.invoke()
        }
        addView(binding.root)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.recyclerView.adapter = adapter
    }

    fun onLoadMoreListener(callback: () -> Unit) {
        onLoadMore = callback
    }

    fun showViewMoreButton() {
        binding.btnViewMore.visibility = View.VISIBLE
    }

    fun setTitle(title: String) {
        binding.tvEligibilityTitle.text = title
    }

    fun hideViewMoreButton() {
        binding.btnViewMore.visibility = View.GONE
    }

    fun showWait() {
        binding.waitMore.visibility = VISIBLE
    }

    fun hideWait() {
        binding.waitMore.visibility = GONE
    }

    /**
     * True shows the view-more button and false hides it.
     */
    fun validateViewMoreButton(canLoadMore: Boolean) {
        if (canLoadMore) showViewMoreButton()
        else hideViewMoreButton()
    }
}
