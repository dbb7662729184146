/*
 * Collects small static helpers the screens share, from text formatting and device details to
 * network checks, dialogs and video type detection; most wrap a single platform or Firebase call.
 * Only getDatabase keeps state: it caches one FirebaseDatabase with disk persistence turned on.
 * Firebase accepts that setting only before the database is first used, so code that wants
 * persistence must go through getDatabase before anything else touches the database.
 */
package com.dramenex.manchesterunitedfansclub.CustomClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;

import com.dramenex.manchesterunitedfansclub.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens.
 */
public class MyUtils {
    /**
     * Set only by getDatabase. Because it is static, the instance and its persistence setting last
     * for the whole process.
     */
    private static FirebaseDatabase mDatabase;

    /** A stored time in milliseconds (or seconds) as display text; anything else is returned as it is. */
    public static String convertDate(String date) {
        try {
            // trim lets padded numbers parse. Null or non-numeric text throws and lands in the
            // catch, so a null date returns null.
            long time = Long.parseLong(date.trim());
            // Values below the bound are taken as seconds. For example, 1600000000 becomes
            // 1600000000000 ms, while 1600000000000 is already above the bound and is kept as it
            // is.
            if (time < 100000000000L) time *= 1000L;
            // Formatted with the device's locale and time zone, on a 12-hour clock with an AM/PM
            // marker.
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(time));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Attaches the id, email and name to later Crashlytics reports, so crashes can be matched to
     * an account.
     */
    public static void logUser(String uid, String email, String name) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setUserId(uid);
        crashlytics.setCustomKey("email", email);
        crashlytics.setCustomKey("name", name);
    }

    public static String getDeviceInfo(Context context) {
        String version = "";
        try {
            // If the package lookup fails, the version part stays empty instead of failing the
            // whole string.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        // Gives, for example, "App Version:2.1 Android Version:11 SDK:30 Device:<maker>, <model>".
        return "App Version:" + version + " Android Version:" + Build.VERSION.RELEASE + " SDK:" + Build.VERSION.SDK_INT + " Device:" + Build.MANUFACTURER + ", " + Build.MODEL;
    }

    /** Turns on disk persistence once; throws when the database is already in use. */
    public static FirebaseDatabase getDatabase() {
        // Only the first call enables persistence; later calls return the cached instance, so
        // setPersistenceEnabled is not called twice.
        if (mDatabase == null) {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            database.setPersistenceEnabled(true);
            mDatabase = database;
        }
        return mDatabase;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false, and a network that
        // is still connecting also counts as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Gives the same result as isNetworkAvailable.
     */
    public static boolean CheckInternet(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * The dialog is AppCompat's, so the context must be one that can show a dialog, such as an
     * Activity with an AppCompat theme.
     */
    public static void showSettingsAlert(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.no_internet_available_message)
                .setMessage(R.string.wifi_cellular_data)
                .setPositiveButton("Settings", (dialog, which) -> context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }

    public static void openCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(context.getResources().getColor(R.color.colorPrimary));
        builder.setShowTitle(true);
        // launchUrl opens a browser that supports Custom Tabs, and falls back to a plain browser
        // view otherwise.
        builder.build().launchUrl(context, Uri.parse(url));
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Because deleteDir also deletes the folder it is given, this tries to remove the cache folder
     * itself, not only its contents.
     */
    public static void deleteCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    /**
     * Depth-first: children are deleted before their folder, since File.delete fails on a
     * non-empty directory. Only the result for dir itself is returned; a child that fails is not
     * reported.
     */
    private static boolean deleteDir(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, which ends the recursion
        // there.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) deleteDir(child);
        }
        return dir != null && dir.delete();
    }

    /** True for the MIME types HLSPlayerActivity can open. */
    public static boolean isPlayableVideo(String mimeType) {
        // A prefix test only, so the streaming types that getMimefromURL returns, all under
        // application/, pass as playable.
        return mimeType != null && (mimeType.startsWith("video/") || mimeType.startsWith("application/"));
    }

    /** The MIME type for a video URL's extension, or null when it names none. */
    public static String getMimefromURL(String url) {
        // The URL is lower-cased, and the extension must end it or be followed by ? or #. For
        // example, ".../clip.MP4?t=5" yields video/mp4, while ".../stream.m3u8/x" finds no match
        // and returns null. A null url throws NullPointerException.
        Matcher matcher = Pattern.compile("\\.(mp4|m4v|webm|mkv|3gp|ogg|ogv|mov|m3u8|mpd|ism(?:/manifest)?)(?:[?#]|$)").matcher(url.toLowerCase());
        if (!matcher.find()) return null;
        // Extensions that are not their own subtype are mapped; the rest become video/<ext>, so
        // webm gives video/webm and mov gives video/mov.
        switch (matcher.group(1)) {
            case "m3u8":
                return "application/x-mpegURL";
            case "mpd":
                return "application/dash+xml";
            // Both forms of the Smooth Streaming manifest map to the same type.
            case "ism":
            case "ism/manifest":
                return "application/vnd.ms-sstr+xml";
            // m4v files use the MP4 container type.
            case "m4v":
                return "video/mp4";
            default:
                return "video/" + matcher.group(1);
        }
    }
}
