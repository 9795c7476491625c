/*
 * Bundles several configuration sections delivered in one Feed, such as seat check, barcode,
 * themes, custom service texts, share context, icons and a score reward. writePreferences saves
 * them locally in one pass. Most sections stage their values on one shared editor that is applied
 * once at the end, while the share context and theme list are given the SharedPreferences itself.
 * toString lists every section.
 */
package com.calrevex.model.json;

import android.content.SharedPreferences;
import android.support.annotation.Keep;

import com.calrevex.activity.movie.PlayDateIconHelper;
import com.calrevex.model.Feed;
import com.calrevex.util.ShareConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class InsOpenCountFeed extends Feed implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SeatChecker seatcheck;
    public BarCode barcode;
    public List<ThemeData> theme;
    public ConfigData config;
    public AppShareContext appShareContext;

    public List<MovieIcon> movieIconList;

    public List<PlayDateIconList> playDateIconList;

    public ScoreReward scoreReward;

    public String moviedomContent;
    public static final String custom_service_show_moviedom_content = "custom_service_show_moviedom_content";

    public InsOpenCountFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b83adcc98a0105786f7441c7798494c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b83adcc98a0105786f7441c7798494c", new Class[0], Void.TYPE);
        }
    }

    /**
     * A null section is skipped, so a response missing that section leaves its earlier stored
     * values in place. Values staged on editor become visible only at the final apply.
     * appShareContext and theme are passed pref rather than this editor, so they are not staged in
     * this batch.
     */
    public void writePreferences(SharedPreferences pref) {
        if (PatchProxy.isSupport(new Object[]{pref}, this, changeQuickRedirect, false, "ee266ec7ddfa8fb628b5ebc42feb500f", 4611686018427387904L, new Class[]{SharedPreferences.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pref}, this, changeQuickRedirect, false, "ee266ec7ddfa8fb628b5ebc42feb500f", new Class[]{SharedPreferences.class}, Void.TYPE);
        } else {
            SharedPreferences.Editor editor = pref.edit();
            if (config != null) {
                config.writePreferences(editor);
            }
            if (scoreReward != null) {
                scoreReward.writePreferences(editor);
            }
            if (seatcheck != null) {
                seatcheck.writePreferences(editor);
            }
            if (barcode != null) {
                barcode.writePreferences(editor);
            }
            if (appShareContext != null) {
                ShareConfigManager.getInstance().saveShareContext(pref, appShareContext);
            }
            if (playDateIconList != null) {
                PlayDateIconHelper.writePreferences(editor, playDateIconList);
            }
            if (theme != null) {
                ThemeData.writePreferences(pref, theme);
            }
            // Written unconditionally, unlike the sections above. A null moviedomContent removes
            // the stored key, so a later response without this value clears it.
            editor.putString(custom_service_show_moviedom_content, moviedomContent);
            // apply persists the staged entries asynchronously and reports no failure. Every
            // section staged on editor above depends on this one call.
            editor.apply();
        }
    }


    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8423fbf297a7fafdd7f1a8c71d178c0", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8423fbf297a7fafdd7f1a8c71d178c0", new Class[0], String.class);
        }
        return "InsOpenCountFeed{" +
                "seatcheck=" + seatcheck +
                ", barcode=" + barcode +
                ", theme=" + theme +
                ", config=" + config +
                ", appShareContext=" + appShareContext +
                ", movieIconList=" + movieIconList +
                ", playDateIconList=" + playDateIconList +
                ", scoreReward=" + scoreReward +
                ", moviedomContent='" + moviedomContent + '\'' +
                '}';
    }
}
