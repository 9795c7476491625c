/*
 * Turns a tapped push notification into a launch of an in-app page, and reports the click with
 * status 201. The intent's action picks one of three routes. The oppopush action carries a
 * "detail" extra, which is rewrapped as a dpmtpush push URI. The click-notification action carries
 * a wrapped "realIntent", which is launched directly. Any other action supplies its own data URI.
 * For the first and third routes, the "detail" query parameter is parsed as JSON: its "url"
 * becomes a VIEW intent limited to this package, and its groupid, pushmsgid and pushchannel are
 * reported through PushMessageBuilder and PushReporter. The activity finishes before onCreate
 * returns on every path.
 */
package com.dianping.base.push.pushservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class HWPushDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null unless the detail JSON yields a url, and is reset to null on any throwable,
        // so a half-built intent is never started.
        Intent viewIntent = null;
        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            Log.d(HWPushDetailActivity.class.getSimpleName(), action);
            Uri data = null;

            // A null action lands in the outer catch, so nothing is launched or reported and the
            // activity just finishes.
            if (action.equals("dpmtpush.action.oppopush")) {
                Bundle bundle = intent.getExtras();
                logExtras(bundle);
                String detail = bundle.get("detail").toString();
                // The extra is URL-decoded, then re-encoded by appendQueryParameter, so the shared
                // code below reads it through getQueryParameter exactly as it reads a data URI
                // that already carries "detail".
                data = new Uri.Builder().scheme("dpmtpush").appendPath("push")
                        .appendQueryParameter("detail", Uri.decode(detail)).build();
            } else if (action.equals("com.dianping.dpmtpush.CLICK_NOTIFICATION")){
                Intent realIntent = intent.getParcelableExtra("realIntent");
                if (realIntent != null){
                    try{
                        // The click is reported before the launch; this path's feedback defaults
                        // pushchannel to 1.
                        sendPushFeedback(this, 201, intent.getStringExtra("jsonMsg"));
                        // Pinning the package, clearing the selector and stripping the read/write
                        // URI grant flags means the forwarded intent resolves only within this app
                        // and passes on no URI grants.
                        realIntent.setPackage(getPackageName());
                        realIntent.setSelector(null);
                        realIntent.setFlags(realIntent.getFlags()
                                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                        ActivityInfo targetInfo = realIntent.resolveActivityInfo(getPackageManager(), 0);
                        // The intent starts only if it resolves to an exported activity;
                        // otherwise, or on any error, it is dropped silently and the activity
                        // still finishes.
                        if (targetInfo != null && targetInfo.exported) {
                            startActivity(realIntent);
                        }
                    }catch(Throwable ex){}
                }
                finish();
                return;

            } else {
                data = intent.getData();
            }
            // A null data URI throws here and is caught below, so nothing is reported.
            Log.i(HWPushDetailActivity.class.getSimpleName(), data.toString());

            String detail = data.getQueryParameter("detail");
            // An empty or absent detail means no launch and no report.
            if (!TextUtils.isEmpty(detail)) {
                JSONObject pushJson = new JSONObject();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(detail);
                    // Accepts both a payload nested under "detail" and a flat one, e.g.
                    // {"detail":{"url":"x"}} and {"url":"x"} both yield url x.
                    jsonObject = jsonObject.has("detail") ? jsonObject.getJSONObject("detail") : jsonObject;
                    // getString throws when "url" is absent; the catch then leaves viewIntent null
                    // and pushJson empty.
                    String schema = jsonObject.getString("url");

                    viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    viewIntent.setPackage(getPackageName());

                    String groupid = jsonObject.optString("groupid", "");
                    String msgid = jsonObject.optString("pushmsgid", "");
                    // Defaults the channel to 4, unlike sendPushFeedback, which defaults it to 1.
                    int pushchannel = jsonObject.optInt("pushchannel", 4);

                    pushJson.put("groupid", groupid);
                    pushJson.put("pushmsgid", msgid);
                    pushJson.put("type", pushchannel);

                } catch (Exception ex) {
                    Log.e(HWPushDetailActivity.class.getSimpleName(), ex.toString());
                }

                // Runs even after a parse failure, so a 201 report with an empty body can be sent.
                String reportInfo = PushMessageBuilder.build(this, 201, pushJson);
                PushReporter.getInstance(getApplicationContext()).report(reportInfo);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            viewIntent = null;
        }
        if (viewIntent != null) {
            try {
                startActivity(viewIntent);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Parses the message JSON for the click-notification route; null or malformed input is only
     * logged, and a report with an empty body is still sent.
     */
    private void sendPushFeedback(Context ctx, int status, String jStr)
    {
        JSONObject pushJson = new JSONObject();
        try
        {
            JSONObject jsonObject = new JSONObject(jStr);

            String groupid = jsonObject.optString("groupid", "");
            String msgid = jsonObject.optString("pushmsgid", "");
            int pushchannel = jsonObject.optInt("pushchannel", 1);

            pushJson.put("groupid", groupid);
            pushJson.put("pushmsgid", msgid);
            pushJson.put("type", pushchannel);

        } catch (Exception ex)
        {
            Log.e(HWPushDetailActivity.class.getSimpleName(), ex.toString());
        }
        String reportInfo = PushMessageBuilder.build(ctx.getApplicationContext(), status, pushJson);
        PushReporter.getInstance(ctx.getApplicationContext()).report(reportInfo);
    }

    /**
     * Debug dump of every extra as key, value and value class; a null bundle logs nothing.
     */
    private void logExtras(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object object = bundle.get(key);
                Log.d(HWPushDetailActivity.class.getSimpleName(), String.format("%s %s (%s)", key, object.toString(), object.getClass().getName()));
            }
        }
    }
}
