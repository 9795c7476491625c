/*
 * Aggregates search results into five child feeds (movie, actor, cinema, drama and theatre) plus a
 * list of integer type codes. It routes per-type totals, info text and lists to the matching child
 * by an int code: 3 movie, 1 actor, 5 cinema, 6 drama, 7 theatre. The constructor creates every
 * child and the type list, so the switch methods and getCount can dereference them until a setter
 * replaces one. The constructor, addType, getCount and the per-type methods first offer the call
 * to the Robust PatchProxy hook; when it reports a patch, the patch's result is used and the body
 * is skipped.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.calrevex.model.drama.SreachDramaListFeed;
import com.calrevex.model.drama.TheatreListFeed;
import com.calrevex.util.CommonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SearchFeed extends Feed implements Serializable {
    /**
     * Static hook that every PatchProxy call in this class consults; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CinemaFeed cinemaFeed;
    private ActorFeed actorFeed;
    private MovieFeed movieFeed;
    private SreachDramaListFeed dramaFeed;
    private TheatreListFeed mTheatreFeed;
    /**
     * Type codes in insertion order, filled only by addType; none of the switch methods read it.
     */
    private List<Integer> mTypes;

    public SearchFeed() {
        // When the hook takes the call, the return skips the setup below, leaving all five child
        // feeds and mTypes null unless the patch sets them.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30b557e73248253d5a36da7aa476717a",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "30b557e73248253d5a36da7aa476717a", new Class[0], void.class);
            return;
        }
        // All five children start non-null, so getCount and the per-type switches need no null
        // checks on a freshly built feed.
        actorFeed = new ActorFeed();
        movieFeed = new MovieFeed();
        cinemaFeed = new CinemaFeed();
        dramaFeed = new SreachDramaListFeed();
        mTheatreFeed = new TheatreListFeed();
        mTypes = new ArrayList<>();
    }

    /**
     * Returns the field itself, so a caller's changes to this list are the same list that addType
     * appends to.
     */
    public List<Integer> getmTypes() {
        return mTypes;
    }

    /**
     * Appends without checking for duplicates, so adding the same code twice stores it twice; call
     * order is kept.
     */
    public void addType(Integer type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false,
                "049c8185513b059b8e9ca4d4d0c5324c", 4611686018427387904L, new Class[]{Integer.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false,
                    "049c8185513b059b8e9ca4d4d0c5324c", new Class[]{Integer.class}, void.class);
            return;
        }
        mTypes.add(type);
    }

    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8de70d1cf5ddc01d668b48b06851af1a",
                4611686018427387904L, new Class[0], int.class)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "8de70d1cf5ddc01d668b48b06851af1a", new Class[0], int.class)).intValue();
        }
        // Sums the five child counts; for example 2 cinemas, 3 actors, 4 movies, 0 dramas and 1
        // theatre give 10. Nothing here is null-checked, so every child and each list it returns
        // must be non-null.
        return getCinemaFeed().getCinemaCount() + getActorFeed().getList().size() + getMovieFeed().getMovieCount() + getDramaFeed().getDramaList().size() + getTheatreFeed().getListTheatre().size();
    }

    public CinemaFeed getCinemaFeed() {
        return cinemaFeed;
    }


    public TheatreListFeed getTheatreFeed() {
        return mTheatreFeed;
    }

    public ActorFeed getActorFeed() {
        return actorFeed;
    }

    public SreachDramaListFeed getDramaFeed() {
        return dramaFeed;
    }

    public void setActorFeed(ActorFeed actorFeed) {
        this.actorFeed = actorFeed;
    }

    public void setCinemaFeed(CinemaFeed cinemaFeed) {
        this.cinemaFeed = cinemaFeed;
    }

    public void setDramaFeed(SreachDramaListFeed dramaFeed) {
        this.dramaFeed = dramaFeed;
    }

    public void setMovieFeed(MovieFeed movieFeed) {
        this.movieFeed = movieFeed;
    }

    public void setmTheatreFeed(TheatreListFeed mTheatreFeed) {
        this.mTheatreFeed = mTheatreFeed;
    }

    public void setTotal(int type, int total) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(total)}, this, changeQuickRedirect, false,
                "fd6456dbe6638bf4a16833b0cbe9074c", 4611686018427387904L, new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(total)}, this, changeQuickRedirect, false,
                    "fd6456dbe6638bf4a16833b0cbe9074c", new Class[]{int.class, int.class}, void.class);
            return;
        }
        // Codes outside 1, 3, 5, 6 and 7 fall to default and change nothing; for example
        // setTotal(3, 20) stores 20 on movieFeed only.
        switch (type) {
            case 3:
                movieFeed.setTotal(total);
                break;
            case 1:
                actorFeed.setTotal(total);
                break;
            case 5:
                cinemaFeed.setTotal(total);
                break;
            case 7:
                mTheatreFeed.setTotal(total);
                break;
            case 6:
                dramaFeed.setTotal(total);
                break;
            default:
                break;
        }
    }

    public int getTotal(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                "30d15cb532ceb505cf01fe83926f864f", 4611686018427387904L, new Class[]{int.class}, int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                    "30d15cb532ceb505cf01fe83926f864f", new Class[]{int.class}, int.class);
        }
        // Uses the same code mapping as setTotal; any unmapped code returns 0, so getTotal(2) is
        // 0.
        switch (type) {
            case 3:
                return movieFeed.getTotal();
            case 1:
                return actorFeed.getTotal();
            case 5:
                return cinemaFeed.getTotal();

            case 7:
                return mTheatreFeed.getTotal();
            case 6:
                return dramaFeed.getTotal();
            default:
                return 0;
        }
    }

    public void setInfo(int type, String info) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), info}, this, changeQuickRedirect, false,
                "604689c15159f7f086fbfbe2ecc0ced2", 4611686018427387904L, new Class[]{int.class, String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), info}, this, changeQuickRedirect, false,
                    "604689c15159f7f086fbfbe2ecc0ced2", new Class[]{int.class, String.class}, void.class);
            return;
        }
        // Only codes 3, 1, 5 and 7 are routed here; code 6 and every other code leave all children
        // unchanged, whereas setTotal also handles 6.
        switch (type) {
            case 3:
                movieFeed.setInfo(info);
                break;
            case 1:
                actorFeed.setInfo(info);
                break;
            case 5:
                cinemaFeed.setInfo(info);
                break;
            case 7:
                mTheatreFeed.setInfo(info);
                break;
            default:
                break;
        }
    }

    public String getInfo(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                "04b1acd8f84b4a9e063c2a6c97610993", 4611686018427387904L, new Class[]{int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                    "04b1acd8f84b4a9e063c2a6c97610993", new Class[]{int.class}, String.class);
        }
        // Movie, actor and cinema are read through getInfol but theatre through getInfo; codes
        // without a case, including 6, return an empty string rather than null.
        switch (type) {
            case 3:
                return movieFeed.getInfol();
            case 1:
                return actorFeed.getInfol();
            case 5:
                return cinemaFeed.getInfol();

            case 7:
                return mTheatreFeed.getInfo();
            default:
                return "";
        }
    }

    public MovieFeed getMovieFeed() {
        return movieFeed;
    }

    public List<Object> getFeedWithType(int type) {
        // Raw List so any child's list type can be returned as List<Object>; it stays null when no
        // case assigns it.
        List list = null;
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                "96bd01e0c4529d172dd191135fff00b6", 4611686018427387904L, new Class[]{int.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                    "96bd01e0c4529d172dd191135fff00b6", new Class[]{int.class}, List.class);
        }
        switch (type) {
            case 3:
                list = movieFeed.getMovieList();
                break;
            case 1:
                list = actorFeed.getList();
                break;
            case 5:
                // Only the cinema case checks its feed and list: a null cinemaFeed, or a list
                // CommonUtil.isEmpty reports as empty, yields null instead of a list.
                if (cinemaFeed != null && !CommonUtil.isEmpty(cinemaFeed.getCinemaList())) {
                    list = cinemaFeed.getCinemaList();
                }
                break;
            case 7:
                list = mTheatreFeed.getListTheatre();
                break;
            case 6:
                list = dramaFeed.getDramaList();
                break;
            default:
                break;
        }
        // Null for unmapped codes and for the cinema case above; otherwise whatever the child's
        // list getter returned.
        return list;
    }
}
