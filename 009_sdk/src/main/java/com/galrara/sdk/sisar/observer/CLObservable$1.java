/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galrara.sdk.sisar.observer;

class CLObservable$1 {
}
