/*
 * Static helpers that keep no state of their own. Preferences all go through the default
 * SharedPreferences. Reads fall back to null, false or 0 for absent keys, and writes use commit so
 * they are stored before the call returns. The other helpers query system services and return
 * null, "none" or the input on failure. trackReferral links the saved utm_* preferences to
 * ReferralData and InstallReferralService.
 */
package com.shopping.onlineshop.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shopping.onlineshop.modal.ReferralData;
import com.shopping.onlineshop.service.InstallReferralService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared helpers: the app's preferences (the default SharedPreferences), network and device
 * facts, toasts, keyboard, fonts, image resizing and the install referral report.
 */
public class AppUtils {

    /**
     * Every preference helper goes through this, so they all share one store and clearPreferences
     * wipes all of them at once.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Null when the key is absent.
     */
    public static String getPreferenceString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void savePreferenceString(Context context, String key, String value) {
        // commit writes synchronously, so a read right after this call sees the new value.
        prefs(context).edit().putString(key, value).commit();
    }

    public static boolean getPreferenceBoolean(Context context, String key) {
        // An absent key reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public static void savePreferenceBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 0 when absent. A count saved as a String (as the push service saves the chat count) is
     * parsed.
     */
    public static long getPreferenceLong(Context context, String key) {
        // Reads the raw map so that a key holding a String is found too. getLong would throw
        // ClassCastException for such a key.
        Object value = prefs(context).getAll().get(key);
        if (value instanceof Long) {
            return (Long) value;
        }
        try {
            // Example: a stored " 7 " trims to "7" and gives 7, and an Integer 5 gives "5" and
            // then 5. A Boolean true gives "true", which the catch turns into 0.
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void savePreferenceLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }

    public static void clearPreferences(Context context) {
        prefs(context).edit().clear().commit();
    }

    /**
     * False for null or blank text.
     */
    public static boolean isValidString(String text) {
        return text != null && text.trim().length() > 0;
    }

    /**
     * Digits only; the length is checked by the caller.
     */
    public static boolean isValidPhone(String phone) {
        // matches needs the whole text to be digits, so "" and "+91" both fail.
        return phone != null && phone.matches("[0-9]+");
    }

    public static boolean isInteger(String text) {
        try {
            // Null, "12a" and values past the int range such as "3000000000" all throw
            // NumberFormatException, which gives false.
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * May be called from any thread; the toast is shown on the main thread.
     */
    public static void showToast(final Context context, final String message) {
        // On the main thread the toast shows at once. From any other thread it is posted to the
        // main looper, because a toast needs a Looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showErrorToast(Context context) {
        showToast(context, "Something went wrong, please try again");
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "WIFI", "MOBILE" and so on, or "none" when offline.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName();
    }

    /**
     * The last network location, or null when unknown or not permitted.
     */
    public static Location getNetworkLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The catch covers a missing location permission (SecurityException) and a null
            // manager.
            return manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * E-mail addresses of the device's Google accounts; null when they cannot be read.
     */
    public static ArrayList<String> getGoogleEmails(Context context) {
        try {
            ArrayList<String> emails = new ArrayList<>();
            for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
                // Only account names shaped like an e-mail address are kept. An empty list means
                // no such account, unlike null, which means the accounts could not be read.
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    emails.add(account.name);
                }
            }
            return emails;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasPhoneLine(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE means the device has no voice radio.
        return manager != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static Typeface getRupeeTypeface(Context context) {
        // The font is loaded from the asset on every call. createFromAsset throws if the asset is
        // missing.
        return Typeface.createFromAsset(context.getAssets(), "rupee_foradian.ttf");
    }

    public static Typeface getSansSerifBoldTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static int dpToPx(int dp, Context context) {
        // Example: 3 dp at a density of 1.5 is 4.5, which rounds to 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void setViewBackground(View view, Drawable drawable) {
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void linkifyText(Context context, TextView textView, String text) {
        // The text is set first because Linkify scans what the view already holds. ALL links web
        // addresses, e-mail addresses, phone numbers and map addresses.
        textView.setText(text);
        Linkify.addLinks(textView, Linkify.ALL);
    }

    /**
     * Writes a copy scaled to fit width x height into a "resized" folder beside the image, under
     * fileName, and returns its path. The original path comes back when the image cannot be read.
     */
    public static String resizeAndSaveImage(String path, int width, int height, String fileName) {
        try {
            // Two steps: BitmapUtils first decodes the file for the target size, then scaleBitmap
            // fits that result to width x height.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, width, height, ScaleType.FIT);
            if (bitmap == null) {
                return path;
            }
            Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, width, height, ScaleType.FIT);
            File dir = new File(new File(path).getParentFile(), "resized");
            // If the folder cannot be made, opening the stream throws and the catch hands back the
            // original path.
            dir.mkdirs();
            File out = new File(dir, fileName);
            FileOutputStream stream = new FileOutputStream(out);
            // The copy is always JPEG at quality 90, whatever the source format was.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }

    /**
     * A unique upload name: the record uid, the time and the file's own name.
     */
    public static String buildNameFromPath(String path, Context context) {
        // Any character other than letters, digits, dot, underscore and hyphen becomes "_". For
        // example, "my photo(1).jpg" becomes "my_photo_1_.jpg". When SHARED_PREF_RUID is absent,
        // string concatenation puts "null" at the front.
        String name = new File(path).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        return getPreferenceString(context, "SHARED_PREF_RUID") + "_" + System.currentTimeMillis() + "_" + name;
    }

    /**
     * Asks before removing the image view from its container; onDelete hears a confirmed delete.
     */
    public static void showDeleteDialog(Context context, final RelativeLayout item, final LinearLayout container,
                                        final DialogInterface.OnClickListener onDelete) {
        new AlertDialog.Builder(context)
                .setMessage("Delete this image?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view is removed before onDelete runs, so the callback already sees
                        // the container without it. Cancel only dismisses the dialog.
                        container.removeView(item);
                        onDelete.onClick(dialog, which);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static String shuffleString(String text) {
        List<Character> chars = new ArrayList<>();
        for (char c : text.toCharArray()) {
            chars.add(c);
        }
        // Keeps every character, repeats included, in a random order from Collections.shuffle's
        // default random source. An empty string gives an empty string.
        Collections.shuffle(chars);
        StringBuilder builder = new StringBuilder();
        for (char c : chars) {
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * Sends the saved utm_* values to the install report service.
     */
    public static void trackReferral(Context context) {
        // utm keys that were never saved stay null in the ReferralData.
        ReferralData data = new ReferralData();
        data.setUtmSource(getPreferenceString(context, "utm_source"));
        data.setUtmMedium(getPreferenceString(context, "utm_medium"));
        data.setUtmTerm(getPreferenceString(context, "utm_term"));
        data.setUtmContent(getPreferenceString(context, "utm_content"));
        data.setUtmCampaign(getPreferenceString(context, "utm_campaign"));
        Intent intent = new Intent(context, InstallReferralService.class);
        // InstallReferralService receives the data under the key "refferral", exactly as spelled
        // here.
        intent.putExtra("refferral", data);
        // startService only hands the Intent to the service. The report itself runs there, not in
        // this call.
        context.startService(intent);
    }
}
