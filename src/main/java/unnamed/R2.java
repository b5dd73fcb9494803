/*
 * Declares named int constants, grouped by resource kind into nested classes, so other code can
 * refer to each value by name instead of by a bare literal. Each nested class holds only static
 * final fields and a private constructor, so nothing is ever instantiated and nothing is computed
 * at run time except the three styleable arrays. Every scalar field is a compile-time constant, so
 * the Java compiler copies its value into each class that reads it. The styleable group ties the
 * pieces together: each of its arrays holds the value of attr.hwColumnType, and its index
 * constants give that value's position in the array.
 */
package unnamed;

/**
 * Works only as a namespace for the nested classes. Being final with a private constructor, it can
 * be neither subclassed nor instantiated from outside, so R2.color.emui_black and similar
 * qualified names are the only way its contents are used. Every scalar value in every nested class
 * here is positive and below Integer.MAX_VALUE (2147483647). The largest,
 * string.emui_text_font_family_regular at 2131820724, still leaves a margin of 15662923, so no
 * literal wraps to a negative int.
 */
public final class R2 {
    /**
     * The empty private constructor stops other code from creating an R2 instance. There is no
     * instance state, so such an object would serve no purpose.
     */
    private R2() {
    }

    /**
     * Holds the two attribute values in this file. The value of hwColumnType is the one the
     * styleable arrays further down are built from, so the two groups must be edited together.
     */
    public static final class attr {
        /**
         * A constant variable with a literal initializer. Reading R2.attr.hwColumnEnabled does not
         * trigger initialization of the attr class, because the compiler substitutes 2130968945 at
         * each use site.
         */
        public static final int hwColumnEnabled = 2130968945;
        /**
         * 2130968946 is repeated as the sole element of HwColumnFrameLayout, HwColumnLinearLayout
         * and HwColumnRelativeLayout in styleable. Those arrays copy the literal instead of
         * referring to this field, so changing it here alone would leave them holding the old
         * number.
         */
        public static final int hwColumnType = 2130968946;

        /**
         * The private constructor keeps attr a pure holder of constants with no instances.
         */
        private attr() {
        }
    }

    /**
     * Names color values. Many names come in triples made of a base name plus a _dark and a
     * _translucent form, each with its own distinct value. Nothing in this class maps one form to
     * another, so code that switches between variants must name the exact field it wants.
     */
    public static final class color {
        /**
         * emui_accent (2131099772) is the lowest value in color, and every later field in this
         * listing carries a larger value. So no two color fields share a number, and a value read
         * back at run time identifies a single field here.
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
         * The listing orders names by character code, and the values rise in the same order.
         * emui_color_10 (2131099795) therefore comes before emui_color_1_dark (2131099801),
         * because '0' sorts ahead of '_'. Anyone inserting a name by hand should check its
         * position against this order instead of placing it numerically by its digit.
         */
        public static final int emui_color_1 = 2131099794;
        public static final int emui_color_10 = 2131099795;
        public static final int emui_color_10_dark = 2131099796;
        public static final int emui_color_10_translucent = 2131099797;
        public static final int emui_color_11 = 2131099798;
        public static final int emui_color_11_dark = 2131099799;
        public static final int emui_color_11_translucent = 2131099800;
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
         * The values rise but not always by one. emui_color_fg_inverse_dark is 2131099840 and this
         * field is 2131099842, so code must never derive a neighbour's value by adding or
         * subtracting 1 from a known field.
         */
        public static final int emui_color_fg_inverse_disable = 2131099842;
        public static final int emui_color_fg_inverse_disable_dark = 2131099843;
        public static final int emui_color_fg_inverse_disable_translucent = 2131099844;
        public static final int emui_color_fg_inverse_translucent = 2131099845;
        /**
         * There is another step of two here: emui_color_fg_inverse_translucent is 2131099845 and
         * this field is 2131099847. This is one more reason to read each value only through its
         * own name.
         */
        public static final int emui_color_fg_translucent = 2131099847;
        /**
         * The gray series runs from 1 to 10 with no _dark or _translucent forms. Its name order
         * puts emui_color_gray_10 (2131099849) directly after gray_1 (2131099848) and before
         * gray_2 (2131099850).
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
         * The values jump from 2131099910 to 2131099913 between emui_functional_blue_dark and this
         * field. Further down, emui_functional_green (2131099918) is the only green entry and has
         * no _dark or _translucent partner, unlike red just after it.
         */
        public static final int emui_functional_blue_inverse = 2131099913;
        public static final int emui_functional_blue_inverse_dark = 2131099914;
        public static final int emui_functional_blue_inverse_translucent = 2131099915;
        public static final int emui_functional_blue_translucent = 2131099916;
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
        /**
         * From here to emui_selector_text_tertiary_translucent, names start with emui_selector_.
         * They are still plain int constants, like the rest of the class, and carry no state or
         * logic in this code.
         */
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
        /**
         * The _disable_only and _nodisable names each form their own triples with separate values.
         * For example, emui_selector_text_primary_disable_only is 2131099951 while
         * emui_selector_text_primary is 2131099949, so the two are never interchangeable by
         * number.
         */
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
         * emui_white at 2131099998 is the highest color value. It is still well below the first
         * dimen value (2131165326), so color and dimen values cannot collide.
         */
        public static final int emui_white = 2131099998;

        /**
         * The private constructor keeps color a constant holder only.
         */
        private color() {
        }
    }

    /**
     * Names dimension values. The values rise strictly in the listing order, from 2131165326 to
     * 2131166138, and no value falls inside the ranges used by color, id, integer, string or attr.
     * So any scalar number in R2 belongs to exactly one field.
     */
    public static final class dimen {
        /**
         * The four download_bar fields take four consecutive values, 2131165326 to 2131165329.
         * Just after them the emui_ entries restart at 2131165726, so here too the numbers give no
         * hint of a field's neighbours.
         */
        public static final int download_bar_height = 2131165326;
        public static final int download_bar_item_icon_size = 2131165327;
        public static final int download_bar_item_min_text = 2131165328;
        public static final int download_bar_item_text = 2131165329;
        /**
         * emui_corner_radius_mediums and emui_corner_radius_xsmal are spelled as shown. Any code
         * that looks these fields up by name, as a string, must use exactly these spellings.
         */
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
         * The alpha fields follow the same base, _dark and _translucent pattern as color. Despite
         * the word alpha, each field holds only the int literal shown, and nothing here limits
         * what range a value read through it may have.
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
         * The emui_master_ entries come as numbered series (body, caption, display, title) plus a
         * single subtitle. They are ordered by name within the series, not by any size.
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
         * The text size series stop at different counts: body 1 to 3, headline 1 to 7 and subtitle
         * 1 to 3. A caller that walks a series by building field names must stop at the last one
         * present.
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
        /**
         * Each hwcolumnsystem_cs_ stem appears twice here, once with _gutter and once with
         * _margin. The same stems appear again in integer with _count and _max_count, so all four
         * fields for one stem, such as card, must be kept together when one is renamed.
         */
        public static final int hwcolumnsystem_cs_bubble_gutter = 2131165892;
        public static final int hwcolumnsystem_cs_bubble_margin = 2131165893;
        public static final int hwcolumnsystem_cs_button_gutter = 2131165894;
        public static final int hwcolumnsystem_cs_button_margin = 2131165895;
        public static final int hwcolumnsystem_cs_card_gutter = 2131165896;
        public static final int hwcolumnsystem_cs_card_margin = 2131165897;
        public static final int hwcolumnsystem_cs_content_gutter = 2131165898;
        public static final int hwcolumnsystem_cs_content_margin = 2131165899;
        public static final int hwcolumnsystem_cs_double_button_gutter = 2131165900;
        public static final int hwcolumnsystem_cs_double_button_margin = 2131165901;
        /**
         * Large and small variants of bottomtab, dialog and toolbar are separate fields with
         * separate values. Picking between them is left to the code that reads these constants.
         */
        public static final int hwcolumnsystem_cs_large_bottomtab_gutter = 2131165902;
        public static final int hwcolumnsystem_cs_large_bottomtab_margin = 2131165903;
        public static final int hwcolumnsystem_cs_large_dialog_gutter = 2131165904;
        public static final int hwcolumnsystem_cs_large_dialog_margin = 2131165905;
        public static final int hwcolumnsystem_cs_large_toolbar_gutter = 2131165906;
        public static final int hwcolumnsystem_cs_large_toolbar_margin = 2131165907;
        public static final int hwcolumnsystem_cs_menu_gutter = 2131165908;
        public static final int hwcolumnsystem_cs_menu_margin = 2131165909;
        public static final int hwcolumnsystem_cs_small_bottomtab_gutter = 2131165910;
        public static final int hwcolumnsystem_cs_small_bottomtab_margin = 2131165911;
        public static final int hwcolumnsystem_cs_small_dialog_gutter = 2131165912;
        public static final int hwcolumnsystem_cs_small_dialog_margin = 2131165913;
        public static final int hwcolumnsystem_cs_small_toolbar_gutter = 2131165914;
        public static final int hwcolumnsystem_cs_small_toolbar_margin = 2131165915;
        public static final int hwcolumnsystem_cs_toast_gutter = 2131165916;
        public static final int hwcolumnsystem_cs_toast_margin = 2131165917;
        /**
         * The linespacing, margin, padding and radius groups use size letters as suffixes. Their
         * values, like all in dimen, rise only by listing order, not by size. margin_l
         * (2131165938) is lower than margin_m (2131165939), so comparing these ints says nothing
         * about which size is larger.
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
         * Values jump from margin_xs at 2131165942 to padding_l at 2131166128, and from padding_xs
         * at 2131166132 to radius_l at 2131166136. This is another reason never to compute one
         * field from another.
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
         * The private constructor keeps dimen a constant holder only.
         */
        private dimen() {
        }
    }

    /**
     * Names view identifier values. bubble_type, button_type, card_type and content_type share
     * stems with the hwcolumnsystem_cs_ entries in dimen and integer. Nothing in this file
     * connects them, so any link between them lives in the code that reads them.
     */
    public static final class id {
        public static final int bubble_type = 2131296394;
        public static final int button_type = 2131296398;
        public static final int card_type = 2131296414;
        public static final int content_type = 2131296465;
        /**
         * normal is 2131296864, well above the other id values and below every integer value (from
         * 2131361803). Since each is a constant variable, these values can serve directly as case
         * labels in a switch over an int.
         */
        public static final int normal = 2131296864;

        /**
         * The private constructor keeps id a constant holder only.
         */
        private id() {
        }
    }

    /**
     * Names integer values. The values run without a break from 2131361803 to 2131361829, one per
     * field in listing order.
     */
    public static final class integer {
        /**
         * Each stem has a _count field and a _max_count field with neighbouring values, 2131361803
         * and 2131361804 here. They are only names for numbers. Nothing in this class checks that
         * a count read through one stays within the maximum read through the other.
         */
        public static final int hwcolumnsystem_cs_bubble_count = 2131361803;
        public static final int hwcolumnsystem_cs_bubble_max_count = 2131361804;
        public static final int hwcolumnsystem_cs_button_count = 2131361805;
        public static final int hwcolumnsystem_cs_button_max_count = 2131361806;
        public static final int hwcolumnsystem_cs_card_count = 2131361807;
        public static final int hwcolumnsystem_cs_card_max_count = 2131361808;
        public static final int hwcolumnsystem_cs_content_count = 2131361809;
        public static final int hwcolumnsystem_cs_content_max_count = 2131361810;
        public static final int hwcolumnsystem_cs_double_button_count = 2131361811;
        public static final int hwcolumnsystem_cs_double_button_max_count = 2131361812;
        public static final int hwcolumnsystem_cs_large_bottomtab_count = 2131361813;
        public static final int hwcolumnsystem_cs_large_bottomtab_max_count = 2131361814;
        public static final int hwcolumnsystem_cs_large_dialog_count = 2131361815;
        public static final int hwcolumnsystem_cs_large_dialog_max_count = 2131361816;
        public static final int hwcolumnsystem_cs_large_toolbar_count = 2131361817;
        public static final int hwcolumnsystem_cs_large_toolbar_max_count = 2131361818;
        public static final int hwcolumnsystem_cs_menu_count = 2131361819;
        public static final int hwcolumnsystem_cs_menu_max_count = 2131361820;
        public static final int hwcolumnsystem_cs_small_bottomtab_count = 2131361821;
        public static final int hwcolumnsystem_cs_small_bottomtab_max_count = 2131361822;
        public static final int hwcolumnsystem_cs_small_dialog_count = 2131361823;
        public static final int hwcolumnsystem_cs_small_dialog_max_count = 2131361824;
        public static final int hwcolumnsystem_cs_small_toolbar_count = 2131361825;
        public static final int hwcolumnsystem_cs_small_toolbar_max_count = 2131361826;
        public static final int hwcolumnsystem_cs_toast_count = 2131361827;
        public static final int hwcolumnsystem_cs_toast_max_count = 2131361828;
        /**
         * hwcolumnsystem_cs_total_count is the single field with no _max_count partner. At
         * 2131361829 it is the highest integer value.
         */
        public static final int hwcolumnsystem_cs_total_count = 2131361829;

        /**
         * The private constructor keeps integer a constant holder only.
         */
        private integer() {
        }
    }

    /**
     * The class name string differs from java.lang.String only in case. Java names are
     * case-sensitive, so R2.string never hides or replaces String in code that imports R2.
     */
    public static final class string {
        /**
         * The two font family fields take consecutive values, 2131820724 and 2131820725. These are
         * the highest values in R2.
         */
        public static final int emui_text_font_family_medium = 2131820724;
        public static final int emui_text_font_family_regular = 2131820725;

        /**
         * The private constructor keeps string a constant holder only.
         */
        private string() {
        }
    }

    /**
     * Pairs each array of attribute values with index constants that give a position in that
     * array. Here each of the three arrays has one element, so each index is 0. Unlike the scalar
     * fields, the arrays are not constant variables, so reading one runs the styleable class
     * initializer and refers to the same array object each time.
     */
    public static final class styleable {
        /**
         * Each index constant is 0 because its array has just one element. Worked through:
         * HwColumnFrameLayout[HwColumnFrameLayout_hwColumnType] selects element 0, which is
         * 2130968946, the same number as attr.hwColumnType. Adding an attribute to an array would
         * need new index constants matching each new position.
         */
        public static final int HwColumnFrameLayout_hwColumnType = 0;
        public static final int HwColumnLinearLayout_hwColumnType = 0;
        public static final int HwColumnRelativeLayout_hwColumnType = 0;
        /**
         * The three arrays hold the same single value but are three separate objects built by
         * separate initializers. So HwColumnFrameLayout == HwColumnLinearLayout is false, while
         * Arrays.equals on them is true. final fixes only each field's reference, not the element
         * stored inside it.
         */
        public static final int[] HwColumnFrameLayout = {2130968946};
        public static final int[] HwColumnLinearLayout = {2130968946};
        public static final int[] HwColumnRelativeLayout = {2130968946};

        /**
         * The private constructor keeps styleable a holder of static data only.
         */
        private styleable() {
        }
    }
}
