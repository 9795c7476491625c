/*
 * Specializes BaseViewModel for paged results: entities and view models arrive wrapped in
 * PageBase, and load() fetches the next page from a PagedUseCase instead of taking a request. When
 * the use case reports PagedUseCase.NotExecutedException, the error becomes an event on a separate
 * empty stream and the page stream just completes; other errors go on into stateMerger. The
 * constructor installs pageChecker as the validator of stateMerger, and observeLoadedState reduces
 * the state stream to whether loading ended normal or empty.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.Checks;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.presentation.base.state.StateType;
import com.drarevel.android.presentation.base.utils.SilentSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class PageViewModel<P, Entity, VM> extends BaseViewModel<P, PageBase<Entity>, PageBase<VM>> {
    public static ChangeQuickRedirect patchRedirect23;
    /**
     * A PublishSubject, so an empty signal sent before a view subscribes to observeEmpty is lost.
     */
    private rx.subjects.PublishSubject<Void> emptySubject;

    /**
     * Static accessor used by the anonymous error handler in load() to reach this instance's
     * emptySubject.
     */
    public static rx.subjects.PublishSubject getEmptySubject(PageViewModel pageViewModel) {
        return pageViewModel.emptySubject;
    }

    /**
     * Holds the same object passed to super, typed as PagedUseCase so that load() can call
     * loadNextPage.
     */
    private PagedUseCase<P, Entity> pagedUseCase;

    public PageViewModel(PagedUseCase<P, Entity> useCase) {
        super(useCase);
        if (PatchProxy.isSupport(new Object[]{useCase}, this, patchRedirect23, false, "7915b8332a9327fcb32ee1510c05a977", 6917529027641081856L, new Class[]{PagedUseCase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{useCase}, this, patchRedirect23, false, "7915b8332a9327fcb32ee1510c05a977", new Class[]{PagedUseCase.class}, Void.TYPE);
        } else {
            this.emptySubject = rx.subjects.PublishSubject.create();
            this.pagedUseCase = useCase;
            // pageChecker is called from this constructor, so an override in a subclass runs
            // before that subclass's own fields are initialised and must not depend on them.
            this.stateMerger.setValidator(pageChecker());//检查数据
        }
    }

    /**
     * Unlike the inherited load(UseCaseRequest), which still executes the use case with a request,
     * this variant asks the paged use case for its next page.
     */
    public void load() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect23, false, "a161366805dc2c463dd22a2a3441f7e2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect23, false, "a161366805dc2c463dd22a2a3441f7e2", new Class[0], Void.TYPE);
        } else {
            // The cast to a raw Observable lets onErrorResumeNext take a Func1 that returns a raw
            // Observable.
            Observable<? extends PageBase<Entity>> data = ((Observable) pagedUseCase.loadNextPage()).onErrorResumeNext(new Func1<Throwable, Observable>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Observable call(Throwable throwable) {
                    Observable result;
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "f075f37c6eea19ed989b2e9c5152adbb", 4611686018427387904L, new Class[]{Throwable.class}, Observable.class)) {
                        result = (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "f075f37c6eea19ed989b2e9c5152adbb", new Class[]{Throwable.class}, Observable.class);
                    } else if (throwable instanceof PagedUseCase.NotExecutedException) {
                        // Emits null because the subject's type is Void; observers only care that
                        // an item arrived.
                        getEmptySubject(PageViewModel.this).onNext(null);
                        // Returning empty instead of an error means stateMerger and
                        // SilentSubscriber see a normal completion in this case.
                        result = Observable.empty();
                    } else {
                        result = Observable.error(throwable);
                    }
                    return result;
                }
            });
            // Same pipeline as BaseViewModel.load: map(this) converts PageBase<Entity> to
            // PageBase<VM> through the subclass's call, stateMerger processes it, and each page
            // that passes is pushed into dataSubject, while the subscription joins the composite
            // so that dispose stops it.
            subscriptions.add(data.map(this).compose(stateMerger).doOnNext(new Action1() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void call(Object res) {
                    if (PatchProxy.isSupport(new Object[]{res}, this, patchRedirect, false, "02411010175170c2a5325b521c60c8a1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{res}, this, patchRedirect, false, "02411010175170c2a5325b521c60c8a1", new Class[]{Object.class}, Void.TYPE);
                    } else {
                        PageViewModel.this.dataSubject.onNext((PageBase) res);
                    }
                }
            }).subscribe(SilentSubscriber.instance));
        }
    }

    public Observable<Void> observeEmpty() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect23, false, "7d66f974ad2eaff23fc1466dbb48514a", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect23, false, "7d66f974ad2eaff23fc1466dbb48514a", new Class[0], Observable.class) : emptySubject.asObservable();
    }

    public ResultValidator pageChecker() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect23, false, "07a960c926baef12fca5663f8aa9b390", 4611686018427387904L, new Class[0], ResultValidator.class) ? (ResultValidator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect23, false, "07a960c926baef12fca5663f8aa9b390", new Class[0], ResultValidator.class) : new ResultValidator<PageBase<VM>>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public boolean isEmpty(PageBase<VM> res) {
                // Example: a null page, or one whose getData counts as empty for Checks.isEmpty,
                // is empty; a page with one item is not.
                return PatchProxy.isSupport(new Object[]{res}, this, patchRedirect, false, "cf17ebed282cc94275467ae5f999ca92", 4611686018427387904L, new Class[]{PageBase.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{res}, this, patchRedirect, false, "cf17ebed282cc94275467ae5f999ca92", new Class[]{PageBase.class}, Boolean.TYPE)).booleanValue() : res == null || Checks.isEmpty(res.getData());
            }

            @Override
            public Throwable findError(PageBase<VM> res) {
                // Returning null reports no error for any page, so only emptiness is judged here.
                return null;
            }
        };
    }

    public Observable<Boolean> observeLoadedState() {
        // Example: LOADING is dropped, NORMAL and EMPTY become true, and every other state becomes
        // false; because observeState replays the latest state, a new subscriber gets an answer at
        // once unless the current state is LOADING.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect23, false, "6cc935a4255cdec200257a627b5a81dc", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect23, false, "6cc935a4255cdec200257a627b5a81dc", new Class[0], Observable.class) : observeState().filter(new Func1<StateType, Boolean>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public Boolean call(StateType stateType) {
                return PatchProxy.isSupport(new Object[]{stateType}, this, patchRedirect, false, "06d95482e5972c9f2f555d90d64a654a", 4611686018427387904L, new Class[]{StateType.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{stateType}, this, patchRedirect, false, "06d95482e5972c9f2f555d90d64a654a", new Class[]{StateType.class}, Boolean.class) : Boolean.valueOf(stateType != StateType.LOADING);
            }
        }).map(new Func1<StateType, Boolean>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public Boolean call(StateType stateType) {
                return PatchProxy.isSupport(new Object[]{stateType}, this, patchRedirect, false, "0fe6d52c8863daee6c5dea8e0f421084", 4611686018427387904L, new Class[]{StateType.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{stateType}, this, patchRedirect, false, "0fe6d52c8863daee6c5dea8e0f421084", new Class[]{StateType.class}, Boolean.class) : Boolean.valueOf(stateType == StateType.EMPTY || stateType == StateType.NORMAL);
            }
        });
    }
}
