/*
 * Reads and appends query parameters of URL strings through Android's Uri. Reads never throw:
 * getUrlParam parses the string and delegates to getQueryParameter, and both log any exception and
 * fall back to "". appendQueryParam uses Uri.Builder for URLs that have an authority. For URLs
 * without one, it uses plain string joining through appendRawQuery. As in the other classes, each
 * method first offers the call to PatchProxy.
 */
package com.calrevex.util.url;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlParamUtils {
	private static final String logTag = UrlParamUtils.class.getSimpleName();

	public UrlParamUtils() {
		if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c6f9cfdd2cb8b83e054edaf118b398c", 6917529027641081856L, new Class[0], Void.TYPE)) {
			com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c6f9cfdd2cb8b83e054edaf118b398c", new Class[0], Void.TYPE);
		}
	}

	 public static String getUrlParam(String url, String name) {
	    	if (com.meituan.robust.PatchProxy.isSupport(new Object[]{url, name}, null, changeQuickRedirect, true, "b1d4ebef57fdaadc3fb78d2aa62ca193", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)){
	            return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{url, name}, null, changeQuickRedirect, true, "b1d4ebef57fdaadc3fb78d2aa62ca193", new Class[]{String.class, String.class}, String.class);
	        }
	    	String reValue = "";
	        try{
	    		Uri uri = Uri.parse(url);
	    		// Can still return null when the parameter is absent, because only an exception
	    		// leaves the "" default.
	    		reValue = getQueryParameter(uri, name);
	    	}catch(Exception e){
	    		Log.i(logTag, e.toString(), e);
	    	}
	        return reValue;
	    }
	    
	    /**
	     * @param uri
	     * @param name
	     * @return 获取连接参数信息
	     */
	    public static String getQueryParameter(Uri uri, String name) {
	    	if (com.meituan.robust.PatchProxy.isSupport(new Object[]{uri, name}, null, changeQuickRedirect, true, "53328ecfae34bc7f45e0241a11b6da1b", 4611686018427387904L, new Class[]{Uri.class, String.class}, String.class)){
	            return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{uri, name}, null, changeQuickRedirect, true, "53328ecfae34bc7f45e0241a11b6da1b", new Class[]{Uri.class, String.class}, String.class);
	        }
	    	String reValue = "";
	        try{
	    		// Uri.getQueryParameter decodes the value and throws for opaque URIs such as
	    		// "mailto:a?x=1"; that case and a null uri both return "".
	    		reValue = uri.getQueryParameter(name);
	    	}catch(Exception e){
	    		Log.i(logTag, e.toString(), e);
	    	}
	        return reValue;
	    }
	    
	    public static String appendQueryParam(String url, String name, String value) {
	    	if (com.meituan.robust.PatchProxy.isSupport(new Object[]{url, name, value}, null, changeQuickRedirect, true, "16eb1d1f6aec3fe20b6a7963faaaf68e", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, String.class)){
	            return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{url, name, value}, null, changeQuickRedirect, true, "16eb1d1f6aec3fe20b6a7963faaaf68e", new Class[]{String.class, String.class, String.class}, String.class);
	        }
	        Uri uri = Uri.parse(url);
	        // URLs without an authority, such as "page.html", are joined as plain strings rather
	        // than rebuilt by Uri.Builder.
	        if (TextUtils.isEmpty(uri.getAuthority())) {
	            try {
	                // Only the value is URL-encoded, not the name: appendQueryParam("page.html",
	                // "q", "a b") returns "page.html?q=a+b".
	                String query = name + "=" + URLEncoder.encode((value), "utf-8");
	                return appendRawQuery(url, query);
	            } catch (UnsupportedEncodingException e) {
	            	Log.i(logTag, e.toString(), e);
	                String query = name + "=" + value;
	                return appendRawQuery(url, query);
	            }
	        }
	        android.net.Uri.Builder newQueryBuilder = uri.buildUpon();
	        // The builder encodes both name and value and keeps any existing query and fragment.
	        newQueryBuilder.appendQueryParameter(name, value);
	        return newQueryBuilder.toString();
	    }
	    
	    private static String appendRawQuery(String url, String query) {
	    	if (com.meituan.robust.PatchProxy.isSupport(new Object[]{url, query}, null, changeQuickRedirect, true, "ef5dae3290168b5368abc0d06751bccc", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)){
	            return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{url, query}, null, changeQuickRedirect, true, "ef5dae3290168b5368abc0d06751bccc", new Class[]{String.class, String.class}, String.class);
	        }
	        String reValue = url;
	        int index = url.indexOf('?');
	        // A trailing '?' joins directly, a '?' elsewhere adds '&', and no '?' adds one:
	        // "a.html?" gives "a.html?x=1", "a.html?y=2" gives "a.html?y=2&x=1", and "a.html"
	        // gives "a.html?x=1".
	        if (index > 0) {
	            if (index == url.length() - 1) {
		            reValue += query;
	            } else {
	            	reValue += "&" + query;
	            }
	        } else {
	        	reValue +=("?" + query);
	        }
	        return reValue;
	    }
	
/**
 * Read by every PatchProxy guard in this class.
 */
public static ChangeQuickRedirect changeQuickRedirect;
}
