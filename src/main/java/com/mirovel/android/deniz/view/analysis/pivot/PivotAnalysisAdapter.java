/*
 * Renders pivot levels as list rows. Each row shows a level's symbol, its value under the classic,
 * Woodie, Fibonacci and Camarilla methods, and a label. getView reads those values from the
 * PivotAnalysisResult given at construction, keyed by the row's level and then the method; the
 * rows themselves come from addPivots. A button on each row slides the content sideways between
 * two positions, and that state is kept in the row view's tag.
 */
package com.mirovel.android.deniz.view.analysis.pivot;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import core.base.common.shared.display.DimensionUnit;
import mirovel.core.format.number.NumberFormatter;
import app.pivot.model.PivotAnalysisResult;
import app.pivot.model.PivotLevel;
import app.pivot.model.PivotType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import denizbank.android.R;

public class PivotAnalysisAdapter extends ArrayAdapter<PivotLevel> {

    /**
     * Holds the values looked up per level and method; the adapter's items only choose which
     * levels appear and in what order.
     */
    private PivotAnalysisResult dataSource;
    /**
     * Resolves the theme attribute used as the background of non-Pivot rows, against the given
     * context.
     */
    private ThemeAttributeResolver theme;
    private Context context;

    public PivotAnalysisAdapter(Context context, PivotAnalysisResult dataSource) {
        super(context, android.R.layout.activity_list_item);
        this.context = context;
        this.dataSource = dataSource;

        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.colorPivotAnalysisBackground, 0);

        theme = builder.build(context);
    }

    /**
     * Appends in array order and returns this, so the call can be chained onto the constructor as
     * PivotAnalysisScreen does.
     */
    public PivotAnalysisAdapter addPivots(PivotLevel[] pivots) {
        for (PivotLevel pivotLevel : pivots) {
            add(pivotLevel);
        }
        return this;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A newly inflated view gets its holder stored as its tag. A recycled convertView hands
        // back that same holder, so view lookups happen once per row view rather than once per
        // bind.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_pivot_analysis, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        PivotLevel pivotLevel = getItem(position);

        double classic = dataSource.getLevels().get(pivotLevel).get(PivotType.CLASSIC);
        double woodie = dataSource.getLevels().get(pivotLevel).get(PivotType.WOODIE);
        double fibonacci = dataSource.getLevels().get(pivotLevel).get(PivotType.FIBONACCI);
        double camarilla = dataSource.getLevels().get(pivotLevel).get(PivotType.CAMARILLA);

        holder.textView_column1.setText(pivotLevel.getSymbol());

        // NaN means no value and shows as "-"; any other number is formatted with four decimal
        // places. The same rule repeats for each of the four methods.
        String classicText = "-";
        if (!Double.isNaN(classic)) {
            NumberFormatter formatter = NumberFormatter.of(classic);
            formatter.setDecimalPlaces(4);
            classicText = formatter.format();
        }
        holder.textView_column2.setText(classicText);

        String woodieText = "-";
        if (!Double.isNaN(woodie)) {
            NumberFormatter formatter = NumberFormatter.of(woodie);
            formatter.setDecimalPlaces(4);
            woodieText = formatter.format();
        }
        holder.textView_column3.setText(woodieText);

        String fibonacciText = "-";
        if (!Double.isNaN(fibonacci)) {
            NumberFormatter formatter = NumberFormatter.of(fibonacci);
            formatter.setDecimalPlaces(4);
            fibonacciText = formatter.format();
        }
        holder.textView_column4.setText(fibonacciText);

        String camarillaText = "-";
        if (!Double.isNaN(camarilla)) {
            NumberFormatter formatter = NumberFormatter.of(camarilla);
            formatter.setDecimalPlaces(4);
            camarillaText = formatter.format();
        }
        holder.textView_column5.setText(camarillaText);

        holder.textView_info.setText(pivotLevel.getLabel());

        // Both branches set a background, so a recycled view that last showed a different level
        // never keeps the wrong colour.
        if ("Pivot".equals(pivotLevel.getSymbol())) {
            holder.textView_column1.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.textView_column1.setBackgroundColor(androidx.core.content.ContextCompat.getColor(
                    context, theme.resolveAttribute(R.attr.colorPivotAnalysisBackground)));
        }

        return view;
    }

    /**
     * Rows cannot be selected as list items; the more button still takes clicks through its own
     * listener.
     */
    @Override public boolean isEnabled(int position) {
        return false;
    }

    protected class ViewHolder {

        @BindView(R.id.rowPivotAnalysis_linearLayout_content) View view_content;
        @BindView(R.id.rowPivotAnalysis_textView_column1) TextView textView_column1;
        @BindView(R.id.rowPivotAnalysis_textView_column2) TextView textView_column2;
        @BindView(R.id.rowPivotAnalysis_textView_column3) TextView textView_column3;
        @BindView(R.id.rowPivotAnalysis_textView_column4) TextView textView_column4;
        @BindView(R.id.rowPivotAnalysis_textView_column5) TextView textView_column5;
        @BindView(R.id.rowPivotAnalysis_textView_info) TextView textView_info;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Slides the content left by 160 dp, converted to pixels for the device's density.
         */
        private void expandContent() {
            view_content.animate()
                    .translationX(-1f * DimensionUnit.DP.toPixels(context, 160));
        }

        private void collapseContent() {
            view_content.animate().translationX(0);
        }

        @OnClick(R.id.rowPivotAnalysis_imageView_more) protected void onClickMore() {
            // The info text's tag holds whether the row is slid open, and null, as on a fresh
            // view, counts as closed. The flag and the translation live on the view, so both stay
            // with it when it is recycled for another position.
            Boolean flag = (Boolean) textView_info.getTag();
            if (flag == null ? false : flag) {
                collapseContent();
                textView_info.setTag(Boolean.FALSE);
            } else {
                expandContent();
                textView_info.setTag(Boolean.TRUE);
            }
        }
    }


}
