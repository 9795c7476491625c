/*
 * Hosts a tab made of a city label, a search entry and one child list fragment, and rebuilds that
 * child whenever the city setting or the login state changes. onCreate registers a receiver for
 * the "change_setting_change" action and subscribes to login-state events. Both paths end in
 * resetPager, which removes the current child and calls initPager to attach a fresh one.
 * onCreateView inflates the layout, wires the click handlers, fills the city label and calls
 * initPager, so the view must exist before either path can touch it. onDestroy unregisters the
 * receiver and ends the subscription made in onCreate.
 */
package com.calrevex.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.base.AbstractBaseActivity;
import com.zenvovia.fragment.BaseTabFragment;
import com.calrevex.R;
import com.calrevex.activity.common.CitySettingActivity;
import com.calrevex.base.UserAccount;
import com.calrevex.main.CalrevexMainActivity;
import com.calrevex.trade.cinema.CinemaListFragment;
import com.calrevex.util.LocationHelper;
import com.drarevel.account.AccountManager;
import com.drarevel.android.presentation.activity.MovieSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

public class MovieAndCinemaFragment extends BaseTabFragment {
  /**
   * Every method here first passes its arguments to PatchProxy.isSupport along with this field;
   * when that returns true, accessDispatch handles the call and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Static, so it is shared by all instances and holds the last visibility hint given to any of
   * them.
   */
  public static boolean isVisible;
  private TextView mCityName;
  private Fragment mCurrentFragment;
  /**
   * Child cache keyed by class name; in this class only the CinemaListFragment key is ever stored,
   * so it holds at most one entry.
   */
  private HashMap<String, Fragment> mFragmentMaps;
  /**
   * Collects the subscriptions made in onCreate so that onDestroy can cancel them in one call.
   */
  public CompositeSubscription mSubscription;
  /**
   * The same instance must be passed to registerReceiver in onCreate and to unregisterReceiver in
   * onDestroy.
   */
  public BroadcastReceiver broadcastReceiver;

  public MovieAndCinemaFragment() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "69d86e718a7fa376cd1a06686ac578fd", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "69d86e718a7fa376cd1a06686ac578fd", new Class[0], Void.TYPE);
      return;
    }
    // These fields are only initialised on the path where no redirect is taken.
    this.mFragmentMaps = new HashMap<>();
    this.mSubscription = new CompositeSubscription();
    this.broadcastReceiver = new MyBroadcastReceiver(this);
  }


  /**
   * Holds the fragment only weakly, so the registered receiver by itself does not keep the
   * fragment reachable.
   */
  public static class MyBroadcastReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<MovieAndCinemaFragment> weakReference;

    public MyBroadcastReceiver(MovieAndCinemaFragment movieAndCinemaFragment) {
      if (PatchProxy.isSupport(
          new Object[] {movieAndCinemaFragment}, this, changeQuickRedirect, false,
          "ee5157ff8d4c42afafbe7f23caee2167", 6917529027641081856L,
          new Class[] {MovieAndCinemaFragment.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(
            new Object[] {movieAndCinemaFragment}, this, changeQuickRedirect, false,
            "ee5157ff8d4c42afafbe7f23caee2167", new Class[] {MovieAndCinemaFragment.class},
            Void.TYPE);
        return;
      }
      this.weakReference = new WeakReference<>(movieAndCinemaFragment);
    }

    public void onReceive(Context context, Intent intent) {
      if (PatchProxy.isSupport(new Object[] {context, intent}, this, changeQuickRedirect, false,
          "955fbbe2cd4f7aa3f9e04bc936792378", 4611686018427387904L,
          new Class[] {Context.class, Intent.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[] {context, intent}, this, changeQuickRedirect, false,
            "955fbbe2cd4f7aa3f9e04bc936792378", new Class[] {Context.class, Intent.class},
            Void.TYPE);
        return;
      }
      String action = intent.getAction();
      // Null once the fragment has been collected; the broadcast is then ignored.
      MovieAndCinemaFragment movieAndCinemaFragment = this.weakReference.get();
      // The action match ignores case; isAdded is required because setCityName needs the inflated
      // view and resetPager needs the child fragment manager.
      if ("change_setting_change".equalsIgnoreCase(action) && movieAndCinemaFragment != null
          && movieAndCinemaFragment.isAdded()) {
        // The label is updated before the child list is rebuilt.
        movieAndCinemaFragment.setCityName();
        movieAndCinemaFragment.resetPager();
      }
    }
  }

  public static MovieAndCinemaFragment newInstance() {
    return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
        "142e76e99a84bef9221de07fa6433514", 4611686018427387904L, new Class[0],
        MovieAndCinemaFragment.class) ? (MovieAndCinemaFragment) PatchProxy.accessDispatch(
        new Object[0], null, changeQuickRedirect, true, "142e76e99a84bef9221de07fa6433514",
        new Class[0], MovieAndCinemaFragment.class) : new MovieAndCinemaFragment();
  }



  public void setUserVisibleHint(boolean isVisibleToUser) {
    if (PatchProxy.isSupport(new Object[] {new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this,
        changeQuickRedirect, false, "02dd3acfca564052d31573096f74350e", 4611686018427387904L,
        new Class[] {Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)},
          (Object) this, changeQuickRedirect, false, "02dd3acfca564052d31573096f74350e",
          new Class[] {Boolean.TYPE}, Void.TYPE);
      return;
    }
    // The static flag mirrors the argument, so it is set before the base class handles the hint.
    if (isVisibleToUser) {
      isVisible = true;
    } else {
      isVisible = false;
    }
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * Needs mCityName, which is set in onCreateView; the text comes from LocationHelper using the
   * host activity.
   */
  private void setCityName() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "cf80de66cdb398804a64d29342eb9d4a", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "cf80de66cdb398804a64d29342eb9d4a", new Class[0], Void.TYPE);
    } else
      this.mCityName.setText(LocationHelper.getCityNameWithDefault(getActivity()));
  }

  public void onCreate(Bundle bundle) {
    if (PatchProxy.isSupport(new Object[] {bundle}, this, changeQuickRedirect, false,
        "dd58e7991958759c6d0baa89afa82e7d", 4611686018427387904L, new Class[] {Bundle.class},
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {bundle}, this, changeQuickRedirect, false,
          "dd58e7991958759c6d0baa89afa82e7d", new Class[] {Bundle.class}, Void.TYPE);
      return;
    }
    super.onCreate(bundle);
    IntentFilter intentFilter = new IntentFilter();
    // This is the only action the receiver listens for; onReceive checks for it again.
    intentFilter.addAction("change_setting_change");
    getActivity().registerReceiver(this.broadcastReceiver, intentFilter);
    // Each login event goes to onAccountEvent; Actions.empty() as the error handler means stream
    // errors are dropped instead of reaching the default RxJava error path.
    this.mSubscription.add(
        UserAccount.getInstance().observeLoginState().subscribe(this::onAccountEvent, Actions.empty()));
  }

  /**
   * Called for each login-state event; only codes 10 and 12 rebuild the child, so an event with
   * code 11, for example, leaves it as it is.
   */
  final void onAccountEvent(AccountManager.AccountEvent accountEvent) {
    if (PatchProxy.isSupport(new Object[] {accountEvent}, this, changeQuickRedirect, false,
        "4158ac8516406433bef8681103512609", 4611686018427387904L,
        new Class[] {AccountManager.AccountEvent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {accountEvent}, this, changeQuickRedirect, false,
          "4158ac8516406433bef8681103512609", new Class[] {AccountManager.AccountEvent.class},
          Void.TYPE);
    } else if (accountEvent.code == 10 || accountEvent.code == 12) {
      resetPager();
    }
  }

  public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "8da89c528342ad459a90f9a94b93ad2d", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "8da89c528342ad459a90f9a94b93ad2d", new Class[0], Void.TYPE);
      return;
    } else {
      super.onResume();
      // Refreshes the label on every resume, separately from the broadcast path.
      setCityName();
      return;
    }
  }

  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    if (PatchProxy.isSupport(new Object[] {layoutInflater, viewGroup, bundle}, this,
        changeQuickRedirect, false, "7dab61ab6f9dd6f01824f13e5c2923d4", 4611686018427387904L,
        new Class[] {LayoutInflater.class, ViewGroup.class, Bundle.class},
        View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[] {layoutInflater, viewGroup, bundle},
          this, changeQuickRedirect, false, "7dab61ab6f9dd6f01824f13e5c2923d4",
          new Class[] {LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
    }
    // attachToRoot is false because the framework attaches the returned view itself.
    View inflate =
        layoutInflater.inflate(R.layout.fragment_movie_and_cinema, viewGroup, false);
    // The handler does nothing; setting it makes the root consume clicks.
    inflate.setOnClickListener(MovieAndCinemaFragment::onRootClick);
    this.mCityName = (TextView) inflate.findViewById(R.id.cinemalist_city_name);
    setCityName();
    // Opens the city setting screen; a change made there is expected to come back through the
    // receiver.
    this.mCityName.setOnClickListener(this::onCityNameClick);
    inflate.findViewById(R.id.cinema_search_src_text).setOnClickListener(this::onSearchClick);
    // A width of -1 is MATCH_PARENT; the height equals the status bar height, and the host must be
    // an AbstractBaseActivity or the cast throws ClassCastException.
    inflate.findViewById(R.id.fragment_top).setLayoutParams(
        new LinearLayout.LayoutParams(-1, ((AbstractBaseActivity) getActivity()).getStatusBarHeight()));
    // Runs after inflation, but the transaction only takes effect later, since initPager uses the
    // asynchronous commit.
    initPager();
    return inflate;
  }

  final void onCityNameClick(View view) {
    if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false,
        "cc6027682654390ada213dd6a8a21ee6", 4611686018427387904L, new Class[] {View.class},
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false,
          "cc6027682654390ada213dd6a8a21ee6", new Class[] {View.class}, Void.TYPE);
    } else {
      Intent intent = new Intent(getActivity(), CitySettingActivity.class);
      // Started through the context, not through the fragment's own startActivity.
      getContext().startActivity(intent);
    }
  }

  final void onSearchClick(View view) {
    if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false,
        "4d53098badbea8aed37177d0a955b028", 4611686018427387904L, new Class[] {View.class},
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false,
          "4d53098badbea8aed37177d0a955b028", new Class[] {View.class}, Void.TYPE);
    } else {
      Intent intent = new Intent(getActivity(), MovieSearchActivity.class);
      ((CalrevexMainActivity) getContext()).overridePendingTransition(R.anim.main_to_schedule_in, 0);
      startActivity(intent);
    }
  }

  // Does nothing; the listener only makes the root view consume clicks.
  static void onRootClick(View view) {
    if (PatchProxy.isSupport(new Object[] {view}, null, changeQuickRedirect, true,
        "3aa7dc57997c00a0527e3e844b00b465", 4611686018427387904L, new Class[] {View.class}, Void.TYPE))
      PatchProxy.accessDispatch(new Object[] {view}, null, changeQuickRedirect, true,
          "3aa7dc57997c00a0527e3e844b00b465", new Class[] {View.class}, Void.TYPE);
  }

  /**
   * Finds the child in three steps: the cache first, then whatever the child manager already holds
   * in R.id.fragment_root (for example, a child restored after recreation), and only then a new
   * CinemaListFragment that is added to the container. The chosen child is shown and recorded as
   * mCurrentFragment.
   */
  public void initPager() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "10fdb4a19e59130b555e27a58fac8067", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "10fdb4a19e59130b555e27a58fac8067", new Class[0], Void.TYPE);
      return;
    } else {
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      Fragment fragment = this.mFragmentMaps.get(CinemaListFragment.class.getName());
      // The assignment inside the condition only runs on a cache miss; a fragment found this way
      // is cached, so the next branch is skipped.
      if (fragment == null
          && (fragment = getChildFragmentManager().findFragmentById(R.id.fragment_root)) != null) {
        this.mFragmentMaps.put(CinemaListFragment.class.getName(), fragment);
      }
      if (fragment == null) {
        fragment = new CinemaListFragment();
        this.mFragmentMaps.put(CinemaListFragment.class.getName(), fragment);
        transaction.add(R.id.fragment_root, fragment);
      }
      transaction.show(fragment);
      this.mCurrentFragment = fragment;
      // Asynchronous commit that does not throw if the state has already been saved.
      transaction.commitAllowingStateLoss();
      return;
    }
  }

  private void resetPager() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "1e3df3684d134344f9c2f14e5e74fc89", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "1e3df3684d134344f9c2f14e5e74fc89", new Class[0], Void.TYPE);
      return;
    }
    // If initPager has never run there is nothing to remove, and initPager is simply called.
    if (this.mCurrentFragment != null) {
      // Clearing the cache stops initPager from handing back the instance that is about to be
      // removed.
      this.mFragmentMaps.clear();
      // commitNow removes the child before initPager runs; with the asynchronous commit,
      // findFragmentById could still return the old child and it would be shown again.
      getChildFragmentManager().beginTransaction().remove(this.mCurrentFragment)
          .commitNowAllowingStateLoss();
      this.mCurrentFragment = null;
    }
    initPager();
  }

  /**
   * Left empty; this tab has no scroll position to reset.
   */
  public void scrollToTop() {
  }

  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
        "279d6b9286c049be57d934fe53e162cd", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "279d6b9286c049be57d934fe53e162cd", new Class[0], Void.TYPE);
      return;
    }
    // Pairs with the registration in onCreate; it runs before the base class's teardown.
    getActivity().unregisterReceiver(this.broadcastReceiver);
    // Ends the login-state subscription so onAccountEvent is no longer called after destruction.
    this.mSubscription.unsubscribe();
    super.onDestroy();
  }
}
