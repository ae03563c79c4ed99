/*
 * Loads one stored withholding calculation from a content-provider URI and shows it as a table in
 * a ListView. onCreate picks the URI, reads the row into a CalculationData through
 * getCalculationData, and then adds Result rows to resultArrayList. A casual worker gets a single
 * pair of daily rows. Anyone else gets columns for hourly, weekly, fortnightly, monthly and yearly
 * figures, built from WithholdManager, CustomWithholdManager, IncomeTaxUtil and SuperGCUtil.
 * setListView runs last so the adapter receives the finished list.
 */
package galvezo.withholding;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.dortetro.hr.payroll.PayInterval;
import com.dortetro.hr.withhold.WithholdManager;
import com.dortetro.hr.withhold.vo.WithholdingResultVO;

import galvezo.withholding.Utils.CustomWithholdManager;
import galvezo.withholding.Utils.IncomeTaxUtil;
import com.dortetro.hr.withhold.SuperGCUtil;
import galvezo.withholding.contentprovider.ListContentProvider;
import galvezo.withholding.contentprovider.Result;
import galvezo.withholding.contentprovider.ResultAdapter;
import galvezo.withholding.database.ListTable;

import java.util.ArrayList;

public class ResultActivity extends AppCompatActivity {

    /**
     * Filled only in onCreate. In both branches the first entry is a header row of labels, and the
     * entries after it hold values or blank spacers.
     */
    private ArrayList<Result> resultArrayList = new ArrayList<>();
    private ListView listView;
    private TextView userName;
    private TextView scalingMethod;

    /**
     * Hands the rows already built in onCreate to a new ResultAdapter, passing on the casual flag,
     * so it must be called after all rows are added.
     */
    private void setListView(boolean isCasual) {
        listView = findViewById(R.id.list);
        final ResultAdapter adapter = new ResultAdapter(this, resultArrayList, isCasual);
        listView.setAdapter(adapter);
        listView.invalidate();
    }

    /**
     * Reads only the first row of the query. Flags are stored as text and count as true only for
     * the exact string "true"; finYr and scale are stored as text and parsed, so non-integer text
     * throws NumberFormatException.
     */
    public CalculationData getCalculationData(Uri uri) {
        CalculationData calculationData = new CalculationData();
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        calculationData.name = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_NAME));
        calculationData.finYr = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_FINYR)));
        calculationData.isResident = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_RESIDENT)).equals("true");
        calculationData.isCasual = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_CASUAL)).equals("true");
        calculationData.scale = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_SCALE)));
        // The salary is cut to a whole number before it is stored in the float field, so 52000.75
        // becomes 52000.0 and every later figure works from that.
        calculationData.salary = (int) cursor.getFloat(cursor.getColumnIndexOrThrow(ListTable.COLUMN_ANNSAL));
        calculationData.allowance = cursor.getFloat(cursor.getColumnIndexOrThrow(ListTable.COLUMN_ALLOWANCE));
        calculationData.childNo = cursor.getInt(cursor.getColumnIndexOrThrow(ListTable.COLUMN_CHILDNO));
        calculationData.claimMLA = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_ENTMLA)).equals("true");
        calculationData.help = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_HELP)).equals("true");
        calculationData.sfss = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_SFSS)).equals("true");
        calculationData.taxOffset = cursor.getFloat(cursor.getColumnIndexOrThrow(ListTable.COLUMN_TAXOFFSET));
        calculationData.superannuation = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_SUPER)).equals("true");
        cursor.close();
        return calculationData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // On a fresh start there is no saved state, so this yields null and the intent must supply
        // the URI.
        Uri calculationUri = savedInstanceState == null ? null : savedInstanceState.getParcelable(ListContentProvider.CONTENT_ITEM_TYPE);

        Bundle extras = getIntent().getExtras();
        // When the intent carries any extras, the URI is taken from them and the saved-state value
        // is replaced.
        calculationUri = extras != null ? extras.getParcelable(ListContentProvider.CONTENT_ITEM_TYPE) : calculationUri;

        userName = findViewById(R.id.nameTV);
        scalingMethod = findViewById(R.id.scaleTV);

        CalculationData calculationData = getCalculationData(calculationUri);

        userName.setText(calculationData.name);

        // Scales 1 to 6 get a label; any other value leaves scaleTV with its layout text.
        switch(calculationData.scale) {
            case 1: scalingMethod.setText("Scale 1 - No tax-free threshold"); break;
            case 2: scalingMethod.setText("Scale 2 - With tax-free threshold"); break;
            case 3: scalingMethod.setText("Scale 3 - Foreign resident"); break;
            case 4: scalingMethod.setText("Scale 4 - Tax File Number not provided"); break;
            case 5: scalingMethod.setText("Scale 5 - Full Medicare exemption"); break;
            case 6: scalingMethod.setText("Scale 6 - Half Medicare exemption"); break;
        }

        if(calculationData.isCasual) {
            userName.setText(calculationData.name + " (Casual)");
            // Casual amounts are withheld over a five-day week and scaled back to one day
            float weeklySalary = 5.0f * calculationData.salary + 0.99f;

            // The allowance is per fortnight, so half of it is the weekly amount that matches the
            // five-day weekly salary.
            float weeklyAllowance = calculationData.allowance / 2.0f;
            // The casual path passes a fixed resident flag of true and withholding type 0, so the
            // stored residency, HELP and SFSS settings do not affect this result.
            WithholdingResultVO weeklyResult = WithholdManager.getWithholdingAmount(calculationData.finYr, weeklySalary, PayInterval.WEEKLY, weeklyAllowance, calculationData.childNo, calculationData.taxOffset, calculationData.scale, true, 0);
            // Each weekly amount is split over five days and rounded half up: a weekly base of 433
            // gives 86.6 + 0.5, stored as 87.
            int dailyBase = (int)((weeklyResult.getBaseWithholdingAmt()/5.0f) + 0.5f);
            int dailyTaxOffset = (int)((weeklyResult.getTaxOffsetAmt()/5.0f) + 0.5f);
            int dailyNet = (int)((weeklyResult.getNetWithholdingAmt(false)/5.0f) + 0.5f);
            // Here the salary is the daily amount, so a salary of 200 with a daily net withholding
            // of 20 gives 180.
            int dailyIncome = (int)(calculationData.salary - dailyNet);
            // The rate is treated as a percentage: with a rate of 10, a salary of 205 gives 20.5 +
            // 0.5, stored as 21.
            int dailySuper = (int)(((calculationData.salary * SuperGCUtil.getRate(calculationData.finYr))/100.0f) + 0.5);
            // Empty strings blank out the tax offset column when the offset rounds to zero, and
            // the super column when super was not requested.
            resultArrayList.add(new Result("Gross Income", "Base Withholding", dailyTaxOffset == 0 ? "" : "Tax Offset (Deduct)", "PAYG Withholding", "Net Income", calculationData.superannuation ? "Superannuation" : ""));
            // The offset is shown negated because it is subtracted from the withholding.
            resultArrayList.add(new Result(String.valueOf((int)calculationData.salary), String.valueOf(dailyBase), dailyTaxOffset == 0 ? "" : String.valueOf(-dailyTaxOffset), String.valueOf(dailyNet), String.valueOf(dailyIncome), calculationData.superannuation ? String.valueOf(dailySuper) : ""));
        }
        else {

            // 1976 hours = 52 weeks of 38 hours
            float hourlySalary = calculationData.salary/1976.0f;
            // With a salary of 52000 these give 1000 weekly, 2000 fortnightly and about 4333.33
            // monthly.
            float weeklySalary = calculationData.salary/52.0f;
            float fortnightlySalary = calculationData.salary/26.0f;
            float monthlySalary = calculationData.salary/12.0f;

            // The allowance is per fortnight. The yearly figure is 26 times it, weekly is half of
            // it, monthly is 26/12 of it, and hourly is the allowance over its 76 hours.
            float allowance = calculationData.allowance;
            float yearlyAllowance = 26.0f * allowance;
            float hourlyAllowance = allowance/76.0f;
            float weeklyAllowance = allowance/2.0f;
            float monthlyAllowance = 26.0f * allowance / 12.0f;
            // Adding 0.5 before the int cast rounds each non-negative tax figure half up.
            int yearlyIncomeTax = (int)(IncomeTaxUtil.getAnnualIncTax (calculationData.scale, calculationData.finYr, (int)calculationData.salary) + 0.5);
            int hourlyIncomeTax = (int)(IncomeTaxUtil.getHourlyIncTax (calculationData.scale, calculationData.finYr, (int)calculationData.salary)+0.5);
            int weeklyIncomeTax = (int)(IncomeTaxUtil.getWeeklyIncTax (calculationData.scale, calculationData.finYr, (int)calculationData.salary)+0.5);
            int fortnightlyIncomeTax = (int)(IncomeTaxUtil.getFortnightlyIncTax (calculationData.scale, calculationData.finYr, (int)calculationData.salary)+0.5);
            int monthlyIncomeTax = (int)(IncomeTaxUtil.getMonthlyIncTax (calculationData.scale, calculationData.finYr, (int)calculationData.salary)+0.5);
            // Each period's super is that period's gross times the percentage rate, rounded half
            // up the same way.
            int hourlySuper = (int)(((hourlySalary * SuperGCUtil.getRate(calculationData.finYr))/100.0f) + 0.5);
            int weeklySuper = (int)(((weeklySalary * SuperGCUtil.getRate(calculationData.finYr))/100.0f) + 0.5);
            int fortnightlySuper = (int)(((fortnightlySalary * SuperGCUtil.getRate(calculationData.finYr))/100.0f) + 0.5);
            int monthlySuper = (int)(((monthlySalary * SuperGCUtil.getRate(calculationData.finYr))/100.0f) + 0.5);
            int yearlySuper = (int)(((calculationData.salary * SuperGCUtil.getRate(calculationData.finYr))/100.0f) + 0.5);

            // The hourly and yearly results come from CustomWithholdManager; the WithholdManager
            // calls here cover only the weekly, fortnightly and monthly intervals.
            WithholdingResultVO hourlyResult = CustomWithholdManager.getHourlyWithholdingAmount(calculationData.finYr, hourlySalary, hourlyAllowance, calculationData.childNo, calculationData.taxOffset, calculationData.scale, calculationData.isResident, calculationData.getWhType());
            WithholdingResultVO weeklyResult = WithholdManager.getWithholdingAmount (calculationData.finYr, weeklySalary, PayInterval.WEEKLY, weeklyAllowance, calculationData.childNo, calculationData.taxOffset, calculationData.scale, calculationData.isResident, calculationData.getWhType());
            // The fortnightly call takes the stored allowance unchanged, since it is already a
            // fortnightly figure.
            WithholdingResultVO fortnightlyResult = WithholdManager.getWithholdingAmount (calculationData.finYr, fortnightlySalary, PayInterval.FORTNIGHTLY, calculationData.allowance, calculationData.childNo, calculationData.taxOffset, calculationData.scale, calculationData.isResident, calculationData.getWhType());
            WithholdingResultVO monthlyResult = WithholdManager.getWithholdingAmount (calculationData.finYr, monthlySalary, PayInterval.MONTHLY, monthlyAllowance, calculationData.childNo, calculationData.taxOffset, calculationData.scale, calculationData.isResident, calculationData.getWhType());
            WithholdingResultVO yearlyResult = CustomWithholdManager.getYearlyWithholdingAmount (calculationData.finYr, calculationData.salary, yearlyAllowance, calculationData.childNo, calculationData.taxOffset, calculationData.scale, calculationData.isResident, calculationData.getWhType());

            // The first cell is empty because the first column holds each row's label.
            resultArrayList.add(new Result("", "Hourly", "Weekly", "Fortnightly", "Monthly", "Yearly"));

            // The periodic gross amounts are rounded half up. The yearly amount is only cast,
            // since the salary was already cut to a whole number.
            resultArrayList.add(new Result("Gross Income", String.valueOf((int)(hourlySalary + 0.5)), String.valueOf((int)(weeklySalary + 0.5)), String.valueOf((int)(fortnightlySalary + 0.5)), String.valueOf((int)(monthlySalary + 0.5)), String.valueOf((int)(calculationData.salary))));
            resultArrayList.add(new Result("Income Tax", String.valueOf(hourlyIncomeTax), String.valueOf(weeklyIncomeTax), String.valueOf(fortnightlyIncomeTax), String.valueOf(monthlyIncomeTax), String.valueOf(yearlyIncomeTax)));
            resultArrayList.add(new Result("Base Withholding", String.valueOf(hourlyResult.getBaseWithholdingAmt()), String.valueOf(weeklyResult.getBaseWithholdingAmt()), String.valueOf(fortnightlyResult.getBaseWithholdingAmt()), String.valueOf(monthlyResult.getBaseWithholdingAmt()), String.valueOf(yearlyResult.getBaseWithholdingAmt())));
            // Only residents get the study-loan, MLA and tax offset rows.
            if(calculationData.isResident) {
                // The codes come from getWhType: 1 is HELP alone, 2 is SFSS alone, 3 is both, and
                // 0 adds no row.
                switch (calculationData.getWhType()) {
                    case 1:
                        // The same HELP component is labelled STSL from financial year 2020 on and
                        // HELP before it.
                        String component = calculationData.finYr >= 2020 ? "STSL" : "HELP";
                        resultArrayList.add(new Result(component, String.valueOf(hourlyResult.getHELPFSComponent()), String.valueOf(weeklyResult.getHELPFSComponent()), String.valueOf(fortnightlyResult.getHELPFSComponent()), String.valueOf(monthlyResult.getHELPFSComponent()), String.valueOf(yearlyResult.getHELPFSComponent())));
                        break;

                    case 3:
                        resultArrayList.add(new Result("HELP & SFSS", String.valueOf(hourlyResult.getHELPFSComponent()), String.valueOf(weeklyResult.getHELPFSComponent()), String.valueOf(fortnightlyResult.getHELPFSComponent()), String.valueOf(monthlyResult.getHELPFSComponent()), String.valueOf(yearlyResult.getHELPFSComponent())));
                        break;

                    case 2:
                        resultArrayList.add(new Result("SFSS", String.valueOf(hourlyResult.getHELPFSComponent()), String.valueOf(weeklyResult.getHELPFSComponent()), String.valueOf(fortnightlyResult.getHELPFSComponent()), String.valueOf(monthlyResult.getHELPFSComponent()), String.valueOf(yearlyResult.getHELPFSComponent())));
                        break;

                    default: break;
                }

                // MLA amounts are negated so they read as deductions.
                if (calculationData.claimMLA) {
                    resultArrayList.add(new Result("MLA (Deduct)", String.valueOf(-hourlyResult.getMedicareLevyAdjustment()), String.valueOf(-weeklyResult.getMedicareLevyAdjustment()), String.valueOf(-fortnightlyResult.getMedicareLevyAdjustment()), String.valueOf(-monthlyResult.getMedicareLevyAdjustment()), String.valueOf(-yearlyResult.getMedicareLevyAdjustment())));
                }
                // Whether the offset row appears is decided by the yearly amount alone, and then
                // all five periods are shown.
                if (yearlyResult.getTaxOffsetAmt() != 0) {
                    resultArrayList.add(new Result("Tax Offset (Deduct)", String.valueOf(-hourlyResult.getTaxOffsetAmt()), String.valueOf(-weeklyResult.getTaxOffsetAmt()), String.valueOf(-fortnightlyResult.getTaxOffsetAmt()), String.valueOf(-monthlyResult.getTaxOffsetAmt()), String.valueOf(-yearlyResult.getTaxOffsetAmt())));
                }
            }
            // The flag passed to getNetWithholdingAmt is true only for a resident who claims MLA,
            // so a non-resident's stored claimMLA has no effect on the total.
            resultArrayList.add(new Result("PAYG Withholding", String.valueOf(hourlyResult.getNetWithholdingAmt(calculationData.isResident && calculationData.claimMLA)), String.valueOf(weeklyResult.getNetWithholdingAmt(calculationData.isResident && calculationData.claimMLA)), String.valueOf(fortnightlyResult.getNetWithholdingAmt(calculationData.isResident && calculationData.claimMLA)), String.valueOf(monthlyResult.getNetWithholdingAmt(calculationData.isResident && calculationData.claimMLA)), String.valueOf(yearlyResult.getNetWithholdingAmt(calculationData.isResident && calculationData.claimMLA))));
            // Net income is gross minus PAYG, cut rather than rounded: a weekly 1000 less 183
            // gives 817, and an hourly 26.32 less 3 gives 23.
            resultArrayList.add(new Result("Net Income", String.valueOf((int)( hourlySalary - hourlyResult.getNetWithholdingAmt (calculationData.isResident && calculationData.claimMLA))), String.valueOf((int)( weeklySalary - weeklyResult.getNetWithholdingAmt (calculationData.isResident && calculationData.claimMLA))), String.valueOf((int)( fortnightlySalary - fortnightlyResult.getNetWithholdingAmt (calculationData.isResident && calculationData.claimMLA))), String.valueOf((int)( monthlySalary - monthlyResult.getNetWithholdingAmt (calculationData.isResident && calculationData.claimMLA))), String.valueOf((int)( calculationData.salary - yearlyResult.getNetWithholdingAmt (calculationData.isResident && calculationData.claimMLA)))));
            // A blank row separates superannuation from the withholding rows above it.
            if(calculationData.superannuation) {
                resultArrayList.add(new Result("", "", "", "", "", ""));
                resultArrayList.add(new Result("Superannuation", String.valueOf(hourlySuper), String.valueOf(weeklySuper), String.valueOf(fortnightlySuper), String.valueOf(monthlySuper), String.valueOf(yearlySuper)));
            }
        }

        // The rows are complete at this point, so the adapter shows the whole table.
        setListView(calculationData.isCasual);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only sets the action bar title. The menu is left empty, and returning true still lets it
        // be displayed.
        getSupportActionBar().setTitle("Result");
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes back and then plays a slide-out-to-the-right transition in place of the default
        // one.
        this.onBackPressed();
        overridePendingTransition(R.anim.in_right, R.anim.out_right);
        return true;
    }

    /**
     * Holds the values of one stored calculation row as read by getCalculationData. The salary is
     * per day for casual records and per year otherwise, and the allowance is per fortnight.
     */
    class CalculationData {
        public String name;
        public String payInterval;
        public int finYr;
        public boolean isResident;
        public boolean isCasual;
        public int scale;
        public float salary;
        public float allowance;
        public int childNo;
        public float taxOffset;
        public boolean superannuation;
        public boolean claimMLA;
        public boolean help;
        public boolean sfss;

        /**
         * Folds the two study-loan flags into the code used by the withholding calls and the
         * switch in onCreate. Both flags give 3, HELP alone gives 1, SFSS alone gives 2, and
         * neither gives 0.
         */
        public int getWhType() {
            if (help && sfss) return 3;
            if (help)         return 1;
            if (sfss)         return 2;
            return 0;
        }
    }
}
