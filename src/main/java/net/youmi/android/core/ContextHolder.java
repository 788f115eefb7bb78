/*
 * A base class that keeps the Context passed at construction for subclasses to read.
 */
package net.youmi.android.core;

import android.content.Context;

/**
 * 保存构造时传入的上下文。
 */
public class ContextHolder {

	protected Context context;

	public ContextHolder(Context context) {
		this.context = context;
	}

}
