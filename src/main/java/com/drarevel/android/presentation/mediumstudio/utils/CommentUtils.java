/*
 * Builds the comment interactions of a screen: a popup menu with share plus either delete or
 * report, confirmation dialogs that run Runnables supplied by the caller, a copy-to-clipboard
 * menu, masking of phone-like numbers in comment text, and a relative time label. Control flows
 * from showMoreMenu into shareComment, confirmDelete (which goes through showDeleteDialog) or
 * showReportDialog. The real work of sharing, deleting and reporting stays with the caller's
 * Runnables. Each method and each anonymous listener first asks PatchProxy, using the shared
 * static changeQuickRedirect, whether to redirect. When a redirect is reported, the call returns
 * through accessDispatch without running its own body.
 */
package com.drarevel.android.presentation.mediumstudio.utils;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.view.PopupListDialog;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.shortcomment.MYShareShortCommentActivity;
import com.drarevel.android.presentation.mediumstudio.shortcomment.ShareMovieCommentFragment;
import com.drarevel.utils.DateUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

public class CommentUtils {
    /**
     * Public entry for a delete confirmation. The delete Runnable runs only if the user picks the
     * delete button, not on cancel or when the dialog is dismissed.
     */
    public static void confirmDelete(Context context,Runnable delete) {
        showDeleteDialog(context,delete);
    }

    /**
     * Shows a two-entry popup whose second entry depends on isMine: 分享 (share) and 删除 (delete) for
     * the viewer's own comment, or 分享 and 举报 (report) otherwise. The Runnables are only passed on,
     * so nothing happens to the comment until the chosen path runs one of them.
     */
    public static void showMoreMenu(final Context context, final long movieId, final MovieComment movieComment, boolean isMine, Runnable report, Runnable delete, Runnable forward) {
        // When PatchProxy reports a redirect, the arguments are handed over with isMine boxed as a
        // Byte of 1 or 0, and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), movieComment, new Byte(isMine ? (byte)1 : (byte)0), report, delete, forward}, null, changeQuickRedirect, true, "a15d8ed4893e71583d342013521c5df7", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, MovieComment.class, Boolean.TYPE, Runnable.class, Runnable.class, Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), movieComment, new Byte(isMine ? (byte)1 : (byte)0), report, delete, forward}, null, changeQuickRedirect, true, "a15d8ed4893e71583d342013521c5df7", new Class[]{Context.class, Long.TYPE, MovieComment.class, Boolean.TYPE, Runnable.class, Runnable.class, Runnable.class}, Void.TYPE);
            return;
        }
        // A null context returns before any dialog is built, so none of the three Runnables can
        // run.
        if (context == null) {
            return;
        }

        // Declared final so the click listener below can dismiss the same instance it is attached
        // to.
        final PopupListDialog dialog;
        if (isMine) {
            dialog = new PopupListDialog(context, new String[] {"分享", "删除"});
        } else {
            dialog = new PopupListDialog(context, new String[] {"分享", "举报"});
        }

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "12455a20d0fe02d91c37ad70b8b4f9bd", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "12455a20d0fe02d91c37ad70b8b4f9bd", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                // The popup is dismissed before acting, so the follow-up dialog or the share
                // screen opens with the menu already gone.
                dialog.dismiss();
                // Positions follow the array order above. Position 0 is share. Position 1 is
                // delete or report, chosen by the same isMine that picked the label, so the label
                // shown and the action taken always match. Any other position does nothing.
                switch (position) {
                    case 0:
                        shareComment(context, movieId, movieComment, forward);
                        break;
                    case 1:
                        if (isMine) {
                            confirmDelete(context, delete);
                        } else {
                            showReportDialog(context, report);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The listener is attached before show, so the first tap is already handled.
        dialog.show();
    }

    /**
     * Runs forward synchronously before starting the share activity. It then passes the movie id,
     * the comment's id and userId, and a fixed 0 through ShareMovieCommentFragment.putArguments
     * into the intent extras. Only context is checked for null; movieComment and forward are used
     * directly.
     */
    public static void shareComment(Context context, long movieId, MovieComment movieComment, Runnable forward) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), movieComment, forward}, null, changeQuickRedirect, true, "67c045000832d6f15eb58335b2cef96f", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, MovieComment.class, Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), movieComment, forward}, null, changeQuickRedirect, true, "67c045000832d6f15eb58335b2cef96f", new Class[]{Context.class, Long.TYPE, MovieComment.class, Runnable.class}, Void.TYPE);
            return;
        }
        if (context == null) {
            return;
        }

        forward.run();
        Intent intent = new Intent(context, MYShareShortCommentActivity.class);
        Bundle bundle = new Bundle();
        ShareMovieCommentFragment.putArguments(bundle, movieId, movieComment.id, movieComment.userId, 0);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Asks the user to confirm a report. The positive button, labelled with the button_spam
     * string, runs report. The cancel listener does nothing of its own, so that button only closes
     * the dialog, as AlertDialog buttons do by default.
     */
    public static void showReportDialog(Context context, final Runnable report) {
        if (PatchProxy.isSupport(new Object[]{context, report}, null, changeQuickRedirect, true, "b45366a5cbec50bae7ca33a5f1978bfd", 4611686018427387904L, new Class[]{Context.class, Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, report}, null, changeQuickRedirect, true, "b45366a5cbec50bae7ca33a5f1978bfd", new Class[]{Context.class, Runnable.class}, Void.TYPE);
            return;
        }
        if (context == null) {
            return;
        }
        // All three texts come from string resources, whereas the delete dialog below uses
        // literals.
        String msg = context.getString(R.string.community_report_sure);
        String cancel = context.getString(R.string.button_cancel);
        String spam = context.getString(R.string.button_spam);
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(spam, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "28ccfb16a4716db5954253c216e3d89a", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "28ccfb16a4716db5954253c216e3d89a", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            // report runs inside the dialog's click callback, and the dialog then
                            // closes on its own.
                            report.run();
                        }
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "ca6c77b961369cb4faccb58054d89e20", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "ca6c77b961369cb4faccb58054d89e20", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        }
                    }
                })
                .show();
    }

    /**
     * Offers a single 复制 (copy) entry. Selecting it puts text on the system clipboard as a
     * plain-text clip named label, replacing the previous primary clip, and then shows a snackbar
     * message from resources. The click position is ignored because there is only one entry.
     */
    public static void showCopyMenu(final Context context, final String text, final String label) {
        if (PatchProxy.isSupport(new Object[]{context, text, label}, null, changeQuickRedirect, true, "7aecba60c6efd4430508fca7c930c738", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, text, label}, null, changeQuickRedirect, true, "7aecba60c6efd4430508fca7c930c738", new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (context == null) {
            return;
        }
        final PopupListDialog dialog = new PopupListDialog(context, new String[] {"复制"});
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "823db1cde3be13341b0c613d2db661be", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "823db1cde3be13341b0c613d2db661be", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                dialog.dismiss();
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(label, text));
                SnackbarUtils.showMessage(context, R.string.get_push_token_success);
            }
        });
        dialog.show();
    }

    /**
     * Private backend of confirmDelete. It shows a literal 是否确认删除？ (confirm delete?) prompt with
     * 删除 and 取消 (cancel) buttons, and only the positive button runs delete.
     */
    private static void showDeleteDialog(Context context, final Runnable delete) {
        if (PatchProxy.isSupport(new Object[]{context, delete}, null, changeQuickRedirect, true, "cb520005fb330bedc105427efa752b28", 4611686018427387904L, new Class[]{Context.class, Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, delete}, null, changeQuickRedirect, true, "cb520005fb330bedc105427efa752b28", new Class[]{Context.class, Runnable.class}, Void.TYPE);
            return;
        }
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("是否确认删除？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "5f947311eb322f04a56ab1b81158d834", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "5f947311eb322f04a56ab1b81158d834", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            delete.run();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "a10157cc98d240c3c0a8cd0770b5efe0", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "a10157cc98d240c3c0a8cd0770b5efe0", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        }
                    }
                })
                .show();
    }

    /**
     * Returns text unchanged when it is null or contains no phone-like run; otherwise every
     * matching run in the whole text is masked. For example, "tel 010-12345678" passes both
     * checks, and the mask keeps 010 and 5678 to give "tel 010****5678".
     */
    public static String maskPhoneNumber(String text) {
        return PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "7366b5c149792bc8f259a2153f7a0f43", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String)PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "7366b5c149792bc8f259a2153f7a0f43", new Class[]{String.class}, String.class) : (text == null || !isPhoneNumber(text)) ? text : applyPhoneMask(text);
    }

    /**
     * Both checks look at the whole text. The first requires at least 11 characters. The second is
     * a find, not a full match, for one of two shapes: an optional 3- or 4-digit prefix, an
     * optional hyphen, 7 or 8 digits and short optional suffixes; or three hyphen-separated groups
     * of 3 or 4 digits. Because it is a find, a number anywhere inside a longer comment is enough.
     */
    private static boolean isPhoneNumber(String text) {
        return PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "a6a4bbb5ffe874ed645ed42f9e3315dc", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean)PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "a6a4bbb5ffe874ed645ed42f9e3315dc", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : text.length() >= 11 && Pattern.compile("((\\d{4}|\\d{3})?-?(\\d{7,8})(-\\d{1,2})?(\\d{1,2})?)|((\\d{4}|\\d{3})-(\\d{4}|\\d{3})-(\\d{4}|\\d{3}))").matcher(text).find();
    }

    /**
     * Keeps the first three and the last four digits of the span and replaces everything between
     * with four stars, so "13812345678" becomes "138****5678". The middle is greedy but takes only
     * digits and hyphens, so the mask never crosses words or a tag boundary.
     */
    private static String applyPhoneMask(String phoneNumber) {
        // replaceAll masks each non-overlapping run in turn, so two numbers in one comment are
        // both masked. A run needs at least seven digits (three kept at the start, four at the
        // end), so shorter digit runs are left as they are.
        return PatchProxy.isSupport(new Object[]{phoneNumber}, null, changeQuickRedirect, true, "8a13995fe0f022c56eeb7b1a661742e0", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String)PatchProxy.accessDispatch(new Object[]{phoneNumber}, null, changeQuickRedirect, true, "8a13995fe0f022c56eeb7b1a661742e0", new Class[]{String.class}, String.class) : phoneNumber.replaceAll("(\\d{3})([\\d-]*)(\\d{4})", "$1****$3");
    }

    /**
     * Labels a millisecond timestamp by its distance from now, using integer division so values
     * round down. Under one minute gives 刚刚 (just now). 150000 ms gives 2分钟前 (2 minutes ago),
     * 7200000 ms gives 2小时前 (2 hours ago), and days go up to 6天前. From 604800000 ms (seven days)
     * on, DateUtils formats the date instead.
     */
    public static String formatRelativeTime(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, null, changeQuickRedirect, true, "8ad1c9e98045c5eaf81c5a55da8292ba", 4611686018427387904L, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(time)}, null, changeQuickRedirect, true, "8ad1c9e98045c5eaf81c5a55da8292ba", new Class[]{Long.TYPE}, String.class);
        }
        // Math.abs makes a future timestamp read the same as one equally far in the past.
        long relative = Math.abs(System.currentTimeMillis() - time);
        if (relative >= 0 && relative < 60000L) {
            return "刚刚";
        } else if (relative >= 60000L && relative < 3600000L) {
            return relative / 60000 + "分钟前";
        } else if (relative >= 3600000L && relative < 86400000L) {
            return relative / 3600000 + "小时前";
        } else if (relative >= 86400000L && relative < 604800000L) {
            return relative / 86400000 + "天前";
        }

        // The format is picked by DateUtils: the short form when getYearDifference returns 0, and
        // the long form for any other value.
        if (DateUtils.getYearDifference(time) == 0) {
            return DateUtils.formatShortDate(time);
        } else {
            return DateUtils.formatLongDate(time);
        }
    }

    /**
     * Shared by every PatchProxy check in this class, including those inside the anonymous
     * listeners, which resolve the name to this static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
