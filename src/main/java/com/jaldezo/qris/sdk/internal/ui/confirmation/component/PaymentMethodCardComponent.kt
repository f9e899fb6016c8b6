/*
 * Loads one payment method through PaymentMethodCardVm and renders it as a card that the user can
 * select, retry or act on. validatePaymentMethod chooses the lookup by category:
 * "BUSINESS_ACCOUNT" goes by the cached selected fund identifier, and any other category goes by
 * the cached selected payment method code. Both fetches show loading, hide content, reset the
 * one-time click and store the request fields. The flow collected from init then fills the card. A
 * success state wires the trailing button to top-up or a paylater link, while a failed state shows
 * a reload icon that repeats validatePaymentMethod with the stored fields.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.component

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.Navigation
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.data.service.PaymentMethodService
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.enums.ButtonContent
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType
import com.jaldezo.qris.sdk.internal.enums.CardLeading
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.findLifecycleOwner
import com.jaldezo.qris.sdk.internal.shared.component.ApCard
import com.jaldezo.qris.sdk.internal.ui.confirmation.ConfirmationFragmentDirections
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewdata.PaymentMethodValidationViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewstate.PaymentMethodCardState
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Construction needs a lifecycle owner reachable from the view, because the state collector is
 * started in init.
 */
internal class PaymentMethodCardComponent constructor(
    context: Context, attrs: AttributeSet? = null
) : ApCard(context, attrs), DefaultLifecycleObserver {

    /**
     * The view model on the next line reads this lazy at once, so the service container must
     * already be set up when the card is built.
     */
    private val service: PaymentMethodService by lazy { Container.serviceContainer.paymentMethodService }
    private var viewModel = PaymentMethodCardVm(service)

    val cache: Cache = Container.commonContainer.cache

    /**
     * Stays true until the first state arrives, then mirrors each state's paymentButtonEnabled.
     */
    var paymentButtonEnabled: Boolean = true

    /**
     * Invoked after every success or failure state has been applied to the card.
     */
    private var onCardLoadedListener: (() -> Unit)? = null

    /**
     * Written only by validatePaymentMethod, and holds the category of the last validation
     * request.
     */
    var paymentMethodCategory: String = ""

    /**
     * The request fields below are stored by both fetch methods so the failure reload can resend
     * them.
     */
    var paymentMethodName: String = ""
    var category: String = ""
    /**
     * Also overwritten from each returned state, so a reload sends the identifier from the last
     * response rather than the one originally requested.
     */
    var fundIdentifier: String = ""

    /**
     * Limits the automatic click on a selected method to once per fetch, and each fetch resets it
     * to false.
     */
    private var hasPerformedInitialClick = false

    var amount = 0.0

    private var disabled :Boolean = false

    /**
     * Captured from the card's initial button content so a success state can undo the reload icon
     * a failure set.
     */
    private val defaultBtnContent: ButtonContent = cardBtnContent

    /**
     * Captured before any state paints the description red, and restored on success.
     */
    private val defaultDescriptionColors = binding.contentDescription.textColors

    var path: String = ""

    var iconUrl: String = ""

    init {
        val lifecycleOwner = findLifecycleOwner()
            ?: throw IllegalStateException("Context must implement LifecycleOwner")

        // The collector is registered before the defaults below, but no state is emitted until a
        // fetch method runs.
        initObserver(lifecycleOwner)

        cardTitle = ""
        cardLeading = CardLeading.ICON
        cardBtnType = ButtonType.PRIMARY
        cardBtnStyle = ButtonStyle.TERTIARY
    }

    private fun hideContent() {
        binding.contentTitle.visibility = GONE
        binding.contentDescription.visibility = GONE
        binding.contentTrailing.visibility = GONE
    }

    private fun initObserver(lifecycleOwner: LifecycleOwner) {
        collectLatestLifecycleFlow(lifecycleOwner, viewModel.getPaymentMethodSharedFlow) { state ->
            when (state) {
                is PaymentMethodCardState.GetPaymentMethodSuccess -> {
                    // Undoes hideContent from the fetch that produced this state.
                    showContent()
                    cardTrailing = state.data.button.type

                    cardMode = state.data.cardMode
                    value = state.data.paymentMethodCategory
                    fundIdentifier = state.data.paymentMethodFundIdentifier
                    cardTitle = state.data.paymentMethodName
                    cardAdditionalText = state.data.errorValue

                    cardLeadingIconUrl = state.data.paymentMethodIconUrl
                    cardDisabled = !state.data.enabled
                    cardBtnLabel = state.data.button.title
                    cardDescriptionText = state.data.paymentMethodValue

                    selectable = state.data.clickable

                    cardErrorMessage = state.data.errorValue

                    paymentButtonEnabled = state.data.paymentButtonEnabled

                    // Call click once if selected
                    if (state.data.selected && !hasPerformedInitialClick) {
                        hasPerformedInitialClick = true
                        binding.cardClickPlaceholder.performClick()
                    }
                    onCardLoadedListener?.invoke()

                    isLoading(false)

                    // Resets the button content, button style and description colour a previous
                    // failure state may have changed.
                    cardBtnContent = defaultBtnContent
                    cardBtnStyle = ButtonStyle.TERTIARY
                    binding.contentDescription.setTextColor(defaultDescriptionColors)

                    // The additional text carries the error value and is always red, even on
                    // success.
                    binding.contentAdditional.setTextColor(
                        context.getColor(
                            R.color.red_500
                        )
                    )

                    // The lambda captures this state's data, and categories other than "BALANCE"
                    // and "PAYLATER" leave the click doing nothing.
                    setOnTrailingButtonClickListener {
                        when {
                            state.data.paymentMethodCategory == "BALANCE" -> {
                                Navigation.findNavController(this@PaymentMethodCardComponent)
                                    .navigate(
                                        ConfirmationFragmentDirections.actionConfirmationToTopUp()
                                    )
                            }

                            state.data.paymentMethodCategory == "PAYLATER" -> {
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("jaldezo-sdk://paylater/KREDIVO")
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Needed if launching from non-Activity context
                                }

                                // The application context is not an Activity, which is why the
                                // intent carries FLAG_ACTIVITY_NEW_TASK.
                                val context = context.applicationContext

                                context.startActivity(intent)
                            }
                        }
                    }
                }

                is PaymentMethodCardState.GetPaymentMethodFailed -> {
                    showContent()
                    cardTrailing = state.data.button.type

                    cardMode = state.data.cardMode
                    value = state.data.paymentMethodCategory
                    fundIdentifier = state.data.paymentMethodFundIdentifier
                    cardTitle = state.data.paymentMethodName


                    // Swaps the button for an icon-only reload control; the !! throws if the
                    // drawable cannot be loaded.
                    cardBtnContent = ButtonContent.ICON
                    cardBtnStyle = ButtonStyle.NUDE
                    cardBtnLeftIcon = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_reload,
                            null
                        )!!

                    // Uses the icon URL stored from the request, since the failed state's own icon
                    // is not applied.
                    cardLeadingIconUrl = iconUrl

                    cardDisabled = !state.data.enabled
                    cardBtnLabel = state.data.button.title
                    // On failure the description shows the error text and is painted red below.
                    cardDescriptionText = state.data.errorValue
                    selectable = state.data.clickable

                    cardErrorMessage = state.data.errorValue

                    // Only sets the radio state; unlike success, no click is performed, so
                    // selection handling does not run.
                    cardRadioBtnChecked = state.data.selected


                    paymentButtonEnabled = state.data.paymentButtonEnabled


                    onCardLoadedListener?.invoke()

                    isLoading(false)

                    binding.contentDescription.setTextColor(
                        context.getColor(
                            R.color.red_500
                        )
                    )
                    // Retries with the stored request fields, so the same category routing applies
                    // again.
                    setOnTrailingButtonClickListener {
                        validatePaymentMethod(
                            PaymentMethodValidationViewData(
                                paymentMethodName,
                                category,
                                path,
                                iconUrl,
                                fundIdentifier,
                                amount
                            )
                        )
                    }

                }

                else -> {}
            }
        }
    }

    private fun showContent() {
        binding.contentTitle.visibility = VISIBLE
        binding.contentDescription.visibility = VISIBLE

        // Cobrand configuration always hides the trailing area, otherwise it is shown.
        val isCobrand = InternalJaldeZoQris.configuration.isCobrand
        if (isCobrand) {
            binding.contentTrailing.visibility = GONE
        } else if (!isCobrand) {
            binding.contentTrailing.visibility = VISIBLE
        }
    }

    /**
     * Sends the cached selected payment method code along with the stored request fields to the
     * view model; the result arrives later through the collected flow.
     */
    fun getPaymentMethod(paymentMethodValidationViewData: PaymentMethodValidationViewData) {
        isLoading(true)
        hideContent()
        hasPerformedInitialClick = false

        paymentMethodName = paymentMethodValidationViewData.name
        path = paymentMethodValidationViewData.path
        amount = paymentMethodValidationViewData.amount
        iconUrl = paymentMethodValidationViewData.iconUrl
        category = paymentMethodValidationViewData.category
        fundIdentifier = paymentMethodValidationViewData.fundIdentifier

        viewModel.getPaymentMethod(
            cache.selectedPaymentMethodCode,
            paymentMethodName,
            path,
            amount,
            fundIdentifier,
        )
    }

    /**
     * Mirrors getPaymentMethod but sends the cached selected fund identifier instead of the
     * selected method code.
     */
    fun getPaymentMethodByFundIdentifier(paymentMethodValidationViewData: PaymentMethodValidationViewData) {
        isLoading(true)
        hideContent()
        hasPerformedInitialClick = false

        paymentMethodName = paymentMethodValidationViewData.name
        path = paymentMethodValidationViewData.path
        amount = paymentMethodValidationViewData.amount
        iconUrl = paymentMethodValidationViewData.iconUrl
        category = paymentMethodValidationViewData.category
        fundIdentifier = paymentMethodValidationViewData.fundIdentifier

        viewModel.getPaymentMethodByFundIdentifier(
            cache.selectedPaymentMethodFundIdentifier,
            paymentMethodName,
            path,
            amount,
            fundIdentifier,
        )
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnCardLoadedListener(listener: () -> Unit) {
        this.onCardLoadedListener = listener
    }

    /**
     * For example, category "BALANCE" or "PAYLATER" calls getPaymentMethod, while
     * "BUSINESS_ACCOUNT" calls getPaymentMethodByFundIdentifier. The comparison is exact, so a
     * different case such as "business_account" takes the first path.
     */
    fun validatePaymentMethod(paymentMethodValidationViewData: PaymentMethodValidationViewData) {

        paymentMethodCategory = paymentMethodValidationViewData.category

        if (paymentMethodCategory != "BUSINESS_ACCOUNT") {
            getPaymentMethod(paymentMethodValidationViewData)
        } else {
            getPaymentMethodByFundIdentifier(paymentMethodValidationViewData)
        }
    }

}
