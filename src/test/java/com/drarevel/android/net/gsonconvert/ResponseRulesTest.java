/*
 * Exercises JsonResponseUtils on JSON parsed from literal strings with Gson's JsonParser.
 * checkResponseError throws HttpStatusException when the error member is an object. getElement
 * looks for a key at the top level first and then inside the data object, and throws IOException
 * when neither has it or the root is not an object.
 */
package com.drarevel.android.net.gsonconvert;

import com.drarevel.android.net.netutils.exception.HttpStatusException;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * How the movie pages read a server answer: an error object becomes an HTTP status error, and a
 * key is looked for at the top and then inside data.
 */
public class ResponseRulesTest {

    private static JsonElement json(String text) {
        return new JsonParser().parse(text);
    }

    @Test
    public void anErrorObjectBecomesAStatusErrorWithItsCodeAndMessage() throws IOException {
        try {
            JsonResponseUtils.checkResponseError(json("{\"error\":{\"code\":401,\"message\":\"登录失效\"}}"));
            fail();
        } catch (HttpStatusException e) {
            assertEquals(401, e.statusCode);
            assertEquals("登录失效", e.message);
        }
        try {
            // An error object without a code still throws, with status 400.
            JsonResponseUtils.checkResponseError(json("{\"error\":{}}"));
            fail();
        } catch (HttpStatusException e) {
            assertEquals(400, e.statusCode);
        }
        // an error that is no object is ignored
        JsonResponseUtils.checkResponseError(json("{\"error\":\"x\",\"data\":1}"));
    }

    @Test
    public void aKeyIsFoundAtTheTopOrInsideData() throws IOException {
        assertEquals(3, JsonResponseUtils.getElement(json("{\"data\":{\"total\":3}}"), "total").getAsInt());
        // The top-level key wins: total reads 1 here even though data holds 3.
        assertEquals(1, JsonResponseUtils.getElement(json("{\"total\":1,\"data\":{\"total\":3}}"), "total").getAsInt());
        try {
            // With the fallback flag false, only the top level is searched, so a key present only
            // inside data raises IOException.
            JsonResponseUtils.getElementWithFallback(json("{\"data\":{\"total\":3}}"), "total", false);
            fail();
        } catch (IOException expected) {
        }
        try {
            // An array root has no keys, so the lookup fails with IOException rather than a Gson
            // exception.
            JsonResponseUtils.getElement(json("[1,2]"), "total");
            fail();
        } catch (IOException expected) {
        }
    }

    @Test(expected = IOException.class)
    public void aDataThatIsNoObjectLacksTheKey() throws IOException {
        // data is present but is an array, so the fallback finds no total and throws.
        JsonResponseUtils.getElement(json("{\"data\":[]}"), "total");
    }
}
