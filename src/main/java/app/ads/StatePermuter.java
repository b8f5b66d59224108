/*
 * Advances a block of 32-bit words held in a shared state object by one step, using only AND, OR,
 * XOR and NOT, so bit i of every result depends only on bit i of the inputs and the 32 bit
 * positions evolve independently. StatePermuter keeps a reference to that object, and each permute
 * call loads a set of its fields into locals, derives new values from them and stores many of them
 * back. Many stored values are a newly derived term XORed with the field's previous content.
 * Several fields are read early and overwritten later in the same call, so each result depends on
 * everything earlier calls left in the state.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapp;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Implements Permutation by working only on the state object given at construction; instances hold
 * no other data.
 */
public final class StatePermuter implements Permutation {
    /**
     * Mutable state that permute both reads and rewrites; because the reference is public, any
     * holder of it sees each call's changes and shapes the inputs of the next call.
     */
    public final zzaqf state;

    /**
     * Keeps the given state for later permute calls; no mixing happens until permute runs.
     */
    public StatePermuter(zzaqf state, zzapp source) {
        this.state = state;
    }

    /**
     * Mixes the words of the shared state in place. The byte arrays are not read or written.
     */
    @Override
    public final void permute(byte[] input, byte[] output) {
        // Locals named w are copies of fields taken before those fields are written, so later
        // formulas keep seeing the values from the start of the call even after the field has been
        // replaced; t locals hold intermediate results.
        zzaqf st = this.state;
        int t0 = st.h0 ^ st.V0;
        int w1 = st.final__2;
        // Chained assignment: the old J0 enters the XOR, and the result is stored back into J0 and
        // also kept in t1 for the D and do__3 update further down.
        int t1 = st.J0 = t0 ^ w1 ^ st.J0;
        int t2 = st.i0 & w1 ^ st.L0;
        int w2 = st.reading;
        int w3 = st.interface__3;
        int t3 = w2 ^ w3;
        int w4 = st.lala;
        int t4 = t3 ^ w4;
        int t5 = w4 | t3;
        int t6 = st.m ^ (t3 ^ t5);
        int w5 = st.c;
        int t7 = ~w5;
        // Evaluates as ((t5 & t7) ^ Q0) ^ G0, since & binds tighter than ^, which binds tighter
        // than |; every unparenthesised formula in this method relies on that order.
        int t8 = t5 & t7 ^ st.Q0 ^ st.G0;
        int t9 = ~w4;
        int t10 = st.z0 ^ (w2 & t9 ^ w3 | w5);
        int w6 = st.finally__2;
        int t11 = t10 | w6;
        int w7 = st.goto__3;
        int t12 = ~(st.I0 ^ (w2 ^ w7) & w1) & w5;
        // float__2 becomes the mixed term XORed with its previous content; t13 keeps the new value
        // and later combines with woow (w8), implements__3 (t21) and story (t239).
        int t13 = st.M ^ (t12 ^ t2) ^ st.float__2;
        st.float__2 = t13;
        int w8 = st.woow;
        int t14 = w8 | t13;
        int t15 = w3 & w2;
        int t16 = ~w8;
        int t17 = st.C0 ^ t15 & w5;
        // The | applies last, giving (w0 ^ t15 ^ j) | w6; with w0 ^ t15 ^ j = 0b0101 and w6 =
        // 0b0011 the result is 0b0111.
        int t18 = st.w0 ^ t15 ^ st.j | w6;
        int t19 = t15 & t9;
        int t20 = (t3 ^ t19 | w5) ^ t4 ^ st.y;
        int w9 = st.while__2;
        int t21 = st.l ^ (t20 | w9) ^ st.implements__3;
        st.implements__3 = t21;
        int t22 = ~t21;
        int t23 = w8 & t22;
        int t24 = st.E ^ (w4 | t15);
        int t25 = st.C;
        int t26 = t19 ^ t15;
        // The new synchronized__3 (t27) drives the terms below together with path, for__3 and
        // static__2 (w10, w11, w12); the derived t107 to t113 are only combined once throw__2 is
        // known.
        int t27 = t11 ^ t6 ^ (t17 & ~w6 ^ (t25 ^ t26 & t7) | w9) ^ st.synchronized__3;
        st.synchronized__3 = t27;
        int w10 = st.path;
        int t28 = w10 & t27;
        int t29 = ~t27;
        int w11 = st.for__3;
        int t30 = st.Y;
        int t31 = w10 & t29 & w11 ^ t27;
        int w12 = st.static__2;
        int t32 = t30 ^ t27;
        int t33 = ~w12 & t27 & w10;
        int t34 = t27 ^ t33;
        int t35 = t34 ^ st.W0;
        int t36 = ~w11;
        int t37 = t27 ^ t34 & t36;
        int t38 = w12 & t29;
        int t39 = w10 & t38;
        int t40 = ~t39 & w11;
        int t41 = w12 | t27;
        int t42 = ~t41 & w10;
        int t43 = w12 & t27;
        int t44 = w11 | t43 ^ w10;
        int t45 = ~(t28 ^ t41) & w11;
        int t46 = ~(~t43 & t27) & w10;
        int t47 = t46 & w11;
        int t48 = ~(t41 & t29) & w10;
        int t49 = st.U0;
        int t50 = t49 ^ (w11 | t46);
        int t51 = w11 & (st.F ^ t43) ^ t49;
        int t52 = w12 ^ t27;
        int t53 = ~t52 & w10;
        int t54 = t52 ^ w10;
        // W is read here before the do__3 statement overwrites it, so this uses the value left by
        // the previous call.
        int t55 = (st.S0 ^ t26 | w6) ^ st.W;
        int t56 = ~w9;
        // shin is updated in place; its new value t57, and its complement t295, later feed the
        // terms built around read and native__2.
        int t57 = st.shin = t8 ^ t55 & t56 ^ st.shin;
        int t58 = (w3 & ~t15 | w4) ^ st.P0;
        int t59 = (t24 ^ t58 & t7 ^ t18) & t56 ^ (t4 ^ ~t58 & w5 ^ st.d) ^ st.sorry;
        st.sorry = t59;
        int w13 = st.double__2;
        int t60 = ~w13;
        int t61 = t59 & w13;
        int w14 = st.const__2;
        int t62 = ~w14;
        int t63 = t59 & t60;
        int t64 = w13 ^ t63;
        int w15 = st.hello;
        int t65 = ~w2 & w15;
        int t66 = t2 ^ (st.n0 ^ t65) & t7;
        // The new throw__2 (t67), combined with IReader (t69) and volatile__3 (w16), yields the
        // precomputed terms t70 to t89, which are used mostly after b has been updated.
        int t67 = st.M0 ^ t66 ^ st.throw__2;
        st.throw__2 = t67;
        int t68 = st.E0 ^ t67;
        int t69 = st.IReader;
        int t70 = t69 | t67;
        int t71 = ~t67;
        int w16 = st.volatile__3;
        int t72 = t70 & t71;
        int t73 = ~t70 & w16;
        int t74 = t69 & t67;
        int t75 = w16 & t74;
        int t76 = t69 ^ t75;
        int t77 = t69 & t71;
        int t78 = w16 & t77;
        int t79 = t77 ^ w16;
        int t80 = w16 & t67;
        int t81 = ~t72 & w16 ^ t69;
        int t82 = ~t69;
        int t83 = t67 & t82;
        int t84 = w16 & t83;
        int t85 = t69 ^ t80;
        int t86 = t69 ^ t67;
        int t87 = w16 & ~t86;
        int t88 = st.w ^ t37 & t71;
        int t89 = t69 ^ t87;
        int t90 = st.g ^ t65 ^ st.j0 ^ st.I;
        int w17 = st.import__2;
        int t91 = st.if__3 ^ ~t90 & w17 ^ st.switch__2;
        st.switch__2 = t91;
        int t92 = ~t91;
        int t93 = w14 & t92;
        int t94 = t91 | w14;
        // Nested assignments run inside out: W is set first, then D becomes t1 ^ (~(W ^ old D) &
        // w17), then do__3 is XORed with that new D. For example, t1 = 0b1010, W ^ old D = 0b0110
        // and w17 = 0b0011 give D = 0b1011. t95 later masks the story-based terms.
        int t95 = st.do__3 = (st.D = t1
                ^ ~((st.W = st.R0 ^ (w2 ^ (w7 | w2)) & w1) ^ st.D) & w17)
                ^ st.do__3;
        int t96 = st.R;
        int w18 = st.read;
        // Here protected__3 is OR-ed into ((~w18 & R) ^ A0 ^ t) before l0 and the old return__2
        // are XORed in; t97 is then ANDed with many single fields to form t99 to t179.
        int t97 = (~w18 & t96 ^ st.A0 ^ st.t | st.protected__3) ^ st.l0 ^ st.return__2;
        st.return__2 = t97;
        int t98 = t61 & t62;
        int t99 = st.h & t97 ^ st.long__3;
        int w19 = st.a;
        int t100 = t99 | w19;
        int t101 = st.o & t97;
        int t102 = st.e ^ t101;
        int w20 = st.r0;
        int t103 = t102 | w20;
        int t104 = st.B0 & t97;
        int t105 = st.H ^ t104;
        int t106 = ~st.r;
        int w21 = st.p0;
        int t107 = t46 ^ t43;
        int t108 = (t38 ^ t39) & t36;
        int t109 = t32 ^ t40;
        int t110 = t41 ^ t48;
        int t111 = t107 ^ t44;
        int t112 = t53 ^ t43 ^ t45;
        int t113 = t54 ^ t47;
        int t114 = st.n & t97;
        int t115 = w21 ^ t106 & t97;
        int t116 = st.p ^ t114 | w19;
        int t117 = ~st.f0;
        int w22 = st.s;
        int t118 = t117 & t97;
        // long__3 is stored only after t99 has read its old value, so t99 sees the previous call's
        // long__3, while the new one is kept in t119 for native__2.
        int t119 = st.long__3 = w22 ^ t118 ^ t103;
        int t120 = t101 ^ st.F0 | w20;
        int t121 = st.m0 & t97;
        int t122 = st.k ^ t121;
        int t123 = ~w19;
        int t124 = ~st.x;
        int t125 = st.i;
        int t126 = t50 & t71;
        int t127 = t42 ^ t43 & t71;
        int t128 = t124 & t97 ^ t125 ^ t100 ^ st.else__3;
        st.else__3 = t128;
        // From here to c0 the terms combine sorry (t59), else__3 (t128), double__2 (w13), const__2
        // (w14) and ~IReader (t82); they reach x, short__2, while__2 and throws__2 once b is
        // known.
        int t129 = w13 & t128;
        int t130 = t129 ^ t61 | w14;
        int t131 = t59 & t129;
        int t132 = t59 & t128;
        int t133 = t64 ^ t132 & t62;
        int t134 = w14 | t132;
        int t135 = t59 & ~(w13 & ~t129);
        int t136 = w13 & ~t128 ^ t59;
        int t137 = (t136 ^ t98) & t82;
        int t138 = t128 & t60;
        int t139 = w14 | t129 ^ t59 & t138;
        int t140 = t138 ^ t61;
        int t141 = (t63 ^ t140 & t62) & t82;
        int t142 = t69 | t63 ^ ~t140 & w14;
        int t143 = t138 & t82;
        int t144 = t128 | w13;
        int t145 = t144 ^ t59;
        int t146 = t144 & t60;
        int t147 = t146 ^ t63 | w14;
        int t148 = (t61 ^ t147) & t82;
        int t149 = t64 ^ ~(t144 ^ t59 & ~t144) & w14;
        int t150 = t128 ^ w13;
        int t151 = (t146 ^ t59 & t150 ^ (t138 | w14)) & t82;
        int t152 = t69 | t150 ^ t98;
        int t153 = t63 ^ w14 & (t150 ^ t131);
        int w23 = st.c0;
        int t154 = t67 | t112;
        int t155 = t86 ^ t78;
        int t156 = t86 ^ t84;
        int t157 = t113 ^ t126;
        int t158 = t83 ^ t78;
        int t159 = t74 ^ t78;
        int t160 = t67 ^ t78;
        int t161 = t77 ^ t73;
        int t162 = t67 ^ t75;
        int t163 = t70 ^ t73;
        int w24 = st.s0;
        int t164 = t107 ^ (t67 | t110);
        int t165 = t111 ^ (t67 | t108);
        int t166 = t109 ^ t154;
        int t167 = t120 ^ (w23 & t97 ^ w24);
        int w25 = st.u0;
        int t168 = t118 ^ w25 | w20;
        int t169 = ~st.U & t97;
        int t170 = t115 ^ (st.b0 ^ t169) & t123 ^ st.catch__2;
        st.catch__2 = t170;
        // super__2 is updated in place; t171 is reused in strictfp__3, T0, H0, O, J, a0 and Q.
        int t171 = st.super__2 = t157 ^ ~t127 & t170 ^ st.super__2;
        int t172 = t133 ^ t141;
        int t173 = t142 ^ (t136 ^ t147);
        int t174 = t150 ^ t134 ^ t137;
        int t175 = t153 ^ t148;
        // import__2 ends with its old value, held in w17, so every formula above this store used
        // the previous import__2.
        int t176 = t88 ^ (t31 ^ (t67 | t33)) & t170 ^ w17;
        st.import__2 = t176;
        int t177 = st.continue__2 = ~t164 & t170 ^ t166 ^ st.continue__2;
        int t178 = t165 ^ t170 & ~(t51 ^ t35 & t71) ^ w3;
        st.interface__3 = t178;
        int t179 = ~st.e0 & t97 ^ st.D0;
        int w26 = st.instanceof__3;
        int t180 = t168 ^ t179;
        // The new b (t181) and its complement t182 act as selectors between paired terms in shll,
        // hello, a and i0 below.
        int t181 = w26 & t180 ^ t167 ^ st.b;
        st.b = t181;
        int t182 = ~t181;
        int t183 = w12 & ~(t89 ^ t159 & t182);
        int t184 = t81 & t182;
        int w27 = st.extends__2;
        // The | w27 groups the whole bracketed XOR with extends__2 before the old shll is XORed
        // in.
        int t185 = st.shll = t79 ^ (t181 | t85) ^ w12 & (t159 ^ t184)
                ^ (t67 ^ t163 & t182 ^ w12 & ~(t76 ^ t70 & t182) | w27) ^ st.shll;
        int t186 = t175 & t182 ^ t173 ^ w9;
        st.while__2 = t186;
        int t187 = ~t178;
        int t188 = t178 & t186;
        int t189 = ~t186;
        int t190 = t72 ^ t155 & t182;
        int t191 = ~t188;
        // x was read earlier into t124 as its old value; this store is seen only by the next call.
        st.x = t174 ^ (t172 | t181) ^ w20;
        int t192 = t162 ^ t184;
        // hello ends with its previous value w15, following the same update-by-XOR pattern.
        st.hello = (t74 ^ ~t158 & t181 ^ w12 & (t159 ^ t181 & t82) | w27)
                ^ (t81 ^ t160 & t182 ^ w12 & ~(t161 ^ (t181 | t156))) ^ w15;
        int t193 = st.short__2 = ~(t129 ^ t135 ^ t139 ^ t151) & t181 ^ t173 ^ st.short__2;
        int t194 = t158 ^ (t181 | t74 ^ t80) ^ t183;
        int t195 = (t149 ^ t143) & t182 ^ (t145 ^ t130 ^ t152) ^ st.throws__2;
        st.throws__2 = t195;
        int t196 = t176 & t195;
        // F0, I0, P0, g0 and f all receive t196 = t176 & t195; the earlier reads of F0, I0 and P0
        // in this call saw their old values.
        st.F0 = t196;
        st.I0 = t196;
        // E0 = ~t195 & t176 never shares a set bit with t196, and the two together OR to t176:
        // with t176 = 0b1100 and t195 = 0b1010, t196 = 0b1000 and E0 = 0b0100. The old E0 was read
        // into t68.
        int t197 = st.E0 = ~t195 & t176;
        st.P0 = t196;
        st.g0 = t196;
        st.f = t196;
        int t198 = (w12 & ~(t68 ^ t69 & t182) ^ (t87 ^ (t181 | t81))) & ~w27
                ^ (t192 ^ w12 & ~(t78 ^ t75 & t182)) ^ w19;
        st.a = t198;
        int t199 = t198 ^ t186;
        // i0 was read at the start as part of t2, so its new value only affects the next call.
        int t200 = st.i0 = t194 ^ (t190 ^ w12 & ~(t156 ^ (t181 | t74)) | w27) ^ w26;
        int t201 = t167 ^ (t180 | w26) ^ st.ok;
        st.ok = t201;
        int w28 = st.ff;
        int w29 = st.public__2;
        // The new ok (t201), with ff, public__2, default__2 and k0, builds the terms that update
        // book, novel, class__2 and goto__3.
        int t202 = ~w28 & t201;
        int w30 = st.default__2;
        int t203 = ~t202 & t201;
        int t204 = w30 | t203;
        int t205 = w29 & t202;
        int t206 = st.N0 ^ t202;
        int t207 = ~w30;
        int w31 = st.k0;
        int t208 = (st.q0 ^ t202 ^ w10 & (t206 & t207 ^ w31)) & t29;
        int t209 = ~t201;
        int t210 = w29 & t209;
        int t211 = t27 | w10 & ((st.P ^ t201) & t207 ^ t201) ^ (~(w28 | t201) & w29 ^ t201);
        int t212 = t202 ^ t205;
        int t213 = st.Z;
        int t214 = t122 & t123;
        int t215 = t13 & t16;
        int t216 = t209 & w28;
        int t217 = ~t216 & w29;
        int t218 = w10 & (t205 ^ (w30 | t201 ^ t217));
        int t219 = t27 | t213 ^ w10 & (t212 ^ t201 & t207);
        int t220 = w28 & t201;
        int t221 = w10 & ~(t212 ^ (t201 ^ w29 & t220) & t207);
        int t222 = w10 & (w31 ^ (t220 ^ w29) & w30);
        int t223 = t201 ^ w28;
        int t224 = ~t223 & w29;
        int t225 = t223 ^ w29;
        int w32 = st.book;
        int t226 = t203 ^ t224 ^ t204;
        int t227 = t216 & t207;
        int t228 = w32 ^ (t225 ^ w30 ^ w10 & ~((w28 ^ w29 & t216) & w30) ^ t211);
        st.book = t228;
        int t229 = ~t228;
        // Since t195 ^ (~t195 & t176) equals t195 | t176, T is (throws__2 | import__2) & ~book:
        // 0b1010, 0b1100 and book 0b0110 give 0b1000.
        st.T = (t195 ^ t197) & t229;
        st.P = t176 & t228;
        int t230 = t217 & t207 ^ (t223 ^ t210) ^ t221 ^ t219 ^ st.novel;
        st.novel = t230;
        int t231 = t230 ^ t177;
        int t232 = t230 | t177;
        int t233 = ~t177;
        int t234 = t177 & t230;
        st.Z = t234;
        int t235 = ~t234 & t177;
        int t236 = t227 ^ (t202 ^ w29 & t223);
        int t237 = t226 ^ t222 ^ (t27 | t236 ^ w10 & t236) ^ st.class__2;
        st.class__2 = t237;
        int t238 = ~t237;
        st.s = t199 & t238;
        st.goto__3 = t225 ^ (w30 | t223 ^ t224) ^ t218 ^ t208 ^ w7;
        // The new story (t239) drives t240 to t287 together with t13, woow (w8) and implements__3
        // (t21).
        int t239 = t97 & ~st.o0 ^ st.v ^ t214 ^ st.story;
        st.story = t239;
        int t240 = t95 & ~((st.K0 | t239) ^ st.O0);
        int t241 = t13 & t239;
        int t242 = ~t241 & t239;
        int t243 = t241 ^ (w8 | t242);
        int t244 = t21 | t243;
        int t245 = t21 | t242;
        int t246 = t242 ^ t14;
        int t247 = t242 ^ w8;
        int t248 = w8 | t241;
        st.M = t239 ^ t248 ^ (t21 | t241 ^ t215);
        int t249 = t13 & t22;
        int t250 = t21 | t241 ^ t248;
        int t251 = st.O;
        int t252 = st.T0;
        int t253 = t95 & ~(t252 ^ t251 & t239);
        int t254 = t239 & t16;
        int t255 = t21 | t254;
        int t256 = ~t239;
        int w33 = st.y0;
        int t257 = st.d0 ^ (t252 | t239);
        int t258 = st.Q | t239;
        int t259 = st.H0;
        int t260 = t258 ^ t259;
        int t261 = st.v0 & t239 ^ w33;
        int t262 = t13 ^ t239;
        int t263 = (t262 ^ t248) & t22;
        int t264 = t262 & t16;
        st.l = t249 ^ (t13 & t256 ^ (w8 | t262));
        int t265 = t251 & t256 ^ w33 ^ t240;
        int t266 = t13 ^ t264;
        int t267 = t257 ^ t95 & (t259 ^ st.L & t256);
        // c is updated in place, with its old value w5 XORed in; t268 then gates the later updates
        // of N0, G0, d, o0, e, t, K and y0.
        int t268 = st.c = t21 & ~t267 ^ t265 ^ w5;
        int t269 = t267 & t22 ^ t265 ^ st.strictfp__3;
        st.strictfp__3 = t269;
        // t269 | t171 goes to both L and K0. T0 = t171 ^ (t269 | t171) equals t269 & ~t171, and H0
        // = t171 ^ t269. L, K0, T0 and H0 were read above, so those reads saw the previous call's
        // values.
        int t270 = t269 | t171;
        st.L = t270;
        st.K0 = t270;
        st.T0 = t171 ^ t270;
        st.H0 = t171 ^ t269;
        int t271 = t95 & (st.N & t256 ^ st.X0) ^ t261;
        int w34 = st.hardk;
        int t272 = t260 ^ t253;
        int t273 = (t21 | t271) ^ t272 ^ w34;
        st.hardk = t273;
        // v0 = ~hardk & book and X0 = ~v0 & book, which reduces to hardk & book, the same value
        // given to d0: book = 0b1100, hardk = 0b1010 give v0 = 0b0100 and X0 = 0b1000.
        st.X0 = ~(st.v0 = ~t273 & t228) & t228;
        st.d0 = t273 & t228;
        int t274 = t229 & t273;
        st.m0 = t274;
        st.F = t228 | t274;
        // V and o receive the same value; the old o was read into t101 earlier.
        st.V = st.o = t274 & t185;
        st.E = t273 ^ t228;
        int t275 = t228 | t273;
        st.Y0 = t275;
        // n0 and A receive the same value; the old n0 was read into t66 earlier.
        st.n0 = st.A = t185 & ~t275;
        st.W0 = t275 & t185;
        // private__2 is updated by XOR with its previous content, like the other accumulating
        // fields.
        st.private__2 = t271 & t21 ^ t272 ^ st.private__2;
        int t276 = ~t13 & t239;
        int t277 = t276 & t16;
        int t278 = t241 ^ t277;
        st.e0 = t276 ^ t277 ^ t263;
        st.v = t262 ^ t277 ^ t244;
        int t279 = t239 | t13;
        st.N = (t241 ^ t254) & t22 ^ t279;
        int t280 = t254 ^ t21 & (t279 & t16 ^ t279);
        int t281 = (w8 | t279) ^ t279;
        st.Q0 = t243 ^ (t21 | t281);
        int t282 = t281 ^ t245;
        int t283 = t281 & t21;
        int t284 = t256 & t279;
        int t285 = t284 ^ t23;
        int t286 = t21 | t284;
        int t287 = t246 ^ (t21 | t279 ^ t264);
        // read is rebuilt from its previous value w18; t288 and its complement then set k0, L0, Y,
        // G, s0, r, c0, j0, U, i, j, b0, if__3, I, O0 and X together with switch__2 (t91), w13 and
        // w14.
        int t288 = t97 & ~st.G ^ st.B ^ t116 ^ w18;
        st.read = t288;
        int t289 = ~t288;
        int t290 = t13 & t289;
        int t291 = t288 & t92;
        int t292 = t288 ^ t91;
        int t293 = t288 & t62;
        int t294 = w13 & ~(t293 ^ t94);
        int t295 = ~t57;
        int t296 = w14 & t288;
        int t297 = t296 & t92;
        int t298 = w13 | t296 ^ t293 & t92;
        // k0 was copied to w31 before this store, so the ok-based terms above used its old value.
        st.k0 = t296 ^ (t91 | t288) ^ w13;
        int t299 = ~t296 & t288;
        st.L0 = t299;
        int t300 = t91 | t299;
        int t301 = t300 & t60;
        st.Y = t300 | w13;
        st.G = t299 ^ t291;
        int t302 = w14 & t289;
        int t303 = t302 & t92;
        st.s0 = t299 ^ w13 & (t288 ^ t303);
        int t304 = (t302 ^ t93) & t60;
        int t305 = w14 | t288;
        st.r = t305 ^ t303 ^ t288 & t60;
        int t306 = t91 | t305;
        st.c0 = t305 ^ (t296 ^ t306 | w13);
        st.j0 = t294 ^ t306;
        st.U = t306 ^ t296 & t60;
        st.i = t292 ^ t291 & t60;
        int t307 = w14 ^ t288;
        int t308 = t91 | t307;
        st.j = t308 ^ t288 ^ (t308 | w13);
        st.b0 = (t306 | w13) ^ (t307 ^ t93);
        st.if__3 = t291 ^ w13 & (t307 & t92);
        int t309 = t186 | t178;
        int t310 = t262 ^ t254 ^ t250;
        st.I = t304 ^ (t307 ^ t94);
        st.O0 = t307 ^ t297 ^ t298;
        st.X = t307 ^ t91 ^ t301;
        // r0 is assigned inside this expression, as t105 ^ ((w25 ^ (a0 & ~t97)) & ~w20), and that
        // new value is ANDed with w26; w20 still holds the previous r0 and a0 its previous value.
        int t311 = t119 ^ w26 & (st.r0 = t105 ^ (w25 ^ st.a0 & ~t97) & ~w20) ^ st.native__2;
        st.native__2 = t311;
        int t312 = (t287 | t311) ^ t285;
        int t313 = ~t311;
        int w35 = st.abstract__2;
        int t314 = t288 ^ t290;
        st.t0 = ~((t281 ^ t286) & t313 ^ (t284 ^ t283)) & w35;
        int t315 = t13 & t311;
        int t316 = t315 & t295;
        int t317 = t311 | t288;
        int t318 = t317 | t57;
        int t319 = ~(t317 & t289) & t13;
        st.u0 = (t288 ^ t319) & t295;
        int t320 = t57 | ~t317 & t13;
        int t321 = t288 & t311;
        int t322 = t321 ^ t319;
        int t323 = t322 & t295;
        // finally__2 ends with its old value w6, which the earlier t11 and t18 terms read.
        int t324 = st.finally__2 = t312 ^ ~(t247 ^ t255 ^ t282 & t313) & w35 ^ w6;
        int t325 = t311 & t289;
        int t326 = t13 & t325;
        int t327 = ~t321 & t288;
        int w36 = st.z;
        int t328 = t321 ^ t326;
        int t329 = st.S;
        int t330 = ~t329;
        int t331 = t321 ^ t13 & t321;
        st.y = ((t328 ^ t316) & w36 ^ (t331 ^ t318)) & t330;
        int t332 = w36 & t328;
        int t333 = ~(t314 ^ (t317 ^ t326 | t57)) & w36;
        int t334 = t310 ^ (t311 | t278) ^ ~(t280 ^ t266 & t313) & w35 ^ st.break__2;
        st.break__2 = t334;
        // O and J receive super__2 & ~(novel ^ break__2); the old O was read into t251 earlier.
        st.O = st.J = t171 & ~(t230 ^ t334);
        // (t334 & ~t230) ^ t230 equals t334 | t230: break__2 0b1010 and novel 0b0110 give 0b1110.
        st.h0 = t334 & ~t230 ^ t230;
        int t335 = t13 & t313;
        int t336 = ~(t321 ^ t335 ^ t323) & w36;
        int t337 = (t322 ^ (t335 ^ t288) & t295) & w36;
        int t338 = t313 & t288;
        int t339 = t13 & t338;
        int t340 = t338 ^ t13;
        int t341 = (t339 ^ (t311 ^ t339 | t57)) & w36;
        int t342 = t311 ^ t288;
        st.m = ~(t331 ^ t57 & (t325 ^ ~t342 & t13)) & w36;
        int t343 = t324 & t309;
        int t344 = t178 & t189;
        int t345 = t186 ^ t178;
        int t346 = t186 & t187;
        int t347 = t178 & t191;
        int t348 = t309 & t187;
        int t349 = t342 ^ t340 & t295 ^ w36 & (t315 ^ t57 & t340) | t329;
        int t350 = (t288 & t295 ^ t340 ^ t337) & t330 ^ (t342 ^ t57 ^ t336) ^ w4;
        st.lala = t350;
        int t351 = t350 | t186;
        int t352 = ~t324;
        int t353 = ~t350;
        int t354 = t186 & t353;
        int t355 = t268 & ~(t354 ^ t343);
        int t356 = (t309 ^ t351) & t324;
        int t357 = t188 ^ t351;
        int t358 = ~t357 & t324;
        int t359 = t186 ^ (t350 | t345);
        int t360 = t198 & t353;
        int t361 = t198 ^ t360;
        st.p0 = t361;
        int t362 = t361 & t189;
        st.H = t361 & t238;
        int t363 = t350 | t198;
        // h and p receive the same value; their old values were read into t99 and t116 earlier.
        st.h = st.p = (t198 ^ t363) & t186;
        int t364 = t350 | t347;
        st.N0 = t355 ^ (t357 ^ (t324 | t364));
        int t365 = t309 ^ t364;
        int t366 = t346 & t353;
        int t367 = t178 ^ t366;
        st.G0 = t367 ^ t351 & t352 ^ t268 & ~(t348 ^ t309 & t353 ^ t356);
        st.k = t237 | t186 & ~t363;
        int t368 = t350 | t348;
        st.d = (t350 | t309) ^ ~(t188 ^ t368) & t324 ^ t268 & ((t344 ^ t354) & t352 ^ t365);
        int t369 = t348 ^ t368;
        st.o0 = t268 & ~(t364 ^ t356) ^ (t352 & t369 ^ t365);
        int t370 = t188 ^ t366;
        st.e = t268 & ((t309 ^ t350) & t324 ^ t369) ^ (t367 ^ ~(t350 | t178) & t324);
        st.x0 = t363;
        st.t = t268 & ~(t366 ^ t324 & t353) ^ (t359 ^ ~t370 & t324);
        int t371 = t198 ^ t350;
        st.M0 = t371;
        st.V0 = t237 | t371 ^ t362;
        st.K = t358 ^ t365 ^ t268 & ~(t369 ^ (t348 ^ t350) & t324);
        int t372 = t230 & t233;
        int t373 = t232 & t233;
        st.y0 = t268 & (~(t350 ^ t344) & t324 ^ t370) ^ ~(t186 ^ t344 & t353) & t324;
        st.D0 = t237 | (t186 | t360) ^ t371;
        int t374 = t342 ^ t319 ^ t320 ^ t333;
        int t375 = t340 ^ t57 & t342 ^ t341 ^ t349 ^ st.boolean__2;
        st.boolean__2 = t375;
        int t376 = ~t375;
        int t377 = t232 & t376;
        st.u = t377;
        int t378 = t373 ^ t377;
        st.z0 = t378;
        int t379 = t200 & (t234 & t376);
        int t380 = t372 & t376;
        int t381 = t375 | t230;
        int t382 = t200 & (t177 ^ t381);
        int t383 = t230 & t376;
        int t384 = t177 ^ t383;
        int t385 = t375 | t234;
        st.l0 = t385;
        int t386 = st.A0 = t384 ^ (t230 ^ t377 | t200) ^ t273 & ~(t377 ^ t200 & (t231 ^ t375));
        int t387 = st.B = t378 ^ t200 & (t375 | t231) ^ t273 & ~(t235 ^ t380);
        int t388 = st.q0 = t232 ^ t380;
        int t389 = st.g = t234 ^ (t375 | t373) ^ t200 & t378;
        int t390 = t235 ^ t375;
        int t391 = st.B0 = t384 ^ t200 & t390;
        // Inner assignments run first: protected__3 = t390 ^ t200, then n, and w0 becomes n ^
        // (t193 & ~(...)) ^ w36; the old w0 was read into t18.
        st.w0 = (st.n = t273 & ~(t373 ^ t383 ^ t200 & (t232 ^ t383)) ^ (st.protected__3 = t390 ^ t200))
                ^ t193 & ~(t372 ^ t375 ^ t379 ^ t273 & (t385 ^ (t234 ^ t381 | t200))) ^ w36;
        // Z0 and R are assigned inside the expression, and the result is XORed with the old
        // extends__2 held in w27.
        st.extends__2 = t193 & ~(t235 ^ t273 & (t200 & ~t390 ^ t388))
                ^ (st.R = t273 & ~((st.Z0 = t230 ^ t383) ^ t200 & ~(t231 ^ t383)) ^ t389) ^ w27;
        // U0 is assigned inside the expression; path ends with its old value w10.
        st.path = (t273 & ~((st.U0 = t234 ^ (t375 | t177)) ^ t382) ^ t391) & t193 ^ t386 ^ w10;
        st.q = t381;
        // C0 and then f0 are assigned inside; void__3 is XORed with the resulting f0.
        st.void__3 = (st.f0 = t193 & ((st.C0 = t381 ^ t200 & ~t385) ^ t273 & (t231 & t376)) ^ t387)
                ^ st.void__3;
        int t392 = t374 ^ (t329 | t327 ^ t13 & t342 ^ t332) ^ st.fail;
        st.fail = t392;
        // Q = fail | super__2 is assigned inside; a0, C and S0 are stored last, so the earlier
        // reads of Q, a0, C and S0 in this call saw the previous call's values.
        st.a0 = t171 ^ (t269 | (st.Q = t392 | t171));
        // (t269 | t392) ^ t392 equals t269 & ~t392: strictfp__3 0b1100 and fail 0b1010 give
        // 0b0100.
        st.C = (t269 | t392) ^ t392;
        st.S0 = t392 & ~t269;
    }
}
