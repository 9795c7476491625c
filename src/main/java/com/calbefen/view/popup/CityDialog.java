/*
 * Shows a dialog with up to three wheels for picking a province, city and district from a
 * MYAllRegion dataset. The constructor inflates the layout, sizes the window and shows as many
 * wheels as the grade asks for. setData fills the province wheel and selects the province matching
 * provinceId, then updateCity and setCountyView fill the lower wheels. A province change rebuilds
 * the city and county wheels, and a city change rebuilds only the county wheel. Confirm maps the
 * three wheel positions back to regions through mData.city and mData.district and passes both the
 * regions and the names to the listener.
 */
package com.calbefen.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.MYAllRegion;
import com.calbefen.model.MYAllRegion.SimpleRegion;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.StringUtils;
import com.calbefen.view.wheel.TosAdapterView;
import com.calbefen.view.wheel.TosGallery;
import com.calbefen.view.wheel.WheelTextView;
import com.calbefen.view.wheel.WheelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CityDialog extends Dialog {

    /**
     * Grades are cumulative: 1 shows only the province wheel, 2 adds the city wheel and 3 adds the
     * county wheel.
     */
    public static final int PROINCE_GRADE = 1;
    public static final int CITY_GRADE = 2;
    public static final int COUNTY_GRADE = 3;
    /**
     * Compared with provinceId in updateCity to spot the untouched default when only the province
     * wheel is shown.
     */
    private static final int PROVINCE_ID = 310000;//默认加载数据
    /**
     * Read by the PatchProxy guard at the top of most methods in the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private WheelView proiniceView, cityView, countyView;

    private Activity mContext;

    private NumberAdapter proiniceAdapter;
    private NumberAdapter cityAdapter;
    private NumberAdapter countyeAdapter;
    private TextView mTvTitle;
    /**
     * Id of the current province. It starts at the same default and is reset by updateCity from
     * the selected wheel entry. setCountyView uses it as the key into mData.city.
     */
    private int provinceId = 310000;
    private String[] proinces;
    private String[] citys;
    private String[] countys;
    private TextView cancel, confirm;
    private int grade;

    private OnConfirmClickListener confirmClickListener;
    /**
     * The three positions are copied from the wheels on confirm and in the update methods. They
     * are not the only source of truth, because the wheels themselves hold the selection.
     */
    private int provincePosition;
    private int cityPosition;
    private int distrctPosition;

    private MYAllRegion mData;

    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        if (confirmClickListener != null) {
            this.confirmClickListener = confirmClickListener;
        }
    }

    /**
     * mTvTitle is bound in initView, so this only works after the constructor has run it.
     */
    public void setCityTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "e88b20713bb82f7805f36ede3628be9a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "e88b20713bb82f7805f36ede3628be9a", new Class[]{String.class}, Void.TYPE);
        } else {
            mTvTitle.setText(title);
        }
    }

    public interface OnConfirmClickListener {
        /**
         * onClick receives the display names shown on the wheels. onClickCity receives the
         * matching region objects. Confirm calls onClickCity first.
         */
        void onClick(String province, String city, String district);
        void onClickCity(MYAllRegion.SimpleRegion province, MYAllRegion.SimpleRegion city, MYAllRegion.SimpleRegion district);
    }

    public CityDialog(Activity context, int theme, int grade) {
        super(context, theme);
        // When PatchProxy.isSupport accepts the call, accessDispatch runs instead of the body, and
        // initView is then not reached from here.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(theme), new Integer(grade)}, this, changeQuickRedirect, false, "3e8b2a23bf534e7016212d8d17a0c380", 6917529027641081856L, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(theme), new Integer(grade)}, this, changeQuickRedirect, false, "3e8b2a23bf534e7016212d8d17a0c380", new Class[]{Activity.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            initView(context, grade);
        }
    }

    private void initView(Activity context, int grade) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(grade)}, this, changeQuickRedirect, false, "ad1199da166ef19aeea075f8aaf7b82c", 4611686018427387904L, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(grade)}, this, changeQuickRedirect, false, "ad1199da166ef19aeea075f8aaf7b82c", new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        mContext = context;
        this.grade = grade;
        // A tap outside the dialog cancels it, just as the cancel button does.
        setCanceledOnTouchOutside(true);
        int viewRes = R.layout.dialog_city_layout;
        // The layout is inflated with no parent, so its size comes from the params given to
        // setContentView below.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(viewRes, null);
        proiniceView = (WheelView) root.findViewById(R.id.proince);
        cityView = (WheelView) root.findViewById(R.id.city);
        countyView = (WheelView) root.findViewById(R.id.county);
        proiniceView.setScrollCycle(false);
        cityView.setScrollCycle(false);
        countyView.setScrollCycle(false);
        mTvTitle = (TextView) root.findViewById(R.id.tv_city_title);
        cancel = (TextView) root.findViewById(R.id.cancel);
        confirm = (TextView) root.findViewById(R.id.confirm);

        confirm.setOnClickListener((View v) -> {
            if (PatchProxy.isSupport(new Object[]{CityDialog.this, v}, null, changeQuickRedirect, true, "92e9cbea07ee592ab8eae25ce275608f", 4611686018427387904L, new Class[]{CityDialog.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CityDialog.this, v}, null, changeQuickRedirect, true, "92e9cbea07ee592ab8eae25ce275608f", new Class[]{CityDialog.class, View.class}, Void.TYPE);
                return;
            }
            // The positions are read from the wheels at click time, so a wheel that is hidden for
            // a lower grade still supplies its current position.
            distrctPosition = countyView.getSelectedItemPosition();
            cityPosition = cityView.getSelectedItemPosition();
            provincePosition = proiniceView.getSelectedItemPosition();
            // These names come from the arrays backing the wheels. When a city has no districts,
            // the city name is therefore the province name.
            String cityChild = (citys == null) ? "" : citys[cityPosition];
            String countyChild = (countys == null) ? "" : countys[distrctPosition];


            // With no data set, nothing is reported and the dialog stays open.
            if (mData != null) {
                SimpleRegion proviceData = (SimpleRegion) mData.getProvince().get(provincePosition);
                // Cities are looked up with the province's own value string as the key.
                List<SimpleRegion> cityDataList = mData.city.get(proviceData.value);

                SimpleRegion cityData = cityDataList.get(cityPosition);
                List<SimpleRegion> areaDataList = new ArrayList<>();
                // A city without a district list means the county wheel shows the province's
                // cities. Example: province P has cities [A, B] and A has no districts. The city
                // wheel shows [P] and the county wheel shows [A, B]. Picking B reports (P, P, B).
                if (mData.district.get(cityData.value) != null) {
                    areaDataList.addAll(mData.district.get(cityData.value));
                } else {
                    areaDataList.addAll(cityDataList);
                    //当前地区直辖市，直接取
                    cityData = proviceData;

                }
                SimpleRegion areaData = areaDataList.get(distrctPosition);
                // confirmClickListener is not null-checked here. A listener must be set before the
                // user can confirm.
                confirmClickListener.onClickCity(proviceData, cityData, areaData);

                confirmClickListener.onClick(proinces[provincePosition], cityChild, countyChild);
            }
        });
        cancel.setOnClickListener((View v) -> {
            if (PatchProxy.isSupport(new Object[]{CityDialog.this, v}, null, changeQuickRedirect, true, "42db12950350e681adbf5fc66cdd85e2", 4611686018427387904L, new Class[]{CityDialog.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CityDialog.this, v}, null, changeQuickRedirect, true, "42db12950350e681adbf5fc66cdd85e2", new Class[]{CityDialog.class, View.class}, Void.TYPE);
                return;
            }
            // Goes through Dialog.cancel, so a cancel listener fires, unlike a plain dismiss.
            CityDialog.this.cancel();
        });
        setContentView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DisplayMetrics d = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(d);
        // The window takes four fifths of the screen width and half of its height. For example,
        // 1080x1920 pixels gives 864x960.
        int width = d.widthPixels - d.widthPixels / 5;
        int height = d.heightPixels / 2;
        Window win = getWindow();
        win.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        lp.width = width;
        lp.height = height;
        win.setAttributes(lp);
        // Runs last, once the wheels are bound and the window is configured.
        setCityVib();

    }

    public void setData(MYAllRegion json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "9db8827a1bcc312006992a05356dc454", 4611686018427387904L, new Class[]{MYAllRegion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "9db8827a1bcc312006992a05356dc454", new Class[]{MYAllRegion.class}, Void.TYPE);
            return;
        }
        // mData is replaced even when the province list turns out empty, and the confirm handler
        // will then use it.
        mData = json;
        if (mData.getProvince() == null || mData.getProvince().isEmpty()) {
            return;
        }
        int num = 0;
        // The names keep the order of getProvince(), so wheel position i maps to province i.
        proinces = new String[mData.getProvince().size()];
        while (num < mData.getProvince().size()) {
            String childname = ((SimpleRegion) mData.getProvince().get(num)).text;
            proinces[num] = childname;
            num++;
        }
        // Only the first call builds the wheels. Later calls replace mData and proinces, but the
        // existing province adapter stays as it is.
        newAdapter(proinces);
    }

    private void newAdapter(String[] proinces) {
        if (PatchProxy.isSupport(new Object[]{proinces}, this, changeQuickRedirect, false, "6d5eaf92de2250442f085b9bffed9651", 4611686018427387904L, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{proinces}, this, changeQuickRedirect, false, "6d5eaf92de2250442f085b9bffed9651", new Class[]{String[].class}, Void.TYPE);
            return;
        }
        // Entries with an empty value are skipped. Integer.valueOf throws if a value is not
        // numeric. If no value matches provinceId, the wheel selection is left as is and
        // provincePosition keeps its old value.
        if (proiniceAdapter == null) {
            proiniceAdapter = new NumberAdapter(proinces);
            proiniceView.setAdapter(proiniceAdapter);
            int num = 0;
            while (num < mData.getProvince().size()) {

                if (StringUtils.isNotEmpty(((SimpleRegion) mData.getProvince().get(num)).value))
                    if (provinceId == Integer.valueOf(((SimpleRegion) mData.getProvince().get(num)).value).intValue()) {
                        proiniceView.setSelection(num, true);
                        provincePosition = num;
                        break;
                    }
                num++;
            }
            // The listener is attached after the initial setSelection. For that reason updateCity
            // and setCountyView are called directly below, city first, because setCountyView reads
            // provinceId and the city wheel set by updateCity.
            proiniceView.setOnItemSelectedListener(mListener);
            proiniceView.setUnselectedAlpha(0.5f);
            updateCity();
            setCountyView();
        }

    }


    /**
     * A province change rebuilds the city wheel and then the county wheel that depends on it.
     */
    private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
            if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "6066edd0ed6c8c224fc7e947d7b0dcb8", 4611686018427387904L, new Class[]{TosAdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "6066edd0ed6c8c224fc7e947d7b0dcb8", new Class[]{TosAdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            } else {
                updateCity();
                setCountyView();
            }
        }

        public void onNothingSelected(TosAdapterView<?> parent) {

        }
    };


    /**
     * Attached to the city wheel by updateCity. A city change only rebuilds the county wheel.
     */
    private TosAdapterView.OnItemSelectedListener mListener2 = new TosAdapterView.OnItemSelectedListener() {

        public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
            if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "e6223b87449e1baffb388ad8c61e079e", 4611686018427387904L, new Class[]{TosAdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "e6223b87449e1baffb388ad8c61e079e", new Class[]{TosAdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            } else {
                setCountyView();
            }
        }

        public void onNothingSelected(TosAdapterView<?> parent) {

        }
    };

    private void setCityVib() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6273d8ea052b384d3adc2ce03dfd0ccf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6273d8ea052b384d3adc2ce03dfd0ccf", new Class[0], Void.TYPE);
            return;
        }
        // Wheels not named for the grade keep the visibility they have in the layout. An unknown
        // grade changes nothing.
        switch (grade) {
            case PROINCE_GRADE:
                proiniceView.setVisibility(View.VISIBLE);
                break;
            case CITY_GRADE:
                proiniceView.setVisibility(View.VISIBLE);
                cityView.setVisibility(View.VISIBLE);
                break;
            case COUNTY_GRADE:
                proiniceView.setVisibility(View.VISIBLE);
                cityView.setVisibility(View.VISIBLE);
                countyView.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }


    /**
     * 更新市级
     */

    private void updateCity() {
        // The guard below returns early when the default province is still selected and only the
        // province wheel is in use. It also returns early when cityPosition is not below the
        // province count. In both cases the city wheel is left untouched.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5842c018a1628f3d6e8c99fd753a3377", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5842c018a1628f3d6e8c99fd753a3377", new Class[0], Void.TYPE);
            return;
        }

        if ((provinceId == PROVINCE_ID && grade == PROINCE_GRADE) || cityPosition >= mData.getProvince().size()) {
            return;
        }

        // The selected name is mapped back to an id by text. If two provinces share a name, the
        // first one in the list wins.
        provincePosition = proiniceView.getSelectedItemPosition();

        for (int j = 0; j < mData.getProvince().size(); j++) {
            if (((SimpleRegion) mData.getProvince().get(j)).text.equals(proinces[provincePosition])) {
                provinceId = Integer.valueOf(((SimpleRegion) mData.getProvince().get(j)).value);
                break;
            }
        }
        List<SimpleRegion> cityDataList = new ArrayList<>();

        // The key scan is the same as looking up the provinceId string. With no match,
        // cityDataList stays empty and the city wheel gets zero entries.
        if (mData.city != null) {
            HashMap<String, List<SimpleRegion>> cityMap = mData.city;
            Iterator iterator = cityMap.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = (String) iterator.next();
                if (key.equals(Integer.toString(provinceId))) {
                    cityDataList.clear();
                    cityDataList.addAll(cityMap.get(key));
                    break;
                }
            }
        }
        citys = new String[cityDataList.size()];
        for (int i = 0; i < cityDataList.size(); i++) {
            // As soon as one city in the list has no district entry, the whole city wheel
            // collapses to the single province name. In that case setCountyView lists the
            // province's cities on the county wheel.
            if (mData.district.get(cityDataList.get(i).value) == null) {
                //第二级 无数据 说明是直辖市，显示county
                SimpleRegion simpleRegion = (SimpleRegion) mData.getProvince().get(provincePosition);
                citys = new String[]{simpleRegion.text};
                break;
            }
            String pro = cityDataList.get(i).text;
            // A city with null text leaves a null slot in the array.
            if (pro != null) {
                citys[i] = pro;
            }
        }
        if (citys == null) {

            citys = new String[]{""};
        }
        // A new adapter is built on each call. The city selection and cityPosition are reset to 0,
        // so a province change always starts at the first city.
        cityAdapter = new NumberAdapter(citys);
        cityView.setAdapter(cityAdapter);
        cityView.setSelection(0, true);
        cityView.setOnItemSelectedListener(mListener2);
        cityView.setUnselectedAlpha(0.5f);
        cityPosition = 0;
    }

    private void setCountyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0948a4869ef461505391cd87ffe9fe2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0948a4869ef461505391cd87ffe9fe2", new Class[0], Void.TYPE);
            return;
        }

        // When the city wheel has collapsed to the province name, position 0 selects the first
        // city of the province in cityDataList.
        cityPosition = cityView.getSelectedItemPosition();

        List<SimpleRegion> cityDataList = new ArrayList<>();
        List<SimpleRegion> countyDataList = new ArrayList<>();

        if (mData.city != null) {
            // Assumes mData.city has an entry for provinceId. A missing key hands null to addAll.
            cityDataList.addAll(mData.city.get(Integer.toString(provinceId)));
        }
        SimpleRegion cityData = cityDataList.get(cityPosition);

        if (cityData != null && mData.district != null) {
            if (mData.district.get(cityData.value) != null) {
                List<SimpleRegion> countyList = mData.district.get(cityData.value);
                countyDataList.addAll(countyList);
            }
        }

        // With no districts found, the province's cities fill the county wheel. This matches the
        // confirm handler's lookup, so positions line up.
        if (countyDataList.isEmpty()) {
            countyDataList.addAll(cityDataList);
        }


        countys = new String[countyDataList.size()];
        for (int a = 0; a < countyDataList.size(); a++) {
            String con = countyDataList.get(a).text;
            if (con != null) {
                countys[a] = con;
            }
        }
        if (countys == null) {
            countys = new String[]{""};
        }
        countyeAdapter = new NumberAdapter(countys);
        countyView.setAdapter(countyeAdapter);
        // The middle entry is preselected. With 7 entries that is index 3, with 6 it is index 3,
        // and with 1 it is index 0.
        countyView.setSelection(countys.length / 2, true);
        countyView.setUnselectedAlpha(0.5f);
    }


    /**
     * number adapter
     */
    public class NumberAdapter extends BaseAdapter {
        /**
         * This is the adapter's own redirect field, separate from the static one on CityDialog.
         */
        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * Row height, starting at 50 and converted in the constructor by ToastUtil.dip2px using
         * the dialog's activity.
         */
        public int mHeight = 50;

        public NumberAdapter(String[] d) {
            if (PatchProxy.isSupport(new Object[]{CityDialog.this, d}, this, changeQuickRedirect, false, "5da787fb2c4239753680e5a00303e157", 6917529027641081856L, new Class[]{CityDialog.class, String[].class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CityDialog.this, d}, this, changeQuickRedirect, false, "5da787fb2c4239753680e5a00303e157", new Class[]{CityDialog.class, String[].class}, Void.TYPE);
                return;
            }
            this.mHeight = ToastUtil.dip2px(CityDialog.this.mContext, mHeight);
            // This mData is the adapter's own String array, which shadows the dialog's MYAllRegion
            // field. The initializer below runs before the constructor body, so this assignment is
            // kept.
            mData = d;
        }

        public String[] mData = null;

        /**
         * A null array gives an empty wheel.
         */
        @Override
        public int getCount() {
            return mData != null ? mData.length : 0;
        }

        @Override
        public View getItem(int position) {
            // Returns a newly built row view for the position, not the backing string.
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "bf24700039d132b6a9fe55a0028edbc2", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "bf24700039d132b6a9fe55a0028edbc2", new Class[]{Integer.TYPE}, View.class);
            }
            return getView(position, null, null);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "a8e4f059acb292189d4563d977f8cd41", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "a8e4f059acb292189d4563d977f8cd41", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            } else {
                // A row is created only when there is no view to recycle. A recycled view is
                // assumed to be a WheelTextView that was made here.
                View v = convertView;
                WheelTextView tv = null;
                if (convertView == null) {
                    tv = new WheelTextView(mContext);
                    v = tv;
                    v.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
                    tv.setTextSize(17);
                    tv.setGravity(Gravity.CENTER);
                }
                // Positions past the end fall back to the first entry. For example, position 5 on
                // a 3-entry array shows entry 0.
                int realPosition = position >= mData.length ? 0 : position;
                String value = mData[realPosition];
                if (tv == null) {
                    tv = (WheelTextView) v;
                }
                tv.setText(value);
                return v;
            }
        }

    }

}
