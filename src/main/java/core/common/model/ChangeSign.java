package core.common.model;

/**
 * Direction of a change, for colouring: up, down, unchanged, or no value to judge.
 */
public enum ChangeSign {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
    NONE
}
