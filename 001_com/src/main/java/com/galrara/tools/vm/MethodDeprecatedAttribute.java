/*
 * Made for a method's Deprecated attribute; its bytes are skipped on load.
 */
package com.galrara.tools.vm;

final class MethodDeprecatedAttribute extends MethodAttribute
{
}
