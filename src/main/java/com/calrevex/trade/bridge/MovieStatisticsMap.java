/*
 * Builds a lookup table that pairs symbolic statistics keys, grouped by screen prefix, with short
 * id strings. Every entry lives in one static HashMap shared by all instances, and initMap fills
 * it with a fixed run of put calls and hands back that same map. Nothing is in the table until
 * initMap has run at least once, so a lookup made before then finds nothing. Repeated calls
 * rewrite the same pairs, and where a key is put twice the later value is the one that remains.
 */
package com.calrevex.trade.bridge;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * Keep tells the Android build's shrinking step to retain this class and its members under their
 * own names instead of removing or renaming them.
 */
@Keep
public class MovieStatisticsMap {
    /**
     * Static, so every instance and every caller of initMap works on the one table. Protected
     * access also lets subclasses and classes in this package read or add entries directly. Final
     * fixes only the reference; the contents stay mutable.
     */
    protected static final Map<String, String> map = new HashMap<String, String>();

    /**
     * Puts the pairs in source order and returns the shared map itself, not a copy, so changes a
     * caller makes to the result show up for every other holder. Calling it again does no harm to
     * the listed pairs, because put on an existing key just replaces its value. Entries a caller
     * added under other keys survive, since nothing is cleared first.
     */
    public Map<String, String> initMap() {
        // Keys in this first group start with BID_MOVIE_CINEMA. Values are stored exactly as
        // written, with no parsing or checking, and the code treats the ones starting with click_,
        // view_ or plain b_ all the same way.
        map.put("BID_MOVIE_CINEMA_VIEW_CINEMAS_CINEMAS", "b_GlSUG");
        map.put("BID_MOVIE_CINEMA_VIEW_MOIVE_INFO", "b_GtZwq");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_PREVIEW", "click_b_vxq4M");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_DETAIL", "click_b_pgK8Z");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_WISH", "click_b_B4jYq");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_CANCALE_WISH", "click_b_4ReFR");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_SCORE", "click_b_jVn7r");
        map.put("BID_MOVIE_CINEMA_VIEW_FILTER_VIEW", "b_hg6I1");
        map.put("BID_MOVIE_CINEMA_VIEW_MOIVE_DATE_LIST", "view_b_8FS9F");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_DATE_LIST", "b_rBsL8");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_BRAND", "click_b_D5rpw");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_AREA", "click_b_GG9EJ");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_SORT", "click_b_LiOk7");
        map.put("BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_UNIQUE", "click_b_nGgoP");
        map.put("BID_MOVIE_CINEMA_CLICK_CINEAM_LIST_ITEM", "click_b_SwY8T");
        map.put("BID_MOVIE_CINEMA_VIEW_CINEAM_LIST_ITEM", "view_b_cM4Qq");

        // The BID_MOVIE_SHOW group begins here and continues down to the recommended-cinema
        // entries. Blank lines split it into sub-blocks for parts of the page.
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_CINEMA_BLOCK", "b_tHtNW");
        map.put("BID_MOVIE_SHOW_CLICK_CINEMA_DETAIL", "click_b_T2L23");
        map.put("BID_MOVIE_SHOW_CLICK_CINEMA_MAP", "click_b_6CwCo");

        // Apart from this block-level entry, each VIEW key in this sub-block has a CLICK partner
        // with the same suffix, for example VIEW_FEATURE_CELL_DEAL and CLICK_FEATURE_CELL_DEAL.
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_FEATURE_CELL_BLOCK", "b_1yzictln");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_MEMER_CARD", "b_019ostye");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_MEMER_CARD", "click_b_UqQhD");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_DEAL", "b_goarlkgt");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_DEAL", "click_b_Q5xJR");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_COUPON_CENTER", "b_nq9ho6a2");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_COUPON_CENTER", "click_b_0zjEv");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_FAN_MEETING", "b_dywao7sc");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_FAN_MEETING", "click_b_RUiZe");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_HALL_RESERVATION", "b_jbgi87s4");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_HALL_RESERVATION", "click_b_IjhFN");

        // Same layout as the sub-block above but under the FEATURE_CELL_CENTER suffix: one
        // block-level VIEW entry followed by VIEW and CLICK pairs for MEMER_CARD and ACTIVITY.
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_FEATURE_CELL_CENTER", "b_b8bs17na");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_CENTER_MEMER_CARD", "b_hmd22udc");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_CENTER_MEMER_CARD", "click_b_x8bci");
        map.put("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_CENTER_ACTIVITY", "b_0br7azw3");
        map.put("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_CENTER_ACTIVITY", "click_b_rf0uj");

        map.put("BID_MOVIE_SHOW_CLICK_POST_ITEM", "b_SbPUm");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_POST", "b_iFEdh");

        map.put("BID_MOVIE_SHOW_VIEW_SHOW_MOVIE_INFO", "view_b_DUDSn");
        map.put("BID_MOVIE_SHOW_CLICK_MOVIE_INFO_DETAIL", "click_b_jMwdK");
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_MOVIE_INFO_DIALOG", "view_b_ICWB7");
        map.put("BID_MOVIE_SHOW_CLICK_MOVIE_INFO_DIALOG_PREVIEW", "click_b_5AeBV");
        map.put("BID_MOVIE_SHOW_CLICK_MOVIE_INFO_DIALOG_MORE", "click_b_hJvMh");
        map.put("BID_MOVIE_SHOW_CLICK_MOVIE_INFO_DIALOG_CLOSE", "click_b_NOQkI");

        // A key's VIEW or CLICK word does not fix the form of its value. Here the CLICK key maps
        // to a plain b_ value while its VIEW neighbour maps to a view_ value.
        map.put("BID_MOVIE_SHOW_VIEW_DATE_BLOCK", "view_b_IjAwz");
        map.put("BID_MOVIE_SHOW_CLICK_DATE_ITEM", "b_HRFkw");

        map.put("BID_MOVIE_SHOW_VIEW_SHOW_MOVIE_SORT", "view_b_sDk30");
        map.put("BID_MOVIE_SHOW_CLICK_MOVIE_SORT_ITEM", "click_b_h6eHj");

        // One VIEW key for the list, then three CLICK keys for an item, its buy action and the
        // more link.
        map.put("BID_MOVIE_SHOW_VIEW_SHOW_DEAL_LIST", "b_yT3RU");
        map.put("BID_MOVIE_SHOW_CLICK_DEAL_LIST_ITEM", "click_b_04RyZ");
        map.put("BID_MOVIE_SHOW_CLICK_DEAL_LIST_ITEM_BUY", "click_b_IQh6H");
        map.put("BID_MOVIE_SHOW_CLICK_DEAL_LIST_MORE", "click_b_BqE0S");

        // Toolbar keys for collect, cancel-collect and share. As elsewhere, the value form differs
        // between neighbouring entries.
        map.put("BID_MOVIE_SHOW_CLICK_TOOL_BAR_CANCLE_COLLECT", "b_5ieri47j");
        map.put("BID_MOVIE_SHOW_CLICK_TOOL_BAR_COLLECT", "click_b_VLVQi");
        map.put("BID_MOVIE_SHOW_CLICK_TOOL_BAR_SHARE", "click_b_pLWQB");

        map.put("BID_MOVIE_SHOW_VIEW_SHOW_RECOMMEND_CINEAM", "b_4gmrc127");
        map.put("BID_MOVIE_SHOW_CLICK_SHOW_RECOMMEND_CINEAM_ITEM", "b_grqf6wod");

        //订单详情页面统计key值
        map.put("BID_ORDER_DETAIL_VIEW_DEAL_RECOMMEND", "b_2inwb6ii");
        // Keys from here to the success-dialog entries use the BID_ORDER_DETAIL prefix. Lookups
        // match keys character for character, so callers must pass each key exactly as spelled
        // here, including forms such as RECOMMEN or FANNS.
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_RECOMMEN_JUMP", "b_ro9y7fuk");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_RECOMMEN_CLOSE", "b_4pn86l3r");
        map.put("BID_ORDER_DETAIL_VIEW_DEAL_RED_ENVELOP", "b_mtiaoqsr");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_RED_ENVELOP", "b_9muqkpgj");
        map.put("BID_ORDER_DETAIL_VIEW_ORDER_INFO", "b_RcD8G");
        map.put("BID_ORDER_DETAIL_CLICK_CINEMA_INFO", "click_b_QSyMI");
        map.put("BID_ORDER_DETAIL_CLICK_FANNS_MEETING", "click_b_OxIsT");
        map.put("BID_ORDER_DETAIL_VIEW_FANNS_MEETING", "b_lslngdt3");
        map.put("BID_ORDER_DETAIL_CLICK_ORDER_QRCODE", "click_b_ohdfC");
        map.put("BID_ORDER_DETAIL_CLICK_ORDER_SAVE", "click_b_pYg4s");
        map.put("BID_ORDER_DETAIL_CLICK_ORDER_SHARE", "click_b_3fJD7");
        map.put("BID_ORDER_DETAIL_VIEW_DEAL_LIST", "b_DUZrt");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_LIST", "click_b_hgH98");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_BUY", "click_b_9L0ED");
        map.put("BID_ORDER_DETAIL_CLICK_DEAL_FOR_MORE", "click_b_4PMj9");
        map.put("BID_ORDER_DETAIL_VIEW_DERIVATIVE_LIST", "b_65yb2");
        map.put("BID_ORDER_DETAIL_CLICK_DERIVATIVE_LIST", "click_b_l93HE");
        map.put("BID_ORDER_DETAIL_CLICK_DERIVATIVE_FOR_MORE", "click_b_wSn9G");
        map.put("BID_ORDER_DETAIL_CLICK_CINEMA_ADRESS", "click_b_FSOUw");
        map.put("BID_ORDER_DETAIL_CLICK_CINEMA_PHONE", "click_b_nxkEy");
        map.put("BID_ORDER_DETAIL_CLICK_SERVICE_ONLINE", "click_b_0SZfP");
        map.put("BID_ORDER_DETAIL_CLICK_SERVICE_ONLINE_FOR_MORE", "click_b_zlMVW");
        map.put("BID_ORDER_DETAIL_VIEW_SERVICE_ONLINE", "b_tMYFK");
        map.put("BID_ORDER_DETAIL_VIEW_ADDRESS", "b_itUxa");
        map.put("BID_ORDER_DETAIL_VIEW_REFUND_MIGRATE", "b_3sOTE");
        map.put("BID_ORDER_DETAIL_CLICK_MIGRATE", "click_b_JCLRi");
        map.put("BID_ORDER_DETAIL_CLICK_REFUND", "click_b_5Banp");
        map.put("BID_ORDER_DETAIL_CLICK_REFUND_PROGRESS", "click_b_pPkr0");
        map.put("BID_ORDER_DETAIL_VIEW_UNION_DEAL", "view_b_B66ga");
        map.put("BID_ORDER_DETAIL_CLICK_UNION_DEAL", "click_b_ZQLEy");
        map.put("BID_ORDER_DETAIL_CLICK_MOVIE_REVIEW", "click_b_aqorF");
        map.put("BID_ORDER_DETAIL_VIEW_MOVIE_REVIEW", "view_b_xHHws");
        map.put("BID_ORDER_DETAIL_VIEW_SUCCESS_DIALOG", "b_ea4q5ad8");
        map.put("BID_ORDER_DETAIL_CLICK_SUCCESS_DIALOG_JUMP", "b_rk8brkcz");
        map.put("BID_ORDER_DETAIL_CLICK_SUCCESS_DIALOG_CLOSE", "b_b0ioft8h");
        //选座page英文设计统计
        map.put("BID_PAY_SEAT_VIEW_PREFERNTIAL_DETAIL", "b_3uNen");
        // The BID_PAY_SEAT group runs from the preferential-detail entries through the telephone
        // entry. It keeps separate INCREASE and DECREASE keys for a deal item and for a deal list
        // item.
        map.put("BID_PAY_SEAT_VIEW_PREFERNTIAL_DETAIL_CARD", "b_w5p4d9dp");
        map.put("BID_PAY_SEAT_CLICK_ACTIVITY_COUPON", "click_b_Uo1iu");
        map.put("BID_PAY_SEAT_CLICK_GIFT_CARD", "click_b_khiZa");
        map.put("BID_PAY_SEAT_CLICK_MEMBER_CARD", "click_b_81dpN");
        map.put("BID_PAY_SEAT_CLICK_SWITCH_MEMBER_CARD", "click_b_h1VBi");
        map.put("BID_PAY_SEAT_CLICK_REFUND_MIGRATE_INFO", "click_b_Pkwuy");
        map.put("BID_PAY_SEAT_CLICK_PRICE_DETAIL", "click_b_zfLRj");
        map.put("BID_PAY_SEAT_VIEW_DEAL_LIST", "b_6IuCF");
        map.put("BID_PAY_SEAT_CLICK_DEAL_ITEM_INCREASE", "b_dtqbhvbp");
        map.put("BID_PAY_SEAT_CLICK_DEAL_ITEM_DECREASE", "b_opdztqqy");
        map.put("BID_PAY_SEAT_CLICK_DEAL_MORE", "click_b_GC1Fp");
        map.put("BID_PAY_SEAT_VIEW_DEAL_MORE", "b_uu2pg");
        map.put("BID_PAY_SEAT_CLICK_DEAL_LIST_ITEM_INCREASE", "b_4fw7p6xs");
        map.put("BID_PAY_SEAT_CLICK_DEAL_LIST_ITEM_DECREASE", "b_82afl496");
        map.put("BID_PAY_SEAT_CLICK_DEAL_LIST_CLOSE", "click_b_iEAnd");
        map.put("BID_PAY_SEAT_CLICK_DEAL_LIST_CANCEL", "click_b_oFNf1");
        map.put("BID_PAY_SEAT_CLICK_DEAL_LIST_SUBMIT", "click_b_FIA2p");
        map.put("BID_PAY_SEAT_CLICK_SUBMIT", "b_W5gyc");
        map.put("BID_PAY_SEAT_CLICK_PHONE_NUMBER", "b_Pm177");
        map.put("BID_PAY_SEAT_VIEW_NEW_TELEPHONE", "b_tbP3f");

        //MovieMainPage
        map.put("BID_MOVIE_MIAN_CLICK_TAB_SHOWING", "b_tp0ydr0v");
        // The BID_MOVIE_MIAN group for the main page starts with the two tab keys and runs down to
        // the filter keys.
        map.put("BID_MOVIE_MIAN_CLICK_TAB_SHOPING", "b_1kdqq5ll");

        map.put("BID_MOVIE_MIAN_CLICK_DRAREVEL_NEWS", "click_b_vie6B");
        map.put("BID_MOVIE_MIAN_VIEW_DRAREVEL_NEWS", "view_b_3HJum");

        map.put("BID_MOVIE_MIAN_CLICK_MY_CENTER", "click_b_rJyuu");

        map.put("BID_MOVIE_MIAN_VIEW_COUPON_ICON", "view_b_VA9Gt");
        map.put("BID_MOVIE_MIAN_CLICK_COUPON_ICON", "click_b_uAyII");
        map.put("BID_MOVIE_MIAN_VIEW_COUPON_DIALOG", "view_b_P0ZWl");
        map.put("BID_MOVIE_MIAN_CLICK_COUPON_DIALOG", "click_b_tKaLt");

        map.put("BID_MOVIE_MIAN_CLICK_BANNER", "b_6V1Cs");

        map.put("BID_MOVIE_MIAN_VIEW_HOT_MOVIE_POSTER", "b_j64yz");
        map.put("BID_MOVIE_MIAN_CLICK_HOT_MOVIE_POSTER", "b_h759t");
        map.put("BID_MOVIE_MIAN_CLICK_HOT_MOVIE_MORE", "b_YF36L");

        map.put("BID_MOVIE_MIAN_CLICK_CINEMA_ITEM", "click_b_T1MNK");
        map.put("BID_MOVIE_MIAN_VIEW_CINEMA_ITEM", "view_b_Eeq2n");

        map.put("BID_MOVIE_MIAN_VIEW_FILTER_ITEM", "b_JXXPa");
        map.put("BID_MOVIE_MIAN_CLICK_SEARCH_ITEM", "b_aYJV5");
        // These filter keys share the BRAND, AREA, SORT and UNIQUE suffixes with the
        // BID_MOVIE_CINEMA group. They are distinct keys with their own values, so both sets sit
        // in the map side by side.
        map.put("BID_MOVIE_MIAN_CLICK_FILTER_BRAND", "click_b_1EcXi");
        map.put("BID_MOVIE_MIAN_CLICK_FILTER_AREA", "click_b_JlSuq");
        map.put("BID_MOVIE_MIAN_CLICK_FILTER_SORT", "click_b_fHD8q");
        map.put("BID_MOVIE_MIAN_CLICK_FILTER_UNIQUE", "click_b_d1w0a");

        //movieSeatPage
        map.put("BID_MOVIE_SEAT_VIEW_FAN_MEETING", "b_4bnhma6p");
        // BID_MOVIE_SEAT keys for the seat page: fan-meeting view, click and pack-up, then seat
        // select, seat recommend with their cancel keys, submit and share.
        map.put("BID_MOVIE_SEAT_CLICK_FAN_MEETING", "b_pgq9208y");
        map.put("BID_MOVIE_SEAT_CLICK_FAN_MEETING_PACKUP", "b_v96pc6un");
        map.put("BID_MOVIE_SEAT_CLICK_SEAT_SELECT", "b_aHXdR");
        map.put("BID_MOVIE_SEAT_CLICK_SEAT_SELECT_CANCEL", "b_cxn23zug");
        map.put("BID_MOVIE_SEAT_VIEW_SEAT_RECOMMEND", "b_hGbov");
        map.put("BID_MOVIE_SEAT_CLICK_SEAT_RECOMMEND", "b_viFdX");
        map.put("BID_MOVIE_SEAT_CLICK_SEAT_RECOMMEND_CANCEL", "b_i71kthua");
        map.put("BID_MOVIE_SEAT_CLICK_SUBMMIT", "b_fA1JT");
        map.put("BID_MOVIE_SEAT_CLICK_TOOL_BAR_SHARE", "click_b_HDyu9");

        //movieHotListPage
        map.put("BID_MOVIE_HOT_AND_UPCOMING_CLICK_TAB_TO_UPCOMING", "b_f3h36pst");
        // Only two keys carry the BID_MOVIE_HOT_AND_UPCOMING prefix; the item, buy and preview
        // keys below use BID_MOVIE_HOTS instead.
        map.put("BID_MOVIE_HOT_AND_UPCOMING_VIEW_MOVIE_LIST", "view_b_cNTqJ");

        //电影点击item
        map.put("BID_MOVIE_HOTS_CLICK_ITEM", "click_b_aHGiI");
        //电影点击买票
        map.put("BID_MOVIE_HOTS_CLICK_BUY_BTN", "click_b_Nd20B");
        //电影点击预览
        map.put("BID_MOVIE_HOTS_CLICK_PREVIEW", "click_b_BLAi7");

        //影院团购列表页―弹层
        map.put("BID_MOVIE_CINEMA_DEAL_LIST_CLICK_DEAL_ITEM", "click_b_otLTa");
        // A CLICK and VIEW pair for deal items in the cinema deal list layer.
        map.put("BID_MOVIE_CINEMA_DEAL_LIST_VIEW_DEAL_ITEM", "view_b_AQ3wT");

        //订单页面
        map.put("BID_DEAL_ORDER_CLICK_MORE_DETAIL", "b_n63kjs5f");
        // BID_DEAL_ORDER_CLICK_COUPONS_LIST is put again a few lines below with another value.
        // HashMap keeps only the last put for a key, so once initMap returns, this value is no
        // longer in the map.
        map.put("BID_DEAL_ORDER_CLICK_COUPONS_LIST", "b_a8hyyj3f");
        map.put("BID_DEAL_ORDER_DETAIL_CLICK_REFUND_STATUS", "b_tkmmni7x");
        // Second put for BID_DEAL_ORDER_DETAIL_CLICK_REFUND_STATUS. It replaces the value from the
        // line above, so after initMap this key maps to b_iqm1bfna.
        map.put("BID_DEAL_ORDER_DETAIL_CLICK_REFUND_STATUS", "b_iqm1bfna");
        // Second put for BID_DEAL_ORDER_CLICK_COUPONS_LIST. After initMap a lookup of that key
        // returns b_c8b7btq0, and the map holds one entry for the key, not two.
        map.put("BID_DEAL_ORDER_CLICK_COUPONS_LIST", "b_c8b7btq0");
        map.put("BID_DEAL_ORDER_DETAIL_CLICK_BUY_BTN", "b_dulkc902");

        // The caller gets a live reference to the static map. A later initMap call from any
        // instance rewrites the listed pairs in that same object.
        return map;
    }

    /**
     * Constructing an instance does not fill the table; only initMap does. Because the map is
     * static, one initMap call from any instance fills it for all instances.
     */
    public MovieStatisticsMap() {
    }
}
