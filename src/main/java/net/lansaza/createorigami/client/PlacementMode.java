/*
 * Five placement modes, with no behaviour attached here.
 */
package net.lansaza.createorigami.client;

public enum PlacementMode {
    MOVE_XZ,
    MOVE_Y,
    POSITION,
    ROTATE,
    PRINT
}
