package com.calrevex.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hot-patch hook lets the method run its own body: a JSON array becomes strings, bad JSON null. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void parsesJsonArrayAndRejectsOtherText() {
        assertArrayEquals(new String[]{"a", "b"}, StringUtils.parseStringArray("[\"a\",\"b\"]"));
        assertNull(StringUtils.parseStringArray("not json"));
    }

    /** A char with no initial, such as an emoji, is skipped like an ascii one. */
    @Test
    public void aTitleWithAnEmojiGivesInitialsWithoutIt() {
        assertEquals("", StringUtils.toPinyinInitials("Movie \uD83C\uDFAC"));
    }
}
