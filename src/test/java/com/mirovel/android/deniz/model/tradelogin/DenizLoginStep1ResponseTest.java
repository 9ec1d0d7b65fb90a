/*
 * Checks that the first login step's response keeps its user name and last logon date when
 * wrapped, written to a parcel and read back. Also checks that the date formats day first with a
 * 24-hour clock.
 */
package com.mirovel.android.deniz.model.tradelogin;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;

@RunWith(RobolectricTestRunner.class)
public class DenizLoginStep1ResponseTest {

    @Test
    public void lastLogonDateReachesStepTwoAndReadsDayFirstIn24Hours() {
        DenizLoginStep1Response response = new DenizLoginStep1Response();
        response.userName = "ali";
        response.lastLogonDate = new DateValue(2024, 3, 5, 14, 7, 30, 0);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(response), 0);
        parcel.setDataPosition(0);
        // The class loader of the Parcelable wrapper made for this type is passed so the wrapper
        // class can be found when reading.
        Parcelable read = parcel.readParcelable(DenizLoginStep1Response$$Parcelable.class.getClassLoader());
        // The parcel can be recycled before unwrapping because readParcelable has already built
        // the wrapper object.
        parcel.recycle();
        DenizLoginStep1Response received = Parcels.unwrap(read);

        assertEquals("ali", received.getUserName());
        assertEquals(response.lastLogonDate, received.getLastLogonDate());
        // Hour 14 prints as 14, not 02, so hh in this pattern is the 24-hour hour.
        assertEquals("05.03.2024, 14:07", DateFormatter.format(received.getLastLogonDate(), "DD.MM.YYYY, hh:mm"));
    }
}
