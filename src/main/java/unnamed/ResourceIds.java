/*
 * Holds named int values in static nested holder classes, one holder per kind, and nothing else:
 * there are no methods, no mutable state and no call order to follow. The outer class and every
 * holder have a private no-argument constructor, so code elsewhere only reads static fields. Most
 * fields are compile-time constants, so their values are copied into any class that reads them
 * when that class is compiled. Two fields, hwCheckBoxStyle and Theme_Emui_HwCheckBox, are blank
 * finals set in static blocks, so their values are read from here at run time.
 */
package unnamed;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated.
 * Within each holder, fields are listed in character-code order of their names, and their values
 * rise in that same order. No value appears twice anywhere in the class, including across holders.
 */
public final class ResourceIds {
    /**
     * Private so that no instance is ever created; everything here is static.
     */
    private ResourceIds() {
    }

    /**
     * The eight values run consecutively from 2130837507 to 2130837514 with no gaps, in the same
     * order as the names.
     */
    public static final class Animation {
        /**
         * This is a constant variable because it is static, final and set from a literal. Any
         * class that reads it gets 2130837507 copied in at compile time, so changing the value
         * here has no effect on such a class until it is recompiled.
         */
        public static final int hwcheckbox_edge_anim_enter = 2130837507;
        public static final int hwcheckbox_edge_anim_exit = 2130837508;
        public static final int hwcheckbox_inner_anim_enter = 2130837509;
        public static final int hwcheckbox_inner_anim_exit = 2130837510;
        public static final int hwcheckbox_inner_bg_2_off = 2130837511;
        public static final int hwcheckbox_inner_bg_2_on = 2130837512;
        public static final int hwcheckbox_on_bg_path_enter = 2130837513;
        public static final int hwcheckbox_on_bg_path_exit = 2130837514;

        /**
         * Private constructor: the holder exists only as a namespace for its static fields.
         */
        private Animation() {
        }
    }

    /**
     * Mixes the two ways of defining a field: hwCheckBoxStyle is assigned in a static initializer,
     * and hwColumnEnabled is assigned inline. Their values, 2130968944 and 2130968945, are
     * adjacent and follow name order, since "hwCh" sorts before "hwCo".
     */
    public static final class Attr {
        /**
         * A blank final, which Java requires to be assigned exactly once, in the static block
         * below, before class initialization finishes. Because it is not a constant expression, it
         * cannot be used as a switch case label or an annotation element. Reading it triggers
         * initialization of Attr.
         */
        public static final int hwCheckBoxStyle;
        /**
         * Unlike hwCheckBoxStyle, this is a compile-time constant and can be used in switch
         * labels.
         */
        public static final int hwColumnEnabled = 2130968945;

        // Assigned at class load, so the value is not inlined as a compile-time constant
        static {
            // Removing this assignment, or adding a second one, is a compile error, because a
            // blank static final must be definitely assigned exactly once here.
            hwCheckBoxStyle = 2130968944;
        }

        private Attr() {
        }
    }

    /**
     * The largest holder. Most base names come in three forms (plain, _dark and _translucent), and
     * each form has its own value. Values rise with name order but are not fully consecutive; some
     * integers inside the range are never assigned.
     */
    public static final class Color2 {
        /**
         * Names sort character by character, so emui_accent_dark (2131099773) comes after
         * emui_accent (2131099772) and before emui_accent_inverse (2131099774).
         */
        public static final int emui_accent = 2131099772;
        public static final int emui_accent_dark = 2131099773;
        public static final int emui_accent_inverse = 2131099774;
        public static final int emui_accent_inverse_dark = 2131099775;
        public static final int emui_accent_inverse_translucent = 2131099776;
        public static final int emui_accent_pressed = 2131099777;
        public static final int emui_accent_pressed_dark = 2131099778;
        public static final int emui_accent_pressed_translucent = 2131099779;
        public static final int emui_accent_translucent = 2131099780;
        public static final int emui_black = 2131099781;
        public static final int emui_button_default = 2131099782;
        public static final int emui_button_default_dark = 2131099783;
        public static final int emui_button_default_disabled = 2131099784;
        public static final int emui_button_default_disabled_dark = 2131099785;
        public static final int emui_button_default_disabled_translucent = 2131099786;
        public static final int emui_button_default_translucent = 2131099787;
        public static final int emui_card_bg = 2131099788;
        public static final int emui_card_bg_dark = 2131099789;
        public static final int emui_card_bg_translucent = 2131099790;
        public static final int emui_clickeffic_default_color = 2131099791;
        public static final int emui_clickeffic_default_color_dark = 2131099792;
        public static final int emui_clickeffic_default_color_translucent = 2131099793;
        /**
         * Worked order: after emui_color_1 (2131099794) comes emui_color_10 (2131099795), not
         * emui_color_1_dark. This is because '0' has code 48, lower than '_' at 95.
         * emui_color_1_dark therefore only gets 2131099801, after all the _10 and _11 entries.
         */
        public static final int emui_color_1 = 2131099794;
        public static final int emui_color_10 = 2131099795;
        public static final int emui_color_10_dark = 2131099796;
        public static final int emui_color_10_translucent = 2131099797;
        public static final int emui_color_11 = 2131099798;
        public static final int emui_color_11_dark = 2131099799;
        public static final int emui_color_11_translucent = 2131099800;
        /**
         * The same sorting rule puts this entry after emui_color_11_translucent (2131099800).
         */
        public static final int emui_color_1_dark = 2131099801;
        public static final int emui_color_1_translucent = 2131099802;
        public static final int emui_color_2 = 2131099803;
        public static final int emui_color_2_dark = 2131099804;
        public static final int emui_color_2_translucent = 2131099805;
        public static final int emui_color_3 = 2131099806;
        public static final int emui_color_3_dark = 2131099807;
        public static final int emui_color_3_translucent = 2131099808;
        public static final int emui_color_4 = 2131099809;
        public static final int emui_color_4_dark = 2131099810;
        public static final int emui_color_4_translucent = 2131099811;
        public static final int emui_color_5 = 2131099812;
        public static final int emui_color_5_dark = 2131099813;
        public static final int emui_color_5_translucent = 2131099814;
        public static final int emui_color_6 = 2131099815;
        public static final int emui_color_6_dark = 2131099816;
        public static final int emui_color_6_translucent = 2131099817;
        public static final int emui_color_7 = 2131099818;
        public static final int emui_color_7_dark = 2131099819;
        public static final int emui_color_7_translucent = 2131099820;
        public static final int emui_color_8 = 2131099821;
        public static final int emui_color_8_dark = 2131099822;
        public static final int emui_color_8_translucent = 2131099823;
        public static final int emui_color_9 = 2131099824;
        public static final int emui_color_9_dark = 2131099825;
        public static final int emui_color_9_translucent = 2131099826;
        /**
         * emui_color_bg_floating has no _dark or _translucent partner in this holder, so it breaks
         * the three-form pattern.
         */
        public static final int emui_color_bg = 2131099827;
        public static final int emui_color_bg_dark = 2131099828;
        public static final int emui_color_bg_floating = 2131099829;
        public static final int emui_color_bg_translucent = 2131099830;
        public static final int emui_color_connected = 2131099831;
        public static final int emui_color_connected_dark = 2131099832;
        public static final int emui_color_connected_translucent = 2131099833;
        public static final int emui_color_divider_horizontal = 2131099834;
        public static final int emui_color_divider_horizontal_dark = 2131099835;
        public static final int emui_color_divider_horizontal_translucent = 2131099836;
        public static final int emui_color_fg = 2131099837;
        public static final int emui_color_fg_dark = 2131099838;
        public static final int emui_color_fg_inverse = 2131099839;
        public static final int emui_color_fg_inverse_dark = 2131099840;
        /**
         * The value jumps from 2131099840 to 2131099842, so 2131099841 is not assigned to any
         * field in this class.
         */
        public static final int emui_color_fg_inverse_disable = 2131099842;
        public static final int emui_color_fg_inverse_disable_dark = 2131099843;
        public static final int emui_color_fg_inverse_disable_translucent = 2131099844;
        public static final int emui_color_fg_inverse_translucent = 2131099845;
        /**
         * Another gap: 2131099846 is skipped between this entry and
         * emui_color_fg_inverse_translucent (2131099845).
         */
        public static final int emui_color_fg_translucent = 2131099847;
        /**
         * The gray entries have only the plain form. Here, too, _10 sorts right after _1, so
         * emui_color_gray_10 is 2131099849 and emui_color_gray_2 is 2131099850.
         */
        public static final int emui_color_gray_1 = 2131099848;
        public static final int emui_color_gray_10 = 2131099849;
        public static final int emui_color_gray_2 = 2131099850;
        public static final int emui_color_gray_3 = 2131099851;
        public static final int emui_color_gray_4 = 2131099852;
        public static final int emui_color_gray_5 = 2131099853;
        public static final int emui_color_gray_6 = 2131099854;
        public static final int emui_color_gray_7 = 2131099855;
        public static final int emui_color_gray_8 = 2131099856;
        public static final int emui_color_gray_9 = 2131099857;
        public static final int emui_color_handup = 2131099858;
        public static final int emui_color_handup_dark = 2131099859;
        public static final int emui_color_handup_translucent = 2131099860;
        public static final int emui_color_list_divider = 2131099861;
        public static final int emui_color_list_divider_dark = 2131099862;
        public static final int emui_color_list_divider_translucent = 2131099863;
        public static final int emui_color_primary = 2131099864;
        public static final int emui_color_primary_dark = 2131099865;
        public static final int emui_color_primary_translucent = 2131099866;
        public static final int emui_color_secondary = 2131099867;
        public static final int emui_color_secondary_dark = 2131099868;
        public static final int emui_color_secondary_translucent = 2131099869;
        public static final int emui_color_subheader_divider = 2131099870;
        public static final int emui_color_subheader_divider_dark = 2131099871;
        public static final int emui_color_subheader_divider_translucent = 2131099872;
        public static final int emui_color_tertiary = 2131099873;
        public static final int emui_color_tertiary_dark = 2131099874;
        public static final int emui_color_tertiary_translucent = 2131099875;
        public static final int emui_color_text_highlight = 2131099876;
        public static final int emui_color_text_highlight_dark = 2131099877;
        public static final int emui_color_text_highlight_translucent = 2131099878;
        public static final int emui_color_text_primary = 2131099879;
        public static final int emui_color_text_primary_dark = 2131099880;
        public static final int emui_color_text_primary_translucent = 2131099881;
        public static final int emui_color_text_secondary = 2131099882;
        public static final int emui_color_text_secondary_dark = 2131099883;
        public static final int emui_color_text_secondary_translucent = 2131099884;
        public static final int emui_color_text_tertiary = 2131099885;
        public static final int emui_color_text_tertiary_dark = 2131099886;
        public static final int emui_color_text_tertiary_translucent = 2131099887;
        public static final int emui_color_warning = 2131099888;
        public static final int emui_color_warning_dark = 2131099889;
        public static final int emui_color_warning_translucent = 2131099890;
        public static final int emui_control_highlight = 2131099891;
        public static final int emui_control_highlight_dark = 2131099892;
        public static final int emui_control_highlight_translucent = 2131099893;
        public static final int emui_control_normal = 2131099894;
        public static final int emui_control_normal_dark = 2131099895;
        public static final int emui_control_normal_disabled = 2131099896;
        public static final int emui_control_normal_disabled_dark = 2131099897;
        public static final int emui_control_normal_disabled_translucent = 2131099898;
        public static final int emui_control_normal_translucent = 2131099899;
        public static final int emui_fab_bg_normal = 2131099900;
        public static final int emui_fab_bg_normal_dark = 2131099901;
        public static final int emui_fab_bg_normal_translucent = 2131099902;
        public static final int emui_fab_bg_pressed = 2131099903;
        public static final int emui_fab_bg_pressed_dark = 2131099904;
        public static final int emui_fab_bg_pressed_translucent = 2131099905;
        public static final int emui_fab_icon = 2131099906;
        public static final int emui_fab_icon_dark = 2131099907;
        public static final int emui_fab_icon_translucent = 2131099908;
        public static final int emui_functional_blue = 2131099909;
        public static final int emui_functional_blue_dark = 2131099910;
        /**
         * The value jumps from 2131099910 to 2131099913, so 2131099911 and 2131099912 are
         * unassigned here.
         */
        public static final int emui_functional_blue_inverse = 2131099913;
        public static final int emui_functional_blue_inverse_dark = 2131099914;
        public static final int emui_functional_blue_inverse_translucent = 2131099915;
        public static final int emui_functional_blue_translucent = 2131099916;
        /**
         * 2131099917 is skipped before this entry. emui_functional_green has only the plain form,
         * while the red entries that follow have all three.
         */
        public static final int emui_functional_green = 2131099918;
        public static final int emui_functional_red = 2131099919;
        public static final int emui_functional_red_dark = 2131099920;
        public static final int emui_functional_red_translucent = 2131099921;
        public static final int emui_list_separator_text = 2131099922;
        public static final int emui_list_separator_text_dark = 2131099923;
        public static final int emui_list_separator_text_translucent = 2131099924;
        public static final int emui_primary = 2131099925;
        public static final int emui_primary_dark = 2131099926;
        public static final int emui_primary_inverse = 2131099927;
        public static final int emui_primary_inverse_dark = 2131099928;
        public static final int emui_primary_inverse_translucent = 2131099929;
        public static final int emui_primary_translucent = 2131099930;
        public static final int emui_selector_button_default = 2131099931;
        public static final int emui_selector_button_default_dark = 2131099932;
        public static final int emui_selector_button_default_translucent = 2131099933;
        public static final int emui_selector_color_primary = 2131099934;
        public static final int emui_selector_color_primary_dark = 2131099935;
        public static final int emui_selector_color_primary_translucent = 2131099936;
        public static final int emui_selector_color_secondary = 2131099937;
        public static final int emui_selector_color_secondary_dark = 2131099938;
        public static final int emui_selector_color_secondary_translucent = 2131099939;
        public static final int emui_selector_color_tertiary = 2131099940;
        public static final int emui_selector_color_tertiary_dark = 2131099941;
        public static final int emui_selector_color_tertiary_translucent = 2131099942;
        public static final int emui_selector_control_normal = 2131099943;
        public static final int emui_selector_control_normal_dark = 2131099944;
        public static final int emui_selector_control_normal_translucent = 2131099945;
        public static final int emui_selector_text_color_highlight = 2131099946;
        public static final int emui_selector_text_color_highlight_dark = 2131099947;
        public static final int emui_selector_text_color_highlight_translucent = 2131099948;
        public static final int emui_selector_text_primary = 2131099949;
        public static final int emui_selector_text_primary_dark = 2131099950;
        public static final int emui_selector_text_primary_disable_only = 2131099951;
        public static final int emui_selector_text_primary_disable_only_dark = 2131099952;
        public static final int emui_selector_text_primary_disable_only_translucent = 2131099953;
        public static final int emui_selector_text_primary_inverse_disable_only = 2131099954;
        public static final int emui_selector_text_primary_inverse_disable_only_dark = 2131099955;
        public static final int emui_selector_text_primary_inverse_disable_only_translucent = 2131099956;
        public static final int emui_selector_text_primary_nodisable = 2131099957;
        public static final int emui_selector_text_primary_nodisable_dark = 2131099958;
        public static final int emui_selector_text_primary_nodisable_translucent = 2131099959;
        public static final int emui_selector_text_primary_translucent = 2131099960;
        public static final int emui_selector_text_secondary = 2131099961;
        public static final int emui_selector_text_secondary_dark = 2131099962;
        public static final int emui_selector_text_secondary_nodisable = 2131099963;
        public static final int emui_selector_text_secondary_nodisable_dark = 2131099964;
        public static final int emui_selector_text_secondary_nodisable_translucent = 2131099965;
        public static final int emui_selector_text_secondary_translucent = 2131099966;
        public static final int emui_selector_text_tertiary = 2131099967;
        public static final int emui_selector_text_tertiary_dark = 2131099968;
        public static final int emui_selector_text_tertiary_translucent = 2131099969;
        /**
         * This entry has only a _dark form; no plain or _translucent form follows it in this
         * holder.
         */
        public static final int emui_text_alert_dialog_list_item_dark = 2131099970;
        public static final int emui_text_disabled = 2131099971;
        public static final int emui_text_disabled_dark = 2131099972;
        public static final int emui_text_disabled_translucent = 2131099973;
        public static final int emui_text_highlight_inverse = 2131099974;
        public static final int emui_text_highlight_inverse_dark = 2131099975;
        public static final int emui_text_highlight_inverse_translucent = 2131099976;
        public static final int emui_text_hint = 2131099977;
        public static final int emui_text_hint_dark = 2131099978;
        public static final int emui_text_hint_inverse = 2131099979;
        public static final int emui_text_hint_inverse_dark = 2131099980;
        public static final int emui_text_hint_inverse_translucent = 2131099981;
        public static final int emui_text_hint_translucent = 2131099982;
        public static final int emui_text_inverse_disable = 2131099983;
        public static final int emui_text_inverse_disable_dark = 2131099984;
        public static final int emui_text_inverse_disable_translucent = 2131099985;
        public static final int emui_text_primary = 2131099986;
        public static final int emui_text_primary_dark = 2131099987;
        public static final int emui_text_primary_inverse = 2131099988;
        public static final int emui_text_primary_inverse_dark = 2131099989;
        public static final int emui_text_primary_inverse_translucent = 2131099990;
        public static final int emui_text_primary_translucent = 2131099991;
        public static final int emui_text_secondary_inverse = 2131099992;
        public static final int emui_text_secondary_inverse_dark = 2131099993;
        public static final int emui_text_secondary_inverse_translucent = 2131099994;
        public static final int emui_text_tertiary_inverse = 2131099995;
        public static final int emui_text_tertiary_inverse_dark = 2131099996;
        public static final int emui_text_tertiary_inverse_translucent = 2131099997;
        /**
         * The last and highest value in Color2. A new entry that keeps the name-to-value order
         * would have to sort before this name or take a value above 2131099998.
         */
        public static final int emui_white = 2131099998;

        private Color2() {
        }
    }

    /**
     * Values rise with name order but skip large ranges. For example,
     * emui_tips_bg_alpha_translucent is 2131165808 and hwcheckbox_emui_normal_bg_alpha is
     * 2131165879. The names come from several naming schemes, but nothing in the class links one
     * entry to another.
     */
    public static final class Dimen {
        /**
         * A compile-time constant, so it is copied into each reading class at compile time, like
         * every other Dimen entry.
         */
        public static final int download_bar_height = 2131165326;
        public static final int download_bar_item_icon_size = 2131165327;
        public static final int download_bar_item_min_text = 2131165328;
        public static final int download_bar_item_text = 2131165329;
        public static final int emui_corner_radius_grid = 2131165726;
        public static final int emui_corner_radius_icon = 2131165727;
        public static final int emui_corner_radius_large = 2131165728;
        public static final int emui_corner_radius_mediums = 2131165729;
        public static final int emui_corner_radius_notification = 2131165730;
        public static final int emui_corner_radius_small = 2131165731;
        public static final int emui_corner_radius_xsmal = 2131165732;
        public static final int emui_dimens_card_end = 2131165733;
        public static final int emui_dimens_card_middle = 2131165734;
        public static final int emui_dimens_card_start = 2131165735;
        public static final int emui_dimens_default_bottom_fixed = 2131165736;
        public static final int emui_dimens_default_bottom_flexible = 2131165737;
        public static final int emui_dimens_default_end = 2131165738;
        public static final int emui_dimens_default_start = 2131165739;
        public static final int emui_dimens_default_top = 2131165740;
        public static final int emui_dimens_element_horizontal_large = 2131165741;
        public static final int emui_dimens_element_horizontal_middle = 2131165742;
        public static final int emui_dimens_element_vertical_large = 2131165743;
        public static final int emui_dimens_element_vertical_middle = 2131165744;
        public static final int emui_dimens_max_end = 2131165745;
        public static final int emui_dimens_max_start = 2131165746;
        public static final int emui_dimens_text_horizontal = 2131165747;
        public static final int emui_dimens_text_margin_fifth = 2131165748;
        public static final int emui_dimens_text_margin_fourth = 2131165749;
        public static final int emui_dimens_text_margin_primary = 2131165750;
        public static final int emui_dimens_text_margin_secondary = 2131165751;
        public static final int emui_dimens_text_margin_tertiary = 2131165752;
        public static final int emui_dimens_text_vertical = 2131165753;
        /**
         * The alpha entries follow the same three-form pattern as Color2, each with plain, _dark
         * and _translucent forms and three consecutive values.
         */
        public static final int emui_disabled_alpha = 2131165754;
        public static final int emui_disabled_alpha_dark = 2131165755;
        public static final int emui_disabled_alpha_translucent = 2131165756;
        public static final int emui_divider_alpha = 2131165757;
        public static final int emui_divider_alpha_dark = 2131165758;
        public static final int emui_divider_alpha_translucent = 2131165759;
        public static final int emui_highlight_bg_alpha = 2131165760;
        public static final int emui_highlight_bg_alpha_dark = 2131165761;
        public static final int emui_highlight_bg_alpha_translucent = 2131165762;
        /**
         * The emui_master_display entries run 1 to 5 in consecutive values from 2131165767 to
         * 2131165771.
         */
        public static final int emui_master_body_1 = 2131165763;
        public static final int emui_master_body_2 = 2131165764;
        public static final int emui_master_caption_1 = 2131165765;
        public static final int emui_master_caption_2 = 2131165766;
        public static final int emui_master_display_1 = 2131165767;
        public static final int emui_master_display_2 = 2131165768;
        public static final int emui_master_display_3 = 2131165769;
        public static final int emui_master_display_4 = 2131165770;
        public static final int emui_master_display_5 = 2131165771;
        public static final int emui_master_subtitle = 2131165772;
        public static final int emui_master_title_1 = 2131165773;
        public static final int emui_master_title_2 = 2131165774;
        public static final int emui_normal_bg_alpha = 2131165775;
        public static final int emui_normal_bg_alpha_dark = 2131165776;
        public static final int emui_normal_bg_alpha_translucent = 2131165777;
        public static final int emui_primary_content_alpha = 2131165778;
        public static final int emui_primary_content_alpha_dark = 2131165779;
        public static final int emui_primary_content_alpha_translucent = 2131165780;
        public static final int emui_secondary_content_alpha = 2131165781;
        public static final int emui_secondary_content_alpha_dark = 2131165782;
        public static final int emui_secondary_content_alpha_translucent = 2131165783;
        public static final int emui_tertiary_content_alpha = 2131165784;
        public static final int emui_tertiary_content_alpha_dark = 2131165785;
        public static final int emui_tertiary_content_alpha_translucent = 2131165786;
        /**
         * The headline sizes run 1 to 7 with consecutive values. Single digits sort in numeric
         * order, unlike the two-digit color names above.
         */
        public static final int emui_text_size_body1 = 2131165787;
        public static final int emui_text_size_body2 = 2131165788;
        public static final int emui_text_size_body3 = 2131165789;
        public static final int emui_text_size_button1 = 2131165790;
        public static final int emui_text_size_button2 = 2131165791;
        public static final int emui_text_size_caption = 2131165792;
        public static final int emui_text_size_headline1 = 2131165793;
        public static final int emui_text_size_headline2 = 2131165794;
        public static final int emui_text_size_headline3 = 2131165795;
        public static final int emui_text_size_headline4 = 2131165796;
        public static final int emui_text_size_headline5 = 2131165797;
        public static final int emui_text_size_headline6 = 2131165798;
        public static final int emui_text_size_headline7 = 2131165799;
        public static final int emui_text_size_overline = 2131165800;
        public static final int emui_text_size_space_large = 2131165801;
        public static final int emui_text_size_space_short = 2131165802;
        public static final int emui_text_size_subtitle1 = 2131165803;
        public static final int emui_text_size_subtitle2 = 2131165804;
        public static final int emui_text_size_subtitle3 = 2131165805;
        public static final int emui_tips_bg_alpha = 2131165806;
        public static final int emui_tips_bg_alpha_dark = 2131165807;
        public static final int emui_tips_bg_alpha_translucent = 2131165808;
        public static final int hwcheckbox_emui_normal_bg_alpha = 2131165879;
        public static final int hwcheckbox_large_size = 2131165880;
        public static final int hwcheckbox_normal_size = 2131165881;
        public static final int hwcheckbox_padding_bottom = 2131165882;
        public static final int hwcheckbox_padding_start = 2131165883;
        public static final int hwcheckbox_padding_top = 2131165884;
        public static final int hwcheckbox_small_size = 2131165885;
        public static final int hwcheckbox_text_padding_start = 2131165886;
        /**
         * Short size suffixes follow character order, not size order: for margin, _l, _m, _s, _xl,
         * _xs get 2131165938 to 2131165942.
         */
        public static final int linespacing_l = 2131165935;
        public static final int linespacing_m = 2131165936;
        public static final int linespacing_s = 2131165937;
        public static final int margin_l = 2131165938;
        public static final int margin_m = 2131165939;
        public static final int margin_s = 2131165940;
        public static final int margin_xl = 2131165941;
        public static final int margin_xs = 2131165942;
        /**
         * The value jumps from 2131165942 for margin_xs to 2131166128. radius_l follows at
         * 2131166136, after another skip.
         */
        public static final int padding_l = 2131166128;
        public static final int padding_m = 2131166129;
        public static final int padding_s = 2131166130;
        public static final int padding_xl = 2131166131;
        public static final int padding_xs = 2131166132;
        public static final int radius_l = 2131166136;
        public static final int radius_m = 2131166137;
        public static final int radius_s = 2131166138;

        /**
         * Private constructor, as in every holder here.
         */
        private Dimen() {
        }
    }

    /**
     * The 72 values run consecutively from 2131231099 to 2131231170, one per name in character
     * order, with no gaps.
     */
    public static final class Drawable2 {
        /**
         * Worked order: "off2on" sorts before "off_" because '2' (50) is lower than '_' (95). That
         * is why all six off2on entries, 2131231099 to 2131231104, come before
         * hwcheckbox_off_dark_large at 2131231105.
         */
        public static final int hwcheckbox_off2on_large = 2131231099;
        public static final int hwcheckbox_off2on_large_dark = 2131231100;
        public static final int hwcheckbox_off2on_normal = 2131231101;
        public static final int hwcheckbox_off2on_normal_dark = 2131231102;
        public static final int hwcheckbox_off2on_small = 2131231103;
        public static final int hwcheckbox_off2on_small_dark = 2131231104;
        /**
         * Here the _dark marker sits before the size, while in the off2on group above it sits
         * after the size. Both spellings exist as separate names with separate values.
         */
        public static final int hwcheckbox_off_dark_large = 2131231105;
        public static final int hwcheckbox_off_dark_normal = 2131231106;
        public static final int hwcheckbox_off_dark_small = 2131231107;
        public static final int hwcheckbox_off_disable_dark_large = 2131231108;
        public static final int hwcheckbox_off_disable_dark_normal = 2131231109;
        public static final int hwcheckbox_off_disable_dark_small = 2131231110;
        public static final int hwcheckbox_off_disable_large = 2131231111;
        public static final int hwcheckbox_off_disable_normal = 2131231112;
        public static final int hwcheckbox_off_disable_small = 2131231113;
        public static final int hwcheckbox_off_large = 2131231114;
        public static final int hwcheckbox_off_normal = 2131231115;
        public static final int hwcheckbox_off_small = 2131231116;
        public static final int hwcheckbox_on2off_large = 2131231117;
        public static final int hwcheckbox_on2off_large_dark = 2131231118;
        public static final int hwcheckbox_on2off_normal = 2131231119;
        public static final int hwcheckbox_on2off_normal_dark = 2131231120;
        public static final int hwcheckbox_on2off_small = 2131231121;
        public static final int hwcheckbox_on2off_small_dark = 2131231122;
        public static final int hwcheckbox_on_dark_large = 2131231123;
        public static final int hwcheckbox_on_dark_normal = 2131231124;
        public static final int hwcheckbox_on_dark_small = 2131231125;
        public static final int hwcheckbox_on_disable_dark_large = 2131231126;
        public static final int hwcheckbox_on_disable_dark_normal = 2131231127;
        public static final int hwcheckbox_on_disable_dark_small = 2131231128;
        public static final int hwcheckbox_on_disable_large = 2131231129;
        public static final int hwcheckbox_on_disable_normal = 2131231130;
        public static final int hwcheckbox_on_disable_small = 2131231131;
        public static final int hwcheckbox_on_large = 2131231132;
        public static final int hwcheckbox_on_normal = 2131231133;
        public static final int hwcheckbox_on_small = 2131231134;
        public static final int hwcheckbox_selector_emui_large = 2131231135;
        public static final int hwcheckbox_selector_emui_large_dark = 2131231136;
        /**
         * "large_dark" sorts before "large_dark_v21", and that before "large_v21" ('d' before
         * 'v'). This gives 2131231136, 2131231137 and 2131231138.
         */
        public static final int hwcheckbox_selector_emui_large_dark_v21 = 2131231137;
        public static final int hwcheckbox_selector_emui_large_v21 = 2131231138;
        public static final int hwcheckbox_selector_emui_normal = 2131231139;
        public static final int hwcheckbox_selector_emui_normal_dark = 2131231140;
        public static final int hwcheckbox_selector_emui_normal_dark_v21 = 2131231141;
        public static final int hwcheckbox_selector_emui_normal_v21 = 2131231142;
        public static final int hwcheckbox_selector_emui_small = 2131231143;
        public static final int hwcheckbox_selector_emui_small_dark = 2131231144;
        public static final int hwcheckbox_selector_emui_small_dark_v21 = 2131231145;
        public static final int hwcheckbox_selector_emui_small_v21 = 2131231146;
        /**
         * Vector names put _dark last, after the size, and every size has both a plain and a _dark
         * entry.
         */
        public static final int hwcheckbox_vector_off_disable_large = 2131231147;
        public static final int hwcheckbox_vector_off_disable_large_dark = 2131231148;
        public static final int hwcheckbox_vector_off_disable_normal = 2131231149;
        public static final int hwcheckbox_vector_off_disable_normal_dark = 2131231150;
        public static final int hwcheckbox_vector_off_disable_small = 2131231151;
        public static final int hwcheckbox_vector_off_disable_small_dark = 2131231152;
        public static final int hwcheckbox_vector_off_large = 2131231153;
        public static final int hwcheckbox_vector_off_large_dark = 2131231154;
        public static final int hwcheckbox_vector_off_normal = 2131231155;
        public static final int hwcheckbox_vector_off_normal_dark = 2131231156;
        public static final int hwcheckbox_vector_off_small = 2131231157;
        public static final int hwcheckbox_vector_off_small_dark = 2131231158;
        public static final int hwcheckbox_vector_on_disable_large = 2131231159;
        public static final int hwcheckbox_vector_on_disable_large_dark = 2131231160;
        public static final int hwcheckbox_vector_on_disable_normal = 2131231161;
        public static final int hwcheckbox_vector_on_disable_normal_dark = 2131231162;
        public static final int hwcheckbox_vector_on_disable_small = 2131231163;
        public static final int hwcheckbox_vector_on_disable_small_dark = 2131231164;
        public static final int hwcheckbox_vector_on_large = 2131231165;
        public static final int hwcheckbox_vector_on_large_dark = 2131231166;
        public static final int hwcheckbox_vector_on_normal = 2131231167;
        public static final int hwcheckbox_vector_on_normal_dark = 2131231168;
        public static final int hwcheckbox_vector_on_small = 2131231169;
        /**
         * The last and highest Drawable2 value. This holder has no gaps, so adding a name in the
         * middle while keeping order would mean shifting later values.
         */
        public static final int hwcheckbox_vector_on_small_dark = 2131231170;

        private Drawable2() {
        }
    }

    /**
     * Only three entries, with values far apart (2131296424, 2131296864, 2131297197) but still
     * rising in name order.
     */
    public static final class Id {
        /**
         * Distinct from unchecked (2131297197); nothing in this class ties the two together.
         */
        public static final int checked = 2131296424;
        public static final int normal = 2131296864;
        public static final int unchecked = 2131297197;

        private Id() {
        }
    }

    /**
     * Inside ResourceIds and its nested classes, the simple name Integer refers to this holder and
     * not to java.lang.Integer. Any code placed in this file that needs the boxing type must write
     * java.lang.Integer in full.
     */
    public static final class Integer {
        /**
         * Adjacent to hwcheckbox_inner_animation_duration (2131361802); "animation" sorts before
         * "inner".
         */
        public static final int hwcheckbox_animation_duration = 2131361801;
        public static final int hwcheckbox_inner_animation_duration = 2131361802;

        /**
         * Private constructor, so ResourceIds.Integer cannot be instantiated, even though its name
         * looks like a value type.
         */
        private Integer() {
        }
    }

    /**
     * Holds two values, 2131820724 and 2131820725, in name order ("medium" before "regular").
     */
    public static final class FontFamily {
        public static final int emui_text_font_family_medium = 2131820724;
        public static final int emui_text_font_family_regular = 2131820725;

        private FontFamily() {
        }
    }

    /**
     * Its single value, 2130771996, is the lowest in the whole class. The holders are not laid out
     * in value order across the file, only within each holder.
     */
    public static final class Interpolator2 {
        /**
         * A compile-time constant, so it is copied into reading classes at compile time.
         */
        public static final int hwcheckbox_fast_out_slow_in = 2130771996;

        private Interpolator2() {
        }
    }

    /**
     * Like Attr, it combines one blank final with inline constants. Uppercase names sort by
     * character code as well, so Theme_ comes before Widget_.
     */
    public static final class Style {
        /**
         * A blank final set in the static block below. It is not a constant expression, so it
         * cannot be used in switch labels or annotation values, unlike the Widget_ fields. Its
         * value, 2131886508, is well below the Widget_ range but still lower than the first
         * Widget_ entry, so name order and value order still agree.
         */
        public static final int Theme_Emui_HwCheckBox;
        /**
         * Worked order: Widget_Emui_HwCheckBox (2131886713) sorts before its _Dark variant
         * (2131886714), which sorts before the _Large group, because a name that is a prefix of
         * another sorts first.
         */
        public static final int Widget_Emui_HwCheckBox = 2131886713;
        public static final int Widget_Emui_HwCheckBox_Dark = 2131886714;
        public static final int Widget_Emui_HwCheckBox_Large = 2131886715;
        public static final int Widget_Emui_HwCheckBox_Large_Dark = 2131886716;
        /**
         * Each size group runs plain, _Dark, _Light, so _Large_Light (2131886717) ends the large
         * group and _Normal starts at 2131886718.
         */
        public static final int Widget_Emui_HwCheckBox_Large_Light = 2131886717;
        public static final int Widget_Emui_HwCheckBox_Normal = 2131886718;
        public static final int Widget_Emui_HwCheckBox_Normal_Dark = 2131886719;
        public static final int Widget_Emui_HwCheckBox_Normal_Light = 2131886720;
        /**
         * The small group has the three highest values in the class, 2131886721 to 2131886723.
         */
        public static final int Widget_Emui_HwCheckBox_Small = 2131886721;
        public static final int Widget_Emui_HwCheckBox_Small_Dark = 2131886722;
        public static final int Widget_Emui_HwCheckBox_Small_Light = 2131886723;

        // Assigned at class load, so the value is not inlined as a compile-time constant
        static {
            // Runs once, when Style is initialized. Any read of Theme_Emui_HwCheckBox from another
            // class comes here at run time instead of using a copied value. Removing this line is
            // a compile error, because the blank final would then be unassigned.
            Theme_Emui_HwCheckBox = 2131886508;
        }

        /**
         * Private constructor; Style is used only through its static fields.
         */
        private Style() {
        }
    }
}
