/*
 * Advances a shared zzaqf state by one round of XOR, AND, OR and NOT mixing over its int fields,
 * then writes 64 of its words into a 256-byte little-endian output. The exporter keeps the state
 * object it was built with and changes it in place, so each apply call gives new output. Statement
 * order matters because several expressions read a field's old value before a later step
 * overwrites it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapm;
import com.google.android.gms.internal.ads.zzaqf;

public final class StateExporter implements Permutation {

    /**
     * The constructor stores this reference as it is given, so apply changes the caller's object.
     */
    public final zzaqf state;

    public StateExporter(zzaqf state, zzapm constructor_access) {
        this.state = state;
    }

    @Override
    public final void apply(byte[] input_src, byte[] output_dst) {
        zzaqf state = this.state;
        int b0 = state.B0;
        int g = state.G;
        // a is the bits set in B0 but clear in G, so z0 equals B0 & G; for B0 = 1100 and G = 1010
        // in binary, a = 0100 and z0 = 1000.
        int a = ~g & b0;
        state.a = a;
        int z0 = ~a & b0;
        state.Z0 = z0;
        int j0 = state.j0;
        int v = state.V;
        int newL0 = state.L0 ^ a;
        state.L0 = newL0;
        int newG1 = state.g1 = (state.do__3 = (j0 | z0) & ~v ^ newL0) ^ state.g1;
        int r1Mix = state.r1 ^ newL0;
        int t0 = state.t0;
        int newR1 = state.r1 = r1Mix & t0 ^ state.I;
        int newI = (a ^ j0) & v ^ state.t;
        state.I = newI;
        int d = state.d;
        int newClass = state.class__2 = newR1 ^ (newI ^ t0 & newI | d) ^ state.class__2;
        int j0OrA = j0 | a;
        // kMix reads the old k and E, both rewritten later in the round.
        int kMix = ~(b0 ^ j0OrA ^ state.k) & t0 ^ state.E;
        int notJ0 = ~j0;
        int gMix = ~(g ^ a & notJ0) & v;
        int whileMix = ~(state.while__2 ^ j0OrA) & v;
        // ffMix uses the new ff but the old hardk and x0, which are overwritten below.
        int ffMix = (state.ff = state.ff & ~b0 ^ state.i) ^ state.hardk ^ state.x0;
        int l0 = state.l0;
        int m0 = state.M0;
        int newC = (state.hardk = m0 ^ (l0 | ffMix)) ^ state.c;
        state.c = newC;
        int newStrictfp = ffMix & l0 ^ m0 ^ state.strictfp__3;
        state.strictfp__3 = newStrictfp;
        int newB0 = b0 ^ g;
        state.B0 = newB0;
        int x0Mix = ((state.x0 = (j0 | newB0) ^ newB0) ^ whileMix) & t0;
        int newNovel = (state.T0 = newG1 ^ (d | z0 ^ (state.T0 ^ newB0) & v & t0)) ^ state.novel;
        state.novel = newNovel;
        int newJ0 = j0 ^ newB0;
        state.j0 = newJ0;
        // The nested assignments run inside out: char__3 is XORed with the new j0, E is rebuilt
        // from it, t1 becomes E ^ old t1, and e0 becomes ~(t1 ^ old e0).
        int newE0 = ~((state.t1 = (state.E = ~(gMix ^ (a ^ newB0 & notJ0)) & t0 ^ (state.char__3 ^= newJ0)) ^ state.t1)
                ^ state.e0);
        state.e0 = newE0;
        // e is set first, then t = e ^ x0Mix, k = t ^ (kMix & ~d), and c0 = k ^ old c0.
        int newC0 = (state.k = (state.t = (state.e = (newB0 ^ state.e) & v ^ newJ0) ^ x0Mix) ^ kMix & ~d) ^ state.c0;
        state.c0 = newC0;

        // The 64 state words written out little-endian, four bytes each.
        int[] output_ints = new int[64];
        // Slots filled from locals hold the values just stored, and the round never writes t0, G
        // or V.
        output_ints[0] = state.C;
        output_ints[1] = state.V0;
        output_ints[2] = newE0;
        output_ints[3] = state.U;
        output_ints[4] = newNovel;
        output_ints[5] = state.story;
        output_ints[6] = state.mynovel;
        output_ints[7] = t0;
        output_ints[8] = state.hello;
        output_ints[9] = state.n1;
        output_ints[10] = state.q0;
        output_ints[11] = state.shin;
        output_ints[12] = state.x;
        output_ints[13] = state.u0;
        output_ints[14] = state.O;
        output_ints[15] = state.for__3;
        output_ints[16] = newC0;
        output_ints[17] = state.T;
        output_ints[18] = state.g;
        output_ints[19] = state.S;
        output_ints[20] = state.break__2;
        output_ints[21] = state.void__3;
        output_ints[22] = newClass;
        output_ints[23] = state.catch__2;
        output_ints[24] = state.v0;
        output_ints[25] = state.E0;
        output_ints[26] = state.w;
        output_ints[27] = state.float__2;
        output_ints[28] = state.super__2;
        output_ints[29] = state.extends__2;
        output_ints[30] = state.y0;
        output_ints[31] = state.Y;
        output_ints[32] = state.Z;
        output_ints[33] = state.double__2;
        output_ints[34] = state.K;
        output_ints[35] = state.d1;
        output_ints[36] = state.return__2;
        output_ints[37] = state.c1;
        output_ints[38] = state.I0;
        output_ints[39] = state.private__2;
        output_ints[40] = state.throws__2;
        output_ints[41] = state.sorry;
        output_ints[42] = state.protected__3;
        output_ints[43] = state.ok;
        output_ints[44] = state.fail;
        output_ints[45] = g;
        output_ints[46] = state.finally__2;
        output_ints[47] = state.j;
        output_ints[48] = state.shll;
        output_ints[49] = state.A;
        output_ints[50] = state.continue__2;
        output_ints[51] = state.u;
        output_ints[52] = newStrictfp;
        output_ints[53] = v;
        output_ints[54] = state.interface__3;
        output_ints[55] = state.default__2;
        output_ints[56] = state.W0;
        output_ints[57] = state.w0;
        output_ints[58] = state.i0;
        output_ints[59] = state.j1;
        output_ints[60] = state.S0;
        output_ints[61] = state.v;
        output_ints[62] = newC;
        output_ints[63] = state.B;

        // Word i fills bytes 4i to 4i+3, lowest byte first, so 0x12345678 becomes 78 56 34 12.
        for (int i = 0; i < output_ints.length; i++) {
            output_dst[4 * i + 0] = (byte) (255 & output_ints[i]);
            output_dst[4 * i + 1] = (byte) (255 & (output_ints[i] >>> 8));
            output_dst[4 * i + 2] = (byte) (255 & (output_ints[i] >>> 16));
            // The byte cast keeps only the low eight bits, so the sign-extending shift matches
            // masking: 0x80000001 ends in 0x80.
            output_dst[4 * i + 3] = (byte) (output_ints[i] >> 24);
        }
    }
}
