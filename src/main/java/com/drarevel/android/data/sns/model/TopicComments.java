package com.drarevel.android.data.sns.model;

import android.support.annotation.Keep;

/**
 * A page of a topic's comments, as sns/topic/{topicId}/comments.json gives it; nothing reads its fields yet.
 */
@Keep
public class TopicComments {
}
