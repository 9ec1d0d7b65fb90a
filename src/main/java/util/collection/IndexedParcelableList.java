/*
 * Keeps items in an insertion-ordered list plus a map from each item's getIndex key, so they can
 * be reached by position or by key. A current item serves as the fallback when a position or key
 * misses. As a Parcelable it writes an item-class flag and class, then the item count and each
 * item wrapped by Parceler, then a flag and the current item; the parcel constructor reads them
 * back in that exact order. The class loader of the recorded item class is used to read the items
 * back.
 */
package util.collection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexedParcelableList<O extends Indexed> implements Parcelable {

    private List<O> items = new ArrayList<>();
    private Map<String, O> itemsByIndex = new HashMap<>();
    /**
     * Fallback returned by getAt, get, getByIndex and getByKey on a miss; clear keeps it, and it
     * is parceled separately from the items.
     */
    private O current = null;
    /**
     * Set from the default item or the first add; it is written to the parcel only to pick the
     * class loader when reading back.
     */
    private Class<?> itemClass = null;

    public IndexedParcelableList() {

    }

    public IndexedParcelableList(O defaultItem) {
        this();
        this.current = defaultItem;
        itemClass = current != null ? current.getClass() : null;
    }

    /**
     * Duplicate keys are not rejected: after adding two items with index "X", both stay in the
     * list, but getByIndex("X") returns the second.
     */
    public void add(O item) {
        if (itemClass == null) {
            itemClass = item.getClass();
        }
        this.items.add(item);
        this.itemsByIndex.put(item.getIndex(), item);
    }

    /**
     * Unlike add, this does not set itemClass, so a list filled only this way writes flag 0 and is
     * read back with this class's own loader.
     */
    public void addAll(Collection<? extends O> items) {
        this.items.addAll(items);
        for (O item : items) {
            this.itemsByIndex.put(item.getIndex(), item);
        }
    }

    /**
     * current and itemClass survive, so lookups on the emptied list still return the old fallback.
     */
    public void clear() {
        this.items.clear();
        this.itemsByIndex.clear();
    }

    public boolean containsIndex(String cloudCode) {
        return this.itemsByIndex.containsKey(cloudCode);
    }

    public O getAt(int index) {
        return getAtOr(index, this.current);
    }

    public O getAtOr(int index, O defaultValue) {
        // With 3 items, index 3 or -1 misses and returns defaultValue.
        if (index < this.items.size() && index >= 0) {
            return this.items.get(index);
        }
        return defaultValue;
    }

    public O get(int index) {
        return getAt(index);
    }

    public O getByKey(String key) {
        return getByIndex(key);
    }

    public O getByIndex(String cloudCode) {
        return getByIndexOr(cloudCode, this.current);
    }

    public O getByIndexOr(String cloudCode, O defaultValue) {
        O o = this.itemsByIndex.get(cloudCode);
        return o != null ? o : defaultValue;
    }

    /**
     * Returns the live backing list; changes made through it do not reach itemsByIndex.
     */
    public List<O> getItems() {
        return this.items;
    }

    public int size() {
        return this.items.size();
    }

    /**
     * Reorders the list only; key lookups are unaffected.
     */
    public void sort(Comparator<O> comparator) {
        Collections.sort(this.items, comparator);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // a 1/0 flag precedes each optional part
        if (itemClass != null) {
            dest.writeInt(1);
            dest.writeSerializable(itemClass);
        } else {
            dest.writeInt(0);
        }

        int itemSize = this.items.size();
        // The count is written even when it is zero, because the reader always reads it.
        dest.writeInt(itemSize);
        if (itemSize > 0) {
            for (int i = 0; i < itemSize; i++) {
                Parcelable parcelable = org.parceler.Parcels.wrap(this.items.get(i));
                dest.writeParcelable(parcelable, flags);
            }
        }
        if (this.current != null) {
            dest.writeInt(1);
            Parcelable parcelable = org.parceler.Parcels.wrap(this.current);
            dest.writeParcelable(parcelable, flags);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected IndexedParcelableList(Parcel in) {
        this();
        int isItemClass = in.readInt();
        if (isItemClass > 0) {
            itemClass = (Class) in.readSerializable();
        }

        // Falls back to this class's own loader when no item class was written.
        Class<?> itemClass = this.itemClass != null ? this.itemClass : IndexedParcelableList.class;
        ClassLoader classLoader = itemClass.getClassLoader();

        int length = in.readInt();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                Parcelable parcelable = in.readParcelable(classLoader);
                // Entries that read back null or not as org.parceler.ParcelWrapper are skipped, so the list can be
                // shorter than the written count.
                if (parcelable != null && parcelable instanceof org.parceler.ParcelWrapper) {
                    O item = (O) org.parceler.Parcels.unwrap(parcelable);
                    this.items.add(item);
                    // As with add, a later item with a repeated key replaces the earlier one in
                    // the map.
                    itemsByIndex.put(item.getIndex(), item);
                }
            }
        }

        int isCurrent = in.readInt();
        if (isCurrent > 0) {
            // Read only when the flag is 1, using the same loader as the items.
            this.current = (O) org.parceler.Parcels.unwrap(in.readParcelable(classLoader));
        }
    }

    public static final Parcelable.Creator<IndexedParcelableList> CREATOR = new Parcelable.Creator<IndexedParcelableList>() {
        @Override
        public IndexedParcelableList createFromParcel(Parcel source) {
            return new IndexedParcelableList(source);
        }

        @Override
        public IndexedParcelableList[] newArray(int size) {
            return new IndexedParcelableList[size];
        }
    };

}
