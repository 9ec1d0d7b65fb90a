package com.mirovel.android.core.modulestrade.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.common.util.response.ResponseReader;

@RunWith(RobolectricTestRunner.class)
public class TradeAccountListTest {

    @Test
    public void loginAnswerSelectsFirstStockAndFirstViopAccount() throws Exception {
        String answer = "<FxTrade><response><ExtraParams><accountNo>100</accountNo></ExtraParams>"
                + "<SubAccounts>"
                + "<SubAccount type=\"3\" accountNo=\"100-9\" accountName=\"VIOP\" branchId=\"7\"/>"
                + "<SubAccount type=\"2\" accountNo=\"100-1\" accountName=\"Hisse\" branchId=\"7\"/>"
                + "<SubAccount type=\"1\" accountNo=\"100-2\" accountName=\"Genel\" branchId=\"7\"/>"
                + "</SubAccounts></response></FxTrade>";

        TradeAccountList accounts = TradeAccountList.read(ResponseReader.parse(answer));

        assertEquals(3, accounts.getAccounts().size());
        assertEquals("100-1", accounts.getSelectedStock().getAccountNo());
        assertEquals("100-9", accounts.getSelectedViop().getAccountNo());
        assertEquals(TradeType.ALL, accounts.getAccounts().get(2).getTradeType());
        assertEquals("7", accounts.getAccounts().get(2).getBranchId());
    }
}
