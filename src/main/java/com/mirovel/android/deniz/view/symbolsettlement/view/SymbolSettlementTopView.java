/*
 * Table of three settlement summaries, called first, second and third. Each has six labels: net
 * buy, net buy percentage, net sell, net sell percentage, net value and settlement percentage.
 * resetValues puts a dash in all eighteen labels. showData takes the first three entries of the
 * list, writes amounts with no fraction digits and percentages with two, and ignores any further
 * entries. A list with fewer than three entries throws IndexOutOfBoundsException before any label
 * changes. The net buy and net sell percentages pass through signedPercentage, which adds a minus
 * sign when the matching amount is negative.
 */
package com.mirovel.android.deniz.view.symbolsettlement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cv.FontTextView;

import denizbank.android.R;

import mirovel.core.format.number.NumberFormatter;
import core.app.base.common.data.settlement.model.SettlementSummary;

import java.util.List;

public class SymbolSettlementTopView extends FrameLayout {

    /**
     * Six labels for the first summary; the second and third groups repeat this layout with their
     * own ids.
     */
    @BindView(R.id.layoutSymbolSettlementTop_textView_netBuyFirst)
    FontTextView textView_netBuyFirst;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netBuyPercentageFirst)
    FontTextView textView_netBuyPercentageFirst;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netSellFirst)
    FontTextView textView_netSellFirst;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netSellPercentageFirst)
    FontTextView textView_netSellPercentageFirst;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netValueFirst)
    FontTextView textView_netValueFirst;
    @BindView(R.id.layoutSymbolSettlementTop_textView_settlementPercentageFirst)
    FontTextView textView_settlementPercentageFirst;

    @BindView(R.id.layoutSymbolSettlementTop_textView_netBuySecond)
    FontTextView textView_netBuySecond;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netBuyPercentageSecond)
    FontTextView textView_netBuyPercentageSecond;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netSellSecond)
    FontTextView textView_netSellSecond;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netSellPercentageSecond)
    FontTextView textView_netSellPercentageSecond;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netValueSecond)
    FontTextView textView_netValueSecond;
    @BindView(R.id.layoutSymbolSettlementTop_textView_settlementPercentageSecond)
    FontTextView textView_settlementPercentageSecond;

    @BindView(R.id.layoutSymbolSettlementTop_textView_netBuyThird)
    FontTextView textView_netBuyThird;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netBuyPercentageThird)
    FontTextView textView_netBuyPercentageThird;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netSellThird)
    FontTextView textView_netSellThird;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netSellPercentageThird)
    FontTextView textView_netSellPercentageThird;
    @BindView(R.id.layoutSymbolSettlementTop_textView_netValueThird)
    FontTextView textView_netValueThird;
    @BindView(R.id.layoutSymbolSettlementTop_textView_settlementPercentageThird)
    FontTextView textView_settlementPercentageThird;

    public SymbolSettlementTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        // The layout has to be attached before ButterKnife.bind so the eighteen fields resolve.
        inflate(getContext(), R.layout.layout_symbol_settlement_top, this);
        ButterKnife.bind(this);
    }

    public void resetValues() {
        // A dash is the placeholder in every label until showData writes real figures.
        textView_netBuyFirst.setText("-");
        textView_netBuyPercentageFirst.setText("-");
        textView_netSellFirst.setText("-");
        textView_netSellPercentageFirst.setText("-");
        textView_netValueFirst.setText("-");
        textView_settlementPercentageFirst.setText("-");
        textView_netBuySecond.setText("-");
        textView_netBuyPercentageSecond.setText("-");
        textView_netSellSecond.setText("-");
        textView_netSellPercentageSecond.setText("-");
        textView_netValueSecond.setText("-");
        textView_settlementPercentageSecond.setText("-");
        textView_netBuyThird.setText("-");
        textView_netBuyPercentageThird.setText("-");
        textView_netSellThird.setText("-");
        textView_netSellPercentageThird.setText("-");
        textView_netValueThird.setText("-");
        textView_settlementPercentageThird.setText("-");
    }

    public void showData(List<SettlementSummary> settlementSummaryList) {

        // List order alone decides which summary fills which group; all three are fetched before
        // any label is written.
        SettlementSummary first = settlementSummaryList.get(0);
        SettlementSummary second = settlementSummaryList.get(1);
        SettlementSummary third = settlementSummaryList.get(2);

        // Amounts are formatted with zero fraction digits.
        NumberFormatter netBuyFirstValue = NumberFormatter.of(first.getNetBuy());
        netBuyFirstValue.setFractionDigits(0);
        NumberFormatter netSellFirstValue = NumberFormatter.of(first.getNetSell());
        netSellFirstValue.setFractionDigits(0);
        NumberFormatter netValueFirstValue = NumberFormatter.of(first.getNetValue());
        netValueFirstValue.setFractionDigits(0);

        NumberFormatter netBuySecondValue = NumberFormatter.of(second.getNetBuy());
        netBuySecondValue.setFractionDigits(0);
        NumberFormatter netSellSecondValue = NumberFormatter.of(second.getNetSell());
        netSellSecondValue.setFractionDigits(0);
        NumberFormatter netValueSecondValue = NumberFormatter.of(second.getNetValue());
        netValueSecondValue.setFractionDigits(0);

        NumberFormatter netBuyThirdValue = NumberFormatter.of(third.getNetBuy());
        netBuyThirdValue.setFractionDigits(0);
        NumberFormatter netSellThirdValue = NumberFormatter.of(third.getNetSell());
        netSellThirdValue.setFractionDigits(0);
        NumberFormatter netValueThirdValue = NumberFormatter.of(third.getNetValue());
        netValueThirdValue.setFractionDigits(0);

        // Percentages are formatted with two fraction digits.
        NumberFormatter netBuyFirstPercentageValue = NumberFormatter.of(first.getNetBuyPercentage());
        netBuyFirstPercentageValue.setFractionDigits(2);
        NumberFormatter netSellFirstPercentageValue = NumberFormatter.of(first.getNetSellPercentage());
        netSellFirstPercentageValue.setFractionDigits(2);
        NumberFormatter settlementFirstPercentageValue = NumberFormatter.of(first.getSettlementPercentage());
        settlementFirstPercentageValue.setFractionDigits(2);

        NumberFormatter netBuySecondPercentageValue = NumberFormatter.of(second.getNetBuyPercentage());
        netBuySecondPercentageValue.setFractionDigits(2);
        NumberFormatter netSellSecondPercentageValue = NumberFormatter.of(second.getNetSellPercentage());
        netSellSecondPercentageValue.setFractionDigits(2);
        NumberFormatter settlementSecondPercentageValue = NumberFormatter.of(second.getSettlementPercentage());
        settlementSecondPercentageValue.setFractionDigits(2);

        NumberFormatter netBuyThirdPercentageValue = NumberFormatter.of(third.getNetBuyPercentage());
        netBuyThirdPercentageValue.setFractionDigits(2);
        NumberFormatter netSellThirdPercentageValue = NumberFormatter.of(third.getNetSellPercentage());
        netSellThirdPercentageValue.setFractionDigits(2);
        NumberFormatter settlementThirdPercentageValue = NumberFormatter.of(third.getSettlementPercentage());
        settlementThirdPercentageValue.setFractionDigits(2);

        textView_netBuyFirst.setText(netBuyFirstValue.toString());
        // The sign check reads the amount formatter's value, so a negative net buy amount forces a
        // minus on its percentage.
        textView_netBuyPercentageFirst.setText(signedPercentage(netBuyFirstValue, netBuyFirstPercentageValue));
        textView_netSellFirst.setText(netSellFirstValue.toString());
        textView_netSellPercentageFirst.setText(signedPercentage(netSellFirstValue, netSellFirstPercentageValue));
        textView_netValueFirst.setText(netValueFirstValue.toString());
        // The settlement percentage is not passed through signedPercentage and is shown just as
        // formatted.
        textView_settlementPercentageFirst.setText(settlementFirstPercentageValue.toString());

        textView_netBuySecond.setText(netBuySecondValue.toString());
        textView_netBuyPercentageSecond.setText(signedPercentage(netBuySecondValue, netBuySecondPercentageValue));
        textView_netSellSecond.setText(netSellSecondValue.toString());
        textView_netSellPercentageSecond.setText(signedPercentage(netSellSecondValue, netSellSecondPercentageValue));
        textView_netValueSecond.setText(netValueSecondValue.toString());
        textView_settlementPercentageSecond.setText(settlementSecondPercentageValue.toString());

        textView_netBuyThird.setText(netBuyThirdValue.toString());
        textView_netBuyPercentageThird.setText(signedPercentage(netBuyThirdValue, netBuyThirdPercentageValue));
        textView_netSellThird.setText(netSellThirdValue.toString());
        textView_netSellPercentageThird.setText(signedPercentage(netSellThirdValue, netSellThirdPercentageValue));
        textView_netValueThird.setText(netValueThirdValue.toString());
        textView_settlementPercentageThird.setText(settlementThirdPercentageValue.toString());
    }

    // Prefixes the percentage with a minus sign when the value is negative.
    private String signedPercentage(NumberFormatter value, NumberFormatter percentage) {

        // Example: a net sell amount of -1500 with a percentage that formats as 12.50 gives
        // -12.50. If the formatted text already contains a minus, it is returned unchanged, so no
        // double sign appears.
        if (value.getValue() < 0.0)
            return percentage.toString().contains("-") ? percentage.toString() : "-" + percentage.toString();

        // A zero or positive amount leaves the percentage as formatted, including any sign it
        // already has.
        return percentage.toString();
    }
}
