/*
 * Holds a movie's id, name, image and eggsDesc text as a serializable value object with plain
 * accessors.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NodeMovie implements Serializable {

    private long id;
    /**
     * name and img start as "", so their getters return "" rather than null unless null is set
     * explicitly.
     */
    private String name = "";
    public String eggsDesc; // 影片彩蛋
    private String img = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
