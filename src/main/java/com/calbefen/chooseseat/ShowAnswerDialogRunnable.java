/*
 * Defers the activity's question-dialog step so it runs later on the main thread: the activity
 * builds an instance through lambdaFactory$ and posts it to its window's decor view, and run hands
 * the stored activity to the static showAnswerDialog. Each method first lets PatchProxy redirect
 * the call.
 */
package com.calbefen.chooseseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that runs the activity's answer-setup step when executed, using the activity captured
 * at construction.
 */
public final class ShowAnswerDialogRunnable implements Runnable {
    /**
     * Shared hot-patch hook that both the factory and run check before doing their own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity stays referenced until the posted runnable runs or is dropped.
     */
    private final YPShowChooseSeatActivity arg$1;

    public ShowAnswerDialogRunnable(YPShowChooseSeatActivity activity) {
        this.arg$1 = activity;
    }

    public static Runnable lambdaFactory$(YPShowChooseSeatActivity activity) {
        // With no patch installed, every call returns a new Runnable that is bound to the given
        // activity.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "6cbab6f9aeb7abd5868b5506b3588929", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, Runnable.class) ? (Runnable) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "6cbab6f9aeb7abd5868b5506b3588929", new Class[]{YPShowChooseSeatActivity.class}, Runnable.class) : new ShowAnswerDialogRunnable(activity);
    }

    @Override
    public void run() {
        // A matching patch runs in place of the body, and the activity step is then skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "769150b7b90e597224cea8c7939ec047", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "769150b7b90e597224cea8c7939ec047", new Class[0], Void.TYPE);
            return;
        }
        // The activity may already be finishing when this runs; showAnswerDialog checks for that
        // before building the dialog.
        YPShowChooseSeatActivity.showAnswerDialog(this.arg$1);
    }
}
