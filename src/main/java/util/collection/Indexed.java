/*
 * Gives the string key under which IndexedParcelableList files each item.
 */
package util.collection;

public interface Indexed {

    String getIndex();

}
