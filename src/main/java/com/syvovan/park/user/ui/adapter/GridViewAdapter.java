package com.syvovan.park.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.syvovan.park.user.R;
import com.syvovan.park.user.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of one album. Each cell is a photo under a transparent toggle; its check mark
 * (img_check, tagged with the path) shows for photos already in the selected list.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mPhotos;
    private ArrayList<String> mSelectedPhotos;
    private OnItemClickListener mListener;
    /** The check marks currently shown, each tagged with its photo path. */
    public List<View> img_checks = new ArrayList<>();

    public GridViewAdapter(Context context, ArrayList<String> photos, ArrayList<String> selectedPhotos) {
        mContext = context;
        mPhotos = photos;
        mSelectedPhotos = selectedPhotos;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.album_grid_item, parent, false);
        }
        final View pview = convertView;
        final String path = mPhotos.get(position);
        ToggleButton toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
        View check = convertView.findViewById(R.id.img_check);
        // A recycled cell is reset to the state of the photo it now shows.
        boolean selected = mSelectedPhotos.contains(path);
        toggleButton.setChecked(selected);
        check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        check.setTag(selected ? path : null);
        img_checks.remove(check);
        if (selected) {
            img_checks.add(check);
        }
        ImageUtils.getInstance().loadLocalImage(path, (ImageView) convertView.findViewById(R.id.image_view));
        toggleButton.setOnClickListener(v -> {
            if (mListener != null) {
                ToggleButton button = (ToggleButton) v;
                mListener.onItemClick(button, pview, position, path, button.isChecked());
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(ToggleButton toggleButton, View pview, int position, String path, boolean isChecked);
    }
}
