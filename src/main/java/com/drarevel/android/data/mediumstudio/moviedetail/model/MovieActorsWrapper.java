/*
 * Splits a movie's cast reply into directors and actors. The reply's data is an array of groups,
 * each itself an array of Actor objects. customJsonParse walks the groups in order and files each
 * actor into the inherited directors or actors list by role code. Within a group, walking stops at
 * the first actor with any other code.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.drarevel.android.common.model.Actor;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActors;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public class MovieActorsWrapper extends MovieActors implements CustomJsonParser<MovieActorsWrapper> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieActorsWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84d83e332ac47f7cde1ace51fecd6023", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84d83e332ac47f7cde1ace51fecd6023", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns the receiver with both inherited lists rebuilt from this element.
     */
    @Override
    public MovieActorsWrapper customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "40553418cce66b3e94a2227b76bea455", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, MovieActorsWrapper.class)) {
            return (MovieActorsWrapper) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "40553418cce66b3e94a2227b76bea455", new Class[]{Gson.class, JsonElement.class}, MovieActorsWrapper.class);
        }
        // Both lists are replaced on every parse, so no earlier result carries over. An empty data
        // array leaves them empty.
        this.directors = new ArrayList<>();
        this.actors = new ArrayList<>();
        // data must be an array of arrays. getAsJsonArray is applied to the top level here and
        // again to each group below.
        JsonArray asJsonArray = jsonElement.getAsJsonObject().get("data").getAsJsonArray();
        if (asJsonArray != null) {
            while (true) {
                int i2 = i;
                if (i2 >= asJsonArray.size()) {
                    break;
                }
                // Each group is mapped actor by actor with the given Gson, keeping response order
                // within each list.
                JsonArray asJsonArray2 = asJsonArray.get(i2).getAsJsonArray();
                for (int i3 = 0; i3 < asJsonArray2.size(); i3++) {
                    Actor actor = gson.fromJson(asJsonArray2.get(i3), Actor.class);
                    // Role code 2 marks a director and 1 an actor. For groups [[cr 2, cr 1, cr 3,
                    // cr 1], [cr 1]], the result is one director and two actors. The cr 3 entry
                    // ends the first group, so its last actor is skipped, but the second group is
                    // still read.
                    if (actor.getCr() == 2) {
                        this.directors.add(actor);
                    } else if (actor.getCr() == 1) {
                        this.actors.add(actor);
                    } else {
                        // any other role ends this group
                        break;
                    }
                }
                // Advancing the outer index here, after the inner loop, means an early stop inside
                // a group moves on to the next group, not out of the whole walk.
                i = i2 + 1;
            }
        }
        return this;
    }
}
