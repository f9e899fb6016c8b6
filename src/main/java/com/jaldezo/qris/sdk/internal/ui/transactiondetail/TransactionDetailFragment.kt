/*
 * Shows the detail screen for one QR transaction, using IDs and labels passed in as navigation
 * arguments. `loadData` asks `TransactionDetailVm` for the detail, and `initObserver` collects its
 * `paymentAmountSharedFlow`. A failed state opens an error bottom sheet that closes the activity
 * and reports a cancel. A pending or successful state fills the header, splits the rows between a
 * price list and a detail list, fills the payment methods, and then swaps the loading view for the
 * content. Back press and toolbar taps close the activity and report completion.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentTransactionDetailBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.helpers.ImageHelper
import com.jaldezo.qris.sdk.internal.helpers.PriceFormatter
import com.jaldezo.qris.sdk.internal.helpers.ShareIntentHelper
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.component.TransactionDetailListAdapter
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.component.TransactionDetailPaymentMethodListAdapter
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionHeaderViewData
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionListViewData
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewstate.TransactionDetailState

internal class TransactionDetailFragment: ApFragment(R.layout.fragment_transaction_detail) {
    private val binding by viewBinding(FragmentTransactionDetailBinding::bind)

    /**
     * The view model is built through a factory so it receives the transaction detail service from
     * the shared `Container`.
     */
    private val viewModel: TransactionDetailVm by viewModels {
        viewModelFactory {
            TransactionDetailVm(
                service = Container.serviceContainer.transactionDetailService
            )
        }
    }

    private val toUploadReceipt: String = "upload_receipt"

    /**
     * These adapters are lazy because `requireContext()` throws before the fragment is attached;
     * they are first created when `initComponent` assigns them to the lists.
     */
    private val qrTransactionDetailListAdapter by lazy {
        TransactionDetailListAdapter(requireContext())
    }

    private val qrTransactionDetailPriceAdapter by lazy {
        TransactionDetailPriceAdapter(requireContext())
    }

    private val transactionDetailPaymentMethodListAdapter by lazy {
        TransactionDetailPaymentMethodListAdapter(requireContext())
    }

    private val imageHelper by lazy {
        ImageHelper()
    }

    /**
     * Created only on first use, which happens when a failed state arrives.
     */
    private val dialogBottomSheet by lazy {
        DialogBottomSheet(requireContext())
    }

    private val shareIntentHelper by lazy {
        ShareIntentHelper()
    }

    private val args: TransactionDetailFragmentArgs by navArgs()

    override fun initComponent() {
        super.initComponent()
        binding.rvDetails.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvDetails.adapter = qrTransactionDetailListAdapter

        binding.rvPaymentMethod.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvPaymentMethod.adapter = transactionDetailPaymentMethodListAdapter

        binding.rvDetailPrice.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvDetailPrice.adapter = qrTransactionDetailPriceAdapter

        binding.toolbar.setToolbarForCobrand()
        binding.toolbar.setToolbarForDetailTransaction()

        setupUploadReceipt()
    }

    override fun initEventListener() {
        super.initEventListener()
        binding.toolbar.onClickShareButton {
            // Captures the content container as an image URI; if the helper returns null, the
            // share does nothing.
            val mUri = imageHelper.createBitmapUriFromView(requireContext(), binding.llTransactionDetailContainer)

            mUri?.let {
                shareIntentHelper.shareImageToOtherApp(requireActivity(), it, "Kirim Ke")
            }
        }
        // A tap anywhere on the toolbar ends the flow the same way back press does: it finishes
        // the activity and reports the transaction as complete.
        binding.toolbar.setOnClickListener {
            activity?.finish()
            InternalJaldeZoQris.internalEventListener.onTransactionComplete()
        }

        // Tied to `viewLifecycleOwner`, so the callback is removed when the view is destroyed;
        // while it is registered it replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            activity?.finish()
            InternalJaldeZoQris.internalEventListener.onTransactionComplete()
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectLatestLifecycleFlow(flow = viewModel.paymentAmountSharedFlow) { collectData ->
            when {
                // Failed is matched by equality, while the data-carrying states use `is`.
                // Dismissing the sheet and pressing its button both finish the activity and report
                // a cancel.
                collectData == TransactionDetailState.TransactionDetailFailed -> {
                    dialogBottomSheet.show(
                        illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
                        title = getString(R.string.internal_server_error_title),
                        description = getString(R.string.internal_server_error_message),
                        buttonPrimaryLabel = getString(R.string.button_ok),
                        onDismissed = {
                            activity?.finish()
                            InternalJaldeZoQris.internalEventListener.onTransactionCanceled()
                        },
                        onPrimaryButton = {
                            activity?.finish()
                            InternalJaldeZoQris.internalEventListener.onTransactionCanceled()
                        }
                    )
                }

                // Pending and success render the same way; any other state is ignored, so the
                // loading view stays visible.
                collectData is TransactionDetailState.TransactionDetailPending -> {
                    visibleContent(collectData)
                }

                collectData is TransactionDetailState.TransactionDetailSuccess -> {
                    visibleContent(collectData)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The merchant name comes from the history result passed in the arguments, not from the
        // detail response.
        viewModel.getTransactionQrDetail(args.transactionId, args.transactionHistoryResult.merchantName, args.qrType)
    }

    private fun filterTransactionDetails(list: List<TransactionListViewData>): List<TransactionListViewData> {
        return list.filter {
            // Every `itemName` row is dropped, but a tip row is dropped only when its value is
            // exactly "Rp0"; a tip of "Rp5.000" or "Rp 0" is kept.
            it.key != "itemName" && !(it.key == "tip" && it.value == "Rp0")
        }
    }

    private fun isMpmTransfer(): Boolean {
        return args.qrType == "MPM_TRANSFER"
    }

    private fun setupHeaderView(data: TransactionHeaderViewData) {
        binding.ivLogoHeader.setImageResource(R.drawable.ic_scan)
        binding.labelTitle.text = data.title
        // For `MPM_TRANSFER` the amount is shown as the view data already formats it; other QR
        // types format the raw amount with `PriceFormatter.formatIdr`.
        binding.labelAmount.text = if (isMpmTransfer()) data.amountFormatted else PriceFormatter.formatIdr(data.amount)
        // The datetime is shown with a fixed " WIB" suffix.
        binding.labelDate.text = data.datetime + " WIB"
        binding.labelStatus.badgeType = data.statusColor
        binding.labelStatus.badgeLabel = data.statusTitle
        binding.tvTotalPrice.text = if (isMpmTransfer()) data.amountFormatted else PriceFormatter.formatIdr(data.amount)
    }

    private fun setupTransactionListView(list: List<TransactionListViewData>) {
        val newList = mutableListOf<TransactionListViewData>()
        val priceList = mutableListOf<TransactionListViewData>()
        val filterList = filterTransactionDetails(list)

        // A row goes to the price list when its trimmed value starts with "Rp", otherwise to the
        // detail list. For example, " Rp10.000" goes to prices and "Toko" goes to details. Each
        // adapter is reloaded after every add with the growing list, so it ends up holding all
        // rows of its kind. An adapter that gets no rows is never reloaded.
        filterList.map { data ->
            val priceStringFormat = "Rp"
            val valueTrim = data.value.trim().startsWith(priceStringFormat)

            if (valueTrim) {
                priceList.add(data)
                qrTransactionDetailPriceAdapter.reloadData(priceList)
            } else if (!valueTrim) {
                newList.add(data)
                qrTransactionDetailListAdapter.reloadData(newList)
            }
        }
    }

    private fun setupUploadReceipt() {
        // The badge is configured only outside cobrand mode, for payment method exactly "saldo
        // Business Account" with a non-null reference number; in every other case the badge is
        // left as the layout defines it.
        if (!InternalJaldeZoQris.configuration.isCobrand && args.paymentMethod == "saldo Business Account") {
            if (args.referenceNumber != null) {
                with(binding.uploadReceiptBadgeComponent) {
                    setVisibility(View.VISIBLE)
                    setIcon(R.drawable.jaldezo_sdk_ic_file_orange)
                    setLabel(getString(R.string.jaldezo_sdk_add_receipt))
                    setTrailingButton(R.drawable.jaldezo_sdk_ic_camera_outline_blue, getString(R.string.jaldezo_sdk_take_photo))
                    setButtonClickListener {
                        // Opens the upload-receipt deep link with the reference number as a query
                        // parameter. Because it starts from the application context,
                        // `FLAG_ACTIVITY_NEW_TASK` is required.
                        val uri = Uri.parse("jaldezo-sdk://business/UPLOADRECEIPT?referenceNumber=${args.referenceNumber}")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        this.context.applicationContext.startActivity(intent)
                    }
                    setBackgroundColorRes(R.color.orange_50)
                }
            }
        }
    }

    /**
     * All lists and the header are filled before visibility is toggled, so the content never
     * appears half-populated.
     */
    private fun visibleContent(detail: TransactionDetailState.TransactionDetail) {
        setupHeaderView(detail.headerViewData)
        setupTransactionListView(detail.transactionListViewData)
        transactionDetailPaymentMethodListAdapter.reloadData(detail.paymentDetailViewData)

        // Hide loading and show content
        binding.flLoading.visibility = View.GONE
        binding.nsvContent.visibility = View.VISIBLE
    }
}
