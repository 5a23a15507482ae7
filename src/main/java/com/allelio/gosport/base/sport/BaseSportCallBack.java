/*
 * Routes a SportStateData update by its code: only the exact string "0000000" counts as success
 * and passes the data to onSuccess, and anything else becomes an ApiException for onError.
 */
package com.allelio.gosport.base.sport;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.allelio.gosport.R;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.livedata.SportStateData;
import com.allelio.library.net.ApiException;

public abstract class BaseSportCallBack<T> implements Observer<SportStateData<T>> {
    @Override
    public void onChanged(SportStateData<T> tSportStateData) {
        if (tSportStateData.getCode().equals("0000000")) {
            onSuccess(tSportStateData.getData());
        } else {
            if (!TextUtils.isEmpty(tSportStateData.getErrorMsg())) {
                onError(new ApiException(tSportStateData.getErrorMsg()));

            } else {
                // Unlike the server-message branch, this fallback uses only the generic failure
                // text and drops the code.
                onError(new ApiException(ResUtil.getString(R.string.net_fail)));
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
