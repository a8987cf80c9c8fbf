package com.vallavia.bugentuan;

public final class R {
	public static final class anim {
		public static final int bady = 2130968576;

		public static final int bady1 = 2130968577;

		public static final int bady1_1 = 2130968578;

		public static final int bady1_jiudian = 2130968579;

		public static final int bady2_jiudian = 2130968580;

		public static final int bady_calendar = 2130968581;

		public static final int bady_calendar_title = 2130968582;

		public static final int bady_context_grey = 2130968583;

		public static final int bady_halfblack = 2130968584;

		public static final int bady_iat = 2130968585;

		public static final int bady_iat_button = 2130968586;

		public static final int bady_island = 2130968587;

		public static final int bady_jiudian = 2130968588;

		public static final int bady_line = 2130968589;

		public static final int bady_login = 2130968590;

		public static final int bady_price1 = 2130968591;

		public static final int bady_price2 = 2130968592;

		public static final int bady_price3 = 2130968593;

		public static final int bady_toast = 2130968594;

		public static final int bk_renshu = 2130968595;

		public static final int button1 = 2130968596;

		public static final int button1_grey = 2130968597;

		public static final int button2 = 2130968598;

		public static final int button2_grey = 2130968599;

		public static final int button3 = 2130968600;

		public static final int button3_grey = 2130968601;

		public static final int button_arc_left = 2130968602;

		public static final int button_arc_right = 2130968603;

		public static final int button_back = 2130968604;

		public static final int button_dialog1 = 2130968605;

		public static final int button_dialog2 = 2130968606;

		public static final int button_dialog3 = 2130968607;

		public static final int calendar_left_selector = 2130968608;

		public static final int calendar_right_selector = 2130968609;

		public static final int calendar_slide_left_in = 2130968610;

		public static final int calendar_slide_left_out = 2130968611;

		public static final int calendar_slide_right_in = 2130968612;

		public static final int calendar_slide_right_out = 2130968613;

		public static final int calendar_today_selector = 2130968614;

		public static final int checkbox = 2130968615;

		public static final int checkbox_chengshi = 2130968616;

		public static final int example = 2130968617;

		public static final int flashbutton = 2130968618;

		public static final int flashbutton1 = 2130968619;

		public static final int frame = 2130968620;

		public static final int gjdz1_button = 2130968621;

		public static final int gjdz_bady_chengshi = 2130968622;

		public static final int gjdz_bady_chengshi2 = 2130968623;

		public static final int gjdz_bady_jingdian = 2130968624;

		public static final int gjdz_bady_jingdian2 = 2130968625;

		public static final int item_onclick = 2130968626;

		public static final int line_dashed = 2130968627;

		public static final int line_dashed_grey = 2130968628;

		public static final int listview = 2130968629;

		public static final int listview_alpha = 2130968630;

		public static final int loading_animation = 2130968631;

		public static final int new_edittext = 2130968632;

		public static final int ring = 2130968633;

		public static final int rounded = 2130968634;

		public static final int shadow = 2130968635;

		public static final int shadowright = 2130968636;

		public static final int slide_down_in = 2130968637;

		public static final int slide_down_out = 2130968638;

		public static final int slide_up_in = 2130968639;

		public static final int slide_up_out = 2130968640;

		public static final int spinner = 2130968641;

		public static final int voice = 2130968642;
	}

	public static final class array {
		public static final int baidu_from = 2131034133;

		public static final int baidu_to = 2131034134;

		public static final int country_icons = 2131034136;

		public static final int fromcountry_icons = 2131034135;

		public static final int gxfw_fm = 2131034126;

		public static final int gxfw_hy = 2131034124;

		public static final int gxfw_ql = 2131034125;

		public static final int gxfw_qz = 2131034123;

		public static final int gxfw_sw = 2131034127;

		public static final int jbxq_cfd = 2131034117;

		public static final int jbxq_fx = 2131034116;

		public static final int jbxq_fx1 = 2131034115;

		public static final int jdxq_carlx = 2131034119;

		public static final int jdxq_dd = 2131034113;

		public static final int jdxq_lxmd = 2131034120;

		public static final int jdxq_withwho = 2131034121;

		public static final int jdxq_withwhointo = 2131034122;

		public static final int jdxq_wz = 2131034114;

		public static final int jdxq_xj = 2131034112;

		public static final int jdxq_ycfs = 2131034118;

		public static final int language_entries = 2131034129;

		public static final int language_values = 2131034130;

		public static final int rc_emoji_array = 2131034138;

		public static final int rc_emoji_code = 2131034139;

		public static final int rc_emoji_int = 2131034140;

		public static final int rc_search_letters = 2131034137;

		public static final int time = 2131034128;

		public static final int tts_language_entries = 2131034131;

		public static final int tts_language_values = 2131034132;
	}

	public static final class attr {
		public static final int centered_ = 2130771989;

		public static final int clipPadding = 2130772000;

		public static final int coverView = 2130771980;

		public static final int defDrawable = 2130771976;

		public static final int fadeDelay = 2130772012;

		public static final int fadeLength = 2130772013;

		public static final int fades = 2130772011;

		public static final int fillColor = 2130771993;

		public static final int footerColor = 2130772001;

		public static final int footerIndicatorHeight = 2130772004;

		public static final int footerIndicatorStyle = 2130772003;

		public static final int footerIndicatorUnderlinePadding = 2130772005;

		public static final int footerLineHeight = 2130772002;

		public static final int footerPadding = 2130772006;

		public static final int gapWidth = 2130771999;

		public static final int hold_adjust_type = 2130771974;

		public static final int linePosition = 2130772007;

		public static final int lineWidth = 2130771998;

		public static final int orientation = 2130771968;

		public static final int pageColor = 2130771994;

		public static final int pinned_item = 2130771970;

		public static final int pinned_item_array = 2130771971;

		public static final int pinned_view = 2130771969;

		public static final int pull_limit = 2130771972;

		public static final int radius_ = 2130771995;

		public static final int selectedBold = 2130772008;

		public static final int selectedColor_ = 2130771990;

		public static final int shape = 2130771975;

		public static final int slipButtonBG = 2130771977;

		public static final int slipButtonOff = 2130771978;

		public static final int slipButtonOn = 2130771979;

		public static final int snap = 2130771996;

		public static final int strokeColor = 2130771997;

		public static final int strokeWidth_ = 2130771991;

		public static final int support_over = 2130771973;

		public static final int titlePadding = 2130772009;

		public static final int topPadding = 2130772010;

		public static final int triggerLimit = 2130771982;

		public static final int triggerView = 2130771981;

		public static final int unselectedColor_ = 2130771992;

		public static final int vpiCirclePageIndicatorStyle = 2130771983;

		public static final int vpiIconPageIndicatorStyle = 2130771984;

		public static final int vpiLinePageIndicatorStyle = 2130771985;

		public static final int vpiTabPageIndicatorStyle = 2130771987;

		public static final int vpiTitlePageIndicatorStyle = 2130771986;

		public static final int vpiUnderlinePageIndicatorStyle = 2130771988;
	}

	public static final class bool {
		public static final int default_circle_indicator_centered = 2131296256;

		public static final int default_circle_indicator_snap = 2131296257;

		public static final int default_line_indicator_centered = 2131296258;

		public static final int default_title_indicator_selected_bold = 2131296259;

		public static final int default_underline_indicator_fades = 2131296260;
	}

	public static final class color {
		public static final int Noteback = 2131099681;

		public static final int Text = 2131099679;

		public static final int ToDayText = 2131099680;

		public static final int bady_context_grey = 2131099656;

		public static final int bady_line_grey = 2131099655;

		public static final int bj = 2131099658;

		public static final int bj_black = 2131099665;

		public static final int bk_price1 = 2131099688;

		public static final int bk_price_data_bj = 2131099689;

		public static final int black = 2131099651;

		public static final int blue = 2131099650;

		public static final int br0 = 2131099678;

		public static final int button_color = 2131099687;

		public static final int calendar_background = 2131099666;

		public static final int calendar_zhe_day = 2131099668;

		public static final int deep_grey = 2131099691;

		public static final int deep_red = 2131099661;

		public static final int default_circle_indicator_fill_color = 2131099718;

		public static final int default_circle_indicator_page_color = 2131099719;

		public static final int default_circle_indicator_stroke_color = 2131099720;

		public static final int default_line_indicator_selected_color = 2131099721;

		public static final int default_line_indicator_unselected_color = 2131099722;

		public static final int default_title_indicator_footer_color = 2131099723;

		public static final int default_title_indicator_selected_color = 2131099724;

		public static final int default_title_indicator_text_color = 2131099725;

		public static final int default_underline_indicator_selected_color = 2131099726;

		public static final int dialog_conversation_line_color = 2131099702;

		public static final int event_center = 2131099669;

		public static final int forecast_point = 2131099677;

		public static final int frame = 2131099676;

		public static final int gjdz_chengshi = 2131099690;

		public static final int green = 2131099649;

		public static final int green_jiudian = 2131099662;

		public static final int grey = 2131099657;

		public static final int grey_2 = 2131099660;

		public static final int halfblack = 2131099652;

		public static final int iat_button_color = 2131099686;

		public static final int iat_dialog_color = 2131099685;

		public static final int noMonth = 2131099670;

		public static final int orange = 2131099659;

		public static final int orange1 = 2131099664;

		public static final int rc_bg_highlight = 2131099716;

		public static final int rc_bg_toolbar = 2131099717;

		public static final int rc_bottom_toolbar_bg = 2131099713;

		public static final int rc_btn_submit = 2131099715;

		public static final int rc_item_conversation_recevier_color = 2131099699;

		public static final int rc_item_conversation_send_color = 2131099698;

		public static final int rc_list_item_hover_color = 2131099704;

		public static final int rc_list_item_istop_bg_color = 2131099705;

		public static final int rc_list_item_normal_color = 2131099703;

		public static final int rc_list_item_selector = 2131099727;

		public static final int rc_message_bar_control_color = 2131099701;

		public static final int rc_message_bar_edit_color = 2131099700;

		public static final int rc_rich_add_bg_color = 2131099697;

		public static final int rc_rich_image_bg_color = 2131099693;

		public static final int rc_rich_location_bg_color = 2131099695;

		public static final int rc_rich_take_photo_bg_color = 2131099694;

		public static final int rc_rich_voice_bg_color = 2131099696;

		public static final int rc_switch_text_selector = 2131099728;

		public static final int rc_text_color_primary = 2131099706;

		public static final int rc_text_color_primary_inverse = 2131099709;

		public static final int rc_text_color_secondary = 2131099707;

		public static final int rc_text_color_secondary_inverse = 2131099710;

		public static final int rc_text_color_select_btn_disable = 2131099714;

		public static final int rc_text_color_tertiary = 2131099708;

		public static final int rc_text_color_tertiary_inverse = 2131099711;

		public static final int rc_text_color_warning = 2131099712;

		public static final int rc_title_bg = 2131099692;

		public static final int red = 2131099648;

		public static final int red1 = 2131099663;

		public static final int selection = 2131099667;

		public static final int tempColor = 2131099675;

		public static final int text_6 = 2131099673;

		public static final int text_7 = 2131099674;

		public static final int text_color1 = 2131099682;

		public static final int text_color2 = 2131099683;

		public static final int text_color3 = 2131099684;

		public static final int title_text_6 = 2131099671;

		public static final int title_text_7 = 2131099672;

		public static final int white = 2131099653;

		public static final int white_transparent = 2131099654;
	}

	public static final class dimen {
		/** 标识左右间隔 **/
		public static final int activity_horizontal_margin = 2131165184;

		/** 标识上下间隔 **/
		public static final int activity_vertical_margin = 2131165185;

		public static final int bk_layout_margin = 2131165212;

		public static final int calender_margin = 2131165213;

		public static final int default_circle_indicator_radius = 2131165234;

		public static final int default_circle_indicator_stroke_width = 2131165235;

		public static final int default_line_indicator_gap_width = 2131165237;

		public static final int default_line_indicator_line_width = 2131165236;

		public static final int default_line_indicator_stroke_width = 2131165238;

		public static final int default_title_indicator_clip_padding = 2131165239;

		public static final int default_title_indicator_footer_indicator_height = 2131165241;

		public static final int default_title_indicator_footer_indicator_underline_padding = 2131165242;

		public static final int default_title_indicator_footer_line_height = 2131165240;

		public static final int default_title_indicator_footer_padding = 2131165243;

		public static final int default_title_indicator_text_size = 2131165244;

		public static final int default_title_indicator_title_padding = 2131165245;

		public static final int default_title_indicator_top_padding = 2131165246;

		public static final int dp25 = 2131165201;

		public static final int dp3 = 2131165203;

		public static final int dp30 = 2131165202;

		public static final int dp48 = 2131165200;

		public static final int edittext_size = 2131165187;

		public static final int island_img_h = 2131165225;

		public static final int island_img_w = 2131165224;

		public static final int items_hight = 2131165229;

		public static final int items_hight108 = 2131165217;

		public static final int items_hight120dp = 2131165218;

		public static final int items_hight150dp = 2131165219;

		public static final int items_hight210 = 2131165222;

		public static final int items_hight220dp = 2131165221;

		public static final int items_hight240dp = 2131165220;

		public static final int items_hight300dp = 2131165223;

		public static final int items_hight32 = 2131165215;

		public static final int items_hight36 = 2131165216;

		public static final int items_hight51dp = 2131165232;

		public static final int items_hight_10dp = 2131165230;

		public static final int items_hight_zzfw = 2131165228;

		public static final int layout_margin = 2131165196;

		public static final int list_padding = 2131165189;

		public static final int main_padding = 2131165190;

		public static final int main_paddingBottom = 2131165194;

		public static final int main_padding_aff = 2131165193;

		public static final int main_padding_island1 = 2131165191;

		public static final int main_padding_island2 = 2131165192;

		public static final int min_margin = 2131165197;

		public static final int min_margin2 = 2131165198;

		public static final int muen_padding = 2131165195;

		public static final int px_to_dip_0 = 2131165247;

		public static final int px_to_dip_1 = 2131165248;

		public static final int px_to_dip_10 = 2131165257;

		public static final int px_to_dip_100 = 2131165347;

		public static final int px_to_dip_101 = 2131165348;

		public static final int px_to_dip_102 = 2131165349;

		public static final int px_to_dip_103 = 2131165350;

		public static final int px_to_dip_104 = 2131165351;

		public static final int px_to_dip_105 = 2131165352;

		public static final int px_to_dip_106 = 2131165353;

		public static final int px_to_dip_107 = 2131165354;

		public static final int px_to_dip_108 = 2131165355;

		public static final int px_to_dip_109 = 2131165356;

		public static final int px_to_dip_11 = 2131165258;

		public static final int px_to_dip_110 = 2131165357;

		public static final int px_to_dip_111 = 2131165358;

		public static final int px_to_dip_112 = 2131165359;

		public static final int px_to_dip_113 = 2131165360;

		public static final int px_to_dip_114 = 2131165361;

		public static final int px_to_dip_115 = 2131165362;

		public static final int px_to_dip_116 = 2131165363;

		public static final int px_to_dip_117 = 2131165364;

		public static final int px_to_dip_118 = 2131165365;

		public static final int px_to_dip_119 = 2131165366;

		public static final int px_to_dip_12 = 2131165259;

		public static final int px_to_dip_120 = 2131165367;

		public static final int px_to_dip_121 = 2131165368;

		public static final int px_to_dip_122 = 2131165369;

		public static final int px_to_dip_123 = 2131165370;

		public static final int px_to_dip_124 = 2131165371;

		public static final int px_to_dip_125 = 2131165372;

		public static final int px_to_dip_126 = 2131165373;

		public static final int px_to_dip_127 = 2131165374;

		public static final int px_to_dip_128 = 2131165375;

		public static final int px_to_dip_129 = 2131165376;

		public static final int px_to_dip_13 = 2131165260;

		public static final int px_to_dip_130 = 2131165377;

		public static final int px_to_dip_131 = 2131165378;

		public static final int px_to_dip_132 = 2131165379;

		public static final int px_to_dip_133 = 2131165380;

		public static final int px_to_dip_134 = 2131165381;

		public static final int px_to_dip_135 = 2131165382;

		public static final int px_to_dip_136 = 2131165383;

		public static final int px_to_dip_137 = 2131165384;

		public static final int px_to_dip_138 = 2131165385;

		public static final int px_to_dip_139 = 2131165386;

		public static final int px_to_dip_14 = 2131165261;

		public static final int px_to_dip_140 = 2131165387;

		public static final int px_to_dip_141 = 2131165388;

		public static final int px_to_dip_142 = 2131165389;

		public static final int px_to_dip_143 = 2131165390;

		public static final int px_to_dip_144 = 2131165391;

		public static final int px_to_dip_145 = 2131165392;

		public static final int px_to_dip_146 = 2131165393;

		public static final int px_to_dip_147 = 2131165394;

		public static final int px_to_dip_148 = 2131165395;

		public static final int px_to_dip_149 = 2131165396;

		public static final int px_to_dip_15 = 2131165262;

		public static final int px_to_dip_150 = 2131165397;

		public static final int px_to_dip_151 = 2131165398;

		public static final int px_to_dip_152 = 2131165399;

		public static final int px_to_dip_153 = 2131165400;

		public static final int px_to_dip_154 = 2131165401;

		public static final int px_to_dip_155 = 2131165402;

		public static final int px_to_dip_156 = 2131165403;

		public static final int px_to_dip_157 = 2131165404;

		public static final int px_to_dip_158 = 2131165405;

		public static final int px_to_dip_159 = 2131165406;

		public static final int px_to_dip_16 = 2131165263;

		public static final int px_to_dip_160 = 2131165407;

		public static final int px_to_dip_161 = 2131165408;

		public static final int px_to_dip_162 = 2131165409;

		public static final int px_to_dip_163 = 2131165410;

		public static final int px_to_dip_164 = 2131165411;

		public static final int px_to_dip_165 = 2131165412;

		public static final int px_to_dip_166 = 2131165413;

		public static final int px_to_dip_167 = 2131165414;

		public static final int px_to_dip_168 = 2131165415;

		public static final int px_to_dip_169 = 2131165416;

		public static final int px_to_dip_17 = 2131165264;

		public static final int px_to_dip_170 = 2131165417;

		public static final int px_to_dip_171 = 2131165418;

		public static final int px_to_dip_172 = 2131165419;

		public static final int px_to_dip_173 = 2131165420;

		public static final int px_to_dip_174 = 2131165421;

		public static final int px_to_dip_175 = 2131165422;

		public static final int px_to_dip_176 = 2131165423;

		public static final int px_to_dip_177 = 2131165424;

		public static final int px_to_dip_178 = 2131165425;

		public static final int px_to_dip_179 = 2131165426;

		public static final int px_to_dip_18 = 2131165265;

		public static final int px_to_dip_180 = 2131165427;

		public static final int px_to_dip_181 = 2131165428;

		public static final int px_to_dip_182 = 2131165429;

		public static final int px_to_dip_183 = 2131165430;

		public static final int px_to_dip_184 = 2131165431;

		public static final int px_to_dip_185 = 2131165432;

		public static final int px_to_dip_186 = 2131165433;

		public static final int px_to_dip_187 = 2131165434;

		public static final int px_to_dip_188 = 2131165435;

		public static final int px_to_dip_189 = 2131165436;

		public static final int px_to_dip_19 = 2131165266;

		public static final int px_to_dip_190 = 2131165437;

		public static final int px_to_dip_191 = 2131165438;

		public static final int px_to_dip_192 = 2131165439;

		public static final int px_to_dip_193 = 2131165440;

		public static final int px_to_dip_194 = 2131165441;

		public static final int px_to_dip_195 = 2131165442;

		public static final int px_to_dip_196 = 2131165443;

		public static final int px_to_dip_197 = 2131165444;

		public static final int px_to_dip_198 = 2131165445;

		public static final int px_to_dip_199 = 2131165446;

		public static final int px_to_dip_2 = 2131165249;

		public static final int px_to_dip_20 = 2131165267;

		public static final int px_to_dip_200 = 2131165447;

		public static final int px_to_dip_201 = 2131165448;

		public static final int px_to_dip_202 = 2131165449;

		public static final int px_to_dip_203 = 2131165450;

		public static final int px_to_dip_204 = 2131165451;

		public static final int px_to_dip_205 = 2131165452;

		public static final int px_to_dip_206 = 2131165453;

		public static final int px_to_dip_207 = 2131165454;

		public static final int px_to_dip_208 = 2131165455;

		public static final int px_to_dip_209 = 2131165456;

		public static final int px_to_dip_21 = 2131165268;

		public static final int px_to_dip_210 = 2131165457;

		public static final int px_to_dip_211 = 2131165458;

		public static final int px_to_dip_212 = 2131165459;

		public static final int px_to_dip_213 = 2131165460;

		public static final int px_to_dip_214 = 2131165461;

		public static final int px_to_dip_215 = 2131165462;

		public static final int px_to_dip_216 = 2131165463;

		public static final int px_to_dip_217 = 2131165464;

		public static final int px_to_dip_218 = 2131165465;

		public static final int px_to_dip_219 = 2131165466;

		public static final int px_to_dip_22 = 2131165269;

		public static final int px_to_dip_220 = 2131165467;

		public static final int px_to_dip_221 = 2131165468;

		public static final int px_to_dip_222 = 2131165469;

		public static final int px_to_dip_223 = 2131165470;

		public static final int px_to_dip_224 = 2131165471;

		public static final int px_to_dip_225 = 2131165472;

		public static final int px_to_dip_226 = 2131165473;

		public static final int px_to_dip_227 = 2131165474;

		public static final int px_to_dip_228 = 2131165475;

		public static final int px_to_dip_229 = 2131165476;

		public static final int px_to_dip_23 = 2131165270;

		public static final int px_to_dip_230 = 2131165477;

		public static final int px_to_dip_231 = 2131165478;

		public static final int px_to_dip_232 = 2131165479;

		public static final int px_to_dip_233 = 2131165480;

		public static final int px_to_dip_234 = 2131165481;

		public static final int px_to_dip_235 = 2131165482;

		public static final int px_to_dip_236 = 2131165483;

		public static final int px_to_dip_237 = 2131165484;

		public static final int px_to_dip_238 = 2131165485;

		public static final int px_to_dip_239 = 2131165486;

		public static final int px_to_dip_24 = 2131165271;

		public static final int px_to_dip_240 = 2131165487;

		public static final int px_to_dip_241 = 2131165488;

		public static final int px_to_dip_242 = 2131165489;

		public static final int px_to_dip_243 = 2131165490;

		public static final int px_to_dip_244 = 2131165491;

		public static final int px_to_dip_245 = 2131165492;

		public static final int px_to_dip_246 = 2131165493;

		public static final int px_to_dip_247 = 2131165494;

		public static final int px_to_dip_248 = 2131165495;

		public static final int px_to_dip_249 = 2131165496;

		public static final int px_to_dip_25 = 2131165272;

		public static final int px_to_dip_250 = 2131165497;

		public static final int px_to_dip_251 = 2131165498;

		public static final int px_to_dip_252 = 2131165499;

		public static final int px_to_dip_253 = 2131165500;

		public static final int px_to_dip_254 = 2131165501;

		public static final int px_to_dip_255 = 2131165502;

		public static final int px_to_dip_256 = 2131165503;

		public static final int px_to_dip_257 = 2131165504;

		public static final int px_to_dip_258 = 2131165505;

		public static final int px_to_dip_259 = 2131165506;

		public static final int px_to_dip_26 = 2131165273;

		public static final int px_to_dip_260 = 2131165507;

		public static final int px_to_dip_261 = 2131165508;

		public static final int px_to_dip_262 = 2131165509;

		public static final int px_to_dip_263 = 2131165510;

		public static final int px_to_dip_264 = 2131165511;

		public static final int px_to_dip_265 = 2131165512;

		public static final int px_to_dip_266 = 2131165513;

		public static final int px_to_dip_267 = 2131165514;

		public static final int px_to_dip_268 = 2131165515;

		public static final int px_to_dip_269 = 2131165516;

		public static final int px_to_dip_27 = 2131165274;

		public static final int px_to_dip_270 = 2131165517;

		public static final int px_to_dip_271 = 2131165518;

		public static final int px_to_dip_272 = 2131165519;

		public static final int px_to_dip_273 = 2131165520;

		public static final int px_to_dip_274 = 2131165521;

		public static final int px_to_dip_275 = 2131165522;

		public static final int px_to_dip_276 = 2131165523;

		public static final int px_to_dip_277 = 2131165524;

		public static final int px_to_dip_278 = 2131165525;

		public static final int px_to_dip_279 = 2131165526;

		public static final int px_to_dip_28 = 2131165275;

		public static final int px_to_dip_280 = 2131165527;

		public static final int px_to_dip_281 = 2131165528;

		public static final int px_to_dip_282 = 2131165529;

		public static final int px_to_dip_283 = 2131165530;

		public static final int px_to_dip_284 = 2131165531;

		public static final int px_to_dip_285 = 2131165532;

		public static final int px_to_dip_286 = 2131165533;

		public static final int px_to_dip_287 = 2131165534;

		public static final int px_to_dip_288 = 2131165535;

		public static final int px_to_dip_289 = 2131165536;

		public static final int px_to_dip_29 = 2131165276;

		public static final int px_to_dip_290 = 2131165537;

		public static final int px_to_dip_291 = 2131165538;

		public static final int px_to_dip_292 = 2131165539;

		public static final int px_to_dip_293 = 2131165540;

		public static final int px_to_dip_294 = 2131165541;

		public static final int px_to_dip_295 = 2131165542;

		public static final int px_to_dip_296 = 2131165543;

		public static final int px_to_dip_297 = 2131165544;

		public static final int px_to_dip_298 = 2131165545;

		public static final int px_to_dip_299 = 2131165546;

		public static final int px_to_dip_3 = 2131165250;

		public static final int px_to_dip_30 = 2131165277;

		public static final int px_to_dip_300 = 2131165547;

		public static final int px_to_dip_301 = 2131165548;

		public static final int px_to_dip_302 = 2131165549;

		public static final int px_to_dip_303 = 2131165550;

		public static final int px_to_dip_304 = 2131165551;

		public static final int px_to_dip_305 = 2131165552;

		public static final int px_to_dip_306 = 2131165553;

		public static final int px_to_dip_307 = 2131165554;

		public static final int px_to_dip_308 = 2131165555;

		public static final int px_to_dip_309 = 2131165556;

		public static final int px_to_dip_31 = 2131165278;

		public static final int px_to_dip_310 = 2131165557;

		public static final int px_to_dip_311 = 2131165558;

		public static final int px_to_dip_312 = 2131165559;

		public static final int px_to_dip_313 = 2131165560;

		public static final int px_to_dip_314 = 2131165561;

		public static final int px_to_dip_315 = 2131165562;

		public static final int px_to_dip_316 = 2131165563;

		public static final int px_to_dip_317 = 2131165564;

		public static final int px_to_dip_318 = 2131165565;

		public static final int px_to_dip_319 = 2131165566;

		public static final int px_to_dip_32 = 2131165279;

		public static final int px_to_dip_320 = 2131165567;

		public static final int px_to_dip_321 = 2131165568;

		public static final int px_to_dip_322 = 2131165569;

		public static final int px_to_dip_323 = 2131165570;

		public static final int px_to_dip_324 = 2131165571;

		public static final int px_to_dip_325 = 2131165572;

		public static final int px_to_dip_326 = 2131165573;

		public static final int px_to_dip_327 = 2131165574;

		public static final int px_to_dip_328 = 2131165575;

		public static final int px_to_dip_329 = 2131165576;

		public static final int px_to_dip_33 = 2131165280;

		public static final int px_to_dip_330 = 2131165577;

		public static final int px_to_dip_331 = 2131165578;

		public static final int px_to_dip_332 = 2131165579;

		public static final int px_to_dip_333 = 2131165580;

		public static final int px_to_dip_334 = 2131165581;

		public static final int px_to_dip_335 = 2131165582;

		public static final int px_to_dip_336 = 2131165583;

		public static final int px_to_dip_337 = 2131165584;

		public static final int px_to_dip_338 = 2131165585;

		public static final int px_to_dip_339 = 2131165586;

		public static final int px_to_dip_34 = 2131165281;

		public static final int px_to_dip_340 = 2131165587;

		public static final int px_to_dip_341 = 2131165588;

		public static final int px_to_dip_342 = 2131165589;

		public static final int px_to_dip_343 = 2131165590;

		public static final int px_to_dip_344 = 2131165591;

		public static final int px_to_dip_345 = 2131165592;

		public static final int px_to_dip_346 = 2131165593;

		public static final int px_to_dip_347 = 2131165594;

		public static final int px_to_dip_348 = 2131165595;

		public static final int px_to_dip_349 = 2131165596;

		public static final int px_to_dip_35 = 2131165282;

		public static final int px_to_dip_350 = 2131165597;

		public static final int px_to_dip_351 = 2131165598;

		public static final int px_to_dip_352 = 2131165599;

		public static final int px_to_dip_353 = 2131165600;

		public static final int px_to_dip_354 = 2131165601;

		public static final int px_to_dip_355 = 2131165602;

		public static final int px_to_dip_356 = 2131165603;

		public static final int px_to_dip_357 = 2131165604;

		public static final int px_to_dip_358 = 2131165605;

		public static final int px_to_dip_359 = 2131165606;

		public static final int px_to_dip_36 = 2131165283;

		public static final int px_to_dip_360 = 2131165607;

		public static final int px_to_dip_361 = 2131165608;

		public static final int px_to_dip_362 = 2131165609;

		public static final int px_to_dip_363 = 2131165610;

		public static final int px_to_dip_364 = 2131165611;

		public static final int px_to_dip_365 = 2131165612;

		public static final int px_to_dip_366 = 2131165613;

		public static final int px_to_dip_367 = 2131165614;

		public static final int px_to_dip_368 = 2131165615;

		public static final int px_to_dip_369 = 2131165616;

		public static final int px_to_dip_37 = 2131165284;

		public static final int px_to_dip_370 = 2131165617;

		public static final int px_to_dip_371 = 2131165618;

		public static final int px_to_dip_372 = 2131165619;

		public static final int px_to_dip_373 = 2131165620;

		public static final int px_to_dip_374 = 2131165621;

		public static final int px_to_dip_375 = 2131165622;

		public static final int px_to_dip_376 = 2131165623;

		public static final int px_to_dip_377 = 2131165624;

		public static final int px_to_dip_378 = 2131165625;

		public static final int px_to_dip_379 = 2131165626;

		public static final int px_to_dip_38 = 2131165285;

		public static final int px_to_dip_380 = 2131165627;

		public static final int px_to_dip_381 = 2131165628;

		public static final int px_to_dip_382 = 2131165629;

		public static final int px_to_dip_383 = 2131165630;

		public static final int px_to_dip_384 = 2131165631;

		public static final int px_to_dip_385 = 2131165632;

		public static final int px_to_dip_386 = 2131165633;

		public static final int px_to_dip_387 = 2131165634;

		public static final int px_to_dip_388 = 2131165635;

		public static final int px_to_dip_389 = 2131165636;

		public static final int px_to_dip_39 = 2131165286;

		public static final int px_to_dip_390 = 2131165637;

		public static final int px_to_dip_391 = 2131165638;

		public static final int px_to_dip_392 = 2131165639;

		public static final int px_to_dip_393 = 2131165640;

		public static final int px_to_dip_394 = 2131165641;

		public static final int px_to_dip_395 = 2131165642;

		public static final int px_to_dip_396 = 2131165643;

		public static final int px_to_dip_397 = 2131165644;

		public static final int px_to_dip_398 = 2131165645;

		public static final int px_to_dip_399 = 2131165646;

		public static final int px_to_dip_4 = 2131165251;

		public static final int px_to_dip_40 = 2131165287;

		public static final int px_to_dip_400 = 2131165647;

		public static final int px_to_dip_401 = 2131165648;

		public static final int px_to_dip_402 = 2131165649;

		public static final int px_to_dip_403 = 2131165650;

		public static final int px_to_dip_404 = 2131165651;

		public static final int px_to_dip_405 = 2131165652;

		public static final int px_to_dip_406 = 2131165653;

		public static final int px_to_dip_407 = 2131165654;

		public static final int px_to_dip_408 = 2131165655;

		public static final int px_to_dip_409 = 2131165656;

		public static final int px_to_dip_41 = 2131165288;

		public static final int px_to_dip_410 = 2131165657;

		public static final int px_to_dip_411 = 2131165658;

		public static final int px_to_dip_412 = 2131165659;

		public static final int px_to_dip_413 = 2131165660;

		public static final int px_to_dip_414 = 2131165661;

		public static final int px_to_dip_415 = 2131165662;

		public static final int px_to_dip_416 = 2131165663;

		public static final int px_to_dip_417 = 2131165664;

		public static final int px_to_dip_418 = 2131165665;

		public static final int px_to_dip_419 = 2131165666;

		public static final int px_to_dip_42 = 2131165289;

		public static final int px_to_dip_420 = 2131165667;

		public static final int px_to_dip_421 = 2131165668;

		public static final int px_to_dip_422 = 2131165669;

		public static final int px_to_dip_423 = 2131165670;

		public static final int px_to_dip_424 = 2131165671;

		public static final int px_to_dip_425 = 2131165672;

		public static final int px_to_dip_426 = 2131165673;

		public static final int px_to_dip_427 = 2131165674;

		public static final int px_to_dip_428 = 2131165675;

		public static final int px_to_dip_429 = 2131165676;

		public static final int px_to_dip_43 = 2131165290;

		public static final int px_to_dip_430 = 2131165677;

		public static final int px_to_dip_431 = 2131165678;

		public static final int px_to_dip_432 = 2131165679;

		public static final int px_to_dip_433 = 2131165680;

		public static final int px_to_dip_434 = 2131165681;

		public static final int px_to_dip_435 = 2131165682;

		public static final int px_to_dip_436 = 2131165683;

		public static final int px_to_dip_437 = 2131165684;

		public static final int px_to_dip_438 = 2131165685;

		public static final int px_to_dip_439 = 2131165686;

		public static final int px_to_dip_44 = 2131165291;

		public static final int px_to_dip_440 = 2131165687;

		public static final int px_to_dip_441 = 2131165688;

		public static final int px_to_dip_442 = 2131165689;

		public static final int px_to_dip_443 = 2131165690;

		public static final int px_to_dip_444 = 2131165691;

		public static final int px_to_dip_445 = 2131165692;

		public static final int px_to_dip_446 = 2131165693;

		public static final int px_to_dip_447 = 2131165694;

		public static final int px_to_dip_448 = 2131165695;

		public static final int px_to_dip_449 = 2131165696;

		public static final int px_to_dip_45 = 2131165292;

		public static final int px_to_dip_450 = 2131165697;

		public static final int px_to_dip_451 = 2131165698;

		public static final int px_to_dip_452 = 2131165699;

		public static final int px_to_dip_453 = 2131165700;

		public static final int px_to_dip_454 = 2131165701;

		public static final int px_to_dip_455 = 2131165702;

		public static final int px_to_dip_456 = 2131165703;

		public static final int px_to_dip_457 = 2131165704;

		public static final int px_to_dip_458 = 2131165705;

		public static final int px_to_dip_459 = 2131165706;

		public static final int px_to_dip_46 = 2131165293;

		public static final int px_to_dip_460 = 2131165707;

		public static final int px_to_dip_461 = 2131165708;

		public static final int px_to_dip_462 = 2131165709;

		public static final int px_to_dip_463 = 2131165710;

		public static final int px_to_dip_464 = 2131165711;

		public static final int px_to_dip_465 = 2131165712;

		public static final int px_to_dip_466 = 2131165713;

		public static final int px_to_dip_467 = 2131165714;

		public static final int px_to_dip_468 = 2131165715;

		public static final int px_to_dip_469 = 2131165716;

		public static final int px_to_dip_47 = 2131165294;

		public static final int px_to_dip_470 = 2131165717;

		public static final int px_to_dip_471 = 2131165718;

		public static final int px_to_dip_472 = 2131165719;

		public static final int px_to_dip_473 = 2131165720;

		public static final int px_to_dip_474 = 2131165721;

		public static final int px_to_dip_475 = 2131165722;

		public static final int px_to_dip_476 = 2131165723;

		public static final int px_to_dip_477 = 2131165724;

		public static final int px_to_dip_478 = 2131165725;

		public static final int px_to_dip_479 = 2131165726;

		public static final int px_to_dip_48 = 2131165295;

		public static final int px_to_dip_480 = 2131165727;

		public static final int px_to_dip_481 = 2131165728;

		public static final int px_to_dip_482 = 2131165729;

		public static final int px_to_dip_483 = 2131165730;

		public static final int px_to_dip_484 = 2131165731;

		public static final int px_to_dip_485 = 2131165732;

		public static final int px_to_dip_486 = 2131165733;

		public static final int px_to_dip_487 = 2131165734;

		public static final int px_to_dip_488 = 2131165735;

		public static final int px_to_dip_489 = 2131165736;

		public static final int px_to_dip_49 = 2131165296;

		public static final int px_to_dip_490 = 2131165737;

		public static final int px_to_dip_491 = 2131165738;

		public static final int px_to_dip_492 = 2131165739;

		public static final int px_to_dip_493 = 2131165740;

		public static final int px_to_dip_494 = 2131165741;

		public static final int px_to_dip_495 = 2131165742;

		public static final int px_to_dip_496 = 2131165743;

		public static final int px_to_dip_497 = 2131165744;

		public static final int px_to_dip_498 = 2131165745;

		public static final int px_to_dip_499 = 2131165746;

		public static final int px_to_dip_5 = 2131165252;

		public static final int px_to_dip_50 = 2131165297;

		public static final int px_to_dip_500 = 2131165747;

		public static final int px_to_dip_501 = 2131165748;

		public static final int px_to_dip_502 = 2131165749;

		public static final int px_to_dip_503 = 2131165750;

		public static final int px_to_dip_504 = 2131165751;

		public static final int px_to_dip_505 = 2131165752;

		public static final int px_to_dip_506 = 2131165753;

		public static final int px_to_dip_507 = 2131165754;

		public static final int px_to_dip_508 = 2131165755;

		public static final int px_to_dip_509 = 2131165756;

		public static final int px_to_dip_51 = 2131165298;

		public static final int px_to_dip_510 = 2131165757;

		public static final int px_to_dip_511 = 2131165758;

		public static final int px_to_dip_512 = 2131165759;

		public static final int px_to_dip_513 = 2131165760;

		public static final int px_to_dip_514 = 2131165761;

		public static final int px_to_dip_515 = 2131165762;

		public static final int px_to_dip_516 = 2131165763;

		public static final int px_to_dip_517 = 2131165764;

		public static final int px_to_dip_518 = 2131165765;

		public static final int px_to_dip_519 = 2131165766;

		public static final int px_to_dip_52 = 2131165299;

		public static final int px_to_dip_520 = 2131165767;

		public static final int px_to_dip_521 = 2131165768;

		public static final int px_to_dip_522 = 2131165769;

		public static final int px_to_dip_523 = 2131165770;

		public static final int px_to_dip_524 = 2131165771;

		public static final int px_to_dip_525 = 2131165772;

		public static final int px_to_dip_526 = 2131165773;

		public static final int px_to_dip_527 = 2131165774;

		public static final int px_to_dip_528 = 2131165775;

		public static final int px_to_dip_529 = 2131165776;

		public static final int px_to_dip_53 = 2131165300;

		public static final int px_to_dip_530 = 2131165777;

		public static final int px_to_dip_531 = 2131165778;

		public static final int px_to_dip_532 = 2131165779;

		public static final int px_to_dip_533 = 2131165780;

		public static final int px_to_dip_534 = 2131165781;

		public static final int px_to_dip_535 = 2131165782;

		public static final int px_to_dip_536 = 2131165783;

		public static final int px_to_dip_537 = 2131165784;

		public static final int px_to_dip_538 = 2131165785;

		public static final int px_to_dip_539 = 2131165786;

		public static final int px_to_dip_54 = 2131165301;

		public static final int px_to_dip_540 = 2131165787;

		public static final int px_to_dip_541 = 2131165788;

		public static final int px_to_dip_542 = 2131165789;

		public static final int px_to_dip_543 = 2131165790;

		public static final int px_to_dip_544 = 2131165791;

		public static final int px_to_dip_545 = 2131165792;

		public static final int px_to_dip_546 = 2131165793;

		public static final int px_to_dip_547 = 2131165794;

		public static final int px_to_dip_548 = 2131165795;

		public static final int px_to_dip_549 = 2131165796;

		public static final int px_to_dip_55 = 2131165302;

		public static final int px_to_dip_550 = 2131165797;

		public static final int px_to_dip_551 = 2131165798;

		public static final int px_to_dip_552 = 2131165799;

		public static final int px_to_dip_553 = 2131165800;

		public static final int px_to_dip_554 = 2131165801;

		public static final int px_to_dip_555 = 2131165802;

		public static final int px_to_dip_556 = 2131165803;

		public static final int px_to_dip_557 = 2131165804;

		public static final int px_to_dip_558 = 2131165805;

		public static final int px_to_dip_559 = 2131165806;

		public static final int px_to_dip_56 = 2131165303;

		public static final int px_to_dip_560 = 2131165807;

		public static final int px_to_dip_561 = 2131165808;

		public static final int px_to_dip_562 = 2131165809;

		public static final int px_to_dip_563 = 2131165810;

		public static final int px_to_dip_564 = 2131165811;

		public static final int px_to_dip_565 = 2131165812;

		public static final int px_to_dip_566 = 2131165813;

		public static final int px_to_dip_567 = 2131165814;

		public static final int px_to_dip_568 = 2131165815;

		public static final int px_to_dip_569 = 2131165816;

		public static final int px_to_dip_57 = 2131165304;

		public static final int px_to_dip_570 = 2131165817;

		public static final int px_to_dip_571 = 2131165818;

		public static final int px_to_dip_572 = 2131165819;

		public static final int px_to_dip_573 = 2131165820;

		public static final int px_to_dip_574 = 2131165821;

		public static final int px_to_dip_575 = 2131165822;

		public static final int px_to_dip_576 = 2131165823;

		public static final int px_to_dip_577 = 2131165824;

		public static final int px_to_dip_578 = 2131165825;

		public static final int px_to_dip_579 = 2131165826;

		public static final int px_to_dip_58 = 2131165305;

		public static final int px_to_dip_580 = 2131165827;

		public static final int px_to_dip_581 = 2131165828;

		public static final int px_to_dip_582 = 2131165829;

		public static final int px_to_dip_583 = 2131165830;

		public static final int px_to_dip_584 = 2131165831;

		public static final int px_to_dip_585 = 2131165832;

		public static final int px_to_dip_586 = 2131165833;

		public static final int px_to_dip_587 = 2131165834;

		public static final int px_to_dip_588 = 2131165835;

		public static final int px_to_dip_589 = 2131165836;

		public static final int px_to_dip_59 = 2131165306;

		public static final int px_to_dip_590 = 2131165837;

		public static final int px_to_dip_591 = 2131165838;

		public static final int px_to_dip_592 = 2131165839;

		public static final int px_to_dip_593 = 2131165840;

		public static final int px_to_dip_594 = 2131165841;

		public static final int px_to_dip_595 = 2131165842;

		public static final int px_to_dip_596 = 2131165843;

		public static final int px_to_dip_597 = 2131165844;

		public static final int px_to_dip_598 = 2131165845;

		public static final int px_to_dip_599 = 2131165846;

		public static final int px_to_dip_6 = 2131165253;

		public static final int px_to_dip_60 = 2131165307;

		public static final int px_to_dip_600 = 2131165847;

		public static final int px_to_dip_601 = 2131165848;

		public static final int px_to_dip_602 = 2131165849;

		public static final int px_to_dip_603 = 2131165850;

		public static final int px_to_dip_604 = 2131165851;

		public static final int px_to_dip_605 = 2131165852;

		public static final int px_to_dip_606 = 2131165853;

		public static final int px_to_dip_607 = 2131165854;

		public static final int px_to_dip_608 = 2131165855;

		public static final int px_to_dip_609 = 2131165856;

		public static final int px_to_dip_61 = 2131165308;

		public static final int px_to_dip_610 = 2131165857;

		public static final int px_to_dip_611 = 2131165858;

		public static final int px_to_dip_612 = 2131165859;

		public static final int px_to_dip_613 = 2131165860;

		public static final int px_to_dip_614 = 2131165861;

		public static final int px_to_dip_615 = 2131165862;

		public static final int px_to_dip_616 = 2131165863;

		public static final int px_to_dip_617 = 2131165864;

		public static final int px_to_dip_618 = 2131165865;

		public static final int px_to_dip_619 = 2131165866;

		public static final int px_to_dip_62 = 2131165309;

		public static final int px_to_dip_620 = 2131165867;

		public static final int px_to_dip_621 = 2131165868;

		public static final int px_to_dip_622 = 2131165869;

		public static final int px_to_dip_623 = 2131165870;

		public static final int px_to_dip_624 = 2131165871;

		public static final int px_to_dip_625 = 2131165872;

		public static final int px_to_dip_626 = 2131165873;

		public static final int px_to_dip_627 = 2131165874;

		public static final int px_to_dip_628 = 2131165875;

		public static final int px_to_dip_629 = 2131165876;

		public static final int px_to_dip_63 = 2131165310;

		public static final int px_to_dip_630 = 2131165877;

		public static final int px_to_dip_631 = 2131165878;

		public static final int px_to_dip_632 = 2131165879;

		public static final int px_to_dip_633 = 2131165880;

		public static final int px_to_dip_634 = 2131165881;

		public static final int px_to_dip_635 = 2131165882;

		public static final int px_to_dip_636 = 2131165883;

		public static final int px_to_dip_637 = 2131165884;

		public static final int px_to_dip_638 = 2131165885;

		public static final int px_to_dip_639 = 2131165886;

		public static final int px_to_dip_64 = 2131165311;

		public static final int px_to_dip_640 = 2131165887;

		public static final int px_to_dip_641 = 2131165888;

		public static final int px_to_dip_642 = 2131165889;

		public static final int px_to_dip_643 = 2131165890;

		public static final int px_to_dip_644 = 2131165891;

		public static final int px_to_dip_645 = 2131165892;

		public static final int px_to_dip_646 = 2131165893;

		public static final int px_to_dip_647 = 2131165894;

		public static final int px_to_dip_648 = 2131165895;

		public static final int px_to_dip_649 = 2131165896;

		public static final int px_to_dip_65 = 2131165312;

		public static final int px_to_dip_650 = 2131165897;

		public static final int px_to_dip_651 = 2131165898;

		public static final int px_to_dip_652 = 2131165899;

		public static final int px_to_dip_653 = 2131165900;

		public static final int px_to_dip_654 = 2131165901;

		public static final int px_to_dip_655 = 2131165902;

		public static final int px_to_dip_656 = 2131165903;

		public static final int px_to_dip_657 = 2131165904;

		public static final int px_to_dip_658 = 2131165905;

		public static final int px_to_dip_659 = 2131165906;

		public static final int px_to_dip_66 = 2131165313;

		public static final int px_to_dip_660 = 2131165907;

		public static final int px_to_dip_661 = 2131165908;

		public static final int px_to_dip_662 = 2131165909;

		public static final int px_to_dip_663 = 2131165910;

		public static final int px_to_dip_664 = 2131165911;

		public static final int px_to_dip_665 = 2131165912;

		public static final int px_to_dip_666 = 2131165913;

		public static final int px_to_dip_667 = 2131165914;

		public static final int px_to_dip_668 = 2131165915;

		public static final int px_to_dip_669 = 2131165916;

		public static final int px_to_dip_67 = 2131165314;

		public static final int px_to_dip_670 = 2131165917;

		public static final int px_to_dip_671 = 2131165918;

		public static final int px_to_dip_672 = 2131165919;

		public static final int px_to_dip_673 = 2131165920;

		public static final int px_to_dip_674 = 2131165921;

		public static final int px_to_dip_675 = 2131165922;

		public static final int px_to_dip_676 = 2131165923;

		public static final int px_to_dip_677 = 2131165924;

		public static final int px_to_dip_678 = 2131165925;

		public static final int px_to_dip_679 = 2131165926;

		public static final int px_to_dip_68 = 2131165315;

		public static final int px_to_dip_680 = 2131165927;

		public static final int px_to_dip_681 = 2131165928;

		public static final int px_to_dip_682 = 2131165929;

		public static final int px_to_dip_683 = 2131165930;

		public static final int px_to_dip_684 = 2131165931;

		public static final int px_to_dip_685 = 2131165932;

		public static final int px_to_dip_686 = 2131165933;

		public static final int px_to_dip_687 = 2131165934;

		public static final int px_to_dip_688 = 2131165935;

		public static final int px_to_dip_689 = 2131165936;

		public static final int px_to_dip_69 = 2131165316;

		public static final int px_to_dip_690 = 2131165937;

		public static final int px_to_dip_691 = 2131165938;

		public static final int px_to_dip_692 = 2131165939;

		public static final int px_to_dip_693 = 2131165940;

		public static final int px_to_dip_694 = 2131165941;

		public static final int px_to_dip_695 = 2131165942;

		public static final int px_to_dip_696 = 2131165943;

		public static final int px_to_dip_697 = 2131165944;

		public static final int px_to_dip_698 = 2131165945;

		public static final int px_to_dip_699 = 2131165946;

		public static final int px_to_dip_7 = 2131165254;

		public static final int px_to_dip_70 = 2131165317;

		public static final int px_to_dip_700 = 2131165947;

		public static final int px_to_dip_701 = 2131165948;

		public static final int px_to_dip_702 = 2131165949;

		public static final int px_to_dip_703 = 2131165950;

		public static final int px_to_dip_704 = 2131165951;

		public static final int px_to_dip_705 = 2131165952;

		public static final int px_to_dip_706 = 2131165953;

		public static final int px_to_dip_707 = 2131165954;

		public static final int px_to_dip_708 = 2131165955;

		public static final int px_to_dip_709 = 2131165956;

		public static final int px_to_dip_71 = 2131165318;

		public static final int px_to_dip_710 = 2131165957;

		public static final int px_to_dip_711 = 2131165958;

		public static final int px_to_dip_712 = 2131165959;

		public static final int px_to_dip_713 = 2131165960;

		public static final int px_to_dip_714 = 2131165961;

		public static final int px_to_dip_715 = 2131165962;

		public static final int px_to_dip_716 = 2131165963;

		public static final int px_to_dip_717 = 2131165964;

		public static final int px_to_dip_718 = 2131165965;

		public static final int px_to_dip_719 = 2131165966;

		public static final int px_to_dip_72 = 2131165319;

		public static final int px_to_dip_720 = 2131165967;

		public static final int px_to_dip_721 = 2131165968;

		public static final int px_to_dip_722 = 2131165969;

		public static final int px_to_dip_723 = 2131165970;

		public static final int px_to_dip_724 = 2131165971;

		public static final int px_to_dip_725 = 2131165972;

		public static final int px_to_dip_726 = 2131165973;

		public static final int px_to_dip_727 = 2131165974;

		public static final int px_to_dip_728 = 2131165975;

		public static final int px_to_dip_729 = 2131165976;

		public static final int px_to_dip_73 = 2131165320;

		public static final int px_to_dip_730 = 2131165977;

		public static final int px_to_dip_731 = 2131165978;

		public static final int px_to_dip_732 = 2131165979;

		public static final int px_to_dip_733 = 2131165980;

		public static final int px_to_dip_734 = 2131165981;

		public static final int px_to_dip_735 = 2131165982;

		public static final int px_to_dip_736 = 2131165983;

		public static final int px_to_dip_737 = 2131165984;

		public static final int px_to_dip_738 = 2131165985;

		public static final int px_to_dip_739 = 2131165986;

		public static final int px_to_dip_74 = 2131165321;

		public static final int px_to_dip_740 = 2131165987;

		public static final int px_to_dip_741 = 2131165988;

		public static final int px_to_dip_742 = 2131165989;

		public static final int px_to_dip_743 = 2131165990;

		public static final int px_to_dip_744 = 2131165991;

		public static final int px_to_dip_745 = 2131165992;

		public static final int px_to_dip_746 = 2131165993;

		public static final int px_to_dip_747 = 2131165994;

		public static final int px_to_dip_748 = 2131165995;

		public static final int px_to_dip_749 = 2131165996;

		public static final int px_to_dip_75 = 2131165322;

		public static final int px_to_dip_750 = 2131165997;

		public static final int px_to_dip_751 = 2131165998;

		public static final int px_to_dip_752 = 2131165999;

		public static final int px_to_dip_753 = 2131166000;

		public static final int px_to_dip_754 = 2131166001;

		public static final int px_to_dip_755 = 2131166002;

		public static final int px_to_dip_756 = 2131166003;

		public static final int px_to_dip_757 = 2131166004;

		public static final int px_to_dip_758 = 2131166005;

		public static final int px_to_dip_759 = 2131166006;

		public static final int px_to_dip_76 = 2131165323;

		public static final int px_to_dip_760 = 2131166007;

		public static final int px_to_dip_761 = 2131166008;

		public static final int px_to_dip_762 = 2131166009;

		public static final int px_to_dip_763 = 2131166010;

		public static final int px_to_dip_764 = 2131166011;

		public static final int px_to_dip_765 = 2131166012;

		public static final int px_to_dip_766 = 2131166013;

		public static final int px_to_dip_767 = 2131166014;

		public static final int px_to_dip_768 = 2131166015;

		public static final int px_to_dip_769 = 2131166016;

		public static final int px_to_dip_77 = 2131165324;

		public static final int px_to_dip_770 = 2131166017;

		public static final int px_to_dip_771 = 2131166018;

		public static final int px_to_dip_772 = 2131166019;

		public static final int px_to_dip_773 = 2131166020;

		public static final int px_to_dip_774 = 2131166021;

		public static final int px_to_dip_775 = 2131166022;

		public static final int px_to_dip_776 = 2131166023;

		public static final int px_to_dip_777 = 2131166024;

		public static final int px_to_dip_778 = 2131166025;

		public static final int px_to_dip_779 = 2131166026;

		public static final int px_to_dip_78 = 2131165325;

		public static final int px_to_dip_780 = 2131166027;

		public static final int px_to_dip_781 = 2131166028;

		public static final int px_to_dip_782 = 2131166029;

		public static final int px_to_dip_783 = 2131166030;

		public static final int px_to_dip_784 = 2131166031;

		public static final int px_to_dip_785 = 2131166032;

		public static final int px_to_dip_786 = 2131166033;

		public static final int px_to_dip_787 = 2131166034;

		public static final int px_to_dip_788 = 2131166035;

		public static final int px_to_dip_789 = 2131166036;

		public static final int px_to_dip_79 = 2131165326;

		public static final int px_to_dip_790 = 2131166037;

		public static final int px_to_dip_791 = 2131166038;

		public static final int px_to_dip_792 = 2131166039;

		public static final int px_to_dip_793 = 2131166040;

		public static final int px_to_dip_794 = 2131166041;

		public static final int px_to_dip_795 = 2131166042;

		public static final int px_to_dip_796 = 2131166043;

		public static final int px_to_dip_797 = 2131166044;

		public static final int px_to_dip_798 = 2131166045;

		public static final int px_to_dip_799 = 2131166046;

		public static final int px_to_dip_8 = 2131165255;

		public static final int px_to_dip_80 = 2131165327;

		public static final int px_to_dip_800 = 2131166047;

		public static final int px_to_dip_801 = 2131166048;

		public static final int px_to_dip_802 = 2131166049;

		public static final int px_to_dip_803 = 2131166050;

		public static final int px_to_dip_804 = 2131166051;

		public static final int px_to_dip_805 = 2131166052;

		public static final int px_to_dip_806 = 2131166053;

		public static final int px_to_dip_807 = 2131166054;

		public static final int px_to_dip_808 = 2131166055;

		public static final int px_to_dip_809 = 2131166056;

		public static final int px_to_dip_81 = 2131165328;

		public static final int px_to_dip_810 = 2131166057;

		public static final int px_to_dip_811 = 2131166058;

		public static final int px_to_dip_812 = 2131166059;

		public static final int px_to_dip_813 = 2131166060;

		public static final int px_to_dip_814 = 2131166061;

		public static final int px_to_dip_815 = 2131166062;

		public static final int px_to_dip_816 = 2131166063;

		public static final int px_to_dip_817 = 2131166064;

		public static final int px_to_dip_818 = 2131166065;

		public static final int px_to_dip_819 = 2131166066;

		public static final int px_to_dip_82 = 2131165329;

		public static final int px_to_dip_820 = 2131166067;

		public static final int px_to_dip_821 = 2131166068;

		public static final int px_to_dip_822 = 2131166069;

		public static final int px_to_dip_823 = 2131166070;

		public static final int px_to_dip_824 = 2131166071;

		public static final int px_to_dip_825 = 2131166072;

		public static final int px_to_dip_826 = 2131166073;

		public static final int px_to_dip_827 = 2131166074;

		public static final int px_to_dip_828 = 2131166075;

		public static final int px_to_dip_829 = 2131166076;

		public static final int px_to_dip_83 = 2131165330;

		public static final int px_to_dip_830 = 2131166077;

		public static final int px_to_dip_831 = 2131166078;

		public static final int px_to_dip_832 = 2131166079;

		public static final int px_to_dip_833 = 2131166080;

		public static final int px_to_dip_834 = 2131166081;

		public static final int px_to_dip_835 = 2131166082;

		public static final int px_to_dip_836 = 2131166083;

		public static final int px_to_dip_837 = 2131166084;

		public static final int px_to_dip_838 = 2131166085;

		public static final int px_to_dip_839 = 2131166086;

		public static final int px_to_dip_84 = 2131165331;

		public static final int px_to_dip_840 = 2131166087;

		public static final int px_to_dip_841 = 2131166088;

		public static final int px_to_dip_842 = 2131166089;

		public static final int px_to_dip_843 = 2131166090;

		public static final int px_to_dip_844 = 2131166091;

		public static final int px_to_dip_845 = 2131166092;

		public static final int px_to_dip_846 = 2131166093;

		public static final int px_to_dip_847 = 2131166094;

		public static final int px_to_dip_848 = 2131166095;

		public static final int px_to_dip_849 = 2131166096;

		public static final int px_to_dip_85 = 2131165332;

		public static final int px_to_dip_86 = 2131165333;

		public static final int px_to_dip_87 = 2131165334;

		public static final int px_to_dip_88 = 2131165335;

		public static final int px_to_dip_89 = 2131165336;

		public static final int px_to_dip_9 = 2131165256;

		public static final int px_to_dip_90 = 2131165337;

		public static final int px_to_dip_91 = 2131165338;

		public static final int px_to_dip_92 = 2131165339;

		public static final int px_to_dip_93 = 2131165340;

		public static final int px_to_dip_94 = 2131165341;

		public static final int px_to_dip_95 = 2131165342;

		public static final int px_to_dip_96 = 2131165343;

		public static final int px_to_dip_97 = 2131165344;

		public static final int px_to_dip_98 = 2131165345;

		public static final int px_to_dip_99 = 2131165346;

		public static final int px_to_sp_18 = 2131166097;

		public static final int px_to_sp_21 = 2131166098;

		public static final int px_to_sp_22 = 2131166099;

		public static final int px_to_sp_23 = 2131166100;

		public static final int px_to_sp_24 = 2131166101;

		public static final int px_to_sp_26 = 2131166102;

		public static final int shadow_width = 2131165199;

		public static final int slidingmenu_offset = 2131165188;

		public static final int spinnerwhith = 2131165214;

		public static final int textsize_12 = 2131165205;

		public static final int textsize_14 = 2131165206;

		public static final int textsize_15 = 2131165231;

		public static final int textsize_16 = 2131165207;

		public static final int textsize_18 = 2131165208;

		public static final int textsize_20 = 2131165209;

		public static final int textsize_24 = 2131165210;

		public static final int textsize_28 = 2131165211;

		public static final int textsize_35 = 2131165233;

		public static final int time_hight = 2131165226;

		public static final int time_with = 2131165227;

		public static final int toastpadding = 2131165186;

		public static final int totle_textsize = 2131165204;
	}

	public static final class drawable {
		public static final int about = 2130837504;

		public static final int add = 2130837505;

		public static final int address_mess = 2130837506;

		public static final int ask = 2130837507;

		public static final int asr_1 = 2130837508;

		public static final int asr_2 = 2130837509;

		public static final int asr_3 = 2130837510;

		public static final int asr_4 = 2130837511;

		public static final int asr_5 = 2130837512;

		public static final int asr_6 = 2130837513;

		public static final int asr_7 = 2130837514;

		public static final int asr_9 = 2130837515;

		public static final int back = 2130837516;

		public static final int bg = 2130837517;

		public static final int bgt_launcher = 2130837518;

		public static final int bk_bottom_bj = 2130837519;

		public static final int bk_button = 2130837520;

		public static final int bk_daoyou = 2130837521;

		public static final int bk_jiage = 2130837522;

		public static final int bk_jiudian = 2130837523;

		public static final int bk_luxian = 2130837524;

		public static final int bk_renshu1 = 2130837525;

		public static final int bk_renshu2 = 2130837526;

		public static final int bk_tongxingzhe = 2130837527;

		public static final int border_top = 2130837528;

		public static final int box = 2130837529;

		public static final int box_all = 2130837530;

		public static final int box_all_gery = 2130837531;

		public static final int btn_back = 2130837532;

		public static final int btn_back_down = 2130837533;

		public static final int button = 2130837534;

		public static final int calendar1 = 2130837535;

		public static final int calendar2 = 2130837536;

		public static final int ch_en1 = 2130837537;

		public static final int ch_en2 = 2130837538;

		public static final int ch_en3 = 2130837539;

		public static final int ch_en4 = 2130837540;

		public static final int ch_en5 = 2130837541;

		public static final int check1 = 2130837542;

		public static final int check2 = 2130837543;

		public static final int chengshi_bj = 2130837544;

		public static final int china = 2130837545;

		public static final int choose1 = 2130837546;

		public static final int choose2 = 2130837547;

		public static final int close = 2130837548;

		public static final int delete = 2130837549;

		public static final int edit_order = 2130837550;

		public static final int editer = 2130837551;

		public static final int edittext_pub_shru1 = 2130837552;

		public static final int edittext_pub_shru2 = 2130837553;

		public static final int empty_photo = 2130837554;

		public static final int eng = 2130837555;

		public static final int eye = 2130837556;

		public static final int first_bj = 2130837557;

		public static final int fly_gery = 2130837558;

		public static final int fly_orange = 2130837559;

		public static final int french = 2130837560;

		public static final int german = 2130837561;

		public static final int gjdz1_button1 = 2130837562;

		public static final int gjdz1_button2 = 2130837563;

		public static final int grey_button = 2130837564;

		public static final int guojia_bj = 2130837565;

		public static final int home = 2130837566;

		public static final int iaticon_1 = 2130837567;

		public static final int iaticon_2 = 2130837568;

		public static final int iaticon_2button = 2130837569;

		public static final int iaticon_2button_2 = 2130837570;

		public static final int iaticon_3 = 2130837571;

		public static final int iaticon_4 = 2130837572;

		public static final int ic_launcher = 2130837573;

		public static final int im_button = 2130837574;

		public static final int image_bom = 2130837575;

		public static final int img_circle1 = 2130837576;

		public static final int img_circle2 = 2130837577;

		public static final int img_circle3 = 2130837578;

		public static final int img_circle_w = 2130837579;

		public static final int img_d_line = 2130837580;

		public static final int img_home_7_down = 2130837581;

		public static final int img_home_nav = 2130837582;

		public static final int img_line = 2130837583;

		public static final int island1 = 2130837584;

		public static final int island2 = 2130837585;

		public static final int island3 = 2130837586;

		public static final int island4 = 2130837587;

		public static final int island5 = 2130837588;

		public static final int island6 = 2130837589;

		public static final int island7 = 2130837590;

		public static final int island8 = 2130837591;

		public static final int island_line1 = 2130837592;

		public static final int island_line2 = 2130837593;

		public static final int italy = 2130837594;

		public static final int japan = 2130837595;

		public static final int kor = 2130837596;

		public static final int l_arrow = 2130837597;

		public static final int l_arrow_sel = 2130837598;

		public static final int line = 2130837599;

		public static final int line_green = 2130837600;

		public static final int line_horizontal = 2130837601;

		public static final int list_bj = 2130837602;

		public static final int list_bj_ck = 2130837603;

		public static final int login = 2130837604;

		public static final int login_bj = 2130837605;

		public static final int login_but = 2130837606;

		public static final int login_delete = 2130837607;

		public static final int login_title = 2130837608;

		public static final int main_but1 = 2130837609;

		public static final int main_but2 = 2130837610;

		public static final int main_but3 = 2130837611;

		public static final int main_but8 = 2130837612;

		public static final int main_img1 = 2130837613;

		public static final int main_img2 = 2130837614;

		public static final int main_img3 = 2130837615;

		public static final int main_img4 = 2130837616;

		public static final int main_img5 = 2130837617;

		public static final int main_img6 = 2130837618;

		public static final int main_img7 = 2130837619;

		public static final int main_img8 = 2130837620;

		public static final int map = 2130837621;

		public static final int map1 = 2130837622;

		public static final int map2 = 2130837623;

		public static final int map3 = 2130837624;

		public static final int map4 = 2130837625;

		public static final int map5 = 2130837626;

		public static final int map6 = 2130837627;

		public static final int map_bj = 2130837628;

		public static final int map_check1 = 2130837629;

		public static final int map_check2 = 2130837630;

		public static final int map_exit = 2130837631;

		public static final int map_exit_img = 2130837632;

		public static final int muen = 2130837633;

		public static final int muen_bj = 2130837634;

		public static final int muen_but_bj = 2130837635;

		public static final int muen_home1 = 2130837636;

		public static final int muen_home2 = 2130837637;

		public static final int muen_home3 = 2130837638;

		public static final int muen_home4 = 2130837639;

		public static final int muen_home5 = 2130837640;

		public static final int muen_home6 = 2130837641;

		public static final int muen_home7 = 2130837642;

		public static final int muen_home8 = 2130837643;

		public static final int muen_home_v = 2130837644;

		public static final int muen_home_v2 = 2130837645;

		public static final int muen_home_v3 = 2130837646;

		public static final int muen_line = 2130837647;

		public static final int muen_user = 2130837648;

		public static final int my_order1 = 2130837649;

		public static final int my_order2 = 2130837650;

		public static final int my_order3 = 2130837651;

		public static final int navigation = 2130837652;

		public static final int number_add = 2130837653;

		public static final int number_cut = 2130837654;

		public static final int ok = 2130837655;

		public static final int order1 = 2130837656;

		public static final int order10 = 2130837657;

		public static final int order11 = 2130837658;

		public static final int order2 = 2130837659;

		public static final int order3 = 2130837660;

		public static final int order4 = 2130837661;

		public static final int order5 = 2130837662;

		public static final int order6 = 2130837663;

		public static final int order7 = 2130837664;

		public static final int order8 = 2130837665;

		public static final int order9 = 2130837666;

		public static final int order_but1_1 = 2130837667;

		public static final int order_but1_2 = 2130837668;

		public static final int order_but2_1 = 2130837669;

		public static final int order_but2_2 = 2130837670;

		public static final int order_title = 2130837671;

		public static final int party_add = 2130837672;

		public static final int party_form = 2130837673;

		public static final int password = 2130837674;

		public static final int phone = 2130837675;

		public static final int por = 2130837676;

		public static final int qq = 2130837677;

		public static final int r_arrow = 2130837678;

		public static final int r_arrow_sel = 2130837679;

		public static final int rc_add_people = 2130837680;

		public static final int rc_bar_back = 2130837681;

		public static final int rc_bar_logo = 2130837682;

		public static final int rc_bar_more = 2130837683;

		public static final int rc_bg_atfriend = 2130837684;

		public static final int rc_bg_select_dialog = 2130837685;

		public static final int rc_bg_toast = 2130837686;

		public static final int rc_btn_answer_selector = 2130837687;

		public static final int rc_btn_finish_selector = 2130837688;

		public static final int rc_btn_hands_free_selector = 2130837689;

		public static final int rc_btn_over_selector = 2130837690;

		public static final int rc_btn_refuse_selector = 2130837691;

		public static final int rc_btn_show_image = 2130837692;

		public static final int rc_btn_sound_off_selector = 2130837693;

		public static final int rc_call_answer = 2130837694;

		public static final int rc_call_answer_down = 2130837695;

		public static final int rc_call_over = 2130837696;

		public static final int rc_call_over_down = 2130837697;

		public static final int rc_call_photo_bg = 2130837698;

		public static final int rc_call_refuse = 2130837699;

		public static final int rc_call_refuse_down = 2130837700;

		public static final int rc_cancel_send_voice = 2130837701;

		public static final int rc_checkbox_selector = 2130837702;

		public static final int rc_co_select_selector = 2130837703;

		public static final int rc_collect_voice_short = 2130837704;

		public static final int rc_conversation_bubble_blue = 2130837705;

		public static final int rc_conversation_bubble_white = 2130837706;

		public static final int rc_conversation_image_text_bubble_blue = 2130837707;

		public static final int rc_conversation_list_msg_send_failure = 2130837708;

		public static final int rc_conversation_list_msg_sending = 2130837709;

		public static final int rc_custom_service_default_portrait = 2130837710;

		public static final int rc_default_discussion_portrait = 2130837711;

		public static final int rc_default_img_text = 2130837712;

		public static final int rc_default_portrait = 2130837713;

		public static final int rc_dialog_edit_bg = 2130837714;

		public static final int rc_edit_bg = 2130837715;

		public static final int rc_emotion_bg = 2130837716;

		public static final int rc_from_play_voice_one = 2130837717;

		public static final int rc_from_play_voice_three = 2130837718;

		public static final int rc_from_play_voice_two = 2130837719;

		public static final int rc_group_default_portrait = 2130837720;

		public static final int rc_hands_free = 2130837721;

		public static final int rc_hands_free_disable = 2130837722;

		public static final int rc_hands_free_down = 2130837723;

		public static final int rc_ic_atfriend_search = 2130837724;

		public static final int rc_ic_camera = 2130837725;

		public static final int rc_ic_camera_hover = 2130837726;

		public static final int rc_ic_camera_normal = 2130837727;

		public static final int rc_ic_delete = 2130837728;

		public static final int rc_ic_empty_list = 2130837729;

		public static final int rc_ic_launcher = 2130837730;

		public static final int rc_ic_message_block = 2130837731;

		public static final int rc_ic_phone = 2130837732;

		public static final int rc_ic_phone_hover = 2130837733;

		public static final int rc_ic_phone_normal = 2130837734;

		public static final int rc_ic_pic = 2130837735;

		public static final int rc_ic_pic_hover = 2130837736;

		public static final int rc_ic_pic_normal = 2130837737;

		public static final int rc_ic_portrait = 2130837738;

		public static final int rc_ic_setting_friends_add = 2130837739;

		public static final int rc_ic_setting_friends_delete = 2130837740;

		public static final int rc_ic_warning = 2130837741;

		public static final int rc_image_download_failure = 2130837742;

		public static final int rc_mebmer_delete = 2130837743;

		public static final int rc_message_bar_add = 2130837744;

		public static final int rc_message_bar_keyboard = 2130837745;

		public static final int rc_message_bar_vioce_icon = 2130837746;

		public static final int rc_multi_choice_disable = 2130837747;

		public static final int rc_multi_choice_hover = 2130837748;

		public static final int rc_multi_choice_normal = 2130837749;

		public static final int rc_new_message = 2130837750;

		public static final int rc_progress_rotate = 2130837751;

		public static final int rc_progress_round = 2130837752;

		public static final int rc_radio_button_off = 2130837753;

		public static final int rc_radio_button_on = 2130837754;

		public static final int rc_receive_voice_anim = 2130837755;

		public static final int rc_select_friend_disable = 2130837756;

		public static final int rc_select_friend_hover = 2130837757;

		public static final int rc_select_friend_normal = 2130837758;

		public static final int rc_select_friends_selector = 2130837759;

		public static final int rc_send_hover = 2130837760;

		public static final int rc_send_normal = 2130837761;

		public static final int rc_send_selector = 2130837762;

		public static final int rc_send_voice_anim = 2130837763;

		public static final int rc_setting_selector = 2130837764;

		public static final int rc_smiley_hover = 2130837765;

		public static final int rc_smiley_normal = 2130837766;

		public static final int rc_smiley_selector = 2130837767;

		public static final int rc_sound_off = 2130837768;

		public static final int rc_sound_off_disable = 2130837769;

		public static final int rc_sound_off_down = 2130837770;

		public static final int rc_switch_btn = 2130837771;

		public static final int rc_to_play_voice_one = 2130837772;

		public static final int rc_to_play_voice_three = 2130837773;

		public static final int rc_to_play_voice_two = 2130837774;

		public static final int rc_vioce_hover = 2130837775;

		public static final int rc_vioce_normal = 2130837776;

		public static final int rc_voice_icon_left = 2130837777;

		public static final int rc_voice_icon_right = 2130837778;

		public static final int rc_voice_message_unread = 2130837779;

		public static final int rc_voice_selector = 2130837780;

		public static final int rc_volume_four = 2130837781;

		public static final int rc_volume_one = 2130837782;

		public static final int rc_volume_three = 2130837783;

		public static final int rc_volume_two = 2130837784;

		public static final int rc_volume_zero = 2130837785;

		public static final int register1 = 2130837786;

		public static final int register1_1 = 2130837787;

		public static final int register2 = 2130837788;

		public static final int register2_2 = 2130837789;

		public static final int register3 = 2130837790;

		public static final int saowen1 = 2130837791;

		public static final int shade_bg = 2130837792;

		public static final int share = 2130837793;

		public static final int sina = 2130837794;

		public static final int spain = 2130837795;

		public static final int spinner1 = 2130837796;

		public static final int spinner2 = 2130837797;

		public static final int spinner3 = 2130837798;

		public static final int spinner4 = 2130837799;

		public static final int spinner_48_inner_holo = 2130837800;

		public static final int spinner_bj = 2130837801;

		public static final int ssdk_auth_title_back = 2130837802;

		public static final int ssdk_back_arr = 2130837803;

		public static final int ssdk_title_div = 2130837804;

		public static final int start1 = 2130837805;

		public static final int start2 = 2130837806;

		public static final int title_back = 2130837807;

		public static final int title_bj = 2130837808;

		public static final int today_bg = 2130837809;

		public static final int today_bg_sel = 2130837810;

		public static final int u1f004 = 2130837811;

		public static final int u1f30f = 2130837812;

		public static final int u1f319 = 2130837813;

		public static final int u1f332 = 2130837814;

		public static final int u1f339 = 2130837815;

		public static final int u1f33b = 2130837816;

		public static final int u1f349 = 2130837817;

		public static final int u1f356 = 2130837818;

		public static final int u1f35a = 2130837819;

		public static final int u1f366 = 2130837820;

		public static final int u1f36b = 2130837821;

		public static final int u1f377 = 2130837822;

		public static final int u1f37b = 2130837823;

		public static final int u1f381 = 2130837824;

		public static final int u1f382 = 2130837825;

		public static final int u1f384 = 2130837826;

		public static final int u1f389 = 2130837827;

		public static final int u1f393 = 2130837828;

		public static final int u1f3a4 = 2130837829;

		public static final int u1f3b2 = 2130837830;

		public static final int u1f3b5 = 2130837831;

		public static final int u1f3c0 = 2130837832;

		public static final int u1f3c2 = 2130837833;

		public static final int u1f3e1 = 2130837834;

		public static final int u1f434 = 2130837835;

		public static final int u1f436 = 2130837836;

		public static final int u1f437 = 2130837837;

		public static final int u1f44a = 2130837838;

		public static final int u1f44c = 2130837839;

		public static final int u1f44d = 2130837840;

		public static final int u1f44e = 2130837841;

		public static final int u1f44f = 2130837842;

		public static final int u1f451 = 2130837843;

		public static final int u1f46a = 2130837844;

		public static final int u1f46b = 2130837845;

		public static final int u1f47b = 2130837846;

		public static final int u1f47c = 2130837847;

		public static final int u1f47d = 2130837848;

		public static final int u1f47f = 2130837849;

		public static final int u1f484 = 2130837850;

		public static final int u1f48a = 2130837851;

		public static final int u1f48b = 2130837852;

		public static final int u1f48d = 2130837853;

		public static final int u1f494 = 2130837854;

		public static final int u1f4a1 = 2130837855;

		public static final int u1f4a2 = 2130837856;

		public static final int u1f4a3 = 2130837857;

		public static final int u1f4a4 = 2130837858;

		public static final int u1f4a9 = 2130837859;

		public static final int u1f4aa = 2130837860;

		public static final int u1f4b0 = 2130837861;

		public static final int u1f4da = 2130837862;

		public static final int u1f4de = 2130837863;

		public static final int u1f4e2 = 2130837864;

		public static final int u1f525 = 2130837865;

		public static final int u1f52b = 2130837866;

		public static final int u1f556 = 2130837867;

		public static final int u1f600 = 2130837868;

		public static final int u1f601 = 2130837869;

		public static final int u1f602 = 2130837870;

		public static final int u1f603 = 2130837871;

		public static final int u1f605 = 2130837872;

		public static final int u1f606 = 2130837873;

		public static final int u1f607 = 2130837874;

		public static final int u1f608 = 2130837875;

		public static final int u1f609 = 2130837876;

		public static final int u1f60a = 2130837877;

		public static final int u1f60b = 2130837878;

		public static final int u1f60c = 2130837879;

		public static final int u1f60d = 2130837880;

		public static final int u1f60e = 2130837881;

		public static final int u1f60f = 2130837882;

		public static final int u1f611 = 2130837883;

		public static final int u1f612 = 2130837884;

		public static final int u1f613 = 2130837885;

		public static final int u1f614 = 2130837886;

		public static final int u1f615 = 2130837887;

		public static final int u1f616 = 2130837888;

		public static final int u1f618 = 2130837889;

		public static final int u1f61a = 2130837890;

		public static final int u1f61c = 2130837891;

		public static final int u1f61d = 2130837892;

		public static final int u1f61e = 2130837893;

		public static final int u1f61f = 2130837894;

		public static final int u1f621 = 2130837895;

		public static final int u1f622 = 2130837896;

		public static final int u1f623 = 2130837897;

		public static final int u1f624 = 2130837898;

		public static final int u1f628 = 2130837899;

		public static final int u1f629 = 2130837900;

		public static final int u1f62a = 2130837901;

		public static final int u1f62b = 2130837902;

		public static final int u1f62c = 2130837903;

		public static final int u1f62d = 2130837904;

		public static final int u1f62e = 2130837905;

		public static final int u1f62f = 2130837906;

		public static final int u1f630 = 2130837907;

		public static final int u1f631 = 2130837908;

		public static final int u1f632 = 2130837909;

		public static final int u1f633 = 2130837910;

		public static final int u1f634 = 2130837911;

		public static final int u1f635 = 2130837912;

		public static final int u1f636 = 2130837913;

		public static final int u1f637 = 2130837914;

		public static final int u1f648 = 2130837915;

		public static final int u1f649 = 2130837916;

		public static final int u1f64a = 2130837917;

		public static final int u1f64f = 2130837918;

		public static final int u1f680 = 2130837919;

		public static final int u1f6ab = 2130837920;

		public static final int u1f6b2 = 2130837921;

		public static final int u1f6bf = 2130837922;

		public static final int u23f0 = 2130837923;

		public static final int u23f3 = 2130837924;

		public static final int u2600 = 2130837925;

		public static final int u2601 = 2130837926;

		public static final int u2614 = 2130837927;

		public static final int u2615 = 2130837928;

		public static final int u261d = 2130837929;

		public static final int u263a = 2130837930;

		public static final int u26a1 = 2130837931;

		public static final int u26bd = 2130837932;

		public static final int u26c4 = 2130837933;

		public static final int u26c5 = 2130837934;

		public static final int u270a = 2130837935;

		public static final int u270b = 2130837936;

		public static final int u270c = 2130837937;

		public static final int u270f = 2130837938;

		public static final int u2744 = 2130837939;

		public static final int u2b50 = 2130837940;

		public static final int upwindow = 2130837941;

		public static final int user = 2130837942;

		public static final int user_close = 2130837943;

		public static final int voice_1 = 2130837944;

		public static final int voice_4 = 2130837945;

		public static final int voice_5 = 2130837946;

		public static final int voice_again = 2130837947;

		public static final int voice_bj = 2130837948;

		public static final int voice_bj1 = 2130837949;

		public static final int voice_bj2 = 2130837950;

		public static final int voice_but = 2130837951;

		public static final int voice_item_img = 2130837952;

		public static final int voice_ok = 2130837953;

		public static final int voice_play = 2130837954;

		public static final int voice_say_1 = 2130837955;

		public static final int voice_say_2 = 2130837956;

		public static final int voice_say_3 = 2130837957;

		public static final int voice_say_4 = 2130837958;

		public static final int voice_say_5 = 2130837959;

		public static final int voice_start = 2130837960;

		public static final int voice_stop = 2130837961;

		public static final int week_bg = 2130837962;

		public static final int wigdet_bg = 2130837963;

		public static final int xc_end = 2130837964;

		public static final int xc_fuwuduibi = 2130837965;

		public static final int xc_line = 2130837966;

		public static final int xc_middle = 2130837967;

		public static final int xc_start = 2130837968;

		public static final int xmpp_incoming = 2130837969;

		public static final int xmpp_outgoing = 2130837970;

		public static final int yanzhenma = 2130837971;

		public static final int yl_0 = 2130837972;

		public static final int yl_1 = 2130837973;

		public static final int yl_2 = 2130837974;

		public static final int yl_3 = 2130837975;

		public static final int yl_4 = 2130837976;

		public static final int yl_5 = 2130837977;

		public static final int zan = 2130837978;

		public static final int zan1 = 2130837979;
	}

	public static final class id {
		public static final int ImageButton01 = 2131427593;

		public static final int RelativeLayout01 = 2131427403;

		public static final int TextView01 = 2131427584;

		public static final int TextView1 = 2131427483;

		public static final int TextView2 = 2131427567;

		public static final int about = 2131427729;

		public static final int accommodation = 2131427410;

		public static final int action_settings = 2131427728;

		public static final int address_main = 2131427357;

		public static final int adjust_content = 2131427347;

		public static final int answer_id = 2131427619;

		public static final int attraction = 2131427413;

		public static final int baojia = 2131427611;

		public static final int bk_bottom_RelativeLayout1 = 2131427462;

		public static final int bk_bottom_imageButton1 = 2131427461;

		public static final int bottom = 2131427355;

		public static final int bottomimageView1 = 2131427710;

		public static final int bottomimageView2 = 2131427711;

		public static final int bottomimageView3 = 2131427714;

		public static final int bottomtextView1 = 2131427709;

		public static final int bottomtextView2 = 2131427712;

		public static final int bottomtextView3 = 2131427713;

		public static final int btn_cancel = 2131427480;

		public static final int btn_ok = 2131427472;

		public static final int btn_user = 2131427481;

		public static final int button1 = 2131427398;

		public static final int button2 = 2131427458;

		public static final int button3 = 2131427459;

		public static final int button4 = 2131427479;

		public static final int calendarGridView1 = 2131427539;

		public static final int calendarView1 = 2131427718;

		public static final int call_finish = 2131427620;

		public static final int calling_state = 2131427624;

		public static final int camertRichIcon = 2131427635;

		public static final int car = 2131427552;

		public static final int center_frame = 2131427470;

		public static final int checkBox1 = 2131427399;

		public static final int checkBox2 = 2131427609;

		public static final int checkBox3 = 2131427603;

		public static final int checkBox4 = 2131427604;

		public static final int checkBox5 = 2131427605;

		public static final int checkBox6 = 2131427606;

		public static final int chengshi = 2131427555;

		public static final int chronometer = 2131427722;

		public static final int circle = 2131427350;

		public static final int color_image = 2131427474;

		public static final int color_text = 2131427475;

		public static final int color_title = 2131427476;

		public static final int connect_state = 2131427650;

		public static final int contact = 2131427731;

		public static final int container = 2131427617;

		public static final int conversation_message_bar = 2131427649;

		public static final int conversation_message_bar_add_iv = 2131427703;

		public static final int conversation_message_bar_change_iv = 2131427699;

		public static final int conversation_message_bar_edit = 2131427701;

		public static final int conversation_message_bar_emotion_view = 2131427632;

		public static final int conversation_message_bar_expression_layout = 2131427631;

		public static final int conversation_message_bar_message_bar = 2131427630;

		public static final int conversation_message_bar_rich_text_layout = 2131427633;

		public static final int conversation_message_bar_send_btn = 2131427704;

		public static final int conversation_message_bar_voice_btn = 2131427648;

		public static final int conversation_message_content_left_tv = 2131427684;

		public static final int conversation_message_content_right_tv = 2131427685;

		public static final int conversation_message_content_tv = 2131427671;

		public static final int conversation_message_edit_layout = 2131427700;

		public static final int conversation_message_expression = 2131427702;

		public static final int conversation_message_left_tv = 2131427678;

		public static final int conversation_message_left_voice_length = 2131427688;

		public static final int conversation_message_left_voice_unread = 2131427689;

		public static final int conversation_message_other_portrait = 2131427665;

		public static final int conversation_message_progressbar = 2131427666;

		public static final int conversation_message_right_tv = 2131427681;

		public static final int conversation_message_right_voice_length = 2131427690;

		public static final int conversation_message_self_portrait = 2131427672;

		public static final int conversation_message_send_failed = 2131427667;

		public static final int conversation_message_text_layout = 2131427669;

		public static final int conversation_message_time_tv = 2131427664;

		public static final int conversation_message_username_left_tv = 2131427677;

		public static final int conversation_message_username_right_tv = 2131427680;

		public static final int conversation_message_username_tv = 2131427670;

		public static final int conversation_message_voice_left = 2131427687;

		public static final int conversation_message_voice_right = 2131427692;

		public static final int conversation_notification_message_tv = 2131427683;

		public static final int danfanLinearLayout = 2131427438;

		public static final int datePicker1 = 2131427478;

		public static final int delete = 2131427590;

		public static final int dialog_bottombar = 2131427643;

		public static final int dialog_content = 2131427641;

		public static final int dialog_content_txt = 2131427642;

		public static final int dialog_layout_one = 2131427644;

		public static final int dialog_layout_two = 2131427645;

		public static final int dialog_title = 2131427639;

		public static final int dialog_top_line = 2131427640;

		public static final int dialog_topbar = 2131427638;

		public static final int dialog_view = 2131427595;

		public static final int edit = 2131427697;

		public static final int editText1 = 2131427395;

		public static final int editText2 = 2131427396;

		public static final int editText3 = 2131427397;

		public static final int editText4 = 2131427467;

		public static final int editText5 = 2131427536;

		public static final int editText6 = 2131427615;

		public static final int editText7 = 2131427616;

		public static final int elasticity_adjust = 2131427348;

		public static final int flashmain = 2131427485;

		public static final int flight = 2131427407;

		public static final int gjdz_gxfw = 2131427554;

		public static final int gridView = 2131427400;

		public static final int gridView1 = 2131427583;

		public static final int hands_off_id = 2131427627;

		public static final int hangban = 2131427577;

		public static final int head_progressBar = 2131427693;

		public static final int horizontal = 2131427345;

		public static final int horizontalScrollView1 = 2131427582;

		public static final int iat_recognize = 2131427572;

		public static final int iatmain = 2131427568;

		public static final int imageButton0 = 2131427721;

		public static final int imageButton1 = 2131427359;

		public static final int imageButton1_back = 2131427581;

		public static final int imageButton2 = 2131427369;

		public static final int imageButton3 = 2131427371;

		public static final int imageButton4 = 2131427375;

		public static final int imageButton5 = 2131427378;

		public static final int imageButton6 = 2131427367;

		public static final int imageButton7 = 2131427381;

		public static final int imageButton8 = 2131427385;

		public static final int imageButton9 = 2131427388;

		public static final int imageView0 = 2131427579;

		public static final int imageView1 = 2131427362;

		public static final int imageView10 = 2131427424;

		public static final int imageView11 = 2131427425;

		public static final int imageView12 = 2131427427;

		public static final int imageView13 = 2131427429;

		public static final int imageView14 = 2131427431;

		public static final int imageView15 = 2131427430;

		public static final int imageView15jiudian = 2131427499;

		public static final int imageView16 = 2131427433;

		public static final int imageView17 = 2131427437;

		public static final int imageView18 = 2131427440;

		public static final int imageView19 = 2131427442;

		public static final int imageView199 = 2131427439;

		public static final int imageView2 = 2131427364;

		public static final int imageView20 = 2131427444;

		public static final int imageView21 = 2131427455;

		public static final int imageView22 = 2131427457;

		public static final int imageView23 = 2131427460;

		public static final int imageView24 = 2131427408;

		public static final int imageView25 = 2131427411;

		public static final int imageView26 = 2131427414;

		public static final int imageView27 = 2131427417;

		public static final int imageView28 = 2131427446;

		public static final int imageView29 = 2131427449;

		public static final int imageView3 = 2131427370;

		public static final int imageView33 = 2131427505;

		public static final int imageView4 = 2131427372;

		public static final int imageView5 = 2131427376;

		public static final int imageView6 = 2131427380;

		public static final int imageView7 = 2131427382;

		public static final int imageView8 = 2131427387;

		public static final int imageView9 = 2131427389;

		public static final int imageViewjiudian = 2131427498;

		public static final int imagetRichIcon = 2131427634;

		public static final int img = 2131427596;

		public static final int jieji = 2131427591;

		public static final int jingdian = 2131427557;

		public static final int jiudian1 = 2131427580;

		public static final int l1 = 2131427486;

		public static final int l2 = 2131427487;

		public static final int left_frame = 2131427594;

		public static final int left_message_bubble_layout = 2131427686;

		public static final int licenses = 2131427730;

		public static final int linearLayout1 = 2131427401;

		public static final int linearLayout2 = 2131427420;

		public static final int linearLayout2_2 = 2131427421;

		public static final int linearLayout3 = 2131427422;

		public static final int linearLayout3_2 = 2131427423;

		public static final int linearLayout4 = 2131427426;

		public static final int linearLayout4_2 = 2131427428;

		public static final int linearLayout5 = 2131427432;

		public static final int linearLayout5_2 = 2131427434;

		public static final int linearLayout5_3 = 2131427435;

		public static final int linearLayout6 = 2131427436;

		public static final int linearLayout7 = 2131427441;

		public static final int linearLayout8 = 2131427450;

		public static final int linearLayout9 = 2131427445;

		public static final int lingdui = 2131427545;

		public static final int listView1 = 2131427394;

		public static final int listView2 = 2131427448;

		public static final int login = 2131427598;

		public static final int main = 2131427366;

		public static final int main_layout = 2131427490;

		public static final int mask_layout = 2131427628;

		public static final int message_block = 2131427675;

		public static final int message_layout = 2131427471;

		public static final int mianview = 2131427482;

		public static final int mingxiRelativeLayout = 2131427468;

		public static final int mudidi = 2131427508;

		public static final int none = 2131427352;

		public static final int not_adjust = 2131427349;

		public static final int notification_large_icon = 2131427723;

		public static final int notification_small_icon = 2131427726;

		public static final int notification_text = 2131427725;

		public static final int notification_title = 2131427724;

		public static final int numberPicker1 = 2131427501;

		public static final int numberPicker11 = 2131427506;

		public static final int numberPicker2 = 2131427540;

		public static final int numberPicker3 = 2131427541;

		public static final int numberPicker4 = 2131427542;

		public static final int numberPicker5 = 2131427548;

		public static final int numberPicker6 = 2131427549;

		public static final int numberPicker7 = 2131427550;

		public static final int offdidian = 2131427504;

		public static final int order_xiangqing = 2131427601;

		public static final int ordermain = 2131427600;

		public static final int pager = 2131427573;

		public static final int partypage = 2131427614;

		public static final int progress_textview = 2131427682;

		public static final int r1 = 2131427392;

		public static final int r2 = 2131427393;

		public static final int r3 = 2131427516;

		public static final int r4 = 2131427469;

		public static final int r5 = 2131427530;

		public static final int r6 = 2131427527;

		public static final int radioButton1 = 2131427602;

		public static final int radioButton2 = 2131427607;

		public static final int radioButton3 = 2131427608;

		public static final int radioButton4 = 2131427610;

		public static final int radio_group = 2131427696;

		public static final int rbotton1 = 2131427585;

		public static final int rbotton2 = 2131427586;

		public static final int rbotton3 = 2131427587;

		public static final int rbotton4 = 2131427588;

		public static final int rc_actionbar = 2131427330;

		public static final int rc_back = 2131427329;

		public static final int rc_clear_messages = 2131427656;

		public static final int rc_content = 2131427328;

		public static final int rc_dialog = 2131427637;

		public static final int rc_discussion_name_layout = 2131427652;

		public static final int rc_image_text_content_image_left = 2131427659;

		public static final int rc_image_text_content_image_right = 2131427662;

		public static final int rc_image_text_content_left = 2131427660;

		public static final int rc_image_text_content_right = 2131427663;

		public static final int rc_image_text_title_left = 2131427658;

		public static final int rc_image_text_title_right = 2131427661;

		public static final int rc_item0 = 2131427335;

		public static final int rc_item1 = 2131427336;

		public static final int rc_item2 = 2131427337;

		public static final int rc_item3 = 2131427338;

		public static final int rc_item4 = 2131427339;

		public static final int rc_item5 = 2131427340;

		public static final int rc_item6 = 2131427341;

		public static final int rc_item7 = 2131427342;

		public static final int rc_item8 = 2131427343;

		public static final int rc_item9 = 2131427344;

		public static final int rc_layout = 2131427673;

		public static final int rc_logo = 2131427331;

		public static final int rc_new = 2131427333;

		public static final int rc_new_message = 2131427674;

		public static final int rc_open_member_invite = 2131427655;

		public static final int rc_open_member_invite_layout = 2131427654;

		public static final int rc_set_top = 2131427653;

		public static final int rc_title = 2131427332;

		public static final int rc_title_layout = 2131427334;

		public static final int refuse_id = 2131427618;

		public static final int relativeLayout = 2131427402;

		public static final int relativeLayout0 = 2131427473;

		public static final int relativeLayout02 = 2131427558;

		public static final int relativeLayout07 = 2131427559;

		public static final int relativeLayout1 = 2131427358;

		public static final int relativeLayout2 = 2131427361;

		public static final int relativeLayout2_2 = 2131427543;

		public static final int relativeLayout3 = 2131427463;

		public static final int relativeLayout4 = 2131427464;

		public static final int relativeLayout44 = 2131427502;

		public static final int relativeLayout5 = 2131427484;

		public static final int relativeLayout6 = 2131427493;

		public static final int relativeLayout66 = 2131427503;

		public static final int relativeLayout7 = 2131427477;

		public static final int relativeLayout8 = 2131427544;

		public static final int relativeLayout9 = 2131427546;

		public static final int relativeLayout_jiudian = 2131427496;

		public static final int relativeLayout_open = 2131427589;

		public static final int relativeLayout_qq = 2131427706;

		public static final int relativeLayout_sina = 2131427705;

		public static final int relativeLayout_time = 2131427494;

		public static final int relativeLayout_zhusu = 2131427495;

		public static final int right_message_bubble_layout = 2131427691;

		public static final int rong_cover_layout = 2131427646;

		public static final int rong_voice_cover = 2131427647;

		public static final int rrr = 2131427592;

		public static final int saowen_bottom = 2131427707;

		public static final int saowen_say = 2131427708;

		public static final int sayeditText1 = 2131427715;

		public static final int sayimageButton1 = 2131427717;

		public static final int sayimageButton2 = 2131427716;

		public static final int scrollView1 = 2131427404;

		public static final int scrollView2 = 2131427556;

		public static final int search_icon = 2131427698;

		public static final int showimage_btm_layout = 2131427657;

		public static final int slidingMenu = 2131427599;

		public static final int sound_off_container_id = 2131427629;

		public static final int sound_off_id = 2131427626;

		public static final int spinner1 = 2131427537;

		public static final int spinner1_2 = 2131427569;

		public static final int spinner2 = 2131427570;

		public static final int spinner2_2 = 2131427571;

		public static final int square = 2131427351;

		public static final int tableLayout = 2131427574;

		public static final int tableLayout2 = 2131427547;

		public static final int tableRow1 = 2131427368;

		public static final int tableRow10 = 2131427563;

		public static final int tableRow11 = 2131427564;

		public static final int tableRow12 = 2131427565;

		public static final int tableRow13 = 2131427523;

		public static final int tableRow14 = 2131427525;

		public static final int tableRow2 = 2131427374;

		public static final int tableRow3 = 2131427384;

		public static final int tableRow4 = 2131427465;

		public static final int tableRow5 = 2131427561;

		public static final int tableRow6 = 2131427466;

		public static final int tableRow7 = 2131427520;

		public static final int tableRow8 = 2131427522;

		public static final int tableRow9 = 2131427562;

		public static final int text = 2131427720;

		public static final int textView02 = 2131427560;

		public static final int textView1 = 2131427360;

		public static final int textView10 = 2131427391;

		public static final int textView11 = 2131427443;

		public static final int textView12 = 2131427447;

		public static final int textView122 = 2131427451;

		public static final int textView123 = 2131427575;

		public static final int textView13 = 2131427452;

		public static final int textView14 = 2131427453;

		public static final int textView15 = 2131427454;

		public static final int textView16 = 2131427456;

		public static final int textView17 = 2131427406;

		public static final int textView18 = 2131427409;

		public static final int textView19 = 2131427412;

		public static final int textView2 = 2131427363;

		public static final int textView20 = 2131427415;

		public static final int textView21 = 2131427418;

		public static final int textView22 = 2131427507;

		public static final int textView23 = 2131427511;

		public static final int textView2323 = 2131427578;

		public static final int textView24 = 2131427528;

		public static final int textView25 = 2131427531;

		public static final int textView26 = 2131427532;

		public static final int textView27 = 2131427513;

		public static final int textView28 = 2131427512;

		public static final int textView29 = 2131427405;

		public static final int textView3 = 2131427365;

		public static final int textView30 = 2131427509;

		public static final int textView31 = 2131427529;

		public static final int textView32 = 2131427521;

		public static final int textView33 = 2131427488;

		public static final int textView34 = 2131427517;

		public static final int textView35 = 2131427510;

		public static final int textView36 = 2131427533;

		public static final int textView37 = 2131427514;

		public static final int textView38 = 2131427534;

		public static final int textView39 = 2131427518;

		public static final int textView4 = 2131427373;

		public static final int textView40 = 2131427535;

		public static final int textView41 = 2131427566;

		public static final int textView42 = 2131427524;

		public static final int textView43 = 2131427526;

		public static final int textView44 = 2131427576;

		public static final int textView5 = 2131427377;

		public static final int textView6 = 2131427379;

		public static final int textView66 = 2131427612;

		public static final int textView7 = 2131427383;

		public static final int textView8 = 2131427386;

		public static final int textView9 = 2131427390;

		public static final int textView97 = 2131427613;

		public static final int textView_top = 2131427492;

		public static final int textViewjiudian = 2131427497;

		public static final int text_layout_layout = 2131427668;

		public static final int text_left_layout_layout = 2131427676;

		public static final int text_right_layout_layout = 2131427679;

		public static final int textview_loading = 2131427694;

		public static final int tipTextView = 2131427597;

		public static final int title_layout = 2131427491;

		public static final int toast_layout_root = 2131427719;

		public static final int today_message = 2131427538;

		public static final int top = 2131427356;

		public static final int tour_explain = 2131427416;

		public static final int triangle = 2131427353;

		public static final int underline = 2131427354;

		public static final int user_layout = 2131427651;

		public static final int user_name = 2131427623;

		public static final int user_photo = 2131427622;

		public static final int user_photo_container = 2131427621;

		public static final int vertical = 2131427346;

		public static final int viewpager = 2131427695;

		public static final int vioce_control_container = 2131427625;

		public static final int voipRichIcon = 2131427636;

		public static final int volume_animation = 2131427727;

		public static final int webView1 = 2131427489;

		public static final int withwhorelativeLayout = 2131427500;

		public static final int xclayout = 2131427419;

		public static final int yongcanxuqiu = 2131427551;

		public static final int yonghu = 2131427553;

		public static final int zhifei = 2131427515;

		public static final int zhuanji = 2131427519;
	}

	public static final class integer {
		public static final int default_circle_indicator_orientation = 2131361792;

		public static final int default_title_indicator_footer_indicator_style = 2131361793;

		public static final int default_title_indicator_line_position = 2131361794;

		public static final int default_underline_indicator_fade_delay = 2131361795;

		public static final int default_underline_indicator_fade_length = 2131361796;
	}

	public static final class layout {
		/** 关于 **/
		public static final int about = 2130903040;

		public static final int activity_main = 2130903041;

		public static final int address_1 = 2130903042;

		public static final int address_2 = 2130903043;

		public static final int address_item = 2130903044;

		public static final int bk_1 = 2130903045;

		public static final int bk_1_item = 2130903046;

		public static final int bk_2 = 2130903047;

		public static final int bk_2_bottom = 2130903048;

		public static final int bk_3 = 2130903049;

		public static final int bk_price_info = 2130903050;

		public static final int bk_visa_info = 2130903051;

		public static final int bk_zzfw_item = 2130903052;

		public static final int center_frame = 2130903053;

		public static final int che = 2130903054;

		public static final int che_item = 2130903055;

		public static final int client_1 = 2130903056;

		public static final int client_1_item = 2130903057;

		public static final int client_dialog = 2130903058;

		public static final int client_info = 2130903059;

		public static final int contact = 2130903060;

		public static final int datetime = 2130903061;

		public static final int editorder_dialog = 2130903062;

		public static final int exit_dialog = 2130903063;

		public static final int flash_dialog = 2130903064;

		public static final int flash_salemain = 2130903065;

		public static final int flash_trip = 2130903066;

		public static final int flash_trip_item = 2130903067;

		public static final int flashflight_info = 2130903068;

		public static final int flashhotle_info = 2130903069;

		public static final int flashtrip_info = 2130903070;

		public static final int flight_item = 2130903071;

		public static final int gjdz1 = 2130903072;

		public static final int gjdz2 = 2130903073;

		public static final int gjdz_1 = 2130903074;

		public static final int gjdz_2 = 2130903075;

		public static final int gjdz_3 = 2130903076;

		public static final int gjdz_4 = 2130903077;

		public static final int gjdz_5 = 2130903078;

		public static final int gjdz_6 = 2130903079;

		public static final int gjdz_7 = 2130903080;

		public static final int gjdz_8 = 2130903081;

		public static final int gjdz_gxfw = 2130903082;

		public static final int gjdz_gxfw_item = 2130903083;

		public static final int gjdz_hangban = 2130903084;

		public static final int gjdz_hangban_item = 2130903085;

		public static final int gjdz_jiudian = 2130903086;

		public static final int gjdz_offdidian = 2130903087;

		public static final int gjdz_whitwho = 2130903088;

		public static final int gjdz_zhusu = 2130903089;

		public static final int gjdz_zhusu1 = 2130903090;

		public static final int iat_chen_item = 2130903091;

		public static final int iat_item = 2130903092;

		public static final int iatmain = 2130903093;

		public static final int iatview = 2130903094;

		public static final int iatview_ch_eng = 2130903095;

		public static final int iatview_chtoen = 2130903096;

		public static final int iatview_dialog = 2130903097;

		public static final int iatview_yuzhong = 2130903098;

		public static final int iatview_yuzhong_item = 2130903099;

		public static final int im_dialog = 2130903100;

		public static final int imageviewpager = 2130903101;

		public static final int island_1 = 2130903102;

		public static final int island_1_item = 2130903103;

		public static final int island_1_jiudianlist = 2130903104;

		public static final int island_1_selected_hoteltype_item = 2130903105;

		public static final int island_1_selected_jiuduan = 2130903106;

		public static final int island_1_selected_main_item = 2130903107;

		public static final int island_1_selected_other_item = 2130903108;

		public static final int island_bottom = 2130903109;

		public static final int island_dialog = 2130903110;

		public static final int island_hotel_item = 2130903111;

		public static final int island_jiudian = 2130903112;

		public static final int island_jiudian2 = 2130903113;

		public static final int island_jiudian2_item = 2130903114;

		public static final int islang2 = 2130903115;

		public static final int islang_2 = 2130903116;

		public static final int islang_3 = 2130903117;

		public static final int left_frame = 2130903118;

		public static final int loading = 2130903119;

		public static final int login = 2130903120;

		public static final int logoff_dialog = 2130903121;

		public static final int main = 2130903122;

		public static final int menufirst = 2130903123;

		public static final int offer_dialog = 2130903124;

		public static final int order2_item = 2130903125;

		public static final int order_1muen = 2130903126;

		public static final int order_2_1muen = 2130903127;

		public static final int order_2_2muen = 2130903128;

		public static final int order_2muen = 2130903129;

		public static final int order_cp = 2130903130;

		public static final int order_cp_item = 2130903131;

		public static final int order_item = 2130903132;

		public static final int order_outinform = 2130903133;

		public static final int order_outinforomservice = 2130903134;

		public static final int order_part_choose_item = 2130903135;

		public static final int order_party = 2130903136;

		public static final int order_party_choose = 2130903137;

		public static final int order_party_item = 2130903138;

		public static final int order_transaction = 2130903139;

		public static final int order_xc_info = 2130903140;

		public static final int order_xc_item = 2130903141;

		public static final int order_xc_item_qr = 2130903142;

		public static final int order_xc_mingxi = 2130903143;

		public static final int order_xc_mingxi_item = 2130903144;

		public static final int order_xingcheng = 2130903145;

		public static final int order_xingcheng_item = 2130903146;

		public static final int order_xq = 2130903147;

		public static final int order_xq_bk = 2130903148;

		public static final int order_xq_island = 2130903149;

		public static final int order_xq_voice = 2130903150;

		public static final int party_1 = 2130903151;

		public static final int party_2 = 2130903152;

		public static final int pass_dialog = 2130903153;

		public static final int password = 2130903154;

		public static final int personal = 2130903155;

		public static final int queren_dialog = 2130903156;

		public static final int rc_action_bar = 2130903157;

		public static final int rc_activity = 2130903158;

		public static final int rc_calledside_layout = 2130903159;

		public static final int rc_callside_layout = 2130903160;

		public static final int rc_conversation_message_bar = 2130903161;

		public static final int rc_dialog = 2130903162;

		public static final int rc_dialog_loading = 2130903163;

		public static final int rc_dialog_select_item = 2130903164;

		public static final int rc_edit_dialog = 2130903165;

		public static final int rc_emotion = 2130903166;

		public static final int rc_fragment_conversation = 2130903167;

		public static final int rc_fragment_conversation_list = 2130903168;

		public static final int rc_fragment_conversation_setting = 2130903169;

		public static final int rc_fragment_friend_list = 2130903170;

		public static final int rc_fragment_show_dowload_image = 2130903171;

		public static final int rc_fragment_show_image = 2130903172;

		public static final int rc_image_text_left = 2130903173;

		public static final int rc_image_text_right = 2130903174;

		public static final int rc_item_conversation = 2130903175;

		public static final int rc_item_conversation_member = 2130903176;

		public static final int rc_item_conversationlist = 2130903177;

		public static final int rc_item_emotion = 2130903178;

		public static final int rc_item_friend = 2130903179;

		public static final int rc_item_friend_index = 2130903180;

		public static final int rc_item_group_list = 2130903181;

		public static final int rc_item_image_conversation = 2130903182;

		public static final int rc_item_image_text_conversation = 2130903183;

		public static final int rc_item_notification_message_conversation = 2130903184;

		public static final int rc_item_text_conversation = 2130903185;

		public static final int rc_item_voice_conversation = 2130903186;

		public static final int rc_notification_layout = 2130903187;

		public static final int rc_pinned_item = 2130903188;

		public static final int rc_pull_head = 2130903189;

		public static final int rc_toast = 2130903190;

		public static final int rc_view_emotion = 2130903191;

		public static final int rc_view_headerview_search = 2130903192;

		public static final int rc_view_message_bar = 2130903193;

		public static final int rc_view_rich_text = 2130903194;

		public static final int rc_voice_cover = 2130903195;

		public static final int rc_wi_btn_selector = 2130903196;

		/** 注册界面 **/
		public static final int register = 2130903197;

		public static final int register2 = 2130903198;

		public static final int register3 = 2130903199;

		public static final int register4 = 2130903200;

		public static final int saowen_1 = 2130903201;

		public static final int saowen_1_item = 2130903202;

		public static final int saowen_2 = 2130903203;

		public static final int saowen_2_bottom = 2130903204;

		public static final int saowen_2_say = 2130903205;

		public static final int simple_spinner_item = 2130903206;

		public static final int spinner_item = 2130903207;

		public static final int time = 2130903208;

		public static final int time_new = 2130903209;

		public static final int toast_layout = 2130903210;

		public static final int updata_dialog = 2130903211;

		public static final int updata_mobile = 2130903212;

		public static final int upwindow = 2130903213;

		public static final int user_dialog = 2130903214;

		public static final int userpas_dialog = 2130903215;

		public static final int version_sdk_dialog = 2130903216;

		public static final int voice1 = 2130903217;

		public static final int voice2 = 2130903218;

		public static final int voice3 = 2130903219;

		public static final int wait_dialog = 2130903220;

		public static final int youmeng_push_view = 2130903221;
	}

	public static final class menu {
		public static final int main = 2131558400;
	}

	public static final class string {
		public static final int about_1 = 2131231094;

		public static final int action_settings = 2131230875;

		public static final int address_2 = 2131231076;

		public static final int address_3 = 2131231077;

		public static final int address_4 = 2131231078;

		public static final int address_mas = 2131231079;

		public static final int alter_dialog_cancel = 2131230819;

		public static final int alter_dialog_confirm = 2131230818;

		public static final int app_id = 2131230862;

		public static final int app_name = 2131230874;

		public static final int ask = 2131230900;

		public static final int baiud_fy_id = 2131230863;

		public static final int baokuanxianlu = 2131230919;

		public static final int beimeizhou = 2131231188;

		public static final int bigtetle1 = 2131231172;

		public static final int bigtetle2 = 2131231173;

		public static final int bk_ddqr = 2131231008;

		public static final int bk_ddxqqr = 2131231024;

		public static final int bk_leibiao = 2131231010;

		public static final int bk_lxfs = 2131231023;

		public static final int bk_nr = 2131231009;

		public static final int bkdd_dfc = 2131231027;

		public static final int bkdd_dijie = 2131231030;

		public static final int bkdd_dj = 2131231026;

		public static final int bkdd_dj1 = 2131231025;

		public static final int bkdd_sjfw = 2131231028;

		public static final int bkdd_zjfw = 2131231029;

		public static final int border_top = 2131231192;

		public static final int bugentuanzhanghu = 2131231254;

		public static final int but_message_1 = 2131231036;

		public static final int but_message_2 = 2131231037;

		public static final int byuser = 2131231234;

		public static final int cancel = 2131230720;

		public static final int ch_en1 = 2131231244;

		public static final int ch_en2 = 2131231245;

		public static final int ch_en3 = 2131231246;

		public static final int ch_en4 = 2131231247;

		public static final int ch_en5 = 2131231248;

		public static final int ch_en_1 = 2131231249;

		public static final int ch_en_2 = 2131231250;

		public static final int ch_en_3 = 2131231251;

		public static final int ch_en_4 = 2131231252;

		public static final int ch_en_5 = 2131231253;

		public static final int che_mass = 2131231005;

		public static final int chengshi = 2131231189;

		public static final int chexingxuanze = 2131231007;

		public static final int chuxingrenshu = 2131231142;

		public static final int connect_auto_fail = 2131230810;

		public static final int connect_auto_reconnect = 2131230808;

		public static final int connect_auto_success = 2131230809;

		public static final int conntect_state_prompt_auth_unavailable = 2131230807;

		public static final int conntect_state_prompt_disconnect = 2131230802;

		public static final int conntect_state_prompt_network_unavailable = 2131230805;

		public static final int conntect_state_prompt_other_device_login = 2131230803;

		public static final int conntect_state_prompt_service_unavailable = 2131230806;

		public static final int conntect_state_prompt_unknow_error = 2131230804;

		public static final int content_description = 2131230731;

		public static final int converastion_list_notify_load_data = 2131230789;

		public static final int conversation_list_action_bar_title = 2131230736;

		public static final int conversation_list_set_top = 2131230791;

		public static final int conversation_list_set_top_cancel = 2131230790;

		public static final int conversation_setting_clear_messages = 2131230761;

		public static final int conversation_setting_discussion_exit = 2131230762;

		public static final int conversation_setting_discussion_exit_failure = 2131230763;

		public static final int conversation_setting_exit_prompt = 2131230765;

		public static final int conversation_setting_get_info_failure = 2131230764;

		public static final int conversation_setting_history_message = 2131230760;

		public static final int conversation_setting_istop = 2131230757;

		public static final int conversation_setting_notify = 2131230758;

		public static final int conversation_setting_set_bg = 2131230759;

		public static final int conversation_setting_title = 2131230756;

		public static final int dakafengche = 2131230921;

		public static final int danfangcha = 2131231020;

		public static final int danfangcha1 = 2131231021;

		public static final int danfangche = 2131230894;

		public static final int danrenjiage = 2131230891;

		public static final int danrenjiage1 = 2131230892;

		public static final int dayangzhou = 2131231183;

		public static final int default_discussion_name = 2131230778;

		public static final int default_name = 2131230817;

		public static final int delete = 2131230910;

		public static final int dialog_converastion_cope_message = 2131230786;

		public static final int dialog_converastion_delete_message = 2131230787;

		public static final int dialog_converastion_istop = 2131230784;

		public static final int dialog_converastion_istop_cancel = 2131230785;

		public static final int dialog_converastion_remove = 2131230788;

		public static final int dialog_converastion_title = 2131230783;

		public static final int dingdanchaxun = 2131230923;

		public static final int dingjin = 2131231034;

		public static final int dingjin1 = 2131231032;

		public static final int discussion_create_failure = 2131230775;

		public static final int discussion_create_loading_title = 2131230776;

		public static final int discussion_remove_member_failure = 2131230777;

		public static final int dissatisfaction = 2131230927;

		public static final int douban = 2131230849;

		public static final int dropbox = 2131230859;

		public static final int edit = 2131230911;

		public static final int email = 2131230844;

		public static final int er = 2131231199;

		public static final int evernote = 2131230851;

		public static final int facebook = 2131230840;

		public static final int feiyongshuoming = 2131231018;

		public static final int feizhou = 2131231186;

		public static final int finish = 2131230721;

		public static final int flash_sale1 = 2131231174;

		public static final int flash_sale2 = 2131231175;

		public static final int flash_sale3 = 2131231176;

		public static final int flash_sale4 = 2131231177;

		public static final int flash_sale5 = 2131231178;

		public static final int flash_sale6 = 2131231179;

		public static final int flash_sale7 = 2131231180;

		public static final int flash_sale8 = 2131231181;

		public static final int flickr = 2131230857;

		public static final int foursquare = 2131230854;

		public static final int friend_list_multi_choice_comfirt_btn = 2131230793;

		public static final int friend_list_multi_choice_title = 2131230794;

		public static final int friend_multi_choice_people_max_prompt = 2131230797;

		public static final int fuwuduibi = 2131231016;

		public static final int gexihuashengjiwufu = 2131231006;

		public static final int gjdz = 2131230928;

		public static final int gjdz_carfs = 2131230960;

		public static final int gjdz_carsq = 2131230959;

		public static final int gjdz_cfd = 2131230943;

		public static final int gjdz_cxrs = 2131230932;

		public static final int gjdz_cxrsorcxts = 2131230931;

		public static final int gjdz_cxts = 2131230935;

		public static final int gjdz_dd = 2131230945;

		public static final int gjdz_ddqr = 2131230970;

		public static final int gjdz_fx = 2131230950;

		public static final int gjdz_fx1 = 2131230951;

		public static final int gjdz_fx2 = 2131230952;

		public static final int gjdz_fx3 = 2131230953;

		public static final int gjdz_gfsq = 2131230940;

		public static final int gjdz_gwsq = 2131230942;

		public static final int gjdz_gxfw = 2131230961;

		public static final int gjdz_gxfw_gxfw = 2131230963;

		public static final int gjdz_gxfw_sc = 2131230962;

		public static final int gjdz_gxsq = 2131230954;

		public static final int gjdz_hbxq = 2131230938;

		public static final int gjdz_hbxz = 2131230936;

		public static final int gjdz_hint = 2131230948;

		public static final int gjdz_jbsq = 2131230937;

		public static final int gjdz_jdsq = 2131230939;

		public static final int gjdz_jiudian = 2131231003;

		public static final int gjdz_ldsq = 2131230941;

		public static final int gjdz_muddxz = 2131230929;

		public static final int gjdz_muddxz1 = 2131230930;

		public static final int gjdz_mudi = 2131230934;

		public static final int gjdz_sl = 2131230949;

		public static final int gjdz_tsyq = 2131230947;

		public static final int gjdz_withwho = 2131230933;

		public static final int gjdz_wz = 2131230946;

		public static final int gjdz_xj = 2131230944;

		public static final int gjdz_ycfs = 2131230958;

		public static final int gjdz_ycsq = 2131230955;

		public static final int gjdz_yctsxq = 2131230956;

		public static final int gjdz_yctsxq1 = 2131230957;

		public static final int gjdz_zhusu = 2131231002;

		public static final int gjdzdd_adds = 2131230974;

		public static final int gjdzdd_days = 2131230975;

		public static final int gjdzdd_flight = 2131230977;

		public static final int gjdzdd_food_bz = 2131230988;

		public static final int gjdzdd_food_tsyq = 2131230989;

		public static final int gjdzdd_gxfw = 2131230991;

		public static final int gjdzdd_house_bz = 2131230979;

		public static final int gjdzdd_house_fx = 2131230982;

		public static final int gjdzdd_house_gw = 2131230985;

		public static final int gjdzdd_house_ld = 2131230984;

		public static final int gjdzdd_house_num = 2131230983;

		public static final int gjdzdd_house_tsxq = 2131230981;

		public static final int gjdzdd_house_wz = 2131230980;

		public static final int gjdzdd_house_xj = 2131230978;

		public static final int gjdzdd_individual_service = 2131230994;

		public static final int gjdzdd_lvuoumudi = 2131230973;

		public static final int gjdzdd_number_people = 2131230976;

		public static final int gjdzdd_off_adds = 2131230986;

		public static final int gjdzdd_off_adds1 = 2131230987;

		public static final int gjdzdd_time = 2131230971;

		public static final int gjdzdd_travel_purpose = 2131230993;

		public static final int gjdzdd_usecar_xq = 2131230990;

		public static final int gjdzdd_who = 2131230992;

		public static final int gjdzdd_withwho = 2131230972;

		public static final int google_plus_client_inavailable = 2131230831;

		public static final int googleplus = 2131230853;

		public static final int gouwu = 2131230999;

		public static final int grxx_dh = 2131230965;

		public static final int grxx_dh1 = 2131230968;

		public static final int grxx_xm = 2131230964;

		public static final int grxx_xm1 = 2131230967;

		public static final int grxx_yx = 2131230966;

		public static final int grxx_yx1 = 2131230969;

		public static final int haidaodujia = 2131230920;

		public static final int hello_world = 2131230876;

		public static final int iattotle1 = 2131231216;

		public static final int iattotle2 = 2131231217;

		public static final int iattotle3 = 2131231218;

		public static final int iattotle4 = 2131231219;

		public static final int im = 2131231232;

		public static final int image_out_of_memeroy = 2131230744;

		public static final int instagram = 2131230861;

		public static final int instagram_client_inavailable = 2131230834;

		public static final int island = 2131231136;

		public static final int island1 = 2131231137;

		public static final int island2 = 2131231138;

		public static final int island3 = 2131231139;

		public static final int island4 = 2131231140;

		public static final int island_hangban = 2131231141;

		public static final int island_jiudan = 2131231143;

		public static final int island_jiudan1 = 2131231144;

		public static final int island_jiudan2 = 2131231145;

		public static final int island_jiudan_fangjian = 2131231162;

		public static final int island_jiudan_fj = 2131231164;

		public static final int island_jiudan_info = 2131231150;

		public static final int island_jiudan_info1 = 2131231151;

		public static final int island_jiudan_info10 = 2131231160;

		public static final int island_jiudan_info2 = 2131231152;

		public static final int island_jiudan_info3 = 2131231153;

		public static final int island_jiudan_info4 = 2131231154;

		public static final int island_jiudan_info5 = 2131231155;

		public static final int island_jiudan_info6 = 2131231156;

		public static final int island_jiudan_info7 = 2131231157;

		public static final int island_jiudan_info8 = 2131231158;

		public static final int island_jiudan_info9 = 2131231159;

		public static final int island_jiudan_mas = 2131231166;

		public static final int island_jiudan_mas1 = 2131231167;

		public static final int island_jiudan_mas2 = 2131231168;

		public static final int island_jiudan_mas3 = 2131231169;

		public static final int island_jiudan_mas4 = 2131231170;

		public static final int island_jiudan_mas5 = 2131231171;

		public static final int island_jiudan_mass1 = 2131231147;

		public static final int island_jiudan_mass2 = 2131231148;

		public static final int island_jiudan_mass3 = 2131231149;

		public static final int island_jiudan_name = 2131231161;

		public static final int island_jiudan_rs = 2131231165;

		public static final int island_selecdland = 2131231146;

		public static final int jiage = 2131230890;

		public static final int jiageoff = 2131231014;

		public static final int jiageon = 2131231013;

		public static final int jiageonorjiageoff = 2131231012;

		public static final int jiageshuoming = 2131231011;

		public static final int jieji = 2131231163;

		public static final int jiejifuwu = 2131230997;

		public static final int jingdian = 2131231190;

		public static final int kaixin = 2131230843;

		public static final int kebeizhu_tsxq = 2131231001;

		public static final int kexuanfuwu = 2131231017;

		public static final int lingdui = 2131230998;

		public static final int linkedin = 2131230852;

		public static final int list_converastion_emtpy_prompt = 2131230782;

		public static final int list_friends = 2131230728;

		public static final int liu = 2131231203;

		public static final int loading = 2131230735;

		public static final int login = 2131231070;

		public static final int login_ks = 2131231072;

		public static final int login_mas = 2131231197;

		public static final int login_qq = 2131231069;

		public static final int login_san = 2131231074;

		public static final int login_title = 2131231063;

		public static final int login_title1 = 2131231064;

		public static final int login_title2 = 2131231065;

		public static final int login_title3 = 2131231066;

		public static final int login_title4 = 2131231067;

		public static final int login_weibo = 2131231068;

		public static final int login_wj = 2131231073;

		public static final int lvxingdingzhi = 2131230917;

		public static final int lvxingdingzhi_1 = 2131230918;

		public static final int maess_adds = 2131230878;

		public static final int maess_no = 2131230881;

		public static final int maess_user = 2131230879;

		public static final int maess_yes = 2131230880;

		public static final int man = 2131231083;

		public static final int message_image_send_fail = 2131230755;

		public static final int message_type_draft_content = 2131230753;

		public static final int message_type_image_content = 2131230749;

		public static final int message_type_image_text_content = 2131230752;

		public static final int message_type_video_content = 2131230751;

		public static final int message_type_voice_content = 2131230750;

		public static final int money = 2131230886;

		public static final int money1 = 2131230888;

		public static final int money2 = 2131230887;

		public static final int money3 = 2131230889;

		public static final int muen_meass1 = 2131231052;

		public static final int muen_meass10 = 2131231061;

		public static final int muen_meass2 = 2131231053;

		public static final int muen_meass3 = 2131231054;

		public static final int muen_meass4 = 2131231055;

		public static final int muen_meass5 = 2131231056;

		public static final int muen_meass6 = 2131231057;

		public static final int muen_meass7 = 2131231058;

		public static final int muen_meass8 = 2131231059;

		public static final int muen_meass8_1 = 2131231062;

		public static final int muen_meass9 = 2131231060;

		public static final int muen_person = 2131231051;

		public static final int multi_share = 2131230724;

		public static final int nanmeizhou = 2131231187;

		public static final int net_error = 2131230877;

		public static final int neteasemicroblog = 2131230848;

		public static final int new_message_more = 2131230815;

		public static final int next_step = 2131230882;

		public static final int notification_message_discussion_add = 2131230822;

		public static final int notification_message_discussion_added = 2131230821;

		public static final int notification_message_discussion_exit = 2131230823;

		public static final int notification_message_discussion_is_open_invite = 2131230826;

		public static final int notification_message_discussion_removed = 2131230824;

		public static final int notification_message_discussion_rename = 2131230820;

		public static final int notification_message_discussion_who_removed = 2131230825;

		public static final int notification_new_message = 2131230811;

		public static final int notification_new_message_mang_p = 2131230813;

		public static final int notification_new_message_one_p = 2131230812;

		public static final int notification_new_message_one_p_one = 2131230814;

		public static final int null_meass = 2131230913;

		public static final int off = 2131230903;

		public static final int on = 2131230902;

		public static final int order_1 = 2131231095;

		public static final int order_10 = 2131231104;

		public static final int order_11 = 2131231105;

		public static final int order_12 = 2131231106;

		public static final int order_13 = 2131231107;

		public static final int order_13_1 = 2131231108;

		public static final int order_14 = 2131231109;

		public static final int order_15 = 2131231110;

		public static final int order_16 = 2131231111;

		public static final int order_17 = 2131231112;

		public static final int order_18 = 2131231113;

		public static final int order_19 = 2131231115;

		public static final int order_2 = 2131231096;

		public static final int order_20 = 2131231116;

		public static final int order_21 = 2131231117;

		public static final int order_22 = 2131231118;

		public static final int order_23 = 2131231119;

		public static final int order_24 = 2131231120;

		public static final int order_25 = 2131231121;

		public static final int order_26 = 2131231122;

		public static final int order_27 = 2131231123;

		public static final int order_28 = 2131231124;

		public static final int order_29 = 2131231125;

		public static final int order_3 = 2131231097;

		public static final int order_30 = 2131231126;

		public static final int order_31 = 2131231127;

		public static final int order_32 = 2131231128;

		public static final int order_33 = 2131231129;

		public static final int order_34 = 2131231130;

		public static final int order_35 = 2131231132;

		public static final int order_36 = 2131231114;

		public static final int order_37 = 2131231133;

		public static final int order_38 = 2131231134;

		public static final int order_4 = 2131231098;

		public static final int order_46 = 2131231131;

		public static final int order_5 = 2131231099;

		public static final int order_6 = 2131231100;

		public static final int order_7 = 2131231101;

		public static final int order_8 = 2131231102;

		public static final int order_9 = 2131231103;

		public static final int order_outinformservice = 2131231135;

		public static final int order_user_1 = 2131231210;

		public static final int order_user_2 = 2131231211;

		public static final int order_user_3 = 2131231212;

		public static final int order_user_4 = 2131231213;

		public static final int order_user_5 = 2131231214;

		public static final int order_user_6 = 2131231215;

		public static final int outinform = 2131231207;

		public static final int ouzhou = 2131231185;

		public static final int over_ok = 2131230897;

		public static final int party_1 = 2131231081;

		public static final int party_2 = 2131231082;

		public static final int party_3 = 2131231085;

		public static final int party_3_3 = 2131231086;

		public static final int party_4 = 2131231087;

		public static final int party_5 = 2131231088;

		public static final int party_mas = 2131231080;

		public static final int password_1 = 2131231089;

		public static final int password_2 = 2131231090;

		public static final int password_2_2 = 2131231092;

		public static final int password_3 = 2131231091;

		public static final int password_3_3 = 2131231093;

		public static final int pay = 2131231220;

		public static final int pay1 = 2131231221;

		public static final int pay1_1 = 2131231222;

		public static final int pay2 = 2131231223;

		public static final int pay2_1 = 2131231224;

		public static final int pay3 = 2131231225;

		public static final int pay3_1 = 2131231226;

		public static final int pay3_2 = 2131231227;

		public static final int pay3_3 = 2131231228;

		public static final int pay3_4 = 2131231229;

		public static final int pay4 = 2131231230;

		public static final int pay4_1 = 2131231231;

		public static final int phone = 2131231233;

		public static final int phoneno = 2131231235;

		public static final int phoneno1 = 2131231236;

		public static final int pinterest = 2131230856;

		public static final int pinterest_client_inavailable = 2131230833;

		public static final int qi = 2131231204;

		public static final int qianzhengxinxi = 2131231015;

		public static final int qq = 2131230855;

		public static final int qq_client_inavailable = 2131230832;

		public static final int queding = 2131230895;

		public static final int queding1 = 2131230883;

		public static final int queding2 = 2131230884;

		public static final int queding3 = 2131230885;

		public static final int quedingxuanze = 2131230896;

		public static final int querendingdan = 2131230995;

		public static final int quxiao = 2131230898;

		public static final int qzone = 2131230837;

		public static final int rc_conversation_setting_add_discussion_member_failure = 2131230773;

		public static final int rc_conversation_setting_clear_messages_prompt = 2131230766;

		public static final int rc_conversation_setting_discussion_name = 2131230767;

		public static final int rc_conversation_setting_discussion_open_invite = 2131230768;

		public static final int rc_conversation_setting_exit_discussion_failure = 2131230771;

		public static final int rc_conversation_setting_new_message_receive = 2131230769;

		public static final int rc_conversation_setting_remove_discussion_member_failure = 2131230772;

		public static final int rc_conversation_setting_update_discussion_name = 2131230770;

		public static final int rc_conversation_setting_update_discussion_name_failure = 2131230774;

		public static final int rc_create_chatroom_fail = 2131230780;

		public static final int rc_create_chatroom_notice = 2131230779;

		public static final int rc_group_conversation_list_name = 2131230792;

		public static final int rc_image_load_fail = 2131230798;

		public static final int rc_public_data_process = 2131230816;

		public static final int re_start_app = 2131230737;

		public static final int register = 2131231071;

		public static final int register_yz = 2131231075;

		public static final int renren = 2131230842;

		public static final int rich_icon_image_txt = 2131230738;

		public static final int rich_icon_location_txt = 2131230740;

		public static final int rich_icon_phone_txt = 2131230741;

		public static final int rich_icon_take_photo_txt = 2131230739;

		public static final int rongyun_appkey = 2131230864;

		public static final int rongyun_customerid = 2131230865;

		public static final int san = 2131231200;

		public static final int saowen1 = 2131231194;

		public static final int saowen2 = 2131231195;

		public static final int saowen3 = 2131231196;

		public static final int save = 2131230909;

		public static final int search = 2131231193;

		public static final int see = 2131230912;

		public static final int select_one_plat_at_least = 2131230727;

		public static final int send = 2131230916;

		public static final int shangouyuyue = 2131230922;

		public static final int share = 2131230901;

		public static final int share_canceled = 2131230726;

		public static final int share_completed = 2131230725;

		public static final int share_failed = 2131230729;

		public static final int share_to = 2131230723;

		public static final int sharing = 2131230722;

		public static final int shortmessage = 2131230845;

		public static final int show_download_image_loading = 2131230796;

		public static final int show_download_image_title = 2131230795;

		public static final int show_image_comfirm = 2131230743;

		public static final int show_image_download_failure = 2131230748;

		public static final int show_image_reselect = 2131230742;

		public static final int show_image_save = 2131230745;

		public static final int show_image_save_failure = 2131230747;

		public static final int show_image_save_success = 2131230746;

		public static final int shuoming = 2131231039;

		public static final int si = 2131231201;

		public static final int sinaweibo = 2131230835;

		public static final int sohumicroblog = 2131230846;

		public static final int sohusuishenkan = 2131230847;

		public static final int srtime = 2131231206;

		public static final int string_0 = 2131230866;

		public static final int string_1 = 2131230867;

		public static final int string_2 = 2131230868;

		public static final int string_3 = 2131230869;

		public static final int string_4 = 2131230870;

		public static final int string_5 = 2131230871;

		public static final int string_6 = 2131230872;

		public static final int string_7 = 2131230873;

		public static final int sys_resource_dir = 2131230730;

		public static final int tag_id = 2131230754;

		public static final int tencentweibo = 2131230836;

		public static final int tijiaodingdan = 2131230908;

		public static final int time_mass = 2131231004;

		public static final int tumblr = 2131230858;

		public static final int twitter = 2131230841;

		public static final int view_message_bar_send = 2131230732;

		public static final int view_message_bar_voice_speak = 2131230733;

		public static final int view_message_bar_voice_speak_end = 2131230734;

		public static final int vkontakte = 2131230860;

		public static final int voice_but1 = 2131231044;

		public static final int voice_but1_1 = 2131231045;

		public static final int voice_but2 = 2131231046;

		public static final int voice_dh = 2131231048;

		public static final int voice_dialog_cancel_send = 2131230800;

		public static final int voice_dialog_collect = 2131230799;

		public static final int voice_dialog_time_short = 2131230801;

		public static final int voice_length = 2131230781;

		public static final int voice_meass1 = 2131231040;

		public static final int voice_meass2 = 2131231041;

		public static final int voice_meass3 = 2131231042;

		public static final int voice_meass4 = 2131231043;

		public static final int voice_xd = 2131231050;

		public static final int voice_xm = 2131231047;

		public static final int voice_yx = 2131231049;

		public static final int voide1 = 2131231238;

		public static final int voide11 = 2131231237;

		public static final int voide1_1 = 2131231239;

		public static final int voide2 = 2131231241;

		public static final int voide22 = 2131231240;

		public static final int voide3 = 2131231243;

		public static final int voide33 = 2131231242;

		public static final int website = 2131230828;

		public static final int wechat = 2131230838;

		public static final int wechat_client_inavailable = 2131230830;

		public static final int wechatmoments = 2131230839;

		public static final int weibo_oauth_regiseter = 2131230827;

		public static final int weibo_upload_content = 2131230829;

		public static final int women = 2131231084;

		public static final int wu = 2131231202;

		public static final int xianxiedingdan = 2131230996;

		public static final int xingchengdanjia = 2131230893;

		public static final int xingchengnr = 2131231191;

		public static final int xuanzeguojia = 2131231182;

		public static final int xuanzerenshu = 2131231019;

		public static final int xuanzeriqijijiage = 2131231022;

		public static final int xzsr = 2131231205;

		public static final int yanzhengma = 2131230914;

		public static final int yanzhengma_meass = 2131230915;

		public static final int yaoqingtongxing = 2131231038;

		public static final int yazhou = 2131231184;

		public static final int yi = 2131231198;

		public static final int yiqueding = 2131230899;

		public static final int yl_1 = 2131231208;

		public static final int yl_2 = 2131231209;

		public static final int yongcan = 2131231000;

		public static final int youdao = 2131230850;

		public static final int yuding = 2131231035;

		public static final int yuyindingdan = 2131230925;

		public static final int yuyindingdan_1 = 2131230926;

		public static final int zhifei = 2131230904;

		public static final int zhifei1 = 2131230905;

		public static final int zhongyingduizhao = 2131230924;

		public static final int zhuanji = 2131230906;

		public static final int zhuanji1 = 2131230907;

		public static final int zongjia = 2131231033;

		public static final int zongjia1 = 2131231031;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131492875;

		public static final int AppTheme = 2131492876;

		public static final int CheckboxTheme = 2131492894;

		public static final int RcDialog = 2131492865;

		public static final int RcTheme = 2131492864;

		public static final int RcTheme_ActionBar = 2131492866;

		public static final int RcTheme_ActionBar_Back = 2131492870;

		public static final int RcTheme_ActionBar_Button = 2131492867;

		public static final int RcTheme_ActionBar_Logo = 2131492869;

		public static final int RcTheme_ActionBar_Title = 2131492868;

		public static final int RcTheme_Setting = 2131492871;

		public static final int RcTheme_Setting_HighLight = 2131492873;

		public static final int RcTheme_Setting_Submit = 2131492872;

		public static final int RcTheme_Toolbar = 2131492874;

		public static final int Theme_Dialog = 2131492908;

		public static final int Theme_Dialog1 = 2131492910;

		public static final int Theme_Dialog2 = 2131492909;

		public static final int Theme_RegisterActivity = 2131492890;

		public static final int Widget_EditText_White = 2131492879;

		public static final int add = 2131492906;

		public static final int add1 = 2131492907;

		public static final int ask = 2131492904;

		public static final int ask1 = 2131492905;

		public static final int back = 2131492899;

		public static final int back1 = 2131492900;

		public static final int baokuan_title = 2131492895;

		public static final int baokuan_title1 = 2131492896;

		public static final int baokuan_title2 = 2131492897;

		public static final int bk_button_text = 2131492898;

		public static final int colseuser = 2131492911;

		public static final int data_text = 2131492878;

		public static final int dialog = 2131492880;

		public static final int edittext_style = 2131492877;

		public static final int home = 2131492902;

		public static final int home1 = 2131492901;

		public static final int loading_dialog = 2131492881;

		public static final int main_text_style1 = 2131492887;

		public static final int main_text_style1_1 = 2131492888;

		public static final int main_text_style2 = 2131492889;

		public static final int muen = 2131492903;

		public static final int muen_text_style1 = 2131492891;

		public static final int order_title = 2131492892;

		public static final int share = 2131492912;

		public static final int share1 = 2131492913;

		public static final int text_color1 = 2131492883;

		public static final int text_color2 = 2131492884;

		public static final int text_color3 = 2131492885;

		public static final int text_padding = 2131492882;

		public static final int title_double_style = 2131492893;

		public static final int zhou_text_style = 2131492886;
	}

	public static final class styleable {
		public static final int[] AsyncImageView = new int[] { R.attr.shape, R.attr.defDrawable };

		public static final int AsyncImageView_defDrawable = 1;

		public static final int AsyncImageView_shape = 0;

		public static final int[] CirclePageIndicator = { android.R.attr.orientation, android.R.attr.background,

		R.attr.centered_, R.attr.strokeWidth_, R.attr.fillColor,

		R.attr.pageColor, R.attr.radius_, R.attr.snap,

		R.attr.strokeColor

		};

		public static final int CirclePageIndicator_android_background = 1;

		public static final int CirclePageIndicator_android_orientation = 0;

		public static final int CirclePageIndicator_centered_ = 2;

		public static final int CirclePageIndicator_fillColor = 4;

		public static final int CirclePageIndicator_pageColor = 5;

		public static final int CirclePageIndicator_radius_ = 6;

		public static final int CirclePageIndicator_snap = 7;

		public static final int CirclePageIndicator_strokeColor = 8;

		public static final int CirclePageIndicator_strokeWidth_ = 3;

		public static final int[] CoverFrameLayout = new int[] { R.attr.coverView, R.attr.triggerView, R.attr.triggerLimit };

		public static final int CoverFrameLayout_coverView = 0;

		public static final int CoverFrameLayout_triggerLimit = 2;

		public static final int CoverFrameLayout_triggerView = 1;

		public static final int[] LinePageIndicator = { android.R.attr.background, R.attr.centered_, R.attr.selectedColor_,
				R.attr.strokeWidth_, R.attr.unselectedColor_, R.attr.lineWidth, R.attr.gapWidth };

		public static final int LinePageIndicator_android_background = 0;

		public static final int LinePageIndicator_centered_ = 1;

		public static final int LinePageIndicator_gapWidth = 6;

		public static final int LinePageIndicator_lineWidth = 5;

		public static final int LinePageIndicator_selectedColor_ = 2;

		public static final int LinePageIndicator_strokeWidth_ = 3;

		public static final int LinePageIndicator_unselectedColor_ = 4;

		public static final int[] PullLayout = { R.attr.pull_limit, R.attr.support_over, R.attr.hold_adjust_type };

		public static final int PullLayout_hold_adjust_type = 2;

		public static final int PullLayout_pull_limit = 0;

		public static final int PullLayout_support_over = 1;

		public static final int[] SlipButton = { R.attr.slipButtonBG, R.attr.slipButtonOff, R.attr.slipButtonOn };

		public static final int SlipButton_slipButtonBG = 0;

		public static final int SlipButton_slipButtonOff = 1;

		public static final int SlipButton_slipButtonOn = 2;

		public static final int[] SwitchGroup = { R.attr.orientation, R.attr.pinned_view, R.attr.pinned_item, R.attr.pinned_item_array };

		public static final int SwitchGroup_orientation = 0;

		public static final int SwitchGroup_pinned_item = 2;

		public static final int SwitchGroup_pinned_item_array = 3;

		public static final int SwitchGroup_pinned_view = 1;

		public static final int[] TitlePageIndicator = { android.R.attr.textSize, android.R.attr.textColor, android.R.attr.background,

		R.attr.selectedColor_, R.attr.clipPadding, R.attr.footerColor,

		R.attr.footerLineHeight, R.attr.footerIndicatorStyle,

		R.attr.footerIndicatorHeight, R.attr.footerIndicatorUnderlinePadding,

		R.attr.footerPadding, R.attr.linePosition, R.attr.selectedBold,

		R.attr.titlePadding, R.attr.topPadding

		};

		public static final int TitlePageIndicator_android_background = 2;

		public static final int TitlePageIndicator_android_textColor = 1;

		public static final int TitlePageIndicator_android_textSize = 0;

		public static final int TitlePageIndicator_clipPadding = 4;

		public static final int TitlePageIndicator_footerColor = 5;

		public static final int TitlePageIndicator_footerIndicatorHeight = 8;

		public static final int TitlePageIndicator_footerIndicatorStyle = 7;

		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;

		public static final int TitlePageIndicator_footerLineHeight = 6;

		public static final int TitlePageIndicator_footerPadding = 10;

		public static final int TitlePageIndicator_linePosition = 11;

		public static final int TitlePageIndicator_selectedBold = 12;

		public static final int TitlePageIndicator_selectedColor_ = 3;

		public static final int TitlePageIndicator_titlePadding = 13;

		public static final int TitlePageIndicator_topPadding = 14;

		public static final int[] UnderlinePageIndicator = { android.R.attr.background, R.attr.selectedColor_, R.attr.fades,
				R.attr.fadeDelay, R.attr.fadeLength };

		public static final int UnderlinePageIndicator_android_background = 0;

		public static final int UnderlinePageIndicator_fadeDelay = 3;

		public static final int UnderlinePageIndicator_fadeLength = 4;

		public static final int UnderlinePageIndicator_fades = 2;

		public static final int UnderlinePageIndicator_selectedColor_ = 1;

		public static final int[] ViewPagerIndicator = { R.attr.vpiCirclePageIndicatorStyle, R.attr.vpiIconPageIndicatorStyle,
				R.attr.vpiLinePageIndicatorStyle,

				R.attr.vpiTitlePageIndicatorStyle, R.attr.vpiTabPageIndicatorStyle,
				R.attr.vpiUnderlinePageIndicatorStyle

		};

		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;

		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;

		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;

		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;

		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	}
}
