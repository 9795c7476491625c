/*
 * Holds one movie seat order as a set of node objects (movie, cinema, seats, show, order, migrate,
 * refund, price package and others) and derives display strings and status flags from them. Most
 * non-trivial methods first ask PatchProxy whether to dispatch elsewhere, then read one or more
 * nodes, and a missing node usually yields an empty string, 0, -1 or false rather than an
 * exception. The status checks build on each other: isPaid gates the ticketing and success checks,
 * and isMigrateTarget runs before any read of migrate so that node is known to be non-null. Price
 * lookups run from getChosenPackage through getPackagePriceInfo to either the base or the activity
 * package info. Apart from these derived values, the object is a plain bean filled through its
 * setters.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderRelation;
import com.meituan.android.movie.tradebase.seatorder.OrderStatus;
import com.meituan.android.movie.tradebase.seatorder.SeatOrderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * Kept as a whole by the Android Keep annotation and Serializable, so every non-static field
 * below, including the public relation and ui fields, is part of the serialized form, while the
 * static changeQuickRedirect is not.
 */
@Keep
public class MovieSeatOrder implements Serializable {
    /**
     * Package type keys compared against the chosen package; getPackagePriceInfo tests only for
     * the activity key and treats any other non-empty key as base.
     */
    public static final String ACTIVITY_PRICE_TYPE = "activity";
    public static final String BASE_PRICE_TYPE = "base";
    /**
     * Suffix characters appended after each seat's row id and column id when the seat strings are
     * built.
     */
    private static final String ROW = "排";
    private static final String COLUMN = "座";
    /**
     * Category codes for the list an order belongs to; canRefund compares getOrderStatus against
     * the literal 100, the same value as TYPE_UNCONSUME.
     */
    public static final int TYPE_UNCONSUME = 100;
    public static final int TYPE_UNPAY = 200;
    public static final int TYPE_UNRATE = 300;
    public static final int TYPE_REFUND = 400;
    /**
     * Static hook handed to every PatchProxy call in this class; being static, it is shared by all
     * instances and left out of serialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MovieAwardInfo award;
    private NodeCinema cinema;
    private NodeComment comment;
    private NodeEmember emember;
    private NodeExchange exchange;
    private long id;
    private NodeMigrate migrate;
    private NodeMovie movie;
    private NodeOrder order;
    private NodePricePackage pricePackage;
    private NodePromotion promotion;
    private NodeRefund refund;
    public MovieOrderRelation relation;
    private NodeSeats seats;
    private NodeShow show;
    /**
     * Read by getOrderStatus, which reports its cate value, or -1 while ui is null.
     */
    public MovieNodeUi ui;
    private NodeUser user;

    public MovieSeatOrder() {
        // When PatchProxy.isSupport reports a replacement for this method, the call goes to
        // accessDispatch and, for methods with a result, that result is returned; otherwise the
        // body that follows runs. Every method below that has this guard uses the same shape.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c4f5bf41a290829e95e88317b2d3f96", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c4f5bf41a290829e95e88317b2d3f96", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns the movie node's name, or an empty string when no movie node is set.
     */
    public String getMovieName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f150afbd2106991ed22a016e97af190", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f150afbd2106991ed22a016e97af190", new Class[0], String.class);
        } else if (this.movie != null) {
            return this.movie.getName();
        } else {
            return "";
        }
    }

    public String getCinemaName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b3307a8b85a73180c2c967617045509", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b3307a8b85a73180c2c967617045509", new Class[0], String.class);
        } else if (this.cinema != null) {
            return this.cinema.getName();
        } else {
            return "";
        }
    }

    /**
     * Builds the hall name, a space, then one row-suffix-column-suffix entry per seat, each
     * followed by a space, so a trailing space always remains. Example: hall "3" with seats at row
     * 5 column 7 and row 5 column 8 gives "3 5排7座 5排8座 ".
     */
    public String getShowSeats() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "807168797688c7ed869066719b1fbd2d", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "807168797688c7ed869066719b1fbd2d", new Class[0], String.class);
        } else if (this.seats == null) {
            return "";
        } else {
            List<NodeSeats.Seat> list = this.seats.getList();
            // Unlike getShowSeatsSingleLine, an empty seat list returns an empty string here
            // instead of the bare hall name.
            if (list == null || list.size() == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            sb.append(this.seats.getHallName()).append(' ');
            int size = list.size();
            for (int i = 0; i < size; i++) {
                NodeSeats.Seat seat = list.get(i);
                sb.append(seat.getRowId()).append(ROW).append(seat.getColumnId()).append(COLUMN).append(' ');
            }
            return sb.toString();
        }
    }

    /**
     * True for any order that is not paid, and for a paid or unpaid order that is
     * endorse-ticketing or normal-ticketing; it is false only for a paid order with neither
     * ticketing state.
     */
    public boolean statusShowTicket() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9f1da241531b3f333d5bf985d9c3882", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9f1da241531b3f333d5bf985d9c3882", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return !isPaid() || isEndorseTicketing() || isNormalTicketing();
    }

    /**
     * Narrower than statusShowTicket: the order must be paid and also be in either the endorse or
     * the normal ticketing state.
     */
    public boolean isTicketing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4c797e22dc595f12058fcbe1a70d261", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4c797e22dc595f12058fcbe1a70d261", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return isPaid() && (isEndorseTicketing() || isNormalTicketing());
    }

    /**
     * Combines the two exclusive success paths: a migrate-target order succeeds through its
     * migrate node, any other order through its order node.
     */
    public boolean isTicketSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6307c13525e6a1184efba94cd24073a", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6307c13525e6a1184efba94cd24073a", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return isNormalTicketSuccess() || isEndorseTicketSuccess();
    }

    private boolean isEndorseTicketSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a77aee5dfe73602b5d972624adab45dc", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a77aee5dfe73602b5d972624adab45dc", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // isPaid is checked first, and isMigrateTarget returns true only when migrate is non-null,
        // so the read of migrate can only happen on a set node.
        if (!isPaid() || !isMigrateTarget() || !this.migrate.isEndorseSuccess()) {
            return false;
        }
        return true;
    }

    private boolean isNormalTicketSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "37b2c35b923ddfb2fb5914521338323b", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "37b2c35b923ddfb2fb5914521338323b", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Requires the order not to be a migrate target, so an order counts through at most one of
        // the two success paths.
        if (!isPaid() || isMigrateTarget() || this.order == null || !this.order.isTicketSuccess()) {
            return false;
        }
        return true;
    }

    /**
     * Status is treated as unknown whenever the order is not paid, which includes an order with no
     * order node.
     */
    public boolean isUnknownStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "acd3c1f755b35152943af9a1c890dc3a", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "acd3c1f755b35152943af9a1c890dc3a", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return !isPaid();
    }

    /**
     * The migrate-target check also guarantees that migrate is non-null before isEndorsing is
     * read; no payment check is made here.
     */
    public boolean isEndorseTicketing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c8f9f88520b3b63525f6d5c56b362be", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c8f9f88520b3b63525f6d5c56b362be", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!isMigrateTarget() || !this.migrate.isEndorsing()) {
            return false;
        }
        return true;
    }

    /**
     * Normal ticketing means the order node reports a fix status of exactly 0; a missing order
     * node gives false.
     */
    public boolean isNormalTicketing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4bc36b69eea3c81c139517154db66da4", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4bc36b69eea3c81c139517154db66da4", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Any fix status other than 0, including negative values, counts as not ticketing.
        if (this.order == null || this.order.getFixStatus() != 0) {
            return false;
        }
        return true;
    }

    /**
     * Passes through the order node's status text, or an empty string without an order node.
     */
    public String getOrderStatusDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33ec5fec57c43119d0841d7c29131760", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33ec5fec57c43119d0841d7c29131760", new Class[0], String.class);
        } else if (this.order != null) {
            return this.order.getStatusDesc();
        } else {
            return "";
        }
    }

    public NodeUser getUser() {
        return this.user;
    }

    public void setUser(NodeUser nodeUser) {
        this.user = nodeUser;
    }

    public MovieAwardInfo getAward() {
        return this.award;
    }

    public void setAward(MovieAwardInfo movieAwardInfo) {
        this.award = movieAwardInfo;
    }

    public NodeCinema getCinema() {
        return this.cinema;
    }

    public void setCinema(NodeCinema nodeCinema) {
        this.cinema = nodeCinema;
    }

    public NodeComment getComment() {
        return this.comment;
    }

    public void setComment(NodeComment nodeComment) {
        this.comment = nodeComment;
    }

    public NodeExchange getExchange() {
        return this.exchange;
    }

    public void setExchange(NodeExchange nodeExchange) {
        this.exchange = nodeExchange;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Even this setter goes through the PatchProxy guard, unlike the other plain setters here.
     */
    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "337a875c631763f0da3d895a5caad797", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "337a875c631763f0da3d895a5caad797", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.id = id;
    }

    public NodeMovie getMovie() {
        return this.movie;
    }

    public void setMovie(NodeMovie nodeMovie) {
        this.movie = nodeMovie;
    }

    public NodeOrder getOrder() {
        return this.order;
    }

    public void setOrder(NodeOrder nodeOrder) {
        this.order = nodeOrder;
    }

    public NodePricePackage getPricePackage() {
        return this.pricePackage;
    }

    public void setPricePackage(NodePricePackage nodePricePackage) {
        this.pricePackage = nodePricePackage;
    }

    public NodePromotion getPromotion() {
        return this.promotion;
    }

    public void setPromotion(NodePromotion nodePromotion) {
        this.promotion = nodePromotion;
    }

    public NodeRefund getRefund() {
        return this.refund;
    }

    public void setRefund(NodeRefund nodeRefund) {
        this.refund = nodeRefund;
    }

    public NodeSeats getSeats() {
        return this.seats;
    }

    public void setSeats(NodeSeats nodeSeats) {
        this.seats = nodeSeats;
    }

    public NodeShow getShow() {
        return this.show;
    }

    public void setShow(NodeShow nodeShow) {
        this.show = nodeShow;
    }

    public NodeMigrate getMigrate() {
        return this.migrate;
    }

    /**
     * Both migrate description getters return an empty string when no migrate node is present.
     */
    public String getMigrateTargetStatusDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb6e5aeb5dc783e2e6f7a7b5adbadc5e", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb6e5aeb5dc783e2e6f7a7b5adbadc5e", new Class[0], String.class);
        } else if (this.migrate != null) {
            return this.migrate.getMigrateTargetStatusDesc();
        } else {
            return "";
        }
    }

    public String getMigrateTargetStatusSubDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44c7d537c755eb1f09841050c5f15a90", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44c7d537c755eb1f09841050c5f15a90", new Class[0], String.class);
        } else if (this.migrate != null) {
            return this.migrate.getMigrateTargetStatusSubDesc();
        } else {
            return "";
        }
    }

    public void setMigrate(NodeMigrate nodeMigrate) {
        this.migrate = nodeMigrate;
    }

    /**
     * The null check that the migrate-based checks below rely on before reading migrate.
     */
    public boolean hasMigrationInfo() {
        return this.migrate != null;
    }

    /**
     * Source and target are read separately from the migrate node; this class does not itself stop
     * both from being true.
     */
    public boolean isMigrateSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af3a79bc3c4f043b3bf2aa6c79518be7", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af3a79bc3c4f043b3bf2aa6c79518be7", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!hasMigrationInfo() || !this.migrate.isMigrateSource()) {
            return false;
        }
        return true;
    }

    public boolean isMigrateTarget() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c68055cf2a54baab557c19be79876b9", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c68055cf2a54baab557c19be79876b9", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!hasMigrationInfo() || !this.migrate.isMigrateTarget()) {
            return false;
        }
        return true;
    }

    /**
     * An order with no migrate node, or whose migrate node reports neither source nor target,
     * counts as normal.
     */
    public boolean isNormalOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e851a24d12305fb4e55d30b051c97b60", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e851a24d12305fb4e55d30b051c97b60", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return (isMigrateSource() || isMigrateTarget()) ? false : true;
    }

    public boolean hasRefundInfo() {
        return this.refund != null;
    }

    public boolean hasPromotion() {
        return this.promotion != null;
    }

    public boolean hasCinemaInfo() {
        return this.cinema != null;
    }

    /**
     * False both when the cinema node is missing and when the cinema disallows refunds.
     */
    public boolean cinemaAllowsRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "295da5936e02b6f8fd9a1ca182af5f55", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "295da5936e02b6f8fd9a1ca182af5f55", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!hasCinemaInfo() || !this.cinema.isAllowRefund()) {
            return false;
        }
        return true;
    }

    /**
     * Requires the cinema node and its nested migrate settings to both be present and to allow
     * migration; any missing level gives false.
     */
    public boolean cinemaAllowsMigrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "052c051ddecf666772dea6c422dae45c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "052c051ddecf666772dea6c422dae45c", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (hasCinemaInfo()) {
            NodeCinema.CinemaMigrate migrate = this.cinema.getMigrate();
            if (migrate != null && migrate.isAllow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Display of migration info is left to the migrate node; without that node nothing is shown.
     */
    public boolean shouldDisplayMigrationInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6600d1c7898d0ca083bbfeff154c2aee", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6600d1c7898d0ca083bbfeff154c2aee", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!hasMigrationInfo() || !this.migrate.shouldDisplay()) {
            return false;
        }
        return true;
    }

    /**
     * Same shape as shouldDisplayMigrationInfo, but driven by the refund node.
     */
    public boolean shouldDisplayRefundInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68527bffe4f2b8c2b3bbb71664b0f140", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68527bffe4f2b8c2b3bbb71664b0f140", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!hasRefundInfo() || !this.refund.shouldDisplayRefundInfo()) {
            return false;
        }
        return true;
    }

    /**
     * Falls back to 0 when there is no price package; otherwise the package's own total is
     * returned unchanged.
     */
    public float getChosenMagicCardsTotalValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56fef15bc5d016c9993b1803b6efb5a7", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56fef15bc5d016c9993b1803b6efb5a7", new Class[0], Float.TYPE)).floatValue();
        }
        return getPricePackage() == null ? 0.0f : getPricePackage().getChosenMagicCardsTotalValue();
    }

    public NodeEmember getEmember() {
        return this.emember;
    }

    public void setEmember(NodeEmember nodeEmember) {
        this.emember = nodeEmember;
    }

    /**
     * Resolves the chosen package key and then looks it up, so a missing price package gives a
     * base key and then a null result.
     */
    public PackagePriceInfo getCurrentPackagePriceInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "800937d8f0aaffb0efb11c322d24414e", 4611686018427387904L, new Class[0], PackagePriceInfo.class)) {
            return (PackagePriceInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "800937d8f0aaffb0efb11c322d24414e", new Class[0], PackagePriceInfo.class);
        }
        return getPackagePriceInfo(getChosenPackage());
    }

    /**
     * Returns null when the price package, its packages holder or the key is missing or empty. An
     * activity key selects the activity info; any other non-empty key, such as "vip", selects
     * base.
     */
    public PackagePriceInfo getPackagePriceInfo(String packageType) {
        if (PatchProxy.isSupport(new Object[]{packageType}, this, changeQuickRedirect, false, "7df89413f3588b5a54f9253cba90780b", 4611686018427387904L, new Class[]{String.class}, PackagePriceInfo.class)) {
            return (PackagePriceInfo) PatchProxy.accessDispatch(new Object[]{packageType}, this, changeQuickRedirect, false, "7df89413f3588b5a54f9253cba90780b", new Class[]{String.class}, PackagePriceInfo.class);
        }
        NodePricePackage pricePackage = getPricePackage();
        if (pricePackage == null || pricePackage.getPackages() == null || TextUtils.isEmpty(packageType)) {
            return null;
        }
        // The comparison is case-sensitive, so "Activity" falls through to the base package.
        if (packageType.equals(ACTIVITY_PRICE_TYPE)) {
            return pricePackage.getPackages().getActivity();
        }
        return pricePackage.getPackages().getBase();
    }

    /**
     * Defaults to the base key without a price package; with one, the package's own chosen key is
     * returned as is, even if null.
     */
    public String getChosenPackage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13759ade98112305cc953d774a1c9025", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13759ade98112305cc953d774a1c9025", new Class[0], String.class);
        }
        return getPricePackage() == null ? BASE_PRICE_TYPE : getPricePackage().getChosenPackage();
    }

    /**
     * Payment status 0 means unpaid and 1 means paid; any other value makes both isUnpaid and
     * isPaid false.
     */
    public boolean isUnpaid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cacb1d7fdc67b88fc9cb333ba9352795", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cacb1d7fdc67b88fc9cb333ba9352795", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.order == null || this.order.getPayStatus() != 0) {
            return false;
        }
        return true;
    }

    /**
     * Counts as unconsumed only when the order node's unique status equals 9.
     */
    public boolean isUnconsumed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ca67ec9951e650a2b48944613863041", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ca67ec9951e650a2b48944613863041", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.order == null || this.order.getUniqueStatus() != 9) {
            return false;
        }
        return true;
    }

    /**
     * Nearly every ticketing and success check in this class is gated on this result.
     */
    public boolean isPaid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8aea35974a924f54b00b3be792027796", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8aea35974a924f54b00b3be792027796", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.order == null || this.order.getPayStatus() != 1) {
            return false;
        }
        return true;
    }

    /**
     * Any non-zero refund status counts as refund, while a missing order node counts as not
     * refunded.
     */
    public boolean isRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c9bf41fb28434e5a7f9ce54c50606b5", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c9bf41fb28434e5a7f9ce54c50606b5", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.order == null || this.order.getRefundStatus() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns the per-seat fee of the current package, or -1 as a marker when no package info can
     * be resolved.
     */
    public float getServiceFee() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "595ac51804a700f199854603ba209437", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "595ac51804a700f199854603ba209437", new Class[0], Float.TYPE)).floatValue();
        }
        // getCurrentPackagePriceInfo is resolved twice, once for the check and once for the read,
        // each time through the chosen key.
        if (getCurrentPackagePriceInfo() != null) {
            return getCurrentPackagePriceInfo().getFeePerSeat();
        }
        return -1.0f;
    }

    /**
     * Expires two hours after the show start: 7200000 ms is 2 × 60 × 60 × 1000. Without a show
     * node the start time is 0, so the threshold is 7200000 and any current clock time is past it.
     */
    public boolean expired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eaa117ce8f251610cedf746c517b57f5", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eaa117ce8f251610cedf746c517b57f5", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return System.currentTimeMillis() >= getShowTime() + 7200000;
    }

    /**
     * Reads the price type of whichever package is chosen; any other key gives an empty string.
     */
    public String getPriceType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1feb86dcd66630aeb35dc6b03bdad03a", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1feb86dcd66630aeb35dc6b03bdad03a", new Class[0], String.class);
        }
        String str = "";
        // A missing price package, packages holder or chosen package info raises an exception in
        // the chain below, which is caught and turned into the empty string.
        try {
            NodePricePackage pricePackage = getPricePackage();
            String chosenPackage = pricePackage.getChosenPackage();
            // Matches the literal keys that ACTIVITY_PRICE_TYPE and BASE_PRICE_TYPE also hold;
            // prefixing with the empty string turns a null price type into "null".
            if ("base".equals(chosenPackage)) {
                return str + pricePackage.getPackages().getBase().getPriceType();
            } else if ("activity".equals(chosenPackage)) {
                return str + pricePackage.getPackages().getActivity().getPriceType();
            } else {
                return str;
            }
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Pickup tips come from the cinema's machine node, with an empty string when either level is
     * missing.
     */
    public String getTakeTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14b046682a6b2d0eebf7b27fe5623159", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14b046682a6b2d0eebf7b27fe5623159", new Class[0], String.class);
        } else if (this.cinema == null || this.cinema.getMachine() == null) {
            return "";
        } else {
            return this.cinema.getMachine().getTakTips();
        }
    }

    /**
     * Returns -1 when the cinema or its machine node is missing, a value isMachineBad never treats
     * as bad.
     */
    public int getMachineStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a16f91a346f660333c91c4b4eb4a5898", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a16f91a346f660333c91c4b4eb4a5898", new Class[0], Integer.TYPE)).intValue();
        } else if (this.cinema == null || this.cinema.getMachine() == null) {
            return -1;
        } else {
            return this.cinema.getMachine().getStatus();
        }
    }

    /**
     * A machine is bad only when its status is exactly 10.
     */
    public boolean isMachineBad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2046a32b90809570c45d355e2e6fdd23", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2046a32b90809570c45d355e2e6fdd23", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (getMachineStatus() == 10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when both the cinema and its machine are present and the machine type equals 1.
     */
    public boolean isDrareVelMachine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b515d0daae1592ea662e45fade8f865b", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b515d0daae1592ea662e45fade8f865b", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.cinema == null || this.cinema.getMachine() == null || this.cinema.getMachine().getType() != 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Multi-pay depends on the order node's group relation flag being exactly 1.
     */
    public boolean isMultiPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0263d8057f0051943d76d8ed55412f28", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0263d8057f0051943d76d8ed55412f28", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.order == null || this.order.getGroupRelationFlag() != 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Order status is worked out by SeatOrderUtils from this whole object, so the result follows
     * that helper's rules.
     */
    public boolean isNormal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "301b5030f21b9ba54a1b6a00d26b975f", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "301b5030f21b9ba54a1b6a00d26b975f", new Class[0], Boolean.TYPE)).booleanValue();
        }
        OrderStatus orderStatus = SeatOrderUtils.getOrderStatus(this);
        // Any status other than these five refund or finished states, including statuses added
        // later, counts as normal.
        if (orderStatus == OrderStatus.REFUNDED || orderStatus == OrderStatus.REFUND_FAILURE || orderStatus == OrderStatus.REFUNDING || orderStatus == OrderStatus.USED || orderStatus == OrderStatus.EXPIRED) {
            return false;
        }
        return true;
    }

    /**
     * Returns the show's start time, or 0 without a show node, which expired reads as long past.
     */
    public long getShowTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80828dae4482725de883dcf14bbe67ad", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80828dae4482725de883dcf14bbe67ad", new Class[0], Long.TYPE)).longValue();
        }
        return getShow() == null ? 0 : getShow().getStartTime();
    }

    /**
     * Same seat listing as getShowSeats, with the section name in parentheses after the hall name
     * when it is non-empty. Example: hall "3", section "VIP", one seat at row 2 column 4 gives
     * "3(VIP) 2排4座 ".
     */
    public String getShowSeatsSingleLine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb9767e76c62d0baa1c29b78ecb57e62", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb9767e76c62d0baa1c29b78ecb57e62", new Class[0], String.class);
        }
        if (getSeats() == null) {
            return "";
        }
        List<NodeSeats.Seat> list = getSeats().getList();
        // An empty but non-null list is not rejected here, so it yields the hall name, any section
        // and a single space.
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getSeats().getHallName());
        if (!TextUtils.isEmpty(getSeats().getSectionName())) {
            sb.append('(').append(getSeats().getSectionName()).append(')');
        }
        sb.append(' ');
        int size = list.size();
        for (int i = 0; i < size; i++) {
            NodeSeats.Seat seat = list.get(i);
            sb.append(seat.getRowId()).append(ROW).append(seat.getColumnId()).append(COLUMN).append(' ');
        }
        return sb.toString();
    }

    /**
     * Reads the category from the ui node without any PatchProxy guard; -1 stands for no ui node.
     */
    public int getOrderStatus() {
        if (this.ui == null) {
            return -1;
        }
        return this.ui.cate;
    }

    /**
     * Seconds left to pay come from the order node, or 0 without one.
     */
    public int getLeftTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2639c3690aba90a4831aa3e6d82f7e1", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2639c3690aba90a4831aa3e6d82f7e1", new Class[0], Integer.TYPE)).intValue();
        } else if (this.order != null) {
            return this.order.getLeftPaySecond();
        } else {
            return 0;
        }
    }

    /**
     * Refund requires the ui category to equal 100, the value of TYPE_UNCONSUME, and a refund node
     * that allows refunds; cinemaAllowsRefund is not consulted.
     */
    public boolean canRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "620d2d0d22884ce9b51fd441bf66c3d0", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "620d2d0d22884ce9b51fd441bf66c3d0", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Evaluation stops at the first false condition, so getRefund is only read once the
        // category matches and is non-null before isAllowRefund is called.
        return 100 == getOrderStatus() && getRefund() != null && getRefund().isAllowRefund();
    }
}
