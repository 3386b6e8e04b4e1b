// Stand-in for the billing SDK's error-code texts.
package com.billing.http;

import java.util.HashMap;
import java.util.Map;

public class ConstantsInfo {
	public static Map<String, String> errortoast = new HashMap<String, String>();
	static {
		errortoast.put("100003", "抱歉，此功能暂时无法使用。");
		errortoast.put("300001", "网络连接有问题,请查看网络!");
		errortoast.put("400001", "支付服务不可用");
	}
}
