package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Function that forwards its argument to {@link OrderQuestionView#getAllQuestionUrl(OrderQuestionView, Void)}.
 */
public final class QuestionViewFunc implements Func1 {

    /**
     * Patch redirect.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The view this function is bound to.
     */
    private final OrderQuestionView questionView;

    /**
     * Called by {@link #create(OrderQuestionView)}.
     * @param questionView Instance of {@link OrderQuestionView}
     */
    public QuestionViewFunc(final OrderQuestionView questionView) {
        // The view is held strongly for as long as the click stream keeps this function.
        this.questionView = questionView;
    }

    /**
     * Creates the function for the given view.
     * @param questionView Instance of {@link OrderQuestionView}
     */
    public static Func1 create(final OrderQuestionView questionView) {
        // Without a patch this always returns a new function bound to the given view.
        return (Func1) (PatchProxy.isSupport(new Object[]{questionView}, null, patchRedirect, true, "b33454222752ef369f29c620b8bd8bc0", 4611686018427387904L, new Class[]{OrderQuestionView.class}, Func1.class) ? PatchProxy.accessDispatch(new Object[]{questionView}, null, patchRedirect, true, "b33454222752ef369f29c620b8bd8bc0", new Class[]{OrderQuestionView.class}, Func1.class) : new QuestionViewFunc(questionView));
    }

    /**
     * @param dummy The {@code Void} value of a click
     * @return The URL listing all questions
     */
    @Override
    public Object call(final Object dummy) {
        // When a patch is installed, the patched code supplies the result and getAllQuestionUrl is
        // never reached.
        if (PatchProxy.isSupport(new Object[]{dummy}, this, patchRedirect, false, "f1352022aba3d6ef87cc9bd0cc2896cb", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{dummy}, this, patchRedirect, false, "f1352022aba3d6ef87cc9bd0cc2896cb", new Class[]{Object.class}, Object.class);
        }
        // Same as the question view's fetch path: this needs a question with data already set on
        // the view, or it throws.
        return OrderQuestionView.getAllQuestionUrl(questionView, (Void) dummy);
    }

}
