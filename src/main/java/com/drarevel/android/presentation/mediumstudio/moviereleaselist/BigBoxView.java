/*
 * Shows a total box-office figure in a LinearLayout that hides itself when given no data. Because
 * it implements Action1, it can be passed directly as an RxJava subscriber, and call forwards each
 * value to bind. The text view is looked up once the layout is inflated.
 */
package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.BigBoxInfo;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BigBoxView extends LinearLayout implements rx.functions.Action1 {

    private TextView totalBoxText;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void call(Object R) {
        // The cast throws ClassCastException for any value that is not a BigBoxInfo; null casts
        // without error and hides the view.
        bind((BigBoxInfo) R);
    }

    public void bind(BigBoxInfo reult) {
        if (PatchProxy.isSupport(new Object[]{reult}, this, changeQuickRedirect, false, "7d4b847c7d9f96fd5c970d94671ffb32", 4611686018427387904L, new Class[]{BigBoxInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reult}, this, changeQuickRedirect, false, "7d4b847c7d9f96fd5c970d94671ffb32", new Class[]{BigBoxInfo.class}, Void.TYPE);
            return;
        }
        if (reult == null) {
            // GONE hides the view and removes its space from the layout; any later non-null result
            // shows it again.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            totalBoxText.setText(reult.totalBox);
        }
    }

    protected BigBoxView() {
        super(null);
    }

    public BigBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bind depends on this lookup; before inflation finishes, totalBoxText is null.
        totalBoxText = (TextView) findViewById(R.id.total_box);
    }
}
