package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Carries a fixed index with the presenter so that each mapped String is handled for that index.
 */
public final class SeatIndexedStringFunc implements rx.functions.g {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieSeatPresenter presenter;
    /**
     * The index is fixed at construction, so every value mapped by this instance uses the same
     * index.
     */
    private final int index;

    public SeatIndexedStringFunc(MovieSeatPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    public static rx.functions.g create(MovieSeatPresenter presenter, int index) {
        // When a Robust patch is installed, PatchProxy builds the instance instead of this
        // constructor.
        return PatchProxy.isSupport(new Object[]{presenter, index}, null, changeQuickRedirect, true, "b104336dcfdd13e6546dbbfa0cb23600", 4611686018427387904L, new Class[]{MovieSeatPresenter.class, Integer.TYPE}, rx.functions.g.class) ? (rx.functions.g)PatchProxy.accessDispatch(new Object[]{presenter, index}, null, changeQuickRedirect, true, "b104336dcfdd13e6546dbbfa0cb23600", new Class[]{MovieSeatPresenter.class, Integer.TYPE}, rx.functions.g.class) : new SeatIndexedStringFunc(presenter, index);
    }

    @Override
    public Object a(Object object) {

        // If a patch matches, its return value replaces the presenter mapping.
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "a71b26974399753128d0a5a1f1102aaf", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "a71b26974399753128d0a5a1f1102aaf", new Class[]{Object.class}, Object.class);
        }
        // The cast throws ClassCastException for a value that is not a String.
        return (Object)MovieSeatPresenter.mapIndexedString(this.presenter, this.index, (String)object);
    }
}
