/*
 * Drives PersonalActivity under Robolectric and checks results both on screen and through the
 * backend that TestSupport.call reaches. It covers saving a nickname and photos, closing the
 * saving dialog when saving fails, and the three-photo cap of the photo grid. No album screen
 * really opens: pickFromAlbum takes the intent the screen started, puts the chosen paths on
 * HskjApplication.toUploadimgs and returns a result. The state a test builds therefore lives in
 * that application list, the grid's children and PreferenceUtils.
 */
package com.syvovan.park.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvovan.park.user.application.HskjApplication;
import com.syvovan.park.user.ui.activity.AlbumActivity;
import com.syvovan.park.user.ui.activity.PersonalActivity;
import com.syvovan.park.user.ui.activity.ReviseNickNameDilaog;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.widget.view.AddPhotoGridLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * JUnit creates this folder before each test and deletes it after, so photo files never carry
     * over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Name and phone show; saving asks for a photo first; the revised nickname and the photos
     * picked in the album are uploaded and saved (server and preferences), and shown on return. */
    @Test
    public void revisedNameAndPickedPhotosAreSaved() throws Exception {
        String[] user = TestSupport.loggedIn();
        PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The default nickname is a fixed prefix plus the phone from index 7 on; for an 11-digit
        // phone that is its last four digits.
        assertTrue(TestSupport.texts(screen).contains("测试" + user[1].substring(7) + " | 手机号 | " + user[1]));
        screen.findViewById(R.id.btn_submit).performClick();
        // With no photo in the grid the submit stops before any upload, which is why photos are
        // picked below before the real save.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.revise_nickname_rl).performClick();
        ReviseNickNameDilaog dialog = (ReviseNickNameDilaog) ShadowDialog.getLatestDialog();
        // The spaces around the name are typed on purpose: both the label and the saved name are
        // expected trimmed.
        dialog.mEtReviseNickname.setText(" 新名字 ");
        dialog.findViewById(R.id.txt_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("新名字", ((TextView) screen.findViewById(R.id.nickname)).getText().toString());

        // An empty grid lets the album add all three photos, so maxnum is 3.
        assertEquals(3, pickFromAlbum(screen, Activity.RESULT_OK, photo("a"), photo("b")));
        screen.findViewById(R.id.btn_submit).performClick();
        // Saving runs in the background, and the screen finishing marks that it succeeded.
        TestSupport.waitFor("saved", screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        assertEquals("新名字", prefs.getUserName());
        // Avatar paths are stored comma-separated, one per uploaded photo in pick order, so photos
        // a and b give two entries and the second ends in b.png.
        String[] avatars = prefs.getAvatarList().split(",");
        assertEquals(2, avatars.length);
        assertTrue(avatars[1], avatars[1].startsWith(TestSupport.BASE + "files/") && avatars[1].endsWith("b.png"));
        JsonObject saved = TestSupport.call("POST", "user/login", "phone", user[1], "password", TestSupport.PASSWORD,
                "deviceId", "test", "deviceType", "1").getAsJsonObject("t");
        assertEquals("新名字", saved.get("name").getAsString());
        // The icon the server returns is the first stored avatar.
        assertEquals(avatars[0], saved.get("iconPath").getAsString());

        PersonalActivity again = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // A fresh screen shows the two saved photos plus the add tile, three children in all.
        assertEquals(3, grid(again).getChildCount());
        assertEquals(avatars[0], prefs.getAvatar());
    }

    /** The saving dialog closes when saving fails: with no photo picked, and when the server
     * refuses the save (a user it doesn't know). */
    @Test
    public void failedSaveClosesItsDialog() throws Exception {
        TestSupport.loggedIn();
        // The server does not know this id, so it refuses the save later in this test.
        PreferenceUtils.getInstance().setUserId("999999");
        PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // A cancelled album pick with no paths leaves the grid without photos.
        pickFromAlbum(screen, Activity.RESULT_CANCELED);
        screen.findViewById(R.id.btn_submit).performClick();
        // Fetched right after the click, while the saving dialog is still the latest one shown.
        Dialog saving = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("no photo", () -> "请上传头像".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saving.isShowing());

        // With one photo the local check passes, so the request reaches the server and is refused
        // for the unknown user.
        pickFromAlbum(screen, Activity.RESULT_OK, photo("a"));
        screen.findViewById(R.id.btn_submit).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("refused", () -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isShowing());
        // A refused save keeps the screen open, unlike the success path.
        assertFalse(screen.isFinishing());
    }

    /** AddPhotoGridLayout and UploadImgDialog: the album may add only what is left of three
     * photos; a camera shot fills the third place and the add tile goes, until a photo is removed. */
    @Test
    public void photoGridTakesThreePhotosAtMost() throws Exception {
        TestSupport.loggedIn();
        PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals(3, pickFromAlbum(screen, Activity.RESULT_OK, photo("a"), photo("b")));
        // maxnum is three minus the photos already shown: 3 - 2 = 1. The cancelled pick adds
        // nothing.
        assertEquals(1, pickFromAlbum(screen, Activity.RESULT_CANCELED));
        AddPhotoGridLayout grid = grid(screen);
        assertEquals(3, grid.getChildCount());

        // The add tile is still the last child, so addPhoto reaches it.
        Dialog choice = addPhoto(screen);
        choice.findViewById(R.id.take_photo_txt).performClick();
        assertFalse(choice.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertEquals(3, grid.getChildCount());
        // With three photos the add tile is gone, so no child reacts to a tap.
        for (int i = 0; i < 3; i++) assertFalse(grid.getChildAt(i).hasOnClickListeners());
        // bitmapPathList holds one path per shown photo, the camera shot included.
        assertEquals(3, HskjApplication.getInstance().bitmapPathList.size());
        grid.removePhoto(grid.getChildAt(0));
        // Removing one of three photos frees a place again, so maxnum is back to 1.
        assertEquals(1, pickFromAlbum(screen, Activity.RESULT_CANCELED));
    }

    /** Taps the add tile, chooses the album and answers as AlbumActivity does; gives its maxnum. */
    private static int pickFromAlbum(PersonalActivity screen, int result, String... paths) {
        // The answer Intent stays empty. The picked paths travel on toUploadimgs, which is set
        // before the result is delivered so that the screen's result handler finds them.
        addPhoto(screen).findViewById(R.id.select_img_txt).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        HskjApplication.getInstance().toUploadimgs = new ArrayList<>(Arrays.asList(paths));
        shadowOf(screen).receiveResult(album, result, new Intent());
        // -1 means the screen put no maxnum extra.
        return album.getIntExtra("maxnum", -1);
    }

    /**
     * The add tile is the last child while fewer than three photos are shown. Its click opens the
     * choose-photo dialog returned here.
     */
    private static Dialog addPhoto(PersonalActivity screen) {
        AddPhotoGridLayout grid = grid(screen);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static AddPhotoGridLayout grid(Activity screen) {
        return (AddPhotoGridLayout) screen.findViewById(R.id.addphotogridlayout);
    }

    /**
     * Writes a real 4 by 4 PNG so that code decoding or uploading the file gets a valid image.
     * newFile fails on a name already used in the same test.
     */
    private String photo(String name) throws Exception {
        File file = tmp.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
