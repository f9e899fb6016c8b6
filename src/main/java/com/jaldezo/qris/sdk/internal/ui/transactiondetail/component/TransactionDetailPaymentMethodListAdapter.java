/*
 * Shows payment method rows, each a logo and a name, and orders the items in reloadData before
 * storing them. The order comes from a comparator that only asks whether a title equals one fixed
 * string, so the relative order of all other entries is kept. onBindViewHolder then reads the logo
 * resource from the item's type and the name from its title at the given position.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.databinding.ComponentPaymentMethodTransactionDetailBinding;
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionPaymentMethodListViewData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Shows payment method rows with a logo and title, and always orders "JaldeZo" entries last.
 */
public final class TransactionDetailPaymentMethodListAdapter extends RecyclerView.Adapter<TransactionDetailPaymentMethodListAdapter.TransactionDetailPaymentMethodViewHolder> {
    private final Context context;
    /**
     * Holds the sorted copy, never the caller's list, because sortedWith returns a new list and
     * leaves paramData in its original order.
     */
    private final ArrayList<TransactionPaymentMethodListViewData> datas;

    public TransactionDetailPaymentMethodListAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.datas = new ArrayList<>();
    }

    public int getItemCount() {
        return this.datas.size();
    }

    public final void reloadData(List<TransactionPaymentMethodListViewData> paramData) {
        Intrinsics.checkNotNullParameter(paramData, "paramData");
        this.datas.clear();

        // Entries titled "JaldeZo" are sorted after all others
        List<TransactionPaymentMethodListViewData> data = CollectionsKt.sortedWith(paramData, new Comparator<TransactionPaymentMethodListViewData>() {
            // The match is exact and case-sensitive, and areEqual is null-safe, so a null title
            // counts as no match and sorts with the other entries.
            @Override
            public int compare(TransactionPaymentMethodListViewData a, TransactionPaymentMethodListViewData b) {
                // compareValues on Booleans sorts false before true, so other titles come first.
                // The sort is stable, so for example [JaldeZo, X, Y] becomes [X, Y, JaldeZo].
                return ComparisonsKt.compareValues(
                        Intrinsics.areEqual(a.getTitle(), "JaldeZo"),
                        Intrinsics.areEqual(b.getTitle(), "JaldeZo")
                );
            }
        });

        this.datas.addAll(data);
        // Sorting can move rows, so the whole list is redrawn.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionDetailPaymentMethodViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The logo comes from logo() on the item's type and must be a drawable resource id for
        // setImageResource.
        holder.getBinding().ivPaymentMethodLogo.setImageResource(
                datas.get(position).getType().logo()
        );
        // Both fields are set on every bind, so a recycled holder shows nothing of its earlier
        // item.
        holder.getBinding().tvPaymentMethod.setText(datas.get(position).getTitle());
    }

    @NotNull
    public TransactionDetailPaymentMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.component_payment_method_transaction_detail,
                parent,
                false
        );
        Intrinsics.checkNotNull(view);
        return new TransactionDetailPaymentMethodViewHolder(view);
    }

    /**
     * The binding is made once per holder and kept, so onBindViewHolder only sets the image and
     * the text.
     */
    public final class TransactionDetailPaymentMethodViewHolder extends RecyclerView.ViewHolder {
        private final ComponentPaymentMethodTransactionDetailBinding binding;

        public TransactionDetailPaymentMethodViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            ComponentPaymentMethodTransactionDetailBinding bind = ComponentPaymentMethodTransactionDetailBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }

        public final ComponentPaymentMethodTransactionDetailBinding getBinding() {
            return this.binding;
        }
    }
}
