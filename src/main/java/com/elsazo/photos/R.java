package com.elsazo.photos;

/**
 * Defines resource identifiers referenced by the Android project.
 *
 */
public final class R {

    private R() {}

    /**
     * Animations
     */
    public static final class anim {
        public static final int photos_activity_close_enter = 2130772003;
        public static final int photos_activity_close_exit = 2130772004;
        public static final int photos_activity_enter = 2130772005;
        public static final int photos_activity_exit = 2130772006;
        public static final int preview_activity_close_enter = 2130772011;
        public static final int preview_activity_close_exit = 2130772012;
        public static final int preview_activity_enter = 2130772013;
        public static final int preview_activity_exit = 2130772014;

        private anim() {}
    }

    /**
     * Colors
     */
    public static final class color {

        public static final int transparent = 2131099814;

        private color() {}
    }

    /**
     * Drawables
     */
    public static final class drawable {
        public static final int bg_confirm = 2131230830;
        public static final int bg_confirm_unable = 2131230831;
        public static final int bg_preview_selected = 2131230898;
        public static final int bg_select_false = 2131230903;
        public static final int bg_select_true = 2131230904;
        public static final int bg_title = 2131230921;
        public static final int bg_video_mask = 2131230922;
        public static final int ic_play = 2131230972;
        public static final int icon_add = 2131230981;
        public static final int icon_arrow_left = 2131230996;
        public static final int icon_arrow_right = 2131231002;
        public static final int icon_close = 2131231049;
        public static final int icon_down_arrow = 2131231070;
        public static final int icon_file = 2131231078;
        public static final int icon_red_check = 2131231139;
        public static final int icon_yellow_circle = 2131231210;

        private drawable() {}
    }

    /**
     * Identifiers
     */
    public static final class id {
        public static final int addView = 2131361886;
        public static final int albumLayout = 2131361895;
        public static final int albumRecyclerView = 2131361896;
        public static final int backView = 2131361942;
        public static final int barLayout = 2131361949;
        public static final int bottomBarLayout = 2131361964;
        public static final int bottomPermissionHintLayout = 2131361970;
        public static final int confirmView = 2131362087;
        public static final int countView = 2131362111;
        public static final int coverView = 2131362114;
        public static final int downArrowView = 2131362197;
        public static final int fragmentLayout = 2131362310;
        public static final int goToSettingsButton = 2131362318;
        public static final int indexView = 2131362388;
        public static final int indicatorView = 2131362389;
        public static final int lineView = 2131362454;
        public static final int loadingLayout = 2131362472;
        public static final int loadingTextView = 2131362473;
        public static final int longPhotoView = 2131362504;
        public static final int maskView = 2131362519;
        public static final int nameView = 2131362563;
        public static final int permissionDeniedLayout = 2131362648;
        public static final int permissionHintTextView = 2131362649;
        public static final int permissionLayout = 2131362650;
        public static final int permissionMessageView = 2131362651;
        public static final int permissionView = 2131362652;
        public static final int photoView = 2131362661;
        public static final int photosRecyclerView = 2131362662;
        public static final int playView = 2131362668;
        public static final int previewView = 2131362681;
        public static final int selectedBorder = 2131362850;
        public static final int selectedView = 2131362855;
        public static final int selectorView = 2131362856;
        public static final int statusBarView = 2131362971;
        public static final int titleLayout = 2131363066;
        public static final int titleView = 2131363070;
        public static final int topBarLayout = 2131363087;
        public static final int typeView = 2131363140;
        public static final int videoMaskView = 2131363169;

        private id() {}
    }

    /**
     * Layouts
     */
    public static final class layout {
        public static final int activity_photos = 2131558456;
        public static final int activity_preview = 2131558459;
        public static final int fragment_preview = 2131558553;
        public static final int item_dialog_album = 2131558591;
        public static final int item_permission = 2131558646;
        public static final int item_photo = 2131558648;
        public static final int item_preview_photo = 2131558651;
        public static final int item_preview_selected_photo = 2131558652;

        private layout() {}
    }

    /**
     * String values
     */
    public static final class string {
        public static final int photos_album_name_unknown = 2131755378;
        public static final int photos_all_image = 2131755379;
        public static final int photos_all_image_video = 2131755380;
        public static final int photos_all_photo = 2131755381;
        public static final int photos_all_video = 2131755382;
        public static final int photos_choose = 2131755383;
        public static final int photos_completed = 2131755384;
        public static final int photos_gif = 2131755385;
        public static final int photos_go_to_permission = 2131755386;
        public static final int photos_go_to_settings = 2131755387;
        public static final int photos_loading = 2131755388;
        public static final int photos_max_select_image = 2131755389;
        public static final int photos_max_select_same = 2131755390;
        public static final int photos_max_select_video = 2131755391;
        public static final int photos_out_max_select = 2131755392;
        public static final int photos_partial_permission = 2131755393;
        public static final int photos_partial_permission_message = 2131755394;
        public static final int photos_permission_media_required = 2131755395;
        public static final int photos_permission_media_required_message = 2131755396;
        public static final int photos_preview = 2131755397;
        public static final int photos_select_photo = 2131755398;
        public static final int photos_storage_permission_message = 2131755399;
        public static final int photos_storage_permission_required = 2131755400;

        private string() {}
    }

    /**
     * Style definitions
     */
    public static final class style {
        public static final int PhotosActivityAnimation = 2131820725;
        public static final int PhotosActivityTheme = 2131820726;
        public static final int PreviewActivityAnimation = 2131820737;
        public static final int PreviewActivityTheme = 2131820738;
        public static final int Theme_Photos_ForceFullScreen = 2131820840;
        public static final int Theme_Photos_FullScreen = 2131820841;

        private style() {}
    }
}
