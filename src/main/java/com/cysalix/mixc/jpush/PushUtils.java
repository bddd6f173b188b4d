/*
 * Keeps one shared JPush helper that starts the push service once, then registers an alias for
 * this device. registerPush uses the stored userId or, without one, the IMEI, and PushCallback
 * retries failed registrations with a shared attempt counter.
 */
package com.cysalix.mixc.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.mixc.utils.Prefs;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushUtils {
	private Context mContext;
	private static PushUtils mXgNotifyUtils;
	/**
	 * Counts registration attempts since the last success; reset to zero by a successful callback.
	 */
	private int mRegristerCount = 0;
    private static final int PUSH_INIT_SUCCESS = 0;
    private Set<String> mTags = new LinkedHashSet<String>();
    private PushUtils(Context context){
        super();
		this.mContext = context;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        JPushInterface.resumePush(context);

	}
    /**
     * Only the first caller's context is kept; later calls use theirs just to restart a stopped
     * service.
     */
    public static PushUtils newInstance(Context context){
        if(mXgNotifyUtils == null){
        	mXgNotifyUtils = new PushUtils(context);
        }
        if(JPushInterface.isPushStopped(context)){
            JPushInterface.init(context);
        }
        return mXgNotifyUtils;
    }
	public void registerPush(){
		String strUserId = Prefs.getString(mContext, "userId", "");
		mRegristerCount++;
		if(!TextUtils.isEmpty(strUserId)){
			JPushInterface.setAlias(mContext, strUserId, new PushCallback());
		}else{
			String strImei = NetTools.getIMEI(mContext);
			JPushInterface.setAlias(mContext, strImei, new PushCallback());
		}

	}
	private class PushCallback implements TagAliasCallback {

		/**
		 * A zero result means success; with mRegristerCount at 1 after the first try, failures
		 * retry at counts 1, 2 and 3, giving at most four attempts.
		 */
		@Override
		public void gotResult(int paramInt, String paramString, Set<String> paramSet) {
			if(paramInt == 0){
				LogUtil.e("JPush", "push success");
				mRegristerCount = 0;
			}else{
				LogUtil.e("JPush", "push fail" + paramInt);
				if(mRegristerCount <= 3){
					registerPush();
				}
			}
		}
		
	}
}
