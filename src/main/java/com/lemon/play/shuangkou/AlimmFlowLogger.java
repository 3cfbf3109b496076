/*
 * Hooks the four data-ready callbacks of AlimmFlowTest and writes each payload to MMLog behind a
 * "#### " prefix, so config, report, request and response data can be followed in the log.
 */
package com.lemon.play.shuangkou;

import com.telnenor.mobile.sdk.config.system.MMLog;
import com.telnenor.mobile.sdk.lab.AlimmFlowTest;

import java.util.Arrays;

class AlimmFlowLogger extends AlimmFlowTest {

	AlimmFlowLogger(MMUApplication app) {
		this.app = app;
	}
	
	final MMUApplication app;
	
	  @Override
      public void onConfigDataReady(Object data) {
          MMLog.i("#### " + data);        
      }

      @Override
      public void onReportDataReady(String[] data) {
          // Arrays.toString prints the array's elements; plain concatenation would print only its
          // type and hash.
          MMLog.i("#### " + Arrays.toString(data));
      }

      @Override
      public void onRequestDataReady(Object data) {
          MMLog.i("#### " + data);
      }

      @Override
      public void onResponseDataReady(Object data) {
          MMLog.i("#### " + data);
      }

}
