/*
 * Advances a shared block of 32-bit int words by one round of a fixed bitwise circuit. The
 * constructor keeps the state object. Each permute call copies many of its fields into locals,
 * combines them using only NOT, AND, OR and XOR, and writes results back into fields of the same
 * object. Later calls read fields that earlier calls wrote, so repeated calls on one instance form
 * a chain whose result depends on how many calls were made and in what order.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapv;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Implements Permutation by rewriting the int fields of the state object, not by transforming the
 * byte arrays handed to permute.
 */
public final class BitslicePermutation implements Permutation {

  /**
   * Held by reference and rewritten in place on every permute call, so any other code holding the
   * same object sees each update.
   */
  public final zzaqf state;

  /**
   * Stores the given state object itself; none of its fields are read until permute runs.
   */
  public BitslicePermutation(zzaqf state, zzapv config) {
    this.state = state;
  }

  // Mixes the state words in place with a fixed Boolean circuit; the arrays are not read.
  @Override
  public final void permute(byte[] publicData, byte[] privateData) {
    // Every expression below uses only ~, &, | and ^ on ints, so bit k of each result depends only
    // on bit k of its inputs: the circuit runs as 32 independent one-bit copies. Java precedence
    // matters throughout: & binds tighter than ^, and ^ tighter than |, so a | b ^ c & d means a |
    // (b ^ (c & d)).
    zzaqf st = state;
    // b0 and implements__3 are both overwritten near the end of this method, so the next call sees
    // the values this call leaves behind.
    int t0 = st.M0 ^ st.implements__3 ^ st.b0;
    // Each inN local snapshots a field before this method overwrites it (shll, for one, is
    // replaced near the end); reading such a field after its store would feed this call's output
    // back into itself.
    int in0 = st.shll;
    int t1 = t0 | in0;
    int in1 = st.hardk;
    int t2 = (st.A0 | in1) ^ st.k ^ st.p ^ st.extends__2;
    int t3 = st.IReader;
    // Example: with t2 = 1100 and t3 = 1010 in the low bits, t4 = 1000, t5 = 0110, t12 = ~t2 & t3
    // = 0010 and t25 = t2 & ~t3 = 0100, so these masks split every bit position by its pair of
    // input bits.
    int t4 = t3 & t2;
    int in2 = st.volatile__3;
    int t5 = t2 ^ t3;
    int t6 = t5 ^ in2;
    int in3 = st.throw__2;
    int t7 = ~in3;
    int t8 = ~(in2 & t5) & in3;
    int t9 = st.f ^ (t2 | t3) ^ st.o0;
    int t10 = st.M ^ t2;
    int t11 = ~t10 & in3;
    int t12 = ~t2 & t3;
    int t13 = t4 ^ in2;
    int t14 = st.Q0 ^ t12;
    int t15 = t14 & in3;
    int t16 = ~t12;
    int t17 = t3 & t16;
    int t18 = ~t17 & in2;
    int t19 = st.T ^ t17 ^ st.N;
    int t20 = in2 & t16;
    int t21 = in2 & t12;
    int t22 = ~(t20 ^ t2) & in3;
    int t23 = (t12 ^ t20) & in3;
    int t24 = ~t3;
    int t25 = t2 & t24;
    // Parses as in3 & (t5 ^ (in2 & (t25 | t3))); because t25 | t3 equals t2 | t3, the inner mask
    // is in2 limited to positions where t2 or t3 is set.
    int t26 = in3 & (t5 ^ in2 & (t25 | t3));
    int t27 = in2 & t25;
    int t28 = t2 ^ t27;
    int t29 = t27 & in3;
    int t30 = ~t28 & in3;
    int t31 = st.Y0 ^ t25;
    int t32 = in3 | t31;
    // Parses as (t12 ^ t27) | in3, since ^ binds tighter than |.
    int t33 = t12 ^ t27 | in3;
    // t25 ^ (~t25 & in2) equals t25 | in2, because the two operands never share a set bit; the
    // result is then masked by in3.
    int t34 = (t25 ^ ~t25 & in2) & in3;
    int t35 = in2 & t2;
    // this__3 is read here and replaced later by an expression that XORs this old value back in.
    int in4 = st.this__3;
    int t36 = in4 & in1;
    int t37 = t36 ^ st.Z0;
    int in5 = st.transient__3;
    int t38 = t3 ^ t27 | in3;
    int t39 = t37 & in5 ^ st.G ^ st.u0;
    int in6 = st.short__2;
    int t40 = st.U;
    int t41 = t36 & ~in6;
    int t42 = st.Z;
    int t43 = t18 ^ t4 ^ t22;
    int t44 = t28 ^ t8;
    int t45 = t6 ^ t30;
    int t46 = t14 ^ t32;
    int t47 = t34 ^ t2;
    int t48 = t17 ^ t35 ^ t29;
    int in7 = st.book;
    // Inside the parentheses, | in7 is applied last, after t42 is XORed with the in5-masked term;
    // the old static__2 is XORed in before the next line replaces it. L0 and V0 are rewritten
    // further down, so they carry values from the previous call.
    int t49 = (t42 ^ ~(t40 ^ t41) & in5 | in7) ^ st.L0 ^ st.V0 ^ st.static__2;
    st.static__2 = t49;
    int in8 = st.b;
    // t49 is the first newly stored word; many following terms are masked by t49 or its complement
    // t54, so each bit position takes one of two branches depending on that bit of t49.
    int t50 = (t33 ^ t28 ^ ~t19 & t49) & in8;
    int t51 = ~(t21 ^ t11);
    int in9 = st.reading;
    int in10 = st.f0;
    int in11 = st.for__3;
    // Reads as in11 | (in10 ^ (in9 | t49)).
    int t52 = in11 | in10 ^ (in9 | t49);
    int in12 = st.synchronized__3;
    int t53 = st.G0;
    int t54 = ~t49;
    int in13 = st.q;
    int t55 = in13 ^ t53 & t54;
    int in14 = st.path;
    int t56 = in9 ^ t49 & in12 | in11;
    int t57 = st.P | t49;
    int t58 = ~in14;
    int in15 = st.package__2;
    int t59 = in13 ^ st.H & t54 ^ st.n;
    int t60 = st.d0 & t54 ^ in3;
    int t61 = t57 ^ in15 | in11;
    int t62 = ~in11;
    int t63 = st.g & t54 | in11;
    // a receives a value XORed with its own previous contents, so the field accumulates across
    // calls instead of being replaced; several later fields follow the same pattern.
    int t64 = t51 & t49 ^ t44 ^ ~(~t9 & t49 ^ t48) & in8 ^ st.a;
    st.a = t64;
    int t65 = st.u ^ t49 ^ st.F0;
    // The chained assignment stores the new hello and keeps it in t66; the st.hello on the right
    // is still the old value, since the right side is evaluated before the store.
    int t66 = st.hello = t50 ^ (~t47 & t49 ^ t45) ^ st.hello;
    int t67 = (in10 ^ st.g0 & t54 ^ t52) & t58 ^ t65 ^ st.J;
    st.J = t67;
    int in16 = st.v0;
    st.e = in16 | t67;
    int t68 = st.h & t49 | in11;
    // i0 is accumulated like a, while q0 on the next line is computed without its own old value
    // and so is fully replaced each call.
    int t69 = st.i0 = t46 ^ t49 & t43 ^ (~(t10 ^ t31 & t7) & t49 ^ (t13 ^ t26)) & in8 ^ st.i0;
    st.q0 = ~(t6 ^ t23 ^ t49 & (t6 ^ t15)) & in8 ^ (t6 ^ t5 & t7 ^ ~(t14 ^ t38) & t49) ^ in0;
    int t70 = t59 ^ (in14 | t62 & t60 ^ (st.t0 & t54 ^ in3)) ^ st.super__2;
    st.super__2 = t70;
    int t71 = t64 | t70;
    int t72 = ~t64;
    int t73 = t53 ^ (st.r | t49) ^ t61;
    int t74 = st.interface__3 = (in14 | t68 ^ (st.protected__3 | t49)) ^ t73 ^ st.interface__3;
    int in17 = st.lala;
    int t75 = ~in17;
    int t76 = in15 ^ (t49 | st.X) ^ t63 ^ (t55 ^ t56) & t58 ^ st.continue__2;
    st.continue__2 = t76;
    // K is read here before it is replaced further down, so const__2 uses the previous call's K;
    // moving that store above this line would change the result.
    int t77 = (in7 | in5 & t41 ^ (st.K ^ t41)) ^ st.X0 ^ t1 ^ st.const__2;
    st.const__2 = t77;
    int in18 = st.w0;
    int t78 = in18 | t77;
    int in19 = st.read;
    int t79 = in19 | t77;
    int t80 = st.K0;
    int t81 = ~t76;
    int t82 = ~t80;
    int t83 = ~in19;
    int t84 = t80 | t79;
    int t85 = t77 ^ in19;
    int t86 = t80 | t85;
    int t87 = ~in18;
    int t88 = t85 ^ st.a0;
    int in20 = st.double__2;
    int t89 = in20 | t85 ^ t86 ^ (in18 | t79);
    int in21 = st.switch__2;
    int t90 = ~in21;
    int t91 = t85 ^ t80;
    int in22 = st.else__3;
    int t92 = in22 & t77;
    int t93 = t77 ^ in20;
    // z is t77 ^ in20 ^ in22, and the same value stays in t94 for later terms.
    int t94 = st.z = t93 ^ in22;
    int t95 = ~(in20 | t77) & in22;
    int t96 = st.P0 ^ t95;
    int in23 = st.sorry;
    int t97 = t79 & t83;
    int t98 = t83 & t77;
    int t99 = t98 & t82;
    int t100 = ~t96 & in23;
    int t101 = t85 ^ t99 ^ st.O;
    int t102 = ~in20;
    int t103 = t77 & in19;
    // The trailing | in21 has the lowest precedence and applies to the whole XOR chain before it.
    int t104 = t77 ^ t99 ^ (in18 | t97 ^ t99) ^ t101 & t102 | in21;
    int t105 = ~t103 & in19;
    int t106 = t80 | t105;
    int t107 = t105 ^ t84;
    int t108 = t79 & t82;
    int t109 = t82 & t103;
    // The new this__3 XORs the old value in4 back in; the second bracketed chain is ORed with in21
    // before it is XORed into the total.
    int t110 = st.this__3 = t103 ^ t108 ^ in18 ^ (t77 ^ t109 ^ (t103 ^ t109) & t87) & t102
        ^ (t107 & t87 ^ t77 ^ (t107 ^ t85 & t87) & t102 | in21) ^ in4;
    int t111 = t91 ^ (in18 | t106);
    int t112 = t106 ^ t78;
    int t113 = (t97 ^ t106) & t87;
    // t90 is ~in21, so this term survives only where the matching bit of switch__2 is clear.
    int t114 = t90 & (t88 & t87 ^ (t77 ^ t86) ^ t89);
    int t115 = ~t77;
    int t116 = in19 & t115;
    int t117 = t116 ^ st.R;
    int t118 = st.m0 ^ t117 | in20;
    int t119 = st.C ^ ((t98 ^ t108) & t87 ^ (t79 ^ (t80 | t103)) ^ t118 ^ t104);
    st.C = t119;
    int t120 = t119 | t67;
    int t121 = ~t119;
    int t122 = t67 & t121;
    int t123 = t66 | t122 ^ in16 & t120;
    int t124 = ~t66;
    // K becomes (C | J) & ~hello using the values just computed; its old value was already
    // consumed when const__2 was computed.
    st.K = t120 & t124;
    int t125 = t114 ^ (t113 ^ t117 ^ in20) ^ st.return__2;
    st.return__2 = t125;
    int t126 = t125 ^ t70;
    int t127 = t126 & t72;
    int t128 = t126 ^ t64;
    int t129 = t125 & t70 ^ t71;
    int t130 = t67 ^ t120;
    int t131 = ~t125;
    int t132 = t70 & t131;
    // Example: t70 = 1100 and t125 = 1010 give t132 = t70 & ~t125 = 0100 and t133 = t70 & ~t132 =
    // 1000, which is t70 & t125.
    int t133 = t70 & ~t132;
    int t134 = t132 & t72;
    int t135 = t70 ^ t134;
    int t136 = t132 ^ t64;
    int t137 = ~t70;
    int t138 = t125 & t137;
    int t139 = t64 | t138;
    int t140 = t138 & t72;
    int t141 = (t70 | t138) & t72;
    int t142 = t70 | t125;
    // f was read near the top as part of t9, before this store.
    int t143 = st.f = t142 ^ t141;
    int t144 = t64 | t142;
    int t145 = t116 & t87;
    int t146 = st.char__3 = (in21 | t112 & t102 ^ t145) ^ (t111 ^ (t145 | in20)) ^ st.char__3;
    int t147 = t77 & in20;
    int t148 = in22 & t147;
    int t149 = t115 & in20;
    int t150 = in23 & ~(t147 ^ t92 ^ (t149 | t3));
    int t151 = ~t149 & in20;
    int t152 = in22 & t149;
    int t153 = st.Q ^ t149 | t3;
    int t154 = t102 & t77;
    int t155 = in22 & t154 ^ t149 | t3;
    int t156 = st.i ^ t155;
    int t157 = ~in8;
    int t158 = t154 ^ t95;
    // throws__2 accumulates; the st.m read here is the old value, since m is reassigned only near
    // the end.
    st.throws__2 = in22 & ~t151 ^ t77 ^ t153 ^ in23 & ~(t158 ^ t151 & t24) ^ (st.m ^ in23 & t158 | in8)
        ^ st.throws__2;
    int t159 = in20 | t154;
    int in24 = st.while__2;
    int t160 = t94 ^ (t3 | t158) ^ in23 & ~((t3 | t151) ^ t77);
    int t161 = ~(in23 & ~(t154 ^ t152 ^ t159 & t24) ^ t156) & in8 ^ t160 ^ in24;
    // The new while__2 (t161) acts as a second selector for the block that follows, combined with
    // lala and the new interface__3 (t74).
    st.while__2 = t161;
    int t162 = t161 ^ in17;
    int t163 = t74 & ~t162;
    int t164 = ~t161;
    int t165 = t74 & t164;
    int t166 = t161 & t72;
    st.Q = t166;
    int t167 = t74 & t161;
    // ~(t161 & ~t64) & t161 simplifies to t161 & t64, the same value stored in b0 on the next
    // line.
    st.Z0 = ~t166 & t161;
    int t168 = st.b0 = t64 & t161;
    int t169 = t161 & t75;
    st.i = t169;
    int t170 = t74 & t169;
    // Because t169 = t161 & ~in17, t169 | in17 equals t161 | in17, so t171 equals t74 & t184.
    int t171 = t74 & (t169 | in17);
    int t172 = in17 & t161;
    int t173 = st.L0 = t172 ^ t170;
    int t174 = t74 & t172;
    int t175 = st.F = t162 ^ t165;
    int t176 = t74 & t75;
    // l gets t64 & ~t161 first, and ff gets l | t161, which equals t64 | t161; for example, t64 =
    // 1100 and t161 = 1010 give l = 0100 and ff = 1110.
    int t177 = st.ff = (st.l = t64 & t164) | t161;
    int t178 = in17 & t164;
    int t179 = t74 & t178;
    int t180 = in17 & ~t178;
    int t181 = ~t180;
    int t182 = in17 ^ t74 & t181;
    int t183 = in17 ^ t179;
    st.W = t64 ^ t161;
    int t184 = t161 | in17;
    int t185 = t74 & ~t184;
    int t186 = st.Z = t184 ^ t170;
    int t187 = in22 & t159;
    int t188 = in17 ^ t165;
    int t189 = st.r = t94 ^ t3 & t187;
    int t190 = st.x = t157 & (t149 ^ t148 ^ t155 ^ t150) ^ (st.z0 ^ t189) ^ st.x;
    int t191 = st.P0 = (t152 ^ (t93 ^ t187 | t3) ^ t100 | in8) ^ t160 ^ in6;
    // y, x0, boolean__2, o and void__3 are all rewritten later in this method, so this term
    // combines values left by the previous call.
    int t192 = ~(st.y & ~in1 ^ st.x0) & st.boolean__2 ^ st.o ^ st.void__3;
    int in25 = st.story;
    int t193 = t192 & in25;
    int t194 = ~t193;
    int in26 = st.public__2;
    int t195 = in26 & t193;
    int t196 = t194 & in26;
    int in27 = st.do__3;
    int t197 = t161 ^ t165;
    int t198 = in27 & (t193 ^ t196);
    int t199 = t184 ^ t165;
    int t200 = t185 ^ t162;
    int t201 = t192 ^ in25;
    // reading was already copied into in9 before this store, so the earlier terms used its old
    // value.
    st.reading = t201;
    int t202 = ~(in25 & t194 ^ t196) & in27;
    int t203 = ~t201 & in27;
    int in28 = st.j0;
    int t204 = in26 & t201;
    int t205 = in25 ^ t204;
    int t206 = t192 ^ t204;
    int t207 = ~t206 & in27;
    int t208 = ~in28;
    int t209 = t192 | in25;
    int in29 = st.l0;
    int t210 = (in27 | in25 ^ in26 & t209) ^ t206 ^ (t193 ^ t195 ^ t203 | in28);
    int t211 = in29 & t210;
    int in30 = st.c;
    int t212 = t184 ^ t179;
    int t213 = t180 ^ t176;
    int t214 = t172 ^ t165;
    int t215 = t210 | in29;
    int t216 = t162 ^ t167;
    int t217 = t201 ^ t195 ^ t198 ^ (in28 | t196 ^ t207);
    int t218 = t205 ^ t202 ^ (t201 ^ ~t209 & in26 ^ t203) & t208;
    int t219 = t217 ^ ~in29 & t218 ^ in30;
    st.c = t219;
    int t220 = st.D = t171 ^ t219 & t181;
    int t221 = t180 ^ t174;
    int t222 = t162 ^ t179;
    int t223 = st.G = t182 ^ (t169 ^ t171 | t219);
    int t224 = t219 & t186;
    int t225 = t119 | t200 ^ t219 & t188;
    int t226 = ~t219;
    int t227 = t119 | ~t175 & t219 ^ (t161 ^ t163);
    int t228 = st.Y0 = t173 ^ in17 & t226;
    int t229 = t119 | t173 ^ t219 & t173;
    int t230 = (t161 ^ ~t212 & t219) & t121;
    int t231 = (t182 ^ t214 & t219) & t121;
    int t232 = (t186 ^ (t199 | t219)) & t121;
    int t233 = (~t186 & t219 ^ t175) & t121;
    int t234 = st.q = t197 ^ ~t199 & t219;
    int t235 = st.p = ~t216 & t219 ^ t169;
    int t236 = t119 | t213 ^ t183 & t226;
    int t237 = ~t221;
    // The compound ^= XORs the new term into the old strictfp__3, and t238 keeps the result.
    int t238 = st.strictfp__3 ^= t217 ^ ~t218 & in29;
    int t239 = st.E ^ (t209 ^ t196) ^ (t207 ^ t192) & t208;
    st.private__2 = t239 ^ t215 ^ st.private__2;
    int t240 = t239 ^ t211 ^ in1;
    st.o = t240;
    int t241 = t110 & t240;
    // X is t240 ^ (t110 & t240), which is t240 & ~t110; for example, 1100 and 1010 give 0100. X
    // was read earlier for continue__2.
    st.X = t240 ^ t241;
    int t242 = ~t240;
    int t243 = t110 & t242;
    int t244 = in1 ^ (in6 | in1);
    int t245 = t244 ^ st.r0;
    int t246 = ~in7;
    int t247 = t39 ^ (t245 & t246 ^ st.U0) & ~in0 ^ st.woow;
    st.woow = t247;
    int in31 = st.goto__3;
    int t248 = ~t247;
    int t249 = ~(in31 & t248) & in29;
    int in32 = st.k0;
    int t250 = st.s ^ t247 & in32;
    int t251 = st.y0 & t247;
    int t252 = st.Y;
    int in33 = st.final__2;
    int t253 = ~(st.d ^ ~in33 & t247) & in29;
    int in34 = st.abstract__2;
    int t254 = t70 & t72;
    int t255 = (t251 ^ t252) & in29;
    int in35 = st.p0;
    int t256 = ~in34 & t247 ^ in35;
    int t257 = ~st.I;
    // D0 and C0 read here are the previous call's values, because both are rewritten further down.
    int t258 = st.I = st.D0 ^ t257 & t247;
    int t259 = ~st.C0;
    int t260 = ~(st.I0 ^ t259 & t247) & in29;
    int in36 = st.native__2;
    int t261 = ~in36;
    int t262 = ((in32 | t247) ^ in34 ^ t253) & t261 ^ (t250 ^ t249) ^ in5;
    st.transient__3 = t262;
    int t263 = st.r0 = t110 & t262;
    int t264 = t262 & t242;
    st.k0 = t264 ^ t110;
    st.goto__3 = t110 & t264;
    int t265 = ~t262 & t240;
    st.I0 = t265;
    st.E = t265 ^ t243;
    st.D0 = t110 & t265 ^ t265;
    st.G0 = t262 ^ t241;
    int t266 = t262 | t240;
    st.s = t266;
    int t267 = t237 & t219;
    // u0 is (t262 | t240) & ~t240, which is t262 & ~t240, and U0 keeps t110 only where that mask
    // is clear.
    st.U0 = t110 & ~(st.u0 = t266 & t242);
    // (t110 & ~t266) ^ t266 equals t110 | t266, because the two operands share no set bits.
    st.hardk = t110 & ~t266 ^ t266;
    int t268 = t262 & t240;
    st.y = t268;
    int t269 = ~t268;
    int t270 = t110 & t268;
    st.V0 = t268 ^ t270;
    int t271 = t240 & t269;
    st.x0 = t271 ^ t110 & t269;
    int t272 = t110 & ~t271;
    st.instanceof__3 = t265 ^ t272;
    st.v = t266 ^ t272;
    st.z0 = t191 & ~t272;
    st.h = t266 ^ t270;
    st.R0 = t262 ^ t240;
    st.a1 = t265 ^ t263;
    int t273 = st.E0;
    int t274 = st.final__2 = (in33 | t247) ^ t273;
    int in37 = st.j;
    int t275 = t133 ^ t141;
    int t276 = t138 ^ t139;
    int t277 = t138 ^ t254;
    int t278 = t125 ^ t134;
    int t279 = t125 ^ t127;
    int t280 = t126 ^ t254;
    int t281 = t70 ^ t71;
    int t282 = ~(in37 & t248) & in29;
    // A is replaced by p0 ^ (old A | t247), and that new A is then XORed with t255.
    int t283 = (st.A = in35 ^ (st.A | t247)) ^ t255;
    int in38 = st.mynovel;
    int t284 = t222 ^ t267;
    int t285 = t126 ^ t144;
    int t286 = t274 ^ t260 ^ t283 & t261 ^ in38;
    st.mynovel = t286;
    int t287 = ~t286;
    int t288 = ~t146;
    // y0, C0 and u were already read earlier in this method, so those reads used the previous
    // call's values.
    st.y0 = (t168 ^ t64 & t287) & t288;
    st.C0 = t177 & t287 | t146;
    st.u = t177 ^ ~t177 & t286 | t146;
    int in39 = st.fail;
    int t289 = t136 & t287;
    st.A0 = t146 | t286 & t164;
    int t290 = st.n = t275 ^ (t286 | t133) ^ t238 & ~(t143 ^ t289);
    st.F0 = t166 & t287 & t288;
    // The stores run innermost first: H, then N, then read, and the old read (in19) is XORed into
    // the outermost value.
    int t291 = st.read = (st.N = ~((st.H = t287 & t285) ^ t289 & t238) & in39 ^ t290) ^ in19;
    st.else__3 = (t238 & ~(t125 ^ (t129 | t286)) ^ (t139 ^ t278 & t287)) & in39
        ^ (t126 ^ (t276 | t286) ^ t238 & (t281 ^ (t142 | t286))) ^ in22;
    st.catch__2 = (t125 ^ ~t280 & t286 ^ t286 & t254 & t238) & in39
        ^ (t128 ^ t286 & t135 ^ t238 & ~(t125 ^ t286 & t279)) ^ st.catch__2;
    int t292 = st.story = (t125 ^ t140 & t287) & t238 ^ (t128 ^ t286)
        ^ in39 & ~(t238 & ~(t132 ^ (t286 | t136)) ^ t277) ^ in25;
    int t293 = t256 ^ in29 & (in34 ^ t247 & st.long__3)
        ^ (in29 & (t247 & ~st.B0 ^ st.s0) ^ (t273 ^ t247 & ~st.T0) | in36) ^ st.finally__2;
    st.finally__2 = t293;
    // protected__3 was read earlier when interface__3 was computed, before this replacement.
    int t294 = st.protected__3 = t213 ^ t224 ^ t233 ^ (t235 ^ t227) & t293 ^ in12;
    st.sorry = ~(t200 ^ t219 & t197 ^ t225) & t293 ^ (t220 ^ t229) ^ in23;
    st.l0 = t293 & (t234 ^ t231) ^ (t223 ^ t230) ^ in29;
    int t295 = st.shin = t284 ^ t236 ^ ~(t228 ^ t232) & t293 ^ st.shin;
    int t296 = (in36 | t252 ^ t247 & st.h0) ^ (t258 ^ t282) ^ st.break__2;
    st.break__2 = t296;
    int t297 = ~t296;
    int t298 = t190 & t297;
    int t299 = t70 | t190 & t296 ^ t296;
    int t300 = t244 ^ st.if__3;
    // V is read here and replaced later in the same method; default__2 accumulates its old value.
    int t301 = (in0 | t300 ^ t300 & t246) ^ st.V ^ st.default__2;
    st.default__2 = t301;
    int t302 = in28 | t301;
    int t303 = in28 ^ t301;
    int t304 = in14 | t303;
    int in40 = st.ok;
    int t305 = ~((t303 ^ t304) & ~in12) & in40;
    int t306 = t301 & t208;
    int t307 = t306 & t58;
    int t308 = ~(t301 & t58 ^ ~(t302 ^ t307) & in12) & in40;
    int t309 = in28 & ~t301;
    int t310 = t309 ^ in14;
    int t311 = in14 | t309;
    int t312 = ~(in28 ^ t311 ^ st.S0) & in40;
    st.w = t306 ^ t311;
    int t313 = t301 | t309;
    int t314 = ~(t301 ^ t313 & t58) & in12;
    int t315 = t313 ^ t304;
    int t316 = st.L;
    int t317 = t69 & t81;
    // In t309 ^ t309 & t58, the AND runs first, so the pair equals t309 & in14. The whole right
    // side is in26 | ((... & in40) ^ ((t306 ^ t307) & in12)).
    st.L = in26 | (t316 ^ (t309 ^ t309 & t58)) & in40 ^ (t306 ^ t307) & in12;
    st.short__2 = (in14 ^ (in12 | t311)) & in40;
    int t318 = st.W0;
    int t319 = t302 ^ t311;
    int t320 = (t312 ^ (t318 ^ t319)) & ~in26 ^ (t305 ^ (t310 ^ (in12 | t315))) ^ st.novel;
    st.novel = t320;
    int t321 = t320 ^ t296;
    int t322 = t190 & ~t321;
    int t323 = t70 | t322;
    int t324 = t190 & t321;
    int t325 = ~t320;
    int t326 = t190 & t325;
    int t327 = t191 | t320 ^ t69;
    int t328 = t76 ^ t320;
    int t329 = ~t191;
    int t330 = t328 ^ t69;
    int t331 = t190 & (t320 & t297);
    int t332 = t76 & t320;
    int t333 = t69 & t332;
    int t334 = t191 | t332 ^ t333;
    int t335 = ~t332;
    int t336 = t320 & t335;
    // f0 was copied into in10 near the top, so its old value fed J and the other early terms.
    int t337 = st.f0 = t328 ^ t69 & ~t336;
    int t338 = t336 ^ t69;
    int t339 = t332 ^ t69;
    int t340 = t69 & t335;
    int t341 = t69 & t325;
    int t342 = (t328 ^ t341) & t191;
    int t343 = ~t338 & t191;
    int t344 = t320 & t296;
    int t345 = t338 ^ t191;
    int t346 = t324 ^ t344;
    int t347 = t70 | t322 ^ t344;
    int t348 = t190 & ~t344 ^ t344;
    int t349 = t344 & t137;
    int t350 = st.n0 = t321 ^ t190 & t320 ^ (t344 ^ t326) & t137 ^ (t70 & ~t346 ^ t348) & t131;
    int t351 = t320 & t81;
    int t352 = t351 & t191;
    int t353 = t69 & t351;
    int t354 = (t351 ^ t328 & t329) & t240;
    int t355 = (t340 ^ t351) & t191;
    int t356 = t69 & t320;
    int t357 = t240 & ~(t332 ^ t356 ^ t342);
    int t358 = t320 | t296;
    int t359 = t190 & t358;
    int t360 = t359 ^ t70 & t346 | t125;
    int t361 = t190 & ~(t358 & t297);
    int t362 = ~t69;
    int t363 = (t359 ^ t349) & t131 ^ (t358 ^ t331 ^ t323);
    int t364 = t76 | t320;
    int t365 = ~t363 & t69;
    int t366 = t364 & t325;
    int t367 = (t348 ^ (t70 | t358)) & t131;
    int t368 = t240 & ~(~(t366 ^ t317) & t191 ^ (t356 ^ t336));
    int t369 = ~t366;
    int t370 = ~(t332 ^ t69 & t369) & t191;
    int t371 = t191 & t369;
    int t372 = t69 & t364;
    int t373 = t320 ^ t372;
    st.e0 = t373;
    int t374 = t330 ^ t352;
    int t375 = t333 & t329;
    int in41 = st.import__2;
    int t376 = ~(t355 ^ t373 ^ t354) & in41 ^ (t345 ^ t240 & t369) ^ t192;
    st.void__3 = t376;
    // B0 and a0 both end up as t376 & ~t292, and g0 and o0 as t292 & ~t376; the next call reads
    // these words, together with Q0 and long__3, near its start.
    st.B0 = ~(t292 & t376) & t376;
    int t377 = st.Q0 = t292 | t376;
    int t378 = ~t376;
    st.g0 = t377 & t378;
    int t379 = t364 ^ t353 ^ t371;
    int t380 = t363 & t362;
    st.long__3 = t292 ^ t376;
    st.a0 = t376 & ~t292;
    st.o0 = t292 & t378;
    // t0 was read earlier for super__2, so the value stored here is first used on the next call.
    int t381 = t368 ^ (t370 ^ (t366 ^ t372)) ^ ~(t373 ^ t327 ^ t357) & in41 ^ in14;
    st.t0 = t381;
    st.M = ~t294 & t381;
    st.U = t381 & t294;
    int t382 = t76 ^ t372;
    int t383 = t240 & ~(t382 ^ t375);
    int t384 = t240 & (t337 ^ t191 & (t320 ^ t76 & t325 & t69));
    int t385 = t296 & t325;
    int t386 = t385 ^ t298 ^ t347 ^ t367;
    // V is stored first, then h0 takes the new protected__3 masked by its complement.
    st.h0 = t294 & ~(st.V = t350 ^ (t386 | t69) ^ in40);
    st.b = (st.implements__3 = t350 ^ t69 & t386) ^ in8;
    int t387 = t385 ^ t361 ^ t299 ^ t360;
    st.W0 = t387;
    int t388 = t387 ^ t365 ^ in36;
    st.native__2 = t388;
    int t389 = t295 & ~t388;
    // T0 and k both receive t389, while boolean__2 is t389 further masked by the new read.
    st.boolean__2 = t389 & t291;
    st.j = t295 & t388;
    st.T0 = t389;
    st.k = t389;
    // The old K0 (t80) and w0 (in18) appear on the right side before the nested stores replace
    // them; if__3 gets the OR of the two new words.
    st.if__3 = (st.K0 = t380 ^ t387 ^ t80)
        | (st.w0 = (t334 ^ t240 & ~(t339 ^ t191 & ~(t332 ^ t341))) & in41 ^ (t374 ^ t383) ^ in18);
    // t2 was computed at the top from the old extends__2, so that value is folded into the new
    // one.
    st.extends__2 = ~(t240 & ~(t336 ^ t341 ^ t343) ^ t382) & in41 ^ (t379 ^ t384) ^ t2;
    // m is assigned t303 ^ t311 in the middle of this expression, so its old value was used only
    // in throws__2 earlier.
    int t390 = t310 ^ t314 ^ t308 ^ (in40 & t319 ^ (t315 ^ in12 & (st.m = t303 ^ t311)) | in26)
        ^ st.c0;
    st.c0 = t390;
    int t391 = ~t67 & t390;
    st.H0 = t119 | t391;
    int t392 = t119 | (st.shll = ~t391 & t390);
    int t393 = t391 ^ t392;
    st.R = t393;
    int t394 = t391 ^ t120;
    st.O = t394;
    st.J0 = t394 & in16;
    st.S0 = t390 & t121 ^ t67;
    int t395 = t67 ^ t390;
    int t396 = t395 ^ t120;
    st.t = t396;
    int t397 = ~in16;
    // P is stored inside the expression, and d0 gets in16 & ~t393 XORed with that new P.
    st.d0 = in16 & ~t393 ^ (st.P = t119 | t395);
    int t398 = st.m0 = t390 | t67;
    int t399 = ~t390 & t67;
    st.M0 = (t67 ^ t399 & in16) & t124;
    st.package__2 = (st.E0 = ~(t399 & t121) & in16 ^ t396) ^ t123;
    st.T = (t130 ^ ~(t399 ^ t120) & in16) & t124;
    int t400 = st.Y = t399 ^ t392;
    int t401 = t119 | t399;
    st.d = (t393 ^ (t398 ^ t401) & in16 ^ (t122 ^ t396 & t397) & t124) & t226;
    int t402 = st.g = t400 ^ ~t401 & in16;
    // s0 is stored inside the expression; X0, the last store, is masked by t219, so it is zero
    // wherever the new c has a clear bit.
    st.X0 = t219 & ((((st.s0 = t390 | t399) ^ t122) & t397 ^ t394) & t124 ^ t402);
  }

}
