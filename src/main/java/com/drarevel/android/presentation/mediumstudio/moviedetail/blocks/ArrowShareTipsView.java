/*
 * A tip banner that starts hidden and points an arrow at a chosen view. showArrowAt stores the
 * share type and moves the arrow to the anchor's horizontal center; when the banner was hidden, it
 * also starts an asynchronous count load and shows the banner. The count lands in the tip text, or
 * the error is handed to the ShareTipsFactory. Tapping the banner asks that factory for an intent
 * and starts it with the stored shareType as an extra. Losing window focus or calling hide
 * collapses it again, and without a factory, taps and load errors do nothing.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.GetCommentCount;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.dataimpl.ShortCommentRepositoryFactory;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class ArrowShareTipsView extends FrameLayout {
    /**
     * Same redirect hook as in the other methods: a registered redirect for a method's key runs in
     * place of the body below it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ShareTipsFactory factory;
    private int shareType;
    private TextView shareTipText;

    /**
     * Supplied by the host through setTypeFactory; createShareIntent may return null to make a tap
     * do nothing, and onShareError receives the tip TextView so it can write its own message
     * there.
     */
    public interface ShareTipsFactory {
        Intent createShareIntent(Context context);

        void onShareError(Throwable throwable, TextView textView);
    }

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation and listener
     * setup live in one place.
     */
    public ArrowShareTipsView(Context context) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b4baec7e7214904cec2e34d7522e478b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b4baec7e7214904cec2e34d7522e478b", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ArrowShareTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "7947aad2f79e91853095c9b28aa35a3e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "7947aad2f79e91853095c9b28aa35a3e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public ArrowShareTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "b7b3c338fc6bc12a39d240826cdc56f8", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "b7b3c338fc6bc12a39d240826cdc56f8", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f18f8ad1807eda86ff652d8cee027043", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f18f8ad1807eda86ff652d8cee027043", new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this as root attaches the layout directly, so the findViewById lookups
        // below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.block_arrow_share_tips_view, this);
        this.shareTipText = (TextView) findViewById(R.id.share_tip);
        findViewById(R.id.arrow_share_tips_layout).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "516bd3090409d268109f72b3658750e2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "516bd3090409d268109f72b3658750e2", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Stays null when no factory is set or the factory returns null, and then the tap
                // is ignored.
                Intent intent = null;
                if (ArrowShareTipsView.this.factory != null) {
                    intent = ArrowShareTipsView.this.factory.createShareIntent(ArrowShareTipsView.this.getContext());
                }
                if (intent != null) {
                    intent.putExtra("shareType", ArrowShareTipsView.this.shareType);
                    ArrowShareTipsView.this.getContext().startActivity(intent);
                }
            }
        });
        // Hidden until showArrowAt runs; this GONE state is what triggers the first count load.
        setVisibility(8);
    }

    public void showArrowAt(View view, int shareType) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(shareType)}, this, patchRedirect, false, "7dd27ee066e25de99e4a92d2c7e62638", 4611686018427387904L, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(shareType)}, this, patchRedirect, false, "7dd27ee066e25de99e4a92d2c7e62638", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Stored before the size check, so a call with an unusable anchor still changes the type
        // sent on the next tap.
        this.shareType = shareType;
        // A null anchor, or one with zero width or height such as a view not yet laid out, leaves
        // the arrow and visibility untouched.
        if (view != null && view.getWidth() != 0 && view.getHeight() != 0) {
            int[] pos = new int[2];
            view.getLocationOnScreen(pos);
            // x is the anchor's screen left plus half of its width with both paddings added; for
            // example, left 100, paddings 10 and 10, and width 60 give 100 + 80 / 2 = 140, which
            // becomes the arrow's left margin. The arrow must sit in a RelativeLayout for the cast
            // below.
            int x = pos[0] + ((view.getPaddingLeft() + view.getWidth() + view.getPaddingRight()) / 2);
            View arrow = findViewById(R.id.yellow_up_arrow);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
            layoutParams.leftMargin = x;
            arrow.setLayoutParams(layoutParams);
            // Loading only on the hidden-to-visible change means repeated calls while shown just
            // move the arrow, with no new request.
            if (getVisibility() == 8) {
                loadShareCount();
                setVisibility(0);
            }
        }
    }

    private void loadShareCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4b046fcbf79ef908bf8db5888abdb167", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4b046fcbf79ef908bf8db5888abdb167", new Class[0], Void.TYPE);
            return;
        }
        // Builds GetCommentCount with the default scheduler provider and a repository for this
        // context, keyed by the logged-in user's id; the first Action1 receives the Integer count
        // and the second any Throwable.
        new GetCommentCount(DefaultSchedulerProvider.INSTANCE, ShortCommentRepositoryFactory.create(getContext())).execute(new UseCaseRequest<>(Long.valueOf(((ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class)).getUserId()))).subscribe(new Action1() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void call(Object o) {
                showShareCount((Integer) o);
            }

            public void showShareCount(Integer data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "10c6e7ceacde89447807b5f57dbd65d5", 4611686018427387904L, new Class[]{Integer.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "10c6e7ceacde89447807b5f57dbd65d5", new Class[]{Integer.class}, Void.TYPE);
                } else if (ViewCompat.isAttachedToWindow(ArrowShareTipsView.this)) {
                    ArrowShareTipsView.this.shareTipText.setText(String.format("这是我记录的第%d部作品", data));
                }
            }
        }, new Action1() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void call(Object o) {
                showError((Throwable) o);
            }

            public void showError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "f49e1bc6a90d5230d33c74610ea2099b", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "f49e1bc6a90d5230d33c74610ea2099b", new Class[]{Throwable.class}, Void.TYPE);
                } else if (ArrowShareTipsView.this.factory != null && ViewCompat.isAttachedToWindow(ArrowShareTipsView.this)) {
                    ArrowShareTipsView.this.factory.onShareError(throwable, ArrowShareTipsView.this.shareTipText);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasWindowFocus ? (byte) 1 : 0)}, this, patchRedirect, false, "e91e8ba17eaedee16a4cf4e8be7d8f30", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasWindowFocus ? (byte) 1 : 0)}, this, patchRedirect, false, "e91e8ba17eaedee16a4cf4e8be7d8f30", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
        // Any loss of window focus hides the banner, and the next showArrowAt then loads the count
        // again.
        if (!hasWindowFocus) {
            setVisibility(8);
        }
    }

    public void hide() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d137f1d84596f70bc1a7bcdc0808e44a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d137f1d84596f70bc1a7bcdc0808e44a", new Class[0], Void.TYPE);
        } else if (getVisibility() == 0) {
            setVisibility(8);
        }
    }

    /**
     * Accepts null, which turns off tap handling and error reporting.
     */
    public void setTypeFactory(ShareTipsFactory typeFactory) {
        this.factory = typeFactory;
    }
}
