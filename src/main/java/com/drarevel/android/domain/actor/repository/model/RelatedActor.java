/*
 * Mutable holder for one entry returned by ActorRepository.getRelatedActors, with a relation text.
 */
package com.drarevel.android.domain.actor.repository.model;

import android.support.annotation.Keep;

@Keep
public class RelatedActor {
    public long id;
    public String name;
    public String relation;
    public String avatar;
}
