/*
 * Stores a reward score and its description in SharedPreferences and reads them back.
 * writePreferences(Editor) only stages the two values on an editor. writePreference builds an
 * editor from the given preferences, stages the values and applies them. readPreferences rebuilds
 * an instance from the same two keys. clear resets the keys in the "Calrevex" preferences opened
 * with mode 0, while the read and write paths use whatever SharedPreferences the caller passes.
 */
package com.calrevex.model.json;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * Reward score alert held in the shared "Calrevex" preferences under SCORE_NUM and SCORE_DESC.
 */
@Keep
public class ScoreReward implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String SCORE_DESC = "SCORE_DESC";
    public static final String SCORE_NUM = "SCORE_NUM";
    /**
     * Read from SCORE_NUM; 0 means either no score was stored or the score was cleared.
     */
    public int alertScore;
    public String alertScoreDesc;

    public ScoreReward() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2384d71e48b7867fff57dbf3e493030e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2384d71e48b7867fff57dbf3e493030e", new Class[0], Void.TYPE);
            // This early return skips the defaults below, so a dispatched construction leaves
            // alertScoreDesc null rather than "".
            return;
        }
        this.alertScore = 0;
        this.alertScoreDesc = "";
    }

    public static void clear(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, true, "21ce392a516fcd1fe4dff976ae3a326f", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ctx}, null, changeQuickRedirect, true, "21ce392a516fcd1fe4dff976ae3a326f", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // later reads of the same preferences see the reset immediately.
        ctx.getSharedPreferences("Calrevex", 0).edit().putString(SCORE_DESC, "").putInt(SCORE_NUM, 0).apply();
    }

    public static ScoreReward readPreferences(SharedPreferences preferences) {
        if (PatchProxy.isSupport(new Object[]{preferences}, null, changeQuickRedirect, true, "7478a60d6541d4c141fcd0f68755a679", 4611686018427387904L, new Class[]{SharedPreferences.class}, ScoreReward.class)) {
            return (ScoreReward) PatchProxy.accessDispatch(new Object[]{preferences}, null, changeQuickRedirect, true, "7478a60d6541d4c141fcd0f68755a679", new Class[]{SharedPreferences.class}, ScoreReward.class);
        }
        ScoreReward data = new ScoreReward();
        data.alertScore = preferences.getInt(SCORE_NUM, 0);
        // A missing key yields null here, while clear stores "", so callers see null before any
        // write and "" after a clear.
        data.alertScoreDesc = preferences.getString(SCORE_DESC, null);
        return data;
    }

    public SharedPreferences.Editor writePreferences(SharedPreferences.Editor editor) {
        if (PatchProxy.isSupport(new Object[]{editor}, this, changeQuickRedirect, false, "38cfe121f355d0fe73dde5a018657d92", 4611686018427387904L, new Class[]{SharedPreferences.Editor.class}, SharedPreferences.Editor.class)) {
            return (SharedPreferences.Editor) PatchProxy.accessDispatch(new Object[]{editor}, this, changeQuickRedirect, false, "38cfe121f355d0fe73dde5a018657d92", new Class[]{SharedPreferences.Editor.class}, SharedPreferences.Editor.class);
        }
        // Nothing is saved until the caller calls apply or commit on the returned editor, which
        // allows more puts to be chained first.
        editor.putString(SCORE_DESC, this.alertScoreDesc).putInt(SCORE_NUM, this.alertScore);
        return editor;
    }

    public static void writePreference(SharedPreferences prefs, ScoreReward data) {
        if (PatchProxy.isSupport(new Object[]{prefs, data}, null, changeQuickRedirect, true, "3259bb9df9d476b70dd33bfca92c5be2", 4611686018427387904L, new Class[]{SharedPreferences.class, ScoreReward.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{prefs, data}, null, changeQuickRedirect, true, "3259bb9df9d476b70dd33bfca92c5be2", new Class[]{SharedPreferences.class, ScoreReward.class}, Void.TYPE);
        } else {
            // The editor is applied at once; a null data throws NullPointerException here before
            // anything is staged.
            data.writePreferences(prefs.edit()).apply();
        }
    }
}
