/*
 * Holds a page of actor results: Gson fills the list from the list key, along with total and info.
 * afterAnalyze then runs Actor.initData on each entry, so every actor is normalised before use.
 */
package com.calrevex.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ActorFeed extends Feed implements CommonModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int total;
    private String info;
    /**
     * Read from the JSON key list; Gson or setActors can replace the whole field, including with
     * null.
     */
    @SerializedName("list")
    private List<Actor> actors;

    public ActorFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49be32db793a0bacfac9b336e1b91084", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49be32db793a0bacfac9b336e1b91084", new Class[0], Void.TYPE);
            return;
        }
        this.info = "";
        // Starts with an empty mutable list so addActor works before any parse.
        this.actors = new ArrayList();
    }

    public void addActor(Actor actor) {
        if (PatchProxy.isSupport(new Object[]{actor}, this, changeQuickRedirect, false, "51350827d0686f59f4414137f150c5f1", 4611686018427387904L, new Class[]{Actor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actor}, this, changeQuickRedirect, false, "51350827d0686f59f4414137f150c5f1", new Class[]{Actor.class}, Void.TYPE);
        } else {
            // Adds to whichever list is current, with no null check on the list.
            this.actors.add(actor);
        }
    }

    /**
     * Returns the live list, so changes made by the caller change this feed.
     */
    public List<Actor> getList() {
        return this.actors;
    }

    public void setActors(List<Actor> actors) {
        this.actors = actors;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return this.total;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfol() {
        return this.info;
    }

    /**
     * Skips a null or empty list; otherwise each actor is normalised in place.
     */
    @Override
    public void afterAnalyze() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "402b29e47d51ef57b6b9262453f6228e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "402b29e47d51ef57b6b9262453f6228e", new Class[0], Void.TYPE);
        } else if (this.actors != null && !this.actors.isEmpty()) {
            for (Actor actor : this.actors) {
                actor.initData();
            }
        }
    }
}
