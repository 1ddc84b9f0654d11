/*
 * Gathers Android resource ids into public static final int fields in two groups. The first group
 * is numeric literals, and the hexadecimal digits in each name match the value: ID_7F0B0022 holds
 * 2131427362, which is 0x7F0B0022. The second group copies ids from the generated R.id class under
 * identical names, so callers can use either group through this one class. Nothing here has
 * methods or mutable state. Callers only read the fields; no call order matters.
 */
package com.fenbevex.android.foodnetwork;

/**
 * Android resource ids
 */
public final class ResourceIds {
    /**
     * The name gives the value in hex, so the two must change together. For example, 0x7F0B0000 is
     * 2131427328, and adding 0x22 (34) gives the 2131427362 below. Each field is a primitive
     * static final with a constant initializer, so javac copies the number into every class that
     * reads it. After editing a value, recompile those readers as well, or they keep the old
     * number.
     */
    public static final int ID_7F0B0022 = 2131427362;
    public static final int ID_7F0B0023 = 2131427363;
    public static final int ID_7F0B0024 = 2131427364;
    public static final int ID_7F0B0025 = 2131427365;
    /**
     * The ids jump from 0x0025 to 0x0054 here (2131427365 to 2131427412). Any id between those two
     * has no field in this class, so a lookup by number in that range finds nothing.
     */
    public static final int ID_7F0B0054 = 2131427412;
    public static final int ID_7F0B0087 = 2131427463;
    public static final int ID_7F0B008A = 2131427466;
    public static final int ID_7F0B008C = 2131427468;
    public static final int ID_7F0B008D = 2131427469;
    public static final int ID_7F0B008F = 2131427471;
    public static final int ID_7F0B0090 = 2131427472;
    public static final int ID_7F0B0091 = 2131427473;
    public static final int ID_7F0B0092 = 2131427474;
    public static final int ID_7F0B0093 = 2131427475;
    public static final int ID_7F0B00BC = 2131427516;
    public static final int ID_7F0B00BD = 2131427517;
    public static final int ID_7F0B00BE = 2131427518;
    public static final int ID_7F0B00C5 = 2131427525;
    public static final int ID_7F0B00C7 = 2131427527;
    public static final int ID_7F0B00C8 = 2131427528;
    public static final int ID_7F0B00E6 = 2131427558;
    public static final int ID_7F0B00E7 = 2131427559;
    public static final int ID_7F0B00EF = 2131427567;
    public static final int ID_7F0B0119 = 2131427609;
    public static final int ID_7F0B0122 = 2131427618;
    public static final int ID_7F0B0123 = 2131427619;

    /**
     * To check a value, subtract 2131427328 and write the rest in hex. For this field, 2131427620
     * minus 2131427328 is 292, which is 0x124 and matches the suffix 0124.
     */
    public static final int ID_7F0B0124 = 2131427620;
    public static final int ID_7F0B0128 = 2131427624;
    public static final int ID_7F0B012D = 2131427629;
    public static final int ID_7F0B012F = 2131427631;
    public static final int ID_7F0B0130 = 2131427632;
    public static final int ID_7F0B0132 = 2131427634;
    public static final int ID_7F0B0143 = 2131427651;
    public static final int ID_7F0B0144 = 2131427652;
    public static final int ID_7F0B0145 = 2131427653;
    public static final int ID_7F0B0146 = 2131427654;
    public static final int ID_7F0B0148 = 2131427656;
    public static final int ID_7F0B0149 = 2131427657;
    public static final int ID_7F0B014B = 2131427659;
    public static final int ID_7F0B014D = 2131427661;
    public static final int ID_7F0B014E = 2131427662;
    public static final int ID_7F0B0150 = 2131427664;
    public static final int ID_7F0B0152 = 2131427666;
    public static final int ID_7F0B0153 = 2131427667;
    public static final int ID_7F0B0154 = 2131427668;
    public static final int ID_7F0B0157 = 2131427671;
    public static final int ID_7F0B015D = 2131427677;
    public static final int ID_7F0B015E = 2131427678;
    public static final int ID_7F0B015F = 2131427679;
    public static final int ID_7F0B0161 = 2131427681;
    public static final int ID_7F0B0162 = 2131427682;
    public static final int ID_7F0B0163 = 2131427683;

    /**
     * Here 0x165 is 357, and 2131427328 plus 357 gives 2131427685. The id one below it, 0x164, has
     * no field.
     */
    public static final int ID_7F0B0165 = 2131427685;
    public static final int ID_7F0B0169 = 2131427689;
    public static final int ID_7F0B016A = 2131427690;
    public static final int ID_7F0B016D = 2131427693;
    public static final int ID_7F0B0172 = 2131427698;
    public static final int ID_7F0B0173 = 2131427699;
    public static final int ID_7F0B0174 = 2131427700;
    public static final int ID_7F0B0175 = 2131427701;
    public static final int ID_7F0B0176 = 2131427702;
    public static final int ID_7F0B0177 = 2131427703;
    public static final int ID_7F0B0179 = 2131427705;
    public static final int ID_7F0B017D = 2131427709;
    public static final int ID_7F0B017E = 2131427710;
    public static final int ID_7F0B017F = 2131427711;
    public static final int ID_7F0B0181 = 2131427713;
    public static final int ID_7F0B0182 = 2131427714;
    public static final int ID_7F0B0183 = 2131427715;
    public static final int ID_7F0B0185 = 2131427717;
    public static final int ID_7F0B0186 = 2131427718;
    public static final int ID_7F0B0187 = 2131427719;
    public static final int ID_7F0B0188 = 2131427720;
    public static final int ID_7F0B018A = 2131427722;
    public static final int ID_7F0B018B = 2131427723;
    public static final int ID_7F0B018C = 2131427724;
    public static final int ID_7F0B018D = 2131427725;
    public static final int ID_7F0B018E = 2131427726;

    /**
     * Here 0x18F is 399, so the value is 2131427328 plus 399, which is 2131427727. It follows
     * 0x18E directly, so these two ids sit side by side.
     */
    public static final int ID_7F0B018F = 2131427727;
    public static final int ID_7F0B0190 = 2131427728;
    public static final int ID_7F0B0191 = 2131427729;
    public static final int ID_7F0B0194 = 2131427732;
    public static final int ID_7F0B0195 = 2131427733;
    public static final int ID_7F0B01A8 = 2131427752;
    public static final int ID_7F0B01AA = 2131427754;
    public static final int ID_7F0B01AB = 2131427755;
    public static final int ID_7F0B01BD = 2131427773;
    public static final int ID_7F0B01BE = 2131427774;
    public static final int ID_7F0B01BF = 2131427775;
    public static final int ID_7F0B01C0 = 2131427776;
    public static final int ID_7F0B01CB = 2131427787;
    public static final int ID_7F0B01D3 = 2131427795;
    public static final int ID_7F0B01E4 = 2131427812;
    public static final int ID_7F0B01E5 = 2131427813;
    public static final int ID_7F0B01F7 = 2131427831;
    public static final int ID_7F0B01FB = 2131427835;
    public static final int ID_7F0B0205 = 2131427845;
    public static final int ID_7F0B020C = 2131427852;
    public static final int ID_7F0B020D = 2131427853;
    public static final int ID_7F0B0210 = 2131427856;
    public static final int ID_7F0B0213 = 2131427859;
    public static final int ID_7F0B0215 = 2131427861;
    public static final int ID_7F0B021A = 2131427866;
    public static final int ID_7F0B021B = 2131427867;

    /**
     * Here 0x229 is 553, giving 2131427881. The next field is 0x2A3, which is 675 and gives
     * 2131428003. That leaves 121 ids between them with no named constant.
     */
    public static final int ID_7F0B0229 = 2131427881;
    public static final int ID_7F0B02A3 = 2131428003;
    public static final int ID_7F0B02B7 = 2131428023;
    public static final int ID_7F0B02B8 = 2131428024;
    public static final int ID_7F0B02BE = 2131428030;
    public static final int ID_7F0B02C1 = 2131428033;
    public static final int ID_7F0B02C7 = 2131428039;
    public static final int ID_7F0B02CF = 2131428047;
    public static final int ID_7F0B02D3 = 2131428051;
    public static final int ID_7F0B02E5 = 2131428069;
    public static final int ID_7F0B02F5 = 2131428085;
    public static final int ID_7F0B02FB = 2131428091;
    public static final int ID_7F0B02FC = 2131428092;
    public static final int ID_7F0B031E = 2131428126;
    public static final int ID_7F0B0324 = 2131428132;
    public static final int ID_7F0B0327 = 2131428135;
    public static final int ID_7F0B032D = 2131428141;
    public static final int ID_7F0B033A = 2131428154;
    public static final int ID_7F0B034E = 2131428174;
    public static final int ID_7F0B0353 = 2131428179;
    public static final int ID_7F0B0355 = 2131428181;
    public static final int ID_7F0B0358 = 2131428184;
    public static final int ID_7F0B0363 = 2131428195;
    public static final int ID_7F0B036A = 2131428202;
    public static final int ID_7F0B036B = 2131428203;
    public static final int ID_7F0B036C = 2131428204;

    /**
     * Here 0x36D is 877, giving 2131428205. The fields from 0x372 to 0x37B that follow form an
     * unbroken run of ten values, 2131428210 to 2131428219.
     */
    public static final int ID_7F0B036D = 2131428205;
    public static final int ID_7F0B036F = 2131428207;
    public static final int ID_7F0B0370 = 2131428208;
    public static final int ID_7F0B0371 = 2131428209;
    /**
     * This field starts the run of consecutive ids from 0x372 to 0x37B. Inserting a field inside
     * the run would need a value already taken by a neighbour, so the new field would hold the
     * same number as an existing one.
     */
    public static final int ID_7F0B0372 = 2131428210;
    public static final int ID_7F0B0373 = 2131428211;
    public static final int ID_7F0B0374 = 2131428212;
    public static final int ID_7F0B0375 = 2131428213;
    public static final int ID_7F0B0376 = 2131428214;
    public static final int ID_7F0B0377 = 2131428215;
    public static final int ID_7F0B0378 = 2131428216;
    public static final int ID_7F0B0379 = 2131428217;
    public static final int ID_7F0B037A = 2131428218;
    public static final int ID_7F0B037B = 2131428219;
    public static final int ID_7F0B037D = 2131428221;
    public static final int ID_7F0B037E = 2131428222;
    /**
     * This step goes from 0x37E (2131428222) to 0x3B8 (2131428280), a difference of 58.
     */
    public static final int ID_7F0B03B8 = 2131428280;
    public static final int ID_7F0B03B9 = 2131428281;
    public static final int ID_7F0B03CE = 2131428302;
    public static final int ID_7F0B03DD = 2131428317;
    public static final int ID_7F0B03E6 = 2131428326;
    public static final int ID_7F0B03EF = 2131428335;
    public static final int ID_7F0B03F7 = 2131428343;
    public static final int ID_7F0B0403 = 2131428355;
    public static final int ID_7F0B0406 = 2131428358;
    public static final int ID_7F0B041B = 2131428379;

    /**
     * Here 0x42C is 1068, and 2131427328 plus 1068 gives 2131428396. The field before it, 0x41B,
     * is 17 lower.
     */
    public static final int ID_7F0B042C = 2131428396;
    public static final int ID_7F0B0432 = 2131428402;
    public static final int ID_7F0B0439 = 2131428409;
    public static final int ID_7F0B043C = 2131428412;
    public static final int ID_7F0B0456 = 2131428438;
    public static final int ID_7F0B0458 = 2131428440;
    public static final int ID_7F0B045A = 2131428442;
    public static final int ID_7F0B045C = 2131428444;
    public static final int ID_7F0B0464 = 2131428452;
    public static final int ID_7F0B0465 = 2131428453;
    public static final int ID_7F0B046E = 2131428462;
    public static final int ID_7F0B047C = 2131428476;
    public static final int ID_7F0B0480 = 2131428480;
    public static final int ID_7F0B0484 = 2131428484;
    public static final int ID_7F0B0487 = 2131428487;
    public static final int ID_7F0B0488 = 2131428488;
    public static final int ID_7F0B0489 = 2131428489;
    public static final int ID_7F0B048E = 2131428494;
    public static final int ID_7F0B0491 = 2131428497;
    public static final int ID_7F0B0492 = 2131428498;
    public static final int ID_7F0B0497 = 2131428503;
    public static final int ID_7F0B0498 = 2131428504;
    public static final int ID_7F0B049A = 2131428506;
    public static final int ID_7F0B049B = 2131428507;
    public static final int ID_7F0B049C = 2131428508;
    public static final int ID_7F0B04AF = 2131428527;

    /**
     * Here 0x4B0 is 1200, giving 2131428528, one above the 0x4AF field just before it. The values
     * continue without a break across the blank line.
     */
    public static final int ID_7F0B04B0 = 2131428528;
    public static final int ID_7F0B04B1 = 2131428529;
    public static final int ID_7F0B04D0 = 2131428560;
    public static final int ID_7F0B04D1 = 2131428561;
    public static final int ID_7F0B04D3 = 2131428563;
    public static final int ID_7F0B04D8 = 2131428568;
    public static final int ID_7F0B04DA = 2131428570;
    public static final int ID_7F0B04EF = 2131428591;
    public static final int ID_7F0B04F0 = 2131428592;
    public static final int ID_7F0B04FC = 2131428604;
    public static final int ID_7F0B04FD = 2131428605;
    public static final int ID_7F0B04FE = 2131428606;
    public static final int ID_7F0B0504 = 2131428612;
    public static final int ID_7F0B050A = 2131428618;
    public static final int ID_7F0B050E = 2131428622;
    public static final int ID_7F0B0512 = 2131428626;
    public static final int ID_7F0B0514 = 2131428628;
    public static final int ID_7F0B051D = 2131428637;
    public static final int ID_7F0B051E = 2131428638;
    public static final int ID_7F0B051F = 2131428639;
    public static final int ID_7F0B0521 = 2131428641;
    public static final int ID_7F0B0522 = 2131428642;
    public static final int ID_7F0B0523 = 2131428643;
    public static final int ID_7F0B0526 = 2131428646;
    public static final int ID_7F0B0528 = 2131428648;
    public static final int ID_7F0B0529 = 2131428649;

    /**
     * Here 0x52D is 1325, giving 2131428653. The 0x52A to 0x52C ids between this field and 0x529
     * are not named here.
     */
    public static final int ID_7F0B052D = 2131428653;
    public static final int ID_7F0B052E = 2131428654;
    public static final int ID_7F0B0530 = 2131428656;
    public static final int ID_7F0B0531 = 2131428657;
    public static final int ID_7F0B0532 = 2131428658;
    public static final int ID_7F0B0534 = 2131428660;
    public static final int ID_7F0B0535 = 2131428661;
    public static final int ID_7F0B0537 = 2131428663;
    public static final int ID_7F0B0538 = 2131428664;
    public static final int ID_7F0B053A = 2131428666;
    public static final int ID_7F0B053B = 2131428667;
    /**
     * This field jumps from 0x53B (2131428667) to 0x55A (2131428698), skipping 30 ids.
     */
    public static final int ID_7F0B055A = 2131428698;
    public static final int ID_7F0B055B = 2131428699;
    public static final int ID_7F0B055C = 2131428700;
    public static final int ID_7F0B055D = 2131428701;
    public static final int ID_7F0B0561 = 2131428705;
    public static final int ID_7F0B0562 = 2131428706;
    public static final int ID_7F0B0563 = 2131428707;
    public static final int ID_7F0B0565 = 2131428709;
    public static final int ID_7F0B0566 = 2131428710;
    public static final int ID_7F0B0567 = 2131428711;
    public static final int ID_7F0B0568 = 2131428712;
    public static final int ID_7F0B0569 = 2131428713;
    public static final int ID_7F0B056D = 2131428717;
    public static final int ID_7F0B0571 = 2131428721;
    public static final int ID_7F0B0576 = 2131428726;

    /**
     * Here 0x5AF is 1455, giving 2131428783. Three lines below, 0x5C0 (2131428800) is followed by
     * 0x632 (2131428914), a jump of 114.
     */
    public static final int ID_7F0B05AF = 2131428783;
    public static final int ID_7F0B05B0 = 2131428784;
    public static final int ID_7F0B05BF = 2131428799;
    public static final int ID_7F0B05C0 = 2131428800;
    /**
     * Here 0x632 is 1586, giving 2131428914. This field opens a run that reaches 0x6FA before the
     * next blank line.
     */
    public static final int ID_7F0B0632 = 2131428914;
    public static final int ID_7F0B063E = 2131428926;
    public static final int ID_7F0B0640 = 2131428928;
    public static final int ID_7F0B0655 = 2131428949;
    public static final int ID_7F0B0656 = 2131428950;
    public static final int ID_7F0B0657 = 2131428951;
    public static final int ID_7F0B0658 = 2131428952;
    public static final int ID_7F0B0659 = 2131428953;
    public static final int ID_7F0B0660 = 2131428960;
    public static final int ID_7F0B0674 = 2131428980;
    public static final int ID_7F0B06BB = 2131429051;
    public static final int ID_7F0B06BC = 2131429052;
    public static final int ID_7F0B06C0 = 2131429056;
    public static final int ID_7F0B06C1 = 2131429057;
    public static final int ID_7F0B06CB = 2131429067;
    public static final int ID_7F0B06DD = 2131429085;
    public static final int ID_7F0B06E3 = 2131429091;
    public static final int ID_7F0B06E5 = 2131429093;
    public static final int ID_7F0B06E9 = 2131429097;
    public static final int ID_7F0B06F4 = 2131429108;
    public static final int ID_7F0B06F9 = 2131429113;
    public static final int ID_7F0B06FA = 2131429114;

    /**
     * Here 0x705 is 1797, giving 2131429125. This field and the two after it, 0x706 and 0x707, are
     * consecutive.
     */
    public static final int ID_7F0B0705 = 2131429125;
    public static final int ID_7F0B0706 = 2131429126;
    public static final int ID_7F0B0707 = 2131429127;
    public static final int ID_7F0B0715 = 2131429141;
    public static final int ID_7F0B0716 = 2131429142;
    public static final int ID_7F0B0717 = 2131429143;
    public static final int ID_7F0B071E = 2131429150;
    public static final int ID_7F0B0724 = 2131429156;
    public static final int ID_7F0B072E = 2131429166;
    public static final int ID_7F0B0734 = 2131429172;
    public static final int ID_7F0B0736 = 2131429174;
    public static final int ID_7F0B073C = 2131429180;
    public static final int ID_7F0B073E = 2131429182;
    public static final int ID_7F0B0743 = 2131429187;
    public static final int ID_7F0B074C = 2131429196;
    public static final int ID_7F0B074D = 2131429197;
    public static final int ID_7F0B074E = 2131429198;
    public static final int ID_7F0B0750 = 2131429200;
    public static final int ID_7F0B0753 = 2131429203;
    public static final int ID_7F0B0754 = 2131429204;
    public static final int ID_7F0B075B = 2131429211;
    public static final int ID_7F0B075C = 2131429212;
    public static final int ID_7F0B0762 = 2131429218;
    public static final int ID_7F0B0763 = 2131429219;
    public static final int ID_7F0B0764 = 2131429220;
    public static final int ID_7F0B0766 = 2131429222;

    /**
     * Here 0x76B is 1899, giving 2131429227. Swapping the last two hex digits of a name by mistake
     * would point at a different id. For example, 0x76B and 0x7B6 differ by 75.
     */
    public static final int ID_7F0B076B = 2131429227;
    public static final int ID_7F0B076F = 2131429231;
    public static final int ID_7F0B077C = 2131429244;
    public static final int ID_7F0B0781 = 2131429249;
    public static final int ID_7F0B0782 = 2131429250;
    public static final int ID_7F0B0784 = 2131429252;
    public static final int ID_7F0B0785 = 2131429253;
    public static final int ID_7F0B0786 = 2131429254;
    public static final int ID_7F0B0787 = 2131429255;
    public static final int ID_7F0B078B = 2131429259;
    public static final int ID_7F0B078D = 2131429261;
    public static final int ID_7F0B078E = 2131429262;
    public static final int ID_7F0B0794 = 2131429268;
    public static final int ID_7F0B0797 = 2131429271;
    public static final int ID_7F0B0798 = 2131429272;
    public static final int ID_7F0B079A = 2131429274;
    public static final int ID_7F0B07A1 = 2131429281;
    public static final int ID_7F0B07A5 = 2131429285;
    public static final int ID_7F0B07A6 = 2131429286;
    public static final int ID_7F0B07A7 = 2131429287;
    public static final int ID_7F0B07AF = 2131429295;
    public static final int ID_7F0B07D0 = 2131429328;
    public static final int ID_7F0B07D1 = 2131429329;
    public static final int ID_7F0B07D3 = 2131429331;
    public static final int ID_7F0B07E4 = 2131429348;
    public static final int ID_7F0B07E5 = 2131429349;

    /**
     * Here 0x7EC is 2028, giving 2131429356. From 0x813 to 0x818 a few lines below, the ids run
     * consecutively from 2131429395 to 2131429400.
     */
    public static final int ID_7F0B07EC = 2131429356;
    public static final int ID_7F0B07ED = 2131429357;
    public static final int ID_7F0B07F0 = 2131429360;
    public static final int ID_7F0B07F1 = 2131429361;
    public static final int ID_7F0B07F4 = 2131429364;
    public static final int ID_7F0B07F8 = 2131429368;
    public static final int ID_7F0B07F9 = 2131429369;
    public static final int ID_7F0B07FA = 2131429370;
    public static final int ID_7F0B07FE = 2131429374;
    public static final int ID_7F0B0804 = 2131429380;
    public static final int ID_7F0B0805 = 2131429381;
    public static final int ID_7F0B0808 = 2131429384;
    public static final int ID_7F0B0809 = 2131429385;
    public static final int ID_7F0B080E = 2131429390;
    public static final int ID_7F0B0813 = 2131429395;
    public static final int ID_7F0B0814 = 2131429396;
    public static final int ID_7F0B0815 = 2131429397;
    public static final int ID_7F0B0816 = 2131429398;
    public static final int ID_7F0B0817 = 2131429399;
    public static final int ID_7F0B0818 = 2131429400;
    public static final int ID_7F0B081A = 2131429402;
    public static final int ID_7F0B081B = 2131429403;
    public static final int ID_7F0B081C = 2131429404;
    public static final int ID_7F0B0828 = 2131429416;
    public static final int ID_7F0B082C = 2131429420;
    public static final int ID_7F0B082F = 2131429423;

    /**
     * Here 0x834 is 2100, giving 2131429428. This field and the next two cover 2131429428 to
     * 2131429430 with no gap.
     */
    public static final int ID_7F0B0834 = 2131429428;
    public static final int ID_7F0B0835 = 2131429429;
    public static final int ID_7F0B0836 = 2131429430;
    public static final int ID_7F0B0843 = 2131429443;
    public static final int ID_7F0B0848 = 2131429448;
    public static final int ID_7F0B086A = 2131429482;
    public static final int ID_7F0B0871 = 2131429489;
    public static final int ID_7F0B0873 = 2131429491;
    public static final int ID_7F0B0883 = 2131429507;
    public static final int ID_7F0B0887 = 2131429511;
    public static final int ID_7F0B0888 = 2131429512;
    public static final int ID_7F0B0889 = 2131429513;
    public static final int ID_7F0B0899 = 2131429529;
    public static final int ID_7F0B089B = 2131429531;
    public static final int ID_7F0B089E = 2131429534;
    public static final int ID_7F0B08AD = 2131429549;
    public static final int ID_7F0B08AE = 2131429550;
    public static final int ID_7F0B08AF = 2131429551;
    public static final int ID_7F0B08B1 = 2131429553;
    public static final int ID_7F0B08B4 = 2131429556;
    public static final int ID_7F0B08BC = 2131429564;
    public static final int ID_7F0B08BD = 2131429565;
    public static final int ID_7F0B08CC = 2131429580;
    public static final int ID_7F0B08CE = 2131429582;
    public static final int ID_7F0B08D0 = 2131429584;
    public static final int ID_7F0B08E6 = 2131429606;

    /**
     * Here 0x8EC is 2284, giving 2131429612. From 0x8F2 to 0x8F6 just below, five consecutive
     * values run from 2131429618 to 2131429622.
     */
    public static final int ID_7F0B08EC = 2131429612;
    public static final int ID_7F0B08ED = 2131429613;
    public static final int ID_7F0B08F2 = 2131429618;
    public static final int ID_7F0B08F3 = 2131429619;
    public static final int ID_7F0B08F4 = 2131429620;
    public static final int ID_7F0B08F5 = 2131429621;
    public static final int ID_7F0B08F6 = 2131429622;
    public static final int ID_7F0B08FA = 2131429626;
    public static final int ID_7F0B08FB = 2131429627;
    public static final int ID_7F0B08FD = 2131429629;
    public static final int ID_7F0B0901 = 2131429633;
    public static final int ID_7F0B0902 = 2131429634;
    public static final int ID_7F0B0909 = 2131429641;
    public static final int ID_7F0B090A = 2131429642;
    public static final int ID_7F0B090C = 2131429644;
    public static final int ID_7F0B0912 = 2131429650;
    public static final int ID_7F0B0916 = 2131429654;
    public static final int ID_7F0B0918 = 2131429656;
    public static final int ID_7F0B0919 = 2131429657;
    public static final int ID_7F0B091A = 2131429658;
    public static final int ID_7F0B092D = 2131429677;
    public static final int ID_7F0B0932 = 2131429682;
    public static final int ID_7F0B0934 = 2131429684;
    public static final int ID_7F0B0938 = 2131429688;
    public static final int ID_7F0B0939 = 2131429689;
    public static final int ID_7F0B093A = 2131429690;

    /**
     * Here 0x93E is 2366, giving 2131429694. This field, 0x93F and 0x940 are consecutive, from
     * 2131429694 to 2131429696.
     */
    public static final int ID_7F0B093E = 2131429694;
    public static final int ID_7F0B093F = 2131429695;
    public static final int ID_7F0B0940 = 2131429696;
    public static final int ID_7F0B0944 = 2131429700;
    public static final int ID_7F0B0947 = 2131429703;
    public static final int ID_7F0B0948 = 2131429704;
    public static final int ID_7F0B094D = 2131429709;
    public static final int ID_7F0B0954 = 2131429716;
    public static final int ID_7F0B0956 = 2131429718;
    public static final int ID_7F0B095D = 2131429725;
    public static final int ID_7F0B095F = 2131429727;
    public static final int ID_7F0B0960 = 2131429728;
    public static final int ID_7F0B0961 = 2131429729;
    public static final int ID_7F0B0964 = 2131429732;
    public static final int ID_7F0B0965 = 2131429733;
    public static final int ID_7F0B0966 = 2131429734;
    public static final int ID_7F0B0968 = 2131429736;
    public static final int ID_7F0B096C = 2131429740;
    public static final int ID_7F0B096D = 2131429741;
    public static final int ID_7F0B096F = 2131429743;
    public static final int ID_7F0B0980 = 2131429760;
    public static final int ID_7F0B0982 = 2131429762;
    public static final int ID_7F0B0984 = 2131429764;
    public static final int ID_7F0B0986 = 2131429766;
    public static final int ID_7F0B0987 = 2131429767;
    public static final int ID_7F0B098C = 2131429772;

    /**
     * Here 0x98E is 2446, giving 2131429774. The field before it, 0x98C, is two lower.
     */
    public static final int ID_7F0B098E = 2131429774;
    public static final int ID_7F0B0990 = 2131429776;
    public static final int ID_7F0B0991 = 2131429777;
    public static final int ID_7F0B0995 = 2131429781;
    public static final int ID_7F0B0996 = 2131429782;
    public static final int ID_7F0B099B = 2131429787;
    public static final int ID_7F0B09A4 = 2131429796;
    public static final int ID_7F0B09AB = 2131429803;
    public static final int ID_7F0B09B0 = 2131429808;
    public static final int ID_7F0B09C1 = 2131429825;
    public static final int ID_7F0B09C5 = 2131429829;
    public static final int ID_7F0B09C9 = 2131429833;
    public static final int ID_7F0B09CA = 2131429834;
    public static final int ID_7F0B09CF = 2131429839;
    public static final int ID_7F0B09D0 = 2131429840;
    public static final int ID_7F0B09D1 = 2131429841;
    public static final int ID_7F0B09D2 = 2131429842;
    public static final int ID_7F0B09D5 = 2131429845;
    public static final int ID_7F0B09D8 = 2131429848;
    public static final int ID_7F0B09D9 = 2131429849;
    public static final int ID_7F0B09DA = 2131429850;
    public static final int ID_7F0B09DD = 2131429853;
    public static final int ID_7F0B09DF = 2131429855;
    public static final int ID_7F0B09E0 = 2131429856;
    public static final int ID_7F0B09E1 = 2131429857;
    public static final int ID_7F0B09E2 = 2131429858;

    /**
     * Here 0x9E8 is 2536, giving 2131429864. A few lines below, 0xA04 (2131429892) is followed by
     * 0xA6A (2131429994), a jump of 102.
     */
    public static final int ID_7F0B09E8 = 2131429864;
    public static final int ID_7F0B09ED = 2131429869;
    public static final int ID_7F0B09EE = 2131429870;
    public static final int ID_7F0B09F3 = 2131429875;
    public static final int ID_7F0B09F4 = 2131429876;
    public static final int ID_7F0B09FE = 2131429886;
    public static final int ID_7F0B0A03 = 2131429891;
    public static final int ID_7F0B0A04 = 2131429892;
    /**
     * Here 0xA6A is 2666, giving 2131429994. From 0xA6C to 0xA70 just below, the values run from
     * 2131429996 to 2131430000.
     */
    public static final int ID_7F0B0A6A = 2131429994;
    public static final int ID_7F0B0A6C = 2131429996;
    public static final int ID_7F0B0A6D = 2131429997;
    public static final int ID_7F0B0A6E = 2131429998;
    public static final int ID_7F0B0A6F = 2131429999;
    public static final int ID_7F0B0A70 = 2131430000;
    public static final int ID_7F0B0A9F = 2131430047;
    public static final int ID_7F0B0AAA = 2131430058;
    public static final int ID_7F0B0AB0 = 2131430064;
    public static final int ID_7F0B0AB5 = 2131430069;
    public static final int ID_7F0B0AB6 = 2131430070;
    public static final int ID_7F0B0ACD = 2131430093;
    public static final int ID_7F0B0ACE = 2131430094;
    /**
     * Here 0xAD6 is 2774, giving 2131430102. That is still 16053545 below Integer.MAX_VALUE
     * (2147483647), so the value fits in an int as a positive number.
     */
    public static final int ID_7F0B0AD6 = 2131430102;


    /* The view ids that code reads by name: each is the R.id of the same name. */
    public static final int backButton = R.id.backButton;
    /**
     * These fields hold no numbers of their own. Each one reads R.id under the same name, so its
     * value is whatever the R class built for the resources supplies. If an id is removed or
     * renamed in the resources, the matching line here no longer compiles, so the field must be
     * renamed or removed along with it. The names run in alphabetical order, case-sensitively.
     */
    public static final int backToLoginButton = R.id.backToLoginButton;
    public static final int beforeStartingInGroup = R.id.beforeStartingInGroup;
    public static final int bottomBanner = R.id.bottomBanner;
    public static final int bottomRow = R.id.bottomRow;
    /**
     * btnJoin and btnJoinLive are separate R.id entries, so they hold separate values. Giving one
     * a new value does not change the other.
     */
    public static final int btnJoin = R.id.btnJoin;
    public static final int btnJoinLive = R.id.btnJoinLive;
    public static final int defaultGroup = R.id.defaultGroup;
    /**
     * The four email names (emailEditText, emailInput, emailInputLayout, emailTil) each read a
     * different R.id field. Callers must pick the one that matches the view they look up, because
     * the fields are not aliases of one another.
     */
    public static final int emailEditText = R.id.emailEditText;
    public static final int emailInput = R.id.emailInput;
    public static final int emailInputLayout = R.id.emailInputLayout;
    public static final int emailTil = R.id.emailTil;
    public static final int forgotPasswordLoginTv = R.id.forgotPasswordLoginTv;
    public static final int imageView = R.id.imageView;
    public static final int ivClassImage = R.id.ivClassImage;
    public static final int ivProgress = R.id.ivProgress;
    public static final int liveGradientView = R.id.liveGradientView;
    public static final int liveGroup = R.id.liveGroup;
    public static final int liveLabel = R.id.liveLabel;
    /**
     * loading and loadingView are distinct R.id references, so code that reads one does not see
     * the other's value.
     */
    public static final int loading = R.id.loading;
    public static final int loadingView = R.id.loadingView;
    public static final int loginBtn = R.id.loginBtn;
    public static final int menuRecyclerView = R.id.menuRecyclerView;
    public static final int noIngredientFoundTv = R.id.noIngredientFoundTv;
    public static final int noQuestionsLayout = R.id.noQuestionsLayout;
    public static final int pageIndicator = R.id.pageIndicator;
    public static final int passwordEditText = R.id.passwordEditText;
    public static final int passwordTil = R.id.passwordTil;
    public static final int playButton = R.id.playButton;
    public static final int previewImage = R.id.previewImage;
    public static final int progressBar = R.id.progressBar;
    /**
     * qnaFrame to qnaSideView and recipesFrame to recipesSideView use the same four suffixes.
     * Adding or removing a field in one set leaves the other set as it is.
     */
    public static final int qnaFrame = R.id.qnaFrame;
    public static final int qnaLandscapeIndicator = R.id.qnaLandscapeIndicator;
    public static final int qnaPortraitIndicator = R.id.qnaPortraitIndicator;
    public static final int qnaSideView = R.id.qnaSideView;
    public static final int questionEditText = R.id.questionEditText;
    public static final int questionInputPlaceholder = R.id.questionInputPlaceholder;
    public static final int questionsViewPager = R.id.questionsViewPager;
    /**
     * recipeRecyclerView sorts before recipesFrame because case-sensitive ordering puts the
     * uppercase R of Recycler before the lowercase s.
     */
    public static final int recipeRecyclerView = R.id.recipeRecyclerView;
    public static final int recipesFrame = R.id.recipesFrame;
    public static final int recipesLandscapeIndicator = R.id.recipesLandscapeIndicator;
    public static final int recipesPortraitIndicator = R.id.recipesPortraitIndicator;
    public static final int recipesSideView = R.id.recipesSideView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int resetPasswordButton = R.id.resetPasswordButton;
    public static final int rootContainer = R.id.rootContainer;
    public static final int saveRibbon = R.id.saveRibbon;
    public static final int searchField = R.id.searchField;
    public static final int selectedFiltersArrow = R.id.selectedFiltersArrow;
    public static final int selectedFiltersTitle = R.id.selectedFiltersTitle;
    public static final int selectedFiltersValue = R.id.selectedFiltersValue;
    public static final int sheetsContainer = R.id.sheetsContainer;
    public static final int signUpButton = R.id.signUpButton;
    public static final int signUpTv = R.id.signUpTv;
    /**
     * slideSheetQA and slideSheetRecipes are the two slide sheet names. Their values come from
     * R.id like every other field in this group.
     */
    public static final int slideSheetQA = R.id.slideSheetQA;
    public static final int slideSheetRecipes = R.id.slideSheetRecipes;
    public static final int socialTitleTv = R.id.socialTitleTv;
    public static final int startAtText = R.id.startAtText;
    public static final int startingInCountDownText = R.id.startingInCountDownText;
    public static final int startingInGroup = R.id.startingInGroup;
    public static final int submittedLayout = R.id.submittedLayout;
    public static final int thumbsText = R.id.thumbsText;
    public static final int topRow = R.id.topRow;
    /**
     * The tv-prefixed names from tvClassTitle to tvTitle are separate R.id fields. Two similar
     * names, such as tvStartingAt and tvStartingIn, point at different ids.
     */
    public static final int tvClassTitle = R.id.tvClassTitle;
    public static final int tvDateTimeTop = R.id.tvDateTimeTop;
    public static final int tvDescription = R.id.tvDescription;
    public static final int tvDuration = R.id.tvDuration;
    public static final int tvInstructor = R.id.tvInstructor;
    public static final int tvLive = R.id.tvLive;
    public static final int tvProgressPercent = R.id.tvProgressPercent;
    public static final int tvStartingAt = R.id.tvStartingAt;
    public static final int tvStartingIn = R.id.tvStartingIn;
    public static final int tvTalent = R.id.tvTalent;
    public static final int tvTitle = R.id.tvTitle;
    public static final int upsellTextView = R.id.upsellTextView;
    public static final int userImage = R.id.userImage;
    /**
     * The four userPreferences fields (Description, List, Title, Toolbar) each map to a separate
     * R.id entry of the same name.
     */
    public static final int userPreferencesDescription = R.id.userPreferencesDescription;
    public static final int userPreferencesList = R.id.userPreferencesList;
    public static final int userPreferencesTitle = R.id.userPreferencesTitle;
    public static final int userPreferencesToolbar = R.id.userPreferencesToolbar;
    public static final int versionText = R.id.versionText;
    public static final int videoGroup = R.id.videoGroup;
    /**
     * The snake_case spelling must stay exactly as it is, because the initializer names
     * R.id.video_frame_layout. Renaming only this field to camel case would keep compiling, but
     * the field name and the R.id name would then differ.
     */
    public static final int video_frame_layout = R.id.video_frame_layout;
    /**
     * viewPager sorts after video_frame_layout because d comes before e in vide versus view.
     * questionsViewPager, above, is a separate R.id field from this one.
     */
    public static final int viewPager = R.id.viewPager;
}
