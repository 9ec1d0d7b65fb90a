package com.mirovel.android.core.configuration.model;

import android.os.Parcel;

import org.json.JSONObject;

/**
 * A VIOP contract of the trade list: its underlying base, its board and whether it is a future
 * ("F") or an option ("O").
 */
public class TradeContract extends Symbol {

    protected String base = "";
    protected TradeBoard board;
    protected String futureOpsiyonType = "";

    protected TradeContract() {
    }

    /**
     * Without a contract type of its own the symbol's code decides: "F_..." is a future, any
     * other code an option.
     */
    protected TradeContract(Symbol symbol) {
        super(symbol);
        if (symbol instanceof TradeContract) {
            base = ((TradeContract) symbol).base;
            board = ((TradeContract) symbol).board;
            futureOpsiyonType = ((TradeContract) symbol).futureOpsiyonType;
        } else {
            futureOpsiyonType = code.startsWith("F_") ? ViopType.VADELI.getKey() : ViopType.OPSIYON.getKey();
        }
    }

    protected TradeContract(Parcel in) {
        super(in);
        base = in.readString();
        String boardName = in.readString();
        board = boardName == null ? null : new TradeBoard(boardName);
        futureOpsiyonType = in.readString();
    }

    /**
     * Reads the symbol values and "base", "board" and "type".
     */
    public static TradeContract parse(JSONObject json) {
        TradeContract contract = new TradeContract();
        contract.readContract(json);
        return contract;
    }

    protected void readContract(JSONObject json) {
        readSymbol(json);
        base = json.optString("base", base);
        String boardName = json.optString("board", "");
        if (boardName.length() > 0) {
            board = new TradeBoard(boardName);
        }
        futureOpsiyonType = json.optString("type", futureOpsiyonType);
    }

    public String getBase() {
        return base;
    }

    public TradeBoard getBoard() {
        return board;
    }

    public String getFutureOpsiyonType() {
        return futureOpsiyonType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(base);
        dest.writeString(board == null ? null : board.getName());
        dest.writeString(futureOpsiyonType);
    }

    public static final Creator<TradeContract> CREATOR = new Creator<TradeContract>() {
        @Override
        public TradeContract createFromParcel(Parcel in) {
            return new TradeContract(in);
        }

        @Override
        public TradeContract[] newArray(int size) {
            return new TradeContract[size];
        }
    };
}
