package com.pritator.tsb.network;

public final class R {
	public static final class anim {
		public static final int loading_animation=2131034125;
	}
	public static final class attr {
        public static final int maxWidth=2130772019;
        public static final int maxHeight=2130772021;
        public static final int indicatorName=2130772022;
        public static final int indicatorColor=2130772023;
        public static final int minHeight=2130772020;
        public static final int minWidth=2130772018;
    }
    public static final class color {
		public static final int c_black=2131558438;
		public static final int c_black_1=2131558443;
		public static final int c_black_2=2131558444;
		public static final int c_black_85=2131558445;
		public static final int c_black_90=2131558446;
		public static final int c_blue_1=2131558449;
		public static final int c_blue_2=2131558450;
		public static final int c_blue_d3=2131558451;
		public static final int c_gray_1=2131558461;
		public static final int c_gray_2=2131558462;
		public static final int c_gray_3=2131558463;
		public static final int c_gray_4=2131558464;
		public static final int c_gray_5=2131558465;
		public static final int c_gray_6=2131558466;
		public static final int c_gray_60=2131558467;
		public static final int c_gray_7=2131558468;
		public static final int c_orange_1=2131558471;
		public static final int c_red_1=2131558474;
		public static final int c_red_2=2131558475;
		public static final int c_swipe_color_1=2131558476;
		public static final int c_swipe_color_2=2131558477;
		public static final int c_swipe_color_3=2131558478;
		public static final int c_swipe_color_4=2131558479;
		public static final int c_white=2131558480;
		public static final int c_white_90=2131558481;
	}
	public static final class drawable {
		public static final int anim_all_load=2130837588;
		public static final int bg_bottom_round_gray5_shape=2130837592;
		public static final int bg_bottom_round_white_shape=2130837593;
		public static final int bg_loading=2130837603;
		public static final int bg_top_round_white_shape=2130837612;
		public static final int bg_white_gray5_selector=2130837615;
		public static final int ic_failure_dialog=2130837712;
		public static final int ic_load_00=2130837754;
		public static final int ic_load_01=2130837755;
		public static final int ic_load_02=2130837756;
		public static final int ic_load_03=2130837757;
		public static final int ic_load_04=2130837758;
		public static final int ic_load_05=2130837759;
		public static final int ic_load_06=2130837760;
		public static final int ic_loading=2130837761;
	}
	public static final class id {
		public static final int btn_network_error=2131690150;
		public static final int indicator=2131690128;
		public static final int ll_warning_btn=2131690149;
		public static final int tv_all_load=2131690129;
		public static final int tv_tip=2131689611;
	}
	public static final class layout {
		public static final int dialog_all_loading=2130968722;
		public static final int dialog_network_error=2130968729;
	}
    public static final class raw {
        public static final int clent=2131230720;
        public static final int pritator=2131230721;
	}
	public static final class string {
		public static final int app_name=2131361844;
		public static final int btn_confirm=2131361909;
		public static final int tip_load=2131362248;
		public static final int tip_network_error=2131362250;
	}
    public static final class style {
        public static final int AVLoadingIndicatorView=2131427487;
        public static final int Custom_Progress=2131427537;
        public static final int style_baseDialog=2131427697;
        public static final int style_dialog=2131427703;
        public static final int style_horizontal_line=2131427714;
	}
    public static final class styleable {
        public static final int AVLoadingIndicatorView_maxWidth = 1;
        public static final int AVLoadingIndicatorView_maxHeight = 3;
        public static final int AVLoadingIndicatorView_minHeight = 2;
        public static final int AVLoadingIndicatorView_indicatorColor = 5;
        public static final int AVLoadingIndicatorView_minWidth = 0;
        public static final int AVLoadingIndicatorView_indicatorName = 4;

        public static final int[] AVLoadingIndicatorView = {
            2130772018, 2130772019, 2130772020, 2130772021,
            2130772022, 2130772023
        };
    }

}
