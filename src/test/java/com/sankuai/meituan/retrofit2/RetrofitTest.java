package com.sankuai.meituan.retrofit2;

import com.calrevex.stubserver.StubServer;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.exception.ConversionException;
import com.sankuai.meituan.retrofit2.exception.HttpException;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Service interfaces made by Retrofit, run against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetrofitTest {
    static class Movie {
        long id;
        String name;
    }

    interface MovieApi {
        @GET("/movies/{id}/detail")
        Observable<Movie> movie(@Path("id") String id, @Query("city") Integer city, @Query("tag") List<String> tags, @QueryMap Map<String, String> extra);

        @FormUrlEncoded
        @POST("movies/wish")
        Call<ResponseBody> wish(@Field("movieId") long movieId, @Field("note") String note, @FieldMap Map<String, String> extra);

        @POST("movies/avatar")
        Call<Void> upload(@Body MultipartBody body);

        @GET("movies/{id}")
        Call<Movie> movieCall(@Path("id") long id);
    }

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Retrofit retrofit(com.sankuai.meituan.retrofit2.raw.RawCall.Factory factory, Interceptor... interceptors) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("http://" + server.hostAndPort() + "/api/")
                .callFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    @Test
    public void observableMethodBuildsPathAndQueryRunsInterceptorsAndParsesJson() throws Exception {
        server.answer("/movies/a%20b%2Fc/detail", "{\"id\":42,\"name\":\"Night\"}");
        Interceptor tagging = new Interceptor() {
            @Override
            public RawResponse intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder().addHeader("X-Test", "on").build());
            }
        };
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("q", "x&y");
        extra.put("skipped", null);
        MovieApi api = retrofit(OkHttpCallFactory.create(new OkHttpClient()), tagging).create(MovieApi.class);

        Movie movie = api.movie("a b/c", 10, java.util.Arrays.asList("new", "hot"), extra).toBlocking().single();

        assertEquals(42L, movie.id);
        assertEquals("Night", movie.name);
        StubServer.RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("GET", request.method());
        assertEquals("/movies/a%20b%2Fc/detail", request.path());
        assertEquals("city=10&tag=new&tag=hot&q=x%26y", request.query());
        assertEquals("on", request.header("X-Test"));
        assertEquals("gzip", request.header("Accept-Encoding"));
    }

    @Test
    public void formFieldsAreEncodedIntoTheBody() throws Exception {
        server.answer("/api/movies/wish", "{}");
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("from", "home page");
        Response<ResponseBody> response = retrofit(UrlConnectionCallFactory.create()).create(MovieApi.class).wish(7L, null, extra).execute();

        assertTrue(response.isSuccessful());
        assertEquals("{}", response.body().string());
        StubServer.RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.method());
        assertEquals("application/x-www-form-urlencoded", request.header("Content-Type"));
        assertEquals("movieId=7&from=home+page", request.body());
    }

    @Test
    public void multipartBodyCarriesEachPartWithItsDisposition() throws Exception {
        server.answer("POST", "/api/movies/avatar", 204, null, "");
        MultipartBody body = new MultipartBody.Builder("b0und")
                .setType(MultipartBody.FORM)
                .addPart(MultipartBody.Part.createFormData("uid", null, RequestBodyBuilder.build("9".getBytes("UTF-8"), "text/plain")))
                .addPart(MultipartBody.Part.createFormData("picFile", "picture.jpg", RequestBodyBuilder.build(new byte[]{1, 2}, "image/*")))
                .build();

        Response<Void> response = retrofit(OkHttpCallFactory.create(new OkHttpClient())).create(MovieApi.class).upload(body).execute();

        assertEquals(204, response.code());
        StubServer.RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("multipart/form-data; boundary=b0und", request.header("Content-Type"));
        assertEquals("--b0und\r\nContent-Disposition: form-data; name=\"uid\"\r\nContent-Type: text/plain\r\nContent-Length: 1\r\n\r\n9\r\n"
                + "--b0und\r\nContent-Disposition: form-data; name=\"picFile\"; filename=\"picture.jpg\"\r\nContent-Type: image/*\r\nContent-Length: 2\r\n\r\n\u0001\u0002\r\n"
                + "--b0und--\r\n", request.body());
        assertEquals(body.contentLength(), request.body().length());
    }

    @Test
    public void httpErrorGivesErrorBodyToCallAndHttpExceptionToObservable() throws Exception {
        server.answer(null, "/api/movies/5", 500, "text/plain", "down");
        server.answer(null, "/movies/5/detail", 404, "text/plain", "gone");
        Retrofit retrofit = retrofit(OkHttpCallFactory.create(new OkHttpClient()));

        Response<Movie> response = retrofit.create(MovieApi.class).movieCall(5L).execute();
        assertFalse(response.isSuccessful());
        assertEquals(500, response.code());
        assertNull(response.body());
        assertEquals("down", response.errorBody().string());
        Response<Movie> viaUrlConnection = retrofit(UrlConnectionCallFactory.create()).create(MovieApi.class).movieCall(5L).execute();
        assertEquals(500, viaUrlConnection.code());
        assertEquals("down", viaUrlConnection.errorBody().string());

        TestSubscriber<Movie> subscriber = new TestSubscriber<>();
        retrofit.create(MovieApi.class).movie("5", null, null, null).subscribe(subscriber);
        subscriber.awaitTerminalEvent(2, TimeUnit.SECONDS);
        HttpException error = (HttpException) subscriber.getOnErrorEvents().get(0);
        assertEquals(404, error.code());
        assertEquals("gone", error.response().errorBody().string());
    }

    @Test
    public void bodyThatDoesNotParseIsAConversionException() throws Exception {
        server.answer("/api/movies/6", "{\"id\":\"not a number\"");
        try {
            retrofit(UrlConnectionCallFactory.create()).create(MovieApi.class).movieCall(6L).execute();
            fail("expected a ConversionException");
        } catch (ConversionException e) {
            assertTrue(e.getCause() instanceof com.google.gson.JsonParseException);
        }
    }
}
