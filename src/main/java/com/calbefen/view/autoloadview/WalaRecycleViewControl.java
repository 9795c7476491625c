/*
 * Declares what a list item view must accept: an actor, a big-image preview, a click listener, a
 * divider colour, and a request to update its bound state.
 */
package com.calbefen.view.autoloadview;

import android.view.View;

import com.calbefen.view.preview.BigImagePreview;
import com.drarevel.android.common.model.Actor;

public interface WalaRecycleViewControl {
    void setActor(Actor actor);

    void setBigImg(BigImagePreview imagePreview);

    void setOnClickListener(View.OnClickListener listener);

    void setDivider(int gradientColor);

    void updateBindState();
}
