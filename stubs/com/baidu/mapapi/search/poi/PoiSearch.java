// Stand-in for the Baidu Map SDK's PoiSearch (com.baidu.mapapi, not served by any registry): searches
// the places in Places for the option's keyword within its radius, nearest first, and posts the
// requested page to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * The Baidu SDK sends this search to its online service, while here only the entries of
     * Places.LIST are searched, by a substring match on three of their text fields, with distances
     * taken from DistanceUtil.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || listener == null) {
            return false;
        }
        String[] words = option.keyword.trim().split("[$\\s]+");
        List<Object[]> found = new ArrayList<>();
        for (Object[] place : Places.LIST) {
            double distance = DistanceUtil.getDistance(option.location, new LatLng((Double) place[3], (Double) place[4]));
            if (distance <= option.radius && matches(place, words)) {
                found.add(new Object[]{place, distance});
            }
        }
        found.sort(Comparator.comparingDouble(entry -> (Double) entry[1]));
        List<PoiInfo> page = new ArrayList<>();
        int from = Math.max(0, option.pageNum) * option.pageCapacity;
        for (int i = from; i < found.size() && i < from + option.pageCapacity; i++) {
            Object[] place = (Object[]) found.get(i)[0];
            PoiInfo info = new PoiInfo();
            info.name = (String) place[0];
            info.address = (String) place[1];
            page.add(info);
        }
        PoiResult result = new PoiResult(page.isEmpty() ? null : page);
        main.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    private static boolean matches(Object[] place, String[] words) {
        for (String word : words) {
            if (!word.isEmpty() && (((String) place[0]).contains(word) || ((String) place[1]).contains(word)
                    || ((String) place[2]).contains(word))) {
                return true;
            }
        }
        return false;
    }

    /** Results of searches still running are dropped. */
    public void destroy() {
        listener = null;
    }
}
