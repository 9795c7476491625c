/*
 * Mutable holder for one actor photo listed by ActorRepository.getPhotos, with two link strings.
 */
package com.drarevel.android.domain.actor.repository.model;

import android.support.annotation.Keep;

@Keep
public class PhotoInfo {

    public long id;
    public int approve;
    public int type;
    /**
     * 原始图片链接 以.gif结尾原图为gif图
     */
    public String olink;
    public String tlink;
}
