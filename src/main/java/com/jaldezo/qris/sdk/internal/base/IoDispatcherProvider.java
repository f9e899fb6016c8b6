/*
 * Stateless singleton whose invoke returns no2.b(); ApViewModel wraps INSTANCE in a Lazy and reads
 * that value through getIO.
 */
package com.jaldezo.qris.sdk.internal.base;

import unnamed.jq1;
import unnamed.ld5;
import unnamed.no2;
import unnamed.uw3;

final class IoDispatcherProvider extends ld5 implements uw3 {
    public static final IoDispatcherProvider INSTANCE = new IoDispatcherProvider();

    @Override
    public final jq1 invoke() {
        return no2.b();
    }

    public IoDispatcherProvider() {
        super(0);
    }
}
