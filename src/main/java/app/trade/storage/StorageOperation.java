package app.trade.storage;

/**
 * Enum to describe storage actions.
 */

public enum StorageOperation {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes ordinal() values.
     */
    SAVE,
    READ,
    CLEAR
}
