/*
 * Keeps one string value, chance, and moves it to and from SharedPreferences under the key
 * custom_service_show_barcode. The static writer saves and applies at once. The instance writer
 * only stages the value on an editor the caller supplies, so several objects can share one editor
 * and one apply. readPreferences reads back what either writer stored.
 */
package com.calrevex.model.json;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BarCode {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String chance;
    public static final String custom_service_show_barcode = "custom_service_show_barcode";

    public BarCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b728dee4400e61f1b78781f389a7272", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b728dee4400e61f1b78781f389a7272", new Class[0], Void.TYPE);
        }
    }

    /**
     * Opens its own editor and calls apply, so the write is committed asynchronously without
     * further work by the caller. Both arguments must be non-null.
     */
    public static void writePreferences(SharedPreferences sharedPreferences, BarCode barCode) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences, barCode}, null, changeQuickRedirect, true, "f1e8c0b3775c66b14f0376ebf583b239", 4611686018427387904L, new Class[]{SharedPreferences.class, BarCode.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences, barCode}, null, changeQuickRedirect, true, "f1e8c0b3775c66b14f0376ebf583b239", new Class[]{SharedPreferences.class, BarCode.class}, Void.TYPE);
        } else {
            sharedPreferences.edit().putString(custom_service_show_barcode, barCode.chance).apply();
        }
    }

    public static BarCode readPreferences(SharedPreferences sharedPreferences) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences}, null, changeQuickRedirect, true, "81656f770b9cc75aceb2569dcc21c99f", 4611686018427387904L, new Class[]{SharedPreferences.class}, BarCode.class)) {
            return (BarCode) PatchProxy.accessDispatch(new Object[]{sharedPreferences}, null, changeQuickRedirect, true, "81656f770b9cc75aceb2569dcc21c99f", new Class[]{SharedPreferences.class}, BarCode.class);
        }
        BarCode barCode = new BarCode();
        // A missing key yields null, so a store that was never written reads back a BarCode whose
        // chance is null.
        barCode.chance = sharedPreferences.getString(custom_service_show_barcode, null);
        return barCode;
    }

    /**
     * Stages chance on the caller's editor without applying it and returns that same editor for
     * chaining. Nothing is persisted until the caller applies or commits.
     */
    public SharedPreferences.Editor writePreferences(SharedPreferences.Editor editor) {
        if (PatchProxy.isSupport(new Object[]{editor}, this, changeQuickRedirect, false, "4b4c6b9958ceece20c43960a0675fd60", 4611686018427387904L, new Class[]{SharedPreferences.Editor.class}, SharedPreferences.Editor.class)) {
            return (SharedPreferences.Editor) PatchProxy.accessDispatch(new Object[]{editor}, this, changeQuickRedirect, false, "4b4c6b9958ceece20c43960a0675fd60", new Class[]{SharedPreferences.Editor.class}, SharedPreferences.Editor.class);
        }
        editor
                .putString(custom_service_show_barcode, chance);
        return editor;
    }
}
