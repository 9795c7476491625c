/*
 * Data holder emitted by SNSRepository.loadHybirdHeader, bundling text fields, an Entity, and
 * style and script lists.
 */
package com.drarevel.android.domain.repository.sns.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class HybirdHeader {
    public String title;
    public String theme;
    public String cid;
    public String bodyResponse;
    public Entity entity;
    public List<String> styles;
    public List<String> scripts;
}
