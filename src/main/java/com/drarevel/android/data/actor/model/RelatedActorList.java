/*
 * Carries the list of related actors read from a response under the relations field.
 */
package com.drarevel.android.data.actor.model;

import android.support.annotation.Keep;

import com.drarevel.android.domain.actor.repository.model.RelatedActor;

import java.util.List;

@Keep
public class RelatedActorList {
    public List<RelatedActor> relations;
}
