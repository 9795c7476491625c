/*
 * Bottom tab bar with four tabs (home, movie, act and user) inflated into this frame. Tapping a
 * tab sends a page index (1, 2, 4 or 6) to the registered OnMenuSelector through toPage and logs a
 * custom event through the main activity. The highlight is kept separately: updateFlag returns the
 * previous tab's icon to its default, switches the new tab's icon to its "on" variant and leaves
 * only the new tab's text selected. init must run before any tap, since onClick uses the main
 * activity.
 */
package com.calrevex.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.util.DateUtils;
import com.calrevex.main.CalrevexMainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainMenuLayout extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CalrevexMainActivity mainActivity;
    private View viewHome, viewMovie, viewActivity, viewUser;
    private ImageView ivHome, ivMovie, ivAct, ivUser, ivMeunRead;
    private TextView tvHome, tvMovie, tvAct, tvUser, msgCount;
    private View msgLayout;
    private OnMenuSelector mSelector;
    private boolean isShowMeUnRead;
    /**
     * Tab code whose icon currently shows its "on" variant; updateFlag reads it to restore the
     * previous tab's default icon.
     */
    private int currentIndex;
    private String msgNum;

    private BroadcastReceiver brr;

    public MainMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "255e4e15dda6cf6af2afd6512f37e724", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "255e4e15dda6cf6af2afd6512f37e724", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        isShowMeUnRead = false;
        // Starts on home, so the first updateFlag to another tab resets the home icon.
        currentIndex = 1;
        // Attaches the inflated tab layout directly to this FrameLayout, so the findViewById calls
        // below search inside it.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_tab, this);
        viewHome = findViewById(R.id.side_menu_home);
        viewMovie = findViewById(R.id.side_menu_movie);
        viewActivity = findViewById(R.id.side_menu_act);
        viewUser = findViewById(R.id.side_menu_me);

        ivHome = (ImageView) findViewById(R.id.iv_side_menu_home);
        ivMovie = (ImageView) findViewById(R.id.iv_side_menu_movie);
        ivAct = (ImageView) findViewById(R.id.iv_side_menu_act);
        ivUser = (ImageView) findViewById(R.id.iv_side_menu_me);
        ivMeunRead = (ImageView) findViewById(R.id.iv_side_menu_me_unread);

        tvHome = (TextView) findViewById(R.id.tv_side_menu_home);
        tvMovie = (TextView) findViewById(R.id.tv_side_menu_movie);
        tvAct = (TextView) findViewById(R.id.tv_side_menu_act);
        tvUser = (TextView) findViewById(R.id.tv_side_menu_me);

        msgCount = (TextView) findViewById(R.id.iv_side_menu_me_unread_msg);
        // msgLayout refers to the same view as msgCount.
        msgLayout = msgCount;

        // Only the four tab containers take clicks, and onClick maps their ids to page indices.
        viewHome.setOnClickListener(this);
        viewMovie.setOnClickListener(this);
        viewActivity.setOnClickListener(this);
        viewUser.setOnClickListener(this);
    }

    /**
     * Stores the activity used for event logging in onClick. It must run before the first tab tap,
     * or onClick throws a NullPointerException.
     */
    public void init(CalrevexMainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    public void setOnMenuSelector(OnMenuSelector selector) {
        mSelector = selector;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a3c5d8cbd11c8c6038b721e151e1f9b1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a3c5d8cbd11c8c6038b721e151e1f9b1", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Ids other than the four tabs fall through with no action.
        switch (v.getId()) {
            case R.id.side_menu_home:
                toPage(1);
                mainActivity.doUmengCustomEvent("calrevex_main_home", "推荐");
                break;
            case R.id.side_menu_movie:
                toPage(2);
                // The movie tab also logs a Home_tobuy event carrying the current time from
                // DateUtils.
                mainActivity.doUmengCustomEvent("Home_tobuy", DateUtils.getCurrentTime());
                mainActivity.doUmengCustomEvent("calrevex_main_home", "电影");
                break;
            case R.id.side_menu_act:
                toPage(4);
                mainActivity.doUmengCustomEvent("calrevex_main_home", "演出");
                break;
            case R.id.side_menu_me:
                toPage(6);
                mainActivity.doUmengCustomEvent("calrevex_main_home", "我");
                break;
        }
    }

    /**
     * Asks the selector to show the page, with -1 as the second argument. It does nothing when no
     * selector is set, and it never changes the highlight, which only updateFlag does.
     */
    public void toPage(int pageIndex) {
        if (PatchProxy.isSupport(new Object[]{pageIndex}, this, changeQuickRedirect, false, "e025babbbe9654d249b16eb78cc33f6b", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageIndex}, this, changeQuickRedirect, false, "e025babbbe9654d249b16eb78cc33f6b", new Class[]{int.class}, Void.TYPE);
            return;
        }
        if (null == mSelector)
            return;
        mSelector.onSelect(pageIndex, -1);
    }

    /**
     * Clears every tab's text selection, then selects the mapped tab's text and sets its icon: the
     * default icon when defResId is true, the "on" variant when false. Codes 1 and 11 map to home,
     * 2 and 3 to movie, 4 to act and 6 to user. Any other code leaves all texts unselected and
     * changes no icon.
     */
    private void hideAndShowTxt(boolean defResId, int tab) {
        if (PatchProxy.isSupport(new Object[]{new Byte(defResId ? (byte) 1 : (byte) 0), tab}, this, changeQuickRedirect, false, "b655c2261d7f3c9498c8a63300b83268", 4611686018427387904L, new Class[]{boolean.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(defResId ? (byte) 1 : (byte) 0), tab}, this, changeQuickRedirect, false, "b655c2261d7f3c9498c8a63300b83268", new Class[]{boolean.class, int.class}, Void.TYPE);
            return;
        }
        resetSelText();
        switch (tab) {
            case 1:
            case 11:
                tvHome.setSelected(true);
                ivHome.setImageResource(defResId ? R.drawable.icon_menu_home : R.drawable.icon_menu_homeon);
                break;
            case 2:
            case 3:
                tvMovie.setSelected(true);
                ivMovie.setImageResource(defResId ? R.drawable.icon_menu_film : R.drawable.icon_menu_filmon);
                break;
            case 4:
                tvAct.setSelected(true);
                ivAct.setImageResource(defResId ? R.drawable.icon_menu_drama : R.drawable.icon_menu_dramaon);
                break;
            case 6:
                tvUser.setSelected(true);
                ivUser.setImageResource(defResId ? R.drawable.icon_menu_user : R.drawable.icon_menu_useron);
                break;
        }
    }

    /**
     * Only the texts are cleared; the icons keep whatever hideAndShowTxt set last.
     */
    private void resetSelText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9ab9bf0af30891d431363d54dc62b92", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9ab9bf0af30891d431363d54dc62b92", new Class[0], Void.TYPE);
            return;
        }
        tvHome.setSelected(false);
        tvMovie.setSelected(false);
        tvAct.setSelected(false);
        tvUser.setSelected(false);
    }

    /**
     * Example: with currentIndex 1, updateFlag(4) first calls hideAndShowTxt(true, 1), restoring
     * home's default icon. It then stores 4 and calls hideAndShowTxt(false, 4), whose text reset
     * clears home's text before act gets its text selected and its "on" icon. Passing the current
     * tab again skips the restore and only reapplies the "on" state.
     */
    public  void updateFlag(int tab) {
        if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, "9bb5b9febba3a711cd554ba3713e85f1", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, "9bb5b9febba3a711cd554ba3713e85f1", new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Code 11 is ignored here, so it changes neither currentIndex nor any icon, even though
        // hideAndShowTxt maps it to home.
        if (tab == 11) {
            return;
        }
        if (tab != currentIndex) {
            boolean defaultIcon = true;
            hideAndShowTxt(defaultIcon, currentIndex);
        }
        // Must be stored before the next call, which highlights the new tab and makes it the one
        // to restore on the following change.
        currentIndex = tab;
        boolean defaultIcon = false;
        hideAndShowTxt(defaultIcon, currentIndex);
    }
}
