/*
 * Drives the input screen through Calculate and checks the table ResultActivity shows. For regular
 * pay it checks the header and one row per figure, with hourly, weekly, fortnightly, monthly and
 * yearly columns. It also checks which optional rows the loan, Medicare, offset and super choices
 * add, the shorter table for foreign residents, the single daily row for casual pay, and the up
 * arrow.
 */
package galvezo.withholding;

import static galvezo.withholding.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 52000 a year in 2017-18 on scale 2 is 1000 a week, where 183 is withheld.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * Starts a new entry and sets only the year and annual salary; other fields keep their
     * defaults.
     */
    private static DataInputActivity entry(String year, String salary) {
        DataInputActivity activity = start(null).get();
        pick(activity, R.id.sFinYr, year);
        type(activity, R.id.sAnnSal, salary);
        return activity;
    }

    /**
     * Reads each row's first cell, including the header's empty label and the blank spacer row.
     */
    private static List<String> labels(ResultActivity result) {
        List<String> labels = new ArrayList<>();
        for (List<String> row : rows(result)) {
            labels.add(row.get(0));
        }
        return labels;
    }

    @Test
    public void regularPayShowsEveryIntervalForEveryYear() {
        ResultActivity result = result(entry("17/18", "52000"));
        assertEquals("User 2", text(result, R.id.nameTV));
        assertEquals("Scale 2 - With tax-free threshold", text(result, R.id.scaleTV));
        // The header row has an empty first cell above the labels.
        assertEquals(Arrays.asList("", "Hourly", "Weekly", "Fortnightly", "Monthly", "Yearly"), rows(result).get(0));
        // Hourly matches weekly over 38 hours: 1000 / 38 = 26.3, which gives 26.
        assertEquals(Arrays.asList("Gross Income", "26", "1000", "2000", "4333", "52000"), row(result, "Gross Income"));
        // 3572 + (52000 - 37000) * 0.325 = 8447 a year
        assertEquals(Arrays.asList("Income Tax", "4", "162", "325", "704", "8447"), row(result, "Income Tax"));
        // 183 * 52 = 9516 a year, and 183 / 38 = 4.8 rounds to 5 an hour.
        assertEquals(Arrays.asList("Base Withholding", "5", "183", "366", "793", "9516"), row(result, "Base Withholding"));
        // With no deductions ticked, PAYG equals the base withholding.
        assertEquals(Arrays.asList("PAYG Withholding", "5", "183", "366", "793", "9516"), row(result, "PAYG Withholding"));
        // Net is gross minus PAYG: 1000 - 183 = 817 a week and 52000 - 9516 = 42484 a year.
        assertEquals(Arrays.asList("Net Income", "21", "817", "1634", "3540", "42484"), row(result, "Net Income"));

        // 900 a week and 200 a fortnight in allowances are 1000 a week again, hourly too
        DataInputActivity withAllowance = entry("17/18", "46800");
        type(withAllowance, R.id.sAllow, "200");
        assertEquals(Arrays.asList("Base Withholding", "5", "183", "366", "793", "9516"), row(result(withAllowance), "Base Withholding"));

        for (String year : new String[]{"20/21", "19/20", "18/19", "16/17", "15/16", "14/15", "13/14"}) {
            List<String> tax = row(result(entry(year, "52000")), "Income Tax");
            // Each other year must load its own table and tax 52000 above 7000.
            assertTrue(year + " " + tax, Integer.parseInt(tax.get(5)) > 7000);
        }
    }

    @Test
    public void deductionRowsAndSuperannuationWhenAsked() {
        // 31200 / 52 = 600 a week, the same pay as the Medicare test in WithholdManagerTest.
        DataInputActivity activity = entry("20/21", "31200");
        ((CheckBox) activity.findViewById(R.id.sHELP)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.sEntMLA)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.superB)).setChecked(true);
        type(activity, R.id.sTaxOffset, "100");
        ResultActivity result = result(activity);
        // In 20/21 the loan row is labelled STSL. A blank row separates the superannuation row
        // from the rest.
        assertEquals(Arrays.asList("", "Gross Income", "Income Tax", "Base Withholding", "STSL", "MLA (Deduct)",
                "Tax Offset (Deduct)", "PAYG Withholding", "Net Income", "", "Superannuation"), labels(result));
        // 31200 is below the loan threshold; 2 % of 600.99 is adjusted; 9.5 % super
        assertEquals("0", row(result, "STSL").get(2));
        assertEquals("-12", row(result, "MLA (Deduct)").get(2));
        // The 100 yearly offset gives 2 a week.
        assertEquals("-2", row(result, "Tax Offset (Deduct)").get(2));
        // 9.5 % of 31200 is 2964.
        assertEquals("2964", row(result, "Superannuation").get(5));

        activity = entry("18/19", "57200");
        ((CheckBox) activity.findViewById(R.id.sHELP)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.sSFSS)).setChecked(true);
        // With both loan boxes ticked in 18/19, one combined row appears.
        assertTrue(labels(result(activity)).contains("HELP & SFSS"));
    }

    @Test
    public void foreignResidentsGetNoDeductionRows() {
        DataInputActivity activity = entry("17/18", "52000");
        ((CheckBox) activity.findViewById(R.id.residentB)).setChecked(false);
        ((CheckBox) activity.findViewById(R.id.sEntMLA)).setChecked(true);
        ResultActivity result = result(activity);
        // Unticking residency switches the entry to scale 3, and the ticked Medicare box adds no
        // row.
        assertEquals("Scale 3 - Foreign resident", text(result, R.id.scaleTV));
        assertEquals(Arrays.asList("", "Gross Income", "Income Tax", "Base Withholding", "PAYG Withholding", "Net Income"), labels(result));
        // 325 a week matches the scale 3 amount in WithholdManagerTest.
        assertEquals("325", row(result, "PAYG Withholding").get(2));
    }

    @Test
    public void casualPayShowsOneRowOfDailyFigures() {
        // With casual pay the salary field holds daily earnings, so 200 here means 200 a day.
        DataInputActivity activity = entry("17/18", "200");
        ((CheckBox) activity.findViewById(R.id.casualB)).setChecked(true);
        ResultActivity result = result(activity);
        // Casual entries show "(Casual)" after the name, and the table is one label row plus one
        // value row, with blank cells padding the six columns.
        assertEquals("User 2 (Casual)", text(result, R.id.nameTV));
        // Five days of 200 are 1000 a week: 183 / 5 rounds to 37 a day
        assertEquals(Arrays.asList(
                Arrays.asList("Gross Income", "Base Withholding", "", "PAYG Withholding", "Net Income", ""),
                Arrays.asList("200", "37", "", "37", "163", "")), rows(result));
    }

    @Test
    public void upArrowGoesBackWithTheRightSlide() {
        ResultActivity result = result(entry("17/18", "52000"));
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());
        assertEquals(R.anim.in_right, shadowOf(result).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.out_right, shadowOf(result).getPendingTransitionExitAnimationResourceId());
        // finish only marks the activity as finishing; nothing in the test destroys it.
        assertFalse(result.isDestroyed());
    }
}
