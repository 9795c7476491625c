/*
 * Shows one movie's actors, in groups, in an expandable list with a pinned header, and opens an
 * actor's detail page when a row is tapped. newInstance puts the movie id in the arguments,
 * onCreate copies it into movieId, and createRequest wraps it as the Long request for the use case
 * that createViewModel builds. createStateHelper builds the list, its header and the adapter.
 * onViewCreated subscribes to the view model's data and passes each MovieActorGroupList to that
 * adapter. The listView and actorAdapter fields are shared by the view factory, the click listener
 * and the data subscriber, so the view must exist before any data is bound.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.drarevel.android.common.model.Actor;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieActorGroupListUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActorGroupList;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseGuideFragment;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * The type arguments say the request carries a Long movie id and the loaded result is a
 * MovieActorGroupList.
 */
public class MovieActorListFragment extends BaseGuideFragment<Long, MovieActorGroupList> {
    // Hotfix hook: when a patch is loaded, PatchProxy dispatches calls to it instead of the bodies below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set when the view is built in createStateHelper. The click listener checks it for null;
     * bindList does not.
     */
    private MovieActorAdapter actorAdapter;
    /**
     * Only this list is returned as the fragment's view, and bindList attaches the adapter to it.
     */
    private PinnedHeaderWithExpandableListView listView;
    /**
     * Stays 0 until onCreate reads it from the arguments, so a request built earlier would carry
     * 0.
     */
    private long movieId;

    public MovieActorListFragment() {
        // When no patch is active, the constructor does nothing, which keeps the public
        // no-argument form that the platform needs to recreate the fragment.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb83883f4eca6fdb88d2f9103eebfdaf", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb83883f4eca6fdb88d2f9103eebfdaf", new Class[0], Void.TYPE);
        }
    }

    public static MovieActorListFragment newInstance(long id) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(id)}, null, changeQuickRedirect, true, "4b7bf91221933483ed28e7dbbdc86439", 4611686018427387904L, new Class[]{Long.TYPE}, MovieActorListFragment.class)) {
            return (MovieActorListFragment) PatchProxy.accessDispatch(new Object[]{Long.valueOf(id)}, null, changeQuickRedirect, true, "4b7bf91221933483ed28e7dbbdc86439", new Class[]{Long.TYPE}, MovieActorListFragment.class);
        }
        // The key "id" must match the key that onCreate reads. If the two differ, getLong returns
        // 0 and the wrong movie is requested.
        Bundle args = new Bundle();
        args.putLong("id", id);
        MovieActorListFragment fragment = new MovieActorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "15f49fadd3080daebf640037e5fb89b3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "15f49fadd3080daebf640037e5fb89b3", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was made through newInstance, or was
        // recreated by the platform with its saved arguments. A fragment built with the bare
        // constructor would throw here.
        this.movieId = getArguments().getLong("id");
    }

    @Override
    public ViewFactory createStateHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52a639b56eae5c54e874e5534924af32", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52a639b56eae5c54e874e5534924af32", new Class[0], ViewFactory.class);
        }
        // Builds the view that the base fragment shows as its content state; it also fills the
        // listView and actorAdapter fields as a side effect.
        return new ViewFactory() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View createView(LayoutInflater viewInflater, ViewGroup container) {
                if (PatchProxy.isSupport(new Object[]{viewInflater, container}, this, changeQuickRedirect, false, "148d9bdc287f744c724447517e2ca2a4", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{viewInflater, container}, this, changeQuickRedirect, false, "148d9bdc287f744c724447517e2ca2a4", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
                }
                // The layout is inflated without attaching it to the container, because the base
                // fragment places the returned view itself.
                View view = viewInflater.inflate(R.layout.movie_detail_related_actor_list, container, false);
                MovieActorListFragment.this.listView = (PinnedHeaderWithExpandableListView) view.findViewById(R.id.list);
                // A divider height of 0 removes the gaps between rows, so group and child rows
                // stack directly.
                MovieActorListFragment.this.listView.setDividerHeight(0);
                // The pinned header is inflated with the list as its parent only so it gets
                // matching layout params; attachToRoot is false because the list shows it as a
                // floating header, not as a child.
                MovieActorListFragment.this.listView.setHeaderView(LayoutInflater.from(MovieActorListFragment.this.getContext()).inflate(R.layout.movie_detail_actor_group_title, MovieActorListFragment.this.listView, false));
                // The adapter is given the list it will serve, but it is not attached here;
                // bindList attaches it once data arrives.
                MovieActorListFragment.this.actorAdapter = new MovieActorAdapter(MovieActorListFragment.this.listView);
                MovieActorListFragment.this.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        if (PatchProxy.isSupport(new Object[]{parent, v, Integer.valueOf(groupPosition), Integer.valueOf(childPosition), new Long(id)}, this, changeQuickRedirect, false, "b8a180ec86597b690d1a8de91ec9e0cc", 4611686018427387904L, new Class[]{ExpandableListView.class, View.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{parent, v, Integer.valueOf(groupPosition), Integer.valueOf(childPosition), new Long(id)}, this, changeQuickRedirect, false, "b8a180ec86597b690d1a8de91ec9e0cc", new Class[]{ExpandableListView.class, View.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Boolean.TYPE)).booleanValue();
                        } else if (MovieActorListFragment.this.actorAdapter == null) {
                            return false;
                        } else {
                            // The child at this group and child position is taken to be an Actor;
                            // the groups set from relations must hold Actor children, or this cast
                            // fails.
                            Actor actor = (Actor) MovieActorListFragment.this.actorAdapter.getChild(groupPosition, childPosition);
                            MediumRouter.ActorDetailParams params = new MediumRouter.ActorDetailParams();
                            params.actorId = actor.getId();
                            // The router implementation is looked up through ServiceProviderLoader
                            // on each click, and it turns the actor id into the intent that
                            // ActivityStarter launches from this fragment's context.
                            ActivityStarter.startActivity(MovieActorListFragment.this.getContext(), ((MediumRouter) ServiceProviderLoader.getProvider(MovieActorListFragment.this.getContext(), MediumRouter.class)).actorDetail(params));
                            // Returning true consumes the click, so the list does no further
                            // handling of it.
                            return true;
                        }
                    }
                });
                return MovieActorListFragment.this.listView;
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ebc68e58c99f6b4ff066132dde4db57d", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ebc68e58c99f6b4ff066132dde4db57d", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The base fragment loads the request that createRequest() builds, in onActivityCreated;
        // that request carries movieId, so onCreate must have run first.
        this.viewModel.observeData().subscribe(ActionSubscribers.subscribeNext(new Action1() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object actorGroupList) {
                // Each emission arrives untyped, because the anonymous Action1 is raw, and is cast
                // back to MovieActorGroupList before binding.
                bindList((MovieActorGroupList) actorGroupList);
            }

            public void bindList(MovieActorGroupList actorGroupList) {
                if (PatchProxy.isSupport(new Object[]{actorGroupList}, this, changeQuickRedirect, false, "479098e92c00aa4cd5c1bc3701c82693", 4611686018427387904L, new Class[]{MovieActorGroupList.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{actorGroupList}, this, changeQuickRedirect, false, "479098e92c00aa4cd5c1bc3701c82693", new Class[]{MovieActorGroupList.class}, Void.TYPE);
                    return;
                }
                // setAdapter runs on every emission, so a reload attaches the same adapter again
                // before its groups are replaced.
                MovieActorListFragment.this.listView.setAdapter(MovieActorListFragment.this.actorAdapter);
                // The adapter gets only the relations list of the result; nothing else in
                // MovieActorGroupList is shown.
                MovieActorListFragment.this.actorAdapter.setGroups(actorGroupList.relations);
            }
        }));
    }

    @Override
    public ViewModelApi<Long, MovieActorGroupList> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3d76a65850a71eab093530cf36b8f8f", 4611686018427387904L, new Class[0], ViewModelApi.class)) {
            return (ViewModelApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3d76a65850a71eab093530cf36b8f8f", new Class[0], ViewModelApi.class);
        }
        // The use case gets its schedulers from DefaultSchedulerProvider and its data from a
        // repository built for this fragment's context. It needs a non-null getContext(), so the
        // fragment must be attached when this runs.
        return new SimpleViewModel<>(new MovieActorGroupListUseCase(DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryFactory.create(getContext())));
    }

    @Override
    public UseCaseRequest<Long> createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b333935996a662123e5a59b981b10f4", 4611686018427387904L, new Class[0], UseCaseRequest.class)) {
            return (UseCaseRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b333935996a662123e5a59b981b10f4", new Class[0], UseCaseRequest.class);
        }
        // Boxes the stored movieId; for example, newInstance(42) leads to a request carrying 42L.
        return new UseCaseRequest<>(Long.valueOf(this.movieId));
    }
}
