package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One seating area or price zone of a show.
 */
@Keep
public class YPShowsArea implements Serializable {
    public String id;
    public String name;
    /**
     * 对应分区销售计划id
     **/
    public String tpAreaId;
    public int type;//实体票或电子票   1 实体票  4 电子票
    public int sareaId;//直购座位所在sarea
    public int remainStock;//直购座位 剩余座位数
    public int tpId;
    public String desc;//直购座位 描述
    public int created;//直购座位 出票方式
    public String rectId;//分区id
    public int showId;
}
