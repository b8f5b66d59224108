/*
 * Advances a block of int fields held in a zzaqf object by one round of a fixed boolean circuit.
 * The constructor keeps a reference to that object, and each transform call reads many of its
 * fields into locals, combines them using only AND, OR, XOR and NOT, and writes many fields back
 * into the same object. Because no shifts or arithmetic appear, each of the 32 bit positions is
 * computed only from the same position of the inputs, with no carries or overflow. Many written
 * fields were also read at the start, so each call's output is the next call's input and the order
 * of calls fixes the result.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapt;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Mixes the fields of the wrapped zzaqf state in place with a fixed sequence of
 * bitwise operations. The byte arrays passed in are not read or written.
 */
public final class StateTransform implements Pointer {
    /**
     * Shared, not copied: transform writes straight into this object, so every other holder of the
     * same zzaqf sees the new field values once a call returns. The final modifier fixes only the
     * reference, not the fields behind it.
     */
    public final zzaqf state;

    /**
     * Stores the zzaqf as the target of later transform calls; no field is read or changed until
     * transform runs.
     */
    public StateTransform(zzaqf zzaqfVar, zzapt zzaptVar) {
        this.state = zzaqfVar;
    }

    /**
     * Runs one mixing round. Java gives & higher precedence than ^, and ^ higher than |, so a & b
     * ^ c | d means ((a & b) ^ c) | d; adding or dropping parentheses changes the result. A read
     * placed after a write to the same field sees the new value, so statements cannot be reordered
     * freely.
     */
    @Override
    public final void transform(byte[] bArr, byte[] bArr2) {
        zzaqf state = this.state;
        // native__2 is captured here, before it is overwritten later in the round, so i137 mixes
        // in the value from the start of the call.
        int g = state.g;
        int native__2 = state.native__2;
        // With g = 0b1100, native__2 = 0b1010 and A0 = 0b0001: ~native__2 & g gives 0b0100, and
        // XOR with A0 gives 0b0101.
        int i = g & ~native__2 ^ state.A0;
        int i1 = state.S;
        // i2 holds the start-of-call values of S, i, d and fail, all of which are overwritten
        // later; it is reused in i133, i140, i142 and the new fail.
        int i2 = (i | i1) ^ state.i ^ state.d ^ state.fail;
        int read = state.read;
        // Parsed as (((b0 | read) ^ H) | native__2) ^ N0 ^ J; all six fields are read here before
        // any of them is replaced later in the round.
        int i3 = ((state.b0 | read) ^ state.H | native__2) ^ state.N0 ^ state.J;
        int shin = state.shin;
        // Compound assignment: boolean__2 becomes its old value XORed with (i3 & shin) ^ C0, and
        // the same value stays in i4, which later masks p, i412 and the new import__2.
        int i4 = state.boolean__2 = i3 & shin ^ state.C0 ^ state.boolean__2;
        // i5 combines d0, r and throw__2 and is the main input of the next block; all three fields
        // are rewritten later, throw__2 as i277 with i5 folded back in.
        int i5 = state.d0 ^ state.r ^ state.throw__2;
        int i6 = state.IReader;
        int i7 = i5 & i6;
        int b = state.b;
        int i8 = ~i7;
        // i9 and i10 split b by the mask i7: i9 has the bits of b where i7 is 0, i10 those where
        // it is 1, so they never overlap and together equal b. Example: b = 0b1011, i7 = 0b0110
        // gives i9 = 0b1001 and i10 = 0b0010.
        int i9 = b & i8;
        int i10 = b & i7;
        int volatile__3 = state.volatile__3;
        int i11 = ~i10 & volatile__3;
        int i12 = volatile__3 & i7;
        // Since i7 is i5 & i6, i8 & i6 is the bits of i6 outside i5, so i13 keeps b everywhere
        // except those bits.
        int i13 = ~(i8 & i6) & b;
        int i14 = i7 ^ i13 | volatile__3;
        int i15 = state.V0;
        int i16 = state.Y0;
        int static__2 = state.static__2;
        int i17 = i16 ^ (i5 | i15) ^ static__2;
        int i18 = state.V;
        int i19 = ~i5;
        int i20 = i18 & i19;
        int i21 = i16 ^ i20 & static__2;
        int path = state.path;
        int i22 = ~path;
        int instanceof__3 = state.instanceof__3;
        int i23 = (instanceof__3 ^ i15 & i19) & static__2;
        int i24 = i5 | i6;
        int i25 = i5 ^ b & i24;
        int i26 = static__2 | i25 ^ i12;
        int i27 = volatile__3 & i25;
        int i28 = i24 | volatile__3;
        int i29 = i24 ^ i9;
        int i30 = i29 ^ volatile__3;
        int i31 = ~(~i24 & b ^ i24) & volatile__3;
        int i32 = ~volatile__3;
        int i33 = state.O0;
        int i34 = ~i6 & i5;
        int i35 = i33 ^ (i34 ^ i13) & i32;
        int i36 = b & i34;
        int i37 = i32 & i34 ^ i29 | static__2;
        int i38 = ~static__2;
        // i7 (set in both), i34 (only in i5) and i45 (only in i6) are the disjoint pieces of i24 =
        // i5 | i6; i39 is i34 | i45 written as an XOR.
        int i39 = i5 ^ i6;
        int i40 = b & i39;
        int synchronized__3 = state.synchronized__3;
        int i41 = i36 ^ i39;
        int i42 = i7 ^ ~i39 & b;
        int i43 = (~(i7 ^ i36) & volatile__3 ^ (i34 ^ i10)) & i38 ^ i30;
        int i44 = synchronized__3 & i19;
        int for__3 = state.for__3;
        int i45 = i6 & i19;
        int i46 = ~(i5 ^ (i5 ^ (synchronized__3 ^ i44) & static__2) & i22) & for__3;
        int i47 = b & i45;
        int i48 = i39 ^ i47 ^ i11 | static__2;
        int extends__2 = state.extends__2;
        // The result is stored in i0 and kept as i49, with the old i0 as the last XOR term; its
        // complement i51 masks many later terms (i56, i138, b, the novel/short__2 block), tying
        // most of the round to this value.
        int i49 = (volatile__3 & ~i47 ^ (i5 ^ i13) | static__2) ^ (i34 ^ b ^ i27)
                ^ (volatile__3 & (i45 ^ i47) ^ i41 ^ i37) & extends__2 ^ state.i0;
        state.i0 = i49;
        // W0 and S0 are read with their previous-call values; both are overwritten together near
        // the end of the round.
        int i50 = state.W0 | i49;
        int p = state.p;
        int i51 = ~i49;
        int i52 = state.S0;
        int i53 = i49 | i52;
        // Same pattern as i0: hello is XORed with a mix of the b and volatile__3 terms, and i54
        // with its complement i71 drives the v0, c0 and C block that follows.
        int i54 = i43 ^ ~(i42 ^ volatile__3 & i47 ^ (i33 ^ volatile__3 & i45) & i38) & extends__2 ^ state.hello;
        state.hello = i54;
        int v0 = state.v0;
        int i55 = i54 & v0;
        int i56 = p & i51;
        int c0 = state.c0;
        int i57 = ~c0;
        int i58 = state.y0 ^ i55;
        int i59 = ~v0;
        int i60 = i54 & i59;
        int i61 = i60 ^ c0;
        int i62 = state.C;
        int i63 = i62 & i61;
        int i64 = i60 & i62;
        // i55 = i54 & v0, i60 = i54 & ~v0 and i78 = ~i54 & v0 are the disjoint parts of i70 = v0 |
        // i54, and i65 is i60 | i78.
        int i65 = v0 ^ i54;
        int i66 = ~i61 & i62;
        int i67 = i65 ^ state.M0;
        int i68 = i62 & i67;
        int i69 = ~i62;
        int i70 = v0 | i54;
        int i71 = ~i54;
        int i72 = i70 & i71;
        int i73 = i62 | i72;
        int i74 = ~i67 & i62;
        int i75 = (i72 ^ state.Z0) & i62;
        // z is read here before it is replaced by i137 ^ i286 later in the round.
        int i76 = i70 ^ state.z;
        int i77 = v0 ^ i54 & i57;
        int i78 = i71 & v0;
        int i79 = state.T0;
        int i80 = i7 ^ i40;
        int i81 = (i41 ^ i14) & i38;
        int i82 = i78 & i57;
        int i83 = c0 ^ i54 | i62;
        int i84 = volatile__3 & (i45 ^ i13);
        int n0 = state.n0;
        int i85 = path | n0 ^ (n0 ^ i5) & i38;
        int i86 = i54 ^ i82 ^ i79;
        int i87 = path | i44 ^ state.e;
        int import__2 = state.import__2;
        // J is replaced outright rather than XORed with itself; its old value entered this round
        // only through i3. i88 feeds the throws__2/transient__3/book terms that, once private__2
        // is known, become for__3, IReader, S and public__2.
        int i88 = i17 ^ i21 & i22 ^ for__3 & (i44 ^ (path | i16 ^ i44 & static__2)) ^ import__2;
        state.J = i88;
        int i89 = ~i88;
        int throws__2 = state.throws__2;
        int transient__3 = state.transient__3;
        // i90 and i101 split i88 by throws__2 (outside and inside), and i93 is i88 together with
        // throws__2.
        int i90 = ~throws__2 & i88;
        int i91 = transient__3 & i90;
        int i92 = i90 ^ transient__3 ^ state.if__3;
        int i93 = throws__2 | i88;
        int i94 = ~i93 & transient__3;
        int book = state.book;
        int i95 = (i88 ^ i94) & book;
        int i96 = transient__3 & i93;
        int i97 = state.p0 ^ ~i94 & book;
        int i98 = i93 ^ transient__3;
        int i99 = book | i98;
        int i100 = state.s0 ^ i93;
        int i101 = i88 & throws__2;
        int i102 = book | i101;
        int i103 = i101 ^ transient__3 ^ book;
        int l = state.l;
        int i104 = ~i101 & i88;
        int i105 = (l ^ i104 | book) ^ transient__3;
        int i106 = state.L0 ^ i104;
        int i107 = throws__2 ^ i88;
        int i108 = book | i107 ^ i96;
        int i109 = transient__3 & i107;
        int i110 = ~i106 & book;
        int i111 = ~book;
        int i112 = ~(i93 & i89 ^ i109) & book;
        int i113 = state.s ^ i88;
        int i114 = i93 ^ ~i107 & transient__3 | book;
        int i115 = state.o0 ^ i113;
        int i116 = book & i89;
        int i117 = i88 ^ transient__3 & i89;
        int i118 = book | i117;
        int i119 = state.o & i19;
        int i120 = instanceof__3 ^ i119;
        int i121 = state.k ^ i120;
        int i122 = i15 ^ i20;
        int i123 = path | i120 & static__2 ^ i122;
        int i124 = (i18 ^ i119) & static__2;
        int i125 = i5 ^ b;
        int i126 = i125 ^ i28 ^ i48;
        int i127 = state.shll = i81 ^ (i80 ^ i84) ^ ~(i125 ^ i31 ^ i26) & extends__2 ^ state.shll;
        int i128 = i5 | synchronized__3;
        int i129 = state.F ^ i128;
        int catch__2 = state.catch__2;
        int i130 = for__3 & ~(i129 ^ i23 ^ (path | (catch__2 ^ i128) & i38));
        // super__2 is XOR-accumulated; i131 and its complement i135 then shape native__2, K0, b,
        // ok and the strictfp__3/return__2 terms.
        int i131 = state.super__2 ^ (i122 ^ static__2 & (i5 | i18) ^ i85 ^ i46);
        state.super__2 = i131;
        int i132 = state.I | i131;
        int i133 = i2 ^ i131;
        int i134 = i132 ^ state.m;
        int a0 = state.a0;
        int i135 = ~i131;
        int i136 = a0 & i135 ^ state.X;
        // Chained assignment: native__2 is replaced and the value stays in i137, which later meets
        // the new float__2 to form z, i288, i291 and i306.
        int i137 = state.native__2 = i136 ^ i134 & i51 ^ native__2;
        // K0 is XOR-accumulated; i138 later masks the new read to produce a0 and R.
        int i138 = state.K0 = i49 & ~i134 ^ i136 ^ state.K0;
        int i139 = state.G0 & i135 ^ state.y;
        int i140 = i2 & i135;
        int return__2 = state.return__2;
        int i141 = ~return__2;
        // i142 is the overlap of i2 and i131, so i144 is the bits of i131 outside i2; with i140
        // (i2 outside i131) these three disjoint parts make up i146.
        int i142 = i2 & i131;
        int i143 = ~i142;
        int i144 = i131 & i143;
        int i145 = return__2 | i144;
        int i146 = i131 | i2;
        int i147 = (state.U | i131) ^ state.h0;
        // b is replaced here, but every use of b in this round read the local copy taken at the
        // start, so this write affects only later calls.
        state.b = i147 ^ i139 & i51 ^ b;
        int i148 = state.ok = i147 ^ i49 & ~i139 ^ state.ok;
        int i149 = ~i2;
        int i150 = state.j0 ^ i5;
        // i151 becomes the new a; j0 is read here before it is overwritten further down, so i150
        // uses the previous call's j0.
        int i151 = i126 ^ (i35 ^ i38 & (state.h ^ i150)) & extends__2 ^ state.a;
        state.a = i151;
        int while__2 = state.while__2;
        int i152 = while__2 | i151;
        int char__3 = state.char__3;
        // i154 and i155 split char__3 by i151, the same mask split used for b above.
        int i153 = ~i151;
        int i154 = char__3 & i153;
        int i155 = char__3 & i151;
        int i156 = ~i155 & while__2;
        int i157 = state.u0 ^ i151;
        int class__2 = state.class__2;
        int i158 = ~class__2 & i151;
        int i159 = char__3 & i158;
        int i160 = ~i158;
        int i161 = i151 & i160;
        int i162 = ~i161 & while__2;
        int i163 = i151 & class__2;
        int i164 = i163 ^ char__3;
        int i165 = state.B0 ^ i154 & while__2;
        int i166 = i160 & char__3;
        int mynovel = state.mynovel;
        int i167 = i163 ^ i155;
        int i168 = ~i165 & mynovel;
        int i169 = ~while__2;
        int lala = state.lala;
        int i170 = lala | mynovel & (i167 ^ i167 & i169);
        int i171 = class__2 ^ i151;
        int i172 = i171 ^ i164 & while__2 ^ state.x0;
        int i173 = i151 & i143;
        int i174 = i153 & class__2;
        int i175 = i158 ^ i154;
        int i176 = ~(i174 ^ i154) & while__2;
        int i177 = ~lala;
        // abstract__2 ^= keeps the result in i178, which later combines with story and float__2 to
        // set goto__3, I, E0, long__3, h0, A, I0, p0 and s0.
        int i178 = state.abstract__2 ^= i164 ^ i152 ^ mynovel & (i171 ^ i154 ^ i167 & while__2)
                ^ (i161 ^ i176 ^ (i175 ^ ~i174 & while__2) & mynovel) & i177;
        int i179 = i174 | i151;
        int ff = state.ff;
        // j0 is replaced, not accumulated; i180 later feeds L and, through i429, the W0, S0, N0,
        // O0 and B writes.
        int i180 = state.j0 = (i162 ^ (i156 ^ (i179 ^ i155)) & mynovel | lala) ^ i172 ^ ff;
        // New volatile__3 is the old local value XORed with a mix; i181 later forms T and i378.
        int i181 = state.volatile__3 = i177
                & (i179 ^ i159 ^ ~i171 & char__3 & while__2 ^ (i157 ^ (i163 ^ i154) & while__2) & mynovel)
                ^ (i158 ^ i166 ^ i176 ^ i168) ^ volatile__3;
        // double__2 is XOR-accumulated; i182 later pairs with else__3 to give i, Q, P0, m and z0.
        int i182 = state.double__2 = i175 ^ (i171 ^ i155) & i169 ^ ~(char__3 & i174 ^ i174) & mynovel ^ i170
                ^ state.double__2;
        // interface__3 is accumulated; its complement i184 gates most of the
        // while__2/lala/finally__2 terms.
        int i183 = i121 ^ (path | (synchronized__3 ^ i20) & static__2) ^ i130 ^ state.interface__3;
        state.interface__3 = i183;
        int package__2 = state.package__2;
        int i184 = ~i183;
        int i185 = package__2 & i184;
        int i186 = ~state.E;
        int i187 = i129 ^ i124 ^ i123 ^ for__3 & (static__2 & ~i128 ^ i87) ^ state.continue__2;
        state.continue__2 = i187;
        int i188 = state.D0 ^ i187;
        int novel = state.novel;
        int short__2 = state.short__2;
        // i192 (i187 outside novel), i208 (novel outside i187) and i199 (their XOR) are reused,
        // masked by short__2 or i51, to produce y, k, instanceof__3, x0 and A0.
        int i189 = short__2 | (novel | i187);
        int i190 = i49 | i189;
        int i191 = ~short__2;
        int i192 = ~novel & i187;
        int i193 = i192 & i51;
        int i194 = i192 ^ short__2 ^ i49;
        int i195 = ~i192 & i187;
        int i196 = i49 | i195;
        int i197 = i52 ^ (i195 ^ short__2) & i51;
        int i198 = (short__2 | i192) ^ i56;
        int i199 = novel ^ i187;
        int i200 = i199 & i191;
        int i201 = i187 & novel ^ i200 ^ i50;
        int i202 = (i195 ^ i189) & i51;
        // y was already read into i139 above, so b and ok depend on its previous value.
        state.y = i192 ^ i200;
        int i203 = i65 ^ i83;
        int i204 = i60 ^ i60 & i57 ^ i64;
        int i205 = i54 ^ i74;
        int i206 = i54 ^ i75;
        int i207 = i49 | i199 ^ i187 & i191;
        int i208 = ~i187 & novel;
        int i209 = short__2 | i208;
        int i210 = novel ^ i209;
        int i211 = i49 | i210;
        // k was read into i121 above, before this write.
        state.k = i210 ^ i193;
        int i212 = i208 | i187;
        int i213 = i212 & i191;
        int i214 = i213 ^ i53;
        // Chained assignment; i215 later enters w0.
        int i215 = state.instanceof__3 = i213 ^ i190;
        int i216 = i192 & i191;
        state.x0 = i212 ^ i216 ^ (i49 | i199 ^ i213);
        state.A0 = i188 ^ (i49 | i199 ^ i208 & i191);
        int i217 = i216 ^ i208 ^ i49;
        // goto__3, reading and final__2 are read here and all three are rewritten later (as i340,
        // i301 and i350), so this term uses previous-call values; t is likewise replaced later by
        // i400.
        int i218 = import__2 & ~(state.goto__3 & ~state.reading & ~state.final__2) ^ state.t;
        int c = state.c;
        int i219 = state.Q ^ (i218 | c);
        int do__3 = state.do__3;
        int i220 = i205 & i89;
        int i221 = i88 | i206;
        // i222 mixes Q, t, c and do__3 and gates the story, public__2, Z and H0 terms; c and do__3
        // are both replaced below.
        int i222 = i219 ^ do__3;
        int i223 = state.O;
        int public__2 = state.public__2;
        int story = state.story;
        int i224 = i222 & story;
        int i225 = ~i223;
        int void__3 = state.void__3;
        int i226 = void__3 ^ i224;
        int i227 = story ^ i222;
        int i228 = ~public__2;
        int i229 = state.Z;
        int i230 = ~i229 & i222 ^ i229 | public__2;
        int i231 = state.j ^ i224;
        int i232 = state.H0;
        int i233 = ~i232 & i222;
        int i234 = i229 ^ i233 | public__2;
        int i235 = ~void__3 & i222 ^ state.L;
        int i236 = state.R & i222 | public__2;
        int i237 = ~state.q0 & i222 ^ i223;
        int i238 = ~ff;
        int i239 = i229 ^ i232 & i222;
        // H0 was read into i232 just above; replacing it here does not disturb i232, which still
        // feeds i233 and i242.
        state.H0 = i239;
        int i240 = state.q ^ i239 | ff;
        int implements__3 = state.implements__3;
        int i241 = i235 ^ i230 ^ i240;
        int i242 = i236 ^ (~story & i222 ^ i232) ^ (i231 ^ i234 | ff);
        // c becomes i243, whose complement i256 gates the while__2/lala/finally__2 terms behind
        // sorry, l0, synchronized__3 and shin.
        int i243 = i242 ^ ~i241 & implements__3 ^ c;
        state.c = i243;
        int i244 = i55 & i57;
        int i245 = i70 ^ i82;
        int i246 = i204 ^ i221;
        int i247 = i203 ^ i220;
        int i248 = i58 ^ i63;
        int i249 = i61 ^ i73;
        int i250 = i70 ^ i244 ^ i75;
        int i251 = i76 & i69;
        int i252 = i67 ^ i77 & i69;
        int i253 = i78 ^ i244 ^ i66;
        int i254 = i245 ^ i68;
        int i255 = i65 & i69;
        int i256 = ~i243;
        int i257 = while__2 & i256;
        int i258 = ~i257;
        int i259 = lala & i258;
        int i260 = (i257 ^ lala) & i184;
        int i261 = lala & i257 & i184;
        int i262 = while__2 & i258;
        int i263 = ~i262 & lala;
        int i264 = i183 | i263;
        // i257 (while__2 outside i243) and i297 (i243 outside while__2) are the two halves of
        // i265, and i278 adds their overlap.
        int i265 = i243 ^ while__2;
        int i266 = lala & i265;
        int i267 = (i265 ^ lala) & i184;
        int finally__2 = state.finally__2;
        int i268 = ~(~i265 & lala ^ i257 ^ i185) & finally__2;
        int i269 = i183 | while__2 ^ lala & (i243 & while__2);
        int i270 = lala & i256;
        // do__3 is replaced outright with i271, which later masks story to give E.
        int i271 = state.do__3 = i247 ^ ~i246 & i243 ^ i222;
        int i272 = i254 & i89;
        int i273 = i253 & i89;
        int i274 = i183 & i186;
        int i275 = i86 | i88;
        int i276 = i249 ^ (i88 | i251);
        int i277 = i256 & (i250 & i89 ^ (i245 ^ i255)) ^ i276 ^ i5;
        // throw__2 becomes i277; with synchronized__3 it builds d0, g, reading and the catch__2
        // split below.
        state.throw__2 = i277;
        int i278 = i243 | while__2;
        int i279 = state.f0 ^ i278;
        int i280 = i263 ^ i262;
        int i281 = ~(i183 & ~i279 ^ i280) & finally__2;
        int i282 = i183 | i279;
        int i283 = i265 ^ i259;
        int i284 = lala & i243;
        int i285 = (i183 & ~i278 ^ i283) & finally__2;
        // float__2 is XOR-accumulated; i286 splits story, native__2 and abstract__2 in the terms
        // that follow.
        int i286 = ~(i252 ^ i272) & i243 ^ i276 ^ state.float__2;
        state.float__2 = i286;
        // z pairs the new native__2 with the new float__2.
        int i287 = state.z = i137 ^ i286;
        int i288 = i137 & i286;
        int i289 = i178 & i286;
        int i290 = ~i286;
        // i288, i291 and i306 split i295 = i286 | i137 into set in both, only in i137, and only in
        // i286.
        int i291 = i137 & i290;
        int i292 = ~i137;
        int i293 = i243 ^ i270;
        int i294 = i293 & i184;
        int i295 = i286 | i137;
        // switch__2 is XOR-accumulated and not read again in this round.
        state.switch__2 = i248 ^ i273 ^ i243 & i275 ^ state.switch__2;
        int i296 = state.k0 ^ i243;
        int i297 = i243 & i169;
        // sorry is accumulated; i298 later gates z0.
        int i298 = state.sorry = i283 ^ i264 ^ ~(i297 ^ i284) & finally__2
                ^ (i62 | i257 ^ i261 ^ (i257 ^ i266 ^ (state.m0 ^ i297) & i184) & finally__2) ^ state.sorry;
        state.l0 = (i281 ^ ((lala & i297 ^ i297) & i184 ^ i278)) & i69 ^ (i297 ^ i266 ^ i260 ^ i268) ^ implements__3;
        int i299 = while__2 | i297;
        int i300 = (i62 | i270 ^ i269 ^ ~(i293 ^ (i299 ^ lala) & i184) & finally__2)
                ^ (i296 ^ i274 ^ (i296 ^ i267) & finally__2) ^ synchronized__3;
        state.synchronized__3 = i300;
        int i301 = i277 | i300;
        // With i301 = i277 | i300: d0 is the bits of i277 outside i300, g those of i300 outside
        // i277, and reading the union. Example: i277 = 0b1100, i300 = 0b1010 give i301 = 0b1110,
        // d0 = 0b0100, g = 0b0010.
        state.d0 = i300 ^ i301;
        int i302 = ~i277;
        int i303 = i300 & i302;
        state.g = i303;
        // L keeps the bits of synchronized__3 outside j0.
        state.L = ~i180 & i300;
        state.reading = i301;
        int i304 = i299 & lala ^ i278;
        // shin is XORed with its old local value; its complement i327 masks many S/read terms
        // below.
        int i305 = i297 ^ i259 ^ i294 ^ i285 ^ ((i282 ^ i304) & finally__2 ^ (i280 ^ (i183 | i304))) & i69 ^ shin;
        state.shin = i305;
        int i306 = i286 & i292;
        int i307 = i131 & i149;
        int i308 = i146 & i135;
        int i309 = i140 & i141;
        int i310 = ~implements__3;
        // strictfp__3 is accumulated; i311 with i131, i2 and return__2 drives read, story, else__3
        // and catch__2.
        int i311 = i242 ^ i241 & i310 ^ state.strictfp__3;
        state.strictfp__3 = i311;
        int i312 = (i131 ^ i311) & i141;
        int i313 = i311 & i142;
        int i314 = i313 & i141;
        int i315 = i133 ^ i311 & i133;
        int i316 = i311 & i135;
        int i317 = i316 & return__2;
        int i318 = i311 & i149;
        int i319 = i140 ^ i311 ^ return__2;
        int i320 = i131 ^ i316;
        // read is XORed with its old local value; i321 and its complement i324 mask the S, z and
        // native__2 terms below.
        int i321 = i133 ^ i320 & i141 ^ i151 & (i311 ^ (return__2 | i320))
                ^ (i144 ^ i318 ^ (i133 ^ i311 & i307) & i141 ^ i151 & (i318 ^ i309) | mynovel) ^ read;
        state.read = i321;
        int i322 = ~i138 & i321;
        // a0 and R both receive i322; a0 was read into i136 and R into i236 earlier, so those used
        // previous values.
        state.a0 = i322;
        state.R = i322;
        int i323 = i291 & i321;
        int i324 = ~i321;
        int i325 = i287 & i324;
        int i326 = ~i306;
        int i327 = ~i305;
        int i328 = i151 & (i142 ^ i316 ^ i309);
        int i329 = i133 ^ i313;
        int i330 = i311 & i2;
        int i331 = return__2 | i330;
        int i332 = i151 & ~(i131 ^ i311 & i140 ^ i145);
        // story was read into i224 and i227 earlier, so the public__2/H0 terms used its previous
        // value.
        int i333 = i329 ^ return__2 & ~(i308 ^ i311 & i143) ^ i173 ^ (mynovel | i314 ^ i151 & (i330 ^ i317)) ^ story;
        state.story = i333;
        // E was read into i186 earlier in the round.
        state.E = i271 & i333;
        // i334 (story and float__2), i335 (story only) and i350 (float__2 only) are the disjoint
        // parts of i349; i343 is i335 | i350 written as an XOR.
        int i334 = i333 & i286;
        state.Y = i334 ^ i289;
        int i335 = i333 & i290;
        int i336 = ~i335;
        int i337 = i333 & i336;
        int i338 = i178 & ~i337;
        int i339 = i178 & i336;
        int i340 = i178 & i335;
        // goto__3 keeps the bits of abstract__2 that fall in story but outside float__2.
        state.goto__3 = i340;
        state.k0 = i286 ^ i340;
        state.I = i335 ^ i178 & i334;
        state.E0 = i286 ^ i339;
        int i341 = ~i333;
        int i342 = i178 & i341;
        state.long__3 = i333 ^ i342;
        int i343 = i286 ^ i333;
        state.B0 = i343;
        int i344 = i315 ^ i331;
        int i345 = (i226 ^ i233 & i228) & i238;
        int i346 = i227 ^ i234;
        int i347 = i307 ^ i311;
        int i348 = i237 ^ i222 & i225 & i228;
        state.j = i339 ^ i343;
        state.h0 = i178 & ~i343 ^ i334;
        state.A = i178 & i343 ^ i337;
        int i349 = i286 | i333;
        state.T0 = i349 ^ i340;
        state.d = i349 ^ i338;
        state.C0 = i343 ^ i342;
        state.s = i349 ^ i342;
        int i350 = i286 & i341;
        state.final__2 = i350;
        state.I0 = i178 & i350;
        state.D0 = i350 ^ i340;
        // Assignment inside the expression: y0 becomes i350 | i333 and the same value is masked by
        // i178 for p0 and s0; y0 was read into i58 earlier.
        int i351 = i178 & (state.y0 = i350 | i333);
        state.p0 = i343 ^ i351;
        state.s0 = i286 ^ i351;
        int i352 = ~i144 & i311;
        int i353 = ~mynovel;
        int i354 = (i332 ^ (i329 ^ (return__2 | i133 ^ i352))) & i353 ^ (i344 ^ i328) ^ state.else__3;
        state.else__3 = i354;
        int i355 = ~i182 & i354;
        // i182 ^ (~i182 & i354) equals i182 | i354. Example: i182 = 0b0011, i354 = 0b0110 give
        // i355 = 0b0100 and i = 0b0111.
        state.i = i182 ^ i355;
        int i356 = i182 ^ i354;
        state.Q = i354 & i182;
        int i357 = i142 ^ i352 ^ i312;
        // catch__2 is accumulated and then split against synchronized__3.
        int i358 = (i151 & i357 ^ (i347 ^ (i2 ^ i311) & i141)) & i353 ^ (i319 ^ i151 & ~i357) ^ catch__2;
        state.catch__2 = i358;
        // catch__2 (i358) and synchronized__3 (i300) split into set in both (i361), only i300 (r)
        // and only i358 (i364); i359 is their union and i363 their XOR, each optionally mixed with
        // throw__2 or its complement.
        int i359 = i300 | i358;
        state.package__2 = i359 ^ i303;
        int i360 = ~i300;
        state.H = i277 | i359 & i360;
        int i361 = i358 & i300;
        state.f0 = i361;
        int i362 = i277 | i361;
        state.G0 = i359 ^ i362;
        // r is assigned inside the expression, and t0 adds throw__2 to it.
        state.t0 = (state.r = ~i361 & i300) ^ i277;
        state.h = i358 ^ i303;
        int i363 = i358 ^ i300;
        state.v = i363;
        state.u = i361 ^ (i277 | i363);
        state.P = i359 ^ i363 & i302;
        int i364 = i358 & i360;
        state.X = i364 ^ i362;
        int i365 = i364 & i302;
        state.protected__3 = i300 ^ i365;
        state.g0 = i365;
        state.q = i365 ^ i363;
        // B is read here with its previous value; it is rewritten near the end as i300 | i429.
        int i366 = i348 ^ (ff | i239 ^ state.B);
        int private__2 = state.private__2;
        int i367 = i346 ^ i345;
        int i368 = i321 & i326 & i327;
        int i369 = i286 | i291;
        int i370 = i100 ^ i95;
        // private__2 is accumulated; its complement i374 gates for__3, IReader, public__2 and S.
        int i371 = implements__3 & ~i366 ^ i367 ^ private__2;
        state.private__2 = i371;
        int i372 = i115 ^ (i371 | i105);
        int i373 = (i104 ^ i91 ^ i116 ^ (i117 ^ i112 | i371)) & i59;
        int i374 = ~i371;
        int i375 = i103 ^ i98 & i374 ^ (v0 | i94 ^ i114 ^ (i371 | i99)) ^ for__3;
        // for__3 is accumulated with its start-of-call value; n and F0 reuse i375.
        state.for__3 = i375;
        state.n = i375 | i277;
        state.F0 = i301 & ~i375;
        // i6 is IReader's start-of-call value, so the new IReader folds in the old one.
        int i376 = (i371 | i106 ^ (i101 ^ i109) & i111) ^ (i113 ^ i108) ^ (v0 | i102 ^ (i371 | i110)) ^ i6;
        state.IReader = i376;
        int i377 = ~i376;
        state.z0 = i298 & ~(i182 & i377);
        int i378 = i181 & i377;
        // Q0, Y0, f and M all receive i378, the new volatile__3 outside the new IReader.
        state.Q0 = i378;
        state.Y0 = i378;
        // T is assigned inside the expression, and N keeps throw__2 outside it.
        state.N = i277 & ~(state.T = i181 & i376);
        state.f = i378;
        state.m = i376 & i355;
        state.P0 = i356 & i377;
        state.o0 = i378 & i277;
        int i379 = i305 | i323;
        state.M = i378;
        state.public__2 = i372 ^ (v0 | i97 ^ i92 & i374) ^ public__2;
        // i1 is S's start-of-call value, folded into the new S.
        int i380 = i370 ^ i118 & i374 ^ i373 ^ i1;
        state.S = i380;
        // The remaining locals combine S, read, shin, z and the native__2/float__2 split to build
        // l, t, n0, F and the lala, fail, v0 and import__2 updates once w0 is known.
        int i381 = i380 & i306;
        int i382 = i381 & i324;
        int i383 = i321 | i306 ^ i380;
        int i384 = i380 & i137;
        int i385 = i288 ^ i384;
        int i386 = i385 & i324;
        int i387 = i380 & i369;
        int i388 = i321 | i387;
        int i389 = ~i295 & i380;
        int i390 = i287 ^ i389;
        state.l = i390;
        int i391 = (i390 ^ i325) & i327;
        int i392 = i380 & i292;
        int i393 = i287 ^ i392;
        int i394 = i321 | i137 ^ i384;
        int i395 = i380 & i291 ^ i383 | i305;
        int i396 = i305 & (i321 | i380);
        int i397 = ((i306 ^ i384) & i324 ^ i385) & i327;
        int i398 = i137 ^ ~i287 & i380;
        int i399 = i321 | i398;
        // t is replaced with i400, which also enters i424 for import__2.
        int i400 = state.t = i398 ^ (i321 | i392);
        int i401 = i306 ^ i389;
        int i402 = i287 ^ i380 & i290;
        state.n0 = i402;
        int i403 = (i321 | i286 ^ i381) ^ i390 ^ i368;
        int i404 = i187 ^ i213 ^ i211;
        int i405 = i199 ^ i209 ^ i207;
        int i406 = i402 ^ i394;
        int i407 = i305 | i406;
        int i408 = i402 ^ i386 | i305;
        // F was read into i129 earlier in the round.
        int i409 = state.F = (i137 ^ i380 & i326) & i324;
        int i410 = i306 ^ i387;
        // hardk is accumulated; its complement i413 masks e, K and path.
        int i411 = i366 & i310 ^ i367 ^ state.hardk;
        state.hardk = i411;
        int i412 = (i197 ^ (i411 | i201)) & i4;
        int i413 = ~i411;
        int i414 = i321 ^ i322;
        // e was read into i87 earlier, so that term used its previous value.
        int i415 = state.e = i217 ^ (i187 ^ i202) & i413;
        state.o = i194 ^ (i411 | i208);
        int this__3 = state.this__3;
        // K is this__3 outside hardk, so i417 is this__3 inside hardk.
        int i416 = this__3 & i413;
        state.K = i416;
        int i417 = ~i416 & this__3;
        state.u0 = book | i417;
        int i418 = short__2 | i417;
        int i419 = transient__3 & i418;
        // i416 ^ (i416 & ~short__2) leaves i416 & short__2, so q0 is transient__3 & i416 &
        // short__2.
        int i420 = state.q0 = transient__3 & (i416 ^ i416 & i191);
        int i421 = i379 ^ (i410 ^ i399);
        int i422 = i409 ^ i395;
        int i423 = i401 ^ i408;
        int i424 = i400 ^ i407;
        int i425 = i406 ^ i396;
        int i426 = i382 ^ i391;
        int i427 = i393 ^ i388 ^ i397;
        // path is XOR-accumulated; i428 then decides W0, S0, N0, O0 and B.
        int i428 = i412 ^ (i405 & i413 ^ i404) ^ path;
        state.path = i428;
        int i429 = i428 | i180;
        // (i180 ^ i429) equals i428 outside i180. Example: i428 = 0b0110, i180 = 0b0011 give i429
        // = 0b0111 and XOR 0b0100, then masked by i300; W0 and S0 share the value.
        state.W0 = state.S0 = (i180 ^ i429) & i300;
        state.N0 = i148 & ~(i300 & ~i428);
        state.O0 = i429 & i360;
        state.B = i300 | i429;
        int i430 = transient__3 & (i411 ^ short__2);
        int i431 = i411 & i191;
        state.V0 = (i420 ^ (book | this__3 ^ transient__3 & ~(this__3 ^ i431))) & ~i127;
        // w0 is accumulated; its complement i433 selects between the pairs of terms for lala,
        // fail, O, v0, import__2 and m0.
        int i432 = i415 ^ i4 & ~(i215 ^ (i411 | i214)) ^ state.w0;
        state.w0 = i432;
        int i433 = ~i432;
        state.lala = i422 & i433 ^ i425 ^ lala;
        state.fail = i421 ^ i403 & i433 ^ i2;
        state.O = i321 & i433;
        state.v0 = (i432 | i426) ^ i427 ^ v0;
        state.import__2 = (i432 | i423) ^ i424 ^ i4;
        state.m0 = i414 & i433;
        state.p = (i187 ^ i196 ^ (i411 | i198)) & i4;
        // U is set first, then the old U0 is XORed in; U0 is overwritten two lines later, so L0
        // and the new U0 both use i434 built from the previous U0.
        int i434 = (state.U = i411 ^ this__3) ^ state.U0;
        state.L0 = i434 ^ transient__3;
        state.U0 = transient__3 | i434;
        int i435 = i411 & ~this__3;
        state.Z = i435;
        state.X0 = i435 ^ short__2 ^ transient__3;
        // G is XOR-updated with i435 and its new value is used at once in the V term.
        int i436 = ((state.G ^= i435) ^ i419) & i111;
        int i437 = (state.Z0 = i435 & i191) ^ i416;
        int i438 = i435 ^ i418;
        state.V = i436 ^ (i437 ^ transient__3 & ~i438);
        state.implements__3 = transient__3 & i438;
        state.b0 = (i416 ^ i431 ^ i430) & i111;
        state.if__3 = transient__3 & ~i431;
        // M0 was read into i67 earlier, so this round's v0/c0 block used the previous M0.
        state.r0 = (state.M0 = (short__2 | i411) ^ i416) | transient__3;
    }
}
