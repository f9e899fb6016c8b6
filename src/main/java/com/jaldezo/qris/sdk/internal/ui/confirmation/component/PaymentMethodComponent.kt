/*
 * Shows the payment methods fetched through PaymentMethodVm as selectable cards. They appear
 * either in one card group or, when the fetch returns business accounts and configuration allows
 * them, in a two-tab ViewPager2 whose second tab holds business-account cards. A fetch result goes
 * from the observed view-model flow into handleFetchSuccess, which rebuilds the cards and pager
 * items. Business cards are built only when the business tab first becomes active, and a countdown
 * of their load callbacks drives the deferred tab callback and auto-selection. Selections and tab
 * changes are reported through the payment-method callback, and several flags are set before a
 * viewPager.post and cleared inside it, so their order matters.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.ComponentPaymentMethodBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.data.service.PaymentMethodService
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.enums.EmptyStateStyle
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.findLifecycleOwner
import com.jaldezo.qris.sdk.internal.shared.component.ApCard
import com.jaldezo.qris.sdk.internal.shared.component.ApEmptyState
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewdata.PaymentMethodValidationViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewstate.PaymentMethodListState
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewstate.PaymentMethodUrl
import com.jaldezo.qris.sdk.internal.ui.navigation.PaymentMethodItem
import com.jaldezo.qris.sdk.internal.ui.navigation.ViewPagerAdapter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Only the (context, attrs) constructor exists, so the view is built from a layout or with an
 * explicit null attribute set.
 */
internal class PaymentMethodComponent : FrameLayout, DefaultLifecycleObserver {

    /**
     * Called only for tab selections that happen outside programmatic mode, after business loading
     * has been started for that tab.
     */
    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    companion object {
        /**
         * Tab 1 holds business-account cards or their empty state, and tab 0 holds every other
         * payment method.
         */
        private const val BUSINESS_ACCOUNT_TAB_INDEX = 1
    }

    /**
     * Kotlin runs the property initializers before this body, so paymentMethodAdapter and cache
     * are already set when the binding is wired up.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ComponentPaymentMethodBinding.inflate(inflater)
        binding.paymentMethodRecyclerView.adapter = paymentMethodAdapter
        binding.paymentMethodRecyclerView.setHasFixedSize(true)

        // Without a lifecycle owner no observer or listener can be attached, so construction fails
        // with IllegalStateException.
        val currentLifecycleOwner = findLifecycleOwner()

        // Reading service here triggers its lazy lookup in the service container.
        viewModel = PaymentMethodVm(service)

        currentLifecycleOwner?.let {
            initEventListener()
            initObserver(it)
        } ?: run {
            throw IllegalStateException("Context must implement LifecycleOwner")
        }
        // The inflated root is attached only after listeners and the observer are set, and
        // viewPager is read from the binding last.
        addView(binding.root)
        viewPager = binding.viewPager
    }

    private val dialogBottomSheet: DialogBottomSheet by lazy { DialogBottomSheet(context) }
    private val service: PaymentMethodService by lazy { Container.serviceContainer.paymentMethodService }
    /**
     * The selected method code and fund identifier are written here on every selection, and the
     * retry dialog reads the code back.
     */
    private val cache: Cache = Container.commonContainer.cache
    private var amount = 0.0
    private var fundInquiryId: Int = 0
    /**
     * While true, the tab listener only records the position and fires no callback;
     * refreshViewPager sets it and clears it on the next frame.
     */
    private var isProgrammaticTabChange = false
    /**
     * Last tab position seen by the tab listener; it is saved and re-applied whenever the pager is
     * rebuilt.
     */
    private var currentTabIndex = 0
    private var isBusinessTabActive = false
    /**
     * Remembered so a return to the business tab can re-check the same business card.
     */
    private var lastBusinessSelectedFundIdentifier: String? = null
    /**
     * Business URLs with a usable budget, kept until the business tab is first opened and
     * loadBusinessCards turns them into cards.
     */
    private var businessPaymentMethodsCache: List<PaymentMethodUrl> = emptyList()
    /**
     * Reset to false on each fetch, so business cards are built at most once per fetch result.
     */
    private var hasBusinessCardsBeenLoaded = false
    /**
     * True from the start of a business load until every card has reported loaded.
     */
    private var isWaitingForBusinessCards = false
    private var deferredTabChangePosition: Int? = null // stores which tab the user intended to navigate to
    private var suppressPaymentCallback = false // suppress callbacks during internal UI transitions
    private var didAutoSelectBusinessCard = false
    /**
     * Number of business cards whose load callback has not yet fired; while above zero the
     * business-tab pay button stays disabled.
     */
    private var pendingBusinessCardLoads = 0
    /**
     * Set when a business load starts and cleared once the auto-select has been posted, so
     * auto-selection runs once per load.
     */
    private var shouldAutoSelectAfterLoading = false
    // When set, the next business-tab callback reports a placeholder card
    // instead of a selected business card.
    private var forceNextBusinessTabEmptyValidation = false

    /**
     * Holds the cards of both tabs together, and tab filtering is done by category wherever the
     * list is read.
     */
    private val cards = mutableListOf<ApCard>()
    private val viewPagerItems = mutableListOf<PaymentMethodItem>()

    /**
     * The arguments are the selected card, the previous card, whether paying is enabled, the
     * isAutoSelect flag from the change listeners and a JaldeZo balance or null.
     */
    private var paymentMethodCallback: ((ApCard, ApCard, Boolean, Boolean, Double?) -> Unit)? = null
    private var buttonStateCallback: ((Boolean, PaymentMethodCardComponent?) -> Unit)? = null
    private var tabSelectedListener: OnTabSelectedListener? = null

    private val paymentMethodAdapter = PaymentMethodRecyclerAdapter { card, previousCard -> }
    private lateinit var binding: ComponentPaymentMethodBinding
    private lateinit var viewModel: PaymentMethodVm
    private lateinit var viewPager: ViewPager2

    private var viewPagerAdapter: ViewPagerAdapter? = null

    fun paymentMethodChangeListener(callback: (ApCard, ApCard, Boolean, Boolean, Double?) -> Unit) {
        paymentMethodCallback = callback
    }

    fun onButtonStateChanged(callback: (Boolean, PaymentMethodCardComponent?) -> Unit) {
        buttonStateCallback = callback
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        tabSelectedListener = listener
    }

    /**
     * Reports the current selection for a tab after a tab change. A checked card from that tab is
     * preferred, otherwise the remembered business card, otherwise the tab's first card. When none
     * exists, a placeholder card is reported with the pay button disabled.
     */
    private fun firePaymentMethodCallbackOnTabChange(tabIndex: Int) {
        val callback = paymentMethodCallback ?: return
        val isBusinessTab = tabIndex == BUSINESS_ACCOUNT_TAB_INDEX
        // Cards with a blank value are skipped, and the category filter keeps only business cards
        // on tab 1 and only non-business cards on tab 0.
        val cardComponents = cards.filterIsInstance<PaymentMethodCardComponent>()
            .filter { it.value.isNotBlank() }
            .filter { if (isBusinessTab) it.category == "BUSINESS_ACCOUNT" else it.category != "BUSINESS_ACCOUNT" }

        var businessDeselectCard: PaymentMethodCardComponent? = null
        // Re-checks the remembered business card only when nothing on the business tab is checked,
        // so an existing selection is kept.
        if (isBusinessTab && cardComponents.none { it.cardRadioBtnChecked }) {
            businessDeselectCard = restoreBusinessTabSelection(cardComponents)
        }

        var firstChecked: PaymentMethodCardComponent? = cardComponents.firstOrNull { it.cardRadioBtnChecked }
            ?: businessDeselectCard
            ?: cardComponents.firstOrNull()

        // A pending forced validation makes this business-tab callback use the
        // placeholder card path below, then clears the flag so later tab returns
        // behave normally.
        val suppressForcedBusinessEmptyField =
            isBusinessTab && forceNextBusinessTabEmptyValidation
        if (suppressForcedBusinessEmptyField) {
            forceNextBusinessTabEmptyValidation = false
            firstChecked = null
        }

        if (firstChecked != null) {
            if (isBusinessTab) {
                lastBusinessSelectedFundIdentifier = firstChecked.fundIdentifier
            }
            // The same card is passed as both selected and previous, and the fourth argument is
            // true.
            callback(firstChecked, firstChecked, resolvePaymentButtonEnabled(firstChecked.paymentButtonEnabled), true, null)
        } else {
            // The fallback card searches both tabs. It takes a checked card first, then a card
            // from the other tab, then any card; with no valued card at all, no callback is made.
            val anyCards = cards.filterIsInstance<PaymentMethodCardComponent>()
                .filter { it.value.isNotBlank() }
            val fallback = anyCards.firstOrNull { it.cardRadioBtnChecked }
                ?: anyCards.firstOrNull { if (isBusinessTab) it.category != "BUSINESS_ACCOUNT" else it.category == "BUSINESS_ACCOUNT" }
                ?: anyCards.firstOrNull()
            if (fallback != null) {
                // The placeholder carries only a value and category, "BUSINESS_ACCOUNT" on the
                // business tab and "BALANCE" otherwise, and it is reported with paying disabled
                // and the fourth argument false.
                val placeholderCard = PaymentMethodCardComponent(context).apply {
                    value = if (isBusinessTab) "BUSINESS_ACCOUNT" else "BALANCE"
                    category = if (isBusinessTab) "BUSINESS_ACCOUNT" else "BALANCE"
                }
                callback(placeholderCard, fallback, false, false, null)
            }
        }
    }

    /**
     * Builds one card per cached business URL and appends it to cards and the pager. Each card's
     * load callback counts down pendingBusinessCardLoads, and the last one triggers
     * onBusinessCardsLoaded and the auto-select.
     */
    private fun loadBusinessCards() {
        if (businessPaymentMethodsCache.isEmpty()) {
            return
        }

        hasBusinessCardsBeenLoaded = true
        // For example, three cached URLs set the counter to 3. After the third load callback it
        // reaches 0 and the deferred work runs.
        pendingBusinessCardLoads = businessPaymentMethodsCache.size
        shouldAutoSelectAfterLoading = true

        // Called before any card exists, so while the business tab is active the pay button is
        // disabled during loading.
        updateBayarButtonState()

        for (url in businessPaymentMethodsCache) {
            val card = PaymentMethodCardComponent(context).apply {
                category = url.category

                setOnCardLoadedListener {
                    // Clamped at zero, so an extra load callback cannot push the counter negative
                    // and leave the button disabled.
                    pendingBusinessCardLoads = maxOf(0, pendingBusinessCardLoads - 1)

                    updateBayarButtonState()

                    val allCardsLoaded = pendingBusinessCardLoads == 0
                    if (allCardsLoaded) {
                        onBusinessCardsLoaded()
                    }

                    if (allCardsLoaded && shouldAutoSelectAfterLoading) {
                        // Auto-selection is posted so it runs after the pager has laid out the new
                        // cards.
                        viewPager.post {
                            autoSelectFirstEnabledCard()
                        }
                        shouldAutoSelectAfterLoading = false
                    }
                }
            }

            card.validatePaymentMethod(
                PaymentMethodValidationViewData(
                    name = url.name,
                    category = url.category,
                    path = url.url ?: "",
                    iconUrl = url.icon,
                    fundIdentifier = url.fundIdentifier,
                    amount = amount
                )
            )

            cards.add(card)
            viewPagerItems.add(PaymentMethodItem.CardItem(card))
        }

        // The items were appended after the adapter was built, so the adapter must be told to
        // rebind.
        viewPagerAdapter?.notifyDataSetChanged()

        // Relayout and the button refresh wait until the pager has processed the appended pages.
        binding.viewPager.post {
            viewPager.requestLayout()

            updateBayarButtonState()
        }
    }

    /**
     * Starts the one-time business load only when the business tab is active or the caller
     * bypasses that check. It also records the tab so the payment callback can be fired after
     * loading finishes.
     */
    private fun maybeStartBusinessTabLoading(
        tabIndex: Int,
        ignoreTabGate: Boolean = false,
    ) {
        val shouldStart = ignoreTabGate || isBusinessTabActive
        if (shouldStart && !hasBusinessCardsBeenLoaded && businessPaymentMethodsCache.isNotEmpty()) {
            isWaitingForBusinessCards = true
            deferredTabChangePosition = tabIndex
            loadBusinessCards()
        }
    }

    /**
     * Clears the waiting state and, on the next frame, fires the tab callback for the recorded
     * position, but only if the user is still on that tab.
     */
    private fun onBusinessCardsLoaded() {
        isWaitingForBusinessCards = false

        val deferredPosition = deferredTabChangePosition
        deferredTabChangePosition = null

        if (deferredPosition != null) {
            // Fire the deferred tab callback on the next frame.
            viewPager.post {
                if (currentTabIndex == deferredPosition) {
                    firePaymentMethodCallbackOnTabChange(deferredPosition)
                }
            }
        }
    }

    /**
     * Rebuilds the pager adapter from viewPagerItems and reconnects the nav pills. It also
     * restores the saved tab without firing payment callbacks and resumes business loading when
     * the business tab is restored.
     */
    private fun refreshViewPager() {
        // Keeps up to two pages on each side of the current one alive, so both tabs stay bound.
        viewPager.offscreenPageLimit = 2
        val adapter = ViewPagerAdapter(viewPagerItems)
        adapter.setOnChangeListener { card, previousCard, eventId, isAutoSelect ->
            cache.selectedPaymentMethodCode = PaymentMethodEnum.valueOf(eventId)
            val pmCard = card as PaymentMethodCardComponent
            cache.selectedPaymentMethodFundIdentifier = pmCard.fundIdentifier

            if (pmCard.category == "BUSINESS_ACCOUNT") {
                lastBusinessSelectedFundIdentifier = pmCard.fundIdentifier
            }

            Log.d("DEBUG:", "selected ${card.value} || prev ${previousCard.value}")
            var jaldeZoBalance: Double? = null
            if(card.cardTitle == "JaldeZo" && card.cardDescriptionText.isNotEmpty()){
                // Removes every non-digit character, so a description such as "Rp12.500" becomes
                // "12500" and parses to 12500.0. A description with no digits gives null.
                val formatedString = card.cardDescriptionText.replace("[^\\d]".toRegex(),"")
                val balance = formatedString.toDoubleOrNull()
                jaldeZoBalance = balance
                Log.d("DEBUG:","jaldezo selected || balance: $balance")
            }

            updateBayarButtonState()

            if (pmCard.category == "BUSINESS_ACCOUNT") {
                lastBusinessSelectedFundIdentifier = pmCard.fundIdentifier
            }

            // The button state is refreshed before the callback, so listeners see the updated
            // state.
            paymentMethodCallback?.invoke(card, previousCard, resolvePaymentButtonEnabled(pmCard.paymentButtonEnabled), isAutoSelect, jaldeZoBalance)
        }
        viewPagerAdapter = adapter
        viewPager.adapter = adapter

        // Setup tab layout before page change
        val savedTab = currentTabIndex
        isProgrammaticTabChange = true
        binding.navPills.setupWithViewPager(viewPager, true)

        // Apply the saved tab immediately (without animation) before the post{} block.
        if (savedTab != 0) {
            viewPager.setCurrentItem(savedTab, false)
        }

        binding.navPills.setOnTabSelectedListener { position ->
            if (isProgrammaticTabChange) {
                // During programmatic tab changes only track the position.
                currentTabIndex = position
                return@setOnTabSelectedListener
            }

            currentTabIndex = position
            viewPager.post {
                viewPager.requestLayout()
            }

            // Tab activity is set before loading starts, because maybeStartBusinessTabLoading
            // checks it.
            isBusinessTabActive = position == BUSINESS_ACCOUNT_TAB_INDEX

            maybeStartBusinessTabLoading(position)

            tabSelectedListener?.onTabSelected(position)

            // Skip if we already deferred this position (pending load will fire the callback),
            // unless a forced business-tab validation is pending.
            val skipForDeferred = isWaitingForBusinessCards
                    && deferredTabChangePosition != null
                    && deferredTabChangePosition == position
                    && !forceNextBusinessTabEmptyValidation

            if (!suppressPaymentCallback && !skipForDeferred) {
                firePaymentMethodCallbackOnTabChange(position)
            }
        }

        // On the next frame, leave programmatic mode, re-apply the saved tab with payment
        // callbacks suppressed, refresh the Bayar button state and start loading business
        // cards when the business tab is restored.
        viewPager.post {
            isProgrammaticTabChange = false
            // Tab changes made while this is true update the position but do not report a payment
            // selection.
            suppressPaymentCallback = true

            // Re-apply the saved tab.
            if (savedTab != 0) {
                viewPager.setCurrentItem(savedTab, false)
            }

            updateBayarButtonState()
            suppressPaymentCallback = false

            if (savedTab == BUSINESS_ACCOUNT_TAB_INDEX) {
                isBusinessTabActive = true
                // The tab gate is bypassed because isBusinessTabActive was only just set and the
                // tab listener did not run in programmatic mode.
                maybeStartBusinessTabLoading(BUSINESS_ACCOUNT_TAB_INDEX, ignoreTabGate = true)
            }
        }
    }

    /**
     * On the business tab, paying is disabled while no business card exists yet. This happens
     * before loading or when only the empty state is shown; otherwise the card's own flag is used.
     */
    private fun resolvePaymentButtonEnabled(originalEnabled: Boolean): Boolean {

        if (!isBusinessTabActive)
            return originalEnabled

        val hasBusinessCard =
            cards.filterIsInstance<PaymentMethodCardComponent>()
                .any { it.category == "BUSINESS_ACCOUNT" }

        return if (hasBusinessCard) originalEnabled else false
    }

    /**
     * Checks the radio button of the card matching the remembered fund identifier and returns it,
     * or null if nothing is remembered or no card matches.
     */
    private fun restoreBusinessTabSelection(
        businessTabComponents: List<PaymentMethodCardComponent>,
    ): PaymentMethodCardComponent? {
        val rememberedFundIdentifier = lastBusinessSelectedFundIdentifier ?: return null

        val selectedCard = businessTabComponents.firstOrNull {
            it.fundIdentifier == rememberedFundIdentifier
        } ?: return null

        selectedCard.cardRadioBtnChecked = true
        return selectedCard
    }

    private fun setTabVisibility(
        hasBusinessAccount: Boolean,
        allowBusiness: Boolean,
    ) {
        // Tabs appear only when the fetch has business accounts and configuration allows them;
        // otherwise the single card group is used.
        val showTabs = hasBusinessAccount && allowBusiness

        binding.navPills.isGone = !showTabs
        binding.viewPager.isVisible = true
        binding.cardGroup.isVisible = !showTabs
    }

    /**
     * Puts the "no company budget" empty state on the business tab, used when every business URL
     * lacks a budget.
     */
    private fun addBusinessEmptyState() {
        val emptyState: (Context, AttributeSet?) -> ApEmptyState = { context, attrs ->
            ApEmptyState(context, attrs).apply {
                title = "Belum Ada Budget dari Perusahaan"
                description = "Saat ini, belum ada budget yang bisa dipakai. Kamu bisa cek budget yang akan datang dari menu Bisnis."
                emptyStateStyle = EmptyStateStyle.HORIZONTAL_ILLUSTRATION
                emptyStateIllustration = context.getDrawable(R.drawable.ic_briefcase_greyscale)!!
                // Adds 12 pixels, not density-scaled units, above the view's existing top padding.
                setPadding(
                    paddingLeft,
                    paddingTop + 12,
                    paddingRight,
                    paddingBottom
                )
            }

        }

        viewPagerItems.add(
            PaymentMethodItem.EmptyStateItem(
                emptyState,
                BUSINESS_ACCOUNT_TAB_INDEX
            )

        )
    }

    /**
     * Each fetch resets business loading state and clears all cards and pager items before
     * rebuilding, so a retry does not duplicate cards.
     */
    private fun handleFetchSuccess(urls: List<PaymentMethodUrl>) {

        val apiHasBusinessAccount =
            urls.any { it.category == "BUSINESS_ACCOUNT" }

        val allowBusiness =
            InternalJaldeZoQris.configuration
                .allowBusinessPaymentMethod

        hasBusinessCardsBeenLoaded = false
        businessPaymentMethodsCache = emptyList()

        setTabVisibility(
            hasBusinessAccount = apiHasBusinessAccount,
            allowBusiness = allowBusiness
        )

        cards.clear()
        viewPagerItems.clear()

        val businessUrls =
            urls.filter { it.category == "BUSINESS_ACCOUNT" }

        val normalUrls =
            urls.filter { it.category != "BUSINESS_ACCOUNT" }

        // Business URLs with a blank URL or an inactive status are removed; if none remain, the
        // business tab shows the empty state.
        val businessBudgetUrls =
            businessUrls.filterNot(::isBusinessAccountBudgetUnavailable)

        val hideBusinessAccountTab = businessBudgetUrls.isEmpty()

        // Non-business cards are built right away, and business cards wait for the business tab.
        addCards(normalUrls)

        if (apiHasBusinessAccount && allowBusiness) {
            if (hideBusinessAccountTab) {
                addBusinessEmptyState()
            } else {
                businessPaymentMethodsCache = businessBudgetUrls
            }
        } else {
            // Without tabs, the recycler list shows the cards, and business URLs are not turned
            // into cards at all.
            paymentMethodAdapter.submitList(
                cards.filterIsInstance<PaymentMethodCardComponent>()
            )
        }

        refreshViewPager()
    }

    /**
     * Builds and validates one card per URL against the stored amount, adding it to both cards and
     * the pager items.
     */
    private fun addCards(
        urls: List<PaymentMethodUrl>
    ) {
        urls.forEach { url ->
            if (isBusinessAccountBudgetUnavailable(url)) return@forEach

            val card =
                PaymentMethodCardComponent(context).apply {
                    category = url.category
                    validatePaymentMethod(
                        PaymentMethodValidationViewData(
                            name = url.name,
                            category = url.category,
                            path = url.url ?: "",
                            iconUrl = url.icon,
                            fundIdentifier = url.fundIdentifier,
                            amount = this@PaymentMethodComponent.amount
                        )
                    )
                }

            cards.add(card)
            viewPagerItems.add(PaymentMethodItem.CardItem(card))
        }
    }

    /**
     * Only the pager items are cleared, and cards keeps its contents, so button state and tab
     * callbacks still see the earlier cards.
     */
    fun clearViewPagerItems() {
        viewPagerItems.clear()
        refreshViewPager()
    }

    /**
     * Each call appends a page and rebuilds the whole pager adapter.
     */
    fun addEmptyState(createEmptyState: (Context, AttributeSet?) -> ApEmptyState, tabIndex: Int = -1) {
        viewPagerItems.add(PaymentMethodItem.EmptyStateItem(createEmptyState, tabIndex))
        refreshViewPager()
    }

    fun addEmptyStateInstance(emptyState: ApEmptyState, tabIndex: Int = -1) {
        // The factory copies the given view's title, description, style and primary label into a
        // new ApEmptyState each time a page is created.
        val createEmptyState: (Context, AttributeSet?) -> ApEmptyState = { context, attrs ->
            ApEmptyState(context, attrs).apply {
                title = emptyState.title
                description = emptyState.description
                emptyStateStyle = emptyState.emptyStateStyle
                buttonPrimaryLabel = emptyState.buttonPrimaryLabel
            }
        }
        addEmptyState(createEmptyState, tabIndex)
    }

    /**
     * Non-business URLs are never unavailable. A business URL is unavailable when its URL is null
     * or blank, or its status equals "inactive" in any letter case, for example "INACTIVE"; a null
     * status alone does not make it unavailable.
     */
    private fun isBusinessAccountBudgetUnavailable(url: PaymentMethodUrl): Boolean {
        if (url.category != "BUSINESS_ACCOUNT") return false

        return url.url.isNullOrBlank() ||
            url.status?.equals("inactive", ignoreCase = true) == true
    }

    // The next time the business tab becomes active, the payment-method callback
    // reports a placeholder card instead of a selected business card.
    fun requestVoucherValidationOnNextBusinessTab() {
        forceNextBusinessTabEmptyValidation = true
    }

    fun changeNavLocation(tabIndex: Int) {
        // Suppress payment method callbacks during internal tab switches.
        suppressPaymentCallback = true
        binding.navPills.changeNavLocation(tabIndex)
        // Reset on the next frame after ViewPager settles.
        viewPager.post { suppressPaymentCallback = false }
    }

    /**
     * True once business cards have been built for the current fetch, even if some are still
     * loading.
     */
    fun areBusinessCardsLoaded(): Boolean = hasBusinessCardsBeenLoaded

    fun areBusinessCardsLoading(): Boolean = pendingBusinessCardLoads > 0

    // Selects the first enabled business card via clickCard(true). No-op when the
    // business tab is inactive, a business card is already selected or no card is enabled.
    private fun autoSelectFirstEnabledCard() {
        if (!isBusinessTabActive) return

        // Only business cards whose title is already filled in are considered.
        val businessCards = cards
            .filterIsInstance<PaymentMethodCardComponent>()
            .filter { it.category == "BUSINESS_ACCOUNT" && it.cardTitle.isNotBlank() }

        if (businessCards.isEmpty()) return

        // If a card is already selected, leave it alone.
        val alreadySelected = businessCards.any { it.cardRadioBtnChecked }
        if (alreadySelected) return

        val bestCard = businessCards.firstOrNull { it.paymentButtonEnabled }

        if (bestCard != null) {
            val previousCard = businessCards.firstOrNull { it != bestCard }
            bestCard.clickCard(true)
        }
    }

    private fun initEventListener() {
        // Handles selections in the single card group. It stores the choice, refreshes the pay
        // button and reports it, then moves the nav pills to the business tab when a business
        // account was chosen.
        binding.cardGroup.setOnChangeListener { card, previousCard, eventId, isAutoSelect ->
            cache.selectedPaymentMethodCode = PaymentMethodEnum.valueOf(eventId)
            cache.selectedPaymentMethodFundIdentifier = (card as PaymentMethodCardComponent).fundIdentifier
            Log.d("DEBUG:", "selected ${card.value} || prev ${previousCard.value}")
            var jaldeZoBalance: Double? = null
            if(card.cardTitle == "JaldeZo" && card.cardDescriptionText.isNotEmpty()){
                val formatedString = card.cardDescriptionText.replace("[^\\d]".toRegex(),"")
                val balance = formatedString.toDoubleOrNull()
                jaldeZoBalance = balance
                Log.d("DEBUG:","jaldezo selected || balance: $balance")
            }
            updateBayarButtonState()

            paymentMethodCallback?.invoke(card, previousCard, resolvePaymentButtonEnabled(card.paymentButtonEnabled), isAutoSelect, jaldeZoBalance)
            if (PaymentMethodEnum.valueOf(eventId) == PaymentMethodEnum.BUSINESS_ACCOUNT) {
                binding.navPills.changeNavLocation(BUSINESS_ACCOUNT_TAB_INDEX)
            }
        }
    }


    private fun initObserver(lifecycleOwner: LifecycleOwner) {
        // Each new list state replaces the previous one: a success rebuilds the cards, and a
        // failure opens the matching dialog.
        collectLatestLifecycleFlow(lifecycleOwner, viewModel.listOfPaymentMethodsFlow) {
            when (it) {
                is PaymentMethodListState.FetchSuccess -> {
                    handleFetchSuccess(it.urls)
                }

                is PaymentMethodListState.FetchConnectionFailed -> {
                    showConnectionError()
                }

                is PaymentMethodListState.FetchServerFailed -> {
                    showServerError()
                }
            }
        }
    }

    /**
     * amount and fundInquiryId are kept for the retry dialog and for validating the cards built
     * from the list, business cards included.
     */
    fun getPaymentMethods(selectedPaymentMethod: PaymentMethodEnum, amount: Double, fundInquiryId: Int) {
        this.amount = amount
        this.fundInquiryId = fundInquiryId
        // The fetch result arrives later through the flow collected in initObserver.
        viewModel.getListOfPaymentMethods(selectedPaymentMethod, amount, fundInquiryId)
    }

    private fun showConnectionError() {
        // Both the primary button and dismissal retry with the last selected method code and the
        // stored amount and inquiry id, so closing the dialog also refetches.
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_connection_lost,
            title = "Internet Terputus",
            description = "Periksa koneksi internet kamu dan coba lagi.",
            buttonPrimaryLabel = "Coba Lagi",
            onPrimaryButton = {
                getPaymentMethods(cache.selectedPaymentMethodCode,amount,fundInquiryId)
            },
            onDismissed = {
                getPaymentMethods(cache.selectedPaymentMethodCode,amount,fundInquiryId)
            }
        )
    }

    private fun showServerError() {
        // Both the button and dismissal pop back to the scanner screen, keeping the scanner itself
        // on the stack.
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = "Permintaan Belum Dapat Diproses",
            description = "Ada sedikit kendala, nih. Coba lagi nanti, ya.",
            buttonPrimaryLabel = "Oke",
            onPrimaryButton = {
                findNavController().popBackStack(R.id.scannerFragment, false)
            },
            onDismissed = {
                findNavController().popBackStack(R.id.scannerFragment, false)
            }
        )
    }

    /**
     * Works out whether paying is allowed and reports it with the selected card of the active tab.
     * A checked card counts only if its category matches the tab, so a checked BALANCE card while
     * the business tab is active counts as no selection.
     */
    private fun updateBayarButtonState() {
        val selectedCard = cards.firstOrNull {
            it is PaymentMethodCardComponent && it.cardRadioBtnChecked
        } as? PaymentMethodCardComponent

        val activeSelectedCard = if (
            selectedCard != null &&
            (!isBusinessTabActive || selectedCard.category == "BUSINESS_ACCOUNT") &&
            (isBusinessTabActive || selectedCard.category != "BUSINESS_ACCOUNT")
        ) {
            selectedCard
        } else {
            null
        }

        val isErrorExist = activeSelectedCard?.cardErrorMessage?.isNotEmpty() == true

        val normalCardExist = cards.filterIsInstance<PaymentMethodCardComponent>()
            .any { it.category != "BUSINESS_ACCOUNT" }

        val businessCardExist = cards.filterIsInstance<PaymentMethodCardComponent>()
            .any { it.category == "BUSINESS_ACCOUNT" }

        // With no cards in either group, the provider list is treated as failed and paying is
        // disabled.
        val isProviderError = !normalCardExist && !businessCardExist

        val isBusinessTabBayarDisabled =
            isBusinessTabActive && (activeSelectedCard == null || pendingBusinessCardLoads > 0)

        // Disabled when the active card shows an error, when no cards exist, when the business tab
        // has no selection or is still loading, or when the active card itself disallows payment.
        val isButtonDisabled =
            isErrorExist ||
                    isProviderError ||
                    isBusinessTabBayarDisabled ||
                    (activeSelectedCard != null && !activeSelectedCard.paymentButtonEnabled)

        binding.cardGroup.isEnabled = !isButtonDisabled

        buttonStateCallback?.invoke(!isButtonDisabled, activeSelectedCard)
    }
}
