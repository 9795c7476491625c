/*
 * Models an exhibition response: code, message and success sit beside a data object holding
 * whether to exhibit, a positionId and a list of entries, each with an image URL, a jump URL and a
 * globalType string.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieExhibitionsBean implements Serializable {

    public DataBean data;
    public int code;
    public String message;
    public boolean success;


    @Keep
    public static class DataBean implements Serializable{

        public boolean exhibit;
        public int positionId;
        public List<ContentListBean> contentList;


        @Keep
        public static class ContentListBean implements Serializable{

            public String imgUrl;
            public String jumpUrl;
            public String globalType;
        }
    }
}
