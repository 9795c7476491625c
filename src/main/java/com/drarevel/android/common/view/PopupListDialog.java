/*
 * Shows a cancelable, untitled AlertDialog whose content is a ListView filled from a string array.
 * The constructor stores the context and items and builds the dialog at once. That build inflates
 * the list layout and attaches a PopupListAdapter, so the dialog and list exist once construction
 * ends. The adapter turns each array entry into a row, reusing recycled row views through a view
 * holder. Callers receive clicks through setOnItemClickListener, and listeners such as
 * PopupItemClickListener read the callback and items through the static accessors.
 */
package com.drarevel.android.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopupListDialog {

    /**
     * Each method first asks PatchProxy whether changeQuickRedirect supports it; if so, the call
     * is handed over there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the clicked row's view, that row's text from the items array and its position.
     */
    public static interface ItemSelectedCallback {
        void onItemSelected(View view, String text, int position);
    }

    private Context context;
    private String[] items;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private ItemSelectedCallback callback;

    private ListView listView;
    private PopupListAdapter adapter;

    /**
     * Static so that a listener outside this class can read the callback; it may return null, so
     * callers check before use.
     */
    public static ItemSelectedCallback getCallback(PopupListDialog popup) {
        return popup.callback;
    }

    /**
     * Returns the same array the adapter was given, so a row position from a click indexes it
     * directly.
     */
    public static String[] getItems(PopupListDialog popup) {
        return popup.items;
    }

    public PopupListDialog(Context context, String[] items) {
        if (PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, false, "825d70e6858786273aad6bef7cdf5782", 6917529027641081856L, new Class[]{Context.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect, false, "825d70e6858786273aad6bef7cdf5782", new Class[]{Context.class, String[].class}, Void.TYPE);
        } else {
            // Both fields must be assigned before initDialog runs, because createListView reads
            // them to inflate the layout and build the adapter.
            this.context = context;
            this.items = items;
            initDialog();
        }
    }

    private void initDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86c9b167d1490a214bfe845ef32a85dc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86c9b167d1490a214bfe845ef32a85dc", new Class[0], Void.TYPE);
        } else {
            dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(null);
            dialogBuilder.setCancelable(true);
            dialog = dialogBuilder.create();
            dialog.setView(createListView());
        }
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "264c576e5d8397e12da4750c736e9502", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "264c576e5d8397e12da4750c736e9502", new Class[0], Void.TYPE);
        } else if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01755b53695c1426c9457889b219d699", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01755b53695c1426c9457889b219d699", new Class[0], Void.TYPE);
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Forwards to the inner ListView, so the listener gets adapter positions that index the items
     * array; if the list was never built, nothing is registered.
     */
    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "73bf976c8499d9fe8d3e7b3917563de1", 4611686018427387904L, new Class[]{android.widget.AdapterView.OnItemClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "73bf976c8499d9fe8d3e7b3917563de1", new Class[]{android.widget.AdapterView.OnItemClickListener.class}, Void.TYPE);
        } else if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    /**
     * Holds the row's TextView in the row view's tag, so getView calls findViewById only when a
     * row is first inflated.
     */
    public static class ViewHolder {
        public TextView textView;

        private ViewHolder() {}
    }

    public static class PopupListAdapter extends BaseAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Context context;
        private String[] items;

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        public PopupListAdapter(Context context, String[] items) {
            if (PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, false, "9c79928f771d10eedd950f27e9aa9260", 6917529027641081856L, new Class[]{Context.class, String[].class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect, false, "9c79928f771d10eedd950f27e9aa9260", new Class[]{Context.class, String[].class}, Void.TYPE);
            } else {
                this.context = context;
                this.items = items;
            }
        }

        @Override
        public int getCount() {
            // A null array gives an empty list instead of an exception.
            return items != null ? items.length : 0;
        }

        /**
         * A null array or a position at or past the end gives an empty string; for items
         * {"A","B"}, position 1 gives "B" and position 5 gives "".
         */
        public String getItemText(int position) {
            return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "b2705410fc788894ef28130cdbf81bf4", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "b2705410fc788894ef28130cdbf81bf4", new Class[]{Integer.TYPE}, String.class) : (items != null && position < items.length) ? items[position] : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "075d4285101290ab1f1db6c7b64dd0a2", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "075d4285101290ab1f1db6c7b64dd0a2", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }
            ViewHolder viewHolder = null;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // gets a fresh holder; otherwise the holder stored in its tag is reused and only the
            // text changes.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Passing the parent with attachToRoot false applies the parent's layout params
                // without adding the view, which the ListView does itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.common_view_popupwindow_listview_item, parent, false);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String text = getItemText(position);
            viewHolder.textView.setText(text);

            return convertView;
        }
    }

    private View createListView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd2c2abb7eee4ba6ce98c6998b53f321", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd2c2abb7eee4ba6ce98c6998b53f321", new Class[0], View.class);
        }
        View root = LayoutInflater.from(context).inflate(R.layout.common_view_popupwindow_listview, null);
        listView = (ListView) root.findViewById(R.id.listview);
        // The adapter shares the dialog's items array, so its row positions match the indexes the
        // click path uses.
        adapter = new PopupListAdapter(context, items);
        listView.setAdapter(adapter);
        return root;
    }

}
