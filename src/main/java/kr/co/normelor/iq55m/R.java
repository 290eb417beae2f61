package kr.co.normelor.iq55m;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int candidate_background=0x7f050003;
        public static final int candidate_normal=0x7f050000;
        public static final int candidate_other=0x7f050002;
        public static final int candidate_recommended=0x7f050001;
    }
    public static final class dimen {
        public static final int candidate_font_height=0x7f060001;
        public static final int candidate_vertical_padding=0x7f060002;
        public static final int key_height=0x7f060000;
    }
    public static final class drawable {
        public static final int han=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int kandroid_market=0x7f020002;
        public static final int sym_keyboard_123=0x7f020003;
        public static final int sym_keyboard_123_hangul2=0x7f020004;
        public static final int sym_keyboard_307f=0x7f020005;
        public static final int sym_keyboard_3081=0x7f020006;
        public static final int sym_keyboard_308a=0x7f020007;
        public static final int sym_keyboard_308c=0x7f020008;
        public static final int sym_keyboard_a=0x7f020009;
        public static final int sym_keyboard_a_cap=0x7f02000a;
        public static final int sym_keyboard_b=0x7f02000b;
        public static final int sym_keyboard_b_cap=0x7f02000c;
        public static final int sym_keyboard_c=0x7f02000d;
        public static final int sym_keyboard_c_cap=0x7f02000e;
        public static final int sym_keyboard_candidate=0x7f02000f;
        public static final int sym_keyboard_cheonjiin2_bipi=0x7f020010;
        public static final int sym_keyboard_cheonjiin2_diti=0x7f020011;
        public static final int sym_keyboard_cheonjiin2_giki=0x7f020012;
        public static final int sym_keyboard_cheonjiin2_ihi=0x7f020013;
        public static final int sym_keyboard_cheonjiin2_jichi=0x7f020014;
        public static final int sym_keyboard_cheonjiin2_li=0x7f020015;
        public static final int sym_keyboard_cheonjiin2_mi=0x7f020016;
        public static final int sym_keyboard_cheonjiin2_ni=0x7f020017;
        public static final int sym_keyboard_cheonjiin2_si=0x7f020018;
        public static final int sym_keyboard_d=0x7f020019;
        public static final int sym_keyboard_d_cap=0x7f02001a;
        public static final int sym_keyboard_delete=0x7f02001b;
        public static final int sym_keyboard_done=0x7f02001c;
        public static final int sym_keyboard_e=0x7f02001d;
        public static final int sym_keyboard_e_cap=0x7f02001e;
        public static final int sym_keyboard_eng2_aa=0x7f02001f;
        public static final int sym_keyboard_eng2_de=0x7f020020;
        public static final int sym_keyboard_eng2_hi=0x7f020021;
        public static final int sym_keyboard_eng2_no=0x7f020022;
        public static final int sym_keyboard_eng2_tu=0x7f020023;
        public static final int sym_keyboard_eng2_vw=0x7f020024;
        public static final int sym_keyboard_eng2_xy=0x7f020025;
        public static final int sym_keyboard_f=0x7f020026;
        public static final int sym_keyboard_f_cap=0x7f020027;
        public static final int sym_keyboard_g=0x7f020028;
        public static final int sym_keyboard_g_cap=0x7f020029;
        public static final int sym_keyboard_h=0x7f02002a;
        public static final int sym_keyboard_h_cap=0x7f02002b;
        public static final int sym_keyboard_hangul=0x7f02002c;
        public static final int sym_keyboard_i=0x7f02002d;
        public static final int sym_keyboard_i_cap=0x7f02002e;
        public static final int sym_keyboard_j=0x7f02002f;
        public static final int sym_keyboard_j_cap=0x7f020030;
        public static final int sym_keyboard_k=0x7f020031;
        public static final int sym_keyboard_k_cap=0x7f020032;
        public static final int sym_keyboard_l=0x7f020033;
        public static final int sym_keyboard_l_cap=0x7f020034;
        public static final int sym_keyboard_li=0x7f020035;
        public static final int sym_keyboard_m=0x7f020036;
        public static final int sym_keyboard_m_cap=0x7f020037;
        public static final int sym_keyboard_mi=0x7f020038;
        public static final int sym_keyboard_mic=0x7f020039;
        public static final int sym_keyboard_n=0x7f02003a;
        public static final int sym_keyboard_n_cap=0x7f02003b;
        public static final int sym_keyboard_ni=0x7f02003c;
        public static final int sym_keyboard_o=0x7f02003d;
        public static final int sym_keyboard_o_cap=0x7f02003e;
        public static final int sym_keyboard_one=0x7f02003f;
        public static final int sym_keyboard_one_hangul2=0x7f020040;
        public static final int sym_keyboard_p=0x7f020041;
        public static final int sym_keyboard_p_cap=0x7f020042;
        public static final int sym_keyboard_q=0x7f020043;
        public static final int sym_keyboard_q_cap=0x7f020044;
        public static final int sym_keyboard_r=0x7f020045;
        public static final int sym_keyboard_r_cap=0x7f020046;
        public static final int sym_keyboard_return=0x7f020047;
        public static final int sym_keyboard_s=0x7f020048;
        public static final int sym_keyboard_s_cap=0x7f020049;
        public static final int sym_keyboard_search=0x7f02004a;
        public static final int sym_keyboard_settings=0x7f02004b;
        public static final int sym_keyboard_shift=0x7f02004c;
        public static final int sym_keyboard_si=0x7f02004d;
        public static final int sym_keyboard_space=0x7f02004e;
        public static final int sym_keyboard_t=0x7f02004f;
        public static final int sym_keyboard_t_cap=0x7f020050;
        public static final int sym_keyboard_two=0x7f020051;
        public static final int sym_keyboard_two_hangul2=0x7f020052;
        public static final int sym_keyboard_u=0x7f020053;
        public static final int sym_keyboard_u_cap=0x7f020054;
        public static final int sym_keyboard_v=0x7f020055;
        public static final int sym_keyboard_v_cap=0x7f020056;
        public static final int sym_keyboard_w=0x7f020057;
        public static final int sym_keyboard_w_cap=0x7f020058;
        public static final int sym_keyboard_x=0x7f020059;
        public static final int sym_keyboard_x_cap=0x7f02005a;
        public static final int sym_keyboard_y=0x7f02005b;
        public static final int sym_keyboard_y_cap=0x7f02005c;
        public static final int sym_keyboard_z=0x7f02005d;
        public static final int sym_keyboard_z_cap=0x7f02005e;
    }
    public static final class id {
        public static final int keyboard=0x7f070002;
        public static final int mode_hidden=0x7f070001;
        public static final int mode_shown=0x7f070000;
    }
    public static final class layout {
        public static final int input=0x7f030000;
    }
    public static final class string {
        public static final int ime_name=0x7f080000;
        public static final int label_go_key=0x7f080002;
        public static final int label_next_key=0x7f080003;
        public static final int label_send_key=0x7f080004;
        public static final int word_separators=0x7f080001;
    }
    public static final class xml {
        public static final int cheonjiin=0x7f040000;
        public static final int cheonjiin2=0x7f040001;
        public static final int hangul=0x7f040002;
        public static final int hangul2=0x7f040003;
        public static final int hangul_shift=0x7f040004;
        public static final int hiragana=0x7f040005;
        public static final int method=0x7f040006;
        public static final int qwerty=0x7f040007;
        public static final int qwerty2=0x7f040008;
        public static final int qwerty3=0x7f040009;
        public static final int qwerty4=0x7f04000a;
        public static final int sejong=0x7f04000b;
        public static final int sky=0x7f04000c;
        public static final int symbols=0x7f04000d;
        public static final int symbols_shift=0x7f04000e;
    }
}
