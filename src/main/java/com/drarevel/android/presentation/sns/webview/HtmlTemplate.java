/*
 * Builds the final HTML page string for the hybrid web view. renderHtml loads a template through
 * HtmlTemplateLoader, fills fixed placeholders from a WebPageInfo, and fills ${styles} and
 * ${scripts} with tags that joinTemplate builds from the resolved URIs. Every method first asks
 * PatchProxy whether patchRedirect takes over the call; if it does, the method returns the
 * dispatched result instead of running its own body. No state is kept between calls other than
 * patchRedirect.
 */
package com.drarevel.android.presentation.sns.webview;

import android.content.Context;

import com.drarevel.android.domain.base.Checks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HtmlTemplate {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Wraps each stylesheet URI in a link tag. Empty input is handled by joinTemplate.
     */
    private static final String buildStyleTags(List<String> list) {
        return PatchProxy.isSupport(new Object[]{list}, null, patchRedirect, true, "ee5dd2207e47d6de82dc2a6c9f2d4c22", 4611686018427387904L, new Class[]{List.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{list}, null, patchRedirect, true, "ee5dd2207e47d6de82dc2a6c9f2d4c22", new Class[]{List.class}, String.class) : joinTemplate("<link type=\"text/css\" rel=\"stylesheet\" href=\"${src}\" />", list);
    }

    private static final String buildScriptTags(List<String> list) {
        return PatchProxy.isSupport(new Object[]{list}, null, patchRedirect, true, "26726f16adf0d1eee5fe1bd74972d6a0", 4611686018427387904L, new Class[]{List.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{list}, null, patchRedirect, true, "26726f16adf0d1eee5fe1bd74972d6a0", new Class[]{List.class}, String.class) : joinTemplate("<script type=\"text/javascript\" src=\"${src}\"></script>", list);
    }

    /**
     * Each list entry replaces every ${src} in the template and is followed by a newline, so two
     * URIs yield two tags on separate lines with a trailing newline. A list that Checks.isEmpty
     * reports as empty yields an empty string, which removes the placeholder from the page.
     */
    private static final String joinTemplate(String template, List<String> list) {
        if (PatchProxy.isSupport(new Object[]{template, list}, null, patchRedirect, true, "ca8e1b0f8f3f54d78fca975f6b146a4c", 4611686018427387904L, new Class[]{String.class, List.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{template, list}, null, patchRedirect, true, "ca8e1b0f8f3f54d78fca975f6b146a4c", new Class[]{String.class, List.class}, String.class);
        }
        if (Checks.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String src : list) {
            sb.append(template.replace("${src}", src));
            sb.append("\n");
        }
        return sb.toString();
    }

    public static final String renderHtml(Context context, WebPageInfo webPageInfo) {
        if (PatchProxy.isSupport(new Object[]{context, webPageInfo}, null, patchRedirect, true, "5ab54a0b967e7573066949d150424268", 4611686018427387904L, new Class[]{Context.class, WebPageInfo.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, webPageInfo}, null, patchRedirect, true, "5ab54a0b967e7573066949d150424268", new Class[]{Context.class, WebPageInfo.class}, String.class);
        }
        // ${theme} takes webPageInfo.path and ${title} takes webPageInfo.version, while
        // ${platform} is always android.
        String template = HtmlTemplateLoader.loadHtmlTemplate(context).replace("${theme}", webPageInfo.path).replace("${platform}", "android").replace("${title}", webPageInfo.version);
        String styleTags = buildStyleTags(webPageInfo.styles);
        // Tags are inserted before ${body} is replaced with webPageInfo.name. Each replace works
        // on the result of the one before, so placeholder text inside a value inserted earlier
        // would be substituted as well.
        return template.replace("${scripts}", buildScriptTags(webPageInfo.scripts)).replace("${styles}", styleTags).replace("${body}", webPageInfo.name);
    }
}
