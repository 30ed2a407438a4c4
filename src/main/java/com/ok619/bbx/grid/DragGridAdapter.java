/*
 * Backs the grid with parallel name and icon lists that share indices. moveItem reorders both
 * lists, persists the name order and marks the drop slot. getView then leaves that slot invisible
 * until dragging is set true.
 */
package com.ok619.bbx.grid;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.R;
import com.ok619.bbx.util.AppUtils;

import java.util.List;

public final class DragGridAdapter extends BaseAdapter {
	 private Context context;
	 private List names;
	 private List icons;

	 public DragGridAdapter(Context context, List list, List iconList) {
		 this.context = context;
		 names = list;
		 icons = iconList;
	 }

	 private ImageView itemImage;

	 private boolean changed = false;
	 private int lastDropPosition;
	 private boolean dragging = false;

	 public final void moveItem(int startPostion, int endPosition) {
		 lastDropPosition = endPosition;
		 Object dragItem = getItem(startPostion);
		 Log.d("ON", "startPostion ==== " + startPostion);
		 Log.d("ON", "endPosition ==== " + endPosition);
		 // Forward moves insert past the end slot before removing, so the item lands at
		 // endPosition: [A,B,C,D,E] moved from 1 to 3 gives [A,C,D,B,E].
		 if (startPostion < endPosition) {
			 names.add(endPosition + 1,(String) dragItem);
			 names.remove(startPostion);
			 icons.add(endPosition + 1,(Integer) icons.get(startPostion));
			 icons.remove(startPostion);
		 } else {
			 names.add(endPosition, (String) dragItem);
			 // Backward moves insert first, which shifts the old copy to startPostion + 1.
			 names.remove(startPostion + 1);
			 icons.add(endPosition, (Integer) icons.get(startPostion));
			 icons.remove(startPostion + 1);
		 }
		 String tempStr = "";
		 for(Object obj : names) {
			 String name = (String)obj;
			 if(AppUtils.isNotEmpty(tempStr)) {
				 tempStr += ",";
			 }
			 tempStr += name;
		 }
		 // The comma-joined names are saved after every move.
		 BbxApplication.localInfo.setGridOrder(tempStr);	
		 BbxApplication.instance.saveLocalInfo();
		 changed = true;
		 notifyDataSetChanged();
	 }

	 public final void setDragging(boolean dragging) {
		 this.dragging = dragging;
	 }
	
	@Override
	public final int getCount() {
		return names.size();
	}

	@Override
	public final Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids equal positions, so an item's id changes when it moves.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call; icons entries are drawable resource ids.
		convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
		itemImage = (ImageView) convertView.findViewById(R.id.gridimg);
		itemImage.setImageResource((Integer) icons.get(position));
		if (changed) {
			if (position == lastDropPosition) {
				if (!dragging) {
					convertView.setVisibility(View.INVISIBLE);
				}
			} 
		}
		return convertView;
	}

}
