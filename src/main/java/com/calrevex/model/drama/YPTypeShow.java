/*
 * Groups the shows of one type. Gson fills the type name, the type id and the list of Drama items
 * from the JSON keys, or code builds an instance with the two-argument constructor and then
 * appends items through addDramaList. Each method first asks the Robust patch hook whether a
 * replacement is installed, and if one is, it dispatches to that replacement instead of running
 * its own body.
 */
package com.calrevex.model.drama;

import android.support.annotation.Keep;

import com.calrevex.model.ypbuild.UnProguardable;
import com.calbefen.model.show.Drama;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class YPTypeShow implements UnProguardable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("type_name")
    public String showName;

    @SerializedName("type_id")
    public String showIds;

    @SerializedName("items")
    public List<Drama> shows;

    public YPTypeShow(String showName, String showIds) {
        if (PatchProxy.isSupport(new Object[]{showName, showIds}, this, changeQuickRedirect, false, "0cba81bac0bce308a643ad1a971cbf20", 6917529027641081856L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{showName, showIds}, this, changeQuickRedirect, false, "0cba81bac0bce308a643ad1a971cbf20", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            this.showName = showName;
            this.showIds = showIds;
        }
    }

    /**
     * Appends every element of the given list to shows and creates the backing ArrayList on first
     * use. A null argument changes nothing, and duplicates are kept. Example: on a fresh object,
     * adding [a, b] and then [c] leaves shows as [a, b, c].
     */
    public void addDramaList(List<Drama> shows) {
        if (PatchProxy.isSupport(new Object[]{shows}, this, changeQuickRedirect, false, "8e17dca012f95114602440a05abc1bd1", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shows}, this, changeQuickRedirect, false, "8e17dca012f95114602440a05abc1bd1", new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (shows != null) {
            if (this.shows == null) {
                this.shows = new ArrayList<>();
            }
            this.shows.addAll(shows);
        }
    }


}
