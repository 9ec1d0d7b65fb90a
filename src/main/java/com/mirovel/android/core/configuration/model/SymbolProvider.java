package com.mirovel.android.core.configuration.model;

/**
 * Gives the full symbol known for a code, or an empty symbol.
 */
public interface SymbolProvider {

    Symbol getSymbolByCode(String code);
}
