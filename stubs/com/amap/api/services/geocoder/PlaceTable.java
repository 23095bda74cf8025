// Part of the stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be
// reached here), not an SDK class: the few places the stand-in can geocode, with real coordinates
// and adcodes. A query matches, best first: a district together with its city or province; a city;
// a district alone; a province named on its own (only then, so "浙江省温州市" stays unknown).
// Whitespace in the query is ignored; provinces and cities also match without 省/市.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

final class PlaceTable {
    static final class Place {
        final String province;
        final String city;
        final String district;
        final String adcode;
        final LatLonPoint point;

        Place(String province, String city, String district, String adcode, double lat, double lon) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.adcode = adcode;
            this.point = new LatLonPoint(lat, lon);
        }

        /** The name as the app composes it: province + city + district. */
        String fullName() {
            return province + (city == null ? "" : city) + (district == null ? "" : district);
        }
    }

    private static final Place[] PLACES = {
            new Place("北京市", "北京市", null, "110100", 39.9042, 116.4074),
            new Place("北京市", "北京市", "东城区", "110101", 39.9288, 116.4160),
            new Place("北京市", "北京市", "西城区", "110102", 39.9123, 116.3660),
            new Place("北京市", "北京市", "朝阳区", "110105", 39.9215, 116.4431),
            new Place("北京市", "北京市", "海淀区", "110108", 39.9599, 116.2981),
            new Place("上海市", "上海市", null, "310100", 31.2304, 121.4737),
            new Place("上海市", "上海市", "黄浦区", "310101", 31.2317, 121.4846),
            new Place("上海市", "上海市", "徐汇区", "310104", 31.1885, 121.4365),
            new Place("上海市", "上海市", "闵行区", "310112", 31.1126, 121.3817),
            new Place("上海市", "上海市", "浦东新区", "310115", 31.2215, 121.5447),
            new Place("广东省", null, null, "440000", 23.1317, 113.2663),
            new Place("广东省", "广州市", null, "440100", 23.1291, 113.2644),
            new Place("广东省", "广州市", "越秀区", "440104", 23.1290, 113.2668),
            new Place("广东省", "广州市", "天河区", "440106", 23.1246, 113.3612),
            new Place("广东省", "广州市", "白云区", "440111", 23.1575, 113.2730),
            new Place("广东省", "广州市", "番禺区", "440113", 22.9377, 113.3845),
            new Place("广东省", "深圳市", null, "440300", 22.5431, 114.0579),
            new Place("广东省", "深圳市", "罗湖区", "440303", 22.5482, 114.1315),
            new Place("广东省", "深圳市", "福田区", "440304", 22.5215, 114.0550),
            new Place("广东省", "深圳市", "南山区", "440305", 22.5333, 113.9304),
            new Place("广东省", "深圳市", "宝安区", "440306", 22.5553, 113.8836),
            new Place("广东省", "深圳市", "龙岗区", "440307", 22.7209, 114.2470),
            new Place("浙江省", null, null, "330000", 30.2670, 120.1528),
            new Place("浙江省", "杭州市", null, "330100", 30.2741, 120.1551),
            new Place("浙江省", "杭州市", "上城区", "330102", 30.2427, 120.1690),
            new Place("浙江省", "杭州市", "拱墅区", "330105", 30.3196, 120.1420),
            new Place("浙江省", "杭州市", "西湖区", "330106", 30.2595, 120.1300),
            new Place("浙江省", "杭州市", "滨江区", "330108", 30.2083, 120.2119),
            new Place("浙江省", "杭州市", "萧山区", "330109", 30.1839, 120.2645),
            new Place("浙江省", "杭州市", "余杭区", "330110", 30.4188, 120.2996),
    };

    private PlaceTable() {
    }

    /** The best match for address, or null when the table doesn't know it. */
    static Place find(String address) {
        if (address == null) {
            return null;
        }
        String q = address.replaceAll("\\s+", "");
        Place best = null;
        int bestScore = 0;
        for (Place p : PLACES) {
            int score = score(p, q);
            if (score > bestScore) {
                best = p;
                bestScore = score;
            }
        }
        return best;
    }

    private static int score(Place p, String q) {
        if (p.district != null) {
            if (!q.contains(p.district)) {
                return 0;
            }
            return named(q, p.city) || named(q, p.province) ? 4 : 2;
        }
        if (p.city != null) {
            return named(q, p.city) ? 3 : 0;
        }
        return q.equals(p.province) || q.equals(shortName(p.province)) ? 1 : 0;
    }

    private static boolean named(String q, String name) {
        return name != null && (q.contains(name) || q.contains(shortName(name)));
    }

    private static String shortName(String name) {
        return name.endsWith("省") || name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /** The district nearest to point (straight-line on the lat/lon grid is enough to pick it). */
    static Place nearestDistrict(LatLonPoint point) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : PLACES) {
            if (p.district == null) {
                continue;
            }
            double dLat = p.point.getLatitude() - point.getLatitude();
            double dLon = (p.point.getLongitude() - point.getLongitude()) * Math.cos(Math.toRadians(point.getLatitude()));
            double d = dLat * dLat + dLon * dLon;
            if (d < bestD) {
                best = p;
                bestD = d;
            }
        }
        return best;
    }
}
