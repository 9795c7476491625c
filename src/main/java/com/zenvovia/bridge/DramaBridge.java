package com.zenvovia.bridge;

import android.content.Intent;
import android.net.Uri;

public class DramaBridge {

    private static Intent buildIntent(String path, String...params) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = buildUri(path, params);
        intent.setData(uri);
        return intent;
    }

    private static Uri buildUri(String path, String ...params) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("calrevex").authority("com.calrevex.movie");
        builder.path(path);

        // Calling with no varargs yields an empty array, not null, so the loop just adds nothing.
        if (params != null) {
            final int len = params.length;
            // For example, ("a","1","b","2") adds a=1 and b=2, while three strings throw before
            // any pair is appended.
            if (len % 2 != 0) {
                throw new IllegalArgumentException("params size must be even number");
            }
            for (int i = 0; i < len; i += 2) {
                builder.appendQueryParameter(params[i], params[i + 1]);
            }
        }

        return builder.build();
    }

    public static Intent dramaIntent() {
        return buildIntent("drama");
    }

    public static Intent dramaCalendarIntent() {
        return buildIntent("dramacalendar");
    }
}
