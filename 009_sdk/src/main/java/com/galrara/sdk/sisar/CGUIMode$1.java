/*
 * Declares an empty package-private class with no fields, methods or constructors.
 */
package com.galrara.sdk.sisar;

class CGUIMode$1 {}
