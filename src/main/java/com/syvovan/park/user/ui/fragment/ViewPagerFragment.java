/*
 * Shows the image URLs from the arguments as swipeable, zoomable pages, starting at the given
 * index. If a thumbnail's screen rect is given, the whole view scales up from it to full size over
 * 300 ms. getInstance stores the bundle as arguments, and onCreateView reads "imgs", "position"
 * and "info" from it, so the bundle has to be set before the view is built. Each page is a
 * PhotoView that the adapter creates on demand and removes when the pager drops it. Tapping a page
 * pops the fragment off the back stack.
 */
package com.syvovan.park.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import com.syvovan.park.user.R;
import com.syvovan.park.user.utils.ImageUtils;
import com.syvovan.park.user.widget.others.ImageInfo;
import com.syvovan.park.user.widget.others.PhotoView;

import java.util.ArrayList;

/**
 * Full-screen pager over the "imgs" URLs, opened at "position" and growing out of the tapped
 * thumbnail ("info"). A tap on a photo closes it.
 */
public class ViewPagerFragment extends Fragment {

    /**
     * Arguments must carry "imgs", because getCount calls size on it. "position" reads as 0 when
     * absent, and "info" may be left out to skip the animation.
     */
    public static ViewPagerFragment getInstance(Bundle bundle) {
        ViewPagerFragment fragment = new ViewPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_fragment, container, false);
        // Consumes touches so the screen underneath gets none.
        view.setClickable(true);
        Bundle args = getArguments();
        final ArrayList<String> imgs = args.getStringArrayList("imgs");
        ViewPager pager = (ViewPager) view.findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the PhotoView itself, as instantiateItem returns it, so an
                // identity check is enough to match view and key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                ImageUtils.getInstance().loadUrlImage(imgs.get(position), photoView);
                photoView.setOnClickListener(v -> getFragmentManager().popBackStack());
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Counterpart of addView in instantiateItem. Without it, pages the pager lets go
                // of would pile up in the container.
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so the index can be checked against getCount.
        pager.setCurrentItem(args.getInt("position"));
        ImageInfo info = args.getParcelable("info");
        if (info != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Start scales are the thumbnail's share of the screen, and the pivot is its centre.
            // For example, a 270x480 thumbnail at (100, 200) on a 1080x1920 screen starts at 0.25
            // by 0.25 around (235, 440).
            ScaleAnimation open = new ScaleAnimation((float) info.width / dm.widthPixels, 1f,
                    (float) info.height / dm.heightPixels, 1f, info.left + info.width / 2f, info.top + info.height / 2f);
            open.setDuration(300);
            view.startAnimation(open);
        }
        return view;
    }
}
