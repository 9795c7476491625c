/*
 * Drives a list of City rows with a check mark beside the selected city. The adapter keeps its own
 * ArrayList copy of the cities, filled at construction and replaced or emptied by replaceCities
 * and clearCities, and getView reuses recycled rows through a CityViewHolder kept in each view's
 * tag. A row shows the mark when its code equals the selected code or its name matches the
 * selected name ignoring case; setSelectedCitycode supplies that code. Most methods first let
 * PatchProxy dispatch the call elsewhere when the static redirect field calls for it, skipping
 * their body.
 */
package com.calrevex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.model.City;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
    public static ChangeQuickRedirect redirect;
    private List<City> cities;
    private LayoutInflater inflater;
    private String selectedCitycode;
    private String selectedCityName;

    /**
     * Caches the two looked-up views of a row so a recycled row skips findViewById.
     */
    public class CityViewHolder {
        public ImageView checkImage;
        public TextView nameText;

        CityViewHolder() {
        }
    }

    public CityAdapter(Context context, List<City> contents) {
        if (PatchProxy.isSupport(new Object[]{context, contents}, this, redirect, false, "f88379c22ef8e7c1c2b28e796c183213", 6917529027641081856L, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, contents}, this, redirect, false, "f88379c22ef8e7c1c2b28e796c183213", new Class[]{Context.class, List.class}, Void.TYPE);
            return;
        }
        // Copies contents into a new list, so later changes to the caller's list do not reach the
        // adapter; contents must be non-null, as addAll of null throws.
        this.cities = new ArrayList<>();
        this.cities.addAll(contents);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the code; rows pick it up on their next getView, so a list already on screen
     * needs notifyDataSetChanged to move the mark.
     */
    public void setSelectedCitycode(String selectedCitycode) {
        this.selectedCitycode = selectedCitycode;
    }

    public void replaceCities(List<City> cities) {
        if (PatchProxy.isSupport(new Object[]{cities}, this, redirect, false, "b6b7b295d61ad322222c9a413fecb90d", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cities}, this, redirect, false, "b6b7b295d61ad322222c9a413fecb90d", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Clears and refills the adapter's own list rather than keeping the argument; unlike
        // clearCities, this method does not call notifyDataSetChanged.
        this.cities.clear();
        this.cities.addAll(cities);
    }

    public void clearCities() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "41d33a95a5e76088bad46ef8e485f2c7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "41d33a95a5e76088bad46ef8e485f2c7", new Class[0], Void.TYPE);
            return;
        }
        this.cities.clear();
        // Notifies at once so the list drops its rows right away.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "7a33b4b6b5ded90d1267828c2f045a4b", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "7a33b4b6b5ded90d1267828c2f045a4b", new Class[0], Integer.TYPE)).intValue();
        }
        return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, redirect, false, "4305a73293eb32a2b79025d6f2714db3", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, redirect, false, "4305a73293eb32a2b79025d6f2714db3", new Class[]{Integer.TYPE}, Object.class);
        }
        return this.cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when the list is replaced or
        // reordered.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, redirect, false, "280cdf9ce7354e0ebd1eccfec5ef4d24", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, redirect, false, "280cdf9ce7354e0ebd1eccfec5ef4d24", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        City city = this.cities.get(position);
        if (convertView == null) {
            // A fresh row is inflated with no parent, its two views are looked up once, and the
            // holder goes into the tag for reuse.
            convertView = this.inflater.inflate(R.layout.city_item, null);
            TextView nameText = (TextView) convertView.findViewById(R.id.cityText);
            ImageView checkImage = (ImageView) convertView.findViewById(R.id.city_check);
            holder = new CityViewHolder();
            holder.nameText = nameText;
            holder.checkImage = checkImage;
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag from the branch above.
            holder = (CityViewHolder) convertView.getTag();
        }
        // The name is set on every call; the mark below is left alone when no selection is set, so
        // a recycled row then keeps its earlier visibility.
        holder.nameText.setText(city.cityname);
        // The check mark is only touched once a selection is known.
        if (this.selectedCitycode != null || !TextUtils.isEmpty(this.selectedCityName)) {
            // A row is unchecked only when both its code and its name differ: with
            // selectedCitycode "10", a city coded "10" shows the mark (0, VISIBLE) and one coded
            // "20" with another name hides it (8, GONE). A null selectedCityName never matches by
            // name, since equalsIgnoreCase returns false for null.
            if (!city.getCitycode().equals(this.selectedCitycode) && !city.cityname.equalsIgnoreCase(this.selectedCityName)) {
                holder.checkImage.setVisibility(8);
            } else {
                holder.checkImage.setVisibility(0);
            }
        }
        return convertView;
    }
}
