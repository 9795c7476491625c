/*
 * A paged view model whose pages pass through unchanged: call returns the PageBase it receives, so
 * map(this) in load() leaves each page as the use case produced it.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 对PageViewModel的简化封装，省去了定义VM的部分，使得VM与Entity是同一个类型,即:不用转换数据类型
 */
public class SimplePageViewModel<P, VM> extends PageViewModel<P, VM, VM> {
    public static ChangeQuickRedirect patchRedirect24;
    /**
     * Refers to the same use case as the parent's field; it is set only when the constructor is
     * not redirected by PatchProxy.
     */
    private PagedUseCase<P, VM> pagedUseCase;

    public SimplePageViewModel(PagedUseCase<P, VM> useCase) {
        super(useCase);
        if (PatchProxy.isSupport(new Object[]{useCase}, this, patchRedirect24, false, "56678bd99117bd5b64e9e5b1d174820b", 6917529027641081856L, new Class[]{PagedUseCase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{useCase}, this, patchRedirect24, false, "56678bd99117bd5b64e9e5b1d174820b", new Class[]{PagedUseCase.class}, Void.TYPE);
        } else {
            this.pagedUseCase = useCase;
        }
    }

    @Override
    public PageBase<VM> call(PageBase<VM> entities) {
        return entities;//实体类型信息也不用转了
    }
}
