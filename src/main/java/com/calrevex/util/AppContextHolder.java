/*
 * Holds a process-wide Context and LayoutInflater; both stay null until assigned.
 */
package com.calrevex.util;

import android.content.Context;
import android.view.LayoutInflater;

public class AppContextHolder {
	public static Context appContext = null;

	public static LayoutInflater layoutInflater = null;
}
