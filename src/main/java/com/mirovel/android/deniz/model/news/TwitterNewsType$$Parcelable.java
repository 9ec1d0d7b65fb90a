/*
 * Writes and reads a TwitterNewsType to and from an Android Parcel. Each instance is written once,
 * with an int identity followed by name and user; a repeat writes only the identity, and read maps
 * identities back to the same instance. The IdentityCollection holds that mapping, and
 * createFromParcel and writeToParcel each start a new one, so sharing holds only within one parcel
 * operation.
 */
package com.mirovel.android.deniz.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TwitterNewsType$$Parcelable
    implements Parcelable, ParcelWrapper<TwitterNewsType>
{

  private TwitterNewsType twitterNewsType;
  public final static Creator<TwitterNewsType$$Parcelable> CREATOR = new Creator<TwitterNewsType$$Parcelable>() {


    @Override
    public TwitterNewsType$$Parcelable createFromParcel(Parcel parcel) {
      return new TwitterNewsType$$Parcelable(read(parcel, new IdentityCollection()));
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
    write(twitterNewsType, parcel, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are needed.
    return 0;
  }

  @Override
  public TwitterNewsType getParcel() {
    return twitterNewsType;
  }

  /**
   * The fields must be read in the order write puts them: identity, then name, then user.
   */
  public static TwitterNewsType read(Parcel parcel, IdentityCollection identityMap) {
    TwitterNewsType result;
    int token = parcel.readInt();
    // A token that is only reserved points at an instance still being built, which is a reference
    // loop; this type has no object fields, so reading it never reserves a token it then meets
    // again.
    if (identityMap.containsKey(token)) {
      // instance already read: reuse it
      if (identityMap.isReserved(token)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (TwitterNewsType) identityMap.get(token);
    } else {
      // Registers the new object under a reserved key before its fields are read, then under the
      // token that was read, so later references find it.
      int key = identityMap.reserve();
      TwitterNewsType twitterNewsType = new TwitterNewsType();
      identityMap.put(key, twitterNewsType);
      twitterNewsType.name = parcel.readString();
      twitterNewsType.user = parcel.readString();
      identityMap.put(token, twitterNewsType);
      result = twitterNewsType;
    }
    return result;
  }

  public static void write(TwitterNewsType twitterNewsType, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(twitterNewsType);
    // getKey returns -1 for an instance not yet written in this operation; otherwise only its
    // identity is written.
    if (identity != (-1)) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(twitterNewsType);
      parcel.writeInt(identity);
      parcel.writeString(twitterNewsType.name);
      parcel.writeString(twitterNewsType.user);
    }
  }

}
