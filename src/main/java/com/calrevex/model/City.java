/*
 * City record for grouped and searchable lists. Gson fills cityid, cityname, shortname and
 * firstCode from "id", "nm", "py" and "t_flag", and each constructor starts the five main string
 * fields at "" before copying its arguments in. getFirstCode derives a group key and caches it in
 * firstCode, and compareTo orders cities by that key, ignoring case. getInitials caches
 * StringUtils.toPinyinInitials of cityname, which compareInitials uses for prefix search.
 * getCitycode falls back to cityid when citycode is empty.
 */
package com.calrevex.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.calrevex.base.util.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.regex.Pattern;

@Keep
public class City implements Serializable, Comparable<City> {
	
    public static ChangeQuickRedirect changeQuickRedirect;
	public static final String HOT_GROUP = "热门城市";

	public City() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e34e56ec61292e3c64347f11800c699", 6917529027641081856L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e34e56ec61292e3c64347f11800c699", new Class[0], Void.TYPE);
			return;
		}
		citycode = "";
		cityid = "";
		cityname = "";
		shortname = "";
		provincename = "";
	}
	
	/**
	 * Leaves cityid as "". The third argument is stored as provincename and the fourth as
	 * shortname, so getCitycode falls back to "" here when citycode is empty.
	 */
	public City(String citycode, String cityname, String subPathName, String shortName){
		if(PatchProxy.isSupport(new Object[]{citycode, cityname, subPathName, shortName}, this, changeQuickRedirect, false, "6bc93ece705c5d5e7cf9125915023532", 6917529027641081856L, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{citycode, cityname, subPathName, shortName}, this, changeQuickRedirect, false, "6bc93ece705c5d5e7cf9125915023532", new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE);
			return;
		}
		// The fields are reset to "" and then overwritten, so a null argument still ends up null
		// because the later assignment wins.
		this.citycode = "";
		this.cityid = "";
		this.cityname = "";
		this.shortname = "";
		this.provincename = "";
		this.citycode = citycode;
		this.cityname = cityname;
		this.shortname = shortName;
		this.provincename = subPathName;
		
	}
	
	/**
	 * Like the four-argument form but also sets cityid; provincename comes fourth, and subname,
	 * stored as shortname, comes fifth.
	 */
	public City(String cityId, String citycode, String cityname, String provincename, String subname){
		if(PatchProxy.isSupport(new Object[]{cityId, citycode, cityname, provincename, subname}, this, changeQuickRedirect, false, "eb105bee4256bea82e8e92347b00659d", 6917529027641081856L, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{cityId, citycode, cityname, provincename, subname}, this, changeQuickRedirect, false, "eb105bee4256bea82e8e92347b00659d", new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
			return;
		}
		this.citycode = "";
		this.cityid = "";
		this.cityname = "";
		this.shortname = "";
		this.provincename = "";
		this.cityid = cityId;
		this.citycode = citycode;
		this.cityname = cityname;
		this.shortname = subname;
		this.provincename = provincename;
	}

	/**
	 * Private with no annotation and read through getCitycode, which substitutes cityid when this
	 * is null or empty.
	 */
	private String citycode;
	@SerializedName("id")
	public String cityid;
	@SerializedName("nm")
	public String cityname;
	public @SerializedName("py")
	String shortname;
	public String provincename;
	@SerializedName("t_flag")
	private String firstCode;

	public String getCitycode() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b579daab7ad1865a8cdc796a4b1daa3", 4611686018427387904L, new Class[0], String.class)) {
			return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b579daab7ad1865a8cdc796a4b1daa3", new Class[0], String.class);
		}
		// With citycode "" and cityid "110" this returns "110"; with citycode "021" it returns
		// "021" whatever cityid holds.
		return TextUtils.isEmpty(citycode) ? cityid : citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public void setFirstCode(String firstCode) {
		this.firstCode = firstCode;
	}

	/**
	 * Group key: the hot-city label, or the upper-case first letter of the short name.
	 * 
	 * @return
	 */
	public String getFirstCode() {
	    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5636bd22a2fc43801dd223f3ab27d5d", 4611686018427387904L, new Class[0], String.class)) {
	        return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5636bd22a2fc43801dd223f3ab27d5d", new Class[0], String.class);
	    }
		// The result is cached once computed. A null or blank shortname caches "", and a shortname
		// " bei" caches "B". A non-letter first character returns "" without caching, so the work
		// repeats on every call. A value set by setFirstCode or by the "t_flag" key is returned as
		// it is.
		if (firstCode == null) {
			String code = "";
			if (HOT_GROUP.equals(provincename)) {
				code = HOT_GROUP;
			} else if (shortname != null && shortname.trim().length() != 0) {
				char c = shortname.trim().substring(0, 1).charAt(0);
				// The pattern is compiled on each uncached call and tested against one character,
				// so only A-Z and a-z match.
				Pattern pattern = Pattern.compile("^[A-Za-z]+$");
				if (pattern.matcher(Character.toString(c)).matches()) {
					code = Character.toString(c).toUpperCase();
				} else {
					return "";
				}
			}
			firstCode = code;
		}
		return firstCode;
	}

	public String getFirstCodeV2() {
	    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "389c62e291136ac59e48f64f5e39d183", 4611686018427387904L, new Class[0], String.class)) {
	        return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "389c62e291136ac59e48f64f5e39d183", new Class[0], String.class);
	    }
		// Shares the firstCode cache with getFirstCode, so whichever runs first on an instance
		// fixes the value. Calling this first makes getFirstCode and compareTo use provincename,
		// and a null provincename leaves the cache null to be recomputed.
		if (firstCode == null) {
			firstCode = getProvincename();
		}
		return firstCode;
	}
	private String initials;

	public String getInitials() {
	    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3692bf54997711da214bdb3659f2dd0", 4611686018427387904L, new Class[0], String.class)) {
	        return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3692bf54997711da214bdb3659f2dd0", new Class[0], String.class);
	    }
		// Computed once from cityname; a later setCityname does not refresh it.
		if (initials == null) {
			initials = StringUtils.toPinyinInitials(cityname);
		} 
		return initials;
	}

	@Override
	public String toString() {
	    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d407db90b4d0345d03dfee28497c01c", 4611686018427387904L, new Class[0], String.class)) {
	        return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d407db90b4d0345d03dfee28497c01c", new Class[0], String.class);
	    }
		// Leaves out cityid and firstCode.
		return "YPCityResponseBean [citycode=" + citycode + ", cityname=" + cityname + ", provincename=" + provincename
				+ ", shortname=" + shortname + "]";
	}

	@Override
	public int compareTo(City another) {
	    if(PatchProxy.isSupport(new Object[]{another}, this, changeQuickRedirect, false, "0734911f0e166a5cc3a3b6b303f0ad44", 4611686018427387904L, new Class[]{City.class}, Integer.TYPE)) {
	        return (Integer)PatchProxy.accessDispatch(new Object[]{another}, this, changeQuickRedirect, false, "0734911f0e166a5cc3a3b6b303f0ad44", new Class[]{City.class}, Integer.TYPE);
	    }
		// Orders by group key only: cities keyed "b" and "B" compare as 0, and the result depends
		// on which of getFirstCode and getFirstCodeV2 filled the cache first.
		return getFirstCode().compareToIgnoreCase(another.getFirstCode());
	}

	/**
	 * The superclass here is Object, so equality is by identity and two City objects with the same
	 * fields are unequal; hashCode likewise uses Object's.
	 */
	@Override
	public boolean equals(Object o) {
	    if(PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "e813efade35e5fdab6dd2453305ebe32", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
	        return (Boolean)PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "e813efade35e5fdab6dd2453305ebe32", new Class[]{Object.class}, Boolean.TYPE);
	    }
		return super.equals(o);
	}

    @Override
    public int hashCode() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b74a830cd7a625b9e4b27b275c1ec0eb", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b74a830cd7a625b9e4b27b275c1ec0eb", new Class[0], Integer.TYPE);
        }
        return super.hashCode();
    }
	
	/**
	 * True when key is a non-empty prefix match of the initials (compared up to the shorter length).
	 */
	public boolean compareInitials(String key){
	    if(PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "c1aad453b376f4770617525c56667880", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
	        return (Boolean)PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "c1aad453b376f4770617525c56667880", new Class[]{String.class}, Boolean.TYPE);
	    }
		if (key == null || key.trim().length() == 0) {
			return false;
		}
		// With initials "bj", the keys "b" and "bjs" give true and "bx" gives false. Empty
		// initials give false because the loop never sets b. The match is case-sensitive, and the
		// key is not trimmed, so " b" fails on its leading space.
		String init = getInitials();
		int l = init.length() < key.length() ? init.length() : key.length();
		boolean b = false;
		for (int i = 0; i < l; i++) {
			if (key.charAt(i) != init.charAt(i)) {
				return false;
			}
			b = true;
		}
		return b;
	}
}
