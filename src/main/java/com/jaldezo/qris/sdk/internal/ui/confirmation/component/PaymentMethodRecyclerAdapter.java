/*
 * Backs a single-choice list of payment method cards. The selected index, the enabled flag and a
 * callback are shared across binds. submitList keeps only PaymentMethodCardComponent entries. If
 * no card is selected yet, or the old index is out of range, it selects the first card. A tap on
 * an enabled row moves the selection and refreshes the old and new rows. It then reports the
 * tapped card and the previous card, if any, to onSelectionChanged. getSelectedCard returns the
 * card at the selected index, or null when that index is outside the list. setEnabled re-binds
 * every row, so taps are ignored while it is false.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.qris.sdk.internal.shared.component.ApCard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodRecyclerAdapter extends RecyclerView.Adapter<PaymentMethodRecyclerAdapter.PaymentMethodViewHolder> {
    private final List<PaymentMethodCardComponent> items;
    private final Function2 onSelectionChanged;
    /**
     * Index into items, with -1 meaning no selection. It starts at -1 and is never reset by
     * clearing alone.
     */
    private int selectedPosition;
    private boolean enabled;

    public PaymentMethodRecyclerAdapter(Function2 onSelectionChanged) {
        Intrinsics.checkNotNullParameter(onSelectionChanged, "onSelectionChanged");
        this.onSelectionChanged = onSelectionChanged;
        this.items = new ArrayList<>();
        this.selectedPosition = -1;
        this.enabled = true;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public final PaymentMethodCardComponent getSelectedCard$qris_sdk_android_release() {
        int itemCount = getItemCount();
        int selected = this.selectedPosition;
        // The bounds check covers both -1 and an index left over from a longer list.
        if (selected < 0 || selected >= itemCount) {
            return null;
        }
        return this.items.get(selected);
    }

    public final void setEnabled$qris_sdk_android_release(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Other ApCard types in newItems are dropped, so positions refer to the filtered list only.
     */
    public final void submitList(List<? extends ApCard> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        this.items.clear();
        List<PaymentMethodCardComponent> list = this.items;
        Collection filtered = new ArrayList();
        for (Object element : newItems) {
            if (element instanceof PaymentMethodCardComponent) {
                filtered.add(element);
            }
        }
        list.addAll((List) filtered);
        int selected = this.selectedPosition;
        // An index still in range is kept even if a different card now sits there. For example,
        // with selection 1 and a new list of 3 cards, the second new card becomes selected. With
        // selection 3 and a new list of 2 cards, selection moves to 0. An empty list gives -1.
        if (selected == -1 || selected >= this.items.size()) {
            this.selectedPosition = !this.items.isEmpty() ? 0 : -1;
        }
        notifyDataSetChanged();
    }

    public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PaymentMethodCardComponent card = this.items.get(position);
        holder.bind$qris_sdk_android_release(card, position == this.selectedPosition, this.enabled);
        // The listener is set again on every bind so it captures the card currently at this
        // position.
        holder.itemView.setOnClickListener(view -> onBindViewHolder$lambda$0(this, holder, card, view));
    }

    private static final void onBindViewHolder$lambda$0(PaymentMethodRecyclerAdapter this$0, PaymentMethodViewHolder $holder, PaymentMethodCardComponent $card, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($holder, "$holder");
        Intrinsics.checkNotNullParameter($card, "$card");
        if (this$0.enabled) {
            // The position is read at tap time rather than captured at bind time. -1 means the
            // holder is not tied to an item, so the tap is ignored.
            int adapterPosition = $holder.getAdapterPosition();
            if (adapterPosition != -1) {
                int previousSelectedPosition = this$0.selectedPosition;
                // The previous card is null when nothing was selected or when the already selected
                // card is tapped again.
                PaymentMethodCardComponent previousCard = previousSelectedPosition != -1 && previousSelectedPosition != adapterPosition ? (PaymentMethodCardComponent) CollectionsKt.getOrNull(this$0.items, previousSelectedPosition) : null;
                // Only a real change of selection refreshes rows, and just the two affected
                // positions are redrawn.
                if (this$0.selectedPosition != adapterPosition) {
                    this$0.selectedPosition = adapterPosition;
                    this$0.notifyItemChanged(previousSelectedPosition);
                    this$0.notifyItemChanged(adapterPosition);
                }
                // The callback runs even for a repeated tap on the selected card, in which case
                // the previous card is null.
                this$0.onSelectionChanged.invoke($card, previousCard);
            }
        }
    }

    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Each row view is a card built in code with no XML attributes.
        PaymentMethodCardComponent card = new PaymentMethodCardComponent(context, null);
        return new PaymentMethodViewHolder(card);
    }

    public static final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

        public PaymentMethodViewHolder(PaymentMethodCardComponent card) {
            super(card);
            Intrinsics.checkNotNullParameter(card, "card");
        }

        /**
         * Applies only the radio-button state and the enabled flag to the given card.
         */
        public final void bind$qris_sdk_android_release(PaymentMethodCardComponent card, boolean selected, boolean enabled) {
            Intrinsics.checkNotNullParameter(card, "card");
            card.setCardRadioBtnChecked(selected);
            card.setEnabled(enabled);
        }
    }
}
