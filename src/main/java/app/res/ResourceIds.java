/*
 * Declares fixed int identifiers, one per named field, for code that looks entries up by number;
 * nothing here computes or changes them.
 */
package app.res;

/**
 * The class is final and holds only static constants, so it is used through field access alone; as
 * compile-time constants the values are inlined into callers, which must be rebuilt if a value
 * changes.
 */
public final class ResourceIds {
	/**
	 * From here each value is one more than the last, up to 0x7f0b001a, so every id in this run is
	 * distinct.
	 */
	public static final int abc_action_bar_home_description = 0x7f0b0000;
	public static final int abc_action_bar_up_description = 0x7f0b0001;
	public static final int abc_action_menu_overflow_description = 0x7f0b0002;
	public static final int abc_action_mode_done = 0x7f0b0003;
	public static final int abc_activity_chooser_view_see_all = 0x7f0b0004;
	public static final int abc_activitychooserview_choose_application = 0x7f0b0005;
	public static final int abc_capital_off = 0x7f0b0006;
	public static final int abc_capital_on = 0x7f0b0007;
	public static final int abc_menu_alt_shortcut_label = 0x7f0b0008;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f0b0009;
	public static final int abc_menu_delete_shortcut_label = 0x7f0b000a;
	public static final int abc_menu_enter_shortcut_label = 0x7f0b000b;
	public static final int abc_menu_function_shortcut_label = 0x7f0b000c;
	public static final int abc_menu_meta_shortcut_label = 0x7f0b000d;
	public static final int abc_menu_shift_shortcut_label = 0x7f0b000e;
	public static final int abc_menu_space_shortcut_label = 0x7f0b000f;
	public static final int abc_menu_sym_shortcut_label = 0x7f0b0010;
	public static final int abc_prepend_shortcut_label = 0x7f0b0011;
	public static final int abc_search_hint = 0x7f0b0012;
	public static final int abc_searchview_description_clear = 0x7f0b0013;
	public static final int abc_searchview_description_query = 0x7f0b0014;
	public static final int abc_searchview_description_search = 0x7f0b0015;
	public static final int abc_searchview_description_submit = 0x7f0b0016;
	public static final int abc_searchview_description_voice = 0x7f0b0017;
	public static final int abc_shareactionprovider_share_with = 0x7f0b0018;
	public static final int abc_shareactionprovider_share_with_application = 0x7f0b0019;
	public static final int abc_toolbar_collapse_description = 0x7f0b001a;
	/**
	 * The sequence jumps from 0x7f0b001a to 0x7f0b0029 here, and the last two ids go on by one, so
	 * they stay distinct from the earlier ones.
	 */
	public static final int search_menu_title = 0x7f0b0029;
	public static final int status_bar_notification_info_overflow = 0x7f0b002a;
}
