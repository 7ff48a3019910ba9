// Stand-in for the jaaksi pickerview library (not served): a dialog with 1-3 linked list columns (each column lists
// the sub-options of the option picked in the column before), a title, a cancel and a confirm button.
package org.jaaksi.pickerview.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.Collections;
import java.util.List;

/**
 * Keeps one picked index per column, rebuilds each column's options from the picks in the columns
 * before it, and hands the positions and options to the listener on confirm. Unlike the library,
 * which shows scrolling wheel views, this stub shows plain list views in an AlertDialog, and a tap
 * picks a row.
 */
public class OptionPicker {
    private final Builder builder;
    private final int[] selected;
    private List<? extends OptionDataSet> data = Collections.emptyList();

    private OptionPicker(Builder builder) {
        this.builder = builder;
        selected = new int[builder.hierarchy];
    }

    public void setData(List<? extends OptionDataSet> data) {
        this.data = data;
    }

    // Picks, column by column, the option whose getValue() equals the value given; the first one when none does.
    public void setSelectedWithValues(String... values) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = 0;
            if (i >= values.length) continue;
            List<? extends OptionDataSet> options = column(i);
            for (int j = 0; j < options.size(); j++) {
                if (values[i].equals(options.get(j).getValue())) selected[i] = j;
            }
        }
    }

    public void show() {
        Context context = builder.context;
        LinearLayout columns = new LinearLayout(context);
        ColumnAdapter[] adapters = new ColumnAdapter[selected.length];
        for (int i = 0; i < selected.length; i++) {
            int column = i;
            adapters[i] = new ColumnAdapter(i);
            ListView listView = new ListView(context);
            listView.setAdapter(adapters[i]);
            listView.setSelection(selected[i]);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                selected[column] = position;
                // A tap resets every later column to its first option, because those columns now
                // list the sub-options of a different pick.
                for (int j = column + 1; j < selected.length; j++) selected[j] = 0;
                for (ColumnAdapter adapter : adapters) adapter.notifyDataSetChanged();
            });
            columns.addView(listView, new LinearLayout.LayoutParams(0,
                    (int) (220 * context.getResources().getDisplayMetrics().density), 1f));
        }
        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(columns)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> confirm())
                .show();
    }

    // A column past the end of the chain has no option: its position is -1 and its option null.
    private void confirm() {
        int[] positions = new int[selected.length];
        OptionDataSet[] options = new OptionDataSet[selected.length];
        for (int i = 0; i < selected.length; i++) {
            List<? extends OptionDataSet> column = column(i);
            positions[i] = column.isEmpty() ? -1 : selected[i];
            options[i] = column.isEmpty() ? null : column.get(selected[i]);
        }
        builder.listener.onOptionSelect(this, positions, options);
    }

    // The options of column i: the sub-options of the option picked in each column before it.
    private List<? extends OptionDataSet> column(int i) {
        List<? extends OptionDataSet> options = data;
        for (int c = 0; c < i && options != null && !options.isEmpty(); c++) {
            options = options.get(selected[c]).getSubs();
        }
        return options == null ? Collections.emptyList() : options;
    }

    private class ColumnAdapter extends BaseAdapter {
        private final int column;

        ColumnAdapter(int column) {
            this.column = column;
        }

        @Override
        public int getCount() {
            return column(column).size();
        }

        @Override
        public Object getItem(int position) {
            return column(column).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setText(column(column).get(position).getCharSequence());
            textView.setTextSize(position == selected[column] ? builder.selectedTextSize : builder.otherTextSize);
            return textView;
        }
    }

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    public static class Builder {
        private final Context context;
        private final int hierarchy;
        private final OnOptionSelectListener listener;
        private String title;
        private int selectedTextSize = 16;
        private int otherTextSize = 14;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.hierarchy = hierarchy;
            this.listener = listener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTextSize(int selectedSp, int otherSp) {
            selectedTextSize = selectedSp;
            otherTextSize = otherSp;
            return this;
        }

        public OptionPicker create() {
            return new OptionPicker(this);
        }
    }
}
