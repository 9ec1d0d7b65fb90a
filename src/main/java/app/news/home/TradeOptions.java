/*
 * JSON-backed options for quick buying and selling: whether the approval dialog and the quick
 * buy/sell control are shown, four preset amounts, the control's last X and Y position, and the
 * last selected symbol. Each field's initial value matches the default fromJSON uses for a missing
 * key, so a new object and one read from empty JSON hold the same values. TradeOptionsSettings
 * stores and loads the object as a whole.
 */
package app.news.home;

import lib.core.android.common.util.data.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeOptions extends JsonModel {

    private boolean approveDialogEnabled = true;
    private boolean quickBuySellEnabled = true;
    private int amount1 = 10;
    private int amount2 = 100;
    private int amount3 = 1000;
    private int amount4 = 10000;
    /**
     * -1 means no position has been saved yet; it is used here and as the fromJSON default.
     */
    private float quickBuySellX = -1;
    private float quickBuySellY = -1;
    /**
     * Empty means no symbol has been selected yet.
     */
    private String quickBuySellSymbol = "";

    public int getAmount1() {
        return amount1;
    }

    public int getAmount2() {
        return amount2;
    }

    public int getAmount3() {
        return amount3;
    }

    public int getAmount4() {
        return amount4;
    }

    public String getQuickBuySellSymbol() {
        return quickBuySellSymbol;
    }

    public float getQuickBuySellX() {
        return quickBuySellX;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) {
        approveDialogEnabled = jsonObject.optBoolean(
                "setShowApproveDialog",
                true);

        quickBuySellEnabled = jsonObject.optBoolean(
                "showQuickBuySell",
                true);

        amount1 = jsonObject.optInt(
                "amount1",
                10);

        amount2 = jsonObject.optInt(
                "amount2",
                100);

        amount3 = jsonObject.optInt(
                "amount3",
                1000);

        amount4 = jsonObject.optInt(
                "amount4",
                10000);

        // Positions are stored as floats and read with optDouble, so a stored 120.7 reads back as
        // 120.7.
        quickBuySellX = (float) jsonObject.optDouble(
                "quickBuySellXPosition",
                -1);

        // This key must be spelled exactly as toJSON writes it, or a saved Y position is read back
        // as -1.
        quickBuySellY = (float) jsonObject.optDouble(
                "quickBuySellYPotision",
                -1);

        quickBuySellSymbol = jsonObject.optString(
                "quickBuySellLastSelectedSymbol",
                "");
    }

    public float getQuickBuySellY() {
        return quickBuySellY;
    }

    public boolean isApproveDialogEnabled() {
        return approveDialogEnabled;
    }

    public boolean isQuickBuySellEnabled() {
        return quickBuySellEnabled;
    }

    /**
     * Maps ids 1 to 4 onto the four amount fields. Any other id changes nothing; for example,
     * setAmount(5, 20) leaves all four amounts as they were.
     */
    public void setAmount(int amountId, int value) {

        switch (amountId) {
            case 1:
                setAmount1(value);
                break;
            case 2:
                setAmount2(value);
                break;
            case 3:
                setAmount3(value);
                break;
            case 4:
                setAmount4(value);
                break;
        }
    }

    public void setAmount1(int amount1) {
        this.amount1 = amount1;
    }

    public void setAmount2(int amount2) {
        this.amount2 = amount2;
    }

    public void setAmount3(int amount3) {
        this.amount3 = amount3;
    }

    public void setAmount4(int amount4) {
        this.amount4 = amount4;
    }

    public void setQuickBuySellSymbol(String quickBuySellSymbol) {
        this.quickBuySellSymbol = quickBuySellSymbol;
    }

    public void setQuickBuySellX(float quickBuySellX) {
        this.quickBuySellX = quickBuySellX;
    }

    public void setQuickBuySellY(float quickBuySellY) {
        this.quickBuySellY = quickBuySellY;
    }

    public void setApproveDialogEnabled(boolean approveDialogEnabled) {
        this.approveDialogEnabled = approveDialogEnabled;
    }

    public void setQuickBuySellEnabled(boolean quickBuySellEnabled) {
        this.quickBuySellEnabled = quickBuySellEnabled;
    }

    /**
     * Writes every field, so a fromJSON of this output restores all of them.
     */
    @Override
    public JSONObject toJSON() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("setShowApproveDialog", approveDialogEnabled);
        jsonObject.put("showQuickBuySell", quickBuySellEnabled);
        jsonObject.put("amount1", amount1);
        jsonObject.put("amount2", amount2);
        jsonObject.put("amount3", amount3);
        jsonObject.put("amount4", amount4);
        jsonObject.put("quickBuySellXPosition", quickBuySellX);
        jsonObject.put("quickBuySellYPotision", quickBuySellY);
        jsonObject.put("quickBuySellLastSelectedSymbol", quickBuySellSymbol);

        return jsonObject;
    }
}
