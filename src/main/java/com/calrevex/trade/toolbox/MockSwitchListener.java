/*
 * Checked-change listener that routes the switch state into
 * MovieTestConfigBlock.onMockSwitchChanged for the block passed to create. That method updates the
 * shark flags and, when the switch is unchecked, turns mock off. init attaches one listener per
 * block to its switch after setting the switch's starting state. The factory and the callback each
 * let PatchProxy take over through quickRedirect first.
 */
package com.calrevex.trade.toolbox;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards switch changes to MovieTestConfigBlock.onMockSwitchChanged.
 */
public final class MockSwitchListener implements OnCheckedChangeListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The block whose switch state is applied. It is set once.
     */
    private final MovieTestConfigBlock testBlock;

    public MockSwitchListener(MovieTestConfigBlock configBlock) {
        testBlock = configBlock;
    }

    public static OnCheckedChangeListener create(MovieTestConfigBlock configBlock) {
        if (PatchProxy.isSupport(new Object[]{configBlock}, null, quickRedirect, true, "a73d9df88a06b08a4d4c3afd97cbc1c6", 4611686018427387904L, new Class[]{MovieTestConfigBlock.class}, OnCheckedChangeListener.class)) {
            return (OnCheckedChangeListener) PatchProxy.accessDispatch(new Object[]{configBlock}, null, quickRedirect, true, "a73d9df88a06b08a4d4c3afd97cbc1c6", new Class[]{MovieTestConfigBlock.class}, OnCheckedChangeListener.class);
        } else {
            return new MockSwitchListener(configBlock);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The boolean goes into the argument array PatchProxy receives as a byte, 1 for true and 0
        // for false, while the class array still declares Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "0693733a1fd87394285e6f51b990753b", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "0693733a1fd87394285e6f51b990753b", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
        } else {
            MovieTestConfigBlock.onMockSwitchChanged(testBlock, buttonView, isChecked);
        }
    }
}
