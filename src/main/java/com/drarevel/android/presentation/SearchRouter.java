/*
 * Provider interface extending IProvider. Each method returns an Intent built from a numeric id
 * or, for secondary search, from a type and keyword.
 */
package com.drarevel.android.presentation;

import android.content.Intent;

import com.drarevel.android.serviceloader.IProvider;

public interface SearchRouter extends IProvider {

    Intent searchSecondary(int type, String keyWord);

    Intent movieDetail(long movieId);

    Intent actorDetail(long celebrityId);

    Intent cinema(long cinemaId);

    Intent cinemaOfMovie(long movieId);

    Intent newsDetail(long articleId);
}
