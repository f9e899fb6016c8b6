/*
 * Holds option values with fixed defaults, reachable only through one dispatcher method keyed by
 * an integer code. The static initializer builds a shared default instance and registers it
 * together with the class via zzbv.zzn. The dispatcher returns a fresh instance, a fresh zzh, or
 * the result of zzbv.zzm over a thirteen-entry array, and hands back the shared instance for any
 * other code.
 */
package com.google.barhopper.deeplearning;

import androidx.activity.OnBackPressedCallback$1;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzba;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbv;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzca;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzda;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeq;

public final class BarcodeDetectorClientOptions extends zzbv<BarcodeDetectorClientOptions, zzh> implements zzda {
    /**
     * Fields without initializers start as zero or null; the initialized ones below give every
     * instance, the shared zzb included, the same defaults.
     */
    private int zze;
    private zzf zzk;
    private zzeq zzn;
    private String zzf = "";
    private zzba zzg = zzba.zzb;
    private int zzh = 10;
    private float zzi = 0.5f;
    private float zzj = 0.05f;
    private zzca zzl = zzbv.zzi();
    private int zzm = 1;
    private int zzo = 320;
    private int zzp = 4;
    private int zzq = 2;

    /**
     * Single default instance, created in the static block and returned by the dispatcher for
     * every code it does not handle.
     */
    static final BarcodeDetectorClientOptions zzb;

    private BarcodeDetectorClientOptions() {}

    @Override
    @RecentlyNonNull
    protected final Object zzb(int method, @RecentlyNonNull Object arg0, @RecentlyNonNull Object arg1) {
        // The code is shifted down by one before matching, so code 3 reaches case 2, code 4
        // reaches case 3 and code 5 reaches case 4.
        switch (method - 1) {
            case 2:
                // Thirteen encoded entries handed to zzm together with the encoded info string.
                Object[] objects = new Object[13];
                if (Integer.parseInt("") != 0) {
                    objects = null;
                }
                objects[0] = OnBackPressedCallback$1.subSequence(253, "");
                objects[1] = OnBackPressedCallback$1.subSequence(5, "");
                objects[2] = OnBackPressedCallback$1.subSequence(-38, "");
                objects[3] = OnBackPressedCallback$1.subSequence(51 * 59, "");
                objects[4] = OnBackPressedCallback$1.subSequence(121 + 98, "");
                objects[5] = OnBackPressedCallback$1.subSequence(31 * 63, "");
                objects[6] = OnBackPressedCallback$1.subSequence(950 / 237, "");
                objects[7] = OnBackPressedCallback$1.subSequence(812 / 216, "");
                objects[8] = OnBackPressedCallback$1.subSequence(43 * 25, "");
                objects[9] = OnBackPressedCallback$1.subSequence(57 + 111, "");
                objects[10] = OnBackPressedCallback$1.subSequence(434 / 128, "");
                objects[11] = OnBackPressedCallback$1.subSequence(9 * 61, "");
                objects[12] = OnBackPressedCallback$1.subSequence(804 / 186, "");
                return zzbv.zzm(zzb, OnBackPressedCallback$1.subSequence(5, ""), objects);
            case 3:
                return new BarcodeDetectorClientOptions();
            case 4:
                return new zzh(null);
            default:
                return zzb;
        }
    }

    static {
        try {
            zzb = new BarcodeDetectorClientOptions();
            // Registration runs only after zzb is assigned, so the call receives a fully
            // constructed instance.
            zzbv.zzn(BarcodeDetectorClientOptions.class, BarcodeDetectorClientOptions.zzb);
        } catch (BarcodeDetectorClientOptions$ParseException parseException){
            // A ParseException is replaced by a plain RuntimeException carrying no cause, which
            // makes class initialization fail.
            throw new RuntimeException();
        }
    }
}
