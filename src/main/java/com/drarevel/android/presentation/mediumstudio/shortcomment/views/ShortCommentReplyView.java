/*
 * Builds a reply bar with a text field, a submit button and a comment-count badge, and routes
 * their clicks and text changes to listeners supplied by the host. The constructor creates a text
 * watcher and a shared click dispatcher, then initViews inflates the layout and wires them in.
 * Typing toggles the submit button, tapping the field checks the login session through
 * ILoginSession, and the host can call validateReply to check length and content. Each method
 * first asks PatchProxy whether to redirect the call; if so, the body is skipped.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

public class ShortCommentReplyView extends LinearLayout {
    public static ChangeQuickRedirect redirect;
    private View.OnClickListener commentCountClickListener;
    private ILoginSession loginSession;
    /**
     * Input type and max lines are read from the inflated field before input is first disabled, so
     * setInputEnable(true) can restore them after it has set the type to 0.
     */
    private int inputType;
    private int maxLines;
    public View.OnClickListener editClickListener;
    public View.OnClickListener submitClickListener;
    private EditText replyEdit;
    /**
     * Called on submit taps before submitClickListener; the view does not run validateReply
     * itself, so the host decides whether to validate.
     */
    public ReplySubmitListener replyListener;
    private Button replySubmit;
    private View.OnClickListener editExtraListener;
    private String loginTip;
    private TextWatcher textWatcher;
    private View.OnClickListener containerClickListener;
    private FrameLayout commentCountLayout;
    private TextView commentCountView;
    /**
     * Holds the raw value passed to setCommentCount, even when the badge shows a capped "999+" or
     * is hidden.
     */
    private int commentCount;

    public ShortCommentReplyView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "af8058893d2059c0736dd6bc8f7b50b1", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "af8058893d2059c0736dd6bc8f7b50b1", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The watcher and click dispatcher below must be assigned before initViews runs, because
        // initViews registers them on the field and the badge.
        this.replyEdit = null;
        this.replySubmit = null;
        this.loginTip = null;
        this.commentCount = 0;
        this.textWatcher = new TextWatcher() {
            public ChangeQuickRedirect redirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, redirect, false, "8ad04769233de6c1fec9071647ba706e", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, redirect, false, "8ad04769233de6c1fec9071647ba706e", new Class[]{Editable.class}, Void.TYPE);
                } else if (s.length() > 0) {
                    ShortCommentReplyView.this.replySubmit.setEnabled(true);
                } else {
                    ShortCommentReplyView.this.replySubmit.setEnabled(false);
                }
            }
        };
        this.containerClickListener = new View.OnClickListener() {
            public ChangeQuickRedirect redirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "732967130f11f34c7d2fc622bad8edc8", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "732967130f11f34c7d2fc622bad8edc8", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // One dispatcher serves the field, the submit button and the badge, choosing the
                // action by view id; a view with any other id does nothing.
                int id = v.getId();
                if (id == R.id.reply_edit) {
                    // The extra listener runs before the login check, and both run before
                    // editClickListener, since the field's own listener calls this dispatcher
                    // first.
                    if (ShortCommentReplyView.this.editExtraListener != null) {
                        ShortCommentReplyView.this.editExtraListener.onClick(v);
                    }
                    ShortCommentReplyView.this.checkLogin();
                } else if (id == R.id.reply_submit) {
                    if (ShortCommentReplyView.this.replyListener != null) {
                        ShortCommentReplyView.this.replyListener.onReplySubmit();
                    }
                } else if (id == R.id.fl_comment_count) {
                    ShortCommentReplyView.this.notifyCommentCountClick(v);
                }
            }
        };
        initViews();
    }

    public void setOnCommentCountClick(View.OnClickListener listener) {
        this.commentCountClickListener = listener;
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "aeb27f7085c0f44a8aae192ab5e78822", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "aeb27f7085c0f44a8aae192ab5e78822", new Class[0], Void.TYPE);
            return;
        }
        // The login session must be loaded here, before setInputEnable reads isLogin a few lines
        // below.
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        // Vertical orientation, white background, vertically centered children, full width and
        // wrap-content height.
        setOrientation(1);
        setBackgroundColor(-1);
        setVerticalGravity(16);
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        inflate(getContext(), R.layout.comment_reply_layout, this);
        this.replyEdit = (EditText) findViewById(R.id.reply_edit);
        // Read these before setInputEnable, which may set the input type to 0 and would otherwise
        // lose the layout's values.
        this.inputType = this.replyEdit.getInputType();
        this.maxLines = this.replyEdit.getMaxLines();
        // The field starts editable only when a user is logged in; a logged-out user gets input
        // type 0 but can still tap it to trigger the login prompt.
        setInputEnable(this.loginSession.isLogin());
        this.replyEdit.addTextChangedListener(this.textWatcher);
        this.replyEdit.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect redirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "f52cf4403ab9f33061da65b3f4a3380d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "f52cf4403ab9f33061da65b3f4a3380d", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                ShortCommentReplyView.this.containerClickListener.onClick(view);
                if (ShortCommentReplyView.this.editClickListener != null) {
                    ShortCommentReplyView.this.editClickListener.onClick(view);
                }
            }
        });
        this.commentCountLayout = (FrameLayout) findViewById(R.id.fl_comment_count);
        this.commentCountLayout.setOnClickListener(this.containerClickListener);
        this.commentCountView = (TextView) this.commentCountLayout.findViewById(R.id.tv_comment_count);
        this.replySubmit = (Button) findViewById(R.id.reply_submit);
        // Starts disabled because the field is empty; the text watcher enables it once text
        // appears.
        this.replySubmit.setEnabled(false);
        this.replySubmit.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect redirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "e16729a7cb0774b68c0bda6439d01903", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "e16729a7cb0774b68c0bda6439d01903", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The shared dispatcher fires replyListener first, then the optional
                // submitClickListener.
                ShortCommentReplyView.this.containerClickListener.onClick(view);
                if (ShortCommentReplyView.this.submitClickListener != null) {
                    ShortCommentReplyView.this.submitClickListener.onClick(view);
                }
            }
        });
        // Default tip shown when login is needed; setLoginTip can replace it, and a null or empty
        // tip suppresses the toast.
        this.loginTip = getContext().getString(R.string.login_tip_refcomment);
    }

    public EditText getReplyEdit() {
        return this.replyEdit;
    }

    public Button getReplySubmit() {
        return this.replySubmit;
    }

    public void setLoginTip(String loginTip) {
        this.loginTip = loginTip;
    }

    public void setInputEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, redirect, false, "15859e774af71a3c85be48e08e4c8514", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, redirect, false, "15859e774af71a3c85be48e08e4c8514", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Input type 0 stops the field from accepting keyboard input; enabling restores the type
        // and the max-line limit saved in initViews.
        this.replyEdit.setInputType(enable ? this.inputType : 0);
        if (enable) {
            this.replyEdit.setMaxLines(this.maxLines);
        }
    }

    /**
     * Forwards badge clicks to the listener set through setOnCommentCountClick; with none set the
     * click is dropped.
     */
    private void notifyCommentCountClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "337fc06ac12426a35ce64a785307aa9d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "337fc06ac12426a35ce64a785307aa9d", new Class[]{View.class}, Void.TYPE);
        } else if (this.commentCountClickListener != null) {
            this.commentCountClickListener.onClick(v);
        }
    }

    public void setEditExtraOnClick(View.OnClickListener listener) {
        this.editExtraListener = listener;
    }

    /**
     * Returns true when logged in. Otherwise it shows the login tip as a short toast and starts
     * the login flow, then returns false right away without waiting for the outcome.
     */
    private boolean checkLogin() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c27639bb8d4a58f109afa9df4f4139e6", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c27639bb8d4a58f109afa9df4f4139e6", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.loginSession.isLogin()) {
            return true;
        }
        if (!TextUtils.isEmpty(this.loginTip)) {
            Toast.makeText(getContext(), this.loginTip, 0).show();
        }
        this.loginSession.login(getContext(), new ILoginSession.LoginCallback() {
            @Override
            public void onLoginSuccess() {
            }

            @Override
            public void onLoginFailure() {
            }
        });
        return false;
    }

    /**
     * Returns true only for text with 1 to 300 characters other than ASCII spaces that still has
     * something left after all whitespace is removed; every failure shows a snackbar and returns
     * false.
     */
    public boolean validateReply() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "35028a1ceb0a280c9560cd4d62bc5f99", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "35028a1ceb0a280c9560cd4d62bc5f99", new Class[0], Boolean.TYPE)).booleanValue();
        }
        String replyText = this.replyEdit.getText().toString();
        // Only the ' ' character is excluded from the count, so tabs and newlines count toward the
        // 300 limit: "a b" counts 2 and "\n\n" counts 2.
        int replyLenth = countNonSpaceChars(replyText);
        if (replyLenth > 0) {
            if (replyLenth < 1) {
                SnackbarUtils.showMessage(getContext(), R.string.comment_reply_is_short);
            } else if (replyLenth <= 300) {
                // strip all whitespace to reject replies that contain nothing else
                String edittext = Pattern.compile("\\s*|\n").matcher(replyText).replaceAll("");
                if (!TextUtils.isEmpty(edittext)) {
                    return true;
                }
                SnackbarUtils.showMessage(getContext(), R.string.reply_nocontent);
            } else {
                // For example, 301 letters fail here with the too-much message, while 300 letters
                // pass.
                SnackbarUtils.showMessage(getContext(), R.string.reply_toomuch);
            }
        } else {
            // Reached for empty text or text made only of spaces, such as "   ", which counts 0.
            SnackbarUtils.showMessage(getContext(), R.string.reply_nocontent);
        }
        return false;
    }

    /**
     * Stores the count and updates the badge text, capping the display: 999 shows "999" and 1000
     * shows "999+".
     */
    public void setCommentCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, redirect, false, "3ec24487d8da4187708b429ddcbe1591", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, redirect, false, "3ec24487d8da4187708b429ddcbe1591", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.commentCount = count;
        if (count < 1000) {
            this.commentCountView.setText(String.valueOf(count));
        } else {
            this.commentCountView.setText("999+");
        }
        TextView textView = this.commentCountView;
        int i = 0;
        // Zero and negative counts hide the badge with GONE (8); any positive count makes it
        // VISIBLE (0).
        if (count <= 0) {
            i = 8;
        }
        textView.setVisibility(i);
    }

    public int getCount() {
        return this.commentCount;
    }

    /**
     * Static helper; it dereferences text, so a null argument throws.
     */
    private static int countNonSpaceChars(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, redirect, true, "3dcc6f4c1834e3c88783c89bc2d61d25", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{text}, null, redirect, true, "3dcc6f4c1834e3c88783c89bc2d61d25", new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        // Counts spaces and subtracts them from the length: "a b " has length 4 and 2 spaces,
        // giving 2.
        int nLen = text.length();
        int count = 0;
        for (int i = 0; i < nLen; i++) {
            if (text.charAt(i) == ' ') {
                count++;
            }
        }
        return nLen - count;
    }

    /**
     * Implemented by the host to receive submit taps; it takes no arguments, so the host reads the
     * text through getReplyEdit.
     */
    public interface ReplySubmitListener {
        void onReplySubmit();
    }
}
