package com.calrevex.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.activity.search.adapter.viewholder.CinemaAttentionViewHolder;
import com.calrevex.base.LazyValue;
import com.calrevex.base.TestAccounts;
import com.calrevex.base.network.CallFactoryProvider;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.base.init.AppContext;
import com.calrevex.model.Cinema;
import com.calrevex.stubserver.ServedImages;
import com.calrevex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Search results: the query that goes to the servers, and what the page shows when they answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mock_config", 0).edit()
                .putString("mock_host", server.hostAndPort()).putBoolean("drama_mock_enable", true).commit();
        AppContext.setContext(app);
        TestAccounts.initWithNoUser(app);
        forgetNetwork();
    }

    /**
     * A fresh network set-up, as in a new process: the JVM's earlier tests built the shared call
     * factory and API provider, which read the mock settings of their own application.
     */
    private static void forgetNetwork() throws ReflectiveOperationException {
        forget(CallFactoryProvider.class, "sharkFactoryHolder");
        forget(CallFactoryProvider.class, "okhttpFactoryHolder");
        forget(DramaApiProvider.class, "instanceHolder");
    }

    private static void forget(Class<?> owner, String holder) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(holder);
        field.setAccessible(true);
        Field value = LazyValue.class.getDeclaredField("cachedValue");
        value.setAccessible(true);
        value.set(field.get(null), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The tip the page's loading view shows once the answer is in. */
    private static String tipOf(View loading) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            String tip = visibleText(loading);
            if (tip != null) {
                return tip;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static String visibleText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = visibleText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private SearchResultAllActivity search(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultAllActivity.class)
                .putExtra(SearchResultAllActivity.SEARCH_KEY, key).putExtra(SearchResultAllActivity.REQUEST_TYPE, 1);
        return Robolectric.buildActivity(SearchResultAllActivity.class, intent).setup().get();
    }

    /** The movie search asks for the keyword's first page of 20; an answer without results shows no data. */
    @Test
    public void searchAsksForTheFirstPageAndShowsNoResults() throws Exception {
        server.answer("/gwapp/api/search/integrated/list.json", "{\"data\":[]}");
        SearchResultAllActivity page = search("star");
        String tip = tipOf(page.findViewById(R.id.common_loading));
        String query = server.requests().get(0).query();
        assertTrue(query, query.contains("keyword=star"));
        assertTrue(query, query.contains("stype=1"));
        assertTrue(query, query.contains("offset=0"));
        assertTrue(query, query.contains("limit=20"));
        assertTrue(tip, !tip.equals("加载失败，点击重试"));
    }

    /** When the servers fail, the page offers to load again. */
    @Test
    public void failedSearchOffersToRetry() throws Exception {
        SearchResultAllActivity page = search("star");
        assertEquals("加载失败，点击重试", tipOf(page.findViewById(R.id.common_loading)));
    }

    /**
     * A keyword typed on the search page lists movies, actors, cinemas and shows, each kind with a
     * heading (shows have none), its rows and a "more" row; "more" opens that kind's full list.
     */
    @Test
    public void searchListsEachKindAndMoreOpensTheFullList() throws Exception {
        String item = "{\"id\":\"%d\",\"nm\":\"Name %<d\",\"enm\":\"En\",\"img\":\"i.png\",\"dir\":\"Dir\",\"star\":\"A/B\",\"sc\":\"8.5\",\"wish\":1200,"
                + "\"showst\":3,\"fra\":\"3D\",\"pubDesc\":\"2026-05-01\",\"cat\":\"Drama\",\"representative\":\"Work %<d\",\"addr\":\"Road %<d\",\"distance\":\"1.2\","
                + "\"name\":\"Show %<d\",\"posterUrl\":\"p.png\",\"showTimeDesc\":\"2026.05.01\",\"shopName\":\"Hall\",\"address\":\"Road\",\"priceDesc\":\"80-680\","
                + "\"priceRangeType\":\"1\",\"tagPromotion\":\"在售\",\"tagColor\":\"#ff0000\"}";
        StringBuilder kinds = new StringBuilder();
        for (int type : new int[]{0, 1, 2, 6}) {
            kinds.append(type > 0 ? "," : "").append("{\"type\":").append(type).append(",\"total\":5,\"list\":[")
                    .append(String.format(item, type * 10 + 1)).append(",").append(String.format(item, type * 10 + 2)).append("]}");
        }
        server.answer("/gwapp/api/search/integrated/list.json", "{\"data\":[" + kinds + "]}");
        SearchAllActivity page = Robolectric.buildActivity(SearchAllActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchAllActivity.class).putExtra("hot_type", "show_hot_all")).setup().get();
        EditText input = (EditText) page.findViewById(R.id.search_src_text);
        input.setText("star");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = (RecyclerView) page.findViewById(R.id.search_recyclerview);
        List<String> rows = rowTexts(list);
        assertEquals(15, list.getAdapter().getItemCount());
        for (String shown : new String[]{"Dir | A B", "Work 12", "Road 21", "Show 62", "查看全部相关电影/电视剧/综艺 >"}) {
            assertTrue(shown + " in " + rows, rows.contains(shown));
        }

        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent more = Shadows.shadowOf(page).getNextStartedActivity();
        SearchResultAllActivity all = Robolectric.buildActivity(SearchResultAllActivity.class, more).setup().get();
        rows = rowTexts((RecyclerView) all.findViewById(R.id.rl_list));
        assertTrue(rows.toString(), rows.contains("Dir | A B") && rows.contains("Show 62"));
    }

    /** A tap on an actor that came without an id opens nothing. */
    @Test
    public void tapOnAnActorWithoutAnIdOpensNothing() throws Exception {
        server.answer("/gwapp/api/search/integrated/list.json", "{\"data\":[{\"type\":1,\"total\":1,\"list\":[{\"nm\":\"Lin\",\"representative\":\"Work\"}]}]}");
        SearchAllActivity page = Robolectric.buildActivity(SearchAllActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchAllActivity.class).putExtra("hot_type", "show_hot_all")).setup().get();
        EditText input = (EditText) page.findViewById(R.id.search_src_text);
        input.setText("Lin");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.search_recyclerview);
        assertTrue(rowTexts(list).contains("Work"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(null, Shadows.shadowOf(page).getNextStartedActivity());
    }

    /** A searched title that holds a comma comes back whole in the search history of the next search page. */
    @Test
    public void aSearchedTitleWithACommaStaysWholeInTheHistory() throws Exception {
        server.answer("/gwapp/api/search/integrated/list.json", "{\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAllActivity.class).putExtra("hot_type", "show_hot_all");
        SearchAllActivity page = Robolectric.buildActivity(SearchAllActivity.class, intent).setup().get();
        EditText input = (EditText) page.findViewById(R.id.search_src_text);
        input.setText("Tom, Jerry");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        SearchAllActivity next = Robolectric.buildActivity(SearchAllActivity.class, intent).setup().get();
        List<String> history = rowTexts((RecyclerView) next.findViewById(R.id.search_record_list));
        assertTrue(history.toString(), history.contains("Tom, Jerry"));
    }

    /** A cinema row with a feature hall fetches the hall's icon picture; the row is filled as the list fills it. */
    @Test
    public void aCinemaRowFetchesItsFeatureHallIcon() throws Exception {
        ServedImages.servePng(server, 60, 30, "hall.png");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(page).inflate(R.layout.search_adaper_cinema_item_layout, null);
        page.setContentView(row);
        Cinema cinema = new Cinema();
        cinema.cinemaName = "Star";
        cinema.distance = "1.2";
        cinema.countdes = "IMAX";
        cinema.characteristicIcon = "[{\"imgIcon\":\"" + server.url("/hall.png") + "\",\"imgWight\":\"60\",\"imgHeight\":\"30\"}]";
        new CinemaAttentionViewHolder(row, page).setView(cinema);

        for (int i = 0; i < 50 && server.requests().stream().noneMatch(r -> r.path().equals("/hall.png")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/hall.png")));
    }

    /** The texts of each row of the list once the answer is in, each row scrolled into view. */
    private static List<String> rowTexts(RecyclerView list) throws Exception {
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            collectTexts(list.findViewHolderForAdapterPosition(i).itemView, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
