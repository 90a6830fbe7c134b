/*
 * Common type for method attributes, each skipped by its length prefix on load.
 */
package com.galrara.tools.vm;

abstract class MethodAttribute extends ClassMemberAttribute
{
}
