/*
 * Opens the app's launcher activity under Robolectric, found through the package manager's launch
 * intent as a device launcher would, then prints its title and a text sketch of the screen. print
 * walks the decor view depth first and skips hidden or fully transparent views together with their
 * children. Spinners show their selection, check boxes show a mark and label, text views show hint
 * and text, and other groups recurse; views that are only partly transparent are marked as faded.
 */
package galvezo.withholding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test run): opens the manifest's MAIN/LAUNCHER
 * activity under Robolectric, as the launcher does, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the activity that the manifest registers for MAIN and LAUNCHER.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by the component's name, and asSubclass fails early if it is not an
        // Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("== " + activity.getTitle() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or fully transparent view is skipped with its whole subtree, matching what the
        // user cannot see.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return;
        }
        String faded = view.getAlpha() < 1 ? " (faded)" : "";
        // Spinner is a ViewGroup and CompoundButton is a TextView, so both checks must come before
        // the TextView and ViewGroup branches or they would be printed generically.
        if (view instanceof Spinner) {
            System.out.println("[" + ((Spinner) view).getSelectedItem() + " v]" + faded);
        } else if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            System.out.println((box.isChecked() ? "[x] " : "[ ] ") + box.getText() + faded);
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A hint is printed as a label before the text, so an empty field still shows what it
            // is for.
            String shown = text.getHint() == null ? text.getText().toString()
                    : text.getHint() + ": " + text.getText();
            if (!shown.isEmpty()) {
                System.out.println(shown + faded);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
