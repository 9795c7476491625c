/*
 * Holds one show as a serializable bean: ids, name, description, ticket address, sale and stop
 * status numbers, real-name settings, area dimensions, a delivery object, and lists of prices and
 * areas. It sits at the top of a nested model, with YPDeliveryBean, YPShowsPrice and
 * YPShowAreaBean objects beneath it, and each area holds its own seats. All fields are private and
 * reached through getters and setters that keep the field names, underscores included. No method
 * validates or derives anything; values are stored and returned as given.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class YPShowBean implements Serializable {
    /**
     * Static, so it is not serialized. PatchProxy checks it when the constructor runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int area_height;
    private int area_width;
    /**
     * areas_size and prices_size are stored apart from the lists. setAreas and setPrices do not
     * change them, so a count can disagree with the list length.
     */
    private int areas_size;

    private YPDeliveryBean delivery;

    private String id;
    private String item_id;
    private String name;
    private String desc;
    private String ticket_addr;
    private int sale_status;
    /**
     * Boolean getters add the is prefix to the field name, giving isIs_pause and isNeed_real_name.
     */
    private boolean is_pause;
    private int stop_type;
    private boolean need_real_name;
    /**
     * No code here links this limit to need_real_name; each is set and read on its own.
     */
    private int real_name_limit;
    private int prices_size;
    /**
     * Both lists stay null until set, so callers must handle null as well as empty.
     */
    private List<YPShowsPrice> prices;
    private List<YPShowAreaBean> areas;

    /**
     * When a patch is installed, accessDispatch runs it in place of this body. Otherwise the body
     * does nothing.
     */
    public YPShowBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea8120a0b46ec2c17a31b3d6d6393af3",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ea8120a0b46ec2c17a31b3d6d6393af3", new Class[0], void.class);
        }
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getArea_height() {
        return area_height;
    }

    public void setArea_height(int area_height) {
        this.area_height = area_height;
    }

    public int getArea_width() {
        return area_width;
    }

    public void setArea_width(int area_width) {
        this.area_width = area_width;
    }

    public int getAreas_size() {
        return areas_size;
    }

    public void setAreas_size(int areas_size) {
        this.areas_size = areas_size;
    }

    public YPDeliveryBean getDelivery() {
        return delivery;
    }

    public void setDelivery(YPDeliveryBean delivery) {
        this.delivery = delivery;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIs_pause() {
        return is_pause;
    }

    public void setIs_pause(boolean is_pause) {
        this.is_pause = is_pause;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNeed_real_name() {
        return need_real_name;
    }

    public void setNeed_real_name(boolean need_real_name) {
        this.need_real_name = need_real_name;
    }

    public int getPrices_size() {
        return prices_size;
    }

    public void setPrices_size(int prices_size) {
        this.prices_size = prices_size;
    }

    public int getReal_name_limit() {
        return real_name_limit;
    }

    public void setReal_name_limit(int real_name_limit) {
        this.real_name_limit = real_name_limit;
    }

    public int getSale_status() {
        return sale_status;
    }

    public void setSale_status(int sale_status) {
        this.sale_status = sale_status;
    }

    public int getStop_type() {
        return stop_type;
    }

    public void setStop_type(int stop_type) {
        this.stop_type = stop_type;
    }

    public String getTicket_addr() {
        return ticket_addr;
    }

    public void setTicket_addr(String ticket_addr) {
        this.ticket_addr = ticket_addr;
    }

    public List<YPShowsPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<YPShowsPrice> prices) {
        this.prices = prices;
    }

    public List<YPShowAreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<YPShowAreaBean> areas) {
        this.areas = areas;
    }

}
