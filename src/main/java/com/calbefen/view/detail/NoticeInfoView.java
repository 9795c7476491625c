/*
 * Renders a drama description, a drama ticket notice or a theatre's contact details as styled HTML
 * in a WebView held by a MyWebViewContainer, which callers put on screen through getView. The
 * constructor configures the WebView once. Each set method then wraps its text in the same inline
 * stylesheet and loads the result through setSource, replacing whatever page was shown before.
 * Every link tap on the page is caught by the WebViewClient: tel: links, such as the phone lines
 * composeTheatreNotice writes into theatre content, open the phone app, and all other links are
 * ignored. reset hands cleanup to the container.
 */
package com.calbefen.view.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbefen.model.show.Drama;
import com.calbefen.model.theatre.TheatreDetail;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;

import java.util.List;

/**
 * Not a View itself: it owns the container view and configures the WebView inside it, so layout
 * work from callers goes through getView and setPaddingTop.
 */
public class NoticeInfoView {
    /**
     * Used to build the container, check the call permission, start the phone activity and read
     * the action bar size for the bottom padding.
     */
    private Context mContext;
    /**
     * The WebView inside the container, cached once in init so every setting, load and visibility
     * change reaches the same instance.
     */
    private WebView mWebView;
    /**
     * The view handed out by getView and padded by setPaddingTop; reset also acts on it.
     */
    private MyWebViewContainer myWebViewContainer;

    /**
     * init runs inside the constructor, so getView returns a fully configured view as soon as the
     * object exists.
     */
    public NoticeInfoView(Context context) {
        mContext = context;
        init();
    }

    /**
     * Builds the container and configures its WebView; it runs once, from the constructor, and
     * every later method assumes both fields are set.
     */
    private void init() {
        myWebViewContainer = new MyWebViewContainer(mContext);
        mWebView = myWebViewContainer.getmWebView();
        android.webkit.WebSettings settings = mWebView.getSettings();
        // Zoom support is switched on here; pinch zoom also depends on the built-in zoom settings,
        // which this code leaves at their defaults.
        settings.setSupportZoom(true);
        // setMixedContentMode exists only from API 21, so older devices skip the call and keep
        // their default mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }
        settings.setJavaScriptEnabled(true);
        // Together with the JavaScript switch above, this exposes this object to scripts in the
        // loaded page under the name android.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        // SINGLE_COLUMN lays the content out in one column the width of the view, which works with
        // the stylesheet's max-width rule on images.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The client receives every link tap from the page, so the loaded notice stays on screen
        // whatever the user touches.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
            }

            // Returning true on every path means the WebView never navigates by itself; only a URL
            // containing tel: leads to any action. The match is a substring test, so tel: anywhere
            // in the URL counts, and the whole URL is then parsed as the intent data.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 所有链接都在此处理，只有电话链接会打开拨号
                if (url.contains("tel:")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));//url为：“tel:” + phonenumber
                    // With CALL_PHONE granted the number is called at once; without it ACTION_DIAL
                    // only opens the dialer with the number filled in, which needs no permission.
                    if (ToastUtil.hasPermission(mContext, Manifest.permission.CALL_PHONE)) {
                        intent.setAction(Intent.ACTION_CALL);
                    } else {
                        intent.setAction(Intent.ACTION_DIAL);
                    }
                    // mContext need not be an Activity, and starting an activity from another kind
                    // of Context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                return true;
            }
        });
    }

    /**
     * Returns the container, not the bare WebView, so the padding set through setPaddingTop
     * applies to the view the caller adds to its layout.
     */
    public View getView() {
        return myWebViewContainer;
    }

    /**
     * Loads the markup as UTF-8 HTML with a null base URL, so relative links or image paths in the
     * text have no base to resolve against; each call replaces the page currently shown.
     */
    private void setSource(String source) {
        mWebView.loadDataWithBaseURL(null, source, "text/html", "UTF-8", null);
    }

    /**
     * Top padding comes from the caller. Bottom padding is always the action bar size, read again
     * on every call. Left and right padding are zero, so any earlier side padding on the container
     * is cleared.
     */
    public void setPaddingTop(int height) {
        myWebViewContainer.setPadding(0, height, 0, ScreenUtil.getActionBarSize(mContext));
    }

    /**
     * Delegates entirely to the container's release; the fields here are left as they are, and
     * nothing in this class rebuilds the WebView afterwards.
     */
    public void reset() {
        myWebViewContainer.release();
    }

    /**
     * Shows the drama description. The WebView is made visible before the emptiness check, so an
     * empty description leaves it visible with the page it last loaded, or blank if nothing was
     * loaded. A null mDrama throws at the field access.
     */
    public void setDramaDetail(Drama mDrama) {
        mWebView.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(mDrama.description)) {
            // Switches the WebView to a hardware layer before the load; only non-empty content
            // reaches this call.
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // One stylesheet serves all three notice kinds. Text sits in a div with 15px side
            // padding, and h5 headings get a 7.5px orange bar drawn by a :before box at their left
            // edge. List items drop their bullets for a 4px round dot placed 15px from the left;
            // the 28px left padding keeps the text clear of it, since 15 plus 4 is 19. Images are
            // capped at the column width. The single {REPLACE ME} token is swapped for the
            // description after StringUtils.removeHeightStyle has processed it.
            setSource(("<html>\n" +
                    "    <head>\n" +
                    "        <style>\n" +
                    "        body{\n" +
                    "            margin-top: 15px;\n" +
                    "            margin-bottom:15px ;\n" +
                    "            padding: 0;\n" +
                    "            font-family: \"Microsoft YaHei\", \"黑体\", \"新宋体\", Verdana, Arial, Helvetica, \"新宋体\";\n" +
                    "        }\n" +
                    "        .wrap{\n" +
                    "            padding-left: 15px;\n" +
                    "            padding-right: 15px;\n" +
                    "        }\n" +
                    "        p{\n" +
                    "            font-size: 14px;\n" +
                    "            color: #666;\n" +
                    "            line-height: 20px;\n" +
                    "            text-align: justify;\n" +
                    "            margin: 0;\n" +
                    "            margin-top: 6px;\n" +
                    "            margin-bottom: 6px;\n" +
                    "        }\n" +
                    "        h5{\n" +
                    "            font-size: 14px;\n" +
                    "            color: #666;\n" +
                    "            margin-top: 15px;\n" +
                    "            margin-bottom:15px ;\n" +
                    "            padding-left: 15px;\n" +
                    "            padding-right: 15px;\n" +
                    "            position: relative;\n" +
                    "            height: 18.5px;\n" +
                    "            font-weight: bold;\n" +
                    "            line-height: 18.5px;\n" +
                    "        }\n" +
                    "        h5:before{\n" +
                    "            content: '';\n" +
                    "            display: block;\n" +
                    "            position: absolute;\n" +
                    "            width: 7.5px;\n" +
                    "            height:18.5px;\n" +
                    "            background-color:#ee6c2d;\n" +
                    "            left: 0;\n" +
                    "            top: -1px;\n" +
                    "        }\n" +
                    "        ul{\n" +
                    "            list-style: none;\n" +
                    "            margin: 0 !important;\n" +
                    "            padding: 0 !important;\n" +
                    "        }\n" +
                    "        li{\n" +
                    "            list-style: none;\n" +
                    "            font-size: 14px;\n" +
                    "            color: #666;\n" +
                    "            margin: 0;\n" +
                    "            padding-left: 28px;\n" +
                    "            padding-right: 15px;\n" +
                    "            line-height:20px;\n" +
                    "            position: relative;\n" +
                    "            font-weight: 300;\n" +
                    "            text-align: justify;\n" +
                    "            margin-top: 6px;\n" +
                    "            margin-bottom: 6px;\n" +
                    "            \n" +
                    "        }\n" +
                    "        li:before{\n" +
                    "            content: '';\n" +
                    "            position: absolute;\n" +
                    "            display: block;\n" +
                    "            height: 4px;\n" +
                    "            width: 4px;\n" +
                    "            border-radius: 100px;\n" +
                    "            background-color:#666;\n" +
                    "            left: 15px;\n" +
                    "            top: 7px;\n" +
                    "        }\n" +
                    "        img{\n" +
                    "            max-width:100% !important;\n" +
                    "            height:auto !important;\n" +
                    "            margin-top: 5px !important;\n" +
                    "            margin-bottom: 5px !important;\n" +
                    "        }\n" +
                    "        #content{\n" +
                    "            margin-bottom: 40px;\n" +
                    "        }\n" +
                    "        \n" +
                    "        .iosh5{\n" +
                    "            position: relative;\n" +
                    "        }\n" +
                    "        .iosh5:before{\n" +
                    "            content: '';\n" +
                    "            display: block;\n" +
                    "            position: absolute;\n" +
                    "            width: 7.5px;\n" +
                    "            height:18.5px;\n" +
                    "            background-color:#ee6c2d;\n" +
                    "            left: 0;\n" +
                    "            top: 1px;\n" +
                    "        }\n" +
                    "        .iosli{\n" +
                    "            position: relative;\n" +
                    "        }\n" +
                    "        .iosli:before{\n" +
                    "            content: '';\n" +
                    "            position: absolute;\n" +
                    "            display: block;\n" +
                    "            height: 4px;\n" +
                    "            width: 4px;\n" +
                    "            border-radius: 100px;\n" +
                    "            background-color:#666;\n" +
                    "            left: 15px;\n" +
                    "            top: 8px;\n" +
                    "        }\n" +
                    "        a{\n" +
                    "            text-decoration: none;\n" +
                    "            color: #666;\n" +
                    "        }\n" +
                    "        a:hover,a:link,a:visited{\n" +
                    "            text-decoration: none;\n" +
                    "            color: #666;\n" +
                    "        }\n" +
                    "        iframe{\n" +
                    "            margin-left: -30px;\n" +
                    "            margin-right: -30px;\n" +
                    "        }\n" +
                    "        </style></head>\n" +
                    "    <body>\n" +
                    "        <main id=\"content\">\n" +
                    "            <div class=\"wrap\">\n" +
                    "                {REPLACE ME}\n" +
                    "            </div>\n" +
                    "        </main>\n" +
                    "    </body>\n" +
                    "</html>\n").replace("{REPLACE ME}",
                    StringUtils.removeHeightStyle(mDrama.description)));
        }
    }

    /**
     * Shows the ticket notice in the same template. Unlike setDramaDetail, the text is inserted as
     * it is, with a trailing <br> and no removeHeightStyle pass. The empty case behaves the same
     * way and leaves the WebView visible with its previous page.
     */
    public void setDramaNotice(Drama mDrama) {
        mWebView.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(mDrama.ticketnotice)) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // String.replace swaps every occurrence of the token; the template holds exactly one.
            // For example, a notice of <p>No refunds</p> ends up as <p>No refunds</p><br> inside
            // the wrap div.
            setSource(("<html>\n" +
                    "    <head>\n" +
                    "        <style>\n" +
                    "        body{\n" +
                    "            margin-top: 15px;\n" +
                    "            margin-bottom:15px ;\n" +
                    "            padding: 0;\n" +
                    "            font-family: \"Microsoft YaHei\", \"黑体\", \"新宋体\", Verdana, Arial, Helvetica, \"新宋体\";\n" +
                    "        }\n" +
                    "        .wrap{\n" +
                    "            padding-left: 15px;\n" +
                    "            padding-right: 15px;\n" +
                    "        }\n" +
                    "        p{\n" +
                    "            font-size: 14px;\n" +
                    "            color: #666;\n" +
                    "            line-height: 20px;\n" +
                    "            text-align: justify;\n" +
                    "            margin: 0;\n" +
                    "            margin-top: 6px;\n" +
                    "            margin-bottom: 6px;\n" +
                    "        }\n" +
                    "        h5{\n" +
                    "            font-size: 14px;\n" +
                    "            color: #666;\n" +
                    "            margin-top: 15px;\n" +
                    "            margin-bottom:15px ;\n" +
                    "            padding-left: 15px;\n" +
                    "            padding-right: 15px;\n" +
                    "            position: relative;\n" +
                    "            height: 18.5px;\n" +
                    "            font-weight: bold;\n" +
                    "            line-height: 18.5px;\n" +
                    "        }\n" +
                    "        h5:before{\n" +
                    "            content: '';\n" +
                    "            display: block;\n" +
                    "            position: absolute;\n" +
                    "            width: 7.5px;\n" +
                    "            height:18.5px;\n" +
                    "            background-color:#ee6c2d;\n" +
                    "            left: 0;\n" +
                    "            top: -1px;\n" +
                    "        }\n" +
                    "        ul{\n" +
                    "            list-style: none;\n" +
                    "            margin: 0 !important;\n" +
                    "            padding: 0 !important;\n" +
                    "        }\n" +
                    "        li{\n" +
                    "            list-style: none;\n" +
                    "            font-size: 14px;\n" +
                    "            color: #666;\n" +
                    "            margin: 0;\n" +
                    "            padding-left: 28px;\n" +
                    "            padding-right: 15px;\n" +
                    "            line-height:20px;\n" +
                    "            position: relative;\n" +
                    "            font-weight: 300;\n" +
                    "            text-align: justify;\n" +
                    "            margin-top: 6px;\n" +
                    "            margin-bottom: 6px;\n" +
                    "            \n" +
                    "        }\n" +
                    "        li:before{\n" +
                    "            content: '';\n" +
                    "            position: absolute;\n" +
                    "            display: block;\n" +
                    "            height: 4px;\n" +
                    "            width: 4px;\n" +
                    "            border-radius: 100px;\n" +
                    "            background-color:#666;\n" +
                    "            left: 15px;\n" +
                    "            top: 7px;\n" +
                    "        }\n" +
                    "        img{\n" +
                    "            max-width:100% !important;\n" +
                    "            height:auto !important;\n" +
                    "            margin-top: 5px !important;\n" +
                    "            margin-bottom: 5px !important;\n" +
                    "        }\n" +
                    "        #content{\n" +
                    "            margin-bottom: 40px;\n" +
                    "        }\n" +
                    "        \n" +
                    "        .iosh5{\n" +
                    "            position: relative;\n" +
                    "        }\n" +
                    "        .iosh5:before{\n" +
                    "            content: '';\n" +
                    "            display: block;\n" +
                    "            position: absolute;\n" +
                    "            width: 7.5px;\n" +
                    "            height:18.5px;\n" +
                    "            background-color:#ee6c2d;\n" +
                    "            left: 0;\n" +
                    "            top: 1px;\n" +
                    "        }\n" +
                    "        .iosli{\n" +
                    "            position: relative;\n" +
                    "        }\n" +
                    "        .iosli:before{\n" +
                    "            content: '';\n" +
                    "            position: absolute;\n" +
                    "            display: block;\n" +
                    "            height: 4px;\n" +
                    "            width: 4px;\n" +
                    "            border-radius: 100px;\n" +
                    "            background-color:#666;\n" +
                    "            left: 15px;\n" +
                    "            top: 8px;\n" +
                    "        }\n" +
                    "        a{\n" +
                    "            text-decoration: none;\n" +
                    "            color: #666;\n" +
                    "        }\n" +
                    "        a:hover,a:link,a:visited{\n" +
                    "            text-decoration: none;\n" +
                    "            color: #666;\n" +
                    "        }\n" +
                    "        iframe{\n" +
                    "            margin-left: -30px;\n" +
                    "            margin-right: -30px;\n" +
                    "        }\n" +
                    "        </style></head>\n" +
                    "    <body>\n" +
                    "        <main id=\"content\">\n" +
                    "            <div class=\"wrap\">\n" +
                    "                {REPLACE ME}\n" +
                    "            </div>\n" +
                    "        </main>\n" +
                    "    </body>\n" +
                    "</html>\n").replace("{REPLACE ME}",
                    mDrama.ticketnotice + "<br>"));
        }
    }

    /**
     * Builds contact markup from the theatre's fields and shows it. composeTheatreNotice must run
     * first: it overwrites theatreDetail.content on the caller's own object, so any content the
     * caller set is lost, and the check below tests the markup just built, which always holds at
     * least the address line.
     */
    public void setTheatreNotice(TheatreDetail theatreDetail) {
        composeTheatreNotice(theatreDetail);
        mWebView.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(theatreDetail.content)) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Same template as the drama methods, with the composed contact paragraph plus a
            // trailing <br> as the body.
            setSource(("<html>\n" +
                    "    <head>\n" +
                    "        <style>\n" +
                    "        body{\n" +
                    "            margin-top: 15px;\n" +
                    "            margin-bottom:15px ;\n" +
                    "            padding: 0;\n" +
                    "            font-family: \"Microsoft YaHei\", \"黑体\", \"新宋体\", Verdana, Arial, Helvetica, \"新宋体\";\n" +
                    "        }\n" +
                    "        .wrap{\n" +
                    "            padding-left: 15px;\n" +
                    "            padding-right: 15px;\n" +
                    "        }\n" +
                    "        p{\n" +
                    "            font-size: 14px;\n" +
                    "            color: #666;\n" +
                    "            line-height: 20px;\n" +
                    "            text-align: justify;\n" +
                    "            margin: 0;\n" +
                    "            margin-top: 6px;\n" +
                    "            margin-bottom: 6px;\n" +
                    "        }\n" +
                    "        h5{\n" +
                    "            font-size: 14px;\n" +
                    "            color: #666;\n" +
                    "            margin-top: 15px;\n" +
                    "            margin-bottom:15px ;\n" +
                    "            padding-left: 15px;\n" +
                    "            padding-right: 15px;\n" +
                    "            position: relative;\n" +
                    "            height: 18.5px;\n" +
                    "            font-weight: bold;\n" +
                    "            line-height: 18.5px;\n" +
                    "        }\n" +
                    "        h5:before{\n" +
                    "            content: '';\n" +
                    "            display: block;\n" +
                    "            position: absolute;\n" +
                    "            width: 7.5px;\n" +
                    "            height:18.5px;\n" +
                    "            background-color:#ee6c2d;\n" +
                    "            left: 0;\n" +
                    "            top: -1px;\n" +
                    "        }\n" +
                    "        ul{\n" +
                    "            list-style: none;\n" +
                    "            margin: 0 !important;\n" +
                    "            padding: 0 !important;\n" +
                    "        }\n" +
                    "        li{\n" +
                    "            list-style: none;\n" +
                    "            font-size: 14px;\n" +
                    "            color: #666;\n" +
                    "            margin: 0;\n" +
                    "            padding-left: 28px;\n" +
                    "            padding-right: 15px;\n" +
                    "            line-height:20px;\n" +
                    "            position: relative;\n" +
                    "            font-weight: 300;\n" +
                    "            text-align: justify;\n" +
                    "            margin-top: 6px;\n" +
                    "            margin-bottom: 6px;\n" +
                    "            \n" +
                    "        }\n" +
                    "        li:before{\n" +
                    "            content: '';\n" +
                    "            position: absolute;\n" +
                    "            display: block;\n" +
                    "            height: 4px;\n" +
                    "            width: 4px;\n" +
                    "            border-radius: 100px;\n" +
                    "            background-color:#666;\n" +
                    "            left: 15px;\n" +
                    "            top: 7px;\n" +
                    "        }\n" +
                    "        img{\n" +
                    "            max-width:100% !important;\n" +
                    "            height:auto !important;\n" +
                    "            margin-top: 5px !important;\n" +
                    "            margin-bottom: 5px !important;\n" +
                    "        }\n" +
                    "        #content{\n" +
                    "            margin-bottom: 40px;\n" +
                    "        }\n" +
                    "        \n" +
                    "        .iosh5{\n" +
                    "            position: relative;\n" +
                    "        }\n" +
                    "        .iosh5:before{\n" +
                    "            content: '';\n" +
                    "            display: block;\n" +
                    "            position: absolute;\n" +
                    "            width: 7.5px;\n" +
                    "            height:18.5px;\n" +
                    "            background-color:#ee6c2d;\n" +
                    "            left: 0;\n" +
                    "            top: 1px;\n" +
                    "        }\n" +
                    "        .iosli{\n" +
                    "            position: relative;\n" +
                    "        }\n" +
                    "        .iosli:before{\n" +
                    "            content: '';\n" +
                    "            position: absolute;\n" +
                    "            display: block;\n" +
                    "            height: 4px;\n" +
                    "            width: 4px;\n" +
                    "            border-radius: 100px;\n" +
                    "            background-color:#666;\n" +
                    "            left: 15px;\n" +
                    "            top: 8px;\n" +
                    "        }\n" +
                    "        a{\n" +
                    "            text-decoration: none;\n" +
                    "            color: #666;\n" +
                    "        }\n" +
                    "        a:hover,a:link,a:visited{\n" +
                    "            text-decoration: none;\n" +
                    "            color: #666;\n" +
                    "        }\n" +
                    "        iframe{\n" +
                    "            margin-left: -30px;\n" +
                    "            margin-right: -30px;\n" +
                    "        }\n" +
                    "        </style></head>\n" +
                    "    <body>\n" +
                    "        <main id=\"content\">\n" +
                    "            <div class=\"wrap\">\n" +
                    "                {REPLACE ME}\n" +
                    "            </div>\n" +
                    "        </main>\n" +
                    "    </body>\n" +
                    "</html>\n").replace("{REPLACE ME}",
                    theatreDetail.content + "<br>"));
        }
    }

    /**
     * Assembles a grey 13px paragraph: region and category on the first line, the address on the
     * next, then one line per phone. Every field goes through htmlText, so characters such as < or
     * & in the data show as text instead of becoming markup.
     */
    private void composeTheatreNotice(TheatreDetail theatreDetail) {
        String phonesStr = "";
        // getPhones may return null; a null list and an empty one are both treated as no phones,
        // which leaves phonesStr empty so the paragraph ends after the address line.
        List<String> phones = theatreDetail.getPhones();
        if (phones != null && !phones.isEmpty()) {
            for (String phone : phones) {
                // Each phone becomes a tel: link that shouldOverrideUrlLoading in init turns into
                // a call or dial intent. The same encoded number fills the href and the link text,
                // and the page decodes entities in the attribute, so the intent receives the
                // number as stored. With two phones, two such lines follow the address.
                phonesStr += "联系电话：<a href=\"tel:" + htmlText(phone) + "\">" + htmlText(phone) + "</a><br> \n";
            }
        }
        // Region and category are joined with no separator, so region A and category B print as
        // AB.
        theatreDetail.content = "\n" +
                "<p><span style=\"color:rgb(177,177,177); font-size:13px\">\n" +
                "商圈：" + htmlText(theatreDetail.shopRegion) + htmlText(theatreDetail.shopCategory) + "<br>\n" +
                "地址：" + htmlText(theatreDetail.address) + "<br>\n" +
                phonesStr +
                "</span></p>";
    }

    /**
     * String.valueOf turns null into the text null, so a missing field shows the word null instead
     * of throwing. The result is then escaped with TextUtils.htmlEncode; for example A&B becomes
     * A&amp;B.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
