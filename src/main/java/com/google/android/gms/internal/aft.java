/*
 * Updates the integer fields of one zq object in place through a long, branch-free chain of AND,
 * OR, XOR and NOT steps, with NOT written as XOR with 0xFFFFFFFF. aft keeps the zq passed to its
 * constructor, and each call of a reads and overwrites that same object. Results therefore persist
 * between calls and are visible to any other code holding the same reference. Nothing is returned,
 * so the changed fields are the whole effect. Many fields act first as inputs, then as short-lived
 * scratch, then as accumulators, so each statement depends on the ones before it and the order
 * cannot be changed.
 */
package com.google.android.gms.internal;

final class aft
  implements zs
{
  /**
   * Assigned only in the constructor within this class, so every call of a works on this one
   * object.
   */
  private zq a;
  
  /**
   * Stores the reference as given, so the zq is shared rather than copied. A null argument is
   * accepted here and fails only later, with a NullPointerException at the first field access in
   * a.
   */
  aft(zq state)
  {
    this.a = state;
  }
  
  // Mixes the words of the shared state with a fixed sequence of AND/OR/XOR steps; both arrays are ignored.
  @Override
  public final void a(byte[] input, byte[] output)
  {
    // Reads aD as it stands on entry. aD is overwritten a few steps below, so this XOR must stay
    // ahead of that write.
    this.a.aF = (this.a.aD ^ this.a.aF);
    // XOR with 0xFFFFFFFF flips every bit, making this ci AND NOT aF. With four low bits, aF=1100
    // and ci=1010 give NOT aF ending in 0011 and a result of 0010. The literal is the int -1, and
    // widening keeps it all ones, so the same negation holds for int or long fields.
    this.a.aF = (this.a.ci & (this.a.aF ^ 0xFFFFFFFF));
    this.a.aF ^= this.a.bK;
    // F takes the combined value by XOR into its previous contents. The block that follows builds
    // its terms from this new F, so it must run after this line.
    this.a.F ^= this.a.aF;
    this.a.aF = (this.a.p | this.a.F);
    // bK holds al OR F only briefly: bX absorbs it a few steps down, and bK is then rebuilt from
    // other terms. A field read anywhere in this method holds whatever the nearest earlier write
    // left in it.
    this.a.bK = (this.a.al | this.a.F);
    this.a.aD = (this.a.F & this.a.al);
    this.a.s = (this.a.N & this.a.aD);
    this.a.bZ = (this.a.al ^ this.a.F);
    this.a.bX = (this.a.N & (this.a.bZ ^ 0xFFFFFFFF));
    this.a.bX ^= this.a.bK;
    // These two steps give bZ AND NOT N, because XOR with bZ clears exactly the bits that N and bZ
    // share. Example: bZ=1100 and N=1010 give N AND bZ=1000, and 1000 XOR 1100=0100.
    this.a.W = (this.a.N & this.a.bZ);
    this.a.W ^= this.a.bZ;
    this.a.ce = (this.a.N & (this.a.bZ ^ 0xFFFFFFFF));
    this.a.aR = (this.a.bZ ^ this.a.N);
    this.a.ag = (this.a.N & (this.a.F ^ 0xFFFFFFFF));
    this.a.cw = (this.a.N & this.a.F);
    this.a.cw ^= this.a.bK;
    // N AND F is computed again because the earlier copy in cw has already been XORed with bK.
    // Adding aD, which is still al AND F here, makes bK equal to F AND (N XOR al). Example:
    // F=1100, N=1010, al=0110 give 1000 XOR 0100=1100.
    this.a.bK = (this.a.N & this.a.F);
    this.a.bK ^= this.a.aD;
    // aD switches to F AND p. Its earlier al AND F value has already been used by s and bK above.
    this.a.aD = (this.a.F & this.a.p);
    this.a.cx = (this.a.al & (this.a.F ^ 0xFFFFFFFF));
    this.a.cy = (this.a.N & (this.a.cx ^ 0xFFFFFFFF));
    // cx is al AND NOT F, so cz here equals al OR F. cA and bR use that value before cz is reused
    // for a different term.
    this.a.cz = (this.a.cx | this.a.F);
    this.a.cA = (this.a.N & this.a.cz);
    this.a.cA ^= this.a.cx;
    this.a.bR ^= this.a.cz;
    this.a.cz = (this.a.N & this.a.cz);
    this.a.cz ^= this.a.bZ;
    this.a.cx = (this.a.N & (this.a.cx ^ 0xFFFFFFFF));
    this.a.bZ = (this.a.N & this.a.F);
    this.a.bZ ^= this.a.al;
    this.a.cB = (this.a.N & (this.a.F ^ 0xFFFFFFFF));
    this.a.cC = (this.a.F & (this.a.al ^ 0xFFFFFFFF));
    // cC is F AND NOT al, so masking F with NOT cC keeps only the bits of F where al is set, and
    // cD becomes F AND al. Example: F=1100 and al=1010 give cC=0100 and cD=1000.
    this.a.cD = (this.a.F & (this.a.cC ^ 0xFFFFFFFF));
    this.a.cy = (this.a.cD ^ this.a.cy);
    this.a.aH = (this.a.cD ^ this.a.aH);
    this.a.cD = (this.a.N & (this.a.cC ^ 0xFFFFFFFF));
    this.a.cD ^= this.a.cC;
    this.a.cB ^= this.a.cC;
    this.a.cE = (this.a.N & (this.a.cC ^ 0xFFFFFFFF));
    this.a.cE = (this.a.F ^ this.a.cE);
    this.a.cF = (this.a.cC ^ this.a.N);
    // Reads y as it stood on entry. y is rewritten much later, after other terms are folded into
    // it, so this value differs from the y used by the later steps.
    this.a.bP = (this.a.bP ^ this.a.y);
    this.a.cG = (this.a.bP & this.a.bT);
    this.a.cG = (this.a.ak ^ this.a.cG);
    this.a.cG = (this.a.O & (this.a.cG ^ 0xFFFFFFFF));
    this.a.cG ^= this.a.co;
    this.a.bd ^= this.a.cG;
    // L keeps its old bits XORed with bd, which has just absorbed cG. The L and h combinations
    // further down depend on this new L.
    this.a.L = (this.a.bd ^ this.a.L);
    this.a.bq = (this.a.bP ^ this.a.bq);
    this.a.bq = (this.a.O & (this.a.bq ^ 0xFFFFFFFF));
    this.a.bq = (this.a.bq ^ this.a.az);
    this.a.bq = (this.a.bq & (this.a.G ^ 0xFFFFFFFF));
    this.a.z = (this.a.bP ^ this.a.z);
    this.a.aZ = (this.a.z ^ this.a.aZ);
    this.a.bq ^= this.a.aZ;
    this.a.aL = (this.a.bq ^ this.a.aL);
    // a becomes a AND NOT bz, and this is the value t and at read below. a is not written again
    // until the S and bC block, so those reads agree.
    this.a.a = (this.a.a & (this.a.bz ^ 0xFFFFFFFF));
    this.a.cn = (this.a.a ^ this.a.cn);
    this.a.bf = (this.a.cn ^ this.a.bf);
    this.a.bf = (this.a.ax & (this.a.bf ^ 0xFFFFFFFF));
    this.a.bf ^= this.a.q;
    this.a.Q = (this.a.bf ^ this.a.Q);
    // bf is reused as scratch holding bW XOR the Q written just above. The Q-gated terms that
    // follow all use that new Q.
    this.a.bf = (this.a.bW ^ this.a.Q);
    this.a.aC = (this.a.Q & (this.a.aC ^ 0xFFFFFFFF));
    this.a.bL = (this.a.bL & this.a.Q);
    this.a.bL = (this.a.bV ^ this.a.bL);
    this.a.bL = (this.a.A & (this.a.bL ^ 0xFFFFFFFF));
    this.a.bV = (this.a.Q & (this.a.I ^ 0xFFFFFFFF));
    this.a.bV = (this.a.n ^ this.a.bV);
    this.a.bV = (this.a.A & this.a.bV);
    this.a.n = (this.a.Y & this.a.Q);
    this.a.n ^= this.a.ah;
    this.a.bO = (this.a.bO & this.a.Q);
    this.a.bO = (this.a.A & this.a.bO);
    this.a.bO = (this.a.aC ^ this.a.bO);
    this.a.bO = (this.a.bu | this.a.bO);
    this.a.aA = (this.a.aA & this.a.Q);
    this.a.aA ^= this.a.bI;
    this.a.B = (this.a.B & this.a.Q);
    this.a.B = (this.a.A & (this.a.B ^ 0xFFFFFFFF));
    this.a.cj = (this.a.Q & (this.a.cj ^ 0xFFFFFFFF));
    this.a.cj = (this.a.bW ^ this.a.cj);
    this.a.cj = (this.a.A & (this.a.cj ^ 0xFFFFFFFF));
    this.a.cj = (this.a.aA ^ this.a.cj);
    this.a.cj = (this.a.bu | this.a.cj);
    this.a.aa = (this.a.Q & (this.a.aa ^ 0xFFFFFFFF));
    this.a.aa = (this.a.bH ^ this.a.aa);
    this.a.bL ^= this.a.aa;
    this.a.cj = (this.a.bL ^ this.a.cj);
    this.a.h = (this.a.cj ^ this.a.h);
    this.a.aD = (this.a.h & (this.a.aD ^ 0xFFFFFFFF));
    // The next steps split the bits of h and L: cj is h AND NOT L, bL is h OR L, aa (bL AND NOT L)
    // repeats the cj value, bH is h AND L, and aA is L AND NOT h. The copies stay separate because
    // each is later combined with different terms.
    this.a.cj = (this.a.h & (this.a.L ^ 0xFFFFFFFF));
    this.a.bL = (this.a.L | this.a.h);
    this.a.aa = (this.a.bL & (this.a.L ^ 0xFFFFFFFF));
    this.a.bH = (this.a.h & this.a.L);
    this.a.aA = (this.a.L & (this.a.h ^ 0xFFFFFFFF));
    this.a.aB = (this.a.Q & this.a.aB);
    this.a.aB = (this.a.bc ^ this.a.aB);
    this.a.bV = (this.a.aB ^ this.a.bV);
    this.a.bV = (this.a.bu | this.a.bV);
    this.a.bg = (this.a.Q & (this.a.bg ^ 0xFFFFFFFF));
    this.a.bg = (this.a.bm ^ this.a.bg);
    this.a.bg = (this.a.A & this.a.bg);
    this.a.bg = (this.a.n ^ this.a.bg);
    this.a.bV = (this.a.bg ^ this.a.bV);
    this.a.V = (this.a.bV ^ this.a.V);
    // aH became cD XOR aH near the top of this call. Here it is masked by the freshly updated V.
    this.a.aH = (this.a.V & (this.a.aH ^ 0xFFFFFFFF));
    this.a.ck = (this.a.ck & this.a.Q);
    this.a.ck = (this.a.J ^ this.a.ck);
    this.a.ck = (this.a.A & this.a.ck);
    this.a.ck = (this.a.bf ^ this.a.ck);
    this.a.bM = (this.a.Q & (this.a.bM ^ 0xFFFFFFFF));
    this.a.bM = (this.a.bo ^ this.a.bM);
    this.a.av = (this.a.Q & (this.a.av ^ 0xFFFFFFFF));
    this.a.av = (this.a.ar ^ this.a.av);
    this.a.av = (this.a.A & (this.a.av ^ 0xFFFFFFFF));
    this.a.av ^= this.a.bM;
    this.a.av = (this.a.av & (this.a.bu ^ 0xFFFFFFFF));
    this.a.av = (this.a.ck ^ this.a.av);
    this.a.cf = (this.a.av ^ this.a.cf);
    // av is overwritten with cf OR bE right after cf absorbs the previous av term.
    this.a.av = (this.a.cf | this.a.bE);
    this.a.d = (this.a.d & (this.a.Q ^ 0xFFFFFFFF));
    this.a.d ^= this.a.bI;
    this.a.B ^= this.a.d;
    this.a.bO = (this.a.B ^ this.a.bO);
    this.a.v = (this.a.bO ^ this.a.v);
    // t is masked with the a computed above. bn still holds its entry value here, because bn
    // itself is rewritten only after the S block.
    this.a.t = (this.a.t & (this.a.a ^ 0xFFFFFFFF));
    this.a.t = (this.a.bn & (this.a.t ^ 0xFFFFFFFF));
    this.a.t = (this.a.bB ^ this.a.t);
    this.a.by = (this.a.t ^ this.a.by);
    // First update of M in this call. The long block that follows builds most of its terms from
    // this M and its complement, and M is updated a second time much later.
    this.a.M = (this.a.by ^ this.a.M);
    this.a.by = (this.a.M & (this.a.ao ^ 0xFFFFFFFF));
    this.a.by = (this.a.R ^ this.a.by);
    this.a.t = (this.a.by & (this.a.ac ^ 0xFFFFFFFF));
    this.a.by = (this.a.ac | this.a.by);
    this.a.bB = (this.a.cb ^ this.a.M);
    this.a.bO = (this.a.bB & (this.a.ac ^ 0xFFFFFFFF));
    this.a.bh = (this.a.bB ^ this.a.bh);
    this.a.B = (this.a.bv ^ this.a.M);
    this.a.B = (this.a.B & (this.a.ac ^ 0xFFFFFFFF));
    this.a.d = (this.a.M & this.a.ci);
    this.a.d ^= this.a.R;
    this.a.aK = (this.a.aK | this.a.M);
    this.a.aK = (this.a.r ^ this.a.aK);
    this.a.bN = (this.a.M | this.a.bN);
    this.a.bN = (this.a.ba ^ this.a.bN);
    this.a.bN = (this.a.bC | this.a.bN);
    this.a.ba = (this.a.af ^ this.a.M);
    this.a.aW ^= this.a.ba;
    this.a.ba = (this.a.M & (this.a.ci ^ 0xFFFFFFFF));
    this.a.ba = (this.a.cb ^ this.a.ba);
    this.a.aM = (this.a.aM | this.a.M);
    this.a.aM = (this.a.aS ^ this.a.aM);
    this.a.r = (this.a.aq | this.a.M);
    this.a.r = (this.a.bC | this.a.r);
    this.a.bI = (this.a.M & this.a.R);
    this.a.ck = (this.a.bI & (this.a.ac ^ 0xFFFFFFFF));
    this.a.bM = (this.a.M & this.a.E);
    // The pair yields E AND NOT M, because the XOR removes the bits E shares with M. Example:
    // E=1100 and M=1010 give 1000, then 1000 XOR 1100=0100.
    this.a.bM = (this.a.E ^ this.a.bM);
    this.a.bO = (this.a.bM ^ this.a.bO);
    this.a.bM = (this.a.M & (this.a.aN ^ 0xFFFFFFFF));
    this.a.bM = (this.a.R ^ this.a.bM);
    this.a.t = (this.a.bM ^ this.a.t);
    this.a.t = (this.a.ay | this.a.t);
    this.a.bQ = (this.a.M & this.a.bQ);
    this.a.bQ ^= this.a.bw;
    this.a.bM = (this.a.bD & (this.a.M ^ 0xFFFFFFFF));
    this.a.bM = (this.a.aO ^ this.a.bM);
    this.a.bM = (this.a.bM & (this.a.bC ^ 0xFFFFFFFF));
    this.a.bM = (this.a.bj ^ this.a.bM);
    this.a.bM = (this.a.ae & (this.a.bM ^ 0xFFFFFFFF));
    this.a.bM ^= this.a.aW;
    this.a.bi = (this.a.bM ^ this.a.bi);
    this.a.bM = (this.a.M & this.a.E);
    this.a.bM = (this.a.bM & (this.a.ac ^ 0xFFFFFFFF));
    this.a.aW = (this.a.M & (this.a.E ^ 0xFFFFFFFF));
    this.a.aW = (this.a.R ^ this.a.aW);
    this.a.aW = (this.a.aW & (this.a.ac ^ 0xFFFFFFFF));
    this.a.aW ^= this.a.ba;
    this.a.aW = (this.a.aW & (this.a.ay ^ 0xFFFFFFFF));
    this.a.aW ^= this.a.d;
    this.a.aW = (this.a.U | this.a.aW);
    this.a.d = (this.a.M & this.a.bw);
    this.a.r ^= this.a.d;
    // r combines its earlier OR chain with M AND bw and is then masked by ae. ae still holds its
    // entry value here, since it is first overwritten in the bn block.
    this.a.r &= this.a.ae;
    this.a.d = (this.a.M & (this.a.ci ^ 0xFFFFFFFF));
    this.a.d = (this.a.bJ ^ this.a.d);
    this.a.ba = (this.a.ac | this.a.d);
    this.a.bM ^= this.a.d;
    this.a.bU = (this.a.bU | this.a.M);
    this.a.bU = (this.a.aJ ^ this.a.bU);
    this.a.bU = (this.a.bU & (this.a.bC ^ 0xFFFFFFFF));
    this.a.bU = (this.a.aK ^ this.a.bU);
    this.a.aK = (this.a.M & this.a.ci);
    this.a.aK = (this.a.bJ ^ this.a.aK);
    this.a.B ^= this.a.aK;
    this.a.B = (this.a.ay | this.a.B);
    this.a.B = (this.a.bO ^ this.a.B);
    this.a.B = (this.a.B | this.a.U);
    this.a.bO = (this.a.M & this.a.cb);
    this.a.bO = (this.a.bJ ^ this.a.bO);
    this.a.an = (this.a.M & this.a.an);
    this.a.an = (this.a.as ^ this.a.an);
    this.a.bN = (this.a.an ^ this.a.bN);
    this.a.an = (this.a.M & (this.a.bJ ^ 0xFFFFFFFF));
    this.a.an = (this.a.cb ^ this.a.an);
    this.a.bS = (this.a.an ^ this.a.bS);
    this.a.ck ^= this.a.an;
    this.a.ck = (this.a.ck & (this.a.ay ^ 0xFFFFFFFF));
    this.a.af = (this.a.af | this.a.M);
    this.a.af = (this.a.as ^ this.a.af);
    this.a.af = (this.a.bC | this.a.af);
    this.a.af = (this.a.aM ^ this.a.af);
    this.a.af &= this.a.ae;
    this.a.af ^= this.a.bN;
    this.a.Z = (this.a.af ^ this.a.Z);
    this.a.af = (this.a.M & this.a.E);
    this.a.af = (this.a.aN ^ this.a.af);
    this.a.aN = (this.a.ac & (this.a.af ^ 0xFFFFFFFF));
    this.a.aN ^= this.a.an;
    this.a.aN = (this.a.aN & (this.a.ay ^ 0xFFFFFFFF));
    this.a.aN ^= this.a.bM;
    this.a.aN = (this.a.U | this.a.aN);
    this.a.af = (this.a.ac | this.a.af);
    this.a.af ^= this.a.bI;
    this.a.af = (this.a.ay | this.a.af);
    this.a.af ^= this.a.bS;
    this.a.af = (this.a.af & (this.a.U ^ 0xFFFFFFFF));
    this.a.bS = (this.a.M & (this.a.ao ^ 0xFFFFFFFF));
    this.a.bS = (this.a.ac | this.a.bS);
    this.a.bS = (this.a.bO ^ this.a.bS);
    this.a.t ^= this.a.bS;
    this.a.aW ^= this.a.t;
    // j takes the accumulated aW term, and the following steps derive their terms from j and bE.
    // bS and bI both receive bE AND NOT j and then go separate ways.
    this.a.j = (this.a.aW ^ this.a.j);
    this.a.aW = (this.a.j ^ this.a.bE);
    this.a.t = (this.a.aW & (this.a.al ^ 0xFFFFFFFF));
    this.a.bS = (this.a.bE & (this.a.j ^ 0xFFFFFFFF));
    this.a.bO = (this.a.bS & this.a.al);
    this.a.bI = (this.a.bE & (this.a.j ^ 0xFFFFFFFF));
    this.a.bM = (this.a.bE & this.a.j);
    // bM becomes j AND NOT bE by the same XOR-clearing pattern used for E above.
    this.a.bM = (this.a.j ^ this.a.bM);
    this.a.t ^= this.a.bM;
    this.a.t = (this.a.aL & (this.a.t ^ 0xFFFFFFFF));
    this.a.bD = (this.a.M & (this.a.bD ^ 0xFFFFFFFF));
    this.a.bD = (this.a.bw ^ this.a.bD);
    this.a.bD = (this.a.bC | this.a.bD);
    this.a.bD = (this.a.bQ ^ this.a.bD);
    this.a.bD = (this.a.ae & (this.a.bD ^ 0xFFFFFFFF));
    this.a.bD ^= this.a.bU;
    this.a.ad = (this.a.bD ^ this.a.ad);
    // ad was updated just above. bK, still F AND (N XOR al), is masked by ad before bX is mixed
    // in.
    this.a.bK &= this.a.ad;
    this.a.bK ^= this.a.bX;
    this.a.bK = (this.a.V & (this.a.bK ^ 0xFFFFFFFF));
    this.a.cx = (this.a.ad | this.a.cx);
    this.a.cx = (this.a.bX ^ this.a.cx);
    this.a.aH ^= this.a.cx;
    this.a.ag = (this.a.ag & (this.a.ad ^ 0xFFFFFFFF));
    this.a.ag = (this.a.bR ^ this.a.ag);
    this.a.ag = (this.a.V & this.a.ag);
    this.a.cx = (this.a.cy & this.a.ad);
    this.a.cx = (this.a.ce ^ this.a.cx);
    this.a.bK ^= this.a.cx;
    this.a.bK = (this.a.aL & (this.a.bK ^ 0xFFFFFFFF));
    this.a.bK = (this.a.aH ^ this.a.bK);
    // aI absorbs the bK term built from the ad-gated steps. aI is read later as a mask in the
    // block that follows the update of y.
    this.a.aI = (this.a.bK ^ this.a.aI);
    this.a.bK = (this.a.ad & this.a.bR);
    this.a.bK ^= this.a.al;
    this.a.cF = (this.a.ad & (this.a.cF ^ 0xFFFFFFFF));
    this.a.cF = (this.a.i ^ this.a.cF);
    this.a.cF = (this.a.V & (this.a.cF ^ 0xFFFFFFFF));
    this.a.cC = (this.a.cC & this.a.ad);
    this.a.cC ^= this.a.cA;
    this.a.cC = (this.a.V & (this.a.cC ^ 0xFFFFFFFF));
    this.a.cC ^= this.a.bK;
    this.a.bK = (this.a.cB & this.a.ad);
    this.a.bK = (this.a.cD ^ this.a.bK);
    this.a.bK = (this.a.V & this.a.bK);
    this.a.cD = (this.a.ad | this.a.al);
    this.a.cD = (this.a.aR ^ this.a.cD);
    this.a.cA = (this.a.ad & (this.a.aR ^ 0xFFFFFFFF));
    this.a.cA = (this.a.bZ ^ this.a.cA);
    this.a.cA = (this.a.V & this.a.cA);
    this.a.cA = (this.a.cD ^ this.a.cA);
    this.a.cE = (this.a.cE & (this.a.ad ^ 0xFFFFFFFF));
    this.a.cE = (this.a.bR ^ this.a.cE);
    this.a.cy = (this.a.ad & (this.a.cy ^ 0xFFFFFFFF));
    this.a.cy = (this.a.al ^ this.a.cy);
    this.a.cF = (this.a.cy ^ this.a.cF);
    this.a.cF = (this.a.aL & (this.a.cF ^ 0xFFFFFFFF));
    this.a.cF ^= this.a.cA;
    // ae still holds its entry value here, so cF takes that word in directly.
    this.a.cF ^= this.a.ae;
    this.a.cw = (this.a.ad & (this.a.cw ^ 0xFFFFFFFF));
    this.a.cw = (this.a.aR ^ this.a.cw);
    this.a.ag = (this.a.cw ^ this.a.ag);
    this.a.s = (this.a.s & this.a.ad);
    this.a.s = (this.a.W ^ this.a.s);
    this.a.bK = (this.a.s ^ this.a.bK);
    this.a.bK = (this.a.aL & (this.a.bK ^ 0xFFFFFFFF));
    this.a.bK = (this.a.cC ^ this.a.bK);
    this.a.k = (this.a.bK ^ this.a.k);
    this.a.cB = (this.a.cB & this.a.ad);
    this.a.cB = (this.a.cz ^ this.a.cB);
    this.a.cB = (this.a.V & (this.a.cB ^ 0xFFFFFFFF));
    this.a.cB = (this.a.cE ^ this.a.cB);
    this.a.cB = (this.a.aL & this.a.cB);
    this.a.cB = (this.a.ag ^ this.a.cB);
    // bu absorbs cB. The Q block earlier read bu's entry value, while the A block near the end
    // reads this new value.
    this.a.bu = (this.a.cB ^ this.a.bu);
    this.a.aS = (this.a.M & (this.a.aS ^ 0xFFFFFFFF));
    this.a.aS = (this.a.aq ^ this.a.aS);
    // AND with the flipped bC clears from aS every bit that is set in bC.
    this.a.aS &= (this.a.bC ^ 0xFFFFFFFF);
    this.a.aq = (this.a.M & (this.a.E ^ 0xFFFFFFFF));
    this.a.aq = (this.a.bJ ^ this.a.aq);
    this.a.aq &= this.a.ac;
    this.a.aq ^= this.a.bB;
    this.a.bB = (this.a.M & (this.a.ci ^ 0xFFFFFFFF));
    this.a.bB = (this.a.bv ^ this.a.bB);
    this.a.ba = (this.a.bB ^ this.a.ba);
    this.a.ck = (this.a.ba ^ this.a.ck);
    this.a.af = (this.a.ck ^ this.a.af);
    // bz absorbs af. The update of a near the top read bz's entry value, while the bn block reads
    // this new one.
    this.a.bz = (this.a.af ^ this.a.bz);
    this.a.bv = (this.a.M & this.a.bv);
    this.a.bv = (this.a.E ^ this.a.bv);
    this.a.bv = (this.a.ac | this.a.bv);
    this.a.bv ^= this.a.d;
    this.a.bv = (this.a.bv & (this.a.ay ^ 0xFFFFFFFF));
    this.a.bv ^= this.a.aq;
    this.a.aN = (this.a.bv ^ this.a.aN);
    this.a.br = (this.a.aN ^ this.a.br);
    // aN is reused: once its value has been folded into br, it holds br OR H.
    this.a.aN = (this.a.br | this.a.H);
    this.a.bv = (this.a.bY & (this.a.br ^ 0xFFFFFFFF));
    this.a.ao = (this.a.M & (this.a.ao ^ 0xFFFFFFFF));
    this.a.ao = (this.a.bx ^ this.a.ao);
    this.a.by = (this.a.ao ^ this.a.by);
    this.a.by = (this.a.ay | this.a.by);
    this.a.by ^= this.a.bh;
    this.a.B ^= this.a.by;
    // aj absorbs B. From here aj is combined with h, L, F and p, and aj AND h is written four
    // times into by, ao, W and cD because each copy is then mixed with something else.
    this.a.aj = (this.a.B ^ this.a.aj);
    this.a.B = (this.a.aj & (this.a.h ^ 0xFFFFFFFF));
    this.a.by = (this.a.aj & this.a.h);
    this.a.by = (this.a.L ^ this.a.by);
    this.a.bh = (this.a.aj & this.a.bH);
    this.a.ao = (this.a.aj & this.a.h);
    this.a.ao = (this.a.bL ^ this.a.ao);
    this.a.bx = (this.a.F & (this.a.aj ^ 0xFFFFFFFF));
    this.a.aq = (this.a.aj & (this.a.p ^ 0xFFFFFFFF));
    this.a.d = (this.a.aj & this.a.aA);
    this.a.d = (this.a.bH ^ this.a.d);
    this.a.af = (this.a.aj & (this.a.h ^ 0xFFFFFFFF));
    this.a.af = (this.a.bH ^ this.a.af);
    this.a.ck = (this.a.aj & (this.a.L ^ 0xFFFFFFFF));
    this.a.ck = (this.a.bL ^ this.a.ck);
    this.a.ba = (this.a.aa ^ this.a.aj);
    this.a.bB = (this.a.aj | this.a.F);
    // bB is aj OR F, so clearing F leaves aj AND NOT F. cz below works out to F AND NOT aj, the
    // same value bx received.
    this.a.bJ = (this.a.bB & (this.a.F ^ 0xFFFFFFFF));
    this.a.cB = (this.a.p | this.a.bB);
    this.a.ag = (this.a.bB & (this.a.p ^ 0xFFFFFFFF));
    this.a.cE = (this.a.aj & this.a.F);
    this.a.cz = (this.a.F & (this.a.cE ^ 0xFFFFFFFF));
    this.a.bK = (this.a.cz & (this.a.p ^ 0xFFFFFFFF));
    this.a.cC = (this.a.p | this.a.cz);
    this.a.s = (this.a.bL ^ this.a.aj);
    this.a.W = (this.a.aj & this.a.h);
    this.a.cw = (this.a.aj ^ this.a.F);
    this.a.aR = (this.a.aj & (this.a.bH ^ 0xFFFFFFFF));
    this.a.aR = (this.a.h ^ this.a.aR);
    this.a.aa = (this.a.aj & (this.a.aa ^ 0xFFFFFFFF));
    this.a.aa = (this.a.L ^ this.a.aa);
    this.a.cA = (this.a.aj & this.a.aA);
    this.a.cA = (this.a.h ^ this.a.cA);
    // Over two steps cy becomes aj AND NOT F AND NOT p, which is later combined with x terms.
    this.a.cy = (this.a.aj & (this.a.F ^ 0xFFFFFFFF));
    this.a.cy = (this.a.cy & (this.a.p ^ 0xFFFFFFFF));
    this.a.bR = (this.a.aj & this.a.cj);
    this.a.bR = (this.a.bH ^ this.a.bR);
    this.a.cD = (this.a.aj & this.a.h);
    this.a.cD = (this.a.bH ^ this.a.cD);
    this.a.bH = (this.a.M & (this.a.E ^ 0xFFFFFFFF));
    this.a.bH = (this.a.bj ^ this.a.bH);
    this.a.aS = (this.a.bH ^ this.a.aS);
    this.a.r = (this.a.aS ^ this.a.r);
    // D is updated. The steps that follow mostly use the complement of D together with ab and T as
    // masks.
    this.a.D = (this.a.r ^ this.a.D);
    this.a.r = (this.a.D & (this.a.h ^ 0xFFFFFFFF));
    this.a.r = (this.a.by ^ this.a.r);
    this.a.cA = (this.a.cA & (this.a.D ^ 0xFFFFFFFF));
    this.a.cA = (this.a.s ^ this.a.cA);
    this.a.s = (this.a.bh & (this.a.D ^ 0xFFFFFFFF));
    this.a.s = (this.a.L ^ this.a.s);
    // Masking with NOT ab removes ab's bits. The same mask is applied to bL, ao, aA and aa below.
    this.a.s &= (this.a.ab ^ 0xFFFFFFFF);
    this.a.bR = (this.a.bR & (this.a.D ^ 0xFFFFFFFF));
    this.a.bR = (this.a.W ^ this.a.bR);
    this.a.bL = (this.a.bL | this.a.D);
    this.a.bL = (this.a.ao ^ this.a.bL);
    this.a.bL = (this.a.bL & (this.a.ab ^ 0xFFFFFFFF));
    this.a.ao = (this.a.cD & (this.a.D ^ 0xFFFFFFFF));
    this.a.ao = (this.a.aA ^ this.a.ao);
    this.a.ao &= (this.a.ab ^ 0xFFFFFFFF);
    this.a.aA = (this.a.cj & (this.a.D ^ 0xFFFFFFFF));
    this.a.aA = (this.a.cD ^ this.a.aA);
    this.a.aA &= (this.a.ab ^ 0xFFFFFFFF);
    this.a.aA ^= this.a.bR;
    this.a.aA = (this.a.T & (this.a.aA ^ 0xFFFFFFFF));
    this.a.bR = (this.a.D & (this.a.h ^ 0xFFFFFFFF));
    this.a.bR = (this.a.cj ^ this.a.bR);
    this.a.cj = (this.a.d & (this.a.D ^ 0xFFFFFFFF));
    this.a.cj = (this.a.aa ^ this.a.cj);
    this.a.ao ^= this.a.cj;
    this.a.ao = (this.a.T & (this.a.ao ^ 0xFFFFFFFF));
    this.a.cj = (this.a.v & (this.a.D ^ 0xFFFFFFFF));
    this.a.aa = (this.a.D | this.a.ba);
    this.a.aa = (this.a.aa & (this.a.ab ^ 0xFFFFFFFF));
    this.a.ck |= this.a.D;
    this.a.ck = (this.a.af ^ this.a.ck);
    this.a.ck |= this.a.ab;
    this.a.ck = (this.a.r ^ this.a.ck);
    this.a.aA ^= this.a.ck;
    // c, cd, e and w each absorb one of the terms built over D. e and w are read by later blocks,
    // so these updates must come first.
    this.a.c ^= this.a.aA;
    this.a.aA = (this.a.D & this.a.B);
    this.a.aA = (this.a.aA & (this.a.ab ^ 0xFFFFFFFF));
    this.a.aA = (this.a.bR ^ this.a.aA);
    this.a.aA = (this.a.T & (this.a.aA ^ 0xFFFFFFFF));
    this.a.bR = (this.a.aR & (this.a.D ^ 0xFFFFFFFF));
    this.a.bR = (this.a.by ^ this.a.bR);
    this.a.aa = (this.a.bR ^ this.a.aa);
    this.a.ao = (this.a.aa ^ this.a.ao);
    this.a.cd ^= this.a.ao;
    this.a.bh = (this.a.D & (this.a.bh ^ 0xFFFFFFFF));
    this.a.bh = (this.a.aR ^ this.a.bh);
    this.a.s = (this.a.bh ^ this.a.s);
    this.a.ba = (this.a.D & (this.a.ba ^ 0xFFFFFFFF));
    this.a.ba = (this.a.by ^ this.a.ba);
    this.a.bL = (this.a.ba ^ this.a.bL);
    this.a.bL = (this.a.T & (this.a.bL ^ 0xFFFFFFFF));
    this.a.bL = (this.a.s ^ this.a.bL);
    this.a.e ^= this.a.bL;
    this.a.B = (this.a.D & this.a.B);
    this.a.B ^= this.a.d;
    this.a.B |= this.a.ab;
    this.a.B ^= this.a.cA;
    this.a.aA = (this.a.B ^ this.a.aA);
    this.a.w = (this.a.aA ^ this.a.w);
    // These steps split cF and w: aA is cF OR w, B is cF XOR w, cA is cF AND NOT w, d (cA OR w)
    // repeats the aA value, bL is w AND NOT cF, and both s and ba end as w AND cF.
    this.a.aA = (this.a.cF | this.a.w);
    this.a.B = (this.a.cF ^ this.a.w);
    this.a.cA = (this.a.cF & (this.a.w ^ 0xFFFFFFFF));
    this.a.d = (this.a.cA | this.a.w);
    this.a.bL = (this.a.w & (this.a.cF ^ 0xFFFFFFFF));
    this.a.s = (this.a.w & (this.a.bL ^ 0xFFFFFFFF));
    this.a.ba = (this.a.w & this.a.cF);
    // at is rebuilt from the a computed near the top, which has not been rewritten yet.
    this.a.at = (this.a.a ^ this.a.at);
    this.a.bk = (this.a.at ^ this.a.bk);
    this.a.bk = (this.a.bn & (this.a.bk ^ 0xFFFFFFFF));
    this.a.bk = (this.a.aQ ^ this.a.bk);
    this.a.aY ^= this.a.bk;
    // S absorbs aY. The next block combines S with bC and bs, and both bk and aY receive aY AND
    // NOT bs.
    this.a.S = (this.a.aY ^ this.a.S);
    this.a.aY = (this.a.S & (this.a.bC ^ 0xFFFFFFFF));
    this.a.bk = (this.a.aY & (this.a.bs ^ 0xFFFFFFFF));
    this.a.aY = (this.a.aY & (this.a.bs ^ 0xFFFFFFFF));
    this.a.aQ = (this.a.bC | this.a.S);
    this.a.at = (this.a.bs | this.a.aQ);
    // at is bs AND NOT aQ, because OR-ing aQ in and XOR-ing it back out removes aQ's bits.
    // Example: bs=1010 and aQ=1100 give 1110, then 1110 XOR 1100=0010.
    this.a.at = (this.a.aQ ^ this.a.at);
    this.a.aE ^= this.a.at;
    this.a.aE = (this.a.K | this.a.aE);
    this.a.at = (this.a.aQ & (this.a.bC ^ 0xFFFFFFFF));
    this.a.at = (this.a.bs | this.a.at);
    this.a.aY = (this.a.aQ ^ this.a.aY);
    this.a.aY = (this.a.ae & (this.a.aY ^ 0xFFFFFFFF));
    this.a.aY = (this.a.bC ^ this.a.aY);
    this.a.cg ^= this.a.aY;
    this.a.cg = (this.a.be | this.a.cg);
    this.a.aY = (this.a.bC & (this.a.S ^ 0xFFFFFFFF));
    this.a.aV = (this.a.aY ^ this.a.aV);
    this.a.aV &= this.a.ae;
    this.a.aE = (this.a.aV ^ this.a.aE);
    this.a.aE = (this.a.aE & (this.a.be ^ 0xFFFFFFFF));
    this.a.aV = (this.a.aY & (this.a.bs ^ 0xFFFFFFFF));
    this.a.aV = (this.a.aV & (this.a.ae ^ 0xFFFFFFFF));
    this.a.aV = (this.a.K | this.a.aV);
    this.a.aY = (this.a.aY & (this.a.bs ^ 0xFFFFFFFF));
    this.a.aY = (this.a.aQ ^ this.a.aY);
    this.a.aX ^= this.a.aY;
    this.a.aX = (this.a.K | this.a.aX);
    this.a.aY = (this.a.S ^ this.a.bC);
    this.a.a = (this.a.bs | this.a.aY);
    this.a.a = (this.a.aQ ^ this.a.a);
    this.a.by = (this.a.ae & (this.a.a ^ 0xFFFFFFFF));
    this.a.bk = (this.a.aY ^ this.a.bk);
    this.a.bk = (this.a.ae | this.a.bk);
    this.a.bh = (this.a.S & this.a.bC);
    this.a.au ^= this.a.bh;
    this.a.au = (this.a.K | this.a.au);
    this.a.aR = (this.a.bh & (this.a.bs ^ 0xFFFFFFFF));
    this.a.aR = (this.a.aQ ^ this.a.aR);
    this.a.aR = (this.a.K | this.a.aR);
    this.a.ao = (this.a.bs | this.a.bh);
    // ao becomes bs AND NOT bh by the same OR-then-XOR pattern.
    this.a.ao = (this.a.bh ^ this.a.ao);
    this.a.ch ^= this.a.ao;
    this.a.ch = (this.a.K | this.a.ch);
    this.a.ao = (this.a.bh & this.a.ae);
    this.a.aa = (this.a.bs | this.a.bh);
    this.a.aa = (this.a.aY ^ this.a.aa);
    this.a.ao = (this.a.aa ^ this.a.ao);
    this.a.aV = (this.a.ao ^ this.a.aV);
    this.a.ao = (this.a.bC & (this.a.bh ^ 0xFFFFFFFF));
    this.a.aa = (this.a.bs | this.a.ao);
    this.a.aa = (this.a.ae & (this.a.aa ^ 0xFFFFFFFF));
    this.a.bR = (this.a.bs | this.a.ao);
    this.a.bR = (this.a.aQ ^ this.a.bR);
    this.a.aa = (this.a.bR ^ this.a.aa);
    this.a.aR = (this.a.aa ^ this.a.aR);
    this.a.aR = (this.a.aR & (this.a.be ^ 0xFFFFFFFF));
    this.a.at = (this.a.ao ^ this.a.at);
    this.a.ca ^= this.a.at;
    this.a.au = (this.a.ca ^ this.a.au);
    this.a.cg = (this.a.au ^ this.a.cg);
    // x takes the accumulated cg term. The block after this gates its terms with x, h and N.
    this.a.x = (this.a.cg ^ this.a.x);
    this.a.cg = (this.a.bJ ^ this.a.x);
    this.a.au = (this.a.p | this.a.cg);
    this.a.ca = (this.a.cg & this.a.p);
    // ca is cg AND NOT p before NOT h masks it.
    this.a.ca = (this.a.cg ^ this.a.ca);
    this.a.ca = (this.a.h & (this.a.ca ^ 0xFFFFFFFF));
    this.a.cg = (this.a.x & (this.a.cE ^ 0xFFFFFFFF));
    this.a.cg = (this.a.bB ^ this.a.cg);
    this.a.aq = (this.a.cg ^ this.a.aq);
    this.a.aq = (this.a.h & (this.a.aq ^ 0xFFFFFFFF));
    this.a.ao = (this.a.x & this.a.cw);
    this.a.ao = (this.a.bB ^ this.a.ao);
    this.a.ao = (this.a.p | this.a.ao);
    this.a.aa = (this.a.x & (this.a.bB ^ 0xFFFFFFFF));
    this.a.aa = (this.a.bx ^ this.a.aa);
    this.a.au ^= this.a.aa;
    this.a.au = (this.a.h & (this.a.au ^ 0xFFFFFFFF));
    this.a.aa = (this.a.x & this.a.aj);
    this.a.ao ^= this.a.aa;
    this.a.au ^= this.a.ao;
    this.a.au = (this.a.N & this.a.au);
    this.a.ao = (this.a.x & (this.a.cE ^ 0xFFFFFFFF));
    this.a.ao = (this.a.bx ^ this.a.ao);
    this.a.cy = (this.a.ao ^ this.a.cy);
    this.a.aq = (this.a.cy ^ this.a.aq);
    this.a.aq = (this.a.N & this.a.aq);
    this.a.cy = (this.a.x & this.a.aj);
    this.a.cy = (this.a.F ^ this.a.cy);
    this.a.bK = (this.a.cy ^ this.a.bK);
    this.a.bK = (this.a.h & this.a.bK);
    this.a.cy = (this.a.x & (this.a.bB ^ 0xFFFFFFFF));
    this.a.cy = (this.a.bJ ^ this.a.cy);
    this.a.bK ^= this.a.cy;
    this.a.bK = (this.a.N & (this.a.bK ^ 0xFFFFFFFF));
    this.a.cw = (this.a.x & (this.a.cw ^ 0xFFFFFFFF));
    this.a.cw = (this.a.cE ^ this.a.cw);
    this.a.ag = (this.a.cw ^ this.a.ag);
    this.a.cw = (this.a.x & this.a.bB);
    this.a.cw = (this.a.cz ^ this.a.cw);
    this.a.cC ^= this.a.cw;
    this.a.cC = (this.a.h & this.a.cC);
    this.a.aF = (this.a.cw ^ this.a.aF);
    this.a.aD = (this.a.aF ^ this.a.aD);
    this.a.bK = (this.a.aD ^ this.a.bK);
    // bs is read here with its entry value. It is rewritten only after the bn block.
    this.a.bK ^= this.a.bs;
    this.a.aD = (this.a.x & this.a.aj);
    this.a.aD = (this.a.aj ^ this.a.aD);
    this.a.aD &= this.a.p;
    this.a.aD = (this.a.h & (this.a.aD ^ 0xFFFFFFFF));
    this.a.aD = (this.a.ag ^ this.a.aD);
    this.a.ag = (this.a.x & (this.a.bB ^ 0xFFFFFFFF));
    // XOR-ing bB into x AND NOT bB gives bB OR x. Example: bB=1100 and x=1010 give 0010, then 0010
    // XOR 1100=1110.
    this.a.ag = (this.a.bB ^ this.a.ag);
    this.a.cB = (this.a.ag ^ this.a.cB);
    this.a.cB = (this.a.h & this.a.cB);
    this.a.cB = (this.a.N & (this.a.cB ^ 0xFFFFFFFF));
    this.a.cB = (this.a.aD ^ this.a.cB);
    // G is updated. cB, aD and ag all start as G AND NOT cd and are later mixed with cq, y and cv
    // respectively, so they cannot be merged.
    this.a.G = (this.a.cB ^ this.a.G);
    this.a.cB = (this.a.G & (this.a.cd ^ 0xFFFFFFFF));
    this.a.aD = (this.a.G & (this.a.cd ^ 0xFFFFFFFF));
    this.a.ag = (this.a.G & (this.a.cd ^ 0xFFFFFFFF));
    this.a.bB = (this.a.cd | this.a.G);
    // bB becomes cd AND NOT G. Example: cd=1010 and G=1100 give cd OR G=1110, and XOR with G
    // leaves 0010.
    this.a.bB = (this.a.G ^ this.a.bB);
    this.a.aF = (this.a.cd | this.a.G);
    this.a.cw = (this.a.x & (this.a.aj ^ 0xFFFFFFFF));
    this.a.cw = (this.a.bJ ^ this.a.cw);
    this.a.bJ = (this.a.cw ^ this.a.p);
    this.a.cC ^= this.a.bJ;
    this.a.aq = (this.a.cC ^ this.a.aq);
    // Y is updated and the next steps split Y and e. cz is e AND NOT Y, so cE works out to e AND
    // Y, the same value cC got a few lines earlier.
    this.a.Y = (this.a.aq ^ this.a.Y);
    this.a.aq = (this.a.e | this.a.Y);
    this.a.cC = (this.a.Y & this.a.e);
    this.a.bJ = (this.a.Y ^ this.a.e);
    this.a.cz = (this.a.e & (this.a.Y ^ 0xFFFFFFFF));
    this.a.cE = (this.a.e & (this.a.cz ^ 0xFFFFFFFF));
    this.a.cy = (this.a.Y & (this.a.e ^ 0xFFFFFFFF));
    this.a.ao = (this.a.e | this.a.cy);
    this.a.cw = (this.a.p | this.a.cw);
    this.a.cw = (this.a.cg ^ this.a.cw);
    this.a.ca ^= this.a.cw;
    this.a.au = (this.a.ca ^ this.a.au);
    this.a.ac = (this.a.au ^ this.a.ac);
    this.a.at = (this.a.ae | this.a.at);
    this.a.at = (this.a.a ^ this.a.at);
    this.a.at = (this.a.at & (this.a.K ^ 0xFFFFFFFF));
    this.a.bh = (this.a.ae | this.a.bh);
    this.a.ch = (this.a.bh ^ this.a.ch);
    this.a.ch = (this.a.be | this.a.ch);
    this.a.ch = (this.a.aV ^ this.a.ch);
    // bn is updated here, and bn and its complement gate most terms of the following block.
    // Earlier reads of bn used its entry value.
    this.a.bn = (this.a.ch ^ this.a.bn);
    this.a.ch = (this.a.bn & (this.a.bE ^ 0xFFFFFFFF));
    this.a.aV = (this.a.ch & (this.a.l ^ 0xFFFFFFFF));
    this.a.aV = (this.a.bn ^ this.a.aV);
    this.a.bh = (this.a.cf | this.a.aV);
    this.a.bh = (this.a.bn ^ this.a.bh);
    this.a.bh = (this.a.P | this.a.bh);
    // ae and a both take ch AND NOT cf. As with several other pairs and triples here, the same
    // value goes into separate fields because each is combined differently later.
    this.a.ae = (this.a.ch & (this.a.cf ^ 0xFFFFFFFF));
    this.a.a = (this.a.ch & (this.a.cf ^ 0xFFFFFFFF));
    this.a.cc = (this.a.bn & (this.a.cc ^ 0xFFFFFFFF));
    this.a.cc = (this.a.b ^ this.a.cc);
    this.a.b = (this.a.bz & this.a.cc);
    this.a.au = (this.a.bn | this.a.ap);
    this.a.au = (this.a.au & (this.a.bz ^ 0xFFFFFFFF));
    this.a.au ^= this.a.cc;
    this.a.cc = (this.a.bE & (this.a.bn ^ 0xFFFFFFFF));
    this.a.ca = (this.a.cc & (this.a.l ^ 0xFFFFFFFF));
    this.a.cw = (this.a.ca & (this.a.cf ^ 0xFFFFFFFF));
    this.a.ca = (this.a.cf | this.a.ca);
    this.a.bA = (this.a.bn | this.a.bA);
    this.a.bA = (this.a.am ^ this.a.bA);
    this.a.b ^= this.a.bA;
    this.a.bA = (this.a.bE | this.a.bn);
    this.a.cg = (this.a.l | this.a.bA);
    this.a.bx = (this.a.cf | this.a.bA);
    this.a.bx = (this.a.bA ^ this.a.bx);
    this.a.aa = (this.a.bA & (this.a.l ^ 0xFFFFFFFF));
    this.a.aa = (this.a.bE ^ this.a.aa);
    this.a.a = (this.a.aa ^ this.a.a);
    this.a.a = (this.a.P | this.a.a);
    // aa, bR and r each receive bA AND NOT l before diverging.
    this.a.aa = (this.a.bA & (this.a.l ^ 0xFFFFFFFF));
    this.a.bR = (this.a.bA & (this.a.l ^ 0xFFFFFFFF));
    this.a.aQ = (this.a.bA & (this.a.bn ^ 0xFFFFFFFF));
    this.a.ck = (this.a.l | this.a.aQ);
    this.a.ck = (this.a.ch ^ this.a.ck);
    this.a.r = (this.a.bA & (this.a.l ^ 0xFFFFFFFF));
    this.a.r = (this.a.cf | this.a.r);
    this.a.cm = (this.a.bn & this.a.cm);
    this.a.cm = (this.a.bz & (this.a.cm ^ 0xFFFFFFFF));
    this.a.af = (this.a.bE & this.a.bn);
    this.a.cD = (this.a.af & (this.a.l ^ 0xFFFFFFFF));
    this.a.cD = (this.a.bn ^ this.a.cD);
    this.a.W = (this.a.cf | this.a.cD);
    this.a.cD &= this.a.cf;
    this.a.cD = (this.a.bn ^ this.a.cD);
    this.a.cD = (this.a.P | this.a.cD);
    this.a.aS = (this.a.bn & (this.a.af ^ 0xFFFFFFFF));
    this.a.bH = (this.a.l | this.a.aS);
    this.a.bH = (this.a.bA ^ this.a.bH);
    this.a.ca = (this.a.bH ^ this.a.ca);
    this.a.bh = (this.a.ca ^ this.a.bh);
    this.a.bR = (this.a.aS ^ this.a.bR);
    this.a.av = (this.a.bR ^ this.a.av);
    this.a.av = (this.a.av & (this.a.P ^ 0xFFFFFFFF));
    this.a.av = (this.a.bx ^ this.a.av);
    this.a.av = (this.a.bi & (this.a.av ^ 0xFFFFFFFF));
    this.a.cw = (this.a.af ^ this.a.cw);
    this.a.bx = (this.a.af & (this.a.l ^ 0xFFFFFFFF));
    this.a.bx = (this.a.cc ^ this.a.bx);
    this.a.cc = (this.a.l | this.a.bn);
    this.a.cc = (this.a.bA ^ this.a.cc);
    this.a.cc = (this.a.cf & (this.a.cc ^ 0xFFFFFFFF));
    this.a.cc = (this.a.bn ^ this.a.cc);
    this.a.cc = (this.a.cc & (this.a.P ^ 0xFFFFFFFF));
    this.a.g = (this.a.g & (this.a.bn ^ 0xFFFFFFFF));
    this.a.aw = (this.a.bn & this.a.aw);
    this.a.aw ^= this.a.aU;
    this.a.aw = (this.a.bz & this.a.aw);
    this.a.aw = (this.a.cu ^ this.a.aw);
    this.a.aw |= this.a.cf;
    this.a.aw = (this.a.b ^ this.a.aw);
    // Second update of Q in this call. The steps below use this newer Q, while the earlier Q-gated
    // terms used the first update.
    this.a.Q = (this.a.aw ^ this.a.Q);
    this.a.aw = (this.a.Q & (this.a.cE ^ 0xFFFFFFFF));
    this.a.aw = (this.a.Y ^ this.a.aw);
    this.a.aw = (this.a.bu | this.a.aw);
    this.a.b = (this.a.Q & (this.a.cy ^ 0xFFFFFFFF));
    this.a.cu = (this.a.bE ^ this.a.bn);
    this.a.aU = (this.a.cu & (this.a.l ^ 0xFFFFFFFF));
    this.a.aU = (this.a.af ^ this.a.aU);
    this.a.W = (this.a.aU ^ this.a.W);
    this.a.cD = (this.a.W ^ this.a.cD);
    this.a.cg = (this.a.cu ^ this.a.cg);
    this.a.r = (this.a.cg ^ this.a.r);
    this.a.a = (this.a.r ^ this.a.a);
    this.a.av = (this.a.a ^ this.a.av);
    // o is updated, and the following steps combine o with cF, w, B and aA.
    this.a.o = (this.a.av ^ this.a.o);
    this.a.av = (this.a.o & this.a.cF);
    // av becomes cF AND NOT o. Likewise, W below becomes cF OR o and ca becomes B AND NOT o.
    this.a.av = (this.a.cF ^ this.a.av);
    this.a.a = (this.a.aA ^ this.a.o);
    this.a.r = (this.a.o & this.a.cF);
    this.a.r = (this.a.w ^ this.a.r);
    this.a.cg = (this.a.o & this.a.bL);
    this.a.W = (this.a.o & (this.a.cF ^ 0xFFFFFFFF));
    this.a.W = (this.a.cF ^ this.a.W);
    this.a.aU = (this.a.o & this.a.w);
    this.a.aU = (this.a.bL ^ this.a.aU);
    this.a.af = (this.a.o & this.a.cA);
    this.a.af = (this.a.d ^ this.a.af);
    this.a.d = (this.a.o & this.a.d);
    this.a.d = (this.a.ba ^ this.a.d);
    this.a.bA = (this.a.o & (this.a.B ^ 0xFFFFFFFF));
    this.a.bA = (this.a.bL ^ this.a.bA);
    this.a.bR = (this.a.o & (this.a.cF ^ 0xFFFFFFFF));
    this.a.bR = (this.a.w ^ this.a.bR);
    this.a.aS = (this.a.o & (this.a.cF ^ 0xFFFFFFFF));
    this.a.aS = (this.a.cA ^ this.a.aS);
    this.a.ca = (this.a.o & this.a.B);
    this.a.ca = (this.a.B ^ this.a.ca);
    this.a.bH = (this.a.o & (this.a.aA ^ 0xFFFFFFFF));
    this.a.bH = (this.a.ba ^ this.a.bH);
    this.a.ba = (this.a.o & this.a.cF);
    this.a.ba = (this.a.cA ^ this.a.ba);
    this.a.cA = (this.a.cu & (this.a.l ^ 0xFFFFFFFF));
    this.a.cA = (this.a.ch ^ this.a.cA);
    this.a.ae = (this.a.cA ^ this.a.ae);
    this.a.ae = (this.a.ae & (this.a.P ^ 0xFFFFFFFF));
    this.a.ae = (this.a.bi & (this.a.ae ^ 0xFFFFFFFF));
    this.a.cA = (this.a.cf | this.a.cu);
    this.a.cA = (this.a.aV ^ this.a.cA);
    this.a.cA = (this.a.cA & (this.a.P ^ 0xFFFFFFFF));
    this.a.cA = (this.a.cw ^ this.a.cA);
    this.a.cA = (this.a.bi & this.a.cA);
    this.a.cA = (this.a.bh ^ this.a.cA);
    this.a.bb = (this.a.cA ^ this.a.bb);
    this.a.aa = (this.a.cu ^ this.a.aa);
    this.a.aa = (this.a.cf | this.a.aa);
    this.a.aa = (this.a.ck ^ this.a.aa);
    this.a.cc = (this.a.aa ^ this.a.cc);
    this.a.ae = (this.a.cc ^ this.a.ae);
    // K absorbs ae. The earlier steps that OR-ed K into au, aV and other fields read K's entry
    // value.
    this.a.K = (this.a.ae ^ this.a.K);
    this.a.cq = (this.a.cq & (this.a.bn ^ 0xFFFFFFFF));
    this.a.aP = (this.a.bn & this.a.aP);
    this.a.aP = (this.a.bz & this.a.aP);
    this.a.bp = (this.a.bn & (this.a.bp ^ 0xFFFFFFFF));
    this.a.bp = (this.a.cv ^ this.a.bp);
    this.a.bp = (this.a.bz & this.a.bp);
    this.a.bp = (this.a.g ^ this.a.bp);
    this.a.bp = (this.a.cf | this.a.bp);
    this.a.cr = (this.a.bn & this.a.cr);
    this.a.cr = (this.a.aT ^ this.a.cr);
    this.a.cr = (this.a.bz & this.a.cr);
    this.a.cr = (this.a.cq ^ this.a.cr);
    this.a.cr = (this.a.cf | this.a.cr);
    this.a.cr = (this.a.au ^ this.a.cr);
    // Second update of M in this call.
    this.a.M ^= this.a.cr;
    this.a.cr = (this.a.cf | this.a.bn);
    this.a.cr = (this.a.bx ^ this.a.cr);
    this.a.cr = (this.a.P | this.a.cr);
    this.a.cs = (this.a.bn & (this.a.cs ^ 0xFFFFFFFF));
    this.a.cs = (this.a.ai ^ this.a.cs);
    this.a.ai = (this.a.l | this.a.bn);
    this.a.ai = (this.a.cf | this.a.ai);
    this.a.ai = (this.a.aQ ^ this.a.ai);
    this.a.cr = (this.a.ai ^ this.a.cr);
    this.a.cr = (this.a.bi & (this.a.cr ^ 0xFFFFFFFF));
    this.a.cr = (this.a.cD ^ this.a.cr);
    // ay is updated, and the next steps split ay, G and cd. cD and cr both become cd OR G OR ay
    // before cr takes ay in by XOR.
    this.a.ay ^= this.a.cr;
    this.a.cr = (this.a.G | this.a.ay);
    this.a.cD = (this.a.cd | this.a.cr);
    this.a.cr = (this.a.cd | this.a.cr);
    this.a.cr = (this.a.ay ^ this.a.cr);
    this.a.ai = (this.a.ay ^ this.a.G);
    this.a.aQ = (this.a.cd | this.a.ai);
    this.a.bx = (this.a.ai & (this.a.cd ^ 0xFFFFFFFF));
    this.a.au = (this.a.ai ^ this.a.cd);
    this.a.cq = (this.a.G & (this.a.ay ^ 0xFFFFFFFF));
    this.a.aT = (this.a.G & (this.a.cq ^ 0xFFFFFFFF));
    this.a.aT = (this.a.cd | this.a.aT);
    this.a.aT = (this.a.cq ^ this.a.aT);
    this.a.cB = (this.a.cq ^ this.a.cB);
    this.a.bx = (this.a.cq ^ this.a.bx);
    this.a.g = (this.a.ay & this.a.G);
    this.a.g = (this.a.g ^ this.a.cd);
    this.a.cv = (this.a.ay & (this.a.G ^ 0xFFFFFFFF));
    this.a.ae = (this.a.G | this.a.cv);
    this.a.aQ = (this.a.ae ^ this.a.aQ);
    this.a.ae = (this.a.ae & (this.a.cd ^ 0xFFFFFFFF));
    this.a.ae = (this.a.ay ^ this.a.ae);
    this.a.cc = (this.a.cd | this.a.cv);
    this.a.cc = (this.a.ai ^ this.a.cc);
    this.a.ai = (this.a.cv & (this.a.cd ^ 0xFFFFFFFF));
    this.a.ag = (this.a.cv ^ this.a.ag);
    this.a.cp = (this.a.bn & (this.a.cp ^ 0xFFFFFFFF));
    this.a.cp = (this.a.bY ^ this.a.cp);
    this.a.cp = (this.a.bz & (this.a.cp ^ 0xFFFFFFFF));
    this.a.cp = (this.a.cs ^ this.a.cp);
    this.a.bp = (this.a.cp ^ this.a.bp);
    // y is rewritten here, and the terms after it use the new y. The step near the top that folded
    // y into bP saw its entry value.
    this.a.y = (this.a.bp ^ this.a.y);
    this.a.cr = (this.a.cr & (this.a.y ^ 0xFFFFFFFF));
    this.a.cr = (this.a.au ^ this.a.cr);
    this.a.bp = (this.a.bB & this.a.y);
    this.a.bp = (this.a.aF ^ this.a.bp);
    this.a.bp = (this.a.aI & (this.a.bp ^ 0xFFFFFFFF));
    this.a.ae = (this.a.y | this.a.ae);
    this.a.aD = (this.a.y & (this.a.aD ^ 0xFFFFFFFF));
    this.a.aD = (this.a.aQ ^ this.a.aD);
    this.a.bB = (this.a.bB & this.a.y);
    this.a.bB = (this.a.cD ^ this.a.bB);
    this.a.bp = (this.a.bB ^ this.a.bp);
    this.a.bB = (this.a.cq & (this.a.y ^ 0xFFFFFFFF));
    this.a.bB = (this.a.cq ^ this.a.bB);
    this.a.bB = (this.a.aI & (this.a.bB ^ 0xFFFFFFFF));
    this.a.bB = (this.a.aD ^ this.a.bB);
    this.a.cc = (this.a.y & (this.a.cc ^ 0xFFFFFFFF));
    this.a.cc = (this.a.au ^ this.a.cc);
    this.a.aF = (this.a.y & (this.a.aF ^ 0xFFFFFFFF));
    this.a.aF = (this.a.bx ^ this.a.aF);
    this.a.aF = (this.a.aI & (this.a.aF ^ 0xFFFFFFFF));
    this.a.aF = (this.a.ae ^ this.a.aF);
    this.a.cq = (this.a.y & (this.a.cq ^ 0xFFFFFFFF));
    this.a.cq = (this.a.ay ^ this.a.cq);
    this.a.cq = (this.a.aI & (this.a.cq ^ 0xFFFFFFFF));
    this.a.cq = (this.a.cr ^ this.a.cq);
    this.a.aT ^= this.a.y;
    this.a.cr = (this.a.y & (this.a.g ^ 0xFFFFFFFF));
    this.a.cr = (this.a.ay ^ this.a.cr);
    this.a.cr = (this.a.cr & this.a.aI);
    this.a.cr = (this.a.aT ^ this.a.cr);
    this.a.g = (this.a.y | this.a.g);
    this.a.g = (this.a.au ^ this.a.g);
    this.a.g = (this.a.aI & (this.a.g ^ 0xFFFFFFFF));
    this.a.au = (this.a.G | this.a.y);
    this.a.ag = (this.a.ag & this.a.y);
    this.a.ag = (this.a.cB ^ this.a.ag);
    this.a.ag = (this.a.aI & (this.a.ag ^ 0xFFFFFFFF));
    this.a.ag = (this.a.cc ^ this.a.ag);
    this.a.cc = (this.a.y & (this.a.G ^ 0xFFFFFFFF));
    this.a.ai = (this.a.ai & this.a.y);
    this.a.ai = (this.a.G ^ this.a.ai);
    this.a.g = (this.a.ai ^ this.a.g);
    this.a.ai = (this.a.y & (this.a.G ^ 0xFFFFFFFF));
    this.a.ct = (this.a.bn & this.a.ct);
    this.a.ct = (this.a.bG ^ this.a.ct);
    this.a.aP = (this.a.ct ^ this.a.aP);
    this.a.aP = (this.a.aP & (this.a.cf ^ 0xFFFFFFFF));
    this.a.am = (this.a.bn & (this.a.am ^ 0xFFFFFFFF));
    this.a.am = (this.a.cl ^ this.a.am);
    this.a.cm = (this.a.am ^ this.a.cm);
    this.a.aP = (this.a.cm ^ this.a.aP);
    this.a.aP ^= this.a.S;
    // bs is read here with its entry value for the last time and rewritten as S AND NOT bs.
    this.a.bs = (this.a.S & (this.a.bs ^ 0xFFFFFFFF));
    this.a.bs = (this.a.aY ^ this.a.bs);
    this.a.bk = (this.a.bs ^ this.a.bk);
    this.a.at = (this.a.bk ^ this.a.at);
    this.a.aR = (this.a.at ^ this.a.aR);
    // bl is updated, and the block that follows combines bl, j, bE and al.
    this.a.bl = (this.a.aR ^ this.a.bl);
    this.a.aR = (this.a.j & (this.a.bl ^ 0xFFFFFFFF));
    this.a.at = (this.a.bE & this.a.aR);
    this.a.bk = (this.a.bl & this.a.j);
    this.a.aY = (this.a.bE & this.a.bk);
    this.a.aY = (this.a.aR ^ this.a.aY);
    this.a.aY = (this.a.al | this.a.aY);
    this.a.aR = (this.a.j | this.a.bl);
    this.a.aR = (this.a.bE & (this.a.aR ^ 0xFFFFFFFF));
    this.a.aR = (this.a.aR & this.a.al);
    this.a.aR = (this.a.aW ^ this.a.aR);
    this.a.aW = (this.a.bl & (this.a.j ^ 0xFFFFFFFF));
    this.a.S = (this.a.bE & this.a.aW);
    this.a.S = (this.a.aW ^ this.a.S);
    this.a.S &= this.a.al;
    this.a.at = (this.a.aW ^ this.a.at);
    this.a.cm = (this.a.al | this.a.at);
    this.a.at &= this.a.al;
    this.a.aW = (this.a.j | this.a.aW);
    this.a.am = (this.a.bE & this.a.aW);
    this.a.am = (this.a.bk ^ this.a.am);
    this.a.at = (this.a.am ^ this.a.at);
    this.a.aW = (this.a.aW ^ this.a.bE);
    this.a.aW = (this.a.al & this.a.aW);
    this.a.aW = (this.a.bM ^ this.a.aW);
    this.a.aW = (this.a.aL & (this.a.aW ^ 0xFFFFFFFF));
    this.a.bM = (this.a.bl & (this.a.al ^ 0xFFFFFFFF));
    this.a.bM = (this.a.bS ^ this.a.bM);
    this.a.bM = (this.a.aL & (this.a.bM ^ 0xFFFFFFFF));
    this.a.bM = (this.a.at ^ this.a.bM);
    this.a.bM = (this.a.bM & (this.a.bi ^ 0xFFFFFFFF));
    this.a.at = (this.a.bl ^ this.a.j);
    this.a.bO ^= this.a.at;
    this.a.bO = (this.a.aL & this.a.bO);
    this.a.bO = (this.a.aR ^ this.a.bO);
    this.a.aR = (this.a.bE & (this.a.at ^ 0xFFFFFFFF));
    this.a.aR = (this.a.j ^ this.a.aR);
    // bS and aR both become al OR aR. bS is reused as scratch again further on.
    this.a.bS = (this.a.al | this.a.aR);
    this.a.aR = (this.a.al | this.a.aR);
    this.a.am = (this.a.bE & (this.a.at ^ 0xFFFFFFFF));
    this.a.am = (this.a.bl ^ this.a.am);
    this.a.aR = (this.a.am ^ this.a.aR);
    this.a.aR = (this.a.aL & (this.a.aR ^ 0xFFFFFFFF));
    this.a.aR = (this.a.cm ^ this.a.aR);
    this.a.aR = (this.a.aR & (this.a.bi ^ 0xFFFFFFFF));
    this.a.cm = (this.a.bE & (this.a.at ^ 0xFFFFFFFF));
    this.a.cm = (this.a.al | this.a.cm);
    this.a.bk = (this.a.bE & (this.a.bl ^ 0xFFFFFFFF));
    this.a.bk = (this.a.at ^ this.a.bk);
    this.a.bk ^= this.a.al;
    this.a.bI = (this.a.bl ^ this.a.bI);
    this.a.aY = (this.a.bI ^ this.a.aY);
    this.a.t = (this.a.aY ^ this.a.t);
    this.a.aR = (this.a.t ^ this.a.aR);
    // E is updated and immediately clears its bits from r.
    this.a.E = (this.a.aR ^ this.a.E);
    this.a.r = (this.a.r & (this.a.E ^ 0xFFFFFFFF));
    this.a.aR = (this.a.aL & this.a.bI);
    this.a.aR = (this.a.bk ^ this.a.aR);
    this.a.bM = (this.a.aR ^ this.a.bM);
    // O is updated, and the following steps combine O, y and G. t and aY both get bk AND NOT G,
    // and ct and bG both get cl AND NOT G.
    this.a.O = (this.a.bM ^ this.a.O);
    this.a.bM = (this.a.O ^ this.a.y);
    this.a.aR = (this.a.G | this.a.O);
    this.a.aR = (this.a.bM ^ this.a.aR);
    this.a.bk = (this.a.O & (this.a.y ^ 0xFFFFFFFF));
    this.a.t = (this.a.bk & (this.a.G ^ 0xFFFFFFFF));
    this.a.aY = (this.a.bk & (this.a.G ^ 0xFFFFFFFF));
    this.a.cl = (this.a.y | this.a.bk);
    this.a.ct = (this.a.cl & (this.a.G ^ 0xFFFFFFFF));
    this.a.bG = (this.a.cl & (this.a.G ^ 0xFFFFFFFF));
    this.a.bG = (this.a.y ^ this.a.bG);
    this.a.ai = (this.a.bk ^ this.a.ai);
    this.a.cB = (this.a.bk & (this.a.G ^ 0xFFFFFFFF));
    this.a.cB = (this.a.y ^ this.a.cB);
    this.a.aT = (this.a.O | this.a.y);
    this.a.au = (this.a.aT ^ this.a.au);
    this.a.aT = (this.a.O & (this.a.G ^ 0xFFFFFFFF));
    this.a.ae = (this.a.y & (this.a.O ^ 0xFFFFFFFF));
    this.a.aY = (this.a.ae ^ this.a.aY);
    this.a.bx = (this.a.y & (this.a.ae ^ 0xFFFFFFFF));
    this.a.ct = (this.a.bx ^ this.a.ct);
    this.a.aD = (this.a.G | this.a.bx);
    this.a.aD = (this.a.ae ^ this.a.aD);
    this.a.cD = (this.a.ae & (this.a.G ^ 0xFFFFFFFF));
    this.a.cD = (this.a.cl ^ this.a.cD);
    this.a.cl = (this.a.ae ^ this.a.G);
    this.a.aQ = (this.a.O & (this.a.G ^ 0xFFFFFFFF));
    // aQ works out to O AND G, because the XOR removes O AND NOT G from O.
    this.a.aQ = (this.a.O ^ this.a.aQ);
    this.a.cp = (this.a.O & this.a.y);
    this.a.cp = (this.a.cp & (this.a.G ^ 0xFFFFFFFF));
    this.a.cp = (this.a.bx ^ this.a.cp);
    this.a.bS = (this.a.bI ^ this.a.bS);
    this.a.bS = (this.a.aL & this.a.bS);
    this.a.cm = (this.a.bI ^ this.a.cm);
    this.a.bS = (this.a.cm ^ this.a.bS);
    this.a.bS = (this.a.bS | this.a.bi);
    this.a.bS = (this.a.bO ^ this.a.bS);
    this.a.m = (this.a.bS ^ this.a.m);
    this.a.bS = (this.a.bE & this.a.bl);
    this.a.bS = (this.a.at ^ this.a.bS);
    this.a.at = (this.a.al & this.a.bS);
    this.a.at = (this.a.bI ^ this.a.at);
    this.a.aW = (this.a.at ^ this.a.aW);
    this.a.bS = (this.a.al & (this.a.bS ^ 0xFFFFFFFF));
    this.a.bS = (this.a.am ^ this.a.bS);
    this.a.bS = (this.a.aL & this.a.bS);
    this.a.bS = (this.a.S ^ this.a.bS);
    this.a.bS = (this.a.bi | this.a.bS);
    this.a.bS = (this.a.aW ^ this.a.bS);
    // A is updated, and the remaining steps combine A, e, Q and bu.
    this.a.A ^= this.a.bS;
    this.a.bS = (this.a.A & this.a.e);
    // bS becomes e AND NOT A. at and bx below follow the same pattern with bJ and cz.
    this.a.bS = (this.a.e ^ this.a.bS);
    this.a.bS = (this.a.Q & (this.a.bS ^ 0xFFFFFFFF));
    this.a.aW = (this.a.A & this.a.cy);
    this.a.aW = (this.a.e ^ this.a.aW);
    // S and aW both take Q AND NOT aW from the aW just computed. S must read aW before it is
    // overwritten, or S would get Q AND aW instead.
    this.a.S = (this.a.Q & (this.a.aW ^ 0xFFFFFFFF));
    this.a.aW = (this.a.Q & (this.a.aW ^ 0xFFFFFFFF));
    this.a.am = (this.a.e ^ this.a.A);
    this.a.am = (this.a.Q & (this.a.am ^ 0xFFFFFFFF));
    this.a.at = (this.a.A & this.a.bJ);
    this.a.at = (this.a.bJ ^ this.a.at);
    this.a.bI = (this.a.Q & (this.a.A ^ 0xFFFFFFFF));
    this.a.bO = (this.a.A & this.a.e);
    this.a.bO = (this.a.cE ^ this.a.bO);
    this.a.bO = (this.a.Q & (this.a.bO ^ 0xFFFFFFFF));
    this.a.cm = (this.a.A & (this.a.cy ^ 0xFFFFFFFF));
    this.a.cm = (this.a.cz ^ this.a.cm);
    this.a.bI = (this.a.cm ^ this.a.bI);
    this.a.bS ^= this.a.cm;
    this.a.bS = (this.a.bS & (this.a.bu ^ 0xFFFFFFFF));
    this.a.cm = (this.a.A & (this.a.e ^ 0xFFFFFFFF));
    this.a.cm = (this.a.cz ^ this.a.cm);
    this.a.cm = (this.a.Q & this.a.cm);
    this.a.bx = (this.a.A & this.a.cz);
    this.a.bx = (this.a.cz ^ this.a.bx);
    this.a.cs = (this.a.A & (this.a.cz ^ 0xFFFFFFFF));
    this.a.cs = (this.a.Y ^ this.a.cs);
    this.a.am = (this.a.cs ^ this.a.am);
    this.a.am = (this.a.am & (this.a.bu ^ 0xFFFFFFFF));
    this.a.aq = (this.a.A & (this.a.aq ^ 0xFFFFFFFF));
    this.a.aq = (this.a.aq & (this.a.Q ^ 0xFFFFFFFF));
    this.a.aq = (this.a.bu | this.a.aq);
    this.a.aq = (this.a.bI ^ this.a.aq);
    this.a.bI = (this.a.A & this.a.Y);
    this.a.bI = (this.a.cE ^ this.a.bI);
    this.a.bI = (this.a.Q & (this.a.bI ^ 0xFFFFFFFF));
    this.a.cs = (this.a.A & this.a.e);
    this.a.cs = (this.a.Q & (this.a.cs ^ 0xFFFFFFFF));
    this.a.cs = (this.a.at ^ this.a.cs);
    this.a.cs = (this.a.cs & (this.a.bu ^ 0xFFFFFFFF));
    this.a.cv = (this.a.A & (this.a.cz ^ 0xFFFFFFFF));
    this.a.cv = (this.a.e ^ this.a.cv);
    // b held Q AND NOT cy from the step after the second Q update. XOR-ing cv in here completes
    // it.
    this.a.b = (this.a.cv ^ this.a.b);
    // aw held bu OR (Y XOR (Q AND NOT cE)). The method ends by folding b into it, and since
    // nothing is returned, this and the other field writes are the entire result.
    this.a.aw ^= this.a.b;
  }
}
