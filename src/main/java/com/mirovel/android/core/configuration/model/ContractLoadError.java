/*
 * Parses the contract list into TradeContracts, completing each one with the symbol store and
 * labels as it is read. The whole list is then sorted once by the requested SortType. findContract
 * later searches that sorted list by code.
 */
package com.mirovel.android.core.configuration.model;

import app.trade.client.core.text.label.LabelSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The VIOP contract list of getTradeList.jsp, {"sortType":2,"list":[{contract values},...]},
 * kept in the order its sort type asks for.
 */
public class ContractLoadError {

    /**
     * Filled only inside parse; getContracts returns this list itself.
     */
    private final List<TradeContract> contracts = new ArrayList<>();

    protected ContractLoadError() {
    }

    public static ContractLoadError parse(JSONObject json, SortType sortType, SymbolProvider store, LabelSource labels) throws JSONException {
        ContractLoadError result = new ContractLoadError();
        // A missing list or an entry that is not an object throws JSONException, and no result is
        // returned.
        JSONArray list = json.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            TradeContract contract = TradeContract.parse(list.getJSONObject(i));
            contract.complete(store, labels);
            result.contracts.add(contract);
        }
        // Collections.sort is stable, so contracts with equal keys keep the server's order; NONE
        // leaves the list as received.
        if (sortType == SortType.CODE) {
            Collections.sort(result.contracts, (first, second) -> first.getDisplayCode().compareTo(second.getDisplayCode()));
        } else if (sortType == SortType.BASE) {
            Collections.sort(result.contracts, (first, second) -> first.getBase().equals(second.getBase())
                    ? first.getDisplayCode().compareTo(second.getDisplayCode())
                    : first.getBase().compareTo(second.getBase()));
        }
        return result;
    }

    public List<TradeContract> getContracts() {
        return contracts;
    }

    /**
     * Null when no contract has the code.
     */
    public TradeContract findContract(String code) {
        for (TradeContract contract : contracts) {
            // Matches getCode, not the display code the sorts use; the first match in list order
            // wins.
            if (contract.getCode().equals(code)) {
                return contract;
            }
        }
        return null;
    }

    /**
     * The order of the list: as the server sent it, by display code, or by base and then display
     * code.
     */
    public enum SortType {
        NONE(0),
        CODE(1),
        BASE(2);

        private final int value;

        SortType(int value) {
            this.value = value;
        }

        public static SortType fromValue(int value) {
            for (SortType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            // Any unknown value falls back to the server's order.
            return NONE;
        }
    }
}
