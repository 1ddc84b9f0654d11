/*
 * Holds a flat table of 381 named int constants and nothing else: no methods, no static
 * initializer and no instance fields, so there is no state to share and no order of calls to
 * respect. The values run from 2131427343 (resIdLowerA) to 2131430099 (resIdLowerQ6), all
 * positive. All of them sit below themeResId = 2132083577 in ThemeResourceIds, so none of them
 * equals that constant. Callers read a value by its name, and the class offers no reverse lookup
 * from a value back to a name.
 */
package com.onetrust.otpublishers.headless;

/**
 * Every field is a public static final int set from a literal, so each is a compile-time constant.
 * javac copies the value into every class that reads it, so a changed value reaches a caller only
 * once that caller is recompiled against this class. Each constant can also serve as a switch case
 * label. The class is final, so it cannot be subclassed. It declares no constructor, so the
 * default public one still allows instances, which hold no state because every member is static.
 */
public final class UiResourceIds {

    /**
     * Names are resIdLower or resIdUpper, a letter, and an optional digit suffix. Sort them by
     * suffix (none first, then 0 upward), then lowercase before uppercase, then letter, and the
     * values rise strictly across the whole table, so no two constants share a value. For example,
     * resIdLowerZ = 2131427504 sits just below resIdUpperA = 2131427506.
     */
    public static final int resIdLowerA = 2131427343;
    /**
     * The 0 series starts above every unsuffixed value: resIdLowerA0 = 2131427602 is larger than
     * resIdUpperZ = 2131427593, the highest unsuffixed constant.
     */
    public static final int resIdLowerA0 = 2131427602;
    /**
     * The 1 series begins at 2131428109, one above resIdUpperZ0 = 2131428108, so no value is left
     * unused between the top of the 0 series and the start of the 1 series.
     */
    public static final int resIdLowerA1 = 2131428109;
    /**
     * resIdUpperZ1 = 2131428680 closes the 1 series and this constant is 2131428682, so 2131428681
     * is held by no constant in this class.
     */
    public static final int resIdLowerA2 = 2131428682;
    /**
     * The 3 series starts directly after resIdUpperZ2 = 2131429032, but resIdLowerB3 = 2131429035
     * is 2 higher than this one, so even the first neighbours in a series may differ by more than
     * 1.
     */
    public static final int resIdLowerA3 = 2131429033;
    /**
     * resIdUpperZ3 = 2131429343 ends the 3 series, so 2131429344 is held by no constant before
     * this start of the 4 series.
     */
    public static final int resIdLowerA4 = 2131429345;
    /**
     * The 5 series starts one above resIdUpperZ4 = 2131429931. Between suffixed series, the
     * boundaries 0 to 1, 2 to 3, 4 to 5 and 5 to 6 leave no unused value, while the boundaries 1
     * to 2 and 3 to 4 each skip exactly one value.
     */
    public static final int resIdLowerA5 = 2131429932;
    /**
     * The 6 suffix exists only for lowercase A through Q. resIdLowerA6 = 2131430040 is one above
     * resIdUpperZ5 = 2131430039, the top of the 5 series. resIdLowerQ6 = 2131430099 is the largest
     * value in the table.
     */
    public static final int resIdLowerA6 = 2131430040;
    public static final int resIdLowerB = 2131427344;
    /**
     * resIdLowerB0 = 2131427735 is 133 above resIdLowerA0 = 2131427602, the widest step in the
     * lowercase 0 series. From here to resIdLowerH0 = 2131427741 each letter adds exactly 1.
     */
    public static final int resIdLowerB0 = 2131427735;
    /**
     * resIdLowerA1 through resIdLowerM1 form an unbroken run from 2131428109 to 2131428121, one
     * value per letter, before resIdLowerN1 jumps 35.
     */
    public static final int resIdLowerB1 = 2131428110;
    /**
     * Steps in the lowercase 2 series vary widely. resIdLowerB2 is 1 above resIdLowerA2,
     * resIdLowerC2 = 2131428691 is 8 above resIdLowerB2, and resIdLowerJ2 = 2131428728 is 31 above
     * resIdLowerI2.
     */
    public static final int resIdLowerB2 = 2131428683;
    public static final int resIdLowerB3 = 2131429035;
    /**
     * resIdLowerB4 = 2131429362 is 17 above resIdLowerA4 = 2131429345, so the lowercase 4 series
     * does not open with consecutive values as the lowercase 1 and 5 series do.
     */
    public static final int resIdLowerB4 = 2131429362;
    /**
     * resIdLowerA5 = 2131429932 to resIdLowerZ5 = 2131429962 spans 30 for 26 letters. The five
     * unused values, 2131429935, 2131429937, 2131429939, 2131429940 and 2131429942, all fall
     * before resIdLowerG5, and from resIdLowerH5 = 2131429944 every letter adds exactly 1.
     */
    public static final int resIdLowerB5 = 2131429933;
    /**
     * The 6 series steps by 2 after resIdLowerA6 and resIdLowerB6, by 15 before resIdLowerE6 =
     * 2131430060, by 14 before resIdLowerH6 = 2131430076 and by 11 before resIdLowerP6 =
     * 2131430098.
     */
    public static final int resIdLowerB6 = 2131430042;
    public static final int resIdLowerC = 2131427345;
    public static final int resIdLowerC0 = 2131427736;
    public static final int resIdLowerC1 = 2131428111;
    public static final int resIdLowerC2 = 2131428691;
    public static final int resIdLowerC3 = 2131429036;
    public static final int resIdLowerC4 = 2131429363;
    public static final int resIdLowerC5 = 2131429934;
    public static final int resIdLowerC6 = 2131430044;
    public static final int resIdLowerD = 2131427346;
    public static final int resIdLowerD0 = 2131427737;
    public static final int resIdLowerD1 = 2131428112;
    public static final int resIdLowerD2 = 2131428692;
    public static final int resIdLowerD3 = 2131429037;
    /**
     * resIdLowerD4 = 2131429414 is 51 above resIdLowerC4 = 2131429363, while resIdLowerE4 follows
     * it by only 1.
     */
    public static final int resIdLowerD4 = 2131429414;
    public static final int resIdLowerD5 = 2131429936;
    public static final int resIdLowerD6 = 2131430045;
    public static final int resIdLowerE = 2131427347;
    public static final int resIdLowerE0 = 2131427738;
    public static final int resIdLowerE1 = 2131428113;
    public static final int resIdLowerE2 = 2131428693;
    public static final int resIdLowerE3 = 2131429038;
    public static final int resIdLowerE4 = 2131429415;
    public static final int resIdLowerE5 = 2131429938;
    public static final int resIdLowerE6 = 2131430060;
    public static final int resIdLowerF = 2131427348;
    public static final int resIdLowerF0 = 2131427739;
    public static final int resIdLowerF1 = 2131428114;
    public static final int resIdLowerF2 = 2131428694;
    public static final int resIdLowerF3 = 2131429040;
    public static final int resIdLowerF4 = 2131429421;
    public static final int resIdLowerF5 = 2131429941;
    public static final int resIdLowerF6 = 2131430061;
    public static final int resIdLowerG = 2131427349;
    public static final int resIdLowerG0 = 2131427740;
    public static final int resIdLowerG1 = 2131428115;
    public static final int resIdLowerG2 = 2131428695;
    public static final int resIdLowerG3 = 2131429061;
    public static final int resIdLowerG4 = 2131429432;
    public static final int resIdLowerG5 = 2131429943;
    public static final int resIdLowerG6 = 2131430062;
    public static final int resIdLowerH = 2131427350;
    public static final int resIdLowerH0 = 2131427741;
    public static final int resIdLowerH1 = 2131428116;
    public static final int resIdLowerH2 = 2131428696;
    public static final int resIdLowerH3 = 2131429062;
    public static final int resIdLowerH4 = 2131429433;
    public static final int resIdLowerH5 = 2131429944;
    public static final int resIdLowerH6 = 2131430076;
    public static final int resIdLowerI = 2131427351;
    public static final int resIdLowerI0 = 2131427744;
    public static final int resIdLowerI1 = 2131428117;
    public static final int resIdLowerI2 = 2131428697;
    public static final int resIdLowerI3 = 2131429063;
    public static final int resIdLowerI4 = 2131429434;
    public static final int resIdLowerI5 = 2131429945;
    public static final int resIdLowerI6 = 2131430077;
    public static final int resIdLowerJ = 2131427352;
    public static final int resIdLowerJ0 = 2131427745;
    public static final int resIdLowerJ1 = 2131428118;
    public static final int resIdLowerJ2 = 2131428728;
    public static final int resIdLowerJ3 = 2131429064;
    public static final int resIdLowerJ4 = 2131429498;
    public static final int resIdLowerJ5 = 2131429946;
    public static final int resIdLowerJ6 = 2131430081;
    public static final int resIdLowerK = 2131427353;
    public static final int resIdLowerK0 = 2131427746;
    public static final int resIdLowerK1 = 2131428119;
    public static final int resIdLowerK2 = 2131428729;
    public static final int resIdLowerK3 = 2131429065;
    public static final int resIdLowerK4 = 2131429500;
    public static final int resIdLowerK5 = 2131429947;
    public static final int resIdLowerK6 = 2131430082;
    public static final int resIdLowerL = 2131427354;
    public static final int resIdLowerL0 = 2131427747;
    public static final int resIdLowerL1 = 2131428120;
    public static final int resIdLowerL2 = 2131428730;
    public static final int resIdLowerL3 = 2131429066;
    public static final int resIdLowerL4 = 2131429502;
    public static final int resIdLowerL5 = 2131429948;
    public static final int resIdLowerL6 = 2131430083;
    public static final int resIdLowerM = 2131427355;
    public static final int resIdLowerM0 = 2131427748;
    public static final int resIdLowerM1 = 2131428121;
    public static final int resIdLowerM2 = 2131428731;
    public static final int resIdLowerM3 = 2131429070;
    public static final int resIdLowerM4 = 2131429527;
    public static final int resIdLowerM5 = 2131429949;
    public static final int resIdLowerM6 = 2131430084;
    public static final int resIdLowerN = 2131427356;
    public static final int resIdLowerN0 = 2131427749;
    /**
     * resIdLowerN1 = 2131428156 is 35 above resIdLowerM1 = 2131428121. resIdLowerN1 through
     * resIdLowerQ1 then run consecutively to 2131428159.
     */
    public static final int resIdLowerN1 = 2131428156;
    /**
     * At 2131428897 this is 166 above resIdLowerM2 = 2131428731, the largest step within the
     * lowercase 2 series. resIdLowerO2 and resIdLowerP2 follow at steps of 19 and 71.
     */
    public static final int resIdLowerN2 = 2131428897;
    public static final int resIdLowerN3 = 2131429071;
    public static final int resIdLowerN4 = 2131429533;
    public static final int resIdLowerN5 = 2131429950;
    public static final int resIdLowerN6 = 2131430085;
    public static final int resIdLowerO = 2131427357;
    public static final int resIdLowerO0 = 2131427763;
    public static final int resIdLowerO1 = 2131428157;
    public static final int resIdLowerO2 = 2131428916;
    public static final int resIdLowerO3 = 2131429079;
    /**
     * resIdLowerO4 = 2131429588 sits 55 above resIdLowerN4 = 2131429533, and resIdLowerP4 =
     * 2131429615 is another 27 higher.
     */
    public static final int resIdLowerO4 = 2131429588;
    public static final int resIdLowerO5 = 2131429951;
    /**
     * resIdLowerO6 = 2131430087 leaves 2131430086 unused after resIdLowerN6 = 2131430085, which
     * ends a run of five consecutive values from resIdLowerJ6.
     */
    public static final int resIdLowerO6 = 2131430087;
    public static final int resIdLowerP = 2131427358;
    public static final int resIdLowerP0 = 2131427764;
    public static final int resIdLowerP1 = 2131428158;
    public static final int resIdLowerP2 = 2131428987;
    public static final int resIdLowerP3 = 2131429080;
    public static final int resIdLowerP4 = 2131429615;
    public static final int resIdLowerP5 = 2131429952;
    public static final int resIdLowerP6 = 2131430098;
    public static final int resIdLowerQ = 2131427359;
    public static final int resIdLowerQ0 = 2131427765;
    public static final int resIdLowerQ1 = 2131428159;
    public static final int resIdLowerQ2 = 2131428990;
    public static final int resIdLowerQ3 = 2131429081;
    public static final int resIdLowerQ4 = 2131429616;
    public static final int resIdLowerQ5 = 2131429953;
    public static final int resIdLowerQ6 = 2131430099;
    public static final int resIdLowerR = 2131427360;
    public static final int resIdLowerR0 = 2131427766;
    /**
     * resIdLowerR1 = 2131428298 is 139 above resIdLowerQ1 = 2131428159, the widest step in the
     * lowercase 1 series. resIdLowerS1 through resIdLowerU1 then add 1 each.
     */
    public static final int resIdLowerR1 = 2131428298;
    public static final int resIdLowerR2 = 2131428992;
    public static final int resIdLowerR3 = 2131429082;
    /**
     * resIdLowerS4 = 2131429897 is 275 above this value, the widest step in the lowercase 4
     * series.
     */
    public static final int resIdLowerR4 = 2131429622;
    /**
     * No resIdLowerR6 through resIdLowerZ6 constants exist, so the lowercase 6 series has 17
     * entries, against 26 for each lowercase suffix from 0 to 5.
     */
    public static final int resIdLowerR5 = 2131429954;
    /**
     * The step between neighbouring letters is not fixed, so no ID can be computed from another by
     * adding an offset. resIdLowerA through resIdLowerR rise by exactly 1 each, from 2131427343 to
     * 2131427360. resIdLowerS then jumps to 2131427483, a gap of 123.
     */
    public static final int resIdLowerS = 2131427483;
    public static final int resIdLowerS0 = 2131427767;
    public static final int resIdLowerS1 = 2131428299;
    public static final int resIdLowerS2 = 2131428993;
    public static final int resIdLowerS3 = 2131429105;
    /**
     * From here the values rise by exactly 1 through resIdLowerZ4 = 2131429904. They continue
     * without a break into resIdUpperA4 = 2131429905 and up to resIdUpperH4 = 2131429912, after
     * which resIdUpperI4 skips to 2131429914.
     */
    public static final int resIdLowerS4 = 2131429897;
    public static final int resIdLowerS5 = 2131429955;
    public static final int resIdLowerT = 2131427484;
    public static final int resIdLowerT0 = 2131427779;
    public static final int resIdLowerT1 = 2131428300;
    public static final int resIdLowerT2 = 2131428994;
    public static final int resIdLowerT3 = 2131429106;
    public static final int resIdLowerT4 = 2131429898;
    public static final int resIdLowerT5 = 2131429956;
    public static final int resIdLowerU = 2131427485;
    public static final int resIdLowerU0 = 2131427791;
    public static final int resIdLowerU1 = 2131428301;
    public static final int resIdLowerU2 = 2131428996;
    /**
     * resIdLowerU3 = 2131429135 is 29 above resIdLowerT3 = 2131429106, the widest step in the
     * lowercase 3 series. resIdLowerV3 through resIdLowerZ3 then rise by 1 to 2131429140.
     */
    public static final int resIdLowerU3 = 2131429135;
    public static final int resIdLowerU4 = 2131429899;
    public static final int resIdLowerU5 = 2131429957;
    public static final int resIdLowerV = 2131427486;
    public static final  int resIdLowerV0 = 2131427792;
    public static final  int resIdLowerV1 = 2131428315;
    public static final  int resIdLowerV2 = 2131428998;
    public static final  int resIdLowerV3 = 2131429136;
    public static final  int resIdLowerV4 = 2131429900;
    public static final  int resIdLowerV5 = 2131429958;
    /**
     * resIdLowerW = 2131427488 leaves 2131427487 unused after resIdLowerV, and resIdLowerX then
     * jumps 13 to 2131427501.
     */
    public static final  int resIdLowerW = 2131427488;
    public static final  int resIdLowerW0 = 2131427793;
    public static final  int resIdLowerW1 = 2131428325;
    public static final  int resIdLowerW2 = 2131428999;
    public static final  int resIdLowerW3 = 2131429137;
    public static final  int resIdLowerW4 = 2131429901;
    public static final  int resIdLowerW5 = 2131429959;
    public static final  int resIdLowerX = 2131427501;
    public static final  int resIdLowerX0 = 2131427815;
    public static final  int resIdLowerX1 = 2131428344;
    /**
     * From resIdLowerQ2 = 2131428990 up to resIdLowerZ2 = 2131429003 the lowercase 2 series moves
     * only in steps of 1 or 2, and this constant is the first to reach 2131429000.
     */
    public static final  int resIdLowerX2 = 2131429000;
    public static final  int resIdLowerX3 = 2131429138;
    public static final  int resIdLowerX4 = 2131429902;
    public static final  int resIdLowerX5 = 2131429960;
    public static final  int resIdLowerY = 2131427502;
    public static final  int resIdLowerY0 = 2131427816;
    public static final  int resIdLowerY1 = 2131428345;
    public static final  int resIdLowerY2 = 2131429002;
    public static final  int resIdLowerY3 = 2131429139;
    public static final  int resIdLowerY4 = 2131429903;
    public static final  int resIdLowerY5 = 2131429961;
    public static final  int resIdLowerZ = 2131427504;
    /**
     * resIdLowerZ0 = 2131427869 is 53 above resIdLowerY0, and resIdUpperA0 = 2131427870 follows it
     * directly, so the lowercase and uppercase 0 series touch.
     */
    public static final  int resIdLowerZ0 = 2131427869;
    public static final  int resIdLowerZ1 = 2131428346;
    public static final  int resIdLowerZ2 = 2131429003;
    public static final  int resIdLowerZ3 = 2131429140;
    public static final  int resIdLowerZ4 = 2131429904;
    /**
     * resIdUpperA5 = 2131429963 comes right after this value, so the lowercase 5 series runs
     * straight into the uppercase one.
     */
    public static final  int resIdLowerZ5 = 2131429962;

    /**
     * Uppercase constants use the same letter and suffix scheme as the lowercase ones but stop at
     * suffix 5. Each uppercase series lies between the lowercase series with the same suffix and
     * the lowercase series with the next suffix. For example, resIdUpperA3 = 2131429265 falls
     * between resIdLowerZ3 = 2131429140 and resIdLowerA4 = 2131429345.
     */
    public static final  int resIdUpperA = 2131427506;
    /**
     * resIdUpperA0 through resIdUpperF0 run from 2131427870 to 2131427877 and skip only 2131427872
     * and 2131427874.
     */
    public static final  int resIdUpperA0 = 2131427870;
    /**
     * resIdLowerZ1 = 2131428346 sits one below this value, and resIdUpperA1 through resIdUpperH1
     * rise by 1 each to 2131428354.
     */
    public static final  int resIdUpperA1 = 2131428347;
    /**
     * The 2 series crosses from lowercase to uppercase with no gap, going from resIdLowerZ2 =
     * 2131429003 to 2131429004 here. resIdUpperA2 through resIdUpperE2 then add 1 each.
     */
    public static final  int resIdUpperA2 = 2131429004;
    /**
     * This value is 125 above resIdLowerZ3. Where a lowercase series hands over to the uppercase
     * one, that is the only step wider than 2. The other handovers are adjacent, except the
     * unsuffixed one, which steps from 2131427504 to 2131427506.
     */
    public static final  int resIdUpperA3 = 2131429265;
    public static final  int resIdUpperA4 = 2131429905;
    public static final  int resIdUpperA5 = 2131429963;
    public static final  int resIdUpperB = 2131427507;
    public static final  int resIdUpperB0 = 2131427871;
    public static final  int resIdUpperB1 = 2131428348;
    public static final  int resIdUpperB2 = 2131429005;
    public static final  int resIdUpperB3 = 2131429266;
    public static final  int resIdUpperB4 = 2131429906;
    public static final  int resIdUpperB5 = 2131429964;
    public static final  int resIdUpperC = 2131427508;
    public static final  int resIdUpperC0 = 2131427873;
    public static final  int resIdUpperC1 = 2131428349;
    public static final  int resIdUpperC2 = 2131429006;
    public static final  int resIdUpperC3 = 2131429267;
    public static final  int resIdUpperC4 = 2131429907;
    public static final  int resIdUpperC5 = 2131429965;
    public static final  int resIdUpperD = 2131427509;
    public static final  int resIdUpperD0 = 2131427875;
    public static final  int resIdUpperD1 = 2131428350;
    public static final  int resIdUpperD2 = 2131429007;
    /**
     * resIdUpperD3 = 2131429298 is 31 above resIdUpperC3 = 2131429267, the widest step inside the
     * uppercase 3 series.
     */
    public static final  int resIdUpperD3 = 2131429298;
    public static final  int resIdUpperD4 = 2131429908;
    /**
     * resIdUpperD5 and resIdUpperE5 each skip one value, so 2131429966 and 2131429968 are held by
     * no constant.
     */
    public static final  int resIdUpperD5 = 2131429967;
    public static final  int resIdUpperE = 2131427510;
    public static final  int resIdUpperE0 = 2131427876;
    public static final  int resIdUpperE1 = 2131428351;
    public static final  int resIdUpperE2 = 2131429008;
    public static final  int resIdUpperE3 = 2131429301;
    public static final  int resIdUpperE4 = 2131429909;
    public static final  int resIdUpperE5 = 2131429969;
    public static final  int resIdUpperF = 2131427511;
    public static final  int resIdUpperF0 = 2131427877;
    public static final  int resIdUpperF1 = 2131428352;
    /**
     * resIdUpperF2 = 2131429010 skips 2131429009. From here through resIdUpperR2 = 2131429022 each
     * letter adds exactly 1.
     */
    public static final  int resIdUpperF2 = 2131429010;
    public static final  int resIdUpperF3 = 2131429302;
    public static final  int resIdUpperF4 = 2131429910;
    /**
     * resIdUpperF5 = 2131430019 is 50 above resIdUpperE5 = 2131429969, the widest step in the
     * uppercase 5 series. After it the values rise by 1 per letter, reaching resIdUpperZ5 =
     * 2131430039 after 20 steps.
     */
    public static final  int resIdUpperF5 = 2131430019;
    /**
     * resIdUpperG = 2131427561 is 50 above resIdUpperF = 2131427511, the widest step among the
     * uppercase constants that have no suffix.
     */
    public static final  int resIdUpperG = 2131427561;
    /**
     * resIdUpperG0 = 2131428011 is 134 above resIdUpperF0 = 2131427877. resIdUpperG0 through
     * resIdUpperQ0 then run consecutively to 2131428021.
     */
    public static final  int resIdUpperG0 = 2131428011;
    public static final  int resIdUpperG1 = 2131428353;
    public static final  int resIdUpperG2 = 2131429011;
    public static final  int resIdUpperG3 = 2131429303;
    public static final  int resIdUpperG4 = 2131429911;
    public static final  int resIdUpperG5 = 2131430020;
    public static final  int resIdUpperH = 2131427562;
    public static final  int resIdUpperH0 = 2131428012;
    public static final  int resIdUpperH1 = 2131428354;
    public static final  int resIdUpperH2 = 2131429012;
    public static final  int resIdUpperH3 = 2131429304;
    public static final  int resIdUpperH4 = 2131429912;
    public static final  int resIdUpperH5 = 2131430021;
    public static final  int resIdUpperI = 2131427563;
    public static final  int resIdUpperI0 = 2131428013;
    /**
     * resIdUpperI1 = 2131428383 jumps 29 over resIdUpperH1 = 2131428354. After it the uppercase 1
     * series climbs in irregular steps up to resIdUpperZ1 = 2131428680.
     */
    public static final  int resIdUpperI1 = 2131428383;
    public static final  int resIdUpperI2 = 2131429013;
    public static final  int resIdUpperI3 = 2131429305;
    /**
     * From this value the uppercase 4 series again rises by 1 per letter, reaching resIdUpperZ4 =
     * 2131429931 eighteen values later.
     */
    public static final  int resIdUpperI4 = 2131429914;
    public static final  int resIdUpperI5 = 2131430022;
    public static final  int resIdUpperJ = 2131427564;
    public static final  int resIdUpperJ0 = 2131428014;
    public static final  int resIdUpperJ1 = 2131428385;
    public static final  int resIdUpperJ2 = 2131429014;
    public static final  int resIdUpperJ3 = 2131429306;
    public static final  int resIdUpperJ4 = 2131429915;
    public static final  int resIdUpperJ5 = 2131430023;
    /**
     * resIdUpperK = 2131427572 is 8 above resIdUpperJ. resIdUpperK through resIdUpperR then add 1
     * each, up to 2131427579.
     */
    public static final  int resIdUpperK = 2131427572;
    public static final  int resIdUpperK0 = 2131428015;
    public static final  int resIdUpperK1 = 2131428387;
    public static final  int resIdUpperK2 = 2131429015;
    public static final  int resIdUpperK3 = 2131429308;
    public static final  int resIdUpperK4 = 2131429916;
    public static final  int resIdUpperK5 = 2131430024;
    public static final  int resIdUpperL = 2131427573;
    public static final  int resIdUpperL0 = 2131428016;
    public static final  int resIdUpperL1 = 2131428388;
    public static final  int resIdUpperL2 = 2131429016;
    public static final  int resIdUpperL3 = 2131429310;
    public static final  int resIdUpperL4 = 2131429917;
    public static final  int resIdUpperL5 = 2131430025;
    public static final  int resIdUpperM = 2131427574;
    public static final  int resIdUpperM0 = 2131428017;
    public static final  int resIdUpperM1 = 2131428389;
    public static final  int resIdUpperM2 = 2131429017;
    public static final  int resIdUpperM3 = 2131429312;
    public static final  int resIdUpperM4 = 2131429918;
    public static final  int resIdUpperM5 = 2131430026;
    public static final  int resIdUpperN = 2131427575;
    public static final  int resIdUpperN0 = 2131428018;
    public static final  int resIdUpperN1 = 2131428390;
    public static final  int resIdUpperN2 = 2131429018;
    public static final  int resIdUpperN3 = 2131429313;
    public static final  int resIdUpperN4 = 2131429919;
    public static final  int resIdUpperN5 = 2131430027;
    public static final  int resIdUpperO = 2131427576;
    public static final  int resIdUpperO0 = 2131428019;
    public static final  int resIdUpperO1 = 2131428391;
    public static final  int resIdUpperO2 = 2131429019;
    public static final  int resIdUpperO3 = 2131429314;
    public static final  int resIdUpperO4 = 2131429920;
    public static final  int resIdUpperO5 = 2131430028;
    public static final int resIdUpperP = 2131427577;
    public static final int resIdUpperP0 = 2131428020;
    public static final int resIdUpperP1 = 2131428392;
    public static final int resIdUpperP2 = 2131429020;
    public static final int resIdUpperP3 = 2131429315;
    public static final int resIdUpperP4 = 2131429921;
    public static final int resIdUpperP5 = 2131430029;
    public static final int resIdUpperQ = 2131427578;
    public static final int resIdUpperQ0 = 2131428021;
    public static final int resIdUpperQ1 = 2131428404;
    public static final int resIdUpperQ2 = 2131429021;
    public static final int resIdUpperQ3 = 2131429316;
    public static final int resIdUpperQ4 = 2131429922;
    public static final int resIdUpperQ5 = 2131430030;
    public static final int resIdUpperR = 2131427579;
    /**
     * resIdUpperR0 = 2131428041 is 20 above resIdUpperQ0. resIdUpperR0 through resIdUpperV0 then
     * add 1 each, up to 2131428045.
     */
    public static final int resIdUpperR0 = 2131428041;
    public static final int resIdUpperR1 = 2131428405;
    public static final int resIdUpperR2 = 2131429022;
    public static final int resIdUpperR3 = 2131429317;
    public static final int resIdUpperR4 = 2131429923;
    public static final int resIdUpperR5 = 2131430031;
    public static final int resIdUpperS = 2131427582;
    public static final int resIdUpperS0 = 2131428042;
    public static final int resIdUpperS1 = 2131428415;
    public static final int resIdUpperS2 = 2131429024;
    public static final int resIdUpperS3 = 2131429318;
    public static final int resIdUpperS4 = 2131429924;
    public static final int resIdUpperS5 = 2131430032;
    public static final int resIdUpperT = 2131427584;
    public static final int resIdUpperT0 = 2131428043;
    /**
     * resIdUpperT1 = 2131428533 is 118 above resIdUpperS1 = 2131428415, the second widest step in
     * the uppercase 1 series.
     */
    public static final int resIdUpperT1 = 2131428533;
    public static final int resIdUpperT2 = 2131429025;
    public static final int resIdUpperT3 = 2131429319;
    public static final int resIdUpperT4 = 2131429925;
    public static final int resIdUpperT5 = 2131430033;
    public static final int resIdUpperU = 2131427585;
    public static final int resIdUpperU0 = 2131428044;
    public static final int resIdUpperU1 = 2131428536;
    public static final int resIdUpperU2 = 2131429026;
    public static final int resIdUpperU3 = 2131429320;
    public static final int resIdUpperU4 = 2131429926;
    public static final int resIdUpperU5 = 2131430034;
    public static final int resIdUpperV = 2131427588;
    public static final int resIdUpperV0 = 2131428045;
    public static final int resIdUpperV1 = 2131428548;
    public static final int resIdUpperV2 = 2131429027;
    public static final int resIdUpperV3 = 2131429321;

    public static final int resIdUpperV4 = 2131429927;
    public static final int resIdUpperV5 = 2131430035;
    public static final int resIdUpperW = 2131427590;
    /**
     * resIdUpperW0 = 2131428086 is 41 above resIdUpperV0, and resIdUpperX0 is another 20 higher at
     * 2131428106.
     */
    public static final int resIdUpperW0 = 2131428086;
    public static final int resIdUpperW1 = 2131428550;
    public static final int resIdUpperW2 = 2131429029;
    public static final int resIdUpperW3 = 2131429322;

    public static final int resIdUpperW4 = 2131429928;
    public static final int resIdUpperW5 = 2131430036;
    public static final int resIdUpperX = 2131427591;
    public static final int resIdUpperX0 = 2131428106;
    /**
     * resIdUpperX1 = 2131428677 is 127 above resIdUpperW1 = 2131428550, the widest step in the
     * uppercase 1 series.
     */
    public static final int resIdUpperX1 = 2131428677;
    public static final int resIdUpperX2 = 2131429030;
    public static final int resIdUpperX3 = 2131429324;
    public static final int resIdUpperX4 = 2131429929;
    public static final int resIdUpperX5 = 2131430037;
    public static final int resIdUpperY = 2131427592;
    public static final int resIdUpperY0 = 2131428107;
    public static final int resIdUpperY1 = 2131428679;
    public static final int resIdUpperY2 = 2131429031;
    /**
     * The uppercase 3 series ends with wider steps: resIdUpperX3 = 2131429324, then resIdUpperY3 =
     * 2131429334 (10 higher), then resIdUpperZ3 = 2131429343 (9 higher).
     */
    public static final int resIdUpperY3 = 2131429334;
    public static final int resIdUpperY4 = 2131429930;
    public static final int resIdUpperY5 = 2131430038;
    /**
     * resIdUpperZ = 2131427593 closes the unsuffixed group and resIdLowerA0 is 2131427602, so the
     * eight values from 2131427594 to 2131427601 are held by no constant.
     */
    public static final int resIdUpperZ = 2131427593;
    public static final int resIdUpperZ0 = 2131428108;
    public static final int resIdUpperZ1 = 2131428680;
    public static final int resIdUpperZ2 = 2131429032;
    public static final int resIdUpperZ3 = 2131429343;

    /**
     * Among the 52 constants with suffix 4 there are two unbroken runs. resIdLowerS4 through
     * resIdUpperH4 covers 16 values from 2131429897. resIdUpperI4 through this constant covers 18
     * values, ending at 2131429931.
     */
    public static final int resIdUpperZ4 = 2131429931;
    /**
     * This is the last declaration in the class but not its largest value: the lowercase 6
     * constants declared earlier reach 2131430099. Declaration order therefore follows letter and
     * suffix, not numeric order.
     */
    public static final int resIdUpperZ5 = 2131430039;

}
