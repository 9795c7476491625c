/*
 * Data holder for the share text and image URL that an Entity carries.
 */
package com.drarevel.android.domain.repository.sns.model;

import android.support.annotation.Keep;

@Keep
public class SNSShareInfo {
    public String text;
    public String imageUrl;
}
