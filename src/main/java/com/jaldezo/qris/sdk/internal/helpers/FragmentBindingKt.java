package com.jaldezo.qris.sdk.internal.helpers;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FragmentBindingKt {

    /**
     * Each call creates a new delegate bound to this fragment. The factory is handed to
     * FragmentViewBindingDelegate as given.
     */
    @NotNull
    public static final <T extends ViewBinding> FragmentViewBindingDelegate<T> viewBinding(
            @NotNull Fragment fragment,
            @NotNull Function1 viewBindingFactory
    ) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(viewBindingFactory, "viewBindingFactory");
        return new FragmentViewBindingDelegate<>(fragment, viewBindingFactory);
    }

}
