/*
 * Keeps one shared Admgr and asks the ad SDK, on StarsMainActivity.activity, for a rewarded video;
 * its listener shows the video once it loads and passes the close on to
 * StarsMainActivity.MrNReward.
 */
package jp.co.zenrerix.hunter;

import android.util.Log;

import com.finder.ij.h.ADError;
import com.finder.ij.h.ADListener;
import com.finder.ij.h.ADShow;

/**
 * Ad manager, set up once the splash returns. m_gdt shows the rewarded videos that native code asks for.
 */
public class Admgr {
	public static Admgr m_gdt;
	private ADShow.ADInterstitial mRewardVideo;

	public static Admgr instance() {
		if (m_gdt == null) {
			m_gdt = new Admgr();
		}
		return m_gdt;
	}

	/**
	 * Loads a rewarded video and shows it once loaded; when it has been watched and closed,
	 * MrNReward sends RewardNum to native code.
	 */
	public void Show_GGT(int type, int position) {
		mRewardVideo = ADShow.getInstance().addRewardVideo(StarsMainActivity.activity, new ADListener() {
			@Override
			public void onSuccess() {
				Log.w("RewardVideo", "RewardVideo onSuccess=============");
				// This reads the field, so addRewardVideo must have returned and stored its result
				// before onSuccess runs.
				mRewardVideo.show();
			}

			@Override
			public void onError(ADError adError) {
				Log.w("RewardVideo", "RewardVideo onError=============" + adError);
			}

			@Override
			public void onClose() {
				Log.w("RewardVideo", "RewardVideo onClose=============");
				// Only a close reports back; a failed load sends nothing to native code.
				StarsMainActivity.MrNReward();
			}
		});
	}
}
