/*
 * Drives the picture picker end to end under Robolectric. A fake media-store provider supplies
 * three image rows, and a blank page launches the album screen through GalleryLauncher. The test
 * picks the Camera album, then the first photo on its wall, and hands each screen's result back by
 * hand. Robolectric only records launches, so each hop reads the started intent from the shadow
 * and builds the next activity from it.
 */
package com.selsaria.pictureselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.cysalix.mixc.GalleryLauncher;
import com.selsaria.pictureselector.activity.PhotoWallActivity;
import com.selsaria.pictureselector.activity.SelectImageHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * The picture picker as a page opens it: the album list from the media store, a folder's photo
 * wall, and the chosen photo handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectorTest {

    /** The device's media store: two photos in Camera, one in Download. */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes whatever columns the caller asked for, so each added row must match
            // the projection's width.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[][] rows = {{1L, "/sdcard/DCIM/Camera/a.jpg"}, {2L, "/sdcard/DCIM/Camera/b.jpg"}, {3L, "/sdcard/Download/c.png"}};
            for (Object[] row : rows) {
                // A one-column query gets only the id; any other projection gets the two-value row
                // as is, which assumes the columns are id then path.
                cursor.addRow(projection.length == 1 ? new Object[]{row[0]} : row);
            }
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
    public void aPhotoChosenFromAnAlbumReturnsToThePage() {
        // Registering under the media store authority makes the picker's content queries resolve
        // to Photos instead of an empty system store.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        GalleryLauncher.startImageHomeForResult(page, GalleryLauncher.TYPE_SINGLE, GalleryLauncher.CUT_OFF, null);
        // The recorded intent carries the single-selection and cut-off options into the album
        // screen.
        Intent toAlbums = shadowOf(page).getNextStartedActivityForResult().intent;
        SelectImageHomeActivity albums = Robolectric.buildActivity(SelectImageHomeActivity.class, toAlbums).setup().get();
        ListView albumList = albums.findViewById(R.id.lv_select_image_album);
        int camera = -1;
        // Finding the album by path keeps the test independent of the order the album list is
        // built in.
        for (int i = 0; i < albumList.getAdapter().getCount(); i++) {
            if (albums.presenter.getAlbums().get(i).getPathName().endsWith("Camera")) {
                camera = i;
            }
        }
        // Requiring an index above 0 also checks that some other entry holds the first row.
        assertTrue(camera > 0);
        albumList.performItemClick(null, camera, camera);

        Intent toWall = shadowOf(albums).getNextStartedActivityForResult().intent;
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, toWall).setup().get();
        // Runs the wall's posted loading work so the grid's adapter is filled before it is
        // counted.
        ShadowLooper.idleMainLooper();
        GridView grid = wall.findViewById(R.id.photo_wall_grid);
        // Only a.jpg and b.jpg live under Camera; c.png sits in Download and must be filtered out.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);

        assertTrue(wall.isFinishing());
        Intent chosen = shadowOf(wall).getResultIntent();
        // Feeding the wall's result to the album screen plays the return trip, after which the
        // album screen should finish with the URLs.
        shadowOf(albums).receiveResult(toWall, Activity.RESULT_OK, chosen);
        assertTrue(albums.isFinishing());
        ArrayList<String> urls = shadowOf(albums).getResultIntent().getStringArrayListExtra(GalleryLauncher.KEY_PHOTO_URLS);
        // The photo comes back as a content URI built from its media id, not its file path;
        // position 0 maps to row id 2, so the wall does not keep cursor order.
        assertEquals("content://media/external/images/media/2", urls.get(0));
    }
}
