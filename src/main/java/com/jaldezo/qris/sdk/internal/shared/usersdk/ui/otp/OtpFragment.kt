/*
 * Collects a six-digit one-time code sent by the SMS or WHATSAPP mechanism, verifies it or
 * requests a new one through OtpViewModel, and reports each outcome to args.otp.listener.
 * initComponent reads the navigation arguments and either shows the locked layout or starts the
 * resend countdown. initEventListener wires the input, the two auto-fill receivers and the
 * buttons. initObserver turns each view model event into UI changes or listener calls. The fields
 * mechanism, event, otpValue, otpId, isOtpLocked and countDownTimer are shared by all these paths.
 * viewModel is a lateinit set in initComponent, so every verify, resend and observe call needs
 * that method to have run first.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrissdkFragmentOtpBinding
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.configuration.cache.SharedPreferenceFactory
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.helpers.DataConvert
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.shared.usersdk.cache.UserCache
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpStatusResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.component.DialogBottomSheetBack
import com.jaldezo.qris.sdk.internal.shared.usersdk.component.DialogBottomSheetOtp
import com.jaldezo.qris.sdk.internal.shared.usersdk.component.ModuleDlgWait
import com.jaldezo.qris.sdk.internal.shared.usersdk.enums.OtpMechanism
import com.jaldezo.qris.sdk.internal.shared.usersdk.helper.EventObserver
import com.jaldezo.qris.sdk.internal.shared.usersdk.helper.setVisibleOrGone
import com.jaldezo.qris.sdk.internal.shared.usersdk.receiver.SmsBroadcastReceiver
import com.jaldezo.qris.sdk.internal.shared.usersdk.service.AuthenticationService
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.component.ApOtp
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.component.OtpViewModelFactory
import com.jaldezo.qris.sdk.internal.shared.usersdk.util.ModuleDlgSheetInfoWithTitle
import com.jaldezo.qris.sdk.internal.shared.util.JaldezoQrisSdk
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class OtpFragment : ApFragment(R.layout.qrissdk_fragment_otp) {

    /**
     * Created lazily because requireContext only works once the fragment is attached.
     */
    private val dlgWait by lazy { ModuleDlgWait(requireContext()) }
    private val dlgSheetInfoWithTitle by lazy { ModuleDlgSheetInfoWithTitle() }
    /**
     * Bottom sheet for choosing SMS or WHATSAPP before a resend.
     */
    private val dialogBottomSheetOtp = DialogBottomSheetOtp()
    internal val dialogBottomSheetBack = DialogBottomSheetBack()
    /**
     * Holds either the resend countdown or the submit-lock countdown. removeTimer cancels it
     * before either one starts, so only one of them writes to tvResendOtpCountdownText.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept apart from countDownTimer so that showing an error does not stop a running countdown.
     */
    private var timerError: CountDownTimer? = null
    private val binding by viewBinding(QrissdkFragmentOtpBinding::bind)
    private lateinit var cacheAuth: UserCache
    /**
     * Starts as the id from the arguments and is replaced by the referenceNumber of each resend.
     * It is sent with verify and handed to onSuccess.
     */
    private var otpId: Long = 0
    private val args: OtpFragmentArgs by navArgs()
    private var mechanism: OtpMechanism = OtpMechanism.SMS
    private lateinit var viewModel: OtpViewModel
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver
    private lateinit var whatsAppReceiver: BroadcastReceiver
    private var isOtpLocked: Boolean = false
    private val countDownInterval: Long = 1000
    private val dataConvert by lazy {
        DataConvert()
    }
    private val sharedPreferenceFactory by lazy {
        SharedPreferenceFactory(requireContext())
    }
    /**
     * Used as the remaining-attempt count when the not-match response carries no
     * "remainingAttempt" entry.
     */
    private var defaultValue: Int = 0
    /**
     * FIRST_INDEX selects the first entry of details and SECOND_INDEX selects the second entry of
     * additionalData in the submit-lock handler.
     */
    private val FIRST_INDEX: Int = 0
    private val SECOND_INDEX: Int = 1
    /**
     * The full code from the last time the input reached MAX_LENGTH_OTP characters. verifyOtp adds
     * it to the request.
     */
    private var otpValue = ""
    /**
     * Records the last action, verify or resend, so that the access-session refresh chain in
     * initObserver repeats the right one.
     */
    private var event: Event = Event.RESEND
    private val MAX_LENGTH_OTP: Int = 6

    override fun initComponent() {
        super.initComponent()

        cacheAuth = UserCache(sharedPreferenceFactory)
        // Stores the phone number in UserCache before anything else reads the arguments.
        cacheAuth.saveRetryPhoneNumber(args.otp.phoneNumber)
        otpId = args.otp.otpId

        mechanism = args.otp.mechanism
        val statusResponse = args.otp.otpStatus
        isOtpLocked = statusResponse.isLocked
        // Shows the layout group for the mechanism first, because setUiOtpRuleReached then hides
        // both groups when the code is already locked.
        setUiByMechanism()
        if (isOtpLocked) {
            setUiOtpRuleReached()
        } else {
            startTimerResend(statusResponse)
        }

        val authClient = Container.clientContainer.authClient
        // The factory gets its own UserCache on a new SharedPreferenceFactory rather than
        // cacheAuth.
        val factory =
            OtpViewModelFactory(
                AuthenticationService(authClient),
                UserCache(SharedPreferenceFactory(requireContext()))
            )
        viewModel = ViewModelProvider(this, factory)[OtpViewModel::class.java]

        // Runs after startTimerResend, so its text replaces the description that startTimerResend
        // wrote.
        showDescOtp()
        showSoftKeyboard(binding.etOtpInput)
        args.otp.listener.onOpen()
        binding.toolbar.title = ""
        JaldezoQrisSdk.eventTracker?.trackEvent(eventName = "QRIS OTP Opened")
    }

    override fun initEventListener() {
        setupSmsReceiver()
        setupWhatsAppReceiver()

        binding.etOtpInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The check fires for typing and for setText from either receiver. When the text
                // reaches exactly six characters, the code is stored, the listener is told and
                // verification starts. A longer or shorter text never verifies.
                if (s.toString().length == MAX_LENGTH_OTP) {
                    event = Event.VERIFY
                    otpValue = s.toString()
                    args.otp.listener.onOtpSubmitted()
                    verifyOtp()
                } else if (s.toString().isNotEmpty()) {
                    binding.tvErrorOtpText.visibility = View.GONE
                    binding.tvErrorOtpText.text = ""
                }

                // Tracked on every text change, including programmatic ones and clears.
                JaldezoQrisSdk.eventTracker?.trackEvent(eventName = "QRIS OTP Input Clicked")
            }
        })

        // Back button on click
        binding.toolbar.onBackButtonClick {
            showBottomSheetBack()
        }
        // Tied to viewLifecycleOwner, so the system back callback is removed together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            showBottomSheetBack()
        }
        // listener resend otp sms
        binding.tvResendOtpTextSms.setOnClickListener {
            goToBottomSheetOtp()
            JaldezoQrisSdk.eventTracker?.trackEvent(eventName = "QRIS OTP Resent Clicked")
        }

        // listener resend otp whatsapp
        binding.tvResendOtpTextWhatsapp.setOnClickListener {
            resendOtp(mechanism)
        }

        // Try another way button/text
        binding.tvTryAnotherWay.setOnClickListener {
            goToBottomSheetOtp()
        }
    }

    /**
     * Starts the Play services SMS Retriever, which listens for one matching message. The
     * retrieved code is written into the input, and the TextWatcher verifies it if it is six
     * characters long. A failure to start is only logged, and manual entry still works.
     */
    private fun setupSmsReceiver() {
        SmsRetriever.getClient(requireActivity()).apply {
            startSmsRetriever()
                .addOnSuccessListener {
                }.addOnFailureListener {
                    Log.d("UserLog", "Error to start SMS Retriever")
                }
        }
        smsBroadcastReceiver = SmsBroadcastReceiver { otpSms ->
            binding.etOtpInput.setText(otpSms)
        }
        // Passing SmsRetriever.SEND_PERMISSION limits delivery to senders that hold that
        // permission.
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // From API 33 the overload with flags is used to mark the receiver exported, since the
        // broadcast comes from outside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                smsBroadcastReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            // Registered on the activity, to match the unregisterReceiver call on the activity in
            // onDestroyView.
            requireActivity().registerReceiver(
                smsBroadcastReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }
    }

    /**
     * Receives in-process broadcasts only, through LocalBroadcastManager. It copies the "otp"
     * string extra into the input, and a missing intent or extra is ignored.
     */
    private fun setupWhatsAppReceiver() {
        whatsAppReceiver = object :
            BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.getStringExtra("otp")?.let {
                    binding.etOtpInput.setText(it)
                }
            }
        }

        val intentFilter = IntentFilter("com.jaldezo.otpreader.action")
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(whatsAppReceiver, intentFilter)
    }

    /**
     * When true, the countdown text is shown and the resend control of the current mechanism is
     * hidden. When false, the reverse holds.
     */
    private fun setUiResend(enableResendButton: Boolean) {
        setUiByMechanism()
        binding.tvResendOtpCountdownText.setVisibleOrGone(enableResendButton)
        if (mechanism == OtpMechanism.WHATSAPP) {
            binding.llResendWhatsapp.setVisibleOrGone(!enableResendButton)
        } else {
            binding.tvResendOtpTextSms.setVisibleOrGone(!enableResendButton)
        }
    }

    private fun setUiByMechanism() {
        binding.llWhatsapp.setVisibleOrGone(mechanism == OtpMechanism.WHATSAPP)
        binding.llSms.setVisibleOrGone(mechanism == OtpMechanism.SMS)
    }

    /**
     * Stops the countdown and replaces both mechanism groups with the limit-reached block.
     */
    private fun setUiOtpRuleReached() {
        removeTimer()
        binding.llWhatsapp.setVisibleOrGone(false)
        binding.llSms.setVisibleOrGone(false)
        binding.llErrorRuleOtpReached.setVisibleOrGone(true)
    }

    /**
     * With show true, the submit-lock countdown is shown: the input is disabled and cleared,
     * errors are hidden, resend is hidden and the "not received" label shows the limit text. With
     * show false, resend and the usual label come back.
     */
    private fun setUiSubmittedLock(show: Boolean) {
        setUiByMechanism()
        binding.etOtpInput.isEnabled = false
        binding.etOtpInput.text?.clear()
        binding.tvErrorOtpText.setVisibleOrGone(false)
        binding.llErrorRuleOtpReached.setVisibleOrGone(false)

        binding.tvResendOtpCountdownText.setVisibleOrGone(show)
        if (mechanism == OtpMechanism.WHATSAPP) {
            binding.llResendWhatsapp.setVisibleOrGone(!show)
            binding.tvHaveNotReceivedTheCodeWhatsapp.text =
                if (show) getString(R.string.jaldezo_sdk_otp_limit_error_text) else getString(
                    R.string.jaldezo_sdk_otp_have_not_received_the_code
                )
        } else {
            binding.tvResendOtpTextSms.setVisibleOrGone(!show)
            binding.tvHaveNotReceivedTheCodeSms.text =
                if (show) getString(R.string.jaldezo_sdk_otp_limit_error_text) else getString(
                    R.string.jaldezo_sdk_otp_have_not_received_the_code
                )
        }
        // When the lock countdown ends and the code is also locked, the limit-reached layout
        // replaces the resend layout.
        if (isOtpLocked && !show) {
            setUiOtpRuleReached()
        }
    }

    override fun initObserver() {
        // Every handler hides dlgWait first, because each verify and resend call shows it before
        // the request.
        viewModel.liveInvalidToken.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            args.otp.listener.onUnAuthorized()
        })

        viewModel.liveTimeout.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            dlgSheetInfoWithTitle.showProblem(
                this.requireContext(),
                getString(R.string.jaldezo_sdk_msg_general_error),
                { }
            )
        })

        viewModel.liveErrorNetwork.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            dlgSheetInfoWithTitle.showErrorNetworkDialog(
                this.requireContext(),
            )
        })

        viewModel.liveVerifyOtp.observe(viewLifecycleOwner, EventObserver {
            removeTimer()
            dlgWait.hide()
            JaldezoQrisSdk.eventTracker?.trackEvent(eventName = "QRIS OTP Submitted")

            // Leaves the screen first. onSuccess is then posted to the main looper, so it runs
            // after navigateUp returns. A null content is passed on as "".
            findNavController().navigateUp()

            Handler(Looper.getMainLooper()).postDelayed({
                args.otp.listener.onSuccess(it.content ?: "", otpId)
            }, 1L)
        })

        viewModel.liveError.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()

            dlgSheetInfoWithTitle.showProblem(
                this.requireContext(),
                getString(R.string.jaldezo_sdk_msg_general_error),
                {}
            )
        })

        viewModel.liveGenericError.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            args.otp.listener.onError(it.content ?: "")
        })

        viewModel.liveOtpRequestLock.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            dlgSheetInfoWithTitle.showRequestOtpTomorrow(this.requireContext())
        })

        viewModel.liveOtpPhoneNumberNotMatch.observe(viewLifecycleOwner,
            EventObserver {
                dlgWait.hide()
                onErrorOtp(message = getString(R.string.jaldezo_sdk_msg_error_invalid_phone_number))
            })

        viewModel.liveOtpNotMatch.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()

            // For example, additionalData holding key "remainingAttempt" with value 2 gives a
            // message showing 2. If the key, details or additionalData is missing, defaultValue 0
            // is shown.
            val additionData = it.content?.details?.firstOrNull()?.additionalData
            val remainingAttempt =
                additionData?.find { data -> data?.key == "remainingAttempt" }?.value?.toInt()
                    ?: defaultValue

            onErrorOtp(
                message = getString(
                    R.string.jaldezo_sdk_msg_error_invalid_otp,
                    remainingAttempt
                )
            )
        })

        viewModel.liveOtpExpired.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            onErrorOtp(message = getString(R.string.jaldezo_sdk_msg_error_expired_otp))
        })

        viewModel.liveOtpSubmitLocked.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            // If resend is already locked, the dialog's button leaves the screen and then posts
            // onResend. Otherwise a local lock countdown starts.
            if (isOtpLocked) {
                dlgSheetInfoWithTitle.showRequestOtpTomorrow(
                    requireContext(),
                    onBtnFirstClick = {
                        dlgSheetInfoWithTitle.dismiss()
                        findNavController().navigateUp()
                        activity?.supportFragmentManager?.popBackStack()
                        Handler(Looper.getMainLooper()).postDelayed({
                            args.otp.listener.onResend()
                        }, 1L)
                    }
                )
            } else {
                setUiSubmittedLock(true)
                // Reads seconds from the second additionalData entry of the first detail. For
                // example, 90 gives a timer of 90000 ms, and the text starts at "01:30".
                val limitRetry =
                    (it.content?.details?.get(FIRST_INDEX)?.additionalData?.get(SECOND_INDEX)?.value?.toLong()!!)
                // Cancels the resend countdown so it cannot overwrite the lock countdown text.
                removeTimer()
                countDownTimer = object :
                    CountDownTimer(limitRetry * 1000, countDownInterval) {
                    override fun onTick(millisUntilFinished: Long) {
                        onTickCountdownLock(millisUntilFinished)
                    }

                    override fun onFinish() {
                        // Restores the resend controls once the lock has elapsed.
                        setUiSubmittedLock(false)
                    }
                }.start()
            }
        })

        viewModel.liveSendOtpAttempt.observe(viewLifecycleOwner, EventObserver {
            dlgWait.hide()
            // The new referenceNumber becomes the id for the next verify, or 0 if it is missing.
            otpId = it.content?.referenceNumber ?: 0L
            isOtpLocked = it.content?.otpStatus?.isLocked!!
            if (isOtpLocked) {
                // The input is enabled here before the limit-reached layout is shown.
                binding.etOtpInput.isEnabled = true
                setUiOtpRuleReached()
            } else {
                // Tells the listener and restarts the countdown with the new limitRetryIn.
                args.otp.listener.onResend()
                startTimerResend(it.content?.otpStatus)
            }
        })

        // When a new session id is reported, an access session id is requested next. When that
        // succeeds, the action recorded in event is repeated.
        viewModel.liveSuccessGenerateSessionId.observe(viewLifecycleOwner, EventObserver {
            viewModel.generateAccessSessionId()
        })

        viewModel.liveSuccessGenerateAccessSessionId.observe(viewLifecycleOwner, EventObserver {
            if (event == Event.VERIFY) {
                verifyOtp()
            } else {
                resendOtp(mechanism)
            }
        })
    }

    /**
     * Shows the wait dialog and builds the request. In the non-phone-number flow, "{sessionId}" in
     * the path is replaced with the cached access session id.
     */
    private fun verifyOtp() {
        dlgWait.show()
        hideKeyboard(this)
        val urlPathVerify = if (args.otp.isPhoneNumber) {
            args.otp.urlPathVerify
        } else {
            args.otp.urlPathVerify.replace("{sessionId}", cacheAuth.accessSessionId)
        }

        // Round-trip the request object through JSON to get it as a map
        val mapAdapter = Moshi.Builder().build().adapter(Map::class.java)
        // The Kotlin reflection adapter turns args.otp.requestVerify.data into JSON, and the plain
        // Map adapter reads it back. Moshi's map reading returns JSON numbers as Double.
        var data = with(dataConvert) {
            val objectAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Any::class.java)
            mapAdapter.fromJson(objectAdapter.toJson(args.otp.requestVerify.data).toString())
        } as Map<String, Any>
        // plus returns a new map, and an existing entry with the same key is replaced. For
        // example, {"a":"b"} with key "otp" becomes {"a":"b","otp":"123456"}.
        data = data.plus(
            mapOf(
                args.otp.keyJsonOtpValue to otpValue
            )
        )
        viewModel.verifyOtp(urlPathVerify, data, otpId, args.otp.transactionToken)
    }

    /**
     * Records RESEND so that a session refresh repeats the resend. The mechanism is written into
     * the argument's request object itself, so later resends keep it.
     */
    private fun resendOtp(mechanism: OtpMechanism) {
        event = Event.RESEND

        dialogBottomSheetOtp.hideBottomSheet()

        var data: Any
        // The phone-number flow sends the request object as it is. The other flow sends a map with
        // the cached accessSessionId added.
        if (args.otp.isPhoneNumber) {
            args.otp.requestResend.data.mechanism = mechanism
            data = args.otp.requestResend.data
        } else {
            args.otp.requestResend.data.mechanism = mechanism
            // Round-trip the request object through JSON to get it as a mutable map
            val mapAdapter = Moshi.Builder().build().adapter(Map::class.java)
            val mapResend = with(dataConvert) {
                val objectAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Any::class.java)
                mapAdapter.fromJson(objectAdapter.toJson(args.otp.requestResend.data).toString())
            } as MutableMap<String, Any?>
            mapResend["accessSessionId"] = cacheAuth.accessSessionId
            data = mapResend
        }

        // For WHATSAPP the request waits for ApOtp's permission check to call back. SMS sends at
        // once.
        if (mechanism == OtpMechanism.WHATSAPP) {
            ApOtp.checkPermissionListenerWhatsAppNotification(this) {
                resendOtp(data)
            }
        } else {
            resendOtp(data)
        }
    }

    /**
     * Overload resolution picks this version because data is typed Any. resendOtp(mechanism) goes
     * to the OtpMechanism version instead.
     */
    private fun resendOtp(data: Any) {
        dlgWait.show()
        viewModel.resendOtp(args.otp.urlPathResend, data, args.otp.transactionToken)
    }

    /**
     * The secondary button only closes the sheet. The primary button also stops the countdown and
     * leaves the screen.
     */
    private fun showBottomSheetBack() {
        hideKeyboard(this)
        dialogBottomSheetBack.show(
            requireContext(),
            object : DialogBottomSheetBack.ButtonCallback {
                override fun onClickSecondary() {
                    dialogBottomSheetBack.hideBottomSheet()
                }

                override fun onClickPrimary() {
                    dialogBottomSheetBack.hideBottomSheet()
                    removeTimer()
                    backPressed()
                }
            }
        )
    }

    /**
     * navigateUp runs first and onBackPressed is posted afterwards, the same order as the success
     * path.
     */
    internal fun backPressed() {
        findNavController().navigateUp()
        Handler(Looper.getMainLooper()).postDelayed({
            args.otp.listener.onBackPressed()
        }, 1L)
    }

    /**
     * Converts milliseconds to "mm:ss". For example, 125000 gives 125 seconds, shown as "02:05".
     * Minutes are not capped, so 3600000 gives "60:00". String.format uses the default locale.
     */
    private fun getTime(millisecond: Long): String {
        val time = millisecond / 1000
        val minutes = time / 60
        val second = time % 60
        return String.format("%02d:%02d", minutes, second)
    }

    /**
     * Picking a mechanism updates the mechanism field before resending, so later countdown and UI
     * calls follow the choice.
     */
    private fun goToBottomSheetOtp() {
        hideKeyboard(this)
        dialogBottomSheetOtp.show(
            requireContext(),
            object : DialogBottomSheetOtp.OtpCallback {
                override fun onClickSms() {
                    mechanism = OtpMechanism.SMS
                    resendOtp(mechanism)
                }

                override fun onClickWhatsApp() {
                    mechanism = OtpMechanism.WHATSAPP
                    resendOtp(mechanism)
                }
            },
            args.otp.phoneNumber
        )
    }


    /**
     * A one-second timer whose interval equals its length, so onTick fires once at start and shows
     * the error. onFinish then clears the input and reopens the keyboard for another try.
     */
    private fun onErrorOtp(message: String) {
        timerError = object : CountDownTimer(1000, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                binding.etOtpInput.setError(true)
                binding.tvErrorOtpText.text = message
                binding.tvErrorOtpText.visibility = View.VISIBLE
            }

            override fun onFinish() {
                binding.etOtpInput.text?.clear()
                showSoftKeyboard(binding.etOtpInput)
            }
        }.start()
    }

    private fun onTickCountdownLock(millisUntilFinished: Long) {
        binding.tvResendOtpCountdownText.text = getString(
            R.string.jaldezo_sdk_otp_limit_retry,
            getTime(millisUntilFinished)
        )
    }

    private fun onTickCountdownResend(millisUntilFinished: Long) {
        binding.tvResendOtpCountdownText.text = getString(
            R.string.jaldezo_sdk_otp_resend_after, getTime(millisUntilFinished)
        )
    }

    /**
     * Rewrites the description, shows the countdown and enables the input. limitRetryIn is in
     * seconds, so 60 gives 60000 ms, shown first as "01:00". A null status gives 0 ms, so onFinish
     * shows the resend control almost at once.
     */
    private fun startTimerResend(statusResponse: OtpStatusResponse?) {
        binding.tvOtpInputDesc.text = if (mechanism == OtpMechanism.WHATSAPP) {
            getString(
                R.string.jaldezo_sdk_otp_input_code,
                getString(R.string.jaldezo_sdk_label_contact_us_whatsapp),
                args.otp.phoneNumber
            )
        } else {
            // In the SMS branch the enum value itself is formatted into the text.
            getString(R.string.jaldezo_sdk_otp_input_code, mechanism, args.otp.phoneNumber)
        }
        setUiResend(true)
        binding.etOtpInput.isEnabled = true
        binding.etOtpInput.requestFocus()
        removeTimer()
        val limitRetry = (statusResponse?.limitRetryIn ?: 0L) * 1000
        countDownTimer = object : CountDownTimer(limitRetry, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                onTickCountdownResend(millisUntilFinished)
            }

            override fun onFinish() {
                setUiResend(false)
            }
        }.start()
    }

    /**
     * Same text as startTimerResend, except that WHATSAPP is shown with a literal name rather than
     * a string resource.
     */
    private fun showDescOtp() {
        var mechanismText: Any = mechanism
        if (mechanism == OtpMechanism.WHATSAPP) {
            mechanismText = "WhatsApp"
        }
        binding.tvOtpInputDesc.text = getString(
            R.string.jaldezo_sdk_otp_input_code,
            mechanismText,
            args.otp.phoneNumber
        )
    }

    /**
     * Only cancels countDownTimer. timerError is cancelled separately in onDestroyView.
     */
    private fun removeTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Tells the access-session chain in initObserver whether to call verifyOtp or resendOtp again.
     */
    enum class Event {
        RESEND,
        VERIFY,
    }

    /**
     * Cancels both timers so their callbacks cannot touch the binding after the view is gone. It
     * also unregisters the two receivers registered in initEventListener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeTimer()
        timerError?.cancel()
        timerError = null
        requireActivity().unregisterReceiver(smsBroadcastReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(whatsAppReceiver)
    }
}
