/*
 * Checks the vehicle detail, live map and statistics screens by the URL each hands its WebView and
 * by the page the server returns for that URL. setUp() stores the user's role, region IDs and
 * region codes through SPUtils, and the screens build their URLs from those. fetch() then requests
 * the page over HTTP so the content can be asserted, because the shadowed WebView only records the
 * URL.
 */
package com.sl.carrecord.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.ui.search.MapActivity;
import com.sl.carrecord.ui.search.SearchDetailActivity;
import com.sl.carrecord.ui.statistics.StatisticsActivity;
import com.sl.carrecord.util.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private SPUtils sp;

    @Before
    public void setUp() {
        TestServer.server();
        sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        // County ID 5 with code 370102 is the region the expected URLs and page contents below are
        // written for. Changing these values changes every expectation.
        sp.putInt("RoleType", 1);
        sp.putInt("ProvinceRegionID", 2);
        sp.putInt("CityRegionID", 3);
        sp.putInt("CountyRegionID", 5);
        sp.putString("ProvinceRegionCode", "370000");
        sp.putString("CityRegionCode", "370100");
        sp.putString("CountyRegionCode", "370102");
    }

    /** The URL the screen's WebView was given. */
    private static String loadedUrl(Activity activity, int webViewId) {
        WebView web = activity.findViewById(webViewId);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Fetches the page as the WebView would (non-ASCII escaped as UTF-8, through the JVM proxy, to the
     * server replacement).
     */
    private static String fetch(String url) throws Exception {
        // new URI(url).toASCIIString() percent-encodes the non-ASCII plate as UTF-8, which a bare
        // URL would leave raw. Any status other than 200 fails the test before the body is read.
        HttpURLConnection connection = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass fixes the target component, so callers can pass an Intent holding only extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
    }

    @Test
    public void vehicleFileShowsThatVehicle() throws Exception {
        SearchDetailActivity detail = open(SearchDetailActivity.class, new Intent().putExtra("VehicleID", "1"));
        String url = loadedUrl(detail, R.id.pwb_detail);
        // RequestData is opaque to the test, so only the prefix is checked. The page content shows
        // that the vehicle ID reached the server.
        assertTrue(url, url.startsWith("http://tracker.example/APPVehicle/VehicleInfo?RequestData="));
        String page = fetch(url);
        assertTrue(page, page.contains("鲁A12345") && page.contains("赵车主") && page.contains("1010001"));
    }

    @Test
    public void liveMapOfTheUsersRegionAndTrackOfOneCar() throws Exception {
        MapActivity live = open(MapActivity.class, new Intent().putExtra("code", "0x001"));
        String url = loadedUrl(live, R.id.pwb_map);
        assertEquals("http://qua.carplatform.example/smart/live-map/mobile?area_no=370102", url);
        assertTrue(fetch(url).contains("区域编码：370102"));

        // With the county code blank, the live map falls back to the city code.
        sp.putString("CountyRegionCode", "");
        live = open(MapActivity.class, new Intent().putExtra("code", "0x001"));
        assertTrue(loadedUrl(live, R.id.pwb_map).endsWith("area_no=370100"));

        // A "carno" extra switches MapActivity to the trip page on another host. That page gets
        // the plate and the province code as area.
        MapActivity track = open(MapActivity.class, new Intent().putExtra("carno", "鲁A12345"));
        url = loadedUrl(track, R.id.pwb_map);
        assertTrue(url, url.startsWith("http://open.carplatform.example/smart/trips/mobile?car_no=鲁A12345&area_no=370000"));
        assertTrue(fetch(url).contains("车牌号：鲁A12345"));
    }

    @Test
    public void statisticsShowTheCountsForRoleAndRegion() throws Exception {
        StatisticsActivity statistics = open(StatisticsActivity.class, new Intent());
        String url = loadedUrl(statistics, R.id.pwb_detail);
        assertTrue(url, url.startsWith("http://tracker.example/APPVehicle/VehicleStatistics?RequestData="));
        String page = fetch(url);
        assertTrue(page, page.contains("山东省济南市历下区") && page.contains("<td id=\"vehicles\">1</td>"));

        // County ID 6 has no vehicles, so the same page reports 0. The page is fetched rather than
        // only its URL compared, because the region travels inside the encrypted RequestData.
        sp.putInt("CountyRegionID", 6);
        page = fetch(loadedUrl(open(StatisticsActivity.class, new Intent()), R.id.pwb_detail));
        assertTrue(page, page.contains("<td id=\"vehicles\">0</td>"));
    }
}
