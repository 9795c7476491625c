/*
 * Checks that a Gson built with ErrorResponseAdapterFactory registered still reads an answer's
 * data when its error field is JSON null. The answer is parsed straight into MovieHotsList, with
 * no server involved.
 */
package com.meituan.android.movie.tradebase;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;
import com.meituan.android.movie.tradebase.home.MovieHotsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How the trade services read a server answer that may carry an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorResponseAdapterFactoryTest {
    @Test
    public void anAnswerWhoseErrorIsNullStillShowsItsData() {
        // The JSON field nm is read back through getName(), so the first hot item must come out as
        // One even though the error key is present.
        MovieHotsList list = new GsonBuilder().registerTypeAdapterFactory(new ErrorResponseAdapterFactory()).create()
                .fromJson("{\"error\":null,\"hot\":[{\"id\":1,\"nm\":\"One\"}]}", MovieHotsList.class);
        assertEquals("One", list.getList().get(0).getName());
    }
}
