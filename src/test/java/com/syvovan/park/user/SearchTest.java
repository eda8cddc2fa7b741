package com.syvovan.park.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovan.park.user.entity.response.ParkingRangeInfoResponse;
import com.syvovan.park.user.navi.GPSNaviActivity;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The home search box opens the search at my fix; typed text lists the places of my city
     * numbered (another city's match left out), a new text replaces the list (one with no match empties it); a tap saves the typed text and
     * plans the drive from my fix to the tapped place, shown as distance and time. */
    @Test
    public void searchedPlaceIsSavedAndRouted() throws Exception {
        TestSupport.loggedIn();
        TestSupport.locate(30.655822, 104.080989);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor("city", () -> "成都市".equals(
                ((TextView) main.findViewById(R.id.fl_text).findViewById(R.id.tv_cityName)).getText().toString()));
        main.findViewById(R.id.et_search).performClick();
        SearchActivity search = TestSupport.next(main, SearchActivity.class);
        EditText box = (EditText) search.findViewById(R.id.et_search);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_search);

        box.setText("广场");
        TestSupport.waitFor("tips", () -> rows(list).equals(Arrays.asList("1.天府广场 青羊区人民南路一段86号")));
        box.setText("无此地");
        TestSupport.waitFor("no tips", () -> rows(list).isEmpty());
        box.setText(" 成都 ");
        TestSupport.waitFor("new tips", () -> rows(list).equals(
                Arrays.asList("1.成都东站 成华区邛崃山路333号", "2.成都双流国际机场 双流区机场东一路")));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<ParkingRangeInfoResponse> saved = DataSupport.findAll(ParkingRangeInfoResponse.class);
        assertEquals(1, saved.size());
        assertEquals("成都", saved.get(0).getAddress());

        GPSNaviActivity navi = TestSupport.next(search, GPSNaviActivity.class);
        assertEquals("30.655822,104.080989 -> 30.62943,104.14101", navi.getIntent().getDoubleExtra("startLatitude", 0)
                + "," + navi.getIntent().getDoubleExtra("startLongitude", 0) + " -> "
                + navi.getIntent().getDoubleExtra("endLatitude", 0) + "," + navi.getIntent().getDoubleExtra("endLongitude", 0));
        TestSupport.waitFor("route", () -> TestSupport.texts(navi).contains("全程8.4公里 | 预计时间17分钟"));
    }

    /** Searched before the first fix, the start is 0.0, 0.0 (off China) and the route search fails. */
    @Test
    public void routeFromNoFixFails() {
        // the extras as SearchActivity puts them from the home tab's "0.0" before a fix
        Robolectric.buildActivity(GPSNaviActivity.class, new Intent()
                .putExtra("startLatitude", 0.0).putExtra("startLongitude", 0.0)
                .putExtra("endLatitude", 30.657420).putExtra("endLongitude", 104.065837)).setup().get();
        TestSupport.waitFor("toast", () -> "路线规划失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_address)).getText());
        }
        return rows;
    }
}
