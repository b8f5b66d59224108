/*
 * Advances a shared zzaqf state by one round of bitwise mixing each time process is called. The
 * constructor binds the engine to one state object. process then reads many int words from it,
 * combines them using only AND, OR, XOR and NOT, and writes results back into fields of the same
 * object, so each call's output is the next call's input. No shifts or arithmetic appear, so each
 * of the 32 bit positions evolves on its own without affecting the others. Nothing locks the
 * state, so concurrent calls on one object would interleave their reads and writes.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapj;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Carries no data besides the state reference, so engines built on the same zzaqf object share and
 * advance one evolving state.
 */
public final class PermutationEngine implements Permutation {
    /**
     * Holds a reference to the caller's object rather than a snapshot, so every write made in
     * process is visible to anyone else holding that object.
     */
    public final zzaqf state;

    /**
     * Only the state reference is kept; all later work reads and writes through it.
     */
    public PermutationEngine(zzaqf state, zzapj coefficients) {
        this.state = state;
    }

    /**
     * Advances the shared state words by one round of boolean mixing.
     * Both byte arrays are ignored; all work happens on the state fields.
     */
    @Override
    public final void process(byte[] input, byte[] output) {
        // The local alias does not change behaviour, because every write below still goes to the
        // same object through st.
        zzaqf st = state;
        // privateWord and importWord are captured before any field is written. The terms t0 to t4
        // built from them are held until throws__2 has been computed further down.
        int privateWord = st.private__2;
        int importWord = st.import__2;
        // Worked example on the low four bits: with privateWord 1100 and importWord 1010, t0 is
        // 1000, t2 is 1010 & 0011 = 0010, t3 is 1000 and t4 is 1110.
        int t0 = privateWord & importWord;
        int t1 = ~privateWord;
        int t2 = importWord & t1;
        int t3 = ~t2 & importWord;
        int t4 = privateWord | importWord;
        int t5 = st.O;
        int forWord = st.for__3;
        int t6 = t5 ^ forWord;
        int t7 = st.G ^ t6 ^ st.o;
        int pathWord = st.path;
        int t8 = ~pathWord;
        // continue__2 follows the pattern used for most words here: new value = mix ^ old value.
        // If the mix is 0011 and the old word is 0101, the result is 0110. A zero mix leaves the
        // word unchanged. st.e, st.G and st.o are read before this call overwrites them, so they
        // carry values from the previous call.
        int t9 = t7 & t8 ^ st.e ^ st.continue__2;
        st.continue__2 = t9;
        // st.A, st.w0 and st.n are still the previous call's values here; each is replaced later
        // in this method.
        int t10 = t6 ^ st.A ^ st.w0 ^ st.n ^ st.super__2;
        st.super__2 = t10;
        int strictfpWord = st.strictfp__3;
        int ifWord = st.if__3;
        // Per bit, where ifWord is 1 the result takes ~r, and where it is 0 it takes 0. The same
        // masking by ifWord and returnWord recurs in t14 to t25.
        int t11 = ~st.r & ifWord;
        int t12 = st.F ^ t11;
        int z0Word = st.z0;
        int t13 = ~strictfpWord;
        int uWord = st.u;
        int returnWord = st.return__2;
        int t14 = (~ifWord & z0Word ^ uWord) & returnWord;
        int t15 = ~st.p0 & ifWord;
        int t16 = st.u0 ^ t15;
        int t17 = (ifWord & uWord ^ st.q) & returnWord;
        int t18 = st.q0 & ifWord;
        int t19 = st.w ^ t18;
        // This cached old value is used both in the ok and b updates and in the final XOR of the
        // new instanceof__3. Rereading the field after that write would give a different result.
        int instanceofWord = st.instanceof__3;
        int t20 = t19 ^ t17;
        int t21 = instanceofWord | t20;
        int t22 = ~st.B0 & ifWord;
        int t23 = t20 & instanceofWord;
        int t24 = st.A0 ^ t22;
        int x0Word = st.x0;
        int t25 = ~(~x0Word & ifWord ^ st.o0) & returnWord;
        int okWord = st.ok;
        int t26 = t24 ^ t14;
        int t27 = t25 ^ t12;
        // t27 & ~instanceofWord keeps t27 only where instanceofWord is 0. For example, t27 1111
        // and instanceofWord 0101 give 1010 before XOR with t26 and okWord.
        int t28 = t27 & ~instanceofWord ^ t26 ^ okWord;
        st.ok = t28;
        // From here the new ok value t28 drives a block mixing path, default__2, ff and
        // synchronized__3. That block finishes in novel, goto__3, book and class__2.
        int t29 = t28 ^ pathWord ^ st.B;
        int t30 = t28 | pathWord;
        int defaultWord = st.default__2;
        int ffWord = st.ff;
        int jWord = st.j;
        int t31 = t28 ^ defaultWord;
        int t32 = ~t28 & pathWord;
        int t33 = ~ffWord;
        int synchronizedWord = st.synchronized__3;
        int t34 = synchronizedWord & (t32 & t33);
        int t35 = st.l ^ t32;
        int t36 = defaultWord & t32;
        int t37 = ~(~t32 & defaultWord ^ st.g0) & synchronizedWord ^ (~(~t30 & defaultWord) & ffWord ^ jWord);
        int t38 = t28 & pathWord;
        int t39 = (t38 ^ t36) & t33;
        int t40 = t38 & defaultWord;
        int t41 = jWord ^ (t30 ^ t40 | ffWord);
        int t42 = ~((t40 ^ t28 | ffWord) ^ st.v0) & synchronizedWord;
        int t43 = st.V ^ t28;
        int t44 = t43 & t33;
        int t45 = synchronizedWord & t44;
        int t46 = t28 & t8;
        int t47 = pathWord | t46;
        int t48 = synchronizedWord & (t47 ^ t36 ^ t44);
        int t49 = t31 ^ t33 & t47;
        int t50 = ~(st.s ^ t47) & synchronizedWord;
        int publicWord = st.public__2;
        int t51 = ~(t35 ^ t50) & publicWord;
        // publicWord gates the middle term bit by bit. Where publicWord is 0, novel is updated by
        // t37 alone.
        int t52 = t37 ^ (t31 ^ defaultWord & t47 & ffWord ^ t34) & publicWord ^ st.novel;
        st.novel = t52;
        int t53 = ~t52;
        // t54 to t59 combine novel (t52) with continue__2 (t9) and super__2 (t10). t56 is their
        // XOR and t57 their NAND. These terms are reused in the break__2 and boolean__2 blocks.
        int t54 = t9 & t53;
        int t55 = t52 | t9;
        int t56 = t9 ^ t52;
        int t57 = ~(t9 & t52);
        int t58 = t10 & t53;
        int t59 = t52 | t10;
        // st.e is replaced outright and is read again only by the continue__2 update at the start
        // of the next call.
        st.e = t58;
        // Chained assignment stores goto__3 and keeps the same value in t60 for the hello, reading
        // and final blocks.
        int t60 = st.goto__3 = t42 ^ t49 ^ ~(t39 ^ ~t46 & defaultWord ^ st.H) & publicWord ^ st.goto__3;
        int t61 = t41 ^ t48 ^ ~((t46 ^ t36) & ffWord ^ t43 ^ t45) & publicWord ^ st.book;
        st.book = t61;
        int hardkWord = st.hardk;
        int t62 = ~hardkWord;
        int t63 = t61 & hardkWord;
        int t64 = st.class__2 = t51 ^ (t29 ^ synchronizedWord & ~((t46 ^ defaultWord & t46) & ffWord)) ^ st.class__2;
        int bWord = st.b;
        int t65 = t52 & t57;
        // The new b value t66, with its complement t68, feeds the block built on static__2,
        // volatile__3, throw__2 and IReader.
        int t66 = t26 ^ instanceofWord & ~t27 ^ bWord;
        st.b = t66;
        int staticWord = st.static__2;
        int t67 = staticWord & t66;
        int volatileWord = st.volatile__3;
        int t68 = ~t66;
        int t69 = volatileWord & t68;
        int t70 = staticWord & t69;
        int throwWord = st.throw__2;
        int t71 = ~throwWord;
        int t72 = st.y0 & t68;
        int tWord = st.t;
        int t73 = t72 ^ tWord;
        int t74 = st.j0 & t66 ^ tWord;
        int t75 = volatileWord ^ t66;
        int t76 = st.S ^ t75;
        int t77 = ~t76 & throwWord;
        int t78 = staticWord & t75;
        int t79 = st.L ^ (t69 ^ t78) & throwWord;
        // t80 is the pre-round IReader word. It masks many terms below and is XORed back into
        // IReader's own update.
        int t80 = st.IReader;
        int t81 = ~t75 & staticWord ^ volatileWord;
        int t82 = staticWord & t68;
        int t83 = ~st.x;
        int t84 = ~t79 & t80;
        int t85 = st.y ^ t83 & t66;
        int t86 = ~st.I;
        int t87 = st.C;
        // while__2 is stored and also kept as t88, which later gates the double__2 and abstract__2
        // updates.
        int t88 = st.while__2 = t74 ^ (t86 & t66 ^ t87) & t80 ^ st.while__2;
        int t89 = (t87 ^ st.X & t68) & t80 ^ t73 ^ st.short__2;
        st.short__2 = t89;
        int t90 = t66 | volatileWord;
        int t91 = st.Q ^ t90;
        int t92 = st.z ^ t91;
        int t93 = t69 ^ staticWord & t90;
        int t94 = t93 & throwWord;
        int t95 = t89 | hardkWord;
        int extendsWord = st.extends__2;
        int t96 = ~extendsWord;
        int t97 = (t91 ^ t70 & t71) & t80;
        int t98 = t90 & t68;
        int t99 = ~t98 & staticWord;
        int t100 = ~t99 & throwWord;
        int t101 = ~(t93 ^ (t69 ^ t99) & t71) & t80;
        int t102 = st.k ^ t98 | throwWord;
        int t103 = ~volatileWord & t66 & staticWord;
        // t96 (the complement of extendsWord) zeroes the first term wherever extends__2 is 1. The
        // final XOR uses the cached old instanceofWord.
        int t104 = st.instanceof__3 = (~(~(t90 ^ t78) & throwWord ^ t81) & t80 ^ (t77 ^ t81)) & t96
                ^ (t76 ^ t102 ^ (~(t98 ^ t103) & throwWord ^ t81) & t80) ^ instanceofWord;
        int t105 = t66 ^ t82;
        // r0 is not updated by XORing in its old value. Its old bits survive only where t66 is 0,
        // and then only under the t80 mask.
        st.r0 = t85 ^ ~(~st.r0 & t66 ^ st.W) & t80 ^ ifWord;
        // st.i, st.f, st.d0 and st.b0 still hold previous-call values here; all four are rewritten
        // later in this call.
        int t106 = ~(st.i & t66 ^ st.f) & t80 ^ (~st.d0 & t66 ^ st.b0) ^ st.throws__2;
        st.throws__2 = t106;
        int pWord = st.p;
        int t0Word = st.t0;
        // t107 to t124 mix the new throws__2 (t106) and its complement t109 with privateWord,
        // importWord, p and t0. Where a throws bit is 1, masked terms such as t110 and t117 are 0
        // in that bit.
        int t107 = t0Word ^ (t106 | t4);
        int t108 = privateWord ^ (t106 | pWord);
        int t109 = ~t106;
        int t110 = importWord & t109;
        int t111 = t0 ^ t110;
        int t112 = t0Word ^ (t106 | t2);
        int t113 = t3 ^ t0Word & t109;
        int t114 = pWord & t109;
        int t115 = t0Word ^ t106;
        int t116 = privateWord ^ (t106 | privateWord);
        int t117 = privateWord & t109;
        int t118 = t0 ^ t117;
        int t119 = t106 | t0Word;
        int t120 = privateWord ^ t117;
        int t121 = t0Word ^ t114;
        int t122 = privateWord ^ t110;
        int t123 = t106 | importWord;
        int t124 = t2 & t109;
        int t125 = volatileWord & t66;
        int t126 = t66 & ~t125;
        int t127 = (t67 ^ ~(st.n0 ^ t126) & throwWord) & t80;
        int t128 = t125 ^ staticWord;
        // a is updated here and also kept as t129, which masks many terms in the lala/mynovel
        // block and in abstract__2.
        int t129 = st.a = (t92 ^ (t78 ^ t125 & throwWord) & t80 | extendsWord) ^ (t128 ^ throwWord ^ t97) ^ st.a;
        int t130 = t90 ^ staticWord & t125;
        int t131 = st.shll = t125 & t71 ^ t130 ^ t101 ^ ((t125 ^ t67 | throwWord) ^ t128 ^ t84 | extendsWord)
                ^ st.shll;
        int t132 = (t105 ^ throwWord & t68 ^ t127) & t96 ^ (~(t126 ^ t103 ^ t100) & t80 ^ (t130 ^ t94)) ^ st.hello;
        st.hello = t132;
        int t133 = t60 | t132;
        // t134 enters both native__2 just below and package__2 later, so those two updates share
        // this term.
        int t134 = t16 ^ returnWord & ~(x0Word ^ ifWord & z0Word);
        int t135 = t134 ^ t23 ^ st.native__2;
        st.native__2 = t135;
        int shinWord = st.shin;
        // t136 to t159 form a lookup-like mix over shin, protected__3, read and float__2. They are
        // consumed by final__2, lala, fail and boolean__2.
        int t136 = t135 ^ shinWord;
        int protectedWord = st.protected__3;
        int t137 = protectedWord & t136;
        int t138 = ~t60;
        int readWord = st.read;
        int t139 = t136 | readWord;
        int t140 = ~t136 & protectedWord;
        int t141 = ~readWord;
        int floatWord = st.float__2;
        int t142 = (shinWord ^ t137) & floatWord;
        int t143 = t136 ^ protectedWord;
        int t144 = ~t135;
        int t145 = shinWord & t144;
        int t146 = protectedWord & t145;
        int t147 = readWord | shinWord ^ t146;
        int t148 = ~shinWord;
        int t149 = protectedWord & (t135 & t148);
        int t150 = (t149 ^ t146 & t141) & floatWord;
        int t151 = t144 & protectedWord;
        int t152 = ~(t149 ^ readWord & t149) & floatWord;
        int t153 = t135 | shinWord;
        int t154 = protectedWord & t153;
        int t155 = ~t153 & protectedWord;
        int t156 = readWord | t155;
        int t157 = t148 & t153;
        int t158 = ~(t157 ^ t149 ^ (t145 ^ t137) & t141) & floatWord;
        int t159 = ~(t157 ^ t151) & readWord;
        // F0 and D0 are read here before being replaced a few lines down. break__2 therefore
        // depends on the previous call's values.
        int t160 = st.F0 & t135;
        int t161 = st.D0 ^ t160 ^ st.break__2;
        st.break__2 = t161;
        // The fields written from here to s0 are replaced outright from super__2, break__2 and
        // novel, with no XOR of their old values. Only reads made earlier in this call see those
        // old values.
        int t162 = ~t10 & t161;
        st.F0 = t162 ^ t52;
        int t163 = t10 & t161;
        st.u0 = ~t163 & t161 ^ t58;
        st.s = t163 ^ t52;
        st.B0 = t163 & t53 ^ t163;
        int t164 = t52 | t161;
        st.H = t10 ^ t164;
        st.D0 = ~t161 & t10 ^ t162 & t53;
        st.f0 = t161 & t53 ^ t161;
        int t165 = t10 ^ t161;
        int t166 = t161 | t10;
        st.o = t166 ^ t59;
        st.e0 = t161 ^ t166 & t53;
        st.c0 = t166 ^ t165 & t53;
        st.a0 = t164;
        st.s0 = t165 ^ t164;
        int t167 = t135 ^ t151;
        int longWord = st.long__3;
        int finalWord = st.final__2;
        int t168 = (t136 ^ t140) & t141;
        int t169 = t143 ^ t156 ^ t150;
        int t170 = t167 ^ readWord & t167;
        int t171 = t158 ^ (t154 ^ t147) ^ (~((t167 | readWord) ^ t155) & floatWord ^ (t159 ^ t167)) & longWord ^ finalWord;
        st.final__2 = t171;
        // st.g and st.m0 are the previous call's words; both are rewritten later in this method.
        int t172 = ~st.g & t135 ^ st.m0 ^ st.mynovel;
        st.mynovel = t172;
        int t173 = t10 & t172;
        // m0 is t173 wherever strictfpWord is 0, and 0 where it is 1, since t173 & t13 ^ t173
        // equals t173 & strictfpWord.
        st.m0 = t173 & t13 ^ t173;
        int t174 = strictfpWord | t172;
        int t175 = t171 | t133;
        int t176 = ~t172;
        st.U = t10 & t176 ^ t174;
        int t177 = t172 & t13;
        int t178 = t129 & t172;
        int t179 = ~(t170 ^ (~t151 & readWord ^ t135) & floatWord) & longWord;
        // lala is stored as t180, and C0 becomes interfaceWord ^ t180 immediately after.
        int t180 = (~(t149 ^ t151 & t141) & floatWord ^ t168) & longWord ^ t169 ^ st.lala;
        st.lala = t180;
        int interfaceWord = st.interface__3;
        int t181 = st.C0 = interfaceWord ^ t180;
        int cWord = st.c;
        int t182 = t129 & t180;
        int t183 = ~cWord;
        int t184 = t172 ^ t180;
        int t185 = t184 ^ t129;
        int t186 = t180 | interfaceWord;
        int t187 = cWord | t180;
        int t188 = t180 & t176;
        int t189 = t129 & t188;
        int t190 = ~t188;
        // t64 (class__2) masks a whole family of t180/t172/t129 combinations. These are held until
        // char__3 exists and are then used by double__2, volatile__3 and abstract__2.
        int t191 = t64 & (t172 ^ t129 & t190);
        int t192 = t129 & ~t184;
        int t193 = t129 & (t172 & t180);
        int t194 = ~t180;
        int t195 = t172 & t194;
        int t196 = ~t195;
        int t197 = t129 & t196;
        int t198 = t129 & (t180 | t195);
        int t199 = t64 & (t188 ^ t198);
        int t200 = t129 & t195;
        int t201 = t64 & ~t200;
        int t202 = t64 & (t180 ^ t182);
        int t203 = t64 & ~(t195 ^ t200);
        int t204 = t172 | t180;
        int t205 = st.m & t135;
        // st.J here is still the previous call's value; it is replaced by t289 in the boolean__2
        // block.
        int t206 = st.J ^ t205 ^ st.transient__3;
        st.transient__3 = t206;
        int t207 = t121 ^ (t206 | t119);
        int t208 = t206 & t62;
        int t209 = t129 & ~t204;
        int t210 = ~t89;
        // t211 equals t208 & t89. For example, t208 1100 and t89 1010 give t208 & t210 = 0100, so
        // t211 = 1000.
        int t211 = t208 ^ t208 & t210;
        int t212 = t211 | t61;
        int t213 = t61 & ~(t206 ^ (t89 | t208));
        int t214 = t121 ^ ~t116 & t206;
        int t215 = t112 ^ t206 & t1 ^ t61;
        int t216 = ~t206;
        int t217 = ~t61;
        int t218 = t206 | t61;
        // The final XOR uses publicWord cached before any write, so the new public__2 folds in the
        // value it had at the start of the call.
        int t219 = st.public__2 = t61 & (t108 ^ ~t117 & t206) ^ t214
                ^ (t171 | t114 ^ t206 & t123 ^ (t61 | t122 & t206)) ^ publicWord;
        int t220 = (t124 ^ t206 & t115) & t217;
        int t221 = t115 ^ t123 & t216 ^ (t61 | t2 ^ t111 & t206);
        int t222 = t61 & t62;
        int t223 = hardkWord & t206;
        int t224 = t223 & t210;
        int t225 = t211 ^ t224 & t217;
        int t226 = t206 ^ hardkWord;
        int t227 = t61 & (t226 ^ t224);
        int t228 = t226 & t210;
        int t229 = t120 & t206;
        int t230 = t114 ^ t229;
        int t231 = t107 ^ t229 | t61;
        int t232 = t226 ^ t89 ^ t213;
        int t233 = ~t171;
        int t234 = hardkWord & t216;
        int t235 = hardkWord & ~t234;
        int t236 = t235 ^ t95;
        int t237 = t235 ^ t224;
        int t238 = ~t237 & t61;
        int t239 = t235 | t89;
        int t240 = ~(hardkWord ^ t239) & t61;
        int t241 = t223 ^ t239;
        int t242 = t241 ^ t63;
        int t243 = hardkWord ^ t234 & t210;
        int t244 = hardkWord ^ (t61 | t243);
        int t245 = t61 & t243;
        int t246 = t234 ^ t89;
        int t247 = t226 ^ (t89 | t234);
        int t248 = t131 | t61 & t247;
        // The XOR with t80 makes IReader accumulate like the other words, even though t80 was read
        // near the top.
        int t249 = st.IReader = t214 ^ (t112 ^ (t206 | t113)) & t217 ^ (t230 ^ t231) & t233 ^ t80;
        int t250 = t89 | t206;
        int t251 = t206 | hardkWord;
        int t252 = t251 ^ t212;
        int t253 = ~(t251 ^ t228) & t61;
        int t254 = t61 & ~t251;
        int t255 = st.for__3 = t215 ^ (t110 & t206 ^ t220 | t171) ^ forWord;
        // S is rebuilt from long__3's old value (longWord), which is overwritten with a new value
        // a little later.
        st.S = t221 ^ (t217 & (t121 ^ t118 & t216) ^ t207) & t233 ^ longWord;
        int t256 = shinWord & t135;
        int t257 = ~t256;
        int t258 = ~(t135 ^ (readWord | t256 ^ t149) ^ t142) & longWord;
        int t259 = protectedWord & t257;
        int t260 = floatWord & ~(readWord & ~(t157 ^ protectedWord & ~(shinWord & t257))) ^ (t143 ^ readWord & ~t259) ^ t179
                ^ st.fail;
        st.fail = t260;
        // t261 is set where mynovel is 1 and fail is 0. With t13 (the complement of strictfpWord),
        // it derives n, r, p, B, v, G, x, long__3, k, o0, b0, i, h and p0, all replaced outright.
        int t261 = t172 & ~t260;
        int t262 = t10 & t261;
        int t263 = ~t261;
        int t264 = t10 & t263;
        int t265 = t264 & t13;
        st.n = t262 ^ t10 & t13;
        int t266 = t172 & t263;
        int t267 = t10 & ~t266;
        st.r = t266 ^ t177;
        st.p = (strictfpWord | t266) ^ t266;
        int t268 = t261 ^ t173;
        int t269 = t268 & t13;
        int t270 = t260 ^ t172;
        st.B = t270 ^ t267 ^ t266 & t13;
        st.v = t270 ^ t10 & t260 ^ strictfpWord;
        int t271 = t260 & t172;
        int t272 = t10 & t271;
        st.G = t262 ^ (t271 ^ t267) & t13;
        int t273 = t172 | t260;
        st.x = t268 ^ strictfpWord & ~(t273 ^ t272);
        int t274 = t260 & t176;
        int t275 = t10 & t274;
        st.long__3 = t270 ^ t275 ^ t265;
        int t276 = t172 | t274;
        st.k = t10 & ~t270 ^ t276 ^ t269;
        int t277 = t276 ^ t10 & ~t273;
        st.o0 = t277 & t13 ^ (t273 ^ t262);
        st.b0 = t277 ^ strictfpWord & ~(t273 ^ t275);
        st.i = t272 ^ (t276 ^ t264) & t13;
        // The inner assignment stores h first, and p0 then becomes that h value XOR t174.
        st.p0 = (st.h = t10 & ~t274 ^ t261) ^ t174;
        // boolean__2 (t278) combines with the continue__2/novel terms t54 to t57 and with hardk to
        // rebuild x0, J, A, V, g0, q, f, u, X, z, path and extends__2.
        int t278 = t258 ^ (t153 ^ t259 ^ t139 ^ t152) ^ st.boolean__2;
        st.boolean__2 = t278;
        int t279 = t278 & t54;
        int t280 = t89 | t279;
        int t281 = st.x0 = ~t55 & t278 & t210;
        int t282 = t278 & t52;
        int t283 = (t9 ^ t282) & t210;
        int t284 = t278 & t57;
        int t285 = t52 ^ t284;
        int t286 = t278 & t56;
        int t287 = t65 ^ t279 ^ t286 & t210 | hardkWord;
        int t288 = ~(t65 ^ t286) & t89;
        int t289 = st.J = ~t56 & t278;
        int t290 = t89 | t65;
        int t291 = t282 ^ t55;
        int t292 = (t9 ^ (t52 ^ ~(t55 & t53) & t278 | t89)) & t62;
        int t293 = ~t291 & t89;
        int t294 = t291 & t89;
        int t295 = t54 ^ t284;
        int t296 = t65 ^ t278;
        st.A = t296;
        int t297 = t296 & t210;
        int t298 = st.V = (t89 | t296) ^ t285;
        int t299 = t55 & t278;
        int t300 = t299 & t210;
        int t301 = t54 ^ t299;
        st.g0 = t301;
        // The nested assignment sets q first; f is q XOR a term masked by the complement of hardk.
        int t302 = st.f = (st.q = t210 & t301 ^ t296) ^ (t9 ^ t300) & t62;
        int t303 = t287 ^ (t280 ^ t301) ^ (t104 | t289 ^ t300) ^ st.void__3;
        st.void__3 = t303;
        int t304 = ~t303;
        int t305 = t219 & t304;
        int t306 = t219 & t303;
        int t307 = st.u = t52 ^ t278 & t9;
        int t308 = t56 ^ t278;
        st.X = t308;
        st.z = t302 ^ (t281 ^ (t293 ^ t308) & t62 | t104) ^ protectedWord;
        // path is updated once per call and kept as t309 so the static__2 step can use the new
        // value.
        int t309 = st.path = ((t308 ^ t283 | hardkWord) ^ t298) & ~t104 ^ ((hardkWord | t288 ^ t301) ^ (t296 ^ t294)) ^ pathWord;
        st.extends__2 = (t295 ^ (t278 & t53 ^ t56 ^ t297 | hardkWord) | t104) ^ (t307 ^ t290 ^ t292) ^ extendsWord;
        // st.i0 and st.k0 are read before both are overwritten near the end of this call.
        int t310 = st.finally__2 = t135 & ~st.i0 ^ st.k0 ^ st.finally__2;
        int t311 = t134 ^ t21 ^ st.package__2;
        st.package__2 = t311;
        int switchWord = st.switch__2;
        int t312 = switchWord ^ t311;
        int doubleWord = st.double__2;
        int t313 = doubleWord & t312;
        int t314 = st.D;
        int t315 = readWord & t313 ^ t314;
        int t316 = t312 ^ doubleWord;
        int t317 = st.d ^ t316;
        int t318 = st.K;
        int t319 = readWord & ~t316 ^ t318;
        int constWord = st.const__2;
        int t320 = ~constWord;
        int t321 = ~protectedWord;
        int l0Word = st.l0;
        // t322 to t330 come from the hardk block but are used only after this__3 is known. The
        // default__2, const__2, woow and static__2 updates select between them using t350, the
        // complement of this__3.
        int t322 = t234 ^ t250 ^ t254;
        int t323 = t241 ^ t253;
        int t324 = t251 ^ t224 ^ t238;
        int t325 = t247 ^ t245;
        int t326 = t246 ^ t222;
        int t327 = t236 ^ t240;
        int t328 = t226 ^ t239 ^ t227;
        int t329 = t237 ^ t222;
        int t330 = t211 ^ t218;
        int t331 = l0Word ^ t311;
        // t uses l0Word, l0's value from before this round, because l0 is rewritten further down.
        st.t = (readWord & ~t331 ^ t314) & t320;
        int t332 = ~t311;
        int t333 = switchWord | t311;
        int t334 = ~t333 & doubleWord;
        int t335 = ~switchWord & t311;
        int t336 = (t334 ^ t312) & t141;
        int t337 = ~t335;
        // A0 is replaced here and is read again at the start of the next call in the t24 term.
        int t338 = st.A0 = t311 & t337;
        int t339 = t337 & doubleWord;
        int t340 = t335 ^ doubleWord & t335 ^ readWord & t331 | constWord;
        int t341 = (t311 ^ t334 ^ readWord & ~(switchWord ^ t339)) & t320;
        int t342 = (t315 ^ (readWord & ~(t333 ^ doubleWord & t332) ^ (st.R ^ t335)) & t320) & t321;
        int t343 = t339 ^ t312;
        int t344 = ~(readWord & ~t343 ^ t318) & constWord;
        int t345 = readWord & t343;
        int t346 = t332 & switchWord;
        // K and R are read above (t318 and the t342 term) before these writes, so those reads saw
        // the previous call's values.
        st.K = t346;
        int t347 = t311 | t346;
        st.R = t347;
        int t348 = doubleWord & t347;
        int t349 = t342 ^ (t317 ^ ((t346 ^ t348) & t141 | constWord)) ^ st.this__3;
        st.this__3 = t349;
        int t350 = ~t349;
        int t351 = st.default__2 = t232 ^ t327 & t350 ^ t248 ^ defaultWord;
        st.const__2 = t325 ^ (t349 | t244) ^ (t131 | t323 ^ t329 & t350) ^ constWord;
        int t352 = (readWord & t346 ^ t346) & t320;
        int t353 = ~t131;
        // woow appears only in its own update: each call XORs a fresh mix into it.
        st.woow = t326 ^ (t349 | t242) ^ (t252 ^ (t349 | t322)) & t353 ^ st.woow;
        int t354 = (t225 ^ (t349 | t330)) & t353 ^ (t324 ^ t328 & t350) ^ staticWord;
        st.static__2 = t354;
        // Y and F receive the same value t355, and U0 becomes t355 ^ t354, which keeps only
        // static__2's bits where path is 0.
        int t355 = t309 & t354;
        st.Y = t355;
        st.F = t355;
        st.U0 = t355 ^ t354;
        st.W0 = t255 | t354;
        st.w = t354 ^ t309 ^ t255;
        int t356 = t180 ^ t209;
        int t357 = t180 & t190 ^ t200;
        int t358 = t184 ^ t200;
        int t359 = t195 ^ t197;
        int t360 = switchWord ^ t348;
        st.l0 = t340 ^ (t360 ^ t336);
        int t361 = t360 ^ t345;
        int t362 = t361 ^ t341;
        // char__3 (t363) acts as a selector on the lala/mynovel/a terms prepared earlier. Together
        // with t88 it decides the new ff, double__2, volatile__3 and abstract__2.
        int t363 = (t319 & t320 ^ t311) & t321 ^ (t361 ^ t344) ^ st.char__3;
        st.char__3 = t363;
        int t364 = t64 & ~(t188 ^ t363 & (t188 ^ t182));
        int t365 = t88 & (t64 & ~((t180 | t363) ^ t359) ^ ((t180 ^ t189 | t363) ^ t359));
        int t366 = t185 ^ ~t178 & t363;
        int t367 = t64 & (t129 ^ t178 & t363);
        int t368 = t357 & t363 ^ (t184 ^ t197) ^ t201 ^ t88 & (t198 ^ ~t357 & t363 ^ t202) ^ ffWord;
        st.ff = t368;
        // From the new ff (t368), void__3 (t303), public__2 (t219) and default__2 (t351) this
        // block rebuilds Q, K0, P, Z, N0, X0, k0, q0, T0, H0, N, d0, O, y0, O0, v0 and L.
        int t369 = t368 | t303;
        int t370 = t219 & ~t369;
        st.Q = t303 ^ t370;
        int t371 = ~t368;
        int t372 = t219 & t371;
        st.K0 = t372;
        st.P = t372;
        int t373 = ~t351;
        st.Z = t368 & t373;
        st.N0 = t219 & t368;
        st.X0 = t368 & t303 ^ t305;
        st.q0 = (st.k0 = t372 ^ t368) & t373;
        int t374 = t303 & t371;
        int t375 = ~t374;
        st.T0 = t369 ^ t219 & t375;
        st.H0 = t374 ^ t219;
        int t376 = t368 ^ t303;
        st.N = t376 ^ t306;
        st.d0 = t219 & ~(t303 & t375) ^ t376;
        st.O = t303 ^ t219 & ~t376;
        int t377 = t368 & t304;
        int t378 = t219 & t377;
        st.y0 = t368 ^ t378;
        st.O0 = (t303 | t377) ^ t370;
        st.v0 = t303 ^ t378;
        st.L = t368 ^ t305;
        st.double__2 = t88 & ~(~t359 & t363 ^ t203) ^ (t366 ^ t367) ^ doubleWord;
        int t379 = st.volatile__3 = t364 ^ (t363 & t196 ^ t358) ^ t365 ^ volatileWord;
        int t380 = t181 & t183;
        int t381 = t132 & t138;
        // E0 combines the new volatile__3 with the new IReader, both written earlier in this call.
        st.E0 = t379 & ~t249;
        st.abstract__2 = t88 & ~(t363 & (t172 ^ t192) ^ (t204 ^ t197) ^ t191) ^ (~t193 & t363 ^ t356 ^ t199)
                ^ st.abstract__2;
        // reading (t382) is last of the accumulating words. Its value, with hello, goto__3, lala,
        // interface__3, final__2, c and finally__2, drives the remaining replacements.
        int t382 = t362 ^ (protectedWord | t338 ^ readWord & (t347 ^ t313) ^ t352) ^ st.reading;
        st.reading = t382;
        int t383 = ~t382;
        int t384 = interfaceWord & t383;
        st.C = t384 ^ t180;
        int t385 = t384 & t194;
        int t386 = t132 ^ t382;
        st.T = t386;
        int t387 = t60 | t386;
        st.n0 = t171 & (t386 ^ t133);
        int t388 = t386 & t138 ^ t386;
        st.I = cWord & ~(t388 ^ t175);
        st.L0 = t386 ^ t60;
        int t389 = t382 ^ t186;
        int t390 = t132 & t382;
        int t391 = cWord & (t388 & t171 ^ t390);
        int t392 = t171 | t390 ^ t60;
        int t393 = t381 ^ t390;
        st.J0 = t393 & t233 & cWord;
        st.j0 = t171 & ~t393;
        st.R0 = ~t390 & t382;
        st.I0 = t132 ^ t390 & t138;
        int t394 = t180 | t382;
        // c is read but never written in this method, so cWord acts as a fixed mask for this
        // round.
        st.S0 = cWord & ~(t384 ^ t394);
        int t395 = t382 | interfaceWord;
        st.P0 = t395;
        int t396 = interfaceWord ^ (t180 | t395);
        int t397 = t395 & t194;
        st.Q0 = t384 ^ t397;
        st.z0 = t397;
        int t398 = ~interfaceWord;
        int t399 = t395 & t398;
        st.j = cWord | t399;
        int t400 = t382 & t194;
        st.t0 = t400;
        st.W = cWord & ~(t180 | t399) ^ t400;
        int t401 = (st.E = t382 & t398) & t194;
        int t402 = t399 ^ t401;
        st.m = cWord | t402;
        int t403 = ~t310;
        st.G0 = (t402 ^ t187) & t403;
        st.w0 = t401;
        int t404 = t60 | t382;
        st.d = t394 & t183 ^ t400 | t310;
        st.l = (t395 ^ t385 ^ (cWord | t394) | t310) ^ (t389 ^ t380);
        int t405 = ~t132 & t382;
        int t406 = t382 & t138;
        int t407 = (t405 ^ t406) & t171 ^ t390;
        st.M = importWord & ~(t407 ^ t391);
        st.y = (t396 ^ (cWord | t399 ^ t400)) & t403;
        st.g = t404;
        int t408 = t386 ^ t404;
        st.M0 = importWord & ~(t407 ^ (t171 & ~(t405 ^ t387) ^ t408) & t183);
        // if__3 is replaced outright rather than XOR-accumulated; ifWord, read at the top, was its
        // previous value.
        st.if__3 = t408 ^ t392 ^ cWord;
        st.V0 = t406;
        int t409 = t382 | t132;
        st.i0 = t409;
        st.D = cWord & ~((t404 ^ t409) & t233 ^ t390);
        st.h0 = t409 & t383;
    }
}
