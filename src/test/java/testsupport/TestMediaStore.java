/*
 * A ContentProvider that install registers under the media authority, so resolver calls on
 * MediaStore URIs reach one in-memory SQLite database. The URI's second path segment picks the
 * table. add is how tests fill it: it writes the file, then inserts through the content resolver,
 * so the row passes the same MIME check as any other insert.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's MediaStore for tests: images, videos and audio rows in an in-memory database under
 * the "media" authority, each with a real file under the external storage directory. Like the
 * device's, it refuses a row whose MIME type is a wildcard.
 */
public final class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static void install() {
        // Registering under "media" makes URIs such as
        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI resolve to this provider.
        Robolectric.buildContentProvider(TestMediaStore.class).create("media");
    }

    @Override
    public boolean onCreate() {
        // A null path makes an in-memory database, so each installed provider starts empty.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video", "audio"}) {
            // All three tables share one column set. is_music defaults to 1, so every row counts
            // as music unless it is set otherwise.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " _display_name TEXT, _data TEXT, mime_type TEXT, date_modified INTEGER,"
                    + " duration INTEGER, title TEXT, artist TEXT, album_id INTEGER, album TEXT,"
                    + " year INTEGER, is_music INTEGER DEFAULT 1, is_ringtone INTEGER DEFAULT 0,"
                    + " datetaken INTEGER, date_added INTEGER, _size INTEGER)");
        }
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // as the device's media store, which takes no wildcard type
        if (String.valueOf(values.getAsString(MediaStore.MediaColumns.MIME_TYPE)).endsWith("/*")) {
            throw new IllegalArgumentException("Unsupported MIME type " + values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        }
        // The new row id is appended to the table URI; a failed insert gives -1.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    /** Writes the file at dir/name under external storage and adds its row; returns the path. */
    public static String add(Context context, Uri table, String dir, String name, String mime,
                             long modified, byte[] content) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        // "song.mp3" gives "song"; a name without a dot makes lastIndexOf return -1, and substring
        // then throws.
        values.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(MediaStore.Audio.AudioColumns.ARTIST, "artist " + name);
        // The returned URI is ignored; callers get the file path instead.
        context.getContentResolver().insert(table, values);
        return file.getAbsolutePath();
    }
}
