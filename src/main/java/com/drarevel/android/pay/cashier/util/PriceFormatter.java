/*
 * Turns an integer amount in hundredths of the main unit into a price string with two decimals. It
 * puts either a currency sign in front or a unit character after it.
 */
package com.drarevel.android.pay.cashier.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

public final class PriceFormatter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatYuanSymbol(long amount) {
        if (PatchProxy.isSupport(new Object[]{new Long(amount)}, null, changeQuickRedirect, true, "642e164540254a537c7b7df9ffce3aa1", 4611686018427387904L, new Class[]{long.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(amount)}, null, changeQuickRedirect, true, "642e164540254a537c7b7df9ffce3aa1", new Class[]{long.class}, String.class);
        }
        // Integer division gives the whole part and the remainder gives the two-digit fraction. So
        // 12345 splits into 123 and 45, and 5 into 0 and "05", reading 123.45 and 0.05 after the
        // sign.
        return "\uffe5" + (amount / 100) + "." + new DecimalFormat("00").format(amount % 100);
    }

    public static String formatYuan(long amount) {
        if (PatchProxy.isSupport(new Object[]{new Long(amount)}, null, changeQuickRedirect, true, "82281553ddfdec484046255f61bdf0cf", 4611686018427387904L, new Class[]{long.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(amount)}, null, changeQuickRedirect, true, "82281553ddfdec484046255f61bdf0cf", new Class[]{long.class}, String.class);
        }
        // Uses the same split as formatYuanSymbol, with the unit character appended instead of a
        // prefix; 700 gives 7.00 plus that character.
        return (amount / 100) + "." + new DecimalFormat("00").format(amount % 100) + "\u5143";
    }
}
