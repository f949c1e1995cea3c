/*
 * Declares an empty final class with no fields or methods.
 */
package com.kb.apps.menu;

public final class MenuItems {
}
