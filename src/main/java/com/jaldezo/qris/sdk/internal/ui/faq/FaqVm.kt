package com.jaldezo.qris.sdk.internal.ui.faq

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.helpers.uiJob
import com.jaldezo.qris.sdk.internal.ui.faq.viewstate.FaqState
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the FAQ screen when to load its page; the page itself is a fixed URL in the fragment.
 */
internal class FaqVm : ApViewModel() {
    private val _faqState = ApSharedFlow<FaqState>()
    val faqState = _faqState.asSharedFlow()

    fun loadFaq() = uiJob {
        _faqState.emit(FaqState.LoadFaq.INSTANCE)
    }
}
