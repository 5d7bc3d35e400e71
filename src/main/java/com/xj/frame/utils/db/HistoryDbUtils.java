/*
 * Keeps a per-type search history in the HistoryModel table through LitePal's DataSupport, using
 * raw SQL for reads and LitePal calls for writes. Reads return rows or just their search text,
 * newest first by the time column. addData either refreshes the time of a row with the same text
 * and type, or saves a new row and then trims that type back to 16 rows by deleting one oldest
 * entry. Work goes through the one shared instance from getInstance.
 */
package com.xj.frame.utils.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.xj.frame.model.db.HistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 历史记录 数据库操作
 *
 */
public class HistoryDbUtils {
	/**
	 * 数据库的查找语句所需要的字段
	 */
	private static final String sqlSlect = "id,modelType,searchContent,time";
	/**
	 * Created lazily on first getInstance call; the second null check inside the lock stops two
	 * threads that both saw null from each making an instance.
	 */
	private static HistoryDbUtils instatnce = null;
	public static HistoryDbUtils getInstance() {
		if (instatnce == null) {
			synchronized (HistoryDbUtils.class) {
				if (instatnce == null) {
					instatnce = new HistoryDbUtils();
				}
			}
		}
		return instatnce;
	}

	/**
	 * 按类型获取历史记录，按时间倒序
	 *
	 * @return 历史记录集合
	 */
	public List<HistoryModel> getHistorys(int type) {
		// The column order in sqlSlect fixes the indexes read below: 0 is id, 1 modelType, 2
		// searchContent, 3 time.
		Cursor cursor = DataSupport.findBySQL("select "+sqlSlect+" from HistoryModel where modelType = " + type + " order by time desc");
		List<HistoryModel> listEvents = new ArrayList<HistoryModel>();
		while (cursor.moveToNext()){
			long id = cursor.getLong(0);
			int modelType = cursor.getInt(1);
			String searchContent = cursor.getString(2);
			long time = cursor.getLong(3);
			HistoryModel historyModel = new HistoryModel(id, modelType, searchContent, time);
			listEvents.add(historyModel);
		}
		if (cursor != null){
			cursor.close();
		}
		return listEvents;
	}

	/**
	 * 按类型获取历史记录的搜索内容，按时间倒序
	 *
	 * @return 搜索内容集合
	 */
	public List<String> getHistoryValue(int type) {
		// Only the text is selected, so column 0 is searchContent; equal texts of one type come
		// back as separate entries if the table holds several rows for them.
		Cursor cursor = DataSupport.findBySQL("select searchContent from HistoryModel where modelType=" + type +" order by time desc");
		List<String> listEvents = new ArrayList<String>();
		while (cursor.moveToNext()){
			String searchContent = cursor.getString(0);
			listEvents.add(searchContent);
		}
		if (cursor != null){
			cursor.close();
		}
		return listEvents;
	}
	/**
	 * 更新HistoryModel表中该记录的时间为当前时间
	 *
	 * @param id the id
	 */
	public void UpdateTime(long id){
		ContentValues cv = new ContentValues();
		// Uses the current wall-clock millis so the row sorts first in the "order by time desc"
		// reads.
		cv.put("time", System.currentTimeMillis());
		DataSupport.update(HistoryModel.class, cv, id);
	}
	/**
	 * 添加历史记录，已存在则只更新时间
	 *
	 * @param searchContent
	 */
	public boolean addData(String searchContent,int type) {
		// The text is bound through the ? placeholder while the int type is concatenated, so
		// quotes in the search text do not change the SQL.
		Cursor cursor = DataSupport.findBySQL("select "+sqlSlect+" from HistoryModel where searchContent=? and modelType="+type, String.valueOf(searchContent));
		boolean exists = false;
		if (cursor!=null){
			// moveToNext puts the cursor on the first match, which the update below reads column 0
			// (the id) from.
			exists = cursor.moveToNext();
		}

		if (exists){
			// A repeat search only moves its row to the top; the count does not change, so no
			// trimming is needed on this branch.
			UpdateTime(cursor.getLong(0));
		}else{
			HistoryModel history = new HistoryModel(type,searchContent, System.currentTimeMillis());
			history.save();
			// Trimming runs after the save, so the new row is already counted when the limit is
			// checked.
			DeleteFarHistory(type);
		}

		if (cursor != null){
			cursor.close();
		}
		return exists;
	}

	/**
	 * 超过16条，删除时间较久的历史记录
	 */
	private void DeleteFarHistory(int type) {
		Cursor cursor = DataSupport.findBySQL("select count(*) from HistoryModel where modelType="+type);
		if (cursor != null) {
			if (cursor.moveToNext()) {
				// Only one row is deleted per call; because each insert adds one row, a type at 16
				// rows grows to 17 and is cut back to 16.
				if (cursor.getInt(0) > 16) {
					long id = getLastId(type);
					if (id != -1)
						DataSupport.delete(HistoryModel.class, id);
				}
			}
			cursor.close();
		}
	}


	private long getLastId(int type) {
		// -1 means no row was found and tells the caller to skip the delete.
		long id = -1;
		// Picks the id of a row whose time equals the smallest time stored for this type; only the
		// first returned row is used.
		Cursor cursor = DataSupport.findBySQL("select id from HistoryModel where time=(select min(time) from HistoryModel where modelType="+type+")");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				id = cursor.getLong(0);
			}
			cursor.close();
		}
		return id;
	}

}
