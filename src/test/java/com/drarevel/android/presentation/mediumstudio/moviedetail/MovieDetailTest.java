package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.drarevel.android.calrevex.medium.services.MYCalrevexMovieDetailActivity;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.common.model.Actor;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActorGroup;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActorGroupTitle;
import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.RequestController;
import com.drarevel.android.presentation.base.viewmodel.ValueChecker;
import com.drarevel.android.presentation.mediumstudio.gallery.MYMovieGalleryTypesActivity;
import com.drarevel.android.presentation.mediumstudio.shortcomment.MYMovieCommentListActivity;
import com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel.StatefulViewModel;
import com.drarevel.android.presentation.mediumstudio.shortcomment.MYShortCommentDetailActivity;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A movie's detail: the router's movie route opens the app's movie detail screen, which shows
 * every block of the movie from the servers' stand-in (header, score, stills, cast, tips, hot
 * tags, hot comments, box office, news), and a tap on each block opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest extends MockHostTest {
    private static final String COMMENT = "{\"id\":%1$d,\"movieId\":5,\"userId\":%1$d,\"nick\":\"影迷%1$d\",\"avatarUrl\":\"http://img.example/a.png\","
            + "\"content\":\"好看%1$d\",\"score\":8,\"upCount\":3,\"replyCount\":2,\"time\":1550000000000,\"supportComment\":true,"
            + "\"supportLike\":true,\"vipType\":1,\"vipInfo\":\"v\",\"userLevel\":2,\"tagList\":[],\"imageUrls\":[]}";

    private static final String PLOT = "太阳即将毁灭。\n人类启动流浪地球计划。\n木星引力危机。\n点燃木星。\n地球继续流浪。";

    private static String comments(int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() == 0 ? "" : ",").append(String.format(COMMENT, id));
        }
        return out.toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMovieRouteOpensTheDetailWithEveryBlockAndEachBlockOpensItsPage() throws Exception {
        server.answer("/mmdb/movie/v5/5.json", "{\"data\":{\"movie\":{\"id\":5,\"nm\":\"流浪\",\"enm\":\"The Wandering\",\"sc\":8.5,\"snum\":1234,"
                + "\"img\":\"http://img.example/p.png\",\"vnum\":3,\"videoImg\":\"http://img.example/v.png\",\"pn\":12,"
                + "\"photos\":[\"http://img.example/s1.png\",\"http://img.example/s2.png\"],\"cat\":\"剧情,科幻\",\"ver\":\"3D/IMAX 3D\","
                + "\"src\":\"中国大陆\",\"dur\":125,\"pubDesc\":\"2019-02-05大陆上映\",\"dra\":\"" + PLOT.replace("\n", "\\n") + "\",\"awardUrl\":\"http://award.example/5\","
                + "\"wish\":100,\"globalReleased\":true,\"comScorePersona\":true,\"showst\":3,\"distributions\":[{\"movieScoreLevel\":\"9-10分\","
                + "\"proportion\":\"80.5\"},{\"movieScoreLevel\":\"5-8分\",\"proportion\":\"15.0\"},{\"movieScoreLevel\":\"1-4分\",\"proportion\":\"4.5\"}]}}}");
        server.answer("/mmdb/movie/photos/5/list.json", "{\"data\":{\"photos\":[{\"id\":61,\"olink\":\"http://img.example/1.png\",\"tlink\":\"http://img.example/1s.png\"},"
                + "{\"id\":62,\"olink\":\"http://img.example/2.png\",\"tlink\":\"http://img.example/2s.png\"}]}}");
        server.answer("/mmdb/v7/movie/5/celebrities.json", "{\"data\":[[{\"id\":7,\"cnm\":\"导演甲\",\"cr\":2,\"avatar\":\"http://img.example/d.png\"},"
                + "{\"id\":8,\"cnm\":\"导演乙\",\"cr\":2}],[{\"id\":9,\"cnm\":\"演员甲\",\"cr\":1,\"roles\":\"刘培强\",\"avatar\":\"http://img.example/e.png\"},"
                + "{\"id\":10,\"enm\":\"Actor B\",\"cr\":1,\"roles\":\"韩子昂\"}]]}");
        server.answer("/mmdb/movie/tips/5/list.json", "{\"data\":{\"tipsTitle\":\"观影小贴士\",\"tips\":[{\"tipName\":\"彩蛋\",\"content\":\"片尾有彩蛋\","
                + "\"iconType\":4,\"tipJumpURL\":\"http://tips.example/1\"},{\"tipName\":\"技术\",\"content\":\"IMAX拍摄\",\"iconType\":2,\"tipJumpURL\":\"http://tips.example/2\"}]}}");
        server.answer("/review/v1/comments.json", "{\"paging\":{\"hasMore\":true,\"offset\":0,\"limit\":10,\"total\":40},\"data\":{\"comments\":["
                + comments(31, 32, 33, 34) + "],\"hotComments\":[" + comments(41, 42) + "],\"myComment\":" + comments(51) + "}}");
        server.answer("/review/v1/comments/movie/tag.json", "{\"data\":[{\"tag\":1,\"tagName\":\"好评\",\"count\":12,\"movieId\":5},{\"tag\":2,\"tagName\":\"差评\",\"count\":3,\"movieId\":5}]}");
        server.answer("/mmdb/movie/5/feature/v1/mbox.json", "{\"data\":{\"globalRelease\":true,\"url\":\"http://box.example/5\",\"mbox\":{\"firstWeekBox\":123456,"
                + "\"lastDayRank\":2,\"sumBox\":4567890,\"firstWeekOverSeaBox\":1,\"sumOverSeaBox\":2}}}");
        server.answer("/sns/news/v3/type/0/target/5.json", "{\"data\":{\"paging\":{\"hasMore\":true,\"offset\":0,\"limit\":10,\"total\":3},\"newsList\":["
                + "{\"id\":21,\"title\":\"新片定档\",\"source\":\"片方\",\"created\":1550000000000,\"viewCount\":100,\"commentCount\":5,\"previewImages\":[{\"url\":\"http://img.example/n1.png\"}]},"
                + "{\"id\":22,\"title\":\"首映礼\",\"source\":\"片方\",\"created\":1550000000000,\"viewCount\":200,\"commentCount\":6,\"previewImages\":[]},"
                + "{\"id\":23,\"title\":\"幕后\",\"source\":\"片方\"}]}}");
        Application app = RuntimeEnvironment.getApplication();
        MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
        params.movieId = 5;
        params.title = "流浪";
        Intent intent = ServiceProviderLoader.getProvider(app, MediumRouter.class).movieDetail(params);
        intent.setClass(app, MYCalrevexMovieDetailActivity.class);
        MYCalrevexMovieDetailActivity activity = Robolectric.buildActivity(MYCalrevexMovieDetailActivity.class, intent).setup().get();

        View page = activity.getWindow().getDecorView();
        List<String> texts = ScreenTexts.waitFor(page, "新片定档");
        assertTrue(texts + " " + server.requests(), texts.containsAll(Arrays.asList("The Wandering", "8.5", "80.5%", PLOT,
                "视频剧照", "演员甲", "好评 12", "好看41", "新片定档")));
        // the header's play icon and arrows, the sections' arrows, the stills' play icon, the rate key's icon and a
        // comment's more key have room
        ViewRoom.assertRoom(page, com.calrevex.R.id.iv_play, com.calrevex.R.id.award_link, com.calrevex.R.id.tv_showtimes_arrow,
                com.calrevex.R.id.irrow, com.calrevex.R.id.item_video, com.calrevex.R.id.iv_spam,
                com.calrevex.R.id.iv_arr);
        // the five-line plot shows three lines and its arrow; a tap opens it in full
        View plot = page.findViewById(com.calrevex.R.id.tv_plot);
        assertEquals(View.VISIBLE, plot.findViewById(com.calrevex.R.id.arrow).getVisibility());
        plot.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.MAX_VALUE, ((TextView) plot.findViewById(com.calrevex.R.id.content)).getMaxLines());

        // the user's own score (8, from the own short comment) asks a logged-out user to sign in
        assertEquals("com.drarevel.android.intent.action.login", ScreenTexts.tap(page, "8").getAction());
        assertEquals(MYMovieGalleryTypesActivity.class.getName(), ScreenTexts.tap(page, "全部剧照").getComponent().getClassName());
        assertEquals(MYMovieRelatedActorListActivity.class.getName(), ScreenTexts.tap(page, "全部").getComponent().getClassName());
        assertEquals("/actor/detail", ScreenTexts.tap(page, "演员甲").getData().getPath());
        assertEquals(1, ScreenTexts.tap(page, "好评 12").getIntExtra("tag", -1));
        assertEquals(MYShortCommentDetailActivity.class.getName(), ScreenTexts.tap(page, "好看41").getComponent().getClassName());
        assertEquals(MYMovieCommentListActivity.class.getName(), ScreenTexts.tap(page, activity.getString(com.calrevex.R.string.community_view_all_comments, 40)).getComponent().getClassName());
        assertEquals("/web", ScreenTexts.tap(page, "短评").getData().getPath());
        assertEquals("/sns/newsdetail", ScreenTexts.tap(page, "首映礼").getData().getPath());
        assertEquals("http://box.example/5", ScreenTexts.tap(page, "567890").getData().getQueryParameter("url"));
        ScreenTexts.tap(page, "片尾有彩蛋");
        assertEquals("http://tips.example/2", ScreenTexts.tap(page, "IMAX拍摄").getData().getQueryParameter("url"));
    }

    @Test
    public void aRegionListEndingInACommaStillShowsTheWholeHeader() throws Exception {
        server.answer("/mmdb/movie/v5/6.json", "{\"data\":{\"movie\":{\"id\":6,\"nm\":\"流浪\",\"src\":\"中国大陆,\",\"dur\":125,\"pubDesc\":\"2019-02-05大陆上映\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
        params.movieId = 6;
        Intent intent = ServiceProviderLoader.getProvider(app, MediumRouter.class).movieDetail(params);
        intent.setClass(app, MYCalrevexMovieDetailActivity.class);
        View page = Robolectric.buildActivity(MYCalrevexMovieDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        List<String> texts = ScreenTexts.waitFor(page, "2019-02-05大陆上映");
        assertTrue(texts + " " + server.requests(), texts.containsAll(Arrays.asList("中国大陆   / 125分钟", "2019-02-05大陆上映")));
    }

    @Test
    public void theDetailsRequestsStartNoSecondRunWhileALaterSectionStillLoads() {
        final int[] headerRuns = {0};
        final PublishSubject<Boolean> laterSection = PublishSubject.create();
        RequestController<Long> controller = new RequestController<>(Arrays.<ValueChecker<UseCaseRequest<Long>>>asList(new ValueChecker<UseCaseRequest<Long>>() {
            public void reset() {
            }

            public Observable<Boolean> check(UseCaseRequest<Long> next) {
                headerRuns[0]++;
                return Observable.just(true);
            }
        }, new ValueChecker<UseCaseRequest<Long>>() {
            public void reset() {
            }

            public Observable<Boolean> check(UseCaseRequest<Long> next) {
                return laterSection;
            }
        }));
        controller.load(new UseCaseRequest<>(5L));
        ShadowLooper.idleMainLooper();
        // the header has passed and the later section still loads: a refresh now waits
        controller.load(new UseCaseRequest<>(5L));
        ShadowLooper.idleMainLooper();
        assertEquals(1, headerRuns[0]);
        laterSection.onNext(true);
        laterSection.onCompleted();
        ShadowLooper.idleMainLooper();
        controller.load(new UseCaseRequest<>(5L));
        assertEquals(2, headerRuns[0]);
    }

    @Test
    public void aStatefulSectionPutsItsStateViewIntoTheHostsContainerOnItsFirstPrepare() {
        final FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        StatefulViewModel<Long, Object> section = new StatefulViewModel<Long, Object>() {
        };
        section.setHost(new StatefulViewModel.Host() {
            public StateLayout createState() {
                return StateLayout.Builder.create(new ViewFactory() {
                    public View createView(LayoutInflater inflater, ViewGroup parent) {
                        return new TextView(parent.getContext());
                    }
                }).build();
            }

            public ViewGroup getContainer() {
                return container;
            }
        });
        section.prepare(new UseCaseRequest<>(5L));
        assertEquals(1, container.getChildCount());
    }

    /** The cast list's groups given again, as on a reload, replace the ones shown instead of adding to them. */
    @Test
    public void castGroupsGivenAgainReplaceTheShownOnes() {
        PinnedHeaderWithExpandableListView list = new PinnedHeaderWithExpandableListView(RuntimeEnvironment.getApplication());
        MovieActorAdapter adapter = new MovieActorAdapter(list);
        list.setAdapter(adapter);
        MovieActorGroup cast = new MovieActorGroup();
        cast.titleCount = new MovieActorGroupTitle();
        cast.celebrities = Arrays.asList(new Actor(), new Actor());
        adapter.setGroups(Arrays.asList(cast, cast));
        adapter.setGroups(Arrays.asList(cast, cast));
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
    }
}
