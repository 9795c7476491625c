/*
 * The caller starts the returned Intent itself; the router only builds it from the user id and the
 * avatar URL.
 */
package com.drarevel.android.common.view;

import android.content.Intent;

import com.drarevel.android.serviceloader.IProvider;

/**
 * Builds the intent of a user's profile page, for an author's avatar to open on a tap. The host
 * app hands it out through the service loader; without one the avatar does nothing.
 */
public interface UserProfileRouter extends IProvider {
    Intent goToUserProfile(long userId, String avatarUrl);
}
