/*
 * Shared Robolectric helpers for the two screen tests. start builds the input activity from an
 * intent that may carry a row URI. type, pick and calculate act on its form, and each one ends by
 * running the main looper, so queued work finishes before the next assertion. result follows the
 * intent that calculate starts into a result activity. rows reads that activity's table back cell
 * by cell through its adapter, and row picks one row by its label.
 */
package galvezo.withholding;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the two screens as a user does: type, pick, tap Calculate, follow the started intent.
 */
class AppTestSupport {

    /**
     * Extra key for the row URI. The tests read the same key from the intent that Calculate
     * starts.
     */
    static final String URI_KEY = "vnd.android.cursor.item/list";

    static ActivityController<DataInputActivity> start(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // A null URI leaves the extra out; the tests use this to open a new entry.
        if (uri != null) {
            intent.putExtra(URI_KEY, uri);
        }
        // setup takes the activity through create, start and resume before the looper is drained.
        ActivityController<DataInputActivity> controller = Robolectric.buildActivity(DataInputActivity.class, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        // Runs every task queued on the main looper, so posted listener work is done before the
        // helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(DataInputActivity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Focus is taken first, as a tap would, so this field is the focused one when its text
        // changes.
        field.requestFocus();
        field.setText(text);
        idle();
    }

    static void pick(DataInputActivity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are matched by their toString, so labels must match exactly as the spinner
            // lists them.
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // A label the spinner does not list fails the test instead of leaving the old selection in
        // place.
        throw new AssertionError(item + " is not offered");
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String selected(DataInputActivity activity, int id) {
        return ((Spinner) activity.findViewById(id)).getSelectedItem().toString();
    }

    /**
     * Taps Calculate and returns the intent it starts, or null when it starts none.
     */
    static Intent calculate(DataInputActivity activity) {
        // Calculate is an options menu item, so it is clicked through the shadow rather than found
        // as a view.
        shadowOf(activity).clickMenuItem(R.id.calBtn);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static ResultActivity result(DataInputActivity activity) {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, calculate(activity)).setup().get();
        idle();
        return result;
    }

    /**
     * The result table as shown: each row's six cells.
     */
    static List<List<String>> rows(ResultActivity activity) {
        ListView list = activity.findViewById(R.id.list);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // No recycled view is passed, so each position is bound fresh even if the ListView has
            // not laid it out.
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add(((TextView) row.getChildAt(c)).getText().toString());
            }
            rows.add(cells);
        }
        return rows;
    }

    static List<String> row(ResultActivity activity, String label) {
        for (List<String> row : rows(activity)) {
            if (row.get(0).equals(label)) {
                return row;
            }
        }
        // No row starts with that label, which fails the test.
        throw new AssertionError("no row " + label);
    }
}
