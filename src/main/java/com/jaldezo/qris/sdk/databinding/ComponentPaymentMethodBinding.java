/*
 * Binds the payment method layout: a LinearLayoutCompat root holding an ApCardGroup, an
 * ApNavLayout, a RecyclerView and a ViewPager2. inflate creates the tree and passes it to bind.
 * bind runs the lookups in the order cardGroup, nav_pills, paymentMethodRecyclerView, viewPager,
 * and it throws NullPointerException naming the first missing one. The custom views ApCardGroup
 * and ApNavLayout are constructed during inflation, so their constructors have already run when
 * bind looks them up.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApCardGroup;
import com.jaldezo.qris.sdk.internal.ui.navigation.ApNavLayout;

public final class ComponentPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ApCardGroup cardGroup;

  @NonNull
  public final ApNavLayout navPills;

  @NonNull
  public final RecyclerView paymentMethodRecyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  private ComponentPaymentMethodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ApCardGroup cardGroup, @NonNull ApNavLayout navPills,
      @NonNull RecyclerView paymentMethodRecyclerView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardGroup = cardGroup;
    this.navPills = navPills;
    this.paymentMethodRecyclerView = paymentMethodRecyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. It is attached below when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.component_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. For example, if nav_pills is absent, the
    // message names nav_pills and the RecyclerView and ViewPager2 are not searched.
    missingId: {
      id = R.id.cardGroup;
      ApCardGroup cardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.id.nav_pills;
      // Cast to ApNavLayout on assignment. A view with id nav_pills but of another class throws
      // ClassCastException rather than the missing-view error.
      ApNavLayout navPills = ViewBindings.findChildViewById(rootView, id);
      if (navPills == null) {
        break missingId;
      }

      id = R.id.paymentMethodRecyclerView;
      RecyclerView paymentMethodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all four children are found.
      return new ComponentPaymentMethodBinding((LinearLayoutCompat) rootView, cardGroup, navPills,
          paymentMethodRecyclerView, viewPager);
    }
    // Produces a name such as package:id/viewPager for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
