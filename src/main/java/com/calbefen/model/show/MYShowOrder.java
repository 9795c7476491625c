/*
 * Holds one show order as a Serializable data object. It carries order and user identifiers,
 * status codes, performance and shop details, sales-plan prices and totals, and ticket-type flags,
 * plus lists of identity, ticket-line, seat and discount records and one nested delivery record.
 * Its methods are plain getters and setters that store and return values unchanged, with no
 * checks, copies, conversions or derived values, so no call order matters and nothing keeps
 * related fields in step. Fields never set keep Java defaults, so numbers read 0, flags read
 * false, and text, lists and the delivery record read null. Because no serialVersionUID is
 * declared, Java derives one from the class shape, so adding, removing or retyping a field makes
 * earlier serialized forms fail to load. Serializing an order also serializes its lists and nested
 * objects, so the List instances put in must themselves be serializable at runtime.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 话剧订单
 */

@Keep
public class MYShowOrder implements Serializable {
    // 订单ID对内
    private long orderId;
    // 订单ID对外
    private long myOrderId;

    /**
     * The internal id reads 0 until set, so a 0 here cannot be told apart from an order whose id
     * was never filled in.
     */
    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * External counterpart of orderId; the two are separate fields, and setting one leaves the
     * other unchanged.
     */
    public long getMyOrderId() {
        return myOrderId;
    }

    public void setMyOrderId(long myOrderId) {
        this.myOrderId = myOrderId;
    }

    // 退款状态
    private int refundStatus;
    // 补充退款信息
    private String refundTips;
    // 票务方订单ID
    private String tpOrderId;

    /**
     * These are raw int status codes with no constants or range checks in this class. Their
     * meaning comes from whoever fills the object, and any one left unset reads as 0.
     */
    private int payStatus;
    private int ticketStatus;
    private int consumeStatus;
    private int deliverStatus;
    /**
     * Kept on its own rather than derived from the statuses above, so updating payStatus,
     * ticketStatus, consumeStatus or deliverStatus does not change it. Set it explicitly when they
     * change.
     */
    private int statusForList;
    /**
     * These two times are numeric, while paidTime and ticketedTime are text, so comparing across
     * the two groups needs a conversion made outside this class.
     */
    private long createTime;
    private long payExpireTime;
    private String paidTime;
    private String ticketedTime;

    // 演出场次ID
    private int performanceId;
    // 演出场次名称
    private String performanceName;
    // 订单状态展示
    private String orderDisplayStatus;
    // 订单二次操作Url
    private String postUrl;
    // 演出ID
    private int showId;
    // 演出名称
    private String showName;
    // 场次开始时间描述(日期)
    private String startTimeDateFormatted;
    // 场次开始时间描述(星期)
    private String startTimeWeekFormatted;
    // 场次开始时间描述(时间)
    private String startTimeTimeFormatted;
    // 演出类型
    private int showType;
    /**
     * Free-form note with no description; it is returned exactly as stored, and is null when never
     * set.
     */
    private String showNote;
    // 商户名称
    private String shopName;
    // 商户地址
    private String shopAddress;
    // 商户Id
    private int shopId;
    // 配送信息
    private DeliveryVO deliveryVO;
    //dp用户id
    private long dpUserId;
    //美团用户Id
    private long mtUserId;
    //用户手机号
    private String userMobileNo;
    //dp城市id
    private int dpCityId;
    //渠道端标识
    private int sellChannel;
    //客户端平台
    private int clientPlatform;
    //销售计划id
    private int salesPlanId;
    //销售计划名称
    private String salesPlanName;
    //票务方id
    private int tpId;
    //票务方服务号
    private String tpServiceNo;
    //票务方名称
    private String tpName;
    // 销售价
    private double salesPlanSellPrice;
    // 供货价
    private double salesPlanSupplyPrice;
    // 票面价
    private double salesPlanTicketPrice;
    // 销售票数
    private int salesPlanCount;
    // 总价
    private double totalPrice;
    // 总价票面价
    private double totalTicketPrice;
    // 总支付价
    private double paymentAmount;
    // 总优惠价
    private double discountAmount;
    // 销售状态
    private int sellStatus;
    // 是否是套票
    private boolean set;

    // 是不是寄送订单
    private boolean isExpressOrder;
    // 是不是电子票
    private boolean isDigitalOrder;
    //单票名称
    private String ticketName;
    //购买份数
    private int setNum;
    // 单票或者套票类型
    private int finalType;
    //电子码
    private String electronicCode;
    // 座位区域和座位号
    private List<String> seatNameList;
    // 订单身份证信息单
    private List<OrderIdentificationVO> orderIdentificationVOs;
    // 电子码/座位区域 列表
    private List<OrderTicketVO> orderTicketVOS;
    // 座位信息列表
    private List<SeatInfoVO> seatInfoVOs;

    /**
     * 是否需要座位选择
     */
    private boolean needSeat;

    /**
     * Plain flag, false by default. Nothing in this class checks it against seatNameList or the
     * ticket lines, so a true value with empty seat data is accepted.
     */
    public boolean isNeedSeat() {
        return needSeat;
    }

    public void setNeedSeat(boolean needSeat) {
        this.needSeat = needSeat;
    }

    /**
     * 优惠明细
     */
    private List<OrderDiscountDetailVO> orderDiscountDetailVOs;

    /**
     * Returned as stored; it is null when the order has no refund note, so callers showing it
     * should handle that case.
     */
    public String getRefundTips() {
        return refundTips;
    }

    public void setRefundTips(String refundTips) {
        this.refundTips = refundTips;
    }

    /**
     * Unlike orderId and myOrderId, this id is held as a String, and nothing here restricts it to
     * digits.
     */
    public String getTpOrderId() {
        return tpOrderId;
    }

    public void setTpOrderId(String tpOrderId) {
        this.tpOrderId = tpOrderId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(int ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public int getConsumeStatus() {
        return consumeStatus;
    }

    public void setConsumeStatus(int consumeStatus) {
        this.consumeStatus = consumeStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public int getStatusForList() {
        return statusForList;
    }

    public void setStatusForList(int statusForList) {
        this.statusForList = statusForList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayExpireTime() {
        return payExpireTime;
    }

    public void setPayExpireTime(long payExpireTime) {
        this.payExpireTime = payExpireTime;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    public Object getTicketedTime() {
        return ticketedTime;
    }

    public void setTicketedTime(String ticketedTime) {
        this.ticketedTime = ticketedTime;
    }

    public int getPerformanceId() {
        return performanceId;
    }

    public void setPerformanceId(int performanceId) {
        this.performanceId = performanceId;
    }

    public String getPerformanceName() {
        return performanceName;
    }

    public void setPerformanceName(String performanceName) {
        this.performanceName = performanceName;
    }

    /**
     * Display text held apart from the numeric status codes; changing a status code does not
     * refresh this string.
     */
    public String getOrderDisplayStatus() {
        return orderDisplayStatus;
    }

    public void setOrderDisplayStatus(String orderDisplayStatus) {
        this.orderDisplayStatus = orderDisplayStatus;
    }

    /**
     * Stored and returned as plain text. It is not parsed or validated here, so a malformed or
     * null value reaches callers unchanged.
     */
    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public int getShowId() {
        return showId;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * The performance start is split into three preformatted strings for date, weekday and time.
     * None is computed from another or from a numeric time, so they must be set together to stay
     * consistent.
     */
    public String getStartTimeDateFormatted() {
        return startTimeDateFormatted;
    }

    public void setStartTimeDateFormatted(String startTimeDateFormatted) {
        this.startTimeDateFormatted = startTimeDateFormatted;
    }

    public String getStartTimeWeekFormatted() {
        return startTimeWeekFormatted;
    }

    public void setStartTimeWeekFormatted(String startTimeWeekFormatted) {
        this.startTimeWeekFormatted = startTimeWeekFormatted;
    }

    public String getStartTimeTimeFormatted() {
        return startTimeTimeFormatted;
    }

    public void setStartTimeTimeFormatted(String startTimeTimeFormatted) {
        this.startTimeTimeFormatted = startTimeTimeFormatted;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getShowNote() {
        return showNote;
    }

    public void setShowNote(String showNote) {
        this.showNote = showNote;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns the same DeliveryVO instance that was set, so changes made through it alter this
     * order; it is null when no delivery record was supplied.
     */
    public DeliveryVO getDeliveryVO() {
        return deliveryVO;
    }

    public void setDeliveryVO(DeliveryVO deliveryVO) {
        this.deliveryVO = deliveryVO;
    }

    /**
     * The two user ids are separate longs with no link between them, and either reads 0 when not
     * supplied.
     */
    public long getDpUserId() {
        return dpUserId;
    }

    public void setDpUserId(long dpUserId) {
        this.dpUserId = dpUserId;
    }

    public long getMtUserId() {
        return mtUserId;
    }

    public void setMtUserId(long mtUserId) {
        this.mtUserId = mtUserId;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public int getDpCityId() {
        return dpCityId;
    }

    public void setDpCityId(int dpCityId) {
        this.dpCityId = dpCityId;
    }

    public int getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(int sellChannel) {
        this.sellChannel = sellChannel;
    }

    public int getClientPlatform() {
        return clientPlatform;
    }

    public void setClientPlatform(int clientPlatform) {
        this.clientPlatform = clientPlatform;
    }

    public int getSalesPlanId() {
        return salesPlanId;
    }

    public void setSalesPlanId(int salesPlanId) {
        this.salesPlanId = salesPlanId;
    }

    public String getSalesPlanName() {
        return salesPlanName;
    }

    public void setSalesPlanName(String salesPlanName) {
        this.salesPlanName = salesPlanName;
    }

    public int getTpId() {
        return tpId;
    }

    public void setTpId(int tpId) {
        this.tpId = tpId;
    }

    public String getTpServiceNo() {
        return tpServiceNo;
    }

    public void setTpServiceNo(String tpServiceNo) {
        this.tpServiceNo = tpServiceNo;
    }

    public String getTpName() {
        return tpName;
    }

    public void setTpName(String tpName) {
        this.tpName = tpName;
    }

    /**
     * No method derives totals from these per-plan prices and the count. For example, with
     * salesPlanSellPrice 180 and salesPlanCount 2, totalPrice stays 0 (not 360) until
     * setTotalPrice is called.
     */
    public double getSalesPlanSellPrice() {
        return salesPlanSellPrice;
    }

    public void setSalesPlanSellPrice(double salesPlanSellPrice) {
        this.salesPlanSellPrice = salesPlanSellPrice;
    }

    public double getSalesPlanSupplyPrice() {
        return salesPlanSupplyPrice;
    }

    public void setSalesPlanSupplyPrice(double salesPlanSupplyPrice) {
        this.salesPlanSupplyPrice = salesPlanSupplyPrice;
    }

    public double getSalesPlanTicketPrice() {
        return salesPlanTicketPrice;
    }

    public void setSalesPlanTicketPrice(double salesPlanTicketPrice) {
        this.salesPlanTicketPrice = salesPlanTicketPrice;
    }

    public int getSalesPlanCount() {
        return salesPlanCount;
    }

    public void setSalesPlanCount(int salesPlanCount) {
        this.salesPlanCount = salesPlanCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTotalTicketPrice() {
        return totalTicketPrice;
    }

    public void setTotalTicketPrice(double totalTicketPrice) {
        this.totalTicketPrice = totalTicketPrice;
    }

    /**
     * Payment and discount are stored independently of totalPrice, and no sum is checked here. For
     * example, setting totalPrice 200 and discountAmount 20 leaves paymentAmount at 0 until it is
     * set itself.
     */
    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(int sellStatus) {
        this.sellStatus = sellStatus;
    }

    /**
     * Bean-style accessors for the boolean field named set; setSet(boolean) just assigns the flag.
     */
    public boolean isSet() {
        return set;
    }

    public void setSet(boolean set) {
        this.set = set;
    }

    /**
     * The express and digital flags are separate booleans with no check tying them to each other
     * or to deliveryVO, so both true or both false is accepted.
     */
    public boolean isExpressOrder() {
        return isExpressOrder;
    }

    public void setIsExpressOrder(boolean isExpressOrder) {
        this.isExpressOrder = isExpressOrder;
    }

    public boolean isDigitalOrder() {
        return isDigitalOrder;
    }

    public void setIsDigitalOrder(boolean isDigitalOrder) {
        this.isDigitalOrder = isDigitalOrder;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    /**
     * setNum and finalType are raw ints stored as given; finalType is not derived from the set
     * flag or from setNum.
     */
    public int getSetNum() {
        return setNum;
    }

    public void setSetNum(int setNum) {
        this.setNum = setNum;
    }

    public int getFinalType() {
        return finalType;
    }

    public void setFinalType(int finalType) {
        this.finalType = finalType;
    }

    public Object getElectronicCode() {
        return electronicCode;
    }

    public void setElectronicCode(String electronicCode) {
        this.electronicCode = electronicCode;
    }

    public Object getSeatNameList() {
        return seatNameList;
    }

    /**
     * Stores the given list reference, so later changes to that list show up in this order.
     */
    public void setSeatNameList(List<String> seatNameList) {
        this.seatNameList = seatNameList;
    }

    /**
     * Reads and writes the orderIdentificationVOs field under a singular accessor name. The same
     * List object is returned, not a copy, and it is null when none was set.
     */
    public List<OrderIdentificationVO> getOrderIdentificationVO() {
        return orderIdentificationVOs;
    }

    public void setOrderIdentificationVO(List<OrderIdentificationVO> orderIdentificationVOs) {
        this.orderIdentificationVOs = orderIdentificationVOs;
    }

    /**
     * Returns the held list itself, so adding or removing ticket lines through it changes this
     * order.
     */
    public List<OrderTicketVO> getOrderTicketVOS() {
        return orderTicketVOS;
    }

    public void setOrderTicketVOS(List<OrderTicketVO> orderTicketVOS) {
        this.orderTicketVOS = orderTicketVOS;
    }

    /**
     * Discount lines are kept as given; their amounts are not summed into discountAmount here.
     */
    public List<OrderDiscountDetailVO> getOrderDiscountDetailVOs() {
        return orderDiscountDetailVOs;
    }

    public void setOrderDiscountDetailVOs(List<OrderDiscountDetailVO> orderDiscountDetailVOs) {
        this.orderDiscountDetailVOs = orderDiscountDetailVOs;
    }

    /**
     * One identity entry: holder name, ID number text, seating area, seat names, and a ticket
     * price and count. The ID value is stored and returned exactly as given, with no masking done
     * in this class.
     */
    @Keep
    public class OrderIdentificationVO implements Serializable {
        private String userName;
        private String desensitizationIDNumber;
        private String areaName;
        private List<String> seatNames;
        /**
         * The price is text while the count is an int, so any arithmetic, such as price times
         * count, needs parsing outside this class.
         */
        private String ticketPrice;
        private int ticketCount;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDesensitizationIDNumber() {
            return desensitizationIDNumber;
        }

        public void setDesensitizationIDNumber(String desensitizationIDNumber) {
            this.desensitizationIDNumber = desensitizationIDNumber;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<String> getSeatNames() {
            return seatNames;
        }

        public void setSeatNames(List<String> seatNames) {
            this.seatNames = seatNames;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(String ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public void setTicketCount(int ticketCount) {
            this.ticketCount = ticketCount;
        }
    }


    /**
     * One ticket line: area, seat, price text, a check code, a QR code string and a check status.
     * The codes are only stored here, with no generation or rendering.
     */
    @Keep
    public static class OrderTicketVO implements Serializable {
        private String areaName;
        private String seatName;
        private String ticketPrice;
        private String checkCode;
        private String qrCode;
        /**
         * Raw int status with no constants here; it reads 0 when unset.
         */
        private int checkStatus;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getSeatName() {
            return seatName;
        }

        public void setSeatName(String seatName) {
            this.seatName = seatName;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(String ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }
    }

    /**
     * Minimal seat record that pairs a seat name with its price as text.
     */
    @Keep
    public static class SeatInfoVO implements Serializable {
        private String seatName;
        private String ticketPrice;

        public String getSeatName() {
            return seatName;
        }

        public void setSeatName(String seatName) {
            this.seatName = seatName;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(String ticketPrice) {
            this.ticketPrice = ticketPrice;
        }
    }

    /**
     * One discount line with its own orderId, a type code and description, an amount, a status and
     * a text id.
     */
    @Keep
    public static class OrderDiscountDetailVO implements Serializable {
        /**
         * Separate from the enclosing order's orderId; nothing copies one into the other or checks
         * that they match.
         */
        private long orderId;
        private int discountType;
        private String discountTypeDesc;
        private double discountAmount;
        /**
         * Raw int status with no constants defined here; it reads 0 when unset.
         */
        private int status;
        private String discountId;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public String getDiscountTypeDesc() {
            return discountTypeDesc;
        }

        public void setDiscountTypeDesc(String discountTypeDesc) {
            this.discountTypeDesc = discountTypeDesc;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDiscountId() {
            return discountId;
        }

        public void setDiscountId(String discountId) {
            this.discountId = discountId;
        }
    }

    /**
     * 配送信息
     */
    @Keep
    public static class DeliveryVO implements Serializable {
        // 配送信息表流水号
        private int deliveryId;
        // 订单ID
        private long orderId;
        // 取票方式id
        private int fetchTicketWayId;
        // 取票类型
        private int fetchType;
        // 取票方式名称
        private String fetchName;
        // 备注信息
        private String tips;
        // 票务方取票方式
        private int tpFetchType;
        // 是否需要身份证
        private boolean needIdCard;
        // 身份证号
        private String recipientIdNo;
        // 配送状态
        private int deliverStatus;
        // 省份名称
        private String provinceName;
        // 城市名称
        private String cityName;
        // 地区名称
        private String districtName;
        // 详细地址
        private String detailedAddress;
        // 邮政编码
        private String postCode;
        // 收件人姓名
        private String recipientName;
        // 收件人手机号码
        private String recipientMobileNo;

        // 物流公司
        private String expressCompany;
        // 运单号
        private String expressNo;
        // 快递费用信息
        private double expressFee;
        // 发货时间
        private String deliverTime;
        // 签收时间
        private String deliveredTime;
        // 配送数据更新时间
        private long updateTime;
        // 现场取票详细地址串
        private String localeAddress;
        // 现场取票联系人与手机号列表
        private List<DeliveryContactPersonVO> localeContactPersonVOList;
        // 提货时间限制
        private String fetchTimeLimit;

        // 卖家联系手机号
        private String sellerContractMobile;
        // 取票码
        private String fetchCode;
        // 取票二维码
        private String fetchQrCode;
        // 取票状态
        private int fetchStatus;


        /**
         * Contact person for on-site pickup: one name with a list of phone numbers, so one person
         * can carry several numbers. The list is stored by reference.
         */
        public static class DeliveryContactPersonVO implements Serializable {
            //联系人姓名
            private String name;
            //联系人电话
            private List<String> phones;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getPhones() {
                return phones;
            }

            public void setPhones(List<String> phones) {
                this.phones = phones;
            }
        }


        /**
         * The delivery record id is an int, while the order id below is a long.
         */
        public int getDeliveryId() {
            return deliveryId;
        }

        public void setDeliveryId(int deliveryId) {
            this.deliveryId = deliveryId;
        }

        /**
         * Independent of the outer order's orderId; nothing here keeps the two equal.
         */
        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public int getFetchTicketWayId() {
            return fetchTicketWayId;
        }

        public void setFetchTicketWayId(int fetchTicketWayId) {
            this.fetchTicketWayId = fetchTicketWayId;
        }

        /**
         * fetchTicketWayId, fetchType and tpFetchType are three separate int codes with no mapping
         * between them in this class.
         */
        public int getFetchType() {
            return fetchType;
        }

        public void setFetchType(int fetchType) {
            this.fetchType = fetchType;
        }

        public String getFetchName() {
            return fetchName;
        }

        public void setFetchName(String fetchName) {
            this.fetchName = fetchName;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getTpFetchType() {
            return tpFetchType;
        }

        public void setTpFetchType(int tpFetchType) {
            this.tpFetchType = tpFetchType;
        }

        /**
         * The flag is not enforced. needIdCard set to true does not require recipientIdNo to be
         * filled, and recipientIdNo can be set while the flag is false.
         */
        public boolean isNeedIdCard() {
            return needIdCard;
        }

        public void setNeedIdCard(boolean needIdCard) {
            this.needIdCard = needIdCard;
        }

        public Object getRecipientIdNo() {
            return recipientIdNo;
        }

        public void setRecipientIdNo(String recipientIdNo) {
            this.recipientIdNo = recipientIdNo;
        }

        /**
         * This status is separate from the outer order's deliverStatus; setting one does not
         * update the other.
         */
        public int getDeliverStatus() {
            return deliverStatus;
        }

        public void setDeliverStatus(int deliverStatus) {
            this.deliverStatus = deliverStatus;
        }

        /**
         * Address parts are kept as separate strings and never joined here. localeAddress below is
         * a distinct single string for on-site pickup.
         */
        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public Object getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getRecipientMobileNo() {
            return recipientMobileNo;
        }

        public void setRecipientMobileNo(String recipientMobileNo) {
            this.recipientMobileNo = recipientMobileNo;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        /**
         * The fee is stored on its own and is not added into the order's totalPrice or
         * paymentAmount here.
         */
        public double getExpressFee() {
            return expressFee;
        }

        public void setExpressFee(double expressFee) {
            this.expressFee = expressFee;
        }

        public Object getDeliverTime() {
            return deliverTime;
        }

        public void setDeliverTime(String deliverTime) {
            this.deliverTime = deliverTime;
        }

        public Object getDeliveredTime() {
            return deliveredTime;
        }

        public void setDeliveredTime(String deliveredTime) {
            this.deliveredTime = deliveredTime;
        }

        /**
         * A numeric time, while deliverTime and deliveredTime are kept as text.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getLocaleAddress() {
            return localeAddress;
        }

        public void setLocaleAddress(String localeAddress) {
            this.localeAddress = localeAddress;
        }

        /**
         * Returns the held list itself, so changes through it alter this record; it is null when
         * no contacts were supplied.
         */
        public List<DeliveryContactPersonVO> getLocaleContactPersonVOList() {
            return localeContactPersonVOList;
        }

        public void setLocaleContactPersonVOList(List<DeliveryContactPersonVO> localeContactPersonVOList) {
            this.localeContactPersonVOList = localeContactPersonVOList;
        }

        /**
         * The limit is free text and is not parsed or checked against any time field here.
         */
        public String getFetchTimeLimit() {
            return fetchTimeLimit;
        }

        public void setFetchTimeLimit(String fetchTimeLimit) {
            this.fetchTimeLimit = fetchTimeLimit;
        }

        public String getSellerContractMobile() {
            return sellerContractMobile;
        }

        public void setSellerContractMobile(String sellerContractMobile) {
            this.sellerContractMobile = sellerContractMobile;
        }

        /**
         * The pickup code and its QR text are stored as given, with no generation or image
         * rendering here.
         */
        public String getFetchCode() {
            return fetchCode;
        }

        public void setFetchCode(String fetchCode) {
            this.fetchCode = fetchCode;
        }

        public String getFetchQrCode() {
            return fetchQrCode;
        }

        public void setFetchQrCode(String fetchQrCode) {
            this.fetchQrCode = fetchQrCode;
        }

        /**
         * Raw int status with no constants here; it reads 0 when unset.
         */
        public int getFetchStatus() {
            return fetchStatus;
        }

        public void setFetchStatus(int fetchStatus) {
            this.fetchStatus = fetchStatus;
        }
    }
}
