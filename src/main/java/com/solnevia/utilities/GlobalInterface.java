/*
 * Static helpers for the game activity: SIM operator and ICCID lookups, memory sizes, device
 * identifiers, a channel name from manifest metadata, and an exit-confirmation dialog. init must
 * run first, because most of the helpers read the stored activity or context. The dialog is
 * requested by posting to a static Handler and guarded by a flag, so repeated requests show it
 * only once.
 */
package com.solnevia.utilities;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GlobalInterface
{
	private static Cocos2dxActivity sActivity = null;
	private static Context sContext = null;
	/**
	 * These are the return values of getSIMCardInfo; they differ from PayManager.getTelcomFromSIM,
	 * which uses 0, 1, 2 and -1.
	 */
	public static final int SIMInfoNoExist = 0;
	public static final int SIMInfoCM = 1;
	public static final int SIMInfoCN = 2;
	public static final int SIMInfoDX = 3;
	/**
	 * Holds the last type found by getSIMCardInfo. It is reset only when the SIM is absent, so an
	 * unmatched operator leaves the old value.
	 */
	public static int SIMTYPE = 0;
	/**
	 * The what value that sHandler treats as a request to show the exit dialog.
	 */
	public static int SHOW_MESSAGE = 0;

	private static GlobalInterface gInstance;
	private GlobalInterface() {};
	public static GlobalInterface getInstance()
	{
		if (gInstance == null)
			gInstance = new GlobalInterface();
		return gInstance;
	}

	public void init(Cocos2dxActivity cocos2dxActivity)
	{

		sContext = cocos2dxActivity;
		sActivity = cocos2dxActivity;
		// Clearing the flag lets quickMessage show the dialog again after a fresh init.
		m_quickMessageBoolean = false;		
	}

	public static Context getContext()
	{
		return sContext;	
	}


	public static String getProvince() {
		TelephonyManager telManager = (TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE);
		String iccid = telManager.getSimSerialNumber(); // 取出ICCID 
		String temp = "";
		System.out.println("iccid ----------------");
		System.out.println(iccid);
		// A null ICCID is treated as empty and gives an empty result.
		if (iccid == null) {
			iccid = "";
		}
		// The prefix tests exclude each other, so at most one substring applies. For
		// 89860012345678901234, prefix 898600 takes indexes 8 and 9 and returns 34. Prefix 898601
		// takes indexes 9 to 10, and 898603 takes 9 to 11. Unmatched or too-short values return an
		// empty string.
		if (!iccid.isEmpty() && iccid.length() > 10 && (iccid.startsWith("898600") || iccid.startsWith("898602") || iccid.startsWith("898607"))) {
			temp = iccid.substring(8, 10);
		}
		if (!iccid.isEmpty() && iccid.length() > 11 && (iccid.startsWith("898601"))) {
			temp = iccid.substring(9, 11);
		}
		if (!iccid.isEmpty() && iccid.length() > 12 && (iccid.startsWith("898603"))) {
			temp = iccid.substring(9, 12);
		}
		System.out.println("provice ----------------------");
		System.out.println(temp);
		
		return temp;
	}


	/**
	 * Reads the first line of /proc/meminfo, whose second token is in kB, and returns bytes, at most
	 * Integer.MAX_VALUE. For example, 1000000 kB gives 1024000000. Returns 1 if the file can't be read.
	 */
	public static int getMemorySize()
	{
		long initial_memory = 1L;
		String path = "/proc/meminfo";
		try 
		{
			FileReader fr = new FileReader(path);
			BufferedReader br = new BufferedReader(fr, 8192);
			String line = br.readLine();
			// Only IOException is caught; a line without a numeric second token makes parseLong or
			// the index throw out of the method.
			initial_memory = Long.parseLong( line.split("\\s+")[1] ) *1024;
			br.close();
		}
		catch (IOException e) {} 

		return (int)Math.min(initial_memory, Integer.MAX_VALUE);	
	}
	
	public static int getAvailMemory() 
	{
		ActivityManager am = (ActivityManager)sActivity.getSystemService(Context.ACTIVITY_SERVICE);  
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();    
		am.getMemoryInfo(mi);  

		// availMem is a long in bytes; a value above Integer.MAX_VALUE, such as 3221225472,
		// returns 2147483647.
		return (int)Math.min(mi.availMem, Integer.MAX_VALUE);
	} 
   
	public static String getDeviceId()
	{
		TelephonyManager tm = (TelephonyManager)GlobalInterface.getContext().getSystemService(Context.TELEPHONY_SERVICE); 
		return tm.getDeviceId();
	}
	
	public static String getLocalNumber() 
	{
		TelephonyManager tManager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
		return tManager.getLine1Number();
	} 

	public static int getSIMCardInfo() {
		int simType = SIMInfoNoExist;
		TelephonyManager telManager = (TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Unlike PayManager's IMSI prefix test, the operator string must equal a code exactly.
		String operator = telManager.getSimOperator(); // 取出mcc和mnc
		int simState = telManager.getSimState(); // 取出SIM卡状态
		if(TelephonyManager.SIM_STATE_ABSENT == simState) //如果SIM卡状态为1，可认为SIM卡不存在
		{
			SIMTYPE = SIMInfoNoExist;
		}else
		{
			//运营商代码（mcc+mnc）
			//中国大陆电信 46003 46005
			//中国大陆联通 46001 46006
			//中国大陆移动 46000 46002 46007
			if(operator != null)
			{
				if(operator.equals("46000") || operator.equals("46002") || operator.equals("46007"))
				{
					SIMTYPE = SIMInfoCM;
					simType = SIMInfoCM;
				}
				else if(operator.equals("46001") || operator.equals("46006"))
				{
					SIMTYPE = SIMInfoCN;
					simType = SIMInfoCN;
				}
				else if(operator.equals("46003") || operator.equals("46005"))
				{
					SIMTYPE = SIMInfoDX;
					simType = SIMInfoDX;
				}
			}
		}
		return simType;
	}
	
	public static String getUMChanel(){
		String UMChanel;
		PackageManager pm = sContext.getPackageManager();
		try{
			ApplicationInfo applicationInfo = pm.getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
			// getString returns null when the UMCHANNEL key is missing; the value test is used
			// only when the package itself can't be found.
			UMChanel = applicationInfo.metaData.getString("UMCHANNEL");
			System.out.println(UMChanel + " 33333333fsafsafafaf");
		}catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			UMChanel = "test";
		}
		return UMChanel;
	}
	
	public static Boolean m_quickMessageBoolean = false;
	public static void quickMessage()
	{
		// While a dialog is requested or showing this does nothing, until a button clears the
		// flag.
		if (m_quickMessageBoolean) return;
		// The activity is paused before the dialog and resumed only by the cancel button.
		Cocos2dxActivity.getCocos2dxActivity().onPause();
		Message msg=new Message();  
		msg.what=SHOW_MESSAGE;  
		msg.obj="showmessage demos";
		sHandler.sendMessage(msg);
		m_quickMessageBoolean = true;
	}
	
	//以下代码用来通知cocos2dx主线程显示对话框  
	private static Handler sHandler = new Handler()  {  
		@Override    
		public void handleMessage(Message msg) {     
			// sHandler is created during class initialization with no Looper argument, so it binds
			// to the looper of the thread that first loads the class, and the dialog is built on
			// that thread.
			if(msg.what==SHOW_MESSAGE)   {  
				AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxActivity.getContext());    
				builder.setMessage("你确定要退出吗？");
				builder.setTitle("提示");
				builder.setCancelable(false);
				builder.setPositiveButton("确定", 
					new android.content.DialogInterface.OnClickListener() {        
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();  
							// Confirming finishes the activity and then ends the process with
							// System.exit(0).
							m_quickMessageBoolean = false;
							Cocos2dxActivity.getCocos2dxActivity().finish();    
							System.exit(0);
						}    
				});    
				builder.setNegativeButton("取消", 
					new android.content.DialogInterface.OnClickListener() {        
						public void onClick(DialogInterface dialog, int which) {
							m_quickMessageBoolean = false;
							dialog.dismiss();        
							Cocos2dxActivity.getCocos2dxActivity().onResume();}   
				});   
				builder.show();
			}  
			super.handleMessage(msg);   
		}   
	};  

}
