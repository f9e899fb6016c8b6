/*
 * Feeds a RecyclerView with selectable instalment-tenor cards and a loading state. Until loadData
 * runs, and again after resetData, it reports six placeholder rows that show only a shimmer.
 * Afterwards it shows one card per item. Selection lives in the items' own selected flags: a card
 * click clears every flag, sets the clicked one and rebinds all rows, and binding a selected row
 * reports it to the select listener. Each ViewHolder lazily inflates one content view and places
 * it inside its card on every bind.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.databinding.KredivoTenorItemBinding;
import com.jaldezo.qris.sdk.databinding.KredivoTenorViewBinding;
import com.jaldezo.qris.sdk.internal.shared.component.ApCard;
import com.jaldezo.qris.sdk.internal.shared.usersdk.helper.ViewExtensionKt;
import com.jaldezo.qris.sdk.internal.ui.kredivoTenor.viewdata.KredivoTenorViewdata;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KredivoTenorAdapter extends RecyclerView.Adapter {

    final Context context;
    /**
     * Starts true so a freshly created adapter shows placeholders before any data arrives; items
     * stays empty while it is true.
     */
    private boolean _isLoading = true;
    /**
     * Called with the selected item each time a selected row is bound, so it can fire again on
     * every rebind, not only once per click.
     */
    private Function1 _onItemSelectListener;
    private final List<KredivoTenorViewdata> items;

    public KredivoTenorAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        // Six placeholder rows while loading, otherwise the list size, so loading an empty list
        // shows no rows at all.
        return _isLoading ? 6 : items.size();
    }

    /**
     * Returns the first item whose flag is set, or null when none is selected, including while
     * loading since the list is then empty.
     */
    public final KredivoTenorViewdata getSelectedTenor() {
        for (KredivoTenorViewdata tenor : items) {
            if (tenor.isSelected()) {
                return tenor;
            }
        }
        return null;
    }

    /**
     * The loading flag is cleared before notifying so that the full rebind takes the card branch
     * instead of the shimmer branch.
     */
    public final void loadData(List<KredivoTenorViewdata> data) {
        _isLoading = false;
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Goes back to six shimmer rows, and any selection is lost with the cleared items.
     */
    public final void resetData() {
        _isLoading = true;
        items.clear();
        notifyDataSetChanged();
    }

    public final void setOnItemSelectListener(Function1<? super KredivoTenorViewdata, Unit> listener) {
        _onItemSelectListener = listener;
    }

    /**
     * A holder is rebound many times, so every bind resets padding, visibility and the click
     * listener rather than relying on earlier state.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {

        KredivoTenorItemBinding binding = holder.getBinding();

        // Hands the lazily inflated content view to the card; it is the same view for every bind
        // of this holder.
        binding.cardTenor.setCardCustomViewContainer(holder.getCustomView().getRoot());

        // set paddings for shimmer and card
        if (position % 2 == 0) {
            // Even positions (0, 2, 4) get 12dp on the right and bottom, odd ones only at the
            // bottom. The dp value is converted with the system display metrics, so at density 2.0
            // it becomes 24 px.
            binding.tenorShimmer.setPadding(
                    0,
                    0,
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12,
                            Resources.getSystem().getDisplayMetrics()
                    ),
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12,
                            Resources.getSystem().getDisplayMetrics()
                    )
            );
            binding.cardTenor.setPadding(
                    0,
                    0,
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12,
                            Resources.getSystem().getDisplayMetrics()
                    ),
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12,
                            Resources.getSystem().getDisplayMetrics()
                    )

            );
        } else {
            binding.tenorShimmer.setPadding(
                    0,
                    0,
                    0,
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12,
                            Resources.getSystem().getDisplayMetrics()
                    )
            );
            binding.cardTenor.setPadding(
                    0,
                    0,
                    0,
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12,
                            Resources.getSystem().getDisplayMetrics()
                    )
            );
        }

        // Returning here is required: items is empty while loading, so reaching
        // items.get(position) would throw.
        if (_isLoading) {
            ViewExtensionKt.invisible(binding.cardTenor);
            ViewExtensionKt.visible(binding.tenorShimmer);
            binding.tenorShimmer.showShimmer(true);
            return;
        }

        ViewExtensionKt.visible(binding.cardTenor);
        ViewExtensionKt.gone(binding.tenorShimmer);
        binding.tenorShimmer.hideShimmer();

        KredivoTenorViewdata item = items.get(position);

        binding.cardTenor.setCardRadioBtnChecked(item.isSelected());
        holder.getCustomView().contentTitle.setText(item.getTenureFormatted());
        holder.getCustomView().contentDescription.setText(item.getMonthlyInstallmentFormatted());

        // This runs during binding, so the listener learns of a selection both after a click and
        // when an item already marked selected by loadData is first shown.
        if (item.isSelected()) {
            Function1 listener = _onItemSelectListener;
            if (listener != null) {
                listener.invoke(item);
            }
        }

        // Selected cards get the blue_50 background and all others white, resolved through the
        // adapter's context.
        holder.getCustomView().cardTenorView.setBackgroundColor(
                ContextCompat.getColor(
                        context,
                        item.isSelected() ? R.color.blue_50 : R.color.white
                )
        );

        // selects the clicked tenor and deselects all others
        final class TenorClickListener extends Lambda implements Function3 {
            TenorClickListener() {
                super(3);
            }

            @Override
            public Object invoke(Object card, Object value, Object isCheck) {
                invoke((ApCard) card, (String) value, ((Boolean) isCheck).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * The card and value arguments are only null-checked and otherwise ignored; the
             * clicked item is the one captured from the enclosing bind.
             */
            public final void invoke(ApCard card, String value, boolean isCheck) {
                Intrinsics.checkNotNullParameter(card, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(value, "<anonymous parameter 1>");
                for (KredivoTenorViewdata i : items) {
                    i.setSelected(false);
                }
                item.setSelected(true);
                // Rebinding every position redraws each radio button and background, and the bind
                // of the newly selected row invokes the select listener.
                notifyItemRangeChanged(0, items.size());
            }
        }

        // A fresh listener is set on each bind so it always refers to the item currently shown at
        // this position.
        binding.cardTenor.setOnCardClickListener(new TenorClickListener());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.kredivo_tenor_item,
                parent,
                false
        );

        return new ViewHolder(view);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final KredivoTenorItemBinding binding;
        /**
         * Inflated without a parent on first access and then kept for the holder's lifetime, so
         * each holder reuses one content view.
         */
        private final Lazy customViewDelegate = LazyKt.lazy(() -> {
            return KredivoTenorViewBinding.inflate(
                    LayoutInflater.from(context)
            );
        });

        public ViewHolder(final View view) {
            super(view);

            Intrinsics.checkNotNullParameter(view, "view");
            KredivoTenorItemBinding b = KredivoTenorItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(b, "bind(...)");
            binding = b;
        }

        public final KredivoTenorItemBinding getBinding() {
            return binding;
        }

        public final KredivoTenorViewBinding getCustomView() {
            return (KredivoTenorViewBinding) customViewDelegate.getValue();
        }
    }
}
