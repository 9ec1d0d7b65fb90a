package com.mirovel.android.core.modulesportal.priceanalysis.model;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.model.NameValue;

import mobile.platform.client.sdk.util.network.RequestParams;

/**
 * The price analysis asked for: the symbol, delayed by the minutes of the PRICE_ANALYSIS
 * permission's "delay" parameter when it has one.
 */
public class PriceAnalysisRequest {

    private final Symbol symbol;
    private final String delay;

    public PriceAnalysisRequest(Symbol symbol, ModulePermission permission) {
        this.symbol = symbol;
        NameValue delayParam = permission.getParams().get("delay");
        this.delay = delayParam == null ? "" : delayParam.getValue();
    }

    public RequestParams toParams() {
        return RequestParams.builder().put("symbol", symbol.getMobileCode()).put("delay", delay).build();
    }
}
