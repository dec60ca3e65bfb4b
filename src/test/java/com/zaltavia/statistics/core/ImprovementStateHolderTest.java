package com.zaltavia.statistics.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user-improvement setting read from the customer-service app's provider, when it has one.
 */
@RunWith(RobolectricTestRunner.class)
public class ImprovementStateHolderTest {
    static String state;

    /** The customer-service app's provider as the checker reads it: one row, column "state". */
    public static class CustomerServiceProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"state"});
            cursor.addRow(new Object[] {state});
            cursor.moveToFirst();
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theProviderDecides() {
        Robolectric.setupContentProvider(CustomerServiceProvider.class, "com.obtatec.gncustomerservice");
        ImprovementStateHolder holder = new ImprovementStateHolder(RuntimeEnvironment.getApplication());
        state = "Y";
        assertTrue(holder.isEnabled());
        state = "N";
        assertFalse(holder.isEnabled());
    }
}
