package com.calrevex.model;

public interface MYNoticeType {
    //通用
    int SELECT_SEAT = 2;            //选座
    int SELECT_SEAT_COUPON_LIST = 13;//退改选座优惠券列表
    int FIRST_PAGE = 3;             //首页
    int MY_ORDER = 4;               //订单
    int ORDER_DETAIL = 5;           //订单详情
    int TICKET_RESULT = 6;          //出票结果
    int PRE_PAY = 7;                //支付
    int CINEMA_LIST = 8;            //附近影院
    int MINE = 9;                   //我
    int MOVIE_ORDER_LIST = 10;      //电影订单列表
    int DRAMA_ORDER_LIST = 11;      //演艺订单列表
    int RED_LIST = 12;
    int COUPON_ALL = 14;    //优惠券
    int DRAMA_LIST = 15;

    int DRAMA_SELECT_SEAT = 16;                   //演艺选座
    int DRAMA_PRE_PAY = 17;                       //演艺支付
    int DRAMA_ORDER_DETAIL = 18;                  //演艺订单详情

    int MALL_FIRST_PAGE = 19;                //商城我的首页
    int MALL_GOOD = 20;                //商品详情页

    int MOVIE_DETAIL = 21;                //电影详情页

    int CINEMA_DETAIL = 1;          //影院详情
}
