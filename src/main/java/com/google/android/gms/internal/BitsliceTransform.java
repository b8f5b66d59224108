/*
 * Runs a fixed network of bitwise AND, OR, XOR and NOT steps over the numbered fields of a
 * CipherState object and rewrites many of them in place. The constructor only captures the state
 * reference, and transform then executes one straight-line sequence with no branches, loops or
 * array access, so every call performs the same operations whatever the data. Because only bitwise
 * operators are used, each bit position of the result depends only on the same bit position of the
 * inputs. Many fields serve as scratch slots that are overwritten several times in one call, so
 * statement order is part of the computation. Every other holder of the same CipherState sees the
 * rewritten fields once the call returns, and a second call starts from those values.
 */
package com.google.android.gms.internal;

/**
 * Final and package-private; apart from the shared CipherState reference it keeps nothing, so two
 * instances built on the same state object rewrite the same fields.
 */
final class BitsliceTransform
  implements ByteTransform
{
  /**
   * Holds the object that transform reads and rewrites. It is private and assigned only in the
   * constructor, so every call of transform works on the same object.
   */
  private CipherState state;
  
  /**
   * Stores the given reference without checking or copying it. A null state is accepted here and
   * fails with a NullPointerException only at the first field access in transform.
   */
  BitsliceTransform(CipherState state) {
this.state = state;
  }
  
	// Bitsliced update of the shared state words; neither byte array is read or written.
	@Override
	public final void transform(byte[] first, byte[] second)
	{
		// XOR with 0xFFFFFFFF flips every bit, so x & (y ^ 0xFFFFFFFF) means x AND NOT y
		// throughout this method; for example s2 = 0b1100 and s3 = 0b1010 give s4 = 0b0100. s4 is
		// scratch here: the next statement consumes it and the one after overwrites it.
		this.state.s4 = (this.state.s2 & (this.state.s3 ^ 0xFFFFFFFF));
		// XORs the scratch into s5, so every bit of s5 where s2 is set and s3 is clear is toggled.
		// This s5 is read again only when s7 is rebuilt after s72 is known, before s5 itself is
		// reused.
		this.state.s5 = (this.state.s4 ^ this.state.s5);

		// s4 gets a new meaning, s7 XOR (s6 OR s3). Its earlier value has already reached s5, so
		// moving this pair above that update would change s5.
		this.state.s4 = (this.state.s6 | this.state.s3);
		this.state.s4 = (this.state.s7 ^ this.state.s4);

		// s8 = s3 XOR s2 feeds s9 and s10 at once and is used again much later, when it is ORed
		// with s72 and folded with s18.
		this.state.s8 = (this.state.s3 ^ this.state.s2);
		this.state.s9 = (this.state.s8 ^ this.state.s6);

		// s10 = s8 AND NOT s6; with s8 = 0b0110 and s6 = 0b0011 the result is 0b0100.
		this.state.s10 = (this.state.s8 & (this.state.s6 ^ 0xFFFFFFFF));
		// s11 = s3 AND s2 seeds s12 through s18 and is ORed with s72 much later to build s93.
		this.state.s11 = (this.state.s3 & this.state.s2);
		// These two steps reduce to s11 AND s6: s11 XOR (s11 AND NOT s6) cancels exactly the bits
		// of s11 outside s6. With s11 = 0b1010 and s6 = 0b0110, s11 AND NOT s6 = 0b1000 and the
		// XOR leaves 0b0010.
		this.state.s12 = (this.state.s11 & (this.state.s6 ^ 0xFFFFFFFF));
		this.state.s12 = (this.state.s11 ^ this.state.s12);
		// s13 and s14 both start as s6 OR s11. s13 is folded with s7 at once, while s14 waits
		// until s72 exists, so the two copies must stay in separate fields.
		this.state.s13 = (this.state.s6 | this.state.s11);
		this.state.s13 = (this.state.s7 ^ this.state.s13);
		this.state.s14 = (this.state.s6 | this.state.s11);
		// s15 = s2 AND NOT s11, which equals s2 AND NOT s3 because s11 is s3 AND s2.
		this.state.s15 = (this.state.s2 & (this.state.s11 ^ 0xFFFFFFFF));
		this.state.s16 = (this.state.s6 | this.state.s15);
		this.state.s16 = (this.state.s7 ^ this.state.s16);
		// s17 and s18 both begin as s11 AND NOT s6 and are then XORed with s3 and s2 respectively,
		// giving two different values from one shared start.
		this.state.s17 = (this.state.s11 & (this.state.s6 ^ 0xFFFFFFFF));
		this.state.s17 = (this.state.s3 ^ this.state.s17);
		this.state.s18 = (this.state.s11 & (this.state.s6 ^ 0xFFFFFFFF));
		this.state.s18 = (this.state.s2 ^ this.state.s18);

		// Updates s19 from its own old value: the old s19 loses the bits set in s21 and is XORed
		// with s43. s43 is read here before it is rewritten below, so this block has to run first.
		this.state.s19 = (this.state.s19 & (this.state.s21 ^ 0xFFFFFFFF));
		this.state.s19 = (this.state.s43 ^ this.state.s19);
		// s20 chains s21, s22, s23 and the new s19; its only use before being reused is the XOR
		// into s24.
		this.state.s20 = (this.state.s21 | this.state.s20);
		this.state.s20 = (this.state.s22 ^ this.state.s20);
		this.state.s20 = (this.state.s23 & (this.state.s20 ^ 0xFFFFFFFF));
		this.state.s20 = (this.state.s19 ^ this.state.s20);
		this.state.s24 = (this.state.s20 ^ this.state.s24);

		// s20 is reused as scratch for (s25 AND s21) XOR s26, which feeds the cascade below.
		this.state.s20 = (this.state.s25 & this.state.s21);
		this.state.s20 = (this.state.s26 ^ this.state.s20);
		// Each field in this cascade absorbs the new value of the one before it, so s30 ends up
		// XORed with the old s27, s28, s29 and the scratch s20 together. Swapping any two of these
		// steps changes what is carried forward.
		this.state.s27 = (this.state.s20 ^ this.state.s27);
		this.state.s28 = (this.state.s27 ^ this.state.s28);
		this.state.s29 = (this.state.s28 ^ this.state.s29);
		this.state.s30 = (this.state.s29 ^ this.state.s30);

		// With the cascade finished, s29, s28 and s27 are reused for new values built from s30 and
		// s31 instead of keeping their accumulated contents.
		this.state.s29 = (this.state.s31 & (this.state.s30 ^ 0xFFFFFFFF));
		this.state.s28 = (this.state.s30 | this.state.s31);
		// (s30 OR s31) XOR s31 equals s30 AND NOT s31: bits set in s31 cancel and bits only in s30
		// survive. For s30 = 0b1100 and s31 = 0b1010, the OR is 0b1110 and the XOR leaves 0b0100.
		this.state.s27 = (this.state.s30 | this.state.s31);
		this.state.s27 = (this.state.s31 ^ this.state.s27);
		// s27 becomes s32 AND NOT (s30 AND NOT s31), and the next step then clears every bit set
		// in s33.
		this.state.s27 = (this.state.s32 & (this.state.s27 ^ 0xFFFFFFFF));
		this.state.s27 = (this.state.s27 & (this.state.s33 ^ 0xFFFFFFFF));
		this.state.s34 = (this.state.s30 | this.state.s34);
		// Same cascade pattern as above: s35 is rebuilt from its own value and s21, passed into
		// s37, and s37 is passed into s38.
		this.state.s35 = (this.state.s35 & (this.state.s21 ^ 0xFFFFFFFF));
		this.state.s35 = (this.state.s36 ^ this.state.s35);
		this.state.s37 = (this.state.s35 ^ this.state.s37);
		this.state.s38 = (this.state.s37 ^ this.state.s38);

		// s37 is reused as s38 AND s39 only after its accumulated value has gone into s38; moving
		// this line up would drop that contribution from s38.
		this.state.s37 = (this.state.s38 & this.state.s39);
		this.state.s40 = (this.state.s37 ^ this.state.s40);
		this.state.s40 = (this.state.s40 | this.state.s41);
		this.state.s40 = (this.state.s38 ^ this.state.s40);

		// s32 AND s37 followed by XOR with s37 leaves s37 AND NOT s32, because the bits of s37
		// where s32 is set cancel. That value is absorbed into s42 before s42 is widened by s30.
		this.state.s35 = (this.state.s32 & this.state.s37);
		this.state.s35 = (this.state.s37 ^ this.state.s35);
		this.state.s42 = (this.state.s35 ^ this.state.s42);
		this.state.s42 = (this.state.s30 | this.state.s42);
		// Since s37 is now s38 AND s39, s39 AND NOT s37 reduces to s39 AND NOT s38, the same value
		// s22 builds directly from s38 a few steps later.
		this.state.s35 = (this.state.s39 & (this.state.s37 ^ 0xFFFFFFFF));
		// s36 and s20 both start as s32 AND NOT s35; s36 keeps that value until it is combined
		// with s51, while s20 is masked by NOT s41 at once.
		this.state.s36 = (this.state.s32 & (this.state.s35 ^ 0xFFFFFFFF));
		this.state.s20 = (this.state.s32 & (this.state.s35 ^ 0xFFFFFFFF));
		this.state.s20 = (this.state.s41 & (this.state.s20 ^ 0xFFFFFFFF));
		this.state.s19 = (this.state.s35 ^ this.state.s32);

		// s43 is overwritten here only after the s19 update above has read its old value.
		this.state.s22 = (this.state.s39 & (this.state.s38 ^ 0xFFFFFFFF));
		this.state.s22 = (this.state.s32 & this.state.s22);
		this.state.s43 = (this.state.s41 & (this.state.s22 ^ 0xFFFFFFFF));

		// s44 first absorbs s38 as an accumulator and feeds s45; only then is it reused as scratch
		// for s32 AND s38.
		this.state.s44 = (this.state.s38 ^ this.state.s44);
		this.state.s45 = (this.state.s44 | this.state.s41);
		this.state.s45 = (this.state.s30 | this.state.s45);
		this.state.s45 = (this.state.s44 ^ this.state.s45);
		this.state.s45 = (this.state.s46 | this.state.s45);

		this.state.s44 = (this.state.s32 & this.state.s38);
		this.state.s47 = (this.state.s44 & (this.state.s41 ^ 0xFFFFFFFF));

		// s48 is scratch: it passes s38 AND NOT s39 into s49, then holds s30 OR (s41 AND s49)
		// until it joins s36 further down.
		this.state.s48 = (this.state.s38 & (this.state.s39 ^ 0xFFFFFFFF));
		this.state.s49 = (this.state.s48 ^ this.state.s49);
		this.state.s48 = (this.state.s41 & this.state.s49);
		this.state.s48 = (this.state.s30 | this.state.s48);

		// s50 = s38 OR s39 goes into s51 and, through s20, into s42; it is also reused for s43 and
		// for the s48 chain that leads to s55.
		this.state.s50 = (this.state.s38 | this.state.s39);
		this.state.s51 = (this.state.s50 ^ this.state.s51);
		this.state.s20 = (this.state.s51 ^ this.state.s20);
		this.state.s42 = (this.state.s20 ^ this.state.s42);
		this.state.s43 = (this.state.s50 ^ this.state.s43);
		this.state.s43 = (this.state.s43 & (this.state.s30 ^ 0xFFFFFFFF));
		this.state.s20 = (this.state.s41 & (this.state.s38 ^ 0xFFFFFFFF));
		// s51 is overwritten with s38 XOR s39 only after its accumulated value has passed through
		// s20 into s42.
		this.state.s51 = (this.state.s38 ^ this.state.s39);
		// s52 is built in eight steps alternating AND NOT with s41, s30 and s46 against XORs with
		// s35, s44, s47 and s42; its only destination is the XOR into s53.
		this.state.s52 = (this.state.s32 & this.state.s51);
		this.state.s52 = (this.state.s35 ^ this.state.s52);
		this.state.s52 = (this.state.s41 & (this.state.s52 ^ 0xFFFFFFFF));
		this.state.s52 = (this.state.s44 ^ this.state.s52);
		this.state.s52 = (this.state.s52 & (this.state.s30 ^ 0xFFFFFFFF));
		this.state.s52 = (this.state.s47 ^ this.state.s52);
		this.state.s52 = (this.state.s46 | this.state.s52);
		this.state.s52 = (this.state.s42 ^ this.state.s52);

		this.state.s53 = (this.state.s52 ^ this.state.s53);

		// s54 absorbs s51 and then s41; it is read only once, at the end of the s48 chain that
		// reaches s45.
		this.state.s54 = (this.state.s51 ^ this.state.s54);
		this.state.s54 = (this.state.s54 ^ this.state.s41);

		// s36 serves three short lives in a row, feeding s34, then s43, then the s48 chain; each
		// use finishes before the field is overwritten.
		this.state.s36 = (this.state.s51 ^ this.state.s36);
		this.state.s36 = (this.state.s36 & (this.state.s41 ^ 0xFFFFFFFF));
		this.state.s36 = (this.state.s19 ^ this.state.s36);
		this.state.s34 = (this.state.s36 ^ this.state.s34);
		this.state.s36 = (this.state.s41 & this.state.s51);
		this.state.s36 = (this.state.s19 ^ this.state.s36);
		this.state.s43 = (this.state.s36 ^ this.state.s43);
		this.state.s36 = (this.state.s32 & this.state.s51);
		this.state.s36 = (this.state.s37 ^ this.state.s36);
		this.state.s36 = (this.state.s36 | this.state.s41);
		this.state.s36 = (this.state.s49 ^ this.state.s36);
		this.state.s48 = (this.state.s36 ^ this.state.s48);
		this.state.s48 = (this.state.s48 & (this.state.s46 ^ 0xFFFFFFFF));
		this.state.s48 = (this.state.s34 ^ this.state.s48);
		// s1 receives the s48 chain by XOR. s1 is read many times afterwards (for s69, s97, s104
		// and the group that ORs with s1), so this update must come before all of them.
		this.state.s1 = (this.state.s48 ^ this.state.s1);

		// A new s48 chain that ends in s45 and then s55; the s48 value written just above has
		// already gone into s1.
		this.state.s48 = (this.state.s32 & (this.state.s51 ^ 0xFFFFFFFF));
		this.state.s48 = (this.state.s50 ^ this.state.s48);
		this.state.s48 = (this.state.s48 | this.state.s41);
		this.state.s48 = (this.state.s22 ^ this.state.s48);
		this.state.s48 = (this.state.s48 & (this.state.s30 ^ 0xFFFFFFFF));
		this.state.s48 = (this.state.s54 ^ this.state.s48);
		this.state.s45 = (this.state.s48 ^ this.state.s45);
		this.state.s55 = (this.state.s45 ^ this.state.s55);
		// s56 passes through s20 into s57. s57 then serves as a mask for most of the s113 and s136
		// groups below.
		this.state.s56 = (this.state.s51 ^ this.state.s56);
		this.state.s20 = (this.state.s56 ^ this.state.s20);
		this.state.s20 = (this.state.s30 | this.state.s20);
		this.state.s20 = (this.state.s40 ^ this.state.s20);
		this.state.s20 = (this.state.s20 | this.state.s46);
		this.state.s20 = (this.state.s43 ^ this.state.s20);
		this.state.s57 = (this.state.s20 ^ this.state.s57);
		// s20 holds s58 OR s57 until it is XORed with the s59 result in the s136 group.
		this.state.s20 = (this.state.s58 | this.state.s57);
		this.state.s59 = (this.state.s60 | this.state.s59);
		this.state.s59 = (this.state.s61 ^ this.state.s59);
		this.state.s62 = (this.state.s59 ^ this.state.s62);
		// s62 acts as a selector: s63 keeps only the bits of its old value that lie inside s62,
		// while s65, s68 and s70 keep only the bits of their old values outside it.
		this.state.s63 = (this.state.s63 & this.state.s62);
		this.state.s63 = (this.state.s64 ^ this.state.s63);
		this.state.s65 = (this.state.s62 & (this.state.s65 ^ 0xFFFFFFFF));
		this.state.s65 = (this.state.s66 ^ this.state.s65);
		this.state.s65 = (this.state.s65 & (this.state.s67 ^ 0xFFFFFFFF));
		this.state.s68 = (this.state.s62 & (this.state.s68 ^ 0xFFFFFFFF));
		this.state.s68 = (this.state.s69 ^ this.state.s68);
		this.state.s70 = (this.state.s62 & (this.state.s70 ^ 0xFFFFFFFF));
		this.state.s70 = (this.state.s71 ^ this.state.s70);
		this.state.s70 = (this.state.s67 | this.state.s70);
		this.state.s70 = (this.state.s63 ^ this.state.s70);
		// s72 absorbs the s70 result and then becomes the pivot of this stretch: most of the
		// following statements combine it with values prepared at the top of the method.
		this.state.s72 = (this.state.s70 ^ this.state.s72);
		this.state.s70 = (this.state.s72 | this.state.s7);
		this.state.s70 = (this.state.s73 ^ this.state.s70);
		this.state.s70 = (this.state.s24 & (this.state.s70 ^ 0xFFFFFFFF));
		// s9 has held s8 XOR s6 since the top of the method and now also absorbs s72.
		this.state.s9 = (this.state.s9 ^ this.state.s72);
		this.state.s73 = (this.state.s72 & (this.state.s74 ^ 0xFFFFFFFF));
		this.state.s73 = (this.state.s12 ^ this.state.s73);
		this.state.s63 = (this.state.s73 & this.state.s24);
		this.state.s63 = (this.state.s73 ^ this.state.s63);
		this.state.s63 = (this.state.s75 & (this.state.s63 ^ 0xFFFFFFFF));
		this.state.s14 = (this.state.s72 | this.state.s14);
		this.state.s14 = (this.state.s10 ^ this.state.s14);
		this.state.s14 = (this.state.s24 & this.state.s14);
		this.state.s13 = (this.state.s13 & (this.state.s72 ^ 0xFFFFFFFF));
		this.state.s13 = (this.state.s76 ^ this.state.s13);
		this.state.s13 = (this.state.s24 & (this.state.s13 ^ 0xFFFFFFFF));
		// s4 becomes s72 AND NOT (s7 XOR (s6 OR s3)) and is then XORed with s74; its result goes
		// into s13.
		this.state.s4 = (this.state.s72 & (this.state.s4 ^ 0xFFFFFFFF));
		this.state.s4 = (this.state.s74 ^ this.state.s4);
		this.state.s13 = (this.state.s4 ^ this.state.s13);
		this.state.s77 = (this.state.s77 & (this.state.s72 ^ 0xFFFFFFFF));
		this.state.s77 = (this.state.s6 ^ this.state.s77);
		this.state.s70 = (this.state.s77 ^ this.state.s70);
		this.state.s70 = (this.state.s75 & this.state.s70);
		this.state.s12 = (this.state.s12 & (this.state.s72 ^ 0xFFFFFFFF));
		this.state.s12 = (this.state.s11 ^ this.state.s12);
		this.state.s12 = (this.state.s24 & (this.state.s12 ^ 0xFFFFFFFF));
		this.state.s12 = (this.state.s9 ^ this.state.s12);
		// s26 absorbs the combined s70 value; the new s26 is read by almost every statement that
		// involves s78 below.
		this.state.s70 = (this.state.s12 ^ this.state.s70);
		this.state.s26 = (this.state.s70 ^ this.state.s26);
		// s70, s12 and s77 all start as s78 OR s26. Each copy is later combined differently (s70
		// with s13, s12 with s134, s77 with s5), so they cannot share a field.
		this.state.s70 = (this.state.s78 | this.state.s26);
		this.state.s12 = (this.state.s78 | this.state.s26);
		this.state.s9 = (this.state.s78 & (this.state.s26 ^ 0xFFFFFFFF));
		this.state.s77 = (this.state.s78 | this.state.s26);
		// s78 XOR (s26 OR s78) equals s26 AND NOT s78. s4 keeps this value until s21 is rebuilt
		// and it feeds s85.
		this.state.s4 = (this.state.s26 | this.state.s78);
		this.state.s4 = (this.state.s78 ^ this.state.s4);
		// s7 is rebuilt from its old value and the s5 written at the top of the method; s5 is
		// overwritten a few steps later, so this read must come first.
		this.state.s7 = (this.state.s72 | this.state.s7);
		this.state.s7 = (this.state.s5 ^ this.state.s7);
		this.state.s16 = (this.state.s72 | this.state.s16);
		this.state.s16 = (this.state.s74 ^ this.state.s16);
		this.state.s14 = (this.state.s16 ^ this.state.s14);
		this.state.s16 = (this.state.s79 & (this.state.s72 ^ 0xFFFFFFFF));
		this.state.s74 = (this.state.s74 & (this.state.s72 ^ 0xFFFFFFFF));
		this.state.s74 = (this.state.s17 ^ this.state.s74);
		// s17 = s72 OR s80; s5 and s76 then start as s79 AND s17, and masking s17 with NOT s80
		// leaves s72 AND NOT s80.
		this.state.s17 = (this.state.s72 | this.state.s80);
		this.state.s5 = (this.state.s79 & this.state.s17);
		this.state.s76 = (this.state.s79 & this.state.s17);
		this.state.s17 = (this.state.s17 & (this.state.s80 ^ 0xFFFFFFFF));
		this.state.s5 = (this.state.s17 ^ this.state.s5);
		this.state.s5 = (this.state.s2 & (this.state.s5 ^ 0xFFFFFFFF));
		// s17 is rebuilt as s79 AND NOT s72, the same value s16 received just above; s16 and s17
		// are later folded with different terms.
		this.state.s17 = (this.state.s79 & (this.state.s72 ^ 0xFFFFFFFF));
		this.state.s73 = (this.state.s79 & this.state.s72);
		this.state.s71 = (this.state.s80 & (this.state.s72 ^ 0xFFFFFFFF));
		this.state.s76 = (this.state.s71 ^ this.state.s76);
		this.state.s81 = (this.state.s76 ^ this.state.s81);
		this.state.s81 = (this.state.s82 & this.state.s81);
		this.state.s71 = (this.state.s79 & this.state.s71);
		this.state.s71 = (this.state.s80 ^ this.state.s71);
		// s76 = s72 AND s80. The next statements read this value before s76 is replaced by s80 AND
		// NOT s76, which equals s80 AND NOT s72.
		this.state.s76 = (this.state.s72 & this.state.s80);
		this.state.s73 = (this.state.s76 ^ this.state.s73);
		this.state.s73 = (this.state.s2 & (this.state.s73 ^ 0xFFFFFFFF));
		this.state.s73 = (this.state.s71 ^ this.state.s73);
		this.state.s69 = (this.state.s79 & this.state.s76);
		this.state.s69 = (this.state.s2 & (this.state.s69 ^ 0xFFFFFFFF));
		this.state.s69 = (this.state.s83 ^ this.state.s69);
		this.state.s81 = (this.state.s69 ^ this.state.s81);
		// s69 = s81 OR s84 must read s81 before the next statement replaces s81 with s84 AND s81.
		this.state.s69 = (this.state.s81 | this.state.s84);
		this.state.s81 = (this.state.s84 & this.state.s81);
		this.state.s83 = (this.state.s79 & (this.state.s76 ^ 0xFFFFFFFF));
		this.state.s83 = (this.state.s2 & (this.state.s83 ^ 0xFFFFFFFF));
		this.state.s66 = (this.state.s79 & (this.state.s76 ^ 0xFFFFFFFF));
		this.state.s66 = (this.state.s72 ^ this.state.s66);
		this.state.s85 = (this.state.s66 ^ this.state.s85);
		this.state.s85 = (this.state.s82 & (this.state.s85 ^ 0xFFFFFFFF));
		this.state.s17 = (this.state.s76 ^ this.state.s17);
		this.state.s66 = (this.state.s2 & this.state.s17);
		this.state.s66 = (this.state.s71 ^ this.state.s66);
		this.state.s66 = (this.state.s82 & (this.state.s66 ^ 0xFFFFFFFF));
		this.state.s17 = (this.state.s2 & this.state.s17);
		this.state.s76 = (this.state.s80 & (this.state.s76 ^ 0xFFFFFFFF));
		this.state.s16 = (this.state.s76 ^ this.state.s16);
		this.state.s17 = (this.state.s16 ^ this.state.s17);
		this.state.s17 = (this.state.s82 & (this.state.s17 ^ 0xFFFFFFFF));
		this.state.s17 = (this.state.s73 ^ this.state.s17);
		this.state.s76 = (this.state.s79 & (this.state.s76 ^ 0xFFFFFFFF));
		this.state.s76 = (this.state.s72 ^ this.state.s76);
		this.state.s5 = (this.state.s76 ^ this.state.s5);
		this.state.s85 = (this.state.s5 ^ this.state.s85);
		// s5 is folded with s17 and s62, and s77 then becomes s5 AND NOT (s78 OR s26), since s77
		// still holds its starting copy.
		this.state.s5 = (this.state.s85 | this.state.s84);
		this.state.s5 = (this.state.s17 ^ this.state.s5);
		this.state.s5 = (this.state.s5 ^ this.state.s62);
		this.state.s77 = (this.state.s5 & (this.state.s77 ^ 0xFFFFFFFF));
		this.state.s85 = (this.state.s84 & this.state.s85);
		this.state.s85 = (this.state.s17 ^ this.state.s85);
		// s21 absorbs the s85 result. s85 is then reused as s4 AND NOT s21, where s4 is still s26
		// AND NOT s78.
		this.state.s21 = (this.state.s85 ^ this.state.s21);
		this.state.s85 = (this.state.s4 & (this.state.s21 ^ 0xFFFFFFFF));
		this.state.s83 = (this.state.s76 ^ this.state.s83);
		this.state.s66 = (this.state.s83 ^ this.state.s66);
		this.state.s81 = (this.state.s66 ^ this.state.s81);
		// s86 and s87 both receive values derived from s66; s87 is read right away together with
		// s1.
		this.state.s86 = (this.state.s81 ^ this.state.s86);
		this.state.s69 = (this.state.s66 ^ this.state.s69);
		this.state.s87 = (this.state.s69 ^ this.state.s87);
		// s1 XOR (s87 AND NOT s1) equals s1 OR s87; for s1 = 0b0011 and s87 = 0b0101 the masked
		// term is 0b0100 and the result is 0b0111.
		this.state.s69 = (this.state.s87 & (this.state.s1 ^ 0xFFFFFFFF));
		this.state.s69 = (this.state.s1 ^ this.state.s69);
		this.state.s66 = (this.state.s87 & this.state.s1);
		// s8 widens by s72, absorbs s18, is masked by NOT s24 and absorbs s74; the result joins
		// s63 and is XORed into s88.
		this.state.s8 = (this.state.s72 | this.state.s8);
		this.state.s8 = (this.state.s18 ^ this.state.s8);
		this.state.s8 = (this.state.s24 & (this.state.s8 ^ 0xFFFFFFFF));
		this.state.s8 = (this.state.s74 ^ this.state.s8);
		this.state.s63 = (this.state.s8 ^ this.state.s63);
		this.state.s88 = (this.state.s63 ^ this.state.s88);
		// s89 follows the same widen, XOR and mask pattern with s10, s15, s75 and s14, and its
		// result goes into s90.
		this.state.s89 = (this.state.s72 | this.state.s89);
		this.state.s89 = (this.state.s10 ^ this.state.s89);
		this.state.s89 = (this.state.s24 & (this.state.s89 ^ 0xFFFFFFFF));
		this.state.s89 = (this.state.s15 ^ this.state.s89);
		this.state.s89 = (this.state.s75 & (this.state.s89 ^ 0xFFFFFFFF));
		this.state.s89 = (this.state.s14 ^ this.state.s89);
		this.state.s90 = (this.state.s89 ^ this.state.s90);
		// Several values are derived here from s90 and s91: s89 = s90 AND s91, s14 reduces to s91
		// AND NOT s90, s15 = s90 AND NOT s91, s63 equals s14, s74 = s90 XOR s91, and s81 reduces
		// to s90 AND NOT s91, the same as s15.
		this.state.s89 = (this.state.s90 & this.state.s91);
		this.state.s14 = (this.state.s91 & (this.state.s89 ^ 0xFFFFFFFF));
		this.state.s15 = (this.state.s90 & (this.state.s91 ^ 0xFFFFFFFF));
		this.state.s10 = (this.state.s15 & (this.state.s57 ^ 0xFFFFFFFF));
		this.state.s63 = (this.state.s91 & (this.state.s90 ^ 0xFFFFFFFF));
		this.state.s8 = (this.state.s57 & this.state.s63);
		this.state.s74 = (this.state.s90 ^ this.state.s91);
		this.state.s18 = (this.state.s91 | this.state.s90);
		this.state.s81 = (this.state.s18 & (this.state.s91 ^ 0xFFFFFFFF));
		// s11 now widens by s72 and folds s92, s24, s7, s75 and s13 into s93. s93 later combines
		// with s109 and s134.
		this.state.s11 = (this.state.s72 | this.state.s11);
		this.state.s11 = (this.state.s92 ^ this.state.s11);
		this.state.s11 = (this.state.s11 & this.state.s24);
		this.state.s11 = (this.state.s7 ^ this.state.s11);
		this.state.s11 = (this.state.s11 & this.state.s75);
		this.state.s11 = (this.state.s13 ^ this.state.s11);
		this.state.s93 = (this.state.s11 ^ this.state.s93);
		// s94 and s96 are updated under the s62 selector; s96 and s65 then pass into s98, which
		// the following block uses as its main input.
		this.state.s94 = (this.state.s62 & (this.state.s94 ^ 0xFFFFFFFF));
		this.state.s94 = (this.state.s95 ^ this.state.s94);
		this.state.s94 = (this.state.s67 | this.state.s94);
		this.state.s96 = (this.state.s62 & this.state.s96);
		this.state.s96 = (this.state.s97 ^ this.state.s96);
		this.state.s65 = (this.state.s96 ^ this.state.s65);
		this.state.s98 = (this.state.s65 ^ this.state.s98);
		this.state.s65 = (this.state.s98 ^ this.state.s99);
		// s102 absorbs (s98 XOR s99) AND s100, XORed with s101, before s101 is reused below.
		this.state.s96 = (this.state.s65 & this.state.s100);
		this.state.s96 = (this.state.s101 ^ this.state.s96);
		this.state.s102 = (this.state.s96 ^ this.state.s102);
		// s96 = s98 AND NOT s75, so s75 OR s96 equals s75 OR s98; for s75 = 0b0011 and s98 =
		// 0b0110, s96 = 0b0100 and the OR gives 0b0111.
		this.state.s96 = (this.state.s98 & (this.state.s75 ^ 0xFFFFFFFF));
		this.state.s101 = (this.state.s75 | this.state.s96);
		this.state.s101 = (this.state.s101 & (this.state.s99 ^ 0xFFFFFFFF));
		this.state.s97 = (this.state.s96 & (this.state.s99 ^ 0xFFFFFFFF));
		this.state.s97 = (this.state.s96 ^ this.state.s97);
		this.state.s97 = (this.state.s97 & this.state.s100);
		this.state.s95 = (this.state.s96 ^ this.state.s99);
		this.state.s95 = (this.state.s100 & this.state.s95);
		this.state.s96 = (this.state.s99 | this.state.s96);
		this.state.s11 = (this.state.s98 ^ this.state.s75);
		this.state.s103 = (this.state.s11 ^ this.state.s103);
		// s13 and s104 both start as s98 AND NOT s99. s104 is masked by NOT s105 right away; s13
		// is folded with s11, s100 and s101 and then ORed with s105.
		this.state.s13 = (this.state.s98 & (this.state.s99 ^ 0xFFFFFFFF));
		this.state.s104 = (this.state.s13 ^ this.state.s104);
		this.state.s104 = (this.state.s104 & (this.state.s105 ^ 0xFFFFFFFF));
		this.state.s13 = (this.state.s98 & (this.state.s99 ^ 0xFFFFFFFF));
		this.state.s13 = (this.state.s11 ^ this.state.s13);
		this.state.s13 = (this.state.s13 & this.state.s100);
		this.state.s13 = (this.state.s101 ^ this.state.s13);
		this.state.s13 = (this.state.s105 | this.state.s13);
		this.state.s101 = (this.state.s98 | this.state.s75);
		this.state.s7 = (this.state.s100 & (this.state.s101 ^ 0xFFFFFFFF));
		this.state.s7 = (this.state.s65 ^ this.state.s7);
		this.state.s106 = (this.state.s7 ^ this.state.s106);
		this.state.s101 = (this.state.s99 | this.state.s101);
		this.state.s101 = (this.state.s98 ^ this.state.s101);
		// s7 = s75 AND NOT s98, so s75 AND NOT s7 reduces to s75 AND s98. That value is widened by
		// s99, folded back with s7, masked by s100 and XORed with s11 into s107.
		this.state.s7 = (this.state.s75 & (this.state.s98 ^ 0xFFFFFFFF));
		this.state.s65 = (this.state.s75 & (this.state.s7 ^ 0xFFFFFFFF));
		this.state.s65 = (this.state.s99 | this.state.s65);
		this.state.s65 = (this.state.s7 ^ this.state.s65);
		this.state.s65 = (this.state.s100 & this.state.s65);
		this.state.s65 = (this.state.s11 ^ this.state.s65);
		this.state.s107 = (this.state.s65 ^ this.state.s107);
		// s108 collects s7, s105, s97, s24 and s106, and its result is XORed into s109, which
		// becomes the main selector for the s134 group.
		this.state.s108 = (this.state.s7 ^ this.state.s108);
		this.state.s108 = (this.state.s108 & (this.state.s105 ^ 0xFFFFFFFF));
		this.state.s108 = (this.state.s97 ^ this.state.s108);
		this.state.s108 = (this.state.s24 & (this.state.s108 ^ 0xFFFFFFFF));
		this.state.s108 = (this.state.s106 ^ this.state.s108);
		this.state.s109 = (this.state.s108 ^ this.state.s109);
		// s108 = s109 AND NOT s93, so s109 AND NOT s108 reduces to s109 AND s93; s65 gets the same
		// value, and s11 narrows it further by s1.
		this.state.s108 = (this.state.s109 & (this.state.s93 ^ 0xFFFFFFFF));
		this.state.s106 = (this.state.s109 & (this.state.s108 ^ 0xFFFFFFFF));
		this.state.s97 = (this.state.s1 | this.state.s109);
		this.state.s65 = (this.state.s109 & this.state.s93);
		this.state.s11 = (this.state.s65 & this.state.s1);
		this.state.s92 = (this.state.s93 | this.state.s109);
		// s83 = s93 AND NOT s109, so s83 OR s109 equals s93 OR s109, the value s92 received just
		// above. s17 = s93 XOR s109, and s73 ORs it with s1.
		this.state.s83 = (this.state.s93 & (this.state.s109 ^ 0xFFFFFFFF));
		this.state.s76 = (this.state.s83 | this.state.s109);
		this.state.s17 = (this.state.s93 ^ this.state.s109);
		this.state.s73 = (this.state.s1 | this.state.s17);
		// s7 is widened by s99, folded with s95 and s110, masked by s24 and XORed with s107 into
		// s23; s23 later masks the s25 group.
		this.state.s7 = (this.state.s99 | this.state.s7);
		this.state.s95 = (this.state.s7 ^ this.state.s95);
		this.state.s110 = (this.state.s95 ^ this.state.s110);
		this.state.s110 = (this.state.s24 & this.state.s110);
		this.state.s110 = (this.state.s107 ^ this.state.s110);
		this.state.s23 = (this.state.s110 ^ this.state.s23);
		// s110 = s98 AND s75 is used twice: it reaches s113 through s96 and s112, and after
		// masking by NOT s99 it reaches s114 through s7 and s104.
		this.state.s110 = (this.state.s98 & this.state.s75);
		this.state.s96 = (this.state.s110 ^ this.state.s96);
		this.state.s96 = (this.state.s100 | this.state.s96);
		this.state.s96 = (this.state.s111 ^ this.state.s96);
		this.state.s112 = (this.state.s96 ^ this.state.s112);
		this.state.s112 = (this.state.s112 & this.state.s24);
		this.state.s112 = (this.state.s102 ^ this.state.s112);
		this.state.s113 = (this.state.s112 ^ this.state.s113);
		// s112 = s57 AND NOT (s113 OR s58). s107 and s111 both end as s58 AND NOT s113 AND NOT
		// s57, and s95 keeps s58 AND NOT s113 without the s57 mask.
		this.state.s112 = (this.state.s113 | this.state.s58);
		this.state.s112 = (this.state.s57 & (this.state.s112 ^ 0xFFFFFFFF));
		this.state.s102 = (this.state.s113 | this.state.s57);
		this.state.s96 = (this.state.s113 | this.state.s58);
		this.state.s111 = (this.state.s58 & (this.state.s113 ^ 0xFFFFFFFF));
		this.state.s107 = (this.state.s111 & (this.state.s57 ^ 0xFFFFFFFF));
		this.state.s111 = (this.state.s111 & (this.state.s57 ^ 0xFFFFFFFF));
		this.state.s95 = (this.state.s58 & (this.state.s113 ^ 0xFFFFFFFF));
		this.state.s110 = (this.state.s110 & (this.state.s99 ^ 0xFFFFFFFF));
		this.state.s7 = (this.state.s110 & this.state.s100);
		this.state.s7 = (this.state.s103 ^ this.state.s7);
		this.state.s104 = (this.state.s7 ^ this.state.s104);
		this.state.s104 = (this.state.s24 & (this.state.s104 ^ 0xFFFFFFFF));
		this.state.s110 = (this.state.s100 & (this.state.s110 ^ 0xFFFFFFFF));
		this.state.s110 = (this.state.s101 ^ this.state.s110);
		this.state.s13 = (this.state.s110 ^ this.state.s13);
		this.state.s104 = (this.state.s13 ^ this.state.s104);
		this.state.s114 = (this.state.s104 ^ this.state.s114);
		// s104 keeps the bits of s114 that are clear in s1.
		this.state.s104 = (this.state.s114 & (this.state.s1 ^ 0xFFFFFFFF));
		// s117 absorbs the s115 and s94 results; from here to the s134 update, most statements
		// combine s117 with s41, s118, s119, s121, s122, s123, s125 or s130.
		this.state.s115 = (this.state.s62 & (this.state.s115 ^ 0xFFFFFFFF));
		this.state.s115 = (this.state.s116 ^ this.state.s115);
		this.state.s94 = (this.state.s115 ^ this.state.s94);
		this.state.s117 = (this.state.s94 ^ this.state.s117);
		this.state.s94 = (this.state.s41 & (this.state.s117 ^ 0xFFFFFFFF));
		this.state.s94 = (this.state.s118 ^ this.state.s94);
		this.state.s94 = (this.state.s94 & (this.state.s119 ^ 0xFFFFFFFF));
		this.state.s120 = (this.state.s117 | this.state.s120);
		this.state.s120 = (this.state.s121 ^ this.state.s120);
		this.state.s120 = (this.state.s120 ^ this.state.s119);
		this.state.s115 = (this.state.s122 & (this.state.s117 ^ 0xFFFFFFFF));
		this.state.s115 = (this.state.s123 ^ this.state.s115);
		this.state.s116 = (this.state.s117 | this.state.s121);
		this.state.s116 = (this.state.s41 ^ this.state.s116);
		this.state.s124 = (this.state.s116 ^ this.state.s124);
		this.state.s116 = (this.state.s125 & (this.state.s117 ^ 0xFFFFFFFF));
		this.state.s116 = (this.state.s122 ^ this.state.s116);
		this.state.s116 = (this.state.s116 & this.state.s119);
		// s13 and s110 both start as s117 OR s125; s13 is folded with s121 and s119, while s110 is
		// folded with the s101 chain.
		this.state.s13 = (this.state.s117 | this.state.s125);
		this.state.s13 = (this.state.s121 ^ this.state.s13);
		this.state.s13 = (this.state.s119 | this.state.s13);
		this.state.s110 = (this.state.s117 | this.state.s125);
		this.state.s101 = (this.state.s123 ^ this.state.s117);
		this.state.s101 = (this.state.s119 & (this.state.s101 ^ 0xFFFFFFFF));
		this.state.s101 = (this.state.s110 ^ this.state.s101);
		this.state.s101 = (this.state.s38 | this.state.s101);
		this.state.s110 = (this.state.s41 & (this.state.s117 ^ 0xFFFFFFFF));
		this.state.s110 = (this.state.s119 | this.state.s110);
		// s118 XOR (s118 AND NOT s117) equals s118 AND s117; for s118 = 0b1100 and s117 = 0b1010
		// the masked term is 0b0100 and the result is 0b1000.
		this.state.s7 = (this.state.s118 & (this.state.s117 ^ 0xFFFFFFFF));
		this.state.s7 = (this.state.s118 ^ this.state.s7);
		this.state.s126 = (this.state.s7 ^ this.state.s126);
		this.state.s126 = (this.state.s38 | this.state.s126);
		this.state.s94 = (this.state.s7 ^ this.state.s94);
		this.state.s94 = (this.state.s38 | this.state.s94);
		this.state.s116 = (this.state.s7 ^ this.state.s116);
		this.state.s116 = (this.state.s116 & (this.state.s38 ^ 0xFFFFFFFF));
		this.state.s116 = (this.state.s117 ^ this.state.s116);
		this.state.s116 = (this.state.s127 & (this.state.s116 ^ 0xFFFFFFFF));
		this.state.s128 = (this.state.s7 ^ this.state.s128);
		// s101 collects s119 OR s117 and is masked by NOT s127; its result reaches s131 through
		// s7.
		this.state.s7 = (this.state.s119 | this.state.s117);
		this.state.s101 = (this.state.s7 ^ this.state.s101);
		this.state.s101 = (this.state.s127 & (this.state.s101 ^ 0xFFFFFFFF));
		this.state.s7 = (this.state.s123 & (this.state.s117 ^ 0xFFFFFFFF));
		this.state.s7 = (this.state.s125 ^ this.state.s7);
		this.state.s7 = (this.state.s7 & this.state.s119);
		this.state.s7 = (this.state.s125 ^ this.state.s7);
		this.state.s7 = (this.state.s38 | this.state.s7);
		this.state.s103 = (this.state.s117 | this.state.s121);
		// s118 and s123 are rewritten from their own values only after every earlier read of the
		// old values in this block has finished.
		this.state.s118 = (this.state.s118 & (this.state.s117 ^ 0xFFFFFFFF));
		this.state.s118 = (this.state.s122 ^ this.state.s118);
		this.state.s129 = (this.state.s118 ^ this.state.s129);
		this.state.s129 = (this.state.s129 & (this.state.s38 ^ 0xFFFFFFFF));
		this.state.s129 = (this.state.s120 ^ this.state.s129);
		this.state.s120 = (this.state.s130 & (this.state.s117 ^ 0xFFFFFFFF));
		this.state.s120 = (this.state.s41 ^ this.state.s120);
		this.state.s120 = (this.state.s120 & this.state.s119);
		this.state.s120 = (this.state.s103 ^ this.state.s120);
		this.state.s126 = (this.state.s120 ^ this.state.s126);
		this.state.s123 = (this.state.s123 & (this.state.s117 ^ 0xFFFFFFFF));
		this.state.s123 = (this.state.s121 ^ this.state.s123);
		// s121 = s119 AND NOT s123, XORed with s115, passes through s7 and s101 into s131, while
		// s110 and s94 carry s123 into s116 and s132.
		this.state.s121 = (this.state.s119 & (this.state.s123 ^ 0xFFFFFFFF));
		this.state.s121 = (this.state.s115 ^ this.state.s121);
		this.state.s7 = (this.state.s121 ^ this.state.s7);
		this.state.s101 = (this.state.s7 ^ this.state.s101);
		this.state.s131 = (this.state.s101 ^ this.state.s131);
		this.state.s110 = (this.state.s123 ^ this.state.s110);
		this.state.s94 = (this.state.s110 ^ this.state.s94);
		this.state.s116 = (this.state.s94 ^ this.state.s116);
		this.state.s132 = (this.state.s116 ^ this.state.s132);
		// s133 is updated from its own value and then joins s13, s128, s127 and s126 on the way
		// into s134. s134 is the next selector.
		this.state.s133 = (this.state.s117 | this.state.s133);
		this.state.s133 = (this.state.s130 ^ this.state.s133);
		this.state.s13 = (this.state.s133 ^ this.state.s13);
		this.state.s13 = (this.state.s13 & (this.state.s38 ^ 0xFFFFFFFF));
		this.state.s13 = (this.state.s128 ^ this.state.s13);
		this.state.s13 = (this.state.s127 & (this.state.s13 ^ 0xFFFFFFFF));
		this.state.s13 = (this.state.s126 ^ this.state.s13);
		this.state.s134 = (this.state.s13 ^ this.state.s134);
		// s26 OR s134 goes into s70, which still holds its s78 OR s26 copy; s77 then becomes s109
		// AND NOT (s70 XOR s77).
		this.state.s13 = (this.state.s26 | this.state.s134);
		this.state.s70 = (this.state.s13 ^ this.state.s70);
		this.state.s77 = (this.state.s70 ^ this.state.s77);
		this.state.s77 = (this.state.s109 & (this.state.s77 ^ 0xFFFFFFFF));
		this.state.s13 = (this.state.s78 | this.state.s13);
		this.state.s13 = (this.state.s5 | this.state.s13);
		// s76 still holds s93 OR s109; masking it by s134 and XORing with s109 yields s109 OR
		// (s134 AND s93).
		this.state.s76 = (this.state.s134 & this.state.s76);
		this.state.s76 = (this.state.s109 ^ this.state.s76);
		this.state.s126 = (this.state.s78 | this.state.s134);
		this.state.s128 = (this.state.s134 & this.state.s83);
		this.state.s130 = (this.state.s26 ^ this.state.s134);
		this.state.s116 = (this.state.s5 | this.state.s130);
		this.state.s94 = (this.state.s130 & (this.state.s78 ^ 0xFFFFFFFF));
		this.state.s94 = (this.state.s26 ^ this.state.s94);
		this.state.s110 = (this.state.s130 ^ this.state.s78);
		this.state.s123 = (this.state.s130 & (this.state.s78 ^ 0xFFFFFFFF));
		this.state.s101 = (this.state.s134 & this.state.s109);
		this.state.s101 = (this.state.s1 | this.state.s101);
		this.state.s101 = (this.state.s76 ^ this.state.s101);
		// s76 = s26 AND NOT s134, so s76 OR s134 equals s26 OR s134, which is the value of s121
		// here.
		this.state.s76 = (this.state.s26 & (this.state.s134 ^ 0xFFFFFFFF));
		this.state.s7 = (this.state.s76 & (this.state.s78 ^ 0xFFFFFFFF));
		this.state.s7 = (this.state.s7 & (this.state.s5 ^ 0xFFFFFFFF));
		this.state.s13 = (this.state.s76 ^ this.state.s13);
		this.state.s13 = (this.state.s109 & (this.state.s13 ^ 0xFFFFFFFF));
		this.state.s121 = (this.state.s76 | this.state.s134);
		this.state.s115 = (this.state.s121 ^ this.state.s78);
		this.state.s7 = (this.state.s115 ^ this.state.s7);
		this.state.s76 = (this.state.s76 & (this.state.s5 ^ 0xFFFFFFFF));
		this.state.s76 = (this.state.s70 ^ this.state.s76);
		this.state.s76 = (this.state.s109 & this.state.s76);
		this.state.s76 = (this.state.s7 ^ this.state.s76);
		// s7 = s134 AND s26 drives s70, s115 and a rebuilt s7; the s7 result is XORed into s13.
		this.state.s7 = (this.state.s134 & this.state.s26);
		this.state.s70 = (this.state.s7 & (this.state.s5 ^ 0xFFFFFFFF));
		this.state.s70 = (this.state.s94 ^ this.state.s70);
		this.state.s70 = (this.state.s109 & (this.state.s70 ^ 0xFFFFFFFF));
		this.state.s115 = (this.state.s7 & (this.state.s78 ^ 0xFFFFFFFF));
		this.state.s115 = (this.state.s7 ^ this.state.s115);
		this.state.s116 = (this.state.s115 ^ this.state.s116);
		this.state.s116 = (this.state.s109 & (this.state.s116 ^ 0xFFFFFFFF));
		this.state.s115 = (this.state.s115 & (this.state.s5 ^ 0xFFFFFFFF));
		this.state.s115 = (this.state.s126 ^ this.state.s115);
		this.state.s70 = (this.state.s115 ^ this.state.s70);
		this.state.s7 = (this.state.s5 | this.state.s7);
		this.state.s7 = (this.state.s110 ^ this.state.s7);
		this.state.s13 = (this.state.s7 ^ this.state.s13);
		// s7 is reused as s17 XOR s134, and s110, s115 and s73 reuse the s65 and s83 values from
		// the s109 group.
		this.state.s7 = (this.state.s17 ^ this.state.s134);
		this.state.s110 = (this.state.s134 & (this.state.s83 ^ 0xFFFFFFFF));
		this.state.s110 = (this.state.s65 ^ this.state.s110);
		this.state.s115 = (this.state.s134 & this.state.s65);
		this.state.s73 = (this.state.s115 ^ this.state.s73);
		this.state.s115 = (this.state.s134 & (this.state.s78 ^ 0xFFFFFFFF));
		this.state.s12 = (this.state.s134 ^ this.state.s12);
		this.state.s126 = (this.state.s5 & (this.state.s12 ^ 0xFFFFFFFF));
		this.state.s126 = (this.state.s94 ^ this.state.s126);
		this.state.s116 = (this.state.s126 ^ this.state.s116);
		// s17 XOR (s134 AND NOT s17) equals s17 OR s134 because the two terms share no set bits.
		this.state.s126 = (this.state.s134 & (this.state.s17 ^ 0xFFFFFFFF));
		this.state.s126 = (this.state.s17 ^ this.state.s126);
		this.state.s92 = (this.state.s134 & (this.state.s92 ^ 0xFFFFFFFF));
		this.state.s92 = (this.state.s83 ^ this.state.s92);
		// s94 = s134 AND NOT s26, so s134 AND NOT s94 reduces to s134 AND s26, the same value s7
		// held earlier.
		this.state.s94 = (this.state.s134 & (this.state.s26 ^ 0xFFFFFFFF));
		this.state.s120 = (this.state.s134 & (this.state.s94 ^ 0xFFFFFFFF));
		this.state.s103 = (this.state.s78 | this.state.s120);
		this.state.s103 = (this.state.s130 ^ this.state.s103);
		this.state.s103 = (this.state.s103 & (this.state.s5 ^ 0xFFFFFFFF));
		this.state.s103 = (this.state.s12 ^ this.state.s103);
		this.state.s77 = (this.state.s103 ^ this.state.s77);
		this.state.s123 = (this.state.s120 ^ this.state.s123);
		this.state.s115 = (this.state.s120 ^ this.state.s115);
		// s94 XOR (s94 AND NOT s78) equals s94 AND s78, and s94 XOR (s78 OR s94) equals s78 AND
		// NOT s94.
		this.state.s120 = (this.state.s94 & (this.state.s78 ^ 0xFFFFFFFF));
		this.state.s120 = (this.state.s94 ^ this.state.s120);
		this.state.s103 = (this.state.s109 & (this.state.s120 ^ 0xFFFFFFFF));
		this.state.s12 = (this.state.s78 | this.state.s94);
		this.state.s12 = (this.state.s94 ^ this.state.s12);
		this.state.s12 = (this.state.s5 & (this.state.s12 ^ 0xFFFFFFFF));
		this.state.s12 = (this.state.s130 ^ this.state.s12);
		this.state.s103 = (this.state.s12 ^ this.state.s103);
		this.state.s12 = (this.state.s5 | this.state.s94);
		this.state.s12 = (this.state.s115 ^ this.state.s12);
		this.state.s12 = (this.state.s109 & this.state.s12);
		this.state.s12 = (this.state.s120 ^ this.state.s12);
		this.state.s94 = (this.state.s78 | this.state.s94);
		this.state.s94 = (this.state.s121 ^ this.state.s94);
		this.state.s94 = (this.state.s5 | this.state.s94);
		this.state.s94 = (this.state.s123 ^ this.state.s94);
		this.state.s94 = (this.state.s94 ^ this.state.s109);
		// s123, s92, s128 and s83 each start from s134 combined with s108 or NOT s109 and are each
		// widened by s1; they feed separate s149 steps below.
		this.state.s123 = (this.state.s134 & (this.state.s108 ^ 0xFFFFFFFF));
		this.state.s123 = (this.state.s106 ^ this.state.s123);
		this.state.s121 = (this.state.s1 | this.state.s123);
		this.state.s121 = (this.state.s92 ^ this.state.s121);
		this.state.s123 = (this.state.s1 | this.state.s123);
		this.state.s123 = (this.state.s108 ^ this.state.s123);
		this.state.s92 = (this.state.s134 & (this.state.s109 ^ 0xFFFFFFFF));
		this.state.s92 = (this.state.s83 ^ this.state.s92);
		this.state.s92 = (this.state.s1 | this.state.s92);
		this.state.s92 = (this.state.s110 ^ this.state.s92);
		this.state.s106 = (this.state.s134 & (this.state.s106 ^ 0xFFFFFFFF));
		this.state.s106 = (this.state.s17 ^ this.state.s106);
		this.state.s106 = (this.state.s1 | this.state.s106);
		this.state.s106 = (this.state.s128 ^ this.state.s106);
		// s109 XOR (s134 AND NOT s109) equals s109 OR s134, since the masked term never overlaps
		// s109.
		this.state.s128 = (this.state.s134 & (this.state.s109 ^ 0xFFFFFFFF));
		this.state.s128 = (this.state.s109 ^ this.state.s128);
		this.state.s17 = (this.state.s128 & (this.state.s1 ^ 0xFFFFFFFF));
		this.state.s17 = (this.state.s134 ^ this.state.s17);
		this.state.s128 = (this.state.s1 | this.state.s128);
		this.state.s108 = (this.state.s134 & this.state.s108);
		this.state.s108 = (this.state.s109 ^ this.state.s108);
		this.state.s128 = (this.state.s108 ^ this.state.s128);
		this.state.s110 = (this.state.s1 | this.state.s108);
		this.state.s110 = (this.state.s7 ^ this.state.s110);
		this.state.s83 = (this.state.s134 & (this.state.s109 ^ 0xFFFFFFFF));
		this.state.s83 = (this.state.s1 | this.state.s83);
		this.state.s83 = (this.state.s126 ^ this.state.s83);
		this.state.s65 = (this.state.s134 & this.state.s65);
		this.state.s65 = (this.state.s93 ^ this.state.s65);
		this.state.s65 = (this.state.s1 & this.state.s65);
		this.state.s65 = (this.state.s7 ^ this.state.s65);
		// s135 absorbs s133 and passes s38, s124, s127 and s129 on its way into s136.
		this.state.s135 = (this.state.s133 ^ this.state.s135);
		this.state.s135 = (this.state.s38 | this.state.s135);
		this.state.s135 = (this.state.s124 ^ this.state.s135);
		this.state.s135 = (this.state.s135 & this.state.s127);
		this.state.s135 = (this.state.s129 ^ this.state.s135);
		this.state.s136 = (this.state.s135 ^ this.state.s136);
		// s135 = s136 AND NOT s58 and s129 = s58 AND NOT s136; s124 then becomes s129 AND s113,
		// masked by NOT s57. After the next steps s133 and s129 hold the same value.
		this.state.s135 = (this.state.s136 & (this.state.s58 ^ 0xFFFFFFFF));
		this.state.s129 = (this.state.s58 & (this.state.s136 ^ 0xFFFFFFFF));
		this.state.s124 = (this.state.s129 & (this.state.s113 ^ 0xFFFFFFFF));
		this.state.s124 = (this.state.s129 ^ this.state.s124);
		this.state.s124 = (this.state.s124 & (this.state.s57 ^ 0xFFFFFFFF));
		this.state.s129 = (this.state.s129 & (this.state.s113 ^ 0xFFFFFFFF));
		this.state.s129 = (this.state.s135 ^ this.state.s129);
		this.state.s133 = (this.state.s129 & (this.state.s57 ^ 0xFFFFFFFF));
		this.state.s129 = (this.state.s129 & (this.state.s57 ^ 0xFFFFFFFF));
		this.state.s7 = (this.state.s136 ^ this.state.s58);
		this.state.s126 = (this.state.s7 & (this.state.s113 ^ 0xFFFFFFFF));
		// s120 = s136 AND s58, so s58 AND NOT s120 reduces to s58 AND NOT s136; s102 and s96
		// absorb that value.
		this.state.s120 = (this.state.s136 & this.state.s58);
		this.state.s115 = (this.state.s58 & (this.state.s120 ^ 0xFFFFFFFF));
		this.state.s102 = (this.state.s115 ^ this.state.s102);
		this.state.s130 = (this.state.s113 | this.state.s115);
		this.state.s130 = (this.state.s135 ^ this.state.s130);
		this.state.s130 = (this.state.s130 ^ this.state.s57);
		this.state.s96 = (this.state.s115 ^ this.state.s96);
		this.state.s118 = (this.state.s96 & (this.state.s57 ^ 0xFFFFFFFF));
		this.state.s129 = (this.state.s96 ^ this.state.s129);
		this.state.s95 = (this.state.s120 ^ this.state.s95);
		this.state.s107 = (this.state.s95 ^ this.state.s107);
		this.state.s122 = (this.state.s120 & (this.state.s113 ^ 0xFFFFFFFF));
		this.state.s122 = (this.state.s122 & (this.state.s57 ^ 0xFFFFFFFF));
		this.state.s122 = (this.state.s115 ^ this.state.s122);
		this.state.s115 = (this.state.s113 | this.state.s120);
		// s16 = s58 OR s136. s64 then becomes s113 AND NOT s16, because (s113 OR s16) XOR s16
		// cancels the bits of s16.
		this.state.s16 = (this.state.s58 | this.state.s136);
		this.state.s71 = (this.state.s16 & (this.state.s113 ^ 0xFFFFFFFF));
		this.state.s64 = (this.state.s113 | this.state.s16);
		this.state.s64 = (this.state.s16 ^ this.state.s64);
		this.state.s64 = (this.state.s64 ^ this.state.s57);
		this.state.s59 = (this.state.s113 | this.state.s16);
		this.state.s59 = (this.state.s135 ^ this.state.s59);
		this.state.s20 = (this.state.s59 ^ this.state.s20);
		this.state.s59 = (this.state.s16 & (this.state.s113 ^ 0xFFFFFFFF));
		this.state.s59 = (this.state.s120 ^ this.state.s59);
		this.state.s59 = (this.state.s59 & (this.state.s57 ^ 0xFFFFFFFF));
		// s16 AND NOT s58 reduces to s136 AND NOT s58, the value s135 had at the start of this
		// group; it feeds s133, s126, s111 and s118.
		this.state.s135 = (this.state.s16 & (this.state.s58 ^ 0xFFFFFFFF));
		this.state.s133 = (this.state.s135 ^ this.state.s133);
		this.state.s126 = (this.state.s135 ^ this.state.s126);
		this.state.s111 = (this.state.s126 ^ this.state.s111);
		this.state.s126 = (this.state.s57 & (this.state.s126 ^ 0xFFFFFFFF));
		this.state.s126 = (this.state.s96 ^ this.state.s126);
		this.state.s96 = (this.state.s113 | this.state.s135);
		this.state.s96 = (this.state.s120 ^ this.state.s96);
		this.state.s118 = (this.state.s96 ^ this.state.s118);
		this.state.s71 = (this.state.s135 ^ this.state.s71);
		this.state.s71 = (this.state.s57 | this.state.s71);
		this.state.s71 = (this.state.s95 ^ this.state.s71);
		this.state.s16 = (this.state.s113 | this.state.s16);
		this.state.s16 = (this.state.s7 ^ this.state.s16);
		this.state.s59 = (this.state.s16 ^ this.state.s59);
		// s62 is rebuilt from s137 and s138 and passed through s67 into s139. s139 is the next
		// selector.
		this.state.s62 = (this.state.s137 & this.state.s62);
		this.state.s62 = (this.state.s138 ^ this.state.s62);
		this.state.s67 = (this.state.s62 | this.state.s67);
		this.state.s67 = (this.state.s68 ^ this.state.s67);
		this.state.s139 = (this.state.s67 ^ this.state.s139);
		// s67 = s31 AND s139, so s31 AND NOT s67 reduces to s31 AND NOT s139.
		this.state.s67 = (this.state.s31 & this.state.s139);
		this.state.s68 = (this.state.s31 & (this.state.s67 ^ 0xFFFFFFFF));
		this.state.s68 = (this.state.s30 | this.state.s68);
		this.state.s68 = (this.state.s32 & this.state.s68);
		this.state.s28 = (this.state.s67 ^ this.state.s28);
		this.state.s28 = (this.state.s32 & (this.state.s28 ^ 0xFFFFFFFF));
		this.state.s27 = (this.state.s28 ^ this.state.s27);
		this.state.s27 = (this.state.s140 | this.state.s27);
		// s67 XOR (s67 AND NOT s30) equals s67 AND s30; s67 and s28 then split that value by s32.
		this.state.s28 = (this.state.s67 & (this.state.s30 ^ 0xFFFFFFFF));
		this.state.s28 = (this.state.s67 ^ this.state.s28);
		this.state.s67 = (this.state.s32 & this.state.s28);
		this.state.s28 = (this.state.s32 & (this.state.s28 ^ 0xFFFFFFFF));
		this.state.s62 = (this.state.s139 ^ this.state.s31);
		// s138 and s137 both start as s30 OR s62; s137 XOR s62 leaves s30 AND NOT s62, which is
		// then masked against s32.
		this.state.s138 = (this.state.s30 | this.state.s62);
		this.state.s137 = (this.state.s30 | this.state.s62);
		this.state.s137 = (this.state.s62 ^ this.state.s137);
		this.state.s137 = (this.state.s32 & (this.state.s137 ^ 0xFFFFFFFF));
		this.state.s16 = (this.state.s62 & (this.state.s30 ^ 0xFFFFFFFF));
		this.state.s16 = (this.state.s62 ^ this.state.s16);
		this.state.s67 = (this.state.s16 ^ this.state.s67);
		this.state.s68 = (this.state.s16 ^ this.state.s68);
		this.state.s29 = (this.state.s62 ^ this.state.s29);
		this.state.s137 = (this.state.s29 ^ this.state.s137);
		this.state.s137 = (this.state.s33 | this.state.s137);
		this.state.s137 = (this.state.s68 ^ this.state.s137);
		this.state.s137 = (this.state.s140 | this.state.s137);
		// s68 takes the part of s29 where s32 is set and s29 keeps the part where it is clear, so
		// s68 must read s29 before s29 is overwritten.
		this.state.s68 = (this.state.s32 & this.state.s29);
		this.state.s29 = (this.state.s29 & (this.state.s32 ^ 0xFFFFFFFF));
		this.state.s62 = (this.state.s30 | this.state.s62);
		this.state.s62 = (this.state.s139 ^ this.state.s62);
		this.state.s16 = (this.state.s139 & (this.state.s31 ^ 0xFFFFFFFF));
		this.state.s16 = (this.state.s16 ^ this.state.s30);
		this.state.s29 = (this.state.s16 ^ this.state.s29);
		this.state.s7 = (this.state.s30 | this.state.s139);
		this.state.s7 = (this.state.s32 & (this.state.s7 ^ 0xFFFFFFFF));
		this.state.s7 = (this.state.s62 ^ this.state.s7);
		this.state.s7 = (this.state.s7 & (this.state.s33 ^ 0xFFFFFFFF));
		// s62 = s139 OR s31 feeds s95 first and is only then narrowed to s139 AND NOT s31.
		this.state.s62 = (this.state.s139 | this.state.s31);
		this.state.s95 = (this.state.s32 & this.state.s62);
		this.state.s95 = (this.state.s16 ^ this.state.s95);
		this.state.s7 = (this.state.s95 ^ this.state.s7);
		this.state.s62 = (this.state.s62 & (this.state.s31 ^ 0xFFFFFFFF));
		this.state.s68 = (this.state.s62 ^ this.state.s68);
		this.state.s68 = (this.state.s33 | this.state.s68);
		this.state.s68 = (this.state.s67 ^ this.state.s68);
		this.state.s68 = (this.state.s140 & this.state.s68);
		// s143 absorbs s141 and becomes the selector of the next group, which builds s41, s105 and
		// s80.
		this.state.s141 = (this.state.s139 | this.state.s141);
		this.state.s141 = (this.state.s142 ^ this.state.s141);
		this.state.s143 = (this.state.s141 ^ this.state.s143);
		this.state.s141 = (this.state.s132 | this.state.s143);
		this.state.s111 = (this.state.s143 & (this.state.s111 ^ 0xFFFFFFFF));
		this.state.s111 = (this.state.s129 ^ this.state.s111);
		this.state.s102 = (this.state.s143 & this.state.s102);
		this.state.s102 = (this.state.s124 ^ this.state.s102);
		this.state.s102 = (this.state.s102 | this.state.s86);
		// s124 = s143 AND NOT s88, so s88 OR s124 equals s88 OR s143; s133 is set to that value
		// again directly.
		this.state.s124 = (this.state.s143 & (this.state.s88 ^ 0xFFFFFFFF));
		this.state.s129 = (this.state.s88 | this.state.s124);
		this.state.s112 = (this.state.s143 & (this.state.s112 ^ 0xFFFFFFFF));
		this.state.s112 = (this.state.s118 ^ this.state.s112);
		this.state.s115 = (this.state.s143 & (this.state.s115 ^ 0xFFFFFFFF));
		this.state.s115 = (this.state.s133 ^ this.state.s115);
		this.state.s115 = (this.state.s86 | this.state.s115);
		this.state.s133 = (this.state.s88 | this.state.s143);
		this.state.s122 = (this.state.s143 & this.state.s122);
		this.state.s122 = (this.state.s130 ^ this.state.s122);
		this.state.s102 = (this.state.s122 ^ this.state.s102);
		this.state.s41 = (this.state.s102 ^ this.state.s41);
		this.state.s59 = (this.state.s143 & (this.state.s59 ^ 0xFFFFFFFF));
		this.state.s59 = (this.state.s126 ^ this.state.s59);
		this.state.s115 = (this.state.s59 ^ this.state.s115);
		this.state.s115 = (this.state.s115 ^ this.state.s31);
		// s59 = s143 AND s88, and s88 AND NOT s126 reduces to the same value because s126 is s88
		// AND NOT s143.
		this.state.s59 = (this.state.s143 & this.state.s88);
		this.state.s126 = (this.state.s88 & (this.state.s143 ^ 0xFFFFFFFF));
		this.state.s102 = (this.state.s132 & (this.state.s126 ^ 0xFFFFFFFF));
		this.state.s122 = (this.state.s88 & (this.state.s126 ^ 0xFFFFFFFF));
		this.state.s20 = (this.state.s143 & this.state.s20);
		this.state.s20 = (this.state.s64 ^ this.state.s20);
		this.state.s20 = (this.state.s86 | this.state.s20);
		this.state.s20 = (this.state.s112 ^ this.state.s20);
		this.state.s105 = (this.state.s20 ^ this.state.s105);
		this.state.s107 = (this.state.s143 & this.state.s107);
		this.state.s107 = (this.state.s71 ^ this.state.s107);
		this.state.s107 = (this.state.s107 & (this.state.s86 ^ 0xFFFFFFFF));
		this.state.s107 = (this.state.s111 ^ this.state.s107);
		this.state.s80 = (this.state.s107 ^ this.state.s80);
		this.state.s107 = (this.state.s143 ^ this.state.s88);
		// s146 absorbs s144 and s145, and s144 is then reused: s139 AND NOT s30 folded with s31
		// goes into s28.
		this.state.s144 = (this.state.s139 | this.state.s144);
		this.state.s144 = (this.state.s145 ^ this.state.s144);
		this.state.s146 = (this.state.s144 ^ this.state.s146);
		this.state.s144 = (this.state.s139 & (this.state.s30 ^ 0xFFFFFFFF));
		this.state.s144 = (this.state.s31 ^ this.state.s144);
		this.state.s28 = (this.state.s144 ^ this.state.s28);
		// (s30 OR s139) XOR s139 equals s30 AND NOT s139; s145 masks its complement with s32
		// before widening by s33.
		this.state.s144 = (this.state.s30 | this.state.s139);
		this.state.s144 = (this.state.s139 ^ this.state.s144);
		this.state.s145 = (this.state.s32 & (this.state.s144 ^ 0xFFFFFFFF));
		this.state.s145 = (this.state.s138 ^ this.state.s145);
		this.state.s145 = (this.state.s33 | this.state.s145);
		// s149 absorbs s147 and becomes the selector for the next steps. Each of them ANDs s149
		// with a value prepared in the s134 group and folds the result into s39, s127, s100 or
		// s82.
		this.state.s147 = (this.state.s139 | this.state.s147);
		this.state.s147 = (this.state.s148 ^ this.state.s147);
		this.state.s149 = (this.state.s147 ^ this.state.s149);
		this.state.s101 = (this.state.s149 & this.state.s101);
		this.state.s101 = (this.state.s123 ^ this.state.s101);
		this.state.s101 = (this.state.s87 & this.state.s101);
		this.state.s73 = (this.state.s149 & this.state.s73);
		this.state.s73 = (this.state.s106 ^ this.state.s73);
		this.state.s73 = (this.state.s73 | this.state.s87);
		this.state.s108 = (this.state.s149 & this.state.s108);
		this.state.s108 = (this.state.s11 ^ this.state.s108);
		this.state.s108 = (this.state.s87 | this.state.s108);
		this.state.s83 = (this.state.s149 & this.state.s83);
		this.state.s83 = (this.state.s121 ^ this.state.s83);
		this.state.s83 = (this.state.s83 & (this.state.s87 ^ 0xFFFFFFFF));
		this.state.s128 = (this.state.s149 & this.state.s128);
		this.state.s128 = (this.state.s92 ^ this.state.s128);
		this.state.s108 = (this.state.s128 ^ this.state.s108);
		this.state.s39 = (this.state.s108 ^ this.state.s39);
		this.state.s17 = (this.state.s149 & (this.state.s17 ^ 0xFFFFFFFF));
		this.state.s17 = (this.state.s110 ^ this.state.s17);
		this.state.s73 = (this.state.s17 ^ this.state.s73);
		this.state.s127 = (this.state.s73 ^ this.state.s127);
		// s80 XOR (s80 AND NOT s127) equals s80 AND s127. s110, s108 and s128 hold the OR, XOR and
		// AND NOT of the same pair.
		this.state.s73 = (this.state.s80 & (this.state.s127 ^ 0xFFFFFFFF));
		this.state.s73 = (this.state.s80 ^ this.state.s73);
		this.state.s110 = (this.state.s127 | this.state.s80);
		this.state.s108 = (this.state.s80 ^ this.state.s127);
		this.state.s128 = (this.state.s80 & (this.state.s127 ^ 0xFFFFFFFF));
		this.state.s101 = (this.state.s17 ^ this.state.s101);
		this.state.s100 = (this.state.s101 ^ this.state.s100);
		this.state.s97 = (this.state.s149 & this.state.s97);
		this.state.s97 = (this.state.s65 ^ this.state.s97);
		this.state.s83 = (this.state.s97 ^ this.state.s83);
		this.state.s82 = (this.state.s83 ^ this.state.s82);
		// s83 = s80 OR s82 and s97 = s80 AND NOT s82 must be taken after s82 absorbs the s97
		// chain, as here.
		this.state.s83 = (this.state.s80 | this.state.s82);
		this.state.s97 = (this.state.s80 & (this.state.s82 ^ 0xFFFFFFFF));
		// s152 absorbs s150. The following steps give s17 and s92 the value s152 OR s21, and s11
		// the value s152 AND s21.
		this.state.s150 = (this.state.s150 & (this.state.s139 ^ 0xFFFFFFFF));
		this.state.s150 = (this.state.s151 ^ this.state.s150);
		this.state.s152 = (this.state.s150 ^ this.state.s152);
		this.state.s150 = (this.state.s131 & this.state.s152);
		this.state.s151 = (this.state.s21 ^ this.state.s152);
		this.state.s65 = (this.state.s131 & this.state.s151);
		this.state.s101 = (this.state.s21 & (this.state.s152 ^ 0xFFFFFFFF));
		this.state.s17 = (this.state.s152 | this.state.s101);
		this.state.s92 = (this.state.s21 | this.state.s152);
		this.state.s121 = (this.state.s152 & (this.state.s21 ^ 0xFFFFFFFF));
		this.state.s11 = (this.state.s152 & (this.state.s121 ^ 0xFFFFFFFF));
		this.state.s106 = (this.state.s23 & (this.state.s121 ^ 0xFFFFFFFF));
		// s147 folds s29 into s27, and s27 is XORed into s153, the selector used for s98, s76, s72
		// and s117.
		this.state.s123 = (this.state.s139 & (this.state.s30 ^ 0xFFFFFFFF));
		this.state.s147 = (this.state.s123 & (this.state.s32 ^ 0xFFFFFFFF));
		this.state.s147 = (this.state.s33 | this.state.s147);
		this.state.s147 = (this.state.s29 ^ this.state.s147);
		this.state.s27 = (this.state.s147 ^ this.state.s27);
		this.state.s153 = (this.state.s27 ^ this.state.s153);
		// s12 keeps its bits outside s153 and absorbs s103; s98 takes the result and is split at
		// once by s105 and widened by s100.
		this.state.s12 = (this.state.s153 & (this.state.s12 ^ 0xFFFFFFFF));
		this.state.s12 = (this.state.s103 ^ this.state.s12);
		this.state.s98 = (this.state.s12 ^ this.state.s98);
		this.state.s12 = (this.state.s98 & (this.state.s105 ^ 0xFFFFFFFF));
		this.state.s103 = (this.state.s100 | this.state.s98);
		this.state.s27 = (this.state.s98 & this.state.s105);
		this.state.s76 = (this.state.s153 & (this.state.s76 ^ 0xFFFFFFFF));
		this.state.s76 = (this.state.s77 ^ this.state.s76);
		this.state.s76 = (this.state.s76 ^ this.state.s139);
		this.state.s77 = (this.state.s76 & this.state.s115);
		this.state.s116 = (this.state.s153 & (this.state.s116 ^ 0xFFFFFFFF));
		this.state.s116 = (this.state.s94 ^ this.state.s116);
		this.state.s72 = (this.state.s116 ^ this.state.s72);
		this.state.s116 = (this.state.s72 & (this.state.s80 ^ 0xFFFFFFFF));
		this.state.s94 = (this.state.s80 | this.state.s72);
		this.state.s70 = (this.state.s153 & this.state.s70);
		this.state.s70 = (this.state.s13 ^ this.state.s70);
		this.state.s117 = (this.state.s70 ^ this.state.s117);
		this.state.s70 = (this.state.s117 & (this.state.s127 ^ 0xFFFFFFFF));
		this.state.s13 = (this.state.s127 | this.state.s117);
		// s123 reuses s139 AND NOT s30, now masked by s32, and its result reaches s25 through s68.
		this.state.s123 = (this.state.s32 & this.state.s123);
		this.state.s123 = (this.state.s144 ^ this.state.s123);
		this.state.s123 = (this.state.s33 | this.state.s123);
		this.state.s123 = (this.state.s28 ^ this.state.s123);
		this.state.s68 = (this.state.s123 ^ this.state.s68);
		this.state.s25 = (this.state.s68 ^ this.state.s25);
		// With s25 updated, most statements up to the s79 update mask or combine s25 with s21,
		// s152, s131 and s23.
		this.state.s68 = (this.state.s25 & (this.state.s92 ^ 0xFFFFFFFF));
		this.state.s68 = (this.state.s131 & this.state.s68);
		this.state.s28 = (this.state.s25 & (this.state.s152 ^ 0xFFFFFFFF));
		this.state.s28 = (this.state.s131 | this.state.s28);
		this.state.s92 = (this.state.s92 ^ this.state.s25);
		this.state.s68 = (this.state.s92 ^ this.state.s68);
		this.state.s144 = (this.state.s25 & this.state.s21);
		this.state.s144 = (this.state.s152 ^ this.state.s144);
		this.state.s144 = (this.state.s131 & this.state.s144);
		this.state.s147 = (this.state.s25 & (this.state.s121 ^ 0xFFFFFFFF));
		this.state.s147 = (this.state.s101 ^ this.state.s147);
		this.state.s29 = (this.state.s131 & this.state.s147);
		this.state.s29 = (this.state.s11 ^ this.state.s29);
		this.state.s148 = (this.state.s25 & this.state.s17);
		this.state.s148 = (this.state.s21 ^ this.state.s148);
		this.state.s150 = (this.state.s148 ^ this.state.s150);
		this.state.s150 = (this.state.s23 & this.state.s150);
		// s138 and s148 both become s26 OR s78 OR s25; XOR with s25 turns s148 into (s26 OR s78)
		// AND NOT s25.
		this.state.s148 = (this.state.s78 | this.state.s25);
		this.state.s138 = (this.state.s26 | this.state.s148);
		this.state.s148 = (this.state.s26 | this.state.s148);
		this.state.s148 = (this.state.s25 ^ this.state.s148);
		this.state.s111 = (this.state.s25 & (this.state.s21 ^ 0xFFFFFFFF));
		this.state.s111 = (this.state.s151 ^ this.state.s111);
		// s71 takes the part of s111 where s131 is set, and s111 keeps the rest; s71 has to read
		// s111 before it is overwritten.
		this.state.s71 = (this.state.s131 & this.state.s111);
		this.state.s111 = (this.state.s111 & (this.state.s131 ^ 0xFFFFFFFF));
		this.state.s20 = (this.state.s25 & (this.state.s11 ^ 0xFFFFFFFF));
		this.state.s20 = (this.state.s152 ^ this.state.s20);
		this.state.s112 = (this.state.s25 & this.state.s78);
		this.state.s64 = (this.state.s112 & (this.state.s21 ^ 0xFFFFFFFF));
		this.state.s64 = (this.state.s4 ^ this.state.s64);
		this.state.s64 = (this.state.s64 & (this.state.s53 ^ 0xFFFFFFFF));
		this.state.s130 = (this.state.s112 & (this.state.s26 ^ 0xFFFFFFFF));
		this.state.s118 = (this.state.s112 ^ this.state.s26);
		this.state.s118 = (this.state.s118 | this.state.s21);
		this.state.s118 = (this.state.s112 ^ this.state.s118);
		this.state.s118 = (this.state.s53 | this.state.s118);
		this.state.s142 = (this.state.s25 & (this.state.s121 ^ 0xFFFFFFFF));
		this.state.s142 = (this.state.s121 ^ this.state.s142);
		this.state.s142 = (this.state.s142 & (this.state.s131 ^ 0xFFFFFFFF));
		this.state.s142 = (this.state.s147 ^ this.state.s142);
		this.state.s106 = (this.state.s142 ^ this.state.s106);
		this.state.s142 = (this.state.s78 ^ this.state.s25);
		this.state.s138 = (this.state.s142 ^ this.state.s138);
		this.state.s147 = (this.state.s21 & this.state.s138);
		this.state.s147 = (this.state.s53 | this.state.s147);
		this.state.s138 = (this.state.s21 & (this.state.s138 ^ 0xFFFFFFFF));
		this.state.s67 = (this.state.s26 | this.state.s142);
		this.state.s62 = (this.state.s67 | this.state.s21);
		this.state.s62 = (this.state.s148 ^ this.state.s62);
		this.state.s118 = (this.state.s62 ^ this.state.s118);
		this.state.s118 = (this.state.s146 & this.state.s118);
		this.state.s67 = (this.state.s67 & (this.state.s21 ^ 0xFFFFFFFF));
		// s62 starts as s25 AND NOT s78. Masking s25 by its complement gives s25 AND s78, and XOR
		// with s112, which holds that same value, turns s26 OR s112 into s26 AND NOT s112.
		this.state.s62 = (this.state.s25 & (this.state.s78 ^ 0xFFFFFFFF));
		this.state.s85 = (this.state.s62 ^ this.state.s85);
		this.state.s85 = (this.state.s85 & (this.state.s53 ^ 0xFFFFFFFF));
		this.state.s148 = (this.state.s62 ^ this.state.s26);
		this.state.s62 = (this.state.s25 & (this.state.s62 ^ 0xFFFFFFFF));
		this.state.s62 = (this.state.s26 | this.state.s62);
		this.state.s62 = (this.state.s112 ^ this.state.s62);
		this.state.s62 = (this.state.s21 & (this.state.s62 ^ 0xFFFFFFFF));
		this.state.s62 = (this.state.s142 ^ this.state.s62);
		// s121 XOR (s25 AND s121) equals s121 AND NOT s25.
		this.state.s95 = (this.state.s25 & this.state.s121);
		this.state.s95 = (this.state.s121 ^ this.state.s95);
		this.state.s95 = (this.state.s131 & (this.state.s95 ^ 0xFFFFFFFF));
		this.state.s95 = (this.state.s92 ^ this.state.s95);
		this.state.s150 = (this.state.s95 ^ this.state.s150);
		this.state.s95 = (this.state.s25 & (this.state.s21 ^ 0xFFFFFFFF));
		this.state.s95 = (this.state.s152 ^ this.state.s95);
		this.state.s111 = (this.state.s95 ^ this.state.s111);
		this.state.s111 = (this.state.s23 & (this.state.s111 ^ 0xFFFFFFFF));
		this.state.s92 = (this.state.s131 & (this.state.s95 ^ 0xFFFFFFFF));
		this.state.s92 = (this.state.s20 ^ this.state.s92);
		this.state.s92 = (this.state.s23 & this.state.s92);
		// s151 XOR (s25 AND NOT s151) equals s151 OR s25; for s151 = 0b0011 and s25 = 0b0101 the
		// masked term is 0b0100 and the result is 0b0111.
		this.state.s20 = (this.state.s25 & (this.state.s151 ^ 0xFFFFFFFF));
		this.state.s20 = (this.state.s151 ^ this.state.s20);
		this.state.s65 = (this.state.s20 ^ this.state.s65);
		this.state.s65 = (this.state.s23 & (this.state.s65 ^ 0xFFFFFFFF));
		this.state.s65 = (this.state.s29 ^ this.state.s65);
		this.state.s65 = (this.state.s90 | this.state.s65);
		this.state.s20 = (this.state.s131 & (this.state.s20 ^ 0xFFFFFFFF));
		this.state.s29 = (this.state.s25 & (this.state.s101 ^ 0xFFFFFFFF));
		this.state.s29 = (this.state.s151 ^ this.state.s29);
		this.state.s29 = (this.state.s131 | this.state.s29);
		this.state.s29 = (this.state.s95 ^ this.state.s29);
		this.state.s92 = (this.state.s29 ^ this.state.s92);
		this.state.s65 = (this.state.s92 ^ this.state.s65);
		// s24 absorbs the chained s65 result; s103, which holds s100 OR s98, is then narrowed to
		// its bits inside s24.
		this.state.s24 = (this.state.s65 ^ this.state.s24);
		this.state.s103 = (this.state.s24 & this.state.s103);
		this.state.s65 = (this.state.s25 & (this.state.s21 ^ 0xFFFFFFFF));
		this.state.s65 = (this.state.s11 ^ this.state.s65);
		this.state.s11 = (this.state.s131 & (this.state.s65 ^ 0xFFFFFFFF));
		this.state.s11 = (this.state.s65 ^ this.state.s11);
		this.state.s65 = (this.state.s25 & this.state.s152);
		this.state.s65 = (this.state.s151 ^ this.state.s65);
		this.state.s151 = (this.state.s131 & this.state.s65);
		this.state.s151 = (this.state.s21 ^ this.state.s151);
		this.state.s151 = (this.state.s23 & this.state.s151);
		this.state.s151 = (this.state.s144 ^ this.state.s151);
		this.state.s151 = (this.state.s90 | this.state.s151);
		this.state.s28 = (this.state.s65 ^ this.state.s28);
		this.state.s111 = (this.state.s28 ^ this.state.s111);
		this.state.s151 = (this.state.s111 ^ this.state.s151);
		// s79 absorbs the s151 chain. s72 AND NOT s79 is stored first, and s72 AND NOT that value
		// reduces to s72 AND s79.
		this.state.s79 = (this.state.s151 ^ this.state.s79);
		this.state.s151 = (this.state.s72 & (this.state.s79 ^ 0xFFFFFFFF));
		this.state.s111 = (this.state.s72 & (this.state.s151 ^ 0xFFFFFFFF));
		this.state.s94 = (this.state.s151 ^ this.state.s94);
		this.state.s94 = (this.state.s94 & (this.state.s82 ^ 0xFFFFFFFF));
		this.state.s94 = (this.state.s79 ^ this.state.s94);
		this.state.s28 = (this.state.s80 | this.state.s151);
		this.state.s28 = (this.state.s72 ^ this.state.s28);
		this.state.s28 = (this.state.s82 | this.state.s28);
		this.state.s65 = (this.state.s80 | this.state.s151);
		this.state.s144 = (this.state.s151 & (this.state.s80 ^ 0xFFFFFFFF));
		// s92 = s79 AND NOT s72, so s72 OR s92 equals s72 OR s79; s29 and s95 both start as s80 OR
		// s92 and are then combined differently.
		this.state.s92 = (this.state.s79 & (this.state.s72 ^ 0xFFFFFFFF));
		this.state.s29 = (this.state.s80 | this.state.s92);
		this.state.s95 = (this.state.s80 | this.state.s92);
		this.state.s95 = (this.state.s111 ^ this.state.s95);
		this.state.s111 = (this.state.s72 | this.state.s92);
		this.state.s29 = (this.state.s111 ^ this.state.s29);
		this.state.s29 = (this.state.s82 | this.state.s29);
		this.state.s111 = (this.state.s111 & (this.state.s80 ^ 0xFFFFFFFF));
		this.state.s111 = (this.state.s79 ^ this.state.s111);
		this.state.s29 = (this.state.s111 ^ this.state.s29);
		this.state.s92 = (this.state.s92 & (this.state.s80 ^ 0xFFFFFFFF));
		this.state.s92 = (this.state.s151 ^ this.state.s92);
		this.state.s97 = (this.state.s92 ^ this.state.s97);
		this.state.s92 = (this.state.s72 | this.state.s79);
		this.state.s116 = (this.state.s92 ^ this.state.s116);
		this.state.s92 = (this.state.s82 & (this.state.s116 ^ 0xFFFFFFFF));
		this.state.s92 = (this.state.s79 ^ this.state.s92);
		this.state.s28 = (this.state.s116 ^ this.state.s28);
		// s151 and s116 both start as (s79 XOR s80) OR s82 and are folded with different partners,
		// s144 and s95.
		this.state.s116 = (this.state.s79 ^ this.state.s80);
		this.state.s151 = (this.state.s116 | this.state.s82);
		this.state.s151 = (this.state.s144 ^ this.state.s151);
		this.state.s116 = (this.state.s116 | this.state.s82);
		this.state.s116 = (this.state.s95 ^ this.state.s116);
		this.state.s95 = (this.state.s79 ^ this.state.s72);
		this.state.s65 = (this.state.s95 ^ this.state.s65);
		this.state.s83 = (this.state.s65 ^ this.state.s83);
		this.state.s65 = (this.state.s25 & this.state.s17);
		this.state.s20 = (this.state.s65 ^ this.state.s20);
		this.state.s20 = (this.state.s23 & this.state.s20);
		this.state.s20 = (this.state.s68 ^ this.state.s20);
		this.state.s20 = (this.state.s20 & (this.state.s90 ^ 0xFFFFFFFF));
		this.state.s20 = (this.state.s106 ^ this.state.s20);
		// s38 absorbs the chained s20 result. The next statements give s20 and s106 the value s38
		// AND NOT s39, and s68, s65 and s111 the value s38 AND s39.
		this.state.s38 = (this.state.s20 ^ this.state.s38);
		this.state.s20 = (this.state.s38 & (this.state.s39 ^ 0xFFFFFFFF));
		this.state.s106 = (this.state.s38 & (this.state.s39 ^ 0xFFFFFFFF));
		this.state.s68 = (this.state.s38 & this.state.s39);
		this.state.s65 = (this.state.s38 & this.state.s39);
		this.state.s95 = (this.state.s38 & this.state.s41);
		this.state.s144 = (this.state.s39 ^ this.state.s38);
		this.state.s144 = (this.state.s41 & this.state.s144);
		this.state.s111 = (this.state.s38 & this.state.s39);
		// s17 still holds s152 OR s21 from the s152 group, so this AND with s25 starts the chain
		// that ends in s154.
		this.state.s17 = (this.state.s25 & this.state.s17);
		this.state.s17 = (this.state.s101 ^ this.state.s17);
		this.state.s71 = (this.state.s17 ^ this.state.s71);
		this.state.s71 = (this.state.s23 & (this.state.s71 ^ 0xFFFFFFFF));
		this.state.s71 = (this.state.s11 ^ this.state.s71);
		this.state.s71 = (this.state.s71 & (this.state.s90 ^ 0xFFFFFFFF));
		this.state.s71 = (this.state.s150 ^ this.state.s71);
		this.state.s154 = (this.state.s71 ^ this.state.s154);
		// s71 = s78 AND NOT s25, so s71 OR s25 equals s78 OR s25; s11 then removes the bits set in
		// s26.
		this.state.s71 = (this.state.s78 & (this.state.s25 ^ 0xFFFFFFFF));
		this.state.s150 = (this.state.s71 | this.state.s25);
		this.state.s11 = (this.state.s150 & (this.state.s26 ^ 0xFFFFFFFF));
		this.state.s11 = (this.state.s78 ^ this.state.s11);
		this.state.s67 = (this.state.s11 ^ this.state.s67);
		this.state.s147 = (this.state.s67 ^ this.state.s147);
		this.state.s118 = (this.state.s147 ^ this.state.s118);
		this.state.s118 = (this.state.s118 ^ this.state.s30);
		// s147 and s17 both take s115 OR s118, and s67 and s101 both take s118 AND NOT s115.
		this.state.s147 = (this.state.s115 | this.state.s118);
		this.state.s67 = (this.state.s118 & (this.state.s115 ^ 0xFFFFFFFF));
		this.state.s17 = (this.state.s115 | this.state.s118);
		this.state.s101 = (this.state.s118 & (this.state.s115 ^ 0xFFFFFFFF));
		this.state.s138 = (this.state.s11 ^ this.state.s138);
		// Masking by NOT s26 and then NOT s21 clears every bit set in either word, the same as
		// masking by NOT (s26 OR s21).
		this.state.s150 = (this.state.s150 & (this.state.s26 ^ 0xFFFFFFFF));
		this.state.s150 = (this.state.s150 & (this.state.s21 ^ 0xFFFFFFFF));
		this.state.s150 = (this.state.s130 ^ this.state.s150);
		this.state.s150 = (this.state.s146 & (this.state.s150 ^ 0xFFFFFFFF));
		// s9 has held s78 AND NOT s26 since s26 was updated; here it absorbs s71 and is widened by
		// s21 and s53 on its way to joining s130.
		this.state.s9 = (this.state.s71 ^ this.state.s9);
		this.state.s9 = (this.state.s9 | this.state.s21);
		this.state.s9 = (this.state.s26 ^ this.state.s9);
		this.state.s9 = (this.state.s53 | this.state.s9);
		this.state.s130 = (this.state.s26 | this.state.s71);
		this.state.s130 = (this.state.s78 ^ this.state.s130);
		this.state.s121 = (this.state.s21 & this.state.s130);
		this.state.s121 = (this.state.s148 ^ this.state.s121);
		this.state.s121 = (this.state.s121 & (this.state.s53 ^ 0xFFFFFFFF));
		this.state.s121 = (this.state.s62 ^ this.state.s121);
		this.state.s130 = (this.state.s130 & (this.state.s21 ^ 0xFFFFFFFF));
		this.state.s130 = (this.state.s142 ^ this.state.s130);
		this.state.s9 = (this.state.s130 ^ this.state.s9);
		// s71 XOR (s71 AND NOT s26) equals s71 AND s26; the chain through s4, s64, s146 and s121
		// ends in s99.
		this.state.s130 = (this.state.s71 & (this.state.s26 ^ 0xFFFFFFFF));
		this.state.s130 = (this.state.s71 ^ this.state.s130);
		this.state.s130 = (this.state.s21 & this.state.s130);
		this.state.s130 = (this.state.s4 ^ this.state.s130);
		this.state.s64 = (this.state.s130 ^ this.state.s64);
		this.state.s64 = (this.state.s146 & (this.state.s64 ^ 0xFFFFFFFF));
		this.state.s64 = (this.state.s121 ^ this.state.s64);
		this.state.s99 = (this.state.s64 ^ this.state.s99);
		// s99 is split against s100: s64 and s130 hold s99 AND NOT s100, s4 and s62 hold s99 AND
		// s100, and s121 holds their XOR.
		this.state.s64 = (this.state.s99 & (this.state.s100 ^ 0xFFFFFFFF));
		this.state.s121 = (this.state.s100 ^ this.state.s99);
		this.state.s130 = (this.state.s99 & (this.state.s100 ^ 0xFFFFFFFF));
		this.state.s4 = (this.state.s99 & this.state.s100);
		this.state.s62 = (this.state.s99 & this.state.s100);
		// s16 ends as (s26 OR s71) XOR s142, where s142 still holds s78 XOR s25. It is the last
		// field this call writes, and the next call, or any other holder of the state, reads it
		// from here.
		this.state.s16 = (this.state.s26 | this.state.s71);
		this.state.s16 = (this.state.s142 ^ this.state.s16);
	}
}
