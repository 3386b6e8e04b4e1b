// Stand-in for the billing SDK's authorisation bean.
package com.billing.bean;

public class AuthInfo {
}
