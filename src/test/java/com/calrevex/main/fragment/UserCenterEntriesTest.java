package com.calrevex.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.util.PreferenceUtil;
import com.calrevex.R;
import com.calrevex.activity.usercenter.MoreAboutUsActivity;
import com.calrevex.activity.usercenter.MyAttentionActivity;
import com.calrevex.activity.usercenter.fragment.DramaAttentionFragment;
import com.calrevex.activity.usercenter.fragment.MovieAttentionFragment;
import com.calrevex.activity.usercenter.fragment.VenueAttentionFragment;
import com.calrevex.activity.usercenter.UserAccountActivity;
import com.calrevex.activity.usercenter.UserInfoActivity;
import com.calrevex.activity.usercenter.UserInroductionActivity;
import com.calrevex.activity.usercenter.UserSetActivity;
import com.calrevex.base.LazyValue;
import com.calrevex.base.UserAccount;
import com.calrevex.base.ViewRoom;
import com.calrevex.main.CalrevexMainActivity;
import com.calrevex.stubserver.ServedImages;
import com.drarevel.account.AccountManager;
import com.drarevel.account.AccountServerTest;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.android.presentation.mediumstudio.mine.UserMovieListWishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The user centre of a logged-in user, reached by the main screen's bottom menu: its entries open the
 * profile, the wish list, the account and the settings, the profile opens the introduction, the
 * settings the about page; each page that they start opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterEntriesTest extends AccountServerTest {

    /** The app's login-state facade made anew too, on the fresh account part (as in a new process). */
    @Before
    public void freshUserAccount() throws Exception {
        com.meituan.mars.android.libmain.LocationTest.forgetLocation(); // location built on this test's app
        Field holder = UserAccount.class.getDeclaredField("instanceHolder");
        holder.setAccessible(true);
        Field cached = LazyValue.class.getDeclaredField("cachedValue");
        cached.setAccessible(true);
        cached.set(holder.get(null), null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theEntriesOpenTheirPages() throws Exception {
        new PreferenceUtil(RuntimeEnvironment.getApplication());
        MYUserInfo user = new MYUserInfo();
        user.userId = 7;
        user.token = "t7";
        AccountManager.getInstance().saveUserInfo(user);
        server.answer("/api/account/v1/getUserInfoByToken", "{\"success\":true,\"data\":{\"userId\":7,\"token\":\"t7\",\"nickName\":\"Ann\"}}");
        String wish = "{\"id\":%d,\"nm\":\"Wish%<d\",\"enm\":\"W\",\"img\":\"" + server.url("w.png") + "\",\"cat\":\"Drama\",\"desc\":\"d\",\"dur\":120,\"globalReleased\":true,\"movieType\":0,"
                + "\"preShow\":false,\"proScore\":8.1,\"pubDesc\":\"2026-05-01\",\"sc\":8.2,\"showst\":3,\"ver\":\"2D\",\"videourl\":\"v.mp4\",\"wish\":1200}";
        server.answer("/mmdb/v1/wish/mine.json", "{\"data\":[" + String.format(wish, 1) + "," + String.format(wish, 2) + "],\"paging\":{\"hasMore\":false,\"limit\":10,\"offset\":0,\"total\":2}}");
        ServedImages.servePng(server, 160, 120, "w.png", "v.png"); // a poster and a venue's logo
        server.answer("/gwapp/api/ajax/notice/9.json", "{\"code\":\"200\",\"data\":{\"noticeId\":3,\"noticeType\":1,\"noticeInfo\":\"Closed on Monday\",\"createTime\":1,\"updateTime\":2}}");

        FragmentActivity main = Robolectric.buildActivity(CalrevexMainActivity.class).setup().get();
        tap(main, R.id.side_menu_me);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView announce = (TextView) main.findViewById(R.id.vs_announce_view);
        for (int i = 0; i < 200 && !announce.isShown(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Closed on Monday", announce.getText().toString());
        assertEquals("the page leaves room for the notice", (int) main.getResources().getDimension(R.dimen.usercenter_margin_height),
                ((android.view.ViewGroup.MarginLayoutParams) main.findViewById(R.id.layout_user_center_content).getLayoutParams()).bottomMargin);

        ViewRoom.assertRoom(main.getWindow().getDecorView(), R.id.user_info_edit);

        // the favourites: an empty show list shows its tip, a full one the edit bar; the tabs head the pages
        server.answer("/myshow/ajax/newFavor/favors", "{\"code\":\"200\",\"data\":[]}");
        ViewRoom.assertRoom(favors(main, 1, DramaAttentionFragment.class, R.id.tipRL), R.id.tipRL);
        String favor = "{\"performanceId\":%d,\"shopId\":%<d,\"name\":\"Show%<d\",\"shopName\":\"Hall%<d\",\"address\":\"Road %<d\",\"posterUrl\":\"p.png\","
                + "\"showTimeRange\":\"2026.05.01至2026.05.03\",\"priceRange\":\"80-680\",\"cityName\":\"Beijing\",\"cityId\":1,\"lat\":39.9,\"lng\":116.4,\"seatType\":1,\"categoryId\":1,\"postUrl\":\"" + server.url("v.png") + "\","
                + "\"detail\":\"d\",\"tipForList\":\"on sale\",\"ticketStatus\":0,\"performanceLabelVO\":{\"saleLabel\":3,\"contentLabel\":1,\"priceLabel\":1}}";
        server.answer("/myshow/ajax/newFavor/favors", "{\"code\":\"200\",\"data\":[" + String.format(favor, 1) + "," + String.format(favor, 2) + "]}");
        View shows = favors(main, 1, DramaAttentionFragment.class, R.id.delete_favor_layout);
        ViewRoom.assertRoom(shows.getRootView(), R.id.my_attention_and_follow_indicator, R.id.action_my_favor_list);
        ViewRoom.assertRoom(shows, R.id.autopaged_reyclerView, R.id.delete_favor_layout, R.id.selected_drama_num, R.id.delete_favor_icon);
        ViewGroup rows = (ViewGroup) shows.findViewById(R.id.autopaged_reyclerView);
        assertTrue("both favourites on the first screen", rows.getChildCount() == 2 && rows.getChildAt(1).getBottom() <= rows.getHeight());
        // the movies: rows of a poster at its size, the names beside it and the score at the end; the venues: each logo its size
        ViewGroup movie = (ViewGroup) rowsWithPicture(favors(main, 0, MovieAttentionFragment.class, R.id.auto_paged_recycler_view), R.id.wala_comment_detail_movie_logo).getChildAt(0);
        View poster = movie.findViewById(R.id.wala_comment_detail_movie_logo);
        View name = movie.findViewById(R.id.wala_comment_detail_movie_name);
        View score = movie.findViewById(R.id.wala_comment_detail_movie_score);
        assertEquals("the poster's size", "144x216", poster.getWidth() + "x" + poster.getHeight());
        ViewRoom.assertRoom(movie, R.id.wala_comment_detail_movie_name, R.id.wala_comment_detail_movie_englishname, R.id.wala_comment_detail_movie_hight, R.id.wala_comment_detail_movie_score);
        assertTrue("names beside the poster, the score after the name", poster.getRight() <= name.getLeft() && name.getRight() <= score.getLeft()
                && name.getBottom() <= movie.findViewById(R.id.wala_comment_detail_movie_englishname).getTop() && poster.getBottom() <= movie.getHeight());
        ViewGroup venues = rowsWithPicture(favors(main, 2, VenueAttentionFragment.class, R.id.auto_paged_recycler_view), R.id.iv_cinema_logo);
        assertTrue("both venues on the first screen", venues.getChildCount() == 2 && venues.getChildAt(1).getBottom() <= venues.getHeight());

        tap(main, R.id.user_info_pic);
        UserInfoActivity profile = open(main, UserInfoActivity.class);
        TextView nickName = (TextView) profile.findViewById(R.id.nick_name);
        for (int i = 0; i < 200 && !"Ann".contentEquals(nickName.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("the profile shows the user from the server", "Ann", nickName.getText().toString());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(profile, R.id.user_pic);
        profile.findViewById(R.id.item_1).performClick();
        Intent camera = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals("the camera writes the new avatar through the app's provider", "com.calrevex.fileprovider",
                ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        tap(profile, R.id.introduction_rel);
        open(profile, UserInroductionActivity.class);

        tap(main, R.id.user_want_see);
        open(main, UserMovieListWishActivity.class);

        tap(main, R.id.tv_setting_account);
        open(main, UserAccountActivity.class);

        tap(main, R.id.user_setting);
        UserSetActivity settings = open(main, UserSetActivity.class);
        tap(settings, R.id.about_us);
        open(settings, MoreAboutUsActivity.class);
    }

    /** The app closed while the user centre's notice is still loading: the notice's answer no longer reaches the closed page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNoticeAnsweredAfterTheCentreClosesIsNotShown() throws Exception {
        new PreferenceUtil(RuntimeEnvironment.getApplication());
        server.answer("/gwapp/api/ajax/notice/9.json", "{\"code\":\"200\",\"data\":{\"noticeId\":3,\"noticeType\":1,\"noticeInfo\":\"Closed on Monday\"}}");
        org.robolectric.android.controller.ActivityController<CalrevexMainActivity> app = Robolectric.buildActivity(CalrevexMainActivity.class).setup();
        FragmentActivity main = app.get();
        tap(main, R.id.side_menu_me);
        // the tab comes up, and its notice is asked for; the app is closed before anything else runs
        for (int i = 0; i < 100 && main.findViewById(R.id.vs_announce_view) == null; i++) {
            ShadowLooper.runMainLooperOneTask();
        }
        TextView announce = (TextView) main.findViewById(R.id.vs_announce_view);
        app.pause().stop().destroy();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("", announce.getText().toString());
    }

    /** Opens the favourites from the user centre on this tab; that tab's page once the view is shown. */
    private static View favors(Activity main, int tab, Class<? extends Fragment> kind, int shown) throws InterruptedException {
        tap(main, R.id.attention_rel);
        MyAttentionActivity favors = open(main, MyAttentionActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) favors.findViewById(R.id.my_attention_and_follow_indicator)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        View page = null;
        for (Fragment fragment : favors.getSupportFragmentManager().getFragments()) {
            page = kind.isInstance(fragment) ? fragment.getView() : page;
        }
        for (int i = 0; i < 200 && !(page.findViewById(shown).isShown() && page.findViewById(shown).getHeight() > 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    /** The page's rows once two are there and the first one's picture has come. */
    private static ViewGroup rowsWithPicture(View page, int picture) throws InterruptedException {
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.autopaged_reyclerView);
        for (int i = 0; i < 200 && !(rows.getChildCount() > 1 && ((ImageView) rows.getChildAt(0).findViewById(picture)).getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return rows;
    }

    private static void tap(Activity on, int entry) {
        assertTrue("entry shown: " + on.getResources().getResourceEntryName(entry), on.findViewById(entry).isShown());
        on.findViewById(entry).performClick();
    }

    /** The page that the activity started last, which must be the given one, opened. */
    private static <T extends Activity> T open(Activity from, Class<T> page) {
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(page.getSimpleName() + " is started", started);
        assertEquals(started.toString(), page.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        T opened = Robolectric.buildActivity(page, started).setup().get();
        // a user looks at the page before the next tap (the entries drop taps in quick succession)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return opened;
    }
}
