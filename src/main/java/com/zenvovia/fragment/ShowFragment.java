/*
 * Hosts the show tab: a top bar sized to the status bar, the selected city name, a search box, and
 * one ShowListFragment child in fragment_root. onCreate registers an activity broadcast receiver
 * that refreshes the city name, and onDestroy unregisters it. onCreateView inflates the layout,
 * binds the views and attaches the child, which is created lazily and cached by class name. Tag
 * selection and the transition listener are forwarded to that child, and city and search clicks
 * open calrevex deep links.
 */
package com.zenvovia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovia.R;
import com.calbefen.base.AbstractBaseActivity;
import com.calbefen.base.OnDramaTransitionItemClickListener;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.fragment.ShowListFragment;

import java.util.HashMap;
import java.util.HashSet;

public class ShowFragment extends BaseTabFragment {

    /**
     * Because this is static, every ShowFragment sees the same set, and it outlives any one
     * instance.
     */
    private static HashSet<Long> sVisibleDramaIds = new HashSet<Long>();

    public static HashSet<Long> getVisibleDramaIds() {
        return sVisibleDramaIds;
    }


    private TextView cityNameView;

    private RelativeLayout cityContainer;

    private TextView searchView;

    private HashMap<String, Fragment> fragments = new HashMap<String, Fragment>();

    private String selectedTag = "";

    View rootView = null;

    private Handler handler = new Handler();

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cityChangeReceiver != null) {
            getActivity().unregisterReceiver(cityChangeReceiver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.show_fragment, container, false);

        // Sizes the top spacer to the status bar height. The hosting activity must be an
        // AbstractBaseActivity, or the cast throws.
        rootView.findViewById(R.id.fragment_top).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ((AbstractBaseActivity) getActivity()).getStatusBarHeight()));
        initViews();
        attachShowListFragment();
        return rootView;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerCityReceiver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private BroadcastReceiver cityChangeReceiver;

    private void registerCityReceiver() {

        cityChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions are registered, but only change_setting_change, matched ignoring
                // case, updates the city name; the other is received and ignored.
                if ("change_setting_change".equalsIgnoreCase(intent.getAction())) {
                    cityNameView.setText(BridgeFactory.getLocationBridge().getSelectedCityName());
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_setting_change");
        intentFilter.addAction("show_notice_updated_all_citys");
        // The receiver is registered on the activity, not the fragment, so onDestroy must
        // unregister it or the receiver leaks.
        getActivity().registerReceiver(cityChangeReceiver, intentFilter);
    }

    private void initViews() {
        cityNameView = (TextView) rootView.findViewById(R.id.title_city_name);
        // Concatenating with an empty string turns a null city name into the text "null" instead
        // of passing null.
        cityNameView.setText("" + BridgeFactory.getLocationBridge().getSelectedCityName());

        cityContainer = (RelativeLayout) rootView.findViewById(R.id.tittle_homepage_setting_city);
        cityContainer.setOnClickListener(CityClickListener.create(this));


        searchView = (TextView) rootView.findViewById(R.id.tv_search_drama_hot);
        searchView.setOnClickListener(SearchClickListener.create(this));

    }
    final void onCityClick(View v)
    {
        doUmengCustomEvent("Show_City", "点击");
        // Opens the city picker through the calrevex deep link, after the Show_City event is
        // reported.
        Uri uri = Uri.parse("calrevex://com.calrevex.movie/cityset").buildUpon().build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    void onSearchClick(View v)
    {
        doUmengCustomEvent("Show_Search", "点击");
        Uri uri = Uri.parse("calrevex://com.calrevex.movie/search").buildUpon().build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("hot_type", "hot_drama");
        intent.putExtra("search_type", "6");
        intent.putExtra("search_hint", getString(R.string.search_drama_hot_show_hint));
        startActivity(intent);

        // Must come directly after startActivity. It enters with main_to_schedule_in and, with 0,
        // plays no exit animation for this screen.
        getActivity().overridePendingTransition(R.anim.main_to_schedule_in, 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the tab becomes visible, so ids gathered while it was hidden are dropped.
        if (!hidden && sVisibleDramaIds != null) {
            sVisibleDramaIds.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes the current subscriptions but keeps the composite usable if the view
        // is recreated.
        subscriptions.clear();
    }


    /**
     * Runs on every onCreateView. After the first time the cached child is already added, so only
     * show is queued. commit is asynchronous, so the child is not yet attached when this returns.
     */
    public void attachShowListFragment(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!getShowListFragment().isAdded()) {
            transaction.add(R.id.fragment_root, getShowListFragment()); // 将 container View 的 id 传入
        }
        transaction.show(getShowListFragment());
        transaction.commit();
    }

    public Fragment getShowListFragment() {
        // Creates the child on the first call and returns that same instance afterwards, even
        // before it is added.
        Fragment fragment = fragments.get(ShowListFragment.class.getName());
        if (fragment == null) {
            fragment = new ShowListFragment();
            fragments.put(ShowListFragment.class.getName(), fragment);
        }
        return fragment;
    }

    /**
     * The cast holds because the map stores only a ShowListFragment under this key, and calls made
     * before the child is attached still reach the cached instance.
     */
    public void selectTag(int category) {
        ((ShowListFragment)getShowListFragment()).onTagSelected(category);
    }

    public void selectTag(String tag) {
        ((ShowListFragment)getShowListFragment()).onTagSelected(tag);
    }

    public void setTransitionListener(OnDramaTransitionItemClickListener listener) {
        ((ShowListFragment)getShowListFragment()).setOnDramaTransitionItemClickListener(listener);
    }
}
