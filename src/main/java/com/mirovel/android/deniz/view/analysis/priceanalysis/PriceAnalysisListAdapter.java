/*
 * List adapter that lays out a price analysis as a header at position 0, a summary row at 1, a
 * sub-header at 2, and one row per price step from position 3 on. Every row reads the
 * PriceAnalysis set through setPriceAnalysis rather than adapter items, which is why getItem
 * returns null. Summary and step rows share one layout and ItemViewHolder. The summary fills its
 * labels with weighted averages and the bid/ask ratio, while step rows reuse the same labels for
 * the step price, the amount, the share of the total amount, and the bid and ask shares within the
 * step.
 */
package com.mirovel.android.deniz.view.analysis.priceanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceStep;

import de.halfbit.pinnedsection.PinnedSectionListView;

import denizbank.android.R;

import mirovel.core.format.number.NumberFormatter;

public class PriceAnalysisListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

  private PriceAnalysis priceAnalysis;

  /**
   * Fraction digits for prices and the summary ratio; the per-step percentages always use two.
   */
  private int decimalPlaces = 3;

  public PriceAnalysisListAdapter(Context context) {
  }

  public void setDecimalPlaces(int decimalPlaces) {
    this.decimalPlaces = decimalPlaces;
  }

  public void setPriceAnalysis(PriceAnalysis priceAnalysis) {
    this.priceAnalysis = priceAnalysis;
    notifyDataSetChanged();
  }

  @Override
  public int getViewTypeCount() {
    return 4;
  }

  @Override
  public int getItemViewType(int position) {
    // View types do not follow position order: position 1 is type 2 and position 2 is type 1.
    if (position == 0) {
      return 0; //header
    } else if (position == 2) {
      return 1; //header sub
    } else if (position == 1) {
      return 2; //summary row
    } else {
      return 3;
    }
  }

  @Override
  public int getCount() {
    if (priceAnalysis == null) {
      return 0;
    } else if (priceAnalysis.getPriceStepCount() > 0) {
      return 3 + priceAnalysis.getPriceStepCount();
    } else {
      return 2;
    }
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public boolean isItemViewTypePinned(int position) {
    return position == 2;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Stays null for header rows, which works only because the header cases below never touch it.
    ItemViewHolder itemViewHolder = null;
    if (convertView == null) {
      if (getItemViewType(position) == 0) {
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_price_analysis_header, parent, false);
      } else if (getItemViewType(position) == 1) {
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_price_analysis_header_sub, parent, false);
      } else if (getItemViewType(position) == 2){
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_price_analysis_list_item, parent, false);
        itemViewHolder = new ItemViewHolder(convertView, getItemViewType(position));
        convertView.setTag(itemViewHolder);
      } else {
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_price_analysis_list_item, parent, false);
        itemViewHolder = new ItemViewHolder(convertView, getItemViewType(position));
        convertView.setTag(itemViewHolder);
      }
    } else {
      // Header rows carry no tag, so a holder is fetched only for the two item types. ListView
      // hands back recycled views of the same view type, which keeps this cast matched to the
      // layout.
      if ((getItemViewType(position) == 3) || (getItemViewType(position) == 2)) {
        //row price analysis item.
        itemViewHolder = (ItemViewHolder) convertView.getTag();
      }
    }

    int viewType = getItemViewType(position);

    switch (viewType) {
      case 0:
        // header
        break;
      case 1:
        // header sub
        break;
      case 2:
        // summary row
        NumberFormatter priceFormatter =
            NumberFormatter.from(priceAnalysis.getWeightedAveragePrice());
         priceFormatter.setFractionDigits(decimalPlaces);
        itemViewHolder.textView_weightedAveragePrice.setText(priceFormatter.toString());
        itemViewHolder.textView_totalAmount.setText(
            NumberFormatter.from(priceAnalysis.getTotalAmount()).toAmountString());

        NumberFormatter bidAskRatio =
            NumberFormatter.from(priceAnalysis.getBidAskRatio());
        bidAskRatio.setFractionDigits(decimalPlaces);
        // The ratio gets a leading percent sign and uses the shared decimalPlaces setting.
        itemViewHolder.textView_buySellRatio.setText("%" + bidAskRatio.toString());

        NumberFormatter bidAverage =
             NumberFormatter.from(priceAnalysis.getWeightedAverageBidPrice());
        bidAverage.setFractionDigits(decimalPlaces);
        itemViewHolder.textView_bidAverage.setText(bidAverage.toString());

        NumberFormatter askAverage =
             NumberFormatter.from(priceAnalysis.getWeightedAverageAskPrice());
        askAverage.setFractionDigits(decimalPlaces);
        itemViewHolder.textView_askAverage.setText(askAverage.toString());

        itemViewHolder.itemView.setContentDescription(Integer.toString(position));
        break;
      case 3:
        // Three fixed rows come first, so position 7 shows step 4.
        int step = position - 3;

        PriceStep priceStep = priceAnalysis.getPriceStepAt(step);

        NumberFormatter formatter =
            NumberFormatter.from(priceStep.getPrice());
        formatter.setFractionDigits(decimalPlaces);
        itemViewHolder.textView_weightedAveragePrice.setText(formatter.toString());

        itemViewHolder.textView_totalAmount.setText(
            NumberFormatter.from(priceStep.getAmountSum()).toAmountString());

        // Computes the step's share of the total amount as a percentage: 250 of 1000 gives 25,
        // which is then shown with two fraction digits and a leading percent sign. The double cast
        // keeps the division fractional, and a zero total yields Infinity or NaN instead of an
        // exception.
        NumberFormatter buySellRatioFormatter =
            NumberFormatter.from((priceStep.getAmountSum() / (double) priceAnalysis.getTotalAmount()
                * 100));
        buySellRatioFormatter.setFractionDigits(2);
        itemViewHolder.textView_buySellRatio.setText("%" + buySellRatioFormatter.toString());

        // Bid and ask shares are taken within the step, so a step of 250 with 150 bid and 100 ask
        // shows 60 and 40, without a percent sign.
        NumberFormatter bidFormatter =
            NumberFormatter.from((priceStep.getBidAmountSum() / (double) priceStep.getAmountSum()
                * 100));
        bidFormatter.setFractionDigits(2);
        itemViewHolder.textView_bidAverage.setText(bidFormatter.toString());
        NumberFormatter askFormatter =
            NumberFormatter.from((priceStep.getAskAmountSum() / (double) priceStep.getAmountSum()
                * 100));
        askFormatter.setFractionDigits(2);
        itemViewHolder.textView_askAverage.setText(askFormatter.toString());

        itemViewHolder.itemView.setContentDescription(Integer.toString(position));
        break;
    }

    return convertView;
  }

  protected static class ItemViewHolder {
    View itemView;

    @BindView(R.id.rowPriceAnalysisListItem_textView_weightedAverage)
    TextView textView_weightedAveragePrice;

    @BindView(R.id.rowPriceAnalysisListItem_textView_totalAmount)
    TextView textView_totalAmount;

    @BindView(R.id.rowPriceAnalysisListItem_textView_buySellRatio)
    TextView textView_buySellRatio;

    @BindView(R.id.rowPriceAnalysisListItem_textView_bidAverage)
    TextView textView_bidAverage;

    @BindView(R.id.rowPriceAnalysisListItem_textView_askAverage)
    TextView textView_askAverage;

    public ItemViewHolder(View itemView, int viewType) {
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
    }
  }
}
