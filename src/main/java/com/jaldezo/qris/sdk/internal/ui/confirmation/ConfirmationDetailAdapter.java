/*
 * Shows the rows of a payment confirmation breakdown in a RecyclerView, one title and amount per
 * row. Callers replace the whole row list through reloadData, or through reloadDataWithoutNotify
 * when they trigger the refresh themselves. The adapter keeps its own list, so later changes to
 * the caller's list do not reach it. When a row is bound, its type picks the styling. A
 * total-amount row gets a separator line and bold text, and every other row gets plain text.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.databinding.ConfirmationDetailItemBinding;
import com.jaldezo.qris.sdk.internal.enums.TransactionDetailEnum;
import com.jaldezo.qris.sdk.internal.helpers.PriceFormatter;
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationDetailViewData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationDetailAdapter extends RecyclerView.Adapter<ConfirmationDetailAdapter.ConfirmationDetailViewHolder> {
    private final Context context;
    /**
     * The adapter owns this list. Both reload methods clear it and refill it from the given list,
     * so an empty input leaves no rows.
     */
    private final ArrayList<ConfirmationDetailViewData> datas;

    public ConfirmationDetailAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.datas = new ArrayList<>();
    }

    public int getItemCount() {
        return this.datas.size();
    }

    public final void reloadData(List<ConfirmationDetailViewData> paramData) {
        Intrinsics.checkNotNullParameter(paramData, "paramData");
        this.datas.clear();
        this.datas.addAll(paramData);
        // A full-data-set refresh re-binds every visible row, because the old and new lists are
        // not compared.
        notifyDataSetChanged();
    }

    /**
     * The list changes without telling the RecyclerView, so the caller must notify it or attach
     * the adapter afterwards. Otherwise the shown rows and getItemCount can disagree.
     */
    public final void reloadDataWithoutNotify(List<ConfirmationDetailViewData> paramData) {
        Intrinsics.checkNotNullParameter(paramData, "paramData");
        this.datas.clear();
        this.datas.addAll(paramData);
    }

    public void onBindViewHolder(ConfirmationDetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ConfirmationDetailViewData data = this.datas.get(position);
        Intrinsics.checkNotNullExpressionValue(data, "get(...)");
        // Both branches set all three properties because views are recycled. A row that was once a
        // total would otherwise keep its separator and bold text.
        if (data.getType() == TransactionDetailEnum.TOTALAMOUNT) {
            holder.getBinding().separatorLine.setVisibility(View.VISIBLE);
            holder.getBinding().labelTitle.setTypeface(Typeface.DEFAULT_BOLD);
            holder.getBinding().labelValue.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.getBinding().separatorLine.setVisibility(View.GONE);
            holder.getBinding().labelTitle.setTypeface(Typeface.DEFAULT);
            holder.getBinding().labelValue.setTypeface(Typeface.DEFAULT);
        }
        holder.getBinding().labelTitle.setText(data.getTitle());
        // The raw value goes through PriceFormatter.formatIdr, so the data carries an unformatted
        // amount.
        holder.getBinding().labelValue.setText(PriceFormatter.INSTANCE.formatIdr(data.getValue()));
    }

    public ConfirmationDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated against the parent for its layout params but not attached to it,
        // because the RecyclerView attaches rows itself.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.confirmation_detail_item, parent, false);
        Intrinsics.checkNotNull(contentView);
        return new ConfirmationDetailViewHolder(contentView);
    }

    public final class ConfirmationDetailViewHolder extends RecyclerView.ViewHolder {
        private final ConfirmationDetailItemBinding binding;

        public ConfirmationDetailViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The binding is looked up once per holder and reused on every bind, which avoids
            // repeated view lookups.
            ConfirmationDetailItemBinding bind = ConfirmationDetailItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }

        public final ConfirmationDetailItemBinding getBinding() {
            return this.binding;
        }
    }
}
