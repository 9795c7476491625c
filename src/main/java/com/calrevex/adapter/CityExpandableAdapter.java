/*
 * Feeds an ExpandableListView with cities grouped under one header key per group, and supplies the
 * pinned header that FlowExpandableListView draws over the list. setCities copies the given list,
 * and groupCities rebuilds two shared structures from it: letters, the ordered group keys, and
 * citiesByLetter, the cities under each key. Group and child lookups go from a position to a key
 * through getLetter, then into that map. Most methods first ask PatchProxy whether a patch handles
 * them and, if so, return the dispatched result instead of running their own body. A separate map
 * keeps a click status per group position.
 */
package com.calrevex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.model.City;
import com.calrevex.views.FlowExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

public class CityExpandableAdapter extends BaseExpandableListAdapter implements
		FlowExpandableListView.FlowHeaderAdapter {
	/**
	 * Passed to every PatchProxy call in this class, together with that method's own hex key and
	 * argument types.
	 */
	public static ChangeQuickRedirect patchRedirect;
	private LayoutInflater inflater;
	/**
	 * Kept only so getFlowHeaderState can ask isGroupExpanded.
	 */
	private ExpandableListView listView;
	/**
	 * The adapter's own copy of the last list given to setCities; groupCities reads it to rebuild
	 * the groups.
	 */
	private List<City> cities;
	/**
	 * Group keys in display order, each held once: group position i shows letters.get(i).
	 */
	private Vector<String> letters;
	/**
	 * Maps a group key to the cities whose getFirstCodeV2 returned it, kept in the order setCities
	 * received them.
	 */
	private Map<String, List<City>> citiesByLetter;

	/**
	 * Maps the group position to its key, then indexes that key's list. Returns null for an
	 * unknown group, a key with no list, childPosition -1, or an index past the end.
	 */
	public City getCity(int groupPosition, int childPosition) {
		if (PatchProxy.isSupport(new Object[] { new Integer(groupPosition),
				new Integer(childPosition) }, this, patchRedirect, false,
				"941ffba547496fc3bde114ae6f5a4bab", 4611686018427387904L, new Class[] { Integer.TYPE,
						Integer.TYPE }, City.class)) {
			return (City) PatchProxy.accessDispatch(new Object[] {
					new Integer(groupPosition), new Integer(childPosition) },
					this, patchRedirect, false,
					"941ffba547496fc3bde114ae6f5a4bab", new Class[] {
							Integer.TYPE, Integer.TYPE }, City.class);
		}
		String letter = getLetter(groupPosition);
		if (letter == null)
			return null;
		List<City> cs = (List) this.citiesByLetter.get(letter);
		if ((cs == null)
				|| (childPosition == -1) || (childPosition >= cs.size()))
			return null;
		return (City) cs.get(childPosition);
	}

	/**
	 * Delegates to getCity, so an out-of-range child yields null rather than throwing.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return getCity(groupPosition, childPosition);
	}

	/**
	 * Ids are plain positions and repeat across groups, which hasStableIds returning false allows.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (PatchProxy.isSupport(
				new Object[] { new Integer(groupPosition),
						new Integer(childPosition),
						new Byte(isLastChild ? (byte) 1 : 0), convertView,
						parent }, this, patchRedirect, false,
				"1d4874ecb0c6c9f55e8570aef8ef05da", 4611686018427387904L, new Class[] { Integer.TYPE,
						Integer.TYPE, Boolean.TYPE, View.class,
						ViewGroup.class }, View.class)) {
			return (View) PatchProxy.accessDispatch(
					new Object[] { new Integer(groupPosition),
							new Integer(childPosition),
							new Byte(isLastChild ? (byte) 1 : 0), convertView,
							parent }, this, patchRedirect, false,
					"1d4874ecb0c6c9f55e8570aef8ef05da", new Class[] {
							Integer.TYPE, Integer.TYPE, Boolean.TYPE,
							View.class, ViewGroup.class }, View.class);
		}
		// Reuses the recycled row when one is given; its CityViewHolder tag saves the findViewById
		// lookups on every bind.
		View view = convertView;
		CityViewHolder holder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.city_item, null);
			TextView nameView = (TextView) view.findViewById(R.id.cityText);
			ImageView checkView = (ImageView) view
					.findViewById(R.id.city_check);
			holder = new CityViewHolder();
			holder.nameView = nameView;
			holder.checkView = checkView;
			view.setTag(holder);
		} else {
			holder = (CityViewHolder) view.getTag();
		}
		String letter = getLetter(groupPosition);
		if (letter != null) {
			List<City> cs = (List) this.citiesByLetter.get(letter);
			// Guards the index directly, so a child position past the end binds nothing.
			if ((cs != null) && (cs.size() > childPosition)) {
				City city = (City) cs.get(childPosition);
				if (city != null) {
					holder.nameView.setText(city.getCityname());

					// The check mark is touched only when a selected id or name is set. It shows
					// when the id matches exactly or the name matches ignoring case, e.g. a
					// selected name "paris" marks a city named "Paris" whatever its id.
					if ((this.selectedCityId != null) || (!TextUtils.isEmpty(selectedCityName))) {
						if ((city.getCityid().equals(this.selectedCityId)) || (city.getCityname().equalsIgnoreCase(this.selectedCityName)))
							holder.checkView.setVisibility(View.VISIBLE);
						else
							holder.checkView.setVisibility(View.GONE);
					}
				}
			}
		}
		return view;
	}

	/**
	 * Returns zero for an unknown position or for a key with no list.
	 */
	public int getChildrenCount(int groupPosition) {
		if (PatchProxy.isSupport(
				new Object[] { new Integer(groupPosition) }, this,
				patchRedirect, false, "78e6ddb9c9d150582e7f45d7f4c6e5ca",
				4611686018427387904L, new Class[] { Integer.TYPE }, Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(
					new Object[] { new Integer(groupPosition) }, this,
					patchRedirect, false, "78e6ddb9c9d150582e7f45d7f4c6e5ca",
					new Class[] { Integer.TYPE }, Integer.TYPE)).intValue();
		}
		String letter = getLetter(groupPosition);
		if (letter == null)
			return 0;
		List<City> cs = (List) this.citiesByLetter.get(letter);
		return cs != null ? cs.size() : 0;
	}

	public String getLetter(int groupPosition) {
		if (PatchProxy.isSupport(
				new Object[] { new Integer(groupPosition) }, this,
				patchRedirect, false, "b8ef56291b13f5ac7cc8d4dfa30f5df7",
				4611686018427387904L, new Class[] { Integer.TYPE }, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[] { new Integer(groupPosition) }, this, patchRedirect, false, "b8ef56291b13f5ac7cc8d4dfa30f5df7", new Class[] { Integer.TYPE },
					String.class);
		}
		// The central position-to-key step used by getCity, getChildrenCount and getGroup; -1 and
		// positions at or past the end give null.
		return (groupPosition == -1) || (groupPosition >= this.letters.size()) ? null : (String) this.letters.get(groupPosition);
	}

	/**
	 * The inverse of getLetter, found by a linear search with equals: for letters [热门城市, A, B],
	 * "B" gives 2, while null or an absent key gives -1.
	 */
	public int indexOfLetter(String letter) {
		if (PatchProxy.isSupport(
				new Object[] { letter }, this, patchRedirect, false,
				"a90ba9f2235b46f3d0185fe7592a6cf1", 4611686018427387904L,
				new Class[] { String.class }, Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(
					new Object[] { letter }, this, patchRedirect, false,
					"a90ba9f2235b46f3d0185fe7592a6cf1",
					new Class[] { String.class }, Integer.TYPE)).intValue();
		}
		if (letter != null) {
			for (int i = 0; i < this.letters.size(); i++) {
				if (letter.equals((String) this.letters.get(i))) {
					return i;
				}
			}
		}
		return -1;
	}

	public Object getGroup(int groupPosition) {
		return getLetter(groupPosition);
	}

	public int getGroupCount() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
				"5e5f174fe979288fb7867b59784bf469", 4611686018427387904L, new Class[0], Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[0], this,
					patchRedirect, false,
					"5e5f174fe979288fb7867b59784bf469", new Class[0],
					Integer.TYPE)).intValue();
		}
		return this.letters.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (PatchProxy.isSupport(
				new Object[] { new Integer(groupPosition),
						new Byte(isExpanded ? (byte) 1 : 0), convertView,
						parent }, this, patchRedirect, false,
				"60a92818cd70948f7cdbf09a7223cdb3", 4611686018427387904L, new Class[] { Integer.TYPE,
						Boolean.TYPE, View.class, ViewGroup.class },
				View.class)) {
			return (View) PatchProxy.accessDispatch(
					new Object[] { new Integer(groupPosition),
							new Byte(isExpanded ? (byte) 1 : 0), convertView,
							parent }, this, patchRedirect, false,
					"60a92818cd70948f7cdbf09a7223cdb3", new Class[] {
							Integer.TYPE, Boolean.TYPE, View.class,
							ViewGroup.class }, View.class);
		}
		View view = convertView;
		LetterViewHolder holder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.city_letter_item, null);
			TextView letterView = (TextView) view
					.findViewById(R.id.city_letter_text);
			holder = new LetterViewHolder();
			holder.letterView = letterView;
			view.setTag(holder);
		} else {
			holder = (LetterViewHolder) view.getTag();
		}
		// Reads letters directly instead of through getLetter, so groupPosition is expected to lie
		// within getGroupCount.
		String letter = (String) this.letters.get(groupPosition);
		holder.letterView.setText(letter);
		return view;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * All collections start empty, so the adapter reports zero groups until setCities is called.
	 * listView is held for expansion checks, and the inflater comes from the context.
	 */
	public CityExpandableAdapter(Context context, ExpandableListView listView) {
		if (PatchProxy.isSupport(new Object[] { context, listView }, this,
				patchRedirect, false, "3b286c16f565dc5fd3356def234df4d1",
				6917529027641081856L,
				new Class[] { Context.class, ExpandableListView.class },
				void.class)) {
			PatchProxy.accessDispatch(new Object[] { context, listView }, this,
					patchRedirect, false, "3b286c16f565dc5fd3356def234df4d1",
					new Class[] { Context.class, ExpandableListView.class },
					void.class);
			return;
		}
		this.letters = new Vector();
		this.citiesByLetter = new HashMap();
		this.groupClickStatuses = new HashMap();

		this.cities = new ArrayList();
		this.listView = listView;
		this.inflater = LayoutInflater.from(context);
	}

	private String locatedCityId;
	private String selectedCityId;
	/**
	 * Compared case-insensitively with city names in getChildView.
	 */
	private String selectedCityName;

	public void setLocatedCityId(String id) {
		this.locatedCityId = id;
	}

	public void setSelectedCityId(String id) {
		this.selectedCityId = id;
	}

	/**
	 * Concatenates every list in the map except the one under 热门城市. HashMap iteration order is
	 * unspecified, so the result is not sorted by key.
	 */
	public List<City> getCitiesExcludingHot() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
				"aa1cca6f6bae4f627c7ac2b5c757c83c", 4611686018427387904L, new Class[0], List.class)) {
			return (List) PatchProxy.accessDispatch(new Object[0], this,
					patchRedirect, false,
					"aa1cca6f6bae4f627c7ac2b5c757c83c", new Class[0],
					List.class);
		}
		List<City> cities = new ArrayList();
		Iterator localIterator = this.citiesByLetter.entrySet().iterator();
		while (localIterator.hasNext()) {
			Entry<String, List<City>> entry = (Entry) localIterator.next();
			if (!"热门城市".equals(entry.getKey())) {
				cities.addAll((Collection) entry.getValue());
			}
		}
		return cities;
	}

	/**
	 * Copies the caller's list, so later changes to that list do not reach the adapter, then
	 * regroups; null clears all groups. It does not notify the list, so callers follow it with
	 * notifyDataSetChanged.
	 */
	public void setCities(List<City> cities) {
		if (PatchProxy.isSupport(
				new Object[] { cities }, this, patchRedirect, false,
				"8b43cb7bd26515dce8208914494b706b", 4611686018427387904L, new Class[] { List.class },
				void.class)) {
			PatchProxy.accessDispatch(new Object[] { cities }, this,
					patchRedirect, false,
					"8b43cb7bd26515dce8208914494b706b",
					new Class[] { List.class }, void.class);
		} else {
			this.cities.clear();
			if (cities != null) {
				this.cities.addAll(cities);
			}
			groupCities();
		}
	}

	/**
	 * Rebuilds both structures from cities in one pass. Each city goes to the list for its
	 * getFirstCodeV2 key, and the list and key are created the first time that key is seen.
	 * Example: keys B, A, 热门城市, A give lists A with 2 cities, B with 1 and 热门城市 with 1, and
	 * letters [B, A, 热门城市], which the steps below turn into [热门城市, A, B].
	 */
	private void groupCities() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
				"c8c2030d83585047825e07c82ab93ec7", 4611686018427387904L, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect,
					false, "c8c2030d83585047825e07c82ab93ec7", new Class[0],
					void.class);
			return;
		}
		// Both are cleared first so that keys from an earlier setCities do not linger.
		this.letters.clear();
		this.citiesByLetter.clear();
		for (City city : this.cities) {
			String firstCode = city.getFirstCodeV2();
			List<City> cs = (List) this.citiesByLetter.get(firstCode);
			if (cs == null) {
				cs = new ArrayList();
				this.citiesByLetter.put(firstCode, cs);
			}
			cs.add(city);
			if (!this.letters.contains(firstCode)) {
				this.letters.add(firstCode);
			}
		}
		// Natural String order compares UTF-16 code units, so Latin letters sort before the CJK
		// key; the move below places that key first wherever sorting left it.
		Collections.sort(this.letters);
		// the hot cities group is always shown first
		if (this.letters.contains("热门城市")) {
			this.letters.remove("热门城市");
			this.letters.add(0, "热门城市");
		}
	}

	/**
	 * Adds only the patch hook around the framework notification that makes the list rebind its
	 * rows.
	 */
	public void notifyDataSetChanged() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
				"a2a99ba3c2ec2c81fda4f4a1acfdaf65", 4611686018427387904L, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect,
					false, "a2a99ba3c2ec2c81fda4f4a1acfdaf65", new Class[0],
					void.class);
			return;
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Cached views of one city row, stored as that row's tag.
	 */
	public class CityViewHolder
	{
		public TextView nameView;
		public ImageView checkView;

		public CityViewHolder()
		{
		}
	}

	/**
	 * Cached text view of one group row, stored as that row's tag.
	 */
	public class LetterViewHolder
	{
		public TextView letterView;

		public LetterViewHolder()
		{
		}
	}

	/**
	 * Click status per group position, not per key; a position never set reads as 0 in
	 * getGroupClickStatus.
	 */
	private Map<Integer, Integer> groupClickStatuses;
	/**
	 * Tells FlowExpandableListView how to show the pinned header at a visible position: 0 with no
	 * groups, 2 on a group's last child, 0 on a collapsed group row (childPosition -1), else 1.
	 * Example: a group of 3 cities gives 2 at child 2 and 1 at child 0. An empty group has
	 * childCount - 1 = -1, so its group row returns 2 before the collapse check.
	 */
	public int getFlowHeaderState(int groupPosition, int childPosition) {
		if (PatchProxy.isSupport(
				new Object[] { new Integer(groupPosition),
						new Integer(childPosition) }, this, patchRedirect,
				false, "f62e1f73026d16ceb879664007e827bb", 4611686018427387904L, new Class[] {
						Integer.TYPE, Integer.TYPE }, Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[] {
					new Integer(groupPosition), new Integer(childPosition) },
					this, patchRedirect, false,
					"f62e1f73026d16ceb879664007e827bb", new Class[] {
							Integer.TYPE, Integer.TYPE }, Integer.TYPE))
					.intValue();
		}
		// Computed before the emptiness check; with no letters it is 0 anyway.
		int childCount = getChildrenCount(groupPosition);
		if ((this.letters == null) || (this.letters.isEmpty()))
			return 0;
		if (childPosition == childCount - 1)
			return 2;
		if ((childPosition == -1) && (!this.listView
				.isGroupExpanded(groupPosition)))
			return 0;
		return 1;
	}

	/**
	 * Writes the group key into the header's city_letter_text view, the same id the group row
	 * layout uses; out-of-range positions leave the header unchanged.
	 */
	public void configureFlowHeader(View header, int groupPosition,
			int childPosition, int alpha) {
		if (PatchProxy.isSupport(
				new Object[] { header, new Integer(groupPosition),
						new Integer(childPosition), new Integer(alpha) }, this,
				patchRedirect, false, "e376dad6ce73944ba5b50a9d391ce05b",
				4611686018427387904L,
				new Class[] { View.class, Integer.TYPE, Integer.TYPE,
						Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { header,
					new Integer(groupPosition), new Integer(childPosition),
					new Integer(alpha) }, this, patchRedirect, false,
					"e376dad6ce73944ba5b50a9d391ce05b", new Class[] {
							View.class, Integer.TYPE, Integer.TYPE,
							Integer.TYPE }, Void.TYPE);
			return;
		}
		if ((groupPosition == -1) || (groupPosition >= this.letters.size()))
			return;
		String letter = (String) this.letters.get(groupPosition);
		TextView letterView = (TextView) header
				.findViewById(R.id.city_letter_text);
		Log.e("configureFlowHeader", letter);
		letterView.setText(letter);
	}

	/**
	 * Overwrites any earlier status for that position.
	 */
	public void setGroupClickStatus(int groupPosition, int status) {
		if (PatchProxy.isSupport(
				new Object[] { new Integer(groupPosition),
						new Integer(status) }, this, patchRedirect, false,
				"121c9046909885897a0151ee42b7ed62", 4611686018427387904L, new Class[] {
						Integer.TYPE, Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] {
					new Integer(groupPosition), new Integer(status) }, this,
					patchRedirect, false, "121c9046909885897a0151ee42b7ed62",
					new Class[] { Integer.TYPE, Integer.TYPE }, Void.TYPE);
			return;
		}
		this.groupClickStatuses.put(Integer.valueOf(groupPosition),
				Integer.valueOf(status));
	}

	/**
	 * Returns the stored status, or 0 when none was set; the containsKey check avoids unboxing a
	 * null from get.
	 */
	public int getGroupClickStatus(int groupPosition) {
		if (PatchProxy.isSupport(
				new Object[] { new Integer(groupPosition) }, this,
				patchRedirect, false, "50fbbda8b1fccebfd6376fd3be2b906b",
				4611686018427387904L,
				new Class[] { Integer.TYPE }, Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(
					new Object[] { new Integer(groupPosition) }, this,
					patchRedirect, false,
					"50fbbda8b1fccebfd6376fd3be2b906b",
					new Class[] { Integer.TYPE }, Integer.TYPE)).intValue();
		}
		if (this.groupClickStatuses.containsKey(Integer.valueOf(groupPosition)))
			return ((Integer) this.groupClickStatuses.get(Integer
					.valueOf(groupPosition))).intValue();
		return 0;
	}
}
