/*
 * Hosts a Cocos2d-x game and bridges it to an ad SDK and to analytics. On create it stores itself
 * in a static field and starts the splash screen for a result; when that returns, it layers a
 * bottom-centered banner container over the game and loads a refreshing banner. Native code calls
 * MrNCallJava with string flags that request rewarded videos, open a store page, or signal start
 * and quit. MrNReward later sends the stored reward number back through MrNCallC.
 */
package jp.co.zenrerix.hunter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.finder.ij.h.ADError;
import com.finder.ij.h.ADListener;
import com.finder.ij.h.ADShow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxActivity;

public class StarsMainActivity extends Cocos2dxActivity {
	/**
	 * Static so the static bridge methods can reach the running instance; it is set in onCreate
	 * and stays null before that.
	 */
	public static Activity activity;
	/**
	 * Holds the reward code (1 to 4) that AppMovie chose for the last requested video, for
	 * MrNReward to pass back.
	 */
	public static int RewardNum=0;
	private FrameLayout rootLayout;
	private FrameLayout.LayoutParams rootParams;
	private ImageView  imageView;
	private float mdensity ;
	private int mdensityDpi;//屏幕像素信息

	private  FrameLayout bannerLayout;
	private  FrameLayout.LayoutParams bannerParams;
	private  ADShow.ADInterstitial mInterstitial;

	ADShow.ADBanner bv;
	private int mwidth; //屏幕宽度
	private int mheight; //屏幕高度
	/**
	 * The web fallback opened when the store app is not installed.
	 */
	String url="https://d.taptap.com/taptap/dispatch?uri=%2Fapp%3Fapp_id%3D176013%26style%3D0%26source%3Douter%257Ctaptap";
	final String appId = "176013" ;
	/**
	 * A cached result of taptapInstalled that the code only ever sets to true.
	 */
	boolean  TapTapInstalled=false;


	public StarsMainActivity() {

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		UMConfigure.init(this,null,null, UMConfigure.DEVICE_TYPE_PHONE,null);
		Intent intent = new Intent();
		intent.setClass(StarsMainActivity.this, SplashActivity.class);
		// onActivityResult matches this request code, and SplashActivity also uses this number as
		// its result code.
		startActivityForResult(intent, 7658901);

	}

	@Override
	protected void onDestroy() {
		if (null != bv) {
			Log.d("AppLog", "-------------------removeBanner");
			bv.removeBanner();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		if (null != bv) {
			Log.d("AppLog", "-------------------setRefresh-0");
			// Banner refresh is set to 0 while paused and back to 30 in onResume, the same value
			// getBanner sets.
			bv.setRefresh(0);
		}		
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);	
		if (null != bv) {
			Log.d("AppLog", "-------------------setRefresh-30");
			bv.setRefresh(30);
		}
		super.onResume();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked, so leaving the splash with the back button also reaches
		// the banner setup.
		if(requestCode==7658901){
			Admgr.instance();
			F_InitBannerGDT(0,0);
			F_showBanner_GDT();
		}

	}
 
    //---------------------Interstitial-------------------------

      private void ShowInterstitial(){
    	  try {
    		  getInterstitial();

    	  } catch (Exception e1) {
    		  e1.printStackTrace();
    	  }

		}

		/**
		 * Keeps one interstitial: an existing one is closed and reloaded, otherwise a new one is
		 * created with a listener that shows it as soon as it reports success.
		 */
		private ADShow.ADInterstitial getInterstitial() throws Exception{
			ADListener mADInterstitialListener = new ADListener() {
				@Override
				public void onSuccess() {
					Log.w("Intertitial", "Intertitial onSuccess=============");
					mInterstitial.show();
				}

				@Override
				public void onError(ADError adError) {
					Log.w("Intertitial", "Intertitial onError=============" + adError);
				}

				@Override
				public void onClose() {
					Log.w("Intertitial", "Intertitial onClose=============");
				}
			};
			if (mInterstitial != null){
				try{
					mInterstitial.closeAd();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			if (mInterstitial == null) {
				mInterstitial = ADShow.getInstance().addInterstitial(this, false, mADInterstitialListener);
			} else {
				mInterstitial.loadAd();
			}
			return mInterstitial;
		}
    //---------------------Banner-------------------------

	private int dip2px(Context context, float dpValue) {
		// For example, 50dp at density 2.0 gives 100 pixels.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}
	
   /**
    * bannerLayout must exist before getBanner runs, so this method has to run first.
    */
   public void F_InitBannerGDT(int width,int height)
   {

	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    mwidth = dm.widthPixels;
	    mheight = dm.heightPixels;
	    mdensityDpi = dm.densityDpi;
	    mdensity = dm.density;

        rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        		FrameLayout.LayoutParams.MATCH_PARENT);
        rootParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        rootLayout = new FrameLayout(this);

        // addContentView places the overlay on top of the game view instead of replacing it.
        addContentView(rootLayout, rootParams);

        imageView = new ImageView(this);
		imageView.setScaleType( ScaleType.FIT_XY  );
		rootLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

	   bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
			   FrameLayout.LayoutParams.WRAP_CONTENT);
	   
	   bannerParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
	   bannerLayout =  new FrameLayout(this);
	   
	   rootLayout.addView(bannerLayout, bannerParams);

   }
 
      public void F_showBanner_GDT()
      {
    	  try {
    		  // Exceptions from creating or loading the banner are printed and swallowed, leaving
    		  // the game running with no banner.
    		  getBanner().loadAd();

    	  } catch (Exception e1) {
    		  e1.printStackTrace();

    	  }
      }
 
 /**
  * Removes any previous banner before attaching a new one to bannerLayout, so bv holds only the
  * latest banner, with the close button hidden.
  */
 private ADShow.ADBanner getBanner() throws Exception {
     if (bv != null) {
         try {
             bv.removeBanner();
         } catch (Exception e) {
             e.printStackTrace();
         }
     }
     bv = ADShow.getInstance().addBanner(
             this,
             bannerLayout,
             true,
             new ADListener() {
                 @Override
                 public void onError(ADError adError) {

                 }

                 @Override
                 public void onClose() {

                 }

                 @Override
                 public void onSuccess() {

                 }
             }
     );

     bv.setRefresh(30);
     bv.setShowClose(false);
     return bv;
 }

   //---------------------java-c-------------------------
	public static void AppMovie(String flag)
   {
    	// With a connection, "sheepmovie" for example sets RewardNum to 3, and MrNReward later
    	// sends that 3 to native code; all four video flags show the same rewarded ad.
    	if(flag.equals("freemovie")&&isNetworkConnected(activity)){
			RewardNum =1;
			Admgr.m_gdt.Show_GGT(101,2); //奖励视频
		}

		if(flag.equals("huangmovie")&&isNetworkConnected(activity)){
			RewardNum =2;
			Admgr.m_gdt.Show_GGT(101,2); //奖励视频
		}

		if(flag.equals("sheepmovie")&&isNetworkConnected(activity)){
			RewardNum =3;
			Admgr.m_gdt.Show_GGT(101,2); //奖励视频
		}

		if(flag.equals("bonusmovie")&&isNetworkConnected(activity)){
			RewardNum =4;
			Admgr.m_gdt.Show_GGT(101,2); //奖励视频
		}

	    if(flag.equals("taptap")){
		    ((StarsMainActivity)activity)._DoCallTaptap();
	    }

		if(flag.equals("start")){
			Log.d("AppLog","-------------------start");

			// "start" sends code 97 and then 98 to native code, while "quit" sends 50.
			MrNCallC(97);
			MrNCallC(98);
		}

		if(flag.equals("quit")){
			MrNCallC(50);
		}
   }

    //---------------------java-tap-------------------------
    private void _DoCallTaptap()
    {

        // Opens the app page in the store app if that app is installed, otherwise opens the web
        // URL in a browser.
        if (taptapInstalled()) {
            openTaptapApp();
        }else {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }
	//taptap是否安装
	private boolean taptapInstalled() {
		try {
		    // A missing package throws NameNotFoundException, which leaves the cached flag as it
		    // was.
		    PackageInfo info = getPackageManager().getPackageInfo("com.taptap", 0);
			if (info != null) {
				TapTapInstalled = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return TapTapInstalled;
	}

	//taptap跳转——通过 URL Scheme直接拉起 TapTap 的 App 详情页
    private void  openTaptapApp()
      {
    	     // The deep link carries appId and a source parameter.
    	     final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taptap://taptap.com/app?app_id=" + appId + "&source=outer"));
    	     startActivity(intent);
      }


	//---------------------c--java-------------------------
	public static void MrNCallJava(String msg) {
		// Called from native code, this forwards the flag unchanged to AppMovie.
		AppMovie(msg);
	}
	public static void MrNReward() {
		// Sends the last stored reward code, or 0 if no video has been requested yet.
		MrNCallC(RewardNum);
	}

	/**
	 * Returns true only when a context is given and the active network reports itself available; a
	 * null context or no active network returns false.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * Implemented in the game's native library; it receives every numeric code this class sends.
	 */
	public static native void MrNCallC(int msg);
}
