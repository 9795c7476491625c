/*
 * Reflection-based JSON serializer. appendValue picks a form by the value's runtime class and
 * recurses through appendList, appendArray and appendObject, writing into the caller's builder.
 * Objects are written field by field over their class chain, with null, static, transient and
 * final fields left out, and strings are escaped one character at a time. Nothing is returned; the
 * builder is the only output.
 */
package com.meituan.mars.android.collector.utils.Json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Serializes values into JSON text appended to a caller-supplied StringBuilder. Each method first
 * asks PatchProxy whether a redirect handles the call, and if so runs only the dispatched version
 * and skips the local body.
 */
public class JsonWriter {

    /**
     * Shared by all instances and passed to every PatchProxy check below.
     */
    public static ChangeQuickRedirect redirect;

    public JsonWriter() {
        // A constructor cannot skip its own construction, so here the dispatched call only runs in
        // addition; the object is built either way.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "63a274a9dc845f2aac97fa9e839fc521", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "63a274a9dc845f2aac97fa9e839fc521", new Class[0], Void.TYPE);
        }
    }

    /**
     * Each value is appended at the builder's current end, so several calls can build one text,
     * and nothing separates consecutive values. Values must hold no reference cycle: nothing
     * records visited objects, so a cycle recurses until StackOverflowError.
     */
    public void appendValue(StringBuilder stringBuilder, Object value) {
        if (PatchProxy.isSupport(new Object[]{stringBuilder, value}, this, redirect, false, "574e98768986735b5bcda8d8549301d0", 4611686018427387904L, new Class[]{StringBuilder.class, Object.class}, Void.TYPE)) {
            // There is no return after the dispatch; the else-if chain is what keeps the local
            // body from running.
            PatchProxy.accessDispatch(new Object[]{stringBuilder, value}, this, redirect, false, "574e98768986735b5bcda8d8549301d0", new Class[]{StringBuilder.class, Object.class}, Void.TYPE);
        } else if (value == null) {
            stringBuilder.append("null");
        } else {
            Class cls = value.getClass();
            // Boxed numbers and booleans are appended in their plain Java text form without
            // quotes. A null value is written as the literal null.
            if (cls == Byte.TYPE || cls == Byte.class) {
                // Each boxed number is unboxed and appended in decimal, so a Byte of -1 gives -1
                // and a Long keeps all its digits.
                stringBuilder.append(((Byte) value).byteValue());
            } else if (cls == Short.TYPE || cls == Short.class) {
                stringBuilder.append(((Short) value).shortValue());
            } else if (cls == Integer.TYPE || cls == Integer.class) {
                stringBuilder.append(((Integer) value).intValue());
            } else if (cls == Long.TYPE || cls == Long.class) {
                stringBuilder.append(((Long) value).longValue());
            } else if (cls == Float.TYPE || cls == Float.class) {
                // Floats and doubles use Java's own text: 1.5f gives 1.5, and 1e10 gives 1.0E10.
                stringBuilder.append(((Float) value).floatValue());
            } else if (cls == Double.TYPE || cls == Double.class) {
                stringBuilder.append(((Double) value).doubleValue());
            } else if (cls == String.class) {
                // Only an exact String goes here; other CharSequences such as StringBuilder fall
                // through to the object branch.
                appendString((String) value, stringBuilder);
            } else if (cls == Boolean.TYPE || cls == Boolean.class) {
                stringBuilder.append(((Boolean) value).booleanValue());
            } else if (ReflectUtils.isListType(value.getClass())) {
                appendList(value, stringBuilder);
            } else if (cls.isArray()) {
                appendArray(value, stringBuilder);
            } else {
                appendObject(value, stringBuilder);
            }
        }
    }

    private void appendString(String value, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{value, sb}, this, redirect, false, "4e58510d8187de93d23e777772ace36f", 4611686018427387904L, new Class[]{String.class, StringBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value, sb}, this, redirect, false, "4e58510d8187de93d23e777772ace36f", new Class[]{String.class, StringBuilder.class}, Void.TYPE);
            return;
        }
        // The quotes wrap the escaped content, so an empty string becomes "".
        sb.append("\"");
        escapeString(value, sb);
        sb.append("\"");
    }

    private void escapeString(String value, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{value, sb}, this, redirect, false, "ed1d7cb049eb8de32ef92eb3244d081f", 4611686018427387904L, new Class[]{String.class, StringBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value, sb}, this, redirect, false, "ed1d7cb049eb8de32ef92eb3244d081f", new Class[]{String.class, StringBuilder.class}, Void.TYPE);
            return;
        }
        // Works on UTF-16 chars one at a time, so a character outside the basic plane passes
        // through unchanged as its two surrogates.
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Characters with a short JSON escape get a two-character form. Quote and backslash
            // must be escaped, or they would end or corrupt the string literal.
            switch (ch) {
                case '\b':
                    sb.append("\\b");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                default:
                    // Control characters, line/paragraph separators and HTML-sensitive characters are written as \\u escapes
                    if (ch >= 0 && ch <= 31 || ch == 8232 || ch == 8233) {
                        appendUnicodeEscape(ch, sb);
                        break;
                    } else if (ch == '<' || ch == '>' || ch == '&' || ch == '=' || ch == '\'') {
                        appendUnicodeEscape(ch, sb);
                        break;
                    } else {
                        sb.append(ch);
                        break;
                    }
            }
        }
    }

    private void appendUnicodeEscape(char ch, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{new Character(ch), sb}, this, redirect, false, "64864cf2a06f722c1ef6c3ccc697cb12", 4611686018427387904L, new Class[]{Character.TYPE, StringBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Character(ch), sb}, this, redirect, false, "64864cf2a06f722c1ef6c3ccc697cb12", new Class[]{Character.TYPE, StringBuilder.class}, Void.TYPE);
            return;
        }
        String hexString = Integer.toHexString(ch);
        sb.append("\\u");
        int length = 4 - hexString.length();
        for (int i = 0; i < length; i++) {
            sb.append('0');
        }
        sb.append(hexString.toLowerCase());
    }

    private void appendList(Object listValue, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{listValue, sb}, this, redirect, false, "403c4a35216c9c7eb1f8cf6db40b581d", 4611686018427387904L, new Class[]{Object.class, StringBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listValue, sb}, this, redirect, false, "403c4a35216c9c7eb1f8cf6db40b581d", new Class[]{Object.class, StringBuilder.class}, Void.TYPE);
            return;
        }
        // An empty list produces "[]". Commas go only between elements, never after the last one.
        List list = (List) listValue;
        if (list == null) {
            throw new RuntimeException("list not support");
        }
        sb.append("[");
        // For example, a list of 1, "a" and null becomes [1,"a",null]. Unlike fields, null
        // elements are written, not skipped.
        for (int i = 0; i < list.size(); i++) {
            appendValue(sb, list.get(i));
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
    }

    private void appendArray(Object array, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{array, sb}, this, redirect, false, "5f24597b11532bf1eb605ae9f8a5d157", 4611686018427387904L, new Class[]{Object.class, StringBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{array, sb}, this, redirect, false, "5f24597b11532bf1eb605ae9f8a5d157", new Class[]{Object.class, StringBuilder.class}, Void.TYPE);
            return;
        }
        // Uses reflection so that both primitive and object arrays work. Each element is boxed by
        // Array.get and then dispatched through appendValue.
        int length = Array.getLength(array);
        sb.append("[");
        for (int i = 0; i < length; i++) {
            // An int array of 1 and 2 gives [1,2], and an empty array gives [].
            appendValue(sb, Array.get(array, i));
            if (i != length - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
    }

    private void appendObject(Object object, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{object, sb}, this, redirect, false, "8444d5410638b42a6797618bff0cb44a", 4611686018427387904L, new Class[]{Object.class, StringBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object, sb}, this, redirect, false, "8444d5410638b42a6797618bff0cb44a", new Class[]{Object.class, StringBuilder.class}, Void.TYPE);
            return;
        }
        // Example: class P with int a = 1, String b = null and Q q, where q has c = "x", gives
        // {"a":1,"q":{"c":"x"}}. Here b is dropped and q recurses.
        sb.append("{");
        Class cls = object.getClass();
        // Walks from the runtime class up through every superclass to Object, so inherited fields
        // are written too. Subclass fields come first.
        do {
            // A subclass field that hides a superclass field of the same name is written as well
            // as the hidden one, giving a duplicate key.
            appendFields(cls, object, sb);
            cls = cls.getSuperclass();
        } while (cls != null);
        // Strips the single trailing comma that appendFields leaves after each written field. If
        // no field was written, the last character is the opening brace, so nothing is removed and
        // the result is "{}".
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.setLength(sb.length() - 1);
        }
        sb.append("}");
    }

    private void appendFields(Class cls, Object object, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{cls, object, sb}, this, redirect, false, "066cf2d75f2efaf64f503194e49bccbe", 4611686018427387904L, new Class[]{Class.class, Object.class, StringBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, object, sb}, this, redirect, false, "066cf2d75f2efaf64f503194e49bccbe", new Class[]{Class.class, Object.class, StringBuilder.class}, Void.TYPE);
            return;
        }
        // Keys follow getDeclaredFields, whose order is not promised to match the source.
        for (Field field : cls.getDeclaredFields()) {
            // Makes private fields readable. Without this, field.get would throw for them, and
            // shouldSkipField would drop them as null.
            field.setAccessible(true);
            // The value is read twice, once here to decide and once in appendFieldValue to write.
            // A field that another thread nulls in between is written as null.
            if (!shouldSkipField(object, field)) {
                appendFieldName(field, sb);
                sb.append(":");
                appendFieldValue(field, object, sb);
                // A comma follows every written field, including the last one. appendObject
                // removes the final one after all classes are done.
                sb.append(",");
            }
        }
    }

    private boolean shouldSkipField(Object object, Field field) {
        if (PatchProxy.isSupport(new Object[]{object, field}, this, redirect, false, "f0c4f2ca87da4c8afccbd63636d3674b", 4611686018427387904L, new Class[]{Object.class, Field.class}, Boolean.TYPE)) {
            // The dispatched answer arrives boxed and is unboxed here, so the redirect must return
            // a Boolean.
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{object, field}, this, redirect, false, "f0c4f2ca87da4c8afccbd63636d3674b", new Class[]{Object.class, Field.class}, Boolean.TYPE)).booleanValue();
        }
        // Primitive fields are boxed by get and so are never null. An int 0 is written as 0, while
        // a String field holding null is left out.
        int modifiers = field.getModifiers();
        Object fieldObj = null;
        try {
            fieldObj = field.get(object);
        } catch (IllegalAccessException e) {
        }
        // A field is left out entirely, not written as null, when its value is null. It is also
        // left out when it is static, transient or final. If reading the field throws
        // IllegalAccessException, fieldObj stays null, so that field is skipped as well.
        return fieldObj == null || Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || Modifier.isFinal(modifiers);
    }

    private void appendFieldName(Field field, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{field, sb}, this, redirect, false, "1e6d3ed3840d8f792f06aec070c3f431", 4611686018427387904L, new Class[]{Field.class, StringBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{field, sb}, this, redirect, false, "1e6d3ed3840d8f792f06aec070c3f431", new Class[]{Field.class, StringBuilder.class}, Void.TYPE);
            return;
        }
        // The field name is written between quotes exactly as declared.
        sb.append("\"").append(field.getName()).append("\"");
    }

    private void appendFieldValue(Field field, Object object, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{field, object, sb}, this, redirect, false, "c32a5a4dc4002b510a8df6e7d80ded89", 4611686018427387904L, new Class[]{Field.class, Object.class, StringBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{field, object, sb}, this, redirect, false, "c32a5a4dc4002b510a8df6e7d80ded89", new Class[]{Field.class, Object.class, StringBuilder.class}, Void.TYPE);
            return;
        }
        try {
            // A field that cannot be read is left out of the output, but the caller has already
            // written its name and colon.
            appendValue(sb, field.get(object));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
