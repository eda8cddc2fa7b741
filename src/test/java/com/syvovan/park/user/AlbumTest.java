/*
 * Robolectric test of AlbumActivity against an in-memory media store. The Media provider,
 * registered under the "media" authority, keeps rows of file path and folder name. image writes
 * real PNG files under a temporary folder and inserts a row for each. The test then drives the
 * activity's album list, photo grid, selection strip and done button. The open and toggle helpers
 * find views by the activity's ids and by child index.
 */
package com.syvovan.park.user;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syvovan.park.user.application.HskjApplication;
import com.syvovan.park.user.entity.request.Album;
import com.syvovan.park.user.ui.activity.AlbumActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Images group into their folders' albums (camera first, same-named folders apart); at
     * most maxnum are picked (toast beyond), each shows in the strip, a strip tap drops it, and done
     * hands the rest back. */
    @Test
    public void picksUpToMaxnumAndHandsThemBack() throws Exception {
        // The external images URI uses the "media" authority, so both the activity's query and
        // image's inserts reach this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        // Three folders, two of them named Camera, so three albums are expected. Only a, b and c
        // are needed again later.
        String a = image("Pictures/a.png"), b = image("DCIM/Camera/b.png"), c = image("DCIM/Camera/c.png");
        image("Backup/Camera/d.png");
        // maxnum 2 caps the selection at two photos, the same extra that PhotoSelTaker sends with
        // the number of free grid slots.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("maxnum", 2)).setup().get();
        ListView albums = (ListView) album.findViewById(R.id.list_view);
        assertEquals(3, albums.getAdapter().getCount());
        // The expected tail is the album names in display order, followed by the done button
        // showing 0 of 2 picked.
        assertTrue(TestSupport.texts(album).endsWith("Camera | Camera | Pictures | 完成(0/2)"));

        // The DCIM/Camera album holds b and c, but not d from the other Camera folder.
        GridView photos = open(albums, b);
        assertEquals(2, photos.getAdapter().getCount());
        toggle(photos, 0);
        toggle(photos, 1);
        TextView done = (TextView) album.findViewById(R.id.ok_button);
        assertEquals("完成(2/2)", done.getText().toString());
        String first = (String) photos.getAdapter().getItem(0), second = (String) photos.getAdapter().getItem(1);
        // The grid lists c before b, the reverse of the order in which they were inserted.
        assertEquals(Arrays.asList(c, b), Arrays.asList(first, second));

        // Back returns from the grid to the album list without closing the activity.
        album.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, albums.getVisibility());
        photos = open(albums, a);
        assertEquals(1, photos.getAdapter().getCount());
        // A third pick is refused: the button stays unchecked, a toast names the limit, and the
        // count stays at 2.
        assertFalse(toggle(photos, 0));
        assertEquals("只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2/2)", done.getText().toString());

        ViewGroup strip = (ViewGroup) album.findViewById(R.id.selected_image_layout);
        assertEquals(2, strip.getChildCount());
        // The strip follows selection order, so its first entry is c, picked first. Removing it
        // leaves only second.
        strip.getChildAt(0).performClick();
        assertEquals(1, strip.getChildCount());
        assertEquals("完成(1/2)", done.getText().toString());
        // Done ends the activity with RESULT_OK and leaves the remaining selection in
        // toUploadimgs, where PhotoSelTaker reads it.
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertTrue(album.isFinishing());
        assertEquals(Collections.singletonList(second), HskjApplication.getInstance().toUploadimgs);
    }

    /** Opens the album of the photo's folder. */
    private static GridView open(ListView albums, String photo) {
        // An album matches when its name equals the photo's full parent path, so the two Camera
        // folders are told apart.
        int position = 0;
        while (!((Album) albums.getAdapter().getItem(position)).mName.equals(new File(photo).getParent())) position++;
        // getChildAt(position) equals the adapter position only while the list is scrolled to the
        // top, which holds for this short list.
        albums.performItemClick(albums.getChildAt(position), position, position);
        GridView photos = (GridView) ((View) albums.getParent()).findViewById(R.id.grid_view);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // Runs posted main-thread work so the grid's child views exist before toggle looks them
        // up.
        ShadowLooper.idleMainLooper();
        return photos;
    }

    private static boolean toggle(GridView photos, int position) {
        // As in open, the child index equals the item position only while the grid is unscrolled.
        ToggleButton button = (ToggleButton) photos.getChildAt(position).findViewById(R.id.toggle_button);
        button.performClick();
        return button.isChecked();
    }

    /** A photo file in the temp dir, entered in the media store as the camera or a download would. */
    private String image(String path) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4x4 PNG, so any decoding of the file by the activity succeeds.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        // The bare folder name goes in as the bucket name, so the two Camera folders share one
        // bucket name.
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    /** The media store's images table as the app queries it (projection, selection, sort order). */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, created anew with each provider, so every
            // run starts empty.
            db = SQLiteDatabase.create(null);
            // Holds only the two columns that image fills.
            db.execSQL("create table images (_data text, bucket_display_name text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The URI is ignored, so every query reads the one table.
            return db.query("images", columns, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Answers with the given URI plus the new row id.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            // Type, delete and update are not used by the test and do nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }
}
