/*
 * Connects a password-login layout to Android's click callback. create wraps the given layout in a
 * new listener, so each layout gets its own instance and no state is shared between them. On each
 * click the static MovieLoginByPasswordLayout.dispatchQuestionClick receives that layout together
 * with the clicked view. Both create and onClick hand off to a replacement when PatchProxy finds
 * one in patchRedirect.
 */
package com.drarevel.account.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards clicks to MovieLoginByPasswordLayout.dispatchQuestionClick for the layout
 * it was created with.
 */
public final class PasswordLoginClickListener implements View.OnClickListener {
    /**
     * Set at construction and never changed, so every click from any view using this listener
     * reaches the same layout.
     */
    private final MovieLoginByPasswordLayout layout;

    public PasswordLoginClickListener(MovieLoginByPasswordLayout passwordLoginLayout) {
        layout = passwordLoginLayout;
    }

    public static View.OnClickListener create(MovieLoginByPasswordLayout passwordLoginLayout) {
        if( PatchProxy.isSupport( new Object[]{passwordLoginLayout}, null, patchRedirect, true, "2dc9f96ea70a28553e1edbf11bc2bfc6", 4611686018427387904L, new Class[]{MovieLoginByPasswordLayout.class}, View.OnClickListener.class ) ){
            return (View.OnClickListener) PatchProxy.accessDispatch( new Object[]{passwordLoginLayout}, null, patchRedirect, true, "2dc9f96ea70a28553e1edbf11bc2bfc6", new Class[]{MovieLoginByPasswordLayout.class}, View.OnClickListener.class );
        }else {
            return new PasswordLoginClickListener(passwordLoginLayout);
        }
    }

    @Override
    public void onClick(View v) {
        if( PatchProxy.isSupport( new Object[]{v}, this, patchRedirect, false, "5a458bf515880d8760134ecfd6a8e71f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[]{v}, this, patchRedirect, false, "5a458bf515880d8760134ecfd6a8e71f", new Class[]{View.class}, Void.TYPE );
        }else {
            // The layout is passed explicitly because the handler is static and has no receiver of
            // its own.
            MovieLoginByPasswordLayout.dispatchQuestionClick(layout, v);
        }
    }
    /**
     * A static field shared by all instances; PatchProxy consults it before each method body.
     */
    public static ChangeQuickRedirect patchRedirect;
}
