/*
 * Data holder for a celebrity attached to social content, with an id, two name fields, avatar and
 * follower count.
 */
package com.drarevel.android.domain.repository.sns.model;

import android.support.annotation.Keep;

@Keep
public class SNSCelebrity {
    public long id;
    public String cnm;
    public String enm;
    public String avatar;
    public String representative;
    public int followCount;
}
