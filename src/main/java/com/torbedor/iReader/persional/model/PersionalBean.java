/*
 * A plain data holder for one user's profile values, such as nickname, contact fields, avatar,
 * points, level, coupon and voucher amounts, and bindings. Each field is public and also has a
 * matching getter and setter that only read or write it, with no checks, conversions or derived
 * values.
 */
package com.torbedor.iReader.persional.model;

import vip.VipStatus2;

/**
 * Nothing here validates input: every setter stores exactly what it receives, including null
 * strings and zero or negative numbers. Because the fields are public, callers can also write them
 * directly and skip the setters.
 */
public class PersionalBean {    
	/**
	 * 昵称
	 */
	public String mNick;
	
	/**
	 * 电话
	 */
	public int  mPhone; // 手机号  当前使用手机号  
	
	/**
	 * 注册方式
	 */
	public int  mRegType;
	
	/**
	 * 邮箱
	 */
	public String  mMail;
	
	/**
	 * 头像
	 */
	public String mImageAvatar; 
	
	/**
	 * 积分
	 */
	public int mCoinAmount; 
	
	/**
	 * 等级
	 */
	public int mLevel;
	
	/**
	 * 优惠券到期时间
	 */
	public int mCouponExpire;
	
	/**
	 * 绑定过帐号
	 */
	public boolean mHasBindings;
	
	/** 是会员 字段 过期 */
	@Deprecated
	public VipStatus2 mVipInfo;
	
	/**
	 * 优惠券总额
	 */
	public int mVouncherAmount;
	
	/**
	 * 充值兑换码
	 */
	public int mRechargeVoucher;
	
	/**
	 * Kept as an unparsed string; no code in this class converts it or checks its format.
	 */
	public String mCreateTime;
	
	public String mVersionId;
	
	/**
	 * Stored apart from mCouponExpire; no getter or setter here keeps the two values in step.
	 */
	public int mRealCouponExpire;
	
	public String mStatus;

	public int getCoinAmount() {
		return mCoinAmount;
	}

	/**
	 * 优惠券到期时间
	 */
	public int getCouponExpire() {
		return mCouponExpire;
	}

	public String getCreateTime() {
		return mCreateTime;
	}

	public String getImageAvatar() {
		return mImageAvatar;
	}

	public int getLevel() {
		return mLevel;
	}

	public String getMail() {
		return mMail;
	}

	public String getNick() {
		return mNick;
	}

	public int getPhone() {
		return mPhone;
	}

	public int getRealCouponExpire() {
		return mRealCouponExpire;
	}

	public int getRechargeVoucher() {
		return mRechargeVoucher;
	}

	public int getRegType() {
		return mRegType;
	}

	public String getStatus() {
		return mStatus;
	}

	public String getVersionId() {
		return mVersionId;
	}

	/**
	 * Returns the deprecated field as it is, which stays null until setVipInfo is called or the
	 * field is assigned directly.
	 */
	public VipStatus2 getVipInfo() {
		return mVipInfo;
	}

	public int getVouncherAmount() {
		return mVouncherAmount;
	}

	/**
	 * Boolean getter with an is prefix; the value stays false until it is set.
	 */
	public boolean isHasBindings() {
		return mHasBindings;
	}

	public void setCoinAmount(int mCoinAmount) {
		this.mCoinAmount = mCoinAmount;
	}

	public void setCouponExpire(int mCouponExpire) {
		this.mCouponExpire = mCouponExpire;
	}

	public void setCreateTime(String mCreateTime) {
		this.mCreateTime = mCreateTime;
	}

	public void setHasBindings(boolean mHasBindings) {
		this.mHasBindings = mHasBindings;
	}

	public void setImageAvatar(String mImageAvatar) {
		this.mImageAvatar = mImageAvatar;
	}

	public void setLevel(int mLevel) {
		this.mLevel = mLevel;
	}

	public void setMail(String mMail) {
		this.mMail = mMail;
	}

	public void setNick(String mNick) {
		this.mNick = mNick;
	}

	public void setPhone(int mPhone) {
		this.mPhone = mPhone;
	}

	public void setRealCouponExpire(int mRealCouponExpire) {
		this.mRealCouponExpire = mRealCouponExpire;
	}

	public void setRechargeVoucher(int mRechargeVoucher) {
		this.mRechargeVoucher = mRechargeVoucher;
	}

	public void setRegType(int mRegType) {
		this.mRegType = mRegType;
	}

	public void setStatus(String mStatus) {
		this.mStatus = mStatus;
	}

	public void setVersionId(String mVersionId) {
		this.mVersionId = mVersionId;
	}

	public void setVipInfo(VipStatus2 mVipInfo) {
		this.mVipInfo = mVipInfo;
	}

	public void setVouncherAmount(int mVouncherAmount) {
		this.mVouncherAmount = mVouncherAmount;
	}
}
