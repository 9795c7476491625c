/*
 * DiscoveryNavigator implements this interface, and DiscoveryAdapter hands the same handler to
 * every row delegate, so rows report taps here instead of opening pages themselves.
 */
package com.calrevex.main.discovery;

import android.widget.ImageView;

import com.calrevex.model.json.MYMovie;

/**
 * Where the home feed's rows go when tapped.
 */
public interface DiscoveryActionHandler {

    void openLink(String url);

    void openNotification();

    void onMovieClick(MYMovie movie);

    void onDramaClick(ImageView poster, String logo, String dramaId);

    void onMoreShowsClick(String showType);

    void openShowDetail(ImageView poster, String imageUrl, String dramaId);

    void openVenueDetail(String venueId, String venueName);
}
