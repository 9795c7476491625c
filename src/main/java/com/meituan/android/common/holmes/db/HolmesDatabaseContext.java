package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

/**
 * Context that controls where the database is opened: an existing internal database is used first,
 * then an existing external one; a new database goes to external storage only when internal
 * storage runs low and external storage has enough free space.
 */
public class HolmesDatabaseContext extends ContextWrapper {

	Context context;

	public HolmesDatabaseContext(Context base) {
        super(base);
		this.context = base;
	}

	@Override
	public File getDatabasePath(String name) {
		File f = super.getDatabasePath(name);
		if (f.exists()) {
            return f;
        }
		// An existing file is always reused before free space is checked, so a database never
		// moves between internal and external storage once created.
		File externalFile = getExternalDbFile(name);
		if (externalFile.exists()) {
            return externalFile;
        }

        // 当内存不足且有外存空间时，放外存
        if (DiskSpaceUtils.getInternalFreeMb() < MIN_FREE_SPACE_MB && DiskSpaceUtils.getExternalFreeMb() >= MIN_FREE_SPACE_MB) {
            return externalFile;
        }

        return f;
	}

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Mode is ignored and the database is opened at the path chosen by getDatabasePath.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
    	// The error handler argument is not passed on.
    	return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

	private File getExternalDbFile(String name) {
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
          return new File(context.getExternalFilesDir(null), name);
      } else {
          // Without mounted external storage this falls back to the internal path, so both lookups
          // above then point at the same file.
          return super.getDatabasePath(name);
      }
	}

	/**
	 * 可用内存最小空间
	 */
	public static long MIN_FREE_SPACE_MB = 20;
}
