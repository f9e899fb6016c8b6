/*
 * Shows payment method rows, each a title and an amount, in a RecyclerView. reloadData swaps in a
 * copy of the given items and redraws the list. onBindViewHolder hands the item at a position to
 * its holder's onBind, which writes the title and amount. Unlike the price adapter, the holder
 * keeps no binding and looks up its views again on every bind.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.databinding.QrisComponentDetailQrTransactionPaymentMethodBinding;
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionPaymentMethodListViewData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class QrTransactionDetailPaymentAdapter extends RecyclerView.Adapter<QrTransactionDetailPaymentAdapter.HistoryTransactionPaymentDetailViewHolder> {
    private final Context context;
    /**
     * Filled only by reloadData, which copies the items, so the caller's list can change without
     * affecting the rows until the next reload.
     */
    private final List<TransactionPaymentMethodListViewData> data;

    public QrTransactionDetailPaymentAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.data = new ArrayList();
    }

    public int getItemCount() {
        return this.data.size();
    }

    public final void reloadData(List<TransactionPaymentMethodListViewData> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data.clear();
        this.data.addAll(data);
        // The old rows may differ in number from the new ones, so the whole list is reported.
        notifyDataSetChanged();
    }

    public void onBindViewHolder(HistoryTransactionPaymentDetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // All binding work is delegated to the holder, so the adapter only picks the item by
        // position.
        holder.onBind(this.data.get(position));
    }

    @NotNull
    public HistoryTransactionPaymentDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.qris_component_detail_qr_transaction_payment_method,
                parent,
                false
        );
        Intrinsics.checkNotNull(view);
        return new HistoryTransactionPaymentDetailViewHolder(view);
    }

    public final class HistoryTransactionPaymentDetailViewHolder extends RecyclerView.ViewHolder {
        public HistoryTransactionPaymentDetailViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * Called on every bind, including when a recycled holder gets another item; both text
         * fields are overwritten each time, so no old values remain.
         */
        public final void onBind(TransactionPaymentMethodListViewData data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // The binding is built from itemView on each call instead of being kept in a field, so
            // the view lookup is repeated on every bind.
            QrisComponentDetailQrTransactionPaymentMethodBinding binding = QrisComponentDetailQrTransactionPaymentMethodBinding.bind(this.itemView);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
            binding.tvTitle.setText(data.getTitle());
            binding.tvTotal.setText(data.getAmount());
        }
    }
}
