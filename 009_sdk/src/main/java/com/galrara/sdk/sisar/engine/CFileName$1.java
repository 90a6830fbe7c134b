/*
 * Declares an empty package-private class that has no fields, constructors or methods.
 */
package com.galrara.sdk.sisar.engine;

class CFileName$1 {

}
