/*
 * List adapter for a pinned-section price ladder: row 0 is a pinned header, and each later row
 * shows one price step of the current PriceAnalysis. Callers set the analysis and the decimal
 * places. getView then reads the step at position minus one, formats its price and feeds its ask
 * and bid sums to a bar view. The adapter's own ArrayAdapter storage is emptied but never filled,
 * because getCount and getView read the analysis directly.
 */
package com.mirovel.android.deniz.view.analysis.priceanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceStep;

import cv.SingleBarView;

import de.halfbit.pinnedsection.PinnedSectionListView;

import denizbank.android.R;

import mirovel.core.format.number.NumberFormatter;

public class PriceAnalysisBarAdapter extends ArrayAdapter<PriceAnalysisBarAdapter.ViewHolder> implements
    PinnedSectionListView.PinnedSectionListAdapter {

  private PriceAnalysis priceAnalysis;
  /**
   * Fraction digits for the step price label, three unless setDecimalPlaces is called before rows
   * are drawn.
   */
  private int decimalPlaces = 3;

  public PriceAnalysisBarAdapter(Context context, int resource) {
    super(context, resource);
  }

  public void setDecimalPlaces(int decimalPlaces) {
    this.decimalPlaces = decimalPlaces;
  }

  public void setPriceAnalysis(PriceAnalysis priceAnalysis) {
    clear();
    this.priceAnalysis = priceAnalysis;
    notifyDataSetChanged();
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public int getCount() {
    if (priceAnalysis == null) {
      return 0;
    }

    // One header row plus one row per step, so 4 steps give 5 rows; no analysis gives no rows.
    return priceAnalysis.getPriceStepCount() + 1;
  }

  @Override
  public boolean isItemViewTypePinned(int position) {
    // Only the value 0 is pinned, which is both the header's position and its view type.
    return position == 0;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      if (getItemViewType(position) == 0) {
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_price_analysis_bar_header, parent, false);
      } else {
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_price_analysis_bar, parent, false);
      }

      // The holder binds views only for step rows, so a header's holder has null fields and is
      // never used for drawing.
      holder = new ViewHolder(convertView, getItemViewType(position));
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    if (getItemViewType(position) == 1) {
      // Offsets past the header, so position 3 shows step 2.
      int step = position - 1;
      PriceStep priceStep = priceAnalysis.getPriceStepAt(step);

      NumberFormatter priceFormatter = NumberFormatter.from(priceStep.getPrice());
      priceFormatter.setFractionDigits(decimalPlaces);
      holder.textView_price.setText(priceFormatter.toString());

      NumberFormatter amountFormatter = NumberFormatter.from(priceStep.getAmountSum());
      amountFormatter.setCompact(true);
      holder.singleBarView.setValues(priceAnalysis.getPriceStepMaxAmount(),
          priceStep.getAskAmountSum(),
          priceStep.getBidAmountSum(),
          amountFormatter.toAmountString());

      // Sizes the bar's right label from the largest step amount with a two-letter suffix
      // appended, so every row reserves the same label width.
      holder.singleBarView.setRightTextWidthFromValue(priceAnalysis.getPriceStepMaxAmount() + "MM");
      holder.singleBarView.invalidate();

      holder.itemView.setContentDescription(Integer.toString(step));
    }

    holder.itemView.setContentDescription(Integer.toString(position));

    return convertView;
  }

  protected static class ViewHolder {

    private View itemView;
    @BindView(R.id.rowPriceAnalysis_textView_price) TextView textView_price;

    @BindView(R.id.rowPriceAnalysis_singleBarView) SingleBarView singleBarView;

    public ViewHolder(View itemView, int viewType) {
      this.itemView = itemView;
      if (viewType == 1) {
        ButterKnife.bind(this, itemView);
      }
    }
  }
}
