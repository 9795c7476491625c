/*
 * Groups static view helpers: text and image setters that hide their view on missing input, a
 * builder that turns marker pairs into coloured, resized runs, context unwrapping, pixel
 * conversion, view snapshots, recursive enabling, bottom-sheet toggling and list spacer sizing.
 * Most of them ignore a null view. Each PatchProxy check receives the arguments with primitives
 * boxed, their declared types and the return type; a handled call returns the dispatch result, or
 * returns nothing for void methods. Several helpers build on one another: setTextWithFallback ends
 * in setTextOrGone, and the six-argument setColorSpanText calls the seven-argument one, which uses
 * setVisible.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.BottomSheetBehavior;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Static view helpers. Every public method first offers the call to PatchProxy, and when a
 * redirect handles it the local body is skipped entirely.
 */
public final class ViewUtils {
    /**
     * Shared by every PatchProxy check here; as a public static field, it stays null unless some
     * other code assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewUtils() {
    }

    /**
     * A null view is ignored. Visibility 0 is VISIBLE and 8 is GONE, so hiding removes the view
     * from layout rather than only blanking it.
     */
    public static void setVisible(View view, boolean visible) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while Boolean.TYPE keeps its
        // declared type.
        if (PatchProxy.isSupport(new Object[]{view, new Byte(visible ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "7763cc728284b8bf57fa75e47de9a00e", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(visible ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "7763cc728284b8bf57fa75e47de9a00e", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else if (view != null) {
            if (visible) {
                view.setVisibility(0);
            } else {
                view.setVisibility(8);
            }
        }
    }

    /** Sets the text as it is; the visibility stays. */
    public static void setText(TextView textView, String text) {
        // This method has no PatchProxy check, so its body always runs.
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Whitespace-only text is not empty to TextUtils.isEmpty, so text of two spaces shows the view
     * with blank text.
     */
    public static void setTextOrGone(TextView textView, String text) {
        if (PatchProxy.isSupport(new Object[]{textView, text}, null, changeQuickRedirect, true, "9142a33d12cc00ffc9d5ba654fce20dd", 4611686018427387904L, new Class[]{TextView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, text}, null, changeQuickRedirect, true, "9142a33d12cc00ffc9d5ba654fce20dd", new Class[]{TextView.class, String.class}, Void.TYPE);
        } else if (textView != null) {
            // The literal text "null" is treated like an empty value, so a string built from a
            // null field never shows on screen.
            if (TextUtils.isEmpty(text) || "null".equals(text)) {
                textView.setVisibility(8);
                return;
            }
            // Both text and visibility are set on every non-empty call, so a view hidden earlier
            // comes back with the new content.
            textView.setVisibility(0);
            textView.setText(text);
        }
    }

    /**
     * On empty or "null" text the old text stays in place, since that path changes only the
     * visibility.
     */
    public static void setTextOrInvisible(TextView textView, String text) {
        if (PatchProxy.isSupport(new Object[]{textView, text}, null, changeQuickRedirect, true, "fa6b2fc78846c3c964d93e8ff0f0e6ca", 4611686018427387904L, new Class[]{TextView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, text}, null, changeQuickRedirect, true, "fa6b2fc78846c3c964d93e8ff0f0e6ca", new Class[]{TextView.class, String.class}, Void.TYPE);
        } else if (textView != null) {
            // Same rule as setTextOrGone, but 4 (INVISIBLE) keeps the view's space in the layout
            // so neighbours do not shift.
            if (TextUtils.isEmpty(text) || "null".equals(text)) {
                textView.setVisibility(4);
                return;
            }
            textView.setVisibility(0);
            textView.setText(text);
        }
    }

    public static void setImageResOrGone(ImageView imageView, int resourceId) {
        if (PatchProxy.isSupport(new Object[]{imageView, new Integer(resourceId)}, null, changeQuickRedirect, true, "8f2d2ce3ca0cce8b384f4a53db7fd7d4", 4611686018427387904L, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, new Integer(resourceId)}, null, changeQuickRedirect, true, "8f2d2ce3ca0cce8b384f4a53db7fd7d4", new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE);
        } else if (imageView != null) {
            // Any id of zero or below counts as "no image", and the view is hidden without
            // touching its current drawable.
            if (resourceId <= 0) {
                imageView.setVisibility(8);
                return;
            }
            // The image is set before the view is made visible, so it never appears showing the
            // previous drawable.
            imageView.setImageResource(resourceId);
            imageView.setVisibility(0);
        }
    }

    /**
     * Data is handed on as given, null included; only a null receiver is skipped.
     */
    public static <T> void bindData(DataReceiver<T> dataReceiver, T data) {
        if (PatchProxy.isSupport(new Object[]{dataReceiver, data}, null, changeQuickRedirect, true, "ebf667f761dfd5dd9e4c7ce683e0ba40", 4611686018427387904L, new Class[]{DataReceiver.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataReceiver, data}, null, changeQuickRedirect, true, "ebf667f761dfd5dd9e4c7ce683e0ba40", new Class[]{DataReceiver.class, Object.class}, Void.TYPE);
        } else if (dataReceiver != null) {
            dataReceiver.setData(data);
        }
    }

    /**
     * For example, empty text with fallback "N/A" shows "N/A", while text "x" shows "x" whatever
     * the fallback is.
     */
    public static void setTextWithFallback(TextView textView, String text, String fallback) {
        if (PatchProxy.isSupport(new Object[]{textView, text, fallback}, null, changeQuickRedirect, true, "fe8ba7d0273445e093936d925786163d", 4611686018427387904L, new Class[]{TextView.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, text, fallback}, null, changeQuickRedirect, true, "fe8ba7d0273445e093936d925786163d", new Class[]{TextView.class, String.class, String.class}, Void.TYPE);
        } else {
            // The fallback goes through setTextOrGone as well, so an empty or "null" fallback
            // hides the view too.
            setTextOrGone(textView, StringUtils.isEmptyOrNullString(text) ? fallback : text);
        }
    }

    /** The text, or the default where the text is empty; the view stays shown. */
    public static void setTextOrDefault(TextView textView, String text, String defaultText) {
        // No PatchProxy check and no visibility change; the same emptiness test as in
        // setTextWithFallback chooses the text.
        if (textView != null) {
            // Visibility is never touched here, so a hidden view stays hidden even though it gets
            // the new text.
            textView.setText(StringUtils.isEmptyOrNullString(text) ? defaultText : text);
        }
    }

    public static void setColorSpanText(TextView textView, String text, String prefix, String suffix, int fontColor, int fontSizeSp) {
        if (PatchProxy.isSupport(new Object[]{textView, text, prefix, suffix, new Integer(fontColor), new Integer(fontSizeSp)}, null, changeQuickRedirect, true, "7c17ffedcfb152138175729018061e10", 4611686018427387904L, new Class[]{TextView.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, text, prefix, suffix, new Integer(fontColor), new Integer(fontSizeSp)}, null, changeQuickRedirect, true, "7c17ffedcfb152138175729018061e10", new Class[]{TextView.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            // Without this return, the local delegation would run after the redirect had already
            // handled the call.
            return;
        }
        // Delegates with visibleIfEmpty false, so empty text hides the view.
        setColorSpanText(textView, text, prefix, suffix, fontColor, fontSizeSp, false);
    }

    /**
     * Strips each prefix/suffix marker pair from text and styles the enclosed run with the given
     * colour and size in sp. Only the first character of each marker is deleted, so markers are
     * expected to be single characters.
     */
    public static void setColorSpanText(TextView textView, String text, String prefix, String suffix, int fontColor, int fontSizeSp, boolean visibleIfEmpty) {
        if (PatchProxy.isSupport(new Object[]{textView, text, prefix, suffix, new Integer(fontColor), new Integer(fontSizeSp), new Byte(visibleIfEmpty ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "964c58c4f971116eab543813f75327e3", 4611686018427387904L, new Class[]{TextView.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, text, prefix, suffix, new Integer(fontColor), new Integer(fontSizeSp), new Byte(visibleIfEmpty ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "964c58c4f971116eab543813f75327e3", new Class[]{TextView.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (textView != null) {
            // The text is cleared first, so a view kept visible by visibleIfEmpty does not keep
            // stale content.
            if (TextUtils.isEmpty(text)) {
                textView.setText("");
                setVisible(textView, visibleIfEmpty);
                return;
            }
            // Unit 2 is COMPLEX_UNIT_SP, so the size follows the user's font scale. For example,
            // 14 sp at scale 1.5 gives 21 px.
            int fontSize = (int) TypedValue.applyDimension(2, fontSizeSp, textView.getContext().getResources().getDisplayMetrics());
            // The builder starts as a copy of text: the searches below read the unchanged text,
            // while the deletions edit the builder.
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // If either marker is missing, the whole text is shown unstyled, and the view is still
            // made visible.
            if (text.contains(prefix) && text.contains(suffix)) {
                int end = text.length();
                // Pairs are scanned from the end backwards, so deleting markers never shifts the
                // indices of pairs that are still unprocessed. For example, "a[bc]d" becomes
                // "abcd" with "bc" spanning 1..3.
                while (end != -1) {
                    // Searching from end finds a suffix at or before it, so on the first pass a
                    // suffix at the very end of the text counts.
                    end = text.lastIndexOf(suffix, end);
                    if (end == -1) {
                        break;
                    }
                    // The search for the prefix starts at the suffix position, so the opening
                    // marker is the nearest one before it. Nested markers therefore pair
                    // innermost-last.
                    int start = text.lastIndexOf(prefix, end);
                    // For "a[bc]d" the suffix is found at 4 and the prefix at 1, so the run "bc"
                    // lies between them.
                    if (start != -1) {
                        // The suffix is deleted before the prefix, because removing the prefix
                        // first would move the suffix's index.
                        builder.delete(end, end + 1).delete(start, start + 1);
                        // After both deletions, the old suffix index minus one is the exclusive
                        // end of the styled run.
                        end--;
                        // Keeps the span end within the shortened builder; in the normal case end
                        // already fits and is left unchanged.
                        if (end >= builder.length()) {
                            end = builder.length();
                        }
                        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not
                        // styled.
                        builder.setSpan(new ForegroundColorSpan(fontColor), start, end, 33);
                        // Two spans cover the same run, one for colour and one for absolute size
                        // in pixels.
                        builder.setSpan(new AbsoluteSizeSpan(fontSize), start, end, 33);
                        // The next search starts from this prefix, so only markers before the pair
                        // just styled are considered.
                        end = start;
                    } else {
                        // A suffix with no prefix before it stops the scan. Earlier markers stay
                        // in the text unstyled.
                        end = -1;
                    }
                }
            }
            textView.setText(builder);
            textView.setVisibility(0);
        }
    }

    public static Activity getActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "ffa0efe175728be736760dad4dff73ab", 4611686018427387904L, new Class[]{Context.class}, Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "ffa0efe175728be736760dad4dff73ab", new Class[]{Context.class}, Activity.class);
        }
        // Unwraps ContextWrapper layers until an Activity is found. The result is null when the
        // chain ends first, including for a null context.
        for (Context current = context; current instanceof ContextWrapper; current = ((ContextWrapper) current).getBaseContext()) {
            // Tested before unwrapping, because an Activity is itself a ContextWrapper and would
            // otherwise be stepped past.
            if (current instanceof Activity) {
                return (Activity) current;
            }
        }
        return null;
    }

    /**
     * For negative dp the cast truncates toward zero, so -10 dp at density 2.75 gives -27.5 + 0.5
     * = -27.
     */
    public static int dpToPx(Context context, float dp) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, "75f2bcc4429bfb0f90d1eee8043403d8", 4611686018427387904L, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, "75f2bcc4429bfb0f90d1eee8043403d8", new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue();
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive dp. For example,
        // 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "009ce16375979ce857a771d860a27d6b", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "009ce16375979ce857a771d860a27d6b", new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // The full width of the display metrics in pixels, not the width of any view or window.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns null for a null view or for one without a positive measured size, so it gives a
     * bitmap only after measurement.
     */
    public static Bitmap captureView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "89c08f527e041dfac2b1c784e1759821", 4611686018427387904L, new Class[]{View.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "89c08f527e041dfac2b1c784e1759821", new Class[]{View.class}, Bitmap.class);
        } else if (view == null || view.getMeasuredHeight() <= 0 || view.getMeasuredWidth() <= 0) {
            return null;
        } else {
            // Sized from the measured size, not the laid-out size. ARGB_8888 uses 4 bytes per
            // pixel.
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // The canvas draws straight into the new bitmap, so whatever the view paints ends up
            // in the returned image.
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 0.0f, bitmap.getHeight(), paint);
            // The view draws from its own origin, so its position within its parent plays no part
            // in the image.
            view.draw(canvas);
            // The bitmap is returned unrecycled; a 1080 × 1920 view takes 1080 × 1920 × 4 =
            // 8,294,400 bytes.
            return bitmap;
        }
    }

    /**
     * Descends depth first, so every view below component that is not a group ends with the given
     * flag.
     */
    public static void setEnabledRecursive(View component, boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{component, new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "8b5677ab1c68394e0ca329be073922e5", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{component, new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "8b5677ab1c68394e0ca329be073922e5", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else if (component instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) component;
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.setEnabled(enabled);
                setEnabledRecursive(parent.getChildAt(i), enabled);
            }
        } else {
            component.setEnabled(enabled);
        }
    }

    /**
     * State 3 is STATE_EXPANDED and 5 is STATE_HIDDEN. Any state other than expanded, including
     * collapsed, opens the sheet fully.
     */
    public static void toggleBottomSheet(BottomSheetBehavior bottomSheetBehaviour) {
        if (PatchProxy.isSupport(new Object[]{bottomSheetBehaviour}, null, changeQuickRedirect, true, "6c698ba934bbc27f6b9440a651023b12", 4611686018427387904L, new Class[]{BottomSheetBehavior.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bottomSheetBehaviour}, null, changeQuickRedirect, true, "6c698ba934bbc27f6b9440a651023b12", new Class[]{BottomSheetBehavior.class}, Void.TYPE);
        } else if (bottomSheetBehaviour.getState() == 3) {
            // An expanded sheet goes straight to hidden, never to collapsed, so two toggles from
            // collapsed end with the sheet hidden.
            bottomSheetBehaviour.setState(5);
        } else {
            bottomSheetBehaviour.setState(3);
        }
    }

    /**
     * Sizes ll_content to fill the space in the list not taken by items, minus spaceHeight, never
     * going below 0.
     */
    public static void adjustListViewHeight(ListView desListView, View ll_content, int spaceHeight) {
        if (PatchProxy.isSupport(new Object[]{desListView, ll_content, new Integer(spaceHeight)}, null, changeQuickRedirect, true, "a782c489c6201416e9e31b459410ad43", 4611686018427387904L, new Class[]{ListView.class, View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{desListView, ll_content, new Integer(spaceHeight)}, null, changeQuickRedirect, true, "a782c489c6201416e9e31b459410ad43", new Class[]{ListView.class, View.class, Integer.TYPE}, Void.TYPE);
        } else if (desListView != null && ll_content != null) {
            int spaceHeight2;
            // The list's measured height is the space to fill, so before measurement it is 0 and
            // the result is 0.
            int spaceAllItem = desListView.getMeasuredHeight();
            ListAdapter listAdapter = desListView.getAdapter();
            // Without an adapter nothing is summed, so the whole list height minus spaceHeight
            // goes to ll_content.
            if (listAdapter != null) {
                // The loop bounds skip the first header-count and the last footer-count positions,
                // so only the rows between them are summed.
                spaceHeight2 = 0;
                // Each item is inflated and measured unconstrained (spec 0), and summing stops
                // once the total exceeds the list height, since the result would clamp to 0
                // anyway.
                for (int i = desListView.getHeaderViewsCount(); i < listAdapter.getCount() - desListView.getFooterViewsCount(); i++) {
                    // Passing null as convertView asks the adapter for a new view for every row
                    // rather than reusing one.
                    View listItem = listAdapter.getView(i, null, desListView);
                    listItem.measure(0, 0);
                    spaceHeight2 += listItem.getMeasuredHeight();
                    if (spaceHeight2 > spaceAllItem) {
                        break;
                    }
                }
            } else {
                spaceHeight2 = 0;
            }
            // For example, a 1000 px list with 700 px of items and spaceHeight 100 gives 200 px.
            // If the items overflow, the result is 0.
            spaceHeight2 = Math.max((spaceAllItem - spaceHeight2) - spaceHeight, 0);
            if (ll_content.getLayoutParams() == null) {
                // Default params are MATCH_PARENT width and WRAP_CONTENT height, because the
                // height field is written right after.
                ll_content.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            }
            // The height is written into the existing params object and takes effect when the view
            // is next laid out.
            ll_content.getLayoutParams().height = spaceHeight2;
        }
    }
}
