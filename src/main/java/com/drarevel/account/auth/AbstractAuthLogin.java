/*
 * Base for ThirdLoginView implementations in this package, keeping the Activity handed to their
 * constructor for later use.
 */
package com.drarevel.account.auth;

import android.app.Activity;

public abstract class AbstractAuthLogin implements ThirdLoginView {
    protected Activity activity;

    AbstractAuthLogin(Activity activity) {
        this.activity = activity;
    }
}
