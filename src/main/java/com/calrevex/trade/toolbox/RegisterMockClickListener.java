/*
 * Click listener that asks the captured MovieTestConfigBlock to register a mock session, by
 * calling the static MovieTestConfigBlock.onEnableMockClick with that block and the clicked view.
 * create makes one listener per block, and init uses it for the enable view. Each method first
 * lets PatchProxy redirect the call through quickRedirect.
 */
package com.calrevex.trade.toolbox;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards clicks to MovieTestConfigBlock.onEnableMockClick.
 */
public final class RegisterMockClickListener implements OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Needed because registerMock reads this block's id field and its context.
     */
    private final MovieTestConfigBlock testBlock;

    public RegisterMockClickListener(MovieTestConfigBlock configBlock) {
        testBlock = configBlock;
    }

    public static OnClickListener create(MovieTestConfigBlock configBlock) {
        if (PatchProxy.isSupport(new Object[]{configBlock}, null, quickRedirect, true, "23e7c6c43a81d4d1b51ee427132c685a", 4611686018427387904L, new Class[]{MovieTestConfigBlock.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{configBlock}, null, quickRedirect, true, "23e7c6c43a81d4d1b51ee427132c685a", new Class[]{MovieTestConfigBlock.class}, OnClickListener.class);
        } else {
            return new RegisterMockClickListener(configBlock);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "7e09b98f69359c65c7d889a257cfe759", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "7e09b98f69359c65c7d889a257cfe759", new Class[]{View.class}, Void.TYPE);
        } else {
            // The request starts asynchronously, so this returns before any result toast appears.
            MovieTestConfigBlock.onEnableMockClick(testBlock, view);
        }
    }
}
