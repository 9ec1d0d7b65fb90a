/*
 * Wraps a PortfolioSubItem so it can travel in an Android Parcel. write and read share identity
 * keys through an IdentityCollection. The first time an instance is met, write emits a new key
 * followed by its five fields; later occurrences emit only the key, and read maps that key back to
 * the same instance. read must consume the fields in exactly the order write emits them: valueEur,
 * valueUsd, name, type, value.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PortfolioSubItem$$Parcelable implements Parcelable, ParcelWrapper<PortfolioSubItem> {
  private PortfolioSubItem portfolioSubItem$$0;

  /**
   * Each createFromParcel starts a fresh IdentityCollection, so keys only resolve within one read.
   */
  public static final Parcelable.Creator<PortfolioSubItem$$Parcelable> CREATOR = new Parcelable.Creator<PortfolioSubItem$$Parcelable>() {
    @Override
    public PortfolioSubItem$$Parcelable createFromParcel(Parcel parcel) {
      return new PortfolioSubItem$$Parcelable(PortfolioSubItem$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public PortfolioSubItem$$Parcelable[] newArray(int size) {
      return new PortfolioSubItem$$Parcelable[size];
    }
  };

  public PortfolioSubItem$$Parcelable(PortfolioSubItem portfolioSubItem$$2) {
    portfolioSubItem$$0 = portfolioSubItem$$2;
  }

  @Override
  public int describeContents() {
    // Zero means the content holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(portfolioSubItem$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PortfolioSubItem portfolioSubItem$$2, Parcel parcel, int flags, IdentityCollection identityMap$$1) {
    // getKey returns -1 for an instance not yet written in this pass.
    int identity$$2 = identityMap$$1.getKey(portfolioSubItem$$2);
    if (identity$$2 != -1) {
      parcel.writeInt(identity$$2);
    } else {
      // The new key goes first so read can register the instance under it before reading fields.
      parcel.writeInt(identityMap$$1.put(portfolioSubItem$$2));
      parcel.writeString(portfolioSubItem$$2.valueEur);
      parcel.writeString(portfolioSubItem$$2.valueUsd);
      parcel.writeString(portfolioSubItem$$2.name);
      parcel.writeInt(portfolioSubItem$$2.type);
      parcel.writeString(portfolioSubItem$$2.value);
    }
  }

  public static PortfolioSubItem read(Parcel parcel, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel.readInt();
    // A known key returns the earlier instance. A reserved key means that instance is still being
    // built, so it cannot be handed out.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PortfolioSubItem) identityMap$$1.get(identity$$1);
    }
    // The slot is reserved and filled with the new object before its fields are read. It is then
    // registered again under the key from the parcel.
    int identity$$2 = identityMap$$1.reserve();
    PortfolioSubItem portfolioSubItem$$0 = new PortfolioSubItem();
    identityMap$$1.put(identity$$2, portfolioSubItem$$0);
    portfolioSubItem$$0.valueEur = parcel.readString();
    portfolioSubItem$$0.valueUsd = parcel.readString();
    portfolioSubItem$$0.name = parcel.readString();
    portfolioSubItem$$0.type = parcel.readInt();
    portfolioSubItem$$0.value = parcel.readString();
    identityMap$$1.put(identity$$1, portfolioSubItem$$0);
    return portfolioSubItem$$0;
  }

  @Override
  public PortfolioSubItem getParcel() {
    return portfolioSubItem$$0;
  }
}
