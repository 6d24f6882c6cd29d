/*
 * Fetches two small XML documents and one APK over HttpURLConnection, all opened through open().
 * readXml flattens an XML file into a map from each direct child of the root to its text.
 * getUpdateInfo and getCanBuyInfo copy that map into their beans, and an absent element becomes
 * null. Every method blocks on the network and throws on failure, so callers must run them off the
 * main thread.
 */
package com.sl.carrecord.util;

import android.app.ProgressDialog;
import android.os.Environment;
import android.util.Xml;

import com.sl.carrecord.base.MyApplication;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the server's update and purchase notes and downloads the new APK.
 */
public class VersionManager {

    private static HttpURLConnection open(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        // Both timeouts are in milliseconds: 5 s to connect and 10 s between reads, so a stalled
        // server cannot block the caller indefinitely.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        return conn;
    }

    /**
     * The text of each element under the root of the XML file at path, by element name.
     */
    private static Map<String, String> readXml(String path) throws Exception {
        Map<String, String> values = new HashMap<>();
        HttpURLConnection conn = open(path);
        try (InputStream is = conn.getInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Depth 2 means a direct child of the root: in
                // <update><version>3</version></update>, version is at depth 2. nextText leaves
                // the parser on the end tag, and next() then moves past it. A repeated name keeps
                // its last value.
                if (type == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    values.put(parser.getName(), parser.nextText());
                }
            }
        } finally {
            conn.disconnect();
        }
        return values;
    }

    /**
     * UpdateCheck.xml: &lt;update&gt;&lt;version/&gt;&lt;url/&gt;&lt;description/&gt;&lt;/update&gt;
     */
    public static CUpdateInfo getUpdateInfo(String path) throws Exception {
        Map<String, String> xml = readXml(path);
        CUpdateInfo info = new CUpdateInfo();
        // Values stay raw strings, for example "3" for version.
        info.SetVersion(xml.get("version"));
        info.SetUrl(xml.get("url"));
        info.SetDescription(xml.get("description"));
        return info;
    }

    /**
     * PayConfig.xml: &lt;config&gt;&lt;isOpen/&gt;&lt;description/&gt;&lt;/config&gt;
     */
    public static CanBuyInfo getCanBuyInfo(String path) throws Exception {
        Map<String, String> xml = readXml(path);
        CanBuyInfo info = new CanBuyInfo();
        info.setIsOpen(xml.get("isOpen"));
        info.setDescription(xml.get("description"));
        return info;
    }

    /**
     * Downloads path into external storage (the cache when none is mounted), driving pd's bar.
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        HttpURLConnection conn = open(path);
        try (InputStream is = conn.getInputStream()) {
            // The bar's maximum is the byte count the server reports, so progress is measured in
            // bytes.
            pd.setMax(conn.getContentLength());
            File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStorageDirectory() : MyApplication.getContext().getCacheDir();
            // The file name is the text after the last '/', so .../app-release.apk gives
            // app-release.apk. An existing file with that name is overwritten.
            File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
            try (FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                int total = 0;
                // Progress is the running byte total, updated after each read of up to 8192 bytes.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    pd.setProgress(total);
                }
            }
            // The file is returned only after its stream has closed, so it is complete on disk.
            return file;
        } finally {
            conn.disconnect();
        }
    }
}
