/*
 * A single no-argument action that callers trigger through execute.
 */
package com.galrara.sdk.sisar.command;

public interface MCommand {
	void execute();
}
