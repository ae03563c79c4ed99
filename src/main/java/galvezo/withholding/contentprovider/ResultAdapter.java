package galvezo.withholding.contentprovider;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import galvezo.withholding.R;

import java.util.ArrayList;

/**
 * Shows each Result in the six cells of result_row. In the regular table the first column holds
 * the row labels and is shown in bold; the casual table has no label column.
 */
public class ResultAdapter extends ArrayAdapter<Result> {

    private final boolean isCasual;

    public ResultAdapter(Context context, ArrayList<Result> results, boolean isCasual) {
        super(context, R.layout.result_row, results);
        this.isCasual = isCasual;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup row = (ViewGroup) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.result_row, parent, false));
        String[] cells = getItem(position).cells;
        for (int i = 0; i < cells.length; i++) {
            ((TextView) row.getChildAt(i)).setText(cells[i]);
        }
        ((TextView) row.getChildAt(0)).setTypeface(null, isCasual ? Typeface.NORMAL : Typeface.BOLD);
        return row;
    }
}
