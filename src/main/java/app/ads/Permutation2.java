/*
 * Applies one fixed round of bitwise mixing to the int fields of a shared zzaqf object, advancing
 * that object in place on each mix call. The constructor only keeps the zzaqf reference; its zzapx
 * argument is neither stored nor read. Each call copies fields into locals, combines them using
 * only AND, OR, XOR and NOT, and writes results back. So bit i of every new field depends only on
 * bit i of the entry fields, and the 32 bit positions evolve as independent lanes. Many fields are
 * rewritten as a function XORed with their own previous value, so state carries forward from call
 * to call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapx;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Holds no state of its own beyond the zzaqf reference, so two instances built on the same zzaqf
 * advance one shared state.
 */
public final class Permutation2 implements Permutation {
  /**
   * The reference cannot change, but mix rewrites its fields without taking any lock, so
   * concurrent calls on the same object interleave reads and writes.
   */
  public final zzaqf reader;

  /**
   * No null check is made here; a null reader only fails later, with a NullPointerException on the
   * first field read in mix.
   */
  public Permutation2(zzaqf reader, zzapx ignored) {
    this.reader = reader;
  }

  /**
   * Runs one bitsliced mixing round over the shared state. The byte arrays are neither read nor written.
   */
  @Override
  public final void mix(byte[] input, byte[] output) {
    // Every read and write below goes through this alias, so a round's inputs are whatever the
    // fields hold on entry, including values left by the previous call.
    zzaqf state = reader;
    int x0 = state.package__2;
    int t0 = state.X0 ^ x0 ^ state.throw__2;
    // New throw__2 is X0 ^ package__2 ^ old throw__2, so a bit flips exactly where X0 ^ package__2
    // is 1: old 0110 with mask 0011 becomes 0101; t0 carries the new value onward.
    state.throw__2 = t0;
    int x1 = state.extends__2;
    int t1 = t0 & x1;
    int t2 = ~x1;
    int t3 = state.J;
    int x2 = state.c0;
    int t4 = t3 & x2;
    int x3 = state.v0;
    // The ~hello mask keeps only bits where hello is 0; with hello=1010 in the low four bits, bits
    // 0 and 2 of the bracketed value survive before d0 is XORed in.
    int t5 = (t4 & x3 ^ state.P) & ~state.hello ^ state.d0;
    int x4 = state.c;
    int t6 = x0 ^ (t5 | x4) ^ state.float__2;
    state.float__2 = t6;
    int x5 = state.story;
    int t7 = t6 & x5;
    int t8 = t6 ^ x5;
    int x6 = state.native__2;
    int t9 = x6 | t8;
    int t10 = x5 | t6;
    int t11 = ~x5 & t6;
    int t12 = x5 | t11;
    int t13 = ~t6 & x5;
    int t14 = x6 | t13;
    int t15 = ~t13 & x5;
    int t16 = x6 | t15;
    int t17 = state.H0 ^ t4 ^ state.J0 ^ state.T;
    int t18 = state.C;
    int t19 = state.shll ^ ~t18 & t4;
    // The chained assignment stores the new do__3, which folds in its old value, and t20 keeps it;
    // t20 later gates terms of g0, long__3, o0 and c, so moving this write changes those results.
    int t20 = state.do__3 = ~t19 & x3 ^ state.S0 ^ state.K ^ state.d ^ state.do__3;
    int t21 = t17 ^ (t19 ^ state.M0 | x4) ^ state.switch__2;
    state.switch__2 = t21;
    int x7 = state.w0;
    int t22 = x7 & t21;
    int t23 = ~t21;
    int t24 = x7 & t23;
    int t25 = state.m ^ state.O0 ^ state.short__2;
    // path is overwritten later in this same call, so the value used for t26 is the one present on
    // entry.
    int x8 = state.path;
    int x9 = state.default__2;
    // t26 equals x8 & ~x9: with x8=1100 and x9=1010, x8|x9 is 1110, and XOR with x9 gives 0100.
    int t26 = (x8 | x9) ^ x9;
    int t27 = state.B ^ t26 ^ state.N0;
    int x10 = state.public__2;
    int t28 = t27 & ~x10 ^ t25 ^ state.class__2;
    int x11 = state.b0;
    int x12 = state.while__2;
    int t29 = t28 & x11 ^ x12;
    int x13 = state.a;
    int t30 = t28 & x13;
    int x14 = state.mynovel;
    int t31 = ~x14;
    int t32 = state.Q;
    int x15 = state.char__3;
    int t33 = x15 | t32 ^ (x13 ^ t30) & t31;
    int t34 = t28 & t32;
    int t35 = state.Z0;
    int t36 = state.W;
    int t37 = t36 ^ t28 & t36 ^ x14;
    int t38 = ~t32 & t28;
    int x16 = state.l;
    int t39 = x16 ^ t38 ^ x14 ^ state.A0;
    int t40 = ~x13 & t28 ^ t35;
    int t41 = ~x12 & t28 ^ t32;
    int t42 = (~x16 & t28 ^ state.ff) & x14 ^ x11 ^ state.y0;
    int x17 = state.lala;
    int t43 = t35 ^ t34 ^ (x16 ^ t30) & t31 ^ state.u;
    int t44 = ~x17;
    int t45 = t43 & t44 ^ t39 ^ state.j0;
    // j0 is replaced at once, but t45 keeps the new value; its complement t46 and V's complement
    // t53 build the masks used by the terms that follow.
    state.j0 = t45;
    int x18 = state.protected__3;
    int t46 = ~t45;
    int t47 = x18 & t46;
    int t48 = t42 | x17;
    int t49 = state.V;
    int t50 = t49 & t46;
    int t51 = x18 & t50;
    int x19 = state.long__3;
    int t52 = x19 & t46;
    int t53 = ~t49;
    int x20 = state.h0;
    int t54 = t45 & t53;
    // h0 was captured in x20 just above, so the stored value is (t45 & ~V) ^ old h0.
    int t55 = state.h0 = t54 ^ x20;
    int t56 = t49 ^ x18 & t54;
    int x21 = state.void__3;
    int t57 = t45 & x21;
    int t58 = t45 ^ t49;
    int t59 = t58 ^ x18;
    int t60 = x18 & t58;
    int t61 = x18 & t45;
    int t62 = t49 | t45;
    int t63 = state.n = ~(t62 & t53) & x18 ^ t58;
    int t64 = t45 & x19;
    int t65 = ~t58 & x18;
    int t66 = t45 & t49;
    int t67 = ~t66;
    int t68 = x18 & t67;
    int t69 = t49 & t67;
    int t70 = x18 & t66;
    // Bits where t45, V and protected__3 are all 1 are cleared; the others copy t45. With
    // t45=1111, V=1100, x18=1010: t66=1100, t70=1000, final__2=0111.
    int t71 = state.final__2 = t45 ^ t70;
    int t72 = t35 ^ t28;
    int t73 = t72 | x14;
    int t74 = (t41 ^ (t36 ^ t38) & t31 ^ (~t36 & t28 ^ t32 ^ t73 | x15)) & t44
        ^ (t29 ^ t73 ^ (t40 ^ t72 & t31 | x15)) ^ state.volatile__3;
    // volatile__3 takes a function XORed with its old value; t76 then masks the result with
    // ~extends__2 from entry.
    state.volatile__3 = t74;
    int t75 = t37 ^ t33;
    int t76 = t74 & t2;
    int t77 = state.C0 ^ (t40 ^ t38 & t31) ^ t48 ^ state.abstract__2;
    // abstract__2 follows the same accumulate pattern; t77 and its complement t82 drive the block
    // of story and native__2 terms below, built from t6, x5 and x6.
    state.abstract__2 = t77;
    int t78 = t12 ^ (t77 | t6);
    int t79 = x6 & ~t78;
    int t80 = t74 | t0;
    int t81 = ~x6;
    int t82 = ~t77;
    int t83 = t11 & t82;
    int t84 = t7 ^ t83;
    int t85 = t77 | t10;
    int t86 = x6 & (t15 ^ t85);
    int t87 = x5 & t82;
    int t88 = x5 ^ t87 ^ t9;
    int t89 = t8 ^ t87;
    int t90 = t89 ^ t16;
    int t91 = t10 ^ (t77 | t8);
    int t92 = t77 | t15;
    int t93 = t8 ^ t92;
    int t94 = t77 | t11;
    int t95 = t8 ^ t94;
    int t96 = (t6 ^ t83) & x6;
    int t97 = t7 ^ t12 & t82;
    int t98 = t6 ^ t92;
    int t99 = t6 ^ t94;
    int t100 = x6 & t99;
    int t101 = x6 | t99;
    int t102 = t11 ^ t85;
    int t103 = t83 ^ t14;
    int t104 = t13 ^ (t12 ^ t8 & t82) & t81;
    int t105 = t13 & t82;
    int t106 = t75 ^ (x17 | state.F0 ^ t34 & t31) ^ state.double__2;
    // t106 and its complement t114, combined with w0, switch__2's new value and K0, form the terms
    // that later feed C, char__3, this__3 and return__2.
    state.double__2 = t106;
    int x22 = state.else__3;
    int t107 = t106 & t23;
    int t108 = x7 & t107;
    int t109 = x22 & t106;
    int t110 = t107 ^ t22;
    int t111 = state.K0;
    int t112 = t111 & t110;
    int t113 = ~t110 & t111;
    int t114 = ~t106;
    int t115 = x22 & t114;
    int x23 = state.sorry;
    int t116 = t115 & x23;
    int t117 = t106 | t21;
    int t118 = t117 ^ t24;
    int t119 = t111 & t118;
    int t120 = ~t118 & t111;
    int t121 = ~t117;
    int t122 = t111 & t121;
    int t123 = x7 & t117;
    int t124 = t117 ^ x7;
    int t125 = t117 & t23;
    int t126 = t21 ^ x7 & t121;
    int t127 = t125 ^ x7;
    int t128 = ~t111;
    int t129 = ~t127 & t111;
    int x24 = state.if__3;
    int t130 = t127 & t111;
    int t131 = t125 ^ t108;
    int t132 = x24 ^ t131;
    int t133 = x7 & (t21 & t106);
    int t134 = ~(t106 ^ t115) & x23;
    int t135 = t106 ^ t21;
    int t136 = x7 & ~t135;
    int t137 = t135 ^ t24 ^ t111;
    int t138 = t135 ^ t22;
    int t139 = (t117 ^ t136) & t111;
    int t140 = t21 & t114;
    int t141 = t111 & ~(x7 & t114);
    int t142 = x23 & t114;
    int x41 = state.synchronized__3;
    int t143 = state.ok & ~(~t26 & x41) ^ (t26 & x41 ^ state.w) ^ state.L ^ state.book;
    // book is built from the entry values of ok, w and L plus its own old value; all three are
    // rewritten later in this call, so their new values only matter next call.
    state.book = t143;
    int t144 = state.I0;
    int t145 = ~t143;
    int t146 = t144 & t145 ^ state.hardk;
    int t147 = state.P0;
    int t148 = state.D0;
    int x25 = state.this__3;
    int t149 = (x25 ^ t148 & t145) & t147;
    int x26 = state.private__2;
    int t150 = x26 & t143;
    int t151 = ~t146 & t147;
    int t152 = ~t3;
    int t153 = x26 & (x3 & t143);
    // synchronized__3 was captured in x41 for book, so the new value written here is not seen
    // until the next call.
    int t154 = state.synchronized__3 = t153 & t152;
    int t155 = state.x0 | t143;
    int t156 = state.k0 ^ t155;
    int t157 = state.goto__3 | t143;
    int t158 = state.u0 ^ t157;
    int t159 = state.v & t145;
    int t160 = ~(state.h ^ t159) & t147;
    int t161 = x3 & t145;
    int t162 = x26 & t161;
    int t163 = x26 & (t143 | t161);
    int t164 = ~x3 & t143;
    int x27 = state.throws__2;
    int t165 = x27 & (t143 ^ t3 & (t164 ^ t162));
    int t166 = ~t164;
    int t167 = x26 & t166;
    int t168 = t166 & t143;
    int t169 = t164 ^ t167;
    int t170 = ~t168 & x26;
    int t171 = (~t169 & t3 ^ t169) & x27;
    int x28 = state.e;
    int t172 = t69 ^ t47;
    int t173 = t58 ^ t61;
    int t174 = t58 ^ t60;
    int t175 = t58 ^ t51;
    int t176 = t66 ^ t68;
    int x29 = state.transient__3;
    int t177 = x3 | t143;
    int t178 = ~t177 & x26 ^ x3;
    // From here on this call uses t178 directly; the field's entry value was already consumed in
    // t26.
    state.path = t178;
    int t179 = ~(t169 ^ t164 & t152 ^ ~(x28 ^ t164) & x27) & x29;
    int t180 = t168 ^ t150;
    int t181 = ~(x3 ^ t178 & t152) & x27;
    int t182 = state.instanceof__3 & t145 ^ state.G0;
    int t183 = x3 ^ t143;
    int t184 = state.g1 = t180 ^ t3 ^ ~(~t183 & x26 & t3 ^ t143) & x27;
    int t185 = ~((t178 ^ t183 & t152) & x27 ^ t154) & x29;
    int t186 = (state.f1 = (t180 | t3) ^ (state.d1 = t183 ^ t170)) ^ t165;
    // w and x0 are assigned inside the expression, and neither is read elsewhere in it, so Java's
    // left-to-right evaluation order does not change results; x0 gets the value before x10 is
    // XORed in, while public__2 gets it after.
    int t187 = (state.x0 = t184
        ^ (~(x3 ^ t150 ^ (t177 | t3)) & x27 ^ (state.w = t183 ^ t167)) & x29) ^ x10;
    // New public__2 is x0's new value XOR its entry value; the complement t191 gates many of the
    // following combinations of t45, V and protected__3.
    state.public__2 = t187;
    int x30 = state.t0;
    int t188 = (t55 ^ (t187 | t56)) & x30;
    int t189 = state.I = t175 ^ (t187 | t70);
    int t190 = ~(t71 ^ (t187 | t59)) & x30;
    int t191 = ~t187;
    int t192 = t63 ^ t173 & t191;
    int t193 = ~(t55 ^ (t187 | t62)) & x30;
    int t194 = t45 | x19 ^ state.o0 & t191;
    int t195 = t187 | x19;
    int t196 = t45 & (x21 ^ t195);
    int t197 = x30 & (t176 ^ (t187 | t172));
    int t198 = t69 | t187;
    int t199 = state.a0 & t191;
    int t200 = x19 ^ t199;
    int t201 = t59 ^ (t187 | t174);
    int t202 = x21 ^ (state.g0 | t187);
    // g0 is read and written in one step: new g0 = void__3 ^ (old g0 | t187).
    state.g0 = t202;
    int t203 = t20 & ~(t202 ^ t64);
    int t204 = state.B0;
    int t205 = state.Q0;
    int t206 = (t161 ^ t153) & t152;
    int t207 = t62 ^ t51;
    int t208 = t62 ^ t65;
    int t209 = t50 ^ t61;
    int t210 = t45 ^ t60;
    int t211 = t205 ^ (t187 | t204);
    int t212 = t211 ^ t57;
    int t213 = ~(t207 ^ t187) & x30;
    int t214 = x5 ^ t195;
    state.K = t214;
    int x31 = state.l0;
    int t215 = t214 ^ t194 ^ t20 & ~(t211 ^ t52);
    int t216 = t200 ^ (t45 | t204 ^ t199) ^ t203;
    int t217 = x19 ^ t195;
    int t218 = (state.long__3 = t202 ^ (t217 | t45)) ^ t20 & (x5 ^ t214 & t46);
    // long__3 was held in x19 since entry and is only now replaced; o0 was read earlier for t194,
    // so that term used the entry o0.
    int t219 = state.o0 = t215 & x31 ^ t218;
    int t220 = ~(t61 & t187) & x30;
    // strictfp__3 accumulates the new o0 by XOR; t221 then feeds G and t.
    int t221 = state.strictfp__3 = t219 ^ state.strictfp__3;
    // c uses (t215 | x31) where o0 used t215 & x31; for a bit with t215=1 and x31=0, o0 is t218
    // and c is 1 ^ t218 ^ old c.
    int t222 = state.c = (t215 | x31) ^ t218 ^ x4;
    int x32 = state.o;
    int t223 = t20 & ~(t217 ^ t196) ^ t212;
    state.o = (x31 | t216) ^ t223 ^ x32;
    // shll was consumed as t19 near the start; t224 becomes a main input to the block comparing it
    // with W0's new value and e0.
    int t224 = state.shll = t216 & x31 ^ t223 ^ x26;
    int t225 = t173 ^ t187 & t67 ^ t188;
    int t226 = ~(t208 ^ t209 & t191) & x30;
    int t227 = t183 ^ t163 ^ t206 ^ t181 ^ t185 ^ state.S;
    // S accumulates; t227, its complement, native__2, shin and read feed lala, v0, fail and
    // import__2.
    state.S = t227;
    int t228 = state.k ^ t227;
    int x33 = state.read;
    int t229 = ~x33;
    int t230 = x18 ^ (t187 | t173) ^ t197;
    int x34 = state.shin;
    int t231 = t201 ^ ~(t210 & t191) & x30;
    int t232 = ~t227;
    int t233 = x34 & t232;
    int t234 = t6 & (t227 ^ t233);
    int t235 = x6 ^ t227;
    int t236 = x34 & t227;
    int t237 = t6 & t232;
    int t238 = x6 | t227;
    int t239 = t6 & (t228 & t229 ^ t238);
    int t240 = t238 ^ x34;
    int t241 = x34 & t238;
    int t242 = x33 | t227 ^ t241;
    int t243 = ~t238 & x34;
    int t244 = t232 & t238;
    int t245 = t244 ^ t233;
    int t246 = t6 & (t245 ^ state.boolean__2);
    int t247 = t227 & x6;
    int t248 = t247 ^ state.T0;
    int t249 = t247 ^ t241;
    state.a0 = t249;
    int t250 = t247 ^ state.j;
    int t251 = t250 & t229;
    int t252 = x7 & ~(t6 & (t249 ^ t251) ^ ~(~t235 & x34 ^ t238) & x33)
        ^ ((state.A = (state.H0 = t247 ^ t236) ^ (x33 | t245)) ^ t237) ^ x17;
    state.lala = t252;
    int t253 = t247 ^ x34;
    int t254 = x7 & ~(t247 ^ t251 ^ t6 & (t247 ^ x34 & t247 ^ t253 & t229)) ^ (t240 ^ t242 ^ t6 & ~(t253 ^ t251))
        ^ x3;
    state.v0 = t254;
    // fail is updated from its old value and is read nowhere else in this method.
    state.fail = x7 & ~(t248 & t229 ^ t244 ^ t6 & ~(x33 | t250)) ^ (t253 ^ t238 & t229 ^ t239) ^ state.fail;
    int t255 = t227 & t81 & x34;
    int t256 = state.import__2 = t255 ^ t235 ^ (x33 | t249) ^ t234
        ^ x7 & (t243 & t229 ^ (x6 ^ t255) ^ t246) ^ state.import__2;
    int t257 = t183 ^ x26 ^ t3 ^ t171 ^ t179 ^ state.for__3;
    // for__3 accumulates; t259 = ~t257 masks the U and M terms below before both fields are
    // rewritten near the end.
    state.for__3 = t257;
    int t258 = state.U;
    int t259 = ~t257;
    int t260 = x18 ^ t258 & t259;
    int x35 = state.s;
    // t147 is P0's value, which gates several terms; P0 itself is not written in this method.
    int t261 = t158 ^ t147 & ~((t143 | x35) ^ state.r0);
    int x36 = state.q0;
    int t262 = ~x36;
    int t263 = t143 & ~x35;
    int t264 = t182 ^ t147 & ~(state.V0 & t145);
    int t265 = state.R0;
    int t266 = t147 & ~(t148 ^ t143 & ~t265);
    int x37 = state.a1;
    int t267 = t105 ^ t78 & t81;
    int t268 = t83 ^ t97 & t81;
    int t269 = t102 ^ t100;
    int t270 = t102 ^ t91 & t81;
    int t271 = t93 ^ t101;
    int t272 = t77 ^ t98 & t81;
    int t273 = t98 ^ t79;
    int t274 = t77 ^ t84 & t81;
    int t275 = t0 & t2;
    int t276 = x37 & t145 ^ t151 | x36;
    int t277 = t143 | state.X;
    int t278 = state.E;
    int t279 = t277 ^ t278 ^ state.z0 ^ t261 & t262 ^ state.woow;
    // woow accumulates; t280 = ~t279 pairs terms as x & ~t279 with (t279 | y), choosing per bit
    // which side contributes.
    state.woow = t279;
    int t280 = ~t279;
    int t281 = (x31 | t267 ^ t90 & t280) ^ (t89 ^ t86 ^ (t279 | t104)) ^ x14;
    state.mynovel = t281;
    // mynovel and lala are combined into their two-input patterns: with t281=1100, t252=1010,
    // n0=1110, package__2 and m are both 0100, C0=1000, y0 and e are both 0010, and z0=0110.
    int t282 = state.n0 = t281 | t252;
    int t283 = ~t252;
    state.package__2 = t282 & t283;
    state.m = t281 & t283;
    state.y0 = ~(state.C0 = t281 & t252) & t252;
    state.e = ~t281 & t252;
    int t284 = state.z0 = t281 ^ t252;
    // The compound ^= folds the old break__2 in; t285 keeps the result for M0 and L0.
    int t285 = state.break__2 ^= t273 ^ t270 & t280 ^ (x31 | t95 ^ (t279 | t95));
    int t286 = t269 ^ (t279 | t96) ^ (t268 ^ (t279 | t103)) & ~x31 ^ x29;
    state.W0 = t286;
    int t287 = t286 & t224;
    int t288 = ~(t224 ^ t286) & t254;
    int t289 = t271 ^ t274 & t280 ^ (x31 | t272 ^ t88 & t280) ^ state.finally__2;
    state.finally__2 = t289;
    // With t289=1100 and t252=1010: d0=0100, i=1110, and R=1000.
    state.i = (state.d0 = t289 & t283) ^ t252;
    state.R = t252 & t289;
    int t290 = (t143 | state.U0) ^ t265 ^ t149 ^ t276 ^ state.static__2;
    // static__2 accumulates; t290 with throw__2's new value t0, extends__2 and volatile__3's new
    // value t74 builds W, ok, Q0, hardk, s0 and goto__3.
    state.static__2 = t290;
    int t291 = ~t290;
    int t292 = t0 & t291;
    int t293 = t74 | t292;
    int t294 = t0 & t290;
    int t295 = t74 & (t290 ^ t275);
    int t296 = t290 ^ x30 ^ t257;
    int t297 = x18 ^ t290;
    int t298 = x30 & ~t297;
    int t299 = t297 ^ x30;
    int t300 = x30 & t291;
    int t301 = t257 & t290;
    int t302 = x1 | t290;
    int t303 = t0 & ~t302;
    int t304 = x18 & t291;
    int t305 = x30 & t304;
    int t306 = t257 | t305;
    int t307 = x30 & ~t304;
    int t308 = t0 | t257 & (t304 ^ t305);
    int t309 = t304 | t290;
    int t310 = t257 & (t309 ^ x30);
    int t311 = x1 ^ t290;
    int t312 = t290 ^ t0 & t311;
    int t313 = t74 & ~t312;
    int t314 = t74 | t312;
    int t315 = ~t74;
    int t316 = t0 & ~t311 & t315;
    // W was read as t36 on entry, so this write affects only the next call.
    state.W = t290 ^ t0 & (x1 & t290) ^ t316;
    int t317 = t140 ^ t108;
    int t318 = t124 & t128;
    int t319 = t302 ^ t294;
    int t320 = t290 ^ t300;
    int t321 = x1 & t291;
    int t322 = t290 | t321;
    int t323 = t0 & t322;
    int t324 = t322 ^ t275;
    int t325 = t298 ^ t309;
    int t326 = t0 & ~t321;
    int t327 = t321 ^ t1;
    state.ok = t311 ^ t326 ^ t327 & t315;
    int t328 = (t321 ^ t303) & t315;
    int t329 = t302 ^ t326 | t74;
    int t330 = t290 & t2;
    int t331 = t327 ^ t74;
    int t332 = ~t330 & t290;
    int t333 = t332 ^ t1;
    int t334 = t333 ^ t80;
    int t335 = t333 ^ t293;
    int t336 = t314 ^ t332;
    int t337 = t332 ^ t294;
    state.Q0 = t313 ^ t337;
    state.hardk = t74 | t337;
    int t338 = t330 ^ t323 ^ t316;
    int t339 = t0 & t330 & t315 ^ t303;
    int t340 = t330 ^ t326;
    state.s0 = t340 ^ t295;
    state.goto__3 = t324 ^ t74 & ~(t290 ^ t292);
    int t341 = x18 & t290;
    int t342 = (state.M ^ t341) & t259;
    int t343 = ~t0;
    int t344 = t290 | x18;
    int t345 = t344 ^ t300 | t257;
    int x38 = state.catch__2;
    int t346 = t290 & ~x18;
    int t347 = x30 & ~t346;
    int t348 = t344 ^ t347;
    int t349 = (t341 ^ t307) & t343 ^ t348 | x38;
    int t350 = t348 ^ t310 ^ t308;
    int t351 = (t257 & ~t347 ^ t320) & t343 ^ (t299 ^ t347 & t259) ^ ~x38 & (x30 & t341 ^ (t344 | t0))
        ^ state.super__2;
    state.super__2 = t351;
    int t352 = x30 & t346;
    int t353 = t352 ^ x18;
    // Z is written here and not read elsewhere in this method; t354 selects per bit in the p, s,
    // U0 group below.
    int t354 = state.Z = (t260 ^ (t0 | t352) | x38) ^ (t296 ^ (t257 & ~t353 ^ x18 | t0)) ^ t3;
    int x39 = state.interface__3;
    int t355 = t156 ^ t160;
    int t356 = t133 ^ t141;
    int t357 = t140 ^ t136 ^ t139;
    int t358 = t131 ^ t118 & t128;
    int t359 = t126 ^ t112;
    int t360 = t123 ^ t122;
    int t361 = t110 ^ t120;
    // interface__3 accumulates via x39; X is then taken from c's new value and finally__2 masked
    // by ~t362.
    int t362 = state.interface__3 = ((t353 ^ t301) & t343 ^ (t320 ^ t345) | x38) ^ t350 ^ x39;
    int t363 = t317 ^ t318;
    int t364 = t189 ^ t220;
    int t365 = t317 ^ t119;
    int t366 = t135 ^ t136 ^ t129;
    state.X = t222 | t289 & ~t362;
    int t367 = t349 ^ (x18 ^ t300 ^ t306 ^ (t325 ^ t342) & t343) ^ state.continue__2;
    state.continue__2 = t367;
    int t368 = t256 | t367;
    int t369 = t264 ^ (x36 | t143 & ~t278 ^ t266) ^ state.const__2;
    state.const__2 = t369;
    // C's entry value t18 is the final XOR term, so new C is f(...) ^ old C; t370 later masks A0.
    int t370 = state.C = t137 ^ t369 & (t110 ^ t113) ^ (x33 | ~(t138 ^ t112) & t369 ^ t356) ^ t18;
    int t371 = ~t131 & t369 ^ (t317 ^ t130) ^ (~t366 & t369 ^ t366) & t229 ^ x15;
    state.char__3 = t371;
    state.Y = t371 & t283;
    // Q was read as t32 on entry; the new Q depends on the new char__3.
    state.Q = t284 ^ t371;
    int t372 = t369 & t134;
    state.this__3 = (x33 | t357 & t369 ^ t358) ^ (t361 ^ ~t365 & t369) ^ x25;
    int t373 = t363 ^ ~t360 & t369 ^ (t369 & t132 ^ t359) & t229 ^ state.return__2;
    state.return__2 = t373;
    state.if__3 = t351 ^ t373;
    int t374 = t285 | t373;
    state.M0 = t374;
    state.L0 = ~t285 & t373;
    // With t351=1100 and t373=1010: T=1000, r=0010, E0=1000, short__2=1110, d=0100, reading=1110;
    // M0, D and m0 all get t374.
    state.G = t221 & (state.T = t351 & t373);
    state.D = t374;
    state.E0 = ~(state.r = ~t351 & t373) & t373;
    state.t = t221 & t373;
    state.m0 = t374;
    state.short__2 = t351 | t373;
    state.reading = (state.d = t351 & ~t373) | t373;
    int t375 = t355 ^ (x36 | t263 ^ t143 & ~state.y & t147) ^ x9;
    state.default__2 = t375;
    int t376 = t172 ^ t198 ^ t193;
    int t377 = t364 ^ ~t226 & t375 ^ t143;
    state.e0 = t377;
    int t378 = t377 | t224;
    int t379 = t286 & ~t378;
    int t380 = ~t254;
    int t381 = (t378 ^ t286) & t254;
    int t382 = t286 ^ ~(t286 & t378) & t254;
    int t383 = ~t224;
    int t384 = t378 & t383;
    int t385 = t286 & ~t384;
    int t386 = (t377 ^ t385) & t254;
    int t387 = t286 & t377;
    int t388 = ~t377;
    int t389 = t224 & t388;
    int t390 = t286 & t388;
    int t391 = t377 & t254;
    int t392 = t377 & t224;
    int t393 = ~(t384 ^ t379) & t254;
    int t394 = ~t392 & t224;
    // Forms like t354 & A ^ B yield B where Z's bit is 0 and A ^ B where it is 1.
    state.p = t286 ^ (t394 ^ t379 | t254) ^ t354 & ~(t378 ^ t387 ^ ~t394 & t254);
    int t395 = t392 ^ t286;
    state.s = t354 & ~(t390 ^ t381) ^ t382;
    int t396 = t387 & t254;
    state.U0 = t354 & (t395 & t254 ^ t224) ^ t396;
    int t397 = t377 & t383;
    state.private__2 = t354 & (~(t224 ^ t390) & t254 ^ t397) ^ (t392 ^ t385 ^ t288);
    int t398 = t286 & t397 ^ t392;
    state.Y0 = t395 ^ t378 & t380 ^ t354 & ~(t254 | t398);
    int t399 = t377 ^ t224;
    state.instanceof__3 = t354 & ~t396 ^ (t399 ^ t287 ^ ~(t286 & t392) & t254);
    state.E = t286 & t399 ^ t392 ^ t386 ^ t354;
    state.D0 = t354 & ~(t398 ^ t391) ^ (t389 ^ t286 & ~t399 ^ t393);
    int t400 = t225 ^ t376 & t375 ^ state.novel;
    state.novel = t400;
    int t401 = t143 ^ t163;
    int t402 = t150 & t152;
    int t403 = t319 ^ t328;
    int t404 = t207 ^ t213;
    int t405 = t192 ^ t190;
    int t406 = ~t256;
    state.b0 = t256 | t400;
    int t407 = t400 ^ t367;
    int t408 = t256 | t407;
    state.H = t407 ^ t408;
    state.U = t407 ^ t256;
    int t409 = t400 & t406;
    state.N = t407 ^ t409;
    int t410 = t367 & ~t400;
    // O0 = (t410 & ~t256) ^ t410 equals t410 & t256: t410=1100, t256=1010 gives 1000.
    state.O0 = t410 & t406 ^ t410;
    int t411 = ~t367;
    int t412 = t400 & t411;
    state.v = t412 & t406;
    int t413 = t400 & t367;
    state.V0 = t413;
    int t414 = ~t413 & t367;
    int t415 = t256 | t414;
    state.G0 = t413 ^ t415;
    state.R0 = t414 ^ t415;
    state.implements__3 = t400 ^ t415;
    state.O = t413 ^ t256;
    state.c1 = t413 & t406;
    int t416 = t400 | t367;
    int t417 = t416 & t406;
    state.ff = t414 ^ t417;
    // Equals t256 & ~t416, by the same identity used for t26.
    state.r0 = (t256 | t416) ^ t416;
    state.l = t413 ^ t417;
    state.e1 = t416 ^ t368;
    int t418 = t416 & t411 | t256;
    state.k0 = t367 ^ t418;
    state.T0 = t412 ^ t418;
    state.M = t416 ^ t408;
    state.q = t416 ^ t409;
    state.X0 = t410 ^ t409;
    state.class__2 = t231 ^ t375 & t404 ^ t28;
    int t419 = t375 & ~t230 ^ t405 ^ x2;
    state.c0 = t419;
    // With t419=1100 and t254=1010: u=0100, B=1000, S0=1000, J0=0010, y=1110, j=1110.
    state.B = ~(state.u = t419 & t380) & t419;
    state.S0 = t419 & t254;
    state.y = (state.J0 = ~t419 & t254) | t419;
    state.j = t254 | t419;
    state.A0 = t370 & t419;
    int t420 = t186 ^ x29 & (x27 & ~(t162 ^ t143 & t152) ^ (t401 ^ t402)) ^ state.IReader;
    // IReader accumulates; t420 and its complement drive k, f, i0 and the else__3 and sorry
    // combinations that end the round.
    state.IReader = t420;
    state.k = t331 ^ (t420 | t403);
    state.f = t335 ^ (t420 | t339);
    int t421 = ~t420;
    int x40 = state.b;
    // i0 XORs into its old value; b gates the first part and is read but not written in this
    // method.
    state.i0 = (t334 ^ t338 & t421) & x40 ^ (t340 ^ t328 ^ (t324 ^ t329 | t420)) ^ state.i0;
    int t422 = t420 & t114;
    int t423 = x22 & (t106 | t422) ^ t420;
    state.boolean__2 = t423;
    state.P = t369 & (t423 ^ t116);
    int t424 = state.a1 = x22 & t422;
    int t425 = x23 & ~t422;
    state.I0 = t422 ^ t424;
    state.f0 = ~(t76 ^ t336 & t421) & x40;
    int t426 = t420 | t106;
    int t427 = x22 & ~t426;
    state.p0 = t427;
    state.F = x40 & ~(t427 ^ t142 ^ t372);
    state.F0 = x23 & ~(t426 ^ t109);
    state.Z0 = x23 & ~(t426 ^ x22);
    int t428 = t106 & t421;
    state.z = (state.g = t106 & ~t428) ^ t109;
    state.J = x22 & t428;
    int t429 = t428 ^ x22;
    int t430 = ~x23 & t429;
    state.h = t369 & ~t430;
    state.N0 = t429 ^ t425;
    state.b1 = t369 & (t427 ^ t430);
    // Equals t420 & ~else__3: t420=1100 with x22=1010 gives 0100; earlier terms used the entry
    // value via x29.
    state.transient__3 = x22 & t420 ^ t420;
    // L is assigned inside u0's expression; its old value was already consumed for book, so the
    // new L takes effect next call.
    state.u0 = ((state.L = t420 ^ t106) ^ x22) & x23 ^ t423;
  }
}
