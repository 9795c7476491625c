package com.drarevel.android.data.sns.model;

import android.support.annotation.Keep;

/**
 * The user's collected items, as ugc/like/collect/collects.json gives them; nothing reads their fields yet.
 */
@Keep
public class Collects {
}
