/*
 * Test panel view that toggles the shark network flags and registers or clears a mock session
 * keyed by an id typed into a field. init inflates the layout, syncs the switch with two shark
 * flags and wires three listener classes, which call back into the static entry points at the
 * bottom. Turning the switch off also clicks the disable view, which clears mock mode.
 * Registration completes asynchronously, and only then is mock enabled in the call factories, the
 * debug manager and Statistics.
 */
package com.calrevex.trade.toolbox;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.calrevex.base.network.CallFactoryProvider;
import com.calrevex.base.network.MockCallFactory;
import com.calrevex.base.network.SigningMockCallFactory;
import com.calrevex.base.network.RawCallFactories;
import com.calrevex.trade.R;
import com.drarevel.account.net.common.MYDebugManager;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTestConfigBlock extends LinearLayout {

    /**
     * Static redirect hook checked before each method body. In the one-argument constructor it is
     * checked after the delegated constructor has run.
     */
    public static ChangeQuickRedirect quickRedirect;
    public Switch mockSwitch;
    public EditText mockIdInput;
    public View enableMockView;
    public View disableMockView;

    public MovieTestConfigBlock(Context context) {
        this(context, null);
        // This check runs only after the two-argument constructor has finished, so init has
        // already run by the time a redirect here could act.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "2eff6ff00890a83ca0d1ac8d9d25be67", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "2eff6ff00890a83ca0d1ac8d9d25be67", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieTestConfigBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "dcc9ad7951a33bbd77f157aec7ddc8a2", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "dcc9ad7951a33bbd77f157aec7ddc8a2", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Skipped when the redirect handles the constructor, which leaves all four view fields
            // null.
            init(context);
        }
    }

    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "7358a52f90f1c975b3a631b8acce34fd", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "7358a52f90f1c975b3a631b8acce34fd", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Inflating into this view must come first, because the findViewById calls below look
            // up children of that layout.
            inflate(context, R.layout.movie_layout_shark, this);

            mockSwitch = (Switch) findViewById(R.id.shark_switch);
            mockIdInput = (EditText) findViewById(R.id.mis_id);
            enableMockView = findViewById(R.id.enable_mock);
            disableMockView = findViewById(R.id.disable_mock);

            boolean sharkEnabled = RawCallFactories.isSharkEnabled();
            boolean callFactorySharkEnabled = CallFactoryProvider.isSharkEnabled();
            // Both flags are read before this line, and the non-short-circuit & yields true only
            // when both are on.
            mockSwitch.setChecked(sharkEnabled & callFactorySharkEnabled);

            // Attached after setChecked, so the starting state does not fire applySwitchState and
            // write the flags back.
            mockSwitch.setOnCheckedChangeListener(MockSwitchListener.create(this));

            MYDebugManager.getInstance().initMockPreferences(getContext().getApplicationContext());

            enableMockView.setOnClickListener(RegisterMockClickListener.create(this));
            disableMockView.setOnClickListener(DisableMockClickListener.getInstance());

            setVisibility(VISIBLE);
        }
    }

    /**
     * Writes the switch state to both shark flags; buttonView is not read.
     */
    private void applySwitchState(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "f99374dec56aaf832516a7ec561d05f0", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "f99374dec56aaf832516a7ec561d05f0", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
        } else {
            RawCallFactories.setSharkEnabled(isChecked);
            CallFactoryProvider.setSharkEnabled(isChecked);

            // Leaving shark mode also clears mock mode. performClick runs the listener that init
            // set on disableMockView, which reaches unregisterMock.
            if (!isChecked) {
                //关闭mock
                disableMockView.performClick();
            }
        }
    }

    private void registerMock(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "1df702613ade47b1fb03c3799f7a8184", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "1df702613ade47b1fb03c3799f7a8184", new Class[]{View.class}, Void.TYPE);
        } else {
            // Empty or null text stops here with a short toast and no request.
            if (TextUtils.isEmpty(mockIdInput.getText().toString())) {
                Toast.makeText(getContext(), "mis账号不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // The id is inserted as typed into the %s slot. url is final so that the callback
                // below can capture it.
                final String url = String.format("https://appmock.example/mw/register?_=0__0&uid=%s", mockIdInput.getText().toString());
                // Registration completes through the callback, and no mock flag changes until
                // onSuccess runs.
                com.dianping.nvnetwork.MockRegistry.getInstance().register(url, new com.dianping.nvnetwork.MockRegistry.Callback() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onSuccess() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6561bfb9e66694e56d104363060ddac5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6561bfb9e66694e56d104363060ddac5", new Class[0], Void.TYPE);
                            return;
                        }
                        // Reads the field again, so an edit made while the request was pending
                        // shows in the toast, while url keeps the id that was sent.
                        Toast.makeText(getContext(), mockIdInput.getText().toString() + "注册mock成功", Toast.LENGTH_LONG).show();
                        // The three mock switches and Statistics are turned on only after
                        // registration succeeds; unregisterMock turns the same three switches off.
                        SigningMockCallFactory.setMockEnabled(true);
                        MockCallFactory.setMockEnabled(true);
                        MYDebugManager.getInstance().setMockEnabled(true);
                        Statistics.enableMock();
                        Statistics.setMockUri(Uri.parse(url));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (PatchProxy.isSupport(new Object[]{errorMsg}, this, quickRedirect, false, "0e0b31a4bf5258ba58d5156b95201487", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{errorMsg}, this, quickRedirect, false, "0e0b31a4bf5258ba58d5156b95201487", new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        // Failure leaves every mock flag as it was.
                        Toast.makeText(getContext(), "注册mock失败" + errorMsg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * Static and independent of any block, so the shared DisableMockClickListener can call it; v
     * is not read.
     */
    private static void unregisterMock(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, quickRedirect, true, "2e95507caf5e0797984efb67dadea3e2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, null, quickRedirect, true, "2e95507caf5e0797984efb67dadea3e2", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Clears Statistics mock mode and then the three flags that onSuccess set. The shark flags
        // are left untouched.
        Statistics.disableMock();

        SigningMockCallFactory.setMockEnabled(false);
        MockCallFactory.setMockEnabled(false);
        MYDebugManager.getInstance().setMockEnabled(false);
    }

    /**
     * Static entry points used by the listener classes. Each one only forwards the call and has no
     * redirect check of its own.
     */
    public static void onDisableMockClick(View v) {
        unregisterMock(v);
    }

    public static void onEnableMockClick(MovieTestConfigBlock testConfigBlock, View v) {
        testConfigBlock.registerMock(v);
    }

    public static void onMockSwitchChanged(MovieTestConfigBlock testConfigBlock, CompoundButton buttonView, boolean isChecked) {
        testConfigBlock.applySwitchState(buttonView, isChecked);
    }

}
