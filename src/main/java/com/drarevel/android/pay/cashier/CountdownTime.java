/*
 * Splits a whole number of seconds into four display digits: minute tens, minute ones, second tens
 * and second ones. fromSeconds stores them in that order in the public fields, whatever the field
 * names suggest.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountdownTime {public static ChangeQuickRedirect quickRedirect;
	public int hourTens;
	public int hourOnes;
	public int minuteTens;
	public int minuteOnes;

	/**
	 * When the patch hook claims construction, the field assignments are skipped and all four
	 * fields stay 0.
	 */
	public CountdownTime(int hourTens, int hourOnes, int minuteTens, int minuteOnes) { if (PatchProxy.isSupport(new Object[]{new Integer(hourTens), new Integer(hourOnes), new Integer(minuteTens), new Integer(minuteOnes)}, this, quickRedirect, false, "16d34641f9d15a39269404f7f0b4bfb9", 6917529027641081856L, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE)) {PatchProxy.accessDispatch(new Object[]{new Integer(hourTens), new Integer(hourOnes), new Integer(minuteTens), new Integer(minuteOnes)}, this, quickRedirect, false, "16d34641f9d15a39269404f7f0b4bfb9", new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE);} else {
		this.hourTens = hourTens;
		this.hourOnes = hourOnes;
		this.minuteTens = minuteTens;
		this.minuteOnes = minuteOnes;}
	}

	/**
	 * For example, 125 seconds gives ss 5 and mm 2, so the result is (0, 2, 0, 5). From 6000
	 * seconds upward, mm reaches 100 and the first digit goes above 9. Negative input gives
	 * negative digits, because Java's remainder keeps the sign.
	 */
	public static CountdownTime fromSeconds(int seconds) { if (PatchProxy.isSupport(new Object[]{new Integer(seconds)}, null, quickRedirect, true, "bc190d664d25c8fda77d9763df2f0c9c", 4611686018427387904L, new Class[]{int.class}, CountdownTime.class)) {return (CountdownTime)PatchProxy.accessDispatch(new Object[]{new Integer(seconds)}, null, quickRedirect, true, "bc190d664d25c8fda77d9763df2f0c9c", new Class[]{int.class}, CountdownTime.class);} else {
		int ss=seconds % 60;
		int mm= seconds /60;
		int m1 = mm / 10;
		int m2 = mm % 10;
		int s1 = ss / 10;
		int s2 = ss % 10;
		return new CountdownTime(m1,m2,s1,s2);}
	}
}
