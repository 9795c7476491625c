/*
 * Checks the app's mock call factories against a local stub server. Each test writes the stub's
 * host and port into the "mock_config" preferences and turns the mock switch on. It then sends a
 * request addressed to a public host, and the wrapped factory delivers it to the stub, which
 * records it for takeRequest. The first test goes through a Retrofit service with Gson and RxJava
 * adapters and checks both the parsed body and the headers that carry the original host and
 * scheme. The second test executes a raw form POST through both factories, and tearDown stops the
 * server.
 */
package com.calrevex.stubserver;

import android.app.Application;

import com.calrevex.base.TestAccounts;
import com.calrevex.base.network.MockCallFactory;
import com.calrevex.base.network.SigningMockCallFactory;
import com.meituan.android.movie.tradebase.service.MovieTrailerService;
import com.meituan.android.movie.tradebase.trailer.MovieTrailerListWrapper;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's mock route (MockCallFactory) sends a trade service's request to the servers'
 * stand-in that the setting mock_host names, and the answer comes back parsed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockRouteTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new stub server for each test, so answers and recorded requests never carry over from
        // one test to the next.
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // what the app's start-up sets up: the context, the account module with no user
        TestAccounts.initWithNoUser(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a new service on each call. The base URL's host is only what the request names: the
     * stub sees it in the MKOriginHost header, not as the host it was sent to.
     */
    private MovieTrailerService.Api api() {
        // Built as NetworkClient builds the trade services: the app's host, the mock-wrapped call factory.
        return new Retrofit.Builder()
                .callFactory(MockCallFactory.wrap(OkHttpCallFactory.create(new OkHttpClient())))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api.movietickets.example")
                .build().create(MovieTrailerService.Api.class);
    }

    @Test
    public void trailerRequestReachesTheStandInThroughTheSettingAndIsParsed() throws Exception {
        app.getSharedPreferences("mock_config", 0).edit().putString("mock_host", server.hostAndPort()).commit();
        MockCallFactory.setMockEnabled(true);
        server.answer("/mmdb/movie/42/videos.json", "{\"vlist\":[{\"id\":7,\"movieId\":42,\"title\":\"Teaser\"}]}");

        // toBlocking().single() waits for the one emitted item, so the assertions run only after
        // the call has finished; an error or an empty result throws here instead.
        MovieTrailerListWrapper wrapper = api().getTrailers(42L).toBlocking().single();

        assertEquals(1, wrapper.getData().size());
        assertEquals("Teaser", wrapper.getData().get(0).getTitle());
        // takeRequest waits at most one second. getTrailers(42L) fills the movie id into the path,
        // giving /mmdb/movie/42/videos.json, the path the stub was told to answer.
        StubServer.RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/mmdb/movie/42/videos.json", request.path());
        assertEquals("api.movietickets.example", request.header("MKOriginHost"));
        assertEquals("http", request.header("MKScheme"));
        // The service call passes only the movie id, so utm_medium=android in the query is added
        // on the route, and the test requires it.
        assertTrue(request.query().contains("utm_medium=android"));
    }

    /** A form POST whose value holds an '&' reaches the stand-in on both mock routes, with the route's own headers. */
    @Test
    public void formPostWithAnAmpersandReachesTheStandIn() throws Exception {
        app.getSharedPreferences("mock_config", 0).edit().putString("mock_host", server.hostAndPort()).commit();
        MockCallFactory.setMockEnabled(true);
        SigningMockCallFactory.setMockEnabled(true);
        server.answer("/comment/add.json", "{}");
        // The value "Tom & Jerry" contains an '&', which form encoding must escape so that the
        // body still holds a single content field.
        Request post = new Request.Builder().url("http://api.movietickets.example/comment/add.json").method("POST")
                .body(new FormBody.Builder().add("content", "Tom & Jerry").build()).build();
        // One OkHttp factory serves both routes; MockCallFactory wraps it and
        // SigningMockCallFactory is created over it.
        RawCall.Factory okHttp = OkHttpCallFactory.create(new OkHttpClient());

        // Both calls execute synchronously, so both requests reach the stub before the loop below
        // reads them. Their responses are not examined.
        MockCallFactory.wrap(okHttp).get(post).execute();
        SigningMockCallFactory.create(okHttp).get(post).execute();

        // Reads the two recorded requests one at a time; each must have the same path and the
        // post-fail-over header set to "true".
        for (int i = 0; i < 2; i++) {
            StubServer.RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
            assertEquals("/comment/add.json", request.path());
            assertEquals("true", request.header("post-fail-over"));
        }
    }
}
