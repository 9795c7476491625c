/*
 * Fragment that loads the header of one news item. newInstance stores the id in the fragment
 * arguments, and onCreate reads it back into newsId. The fragment supplies its SnsHeaderFragment
 * base with a HeaderInteractor backed by SnsRepositoryImpl and a request carrying that id.
 */
package com.drarevel.android.presentation.sns.news;

import android.os.Bundle;

import com.drarevel.android.data.sns.SnsRepositoryImpl;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.interactors.sns.HeaderInteractor;
import com.drarevel.android.domain.repository.sns.model.HybirdHeader;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.sns.SnsHeaderFragment;

public class NewsDetailFragment extends SnsHeaderFragment {
    public long newsId;
    /**
     * The id goes into the arguments rather than a field because arguments are restored when the
     * system recreates the fragment.
     */
    public static NewsDetailFragment newInstance(long newsId) {
        Bundle args = new Bundle();
        NewsDetailFragment fragment = new NewsDetailFragment();
        args.putLong("",newsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newsId stays 0 until this runs, and createRequest reads the field.
        newsId = getArguments().getLong("");
    }

    @Override
    public UseCase<Long, HybirdHeader> createUseCase() {
        return new HeaderInteractor(
                DefaultSchedulerProvider.INSTANCE,
                SnsRepositoryImpl.getInstance(getContext()));
    }

    @Override
    public UseCaseRequest<Long> createRequest() {
        return new UseCaseRequest<Long>(newsId);
    }
}
