/*
 * data is private and has no setter, so only deserialisation fills it. getData returns it as it
 * is, null when absent, and the paging fields come from PageBase.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

/**
 * A page of the user's own short comments, as the server gives it: "paging" and "data".
 */
@Keep
public class UserShortCommentList extends PageBase<UserShortComment> {
    private List<UserShortComment> data;

    @Override
    public List<UserShortComment> getData() {
        return data;
    }
}
