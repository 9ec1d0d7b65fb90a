/*
 * Lists the symbol analysis screens, each with a title string, a theme attribute for its icon, and
 * the module id that controls access to it. isAvailable checks that id against the given
 * permission source. getDrawableResId resolves the icon through the current theme, using one
 * attribute array shared by all constants.
 */
package app.symbol.analysis;

import android.content.Context;
import android.content.res.TypedArray;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;

import denizbank.android.R;

public enum AnalysisType {
    PRICE_ANALYSIS(R.string.Kademe_Analizi, R.attr.DrawablePriceAnalysis, ModuleId.PRICE_ANALYSIS),
    SMART_SIGNALS(R.string.Akilli_Sinyaller, R.attr.DrawableSmartSignals, ModuleId.SMART_SIGNALS),
    PIVOT_ANALYSIS(R.string.Pivot_Analizi, R.attr.DrawablePivotAnalysis, ModuleId.PIVOT_ANALYSIS),
    HEATMAP(R.string.Sicaklik_Haritasi, R.attr.DrawableHeatmap, ModuleId.HEATMAP),
    SETTLEMENT(R.string.Hizli_Takas, R.attr.DrawableSettlement, ModuleId.FAST_SETTLEMENT),
    SYMBOL_BROKER(R.string.Araci_Kurum_Dagilimi, R.attr.DrawableSymbolBroker, ModuleId.AKD),
    BALANCE_INCOME(R.string.Bilanco___Gelir, R.attr.DrawableBalanceIncome, ModuleId.BALANCE_SHEET_AND_INCOME);

    /**
     * Built on first use and reused after that; its entries follow values() order.
     */
    private static int[] attributeIds = null;

    private int titleResId;
    private int drawableAttrId;
    private ModuleId permission;

    AnalysisType(int titleResId, int drawableAttrId, ModuleId permission) {
        this.titleResId = titleResId;
        this.drawableAttrId = drawableAttrId;
        this.permission = permission;
    }

    private static int[] getAttributeIds() {
        if (attributeIds == null) {
            attributeIds = new int[values().length];

            for (int i = 0; i < values().length; i++) {
                attributeIds[i] = values()[i].drawableAttrId;
            }
        }

        return attributeIds;
    }

    public static boolean isAvailable(AnalysisType analysisType, RalriRa ralriRa) {

        // False when there is no permission entry for the module; otherwise the entry's isShow
        // flag.
        return ralriRa.getPermission(analysisType.getPermission()) != null && ralriRa.getPermission(analysisType.getPermission()).isShow();
    }

    public int getDrawableResId(Context context) {
        // Resolves the attributes of all constants in one call, although only this constant's
        // entry is read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(getAttributeIds());

        // The attribute array follows declaration order, so the ordinal is the index
        int resId = typedArray.getResourceId(this.ordinal(), 0);

        // The TypedArray must be recycled after use, so resId is read before this call.
        typedArray.recycle();

        // 0 when the current theme does not define this constant's attribute.
        return resId;
    }

    public ModuleId getPermission() {
        return permission;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
