/*
 * All navigation uses the Activity given to the constructor as its starting context. Drama taps
 * and show taps both end in the same startDrama call, with only the drama id and two false flags.
 */
package com.calrevex.main.discovery;

import android.app.Activity;
import android.widget.ImageView;

import com.calrevex.main.fragment.OnMenuSelector;
import com.calrevex.model.json.MYMovie;
import com.calrevex.util.RouterLauncher;

/**
 * The home feed's taps on the app's pages: links and the notice through the router, a movie to
 * its detail page, a show to its detail page, a venue to its page, and "more shows" to the shows
 * tab with that category.
 */
public class DiscoveryNavigator implements DiscoveryActionHandler {

    /**
     * The same menu index is used for the in-place tab switch and for the fallback main intent.
     */
    private static final int MENU_SHOWS = 4;

    private final Activity activity;

    public DiscoveryNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openLink(String url) {
        RouterLauncher.openUrl(activity, url);
    }

    @Override
    public void openNotification() {
        RouterLauncher.openNotificationUrl(activity);
    }

    @Override
    public void onMovieClick(MYMovie movie) {
        // The movie's id is converted to a String for the detail intent; a null movie throws here.
        activity.startActivity(RouterLauncher.createMovieDetailIntent(activity, String.valueOf(movie.getId())));
    }

    @Override
    public void onDramaClick(ImageView poster, String logo, String dramaId) {
        RouterLauncher.startDrama(activity, dramaId, false, false);
    }

    @Override
    public void onMoreShowsClick(String showType) {
        // An activity that implements OnMenuSelector switches tabs itself and receives showType.
        // Any other activity starts a new main screen whose intent carries only the menu index.
        if (activity instanceof OnMenuSelector) {
            ((OnMenuSelector) activity).onSelect(MENU_SHOWS, showType);
        } else {
            activity.startActivity(RouterLauncher.createMainIntent(activity, MENU_SHOWS));
        }
    }

    @Override
    public void openShowDetail(ImageView poster, String imageUrl, String dramaId) {
        RouterLauncher.startDrama(activity, dramaId, false, false);
    }

    @Override
    public void openVenueDetail(String venueId, String venueName) {
        RouterLauncher.openTheatre(activity, venueId, venueName);
    }
}
