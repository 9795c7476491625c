package com.dianping.base.push.pushservice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class PreferencesContentProvider extends ContentProvider {

	private static final String[] columns = new String[] {
			"value"
	};
	private Context context;
	private UriMatcher uriMatcher;

	@Override
	public boolean onCreate() {
		this.context = getContext();
		String authority = context.getPackageName() + ".dppush";
		// -1 is the no-match code, so an unrecognised path falls through every switch below.
		uriMatcher = new UriMatcher(-1);
		uriMatcher.addURI(authority, "string", 1);
		uriMatcher.addURI(authority, "int", 2);
		uriMatcher.addURI(authority, "long", 3);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String name = uri.getQueryParameter("name");
		String key = uri.getQueryParameter("key");
		String defValue = uri.getQueryParameter("defValue");
		// For an unmatched path, the cursor is returned with the "value" column and no rows.
		MatrixCursor cursor = new MatrixCursor(columns, 1);

		switch (uriMatcher.match(uri)) {
		case 1:
			String strVal = PushPrefs.getInstance(context, name).getString(key, defValue);
			cursor.newRow().add(strVal);
			break;
		case 2:
			// defValue must parse as a number: a query such as int?name=a&key=b&defValue=0 returns
			// 0 when key b is absent, while a missing or non-numeric defValue throws
			// NumberFormatException.
			int intVal = PushPrefs.getInstance(context, name).getInt(key, Integer.parseInt(defValue));
			cursor.newRow().add(Integer.valueOf(intVal));
			break;
		case 3:
			long longVal = PushPrefs.getInstance(context, name).getLong(key, Long.parseLong(defValue));
			cursor.newRow().add(Long.valueOf(longVal));
			break;
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String name = uri.getQueryParameter("name");
		String key = uri.getQueryParameter("key");

		switch (uriMatcher.match(uri)) {
		case 1:
			PushPrefs.getInstance(context, name).putString(key, values.getAsString("value"));
			break;
		case 2:
			PushPrefs.getInstance(context, name).putInt(key, values.getAsInteger("value"));
			break;
		case 3:
			PushPrefs.getInstance(context, name).putLong(key, values.getAsLong("value"));
			break;
		}
		// Always returns null, even after a successful write.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String name = uri.getQueryParameter("name");
		String key = uri.getQueryParameter("key");
		PushPrefs.getInstance(context, name).remove(key);
		// Reports one row deleted whether or not the key existed.
		return 1;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Updates are not supported and always report zero rows changed.
		return 0;
	}
}
