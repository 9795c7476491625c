package com.drarevel.android.data.sns.model;

import android.support.annotation.Keep;

/**
 * A page of the community home feed, as sns/v6/feed.json gives it; nothing reads its fields yet.
 */
@Keep
public class Feeds {
}
