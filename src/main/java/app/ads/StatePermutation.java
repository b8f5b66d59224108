/*
 * Updates a shared zzaqf object in place by combining its int fields with bitwise AND, OR, XOR and
 * NOT and writing many of the results back into those same fields. The constructor binds the
 * object once. Each IReader call then reads the current field values, builds a long chain of local
 * temporaries and overwrites fields as it goes. Some fields get their old value XORed back in, so
 * successive calls on one object keep moving it to new values. Only per-bit operators appear, so
 * each of the 32 bit positions of every field evolves on its own, and no arithmetic overflow can
 * occur.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapk;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Перестановка, перемешивающая поля состояния {@link zzaqf}.
 */
public final class StatePermutation
        implements Permutation
{

    /**
     * Состояние.
     */
    public final zzaqf state;




    /**
     * Конструктор, создающий новую перестановку.
     *
     * @param state состояние, к которому будет применяться перестановка
     * @param extensions не используется
     */
    public StatePermutation(final zzaqf state, final zzapk extensions)
    {
        // Stores the reference, not a copy. Every later IReader call mutates this exact object, so
        // any other holder of it sees the new field values after each call.
        this.state = state;
    }




    /**
     * Применяет перестановку к состоянию. Массивы не читаются и не изменяются.
     *
     * @param input не используется
     * @param output не используется
     */
    @Override
    public final void IReader(final byte[] input, final byte[] output) {
        // All reads and writes below go through this one alias, so a field read after it has been
        // assigned in this method yields the new value, not the value on entry.
        final zzaqf state = this.state;
        // The operators act bit by bit, so each bit position is an independent lane. For example,
        // I = 0b1100 and E = 0b1010 give v0 = 0b0110, and no bit of the result depends on a
        // neighbouring bit.
        int v0 = state.I ^ state.E;
        int v1 = state.i0;
        // Java binds & tighter than ^, and ^ tighter than |. This line therefore parses as
        // ((~(((v0 & ~v1) ^ ff) ^ f)) & k0) ^ m1 ^ extends__2. Adding or removing parentheses
        // anywhere in these expressions changes the result.
        int v2 = ~(v0 & ~v1 ^ state.ff ^ state.f) & state.k0 ^ state.m1 ^ state.extends__2;
        int v3 = state.Z0;
        int v4 = ~v3;
        int v5 = state.static__2;
        int v6 = v2 & v4;
        int v7 = v5 & v6;
        int v8 = ~v2;
        int v9 = v5 & v8;
        int v10 = v2 & v3;
        int v11 = ~v10 & v3;
        int v12 = state.s0 ^ v10;
        int v13 = state.p;
        int v14 = v5 & v2 ^ v10;
        int v15 = v13 & v14;
        // Parses as (v2 ^ (v5 & v10)) | v13. With v2 = 1, v5 = 1, v10 = 1 and v13 = 0 in one bit
        // lane, the result is 1 ^ 1 = 0. Any lane where v13 is 1 yields 1 regardless of the
        // others.
        int v16 = v2 ^ v5 & v10 | v13;
        int v17 = state.i1 ^ v10;
        int v18 = v13 & v17;
        int v19 = v17 | v13;
        int v20 = v14 | v13;
        int v21 = (state.implements__3 ^ v2) & v13;
        int v22 = state.throw__2;
        int v23 = ~v22;
        int v24 = v2 | v3;
        int v25 = v5 & v24;
        int v26 = v11 ^ v25;
        int v27 = (~v24 & v5 ^ v3) & v13;
        int v28 = state.g0 ^ (v13 | v26);
        int v29 = v4 & v24;
        int v30 = v29 ^ v25 | v13;
        int v31 = ~v13;
        int v32 = v8 & v3;
        int v33 = state.path ^ v32;
        int v34 = v33 & v31;
        int v35 = v22 | v9 ^ v34;
        int v36 = v22 | v2 ^ v34;
        int v37 = v29 ^ v5 & v32;
        int v38 = v2 ^ v3;
        int v39 = ~v38 & v5;
        int v40 = state.volatile__3;
        int v41 = ~(v12 ^ v18 ^ (v33 ^ v13 & (v6 ^ v39)) & v23) & v40;
        int v42 = v5 & v38;
        // v43 is reused as an input to many later expressions, and at the end it is XORed into the
        // new q0. That final step folds the old q0, which is part of v43, back into q0 itself.
        int v43 = ((~v29 & v5 ^ v6) & v31 ^ v37 | v22) ^ (v11 ^ v39 ^ v30)
                ^ (((v6 ^ v42) & v31 ^ v10) & v23 ^ (v12 ^ v19)) & v40 ^ state.q0;
        int v44 = state.E0;
        int v45 = (v26 ^ v27) & v23;
        int v46 = v44 & v43 ^ state.ok;
        int v47 = state.n0;
        int v48 = state.D ^ v43 & v47;
        int v49 = state.private__2 & v43;
        int v50 = state.sorry ^ v49;
        int v51 = state.W0;
        int v52 = v50 & v51 ^ ((state.synchronized__3 | v43) ^ v47) ^ v5;
        // First write-back. private__2 was already read into v49 with its entry value, and v52 is
        // reused afterwards. Moving this store above the v49 read would feed v52 into its own
        // computation.
        state.private__2 = v52;
        int v53 = state.d;
        int v54 = v52 & v53;
        int v55 = ~v54;
        int v56 = v53 & v55;
        int v57 = ~v53;
        int v58 = state.for__3;
        int v59 = v58 & v52;
        int v60 = v52 ^ v53;
        int v61 = v53 | v52;
        int v62 = ~v52;
        int v63 = v53 & v62;
        int v64 = ~(~state.p0 & v43 ^ state.book) & v51 ^ v46 ^ state.const__2;
        int v65 = state.z;
        int v66 = v64 | v65;
        int v67 = v65 ^ v66;
        int v68 = state.default__2;
        int v69 = ~v68;
        int v70 = ~v64;
        // E0 was captured in v44 before this store, so v46 uses the old E0. The new E0 is the
        // complement of v64.
        state.E0 = v70;
        int v71 = v68 | v65 & v70;
        int v72 = v65 ^ v64;
        int v73 = v72 & v68;
        int v74 = state.L0 & v43;
        int v75 = ~(state.d1 ^ v74) & v51 ^ (~state.e & v43 ^ state.goto__3) ^ state.G;
        state.G = v75;
        int v76 = state.j0;
        int v77 = ~v76;
        // The chained assignment gives e and L0 the same value. Both were read above, in v123 and
        // v74, with their entry values, so the order of those reads and this store matters.
        state.e = state.L0 = v75 & v77;
        int v78 = state.H0 & v43;
        int v79 = ~(state.a1 ^ v78) & v51 ^ v48 ^ state.woow;
        int v80 = state.l0;
        int v81 = ~v79;
        int v82 = v80 & v81;
        // ok receives the complement of v79. Its previous value was consumed in v46, so on the
        // next call v46 starts from this complement.
        state.ok = v81;
        int v83 = v37 ^ (v39 ^ v3 | v13) ^ v45 ^ v41 ^ v1;
        int v84 = state.s1;
        int v85 = ~v83;
        int v86 = v84 & v85 ^ state.o1;
        int v87 = state.B;
        int v88 = state.m0 ^ (v83 | v87);
        int v89 = state.K;
        int v90 = state.IReader;
        int v91 = v52 & v57;
        int v92 = state.w;
        int v93 = state.J & v85;
        int v94 = v90 ^ ~v88 & v89 | v92;
        int v95 = ~(state.z0 ^ v93) & v89;
        int v96 = ~state.D0 & v83;
        int v97 = state.Y0;
        int v98 = ~((state.F | v83) ^ state.p1) & v89;
        int v99 = state.package__2 | v83;
        int v100 = ((state.boolean__2 ^ v99) & v89 ^ (v97 ^ v87 & v85) | v92) ^ (v98 ^ (v96 ^ v97)) ^ state.t0;
        // The new t0 includes the old t0 through the final XOR in v100. Every field derived from
        // v100 below therefore also depends on the previous t0.
        state.t0 = v100;
        int v101 = v100 & v62;
        int v102 = v101 ^ v52;
        int v103 = v100 & v54;
        int v104 = v60 ^ v103;
        int v105 = v58 & (v63 ^ v101);
        int v106 = v100 & v55;
        int v107 = v104 ^ v59;
        int v108 = ~v58;
        // The chained assignment both stores into D0 and keeps the same value in v109. v109 is
        // needed later for w1, after D0 has been overwritten.
        int v109 = state.D0 = v104 ^ v106 & v108;
        int v110 = state.boolean__2 = v102 ^ (v58 | v106);
        int v111 = ~v61 & v100;
        int v112 = state.F = v61 ^ v111 | v58;
        int v113 = v61 & v100;
        int v114 = v100 & v57;
        int v115 = v53 ^ v114;
        int v116 = v63 ^ v106;
        int v117 = state.s0 = v60 ^ v100 & v52 ^ (v91 ^ v100 & v53) & v108;
        int v118 = state.p1 = v52 ^ v100 ^ v58;
        int v119 = state.n0 = ~(v56 ^ v100) & v58 ^ v103;
        int v120 = state.g0 = v53 ^ v100 & v63 ^ (v111 | v58);
        int v121 = state.synchronized__3 = v58 & (v53 ^ v103) ^ v103;
        int v122 = state.q1;
        int v123 = state.long__3 ^ (v83 | v122);
        int v124 = state.C0 ^ v123;
        int v125 = ~v92;
        int v126 = state.r1;
        int v127 = v38 ^ v7 ^ v16;
        int v128 = (v17 ^ v21) & v23;
        int v129 = state.t1;
        int v130 = v129 ^ v126 & v85 ^ v3;
        // B becomes ~v130, while v87 still holds the entry B used in v88 and v132. v131 carries
        // the new B into the many ((…) & v131) terms further down.
        int v131 = state.B = ~v130;
        int v132 = v95 ^ (v87 ^ v83);
        int v133 = v124 & v125;
        int v134 = state.A;
        int v135 = state.transient__3;
        int v136 = v135 ^ v134 & v83 ^ state.native__2;
        state.native__2 = v136;
        int v137 = ~v136;
        int v138 = v80 & v137;
        int v139 = v136 & v80;
        int v140 = ~v80;
        int v141 = ~v139;
        int v142 = state.a1 = v80 & v141;
        int v143 = v136 ^ v80;
        int v144 = v143 & v79;
        state.d1 = v137;
        int v145 = v136 | v80;
        int v146 = ((state.S0 | v83) ^ state.b0) & v89;
        int v147 = ~v126 & v83 ^ v129 ^ state.V;
        state.V = v147;
        state.r1 = v147 & v76;
        int v148 = state.b1 | v83;
        int v149 = state.X0;
        int v150 = ~v75;
        // void__3 XORs its own previous value into the new one. v151 keeps this updated value and
        // drives the do__3, i, ff and a computations below.
        int v151 = state.void__3 = v133 ^ (v148 ^ v149 ^ state.F0) ^ state.void__3;
        int v152 = (v86 ^ v89 & ~(state.this__3 & v83 ^ v122)) & v125 ^ v132 ^ state.w0;
        state.w0 = v152;
        int v153 = v152 & v64;
        int v154 = v146 ^ (v149 & v85 ^ state.j) ^ v94 ^ v2;
        // The old j was folded into v154 before this store, so the new j is the complement of an
        // expression that contains the old j.
        int v155 = state.j = ~v154;
        int v156 = v135 ^ (v83 | v134) ^ state.K0;
        int v157 = state.A = ~v156;
        int v158 = v10 ^ v9;
        // hello is read here with its entry value. It is overwritten near the end as X0 ^ v159, so
        // the update carries this old value forward through v159.
        int v159 = state.hello ^ (v127 ^ v128 ^ v40 & ~(v158 ^ v15 ^ (v22 | v13 & (v32 ^ v42) ^ v158)));
        int v160 = state.C;
        int v161 = v154 & v68;
        int v162 = v159 | v160;
        int v163 = v154 | v68;
        int v164 = state.c0;
        int v165 = state.Z;
        int v166 = v162 & v165;
        int v167 = ~v159 & v160;
        int v168 = state.u0 ^ v167;
        int v169 = ~v165;
        int v170 = state.T0;
        int v171 = v168 & v169 ^ v170;
        int v172 = state.f0;
        int v173 = v159 ^ (v164 | v162) ^ ~v162 & v165;
        int v174 = v136 & v140;
        int v175 = ~v160 & v159;
        int v176 = v145 & v140;
        int v177 = ~v175 & v165 ^ (v172 ^ v167) ^ state.hardk;
        int v178 = ~v167 & v160 ^ ~(state.O0 ^ v175) & v165;
        int v179 = state.v0;
        int v180 = v159 ^ v160;
        int v181 = ~v164;
        int v182 = v160 | v175;
        int v183 = state.c;
        int v184 = v180 ^ state.W;
        int v185 = v184 & v165;
        int v186 = v167 ^ ~v184 & v165;
        int v187 = ~(v175 ^ (v164 | v180)) & v165;
        int v188 = state.float__2;
        int v189 = ~v178 & v179 ^ (v180 ^ v164 ^ v166);
        int v190 = (~(v170 ^ (v180 ^ v180 & v181) & v165) & v179 ^ v173 | v183) ^ v189 ^ v188;
        // float__2 mixes in its own previous value through v188. v190 then takes part in most of
        // the stores that follow, up to f0.
        state.float__2 = v190;
        int v191 = v190 & v145;
        int v192 = ~v190 & v152;
        int v193 = v190 ^ v152;
        int v194 = v190 & v80;
        int v195 = v136 ^ v194;
        int v196 = v195 & v81;
        int v197 = v190 & v137;
        int v198 = (v143 ^ v190 & v136) & v79;
        int v199 = (v174 ^ v197) & v81;
        int v200 = (v138 ^ ~v176 & v190) & v81;
        int v201 = v145 ^ v190 & v141;
        int v202 = ~v142 & v190;
        int v203 = v143 ^ v202;
        int v204 = v79 | v203;
        int v205 = v79 | v80 ^ v197;
        int v206 = v190 & v152;
        int v207 = ~v206 & v152;
        int v208 = state.S;
        int v209 = v208 & v206;
        int v210 = v190 | v152;
        int v211 = ~v152;
        int v212 = v190 & v211;
        // A0 is written but not read back within this method. Its value is available to whatever
        // code reads the shared object next.
        state.A0 = v212;
        int v213 = v208 & v212;
        int v214 = v145 ^ v202;
        int v215 = state.IReader = v214 ^ (v79 | v190 & v138);
        int v216 = v79 | ~v145 & v190 ^ v145;
        int v217 = state.l = v203 ^ (v79 | v202);
        int v218 = v28 ^ v35;
        int v219 = ~v143 & v190;
        int v220 = v219 & v81;
        int v221 = v219 ^ v144;
        int v222 = state.import__2 = v195 ^ (v80 ^ v190 & v140) & v81;
        int v223 = v143 ^ v197;
        int v224 = v223 ^ v205;
        int v225 = state.woow = v176 ^ v190 & v174 ^ v223 & v81;
        int v226 = state.m1 = v200 ^ v223;
        int v227 = state.H0 = v139 ^ v191 ^ v82;
        int v228 = v181 & v159;
        int v229 = v184 ^ v184 & v169 ^ v179 & (v228 & v165) | v183;
        int v230 = (v159 & v160 ^ state.public__2) & v165;
        int v231 = v189 ^ (v186 ^ ~(v180 ^ v228 ^ v187) & v179) & v183 ^ v22;
        // throw__2 is replaced by v231, which includes the old throw__2 through v22. v23 still
        // holds the complement of the old value for the earlier terms.
        state.throw__2 = v231;
        int v232 = state.implements__3 = v68 ^ v231;
        int v233 = v68 & v231;
        int v234 = ~v231;
        int v235 = v68 & v234;
        state.W = v235;
        int v236 = (v231 | v235) & v155;
        int v237 = v231 & v69;
        int v238 = ~v237 & v231;
        int v239 = v238 & v155;
        int v240 = v154 | v238;
        int v241 = v68 | v231;
        // Y receives the complement of the new throw__2 value.
        state.Y = v234;
        int v242 = v182 ^ (v164 | v159);
        int v243 = state.switch__2 ^ (v229 ^ (v171 ^ (v228 ^ (v165 | v242)) & v179));
        state.switch__2 = v243;
        int v244 = ~v243;
        state.sorry = v244;
        int v245 = v177 ^ ((v242 ^ v230) & v179 ^ (v242 ^ v185)) & ~v183 ^ state.do__3;
        // do__3 feeds its old value into v245. Every value derived from v245 or v246 below
        // reflects the new do__3.
        state.do__3 = v245;
        int v246 = ~v245;
        int v247 = v151 & v246;
        state.hardk = v247 & v77;
        int v248 = v245 ^ v151;
        int v249 = ~v151 & v245;
        state.i = v249;
        int v250 = state.ff = v249 | v151;
        state.u0 = v246;
        // v251 includes the entry value of a. It is the common input for the whole block that
        // follows, which writes h, H, read, L, Q0, X and the later fields.
        int v251 = v218 ^ v40 & (v158 ^ v20 ^ v36) ^ state.a;
        int v252 = state.N;
        int v253 = state.x0;
        int v254 = ~v252 & v251;
        int v255 = v151 & v245;
        int v256 = state.H = v253 ^ v254;
        int v257 = state.lala;
        int v258 = state.reading;
        int v259 = v210 & v211;
        int v260 = v67 & v69;
        int v261 = ~v257 & v251;
        int v262 = state.char__3;
        int v263 = ~v262;
        int v264 = state.u;
        int v265 = v264 ^ (v258 ^ v261) & v263;
        int v266 = state.while__2;
        int v267 = state.g1 & v251;
        int v268 = state.Q0;
        int v269 = v268 ^ v267 ^ state.a0;
        int v270 = ~v253 & v251;
        int v271 = v258 ^ v270;
        int v272 = state.class__2;
        int v273 = ((v261 ^ v257 | v266) ^ v267) & v272;
        int v274 = state.v1;
        int v275 = state.h = v257 ^ v251 & v253 ^ (~v274 & v251 | v262);
        int v276 = v268 ^ v254;
        int v277 = v266 | v252 ^ v267;
        int v278 = ~state.M0 & v251 ^ state.r0 ^ state.U0;
        int v279 = v65 ^ v278 & v65 & v70;
        // path was read at the start through v33 with its entry value, and is replaced here. v279
        // parses as v65 ^ (v278 & v65 & v70): with v65 = v278 = 1 in a lane, it gives 0 when v70
        // is 1 and 1 when v70 is 0.
        int v280 = state.path = v279 ^ v73;
        int v281 = ~v278;
        int v282 = v65 ^ v65 & v281 & v70;
        int v283 = ~v65 & v278;
        int v284 = state.p0 = v283 ^ v283 & v70 ^ v260;
        int v285 = v64 | v283;
        int v286 = v65 ^ v285;
        int v287 = v65 ^ v278 & v70;
        int v288 = v68 | v287;
        int v289 = v65 ^ v287 & v69;
        int v290 = state.s = v287 ^ ((v278 | v65) ^ v64) & v68;
        state.T = v281;
        int v291 = v278 ^ v65;
        int v292 = v291 ^ v66;
        int v293 = v68 | v292;
        int v294 = v64 | v291;
        int v295 = v68 | v278 ^ v294;
        int v296 = v65 ^ v294;
        int v297 = v296 & v69;
        int v298 = v65 ^ v295;
        int v299 = state.book = v291 ^ v64 ^ v71;
        int v300 = state.u1 = v278 ^ v291 & v70 ^ v292 & v69;
        int v301 = v278 & v69;
        int v302 = v72 ^ v291 & v68;
        int v303 = ~state.J0 & v251;
        int v304 = state.h1 ^ v303 ^ state.read;
        int v305 = v152 & v304;
        int v306 = v192 ^ (v259 | v304);
        int v307 = v304 & v70;
        int v308 = v307 ^ v152;
        int v309 = (v307 ^ v152 & v307) & v156;
        int v310 = ~v304;
        int v311 = v210 & v310;
        int v312 = state.r0 = v212 ^ v311;
        int v313 = v304 | v207;
        int v314 = state.shin;
        int v315 = ~v313 & v314;
        int v316 = state.R = v193 ^ v208 & v304 ^ ~(v206 ^ v304 ^ v209) & v314;
        int v317 = v304 | v210;
        int v318 = v210 ^ v317;
        state.J0 = v318;
        int v319 = v314 & (v318 ^ v213);
        int v320 = v304 | v64;
        int v321 = state.d0 = v320 ^ v309;
        int v322 = v152 & v320;
        int v323 = v156 | v320;
        int v324 = v320 & v70;
        int v325 = v192 & v310;
        int v326 = v193 ^ v325;
        state.final__2 = v326;
        int v327 = (v64 ^ v322 ^ (v156 | v152 & ~v320 ^ v320)) & v244;
        int v328 = ~v326 & v208;
        int v329 = v208 & v326;
        state.U = v310;
        int v330 = v210 ^ (v304 | v152);
        int v331 = ~v330 & v208;
        int v332 = v64 & v310;
        int v333 = v152 & v332;
        int v334 = v333 & v157;
        int v335 = v308 ^ (v156 | v332);
        int v336 = v306 ^ (v207 ^ v317) & v208;
        int v337 = v304 ^ v64;
        int v338 = v64 ^ v152 & ~v337;
        int v339 = v243 | v338 ^ v332 & v156;
        int v340 = (v337 ^ v333 ^ v337 & v157) & v244;
        int v341 = v193 & v310;
        state.transient__3 = v341;
        int v342 = state.q = v341 ^ v329;
        int v343 = v152 ^ v313;
        // The nested assignments run innermost first: f is stored, then o, then fail becomes o XOR
        // the old fail. Neither f nor o is read elsewhere in this method.
        state.fail = (state.o = ~(v212 & v310) & v314 ^ (state.f = v326 ^ (v343 | v208))
                ^ (v136 | v326 ^ v208 & (v193 ^ v311) ^ v315)) ^ state.fail;
        int v344 = v152 ^ v311;
        int v345 = state.f1 = v344 ^ v331;
        int v346 = ~v208;
        int v347 = v304 & v64;
        int v348 = v152 & v347;
        int v349 = v243 | v348;
        int v350 = v153 ^ (v156 | v347) | v243;
        int v351 = ~v347;
        int v352 = v152 & v351;
        int v353 = state.this__3 = v347 ^ v322 ^ (v304 ^ v352) & v157;
        int v354 = v156 | v352;
        int v355 = v335 ^ ((state.h0 = v64 ^ v352) ^ v334) & v244;
        int v356 = state.k1 = v347 ^ v305 ^ (v304 ^ v305) & v157;
        int v357 = v152 ^ v152 & v310;
        // const__2 was read near the start, in v64, with its entry value. The new value is stored
        // inside this expression and also XORed into I0 together with v257, the old lala.
        state.I0 = (v136 | v344 & v346 ^ v330 ^ v319) ^ (state.const__2 = v336 ^ v314 & ~(v318 ^ v346 & v357)) ^ v257;
        // h1 is stored first. protected__3 then becomes the complement of h1 XOR its previous
        // value, so its old contents persist across calls.
        state.protected__3 = ~((state.h1 = v316 ^ (v314 & (v312 ^ v208 & v357) ^ v345) & v137) ^ state.protected__3);
        int v358 = state.P0 = v314 & ~((state.f0 = v190 ^ v325) ^ v213) ^ (v343 ^ v328);
        int v359 = v337 ^ v305;
        state.G0 = v359;
        // o0 is stored and then XORed with v327 to form e1. Both use v359, which equals G0 stored
        // just above.
        int v360 = state.e1 = (state.o0 = v359 ^ v156 & ~(v324 ^ v152 & ~(v64 & v351))) ^ v327;
        int v361 = (v359 ^ v323) & v244;
        int v362 = state.K0 = v353 ^ (v338 ^ v359 & v157 | v243);
        state.v0 = v358 ^ (v136 | v342 ^ v314 & (v341 ^ v208 & ~(v212 ^ v304))) ^ v179;
        int v363 = state.mynovel;
        int v364 = v251 & ~v363;
        int v365 = v272 & ~((state.read = v251 ^ v364 & v263) ^ v277);
        int v366 = (v257 ^ v251 & v258) & v262;
        int v367 = state.lala = v275 ^ (v266 | v256 ^ (v262 | v251 & ~v268 ^ v363));
        int v368 = state.abstract__2;
        int v369 = v191 ^ v216;
        int v370 = v214 ^ v204;
        int v371 = v115 ^ v114 & v108;
        int v372 = v91 ^ v113;
        int v373 = v272 & ~(v271 ^ (v266 | v251 & ~v264 ^ v363)) ^ v367 ^ v368;
        int v374 = state.u = ~v373;
        int v375 = v201 ^ v220;
        int v376 = v202 ^ v205;
        // v268 kept the entry Q0 for the earlier uses. Here Q0 is replaced by v268 ^ v251, and L
        // combines that new Q0 with (char__3 | v364).
        int v377 = state.L = (v262 | v364) ^ (state.Q0 = v268 ^ v251);
        int v378 = v251 & ~state.X;
        // X is replaced by r ^ (v251 & ~old X), and the new X is XORed with the old catch__2. For
        // one lane, r = 1, v251 = 1 and old X = 0 give new X = 0; with old catch__2 = 1, the
        // result is 1.
        int v379 = (state.X = state.r ^ v378) ^ state.catch__2;
        state.catch__2 = v379;
        int v380 = state.w1 = v109 ^ ~(v100 & v91) & v379;
        // package__2 was read into v99 with its entry value and is replaced inside this
        // expression. D is stored next, and interface__3 becomes the complement of D XOR its own
        // old value.
        state.interface__3 = ~((state.D = (state.package__2 = v119 ^ v379 & (v102 ^ v105)) ^ v231 & (v112 ^ ~v107 & v379))
                ^ state.interface__3);
        int v381 = state.m0 = v120 ^ v379 & v116;
        state.super__2 = (state.y = v380 ^ v231 & ~(v110 ^ v379 & v63)) ^ state.super__2;
        state.Z = (state.n = (state.Y0 = v118 ^ ~v371 & v379) ^ (v121 ^ ~v103 & v379) & v231) ^ v165;
        state.continue__2 = ~((state.z0 = v381 ^ v231 & ~(v117 ^ v379 & v372)) ^ state.continue__2);
        int v382 = (state.P = v251 & state.P ^ state.short__2) ^ state.story;
        state.story = v382;
        int v383 = state.R0 = v217 ^ ~v369 & v382;
        // goto__3 and F0 are stored while the expression is evaluated. mynovel then becomes the
        // complement of its entry value v363 XOR their combination.
        state.mynovel = ~(v363 ^ (state.goto__3 = (v225 ^ v382 & v221 | v373) ^ (state.F0 = v226 ^ ~v370 & v382)));
        state.W0 = ~((state.C0 = v383 ^ (v142 ^ v382 & v375 | v373)) ^ v51);
        state.finally__2 = (v227 ^ ~v376 & v382) & v374 ^ (v215 ^ ~v199 & v382) ^ state.finally__2;
        state.break__2 = (v373 | v224 ^ v382 & (v194 ^ v196)) ^ (v222 ^ ~v198 & v382) ^ state.break__2;
        int v384 = v252 ^ v254;
        int v385 = state.l1 ^ v384;
        int v386 = ~v266;
        int v387 = v272 & ~(v265 ^ v385 & v386) ^ (v269 ^ (v366 ^ v384 | v266)) ^ v40;
        // v387 includes v40, the old volatile__3, and becomes the new volatile__3. Its complement
        // v393 is stored as default__2 further down.
        state.volatile__3 = v387;
        int v388 = v68 ^ v387;
        int v389 = v387 | v241;
        int v390 = v154 | v232 ^ v389;
        int v391 = v387 | v231;
        int v392 = state.static__2 = v232 ^ v391 ^ v239;
        int v393 = ~v387;
        int v394 = v237 & v393;
        state.a0 = v394;
        int v395 = v130 | v394 ^ v236;
        int v396 = v387 | v237;
        int v397 = state.m = v231 ^ v396;
        int v398 = v68 ^ v389;
        state.long__3 = v398;
        int v399 = state.b1 = v238 ^ v391;
        int v400 = state.J = v231 & v393 ^ (v154 | v237 ^ v394);
        int v401 = v235 & v393;
        int v402 = v235 ^ v401;
        state.N = v402;
        int v403 = v231 ^ v68 & v393;
        // reading and abstract__2 were consumed earlier, as v258 and v368, with their entry
        // values. Both are replaced here, and reading is nested inside the abstract__2 value.
        int v404 = state.abstract__2 = (state.reading = v403 ^ v390) ^ (v130 | v233 & v393 & v155);
        int v405 = ((state.l1 = v394 ^ v154 & v403) ^ (v130 | v398 ^ v163)) & v62;
        int v406 = state.M = v237 ^ (v387 | v68) ^ (v154 | v398);
        state.S0 = ~((v130 | v398 ^ v396 & v155) ^ (v232 & v393 ^ (v231 ^ v391) & v155) ^ v405 ^ v251);
        state.default__2 = v393;
        int v407 = v233 ^ v394;
        int v408 = state.O0 = (v402 ^ (v154 | v407)) & v131 ^ v392;
        int v409 = state.b0 = (v399 ^ v407 & v155) & v131 ^ (v388 ^ (v154 | v402));
        int v410 = v356 ^ v361;
        int v411 = v348 ^ v350;
        int v412 = v321 ^ v339;
        int v413 = v282 ^ v301;
        int v414 = v285 ^ v293;
        int v415 = v232 ^ v401;
        state.q1 = v415;
        // X0 is stored first. hello becomes X0 ^ v159, and v159 contains the old hello, so hello
        // accumulates its earlier contents.
        state.hello = (state.X0 = v408 ^ (v52 | v400 ^ (v130 | v415 ^ v161))) ^ v159;
        // o1, i1 and then i0 are stored in nesting order. i0 ends up as i1 ^ v83, and v83 already
        // contains the entry i0 through v1.
        state.i0 = (state.i1 = ((state.o1 = v415 & v155 ^ v397) ^ v395) & v62 ^ v409) ^ v83;
        state.q0 = ~((state.k0 = v404 ^ (v52 | ((state.p = v235 ^ v396) ^ v240) & v131 ^ v406)) ^ v43);
        // double__2 folds in its previous value. v416 and its complement v418 then select between
        // terms in the Q, z, w, y0, U0, b, x and O stores below.
        int v416 = (state.if__3 = (state.s1 = v377 ^ (v262 | v384) & v386) ^ v365) ^ state.double__2;
        state.double__2 = v416;
        state.return__2 = v362 ^ (v416 | v340) ^ state.return__2;
        state.C = (state.Q = v360 ^ (v410 | v416)) ^ v160;
        int v417 = v299 ^ ~(v296 ^ v297) & v416;
        state.z = v417;
        state.w = ~((state.N0 = (v290 ^ v416 & (v279 ^ v288)) & v131 ^ v417) ^ v92);
        state.y0 = ~(v130 & ~(v280 ^ ~(v286 ^ v295) & v416) ^ v417 ^ v266);
        state.throws__2 = (state.U0 = (state.instanceof__3 = v300 ^ v416 & v414) ^ (v130 | v416 & v413))
                ^ state.throws__2;
        int v418 = ~v416;
        // b is stored, and g accumulates it by XORing it with the old g.
        state.g = (state.b = v355 ^ v412 & v418) ^ state.g;
        state.x = v302 ^ v416 & ~v289 ^ (state.else__3 = v284 ^ ~v298 & v416) & v131 ^ state.x;
        state.O = ~(v411 & v418 ^ (v337 ^ v354 ^ v349) ^ v262);
        int v419 = v147 & v150;
        int v420 = v274 ^ v267;
        int v421 = v276 ^ (v262 | v420) ^ (v270 ^ v420 & v263) & v386 ^ v273 ^ state.B0;
        state.B0 = v421;
        int v422 = ~v421;
        int v423 = v147 & v422;
        int v424 = v75 & v421;
        state.while__2 = v424;
        // g1 was read into v267 earlier, and that value reaches v421 through v273. Here g1 is
        // replaced by v100 masked with the complement of v147 & v424 & v77.
        state.g1 = v100 & ~(v147 & (v424 & v77));
        int v425 = v151 ^ v250 & v422;
        int v426 = v76 | v421;
        state.char__3 = v426 | v147;
        int v427 = v76 & ~(v249 ^ v151 & v422);
        int v428 = v421 | v151;
        int v429 = v248 ^ v428;
        int v430 = v429 & v77;
        // a was read at v251 with its entry value. The replacement comes from v421, which is
        // derived from v251, so each call's new a depends on the previous a.
        int v431 = (v151 ^ v255 & v422) & v76 ^ v429 ^ v382 & ~(v248 ^ (v76 | v151 ^ v245 & v422));
        state.a = v431;
        int v432 = v75 & v422;
        int v433 = v432 & v77;
        state.E = v424 ^ v433 ^ v423;
        state.k = v147 & v432;
        state.t1 = (v100 & (v419 ^ v433) ^ v426 & ~v147) & v57;
        state.I = v432 ^ v76 ^ v147;
        int v434 = v421 | v248;
        int v435 = state.v1 = v151 ^ v434;
        state.t = v421 & v77 ^ v424;
        state.M0 = (state.public__2 = (v76 | v247 & v422) ^ v435) ^ v382 & (v248 ^ v76 & ~(v151 ^ (v421 | v245)));
        int v436 = v245 ^ v434;
        int v437 = v382 & (v436 ^ (v247 ^ v428) & v77) ^ (v425 ^ v430);
        // Z0 is stored, and shll accumulates it by XOR. The old Z0 was read at the very start, as
        // v3, and shaped nearly every temporary before this store.
        state.shll = (state.Z0 = v437 & v80 ^ v431) ^ state.shll;
        state.K = (v80 | v437) ^ v431 ^ v89;
        state.x0 = v382 & ~(v436 ^ v427);
        state.T0 = v426;
        // The last store. extends__2 was read in the first expression of the method, so this
        // complement of v421 becomes the starting input for the next call on the same object.
        state.extends__2 = v422;
    }


}
