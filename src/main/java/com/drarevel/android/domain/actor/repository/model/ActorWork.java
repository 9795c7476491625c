/*
 * Mutable holder for one entry in an actor's work list, the element type of the pages that
 * ActorRepository.getActorWorks emits.
 */
package com.drarevel.android.domain.actor.repository.model;

import android.support.annotation.Keep;

@Keep
public class ActorWork {

    public long id;
    public String avatar;
    public String name;
    public String rt;
    public double sc;
    public String desc;
    public int wishst;
    public String mutlidutys;
    public String multiroles;
    public int wish;
    public int showst;
    public boolean globalReleased;
    public String title;
}
