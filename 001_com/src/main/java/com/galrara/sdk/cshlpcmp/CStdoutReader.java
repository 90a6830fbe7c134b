/*
 * Sends each line that CStreamReader reads to the stdout method of the given CProcessMonitor.
 */
package com.galrara.sdk.cshlpcmp;

class CStdoutReader extends CProcessMonitor.CStreamReader 
 {
 
 final CProcessMonitor monitor;
 protected void lineIn(String aLine)
  {
  monitor.stdout(aLine);
  }
 
 CStdoutReader(CProcessMonitor aMonitor) { aMonitor.super(); monitor = aMonitor; }
 }
