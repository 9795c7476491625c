/*
 * Holds address_size, bonus_size, level, mobile and sex as a Serializable bean with paired getters
 * and setters and no logic of its own. @Keep keeps the class from being stripped by the code
 * shrinker, so it can be created and filled reflectively.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class YPUserBean implements Serializable {

    private int address_size;
    private int bonus_size;
    private int level;
    private String mobile;
    private int sex;

    /**
     * Leaves every int at 0 and mobile null until the setters run.
     */
    public YPUserBean() {

    }

    public int getAddress_size() {
        return address_size;
    }

    public void setAddress_size(int address_size) {
        this.address_size = address_size;
    }

    public int getBonus_size() {
        return bonus_size;
    }

    public void setBonus_size(int bonus_size) {
        this.bonus_size = bonus_size;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
