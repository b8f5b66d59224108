/*
 * Advances a shared block of int state fields by one step of a fixed Boolean mixing function.
 * KeccakRound keeps the zzaqf object passed at construction. On each permute call it reads dozens
 * of that object's int fields, combines them using only AND, OR, XOR and NOT, and writes new
 * values back into the same object. With no shifts, rotations or additions, each of the 32 bit
 * positions is computed independently of the others, and no carries or overflow can arise. The
 * byte arguments and the constructor's second argument play no part, so the only input and output
 * is the shared state, and each call's result depends on how many calls came before it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapr;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Keeps no state of its own apart from the zzaqf reference, so every effect of permute lands in
 * that shared object, and two instances built on the same zzaqf advance the same state.
 */
public final class KeccakRound implements Permutation {
    /**
     * Final, so the reference cannot be swapped after construction, but the object it points to is
     * rewritten on every permute call and any other holder of it sees those writes.
     */
    public final zzaqf state;

    /**
     * The zzapr argument is neither stored nor read; only the state reference is kept, so whatever
     * is passed for it does not change what permute computes.
     */
    public KeccakRound(zzaqf state, zzapr extra) {
        this.state = state;
    }

    @Override // app.ads.Permutation
    public final void permute(byte[] first, byte[] second) {
        // Mixes the shared state words in place; the byte arrays are not read.
        zzaqf state = this.state;
        // Each field is read into a local once; for fields that are stored again later in this
        // call, such as read and native__2, the local keeps the starting value and every later
        // formula uses that older value.
        int superBits = state.super__2;
        int failBits = state.fail;
        // Java binds & tighter than ^ and ^ tighter than |, so this is (~failBits & superBits) ^
        // K0; with failBits 12, superBits 10 and K0 1, ~12 & 10 gives 2 and 2 ^ 1 gives 3, each
        // bit handled on its own.
        int i = ~failBits & superBits ^ state.K0;
        int strictfpBits = state.strictfp__3;
        int i1 = state.Q;
        int i2 = (strictfpBits | failBits) ^ i1;
        int i3 = failBits ^ superBits;
        int i4 = i3 ^ strictfpBits;
        int i5 = ~strictfpBits;
        int i6 = failBits & superBits;
        int i7 = strictfpBits | i6;
        int i8 = i1 ^ i7;
        int i9 = ~i6 & superBits;
        int i10 = i6 & i5;
        int i11 = superBits ^ i10;
        int vBits = state.v;
        int nativeBits = state.native__2;
        int i12 = ~nativeBits;
        int i13 = failBits ^ i10;
        int i14 = vBits & i12 ^ state.M;
        int i15 = state.l | nativeBits;
        int i16 = (strictfpBits | i9) ^ i1;
        int i17 = i15 ^ state.N;
        int abstractBits = state.abstract__2;
        int i18 = i14 ^ ~i17 & abstractBits ^ state.mynovel;
        int floatBits = state.float__2;
        int readBits = state.read;
        // final__2 is read here as one input of its own new value, so the store on the next line
        // must come after this read; the result i19 and its complement i20 feed many of the
        // following formulas.
        int i19 = state.u0 ^ (floatBits & nativeBits ^ readBits) ^ state.m ^ state.y ^ state.final__2;
        state.final__2 = i19;
        int gotoBits = state.goto__3;
        int i20 = ~i19;
        int i21 = gotoBits & i20;
        int i22 = i19 | gotoBits;
        int importBits = state.import__2;
        int i23 = ~(gotoBits ^ i22) & importBits;
        int helloBits = state.hello;
        int i24 = state.T | i19;
        int i25 = ~helloBits;
        // e0, Q0 and t0 are read here and each is overwritten further down, so this expression has
        // to stay ahead of those stores or it would mix new and old values.
        int i26 = i12 & state.e0 ^ state.Q0 ^ state.t0 ^ state.transient__3;
        int throwsBits = state.throws__2;
        int i27 = i26 & throwsBits;
        // t0 now holds only the bits set in both i26 and throws__2; throws__2 itself is replaced
        // much later with a new value.
        state.t0 = i27;
        int i28 = state.I0 ^ i27;
        int bookBits = state.book;
        // Chained assignment: the same value goes into state.I0 and the local i29, and the right
        // side uses the old I0 through i28 computed just above.
        int i29 = state.I0 = (i28 | bookBits) ^ i26;
        int i30 = i27 ^ importBits & i27 ^ state.P;
        int i31 = ~i27 & throwsBits;
        // Since i27 is i26 & throws__2, ~i27 & throws__2 reduces to throws__2 & ~i26; for example
        // throws__2 bit 1 with i26 bit 0 gives 1, while both set gives 0.
        state.e0 = i31;
        int i32 = ~i31 & importBits;
        int i33 = ~i32 & bookBits;
        int i34 = state.v = i31 ^ importBits;
        int i35 = ~i26;
        int i36 = importBits & (throwsBits & i35);
        state.N = i36;
        int i37 = ~i36 & bookBits;
        int i38 = state.g0 ^ i26;
        int privateBits = state.private__2;
        // Parses as (i38 ^ (i19 | (i38 | bookBits))) | privateBits; with i38 1, i19 0, bookBits 0
        // and privateBits 0 the inner OR is 1, 1 ^ 1 is 0, so that bit of i39 is 0.
        int i39 = i38 ^ (i19 | (i38 | bookBits)) | privateBits;
        int i40 = importBits & i26;
        state.g0 = i40;
        int i41 = ~bookBits;
        int i42 = state.protected__3 = i40 & i41;
        int i43 = state.P0 ^ ~throwsBits & i26;
        state.P0 = i43;
        int i44 = i26 | throwsBits;
        state.z0 = i44;
        // The old state.f is read here before the following lines replace it with i26 ^ throws__2,
        // so P depends on the previous f, not the new one.
        int i45 = state.P = i33 ^ (state.f ^ i44) ^ (i30 | i19);
        int i46 = i26 ^ throwsBits;
        state.f = i46;
        int i47 = importBits & i46;
        // Nested assignments run inside out: state.u gets (privateBits | ((((~(i31 ^ i47) &
        // bookBits) ^ i40) & i20) ^ i42)) ^ i45, then state.S becomes that value XORed with its
        // own old value, and i48 keeps the new S.
        int i48 = state.S = (state.u = (privateBits | (~(i31 ^ i47) & bookBits ^ i40) & i20 ^ i42) ^ i45) ^ state.S;
        int i49 = state.E0 = state.E0 ^ i46 ^ bookBits;
        int i50 = state.T = i34 ^ (i46 ^ i32) & i41 ^ i24;
        int i51 = state.M = (i37 ^ i44) & i20 ^ (i34 ^ bookBits & i46);
        // state.Q0 is assigned in the middle of this expression and the rest of the expression
        // uses that new Q0; the old Q0 was already consumed in i26.
        int i52 = state.IReader = ~privateBits & ((state.Q0 = i43 ^ (i27 ^ i47 | bookBits)) ^ (bookBits & i43 | i19)) ^ i50
                ^ state.IReader;
        // Three fields come out of one statement: l0 first, then n as l0 ^ i39, then for__3 as n
        // XORed with the old for__3.
        state.for__3 = (state.n = (state.l0 = (i36 ^ (~i46 & importBits ^ i44 | bookBits)) & i20 ^ i49) ^ i39)
                ^ state.for__3;
        // F0 ^= i46 updates the field and yields its new value, which is the one used in this
        // expression.
        int i53 = (i29 ^ (i19 | (state.F0 ^= i46) ^ bookBits & i35) | privateBits) ^ i51 ^ state.public__2;
        state.public__2 = i53;
        int pathBits = state.path;
        int i54 = pathBits | i53;
        // i58, built from r0, instanceof__3, long__3 and package__2, is the common input for the
        // next several terms and later for the new K0.
        int i55 = (state.r0 | state.instanceof__3) ^ state.long__3;
        int packageBits = state.package__2;
        int i56 = i6 ^ i10;
        int i57 = i3 & i5;
        int i58 = i55 ^ packageBits;
        int i59 = state.j & i58 ^ state.k0;
        int i60 = ~state.L0 & i58 ^ state.j0;
        int zBits = state.z;
        int i61 = ~zBits;
        int i62 = ~state.s0;
        int i63 = state.O0 ^ i62 & i58;
        int i64 = ~state.G;
        int i65 = (state.b0 ^ i64 & i58 | zBits) ^ i59 ^ state.return__2;
        int i66 = i65 | i1;
        int i67 = i18 & ~(state.S0 ^ i66);
        int i68 = state.H0;
        int i69 = ~i68 & i65 ^ i56;
        int aBits = state.a;
        int i70 = ~(i69 ^ i69 & i18) & aBits;
        int i71 = i18 & (i57 ^ (i65 | i7));
        int i72 = ~i65;
        int i73 = i18 & ~(state.C ^ i8 & i72);
        int i74 = i4 ^ i65 ^ i18 & ~(i6 ^ i56 & i72) ^ (strictfpBits ^ state.T0 & i72 ^ i67) & aBits ^ readBits;
        // state.read gets its new value here, while readBits keeps the old one that went into this
        // very expression.
        state.read = i74;
        int w0Bits = state.w0;
        int i75 = w0Bits | i74;
        int i76 = ~i2 & i65 ^ i68;
        int i77 = ~i74;
        int i78 = w0Bits & i77;
        int i79 = w0Bits ^ i75;
        int i80 = i ^ i66;
        int i81 = i68 ^ (i65 | i16);
        int breakBits = state.break__2;
        int i82 = breakBits & i72;
        int i83 = i13 ^ i68 & i72;
        int novelBits = state.novel;
        int i84 = i65 | novelBits;
        int i85 = breakBits & i84;
        int i86 = superBits & ~(i84 & ~novelBits ^ i85);
        int i87 = i72 & novelBits;
        int i88 = i87 ^ i85 ^ state.O;
        int xBits = state.x;
        int i89 = i87 & breakBits ^ novelBits;
        int i90 = i65 & novelBits;
        int i91 = state.h0 ^ superBits & ~(breakBits & i90);
        int i0Bits = state.i0;
        int i92 = i91 ^ i88 & xBits;
        int i93 = i92 | i0Bits;
        int i94 = i81 ^ i71;
        int i95 = ~i90;
        int i96 = breakBits & i95;
        int i97 = superBits & ~i96;
        int i98 = i92 & i0Bits;
        int i99 = ~(state.J ^ (i96 ^ i65)) & xBits;
        int i100 = superBits & (i90 ^ i82);
        int i101 = i95 & novelBits;
        int i102 = ~i101 & breakBits ^ i65;
        int i103 = i99 ^ (i86 ^ i102);
        int i104 = ~(i100 ^ (i101 ^ i82)) & xBits ^ (superBits & ~(i90 ^ breakBits & i65) ^ i89);
        // The old K0 was used at the start of the routine through i; storing the new one only now
        // keeps that first use on the old value.
        int i105 = state.K0 = (i103 | i0Bits) ^ i104 ^ i58;
        int i106 = ~i75;
        int i107 = i103 & i0Bits ^ i104 ^ nativeBits;
        state.native__2 = i107;
        int i108 = ~i107;
        int okBits = state.ok;
        int i109 = i97 ^ i102 ^ ~(i89 ^ i100) & xBits;
        // ok, like many fields here, is updated by XOR with a freshly computed mask rather than
        // replaced outright, so a zero mask leaves it unchanged.
        int i110 = state.ok = i109 ^ i98 ^ okBits;
        int i111 = i109 ^ i93 ^ state.b;
        state.b = i111;
        int i112 = ~i52;
        // IReader ^ (b & ~IReader) equals IReader | b: with IReader 01 and b 10, b & ~IReader is
        // 10 and the XOR gives 11.
        state.O0 = i52 ^ i111 & i112;
        state.j0 = i111 & i52;
        int i113 = i79 & i108;
        int i114 = state.catch__2 = i83 ^ i18 & ~(i11 ^ (i65 | i3)) ^ i70 ^ state.catch__2;
        int i115 = aBits & ~(i9 ^ i18 & ~(i57 ^ (state.L | i65)));
        int i116 = state.story ^ (i94 ^ i115);
        state.story = i116;
        int voidBits = state.void__3;
        // L is story & void__3, so Z works out to void__3 & ~story, the same value stored into
        // state.j a few lines down.
        state.Z = ~(state.L = i116 & voidBits) & voidBits;
        int i117 = ~voidBits;
        int i118 = state.R = i116 & i117;
        int i119 = ~i53;
        state.q = i118 & i119;
        int i120 = ~i116;
        state.B = (state.j = voidBits & i120) & i53;
        state.H0 = i116 ^ voidBits;
        // q0 is void__3 | story, so O = ~void__3 & q0 reduces to story & ~void__3, equal to R
        // above.
        state.O = i117 & (state.q0 = voidBits | i116);
        int i121 = i76 ^ i73 ^ (i80 ^ ((i65 | i6) ^ state.a0) & i18) & aBits ^ state.else__3;
        state.else__3 = i121;
        int i122 = zBits | ~state.U & i58 ^ state.if__3;
        int i123 = state.Y & i58;
        int i124 = state.X ^ i123 ^ i60 & i61 ^ state.char__3;
        int lalaBits = state.lala;
        int i125 = i124 ^ lalaBits;
        int whileBits = state.while__2;
        int i126 = state.M0 ^ i125 & whileBits ^ state.k;
        int i127 = ~aBits & i124;
        int i128 = ~lalaBits;
        int i129 = (i127 ^ i127 & i128) & whileBits;
        int i130 = whileBits & (i127 ^ lalaBits);
        int i131 = i127 | lalaBits;
        int i132 = i124 ^ aBits;
        int i133 = i132 ^ state.x0;
        int hBits = state.h;
        int i134 = i124 & i128;
        int i135 = i134 ^ hBits;
        int classBits = state.class__2;
        int i136 = ~classBits;
        int i137 = classBits | (aBits | i127) & i128 ^ (i132 ^ i134) & whileBits;
        int i138 = i124 | aBits;
        int i139 = ~i138 & whileBits ^ i125 ^ state.s;
        int i140 = i138 | lalaBits;
        int i141 = ~i124 & aBits;
        int i142 = state.V0 ^ (i132 ^ ((~i141 & aBits | lalaBits) ^ i141) & whileBits);
        int i143 = i18 & ~(i129 ^ (state.p ^ i141) & i136);
        int i144 = state.double__2 ^ (i139 ^ i143);
        state.double__2 = i144;
        int i145 = ~i121 & i144;
        int i146 = i52 | i144;
        int i147 = i144 & i121;
        int i148 = i147 & i52;
        int i149 = ~i144;
        int i150 = ~i145;
        int i151 = i121 ^ i144;
        int i152 = i52 | i151;
        // abstractBits still holds the value read near the top, so the new abstract__2 is built
        // from the old one.
        int i153 = state.abstract__2 = i142 ^ i18 & (state.D0 ^ ((i141 | lalaBits) ^ i130)) ^ abstractBits;
        int i154 = i124 & aBits;
        int i155 = i126 ^ ((i131 ^ i154 | whileBits) ^ state.p0 ^ state.H) & i18 ^ state.ff;
        state.ff = i155;
        int i156 = i155 | pathBits;
        int i157 = i53 & ~i156;
        int i158 = i155 | i53;
        int i159 = ~i155;
        int i160 = pathBits & i159;
        int i161 = i160 & i119;
        int i162 = i154 & i128;
        // volatile__3 is XOR-updated first, then h takes that new value with the bits of the new
        // IReader cleared through i112.
        state.h = (state.volatile__3 = ~i162 & whileBits ^ (i140 ^ i124) ^ i137
                ^ i18 & ~(i133 ^ i162 & whileBits ^ i135 & i136) ^ state.volatile__3) & i112;
        int i163 = i58 & ~state.c0 ^ state.I ^ i122 ^ state.this__3;
        int i164 = ~i163;
        int i165 = bookBits & i164;
        int v0Bits = state.v0;
        int i166 = v0Bits ^ i165;
        int shllBits = state.shll;
        int i167 = ~shllBits;
        int i168 = state.X0 | i163;
        int i169 = state.E;
        int i170 = state.F;
        int d0Bits = state.d0;
        int i171 = d0Bits ^ i170 & i164;
        int i172 = i163 | i169;
        int i173 = i168 ^ i169 ^ shllBits;
        int i174 = bookBits ^ i172 ^ state.V;
        int hardkBits = state.hardk;
        int i175 = i163 | hardkBits;
        int i176 = shllBits | i169 ^ i175;
        int i177 = v0Bits & i164;
        int i178 = v0Bits ^ i177;
        int i179 = i26 | state.n0 ^ i178;
        int i180 = i26 | i166 & i167 ^ i178;
        int shortBits = state.short__2;
        int i181 = i178 ^ state.W0;
        int i182 = d0Bits & i164;
        int oBits = state.o;
        int i183 = i121 & i149;
        int i184 = i183 | i144;
        int i185 = i121 | i144;
        int i186 = i144 & i150;
        int i187 = (i170 ^ i177 ^ oBits) & i35;
        int m0Bits = state.m0;
        int i188 = i182 ^ i169;
        // woow is XOR-updated with a mask mixing i163, which derives from the old this__3, with
        // shll, hardk, d0, E and the earlier i26.
        int i189 = state.woow = i171 ^ shllBits & ~i188 ^ (i26 | hardkBits ^ (hardkBits ^ i182) & shllBits)
                ^ ~((shllBits | i163) ^ (i26 | i175 ^ ~(d0Bits ^ i163) & shllBits)) & shortBits ^ state.woow;
        int i190 = i188 ^ (i165 | shllBits) ^ i180 ^ ~(i163 ^ (i178 ^ (i170 ^ hardkBits & i164) & shllBits) & i35) & shortBits
                ^ state.static__2;
        state.static__2 = i190;
        int i191 = (state.Y0 | i163) ^ m0Bits;
        int i192 = shortBits & ~(i181 ^ (i191 ^ i176) & i35) ^ (i172 ^ (bookBits ^ i164 & m0Bits) & shllBits ^ i179)
                ^ state.const__2;
        state.const__2 = i192;
        // From here the terms combine the new read (i74), new const__2 (i192), w0, new K0 (i105),
        // new double__2 (i144), new else__3 (i121) and new IReader (i52); the results feed
        // throws__2, short__2, while__2, x, char__3, C, return__2 and this__3.
        int i193 = i74 | i192;
        int i194 = i193 ^ i75;
        int i195 = ~(i194 ^ i105 & i106) & i144;
        int i196 = i105 | (w0Bits | i193);
        int i197 = w0Bits | i192;
        int i198 = i74 ^ i192;
        int i199 = i105 | i198;
        int i200 = ~w0Bits;
        int i201 = i198 & i200;
        int i202 = i74 ^ i201;
        int i203 = i198 ^ w0Bits;
        int i204 = i52 | i192 & i144;
        int i205 = i192 & i184 ^ i144;
        int i206 = i74 & ~i192;
        int i207 = ~i105;
        int i208 = i206 | i192;
        int i209 = i208 ^ w0Bits;
        int i210 = i192 & i74;
        int i211 = (i194 ^ i206 & i207) & i144;
        int i212 = i210 ^ i210 & i200;
        int i213 = ~(i202 ^ i210 & i207) & i144;
        int i214 = i105 | i210;
        int i215 = i151 ^ i192;
        int i216 = ~(i196 ^ i206) & i144;
        int i217 = i192 & i147;
        int i218 = i217 ^ i152;
        int i219 = ~(i212 ^ i199) & i144;
        int i220 = i192 ^ i75;
        int i221 = i147 ^ ~i183 & i192;
        int i222 = ~i220 & i105;
        int i223 = ~i151 & i192 ^ i151;
        int i224 = i192 & i77;
        int i225 = ~i185;
        int i226 = ~i224 & i192;
        int i227 = w0Bits | i226;
        int i228 = i224 ^ i224 & i200;
        int i229 = ~i228 & i144;
        int i230 = w0Bits | i224;
        int i231 = ~(i224 ^ i230) & i105;
        int i232 = (i226 ^ i192 & i200 ^ (i224 | i105)) & i144;
        int i233 = (i105 | i208 ^ i230) ^ (i226 ^ i201) ^ i144;
        int i234 = i52 | i192 & i150 ^ i186;
        int i235 = i145 ^ i234;
        int i236 = i192 & i149;
        int i237 = i52 | i183 ^ i236;
        int i238 = i52 | ~i186 & i192 ^ i151;
        int i239 = i144 ^ i236;
        int i240 = i239 & i112;
        int i241 = i52 | i239;
        int i242 = i144 ^ i192 & i145;
        int i243 = i52 | i242;
        int i244 = i52 | i236;
        int i245 = i52 & (i121 ^ i217);
        int i246 = state.A;
        int i247 = i23 & i25;
        int i248 = (i174 ^ (i26 | i191 ^ i246)) & shortBits ^ (i173 ^ i187) ^ state.default__2;
        // default__2 is XOR-updated; its new value with path, the new ff and the new public__2
        // drives the block that feeds book, c0, class__2 and novel.
        state.default__2 = i248;
        int i249 = ~pathBits;
        int i250 = ~i248 & pathBits;
        int i251 = i250 & i159;
        int i252 = (i250 ^ i251) & i119;
        int i253 = i248 & i249;
        int i254 = (i253 ^ i251) & i119;
        int i255 = i248 ^ pathBits;
        int i256 = i255 & i159;
        int i257 = i248 & pathBits;
        // X0 was read earlier through i168 and is not read again in this call, so this store only
        // affects the next call.
        state.X0 = i257;
        int i258 = ~i257 & pathBits;
        int i259 = i258 ^ i158;
        int i260 = i253 ^ (i155 | i258) ^ i53;
        int i261 = i258 ^ i156;
        int i262 = i261 & i119;
        int i263 = i257 ^ i160;
        int i264 = i263 ^ i161;
        int i265 = i257 & i159 & i119;
        int i266 = i155 | i257;
        int i267 = i248 | pathBits;
        int i268 = i267 & i159;
        int i269 = i155 | i267;
        int i270 = i267 ^ i269 ^ i53;
        int i271 = i253 ^ i269 ^ i54;
        int i272 = (i257 ^ i268) & i119;
        int i273 = i267 & i249;
        state.A = i273;
        int i274 = i273 ^ i256;
        int i275 = i274 ^ i161;
        int i276 = i53 & ~i274;
        int i277 = state.Y = i257 ^ (i155 | i273);
        int i278 = i53 | i268 ^ i273;
        int i279 = i63 ^ (state.r & i58 ^ state.i | zBits) ^ state.reading;
        state.reading = i279;
        int i280 = gotoBits & i279;
        int cBits = state.c;
        int i281 = i280 ^ i280 & i20;
        int i282 = importBits & i281;
        int i283 = i279 ^ gotoBits;
        int i284 = i19 | i283;
        int i285 = importBits & ~(i280 ^ i22) ^ i247 | cBits;
        int i286 = i283 ^ i21;
        int i287 = i283 ^ i283 & i20;
        // The old r was consumed in i279; the new r is built from the new reading, goto__3,
        // import__2, hello, final__2 and c.
        state.r = (helloBits | i286 ^ importBits & ~(i283 ^ i284)) ^ (i287 ^ importBits & (i19 | gotoBits & ~i280)) | cBits;
        int i288 = importBits & i286;
        int i289 = ~importBits;
        int i290 = importBits & ~i281;
        int i291 = ~gotoBits;
        int i292 = i279 & i291 ^ i19;
        int i293 = i19 | i279;
        int i294 = i279 | gotoBits;
        // The old Q was read at the very top as i1, so replacing it here does not touch this
        // call's earlier terms.
        state.Q = i292 ^ importBits & i294 ^ (i279 ^ i284 ^ ~i293 & importBits) & i25;
        int i295 = i286 & i289;
        int i296 = i261 ^ i254;
        int i297 = i277 ^ i262;
        int i298 = i263 ^ i278;
        int i299 = (state.e | i279) ^ state.K ^ state.synchronized__3;
        state.synchronized__3 = i299;
        state.e = i190 | i299;
        int i300 = cBits & (i287 ^ i282 ^ (helloBits | i288 ^ i294 & i291));
        // V is ~catch__2 & synchronized__3, so o = V | catch__2 equals synchronized__3 | catch__2,
        // the same value written to Y0 next.
        state.o = (state.V = ~i114 & i299) | i114;
        state.Y0 = i114 | i299;
        int i301 = state.book = i260 ^ i299 & (i258 ^ i265) ^ (i252 ^ i299 & i259 | i110) ^ bookBits;
        int i302 = state.c0 = ~(i255 ^ i269 ^ i272) & i299 ^ (i261 ^ i276) ^ (i110 | i273 ^ i254 ^ ~i266 & i299)
                ^ gotoBits;
        state.instanceof__3 = i299 & i114;
        // n0 is ~synchronized__3 & catch__2; with i303 its complement, F = catch__2 & ~n0 reduces
        // to catch__2 & synchronized__3, matching instanceof__3 just above.
        int i303 = ~(state.n0 = ~i299 & i114);
        state.k = i190 & i303;
        state.F = i114 & i303;
        int i304 = (i110 | i270 ^ i299 & i271) ^ (~i157 & i299 ^ i297) ^ classBits;
        state.class__2 = i304;
        int i305 = (i299 & i264 ^ i298) & ~i110 ^ (i296 ^ i299 & ~i275) ^ novelBits;
        state.novel = i305;
        state.V0 = i114 ^ i299;
        int i306 = state.shin = (state.o0 | i279) ^ state.t ^ state.shin;
        int i307 = i279 & i20;
        int i308 = gotoBits ^ i307 ^ i290;
        int i309 = i279 ^ i293;
        state.t = helloBits | i284 ^ importBits & ~i309;
        int i310 = i198 ^ i231;
        int i311 = i220 ^ (i198 ^ i227) & i207;
        int i312 = i183 ^ i192 & i225;
        int i313 = i202 ^ i222;
        int i314 = i203 ^ i214;
        int i315 = i197 ^ i212 & i207;
        int i316 = i209 ^ i206 & i200 & i207;
        int i317 = i292 ^ i295;
        int i318 = i215 ^ i245;
        int i319 = i223 ^ i244;
        int i320 = i215 ^ i243;
        int i321 = i242 ^ i241;
        int i322 = i192 ^ i240;
        int i323 = i192 & i183 ^ i238;
        int i324 = i221 ^ i237;
        int i325 = i312 ^ i234;
        int i326 = i228 ^ i232;
        int i327 = i310 ^ i229;
        int i328 = i311 ^ i195;
        int i329 = i314 ^ i216;
        int i330 = i316 ^ i211;
        int i331 = (state.y0 | i279) ^ state.N0 ^ state.sorry;
        state.sorry = i331;
        int i332 = i111 & (i235 ^ i331 & (i205 ^ i204));
        int i333 = i315 ^ i213;
        int i334 = ~i111;
        int i335 = i313 ^ i219;
        int i336 = state.throws__2 = i324 ^ i331 & i321 ^ (i111 | i148 ^ i331 & i242) ^ throwsBits;
        int i337 = i320 ^ ~i322 & i331;
        int i338 = i337 ^ (i323 ^ i331 & i218 | i111) ^ shortBits;
        state.short__2 = i338;
        int i339 = ~i338;
        int i340 = i305 & i339;
        // With novel n and short__2 s: W0 is n & ~s, S0 is n ^ W0 = n & s, D0 is n | s and p is n
        // ^ s; n 1 and s 0 give S0 0, W0 1, D0 1 and p 1.
        state.S0 = i305 ^ i340;
        state.D0 = i338 | i305;
        state.p = i305 ^ i338;
        state.W0 = i340;
        int i341 = state.while__2 = i337 ^ i332 ^ whileBits;
        int i342 = (i331 & i319 ^ i325) & i334 ^ (i318 ^ i331 & i146) ^ xBits;
        state.x = i342;
        int i343 = ~i342;
        int i344 = state.d & ~i279 ^ state.G0 ^ state.implements__3;
        state.implements__3 = i344;
        int i345 = i189 & i344;
        int i346 = i305 | i342;
        int i347 = i107 ^ i344;
        int i348 = i189 & i347;
        int i349 = i305 & i343;
        int i350 = ~i344;
        int i351 = i107 & i350;
        int i352 = i107 | i344;
        int i353 = i344 & i108;
        int i354 = ~i353;
        int i355 = i153 & i354;
        int i356 = i317 ^ (helloBits | i307 & i289) ^ i285 ^ state.switch__2;
        state.switch__2 = i356;
        int i357 = ~i326 & i356 ^ i327 ^ i124;
        state.char__3 = i357;
        state.B0 = ~i304 & i357;
        state.u0 = i304 & i357;
        // C is assigned inside the expression, and T0 keeps only those of its bits that are also
        // set in the new c0 (i302).
        state.T0 = (state.C = i328 ^ ~i330 & i356 ^ i279) & i302;
        int i358 = i233 ^ ~i335 & i356 ^ i65;
        state.return__2 = i358;
        int i359 = ~i305;
        int i360 = i305 | i358;
        int i361 = i329 ^ i356 & i333 ^ i163;
        state.this__3 = i361;
        int i362 = i344 & i354;
        state.G = i361 & i339;
        state.U0 = i361 | i338;
        // d0 is assigned inside the expression; the old d0 was read earlier for the woow and
        // static__2 terms.
        int i363 = (state.d0 = i308 ^ (helloBits | i309 ^ importBits & i307)) ^ i300 ^ floatBits;
        state.float__2 = i363;
        int i364 = i189 & (~i352 & i363);
        int i365 = i189 | i363 & i350;
        int i366 = i352 ^ i363;
        int i367 = i189 & (i363 & i107 ^ i344);
        int i368 = i354 & i363;
        int i369 = i351 ^ i368;
        int i370 = i189 & i369;
        int i371 = i363 & (i344 | i351);
        int i372 = i153 & (i107 ^ i371 ^ i345);
        int i373 = i74 | (w0Bits | i363);
        int i374 = i363 & i108;
        int i375 = i347 ^ i374;
        int i376 = i189 & i375;
        int i377 = ~i189;
        int i378 = ~i362 & i363 ^ i344;
        int i379 = i363 & w0Bits;
        // H and K come from the new float__2 and w0: H is their AND and K their XOR, and both are
        // reused below.
        state.H = i379;
        int i380 = i79 ^ i379 & i108;
        int i381 = ~i48;
        int i382 = i379 & i77;
        int i383 = w0Bits ^ i363;
        state.K = i383;
        int i384 = (i353 ^ i368) & i377 ^ i369 ^ i355;
        int i385 = i383 ^ i373;
        int i386 = i48 | i107 & i385;
        int i387 = i74 | i383;
        int i388 = i306 & (i363 ^ i373 ^ (i387 | i107) ^ (i48 | i379 ^ (i379 ^ i74 | i107)));
        int i389 = i387 & i108;
        int i390 = i363 & i200;
        int i391 = i107 & ~i385;
        state.J = (i390 ^ i113) & i381;
        // N0 becomes the new read XORed with float__2 & ~w0; the old N0 went into sorry earlier.
        int i392 = state.N0 = i390 ^ i74;
        int i393 = i344 ^ i374;
        int i394 = i107 & ~(i379 ^ (i74 | ~i390 & i363));
        int i395 = ~i347 & i363 ^ i347;
        int i396 = ~i395 & i189;
        int i397 = state.mynovel = (~i351 & i363 ^ i347 | i189) ^ i393 ^ i153 & (~i393 & i189 ^ i378)
                ^ (i116 | i362 ^ i370 ^ i153 & ~(i395 ^ i348)) ^ i18;
        int i398 = ~(i353 ^ i363 & i353) & i189 ^ i366 ^ i372;
        int i399 = i364 ^ i366;
        int i400 = i358 & i359;
        // x0 uses the new mynovel, while__2 and char__3, so it must follow all three stores.
        state.x0 = i397 & (i341 | i357);
        int i401 = i362 ^ i374;
        int i402 = ~i401 & i189;
        int i403 = i363 & i344 ^ i347;
        int i404 = i153 & ~(i375 & i377 ^ i393) ^ (i403 ^ i365) ^ (i116 | i367 ^ i153 & (i107 ^ i189 & i403)) ^ breakBits;
        state.break__2 = i404;
        int i405 = i358 & ~i404;
        int i406 = i358 & ~i405;
        state.U = (i405 ^ i360) & i343 ^ i404;
        int i407 = i305 | i405;
        int i408 = ~i358 & i404;
        int i409 = i305 | i408;
        int i410 = i358 | i408;
        state.y = i404 ^ i410 & i359 ^ (i342 | i410 ^ i409);
        state.X = i408 & i359 ^ i405 ^ i349;
        int i411 = (i358 | i404) ^ i400;
        state.a0 = i342 & ~i411 ^ i404;
        state.m = i411 ^ (i342 | i358 ^ i407);
        int i412 = i404 ^ i305 | i342;
        state.G0 = i405 & i359 ^ i412;
        state.I = i412 ^ (i406 ^ i409);
        state.h0 = i404 ^ i358 ^ i407 ^ i346;
        int i413 = i384 ^ (i153 & (i371 ^ i396) ^ i399) & i120 ^ i26;
        state.transient__3 = i413;
        // Chained assignment gives s and l the same value, ~throws__2 & transient__3, using the
        // new throws__2.
        state.s = state.l = ~i336 & i413;
        int i414 = i413 & i336;
        // s0, L0 and p0 all receive the same bits: new transient__3 & new throws__2.
        state.s0 = i414;
        state.L0 = i414;
        state.if__3 = i413 & i301;
        state.o0 = i301 & (i413 ^ i336);
        state.p0 = i414;
        // finally__2 is XOR-updated and not read anywhere else in this routine.
        state.finally__2 = (i401 ^ i402 ^ i153 & ~(i351 ^ i371 ^ i376)) & i120 ^ i398 ^ state.finally__2;
        int i415 = w0Bits & ~i363;
        state.b0 = i415;
        int i416 = (i363 | i415) & i77;
        int i417 = w0Bits ^ i416;
        state.A0 = i417;
        int i418 = i417 ^ i389 ^ i386 ^ i388 ^ i19;
        state.v0 = i418;
        // y0 and Z0 both get v0 | c0, and z and M0 both get v0 & ~c0, all using the new c0.
        int i419 = state.y0 = i302 | i418;
        int i420 = state.z = i418 & ~i302;
        state.Z0 = i419;
        state.M0 = i420;
        state.i = i417 ^ i391;
        state.d = i306 & ~(i382 ^ i416 & i108);
        int i421 = i74 | i415;
        int i422 = w0Bits ^ i421;
        state.C0 = (i48 | i74 ^ (i415 ^ i78 | i107)) ^ (i383 ^ i422 & i108);
        int i423 = i306 & ~(i79 ^ i107 & (i415 & i77 ^ i415) ^ i380 & i381)
                ^ (i383 ^ i394 ^ (i392 ^ i107 & i422) & i381) ^ lalaBits;
        state.lala = i423;
        // k0 and m0 get ~while__2 & lala, E gets while__2 ^ lala, and f0 and package__2 get lala &
        // while__2; with both inputs 1 these give 0, 0 and 1.
        int i424 = state.k0 = ~i341 & i423;
        state.E = i341 ^ i423;
        state.m0 = i424;
        state.package__2 = state.f0 = i423 & i341;
        // g is the last store: K XORed with read | b0, since i421 is i74 | i415 and i415 is the
        // new b0.
        state.g = i383 ^ i421;
    }
}
