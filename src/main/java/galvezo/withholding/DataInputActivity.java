/*
 * Activity form that collects one person's pay details: financial year, residency, casual status,
 * withholding scale, pay interval, salary or per-period earnings, allowance, children, tax offset,
 * and loan and super flags. It stores them as a row through ListContentProvider. onCreate runs
 * setupData before setupViews, because setupViews fills the widgets from the fields that setupData
 * loaded from the row or defaulted. getEtData copies every widget back into those same fields, and
 * the save, validation and salary/earnings conversion steps all work from them. listUri is the
 * shared link to the row: it is null until the first save inserts one, and every later save
 * updates that row.
 */
package galvezo.withholding;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;

import galvezo.withholding.Utils.GenConstant;
import galvezo.withholding.contentprovider.ListContentProvider;
import galvezo.withholding.database.ListTable;

import java.util.Random;

public class DataInputActivity extends AppCompatActivity {
    private static final String TAG = "DataInputActivity";
    private EditText nameEt, annSalEt, earningsEt, allowanceEt, childNoEt, taxOffsetEt;
    private Spinner finYrSp, scaleSp, intervalSp;
    private CheckBox claimMLACb, hasHELPCb, hasSFSSCb, isCasualB, superB, isResidentB;
    private String name = " ";
    /**
     * Holds the year in which the financial year ends, as the label switches show: "20/21" is
     * stored as 2021.
     */
    private int finYr = GenConstant.LATESTYEAR;
    private boolean isResident = true, isCasual = false;
    /**
     * Withholding scale number (1 to 6) as stored. It is not the spinner position: getEtData maps
     * positions to numbers and updateUIBasedOnResidentButton maps them back.
     */
    private int scale = 2;
    /**
     * Must match a label in the pay_int array, since the conversions compare it with "Hourly",
     * "Weekly", "Fortnightly", "Monthly" and "Quarterly".
     */
    private String interval = "Weekly";
    private float annSal = 0f, earnings = 0f, allowance = 0f;
    private int childNo = 0;
    private boolean claimMLA = false, helpDebt = false, sfssDebt = false;
    private float taxOffset = 0f;
    private boolean superannuation = false;
    private LinearLayout residentOnlyLayout, earningLayout, taxOffSetLayout;
    private TextView salaryTypeTV;
    private ScrollView fieldsSv;
    /**
     * Null for a new entry until saveState inserts a row; afterwards it points at that row and is
     * passed on to ResultActivity.
     */
    private Uri listUri;
    private AdColonyInterstitial adInter;
    private boolean adsRemoved;


    /**
     * Increments the stored counter before building the name and commits it at once, so each new
     * entry gets the next number: a stored count of 5 yields "User 6" and stores 6. With no stored
     * count, it counts up from USERSTARTNO.
     */
    private String generateNewUserName() {
        int i = GenConstant.PREFERENCES.getInt(GenConstant.USERNO_KEY, GenConstant.USERSTARTNO);
        GenConstant.EDITOR.putInt(GenConstant.USERNO_KEY, ++i);
        GenConstant.EDITOR.commit();

        return "User " + String.valueOf(i);
    }

    /**
     * Copies every widget into the matching field so saving, validating and converting all work
     * from one snapshot; numeric fields that are empty or unparsable become 0 rather than failing.
     */
    private void getEtData() {

        name = nameEt.getText().toString();
        isResident = isResidentB.isChecked();
        isCasual = isCasualB.isChecked();

        // Resident positions 0 to 4 map to scales 1, 2, 4, 5 and 6, skipping 3. Non-resident
        // positions 0 and 1 map to scales 3 and 4. A position outside those cases leaves the
        // previous scale unchanged. Casual mode always takes the resident branch, because
        // updateUIBasedONCasualButton forces the resident box on.
        if (isResident) {
            int i = scaleSp.getSelectedItemPosition();
            switch (i) {
                case 0:
                    scale = 1;
                    break;
                case 1:
                    scale = 2;
                    break;
                case 2:
                    scale = 4;
                    break;
                case 3:
                    scale = 5;
                    break;
                case 4:
                    scale = 6;
                    break;
            }
        } else {
            int i = scaleSp.getSelectedItemPosition();
            switch (i) {
                case 0:
                    scale = 3;
                    break;
                case 1:
                    scale = 4;
                    break;
            }
        }
        // The interval is the pay_int label at the selected position. It is the same string stored
        // under ListTable.COLUMN_PAYINT and looked up with getPosition when an entry is reloaded.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, getResources().getStringArray(R.array.pay_int));
        interval = (String) adapter.getItem(intervalSp.getSelectedItemPosition());
        // Text such as "abc" or "." parses as 0 here, and validated only rejects empty fields, so
        // such input is saved as 0.
        try {
            annSal = Float.parseFloat(annSalEt.getText().toString());
        } catch (NumberFormatException e) {
            annSal = 0f;
        }

        try {
            earnings = Float.parseFloat(earningsEt.getText().toString());
        } catch (NumberFormatException e) {
            earnings = 0f;
        }
        try {
            allowance = Float.parseFloat(allowanceEt.getText().toString());
        } catch (NumberFormatException e) {
            allowance = 0f;
        }

        try {
            childNo = Integer.parseInt(childNoEt.getText().toString());
        } catch (NumberFormatException e) {
            childNo = 0;
        }

        try {
            taxOffset = Float.parseFloat(taxOffsetEt.getText().toString());
        } catch (NumberFormatException e) {
            taxOffset = 0f;
        }

        claimMLA = claimMLACb.isChecked();
        helpDebt = hasHELPCb.isChecked();
        sfssDebt = hasSFSSCb.isChecked();
        superannuation = superB.isChecked();

    }

    private ArrayAdapter getScaleAdptAfterFinYr13NonResident() {
        ArrayAdapter<CharSequence> scaleAdapter = ArrayAdapter.createFromResource(this, R.array.with_scale13NotRes, R.layout.spinner_item);
        scaleAdapter.setDropDownViewResource(R.layout.spinner_drop_item);
        return scaleAdapter;
    }

    private ArrayAdapter getScaleAdptAfterFinYr13Resident() {
        ArrayAdapter<CharSequence> scaleAdapter = ArrayAdapter.createFromResource(this, R.array.with_scale13Res, R.layout.spinner_item);
        scaleAdapter.setDropDownViewResource(R.layout.spinner_drop_item);
        return scaleAdapter;
    }

    private ArrayAdapter getScaleAdptCasual() {
        ArrayAdapter<CharSequence> scaleAdapter = ArrayAdapter.createFromResource(this, R.array.with_scaleCasual, R.layout.spinner_item);
        scaleAdapter.setDropDownViewResource(R.layout.spinner_drop_item);
        return scaleAdapter;
    }

    /**
     * Reads the widgets first so the row reflects what is on screen. Booleans are written as
     * "true"/"false" strings, which setupData compares with equals("true"). Amounts go through
     * DECIMAL_FORMAT.
     */
    private void saveState() {
        //get data from the ui fields
        getEtData();
        ContentValues values = new ContentValues();
        values.put(ListTable.COLUMN_NAME, name);
        values.put(ListTable.COLUMN_FINYR, finYr);
        values.put(ListTable.COLUMN_RESIDENT, String.valueOf(isResident));
        values.put(ListTable.COLUMN_CASUAL, String.valueOf(isCasual));
        values.put(ListTable.COLUMN_SCALE, String.valueOf(scale));
        values.put(ListTable.COLUMN_PAYINT, interval);
        values.put(ListTable.COLUMN_ANNSAL, GenConstant.DECIMAL_FORMAT.format(annSal));
        values.put(ListTable.COLUMN_EARNINGS, GenConstant.DECIMAL_FORMAT.format(earnings));
        values.put(ListTable.COLUMN_ALLOWANCE, GenConstant.DECIMAL_FORMAT.format(allowance));
        values.put(ListTable.COLUMN_CHILDNO, String.valueOf(childNo));
        values.put(ListTable.COLUMN_TAXOFFSET, GenConstant.DECIMAL_FORMAT.format(taxOffset));
        values.put(ListTable.COLUMN_ENTMLA, String.valueOf(claimMLA));
        values.put(ListTable.COLUMN_HELP, String.valueOf(helpDebt));
        values.put(ListTable.COLUMN_SFSS, String.valueOf(sfssDebt));
        values.put(ListTable.COLUMN_SUPER, String.valueOf(superannuation));
        //add values to the content resolver
        if (listUri == null) {
            listUri = getContentResolver().insert(ListContentProvider.CONTENT_URI, values);
        } else {
            getContentResolver().update(listUri, values, null, null);
        }

    }

    /**
     * Turns per-period earnings into a yearly figure by periods per year. Hourly uses 1976, which
     * is 52 weeks of 38 hours, the same divisor setEarnings uses. For example, weekly 1000 gives
     * 52000. An interval outside the five labels leaves annSal as parsed.
     */
    private void setAnnualSalaryBasedOnEarning() {
        if (earnings > 0) {
            if (interval.equals("Hourly")) {
                annSal = earnings * 1976;
            } else if (interval.equals("Weekly")) {
                annSal = earnings * 52;
            } else if (interval.equals("Fortnightly")) {
                annSal = earnings * 26;
            } else if (interval.equals("Monthly")) {
                annSal = earnings * 12;
            } else if (interval.equals("Quarterly")) {
                annSal = earnings * 4;
            }
            // Rounds to cents through Math.round of the float: 1234.567 becomes 123457, then
            // 1234.57. Writing to annSalEt does not loop back, because its watcher acts only when
            // that field has focus.
            String value = String.valueOf(((double) Math.round(annSal * 100)) / 100);
            annSalEt.setText(value);
        } else {
            annSalEt.setText("0");
        }
    }

    /**
     * Inverse of setAnnualSalaryBasedOnEarning. For example, 52000 with Hourly gives 52000 / 1976
     * ≈ 26.3158, shown as 26.32. A salary of zero or less shows "0" and leaves the earnings field
     * unchanged.
     */
    private void setEarnings() {
        if (annSal > 0) {
            if (interval.equals("Hourly")) {
                earnings = annSal / (52 * 38);
            } else if (interval.equals("Weekly")) {
                earnings = annSal / 52;
            } else if (interval.equals("Fortnightly")) {
                earnings = annSal / 26;
            } else if (interval.equals("Monthly")) {
                earnings = annSal / 12;
            } else if (interval.equals("Quarterly")) {
                earnings = annSal / 4;
            }
            String value = String.valueOf(((double) Math.round(earnings * 100)) / 100);
            earningsEt.setText(value);
        } else {
            earningsEt.setText("0");
        }
    }

    /**
     * Fills the fields from the row at uri. When there is no URI or the query returns no cursor,
     * only the name is set, to a freshly numbered one, and every other field keeps its declared
     * default.
     */
    private void setupData(Uri uri) {
        //read the stored entry and update the fields accordingly
        if (uri != null) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                name = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_NAME));
                try {
                    // Current rows store the year as a number. If the stored text is not a number,
                    // it is matched as a label below, and any unknown label falls back to
                    // LATESTYEAR.
                    finYr = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_FINYR)));
                } catch (Exception e) {
                    //older entries stored the financial year by its label
                    switch (cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_FINYR))) {
                        case "20/21":
                            finYr = 2021;
                            break;
                        case "19/20":
                            finYr = 2020;
                            break;
                        case "18/19":
                            finYr = 2019;
                            break;
                        case "17/18":
                            finYr = 2018;
                            break;
                        case "16/17":
                            finYr = 2017;
                            break;
                        case "15/16":
                            finYr = 2016;
                            break;
                        case "14/15":
                            finYr = 2015;
                            break;
                        case "13/14":
                            finYr = 2014;
                            break;
                        default:
                            finYr = GenConstant.LATESTYEAR;
                    }
                }
                // Residency is read before the scale fallback below, because an unrecognised scale
                // name defaults to 2 for residents and 3 for non-residents.
                isResident = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_RESIDENT)).equals("true");
                isCasual = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_CASUAL)).equals("true");
                try {
                    scale = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_SCALE)));
                } catch (Exception e) {
                    //older entries stored the scale by its display name
                    int scaleName = -1;
                    switch (cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_SCALE))) {
                        case "Scale 1 - No tax-free threshold":
                            scaleName = 1;
                            break;
                        case "Scale 2 - With tax-free threshold":
                            scaleName = 2;
                            break;
                        case "Scale 3 - Foreign resident":
                            scaleName = 3;
                            break;
                        case "Scale 4 - Tax File Number not provided":
                            scaleName = 4;
                            break;
                        case "Scale 5 - Full Medicare exemption":
                            scaleName = 5;
                            break;
                        case "Scale 6 - Half Medicare exemption":
                            scaleName = 6;
                            break;
                    }
                    switch (scaleName) {
                        case 1:
                            scale = 1;
                            break;
                        case 2:
                            scale = 2;
                            break;
                        case 3:
                            scale = 3;
                            break;
                        case 4:
                            scale = 4;
                            break;
                        case 5:
                            scale = 5;
                            break;
                        case 6:
                            scale = 6;
                            break;
                        default:
                            if (isResident) {
                                scale = 2;
                            } else {
                                scale = 3;
                            }
                    }
                }

                // The interval label is kept as stored so setupViews can find its spinner position
                // with getPosition.
                interval = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_PAYINT));
                annSal = cursor.getFloat(cursor.getColumnIndexOrThrow(ListTable.COLUMN_ANNSAL));
                earnings = cursor.getFloat(cursor.getColumnIndexOrThrow(ListTable.COLUMN_EARNINGS));
                allowance = cursor.getFloat(cursor.getColumnIndexOrThrow(ListTable.COLUMN_ALLOWANCE));
                childNo = cursor.getInt(cursor.getColumnIndexOrThrow(ListTable.COLUMN_CHILDNO));
                claimMLA = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_ENTMLA)).equals("true");
                helpDebt = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_HELP)).equals("true");
                sfssDebt = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_SFSS)).equals("true");
                taxOffset = cursor.getFloat(cursor.getColumnIndexOrThrow(ListTable.COLUMN_TAXOFFSET));
                superannuation = cursor.getString(cursor.getColumnIndexOrThrow(ListTable.COLUMN_SUPER)).equals("true");
                cursor.close();
                return;
            }
        }
        name = generateNewUserName();
    }

    /**
     * Wires every widget, fills it from the fields and installs the listeners. Several listeners
     * rewrite scale as the widgets are set, so the steps at the end run in a fixed order.
     */
    private void setupViews() {
        // The residency and casual listeners and updates below reset scale, so the stored scale
        // is kept here and restored before the last scale list update.
        final int storedScale = scale;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nameEt = findViewById(R.id.sFirstName);
        finYrSp = findViewById(R.id.sFinYr);
        isResidentB = findViewById(R.id.residentB);
        isCasualB = findViewById(R.id.casualB);
        scaleSp = findViewById(R.id.sScale);
        intervalSp = findViewById(R.id.sInt);
        annSalEt = findViewById(R.id.sAnnSal);
        earningsEt = findViewById(R.id.sEarn);
        allowanceEt = findViewById(R.id.sAllow);
        childNoEt = findViewById(R.id.sChildNo);
        taxOffsetEt = findViewById(R.id.sTaxOffset);
        claimMLACb = findViewById(R.id.sEntMLA);
        hasHELPCb = findViewById(R.id.sHELP);
        hasSFSSCb = findViewById(R.id.sSFSS);
        superB = findViewById(R.id.superB);
        fieldsSv = findViewById(R.id.fieldsSv);
        residentOnlyLayout = findViewById(R.id.residentOnlyView);
        earningLayout = findViewById(R.id.earningLayout);
        taxOffSetLayout = findViewById(R.id.taxOffsetLayout);
        salaryTypeTV = findViewById(R.id.salaryType);

        nameEt.setText(name);

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, getResources().getStringArray(R.array.fin_yr));
        adapter.setDropDownViewResource(R.layout.spinner_drop_item);
        finYrSp.setAdapter(adapter);
        // Turns the stored year back into its label's position. A year outside 2014 to 2021
        // selects position 0.
        switch (finYr) {
            case 2014:
                finYrSp.setSelection(adapter.getPosition("13/14"));
                break;
            case 2015:
                finYrSp.setSelection(adapter.getPosition("14/15"));
                break;
            case 2016:
                finYrSp.setSelection(adapter.getPosition("15/16"));
                break;
            case 2017:
                finYrSp.setSelection(adapter.getPosition("16/17"));
                break;
            case 2018:
                finYrSp.setSelection(adapter.getPosition("17/18"));
                break;
            case 2019:
                finYrSp.setSelection(adapter.getPosition("18/19"));
                break;
            case 2020:
                finYrSp.setSelection(adapter.getPosition("19/20"));
                break;
            case 2021:
                finYrSp.setSelection(adapter.getPosition("20/21"));
                break;
            default:
                finYrSp.setSelection(0);
        }


        finYrSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateUIBasedOnFinYr();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Toggling residency swaps the scale list and then resets the choice to the default for
        // the new status: position 1 (scale 2) for residents, position 0 (scale 3) for
        // non-residents.
        isResidentB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                updateUIBasedOnResidentButton();
                if (checked) {
                    scaleSp.setSelection(1);
                    scale = 2;
                } else {
                    scaleSp.setSelection(0);
                    scale = 3;
                }
            }
        });

        // The listener is attached first, so this call runs it when the stored value differs from
        // the box's current state; CompoundButton only notifies on a real change.
        isResidentB.setChecked(isResident);

        isCasualB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateUIBasedONCasualButton();
            }
        });

        ArrayAdapter<CharSequence> adapter2 = new ArrayAdapter<>(this, R.layout.spinner_item, getResources().getStringArray(R.array.pay_int));
        adapter2.setDropDownViewResource(R.layout.spinner_drop_item);
        intervalSp.setAdapter(adapter2);

        intervalSp.setSelection(adapter2.getPosition(interval));

        intervalSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the interval keeps the annual salary and recomputes the per-period
                // earnings for the new interval.
                getEtData();
                setEarnings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        TextWatcher annSalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //called if the ui is changed and not by the app
                if (annSalEt.hasFocus()) {
                    getEtData();
                    setEarnings();
                }
            }
        };
        annSalEt.addTextChangedListener(annSalWatcher);
        annSalEt.setText(String.valueOf(annSal));

        TextWatcher earningsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //called if the ui is changed and not by the app
                if (earningsEt.hasFocus()) {
                    getEtData();
                    setAnnualSalaryBasedOnEarning();
                }
            }
        };
        earningsEt.addTextChangedListener(earningsWatcher);

        allowanceEt.setText(String.valueOf(allowance));

        childNoEt.setText(String.valueOf(childNo));

        claimMLACb.setChecked(claimMLA);
        hasHELPCb.setChecked(helpDebt);
        hasSFSSCb.setChecked(sfssDebt);

        taxOffsetEt.setText(String.valueOf(taxOffset));

        superB.setChecked(superannuation);

        // The casual, year and resident updates below each reset or map scale.
        // updateUIBasedONCasualButton always leaves scale at 2, so the stored value is put back
        // before the resident update selects its position. For example, a stored resident scale 5
        // becomes 2, is restored to 5, and is then shown at position 3.
        isCasualB.setChecked(isCasual);

        updateUIBasedOnFinYr();

        updateUIBasedONCasualButton();

        scale = storedScale;
        updateUIBasedOnResidentButton();
    }

    /**
     * Only when the ad-free option has not been bought. r.nextInt(3) gives 0, 1 or 2, and showing
     * only on 1 means roughly one calculation in three. An interstitial that has not loaded yet is
     * skipped.
     */
    private void showAdsIfNecessary() {
        if (!adsRemoved) {//check user has not bought the ads
            Random r = new Random();
            int i = r.nextInt(3); //get a number between 0 and 3 exclusive
            if (i == 1) {
                if (adInter != null) {
                    adInter.show();
                }
            }
        }
    }

    /**
     * Casual entries need the resident box on, so setting it may fire the resident listener. The
     * resident-only and earnings sections are dimmed rather than hidden.
     */
    private void updateUIBasedONCasualButton() {
        if (isCasualB.isChecked()) {
            scaleSp.setAdapter(getScaleAdptCasual());
            salaryTypeTV.setText("Daily Earning");
            isResidentB.setChecked(true);
            residentOnlyLayout.setAlpha(0.3f);
            earningLayout.setAlpha(0.2f);
            taxOffSetLayout.setAlpha(1.0f);

        } else {
            scaleSp.setAdapter(getScaleAdptAfterFinYr13Resident());
            salaryTypeTV.setText("Annual Salary");
            if (isResidentB.isChecked()) {
                residentOnlyLayout.setAlpha(1.0f);
            }
            earningLayout.setAlpha(1.0f);
        }
        // Both branches end with scale 2 at position 1, which drops any earlier scale choice;
        // setupViews restores the stored scale after calling this.
        scale = 2;
        scaleSp.setSelection(1);
    }

    /**
     * Maps the selected label to an index and then to the year it ends in: for example, "19/20"
     * becomes index 1 and then 2020. A label outside the list leaves finYr unchanged.
     */
    private void updateUIBasedOnFinYr() {
        int index = -1;
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, getResources().getStringArray(R.array.fin_yr));
        String tempFy = (String) adapter.getItem(finYrSp.getSelectedItemPosition());
        switch (tempFy) {
            case "20/21":
                index = 0;
                break;
            case "19/20":
                index = 1;
                break;
            case "18/19":
                index = 2;
                break;
            case "17/18":
                index = 3;
                break;
            case "16/17":
                index = 4;
                break;
            case "15/16":
                index = 5;
                break;
            case "14/15":
                index = 6;
                break;
            case "13/14":
                index = 7;
                break;

        }
        switch (index) {
            case 0:
                finYr = 2021;
                break;
            case 1:
                finYr = 2020;
                break;
            case 2:
                finYr = 2019;
                break;
            case 3:
                finYr = 2018;
                break;
            case 4:
                finYr = 2017;
                break;
            case 5:
                finYr = 2016;
                break;
            case 6:
                finYr = 2015;
                break;
            case 7:
                finYr = 2014;
                break;
        }
        // From 2020 the two loan options are merged under one label. The second box is hidden,
        // unchecked and disabled, so it is saved as false.
        if (finYr >= 2020) {
            hasHELPCb.setText("Accumulated Study and Training Support loans");
            hasSFSSCb.setAlpha(0);
            hasSFSSCb.setChecked(false);
            hasSFSSCb.setEnabled(false);
        } else {
            hasHELPCb.setText("Accumulated Higher Education Loan Programme (HELP) debt");
            hasSFSSCb.setAlpha(1.0f);
            hasSFSSCb.setEnabled(true);
        }
    }

    /**
     * Selects the spinner position for the current scale, the reverse of getEtData's mapping.
     * Scales with their own position return early; every other value falls through to the default
     * selection below.
     */
    private void updateUIBasedOnResidentButton() {
        if (isResidentB.isChecked()) {
            taxOffSetLayout.setAlpha(1.0f);
            if (isCasualB.isChecked()) {
                residentOnlyLayout.setAlpha(0.3f);
                scaleSp.setAdapter(getScaleAdptCasual());
                // In casual mode only scale 1 keeps its own position, 0. Any scale other than 1 or
                // 2 is replaced by 2 at position 1.
                switch (scale) {
                    case 1:
                        scaleSp.setSelection(0);
                        return;
                    case 2:
                        break;
                    default:
                        scale = 2;
                }
            } else {
                residentOnlyLayout.setAlpha(1.0f);
                scaleSp.setAdapter(getScaleAdptAfterFinYr13Resident());
                // Resident scales map back as 1→0, 2→1, 4→2, 5→3 and 6→4. Scale 3, which is
                // non-resident only, is replaced by 2.
                switch (scale) {
                    case 1:
                        scaleSp.setSelection(0);
                        return;
                    case 2:
                        break;
                    case 4:
                        scaleSp.setSelection(2);
                        return;
                    case 5:
                        scaleSp.setSelection(3);
                        return;
                    case 6:
                        scaleSp.setSelection(4);
                        return;
                    default:
                        scale = 2;
                }
            }
            scaleSp.setSelection(1);

        } else {
            // If casual was on, this runs the casual listener, which sets scale to 2; the switch
            // below then turns that into 3.
            isCasualB.setChecked(false);
            salaryTypeTV.setText("Annual Salary");
            residentOnlyLayout.setAlpha(0.3f);
            earningLayout.setAlpha(1.0f);
            taxOffSetLayout.setAlpha(0.2f);
            scaleSp.setAdapter(getScaleAdptAfterFinYr13NonResident());
            // Non-resident scales map as 3→0 and 4→1. Any other value becomes 3.
            switch (scale) {
                case 3:
                    break;
                case 4:
                    scaleSp.setSelection(1);
                    return;
                default:
                    scale = 3;
            }
            scaleSp.setSelection(0);
        }
    }

    /**
     * Checks only for empty text, in form order, and marks just the first empty field. Non-numeric
     * text passes here and is later read as 0.
     */
    private Boolean validated() {
        if (nameEt.getText().toString().length() == 0) {
            nameEt.setError("Name required!");
            return false;
        } else if (annSalEt.getText().toString().length() == 0) {
            annSalEt.setError("Annual salary required!");
            return false;
        } else if (earningsEt.getText().toString().length() == 0) {
            earningsEt.setError("Earnings is required!");
            return false;
        } else if (allowanceEt.getText().toString().length() == 0) {
            allowanceEt.setError("Allowance is required!");
            return false;
        } else if (childNoEt.getText().toString().length() == 0) {
            childNoEt.setError("Number of children is required!");
            return false;
        } else if (taxOffsetEt.getText().toString().length() == 0) {
            taxOffsetEt.setError("Tax offset is required!");
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.datainput_toolbar);
        // The preference objects are shared statics and are set before setupData, because
        // generateNewUserName uses them for a new entry.
        GenConstant.PREFERENCES = PreferenceManager.getDefaultSharedPreferences(this);
        GenConstant.EDITOR = GenConstant.PREFERENCES.edit();

        // On re-creation, the saved URI lets later saves update the same row instead of inserting
        // another.
        listUri = (savedInstanceState == null) ? null : savedInstanceState.
                getParcelable(ListContentProvider.CONTENT_ITEM_TYPE);

        Bundle extras = getIntent().getExtras();
        // A URI passed in the intent takes precedence over one from saved state.
        if (extras != null) {
            listUri = extras.getParcelable(ListContentProvider.CONTENT_ITEM_TYPE);
        }

        setupData(listUri);

        setupViews();

        adsRemoved = GenConstant.PREFERENCES.getBoolean(GenConstant.REMOVE_ADS_KEY, false);
        // Ad setup is skipped entirely once ads are removed. adInter stays null until a request is
        // filled, and showAdsIfNecessary checks for that.
        if (!adsRemoved) {

            //ads service
            AdColony.configure(this, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
            AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial interstitial) {
                    adInter = interstitial;
                }
            });

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.inputmenu, menu);
        getSupportActionBar().setTitle("Calculate");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // getEtData runs before validated, and saveState reads the widgets again. Saving before
        // building the intent guarantees a new entry has a listUri to pass to ResultActivity.
        if (item.getItemId() == R.id.calBtn) {
            //get data from the ui fields
            getEtData();
            if (validated()) {
                showAdsIfNecessary();
                //save the data and call the result activity
                saveState();

                Intent intent = new Intent(this, ResultActivity.class);
                intent.putExtra(ListContentProvider.CONTENT_ITEM_TYPE, listUri);
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_left);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saving on every pause means leaving by back or up keeps the edits. A new form that is merely
     * opened and left still inserts a row with its generated name.
     */
    @Override
    protected void onPause() {
        saveState();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * saveState runs before the URI is stored, so a new entry gets its row, and listUri is
     * non-null when re-creation restores it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState();
        outState.putParcelable(ListContentProvider.CONTENT_ITEM_TYPE, listUri);
    }

    /**
     * Treats the up arrow like back, then plays the right-side transition, the reverse of the one
     * used when opening ResultActivity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.in_right, R.anim.out_right);
        return true;
    }
}
