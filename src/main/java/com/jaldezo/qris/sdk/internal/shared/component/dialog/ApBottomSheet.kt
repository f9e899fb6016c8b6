/*
 * A configurable bottom sheet dialog fragment. A caller creates it with make, sets the public
 * content, style and callback properties, then calls show. In onCreateView the content is bound
 * into the inflated layout, and then BottomSheetHelper sets visibility, button colours and
 * margins: each helper method first feeds it the current settings, then reads back the derived
 * values. PLAIN style adds a top title, a close button, an optional custom view and an optional
 * bottom bar, and opens fully expanded. Other styles only block outside-touch dismissal.
 * Properties are read only when the view is created and the dialog is shown, so changes made later
 * do not reach the screen.
 */
package com.jaldezo.qris.sdk.internal.shared.component.dialog

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentBottomsheetBinding
import com.jaldezo.qris.sdk.internal.enums.BottomBarStyle
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType
import com.jaldezo.qris.sdk.internal.helpers.BottomSheetHelper
import com.jaldezo.qris.sdk.internal.helpers.getPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * activityCtx is used only to reach the activity's supportFragmentManager in show, and tag names
 * the fragment in that transaction.
 */
class ApBottomSheet(private val activityCtx: Context, private val tag: String) : BottomSheetDialogFragment() {
    // The system recreates a shown sheet through this constructor (rotation, process restore). Its
    // texts and callbacks did not survive, so it closes at once (onCreate).
    constructor() : this(ContextWrapper(null), "")

    companion object {
        // The default tag appends the current time in milliseconds to "DLG-INFO-", so sheets made
        // in different milliseconds get distinct tags.
        fun make(
            activityCtx: Context,
            tag: String = "DLG-INFO-"+System.currentTimeMillis()
        ): ApBottomSheet = ApBottomSheet(activityCtx = activityCtx, tag = tag )
    }

    /**
     * Stays null until onCreateView, and every helper reaches it through safe calls, so a helper
     * called before then changes no view.
     */
    private var binding: QrisComponentBottomsheetBinding? = null
    /**
     * Lazy because requireContext throws before the fragment is attached; its first use is inside
     * onCreateView, after attachment.
     */
    private val bottomSheetHelper by lazy { BottomSheetHelper(requireContext()) }

    // region DIALOG
    var title: CharSequence = "Title"
    var topTitle: CharSequence = "Top Title"
    var description: CharSequence = "Description"
    var buttonPrimaryLabel: String = "Button Primary"
    var buttonSecondaryLabel: String = "Button Secondary"
    var illustrationUrl: String? = null
    /**
     * When null, no image is set at all, even if illustrationUrl is given, because the Glide load
     * runs only inside illustration?.let.
     */
    var illustration: Int? = null
    /**
     * When true, illustrationUrl is loaded with Glide and the illustration resource is shown as
     * placeholder and on error; when false, only the resource is shown.
     */
    var illustrationUrlVisibility: Boolean = false
    /**
     * Added to the layout only in PLAIN style; a View that already has a parent makes addView
     * throw.
     */
    var customViewContainer: View? = null
    // endregion

    // region DIALOG PROPERTIES
    var bottomSheetStyle: BottomSheetStyle = BottomSheetStyle.SINGLE
    var buttonPrimaryType: ButtonType = ButtonType.PRIMARY
    var buttonSecondaryType: ButtonType = ButtonType.PRIMARY
    var buttonPrimaryStyle : ButtonStyle = ButtonStyle.FILLED
    var buttonSecondaryStyle : ButtonStyle = ButtonStyle.OUTLINE
    var illustrationVisibility : Boolean = true
    var topTitleVisibility : Boolean = false
    var closeVisibility : Boolean = false
    var buttonPrimaryDisable : Boolean = false
    var buttonSecondaryDisable : Boolean = false
    /**
     * Read only in setupRatio and only for PLAIN style; false blocks back, outside touch and
     * dragging.
     */
    var isDismissable : Boolean = true
    /**
     * Has effect only together with BottomSheetStyle.PLAIN.
     */
    var bottomBarVisibility : Boolean = false
    var bottomBarStyle : BottomBarStyle = BottomBarStyle.SINGLE
    var bottomBarBtnPrimaryStyle : ButtonStyle = ButtonStyle.FILLED
    var bottomBarBtnSecondaryStyle : ButtonStyle = ButtonStyle.OUTLINE
    var bottomBarBtnPrimaryType: ButtonType = ButtonType.PRIMARY
    var bottomBarBtnSecondaryType: ButtonType = ButtonType.PRIMARY
    var bottomBarBtnPrimaryLabel: String = "Button Primary"
    var bottomBarBtnSecondaryLabel: String = "Button Secondary"
    var bottomBarBtnPrimaryDisable : Boolean = false
    var bottomBarBtnSecondaryDisable : Boolean = false
    // endregion

    // region CALLBACK
    var dlgBtnCallback: DlgConfirmationListener? = null
    /**
     * Receives the bottom bar clicks and also onDismissed, so when both listeners are set both are
     * told of a dismissal.
     */
    var plainBtnCallback : PlainConfirmationListener? = null
    // endregion

    // region PROPERTIES SETTER
    private fun helperBottomSheetPlain(){
        // Runs after helperVisibility, so the visibility set here replaces the one that
        // helperVisibility gave bottomBar.
        if (bottomSheetStyle == BottomSheetStyle.PLAIN && bottomBarVisibility) {
            binding?.bottomBar?.visibility = View.VISIBLE
            binding?.bottomBar?.bottomBarStyle = bottomBarStyle
            binding?.bottomBar?.buttonPrimaryLabel = bottomBarBtnPrimaryLabel
            binding?.bottomBar?.buttonSecondaryLabel = bottomBarBtnSecondaryLabel
            binding?.bottomBar?.buttonPrimaryStyle = bottomBarBtnPrimaryStyle
            binding?.bottomBar?.buttonSecondaryStyle = bottomBarBtnSecondaryStyle
            binding?.bottomBar?.buttonPrimaryType = bottomBarBtnPrimaryType
            binding?.bottomBar?.buttonSecondaryType = bottomBarBtnSecondaryType
            binding?.bottomBar?.buttonPrimaryDisable = bottomBarBtnPrimaryDisable
            binding?.bottomBar?.buttonSecondaryDisable = bottomBarBtnSecondaryDisable
            binding?.bottomBar?.onClickButtonPrimary { plainBtnCallback?.onBottomBarBtnPrimary(this)}
            binding?.bottomBar?.onClickButtonSecondary { plainBtnCallback?.onBottomBarBtnSecondary(this)}
            // Bottom padding on the scrolling content keeps its end from sitting under the visible
            // bottom bar; the helper's value is passed through getPx first.
            binding?.nscBottomSheetContent?.setPaddingRelative(0, 0, 0, getPx(bottomSheetHelper.getNestedScrollViewBottomMargin()))
        } else {
            binding?.bottomBar?.visibility = View.GONE
        }
    }

    private fun helperPrimaryButton(){
        // The helper must receive style, disabled state and type before its colour getters are
        // read, because those getters reflect this last call.
        bottomSheetHelper.setPrimaryButton(
            buttonPrimaryStyle,
            buttonPrimaryDisable,
            buttonPrimaryType
        )
        binding?.apply {
            // The vertical and horizontal variants get identical state because helperVisibility
            // decides which layout is shown.
            verticalButtonPrimary.setButtonDisabled(buttonPrimaryDisable)
            horizontalButtonPrimary.setButtonDisabled(buttonPrimaryDisable)

            verticalButtonPrimary.setTextColor(bottomSheetHelper.getButtonPrimaryTextColor())
            horizontalButtonPrimary.setTextColor(bottomSheetHelper.getButtonPrimaryTextColor())

            verticalButtonPrimary.setBackgroundButton(bottomSheetHelper.getButtonPrimaryLayoutColor())
            horizontalButtonPrimary.setBackgroundButton(bottomSheetHelper.getButtonPrimaryLayoutColor())
        }
    }

    private fun helperSecondaryButton(){
        bottomSheetHelper.setSecondaryButton(
            buttonSecondaryStyle,
            buttonSecondaryDisable,
            buttonSecondaryType
        )
        binding?.apply {
            verticalButtonSecondary.setButtonDisabled(buttonSecondaryDisable)
            horizontalButtonSecondary.setButtonDisabled(buttonSecondaryDisable)

            verticalButtonSecondary.setTextColor(bottomSheetHelper.getButtonSecondaryTextColor())
            horizontalButtonSecondary.setTextColor(bottomSheetHelper.getButtonSecondaryTextColor())

            verticalButtonSecondary.setBackgroundButton(bottomSheetHelper.getButtonSecondaryLayoutColor())
            horizontalButtonSecondary.setBackgroundButton(bottomSheetHelper.getButtonSecondaryLayoutColor())
        }
    }

    private fun helperVisibility(){
        // Must come before the getters below, which derive each view's visibility from these four
        // inputs.
        bottomSheetHelper.setVisibility(
            topTitleVisibility,
            closeVisibility,
            illustrationVisibility,
            bottomSheetStyle
        )
        binding?.apply {
            // These values replace the VISIBLE defaults forced in onCreateView, since this runs
            // after the content is bound.
            illustration.visibility = bottomSheetHelper.getModeIllustrationVisibility()
            topTitle.visibility = bottomSheetHelper.getModeTopTitleVisibility()
            title.visibility = bottomSheetHelper.getTitleVisibility()
            subTitle.visibility =bottomSheetHelper.getSubTitleVisibility()
            horizontalDoubleButton.visibility = bottomSheetHelper.getModeHorizontalDoubleButton()

            verticalButtonSecondary.visibility = bottomSheetHelper.getModeVerticalButtonSecondary()
            verticalButtonPrimary.visibility = bottomSheetHelper.getModeVerticalButtonPrimary()
            verticalDoubleButton.visibility = bottomSheetHelper.getModeVerticalDoubleButton()
            topHandle.visibility = bottomSheetHelper.getTopHandleVisibility()
            customViewContainer.visibility = bottomSheetHelper.getCustomViewContainerVisibility()
            closeButton.visibility = bottomSheetHelper.getCloseHandleVisibility()
            bottomBar.visibility = bottomSheetHelper.getBottomBarVisibility()

            (closeButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin= bottomSheetHelper.getCloseButtonTopMargin()
            }.also { closeButton.layoutParams = it }

            (topTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin= bottomSheetHelper.getTopTitleTopMargin()
            }.also { topTitle.layoutParams = it }
        }
    }
    // endregion

    // region DIALOG CUSTOMIZATION
    private fun setupRatio(dialog: BottomSheetDialog) {
        // design_bottom_sheet is the container that BottomSheetDialog hosts content in; without
        // it, no behaviour is changed.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val layoutParams = bottomSheet.layoutParams

        if(bottomSheetStyle == BottomSheetStyle.PLAIN){
            // PLAIN opens fully expanded and, being non-hideable, cannot be swiped to
            // STATE_HIDDEN.
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).isHideable = false
            BottomSheetBehavior.from(bottomSheet).isFitToContents = true

            // isCancelable=false stops back and outside-touch dismissal, and isDraggable=false
            // stops dragging the sheet down.
            if(!isDismissable){
                isCancelable = false
                BottomSheetBehavior.from(bottomSheet).isDraggable= false
            }
        }else {
            // Non-PLAIN styles only block outside touch; back and swipe are left to the dialog's
            // defaults.
            dialog.setCanceledOnTouchOutside(false)
        }

        bottomSheet.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme comes from getTheme.
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet container is looked up on show, and setupRatio plus the hide callback are
        // attached at that point.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)

            setupRatio(dialog)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Reaching STATE_HIDDEN dismisses the fragment and then notifies both
                    // listeners.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                        dlgBtnCallback?.onDismissed()
                        plainBtnCallback?.onDismissed()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        return dialog
    }
    // endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.qris_component_bottomsheet, container, false)
        val viewBinding  = QrisComponentBottomsheetBinding.bind(view)
        binding = viewBinding

        illustration?.let { drawable ->
            when(illustrationUrlVisibility) {
                true -> {
                    Glide
                        .with(this@ApBottomSheet)
                        .load(illustrationUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(drawable)
                        .error(drawable)
                        .into(viewBinding.illustration)
                }
                false ->
                    viewBinding.illustration.setImageResource(drawable)
            }
        }
        binding?.apply {
            title.text = this@ApBottomSheet.title
            subTitle.text = description
            verticalButtonPrimary.setButtonLabel(buttonPrimaryLabel)
            verticalButtonSecondary.setButtonLabel(buttonSecondaryLabel)
            horizontalButtonPrimary.setButtonLabel(buttonPrimaryLabel)
            horizontalButtonSecondary.setButtonLabel(buttonSecondaryLabel)
            // These are forced VISIBLE here and then overwritten by helperVisibility below.
            verticalDoubleButton.visibility = View.VISIBLE
            horizontalDoubleButton.visibility = View.VISIBLE
            illustration.visibility = View.VISIBLE

            if(bottomSheetStyle == BottomSheetStyle.PLAIN) {
                topTitle.visibility = View.VISIBLE
                topTitle.text = this@ApBottomSheet.topTitle
                closeButton.visibility = View.VISIBLE

                // The outer property is addressed through this@ApBottomSheet because the binding
                // has a view with the same name.
                this@ApBottomSheet.customViewContainer?.let { customViewContainer.addView(it) }
            }

        }

        // Order matters: visibility first, then button styling, then the bottom bar, which
        // overrides bottomBar visibility.
        helperVisibility()
        helperPrimaryButton()
        helperSecondaryButton()
        helperBottomSheetPlain()

        // The close button dismisses and then notifies both listeners, like a swipe to hidden.
        viewBinding.closeButton.setOnClickListener {
            dismiss()
            dlgBtnCallback?.onDismissed()
            plainBtnCallback?.onDismissed()
        }

        // Button clicks do not dismiss the sheet; the listener receives it and decides.
        viewBinding.verticalButtonPrimary.setOnClick {
            dlgBtnCallback?.onPrimaryButton(this@ApBottomSheet)
        }

        viewBinding.verticalButtonSecondary.setOnClick {
            dlgBtnCallback?.onSecondaryButton(this@ApBottomSheet)
        }

        viewBinding.horizontalButtonPrimary.setOnClick {
            dlgBtnCallback?.onPrimaryButton(this@ApBottomSheet)
        }

        viewBinding.horizontalButtonSecondary.setOnClick {
            dlgBtnCallback?.onSecondaryButton(this@ApBottomSheet)
        }
        return view
    }

    /**
     * Does nothing if activityCtx is not an AppCompatActivity, as with the ContextWrapper from the
     * no-argument constructor.
     */
    fun show() {
        (activityCtx as? AppCompatActivity)?.supportFragmentManager?.let {
            show(it, tag)
        }
    }

    /**
     * onPrimaryButton and onSecondaryButton fire from both the vertical and the horizontal button
     * variants.
     */
    interface DlgConfirmationListener {
        fun onDismissed()
        fun onPrimaryButton(sheet: ApBottomSheet)
        fun onSecondaryButton(sheet: ApBottomSheet)
    }

    /**
     * Bottom bar clicks are wired only when the style is PLAIN and bottomBarVisibility is true.
     */
    interface PlainConfirmationListener {
        fun onDismissed()
        fun onBottomBarBtnPrimary(sheet: ApBottomSheet)
        fun onBottomBarBtnSecondary(sheet: ApBottomSheet)
    }
}
