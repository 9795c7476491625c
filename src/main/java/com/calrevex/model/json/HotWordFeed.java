/*
 * Models a hot search word response as a Feed. It holds an InfoBean of four integer counters, a
 * list of drama words read from the JSON key list, and a separate list of movie words. The nested
 * beans are plain holders with getters and setters, and each no-arg constructor only runs the
 * patch check. Drama and movie entries differ in shape: a drama entry has a String id with its
 * text under words, while a movie entry has an int id.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.calrevex.model.Feed;
import com.calrevex.model.ypbuild.UnProguardable;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

//热搜词
@Keep
public class HotWordFeed extends Feed implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InfoBean info;
    /**
     * The JSON array is named list while the getters and setters use dramaWords, so renaming the
     * field does not change the key that is read.
     */
    @SerializedName(value = "list")
    private List<DramaWordsBean> dramaWords;
    private List<MovieWordsBean> movieWords;

    public HotWordFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50d2a0f1fc1c8cd276d8717971c3b098", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50d2a0f1fc1c8cd276d8717971c3b098", new Class[0], Void.TYPE);
        }
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean infoBean) {
        this.info = infoBean;
    }

    public List<DramaWordsBean> getDramaWords() {
        return dramaWords;
    }

    public void setDramaWords(List<DramaWordsBean> dramaWords) {
        this.dramaWords = dramaWords;
    }

    public List<MovieWordsBean> getMovieWords() {
        return movieWords;
    }

    public void setMovieWords(List<MovieWordsBean> movieWords) {
        this.movieWords = movieWords;
    }

    /**
     * One movie search word, with its effective and invalid times kept as unparsed strings. The id
     * is an int here, unlike the String id in DramaWordsBean, so a non-numeric id in the JSON
     * fails to parse into this bean.
     */
    @Keep
    public static class MovieWordsBean implements UnProguardable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String effectiveTime;
        private int id;
        private String invalidTime;
        private String word;

        public MovieWordsBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad4ec8082a3f7c1bee2e73a596aa7d99", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad4ec8082a3f7c1bee2e73a596aa7d99", new Class[0], Void.TYPE);
            }
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    /**
     * Four integer counters from the response. A missing key leaves its counter at 0, so callers
     * cannot tell an absent value from a real zero.
     */
    @Keep
    public static class InfoBean implements UnProguardable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int page;
        private int per_page;
        private int search_time;
        private int total;

        public InfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8227bf19e89792e78e1f87572575264e", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8227bf19e89792e78e1f87572575264e", new Class[0], Void.TYPE);
            }
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getSearch_time() {
            return search_time;
        }

        public void setSearch_time(int search_time) {
            this.search_time = search_time;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * One drama search word. The text is read from the JSON key words into the field word, and the
     * id is kept as a String exactly as sent.
     */
    @Keep
    public static class DramaWordsBean implements UnProguardable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String effectiveTime;
        @SerializedName(value = "id")
        private String id;
        private String invalidTime;
        @SerializedName(value = "words")
        private String word;

        public DramaWordsBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbdb59eb6f782292ca0808ca64a48967", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbdb59eb6f782292ca0808ca64a48967", new Class[0], Void.TYPE);
            }
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
