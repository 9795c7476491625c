package com.zenvovia.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calbefen.activity.ShowServerTest;
import com.calbefen.base.AbstractBaseActivity;
import com.calbefen.share.ShareDialog;
import com.calbefen.util.PreferenceUtil;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.MoviePosterListView;
import com.calbefen.view.preview.MoviePosterPreviewActivity;
import com.calrevex.base.ViewRoom;
import com.calrevex.main.CalrevexMainActivity;
import com.calrevex.stubserver.ServedImages;
import com.calrevex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The shows tab: it loads the show categories, makes a page for each and lists the shows of the
 * first one, all from the servers' stand-in; from the main screen's tab one show after another
 * opens, and its poster opens the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseShowsTest extends ShowServerTest {

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    @Test
    public void theShowsTabListsTheShowsOfTheFirstCategory() throws Exception {
        ShowFragment shows = openShowsTab();
        RecyclerView list = listOf(shows);
        List<String> paths = new ArrayList<>();
        for (StubServer.RecordedRequest request : server.requests()) paths.add(request.path());
        assertTrue(paths.toString(), paths.contains("/myshow/ajax/performance/navigation"));
        assertNotNull("the first category's page is made", list);
        List<String> texts = new ArrayList<>();
        collectTexts(shows.getView(), texts);
        assertTrue(texts.toString(), texts.contains("Concerts"));
        assertTrue(paths.toString(), paths.contains("/myshow/ajax/performances/1;st=0;p=1;s=20"));
        assertTrue("the show is listed", list.getAdapter().getItemCount() > 1);
        texts.clear();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Spring Concert"));
    }

    @Test
    public void theShowsTabComesBackTwiceAfterAnotherPageCoveredIt() throws Exception {
        ShowFragment shows = openShowsTab();
        FragmentManager host = shows.getFragmentManager();
        waitFor("/myshow/ajax/performances/1;st=0;p=1;s=20");
        // another page takes the tab's place and back brings the tab again (its view is made anew), twice
        for (int round = 0; round < 2; round++) {
            host.beginTransaction().replace(android.R.id.content, new android.support.v4.app.Fragment())
                    .addToBackStack(null).commit();
            ShadowLooper.idleMainLooper();
            host.popBackStack();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        RecyclerView list = listOf(shows);
        assertNotNull("the tab shows its list again", list);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Spring Concert"));
    }

    @Test
    public void theShowsTabMadeAnewKeepsOneTabEachCategory() throws Exception {
        ShowFragment shows = openShowsTab();
        waitFor("/myshow/ajax/performances/1;st=0;p=1;s=20");
        // another page takes the tab's place, and back brings the tab with its view made anew: the categories load again
        FragmentManager host = shows.getFragmentManager();
        host.beginTransaction().replace(android.R.id.content, new android.support.v4.app.Fragment()).addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        host.popBackStack();
        for (int i = 0; i < 300 && java.util.Collections.frequency(paths(), "/myshow/ajax/performance/navigation") < 2; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        waitFor("/myshow/ajax/performance/navigation");
        assertEquals(2, ((ViewPager) shows.getView().findViewById(com.calbefen.R.id.vp_main)).getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aShowOpenedFromTheTabAfterAnotherPreviewsItsPoster() throws Exception {
        server.answer("/myshow/ajax/performance/navigation",
                "{\"code\":\"200\",\"data\":[{\"categoryId\":1,\"categoryName\":\"Concerts\"},{\"categoryId\":2,\"categoryName\":\"Plays\"}]}");
        server.answer("/myshow/ajax/performances/1;st=0;p=1;s=20", "{\"code\":\"200\",\"data\":[" + SEATED_SHOW + ","
                + UNSEATED_SHOW + "],\"paging\":{\"hasMore\":false}}");
        server.answer("/myshow/ajax/performance/11;detail=1", "{\"code\":\"200\",\"data\":" + SEATED_SHOW + "}");
        server.answer("/myshow/ajax/performance/12;detail=1", "{\"code\":\"200\",\"data\":" + UNSEATED_SHOW.replace("http://img.example/a.jpg", server.url("/a.png")) + "}");
        ServedImages.servePng(server, 30, 40, "a.png"); // the show's first picture, its poster
        new PreferenceUtil(RuntimeEnvironment.getApplication());
        // the last tap time of an earlier test, on the clock that each test starts anew
        Field lastClick = ToastUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        ActivityController<CalrevexMainActivity> controller = Robolectric.buildActivity(CalrevexMainActivity.class).setup();
        CalrevexMainActivity main = controller.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(com.calrevex.R.id.side_menu_act).performClick();
        waitFor("/myshow/ajax/performances/1;st=0;p=1;s=20");
        RecyclerView list = findList(main.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.getChildAt(1).performClick();
        waitFor("/myshow/ajax/performance/11;detail=1");
        // closed with the page's back key (the page slides away), then the next show is opened in place
        main.findViewById(com.calbefen.R.id.detail_title_back).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, main.findViewById(com.calrevex.R.id.container_swipe).getVisibility());
        lastClick.set(null, 0L);
        list.getChildAt(2).performClick();
        waitFor("/myshow/ajax/performance/12;detail=1");
        assertEquals("Folk Night", ((TextView) main.findViewById(com.calbefen.R.id.movie_detail_name_chinese)).getText().toString());

        MoviePosterListView posters = (MoviePosterListView) main.findViewById(com.calbefen.R.id.movie_detail_poster_list);
        posters.getChildAt(0).performClick();
        Intent preview = started(main, MoviePosterPreviewActivity.class.getName());
        assertNotNull("the poster opens the preview", preview);
        MoviePosterPreviewActivity pictures = Robolectric.buildActivity(MoviePosterPreviewActivity.class, preview).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ((ViewPager) pictures.findViewById(com.calbefen.R.id.big_image_viewpager)).getAdapter().getCount());
        ViewRoom.assertRoom(pictures.getWindow().getDecorView(), com.calbefen.R.id.preview_root, com.calbefen.R.id.big_image_viewpager,
                com.calbefen.R.id.preview_save, com.calbefen.R.id.preview_share);
        // the picture and the poster's preview over it fill the page below the bar
        for (int id : new int[]{com.calbefen.R.id.scaleimg, com.calbefen.R.id.maskimg}) {
            View picture = pictures.findViewById(id);
            int[] at = new int[2];
            picture.getLocationOnScreen(at);
            assertTrue("the picture is at " + at[1], at[1] >= pictures.getActionBar().getHeight());
            assertEquals(pictures.getWindow().getDecorView().getHeight(), at[1] + picture.getHeight());
        }
        assertNotNull(((android.widget.ImageView) pictures.findViewById(com.calbefen.R.id.maskimg)).getDrawable());
        int[] save = new int[2];
        pictures.findViewById(com.calbefen.R.id.preview_save).getLocationOnScreen(save);
        assertTrue("the save key is at " + save[1], save[1] >= pictures.getActionBar().getHeight());
        // its save key saves the poster that the show's page shows (into this machine's /sdcard: the test takes its file away)
        File camera = new File("/sdcard/DCIM/Camera");
        List<String> before = camera.exists() ? java.util.Arrays.asList(camera.list()) : new ArrayList<>();
        pictures.findViewById(com.calbefen.R.id.preview_save).performClick();
        for (int i = 0; i < 300 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至"); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("图片已保存至/sdcard/DCIM/Camera文件夹中", ShadowToast.getTextOfLatestToast());
        for (File saved : camera.listFiles()) if (!before.contains(saved.getName())) assertTrue(saved.length() > 0 && saved.delete());
        // its share key opens the share dialog
        pictures.findViewById(com.calbefen.R.id.preview_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The shows tab on a page of its own, its categories and first category's shows served. */
    private ShowFragment openShowsTab() {
        server.answer("/myshow/ajax/performance/navigation",
                "{\"code\":\"200\",\"data\":[{\"categoryId\":1,\"categoryName\":\"Concerts\"},{\"categoryId\":2,\"categoryName\":\"Plays\"}]}");
        server.answer("/myshow/ajax/performances/1;st=0;p=1;s=20",
                "{\"code\":\"200\",\"data\":[{\"performanceId\":11,\"name\":\"Spring Concert\",\"shopName\":\"City Hall\",\"priceRange\":\"80-380\",\"seatType\":1,\"inventoryCount\":\"6\",\"modular_type\":\"0\"}],"
                        + "\"paging\":{\"hasMore\":false}}");
        AbstractBaseActivity host = Robolectric.buildActivity(AbstractBaseActivity.class).setup().get();
        ShowFragment shows = new ShowFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shows).commitNow();
        return shows;
    }

    /** The tab's show list once it holds a show (null if it never does). */
    private static RecyclerView listOf(ShowFragment shows) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            list = shows.getView() == null ? null : findList(shows.getView());
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1) break;
        }
        return list;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.getId() == com.calbefen.R.id.listview_show) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
