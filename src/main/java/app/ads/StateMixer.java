/*
 * Runs one round of a fixed Boolean network over the integer fields of the shared zzaqf object.
 * The round copies many fields into locals, combines them using only AND, OR, XOR and NOT, and
 * writes the results back into fields of the same object. There are no shifts, no arithmetic and
 * no branches, so bit i of each value written depends only on bit i of the values read, and the 32
 * bit positions evolve independently. Many fields are read before a later statement in the same
 * round overwrites them, so those reads see the values left by the previous call. Successive calls
 * therefore chain, and the order of the statements is part of the result.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaqd;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Keeps no state of its own beyond the lanes reference, so two instances built on the same zzaqf
 * object advance one shared state.
 */
public final class StateMixer implements Permutation {

    /**
     * The reference is fixed at construction, but permute rewrites the fields of the object it
     * points to on every call.
     */
    public final zzaqf lanes;

    /**
     * Stores the reference itself, not a copy, so each change made by permute is visible to any
     * other holder of s.
     */
    public StateMixer(zzaqf s, zzaqd ctx) {
        lanes = s;
    }

    // Advances the bit-mixing state held in the lanes; the byte arrays are not touched.
    @Override
    public final void permute(byte[] input, byte[] output) {
        zzaqf s = lanes;
        // Fields are copied into locals first because several of them (s.f, s.A0, s.l0, s.break__2
        // and others) are overwritten later in this round, while the expressions that use these
        // locals must see the values from before the round.
        int c1 = s.float__2;
        int c2 = s.f;
        int c3 = s.A0;
        int c4 = s.woow;
        // Java binds & tighter than ^, and ^ tighter than |, so this is ((c1 & c2) ^ c3) | c4; for
        // example c1=1100, c2=1010, c3=0110 and c4=0001 give 1000, then 1110, then 1111.
        int t1 = c1 & c2 ^ c3 | c4;
        int c5 = s.l0;
        int t2 = ~c5;
        int c6 = s.story;
        int t3 = ~c6;
        int t4 = c1 & t3;
        int c7 = s.abstract__2;
        int t5 = c7 ^ t4 ^ s.F0;
        // Unary ~ binds tightest, so only s.q1 is inverted before the AND with c1; the four XOR
        // terms are then folded in.
        int t6 = ~s.q1 & c1 ^ s.t1 ^ s.z0 ^ s.j1;
        int t7 = c2 ^ t4 ^ s.N ^ s.J0;
        int t8 = ~c7 & c1 ^ s.default__2 ^ s.d;
        int t9 = c3 & c1 ^ s.p1;
        int t10 = s.d1 ^ t9;
        int t11 = t9 & c4 ^ s.k;
        // Groups as ((c4 & ~(s.v1 ^ c1)) ^ s.o0) | c5, so every bit that is set in c5 forces the
        // same bit of t12 to 1.
        int t12 = c4 & ~(s.v1 ^ c1) ^ s.o0 | c5;
        int c8 = s.j0;
        // A plain XOR of five fields: flipping one bit in any single field flips that same bit of
        // t13, which then feeds most of the first half of the round.
        int t13 = s.p0 ^ c8 ^ s.O ^ s.v ^ s.novel;
        int c9 = s.break__2;
        int t14 = c9 | t13;
        int c10 = s.return__2;
        int t15 = c10 | t14;
        int t16 = ~c10;
        int t17 = t13 & c9;
        int t18 = c10 | t17;
        int c11 = s.a1;
        int t19 = t14 & ~c9 ^ t18;
        int t20 = c11 ^ t19;
        int c12 = s.super__2;
        int t21 = c12 & t18;
        int t22 = t17 & t16;
        int t23 = ~(t17 ^ t22) & c12;
        int t24 = s.P0;
        int t25 = ~t13;
        int t26 = t24 & t25;
        int t27 = s.private__2 ^ t26;
        int c13 = s.i0;
        int t28 = t27 | c13;
        int c14 = s.import__2;
        int t29 = ~t26 & c14;
        int t30 = ~c13;
        int c15 = s.ff;
        int t31 = t13 | t26;
        // s.ff accumulates: its new value is the old one XORed with t13 | t26, so a bit stays the
        // same only where that OR is 0.
        s.ff = t31 ^ c15;
        int t32 = c14 & t31;
        int t33 = t25 & c14;
        int c16 = s.continue__2;
        int t34 = t31 ^ c14 ^ (c13 | t33) | c16;
        int t35 = t13 ^ c9;
        int t36 = ~t35 & c12;
        int c17 = s.x;
        int t37 = t35 & t16;
        int t38 = ~(c9 ^ t37) & c12;
        int t39 = t20 ^ c17 & (t13 ^ t38);
        int t40 = ~(t17 ^ t18 ^ t38) & c17;
        int t41 = (t36 ^ t19) & c17 ^ (t13 ^ t37 ^ ~(t35 ^ t15) & c12);
        int t42 = c13 | t41;
        int t43 = t41 & c13;
        int t44 = t35 ^ t22;
        int t45 = t23 ^ t44 ^ ~(t14 & t16 ^ t13 ^ t36) & c17;
        // s.V is read inside this expression and replaced on the next line, making the update old
        // V XOR mix; a mix of 0 leaves V unchanged.
        int t46 = (c13 | t45) ^ t39 ^ s.V;
        s.V = t46;
        int t47 = s.G;
        int t48 = t47 ^ t46;
        int t49 = s.Z0 ^ (t45 & c13 ^ t39);
        s.Z0 = t49;
        // s.g0 and s.s0 must be read here, before the next two statements replace them, so that
        // s.throws__2 folds in the values from the previous round.
        int t50 = s.throws__2 = s.g0 & t49 ^ s.s0 ^ s.throws__2;
        int c18 = s.static__2;
        s.g0 = t49 ^ c18;
        int t51 = s.s0 = c18 & t49;
        int t52 = ~s.path;
        int t53 = s.i1 ^ t52 & t49 ^ c17;
        s.x = t53;
        int t54 = ~t49;
        // s.path and s.i1 were both read just above, so this chained assignment may overwrite
        // them; both receive c18 & ~t49.
        s.i1 = s.path = c18 & t54;
        int t55 = ~s.implements__3;
        int c19 = s.h1;
        // Same accumulate pattern as s.throws__2: the new s.while__2 is the old one XORed with
        // (t49 & ~s.implements__3) ^ c19, and s.implements__3 is replaced only after this read.
        int t56 = s.while__2 = t49 & t55 ^ c19 ^ s.while__2;
        s.implements__3 = t51;
        // Java evaluates the right side, including the old s.w, before storing it, so s.w is
        // updated from its own previous value.
        int t57 = s.w = c19 ^ s.w & t54 ^ t24;
        int c20 = s.native__2;
        int t58 = t44 ^ t21 ^ t40;
        int t59 = t58 ^ t42 ^ c20;
        s.native__2 = t59;
        int t60 = s.W0 = t7 & t59 ^ s.h ^ s.W0;
        int t61 = s.mynovel = t10 ^ t12 ^ t59 & t6 ^ s.mynovel;
        int t62 = s.finally__2 = ~t8 & t59 ^ s.n ^ s.finally__2;
        int t63 = t5 ^ t1 & t2 ^ ~t11 & t59 ^ c9;
        // s.break__2 gets its new value here, but c9 still holds the old one, and the earlier
        // expressions that used c9 are unaffected.
        s.break__2 = t63;
        int t64 = t58 ^ t43 ^ s.K0;
        s.K0 = t64;
        int t65 = s.b0 & t64;
        int c21 = s.g1;
        int t66 = t65 ^ c21;
        int t67 = t53 | t63;
        int t68 = s.synchronized__3 & t64;
        int t69 = s.K;
        int t70 = t68 ^ t69;
        int c22 = s.read;
        int t71 = ~c22;
        int c23 = s.u;
        int t72 = ~c23 & t64 ^ s.k1 | c22;
        int t73 = s.D0;
        int c24 = s.this__3;
        int t74 = ~t73 & t64 ^ c24 | c22;
        int t75 = (~s.H & t64 ^ t73) & c22;
        int t76 = s.protected__3 & t64;
        int t77 = s.switch__2 ^ t76;
        int t78 = c23 ^ (t64 | c21);
        int t79 = s.P ^ t64;
        int t80 = s.c1 & t64 ^ t69 | c22;
        int t81 = ~t64 & c24 | c22;
        // Reads s.I before the statement further down replaces it with t93, so t82 depends on the
        // previous call's value.
        int t82 = s.I ^ ~t69 & t64;
        int t83 = ~s.const__2;
        int t84 = s.l ^ t83 & t64;
        int t85 = ~s.x0;
        int t86 = c24 ^ t64;
        int t87 = s.T0 ^ t85 & t64 | c22;
        int t88 = t64 & s.s1 ^ s.u1;
        int t89 = t24 | t13;
        int t90 = c14 & ~t89;
        int t91 = t26 ^ t90;
        int t92 = t24 & t13;
        int t93 = ~t24 & t13;
        // Stores ~t24 & t13, the bits set in t13 but not in s.P0; s.P0 itself is rewritten near
        // the end of the round.
        s.I = t93;
        int t94 = t31 & t30;
        int t95 = t13 ^ t29 ^ t28;
        int t96 = c16 | (t26 ^ t33) & t30 ^ t93;
        int t97 = ~t93;
        int t98 = t97 & t13;
        int t99 = c13 | t98;
        int t100 = c16 | t33 ^ ~(t93 ^ c14 & t97) & c13;
        int t101 = s.E;
        int t102 = t26 ^ t32;
        // s.E is only written at the very end of the round, so this uses the value stored by the
        // previous call.
        s.m1 = t101 ^ t98 ^ t34;
        int t103 = t88 ^ t87;
        int t104 = t77 ^ t80;
        int t105 = t79 ^ t74;
        int t106 = t78 ^ t75;
        int t107 = t78 ^ t72;
        int t108 = t66 ^ t70 & t71;
        int t109 = t93 ^ c14 & t93;
        // Replaces s.f, which c2 read at the start; the next call's c2 sees this value.
        s.f = c16 | t109 ^ t94;
        int t110 = ~c16;
        int t111 = t24 ^ t13;
        int c25 = s.k0;
        int t112 = ~(t89 ^ t90 ^ (t111 ^ t29) & t30 ^ (t109 ^ t99) & t110) & c25
                ^ ((c16 | t98 ^ t109 & c13) ^ (t102 ^ (c13 | t109))) ^ s.w0;
        s.w0 = t112;
        int t113 = c1 & t112;
        int t114 = ~t59;
        int t115 = s.S;
        int t116 = t115 | t113 & t114;
        int c26 = s.shin;
        int t117 = c26 ^ t112;
        int t118 = c1 & t117;
        int t119 = t117 ^ c1;
        int t120 = ~t112;
        int t121 = c26 & t120;
        int t122 = c1 & t121;
        int t123 = c26 ^ t122;
        int t124 = t115 | c26 ^ (t123 | t59);
        int t125 = ~t122 & t59;
        int t126 = c26 ^ t125;
        int t127 = ~t115;
        int t128 = c1 ^ t122 & t59;
        int t129 = c1 & t120;
        int t130 = (t112 ^ t129) & t114;
        int t131 = t115 | c1 ^ t130;
        int t132 = ~t105 & t112 ^ t106 ^ c10;
        s.return__2 = t132;
        int t133 = t61 ^ t132;
        int t134 = t61 & t132;
        int t135 = c1 & ~t121;
        int t136 = ~t134;
        int t137 = ~t61;
        // For the pair t61 (A) and t132 (B), O gets B & ~A and k gets A | B; with A=1100 and
        // B=1010, O=0010 and k=1110.
        int t138 = s.O = t132 & t137;
        int t139 = s.k = t61 | t132;
        int t140 = ~t132;
        int t141 = t61 & t140;
        int t142 = ~t104 & t112 ^ t107 ^ s.C;
        s.C = t142;
        int t143 = c26 | t112;
        int t144 = s.g = t103 ^ ~t108 & t112 ^ s.g;
        int t145 = ~t129 & t59;
        int c27 = s.v0;
        int t146 = t62 & t56;
        int t147 = s.v0 = t143 ^ c1 ^ (c1 & (t112 & c26) ^ t121) & t59 ^ t124
                ^ c22 & ~(t123 ^ (t143 ^ t118 | t59) ^ ((t117 ^ t113 | t59) ^ c26) & t127) ^ c27;
        int t148 = t82 ^ t81 ^ ~(t86 ^ t84 & t71) & t112 ^ s.char__3;
        s.char__3 = t148;
        int t149 = ~c26 & t112;
        int t150 = ~t149;
        int t151 = c22 & ((c1 & ~t143 ^ t121) & t114 ^ (t115 | t149 ^ t130)) ^ (t117 ^ t125 ^ t128 & t127)
                ^ s.lala;
        s.lala = t151;
        int t152 = t151 & t56;
        int t153 = t62 & t152;
        int t154 = c22 & ~(t126 ^ (t115 | ~(t112 & t150) & t59));
        int t155 = ~t151;
        int t156 = t62 & t155;
        int t157 = t56 ^ t156 | t142;
        int t158 = ~(t151 ^ t153) & t142;
        // The inner assignment stores t151 & t61 in s.x0, and s.u becomes t61 & ~(t151 & t61),
        // which equals t61 & ~t151; with t151=1010 and t61=1100, x0=1000 and u=0100.
        s.u = ~(s.x0 = t151 & t61) & t61;
        // For the same pair, g1 keeps the bits of t151 that are absent from t61; with the values
        // above it is 0010.
        s.g1 = t151 & t137;
        int t159 = t56 ^ t151;
        int t160 = t62 & ~t159;
        int t161 = t142 & (t56 ^ t160);
        int t162 = ~t142;
        int t163 = t62 & t159;
        s.l1 = t151 & t148;
        int t164 = t56 | t151;
        int t165 = t164 ^ t156;
        int t166 = t165 | t142;
        int t167 = t62 & ~t164 ^ t152;
        int t168 = t142 & t167;
        // Equals t61 & ~t151, the same bits that s.u received two statements earlier.
        s.reading = t61 & t155;
        int t169 = t56 & t155;
        int t170 = t169 | t142;
        int t171 = (t169 ^ t146) & t162;
        int t172 = t62 & ~t169;
        int t173 = t169 | t151;
        int t174 = t62 & t173;
        int t175 = t142 & (t173 ^ t160);
        // OR of the pair; with t151=1010 and t61=1100, v1=1110.
        int t176 = s.v1 = t151 | t61;
        int t177 = t56 ^ t171;
        int t178 = t139 & t140;
        int t179 = t112 ^ t135;
        int t180 = (t26 ^ t29) & t30;
        // (t151 | t61) & ~t61 reduces to t151 & ~t61, so s.N equals s.g1; a0 then ORs in t148.
        s.a0 = (s.N = t176 & t137) | t148;
        int t181 = ~t56 & t151;
        int t182 = (t181 ^ t146) & t162;
        int t183 = t62 ^ t182;
        int t184 = t62 & t181;
        // XOR of the pair, so across x0, v1, Q0, g1 and u this round stores every basic two-input
        // combination of t151 and t61.
        s.Q0 = t151 ^ t61;
        int t185 = t102 & t30;
        // s.protected__3 was read earlier in this round (for t76) before this overwrite, so its
        // old value drives that earlier branch.
        int t186 = s.protected__3 = t127 & (t145 ^ c1 & t149) ^ (t119 ^ t59 & t150) ^ t154 ^ c14;
        int t187 = t159 ^ t146;
        int t188 = t151 ^ t146;
        int t189 = t143 ^ c1 & t150;
        int t190 = c22 & ~(t59 & ~t189 ^ t179 ^ t131) ^ (t123 ^ t59 & t189 ^ t116) ^ s.fail;
        s.fail = t190;
        int t191 = t111 ^ t90;
        int t192 = t61 & t190;
        int t193 = c14 & ~t111;
        int t194 = s.void__3 ^ (t111 ^ t33 ^ t180 ^ t100 ^ c25 & ~(t91 ^ (t24 ^ t193) & t110));
        s.void__3 = t194;
        int t195 = (c6 | t194) & t3;
        int t196 = ~t178;
        int c28 = s.public__2;
        int t197 = c28 | t195;
        int t198 = c6 ^ t197;
        int t199 = ~c28;
        int t200 = s.B0;
        int t201 = ~(c6 & ~t194 & t199 ^ t195) & t200;
        int t202 = t194 & c6;
        int t203 = c6 & ~t202;
        int t204 = c28 | t203;
        int t205 = t194 & t3;
        int t206 = ~(t205 ^ t197) & t200;
        int t207 = t205 & t199;
        int t208 = t200 & t194;
        int t209 = t194 ^ c6;
        int t210 = t200 & t209;
        int t211 = ~t207 & t200;
        int c29 = s.do__3;
        int t212 = c28 | t209;
        int t213 = t194 ^ t212 ^ t201 ^ (t198 ^ t210) & c29;
        int t214 = c5 & ~t213;
        int t215 = t213 & t2;
        int t216 = ~(c6 ^ t212) & t200;
        int t217 = c29 & (t197 ^ t216);
        int c30 = s.c;
        int t218 = (t173 ^ t174) & t162;
        int t219 = t182 ^ t181;
        int t220 = t163 ^ t175;
        int t221 = t188 ^ t171;
        int t222 = t169 ^ t163 ^ t157;
        int t223 = t167 ^ t187 & t162;
        int t224 = t165 ^ t158;
        int t225 = t163 ^ t166;
        int t226 = (t152 ^ t160) & t162;
        int t227 = t151 ^ t161;
        int t228 = t95 ^ t96;
        int t229 = t203 ^ t207;
        int t230 = t229 ^ t206 ^ t217;
        int t231 = t214 ^ t230 ^ c30;
        s.c = t231;
        int t232 = t181 ^ t153;
        int t233 = t191 ^ t185;
        int t234 = t151 ^ t232 & t162;
        int t235 = ~t221;
        int t236 = t181 ^ t172 ^ t170;
        int t237 = ~t177;
        int t238 = ~t226;
        int t239 = ~(t232 ^ t168);
        int t240 = t231 & t183;
        // Accumulating update: the old s.strictfp__3 is XORed with t215 ^ t230, and the result is
        // also kept in t241, which gates many of the later outputs.
        int t241 = s.strictfp__3 = t215 ^ t230 ^ s.strictfp__3;
        int t242 = t229 ^ t211 ^ c29 & (t202 ^ t204 ^ t210);
        int c31 = s.shll;
        int t243 = ~(c6 ^ t216) & c29 ^ (t209 ^ t197 ^ t208);
        int t244 = c5 & ~t242 ^ t243 ^ c31;
        s.shll = t244;
        int t245 = ~t50;
        int t246 = t244 & t245;
        int t247 = t50 ^ t246;
        int t248 = t244 & t50;
        int t249 = t50 ^ t248;
        int t250 = ~t147;
        int t251 = t242 & t2 ^ t243 ^ c25;
        s.K = t251;
        int t252 = ~t57;
        int t253 = t251 & t252;
        int t254 = t253 | t57;
        int t255 = t251 | t57;
        int t256 = t144 | t255;
        int t257 = t251 ^ t57;
        int t258 = t57 & t251;
        int t259 = ~t251;
        int t260 = t57 & t259;
        // t260 is s.w & ~t251 (the updated s.w); the OR with t144 | t255 sets every bit that is on
        // in s.g, s.K or s.w.
        s.a1 = t260 ^ t256;
        int t261 = ~t260;
        int t262 = t57 & t261;
        int t263 = t228 ^ c25 & (t233 ^ (t92 ^ c14 & t111 ^ s.m0) & t110) ^ s.t0;
        s.t0 = t263;
        int t264 = s.IReader;
        int t265 = t264 ^ t263;
        int t266 = c28 | t263;
        int c32 = s.package__2;
        int t267 = s.C0;
        int c33 = s.throw__2;
        int t268 = ~c32 & t263 ^ t267 | c33;
        int t269 = s.R;
        int t270 = ~t263;
        int c34 = s.w1;
        int t271 = c33 | c34 ^ t269 & t270;
        int t272 = ~s.R0 & t263 ^ s.book;
        int c35 = s.for__3;
        int t273 = s.long__3 ^ t263 & c35 | c33;
        int t274 = t263 & t269 ^ t269;
        int t275 = ~c33;
        int t276 = ~t47 & t263;
        int t277 = t46 & t276;
        int t278 = ~t267 & t263 ^ c32 | c33;
        int t279 = ~c34;
        int t280 = t276 & c28;
        int t281 = ~s.X0 & t263 ^ s.y0 ^ s.goto__3;
        int t282 = s.Z;
        int t283 = (t276 ^ t46) & c28 & t279;
        int t284 = t249 & t250;
        int t285 = t159 ^ t184;
        int t286 = t281 ^ (t274 ^ t274 & t275 | c18) ^ t282;
        s.Z = t286;
        int t287 = t50 ^ t286;
        int t288 = t174 & t162;
        int t289 = t287 ^ t244 | t147;
        int t290 = ~t287 & t244;
        int t291 = t287 ^ t290 | t147;
        int t292 = t245 & t286;
        int t293 = t247 ^ t147 & (t292 ^ t246);
        int t294 = ~t292;
        int t295 = ~(t286 & t294) & t244 ^ t292 | t147;
        int t296 = t244 ^ t292 & t250;
        int t297 = t292 ^ t244;
        int t298 = t244 & t292 & t250;
        int t299 = t294 & t244 ^ t287;
        int t300 = t299 | t147;
        int t301 = t299 ^ t147;
        int t302 = t247 ^ (t297 | t147);
        int t303 = ~t286 & t50;
        int t304 = t286 | t303;
        int t305 = t244 & t304;
        int t306 = t147 & t304;
        int t307 = t292 ^ t305 ^ t147;
        int t308 = t286 ^ t305 | t147;
        int t309 = t244 & t303;
        int t310 = t244 & t286;
        int t311 = t50 & t286;
        int t312 = t311 ^ t244;
        int t313 = (t304 ^ t244 & ~(t50 | t286)) & t250;
        int t314 = (~s.J & t263 ^ s.L) & t275;
        int t315 = t47 ^ t263;
        int t316 = c34 | t315 ^ t280;
        int t317 = t46 & t263;
        int t318 = t47 & t263;
        int t319 = c28 | t318 ^ t317;
        int t320 = ~t318;
        int t321 = t46 & t320;
        int t322 = t46 & t318;
        int t323 = (t276 ^ t322) & t199;
        int t324 = t46 & ~(t320 & t263);
        // s.e0 accumulates: the old value is XORed with a mix of t263 and t46 selected by c28, c34
        // and t200; the result t325 then selects between terms in the block of stores that
        // follows.
        int t325 = s.e0 ^ (t315 ^ (c28 | t322) ^ (t318 ^ t321) & t279
                ^ (t200 | t263 ^ t321 ^ (t276 ^ t321) & t199 ^ t283));
        s.e0 = t325;
        int t326 = t248 ^ t284;
        int t327 = t144 | t260 ^ t325 & t254;
        int t328 = t325 & t261;
        int t329 = t260 ^ t328;
        int t330 = t144 | t329;
        s.L0 = t328;
        int t331 = t325 & t260;
        int t332 = t57 ^ t331;
        int t333 = t325 & t251;
        int t334 = t257 ^ t333;
        int t335 = t144 | t334;
        s.p0 = t325 & t257 ^ t256;
        int t336 = (t310 ^ t295) & t325;
        int t337 = t285 ^ t288;
        int t338 = t303 ^ t290 ^ t284;
        int t339 = t313 ^ (t303 ^ t305);
        int t340 = t312 ^ t300;
        int t341 = t311 ^ t310 ^ t291;
        int t342 = t292 ^ t309 ^ t308;
        int t343 = t297 ^ t306;
        int t344 = t231 & t224;
        int t345 = t231 & t219;
        int t346 = t188 ^ t218;
        // t253 is t251 & ~t57, so s.e holds only the bits that are set in t325 and t251 but clear
        // in t57.
        s.e = t325 & t253;
        int t347 = ~t144;
        s.E0 = t332 ^ t333 & t347;
        s.private__2 = t329 ^ (t144 | t253 ^ t325);
        s.book = (t260 ^ t331) & t347;
        // s.synchronized__3 was read near the start of the round (for t68), so this new value
        // first takes effect in the next call.
        s.synchronized__3 = ~t325 & t144;
        int t348 = t325 & t259;
        int t349 = t57 ^ t348;
        s.D = t334 ^ t349 & t144;
        s.n0 = t349 ^ t335;
        s.H0 = t255 ^ t325 & t258 ^ t335;
        s.d1 = t251 ^ t325 & t252 ^ (t251 ^ t331 | t144);
        s.for__3 = t60 & (t296 ^ ~t289 & t325) ^ (~t298 & t325 ^ t301) ^ c35;
        s.goto__3 = (t144 | t262 ^ ~t257 & t325) ^ (t255 ^ t348);
        s.sorry = t251 ^ t333 ^ t330;
        s.S = t336 ^ t340 ^ (t293 ^ ~t341 & t325) & t60 ^ t115;
        // The inner assignment sets s.default__2, and s.V0 is stored as its exact bitwise
        // complement; s.default__2 was read near the start, so that earlier use saw the previous
        // round's value.
        s.V0 = ~(s.default__2 = ~t342 & t325 ^ t339 ^ t60 & ~(t325 & t338 ^ t326) ^ s.p);
        // Same complement pattern: s.c1 is ~s.j0, and both fields were read earlier in this round
        // before these writes.
        s.c1 = ~(s.j0 = t60 & ~(t343 ^ ~t302 & t325) ^ (t339 ^ (t307 | t325)) ^ c28);
        int t350 = t272 ^ t268;
        int t351 = t227 ^ t240;
        int t352 = t222 ^ t231 & t239;
        int t353 = t220 ^ t231 & t225;
        int t354 = t223 ^ t231 & t238;
        s.ok = t257 ^ t325 ^ t327;
        int t355 = t236 ^ t344;
        int t356 = t234 ^ t345;
        int t357 = s.I0;
        int t358 = t346 ^ t231 & t235;
        int t359 = c34 | t47 ^ (t263 ^ t317) & t199;
        int t360 = t46 & t270;
        int t361 = t360 & t199;
        int c36 = s.short__2;
        // t362 is both stored in s.continue__2 and reused below; c16 holds the old s.continue__2,
        // so this update also folds in the previous value.
        int t362 = s.continue__2 = (c18 | c34 ^ t357 & t263 ^ t278) ^ (~t264 & t263 ^ c36 ^ t271)
                ^ c16;
        int t363 = ~t186;
        int t364 = (t269 ^ ~s.m & t263) & t275;
        int t365 = t350 ^ ~c18 & (~s.r0 & t263 ^ s.transient__3 ^ t314) ^ s.interface__3;
        s.interface__3 = t365;
        // Two outputs per line: s.l0 gets the mix and s.j1 its complement; the next two statements
        // do the same for s.d/s.v and s.z/s.n1.
        s.j1 = ~(s.l0 = t352 ^ ~(t337 ^ t231 & t237) & t365 ^ c5);
        s.v = ~(s.d = t365 & t351 ^ t354 ^ c34);
        s.n1 = ~(s.z = ~t356 & t365 ^ t353 ^ s.z);
        s.shin = t365 & t358 ^ t355 ^ c26;
        int t366 = s.y = t263 ^ t46 ^ t319;
        int t367 = t47 | t263;
        int t368 = t46 & ~t367;
        int t369 = t48 ^ (t47 ^ t368) & t199 ^ t316;
        int t370 = (t47 ^ (t276 ^ t368) & c28 ^ t359 | t200)
                ^ (t318 ^ t368 ^ (c28 | t46 & t367 ^ t367) ^ (t367 ^ t277) & t279) ^ t13;
        s.novel = t370;
        int t371 = ~t53;
        int t372 = t370 & t363;
        s.long__3 = t372;
        int t373 = t362 & t363;
        s.b1 = t372 ^ t373;
        s.package__2 = t372 ^ t362;
        int t374 = t370 & t371;
        int t375 = t63 ^ t374;
        int t376 = ~t63;
        int t377 = t370 ^ t63;
        int t378 = t53 | t377;
        int t379 = t362 & t370;
        s.IReader = t379;
        int t380 = t362 & t372;
        int t381 = t362 & ~(~t372 & t370);
        int t382 = ~t370;
        int t383 = t362 & t382;
        // Chained assignment: t384 and s.P0 share one value, while t24, which was read from s.P0
        // at the start, keeps the old one.
        int t384 = s.P0 = t377 ^ (t53 | t370);
        int t385 = t63 | t370;
        int t386 = t53 | t385;
        int t387 = t385 & t376;
        int t388 = s.l = t53 | t387;
        int t389 = t186 | t370;
        s.Y0 = t389 ^ t362;
        int t390 = t362 & ~t389;
        // t390 is t362 & ~(t186 | t370); s.q1 gets t186 ^ t390 and s.s1 gets t390 itself.
        s.q1 = t186 ^ t390;
        s.s1 = t390;
        s.C0 = t251 & ~(t389 ^ t373);
        s.this__3 = t372 ^ t383;
        int t391 = t370 & t63;
        int t392 = ~t391 & t63;
        int t393 = t53 | t392;
        int t394 = s.A0 = t391 ^ t67;
        int t395 = t186 & t382;
        // b0 is t186 & ~t370; the stores that follow build X0, J, D0, p1, F0, m0, j, z0 and S0
        // from it together with t362, t370 and t380.
        s.b0 = t395;
        int t396 = t362 & ~t395;
        s.X0 = t381 ^ t395;
        s.J = t395 ^ t379;
        s.D0 = t395 ^ t380;
        int t397 = t395 | t370;
        s.p1 = t397 ^ t380;
        s.F0 = t251 & (t397 ^ t396);
        s.m0 = t396 ^ t395;
        s.j = t362 & t395 ^ t372;
        s.z0 = t395 ^ t383;
        s.S0 = t395 ^ t362;
        s.B = t186 ^ t379;
        int t398 = t186 ^ t370;
        s.boolean__2 = t186 ^ t362 & t398;
        s.F = t398 ^ t362;
        s.o1 = t398 ^ t383;
        int t399 = t63 & t382;
        int t400 = t53 ^ t370;
        int t401 = t367 & t270;
        s.M = t401;
        int t402 = ~t200;
        int t403 = ((t324 ^ (c28 | t401)) & t279 ^ (t263 ^ t360 ^ t323)) & t402 ^ t369 ^ s.c0;
        s.c0 = t403;
        int t404 = t142 & ~t403;
        // s.public__2, s.u0 and s.W all receive t404 = t142 & ~t403; c28 read s.public__2 earlier,
        // so that earlier use saw the old value.
        s.public__2 = t404;
        s.T0 = t142 ^ t403;
        int t405 = t392 ^ t378;
        int t406 = t190 & t196;
        int t407 = t132 & t136;
        // With t142=1100 and t403=1010, s.public__2 gets 0100, s.T0 gets 0110, and s.O0 and s.f0
        // get 1110.
        int t408 = s.O0 = t403 | t142;
        s.u0 = t404;
        s.f0 = t408;
        s.W = t404;
        // Bits of s.hardk can be 1 only where t147 is 1; they are cleared where t286 is set and
        // exactly one of t142 and t404 is set.
        s.hardk = t147 & ~((t142 ^ t404) & t286);
        int t409 = t387 ^ t386;
        int t410 = t392 ^ t393;
        int t411 = t377 & t371;
        int t412 = (c36 ^ t263 & ~s.r ^ t364 | c18) ^ (t265 ^ t273) ^ c12;
        s.super__2 = t412;
        int t413 = ~t412;
        int t414 = t139 & t413;
        int t415 = t190 | t132 ^ t414;
        int t416 = t141 & t413;
        int t417 = t141 ^ t416;
        s.R0 = t417;
        int t418 = ~t190;
        int t419 = t132 & (t370 & t376 & t412 ^ t410);
        int t420 = ~(t61 ^ (t412 | t139)) & t190;
        int t421 = ~t411;
        // Chained: t422 and s.y0 both become t138 & ~t412, which is t132 & ~t61 & ~t412.
        int t422 = s.y0 = t138 & t413;
        int t423 = t132 ^ (t412 | t132);
        s.J0 = t423 ^ t417 & t418 ^ t241 & ~(t423 ^ t192);
        int t424 = ~(t412 | t61) & t190;
        // Inner assignment stores s.if__3 first, and s.X then XORs in t241 & (t138 ^ t424).
        s.X = (s.if__3 = t422 ^ t424) ^ t241 & (t138 ^ t424);
        s.r = t241 & ~(t132 ^ t424) ^ ((s.h = t139 ^ (t412 | t407)) ^ t406);
        int t425 = t133 ^ t412;
        s.o0 = t425;
        int t426 = t134 & t413;
        int t427 = t141 ^ t426;
        s.L = t427;
        int t428 = s.m = t427 ^ t415;
        int t429 = s.Y = t400 ^ t412 & t375;
        s.P = t241 & (t427 ^ t192) ^ (s.i = t190 | t412);
        s.transient__3 = t429 ^ t132 & ((t412 | t378) ^ t399);
        s.A = t421 & t412 ^ t409 ^ t132 & ~(t388 ^ t412 & t399);
        // The inner assignment sets s.I0 first, and s.t1 then XORs in a term gated by t132; s.I0
        // was read earlier for t357, so that use saw the old value.
        s.t1 = (s.I0 = t384 ^ (t399 ^ t374) & t412) ^ t132 & ~(t410 ^ t405 & t413);
        s.r1 = t394 ^ ~(t392 ^ t411) & t412 ^ t419;
        s.r0 = (s.R = (t138 ^ t414) & t418 ^ t425) ^ t241 & ~((t133 ^ t416) & t418 ^ t417);
        s.short__2 = t241 & ~((s.k1 = t139 ^ (t412 | t133)) ^ t420) ^ (t423 & t418 ^ t425);
        s.M0 = t241 & ((t61 ^ t61 & t413) & t418 ^ t412) ^ t428;
        s.h1 = t241 & ~(t416 & t190) ^ (~t426 & t190 ^ t425);
        int t430 = t46 & (t47 & t270);
        s.H = t430;
        // The inner assignments run innermost first: s.n, then s.u1, and s.class__2 finally XORs
        // the result into its own previous value.
        s.class__2 = (s.u1 = (s.n = t366 ^ (c34 | t430 ^ t361)) ^ (t401 ^ (c34 | t430 ^ t266)) & t402)
                ^ s.class__2;
        // Stored last, so the s.E read near the start of the next call, which feeds s.m1, comes
        // from this round.
        s.E = t193;
    }
}
