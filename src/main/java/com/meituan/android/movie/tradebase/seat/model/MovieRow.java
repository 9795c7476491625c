/*
 * Models one seat row: its id, number and seats in list order, plus a lazily built map from column
 * id to list position. getSeatFromKey is the lookup path. On first use it calls initIndexKey to
 * fill the map. It then resolves a column id to its seat and, for a lovers seat, adds the paired
 * neighbour. Each method with a PatchProxy check runs the redirect in changeQuickRedirect instead
 * of its own body when one is installed.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class MovieRow implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String rowId;
    public List<MovieSeat> seats;
    public int rowNum;

    public MovieRow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33f6cdf938241f9939519655f17d1c62",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "33f6cdf938241f9939519655f17d1c62", new Class[0], void.class);
        } else {
            // Defaults are set only when no redirect ran. rowId starts empty, and indexKey starts
            // as an empty map so the first lookup builds it.
            rowId = "";
            indexKey = new HashMap<>();
        }
    }

    public List<MovieSeat> getColumns() {
        return seats;
    }

    /**
     * getColumns and setColumns share the seats field. Replacing the list leaves indexKey
     * untouched, and a non-empty index is not rebuilt.
     */
    public void setColumns(List<MovieSeat> colums) {
        this.seats = colums;
    }

    /**
     * Maps columnId to the seat's position in seats, holding only seats whose status is 1, 2 or 3.
     * It is filled by initIndexKey.
     */
    private Map<String, Integer> indexKey;

    @SuppressWarnings("unchecked")
    public List<MovieSeat> getSeatFromKey(String columnId) {
        if (PatchProxy.isSupport(new Object[]{columnId}, this, changeQuickRedirect, false,
                "0373ee189a7628349e508d15eb4ab6b8", 4611686018427387904L, new Class[]{String.class}, List.class)) {
            return (List<MovieSeat>) PatchProxy.accessDispatch(new Object[]{columnId}, this, changeQuickRedirect,
                    false, "0373ee189a7628349e508d15eb4ab6b8", new Class[]{String.class}, List.class);
        }
        List<MovieSeat> result = new ArrayList<>();
        // The map is rebuilt whenever it is empty, so a row where no seat has status 1, 2 or 3
        // rescans seats on every call.
        if (indexKey == null || indexKey.size() < 1) {
            initIndexKey();
        }
        // Column ids absent from the map, including those of seats with status 0 or 4, give an
        // empty list.
        if (!indexKey.containsKey(columnId) || indexKey.get(columnId) < 0) {
            return result;
        }
        int index = indexKey.get(columnId);
        MovieSeat seat = seats.get(index);
        result.add(seat);
        // a lovers seat also returns its partner next to it
        switch (seat.seatType) {
            // The partner is taken by position alone; its type and status are not checked.
            // Example: with seats [N, L, R], the L seat at index 1 gives [seats[1], seats[2]]. An
            // L seat at the last index gives only itself.
            case MovieSeat.LOVERS_SEAT_LEFT:
                if (index + 1 < seats.size()) {
                    result.add(seats.get(index + 1));
                }
                break;
            case MovieSeat.LOVERS_SEAT_RIGHT:
                // A right lovers seat pairs with the seat before it. At index 0, only the seat
                // itself is returned.
                if (index > 0) {
                    result.add(seats.get(index - 1));
                }
                break;
        }
        return result;
    }

    private void initIndexKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "311104cc7d19771572c877a5f3774188",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "311104cc7d19771572c877a5f3774188", new Class[0], void.class);
            return;
        }
        // Seats are scanned in list order, so if two qualifying seats share a columnId, the later
        // index overwrites the earlier one.
        for (int i = 0; i < seats.size(); i++) {
            MovieSeat seat = seats.get(i);
            if (seat.seatStatus == 1 || seat.seatStatus == 2 || seat.seatStatus == 3) {
                indexKey.put(seat.columnId, i);
            }

        }
    }

}
