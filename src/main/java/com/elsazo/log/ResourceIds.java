/*
 * Groups fixed int identifiers into nested holder classes, one for each kind of resource its name
 * gives, plus styleable index constants and int arrays. Every int constant here is a compile-time
 * constant and is inlined into the code that reads it, so changing a value means recompiling every
 * user. Within each id holder the values rise with the numeric suffix of the name and share their
 * upper 16 bits, and those bits differ from one holder to the next.
 */
package com.elsazo.log;

public final class ResourceIds {

    /**
     * Twelve rising ids; the values jump after ATTR_1 and skip again further on, so they are not
     * one contiguous range and can't be computed as a base plus an offset.
     */
    public static final class AttrIds {
        public static final int ATTR_1 = 0x7f04002d;
        public static final int ATTR_2 = 0x7f040155;
        public static final int ATTR_3 = 0x7f040157;
        public static final int ATTR_4 = 0x7f040158;
        public static final int ATTR_5 = 0x7f04015a;
        public static final int ATTR_6 = 0x7f04015b;
        public static final int ATTR_7 = 0x7f04015c;
        public static final int ATTR_8 = 0x7f04015d;
        public static final int ATTR_9 = 0x7f04015f;
        public static final int ATTR_10 = 0x7f040160;
        public static final int ATTR_11 = 0x7f040161;
        public static final int ATTR_12 = 0x7f04036d;
    }

    /**
     * Two consecutive pairs: COLOR_1 and COLOR_2 differ by one, as do COLOR_3 and COLOR_4.
     */
    public static final class ColorIds {
        public static final int COLOR_1 = 0x7f06001b;
        public static final int COLOR_2 = 0x7f06001c;
        public static final int COLOR_3 = 0x7f06007c;
        public static final int COLOR_4 = 0x7f06007d;
    }

    /**
     * DIMEN_1 to DIMEN_7 are seven consecutive values; after a gap, DIMEN_8 to DIMEN_22 form a
     * second consecutive run of fifteen.
     */
    public static final class DimenIds {
        public static final int DIMEN_1 = 0x7f070052;
        public static final int DIMEN_2 = 0x7f070053;
        public static final int DIMEN_3 = 0x7f070054;
        public static final int DIMEN_4 = 0x7f070055;
        public static final int DIMEN_5 = 0x7f070056;
        public static final int DIMEN_6 = 0x7f070057;
        public static final int DIMEN_7 = 0x7f070058;
        public static final int DIMEN_8 = 0x7f070095;
        public static final int DIMEN_9 = 0x7f070096;
        public static final int DIMEN_10 = 0x7f070097;
        public static final int DIMEN_11 = 0x7f070098;
        public static final int DIMEN_12 = 0x7f070099;
        public static final int DIMEN_13 = 0x7f07009a;
        public static final int DIMEN_14 = 0x7f07009b;
        public static final int DIMEN_15 = 0x7f07009c;
        public static final int DIMEN_16 = 0x7f07009d;
        public static final int DIMEN_17 = 0x7f07009e;
        public static final int DIMEN_18 = 0x7f07009f;
        public static final int DIMEN_19 = 0x7f0700a0;
        public static final int DIMEN_20 = 0x7f0700a1;
        public static final int DIMEN_21 = 0x7f0700a2;
        public static final int DIMEN_22 = 0x7f0700a3;
    }

    /**
     * Consecutive values except for one skipped value between DRAWABLE_8 and DRAWABLE_9.
     */
    public static final class DrawableIds {
        public static final int DRAWABLE_1 = 0x7f0801fc;
        public static final int DRAWABLE_2 = 0x7f0801fd;
        public static final int DRAWABLE_3 = 0x7f0801fe;
        public static final int DRAWABLE_4 = 0x7f0801ff;
        public static final int DRAWABLE_5 = 0x7f080200;
        public static final int DRAWABLE_6 = 0x7f080201;
        public static final int DRAWABLE_7 = 0x7f080202;
        public static final int DRAWABLE_8 = 0x7f080203;
        public static final int DRAWABLE_9 = 0x7f080205;
        public static final int DRAWABLE_10 = 0x7f080206;
        public static final int DRAWABLE_11 = 0x7f080207;
        public static final int DRAWABLE_12 = 0x7f080208;
    }

    /**
     * VIEW_1 to VIEW_33 are consecutive values; from VIEW_34 on the values still rise but skip, so
     * the name suffix no longer follows the value.
     */
    public static final class ViewIds {
        public static final int VIEW_1 = 0x7f0a0014;
        public static final int VIEW_2 = 0x7f0a0015;
        public static final int VIEW_3 = 0x7f0a0016;
        public static final int VIEW_4 = 0x7f0a0017;
        public static final int VIEW_5 = 0x7f0a0018;
        public static final int VIEW_6 = 0x7f0a0019;
        public static final int VIEW_7 = 0x7f0a001a;
        public static final int VIEW_8 = 0x7f0a001b;
        public static final int VIEW_9 = 0x7f0a001c;
        public static final int VIEW_10 = 0x7f0a001d;
        public static final int VIEW_11 = 0x7f0a001e;
        public static final int VIEW_12 = 0x7f0a001f;
        public static final int VIEW_13 = 0x7f0a0020;
        public static final int VIEW_14 = 0x7f0a0021;
        public static final int VIEW_15 = 0x7f0a0022;
        public static final int VIEW_16 = 0x7f0a0023;
        public static final int VIEW_17 = 0x7f0a0024;
        public static final int VIEW_18 = 0x7f0a0025;
        public static final int VIEW_19 = 0x7f0a0026;
        public static final int VIEW_20 = 0x7f0a0027;
        public static final int VIEW_21 = 0x7f0a0028;
        public static final int VIEW_22 = 0x7f0a0029;
        public static final int VIEW_23 = 0x7f0a002a;
        public static final int VIEW_24 = 0x7f0a002b;
        public static final int VIEW_25 = 0x7f0a002c;
        public static final int VIEW_26 = 0x7f0a002d;
        public static final int VIEW_27 = 0x7f0a002e;
        public static final int VIEW_28 = 0x7f0a002f;
        public static final int VIEW_29 = 0x7f0a0030;
        public static final int VIEW_30 = 0x7f0a0031;
        public static final int VIEW_31 = 0x7f0a0032;
        public static final int VIEW_32 = 0x7f0a0033;
        public static final int VIEW_33 = 0x7f0a0034;
        public static final int VIEW_34 = 0x7f0a0044;
        public static final int VIEW_35 = 0x7f0a0046;
        public static final int VIEW_36 = 0x7f0a0047;
        public static final int VIEW_37 = 0x7f0a004d;
        public static final int VIEW_38 = 0x7f0a004f;
        public static final int VIEW_39 = 0x7f0a0087;
        public static final int VIEW_40 = 0x7f0a00a5;
        public static final int VIEW_41 = 0x7f0a00f1;
        public static final int VIEW_42 = 0x7f0a0180;
        public static final int VIEW_43 = 0x7f0a0205;
        public static final int VIEW_44 = 0x7f0a0237;
        public static final int VIEW_45 = 0x7f0a023c;
        public static final int VIEW_46 = 0x7f0a0256;
        public static final int VIEW_47 = 0x7f0a0260;
        public static final int VIEW_48 = 0x7f0a028d;
        public static final int VIEW_49 = 0x7f0a028e;
        public static final int VIEW_50 = 0x7f0a0314;
        public static final int VIEW_51 = 0x7f0a0316;
        public static final int VIEW_52 = 0x7f0a0317;
        public static final int VIEW_53 = 0x7f0a0318;
        public static final int VIEW_54 = 0x7f0a03de;
        public static final int VIEW_55 = 0x7f0a03df;
        public static final int VIEW_56 = 0x7f0a04cc;
        public static final int VIEW_57 = 0x7f0a04cd;
        public static final int VIEW_58 = 0x7f0a04ce;
        public static final int VIEW_59 = 0x7f0a04cf;
        public static final int VIEW_60 = 0x7f0a04d3;
        public static final int VIEW_61 = 0x7f0a04d5;
        public static final int VIEW_62 = 0x7f0a04d6;
        public static final int VIEW_63 = 0x7f0a04d7;
        public static final int VIEW_64 = 0x7f0a04de;
        public static final int VIEW_65 = 0x7f0a04df;
        public static final int VIEW_66 = 0x7f0a04e9;
        public static final int VIEW_67 = 0x7f0a04f5;
    }

    public static final class LayoutIds {
        public static final int LAYOUT_1 = 0x7f0b0006;
    }

    /**
     * STRING_2 and STRING_3, STRING_4 and STRING_5, and STRING_6 and STRING_7 are consecutive
     * pairs, while STRING_1 stands apart.
     */
    public static final class StringIds {
        public static final int STRING_1 = 0x7f0d0064;
        public static final int STRING_2 = 0x7f0d0154;
        public static final int STRING_3 = 0x7f0d0155;
        public static final int STRING_4 = 0x7f0d015c;
        public static final int STRING_5 = 0x7f0d015d;
        public static final int STRING_6 = 0x7f0d0161;
        public static final int STRING_7 = 0x7f0d0162;
    }

    public static final class MipmapIds {
        public static final int MIPMAP_1 = 0x7f1001b2;
    }

    /**
     * STYLE_1 and STYLE_2, and STYLE_6 and STYLE_7, are consecutive pairs; the rest have gaps
     * between them.
     */
    public static final class StyleIds {
        public static final int STYLE_1 = 0x7f110105;
        public static final int STYLE_2 = 0x7f110106;
        public static final int STYLE_3 = 0x7f110108;
        public static final int STYLE_4 = 0x7f11010b;
        public static final int STYLE_5 = 0x7f11010d;
        public static final int STYLE_6 = 0x7f11017f;
        public static final int STYLE_7 = 0x7f110180;
    }

    /**
     * ITEM values restart at 0 in five runs of 12, 2, 5, 8 and 10, which are the lengths of
     * attrsArray4, attrsArray5, attrsArray, attrsArray2 and attrsArray3, so each run covers the
     * positions 0 to length-1 of the array with the same size. Because values repeat across runs,
     * ITEMs from different runs can't share one switch, and two equal ITEMs may belong to
     * different runs.
     */
    public static final class StyleableIds {
        /**
         * First run, 0 to 11: twelve positions, the length of attrsArray4.
         */
        public static final int ITEM_1 = 0;
        public static final int ITEM_2 = 1;
        public static final int ITEM_3 = 2;
        public static final int ITEM_4 = 3;
        public static final int ITEM_5 = 4;
        public static final int ITEM_6 = 5;
        public static final int ITEM_7 = 6;
        public static final int ITEM_8 = 7;
        public static final int ITEM_9 = 8;
        public static final int ITEM_10 = 9;
        public static final int ITEM_11 = 10;
        public static final int ITEM_12 = 11;
        /**
         * Second run restarts at 0: two positions, the length of attrsArray5.
         */
        public static final int ITEM_13 = 0;
        public static final int ITEM_14 = 1;
        /**
         * Third run, 0 to 4: five positions, the length of attrsArray.
         */
        public static final int ITEM_15 = 0;
        public static final int ITEM_16 = 1;
        public static final int ITEM_17 = 2;
        public static final int ITEM_18 = 3;
        public static final int ITEM_19 = 4;
        /**
         * Fourth run, 0 to 7: eight positions, the length of attrsArray2.
         */
        public static final int ITEM_20 = 0;
        public static final int ITEM_21 = 1;
        public static final int ITEM_22 = 2;
        public static final int ITEM_23 = 3;
        public static final int ITEM_24 = 4;
        public static final int ITEM_25 = 5;
        public static final int ITEM_26 = 6;
        public static final int ITEM_27 = 7;
        /**
         * Fifth run, 0 to 9: ten positions, the length of attrsArray3.
         */
        public static final int ITEM_28 = 0;
        public static final int ITEM_29 = 1;
        public static final int ITEM_30 = 2;
        public static final int ITEM_31 = 3;
        public static final int ITEM_32 = 4;
        public static final int ITEM_33 = 5;
        public static final int ITEM_34 = 6;
        public static final int ITEM_35 = 7;
        public static final int ITEM_36 = 8;
        public static final int ITEM_37 = 9;

        /**
         * The entries of this array and of every other array here are in ascending order; this
         * array's first value is also the first value of attrsArray5.
         */
        public static final int[] attrsArray = new int[] {
            16843173,
            16843551,
            16844359,
            2130968621,
            2130968986
        };

        /**
         * Eight consecutive values, each one greater than the last.
         */
        public static final int[] attrsArray2 = new int[] {
            2130968919,
            2130968920,
            2130968921,
            2130968922,
            2130968923,
            2130968924,
            2130968925,
            2130968926
        };

        /**
         * Ten ascending entries; inserting or removing one shifts the position of every later
         * entry, and any index constant used with this array would have to change to match.
         */
        public static final int[] attrsArray3 = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968917,
            2130968927,
            2130968928,
            2130968929,
            2130969453
        };

        /**
         * Twelve ascending entries, of which the last four are consecutive values.
         */
        public static final int[] attrsArray4 = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
        };

        /**
         * Two entries; the first matches attrsArray's first, so one value can appear in more than
         * one array.
         */
        public static final int[] attrsArray5 = new int[] {
            16843173,
            16844052
        };
    }
}
