/*
 * A view model for use cases whose result is already the view model: call returns its input, so
 * load() publishes each result just as the use case emitted it.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.usecases.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 对BaseViewModel的简化封装，省去了定义VM的部分，使得VM与Entity是同一个类型,即:不用转换数据类型
 */
public class SimpleViewModel<Params, VM> extends BaseViewModel<Params, VM, VM> {
    public static ChangeQuickRedirect patchRedirect20;

    /**
     * All subjects and the use case are set up by super; this constructor adds only the patch
     * check.
     */
    public SimpleViewModel(UseCase<Params, VM> useCase) {
        super(useCase);
        if (PatchProxy.isSupport(new Object[]{useCase}, this, patchRedirect20, false, "57c20ec48ce70a59b3c36e3a4dafe731", 6917529027641081856L, new Class[]{UseCase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{useCase}, this, patchRedirect20, false, "57c20ec48ce70a59b3c36e3a4dafe731", new Class[]{UseCase.class}, Void.TYPE);
        }
    }

    @Override
    public VM call(VM entities) {
        return entities;//实体类型信息也不用转了
    }
}
