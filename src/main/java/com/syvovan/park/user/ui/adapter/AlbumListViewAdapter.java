/*
 * ListView adapter for photo albums: each row shows an album's cover, loaded from local storage,
 * and the last part of its name. setAlbumsList swaps in a new list and redraws; until it is called
 * the list is empty and no rows show.
 */
package com.syvovan.park.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.entity.request.Album;
import com.syvovan.park.user.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Album rows: cover image and folder name.
 */
public class AlbumListViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Album> mAlbums = new ArrayList<>();

    public AlbumListViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * The given list is stored by reference here, so later changes to it appear on the next
     * redraw.
     */
    public void setAlbumsList(ArrayList<Album> albums) {
        mAlbums = albums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAlbums.size();
    }

    @Override
    public Object getItem(int position) {
        return mAlbums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views and only gets new text and a new image.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.album_list_item, parent, false);
        }
        // For the name /storage/DCIM/Camera the last slash is at index 13, so the row shows
        // Camera; a name with no slash gives index -1, and the whole name is shown.
        Album album = mAlbums.get(position);
        // The album name is a directory path; only its last part is shown.
        ((TextView) convertView.findViewById(R.id.album_name)).setText(album.mName.substring(album.mName.lastIndexOf('/') + 1));
        ImageUtils.getInstance().loadLocalImage(album.mCoverUrl, (ImageView) convertView.findViewById(R.id.album_cover));
        return convertView;
    }
}
