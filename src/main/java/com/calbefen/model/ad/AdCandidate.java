/*
 * Serializable bean for one ad candidate: a public integer id plus a list of MaterialContent
 * items.
 */
package com.calbefen.model.ad;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class AdCandidate implements Serializable {

    /**
     * Holds the very list given to setContent, not a copy.
     */
    private List<MaterialContent> content;

    public int id;

    public AdCandidate() {

    }

    public void setContent(List<MaterialContent> content) {
        this.content = content;
    }

    public List<MaterialContent> getContent() {
        return content;
    }

}
