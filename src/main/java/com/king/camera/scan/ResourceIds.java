/*
 * Holds the int resource identifiers this package uses. CameraFragment's default getters return
 * LayoutRes.layout, IdRes.preview and IdRes.flashlight, so these must match the compiled layout
 * and its views. Subclasses can override those getters to use other identifiers.
 */
package com.king.camera.scan;

public final class ResourceIds {

	public static final class IdRes {

		public static final int flashlight = 2131362411;
		public static final int preview = 2131362681;
	}

	public static final class DrawableRes {

		public static final int drawable1 = 2131230937;
		public static final int drawable2 = 2131230938;
		public static final int drawable3 = 2131230939;
	}

	public static final class LayoutRes {

		public static final int layout = 2131558498;
	}

	public static final class StringRes {

		public static final int string1 = 2131099702;
		public static final int string2 = 2131099703;
	}

	public static final class DimenRes {

		public static final int dimen1 = 2131165265;
	}

	public static final class ColorRes {

		public static final int color1 = 2131820710;
	}

	public static final class StyleRes {

		public static final int style1 = 2131689472;
	}
}
