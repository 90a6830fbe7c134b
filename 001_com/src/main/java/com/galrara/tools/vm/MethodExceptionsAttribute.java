/*
 * Made for a method's Exceptions attribute; its contents are skipped unread.
 */
package com.galrara.tools.vm;

final class MethodExceptionsAttribute extends MethodAttribute
{
}
