/*
 * Acts as the process-wide QRIS entry point and as the listener that the SDK reports events to,
 * forwarding each event to the host's QrisTransactionListener. initialize stores one instance
 * behind a lock. start and checkStatus then build the dependency containers and set the
 * configuration's context before doing any work. Most outcome events are not passed on at once:
 * each is stored as a single pending callback and delivered when the host activity next reaches
 * RESUMED, after which the context is cleared and the containers reset. Only the latest pending
 * callback survives, since each new one replaces the previous one.
 */
package com.jaldezo.qris.sdk.internal

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.QrisTransactionListener
import com.jaldezo.qris.sdk.TransactionOptions
import com.jaldezo.qris.sdk.internal.containers.ClientContainer
import com.jaldezo.qris.sdk.internal.containers.CommonContainer
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.containers.ServiceContainer
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.repository.TransactionDetailRepositoryImpl
import kotlinx.coroutines.launch

internal class InternalJaldeZoQris(private val configuration: InternalQRConfiguration) :
    JaldeZoQris,
    QrisTransactionListener {
    // Pending callback, delivered once the host activity is resumed again.
    private var lifeCycleAware: (() -> Unit)? = null
    /**
     * Resolved from the configuration on first use and throws if no listener was set. lazy does
     * not cache a thrown exception, so a later access tries again. Once resolved, later changes to
     * configuration.listener are not seen.
     */
    private val eventListener: QrisTransactionListener by lazy {
        this@InternalJaldeZoQris.configuration.listener ?: throw IllegalArgumentException(
            "QrisTransactionListener isn't initialized. Please initialize first."
        )
    }

    private fun initConfiguration(context: Context) {
        val pkgName: String = context.packageName
        val arrayCoBrandPkgName =
            arrayOf("com.ada.astrapayupdate",
                "com.ada.jaldezo",
                "com.jaldezo.qris.sdk.example")
        // isCobrand is true for every package name except the three listed, which must match
        // exactly.
        configuration.isCobrand = !arrayCoBrandPkgName.contains(pkgName)

        // The context stays on the configuration until a pending callback is delivered or
        // checkStatus finishes, and InternalQRConfiguration reads string resources through it.
        configuration.context = context
    }

    private fun initContainer(viewContext: Context) {
        Container.initialize(
            commonContainer = CommonContainer(viewContext),
            ServiceContainer(),
            ClientContainer()
        )
    }

    /**
     * Runs the pending callback, then clears the context, the pending slot and the containers.
     * Clearing after the call lets the host's listener still use them while it runs. With nothing
     * pending, a RESUMED event changes no state.
     */
    internal fun invokeLifeCycleAwareCallback() {
        lifeCycleAware?.let {
            it()
            configuration.context = null
            this@InternalJaldeZoQris.lifeCycleAware = null
            resetContainer()
        }
    }

    private fun resetContainer() {
        Container.clear()
    }

    override fun checkStatus(context: Context, transactionId: String) {
        // The containers must exist before the repository is built from Container.serviceContainer
        // below. If the context is not an AppCompatActivity, nothing is fetched, but the
        // containers and context stay set.
        initContainer(context)
        initConfiguration(context)
        val repository = TransactionDetailRepositoryImpl(
            Container.serviceContainer.transactionDetailService
        )
        if (context is AppCompatActivity) {
            context.lifecycleScope.launch {
                repository.getTransactionDetail(
                    transactionNo = transactionId
                ).fold(onSuccess = {
                    Log.d("JaldeZoQris", "Sukses Transaction Detail: $it")
                    if (lifeCycleAware != null) {
                        // Delivering the pending callback also clears the context and containers,
                        // so no separate cleanup is needed here. The fetched detail is only logged
                        // and is not passed to the listener.
                        invokeLifeCycleAwareCallback()
                    } else {
                        configuration.context = null
                        resetContainer()
                    }
                }, onFailure = {
                    Log.e("JaldeZoQris", "Error fetching transaction detail: $it")
                    if (lifeCycleAware == null) {
                        // On failure, state is cleared only when nothing is pending. Otherwise it
                        // stays until that callback is delivered on the next RESUMED.
                        configuration.context = null
                        resetContainer()
                    }
                })
            }
        }
    }

    override fun checkStatusTransaction(result: TransactionHistoryResult) {
        // History results go to the host at once and are not deferred like the outcome events
        // below.
        eventListener.checkStatusTransaction(result)
    }

    override fun onCompleteTransactionHistory(result: TransactionHistoryResult) {
        eventListener.onCompleteTransactionHistory(result)
    }

    override fun onShowTransactionHistory() {
        // Stored instead of sent, and delivered by invokeLifeCycleAwareCallback on the host's next
        // RESUMED. It replaces any earlier event that has not yet been delivered; the other
        // outcome events below work the same way.
        lifeCycleAware {
            eventListener.onShowTransactionHistory()
        }
    }

    override fun onTransactionCanceled() {
        lifeCycleAware {
            eventListener.onTransactionCanceled()
        }
    }

    override fun onTransactionComplete() {
        lifeCycleAware {
            eventListener.onTransactionComplete()
        }
    }

    override fun onTransactionFailed() {
        lifeCycleAware {
            eventListener.onTransactionFailed()
        }
    }

    override fun onTransactionForbidden() {
        lifeCycleAware {
            eventListener.onTransactionForbidden()
        }
    }

    override fun onTransactionProcessing() {
        lifeCycleAware {
            eventListener.onTransactionProcessing()
        }
    }

    override fun onTransactionExpired() {
        lifeCycleAware {
            eventListener.onTransactionExpired()
        }
    }

    override fun onPinTemporaryBlocked() {
        lifeCycleAware {
            eventListener.onPinTemporaryBlocked()
        }
    }

    override fun onPinPermanentBlocked() {
        lifeCycleAware {
            eventListener.onPinPermanentBlocked()
        }
    }

    override fun onOTPTemporaryBlocked() {
        lifeCycleAware {
            eventListener.onOTPTemporaryBlocked()
        }
    }

    override fun onInsufficientBalance() {
        lifeCycleAware {
            eventListener.onInsufficientBalance()
        }
    }

    // Passed on at once: the host acts on it (e.g. an account upgrade) while the SDK is still open.
    override fun onTransactionOptionsSelected(option: TransactionOptions, token: String) {
        eventListener.onTransactionOptionsSelected(option, token)
    }

    override fun start(context: Context) {
        // Any other Context is ignored: no activity is launched and no state is set.
        if (context is AppCompatActivity) {

            // Registered before the activity starts. Each time the host returns to RESUMED, for
            // example after JaldeZoQrisActivity closes, the pending callback is delivered.
            context.lifecycleScope.launch {
                context.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    invokeLifeCycleAwareCallback()
                }
            }

            // Containers and context are set before the intent is sent, so they already exist when
            // JaldeZoQrisActivity starts.
            initContainer(context)
            initConfiguration(context)

            val intent = Intent(context, JaldeZoQrisActivity::class.java)
            context.startActivity(intent)
        }
    }

    companion object {
        @Volatile
        private var qrisInstance: InternalJaldeZoQris? = null

        private val lock = Any()

        /**
         * Throws until initialize has run, and is read under the same lock that initialize writes
         * under.
         */
        val instance: InternalJaldeZoQris
            get() = synchronized(lock) {
                qrisInstance
                    ?: throw IllegalArgumentException("JaldezoQris isn't initialized. Please initialize first.")
            }

        val configuration get() = instance.configuration

        val internalEventListener: QrisTransactionListener get() = instance

        fun initialize(configuration: QRConfiguration) = synchronized(lock) {
            // Replaces any earlier instance, and the new one starts with no pending callback. The
            // cast throws ClassCastException if the configuration is not an
            // InternalQRConfiguration.
            qrisInstance = InternalJaldeZoQris(configuration as InternalQRConfiguration)
        }

        fun  lifeCycleAware(callback: () -> Unit) {
            // Overwrites the single pending slot. initialize must have run first, otherwise
            // instance throws.
            this@Companion.instance.lifeCycleAware = callback
        }
    }
}
