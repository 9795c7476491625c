/*
 * Connects a SimpleViewModel to an ActorSearchCountUseCase built from the given ActorRepository
 * and the shared DefaultSchedulerProvider instance, so an ActorWorkRequest goes in and an Integer
 * result comes out.
 */
package com.drarevel.android.presentation.search.viewmodel;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.search.vertical.ActorSearchCountUseCase;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;

public class ActorSearchViewModel extends SimpleViewModel<ActorRepository.ActorWorkRequest, Integer> {
    public ActorSearchViewModel(ActorRepository actorRepository) {
        super(new ActorSearchCountUseCase(DefaultSchedulerProvider.INSTANCE, actorRepository));
    }
}
