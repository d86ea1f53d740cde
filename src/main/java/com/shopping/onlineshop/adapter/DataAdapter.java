/*
 * Adapts a list of DataModel records to a list view, one data_row_item row per record with four
 * text fields. Rows are reused through convertView, and their views are looked up once and kept in
 * a DataViewHolder set as the row's tag.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.modal.DataModel;

import java.util.ArrayList;

public class DataAdapter  extends BaseAdapter{
	private Context context ;
	private ArrayList<DataModel> dataModels ;
	public DataAdapter(Context context,ArrayList<DataModel> dataModelsList){
		this.context = context ;
		this.dataModels = dataModelsList ;
	}
	@Override
	public int getCount() {
		return dataModels == null?0:dataModels.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the DataModel; callers that need the record must
		// read the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = null ;
		DataViewHolder dataViewHolder = null ;
		if(convertView == null){
			 LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 row = mInflater.inflate(R.layout.data_row_item,parent,false);
			 dataViewHolder = new DataViewHolder() ;
			 dataViewHolder.dateView =(TextViewFonted) row.findViewById(R.id.date_tv) ;
			 dataViewHolder.countView =(TextViewFonted) row.findViewById(R.id.count_tv) ;
			 dataViewHolder.revenueView =(TextViewFonted) row.findViewById(R.id.revenue_tv) ;
			 dataViewHolder.itemsView =(TextViewFonted) row.findViewById(R.id.items_tv) ;
			 // The tag lets later calls that get this row back as convertView skip the
			 // findViewById lookups.
			 row.setTag(dataViewHolder);
		}else{
			row = convertView ;
			dataViewHolder = (DataViewHolder) convertView.getTag() ;
		}
		
		// A null list gives a count of zero, so getView is not reached while dataModels is null.
		DataModel dataModel = dataModels.get(position) ;
		
		// A null record leaves the row's views as they were, which for a recycled row is the
		// earlier record's text.
		if(dataModel != null ){
			// Field mapping: name goes to date, value to count, code to items and label to
			// revenue.
			dataViewHolder.dateView.setText(dataModel.getName());
			dataViewHolder.countView.setText(dataModel.getValue());
			dataViewHolder.itemsView.setText(dataModel.getCode());
			dataViewHolder.revenueView.setText(dataModel.getLabel());
		}
		return row;
	}

}
