/*
 * Shows a seat map on top of SeatMapView and keeps track of which seats are picked. bindSeatInfo
 * loads the regions, the preselected seats, the purchase limit, a watermark and the hall text,
 * then markSelectedSeats marks and emits the preselected seats. Taps reach hitTestSeat, and
 * recommendations reach applySeatBeans; both toggle seats through selectSingleSeat or
 * selectLoverPair. Those two enforce the limit held in columnCount and keep every selection in one
 * region (lastSeatId) and one section (sectionId), counting picks in selectionIndex. Results leave
 * through RxJava subjects for seat info, limit or error codes, and delayed tap positions, while
 * loadBitmaps checks the chosen region for stranded single gaps.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.seat.SeatBitmapStore;
import com.meituan.android.movie.tradebase.seat.SeatPresenter.SeatCoordinate;
import com.meituan.android.movie.tradebase.seat.SeatPresenter.SeatCounts;
import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.SeatLayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieSeatView extends SeatMapView {
    /**
     * Passed to every PatchProxy check below; while it holds no redirect, each guarded method runs
     * its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Snapshot of viewHeight taken in onLayout; scrollToTouchPoint subtracts the post-layout
     * height from it to learn how much the visible area changed.
     */
    private int layoutTop;
    /**
     * Set from the bound seat info; when true, hitTestSeat does not auto-scroll to a newly
     * selected seat.
     */
    private boolean hasRecommendation;
    /**
     * Supplies ordered, random and per-section seat bitmaps and assigns order numbers to newly
     * selected seats.
     */
    private SeatBitmapStore resourceHelper;
    /**
     * Filled by getLocationInWindow in each onLayout pass and handed out as is by getLocation.
     */
    private int[] windowLocation;
    /**
     * Carries the delayed screen position of a tapped seat, built in emitSeatTap.
     */
    private rx.subjects.PublishSubject<SeatCounts> tapSubject;
    private rx.subjects.PublishSubject<MovieSeatInfoBean> seatInfoSubject;
    /**
     * Receives one SeatCoordinate per selection attempt, holding the limit and an error code, with
     * -1 meaning success.
     */
    private rx.subjects.PublishSubject<SeatCoordinate> limitSubject;
    /**
     * Number of sections in the bound data; -1 means no section list was given. getSeatBitmap only
     * uses per-section bitmaps when this is above 1.
     */
    private int sectionCount;
    public MovieImageLoader imageLoader;

    public MovieSeatView(final Context context) {
        super(context);
        // When a redirect is installed for this method, PatchProxy runs it and the body is
        // skipped; the same guard opens most methods here.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "c1bbe49e1a2aca8fc51c14467386f2cc", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "c1bbe49e1a2aca8fc51c14467386f2cc", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // -1 marks that no section list has been seen yet, the same value bindSeatInfo uses for a
        // null section list.
        hasRecommendation = false;
        windowLocation = new int[2];
        sectionCount = -1;
    }

    public MovieSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "7bf6ce047b0932a35e4064c800fd502f", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "7bf6ce047b0932a35e4064c800fd502f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        hasRecommendation = false;
        windowLocation = new int[2];
        sectionCount = -1;
        // Hot subjects: observers only see events emitted after they subscribe through the getters
        // at the end of the class.
        this.tapSubject = rx.subjects.PublishSubject.create();
        this.seatInfoSubject = rx.subjects.PublishSubject.create();
        this.limitSubject = rx.subjects.PublishSubject.create();
        imageLoader = MovieImageLoaderHolder.getLoader();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, patchRedirect, false, "c768fa2761c54604027660126de5ca7d", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, patchRedirect, false, "c768fa2761c54604027660126de5ca7d", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Captured before super.onLayout, so layoutTop keeps the viewHeight value from before this
        // pass reaches the superclass.
        layoutTop = viewHeight;
        getLocationInWindow(windowLocation);
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Must be set before seats are drawn or tapped, since getSeatBitmap and hitTestSeat call it
     * without a null check.
     */
    public void setMovieSeatResourceHelper(SeatBitmapStore helper) {
        this.resourceHelper = helper;
    }

    /**
     * Returns true only when no seat in any region has status 1 and no seat matched a preselected
     * key; the subject is completed at the end, so it cannot take more events afterwards.
     */
    public boolean markSelectedSeats(List<MovieRegion> regions, rx.subjects.PublishSubject<MovieSeatInfoBean> seatInfoSubject) {
        if (PatchProxy.isSupport(new Object[]{regions, seatInfoSubject}, this, patchRedirect, false, "c2b382f22863798bb228043ff0a31ea7", 4611686018427387904L, new Class[]{List.class, rx.subjects.PublishSubject.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{regions, seatInfoSubject}, this, patchRedirect, false, "c2b382f22863798bb228043ff0a31ea7", new Class[]{List.class, rx.subjects.PublishSubject.class}, Boolean.TYPE);
        }
        if (regions == null) {
            return false;
        }
        boolean isRowEmpty = true;
        for (MovieRegion region : regions) {
            List<MovieRow> rows = region.rows;
            // lastSeatId holds a region id here, and lastRowId takes that region's name.
            if (!TextUtils.isEmpty(lastSeatId) && lastSeatId.equals(region.regionId)) {
                lastRowId = region.regionName;
            }
            for (MovieRow row : rows) {
                List<MovieSeat> columns = row.getColumns();
                if (columns == null || columns.isEmpty()) {
                    continue;
                }
                for (MovieSeat movieSeat : columns) {
                    // A null seat, such as an aisle placeholder, is skipped.
                    if (movieSeat == null) {
                        continue;
                    }
                    // One seat with status 1 anywhere is enough to report the map as not empty.
                    if (isRowEmpty && movieSeat.seatStatus == 1) {
                        isRowEmpty = false;
                    }
                    // Keys use the form rowId:columnId, for example row "5" and column "12" give
                    // "5:12", and must match the entries bindSeatInfo split out of the
                    // selected-seat string.
                    String key = row.rowId + ":" + movieSeat.columnId;
                    if (legendMap != null && legendMap.containsKey(key)) {
                        movieSeat.selected = true;
                        // Each preselected seat found adds one to selectionIndex, which
                        // bindSeatInfo reset to 0, so the limit checks later count these seats
                        // too.
                        selectionIndex++;
                        seatInfoSubject.onNext(new MovieSeatInfoBean(row.rowId, movieSeat.columnId, movieSeat.seatNo, movieSeat.seatStatus, movieSeat.seatType, region.regionId, row.rowNum, movieSeat.sectionId));
                        isRowEmpty = false;
                    }
                }
            }
        }
        // Completion is signalled once, after the seats of every region have been emitted.
        seatInfoSubject.onCompleted();
        return isRowEmpty;
    }

    /**
     * Returns 1 when there is no seat info or no regions, 2 when markSelectedSeats finds no seat
     * with status 1 and no preselected seat, and 0 otherwise; the subject passed in is completed
     * by the nested call.
     */
    public int bindSeatInfo(MovieSeatInfo seatInfo, rx.subjects.PublishSubject<MovieSeatInfoBean> seatInfoSubject) {
        if (PatchProxy.isSupport(new Object[]{seatInfo, seatInfoSubject}, this, patchRedirect, false, "bdd6bed6ec7a6fc9f6c276119fc74c09",
                4611686018427387904L, new Class[]{MovieSeatInfo.class, rx.subjects.PublishSubject.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{seatInfo, seatInfoSubject}, this, patchRedirect, false, "bdd6bed6ec7a6fc9f6c276119fc74c09", new Class[]{MovieSeatInfo.class, rx.subjects.PublishSubject.class
            }, Integer.TYPE);
        }

        // 仍然被认为十异常的数据
        if (seatInfo == null || seatInfo.getRegion() == null || seatInfo.getRegion().isEmpty()) {
            return 1;
        }

        // State is replaced only after the input passes the check above, so bad input leaves the
        // previous map in place.
        hasRecommendation = seatInfo.hasRecommendation();
        this.regions = seatInfo.getRegion();
        this.sectionCount = seatInfo.getSections() == null ? -1 : seatInfo.getSections().size();
        try {
            // The pipe is escaped because split takes a regex; ids and types are paired by
            // position, so "3:5|3:6" with "N|N" maps both seats to "N".
            List<String> seatIdList = Arrays.asList(seatInfo.getSelectedSeats().split("\\|"));
            List<String> seatTypeList = Arrays.asList(seatInfo.getSelectedSeatTypes().split("\\|"));

            this.legendMap = new HashMap<String, String>();
            selectionIndex = 0;
            // A type list shorter than the id list throws inside the loop, and the catch below
            // then drops every preselection.
            for (int i = 0, iMax = seatIdList.size(); i < iMax; i++) {
                legendMap.put(seatIdList.get(i), seatTypeList.get(i));
            }

            // This section id becomes lastSeatId, the region that markSelectedSeats and
            // loadBitmaps compare against region ids.
            this.lastSeatId = seatInfo.getSelectedSectionId();
        } catch (Exception e) {
            // Any failure, including a null selected-seat or type string, leaves no preselection
            // and an empty region id.
            this.legendMap = null;
            this.lastSeatId = "";
        }
        // The purchase limit becomes the cap that selectSingleSeat and selectLoverPair check
        // against selectionIndex.
        this.columnCount = seatInfo.getBuyNumLimit();

        if (seatInfo.show != null && !TextUtils.isEmpty(seatInfo.show.watermark)) {
            // Loading is asynchronous: the watermark is applied only when the bitmap arrives, and
            // a failure is logged and otherwise ignored.
            imageLoader.loadImage(getContext(), seatInfo.show.watermark, "/1000.40/", new MovieImageLoader.ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "08258fb30c150eb2f1142c1a227214b9", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "08258fb30c150eb2f1142c1a227214b9", new Class[]{Bitmap.class}, Void.TYPE);
                        return;
                    }
                    setWaterMark(bitmap);
                }

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "04c788ce4c9b8d6d28597bb475f9b95c", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "04c788ce4c9b8d6d28597bb475f9b95c", new Class[]{Throwable.class}, Void.TYPE);
                        return;

                    }
                    CodeLogger.logError(MovieSeatView.class, "load logo failed", e);
                }
            });
            // An ad view event is sent once per bind, only when the show carries ad report data.
            if (seatInfo.show.adReport != null)
                sendAdAnalytics("view", seatInfo.show.adReport.cid, seatInfo.show.adReport.viewBid, seatInfo.show.adReport);
        }
        screenText = CopyWriterManager.getInstance().getFormattedString(R.string.movie_seat_screen, seatInfo.getHallName());
        // Runs last, after regions, legendMap and lastSeatId are set, because it reads all three.
        if (markSelectedSeats(regions, seatInfoSubject)) {
            return 2;
        }
        return 0;
    }

    /**
     * Builds one analytics event from the label, category and action; the report's extra values
     * become params only when there are any, and a null report map is skipped.
     */
    private void sendAdAnalytics(String label, String category, String action, MovieSeatInfo.AdReport report) {
        if (PatchProxy.isSupport(new Object[]{label, category, action, report}, this, patchRedirect, false, "c0efec355a2151bed7cd54ada7c1bedf", 4611686018427387904L, new Class[]{String.class, String.class, String.class, MovieSeatInfo.AdReport.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{label, category, action, report}, this, patchRedirect, false, "c0efec355a2151bed7cd54ada7c1bedf", new Class[]{String.class, String.class, String.class, MovieSeatInfo.AdReport.class}, Void.TYPE);
            return;
        }
        Map<String, Object> val = new HashMap<>();
        if (report.valLab != null) {
            val.putAll(report.valLab);
        }
        IAnalyseClient.LogEventBuilder analyseBuilder = new IAnalyseClient.LogEventBuilder();
        analyseBuilder.setLabel(label);
        analyseBuilder.setCategory(category);
        analyseBuilder.setAction(action);
        if (val.size() > 0) {
            // The cast holds because val was created as a HashMap above.
            analyseBuilder.setParams((HashMap) val);
        }
        IAnalyseClient client = ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class);
        client.advancedLogMge(analyseBuilder.build());
    }

    /**
     * Checks only the region whose id equals lastSeatId and returns after it; returns 0, or the 1
     * or 2 code from checkSeatGap for the last row in that region that showed a gap.
     */
    public int loadBitmaps() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "672d40fb53dde9c117b848242ed74f83", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "672d40fb53dde9c117b848242ed74f83", new Class[0], Integer.TYPE);
        }
        int shouldShowToast = 0;
        if (regions == null) {
            return 0;
        }
        for (MovieRegion region : regions) {
            // With an empty or null lastSeatId no region matches, so the method ends with 0.
            if (!region.regionId.equals(lastSeatId)) {continue;}
            List<MovieRow> rows = region.rows;
            shouldShowToast = 0;
            for (MovieRow row : rows) {
                List<MovieSeat> columns = row.getColumns();
                if (columns == null || columns.isEmpty()) {continue;}
                // Collects one run of adjacent selected seats of type "N", each tagged with its
                // index in the row so checkSeatGap can look at its neighbours.
                List<MovieSeat> seats4Check = new ArrayList<>();
                for (int i = 0, size = columns.size(); i < size; i++) {
                    MovieSeat movieSeat = columns.get(i);
                    if (movieSeat.selected && "N".equals(movieSeat.seatType)) {
                        movieSeat.indexInRows = i;
                        seats4Check.add(movieSeat);
                    } else if (seats4Check.size() > 0) {
                        int gapResult = checkSeatGap(seats4Check, columns);
                        // 本行发现空位问题后记录结果并检查下一行
                        if (gapResult != 0) {
                            shouldShowToast = gapResult;
                            break;
                        }
                        // Clearing starts a fresh run, so each run in a row is checked against its
                        // own neighbours.
                        seats4Check.clear();
                    }
                }
            }
            return shouldShowToast;
        }
        return 0;
    }


    /**
     * @param seats4Check 同一行中连续的已选座位
     * @param columns     该行的所有座位
     * @return 如果返回值等于1 则表示已选座位旁留下了一个夹在同区已选座位之间的空位
     * 如果返回值等于2 则表示一侧留下了一个靠边的空位且另一侧仍有可选座位
     * 否则返回0
     */
    private int checkSeatGap(List<MovieSeat> seats4Check, List<MovieSeat> columns) {
        if (PatchProxy.isSupport(new Object[]{seats4Check, columns}, this, patchRedirect, false, "0b96a848f89177b331032fd1bbde830b", 4611686018427387904L, new Class[]{List.class, List.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{seats4Check, columns}, this, patchRedirect, false, "0b96a848f89177b331032fd1bbde830b", new Class[]{List.class, List.class}, Integer.TYPE);
        }
        // Looks one and two places past each end of the run. Example: a row of 6 where seat 0 is
        // sold, seats 2 and 3 are picked and the rest are free in one section gives left
        // neighbours 1 (free) and 0 (blocked), so rule 2 applies because seat 4 on the right is
        // free, and the result is 2.
        int minIndex = seats4Check.get(0).indexInRows;
        int maxIndex = seats4Check.get(seats4Check.size() - 1).indexInRows;
        int totalCount = columns.size();

        MovieSeat centerSeat = columns.get(seats4Check.get(0).indexInRows);
        MovieSeat gapLeft1 = null, gapLeft2 = null, gapRight1 = null, gapRight2 = null;
        // Positions that fall outside the row stay null, and isUnavailable treats null like a
        // blocked seat.
        if (minIndex >= 2) {
            gapLeft1 = columns.get(minIndex - 1);
            gapLeft2 = columns.get(minIndex - 2);
        } else if (minIndex == 1) {
            gapLeft1 = columns.get(0);
        }
        // For a run ending at index maxIndex in a row of totalCount seats, two right neighbours
        // exist when maxIndex is at most totalCount - 3 and only one when it equals totalCount -
        // 2.
        if (maxIndex <= totalCount - 3) {
            gapRight1 = columns.get(maxIndex + 1);
            gapRight2 = columns.get(maxIndex + 2);
        } else if (maxIndex == totalCount - 2) {
            gapRight1 = columns.get(maxIndex + 1);
        }
        // isUnavailable runs first, so a null neighbour ends the test before isSelected would be
        // called on it.
        if (!isUnavailable(gapLeft1) && !gapLeft1.isSelected() && isSameSectionSelected(gapLeft1, gapLeft2)) {
            return 1;
        }
        if (!isUnavailable(gapRight1) && !gapRight1.isSelected() && isSameSectionSelected(gapRight1, gapRight2)) {
            return 1;
        }
        // A single free seat stranded against a blocked seat or section edge is only reported when
        // the other side still has a free seat in the same section.
        if (canLeaveGap(gapLeft1, gapLeft2, centerSeat) && isSeatSectionFree(gapRight1, centerSeat)) {
            return 2;
        }
        if (canLeaveGap(gapRight1, gapRight2, centerSeat) && isSeatSectionFree(gapLeft1, centerSeat)) {
            return 2;
        }
        return 0;
    }

    /**
     * Callers pass a non-null seat; a null neighbour simply yields false.
     */
    private boolean isSameSectionSelected(MovieSeat seat, MovieSeat neighbor) {
        if (PatchProxy.isSupport(new Object[]{seat, neighbor}, this, patchRedirect, false, "df59da3c6509f1cbfd99cdd3739e5665", 4611686018427387904L, new Class[]{MovieSeat.class, MovieSeat.class
        }, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{seat, neighbor}, this, patchRedirect, false, "df59da3c6509f1cbfd99cdd3739e5665", new Class[]{MovieSeat.class, MovieSeat.class
            }, Boolean.TYPE);
        }
        return neighbor != null && neighbor.selected && seat.sectionId.equals(neighbor.sectionId);
    }

    /**
     * Converts the touch to content coordinates through the scroll offset, toggles the first seat
     * found in each region and emits its info; returns whether the last region that held a seat
     * under the touch left its seat selected.
     */
    @Override
    public boolean hitTestSeat(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "c7ce83a39af628895d6d502e8897db14", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "c7ce83a39af628895d6d502e8897db14", new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        }
        if (!isEnabled() || regions == null) return false;
        boolean selected = false;
        float actualX = x + getScrollX(), actualY = y + getScrollY();
        for (MovieRegion region : regions) {
            if (region == null || CollectionUtils.isEmpty(region.rows)) continue;
            // The first entry is the touched seat; for paired seats the second entry is its
            // partner.
            List<MovieSeat> seats2Check = SeatLayoutUtils.findSeatsInRegion(actualX, actualY, 0, region.rows.size() - 1, region);
            if (seats2Check == null || CollectionUtils.isEmpty(seats2Check)) {
                continue;
            }
            MovieSeat seat2Check = seats2Check.get(0);
            // A click type other than the three handled strings leaves the seat unchanged.
            switch (seat2Check.getSeatCanClickType()) {
                case "normal_can":
                    if (selectSingleSeat(seats2Check.get(0), region)) {
                        seatInfoSubject.onNext(new MovieSeatInfoBean(seat2Check.rowId, seat2Check.columnId, seat2Check.seatNo, seat2Check.seatStatus, seat2Check.seatType, region.regionId, seat2Check.rowNum, seat2Check.sectionId));
                        // Only a seat that is now selected gets a display order number; a
                        // deselected one keeps its order until redrawn.
                        if (seat2Check.selected) resourceHelper.assignNextOrder(seat2Check);
                        // The tap point is the top centre of the seat, using its x, width and y.
                        emitSeatTap(seat2Check.x + seat2Check.width / 2f, seat2Check.y, seat2Check.orderIndex, seat2Check.selected);
                    }
                    break;
                case "lover_left_can":
                    if (seats2Check.size() > 1 && selectLoverPair(seat2Check, seats2Check.get(1), region)) {
                        seatInfoSubject.onNext(new MovieSeatInfoBean(seat2Check.rowId, seat2Check.columnId, seat2Check.seatNo, seat2Check.seatStatus, seat2Check.seatType, region.regionId, seat2Check.rowNum, seat2Check.sectionId));
                        seatInfoSubject.onNext(new MovieSeatInfoBean(seats2Check.get(1).rowId, seats2Check.get(1).columnId, seats2Check.get(1).seatNo, seats2Check.get(1).seatStatus, seats2Check.get(1).seatType, region.regionId, seats2Check.get(1).rowNum, seats2Check.get(1).sectionId));
                    }
                    break;
                case "lover_right_can":
                    if (seats2Check.size() > 1 && selectLoverPair(seat2Check, seats2Check.get(1), region)) {
                        seatInfoSubject.onNext(new MovieSeatInfoBean(seat2Check.rowId, seat2Check.columnId, seat2Check.seatNo, seat2Check.seatStatus, seat2Check.seatType, region.regionId, seat2Check.rowNum, seat2Check.sectionId));
                        seatInfoSubject.onNext(new MovieSeatInfoBean(seats2Check.get(1).rowId, seats2Check.get(1).columnId, seats2Check.get(1).seatNo, seats2Check.get(1).seatStatus, seats2Check.get(1).seatType, region.regionId, seats2Check.get(1).rowNum, seats2Check.get(1).sectionId));
                    }
                    break;
            }
            // Reads the seat state after toggling, so a deselection reports false.
            selected = seats2Check.get(0).selected;
        }

        // 系统推荐后就不再滚动到选择位置
        if (selected && !hasRecommendation) {
            // Auto-scroll is skipped once recommendations exist, matching the comment above.
            scrollToTouchPoint(actualX, actualY);
        }
        return selected;
    }

    /**
     * Maps the y value to max-scale coordinates and waits for the next layout pass to see whether
     * the visible height shrank over the touched point.
     */
    public void scrollToTouchPoint(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "3ffe1859bedb363a8e8dac305b6975bf", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, patchRedirect, false, "3ffe1859bedb363a8e8dac305b6975bf", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        final float finalY = mapToScaledY(x, y);
        // 自动滚动到选中点，需要等待布局修改完成后执行
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bb2cd10ae965ec126fcda18118ebe352", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bb2cd10ae965ec126fcda18118ebe352", new Class[0], Void.TYPE);
                    return;
                }
                // Positive when the view got shorter, for example layoutTop 1200 and height 1000
                // give 200.
                int sectionHeight = layoutTop - getHeight();
                // With contentHeight 2000 and a height change of 200, only a point below 1800
                // triggers the shift.
                if (sectionHeight != 0 && finalY > contentHeight - sectionHeight) {
                    // An unfinished animation is retargeted 200 pixels lower instead of jumping;
                    // otherwise the view scrolls by the same amount at once.
                    if (!progressListener.isFinished()) {
                        prepareScroll(scrollState.touchX, scrollState.touchY + sectionHeight, scrollState.startScale, scrollState.endScale);
                    } else {
                        scrollTo(getScrollX(), getScrollY() + sectionHeight);
                    }
                }
                // The listener removes itself so the adjustment runs on a single layout pass only.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Returns true if at least one bean selected its seat; the subject is completed at the end
     * whatever happens, so each call needs a subject that has not yet completed.
     */
    public boolean applySeatBeans(List<MovieSeatInfoBean> recommendBeans, rx.subjects.PublishSubject<MovieSeatInfoBean> seatInfoSubject) {
        if (PatchProxy.isSupport(new Object[]{recommendBeans, seatInfoSubject}, this, patchRedirect, false, "16ce4c2e67e0483cbcdde9d4bdf502ca",
                4611686018427387904L, new Class[]{List.class, rx.subjects.PublishSubject.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{recommendBeans, seatInfoSubject}, this, patchRedirect, false, "16ce4c2e67e0483cbcdde9d4bdf502ca",
                    new Class[]{List.class, rx.subjects.PublishSubject.class}, Boolean.TYPE);
        }
        if (!isEnabled() || regions == null) {
            return false;
        }
        boolean ret = false;
        for (MovieSeatInfoBean recommendedSeat : recommendBeans) {
            if (recommendedSeat == null) {
                continue;
            }
            MovieRegion targetRegion = null;
            // The loop does not stop at a match, so with duplicate region ids the last matching
            // region wins.
            for (int j = 0; j < regions.size(); j++) {
                targetRegion = regions.get(j).regionId.equals(recommendedSeat.regionId) ? regions.get(j) : targetRegion;
            }
            if (targetRegion == null) {
                continue;
            }
            // rowNum is used as a 1-based position in the region's rows; a value outside the list
            // makes List.get throw.
            MovieRow targetRow = targetRegion.rows.get(recommendedSeat.rowNum - 1);
            // The row found by position must also carry the bean's rowId and rowNum and have a
            // first seat, or the bean is skipped.
            if (!targetRow.rowId.equals(recommendedSeat.rowId)) {
                continue;
            } else if (targetRow.rowNum != recommendedSeat.rowNum || targetRow.seats == null || targetRow.seats.get(0) == null) {
                continue;
            }
            List<MovieSeat> recommendSeats = targetRow.getSeatFromKey(recommendedSeat.columnId);
            if (CollectionUtils.isEmpty(recommendSeats)) {
                continue;
            }
            // The bean's seat number, status and type are overwritten from the model seat before
            // it is emitted.
            MovieSeat recommendedSeatBp = recommendSeats.get(0);
            // 跟为服务器数据
            recommendedSeat.seatNo = recommendedSeatBp.seatNo;
            recommendedSeat.seatStatus = recommendedSeatBp.seatStatus;
            recommendedSeat.seatType = recommendedSeatBp.seatType;

            switch (recommendedSeatBp.getSeatCanClickAndCancleType()) {
                case "normal_can":
                    if (selectSingleSeat(recommendedSeatBp, targetRegion)) {
                        seatInfoSubject.onNext(recommendedSeat);
                        ret = true;
                    }
                    break;
                case "lover_left_can":
                    if (recommendSeats.size() > 1 && selectLoverPair(recommendedSeatBp, recommendSeats.get(1), targetRegion)) {
                        seatInfoSubject.onNext(recommendedSeat);
                        seatInfoSubject.onNext(new MovieSeatInfoBean(recommendSeats.get(1).rowId, recommendSeats.get(1).columnId, recommendSeats.get(1).seatNo, recommendSeats.get(1).seatStatus, recommendSeats.get(1).seatType, targetRegion.regionId, recommendSeats.get(1).rowNum, recommendSeats.get(1).sectionId));
                        ret = true;
                    }
                    break;
                case "lover_right_can":
                    // The partner is passed first here, so its selected state and section decide
                    // whether the pair is selected or released.
                    if (recommendSeats.size() > 1 && selectLoverPair(recommendSeats.get(1), recommendedSeatBp, targetRegion)) {
                        seatInfoSubject.onNext(recommendedSeat);
                        seatInfoSubject.onNext(new MovieSeatInfoBean(recommendSeats.get(1).rowId, recommendSeats.get(1).columnId, recommendSeats.get(1).seatNo, recommendSeats.get(1).seatStatus, recommendSeats.get(1).seatType, targetRegion.regionId, recommendSeats.get(1).rowNum, recommendSeats.get(1).sectionId));
                        ret = true;
                    }
                    break;
            }
        }
        seatInfoSubject.onCompleted();
        return ret;
    }

    /**
     * 情侣座处理，一次性选择或取消两个座位
     *
     * @param seatLeft  将要选择的座位
     * @param seatRight 将要选择的另一个座位
     * @param targetRegion 座位所在区域
     * @return 选中或取消成功则返回true否则返回false
     */
    public boolean selectLoverPair(MovieSeat seatLeft, MovieSeat seatRight, MovieRegion targetRegion) {
        // Toggles both seats together and counts them as two. Selection needs room for both, for
        // example with a limit of 4 and 2 already picked 2 < 3 passes, while 3 picked fails with
        // error code 2.
        if (PatchProxy.isSupport(new Object[]{seatLeft, seatRight, targetRegion}, this, patchRedirect, false, "b49d7f0cb284731f3a0b887ecb263b13", 4611686018427387904L, new Class[]{MovieSeat.class, MovieSeat.class, MovieRegion.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{seatLeft, seatRight, targetRegion}, this, patchRedirect, false, "b49d7f0cb284731f3a0b887ecb263b13", new Class[]{MovieSeat.class, MovieSeat.class, MovieRegion.class}, Boolean.TYPE);
        }
        int errorState = -1; // -1没有错误; 1表示选在了另外一个区域; 2表示选择的座位超过最大可选数量; 3表示与已选择的座位不在同一区域
        boolean actionSuccess = false;
        // Only the first seat's state is tested; the second seat follows it.
        if (seatLeft.isSelected()) { // 处于选择状态
            // 取消选择
            seatLeft.setSelected(false);
            seatLeft.seatStatus = 1;
            seatLeft.setRandomIndex(-1);
            seatRight.setSelected(false);
            seatRight.seatStatus = 1;
            seatRight.setRandomIndex(-1);
            // Reaching zero clears the region id, so the next pick is handled as a first selection
            // and records a new region and section.
            selectionIndex -= 2;
            if (selectionIndex == 0) {
                lastSeatId = "";
                lastRowId = "";
            }
            actionSuccess = true;
            invalidate();
        } else if (selectionIndex < columnCount - 1) {
            if (TextUtils.isEmpty(lastSeatId) || TextUtils.isEmpty(sectionId)) {
                // 首次选择，直接置为可选
                lastSeatId = targetRegion.regionId;
                sectionId = seatLeft.sectionId;
                lastRowId = targetRegion.regionName;
                seatLeft.setSelected(true);
                seatRight.setSelected(true);
                selectionIndex += 2;
                actionSuccess = true;
                invalidate();
            } else {
                // Section is checked before region, so a seat that differs in both reports 3.
                if (!sectionId.equals(seatLeft.sectionId)) {
                    errorState = 3;
                } else if (!lastSeatId.equals(targetRegion.regionId)) {
                    errorState = 1;
                } else {
                    // 再次确认
                    seatLeft.setSelected(true);
                    seatRight.setSelected(true);
                    sectionId = seatLeft.sectionId;
                    selectionIndex += 2;
                    actionSuccess = true;
                    invalidate();
                }
            }
        } else {
            errorState = 2;
        }
        // Sent on every call, success included, where row carries the error code and column the
        // limit.
        SeatCoordinate coordinate = new SeatCoordinate();
        coordinate.column = columnCount;
        coordinate.row = errorState;
        limitSubject.onNext(coordinate);
        return actionSuccess;
    }

    /**
     * 单个座位的选择或取消处理。
     * MovieRegion >> MovieRow(s) >> MovieSeat(s)
     * |---------------------------------------||每一个MovieSeat在这个view里面相当于一个按钮
     *
     * @param seat         将要选择的座位
     * @param targetRegion 座位所在区域
     * @return 如果成功选择则把座位修改为已选并将selectionIndex + 1
     * 如果取消选择则把座位修改为可选并将selectionIndex - 1
     * 操作成功返回true否则返回false
     */
    public boolean selectSingleSeat(MovieSeat seat, MovieRegion targetRegion) {
        // Toggles one seat under the same rules as selectLoverPair, but needs only one free slot:
        // it selects while selectionIndex is below columnCount.
        if (PatchProxy.isSupport(new Object[]{seat, targetRegion}, this, patchRedirect, false, "26ef52394a67b3543a2dd3cfedb69a22", 4611686018427387904L, new Class[]{MovieSeat.class, MovieRegion.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{seat, targetRegion}, this, patchRedirect, false, "26ef52394a67b3543a2dd3cfedb69a22", new Class[]{MovieSeat.class, MovieRegion.class}, Boolean.TYPE);
        }
        int errorState = -1; // -1没有错误; 1表示选在了另外一个区域; 2表示选择的座位超过最大可选数量; 3表示与已选择的座位不在同一区域
        boolean actionSuccess = false;
        if (seat.selected) { // 处于选择状态
            // 取消选择
            seat.selected = false;
            seat.seatStatus = 1;
            seat.setRandomIndex(-1);
            selectionIndex -= 1;
            // When the last seat is released, the stored region id and region name are cleared so
            // the next pick starts a new selection.
            if (selectionIndex == 0) {
                lastSeatId = "";
                lastRowId = "";
            }
            actionSuccess = true;
            invalidate();
        } else if (selectionIndex < columnCount) {
            // An empty region id or section means nothing is held yet, so the seat is accepted
            // with no section or region check.
            if (TextUtils.isEmpty(lastSeatId) || TextUtils.isEmpty(sectionId)) {
                // 首次选择，直接置为可选
                sectionId = seat.sectionId;
                lastSeatId = targetRegion.regionId;
                lastRowId = targetRegion.regionName;
                seat.selected = true;
                selectionIndex += 1;
                actionSuccess = true;
                invalidate();
            } else {
                // A seat from another section gives 3, and one from another region in the same
                // section gives 1.
                if (!sectionId.equals(seat.sectionId)) {
                    errorState = 3;
                } else if (!lastSeatId.equals(targetRegion.regionId)) {
                    errorState = 1;
                } else {
                    // 再次确认
                    seat.setSelected(true);
                    sectionId = seat.sectionId;
                    selectionIndex += 1;
                    actionSuccess = true;
                    invalidate();
                }
            }
        } else {
            errorState = 2;
        }
        // The observer of getLimitEvents gets this code even when nothing changed, such as when
        // the limit is reached.
        SeatCoordinate coordinate = new SeatCoordinate();
        coordinate.column = columnCount;
        coordinate.row = errorState;
        limitSubject.onNext(coordinate);
        return actionSuccess;
    }

    /**
     * True when the seat next to the run is free, not selected and in the run's section, while the
     * seat beyond is blocked, missing or in another section, which would strand one seat.
     */
    private boolean canLeaveGap(MovieSeat gapLeft1, MovieSeat gapLeft2, MovieSeat seat) {
        if (PatchProxy.isSupport(new Object[]{gapLeft1, gapLeft2, seat}, this, patchRedirect, false, "d302f961e8e2c5bf4a0e4f51eb01ce03", 4611686018427387904L, new Class[]{MovieSeat.class, MovieSeat.class, MovieSeat.class
        }, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{gapLeft1, gapLeft2, seat}, this, patchRedirect, false, "d302f961e8e2c5bf4a0e4f51eb01ce03", new Class[]{MovieSeat.class, MovieSeat.class, MovieSeat.class
            }, Boolean.TYPE);
        }
        return !isUnavailable(gapLeft1) && !gapLeft1.isSelected() && seat.sectionId.equals(gapLeft1.sectionId)
                && (isUnavailable(gapLeft2) || !seat.sectionId.equals(gapLeft2.sectionId));
    }

    /**
     * True when the given neighbour is present, selectable, not selected and in the same section
     * as the run.
     */
    private boolean isSeatSectionFree(MovieSeat gapLeft, MovieSeat seat) {
        if (PatchProxy.isSupport(new Object[]{gapLeft, seat}, this, patchRedirect, false, "d77e77e1b2a44a87f8287baf175bd00e", 4611686018427387904L, new Class[]{MovieSeat.class, MovieSeat.class
        }, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{gapLeft, seat}, this, patchRedirect, false, "d77e77e1b2a44a87f8287baf175bd00e", new Class[]{MovieSeat.class, MovieSeat.class
            }, Boolean.TYPE);
        }
        return !isUnavailable(gapLeft) && !gapLeft.isSelected() && seat.sectionId.equals(gapLeft.sectionId);
    }

    private boolean isUnavailable(MovieSeat seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, patchRedirect, false, "b4aa2e50c68fb405680abc0bdbc05959", 4611686018427387904L, new Class[]{MovieSeat.class
        }, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{seat}, this, patchRedirect, false, "b4aa2e50c68fb405680abc0bdbc05959", new Class[]{MovieSeat.class
            }, Boolean.TYPE);
        }
        // A missing position counts as unavailable, so row edges act like blocked seats in the gap
        // checks.
        return seat == null || seat.isCannotSelect();
    }


    /**
     * Picks the image for one seat; a seat with status 0 gets null.
     */
    @Override
    public Bitmap getSeatBitmap(MovieSeat seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, patchRedirect, false, "5eeda7c6c883053cfb37a06234920ba3", 4611686018427387904L, new Class[]{MovieSeat.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{seat}, this, patchRedirect, false, "5eeda7c6c883053cfb37a06234920ba3", new Class[]{MovieSeat.class}, Bitmap.class);
        }
        Bitmap bitmap = null;
        if (seat == null) return null;

        // With no seats counted, a leftover selected flag is cleared so the drawing matches
        // selectionIndex.
        if (selectionIndex == 0 && seat.isSelected()) seat.selected = false;
        if (seat.selected) {
            // Selected seats use their ordered image and fall back to the plain selected bitmap.
            bitmap = resourceHelper.getOrderedBitmap(seat);
            if (bitmap == null) bitmap = selectedBitmap;
        } else if (seat.seatStatus != 0) {
            // Sold seats take a random image from the helper and fall back to a fixed status
            // bitmap.
            if (seat.isSold()) {
                bitmap = resourceHelper.getRandomBitmap(seat);
                if (bitmap == null) bitmap = statusBitmaps.get("LK");
            } else if (sectionCount > 1) {
                bitmap = resourceHelper.getBitmapByType(seat.getSeatShowType(), seat.sectionId);
                if (bitmap == null) bitmap = statusBitmaps.get(seat.getSeatShowType());
            } else {
                bitmap = statusBitmaps.get(seat.getSeatShowType());
            }
        }
        return bitmap;
    }

    /**
     * Zooms back out to minScale: a running animation is retargeted, and otherwise a new animation
     * starts only when the current scale is not already at minScale.
     */
    public void computeFitScales() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "27ab7f924beba8d6519fa8ef1856b13e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "27ab7f924beba8d6519fa8ef1856b13e", new Class[0], Void.TYPE);
            return;
        }
        if (!progressListener.isFinished()) {
            prepareScroll(scrollState.touchX, scrollState.touchY, scrollState.startScale, minScale);
        } else if (Math.abs(scale - minScale) > 1e-7) {
            prepareScroll((int) (offsetX + getScrollX() * minScale / (scale - minScale)), (int) (seatTopOffset + getScrollX() * minScale / (scale - minScale)), scale, minScale);
            progressListener.setDuration(500.0);
            progressListener.start();
        }
    }

    /**
     * At maxScale the mapping would return originalY unchanged, so it is returned directly.
     */
    public float mapToScaledY(float originalX, float originalY) {
        if (PatchProxy.isSupport(new Object[]{new Float(originalX), new Float(originalY)}, this, patchRedirect, false, "24d2b5b5199156d9aea2f60f73042522", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Float.TYPE)) {
            return (float) PatchProxy.accessDispatch(new Object[]{new Float(originalX), new Float(originalY)}, this, patchRedirect, false, "24d2b5b5199156d9aea2f60f73042522", new Class[]{Float.TYPE, Float.TYPE}, Float.TYPE);
        }
        if (Math.abs(scale - maxScale) > 1e-7) {//是否达到最大放大比例
            float[] scaledResult = mapToScaled(originalX, originalY);
            return scaledResult[1];
        }
        return originalY;
    }

    public float[] mapToScaled(float originalX, float originalY) {
        if (PatchProxy.isSupport(new Object[]{new Float(originalX), new Float(originalY)}, this, patchRedirect, false, "ca8874448c7bd52b4e6d6d7e2a61e48a", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, float[].class)) {
            return (float[]) PatchProxy.accessDispatch(new Object[]{new Float(originalX), new Float(originalY)}, this, patchRedirect, false, "ca8874448c7bd52b4e6d6d7e2a61e48a", new Class[]{Float.TYPE, Float.TYPE}, float[].class);
        }
        // Moves a point to where it would sit at maxScale, pivoting on offsetX and seatTopOffset;
        // for example, offsetX 100, scale 1, maxScale 2 and x 300 give (300-100)/1*2+100 = 500.
        return new float[]{(originalX - offsetX) / scale * maxScale + offsetX * 1f, (originalY - seatTopOffset) / scale * maxScale + seatTopOffset * 1f};
    }

    /**
     * Reports where a tapped seat will sit on screen after a short delay, through tapSubject.
     */
    public void emitSeatTap(float originalX, float originalY, final int orderIndex, final boolean selected) {
        if (PatchProxy.isSupport(new Object[]{new Float(originalX), new Float(originalY), new Integer(orderIndex), new Byte(selected ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f49e0c760d65e609529d20c2b38b0f88", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(originalX), new Float(originalY), new Integer(orderIndex), new Byte(selected ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f49e0c760d65e609529d20c2b38b0f88", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Coordinates are mapped now, at the current scale, but the scroll offsets are read later
        // when the runnable runs.
        final float[] coords = mapToScaled(originalX * 1f, originalY * 1f);
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one; the delay is 520 while below maxScale and 20 at it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e62551937b8769e2fd285a9aa53da30f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e62551937b8769e2fd285a9aa53da30f", new Class[0], Void.TYPE);
                    return;
                }
                SeatCounts counts = new SeatCounts();
                // As filled here, the SeatCounts fields carry screen x, screen y, the seat's order
                // index and whether it is selected.
                counts.seatCount = (int) coords[0] - getScrollX();
                counts.selectedCount = (int) coords[1] - getScrollY();
                counts.maxCount = orderIndex;
                counts.isFull = selected;
                tapSubject.onNext(counts);
            }
        }, scale < maxScale ? 520 : 20);
    }

    /**
     * Returns the live array that onLayout refills, holding the window x and y.
     */
    public int[] getLocation() {
        return windowLocation;
    }

    /**
     * Tap positions from emitSeatTap, delivered after the post delay.
     */
    public rx.Observable<SeatCounts> getTapEvents() {
        return tapSubject;
    }

    /**
     * Seat info emitted by hitTestSeat; the bind and recommendation methods write to the subject
     * passed to them instead.
     */
    public rx.Observable<MovieSeatInfoBean> getSeatInfoEvents() {
        return seatInfoSubject;
    }

    /**
     * One limit or error result per selection attempt, from selectSingleSeat and selectLoverPair.
     */
    public rx.Observable<SeatCoordinate> getLimitEvents() {
        return limitSubject;
    }

}
