package com.mirovel.android.deniz.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import k.a.a;
import k.a.d_2;
import k.a.e_2;

/**
 * Each instance is written as an int identity, followed by name and user only the first time it is
 * written. read() and write() must keep the same field order.
 */
public class TwitterNewsType$$Parcelable
    implements Parcelable, d_2<TwitterNewsType>
{

  private TwitterNewsType twitterNewsType;
  public final static Creator<TwitterNewsType$$Parcelable> CREATOR = new Creator<TwitterNewsType$$Parcelable>() {


    @Override
    public TwitterNewsType$$Parcelable createFromParcel(Parcel parcel) {
      return new TwitterNewsType$$Parcelable(read(parcel, new a()));
    }

    @Override
    public TwitterNewsType$$Parcelable[] newArray(int size) {
      return new TwitterNewsType$$Parcelable[size];
    }

  };

  public TwitterNewsType$$Parcelable(TwitterNewsType twitterNewsType) {
    this.twitterNewsType = twitterNewsType;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(twitterNewsType, parcel, flags, new a());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TwitterNewsType getParcel() {
    return twitterNewsType;
  }

  /**
   * A known token yields the earlier instance, so repeated references come back as one object.
   */
  public static TwitterNewsType read(Parcel parcel, a identityMap) {
    TwitterNewsType result;
    int token = parcel.readInt();
    if (identityMap.a(token)) {
      // instance already read: reuse it
      if (identityMap.d(token)) {
        throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (TwitterNewsType) identityMap.b(token);
    } else {
      // The new instance goes into identityMap under a fresh key before its strings are read, and
      // again under the token afterwards.
      int key = identityMap.g();
      TwitterNewsType twitterNewsType = new TwitterNewsType();
      identityMap.f(key, twitterNewsType);
      twitterNewsType.name = parcel.readString();
      twitterNewsType.user = parcel.readString();
      identityMap.f(token, twitterNewsType);
      result = twitterNewsType;
    }
    return result;
  }

  public static void write(TwitterNewsType twitterNewsType, Parcel parcel, int flags, a identityMap) {
    int identity = identityMap.c(twitterNewsType);
    // -1 means the instance has not been written yet. Only in that case do the strings follow the
    // identity.
    if (identity != (-1)) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.e(twitterNewsType);
      parcel.writeInt(identity);
      parcel.writeString(twitterNewsType.name);
      parcel.writeString(twitterNewsType.user);
    }
  }

}
