/*
 * Writes a DenizLoginStep1Response into an Android Parcel and reads it back, field by field. An
 * IdentityCollection tracks the objects already handled in one pass, so an instance met again is
 * written as just its integer key and read back as the same object. CREATOR rebuilds the wrapper
 * from a parcel, and getParcel hands out the wrapped response.
 */
package com.mirovel.android.deniz.model.tradelogin;

import android.os.Parcel;
import android.os.Parcelable;

import market.data.android.core.util.date.DateValue;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DenizLoginStep1Response$$Parcelable
        implements Parcelable, ParcelWrapper<DenizLoginStep1Response> {

    private DenizLoginStep1Response loginStep1Response$$0;

    public DenizLoginStep1Response$$Parcelable(DenizLoginStep1Response denizLoginStep1Response$$2) {
        loginStep1Response$$0 = denizLoginStep1Response$$2;
    }

    public static final Parcelable.Creator<DenizLoginStep1Response$$Parcelable> CREATOR = new Parcelable.Creator<DenizLoginStep1Response$$Parcelable>() {
        public DenizLoginStep1Response$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh identity map is used for each read, so shared identities only span this one
            // parcel.
            return new DenizLoginStep1Response$$Parcelable(DenizLoginStep1Response$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public DenizLoginStep1Response$$Parcelable[] newArray(int size) {
            return new DenizLoginStep1Response$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        // A new map is used per call, so keys from earlier writes are not reused.
        write(loginStep1Response$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(DenizLoginStep1Response loginStep1Response$$1, Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$1) {
        // getKey gives -1 for an object not yet in the map, and a known object is written only as
        // its key. For example, the same response written twice with one map yields its fields
        // once and then only its key.
        int identity$$1 = identityMap$$1.getKey(loginStep1Response$$1);
        if (identity$$1 != -1) {
            parcel$$4.writeInt(identity$$1);
        } else {
            // put assigns the key, which is written first so that read can look it up before any
            // fields.
            parcel$$4.writeInt(identityMap$$1.put(loginStep1Response$$1));
            // The field order here must match read exactly, because a Parcel is read back in
            // sequence. A new field has to be added at the same position in both methods.
            parcel$$4.writeString(loginStep1Response$$1.branchKey);
            parcel$$4.writeString(loginStep1Response$$1.smsGuid);
            parcel$$4.writeString(loginStep1Response$$1.password);
            parcel$$4.writeString(loginStep1Response$$1.smsKey);
            parcel$$4.writeString(loginStep1Response$$1.cookie);
            parcel$$4.writeString(loginStep1Response$$1.securityImageId);
            parcel$$4.writeString(loginStep1Response$$1.lastLogonTime);
            parcel$$4.writeString(loginStep1Response$$1.displayName);
            parcel$$4.writeString(loginStep1Response$$1.accountNo);
            parcel$$4.writeInt(loginStep1Response$$1.validityDuration);
            parcel$$4.writeString(loginStep1Response$$1.userName);
            parcel$$4.writeParcelable(loginStep1Response$$1.lastLogonDate, flags$$1);
        }
    }

    public static DenizLoginStep1Response read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        // The key is read first. A known key returns the instance already built, and a reserved
        // key means that object is still under construction.
        int identity$$2 = parcel$$5.readInt();
        if (identityMap$$2.containsKey(identity$$2)) {
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (DenizLoginStep1Response) identityMap$$2.get(identity$$2);
            }
        } else {
            // The key is reserved and the empty object is registered under it before any field is
            // read.
            int key = identityMap$$2.reserve();
            DenizLoginStep1Response loginStep1Response$$4 = new DenizLoginStep1Response();
            identityMap$$2.put(key, loginStep1Response$$4);
            loginStep1Response$$4.branchKey = parcel$$5.readString();
            loginStep1Response$$4.smsGuid = parcel$$5.readString();
            loginStep1Response$$4.password = parcel$$5.readString();
            loginStep1Response$$4.smsKey = parcel$$5.readString();
            loginStep1Response$$4.cookie = parcel$$5.readString();
            loginStep1Response$$4.securityImageId = parcel$$5.readString();
            loginStep1Response$$4.lastLogonTime = parcel$$5.readString();
            loginStep1Response$$4.displayName = parcel$$5.readString();
            loginStep1Response$$4.accountNo = parcel$$5.readString();
            loginStep1Response$$4.validityDuration = parcel$$5.readInt();
            loginStep1Response$$4.userName = parcel$$5.readString();
            // lastLogonDate is loaded with this class's class loader.
            loginStep1Response$$4.lastLogonDate = (DateValue) parcel$$5.readParcelable(DenizLoginStep1Response$$Parcelable.class.getClassLoader());
            // The object is stored again under the key taken from the parcel, so later occurrences
            // of that key return this object.
            identityMap$$2.put(identity$$2, loginStep1Response$$4);
            return loginStep1Response$$4;
        }
    }

    @Override
    public DenizLoginStep1Response getParcel() {
        return loginStep1Response$$0;
    }
}
