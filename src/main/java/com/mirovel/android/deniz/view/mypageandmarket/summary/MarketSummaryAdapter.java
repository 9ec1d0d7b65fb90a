/*
 * Feeds a ListView with market summary rows and picks each row's layout from
 * SummaryItem.getViewType. Header rows and symbol rows reuse recycled views through holder objects
 * stored as the view tag; column, progress and message rows are inflated fresh each time. A symbol
 * row shows the code, description, a price read by priceKey and the update time. It also shows a
 * change value from formatValue, colored by daily direction, with an arrow chosen by update
 * direction. Taps on either holder go to the Listener given to setListener, and both keys are read
 * on every symbol-row bind.
 */
package com.mirovel.android.deniz.view.mypageandmarket.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import denizbank.android.R;

import mirovel.core.data.module.portal.market.summary.SummaryItem;
import core.sdk.shared.base.infra.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketSummaryAdapter extends BaseAdapter {

  /**
   * Starts empty, so getCount is 0 until setItems replaces this list with the caller's own.
   */
  private List<SummaryItem> items;
  private Context context;
  private Listener listener;

  public interface Listener {

    void onSymbolClicked(SymbolDataItem symbolDataItem);

    void onMarketHeaderClicked(Market market);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  private String priceKey;
  private String percentageKey;

  /**
   * Built once per adapter from two attribute/resource pairs; used here only to pick the
   * same-value arrow drawable.
   */
  private ThemeAttributeResolver attrResolver;

  public MarketSummaryAdapter(Context context) {
    this.items = new ArrayList<>();
    this.context = context;
    ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
    builder.addAttribute(R.attr.textColorSecondary, R.color.cool_grey);
    builder.addAttribute(R.attr.DrawableValueSame, R.drawable.icon_dt_value_same);
    attrResolver = builder.build(context);
  }

  public void setPriceKey(String key) {
    priceKey = key;
  }

  public void setPercentageKey(String key) {
    percentageKey = key;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public SummaryItem getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    // Positions double as ids, so an id refers to a different item after setItems.
    return i;
  }

  @Override
  public int getViewTypeCount() {
    // ListView recycles views per type, so this must exceed every value getViewType returns; the
    // branches below handle 0 to 6.
    return 7;
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getViewType();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int rowType = getItemViewType(position);
    if (rowType == 2) {
      ViewHolderHeader holder;
      // A recycled view is reused only if its tag is a header holder; otherwise a new header row
      // is inflated and tagged.
      if (convertView == null
          || convertView.getTag() == null
          || !(convertView.getTag() instanceof ViewHolderHeader)) {
        convertView =
            LayoutInflater.from(context)
                .inflate(R.layout.row_market_summary_header, parent, false);
        holder = new ViewHolderHeader(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolderHeader) convertView.getTag();
      }
      holder.bind(items.get(position));
      // The name is set here on every bind because the holder's bind only handles the license
      // area.
      holder.textView_name.setText(items.get(position).getDisplayName());
    } else if (rowType == 6) {
      // Types 6, 4, 0, 5 and 3 ignore convertView, inflate a fresh layout on every call and take
      // no data from the item.
      convertView =
          LayoutInflater.from(context).inflate(R.layout.row_market_summary_column, parent, false);
    } else if (rowType == 4) {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.row_market_summary_progress, parent, false);
    } else if (rowType == 0) {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.row_market_summary_message, parent, false);
    } else if (rowType == 5) {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.row_market_summary_message, parent, false);
    } else if (rowType == 3) {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.row_market_summary_message, parent, false);
    } else {
      // Every other type, including 1 and anything above 6, is drawn as a symbol row, so
      // getSymbolDataItem must not be null here.
      SymbolDataItem symbolDataItem = items.get(position).getSymbolDataItem();
      ViewHolderItem holder;
      if (convertView == null
          || convertView.getTag() == null
          || !(convertView.getTag() instanceof ViewHolderItem)) {
        convertView =
            LayoutInflater.from(context).inflate(R.layout.row_market_summary_item, parent, false);
        holder = new ViewHolderItem(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolderItem) convertView.getTag();
      }
      holder.bind(items.get(position));
      holder.textView_name.setText(symbolDataItem.getDisplayCode());
      holder.textView_description.setText(symbolDataItem.getDisplayDesc());

      // The price is shown as read, while the percentage goes through formatValue for the prefix
      // and the dash.
      holder.textView_price.setText(symbolDataItem.getData(priceKey));
      holder.textView_time.setText(symbolDataItem.getLastUpdate());
      holder.textView_percentage.setText(formatValue(percentageKey, symbolDataItem));

      // Any direction outside the three cases leaves the text color unchanged.
      switch (symbolDataItem.getDailyChangeDirection()) {
        case POSITIVE:
          holder.textView_percentage.setTextColor(ContextCompat.getColor(context, R.color.cool_green));
          break;
        case NEGATIVE:
          holder.textView_percentage.setTextColor(ContextCompat.getColor(context, R.color.red));
          break;
        case NEUTRAL:
          holder.textView_percentage.setTextColor(ContextCompat.getColor(context, R.color.clear_blue));
          break;
        default:
          break;
      }

      switch (symbolDataItem.getUpdateDirection()) {
        case POSITIVE:
          holder.imageView_updateArrow.setImageResource(R.drawable.icon_value_up);
          break;
        case NEGATIVE:
          holder.imageView_updateArrow.setImageResource(R.drawable.icon_value_down);
          break;
        case NEUTRAL:
          // The same-value arrow comes from the theme, unlike the fixed up and down drawables.
          holder.imageView_updateArrow.setImageResource(
              attrResolver.resolveAttribute(R.attr.DrawableValueSame));
          break;
        default:
          break;
      }
    }

    return convertView;
  }

  // Change-rate values get a "%" prefix; missing values are shown as "-"
  protected String formatValue(String valueKey, SymbolDataItem symbolDataItem) {
    String value = symbolDataItem.getData(valueKey);
    if (("pdd".equals(valueKey)
            || "psd".equals(valueKey))
        && value != null
        && !value.isEmpty()) {
      value = "%" + value;
    }
    return value == null || value.isEmpty() ? "-" : value;
  }

  public void setItems(List<SummaryItem> items) {
    // notifyDataSetChanged makes the ListView call getCount and getView again for the new list.
    this.items = items;
    notifyDataSetChanged();
  }

  /**
   * Caches a header row's views and the item last bound, which onClickMarket reads.
   */
  protected class ViewHolderHeader {

    @BindView(R.id.rowMarketSummaryHeader_textView_name)
    TextView textView_name;

    @BindView(R.id.rowMarketSummaryHeader_layout_license)
    View view_license;

    @BindView(R.id.layoutLicenseWarningMarketSummary_textView)
    TextView textView_license;

    private SummaryItem summaryItem;

    ViewHolderHeader(View convertView) {
      ButterKnife.bind(this, convertView);
    }

    /**
     * The license text is the market's long description, shown only when the market is non-empty
     * and the description has characters; otherwise the area is hidden.
     */
    private void showLicense(Market market) {
      if (!Market.isEmpty(market)
          && market.getLongDesc() != null
          && market.getLongDesc().length() > 0) {
        textView_license.setText(market.getLongDesc());
        view_license.setVisibility(View.VISIBLE);
      } else {
        view_license.setVisibility(View.GONE);
      }
    }

    private void bind(SummaryItem item) {
      summaryItem = item;
      // An empty license status hides the area without looking at the market.
      if (StringUtils.isEmpty(item.getLicenseStatus())) {
        view_license.setVisibility(View.GONE);
      } else {
        showLicense(item.getMarket());
      }
    }

    @OnClick(R.id.rowMarketSummaryHeader_linearLayout_container)
    protected void onClickMarket() {
      // Empty markets are not reported; listener is called unchecked, so setListener must have
      // been called first.
      if (!Market.isEmpty(summaryItem.getMarket())) {
        listener.onMarketHeaderClicked(summaryItem.getMarket());
      }
    }
  }

  /**
   * Caches a symbol row's views and the item last bound; getView fills the views itself.
   */
  protected class ViewHolderItem {

    @BindView(R.id.rowMarketSummaryItem_textView_percentage)
    TextView textView_percentage;

    @BindView(R.id.rowMarketSummaryItem_imageView_updateArrow)
    ImageView imageView_updateArrow;

    @BindView(R.id.rowMarketSummaryItem_textView_price)
    TextView textView_price;

    @BindView(R.id.rowMarketSummaryItem_textView_time)
    TextView textView_time;

    @BindView(R.id.rowMarketSummaryItem_name)
    TextView textView_name;

    @BindView(R.id.rowMarketSummaryItem_textView_description)
    TextView textView_description;

    private SummaryItem summaryItem;

    ViewHolderItem(View convertView) {
      ButterKnife.bind(this, convertView);
    }

    private void bind(SummaryItem item) {
      summaryItem = item;
    }

    @OnClick(R.id.rowMarketSummaryItem_linearLayout_container)
    public void onMarketClicked(View view) {
      // Reports the symbol of the most recently bound item, so a recycled row reports what it
      // shows now.
      listener.onSymbolClicked(summaryItem.getSymbolDataItem());
    }
  }
}
