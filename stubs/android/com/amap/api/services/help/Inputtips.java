/* Stand-in for AMap's input tips (search servers not reachable here): places of the stand-in data
   whose name or address contains the keyword (with city limit, only in the query's city), answered
   on the main thread with 1000 (an empty list when nothing matches), or 1901 for an empty keyword. */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StubData;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        String keyword = query.getKeyword(), city = query.getCity();
        List<Tip> tips = new ArrayList<>();
        boolean noKeyword = keyword == null || keyword.isEmpty();
        boolean anyCity = !query.getCityLimit() || city == null || city.isEmpty();
        for (String[] p : StubData.PLACES) {
            if (!noKeyword && (p[StubData.NAME].contains(keyword) || p[StubData.ADDRESS].contains(keyword))
                    && (anyCity || p[StubData.CITY].startsWith(city))) {
                tips.add(new Tip(p));
            }
        }
        int rCode = noKeyword ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        InputtipsListener l = listener;
        StubData.post(() -> l.onGetInputtips(tips, rCode));
    }
}
