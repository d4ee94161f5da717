/*
 * Holds integer constants grouped by kind of resource, with one nested class each for animations,
 * colors, dimensions, drawables, view ids, layouts, strings and styles, so other code can use a
 * named field instead of a raw number. In every group, each decimal value equals the hexadecimal
 * number written in the field's name. The byte below the shared top byte 0x7f is fixed per group
 * and differs between groups, so no two constants in the file share a value. Every field is a
 * compile-time constant, so the Java compiler copies its value into each class that reads it; a
 * changed number here reaches only callers that are recompiled. Nothing holds state or needs a
 * call order.
 */
package com.example.resources;

/**
 * The outer class has no fields of its own, and the nested classes are static. Callers therefore
 * write R2.Colors.color_7f080001 without creating any instance. Because the values are constant
 * expressions, they can also serve as case labels in a switch.
 */
public final class R2 {

    /**
     * Six animation ids over the base 0x7f040000, which is 2130968576. They run in declaration
     * order with no gaps, from low part 0x1d to 0x22.
     */
    public static final class Animations {
        /**
         * 0x1d is 29, so 2130968576 + 29 = 2130968605; the value spelled in the name and the
         * decimal value match.
         */
        public static final int anim_7f04001d = 2130968605;
        public static final int anim_7f04001e = 2130968606;
        public static final int anim_7f04001f = 2130968607;
        public static final int anim_7f040020 = 2130968608;
        public static final int anim_7f040021 = 2130968609;
        /**
         * 0x22 is 34, giving 2130968610, the largest animation value. Keeping name and value in
         * step means the next low part is 0x23, which is 2130968611.
         */
        public static final int anim_7f040022 = 2130968610;
    }

    /**
     * Thirteen color ids over the base 0x7f080000, which is 2131230720. They cover every low part
     * from 0x00 to 0x0c exactly once, but out of numeric order. Declaration order has no effect,
     * because each field carries its own value.
     */
    public static final class Colors {
        public static final int color_7f080001 = 2131230721;
        /**
         * 0x00 gives the base itself, 2131230720, the smallest color value, even though it is
         * declared second.
         */
        public static final int color_7f080000 = 2131230720;
        public static final int color_7f080004 = 2131230724;
        /**
         * 0x0b is 11, so 2131230720 + 11 = 2131230731. It sits beside 0x04 and 0x0c only by its
         * position in the source.
         */
        public static final int color_7f08000b = 2131230731;
        public static final int color_7f08000c = 2131230732;
        public static final int color_7f080003 = 2131230723;
        public static final int color_7f080002 = 2131230722;
        public static final int color_7f080007 = 2131230727;
        public static final int color_7f080008 = 2131230728;
        public static final int color_7f080005 = 2131230725;
        public static final int color_7f080006 = 2131230726;
        public static final int color_7f08000a = 2131230730;
        /**
         * 0x09 is 9, giving 2131230729. This last line fills the one low part still absent from 0
         * to 12.
         */
        public static final int color_7f080009 = 2131230729;
    }

    /**
     * Three dimension ids, 0x00 to 0x02, over the base 0x7f090000, which is 2131296256. Group byte
     * 09 keeps them apart from the colors above, whose largest value is 2131230732.
     */
    public static final class Dimens {
        public static final int dimen_7f090000 = 2131296256;
        public static final int dimen_7f090001 = 2131296257;
        /**
         * 0x02 is 2, giving 2131296258, the largest dimension value.
         */
        public static final int dimen_7f090002 = 2131296258;
    }

    /**
     * 134 drawable ids over the base 0x7f020000, which is 2130837504. One entry stands alone at
     * low part 0x173. The rest run one by one, without gaps and in declaration order, from 0x1e7
     * to 0x26b, so each of those lines is one more than the line before it.
     */
    public static final class Drawables {
        /**
         * 0x173 is 371, so 2130837504 + 371 = 2130837875. The next entry jumps by 116 to 0x1e7,
         * which is 487, and no value between the two is declared.
         */
        public static final int drawable_7f020173 = 2130837875;
        /**
         * 0x1e7 is 487, giving 2130837991. From here on, each line adds exactly one.
         */
        public static final int drawable_7f0201e7 = 2130837991;
        public static final int drawable_7f0201e8 = 2130837992;
        public static final int drawable_7f0201e9 = 2130837993;
        public static final int drawable_7f0201ea = 2130837994;
        public static final int drawable_7f0201eb = 2130837995;
        public static final int drawable_7f0201ec = 2130837996;
        public static final int drawable_7f0201ed = 2130837997;
        public static final int drawable_7f0201ee = 2130837998;
        public static final int drawable_7f0201ef = 2130837999;
        public static final int drawable_7f0201f0 = 2130838000;
        public static final int drawable_7f0201f1 = 2130838001;
        public static final int drawable_7f0201f2 = 2130838002;
        public static final int drawable_7f0201f3 = 2130838003;
        public static final int drawable_7f0201f4 = 2130838004;
        public static final int drawable_7f0201f5 = 2130838005;
        public static final int drawable_7f0201f6 = 2130838006;
        public static final int drawable_7f0201f7 = 2130838007;
        public static final int drawable_7f0201f8 = 2130838008;
        public static final int drawable_7f0201f9 = 2130838009;
        public static final int drawable_7f0201fa = 2130838010;
        public static final int drawable_7f0201fb = 2130838011;
        public static final int drawable_7f0201fc = 2130838012;
        public static final int drawable_7f0201fd = 2130838013;
        public static final int drawable_7f0201fe = 2130838014;
        public static final int drawable_7f0201ff = 2130838015;
        /**
         * The low part crosses from 0x1ff to 0x200 here. 511 becomes 512, and the value goes from
         * 2130838015 to 2130838016, a plain increment that leaves the group byte unchanged.
         */
        public static final int drawable_7f020200 = 2130838016;
        public static final int drawable_7f020201 = 2130838017;
        public static final int drawable_7f020202 = 2130838018;
        public static final int drawable_7f020203 = 2130838019;
        public static final int drawable_7f020204 = 2130838020;
        public static final int drawable_7f020205 = 2130838021;
        public static final int drawable_7f020206 = 2130838022;
        public static final int drawable_7f020207 = 2130838023;
        public static final int drawable_7f020208 = 2130838024;
        public static final int drawable_7f020209 = 2130838025;
        public static final int drawable_7f02020a = 2130838026;
        public static final int drawable_7f02020b = 2130838027;
        public static final int drawable_7f02020c = 2130838028;
        public static final int drawable_7f02020d = 2130838029;
        public static final int drawable_7f02020e = 2130838030;
        public static final int drawable_7f02020f = 2130838031;
        public static final int drawable_7f020210 = 2130838032;
        public static final int drawable_7f020211 = 2130838033;
        public static final int drawable_7f020212 = 2130838034;
        public static final int drawable_7f020213 = 2130838035;
        public static final int drawable_7f020214 = 2130838036;
        public static final int drawable_7f020215 = 2130838037;
        public static final int drawable_7f020216 = 2130838038;
        public static final int drawable_7f020217 = 2130838039;
        public static final int drawable_7f020218 = 2130838040;
        public static final int drawable_7f020219 = 2130838041;
        public static final int drawable_7f02021a = 2130838042;
        public static final int drawable_7f02021b = 2130838043;
        public static final int drawable_7f02021c = 2130838044;
        public static final int drawable_7f02021d = 2130838045;
        public static final int drawable_7f02021e = 2130838046;
        public static final int drawable_7f02021f = 2130838047;
        public static final int drawable_7f020220 = 2130838048;
        public static final int drawable_7f020221 = 2130838049;
        public static final int drawable_7f020222 = 2130838050;
        public static final int drawable_7f020223 = 2130838051;
        public static final int drawable_7f020224 = 2130838052;
        public static final int drawable_7f020225 = 2130838053;
        public static final int drawable_7f020226 = 2130838054;
        public static final int drawable_7f020227 = 2130838055;
        public static final int drawable_7f020228 = 2130838056;
        public static final int drawable_7f020229 = 2130838057;
        public static final int drawable_7f02022a = 2130838058;
        public static final int drawable_7f02022b = 2130838059;
        public static final int drawable_7f02022c = 2130838060;
        public static final int drawable_7f02022d = 2130838061;
        public static final int drawable_7f02022e = 2130838062;
        public static final int drawable_7f02022f = 2130838063;
        public static final int drawable_7f020230 = 2130838064;
        public static final int drawable_7f020231 = 2130838065;
        public static final int drawable_7f020232 = 2130838066;
        public static final int drawable_7f020233 = 2130838067;
        public static final int drawable_7f020234 = 2130838068;
        public static final int drawable_7f020235 = 2130838069;
        public static final int drawable_7f020236 = 2130838070;
        public static final int drawable_7f020237 = 2130838071;
        public static final int drawable_7f020238 = 2130838072;
        public static final int drawable_7f020239 = 2130838073;
        public static final int drawable_7f02023a = 2130838074;
        public static final int drawable_7f02023b = 2130838075;
        public static final int drawable_7f02023c = 2130838076;
        public static final int drawable_7f02023d = 2130838077;
        public static final int drawable_7f02023e = 2130838078;
        public static final int drawable_7f02023f = 2130838079;
        public static final int drawable_7f020240 = 2130838080;
        public static final int drawable_7f020241 = 2130838081;
        public static final int drawable_7f020242 = 2130838082;
        public static final int drawable_7f020243 = 2130838083;
        public static final int drawable_7f020244 = 2130838084;
        public static final int drawable_7f020245 = 2130838085;
        public static final int drawable_7f020246 = 2130838086;
        public static final int drawable_7f020247 = 2130838087;
        public static final int drawable_7f020248 = 2130838088;
        public static final int drawable_7f020249 = 2130838089;
        public static final int drawable_7f02024a = 2130838090;
        public static final int drawable_7f02024b = 2130838091;
        public static final int drawable_7f02024c = 2130838092;
        public static final int drawable_7f02024d = 2130838093;
        public static final int drawable_7f02024e = 2130838094;
        public static final int drawable_7f02024f = 2130838095;
        public static final int drawable_7f020250 = 2130838096;
        public static final int drawable_7f020251 = 2130838097;
        public static final int drawable_7f020252 = 2130838098;
        public static final int drawable_7f020253 = 2130838099;
        public static final int drawable_7f020254 = 2130838100;
        public static final int drawable_7f020255 = 2130838101;
        public static final int drawable_7f020256 = 2130838102;
        public static final int drawable_7f020257 = 2130838103;
        public static final int drawable_7f020258 = 2130838104;
        public static final int drawable_7f020259 = 2130838105;
        public static final int drawable_7f02025a = 2130838106;
        public static final int drawable_7f02025b = 2130838107;
        public static final int drawable_7f02025c = 2130838108;
        public static final int drawable_7f02025d = 2130838109;
        public static final int drawable_7f02025e = 2130838110;
        public static final int drawable_7f02025f = 2130838111;
        public static final int drawable_7f020260 = 2130838112;
        public static final int drawable_7f020261 = 2130838113;
        public static final int drawable_7f020262 = 2130838114;
        public static final int drawable_7f020263 = 2130838115;
        public static final int drawable_7f020264 = 2130838116;
        public static final int drawable_7f020265 = 2130838117;
        public static final int drawable_7f020266 = 2130838118;
        public static final int drawable_7f020267 = 2130838119;
        public static final int drawable_7f020268 = 2130838120;
        public static final int drawable_7f020269 = 2130838121;
        public static final int drawable_7f02026a = 2130838122;
        /**
         * 0x26b is 619, so 2130837504 + 619 = 2130838123, the largest drawable value. The range
         * 487 to 619 inclusive holds 133 entries, and with the lone 0x173 that makes 134.
         */
        public static final int drawable_7f02026b = 2130838123;
    }

    /**
     * 124 view ids over the base 0x7f0a0000, which is 2131361792, with low parts from 0x109 to
     * 0x190, declared in no numeric order. The range 265 to 400 would hold 136 values. The twelve
     * it lacks are 0x10c to 0x112 and 0x114 to 0x118, so code must not assume that every number in
     * the range names a field.
     */
    public static final class Ids {
        /**
         * 0x14f is 335, so 2131361792 + 335 = 2131362127. The first declared id is neither the
         * smallest nor the largest value.
         */
        public static final int id_7f0a014f = 2131362127;
        public static final int id_7f0a012f = 2131362095;
        public static final int id_7f0a015e = 2131362142;
        /**
         * 0x109 is 265, giving 2131362057, the smallest id value. 0x10a and 0x10b follow, and the
         * next value present is 0x113, after a gap of seven.
         */
        public static final int id_7f0a0109 = 2131362057;
        public static final int id_7f0a010a = 2131362058;
        public static final int id_7f0a010b = 2131362059;
        public static final int id_7f0a0176 = 2131362166;
        public static final int id_7f0a012e = 2131362094;
        public static final int id_7f0a012a = 2131362090;
        public static final int id_7f0a0130 = 2131362096;
        /**
         * 0x113 is 275, giving 2131362067. The values 0x114 to 0x118 above it are absent. From
         * 0x119 upward, every low part through 0x190 appears somewhere in this class.
         */
        public static final int id_7f0a0113 = 2131362067;
        public static final int id_7f0a011b = 2131362075;
        public static final int id_7f0a011c = 2131362076;
        public static final int id_7f0a0120 = 2131362080;
        public static final int id_7f0a0128 = 2131362088;
        public static final int id_7f0a0129 = 2131362089;
        public static final int id_7f0a0123 = 2131362083;
        public static final int id_7f0a0124 = 2131362084;
        public static final int id_7f0a0126 = 2131362086;
        public static final int id_7f0a0127 = 2131362087;
        public static final int id_7f0a0133 = 2131362099;
        public static final int id_7f0a0135 = 2131362101;
        public static final int id_7f0a0134 = 2131362100;
        public static final int id_7f0a012b = 2131362091;
        public static final int id_7f0a013c = 2131362108;
        public static final int id_7f0a013a = 2131362106;
        public static final int id_7f0a013b = 2131362107;
        public static final int id_7f0a0136 = 2131362102;
        public static final int id_7f0a0139 = 2131362105;
        public static final int id_7f0a0138 = 2131362104;
        public static final int id_7f0a0137 = 2131362103;
        public static final int id_7f0a013f = 2131362111;
        public static final int id_7f0a011a = 2131362074;
        public static final int id_7f0a013d = 2131362109;
        public static final int id_7f0a0141 = 2131362113;
        public static final int id_7f0a0143 = 2131362115;
        public static final int id_7f0a0140 = 2131362112;
        public static final int id_7f0a013e = 2131362110;
        public static final int id_7f0a0142 = 2131362114;
        public static final int id_7f0a014d = 2131362125;
        public static final int id_7f0a014e = 2131362126;
        public static final int id_7f0a0147 = 2131362119;
        public static final int id_7f0a014c = 2131362124;
        public static final int id_7f0a0148 = 2131362120;
        /**
         * 0x190 is 400, so 2131361792 + 400 = 2131362192, the largest id value. It appears
         * mid-list, so the last declared id is not the maximum.
         */
        public static final int id_7f0a0190 = 2131362192;
        public static final int id_7f0a0153 = 2131362131;
        public static final int id_7f0a0152 = 2131362130;
        public static final int id_7f0a015b = 2131362139;
        public static final int id_7f0a015c = 2131362140;
        public static final int id_7f0a016e = 2131362158;
        public static final int id_7f0a0159 = 2131362137;
        public static final int id_7f0a0156 = 2131362134;
        public static final int id_7f0a0158 = 2131362136;
        public static final int id_7f0a0157 = 2131362135;
        /**
         * 0x119 is 281, giving 2131362073. This is the lowest value of the unbroken run that
         * reaches 0x190.
         */
        public static final int id_7f0a0119 = 2131362073;
        public static final int id_7f0a0184 = 2131362180;
        public static final int id_7f0a018d = 2131362189;
        public static final int id_7f0a0146 = 2131362118;
        public static final int id_7f0a011d = 2131362077;
        public static final int id_7f0a0121 = 2131362081;
        public static final int id_7f0a011e = 2131362078;
        public static final int id_7f0a011f = 2131362079;
        public static final int id_7f0a014b = 2131362123;
        public static final int id_7f0a012d = 2131362093;
        public static final int id_7f0a0182 = 2131362178;
        public static final int id_7f0a0164 = 2131362148;
        public static final int id_7f0a0165 = 2131362149;
        public static final int id_7f0a0189 = 2131362185;
        public static final int id_7f0a0188 = 2131362184;
        public static final int id_7f0a0186 = 2131362182;
        public static final int id_7f0a0187 = 2131362183;
        public static final int id_7f0a0144 = 2131362116;
        public static final int id_7f0a0145 = 2131362117;
        public static final int id_7f0a018e = 2131362190;
        public static final int id_7f0a014a = 2131362122;
        public static final int id_7f0a0160 = 2131362144;
        public static final int id_7f0a0167 = 2131362151;
        public static final int id_7f0a0161 = 2131362145;
        public static final int id_7f0a0162 = 2131362146;
        public static final int id_7f0a0163 = 2131362147;
        public static final int id_7f0a015f = 2131362143;
        public static final int id_7f0a0168 = 2131362152;
        public static final int id_7f0a0169 = 2131362153;
        public static final int id_7f0a016d = 2131362157;
        public static final int id_7f0a0166 = 2131362150;
        public static final int id_7f0a0131 = 2131362097;
        public static final int id_7f0a0155 = 2131362133;
        public static final int id_7f0a0154 = 2131362132;
        public static final int id_7f0a018a = 2131362186;
        public static final int id_7f0a0170 = 2131362160;
        public static final int id_7f0a016c = 2131362156;
        public static final int id_7f0a0122 = 2131362082;
        public static final int id_7f0a018c = 2131362188;
        public static final int id_7f0a0174 = 2131362164;
        public static final int id_7f0a016f = 2131362159;
        public static final int id_7f0a0171 = 2131362161;
        public static final int id_7f0a0173 = 2131362163;
        public static final int id_7f0a0172 = 2131362162;
        public static final int id_7f0a016a = 2131362154;
        public static final int id_7f0a016b = 2131362155;
        public static final int id_7f0a018b = 2131362187;
        public static final int id_7f0a0175 = 2131362165;
        public static final int id_7f0a0177 = 2131362167;
        public static final int id_7f0a0178 = 2131362168;
        public static final int id_7f0a0179 = 2131362169;
        public static final int id_7f0a017a = 2131362170;
        public static final int id_7f0a0149 = 2131362121;
        public static final int id_7f0a012c = 2131362092;
        public static final int id_7f0a0132 = 2131362098;
        public static final int id_7f0a0150 = 2131362128;
        public static final int id_7f0a017b = 2131362171;
        public static final int id_7f0a017c = 2131362172;
        public static final int id_7f0a017d = 2131362173;
        public static final int id_7f0a0180 = 2131362176;
        public static final int id_7f0a0181 = 2131362177;
        public static final int id_7f0a017e = 2131362174;
        public static final int id_7f0a017f = 2131362175;
        public static final int id_7f0a0185 = 2131362181;
        public static final int id_7f0a015a = 2131362138;
        public static final int id_7f0a018f = 2131362191;
        public static final int id_7f0a0183 = 2131362179;
        public static final int id_7f0a0125 = 2131362085;
        public static final int id_7f0a0151 = 2131362129;
        /**
         * 0x15d is 349, giving 2131362141. It fills the value between 0x15c and 0x15e, both
         * declared earlier.
         */
        public static final int id_7f0a015d = 2131362141;
    }

    /**
     * 29 layout ids over the base 0x7f030000, which is 2130903040, declared in numeric order
     * without gaps from 0x4f to 0x6b.
     */
    public static final class Layouts {
        /**
         * 0x4f is 79, so the first layout value is 2130903040 + 79 = 2130903119.
         */
        public static final int layout_7f03004f = 2130903119;
        public static final int layout_7f030050 = 2130903120;
        public static final int layout_7f030051 = 2130903121;
        public static final int layout_7f030052 = 2130903122;
        public static final int layout_7f030053 = 2130903123;
        public static final int layout_7f030054 = 2130903124;
        public static final int layout_7f030055 = 2130903125;
        public static final int layout_7f030056 = 2130903126;
        public static final int layout_7f030057 = 2130903127;
        public static final int layout_7f030058 = 2130903128;
        public static final int layout_7f030059 = 2130903129;
        public static final int layout_7f03005a = 2130903130;
        public static final int layout_7f03005b = 2130903131;
        public static final int layout_7f03005c = 2130903132;
        public static final int layout_7f03005d = 2130903133;
        public static final int layout_7f03005e = 2130903134;
        public static final int layout_7f03005f = 2130903135;
        public static final int layout_7f030060 = 2130903136;
        public static final int layout_7f030061 = 2130903137;
        public static final int layout_7f030062 = 2130903138;
        public static final int layout_7f030063 = 2130903139;
        public static final int layout_7f030064 = 2130903140;
        public static final int layout_7f030065 = 2130903141;
        public static final int layout_7f030066 = 2130903142;
        public static final int layout_7f030067 = 2130903143;
        public static final int layout_7f030068 = 2130903144;
        public static final int layout_7f030069 = 2130903145;
        public static final int layout_7f03006a = 2130903146;
        /**
         * 0x6b is 107, giving 2130903147. 107 - 79 + 1 accounts for the 29 entries.
         */
        public static final int layout_7f03006b = 2130903147;
    }

    /**
     * 61 string ids over the base 0x7f060000, which is 2131099648. They cover every low part from
     * 0x00 to 0x3c exactly once, but are declared out of numeric order.
     */
    public static final class Strings {
        /**
         * 0x00 gives the base 2131099648 itself, the smallest string value.
         */
        public static final int string_7f060000 = 2131099648;
        /**
         * 0x3c is 60, so 2131099648 + 60 = 2131099708, the largest string value, even though it is
         * placed second.
         */
        public static final int string_7f06003c = 2131099708;
        public static final int string_7f060001 = 2131099649;
        public static final int string_7f060003 = 2131099651;
        public static final int string_7f060002 = 2131099650;
        public static final int string_7f060004 = 2131099652;
        public static final int string_7f060035 = 2131099701;
        public static final int string_7f060008 = 2131099656;
        public static final int string_7f060038 = 2131099704;
        public static final int string_7f060006 = 2131099654;
        public static final int string_7f060007 = 2131099655;
        public static final int string_7f060037 = 2131099703;
        public static final int string_7f06000a = 2131099658;
        public static final int string_7f06003a = 2131099706;
        public static final int string_7f060015 = 2131099669;
        public static final int string_7f060014 = 2131099668;
        public static final int string_7f060010 = 2131099664;
        public static final int string_7f06000f = 2131099663;
        public static final int string_7f06000e = 2131099662;
        public static final int string_7f060009 = 2131099657;
        public static final int string_7f060005 = 2131099653;
        public static final int string_7f06000b = 2131099659;
        public static final int string_7f060039 = 2131099705;
        public static final int string_7f06003b = 2131099707;
        public static final int string_7f060013 = 2131099667;
        /**
         * 0x34 is 52, giving 2131099700. Neighbouring lines jump between distant low parts such as
         * 0x13 and 0x34, which affects reading order only, not any value.
         */
        public static final int string_7f060034 = 2131099700;
        public static final int string_7f060017 = 2131099671;
        public static final int string_7f060016 = 2131099670;
        public static final int string_7f06001b = 2131099675;
        public static final int string_7f060031 = 2131099697;
        public static final int string_7f06001c = 2131099676;
        public static final int string_7f06002b = 2131099691;
        public static final int string_7f06001a = 2131099674;
        public static final int string_7f06002e = 2131099694;
        public static final int string_7f06002f = 2131099695;
        public static final int string_7f060030 = 2131099696;
        public static final int string_7f06002d = 2131099693;
        public static final int string_7f06002c = 2131099692;
        public static final int string_7f06001e = 2131099678;
        public static final int string_7f060021 = 2131099681;
        public static final int string_7f06001f = 2131099679;
        public static final int string_7f060020 = 2131099680;
        public static final int string_7f060019 = 2131099673;
        public static final int string_7f060018 = 2131099672;
        public static final int string_7f06001d = 2131099677;
        public static final int string_7f060022 = 2131099682;
        public static final int string_7f06002a = 2131099690;
        public static final int string_7f060027 = 2131099687;
        public static final int string_7f060028 = 2131099688;
        public static final int string_7f060029 = 2131099689;
        public static final int string_7f060036 = 2131099702;
        public static final int string_7f060023 = 2131099683;
        public static final int string_7f060024 = 2131099684;
        public static final int string_7f060025 = 2131099685;
        public static final int string_7f060026 = 2131099686;
        public static final int string_7f060033 = 2131099699;
        public static final int string_7f060032 = 2131099698;
        public static final int string_7f06000c = 2131099660;
        public static final int string_7f06000d = 2131099661;
        public static final int string_7f060011 = 2131099665;
        /**
         * 0x12 is 18, giving 2131099666. With this line, the set 0 to 60 is complete.
         */
        public static final int string_7f060012 = 2131099666;
    }

    /**
     * Fifteen style ids over the base 0x7f070000, which is 2131165184. They cover low parts 0x00
     * to 0x0e once each, in mixed order.
     */
    public static final class Styles {
        public static final int style_7f070000 = 2131165184;
        public static final int style_7f070001 = 2131165185;
        public static final int style_7f07000b = 2131165195;
        public static final int style_7f07000a = 2131165194;
        public static final int style_7f070003 = 2131165187;
        public static final int style_7f070004 = 2131165188;
        public static final int style_7f070002 = 2131165186;
        public static final int style_7f070008 = 2131165192;
        public static final int style_7f070007 = 2131165191;
        public static final int style_7f07000c = 2131165196;
        /**
         * 0x0e is 14, so 2131165184 + 14 = 2131165198, the largest style value.
         */
        public static final int style_7f07000e = 2131165198;
        public static final int style_7f07000d = 2131165197;
        public static final int style_7f070006 = 2131165190;
        public static final int style_7f070005 = 2131165189;
        /**
         * 0x09 is 9, giving 2131165193. This final entry fills the one value still missing from 0
         * to 14.
         */
        public static final int style_7f070009 = 2131165193;
    }
}
