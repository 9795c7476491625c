/*
 * Turns a template whose braced segments mark styled text into a SpannableString with the braces
 * removed and sets it on a TextView. parseSpans finds each brace group and converts its position
 * in the template into a range in the brace-free text; setSpannedText then attaches one new span
 * object per range, taken from the factory it is given.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.text.SpannableString;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Func0;

public class SpanTextFormatter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept as given; both the display text and the span ranges are derived from it again on each
     * setSpannedText call.
     */
    private String template;

    public static class SpanInfo {
        public String plainText;
        /**
         * Each entry is {start, end} in the brace-free text, end exclusive, covering the inner
         * text of one group.
         */
        public List<int[]> spans;
    }

    public SpanTextFormatter(String template) {
        if (PatchProxy.isSupport(new Object[]{template}, this, patchRedirect, false, "2e858cc6002ee64a573090f67c107b2b", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{template}, this, patchRedirect, false, "2e858cc6002ee64a573090f67c107b2b", new Class[]{String.class}, Void.TYPE);
        } else {
            this.template = template;
        }
    }

    public void setSpannedText(TextView textView, Func0<?> spanFactory) {
        if (PatchProxy.isSupport(new Object[]{textView, spanFactory}, this, patchRedirect, false, "a284b823ae02c347ec39671e483d1a4c", 4611686018427387904L, new Class[]{TextView.class, Func0.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, spanFactory}, this, patchRedirect, false, "a284b823ae02c347ec39671e483d1a4c", new Class[]{TextView.class, Func0.class}, Void.TYPE);
            return;
        }
        SpanInfo spanInfo = parseSpans();
        // All brace characters are stripped, matching the two offsets per group that parseSpans
        // subtracts.
        SpannableString spannableString = new SpannableString(this.template.replaceAll("[\\{\\}]", ""));
        if (spanInfo.spans == null || spanInfo.spans.size() <= 0) {
            textView.setText(spannableString);
            return;
        }
        try {
            for (int[] range : spanInfo.spans) {
                // spanFactory is called once per range because attaching one span object again
                // would move it to the new range; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
                // inserted at a range's edges is not styled.
                spannableString.setSpan(spanFactory.call(), range[0], range[1], 33);
            }
            textView.setText(spannableString);
        } catch (Exception e) {
            // On any failure from the factory or setSpan the text is still shown, with whatever
            // spans were attached before the failure.
            textView.setText(spannableString);
        }
    }

    private SpanInfo parseSpans() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "45502d3a66f5792583950dc0a6907326", 4611686018427387904L, new Class[0], SpanInfo.class)) {
            return (SpanInfo) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "45502d3a66f5792583950dc0a6907326", new Class[0], SpanInfo.class);
        }
        SpanInfo spanInfo = new SpanInfo();
        spanInfo.spans = new ArrayList();
        spanInfo.plainText = this.template.replaceAll("[\\{\\}]", "");
        // A group body may hold no brace, so each match runs from a '{' to the nearest following
        // '}'.
        Matcher matcher = Pattern.compile("(\\{[^\\}\\{]*?\\})").matcher(this.template);
        Map hashMap = new HashMap();
        int i = 0;
        while (matcher.find()) {
            String group = matcher.group(1);
            // Tracks the last index of each repeated group so that indexOf finds the next
            // occurrence. The stored value plus 1 is used as the search start.
            Integer num = (Integer) hashMap.get(group);
            if (num != null && num.intValue() >= 0) {
                // Example: in {x}{x} the second search starts at 1, finds index 3 and, with one
                // earlier group, yields [1,2).
                num = Integer.valueOf(num.intValue() + 1);
            } else {
                num = 0;
            }
            int indexOf = this.template.indexOf(group, num.intValue());
            // every earlier braced group has removed two brace characters before this one
            int start = indexOf - (i * 2);
            // Example: in a{bc}d{ef}, {bc} sits at 1 and gives [1,3), and {ef} sits at 6 after one
            // group and gives [4,6): bc and ef in abcdef.
            int end = (group.length() + start) - 2;
            hashMap.put(group, Integer.valueOf(indexOf));
            // Ranges with a negative start are dropped, yet i still advances for them.
            if (start >= 0) {
                spanInfo.spans.add(new int[]{start, end});
            }
            i++;
        }
        return spanInfo;
    }
}
