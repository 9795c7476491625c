/*
 * A serializable holder of copy texts with public fields, read through getCopyWriterRes by name.
 */
package com.meituan.android.movie.tradebase.indep.copywriter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The copy texts that the server sends (and the cache keeps): texts by resource name, the version
 * that they belong to, and the names whose texts are withdrawn.
 */
public class MovieCopyWriterBean implements Serializable {
    public int versionId;
    public Map<String, String> texts;
    public ArrayList<String> disabledTexts;

    /**
     * Returns null both when texts is null and when the name has no entry, so callers cannot tell
     * the two apart; disabledTexts is not consulted here.
     */
    public String getCopyWriterRes(String name) {
        return texts == null ? null : texts.get(name);
    }
}
