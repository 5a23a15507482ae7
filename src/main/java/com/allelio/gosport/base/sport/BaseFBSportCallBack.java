/*
 * Turns one SportStateData update into a success or error callback for subclasses. Code "0" passes
 * the data to onSuccess. Code "14010" clears the stored token and posts true on the "FB_LOGING"
 * bus channel, and calls neither callback. Any other code becomes an ApiException for onError.
 */
package com.allelio.gosport.base.sport;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.allelio.gosport.R;
import com.allelio.gosport.constant.UserCache;
import com.allelio.gosport.util.LiveDataBus;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.livedata.SportStateData;
import com.allelio.library.net.ApiException;

public abstract class BaseFBSportCallBack<T> implements Observer<SportStateData<T>> {
    @Override
    public void onChanged(SportStateData<T> tSportStateData) {
        // getCode() must not be null, since equals is called on it.
        if (tSportStateData.getCode().equals("0")) {
            onSuccess(tSportStateData.getData());
        } else if (tSportStateData.getCode().equals("14010")){
            Log.d("登录检测","14010");
            UserCache.setFBSportToken("");
            LiveDataBus.get().with("FB_LOGING", Boolean.class).postValue(true);
        } else {
            if (!TextUtils.isEmpty(tSportStateData.getErrorMsg())) {
                onError(new ApiException(tSportStateData.getErrorMsg()));

            } else {
                // With no error message, the code is prefixed to the generic failure text; for
                // example, code "500" gives "500" followed by the net_fail string.
                onError(new ApiException(tSportStateData.getCode() + ResUtil.getString(R.string.net_fail)));
            }
        }
    }

    /**
     * 返回成功
     */
    protected abstract void onSuccess(T t);

    /**
     * 返回失败
     */
    protected abstract void onError(Throwable e);
}
