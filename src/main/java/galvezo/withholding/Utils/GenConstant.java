/*
 * Holds app-wide constants: preference keys, purchase product ids with their labels and user
 * counts, package names and a number format. It also has helpers that show a long toast and that
 * return the start of February in LATESTYEAR as epoch milliseconds.
 */
package galvezo.withholding.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;

public class GenConstant {

    public static final String MAXUSERS_KEY = "users";
    public static final String USERNO_KEY = "userNameNo";

    /**
     * Both are left null here and must be assigned before any code uses them.
     */
    public static SharedPreferences PREFERENCES;
    public static SharedPreferences.Editor EDITOR;

    public static final int LATESTYEAR = 2021;
    public static final int USERSTARTNO = 1;

    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

    public static final String REMOVE_ADS_KEY = "ads_removed";
    public static final String REMOVE_ADS_DESCR = "Remove advertisement";
    public static final String REMOVE_ADS_ID = "galvezo.payg.removeads";

    public static final String UNLIMITED_USERS_KEY = "unlimited_users";
    public static final String UNLIMITED_USERS_DESCR = "Buy Unlimited Users";
    public static final String UNLIMITED_USERS_ID = "galvezo.payg.buyusers";

    /**
     * These three arrays are read by a shared index, so entry 0 pairs the first product id with 5
     * users and its label.
     */
    public static final String[] PRODUCT_USERS_ID = {"galvezo.payg.buy5", "galvezo.payg.buy10"};
    public static final int[] BUY_NO_USERS = {5, 10};
    public static final String[] BUY_USERS_DESCR = {"Buy 5 Users", "Buy 10 Users"};

    public static final String DEPRCAL_PACKAGE = "galvezo.depreciation";
    public static final String TIMESINGLE_PACKAGE = "galveZo.time.single";

    /**
     * The # pattern prints no leading or trailing zeros and at most two decimals; e.g. 12.50
     * prints as 12.5 and 7.0 as 7.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("############.##");

    public static void ShowToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static long GetStartDateTimeMilliOfYear() {
        final Calendar startDate = Calendar.getInstance();
        startDate.set(LATESTYEAR, Calendar.FEBRUARY, 1, 0, 0, 0);
        // The six-field set leaves the current millisecond in place, so it is cleared to make the
        // result repeatable; the time is midnight in the default time zone.
        startDate.set(Calendar.MILLISECOND, 0);

        return startDate.getTimeInMillis();
    }

    public static final String ZONE_ID = "YOUR_ZONE_ID";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

}
