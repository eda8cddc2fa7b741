/*
 * Runs photo picking for a screen. showDialog offers camera or album, and the host activity must
 * forward its onActivityResult here. Each returned photo is shown in the shared AddPhotoGridLayout
 * and appended to the application's bitmapPathList. mAddPhotoGridLayout is static and must be set
 * before showDialog runs or a result arrives, since both use it. The same path list is what
 * AvatarPhotoSelTaker uploads.
 */
package com.syvovan.park.user.widget.others;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.application.HskjApplication;
import com.syvovan.park.user.ui.activity.AlbumActivity;
import com.syvovan.park.user.ui.component.dialog.UploadImgDialog;
import com.syvovan.park.user.utils.ImageUtils;
import com.syvovan.park.user.widget.view.AddPhotoGridLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks photos by camera or from AlbumActivity (through UploadImgDialog) and adds each to the
 * grid; the picked file paths are collected in HskjApplication's bitmapPathList.
 */
public class PhotoSelTaker {

    /**
     * Request codes that the host activity passes back through onActivityResult, so the two
     * sources can be told apart.
     */
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;

    /**
     * Static, so every picker uses whichever grid was assigned last.
     */
    public static AddPhotoGridLayout mAddPhotoGridLayout;

    protected Activity mActivity;

    public PhotoSelTaker(Activity activity) {
        mActivity = activity;
    }

    public void showDialog() {
        UploadImgDialog dialog = new UploadImgDialog(mActivity);
        dialog.onTakePhotoClick(v -> {
            dialog.dismiss();
            mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }).onSelectedImgClick(v -> {
            dialog.dismiss();
            Intent intent = new Intent(mActivity, AlbumActivity.class);
            // The album is limited to the free slots. For example, with 3 photos already in the
            // grid, it may pick DEFAULT_MAX_PHOTO minus 3.
            intent.putExtra("maxnum", AddPhotoGridLayout.DEFAULT_MAX_PHOTO - mAddPhotoGridLayout.getPhotoCount());
            mActivity.startActivityForResult(intent, REQUEST_ALBUM);
        }).setCancelClick(v -> dialog.dismiss());
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the grid and the path list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null) {
            // The camera hands back its picture as a bitmap; it is stored as a file to upload.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // A timestamp in the name gives each camera shot its own file in the cache directory.
            File file = new File(mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // If the file cannot be written, the shot is dropped without a message.
                return;
            }
            addPhoto(file.getPath());
        } else if (requestCode == REQUEST_ALBUM) {
            // AlbumActivity leaves its selection in toUploadimgs.
            for (String path : HskjApplication.getInstance().toUploadimgs) {
                addPhoto(path);
            }
        }
    }

    private void addPhoto(String path) {
        View view = View.inflate(mActivity, R.layout.item_photo, null);
        ImageUtils.getInstance().loadLocalImage(path, (ImageView) view.findViewById(R.id.img));
        mAddPhotoGridLayout.addPhoto(view);
        // The grid view and its path are added as a pair, so both grow in the same order.
        HskjApplication.getInstance().bitmapPathList.add(path);
    }
}
