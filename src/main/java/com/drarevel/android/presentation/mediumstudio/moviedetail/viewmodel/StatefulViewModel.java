/*
 * Extends SimpleViewModel with a state view created on the first prepare: the Host supplies a
 * StateLayout and the container for its view, the view is added if it has no parent, and the
 * layout is subscribed to observeState so it follows every later state change.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatefulViewModel<P, VM> extends SimpleViewModel<P, VM> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be set through setHost before the first prepare, which dereferences it.
     */
    private Host host;

    /**
     * Set after the first attach so later prepare calls reuse the existing state view and
     * subscription.
     */
    protected volatile boolean loaded;

    protected StatefulViewModel() {
        super(null);
    }

    @Override
    public void prepare(UseCaseRequest<P> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false,
                "f5c197d10aeba972fd733f8df82fbacd", 4611686018427387904L, new Class[]{UseCaseRequest.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false,
                    "f5c197d10aeba972fd733f8df82fbacd", new Class[]{UseCaseRequest.class}, Void.TYPE);
            return;
        }

        super.prepare(request);
        // attach the state view only once
        if (!loaded) {
            StateLayout state = host.createState();
            View stateView = state.createView(host.getContainer());
            // Android's addView throws when the child already has a parent, so a view the layout
            // returns already attached is left where it is.
            if (stateView.getParent() == null) {
                host.getContainer().addView(stateView);
            }

            observeState().subscribe(state);
            loaded = true;
        }
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public interface Host {
        StateLayout createState();

        ViewGroup getContainer();
    }
}
