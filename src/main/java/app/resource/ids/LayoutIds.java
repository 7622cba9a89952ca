/*
 * Holds named int identifiers for a second table as public static final fields, split between
 * literal initializers and blank finals set in the static block. Declaration order follows
 * ascending value from 2131492864 to 2131493160, with no value repeated.
 */
package app.resource.ids;

public final class LayoutIds {
    /**
     * Set to 2131492864 in the static block, the smallest value in this table. As a blank final it
     * is read from this class at run time rather than inlined into callers.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip;
    /**
     * Jumps from 2131492891 for the field above to 2131492965, so adjacent fields are not
     * guaranteed to differ by one.
     */
    public static final int custom_dialog = 2131492965;
    /**
     * The two notification_action fields are consecutive (2131493126, 2131493127), but the fields
     * that follow skip to 2131493134 and then 2131493139.
     */
    public static final int notification_action = 2131493126;
    public static final int notification_action_tombstone = 2131493127;
    public static final int notification_template_custom_big = 2131493134;
    public static final int notification_template_icon_group = 2131493135;
    public static final int notification_template_part_chronometer = 2131493139;
    public static final int notification_template_part_time = 2131493140;
    public static final int select_dialog_item_material = 2131493153;
    public static final int select_dialog_multichoice_material = 2131493154;
    public static final int select_dialog_singlechoice_material = 2131493155;
    /**
     * Declared without a value and given 2131493160 by the last statement of the static block, the
     * largest value in this table.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // javac requires each blank final above to be assigned exactly once here. A missing or
        // duplicate assignment fails compilation rather than leaving a default of zero.
        abc_action_bar_title_item = 2131492864;
        abc_action_menu_item_layout = 2131492866;
        abc_action_menu_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492869;
        abc_activity_chooser_view = 2131492870;
        abc_activity_chooser_view_list_item = 2131492871;
        abc_cascading_menu_item_layout = 2131492875;
        abc_dialog_title_material = 2131492876;
        abc_expanded_menu_layout = 2131492877;
        abc_list_menu_item_checkbox = 2131492878;
        abc_list_menu_item_icon = 2131492879;
        abc_list_menu_item_layout = 2131492880;
        abc_list_menu_item_radio = 2131492881;
        abc_popup_menu_header_item_layout = 2131492882;
        abc_popup_menu_item_layout = 2131492883;
        abc_screen_simple = 2131492885;
        abc_screen_simple_overlay_action_mode = 2131492886;
        abc_screen_toolbar = 2131492887;
        abc_search_dropdown_item_icons_2line = 2131492888;
        abc_search_view = 2131492889;
        abc_tooltip = 2131492891;
        support_simple_spinner_dropdown_item = 2131493160;
    }
}
