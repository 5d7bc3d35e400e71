/*
 * Grid adapter for picking images from one directory, up to a limit. Each cell shows the file at
 * dirPath/item. Tapping a cell toggles that full path in a selection list that the caller passes
 * in and keeps. Selected cells are dimmed with a semi-transparent black filter. After every tap
 * the adapter sends message 2 to the caller's handler.
 */
package com.xj.frame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.xj.frame.R;
import com.xj.frame.model.ViewHolder;
import com.xj.frame.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends CommonAdapter<String> {

	private Handler handler;

	/**
	 * The default of 10 is replaced by the constructor argument.
	 */
	private int maxImages = 10;

	private ArrayList<String> mSelectedImage;

	private String mDirPath;
	
	public ArrayList<String> getmSelectedImage() {
		return mSelectedImage;
	}

	public MyAdapter(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath, ArrayList<String> mSelectedImage, Handler handler,
			int maxImags) {
		super(context, mDatas, itemLayoutId);
		this.mDirPath = dirPath;
		this.mSelectedImage = mSelectedImage;
		this.handler = handler;
		this.maxImages = maxImags;
	}

	/**
	 * Views are recycled, so the placeholder and unselected icon are set first and the filter is
	 * cleared below; otherwise a reused cell would keep the previous image's selection look.
	 */
	@Override
	public void convert(final ViewHolder helper,
			final String item) {
		// 设置no_pic
		helper.setImageResource(R.id.id_item_image, R.drawable.pic_non);
		// 设置no_selected
		helper.setImageResource(R.id.id_item_select, R.drawable.select_false);
		// 设置图片
		helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);

		final ImageView mImageView = helper.getView(R.id.id_item_image);
		final ImageView mSelect = helper.getView(R.id.id_item_select);

		mImageView.setColorFilter(null);
		// 设置ImageView的点击事件
		mImageView.setOnClickListener(new View.OnClickListener() {
			// 选择，则将图片变暗，反之则反之
			public void onClick(View v) {
				// 已经选择过该图片
				if (mSelectedImage.contains(mDirPath + "/" + item)) {
					mSelectedImage.remove(mDirPath + "/" + item);
					mSelect.setImageResource(R.drawable.select_false);
					mImageView.setColorFilter(null);
				} else
				// 未选择该图片
				{
					// With the limit at 10 and ten paths already selected, an eleventh tap is
					// refused with a toast and nothing is added.
					if (mSelectedImage.size() < maxImages) {
						mSelectedImage.add(mDirPath + "/" + item);
						mSelect.setImageResource(R.drawable.select_true);
						mImageView.setColorFilter(Color.parseColor("#77000000"));
					} else {
						ToastUtils.getInstance().showToastShort("图片上传最多不超过"+maxImages+"张");
					}
				}
				// Sent for every tap, including refused ones.
				handler.sendEmptyMessage(2);
			}
		});

		/**
		 * 已经选择过的图片，显示出选择过的效果
		 */
		if (mSelectedImage.contains(mDirPath + "/" + item)) {
			mSelect.setImageResource(R.drawable.select_true);
			mImageView.setColorFilter(Color.parseColor("#77000000"));
		}
	}
}
