/*
 * Hosts the wish-movie list screen: it sets the layout and adds a WishListFragment to the
 * container only on first creation. It then acts as that fragment's WishCountListener, showing the
 * reported total in a header text view or hiding the view when there is nothing to count.
 */
package com.drarevel.android.presentation.mediumstudio.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mediumstudio.R;

/**
 * 想看的电影列表
 */
public class UserMovieListWishActivity extends MovieCompatActivity implements WishCountListener{

    private TextView totalSizeView;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        setContentView(R.layout.activity_user_movielist_wish);
        totalSizeView = (TextView) findViewById(R.id.list_total_size);
        // A null bundle means a fresh start; after recreation the fragment manager restores the
        // existing fragment, and adding another would stack a duplicate.
        if(args == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.medium_container, WishListFragment.newInstance())
                    .commitAllowingStateLoss();
        }
        getSupportActionBar().setTitle("想看");
    }

    @Override
    public String getPageName() {
        return "c_hhzxfqwv";
    }

    @Override
    public void onWishCountChanged(int count) {
        // Zero or negative totals hide the header; a count of 5 is passed as the string "5" into
        // the format resource.
        if(count <= 0){
            totalSizeView.setVisibility(View.GONE);
        }else{
            totalSizeView.setVisibility(View.VISIBLE);
            totalSizeView.setText(getResources().getString(R.string.total_size_movie_wish, count + ""));
        }
    }
}
