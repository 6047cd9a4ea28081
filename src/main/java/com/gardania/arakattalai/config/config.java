package com.gardania.arakattalai.config;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App settings (server address, paths, keys) and the logged-in session: the user's record, the
 * device id and the lists that LoginActivity stores from /api/devicedata. Each getter returns the
 * field of the same name, so a field and its getter are one value.
 */
public class config {

    // Server and keys. The system properties let a run point the app at its own server.
    public static String SERVER_ADDRESS = System.getProperty("gardania.server", "http://localhost:8080");
    public static String AUTH_KEY = System.getProperty("gardania.auth_key", "gardania-local-key");
    public static String PINCODE_API = System.getProperty("gardania.pincode_api", "https://api.postalpincode.in/pincode/");
    public static String RAZORPAY_KEY = System.getProperty("gardania.razorpay_key", "rzp_test_local");
    public static final String APP_NAME = "Gardania";

    // Paths on the server; a stored file name is appended directly.
    public static final String IMAGE_PATH = "/uploads/";
    public static final String USER_PROFILE_PATH = "/uploads/profile/";
    public static final String PRADOSHA_IMG = "/uploads/default/pradosham.png";
    public static final String SHODASAKALAI_IMG = "/uploads/default/shodasakalai.png";

    // Session
    public static JSONObject user_data;
    public static int user_id;
    public static String user_name;
    public static String user_email;
    public static String user_mobile;
    public static String device_id;
    public static JSONArray user_donation = new JSONArray();
    public static JSONArray district = new JSONArray();
    public static JSONArray service = new JSONArray();
    public static JSONArray scheme = new JSONArray();
    public static JSONArray banners = new JSONArray();
    public static JSONObject site_settings = new JSONObject();
    public static String contact_mobile = "";
    public static int select_scheme;

    public static JSONObject getUser_data() {
        return user_data;
    }

    public static void setUser_data(JSONObject user_data) {
        config.user_data = user_data;
    }

    public static int getUser_id() {
        return user_id;
    }

    public static void setUser_id(int user_id) {
        config.user_id = user_id;
    }

    public static void setUser_name(String user_name) {
        config.user_name = user_name;
    }

    public static void setUser_email(String user_email) {
        config.user_email = user_email;
    }

    public static String getUser_mobile() {
        return user_mobile;
    }

    public static void setUser_mobile(String user_mobile) {
        config.user_mobile = user_mobile;
    }

    public static String getDevice_id() {
        return device_id;
    }

    public static void setDevice_id(String device_id) {
        config.device_id = device_id;
    }

    public static void setUser_donation(JSONArray user_donation) {
        config.user_donation = user_donation;
    }

    public static void setDistrict(JSONArray district) {
        config.district = district;
    }

    public static void setService(JSONArray service) {
        config.service = service;
    }

    public static JSONArray getScheme() {
        return scheme;
    }

    public static void setScheme(JSONArray scheme) {
        config.scheme = scheme;
    }

    public static JSONArray getBanners() {
        return banners;
    }

    public static void setBanners(JSONArray banners) {
        config.banners = banners;
    }

    /** Stores the site settings; contact_mobile is their "contact_mobile" entry. */
    public static void setSiteSettings(JSONObject site_settings) {
        config.site_settings = site_settings;
        contact_mobile = site_settings == null ? "" : site_settings.optString("contact_mobile", "");
    }

    public static int getSelect_scheme() {
        return select_scheme;
    }

    public static void setSelect_scheme(int select_scheme) {
        config.select_scheme = select_scheme;
    }

    // ---- Maps links ----

    /** Receives the expanded URL, on the main thread. */
    public interface UrlCallback {
        void onUrl(String url);
    }

    private static final int MAX_REDIRECTS = 10;
    private static final int TIMEOUT_MS = 10000;
    private static final Pattern LAT_LNG = Pattern.compile("@(-?\\d+(?:\\.\\d+)?),(-?\\d+(?:\\.\\d+)?)");
    private static final Pattern QUERY = Pattern.compile("[?&](?:q|query)=([^&#]+)");
    private static final String MAPS_SEARCH = "https://www.google.com/maps/search/?api=1&query=";

    /**
     * Follows the link's HTTP redirects off the main thread and hands the final URL to the
     * callback on the main thread. A link that can't be followed comes back as it came; one that
     * fails part way comes back as the last URL reached.
     */
    public static void expandGoogleMapsUrlAsync(String url, UrlCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            String expanded = expandUrl(url);
            mainHandler.post(() -> callback.onUrl(expanded));
        }, "maps-url-expander");
        thread.setDaemon(true);
        thread.start();
    }

    private static String expandUrl(String url) {
        String current = url;
        try {
            for (int hop = 0; hop < MAX_REDIRECTS; hop++) {
                URLConnection connection = new URL(current).openConnection();
                if (!(connection instanceof HttpURLConnection)) {
                    return current;
                }
                HttpURLConnection http = (HttpURLConnection) connection;
                http.setInstanceFollowRedirects(false);
                http.setConnectTimeout(TIMEOUT_MS);
                http.setReadTimeout(TIMEOUT_MS);
                try {
                    int code = http.getResponseCode();
                    String location = http.getHeaderField("Location");
                    if (code < 300 || code >= 400 || location == null) {
                        return current;
                    }
                    // A relative Location is resolved against the URL that answered.
                    current = new URL(new URL(current), location).toString();
                } finally {
                    http.disconnect();
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            return current;
        }
        return current;
    }

    /**
     * Turns a maps URL carrying "@lat,lng" or a q= / query= parameter into
     * https://www.google.com/maps/search/?api=1&query=... ; anything else is returned unchanged.
     */
    public static String normalizeMapsUrl(String url) {
        if (url == null) {
            return null;
        }
        Matcher latLng = LAT_LNG.matcher(url);
        if (latLng.find()) {
            return MAPS_SEARCH + latLng.group(1) + "," + latLng.group(2);
        }
        Matcher query = QUERY.matcher(url);
        if (query.find()) {
            try {
                String place = URLDecoder.decode(query.group(1), "UTF-8");
                return MAPS_SEARCH + URLEncoder.encode(place, "UTF-8").replace("%2C", ",");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return url;
            }
        }
        return url;
    }
}
