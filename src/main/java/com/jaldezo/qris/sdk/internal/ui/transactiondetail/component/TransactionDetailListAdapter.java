/*
 * Shows transaction detail rows of title and value, and gives rows marked copyable a clipboard
 * control. onBindViewHolder writes the text and then calls bindAdditionalData, which widens long
 * titles and either sets up or hides the copy control. A tap on that control passes the title,
 * value and holder to historyCopyToClipboardV1 on a new HistoryClipboardHelper, then reports the
 * title and value to the listener set by setOnItemCopyListener, if there is one. The listener
 * field is shared by all rows and read at tap time, so it can be set before or after rows are
 * bound.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.databinding.QrisComponentDetailQrTransactionBinding;
import com.jaldezo.qris.sdk.internal.helpers.HistoryClipboardHelper;
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionListViewData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TransactionDetailListAdapter extends RecyclerView.Adapter<TransactionDetailListAdapter.HistoryTransactionViewHolder> {
    private final Context context;
    private final ArrayList<TransactionListViewData> datas;
    /**
     * Null until setOnItemCopyListener is called; taps made before then still reach the clipboard
     * helper but notify no one.
     */
    private OnItemClipboardListener listener;

    public interface OnItemClipboardListener {
        void onItemCopy(String title, String value);
    }

    public TransactionDetailListAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.datas = new ArrayList<>();
    }

    private void bindAdditionalData(HistoryTransactionViewHolder holder, TransactionListViewData data) {
        // Long titles take a weighted share of the row instead of wrapping their content
        if (data.getTitle().length() > 25) {
            // For example, a 26-character title gets width 0 and weight 1.0, so its width comes
            // from the row's leftover space rather than its text; a title of 25 characters or
            // fewer skips this step.
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            );
            holder.getBinding().labelName.setLayoutParams(labelParams);
        }
        if (data.isCopyable()) {
            // The lambda captures this call's data and holder; binding a copyable row again sets a
            // new click listener, which replaces the one from the previous item.
            holder.getBinding().rvClipboard.setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(holder, "holder");
                Intrinsics.checkNotNull(view);
                // A new helper is made on each tap with the context and the tapped view, and it
                // runs before the listener is notified.
                HistoryClipboardHelper clipboardHelper = new HistoryClipboardHelper(context, view);
                clipboardHelper.historyCopyToClipboardV1(data.getTitle(), data.getValue(), holder);
                if (listener != null) {
                    listener.onItemCopy(data.getTitle(), data.getValue());
                }
            });
            holder.getBinding().rvClipboard.setVisibility(View.VISIBLE);
        } else {
            // A recycled holder may still show a copyable row's control.
            holder.getBinding().rvClipboard.setVisibility(View.GONE);
        }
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

    /**
     * Wraps the Kotlin callback in an OnItemClipboardListener and replaces any earlier one; title
     * and value are checked for null before the callback runs, so it never receives null.
     */
    public final void setOnItemCopyListener(Function2<? super String, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.listener = new OnItemClipboardListener() {
            public void onItemCopy(String title, String value) {
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(value, "value");
                callback.invoke(title, value);
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryTransactionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TransactionListViewData data = this.datas.get(position);
        Intrinsics.checkNotNullExpressionValue(data, "get(...)");
        TransactionListViewData data1 = data;
        holder.getBinding().labelName.setText(data1.getTitle());
        holder.getBinding().labelValue.setText(data1.getValue());
        // Runs after the text is set, and reads the same item to size the title and to decide on
        // the copy control.
        bindAdditionalData(holder, data1);
    }

    @NotNull
    public HistoryTransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.qris_component_detail_qr_transaction,
                parent,
                false
        );
        Intrinsics.checkNotNull(view);
        return new HistoryTransactionViewHolder(view);
    }

    /**
     * Binds the row's views once at creation and keeps them, so bindAdditionalData changes the
     * same view objects on each rebind.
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
