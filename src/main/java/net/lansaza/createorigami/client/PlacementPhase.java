/*
 * Two placement phases, with no behaviour attached here.
 */
package net.lansaza.createorigami.client;

public enum PlacementPhase {
    DEPLOY,
    ADJUST
}
