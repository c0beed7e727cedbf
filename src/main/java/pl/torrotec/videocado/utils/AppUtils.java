/*
 * Static helpers for an Android app: a string computed on first use and passed to a billing
 * purchase flow, a premium dialog, multi-window and connectivity checks, Base64 wrappers and a
 * fixed list of facts. Only the dialog touches shared state. It reads and writes the static
 * App.currentDialog, dismissing whatever dialog is tracked there before it shows and records its
 * own. The other methods are self-contained and keep no state.
 */
package pl.torrotec.videocado.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import java.util.ArrayList;

import pl.torrotec.videocado.App;
import pl.torrotec.videocado.R;

public class AppUtils {

    /**
     * Stays null until getCachedValue first runs; null means the value has not been computed yet.
     */
    private static String cachedValue = null;

    // Decoded once on first use, then served from the cache
    public static String getCachedValue() {
        // Decoding runs only while the field is null, so every later call returns the stored
        // string. If decode returned null, it would run again on the next call.
        if (cachedValue == null)
            cachedValue = StringCipher.decode("");
        return cachedValue;
    }

    public static void showPremiumDialog(final Activity activity, final BillingManager billingManager) {
        // Dismisses any dialog still showing through the shared field so the new one replaces it.
        // The field is then cleared so a stale dialog is not dismissed twice.
        if (App.currentDialog != null && App.currentDialog.isShowing()) {
            App.currentDialog.dismiss();
            App.currentDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(R.layout.dialog_premium);
        // The listener passed to the builder is null because builder button listeners close the
        // dialog on click. The real handler is attached to the button itself below, so tapping it
        // leaves the dialog open.
        builder.setPositiveButton(R.string.support_author, null);
        // A null listener on the negative button still dismisses the dialog when it is tapped.
        builder.setNegativeButton(R.string.close, null);

        AlertDialog d = builder.create();
        d.show();
        App.currentDialog = d;

        // This must follow d.show(), because the dialog's buttons are created during show and
        // getButton would return null before it.
        d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a billing manager the tap does nothing and the dialog stays on screen.
                if (billingManager != null)
                    billingManager.launchPurchaseFlow(getCachedValue(), activity);
            }
        });
    }

    public static boolean isActivityInMultiWindow(final Activity activity) {
        // Null or finishing activities count as not in multi-window mode.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Multi-window mode first appeared in API 24 (N), so older devices always get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return activity.isInMultiWindowMode();
        }
        return false;
    }

    /**
     * Any exception here, such as a null ConnectivityManager, is printed and treated as no
     * network.
     */
    public static boolean isNetworkAvailable(final Context c) {
        boolean network_available = false;
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Both a missing active network and one that exists but is not yet connected give
            // false.
            network_available = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return network_available;
    }

    public static byte[] decodeBase64(String toDecode) {
        // With DEFAULT flags, malformed input such as bad padding makes decode throw
        // IllegalArgumentException.
        return Base64.decode(toDecode, Base64.DEFAULT);
    }

    public static byte[] encodeBase64(byte[] code) {
        // DEFAULT flags pad the output and wrap it at 76 characters with newlines, so the result
        // may contain line breaks.
        return Base64.encode(code, Base64.DEFAULT);
    }

    /**
     * Builds a new list on every call, so callers may change it freely. Each entry is a pair:
     * index 0 holds the fact text and index 1 a source label.
     */
    public static ArrayList<String[]> getAvocadoFacts() {
        ArrayList<String[]> facts = new ArrayList<>();
        facts.add(new String[]{"Avocados contain four grams of protein, making them the fruit with the highest protein content!", "greenblender.com"});
        facts.add(new String[]{"Each year, during the Super Bowl, American eat around 53 million pounds of guacamole. From end zone to end zone the guacamole would cover the football field 5 feet deep. The Super Bowl ties with Cinco de Mayo as the highest day for avocado consumption each year.", "storinos.com"});
        facts.add(new String[]{"Avocados, Pumpkins, watermelons, and bananas are all berries while strawberries, raspberries, and blackberries are not.", "kickassfacts.com"});
        facts.add(new String[]{"The avocado is colloquially known as the alligator pear because of its shape and the leatherlike appearance of its skin.", "justfunfacts.com"});
        facts.add(new String[]{"While avocados are grown in California and Florida, the majority sold in grocery stores come from south central Mexico. The main reason for the abundance of “south of the border” avocados is that Mexico is blessed with a year-round growing climate. The avocado is believed to have originated in the state of Puebla, Mexico, as far back as 10,000 B.C.", "tasteofhome.com"});
        facts.add(new String[]{"Did you know that an avocado is a fruit? While definitely not sweet, it falls firmly in the fruit-not the vegetable-family. That’s because the avocado tree is part of the flowering-plant family Lauraceae.", "tasteofhome.com"});
        facts.add(new String[]{"Avocados’ taste and texture depend on the region they’re from. Florida-grown avocados are lower in fat and firmer, while Hass avocados, from Mexico, are perfect for mashing and whipping.", "tasteofhome.com"});
        facts.add(new String[]{"There are over 500 varieties of avocados in the world.", "justfunfacts.com"});
        facts.add(new String[]{"Avocado is a fruit, which is botanically a large berry containing a single seed.", "justfunfacts.com"});
        facts.add(new String[]{"Like the banana, the avocado is a climacteric fruit, which means that the fruit matures on the tree, but ripens off the tree.", "justfunfacts.com"});
        facts.add(new String[]{"The avocado consists of 73% water, 15% fat, 8.5% carbohydrates (mostly fibers) and 2% protein.", "justfunfacts.com"});
        facts.add(new String[]{"California produces 95% of all avocados grown in the United States.", "justfunfacts.com"});
        // In this entry index 1 holds an emoticon rather than a source, so callers should not
        // assume index 1 is always a site name.
        facts.add(new String[]{"Avocados are green", ";-)"});
        facts.add(new String[]{"According to the Guinness World Records, the world’s heaviest avocado is an avocado grown by Jorge Ortega Blanco, of Venezuela. It weighed 2.19 kilograms, or 4.83 pounds, on Jan. 28, 2009.", "justfunfacts.com"});
        facts.add(new String[]{"Avocados are the Aztec symbol of love and fertility because they cannot self-pollinate and they grow in pairs on trees.", "spoonuniversity.com"});
        facts.add(new String[]{"Avocados were once a luxury food item that only royalty had access to.", "spoonuniversity.com"});
        facts.add(new String[]{"Avocados can stay on the tree for as long as eighteen months and they will not ripen until removed from the branch.", "spoonuniversity.com"});
        facts.add(new String[]{"Football player Tim Tebow eats four avocados every day.", "easyscienceforkids.com"});
        facts.add(new String[]{"Avocados have goofy nicknames. In other parts of the world, avocados are referred to as “alligator pears” due to their shapes and bumpy, green skin in Spain and Mexico, as well as “butter pears” in India and China.", "dontmesswithmama.com"});
        facts.add(new String[]{"Avocados are not so great for pets. The leaves, skin and seed (or pit) of an avocado can be toxic to cats, dogs, birds, cows, goats, guinea pigs and horses if eaten. Be aware!", "dontmesswithmama.com"});
        // The returned list always holds 20 entries in the order they were added.
        return facts;
    }

}
