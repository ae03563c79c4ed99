/*
 * Robolectric tests of the input screen. They cover the defaults of a new entry and how the year,
 * residency, casual and pay fields change one another. They also cover validation that stops at
 * the first empty field, and saving through ListContentProvider on Calculate or on pause. Rows can
 * be reloaded from their URI, including rows inserted directly, rows updated afterwards and rows
 * in tables of database versions 1 and 2. The last tests check the up arrow's slide and how often
 * the interstitial ad is logged.
 */
package galvezo.withholding;

import static galvezo.withholding.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import galvezo.withholding.contentprovider.ListContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DataInputActivityTest {

    private static CheckBox box(DataInputActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Counts the rows the provider returns for its content URI; try-with-resources closes the
     * cursor.
     */
    private static int storedRows() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ListContentProvider.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void startShowsANewEntry() {
        DataInputActivity activity = start(null).get();
        // A new entry gets a numbered default name, the 20/21 year, residency ticked, casual
        // unticked, scale 2 and weekly pay.
        assertEquals("User 2", text(activity, R.id.sFirstName));
        assertEquals("20/21", selected(activity, R.id.sFinYr));
        assertTrue(box(activity, R.id.residentB).isChecked());
        assertFalse(box(activity, R.id.casualB).isChecked());
        assertEquals("Scale 2 - With tax-free threshold", selected(activity, R.id.sScale));
        assertEquals("Weekly", selected(activity, R.id.sInt));
        // A second start within the same test gets the next number.
        assertEquals("User 3", text(start(null).get(), R.id.sFirstName));
    }

    @Test
    public void editingTheYearResidencyCasualAndPay() {
        DataInputActivity activity = start(null).get();
        CheckBox sfss = box(activity, R.id.sSFSS);
        // SFSS is ticked under 17/18 so the next step can show that a later year clears it.
        pick(activity, R.id.sFinYr, "17/18");
        sfss.setChecked(true);
        assertEquals("Accumulated Higher Education Loan Programme (HELP) debt", text(activity, R.id.sHELP));
        pick(activity, R.id.sFinYr, "19/20");
        // From 19/20 the HELP box is relabelled for study and training loans. The SFSS box becomes
        // invisible, unticked and disabled.
        assertEquals("Accumulated Study and Training Support loans", text(activity, R.id.sHELP));
        assertEquals(0f, sfss.getAlpha(), 0);
        assertFalse(sfss.isChecked());
        assertFalse(sfss.isEnabled());

        Spinner scale = activity.findViewById(R.id.sScale);
        box(activity, R.id.casualB).setChecked(true);
        // Casual pay relabels the salary field as daily earnings and cuts the scale spinner to two
        // items, keeping scale 2.
        assertEquals("Daily Earning", text(activity, R.id.salaryType));
        assertEquals(2, scale.getCount());
        assertEquals("Scale 2 - With tax-free threshold", selected(activity, R.id.sScale));

        box(activity, R.id.residentB).setChecked(false);
        // Unticking residency also unticks casual, restores the annual label and selects scale 3
        // from a two-item spinner.
        assertFalse(box(activity, R.id.casualB).isChecked());
        assertEquals("Annual Salary", text(activity, R.id.salaryType));
        assertEquals(2, scale.getCount());
        assertEquals("Scale 3 - Foreign resident", selected(activity, R.id.sScale));
        box(activity, R.id.casualB).setChecked(true);
        // Ticking casual turns residency back on, and unticking it restores all five resident
        // scales.
        assertTrue(box(activity, R.id.residentB).isChecked());
        box(activity, R.id.casualB).setChecked(false);
        assertEquals(5, scale.getCount());

        type(activity, R.id.sAnnSal, "52000");
        // 52000 / 52 = 1000.0. Monthly it is 52000 / 12 = 4333.33, and quarterly 52000 / 4 =
        // 13000.0.
        assertEquals("1000.0", text(activity, R.id.sEarn));
        pick(activity, R.id.sInt, "Monthly");
        assertEquals("4333.33", text(activity, R.id.sEarn));
        pick(activity, R.id.sInt, "Quarterly");
        assertEquals("13000.0", text(activity, R.id.sEarn));
        pick(activity, R.id.sInt, "Hourly");
        type(activity, R.id.sEarn, "25");
        // Hourly earnings map to the annual figure as 25 * 1976 = 49400, that is 38 hours for 52
        // weeks.
        assertEquals("49400.0", text(activity, R.id.sAnnSal));
        pick(activity, R.id.sInt, "Fortnightly");
        type(activity, R.id.sEarn, "2000");
        // Fortnightly 2000 * 26 = 52000.
        assertEquals("52000.0", text(activity, R.id.sAnnSal));
    }

    @Test
    public void calculateSavesTheEntryAndOpensItsResult() {
        DataInputActivity activity = start(null).get();
        type(activity, R.id.sAnnSal, "52000");
        Intent first = calculate(activity);
        assertEquals(ResultActivity.class.getName(), first.getComponent().getClassName());
        Uri uri = first.getParcelableExtra(URI_KEY);
        // The intent targets ResultActivity and carries the saved row's single-item URI.
        assertEquals(ListContentProvider.CONTENT_ITEM_TYPE, activity.getContentResolver().getType(uri));
        // A second Calculate reuses the same URI, so one row is stored rather than two.
        assertEquals(uri, calculate(activity).getParcelableExtra(URI_KEY));
        assertEquals(1, storedRows());
    }

    @Test
    public void validationStopsAtTheFirstEmptyField() {
        DataInputActivity activity = start(null).get();
        type(activity, R.id.sFirstName, "");
        type(activity, R.id.sAnnSal, "");
        // With name and salary both empty, only the name gets an error, because validation stops
        // at the first empty field.
        assertNull(calculate(activity));
        assertEquals("Name required!", ((EditText) activity.findViewById(R.id.sFirstName)).getError());
        assertNull(((EditText) activity.findViewById(R.id.sAnnSal)).getError());
        type(activity, R.id.sFirstName, "Ann");
        assertNull(calculate(activity));
        assertEquals("Annual salary required!", ((EditText) activity.findViewById(R.id.sAnnSal)).getError());
        String[] errors = {"Earnings is required!", "Allowance is required!", "Number of children is required!", "Tax offset is required!"};
        int[] fields = {R.id.sEarn, R.id.sAllow, R.id.sChildNo, R.id.sTaxOffset};
        type(activity, R.id.sAnnSal, "52000");
        // Each remaining field is blanked in turn, must block Calculate with its own message, and
        // is then refilled so the next one is reached.
        for (int i = 0; i < fields.length; i++) {
            type(activity, fields[i], "");
            assertNull(calculate(activity));
            assertEquals(errors[i], ((EditText) activity.findViewById(fields[i])).getError());
            type(activity, fields[i], "1");
        }
        // No failed Calculate stores a row.
        assertEquals(0, storedRows());
    }

    @Test
    public void leavingSavesAndTheUriReloadsEveryField() {
        ActivityController<DataInputActivity> controller = start(null);
        DataInputActivity activity = controller.get();
        type(activity, R.id.sFirstName, "Ann");
        pick(activity, R.id.sFinYr, "17/18");
        pick(activity, R.id.sScale, "Scale 6 - Half Medicare exemption");
        pick(activity, R.id.sInt, "Monthly");
        type(activity, R.id.sAnnSal, "60000");
        type(activity, R.id.sAllow, "120");
        type(activity, R.id.sChildNo, "2");
        type(activity, R.id.sTaxOffset, "50");
        box(activity, R.id.sEntMLA).setChecked(true);
        box(activity, R.id.sHELP).setChecked(true);
        box(activity, R.id.sSFSS).setChecked(true);
        box(activity, R.id.superB).setChecked(true);
        // Pausing saves the entry without Calculate.
        controller.pause();
        assertEquals(1, storedRows());

        // Each test starts on a fresh database, so the only saved row has id 1.
        Uri uri = rowUri(1);
        DataInputActivity reloaded = start(uri).get();
        assertEquals("Ann", text(reloaded, R.id.sFirstName));
        assertEquals("17/18", selected(reloaded, R.id.sFinYr));
        assertEquals("Scale 6 - Half Medicare exemption", selected(reloaded, R.id.sScale));
        assertEquals("Monthly", selected(reloaded, R.id.sInt));
        assertEquals("60000.0", text(reloaded, R.id.sAnnSal));
        // Earnings are not read back as typed but recomputed from the salary: 60000 / 12 = 5000.0.
        assertEquals("5000.0", text(reloaded, R.id.sEarn));
        assertEquals("120.0", text(reloaded, R.id.sAllow));
        // Money fields come back with ".0", while the child count stays a whole number.
        assertEquals("2", text(reloaded, R.id.sChildNo));
        assertEquals("50.0", text(reloaded, R.id.sTaxOffset));
        assertTrue(box(reloaded, R.id.sEntMLA).isChecked());
        assertTrue(box(reloaded, R.id.sHELP).isChecked());
        assertTrue(box(reloaded, R.id.sSFSS).isChecked());
        assertTrue(box(reloaded, R.id.superB).isChecked());
    }

    private static Uri rowUri(long id) {
        // Item URI for one row: the provider's content URI with the id appended.
        return android.content.ContentUris.withAppendedId(ListContentProvider.CONTENT_URI, id);
    }

    @Test
    public void rowsStoredWithOlderLabelsStillLoad() {
        // Writes a row through the provider with every column as text. Column names must match the
        // provider's table.
        ContentValues values = new ContentValues();
        values.put("name", "Old");
        values.put("finyr", "16/17");
        values.put("resident", "true");
        values.put("casual", "false");
        values.put("scale", "Scale 5 - Full Medicare exemption");
        values.put("payint", "Fortnightly");
        values.put("annsal", "26000");
        values.put("earnings", "1000");
        values.put("allowance", "0");
        values.put("childno", "0");
        values.put("taxoffset", "0");
        values.put("entmla", "false");
        values.put("help", "false");
        values.put("sfss", "false");
        values.put("superannuation", "false");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(ListContentProvider.CONTENT_URI, values);
        DataInputActivity activity = start(uri).get();
        assertEquals("16/17", selected(activity, R.id.sFinYr));
        assertEquals("Scale 5 - Full Medicare exemption", selected(activity, R.id.sScale));
        assertEquals("Fortnightly", selected(activity, R.id.sInt));

        values.put("finyr", "20/21");
        values.put("scale", "Scale 2 - With tax-free threshold");
        // Updating the same URI with other labels must show the new year and scale on the next
        // open.
        activity.getContentResolver().update(uri, values, null, null);
        activity = start(uri).get();
        assertEquals("20/21", selected(activity, R.id.sFinYr));
        assertEquals("Scale 2 - With tax-free threshold", selected(activity, R.id.sScale));
    }

    @Test
    public void databaseOfVersion1UpgradesTo3() {
        DataInputActivity activity = storeInOldDatabase(1);
        // A version 1 row has no residency or super column, so it loads as resident without super.
        // Its stored scale '1' shows as the scale 1 label.
        assertTrue(box(activity, R.id.residentB).isChecked());
        assertFalse(box(activity, R.id.superB).isChecked());
        assertEquals("Scale 1 - No tax-free threshold", selected(activity, R.id.sScale));
    }

    @Test
    public void databaseOfVersion2UpgradesTo3() {
        DataInputActivity activity = storeInOldDatabase(2);
        // A version 2 row stored as non-resident shows its scale '1' as scale 3, and its super
        // flag loads ticked.
        assertFalse(box(activity, R.id.residentB).isChecked());
        assertTrue(box(activity, R.id.superB).isChecked());
        assertEquals("Scale 3 - Foreign resident", selected(activity, R.id.sScale));
    }

    /**
     * Writes one row in a table of the given version (1 lacks resident, superannuation and
     * casual; 2 lacks casual) and opens it.
     */
    private static DataInputActivity storeInOldDatabase(int version) {
        // These are the version 1 columns; year and scale are stored as short codes, not as the
        // labels later versions use.
        String columns = "name, finyr, scale, payint, annsal, earnings, allowance, childno, entmla, taxoffset, help, sfss";
        String values = "'Old', '2018', '1', 'Weekly', 52000, 1000, 0, 0, 'false', 0, 'false', 'false'";
        if (version == 2) {
            columns += ", resident, superannuation";
            values += ", 'false', 'true'";
        }
        // Opens the file the provider's database uses, before any activity starts, so the provider
        // first finds this older table.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("listtable.db"), null);
        db.execSQL("create table list (_id integer primary key autoincrement, " + columns + ")");
        db.execSQL("insert into list (" + columns + ") values (" + values + ")");
        // Setting the user version makes the open that follows treat the file as that version and
        // upgrade it.
        db.setVersion(version);
        db.close();
        DataInputActivity activity = start(rowUri(1)).get();
        assertEquals("Old", text(activity, R.id.sFirstName));
        // The casual column is absent in both old versions, so casual loads unticked.
        assertFalse(box(activity, R.id.casualB).isChecked());
        return activity;
    }

    @Test
    public void upArrowGoesBackWithTheRightSlide() {
        DataInputActivity activity = start(null).get();
        // The up arrow finishes the screen and slides it out to the right.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.in_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void anInterstitialShowsOnSomeCalculatesUnlessAdsAreRemoved() {
        DataInputActivity activity = start(null).get();
        // Each of the 30 Calculates must still start the result screen, whether or not an ad
        // shows.
        for (int i = 0; i < 30; i++) {
            assertNotNull(calculate(activity));
        }
        int shown = ShadowLog.getLogsForTag("AdColony").size();
        // The ad log tag must appear on some Calculates but not on all of them.
        assertTrue("shown " + shown, shown > 0 && shown < 30);

        // commit writes synchronously, so the new activity sees ads_removed set. Clearing the log
        // keeps earlier ad entries out of the count.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("ads_removed", true).commit();
        ShadowLog.clear();
        activity = start(null).get();
        for (int i = 0; i < 30; i++) {
            calculate(activity);
        }
        assertTrue(ShadowLog.getLogsForTag("AdColony").isEmpty());
    }
}
