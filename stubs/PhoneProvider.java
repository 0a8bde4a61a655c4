/*
 * Stand-in for the phone's own SMS and contacts providers (part of the Android host, not rebuilt
 * here). Tests and runs register it once per authority, e.g.
 * Robolectric.setupContentProvider(PhoneProvider.class, "sms") and
 * Robolectric.setupContentProvider(PhoneProvider.class, "com.android.contacts"), and fill it
 * through ContentResolver.insert. Each Uri path is one table of an in-memory SQLite database
 * (content://sms/inbox is table inbox, .../data/phones is data_phones). A table holds from the
 * start an _id and the columns that the app reads on its path, as a phone's do, and gains a
 * column for any other key that an insert brings.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class PhoneProvider extends ContentProvider {
	/** The columns that the app reads, by table; every table of the authority media has _data. */
	private static final Map<String, String> COLUMNS = new HashMap<String, String>();
	static {
		COLUMNS.put("inbox", ", address, body");
		COLUMNS.put("data_phones", ", contact_id, display_name, data1");
		COLUMNS.put("data_emails", ", contact_id, data1, data2");
	}

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	/** The table for a Uri's path, made when first asked for. */
	private String table(Uri uri) {
		String name = uri.getPath().substring(1).replace('/', '_');
		String columns = "media".equals(uri.getAuthority()) ? ", _data" : COLUMNS.get(name);
		String table = "\"" + name + "\"";
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT"
				+ (columns == null ? "" : columns) + ")");
		return table;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = table(uri);
		for (String column : values.keySet()) {
			Cursor columns = db.rawQuery("SELECT 1 FROM pragma_table_info(?) WHERE name = ?",
					new String[] { table.substring(1, table.length() - 1), column });
			if (columns.getCount() == 0) {
				db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + column + "\"");
			}
			columns.close();
		}
		return ContentUris.withAppendedId(uri, db.insert(table, null, values));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// This stub gives every Uri a null type. The phone's SMS and contacts providers instead
		// give a MIME type for each Uri they serve.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, selection, selectionArgs);
	}
}
