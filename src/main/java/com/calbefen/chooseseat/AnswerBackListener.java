/*
 * Connects the answer dialog's back button to the seat activity. The factory binds one
 * YPShowChooseSeatActivity as a YPShowAnswerDialog.IBackListener, and onBackClick passes that
 * activity to the static finishOnAnswerBack. Each method asks PatchProxy first and uses a redirect
 * when one applies.
 */
package com.calbefen.chooseseat;

import com.calbefen.view.dialog.YPShowAnswerDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Back listener for the answer dialog; a back press is forwarded to the activity.
 */
public final class AnswerBackListener implements YPShowAnswerDialog.IBackListener {
    /**
     * Checked by both methods through PatchProxy.isSupport; the code shown never sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed when the listener is built, so each back press goes to the same activity.
     */
    private final YPShowChooseSeatActivity activity;

    public AnswerBackListener(YPShowChooseSeatActivity activity) {
        this.activity = activity;
    }

    public static YPShowAnswerDialog.IBackListener lambdaFactory$(YPShowChooseSeatActivity activity) {
        // When patched, the redirect provides the listener and the constructor below is not
        // reached.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "9c7ee01be6482df1ca5cdb861949262c", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, YPShowAnswerDialog.IBackListener.class)) {
            // The redirect's result is cast to IBackListener, so a redirect must return that type.
            return (YPShowAnswerDialog.IBackListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "9c7ee01be6482df1ca5cdb861949262c", new Class[]{YPShowChooseSeatActivity.class}, YPShowAnswerDialog.IBackListener.class);
        }
        return new AnswerBackListener(activity);
    }

    @Override // com.calbefen.view.dialog.YPShowAnswerDialog.IBackListener
    public void onBackClick() {
        // The activity handler runs only in the else branch, that is, when no patch claims the
        // back press.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfcec1d053586669b8f342daff2f09ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // The empty argument and type arrays match onBackClick, which takes no parameters.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfcec1d053586669b8f342daff2f09ae", new Class[0], Void.TYPE);
        } else {
            // The helper receives the activity as an argument, since this listener stores it as a
            // plain field.
            YPShowChooseSeatActivity.finishOnAnswerBack(this.activity);
        }
    }
}
