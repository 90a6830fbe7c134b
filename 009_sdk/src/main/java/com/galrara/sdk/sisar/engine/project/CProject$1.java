/*
 * Declares a package-private class with no fields, constructors beyond the default, or methods.
 */
package com.galrara.sdk.sisar.engine.project;

 class CProject$1
{
}
