/*
 * Collects a transfer amount and hands it back to the previous navigation destination. While the
 * user types, a text watcher strips formatting characters, parses the digits into currentAmount
 * and writes the value back as formatted Rupiah text, keeping the cursor at the end. The clear
 * button empties the field, which runs the same watcher and resets the amount. Confirming stores
 * currentAmount in the previous back stack entry's saved state under "selected_amount" and
 * navigates up.
 */
package com.jaldezo.qris.sdk.internal.ui.mpmtransfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.databinding.FragmentMpmTransferAmountBinding;
import com.jaldezo.qris.sdk.internal.base.ApFragment;
import com.jaldezo.qris.sdk.internal.helpers.FragmentBindingKt;
import com.jaldezo.qris.sdk.internal.helpers.FragmentViewBindingDelegate;
import com.jaldezo.qris.sdk.internal.helpers.PriceFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class MpmTransferAmountFragment extends ApFragment {

    /**
     * Binds the layout's views from the fragment's view; getBinding reads it through the property
     * descriptor in delegatedProperties.
     */
    private final FragmentViewBindingDelegate bindingDelegate = FragmentBindingKt.viewBinding(
            this,
            v -> FragmentMpmTransferAmountBinding.bind(v)
    );
    /**
     * Parsed value of the field's current text; 0 when the field is empty or its text does not
     * parse as a long.
     */
    private long currentAmount;

    private final FragmentMpmTransferAmountBinding getBinding() {
        KProperty p = delegatedProperties[0];
        return (FragmentMpmTransferAmountBinding) bindingDelegate.getValue(
                this,
                p
        );
    }

    private final void setupAmountInput() {
        // Colours the underline view blue while the field has focus and grey otherwise.
        getBinding().etAmount.setOnFocusChangeListener((v, hasFocus) -> {
            int colorRes = hasFocus ?
                    R.color.jaldezo_sdk_blue :
                    R.color.gray_300;
            int color = ContextCompat.getColor(
                    requireContext(),
                    colorRes
            );
            getBinding().lineAmount.setBackgroundColor(color);
        });

        // Auto format nominal Rupiah
        getBinding().etAmount.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(
                            CharSequence s,
                            int start,
                            int count,
                            int after
                    ) {
                    }

                    @Override
                    public void onTextChanged(
                            CharSequence s,
                            int start,
                            int before,
                            int count
                    ) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Detached before the setText calls below, which would otherwise call
                        // afterTextChanged again from inside itself; it is reattached at the end.
                        getBinding().etAmount.removeTextChangedListener(
                                this
                        );

                        String input = s != null ? s.toString() : "";
                        // The character class removes each single R, p, comma, dot and space, not
                        // the word "Rp"; for example "Rp 1.500" becomes "1500".
                        String digits = new Regex(
                                "[Rp,. ]"
                        ).replace(
                                input,
                                ""
                        );

                        if (digits.length() > 0) {
                            // Falls back to 0 if anything else is left, such as other letters, or
                            // if the digits exceed the long range (over 19 digits), so the field
                            // is then rewritten from an amount of 0.
                            Long parsed = StringsKt.toLongOrNull(digits);
                            long value = parsed != null ? parsed.longValue() : 0L;
                            currentAmount = value;
                            String formatted =
                                    PriceFormatter.INSTANCE.formatIdr(
                                            currentAmount
                                    );
                            // The field is replaced with the formatted value and the cursor placed
                            // after its last character, so typing continues at the end.
                            getBinding().etAmount.setText(formatted);
                            getBinding().etAmount.setSelection(
                                    formatted.length()
                            );
                            getBinding().ivClearAmount.setVisibility(
                                    View.VISIBLE
                            );
                        } else {
                            // Reached on an empty field and also when only separators remain, for
                            // example after typing just "Rp"; the amount drops to 0 and the clear
                            // button hides.
                            currentAmount = 0L;
                            getBinding().etAmount.setText("");
                            getBinding().ivClearAmount.setVisibility(
                                    View.GONE
                            );
                        }

                        // Reattaching here keeps later edits formatted; without it formatting
                        // would stop after the first change.
                        getBinding().etAmount.addTextChangedListener(
                                this
                        );
                    }
                }
        );

        // Clear button
        getBinding().ivClearAmount.setOnClickListener(v -> {
            // Clearing goes through the text watcher, which resets currentAmount and hides this
            // button.
            getBinding().etAmount.setText("");
        });
    }

    public MpmTransferAmountFragment() {
        super(R.layout.fragment_mpm_transfer_amount);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // The toolbar back button navigates up without storing any amount.
        getBinding().toolbar.onBackButtonClick(
                new Function0() {
                    @Override
                    public Object invoke() {
                        navigateBack();
                        return Unit.INSTANCE;
                    }

                    public final void navigateBack() {
                        NavHostFragment.findNavController(
                                MpmTransferAmountFragment.this
                        ).navigateUp();
                    }
                }
        );

        // Runs after the base class's initComponent, so its setup is done before the input
        // listeners are attached.
        setupAmountInput();
    }

    @Override
    public void initEventListener() {
        super.initEventListener();

        getBinding().btnConfirm.setOnClick(
                new Function0() {
                    @Override
                    public Object invoke() {
                        confirm();
                        return Unit.INSTANCE;
                    }

                    public final void confirm() {
                        // The previous entry is the destination below this one on the back stack;
                        // when there is none it is null, the amount is not stored, and navigation
                        // still goes up.
                        NavBackStackEntry backStackEntry =
                                NavHostFragment.findNavController(
                                        MpmTransferAmountFragment.this
                                ).getPreviousBackStackEntry();
                        SavedStateHandle savedStateHandle =
                                backStackEntry != null ?
                                        backStackEntry.getSavedStateHandle() :
                                        null;
                        if (savedStateHandle != null) {
                            // Stored as a boxed Long under this key, so a reader must use the same
                            // key and type.
                            savedStateHandle.set(
                                    "selected_amount",
                                    currentAmount
                            );
                        }
                        NavHostFragment.findNavController(
                                MpmTransferAmountFragment.this
                        ).navigateUp();
                    }
                }
        );
    }

    /**
     * Property descriptor for the binding delegate; index 0 is what getBinding passes to getValue.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(
                    new PropertyReference1Impl(
                            MpmTransferAmountFragment.class,
                            "binding",
                            "getBinding()Lcom/jaldezo/qris/sdk/databinding/FragmentMpmTransferAmountBinding;",
                            0
                    )
            )
    };
}
