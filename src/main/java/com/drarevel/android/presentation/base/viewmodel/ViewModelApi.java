/*
 * Declares the contract a view uses: start a load with a request, dispose of it, and observe the
 * state and data streams.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.presentation.base.state.StateType;

import rx.Observable;

public interface ViewModelApi<P, VM> {
    void load(UseCaseRequest<P> request);

    void dispose();

    Observable<StateType> observeState();

    Observable<VM> observeData();
}
