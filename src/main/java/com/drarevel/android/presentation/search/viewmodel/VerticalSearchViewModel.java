/*
 * Connects a SimpleViewModel to a VerticalHotSearchUseCase built from the given
 * VerticalSearchRepository and the shared DefaultSchedulerProvider instance, so a HotSearchExtp
 * request yields a MovieHotSearchResult; the constructor adds nothing else.
 */
package com.drarevel.android.presentation.search.viewmodel;

import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.data.search.vertical.model.MovieHotSearchResult;
import com.drarevel.android.domain.search.vertical.VerticalHotSearchUseCase;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;

public class VerticalSearchViewModel extends SimpleViewModel<VerticalSearchRepository.HotSearchExtp, MovieHotSearchResult> {

    public VerticalSearchViewModel(VerticalSearchRepository repository) {
        super(new VerticalHotSearchUseCase(DefaultSchedulerProvider.INSTANCE, repository));
    }

}
