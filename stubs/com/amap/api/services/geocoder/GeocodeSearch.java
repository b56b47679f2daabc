// Stand-in of AMap's geocoding service (it needs AMap's servers): looks a place name up in a
// small table of places held here and delivers the result to the listener on the main thread
// with code 1000 (success). A place matches when the query contains its name, or when the query,
// with everything up to the place's city taken off, begins its name ("浙江省杭州市西湖",
// "杭州市武林"). Written from our callers and the SDK's public API.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** The code of a successful search. */
    private static final int SUCCESS = 1000;

    /** name, province, city, latitude, longitude. */
    private static final String[][] PLACES = {
            {"西湖", "浙江省", "杭州市", "30.2420", "120.1450"},
            {"武林广场", "浙江省", "杭州市", "30.2722", "120.1626"},
            {"杭州东站", "浙江省", "杭州市", "30.2908", "120.2126"},
            {"杭州火车站", "浙江省", "杭州市", "30.2437", "120.1819"},
            {"西溪湿地", "浙江省", "杭州市", "30.2707", "120.0636"},
            {"钱江新城", "浙江省", "杭州市", "30.2456", "120.2102"},
            {"黄龙体育中心", "浙江省", "杭州市", "30.2690", "120.1370"},
            {"滨江区", "浙江省", "杭州市", "30.2084", "120.2119"},
            {"萧山国际机场", "浙江省", "杭州市", "30.2295", "120.4344"},
            {"宁波火车站", "浙江省", "宁波市", "29.8637", "121.5424"},
            {"上海火车站", "上海市", "上海市", "31.2497", "121.4557"},
            {"北京天安门", "北京市", "北京市", "39.9087", "116.3975"},
    };

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        // The stand-in needs no context: its places are held here.
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final GeocodeResult result = new GeocodeResult(query, find(query));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, SUCCESS);
                }
            }
        });
    }

    private static List<GeocodeAddress> find(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
        String city = query.getCity() == null ? "" : query.getCity();
        for (String[] place : PLACES) {
            if (!city.isEmpty() && !place[2].startsWith(city)) {
                continue;
            }
            String rest = name.substring(name.indexOf(place[2]) < 0 ? 0 : name.indexOf(place[2]) + place[2].length());
            if (name.contains(place[0]) || (!rest.isEmpty() && place[0].startsWith(rest))) {
                found.add(new GeocodeAddress(place[1] + place[2] + place[0], place[2],
                        new LatLonPoint(Double.parseDouble(place[3]), Double.parseDouble(place[4]))));
            }
        }
        return found;
    }
}
