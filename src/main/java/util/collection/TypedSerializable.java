/*
 * Marker interface: Serializable with a type parameter and no methods of its own.
 */
package util.collection;

import java.io.Serializable;

public interface TypedSerializable<T> extends Serializable {

}
