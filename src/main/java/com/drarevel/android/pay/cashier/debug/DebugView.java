/*
 * A debug panel with one switch and two inputs for the ICBC endpoints. initView inflates the
 * layout, sets the switch and the inputs from the current values in Constants, shows those values,
 * and only then starts listening. Switching on copies the text of both inputs into Constants, and
 * switching off writes the fixed production addresses back; both paths show a toast and refresh
 * the message line. Because the fields are static, the chosen endpoints stay in effect for the
 * whole process after this view is gone.
 */
package com.drarevel.android.pay.cashier.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.icbc.paysdk.constants.Constants;
import com.drarevel.android.pay.cashier.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Debug panel that switches the ICBC SDK between production and test endpoints by writing the
 * SDK's static fields Constants.PAY_LIST_IP and Constants.START_B2C_IP.
 */
public class DebugView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by initView and read by updateMessage and the switch listener, so updateMessage must
     * not run before initView.
     */
    private TextView messageView;
    private EditText payListInput;
    private EditText startB2cInput;

    public DebugView(Context context) {
        // Delegates down to the three-argument constructor, which does the inflating; the patch
        // check below runs only after that has finished.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8fae2429bedcce701f0df802c59b4308", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8fae2429bedcce701f0df802c59b4308", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public DebugView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c4cbab95734b6d0a9fbbc4586e4a7843", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c4cbab95734b6d0a9fbbc4586e4a7843", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public DebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A patched constructor returns here, so initView is skipped and the view fields stay
        // null.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "50d703c28189f137bc836621d80037fa", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "50d703c28189f137bc836621d80037fa", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df2697af3c4203ba7234ccc9ac781ac2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df2697af3c4203ba7234ccc9ac781ac2", new Class[0], Void.TYPE);
            return;
        }
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViewById on this view finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.cashier_debug_view, this, true);
        Switch switchICBCTest = (Switch) findViewById(R.id.switchICBCTest);
        messageView = (TextView) findViewById(R.id.tvMessage);
        payListInput = (EditText) findViewById(R.id.etPayListIp);
        startB2cInput = (EditText) findViewById(R.id.etStartB2CIp);

        // Production endpoints active: prefill the inputs with the test endpoints
        if ("https://b2c.icbc.com.cn".equals(Constants.PAY_LIST_IP) && "https://mywap2.icbc.com.cn".equals(Constants.START_B2C_IP)) {
            // The switch state is set before the listener is attached below, so this initial
            // setChecked does not write to Constants or show a toast.
            switchICBCTest.setChecked(false);
            payListInput.setText("https://myipad.dccnet.com.cn");
            startB2cInput.setText("https://mywap2.dccnet.com.cn:447");
        } else {
            // Any other pair counts as test mode, including a pair where only one address matches
            // production, and the inputs show the current values so they can be edited.
            switchICBCTest.setChecked(true);
            payListInput.setText(Constants.PAY_LIST_IP);
            startB2cInput.setText(Constants.START_B2C_IP);
        }

        updateMessage();

        switchICBCTest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.isSupport(new Object[]{buttonView, new Byte((byte) (isChecked ? 1 : 0))}, this, changeQuickRedirect, false, "91b54c5d7469ce844bfc977e7ac1e9d5", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{buttonView, new Byte((byte) (isChecked ? 1 : 0))}, this, changeQuickRedirect, false, "91b54c5d7469ce844bfc977e7ac1e9d5", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                if (isChecked) {
                    // The input text is read once, at the moment of switching on; later edits take
                    // effect only after switching off and on again. Empty inputs are copied as
                    // empty strings.
                    Constants.PAY_LIST_IP = payListInput.getText().toString();
                    Constants.START_B2C_IP = startB2cInput.getText().toString();
                    Toast.makeText(getContext(), "工行e支付测试环境", Toast.LENGTH_SHORT).show();
                } else {
                    // Switching off ignores the inputs and leaves their text as it is, so
                    // switching back on reapplies whatever was typed.
                    Constants.PAY_LIST_IP = "https://b2c.icbc.com.cn";
                    Constants.START_B2C_IP = "https://mywap2.icbc.com.cn";
                    Toast.makeText(getContext(), "工行e支付生产环境", Toast.LENGTH_SHORT).show();
                }

                // The message line is refreshed on both branches, so it always shows the values
                // now in Constants.PAY_LIST_IP and Constants.START_B2C_IP.
                updateMessage();

            }
        });
    }

    private void updateMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc63fa33ee2e13fd5c3a4ebc4bd6f4b2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc63fa33ee2e13fd5c3a4ebc4bd6f4b2", new Class[0], Void.TYPE);
            return;
        }
        String message = "当前环境：\nPAY_LIST_IP：" + Constants.PAY_LIST_IP + "\nStart_B2C_IP：" + Constants.START_B2C_IP;

        messageView.setText(message);
    }
}
