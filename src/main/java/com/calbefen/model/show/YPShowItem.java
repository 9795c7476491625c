/*
 * Holds one show's data as a serializable bean whose setters store values with no checks, parsing
 * or defaults, so null strings, zero ints and false flags pass through unchanged. Prices and times
 * are kept as strings and counts as ints exactly as supplied, and nothing here converts or
 * compares them. The only derived value is isPayVCard, which reads the public vcard_pay flag;
 * vcard_pay and categoryId are written directly rather than through setters. The constructor only
 * gives PatchProxy a chance to run a patch, after which every field holds its Java default until
 * it is set.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.model.theatre.YPShowVenues;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class YPShowItem implements Serializable {
    /**
     * Static, so it is not part of the serialized state; it is read by PatchProxy in the
     * constructor, and nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String cn_name;
    private String item_title_em;
    private String venue_name_em;
    private String item_title_tag;
    private String short_name;
    /**
     * img_url and item_pic are two independent cover fields, and no code here falls back from one
     * to the other, so a null in one says nothing about the other.
     */
    private String img_url;//演出封面
    private String item_pic;//演出封面
    private String time_layout;//演出时间布局
    private int status;
    private String status_name;
    private String type_id;//当前分类id
    private String type_name;//当前分类名
    private String type_pid;//顶级分类id
    private String type_pname;//顶级分类名称
    private String description;//演出简介
    private String city_id;
    private String city_name;
    private boolean need_real_name;
    private String online_id;//上架has_id
    private String online_time;
    /**
     * The three prices are plain strings stored without parsing; any numeric use, such as
     * comparing min against max, has to parse them first and cope with null or non-numeric text.
     */
    private String base_price;//底部价格
    private String max_price;//底部最大价格
    private String min_price;//底部最小价格
    /**
     * Start and end times are strings too and are never checked for order, so end_time may be
     * earlier than start_time, or either may be null.
     */
    private String start_time;
    private String end_time;
    private int modular_type;//演出类型(0:演出 2:旅游),
    /**
     * show_duration is stored apart from start_time and end_time and is not computed from them, so
     * the three can disagree.
     */
    private int show_duration;//排期持续天数
    private String buy_notice;//购票须知
    /**
     * The three purchase limits are separate ints with no relation enforced between them; a zero
     * is simply stored, and no code here treats it as unlimited or picks the smallest.
     */
    private int order_limit;//单张订单购票数量限制
    private int user_limit;//实名制演出限制购票数量
    private int show_user_limit;//实名限购
    private String area_img_url;//区域图
    /**
     * venue, like the activities list and its elements, is a non-transient field, so serializing
     * this item throws NotSerializableException unless the object actually stored there is
     * serializable.
     */
    private YPShowVenues venue;
    private int vote_type;//投票状态
    private String vote_type_name;
    private String editor_view;//演出推荐(编辑推荐)
    private String customize_button;//详情按钮显示内容(可预约：预约购票 不可预约：去看看)
    private String tour_name;//巡演名称
    private boolean need_captcha;//下单是否需要(人机)校验
    private String custom_tag;//演出标签(内容包含：门票属性、定制、挑座、选座等)
    private boolean static_api;//请求接口是否走静态化
    /**
     * The countdown is a snapshot in seconds; nothing in this class decrements it.
     */
    private int sale_countdown_time;//封面文案: 剩余秒数
    private int sale_countdown_status;//封面文案: 展示文案状态码
    private int sale_reminder_status;//提醒我按钮状态码
    private int is_need_answer;//是否答题:0:不用答题；1：答题验证
    /**
     * vcard_pay and categoryId are public with no getter or setter, so they are read and written
     * directly; isPayVCard is the only method here that reads vcard_pay.
     */
    public int vcard_pay;//是否使用V卡支付  1是使用 0不使用
    public int categoryId;

    /**
     * The list is kept by reference, so changes the caller makes to it after setActivities show
     * through getActivities.
     */
    private List<YPShowActivityItem> activities;
    /**
     * activities_size and the other *_size counts are set independently of any list; setActivities
     * does not update activities_size, so the count and activities.size() can differ, and either
     * may be zero while the other is not.
     */
    private int activities_size;
    private int ads_size;
    private int coupons_size;
    private int images_size;
    private int is_pub_on;
    private int is_shout_support;
    private String item_id;
    private int tour_items_size;
    private int vvideos_size;

    /**
     * The body only asks PatchProxy whether a patch covers this constructor and, if so, dispatches
     * to it. The constructor itself assigns nothing, so without a patch every field starts at
     * null, 0 or false.
     */
    public YPShowItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34f7e5010f151a7bb9983d44f2b83a99", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34f7e5010f151a7bb9983d44f2b83a99", new Class[0], Void.TYPE);
        }
    }

    /**
     * True only when vcard_pay is exactly 1. A value of 1 gives true, while 0, 2 or a negative
     * value all give false.
     */
    public boolean isPayVCard() {
        return vcard_pay == 1;
    }


    public String getId() {
        return id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public String getItem_title_em() {
        return item_title_em;
    }

    public String getVenue_name_em() {
        return venue_name_em;
    }

    public String getItem_title_tag() {
        return item_title_tag;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getItem_pic() {
        return item_pic;
    }

    public String getTime_layout() {
        return time_layout;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_pid() {
        return type_pid;
    }

    public String getType_pname() {
        return type_pname;
    }

    public String getDescription() {
        return description;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public boolean isNeed_real_name() {
        return need_real_name;
    }

    public void setNeed_real_name(boolean need_real_name) {
        this.need_real_name = need_real_name;
    }

    public String getOnline_id() {
        return online_id;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getBase_price() {
        return base_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getModular_type() {
        return modular_type;
    }

    public int getShow_duration() {
        return show_duration;
    }

    public String getBuy_notice() {
        return buy_notice;
    }

    public int getOrder_limit() {
        return order_limit;
    }

    public int getUser_limit() {
        return user_limit;
    }

    public int getShow_user_limit() {
        return show_user_limit;
    }

    public String getArea_img_url() {
        return area_img_url;
    }

    public YPShowVenues getVenue() {
        return venue;
    }

    public int getVote_type() {
        return vote_type;
    }

    public String getVote_type_name() {
        return vote_type_name;
    }

    public String getEditor_view() {
        return editor_view;
    }

    public String getCustomize_button() {
        return customize_button;
    }

    public String getTour_name() {
        return tour_name;
    }

    public boolean getNeed_captcha() {
        return need_captcha;
    }

    public String getCustom_tag() {
        return custom_tag;
    }

    public boolean isStatic_api() {
        return static_api;
    }

    public void setStatic_api(boolean static_api) {
        this.static_api = static_api;
    }

    public int getSale_countdown_time() {
        return sale_countdown_time;
    }

    public int getSale_reminder_status() {
        return sale_reminder_status;
    }

    public int getIs_need_answer() {
        return is_need_answer;
    }


    /**
     * Setters store the argument as given, with no null, range or format check; for example,
     * setStatus(-1) or setCity_id(null) is kept as is and later returned by the getter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public void setItem_title_em(String item_title_em) {
        this.item_title_em = item_title_em;
    }

    public void setVenue_name_em(String venue_name_em) {
        this.venue_name_em = venue_name_em;
    }

    public void setItem_title_tag(String item_title_tag) {
        this.item_title_tag = item_title_tag;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setItem_pic(String item_pic) {
        this.item_pic = item_pic;
    }

    public void setTime_layout(String time_layout) {
        this.time_layout = time_layout;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_pid(String type_pid) {
        this.type_pid = type_pid;
    }

    public void setType_pname(String type_pname) {
        this.type_pname = type_pname;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setOnline_id(String online_id) {
        this.online_id = online_id;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setModular_type(int modular_type) {
        this.modular_type = modular_type;
    }

    public void setShow_duration(int show_duration) {
        this.show_duration = show_duration;
    }

    public void setBuy_notice(String buy_notice) {
        this.buy_notice = buy_notice;
    }

    public void setOrder_limit(int order_limit) {
        this.order_limit = order_limit;
    }

    public void setUser_limit(int user_limit) {
        this.user_limit = user_limit;
    }

    public void setShow_user_limit(int show_user_limit) {
        this.show_user_limit = show_user_limit;
    }

    public void setArea_img_url(String area_img_url) {
        this.area_img_url = area_img_url;
    }

    public void setVenue(YPShowVenues venue) {
        this.venue = venue;
    }

    public void setVote_type(int vote_type) {
        this.vote_type = vote_type;
    }

    public void setVote_type_name(String vote_type_name) {
        this.vote_type_name = vote_type_name;
    }

    public void setEditor_view(String editor_view) {
        this.editor_view = editor_view;
    }

    public void setCustomize_button(String customize_button) {
        this.customize_button = customize_button;
    }

    public void setTour_name(String tour_name) {
        this.tour_name = tour_name;
    }

    public void setNeed_captcha(boolean need_captcha) {
        this.need_captcha = need_captcha;
    }

    public void setCustom_tag(String custom_tag) {
        this.custom_tag = custom_tag;
    }

    public int getSale_countdown_status() {
        return sale_countdown_status;
    }

    public void setSale_countdown_status(int sale_countdown_status) {
        this.sale_countdown_status = sale_countdown_status;
    }

    public void setSale_countdown_time(int sale_countdown_time) {
        this.sale_countdown_time = sale_countdown_time;
    }

    public void setSale_reminder_status(int sale_reminder_status) {
        this.sale_reminder_status = sale_reminder_status;
    }

    public void setIs_need_answer(int is_need_answer) {
        this.is_need_answer = is_need_answer;
    }

    public int getActivities_size() {
        return activities_size;
    }

    public void setActivities_size(int activities_size) {
        this.activities_size = activities_size;
    }

    public int getAds_size() {
        return ads_size;
    }

    public void setAds_size(int ads_size) {
        this.ads_size = ads_size;
    }

    public int getCoupons_size() {
        return coupons_size;
    }

    public void setCoupons_size(int coupons_size) {
        this.coupons_size = coupons_size;
    }

    public int getImages_size() {
        return images_size;
    }

    public void setImages_size(int images_size) {
        this.images_size = images_size;
    }

    public int getIs_pub_on() {
        return is_pub_on;
    }

    public void setIs_pub_on(int is_pub_on) {
        this.is_pub_on = is_pub_on;
    }

    public int getIs_shout_support() {
        return is_shout_support;
    }

    public void setIs_shout_support(int is_shout_support) {
        this.is_shout_support = is_shout_support;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public int getTour_items_size() {
        return tour_items_size;
    }

    public void setTour_items_size(int tour_items_size) {
        this.tour_items_size = tour_items_size;
    }

    public int getVvideos_size() {
        return vvideos_size;
    }

    public void setVvideos_size(int vvideos_size) {
        this.vvideos_size = vvideos_size;
    }

    public List<YPShowActivityItem> getActivities() {
        return activities;
    }

    /**
     * Replaces the list reference without copying it and without touching activities_size; passing
     * null makes getActivities return null.
     */
    public void setActivities(List<YPShowActivityItem> activities) {
        this.activities = activities;
    }
}
