/*
 * Hosts the QRIS SDK screen: it inflates the view binding, adjusts the root padding from window
 * insets, and collects EventBus events for as long as the activity runs. Loading events show or
 * hide a wait dialog. Network and server errors open a bottom sheet. An unauthorized event closes
 * the screen and notifies the internal listener. onPause and onResume share the blurOverlay field:
 * pause adds an overlay view to the decor view and resume removes it again.
 */
package com.jaldezo.qris.sdk.internal

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.JaldezoQrisActivityBinding
import com.jaldezo.qris.sdk.internal.shared.component.DlgLoading
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.shared.util.EventBus
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class JaldeZoQrisActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setupLayout reads binding.root; any earlier access throws.
     */
    private lateinit var binding: JaldezoQrisActivityBinding

    /**
     * Lazy, so the sheet is only built when an error event first needs it, and the same instance
     * is reused after that.
     */
    private val dialogBottomSheet by lazy { DialogBottomSheet(this) }
    private val dlgWait by lazy { DlgLoading(this) }
    /**
     * Keeps the overlay added in onPause so onResume can remove that exact view. It is null while
     * no overlay is attached.
     */
    private  var blurOverlay: View? = null

    private fun setupLayout(){

        // The isNavigationBarContrastEnforced property only exists from API 29 (Q), so older
        // devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars().or(
                    WindowInsetsCompat.Type.displayCutout()
                )
            )

            // setPadding takes left, top, right, bottom, which matches the order of the four bars
            // values.
            v.setPadding(
                bars.left,
                bars.top,
                bars.right,
                bars.bottom
            )
            insets
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and setupLayout use binding.root.
        binding = JaldezoQrisActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()

        setupLayout()
        supportActionBar?.hide()

        lifecycleScope.launch {
            EventBus.events.collect { event ->
                // Only bus events are handled here
                if (event !is EventBus.Event) return@collect
                coroutineContext.ensureActive()
                when (event) {
                    EventBus.Event.START_LOADING -> {
                        dlgWait.show()
                    }
                    EventBus.Event.FINISHED_LOADING -> {
                        dlgWait.hide()
                    }
                    EventBus.Event.NO_INTERNET_CONNECTION -> {

                        dialogBottomSheet.show(
                            illustration = R.drawable.jaldezo_sdk_ic_connection_lost,
                            title = getString(R.string.error_network_title),
                            description = getString(R.string.error_network_message),
                            buttonPrimaryLabel = getString(R.string.retry)
                        )
                    }
                    EventBus.Event.INTERNAL_SERVER_ERROR -> {
                        // Both dismissing the sheet and tapping its button call finish(), so a
                        // server error always ends the screen.
                        dialogBottomSheet.show(
                            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
                            title = getString(R.string.internal_server_error_title),
                            description = getString(R.string.internal_server_error_message),
                            buttonPrimaryLabel = getString(R.string.button_ok),
                            onDismissed = { finish() },
                            onPrimaryButton = { finish() }
                        )
                    }
                    EventBus.Event.UNAUTHORIZED -> {
                        // finish() only schedules destruction, so the listener call on the next
                        // line still runs.
                        finish()
                        InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Cover the window with the fake blur layer while paused
        val decorView = window.decorView as ViewGroup
        // Inflated with a null parent, so the layout params of the XML root are dropped and
        // addView applies default ones.
        blurOverlay = layoutInflater.inflate(R.layout.fake_blur_background, null)
        decorView.addView(blurOverlay)
    }

    override fun onResume() {
        super.onResume()
        // Remove the blur overlay when the activity resumes
        val decorView = window.decorView as ViewGroup
        // The safe call covers an onResume with no prior pause, such as the first resume right
        // after onCreate.
        blurOverlay?.let { decorView.removeView(it) }
        blurOverlay = null
    }
}
