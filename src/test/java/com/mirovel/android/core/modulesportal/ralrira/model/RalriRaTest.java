/*
 * Checks that a detail answer, parsed with its group's layout, exposes its fields, permissions and
 * section values. It also checks that a later partial update sets the update direction, and that
 * the object keeps its values after being written to a parcel as a Symbol and read back. GROUP
 * gives one section whose two field keys pick which entries of the answer's data object become
 * rows. ANSWER is shared by both tests.
 */
package com.mirovel.android.core.modulesportal.ralrira.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.Symbol;

import core.common.model.ChangeSign;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RalriRaTest {

    /**
     * The section's fields fix the row order: hig at index 0 and low at index 1, which the
     * assertions index into.
     */
    private static final String GROUP = "{\"id\":3,\"name\":\"BIST\",\"base\":\"BIST\",\"canBuySell\":true,"
            + "\"sections\":[{\"title\":\"Fiyat\",\"subTitle\":\"TL\",\"fields\":[{\"key\":\"hig\",\"name\":\"Yuksek\"},{\"key\":\"low\",\"name\":\"Dusuk\"}]}]}";

    /**
     * Prices use a comma as the decimal mark; pdd is negative, which the first test expects to
     * read as a negative daily change.
     */
    private static final String ANSWER = "{\"error\":{\"eco\":\"0\",\"eme\":\"\"},\"code\":\"GARAN\",\"displayCode\":\"GARAN\","
            + "\"displayDesc\":\"GARANTI BANKASI\",\"groupId\":3,\"digitCount\":2,\"las\":\"101,50\",\"pdd\":\"-1,20\","
            + "\"permissions\":{\"DEPTH\":{\"show\":true,\"permitted\":false,\"warning\":\"Lisans gerekli\"}},"
            + "\"data\":{\"hig\":\"103,00\",\"low\":\"99,10\"}}";

    @Test
    public void detailAnswerIsReadWithGroupLayoutAndSearchMarket() throws Exception {
        Group group = Group.parse(new JSONObject(GROUP));
        JSONObject answer = new JSONObject(ANSWER);
        // lmi is added only in this test, and its value is expected back as the search market id.
        answer.put("lmi", "7");

        RalriRa detail = RalriRa.createFromJSON(answer, group);

        assertEquals("GARAN", detail.getDisplayCode());
        assertEquals("7", detail.getSearchMarketId());
        assertEquals(ChangeSign.NEGATIVE, detail.getDailyChangeDirection());
        assertTrue(detail.getPermission(ModuleId.DEPTH).isShow());
        assertFalse(detail.getPermission(ModuleId.DEPTH).isPermitted());
        // Only DEPTH appears under permissions, so a module missing from the answer is expected to
        // give null, not a default permission.
        assertNull(detail.getPermission(ModuleId.GRAPH));
        assertEquals("Fiyat", detail.getRalriRaDataList().get(0).getTitle());
        assertEquals("Dusuk", detail.getRalriRaDataList().get(0).get(1).getName());
        assertEquals("99,10", detail.getRalriRaDataList().get(0).get(1).getValue());

        // The update carries only las; 102,00 is above the earlier 101,50, so the update direction
        // is expected to be positive.
        detail.updateFromJSON(new JSONObject("{\"las\":\"102,00\"}"), group);
        assertEquals(ChangeSign.POSITIVE, detail.getUpdateDirection());
    }

    @Test
    public void detailPassedAsSymbolKeepsItsValuesThroughAParcel() throws Exception {
        RalriRa detail = RalriRa.createFromJSON(new JSONObject(ANSWER), Group.parse(new JSONObject(GROUP)));
        Parcel parcel = Parcel.obtain();
        // Wrapping with Symbol.class sends the parcel through the Symbol wrapper. Unwrapping must
        // still give a RalriRa that keeps its own fields, such as the permissions and data rows
        // asserted below.
        parcel.writeParcelable(Parcels.wrap(Symbol.class, detail), 0);
        // Rewinds the parcel so the read starts at the parcelable just written.
        parcel.setDataPosition(0);

        Parcelable read = parcel.readParcelable(getClass().getClassLoader());
        RalriRa copy = Parcels.unwrap(read);

        assertEquals("GARANTI BANKASI", copy.getDisplayDesc());
        assertEquals("101,50", copy.getLastPrice());
        assertEquals("Lisans gerekli", copy.getPermission(ModuleId.DEPTH).getWarning());
        assertEquals("103,00", copy.getRalriRaDataList().get(0).get(0).getValue());
        parcel.recycle();
    }
}
