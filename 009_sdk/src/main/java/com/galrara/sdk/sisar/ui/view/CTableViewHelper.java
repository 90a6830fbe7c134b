/*
 * Empty package-private class with no members or behaviour.
 */
package com.galrara.sdk.sisar.ui.view;

class CTableViewHelper {
}
