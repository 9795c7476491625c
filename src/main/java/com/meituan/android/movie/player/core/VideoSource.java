/*
 * Holds a video's url, title and cover strings, none of which change after construction, and
 * defines equality and hashing over all three. equals and hashCode treat null fields consistently,
 * so sources with the same three values, nulls included, are equal and hash alike.
 */
package com.meituan.android.movie.player.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoSource {
    public static ChangeQuickRedirect patchRedirect;
    private String cover;
    private String title;
    private String url;

    /**
     * No argument is checked; null is accepted for each one.
     */
    public VideoSource(String url, String title, String cover) {
        if (PatchProxy.isSupport(new Object[]{url, title, cover}, this, patchRedirect, false, "dd85807deedc35ef8ccb67809a9e7e7a", 6917529027641081856L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, title, cover}, this, patchRedirect, false, "dd85807deedc35ef8ccb67809a9e7e7a", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.url = url;
        this.title = title;
        this.cover = cover;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getCover() {
        return this.cover;
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "6831fc9b562f8cb6592003184d5a46e5", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "6831fc9b562f8cb6592003184d5a46e5", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // Using getClass rather than instanceof means a subclass instance never equals a plain
            // VideoSource.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            VideoSource that = (VideoSource) o;
            // Each field is compared null-safely: two nulls match, but one null and one value do
            // not.
            if (this.url != null) {
                if (!this.url.equals(that.url)) {
                    return false;
                }
            } else if (that.url != null) {
                return false;
            }
            if (this.title != null) {
                if (!this.title.equals(that.title)) {
                    return false;
                }
            } else if (that.title != null) {
                return false;
            }
            // cover is compared last, and its result is returned directly.
            if (this.cover != null) {
                return this.cover.equals(that.cover);
            }
            if (that.cover != null) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        int urlHash;
        // Starting at 0 means a null title contributes nothing to the hash.
        int titleHash = 0;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6ccce3455302abe58582addead938f41", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6ccce3455302abe58582addead938f41", new Class[0], Integer.TYPE)).intValue();
        }
        if (this.url != null) {
            urlHash = this.url.hashCode();
        } else {
            urlHash = 0;
        }
        // Combines the fields as ((url * 31) + title) * 31 + cover, with null hashing to 0 and int
        // overflow wrapping. For example, field hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int result = urlHash * 31;
        if (this.title != null) {
            titleHash = this.title.hashCode();
        }
        return ((result + titleHash) * 31) + (this.cover != null ? this.cover.hashCode() : 0);
    }
}
