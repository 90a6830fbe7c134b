/*
 * Sends each line that CStreamReader reads to the stderr method of the given CProcessMonitor.
 */
package com.galrara.sdk.cshlpcmp;

class CStderrReader extends CProcessMonitor.CStreamReader 
 {
 
 final CProcessMonitor monitor;
 protected void lineIn(String aLine)
  {
  monitor.stderr(aLine);
  }
 
 CStderrReader(CProcessMonitor aMonitor) { aMonitor.super(); monitor = aMonitor; }
 }
