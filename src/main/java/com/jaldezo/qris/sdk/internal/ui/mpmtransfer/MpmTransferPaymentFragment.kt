/*
 * Shows the beneficiary passed in the navigation arguments and reads a transfer amount,
 * reformatting the field with separators as the user types. The text watcher keeps the raw digits
 * in `currentAmount`. That value is then read by the focus listener, `validateAmount` and the
 * Continue click. Continue computes the admin fee, builds a QrMerchant from the beneficiary and
 * navigates to confirmation with the amount, fee and the transaction data from the arguments.
 */
package com.jaldezo.qris.sdk.internal.ui.mpmtransfer

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentMpmTransferPaymentBinding
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.enums.TipType
import com.jaldezo.qris.sdk.internal.helpers.MpmTransferAdminFeeHelper
import com.jaldezo.qris.sdk.internal.helpers.PriceFormatter
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.shared.util.JaldezoQrisSdk
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrMerchant

class MpmTransferPaymentFragment :
  ApFragment(R.layout.fragment_mpm_transfer_payment) {

  private val binding by viewBinding(FragmentMpmTransferPaymentBinding::bind)
  private val args: MpmTransferPaymentFragmentArgs by navArgs()

  /**
   * Digits only, e.g. "15000" while the field shows the formatted value; "0" when the field is
   * empty or formatting throws.
   */
  private var currentAmount = "0"

  companion object {
    private const val MINIMUM_TRANSFER_AMOUNT = 10_000.0
    private const val ON_US_ACQUIRER_NAME = "Jaldezo"
  }

  override fun initComponent() {
    super.initComponent()
    binding.toolbar.setToolbarForCobrand()

    val beneficiary = args.beneficiary
    // A null or blank name becomes "", which makes the avatar initial empty as well.
    val receiverName = beneficiary.beneficiaryName?.takeIf { it.isNotBlank() } ?: ""
    binding.tvReceiverName.text = receiverName
    binding.tvAvatarInitial.text = receiverName.take(1).uppercase()
    val acquirer = beneficiary.acquirerName ?: ""
    val cardMask = beneficiary.customerPan ?: ""
    // With both fields null the text reads " - ".
    binding.tvReceiverInfo.text = "$acquirer - $cardMask"

    // Runs while `currentAmount` is still "0", so Continue starts disabled.
    validateAmount()
  }

  override fun initEventListener() {
    super.initEventListener()

    binding.toolbar.onBackButtonClick {
      findNavController().navigateUp()
    }

    // Focus listener
    binding.etAmount.setOnFocusChangeListener { _, hasFocus ->
      val amountValue = currentAmount.toDoubleOrNull() ?: 0.0
      // Focus takes priority; unfocused, 5,000 turns the line red while 0 or 20,000 leaves it
      // gray.
      val colorRes = when {
        hasFocus -> R.color.jaldezo_sdk_blue
        amountValue > 0 && amountValue < MINIMUM_TRANSFER_AMOUNT -> R.color.jaldezo_sdk_red
        else -> R.color.jaldezo_sdk_gray_400
      }
      binding.labelAmountLine.setBackgroundColor(
        ContextCompat.getColor(requireContext(), colorRes)
      )
    }

    // Auto-focus EditText
    binding.etAmount.requestFocus()
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
      as InputMethodManager
    imm.showSoftInput(binding.etAmount, 1)

    // Amount formatting
    binding.etAmount.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        binding.etAmount.removeTextChangedListener(this)
        val originalString = editable?.toString() ?: ""
        // Both separators are stripped, so "15.000" becomes "15000", and a typed "1,5" becomes
        // "15".
        val cleanString = originalString.replace(".", "").replace(",", "")

        try {
          if (cleanString.isNotEmpty()) {
            val formattedText = PriceFormatter.formatWithoutRp(cleanString)
            binding.etAmount.setText(formattedText)
            // Replacing the text resets the caret, so it is put back at the end.
            binding.etAmount.setSelection(formattedText.length)
            // This is reached only if formatting did not throw; otherwise the catch resets the
            // amount to "0" and leaves the field text as typed.
            currentAmount = cleanString
          } else {
            currentAmount = "0"
          }
        } catch (e: Exception) {
          currentAmount = "0"
        }

        // The currency label turns black only for a positive amount.
        val amountValue = currentAmount.toDoubleOrNull() ?: 0.0
        val colorRes = if (amountValue > 0) {
          R.color.jaldezo_sdk_black
        } else {
          R.color.jaldezo_sdk_gray_400
        }
        binding.labelCurrency.setTextColor(ContextCompat.getColor(requireContext(), colorRes))

        // Validation runs after `currentAmount` is updated, because it reads that field.
        validateAmount()
        binding.etAmount.addTextChangedListener(this)
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    // Continue Button Click
    binding.btnContinue.setOnClick {
      JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Payment Continue Clicked")

      // 1. Calculate fees
      val beneficiary = args.beneficiary
      // `currentAmount` holds only digits here, since the watcher stripped both separators.
      val doubleAmount = PriceFormatter.formatPriceToDouble(currentAmount)

      // The fee is computed once per click and travels to confirmation as `calculatedFee`. Null
      // beneficiary fields become "" in the QrMerchant. The confirmation arguments use tip type
      // NONE, fixed 0.0 entries around the amount, the maximum converted to Double, and the tag
      // "MPM_TRANSFER".
      val calculatedFee = MpmTransferAdminFeeHelper.INSTANCE.calculate(
        beneficiary,
        doubleAmount
      )

      // 2. Prepare Data for Confirmation
      val qrMerchant = QrMerchant(
        merchantCity = beneficiary.beneficiaryCity ?: "",
        merchantName = beneficiary.beneficiaryName ?: "",
        merchantId = beneficiary.beneficiaryId ?: "",
        acquirerNns = beneficiary.bankIdentifierCode ?: "",
        postalCode = beneficiary.postalCode ?: "",
        countryCode = beneficiary.countryCode ?: "",
        mpan = beneficiary.customerPan ?: "",
        acquirerName = beneficiary.acquirerName ?: ""
      )

      // 3. Navigate
      val action = MpmTransferPaymentFragmentDirections.actionMpmTransferPaymentFragmentToConfirmationFragment(
        confirmationNavArgs = ConfirmationNavArgs(
          qrMerchant,
          TipType.NONE,
          0.0,
          0.0,
          doubleAmount,
          0.0,
          args.transactionToken,
          args.inquiryId,
          args.createdAt,
          args.fundInquiriesPaymentMethodId,
          null,
          args.maximumAmount.toDouble(),
          beneficiary,
          calculatedFee,
          "MPM_TRANSFER"
        ),
        instantTopUpState = null
      )
      findNavController().navigate(action)
    }
  }

  /**
   * Called from initComponent and from every text change, and drives both the button state and the
   * hint color.
   */
  private fun validateAmount() {
    val amountValue = currentAmount.toDoubleOrNull() ?: 0.0
    val isOnUs = args.beneficiary.acquirerName.equals(ON_US_ACQUIRER_NAME, true)
    // Zero is always invalid. Below 10,000 the amount is invalid unless the acquirer matches
    // "Jaldezo", ignoring case. For example, 5,000 is accepted for an Jaldezo beneficiary but
    // disabled for any other; a null acquirer never counts as on-us.
    val isInvalid = amountValue == 0.0 || (amountValue < MINIMUM_TRANSFER_AMOUNT && !isOnUs)

    binding.btnContinue.setBtnDisabled(isInvalid)
    // Red uses the same test as the invalid check without the zero case. An empty field therefore
    // shows red for other acquirers, but stays gray for an on-us beneficiary while the button is
    // still disabled.
    val colorRes = if (amountValue < MINIMUM_TRANSFER_AMOUNT && !isOnUs) R.color.jaldezo_sdk_red else R.color.jaldezo_sdk_gray_500
    binding.tvMinTransfer.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
  }
}
