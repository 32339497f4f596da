package com.brivibex.push;

/**
 * Resource ids used by the push library.
 */


public final class R {
	public static final class string {
		public static final int DEFAULT_INTENT_SERVICE_CLASS_NAME = 2131166268;
		public static final int MSF_GCM_PUSH_NOTIFICATION_TITLE = 2131166986;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230737;

		public static final int activity_vertical_margin = 2131230739;

	}
	public static final class style {
		public static final int AppBaseTheme = 2131558401;

		public static final int AppTheme = 2131558402;
	}
}
