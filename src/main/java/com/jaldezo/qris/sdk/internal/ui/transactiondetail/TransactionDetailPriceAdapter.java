/*
 * Shows title and value rows in a RecyclerView, one row per TransactionListViewData. reloadData
 * replaces the adapter's own list with the given items and redraws everything. onCreateViewHolder
 * inflates a row layout and wraps it in a holder that binds its views once, and onBindViewHolder
 * writes the title and value of the item at the given position into that holder. Rows have no
 * click handling.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.databinding.QrisComponentDetailQrTransactionBinding;
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionListViewData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TransactionDetailPriceAdapter extends RecyclerView.Adapter<TransactionDetailPriceAdapter.HistoryTransactionViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter; reloadData copies the caller's items in, so later changes to the
     * caller's list show only after the next reload.
     */
    private final ArrayList<TransactionListViewData> datas;

    public TransactionDetailPriceAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.datas = new ArrayList();
    }

    public int getItemCount() {
        return this.datas.size();
    }

    public final void reloadData(List<TransactionListViewData> paramData) {
        Intrinsics.checkNotNullParameter(paramData, "paramData");
        this.datas.clear();
        this.datas.addAll(paramData);
        // The old rows may differ in number from the new ones, so the whole list is reported.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryTransactionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView supplies a position below getItemCount, which is this list's size.
        TransactionListViewData data = this.datas.get(position);
        Intrinsics.checkNotNullExpressionValue(data, "get(...)");
        TransactionListViewData data1 = data;
        holder.getBinding().labelName.setText(data1.getTitle());
        holder.getBinding().labelValue.setText(data1.getValue());
    }

    @NotNull
    public HistoryTransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's root gets layout params suited to it.
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.qris_component_detail_qr_transaction,
                parent,
                false
        );
        Intrinsics.checkNotNull(view);
        return new HistoryTransactionViewHolder(view);
    }

    /**
     * Binds the row's views once at creation, so rebinding a recycled holder only sets text.
     */
    public final class HistoryTransactionViewHolder extends RecyclerView.ViewHolder {
        private final QrisComponentDetailQrTransactionBinding binding;

        public HistoryTransactionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            QrisComponentDetailQrTransactionBinding bind = QrisComponentDetailQrTransactionBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }

        public final QrisComponentDetailQrTransactionBinding getBinding() {
            return this.binding;
        }
    }
}
