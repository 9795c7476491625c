/*
 * Lets the user pick a city from a grouped, expandable list, from a live text search, or from the
 * header row that shows the located city, then saves the choice and closes. Startup posts messages
 * to one Handler, which loads the cached city list and fills in the located-city row. When nothing
 * is cached, a network fetch stores the result and broadcasts "notice_updated_all_citys", and the
 * registered receiver turns that into another load. Side-bar touches, search keystrokes and the
 * final page change all go through the same Handler, so they run in order on the main thread.
 * Every selection path ends in setResult, which persists the city and posts CHANGE_PAGE to close
 * the screen, opening the main screen first when a "fromWhere" extra was passed.
 */
package com.calrevex.activity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.adapter.CityAdapter;
import com.calrevex.adapter.CityExpandableAdapter;
import com.calrevex.base.city.CityListLoader;
import com.calrevex.base.city.MYCityResponse;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.StringUtils;
import com.calrevex.base.view.CommonLoadView;
import com.calrevex.main.CalrevexMainActivity;
import com.calrevex.model.City;
import com.calrevex.net.KeyUtils;
import com.calrevex.net.my.CacheDurations;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.util.AppCache;
import com.calrevex.util.CacheManager;
import com.calrevex.util.LocationHelper;
import com.calrevex.views.FlowExpandableListView;
import com.calrevex.views.LetterSideView;
import com.calbefen.util.KeyboardUtils;
import com.calbefen.util.PreferenceUtil;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CitySettingActivity extends BaseActivity implements View.OnClickListener,
		ExpandableListView.OnChildClickListener, FlowExpandableListView.FlowScrollHandler {

	/**
	 * Each method below first asks PatchProxy.isSupport whether this hook supplies a replacement;
	 * if it does, the call is forwarded through accessDispatch and the local body in the else
	 * branch is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final String TAG = CitySettingActivity.class.getSimpleName();
	private CommonLoadView txtNoData; // 搜索城市无数据时显示提示
	private TextView gpsCity;// 用户自动定位到的城市
	/**
	 * Caption in the header row: the location label when a located name is known, otherwise the
	 * no-location message, as set by changeGPSCityName.
	 */
	private TextView gpsCityHit;
	private ImageView gpsCityCheck; // 用户自动定位成功后,选中自动定位那行的城市
	/**
	 * Header row inflated from city_gps and added above the first group in initData; its clicks
	 * reach onClick.
	 */
	private View citysHeaderView;
	private FlowExpandableListView expandListView; // 可折叠显示城市列表
	private ListView searchListView;
	private CommonLoadView commonLoadView; // 加载现实loading等
	private EditText searchCityEdit; // 检索输入框
	private LetterSideView letterSideView;// 字符检索条
	private LayoutInflater mInflater; // listView 布局填充
	private TextView txtOverlay; // 指示词条

	private CityExpandableAdapter expandAdapter;
	private CityAdapter searchCityAdapter; // 当用户检索城市时使用

	private String cityCode; // 已保存的城市代码
	/**
	 * Both saved values stay null when the screen was opened with a fromWhere extra, so setResult
	 * then never finds a match and always takes the delayed, broadcasting branch.
	 */
	private String ypCityId; // 已保存的城市id

	/**
	 * Last located short name read by changeGPSCityName, used only for the header text.
	 */
	private String cityname;

	private BroadcastReceiver noticeReceiver; // 广播
	/**
	 * Message codes for the Handler: this one (0) and CHANGE_PAGE (1) are instance fields, the
	 * rest are static constants, and the seven values 0 to 6 are all distinct, which the if-chain
	 * in handleMessage depends on.
	 */
	private int HANDLER_CHANGE_GPSCITY = 0; // 改变自动定位城市的状态
	private static final int LOAD_DATAS = 5; // 加载城市列表数据
	private static final int SHOW_LOCKER = 2; // 隐藏字母提示
	private int CHANGE_PAGE = 1;
	private static final int SEARCH_CITY = 6; // 检索城市
	/**
	 * Cached list response set by loadDatas; it stays null until a cache hit, and onClick ignores
	 * the GPS row while it is null.
	 */
	private MYCityResponse feed = null;

	/**
	 * Side-bar codes: SHOW_VIEW_PY carries the touched index in msg.obj, SHOW_VIEW_UP only hides
	 * the overlay.
	 */
	public final static int SHOW_VIEW_PY = 3;
	public final static int SHOW_VIEW_UP = 4;

	/**
	 * Value of the fromWhere extra. When it has content, the screen starts a location fix, marks
	 * no saved city, and on selection opens CalrevexMainActivity before finishing.
	 */
	private String fromwhere;

	/**
	 * Forwards each side-bar touch as a SHOW_VIEW_PY message with the boxed index, so the list
	 * jump runs on the Handler rather than inside the view's touch callback.
	 */
	private LetterSideView.PointListener pointListener = new LetterSideView.PointListener() {

		public ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void pointPosition(int position) {
			if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "8f495288790287aef8165bd3590e057c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "8f495288790287aef8165bd3590e057c", new Class[]{Integer.TYPE}, Void.TYPE);
			} else {
				Message message = handler.obtainMessage(SHOW_VIEW_PY);
				message.obj = position;
				handler.sendMessage(message);
			}
		}
	};

	/**
	 * Main-thread dispatcher: every UI change caused by a touch, keystroke, broadcast or selection
	 * runs through one branch here, and unknown codes go to the default Handler.
	 */
	private Handler handler = new Handler() {

		public ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void handleMessage(android.os.Message msg) {
			if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "1ab0f74cbed7ca0eccba7fd68ae6ec96", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "1ab0f74cbed7ca0eccba7fd68ae6ec96", new Class[]{Message.class}, Void.TYPE);
			} else {
				if (msg.what == HANDLER_CHANGE_GPSCITY) {
					changeGPSCityName();
				} else if (msg.what == CHANGE_PAGE) {

					// A blank fromWhere just finishes back to the caller; otherwise the
					// city-selected flag is stored and the main screen is started before
					// finishing.
					if (StringUtils.isNotBlank(fromwhere)) {
						PreferenceUtil.markCitySelected(CitySettingActivity.this);
						Intent it = new Intent(CitySettingActivity.this, CalrevexMainActivity.class);
						it.putExtra("fromWhere", fromwhere);
						startActivity(it);
					}
					finish();
					return;
				} else if (msg.what == LOAD_DATAS) {
					loadDatas();
				} else if (msg.what == SHOW_LOCKER) {
					if (txtOverlay.isShown())
						txtOverlay.setVisibility(View.INVISIBLE);
				} else if (msg.what == SHOW_VIEW_PY) {
					int index = (Integer) msg.obj;

					// Only indexes 0 to 22 move the list; anything else, such as a drag off the
					// bar, just hides the overlay.
					if (index < 0 || index >= 23) {
						txtOverlay.setVisibility(View.INVISIBLE);
						return;
					} else {
						String text = LetterSideView.getLetters()[index];
						txtOverlay.setText(text);
						txtOverlay.setVisibility(View.VISIBLE);
						// Side-bar entries of two or more characters are looked up as the hot-city
						// group title rather than as a letter.
						if (text.length() >= 2)
							text = getResources().getString(R.string.hot_city);
						// An exact group match wins; if the letter has no group,
						// getPositionByLetter walks back to the nearest earlier letter that has
						// one, and nothing happens when none does.
						int groupIndex = expandAdapter.indexOfLetter(text);
						if (groupIndex != -1) {
							selectedExpandListGroup(groupIndex);
						} else {
							int position = getPositionByLetter(index);
							if (position != -1) {
								selectedExpandListGroup(position);
							}
						}
					}
				} else if (msg.what == SHOW_VIEW_UP) {
					txtOverlay.setVisibility(View.INVISIBLE);
				} else if (msg.what == SEARCH_CITY) {
					// The query arrives already trimmed and lowercased by the TextWatcher in
					// initData.
					String filterStr = (String) msg.obj;
					searchEditChanged(filterStr);
				} else {
					super.handleMessage(msg);
				}
			}
		}
	};
	/**
	 * Holds the city-list network subscription started by getCityList.
	 */
	private rx.subscriptions.CompositeSubscription mSubscription = new rx.subscriptions.CompositeSubscription();

	/**
	 * Turns off the SHOW_GUIDE_COVER preference each time this screen is created.
	 */
	private void changeShowGuide() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc2734f5753869cf3d6efad38a2b353c", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc2734f5753869cf3d6efad38a2b353c", new Class[0], Void.TYPE);
		} else {


			PreferenceUtil.getInstance(this).putBoolean("SHOW_GUIDE_COVER", false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2e8a006ca7a4afbd3d945f2cad0133b8", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2e8a006ca7a4afbd3d945f2cad0133b8", new Class[]{Bundle.class}, Void.TYPE);
		} else {
			super.onCreate(savedInstanceState);
			changeShowGuide();
			setCustomTitle(getResources().getString(R.string.chioce_city));
			mInflater = getLayoutInflater();
			fromwhere = getIntent().getStringExtra("fromWhere");
			// Only a launch that carries fromWhere starts a new location fix; the receiver below
			// refreshes the located-city row when notice_change arrives.
			if (StringUtils.hasContent(fromwhere))
				LocationHelper.getInstance(getApplicationContext()).startLocating();
			// A receiver registered without a Handler runs onReceive on the main thread, so
			// calling loadDatas directly there is allowed to touch the views.
			IntentFilter filter = new IntentFilter();
			filter.addAction("notice_change");
			filter.addAction("notice_updated_all_citys");
			noticeReceiver = new BroadcastReceiver() {
				public ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onReceive(Context context, Intent intent) {

					if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "8a6a701d817fae35cbe8a9ce1777fb9f", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
						PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "8a6a701d817fae35cbe8a9ce1777fb9f", new Class[]{Context.class, Intent.class}, Void.TYPE);
					} else {
						String action = intent.getAction();
						if ("notice_change".equals(action)) {
							handler.sendEmptyMessage(HANDLER_CHANGE_GPSCITY);
						} else if ("notice_updated_all_citys".equals(action)) {
							loadDatas();
						}
					}
				}
			};
			// Registered for the lifetime of the activity and unregistered in onDestroy.
			registerReceiver(noticeReceiver, filter);

			// Order matters: findViews inflates the header and looks up the views that initData
			// then wires to listeners and the adapter.
			findViews();
			initViews();
			initData();
		}
	}

	private void findViews() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c7c124ef6fb7c46e2a0f32c9c58e409", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c7c124ef6fb7c46e2a0f32c9c58e409", new Class[0], Void.TYPE);
		} else {
			commonLoadView = (CommonLoadView) findViewById(R.id.city_loading);
			// Tapping the loading view after a failure retries the network fetch through
			// reloadCityList.
			commonLoadView.setOnClickListener(view -> reloadCityList(view));
			txtOverlay = (TextView) findViewById(R.id.city_char_hint);
			searchCityEdit = (EditText) findViewById(R.id.city_search_edit);
			txtNoData = (CommonLoadView) findViewById(R.id.city_loading_no_data);

			searchCityEdit.clearFocus();
			expandLayout = findViewById(R.id.expand_list_layout);
			searchListView = (ListView) findViewById(R.id.city_search_list);
			// A tap in the search results selects that city through setResult.
			searchListView.setOnItemClickListener((parent, view, position, id) -> onSearchItemClicked(parent, view, position, id));
			// 设置折叠展示城市列表
			expandListView = (FlowExpandableListView) findViewById(R.id.city_expandable_listview);
			letterSideView = (LetterSideView) findViewById(R.id.city_letter_side_view);
			// 自动定位城市所在行
			citysHeaderView = mInflater.inflate(R.layout.city_gps, null);
			gpsCity = (TextView) citysHeaderView.findViewById(R.id.gps_city_name);
			gpsCityHit = (TextView) citysHeaderView.findViewById(R.id.gps_city_hit);
			gpsCityCheck = (ImageView) citysHeaderView.findViewById(R.id.gps_city_check);
		}
	}

	final void reloadCityList(View view) {

		if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c8b9a9a58b055d29755256e5b5909d34", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c8b9a9a58b055d29755256e5b5909d34", new Class[]{View.class}, Void.TYPE);
		} else {
			getCityList();
		}
	}

	/**
	 * Picks the city at the tapped row of the search results; nothing happens when the adapter
	 * returns null for that position.
	 */
	final void onSearchItemClicked(AdapterView<?> parent, View view, int position, long id) {

		if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "29b41a3f7b670c669f55475be63d5559", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "29b41a3f7b670c669f55475be63d5559", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
		} else {
			City city = (City) searchCityAdapter.getItem(position);
			if (city != null) {
				setResult(city.cityname, city.getCitycode(), city.cityid);
			}
		}
	}

	/**
	 * Wires listeners and the adapter, then queues LOAD_DATAS before HANDLER_CHANGE_GPSCITY, so on
	 * the next loop the list is filled before the header text.
	 */
	private void initData() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eff858e9a2034227306ddc5cafb4b73d", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eff858e9a2034227306ddc5cafb4b73d", new Class[0], Void.TYPE);
		} else {
			citysHeaderView.setOnClickListener(this);
			expandListView.addHeaderView(citysHeaderView);
			letterSideView.setPointListener(pointListener);
			// With fromWhere set, no saved city is marked in the list, which also makes the
			// same-city check in setResult fail.
			cityCode = StringUtils.hasContent(fromwhere) ? null : LocationHelper.getCityNewCodeWithDefault(this);
			ypCityId = StringUtils.hasContent(fromwhere) ? null : LocationHelper.getCityId(this);
			searchCityEdit.addTextChangedListener(new TextWatcher() {
				public ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "2f4fc4f947ac0d2ef09890b714ec8669", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
						PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "2f4fc4f947ac0d2ef09890b714ec8669", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
					} else {
						Message msg = handler.obtainMessage(SEARCH_CITY);
						// Example: typing "  Su " posts "su"; clearing the box posts "", which
						// empties the results.
						String filterStr = s.toString().trim().toLowerCase();
						msg.obj = filterStr;
						handler.sendMessage(msg);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {


				}

				@Override
				public void afterTextChanged(Editable s) {


				}
			});
			searchCityEdit.setOnClickListener(view -> onSearchEditClicked(view));
			expandAdapter = new CityExpandableAdapter(this, expandListView);
			expandAdapter.setLocatedCityId(cityCode);
			expandAdapter.setSelectedCityId(ypCityId);
			expandListView.setAdapter(expandAdapter);
			expandListView.setOnChildClickListener(this);
			expandListView.setFlowScrollHandler(this);
			handler.sendEmptyMessage(LOAD_DATAS);
			handler.sendEmptyMessage(HANDLER_CHANGE_GPSCITY);
		}
	}

	/**
	 * The first tap on the box swaps the grouped list for an emptied search list; taps while the
	 * search list is already showing do nothing.
	 */
	final void onSearchEditClicked(View view) {

		if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f2651a34044732503400211d8fc3c4bc", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f2651a34044732503400211d8fc3c4bc", new Class[]{View.class}, Void.TYPE);
		} else {
			if (searchListView.getVisibility() != View.VISIBLE) {
				if (searchCityAdapter != null)
					searchCityAdapter.clearCities();
				searchListView.setVisibility(View.VISIBLE);
				expandLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Flat position 0 is the header row, so jumping to the first group also brings the located
	 * city into view; other groups use setSelectedGroup.
	 */
	private void selectedExpandListGroup(int groupPosition) {

		if (PatchProxy.isSupport(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, "2971c9f239e9ca21816d122c01d21ac2", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, "2971c9f239e9ca21816d122c01d21ac2", new Class[]{Integer.TYPE}, Void.TYPE);
		} else {
		if (groupPosition == 0) {
			expandListView.setSelection(0);
		} else
			expandListView.setSelectedGroup(groupPosition);
		}
	}

	/**
	 * Returns the group of the letter at index, or of the nearest earlier letter that has a group,
	 * or -1. Example: if letter 5 has no group and letter 4 maps to group 3, index 5 recurses once
	 * and returns 3; reaching index -1 ends with -1.
	 */
	private int getPositionByLetter(int index) {

		if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "93daa49dab71cb7849738607ee04daf1", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
			return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "93daa49dab71cb7849738607ee04daf1", new Class[]{Integer.TYPE}, Integer.TYPE);
		} else {
		if (index < 0 || index >= LetterSideView.getLetters().length)
			return -1;
		int gindex = expandAdapter.indexOfLetter(LetterSideView.getLetters()[index]);
		return gindex != -1 ? gindex : getPositionByLetter(index - 1);
		}
	}

	/**
	 * 当用户输入的检索词改变,根据此传入的最新值进行检索,并刷新内容
	 *
	 * @param sequence 最新的检索词
	 */
	private void searchEditChanged(String sequence) {

		if (PatchProxy.isSupport(new Object[]{sequence}, this, changeQuickRedirect, false, "074a10787345c363467abfb998bd29e1", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{sequence}, this, changeQuickRedirect, false, "074a10787345c363467abfb998bd29e1", new Class[]{String.class}, Void.TYPE);
		} else {
		if (sequence == null) {
			return;
		}
		// An empty query clears the results but leaves the search list on screen.
		if (sequence.length() == 0) {
			if (searchCityAdapter != null)
				searchCityAdapter.clearCities();
			return;
		}
			List<City> cityList = new ArrayList<City>();
		// Hot cities are left out of the search pool. A city matches on a substring of its name or
		// on the initials test; the query is lowercase while names are compared as written.
		for (City city : expandAdapter.getCitiesExcludingHot()) {
			if (city.cityname.indexOf(sequence) >= 0 || city.compareInitials(sequence)) {
				cityList.add(city);
			}
		}

		// The adapter is created on the first non-empty query and marked with the saved city code;
		// later queries only swap its list and refresh it.
		if (searchCityAdapter == null) {
			searchCityAdapter = new CityAdapter(getApplicationContext(), cityList);
			String cityCode = LocationHelper.getCityNewCodeWithDefault(this);
			String cityId = LocationHelper.getCityId(this);
			searchCityAdapter.setSelectedCitycode(cityCode);
			expandAdapter.setSelectedCityId(cityId);
			searchListView.setAdapter(searchCityAdapter);
		} else {
			searchCityAdapter.replaceCities(cityList);
			searchCityAdapter.notifyDataSetChanged();
		}
		// A non-empty query with no matches shows the "no results" view over the empty list.
		if (cityList.isEmpty() && !TextUtils.isEmpty(sequence)) {
			txtNoData.setVisibility(View.VISIBLE);
			txtNoData.setTipNoIcon(R.drawable.icon_nowala);
			txtNoData.setNoDataStr("搜索无结果");
			txtNoData.showNoData();
		} else {
			txtNoData.setVisibility(View.GONE);
		}

		// Showing results always hides the grouped list; only the back key in onKeyDown brings it
		// back.
		searchListView.setVisibility(View.VISIBLE);
		expandLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载缓存中的城市数据
	 */
	private void loadDatas() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ecdc446522cf8874a7f8f1e5df3ca3be", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ecdc446522cf8874a7f8f1e5df3ca3be", new Class[0], Void.TYPE);
		} else {
		// Reads the city list cached under the joined YP_CITY_LIST key. On a miss a fetch starts
		// and the adapter gets null for now; the later notice_updated_all_citys broadcast calls
		// this again.
		feed = (MYCityResponse) AppCache.getInstance(this).get(KeyUtils.joinKeys("YP_CITY_LIST", ""));
		List<City> cities = null;
		if (feed != null) {
		cities = feed.getCityList();
		} else {
			getCityList();
		}

		expandAdapter.setCities(cities);
		expandAdapter.notifyDataSetChanged();
		// Every group is marked and expanded, so all cities show without tapping group headers.
		for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
			expandAdapter.setGroupClickStatus(i, 1);
			expandListView.expandGroup(i);
		}
		}
	}

	/**
	 * 查询全国城市列表
	 */
	public void getCityList() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f41feef5b61bfabca3720a13b898b09f", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f41feef5b61bfabca3720a13b898b09f", new Class[0], Void.TYPE);
		} else {
			// 加载数据
			commonLoadView.startLoading(); // 加载loading
			// PREFER_CACHE with a one-week lifetime lets the API layer answer from its own cache
			// before going to the network; the fetch runs on the io scheduler and results are
			// delivered on the main thread.
			mSubscription.add(DramaApiProvider.getInstance()
					.getCachedDramaApi5(CachePolicy.PREFER_CACHE, CacheDurations.ONE_WEEK).rxGetCityList()
					.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(response -> onCityListLoaded((MYCityResponse) response),
							error -> onCityListError((Throwable) error)));
		}
	}

	final void onCityListLoaded(MYCityResponse response) {

		if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "e47df6c465fda5e4d0c570255f9fd10b", 4611686018427387904L, new Class[]{MYCityResponse.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "e47df6c465fda5e4d0c570255f9fd10b", new Class[]{MYCityResponse.class}, Void.TYPE);
		} else {
		// The loading view stops even for a null response; a non-null one has updateData run on it
		// before it is cached and announced.
		commonLoadView.loadSuccess();
			if (response != null) {
		try {
			response.updateData();
					CacheManager.getInstance(getApplicationContext()).put(KeyUtils.joinKeys("YP_CITY_LIST", ""), response,
								604800);
			// This broadcast reaches the receiver registered in onCreate, which reloads the list
			// from the cache.
			sendBroadcast(new Intent("notice_updated_all_citys"));
		} catch (Exception e) {
					Log.i(TAG, e.toString(), e);
		}
			}
		}
	}

	final void onCityListError(Throwable error) {

		if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "7f8fc96d3b331bbad68f6413c2805b7c", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "7f8fc96d3b331bbad68f6413c2805b7c", new Class[]{Throwable.class}, Void.TYPE);
		} else {
		// Shows the failure state, from which a tap on the loading view retries through
		// reloadCityList.
		commonLoadView.loadFail();
		rx.subjects.PublishSubject.create().subscribeOn(rx.schedulers.Schedulers.io()).subscribe(value -> CityListLoader.getInstance().refreshCityList());
		}
	}

	/**
	 * 改变自动定位城市的名称
	 */
	private void changeGPSCityName() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "234351cf832886e3c9f28a62251c0e3f", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "234351cf832886e3c9f28a62251c0e3f", new Class[0], Void.TYPE);
		} else {
		cityname = LocationHelper.getShortCityName();
		// The check mark is hidden on every refresh; only a tap on the header row in onClick shows
		// it again.
		gpsCityCheck.setVisibility(View.GONE);
		if (StringUtils.isBlank(cityname)) {

				gpsCity.setText("");
				gpsCityHit.setText(R.string.no_gps_message);
		} else {
			gpsCity.setText(cityname);
							gpsCityHit.setText(R.string.location_city);
			}
		}
	}

	private void initViews() {


	}


	private View expandLayout;

	@Override
	public void groupChanged(int groupPosition) {


	}

	@Override
	public void scrollStateChanged(int scrollState, int firstVisibleItem, int visibleItemCount) {


	}

	@Override
	public void pointerMove(int firstVisibleItem, int visibleItemCount, int totalItemCount) {


	}

	@Override
	public void scroll(int cur, int lastY) {


	}

	/**
	 * 展开列表点选城市后的返回处理事件
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		if (PatchProxy.isSupport(new Object[]{parent, v, new Integer(groupPosition), new Integer(childPosition), new Long(id)}, this, changeQuickRedirect, false, "537d477d016a50f83f0ba18a15a71a14", 4611686018427387904L, new Class[]{ExpandableListView.class, View.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Boolean.TYPE)) {
			return (boolean) PatchProxy.accessDispatch(new Object[]{parent, v, new Integer(groupPosition), new Integer(childPosition), new Long(id)}, this, changeQuickRedirect, false, "537d477d016a50f83f0ba18a15a71a14", new Class[]{ExpandableListView.class, View.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
		} else {
		City city = expandAdapter.getCity(groupPosition, childPosition);
		if (city != null) {
			setResult(city.cityname, city.getCitycode(), city.cityid);
		}
		return false;
		}
	}

	/**
	 * 设置选中城市后处理事件
	 *
	 * @param name   被选择的城市名称
	 * @param code   被选择的城市Code
	 * @param cityId 被选择城市Id
	 */
	private void setResult(String name, String code, String cityId) {
		if (PatchProxy.isSupport(new Object[]{name, code, cityId}, this, changeQuickRedirect, false, "6d287440a4425a0abc02fb472af95507", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{name, code, cityId}, this, changeQuickRedirect, false, "6d287440a4425a0abc02fb472af95507", new Class[]{String.class, String.class, String.class}, Void.TYPE);
		} else {
		// Marks the choice in whichever list is on screen so that its check appears before the
		// screen closes.
		if (expandListView.getVisibility() == View.VISIBLE) {
			if (expandAdapter != null) {
				expandAdapter.setLocatedCityId(code);
				expandAdapter.setSelectedCityId(cityId);
				expandAdapter.notifyDataSetChanged();
			}
		}
		if (searchListView.getVisibility() == View.VISIBLE) {
			if (searchCityAdapter != null) {
				searchCityAdapter.setSelectedCitycode(code);
				if (expandAdapter != null) {
					expandAdapter.setSelectedCityId(cityId);
				}
				searchCityAdapter.notifyDataSetChanged();
			}
		}

		// The choice is persisted through LocationHelper, and the city id is stored twice, as the
		// general city id and as the drama city id.
		LocationHelper.saveCityNewCode(this, code);
		LocationHelper.saveCityName(this, name);
		LocationHelper.saveCityId(this, cityId);
		LocationHelper.saveDramaCityId(this, cityId);
			// Analytics value is code and name joined by a slash; for code "110" and name "A" it
			// is "110/A".
			doUmengCustomEvent("Select_City", code + "/" + name);
		// Choosing the same city as the saved one just closes. A different city broadcasts
		// change_setting_change, sets the authorization flag, and then closes after 100 ms.
		if (!TextUtils.isEmpty(ypCityId) && ypCityId.equalsIgnoreCase(cityId)) {
			handler.sendEmptyMessage(CHANGE_PAGE);
		} else {
			sendBroadcast(new Intent().setAction("change_setting_change"));
			AlipayConfig.setAuthorized(true);
			handler.sendEmptyMessageDelayed(CHANGE_PAGE, 100);
		}
	}
	}

	@Override
	public void onClick(View v) {

		if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "50e6ff0988ced00dd9b6bcb4de51ef2b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "50e6ff0988ced00dd9b6bcb4de51ef2b", new Class[]{View.class}, Void.TYPE);
		} else {
		// Only the located-city row is handled, and only when a located name is known, the cached
		// list has a city of that name, and a GPS code exists; otherwise the tap is ignored.
		switch (v.getId()) {
		case R.id.city_gps_layout:
			String gpsCityName = LocationHelper.getShortCityName();
			String gpsCityCode = LocationHelper.getGpsCityCode();
			if (!StringUtils.isBlankText(gpsCityName)) {
				City gpsCity = (feed != null) ? feed.getCityByName(gpsCityName) : null;
				if (feed != null && gpsCity != null && StringUtils.isNotBlank(gpsCityName)
						&& StringUtils.isNotBlank(gpsCityCode)) {
					gpsCityCheck.setVisibility(View.VISIBLE);
					setResult(gpsCityName, gpsCityCode, gpsCity.cityid);
				}
			}
			break;
		}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "a9542e42c43b7db796b83d73e2b67dfb", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
			return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "a9542e42c43b7db796b83d73e2b67dfb", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
		}
		// Back while searching returns to the grouped list instead of leaving; clearing the text
		// also posts an empty SEARCH_CITY, which empties the results.
		if (keyCode == KeyEvent.KEYCODE_BACK && searchListView.getVisibility() == View.VISIBLE) {
			searchCityEdit.setText("");
			searchListView.setVisibility(View.GONE);
			txtNoData.setVisibility(View.GONE);
			expandLayout.setVisibility(View.VISIBLE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74c7815f3007d29a627c7d4993b9d19c", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74c7815f3007d29a627c7d4993b9d19c", new Class[0], Void.TYPE);
		} else {
		// Pending messages are dropped so that a delayed CHANGE_PAGE or a queued load cannot run
		// after destruction.
		unregisterReceiver(noticeReceiver);
		super.onDestroy();
			if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
	}

	@Override
	public void finish() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b0c8e99cf491f0c7a7c8aff6c94b271", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b0c8e99cf491f0c7a7c8aff6c94b271", new Class[0], Void.TYPE);
		} else {
		// The keyboard is hidden on every exit, including CHANGE_PAGE and the default back
		// handling, which both end in finish.
		KeyboardUtils.hideKeyboard(mthis);
		super.finish();
		}
	}

	@Override
	public int getContentView() {


		// Layout that holds every id looked up in findViews, except the header ids, which come
		// from city_gps.
		return R.layout.city_view;
	}
}
