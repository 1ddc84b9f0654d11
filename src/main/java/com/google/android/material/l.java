/*
 * Declares a flat table of fixed integers: scalar int fields holding small values from 0 to 64,
 * followed by int arrays holding larger values. The class has no methods, so nothing in it
 * computes, checks or changes these numbers; it only exposes them as public static finals. The
 * scalar fields are compile-time constants that callers copy into their own code when built. Each
 * array, by contrast, is a single object that every reader reaches through its field at run time.
 * Scalars appear in name order, uppercase before lowercase, and many names share a value.
 */
package com.google.android.material;

public final class l {
  /**
   * Because each scalar here is a static final int with a literal initializer, the compiler
   * inlines it into callers, so changing a value has no effect on code already compiled against it
   * until that code is rebuilt.
   */
  public static final int A = 3;
  public static final int A0 = 35;
  /**
   * A1 repeats the value of A, and values such as 0 and 1 recur on dozens of fields, so a number
   * cannot in general be mapped back to one name.
   */
  public static final int A1 = 3;
  public static final int A2 = 6;
  public static final int A3 = 5;
  public static final int A4 = 6;
  public static final int A5 = 0;
  public static final int A6 = 52;
  public static final int B = 4;
  public static final int B0 = 36;
  public static final int B1 = 4;
  public static final int B2 = 7;
  public static final int B3 = 6;
  public static final int B4 = 7;
  public static final int B5 = 1;
  public static final int B6 = 53;
  public static final int C = 5;
  public static final int C0 = 37;
  public static final int C1 = 5;
  public static final int C2 = 8;
  public static final int C3 = 7;
  public static final int C5 = 2;
  public static final int C6 = 54;
  public static final int D = 6;
  public static final int D0 = 39;
  public static final int D1 = 6;
  public static final int D2 = 9;
  public static final int D3 = 8;
  public static final int D4 = 0;
  public static final int D5 = 3;
  public static final int D6 = 57;
  public static final int E = 7;
  public static final int E0 = 40;
  public static final int E1 = 7;
  public static final int E3 = 9;
  public static final int E5 = 4;
  public static final int E6 = 58;
  public static final int F = 8;
  public static final int F0 = 41;
  public static final int F1 = 8;
  public static final int F2 = 0;
  public static final int F3 = 10;
  public static final int F4 = 0;
  public static final int F5 = 5;
  public static final int F6 = 59;
  public static final int G = 9;
  public static final int G1 = 9;
  public static final int G2 = 1;
  public static final int G4 = 1;
  public static final int G5 = 6;
  public static final int G6 = 60;
  public static final int H = 10;
  public static final int H0 = 0;
  public static final int H1 = 10;
  public static final int H2 = 2;
  public static final int H3 = 0;
  public static final int H4 = 2;
  public static final int H5 = 7;
  public static final int H6 = 61;
  public static final int I = 11;
  public static final int I0 = 1;
  public static final int I1 = 11;
  public static final int I2 = 3;
  public static final int I3 = 1;
  public static final int I5 = 8;
  public static final int I6 = 62;
  public static final int J = 12;
  public static final int J0 = 2;
  public static final int J1 = 12;
  public static final int J2 = 4;
  public static final int J3 = 2;
  public static final int J4 = 0;
  public static final int J5 = 9;
  public static final int J6 = 63;
  public static final int K = 13;
  public static final int K0 = 3;
  public static final int K1 = 15;
  public static final int K2 = 5;
  public static final int K3 = 3;
  public static final int K4 = 1;
  public static final int K5 = 10;
  /**
   * K6 = 64 is the largest scalar value in the class, one less than the 65 entries of z5, the
   * longest array.
   */
  public static final int K6 = 64;
  public static final int L = 14;
  public static final int L0 = 4;
  public static final int L1 = 16;
  public static final int L2 = 6;
  public static final int L3 = 4;
  public static final int L4 = 2;
  public static final int L5 = 11;
  public static final int M = 15;
  public static final int M0 = 5;
  public static final int M2 = 7;
  public static final int M3 = 5;
  public static final int M4 = 3;
  public static final int M5 = 12;
  public static final int M6 = 0;
  public static final int N = 16;
  public static final int N0 = 6;
  public static final int N1 = 0;
  public static final int N2 = 8;
  public static final int N3 = 6;
  public static final int N4 = 4;
  public static final int N5 = 13;
  public static final int N6 = 1;
  public static final int O2 = 9;
  public static final int O3 = 7;
  public static final int O4 = 5;
  public static final int O5 = 14;
  public static final int O6 = 2;
  public static final int P = 3;
  public static final int P0 = 0;
  public static final int P1 = 0;
  public static final int P3 = 8;
  public static final int P4 = 6;
  public static final int P5 = 15;
  public static final int Q0 = 1;
  public static final int Q1 = 1;
  public static final int Q2 = 0;
  public static final int Q3 = 9;
  public static final int Q4 = 7;
  public static final int Q5 = 16;
  public static final int R = 0;
  public static final int R2 = 1;
  public static final int R3 = 10;
  public static final int R4 = 8;
  public static final int R5 = 17;
  public static final int S = 1;
  public static final int S0 = 0;
  public static final int S1 = 0;
  public static final int S2 = 2;
  public static final int S3 = 11;
  public static final int S4 = 9;
  public static final int S5 = 18;
  public static final int T = 2;
  public static final int T0 = 1;
  public static final int T1 = 1;
  public static final int T2 = 3;
  public static final int T3 = 12;
  public static final int T4 = 10;
  public static final int T5 = 19;
  public static final int U = 3;
  public static final int U0 = 2;
  public static final int U1 = 2;
  public static final int U2 = 4;
  public static final int U3 = 13;
  public static final int U4 = 11;
  public static final int U5 = 20;
  public static final int V = 4;
  public static final int V2 = 5;
  public static final int V3 = 14;
  public static final int V4 = 12;
  public static final int V5 = 21;
  public static final int W = 5;
  public static final int W0 = 0;
  public static final int W1 = 0;
  public static final int W2 = 6;
  public static final int W3 = 15;
  public static final int W4 = 13;
  public static final int W5 = 22;
  public static final int X = 6;
  public static final int X0 = 1;
  public static final int X2 = 10;
  public static final int X3 = 16;
  public static final int X4 = 14;
  public static final int X5 = 23;
  public static final int Y = 7;
  public static final int Y0 = 2;
  public static final int Y1 = 0;
  public static final int Y2 = 11;
  public static final int Y3 = 17;
  public static final int Y4 = 15;
  public static final int Y5 = 24;
  public static final int Z = 8;
  public static final int Z0 = 3;
  public static final int Z1 = 1;
  public static final int Z3 = 18;
  public static final int Z4 = 16;
  public static final int Z5 = 25;
  public static final int a0 = 9;
  public static final int a1 = 4;
  public static final int a2 = 2;
  public static final int a3 = 0;
  public static final int a4 = 19;
  public static final int a5 = 17;
  public static final int a6 = 26;
  public static final int b = 0;
  public static final int b0 = 10;
  public static final int b1 = 5;
  public static final int b2 = 3;
  public static final int b3 = 1;
  public static final int b4 = 20;
  public static final int b5 = 18;
  public static final int b6 = 27;
  public static final int c = 1;
  public static final int c0 = 11;
  public static final int c1 = 6;
  public static final int c2 = 4;
  public static final int c5 = 19;
  public static final int c6 = 28;
  public static final int d = 2;
  public static final int d0 = 12;
  public static final int d1 = 7;
  public static final int d2 = 5;
  public static final int d3 = 0;
  public static final int d4 = 0;
  public static final int d5 = 20;
  public static final int d6 = 29;
  public static final int e = 3;
  public static final int e0 = 13;
  public static final int e1 = 8;
  public static final int e2 = 6;
  public static final int e3 = 1;
  public static final int e5 = 21;
  public static final int e6 = 30;
  public static final int f = 4;
  public static final int f0 = 14;
  public static final int f1 = 9;
  public static final int f2 = 7;
  public static final int f4 = 0;
  public static final int f5 = 22;
  public static final int f6 = 31;
  public static final int g = 5;
  public static final int g0 = 15;
  public static final int g1 = 10;
  public static final int g2 = 8;
  public static final int g3 = 0;
  public static final int g5 = 23;
  public static final int g6 = 32;
  public static final int h = 6;
  public static final int h0 = 16;
  public static final int h1 = 11;
  public static final int h2 = 9;
  public static final int h3 = 1;
  public static final int h4 = 0;
  public static final int h5 = 24;
  public static final int h6 = 33;
  public static final int i = 7;
  public static final int i0 = 17;
  public static final int i1 = 12;
  public static final int i2 = 10;
  public static final int i5 = 25;
  public static final int i6 = 34;
  public static final int j0 = 18;
  public static final int j1 = 13;
  public static final int j2 = 11;
  public static final int j3 = 0;
  public static final int j4 = 0;
  public static final int j6 = 35;
  public static final int k = 0;
  public static final int k0 = 19;
  public static final int k1 = 14;
  public static final int k2 = 12;
  public static final int k3 = 1;
  public static final int k4 = 1;
  public static final int k5 = 0;
  public static final int k6 = 36;
  public static final int l = 1;
  public static final int l0 = 20;
  public static final int l1 = 15;
  public static final int l2 = 13;
  public static final int l3 = 2;
  public static final int l4 = 2;
  public static final int l5 = 1;
  public static final int l6 = 37;
  public static final int m0 = 21;
  public static final int m1 = 16;
  public static final int m2 = 14;
  public static final int m4 = 3;
  public static final int m5 = 2;
  public static final int m6 = 38;
  public static final int n = 0;
  public static final int n0 = 22;
  public static final int n1 = 17;
  public static final int n2 = 15;
  public static final int n3 = 0;
  public static final int n4 = 4;
  public static final int n5 = 3;
  public static final int n6 = 39;
  public static final int o = 1;
  public static final int o0 = 23;
  public static final int o1 = 18;
  public static final int o2 = 16;
  public static final int o3 = 1;
  public static final int o4 = 5;
  public static final int o5 = 4;
  public static final int o6 = 40;
  public static final int p = 2;
  public static final int p0 = 24;
  public static final int p1 = 19;
  /**
   * p2 and p1 both equal 19, another case of separate names holding the same value.
   */
  public static final int p2 = 19;
  public static final int p3 = 2;
  public static final int p4 = 6;
  public static final int p5 = 5;
  public static final int p6 = 41;
  public static final int q = 3;
  public static final int q0 = 25;
  public static final int q2 = 20;
  public static final int q4 = 7;
  public static final int q5 = 6;
  public static final int q6 = 42;
  public static final int r = 4;
  public static final int r0 = 26;
  public static final int r1 = 0;
  public static final int r3 = 0;
  public static final int r4 = 8;
  public static final int r5 = 7;
  public static final int r6 = 43;
  public static final int s = 5;
  public static final int s0 = 27;
  public static final int s1 = 1;
  public static final int s2 = 0;
  public static final int s3 = 1;
  public static final int s4 = 9;
  public static final int s5 = 8;
  public static final int s6 = 44;
  public static final int t = 6;
  public static final int t0 = 28;
  public static final int t2 = 1;
  public static final int t3 = 2;
  public static final int t5 = 9;
  public static final int t6 = 45;
  public static final int u0 = 29;
  public static final int u1 = 0;
  public static final int u2 = 2;
  public static final int u4 = 0;
  public static final int u5 = 10;
  public static final int u6 = 46;
  public static final int v = 0;
  public static final int v0 = 30;
  public static final int v1 = 1;
  public static final int v3 = 0;
  public static final int v4 = 1;
  public static final int v5 = 12;
  public static final int v6 = 47;
  public static final int w0 = 31;
  public static final int w2 = 1;
  public static final int w3 = 1;
  public static final int w4 = 2;
  public static final int w5 = 14;
  public static final int w6 = 48;
  public static final int x = 0;
  public static final int x0 = 32;
  public static final int x1 = 0;
  public static final int x2 = 2;
  public static final int x3 = 2;
  public static final int x4 = 3;
  public static final int x6 = 49;
  public static final int y = 1;
  public static final int y0 = 33;
  public static final int y1 = 1;
  public static final int y2 = 3;
  public static final int y3 = 3;
  public static final int y4 = 4;
  public static final int y5 = 0;
  public static final int y6 = 50;
  public static final int z = 2;
  public static final int z0 = 34;
  public static final int z1 = 2;
  public static final int z2 = 4;
  public static final int z3 = 4;
  public static final int z4 = 5;
  public static final int z6 = 51;
  /**
   * Eight entries, positions 0 to 7, in ascending order like every array below; inserting an entry
   * anywhere but the end shifts the position of each later entry by one.
   */
  public static final int[] a = new int[] {
    16842964,
    16843919,
    16844096,
    2130969097,
    2130969123,
    2130969389,
    2130969390,
    2130969821
  };

  /**
   * Two entries, positions 0 and 1.
   */
  public static final int[] j = new int[] {
    2130969384,
    2130969385
  };

  /**
   * Seven entries, positions 0 to 6; the last, 2130970002, is the only value here above
   * 2130970000.
   */
  public static final int[] m = new int[] {
    2130968729,
    2130968739,
    2130968741,
    2130969220,
    2130969462,
    2130969586,
    2130970002
  };

  /**
   * A single entry, so position 0 is its only valid index.
   */
  public static final int[] u = new int[] {
    2130969262
  };

  /**
   * Eighteen entries, positions 0 to 17, ending with the pair 2130969705 and 2130969708 that
   * recurs in several other arrays.
   */
  public static final int[] w = new int[] {
    16843039,
    16843840,
    2130968737,
    2130968750,
    2130968751,
    2130968752,
    2130968753,
    2130968754,
    2130968756,
    2130968757,
    2130968758,
    2130969188,
    2130969598,
    2130969600,
    2130969601,
    2130969604,
    2130969705,
    2130969708
  };

  /**
   * Thirteen entries, positions 0 to 12: two small values followed by eleven large ones.
   */
  public static final int[] O = new int[] {
    16843071,
    16843072,
    2130968798,
    2130968799,
    2130968800,
    2130968802,
    2130968803,
    2130968804,
    2130969000,
    2130969001,
    2130969003,
    2130969004,
    2130969006
  };

  /**
   * Forty-two entries, positions 0 to 41, making it the second longest array after z5; its first
   * seven values are the smaller kind, the remaining thirty-five the larger.
   */
  public static final int[] Q = new int[] {
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130968879,
    2130968880,
    2130968883,
    2130968884,
    2130968886,
    2130968887,
    2130968888,
    2130968890,
    2130968891,
    2130968892,
    2130968893,
    2130968894,
    2130968895,
    2130968896,
    2130968901,
    2130968902,
    2130968903,
    2130968905,
    2130968933,
    2130968934,
    2130968935,
    2130968936,
    2130968937,
    2130968938,
    2130968939,
    2130969112,
    2130969209,
    2130969223,
    2130969228,
    2130969676,
    2130969705,
    2130969708,
    2130969743,
    2130969916,
    2130969925
  };

  /**
   * Seven entries, positions 0 to 6, all from the larger range of values.
   */
  public static final int[] G0 = new int[] {
    2130968878,
    2130968897,
    2130968898,
    2130968899,
    2130969702,
    2130969765,
    2130969766
  };

  /**
   * Two entries, positions 0 and 1.
   */
  public static final int[] O0 = new int[] {
    2130968929,
    2130968932
  };

  /**
   * Three entries, positions 0 to 2; its first value 2130968930 sits one above the last value of
   * O0.
   */
  public static final int[] R0 = new int[] {
    2130968930,
    2130969454,
    2130969703
  };

  /**
   * Twenty entries, positions 0 to 19, all large values; none of them falls below 2130968944.
   */
  public static final int[] V0 = new int[] {
    2130968944,
    2130968945,
    2130969007,
    2130969125,
    2130969126,
    2130969127,
    2130969128,
    2130969129,
    2130969130,
    2130969131,
    2130969136,
    2130969184,
    2130969467,
    2130969688,
    2130969690,
    2130969822,
    2130969951,
    2130969953,
    2130969954,
    2130969964
  };

  /**
   * Two consecutive values, positions 0 and 1.
   */
  public static final int[] q1 = new int[] {
    2130969305,
    2130969306
  };

  /**
   * Two consecutive values, positions 0 and 1; the first, 2130968748, is also the sole entry of
   * M1.
   */
  public static final int[] t1 = new int[] {
    2130968748,
    2130968749
  };

  /**
   * Seventeen entries, positions 0 to 16; it shares 2130969097 with a, X1, u3, G3 and t4.
   */
  public static final int[] w1 = new int[] {
    16842766,
    2130968737,
    2130968738,
    2130968763,
    2130969097,
    2130969112,
    2130969142,
    2130969143,
    2130969209,
    2130969221,
    2130969465,
    2130969642,
    2130969676,
    2130969705,
    2130969708,
    2130969743,
    2130969997
  };

  /**
   * One entry, equal to the first entry of t1.
   */
  public static final int[] M1 = new int[] {
    2130968748
  };

  /**
   * Two entries, positions 0 and 1.
   */
  public static final int[] O1 = new int[] {
    2130969276,
    2130969395
  };

  /**
   * Three entries, positions 0 to 2: two smaller values and one larger.
   */
  public static final int[] R1 = new int[] {
    16843017,
    16843264,
    2130969185
  };

  /**
   * One entry, position 0 only.
   */
  public static final int[] V1 = new int[] {
    16843296
  };

  /**
   * Twenty-one entries, positions 0 to 20; its four consecutive values 16843191 to 16843194 also
   * open E2.
   */
  public static final int[] X1 = new int[] {
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130968737,
    2130968738,
    2130969017,
    2130969097,
    2130969222,
    2130969224,
    2130969226,
    2130969227,
    2130969229,
    2130969230,
    2130969676,
    2130969705,
    2130969708,
    2130969823,
    2130969824
  };

  /**
   * Three entries, positions 0 to 2; its last two values also appear at the end of G0.
   */
  public static final int[] r2 = new int[] {
    2130968877,
    2130969702,
    2130969766
  };

  /**
   * Ten entries, positions 0 to 9, closing with three consecutive values from 2130970027 to
   * 2130970029.
   */
  public static final int[] v2 = new int[] {
    16843277,
    2130969049,
    2130969050,
    2130969051,
    2130969052,
    2130969584,
    2130969655,
    2130970027,
    2130970028,
    2130970029
  };

  /**
   * Ten entries, positions 0 to 9, beginning with the same four consecutive values found in X1.
   */
  public static final int[] E2 = new int[] {
    16843191,
    16843192,
    16843193,
    16843194,
    2130969260,
    2130969269,
    2130969270,
    2130969277,
    2130969278,
    2130969282
  };

  /**
   * Twelve entries, positions 0 to 11.
   */
  public static final int[] P2 = new int[] {
    16843237,
    2130968801,
    2130968879,
    2130968881,
    2130968882,
    2130968883,
    2130969676,
    2130969705,
    2130969708,
    2130969817,
    2130969823,
    2130969824
  };

  /**
   * Two entries, positions 0 and 1; its contents match c3 value for value, yet the two fields are
   * separate array objects.
   */
  public static final int[] Z2 = new int[] {
    2130968796,
    2130969998
  };

  /**
   * Same two values as Z2 in the same order; because these are distinct objects, a change to one
   * array's contents would not show in the other.
   */
  public static final int[] c3 = new int[] {
    2130968796,
    2130969998
  };

  /**
   * Two entries that are exactly the pair 2130969705 and 2130969708 shared by w, Q, w1, X1, P2, G3
   * and z5.
   */
  public static final int[] f3 = new int[] {
    2130969705,
    2130969708
  };

  /**
   * Three entries, positions 0 to 2; its last two values match the last two of m3.
   */
  public static final int[] i3 = new int[] {
    16843958,
    16844159,
    2130969394
  };

  /**
   * Three entries, positions 0 to 2, differing from i3 only at position 0.
   */
  public static final int[] m3 = new int[] {
    16842804,
    16844159,
    2130969394
  };

  /**
   * Three entries, positions 0 to 2.
   */
  public static final int[] q3 = new int[] {
    2130969578,
    2130969828,
    2130969952
  };

  /**
   * Eleven entries, positions 0 to 10.
   */
  public static final int[] u3 = new int[] {
    2130968737,
    2130969097,
    2130969259,
    2130969264,
    2130969265,
    2130969268,
    2130969280,
    2130969281,
    2130969282,
    2130969293,
    2130969517
  };

  /**
   * Twenty-three entries, positions 0 to 22; it shares its opening value 16842964 with a and X1.
   */
  public static final int[] G3 = new int[] {
    16842964,
    16842973,
    16843039,
    2130969097,
    2130969195,
    2130969259,
    2130969261,
    2130969263,
    2130969264,
    2130969265,
    2130969266,
    2130969269,
    2130969270,
    2130969271,
    2130969272,
    2130969273,
    2130969274,
    2130969275,
    2130969279,
    2130969282,
    2130969517,
    2130969705,
    2130969708
  };

  /**
   * One entry, the same value that sits at position 1 of R0.
   */
  public static final int[] c4 = new int[] {
    2130969454
  };

  /**
   * One entry, position 0 only.
   */
  public static final int[] e4 = new int[] {
    2130969255
  };

  /**
   * One entry, position 0 only.
   */
  public static final int[] g4 = new int[] {
    2130968755
  };

  /**
   * Ten entries, positions 0 to 9, in two runs of five consecutive values each.
   */
  public static final int[] i4 = new int[] {
    2130969012,
    2130969013,
    2130969014,
    2130969015,
    2130969016,
    2130969022,
    2130969023,
    2130969024,
    2130969025,
    2130969026
  };

  /**
   * Eight entries, positions 0 to 7.
   */
  public static final int[] t4 = new int[] {
    16843039,
    2130968613,
    2130968635,
    2130968734,
    2130968737,
    2130968738,
    2130969097,
    2130969460
  };

  /**
   * One entry, equal to the second value of both Z2 and c3.
   */
  public static final int[] C4 = new int[] {
    2130969998
  };

  /**
   * Three entries, positions 0 to 2, all from the smaller range of values.
   */
  public static final int[] E4 = new int[] {
    16842754,
    16842994,
    16843087
  };

  /**
   * Twenty-six entries, positions 0 to 25; values run consecutively from 2130969842 to 2130969864,
   * skip 2130969865, then continue from 2130969866 to 2130969868, so position 23 holds 2130969866.
   */
  public static final int[] I4 = new int[] {
    2130969842,
    2130969843,
    2130969844,
    2130969845,
    2130969846,
    2130969847,
    2130969848,
    2130969849,
    2130969850,
    2130969851,
    2130969852,
    2130969853,
    2130969854,
    2130969855,
    2130969856,
    2130969857,
    2130969858,
    2130969859,
    2130969860,
    2130969861,
    2130969862,
    2130969863,
    2130969864,
    2130969866,
    2130969867,
    2130969868
  };

  /**
   * Sixteen entries, positions 0 to 15; twelve come from the smaller range and four from the
   * larger.
   */
  public static final int[] j5 = new int[] {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130969173,
    2130969182,
    2130969885,
    2130969920
  };

  /**
   * One entry, position 0 only.
   */
  public static final int[] x5 = new int[] {
    2130969918
  };

  /**
   * Sixty-five entries, positions 0 to 64, the longest array in the class; five smaller values
   * lead, then sixty larger ones grouped in consecutive runs such as 2130968769 to 2130968779.
   */
  public static final int[] z5 = new int[] {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    2130968769,
    2130968770,
    2130968771,
    2130968772,
    2130968773,
    2130968774,
    2130968775,
    2130968776,
    2130968777,
    2130968778,
    2130968779,
    2130969027,
    2130969028,
    2130969029,
    2130969030,
    2130969031,
    2130969032,
    2130969104,
    2130969105,
    2130969106,
    2130969107,
    2130969108,
    2130969109,
    2130969114,
    2130969115,
    2130969116,
    2130969117,
    2130969118,
    2130969119,
    2130969120,
    2130969124,
    2130969204,
    2130969205,
    2130969206,
    2130969207,
    2130969214,
    2130969215,
    2130969216,
    2130969217,
    2130969608,
    2130969609,
    2130969610,
    2130969611,
    2130969612,
    2130969622,
    2130969623,
    2130969624,
    2130969638,
    2130969639,
    2130969640,
    2130969705,
    2130969708,
    2130969809,
    2130969810,
    2130969811,
    2130969812,
    2130969813,
    2130969832,
    2130969833,
    2130969834
  };

  /**
   * Three entries, positions 0 to 2, the last array declared.
   */
  public static final int[] L6 = new int[] {
    16842804,
    2130969110,
    2130969111
  };
}
