/*
 * Wraps a response whose data object carries a movie id, a redirect URL and a list of
 * MovieCartoonBean deals, and getCartoonList hands that list to callers. The constructor and
 * getCartoonList first call PatchProxy.isSupport with the static changeQuickRedirect. When it
 * reports support, the code dispatched through accessDispatch runs and its result is returned
 * instead of the normal body.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@Keep
public class MovieCartoonListBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CartoonListBean data;

    public MovieCartoonListBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec2fdd9c7881d1faafac38e49df7cafb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec2fdd9c7881d1faafac38e49df7cafb", new Class[0], Void.TYPE);
        }
    }

    @Keep
    public static class CartoonListBean implements Serializable {
        public long movieId;
        public String redirectUrl;
        public List<MovieCartoonBean> deals;
    }

    @SuppressWarnings("unchecked")
    public List<MovieCartoonBean> getCartoonList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4a6c6a29e531834292af8c3ecf79be1", 4611686018427387904L, new Class[0], List.class)) {
            return (List<MovieCartoonBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4a6c6a29e531834292af8c3ecf79be1", new Class[0], List.class);
        }

        // A missing data object yields the immutable empty list, but data whose deals is null
        // returns null, so callers must handle both an empty list and null.
        return data != null ? data.deals : Collections.emptyList();
    }

}
