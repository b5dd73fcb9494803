/*
 * Groups integer identifiers for attributes, colors, dimensions, drawables, strings, styles and
 * one attribute array into nested holder classes, so other code can name each identifier by a
 * constant instead of a bare number. No logic runs here and no state changes: every nested class
 * is final, has only a private constructor and exposes public static final members. Each int field
 * is a compile-time constant, so the Java compiler copies its value into every class that reads
 * it, and a changed value reaches those readers only when they are recompiled as well.
 * StyleableIds is the one place where two groups meet: its array repeats two AttrIds values, and
 * its index constants give their positions in that array.
 */
package unnamed;

/**
 * The outer class is only a namespace. Within each nested class the values climb by one as the
 * names go up in ASCII order, and digits sort before the underscore. So emui_color_10 (2131099795)
 * comes before emui_color_1_dark (2131099801), and the number alone shows where a constant sits
 * among its neighbours.
 */
public final class ResourceIds2 {
    /**
     * Private and empty, so no instance can be made from outside; all access goes through the
     * static members, and each nested holder repeats this pattern.
     */
    private ResourceIds2() {
    }

    /**
     * Attribute identifiers. The first two values reappear verbatim inside
     * StyleableIds.HwTextView, so changing either one here without changing that array leaves
     * HwTextView[0] or HwTextView[1] no longer equal to the named field.
     */
    public static final class AttrIds {
        public static final int hwAutoSizeMinTextSize = 2130968941;

        public static final int hwAutoSizeStepGranularity = 2130968942;

        /**
         * The value jumps from 2130968942 to 2130968945, so 2130968943 and 2130968944 have no
         * constant in this class, and nearby ids can't be reached by adding one. This attribute is
         * also absent from StyleableIds.HwTextView and so has no index constant there.
         */
        public static final int hwColumnEnabled = 2130968945;

        private AttrIds() {
        }
    }

    /**
     * Color identifiers run without a gap from 2131099772 to 2131099998, then resume at 2131100068
     * for the six hwbutton text entries. Most names come as a plain form plus _dark and
     * _translucent variants, but name ordering, not family, decides the numbers, so the variants
     * of one color are not always adjacent.
     */
    public static final class ColorIds {
        /**
         * The accent family is interleaved by name order: emui_accent is 2131099772 and _dark is
         * 773, then the _inverse triple takes 774–776 and the _pressed triple 777–779 before
         * emui_accent_translucent lands at 780, eight above the plain value.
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

        /**
         * emui_black has no _dark or _translucent partner, unlike the button_default family that
         * follows it at 782–787.
         */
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
         * emui_color_1 is 2131099794, but its _dark and _translucent partners are 2131099801 and
         * 2131099802, seven and eight above it. emui_color_10 and emui_color_11 with their
         * variants (795–800) sort in between, so "base plus one" gives the wrong color for this
         * family.
         */
        public static final int emui_color_1 = 2131099794;

        public static final int emui_color_10 = 2131099795;

        public static final int emui_color_10_dark = 2131099796;

        public static final int emui_color_10_translucent = 2131099797;

        public static final int emui_color_11 = 2131099798;

        public static final int emui_color_11_dark = 2131099799;

        public static final int emui_color_11_translucent = 2131099800;

        /**
         * These two belong with emui_color_1 at 2131099794; they sit here because the underscore
         * sorts after the digits in "10" and "11".
         */
        public static final int emui_color_1_dark = 2131099801;

        public static final int emui_color_1_translucent = 2131099802;

        /**
         * From emui_color_2 through emui_color_9, each plain/_dark/_translucent triple is
         * contiguous, for example 2131099803, 804, 805 for color 2, because no two-digit name
         * sorts between them.
         */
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
         * The bg family has four entries, 827–830, with _floating sorting between _dark and
         * _translucent, so here _translucent is three above the plain value rather than two.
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

        /**
         * The fg family spans 837–847. Its inverse variants form a nested set in which the words
         * disable, dark and translucent appear in several orders.
         */
        public static final int emui_color_fg = 2131099837;

        public static final int emui_color_fg_dark = 2131099838;

        public static final int emui_color_fg_inverse = 2131099839;

        public static final int emui_color_fg_inverse_dark = 2131099840;

        /**
         * _dark_disable (2131099841) and _disable_dark (2131099843) are two separate constants
         * with different values, not aliases. Swapping the word order in a name selects a
         * different id.
         */
        public static final int emui_color_fg_inverse_dark_disable = 2131099841;

        public static final int emui_color_fg_inverse_disable = 2131099842;

        public static final int emui_color_fg_inverse_disable_dark = 2131099843;

        public static final int emui_color_fg_inverse_disable_translucent = 2131099844;

        public static final int emui_color_fg_inverse_translucent = 2131099845;

        /**
         * Likewise _translucent_disable (2131099846) and _disable_translucent (2131099844) differ
         * by two, so both spellings must be kept distinct wherever they are used.
         */
        public static final int emui_color_fg_inverse_translucent_disable = 2131099846;

        public static final int emui_color_fg_translucent = 2131099847;

        /**
         * The ten gray entries (848–857) have no variants. gray_10 at 2131099849 sits between
         * gray_1 (848) and gray_2 (850), so the number in the name does not follow the order of
         * the values.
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

        /**
         * From here to emui_color_warning_translucent at 890, every family is a clean contiguous
         * triple of plain, _dark and _translucent, three values per name.
         */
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

        /**
         * control_normal has six entries (894–899). The _disabled triple at 896–898 sorts before
         * the plain _translucent at 899.
         */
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

        /**
         * The functional_blue family has nine entries (909–917), including _dark_disable and
         * _translucent_disable but no _disable_dark spelling, unlike the fg_inverse family above.
         */
        public static final int emui_functional_blue = 2131099909;

        public static final int emui_functional_blue_dark = 2131099910;

        public static final int emui_functional_blue_dark_disable = 2131099911;

        public static final int emui_functional_blue_disable = 2131099912;

        public static final int emui_functional_blue_inverse = 2131099913;

        public static final int emui_functional_blue_inverse_dark = 2131099914;

        public static final int emui_functional_blue_inverse_translucent = 2131099915;

        public static final int emui_functional_blue_translucent = 2131099916;

        public static final int emui_functional_blue_translucent_disable = 2131099917;

        /**
         * emui_functional_green has no _dark or _translucent form, while the blue before it and
         * the red after it (919–921) do.
         */
        public static final int emui_functional_green = 2131099918;

        public static final int emui_functional_red = 2131099919;

        public static final int emui_functional_red_dark = 2131099920;

        public static final int emui_functional_red_translucent = 2131099921;

        public static final int emui_list_separator_text = 2131099922;

        public static final int emui_list_separator_text_dark = 2131099923;

        public static final int emui_list_separator_text_translucent = 2131099924;

        /**
         * The primary family takes 925–930. The _inverse triple (927–929) sits between _dark and
         * the plain _translucent.
         */
        public static final int emui_primary = 2131099925;

        public static final int emui_primary_dark = 2131099926;

        public static final int emui_primary_inverse = 2131099927;

        public static final int emui_primary_inverse_dark = 2131099928;

        public static final int emui_primary_inverse_translucent = 2131099929;

        public static final int emui_primary_translucent = 2131099930;

        /**
         * Selector entries run 931–969 and follow the triple pattern, but sub-families nest
         * inside. For example, emui_selector_text_primary is 949, _dark is 950, then _disable_only
         * (951–953), _inverse_disable_only (954–956) and _nodisable (957–959) come before
         * emui_selector_text_primary_translucent at 960.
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

        /**
         * The text_secondary selectors (961–966) repeat that nesting with only a _nodisable
         * sub-family, so the plain _translucent lands at 966, five above the base.
         */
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
         * Only the _dark form of this stem exists; no plain or _translucent constant shares it.
         */
        public static final int emui_text_alert_dialog_list_item_dark = 2131099970;

        public static final int emui_text_disabled = 2131099971;

        public static final int emui_text_disabled_dark = 2131099972;

        public static final int emui_text_disabled_translucent = 2131099973;

        public static final int emui_text_highlight_inverse = 2131099974;

        public static final int emui_text_highlight_inverse_dark = 2131099975;

        public static final int emui_text_highlight_inverse_translucent = 2131099976;

        /**
         * The hint family has six entries (977–982). Its _inverse triple sorts before the plain
         * _translucent.
         */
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
         * emui_white closes the contiguous run at 2131099998 and has no variants.
         */
        public static final int emui_white = 2131099998;

        /**
         * The next value after 2131099998 is 2131100068, so the 69 values 2131099999 to 2131100067
         * have no constant in this class. These six hwbutton entries then form two ordinary
         * triples.
         */
        public static final int hwbutton_text_emphasize_emui = 2131100068;

        public static final int hwbutton_text_emphasize_emui_dark = 2131100069;

        public static final int hwbutton_text_emphasize_emui_translucent = 2131100070;

        public static final int hwbutton_text_normal_emui = 2131100071;

        public static final int hwbutton_text_normal_emui_dark = 2131100072;

        public static final int hwbutton_text_normal_emui_translucent = 2131100073;

        private ColorIds() {
        }
    }

    /**
     * Dimension identifiers fall into six contiguous runs: 2131165326–329, 2131165726–808,
     * 2131165876–878, 2131165935–942, 2131166128–132 and 2131166136–138. An id can't be found by
     * counting across the gaps between runs.
     */
    public static final class DimenIds {
        public static final int download_bar_height = 2131165326;

        public static final int download_bar_item_icon_size = 2131165327;

        public static final int download_bar_item_min_text = 2131165328;

        public static final int download_bar_item_text = 2131165329;

        /**
         * The corner radius entries (726–732) are sorted by name, so grid and icon come before
         * large, and the order does not follow size.
         */
        public static final int emui_corner_radius_grid = 2131165726;

        public static final int emui_corner_radius_icon = 2131165727;

        public static final int emui_corner_radius_large = 2131165728;

        public static final int emui_corner_radius_mediums = 2131165729;

        public static final int emui_corner_radius_notification = 2131165730;

        public static final int emui_corner_radius_small = 2131165731;

        public static final int emui_corner_radius_xsmal = 2131165732;

        /**
         * The dimens entries take 733–753 in name order. Card end, middle and start are adjacent,
         * as are the default entries, but start sorts after end.
         */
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
         * Each of the alpha fields here holds an identifier such as 2131165754, not an alpha
         * fraction, so the alpha itself is not available from this class. They follow the usual
         * plain/_dark/_translucent triples through 786.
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
         * The twelve master entries (763–774) sort body, caption, display_1 to display_5,
         * subtitle, then title_1 and title_2.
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
         * The text_size run has nineteen names (787–805). headline1 to headline7 are contiguous at
         * 793–799, and overline and space_* fall between headline7 and subtitle1.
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

        /**
         * tips_bg_alpha closes the emui run at 2131165808, and its triple is the last one with
         * _dark and _translucent variants among the dimensions.
         */
        public static final int emui_tips_bg_alpha = 2131165806;

        public static final int emui_tips_bg_alpha_dark = 2131165807;

        public static final int emui_tips_bg_alpha_translucent = 2131165808;

        /**
         * After 2131165808 the next value is 2131165876, a jump of 68. The three hwbutton minimum
         * heights are contiguous, and borderless and small sort around the plain min_height.
         */
        public static final int hwbutton_emui_borderless_button_min_height = 2131165876;

        public static final int hwbutton_emui_min_height = 2131165877;

        public static final int hwbutton_emui_small_button_min_height = 2131165878;

        /**
         * linespacing and margin share one unbroken run, 935–942, each sorted l, m, s and, for
         * margin, then xl, xs. So margin_xl (941) is not adjacent to margin_l (938).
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
         * padding_l starts at 2131166128, 186 above margin_xs (2131165942). It uses the same l, m,
         * s, xl, xs order as the margins.
         */
        public static final int padding_l = 2131166128;

        public static final int padding_m = 2131166129;

        public static final int padding_s = 2131166130;

        public static final int padding_xl = 2131166131;

        public static final int padding_xs = 2131166132;

        /**
         * radius_l at 2131166136 is four above padding_xs (2131166132), so 133–135 have no
         * constant here. radius has only l, m and s.
         */
        public static final int radius_l = 2131166136;

        public static final int radius_m = 2131166137;

        public static final int radius_s = 2131166138;

        private DimenIds() {
        }
    }

    /**
     * Drawable identifiers form one unbroken run, 2131231047–2131231098. The big and small button
     * families mirror each other with 18 entries each (047–064 and 073–090).
     */
    public static final class DrawableIds {
        public static final int hwbutton_big_bg_filled_disable = 2131231047;

        public static final int hwbutton_big_bg_filled_disable_dark = 2131231048;

        public static final int hwbutton_big_bg_filled_disable_translucent = 2131231049;

        /**
         * big_bg_filled_normal (050) and small_bg_filled_normal (076) differ by 26. That offset
         * holds only because the borderless, default and emphasize entries (065–072) sort between
         * the big and small families.
         */
        public static final int hwbutton_big_bg_filled_normal = 2131231050;

        public static final int hwbutton_big_bg_filled_normal_dark = 2131231051;

        public static final int hwbutton_big_bg_filled_normal_translucent = 2131231052;

        public static final int hwbutton_big_bg_filled_pressed = 2131231053;

        public static final int hwbutton_big_bg_filled_pressed_dark = 2131231054;

        public static final int hwbutton_big_bg_filled_pressed_translucent = 2131231055;

        /**
         * In the stroked family the plain entry (056) and its _dark (057) come first. Then
         * _disable and _pressed take 058–063, and the plain _translucent comes last at 064.
         */
        public static final int hwbutton_big_bg_stroked = 2131231056;

        public static final int hwbutton_big_bg_stroked_dark = 2131231057;

        public static final int hwbutton_big_bg_stroked_disable = 2131231058;

        public static final int hwbutton_big_bg_stroked_disable_dark = 2131231059;

        public static final int hwbutton_big_bg_stroked_disable_translucent = 2131231060;

        public static final int hwbutton_big_bg_stroked_pressed = 2131231061;

        public static final int hwbutton_big_bg_stroked_pressed_dark = 2131231062;

        public static final int hwbutton_big_bg_stroked_pressed_translucent = 2131231063;

        public static final int hwbutton_big_bg_stroked_translucent = 2131231064;

        /**
         * hwbutton_borderless_emui has only plain and _dark (065, 066), with no _translucent,
         * unlike the default and emphasize families right after it.
         */
        public static final int hwbutton_borderless_emui = 2131231065;

        public static final int hwbutton_borderless_emui_dark = 2131231066;

        public static final int hwbutton_default_emui = 2131231067;

        public static final int hwbutton_default_emui_dark = 2131231068;

        public static final int hwbutton_default_emui_translucent = 2131231069;

        public static final int hwbutton_emphasize_emui = 2131231070;

        public static final int hwbutton_emphasize_emui_dark = 2131231071;

        public static final int hwbutton_emphasize_emui_translucent = 2131231072;

        public static final int hwbutton_small_bg_filled_disable = 2131231073;

        public static final int hwbutton_small_bg_filled_disable_dark = 2131231074;

        public static final int hwbutton_small_bg_filled_disable_translucent = 2131231075;

        public static final int hwbutton_small_bg_filled_normal = 2131231076;

        public static final int hwbutton_small_bg_filled_normal_dark = 2131231077;

        public static final int hwbutton_small_bg_filled_normal_translucent = 2131231078;

        public static final int hwbutton_small_bg_filled_pressed = 2131231079;

        public static final int hwbutton_small_bg_filled_pressed_dark = 2131231080;

        public static final int hwbutton_small_bg_filled_pressed_translucent = 2131231081;

        public static final int hwbutton_small_bg_stroked = 2131231082;

        public static final int hwbutton_small_bg_stroked_dark = 2131231083;

        public static final int hwbutton_small_bg_stroked_disable = 2131231084;

        public static final int hwbutton_small_bg_stroked_disable_dark = 2131231085;

        public static final int hwbutton_small_bg_stroked_disable_translucent = 2131231086;

        public static final int hwbutton_small_bg_stroked_pressed = 2131231087;

        public static final int hwbutton_small_bg_stroked_pressed_dark = 2131231088;

        public static final int hwbutton_small_bg_stroked_pressed_translucent = 2131231089;

        public static final int hwbutton_small_bg_stroked_translucent = 2131231090;

        /**
         * small_emphasize_emui and small_emui are ordinary triples (091–093 and 094–096).
         * Emphasize sorts first because 'e' comes before 'u'.
         */
        public static final int hwbutton_small_emphasize_emui = 2131231091;

        public static final int hwbutton_small_emphasize_emui_dark = 2131231092;

        public static final int hwbutton_small_emphasize_emui_translucent = 2131231093;

        public static final int hwbutton_small_emui = 2131231094;

        public static final int hwbutton_small_emui_dark = 2131231095;

        public static final int hwbutton_small_emui_translucent = 2131231096;

        /**
         * text_btn_pressed again has only plain and _dark, and its _dark entry closes the run at
         * 2131231098.
         */
        public static final int hwbutton_text_btn_pressed = 2131231097;

        public static final int hwbutton_text_btn_pressed_dark = 2131231098;

        private DrawableIds() {
        }
    }

    /**
     * String identifiers: app_name at 2131820618, then a gap of 105 before the two font family
     * entries at 724 and 725. Each field holds an id, not the text.
     */
    public static final class StringIds {
        public static final int app_name = 2131820618;

        public static final int emui_text_font_family_medium = 2131820724;

        public static final int emui_text_font_family_regular = 2131820725;

        private StringIds() {
        }
    }

    /**
     * Style identifiers: Emui_Widget stands alone at 2131886313, then 698–712 form three groups of
     * five with one suffix order: plain, Borderless, Emphasize, Small, Small_Emphasize.
     */
    public static final class StyleIds {
        public static final int Emui_Widget = 2131886313;

        public static final int Widget_Emui_Dark_Emphasize_HwButton = 2131886698;

        public static final int Widget_Emui_Dark_Emphasize_HwButton_Borderless = 2131886699;

        public static final int Widget_Emui_Dark_Emphasize_HwButton_Emphasize = 2131886700;

        public static final int Widget_Emui_Dark_Emphasize_HwButton_Small = 2131886701;

        public static final int Widget_Emui_Dark_Emphasize_HwButton_Small_Emphasize = 2131886702;

        /**
         * Because of that shared order, matching styles are five apart:
         * Widget_Emui_Dark_Emphasize_HwButton_Small is 701, Widget_Emui_Dark_HwButton_Small is 706
         * and Widget_Emui_HwButton_Small is 711.
         */
        public static final int Widget_Emui_Dark_HwButton = 2131886703;

        public static final int Widget_Emui_Dark_HwButton_Borderless = 2131886704;

        public static final int Widget_Emui_Dark_HwButton_Emphasize = 2131886705;

        public static final int Widget_Emui_Dark_HwButton_Small = 2131886706;

        public static final int Widget_Emui_Dark_HwButton_Small_Emphasize = 2131886707;

        public static final int Widget_Emui_HwButton = 2131886708;

        public static final int Widget_Emui_HwButton_Borderless = 2131886709;

        public static final int Widget_Emui_HwButton_Emphasize = 2131886710;

        public static final int Widget_Emui_HwButton_Small = 2131886711;

        public static final int Widget_Emui_HwButton_Small_Emphasize = 2131886712;

        private StyleIds() {
        }
    }

    /**
     * Pairs one attribute array with index constants named array_attribute, so the position of
     * each attribute inside the array can be referred to by name.
     */
    public static final class StyleableIds {
        /**
         * Element 0 equals AttrIds.hwAutoSizeMinTextSize (2130968941) and element 1 equals
         * AttrIds.hwAutoSizeStepGranularity (2130968942), in the same order as AttrIds. As an
         * array this field is not a compile-time constant, so readers reach this one array at run
         * time rather than an inlined copy.
         */
        public static final int[] HwTextView = {2130968941, 2130968942};

        /**
         * HwTextView[HwTextView_hwAutoSizeMinTextSize] yields 2130968941. If the array were
         * reordered without changing these indexes, each name would select the other attribute.
         */
        public static final int HwTextView_hwAutoSizeMinTextSize = 0;

        /**
         * This is the last valid position, since the array has length 2. Any index of 2 or above
         * throws ArrayIndexOutOfBoundsException.
         */
        public static final int HwTextView_hwAutoSizeStepGranularity = 1;

        private StyleableIds() {
        }
    }
}
