/*
 * Holds one optional numeric id that NumericIdStore looks entries up by.
 */
package com.solvivex.toolkitx.core.links;

public final class NumericId {
  Integer appId;
}
