/*
 * Runs one long, fixed chain of bitwise NOT, AND, OR and XOR steps over 32-bit words held in a
 * shared state object, reading many fields into locals and writing new values back into the same
 * object. No shifts, rotations or arithmetic appear, so each bit position of every result depends
 * only on the same bit position of the inputs, and the 32 lanes evolve independently. Fields are
 * read early and replaced later in the same pass, so repeated calls on one object each start from
 * the words the previous call left there.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapz;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * A Permutation whose work is done entirely on the state object given at construction; permute
 * keeps no other instance data.
 */
public final class KeccakPermutation implements Permutation {
    /**
     * Reference to the mutable word store. final only fixes which object is used; permute
     * overwrites many of its fields on every call, and any other holder of the same object sees
     * those changes.
     */
    public final zzaqf state;

    /**
     * Keeps the passed-in object by reference rather than copying it, so it must be non-null
     * before permute runs, or the first field read throws a NullPointerException.
     */
    public KeccakPermutation(zzaqf state, zzapz extra) {
        this.state = state;
    }

    /*
     * Mixes the words of the shared state in place; the two buffers are not read or written.
     * The w* locals keep state words read before they are overwritten, the t* locals are temporaries.
     */
    @Override
    public final void permute(byte[] input, byte[] output) {
        zzaqf st = state;
        int t0 = st.u0 ^ st.b1;
        int w0 = st.b;
        int t1 = st.L;
        // ~t0 & w0 keeps a bit of b only where u0 and b1 agree; with t0 = 0b0101 and w0 = 0b0011
        // the term is 0b0010, which is then XORed with the five words J, L, Z0, h and x.
        int t2 = ~t0 & w0 ^ (st.J ^ t1 ^ st.Z0 ^ st.h) ^ st.x;
        int t3 = st.L0 ^ t2;
        int w1 = st.super__2;
        int t4 = w1 | t3;
        int w2 = st.return__2;
        int t5 = w2 ^ t2;
        int t6 = st.M0 ^ t5;
        int t7 = ~w1;
        int w3 = st.break__2;
        int t8 = ~t2 & w2;
        int t9 = ~w3;
        int t10 = st.m0 ^ t8;
        int t11 = w1 & (t2 ^ (w3 | t8));
        int t12 = t5 ^ t8 & t9;
        int w4 = st.novel;
        int w5 = st.i0;
        int t13 = t10 ^ ((w3 | t5) ^ t5 | w1) ^ ~(t6 & t7 ^ t12) & w4;
        int t14 = w2 | t2;
        int t15 = st.D ^ t14;
        int t16 = ~w2 & t2;
        int t17 = w4 & (t15 & t7 ^ (~t16 & t2 | w3)) ^ (t14 ^ w3 ^ (w1 | t12));
        // Chained assignment: the same word lands in both t18 and Z0, and t18 carries it into
        // later steps. Z0 was already consumed at the top, so replacing it here does not disturb
        // that earlier read.
        int t18 = st.Z0 = t17 ^ w5 & t13 ^ w0;
        // The new V is the old V flipped wherever the mixing term has a 1 bit; a 0 bit leaves the
        // old bit as it was. Many later fields follow this same "term ^ old value" pattern.
        st.V = (t13 | w5) ^ t17 ^ st.V;
        int t19 = ((w3 | t2) ^ t2 | w1) ^ ((t8 | t2) & t9 ^ t2) ^ (t8 ^ t16 & t9 ^ t4) & w4;
        int t20 = st.K0;
        int t21 = t12 ^ t11 ^ ~(t3 ^ (w1 | t14)) & w4;
        // The old K0 was captured in t20 just above, so the update uses the previous call's value;
        // reading the field after this line would see the new value instead.
        int t22 = st.K0 = w5 & t19 ^ t21 ^ t20;
        int t23 = st.native__2 = (t19 | w5) ^ t21 ^ st.native__2;
        int w6 = st.sorry;
        int t24 = t1 & ~w6 ^ st.p0;
        int t25 = st.IReader;
        int w7 = st.double__2;
        int t26 = t25 & w7;
        int t27 = st.a1 ^ t26 ^ st.F0;
        int w8 = st.const__2;
        int t28 = ~t26 & w6;
        // t29 becomes the shared mask for public__2, S, for__3 and p below, each of which ANDs it
        // with a different plain or complemented field before XORing.
        int t29 = st.transient__3 ^ t28 ^ ~(st.z ^ t26 & w6) & w8 ^ st.F ^ st.throws__2;
        int t30 = st.public__2 = ~st.private__2 & t29 ^ st.E ^ st.public__2;
        int t31 = st.s & t29;
        int t32 = st.S = st.Y0 ^ t31 ^ st.S;
        int t33 = ~st.U0;
        int t34 = st.for__3 = st.instanceof__3 ^ t33 & t29 ^ st.for__3;
        int t35 = ~st.p;
        int t36 = st.p = st.D0 ^ t35 & t29 ^ t25;
        int t37 = ~(st.I0 ^ t28) & w8 ^ st.N0;
        int t38 = (t24 ^ t27 & w8) & w0 ^ t37 ^ st.while__2;
        // while__2 is replaced with t38. The protected__3, z, shin and l0 updates build their
        // terms from t38 together with lala, finally__2, interface__3, d0, c and C.
        st.while__2 = t38;
        int w9 = st.lala;
        int t39 = w9 ^ t38;
        int w10 = st.finally__2;
        int t40 = ~t39 & w10;
        int t41 = w10 & t39;
        int w11 = st.interface__3;
        int t42 = t39 ^ t40;
        int t43 = ~t42 & w11;
        int t44 = t42 ^ w11;
        int w12 = st.d0;
        int t45 = ~w9 & t38;
        int t46 = w12 ^ t45;
        int t47 = ~t46 & w11;
        int t48 = ~(~t45 & t38) & w10;
        int t49 = ~t38;
        int t50 = w10 & t49;
        int t51 = w11 | w9 ^ t50;
        int t52 = w9 & t38;
        int t53 = ~w11;
        int w13 = st.c;
        int t54 = w13 | t40 ^ t52 & t53;
        int t55 = ~w13;
        int t56 = t52 ^ t50;
        int t57 = st.i;
        int t58 = t39 ^ t41;
        int t59 = st.C;
        int t60 = w10 & t52;
        int t61 = (w9 ^ t60) & w11;
        int t62 = w9 & t49;
        int t63 = ~t62;
        int t64 = st.protected__3 = ((t57 ^ t56 & w11) & t55 ^ t47) & t59
                ^ (t63 & w10 ^ t45 ^ t43 ^ st.X) ^ st.protected__3;
        int t65 = t38 | w9;
        int t66 = t48 ^ t65;
        int t67 = ~t65 & w10;
        // z takes w6, the old sorry, as its final XOR term rather than its own old value, which
        // was consumed earlier through t29.
        int t68 = st.z = ~((t46 ^ t56 & t53) & t55 ^ (t62 & w10 ^ t67 & w11)) & t59
                ^ (t58 ^ w11 & t63 ^ t54) ^ w6;
        int t69 = ~t36;
        int t70 = st.R ^ t65;
        int t71 = ~(t65 ^ t50) & w11;
        int t72 = st.shin = ~(t70 ^ t61 ^ (t45 ^ t67 ^ t71) & t55) & t59 ^ (t44 ^ (t66 ^ t51 | w13)) ^ st.shin;
        int t73 = st.l0 = (t58 ^ w11 & t38 | w13) ^ (t66 ^ t61)
                ^ (t40 ^ ~(t65 ^ t60) & w11 ^ (w13 | t38 ^ t48 ^ t71)) & t59 ^ st.l0;
        int t74 = (t25 | st.hardk) ^ st.ok ^ st.f0 ^ st.a;
        // a becomes t74 and t76 holds its complement; most terms through the catch__2 and story
        // updates are masked by one of these two.
        st.a = t74;
        int w14 = st.mynovel;
        int w15 = st.char__3;
        int t75 = ((t74 | w14) ^ w14) & w15;
        int w16 = st.d;
        int t76 = ~t74;
        int t77 = w16 & t76;
        int w17 = st.if__3;
        int t78 = w17 ^ t77;
        int t79 = w1 & t76;
        int t80 = w16 ^ t79;
        int w18 = st.strictfp__3;
        int t81 = w18 & t80;
        int t82 = ~t80 & w18;
        int t83 = w9 & t76;
        int t84 = t83 & t49;
        int w19 = st.z0;
        int w20 = st.n0;
        int t85 = w20 ^ (t74 | w19);
        int t86 = ~(~w18 & t77) & w14;
        int w21 = st.e;
        int w22 = st.y0;
        int t87 = ~(w22 ^ w21 & t76) & w15;
        int t88 = (t78 ^ ~(w2 ^ w17 & t76) & w18) & w14;
        int w23 = st.reading;
        int t89 = w23 ^ (t74 | w2);
        int t90 = ~(w2 ^ t77) & w18;
        int t91 = st.C0;
        int t92 = t74 | w20;
        int t93 = w14 ^ t92;
        int t94 = (t91 ^ (w15 | t93)) & t49;
        int t95 = (w21 ^ t83) & w15 ^ t91;
        int t96 = ~w15;
        int t97 = t85 ^ ~(w19 & t76 ^ w9) & w15 | t38;
        int t98 = st.E0 | t74;
        int t99 = w16 ^ t98;
        int t100 = w2 ^ t74;
        int t101 = (st.package__2 | t74) ^ w14;
        int t102 = t98 ^ w17;
        int t103 = t38 | (t91 ^ t91 & t76) & t96;
        int t104 = ~(st.short__2 ^ t79) & w18;
        int t105 = w1 ^ t74;
        int t106 = t105 ^ st.t;
        int t107 = st.m ^ (t91 | t74) | t38;
        int w24 = st.class__2;
        int t108 = ~(w2 ^ st.T & t76) & w18;
        int t109 = (t107 ^ t101 | w24) ^ (w22 ^ t74 ^ t87 ^ t97) ^ st.abstract__2;
        st.abstract__2 = t109;
        // From here t23, t109 and t127 (the new native__2, abstract__2 and story) are combined
        // pairwise and three-way into many fields; t110, t129 and t137 are their complements.
        int t110 = ~t109;
        int t111 = t23 & t110;
        int t112 = st.r ^ t74;
        int t113 = w18 & t112;
        int t114 = t109 | t23;
        int t115 = t99 ^ t113;
        int w25 = st.fail;
        int w26 = st.read;
        int t116 = t102 ^ t82;
        int t117 = t74 ^ t75;
        // read is replaced here; its old value enters only as the final XOR term w26, so the new
        // read is the old one with the bits of the mixing term flipped.
        int t118 = st.read = (~t115 & w14 ^ t115) & ~w25 ^ (t100 ^ t108 ^ w14 & (t105 ^ t113)) ^ w26;
        int t119 = t92 & t49;
        int t120 = ~w24;
        int t121 = w1 ^ (t74 | w16);
        int t122 = ~(t121 ^ st.G) & w14;
        int t123 = w20 ^ t92 ^ t84 | w24;
        int t124 = (w2 ^ ~(w17 ^ ~(t74 | w1) & w18) & w14 | w25) ^ (t106 ^ t88)
                ^ st.catch__2;
        st.catch__2 = t124;
        int t125 = ~t124;
        // F receives t34 & ~t124, and t126 keeps that value for the N update further down.
        int t126 = st.F = t34 & t125;
        st.R = t124 ^ t34;
        int t127 = (w25 | ~(t112 | w18) & w14 ^ (t80 ^ w18 & t76)) ^ (t90 ^ t121 ^ t86)
                ^ st.story;
        st.story = t127;
        int t128 = t127 & t110;
        int t129 = ~t23;
        int t130 = t127 & t129;
        int t131 = t130 & t110;
        st.if__3 = t131;
        int t132 = t109 | t127;
        // t127 ^ (t109 | t127) clears every bit set in t127, so hardk equals t109 & ~t127; for
        // t109 = 0b1100 and t127 = 0b1010 this gives 0b0100.
        st.hardk = t127 ^ t132;
        int t133 = t23 ^ t127;
        int t134 = t133 & t110;
        st.r = t133 ^ t128;
        st.N0 = (t109 | t133) ^ t23;
        st.instanceof__3 = t127 ^ t114;
        st.m = t130 ^ t132;
        st.t = t127 ^ t109;
        int t135 = t23 | t127;
        st.D0 = t135;
        st.y0 = t135 ^ t111;
        int t136 = t109 | t135;
        st.X = t130 ^ t136;
        st.f0 = t135 ^ t131;
        st.d0 = t135 ^ t128;
        int t137 = ~t127;
        st.C0 = t135 & t137 ^ t114;
        st.i = t136;
        st.F0 = t132;
        int t138 = t23 & t137;
        int t139 = t138 & t110;
        st.b1 = t23 ^ t139;
        st.s = t128 ^ t138;
        st.book = t135 ^ t139;
        st.short__2 = t138 ^ t134;
        int t140 = t23 & t127;
        st.T = t140 ^ t134;
        st.z0 = t140 ^ t114;
        st.ok = t140 ^ t131;
        st.M0 = (t109 | t140) ^ t23;
        int t141 = (t117 ^ t119) & t120;
        // Because t140 is t23 & t127, ~t140 & t127 reduces to t127 & ~t23, the same word as t130.
        st.a1 = ~t140 & t127;
        int t142 = w20 & t76;
        int t143 = w9 ^ t142;
        int t144 = w24 | t95 ^ (st.Y ^ t143) & t49;
        int t145 = t143 ^ t93 & t96 ^ t94 ^ t123 ^ st.j0;
        st.j0 = t145;
        int t146 = ~t145;
        int t147 = t127 & t146;
        st.Y0 = t64 & t146;
        int w27 = st.else__3;
        int t148 = t116 ^ t122 ^ (w25 | t89 ^ t81 ^ w14 & (w16 ^ w23 & t76 ^ t104)) ^ w27;
        // U0 is stored after its old value was read into t33 near the top; t149 masks the new U0
        // with the complement of the new p.
        st.U0 = t148;
        int t149 = t148 & t69;
        // double__2 follows the same pattern, with its old value w7 read near the top to build
        // t26.
        int t150 = st.double__2 = (t38 | t74 ^ t142 & t96) ^ st.Q ^ t141 ^ w7;
        int t151 = t101 ^ (w14 ^ t83) & t96 ^ t103 ^ t144 ^ st.volatile__3;
        st.volatile__3 = t151;
        st.Y = t151 | t18;
        int t152 = st.Q0;
        int t153 = t68 | t148;
        int t154 = ~t25;
        int t155 = t36 | t148;
        int t156 = w0 & (st.goto__3 ^ t152 & t154) ^ st.f ^ st.hello;
        st.hello = t156;
        int t157 = st.J0;
        int t158 = t157 ^ t156;
        int w28 = st.v0;
        int t159 = ~w28 & t156;
        int t160 = t59 & t159;
        int t161 = st.S0;
        int t162 = st.Z;
        int t163 = (t59 & ~t159 ^ t161) & t162;
        int w29 = st.c0;
        int t164 = w29 ^ t159;
        int t165 = t162 & (t59 | t164);
        int t166 = t156 & w28;
        int w30 = st.u;
        int t167 = t59 & (w30 ^ t166);
        int t168 = t59 & ~(w29 ^ t166);
        int t169 = t161 ^ t156;
        int t170 = t161 ^ ~st.B & t156;
        int t171 = w13 | t169 ^ t59 & (~w29 & t156 ^ w28) ^ (t169 & ~t59 ^ t170) & t162;
        int w31 = st.j;
        int t172 = (~(w30 ^ t159 ^ t167) & t162 ^ (~w31 & t156 ^ t160)) & w13;
        int t173 = ~t157 & t156 ^ w31;
        int t174 = st.switch__2 = t163 ^ (t158 ^ t59 & t164) ^ w13 & ~(~(st.A0 ^ t173) & t162) ^ st.switch__2;
        int t175 = ~(t59 & (t159 ^ t161)) & t162 ^ (t164 ^ t59 & ~(w28 ^ t166));
        int t176 = st.throw__2 ^ (((t173 ^ t167) & t162 ^ (t170 ^ (w28 ^ t156) & t59)) & w13 ^ t175);
        st.throw__2 = t176;
        int t177 = t176 & t125;
        st.n0 = t177;
        st.E0 = ~t177 & t176 ^ t34;
        // The nested assignment sets E to t18 | t176 first, then J0 to t151 | E.
        st.J0 = t151 | (st.E = t18 | t176);
        int t178 = ~t18;
        // A0 is stored as t176 & ~t18, so ~A0 & t176 reduces to t176 & t18, the same value later
        // stored in o0. With t176 = 0b1100 and t18 = 0b1010: A0 = 0b0100 and f = 0b1000.
        st.f = ~(st.A0 = t176 & t178) & t176;
        int t179 = ~t176;
        int t180 = t34 & t179;
        int t181 = t176 & t124;
        st.j = t181 ^ t180;
        st.S0 = t18 ^ t176;
        int t182 = t34 & t176;
        st.e = t177 ^ t182;
        st.u0 = t181 ^ t182;
        int t183 = t124 & t179;
        st.transient__3 = (t183 | t176) ^ t34;
        st.B = t183 ^ t34 & t181;
        st.D = t183 ^ t182;
        st.goto__3 = t177 ^ t180;
        // boolean__2 takes t18 & ~t176; ORing t176 back in makes m0 equal t18 | t176, the same
        // word stored in E above.
        st.m0 = (st.boolean__2 = t18 & t179) | t176;
        int t184 = t124 ^ t176;
        st.J = t184;
        // t34 & ~t184 and t184 share no set bits, so the XOR acts as OR and L0 equals t34 | t184.
        st.L0 = t34 & ~t184 ^ t184;
        int t185 = t34 & t184;
        // t184 ^ (t34 & t184) clears the shared bits, leaving t184 & ~t34.
        st.A = t184 ^ t185;
        st.h = t184 ^ t180;
        st.H0 = t176 ^ t185;
        st.a0 = t124 ^ t182;
        st.o0 = t18 & t176;
        int t186 = st.float__2 = t175 ^ t171 ^ st.float__2;
        int t187 = st.y & t156 ^ w28 ^ t168 ^ t165 ^ t172 ^ st.do__3;
        st.do__3 = t187;
        int t188 = ~t147;
        int t189 = t37 ^ ((w6 | w27 & t25 ^ st.g) ^ st.P) & ~w0 ^ st.P0;
        int t190 = st.W0;
        int t191 = ~t190;
        int w32 = st.this__3;
        int t192 = t189 & t191;
        int t193 = w32 | t192;
        int t194 = st.H & t189 ^ st.c1;
        int w33 = st.o;
        int t195 = ~t194 & w33;
        int t196 = ~st.V0;
        int t197 = st.e1 ^ t196 & t189;
        // e1 was read into t197 on the line above before being replaced. t192 and t190 share no
        // bits, so the stored word is (t189 | t190) & w32.
        st.e1 = (t192 ^ t190) & w32;
        int t198 = ~(~st.N & t189 ^ st.b0) & w33;
        int t199 = ~t189 & st.O0;
        int t200 = ~w32;
        st.b0 = t189 & t200;
        int t201 = t189 & t190;
        int w34 = st.q;
        int t202 = st.O;
        int t203 = ~w34 & t189 ^ t202;
        int t204 = st.R0 & t189;
        int t205 = ~(st.G0 ^ t204) & w33;
        int t206 = ~(~st.ff & t189 ^ st.l) & w33;
        int w35 = st.implements__3;
        int t207 = t202 ^ (w35 | t189);
        int t208 = st.X0;
        int t209 = t190 ^ t201;
        int t210 = w5 & ~(st.k0 ^ w33 & (t208 ^ t189 & t202));
        // extends__2 is updated with compound XOR, so it keeps its old bits and flips those set in
        // the combined term.
        st.extends__2 ^= t197 ^ t206 ^ t210;
        int t211 = (~st.M & t189 ^ w35) & w33;
        int w36 = st.r0;
        int t212 = t188 & t187;
        int t213 = ~w36 & t189 ^ t208 ^ t195 ^ w5 & ~(st.T0 ^ t204) ^ st.void__3;
        st.void__3 = t213;
        int t214 = t213 ^ t127;
        int t215 = t214 & t146;
        int t216 = t145 | t214;
        int t217 = t214 ^ t216;
        int t218 = t127 & ~t213;
        int t219 = t213 & t137;
        // t220, t222 and t223 mix void__3 (t213), story (t127), j0 (t145), do__3 (t187) and
        // public__2 (t30); they feed the shll, k0, strictfp__3 and c updates below.
        int t220 = t213 ^ t216 ^ ~((t213 | t127) ^ t215) & t187 ^ (t30 | t218 ^ t219 & t146 ^ ~t218 & t187);
        int t221 = ~t30;
        int t222 = (t218 & t146 ^ t187 & ~t219) & t221 ^ (t219 ^ (t145 | t218) ^ ~(t213 ^ t215) & t187);
        int w37 = st.shll;
        int t223 = t127 & t213 ^ (t145 | t213) ^ (t213 & t146 ^ t214) & t187 ^ (t30 | t218 ^ t217 & t187);
        st.shll = w37 ^ (t223 ^ (t73 | t222));
        // k0 had already been read into t210 for the extends__2 update, so that update used the
        // previous call's value.
        int t224 = st.k0 = t222 & t73 ^ t223 ^ w33;
        int t225 = (t219 ^ t217 & ~t187 | t30) ^ (t127 ^ t215 ^ t212);
        st.strictfp__3 = t220 & ~t73 ^ t225 ^ w18;
        int t226 = t225 ^ t73 & ~t220 ^ w13;
        st.c = t226;
        int t227 = t211 ^ t203 ^ w5 & ~(t189 & ~t202 ^ st.v ^ t198) ^ st.t0;
        st.t0 = t227;
        st.N = t227 | t126;
        // M is stored first, then the same masked word goes to v and then to O. Both O and v were
        // read above (t202 and the t227 expression), so those reads saw the old values.
        st.O = st.v = (st.M = t227 & t146) & t64;
        st.X0 = (t64 | t227) & t221;
        int t228 = t145 | t227;
        st.l = t64 & ~t228;
        st.R0 = t64 & t228;
        int t229 = w5 & ~(t199 ^ ~(t189 & w34 ^ st.U) & w33) ^ (t207 ^ t205) ^ st.w0;
        st.w0 = t229;
        int t230 = ~t118;
        int t231 = ~t22;
        // t229 is the new w0 and t118 the new read; t230, t231 and t238 are the complements of
        // read, K0 and float__2 used as masks through the next block.
        int t232 = t229 | t186;
        int t233 = t23 & ((t118 | t232) ^ t232);
        int t234 = t232 & t230;
        int t235 = t229 ^ t234;
        int t236 = t23 & t235;
        int t237 = t235 & t129;
        int t238 = ~t186;
        int t239 = t118 | t232 & t238;
        int t240 = t239 | t23;
        int t241 = t238 & t229 & t230;
        int t242 = t186 ^ t241;
        int t243 = t229 & t230;
        st.G0 = t243;
        int t244 = t229 ^ t186;
        int t245 = t244 & t230;
        int t246 = t23 | t245;
        int t247 = t245 & t129;
        int t248 = t229 ^ t239;
        int t249 = t244 ^ t241;
        int t250 = t32 | t23 & t249;
        int t251 = t229 ^ t243;
        int t252 = t229 & t186;
        int t253 = t252 ^ t118;
        int t254 = ~t32;
        int t255 = ~t229 & t186;
        st.fail = t72 & (t255 & t230 ^ t240) ^ (t248 ^ t23 & ~t249 ^ (t248 ^ (t244 ^ t234) & t129 | t32)) ^ w25;
        int t256 = t244 ^ t23 & ~((~t252 & t186 | t118) ^ t255) ^ (t253 ^ t236) & t254
                ^ t72 & ~(t251 ^ t233 ^ (t251 ^ t255 & t129) & t254) ^ w9;
        st.lala = t256;
        st.y = t256 & t226;
        // I0 gets t256 & ~t226, so I0 and t226 share no set bits, and the XOR that forms sorry
        // equals t256 | t226.
        int t257 = st.I0 = t256 & ~t226;
        int t258 = t209 & t200;
        st.sorry = t226 ^ t257;
        int t259 = st.import__2 = t72 & ~((t252 ^ t251 & t129) & t254 ^ (t253 ^ (t255 ^ t234) & t129))
                ^ ((t32 | (t232 ^ (t118 | t229) | t23) ^ t118) ^ (t244 ^ t237)) ^ st.import__2;
        st.v0 = t72 & ((t23 & ~(t255 ^ t118) ^ t118 | t32) ^ (t242 ^ t247)) ^ (t248 ^ t246 ^ t250) ^ w28;
        int t260 = w0 & ~(st.W & t154 ^ st.s0) ^ st.k ^ st.q0;
        st.q0 = t260;
        int t261 = t260 ^ t201 | w32;
        int t262 = t189 & t260;
        int t263 = t190 & t260;
        int t264 = ~t263;
        int t265 = t260 & t264;
        // t265 reduces to t260 & ~t190, the same word recomputed as t269 below. XORing in t189 &
        // ~t265 then gives t265 | t189 before the final OR with w32.
        int t266 = t265 ^ t189 & ~t265 | w32;
        int t267 = t189 & t264;
        int t268 = t189 & t263 ^ t260;
        int w38 = st.e0;
        int t269 = t260 & t191;
        int t270 = t189 & t269;
        int t271 = t269 ^ t270;
        st.W = ~(t271 ^ w32 & t264) & w38;
        st.p0 = w33 & ~(~(t190 ^ t270 ^ t193) & w38 ^ t271 & t200);
        int t272 = t263 ^ t270;
        st.else__3 = ~(t272 ^ w32 & t263) & w38 ^ (t268 ^ (t263 ^ t267) & t200);
        int t273 = t190 ^ t260;
        int t274 = st.k = t189 & ~t273;
        st.s0 = t266 ^ (t273 ^ t189);
        st.H = t269 ^ t274 ^ w32;
        st.P = w33 & ~(t273 ^ t267 ^ t258 ^ w38 & (t268 ^ t193));
        // IReader is assigned t260 | t190 inside this expression; its old value was read as t25
        // near the top and also fed t154.
        int t275 = w33 & (~(t269 ^ t262 ^ t261) & w38 ^ (w32 & ~t272 ^ t268))
                ^ ((st.IReader = t260 | t190) ^ t267 ^ t260 & t200 ^ w38 & (t272 ^ w32 & ~t260)) ^ w8;
        st.const__2 = t275;
        int t276 = ~t68;
        int t277 = t275 & t276;
        int t278 = t36 | t275 ^ t277;
        int t279 = t275 ^ t118;
        st.V0 = t279;
        int t280 = t229 & t279;
        int t281 = st.b = t118 ^ t280;
        int t282 = t279 ^ t229;
        int t283 = ~(t118 | t275) & t229 & t231;
        int t284 = t275 & t118;
        // t284 ^ (t229 & t284) clears the bits shared with t229, so t285 is t284 & ~t229.
        int t285 = t284 ^ t229 & t284;
        st.U = t150 | t174 & ~(t285 ^ (t22 | t279));
        int t286 = t285 & t231;
        int t287 = t22 | t284;
        int t288 = t174 & ~(t281 ^ t284 & t231);
        int t289 = t229 & t275;
        int t290 = ~t148 & t275;
        st.Q0 = t290;
        int t291 = (t290 ^ t68) & t69;
        int t292 = t68 | t290;
        int t293 = t148 | t290;
        int t294 = t293 ^ t68;
        st.long__3 = t294;
        int t295 = t36 | t294;
        int t296 = ~t150;
        int t297 = t68 | t275;
        int t298 = ~t275;
        int t299 = t118 & t298;
        int t300 = t229 & t299 & t231;
        st.h0 = t22 & t299;
        // t299 is t118 & ~t275, so ~t299 & t118 leaves t118 & t275, the same word as t284.
        int t301 = ~t299 & t118;
        int t302 = st.implements__3 = t280 ^ t301;
        st.final__2 = t22 | ~t301 & t229 ^ t279;
        int t303 = (t299 ^ t283 ^ t288) & t296 ^ (t174 & ~(t229 & t298 ^ t286) ^ (t282 ^ t287)) ^ w32;
        st.g = t303;
        int t304 = ~t224;
        // r0 = t303 & ~t224 and T0 = t224 & ~t303; since r0 and t224 are disjoint, x0 is t303 |
        // t224. For t303 = 0b0110 and t224 = 0b0011: r0 = 0b0100, T0 = 0b0001, x0 = 0b0111.
        int t305 = st.r0 = t303 & t304;
        int t306 = t303 & t224;
        st.T0 = t224 ^ t306;
        st.x0 = t305 ^ t224;
        int t307 = t275 ^ t148;
        int t308 = t307 ^ t277;
        int t309 = t150 | t308 & t69;
        int t310 = t298 & t148;
        int t311 = (t68 | t310) ^ t155;
        int t312 = t310 ^ t277;
        // throws__2 ends with t29 rather than its own old value, which was already folded into
        // t29.
        st.throws__2 = t18 & ~(t311 ^ t311 & t296) ^ (t307 ^ t68 ^ t149 ^ (t150 | t312 ^ t278)) ^ t29;
        int t313 = t293 & t276;
        int t314 = t301 ^ t289;
        int t315 = t290 & t276;
        int t316 = t290 ^ t292 ^ t291;
        int t317 = t68 & t69;
        int t318 = st.B0 = (t150 | t36 & ~t312) ^ (t36 & ~(t310 ^ t68) ^ t308);
        int t319 = ~t310 & t148;
        // P0's new value ends with an XOR of t189, which itself included the old P0 as its last
        // term.
        int t320 = t318 ^ (t296 & (t313 ^ t295) ^ (t36 & (t319 ^ t153) ^ t313)) & t178 ^ t189;
        st.P0 = t320;
        int t321 = ~t320;
        st.n = t224 & t321 ^ t306;
        int t322 = t320 ^ t224;
        st.g0 = t322;
        int t323 = t303 & t322;
        st.reading = t320 ^ t323;
        st.d = t224 ^ t323;
        st.ff = t259 & t321;
        // d1 is stored as t320 & t224 and t324 holds its complement, so t324 & t224 is t224 &
        // ~t320, and t325 keeps t303 only where that word is clear.
        int t324 = ~(st.d1 = t320 & t224);
        int t325 = ~(t324 & t224) & t303;
        st.private__2 = t259 & t320;
        int t326 = t320 | t224;
        st.G = t326;
        int t327 = t303 & t326;
        st.synchronized__3 = t322 ^ t327;
        st.g1 = t306 ^ t326;
        // path keeps the bits of t303 where neither P0 (t320) nor k0 (t224) has a bit set.
        int t328 = st.path = ~t326 & t303;
        st.h1 = t224 ^ t327;
        st.i1 = t326 ^ t303;
        st.K = t326 ^ t303 & t324;
        st.j1 = ~(t326 & t304) & t303;
        st.k1 = t320 ^ t328;
        int t329 = t320 & t304;
        st.L = t329 ^ t323;
        int t330 = st.m1 = t303 & t329;
        st.c1 = t329 ^ t325;
        st.l1 = t326 ^ t330;
        int t331 = (t319 ^ t297) & t69;
        st.w = t150 | t310 ^ t313 ^ t331;
        // x takes t2 as its last XOR term; t2 was built from the old x at the start, so the old x
        // enters only through t2.
        st.x = t18 & (t316 ^ (t150 | t68 ^ t331)) ^ (t310 ^ t315 ^ t317 ^ t309) ^ t2;
        int t332 = t275 & t230;
        st.I = t332;
        // t333 is t332 with the bits of the new w0 (t229) cleared.
        int t333 = t229 & t332 ^ t332;
        int t334 = t229 & ~t332;
        int t335 = t118 | t332;
        // n1 is assigned t335 ^ t229 inside the expression, and Q stores that XORed with t300 and
        // masked by switch__2 (t174).
        st.Q = t174 & ((st.n1 = t335 ^ t229) ^ t300);
        st.f1 = t302 ^ (t335 ^ t334) & t231;
        st.q = t335 ^ t243 & t231;
        // The nested assignments set package__2 first, then O0 from it, and char__3 last; the old
        // values of all three were consumed earlier in the pass (t101, t199 and w15).
        st.char__3 = (st.O0 = (st.package__2 = t279 ^ (t332 ^ t334) & t22) ^ t174 & ~t333)
                ^ (t150 | t333 ^ t174 & (t314 ^ (t22 | t332))) ^ w15;
        // u closes the pass using long__3 (t294) and the new p (t36); its old value was read as
        // w30 for the throw__2 and do__3 terms.
        st.u = t294 ^ (t36 | t290 ^ t277);
    }
}
