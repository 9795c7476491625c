/*
 * Fetches the configured client actions from a remote config endpoint, sending device and app
 * details plus the action-config version stored locally. fetchActions reads that version from the
 * "trade_action" preferences and builds the query map. It then calls the Retrofit interface
 * obtained from the base factory, unwraps the response payload and switches schedulers. Finally it
 * runs a callback on each list and flat-maps it into individual actions. saveActionVersion writes
 * the same preference key, so whatever it stores becomes the version sent on the next fetch. Each
 * method except the constructor can be taken over by PatchProxy before its own body runs.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MovieActionConfigService extends ServiceProxyFactory<MovieActionConfigService.MovieActionConfigApi> {
  /**
   * This is the redirect state shared by every PatchProxy check in this class's own methods.
   */
  public static ChangeQuickRedirect redirectState;

  /**
   * Unless redirected, this returns a new instance on every call rather than a cached one. Each
   * instance is wired to the facade held by MovieRetrofitFacadeHolder.
   */
  public static MovieActionConfigService getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, redirectState, true, "720e7891208004f7c5d493e7e167e710", 4611686018427387904L, new Class[0], MovieActionConfigService.class)) {
      return (MovieActionConfigService) PatchProxy.accessDispatch(new Object[0], null, redirectState, true, "720e7891208004f7c5d493e7e167e710", new Class[0], MovieActionConfigService.class);
    }
    return new MovieActionConfigService(MovieRetrofitFacadeHolder.getFacade());
  }

  public MovieActionConfigService(IMovieRetrofitFacade mFacade) {
    // This passes the API interface class to the base factory, so getService can hand back a
    // MovieActionConfigApi whose getActions is called below.
    super(mFacade, MovieActionConfigApi.class);
    if (PatchProxy.isSupport(new Object[]{mFacade}, this, redirectState, false, "01ef4579ac163178b3b0159e546ebe9d", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{mFacade}, this, redirectState, false, "01ef4579ac163178b3b0159e546ebe9d", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
    }
  }

  public Observable<MovieAction> fetchActions(Context context, String appKey, String appVersion, String uuid) {
    if (PatchProxy.isSupport(new Object[]{context, appKey, appVersion, uuid}, this, redirectState, false, "c2c5d656954f53e3fd93a4934f400133", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, String.class}, Observable.class)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{context, appKey, appVersion, uuid}, this, redirectState, false, "c2c5d656954f53e3fd93a4934f400133", new Class[]{Context.class, String.class, String.class, String.class}, Observable.class);
    }
    // The application context is used both to read preferences and to build the callback. The
    // callback therefore keeps the application context rather than whatever context the caller
    // passed.
    Context appContext = context.getApplicationContext();
    // If nothing has been stored yet, the version defaults to 0, so a first fetch sends version=0.
    long version = getPreferences(appContext).getLong("trade_action_version", 0L);
    Map<String, String> params = new HashMap<>();
    params.put("uuid", uuid);
    params.put("clientType", "android");
    params.put("deviceType", Build.MODEL);
    params.put("appKey", appKey);
    params.put("appVersion", appVersion);
    // The version is converted to a string because the query map holds only strings, so a stored 7
    // is sent as "7".
    params.put("version", String.valueOf(version));
    // The data extractor pulls the payload out of MovieResponseAdapter before the scheduler
    // transformer is applied. doOnNext sees the whole MovieActionList, including versionId, before
    // flatMap turns it into MovieAction items that no longer carry the version.
    return getService(true).getActions(params).map(getDataExtractor()).compose(RxSchedulers.observableTransformer()).doOnNext(MovieActionConfigCallback.create(appContext)).flatMap(ActionConfigMapper.getInstance());
  }

  public static void saveActionVersion(Context context, MovieActionList data) {
    if (PatchProxy.isSupport(new Object[]{context, data}, null, redirectState, true, "d42b22f43cef23c315af87fecd50068c", 4611686018427387904L, new Class[]{Context.class, MovieActionList.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, data}, null, redirectState, true, "d42b22f43cef23c315af87fecd50068c", new Class[]{Context.class, MovieActionList.class}, Void.TYPE);
    } else {
      // A null list throws NullPointerException here. apply updates the in-memory value at once
      // and writes it to disk asynchronously.
      getPreferences(context).edit().putLong("trade_action_version", data.versionId).apply();
    }
  }

  public static Observable toActionsObservable(MovieActionList actionList) {
    // The result emits each action of the list in order and then completes. An empty list
    // completes without emitting anything.
    return PatchProxy.isSupport(new Object[]{actionList}, null, redirectState, true, "345dad504a18e40f4819868b66d6f456", 4611686018427387904L, new Class[]{MovieActionList.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{actionList}, null, redirectState, true, "345dad504a18e40f4819868b66d6f456", new Class[]{MovieActionList.class}, Observable.class) : Observable.from((Iterable) actionList.actions);
  }

  private static SharedPreferences getPreferences(Context context) {
    // Mode 0 is Context.MODE_PRIVATE, so this preference file is private to the app.
    return PatchProxy.isSupport(new Object[]{context}, null, redirectState, true, "99f024573f85177c2004092ba0edce16", 4611686018427387904L, new Class[]{Context.class}, SharedPreferences.class) ? (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context}, null, redirectState, true, "99f024573f85177c2004092ba0edce16", new Class[]{Context.class}, SharedPreferences.class) : context.getSharedPreferences("trade_action", 0);
  }

  @Keep
  public static class MovieAction implements Serializable {
    public static final String ACTION_CLEAN_CACHE = "clean_cache";
    public static final String ACTION_HEART_BEAT = "heartbeat";
    public static final String ACTION_SIGN_OUT = "sign_out";

    public long id;

    public String name;

    public int type;
  }

  @Keep
  public static class MovieActionList implements Serializable {

    /**
     * This is the version persisted by saveActionVersion and sent back as the version query
     * parameter on the next fetch.
     */
    public long versionId;

    public List<MovieAction> actions;
  }

  public interface MovieActionConfigApi {
    /**
     * This is a Retrofit GET in which every entry of the query map is added as a query parameter.
     * The list arrives wrapped in MovieResponseAdapter.
     */
    @GET("https://config.example/api/config/getOperates.json")
    Observable<MovieResponseAdapter<MovieActionList>> getActions(@QueryMap Map<String, String> map);
  }
}
