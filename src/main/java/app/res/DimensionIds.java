/*
 * Holds a fixed table of named int identifiers, one public static final field per entry, with no
 * methods and no mutable state. Most fields are compile-time constants set where they are
 * declared. The rest are blank finals given their values in the static initializer at the bottom,
 * which runs once when the class is first initialized. Values rise in declaration order and the
 * static block fills the gaps, so 2131100308 through 2131100385 forms one unbroken run in which
 * each number is used once.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers read the
 * identifiers as DimensionIds.name without an instance. All values here lie between 2131100308 and
 * 2131100707, a range that does not overlap the DrawableIds values, which start at 2131165191.
 */
public final class DimensionIds {
	/**
	 * A field with an initializer like this one is a constant variable under the Java language
	 * rules. The compiler copies its value into every class that reads it, so a changed number
	 * here reaches other classes only after they are recompiled, and the name may appear as a
	 * switch case label.
	 */
	public static final int abc_action_bar_content_inset_material = 2131100308;
	public static final int abc_action_bar_content_inset_with_nav = 2131100309;
	public static final int abc_action_bar_default_height_material = 2131100310;
	public static final int abc_action_bar_default_padding_end_material = 2131100311;
	public static final int abc_action_bar_default_padding_start_material = 2131100312;
	public static final int abc_action_bar_elevation_material = 2131100313;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131100314;
	public static final int abc_action_bar_overflow_padding_end_material = 2131100315;
	public static final int abc_action_bar_overflow_padding_start_material = 2131100316;
	/**
	 * Blank final with no initializer, so it is not a compile-time constant: reads go through the
	 * field at run time, first trigger class initialization, and cannot serve as switch case
	 * labels. The static block assigns it 2131100317, which fits between the 2131100316 above and
	 * the 2131100319 two fields below.
	 */
	public static final int abc_action_bar_stacked_max_height;
	public static final int abc_action_bar_stacked_tab_max_width;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100319;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131100320;
	public static final int abc_action_button_min_height_material = 2131100321;
	public static final int abc_action_button_min_width_material = 2131100322;
	public static final int abc_action_button_min_width_overflow_material = 2131100323;
	public static final int abc_alert_dialog_button_bar_height = 2131100324;
	public static final int abc_alert_dialog_button_dimen = 2131100325;
	public static final int abc_button_inset_horizontal_material = 2131100326;
	public static final int abc_button_inset_vertical_material = 2131100327;
	public static final int abc_button_padding_horizontal_material = 2131100328;
	public static final int abc_button_padding_vertical_material = 2131100329;
	/**
	 * Another blank final pair. The static block gives these 2131100330 and 2131100331, filling
	 * the gap between the button vertical padding value 2131100329 and the control corner value
	 * 2131100332.
	 */
	public static final int abc_cascading_menus_min_smallest_width;
	public static final int abc_config_prefDialogWidth;
	public static final int abc_control_corner_material = 2131100332;
	public static final int abc_control_inset_material = 2131100333;
	public static final int abc_control_padding_material = 2131100334;
	public static final int abc_dialog_corner_radius_material = 2131100335;
	public static final int abc_dialog_fixed_height_major = 2131100336;
	public static final int abc_dialog_fixed_height_minor = 2131100337;
	public static final int abc_dialog_fixed_width_major = 2131100338;
	public static final int abc_dialog_fixed_width_minor = 2131100339;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100340;
	public static final int abc_dialog_list_padding_top_no_title = 2131100341;
	public static final int abc_dialog_min_width_major = 2131100342;
	public static final int abc_dialog_min_width_minor = 2131100343;
	public static final int abc_dialog_padding_material = 2131100344;
	public static final int abc_dialog_padding_top_material = 2131100345;
	public static final int abc_dialog_title_divider_material = 2131100346;
	public static final int abc_disabled_alpha_material_dark = 2131100347;
	public static final int abc_disabled_alpha_material_light = 2131100348;
	/**
	 * These two blank finals take 2131100349 and 2131100350 from the static block, while the third
	 * dropdown item entry just below is set inline as 2131100351.
	 */
	public static final int abc_dropdownitem_icon_width;
	public static final int abc_dropdownitem_text_padding_left;
	public static final int abc_dropdownitem_text_padding_right = 2131100351;
	public static final int abc_edit_text_inset_bottom_material = 2131100352;
	public static final int abc_edit_text_inset_horizontal_material = 2131100353;
	public static final int abc_edit_text_inset_top_material = 2131100354;
	public static final int abc_floating_window_z = 2131100355;
	public static final int abc_list_item_height_large_material = 2131100356;
	public static final int abc_list_item_height_material = 2131100357;
	public static final int abc_list_item_height_small_material = 2131100358;
	public static final int abc_list_item_padding_horizontal_material = 2131100359;
	public static final int abc_panel_menu_list_width = 2131100360;
	public static final int abc_progress_bar_height_material = 2131100361;
	/**
	 * Search view height and width are assigned 2131100362 and 2131100363 in the static block,
	 * between the progress bar height 2131100361 and the seekbar background height 2131100364.
	 */
	public static final int abc_search_view_preferred_height;
	public static final int abc_search_view_preferred_width;
	public static final int abc_seekbar_track_background_height_material = 2131100364;
	public static final int abc_seekbar_track_progress_height_material = 2131100365;
	public static final int abc_select_dialog_padding_start_material = 2131100366;
	public static final int abc_switch_padding = 2131100367;
	public static final int abc_text_size_body_1_material = 2131100368;
	public static final int abc_text_size_body_2_material = 2131100369;
	public static final int abc_text_size_button_material = 2131100370;
	public static final int abc_text_size_caption_material = 2131100371;
	public static final int abc_text_size_display_1_material = 2131100372;
	public static final int abc_text_size_display_2_material = 2131100373;
	public static final int abc_text_size_display_3_material = 2131100374;
	public static final int abc_text_size_display_4_material = 2131100375;
	public static final int abc_text_size_headline_material = 2131100376;
	public static final int abc_text_size_large_material = 2131100377;
	public static final int abc_text_size_medium_material = 2131100378;
	public static final int abc_text_size_menu_header_material = 2131100379;
	public static final int abc_text_size_menu_material = 2131100380;
	public static final int abc_text_size_small_material = 2131100381;
	public static final int abc_text_size_subhead_material = 2131100382;
	public static final int abc_text_size_subtitle_material_toolbar = 2131100383;
	public static final int abc_text_size_title_material = 2131100384;
	public static final int abc_text_size_title_material_toolbar = 2131100385;
	/**
	 * The sequence jumps from 2131100385 to 2131100394 here, so the values in this class are not
	 * one continuous range and no identifier can be derived by adding an offset to another across
	 * such a jump.
	 */
	public static final int compat_button_inset_horizontal_material = 2131100394;
	public static final int compat_button_inset_vertical_material = 2131100395;
	public static final int compat_button_padding_horizontal_material = 2131100396;
	public static final int compat_button_padding_vertical_material = 2131100397;
	public static final int compat_control_corner_material = 2131100398;
	public static final int compat_notification_large_icon_max_height = 2131100399;
	public static final int compat_notification_large_icon_max_width = 2131100400;
	/**
	 * A second jump, from 2131100400 to 2131100451, begins the alpha entries.
	 */
	public static final int disabled_alpha_material_dark = 2131100451;
	public static final int disabled_alpha_material_light = 2131100452;
	public static final int highlight_alpha_material_colored = 2131100458;
	public static final int highlight_alpha_material_dark = 2131100459;
	public static final int highlight_alpha_material_light = 2131100460;
	public static final int hint_alpha_material_dark = 2131100461;
	public static final int hint_alpha_material_light = 2131100462;
	public static final int hint_pressed_alpha_material_dark = 2131100463;
	public static final int hint_pressed_alpha_material_light = 2131100464;
	/**
	 * The notification entries start after a further jump, to 2131100680, and run without gaps to
	 * 2131100694.
	 */
	public static final int notification_action_icon_size = 2131100680;
	public static final int notification_action_text_size = 2131100681;
	public static final int notification_big_circle_margin = 2131100682;
	public static final int notification_content_margin_start = 2131100683;
	public static final int notification_large_icon_height = 2131100684;
	public static final int notification_large_icon_width = 2131100685;
	public static final int notification_main_column_padding_top = 2131100686;
	public static final int notification_media_narrow_margin = 2131100687;
	public static final int notification_right_icon_size = 2131100688;
	public static final int notification_right_side_padding_top = 2131100689;
	public static final int notification_small_icon_background_padding = 2131100690;
	public static final int notification_small_icon_size_as_large = 2131100691;
	public static final int notification_subtext_size = 2131100692;
	public static final int notification_top_pad = 2131100693;
	public static final int notification_top_pad_large_text = 2131100694;
	/**
	 * The tooltip entries cover 2131100700 to 2131100707 with no gaps. Inline values take 700,
	 * 701, 702 and 705, and the four blank finals below take 703, 704, 706 and 707 from the static
	 * block.
	 */
	public static final int tooltip_corner_radius = 2131100700;
	public static final int tooltip_horizontal_padding = 2131100701;
	public static final int tooltip_margin = 2131100702;
	public static final int tooltip_precise_anchor_extra_offset;
	public static final int tooltip_precise_anchor_threshold;
	public static final int tooltip_vertical_padding = 2131100705;
	public static final int tooltip_y_offset_non_touch;
	public static final int tooltip_y_offset_touch;
	
	static {
		// Runs once when the class is initialized, before any of these fields can be read through
		// it. Each blank final above must be assigned here exactly once, and the compiler rejects
		// the class if one is missed or assigned twice. The assignments follow declaration order
		// and rising value.
		abc_action_bar_stacked_max_height = 2131100317;
		abc_action_bar_stacked_tab_max_width = 2131100318;
		abc_cascading_menus_min_smallest_width = 2131100330;
		abc_config_prefDialogWidth = 2131100331;
		abc_dropdownitem_icon_width = 2131100349;
		abc_dropdownitem_text_padding_left = 2131100350;
		abc_search_view_preferred_height = 2131100362;
		abc_search_view_preferred_width = 2131100363;
		tooltip_precise_anchor_extra_offset = 2131100703;
		tooltip_precise_anchor_threshold = 2131100704;
		tooltip_y_offset_non_touch = 2131100706;
		tooltip_y_offset_touch = 2131100707;
	}
}
