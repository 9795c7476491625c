/*
 * Describes one movie as Gson parses it from several differently named APIs, with alternate keys
 * mapping each source's field names onto one set of fields. The constructor fills the string
 * fields with "" and both scores with -1, so absent keys leave non-null strings and a recognisable
 * "no score" marker. afterAnalyze() must run after parsing to turn the numeric score into the
 * display string generalMark; MovieFeed calls it for its main, hot and other lists. The remaining
 * methods read the sale flags and presellURL, and toString joins the id and name.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.calrevex.base.util.StringUtils;
import com.calrevex.model.ypbuild.UnProguardable;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

@Keep
public class Movie implements CommonModel, UnProguardable, Serializable {

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = -7760523086664828577L;
	protected static final String SPLIT = "@@";
	private static final String TAG = Movie.class.getSimpleName();
	
	
	@SerializedName(alternate = { "poster_url", "url1" }, value = "logo")
	public String logo;
	@SerializedName(alternate = { "movieNameChs", "name", "movie_name_chs" }, value = "moviename")
	public String moviename;
	/**
	 * The JSON key "country" fills state, and "longs" fills length below.
	 */
	@SerializedName("country")
	public String state;
	public String director;
	@SerializedName(alternate = { "tags", "genre" }, value = "type")
	public String type;
	@SerializedName(alternate = { "detail", "in_short_remark" }, value = "content")
	public String content;
	public String collectedtimes;
	@SerializedName(alternate = {"generalmark"}, value = "generalMark")
	public String generalMark;
	@SerializedName("longs")
	public String length;
	@SerializedName(alternate = { "actor" }, value = "actors")
	public String actors;
	@SerializedName(alternate = { "en_name", "movie_name_eng", "movieNameEng" }, value = "englishname")
	public String englishname;
	public String language;
	@SerializedName(alternate = { "movieId", "id", "movie_id" }, value = "movieid")
	public String movieid;
	public String iscollect;
	public String icon;
	public String day;
	public String label;
	@SerializedName(alternate = {"wantCount", "want_count"}, value = "xiangkan")
	public String xiangkan;
	//增加预售电影标志 buy_flag：是否开卖 可出售场次为1，不可出售场次为0
	public int will_flag, buy_flag;
	@SerializedName(alternate = { "show_status" }, value = "sellstate")
	public String sellstate;
	@SerializedName(value = "firstShow")
	public String playdate;
	/**
	 * searchScore is read from "init_score", while initScore is read from the key "initScore";
	 * afterAnalyze ranks initScore first.
	 */
	@SerializedName(value = "init_score")
	public int searchScore;
	public String presellURL;
	public int initScore;
	
	public String movieScore;
	

	public ArrayList<MovieIcon> iconList;

	

	public Movie() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25b0b7a49ecf790fcc6524268698ebd8", 6917529027641081856L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25b0b7a49ecf790fcc6524268698ebd8", new Class[0], Void.TYPE);
			// When the redirect handles the constructor, this return skips all the defaults below.
			// Strings are then left null and both scores 0 instead of -1, so afterAnalyze would
			// format a score of "0.0".
			return;
		}
		this.logo = "";
		this.moviename = "";
		this.state = "";
		this.director = "";
		this.type = "";
		this.content = "";
		this.collectedtimes = "";
		this.generalMark = "";
		this.length = "";
		this.actors = "";
		this.englishname = "";
		this.language = "";
		this.movieid = "";
		this.iscollect = "";
		this.icon = "";
		this.day = "";
		this.label = "";
		this.xiangkan = "";
		this.playdate = "";

		// -1 marks a missing score; 0 is a real score and formats as "0.0".
		this.searchScore = -1;
		this.initScore = -1;
		this.movieScore = "";
		this.iconList = new ArrayList();
	}

	@Override
	public void afterAnalyze() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d9c86780ea1284d053256e6ae60ae85", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d9c86780ea1284d053256e6ae60ae85", new Class[0], Void.TYPE);
			return;
		} else {
			// initScore takes precedence over searchScore. A score of 85 becomes "8.5" and 90
			// becomes "9.0"; with neither score nor a received generalMark the result is "0".
			if (initScore != -1) {
				generalMark = new DecimalFormat("0.0").format(initScore / 10f);
			} else if (searchScore != -1) {
				generalMark = new DecimalFormat("0.0").format(searchScore / 10f);
			} else if (!StringUtils.hasContent(generalMark)) {
				generalMark = "0";
			}
		}

	}

	public boolean supportPresell() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10de956df09d133958bd5525f1c398fb", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10de956df09d133958bd5525f1c398fb", new Class[0], Boolean.TYPE)).booleanValue();
		}
		return StringUtils.hasContent(presellURL);
	}

	/**
	 * Only the exact value 1 counts; 0 or any other buy_flag means no sellable shows.
	 */
	public boolean hasPlays() {
		return 1 == buy_flag;
	}

	/**
	 * Same rule as hasPlays: only a will_flag of 1 returns true.
	 */
	public boolean isWill() {
		return 1 == will_flag;
	}

	/**
	 * 电影备注信息帮助类
	 */
	@Keep
	public static class MovieIcon implements Serializable {
		public String imgIcon;
		public int imgWidth;
		public int imgHeight;

		/**
		 * MovieIcon starts with an empty image path and a zero size until Gson fills it.
		 */
		public MovieIcon() {
			this.imgIcon = "";
			this.imgWidth = 0;
			this.imgHeight = 0;
		}
	}



	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "767d3311db6c8a5a552b3c6002b44b90", 4611686018427387904L, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "767d3311db6c8a5a552b3c6002b44b90", new Class[0], String.class);
		}
		// Joins the two fields with SPLIT, so movieid "123" and moviename "Alien" give
		// "123@@Alien".
		return movieid + SPLIT + moviename;
	}
}
