/*
 * Serializable payment bean whose getDetailParams returns its argument unchanged.
 */
package com.quavivo.text.pay;

import com.liang530.event.NotProguard;

import java.io.Serializable;

/**
 * 支付实体类 doc说明
 */
@NotProguard
public class PayBean implements Serializable{
	private static final long serialVersionUID = -1L;
	public Object getDetailParams(Object params) {
		return params;
	}
}
