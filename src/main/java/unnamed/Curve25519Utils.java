/*
 * Scalar multiplication in the X25519 style, on field elements held as 32 int limbs of 8 bits,
 * least significant first. scalarMult runs a Montgomery ladder that keeps each projective x and z
 * in the two halves of 64-int arrays. Each step is built from add, subtract, multiply, square and
 * the branch-free conditionalSwap. It then inverts z with a fixed chain of squarings and writes
 * x/z as 32 bytes.
 */
package unnamed;

public class Curve25519Utils {

    public static byte[] basePoint = {9, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] modulusConstant = {19, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 128};

    /**
     * Carries limbs 0 to 30 into bytes; limb 31 takes the last carry plus both top limbs unmasked,
     * so it can exceed 255 until a later reduce.
     */
    public static void add(int[] a_x, int a_off, int[] b_x, int b_off, int[] c_x, int c_off) {
        int c = 0;
        for (int i = 0; i < 31; i++) {
            c += b_x[b_off + i] + c_x[c_off + i];
            a_x[a_off + i] = c & 0xff;
            c >>>= 8;
        }
        a_x[a_off + 31] = c + b_x[b_off + 31] + c_x[c_off + 31];
    }

    /**
     * Limb i gathers every pair of indices summing to i, and pairs summing to i + 32 wrap to limb
     * i scaled by 38, twice the 19 that reduce uses at bit 255. Output limbs are written while the
     * inputs are still being read, so the output must not overlap b or c.
     */
    public static void multiply(int[] a_x, int a_off, int[] b_x, int b_off, int[] c_x, int c_off) {
        int i;
        for (i = 0; i < 32; i++) {
            int x = 0;
            int j;
            for (j = 0; j <= i; j++) {
                x += b_x[b_off + j] * c_x[c_off + i - j];
            }
            for (j = i + 1; j < 32; j++) {
                x += 38 * b_x[b_off + j] * c_x[c_off + 32 + i - j];
            }
            a_x[a_off + i] = x;
        }
        reduce(a_x, a_off);
    }

    public static void subtract(int[] a_x, int a_off, int[] b_x, int b_off, int[] c_x, int c_off) {
        // The starting 218 and the 0xff00 added per limb keep every partial sum non-negative, so
        // the unsigned shift carries correctly even when c's limb is larger than b's.
        int c = 218;
        for (int i = 0; i < 31; i++) {
            c += (0xff00 + b_x[b_off + i] - c_x[c_off + i]);
            a_x[a_off + i] = c & 0xff;
            c >>>= 8;
        }
        a_x[a_off + 31] = c + (b_x[b_off + 31] - c_x[c_off + 31]);
    }

    /**
     * The first pass carries into bytes and keeps only the low 7 bits of limb 31. Everything above
     * those 7 bits is multiplied by 19 and carried again from limb 0, and the final carry is added
     * unmasked to limb 31.
     */
    public static void reduce(int[] a_x, int off) {
        int c = 0;
        int i;
        for (i = 0; i < 31; i++) {
            c += a_x[off + i];
            a_x[off + i] = c & 0xff;
            c >>>= 8;
        }
        c += a_x[off + 31];
        a_x[off + 31] = c & 127;
        c = 19 * (c >>> 7);
        for (i = 0; i < 31; i++) {
            c += a_x[off + i];
            a_x[off + i] = c & 255;
            c >>>= 8;
        }
        a_x[off + 31] += c;
    }

    public static void square(int[] a_x, int a_off, int[] b_x, int b_off) {
        int i;
        for (i = 0; i < 32; i++) {
            int x = 0;
            int j;
            // Each cross pair is taken once with j below its partner and then doubled at the x *=
            // 2 step; the second loop does the same for pairs that wrap past limb 31, with factor
            // 38.
            for (j = 0; j < i - j; j++) {
                x += b_x[b_off + j] * b_x[b_off + i - j];
            }
            for (j = i + 1; j < i + 32 - j; j++) {
                x += 38 * b_x[b_off + j] * b_x[b_off + i + 32 - j];
            }
            x *= 2;
            // Even i also has diagonal terms: b[i/2]^2 directly and b[i/2+16]^2 with factor 38,
            // because (i/2+16)*2 equals i+32.
            if ((i & 1) == 0) {
                x += b_x[b_off + i / 2] * b_x[b_off + i / 2];
                x += 38 * b_x[b_off + i / 2 + 16] * b_x[b_off + i / 2 + 16];
            }
            a_x[a_off + i] = x;
        }
        reduce(a_x, a_off);
    }

    public static void conditionalSwap(int[] a_x, int[] b_x, int[] c_x, int[] d_x, int c) {
        // c must be 0 or 1. For 0 the decrement gives mask -1, so a gets c_x and b gets d_x; for 1
        // it gives mask 0, so a gets d_x and b gets c_x.
        c--;
        for (int i = 0; i < 64; i++) {
            int t1 = c_x[i];
            int t2 = d_x[i];
            int x = (t1 ^ t2) & c;
            a_x[i] = t2 ^ x;
            b_x[i] = t1 ^ x;
        }
    }

    public static int scalarMult(byte[] out, byte[] scalar, byte[] point) {
        int[] point_int = new int[96];
        byte[] e = new byte[32];
        int i, j;

        for (i = 0; i < 32; i++) {
            e[i] = scalar[i];
        }
        // Clears the three low bits and bit 255 and sets bit 254, so the first ladder bit, j =
        // 254, is always 1.
        e[0] &= 0xF8;
        e[31] &= 0x7F;
        e[31] |= 0x40;

        for (i = 0; i < 32; i++) {
            point_int[i] = point[i] & 0xFF;
        }

        int[] x_1 = new int[64];
        int[] x_2 = new int[64];
        int[] swapped0 = new int[64];
        int[] swapped1 = new int[64];
        int[] doubled = new int[64];
        int[] added = new int[64];
        int[] AB = new int[64];
        int[] CD = new int[64];
        int[] AABB = new int[64];
        int[] CBDA = new int[64];
        int[] sumDiff = new int[64];

        int[] diffSquared = new int[32];
        int[] E = new int[32];
        int[] a24E = new int[32];
        int[] a24EPlusAA = new int[32];
        for (i = 0; i < 32; i++) {
            x_1[i] = point_int[i];
        }
        // x_1 starts as (u, 1) and x_2 as (1, 0).
        x_1[32] = 1;
        for (i = 33; i < 64; i++) {
            x_1[i] = 0;
        }

        x_2[0] = 1;
        for (i = 1; i < 64; i++) {
            x_2[i] = 0;
        }

        // Montgomery ladder over the scalar bits, x and z kept in the two halves of each array
        for (j = 254; j >= 0; --j) {
            int b = (e[j / 8] & 0xFF) >>> (j & 7);
            b &= 1;

            conditionalSwap(swapped0, swapped1, x_2, x_1, b);

            // AB holds the sum and difference of swapped0's x and z, CD those of swapped1, AABB
            // the squares of AB, and CBDA the two cross products.
            add(AB, 0, swapped0, 0, swapped0, 32);
            subtract(AB, 32, swapped0, 0, swapped0, 32);

            add(CD, 0, swapped1, 0, swapped1, 32);
            subtract(CD, 32, swapped1, 0, swapped1, 32);

            square(AABB, 0, AB, 0);
            square(AABB, 32, AB, 32);

            multiply(CBDA, 0, CD, 0, AB, 32);
            multiply(CBDA, 32, CD, 32, AB, 0);

            add(sumDiff, 0, CBDA, 0, CBDA, 32);
            subtract(sumDiff, 32, CBDA, 0, CBDA, 32);

            square(diffSquared, 0, sumDiff, 32);
            subtract(E, 0, AABB, 0, AABB, 32);

            // E * 121665, the curve's (A - 2) / 4
            int c = 0;
            // Applies the same carry and fold by 19 as reduce, done inline for the single-constant
            // multiplier.
            for (i = 0; i < 31; i++) {
                c += E[i] * 121665;
                a24E[i] = c & 0xFF;
                c >>>= 8;
            }
            c += E[31] * 121665;
            a24E[31] = c & 0x7F;
            c >>>= 7;
            c *= 19;
            for (i = 0; i < 31; i++) {
                c += a24E[i];
                a24E[i] = c & 0xFF;
                c >>>= 8;
            }
            a24E[31] = c + a24E[31];
            add(a24EPlusAA, 0, a24E, 0, AABB, 0);
            // doubled gets x = AA*BB and z = E*(AA + 121665*E); added gets x = (CB+DA)^2 and z =
            // u*(CB-DA)^2, with u read from the first 32 limbs of point_int.
            multiply(doubled, 0, AABB, 0, AABB, 32);
            multiply(doubled, 32, E, 0, a24EPlusAA, 0);

            square(added, 0, sumDiff, 0);
            multiply(added, 32, diffSquared, 0, point_int, 0);
            conditionalSwap(x_2, x_1, doubled, added, b);
        }

        for (i = 0; i < 64; i++) {
            point_int[i] = x_2[i];
        }

        // invert z by raising it to p - 2
        int[] _2 = new int[32];
        int[] _9 = new int[32];
        int[] _11 = new int[32];
        int[] _2_5_0 = new int[32];
        int[] _2_10_0 = new int[32];
        int[] _2_20_0 = new int[32];
        int[] _2_50_0 = new int[32];
        int[] _2_100_0 = new int[32];
        int[] t0 = new int[32];
        int[] t1 = new int[32];

        // Builds z^11 in _11 and z^31 = z^22 * z^9 in _2_5_0. Each later block squares n times,
        // two before its loop plus two per pass, and then multiplies. This moves the exponent
        // through 2^10-1, 2^20-1, 2^40-1, 2^50-1, 2^100-1, 2^200-1 and 2^250-1. The last five
        // squarings and the multiply by z^11 give (2^250-1)*32 + 11 = 2^255 - 21, which is p - 2.
        // Squares alternate between t0 and t1 because square may not write over its own input.
        square(_2, 0, point_int, 32);
        square(t1, 0, _2, 0);
        square(t0, 0, t1, 0);
        multiply(_9, 0, t0, 0, point_int, 32);
        multiply(_11, 0, _9, 0, _2, 0);

        square(t0, 0, _11, 0);
        multiply(_2_5_0, 0, t0, 0, _9, 0);

        square(t0, 0, _2_5_0, 0);
        square(t1, 0, t0, 0);
        square(t0, 0, t1, 0);
        square(t1, 0, t0, 0);
        square(t0, 0, t1, 0);
        multiply(_2_10_0, 0, t0, 0, _2_5_0, 0);

        square(t0, 0, _2_10_0, 0);
        square(t1, 0, t0, 0);
        for (i = 2; i < 10; i += 2) {
            square(t0, 0, t1, 0);
            square(t1, 0, t0, 0);
        }
        multiply(_2_20_0, 0, t1, 0, _2_10_0, 0);

        square(t0, 0, _2_20_0, 0);
        square(t1, 0, t0, 0);
        for (i = 2; i < 20; i += 2) {
            square(t0, 0, t1, 0);
            square(t1, 0, t0, 0);
        }
        multiply(t0, 0, t1, 0, _2_20_0, 0);

        square(t1, 0, t0, 0);
        square(t0, 0, t1, 0);
        for (i = 2; i < 10; i += 2) {
            square(t1, 0, t0, 0);
            square(t0, 0, t1, 0);
        }
        multiply(_2_50_0, 0, t0, 0, _2_10_0, 0);

        square(t0, 0, _2_50_0, 0);
        square(t1, 0, t0, 0);
        for (i = 2; i < 50; i += 2) {
            square(t0, 0, t1, 0);
            square(t1, 0, t0, 0);
        }
        multiply(_2_100_0, 0, t1, 0, _2_50_0, 0);

        square(t1, 0, _2_100_0, 0);
        square(t0, 0, t1, 0);
        for (i = 2; i < 100; i += 2) {
            square(t1, 0, t0, 0);
            square(t0, 0, t1, 0);
        }
        multiply(t1, 0, t0, 0, _2_100_0, 0);

        square(t0, 0, t1, 0);
        square(t1, 0, t0, 0);
        for (i = 2; i < 50; i += 2) {
            square(t0, 0, t1, 0);
            square(t1, 0, t0, 0);
        }

        multiply(t0, 0, t1, 0, _2_50_0, 0);

        square(t1, 0, t0, 0);
        square(t0, 0, t1, 0);
        square(t1, 0, t0, 0);
        square(t0, 0, t1, 0);
        square(t1, 0, t0, 0);

        // This stores 1/z over z, and the next line puts x/z in point_int[64..95].
        multiply(point_int, 32, t1, 0, _11, 0);

        multiply(point_int, 64, point_int, 0, point_int, 32);

        int[] swap = new int[32];
        for (i = 0; i < 32; i++) {
            swap[i] = point_int[64 + i];
        }

        // The sum with modulusConstant is kept only when bit 7 of its top limb is clear; when that
        // bit is set, mask b becomes -1 and the XOR restores the copy saved in swap.
        add(point_int, 64, point_int, 64, modulusConstant, 0);

        int b = (point_int[95] >>> 7) & 1;
        b = (-1 * b);
        for (i = 0; i < 32; i++) {
            int t = b & (swap[i] ^ point_int[64 + i]);
            point_int[64 + i] ^= t;
        }

        for (i = 0; i < 32; i++) {
            // The cast keeps only the low 8 bits of each limb; the return value is 0 in every
            // case.
            out[i] = (byte) point_int[64 + i];
        }

        return 0;
    }

}
