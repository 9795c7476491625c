/*
 * Trailer entry for an upcoming movie. img, name, url and movieName start as empty strings rather
 * than null, but originName does not.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model;

import android.support.annotation.Keep;

@Keep
public class UpcomingTrailer {
    public String img = "";
    public String name = "";
    public String url = "";
    public long videoId;
    public String originName;
    public int wish;
    public long movieId;
    public String movieName = "";
}
