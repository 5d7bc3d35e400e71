package com.xj.frame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xj.frame.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 竖直滚动选择器：中间一行为选中项，手指拖动滚动，松手后对齐到最近的一项
 */
public class ScrollerNumberPicker extends View {
	/**
	 * 同时显示的行数
	 */
	private static final int SHOW_COUNT = 5;
	private ArrayList<String> dataList = new ArrayList<String>();
	private int selectIndex = 0;
	/**
	 * 当前的滚动偏移（像素），向上拖动为正
	 */
	private float offsetY = 0;
	private float downY = 0;
	private float downOffset = 0;
	private int itemHeight;
	private Paint normalPaint;
	private Paint selectPaint;
	private Paint linePaint;
	private OnSelectListener onSelectListener;

	public ScrollerNumberPicker(Context context) {
		super(context);
		init(context);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		itemHeight = DensityUtil.dip2px(context, 40);
		normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		normalPaint.setTextAlign(Paint.Align.CENTER);
		normalPaint.setTextSize(DensityUtil.dip2px(context, 15));
		normalPaint.setColor(Color.GRAY);
		selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectPaint.setTextAlign(Paint.Align.CENTER);
		selectPaint.setTextSize(DensityUtil.dip2px(context, 18));
		selectPaint.setColor(Color.BLACK);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(DensityUtil.dip2px(context, 1));
	}

	/**
	 * 设置数据
	 *
	 * @param list
	 */
	public void setData(ArrayList<String> list) {
		dataList.clear();
		dataList.addAll(list);
		// New data always resets the selection to the first item.
		selectIndex = 0;
		offsetY = 0;
		invalidate();
	}

	/**
	 * 设置选中项（不触发回调）
	 *
	 * @param index
	 */
	public void setDefault(int index) {
		// An index out of range is ignored and keeps the current selection.
		if (index < 0 || index >= dataList.size()) {
			return;
		}
		selectIndex = index;
		offsetY = 0;
		invalidate();
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The preferred height is five rows. resolveSize keeps an EXACTLY height and caps it under
		// AT_MOST.
		int height = resolveSize(itemHeight * SHOW_COUNT, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// Two lines one row apart frame the selected slot at the vertical center.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		for (int i = 0; i < dataList.size(); i++) {
			// Row i sits (i - selectIndex) rows from the center, moved up by offsetY. For example,
			// with selectIndex 2 and offsetY 20, row 3 is at center + itemHeight - 20.
			float itemCenter = centerY + (i - selectIndex) * itemHeight - offsetY;
			// Rows lying more than one row beyond either edge are not drawn.
			if (itemCenter < -itemHeight || itemCenter > getHeight() + itemHeight) {
				continue;
			}
			// The row whose center is within half a row of the middle uses the larger black paint.
			boolean isSelect = Math.abs(itemCenter - centerY) < itemHeight / 2f;
			Paint paint = isSelect ? selectPaint : normalPaint;
			Paint.FontMetrics fm = paint.getFontMetrics();
			// The baseline is shifted so the text's vertical middle sits on itemCenter.
			float baseline = itemCenter - (fm.ascent + fm.descent) / 2;
			canvas.drawText(dataList.get(i), centerX, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no data, no index is read from the list.
		if (dataList.size() == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// This keeps parents such as a ScrollView from taking the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			downY = event.getY();
			downOffset = offsetY;
			break;
		case MotionEvent.ACTION_MOVE:
			// The offset is measured from its value at touch down, and dragging up raises it.
			offsetY = downOffset + downY - event.getY();
			// 不能滚出第一项和最后一项
			float min = -selectIndex * itemHeight;
			float max = (dataList.size() - 1 - selectIndex) * itemHeight;
			// This is the clamp; for example, at selectIndex 0 with 10 items, offsetY stays
			// between 0 and 9 rows.
			offsetY = Math.max(min, Math.min(max, offsetY));
			invalidate();
			if (onSelectListener != null) {
				int index = getCurrentIndex();
				// selecting fires on every move event and may repeat the same index.
				onSelectListener.selecting(index, dataList.get(index));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			// On release the picker snaps to the nearest row and clears the offset. endSelect
			// fires even when the index did not change.
			selectIndex = getCurrentIndex();
			offsetY = 0;
			invalidate();
			if (onSelectListener != null) {
				onSelectListener.endSelect(selectIndex, dataList.get(selectIndex));
			}
			break;
		}
		// Consuming every event keeps MOVE and UP coming to this view.
		return true;
	}

	/**
	 * 当前滚动位置对应的项
	 */
	private int getCurrentIndex() {
		// The offset rounds to the nearest row; for example, itemHeight 120 and offsetY 70 moves
		// one row forward. The result is held within the list.
		int index = selectIndex + Math.round(offsetY / itemHeight);
		return Math.max(0, Math.min(dataList.size() - 1, index));
	}

	public interface OnSelectListener {
		/**
		 * 滚动结束，选中了 id 项
		 */
		void endSelect(int id, String text);

		/**
		 * 滚动中经过 id 项
		 */
		void selecting(int id, String text);
	}
}
