/*
 * Groups int resource identifiers into nested holder classes by resource kind, so Java code can
 * name layouts and views by constant instead of by literal. The binding classes pass LayoutRes
 * values to the inflater and IdRes values to each child lookup. A value that does not match the
 * identifier of the compiled resource makes inflation fail, or makes a lookup return null, which
 * the bind methods turn into an exception. Every field is a static final int set from a literal,
 * so it is a compile-time constant that gets copied into each class that reads it. Changing a
 * value therefore needs those classes recompiled as well.
 */
package com.elsazo.imageeditor;

public final class ResourceIds {

	/**
	 * View identifiers searched for under a layout's root. One identifier can name views of
	 * different types in different layouts, because each bind method searches only below its own
	 * root view.
	 */
	public static final class IdRes {

		/**
		 * The view found under this identifier is handed to ImageOverlayBinding.bind. It is the
		 * root of a nested binding rather than a leaf view.
		 */
		public static final int bottomBar = 2131363086;
		public static final int bottomContainer = 2131363099;
		/**
		 * MenuItemBinding and StickerEditBinding both look this identifier up, and each reads the
		 * view as an ImageView.
		 */
		public static final int icon = 2131362000;
		/**
		 * Shares its name, but not its value, with LayoutRes.imageEditor. This one finds the
		 * ImageEditorView child; the other one inflates the whole layout.
		 */
		public static final int imageEditor = 2131362374;
		/**
		 * ToolbarLayoutBinding stores the view found here in its content field, while
		 * StickerEditBinding stores it as linearPanel.
		 */
		public static final int linearPanel = 2131362063;
		public static final int menuArrow = 2131362792;
		public static final int menuDivider = 2131362189;
		public static final int menuLabel = 2131362762;
		public static final int menuSelection = 2131362454;
		/**
		 * Passed on to ToolItemBinding.bind as the root of a nested binding.
		 */
		public static final int panel = 2131362976;
		public static final int progressBar = 2131362692;
		public static final int rightPanel = 2131363082;
		/**
		 * MenuItemBinding binds this identifier as an ImageView (its badge), but
		 * StickerEditBinding binds it as a TextView. Each layout must give the view under this
		 * identifier the type its binding expects, or the assignment after the lookup throws
		 * ClassCastException.
		 */
		public static final int secondaryView = 2131362087;
		/**
		 * Distinct from LayoutRes.stickerEdit. This one finds the StickerEditText child inside the
		 * layout that the other one inflates.
		 */
		public static final int stickerEdit = 2131362393;
		/**
		 * Passed on to EditorToolbarBinding.bind, so this view is itself the root of a nested
		 * binding.
		 */
		public static final int toolbar = 2131361963;
		public static final int toolbarIcon = 2131362263;
		public static final int view11 = 2131362190;
		public static final int view15 = 2131362426;
		public static final int view16 = 2131362427;
		public static final int view17 = 2131362428;
		public static final int view18 = 2131362429;
		public static final int view19 = 2131362432;
		public static final int view2 = 2131361967;
		public static final int view21 = 2131362510;
		public static final int view22 = 2131362556;
		public static final int view25 = 2131362788;
		public static final int view26 = 2131362791;
		public static final int view29 = 2131362977;
		public static final int view30 = 2131362978;
		public static final int view31 = 2131362979;
		public static final int view32 = 2131362980;
		public static final int view33 = 2131363081;
		public static final int view37 = 2131363144;
		public static final int view38 = 2131363231;
		public static final int view4 = 2131362002;
		public static final int view7 = 2131362116;
		public static final int view8 = 2131362117;
		public static final int view9 = 2131362118;
		public static final int baseImage = 2131363584;
		public static final int btn_crop = 2131363585;
		public static final int btn_doodle = 2131363586;
		public static final int btn_mosaic = 2131363587;
		public static final int btn_sticker = 2131363588;
		public static final int canvasContainer = 2131363589;
		public static final int contentLayout = 2131363590;
		public static final int cropFrame = 2131363591;
		public static final int cropMask = 2131363592;
		public static final int doodleView = 2131363593;
		public static final int image = 2131363594;
		public static final int imageBottom = 2131363595;
		public static final int imageExtra = 2131363596;
		public static final int imageLeft = 2131363597;
		public static final int imageRight = 2131363598;
		public static final int imageTop = 2131363599;
		public static final int label = 2131363600;
		public static final int leftImage = 2131363601;
		public static final int mosaicView = 2131363602;
		public static final int overlayFrame = 2131363603;
		public static final int stickerView = 2131363604;
		public static final int toolLabel = 2131363605;
		public static final int zoomLayout = 2131363606;
	}

	public static final class DrawableRes {

		public static final int drawable1 = 2131230819;
		public static final int drawable10 = 2131231219;
		public static final int drawable11 = 2131231220;
		public static final int drawable2 = 2131230966;
		public static final int drawable3 = 2131231212;
		public static final int drawable4 = 2131231213;
		public static final int drawable5 = 2131231214;
		public static final int drawable6 = 2131231215;
		public static final int drawable7 = 2131231216;
		public static final int drawable8 = 2131231217;
		public static final int drawable9 = 2131231218;
		public static final int ic_doodle = 2131232000;
		public static final int ic_doodle_selected = 2131232001;
		public static final int ic_mosaic = 2131232002;
		public static final int ic_mosaic_selected = 2131232003;
		public static final int ic_sticker = 2131232004;
		public static final int ic_sticker_selected = 2131232005;
	}

	/**
	 * Layouts handed to LayoutInflater by the inflate methods. ImageEditorBinding inflates
	 * imageEditor, MenuItemBinding inflates menuItem, StickerEditBinding inflates stickerEdit and
	 * ToolbarLayoutBinding inflates toolbarLayout.
	 */
	public static final class LayoutRes {

		public static final int imageEditor = 2131558446;
		public static final int layout5 = 2131558769;
		public static final int layout6 = 2131558770;
		public static final int layout7 = 2131558773;
		public static final int layout8 = 2131558775;
		public static final int layout9 = 2131558778;
		public static final int menuItem = 2131558767;
		public static final int stickerEdit = 2131558513;
		public static final int toolbarLayout = 2131558768;
		public static final int editorCanvas = 2131558912;
		public static final int editorToolbar = 2131558913;
		public static final int imageItem = 2131558914;
		public static final int imageOverlay = 2131558915;
		public static final int toolItem = 2131558916;
	}

	public static final class StringRes {

		public static final int string1 = 2131099742;
		public static final int string2 = 2131099743;
		public static final int string3 = 2131099744;
		public static final int string4 = 2131099745;
		public static final int string5 = 2131099746;
		public static final int string6 = 2131099803;
		public static final int string7 = 2131099814;
	}

	public static final class DimenRes {

		public static final int dimen1 = 2131165302;
		public static final int dimen10 = 2131165311;
		public static final int dimen11 = 2131165312;
		public static final int dimen12 = 2131165313;
		public static final int dimen13 = 2131165314;
		public static final int dimen2 = 2131165303;
		public static final int dimen3 = 2131165304;
		public static final int dimen4 = 2131165305;
		public static final int dimen5 = 2131165306;
		public static final int dimen6 = 2131165307;
		public static final int dimen7 = 2131165308;
		public static final int dimen8 = 2131165309;
		public static final int dimen9 = 2131165310;
	}

	public static final class ColorRes {

		public static final int color1 = 2131820721;
	}

	public static final class RDimenRes {

		public static final int stickerCornerRadius = 2131165696;
	}

	public static final class StyleRes {

		public static final int style1 = 2131755280;
	}
}
