/*
 * Guesses the phone's carrier as code 1, 2 or 3, the codes the existing comments label. It first
 * checks the SIM's IMSI prefix, then the name of the data network, and falls back to 2 when
 * neither helps. getNetWork and getNetWorkList supply network names, using "WIFI" for Wi-Fi and
 * the network's extra info otherwise. validateMobile sorts an 11-character phone number into the
 * same codes by its first three digits. It returns 0 for a null or wrong-length number and -1 for
 * an unknown prefix.
 */
package com.garromex.bubble;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SimCardTools {
	public static SimCardTools _globalPointer=null;
	 public static SimCardTools GetInstance() {
			if (_globalPointer == null){
				_globalPointer = new SimCardTools();
			}
			return _globalPointer;
	 }
	
	 public int GetProvider(Activity _activity){
		   TelephonyManager tm = (TelephonyManager) _activity.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		   // -1 means the carrier is not yet known, which lets the network-based lookup try next.
		   int provider=-1;
		   if(tm!=null)
		   {
			   String IMSI=tm.getSubscriberId();
			   if(IMSI!=null)
			   {
				   // Matching uses the leading five digits of the IMSI. A missing manager, a null
				   // IMSI or an unlisted prefix leaves the code at -1.
				   if(IMSI.startsWith("46000")||IMSI.startsWith("46002")||IMSI.startsWith("46007"))
				   {
					   provider=2;// 中国移动
				   }
				   else if(IMSI.startsWith("46001"))
				   {
					   provider=1;// 中国联通
				       
				   }
				   else if(IMSI.startsWith("46003"))
				   {
					   provider=3;// 中国电信
				   }
			   }
			 
		  }
		   if(provider<0){
			    provider=getProvidersByNetWork(_activity);
		   }
		   Log.v("bm_pay","provider is:"+provider);
		   // The result is never negative, because an unresolved carrier defaults to 2.
		   if(provider<0)
			   provider=2;
		   return provider;
		 }
	 
	 private int getProvidersByNetWork(Activity c){
			String net=getNetWork(c);
			List<String> infos=getNetWorkList(c);
			int provider=-1;
			// A mobile active network is matched by its own name. When the active network is Wi-Fi
			// or absent, the first other listed network is used instead.
			if(net!=null && !net.equals("WIFI")){
				if(net.equals("3gwap") || net.equals("uniwap") || net.equals("3gnet") || net.equals("uninet")){
					provider=1;
				}else if(net.equals("cmnet") || net.equals("cmwap")){
					provider=2;
				}else if(net.equals("ctnet") || net.equals("ctwap")){
					provider=3;
				}
			}else{
				// Needs at least two names. For example, ["WIFI", "cmnet"] shrinks to ["cmnet"]
				// and yields 2, while a single name gives -1.
				if(infos.size()>1){
					infos.remove("WIFI");
					net=infos.get(0);
					if(net.equals("3gwap") || net.equals("uniwap") || net.equals("3gnet") || net.equals("uninet")){
						provider=1;
					}else if(net.equals("cmnet") || net.equals("cmwap")){
						provider=2;
					}else if(net.equals("ctnet") || net.equals("ctwap")){
						provider=3;
					}
				}else{
					provider=-1;
				}
			}
			
			return provider;
		}

		public List<String> getNetWorkList(Activity c) {
			
			// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）  
			ConnectivityManager cm = (ConnectivityManager) c  
			        .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);  
			NetworkInfo[] infos = cm.getAllNetworkInfo();
			List<String> list=new ArrayList<String>();
			if(infos == null){  
			        return list;  
			} 
			for (int i = 0; i < infos.length; i++) {
				NetworkInfo info=infos[i];
				String name=null;
				if(info.getTypeName().equals("WIFI")){
					name=info.getTypeName();
				}else{
					name=info.getExtraInfo();
				}
				// Null names are skipped and duplicates are added only once.
				if(name != null && !list.contains(name)){
					list.add(name);
				}
			}
			return list;
		}
		
		public String getNetWork(Activity c){
			
			// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）  
			ConnectivityManager cm = (ConnectivityManager) c  
			        .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);  
			NetworkInfo info=cm.getActiveNetworkInfo();
			String NOWNET=null;
			// Returns null when no network is active or available.
			if(info != null && info.isAvailable()){
				if(info.getTypeName().equals("WIFI")){
					NOWNET=info.getTypeName();
				}else{
					NOWNET=info.getExtraInfo();
				}
			} 
			return NOWNET;
		}
		
		
		public int validateMobile(String mobile){
			// The number is trimmed before both the length check and the prefix comparison, so
			// surrounding spaces do not count toward the 11.
			if(mobile == null || mobile.trim().length() != 11) return 0;
			if(mobile.trim().substring(0,3).equals("134") ||
				mobile.trim().substring(0,3).equals("135") ||
				mobile.trim().substring(0,3).equals("136") ||
				mobile.trim().substring(0,3).equals("137") ||
				mobile.trim().substring(0,3).equals("138") ||
				mobile.trim().substring(0,3).equals("139") ||
				mobile.trim().substring(0,3).equals("182") ||
				mobile.trim().substring(0,3).equals("150") ||
				mobile.trim().substring(0,3).equals("151") ||
				mobile.trim().substring(0,3).equals("152") ||
				mobile.trim().substring(0,3).equals("157") ||
				mobile.trim().substring(0,3).equals("158") ||
				mobile.trim().substring(0,3).equals("159") ||
				mobile.trim().substring(0,3).equals("187") ||
				mobile.trim().substring(0,3).equals("188") ){
				return 2;
			
			}else if(mobile.trim().substring(0,3).equals("130") ||
					 mobile.trim().substring(0,3).equals("131") ||
					 mobile.trim().substring(0,3).equals("132") ||
					 mobile.trim().substring(0,3).equals("156") ||
					 mobile.trim().substring(0,3).equals("185") ||
					 mobile.trim().substring(0,3).equals("186")){
				return 1;
			}else if(mobile.trim().substring(0,3).equals("133") ||
					 mobile.trim().substring(0,3).equals("153") ||
					 mobile.trim().substring(0,3).equals("180") ||
					 mobile.trim().substring(0,3).equals("189")){
				return 3;
			}
			return -1;
		}
}
