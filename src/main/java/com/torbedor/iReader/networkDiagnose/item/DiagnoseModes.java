package com.torbedor.iReader.networkDiagnose.item;

/***
 *诊断模式
 */
public class DiagnoseModes
{
	//快速诊断
	public final static int MODE_QUICK = 1;
	//完全诊断
	public final static int MODE_FULL = 3;
}
