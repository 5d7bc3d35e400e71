/*
 * Builds the DownloadModel records used by the download library from either a book chapter or a
 * recommended essay, and checks chapter lists for a downloadable audio source. getDownloadModels
 * maps each chapter through the book-and-chapter builder in order.
 */
package com.dalveria.allpeopleloke.utils;

import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.model.EssayRecommendMode;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Model 工具类
 */
public class ModelUtils {

	public static DownloadModel getDownloadModel(BookItemMode book,ChapterModel chapter){
		// Chapter fields fill the item slots and book fields fill the collection slots, in the
		// argument order the DownloadModel constructor takes.
		return new DownloadModel(chapter.chapter_cover,chapter.indexName,chapter.title,chapter.chapter_audiourl,chapter.playTime,chapter.id,chapter.chapter_describe,book.id,book.name,book.content,book.photoPath);
	}

	public static DownloadModel getDownloadModel(EssayRecommendMode essay){
		// An essay has no book, so the book id, name, content and photo slots get "-1", the play
		// time gets "0", and the title fills both the index-name and the title slots.
		return new DownloadModel(essay.photo,essay.title,essay.title,essay.audiourl,"0",essay.id,essay.describe,"-1","-1","-1","-1");
	}
	/**
	 * 转换成 downloadModels
	 */
	public static List<DownloadModel> getDownloadModels(BookItemMode book, List<ChapterModel> modeList){
		// An empty chapter list gives an empty list, not null.
		List<DownloadModel> list=new ArrayList<>();

		DownloadModel model;

		for(int i=0;i<modeList.size();i++){
			model=getDownloadModel(book,modeList.get(i));
			list.add(model);
		}

		return list;
	}

	/**
	 * 是否包含http
	 */
	public static boolean isHaveHttp(List<ChapterModel> modeList){
		boolean result=false;

		for(int i=0;i<modeList.size();i++){
			// Stops at the first chapter that has both an http audio URL and the audio flag set;
			// an empty list returns false.
			if(StringUtils.isHttp(modeList.get(i).chapter_audiourl)&&modeList.get(i).getChapter_isaudio()){
				result=true;
				break;
			}
		}

		return result;
	}
	

}
