/*
 * Holds one reputation distribution entry; getScoreLevel resolves which level it shows.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

@Keep
public class ReputationItemModel {
    public String movieScoreLevel;
    public String bookScoreLevel;
    public String proportion;

    public ReputationItemModel() {
    }

    /**
     * Returns bookScoreLevel unless it is null or empty, and otherwise movieScoreLevel, which may
     * itself be null.
     */
    public String getScoreLevel() {
        return TextUtils.isEmpty(this.bookScoreLevel) ? this.movieScoreLevel : this.bookScoreLevel;
    }
}
