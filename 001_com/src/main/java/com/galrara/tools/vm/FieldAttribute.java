/*
 * Common type for field attributes; load skips the length-prefixed bytes unparsed.
 */
package com.galrara.tools.vm;

abstract class FieldAttribute extends ClassMemberAttribute
{
}
