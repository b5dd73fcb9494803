/*
 * Holds integer identifier constants, grouped into nested holder classes by kind: dimensions,
 * colors, drawables, fonts, styles, attributes and attribute index tables. Within each holder
 * every value shares the same upper 16 bits, and values rise with the field names in ASCII order.
 * The Styleable arrays list values taken from Attr, and each companion index constant gives one
 * attribute's position in its array. Editing either side without the other breaks those lookups.
 * Nothing here holds state, and the only code is the private constructors.
 */
package unnamed;

public final class Resources2 {
    /**
     * The private constructor keeps the outer holder from being instantiated, so callers reach
     * every value through static fields of the nested classes.
     */
    private Resources2() {}

    /**
     * Dimension-kind identifiers, all beginning 0x7f07. Besides sizes, radii, margins and
     * paddings, the entries named as alpha levels also live in this class rather than in Color2.
     */
    public static final class Dimen {
        /**
         * Values ascend with the names in ASCII order: download_bar_height is 0x7f07008e and
         * download_bar_item_icon_size, which sorts next, is 0x7f07008f. These are static final
         * ints with constant initializers, so Java inlines them into every class that reads them.
         * A changed value reaches those readers only after they are recompiled.
         */
        public static final int download_bar_height = 0x7f07008e;
        public static final int download_bar_item_icon_size = 0x7f07008f;
        public static final int download_bar_item_min_text = 0x7f070090;
        public static final int download_bar_item_text = 0x7f070091;
        /**
         * The corner radius names run grid, icon, large, mediums, notification, small, xsmal in
         * plain alphabetical order, which matches values 0x7f07021e through 0x7f070224.
         */
        public static final int emui_corner_radius_grid =  0x7f07021e;
        public static final int emui_corner_radius_icon =  0x7f07021f;
        public static final int emui_corner_radius_large =  0x7f070220;
        public static final int emui_corner_radius_mediums =  0x7f070221;
        public static final int emui_corner_radius_notification =  0x7f070222;
        public static final int emui_corner_radius_small =  0x7f070223;
        public static final int emui_corner_radius_xsmal =  0x7f070224;
        /**
         * card_end, card_middle and card_start sort alphabetically, not by layout position, so
         * their value order says nothing about placement.
         */
        public static final int emui_dimens_card_end =  0x7f070225;
        public static final int emui_dimens_card_middle = 0x7f070226;
        public static final int emui_dimens_card_start = 0x7f070227;
        public static final int emui_dimens_default_bottom_fixed = 0x7f070228;
        public static final int emui_dimens_default_bottom_flexible = 0x7f070229;
        public static final int emui_dimens_default_end = 0x7f07022a;
        public static final int emui_dimens_default_start = 0x7f07022b;
        public static final int emui_dimens_default_top = 0x7f07022c;
        public static final int emui_dimens_element_horizontal_large = 0x7f07022d;
        public static final int emui_dimens_element_horizontal_middle = 0x7f07022e;
        public static final int emui_dimens_element_vertical_large = 0x7f07022f;
        public static final int emui_dimens_element_vertical_middle = 0x7f070230;
        public static final int emui_dimens_max_end = 0x7f070231;
        public static final int emui_dimens_max_start = 0x7f070232;
        public static final int emui_dimens_text_horizontal = 0x7f070233;
        public static final int emui_dimens_text_margin_fifth = 0x7f070234;
        public static final int emui_dimens_text_margin_fourth = 0x7f070235;
        public static final int emui_dimens_text_margin_primary = 0x7f070236;
        public static final int emui_dimens_text_margin_secondary = 0x7f070237;
        public static final int emui_dimens_text_margin_tertiary = 0x7f070238;
        public static final int emui_dimens_text_vertical = 0x7f070239;

        /**
         * Alpha entries come in threes: a base name, a _dark variant and a _translucent variant,
         * with consecutive values such as 0x7f07023a, 0x7f07023b and 0x7f07023c here. The divider,
         * highlight background, normal background, content and tips alphas below repeat this base,
         * _dark, _translucent order.
         */
        public static final int emui_disabled_alpha = 0x7f07023a;
        public static final int emui_disabled_alpha_dark = 0x7f07023b;
        public static final int emui_disabled_alpha_translucent =  0x7f07023c;

        /**
         * The divider trio continues straight on from the disabled trio, at 0x7f07023d to
         * 0x7f07023f.
         */
        public static final int emui_divider_alpha = 0x7f07023d;
        public static final int emui_divider_alpha_dark = 0x7f07023e;
        public static final int emui_divider_alpha_translucent =  0x7f07023f;

        public static final int emui_highlight_bg_alpha = 0x7f070240;
        public static final int emui_highlight_bg_alpha_dark =  0x7f070241;
        public static final int emui_highlight_bg_alpha_translucent =  0x7f070242;

        /**
         * The twelve master typography entries take 0x7f070243 through 0x7f07024e. Body, caption,
         * display, subtitle and title sort alphabetically, and numbered siblings such as display_1
         * to display_5 rise by one each.
         */
        public static final int emui_master_body_1 = 0x7f070243;
        public static final int emui_master_body_2 = 0x7f070244;
        public static final int emui_master_caption_1 =  0x7f070245;
        public static final int emui_master_caption_2 =  0x7f070246;
        public static final int emui_master_display_1 =  0x7f070247;
        public static final int emui_master_display_2 =  0x7f070248;
        public static final int emui_master_display_3 =  0x7f070249;
        public static final int emui_master_display_4 =  0x7f07024a;
        public static final int emui_master_display_5 =  0x7f07024b;
        public static final int emui_master_subtitle =  0x7f07024c;
        public static final int emui_master_title_1 =  0x7f07024d;
        public static final int emui_master_title_2 =  0x7f07024e;

        /**
         * The normal background trio sits between the master typography block and the content
         * alphas, again in base, _dark, _translucent order.
         */
        public static final int emui_normal_bg_alpha = 0x7f07024f;
        public static final int emui_normal_bg_alpha_dark =  0x7f070250;
        public static final int emui_normal_bg_alpha_translucent =  0x7f070251;

        /**
         * The primary, secondary and tertiary content alphas each follow the three-variant
         * pattern, and their nine values run without a break from 0x7f070252 to 0x7f07025a.
         */
        public static final int emui_primary_content_alpha = 0x7f070252;
        public static final int emui_primary_content_alpha_dark =  0x7f070253;
        public static final int emui_primary_content_alpha_translucent =  0x7f070254;


        public static final int emui_secondary_content_alpha = 0x7f070255;
        public static final int emui_secondary_content_alpha_dark =  0x7f070256;
        public static final int emui_secondary_content_alpha_translucent =  0x7f070257;

        public static final int emui_tertiary_content_alpha = 0x7f070258;
        public static final int emui_tertiary_content_alpha_dark =  0x7f070259;
        public static final int emui_tertiary_content_alpha_translucent =  0x7f07025a;

        /**
         * Text size names sort as body, button, caption, headline, overline, space, subtitle. For
         * example, headline1 through headline7 take 0x7f070261 to 0x7f070267.
         */
        public static final int emui_text_size_body1 =  0x7f07025b;
        public static final int emui_text_size_body2 =  0x7f07025c;
        public static final int emui_text_size_body3 =  0x7f07025d;
        public static final int emui_text_size_button1 =  0x7f07025e;
        public static final int emui_text_size_button2 =  0x7f07025f;
        public static final int emui_text_size_caption =  0x7f070260;
        public static final int emui_text_size_headline1 =  0x7f070261;
        public static final int emui_text_size_headline2 = 0x7f070262;
        public static final int emui_text_size_headline3 = 0x7f070263;
        public static final int emui_text_size_headline4 =  0x7f070264;
        public static final int emui_text_size_headline5 =  0x7f070265;
        public static final int emui_text_size_headline6 =  0x7f070266;
        public static final int emui_text_size_headline7 =  0x7f070267;
        public static final int emui_text_size_overline =  0x7f070268;
        public static final int emui_text_size_space_large =  0x7f070269;
        public static final int emui_text_size_space_short =  0x7f07026a;
        public static final int emui_text_size_subtitle1 =  0x7f07026b;
        public static final int emui_text_size_subtitle2 =  0x7f07026c;
        public static final int emui_text_size_subtitle3 =  0x7f07026d;
        /**
         * The tips trio closes this text and alpha run at 0x7f070270.
         */
        public static final int emui_tips_bg_alpha = 0x7f07026e;
        public static final int emui_tips_bg_alpha_dark = 0x7f07026f;
        public static final int emui_tips_bg_alpha_translucent = 0x7f070270;
        /**
         * The click-effect entries start at 0x7f0702bf, well above the previous field, so
         * neighbouring fields need not have neighbouring values; only their relative order follows
         * the names. Mixed-case names still sort by character code, which places alpha before
         * cornerRadius, then maxRecScale, then minRecScale.
         */
        public static final int hwclickeffic_default_alpha_emui = 0x7f0702bf;
        public static final int hwclickeffic_default_cornerRadius_emui  = 0x7f0702c0;
        public static final int hwclickeffic_default_maxRecScale_emui  = 0x7f0702c1;
        public static final int hwclickeffic_default_minRecScale_emui  = 0x7f0702c2;
        public static final int hwclickeffic_other_alpha_emui = 0x7f0702c3;

        /**
         * default_min_width_height, max_height and min_height get 0x7f0702de, 0x7f0702df and
         * 0x7f0702e0 in that order.
         */
        public static final int hwprogressbar_default_min_width_height =  0x7f0702de;
        public static final int hwprogressbar_max_height =  0x7f0702df;
        public static final int hwprogressbar_min_height =  0x7f0702e0;

        /**
         * The size-letter suffixes sort alphabetically, so l, m and s rise in value while their
         * names read large to small. The numeric order of these ids therefore says nothing about
         * magnitude.
         */
        public static final int linespacing_l =  0x7f0702ef;
        public static final int linespacing_m =  0x7f0702f0;
        public static final int linespacing_s =  0x7f0702f1;

        /**
         * The same letter ordering places xl and xs after s: l, m, s, xl, xs become 0x7f0702f2
         * through 0x7f0702f6.
         */
        public static final int margin_l =  0x7f0702f2;
        public static final int margin_m =  0x7f0702f3;
        public static final int margin_s =  0x7f0702f4;
        public static final int margin_xl =  0x7f0702f5;
        public static final int margin_xs = 0x7f0702f6;

        /**
         * Padding repeats the margin layout with its own values, 0x7f0703b0 through 0x7f0703b4.
         * Passing a margin id where a padding id is meant would still compile, since both are
         * plain ints.
         */
        public static final int padding_l =  0x7f0703b0;
        public static final int padding_m =  0x7f0703b1;
        public static final int padding_s =  0x7f0703b2;
        public static final int padding_xl =  0x7f0703b3;
        public static final int padding_xs = 0x7f0703b4;

        /**
         * The radius group has only l, m and s, at 0x7f0703b8 to 0x7f0703ba.
         */
        public static final int radius_l = 0x7f0703b8;
        public static final int radius_m =  0x7f0703b9;
        public static final int radius_s =  0x7f0703ba;

        /**
         * The private constructor makes Dimen a pure constant holder that cannot be instantiated.
         */
        private Dimen() {}
    }

    /**
     * Color-kind identifiers, all beginning 0x7f06. Most base names come with _dark and
     * _translucent partners, but not all. emui_black, emui_white, emui_color_bg_floating, the gray
     * series and emui_functional_green stand alone, and hwclickeffic_default_color_emui has only a
     * _dark partner.
     */
    public static final class Color2 {
        /** emui  accent color. */
        public final static int emui_accent =  0x7f06007c;
        /**
         * ASCII ordering interleaves the variants. emui_accent_dark (0x7f06007d) comes before
         * emui_accent_inverse (0x7f06007e), and emui_accent_translucent (0x7f060084) comes after
         * both pressed forms because 't' sorts after 'd', 'i' and 'p'.
         */
        public final static int emui_accent_dark =  0x7f06007d;
        public final static int emui_accent_inverse =  0x7f06007e;
        public final static int emui_accent_inverse_dark =  0x7f06007f;
        public final static int emui_accent_inverse_translucent =  0x7f060080;
        public final static int emui_accent_pressed =  0x7f060081;
        public final static int emui_accent_pressed_dark =  0x7f060082;
        public final static int emui_accent_pressed_translucent =  0x7f060083;
        public final static int emui_accent_translucent =  0x7f060084;

        public final static int emui_black =  0x7f060085;

        /**
         * The button default group has six members: base, dark, disabled with its own dark and
         * translucent forms, and translucent last.
         */
        public final static int emui_button_default =  0x7f060086;
        public final static int emui_button_default_dark =  0x7f060087;
        public final static int emui_button_default_disabled =  0x7f060088;
        public final static int emui_button_default_disabled_dark =  0x7f060089;
        public final static int emui_button_default_disabled_translucent =  0x7f06008a;
        public final static int emui_button_default_translucent =  0x7f06008b;

        public final static int emui_card_bg =  0x7f06008c;
        public final static int emui_card_bg_dark =  0x7f06008d;
        public final static int emui_card_bg_translucent =  0x7f06008e;

        public final static int emui_clickeffic_default_color =  0x7f06008f;
        public final static int emui_clickeffic_default_color_dark =  0x7f060090;
        public final static int emui_clickeffic_default_color_translucent =  0x7f060091;

        /**
         * Numbered colors sort as text, not as numbers. emui_color_1 is 0x7f060092, then
         * emui_color_10 is 0x7f060093 and emui_color_11 is 0x7f060096, and only after that comes
         * emui_color_1_dark at 0x7f060099, because '0' and '1' sort before '_'. So the id for
         * color N plus one cannot be derived by adding to the id for color N.
         */
        public final static int emui_color_1 =  0x7f060092;
        public final static int emui_color_10 =  0x7f060093;
        public final static int emui_color_10_dark =  0x7f060094;
        public final static int emui_color_10_translucent =  0x7f060095;
        public final static int emui_color_11 =  0x7f060096;
        public final static int emui_color_11_dark =  0x7f060097;
        public final static int emui_color_11_translucent =  0x7f060098;
        public final static int emui_color_1_dark =  0x7f060099;
        public final static int emui_color_1_translucent =  0x7f06009a;
        public final static int emui_color_2 =  0x7f06009b;
        public final static int emui_color_2_dark =  0x7f06009c;
        public final static int emui_color_2_translucent =  0x7f06009d;
        public final static int emui_color_3 =  0x7f06009e;
        public final static int emui_color_3_dark =  0x7f06009f;

        public final static int emui_color_3_translucent =  0x7f0600a0;
        public final static int emui_color_4 =  0x7f0600a1;
        public final static int emui_color_4_dark =  0x7f0600a2;
        public final static int emui_color_4_translucent =  0x7f0600a3;
        public final static int emui_color_5 =  0x7f0600a4;
        public final static int emui_color_5_dark =  0x7f0600a5;
        public final static int emui_color_5_translucent =  0x7f0600a6;
        public final static int emui_color_6 =  0x7f0600a7;
        public final static int emui_color_6_dark =  0x7f0600a8;
        public final static int emui_color_6_translucent =  0x7f0600a9;
        public final static int emui_color_7 =  0x7f0600aa;
        public final static int emui_color_7_dark =  0x7f0600ab;
        public final static int emui_color_7_translucent =  0x7f0600ac;
        public final static int emui_color_8 =  0x7f0600ad;
        public final static int emui_color_8_dark =  0x7f0600ae;
        public final static int emui_color_8_translucent =  0x7f0600af;
        public final static int emui_color_9 =  0x7f0600b0;
        public final static int emui_color_9_dark =  0x7f0600b1;
        public final static int emui_color_9_translucent =  0x7f0600b2;
        /**
         * emui_color_bg_floating (0x7f0600b5) falls between bg_dark and bg_translucent because 'f'
         * sorts between 'd' and 't'. It has no variants of its own.
         */
        public final static int emui_color_bg =  0x7f0600b3;
        public final static int emui_color_bg_dark =  0x7f0600b4;
        public final static int emui_color_bg_floating =  0x7f0600b5;
        public final static int emui_color_bg_translucent =  0x7f0600b6;
        public final static int emui_color_connected =  0x7f0600b7;
        public final static int emui_color_connected_dark =  0x7f0600b8;
        public final static int emui_color_connected_translucent =  0x7f0600b9;
        /**
         * The horizontal divider trio is a separate set of fields from the list divider and
         * subheader divider trios further down, each with its own values.
         */
        public final static int emui_color_divider_horizontal =  0x7f0600ba;
        public final static int emui_color_divider_horizontal_dark =  0x7f0600bb;
        public final static int emui_color_divider_horizontal_translucent =  0x7f0600bc;
        public final static int emui_color_fg =  0x7f0600bd;
        public final static int emui_color_fg_dark =  0x7f0600be;
        public final static int emui_color_fg_inverse =  0x7f0600bf;
        public final static int emui_color_fg_inverse_dark =  0x7f0600c0;

        public final static int emui_color_fg_inverse_disable =  0x7f0600c2;
        public final static int emui_color_fg_inverse_disable_dark =  0x7f0600c3;
        public final static int emui_color_fg_inverse_disable_translucent =  0x7f0600c4;
        public final static int emui_color_fg_inverse_translucent =  0x7f0600c5;

        public final static int emui_color_fg_translucent =  0x7f0600c7;
        /**
         * Gray shades follow the same text ordering: gray_1 (0x7f0600c8), gray_10 (0x7f0600c9),
         * then gray_2 (0x7f0600ca) through gray_9. None of them has a _dark or _translucent form.
         */
        public final static int emui_color_gray_1 =  0x7f0600c8;
        public final static int emui_color_gray_10 =  0x7f0600c9;
        public final static int emui_color_gray_2 =  0x7f0600ca;
        public final static int emui_color_gray_3 =  0x7f0600cb;
        public final static int emui_color_gray_4 =  0x7f0600cc;
        public final static int emui_color_gray_5 =  0x7f0600cd;
        public final static int emui_color_gray_6 =  0x7f0600ce;
        public final static int emui_color_gray_7 =  0x7f0600cf;
        public final static int emui_color_gray_8 =  0x7f0600d0;
        public final static int emui_color_gray_9 =  0x7f0600d1;
        public final static int emui_color_handup =  0x7f0600d2;
        public final static int emui_color_handup_dark =  0x7f0600d3;
        public final static int emui_color_handup_translucent =  0x7f0600d4;
        public final static int emui_color_list_divider =  0x7f0600d5;
        public final static int emui_color_list_divider_dark =  0x7f0600d6;
        public final static int emui_color_list_divider_translucent =  0x7f0600d7;
        /**
         * The emui_color_primary, secondary and tertiary trios are distinct fields from the
         * similarly named emui_primary, emui_color_text_primary and emui_text_primary groups. For
         * example, emui_color_primary is 0x7f0600d8 while emui_primary is 0x7f060115.
         */
        public final static int emui_color_primary =  0x7f0600d8;
        public final static int emui_color_primary_dark =  0x7f0600d9;
        public final static int emui_color_primary_translucent =  0x7f0600da;
        public final static int emui_color_secondary =  0x7f0600db;
        public final static int emui_color_secondary_dark =  0x7f0600dc;
        public final static int emui_color_secondary_translucent =  0x7f0600dd;
        public final static int emui_color_subheader_divider =  0x7f0600de;
        public final static int emui_color_subheader_divider_dark =  0x7f0600df;
        public final static int emui_color_subheader_divider_translucent =  0x7f0600e0;
        public final static int emui_color_tertiary =  0x7f0600e1;
        public final static int emui_color_tertiary_dark =  0x7f0600e2;
        public final static int emui_color_tertiary_translucent =  0x7f0600e3;
        public final static int emui_color_text_highlight =  0x7f0600e4;
        public final static int emui_color_text_highlight_dark =  0x7f0600e5;

        public final static int emui_color_text_highlight_translucent =  0x7f0600e6;
        public final static int emui_color_text_primary =  0x7f0600e7;
        public final static int emui_color_text_primary_dark =  0x7f0600e8;
        public final static int emui_color_text_primary_translucent =  0x7f0600e9;
        public final static int emui_color_text_secondary =  0x7f0600ea;
        public final static int emui_color_text_secondary_dark =  0x7f0600eb;
        public final static int emui_color_text_secondary_translucent =  0x7f0600ec;
        public final static int emui_color_text_tertiary =  0x7f0600ed;
        public final static int emui_color_text_tertiary_dark =  0x7f0600ee;
        public final static int emui_color_text_tertiary_translucent =  0x7f0600ef;
        public final static int emui_color_warning =  0x7f0600f0;
        public final static int emui_color_warning_dark =  0x7f0600f1;
        public final static int emui_color_warning_translucent =  0x7f0600f2;
        /**
         * The control highlight trio is followed by control normal, whose disabled forms sort
         * between its _dark and _translucent entries.
         */
        public final static int emui_control_highlight =  0x7f0600f3;
        public final static int emui_control_highlight_dark =  0x7f0600f4;
        public final static int emui_control_highlight_translucent =  0x7f0600f5;
        public final static int emui_control_normal =  0x7f0600f6;

        public final static int emui_control_normal_dark =  0x7f0600f7;

        public final static int emui_control_normal_disabled =  0x7f0600f8;
        public final static int emui_control_normal_disabled_dark =  0x7f0600f9;
        public final static int emui_control_normal_disabled_translucent =  0x7f0600fa;
        public final static int emui_control_normal_translucent =  0x7f0600fb;
        /**
         * The floating action entries cover a normal background, a pressed background and an icon,
         * each as a base, _dark, _translucent trio.
         */
        public final static int emui_fab_bg_normal =  0x7f0600fc;
        public final static int emui_fab_bg_normal_dark =  0x7f0600fd;
        public final static int emui_fab_bg_normal_translucent =  0x7f0600fe;
        public final static int emui_fab_bg_pressed =  0x7f0600ff;
        public final static int emui_fab_bg_pressed_dark =  0x7f060100;
        public final static int emui_fab_bg_pressed_translucent =  0x7f060101;
        public final static int emui_fab_icon =  0x7f060102;
        public final static int emui_fab_icon_dark =  0x7f060103;
        public final static int emui_fab_icon_translucent =  0x7f060104;
        /**
         * emui_functional_blue has a _dark form, an inverse trio and a _translucent form. The
         * inverse entries sort before translucent because 'i' precedes 't'.
         */
        public final static int emui_functional_blue =  0x7f060105;

        public final static int emui_functional_blue_dark =  0x7f060106;

        public final static int emui_functional_blue_inverse =  0x7f060109;
        public final static int emui_functional_blue_inverse_dark =  0x7f06010a;
        public final static int emui_functional_blue_inverse_translucent =  0x7f06010b;
        public final static int emui_functional_blue_translucent =  0x7f06010c;

        /**
         * emui_functional_green stands alone, while emui_functional_red has _dark and _translucent
         * partners.
         */
        public final static int emui_functional_green =  0x7f06010e;
        public final static int emui_functional_red =  0x7f06010f;
        public final static int emui_functional_red_dark =  0x7f060110;
        public final static int emui_functional_red_translucent =  0x7f060111;
        public final static int emui_list_separator_text =  0x7f060112;
        public final static int emui_list_separator_text_dark =  0x7f060113;
        public final static int emui_list_separator_text_translucent =  0x7f060114;
        public final static int emui_primary =  0x7f060115;
        public final static int emui_primary_dark =  0x7f060116;
        public final static int emui_primary_inverse =  0x7f060117;
        public final static int emui_primary_inverse_dark =  0x7f060118;
        public final static int emui_primary_inverse_translucent =  0x7f060119;
        public final static int emui_primary_translucent =  0x7f06011a;
        /**
         * The selector_ names form a parallel set of trios beside the plain color names. For
         * example, emui_selector_color_primary is 0x7f06011e while emui_color_primary is
         * 0x7f0600d8, so the two are different ids even though their names share most words.
         */
        public final static int emui_selector_button_default =  0x7f06011b;
        public final static int emui_selector_button_default_dark =  0x7f06011c;
        public final static int emui_selector_button_default_translucent =  0x7f06011d;
        public final static int emui_selector_color_primary =  0x7f06011e;
        public final static int emui_selector_color_primary_dark =  0x7f06011f;
        public final static int emui_selector_color_primary_translucent =  0x7f060120;
        public final static int emui_selector_color_secondary =  0x7f060121;
        public final static int emui_selector_color_secondary_dark =  0x7f060122;
        public final static int emui_selector_color_secondary_translucent =  0x7f060123;
        public final static int emui_selector_color_tertiary =  0x7f060124;
        public final static int emui_selector_color_tertiary_dark =  0x7f060125;
        public final static int emui_selector_color_tertiary_translucent =  0x7f060126;
        public final static int emui_selector_control_normal =  0x7f060127;
        public final static int emui_selector_control_normal_dark =  0x7f060128;
        public final static int emui_selector_control_normal_translucent =  0x7f060129;
        public final static int emui_selector_text_color_highlight =  0x7f06012a;
        public final static int emui_selector_text_color_highlight_dark =  0x7f06012b;
        public final static int emui_selector_text_color_highlight_translucent =  0x7f06012c;
        public final static int emui_selector_text_primary =  0x7f06012d;
        public final static int emui_selector_text_primary_dark =  0x7f06012e;
        /**
         * The disable_only, inverse_disable_only and nodisable groups are separate trios from the
         * plain emui_selector_text_primary trio. emui_selector_text_primary_translucent sorts
         * after all of them.
         */
        public final static int emui_selector_text_primary_disable_only =  0x7f06012f;
        public final static int emui_selector_text_primary_disable_only_dark =  0x7f060130;
        public final static int emui_selector_text_primary_disable_only_translucent =  0x7f060131;
        public final static int emui_selector_text_primary_inverse_disable_only =  0x7f060132;
        public final static int emui_selector_text_primary_inverse_disable_only_dark =  0x7f060133;
        public final static int emui_selector_text_primary_inverse_disable_only_translucent =  0x7f060134;
        public final static int emui_selector_text_primary_nodisable =  0x7f060135;
        public final static int emui_selector_text_primary_nodisable_dark =  0x7f060136;
        public final static int emui_selector_text_primary_nodisable_translucent =  0x7f060137;
        public final static int emui_selector_text_primary_translucent =  0x7f060138;
        public final static int emui_selector_text_secondary =  0x7f060139;
        public final static int emui_selector_text_secondary_dark =  0x7f06013a;
        public final static int emui_selector_text_secondary_nodisable =  0x7f06013b;
        public final static int emui_selector_text_secondary_nodisable_dark =  0x7f06013c;
        public final static int emui_selector_text_secondary_nodisable_translucent =  0x7f06013d;
        public final static int emui_selector_text_secondary_translucent =  0x7f06013e;
        public final static int emui_selector_text_tertiary =  0x7f06013f;
        public final static int emui_selector_text_tertiary_dark =  0x7f060140;
        public final static int emui_selector_text_tertiary_translucent =  0x7f060141;
        /**
         * This entry exists only in a _dark form; no field without the suffix is declared.
         */
        public final static int emui_text_alert_dialog_list_item_dark =  0x7f060142;
        public final static int emui_text_disabled =  0x7f060143;
        public final static int emui_text_disabled_dark =  0x7f060144;
        public final static int emui_text_disabled_translucent =  0x7f060145;
        public final static int emui_text_highlight_inverse =  0x7f060146;
        public final static int emui_text_highlight_inverse_dark =  0x7f060147;

        public final static int emui_text_highlight_inverse_translucent =  0x7f060148;
        /**
         * The hint group shows how inverse interleaves: hint, hint_dark, hint_inverse,
         * hint_inverse_dark, hint_inverse_translucent, and only then hint_translucent, because 'i'
         * sorts before 't'.
         */
        public final static int emui_text_hint =  0x7f060149;
        public final static int emui_text_hint_dark =  0x7f06014a;
        public final static int emui_text_hint_inverse =  0x7f06014b;
        public final static int emui_text_hint_inverse_dark =  0x7f06014c;
        public final static int emui_text_hint_inverse_translucent =  0x7f06014d;
        public final static int emui_text_hint_translucent =  0x7f06014e;
        public final static int emui_text_inverse_disable =  0x7f06014f;
        public final static int emui_text_inverse_disable_dark =  0x7f060150;
        public final static int emui_text_inverse_disable_translucent =  0x7f060151;
        /**
         * The text primary group also carries an inverse trio between its _dark and _translucent
         * entries. Its values differ from the emui_color_text_primary fields above.
         */
        public final static int emui_text_primary =  0x7f060152;
        public final static int emui_text_primary_dark =  0x7f060153;
        public final static int emui_text_primary_inverse =  0x7f060154;
        public final static int emui_text_primary_inverse_dark =  0x7f060155;
        public final static int emui_text_primary_inverse_translucent =  0x7f060156;
        public final static int emui_text_primary_translucent =  0x7f060157;
        public final static int emui_text_secondary_inverse =  0x7f060158;
        public final static int emui_text_secondary_inverse_dark =  0x7f060159;
        public final static int emui_text_secondary_inverse_translucent =  0x7f06015a;
        public final static int emui_text_tertiary_inverse =  0x7f06015b;
        public final static int emui_text_tertiary_inverse_dark =  0x7f06015c;
        public final static int emui_text_tertiary_inverse_translucent =  0x7f06015d;
        /**
         * emui_white closes the emui_ color names, since 'w' sorts after every earlier word in
         * this class.
         */
        public final static int emui_white =  0x7f06015e;

        /**
         * This click-effect color shares its hwclickeffic_ prefix with the Dimen click-effect
         * fields, but its value begins 0x7f06, not 0x7f07, so the two are never interchangeable.
         */
        public final static int hwclickeffic_default_color_emui =  0x7f0601aa;
        public final static int hwclickeffic_default_color_emui_dark =  0x7f0601ab;

        /**
         * The single progress bar color sits at 0x7f0601b4, after the click-effect colors in name
         * order.
         */
        public final static int hwprogressbar_indeterminate_color =  0x7f0601b4;

        /**
         * The private constructor keeps Color2 a non-instantiable holder.
         */
        private Color2() {}
    }

    /**
     * Four drawable identifiers beginning 0x7f08, named for progress bar layers. Their values run
     * 0x7f0801ca to 0x7f0801cd in name order.
     */
    public final static class Drawable2 {
        public final static int hwprogressbar_bg_emui =  0x7f0801ca;
        public final static int hwprogressbar_horizontal_emui = 0x7f0801cb;
        public final static int hwprogressbar_primary_emui =  0x7f0801cc;
        public final static int hwprogressbar_secondary_emui =  0x7f0801cd;

        private Drawable2() {}
    }

    /**
     * Two font-family identifiers beginning 0x7f11; medium precedes regular both by name and by
     * value.
     */
    public final static class Font {
        public final static int emui_text_font_family_medium =  0x7f1100b4;
        public final static int emui_text_font_family_regular =  0x7f1100b5;

        private Font() {}
    }

    /**
     * Style identifiers beginning 0x7f12. Emui_Widget (0x7f1200e9) sorts before the Widget_ names
     * because uppercase 'E' precedes 'W'.
     */
    public final static class Style {
        public final static int Emui_Widget =  0x7f1200e9;

        /**
         * Dark precedes Light alphabetically, giving 0x7f120284 and 0x7f120285.
         */
        public final static int Widget_Emui_HwClickEffectStyle_Dark =  0x7f120284;
        public final static int Widget_Emui_HwClickEffectStyle_Light =  0x7f120285;

        /**
         * The plain progress bar style comes first, then Horizontal, Large and Small, at
         * 0x7f120286 through 0x7f120289.
         */
        public final static int Widget_Emui_ProgressBar =  0x7f120286;
        public final static int Widget_Emui_ProgressBar_Horizontal =  0x7f120287;
        public final static int Widget_Emui_ProgressBar_Large =  0x7f120288;
        public final static int Widget_Emui_ProgressBar_Small =  0x7f120289;

        private Style() {}
    }

    /**
     * Each int[] here lists Attr values in ascending order, and each int field named
     * array_attribute gives an index into that array. A lookup is array[index]. For example,
     * HwClickEffect[HwClickEffect_clickEffectColor] is HwClickEffect[1], which is 0x7f040097, the
     * same value as Attr.clickEffectColor. The arrays are static final, but their elements can
     * still be written, because final fixes only the reference.
     */
    public final static class Styleable {
        /**
         * Attributes to configure click effects.
         */
        public static final int[] HwClickEffect = { 0x7f040096, 0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a,
                0x7f04009b, 0x7f04016f };
        /**
         * Indexes 0 to 5 follow the six clickEffect attributes in value order, 0x7f040096 to
         * 0x7f04009b. Index 6 holds 0x7f04016f, which equals Attr.hwBlurEffectEnable. Inserting an
         * attribute into the array shifts every later position, so all index constants after it
         * must be renumbered together.
         */
        public static final int HwClickEffect_clickEffectAlpha = 0;
        public static final int HwClickEffect_clickEffectColor = 1;
        public static final int HwClickEffect_clickEffectCornerRadius = 2;
        public static final int HwClickEffect_clickEffectForceDoScaleAnim  = 3;
        public static final int HwClickEffect_clickEffectMaxRecScale  = 4;
        public static final int HwClickEffect_clickEffectMinRecScale  = 5;
        public static final int HwClickEffect_hwBlurEffectEnable  = 6;
        /**
         * This one-element array holds the same value as Attr.fillColor.
         */
        public static final int[] HwProgressBar = { 0x7f040146 };
        /**
         * Written in hex but equal to 0, this is the only valid index into the one-element
         * HwProgressBar array.
         */
        public static final int HwProgressBar_fillColor   = 0x00000000;

        /**
         * Attributes that can be used with a TranslateAnimation.
         */
        public static final int[] TranslateAnimation = {
                0x7f040155,
                0x7f040156, 0x7f040308,
                0x7f040309};
        /**
         * Positions 0 to 3 match the array as written: fromXDelta 0x7f040155, fromYDelta
         * 0x7f040156, toXDelta 0x7f040308 and toYDelta 0x7f040309, each equal to the same-named
         * Attr field. The large step between the second and third values does not matter, since
         * indexing depends only on array position.
         */
        public static final int TranslateAnimation_fromXDelta  = 0;
        public static final int TranslateAnimation_fromYDelta  = 1;
        public static final int TranslateAnimation_toXDelta  = 2;
        public static final int TranslateAnimation_toYDelta  = 3;

        /**
         * The private constructor keeps Styleable a non-instantiable holder; its arrays are
         * reached statically.
         */
        private Styleable() {}
    }

    /**
     * Attribute identifiers beginning 0x7f04, the same start the Styleable array elements use.
     * HwClickEffectStyle (0x7f040000) comes first because uppercase 'H' sorts before lowercase
     * 'c'.
     */
    public static final class Attr {
        /**
         * HwClickEffectStyle appears in none of the Styleable arrays, so no index constant refers
         * to it.
         */
        public static final int HwClickEffectStyle = 0x7f040000;

        /**
         * clickEffectAlpha through clickEffectMinRecScale are consecutive, 0x7f040096 to
         * 0x7f04009b. They fill HwClickEffect positions 0 to 5 in the same order.
         */
        public static final int clickEffectAlpha = 0x7f040096;
        public static final int clickEffectColor = 0x7f040097;
        public static final int clickEffectCornerRadius = 0x7f040098;
        public static final int clickEffectForceDoScaleAnim = 0x7f040099;
        public static final int clickEffectMaxRecScale = 0x7f04009a;
        public static final int clickEffectMinRecScale = 0x7f04009b;

        /**
         * fillColor is the sole element of Styleable.HwProgressBar, at index 0.
         */
        public static final int fillColor = 0x7f040146;

        /**
         * fromXDelta and fromYDelta fill TranslateAnimation positions 0 and 1.
         */
        public static final int fromXDelta = 0x7f040155;
        public static final int fromYDelta = 0x7f040156;

        /**
         * hwBlurEffectEnable is the last element of HwClickEffect, at index 6. hwColumnEnabled,
         * just below, is in no array.
         */
        public static final int hwBlurEffectEnable = 0x7f04016f;
        public static final int hwColumnEnabled = 0x7f040171;

        /**
         * toXDelta and toYDelta fill TranslateAnimation positions 2 and 3. They are the highest
         * attribute values here, so any attribute added to that array must keep the ascending
         * order and update the indexes.
         */
        public static final int toXDelta = 0x7f040308;
        public static final int toYDelta = 0x7f040309;

        /**
         * The private constructor keeps Attr a non-instantiable holder.
         */
        private Attr() {}
    }
}
