/*
 * Loads the app's base data for the get_basic request. Any cached JSON is answered at once, the
 * network request is still sent, and each parsed result goes to an optional listener.
 */
package com.dalveria.allpeopleloke.control;

import android.content.Context;

import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.model.BaseAppData;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.db.CacheDbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本控制器
 * 获取app底层的数据
 * 
 * */
public class BaseDataControl extends RequestDataControl
{
	private BaseDataListener baseDataListener;
	public void setBaseDataListener(BaseDataListener baseDataListener)
	{
		this.baseDataListener = baseDataListener;
	}

	public BaseDataControl(Context context)
	{
		super(context);
	}

	public void getBaseIbnfor()
	{
		String	json = CacheDbUtils.getInstance().getJsonData("get_basic");

		List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
		// The flag passed here is true only when nothing is cached. Even with a cached copy the
		// request is still posted, and the cached JSON is then replayed through onSuccess, so the
		// listener can be called twice.
		postData(valuePairs, "get_basic", Connector.getInstance().get_basic,
				json.equals(""), false, "努力加载中", "");

		if (!json.equals(""))
		{
			onSuccess(json, "get_basic");
		}
	}
	@Override
	public void onSuccess(String json, String code)
	{
		super.onSuccess(json, code);

		if (code.equals("get_basic"))
		{
			// Every success rewrites the cache, including the cached replay. 2 * 60 * 60 * 1000
			// gives 7,200,000, which is two hours in milliseconds.
			CacheDbUtils.getInstance().saveData(code, json, 2 * 60 * 60 * 1000L);
			BaseAppData model = JsonAnalysisUtils.getInstance()
					.getBaseAppData(json);
			// The listener is optional; without one the result is only cached.
			if (baseDataListener != null)
			{
				baseDataListener.onBaseData(model);
			}
		}

	}
	public interface BaseDataListener
	{
		public void onBaseData(BaseAppData baseAppData);
	}
}
