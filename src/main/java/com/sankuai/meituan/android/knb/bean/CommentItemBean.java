/*
 * Holds one review record as a mutable bean: review text, score, images, author details, deal and
 * order data, and two view-state flags that record whether the long text is expanded and whether
 * the merchant reply is shown. Nearly every member is a plain get/set pair over one field. The
 * exception is the reply flag, which is tied to bizreply: both its getter and its setter force it
 * to false whenever bizreply is null or empty. So bizreply must be set before setShowBizReply, or
 * the requested value is lost.
 */
package com.sankuai.meituan.android.knb.bean;

import android.text.TextUtils;

/**
 * 点评详情
 */
public class CommentItemBean {
    
    private String phrase;
    private String shopName;
    /**
     * The array is stored and returned by reference, so changes a caller makes to it show up in
     * the bean. Nothing checks that its length matches imageDescriptions.
     */
    private String[] imageUrls;
    private int score;
    /**
     * A boxed Long, unlike the primitive id, so it stays null until set. Callers that unbox it
     * must check for null first.
     */
    private Long poiid;
    private long id;
    private String username;
    private long userid;
    private String avatar;
    private String comment;
    /**
     * Times are kept as the raw strings given, and the class never parses them.
     */
    private String feedbacktime;
    private String replytime;
    private String bizreply;
    private String scoretext;
    private String[] imageDescriptions;
    private String doyenUrl;
    private int growthlevel;

    /**
     * dealId, useful and readcnt are boxed and default to null, not zero.
     */
    private Long dealId;
    private String dealTitle;
    private Long useful;
    private Long readcnt;

    private String type;
    private boolean isHighQuality;

    /**
     * isAnonymous and votestatus are boxed, so null means no value was set and is distinct from
     * false or 0.
     */
    private Boolean isAnonymous;
    private Integer votestatus;
    private int isdoyen;
    private int userattr;
    //是否有团单信息
    private boolean showdeal;
    private long orderid;
    private int orderType;
    private boolean canModify;

    /**
     * View state rather than review data. It is only changed through the constructor and the two
     * flag setters.
     */
    private boolean mShowLongComment;
    private boolean mShowBizReply;

    /**
     * The defaults are long text collapsed and reply shown. The reply default only holds once
     * bizreply is non-empty, because isShowingBizReply clears it otherwise.
     */
    public CommentItemBean() {
        mShowLongComment = false;
        mShowBizReply = true;
    }

    public Long getPoiid() {
        return poiid;
    }

    public void setPoiid(Long poiid) {
        this.poiid = poiid;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String[] getImageDescriptions() {
        return imageDescriptions;
    }

    public void setImageDescriptions(String[] imageDescriptions) {
        this.imageDescriptions = imageDescriptions;
    }

    public String getBizreply() {
        return bizreply;
    }

    public void setBizreply(String bizreply) {
        this.bizreply = bizreply;
    }

    public String getFeedbacktime() {
        return feedbacktime;
    }

    public void setFeedbacktime(String feedbacktime) {
        this.feedbacktime = feedbacktime;
    }

    public int getGrowthlevel() {
        return growthlevel;
    }

    public void setGrowthlevel(int growthlevel) {
        this.growthlevel = growthlevel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReplytime(String replytime){
        this.replytime = replytime;
    }
    
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
    
    public String getScoretext() {
        return scoretext;
    }

    public void setScoretext(String scoretext) {
        this.scoretext = scoretext;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }
    
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
    
    public boolean isShowingLongComment() {
        return mShowLongComment;
    }

    public void setShowLongComment(boolean mShowLongComment) {
        this.mShowLongComment = mShowLongComment;
    }

    /**
     * Reading has a side effect. An empty or null bizreply sets the stored flag to false, and it
     * stays false after a reply is added later. For example, on a new bean with bizreply null this
     * returns false; after setBizreply("thanks") it still returns false until
     * setShowBizReply(true) is called.
     */
    public boolean isShowingBizReply() {
        if (TextUtils.isEmpty(bizreply)) {
            mShowBizReply = false;
        }
        return mShowBizReply;
    }

    /**
     * A request to show the reply is only kept when bizreply already holds text. For example,
     * setShowBizReply(true) with bizreply "" stores false.
     */
    public void setShowBizReply(boolean mShowBizReply) {
        if (TextUtils.isEmpty(bizreply)) {
            this.mShowBizReply = false;
        } else {
            this.mShowBizReply = mShowBizReply;
        }
    }

    public String getDoyenUrl() {
        return doyenUrl;
    }

    public void setDoyenUrl(String doyenUrl) {
        this.doyenUrl = doyenUrl;
    }

    public Long getDealId() {
        return dealId;
    }

    public void setDealId(Long dealId) {
        this.dealId = dealId;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getUseful() {
        return useful;
    }

    public void setUseful(Long useful) {
        this.useful = useful;
    }

    public boolean isHighQuality() {
        return isHighQuality;
    }

    /**
     * This writes the same field as setIsHighQuality, so either setter has the same effect.
     */
    public void setHighQuality(boolean highQuality) {
        isHighQuality = highQuality;
    }

    public void setIsHighQuality(boolean isHighQuality) {
        this.isHighQuality = isHighQuality;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getVotestatus() {
        return votestatus;
    }

    public void setVotestatus(Integer votestatus) {
        this.votestatus = votestatus;
    }

    public Boolean getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(Boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public Long getReadcnt() {
        return readcnt;
    }

    public void setReadcnt(Long readcnt) {
        this.readcnt = readcnt;
    }

    public int getIsdoyen() {
        return isdoyen;
    }

    public void setIsdoyen(int isdoyen) {
        this.isdoyen = isdoyen;
    }

    public void setUserattr(int userattr) {
        this.userattr = userattr;
    }

    public int getUserattr() {
        return userattr;
    }

    public boolean isShowdeal() {
        return showdeal;
    }

    public void setShowdeal(boolean showdeal) {
        this.showdeal = showdeal;
    }

    /**
     * The order id is a primitive and reads as 0 when it was never set.
     */
    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean isCanModify() {
        return canModify;
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }
}
