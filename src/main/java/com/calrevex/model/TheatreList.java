/*
 * Feed carrying a public list of theatre entries, each holding only a logo string.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class TheatreList extends Feed implements Serializable {
	public List<TheatreBean> theatreList;

	@Keep
	public static class TheatreBean implements Serializable {

		public String logo;
	}
}
