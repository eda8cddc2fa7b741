/*
 * Lets the user choose a capped number of images from the device's media store: first an album,
 * then photos toggled in a grid. getAlbums groups every image row by its directory to build the
 * album list. Tapping an album swaps that list for a grid filled by getPhotos for the same
 * directory. Each checked photo goes into mSelectedPhotos, gets a thumbnail in the selected strip
 * and an entry in hashMap, and removePath undoes all three together. The done button hands the
 * selection back through the application object and finishes with RESULT_OK.
 */
package com.syvovan.park.user.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.application.HskjApplication;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.entity.request.Album;
import com.syvovan.park.user.ui.adapter.AlbumListViewAdapter;
import com.syvovan.park.user.ui.adapter.GridViewAdapter;
import com.syvovan.park.user.utils.FileUtils;
import com.syvovan.park.user.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 相册
 */
public class AlbumActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.grid_view)
    GridView mGridView;

    @BindView(R.id.ok_button)
    Button mOkBtn;
    @BindView(R.id.selected_image_layout)
    LinearLayout mSelectedImgLayout;

    /**
     * Paths shown in the grid for the album opened last; the list is replaced on each album tap.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Selected paths in pick order. The same list instance goes to every GridViewAdapter and, on
     * finish, to the application, so it is changed in place and never replaced.
     */
    private ArrayList<String> mSelectedPhotos = new ArrayList<>();
    private AlbumListViewAdapter listViewAdapter;
    private GridViewAdapter gridViewAdapter;
    /**
     * Upper limit on selections, read from the "maxnum" extra with 3 as the default.
     */
    private int maxnum;

    private ArrayList<Album> albums;

    /**
     * Maps each selected path to its thumbnail in mSelectedImgLayout. Its keys track
     * mSelectedPhotos, and containsKey is how the code tells whether a path is already selected.
     */
    private HashMap<String, ImageView> hashMap=new HashMap<>();

    @Override
    protected int getInflaterLayout() {
        return R.layout.imgs_main;
    }

    @Override
    protected void parseInt() {
        super.parseInt();
        Intent intent = getIntent();
        if (intent != null) {
            maxnum = intent.getIntExtra("maxnum", 3);
        }
    }

    @Override
    protected String setTitle() {
        return getResources().getString(R.string.choose_img);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The counter label reads 完成(selected/max), and every add or remove rewrites it.
        mOkBtn.setText("完成(0/" + maxnum + ")");

        listViewAdapter = new AlbumListViewAdapter(getApplicationContext());
        albums = getAlbums();
        listViewAdapter.setAlbumsList(albums);

        mListView.setAdapter(listViewAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //选择图片数据源
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mListView.setVisibility(View.INVISIBLE);
                mGridView.setVisibility(View.VISIBLE);
                // mName is the directory string from FileUtils.getDir, the same key that getPhotos
                // filters on.
                String album_dir = albums.get(position).mName;
                // 根据名称获取图片路径地址
                mPhotos = getPhotos(album_dir);
                // A new adapter is made for each album, but all of them share the one
                // mSelectedPhotos list across albums.
                gridViewAdapter = new GridViewAdapter(getApplicationContext(), mPhotos,mSelectedPhotos);
                mGridView.setAdapter(gridViewAdapter);
                gridViewAdapter.setOnItemClickListener(new GridViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final ToggleButton toggleButton,
                                            final View pview,
                                            final int position,
                                            final String path,
                                            boolean isChecked) {
                        if (isChecked) {
                            // At the limit a new check is refused and the toggle is reset. If the
                            // tapped photo was itself selected, removePath deselects it and
                            // returns true, so the toast appears only for a new pick. For example,
                            // with maxnum 3 and 3 photos picked, tapping a fourth shows the toast.
                            if(mSelectedPhotos.size()>=maxnum){
                                toggleButton.setChecked(false);
                                if(!removePath(path)){
                                    showToast("只能选择"+maxnum+"张图片");
                                }
                            }else{
                                // Tagging the check overlay with its path lets the thumbnail's
                                // click handler find this overlay later in img_checks.
                                pview.findViewById(R.id.img_check).setTag(path);
                                pview.findViewById(R.id.img_check).setVisibility(View.VISIBLE);
                                gridViewAdapter.img_checks.add(pview.findViewById(R.id.img_check));
                                // Skips a path already in the map, so a repeated check never adds
                                // a second thumbnail or list entry.
                                if(!hashMap.containsKey(path)){
                                final ImageView imageView = (ImageView) LayoutInflater.from(mthis).inflate(R.layout.choose_imageview, mSelectedImgLayout, false);
                                mSelectedImgLayout.addView(imageView);
                                hashMap.put(path,imageView);
                                mSelectedPhotos.add(path);
                                Log.d("zjp","mPhotos"+mPhotos.get(position));
                                ImageUtils.getInstance().loadLocalImage(mPhotos.get(position), imageView);
                                // Tapping a thumbnail deselects its photo: it unchecks the grid
                                // toggle, removes the selection, then hides and drops the check
                                // overlay whose tag equals the path.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toggleButton.setChecked(false);
                                        removePath(path);
                                        View nview=null;
                                        for(View view:gridViewAdapter.img_checks){
                                            if(view.getTag()==null) continue;
                                            if(path.equals(view.getTag().toString())){
                                                nview=view;
                                                break;
                                            }
                                        }
                                        if(nview!=null){
                                            nview.setVisibility(View.INVISIBLE);
                                            gridViewAdapter.img_checks.remove(nview);
                                        }
                                    }
                                });
                                mOkBtn.setText("完成(" + mSelectedPhotos.size() + "/" + maxnum + ")");
                            }
                            }
                        } else {
                            // Unchecking hides the overlay and removes the selection; removePath
                            // does nothing if the path was never selected.
                            pview.findViewById(R.id.img_check).setVisibility(View.INVISIBLE);
                            gridViewAdapter.img_checks.remove(pview.findViewById(R.id.img_check));
                            removePath(path);
                        }
                    }
                });
            }
        });
    }
    @Override
    protected void initListener() {
        super.initListener();
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection travels back through the application's toUploadimgs field, not
                // through the result intent, which is sent empty.
                HskjApplication.getInstance().toUploadimgs=mSelectedPhotos;
                Intent it=new Intent();
                setResult(RESULT_OK,it);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the grid is showing, any key returns to the album list and false is returned
        // without calling super, so the activity stays open. The inherited handling runs only from
        // the list.
        boolean is=false;
        if(mGridView.getVisibility() == View.VISIBLE) {
            mListView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.INVISIBLE);
        }else{
            is=super.onKeyDown(keyCode, event);
        }
        return is;
    }

    /**
     * Returns true only when the path was selected, after removing its thumbnail, map entry and
     * list entry and refreshing the counter. The limit branch in initView relies on the false
     * case.
     */
    private boolean removePath(String path){
        boolean is=false;
        if(hashMap.containsKey(path)){
            is=true;
            mSelectedImgLayout.removeView(hashMap.get(path));
            hashMap.remove(path);
            removeOneData(mSelectedPhotos,path);
            mOkBtn.setText("完成(" + mSelectedPhotos.size() + "/" + maxnum + ")");
        }
        return is;
    }

    /**
     * 去掉一个数据
     * @param paths
     * @param disString
     */
    private void removeOneData(ArrayList<String> paths,String disString){
        // Removes only the first equal entry; breaking right after the removal avoids walking
        // indices that have just shifted.
        for (int i=0;i<paths.size();i++){
            if(paths.get(i).equals(disString)){
                paths.remove(i);
                break;
            }
        }
    }


    /**
     * 遍历所有图片，按所在目录生成相册列表
     * @return List<Album>
     */
    public ArrayList<Album> getAlbums() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        ArrayList<Album> albums = new ArrayList<>();
        try {
            // Rows come back sorted by bucket display name, with only the file path column.
            Cursor mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            // Rows are walked from last to first, so each album's cover is the first path met in
            // that reverse order.
            mCursor.moveToLast();
            int fileNum = mCursor.getCount();
            for (int counter = fileNum - 1; counter >= 0; counter--) {
                // Directory of the iterated item 迭代项的目录
                String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String file_dir = FileUtils.getDir(path);
                boolean is_have = false;
                for (Album temp_album : albums) {
                    if (temp_album.mName.equals(file_dir)) {
                        is_have = true;
                        break;
                    }
                }
                if (!is_have) {
                    Album album = new Album();
                    album.mName = FileUtils.getDir(path);
                    album.mNum = "";
                    album.mCoverUrl = path;
                    // Any path containing "Camera" or "camera" puts its album at index 0, ahead of
                    // the others, and a later camera album pushes earlier ones down. For example,
                    // meeting B and then X/Camera gives [X/Camera, B].
                    if(path.indexOf("Camera") >= 0||path.indexOf("camera") >= 0){
                        albums.add(0,album);
                    }else{
                        albums.add(album);
                    }

                }
                mCursor.moveToPrevious();
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return albums;
    }

    /**
     * 遍历某个目录中的图片， 并将其路径存入List
     * @return List<String>
     */
    public ArrayList<String> getPhotos(String album_dir) {
        ContentResolver mContentResolver = getContentResolver();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ArrayList<String> photos = new ArrayList<>();
        // Scans every image row, not just one bucket, and keeps paths whose directory equals
        // album_dir exactly. Unlike getAlbums there is no try here, so a query failure propagates
        // to the caller.
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        mCursor.moveToFirst();
        int fileNum = mCursor.getCount();
        for (int counter = 0; counter < fileNum; counter++) {
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String file_dir = FileUtils.getDir(path);
            if (file_dir.equals(album_dir)) {
                // Inserting at index 0 reverses cursor order, so rows that sort later appear first
                // in the grid.
                photos.add(0, path);
            }
            mCursor.moveToNext();
        }
        mCursor.close();
        return photos;
    }


}
