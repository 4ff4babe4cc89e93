/*
 * Keeps the "entry" table name and its column names in one place. FeedEntry also inherits _ID and
 * _COUNT from BaseColumns.
 */
package gallevia.njxch.com.gallevia.utils;

import android.provider.BaseColumns;

public final class FeedReaderContract {

        /* Inner class that defines the table contents */
    public static abstract class FeedEntry implements BaseColumns {
            public static final String TABLE_NAME = "entry";
            public static final String COLUMN_NAME_ENTRY_ID = "entryid";
            public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_SUBTITLE = "subtitle";
    }
}
