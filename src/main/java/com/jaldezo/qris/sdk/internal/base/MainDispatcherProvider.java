/*
 * Stateless singleton whose invoke returns no2.c(); ApViewModel wraps INSTANCE in a Lazy and reads
 * that value through getMain.
 */
package com.jaldezo.qris.sdk.internal.base;

import unnamed.ey5;
import unnamed.ld5;
import unnamed.no2;
import unnamed.uw3;

final class MainDispatcherProvider extends ld5 implements uw3 {
    public static final MainDispatcherProvider INSTANCE = new MainDispatcherProvider();

    @Override
    public final ey5 invoke() {
        return no2.c();
    }

    public MainDispatcherProvider() {
        super(0);
    }
}
