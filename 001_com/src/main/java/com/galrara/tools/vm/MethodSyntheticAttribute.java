/*
 * Made for a method's Synthetic attribute; load just skips its length-prefixed bytes.
 */
package com.galrara.tools.vm;

final class MethodSyntheticAttribute extends MethodAttribute
{
}
