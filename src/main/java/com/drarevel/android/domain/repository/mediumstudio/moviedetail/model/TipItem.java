/*
 * One tip row with a name, an image, text content and a jump URL, plus an icon type.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

@Keep
public class TipItem {
    public String tipName;
    public String tipImg;
    public String content;
    public String tipJumpURL;
    /**
     * Compared against the four EGG_TYPE constants valued 1 to 4; its default of 0 matches none of
     * them.
     */
    public int iconType;
    public static final int EGG_TYPE_HAPPY_FACE_ICON = 1;  //笑脸图标
    public static final int EGG_TYPE_VIDEO_ICON = 2;       //视频
    public static final int EGG_TYPE_TEXT_ICON = 3;        //文本
    public static final int EGG_TYPE_EGG_ICON = 4;         //彩蛋
}
