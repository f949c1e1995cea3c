/*
 * Republishes Android resource identifiers in four nested holder classes, one for each kind of
 * resource: view and tag ids, strings, launcher mipmaps and booleans. Each field is a public
 * static final int set from the R field of the same name, so callers can write
 * AppResources.StringRes.text_share instead of R.string.text_share. The class has no methods and
 * no mutable state. The ints are opaque handles that only turn into a view, text, an image or a
 * flag when passed to an Android lookup such as findViewById, getString, getDrawable or
 * getBoolean.
 */
package com.kb.apps.menu;

/**
 * R is named without a qualifier or an import, so it resolves to the R class of com.kb.apps.menu.
 * Removing or renaming a resource there makes this file fail to compile instead of failing at run
 * time. Every field in the nested classes is a plain int, so the compiler cannot tell a string id
 * from a view id or a boolean id. Passing StringRes.app_name to findViewById, or IdRes.title to
 * getString, compiles and only misbehaves when it runs.
 */
public final class AppResources {

    /**
     * No field reads another field, so declaration order has no meaning and entries can be moved
     * or sorted without changing any value. Each value is the R.id value that Android gives to the
     * matching android:id in a layout or item id in a menu resource. A comparison such as
     * item.getItemId() == IdRes.app_menu_share is true exactly when the menu item was declared
     * with that id.
     */
    public final static class IdRes {

        /**
         * The app_menu_ entries come in two runs: general items here, from ads through share, and
         * per-app items further down. Both runs are ordinary ids and nothing in this class treats
         * them as a group, so any code that builds or handles the menu has to list them itself.
         */
        public static final int app_menu_ads = R.id.app_menu_ads;
        public static final int app_menu_applications = R.id.app_menu_applications;
        public static final int app_menu_invite = R.id.app_menu_invite;
        public static final int app_menu_map = R.id.app_menu_map;
        public static final int app_menu_privacy = R.id.app_menu_privacy;
        public static final int app_menu_rate = R.id.app_menu_rate;
        public static final int app_menu_settings = R.id.app_menu_settings;
        public static final int app_menu_share = R.id.app_menu_share;
        public static final int appbar = R.id.appbar;
        public static final int async = R.id.async;
        public static final int auto = R.id.auto;
        public static final int blocking = R.id.blocking;
        /**
         * Direction and gravity names such as top, bottom, left, right, start, end and center each
         * have their own resource id. These ids are unrelated to the Gravity constants with the
         * same meaning. They identify named things in resources, and passing one where a gravity
         * or layout flag is expected gives a wrong, very large value.
         */
        public static final int top = R.id.top;
        public static final int browser_actions_header_text = R.id.browser_actions_header_text;
        public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;
        public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;
        public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;
        public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;
        public static final int bottom = R.id.bottom;
        public static final int cancel_action = R.id.cancel_action;
        public static final int center = R.id.center;
        public static final int chronometer = R.id.chronometer;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int custom = R.id.custom;
        public static final int customPanel = R.id.customPanel;
        public static final int dark = R.id.dark;
        public static final int end = R.id.end;
        public static final int end_padder = R.id.end_padder;
        public static final int forever = R.id.forever;
        public static final int icon_group = R.id.icon_group;
        public static final int info = R.id.info;
        public static final int left = R.id.left;
        public static final int light = R.id.light;
        public static final int line1 = R.id.line1;
        public static final int line3 = R.id.line3;
        public static final int list = R.id.list;
        public static final int listMode = R.id.listMode;
        public static final int media_actions = R.id.media_actions;
        public static final int none = R.id.none;
        public static final int normal = R.id.normal;
        public static final int notification_background = R.id.notification_background;
        public static final int notification_main_column = R.id.notification_main_column;
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        public static final int radio = R.id.radio;
        public static final int recycler_view = R.id.recycler_view;
        public static final int right = R.id.right;
        public static final int right_icon = R.id.right_icon;
        public static final int right_side = R.id.right_side;
        public static final int screen = R.id.screen;
        public static final int scrollView = R.id.scrollView;
        public static final int scrollable = R.id.scrollable;
        public static final int search_badge = R.id.search_badge;
        public static final int search_bar = R.id.search_bar;
        public static final int search_close_btn = R.id.search_close_btn;
        public static final int search_edit_frame = R.id.search_edit_frame;
        public static final int search_go_btn = R.id.search_go_btn;
        public static final int search_mag_icon = R.id.search_mag_icon;
        public static final int search_voice_btn = R.id.search_voice_btn;
        public static final int seekbar = R.id.seekbar;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int standard = R.id.standard;
        public static final int start = R.id.start;
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static final int submenuarrow = R.id.submenuarrow;
        public static final int switchWidget = R.id.switchWidget;
        public static final int tabMode = R.id.tabMode;
        public static final int text = R.id.text;
        public static final int textinput_counter = R.id.textinput_counter;
        public static final int text_input_password_toggle = R.id.text_input_password_toggle;
        public static final int textinput_error = R.id.textinput_error;
        public static final int textinput_helper_text = R.id.textinput_helper_text;
        /**
         * IdRes.time and StringRes.time share a name but come from R.id and R.string, so they hold
         * different values, and only the nested class qualifier tells them apart. A file that
         * static-imports every member of both classes gets an ambiguity error as soon as it uses
         * time unqualified.
         */
        public static final int time = R.id.time;
        public static final int title = R.id.title;
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static final int unlabeled = R.id.unlabeled;
        /**
         * These are the per-app menu ids. Each of these eleven suffixes also has an app_title_
         * string, a launcher icon in DrawableRes and an app_package_..._visible flag in BoolRes.
         * All but fishing_knots also have an app_package_ string with the same suffix; the knots
         * strings instead end in _free, _paid and _select. fish_diary's title and icon use
         * fishing_diary instead. Only the naming links these fields, so adding an app means adding
         * each entry by hand.
         */
        public static final int app_menu_traffic_signs_austria = R.id.app_menu_traffic_signs_austria;
        public static final int app_menu_fishing_knots =  R.id.app_menu_fishing_knots;
        public static final int app_menu_fish_planet = R.id.app_menu_fish_planet;
        public static final int app_menu_fish_planet_calendar =  R.id.app_menu_fish_planet_calendar;
        public static final int app_menu_fish_planet_watch =  R.id.app_menu_fish_planet_watch;
        public static final int app_menu_howto_tie_a_tie =  R.id.app_menu_howto_tie_a_tie;
        public static final int app_menu_sky_calendar =  R.id.app_menu_sky_calendar;
        public static final int app_menu_pills =  R.id.app_menu_pills;
        public static final int app_menu_mp_navigator =  R.id.app_menu_mp_navigator;
        public static final int app_menu_earthquakes =  R.id.app_menu_earthquakes;
        public static final int app_menu_fish_diary = R.id.app_menu_fish_diary;
        public static final int action0 = R.id.action0;
        public static final int action_bar = R.id.action_bar;
        public static final int action_bar_activity_content = R.id.action_bar_activity_content;
        public static final int action_bar_container = R.id.action_bar_container;
        public static final int action_bar_root = R.id.action_bar_root;
        public static final int action_bar_spinner = R.id.action_bar_spinner;
        public static final int action_bar_subtitle = R.id.action_bar_subtitle;
        public static final int action_bar_title = R.id.action_bar_title;
        public static final int action_container = R.id.action_container;
        public static final int action_context_bar = R.id.action_context_bar;
        public static final int action_divider = R.id.action_divider;
        public static final int action_image = R.id.action_image;
        public static final int action_menu_divider = R.id.action_menu_divider;
        public static final int action_menu_presenter = R.id.action_menu_presenter;
        public static final int action_mode_bar = R.id.action_mode_bar;
        public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public static final int action_mode_close_button = R.id.action_mode_close_button;
        public static final int action_text = R.id.action_text;
        public static final int actions = R.id.actions;
        public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
        /**
         * IdRes.adMob is a view id, while BoolRes.adMob is a boolean resource id, and the two
         * share only a name. Reading the flag needs BoolRes.adMob with getBoolean, and finding the
         * view needs this field.
         */
        public static final int adMob = R.id.adMob;
        public static final int add = R.id.add;
        public static final int adjust_height = R.id.adjust_height;
        public static final int adjust_width = R.id.adjust_width;
        public static final int alertTitle = R.id.alertTitle;
        public static final int buttonPanel = R.id.buttonPanel;
        public static final int checkbox = R.id.checkbox;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int contentPanel = R.id.contentPanel;
        public static final int coordinator = R.id.coordinator;
        public static final int decor_content_parent = R.id.decor_content_parent;
        public static final int default_activity_button = R.id.default_activity_button;
        public static final int design_bottom_sheet = R.id.design_bottom_sheet;
        public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
        public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
        public static final int design_menu_item_text = R.id.design_menu_item_text;
        public static final int design_navigation_view = R.id.design_navigation_view;
        public static final int drawer_layout = R.id.drawer_layout;
        public static final int edit_query = R.id.edit_query;
        public static final int expand_activities_button = R.id.expand_activities_button;
        public static final int expanded_menu = R.id.expanded_menu;
        public static final int fill = R.id.fill;
        public static final int filled = R.id.filled;
        public static final int fixed = R.id.fixed;
        public static final int fragment_settings = R.id.fragment_settings;
        public static final int fragments = R.id.fragments;
        public static final int ghost_view = R.id.ghost_view;
        public static final int group_divider = R.id.group_divider;
        public static final int hint = R.id.hint;
        /**
         * home, list and content are this package's own ids, separate from android.R.id.home,
         * android.R.id.list and android.R.id.content, which sit in the framework's id range. The
         * toolbar Up button reports android.R.id.home to onOptionsItemSelected, so a check against
         * IdRes.home does not match that press.
         */
        public static final int home = R.id.home;
        public static final int icon = R.id.icon;
        public static final int icon_frame = R.id.icon_frame;
        public static final int icon_only = R.id.icon_only;
        public static final int image = R.id.image;
        public static final int italic = R.id.italic;
        public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        public static final int labeled = R.id.labeled;
        public static final int largeLabel = R.id.largeLabel;
        public static final int list_item = R.id.list_item;
        public static final int masked = R.id.masked;
        public static final int message = R.id.message;
        public static final int mini = R.id.mini;
        public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
        public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
        public static final int multiply = R.id.multiply;
        public static final int navigation = R.id.navigation;
        public static final int navigation_header_container = R.id.navigation_header_container;
        public static final int outline = R.id.outline;
        public static final int parallax = R.id.parallax;
        public static final int parentPanel = R.id.parentPanel;
        public static final int parent_matrix = R.id.parent_matrix;
        public static final int pin = R.id.pin;
        public static final int primary_icon = R.id.primary_icon;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int save_image_matrix = R.id.save_image_matrix;
        public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
        public static final int save_scale_type = R.id.save_scale_type;
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int search_button = R.id.search_button;
        public static final int search_plate = R.id.search_plate;
        public static final int search_src_text = R.id.search_src_text;
        public static final int secondary_icon = R.id.secondary_icon;
        public static final int seekbar_value = R.id.seekbar_value;
        public static final int selected = R.id.selected;
        public static final int shortcut = R.id.shortcut;
        public static final int smallLabel = R.id.smallLabel;
        public static final int snackbar_action = R.id.snackbar_action;
        public static final int snackbar_text = R.id.snackbar_text;
        public static final int spacer = R.id.spacer;
        public static final int spinner = R.id.spinner;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int stretch = R.id.stretch;
        public static final int submit_area = R.id.submit_area;
        /**
         * The tag_, transition_ and save_ ids, and item_touch_helper_previous_elevation above, are
         * ordinary R.id values. That makes them valid keys for View.setTag(int, Object), which
         * throws IllegalArgumentException for a key that is not an application resource id. An
         * arbitrary int such as 1 cannot take their place as a key.
         */
        public static final int tag_transition_group = R.id.tag_transition_group;
        public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
        public static final int text2 = R.id.text2;
        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
        public static final int title_template = R.id.title_template;
        public static final int toolbar = R.id.toolbar;
        public static final int topPanel = R.id.topPanel;
        public static final int touch_outside = R.id.touch_outside;
        public static final int transition_current_scene = R.id.transition_current_scene;
        public static final int transition_layout_save = R.id.transition_layout_save;
        public static final int transition_position = R.id.transition_position;
        public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
        public static final int transition_transform = R.id.transition_transform;
        public static final int uniform = R.id.uniform;
        public static final int up = R.id.up;
        public static final int view_offset_helper = R.id.view_offset_helper;
        public static final int visible = R.id.visible;
        public static final int wide = R.id.wide;
        /**
         * wrap_content, like fill and stretch, is an id and not a size constant.
         * ViewGroup.LayoutParams.WRAP_CONTENT is -2, while an application resource id is a large
         * positive int whose top byte is the package id 0x7f. Passing IdRes.wrap_content as a
         * width therefore requests that many pixels instead of wrapping.
         */
        public static final int wrap_content = R.id.wrap_content;
    }

    /**
     * These are ids of string resources, not the strings themselves. Context.getString(int)
     * resolves one for the current locale and configuration, and getString(int, Object...) fills
     * in a format string. TextView.setText(int) resolves the id on its own. Passing a field where
     * a CharSequence is expected fails to compile, which catches at least that mix-up even though
     * the plain int type cannot catch a swap between resource kinds.
     */
    public final static class StringRes {

        public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
        public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
        public static final int abc_action_mode_done = R.string.abc_action_mode_done;
        public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
        public static final int abc_capital_off = R.string.abc_capital_off;
        public static final int abc_capital_on = R.string.abc_capital_on;
        public static final int abc_font_family_body_1_material = R.string.abc_font_family_body_1_material;
        public static final int abc_font_family_body_2_material = R.string.abc_font_family_body_2_material;
        public static final int abc_font_family_button_material = R.string.abc_font_family_button_material;
        public static final int abc_font_family_caption_material = R.string.abc_font_family_caption_material;
        public static final int abc_font_family_display_1_material = R.string.abc_font_family_display_1_material;
        public static final int abc_font_family_display_2_material = R.string.abc_font_family_display_2_material;
        public static final int abc_font_family_display_3_material = R.string.abc_font_family_display_3_material;
        public static final int abc_font_family_display_4_material = R.string.abc_font_family_display_4_material;
        public static final int abc_font_family_headline_material = R.string.abc_font_family_headline_material;
        public static final int abc_font_family_menu_material = R.string.abc_font_family_menu_material;
        public static final int abc_font_family_subhead_material = R.string.abc_font_family_subhead_material;
        public static final int abc_font_family_title_material = R.string.abc_font_family_title_material;
        public static final int abc_search_hint = R.string.abc_search_hint;
        public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
        public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
        public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
        public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
        public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
        public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
        public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
        public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
        public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
        public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
        public static final int common_open_on_phone = R.string.common_open_on_phone;
        public static final int common_signin_button_text = R.string.common_signin_button_text;
        public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;
        public static final int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;
        public static final int search_menu_title = R.string.search_menu_title;
        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
        public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
        public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
        public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
        public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
        public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
        public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
        public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
        public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
        public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
        public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
        public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
        public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
        public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
        public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
        public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
        /**
         * AlertDialog.Builder accepts string ids directly through setTitle(int), setMessage(int)
         * and the button setters that take an int label. The alert_no_gps_ title, text, positive
         * and negative ids can therefore be passed there without resolving them first.
         */
        public static final int alert_no_gps_positive = R.string.alert_no_gps_positive;
        public static final int fab_transformation_scrim_behavior = R.string.fab_transformation_scrim_behavior;
        public static final int fab_transformation_sheet_behavior = R.string.fab_transformation_sheet_behavior;
        public static final int alert_no_gps_negative = R.string.alert_no_gps_negative;
        public static final int alert_no_gps_text = R.string.alert_no_gps_text;
        public static final int alert_no_gps_title = R.string.alert_no_gps_title;
        public static final int alert_no_location = R.string.alert_no_location;
        public static final int character_counter_content_description = R.string.character_counter_content_description;
        public static final int character_counter_pattern = R.string.character_counter_pattern;
        public static final int common_google_play_services_install_text = R.string.common_google_play_services_install_text;
        public static final int common_google_play_services_notification_channel_name = R.string.common_google_play_services_notification_channel_name;
        public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
        public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
        public static final int common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
        public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
        public static final int expand_button_title = R.string.expand_button_title;
        public static final int navigation_close = R.string.navigation_close;
        public static final int navigation_open = R.string.navigation_open;
        public static final int password_toggle_content_description = R.string.password_toggle_content_description;
        public static final int path_password_eye = R.string.path_password_eye;
        public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;
        public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
        public static final int path_password_strike_through = R.string.path_password_strike_through;
        public static final int app_name = R.string.app_name;
        public static final int app_title = R.string.app_title;
        /**
         * Every app_package_ string except free, paid, fishing_knots_select, traffic_signs_germany
         * and traffic_signs_russia has a BoolRes flag whose name adds _visible. The reverse does
         * not hold: app_package_fishing_knots_visible has no string with that exact stem. These
         * fields give only ids, so the package text must be fetched with getString before it can
         * be compared to an application package name or used as one.
         */
        public static final int app_package_free = R.string.app_package_free;
        public static final int app_package_paid = R.string.app_package_paid;
        public static final int app_package_earthquakes = R.string.app_package_earthquakes;
        public static final int app_package_fish_catalog = R.string.app_package_fish_catalog;
        public static final int app_package_fish_diary = R.string.app_package_fish_diary;
        public static final int app_package_fish_humor = R.string.app_package_fish_humor;
        public static final int app_package_fish_planet = R.string.app_package_fish_planet;
        public static final int app_package_fish_planet_be = R.string.app_package_fish_planet_be;
        public static final int app_package_fish_planet_calendar = R.string.app_package_fish_planet_calendar;
        public static final int app_package_fish_planet_uk = R.string.app_package_fish_planet_uk;
        public static final int app_package_fish_planet_watch = R.string.app_package_fish_planet_watch;
        public static final int app_package_fishing_calendar_free = R.string.app_package_fishing_calendar_free;
        public static final int app_package_fishing_calendar_paid = R.string.app_package_fishing_calendar_paid;
        public static final int app_package_fishing_knots_free = R.string.app_package_fishing_knots_free;
        public static final int app_package_fishing_knots_paid = R.string.app_package_fishing_knots_paid;
        public static final int app_package_fishing_knots_select = R.string.app_package_fishing_knots_select;
        public static final int app_package_howto_tie_a_tie = R.string.app_package_howto_tie_a_tie;
        public static final int app_package_mp_navigator = R.string.app_package_mp_navigator;
        public static final int app_package_pills = R.string.app_package_pills;
        public static final int app_package_sky_calendar = R.string.app_package_sky_calendar;
        public static final int app_package_traffic_signs_austria = R.string.app_package_traffic_signs_austria;
        public static final int app_package_traffic_signs_germany = R.string.app_package_traffic_signs_germany;
        public static final int app_package_traffic_signs_russia = R.string.app_package_traffic_signs_russia;
        public static final int app_package_web = R.string.app_package_web;
        /**
         * Title names do not always reuse the package stem. There is no app_title_fish_diary or
         * app_title_fish_humor; the closest names are app_title_fishing_diary and
         * app_title_fishing_humor. The calendar and knots titles come as plain, _lite and _pro
         * rather than _free and _paid. A title therefore cannot be found by swapping the
         * app_package_ prefix for app_title_.
         */
        public static final int app_title_earthquakes = R.string.app_title_earthquakes;
        public static final int app_title_fish_planet = R.string.app_title_fish_planet;
        public static final int app_title_fish_planet_be = R.string.app_title_fish_planet_be;
        public static final int app_title_fish_planet_calendar = R.string.app_title_fish_planet_calendar;
        public static final int app_title_fish_planet_uk = R.string.app_title_fish_planet_uk;
        public static final int app_title_fish_planet_watch = R.string.app_title_fish_planet_watch;
        public static final int app_title_fishing_calendar = R.string.app_title_fishing_calendar;
        public static final int app_title_fishing_calendar_lite = R.string.app_title_fishing_calendar_lite;
        public static final int app_title_fishing_calendar_pro = R.string.app_title_fishing_calendar_pro;
        public static final int app_title_fishing_calendar_widget = R.string.app_title_fishing_calendar_widget;
        public static final int app_title_fishing_diary = R.string.app_title_fishing_diary;
        public static final int app_title_fishing_gallery_widget = R.string.app_title_fishing_gallery_widget;
        public static final int app_title_fishing_humor = R.string.app_title_fishing_humor;
        public static final int app_title_fishing_knots = R.string.app_title_fishing_knots;
        public static final int app_title_fishing_knots_lite = R.string.app_title_fishing_knots_lite;
        public static final int app_title_fishing_knots_pro = R.string.app_title_fishing_knots_pro;
        public static final int app_title_fishing_reference_russia = R.string.app_title_fishing_reference_russia;
        public static final int app_title_howto_tie_a_tie = R.string.app_title_howto_tie_a_tie;
        public static final int app_title_mp_navigator = R.string.app_title_mp_navigator;
        public static final int app_title_pills = R.string.app_title_pills;
        public static final int app_title_sky_calendar = R.string.app_title_sky_calendar;
        public static final int app_title_traffic_signs_austria = R.string.app_title_traffic_signs_austria;
        public static final int app_title_web = R.string.app_title_web;
        public static final int comments = R.string.comments;
        public static final int date = R.string.date;
        public static final int description = R.string.description;
        public static final int hide_bottom_view_on_scroll_behavior = R.string.hide_bottom_view_on_scroll_behavior;
        public static final int iap_noads = R.string.iap_noads;
        public static final int images = R.string.images;
        public static final int location = R.string.location;
        public static final int locations_permission_denied = R.string.locations_permission_denied;
        public static final int locations_searching = R.string.locations_searching;
        public static final int packages_data_all = R.string.packages_data_all;
        public static final int packages_data_europe_and_asia = R.string.packages_data_europe_and_asia;
        public static final int packages_data_north_america = R.string.packages_data_north_america;
        public static final int packages_data_sea = R.string.packages_data_sea;
        public static final int preferences_language_default = R.string.preferences_language_default;
        /**
         * This holds the id of the string, not an address. The text has to be resolved with
         * getString before Uri.parse, for example, can turn it into something an Intent can open.
         */
        public static final int privacy_url = R.string.privacy_url;
        public static final int rate_dialog_cancel = R.string.rate_dialog_cancel;
        public static final int rate_dialog_message = R.string.rate_dialog_message;
        public static final int rate_dialog_no = R.string.rate_dialog_no;
        public static final int rate_dialog_ok = R.string.rate_dialog_ok;
        public static final int rate_dialog_title = R.string.rate_dialog_title;
        public static final int s1 = R.string.s1;
        public static final int s2 = R.string.s2;
        public static final int s3 = R.string.s3;
        public static final int s4 = R.string.s4;
        public static final int s5 = R.string.s5;
        public static final int s6 = R.string.s6;
        public static final int s7 = R.string.s7;
        public static final int summary_collapsed_preference_list = R.string.summary_collapsed_preference_list;
        public static final int text_ads = R.string.text_ads;
        public static final int text_ads_remove = R.string.text_ads_remove;
        public static final int text_all = R.string.text_all;
        public static final int text_applications = R.string.text_applications;
        public static final int text_cancel = R.string.text_cancel;
        public static final int text_categories = R.string.text_categories;
        public static final int text_continue = R.string.text_continue;
        public static final int text_decoration =  R.string.text_decoration;
        public static final int text_language = R.string.text_language;
        public static final int text_language_hint = R.string.text_language_hint;
        public static final int text_loading = R.string.text_loading;
        public static final int text_map_empty_location = R.string.text_map_empty_location;
        public static final int text_map_my_location = R.string.text_map_my_location;
        public static final int text_map_set_location = R.string.text_map_set_location;
        public static final int text_map_type_normal = R.string.text_map_type_normal;
        public static final int text_map_type_satellite = R.string.text_map_type_satellite;
        public static final int text_map_type_terrain = R.string.text_map_type_terrain;
        public static final int text_map_use_location = R.string.text_map_use_location;
        public static final int text_night_mode = R.string.text_night_mode;
        public static final int text_no = R.string.text_no;
        public static final int text_other = R.string.text_other;
        public static final int text_packages = R.string.text_packages;
        public static final int text_privacy = R.string.text_privacy;
        public static final int text_rate = R.string.text_rate;
        public static final int text_settings = R.string.text_settings;
        public static final int text_share = R.string.text_share;
        public static final int text_share_options = R.string.text_share_options;
        public static final int text_version = R.string.text_version;
        /**
         * Both fields are plain ints, so mixing up IdRes.time and this one still compiles.
         * getString(IdRes.time) fails only at run time, because that id does not name a string
         * resource.
         */
        public static final int time = R.string.time;
        public static final int v7_preference_off = R.string.v7_preference_off;
        public static final int v7_preference_on = R.string.v7_preference_on;
        public static final int want_to_exit = R.string.want_to_exit;
    }

    /**
     * Despite the class name, every field reads R.mipmap, so these are mipmap ids, never
     * R.drawable values. Android treats mipmaps as drawable resources, so the ids still work with
     * getDrawable, ImageView.setImageResource and similar calls that take a drawable id.
     */
    public final static class DrawableRes {

        /**
         * The class has thirteen icon stems, each with a plain id and a _round id. Only
         * easy_arithmetics, easy_colors, mp_navigator and sky_calendar also have a _foreground id.
         * easy_arithmetics and easy_colors have icons but no menu id, package string, title string
         * or visibility flag anywhere in this class.
         */
        public static final int ic_launcher_easy_arithmetics = R.mipmap.ic_launcher_easy_arithmetics;
        public static final int ic_launcher_easy_arithmetics_foreground = R.mipmap.ic_launcher_easy_arithmetics_foreground;
        public static final int ic_launcher_easy_arithmetics_round = R.mipmap.ic_launcher_easy_arithmetics_round;
        public static final int ic_launcher_easy_colors = R.mipmap.ic_launcher_easy_colors;
        public static final int ic_launcher_easy_colors_foreground = R.mipmap.ic_launcher_easy_colors_foreground;
        public static final int ic_launcher_easy_colors_round = R.mipmap.ic_launcher_easy_colors_round;
        public static final int ic_launcher_earthquakes = R.mipmap.ic_launcher_earthquakes;
        public static final int ic_launcher_earthquakes_round = R.mipmap.ic_launcher_earthquakes_round;
        public static final int ic_launcher_fish_planet = R.mipmap.ic_launcher_fish_planet;
        public static final int ic_launcher_fish_planet_calendar = R.mipmap.ic_launcher_fish_planet_calendar;
        public static final int ic_launcher_fish_planet_calendar_round = R.mipmap.ic_launcher_fish_planet_calendar_round;
        public static final int ic_launcher_fish_planet_round = R.mipmap.ic_launcher_fish_planet_round;
        public static final int ic_launcher_fish_planet_watch = R.mipmap.ic_launcher_fish_planet_watch;
        public static final int ic_launcher_fish_planet_watch_round = R.mipmap.ic_launcher_fish_planet_watch_round;
        public static final int ic_launcher_fishing_diary = R.mipmap.ic_launcher_fishing_diary;
        public static final int ic_launcher_fishing_diary_round = R.mipmap.ic_launcher_fishing_diary_round;
        public static final int ic_launcher_fishing_knots = R.mipmap.ic_launcher_fishing_knots;
        public static final int ic_launcher_fishing_knots_round = R.mipmap.ic_launcher_fishing_knots_round;
        public static final int ic_launcher_howto_tie_a_tie = R.mipmap.ic_launcher_howto_tie_a_tie;
        public static final int ic_launcher_howto_tie_a_tie_round = R.mipmap.ic_launcher_howto_tie_a_tie_round;
        public static final int ic_launcher_mp_navigator = R.mipmap.ic_launcher_mp_navigator;
        public static final int ic_launcher_mp_navigator_foreground = R.mipmap.ic_launcher_mp_navigator_foreground;
        public static final int ic_launcher_mp_navigator_round = R.mipmap.ic_launcher_mp_navigator_round;
        public static final int ic_launcher_pills = R.mipmap.ic_launcher_pills;
        public static final int ic_launcher_pills_round = R.mipmap.ic_launcher_pills_round;
        public static final int ic_launcher_sky_calendar = R.mipmap.ic_launcher_sky_calendar;
        public static final int ic_launcher_sky_calendar_foreground = R.mipmap.ic_launcher_sky_calendar_foreground;
        public static final int ic_launcher_sky_calendar_round = R.mipmap.ic_launcher_sky_calendar_round;
        /**
         * The caller chooses which of the plain, round or foreground ids to show, because nothing
         * here checks the launcher shape or the API level.
         */
        public static final int ic_launcher_traffic_signs_austria = R.mipmap.ic_launcher_traffic_signs_austria;
        public static final int ic_launcher_traffic_signs_austria_round = R.mipmap.ic_launcher_traffic_signs_austria_round;
    }

    /**
     * These are ids of boolean resources, not booleans. Resources.getBoolean(id) reads the value,
     * which can come from a qualified resource folder and so differ per configuration while the id
     * stays the same. The id itself is a nonzero int, so a test like BoolRes.adMob != 0 is true
     * for any existing resource and says nothing about the flag's value.
     */
    public final static class BoolRes {

        public static final int config_materialPreferenceIconSpaceReserved = R.bool.config_materialPreferenceIconSpaceReserved;
        public static final int mtrl_btn_textappearance_all_caps = R.bool.mtrl_btn_textappearance_all_caps;
        public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar = R.bool.abc_allow_stacked_button_bar;
        public static final int abc_config_actionMenuItemAllCaps = R.bool.abc_config_actionMenuItemAllCaps;
        public static final int iap = R.bool.iap;
        public static final int adMob = R.bool.adMob;
        /**
         * Each _visible flag is an independent resource, and each getBoolean call on one is a
         * separate lookup. Nothing here derives one flag from another or checks that the matching
         * package string exists.
         */
        public static final int app_package_web_visible = R.bool.app_package_web_visible;
        public static final int app_package_earthquakes_visible = R.bool.app_package_earthquakes_visible;
        public static final int app_package_fish_catalog_visible = R.bool.app_package_fish_catalog_visible;
        public static final int app_package_fish_diary_visible = R.bool.app_package_fish_diary_visible;
        public static final int app_package_fish_humor_visible = R.bool.app_package_fish_humor_visible;
        public static final int app_package_fish_planet_be_visible = R.bool.app_package_fish_planet_be_visible;
        public static final int app_package_fish_planet_calendar_visible = R.bool.app_package_fish_planet_calendar_visible;
        public static final int app_package_fish_planet_uk_visible = R.bool.app_package_fish_planet_uk_visible;
        public static final int app_package_fish_planet_visible = R.bool.app_package_fish_planet_visible;
        public static final int app_package_fish_planet_watch_visible = R.bool.app_package_fish_planet_watch_visible;
        public static final int app_package_fishing_calendar_free_visible = R.bool.app_package_fishing_calendar_free_visible;
        public static final int app_package_fishing_calendar_paid_visible = R.bool.app_package_fishing_calendar_paid_visible;
        public static final int app_package_fishing_knots_free_visible = R.bool.app_package_fishing_knots_free_visible;
        public static final int app_package_fishing_knots_paid_visible = R.bool.app_package_fishing_knots_paid_visible;
        /**
         * This is the only _visible flag without an app_package_ string of the same stem. The
         * fishing knots strings end in _free, _paid and _select, and of those only _free and _paid
         * have flags. So no package string leads to this flag by name.
         */
        public static final int app_package_fishing_knots_visible =  R.bool.app_package_fishing_knots_visible;
        public static final int app_package_howto_tie_a_tie_visible =  R.bool.app_package_howto_tie_a_tie_visible;
        public static final int app_package_mp_navigator_visible =  R.bool.app_package_mp_navigator_visible;
        public static final int app_package_pills_visible =  R.bool.app_package_pills_visible;
        public static final int app_package_sky_calendar_visible =  R.bool.app_package_sky_calendar_visible;
        /**
         * A new flag added after this one needs a bool resource of the same name in R, or this
         * file stops compiling. The flag's default value and any per-configuration overrides live
         * in the resources, not here.
         */
        public static final int app_package_traffic_signs_austria_visible = R.bool.app_package_traffic_signs_austria_visible;
    }
}
