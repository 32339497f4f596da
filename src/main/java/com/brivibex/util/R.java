package com.brivibex.util;

public final class R {
	public static final class string {
		public static final int app_name=2131167121;
		
		public static final int hello=2131167132;
	}
}
