/*
 * A plain public-field holder with no logic; previewImages stays null unless set, so readers must
 * handle null as well as an empty list.
 */
package com.drarevel.android.common.model;

import java.util.List;

/**
 * One news row of a feed: its title, source, time, counts and the preview pictures that pick the
 * row's layout (none, one or two, three and more).
 */
public class NewsItem {
    public long id;
    public String title;
    public String source;
    public long created;
    public long viewCount;
    public long commentCount;
    public List<CommunityImage> previewImages;
}
