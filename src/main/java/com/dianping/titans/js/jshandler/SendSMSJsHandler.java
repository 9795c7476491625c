/*
 * Opens an SMS compose screen prefilled with the recipients and message text sent from the page.
 */
package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.titans.js.JsHost;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.android.knb.util.UIUtil;

@SuppressWarnings("unused")
public class SendSMSJsHandler extends BaseJsHandler
{
    @Override
    public void exec() {
        String recipients = jsBean().argsJson.optString("recipients");
        String content = jsBean().argsJson.optString("content");

        final JsHost host = jsHost();
        // With no host or empty content the handler returns without starting anything and without
        // calling back.
        if (host != null && !TextUtils.isEmpty(content)) {
            // Empty recipients give the bare URI smsto: with no number in it.
            Uri uri = Uri.parse("smsto:" + (TextUtils.isEmpty(recipients) ? "" : recipients));
            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
            i.putExtra("sms_body", content);
            try {
                host.startActivity(i);
            } catch (Exception e) {
                UIUtil.showShortToast(host.getActivity(), host.getContext().getString(R.string.knb_not_install_message));
            }
        }
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
