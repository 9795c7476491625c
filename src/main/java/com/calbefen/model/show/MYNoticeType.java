/*
 * Notice type codes matched against MYAnnounce.noticeType, one per screen. Interface fields are
 * implicitly public static final, and the values run from 1 to 21 with no gaps or repeats, so a
 * new type needs an unused number.
 */
package com.calbefen.model.show;

/**
 * 系统公告类型
 */
public interface MYNoticeType {

    int CINEMA_DETAIL = 1;
    int SELECT_SEAT = 2;
    int FIRST_PAGE = 3;
    int MY_ORDER = 4;
    int ORDER_DETAIL = 5;
    int TICKET_RESULT = 6;
    int PRE_PAY = 7;
    int CINEMA_LIST = 8;
    int MINE = 9;
    int MOVIE_ORDER_LIST = 10;
    int DRAMA_ORDER_LIST = 11;
    int RED_LIST = 12;
    int SELECT_SEAT_COUPON_LIST = 13;
    int COUPON_ALL = 14;
    int DRAMA_LIST = 15;
    int DRAMA_SELECT_SEAT = 16;
    int DRAMA_PRE_PAY = 17;
    int DRAMA_ORDER_DETAIL = 18;
    int MALL_FIRST_PAGE = 19;
    int MALL_GOOD = 20;
    int MOVIE_DETAIL = 21;
}
