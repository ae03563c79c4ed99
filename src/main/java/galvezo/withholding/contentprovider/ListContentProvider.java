/*
 * Serves the ListTable rows of a SQLite database through a content provider. The list Uri
 * addresses all rows, and the list Uri with a numeric id addresses one row. query, delete and
 * update pass the caller's selection and arguments through where and args. For a single-row Uri
 * these add an id condition; for the list Uri they leave the selection unchanged. insert accepts
 * only the list Uri and returns the new row's Uri. match checks every Uri and throws
 * IllegalArgumentException for any Uri the matcher does not know. The database helper is created
 * in onCreate, which the platform calls before the other operations.
 */
package galvezo.withholding.contentprovider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import galvezo.withholding.database.ListDatabaseHelper;
import galvezo.withholding.database.ListTable;

/**
 * Stores the withholding entries of ListTable. CONTENT_URI names the whole list and
 * CONTENT_URI/id one row.
 */
public class ListContentProvider extends ContentProvider {

    private static final String AUTHORITY = "galvezo.withholding.contentprovider";
    private static final String BASE_PATH = "list";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH);
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + BASE_PATH;
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + BASE_PATH;

    private static final int LIST = 10;
    private static final int LIST_ID = 20;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, BASE_PATH, LIST);
        // The # pattern matches only a numeric last segment, so a Uri such as list/abc is rejected
        // in match instead of reaching the database.
        URI_MATCHER.addURI(AUTHORITY, BASE_PATH + "/#", LIST_ID);
    }

    private ListDatabaseHelper database;

    @Override
    public boolean onCreate() {
        database = new ListDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.getReadableDatabase().query(ListTable.TABLE_LIST, projection,
                where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // match throws on unknown Uris, so any result other than LIST here is LIST_ID.
        return match(uri) == LIST ? CONTENT_TYPE : CONTENT_ITEM_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (match(uri) != LIST) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        long id = database.getWritableDatabase().insert(ListTable.TABLE_LIST, null, values);
        // The new row id is appended to the list Uri; for example, id 5 gives the list Uri
        // followed by /5.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.getWritableDatabase().delete(ListTable.TABLE_LIST,
                where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.getWritableDatabase().update(ListTable.TABLE_LIST, values,
                where(uri, selection), args(uri, selectionArgs));
    }

    private static int match(Uri uri) {
        int match = URI_MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return match;
    }

    /**
     * A row's Uri narrows the selection to its _id, which args passes as the first parameter.
     */
    private static String where(Uri uri, String selection) {
        if (match(uri) == LIST) {
            return selection;
        }
        String byId = ListTable.COLUMN_ID + "=?";
        // For example, a selection of "a > ?" becomes "COLUMN_ID=? AND (a > ?)". The parentheses
        // keep an OR in the caller's selection inside its own group.
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (match(uri) == LIST) {
            return selectionArgs;
        }
        // A null argument array counts as zero, so a single-row Uri with no caller arguments gets
        // just the id.
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        // The id goes first because its placeholder comes before the caller's selection; for
        // example, list/7 with args {"3"} gives {"7", "3"}.
        args[0] = uri.getLastPathSegment();
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }
}
