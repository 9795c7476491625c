/*
 * Holds up to five MovieBest recommendations in fixed slots, bestOne through bestFive. Each slot
 * can be read and written directly or through its getter and setter. getBestSeatList flattens the
 * filled slots into one list for callers that iterate. The constructor and getBestSeatList first
 * ask PatchProxy whether a redirect is installed in the shared static changeQuickRedirect. If one
 * is, the call is dispatched there and the local body is skipped.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MovieBestRecommendation implements Serializable {
    /**
     * Static and shared by every instance, so a redirect placed here affects all objects of this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieBestRecommendation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "606ecc9c45e46b029f89d981ee843b6c",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "606ecc9c45e46b029f89d981ee843b6c", new Class[0], void.class);
        }
    }

    public MovieBest getBestOne() {
        return bestOne;
    }

    public void setBestOne(MovieBest bestOne) {
        this.bestOne = bestOne;
    }

    public MovieBest getBestTwo() {
        return bestTwo;
    }

    public void setBestTwo(MovieBest bestTwo) {
        this.bestTwo = bestTwo;
    }

    public MovieBest getBestThree() {
        return bestThree;
    }

    public void setBestThree(MovieBest bestThree) {
        this.bestThree = bestThree;
    }

    public MovieBest getBestFour() {
        return bestFour;
    }

    public void setBestFour(MovieBest bestFour) {
        this.bestFour = bestFour;
    }

    public MovieBest getBestFive() {
        return bestFive;
    }

    public void setBestFive(MovieBest bestFive) {
        this.bestFive = bestFive;
    }

    public MovieBest bestOne;
    public MovieBest bestTwo;
    public MovieBest bestThree;
    public MovieBest bestFour;
    public MovieBest bestFive;

    @SuppressWarnings("unchecked")
    public List<MovieBest> getBestSeatList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e51ac3bcbf50b13b6646cf3f0be6e24f",
                4611686018427387904L, new Class[0], List.class)) {
            return (List<MovieBest>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e51ac3bcbf50b13b6646cf3f0be6e24f", new Class[0], List.class);
        }

        // A fresh list is built on every call, so changing it does not touch the slots. Slots are
        // visited in order one to five, and null slots are skipped. Example: with only bestOne and
        // bestThree set, the result is [bestOne, bestThree], size 2. With all five null, the
        // result is an empty list rather than null.
        List<MovieBest> temp = new ArrayList<>();
        if (bestOne != null) {
            temp.add(bestOne);
        }
        if (bestTwo != null) {
            temp.add(bestTwo);
        }
        if (bestThree != null) {
            temp.add(bestThree);
        }
        if (bestFour != null) {
            temp.add(bestFour);
        }
        if (bestFive != null) {
            temp.add(bestFive);
        }

        return temp;

    }
}
