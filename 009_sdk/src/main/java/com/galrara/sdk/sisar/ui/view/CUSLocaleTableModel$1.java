/*
 * Declares an empty package-private class with no state or behavior.
 */
package com.galrara.sdk.sisar.ui.view;

class CUSLocaleTableModel$1 {}
