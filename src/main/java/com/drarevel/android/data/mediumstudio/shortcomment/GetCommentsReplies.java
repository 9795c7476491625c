/*
 * The paging fields come from PageBase. getData returns the replies field as it is, which is null
 * if it was never filled.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

/**
 * A page of replies to a short comment.
 */
@Keep
public class GetCommentsReplies extends PageBase<Reply> {
    public List<Reply> replies;

    @Override
    public List<Reply> getData() {
        return replies;
    }
}
