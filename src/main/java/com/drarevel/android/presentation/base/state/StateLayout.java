/*
 * Builds a FrameLayout that stacks optional empty, loading and error views beneath a required
 * content view, and switches which one is visible as StateType values arrive. A Builder collects
 * the ViewFactory objects. createView inflates them into the stateViews slots and hides them all.
 * setState, also reached through onNext from an rx stream, routes to applyState, which makes one
 * slot visible and records the state. Most methods first ask PatchProxy.isSupport and, when it
 * reports true, return the result of PatchProxy.accessDispatch instead of running their own body.
 */
package com.drarevel.android.presentation.base.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.drarevel.android.presentation.base.R;
import com.drarevel.android.presentation.base.guide.ViewStubInflater;
import com.drarevel.android.presentation.base.utils.ViewClicks;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * Holds one view per StateType slot, and once a state has been applied at most one of those views
 * is visible.
 */
public class StateLayout implements StateObserver {
    /**
     * Static hook handed to the PatchProxy calls in StateLayout's own methods, static
     * requireNonNull included; Builder and the anonymous factories each keep their own field of
     * this name.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Last state applied by applyState; null until the first applyState call, which lets setState
     * pass the first state through and makes isNotNormal report true.
     */
    public StateType state;
    /**
     * Four slots addressed by StateType.index and filled by createView; a slot stays null when its
     * optional factory was not supplied.
     */
    public View[] stateViews;
    /**
     * Required factory for the NORMAL slot; the other three are optional and may be null.
     */
    private ViewFactory contentFactory;
    private ViewFactory emptyFactory;
    private ViewFactory errorFactory;
    private ViewFactory loadingFactory;

    /**
     * create rejects a null content factory, while the with methods accept null and so leave that
     * state without a view.
     */
    public static class Builder {
        public static ChangeQuickRedirect quickRedirect;
        private ViewFactory contentFactory;
        private ViewFactory emptyFactory;
        private ViewFactory errorFactory;
        private ViewFactory loadingFactory;

        public Builder() {
            // When PatchProxy.isSupport reports true the call is handed to accessDispatch instead;
            // the same guard opens most methods below.
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "79876669448d4e6f884faaf7e6807139", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "79876669448d4e6f884faaf7e6807139", new Class[0], Void.TYPE);
            }
        }

        public static Builder create(ViewFactory viewFactory) {
            if (PatchProxy.isSupport(new Object[]{viewFactory}, null, quickRedirect, true, "1d3e993a76f3e4b1d5993b17abd06f86", 4611686018427387904L, new Class[]{ViewFactory.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{viewFactory}, null, quickRedirect, true, "1d3e993a76f3e4b1d5993b17abd06f86", new Class[]{ViewFactory.class}, Builder.class);
            }
            // Fails fast here, because createView calls the content factory without checking it
            // for null.
            StateLayout.requireNonNull(viewFactory, "Content ViewFacotry should be Not NULL!");
            Builder builder = new Builder();
            builder.contentFactory = viewFactory;
            return builder;
        }

        /**
         * Passes the four factories in constructor order: content, empty, error, loading.
         */
        public StateLayout build() {
            return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9c648c251c86dff9e436632eae3695ba", 4611686018427387904L, new Class[0], StateLayout.class) ? (StateLayout) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9c648c251c86dff9e436632eae3695ba", new Class[0], StateLayout.class) : new StateLayout(this.contentFactory, this.emptyFactory, this.errorFactory, this.loadingFactory);
        }

        public Builder withEmpty(ViewFactory viewFactory) {
            this.emptyFactory = viewFactory;
            return this;
        }

        public Builder withLoading(ViewFactory viewFactory) {
            this.loadingFactory = viewFactory;
            return this;
        }

        public Builder withError(ViewFactory viewFactory) {
            this.errorFactory = viewFactory;
            return this;
        }

        /**
         * Same as create, plus empty, loading and error factories that each inflate a bundled
         * layout through ViewStubInflater.
         */
        public static Builder createWithDefaults(ViewFactory viewFactory) {
            return PatchProxy.isSupport(new Object[]{viewFactory}, null, quickRedirect, true, "c019844b130891a7ad7821b445d24cd8", 4611686018427387904L, new Class[]{ViewFactory.class}, Builder.class) ? (Builder) PatchProxy.accessDispatch(new Object[]{viewFactory}, null, quickRedirect, true, "c019844b130891a7ad7821b445d24cd8", new Class[]{ViewFactory.class}, Builder.class) : create(viewFactory).withEmpty(new ViewFactory() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                    return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "ca080198d2e77a8db5a0839d8de675c3", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "ca080198d2e77a8db5a0839d8de675c3", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : ViewStubInflater.inflateStubView(layoutInflater, viewGroup, R.layout.drarevel_compat_empty_view);
                }
            }).withLoading(new ViewFactory() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                    return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "10e7440bd10ebc83607c3acb44afdcb9", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "10e7440bd10ebc83607c3acb44afdcb9", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : ViewStubInflater.inflateStubView(layoutInflater, viewGroup, R.layout.drarevel_compat_loading_view);
                }
            }).withError(new ViewFactory() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                    return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "cdebeeea7f80c9a8b9ebc9e50711173e", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "cdebeeea7f80c9a8b9ebc9e50711173e", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : ViewStubInflater.inflateStubView(layoutInflater, viewGroup, R.layout.drarevel_compat_error_view);
                }
            });
        }
    }

    /**
     * Arguments are the content, empty, error and loading factories in that order; only the
     * content one must be non-null for createView to work.
     */
    public StateLayout(ViewFactory viewFactory, ViewFactory viewFactory2, ViewFactory viewFactory3, ViewFactory viewFactory4) {
        if (PatchProxy.isSupport(new Object[]{viewFactory, viewFactory2, viewFactory3, viewFactory4}, this, quickRedirect, false, "7779d208c4edb3099e7633128c3f620b", 6917529027641081856L, new Class[]{ViewFactory.class, ViewFactory.class, ViewFactory.class, ViewFactory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewFactory, viewFactory2, viewFactory3, viewFactory4}, this, quickRedirect, false, "7779d208c4edb3099e7633128c3f620b", new Class[]{ViewFactory.class, ViewFactory.class, ViewFactory.class, ViewFactory.class}, Void.TYPE);
            return;
        }
        // One slot for each state reached through StateType.index.
        this.stateViews = new View[4];
        this.contentFactory = viewFactory;
        this.emptyFactory = viewFactory2;
        this.errorFactory = viewFactory3;
        this.loadingFactory = viewFactory4;
    }

    /**
     * The viewGroup argument only supplies the Context; the returned FrameLayout is not added to
     * it, so the caller attaches it. Calling this again replaces the slots with fresh views. If
     * setState ran before this, its state stays recorded while the new views are hidden, so a
     * later setState with that same state is ignored.
     */
    public View createView(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, quickRedirect, false, "081195d444db423984d19ebbb57fd437", 4611686018427387904L, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, quickRedirect, false, "081195d444db423984d19ebbb57fd437", new Class[]{ViewGroup.class}, View.class);
        }
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Factories receive the frame as parent; attachView then adds the view unless the factory
        // already placed it there.
        if (this.emptyFactory != null) {
            this.stateViews[StateType.EMPTY.index] = this.emptyFactory.createView(from, frameLayout);
            attachView(frameLayout, this.stateViews[StateType.EMPTY.index]);
        }
        if (this.loadingFactory != null) {
            this.stateViews[StateType.LOADING.index] = this.loadingFactory.createView(from, frameLayout);
            attachView(frameLayout, this.stateViews[StateType.LOADING.index]);
        }
        if (this.errorFactory != null) {
            this.stateViews[StateType.ERROR.index] = this.errorFactory.createView(from, frameLayout);
            attachView(frameLayout, this.stateViews[StateType.ERROR.index]);
        }
        // Content is created and added last, so as the final FrameLayout child it is drawn above
        // the other state views.
        this.stateViews[StateType.NORMAL.index] = this.contentFactory.createView(from, frameLayout);
        // Only the content view is checked; a null here throws NullPointerException with this
        // message.
        requireNonNull(this.stateViews[StateType.NORMAL.index], "Content ViewFactory created view should Not be NULL!");
        attachView(frameLayout, this.stateViews[StateType.NORMAL.index]);
        // every state view stays hidden until a state is applied
        View[] viewArr = this.stateViews;
        for (View view : viewArr) {
            if (view != null) {
                view.setVisibility(8);
            }
        }
        return frameLayout;
    }

    /**
     * Makes view a child of viewGroup exactly once: if it is already there nothing happens, and a
     * view under a different parent is detached first so that addView does not throw for a view
     * that already has a parent.
     */
    private void attachView(ViewGroup viewGroup, View view) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, view}, this, quickRedirect, false, "6f836edd1162a88eb9de332b7fd23c1e", 4611686018427387904L, new Class[]{ViewGroup.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup, view}, this, quickRedirect, false, "6f836edd1162a88eb9de332b7fd23c1e", new Class[]{ViewGroup.class, View.class}, Void.TYPE);
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            if (parent == viewGroup) {
                return;
            }
            ((ViewGroup) parent).removeView(view);
        }
        viewGroup.addView(view);
    }

    /**
     * Null until createView has run.
     */
    public View getContentView() {
        return this.stateViews[StateType.NORMAL.index];
    }

    /**
     * Reads the error slot at call time, so subscribe after createView has filled it.
     */
    public Observable<Void> errorClicks() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "acd43888b1fd1dec842af3583193d769", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "acd43888b1fd1dec842af3583193d769", new Class[0], Observable.class) : ViewClicks.clicks(this.stateViews[StateType.ERROR.index]);
    }

    /**
     * Same as errorClicks, for the empty slot.
     */
    public Observable<Void> emptyClicks() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3d1f5f126655e1f19ea6df68e5957816", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3d1f5f126655e1f19ea6df68e5957816", new Class[0], Observable.class) : ViewClicks.clicks(this.stateViews[StateType.EMPTY.index]);
    }

    /**
     * Applies LOADING only while isLoading holds, which is true whenever the current state is
     * anything but NORMAL, null included. Example: from null or ERROR, setState(LOADING) shows the
     * loading view; from NORMAL the content stays visible and the state is unchanged.
     */
    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "473bafe220ad51142f26595b9207ed0d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "473bafe220ad51142f26595b9207ed0d", new Class[0], Void.TYPE);
        } else if (isLoading()) {
            applyState(StateType.LOADING);
        }
    }

    /**
     * Guarded like showLoading: EMPTY applies from null, LOADING or ERROR, and is skipped while
     * NORMAL is showing.
     */
    private void showEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1f682c1b43b78374e7e729e151649276", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1f682c1b43b78374e7e729e151649276", new Class[0], Void.TYPE);
        } else if (isEmpty()) {
            applyState(StateType.EMPTY);
        }
    }

    /**
     * Same guard again: ERROR applies only when the current state is not NORMAL.
     */
    private void showError() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fe5a96cf7e2390383ede4758b6aab4f3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fe5a96cf7e2390383ede4758b6aab4f3", new Class[0], Void.TYPE);
        } else if (isError()) {
            applyState(StateType.ERROR);
        }
    }

    /**
     * Unguarded, so NORMAL can always be reached; setState has already filtered out a repeat of
     * NORMAL.
     */
    private void showContent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cec65302220915745a2dabe9d8fd89b3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cec65302220915745a2dabe9d8fd89b3", new Class[0], Void.TYPE);
        } else {
            applyState(StateType.NORMAL);
        }
    }

    /**
     * Shows the slot whose index matches and hides every other non-null slot, then records the
     * state even when that slot is null.
     */
    private void applyState(StateType stateType) {
        if (PatchProxy.isSupport(new Object[]{stateType}, this, quickRedirect, false, "85e43831fbe557e20e3dc56abcb07d9b", 4611686018427387904L, new Class[]{StateType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateType}, this, quickRedirect, false, "85e43831fbe557e20e3dc56abcb07d9b", new Class[]{StateType.class}, Void.TYPE);
            return;
        }
        for (int i = 0; i < this.stateViews.length; i++) {
            if (this.stateViews[i] != null) {
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so hidden views take no space
                // in the frame.
                this.stateViews[i].setVisibility(stateType.index == i ? 0 : 8);
            }
        }
        // setState compares later requests against this value to skip repeats.
        this.state = stateType;
    }

    /**
     * True for any state other than NORMAL, null included, so the show guards never block the
     * first state passed to setState.
     */
    private boolean isNotNormal() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e1f45813dc223901beba2c23e83299d1", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e1f45813dc223901beba2c23e83299d1", new Class[0], Boolean.TYPE)).booleanValue() : !StateType.NORMAL.equals(this.state);
    }

    /**
     * isLoading, isEmpty and isError all return isNotNormal, so they always agree and do not tell
     * which non-NORMAL state is active.
     */
    public boolean isLoading() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "990470d2c7da009043f57e506a56ad8f", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "990470d2c7da009043f57e506a56ad8f", new Class[0], Boolean.TYPE)).booleanValue() : isNotNormal();
    }

    public boolean isEmpty() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "df420315393fff2ab382a4dfcaa82ad1", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "df420315393fff2ab382a4dfcaa82ad1", new Class[0], Boolean.TYPE)).booleanValue() : isNotNormal();
    }

    public boolean isError() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ea6f1214c16fbeb1df9c6e24e804632a", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ea6f1214c16fbeb1df9c6e24e804632a", new Class[0], Boolean.TYPE)).booleanValue() : isNotNormal();
    }

    /**
     * Completion of the stream leaves the current views as they are.
     */
    @Override
    public void onCompleted() {
    }

    /**
     * Errors from the source stream are ignored, so the layout keeps its last state rather than
     * switching to ERROR.
     */
    @Override
    public void onError(Throwable th) {
    }

    /**
     * Each emitted StateType goes through setState, where repeats are filtered.
     */
    @Override
    public void onNext(StateType stateType) {
        setState(stateType);
    }

    /**
     * Ignores a request equal to the current state; otherwise routes to the matching show method,
     * whose guard decides whether applyState runs, and values outside the four cases fall to
     * default and change nothing.
     */
    public void setState(StateType stateType) {
        if (PatchProxy.isSupport(new Object[]{stateType}, this, quickRedirect, false, "648e75d4a5db9aef6225b71a69341b02", 4611686018427387904L, new Class[]{StateType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateType}, this, quickRedirect, false, "648e75d4a5db9aef6225b71a69341b02", new Class[]{StateType.class}, Void.TYPE);
        } else if (this.state != null && this.state.equals(stateType)) {
        } else {
            // Switching on a null StateType throws NullPointerException, because a null argument
            // passes the equality check above.
            switch (stateType) {
                case LOADING:
                    showLoading();
                    return;
                case NORMAL:
                    showContent();
                    return;
                case EMPTY:
                    showEmpty();
                    return;
                case ERROR:
                    showError();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Returns its argument unchanged when non-null, so callers can check and use a value in one
     * expression; otherwise throws NullPointerException carrying message.
     */
    public static <T> T requireNonNull(T t, String message) {
        if (PatchProxy.isSupport(new Object[]{t, message}, null, quickRedirect, true, "da8f1d242c324883aca585dc557dae5d", 4611686018427387904L, new Class[]{Object.class, String.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{t, message}, null, quickRedirect, true, "da8f1d242c324883aca585dc557dae5d", new Class[]{Object.class, String.class}, Object.class);
        }
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }
}
